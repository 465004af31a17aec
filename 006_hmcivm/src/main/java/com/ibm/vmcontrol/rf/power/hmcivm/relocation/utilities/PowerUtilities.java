/*
 * Provides the HMC/IVM helpers for moving partitions between hosts: migrlpar validation and
 * migration over an SSH connection to the source platform manager, lookup of SSH and CIM access
 * points in the resource cache, MTMS parsing, and start-up of inventory threads.
 * doValidateLparsOnCec, relocateValidationByCLI and relocateByCLI follow the same path. Each opens
 * an SSHAuthHandle on the source platform manager and sets up a MigrlparCmdCaller with a timeout
 * taken from a system property. Each then converts both hosts' MTMS to the type-model*serial form,
 * refuses suspended partitions, calls migrlpar and turns a nonzero exit value into an exception,
 * releasing the handle in finally. When the source and target hosts have different platform
 * managers, the target manager's SSH access info supplies the IP, user and password passed to
 * migrlpar. The class declares no instance fields, and subclasses supply the farm type and the
 * platform-specific checks.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities;

import com.ibm.vmcontrol.rf.power.relocation.task.PowerRelocationTaskInfo;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PowerRelocationManagerException;
import com.ibm.director.rm.services.farm.tasks.FarmTaskRegistry;
import com.ibm.director.rm.services.farm.tasks.FarmUITask;
import com.ibm.director.vmc.cim.client.C3Client;
import com.ibm.director.vmc.cim.client.VMCimClientException;
import com.ibm.director.vmc.relocation.client.RelocationDataException;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.RelationshipListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.tivoli.remoteaccess.ProgramOutput;
import com.ibm.usmi.client.remotesession.IRemoteSession;
import com.ibm.usmi.client.remotesession.IRemoteSessionService;
import com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.discovery.PowerExtendedDiscoveryModuleBase;
import com.ibm.vmcontrol.rf.power.discovery.PowerExtendedDiscoveryThreadBase;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.MigrlparCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.discovery.PowerHMCExtendedDiscoveryThread;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCCommonUtilities;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCRollbackRestart;
import com.ibm.vmcontrol.rf.power.hmcivm.storage.VirtualOptical;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PartitionDiskGroups;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PowerRelocationManagerException;
import com.ibm.vmcontrol.rf.power.relocation.utilities.Toolkits;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.suspendresume.SuspendResumeCommonUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Abstract base for the HMC/IVM adapters; it extends a superclass with the same simple name in
 * another package, so the extends clause must use the fully qualified name, because the simple
 * name PowerUtilities here means this class.
 */
public abstract class PowerUtilities extends com.ibm.vmcontrol.rf.power.relocation.utilities.PowerUtilities {

    /**
     * System property read with Integer.getInteger by the three migrlpar paths; when it is unset
     * or not a valid integer, MIGRLPAR_TIMEOUT is used instead.
     */
    private static final String MIGRLPAR_TIMEOUT_PROP = "com.ibm.vmcontrol.rf.power.hmcivm.relocation.migrlparTimeout";
    /**
     * Default migrlpar wait time in minutes; the command-call timeout is derived from it as
     * minutes * 60000 + 60000 ms.
     */
    private static final int MIGRLPAR_TIMEOUT = 220;

