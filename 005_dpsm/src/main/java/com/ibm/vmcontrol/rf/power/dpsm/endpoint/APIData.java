/*
 * Wraps the DPSM remote API for one managed endpoint. It hands out DPSM manager objects that are
 * fetched lazily and memoizes the property sets read through them. The nine manager getters each
 * ask getManager, and so DPSMUtils, once per instance. They pass the session user name, the
 * locale, the target endpoint and the PSM API service that initialize obtained, then reuse the
 * result. Most property getters share one shape: when the inherited cache field is null or reset
 * is true, they call a manager with the inherited CEC or LPAR ElementID and store the result, and
 * any failure is logged at SEVERE and rethrown as a VSMException. Migration, remote restart and
 * reserved storage pool operations are not memoized and call DPSM every time. The utilization
 * frequency maps are the one cache shared across instances; they are static, keyed by host
 * endpoint and guarded by the class lock.
 */
package com.ibm.vmcontrol.rf.power.dpsm.endpoint;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.ElementType;
import com.ibm.dpsm.api.data.InvalidIDException;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.MemoryDeviceSelectionType;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.data.VirtualServerPartitionType;
import com.ibm.dpsm.api.data.VirtualServerProcCompatMode;
import com.ibm.dpsm.api.keys.CECProperty;
import com.ibm.dpsm.api.keys.CodBillingInfoProperty;
import com.ibm.dpsm.api.keys.HEALogicalPortProperty;
import com.ibm.dpsm.api.keys.HEAPhysicalPortProperty;
import com.ibm.dpsm.api.keys.IOSlotProperty;
import com.ibm.dpsm.api.keys.LPARMigrationMultipleProperty;
import com.ibm.dpsm.api.keys.LPARMigrationProperty;
import com.ibm.dpsm.api.keys.LPARMigrationSharedProcPoolProperty;
import com.ibm.dpsm.api.keys.LPARMigrationSystemProperty;
import com.ibm.dpsm.api.keys.LPARProfileProperty;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.api.keys.MemoryDeviceProperty;
import com.ibm.dpsm.api.keys.MemoryPoolProperty;
import com.ibm.dpsm.api.keys.ProcessorDataProperty;
import com.ibm.dpsm.api.keys.ProcessorPoolProperty;
import com.ibm.dpsm.api.keys.RSDeviceDescProperty;
import com.ibm.dpsm.api.keys.VIOSProperty;
import com.ibm.dpsm.api.keys.VirtualEthernetProperty;
import com.ibm.dpsm.api.keys.VirtualFCProperty;
import com.ibm.dpsm.api.keys.VirtualSCSIProperty;
import com.ibm.dpsm.api.keys.VirtualSerialProperty;
import com.ibm.dpsm.api.keys.VirtualVASIProperty;
import com.ibm.dpsm.api.ops.CECManagement;
import com.ibm.dpsm.api.ops.CapacityOnDemandManagement;
import com.ibm.dpsm.api.ops.ManagerManagement;
import com.ibm.dpsm.api.ops.MemoryPoolManagement;
import com.ibm.dpsm.api.ops.PhysicalIOUnitManagement;
import com.ibm.dpsm.api.ops.ProcessorPoolManagement;
import com.ibm.dpsm.api.ops.UtilizationDataManagement;
import com.ibm.dpsm.api.ops.VIOSManagement;
import com.ibm.dpsm.api.ops.VirtualServerDynamicManagement;
import com.ibm.dpsm.api.ops.VirtualServerManagement;
import com.ibm.dpsm.api.ops.VirtualServerMigrationManagement;
import com.ibm.dpsm.api.remote.IPSMAPIService;
import com.ibm.dpsm.api.remote.PSMAPIFactory;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.dpsm.relocation.MultipleLparRelocationResults;
import com.ibm.vmcontrol.rf.power.dpsm.relocation.RelocationParameters;
import com.ibm.vmcontrol.rf.power.dpsm.relocation.RelocationParametersMultiLpars;
import com.ibm.vmcontrol.rf.power.dpsm.relocation.RelocationResults;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.beans.RemoteRestartRefdevBean;
import com.ibm.vmcontrol.rf.power.dpsm.utilities.DPSMUtils;
import com.ibm.vmcontrol.rf.power.endpoint.EndpointData;
import com.ibm.vmcontrol.rf.power.endpoint.EndpointUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.math.BigInteger;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class houses data needed to support the DPSM API actions.
 */
public class APIData extends EndpointData {
    /**
     * Serves as the source class name in every logp, entering and exiting call. It is also copied
     * into TIME_DELTA_LOGGER when the class loads, so the time delta key and the log source always
     * carry the same text.
     */
    private static String CLASSNAME = APIData.class.getName();
    /**
     * Every log call in the class goes through this single static logger. Most calls are wrapped
     * in isLoggable checks, so the string concatenation for FINER and FINEST messages is only paid
     * when that level is enabled.
     */
    private static final CommonLogger logger =
            new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    // Constant used to identify time delta logger
    public static final String TIME_DELTA_LOGGER = CLASSNAME;

    // Access to DPSM API mgrs
    private IPSMAPIService psmAPISvc = null;
    /**
     * Stays null when the one-argument constructor is used. The value is passed unchanged to
     * DPSMUtils.getManager for every manager lookup, so all managers of an instance are obtained
     * for the same user.
     */
    private String userName = null;
    /**
     * Like userName, this stays null with the one-argument constructor and is passed to every
     * manager lookup next to the user name.
     */
    private Locale userLocale = null;
    /**
     * CEC-level manager, fetched on first use by getHostManager. Most host reads, the multi-LPAR
     * validation and every remote restart call go through it, so a failure to obtain it makes all
     * of those throw.
     */
    private CECManagement hostMgr = null;
    /**
     * LPAR manager, used for profile names and profile properties, virtual SCSI, FC, serial, VASI
     * and ethernet reads on the inherited lparElementID.
     */
    private VirtualServerManagement lparMgr = null;
    /**
     * VIOS manager, used for the disk, volume, mapping, SVSA and FC adapter reads. Its calls pass
     * cecElementID together with a VIOS LPAR ID string rather than an LPAR ElementID.
     */
    private VIOSManagement viosMgr = null;
    private ProcessorPoolManagement procPoolMgr = null;
    private MemoryPoolManagement memPoolMgr = null;
    /**
     * Dynamic LPAR manager, used for processor data properties and the RMC connection check.
     */
    private VirtualServerDynamicManagement lparDynamicMgr = null;
    private UtilizationDataManagement utilDataMgr = null;
    private CapacityOnDemandManagement codMgr = null;
    /**
     * Migration manager, used for system migration properties, validateOnly, validateAndMigrate,
     * abort and recover.
     */
    private VirtualServerMigrationManagement vsMigrMgr = null;
    private PhysicalIOUnitManagement physIOMgr = null;

    // Constant used to populate pass-through capability
    private final String[] VIOSMGR_PASS_THROUGH_CAPABLE_KEY = { "viosmgr_pass_through_capable".toUpperCase() };

    // Set cache expiration to use in utilization frequency
    private static final String UTILIZATION_FREQUENCY_CACHE_EXPIRATION_PROP = "com.ibm.vmcontrol.rf.power.utilizationFrequencyCacheExpirationMinutes";
    /**
     * Integer.getInteger returns 60 when the system property is missing or is not a valid integer.
     * The value is in minutes and is read once when the class loads, so changing the property
     * later has no effect on a running process. For example, 60 becomes 60 * 60 * 1000 = 3,600,000
     * ms in getUtilizationFrequency.
     */
    private static final Integer UTILIZATION_FREQUENCY = Integer.getInteger(
            UTILIZATION_FREQUENCY_CACHE_EXPIRATION_PROP, 60);
    /**
     * Maps a host endpoint to the System.currentTimeMillis() value taken when its utilization
     * frequency was stored. HashMap is not synchronized itself, so every read and write in
     * getUtilizationFrequency happens inside synchronized(APIData.class). Nothing in this class
     * ever removes an entry.
     */
    private static Map<IManageableEndpoint, Long> utilizationFrequencyCacheAge = new HashMap<IManageableEndpoint, Long>();
    /**
     * Holds the cached frequency values under the same host keys as the age map. Both maps are
     * written inside one synchronized block, so a reader holding the lock sees an age and a value
     * that were stored together.
     */
    private static Map<IManageableEndpoint, Short> utilizationFrequencyCacheData = new HashMap<IManageableEndpoint, Short>();

    /**
     * targetMEP and the user fields are assigned before initialize() runs, so anything the
     * initialization chain reads from them already holds this session's values. No manager is
     * fetched here; each one is requested only when its getter is first called.
     */
    public APIData(String userName, Locale userLocale, IManageableEndpoint targetMEP) throws VSMException {
        super();
        this.targetMEP = targetMEP;
        this.userName = userName;
        this.userLocale = userLocale;
        initialize();
    }

    /**
     * Leaves userName and userLocale null. Every manager later fetched for this instance is
     * therefore requested with a null user and a null locale.
     */
    public APIData(IManageableEndpoint targetMEP) throws VSMException {
        super();
        this.targetMEP = targetMEP;
        initialize();
    }

    /**
     * The superclass initialization runs first, then the PSM API service is fetched. Calling this
     * again on a live instance replaces psmAPISvc but leaves every manager already cached in the
     * fields, so those managers keep coming from the earlier service.
     */
    @Override
    public void initialize() throws VSMException {
        super.initialize();
        // getManager passes this service to DPSMUtils for every lookup, so initialize must have
        // run before any manager getter is used. Both constructors guarantee that.
        psmAPISvc = PSMAPIFactory.getPSMAPIService();
    }

    /**
     * @return Returns the user name of the current session.
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @return Returns the user locale of the current session.
     */
    public Locale getUserLocale() {
        return userLocale;
    }

    /**
     * @return Returns an instance of DPSM's PSM API Service.
     */
    public IPSMAPIService getAPIService() {
        return psmAPISvc;
    }

