package com.ibm.vmcontrol.rf.power.remoterestart;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSAttachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDetachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.BitMask;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.discovery.DiscoveryUtils;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.remoterestart.gui.RemoteRestartCapabilitiesBuilder;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.storage.DeployCleanupUtilities;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import com.ibm.vmcontrol.rf.power.utilities.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Consolidation of all Remote Restart Utilities to provide a single location
 * for any common utilities used across Remote Restart operations.
 */
@Copyright("\n\n"
        + "Licensed Materials - Property of IBM\n\n"
        + "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n" + "\n")
public class RemoteRestartCommonUtils {

    private static String CLASSNAME = RemoteRestartCommonUtils.class.getName();
    private final static CommonLogger logger = new CommonLogger(
            Logger.getLogger(CLASSNAME), "Power");
    
    /**
     * Used as the wait for the attach and detach storage tasks. 3600 seconds is the 60 minutes
     * quoted in their timeout messages.
     */
    private final static int TIMEOUT_IN_SECONDS = 3600;

    /**
     * Cached remote restart (fencing) enabled state. A null value indicates
     * the status has not been determined yet.
     */
    private static Boolean isRemoteRestartEnabled = null;

    /** Remote Restart override property */
    public static String REMOTE_RESTART_ENABLED_PROPERTY = "remote.restart.enabled";

    /**
     * Property name for the overall timeout in minutes for remote restart
     * processing
     */
    public static String REMOTE_RESTART_OVERALL_TIMEOUT_PROP = "com.ibm.vmcontrol.rf.power.remoterestart.restartOverallTimeout";
    
    /** Set the default overall timeout. 180 minutes  = 3 hours */
    public static int REMOTE_RESTART_OVERALL_TIMEOUT = 180;

    /** Amount of time in minutes to wait between posts of identical activity messages */
    public static int CURRENT_ACTION_MSG_FREQUENCY = 5;

    /** Message string used when there is no current action. */
    public static final String NO_CURRENT_ACTION = " ";

    public static final String[] REFDEV_IGNORED_MSG_IDS = { "HSCLA9A7",
            "HSCLA9B9", "HSCLA9DB", "HSCLA9DC" };
    
    public static final String DISABLE_REFDEV_PROP = "com.ibm.vmcontrol.rf.power.remoterestart.DisableRefdev";
    public static final String IGNORE_REFDEV_ERROR_PROP = "com.ibm.vmcontrol.rf.power.remoterestart.IgnoreRefdevError";
    public static final String FORCE_REFDEV_ERROR_PROP = "com.ibm.vmcontrol.rf.power.remoterestart.ForceRefdevError";
    
    /**
     * Takes a target MEP as a parameter and checks whether the target is
     * compatible with Remote Restart.
     * 
     * @param targetMep
     *            IManageableEndpoint of the power managed system being inspected
     * @return true if the target is Remote Restart compatible or false if not
     */
    public static boolean doesTargetSupportRemoteRestart(
            IManageableEndpoint targetMep) throws VSMException {
        final String METHODNAME = "doesTargetSupportRemoteRestart";

        // targetMep must not be null. Its OID is read here before any other check.
        String parameterOid = "targetMepOid = " + targetMep.getObjectID();
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, parameterOid);