    /**
     * Used as the logger name, as the source class in every log call and as the first field of
     * every discovery ID built by the inventory methods.
     */
    private static String CLASS_NAME = PowerUtilities.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(PowerUtilities.CLASS_NAME), "Power");
    public static final String PROXYTYPE_HMC = "HMC";
    public static final String PROXYTYPE_IVM = "IVM";
    public static final String SPTYPE_HMC = "3";
    public static final String SPTYPE_IVM = "4";
    /**
     * Message key paired with UNKNOWN_ERROR_DURING_SSH as the fallback text; isSshKeyExchanged
     * reports every one of its failures with this pair.
     */
    public static final String ERROR_661 = "661E";
    public static final String UNKNOWN_ERROR_DURING_SSH = "Unknown error occurred during exchange SSH key between two hosts.";
    protected static final String RESOURCE_TYPE_FARM = "Farm";
    protected static final String RESOURCE_TYPE_SOFTWARE_INSTALLATION = "SoftwareInstallation";
    protected static final String RESOURCE_TYPE_SOFTWARE_MODULE = "SoftwareModule";
    protected static final String RESOURCE_TYPE_SERVICE = "Service";
    protected static final String RESOURCE_TYPE_OPERATING_SYSTEM = "OperatingSystem";
    protected static final String RESOURCE_TYPE_REMOTE_SERVICE_ACCESS_POINT = "RemoteServiceAccessPoint";
    protected static final String RELATIONSHIP_TYPE_PROVIDES = "provides";
    protected static final String RELATIONSHIP_TYPE_CONTROLS = "controls";
    protected static final String PROPID_VIRTUAL = "Virtual";
    protected static final String PROPID_SOURCE_TOKENS = "SourceTokens";
    protected static final String PROPID_VMID = "VMID";
    protected static final String PROP_PRIMARY_HOST_NAME = "PrimaryHostName";
    protected static final String PROP_IPADDRESS = "IPAddress";
    protected static final String PROP_VALUE_SERVICE_NAME_IVM = "Integrated Virtualization Manager";
    protected static final String PROP_VALUE_SOFTWARE_INSTALLATION_NAME_VIOS = "VIOS";
    protected static final String CIM_POWER_RELOCATION_SERVICE = "IBMP_VirtualSystemMigrationService";
    protected static final String CIM_POWER_NAMESPACE = "root/ibmsd";
    protected static final String CIM_POWER_COMPUTERSYSTEM_NAME = "IBMP_LPAR_CS";
    protected static final String CIM_POWER_INDICATION_FILTER = "CIM_IndicationFilter";
    protected static final String CIM_POWER_INDICATION_QUERY = "SELECT * FROM IBMP_MigrationJobModification";
    protected static final String CIM_POWER_HANDLER_NAME = "CIM_ListenerDestinationCIMXML";
    protected static final String CIM_POWER_INDICATION_EVENT_TYPE = "CIM.Director Agent Events.Power Relocate";
    /**
     * The CIM listener settings below are read by getPortAndProtocol: the file name, the two keys
     * looked up in it, the system property naming its directory, and the defaults used when a key
     * is absent.
     */
    protected static String CIM_LISTENER_CONFIG_FILE = "CIMListener.config";
    protected static String CIM_LISTENER_PORT_KEY = "port";
    protected static String CIM_LISTENER_SECURITY_KEY = "transport";
    protected static String CIM_LISTENER_PROPERTY_DATA_DIRECTORY = "twg.directory.data";
    protected static String CIM_LISTENER_DEFAULT_PORT = "6989";
    protected static String CIM_LISTENER_DEFAULT_PROTOCOL = "HTTP";
    /**
     * CEC_OID is also embedded as literal text in the discovery IDs that inventoryServer builds
     * for a relocation.
     */
    public static final String SOURCE_LPAR_OID = "SOURCE_LPAR_OID";
    public static final String CEC_OID = "CEC_OID";
    public static final String VIOS_OID = "VIOS_OID";

    /**
     * Returns a copyright notice.
     * 
     * @return String
     */
    public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp.\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    /**
     * Subclasses supply the platform-specific host checks, LUN attachment, SSH key exchange and
     * multi-partition checks declared here; of these abstract methods the class itself calls only
     * getFarmType.
     */
    public abstract boolean isHostValid( long lparOid );

    /**
     * Takes two OIDs and a context; the static attachLUNsForValidation further down, which adds a
     * source host OID, is a separate method and cannot implement this one.
     */
    public abstract PartitionDiskGroups attachLUNsForValidation(long sourceLparOid,
                                                                long targetHostOid,
                                                                IActivationContext context)
        throws PowerRelocationManagerException;

    public abstract boolean isHostValid( long lparOid,
                                         long targetHostOid );

    /**
     * The value returned here picks both the add and edit filters and the farm type under which
     * registerAddTask and registerEditTask register their tasks.
     */
    public abstract String getFarmType();

    public abstract void exchangeSshKey( ResourceInstance sourcePMRI,
                                         ResourceInstance targetPMRI )
        throws PowerRelocationManagerException;

    public abstract boolean validateMultipleLparMobilityOnSingleCEC(Long[] partitionOids,
                                                                    long sourceOrTargetHostOid,
                                                                    IActivationContext context)
        throws RelocationDataException;

    /**
     * Checks that every partition in lparsToValidateOids can move from the source host to
     * targetCecRI, returning true only when all checks pass; every failure reaches the caller as
     * RelocationDataException. The ipaddr, userId, password and doExchangeKeys values go unchanged
     * into each migrlpar validate call. With supportMultipleValidation all partitions are
     * validated in one call; otherwise one call per partition runs in array order and stops at the
     * first failure. Target-side LUNs and network LANs are attached before migrlpar runs, and the
     * LUN groups are detached again before the method returns or throws.
     */
    public boolean doValidateLparsOnCec(ResourceInstance sourcePMRI,
                                        ResourceInstance sourceHostRI,
                                        Long[] lparsToValidateOids,
                                        ResourceInstance targetCecRI,
                                        String ipaddr,
                                        String userId,
                                        String password,
                                        boolean doExchangeKeys,
                                        boolean supportMultipleValidation,
                                        IActivationContext context)
        throws RelocationDataException {

        final String methodName = "doValidateLparsOnCec";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASS_NAME, methodName);
        }

        // Create handle and connect to HMC. This is used by validate method.
        SSHAuthHandle auth = null;
        // Records each LUN group attached to the target so detachAttachedLUNs can undo it; it is
        // created before the try so the finally block can reach it even when no auth handle could
        // be obtained.
        List<PartitionDiskGroups> attachedLUNs = new ArrayList<PartitionDiskGroups>();
        try {
            IManageableEndpoint platformMgr = RscUtils.getMepByGuid(sourcePMRI.getResourceReference());
            // The handle is opened on the endpoint of the source platform manager passed in as
            // sourcePMRI; every migrlpar and lssyscfg call below reuses it, and the finally block
            // releases it.
            auth = Utils.getAuthHandle(platformMgr,
                                       Activator.getBundleContext(),
                                       null);
            // Tells the handle whether this platform manager endpoint is an HMC, as
            // MEUtils.isHMCMep reports.
            auth.setHMC(MEUtils.isHMCMep(platformMgr));

            MigrlparCmdCaller caller = new MigrlparCmdCaller(auth);

            // Set timeout value based on a property. If property not set then use default.
            // Set the timeout for migrlpar at the cmdcall layer to 1 minute more than that set for migrlpar.
            int waitTimeMin = Integer.getInteger(MIGRLPAR_TIMEOUT_PROP, MIGRLPAR_TIMEOUT);
            // With the default of 220 minutes, migrlpar gets a 220-minute wait and the
            // command-call layer gets 220 * 60000 + 60000 = 13,260,000 ms, that is 221 minutes, so
            // migrlpar's own limit is reached first.
            caller.setWaitTime(waitTimeMin);
            caller.setTimeoutMS(waitTimeMin * 60000 + 60000);

            // Both MTMS values come from the hosts' SourceTokens property and are converted from
            // type.model.serial to the type-model*serial form passed to migrlpar; formatMtms needs
            // a non-null string.
            String sourceMtms = formatMtms(getMtms(sourceHostRI));
            String targetMtms = formatMtms(getMtms(targetCecRI));

            // Clean lpar of VOPT storage before relocation validation

            try {
                // Clean all SSP LUs mapped to VOPT for source lpars
                Vector<Long> failedVoptLpars = VirtualOptical.cleanAllVIOSforLpars(lparsToValidateOids, true, true, auth);

                // A non-empty result counts as failure: the first listed partition that still
                // resolves to an endpoint aborts validation with message 672E naming it, and
                // listed OIDs with no endpoint are passed over.
                if (!failedVoptLpars.isEmpty()) {
                    // We have some SSP LUs that we were not able to clean
                    for (Long failedVoptLpar : failedVoptLpars) {
                        IManageableEndpoint failedLparMEP = Toolkits.getManageableEndpointByOid(failedVoptLpar);
                        if (failedLparMEP != null) {

                            String errorMsg = "Error removing the virtual optical drives prior to relocation";
                            String errorMessage =
                                Toolkits.loadMessage("672E",
                                                     new String[] { MEUtils.getMEName(failedLparMEP), errorMsg },
                                                     "Virtual Server {0} is not compatible for relocation. {1}");

                            if (logger.isLoggable(Level.WARNING)) {
                                logger.logp(Level.WARNING , CLASS_NAME , methodName , errorMessage);
                            }

                            logger.exiting(CLASS_NAME , methodName);

                            throw new RelocationDataException(errorMessage , this.getClass().getName() , (short) 2);
                        }
                    }
                }

            } catch (Exception e) {
                // Cleanup failures end validation here, before any storage has been attached, so
                // attachedLUNs is still empty and the finally block has nothing to detach.
                String errorMsg = "Error while removing a virtual optical drive prior to relocation: " + e.getLocalizedMessage();
                if (logger.isLoggable(Level.WARNING)) {
                    logger.logp(Level.WARNING , CLASS_NAME , methodName , errorMsg);
                }
                logger.exiting(CLASS_NAME , methodName);

                throw new RelocationDataException(errorMsg , this.getClass().getName() , (short) 2);
            }

            // Holds only the most recently fetched LUN group; each group is also appended to
            // attachedLUNs, and only that list is used for cleanup.
            PartitionDiskGroups allLUNs = null;

            if (logger.isLoggable(Level.FINEST)) {
                logger.finest("multiple partition validation support state: " + supportMultipleValidation);
            }

            // Both branches attach storage the same way; they differ in whether migrlpar validates
            // all partitions in one call and in when the suspended check runs relative to
            // validation.
            if (supportMultipleValidation) {

                // Separate VSCSI LPARs from NPIV ones
                ArrayList<Long> vscsiLpars = new ArrayList<Long>();
                ResourceInstance sourceLparRI = null;

                // NPIV partitions each get their own LUN group, attached with the partition's
                // resource instance, while VSCSI partitions are gathered and attached as one group
                // with a null partition instance. For OIDs A (NPIV), B and C, one group is
                // attached for A and one shared group for B and C.
                for (long sourceLpar : lparsToValidateOids) {
                    if (NPIVStorageResourceUtils.isLparUsingNPIV(sourceLpar)) {
                        sourceLparRI = RscUtils.getServerResourceByOID(sourceLpar);
                        allLUNs = getAllLUNsForPartition(new Long[] { sourceLpar }, context);
                        attachLUNsToHost(allLUNs, targetCecRI, sourceLparRI, context);
                        attachedLUNs.add(allLUNs);
                    } else {
                        vscsiLpars.add(sourceLpar);
                    }
                }

                // Skipped when every partition uses NPIV, so no empty group is fetched or
                // attached.
                if (!vscsiLpars.isEmpty()) {
                    Long[] vscsiArray = new Long[vscsiLpars.size()];
                    allLUNs = getAllLUNsForPartition(vscsiLpars.toArray(vscsiArray), context);
                    attachLUNsToHost(allLUNs, targetCecRI, null, context);
                    attachedLUNs.add(allLUNs);
                }

                // Network LANs are attached for every partition, NPIV or VSCSI, using the target
                // host's internal ID.
                for (long sourceLpar : lparsToValidateOids) {
                    attachNetworkLansToHost(sourceLpar, targetCecRI.getResourceReference().getInternalId(), context);
                }

                // At least one of the partitions is suspended - need to throw an exception here since validating
                // suspended partitions is not supported.
                boolean isSuspended = false; // must determine if any VS is suspended. If so, validation is in error.
                // -1 is only a placeholder: it is replaced by the OID of the last suspended
                // partition found and is read only when isSuspended is true.
                Long suspendedLparOID = new Long(-1);

                // Validate the VirtualServers together.
                long[] lpars = new long[lparsToValidateOids.length];
                // One pass builds the migrlpar ID list and runs the suspended check for every
                // partition, so a suspended partition is refused before migrlpar is called at all.
                for (int i = 0; i < lparsToValidateOids.length; i++) {

                    // Get the lpar ID from the key.
                    String sysName = getLparKeyName(lparsToValidateOids[i]);

                    // The key has the form VMID*type-model*serial, so the text before the first
                    // '*' is the partition ID: key 5*T-M*S gives index 1 and ID 5. Each partition
                    // must therefore have a complete key containing '*'.
                    int index = sysName.indexOf('*');
                    lpars[i] = Integer.parseInt(sysName.substring(0, index));
                    if (isTheLparSuspended(lparsToValidateOids[i], auth)) {
                        isSuspended = true;
                        suspendedLparOID = lparsToValidateOids[i];
                    }
                }

                // When several partitions are suspended, only the last one found is named in
                // message 685E.
                if (isSuspended) {
                    String suspendedVSname = MEUtils.getMEName(MEUtils.getTargetMEP(suspendedLparOID));
                    final String errorMessage =
                        Toolkits.loadMessage("685E",
                                                     new String[] { suspendedVSname },
                                                     "Virtual Server " + suspendedVSname + " is not compatible for relocation because it is suspended.");
                    if (null != context) {
                        context.logMessage(errorMessage , 150);
                    }
                    if (logger.isLoggable(Level.WARNING)) {
                        logger.exiting(CLASS_NAME , methodName , errorMessage);
                    }
                    throw new RelocationDataException(errorMessage , this.getClass().getName() , (short) 2);
                }

                // A single migrlpar validate call covers all partition IDs; the returned list is
                // used only to build the error text.
                List errorMsg =
                    caller.validate(sourceMtms , targetMtms , lpars , ipaddr , userId , password , doExchangeKeys);

                // Storage is detached before the exit value is checked so it is released on both
                // outcomes; the list is then empty, so the detach in finally does nothing more.
                detachAttachedLUNs(attachedLUNs , targetCecRI);

                // See if there were any errors for any virtual servers, and if so, throw an exceptions.

                // Get the exit value.
                if (0 != caller.getExitValue()) {
                    String errorMessage =
                        Toolkits.loadMessage("672E" ,
                                             new String[] { "a" , errorMsg.toString() } ,
                                             "Virtual Server {0} is not compatible for relocation. {1}");
                    if (logger.isLoggable(Level.WARNING)) {
                        logger.logp(Level.WARNING , CLASS_NAME , methodName , errorMessage);
                    }
                    logger.exiting(CLASS_NAME , methodName);
                    throw new RelocationDataException(errorMessage , this.getClass().getName() , (short) 2);

                }
            } else {

                // Separate VSCSI LPARs from NPIV ones
                ArrayList<Long> vscsiLpars = new ArrayList<Long>();
                // Groups LUNs exactly as the multiple-validation branch does, one group per NPIV
                // partition and one shared group for all VSCSI partitions.
                for (long sourceLpar : lparsToValidateOids) {
                    if (NPIVStorageResourceUtils.isLparUsingNPIV(sourceLpar)) {
                        ResourceInstance sourceLparRI = RscUtils.getServerResourceByOID(sourceLpar);
                        allLUNs = getAllLUNsForPartition(new Long[] { sourceLpar }, context);
                        attachLUNsToHost(allLUNs, targetCecRI, sourceLparRI, context);
                        attachedLUNs.add(allLUNs);
                    } else {
                        vscsiLpars.add(sourceLpar);
                    }
                }

                if (!vscsiLpars.isEmpty()) {
                    Long[] vscsiArray = new Long[vscsiLpars.size()];
                    allLUNs = getAllLUNsForPartition(vscsiLpars.toArray(vscsiArray), context);
                    attachLUNsToHost(allLUNs, targetCecRI, null, context);
                    attachedLUNs.add(allLUNs);
                }

                // Validate one VirtualServer at a time.
                long[] lpars = new long[lparsToValidateOids.length];
                for (int i = 0; i < lparsToValidateOids.length; i++) {

                    // Get the lpar ID from the key.
                    String sysName = getLparKeyName(lparsToValidateOids[i]);

                    int index = sysName.indexOf('*');
                    lpars[i] = Integer.parseInt(sysName.substring(0, index));
                }

                // Each partition is checked for suspension and then validated alone, in array
                // order; the first suspended or failing partition stops the loop, so partitions
                // after it are not validated.
                for (Long lpar : lparsToValidateOids) {
                    // Get the sys name from the key.
                    String sysName = getLparKeyName(lpar);

                    int index = sysName.indexOf('*');
                    int lpar_id = Integer.parseInt(sysName.substring(0, index));

                    // At least one of the partitions is suspended - need to throw an exception here since validating
                    // suspended partitions is not supported.
                    boolean isSuspended = isTheLparSuspended(lpar, auth);
                    if (isSuspended) {
                        final long suspendedLparOID = lpar;
                        String suspendedVSname = MEUtils.getMEName(MEUtils.getTargetMEP(suspendedLparOID));
                        final String errorMessage =
                            Toolkits.loadMessage("685E",
                                                 new String[] { suspendedVSname } ,
                                                 "Virtual Server " + suspendedVSname + " is not compatible for relocation because it is suspended.");
                        if (null != context) {
                            context.logMessage(errorMessage , 150);
                        }
                        if (logger.isLoggable(Level.WARNING)) {
                            logger.exiting(CLASS_NAME , methodName , errorMessage);
                        }
                        throw new RelocationDataException(errorMessage , this.getClass().getName() , (short) 2);
                    }

                    // Validates only this partition's ID, with the same credentials and
                    // key-exchange flag as every other call in the loop.
                    List errorMsg =
                        caller.validate(sourceMtms , targetMtms , new long[] { lpar_id } , ipaddr , userId , password , doExchangeKeys);

                    if (0 != caller.getExitValue()) {
                        // On failure storage is released before the exception is built; the
                        // message names the partition by its full key, such as 5*T-M*S, followed
                        // by migrlpar's error list.
                        detachAttachedLUNs(attachedLUNs , targetCecRI);

                        String errorMessage =
                            Toolkits.loadMessage("672E" , new String[] { sysName , errorMsg.toString() } ,
                                                 "Virtual Server {0} is not compatible for relocation. {1}");

                        if (logger.isLoggable(Level.WARNING)) {
                            logger.logp(Level.WARNING , CLASS_NAME , methodName , errorMessage);
                        }

                        logger.exiting(CLASS_NAME , methodName);

                        throw new RelocationDataException(errorMessage , this.getClass().getName() , (short) 2);
                    }
                }

                // Reached only when every partition passed; all attached groups are released at
                // once.
                detachAttachedLUNs(attachedLUNs , targetCecRI);
            }

            // We have done all the basic checks, now do a logical network to logical network checks, so that we catch
            // virtual switches, server and client side mapping details.
            List<String> msgs = validateLogicalNetworksForLpars(lparsToValidateOids , targetCecRI);
            // Any message from the logical-network check fails the whole validation; each message
            // is followed by Constants.NEWLINE, so messages M1 and M2 give M1, newline, M2,
            // newline.
            if ((msgs != null) && (msgs.size() > 0)) {
                StringBuffer msgsStr = new StringBuffer();
                for (String s : msgs) {
                    msgsStr.append(s);
                    msgsStr.append(Constants.NEWLINE);
                }
                throw new RelocationDataException(msgsStr.toString() , this.getClass().getName() , (short) 2);
            }

        } catch (VSMException e) {
            // The three checked exception types are each logged with their stack trace and
            // rethrown as RelocationDataException carrying only the localized message; the finally
            // block still runs afterwards.
            logger.logp(Level.SEVERE , CLASS_NAME , methodName , "Exception occurred" , e);
            throw new RelocationDataException(e.getLocalizedMessage() , this.getClass().getName() , (short) 2);

        } catch (CommandCallException e) {
            logger.logp(Level.SEVERE , CLASS_NAME , methodName , "Exception occurred" , e);
            throw new RelocationDataException(e.getLocalizedMessage() , this.getClass().getName() , (short) 2);

        } catch (PowerRelocationManagerException e) {
            logger.logp(Level.SEVERE , CLASS_NAME , methodName , "Exception occurred" , e);
            throw new RelocationDataException(e.getLocalizedMessage() , this.getClass().getName() , (short) 2);

        } finally {
            // Storage still attached for validation is detached, and the SSH connection is
            // released on every exit, including each RelocationDataException thrown above.
            detachAttachedLUNs(attachedLUNs , targetCecRI);
            // auth is still null when getAuthHandle failed, so only a handle that was actually
            // opened is released.
            if (auth != null) {
                Utils.releaseConnection(auth);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASS_NAME , methodName);
        }
        return true;
    }

    /**
     * Detaches every group in order, logging a failing group and continuing so one failure does
     * not leave later groups attached. Clearing the list afterwards makes a repeat call a no-op,
     * which lets doValidateLparsOnCec call this on its normal path and again in finally without
     * detaching twice.
     */
    private void detachAttachedLUNs(List<PartitionDiskGroups> attachedLUNs,
                                    ResourceInstance hostRI) {
        for (PartitionDiskGroups group : attachedLUNs) {
            try {
                detachLUNsFromHost(group , hostRI);
            } catch (Exception e) {
                logger.logp(Level.SEVERE , CLASS_NAME , "detachAttachedLUNs" , "Exception occurred" , e);
            }
        }
        attachedLUNs.clear();
    }

    /**
     * This method is to check if the input CEC is a real CEC.
     * 
     * @param cecGuid
     *            The guid for a CEC MEP.
     * @return True if the server is a CEC.
     */
    public static boolean isCec(String cecGuid) {
        final String methodName = "isCec(String)";
        logger.entering(CLASS_NAME , methodName , cecGuid);

        ResourceInstance ri = null;
        try {
            // Looks up the resource of type Server with this GUID in the resource cache; a caching
            // failure is logged and handled like a missing resource, so the method returns false.
            ResourceReference reference = new ResourceReference(null ,
                                                                cecGuid ,
                                                                "Server");

            ri = Services.getRCS().getResource(reference);

        } catch (ResourceCachingException e) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.logp(Level.SEVERE ,
                            CLASS_NAME ,
                            "isCEC" ,
                            e.toString());
            }
        }

        if (ri == null) {
            logger.logp(Level.FINEST ,
                        CLASS_NAME ,
                        methodName ,
                        "No resource instance related to the MEP.");
            logger.exiting(CLASS_NAME , "isCEC");

            return false;
        }

        logger.exiting(CLASS_NAME , methodName);
        // A found resource is judged only by its Virtual property, through the ResourceInstance
        // overload.
        return isCec(ri);
    }

    /**
     * 
     * @param instance
     * @return boolean
     */
    private static boolean isCec(ResourceInstance instance) {
        final String methodName = "isCec(ResourceInstance)";
        logger.entering(CLASS_NAME , methodName , instance);

        // A resource is a CEC only when its Virtual property is present and false; a missing
        // Virtual property gives false, and so does Virtual true.
        boolean cec = false;
        Property property = instance.getProperty(PROPID_VIRTUAL);
        if (property != null) {
            Boolean virtual = (Boolean) property.getValueObject();
            if (!virtual) {
                cec = true;
            }
        } else {
            logger.logp(Level.FINEST ,
                        CLASS_NAME ,
                        methodName ,
                        "No \"Virtual\" property in the MEP");
        }
        logger.exiting(CLASS_NAME , methodName);
        return cec;
    }

    /**
     * @param endpoint
     * @return
     */
    protected static boolean isAvailable(IManageableEndpoint endpoint) {
        final String methodName = "isAvailable(IManageableEndpoint)";
        logger.entering(CLASS_NAME , methodName);

        // CommunicationState is read as an Integer and AccessState as a string; either may be
        // absent.
        Property property = endpoint.getProperty("CommunicationState" , Locale.getDefault());
        Integer status = null;
        if (property != null) {
            status = (Integer) property.getValueObject();
        }

        property = endpoint.getProperty("AccessState" , Locale.getDefault());
        String locked = null;
        if (property != null) {
            locked = property.getValue();
        }

        boolean avaiable = false;
        // Available only when CommunicationState equals 2 and AccessState is exactly Unlocked; a
        // missing property on either side gives false.
        if ((status != null) && (status.intValue() == 2) && (locked != null) && locked.equals("Unlocked")) {
            avaiable = true;
        }

        logger.exiting(CLASS_NAME , methodName , "returning " + avaiable);
        return avaiable;
    }

    /**
     * @param accessInfo
     * @return ip
     */
    protected static String getIpByAccessInfo(String accessInfo) {
        final String methodName = "getIp(String)";
        logger.entering(CLASS_NAME , methodName , accessInfo);

        // A null access info returns null at once.
        if (accessInfo == null) {
            return null;
        }

        final String head = "//";
        String ip = null;
        int beginIndex = accessInfo.indexOf(head);
        int endIndex = accessInfo.lastIndexOf(':');
        if (beginIndex < endIndex) {
            ip = accessInfo.substring(beginIndex + head.length() , endIndex);
        }

        logger.exiting(CLASS_NAME , methodName);
        return ip;
    }

    /**
     * @param saps
     * @return
     */
    private static ResourceInstance filterSsh(ResourceInstance[] saps) {
        final String methodName = "filterSsh(ResourceInstance[])";
        logger.entering(CLASS_NAME , methodName , saps);

        ResourceInstance sshSap = null;
        // Returns the first access point whose AccessType is exactly SSH, in the order given, or
        // null when there is none; saps must not be null.
        for (ResourceInstance sap : saps) {
            String accessType =
                Toolkits.getPropertyValue(sap , "AccessType");

            if ("SSH".equals(accessType)) {
                sshSap = sap;
                break;
            }
        }

        logger.exiting(CLASS_NAME , methodName);
        return sshSap;
    }

    private static ResourceInstance filterSshAndIp(ResourceInstance[] saps,
                                                   String ipAddress) {
        final String methodName =
            "filterSshAndIp(ResourceInstance[], ipAddress)";
        logger.entering(CLASS_NAME , methodName , saps);

        ResourceInstance sshSap = null;
        ArrayList<ResourceInstance> sshSaps =
            new ArrayList<ResourceInstance>();
        // Every SSH access point is collected before any is chosen, because the number found
        // decides the rule below.
        for (ResourceInstance sap : saps) {
            String accessType =
                Toolkits.getPropertyValue(sap , "AccessType");

            if ("SSH".equals(accessType)) {
                sshSaps.add(sap);
            }
        }

        // Now we have all the SSH access points.
        if (!sshSaps.isEmpty()) {

            // With exactly one SSH access point it is returned without comparing addresses. With
            // several, the first whose IPAddress property equals ipAddress ignoring case wins,
            // points without IPAddress are skipped, and null is returned when none matches;
            // ipAddress must then be non-null, or equalsIgnoreCase throws.
            if (sshSaps.size() != 1) {
                ResourceInstance tempSap = null;
                logger.log(Level.FINEST ,
                           "More than 1 ssh rsap for ipAddress = " + ipAddress + " number of ssh rsaps are: " + sshSaps.size());
                for (int i = 0; i < sshSaps.size(); i++) {
                    tempSap = sshSaps.get(i);
                    String riIpAddress = Toolkits.getPropertyValue(tempSap , PROP_IPADDRESS);

                    if (null != riIpAddress) {
                        if (ipAddress.equalsIgnoreCase(riIpAddress)) {
                            sshSap = tempSap;
                            break;
                        }
                    }
                }
            } else {
                sshSap = sshSaps.get(0);
            }
        }

        logger.exiting(CLASS_NAME , methodName);
        return sshSap;
    }

    /**
     * @param guid
     * @return
     */
    public static String getSshAccessInfo(String guid) {
        final String methodName = "getSshAccessInfo(String)";
        logger.entering(CLASS_NAME , methodName , guid);

        ResourceInstance[] saps = null;
        // A null guid returns null without touching the cache; otherwise the access points are
        // found through the accessedVia relationship from the System resource with this GUID.
        if (guid != null) {
            try {
                ResourceReference reference =
                    new ResourceReference(null , guid , "System");

                saps =
                    Services.getRCS().getRelatedResources(reference ,
                                                          "accessedVia" ,
                                                          RESOURCE_TYPE_REMOTE_SERVICE_ACCESS_POINT);

                if (logger.isLoggable(Level.FINEST)) {
                    for (ResourceInstance sap : saps) {
                        logger.logp(Level.FINEST ,
                                    CLASS_NAME ,
                                    methodName ,
                                    Toolkits.getPropertyValue(sap ,
                                                              "OID"));
                    }
                }
            } catch (ResourceCachingException e) {
                if (logger.isLoggable(Level.SEVERE)) {
                    logger.logp(Level.SEVERE , CLASS_NAME , "getSSHAccessInfo" , e.toString());
                }
            }

            // The first SSH access point's AccessInfo string is returned; null means no SSH access
            // point is linked to this system.
            ResourceInstance sshSap = filterSsh(saps);
            if (sshSap == null) {
                logger.logp(Level.SEVERE ,
                            CLASS_NAME ,
                            methodName ,
                            "SSH SAP do not attach to this HMC!");
                logger.exiting(CLASS_NAME , methodName);
                return null;
            }

            logger.logp(Level.SEVERE ,
                        CLASS_NAME ,
                        methodName ,
                        sshSap.toString());

            String accessInfo =
                Toolkits.getPropertyValue(sshSap , "AccessInfo");
            
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST ,
                            CLASS_NAME ,
                            methodName ,
                            "Access info is " + accessInfo);
            }
            logger.exiting(CLASS_NAME , methodName);
            return accessInfo;
        } else {
            logger.exiting(CLASS_NAME , methodName);
            return null;
        }
    }

    /**
     * @param guid
     * @param ipAddress
     * @return
     */
    public static String getSshAccessInfo(String guid,
                                          String ipAddress) {
        final String methodName = "getSshAccessInfo(String, String)";
        logger.entering(CLASS_NAME , methodName , guid);

        ResourceInstance[] saps = null;
        // Same lookup as the one-argument form, but when several SSH access points are linked, the
        // one whose IPAddress matches ipAddress is chosen instead of simply the first.
        if (guid != null) {
            try {
                ResourceReference reference =
                    new ResourceReference(null , guid , "System");

                saps =
                    Services.getRCS().getRelatedResources(reference ,
                                                          "accessedVia" ,
                                                          RESOURCE_TYPE_REMOTE_SERVICE_ACCESS_POINT);

                if (logger.isLoggable(Level.FINEST)) {
                    for (ResourceInstance sap : saps) {
                        logger.logp(Level.FINEST ,
                                    CLASS_NAME ,
                                    methodName ,
                                    Toolkits.getPropertyValue(sap ,
                                                              "OID"));
                    }
                }
            } catch (ResourceCachingException e) {
                if (logger.isLoggable(Level.SEVERE)) {
                    logger.logp(Level.SEVERE ,
                                CLASS_NAME ,
                                "getSSHAccessInfo" ,
                                e.toString());
                }
            }

            ResourceInstance sshSap = filterSshAndIp(saps , ipAddress);
            if (sshSap == null) {
                logger.logp(Level.SEVERE ,
                            CLASS_NAME ,
                            methodName ,
                            "SSH SAP do not attach to this HMC!");
                logger.exiting(CLASS_NAME , methodName);
                return null;
            }

            logger.logp(Level.SEVERE ,
                        CLASS_NAME ,
                        methodName ,
                        sshSap.toString());

            String accessInfo =
                Toolkits.getPropertyValue(sshSap , "AccessInfo");
            
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST ,
                            CLASS_NAME ,
                            methodName ,
                            "Access info is " + accessInfo);
            }

            logger.exiting(CLASS_NAME , methodName);
            return accessInfo;
        } else {
            logger.exiting(CLASS_NAME , methodName);
            return null;
        }
    }

    /**
     * @param ivmOID
     * @return
     */
    public static String getIvmCimAccessInfo(long ivmOID) {
        final String methodName = "getIvmCimAccessInfo(String)";
        logger.entering(CLASS_NAME , methodName , ivmOID);

        ResourceInstance[] saps = null;
        IManageableEndpoint ivmMEP =
            Toolkits.getManageableEndpointByOid(ivmOID);

        // An OID that does not resolve to an endpoint returns null without querying the cache.
        if (ivmMEP != null) {
            try {
                ResourceReference reference =
                    new ResourceReference(null ,
                                          ivmMEP.getGUID() ,
                                          "System");

                saps =
                    Services.getRCS().getRelatedResources(reference ,
                                                          "accessedVia" ,
                                                          RESOURCE_TYPE_REMOTE_SERVICE_ACCESS_POINT);

                if (logger.isLoggable(Level.FINEST)) {
                    for (ResourceInstance sap : saps) {
                        logger.logp(Level.FINEST ,
                                    CLASS_NAME ,
                                    methodName ,
                                    Toolkits.getPropertyValue(sap ,
                                                              "OID"));
                    }
                }
            } catch (ResourceCachingException e) {
                if (logger.isLoggable(Level.SEVERE)) {
                    logger.logp(Level.SEVERE ,
                                CLASS_NAME ,
                                methodName ,
                                e.toString());
                }
            }

            if (saps != null) {

                // Only CIM access points whose AccessInfo ends in /ivm or /ivm/ qualify; the first
                // one in cache order is returned, and null means none matched or the lookup
                // failed.
                for (ResourceInstance sap : saps) {
                    String accessType =
                        Toolkits.getPropertyValue(sap , "AccessType");

                    if ("CIM".equals(accessType)) {
                        String accessInfo =
                            Toolkits.getPropertyValue(sap ,
                                                      "AccessInfo");

                        if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST ,
                                        CLASS_NAME ,
                                        methodName ,
                                        "Access info is " +
                                        accessInfo);
                        }
                        if ((accessInfo != null) &&
                            (accessInfo.endsWith("/ivm") ||
                             accessInfo.endsWith("/ivm/"))) {
                            logger.exiting(CLASS_NAME ,
                                           methodName ,
                                           accessInfo);
                            return accessInfo;
                        }
                    }
                }

                logger.exiting(CLASS_NAME , methodName , "null");
                return null;
            }
        }

        logger.exiting(CLASS_NAME , methodName);
        return null;
    }

    /**
     * @param accessInfo
     * @return
     */
    public static String getUsername(String accessInfo) {
        final String methodName = "getUsername(String)";
        logger.entering(CLASS_NAME , methodName , accessInfo);

        IRemoteSessionService remoteSessionService =
            Services.getRemSessionService();
        String userName = null;
        if (remoteSessionService == null) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST ,
                            CLASS_NAME ,
                            methodName ,
                            "Can not get RemoteSessionService, the user name is " +
                            userName);
            }
        } else {
            // Returns null both when the remote session service is unavailable and when the lookup
            // throws; the cause is only logged.
            try {
                userName = remoteSessionService.getUsername(accessInfo);
            } catch (Exception e) {
                logger.logp(Level.SEVERE ,
                            CLASS_NAME ,
                            methodName ,
                            e.toString());
            }
        }

        logger.exiting(CLASS_NAME , methodName);
        return userName;
    }

    /**
     * @param accessInfo
     * @return
     */
    public static char[] getPassword(String accessInfo) {
        final String methodName = "getPassword(String)";
        logger.entering(CLASS_NAME , methodName , accessInfo);

        IRemoteSessionService remoteSessionService =
            Services.getRemSessionService();
        char[] passWord = null;
        if (remoteSessionService == null) {
            logger.logp(Level.SEVERE ,
                        CLASS_NAME ,
                        "Can not get RemoteSessionService!" ,
                        "");
        } else {
            // Returns null when the service is unavailable or the lookup throws; the char array
            // comes straight from the remote session service.
            try {
                passWord = remoteSessionService.getPassword(accessInfo);
            } catch (Exception e) {
                logger.logp(Level.SEVERE ,
                            CLASS_NAME ,
                            methodName ,
                            e.toString());
            }
        }

        logger.exiting(CLASS_NAME , methodName);
        return passWord;
    }

    /**
     * @param source
     * @param target
     * @return
     */
    protected static boolean isSshKeyExchanged(String source,
                                               String target)
        throws PowerRelocationManagerException {
        final String methodName = "isSshKeyExchanged(String,String)";

        logger.entering(CLASS_NAME , methodName , new Object[] { source , target });

        IRemoteSession remoteSession = null;
        IRemoteSessionService remoteSessionService =
            Services.getRemSessionService();

        String targetIp = null;
        ProgramOutput result = null;
        boolean flag = false;
        // Every failure path ends in PowerRelocationManagerException with message 661E and the
        // UNKNOWN_ERROR_DURING_SSH default: a missing service, a failed or null session, or an
        // error while running the test. The cause appears only in the log.
        if (remoteSessionService == null) {
            logger.logp(Level.SEVERE ,
                        CLASS_NAME ,
                        methodName ,
                        "Can not get RemoteSessionService!");
            logger.exiting(CLASS_NAME , methodName);
            throw new PowerRelocationManagerException(Toolkits.loadMessage(ERROR_661 ,
                                                                           null ,
                                                                           UNKNOWN_ERROR_DURING_SSH));
        }

        try {
            try {
                // source is an access info string, used here to open a session on the source
                // manager.
                remoteSession = remoteSessionService.getSession(source);
            } catch (Exception e) {
                logger.logp(Level.SEVERE ,
                            CLASS_NAME ,
                            methodName ,
                            "cannot get valid remote session" ,
                            e);
                throw new PowerRelocationManagerException(Toolkits.loadMessage(ERROR_661 ,
                                                                               null ,
                                                                               UNKNOWN_ERROR_DURING_SSH));
            }
            if (remoteSession == null) {
                logger.logp(Level.FINEST ,
                            CLASS_NAME ,
                            methodName ,
                            "cannot get valid remote session");
                throw new PowerRelocationManagerException(Toolkits.loadMessage(ERROR_661 ,
                                                                               null ,
                                                                               UNKNOWN_ERROR_DURING_SSH));

            } else {
                // Runs mkauthkeys --test on the source manager against the IP parsed from the
                // target access info; return code 0 gives true and any other code gives false,
                // without an exception.
                targetIp = getIpByAccessInfo(target);
                result =
                    remoteSession.run("mkauthkeys --test --ip " +
                                      targetIp);
                flag = result.getReturnCode() == 0;
                // The session is ended here on the normal path, and in the catch block below when
                // anything in the try fails.
                remoteSession.endSession();
                logger.logp(Level.FINEST ,
                            CLASS_NAME ,
                            methodName ,
                            "result = " + result.getStdout());
                logger.logp(Level.FINEST ,
                            CLASS_NAME ,
                            methodName ,
                            "return code " + flag);
            }
        } catch (Exception e) {
            // Exceptions thrown inside the try, including the two PowerRelocationManagerExceptions
            // above, land here; the session is ended if one was opened, and a new 661E exception
            // replaces the original.
            if (null != remoteSession) {
                remoteSession.endSession();
            } else {
                logger.logp(Level.FINE ,
                            CLASS_NAME ,
                            methodName ,
                            "remoteSession is null, while processing exception " +
                            e);
            }
            logger.exiting(CLASS_NAME ,
                           methodName ,
                           "Encountered exception: " + e);
            throw new PowerRelocationManagerException(Toolkits.loadMessage(ERROR_661 ,
                                                                           null ,
                                                                           UNKNOWN_ERROR_DURING_SSH));

        }

        logger.exiting(CLASS_NAME , methodName);
        return flag;
    }

    /**
     * This method is to get the key of a lpar.
     * 
     * @param oid
     * @return String
     */
    public static String getLparKeyName(long oid) {
        final String methodName = "getLparKeyName(long)";
        logger.entering(CLASS_NAME , methodName);

        String keyName = null;
        String sourceTokens = null;
        String vmId = null;
        String machineType = null;
        String model = null;
        String serialNumber = null;
        ResourceInstance resourceInstance = null;

        try {
            resourceInstance =
                Toolkits.getResourceInstanceByOid(oid ,
                                                  "System");

            vmId = Toolkits.getPropertyValue(resourceInstance , PROPID_VMID);

            machineType =
                Toolkits.getPropertyValue(resourceInstance , "MachineType");

            model = Toolkits.getPropertyValue(resourceInstance , "Model");

            serialNumber =
                Toolkits.getPropertyValue(resourceInstance , "SerialNumber");

            // All four properties must be present, or null is returned; any exception from the
            // lookup is also logged and gives null. With VMID 5, machine type T, model M and
            // serial S the key is 5*T-M*S, which callers split at the first '*' to get the
            // partition ID.
            if ((vmId == null) || (machineType == null) || (model == null) ||
                (serialNumber == null)) {
                if (logger.isLoggable(Level.WARNING)) {
                    logger.logp(Level.WARNING ,
                                CLASS_NAME ,
                                methodName ,
                                "Cannot find enough info." + " " +
                                PROPID_VMID + ":" + vmId + " " +
                                "MachineType" + ":" +
                                machineType + " " + "Model" +
                                ":" + model + " " +
                                "SerialNumber" + ":" +
                                serialNumber);
                }
                return null;
            }

            // Key format: VMID*type-model*serial
            keyName =
                    vmId + "*" + machineType + "-" + model +
                    "*" + serialNumber;

            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST , CLASS_NAME , methodName , keyName);
            }

        } catch (Exception e) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.logp(Level.SEVERE , CLASS_NAME , methodName , e.toString());
            }
        }

        logger.exiting(CLASS_NAME , methodName);
        return keyName;
    }

    /**
     * This method is for only for VM relocate validation on POWER platform.
     * Throws an exception if the validation fails.
     * 
     * @param sourceLparOid
     *            source LPAR.
     * @param sourceHostOid
     *            source Host.
     * @param targetHostOid
     *            target Host.
     * @exception VSMException
     *                , CommandCallException
     */
    public static void relocateValidationByCLI(long sourceLparOid,
                                               long sourceHostOid,
                                               long targetHostOid,
                                               IActivationContext context)
        throws VSMException, CommandCallException,
               PowerRelocationManagerException {
        final String methodName = "relocateValidationByCLI(long, long, long)";
        String parameters =
            " sourceLparOid = " + sourceLparOid + " sourceHostOid = " +
            sourceHostOid + " targetHostOid = " + targetHostOid;

        logger.entering(CLASS_NAME , methodName , parameters);

        // All five endpoints are resolved up front; the SSH handle below is opened on the source
        // host's platform manager.
        IManageableEndpoint sourceLparMep = MEUtils.getTargetMEP(sourceLparOid);
        IManageableEndpoint sourceHostMep = MEUtils.getTargetMEP(sourceHostOid);
        IManageableEndpoint targetHostMep = MEUtils.getTargetMEP(targetHostOid);
        IManageableEndpoint sourcePMMep =
            MEUtils.getPlatformManagerMEP(sourceHostMep);
        IManageableEndpoint targetPMMep =
            MEUtils.getPlatformManagerMEP(targetHostMep);
        int rc = 0;

        // Create handle and connect to HMC. This is used by validate method.
        SSHAuthHandle auth = null;
        try {
            auth = Utils.getAuthHandle(sourcePMMep , Activator.getBundleContext() , null);
            auth.setHMC(MEUtils.isHMCMep(sourcePMMep));

            MigrlparCmdCaller caller = new MigrlparCmdCaller(auth);
            // Set timeout value based on a property. If property not set then use default.
            // Set the timeout for migrlpar at the cmdcall layer to 1 minute more than that set for migrlpar.
            int waitTimeMin = Integer.getInteger(MIGRLPAR_TIMEOUT_PROP , MIGRLPAR_TIMEOUT);
            caller.setWaitTime(waitTimeMin);
            // Same timeout rule as in doValidateLparsOnCec: 220 minutes by default, with
            // 13,260,000 ms at the command-call layer.
            caller.setTimeoutMS(waitTimeMin * 60000 + 60000);

            String sourceMtms = formatMtms(MEUtils.getMTMS(sourceHostMep));
            String targetMtms = formatMtms(MEUtils.getMTMS(targetHostMep));

            String sourceLparName =
                MEUtils.getMEPropertyString(sourceLparMep , "Name");
            parameters += (" sourceLparName = " + sourceLparName);
            // The VMID property is the migrlpar partition ID; a non-numeric VMID throws
            // NumberFormatException before migrlpar runs, and the finally block still releases the
            // handle.
            long sourceLparId =
                Long.parseLong(MEUtils.getMEPropertyString(sourceLparMep ,
                                                           "VMID"));
            parameters += (" sourceLparId = " + sourceLparId);

            String ipaddr = null;
            String userId = null;
            String password = null;
            boolean doExchangeKeys = false;

            // Remote credentials are needed only when the source and target hosts have different
            // platform managers, compared by object ID; when one manager serves both, ipaddr,
            // userId and password stay null and no key exchange is requested.
            if (sourcePMMep.getObjectID() != targetPMMep.getObjectID()) {

                String accessinfo =
                    getSshAccessInfo(MEUtils.getMEPropertyString(targetPMMep ,
                                                                 "GUID"));
                // The target manager's IP is taken from its SSH access info, and the user and
                // password are fetched from the remote session service for that same access info
                // string.
                ipaddr = getIpByAccessInfo(accessinfo);

                IRemoteSessionService remoteSessionService =
                    Services.getRemSessionService();
                userId = remoteSessionService.getUsername(accessinfo);
                password = new String(getPassword(accessinfo));

                doExchangeKeys = true;
            }

            // At least one of the partitions is suspended - need to throw an exception here since validating
            // suspended partitions is not supported.
            boolean isSuspended = isTheLparSuspended(sourceLparMep , auth);
            // A suspended partition is refused before migrlpar runs; the message is also logged to
            // the activation context when one is given.
            if (isSuspended) {
                final String errorMessage =
                    Toolkits.loadMessage("685E",
                                                 new String[] { sourceLparName },
                                                 "Virtual Server " + sourceLparName + " is not compatible for relocation because it is suspended.");
                if (null != context) {
                    context.logMessage(errorMessage , 150);
                }
                if (logger.isLoggable(Level.WARNING)) {
                    logger.exiting(CLASS_NAME , methodName , errorMessage);
                }
                throw new PowerRelocationManagerException(errorMessage);
            }

            if (logger.isLoggable(Level.FINEST)) {
                String moreParameters =
                    " sourceMtms = " + sourceMtms + " targetMtms = " + targetMtms + " ipaddr = " + ipaddr + " userId = " + userId + " doExchangeKeys = " + doExchangeKeys + " isSuspended = " + isSuspended;

                logger.logp(Level.FINEST , CLASS_NAME , methodName , "About to call migrlpar to validate relocation with " + parameters + moreParameters);
            }

            // Validates the single partition; the exit value read next, not the returned list,
            // decides success.
            List errorMsg =
                caller.validate(sourceMtms , targetMtms ,
                                new long[] { sourceLparId } , ipaddr ,
                                userId , password , doExchangeKeys);
            rc = caller.getExitValue();

            if (0 != rc) {

                // Error list entries are CSVRecord objects or strings; each non-empty one goes on
                // its own line. Entries E1, an empty string and E2 give the detail text E1,
                // newline, E2.
                StringBuilder builder = new StringBuilder();
                if (errorMsg != null) {
                    for (Object errorObj : errorMsg) {

                        String msg;

                        if (errorObj instanceof CSVRecord) {
                            msg = errorObj.toString();
                        } else {
                            msg = (String) errorObj;
                        }

                        if ((msg != null) && (msg.length() > 0)) {
                            if (builder.length() > 0) {
                                builder.append('\n');
                            }
                            builder.append(msg);
                        }
                    }
                }

                String errorMessage =
                    Toolkits.loadMessage("672E" , new String[] { sourceLparName , builder.toString() } , "Virtual Server {0} is not compatible for relocation. {1}");

                throw new PowerRelocationManagerException(errorMessage);
            }

        } finally {
            if (auth != null) {
                Utils.releaseConnection(auth);
            }
        }

        logger.exiting(CLASS_NAME , methodName , "for " + parameters +
                                                 " rc = " + rc);
        return;
    }

    private static boolean isTheLparSuspended(long sourceLparOid,
                                              SSHAuthHandle auth)
        throws VSMException {
        // Resolves the endpoint for the OID and delegates to the endpoint overload.
        IManageableEndpoint sourceLparMep = MEUtils.getTargetMEP(sourceLparOid);

        return isTheLparSuspended(sourceLparMep , auth);
    }

    private static boolean isTheLparSuspended(IManageableEndpoint sourceLparMep,
                                              SSHAuthHandle auth)
        throws VSMException {
        boolean returnValue = false;

        // Partitions whose target does not support suspend and resume are reported as not
        // suspended, without running any command.
        boolean isSuspendCapable =
            SuspendResumeCommonUtils.doesTargetSupportSuspendResume(sourceLparMep);
        if (isSuspendCapable) {
            IManageableEndpoint sourceHostMep =
                MEUtils.getHostMEP(sourceLparMep);
            String sourceCecMtms = formatMtms(MEUtils.getMTMS(sourceHostMep));
            LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
            String[] LPAR_CONFIG_PARMS_STATE =
            { "state", };

            // The partition's VMID is the lssyscfg filter, so the query asks only for this
            // partition's state on its host; with no VMID property the method returns false.
            Property vmID = MEUtils.getMEProperty(sourceLparMep , "VMID");
            int[] lpar_filter = null;
            if (vmID != null) {
                String lpar_id = vmID.getValueObject().toString();
                if (null != lpar_id) {
                    lpar_filter = new int[] { new Long(lpar_id).intValue() };
                }
            }
            if (null != lpar_filter) {
                List cfgLparData =
                    lssyscfg.getLparInfo(LPAR_CONFIG_PARMS_STATE , lpar_filter ,
                                         sourceCecMtms);

                // Only the first record's state is read, and it counts as suspended when it equals
                // Suspended ignoring case. A nonzero exit, or a null or empty result, is passed to
                // Utils.handleCLIErrorRC, and the method returns false unless that call throws.
                if ((lssyscfg.getExitValue() == 0) &&
                    (cfgLparData != null) &&
                    (cfgLparData.size() != 0)) {

                    Hashtable record = (Hashtable) cfgLparData.get(0);
                    String lparState =
                        (String) record.get("state");
                    if (null != lparState) {
                        if (lparState.equalsIgnoreCase("Suspended")) {
                            returnValue = true;
                        }
                    }
                } else {
                    Utils.handleCLIErrorRC(lssyscfg.toString() ,
                                           cfgLparData ,
                                           221L);
                }
            }
        }
        return returnValue;
    }

    /**
     * This method is for only for VM relocate on POWER platform
     */
    public static void relocateByCLI(long sourceLparOid,
                                     long sourceHostOid,
                                     long targetHostOid,
                                     IActivationContext context)
        throws VSMException, CommandCallException,
               PowerRelocationManagerException {
        // Follows the same steps as relocateValidationByCLI up to the migrlpar call, including the
        // credential rule and the suspended check, then moves the partition with migrate instead
        // of validate.
        final String methodName = "relocateByCLI";
        String parameters =
            " sourceLparOid = " + sourceLparOid + " sourceHostOid = " +
            sourceHostOid + " targetHostOid = " + targetHostOid;

        logger.entering(CLASS_NAME , methodName , parameters);

        IManageableEndpoint sourceLparMep = MEUtils.getTargetMEP(sourceLparOid);
        IManageableEndpoint sourceHostMep = MEUtils.getTargetMEP(sourceHostOid);
        IManageableEndpoint targetHostMep = MEUtils.getTargetMEP(targetHostOid);
        IManageableEndpoint sourcePMMep =
            MEUtils.getPlatformManagerMEP(sourceHostMep);
        IManageableEndpoint targetPMMep =
            MEUtils.getPlatformManagerMEP(targetHostMep);
        int rc = 0;
        // Create handle and connect to HMC. This is used by migrate method.
        SSHAuthHandle auth = null;
        try {
            auth = Utils.getAuthHandle(sourcePMMep , Activator.getBundleContext() , null);
            auth.setHMC(MEUtils.isHMCMep(sourcePMMep));

            MigrlparCmdCaller caller = new MigrlparCmdCaller(auth);
            // Set timeout value based on a property. If property not set then use default.
            // Set the timeout for migrlpar at the cmdcall layer to 1 minute more than that set for migrlpar.
            int waitTimeMin = Integer.getInteger(MIGRLPAR_TIMEOUT_PROP , MIGRLPAR_TIMEOUT);
            caller.setWaitTime(waitTimeMin);
            caller.setTimeoutMS(waitTimeMin * 60000 + 60000);

            String sourceMtms = formatMtms(MEUtils.getMTMS(sourceHostMep));
            String targetMtms = formatMtms(MEUtils.getMTMS(targetHostMep));

            String sourceLparName =
                MEUtils.getMEPropertyString(sourceLparMep , "Name");
            parameters += (" sourceLparName = " + sourceLparName);
            long sourceLparId =
                Long.parseLong(MEUtils.getMEPropertyString(sourceLparMep ,
                                                           "VMID"));
            parameters += (" sourceLparId = " + sourceLparId);

            String ipaddr = null;
            String userId = null;
            String password = null;
            boolean doExchangeKeys = false;

            // As in relocateValidationByCLI, credentials and key exchange are used only when the
            // two hosts have different platform managers.
            if (sourcePMMep.getObjectID() != targetPMMep.getObjectID()) {

                String accessinfo =
                    getSshAccessInfo(MEUtils.getMEPropertyString(targetPMMep ,
                                                                 "GUID"));
                ipaddr = getIpByAccessInfo(accessinfo);

                IRemoteSessionService remoteSessionService =
                    Services.getRemSessionService();
                userId = remoteSessionService.getUsername(accessinfo);
                password = new String(getPassword(accessinfo));

                doExchangeKeys = true;
            }

            // At least one of the partitions is suspended - need to throw an exception here since validating
            // suspended partitions is not supported.
            boolean isSuspended = isTheLparSuspended(sourceLparMep , auth);
            if (isSuspended) {
                final String errorMessage =
                    Toolkits.loadMessage("685E",
                                                 new String[] { sourceLparName },
                                                 "Virtual Server " + sourceLparName + " is not compatible for relocation because it is suspended.");
                if (null != context) {
                    context.logMessage(errorMessage , 150);
                }
                if (logger.isLoggable(Level.WARNING)) {
                    logger.exiting(CLASS_NAME , methodName , errorMessage);
                }
                throw new PowerRelocationManagerException(errorMessage);
            }

            if (logger.isLoggable(Level.FINEST)) {
                String moreParameters =
                    " sourceMtms = " + sourceMtms + " targetMtms = " + targetMtms + " ipaddr = " + ipaddr + " userId = " + userId + " doExchangeKeys = " + doExchangeKeys + " isSuspended = " + isSuspended;

                logger.logp(Level.FINEST , CLASS_NAME , methodName , "About to call migrlpar with " + parameters + moreParameters);
            }

            // migrate takes the single partition ID directly rather than an array, with false as
            // its last argument.
            List errorMsg =
                caller.migrate(sourceMtms , targetMtms , sourceLparId ,
                               ipaddr , userId , password , doExchangeKeys ,
                               false);
            rc = caller.getExitValue();

            // A nonzero exit is reported with message key 672E and the joined detail lines, built
            // the same way as in relocateValidationByCLI.
            if (0 != rc) {

                StringBuilder builder = new StringBuilder();
                if (errorMsg != null) {
                    for (Object errorObj : errorMsg) {

                        String msg;

                        if (errorObj instanceof CSVRecord) {
                            msg = errorObj.toString();
                        } else {
                            msg = (String) errorObj;
                        }

                        if ((msg != null) && (msg.length() > 0)) {
                            if (builder.length() > 0) {
                                builder.append('\n');
                            }
                            builder.append(msg);
                        }
                    }
                }

                String errorMessage =
                    Toolkits.loadMessage("672E" , new String[] { sourceLparName , builder.toString() } , "Virtual Server {0} is not compatible for relocation. {1}");

                throw new PowerRelocationManagerException(errorMessage);
            }

        } finally {
            if (auth != null) {
                Utils.releaseConnection(auth);
            }
        }

        logger.exiting(CLASS_NAME , methodName , "for " + parameters +
                                                 " rc = " + rc);
        return;
    }

    /**
     * Function to get the IP address of local system.
     * 
     * @return String
     */
    public static String getLocalServerAddress() {
        final String methodName = "getLocalServerAddress()";
        logger.entering(CLASS_NAME , methodName);

        logger.exiting(CLASS_NAME , methodName);
        return Services.getLocalSystemService().getPrimaryIPAddress();

    }

    /**
     * Function to get the port and protocol for CIM.
     * 
     * @return ArrayList
     */
    protected static ArrayList<String> getPortAndProtocol() {
        final String methodName = "getPortAndProtocol()";
        logger.entering(CLASS_NAME , methodName);

        String port = CIM_LISTENER_DEFAULT_PORT;
        String transportProtocol = CIM_LISTENER_DEFAULT_PROTOCOL;
        ArrayList<String> list = new ArrayList<String>(0);

        logger.log(Level.FINEST , "Loading config file");

        // Reading file in the data directory
        String fileName =
            System.getProperty(CIM_LISTENER_PROPERTY_DATA_DIRECTORY) +
            File.separator + CIM_LISTENER_CONFIG_FILE;

        // The path is the twg.directory.data system property, the file separator and
        // CIMListener.config; if the property is unset, string concatenation puts the word null at
        // the start of the path.
        File configFile = new File(fileName);

        // When the file exists the result is always the two-element list [port, protocol]: a key
        // missing from the file, or a failed load, leaves the default 6989 or HTTP in its place.
        // When it does not exist the list stays empty and null is returned.
        if ((configFile != null) && (configFile.exists())) {

            Properties props = new Properties();

            try {
                // The file is read in the java.util.Properties key=value format; only the port and
                // transport keys are used.
                props.load(new FileInputStream(configFile));
                String portProperty = props.getProperty(CIM_LISTENER_PORT_KEY);

                if (portProperty != null) {
                    port = portProperty;
                }
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST ,
                                CLASS_NAME ,
                                methodName ,
                                "Listener port is " + port);
                }

                String protocolProperty =
                    props.getProperty(CIM_LISTENER_SECURITY_KEY);

                if (protocolProperty != null) {
                    transportProtocol = protocolProperty;
                }

                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST ,
                                CLASS_NAME ,
                                methodName ,
                                "Listener transport is " + transportProtocol);
                }

            } catch (FileNotFoundException e) {
                if (logger.isLoggable(Level.SEVERE)) {
                    logger.logp(Level.SEVERE ,
                                CLASS_NAME ,
                                methodName ,
                                "Could not load properties file: " + fileName);

                    logger.exiting(CLASS_NAME , methodName);
                }
            } catch (IOException e) {
                logger.logp(Level.SEVERE ,
                            CLASS_NAME ,
                            methodName ,
                            "Exception occurred" , e);

                logger.exiting(CLASS_NAME , methodName);
            }

            list.add(port);
            list.add(transportProtocol);

            logger.logp(Level.SEVERE ,
                        CLASS_NAME ,
                        methodName ,
                        "list is " + list.get(0) + list.get(1));
        } else {
            logger.log(Level.SEVERE ,
                       "CIM listener config file could not be found");
        }

        logger.exiting(CLASS_NAME , methodName);

        // A size of 2 means the file was found; this is the only case that returns a list.
        if (list.size() == 2) {
            return list;
        } else {
            return null;
        }
    }

    public void registerTasks() {
        final String methodName = "registerTasks()";
        logger.entering(CLASS_NAME , methodName);

        // Registers the add-member and edit-farm built-in tasks in that order; a failed
        // registration is only logged, so the second is still attempted when the first fails.
        registerAddTask();
        registerEditTask();

        logger.exiting(CLASS_NAME , methodName);
    }

    private void registerAddTask() {
        final String methodName = "registerAddTask()";
        logger.entering(CLASS_NAME , methodName);

        // A nonzero result from registerBuiltinTask is treated as failure and logged at SEVERE.
        if (FarmTaskRegistry.registerBuiltinTask(FarmUITask.ADD_MEMBER ,
                                                 Activator.getDefault().getMepQueryUtilities().getAddFilter(getFarmType()) ,
                                                 getFarmType()) != 0) {
            logger.logp(Level.SEVERE , CLASS_NAME , methodName , "register Add host task failed");

        }

        logger.exiting(CLASS_NAME , methodName);
    }

    private void registerEditTask() {
        final String methodName = "registerEditTask()";
        logger.entering(CLASS_NAME , methodName);

        // Same check as registerAddTask, using the edit filter for the same farm type.
        if (FarmTaskRegistry.registerBuiltinTask(FarmUITask.EDIT_FARM ,
                                                 Activator.getDefault().getMepQueryUtilities().getEditFilter(getFarmType()) ,
                                                 getFarmType()) != 0) {
            logger.logp(Level.SEVERE , CLASS_NAME , methodName , "register Edit host task failed");
        }
        logger.exiting(CLASS_NAME , methodName);
    }

    /**
     * @param instance
     * @return
     */
    public static String getMtms(ResourceInstance instance) {
        final String methodName = "getMtms(ResourceInstance)";
        logger.entering(CLASS_NAME , methodName);

        // instance must not be null; the MTMS is cut out of the SourceTokens property.
        Property property = instance.getProperty(PROPID_SOURCE_TOKENS);
        String mtms = null;
        if (property != null) {
            String sourceTokens = property.getValue();
            logger.logp(Level.FINEST , CLASS_NAME , methodName , sourceTokens);

            if (sourceTokens != null) {
                // 7 is the length of ,MTMS=" so beginIndex lands just after the opening quote. For
                // SourceTokens X=1,MTMS="T.M.S",Y=2 the text between the quotes, T.M.S, is
                // returned. Null is returned when the property or its value is missing or when no
                // closing quote follows.
                int beginIndex = sourceTokens.indexOf(",MTMS=\"") + 7;
                int endIndex = sourceTokens.indexOf('\"' , beginIndex);

                if (beginIndex < endIndex) {
                    mtms = sourceTokens.substring(beginIndex , endIndex);
                    logger.logp(Level.FINEST ,
                                CLASS_NAME ,
                                methodName ,
                                mtms);
                }
            } else {
                logger.logp(Level.FINEST ,
                            CLASS_NAME ,
                            methodName ,
                            "the value of the property SourceTokens is null");
            }

        } else {
            logger.logp(Level.FINEST ,
                        CLASS_NAME ,
                        methodName ,
                        "can not get the property SourceTokens");
        }

        logger.exiting(CLASS_NAME , methodName);
        return mtms;
    }

    /**
     * Converts the MTMS from <type>.<model>.<serial> to <type>-<model>*<serial>
     * 
     * @param mtms
     * @return
     */
    public static String formatMtms(String mtms) {
        // Format is type.model.serial, the HMC wants type-model*serial
        int pos1 = mtms.indexOf('.');

        // Returns the input unchanged unless it has a '.' after the first character and a second
        // '.' after that: T.M.S becomes T-M*S, while T.M or .M.S comes back as it is. Everything
        // after the second dot, further dots included, becomes the serial. mtms must not be null.
        if (pos1 <= 0) {
            return mtms;
        }

        String type = mtms.substring(0 , pos1);
        int pos2 = mtms.indexOf('.' , pos1 + 1);

        if (pos2 <= 0) {
            return mtms;
        }

        String model = mtms.substring(pos1 + 1 , pos2);
        String sn = mtms.substring(pos2 + 1);

        return type + "-" + model + "*" + sn;
    }

    /**
     * This method will attach the reserved storage device to the destination
     * host for relocation.
     * 
     * @param targetHostOID
     * @param lparOID
     * @param attachOnly
     * @param context
     * @exception VSMException
     */
    public static void attachRelocateRSD(long targetHostOID,
                                         long lparOID,
                                         boolean attachOnly,
                                         IActivationContext context,
                                         Locale locale)
        throws VSMException {
        final String METHODNAME = "attachRelocateRSD";

        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASS_NAME , METHODNAME);
        }

        // If the VS supports remote restart and has an RSD, move the RSD
        // to the destination host.
        IManageableEndpoint lparMep = MEUtils.getTargetMEP(lparOID);
        // Nothing is done unless the partition's endpoint exists, supports remote restart and has
        // a reserved storage device UUID.
        if ((lparMep != null) && RemoteRestartCommonUtils.doesTargetSupportRemoteRestart(lparMep)) {
            String rsdUuid = RemoteRestartCommonUtils.getRemoteRestartDeviceUuid(lparOID);
            if (rsdUuid != null) {
                // there is an RSD on the source which must be moved to the
                // destination
                // the value of the enum will be used for the
                // RemoteRestartHMCCommonUtilities.moveReservedStorageDevice
                // API call
                RemoteRestartHMCCommonUtilities.MoveRSDType moveType;
                if (attachOnly) {
                    // use the relocate_attach_only type
                    moveType = RemoteRestartHMCCommonUtilities.MoveRSDType.RELOCATE_ATTACH_ONLY;
                } else {
                    // use the relocate type
                    moveType = RemoteRestartHMCCommonUtilities.MoveRSDType.RELOCATE;
                }

                // move the RSD from its origin to the target
                IManageableEndpoint sourceHostMep = MEUtils.getHostMEP(lparMep);
                // The rollback object is handed to moveReservedStorageDevice; on VSMException it
                // is rolled back here and the same exception is rethrown unchanged.
                RemoteRestartHMCRollbackRestart rollback = new RemoteRestartHMCRollbackRestart(context,
                                                                                               Locale.getDefault());

                try {
                    // The device is moved from the partition's current host, resolved from its
                    // endpoint, to targetHostOID.
                    RemoteRestartHMCCommonUtilities.moveReservedStorageDevice(sourceHostMep.getObjectID(),
                                                                              targetHostOID,
                                                                              rsdUuid,
                                                                              moveType,
                                                                              context,
                                                                              locale,
                                                                              rollback);
                } catch (VSMException vsme) {
                    logger.warning("Exception moving reserved storage device for relocation of VS with OID " + lparOID + " on host with OID " + targetHostOID);
                    rollback.rollback();
                    throw vsme;
                }
            }
        }

        if (logger.isLoggable(Level.FINEST)) {
            logger.exiting(CLASS_NAME , METHODNAME);
        }
        return;
    } // attachRelocateRSD

    protected static String getDestinationString(ResourceInstance power,
                                                 ResourceInstance host) {
        final String METHOD_NAME = "getDestinationString";

        logger.entering(CLASS_NAME , METHOD_NAME);

        // Returns the target host's MTMS in type-model*serial form or, when a platform manager
        // resource is given, that form plus @ and the manager's IP, as in T-M*S@host. The IP comes
        // from the manager's SSH access point matching its PrimaryHostName, with square brackets
        // removed. A null host, a missing MTMS or no SSH access info gives null.
        if (host != null) {
            String hostMtms = getMtms(host);
            String targetMtms = (hostMtms == null) ? null : formatMtms(hostMtms);
            logger.finest("hostName: " + targetMtms);
            if (targetMtms != null) {
                if (power == null) {
                    logger.finest("only return host name");
                    logger.exiting(CLASS_NAME , METHOD_NAME , "returnValue = " + targetMtms);
                    return targetMtms;
                } else {
                    String sshAccessInfo =
                        getSshAccessInfo(Toolkits.getGuid(power) ,
                                         Toolkits.getPropertyValue(power ,
                                                                   PROP_PRIMARY_HOST_NAME));
                    String powerIp = null;
                    if (sshAccessInfo != null) {
                        powerIp = getIpByAccessInfo(sshAccessInfo);
                        // Access info for an IPv6 manager yields a bracketed address from
                        // getIpByAccessInfo, such as [h:1]; the brackets are removed so the result
                        // reads T-M*S@h:1.
                        powerIp = removeEnclosingSquareBrackets(powerIp);
                        logger.finest(targetMtms + "@" + powerIp);

                        String returnValue = targetMtms + "@" + powerIp;
                        logger.exiting(CLASS_NAME , METHOD_NAME , "returnValue = " + returnValue);
                        return returnValue;
                    } else {
                        logger.exiting(CLASS_NAME , METHOD_NAME , "ssh access failed, returning null");
                        return null;
                    }
                }
            } else {
                logger.exiting(CLASS_NAME , METHOD_NAME , "targetMtms is null, returning null");
                return null;
            }
        } else {
            logger.exiting(CLASS_NAME , METHOD_NAME , "cannot get host name, returning null");
            return null;
        }

    }

    /**
     * @param inputString
     * @return
     */
    protected static String removeEnclosingSquareBrackets(String inputString) {
        final String METHOD_NAME = "removeEnclosingSquareBrackets";

        logger.entering(CLASS_NAME , METHOD_NAME);
        String returnValue = inputString;

        logger.finest("inputString = " + inputString);

        int openingSquareBracket = inputString.indexOf("[");
        int closingSquareBracket = inputString.indexOf("]");

        // Keeps the text between the first '[' and the first ']' when '[' comes first: [h:1]
        // becomes h:1. Without brackets both indexes are -1, the test fails and the input is
        // returned unchanged. inputString must not be null.
        if (openingSquareBracket < closingSquareBracket) {
            // if both opening and closing square bracket found out
            returnValue =
                    inputString.substring(openingSquareBracket + 1 , closingSquareBracket);
            logger.finest("inputString was enclosed in square brackets, inputString = " + inputString + " , returnValue = " +
                          returnValue);

        }

        logger.exiting(CLASS_NAME , METHOD_NAME , "inputString = " +
                                                  inputString +
                                                  " returnValue = " +
                                                  returnValue);

        return returnValue;
    }

    public static RelationshipInstance[] collectDB(ArrayList<RelationshipFilter> relFilters)
        throws VSMException {
        final String METHODNAME = "collectDB";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASS_NAME , METHODNAME);
        }
        RelationshipInstance[] relIn = null;

        ResourceCachingService rcs = Services.getRCS();
        RelationshipListCriteria relCrit = new RelationshipListCriteria();

        // Query relationship instances
        if (relFilters != null && relFilters.size() > 0) {
            relCrit.setRelationshipFilters(relFilters.toArray(new RelationshipFilter[relFilters.size()]));
        }
        // Get the relationships
        try {
            relIn = rcs.getRelationships(relCrit);

        } catch (ResourceCachingException rce) {
            logger.logp(Level.SEVERE , CLASS_NAME , METHODNAME , "Unable to get the resource collection.");

            // Cache failures reach the caller as VSMException wrapping the original exception.
            throw new VSMException(rce);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASS_NAME , METHODNAME);
        }
        return relIn;
    }


    protected static PartitionDiskGroups attachLUNsForValidation(long sourceLparOid,
                                                                 long targetHostOid,
                                                                 long sourceHostOid,
                                                                 IActivationContext context)
        throws PowerRelocationManagerException {
        final String methodName = "attachLUNsForValidation";

        // A partition without a complete key skips all attachment and returns null.
        String sourceSystemName = getLparKeyName(sourceLparOid);
        String parameters =
            methodName + " sourceLparOid = " + sourceLparOid +
            " targetHostOid = " + targetHostOid + " vmID*MTMS-MOD*Serial = " +
            sourceSystemName;

        logger.entering(CLASS_NAME , methodName , parameters);

        PartitionDiskGroups allLUNs = null;
        if (sourceSystemName != null) {
            try {
                ResourceInstance targetHostRI = null;

                ResourceInstance sourceLparRI = null;
                // The partition's LUNs are attached to the target host; its resource instance is
                // passed only for an NPIV partition and null otherwise, the same rule
                // doValidateLparsOnCec uses for its VSCSI group.
                allLUNs =
                        getAllLUNsForPartition(new Long[] { sourceLparOid } , context);

                targetHostRI =
                        Toolkits.getResourceInstanceByOid(targetHostOid ,
                                                          "Server");

                if (NPIVStorageResourceUtils.isLparUsingNPIV(sourceLparOid)) {
                    sourceLparRI = RscUtils.getServerResourceByOID(sourceLparOid);
                }

                attachLUNsToHost(allLUNs , targetHostRI , sourceLparRI , context);

                //attach network lans to destination and remove mappings to source
                boolean areNetworksOkay =
                    attachNetworkLansToHost(sourceLparOid ,
                                            targetHostRI.getResourceReference().getInternalId() ,
                                            context);
                // A failed network attachment is only logged; the attached LUN group is still
                // returned.
                if (!areNetworksOkay && logger.isLoggable(Level.SEVERE)) {
                    logger.log(Level.SEVERE ,
                               "attachNetworkLansToHost was NOT successful");
                }

            } catch (VSMException vsme) {
                if (logger.isLoggable(Level.SEVERE)) {
                    logger.log(Level.SEVERE ,
                               parameters + " Unexpected exception: " +
                               vsme.toString());
                }
                // A VSMException keeps its return code and is reported under the partition's
                // element name.
                throw new PowerRelocationManagerException(vsme.getRC() ,
                                                          vsme.toString() ,
                                                          Toolkits.getManageableElementNameByOid(sourceLparOid));
            }
        }

        logger.exiting(CLASS_NAME , methodName , "returning null for " + parameters);
        return allLUNs;
    }

    /**
     * This method is to start the Server inventory process
     * 
     * @param relocationID
     * @param serverMepOid
     * @param listener
     *            DiscoveryStatusListener, optional.
     * @param attributeProperties
     *            Discovery attributes, optional.
     * @return The discovery ID, or null if the server MEP cannot be found.
     */
    public static synchronized String inventoryServer(String relocationID,
                                                      long serverMepOid,
                                                      IExtendedDiscoveryStatusListener listener,
                                                      Property[] attributeProperties) {
        // static synchronized, so this method and both inventoryLpar methods share the class lock
        // and build and submit inventory threads one at a time.
        final String METHODNAME = "inventoryServer";
        String discoveryID = null;
        // if the relocationID is null, set discoveryID in the default format
        if (null == relocationID) {
            // Discovery IDs end with the current time in milliseconds. For server OID 42 and no
            // relocation ID the ID is CLASS_NAME:42:millis; with relocation ID R1 it is
            // CLASS_NAME:R1:CEC_OID:42:millis, with the literal text CEC_OID in the middle.
            discoveryID =
                    CLASS_NAME + ":" + serverMepOid + ":" + System.currentTimeMillis();
        } else {
            // there is a non-null relocationID, set discovery ID in a format
            // that distinguishes this inventory request as part of an existing
            // relocation
            discoveryID =
                    CLASS_NAME + ":" + relocationID + ":" + CEC_OID + ":" + serverMepOid + ":" +
                    System.currentTimeMillis();
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASS_NAME , "inventoryServer" , "discoveryID = " +
                                                             discoveryID);
        }
        ExtendedDiscoveryModuleAttributes attributes =
            new ExtendedDiscoveryModuleAttributes(CLASS_NAME);
        // Optional attributes replace the properties of a fresh attribute set; without them the
        // set carries only the class name.
        if (attributeProperties != null) {
            attributes.setProperties(attributeProperties);
        }

        // The calling thread's context is captured here and handed to the discovery thread.
        IThreadContext extDiscoveryContext = ThreadContextService.getCurrent();

        IManageableEndpoint serverMep = null;

        // First get the mep for the server
        try {
            serverMep = MEUtils.getTargetMEP(serverMepOid);
        } catch (VSMException e1) {
            logger.logp(Level.SEVERE , CLASS_NAME , "inventoryServer" , "Cannot find MEP for Server with oid " +
                                                                        serverMepOid +
                                                                        ". discoveryID = " +
                                                                        discoveryID +
                                                                        ". Exception: " ,
                        e1);

            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASS_NAME , "inventoryServer" , "discoveryID = " +
                                                                discoveryID);
            }

            // A failed endpoint lookup returns null rather than an ID, so a null result means no
            // inventory was attempted.
            return null;
        }

        if (null == serverMep) {
            logger.logp(Level.SEVERE , CLASS_NAME , "inventoryServer" , "Cannot find MEP for lpar with oid " +
                                                                        serverMepOid +
                                                                        ". discoveryID = " +
                                                                        discoveryID +
                                                                        ".  lparMep is null.");

            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASS_NAME , "inventoryServer" , "discoveryID = " +
                                                                discoveryID);
            }

            return null;
        }

        // Create the PowerHMCExtendedDiscoveryThread
        try {
            PowerExtendedDiscoveryThreadBase invThrd =
                new PowerHMCExtendedDiscoveryThread(discoveryID ,
                                                    serverMep ,
                                                    attributes ,
                                                    extDiscoveryContext ,
                                                    listener);

            // A failure creating or submitting the thread is only logged and the discovery ID is
            // still returned, so a non-null result does not prove the inventory started.
            PowerExtendedDiscoveryModuleBase.processInventoryThread(invThrd);

        } catch (Exception e) {
            logger.logp(Level.SEVERE , CLASS_NAME , "inventoryServer" , "Cannot do inventory for lpar " +
                                                                        MEUtils.getMEName(serverMep) +
                                                                        ". discoveryID = " +
                                                                        discoveryID +
                                                                        ".",
                        e);

        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASS_NAME , "inventoryServer" , "discoveryID = " +
                                                            discoveryID);
        }

        return discoveryID;
    }

    /**
     * This method is to start the Lpar inventory process
     * 
     * @param relocationID
     * @param lparType
     * @param lparMep
     * @param listener
     *            DiscoveryStatusListener, optional.
     * @param attributeProperties
     *            Discovery attributes, optional.
     * @return The discovery ID.
     */
    public static synchronized String inventoryLpar(String relocationID,
                                                    String lparType,
                                                    IManageableEndpoint lparMep,
                                                    IExtendedDiscoveryStatusListener listener,
                                                    Property[] attributeProperties) {

        final String METHODNAME = "inventoryLpar";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASS_NAME , "inventoryLpar");
        }

        ExtendedDiscoveryModuleAttributes attributes =
            new ExtendedDiscoveryModuleAttributes(CLASS_NAME);
        if (attributeProperties != null) {
            attributes.setProperties(attributeProperties);
        }

        IThreadContext extDiscoveryContext = ThreadContextService.getCurrent();

        // Create the PowerHMCExtendedDiscoveryThread
        long lparMepOid = lparMep.getObjectID();
        String discoveryID = CLASS_NAME + ":" + lparMepOid + ":" + System.currentTimeMillis();

        if ((null != relocationID) && (null != lparType)) {
            discoveryID = CLASS_NAME + ":" + relocationID + ":" + lparType + ":" + lparMepOid + ":" + System.currentTimeMillis();
        }

        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST ,
                        CLASS_NAME ,
                        "inventoryLpar" ,
                        "discoveryID = " + discoveryID);
        }

        try {
            PowerExtendedDiscoveryThreadBase invThrd =
                new PowerHMCExtendedDiscoveryThread(discoveryID ,
                                                    lparMep ,
                                                    attributes ,
                                                    extDiscoveryContext ,
                                                    listener);
            // As in inventoryServer, a failure here is only logged and the ID is returned anyway.
            PowerExtendedDiscoveryModuleBase.processInventoryThread(invThrd);

        } catch (Exception e) {
            logger.logp(Level.SEVERE , CLASS_NAME , "inventoryLpar" , "Cannot do inventory for lpar " +
                                                                       MEUtils.getMEName(lparMep) +
                                                                       ". discoveryID = " +
                                                                       discoveryID ,
                        e);

        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASS_NAME , "inventoryLpar" , "discoveryID = " +
                                                          discoveryID);
        }

        return discoveryID;
    }

    /**
     * This method is to start the Lpar inventory process
     * 
     * @param relocationID
     * @param lparType
     * @param lparMepOid
     * @param listener
     *            DiscoveryStatusListener, optional.
     * @param attributeProperties
     *            Discovery attributes, optional.
     * @return The discovery ID, or null if the lpar MEP cannot be found.
     */
    public static synchronized String inventoryLpar(String relocationID,
                                                    String lparType,
                                                    long lparMepOid,
                                                    IExtendedDiscoveryStatusListener listener,
                                                    Property[] attributeProperties) {

        final String METHODNAME = "inventoryLpar";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASS_NAME , "inventoryLpar");
        }

        ExtendedDiscoveryModuleAttributes attributes =
            new ExtendedDiscoveryModuleAttributes(CLASS_NAME);
        if (attributeProperties != null) {
            attributes.setProperties(attributeProperties);
        }

        IThreadContext extDiscoveryContext = ThreadContextService.getCurrent();

        String discoveryID = null;

        // Create the PowerHMCExtendedDiscoveryThread
        discoveryID = CLASS_NAME + ":" + lparMepOid + ":" + System.currentTimeMillis();

        // Same ID rules as the endpoint overload; the ID is built before the endpoint lookup so
        // the failure logs below can quote it.
        if ((null != relocationID) && (null != lparType)) {
            discoveryID = CLASS_NAME + ":" + relocationID + ":" + lparType + ":" + lparMepOid + ":" + System.currentTimeMillis();
        }

        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST ,
                        CLASS_NAME ,
                        "inventoryLpar" ,
                        "discoveryID = " + discoveryID);
        }
        IManageableEndpoint lparMep = null;

        // First get the mep for the lpar
        try {
            lparMep = MEUtils.getTargetMEP(lparMepOid);
        } catch (VSMException e1) {
            logger.logp(Level.SEVERE , CLASS_NAME , "inventoryLpar" , "Cannot find MEP for lpar with oid " +
                                                                      lparMepOid +
                                                                      ". discoveryID = " +
                                                                      discoveryID +
                                                                      ". Exception: " ,
                        e1);

            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASS_NAME , "inventoryLpar");
            }

            // Unlike the endpoint overload, this one returns null when the OID has no endpoint or
            // the lookup throws.
            return null;
        }

        if (null == lparMep) {
            logger.logp(Level.SEVERE , CLASS_NAME , "inventoryLpar" , "Cannot find MEP for lpar with oid " +
                                                                      lparMepOid +
                                                                      "discoveryID = " +
                                                                      discoveryID +
                                                                      ".  lparMep is null.");

            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASS_NAME , "inventoryLpar");
            }

            return null;
        }


        try {
            PowerExtendedDiscoveryThreadBase invThrd =
                new PowerHMCExtendedDiscoveryThread(discoveryID ,
                                                    lparMep ,
                                                    attributes ,
                                                    extDiscoveryContext ,
                                                    listener);
            // Submission failures are only logged; the discovery ID is returned as in the other
            // inventory methods.
            PowerExtendedDiscoveryModuleBase.processInventoryThread(invThrd);

        } catch (Exception e) {
            logger.logp(Level.SEVERE , CLASS_NAME , "inventoryLpar" , "Cannot do inventory for lpar " +
                                                                       MEUtils.getMEName(lparMep) +
                                                                       ". discoveryID = " +
                                                                       discoveryID ,
                        e);

        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASS_NAME , "inventoryLpar" , "discoveryID = " +
                                                          discoveryID);
        }

        return discoveryID;
    }


    /**
     * The HMC/IVM adapter moves a partition with its own relocation task (HmcIvmRelocationTask,
     * made by HmcIvmRelocationExtension), not with sub-tasks generated for the relocation manager.
     */
    @Override
    public PowerRelocationTaskInfo generateTask(long sourceOid, long targetOid, PowerRelocationTaskInfo.TASKTYPE taskType)
            throws PowerRelocationManagerException {
        // Always throws PowerRelocationManagerException; the message names the requested task type
        // and both OIDs so the failing request can be identified from the log.
        throw new PowerRelocationManagerException("The HMC/IVM relocation runs as its own task, not as a generated "
                + taskType + " task of " + sourceOid + " to " + targetOid);
    }
}