    /**
     * @return Returns an instance of CECManagement for the current user
     *         session.
     */
    public CECManagement getHostManager() throws VSMException {
        // Lazily fetches the CEC manager and keeps it for the life of this instance. There is no
        // locking, so two threads calling at once may each fetch a manager, and the last
        // assignment is the one kept.
        final String METHODNAME = "getHostManager";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // A failed fetch leaves hostMgr null, so the next call tries DPSMUtils again instead of
        // remembering the failure.
        if (hostMgr == null) {
            try {
                hostMgr = (CECManagement) getManager(CECManagement.class);
            } catch (VSMException e) {
                // The original VSMException is logged with its stack and then wrapped in a new
                // VSMException. Callers therefore see the DPSMUtils failure as the cause, not as
                // the top-level exception.
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to retrieve DPSM host manager. ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return hostMgr;
    }

    /**
     * @return Returns an instance of VirtualServerManagement for the current
     *         user session.
     */
    public VirtualServerManagement getLparManager() throws VSMException {
        // Same lazy pattern as getHostManager, for the manager that serves LPAR-scoped reads keyed
        // by lparElementID.
        final String METHODNAME = "getLparManager";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (lparMgr == null) {
            try {
                lparMgr = (VirtualServerManagement) getManager(VirtualServerManagement.class);
            } catch (VSMException e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to retrieve DPSM lpar manager. ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return lparMgr;
    }

    /**
     * @return Returns an instance of VIOSManagement for the current user
     *         session.
     */
    public VIOSManagement getViosManager() throws VSMException {
        // Lazily fetches the VIOS manager. The VIOS reads below pass a VIOS ID string together
        // with cecElementID, not an LPAR ElementID.
        final String METHODNAME = "getViosManager";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (viosMgr == null) {
            try {
                viosMgr = (VIOSManagement) getManager(VIOSManagement.class);
            } catch (VSMException e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to retrieve DPSM vios manager. ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return viosMgr;
    }

    /**
     * @return Returns an instance of ProcessorPoolManagement for the current
     *         user session.
     */
    public ProcessorPoolManagement getProcessorPoolManager() throws VSMException {
        // Lazily fetches the processor pool manager, which serves both the physical pool
        // attributes and the shared pool configuration reads.
        final String METHODNAME = "getProcessorPoolManager";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (procPoolMgr == null) {
            try {
                procPoolMgr = (ProcessorPoolManagement) getManager(ProcessorPoolManagement.class);
            } catch (VSMException e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to retrieve DPSM processor pool manager. ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return procPoolMgr;
    }

    /**
     * @return Returns an instance of MemoryPoolManagement for the current user
     *         session.
     */
    public MemoryPoolManagement getMemoryPoolManager() throws VSMException {
        // Lazily fetches the memory pool manager, which serves pool properties, paging device
        // queries and the add and remove calls for reserved storage devices.
        final String METHODNAME = "getMemoryPoolManager";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (memPoolMgr == null) {
            try {
                memPoolMgr = (MemoryPoolManagement) getManager(MemoryPoolManagement.class);
            } catch (VSMException e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to retrieve DPSM memory pool manager. ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return memPoolMgr;
    }

    /**
     * @return Returns an instance of VirtualServerDynamicManagement for the
     *         current user session.
     */
    public VirtualServerDynamicManagement getLparDynamicManager() throws VSMException {
        // Lazily fetches the dynamic LPAR manager, which serves processor data and the RMC check.
        final String METHODNAME = "getLparDynamicManager";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (lparDynamicMgr == null) {
            try {
                lparDynamicMgr = (VirtualServerDynamicManagement) getManager(VirtualServerDynamicManagement.class);
            } catch (VSMException e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to retrieve DPSM lpar dynamic manager. ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return lparDynamicMgr;
    }

    /**
     * @return Returns an instance of UtilizationDataManagement for the current
     *         user session.
     */
    public UtilizationDataManagement getUtilizationDataManager() throws VSMException {
        // Lazily fetches the utilization data manager. getUtilizationFrequency only reaches it
        // when neither the shared cache nor the instance field can answer.
        final String METHODNAME = "getUtilizationDataManager";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (utilDataMgr == null) {
            try {
                utilDataMgr = (UtilizationDataManagement) getManager(UtilizationDataManagement.class);
            } catch (VSMException e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to retrieve DPSM utilization data manager. ",
                        e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return utilDataMgr;
    }

    /**
     * @return Returns an instance of CapacityOnDemandManagement for the current
     *         user session.
     */
    public CapacityOnDemandManagement getCapacityOnDemandManager() throws VSMException {
        // Lazily fetches the capacity on demand manager, which is used only for the On/Off CoD
        // processor billing read.
        final String METHODNAME = "getCapacityOnDemandManager";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (codMgr == null) {
            try {
                codMgr = (CapacityOnDemandManagement) getManager(CapacityOnDemandManagement.class);
            } catch (VSMException e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Unable to retrieve DPSM Capacity On Demand manager. ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return codMgr;
    }

    /**
     * @return Returns an instance of VirtualServerMigrationManagement for the
     *         current user session.
     */
    public VirtualServerMigrationManagement getVirtualServerMigrationManager() throws VSMException {
        // Lazily fetches the migration manager. validateOnly, validateAndMigrate, stopMigration
        // and recoverMigration all depend on it.
        final String METHODNAME = "getVirtualServerMigrationManager";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (vsMigrMgr == null) {
            try {
                vsMigrMgr = (VirtualServerMigrationManagement) getManager(VirtualServerMigrationManagement.class);
            } catch (VSMException e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Unable to retrieve DPSM Virtual Server Migration manager. ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return vsMigrMgr;
    }

    /**
     * @return Returns an instance of PhysicalIOUnitManagement for the current
     *         user session.
     */
    public PhysicalIOUnitManagement getPhysicalIOManager() throws VSMException {
        // Lazily fetches the physical I/O manager, which is used only for the I/O slot read.
        final String METHODNAME = "getPhysicalIOManager";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (physIOMgr == null) {
            try {
                physIOMgr = (PhysicalIOUnitManagement) getManager(PhysicalIOUnitManagement.class);
            } catch (VSMException e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to retrieve DPSM physical IO unit manager. ",
                        e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return physIOMgr;
    }

    /**
     * Will retrieve the DPSM manager based on the class passed in.
     */
    private Object getManager(Class<?> mgrClass) throws VSMException {
        // Does not cache anything itself; the typed getters keep the result. getDPSMVersion calls
        // this directly, so the ManagerManagement instance is fetched again on every version
        // query. The returned Object is cast by each caller to the class it asked for.
        final String METHODNAME = "getManager";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        return DPSMUtils.getManager(userName, userLocale, targetMEP, psmAPISvc, mgrClass);
    }

    /**
     * @return Returns an instance of PropertySet[LPARMigrationSystemProperty]
     *         of the system migration properties for the associated cec
     *         element. Loads properties for this host if they have not been
     *         loaded.
     */
    public PropertySet<LPARMigrationSystemProperty> getSysMigrationProperties(boolean reset) throws VSMException {
        // The stored result lives in the inherited cecMigProps field. Once it is set, later calls
        // return it without contacting DPSM until reset is true.
        final String METHODNAME = "getSysMigrationProperties";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (cecMigProps == null || reset) {
            try {
                // The clock is only stopped when the DPSM call returns, so a failed call records
                // no timing entry.
                long start = EndpointUtils.startClock();
                cecMigProps = getVirtualServerMigrationManager().getSysMigrationProperties(cecElementID);
                EndpointUtils.stopClock(cecElementID.toString(), METHODNAME, start);
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to retrieve DPSM CEC Mig properties. ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            // On the cached path cecMigProps is the stored set. On the load path it is whatever
            // DPSM returned, and the toString call runs only when FINER is enabled.
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Sys Migration properties are: " + cecMigProps.toString());
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return cecMigProps;
    }

    /**
     * @return Returns an instance of PropertySet[CECProperty] of the CEC
     *         properties for the associated cec element. Loads properties for
     *         this host if they have not been loaded.
     */
    public PropertySet<CECProperty> getCecProperties(boolean reset) throws VSMException {
        // Builds the full CEC property set and then adds one extra property to it. The combined
        // set is cached in the inherited cecProps field, which getProcCompatModeValues later reads
        // directly.
        final String METHODNAME = "getCecProperties";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (cecProps == null || reset) {
            try {
                long start = EndpointUtils.startClock();
                // CEC_MAX_RECOMMENDED_SYS_VIRT_PROCS is fetched separately and
                // added to the basic CEC properties.
                cecProps = getHostManager().getCecProperties(cecElementID);
                // The extra property is read through the keyed overload without reset. If
                // cecPropsExt already holds an earlier keyed result, that stored set is reused
                // here instead of a fresh query for this key.
                String propName = "CEC_MAX_RECOMMENDED_SYS_VIRT_PROCS";
                PropertySet<CECProperty> set = getCecProperties(new String[] { propName });
                // When the keyed read gives no set, cecProps is kept without the extra property
                // instead of failing.
                if (set != null) {
                    cecProps.add(propName, set.getValueStr(propName));
                }
                EndpointUtils.stopClock(cecElementID.toString(), METHODNAME, start);
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to retrieve DPSM CEC properties. ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "CEC properties are: " + cecProps.toString());
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return cecProps;
    }

    /**
     * @return Returns an instance of PropertySet[CECProperty] of the specified
     *         CEC properties for the associated cec element. Loads properties
     *         for this host if they have not been loaded.
     */
    public PropertySet<CECProperty> getCecProperties(String[] keys) throws VSMException {
        // Passes reset false, so a keyed set that is already cached is returned as it is.
        return getCecProperties(keys, false);
    }

    /**
     * @return Returns an instance of PropertySet[CECProperty] of the specified
     *         CEC properties for the associated cec element. Loads properties
     *         for this host if they have not been loaded or if the reset flag
     *         is true.
     */
    public PropertySet<CECProperty> getCecProperties(String[] keys, boolean reset) throws VSMException {
        // The log name differs from the method name so that log lines from this overload can be
        // told apart from the no-key overload.
        final String METHODNAME = "getCecPropertiesExtended";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, "Properties: " + Arrays.toString(keys));
        }

        // The cache in cecPropsExt does not record which keys it was loaded with. Once it is set,
        // a call with a different key list returns the earlier set unless reset is true, so
        // callers that change keys must pass reset true.
        if (cecPropsExt == null || reset) {
            // Load CEC properties if they haven't been loaded
            try {
                cecPropsExt = getHostManager().getCECProperties(cecElementID, keys);
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to retrieve DPSM CEC properties. ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "CEC properties are: " + cecPropsExt.toString());
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return cecPropsExt;
    }

    /**
     * @return Returns an array of instances of PropertySet[LPARProperty] of the
     *         LPAR properties from the CEC for the associated cec element and
     *         specified lpar IDs. Loads the properties if they have not been
     *         loaded or if the reset flag is true.
     */
    @SuppressWarnings("unchecked")
    public PropertySet<LPARProperty>[] getLparPropertiesFromCec(String[] lparIDs, boolean reset) throws VSMException {
        final String METHODNAME = "getLparPropertiesFromCec";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, Arrays.toString(lparIDs));
        }

        // lparPropsArray is not keyed by lparIDs either. A second call with other IDs and reset
        // false returns the first result, so callers switching LPAR IDs must pass reset true.
        if (lparPropsArray == null || reset) {
            try {
                long start = EndpointUtils.startClock();
                lparPropsArray = getHostManager().getLPARProperties(cecElementID, lparIDs);
                EndpointUtils.stopClock(cecElementID.toString(), METHODNAME, start);
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to retrieve Lpar properties from CEC. ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LPAR properties are: " + Arrays.toString(lparPropsArray));
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return lparPropsArray;
    }

    /**
     * @return Returns true if this vios is pass-through capable, false if not.
     *         Loads the value if it has not been load or if the reset flag is
     *         true.
     */
    public boolean isViosMgrPassThroughCapable(boolean reset) throws VSMException {
        // The answer is cached in the inherited viosMgrPassThroughCapable Boolean, where null
        // means not yet asked.
        final String METHODNAME = "isViosMgrPassThroughCapable";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (viosMgrPassThroughCapable == null || reset) {
            try {
                @SuppressWarnings("unchecked")
                PropertySet<LPARProperty>[] propSets = getHostManager().getLPARProperties(cecElementID,
                        new String[] { getLparID() }, VIOSMGR_PASS_THROUGH_CAPABLE_KEY);

                PropertySet<LPARProperty> propSet = propSets[0];

                String val = (String) propSet.getValueStr(VIOSMGR_PASS_THROUGH_CAPABLE_KEY[0]);
                // The raw string value is turned into a Boolean by
                // decodeViosMgrPassThroughCapable, which is inherited.
                viosMgrPassThroughCapable = decodeViosMgrPassThroughCapable(val);
            } catch (Exception e) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
                }

                // Report as not capable
                viosMgrPassThroughCapable = Boolean.FALSE;
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, viosMgrPassThroughCapable);
        }

        return viosMgrPassThroughCapable;
    }

    /**
     * @return Returns true if each vios is pass-through capable, false if not.
     *         Loads each value if they have not been load or if the reset flag
     *         is true.
     */
    @SuppressWarnings("unchecked")
    public boolean[] isViosMgrPassThroughCapable(String[] lparIDs, boolean reset) throws VSMException {
        // The per-LPAR answers are cached in the inherited viosMgrPassThroughCapableArray, and
        // they are not keyed by lparIDs.
        final String METHODNAME = "isViosMgrPassThroughCapable(String[])";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, lparIDs);
        }

        if (viosMgrPassThroughCapableArray == null || reset) {
            // The array is sized from lparIDs before the call, so a null lparIDs throws a
            // NullPointerException here, outside the try. For example, with 3 IDs and 2 returned
            // sets the third entry keeps its default false.
            viosMgrPassThroughCapableArray = new boolean[lparIDs.length];

            try {
                PropertySet<LPARProperty>[] propSets = getHostManager().getLPARProperties(cecElementID, lparIDs,
                        VIOSMGR_PASS_THROUGH_CAPABLE_KEY);

                // Result positions are assumed to line up with lparIDs. If DPSM returns more sets
                // than IDs, the index overflow is caught below and every entry becomes false.
                for (int i = 0; i < propSets.length; i++) {
                    PropertySet<LPARProperty> propSet = propSets[i];

                    String val = (String) propSet.getValueStr(VIOSMGR_PASS_THROUGH_CAPABLE_KEY[0]);
                    viosMgrPassThroughCapableArray[i] = decodeViosMgrPassThroughCapable(val);
                }
            } catch (Exception e) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
                }

                // Report all as not capable
                Arrays.fill(viosMgrPassThroughCapableArray, false);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, viosMgrPassThroughCapableArray);
        }

        return viosMgrPassThroughCapableArray;
    }

    /**
     * @return Returns an array of instances of PropertySet[VirtualEthernetProperty] for
     * the specified lpar IDs. Loads the properties if they have not been loaded or if
     * the reset flag is true.
     */
    @SuppressWarnings("unchecked")
    public PropertySet<VirtualEthernetProperty>[] getLparVethPropertiesFromCec(String[] lparIDs, boolean reset)
            throws VSMException {
        final String METHODNAME = "getLparVethPropertiesFromCec";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, Arrays.toString(lparIDs));
        }

        // lparVethPropsArray is cached regardless of which lparIDs were passed. The host manager
        // is called with null for its second argument and true for its last.
        if (lparVethPropsArray == null || reset) {
            try {
                lparVethPropsArray = getHostManager()
                        .getVirtualEthernetProperties(cecElementID, null, lparIDs, true);
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to retrieve Lpar veth properties from CEC. ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LPAR veth properties are: " + Arrays.toString(lparVethPropsArray));
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return lparVethPropsArray;
    }

    /**
     * @return Returns an array of instances of PropertySet[IOSlotProperty] of
     *         the I/O slot properties for the associated cec element. Loads
     *         properties for this host if they have not been loaded or if the
     *         reset flag is true.
     */
    public PropertySet<IOSlotProperty>[] getIOSlotProperties(boolean reset) throws VSMException {
        // Reads the I/O slots of the whole CEC through the physical I/O manager, with null as the
        // filter argument, and caches them in ioSlotProps.
        final String METHODNAME = "getIOSlotProperties";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (ioSlotProps == null || reset) {
            try {
                long start = EndpointUtils.startClock();
                ioSlotProps = getPhysicalIOManager().getIOSlotProperties(cecElementID, null);
                EndpointUtils.stopClock(cecElementID.toString(), METHODNAME, start);
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to retrieve DPSM CEC IO (slot) properties. ",
                        e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "IO slot properties are: " + Arrays.toString(ioSlotProps));
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return ioSlotProps;
    }

    /**
     * @return A Long value representing the minimum required memory for the
     *         supplied parameters.
     */
    public Long getRequiredMinMemForMax(VirtualServerPartitionType type, long max, boolean isMemModeShared,
            short hptRatio) throws VSMException {
        // Not cached: every call asks the host manager to compute the minimum memory for the given
        // partition type, maximum, shared-memory mode and hpt ratio.
        final String METHODNAME = "getRequiredMinMemForMax";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, new Object[] { type, max, isMemModeShared, hptRatio });
        }

        // The initial 0 is never returned; it is either replaced by the DPSM answer or the method
        // throws.
        Long reqMem = 0L;
        try {
            long start = EndpointUtils.startClock();
            reqMem = getHostManager().queryRequiredMinMemoryForMax(cecElementID, type, max, isMemModeShared, hptRatio);
            EndpointUtils.stopClock(cecElementID.toString(), METHODNAME, start);
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to query required min memory for max. ", e);
            throw new VSMException(e);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, reqMem);
        }

        return reqMem;
    }

    /**
     * @return Returns a the CEC LPAR processor compatibility mode(s) as
     *         deliminated string to be stored in a managed object property. The
     *         parsing delimiter is the "/" character.
     */
    public String getProcCompatModeValues() throws VSMException {
        // Reads cecProps directly instead of calling getCecProperties, so
        // getCecProperties(boolean) must already have run. The string is built from whatever that
        // call last stored.
        final String METHODNAME = "getProcCompatModeValues";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // The result starts with the delimiter and every mode adds its legacy text followed by
        // another delimiter. Two modes A and B give "/A/B/", and no modes give just "/".
        String procCompatModeValue = "/";
        PropertySet processorCompatModes = (PropertySet) cecProps.getValue(CECProperty.CEC_LPAR_PROCESSOR_COMPAT_MODES);
        String[] propertyKeys = processorCompatModes.keys();
        if ((propertyKeys != null) && propertyKeys.length > 0) {
            for (String key : propertyKeys) {
                // Convert the enumeration into its legacy value
                VirtualServerProcCompatMode mode = (VirtualServerProcCompatMode) processorCompatModes.getValueStr(key);
                procCompatModeValue += VirtualServerProcCompatMode.newToLegacy(mode) + "/";
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, procCompatModeValue);
        }

        return procCompatModeValue;
    }

    /**
     * @return Returns a the CURRENT LPAR processor compatibility mode as string
     *         suitable to be stored as a managed object property.
     */
    public String getProcCompatModeValue(PropertySet<LPARProperty> lparProps) throws VSMException {
        // Works only on the LPAR set passed in and never contacts DPSM.
        final String METHODNAME = "getProcCompatModeValues";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // Get the CUR (active) compat mode of the LPAR, not the defined mode.
        VirtualServerProcCompatMode activeProcMode = (VirtualServerProcCompatMode) lparProps
                .getValue(LPARProperty.CUR_LPAR_PROC_COMPAT_MODE);
        
        String procCompatModeValue = VirtualServerProcCompatMode.newToLegacy(activeProcMode);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, procCompatModeValue);
        }

        return procCompatModeValue;
    }
    
    /**
     * @return Returns the defined LPAR processor compatibility mode as string
     *         suitable to be stored as a managed object property for the specified profile.
     */
    public String getProfileProcCompatModeValue(PropertySet<LPARProfileProperty> profileProps) throws VSMException {
        final String METHODNAME = "getProfileProcCompatModeValue";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // Uses the profile's defined mode, LPAR_PROC_COMPAT_MODE, and converts it with the same
        // newToLegacy mapping as the LPAR-level value.
        VirtualServerProcCompatMode definedProcMode = (VirtualServerProcCompatMode) profileProps
                .getValue(LPARProfileProperty.LPAR_PROC_COMPAT_MODE);
        
        String procCompatModeValue = VirtualServerProcCompatMode.newToLegacy(definedProcMode);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, procCompatModeValue);
        }

        return procCompatModeValue;
    }

    /**
     * @return Returns an array of strings containing the profile names
     *         available for the profile in this LPAR. Loads the profile names
     *         if they have not been loaded or if the reset flag is true.
     */
    public String[] getProfileNames(boolean reset) throws VSMException {
        final String METHODNAME = "getProfileNames";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // Names are read for lparElementID through the LPAR manager and cached in profileNames.
        if (profileNames == null || reset) {
            try {
                long start = EndpointUtils.startClock();
                profileNames = getLparManager().getProfileNames(lparElementID);
                EndpointUtils.stopClock(lparElementID.toString(), METHODNAME, start);
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to retrieve Lpar profile names. ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LPAR profile names are: " + Arrays.toString(profileNames));
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return profileNames;
    }

    /**
     * @return Returns an array of instances of PropertySet[LPARProfileProperty]
     *         of the Profile properties for the associated lpar element and
     *         specified lpar IDs. Loads the properties if they have
     *         not been loaded or if the reset flag is true.
     */
    @SuppressWarnings("unchecked")
    public PropertySet<LPARProfileProperty>[] getLparProfileProperties(String[] lparIDs, String[] profFilter, boolean reset)
            throws VSMException {
        // Caches into lparProfilePropsArray, the same field that getProfileProperties writes.
        final String METHODNAME = "getLparProfileProperties";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, new Object[] { Arrays.toString(lparIDs), Arrays.toString(profFilter) });
        }

        // Because getProfileProperties shares this field, a call here with reset false can return
        // that method's earlier result, and the reverse is also true. Pass reset true whenever the
        // filters or the calling method differ from the last load.
        if (lparProfilePropsArray == null || reset) {
            try {
                long start = EndpointUtils.startClock();
                // Both lparIDs and profFilter are passed straight to DPSM together with
                // lparElementID.
                lparProfilePropsArray = getLparManager().getLPARProfileProperties(lparElementID, lparIDs, profFilter);
                EndpointUtils.stopClock(lparElementID.toString(), METHODNAME, start);
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to retrieve Lpar profile properties. ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "LPAR profile properties are: " + Arrays.toString(lparProfilePropsArray));
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return lparProfilePropsArray;
    }

    /**
     * @return Returns an array of instances of PropertySet[LPARProfileProperty]
     *         of the Profile properties for the specified lpar element and
     *         profile names. Loads the properties if they have not been loaded or
     *         if the reset flag is true.
     */
    @SuppressWarnings("unchecked")
    public PropertySet<LPARProfileProperty>[] getProfileProperties(String[] keys, String[] profNames, boolean reset)
            throws VSMException {
        // Selects by property keys and profile names, while getLparProfileProperties selects by
        // LPAR IDs. Both store into the same array field.
        final String METHODNAME = "getProfileProperties";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, new Object[] { Arrays.toString(keys), Arrays.toString(profNames) });
        }

        if (lparProfilePropsArray == null || reset) {
            try {
                // No timing is recorded for this read, unlike getLparProfileProperties.
                lparProfilePropsArray = getLparManager().getProfileProperties(lparElementID, keys, profNames);
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to retrieve Lpar profile properties. ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "LPAR profile properties are: " + Arrays.toString(lparProfilePropsArray));
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return lparProfilePropsArray;
    }

    /**
     * @return Returns an instance of PropertySet[ProcessorPoolProperty] of the
     *         processor pool properties for the associated cec element. Loads
     *         properties for this host if they have not been loaded or if the
     *         reset flag is true.
     */
    public PropertySet<ProcessorPoolProperty> getProcessorPoolProperties(boolean reset) throws VSMException {
        // Returns the physical processor pool attributes of the CEC as one property set, cached in
        // procPoolProps.
        final String METHODNAME = "getProcessorPoolProperties";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (procPoolProps == null || reset) {
            try {
                long start = EndpointUtils.startClock();
                procPoolProps = getProcessorPoolManager().getPhysicalProcPoolAttributes(cecElementID);
                EndpointUtils.stopClock(cecElementID.toString(), METHODNAME, start);
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Unable to retrieve DPSM CEC processor pool properties. ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Processor pool properties are: " + procPoolProps.toString());
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return procPoolProps;
    }

    /**
     * @return Returns an array of instances of PropertySet[LPARMigrationSharedProcPoolProperty] of the shared
     *         processor pool properties for the associated cec element. Loads properties for this host if they
     *         have not been loaded or if the reset flag is true.
     */
    public PropertySet<LPARMigrationSharedProcPoolProperty>[] getSharedProcPoolConfig(boolean reset)
            throws VSMException {
        // Caches every shared processor pool of the CEC in sharedProcPoolPropsArray.
        final String METHODNAME = "getSharedProcPoolConfig";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (sharedProcPoolPropsArray == null || reset) {
            try {
                long start = EndpointUtils.startClock();
                // Called with null for both middle arguments and true for the last; the result is
                // stored unfiltered for every later caller.
                sharedProcPoolPropsArray = getProcessorPoolManager().getSharedProcPoolConfig(cecElementID, null, null,
                        true);
                EndpointUtils.stopClock(cecElementID.toString(), METHODNAME, start);
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Unable to retrieve DPSM CEC shared processor pool properties. ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "Shared processor pool properties are: " + Arrays.toString(sharedProcPoolPropsArray));
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return sharedProcPoolPropsArray;
    }

    /**
     * @return Returns an array of instances of PropertySet[MemoryPoolProperty]
     *         of the memory pool properties for the associated cec element.
     *         Loads properties for this host if they have not been loaded or if
     *         the reset flag is true.
     */
    public PropertySet<MemoryPoolProperty>[] getMemoryPoolProperties(boolean reset) throws VSMException {
        // Caches the CEC's memory pools in memPoolPropsArray. getReservedStorageDevicePoolID scans
        // memory pools through the no-argument getMemoryPoolProperties, which is inherited.
        final String METHODNAME = "getMemoryPoolProperties";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (memPoolPropsArray == null || reset) {
            try {
                long start = EndpointUtils.startClock();
                memPoolPropsArray = getMemoryPoolManager().getMemPoolProperties(cecElementID);
                EndpointUtils.stopClock(cecElementID.toString(), METHODNAME, start);
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to retrieve DPSM CEC memory pool properties. ",
                        e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Memory Pool properties are: " + Arrays.toString(memPoolPropsArray));
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return memPoolPropsArray;
    }

    /**
     * Convenience method for calling
     * getProcessorDataProperties(boolean) with a reset flag of false.
     */
    public PropertySet<ProcessorDataProperty> getProcessorDataProperties() throws VSMException {
        // Passes reset false, so a set that is already loaded is returned as it is.
        return getProcessorDataProperties(false);
    }

    /**
     * @return Returns an instance of PropertySet[ProcessorDataProperty] of the
     *         processor data properties for the associated LPAR element. Loads
     *         properties for this LPAR element if they have not been loaded or
     *         if the reset flag is true.
     */
    public PropertySet<ProcessorDataProperty> getProcessorDataProperties(boolean reset) throws VSMException {
        // Processor data is read for lparElementID through the dynamic manager and cached in
        // procDataProps.
        final String METHODNAME = "getProcessorDataProperties";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (procDataProps == null || reset) {
            try {
                procDataProps = getLparDynamicManager().getProcessorDataProperties(lparElementID);
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Unable to retrieve DPSM LPAR processor data properties. ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LPAR processor data properties are: " + procDataProps.toString());
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return procDataProps;
    }

    /**
     * @return Returns an array of instances of PropertySet[VIOSProperty] that
     *         represents the Free Physical Volumes that can be accessed through
     *         the specified VIOS. Loads properties for this VIOS if they have
     *         not been loaded or if the reset flag is true.
     */
    @SuppressWarnings("unchecked")
    public PropertySet<VIOSProperty>[] getFreePhysicalVolumes(String vios_id, boolean reset) throws VSMException {
        // The result in viosFreePhysicalVolumes does not record which vios_id it came from, so a
        // call for another VIOS must pass reset true.
        final String METHODNAME = "getFreePhysicalVolumes";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (viosFreePhysicalVolumes == null || reset) {
            // Load properties if they haven't been loaded
            try {
                // The VIOS is named by the vios_id string together with cecElementID, not by
                // lparElementID.
                viosFreePhysicalVolumes = getViosManager().getFreePhysicalVolumes(cecElementID, vios_id);
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Unable to retrieve DPSM free physical volumes for cecElement = " + cecElementID + " vios_id = " +
                                vios_id + " Exception is: ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "Free physical volumes for vios_id = " + vios_id + " are: " + Arrays.toString(viosFreePhysicalVolumes));
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return viosFreePhysicalVolumes;
    }

    /**
     * @return Returns an array of instances of PropertySet[VIOSProperty] that
     *         represents the Disk Mappings for the specified VIOS. Loads
     *         properties for this VIOS if they have not been loaded or if the
     *         reset flag is true.
     */
    @SuppressWarnings("unchecked")
    public PropertySet<VIOSProperty>[] getDiskMappings(String vios_id, boolean reset) throws VSMException {
        // Like the other VIOS reads, the cache in viosDiskMappings ignores vios_id once it is set.
        final String METHODNAME = "getDiskMappings";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (viosDiskMappings == null || reset) {
            // Load properties if they haven't been loaded
            try {
                // The delta logger is reset before the call and asked to log afterwards, so the
                // logged interval covers only the DPSM request. Each step checks isEnabled
                // separately, and nothing is recorded while TIME_DELTA_LOGGER is disabled.
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
                }
                viosDiskMappings = getViosManager().getDiskMappings(cecElementID, vios_id);
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
                }
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Unable to retrieve DPSM disk mappings for cecElement = " + cecElementID + " vios_id = " + vios_id +
                                " Exception is: ", e);
                throw new VSMException(e);
            } finally {
                // Clears the thread local variables
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    // Cleanup sits in finally, so it also runs when the DPSM call throws and the
                    // catch block rethrows.
                    TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
                }
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "disk mappings for vios_id = " + vios_id + " are: " + Arrays.toString(viosDiskMappings));
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return viosDiskMappings;
    }

    /**
     * @return Returns an array of instances of PropertySet[VIOSProperty] that
     *         represents the Virtual SCSI Mappings for the specified VIOS.
     *         Loads properties for this VIOS if they have not been loaded or if
     *         the reset flag is true.
     */
    @SuppressWarnings("unchecked")
    public PropertySet<VIOSProperty>[] getVSCSIMappings(String vios_id, boolean reset) throws VSMException {
        // VSCSI mappings for the given VIOS are cached in viosVSCSIMappings, and a different
        // vios_id needs reset true.
        final String METHODNAME = "getVSCSIMappings";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (viosVSCSIMappings == null || reset) {
            // Load properties if they haven't been loaded
            try {
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
                }
                viosVSCSIMappings = getViosManager().getVSCSIMappings(cecElementID, vios_id);
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
                }
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Unable to retrieve DPSM VSCSI mappings for cecElement = " + cecElementID + " vios_id = " + vios_id +
                                " Exception is: ", e);
                throw new VSMException(e);
            } finally {
                // Clears the thread local variables
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
                }
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "VSCSI mappings for vios_id = " + vios_id + " are: " + Arrays.toString(viosVSCSIMappings));
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return viosVSCSIMappings;
    }

    /**
     * @return Returns a PropertySet[VIOSProperty] that represents the Virtual
     *         SCSI Device Mappings for the specified VIOS. Loads properties for
     *         this VIOS if they have not been loaded or if the reset flag is
     *         true.
     */
    @SuppressWarnings("unchecked")
    public PropertySet<VIOSProperty> getVSCSIDeviceMapping(String vios_id, String ploc, boolean reset)
            throws VSMException {
        // Returns a single set, not an array, for the device at ploc. Neither vios_id nor ploc is
        // part of the cache key.
        final String METHODNAME = "getVSCSIDeviceMapping";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (viosVSCSIDeviceMapping == null || reset) {
            // Load properties if they haven't been loaded
            try {
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
                }
                viosVSCSIDeviceMapping = getViosManager().getVSCSIDeviceMapping(cecElementID, vios_id, ploc);
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
                }
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Unable to retrieve DPSM VSCSI device mappings for cecElement = " + cecElementID + " vios_id = " + vios_id +
                                " Exception is: ", e);
                throw new VSMException(e);
            } finally {
                // Clears the thread local variables
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
                }
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "VSCSI device mappings for vios_id = " + vios_id + " are: " + viosVSCSIDeviceMapping);
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return viosVSCSIDeviceMapping;
    }

    /**
     * @return Returns an array of instances of PropertySet[VIOSProperty] that
     *         represents the children of the specified SVSA for the specified VIOS. Loads
     *         properties for this VIOS if they have not been loaded or if the
     *         reset flag is true.
     */
    @SuppressWarnings("unchecked")
    public PropertySet<VIOSProperty>[] getSVSAChildren(String vios_id, String svsaName, boolean reset) throws VSMException {
        // The children of the named SVSA are cached in viosSVSAChildren. A different vios_id or
        // svsaName needs reset true.
        final String METHODNAME = "getSVSAChildren";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (viosSVSAChildren == null || reset) {
            // Load properties if they haven't been loaded
            try {
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
                }
                viosSVSAChildren = getViosManager().getSVSAChildren(cecElementID, vios_id, svsaName);
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
                }
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Unable to retrieve DPSM SVSA children for cecElement = " + cecElementID + " vios_id = " + vios_id +
                                " svsa = " + svsaName + " Exception is: ", e);
                throw new VSMException(e);
            } finally {
                // Clears the thread local variables
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
                }
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "SVSA children for vios_id = " + vios_id + " are: " + Arrays.toString(viosSVSAChildren));
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return viosSVSAChildren;
    }

    /**
     * @return Returns an array of instances of PropertySet[VIOSProperty] that
     *         represents the second level children of the SVSAs for the specified VIOS. Loads
     *         properties for this VIOS if they have not been loaded or if the
     *         reset flag is true.
     */
    @SuppressWarnings("unchecked")
    public PropertySet<VIOSProperty>[] getSVSAVTDs(String vios_id, boolean reset) throws VSMException {
        // Reads the second-level SVSA entries for the VIOS and caches them in viosSVSAVTDs.
        final String METHODNAME = "getSVSAVTDs";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (viosSVSAVTDs == null || reset) {
            // Load properties if they haven't been loaded
            try {
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
                }
                viosSVSAVTDs = getViosManager().getSVSAVTDs(cecElementID, vios_id);
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
                }
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Unable to retrieve DPSM SVSA VTDs for cecElement = " + cecElementID + " vios_id = " + vios_id +
                                " Exception is: ", e);
                throw new VSMException(e);
            } finally {
                // Clears the thread local variables
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
                }
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "SVSA children for vios_id = " + vios_id + " are: " + Arrays.toString(viosSVSAVTDs));
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return viosSVSAVTDs;
    }

    /**
     * @return Returns an array of instances of PropertySet[VirtualSCSIProperty] that
     *         represents the Virtual SCSI properties for the specified LPAR
     *         element with corresponding keys. Loads properties for this LPAR element if
     *         they have not been loaded or if the reset flag is true.
     */
    @SuppressWarnings("unchecked")
    public PropertySet<VirtualSCSIProperty>[] getVirtualSCSIProperties(VirtualSCSIProperty[] keys, String[] slotFilter, boolean reset) throws VSMException {
        // Picks one of four DPSM overloads, depending on whether keys and slotFilter are null, and
        // caches the result in viosVirtualSCSIProperties regardless of the filters used.
        final String METHODNAME = "getVirtualSCSIProperties";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (viosVirtualSCSIProperties == null || reset) {
            // Load properties if they haven't been loaded
            try {
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
                }
                long start = EndpointUtils.startClock();
                
                // With null keys the overloads that return all properties are used. For example,
                // keys null and slotFilter {"3"} selects the two-argument call with the slot
                // filter.
                if (keys == null) {
                    if (slotFilter == null) {
                        viosVirtualSCSIProperties = getLparManager().getVirtualSCSIProperties(lparElementID);
                    } else {
                        viosVirtualSCSIProperties = getLparManager().getVirtualSCSIProperties(lparElementID, slotFilter);
                    }
                } else {
                    if (slotFilter == null) {
                        // When keys are given without a filter, null is passed explicitly for the
                        // slot filter so that the keyed overload can be used.
                        viosVirtualSCSIProperties = getLparManager().getVirtualSCSIProperties(lparElementID, null, keys);
                    } else {
                        viosVirtualSCSIProperties = getLparManager().getVirtualSCSIProperties(lparElementID, slotFilter, keys);
                    }
                }
                
                EndpointUtils.stopClock(lparElementID.toString(), METHODNAME, start);
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
                }
                
                // The array is stored in the field before the check runs. If the check throws, the
                // catch below wraps its VSMException in a second VSMException, and the array stays
                // cached for later calls with reset false.
                checkViosException(viosVirtualSCSIProperties);
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Unable to retrieve DPSM virtual SCSI properties for cecElement = " + cecElementID + " lparElementID = " +
                                lparElementID + " Exception is: ", e);
                throw new VSMException(e);
            } finally {
                // Clears the thread local variables
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
                }
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "Virtual SCSI properties for lparElementID = " + lparElementID + " are: " +
                            Arrays.toString(viosVirtualSCSIProperties));
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return viosVirtualSCSIProperties;
    }

    /**
     * @return Returns an array of instances of PropertySet[VirtualSCSIProperty] that
     *         represents the Virtual SCSI backing devices of the given adapter for the
     *         specified LPAR element. Loads properties for this LPAR element if
     *         they have not been loaded or if the reset flag is true.
     */
     public PropertySet<VirtualSCSIProperty>[] getVirtualSCSIBackingDevices(String adapter, boolean reset) throws VSMException {
        // Backing devices of the named adapter are cached in virtualSCSIBackingDevices, and the
        // adapter name is not part of the cache key.
        final String METHODNAME = "getVirtualSCSIBackingDevices";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (virtualSCSIBackingDevices == null || reset) {
            // Load properties if they haven't been loaded
            try {
                if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                	TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
                }
                virtualSCSIBackingDevices = getLparManager().getVirtualSCSIBackingDevices(lparElementID,adapter);
            	if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
            		TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
                }
            	// The same VIOS error check as the properties read. A rejection is rethrown
            	// through the catch below as a wrapped VSMException.
            	checkViosException(virtualSCSIBackingDevices);
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Unable to retrieve DPSM virtual SCSI properties for cecElement = " + cecElementID + " lparElementID = " +
                                lparElementID + " Exception is: ", e);
                throw new VSMException(e);
            } finally {
                // Clears the thread local variables
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
                }
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "VirtualSCSIBackingDevices for lparElementID = " + lparElementID + " are: " +
                            virtualSCSIBackingDevices.toString());
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return virtualSCSIBackingDevices;
    }
    
    /**
     * Checks the result of a Virtual SCSI call to DPSM for an exception
     * reported by the VIOS manager. Known, expected exceptions are ignored;
     * any other one is thrown as a VSMException. A null or empty array is
     * only logged.
     */
    private void checkViosException(PropertySet<VirtualSCSIProperty>[] viosPropSet) throws VSMException {
    	final String METHODNAME = "checkViosException";

    	// A null array, an empty array or a null first element is only logged at FINEST. The
    	// method then returns normally, and the caller keeps the empty result.
    	if (viosPropSet == null || viosPropSet.length <= 0 || viosPropSet[0] == null) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "Unable to retrieve DPSM virtual SCSI properties for cecElement = " +
                    cecElementID + " lparElementID = " + lparElementID + ". VirtualSCSIProperty array is empty or doesnt exist.");
    	} else {
            // Check to see if we got returned an exception from VIOS mgr
            String viosException = (String) viosPropSet[0].getValue(VirtualSCSIProperty.EXCEPTION);
            if (viosException != null && !viosException.isEmpty()) {
                // Handle cases where values are expected and therefore we should not throw VSMException
                if (viosException.contains("HSCL2970") && viosException.contains("not in AVAILABLE state")) {
                	logger.finest("Ignoring HSCL2970 exception, Exception text="+viosException);
                } else if (viosException.contains("HSCL05DB")) {
                	logger.finest("Ignoring HSCL05DB exception, Exception text="+viosException);
                } else {
                    logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                            "Unable to retrieve DPSM virtual SCSI properties for cecElement = " +
                            cecElementID + " lparElementID = " + lparElementID + " Exception is: ",
                            viosException);
                    // The VSMException carries only the VIOS message text, with no cause attached.
                    throw new VSMException(viosException);
                }
            }
    	}
    }

    /**
     * @return Returns a PropertySet[CodBillingInfoProperty] for On/Off Cod
     *         Proc Billing Info
     */
    public PropertySet<CodBillingInfoProperty> getOnoffCodProcBillingInfoProperties(boolean reset) throws VSMException {
        // Billing info for the CEC is cached in codBillingsInfoProps.
        final String METHODNAME = "getOnoffCodProcBillingInfoProperties";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (codBillingsInfoProps == null || reset) {
            // Load properties if they haven't been loaded
            try {
                codBillingsInfoProps = getCapacityOnDemandManager().getOnoffCodProcBillingInfoProperty(cecElementID);
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Unable to retrieve DPSM Cod Proc Billing Info properties. ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Capacity On Demand Proc Billing Info properties are: " +
                    codBillingsInfoProps.toString());
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return codBillingsInfoProps;
    }

    /**
     * @return Returns a frequency with which the utilization data is collected
     *         on the host.
     */
    public Short getUtilizationFrequency(boolean reset) throws VSMException {
        final String METHODNAME = "getUtilizationFrequency";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // Both values are read together under the class lock, so they come from the same write,
        // but the age test below runs after the lock is released.
        Long cachedDataAge;
        Short cachedData;
        synchronized (APIData.class) {
            cachedDataAge = utilizationFrequencyCacheAge.get(hostMEP);
            cachedData = utilizationFrequencyCacheData.get(hostMEP);
        }
        // Minutes are converted to milliseconds with long arithmetic. The default 60 gives
        // 3,600,000 ms.
        Long cacheExpiration = UTILIZATION_FREQUENCY * 60L * 1000L;
        
        // For example, with the default of 60 minutes, an entry stored at time T answers a call at
        // T+59 minutes from the cache. At T+61 minutes, or when this host has no entry, the else
        // branch runs.
        if ((cachedDataAge != null) && (cachedData != null) && ((System.currentTimeMillis() - cachedDataAge) < cacheExpiration)) {
            // The shared value is also copied into the instance field, so a later call on this
            // instance can return it even after the shared entry has gone stale.
            utilizationFreq = cachedData;
            
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,  "Using cached CEC utilization frequency, is " + utilizationFreq.toString());
                logger.exiting(CLASSNAME, METHODNAME);
            }
        } else {        
            // When the shared entry is stale but the instance field is already set and reset is
            // false, no DPSM call is made. The instance value is returned and the shared entry
            // keeps its old age.
            if (utilizationFreq == null || reset) {
                // Load properties if they haven't been loaded
                try {
                    long start = EndpointUtils.startClock();
                    utilizationFreq = getUtilizationDataManager().getUtilizationFrequency(cecElementID);
                    EndpointUtils.stopClock(cecElementID.toString(), METHODNAME, start);                
                    
                    // Add the entry to the cache
                    synchronized (APIData.class) {
                        // The time stamp is taken after DPSM answers, so the cache age counts from
                        // when the call completed. A second instance for the same host then reuses
                        // this value until it expires.
                        utilizationFrequencyCacheAge.put(hostMEP, (System.currentTimeMillis()));
                        utilizationFrequencyCacheData.put(hostMEP, utilizationFreq);
                    }
                } catch (Exception e) {
                    logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                            "Unable to retrieve DPSM CEC utilization frequency. ", e);
                    throw new VSMException(e);
                }
            }
      
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "CEC utilization frequency is " +
                        utilizationFreq.toString());
                logger.exiting(CLASSNAME, METHODNAME);
            }
        }
        
        return utilizationFreq;
    }

    /**
     * @return Returns an array of PropertySet[HEAPhysicalPortProperty] that
     *         represents the HEA Physical Port Properties. Loads properties for
     *         this HEA Physical Port Properties if they have not been loaded or
     *         if the reset flag is true.
     */
    @SuppressWarnings("unchecked")
    public PropertySet<HEAPhysicalPortProperty>[] getHEAPhysicalPortProperties(boolean reset) throws VSMException {
        // Physical HEA ports of the CEC are read with both filter arguments null and cached in
        // heaPhyPortProps.
        final String METHODNAME = "getHEAPhysicalPortProperties";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (heaPhyPortProps == null || reset) {
            // Load properties if they haven't been loaded
            try {
                long start = EndpointUtils.startClock();
                heaPhyPortProps = getHostManager().getHEAPhysicalPortProperties(cecElementID, null, null);
                EndpointUtils.stopClock(cecElementID.toString(), METHODNAME, start);
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Unable to retrieve DPSM HEA Physical Port properties. ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "HEA Physical Port properties are: " +
                    Arrays.toString(heaPhyPortProps));
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return heaPhyPortProps;
    }

    /**
     * @return Returns an array of PropertySet[HEALogicalPortProperty] that
     *         represents the HEA Logical Port Properties. Loads properties for
     *         this HEA Logical Port Properties if they have not been loaded or
     *         if the reset flag is true.
     */
    @SuppressWarnings("unchecked")
    public PropertySet<HEALogicalPortProperty>[] getHEALogicalPortProperties(boolean reset) throws VSMException {
        // Logical HEA ports of the CEC are read with all three filter arguments null and cached in
        // heaLogPortProps.
        final String METHODNAME = "getHEALogicalPortProperties";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (heaLogPortProps == null || reset) {
            // Load properties if they haven't been loaded
            try {
                long start = EndpointUtils.startClock();
                heaLogPortProps = getHostManager().getHEALogicalPortProperties(cecElementID, null, null, null);
                EndpointUtils.stopClock(cecElementID.toString(), METHODNAME, start);
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Unable to retrieve DPSM HEA LogicalPort properties. ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "HEA Logical Port properties are: " +
                    Arrays.toString(heaLogPortProps));
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return heaLogPortProps;
    }

    /**
     * @return Returns an array of PropertySet[VirtualEthernetProperty] that
     *         represents the Virtual Ethernet Properties. Loads properties for
     *         this Virtual Ethernet Properties if they have not been loaded or
     *         if the reset flag is true.
     */
    @SuppressWarnings("unchecked")
    public PropertySet<VirtualEthernetProperty>[] getVirtualEthernetProperties(boolean reset) throws VSMException {
        // Virtual ethernet adapters are read for lparElementID through the LPAR manager and cached
        // in virtualEthernetProperties. The keyed overload below uses the host manager instead.
        final String METHODNAME = "getVirtualEthernetProperties";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (virtualEthernetProperties == null || reset) {
            // Load properties if they haven't been loaded
            try {
                long start = EndpointUtils.startClock();
                virtualEthernetProperties = getLparManager().getVirtualEthernetProperties(lparElementID);
                EndpointUtils.stopClock(lparElementID.toString(), METHODNAME, start);
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Unable to retrieve DPSM virtual Ethernet properties for cecElement = " + cecElementID + " lparElementID = " +
                                lparElementID + " Exception is: ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "Virtual Ethernet properties for lparElementID = " + lparElementID + " are: " +
                            Arrays.toString(virtualEthernetProperties));
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return virtualEthernetProperties;
    }

    /**
     * @return Returns the given properties of this LPAR's virtual Ethernet adapters, read from the
     *         CEC on every call whatever the reset flag.
     */
    public PropertySet<VirtualEthernetProperty>[] getVirtualEthernetProperties(boolean reset, String[] keys) throws VSMException {
        final String METHODNAME = "getVirtualEthernetProperties";
        try {
            // A new one-element ID array holding this element's own LPAR ID is built on every
            // call. The keys pass through unchanged, and the final true matches the call in
            // getLparVethPropertiesFromCec.
            return getHostManager().getVirtualEthernetProperties(cecElementID, keys, new String[] { getLparID() }, true);
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to retrieve DPSM virtual Ethernet properties for lparElementID = " + lparElementID, e);
            throw new VSMException(e);
        }
    }

    /**
     * @return Returns an array of instances of PropertySet[VIOSProperty] that
     *         represents the FC Adapter Data for the specified VIOS. Loads
     *         properties for this element if they have not been loaded or if
     *         the reset flag is true.
     */
    @SuppressWarnings("unchecked")
    public PropertySet<VIOSProperty>[] getFcAdapterData(boolean reset) throws VSMException {
        // The VIOS is identified by this element's own LPAR ID, so this is meant for an APIData
        // built on a VIOS endpoint. The result is cached in viosFCAdapterData.
        final String METHODNAME = "getFcAdapterData";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        if (viosFCAdapterData == null || reset) {
            // Load properties if they haven't been loaded
            try {
                viosFCAdapterData = getViosManager().getFcAdapterData(cecElementID, getLparID());
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Unable to retrieve DPSM FC Adapter Data for " + lparElementID.getInternalID() +
                                " Exception is: ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "FC Adapter Data for " + lparElementID.getInternalID() + " are: " +
                            Arrays.toString(viosFCAdapterData));
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return viosFCAdapterData;
    }

    /**
     * @return Returns an array of instances of PropertySet[VirtualFCProperty] that
     *         represents the Virtual FC Properties for the specified LPAR
     *         element. Loads properties for this LPAR element if they have not
     *         been loaded or if the reset flag is true.
     */
    @SuppressWarnings("unchecked")
    public PropertySet<VirtualFCProperty>[] getVirtualFCProperties(String[] slotFilter, boolean reset)
            throws VSMException {
        final String METHODNAME = "getVirtualFCProperties";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (vsVirtualFCProperties == null || reset) {
            // Load properties if they haven't been loaded
            try {
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
                }
                long start = EndpointUtils.startClock();
                // slotFilter goes to DPSM as given, null included, and the result is cached
                // without regard to the filter.
                vsVirtualFCProperties = getLparManager().getVirtualFCProperties(lparElementID, slotFilter);
                EndpointUtils.stopClock(lparElementID.toString(), METHODNAME, start);
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
                }
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Unable to retrieve DPSM virtual FC properties for cecElement = " + cecElementID + " lparElementID = " +
                                lparElementID + " Exception is: ", e);
                throw new VSMException(e);
            } finally {
                // Clears the thread local variables
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
                }
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "Virtual FC properties for lparElementID = " + lparElementID + " are: " +
                            Arrays.toString(vsVirtualFCProperties));
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return vsVirtualFCProperties;
    }

    /**
     * @return Returns an array of instances of PropertySet[VIOSProperty] that represents
     *         the Physical Volumes of this VIOS. Loads properties for this VIOS if they have not
     *         been loaded or if the reset flag is true.
     */
    @SuppressWarnings("unchecked")
    public PropertySet<VIOSProperty>[] getPhysicalVolumes(boolean reset) throws VSMException {
        // Like getFcAdapterData, this treats this element's own LPAR ID as the VIOS ID and caches
        // the volumes in viosPhysicalVolumes.
        final String METHODNAME = "getPhysicalVolumes";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (viosPhysicalVolumes == null || reset) {
            // Load properties if they haven't been loaded
            try {
                long start = EndpointUtils.startClock();
                viosPhysicalVolumes = getViosManager().getPhysicalVolumes(cecElementID, getLparID());
                // The timing entry is recorded under the LPAR element, although the request itself
                // is addressed through cecElementID.
                EndpointUtils.stopClock(lparElementID.toString(), METHODNAME, start);
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Unable to retrieve DPSM physical volumes for " + lparElementID.getInternalID() +
                                " Exception is: ", e);
                throw new VSMException(e);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Physical volumes for " + lparElementID.getInternalID() +
                    " are: " + Arrays.toString(viosPhysicalVolumes));
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return viosPhysicalVolumes;
    }
    
    /**
     * Invokes DPSM's validateOnly method.
     */
    public PropertySet<LPARMigrationProperty> validateOnly(RelocationParameters relocationParms) throws VSMException {
        final String METHODNAME = "validateOnly";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, "relocationParms = " + relocationParms.toString());
        }

        PropertySet<LPARMigrationProperty> returnValues = null;

        try {
            // Set the vs ElementID
            reformatVsElementID(relocationParms);
            logger.log(Level.FINER, "About to try validateOnly API with the following parameters: " +
                    relocationParms.toString());

            // The arguments are positional, and many of them are Strings. Reordering two getters
            // would still compile but would send wrong values, so the order must follow the DPSM
            // validateOnly signature exactly.
            returnValues = getVirtualServerMigrationManager().validateOnly(relocationParms.getVsElementID(),
                    relocationParms.getTargetSys(), relocationParms.getProfileName(), relocationParms.getScsiMappings(),
                    relocationParms.getFcMappings(), relocationParms.getSriovMappings(),
                    relocationParms.getSourceMspIntName(), relocationParms.getSourceMspUserName(),
                    relocationParms.getSourceMspIp(), relocationParms.getDestMspIntName(),
                    relocationParms.getDestMspUserName(), relocationParms.getDestMspIp(),
                    relocationParms.getSharedProcPoolId(), relocationParms.getSharedProcPoolName(), 
                    relocationParms.getIpaddress(), relocationParms.getUsername(), relocationParms.getDetailedLevel(),
                    relocationParms.getWaitVal(), relocationParms.getRedundantPageVios(), 
                    relocationParms.getPrimaryPageName(), relocationParms.getPrimaryPageId(),
                    relocationParms.getVlanOverride(), relocationParms.getMpioOverride());
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to validate relocation for lpar  " +
                    lparElementID.getInternalID() + "with parameters " + relocationParms.toString() + " Exception is: ", e);
            throw new VSMException(e);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "returnValues for " + lparElementID.getInternalID() +
                    " are: " + RelocationResults.getLPARMigrationProperties(returnValues));
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return returnValues;
    }
    
    /**
     * Builds the migrating server's ElementID from the host endpoint's name and the target
     * endpoint's VMID property, with null as the third argument, instead of using lparElementID.
     * Both validateOnly and validateAndMigrate call this first, inside their try blocks.
     */
    private void reformatVsElementID(RelocationParameters relocationParms) throws VSMException {
        final String METHODNAME = "reformatVsElementID";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, "relocationParms = " + relocationParms.toString());
        }
        String hostName = MEUtils.getMEName(hostMEP);
        String vsVMID = MEUtils.getMEPropertyString(targetMEP, "VMID");
        relocationParms.setVsElementID(new ElementID(hostName, vsVMID, null, ElementType.TYPE_VIRTUAL_SERVER));
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    /**
     * Invokes DPSM's validateAndMigrate method.
     */
    public PropertySet<LPARMigrationProperty> validateAndMigrate(RelocationParameters relocationParms)
            throws VSMException {
        final String METHODNAME = "validateAndMigrate";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, "relocationParms = " + relocationParms.toString());
        }
        PropertySet<LPARMigrationProperty> returnValues = null;

        try {
            // Set the vs ElementID
            reformatVsElementID(relocationParms);
            // Apart from the migration call itself, this differs from validateOnly only by passing
            // getCompression() as an extra last argument.
            logger.log(Level.FINER, "About to try validateAndMigrate API with the following parameters: " +
                    relocationParms.toString());
            returnValues = getVirtualServerMigrationManager().validateAndMigrate(relocationParms.getVsElementID(),
                    relocationParms.getTargetSys(), relocationParms.getProfileName(), relocationParms.getScsiMappings(),
                    relocationParms.getFcMappings(), relocationParms.getSriovMappings(),
                    relocationParms.getSourceMspIntName(), relocationParms.getSourceMspUserName(),
                    relocationParms.getSourceMspIp(), relocationParms.getDestMspIntName(),
                    relocationParms.getDestMspUserName(), relocationParms.getDestMspIp(),
                    relocationParms.getSharedProcPoolId(), relocationParms.getSharedProcPoolName(), relocationParms.getIpaddress(), relocationParms.getUsername(),
                    relocationParms.getDetailedLevel(), relocationParms.getWaitVal(),
                    relocationParms.getRedundantPageVios(), relocationParms.getPrimaryPageName(),
                    relocationParms.getPrimaryPageId(), relocationParms.getVlanOverride(),
                    relocationParms.getMpioOverride(), relocationParms.getCompression());

        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to validateAndMigrate for lpar  " +
                    lparElementID.getInternalID() + " Exception is: ", e);
            throw new VSMException(e);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "returnValues for " + lparElementID.getInternalID() +
                    " are: " + RelocationResults.getLPARMigrationProperties(returnValues));
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return returnValues;
    }
    
    /**
     * Invokes DPSM's validateMultiLpars method.
     */
    public PropertySet<LPARMigrationMultipleProperty> validateMultiLpars(RelocationParametersMultiLpars relocationParms)
            throws VSMException {
        // Unlike the single-LPAR calls, this goes through the host manager, uses getCecElementID()
        // and does not rewrite any element ID in relocationParms.
        PropertySet<LPARMigrationMultipleProperty> returnValues = null;
        
        final String METHODNAME = "validateMultiLpars";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, "relocationParms = " + relocationParms.toString());
        }
        
        try {
            logger.log(Level.FINER, "About to try validateMultiLpars API with the following parameters: " +
                    relocationParms.toString());
            // Redundant paging VIOS, detail level and wait value are narrowed with shortValue(),
            // so values outside the short range wrap around. A null from any of those getters
            // throws a NullPointerException inside the try, which is reported as a VSMException.
            returnValues = getHostManager().validateMultiLpars(getCecElementID(), relocationParms.getTargetSys(),
                    relocationParms.getRedundantPageVios().shortValue(), relocationParms.getSourceMspIntName(),
                    relocationParms.getSourceMspUserName(), relocationParms.getTargetMspIntName(),
                    relocationParms.getTargetMspUserName(), relocationParms.getSelLparConfig(),
                    relocationParms.getIpaddress(), relocationParms.getUsername(),
                    relocationParms.getDetailedLevel().shortValue(), relocationParms.getWaitVal().shortValue());
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to validateMultiLpars for " +
                    relocationParms.toString() + " Exception is: ", e);
            throw new VSMException(e);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "returnValues for " + lparElementID.getInternalID() +
                    " are: " + MultipleLparRelocationResults.getLPARMigrationMultipleProperties(returnValues));
            logger.exiting(CLASSNAME, METHODNAME);
        }
        
        return returnValues;
    }
    
    /**
     * Invokes DPSM's abort method.
     */
    public void stopMigration() throws VSMException {
        final String METHODNAME = "stopMigration";
        
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        try {
            // The abort targets lparElementID, so this instance must have been built for the LPAR
            // being migrated.
            getVirtualServerMigrationManager().abort(lparElementID);
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Error during stopMigration " +
                    lparElementID + ". Exception is: ", e);
            throw new VSMException(e);
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    /**
     * Invokes DPSM's recover method.
     */
    public void recoverMigration() throws VSMException {
        final String METHODNAME = "recoverMigration";
        
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        try {
            // Recovery is first tried without force. Only if that throws is it retried with force
            // true; the first exception appears in the WARNING text only as a message, without its
            // stack or cause.
            getVirtualServerMigrationManager().recover(lparElementID, false, null, null);
        } catch (Exception firstEx) {
            if (logger.isLoggable(Level.WARNING)) {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to run relocation recovery, trying again " +
                        "with the force recover option specified.");
            }
            try {
                getVirtualServerMigrationManager().recover(lparElementID, true, null, null);
            } catch (Exception secondEx) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Error during migration recovery " +
                        lparElementID + ". Exception is: ", secondEx);
                // Only the second failure reaches the caller, wrapped in a VSMException. When the
                // forced retry succeeds, the method returns normally.
                throw new VSMException(secondEx);
            }
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }        
    }
    
    /**
     * @return Returns an array of instances of PropertySet[VirtualSerialProperty] that
     *         represents the Virtual Serial properties for the specified LPAR
     *         element. Loads properties for this LPAR element if
     *         they have not been loaded or if the reset flag is true.
     */
    @SuppressWarnings("unchecked")
   	public PropertySet<VirtualSerialProperty>[] getVirtualSerialProperties(String[] slotFilter, boolean reset) throws VSMException {
        // Virtual serial adapters are read for lparElementID with the given slot filter and cached
        // in vsVirtualSerialProperties, without regard to the filter.
        final String METHODNAME = "getVirtualSerialProperties";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (vsVirtualSerialProperties == null || reset) {
            // Load properties if they haven't been loaded
            try {
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
                }
                vsVirtualSerialProperties = getLparManager().getVirtualSerialProperties(lparElementID, slotFilter);
                
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
                }
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Unable to retrieve DPSM virtual serial properties for cecElement = " + cecElementID + " lparElementID = " +
                                lparElementID + " Exception is: ", e);
                throw new VSMException(e);
            } finally {
                // Clears the thread local variables
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
                }
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "Virtual serial properties for lparElementID = " + lparElementID + " are: " +
                            Arrays.toString(vsVirtualSerialProperties));
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return vsVirtualSerialProperties;
    }
   	
    /**
     * @return Returns an array of instances of PropertySet[VirtualVASIProperty] that
     *         represents the Virtual VASI properties for the specified LPAR
     *         element. Loads properties for this LPAR element if
     *         they have not been loaded or if the reset flag is true.
     */
    @SuppressWarnings("unchecked")
	public PropertySet<VirtualVASIProperty>[] getVirtualVASIProperties(String[] slotFilter, boolean reset) throws VSMException {
        // Virtual VASI adapters follow the same pattern as the serial read and are cached in
        // vsVirtualVASIProperties.
        final String METHODNAME = "getVirtualVASIProperties";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (vsVirtualVASIProperties == null || reset) {
            // Load properties if they haven't been loaded
            try {
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
                }
                vsVirtualVASIProperties = getLparManager().getVirtualVASIProperties(lparElementID, slotFilter);                
                
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
                }
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Unable to retrieve DPSM virtual VASI properties for cecElement = " + cecElementID + " lparElementID = " +
                                lparElementID + " Exception is: ", e);
                throw new VSMException(e);
            } finally {
                // Clears the thread local variables
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                    TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
                }
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "Virtual VASI properties for lparElementID = " + lparElementID + " are: " +
                            Arrays.toString(vsVirtualVASIProperties));
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return vsVirtualVASIProperties;
    }
    
    /**
     * @return Indicates if RMC is active for the target LPAR.
     */
    public boolean isRMCActive() throws VSMException {
        // Not cached: every call asks DPSM again whether an RMC connection exists for
        // lparElementID.
        final String METHODNAME = "isRmcActive";
        try {
            return getLparDynamicManager().isRMCConnectionExist(lparElementID);
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                    "Unable to determine if RMC is active for lparElement = " + lparElementID +
                            " Exception is: ", e);
            throw new VSMException(e);
        }
    }
    
    /**
     * getRequiredRSDevSize.
     * @param cecName The system name.
     * @param lparId The client lpar id.
     * @param maxMemory The client lpar max memory.
     * @param maxProcs The client lpar max procs.
     * @param maxVioSlots The client max virtual IO slots.
     * @param hptRatio The client hpt ratio.
     * @param lparType The client lpar type
     *
     */
    public BigInteger getRequiredRSDevSize(String cecName, int lparId,
            BigInteger maxMemory, BigInteger maxProcs, BigInteger maxVioSlots,
            short hptRatio, short lparType) throws VSMException {
        final String METHODNAME = "getRequiredRSDevSize";
        // parameters is only filled in when FINER is enabled. Otherwise the SEVERE message below
        // carries an empty parameter text.
        String parameters = "";
        BigInteger returnValue = null;
        if (logger.isLoggable(Level.FINER)) {
            parameters += "parameters are: cecName = " + cecName +
                    " lparId = " + lparId + " maxMemory = " + maxMemory +
                    " maxProcs = " + maxProcs + " maxVioSlots = " + maxVioSlots +
                    " hptRatio = " + hptRatio + " lparType = " + lparType;
            logger.entering(CLASSNAME, METHODNAME, parameters);
        }
        try {
            // cecElementID and cecName are both passed; the name is the caller's, not one derived
            // from this instance.
            returnValue = getHostManager().getRequiredRSDevSize(cecElementID, cecName, lparId,
                    maxMemory, maxProcs, maxVioSlots, hptRatio, lparType);
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                    "Exception calling getRequiredRSDevSize. " + parameters +
                            " Exception is: ", e);
            throw new VSMException(e);
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Required RSDev Size is: " + returnValue + " for " + parameters );
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return returnValue;
    }
    
    /**
     * queryRSDeviceDesc.
     */
    public PropertySet<RSDeviceDescProperty> queryRSDeviceDesc(String lparName) throws VSMException {
        final String METHODNAME = "queryRSDeviceDesc";
        String parameters = "";
        PropertySet<RSDeviceDescProperty> returnValue = null;

        if (logger.isLoggable(Level.FINER)) {
            parameters += "parameters are: lparName = " + lparName;
            logger.entering(CLASSNAME, METHODNAME, parameters);
        }
        try {
            // The operation code is fixed here, so callers cannot choose another one for this
            // query.
            int operation = 17;
            returnValue = getHostManager().queryRSDeviceDesc(cecElementID, lparName, operation);
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                    "Exception calling queryRSDeviceDesc. " + parameters +
                            " Exception is: ", e);
            throw new VSMException(e);
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Reserved Storage Device Desc is: " + returnValue + " for " + parameters );
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return returnValue;
    }
    
    /**
     * validateRemoteRestart.
     */
    public PropertySet<LPARMigrationProperty> validateRemoteRestart(String targetCEC, String partitionName, PropertySet<LPARMigrationProperty> rrPropSet) throws VSMException {
        final String METHODNAME = "validateRemoteRestart";
        String parameters = "";
        PropertySet<LPARMigrationProperty> returnValue = null;

        if (logger.isLoggable(Level.FINER)) {
            parameters += "parameters are: targetCEC = " + targetCEC + " partitionName = " + partitionName + " rrPropSet = " + rrPropSet;
            logger.entering(CLASSNAME, METHODNAME, parameters);
        }
        try {
            // Not cached; the caller's property set goes to DPSM unchanged together with this
            // instance's cecElementID.
            returnValue = getHostManager().validateRemoteRestart(cecElementID, targetCEC, partitionName, rrPropSet);
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                    "Exception calling validateRemoteRestart. " + parameters +
                            " Exception is: ", e);
            throw new VSMException(e);
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Validate Remote Restart returnValue is: " + returnValue + " for " + parameters );
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return returnValue;
    }
    
    /**
     * doRemoteRestart on the destination.
     */
    public PropertySet<LPARMigrationProperty> doDestinationRemoteRestart(String targetCEC, String partitionName,
            PropertySet<LPARMigrationProperty> rrPropSet) throws VSMException {
        final String METHODNAME = "doDestinationRemoteRestart";
        String parameters = "";
        PropertySet<LPARMigrationProperty> returnValue = null;

        if (logger.isLoggable(Level.FINER)) {
            parameters += "parameters are: targetCEC = " + targetCEC + " partitionName = " + partitionName + " rrPropSet = " + rrPropSet;
            logger.entering(CLASSNAME, METHODNAME, parameters);
        }
        try {
            // The destination-side restart runs through the host manager of this instance's CEC,
            // with the target CEC named by string.
            returnValue = getHostManager().doRemoteRestart(cecElementID, targetCEC, partitionName, rrPropSet);
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                    "Exception calling destination doRemoteRestart API. " + parameters +
                            " Exception is: ", e);
            throw new VSMException(e);
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Do Destination Remote Restart returnValue is: " + returnValue + " for " + parameters );
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return returnValue;
    }
    
    /**
     * recoverRemoteRestart on target CEC.
     */
    public PropertySet<LPARMigrationProperty> recoverRemoteRestart(String targetCEC, String partitionName, int recoverSide, boolean force, int wait) throws VSMException {
        final String METHODNAME = "recoverRemoteRestart";
        String parameters = "";
        PropertySet<LPARMigrationProperty> returnValue = null;

        if (logger.isLoggable(Level.FINER)) {
            parameters += "parameters are: targetCEC = " + targetCEC + ", partitionName = "
                    + partitionName + ", recoverSide = " + recoverSide + ", force = " + force + ", wait = " + wait;
            logger.entering(CLASSNAME, METHODNAME, parameters);
        }
        try {
            // A fixed 0 is passed between force and wait, so callers can only choose the side,
            // force and wait values.
            returnValue = getHostManager().recoverRemoteRestart(
                    cecElementID, targetCEC, partitionName, recoverSide, force, 0, wait);
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                    "Exception calling recoverRemoteRestart API. " + parameters +
                            " Exception is: ", e);
            throw new VSMException(e);
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "recoverRemoteRestart API returnValue is: " + returnValue + " for " + parameters );
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return returnValue;
    }
    
    /**
     * cleanRemoteRestartedLparAtSource.
     */
    public PropertySet<LPARMigrationProperty> cleanRemoteRestartedLparAtSource(String targetCEC, String partitionName, PropertySet<LPARMigrationProperty> rrPropSet) throws VSMException {
        final String METHODNAME = "cleanRemoteRestartedLparAtSource";
        String parameters = "";
        PropertySet<LPARMigrationProperty> returnValue = null;

        if (logger.isLoggable(Level.FINER)) {
            parameters += "parameters are: targetCEC = " + targetCEC + " partitionName = " + partitionName + " rrPropSet = " + rrPropSet;
            logger.entering(CLASSNAME, METHODNAME, parameters);
        }
        try {
            // Performs the source-side cleanup after a remote restart, using the same argument
            // shape as the validate and destination calls.
            returnValue = getHostManager().cleanRemoteRestartedLparAtSource(cecElementID, targetCEC, partitionName, rrPropSet);
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                    "Exception calling cleanRemoteRestartedLparAtSource. " + parameters +
                            " Exception is: ", e);
            throw new VSMException(e);
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "cleanRemoteRestartedLparAtSource returnValue is: " + returnValue + " for " + parameters );
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return returnValue;
    }
    
    
    /**
     * getDPSMVersion.
     */
    public String getDPSMVersion() throws VSMException {
        final String METHODNAME = "getDPSMVersion";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        // The manager is fetched outside the try, so a VSMException from the lookup reaches the
        // caller directly without the SEVERE log below.
        ManagerManagement mgrMgmt = (ManagerManagement) this.getManager(ManagerManagement.class);
        try {
            String psmVersion = mgrMgmt.getManagerPSMVersion();
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                        "returnValue is: " + psmVersion);
                logger.exiting(CLASSNAME, METHODNAME);
            }
            return psmVersion;
        } catch (RemoteException e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                    "Exception calling " + METHODNAME + 
                            " Exception is: ", e);
            throw new VSMException(e);
        }
        
    }
    
    /**
     * @return Returns the requested paging device properties for the given
     *         memory pools of the associated cec element.
     */
    @SuppressWarnings("unchecked")
    public PropertySet<MemoryDeviceProperty>[] getPagingDeviceProperties(String[] properties, String[] poolsIDs) throws VSMException {
        final String METHODNAME = "getPagingDeviceProperties";
        String parameters = "";
        PropertySet<MemoryDeviceProperty> [] returnValue = null;

        if (logger.isLoggable(Level.FINER)) {
            parameters += "parameters are: properties = " + properties + " poolsIDs = " + poolsIDs;
            logger.entering(CLASSNAME, METHODNAME, parameters);
        }
        try {
            long start = EndpointUtils.startClock();
            // The order is property names first, then pool IDs, then the CEC element, which
            // differs from most calls here where the element ID comes first.
            returnValue = getMemoryPoolManager().getPagingDeviceProperties(properties, poolsIDs, cecElementID);
            EndpointUtils.stopClock(cecElementID.toString(), METHODNAME, start);
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                    "Exception calling getPagingDeviceProperties. " + parameters +
                            " Exception is: ", e);
            throw new VSMException(e);
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "getPagingDeviceProperties returnValue is: " + returnValue + " for " + parameters );
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return returnValue;
    }
    
    /**
     * doSourceRemoteRestart on target CEC.
     */
    public PropertySet<RSDeviceDescProperty> doSourceRemoteRestart(String lparName, boolean force) throws VSMException {
        final String METHODNAME = "doSourceRemoteRestart";
        String parameters = "";
        PropertySet<RSDeviceDescProperty> returnValue = null;

        if (logger.isLoggable(Level.FINER)) {
            parameters += "parameters are: lparName = " + lparName + " force = " + force + " cecElementID = " + cecElementID.toString();
            logger.entering(CLASSNAME, METHODNAME, parameters);
        }
        try {
             // Not cached; this also returns a reserved storage device description set instead of
             // a migration property set.
             returnValue = getHostManager().doSourceRemoteRestart(cecElementID, lparName, force);       
             
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                    "Exception calling source doSourceRemoteRestart API. " + parameters +
                            " Exception is: ", e);
            throw new VSMException(e);
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Do Source Remote Restart returnValue is: " + returnValue + " for " + parameters );
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return returnValue;
    }
    
    /**
     * setRemoteRestartStatus.
     */
    public boolean setRemoteRestartStatus(String cecName, String lparName, String rrStatus) throws VSMException {
        final String METHODNAME = "doSourceRemoteRestart";
        String parameters = "";
        boolean returnValue = false;
        if (logger.isLoggable(Level.FINER)) {
            parameters += "parameters are: cecName = " + cecName + " lparName = " + lparName + 
                    " rrStatus = " + rrStatus + " cecElementID = " + cecElementID.toString();
            logger.entering(CLASSNAME, METHODNAME, parameters);
        }
        try {
            // The method either returns true or throws, because every failure of
            // setRemoteRestartComplete is rethrown as a VSMException.
            getHostManager().setRemoteRestartComplete(cecElementID, cecName, lparName);
            returnValue = true;
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                    "Exception calling source doSourceRemoteRestart API. " + parameters +
                            " Exception is: ", e);
            throw new VSMException(e);
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Do Source Remote Restart returnValue is: " + returnValue + " for " + parameters );
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return returnValue;
    }
    
    /**
     * addManualReservedStorageDeviceToPool.
     */
	@SuppressWarnings("unchecked")
	public boolean addManualReservedStorageDeviceToPool(String hdiskName, Integer pspID, Integer secondaryPspID) {
        // Reports failure through its return value rather than by throwing. It returns false when
        // no reserved storage pool is found or when DPSM rejects the add with one of the caught
        // exceptions.
        final String METHODNAME = "addManualReservedStorageDeviceToPool";
        String parameters = "";
        boolean returnValue = false;
        if (logger.isLoggable(Level.FINER)) {
            parameters += "parameters are: cecElementID = " + cecElementID.toString() + " hdiskName = " + 
                    hdiskName + " pspID = " + pspID + " DEVICE_SELECTION_TYPE = " + MemoryDeviceSelectionType.MANUAL_SELECTION.toString();
            logger.entering(CLASSNAME, METHODNAME, parameters);
        }
        
        // DPSM takes an array of device property sets; only one device is added per call.
        PropertySet<MemoryDeviceProperty> [] pagingDeviceBean = new PropertySet[1];
        PropertySet<MemoryDeviceProperty> prop = new PropertySet<MemoryDeviceProperty>();
        
        prop.add(MemoryDeviceProperty.DEVICE_NAME, hdiskName);
        prop.add(MemoryDeviceProperty.DEVICE_SELECTION_TYPE, MemoryDeviceSelectionType.MANUAL_SELECTION);
        prop.add(MemoryDeviceProperty.PSP_ID, pspID);
        // The redundant paging VIOS entry is added only when a secondary ID is given, so a null
        // secondaryPspID leaves that key out.
        if (secondaryPspID != null) {
        	prop.add(MemoryDeviceProperty.REDUNDANT_PSP_ID, secondaryPspID);
        }
        
        pagingDeviceBean[0] = prop;
        
        // The pool lookup happens after the bean is built. When no pool qualifies, DPSM is never
        // called and false is returned.
        String poolID =  getReservedStorageDevicePoolID();
        if (null == poolID) {
        	logger.severe("No poolID found for reserved storage device pool.  addManualReservedStorageDeviceToPool returnValue is: " + returnValue + " for " + parameters);
            logger.exiting(CLASSNAME, METHODNAME);
            return returnValue;
        }
        
        try {
        	getMemoryPoolManager().addPagingDevices(cecElementID, poolID, pagingDeviceBean);
        	returnValue = true;
        } catch (RemoteException e) {
        	// Each caught exception is logged at SEVERE as text only, without a stack trace. The
        	// method then falls through and returns false; unchecked exceptions are not caught and
        	// still propagate.
        	logger.severe(parameters + " Exception: " + e);
        } catch (InvalidIDException e) {
        	logger.severe(parameters + " Exception: " + e);
        } catch (InvalidParameterException e) {
        	logger.severe(parameters + " Exception: " + e);
        } catch (SystemException e) {
        	logger.severe(parameters + " Exception: " + e);
        } catch (VSMException e) {
        	logger.severe(parameters + " Exception: " + e);
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "addManualReservedStorageDeviceToPool returnValue is: " + returnValue + " for " + parameters );
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return returnValue;
    }
    
    /**
     * getReservedStorageDevicePoolID.
     */
    public String getReservedStorageDevicePoolID() {
	
    	// Returns the pool ID as a string, or null when there are no pools or the pool read
    	// throws. A VSMException is logged and swallowed, never rethrown.
    	final String METHODNAME = "getReservedStorageDevicePoolID";
        String parameters = "";
        if (logger.isLoggable(Level.FINER)) {
        	parameters += "parameters are: cecElementID = " + cecElementID.toString();
        	logger.entering(CLASSNAME, METHODNAME, parameters);
        }
        
	    String returnValue = null;
	    PropertySet<MemoryPoolProperty> [] memPoolProps;
		try {
			// Reads the pools through the inherited no-argument getMemoryPoolProperties, not
			// through the reset-taking overload above.
			memPoolProps = getMemoryPoolProperties();
			if (null == memPoolProps) {
        		logger.exiting(CLASSNAME, METHODNAME, " No memory pools for cecElementID " + getCecElementID().toString());
        		return returnValue;
        	}
	        for (int i = 0; i < memPoolProps.length; i++) {
	        	Short poolID = (Short)memPoolProps[i].getValue(MemoryPoolProperty.POOL_ID);
	        	String poolName = (String)memPoolProps[i].getValue(MemoryPoolProperty.POOL_NAME);
	        	Long poolMemorySize = (Long)memPoolProps[i].getValue(MemoryPoolProperty.PHYP_POOL_MEM);
	        	Long currAvailPoolMemorySize = (Long)memPoolProps[i].getValue(MemoryPoolProperty.CURR_AVAIL_POOL_MEM);
	        	Long currPoolSize = (Long)memPoolProps[i].getValue(MemoryPoolProperty.CURR_POOL_SIZE);
	        	Long currMaxPoolSize = (Long)memPoolProps[i].getValue(MemoryPoolProperty.CURR_MAX_POOL_SIZE);
	        	String psp1name = (String)memPoolProps[i].getValue(MemoryPoolProperty.PSP1_NAME);
	        	
	        	// These values are gathered only for the FINEST trace below; selection uses
	        	// currPoolSize and currMaxPoolSize alone.
	        	String theMsg = " poolID = " + poolID;
	        	theMsg += " poolName = " + poolName;
	        	theMsg += " poolMemorySize = " + poolMemorySize;
	        	theMsg += " currAvailPoolMemorySize = " + currAvailPoolMemorySize;
	        	theMsg += " currPoolSize = " + currPoolSize;
	        	theMsg += " currMaxPoolSize = " + currMaxPoolSize;
	        	theMsg += " psp1name = " + psp1name;
	        		        	
	        	// A pool matches when its current size is 0, or when its current size is non-zero
	        	// or null and its maximum size is 0. The loop never breaks, so the last matching
	        	// pool wins: with pools 1 (size 0) and 2 (maximum 0), the result is "2".
	        	if ((null !=currPoolSize) && (0 == currPoolSize))	{
	        		returnValue = "" +poolID;
	        	} else if ((null !=currMaxPoolSize) && (0 == currMaxPoolSize))	{
	        		returnValue = "" +poolID;
	        	}
	        	if (logger.isLoggable(Level.FINER)) {
	        		logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "getReservedStorageDevicePoolID i = " + i + " returnValue currently is: " + returnValue + " memPoolProps = " + theMsg + " for " + parameters );
	        	}
	        }
		} catch (VSMException e) {
			// The string returned still reflects any pool matched before the failure, or null if
			// none had matched yet.
			logger.severe(parameters + " Exception: " + e);
		}
     
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "getReservedStorageDevicePoolID returnValue is: " + returnValue + " for " + parameters );
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return returnValue;
    }
    
    /**
     * removeManualReservedStorageDeviceFromPool.
     */
    @SuppressWarnings("unchecked")
	public boolean removeManualReservedStorageDeviceFromPool(String hdiskName, Integer pspID, Integer secondaryPspID) {
        // Mirrors addManualReservedStorageDeviceToPool but calls removePagingDevices. It returns
        // false instead of throwing when no pool is found or DPSM rejects the call.
        final String METHODNAME = "removeManualReservedStorageDeviceFromPool";
        String parameters = "";
        boolean returnValue = false;
        if (logger.isLoggable(Level.FINER)) {
            parameters += "parameters are: cecElementID = " + cecElementID.toString() + " hdiskName = " +
                    hdiskName + " pspID = " + pspID + " DEVICE_SELECTION_TYPE = " + MemoryDeviceSelectionType.MANUAL_SELECTION.toString();
            logger.entering(CLASSNAME, METHODNAME, parameters);
        }
        
        // One device per call, described by name, manual selection type and paging VIOS IDs.
        PropertySet<MemoryDeviceProperty> [] pagingDeviceBean = new PropertySet[1];
        PropertySet<MemoryDeviceProperty> prop = new PropertySet<MemoryDeviceProperty>();
        
        prop.add(MemoryDeviceProperty.DEVICE_NAME, hdiskName);
        prop.add(MemoryDeviceProperty.DEVICE_SELECTION_TYPE, MemoryDeviceSelectionType.MANUAL_SELECTION);
        prop.add(MemoryDeviceProperty.PSP_ID, pspID);
        prop.add(MemoryDeviceProperty.VIOS_ID, pspID);
        // As with add, the redundant ID is only set when a secondary ID is given.
        if (secondaryPspID != null) {
        	prop.add(MemoryDeviceProperty.REDUNDANT_PSP_ID, secondaryPspID);
        }
        
        pagingDeviceBean[0] = prop;
        
        // The pool is found with the same scan as for add, so both methods act on the same pool.
        String poolID =  getReservedStorageDevicePoolID();
        if (null == poolID) {
        	logger.severe("No poolID found for reserved storage device pool.  removeManualReservedStorageDeviceFromPool returnValue is: " + returnValue + " for " + parameters);
            logger.exiting(CLASSNAME, METHODNAME);
            return returnValue;
        }
        
        try {
        	getMemoryPoolManager().removePagingDevices(cecElementID, poolID, pagingDeviceBean);
        	
        	returnValue = true;
        }  catch (RemoteException e) {
        	// Checked failures are logged as text and turn into a false return; the caller gets no
        	// exception.
        	logger.severe(parameters + " Exception: " + e);
        } catch (InvalidIDException e) {
        	logger.severe(parameters + " Exception: " + e);
        } catch (InvalidParameterException e) {
        	logger.severe(parameters + " Exception: " + e);
        } catch (SystemException e) {
        	logger.severe(parameters + " Exception: " + e);
        } catch (VSMException e) {
        	logger.severe(parameters + " Exception: " + e);
        } 
        
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "removeManualReservedStorageDeviceFromPool returnValue is: " + returnValue + " for " + parameters );
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return returnValue;
    }
    
    /**
     * Invokes DPSM's doRefreshDev method.
     * @throws SystemException 
     * @throws InvalidParameterException 
     * @throws InvalidIDException 
     * @throws RemoteException 
     */
    public PropertySet<LPARMigrationProperty> doRefreshDev(ElementID cecElementID, String cecName, String partitionName) throws RemoteException, InvalidIDException, InvalidParameterException, SystemException  {
        // The cecElementID parameter hides the inherited field of the same name, so the DPSM call
        // and the log use the ElementID the caller supplies, not this instance's.
        final String METHODNAME = "doRefreshDev";
        String parameters = "";
        if (logger.isLoggable(Level.FINER)) {
            parameters += "parameters are: cecElementID = " + cecElementID.toString() + " cecName = " +
            	cecName + " partitionName = " + partitionName;
            	logger.entering(CLASSNAME, METHODNAME, parameters);
        }
    
        // The property set sent with the refresh comes from RemoteRestartRefdevBean, not from the
        // caller.
        PropertySet<LPARMigrationProperty> rrPropSet = RemoteRestartRefdevBean.getRefDevPropertySet();
        PropertySet<LPARMigrationProperty> returnValue = null;
        
        // InvalidIDException is not caught here and reaches the caller through the throws clause.
        // The other listed exceptions are logged and leave returnValue null.
        try {
        	returnValue = getHostManager().doRefreshDev(cecElementID, cecName, partitionName, rrPropSet);
        } catch (RemoteException e) {
        	logger.severe(parameters + " Exception: " + e);
        } catch (InvalidParameterException e) {
        	logger.severe(parameters + " Exception: " + e);
        } catch (SystemException e) {
        	logger.severe(parameters + " Exception: " + e);
        } catch (VSMException e) {
        	logger.severe(parameters + " Exception: " + e);
        }
        
        if (logger.isLoggable(Level.FINER)) {
            // The result is formatted through RemoteRestartRefdevBean for the trace, and a failed
            // call shows up here as a null result.
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "doRefreshDev returnValue is: " + RemoteRestartRefdevBean.getLparMigrationPropertySetToString(returnValue) + " for " + parameters );
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return returnValue;
    }
    
    /**
     * @return Returns an array of instances of PropertySet[LPARProperty] that contains the specified set of LPAR properties from the CEC
     */
    @SuppressWarnings("unchecked")
    public PropertySet<LPARProperty>[] getSpecificLparPropertiesFromCec(LPARProperty[] lparProperties) throws VSMException {
        // Not cached: every call goes to the host manager for the requested LPAR properties.
        final String METHODNAME = "getSpecificLparPropertiesFromCec";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        PropertySet<LPARProperty>[] returnProperty;
        String[] lparIds;
        
        // See if this is a lpar or a cec
        if (lparElementID != null && getLparID() != null) {
           lparIds = new String[] { getLparID() };
        } else {
        	// return all the properties of all the lpars on this host
        	List<IManageableEndpoint> lpars = RemoteRestartCommonUtils.getAllLparsFromHost(targetMEP);
        	lparIds = new String[lpars.size()];
        	for (int n=0; n < lpars.size();n++) {
        	    lparIds[n] = MEUtils.getMEPropertyString(lpars.get(n), "VMID");	
        	}
        }
        
        String[] propertyNames = new String[lparProperties.length];
        try {
        	// Enum constants are sent by their name() text, because the DPSM call takes property
        	// names as strings.
        	for (int n = 0; n < lparProperties.length; n++) {
        		propertyNames[n] = lparProperties[n].name();
        	}
            returnProperty = getHostManager().getLPARProperties(cecElementID, lparIds, propertyNames);
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to retrieve Lpar properties from CEC. ", e);
            throw new VSMException(e);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LPAR properties are: " + Arrays.toString(returnProperty));
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return returnProperty;
    }
    
    /**
     * @return Returns an array of PropertySet[MemoryDeviceProperty] of
     *         the paging device properties for the associated cec element.
     * @throws VSMException 
     */
    @SuppressWarnings("unchecked")
    public PropertySet<MemoryDeviceProperty>[] getPagingDeviceProperties() throws VSMException {
        final String METHODNAME = "getPagingDeviceProperties";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        // The eight property names are fixed, so callers of this overload cannot narrow or widen
        // the set. Null is passed for the pool IDs.
        String[] properties = { MemoryDeviceProperty.DEVICE_NAME.name(),
                MemoryDeviceProperty.REDUNDANT_DEVICE_NAME.name(),
                MemoryDeviceProperty.LPAR_ID.name(),
                MemoryDeviceProperty.LPAR_NAME.name(),
                MemoryDeviceProperty.PSP_ID.name(),
                MemoryDeviceProperty.REDUNDANT_PSP_ID.name(),
                MemoryDeviceProperty.PSP_NAME.name(),
                MemoryDeviceProperty.REDUNDANT_PSP_NAME.name()};

        PropertySet<MemoryDeviceProperty>[] returnSet = null;
        try {
            returnSet = getMemoryPoolManager().getPagingDeviceProperties(properties, null, cecElementID);
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to retrieve paging device properties from CEC. ", e);
            throw new VSMException(e);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Paging device properties are: " + Arrays.toString(returnSet));
            logger.exiting(CLASSNAME, METHODNAME);
        }
        // The empty check runs after the exiting trace. A null or zero-length result throws a
        // VSMException built by LogUtils.dMsgE with message id 810 and the host name as its
        // insert, so callers never receive an empty array from this method.
        if (returnSet == null || returnSet.length <= 0) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                    "Unable to retrieve paging device properties from host. The result was null or zero length " +
                            MEUtils.getMEName(hostMEP));
            throw new VSMException(LogUtils.dMsgE("810",
                    new Object[] { MEUtils.getMEName(hostMEP) },
                    "Unable to retrieve paging device properties from host. The result was null or zero length " +
                            MEUtils.getMEName(hostMEP) + ".",
                    CLASSNAME,
                    METHODNAME));
        }
        return returnSet;
    }

}