        // assume that the system is not capable unless we find otherwise
        boolean returnValue = false;
        // A VIOS is never reported as remote restart capable, whatever its capability bits say.
        if (MEUtils.isVIOS(targetMep)) {
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                       "** RR ** DoesTargetSupportRemoteRestart returning false because target is a VIOS for "
                       + parameterOid);
            returnValue = false;
        } else if (MEUtils.isDPSMManaged(targetMep) )
            returnValue = checkCapabilityBits(targetMep);
        else if (MEUtils.isHMCManaged(targetMep) ) {
            IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(targetMep);
            String version = MEUtils.getPlatformManagerVersion(Services.getRCS(), pmMEP);
            
            // HMC-managed systems also need their platform manager version to pass the V7R7.6.0
            // check before the capability bit is read. A system that is neither DPSM- nor
            // HMC-managed keeps the false default.
            if (!Utils.isSupportedVersion(version, "V7R7.6.0", MEUtils.isHMCManaged(targetMep))) 
                returnValue = false;
            else returnValue = checkCapabilityBits(targetMep);
        }
        
        if (logger.isLoggable(Level.FINEST))
            logger.exiting(CLASSNAME, METHODNAME,
                    "** RR ** DoesTargetSupportRemoteRestart returning " + returnValue + " for "
                    + parameterOid);
        return returnValue;
    }

    /**
     * Reads bit 3 of the PowerMgmtCapabilities property. A missing property, a null mask or an
     * undetermined bit all mean not capable. The early return on a missing property skips the
     * exiting trace.
     */
    protected static boolean checkCapabilityBits(IManageableEndpoint targetMep)
            throws VSMException {
        final String METHODNAME = "checkCapabilityBits";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        Property powerMgmtCap = MEUtils.getMEProperty(targetMep, "PowerMgmtCapabilities", false);
        
        if( powerMgmtCap== null ) {
            return false;
        }

        // The property value is cast to BitMask, so PowerMgmtCapabilities must hold a BitMask when
        // present. A null mask or an unset bit 3 falls through to false.
        BitMask bitmaskValue = (BitMask) powerMgmtCap.getValueObject();

        if (bitmaskValue != null) {
            // bit 3 is the remote restart capable flag
            Boolean remoteRestartCapable = bitmaskValue.getBit(3);
            if (remoteRestartCapable != null) {
                if (logger.isLoggable(Level.FINER))
                    logger.exiting(CLASSNAME, METHODNAME);
                return remoteRestartCapable;
            }
        }

        // if we got here the target is not capable since we didn't have a
        // valid capability bit
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

        return false;
    }

    /**
     * Determines if Remote Restart is enabled or not.
     * 
     * @return TRUE if Remote Restart is able to be used
     */
    public static synchronized boolean isRemoteRestartEnabled() {
        final String METHODNAME = "isRemoteRestartEnabled";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        
        // The flag is filled in lazily and is always true once set. The method is synchronized so
        // the check and the assignment happen as one step.
        if (isRemoteRestartEnabled == null)
            isRemoteRestartEnabled = true;

        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "Setting isRemoteRestartEnabled (fencing) to "
                            + isRemoteRestartEnabled);
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
         return isRemoteRestartEnabled;
    }
    

    /**
     * Checks whether the target of the given OID supports Remote Restart.
     * @param lparOid
     * @return Return true if the target supports Remote Restart, false if not
     *         or if it could not be determined.
     */
    public static final boolean isLparRemoteRestartable(long lparOid) {

        final String METHODNAME = "isLparRemoteRestartable";
        if (logger.isLoggable(Level.FINEST))
            logger.entering(CLASSNAME, METHODNAME, lparOid);

        boolean isRemoteRestartable = false;

        try {
            // Any VSMException, including failure to resolve the OID, is logged and reported as
            // not restartable, so callers cannot tell an error from a real false.
            isRemoteRestartable = doesTargetSupportRemoteRestart(MEUtils
                    .getTargetMEP(lparOid));
        } catch (VSMException e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                    "Unable to determine if LPAR is remote restartable. ", e);
        }

        if (logger.isLoggable(Level.FINEST))
            logger.exiting(CLASSNAME, METHODNAME, isRemoteRestartable);

        if (isRemoteRestartable) {
            return true;
        }
        else {
            return false;
        }
    }

    /** 
     * Checks for storage devices attached to the lpar to determine if any of them
     * are incompatible with Remote Restart.
     * 
     * @param lparMEP lpar MEP to query
     * @return true if the lpar has any storage devices that  are NOT
     * Remote Restartable
     * @throws VSMException if errors are hit trying to run this check
     */
     public static boolean isLparUsingIncompatibleDevice(IManageableEndpoint lparMEP) 
            throws VSMException {
        
        final String METHODNAME = "isLparRefdevCompatible";
        if (logger.isLoggable(Level.FINEST))  logger.entering(CLASSNAME, METHODNAME, lparMEP);
                
        // Short-circuit: the hypervisor platform tag check runs only when no mobility-incompatible
        // storage was found.
        boolean result = StorageResourceUtils.isMobilityIncompatibleStorageUsedByLpar(lparMEP) ||
                         DeployCleanupUtilities.checkHypervisorPlatformTags(lparMEP) ;
        
        if (logger.isLoggable(Level.FINER))  logger.exiting(CLASSNAME, METHODNAME, result);
        return result;
    }

    /** Attach all physical volumes that are part of a virtual multi disk to the
     * VIOS.
     * @param diskGroup ResourceInstance of the Virtual Multi Disk
     * @param viosMeps Array of target hosts VIOSMEPs
     * @param context Activation Context from the job
     * @param locale Locale of the job
     * @throws VSMException if the job cannot complete successfully
     */
    public static void attachDiskGroupToVios(ResourceInstance diskGroup,
                                          IManageableEndpoint[] viosMeps,
                                          IActivationContext context,
                                          Locale locale)
                                            throws VSMException {

        final String METHODNAME = "attachDiskGroupToVios";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "Calling attachVirtualMultiDisk for diskGroup="
                            + diskGroup.getResourceName());

        try { 
            StorageVirtualizerServices svs = Services
                    .getStgVirtualizerService();
            
            //Build the array of ResourceInstance(s) of the
            //VIOS that the MDG will be attached to.
            ResourceInstance[] viosRscs = null;
            // Only one or two VIOS are handled. Any other length leaves viosRscs null. The catch
            // blocks also read viosMeps[0], so the array must not be empty.
            if (viosMeps.length == 1) {
                ResourceInstance primaryViosRsc = ResourceUtils.getResourceInstance(viosMeps[0]);
                viosRscs = new ResourceInstance[] {primaryViosRsc};
            } else if (viosMeps.length == 2) {
                ResourceInstance primaryViosRsc = ResourceUtils.getResourceInstance(viosMeps[0]);
                ResourceInstance secondaryViosRsc = ResourceUtils
                        .getResourceInstance(viosMeps[1]);
                viosRscs = new ResourceInstance[] {primaryViosRsc, secondaryViosRsc};
            }
            SVSAttachVMDSemanticsObject attachSemObj = new SVSAttachVMDSemanticsObject(viosRscs, diskGroup);
            
            SVSExecutionContext svsContext = new SVSExecutionContext(null,
                    LogUtils.getLocale());
            Future<ResourceInstance> attachDiskTask = svs
                    .attachVirtualMultiDisk(attachSemObj, svsContext);

            // TIMEOUT_IN_SECONDS is 3600, which is 60 minutes. That is why the timeout message
            // below substitutes "60", so the constant and the message text must change together. A
            // timed out Future is not cancelled here, so the storage task may still be running
            // when the VSMException is thrown.
            attachDiskTask.get(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS);
            
        }
        catch (ExecutionException ee) {
            if (viosMeps.length == 2) {
                logger.logp(
                        Level.SEVERE,
                        CLASSNAME,
                        METHODNAME,
                        "Error occurred when attempting to attach diskgroup to VIOS. Diskgroup:" + diskGroup
                                + " to MEPs:" + viosMeps[0].getObjectID() + ", "
                                + viosMeps[1].getObjectID(), ee);
            }
            else {
                logger.logp(
                        Level.SEVERE,
                        CLASSNAME,
                        METHODNAME,
                        "Error occurred when attempting to attach diskgroup to VIOS. Diskgroup:" + diskGroup
                                + " to MEPs:" + viosMeps[0].getObjectID(), ee);
            }
            throw new VSMException(ee.getLocalizedMessage());

        }
        catch (InterruptedException ie) {
            if (viosMeps.length == 2) {
                logger.logp(
                        Level.SEVERE,
                        CLASSNAME,
                        METHODNAME,
                        "Error occurred when attempting to attach diskgroup to VIOS. Diskgroup:" + diskGroup
                                + " to MEPs:" + viosMeps[0].getObjectID() + ", "
                                + viosMeps[1].getObjectID(), ie);
            }
            else {
                logger.logp(
                        Level.SEVERE,
                        CLASSNAME,
                        METHODNAME,
                        "Error occurred when attempting to attach diskgroup to VIOS. Diskgroup:" + diskGroup
                                + " to MEPs:" + viosMeps[0].getObjectID(), ie);
            }
            throw new VSMException(ie.getLocalizedMessage());

        }
        catch (TimeoutException te) {
            if (viosMeps.length == 2) {
                if (logger.isLoggable(Level.WARNING)) {
                    logger.logp(
                            Level.WARNING,
                            CLASSNAME,
                            METHODNAME,
                            "Timeout error occurred when attempting to attach diskgroup to VIOS. Diskgroup:"
                                    + diskGroup + " to MEPs:" + viosMeps[0].getObjectID() + ", "
                                    + viosMeps[1].getObjectID());
                }
            }
            else {
                if (logger.isLoggable(Level.WARNING)) {
                    logger.logp(
                            Level.WARNING,
                            CLASSNAME,
                            METHODNAME,
                            "Timeout error occurred when attempting to attach diskgroup to VIOS. Diskgroup:"
                                    + diskGroup + " to MEPs:" + viosMeps[0].getObjectID());
                }
            }
            String dft = "attachVirtualMultiDisk did not complete in 60 minutes.";
            String[] subs = { "60" };
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, dft);
            throw new VSMException(LogUtils.pMsgE("145", subs, dft,
                    CLASSNAME, METHODNAME));
        }
        catch (SVSException svse) {
            if (viosMeps.length == 2) {
                logger.logp(
                        Level.SEVERE,
                        CLASSNAME,
                        METHODNAME,
                        "Storage virtualization error occurred when attempting to attach diskgroup to VIOS. Diskgroup:"
                                + diskGroup + " to MEPs:" + viosMeps[0].getObjectID() + ", "
                                + viosMeps[1].getObjectID(), svse);
            }
            else {
                logger.logp(
                        Level.SEVERE,
                        CLASSNAME,
                        METHODNAME,
                        "Storage virtualization error occurred when attempting to attach diskgroup to VIOS. Diskgroup:"
                                + diskGroup + " to MEPs:" + viosMeps[0].getObjectID(), svse);
            }
            throw new VSMException(svse.getLocalizedMessage());
        }
        
        if (viosMeps.length == 2) {
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,  
                        "Attached diskGroup=" + diskGroup.getResourceName() + " from MEPs:"
                                + viosMeps[0].getObjectID() + ", "
                                + viosMeps[1].getObjectID());
        } else {
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                        "Attached diskGroup=" + diskGroup.getResourceName() + " from MEPs:"
                                + viosMeps[0].getObjectID());
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }
    
    /** Detach all physical volumes that are part of a virtual multi disk from the
     * VIOS.
     * @param diskGroup ResourceInstance of the Virtual Multi Disk
     * @param viosMeps Array of target hosts VIOSMEPs
     * @param context Activation Context from the job to associate the process with
     * @param locale Locale to use in creating the SVS object, should be the same
     *  as the locale used by the activation context.
     * @throws VSMException if the job cannot complete successfully
     */
    public static void detachDiskGroupFromVios(ResourceInstance diskGroup,
                                          IManageableEndpoint[] viosMeps,
                                          IActivationContext context,
                                          Locale locale)
                                            throws VSMException {

        final String METHODNAME = "detachDiskGroupFromVios";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "Calling detachVirtualMultiDisk for diskGroup="
                            + diskGroup.getResourceName());

        StorageVirtualizerServices svs = Services
                .getStgVirtualizerService();

        //Build the array of ResourceInstance(s) of the
        //VIOS that the MDG will be detached from.
        ResourceInstance[] viosRscs = null;

        // Only one or two VIOS are handled. Any other length leaves viosRscs null, and every log
        // below reads viosMeps[0], so the array must not be empty.
        if (viosMeps.length == 1) {
            ResourceInstance primaryViosRsc = ResourceUtils.getResourceInstance(viosMeps[0]);
            viosRscs = new ResourceInstance[] {primaryViosRsc};
        }
        else if (viosMeps.length == 2) {
            ResourceInstance primaryViosRsc = ResourceUtils.getResourceInstance(viosMeps[0]);
            ResourceInstance secondaryViosRsc = ResourceUtils
                    .getResourceInstance(viosMeps[1]);
            viosRscs = new ResourceInstance[] {primaryViosRsc, secondaryViosRsc};
        }
        try {
            SVSDetachVMDSemanticsObject detachSemObj = new SVSDetachVMDSemanticsObject(viosRscs, diskGroup);
            
            SVSExecutionContext svsContext = new SVSExecutionContext(context,
                    locale);
            Future<ResourceInstance> detachDiskTask = svs
                    .detachVirtualMultiDisk(detachSemObj, svsContext);

            // This waits up to TIMEOUT_IN_SECONDS (60 minutes) and does not cancel the detach on
            // timeout. Each failure is logged and rethrown as VSMException, so callers see one
            // exception type.
            detachDiskTask.get(TIMEOUT_IN_SECONDS, TimeUnit.SECONDS);
        }
        catch (ExecutionException ee) {
            if (viosMeps.length == 2) {
                logger.logp(
                        Level.SEVERE,
                        CLASSNAME,
                        METHODNAME,
                        "Error occurred when attempting to attach diskgroup to VIOS. Diskgroup:" + diskGroup
                                + " to MEPs:" + viosMeps[0].getObjectID() + ", "
                                + viosMeps[1].getObjectID(), ee);
            }
            else {
                logger.logp(
                        Level.SEVERE,
                        CLASSNAME,
                        METHODNAME,
                        "Error occurred when attempting to attach diskgroup to VIOS. Diskgroup:" + diskGroup
                                + " to MEPs:" + viosMeps[0].getObjectID(), ee);
            }
            throw new VSMException(ee.getLocalizedMessage());

        }
        catch (InterruptedException ie) {
            if (viosMeps.length == 2) {
                logger.logp(
                        Level.SEVERE,
                        CLASSNAME,
                        METHODNAME,
                        "Error occurred when attempting to attach diskgroup to VIOS. Diskgroup:" + diskGroup
                                + " to MEPs:" + viosMeps[0].getObjectID() + ", "
                                + viosMeps[1].getObjectID(), ie);
            }
            else {
                logger.logp(
                        Level.SEVERE,
                        CLASSNAME,
                        METHODNAME,
                        "Error occurred when attempting to attach diskgroup to VIOS. Diskgroup:" + diskGroup
                                + " to MEPs:" + viosMeps[0].getObjectID(), ie);
            }
            throw new VSMException(ie.getLocalizedMessage());

        }
        catch (TimeoutException te) {
            if (viosMeps.length == 2) {
                if (logger.isLoggable(Level.WARNING)) {
                    logger.logp(
                            Level.WARNING,
                            CLASSNAME,
                            METHODNAME,
                            "Timeout error occurred when attempting to attach diskgroup to VIOS. Diskgroup:"
                                    + diskGroup + " to MEPs:" + viosMeps[0].getObjectID() + ", "
                                    + viosMeps[1].getObjectID());
                }
            }
            else {
                if (logger.isLoggable(Level.WARNING)) {
                    logger.logp(
                            Level.WARNING,
                            CLASSNAME,
                            METHODNAME,
                            "Timeout error occurred when attempting to attach diskgroup to VIOS. Diskgroup:"
                                    + diskGroup + " to MEPs:" + viosMeps[0].getObjectID());
                }
            }
            String dft = "attachVirtualMultiDisk did not complete in 60 minutes.";
            String[] subs = { "60" };
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, dft);
            throw new VSMException(LogUtils.pMsgE("145", subs, dft,
                    CLASSNAME, METHODNAME));
        }
        catch (SVSException svse) {
            if (viosMeps.length == 2) {
                logger.logp(
                        Level.SEVERE,
                        CLASSNAME,
                        METHODNAME,
                        "Storage virtualization error occurred when attempting to attach diskgroup to VIOS. Diskgroup:"
                                + diskGroup + " to MEPs:" + viosMeps[0].getObjectID() + ", "
                                + viosMeps[1].getObjectID(), svse);
            }
            else {
                logger.logp(
                        Level.SEVERE,
                        CLASSNAME,
                        METHODNAME,
                        "Storage virtualization error occurred when attempting to attach diskgroup to VIOS. Diskgroup:"
                                + diskGroup + " to MEPs:" + viosMeps[0].getObjectID(), svse);
            }
            throw new VSMException(svse.getLocalizedMessage());
        }

        if (viosMeps.length == 2) {
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                        "Detached diskGroup=" + diskGroup.getResourceName() + " from MEPs:"
                                + viosMeps[0].getObjectID() + ", "
                                + viosMeps[1].getObjectID());
        }
        else {
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                        "Detached diskGroup=" + diskGroup.getResourceName() + " from MEPs:"
                                + viosMeps[0].getObjectID());
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }


    /**
     * This method call returns all possible Reserved Storage Devices that may
     * be used. The passed OID must be a host. Devices are collected from all
     * hosts as LUNs that are given the "Reserved Storage Device" role in the
     * attached VIOS, and then filtered. The physical volume may not be
     * compatible with all LPARs on the host.
     * 
     * @param hostOID
     *            The OID of the host to find all RSDs for
     * @return A list of entries that exist as a Reserved Storage Device as
     *         reported by the VIOS.
     * @throws VSMException
     */
    public static List<RSDeviceBean> getEligibleReservedStorageDevices(
            long hostOID) throws VSMException {
        final String METHODNAME = "getEligibleReservedStorageDevices";
        if (logger.isLoggable(Level.FINEST))
            logger.entering(CLASSNAME, METHODNAME);
        IManageableEndpoint hostMep = MEUtils.getTargetMEP(hostOID);
        // The host check only validates the argument. The devices returned are gathered from all
        // hosts, not only this one.
        if (MEUtils.isHost(hostMep)) {
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                        "Looking up Reserved Storage Devices for Host "
                                + MEUtils.getMEName(hostMep));
        } else {
            String[] subs = { METHODNAME
                    + " must be passed a Host. " + hostOID
                    + " is not a compatible target." };
            if (logger.isLoggable(Level.WARNING)) {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
            }
            if (logger.isLoggable(Level.FINEST)) {
                logger.exiting(CLASSNAME, METHODNAME, subs[0]);
            }
            throw new VSMException(LogUtils.pMsgE("025", subs, subs[0],
                    CLASSNAME, METHODNAME));
        }
        // The order matters. Cross-host duplicates and in-use or auto devices are removed from the
        // beans first, and then a global cache scan drops any UUID that some LPAR already uses.
        List<RSDeviceBean> rsdList = Collections.emptyList();
        rsdList = getAllReservedStorageDevices();
        rsdList = filterInvalidRSDs(rsdList);
        //Remove any devices that are already mapped to an LPAR
        rsdList = filterInvalidUuids(rsdList);
        if (logger.isLoggable(Level.FINEST))
            logger.exiting(CLASSNAME, METHODNAME);
        return rsdList;
    }

    /**
     * Helper method to add all Reserved Storage Devices to the possible list
     * from all Hosts
     * 
     * @return List of ALL possible Reserved Storage Devices
     * @throws VSMException
     */
    private static List<RSDeviceBean> getAllReservedStorageDevices() throws  VSMException {
        final String METHODNAME = "getAllReservedStorageDevices";
        if (logger.isLoggable(Level.FINEST))
            logger.entering(CLASSNAME, METHODNAME);
        List<RSDeviceBean> rsdList = new ArrayList<RSDeviceBean>();
        ResourceCachingService rcs = Services.getRCS();

        try {
            ResourceInstance[] serversOnSystem = rcs.getResources("Server");

            // A server whose host status cannot be determined is logged and skipped, so one bad
            // server does not stop the collection. A cache failure for the server list itself is
            // fatal.
            for (ResourceInstance server : serversOnSystem) {
                IManageableEndpoint serverMep = MEUtils.getTargetMEP(
                        server.getResourceReference().getInternalId()
                                .longValue(), false);
                boolean isHost = false;
                try {
                    isHost = MEUtils.isHost(serverMep, false);
                } catch (VSMException e) {
                    if (logger.isLoggable(Level.WARNING)) {
                        logger.logp(Level.WARNING,
                                CLASSNAME, METHODNAME,
                                "Unable to determine if "
                                        + MEUtils.getMEName(serverMep)
                                        + " is a host.", e);
                    }
                }
                // Devices from every host are merged here. Cross-host duplicates are removed later
                // by filterInvalidRSDs.
                if (serverMep != null && isHost) {
                    List<RSDeviceBean> returnList = getReservedStorageDevicesByHost(serverMep);
                    rsdList.addAll(returnList);
                }
            }

        } catch (ResourceCachingException e) {
            String[] subs = { METHODNAME
                    + " is unable to determine the server relationship. This can indicate an issue with the Director database." };
            if (logger.isLoggable(Level.WARNING)) {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0],
                        e);
            }
            if (logger.isLoggable(Level.FINEST)) {
                logger.exiting(CLASSNAME, METHODNAME, subs[0]);
            }
            throw new VSMException(LogUtils.pMsgE("025", subs, subs[0],
                    CLASSNAME, METHODNAME));
        }
     if (logger.isLoggable(Level.FINEST))
            logger.exiting(CLASSNAME, METHODNAME);
        return rsdList;
    }

    /**
     * This method call returns all possible Reserved Storage Devices that
     * are available for the given host. This will return all LUNs that are
     * given the "Reserved Storage Device" role in the attached VIOS and able
     * to be seen from the host, and available either for all LPARs or only auto-select LPARs.
     * The physical volume may not be compatible with all LPARs on the host, but
     * this is a list of all possible RSDs that may be used on this host.
     * 
     * @param hostMep IManageableEndpoint of the host to find all RSDs for
     * @return A list of entries that exist as a Reserved Storage Device as
     *         reported by the VIOS attached to this host.
     * @throws VSMException
     */
    public static List<RSDeviceBean> getReservedStorageDevicesByHost(
            IManageableEndpoint hostMep) throws VSMException {
        final String METHODNAME = "getReservedStorageDevicesByHost";
        final String parameters = " hostMep oid = " + hostMep.getObjectID();
        if (logger.isLoggable(Level.FINEST))
            logger.entering(CLASSNAME, METHODNAME, parameters);

        ResourceCachingService rcs = Services.getRCS();
        HashMap<String, RSDeviceBean> deviceMap = new HashMap<String, RSDeviceBean>();

        List<IManageableEndpoint> viosServers = MEUtils.getVIOSServers(hostMep);
        for (IManageableEndpoint vios : viosServers) {
            // Selects this VIOS by GUID and follows its "contains" relationships to physical
            // volumes whose IsReservedStorageDevice is 'true'.
            ResourceFilter lparFilter = new ResourceFilter("Server");
            lparFilter.setFilterString("GUID='" + vios.getGUID() + "'");
            ResourceFilter physicalVolumeFilter = new ResourceFilter(
                    "PhysicalVolume", null,
                    "(IsReservedStorageDevice=='true')");
            RelationshipFilter relFilter = DiscoveryUtils.getRelationshipFilter(
                    lparFilter, "contains", physicalVolumeFilter);
            RelationshipInstance[] relationships = DiscoveryUtils
                    .getRelationships(new RelationshipFilter[] { relFilter });

            for (RelationshipInstance relationship : relationships) {
                ResourceInstance pvInst = ResourceUtils.getResource(
                        rcs, relationship.getTargetReference());
                Property deviceSelection = pvInst
                        .getProperty("ReservedStorageDeviceSelectionModeAuto");
                String uuidOfVolume = pvInst.getProperty("ExternalUniqueID")
                        .getValue();
                // Devices are keyed by ExternalUniqueID, so a LUN seen through two VIOS on this
                // host becomes one bean. The first VIOS that reports it becomes the primary, and a
                // later one becomes the secondary. A third VIOS would overwrite the secondary, so
                // only two VIOS are ever recorded.
                RSDeviceBean rsd = deviceMap.get(uuidOfVolume);
                if (rsd == null) {
                    String deviceName = pvInst.getProperty("DisplayName")
                            .getValue();
                    String primaryViosName = MEUtils.getMEName(vios);
                    // size in megabytes
                    String deviceSize = String.valueOf(Long
                            .valueOf(
                                    pvInst.getProperty("NumberOfBlocks").getValue())
                                    .longValue()
                                    * Long.valueOf(
                                            pvInst.getProperty("BlockSize").getValue())
                                            .longValue()
                            / 1048576L);
                    String primaryViosId = ResourceUtils.getLparIDForLpar(vios);
                    String lparName = null;
                    String lparId = null;

                    boolean isAutoSelectionMode = false;
                    // The selection mode string is compared case-insensitively, so "TRUE" also
                    // marks the device as auto.
                    if (deviceSelection.getValue().equalsIgnoreCase("true")) {
                        isAutoSelectionMode = true;
                    }

                    List<ResourceReference> lparPV = ResourceUtils
                            .getRelatedSourceResources(rcs,
                                    relationship.getTargetReference(), "Server",
                                    "uses");

                    // The LPAR name and id are filled in only when exactly one Server "uses" this
                    // volume. With none or with several, both stay null and filterInvalidRSDs
                    // treats the device as unused.
                    if (lparPV.size() == 1) {
                        lparName = lparPV.get(0).getResourceName();
                        lparId = MEUtils
                                .getMEPropertyString(
                                        RscUtils.getMepByGuid(lparPV.get(0)),
                                        "VMID");
                    }

                    rsd = new RSDeviceBean(deviceName, primaryViosName,
                            deviceSize, lparName, lparId,
                            MEUtils.getMEName(hostMep), primaryViosId,
                            uuidOfVolume, isAutoSelectionMode);
                } else {
                    // Only a device already seen through another VIOS on this host reaches here,
                    // so this VIOS becomes the secondary.
                    rsd.setSecondarViosId(ResourceUtils.getLparIDForLpar(vios));
                    rsd.setSecondaryViosName(MEUtils.getMEName(vios));
                }
                deviceMap.put(uuidOfVolume, rsd);
            }
        }
        List<RSDeviceBean> returnList = new ArrayList<RSDeviceBean>();
        // The uuid is set again from the map key so the bean always carries the key it was merged
        // under. The map is a HashMap, so the order of the returned list is not defined.
        for (Map.Entry<String, RSDeviceBean> keypair : deviceMap.entrySet()) {
            keypair.getValue().setUuid(keypair.getKey());
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, " For " + parameters + " Found Reserved Storage Device: "
                        + keypair.getKey() + "\n");
            returnList.add(keypair.getValue());
        }
        if (logger.isLoggable(Level.FINEST))
            logger.exiting(CLASSNAME, METHODNAME,
                    "getReservedStorageDevicesByHost for " + parameters + " returnList = "
                    + RSDeviceBean.toString(returnList));
        return returnList;
    }

    /**
     * This is a private method that is used to filter out any invalid RSDs from
     * being displayed as possible reserved storage devices. Some of the checks
     * made may have false positives since the assumptions are at the global
     * level not the host level.
     * 
     * @param rsdList
     *            A list of possible Reserved Storage Devices as reported by the
     *            VIOS. These may not be compatible with all LPARs on this host
     *            as some of the LPARs might have physical devices attached to
     *            them.
     * @return Returns a new list of Reserved Storage Devices that meet all
     *         requirements currently
     * @throws VSMException
     */
    private static List<RSDeviceBean> filterInvalidRSDs(List<RSDeviceBean> rsdList)             
            throws VSMException {
        final String METHODNAME = "filterInvalidRSDs";
        if (logger.isLoggable(Level.FINEST))
            logger.entering(CLASSNAME, METHODNAME, new Object[] { rsdList });
        HashMap<String, RSDeviceBean> rsdMap = new HashMap<String, RSDeviceBean>();
        List<String> invalidRsdList = new ArrayList<String>();

        // First pass to remove any physical volumes reported on more than one
        // host. This is an invalid state as it cannot be a valid
        // reserved storage device pool.
        for (RSDeviceBean rsd : rsdList) {
            // Within one host, getReservedStorageDevicesByHost has already merged beans by UUID. A
            // UUID seen twice here must therefore come from two different hosts, which cannot be a
            // single reserved storage device pool.
            if ((rsdMap.get(rsd.getPhysicalVolumeUuid().toString()) == null)
                    && !invalidRsdList.contains(rsd.getPhysicalVolumeUuid().toString())) {
                rsdMap.put(rsd.getPhysicalVolumeUuid(), rsd);
            } else {
                String host1 = rsd.getHostName();

                RSDeviceBean temp = rsdMap.get(rsd.getPhysicalVolumeUuid().toString());
                if (temp != null) {
                    String host2 = temp.getHostName();
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                "Removed RSD with UUID:"
                                        + rsd.getPhysicalVolumeUuid()
                                        + ", Exists on multiple hosts.   A reserved storage device can only"
                                        + " exist in one reserved storage device pool.  It exists on host "
                                        + host1
                                        + " and host " + host2);
                }
                
                // If we find any duplicates we can't ever add them nor can we
                // leave the original either. Remove it from
                // the HashMap, and add the UUID to a list of things to ignore
                rsdMap.remove(rsd.getPhysicalVolumeUuid().toString());
                // The UUID is remembered so that a third or later copy is also rejected. For those
                // later copies the map no longer holds the UUID, so temp is null, nothing is
                // logged and the remove does nothing.
                invalidRsdList.add(rsd.getPhysicalVolumeUuid().toString());
            }

        }
        
        // Second pass to keep only devices that are not already in use
        // by an LPAR and are not marked for auto selection
        List<RSDeviceBean> returnList = new ArrayList<RSDeviceBean>();
        
        // Only devices that survived the first pass reach here. Any non-empty LPAR name or auto
        // selection mode removes the device, so every device returned is both unused and manually
        // selectable.
        for ( Map.Entry<String, RSDeviceBean> keyPair: rsdMap.entrySet() ){
            RSDeviceBean rsd = keyPair.getValue();
            if (rsd.getLparName() != null && !rsd.getLparName().equals("")) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                        "Removed RSD with UUID:" + rsd.getPhysicalVolumeUuid() +
                        ", Already in use by lparName " + rsd.getLparName());
            } else if (rsd.isAuto()) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                        "Removed RSD with UUID:" + rsd.getPhysicalVolumeUuid() +
                        ", is auto selection mode.");              
            } else {
                returnList.add(keyPair.getValue());
            }
        }
       
        if (logger.isLoggable(Level.FINEST)) {
            logger.exiting(CLASSNAME, METHODNAME, new Object[]{returnList});
        }
        return returnList;
    }

    /** 
     * Helper method to check a set of RSDs to see that their physical volumes
     * are not already mapped to an LPAR.
     * @param rsdList list of remote restart devices to check
     * @return filtered list of devices with any known invalid UUIDs removed
     * @throws VSMException
     */
    private static List<RSDeviceBean> filterInvalidUuids(List<RSDeviceBean> rsdList) 
    throws VSMException {
        final String METHODNAME = "filterInvalidUuids";

        if (logger.isLoggable(Level.FINEST))  logger.entering(CLASSNAME, METHODNAME);


        ResourceCachingService rcs = Services.getRCS();

        // Left null until the cache scan succeeds, which is how the fallback below knows the
        // lookup failed.
        List<RSDeviceBean> returnList = null;

        try {
            ResourceInstance[] allPhysicalVolumes = rcs.getResources("PhysicalVolume");

            HashMap<String, Boolean> invalidUuidMap = new HashMap<String, Boolean>();

            // A volume counts as mapped only when exactly one Server "uses" it, and only if it has
            // an ExternalUniqueID. Those UUIDs are then excluded from every host's list, because
            // the check is global and not per host.
            for (ResourceInstance physicalVolume : allPhysicalVolumes) {
                //get the lpar with the device
                List<ResourceReference> lparPV = ResourceUtils.getRelatedSourceResources(rcs,
                    physicalVolume.getResourceReference(), "Server", "uses");
                if (lparPV.size() == 1) {
                    Property uniqueID = physicalVolume.getProperty("ExternalUniqueID");
                    if (uniqueID != null) {
                        String uuidFound = uniqueID.getValue();
                        if (logger.isLoggable(Level.FINEST))  
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                "Found Physical Volume already mapped to an LPAR, UUID:" + uuidFound);
                        invalidUuidMap.put(uuidFound, true);
                    }
                }
            }

            returnList = new ArrayList<RSDeviceBean>();
            for (RSDeviceBean rsd : rsdList) {
                // if the PV is not found in the invalid list add it to the return list
                if ( rsd.getPhysicalVolumeUuid() != null &&
                     invalidUuidMap.get(rsd.getPhysicalVolumeUuid()) == null) {
                    returnList.add(rsd);
                } else {
                    if (logger.isLoggable(Level.FINEST))  
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                "Filtering invalid RSD due to LPAR > uses > PV relationship, UUID:" 
                               + rsd.getPhysicalVolumeUuid());
                }
            }
        } catch (ResourceCachingException e) {
            if (logger.isLoggable(Level.WARNING)) {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                    "Unable to look up invalid reserved storage devices.", e);
            }
        }

        // if something went wrong looking things up send back everything that was passed
        if (returnList == null) {
            if (logger.isLoggable(Level.WARNING)) {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                        "Unable to look up invalid reserved storage devices. Returning unfiltered list.");
            }
            returnList = rsdList;
        }

        if (logger.isLoggable(Level.FINEST))
            logger.exiting(CLASSNAME, METHODNAME, returnList.size());
        return returnList;
    }

    /** 
     * Helper to search a host for the MEP of the named LPAR.
     * @param hostMEP
     * @param lparName
     * @return return the IManageableEndpoint for the named LPAR or null if not found
     */
    public static IManageableEndpoint resolveLparByHost(IManageableEndpoint hostMEP, String lparName) {
        final String METHODNAME = "resolveLparByHost";

        if (logger.isLoggable(Level.FINEST))   logger.entering(CLASSNAME, METHODNAME, new Object[]{hostMEP, lparName});
   
        List<IManageableComponent> lparList = Host.getLpars(hostMEP);

        for (IManageableComponent lpar : lparList) {
            // Names are compared ignoring case, and the first LPAR in the host's list that matches
            // is returned.
            if (MEUtils.getMEName(lpar).equalsIgnoreCase(lparName)) {
                if (logger.isLoggable(Level.FINEST))   logger.exiting(CLASSNAME, METHODNAME, lpar);
                return (IManageableEndpoint) lpar;
            }
        }
        if (logger.isLoggable(Level.FINEST))   logger.exiting(CLASSNAME, METHODNAME);
        return null;
    }
    
    /**
     * Looks up the UUID of the Reserved Storage Device used by the LPAR.
     * 
     * @param lparOid The OID to get remote restart UUID for.
     * @return Return the UUID of the attached Reserved Storage Device if it
     *         exists, otherwise null
     */
    public static final String getRemoteRestartDeviceUuid(long lparOid) {

        final String METHODNAME = "getRemoteRestartDeviceUuid";
        // Resolves the LPAR's reserved storage device and returns its ExternalUniqueID.
        if (logger.isLoggable(Level.FINEST))
            logger.entering(CLASSNAME, METHODNAME, lparOid);

        // Stays null when there is no reserved storage device or when it has no ExternalUniqueID.
        String uuid = null;
        ResourceInstance stgVol = getRemoteRestartPhysicalVolume(lparOid);
        if (stgVol != null) {
            Property uniqueID = stgVol.getProperty("ExternalUniqueID");
            if (uniqueID != null) {
                uuid = uniqueID.getValue();
            }
        }

        if (logger.isLoggable(Level.FINEST))
            logger.exiting(CLASSNAME, METHODNAME);
        return uuid;
    }

    /**
     * Used to return the Reserved Storage Device that is exposed to this lpar. <br>
     * 
     * @param lparMep
     *            IManageableEndpoint
     * @return PhysicalVolume Resource instance if one was found. Null if no
     *         Reserved Storage Device is found.
     */
    public static final ResourceInstance getRemoteRestartPhysicalVolume(
            IManageableEndpoint lparMep) {
        final String METHODNAME = "getRemoteRestartPhysicalVolume";

        if (logger.isLoggable(Level.FINEST))
            logger.entering(CLASSNAME, METHODNAME, lparMep);

        ResourceInstance stgResource = null;

        List<String> relTypes = new ArrayList<String>(1);
        List<String> rscTypes = new ArrayList<String>(1);
        relTypes.add("uses");
        rscTypes.add("PhysicalVolume");

        // Only "uses" relationships to PhysicalVolume resources are considered.
        List<IManageableComponent> volumes = lparMep.getRelatedComponents(
                relTypes, rscTypes);

        // An LPAR with no related physical volumes returns null right away, the same result as
        // having volumes of which none is reserved.
        if ((volumes == null) || (volumes.size() == 0)) {

            if (logger.isLoggable(Level.FINEST))
                logger
                        .logp(Level.FINEST, CLASSNAME, METHODNAME,
                                "** RR ** No Physical Volumes found related to server "
                                        + MEUtils.getMEName(lparMep)
                                        + ". No reserved storage devices detected.");

            return null;
        }
        Property resDevProp = null;

        for (IManageableComponent volume : volumes) {

            resDevProp = null;
            stgResource = null;

            try {
                stgResource = ResourceUtils.getResourceInstance(volume);
            } catch (VSMException e) {
                if (logger.isLoggable(Level.WARNING)) {
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                            "** RR ** Unable to resolve physical volume for lpar: "
                                    + MEUtils.getMEName(lparMep)
                                    + ". No reserved storage devices detected.",
                            e);
                }
            }

            // A volume whose resource cannot be resolved is skipped, so one bad volume does not
            // hide a reserved storage device later in the list.
            if (stgResource == null) {
                continue;
            }

            resDevProp = stgResource
                    .getProperty("IsReservedStorageDevice");

            if (resDevProp != null) {

                // getValue is checked for null first because unboxing a null getValueObject would
                // throw. The value object is cast to Boolean, so the property must hold a Boolean
                // when set.
                if (resDevProp.getValue() != null
                        && (Boolean) resDevProp.getValueObject()) {

                    if (logger.isLoggable(Level.FINEST)) {
                        logger
                                .logp(
                             Level.FINEST,
                             CLASSNAME,
                             METHODNAME,
                             "** RR** Volume "
                                     + stgResource.getResourceName()
                                     + " is reserved storage device so lpar "
                                     + MEUtils.getMEName(lparMep)
                                     + " is remote restartable.");

                        logger.exiting(CLASSNAME, METHODNAME, true);
                    }

                    // The first volume flagged as a reserved storage device wins. Any further
                    // flagged volumes on the same LPAR are not looked at.
                    return stgResource;
                }

            }
        }

        // if we got here we didn't find a RSD
        if (logger.isLoggable(Level.FINEST)) {
            logger
                    .logp(
                          Level.FINEST,
                          CLASSNAME,
                          METHODNAME,
                          "** RR** found physical volumes used by lpar "
                                  + MEUtils.getMEName(lparMep)
                                  + " but none were reserved storage devices, so lpar NOT remote restartable.");

            logger.exiting(CLASSNAME, METHODNAME, true);
        }

        return null;

    }

    /**
     * Checks the lpar to see if it has a dedicated disk that is remote
     * restartable. <br>
     * 
     * @param lparOid oid of the lpar to check
     * @return ResourceInstance of any found remote restartable physical volumes
     */
    public static final ResourceInstance getRemoteRestartPhysicalVolume(
            long lparOid) {

        final String METHODNAME = "getRemoteRestartPhysicalVolume";

        if (logger.isLoggable(Level.FINEST))
            logger.entering(CLASSNAME, METHODNAME, lparOid);

        IManageableEndpoint lparMep = null;

        // An OID that cannot be resolved gives null, just as when no reserved storage device
        // exists.
        try {
            lparMep = MEUtils.getTargetMEP(lparOid);
        } catch (VSMException e) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.logp(
                        Level.SEVERE,
                        CLASSNAME,
                        METHODNAME,
                        "** RR ** Unable to resolve LPAR MEP for OID:"
                                + lparOid
                                + ". Inventory the host and try again.");
            }
            return null;
        }

        return getRemoteRestartPhysicalVolume(lparMep);
    }

    /**
     * This is simply a convenience method to reduce duplicate code when
     * querying the Resource cache to find a workload resource related to a
     * lpar.
     * 
     * @param lparOid The LPAR OID that we want to find a workload for
     * @return - 1 will be returned if no related workload is found
     * @throws VSMException
     */
    public static long getWorkloadOid(Long lparOid) throws VSMException {

        final String METHODNAME = "getWorkloadOid";

        if (logger.isLoggable(Level.FINEST))
            logger.entering(CLASSNAME, METHODNAME, lparOid);

        IManageableEndpoint lparMep = MEUtils.getTargetMEP(lparOid);
        ResourceInstance[] workloads = null;
        try {
            workloads = ResourceManager.getRelatedResources(
                    ResourceUtils.getResourceInstance(lparMep), "employs",
                    "WorkloadInstance");
        } catch (ResourceNotFoundException e) {
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                        "** RR ** Unable to determine workload used by lpar "
                                + lparOid + ".");
        }

        // Only the first related workload is used. With none, or when the LPAR resource is not
        // found, the result is -1.
        if (workloads != null && workloads.length > 0) {

            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                        "** RR ** Found workload for lpar " + lparOid);
                logger.exiting(CLASSNAME, METHODNAME);
            }

            return ResourceManager.getOid(workloads[0]);
        }

        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(
                    Level.FINEST,
                    CLASSNAME,
                    METHODNAME,
                    "** RR ** Unable to determine workload used by lpar "
                            + lparOid + ".");
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return -1;
    }

    /**
     * Returns the MaximumRemoteRestartCapableLPARs value for a managed system, or 0 when it cannot
     * be read.
     */
    public static int getMaxNumberOfRemoteRestartCapableLpars(
            IManageableEndpoint targetMep) throws VSMException {
        final String METHODNAME = "getMaxNumberOfRemoteRestartCapableLpars";

        String parameterOid = "targetMepOid = " + targetMep.getObjectID();
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, parameterOid);

        // assume that the system is not capable unless we find otherwise
        Integer returnValue = new Integer(0);

        // A VIOS, a missing property or a null value all give 0. The property value is cast to
        // Integer, so it must hold an Integer when present.
        if (!MEUtils.isVIOS(targetMep)) {
            Property maxRemoteRestartCapableProp = MEUtils.getMEProperty(targetMep,
                    "MaximumRemoteRestartCapableLPARs", false);

            if (null != maxRemoteRestartCapableProp) {
                Integer maxRemoteRestartCapableValue = (Integer) maxRemoteRestartCapableProp
                        .getValueObject();

                if (null != maxRemoteRestartCapableValue)
                    returnValue = maxRemoteRestartCapableValue;
            }
        }

        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "** RR ** getMaxNumberOfRemoteRestartCapableLpars returning " + returnValue
                    + " for " + parameterOid);
        return returnValue.intValue();
    }
    
    /**
     *  Build the GUI capabilities table with all remote restart devices.
     * @param hostOID
     * @param capability
     * @param table
     * @param autoSelect
     * @param deviceSize
     * @param env
     * @return Returns true to continue the job, false to stop
     * @throws VSMException
     */
    public static boolean createRemoteRestartDeviceTable( Long hostOID, 
                                                          Capability capability, 
                                                          ParameterTable table, 
                                                          boolean autoSelect, 
                                                          String deviceSize,
                                                          IMEnvironment env)
            throws VSMException {

        final String METHODNAME = "createRemoteRestartDeviceTable";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        // getEligibleReservedStorageDevices throws if hostOID is not a host. An empty result stops
        // the job by returning false instead of throwing.
        List<Property> devices = RSDeviceBean.convertBeanListToPropertyList(
                getEligibleReservedStorageDevices(hostOID));
        if (devices.isEmpty()) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                        "Unable to find any reserved storage devices for the host " + hostOID);
            }
            return false;
        }
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "Found " + devices.size() + " devices that can be used as reserved storage devices.");
        }
        try {
            // deviceSize must parse as a long. A non-numeric value throws NumberFormatException,
            // which is not caught here. Any VSMException from the builder is replaced by the
            // NO_COMPAT_RR_DEVICES message naming the host and the size.
            RemoteRestartCapabilitiesBuilder.buildRemoteRestartTable(table, devices, autoSelect,
                    Long.valueOf(deviceSize), capability, env, MEUtils.getTargetMEP(hostOID));
        }
        catch (VSMException ex) {
            String msg = "There are no compatible reserved storage devices for this host";
            String targetName = MEUtils.getMEName(MEUtils.getTargetMEP(hostOID));
            String[] params = { targetName, deviceSize };
            throw new VSMException(MessageUtils.loadMessage("NO_COMPAT_RR_DEVICES", params, msg));
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return true;
    }

    /**
     * Helper method to do the auto device selection.
     * @param hostMEP The MEP to deploy the LPAR to
     *            (used to find the list of valid remote restart devices)
     * @param minDeviceSize The minimum size the device needs to be
     *            (this is the size of the LPAR being deployed)
     * @param requireRedundantVios If true the device must have two Virtual
     *            I/O Servers exposing it, if false it may only have one
     * @param existingRsds A HashMap of device UUIDs already selected by
     *            other deploys so they will not be selected)
     * @return The selected RSDeviceBean
     * @throws VSMException if no compatible device is found
     */
    public static RSDeviceBean autoSelectUniqueRsd(IManageableEndpoint hostMEP,
                                                   long minDeviceSize, 
                                                   boolean requireRedundantVios,
                                                   Map<String, Boolean> existingRsds) 
            throws VSMException {
        
        final String METHODNAME = "autoSelectUniqueRsd";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // The candidate list is built from every host's reserved storage devices, not only
        // hostMEP's. In-use devices, auto devices, cross-host duplicates and already-mapped UUIDs
        // have been filtered out.
        List<RSDeviceBean> possibleRsds = getEligibleReservedStorageDevices(hostMEP.getObjectID());

        if (possibleRsds.isEmpty()) {
            String msg = "There are no compatible reserved storage devices for this host";
            String targetName = MEUtils.getMEName(hostMEP);
            String[] params = { targetName, String.valueOf(minDeviceSize) };
            throw new VSMException(MessageUtils.loadMessage("NO_COMPAT_RR_DEVICES", params, msg));
        }

        String hostName = MEUtils.getMEName(hostMEP);
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "Checking for RSDs attached to host " + hostName + ", found "
                            + possibleRsds.size() + " possible RSDs.");
        }

        RSDeviceBean selectedRsd = null;
        for (RSDeviceBean rsd : possibleRsds) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                        "Checking RSD: " + rsd.toString());
            }
            // Filter out any disks marked for auto selection
            if (!rsd.isAuto()) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                            rsd.getPhysicalVolumeUuid() + " is not an AUTO device...");
                }
                // Check to see if there are two vios associated with the
                //physical disk (if we need it for redundancy)
                if ((requireRedundantVios && rsd.hasTwoVios()) || !requireRedundantVios) {
                    // check to see if the device selected is big enough to deploy the LPAR
                    if (Long.valueOf(rsd.getDeviceSize()) >= minDeviceSize) {
                        // Check to see if the device is part of the unique list of devices already being deployed in the job.
                        if (!existingRsds.containsKey(rsd.getPhysicalVolumeUuid())) {
                            if (selectedRsd == null
                                    || (hostName.equalsIgnoreCase(rsd.getHostName()) && !hostName
                                            .equalsIgnoreCase(selectedRsd.getHostName()))
                                    || (hostName.equalsIgnoreCase(rsd.getHostName()) == hostName
                                            .equalsIgnoreCase(selectedRsd.getHostName())
                                            && Long.valueOf(selectedRsd.getDeviceSize()) > Long.valueOf(rsd.getDeviceSize()))) {
                                if (logger.isLoggable(Level.FINEST)) {
                                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                            "RSD " + rsd.getPhysicalVolumeUuid() + " meets deploy criteria.");
                                }
                                // This rsd will be a candidate for selection
                                selectedRsd = rsd;
        
                            } else if (Long.valueOf(selectedRsd.getDeviceSize()) < Long.valueOf(rsd.getDeviceSize())) {
                                if (logger.isLoggable(Level.FINEST)) {
                                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                            rsd.getPhysicalVolumeUuid()
                                                    + " is larger than the already selected RSD, or does not exist on the target host.");
                                }
                            }
                        } else {
                            if (logger.isLoggable(Level.FINEST)) {
                                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                        rsd.getPhysicalVolumeUuid()
                                                + " already has been selected by a different deploy.");
                            }
                        }
                    } else {
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                    rsd.getPhysicalVolumeUuid() + " is " + rsd.getDeviceSize()
                                            + ", and this deploy requires " + minDeviceSize
                                            + ". The RSD is not eligible for this remote restart deploy.");
                        }
                    }
                } else {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                rsd.getPhysicalVolumeUuid() + " does not have redundant VIOS, "
                                        + "and is not eligible for this remote restart deploy.");
                    }
                }
            } else {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                            rsd.getPhysicalVolumeUuid() + " is an AUTO device, "
                                    + "and is not eligible for this remote restart deploy.");
                }
            }
        }

        // Reached with null when nothing passed every check. This uses the same
        // NO_COMPAT_RR_DEVICES message as an empty candidate list, so callers cannot tell the two
        // cases apart.
        if (selectedRsd == null) {
            String msg = "There are no compatible reserved storage devices for this host";
            String targetName = MEUtils.getMEName(hostMEP);
            String[] params = { targetName, String.valueOf(minDeviceSize) };
            throw new VSMException(MessageUtils.loadMessage("NO_COMPAT_RR_DEVICES", params, msg));
        } else if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "Selected RSD " + selectedRsd + " for this remote restart deploy.");
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, selectedRsd);
        }
        return selectedRsd;
    }

    /** 
     * Utility method to find the MEP of a server on a particular host that has the 
     * passed displayName - looks at both Director name and system defined
     * display name.
     * @param hostMep IManageableEndpoint of the host to search
     * @param displayName  name to try and match
     * @return IManageableEndpoint of the matching server or null if no match
     * @throws VSMException if there are errors retrieving data for the search
     */
    public static IManageableEndpoint getMEPByDisplayName(IManageableEndpoint hostMep, 
            String displayName) throws VSMException {
        final String METHODNAME = "getMEPByDisplayName";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        List<String> relTypes = new ArrayList<String>(1);
        List<String> rscTypes = new ArrayList<String>(1);
        relTypes.add("hosts");
        rscTypes.add("Server");
        // Only servers related to the host by "hosts" are searched.
        List<IManageableComponent> servers = hostMep.getRelatedComponents(relTypes, rscTypes);
        for (IManageableComponent server : servers) {
            ResourceInstance serverResource = null;
            try {
                serverResource = ResourceUtils.getResourceInstance(server);
            } catch (VSMException e) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                            "** RR ** Unable to resolve resource for server :"
                                    + server.getObjectID());
                }
            }
            if (serverResource != null) {
                String displayNameProperty = serverResource.getProperty("DisplayName").getValue();
                String resourceName = serverResource.getResourceName();
                
                // A match on either the DisplayName property or the resource name is accepted,
                // ignoring case, and the first matching server in relationship order is returned.
                if (null != resourceName && 
                    ( displayName.equalsIgnoreCase(displayNameProperty) || 
                      resourceName.equalsIgnoreCase(displayName) )) {
                    return (IManageableEndpoint) server;
                }
            }
        }
        return null;
    }

    /** 
     * Utility method to find the VIOS MEP on a specific host with a 
     * given LPAR id
     * @param hostMep  IManageableEndpoint of the host to search
     * @param viosLparId  lpar id of the VIOS to match
     * @return IManageableEndpoint which equals the lpar id of the VIOS passed, null if not found
     * @throws VSMException
     */
    public static IManageableEndpoint getViosMepByLparId(IManageableEndpoint hostMep,
            String viosLparId) throws VSMException {

        final String METHODNAME = "getViosMepByLparId";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        List<IManageableEndpoint> viosServers = MEUtils.getVIOSServers(hostMep);
        for (IManageableEndpoint vios : viosServers) {
            String lparId = MEUtils.getMEPropertyString(vios, "VMID");
            // Both ids are trimmed before an exact comparison, so padding from either source does
            // not prevent a match. A null id on either side never matches.
            if ((viosLparId != null) && (lparId != null) && viosLparId.trim().equals(lparId.trim())) {
                if (logger.isLoggable(Level.FINER))
                    logger.exiting(CLASSNAME, METHODNAME, vios);
                return vios;
            }
        }
        // No match is logged at SEVERE but returns null rather than throwing, so callers must
        // check for null.
        logger.severe("RR:  could not find VIOS MEP with lpar id " + viosLparId + " on host " +
                      hostMep);
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        return null;
    }

    /** 
     * Given an LPAR id, and the host MEP, get the RI for that LPAR on the host.
     * @param host  MEP of the host
     * @param lparId lpar id to retrieve.
     * @return ResourceInstance of that lparId.  Note that there should be only one match.
     * @throws VSMException
     */
    public static ResourceInstance getResourceInstanceForLparId(IManageableEndpoint host, 
            String lparId) throws VSMException {
        final String METHODNAME = "getResourceInstanceForLparId";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        List<String> relTypes = new ArrayList<String>(1);
        List<String> rscTypes = new ArrayList<String>(1);
        relTypes.add("hosts");
        rscTypes.add("Server");
        // Only servers related to the host by "hosts" are searched.
        List<IManageableComponent> servers = host.getRelatedComponents(relTypes, rscTypes);
        for (IManageableComponent server : servers) {
            ResourceInstance serverResource = null;
            try {
                serverResource = ResourceUtils.getResourceInstance(server);
            } catch (VSMException e) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                            "** RR ** Unable to resolve resource for server :"
                                    + server.getObjectID());
                }
            }
            if (serverResource != null) {
                String VMID = serverResource.getProperty("VMID").getValue();
                // This comparison is case-sensitive, whereas getLparMEPForLparId ignores case. A
                // missing match ends in a VSMException, not null.
                if (lparId.equals(VMID)) {
                    if (logger.isLoggable(Level.FINER)) {
                        logger.exiting(CLASSNAME, METHODNAME);
                    }
                    return serverResource;
                }
            }
        }
        logger.logp(
                Level.WARNING,
                CLASSNAME,
                METHODNAME,
                "Unable to determine resource for host: " + MEUtils.getMEName(host)
                        + " with ID: " + lparId + ". Reinventory the host:"
                        + MEUtils.getMEName(host) + " and try again.");
        String[] subs = { lparId, MEUtils.getMEName(host) };
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        throw new VSMException(LogUtils.pMsgE("026", subs,
                "Resource not found for LPAR ID " + lparId + " on host "
                        + MEUtils.getMEName(host), CLASSNAME, METHODNAME));
    }

    /** 
     * Given an lparId, retrieve the MEP for that LPAR.
     * @param host MEP of the host to search
     * @param lparId id of the LPAR to search for
     * @return IManageableEndpoint of the lpar with the specified lpar id on the
     *         specified host.  note there should be only one match.
     * @throws VSMException
     */
    public static IManageableEndpoint getLparMEPForLparId(IManageableEndpoint host, 
            String lparId) throws VSMException {
        final String METHODNAME = "getLparMEPForLparId";
        if (logger.isLoggable(Level.FINEST))
            logger.entering(CLASSNAME, METHODNAME, new String[] {
                    String.valueOf(host.getObjectID()), lparId });
        // Unlike getResourceInstanceForLparId, the search covers Host.getLpars rather than the
        // "hosts" relationship.
        List<IManageableComponent> servers = Host.getLpars(host);
        for (IManageableComponent server : servers) {
            ResourceInstance serverResource = null;
            try {
                serverResource = ResourceUtils.getResourceInstance(server);
            } catch (VSMException e) {
                if (logger.isLoggable(Level.WARNING)) {
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                            "** RR ** Unable to resolve resource for server :"
                                    + server.getObjectID(), e);
                }
            }
            if (serverResource != null) {
                String VMID = serverResource.getProperty("VMID").getValue();
                // VMID is compared ignoring case. Servers whose resource cannot be resolved are
                // skipped, and no match ends in a VSMException.
                if (lparId.equalsIgnoreCase(VMID)) {
                    if (logger.isLoggable(Level.FINER))
                        logger.exiting(CLASSNAME, METHODNAME);
                    return (IManageableEndpoint) server;
                }
            }
        }
        logger.logp(
                Level.WARNING,
                CLASSNAME,
                METHODNAME,
                "Unable to determine OID for host: " + host.getObjectID() + " with ID: "
                        + lparId + ". Reinventory the host:" + MEUtils.getMEName(host)
                        + " and try again.");
        String[] subs = { lparId, MEUtils.getMEName(host) };
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        throw new VSMException(LogUtils.pMsgE("026", subs,
                "Resource not found for LPAR ID " + lparId + " on host "
                        + MEUtils.getMEName(host), CLASSNAME, METHODNAME));
    }
    
    /**
     * Helper method to find the MEP for a name passed in - this looks at both the director name and
     * the system assigned display name - Note that hostname conflicts (the same name given
     * to 2 different managed systems) will result in whichever one appears in the cache
     * first.  It is up to the caller to ensure that the name being retrieved is unique on the system.
     * @param hostName The system or director DisplayName of the host to search for
     * @return Returns the matching MEP or returns null if no match is found
     * @throws VSMException
     */
    public static IManageableEndpoint getHostMepByName(String hostName) throws VSMException {     
        final String METHODNAME = "getHostMepByName";
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASSNAME, METHODNAME, hostName);
        }
        ResourceCachingService rcs = Services.getRCS();
        try {
            ResourceInstance[] servers = rcs.getResources("Server");
            for (ResourceInstance server : servers) {
                String displayNameProperty = server.getProperty("DisplayName").getValue();
                String nameProperty = server.getProperty("Name").getValue();
                
                // Both the DisplayName and Name properties are tried, ignoring case. Every Server
                // resource is scanned, and the first match in cache order is returned even if
                // another resource has the same name.
                if (displayNameProperty.equalsIgnoreCase(hostName) || 
                    nameProperty.equalsIgnoreCase(hostName)   ) {
                    
                    if (logger.isLoggable(Level.FINER)) {
                        logger.exiting(CLASSNAME, METHODNAME);
                    }
                    return MEUtils.getTargetMEP(server.getResourceReference()
                            .getInternalId().longValue());
                }
            }
        } catch (ResourceCachingException ex) {
            // Cache failures surface as VSMException so callers handle a single exception type.
            throw new VSMException(ex);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return null;
    }

    /** 
     * Method to check if a VIOS is part of a RSD pool by looking for any physical
     * disks belonging to the VIOS that are marked as a RSD
     * @param vios MEP of the VIOS to check
     * @return Returns true if this vios is part of a RSD pool, and returns false if none are found.
     * @throws VSMException if there are errors retrieving devices
     */
    public static boolean isVIOSUsingRSD(IManageableEndpoint vios) throws VSMException {
        final String METHODNAME = "isVIOSUsingRSD";
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASSNAME, METHODNAME, vios.getObjectID());
        }
        ResourceCachingService rcs = Services.getRCS();
        List<ResourceReference> viosVolumes = ResourceUtils.getPhysicalVolumeRefsForVIOS(rcs, vios);
        for (ResourceReference volume : viosVolumes) {
            ResourceInstance pvInst = ResourceUtils.getResource(rcs, volume);
            Property property = pvInst.getProperty("IsReservedStorageDevice");
            // The flag is read as a string and compared to "true" ignoring case. The first flagged
            // volume is enough to return true.
            if (property != null && property.getValue().equalsIgnoreCase("true")) {
                if (logger.isLoggable(Level.FINER)) {
                    logger.exiting(CLASSNAME, METHODNAME);
                }
                return true;
            }
        }
        if (logger.isLoggable(Level.FINEST)) {
            logger.exiting(CLASSNAME, METHODNAME, "VIOS " + vios.getObjectID() + " is part of a RSD Pool:" + false);
        }
        return false;
    }
    
    /** Retrieves a ResourceReference of a Physical Volume belonging 
     *  to a VIOS by the displayed name.
     * @param primaryViosMEP MEP of the VIOS to get the disk from
     * @param rsd The name of the disk to search for
     * @return the found ResourceReference
     * @throws VSMException if the disk is not found
     */
    public static ResourceReference getPhysicalVolumeFromName(IManageableEndpoint primaryViosMEP, 
            String rsd) throws VSMException {
        final String METHODNAME = "getPhysicalVolumeFromName";
        final String parameters = "VIOS Oid:" + primaryViosMEP.getObjectID() + ", Physical Volume Name:" + rsd;
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASSNAME, METHODNAME, parameters);
        }
        ResourceCachingService rcs = Services.getRCS();
        List<ResourceReference> viosVolumes = ResourceUtils.getPhysicalVolumeRefsForVIOS(rcs, primaryViosMEP);
        for (ResourceReference volume : viosVolumes) {
            ResourceInstance pvInst = ResourceUtils.getResource(rcs, volume);
            // Volumes are matched by resource name ignoring case, and the first match is returned.
            // No match throws with message 025 rather than returning null.
            if(pvInst.getResourceName().equalsIgnoreCase(rsd) ) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME,
                            METHODNAME, "Found the requested PV:" + pvInst.getResourceName());
                }
                if (logger.isLoggable(Level.FINER)) {
                    logger.exiting(CLASSNAME, METHODNAME);
                }
                return volume;
            }
        }
        if (logger.isLoggable(Level.WARNING)) {
            logger.logp(
                    Level.WARNING,
                    CLASSNAME,
                    METHODNAME,
                    "Unable to find Physical Volume " + rsd + " on VIOS "
                            + MEUtils.getMEName(primaryViosMEP));
        }
        String[] subs = { "Unable to find Physical Volume " + rsd + " on VIOS "
                + MEUtils.getMEName(primaryViosMEP)
                + ". Verify The PV exists, and reinventory the VIOS and try again." };
        throw new VSMException(LogUtils.pMsgE("025", subs, subs[0],
                CLASSNAME, METHODNAME));
    }

    /**
     * Method to look for the uuid as the lun on the passed in vios MEP
     * @param viosMEP The VIOS to search through
     * @param physicalVolumeRef The ResourceReference to search for a 
     *            matching UUID in.
     * @return The reference to the exposed physical volume on the VIOS
     *            that matches the passed in reference
     * @throws VSMException if a matching uuid can't be found on the VIOS
     */
    public static ResourceReference findPhysicalVolumeOnVios(IManageableEndpoint viosMEP,
            ResourceReference physicalVolumeRef) throws VSMException {

        final String METHODNAME = "findPhysicalVolumeOnVios";
        final String parameters = "VIOS:" + MEUtils.getMEName(viosMEP) + ", Physical Volume = "
                + physicalVolumeRef.getResourceName();

        if (logger.isLoggable(Level.FINEST))
            logger.entering(CLASSNAME, METHODNAME, parameters);

        String uuidOfVolume = null;

        try {
            ResourceInstance pvInst = ResourceUtils.getResource(Services
                    .getRCS(), physicalVolumeRef);
            uuidOfVolume = pvInst.getProperty("ExternalUniqueID").getValue();
        } catch (VSMException e) {
            if (logger.isLoggable(Level.WARNING)) {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                        "Unable to determine UUID for reference "
                                + physicalVolumeRef, e);
            }
        }

        // If the UUID lookup above failed, uuidOfVolume stays null. The loop then cannot match
        // anything and the method ends by throwing.
        List<ResourceReference> viosVolumes = Collections.emptyList();

        try {
            viosVolumes = ResourceUtils.getPhysicalVolumeRefsForVIOS(Services
                    .getRCS(), viosMEP);
        } catch (VSMException e) {
            if (logger.isLoggable(Level.WARNING)) {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                        "Unable to determine physical volumes for VIOS: "
                                + MEUtils.getMEName(viosMEP), e);
            }
            throw e;
        }

        for (ResourceReference ref : viosVolumes) {
            // A VIOS volume whose resource or UUID cannot be read is skipped, so the search
            // continues with the rest.
            try {
                ResourceInstance secPvInst = ResourceUtils.getResource(Services
                        .getRCS(), ref);
                String tempUuid = secPvInst.getProperty("ExternalUniqueID")
                        .getValue();
                // UUIDs are compared ignoring case, and the first matching reference on this VIOS
                // is returned.
                if (uuidOfVolume != null
                        && tempUuid.equalsIgnoreCase(uuidOfVolume)) {
                    if (logger.isLoggable(Level.FINER))
                        logger.exiting(CLASSNAME, METHODNAME);
                    return ref;
                }
            } catch (VSMException e) {
                if (logger.isLoggable(Level.WARNING)) {
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                            "Unable to determine UUID for reference "
                                    + ref.getResourceName(), e);
                }
            }
        }

        String[] subs = { "Unable to find matching physical volume with UUID " + uuidOfVolume
                + " on " + MEUtils.getMEName(viosMEP) };
        if (logger.isLoggable(Level.WARNING)) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
        }
        if (logger.isLoggable(Level.FINEST)) {
            logger.exiting(CLASSNAME, METHODNAME,
                    "Unable to find any LPAR using this disk.");
        }
        throw new VSMException(LogUtils.pMsgE("025", subs, subs[0], CLASSNAME,
                METHODNAME));
    }

    /**
     * Looks for a physical volume with the given external unique ID on
     * the VIOS.
     * 
     * @param viosMEP
     *            The VIOS MEP to look at
     * @param uuid
     *            The ExternalUniqueID that you are looking for
     * @return null if uuid isn't found else return the disk name
     * @throws VSMException
     */
    public static String checkViosForUuid(IManageableEndpoint viosMEP,
            String uuid) throws VSMException {
        final String METHODNAME = "checkViosForUuid";
        if (logger.isLoggable(Level.FINEST))
            logger.entering(CLASSNAME, METHODNAME);

        ResourceCachingService rcs = Services.getRCS();
        List<ResourceReference> viosPVs = ResourceUtils
                .getPhysicalVolumeRefsForVIOS(rcs, viosMEP);

        String deviceName = null;
        if (viosPVs != null) {
            for (ResourceReference pv : viosPVs) {
                ResourceInstance pvRI = ResourceUtils.getResource(rcs, pv);
                if (pvRI != null) {
                    Property diskProp = pvRI.getProperty("ExternalUniqueID");
                    // The UUID is compared ignoring case. Volumes without an ExternalUniqueID are
                    // skipped, and the first match ends the search.
                    if (diskProp != null
                            && uuid.equalsIgnoreCase(diskProp.getValue())) {
                        if (logger.isLoggable(Level.FINEST)) {
                            logger
                                    .logp(
                                            Level.FINEST,
                                            CLASSNAME,
                                            METHODNAME,
                                            "Found " + uuid
                                                    + " on target VIOS "
                                                    + MEUtils.getMEName(viosMEP)
                                                    + ", disk name:"
                                                    + pvRI.getResourceName());
                        }
                        deviceName = pvRI.getResourceName();
                        break;
                    }
                }
            }
        }

        if (logger.isLoggable(Level.FINEST))
            logger.exiting(CLASSNAME, METHODNAME);
        return deviceName;
    }

    /**
     * Method to find all the LPARs on a managed system.  This
     *  method should only be used to find additional information
     *  about partitions or resources on a host, but not to 
     *  build the initial lists of partitions to work on, these 
     *  should be built from the job's selected partitions
     * @param hostMEP The host mep of the managed system 
     * @return a list of all the LPARs (managed endpoints)  on that managed system found in the DB.
     * @throws VSMException if there's trouble retrieving information 
     *  from the database
     */
    public static List<IManageableEndpoint> getAllLparsFromHost(IManageableEndpoint hostMEP) 
            throws VSMException {
        final String METHODNAME = "getAllLparsFromHost";
        if (logger.isLoggable(Level.FINEST))
            logger.entering(CLASSNAME, METHODNAME);
        List<IManageableEndpoint> lpars = new ArrayList<IManageableEndpoint>();
        String hostSerial = MEUtils.getMEPropertyString(hostMEP, "SerialNumber");
        ResourceCachingService rcs = Services.getRCS();
        ResourceInstance[] resources = null;
        try {
            resources = rcs.getResources("Server");
        } catch (ResourceCachingException e) {
            // A cache failure surfaces as VSMException rather than an empty list.
            throw new VSMException(e);
        }
        if (resources != null) {
            for (ResourceInstance resource : resources) {
                Property lparSerial = resource.getProperty("SerialNumber");
                // LPARs are found by matching the SerialNumber property to the host's, ignoring
                // case. If the host has no serial number, equalsIgnoreCase(null) is false, so the
                // list comes back empty.
                if (lparSerial != null && lparSerial.getValue().equalsIgnoreCase(hostSerial)) {
                    Property vmid = resource.getProperty("VMID");
                    // Only Server resources with a VMID property are added.
                    if (vmid != null) {
                        if (logger.isLoggable(Level.FINEST))
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                    "Found VS " + resource.getResourceName());
                        lpars.add(MEUtils.getTargetMEP(resource.getResourceReference().getInternalId()
                                            .longValue()));
                    }
                }
            }
        }
        if (logger.isLoggable(Level.FINEST))
            logger.exiting(CLASSNAME, METHODNAME);
        return lpars;
    }

}
