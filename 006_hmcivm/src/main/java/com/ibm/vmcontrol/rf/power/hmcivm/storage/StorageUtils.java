/*
 * Static helpers that change storage on a Virtual I/O Server by running CLI commands over an
 * SSHAuthHandle, and that keep the resource caching service (the DCM) in line with what the VIOS
 * reports. The two largest flows, updateVIOSForClientAttach and updateVIOSForClientDetach, find or
 * create the vSCSI server and client adapters between a client LPAR and a VIOS. They then map or
 * unmap volumes, using mkvdev and rmdev for physical volumes and the VIOS cluster service for
 * logical units, and undo finished steps when a later step fails. The smaller methods each wrap
 * one command, such as cfgdev, lsdev, chdev, lsmap, lshwres or lssyscfg, and the large flows reuse
 * them. Work that changes devices sits between VIOSSynchronizer.lockWholeVIOSIgnoreError and an
 * unlockWholeVIOS in a finally block, and each handle that a method opens through getAuthHandle is
 * released with Utils.releaseConnection.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.storage;

import com.ibm.director.hw.power.vioscluster.common.exception.ViosNgServiceException;
import com.ibm.director.hw.power.vioscluster.services.ILogicalUnitService;
import com.ibm.director.hw.power.vioscluster.services.entities.Mapping;
import com.ibm.director.hw.power.vioscluster.services.entities.VSCSIAdapter;
import com.ibm.director.hw.power.vioscluster.services.entities.ViosPartition;
import com.ibm.director.hw.power.vioscluster.services.result.ViosNgResult;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.HMCIVMCommandInfo;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.ActivationContextDecorator;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.endpoint.ViosNG;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.ldw.cmdcall.GenericCLICmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.MapBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualScsiBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.ChdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.ChkdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LslvCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsmapCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LspathCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LspvCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsspCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.MklvCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.MkvdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.ViosStorageCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.LparContext;
import com.ibm.vmcontrol.rf.power.resources.NGResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.PhysicalVolume;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.storage.DeployHypervisorParmsCommon;
import com.ibm.vmcontrol.rf.power.storage.EMCPowerPathCommandCaller;
import com.ibm.vmcontrol.rf.power.storage.StorageUtilsCommon;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Every member is static and no instance state is kept. Helpers such as loadVSMProperties,
 * areAllLUs, sortEMCPowerPathVolumes, getSlotNumFromDrcName and isViosForceSlowVolumeLookup, and
 * the viosSetDeployedPVNoReserve flag, are not declared here, so they are inherited through
 * StorageUtilsCommon. Methods that open their own connection release it in a finally block.
 * Methods that take an SSHAuthHandle leave its lifetime to the caller, but several of them reset
 * its VIOS id before running commands.
 */
public class StorageUtils extends StorageUtilsCommon
{
    /**
     * Returns a fixed licence banner string; it takes no input and has no side effects.
     */
    public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp.\nPackage: com.example.library.graphics\n(C) Copyright Example Corp. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    /**
     * Serves both as the java.util.logging logger name and, through TIME_DELTA_LOGGER, as the key
     * for every TimeDeltaLogger call, so timing for all commands in this class is switched on or
     * off together.
     */
    private static String CLASSNAME = StorageUtils.class.getName();

    /**
     * Method names passed to logger.entering/exiting and to LogUtils.pMsgE so that messages name
     * the operation. Some are shared: removeEMCPowerPathVolume, for example, reports its rmdev
     * failures under RMPHYSVOL_METHODNAME.
     */
    private static String UPDATE_METHODNAME = "updateVIOSForClientAttach";
    private static String DETACH_METHODNAME = "updateVIOSForClientDetach";
    
    private static String DCM_ADD_METHODNAME = "addPhysicalVolumeToDCM";
    private static String DCM_REMOVE_METHODNAME = "removePhysicalVolumeFromDCM";
    
    private static String CONFIG_METHODNAME = "configureDevices";
    private static String GETATTR_METHODNAME = "getDeviceAttributes";
    private static String SETATTR_METHODNAME = "setDeviceAttribute";
    
    private static String SETPVNORESERVE_METHODNAME = "setPhysicalVolumeNoReserve";

    private static String RMPHYSVOL_METHODNAME = "removePhysicalVolumes";
    private static String THROW_METHODNAME = "throwNGMapUnMapException";
    
    /**
     * Wraps the class logger with the component label "Power". Most tracing below checks
     * isLoggable first, so argument arrays and string concatenation are only built when the level
     * is enabled.
     */
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    
    
   /**
    * Public TimeDeltaLogger key. The pattern used below is reset before a command and log after
    * it, plus clean in configureDevices, so each logged delta covers one command.
    */
   public static final String TIME_DELTA_LOGGER = StorageUtils.CLASSNAME;
   
   /**
    * Label that getFCPortWWPNsForVIOS searches for in each VPD row; the text after it is taken as
    * the port address.
    */
   private static final String NETWORK_ADDRESS = "Network Address";
   
   /**
    * Prefix for generic rmdev commands. The trailing space matters because the device name is
    * appended directly: RMDEV + "vhost2" gives "rmdev -dev vhost2".
    */
   public static final String RMDEV                          = "rmdev -dev ";
   
   //common errors
   public static final String RCS_NOT_AVIL                   = "Internal error.  ResourceCachingService not available";
   
   /**
    * Message ids for LogUtils.pMsgE. COMMAND_FAILED is the generic internal-error id and
    * DISK_NOT_FOUND is used when a volume lacks its name. The public ERROR_ aliases expose the
    * same ids to other classes.
    */
   private static final String COMMAND_FAILED                 = "016";
   public static final String ERROR_016 = COMMAND_FAILED;
   
   private static final String DISK_NOT_FOUND                 = "008";
   public static final String ERROR_008 = DISK_NOT_FOUND;
   
   /**
    * Message id used when an rmdev of a vhost adapter fails, both in rollback and in detach.
    */
   public static final String ERROR_061 = "061";
   
   /**
    * throwNGMapUnMapException picks ERROR_631 when isMap is true and ERROR_632 when it is false;
    * every call in this class passes false.
    */
   public static final String ERROR_631 = "631";
   public static final String ERROR_632 = "632";
   /**
    * Prefix for the SEVERE log lines written when the logical-unit service throws
    * ViosNgServiceException.
    */
   public static final String VIOSNG_SVC_ERROR = "Received error from the VIOSNG service: ";
   /**
    * MessageFormat pattern: {0} is the cluster display name and {1} is the service error text. The
    * escaped quotes put {1} inside double quotes in the formatted result.
    */
   private static final String GENERAL_DEFAULT_ERROR_MESSAGE  =  "The operation prompted an error from the VIOS Cluster {0}." +
               Constants.NEWLINE +
               "The error \"{1}\" was received.";
   
   /**
    * Complete attribute=value arguments for chdev through setDeviceAttribute; NORESERVE_ATTR_VALUE
    * is the value that both reserve-policy helpers write.
    */
   public static final String  NORESERVE_ATTR_VALUE = "reserve_policy=no_reserve";
   public static final String  PRSHARED_ATTR_VALUE = "reserve_policy=PR_shared";

    /**
     * Runs cfgdev once for each FC port controller that the cache lists for this VIOS, all under
     * one whole-VIOS lock. When the cache lists no controllers it throws message 005, so this
     * overload never falls back to an unscoped cfgdev.
     */
    public static void configureDevices (SSHAuthHandle auth, IManageableEndpoint viosMEP, Locale locale, boolean logDiagnostics) throws VSMException
    {
        final String METHODNAME = "configureDevices(all parents)";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, viosMEP);

        // find the FC port controllers of the VIOS
        List<ResourceReference> portCtlerRefs = StorageResourceUtils.getFCPortControllersForVIOS(viosMEP);

        if (portCtlerRefs.size() > 0) {

            // Lock the whole VIOS while cfgdev runs for each port controller
            boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait().longValue());
            // The lock call reports whether it got the lock instead of failing, and the loop runs
            // either way. The finally releases only a lock this call holds, so a cfgdev failure on
            // one controller still unlocks. The first failing controller ends the loop, and later
            // controllers are not configured.
            try {
                for (ResourceReference portCtlerRef : portCtlerRefs) {
                    
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, portCtlerRef.toString());
    
                    // run cfgdev for this port controller
                    configureDevices(auth, viosMEP, portCtlerRef.getResourceName(), locale, logDiagnostics);
                }
            } finally {
                if (gotVIOSLock)
                    VIOSSynchronizer.unlockWholeVIOS(viosMEP);
            }
            // The exit trace is written only on success; failures leave through the exception
            // thrown by the inner call.
            if (logger.isLoggable(Level.FINER))
                logger.exiting(CLASSNAME, METHODNAME);
        }
        else {
            // The substitution uses the name of the VIOS's host, while the untranslated default
            // text names the VIOS itself.
            String[] subs = new String[] { MEUtils.getMEName(MEUtils.getHostMEP(viosMEP)) };
            throw new VSMException(LogUtils.pMsgE("005", subs,
                                                  "VIOS server " + MEUtils.getMEName(viosMEP) +
                                                  " does not contain any discovered FC port controllers, unable to run \'cfgdev\' command.",
                                                  CLASSNAME, METHODNAME));
        }
    }
    
    /**
     * Runs one cfgdev over the given handle, scoped to parent when parent is non-empty, with a
     * 30-minute timeout. A nonzero return code becomes message 050 carrying the command output.
     * When logDiagnostics is set, the lspath and lsdev checks run first and add a sentence for
     * each threshold they exceed. On success, any non-trivial stdout or stderr is logged at
     * WARNING.
     */
    public static void configureDevices (SSHAuthHandle auth, IManageableEndpoint viosMEP, String parent, Locale locale, boolean logDiagnostics) throws VSMException
    {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, CONFIG_METHODNAME, new Object[] { MEUtils.getMEName(viosMEP), parent });
        // Sets the locale used by the LogUtils messages built later in this call.
        LogUtils.setLocale(locale);
        
        GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
        
        // 1800000 ms is 30 minutes. This replaces the caller's default timeout for this one
        // command.
        gencmd.setTimeoutMS(1800000L);
        
        String cmd = null;

        // A null or empty parent gives plain "cfgdev" without -dev; otherwise parent "fcs0" gives
        // "cfgdev -dev fcs0".
        if (parent != null && !parent.isEmpty()) {
            cmd = "cfgdev -dev " + parent;
        }
        else
        {
            cmd = "cfgdev";
        }

        // Reset before the command, then log and clean after it, so the timing entry covers only
        // this cfgdev.
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
            TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        
        HMCIVMCommandInfo cmdInfo = gencmd.genericCLI(cmd, true);
        
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
            TimeDeltaLogger.log(TIME_DELTA_LOGGER, cmd);
            TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
        }
        
        // Only the return code decides failure. Output on stdout or stderr with return code 0 is
        // logged, not thrown.
        if (cmdInfo.getReturnCode() != 0) {
            // Optionally run quick diagnostics to add detail to the error
            String missingPaths = "";
            String definedHdisks = "";
            // Each diagnostic runs one more CLI call over the same handle, so they run only on
            // request and only on the failure path.
            if(logDiagnostics){
                if(checkForMissingHdiskPaths(auth)){
                    missingPaths = " The number of missing hdisk paths has exceeded the threshold value of 5.";
                }
                if(checkForDefinedHdisks(auth)) {
                    definedHdisks = " The number of defined hdisks has exceeded the threshold value of 2.";
                }
            }
            
            // subs[0] is the combined command output and subs[1] is the command name, which also
            // serves as the untranslated default message.
            String[] subs = new String[] { cmdInfo.getOutputString(), "cfgdev" };
            // The diagnostic sentences are appended after localization, so they stay in English
            // whatever the locale.
            throw new VSMException(LogUtils.pMsgE("050", subs, subs[1], CLASSNAME, CONFIG_METHODNAME) + missingPaths + definedHdisks);
        }
        
        // Log stdout and stderr output from the cfgdev command
        if (cmdInfo.getStdOutString() != null && cmdInfo.getStdOutString().trim().length() > 1 && logger.isLoggable(Level.WARNING))
            logger.logp(Level.WARNING, CLASSNAME, CONFIG_METHODNAME, "Stdout output from the cfgdev command:\n" + cmdInfo.getStdOutString());
        
        // Both streams pass the same test: non-null and longer than one character after trim.
        // Blank output, or output of a single character, is not logged.
        if (cmdInfo.getStdErrString() != null && cmdInfo.getStdErrString().trim().length() > 1 && logger.isLoggable(Level.WARNING))
            logger.logp(Level.WARNING, CLASSNAME, CONFIG_METHODNAME, "Stderr output from the cfgdev command:\n" + cmdInfo.getStdErrString());
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, CONFIG_METHODNAME);
    }
    
    /**
     * Returns the one attribute record that lsdev reports for devName, as a table from attribute
     * name to value. Exit value 255 with an empty, non-null list is treated as a device with no
     * attributes and yields an empty table. Any other nonzero exit or a null list goes to
     * Utils.handleCLIErrorRC, and so does a record count other than one.
     */
    public static Hashtable<String, String> getDeviceAttributes(SSHAuthHandle auth, String devName) throws VSMException
    {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, GETATTR_METHODNAME, devName);

        LsdevCmdCaller lsdev = new LsdevCmdCaller(auth);
        // Timing reset and log bracket only the lsdev call.
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
            TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        List devrecords = lsdev.getAllAttributesForDevice(devName);
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
            TimeDeltaLogger.log(TIME_DELTA_LOGGER, lsdev.toString());

        if (lsdev.getExitValue() != 0 || devrecords == null) {
            // Example: exit 255 with [] becomes [{}], so callers such as getLunIdForVtd receive an
            // empty table and read null for any attribute instead of getting an error.
            if ( lsdev.getExitValue() == 255 &&
                 devrecords != null &&
                 devrecords.isEmpty() ) {
                // exit value 255 with an empty result: return a single record with no entries
                devrecords = new ArrayList<Hashtable<String, String>>();
                devrecords.add( new Hashtable<String, String>() );
            } else {
                Utils.handleCLIErrorRC(lsdev.toString(), devrecords, 221L);
            }
        }
        
        // there should only be one record back
        if (devrecords.size() != 1) {
            // Zero records, or several, go to the same handler with a null output list, since no
            // single record can be chosen.
            Utils.handleCLIErrorRC(lsdev.toString(), null, 221L);
        }

        // LsdevCmdCaller returns raw List elements, so the single record is cast to a string table
        // here.
        @SuppressWarnings("unchecked")
        Hashtable<String, String> attrrecord = (Hashtable<String, String>)devrecords.get(0);

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, GETATTR_METHODNAME, attrrecord);
        
        return attrrecord;
    }

    /**
     * Runs chdev once with a single attribute=value string such as NORESERVE_ATTR_VALUE. A nonzero
     * exit goes to Utils.handleCLIErrorRC with the chdev output, and the value is not read back.
     */
    public static void setDeviceAttribute (SSHAuthHandle auth, String devName, String attr) throws VSMException
    {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, SETATTR_METHODNAME, new Object[] { devName, attr });

        ChdevCmdCaller chdev = new ChdevCmdCaller(auth);
        List res = chdev.changeAttributesForDevice(devName, new String[]{attr});
        if (chdev.getExitValue() != 0)
            Utils.handleCLIErrorRC(chdev.toString(), res, 221L);
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, SETATTR_METHODNAME);
    }

    /*
     * If the current reserve policy is single_path or PR_exclusive,
     * change the device to no_reserve and return true.
     */
    public static boolean setDeviceAttributeNoReserve(SSHAuthHandle auth, String volName, String currentRP) throws VSMException {
        final String METHODNAME = "setDeviceAttributeNoReserve";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] { volName, currentRP });
        
        boolean result = false;
        
        // The comparison ignores case. A null policy, or any other value including PR_shared and
        // no_reserve, leaves the device alone and returns false. Unlike
        // setPhysicalVolumeNoReserve, the caller supplies the current policy and the cache is not
        // updated.
        if (currentRP != null &&
            (currentRP.equalsIgnoreCase("single_path") || currentRP.equalsIgnoreCase("PR_exclusive")) ) {
            setDeviceAttribute(auth, volName, NORESERVE_ATTR_VALUE);
            result = true;
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);
        
        return result;
    }

    
    /*
     * Sets the reserve policy of the physical volume on the VIOS to no_reserve when needed
     * and records the resulting policy on the physical and storage volumes in the database.
     */
    public static boolean setPhysicalVolumeNoReserve (SSHAuthHandle auth, ResourceInstance pv) throws VSMException
    {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, SETPVNORESERVE_METHODNAME, pv.getResourceReference());
        
        // Flow: read the volume's Name, query its reserve_policy with lsdev, change the policy on
        // the VIOS when needed, then write the resulting policy code to both the PhysicalVolume
        // and its StorageVolume in the cache. Returns true only when chdev was run.
        boolean result = false;
        String volName = null;
        // The Name property is the VIOS device name used for lsdev and chdev; without it the
        // method throws before touching the VIOS.
        Property nameProp = pv.getProperty("Name");
        if (nameProp != null)
            volName = (String)nameProp.getValue();
        if (volName == null)
            throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null,
                                                  "Internal error.  Volume ME does not have a Name property",
                                                  CLASSNAME, SETPVNORESERVE_METHODNAME));
        
        // check current reservation policy for the volume
        boolean needToChangeDCM = false;
        int newDCMVal = -1;
        // The policy is read from the device through getDeviceAttributes, not from the cache, so a
        // cached value that no longer matches the device has no effect here.
        Hashtable<String, String> attrRecord = getDeviceAttributes(auth, volName);
        String rpOnVios = attrRecord.get("reserve_policy");
        if( rpOnVios != null ){
            // Single_path or PR_exclusive: chdev to no_reserve, cache code 1, returns true.
            // PR_shared: no chdev, cache code 4, returns false. Any other value, or a missing
            // attribute: nothing changes anywhere and it returns false. Example: a disk that
            // reports PR_exclusive is switched, and both cache resources get ReservePolicy 1.
            if (rpOnVios.equalsIgnoreCase("single_path")) {
                setDeviceAttribute(auth, volName, NORESERVE_ATTR_VALUE);
                result = true;
                newDCMVal = 1;
                needToChangeDCM = true; 
            }
            else if (rpOnVios.equalsIgnoreCase("PR_exclusive")) {
                setDeviceAttribute(auth, volName, NORESERVE_ATTR_VALUE);
                result = true;
                newDCMVal = 1;
                needToChangeDCM = true;
            }
            else if (rpOnVios.equalsIgnoreCase("PR_shared")) {
                newDCMVal = 4;
                needToChangeDCM = true;
            }
        }

        // record the reservation policy in the database
        if (needToChangeDCM) {
            ResourceCachingService rcs = Services.getRCS();
            try {
                // The same code is written to the PhysicalVolume first and then to the
                // StorageVolume found for it, with one changeResource call each, so a failure on
                // the second leaves the first already changed.
                pv.setProperty(new Property("ReservePolicy", Integer.valueOf(newDCMVal), 10));
                rcs.changeResource(pv);
                
                ResourceReference svRef = StorageResourceUtils.getStorageVolumeForPhysicalVolume(pv.getResourceReference());
                ResourceInstance sv = ResourceUtils.getResource(rcs, svRef);
                sv.setProperty(new Property("ReservePolicy", Integer.valueOf(newDCMVal), 10));
                rcs.changeResource(sv);
            } catch (Exception e) {
                throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null,
                                                      "Internal error.  Cannot set ReservePolicy on PhysicalVolume " + pv.getResourceReference(),
                                                      CLASSNAME, SETPVNORESERVE_METHODNAME));
            }
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, SETPVNORESERVE_METHODNAME, result);

        return result;
    }
    
    /**
     * Removes the given physical volumes from the VIOS with rmdev.
     * EMC PowerPath volumes are removed through PowerPath first.
     */
	public static void removePhysicalVolumes(IManageableEndpoint viosMEP, ResourceInstance[] volumes, Locale locale) throws VSMException {

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, RMPHYSVOL_METHODNAME, new Object[] { MEUtils.getMEName(viosMEP) });

        // Opens its own handle and holds the whole-VIOS lock for the entire removal. Volumes are
        // listed once with lspv. Volumes picked out by sortEMCPowerPathVolumes are removed through
        // removeEMCPowerPathVolume, then each volume in the list gets a plain rmdev. A volume
        // missing from the lspv snapshot is skipped without error. A volume without a name, or a
        // failed rmdev, stops the whole call with an exception and leaves earlier removals in
        // place.
        LogUtils.setLocale(locale);
        
        MEUtils.getHostMEP(viosMEP);
        // The platform manager decides between HMC and IVM handling and supplies the command
        // context for the handle.
        IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(viosMEP);
        boolean isHMC = MEUtils.isHMCMep(pmMEP);

        CommandContext cmdContext = Utils.getCommandContext(viosMEP, pmMEP);
        SSHAuthHandle auth = null;

        // Created before the try so that the finally can close it, even when no volume ends up
        // needing it.
        EMCPowerPathCommandCaller emcCmd = new EMCPowerPathCommandCaller(viosMEP);
        boolean gotVIOSLock = false;
        try {

            // The handle is opened inside the try, so the finally releases it even if the lock,
            // lspv or a later step fails.
            auth = getAuthHandle(pmMEP, viosMEP, cmdContext, isHMC);

            // The lock is taken after the handle. As in the other callers, work goes on if the
            // lock is not obtained, and only an obtained lock is released.
            gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait().longValue());

            /*
             * get lspv on vios
             * for each volume
             *  run rmdev
             */
            
            LspvCmdCaller lspv = new LspvCmdCaller(auth);
            
            // lspv is asked only for pvname. The snapshot is taken once and not refreshed, so
            // checkDeviceStillExists compares against the device list as it was before any removal
            // here.
            String[] lspvparms = { "pvname" };
            List pvrecords = lspv.getAllPVInfo(lspvparms);
            if (lspv.getExitValue() != 0 || pvrecords == null)
                Utils.handleCLIErrorRC(lspv.toString(), pvrecords, 221L);
                        
            // Copies the array into a mutable list, which sortEMCPowerPathVolumes receives along
            // with the VIOS and the shared command caller; the second loop below walks the same
            // list.
            List<ResourceInstance> nonPowerPathVols = new ArrayList<ResourceInstance>();
            for (ResourceInstance volume : volumes) {
                nonPowerPathVols.add(volume);
            }
            //Divert EMC PowerPath mapped volumes and remove from normal flow.
            List<ResourceInstance> emcPowerPathVolumes = sortEMCPowerPathVolumes(nonPowerPathVols, viosMEP, emcCmd);
            // The install check runs only when at least one volume was picked out. If the package
            // is not installed, the call fails before any device is removed, and the message names
            // the first such volume.
            if(!emcPowerPathVolumes.isEmpty()){
                boolean isPowerPathInstalled = isPowerPathInstalled(viosMEP);
                if(!isPowerPathInstalled){
                    // PowerPath volumes cannot be removed without PowerPath installed
                    String msg = LogUtils.pMsg("EMC_POWERPATH_NOT_INSTALLED", new String []{emcPowerPathVolumes.get(0).getResourceName(),MEUtils.getMEName(viosMEP)},
                            "EMC PowerPath is not installed on  " + MEUtils.getMEName(viosMEP));
                    throw new VSMException(msg);                
                }
                // Tells the shared command caller that the package is present before the caller is
                // used for removal.
                emcCmd.setIsPowerPathInstalled(isPowerPathInstalled);
            }
            for (ResourceInstance emcPowerPathVol : emcPowerPathVolumes) {
                String volName = emcPowerPathVol.getResourceName();
                // A null or empty name gives message 008, with the resource id as both the
                // substitution and the default text.
                if (volName == null || volName.length() == 0) {
                    String[] subs = new String[] { LogUtils.getProductName(true), emcPowerPathVol.getResourceId() };
                    final String dft = "Could not find the Name property on " + subs[1] + ".";
                    throw new VSMException(LogUtils.pMsgE(DISK_NOT_FOUND, subs, dft, CLASSNAME, RMPHYSVOL_METHODNAME));
                }

                if (logger.isLoggable(Level.FINEST))
                    logger.finest("Volume:" + volName);

                // skip volumes that are no longer on the VIOS
                if (!checkDeviceStillExists(volName, pvrecords)) {
                    continue;
                }

                // Uses the same handle and caller for every volume; removeEMCPowerPathVolume sets
                // the order of the per-volume steps.
                removeEMCPowerPathVolume(viosMEP, emcCmd, volName, auth);
            }
            
            // Ordinary volumes: one generic rmdev -dev per name that the lspv snapshot still
            // lists.
            for (ResourceInstance volume : nonPowerPathVols) {
                String volName = volume.getResourceName();
                if (volName == null || volName.length() == 0) {
                    String[] subs = new String[] { LogUtils.getProductName(true), volume.getResourceId() };
                    final String dft = "Could not find the Name property on " + subs[1] + ".";
                    throw new VSMException(LogUtils.pMsgE(DISK_NOT_FOUND, subs, dft, CLASSNAME, RMPHYSVOL_METHODNAME));
                }

                if (logger.isLoggable(Level.FINEST))
                    logger.finest("Volume:" + volName);

                // skip volumes that are no longer on the VIOS
                if (!checkDeviceStillExists(volName, pvrecords)) {
                    continue;
                }

                GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
                
                String cmd = RMDEV + volName;
                
                HMCIVMCommandInfo cmdInfo = gencmd.genericCLI(cmd, true);
                // On failure, message 050 carries stderr and the exact command. Volumes removed
                // earlier in either loop stay removed.
                if(cmdInfo.getReturnCode() != 0){
                     String[] subs = new String[] {gencmd.getStdErr(), cmd };
                     final String dft = subs[1];
                     throw new VSMException(LogUtils.pMsgE("050", subs, dft, CLASSNAME, RMPHYSVOL_METHODNAME));
                }
            }
        } finally {
            // Order in the finally: release the VIOS lock, close the EMCPowerPathCommandCaller,
            // then release the SSH handle. Each step runs even when the method threw.
            if (gotVIOSLock)
                VIOSSynchronizer.unlockWholeVIOS(viosMEP);
            emcCmd.close();
            if (auth != null)
                Utils.releaseConnection(auth);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, RMPHYSVOL_METHODNAME);
    }
 
	/**
	 * Removes one volume handled by EMCPowerPathCommandCaller. It captures the volume's I/O paths,
	 * calls the remove command on the volume, runs rmdev on the volume and then on each captured
	 * path device, and finally calls the save command. Any rmdev failure throws message 050 at
	 * once, so later paths are not removed and the save step is not reached.
	 */
	public static void removeEMCPowerPathVolume(IManageableEndpoint viosMEP, EMCPowerPathCommandCaller emcCmd,
	        String volName, SSHAuthHandle auth) throws VSMException{
	    final String METHODNAME = "removeEMCPowerPathVolume";
	    if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, volName);
	
        // The paths are listed before the volume is removed, because each path's device name is
        // needed afterwards for its own rmdev.
        List<EMCPowerPathCommandCaller.EMCPath> paths = emcCmd.getIOPathsForDev(volName);
        emcCmd.callPowerMTRemoveCommand(volName, true);

        GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
        
        String cmd = RMDEV + volName;
        HMCIVMCommandInfo cmdInfo = gencmd.genericCLI(cmd, true);
        // The failure message is filed under removePhysicalVolumes' method name, not this
        // method's.
        if(cmdInfo.getReturnCode() != 0){
             String[] subs = new String[] {gencmd.getStdErr(), cmd };
             final String dft = subs[1];
             throw new VSMException(LogUtils.pMsgE("050", subs, dft, CLASSNAME, RMPHYSVOL_METHODNAME));
        }

        // Each path's getIopath value is passed to the same rmdev prefix; one generic caller
        // object is reused for every command.
        for (EMCPowerPathCommandCaller.EMCPath path : paths) {
            cmd = RMDEV + path.getIopath();
            cmdInfo = gencmd.genericCLI(cmd, true);
            if(cmdInfo.getReturnCode() != 0){
                String[] subs = new String[] {gencmd.getStdErr(), cmd };
                final String dft = subs[1];
                throw new VSMException(LogUtils.pMsgE("050", subs, dft, CLASSNAME, RMPHYSVOL_METHODNAME));
            }
        }

        // Runs only after the volume and all of its path devices have been removed without error.
        emcCmd.callPowerMTSaveCommand();
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
	
	}	
	
    /**
     * Creates the VIOS physical volume in the cache from the VolumeDescriptor fields, then reads
     * the new resource back by listing the VIOS's physical volumes and matching pvname without
     * regard to case. Throws 016 when the caching service is unavailable, when the read fails, or
     * when no name matches.
     */
    public static ResourceInstance addPhysicalVolumeToDCM(IManageableEndpoint viosMEP, VolumeDescriptor volDesc, Locale locale)
        throws VSMException
    {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, DCM_ADD_METHODNAME, new Object[] { MEUtils.getMEName(viosMEP), volDesc.pvname });

        LogUtils.setLocale(locale);
        
        // create the physical volume in DCM
        ResourceInstance newPhysVol = null;
        ResourceCachingService rcs = Services.getRCS();
        if (rcs != null) {
            // The value returned by makeVIOSPhysicalVolume is not used; the instance returned to
            // the caller comes from the lookup below.
            StorageResourceUtils.makeVIOSPhysicalVolume(rcs, viosMEP, volDesc.pvname, volDesc.ploc,
                                                        volDesc.sizeMB, volDesc.unique_id,
                                                        volDesc.scsi_id, volDesc.lun_id, volDesc.ww_name,
                                                        volDesc.parent, volDesc.ieee_volname, volDesc.reserve_policy);
        } else {
            throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null,
                                                  RCS_NOT_AVIL,
                                                  CLASSNAME, DCM_ADD_METHODNAME));
        }

        // get the new resource instance
        List<ResourceReference> physvols = ResourceUtils.getPhysicalVolumeRefsForVIOS(rcs, viosMEP);
        // The first case-insensitive name match wins. For example, pvname "HDISK4" matches a
        // cached "hdisk4", and the loop stops there.
        for (ResourceReference physvol : physvols) {
            if (physvol.getResourceName().equalsIgnoreCase(volDesc.pvname)) {
                try {
                    newPhysVol = (ResourceInstance)rcs.getResource(physvol);
                } catch (ResourceCachingException rce) {
                    throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null,
                                                          rce.getLocalizedMessage(),
                                                          CLASSNAME, DCM_ADD_METHODNAME));
                }
                break;
            }
        }
        if (newPhysVol == null) {
            throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null,
                                                  "Internal error.  Could not find the new physical volume",
                                                  CLASSNAME, DCM_ADD_METHODNAME));
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, DCM_ADD_METHODNAME);

        return newPhysVol;
    }

    /**
     * Removes only the cache record of the named physical volume on this VIOS; the device on the
     * VIOS is not touched. Needs a non-empty resource name and an available caching service, and
     * throws 008 or 016 otherwise.
     */
    public static void removePhysicalVolumeFromDCM(IManageableEndpoint viosMEP, ResourceInstance volume, Locale locale)
        throws VSMException
    {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, DCM_REMOVE_METHODNAME, new Object[] { MEUtils.getMEName(viosMEP) });

        LogUtils.setLocale(locale);

        ResourceCachingService rcs = Services.getRCS();
        if (rcs != null) {
            String volName = volume.getResourceName();
            if (volName == null || volName.length() == 0) {
                String[] subs = new String[] { LogUtils.getProductName(true), volume.getResourceId() };
                final String dft = "Could not find the Name property on " + subs[1] + ".";
                throw new VSMException(LogUtils.pMsgE(DISK_NOT_FOUND, subs, dft, CLASSNAME, DCM_REMOVE_METHODNAME));
            }

            // remove the physical volume from DCM
            ResourceUtils.removeVIOSPhysicalVolume(rcs, viosMEP, volName);            
        } else {
            throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null,
                                                  RCS_NOT_AVIL,
                                                  CLASSNAME, DCM_REMOVE_METHODNAME));
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, DCM_REMOVE_METHODNAME);
    }

    /**
     * Connects a client LPAR to a VIOS and maps each volume to that connection. On HMC it reuses
     * an existing server/client adapter pair or creates one (only for a client that is not
     * running); on IVM it only finds an existing pair. Physical volumes are mapped with mkvdev and
     * logical units through ViosNG. When updateDCM is set, each mapping is recorded in the cache.
     * Any VSMException during mapping undoes the mappings and the adapters this call created, then
     * rethrows.
     */
    public static ResourceInstance[] updateVIOSForClientAttach(IManageableEndpoint lparMEP, IManageableEndpoint viosMEP, ResourceInstance[] volumes,
                                                               boolean updateDCM, boolean forceCreateClientAdapter,
                                                               DeployHypervisorParmsCommon hyperParms,
                                                               SVSExecutionContext svsContext) throws VSMException
    {
        // Has one slot per input volume, but entries are filled only when updateDCM is true. A
        // physical volume whose storage volume is not found by name leaves its entry unfilled, so
        // unfilled trailing entries stay null.
        ResourceInstance[] resultStgVols = new ResourceInstance[volumes.length];

        // Outer try: any exception is logged at SEVERE and rethrown, with non-VSMException causes
        // wrapped in a VSMException; the finally always logs the exit.
        try {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, UPDATE_METHODNAME, new Object[] { MEUtils.getMEName(lparMEP),
                                                                         MEUtils.getMEName(viosMEP) });

        LogUtils.setLocale(svsContext.getLocale());

        loadVSMProperties();
        
        int resultNdex = 0;

        // Both the caching service and the logical-unit service are required up front, even when
        // no volume is a logical unit.
        ResourceCachingService rcs = Services.getRCS();
        if (rcs == null) {
            throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null,
                                                  RCS_NOT_AVIL,
                                                  CLASSNAME, UPDATE_METHODNAME));
        }
        ILogicalUnitService luSvc = Utils.getLUService();
        if (luSvc == null) {
            throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null,
                                                  "Internal error.  ILogicalUnitService not available",
                                                  CLASSNAME, UPDATE_METHODNAME));
        }

        MEUtils.getHostMEP(lparMEP);
        // Here the platform manager is derived from the client LPAR, and isHMC selects between the
        // two branches below.
        IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(lparMEP);
        boolean isHMC = MEUtils.isHMCMep(pmMEP);

        // Rejects an unsupported HMC/IVM version and rejects a client that is itself a VIOS,
        // before any handle is opened.
        checkNonVIOS(rcs, pmMEP, lparMEP, isHMC);

        CommandContext cmdContext = Utils.getCommandContext(lparMEP, pmMEP);

        // The deploy parameters may ask to skip creating the client adapter for this VIOS:
        boolean skipCreatingClientAdapter = false;
        // The deploy parameters can say that the client adapter for this VIOS already exists; the
        // predetermined slot then becomes clientSlot and no client adapter is written.
        String predeterminedClientSlot = null;
        if( hyperParms != null ) {
            skipCreatingClientAdapter = hyperParms.isSkipCreateClientAdapterForVIOS(viosMEP);
            if( skipCreatingClientAdapter ) {
                predeterminedClientSlot = hyperParms.getClientSlotForVIOS(viosMEP);
            }
        }
        // A server adapter is always created when forced or when the client adapter is skipped:
        boolean forceCreateServerAdapter = forceCreateClientAdapter || skipCreatingClientAdapter;
        
        // Derived above: forceCreateServerAdapter = forceCreateClientAdapter ||
        // skipCreatingClientAdapter. The four connection values below are filled either by the
        // search for an existing pair or by adapter creation, and are then used for mapping, for
        // the cache and for rollback.
        boolean foundConnection = false;
        String vhost = null;
        String clientSlot = predeterminedClientSlot;
        String serverSlot = null;
        String drcName = null;
        MapBeanList tempMap = null;
        MapBeanList.MapBeanListPreload tempMapPreLoad = null;
        String viosProfName = null;
        SSHAuthHandle auth = null;
       
        try {
            // The handle is opened inside this try so its finally releases it. A non-numeric LPAR
            // id makes parseLong throw, and the outer catch wraps that in a VSMException.
            auth = getAuthHandle(pmMEP, viosMEP, cmdContext, isHMC);
            
            String viosLparID  = MEUtils.getMEPropertyString(viosMEP, "VMID");
            long client_lpar_id = Long.parseLong(cmdContext.getLparID());
            long vios_lpar_id = Long.parseLong(viosLparID);

            // Set rollback variables
            boolean createdServerVSCSI = false;
            // Rollback flags are set only after a creation step succeeds; the catch after mapping
            // reads them to decide what to undo.
            boolean createdClientVSCSI = false;

            LparContext lparContext = new LparContext(auth, cmdContext.getMtms(), lparMEP, pmMEP);
            // The context is built for the client, and isKnownLparID then checks that the client
            // still exists (message 119).
            lparContext.initializeContext(cmdContext.getLparID());

            if( ! lparContext.isKnownLparID( client_lpar_id ) ) {
                String[] subs = new String[] { MEUtils.getMEName(lparMEP) };
                String dftMsg = "The virtual server " + subs[0] + " no longer exists on the host.";
                String trnsMsg = LogUtils.pMsgE("119", subs, dftMsg, CLASSNAME, UPDATE_METHODNAME);
                throw new VSMException(trnsMsg);
            }

            if (isHMC) {
                ArrayList<VirtualScsiBean> vscsiClientBeans = new ArrayList<VirtualScsiBean>();
                // The VIOS profile name is needed both to add a server adapter and to remove one
                // during rollback.
                viosProfName = lparContext.getProfileName(viosLparID, false);
                
                // Basic data is skipped when no client adapter will be written.
                if( ! skipCreatingClientAdapter ) {
                    lparContext.loadBasicData();
                }

                // Defaults to true; it becomes false only when a new server adapter is created for
                // volumes that are all logical units and the notssp3 system property is unset.
                boolean cfgdevNeeded = true;
                // Search for an existing pair: build the client's vSCSI adapters from its profile,
                // preload lshwres adapter and slot data, generate the VIOS's map beans, and look
                // for a server adapter whose remote side is this client.
                if( ! forceCreateServerAdapter ) {
                    Hashtable profRecord = lparContext.getProfRecord(client_lpar_id);
                    vscsiClientBeans = LparContext.buildVirtualScsiBeans(profRecord, Long.parseLong(cmdContext.getLparID()));
                    LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
                    List vscsiAdaps = lshwres.getLparVSCSISlotInfo(MapBeanList.RECOMMENDED_SCSI_SLOT_LPAR_ATTRIBUTES, null);
                    if (lshwres.getExitValue() != 0 || vscsiAdaps == null)
                        Utils.handleCLIErrorRC(lshwres.toString(), vscsiAdaps, 221L);
                    
                    List virtSlots = lshwres.getGeneralSlotInfo(MapBeanList.RECOMMENDED_DRC_ATTRIBUTES, null);
                    if (lshwres.getExitValue() != 0 || virtSlots == null)
                        Utils.handleCLIErrorRC(lshwres.toString(), virtSlots, 221L);

                    MapBeanList mapBeanList = new MapBeanList(auth);
                    mapBeanList.setVscsiPreload(vscsiAdaps);
                    mapBeanList.setDRCPreload(virtSlots);
                    // isHMC is always true inside this branch, so VERSION_UNKNOWN is the value
                    // that gets set.
                    mapBeanList.setPlatformVersion(isHMC ? MapBeanList.VERSION_UNKNOWN : MapBeanList.IVM);
                    mapBeanList.disableSCSIConsolidation();
                    try {
                        mapBeanList.generateSCSI(Integer.parseInt(viosLparID));
                    } catch (CommandCallException cce) {
                        Utils.handleCLIErrorRC(cce.getCommandCaller().toString(), cce.getErrorList(), 221L);
                    }            

                    MapBean[] mapBeans = mapBeanList.getAllMapBeans();
                    for (MapBean mapBean : mapBeans) {
                        Vector<Long> remLparIds = mapBean.getRemoteLparIds();
                        // A match is a dedicated adapter whose remote id is the client, or an
                        // "any" adapter whose remote list contains the client. A match counts as a
                        // connection only if the client profile has an adapter pointing back at
                        // it. Otherwise the search continues, but serverSlot, vhost and drcName
                        // keep the last partial match.
                        if (((! mapBean.isAny()) && mapBean.getRemoteLparId() == client_lpar_id) ||
                            (  mapBean.isAny() && remLparIds != null && remLparIds.contains(client_lpar_id)) ) {
                            serverSlot = mapBean.getServerSlot();
                            vhost = mapBean.getHostName();
                            drcName = mapBean.getDrcName();
                            
                            if (logger.isLoggable(Level.FINEST))
                                logger.finest("Server adapter with client as remote, slot=" + serverSlot);

                            // Example: server slot 5 points at the client, but no client adapter
                            // in the profile points at slot 5. The method returns -1,
                            // foundConnection stays false, and later a new client adapter is
                            // created against the existing slot 5 with no new server adapter.
                            int cSlot = LparContext.findClientSlotForMapBean(vscsiClientBeans, vios_lpar_id, mapBean);
                            if (cSlot != -1) {
                                foundConnection = true;
                                clientSlot = Integer.toString(cSlot);
                                break;
                            }                                               
                        }
                    }
                }

                // When reusing a pair, all four values must be known; a missing one is an internal
                // error 016, raised before any change is made.
                if (foundConnection && ! forceCreateServerAdapter) {
                    if (vhost == null || drcName == null)
                        throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null,
                                                              "Internal error.  Unable to find vhost or drcName",
                                                              CLASSNAME, UPDATE_METHODNAME));
                    if (clientSlot == null || serverSlot == null)
                        throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null,
                                                              "Internal error.  Unable to find client slot or server slot",
                                                              CLASSNAME, UPDATE_METHODNAME));

                    if (logger.isLoggable(Level.FINEST))
                        logger.finest("Found HMC connection: vhost/serverSlot/clientSlot= " + vhost + "/" + serverSlot + "/" + clientSlot);
                } else {
                    // New connection needs to be created.  First check if client is ACTIVE.
                    boolean isActive = lparContext.isActive(client_lpar_id);
                    // Adapters are added only to a client that is not running, so a running client
                    // fails with 059 before anything is created.
                    if (isActive) {
                        String dftMsg = "The operation is not supported on running virtual servers.";
                        throw new VSMException(LogUtils.pMsgE("059", null, dftMsg, CLASSNAME, UPDATE_METHODNAME));
                    }

                    // When forced, any partial match from the search is dropped so that a fresh
                    // server adapter is created.
                    if( forceCreateServerAdapter ) {
                        serverSlot = null;
                    }
                    
                    // Create the vscsi adapters
                    if( skipCreatingClientAdapter ) {
                        String msg = "DeployVMD southbound:" + viosMEP + " " + predeterminedClientSlot;
                        logger.warning( msg );
                    } else {
                        // Find an unused client slot in the profile:
                        int cSlot = lparContext.findUnusedSlotInProfile( Long.parseLong(cmdContext.getLparID()),
                                                                         LparContext.getFirstUnreservedVSlot(isHMC) );
                        // The first free profile slot is searched from the first unreserved
                        // virtual slot; -1 means the profile has no free slot.
                        if( cSlot == -1 ) {
                            throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null,
                                                                  "Internal error.  Error finding unused client slot",
                                                                  CLASSNAME, UPDATE_METHODNAME));
                        }
                        clientSlot = Integer.toString(cSlot);
                    }
                    
                    // No server slot yet: addVIOSServerAdapter creates one and returns its
                    // slot_num and drc_name, and createdServerVSCSI records that rollback must
                    // remove it.
                    if( serverSlot == null ) {
                        boolean areAllVolumesLUs = areAllLUs(volumes);
                        
                        Map<String, String> slotInfo = LparContext.addVIOSServerAdapter(viosLparID, cmdContext.getLparID(), clientSlot,
                                                                                        viosProfName, viosMEP, areAllVolumesLUs, auth);
                        serverSlot = slotInfo.get("slot_num");
                        drcName = slotInfo.get("drc_name");

                        createdServerVSCSI = true;
                        
                        if (logger.isLoggable(Level.FINEST))
                            logger.logp(Level.FINEST, CLASSNAME, UPDATE_METHODNAME, "+++++SERVER SLOT = " + serverSlot);
                        
                        // cfgdev can be skipped if all volumes are LUs and the notssp3 property is not set
                        cfgdevNeeded = ! areAllVolumesLUs ||
                                       (areAllVolumesLUs && Boolean.getBoolean("notssp3")); 

                        // Example: all volumes are logical units and notssp3 is unset. Then
                        // cfgdevNeeded is false, so the vhost lookup is skipped unless drcName is
                        // missing, and vhost may stay null until ViosNG returns a mapping. In
                        // every other case, vhost and drcName are re-read from lsdev by slot
                        // number.
                        if( drcName == null || cfgdevNeeded ) {
                            // Always sync up the drc name and vhost:
                            String[] vhostDrc = findVhostByVirtualSlot(auth, serverSlot);
                            vhost = vhostDrc[0];
                            drcName = vhostDrc[1];
                        }
                        
                        if (logger.isLoggable(Level.FINEST))
                            logger.logp(Level.FINEST, CLASSNAME, UPDATE_METHODNAME, "+++++VHOST and DRCNAME selected = " + vhost + " " + drcName);
                    }

                    // A null vhost is accepted only when notssp3 is unset, since the logical-unit
                    // path can fill it from the mapping; drcName is always required.
                    if ( (vhost == null && Boolean.getBoolean("notssp3")) || drcName == null)
                        throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null,
                                                              "Internal error.  Unable to find vhost or drcName",
                                                              CLASSNAME, UPDATE_METHODNAME));
                    
                    // Both slot numbers are needed to build the client adapter string below.
                    if (clientSlot == null || serverSlot == null)
                        throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null,
                                                              "Internal error.  Unable to find client slot or server slot",
                                                              CLASSNAME, UPDATE_METHODNAME));

                    if (logger.isLoggable(Level.FINEST))
                        logger.finest("Creating HMC connection: vhost/serverSlot/clientSlot= " + vhost + "/" + serverSlot + "/" + clientSlot);
                    
                    // Skip the client adapter when it is predetermined:
                    if( ! skipCreatingClientAdapter ) {
                        // Remove any existing client adapter that points at the server slot:
                        int server_slot = Integer.parseInt(serverSlot);
                        // Before adding the new client adapter, each profile adapter that already
                        // points at this VIOS and server slot is removed, with one profile write
                        // each. A failed removal is logged at FINEST and ignored.
                        for( VirtualScsiBean vscsiClientBean : vscsiClientBeans ) {
                            if( vscsiClientBean.getRemoteLparId() == vios_lpar_id && vscsiClientBean.getRemoteSlotNum() == server_slot ) {
                                // Builds the adapter string with the old adapter's own slot and
                                // required flag, wrapped as a "-=" change to
                                // virtual_scsi_adapters.
                                CSVRecord vscsiClientAdapsToRemove = new CSVRecord();
                                CSVRecord.append(vscsiClientAdapsToRemove, viosLparID,
                                                 LparContext.createVSCSIAdapterString(Integer.toString(vscsiClientBean.getSlotNum()),
                                                                                      "client", viosLparID, serverSlot, vscsiClientBean.isRequired()), false);
                                CSVRecord dashI = new CSVRecord();
                                CSVRecord.appendMinusEqual(dashI, "virtual_scsi_adapters", vscsiClientAdapsToRemove.toString(), true);

                                try {
                                    lparContext.writeProfile(Long.parseLong(cmdContext.getLparID()), dashI);
                                } catch (VSMException e) {
                                    if (logger.isLoggable(Level.FINEST))
                                        logger.logp(Level.FINEST, CLASSNAME, UPDATE_METHODNAME, e.getLocalizedMessage());
                                }
                            }
                        }
                        
                        // Create the client adapter:
                        CSVRecord vscsiClientAdapsToCreate = new CSVRecord();                 
                        // Adds the new client adapter with required set to false as a "+=" change;
                        // createdClientVSCSI is set only after the profile write succeeds.
                        CSVRecord.append(vscsiClientAdapsToCreate, viosLparID,
                                         LparContext.createVSCSIAdapterString(clientSlot, "client", viosLparID, serverSlot, false), false);
                        CSVRecord dashI = new CSVRecord();
                        CSVRecord.appendPlusEqual(dashI, "virtual_scsi_adapters", vscsiClientAdapsToCreate.toString(), true);
                        
                        try {
                            lparContext.writeProfile(Long.parseLong(cmdContext.getLparID()), dashI);
                            createdClientVSCSI = true;
                        } catch (VSMException e) {

                            // rollback server adapter and vhost, ignore any errors executing this
                            try {
                                // If the client profile write fails, only a server adapter created
                                // by this call is undone. The vhost is removed first, and only
                                // when cfgdevNeeded (when it was looked up), then the server
                                // adapter is removed.
                                if (createdServerVSCSI) {

                                    logger.warning("ROLLBACK: Error creating the vscsi client adapter.  Removing vhost " + vhost);

                                    GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);

                                    if (cfgdevNeeded) {
                                        HMCIVMCommandInfo cmdInfo = gencmd.genericCLI(RMDEV + vhost, true);
                                        if ( cmdInfo.getReturnCode() != 0 ) {
                                            String[] subs = new String[]{ cmdInfo.getOutputString(), RMDEV + vhost };
                                            // This throw is caught by the catch below, so a failed
                                            // vhost removal also skips removing the server
                                            // adapter. The original error is then rethrown either
                                            // way.
                                            throw new VSMException(LogUtils.pMsgE(ERROR_061, subs, subs[0], CLASSNAME, "createVS"));
                                        }
                                        logger.warning("ROLLBACK: Remove vhost complete: " + vhost);
                                    }

                                    logger.warning("ROLLBACK: Removing vscsi server adapter, slot = " + serverSlot);

                                    LparContext.removeVIOSVScsiAdapter(viosMEP, viosLparID, serverSlot, viosProfName, client_lpar_id, false, null, auth);

                                    logger.warning("ROLLBACK: Completed rollback");
                                    
                                }
                            } catch (Exception e1) {
                                logger.warning("ROLLBACK: Removed vhost or server vscsi failed with error: " + e1.getLocalizedMessage());
                            }
                            throw e;
                        }
                    }
                }
            } else {    // IVM
                // IVM: nothing is created. The existing map beans for the VIOS are searched for
                // one whose remote id is the client, and the client slot must be found in the
                // profile, or the call fails with 016.
                lparContext.loadBasicData();
                Hashtable profRecord = lparContext.getProfRecord(Long.parseLong(cmdContext.getLparID()));
                ArrayList<VirtualScsiBean> vscsiClientBeans = new ArrayList<VirtualScsiBean>();
                vscsiClientBeans = LparContext.buildVirtualScsiBeans(profRecord, Long.parseLong(cmdContext.getLparID()));

                try {
                    tempMapPreLoad = MapBeanList.getMapPreLoads(auth);
                    tempMap = MapBeanList.getMapBeanList(tempMapPreLoad, auth);
                    tempMap.disableRemoteAnyLookup();
                    tempMap.disableSCSIConsolidation();
                    tempMap.generateSCSI(Integer.parseInt(viosLparID));

                    MapBean tempBeans[] = tempMap.getAllMapBeans();
                    for (MapBean tempBean : tempBeans) { 
                        // The first bean with a matching remote id is used; any later matches are
                        // ignored.
                        if (tempBean.getRemoteLparId() == Long.parseLong(cmdContext.getLparID())) {
                            // This is the MapBean we want to keep.
                            vhost = tempBean.getHostName();
                            drcName = tempBean.getDrcName();
                            serverSlot = tempBean.getServerSlot();
                            int cSlot = LparContext.findClientSlotForMapBean(vscsiClientBeans, Long.parseLong(viosLparID), tempBean);
                            if (cSlot != -1) {
                                clientSlot = Integer.toString(cSlot);
                            } else {
                                throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null,
                                        "Internal error.  Unable to find client slot for IVM",
                                        CLASSNAME, UPDATE_METHODNAME));
                            }   
                            break;
                        }
                    }
                } catch (CommandCallException cce) {
                    // CommandCallException from the preload or the generation goes to the CLI
                    // error handler with the failing caller's text.
                    Utils.handleCLIErrorRC(cce.getCommandCaller().toString(), cce.getErrorList(), 221L);
                }

                    // When no bean matched, vhost is still null, so this check turns "no
                    // connection on IVM" into an internal error.
                    if (vhost == null || drcName == null)
                        throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null,
                                                              "Internal error.  Unable to find vhost or drcName",
                                                              CLASSNAME, UPDATE_METHODNAME));
                    if (clientSlot == null || serverSlot == null)
                        throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null,
                                                              "Internal error.  Unable to find client slot or server slot",
                                                              CLASSNAME, UPDATE_METHODNAME));

                    if (logger.isLoggable(Level.FINEST))
                        logger.finest("Found IVM connection: vhost/serverSlot/clientSlot= " + vhost + "/" + serverSlot + "/" + clientSlot);
            }
            
            // Holds only the volumes that are fully mapped, so that rollback unmaps exactly those.
            ArrayList<ResourceInstance> volumesMapped = new ArrayList<ResourceInstance>();
            try {
                for(ResourceInstance volume : volumes) {
                    String volName = null;
                    // The Name property is the VIOS device name passed to mkvdev; the display name
                    // below is used only for tracing.
                    Property nameProp = volume.getProperty("Name");
                    if (nameProp != null)
                        volName = nameProp.getValue();
                    if (volName == null)
                        throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null,
                                                              "Internal error.  Volume ME does not have a Name property",
                                                              CLASSNAME, UPDATE_METHODNAME));

                    String volDisplayName = null;
                    Property displayNameProp = volume.getProperty("DisplayName");
                    if (displayNameProp != null)
                        volDisplayName = displayNameProp.getValue();

                    if (logger.isLoggable(Level.FINEST))
                        logger.finest("StorageVolume: name=" + volName + " displayName=" + volDisplayName);

                    String vtd = null;
                    // Logical units and physical volumes take different mapping paths and are
                    // recorded in the cache differently.
                    boolean isLU = NGResourceUtils.isVolumeAnLU(volume.getResourceReference());
                    if (!isLU) {
                        // When the inherited viosSetDeployedPVNoReserve flag is set, the reserve
                        // policy may be switched to no_reserve before the disk is mapped.
                        if( viosSetDeployedPVNoReserve ) {
                            // may have to change the reserve policy
                            setPhysicalVolumeNoReserve(auth, volume);
                        }
                        
                        // The whole-VIOS lock covers only the mkvdev call and is released in the
                        // finally, even when mkvdev fails.
                        boolean gotVIOSLock =
                                        VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait().longValue());
                        try {
                            // map the physical volume to the vhost, creating a vtd
                            MkvdevCmdCaller mkvdev = new MkvdevCmdCaller(auth);
                            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
                            // Maps the disk to the vhost; the command output is parsed for the
                            // name of the new virtual target device.
                            List res = mkvdev.mapScsi(volName, vhost);
                            
                            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                                TimeDeltaLogger.log(TIME_DELTA_LOGGER, mkvdev.toString());
                            
                            if (mkvdev.getExitValue() != 0)
                                Utils.handleCLIErrorRC(mkvdev.toString(), res, 226L);

                            vtd = mkvdev.parseMapScsiOutput(res);
                        } finally {
                            if (gotVIOSLock) {
                                VIOSSynchronizer.unlockWholeVIOS(viosMEP);
                            }
                        }
                    } else {
                        // Logical units are mapped by DRC name through ViosNG. If vhost is still
                        // null, it takes the mapping's DRC label, which the cache record and any
                        // rollback then use.
                        ViosNG viosNG = new ViosNG(viosMEP);
                        Mapping mapping = viosNG.mapLU(volume, drcName, client_lpar_id, lparMEP, svsContext);
                        vtd = mapping.getVtd();
                        if( vhost == null ) {
                            vhost = mapping.getDrcLabel();
                        }
                    }

                    // The LUN address is read from the vtd through lsdev. The volume is added to
                    // volumesMapped only after this read succeeds.
                    String lunId = getLunIdForVtd(auth, vtd);
                    volumesMapped.add(volume);

                    // A logical unit is recorded by resource reference and a physical volume by
                    // name; the final boolean differs between the two calls.
                    if (updateDCM) {
                        if (isLU) {
                            StorageResourceUtils.makeClientToVIOS(rcs, viosMEP, lparMEP, volume.getResourceReference(), "StorageVolume",
                                                                  vhost, clientSlot, serverSlot, drcName, lunId, isLU, false);
                        } else {
                            StorageResourceUtils.makeClientToVIOS(rcs, viosMEP, lparMEP, volName, "StorageVolume",
                                                                  vhost, clientSlot, serverSlot, drcName, lunId, isLU, true);
                        }

                        if (!isLU) {
                            // Physical volumes: the returned instance is the cached storage volume
                            // with the same name, matched without regard to case. If no name
                            // matches, the entry stays null.
                            List<ResourceReference> stgVols = ResourceUtils.getStorageVolumeRefsForVIOS(rcs, viosMEP);
                            // search the storage volume refs to find the ref with the matching name
                            for (ResourceReference stgVol : stgVols) {
                                if (stgVol.getResourceName().equalsIgnoreCase(volName)) {
                                    // Guard so that the index never passes the array size;
                                    // overflowing it is treated as an internal error.
                                    if (resultNdex == resultStgVols.length ) {
                                        throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null,
                                                                              "Internal error.  Too many storage volumes retrieved",
                                                                              CLASSNAME, UPDATE_METHODNAME));
                                    }
                                    resultStgVols[resultNdex++] = ResourceUtils.getResource(rcs, stgVol);
                                    break;
                                }
                            }
                        } else {
                            // A logical unit is returned as the input instance itself.
                            resultStgVols[resultNdex++] = volume;
                        }
                    }
                }
            } catch (VSMException ve) {

                // Only VSMException starts this rollback; other exception types skip it and reach
                // the outer catch.
                logger.warning("ROLLBACK: Error mapping one of the volumes.  Unmapping all the volumes.");
                // The maps are reloaded from fresh lshwres data, because the vtds created in this
                // call are not in any earlier snapshot.
                if (volumesMapped.size() > 0) {
                    try {
                        logger.warning("ROLLBACK: Reloading the vscsi maps");

                        LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
                        List vscsiAdaps = lshwres.getLparVSCSISlotInfo(MapBeanList.RECOMMENDED_SCSI_SLOT_LPAR_ATTRIBUTES, null);
                        if (lshwres.getExitValue() != 0 || vscsiAdaps == null)
                            Utils.handleCLIErrorRC(lshwres.toString(), vscsiAdaps, 221L);

                        List virtSlots = lshwres.getGeneralSlotInfo(MapBeanList.RECOMMENDED_DRC_ATTRIBUTES, null);
                        if (lshwres.getExitValue() != 0 || virtSlots == null)
                            Utils.handleCLIErrorRC(lshwres.toString(), virtSlots, 221L);

                        MapBeanList mapBeanList = new MapBeanList(auth);
                        mapBeanList.setVscsiPreload(vscsiAdaps);
                        mapBeanList.setDRCPreload(virtSlots);
                        mapBeanList.setPlatformVersion(isHMC ? MapBeanList.VERSION_UNKNOWN : MapBeanList.IVM);
                        mapBeanList.disableSCSIConsolidation();
                        mapBeanList.disableRemoteAnyLookup();
                        mapBeanList.generateSCSI(Integer.parseInt(viosLparID));

                        logger.warning("ROLLBACK: Reloading the vscsi maps complete");
                    
                        // The lock covers every unmap in this loop. Any exception inside it is
                        // caught by the catch Exception below, which ends rollback of the
                        // remaining volumes.
                        boolean gotVIOSLock =
                                        VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait().longValue());
                        try {
                            for (ResourceInstance volumeMapped : volumesMapped) {

                                // The vtd is found by matching the connection's vhost and the
                                // volume name. With no match the vtd stays empty and that volume
                                // is skipped.
                                String volumeNameMapped = volumeMapped.getProperty("Name").getValue();

                                logger.warning("ROLLBACK: Unmapping volume " + volumeNameMapped);

                                // Find the vtd of the current volume on the vhost
                                String vtd = "";
                                for (MapBean mapBean : mapBeanList.getAllMapBeans()) {
                                    if (mapBean.getHostName() != null &&
                                        mapBean.getHostName().equalsIgnoreCase(vhost) &&
                                        mapBean.getDeviceName() != null &&
                                        mapBean.getDeviceName().equalsIgnoreCase(volumeNameMapped) &&
                                        mapBean.getVirtualDeviceName() != null) { 
                                        vtd = mapBean.getVirtualDeviceName();
                                        break;
                                    }
                                }
                                // Unmap part here
                                if (vtd.length() > 0) {
                                    // Logical units are unmapped through the cluster service. A
                                    // nonzero status, or a service exception, is turned into
                                    // message 632 by throwNGMapUnMapException, which always
                                    // throws.
                                    boolean isLU = NGResourceUtils.isVolumeAnLU(volumeMapped.getResourceReference());
                                    if(isLU){
                                        try {
                                            String clusterID = NGResourceUtils.getClusterIDForLU(volumeMapped.getResourceReference());

                                            if (logger.isLoggable(Level.FINEST))
                                                logger.finest("ClusterID: " + clusterID);
                                            long startTime = LogUtils.pTrace(logger, CLASSNAME, UPDATE_METHODNAME, true, 0L, "");
                                            ViosNgResult ngResult = luSvc.unmap(clusterID, vtd, drcName , MEUtils.getOSForServer(viosMEP), ActivationContextDecorator.getInstance(svsContext.getActivationContext()) );
                   
                                            LogUtils.pTrace(logger, CLASSNAME, UPDATE_METHODNAME, false, startTime, "ROLLBACK UNMAP LU");

                                            if(ngResult.getStatusCode() != 0) {
                                                throwNGMapUnMapException(ngResult, null, volumeMapped, false, drcName, viosMEP, svsContext.getActivationContext());
                                            }
                                        } catch (ViosNgServiceException nge) {
                                            logger.logp(Level.SEVERE, CLASSNAME, UPDATE_METHODNAME, VIOSNG_SVC_ERROR + nge.getMessage(), nge);
                                            throwNGMapUnMapException(null, nge.getLocalizedMessage(), volumeMapped, false, drcName, viosMEP, svsContext.getActivationContext());
                                        }
                                    } else {
                                        // Physical volumes are unmapped by removing the vtd with
                                        // rmdev; its own error code is used on failure.
                                        RmdevCmdCaller rmvdev = new RmdevCmdCaller(auth);
                                        List results = rmvdev.removeDevice(vtd);
                                        if (rmvdev.getExitValue() != 0)
                                            Utils.handleCLIErrorRC(rmvdev.toString(), results, 232L);
                                    }
                                    // update DCM
                                    if(!isLU){
                                        // The cache link is removed per volume, by name for
                                        // physical volumes and by reference for logical units.
                                        ResourceUtils.removeVIOSClient(isLU, rcs, lparMEP, viosMEP, volumeNameMapped, "StorageVolume", isHMC);
                                    } else {
                                        ResourceUtils.removeVIOSClient(isLU, rcs, lparMEP, viosMEP, volumeMapped.getResourceReference(), "StorageVolume", isHMC);
                                    }

                                    logger.warning("ROLLBACK: Unmapping volume complete: " + volumeNameMapped);
                                }
                            }
                        } finally {
                            if (gotVIOSLock) {
                                VIOSSynchronizer.unlockWholeVIOS(viosMEP);
                            }
                        }
                    } catch (Exception e1) {
                        logger.warning("ROLLBACK: Unmapping volume failed with error: " + e1.getLocalizedMessage());
                    }
                }

                // Removes a server adapter created by this call. Unlike the earlier rollback,
                // rmdev of the vhost is not conditioned on cfgdevNeeded. Only VSMException is
                // caught here.
                if (createdServerVSCSI) {
                    try {

                        boolean gotVIOSLock =
                                        VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait().longValue());
                        try {
                    
                            logger.warning("ROLLBACK: Removing vhost " + vhost);

                            GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);

                            HMCIVMCommandInfo cmdInfo = gencmd.genericCLI(RMDEV + vhost, true);

                            if ( cmdInfo.getReturnCode() != 0 ) {
                                String[] subs = new String[]{ cmdInfo.getOutputString(), RMDEV + vhost };
                                // The exception thrown here is caught below, so a failed vhost
                                // removal leaves the server adapter in the VIOS profile.
                                throw new VSMException(LogUtils.pMsgE(ERROR_061, subs, subs[0], CLASSNAME, "createVS"));
                            }
                    
                        } finally {
                            if (gotVIOSLock) {
                                VIOSSynchronizer.unlockWholeVIOS(viosMEP);
                            }
                        }
                        
                        logger.warning("ROLLBACK: Removing vhost complete: " + vhost);
                        logger.warning("ROLLBACK: Removing server vscsi, server slot =  " + serverSlot);

                        // Removes the server adapter slot that addVIOSServerAdapter created, for
                        // the same client LPAR id.
                        LparContext.removeVIOSVScsiAdapter(viosMEP, viosLparID, serverSlot, viosProfName, client_lpar_id, false, null, auth);
                        
                        logger.warning("ROLLBACK: Removing server vscsi complete, server slot = " + serverSlot);
                        
                    } catch (VSMException e1) {
                        logger.warning("ROLLBACK: Remove vhost or server vscsi failed with error: " + e1.getLocalizedMessage());
                    }
                }
                
                
                // Removes the client adapter that this call wrote, as a "-=" change to the client
                // profile. A failure is only logged.
                if (createdClientVSCSI) {
                    try {
                        
                        logger.warning("ROLLBACK: Removing client vscsi, client slot =  " + clientSlot);
                        
                        CSVRecord vscsiClientAdapsToRemove = new CSVRecord();
                        CSVRecord.append(vscsiClientAdapsToRemove, viosLparID,
                                         LparContext.createVSCSIAdapterString(clientSlot, "client", viosLparID, serverSlot, true), false);
                        
                        CSVRecord dashI = new CSVRecord();
                        CSVRecord.appendMinusEqual(dashI, "virtual_scsi_adapters", vscsiClientAdapsToRemove.toString(), true);
                        
                        lparContext.writeProfile(Long.parseLong(cmdContext.getLparID()), dashI);

                        logger.warning("ROLLBACK: Remove client vscsi complete, client slot =  " + clientSlot);

                    } catch (VSMException e1) {
                        logger.warning("ROLLBACK: Remove client vscsi failed with error: " + e1.getLocalizedMessage());
                    }
                }
                
                logger.warning("ROLLBACK: Completed rollback");
                // After rollback, the original mapping error is what the caller receives.
                throw ve;
            }
        
            // With no volumes at all, the client-to-VIOS connection is still recorded in the cache
            // with a null volume reference.
            if (updateDCM && volumes.length == 0) {
                StorageResourceUtils.makeClientToVIOS(rcs, viosMEP, lparMEP, (ResourceReference)null, "StorageVolume",
                                                      vhost, clientSlot, serverSlot, drcName, null, false, false);
            }       
        
        } finally {
            // Releases the handle whether mapping succeeded, was rolled back, or failed early.
            if (auth != null)
                Utils.releaseConnection(auth);
        }
        
    } catch (Exception e) {
        // Every failure passes through here once, whether it was thrown inside or after rollback.
        logger.logp(Level.SEVERE, CLASSNAME, UPDATE_METHODNAME, "Exception occurred in Power-RF deployVirtualDisks() southbound code", e);
        if (e instanceof VSMException) {
            throw (VSMException) e;
        } else {
            throw new VSMException(e);
        }
    } finally {
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, UPDATE_METHODNAME);
    }
    // Returned only on success; see the note on resultStgVols for entries that stay null.
    return resultStgVols;
}
    
    /**
     * Unmaps one volume from the client's connections on this VIOS, or every mapped device when
     * volume is null. On HMC it also removes server and client adapters left with no other
     * devices; on IVM only the vtds are removed. With updateDCM, the cache is updated and the
     * refreshed physical or storage volume is returned (a logical unit is returned as given),
     * otherwise null.
     */
    public static ResourceInstance updateVIOSForClientDetach(IManageableEndpoint lparMEP, IManageableEndpoint viosMEP, ResourceInstance volume, boolean updateDCM, SVSExecutionContext svsContext) throws VSMException
    {
        ResourceInstance result = null;
        try {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, DETACH_METHODNAME, new Object[] { MEUtils.getMEName(viosMEP) });
            
        LogUtils.setLocale(svsContext.getLocale());
        
        // get the volume name from the meta data
        String volName = null;
        // A null volume is allowed. volName then stays null, and the matching below selects every
        // device mapped to this client on this VIOS.
        if (volume != null) {
            Property volNameProp = volume.getProperty("Name");
            if (volNameProp == null || volNameProp.getValue() == null || volNameProp.getValue().length() == 0) {
                String[] subs = new String[] { LogUtils.getProductName(true), volume.getResourceId() };
                final String dft = "Could not find DisplayName property on " + subs[1] + ".";
                throw new VSMException(LogUtils.pMsgE(DISK_NOT_FOUND, subs, dft, CLASSNAME, DETACH_METHODNAME));
            }

            volName = volNameProp.getValue();
            if (logger.isLoggable(Level.FINEST))
                logger.finest("Volume: " + volName);
        }

        // Both services are required even for a null volume or a physical volume.
        ResourceCachingService rcs = Services.getRCS();
        if (rcs == null) {
            throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null,
                                                  RCS_NOT_AVIL,
                                                  CLASSNAME, DETACH_METHODNAME));
        }
        ILogicalUnitService luSvc = Utils.getLUService();
        if (luSvc == null) {
            throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null,
                                                  "Internal error.  ILogicalUnitService not available",
                                                  CLASSNAME, DETACH_METHODNAME));
        }
        
        MEUtils.getHostMEP(viosMEP);
        // Here the platform manager is derived from the VIOS, and the client LPAR is only checked
        // by checkNonVIOS.
        IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(viosMEP);

        boolean isHMC = MEUtils.isHMCMep(pmMEP);

        checkNonVIOS(rcs, pmMEP, lparMEP, isHMC);

        CommandContext cmdContext = Utils.getCommandContext(lparMEP, pmMEP);
        
        SSHAuthHandle auth = null;

        try {
            // The handle is released in the inner finally; errors still reach the outer catch,
            // which logs and rethrows them.
            auth = getAuthHandle(pmMEP, viosMEP, cmdContext, isHMC);
            String viosLparID  = MEUtils.getMEPropertyString(viosMEP, "VMID");
            long client_lpar_id = Long.parseLong(cmdContext.getLparID());
            long vios_lpar_id = Long.parseLong(viosLparID);

            boolean isLU = false;
            
            if(volume != null){
                isLU = NGResourceUtils.isVolumeAnLU(volume.getResourceReference());
            }
            
            HashMap<String, String> luVtdsByDrcName = new HashMap<String, String>();
            // Logical units: DeviceID is required. The cluster's mappings are listed, and the vtd
            // of every mapping whose udid equals DeviceID is kept, keyed by DRC name. A second
            // mapping on the same adapter replaces the first.
            if( isLU ) {
                Property deviceIDProp = volume.getProperty("DeviceID");
                if (deviceIDProp == null || deviceIDProp.getValue() == null || deviceIDProp.getValue().length() == 0) {
                    String[] subs = new String[] { LogUtils.getProductName(true), volume.getResourceId() };
                    final String dft = "Could not find DeviceID property on " + subs[1] + ".";
                    throw new VSMException(LogUtils.pMsgE(DISK_NOT_FOUND, subs, dft,
                                                          CLASSNAME, DETACH_METHODNAME));
                }
                String deviceID = (String) deviceIDProp.getValue();
                
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("DeviceID: " + deviceID);
                
                try {
                    long startTime = LogUtils.pTrace(logger, CLASSNAME, DETACH_METHODNAME, true, 0L, "");
                    List<ViosPartition> viosList
                                    = luSvc.listMappings(NGResourceUtils.getClusterIDForLU(volume.getResourceReference()), null, MEUtils.getOSForServer(viosMEP));
                    LogUtils.pTrace(logger, CLASSNAME, DETACH_METHODNAME, false, startTime, "LIST MAPPINGS");
                    for( ViosPartition vios : viosList ) {
                        if (logger.isLoggable(Level.FINEST))
                            logger.finest("Nextgen ViosPartition: " + vios.toString());

                       for( VSCSIAdapter vscsiAdap : vios.getVSCSIAdapters() ) {
                           if (logger.isLoggable(Level.FINEST))
                               logger.finest("Nextgen VSCSIAdapter: " + vscsiAdap.toString());

                           String vscsiDrcName = vscsiAdap.getDrcName();
                           
                            for( Mapping mapping : vscsiAdap.getMappings() ) {
                                if (logger.isLoggable(Level.FINEST))
                                    logger.finest("Nextgen Mapping: " + mapping.toString());

                                // save the VTDs of this LU, keyed by DRC name
                                if( mapping.getUdid().equalsIgnoreCase(deviceID) ) {
                                    // Example: the LU mapped through two adapters gives two
                                    // entries, one per DRC name, each with its own vtd name.
                                    luVtdsByDrcName.put(vscsiDrcName, mapping.getVtd());
                                }
                            }
                        }
                    }
                } catch (ViosNgServiceException nge) {
                    logger.logp(Level.SEVERE, CLASSNAME, DETACH_METHODNAME, "Received error from the VIOSNG service for listMappings: " + nge.getMessage(), nge);
                    // A service failure here always ends the call with message 632, since
                    // throwNGMapUnMapException always throws.
                    throwNGMapUnMapException(null, nge.getLocalizedMessage(), volume, false, "", viosMEP, svsContext.getActivationContext());
                }
            }
            
            // The client must still exist on the host (message 119) before any profile or device
            // work.
            LparContext lparContext = new LparContext(auth, cmdContext.getMtms(), lparMEP, pmMEP);
            lparContext.initializeContext(cmdContext.getLparID());

            if( ! lparContext.isKnownLparID( client_lpar_id ) ) {
                String[] subs = new String[] { MEUtils.getMEName(lparMEP) };
                String dftMsg = "The virtual server " + subs[0] + " no longer exists on the host.";
                String trnsMsg = LogUtils.pMsgE("119", subs, dftMsg, CLASSNAME, UPDATE_METHODNAME);
                throw new VSMException(trnsMsg);
            }

            // The client profile's vSCSI adapters are used later to find and remove the client
            // adapters that pointed at removed servers.
            lparContext.loadBasicData();
            Hashtable profRecord = lparContext.getProfRecord(client_lpar_id);
            
            ArrayList<VirtualScsiBean> vscsiClientBeans = new ArrayList<VirtualScsiBean>();
            vscsiClientBeans = LparContext.buildVirtualScsiBeans(profRecord, Long.parseLong(cmdContext.getLparID()));

            // The same vscsiAdaps list is later passed as preload when server adapters are
            // removed.
            LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
            List vscsiAdaps = lshwres.getLparVSCSISlotInfo(MapBeanList.RECOMMENDED_SCSI_SLOT_LPAR_ATTRIBUTES, null);
            if (lshwres.getExitValue() != 0 || vscsiAdaps == null)
                Utils.handleCLIErrorRC(lshwres.toString(), vscsiAdaps, 221L);

            List virtSlots = lshwres.getGeneralSlotInfo(MapBeanList.RECOMMENDED_DRC_ATTRIBUTES, null);
            if (lshwres.getExitValue() != 0 || virtSlots == null)
                Utils.handleCLIErrorRC(lshwres.toString(), virtSlots, 221L);
                
            MapBeanList mapBeanList = new MapBeanList(auth);
            mapBeanList.setVscsiPreload(vscsiAdaps);
            mapBeanList.setDRCPreload(virtSlots);
            mapBeanList.setPlatformVersion(isHMC ? MapBeanList.VERSION_UNKNOWN : MapBeanList.IVM);
            mapBeanList.disableSCSIConsolidation();
            try {
                mapBeanList.generateSCSI(Integer.parseInt(viosLparID));
            } catch (CommandCallException cce) {
                Utils.handleCLIErrorRC(cce.getCommandCaller().toString(), cce.getErrorList(), 221L);
            }            

            // build a list of all maps that need to be detached
            MapBean allMapBeans[] = mapBeanList.getAllMapBeans();
            // Selection of beans to detach. For a logical unit, the bean's DRC name must be in the
            // map and its vtd must equal the recorded vtd. For a physical volume, the device name
            // must equal volName, or volName must be null. In both cases the remote side must be
            // this client, either directly or through an "any" adapter's list.
            ArrayList<MapBean> detachBeans = new ArrayList<MapBean>();
            for (MapBean mapBean : allMapBeans) {
          
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("MapBean: " + mapBean.toString());

                Vector<Long> remLparIds = mapBean.getRemoteLparIds();
                
                if( isLU ) {
                    if( luVtdsByDrcName.containsKey( mapBean.getDrcName() ) ) {
                        String mapBeanVtd = mapBean.getVirtualDeviceName();
                        if( luVtdsByDrcName.get( mapBean.getDrcName() ).equalsIgnoreCase( mapBeanVtd ) && 
                           ( ( ! mapBean.isAny() && mapBean.getRemoteLparId() == client_lpar_id ) ||
                           (  mapBean.isAny() && remLparIds != null && remLparIds.contains(client_lpar_id))) ) {
                            detachBeans.add(mapBean);
                        }
                    }
                } else {
	                // Beans without a device name are never selected.
	                if ( (mapBean.getDeviceName() != null) && ((mapBean.getDeviceName().equalsIgnoreCase(volName) || volName == null)) && 
	                        ( ( ! mapBean.isAny() && mapBean.getRemoteLparId() == client_lpar_id ) ||
	                          (  mapBean.isAny() && remLparIds != null && remLparIds.contains(client_lpar_id))) ) {
	                    
	                    detachBeans.add(mapBean);
	                }
                }
            }
            
            // The lock covers removal in both branches and is released in the finally.
            boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait().longValue());
            try { 
                
                if (isHMC) {
                    String viosProfName = lparContext.getProfileName(viosLparID, false);
                    boolean vscsiWasRemoved = false;

                    for (MapBean detachBean : detachBeans) {
                        String detachVhost = detachBean.getHostName();

                        if (logger.isLoggable(Level.FINEST))
                                logger.finest("detachBean: " + detachBean.toString());

                        // Decides whether the vhost can be removed. For logical units, any bean on
                        // the vhost whose vtd is not the recorded one counts as another device.
                        // For physical volumes, any device other than volName counts, and with
                        // volName null nothing counts. Example: vhost0 holds hdisk3 and hdisk4;
                        // detaching hdisk3 finds hdisk4, so the adapter is kept.
                        boolean vhostHasOtherDevs = false;

                        // check if this vhost has other devices so the vscsi server adapter can be removed if not
                        for (MapBean mapBean : allMapBeans ) {
                            if( mapBean.getHostName().equalsIgnoreCase(detachVhost)) {
                                if( isLU ) {
                                    String luVtd = luVtdsByDrcName.get( mapBean.getDrcName() ); 
                                    if( luVtd == null ||
                                        ! luVtd.equalsIgnoreCase( mapBean.getVirtualDeviceName() ) ) {
                                        vhostHasOtherDevs = true;
                                        if (logger.isLoggable(Level.FINEST))
                                            logger.finest("detachVhost has other devs (LU case)");
                                        break;    
                                    }
                                } else if( volName != null && ! mapBean.getDeviceName().equalsIgnoreCase(volName) ) {
                                    vhostHasOtherDevs = true;
                                    if (logger.isLoggable(Level.FINEST))
                                        logger.finest("detachVhost has other devs (classic case)");
                                    break;    
                                }
                            }
                        }
                        
                        // Only beans with a vtd are unmapped. An empty adapter can still reach the
                        // adapter-removal step below.
                        if( detachBean.getVirtualDeviceName() != null && ! detachBean.getVirtualDeviceName().equals("") ) {
                            if( isLU ) {
                                try {
                                    String clusterID = NGResourceUtils.getClusterIDForLU(volume.getResourceReference());

                                    if (logger.isLoggable(Level.FINEST))
                                        logger.finest("ClusterID: " + clusterID);
                                    long startTime = LogUtils.pTrace(logger, CLASSNAME, DETACH_METHODNAME, true, 0L, "");
                                    ViosNgResult ngResult = luSvc.unmap(clusterID, detachBean.getVirtualDeviceName(), detachBean.getDrcName(), MEUtils.getOSForServer(viosMEP), ActivationContextDecorator.getInstance(svsContext.getActivationContext()));
                                    LogUtils.pTrace(logger, CLASSNAME, DETACH_METHODNAME, false, startTime, "UNMAP LU");                                    

                                    if(ngResult.getStatusCode() != 0) {
                                        throwNGMapUnMapException(ngResult, null, volume, false, detachBean.getDrcName(), viosMEP, svsContext.getActivationContext());
                                    }
                                } catch (ViosNgServiceException nge) {
                                    logger.logp(Level.SEVERE, CLASSNAME, UPDATE_METHODNAME, VIOSNG_SVC_ERROR + nge.getMessage(), nge);
                                    throwNGMapUnMapException(null, nge.getLocalizedMessage(), volume, false, detachBean.getDrcName(), viosMEP, svsContext.getActivationContext());
                                }                                
                            } else {
                                // remove the device
                                RmdevCmdCaller rmvdev = new RmdevCmdCaller(auth);
                                List results = rmvdev.removeDevice(detachBean.getVirtualDeviceName());
                                if (rmvdev.getExitValue() != 0)
                                    Utils.handleCLIErrorRC(rmvdev.toString(), results, 232L);
                            }
                        }

                        // if this is the only disk for this client and server, remove the server
                        if( ! vhostHasOtherDevs ) {
                            // remove server adapter
                            if( ! detachBean.isAny() ) {
                                // destroy the device
                                GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
                                // A dedicated (non-"any") server adapter with no other devices is
                                // removed: first the vhost device with rmdev, then the adapter in
                                // the VIOS profile. "Any" adapters are never removed here.
                                HMCIVMCommandInfo cmdInfo = gencmd.genericCLI(RMDEV + detachVhost, true);
                                if ( cmdInfo.getReturnCode() != 0 ) {
                                    String[] subs = new String[]{ gencmd.getStdErr(), RMDEV + detachVhost };
                                    throw new VSMException(LogUtils.pMsgE(ERROR_061, subs, subs[0], CLASSNAME, DETACH_METHODNAME));
                                }
    
                                LparContext.removeVIOSVScsiAdapter(viosMEP, viosLparID, detachBean.getServerSlot(), viosProfName,
                                                                   client_lpar_id, false, vscsiAdaps, auth);
                                // Passed to the cache update below, so the cache knows whether the
                                // server adapter went away.
                                vscsiWasRemoved = true;
                            }

                            // Remove the matching client adapters from the client profile
                            ArrayList<VirtualScsiBean> dummy = new ArrayList<VirtualScsiBean>();
                            // Each client profile adapter is tested alone through a one-element
                            // list, and every one that points at the removed server is removed
                            // with its own profile write.
                            for( VirtualScsiBean vscsiClientBean : vscsiClientBeans ) {
                                dummy.clear();
                                dummy.add(vscsiClientBean);
                                int cSlot = LparContext.findClientSlotForMapBean(dummy, vios_lpar_id, detachBean);
                                if( cSlot != -1 ) {
                                    CSVRecord vscsiClientAdapsToRemove = new CSVRecord();
                                    CSVRecord.append(vscsiClientAdapsToRemove, viosLparID,
                                                     LparContext.createVSCSIAdapterString(Integer.toString(vscsiClientBean.getSlotNum()),
                                                                                          "client", viosLparID,  detachBean.getServerSlot(), vscsiClientBean.isRequired()), false);             

                                    CSVRecord dashI = new CSVRecord();
                                    CSVRecord.appendMinusEqual(dashI, "virtual_scsi_adapters", vscsiClientAdapsToRemove.toString(), true);
                                    
                                    try {
                                        // When the whole client is being detached (volume null)
                                        // and the LPAR is running, the adapter is also removed
                                        // from the live partition. Errors from either step are
                                        // logged at FINEST only.
                                        lparContext.writeProfile(Long.parseLong(cmdContext.getLparID()), dashI);
                                        // if this is a running LPAR, also remove the adapter dynamically
                                        if (MEUtils.isMEPActive(lparMEP) && volume == null) {
                                            LparContext.removeClientVScsiAdapter(client_lpar_id, String.valueOf(cSlot), auth);
                                        }
                                    } catch (VSMException e) {
                                        if (logger.isLoggable(Level.FINEST))
                                            logger.logp(Level.FINEST, CLASSNAME, DETACH_METHODNAME, e.getLocalizedMessage());
                                    }
                                }
                            }
                        }
                    }
                    
                    // The HMC branch passes vscsiWasRemoved as the last argument, while the IVM
                    // branch below passes isHMC.
                    if( updateDCM ) {
                        if( ! isLU ) {
                            // update DCM
                            ResourceUtils.removeVIOSClient(isLU, rcs, lparMEP, viosMEP, volName, "StorageVolume", vscsiWasRemoved);
                        } else {
                            // update DCM
                            ResourceUtils.removeVIOSClient(isLU, rcs, lparMEP, viosMEP, volume.getResourceReference(), "StorageVolume", vscsiWasRemoved);
                        }
                    }
                } else { // IVM
                    // IVM: only the vtds are removed; adapters and profiles are left unchanged.
                    for (MapBean detachBean : detachBeans) {
                        // destroy the device
                        if( detachBean.getVirtualDeviceName() != null && ! detachBean.getVirtualDeviceName().equals("") ) {
                            if( isLU ) {
                                try {
                                    String clusterID = NGResourceUtils.getClusterIDForLU(volume.getResourceReference());

                                    if (logger.isLoggable(Level.FINEST))
                                        logger.finest("ClusterID: " + clusterID);
                                    long startTime = LogUtils.pTrace(logger, CLASSNAME, DETACH_METHODNAME, true, 0L, "");
                                    ViosNgResult ngResult = luSvc.unmap(clusterID, detachBean.getVirtualDeviceName(), detachBean.getDrcName(), MEUtils.getOSForServer(viosMEP), ActivationContextDecorator.getInstance(svsContext.getActivationContext()));
                                    LogUtils.pTrace(logger, CLASSNAME, DETACH_METHODNAME, false, startTime, "UNMAP LU");                                    

                                    if(ngResult.getStatusCode() != 0) {
                                        throwNGMapUnMapException(ngResult, null, volume, false, detachBean.getDrcName(), viosMEP, svsContext.getActivationContext());
                                    }
                                } catch (ViosNgServiceException nge) {
                                    logger.logp(Level.SEVERE, CLASSNAME, DETACH_METHODNAME, VIOSNG_SVC_ERROR + nge.getMessage(), nge);
                                    throwNGMapUnMapException(null, nge.getLocalizedMessage(), volume, false, detachBean.getDrcName(), viosMEP, svsContext.getActivationContext());
                                }
                            } else {
                                // destroy the device
                                RmdevCmdCaller rmvdev = new RmdevCmdCaller(auth);
                                List results = rmvdev.removeDevice(detachBean.getVirtualDeviceName());
                                if (rmvdev.getExitValue() != 0)
                                    Utils.handleCLIErrorRC(rmvdev.toString(), results, 232L);
                            }
                        }
                    }
                    
                    if( updateDCM ) {
                        if( ! isLU ) {
                            // update DCM
                            ResourceUtils.removeVIOSClient(isLU, rcs, lparMEP, viosMEP, volName, "StorageVolume", isHMC);
                        } else {
                            // update DCM
                            ResourceUtils.removeVIOSClient(isLU, rcs, lparMEP, viosMEP, volume.getResourceReference(), "StorageVolume", isHMC);
                        }
                    }
                }
            } finally {
                if (gotVIOSLock)
                    VIOSSynchronizer.unlockWholeVIOS(viosMEP);
            }
            // The result is looked up after the lock is released: a physical volume with the same
            // name first, then a storage volume. For a null volume both lookups find nothing and
            // null is returned.
            if(updateDCM) {
                if(!isLU){
                // get the new resource instance
                List<ResourceReference> physVols = ResourceUtils.getPhysicalVolumeRefsForVIOS(rcs, viosMEP);
                for (ResourceReference physVol : physVols) {
                    if (physVol.getResourceName().equalsIgnoreCase(volName)) {
                        result = ResourceUtils.getResource(rcs, physVol);
                        break;
                    }
                }
                if (result == null) {
                    List<ResourceReference> stgVols = ResourceUtils.getStorageVolumeRefsForVIOS(rcs, viosMEP);
                    for (ResourceReference stgVol : stgVols) {
                        if (stgVol.getResourceName().equalsIgnoreCase(volName)) {
                            result = ResourceUtils.getResource(rcs, stgVol);
                            break;
                        }
                    }
                }
              }
                else{
                       result = volume;
                }
            }
        } finally {
            if (auth != null)
                Utils.releaseConnection(auth);
        }
        
    } catch (Exception e) {
        logger.logp(Level.SEVERE, CLASSNAME, DETACH_METHODNAME, "Exception occurred in Power-RF undeployVirtualDisks() southbound code", e);
        if (e instanceof VSMException) {
            throw (VSMException) e;
        } else {
            throw new VSMException(e);
        }
    } finally {
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, DETACH_METHODNAME);
    }
    return result;
}
    
    /**
     * Frees the given devices before they are mapped to clientLparId. A device already mapped
     * through an unused adapter has that vhost queued for teardown. A device mapped through an
     * adapter that another client uses fails the request with message 137. Each queued vhost then
     * has all of its vtds unmapped, and the vhost device and its server adapter are removed.
     */
    public static void prepareDevicesForMapping(SSHAuthHandle auth, MapBeanList mapBeanList, List<?> vscsiPreload, ResourceInstance[] devs,
                                                IManageableEndpoint viosMEP, String viosProfileName, String clientLparId,
                                                IActivationContext context) throws VSMException
    {
        final String METHODNAME = "prepareDevicesForMapping";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        // The logical-unit service is required up front, even if no device is a logical unit.
        ILogicalUnitService luSvc = Utils.getLUService();
        if (luSvc == null) {
            throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null,
                                                  "Internal error.  ILogicalUnitService not available",
                                                  CLASSNAME, METHODNAME));
        }
        
        // vhostsToUnmap is refilled for each device. removedVhosts lasts across all devices, so a
        // vhost shared by two devices is torn down only once.
        Vector<String> vhostsToUnmap = new Vector<String>();
        Vector<String> removedVhosts = new Vector<String>();
        
        String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
        // Changes the caller's handle so that the commands below run against this VIOS.
        auth.setViosID(viosID);

        MapBean[] allMaps = mapBeanList.getAllMapBeans();
        boolean inUse = false;
        if (allMaps != null) {
            for (ResourceInstance dev : devs) {
                vhostsToUnmap.clear();      // This gets filled for each device
                boolean     isLU = NGResourceUtils.isVolumeAnLU(dev.getResourceReference());
                String devName = null;
                Property nameProp = dev.getProperty("Name");
                if (nameProp != null)
                    devName = (String)nameProp.getValue();
                if (devName == null)
                    throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null,
                                                          "Internal error.  Volume ME does not have a Name property",
                                                          CLASSNAME, METHODNAME));
                
                // A device already mapped to an unused adapter is queued for unmapping;
                // a device mapped to an adapter in use by another client fails the request.
                for (int i = 0; i < allMaps.length; i++) {
                        // Only beans that have both a device and a vtd and whose device name
                        // matches the current device are examined.
                        String vhost = allMaps[i].getHostName();
                        // See if device is already vtd-mapped:
                        if (allMaps[i].getDeviceName() != null &&
                            allMaps[i].getVirtualDeviceName() != null &&
                            allMaps[i].getDeviceName().equalsIgnoreCase(devName)) {
                            
                            // "Any" adapter with remote id 0: unused, so it is queued. "Any" with
                            // a positive id: in use. Dedicated adapter whose positive remote id is
                            // not the requesting client: isClient decides. A dedicated adapter
                            // already pointing at the requesting client is left alone.
                            if (allMaps[i].isAny() && allMaps[i].getRemoteLparId() == 0) {
                                // This is an unused 'any' adapter: add to unmap list
                                if (!vhostsToUnmap.contains(vhost)) {
                                    vhostsToUnmap.add(vhost);
                                    if (logger.isLoggable(Level.FINEST))
                                        logger.finest("Mapped to unused 'any' adapter.  Adding " + vhost + " to Unmap list");
                                }
                            } else if (allMaps[i].isAny() && allMaps[i].getRemoteLparId() > 0) {
                                // Any in-use mapping fails the whole request after the scan of
                                // this device, before anything is unmapped for it.
                                inUse = true;
                                if (logger.isLoggable(Level.FINEST))
                                    logger.finest(vhost + " mapped to a used 'any' adapter");
                            } else if (!allMaps[i].isAny() &&
                                       allMaps[i].getRemoteLparId() > 0 &&
                                       allMaps[i].getRemoteLparId() != Long.parseLong(clientLparId)) {
                                
                                String remLparID = Long.toString(allMaps[i].getRemoteLparId());
                                boolean isClient = false;
                                try {
                                    // An error from the isClient check is logged and rethrown as a
                                    // VSMException with the same localized text.
                                    isClient = mapBeanList.isClient(remLparID, viosID, allMaps[i]);
                                } catch (Exception e) {
                                    logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, e.getMessage(), e);
                                    throw new VSMException( e.getLocalizedMessage() );
                                }
                                if (isClient) {
                                    inUse = true;
                                    if (logger.isLoggable(Level.FINEST))
                                        logger.finest( vhost + " already mapped to an adapter on client ID " + remLparID);
                                } else {
                                    // This is an Unused client adapter: add to unmap list
                                    if (!vhostsToUnmap.contains(vhost)) {
                                        vhostsToUnmap.add(vhost);
                                    }
                                    if (logger.isLoggable(Level.FINEST))
                                        logger.finest(vhost + " mapped to an unused client adapter with client ID " + remLparID +
                                                      ".  Adding to unmap list.");
                                }
                            }
                        }
                    }            
                // Vhosts queued for earlier devices have already been torn down when a later
                // device turns out to be in use.
                if (inUse) {
                    // At least one device requested for mapping is already assigned to another virtual server.
                    String[] subs = { devName };
                    String dft = "Cannot assign " + devName + " to the virtual server.  The device is in use by another virtual server.";
                    throw new VSMException(LogUtils.pMsgE("137", subs, dft, CLASSNAME, METHODNAME));
                }
                
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("vhostsToUnmap: " + vhostsToUnmap.toString());
                
                // Unmap the devices using the vhosts in the list
                for (String vhostToUnmap : vhostsToUnmap) {
                    // We check if we have already deleted this vhost (two devices mapped to same vhost rather than 'any')
                    if (removedVhosts.contains(vhostToUnmap))
                        continue;
                    
                    // Get the server adapter info for removal:
                    MapBean unmapBean = null;
                    // First remove the mapped devices:
                    for (MapBean mapBean : allMaps) {
                        // Every bean on the queued vhost is unmapped, not only the current
                        // device's bean. For logical units the unmap uses the current device's LU
                        // identifier and each bean's vtd and DRC name.
                        if (mapBean.getHostName().equals(vhostToUnmap)) {
                            // Remove the device
                            if(isLU) {
                                try {
                                    long startTime = LogUtils.pTrace(logger, CLASSNAME, METHODNAME, true, 0L, "");
                                    ViosNgResult ngResult = luSvc.unmap(NGResourceUtils.getLUIdentifier(dev), mapBean.getVirtualDeviceName(), mapBean.getDrcName(),
                                                                        MEUtils.getOSForServer(viosMEP), ActivationContextDecorator.getInstance(context));
                                    LogUtils.pTrace(logger, CLASSNAME, METHODNAME, false, startTime, "UNMAP LU");
                                    
                                    if(ngResult.getStatusCode() != 0) {
                                        throwNGMapUnMapException(ngResult, null, dev, false, mapBean.getDrcName(), viosMEP, context);
                                    }
                                } catch (ViosNgServiceException nge) {
                                    logger.logp(Level.SEVERE, CLASSNAME, UPDATE_METHODNAME, VIOSNG_SVC_ERROR + nge.getMessage(), nge);
                                    throwNGMapUnMapException(null, nge.getLocalizedMessage(), dev, false, mapBean.getDrcName(), viosMEP, context);
                                }
                            } else {
                                RmdevCmdCaller rmvdev = new RmdevCmdCaller(auth);
                                if (logger.isLoggable(Level.FINEST))
                                    logger.finest("rmvdev: " + mapBean.getVirtualDeviceName());
                                List results = rmvdev.removeDevice(mapBean.getVirtualDeviceName());
                                if (rmvdev.getExitValue() != 0)
                                    Utils.handleCLIErrorRC(rmvdev.toString(), results, 232L);
                            }
                                
                            // The last bean seen on the vhost supplies the server slot, remote
                            // LPAR id and "any" flag for removing the adapter.
                            unmapBean = mapBean;                            
                        }
                    }
                    // Now remove the vhost device:
                    if (unmapBean != null) {
                        // Runs only when at least one bean named the vhost; the vhost device goes
                        // first, then its server adapter in the VIOS profile.
                        GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
                        
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.finest("rmdev: " + vhostToUnmap);
                            logger.finest("unmapBean:" + unmapBean);
                        }
                        
                        HMCIVMCommandInfo cmdInfo = gencmd.genericCLI(RMDEV + vhostToUnmap, true);
    
                        if (cmdInfo.getReturnCode() != 0 ) {
                            String[] subs = new String[] { gencmd.getStdErr(), RMDEV + vhostToUnmap };
                            throw new VSMException(LogUtils.pMsgE(ERROR_061, subs, subs[0], CLASSNAME, "createVS"));
                        }
    
                        // Passes the caller's vscsi preload to removeVIOSVScsiAdapter for the
                        // adapter removal.
                        LparContext.removeVIOSVScsiAdapter(viosMEP, viosID, unmapBean.getServerSlot(), viosProfileName,
                                                           unmapBean.getRemoteLparId(), unmapBean.isAny(), vscsiPreload, auth);

                        // add the vhost to the removed vhosts vector so that we do not try to remove it again
                        // in the case where 2 devices connected to same vhost
                        removedVhosts.add(vhostToUnmap);
                    }  
                }
            }
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }
    
    /**
     * Checks, in order: the platform manager version is supported (message 004), then the target
     * LPAR is not a VIOS (message 058).
     */
    private static void checkNonVIOS(ResourceCachingService rcs, IManageableEndpoint pmMEP,
                                     IManageableEndpoint lparMEP, boolean isHMC) throws VSMException {
        if (!Utils.isSupportedVersion(MEUtils.getPlatformManagerVersion(rcs, pmMEP), isHMC)) {
            throw new VSMException(LogUtils.pMsgE("004", null, "Unsupported HMC or IVM version"));
        }
        
        boolean isVIOS = MEUtils.isVIOS(lparMEP);
        if (isVIOS) {
            String dftMsg = "The operation is not supported on Virtual I/O Servers.";
            throw new VSMException(LogUtils.pMsgE("058", null, dftMsg, CLASSNAME, UPDATE_METHODNAME));
        }
    }

    // Callers must release the returned connection
    public static SSHAuthHandle getAuthHandle(IManageableEndpoint pmMEP, IManageableEndpoint viosMEP, 
                                              CommandContext cmdContext, boolean isHMC) throws VSMException {
        // Opens a handle to the platform manager and points it at this VIOS: the HMC flag, the
        // managed system's MTMS and the VIOS's VMID are set before it is returned.
        final String METHODNAME = "getAuthHandle";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, pmMEP);
        
        SSHAuthHandle auth = Utils.getAuthHandle(pmMEP, Activator.getBundleContext(), null);
        
        auth.setHMC(isHMC);
        auth.setMtms(cmdContext.getMtms());
        String viosLparID = MEUtils.getMEPropertyString(viosMEP, "VMID");
        auth.setViosID(viosLparID);

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

        return auth;
    }

    /**
     * Always throws: builds message 632 (or 631 when isMap is set) with the cluster display name,
     * the volume display name and the VIOS name. A missing display name becomes an empty
     * substitution.
     */
    @SuppressWarnings("unused")
    private static void throwNGMapUnMapException(ViosNgResult result, String errorMessage, ResourceInstance volume, boolean isMap, String drcName,
                                                 IManageableEndpoint viosMEP, IActivationContext context) throws VSMException {
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, THROW_METHODNAME);
        
        // The volume must be a logical unit for its cluster to be found.
        ResourceInstance cluster = NGResourceUtils.getStorageSubsystemForLU(volume.getResourceReference());
        String clusterName = "";
        String volDisplayName = "";
        
        Property prop = cluster.getProperty("DisplayName");
        if(prop != null) {
            clusterName = (String) prop.getValue();
        }
        
        prop = volume.getProperty("DisplayName");
        if(prop != null) {
            volDisplayName = (String) prop.getValue();
        }

        String msgID = isMap? ERROR_631 : ERROR_632;
        String[] subs = null;
        String defaultMessage = null;
        
        // A null result means the caller caught a service exception, and errorMessage carries its
        // text. Otherwise the text comes from the result's first error, and any later errors are
        // dropped.
        if(result == null) {  // then there was an exception
            defaultMessage = MessageFormat.format(GENERAL_DEFAULT_ERROR_MESSAGE,
                                                  clusterName, errorMessage);
            subs = new String[] { clusterName, volDisplayName, MEUtils.getMEName(viosMEP) };
        } else {    // the service returned an error result
            // Example: cluster "C1" and first error "X" give the default text 'The operation
            // prompted an error from the VIOS Cluster C1.' followed by a line with 'The error "X"
            // was received.'
            defaultMessage = MessageFormat.format(GENERAL_DEFAULT_ERROR_MESSAGE,
                                                  clusterName, result.getErrors()[0].toString() );
            subs = new String[] { clusterName, volDisplayName, MEUtils.getMEName(viosMEP) };
        }
        
        String nlsMessage = LogUtils.pMsgE(msgID, subs, defaultMessage, CLASSNAME, THROW_METHODNAME);
        throw new VSMException(nlsMessage);
    }
    
    /**************************************************
     * checkForMissingHdiskPaths()
     * 
     * Checks for Missing hdisk paths by running  lspath cmd.
     * Returns boolean indicating if number of paths exceeds threshold.
     * <p>
     * 
     **/
    public static boolean checkForMissingHdiskPaths(SSHAuthHandle auth){
        // Counts lspath rows whose status is exactly "Missing" and returns true as soon as the
        // sixth is found. A null handle, a nonzero exit or a null result all give false.
        final String  METHODNAME = "checkForMissingHdiskPaths";
        if(logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,METHODNAME);
        boolean result = false;
        int numMissingPaths = 0;
        if(auth != null){

    		LspathCmdCaller pathCmdCaller = new LspathCmdCaller(auth);
        	List<?> lsPathResults = pathCmdCaller.getLsPathFields(new String[]{"status"});
            if (pathCmdCaller.getExitValue() == 0 && lsPathResults != null) {
                for (Iterator<?> li = lsPathResults.iterator(); li.hasNext();) {
                    @SuppressWarnings("unchecked")
                    Hashtable<String, String> tableRow = (Hashtable<String, String>)li.next();
                    if(tableRow.get("status").equals("Missing")){
                        numMissingPaths++;
                        if(logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"Found missing path.");
                        // The check is "> 5", so five missing paths still return false; the loop
                        // stops counting once the limit is passed.
                        if(numMissingPaths > 5){//Threshold reached, will return true
                            if(logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"The number of hdisk missing paths has exceeded the threshold value of 5.");
                            result=true;
                            break;
                        }
                    }
                }
            }
        }
        if(logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,METHODNAME,result);

        return result;
        
    }
    
    /**************************************************
     * checkForDefinedHdisks()
     * 
     * Checks for Defined hdisks by running lsdev cmd.
     * Returns boolean indicating if number of defined hdisks exceeds threshold.
     * <p>
     * 
     **/
    public static boolean checkForDefinedHdisks(SSHAuthHandle auth){
        // Counts lsdev disk rows whose status is exactly "Defined" and returns true on the third.
        // A null handle or a failed command gives false.
        final String  METHODNAME = "checkForDefinedHdisks";
        if(logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,METHODNAME);
        boolean result = false;
        int numDefinedHdisks = 0;
        if(auth != null){

    		LsdevCmdCaller devCmdCaller = new LsdevCmdCaller(auth);
        	List<?> lsDevResults = devCmdCaller.getAllDisks(new String[]{"status"});
            if (devCmdCaller.getExitValue() == 0 && lsDevResults != null) {
                for (Iterator<?> li = lsDevResults.iterator(); li.hasNext();) {
                    @SuppressWarnings("unchecked")
                    Hashtable<String, String> tableRow = (Hashtable<String, String>)li.next();
                    if(tableRow.get("status").equals("Defined")){
                        numDefinedHdisks++;
                        if(logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"Found defined hdisk.");
                        // The check is "> 2": two defined disks return false and three return
                        // true.
                        if(numDefinedHdisks > 2){//Threshold reached, will return true
                            if(logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"The number of defined hdisks has exceeded the threshold value of 2.");
                            result=true;
                            break;
                        }
                    }
                }
            }
        }
        if(logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,METHODNAME,result);

        return result;
        
    }
    
    /**************************************************
     * getSubsystemWWNsFromDatabase()
     * 
     * Returns comma-separated String representing the FCPortWWNs addresses associated with the storage subsystem.
     * <p>
     * 
     **/
    public static String getSubsystemWWNsFromDatabase(ResourceInstance sv) throws VSMException{
        // Joins the names of the storage subsystem FC ports for the SAN volume with a comma after
        // each one, for example "P1,P2,". Returns null, not an empty string, when sv is null or no
        // ports are found.
        final String  METHODNAME = "getSubsystemWWNsFromDatabase";
        if(logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,METHODNAME,sv);
        String result = null;
        StringBuffer buf = new StringBuffer();
        if(sv != null){
            List<ResourceReference> fcPortRefs = StorageResourceUtils.getStorageSubsystemFCPortsForSANVolume(sv.getResourceReference());
        	for(ResourceReference fcPortRef : fcPortRefs){
        		buf.append(fcPortRef.getResourceName()).append(",");
        	}
        }
		if(buf.length() > 0){
			result  = buf.toString();
		}
        if(logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,METHODNAME,result);
        return result;
    }

    
    /**************************************************
     * getVioMgrCapable()
     * 
     * Queries the HMC for the viosmgr_pass_through_capable attribute of the VIOS.  If it 
     * returns "null", empty, "unavailable" or a non-numeric value, the fast volume lookup
     * cannot be used and 0 is returned.  Otherwise the positive capability value is returned.
     * Always returns 0 on IVM or if the "VIOSForceSlowVolumeLookup" property is set.
     *
     * @param     viosMEP
     * @param     auth
     * @return    int
     * <p>
     * 
     **/
    public static int getVioMgrCapable(IManageableEndpoint viosMEP, SSHAuthHandle auth) throws VSMException
    {
        final String  METHODNAME = "getVioMgrCapable";
        if(logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, viosMEP);

        // The lookup runs only on an HMC and only when the slow lookup is not forced; otherwise 0
        // is returned without running any command.
        if (auth.isHMC() && (! isViosForceSlowVolumeLookup()) ) {    // IVM has no fast volume lookup
            String viosLparID  = MEUtils.getMEPropertyString(viosMEP, "VMID");
            int result = 0;

            // Access the HMC's lssyscfg command:
            LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);

            // Return particular lpar's attribute values:
            String [] formatParms = new String[] { "viosmgr_pass_through_capable", "rmc_state", "state" };
            // Limits lssyscfg to the VIOS's own LPAR id; a non-numeric VMID throws
            // NumberFormatException to the caller.
            int [] lparFilter = new int[1];
            lparFilter[0] = Integer.valueOf( viosLparID );
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);    
            List<?> cmdResult = lssyscfg.getLparInfo(formatParms, lparFilter);
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
            // A failed lssyscfg does not throw; result keeps its initial 0.
            if (lssyscfg.getExitValue() != 0) {
                // log it and leave the capability at 0
                if(logger.isLoggable(Level.FINER)) logger.finer("Capability test for h2vios_query_storage: lssyscfg returned with error; Cannot use the command");  
            } else {
                @SuppressWarnings("unchecked")
                Hashtable<String, String> record = (Hashtable<String, String>)cmdResult.get(0); // only 1 lpar requested
                String fastInventoryCapability = record.get("viosmgr_pass_through_capable");
                String rmcState = record.get("rmc_state");
                String state = record.get("state");
                // The RMC and partition states are only logged; they do not change the result.
                if (rmcState == null) {
                    if(logger.isLoggable(Level.FINER)) logger.finer("Capability test for RMC State: Null record value returned.");
                }
                if (rmcState != null && rmcState.isEmpty()) {
                    if(logger.isLoggable(Level.FINER)) logger.finer("Capability test for RMC State: Unvailable record value returned.");
                }
                if (state == null) {
                    if(logger.isLoggable(Level.FINER)) logger.finer("Capability test for VIOS state: Null record value returned.");
                }
                if (state != null && state.isEmpty()) {
                    if(logger.isLoggable(Level.FINER)) logger.finer("Capability test for VIOS state: Unvailable record value returned");
                }
                if(logger.isLoggable(Level.FINER)) logger.finer("Capability for RMC State = " + rmcState + ", VIOS state = " + state);
        
                // Each unusable form of the attribute (null, empty, "unavailable", "null") returns
                // 0 at once.
                if (fastInventoryCapability == null) {
                    if(logger.isLoggable(Level.FINER)) logger.finer("Capability test for fast volume lookup: Null record value returned; will use Slow volume lookup");

                    result = 0; 
                    if(logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, false);
                    return result;
                }
                if (fastInventoryCapability.isEmpty()) {
                    if(logger.isLoggable(Level.FINER)) logger.finer("Capability test for fast volume lookup: Empty record value returned; will use Slow volume lookup.");

                    result = 0; 
                    if(logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, false);
                    return result;
                }

                if (fastInventoryCapability.equals("unavailable")) {
                    if(logger.isLoggable(Level.FINER)) logger.finer("Capability test for fast fast volume lookup: Unavailable record value returned; will use Slow volume lookup.\n" +
                        		"\tVIOS cannot be reached.  RMC connection may be down, or VIOS may be offline.");
                    result = 0; 
                    if(logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, false);
                    return result;
                }

                if (fastInventoryCapability.equals("null")) {
                    if(logger.isLoggable(Level.FINER)) logger.finer("Capability test for fast volume lookup: Value of \"null\" was returned;  lpar id: " + viosLparID + " is not a VIOS.  Attempting slow volume lookup");
                    result = 0;
                    if(logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, false);
                    return result;
                }
                
                // Example: "2" returns 2, "0" or "-1" return 0, and "abc" is caught as non-numeric
                // and returns 0.
                int rc = 0;
                try {
                    rc = Integer.parseInt(fastInventoryCapability);
                } catch (NumberFormatException exp) {    
                    // not numeric: use the slow volume lookup
                    if(logger.isLoggable(Level.FINER)) logger.finer("Value returned from capability check was not numeric:  " + fastInventoryCapability + ":  Using slow volume lookup");
                    result = 0;
                    if(logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME,  false);
                    return result;
                }
                if(logger.isLoggable(Level.FINER)) logger.finer("Capability for fast volume lookup = " + rc + ", RMC State = " + rmcState + ", VIOS state = " + state);

                if (rc > 0) {
                    result = rc;
                } else {
                    result = 0;
                }
            } 
            
            if(logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result);
            return result;
        } else {
            if(logger.isLoggable(Level.FINER)) logger.finer("Capability test for fast volume lookup: Not supported on IVM, or VIOSForceSlowVolumeLookup=true");
            if(logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, false);
            return 0;
        }
    }

    /**************************************************
     * getViosMgrExchCapabilities()
     * 
     * Queries the VIOS to retrieve a mask containing the bitwise OR of 
     * viosmgr exch flag capabilities available, using -f capabilities.
     * Returns 0 on IVM or when the HMC version is older than V7R7.3.0.
     *
     * @param     viosMEP
     * @param     auth
     * @return    short
     * <p>
     * 
     **/
    public static short getViosMgrExchCapabilities(IManageableEndpoint viosMEP, SSHAuthHandle auth) throws VSMException
    {
        // Returns the capability mask reported by the viosmgr exchange on the VIOS. It returns 0
        // on IVM and on platform managers older than V7R7.3.0. A command failure is rethrown after
        // a SEVERE timeout log when the exit value is -10.
        final String METHODNAME = "getViosMgrExchCapabilities";
        if(logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
        short result = 0;  
        
        if ( ! auth.isHMC() ) {
            if(logger.isLoggable(Level.FINER)) logger.finer("Capability exchange for lua_recovery: Not supported on IVM");
            if(logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result);
            return 0;
        }
        // The version check passes the platform manager found from the VIOS; when it fails, a
        // warning is logged and 0 is returned.
        if (! Utils.isSupportedVersion(MEUtils.getPlatformManagerVersion(Services.getRCS(),
                                                                         MEUtils.getPlatformManagerMEP(viosMEP)), "V7R7.3.0", true)) {
            if (logger.isLoggable(Level.WARNING)) logger.warning("Capability exchange requires HMC version V7R7.3.0 or later.");
            return 0;
        }

        ViosStorageCmdCaller storageCaller = new ViosStorageCmdCaller(auth);
        // Uses the shared viosmgr timeout from Utils, not the caller's default.
        storageCaller.setTimeoutMS(Utils.viosmgrCmdTimeout);
        
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
            TimeDeltaLogger.reset(TIME_DELTA_LOGGER);    
        try {
        	result = storageCaller.getViosmgrExchCapabilities();
        } catch(VSMException e){
        	if(storageCaller.getExitValue() == -10)
        		logger.severe("SSH Timout! CMD: viosmgr -t exch -f capabilities ");
        	throw e;
        }
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
            TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Finished viosmgr -t exch ");
        }

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result);
        return result;
    }

    /**************************************************
     * getPhysicaldiskUID()
     * 
     * Queries the VIOS for the unique_id attribute of the given device.
     * Returns null if it cannot be determined.
     *
     * @param     viosName
     * @param     deviceName
     * @param     hostMEP
     * @return    String
     * <p>
     * 
     **/
    public static String getPhysicaldiskUID(String viosName, String deviceName, IManageableEndpoint hostMEP)
    {
        // Finds the VIOS on hostMEP by name (ignoring case), opens its own handle, and returns the
        // unique_id attribute of deviceName. Every failure, including a VIOS name not found, is
        // logged at SEVERE and gives null. Traces and logs use the name getPhysicalVolumeUID.
        final String METHODNAME = "getPhysicalVolumeUID";
        if(logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

        IManageableEndpoint viosMEP = null;
        String uuid = null;
        SSHAuthHandle auth = null;
        try {
            if(viosName.length() > 0) {
                List<IManageableEndpoint> viosMEPs  = MEUtils.getVIOSServers(hostMEP);
                for(IManageableEndpoint viosMep:viosMEPs){
                    if(MEUtils.getMEName(viosMep).equalsIgnoreCase(viosName)){
                        viosMEP = viosMep;
                        break;
                    }
                }
                
                // The generic Exception thrown here goes to the catch below, so the caller
                // receives null instead of an exception.
                if(viosMEP == null){
                    logger.warning("VIOS MEP not found");
                    throw new Exception("VIOS MEP not found");
                }
            }
            IManageableEndpoint pmMEP  = MEUtils.getPlatformManagerMEP(viosMEP);
            boolean isHMC = MEUtils.isHMCMep(pmMEP);
            String[] attributes = {"unique_id"};
            
            CommandContext cmdContext = Utils.getCommandContext(viosMEP, pmMEP);
    		auth = getAuthHandle(pmMEP, viosMEP, cmdContext, isHMC);
      
            LsdevCmdCaller lsdev = new LsdevCmdCaller(auth);
            // lsdev is asked for unique_id only; a nonzero exit becomes a CommandCallException
            // that is also caught and logged below.
            List<?> lsDevResults = lsdev.getAttributesForDevice(deviceName,attributes);
            if (lsdev.getExitValue() != 0)
                throw new CommandCallException("Lsdev -attr failed with " + lsdev.getExitValue(), lsdev, lsDevResults);

            // use the value of the first attribute of the first record
            if(lsDevResults.size() > 0) {
                // With a single requested attribute, the first key of the first record is
                // unique_id, so its value is taken without looking up the key by name.
                @SuppressWarnings("unchecked")
                Hashtable <String, String> hash = (Hashtable <String, String>) lsDevResults.get(0);
                Enumeration<String> e = hash.keys();
                if (e.hasMoreElements()) {
                    Object obj = hash.get(e.nextElement());
                    if (obj != null)
                        uuid = (String) obj;
                }
            }
        } catch(VSMException vse) {
            logger.logp(Level.SEVERE, CLASSNAME, "getPhysicalVolumeUID", "Unable to get physical disk uid for vios " + viosName + vse);
        } catch(Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, "getPhysicalVolumeUID", "Unable to get physical disk uid for vios " + viosName + e);
        } finally {
            // The handle is released on every path, including the not-found and failure paths.
            if (auth != null)
                Utils.releaseConnection(auth);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getPhysicalVolumeUID");    
        return uuid;
    }
    
    /**
     * Returns the LogicalUnitAddr attribute of the given vtd.
     * @param auth
     * @param vtdName
     * @return
     * @throws VSMException
     */
	public static String getLunIdForVtd(SSHAuthHandle auth, String vtdName) throws VSMException {
        // Reads the LogicalUnitAddr attribute of the vtd through getDeviceAttributes. A missing or
        // empty value is only warned about and is returned as is, so callers can receive null or
        // "".
        final String  METHODNAME = "getLunIdForVtd";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[]{ vtdName });
        
        // Use lsdev -attr to find the current location data attribute:
        Hashtable<String, String> vtdAttrs = StorageUtils.getDeviceAttributes(auth, vtdName);
        String lunId = vtdAttrs.get("LogicalUnitAddr");

        if( lunId == null || lunId.isEmpty() ) {
            logger.warning("lunId attribute is null or empty for device=" + vtdName);
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, new String("lunId=" + lunId));
		
        return lunId;
	}

	/**
	 * Searches the vhost's lsmap mappings of type "disk" first and then of type "lv", and returns
	 * the LUN id of the first bean whose device name equals deviceName exactly (case matters).
	 * Returns null if neither type has it.
	 */
	public static String getLunIdForStorageVolume(LsmapCmdCaller lsmap, String vhostName, String deviceName) throws VSMException {
        final String  METHODNAME = "getLunIdForStorageVolume";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, new Object[]{ vhostName, deviceName });

        // look among the disk mappings first
        String lunId = null;
        List<MapBean> beans = StorageUtils.getMapBeansForVhost( lsmap, vhostName, "disk");
        for( MapBean bean : beans) {
            if( bean.getDeviceName().equals(deviceName) ) {
                lunId = bean.getLunID();
                if (logger.isLoggable(Level.FINEST))
                    logger.log(Level.FINEST, "Found MapBean for device name=" + deviceName + " lunId=" + lunId);
                return lunId;
            }
        }
        
        //  try type "lv":
        List<MapBean> lvBeans = StorageUtils.getMapBeansForVhost( lsmap, vhostName, "lv");
        for( MapBean bean : lvBeans) {
            if( bean.getDeviceName().equals(deviceName) ) {
                lunId = bean.getLunID();
                if (logger.isLoggable(Level.FINEST))
                    logger.log(Level.FINEST, "Found MapBean for logical volume=" + deviceName + " lunId=" + lunId);
                return lunId;
            }
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, new String("lunId=" + lunId));

        return lunId;
    } 
            
    /**
     * Turns the lsmap output for one vhost and mapping type into MapBeans. Each record holds
     * parallel backing, lun and vtd vectors, and index i of each vector forms one bean.
     */
    public static List<MapBean> getMapBeansForVhost(LsmapCmdCaller lsmap, String vhostName, String type) throws VSMException {

        final String  METHODNAME = "getMapBeansForVhost";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[]{ vhostName, type });

        @SuppressWarnings("unchecked")
        List<Hashtable<String, Object>> results = lsmap.getVadapterScsiMapByType(vhostName, new String[]{type});
        if (lsmap.getExitValue() != 0 )
            Utils.handleCLIErrorRC(lsmap.toString(), results, 221L);
     
        List<MapBean> beanList = new ArrayList<MapBean>();
        for ( Hashtable<String, Object> record : results ) {
            
            @SuppressWarnings("unchecked")
            Vector<String> deviceNames = (Vector<String>)record.get("backing");

            @SuppressWarnings("unchecked")
            Vector<String> lunIds = (Vector<String>)record.get("lun");

            @SuppressWarnings("unchecked")
            Vector<String> vtds = (Vector<String>)record.get("vtd");
            
            // The three vectors must be the same length, otherwise the output is reported as a CLI
            // error.
            if( ( deviceNames.size() != lunIds.size() ) ||  ( lunIds.size() != vtds.size() ) ) {
                Utils.handleCLIErrorRC(lsmap.toString(), results, 221L);
            }

            // Example: backing [hdisk2, hdisk5], lun [L1, L2], vtd [vtd0, vtd1] give beans
            // (hdisk2, vtd0, L1) and (hdisk5, vtd1, L2).
            for( int i = 0; i < deviceNames.size(); i++ ) {
                String deviceName = deviceNames.get(i);
                String lunId = lunIds.get(i);
                String vtd = vtds.get(i);

                if (logger.isLoggable(Level.FINEST))
                    logger.log(Level.FINEST, "Creating MapBean with deviceName=" + deviceName + " lunId=" + lunId + " vtd=" + vtd);
                
                MapBean bean = new MapBean(vhostName, vtd, deviceName, null, lunId);
                beanList.add(bean);
            }
        }
        if (logger.isLoggable(Level.FINEST))
            logger.log(Level.FINEST, "Number of map beans created=" + beanList.size());
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        
        return beanList;
    }
    
    /*
     * Find the vhost adapter and DRC name for a virtual slot number.
     */
    public static String[] findVhostByVirtualSlot(SSHAuthHandle auth, String vslot) throws VSMException {
        // Lists all adapters with their physloc attribute and returns {name, physloc} for the
        // first adapter whose slot number, taken from the physloc by getSlotNumFromDrcName, equals
        // vslot (ignoring case). Returns null when none matches.
        final String METHODNAME = "findVhostByVirtualSlot";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, vslot);

        String[] result = null;
        
        LsdevCmdCaller lsdev = new LsdevCmdCaller(auth);
        List<?> lsdevResults = null;
        try {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            lsdevResults = lsdev.getAllAdapters(true, null, LsdevCmdCaller.RECOMMENDED_PHYSLOC_ATTRS);
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, lsdev.toString());
        } catch (Exception e) {
            // Any exception from lsdev becomes message 016, filed under the attach method's name.
            throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null,
                                                  e.getLocalizedMessage(), CLASSNAME, UPDATE_METHODNAME));
        }
        if (lsdev.getExitValue() != 0 || lsdev == null)
            Utils.handleCLIErrorRC(lsdev.toString(), (List<Object>)lsdevResults, 221L);
        
        @SuppressWarnings("unchecked")
        List<Hashtable<String, String>> devRecords = (List<Hashtable<String, String>>)lsdevResults;

        for (Hashtable<String, String> devRecord : devRecords) {
            if (logger.isLoggable(Level.FINEST))
                logger.finest(devRecord.toString());

            String devDrcName = devRecord.get("physloc");
            if (vslot.equalsIgnoreCase(getSlotNumFromDrcName(devDrcName)) ) {
                
                result = new String[2];
                result[0] = devRecord.get("name");
                result[1] = devDrcName;
                
                break;
            }
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);
        
        return result;
    }


    /*
     * findVhostByDRCName
     * 
     * Find the vhost adapter associated with a DRC name
     */
    public static String[] findVhostByDRCName(SSHAuthHandle auth, String drcName) throws VSMException {
        // Same lsdev adapter listing as findVhostByVirtualSlot, but it compares the whole physloc
        // with drcName (ignoring case); returns {name, physloc} or null.
        final String METHODNAME = "findVhostByDRCName";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, drcName);

        String[] result = null;
        
        LsdevCmdCaller lsdev = new LsdevCmdCaller(auth);
        List<?> lsdevResults = null;
        try {
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            lsdevResults = lsdev.getAllAdapters(true, null, LsdevCmdCaller.RECOMMENDED_PHYSLOC_ATTRS);
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, lsdev.toString());
        } catch (Exception e) {
            throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null,
                                                  e.getLocalizedMessage(), CLASSNAME, UPDATE_METHODNAME));
        }
        if (lsdev.getExitValue() != 0 || lsdev == null)
            Utils.handleCLIErrorRC(lsdev.toString(), (List<Object>)lsdevResults, 221L);
        
        @SuppressWarnings("unchecked")
        List<Hashtable<String, String>> devRecords = (List<Hashtable<String, String>>)lsdevResults;

        for (Hashtable<String, String> devRecord : devRecords) {
            if (logger.isLoggable(Level.FINEST))
                logger.finest(devRecord.toString());

            String devDrcName = devRecord.get("physloc");
            if (drcName.equalsIgnoreCase(devDrcName)) {
                
                result = new String[2];
                result[0] = devRecord.get("name");
                result[1] = devDrcName;
                
                break;
            }
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);
        
        return result;
    }
    
    /*
     * Creates a logical volume on the VIOS with mklv
     */
    public static void createNewLV (SSHAuthHandle auth, IManageableEndpoint viosMEP, String name, String vg, long size, String units) throws VSMException {
        
        // Points the handle at the given VIOS for the mklv call and then restores the previous
        // VIOS id. The restore is reached only when nothing before it throws.
        final String METHODNAME = "createNewLV";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        String oldVIOSID = auth.getViosID();
        String viosLparID  = ResourceUtils.getLparIDForLpar(viosMEP);
        auth.setViosID(viosLparID);
    
        MklvCmdCaller mklv = new MklvCmdCaller(auth);

        // The size and units strings are passed through to createLV unchanged; a nonzero exit uses
        // error code 223.
        List result = mklv.createLV(name,vg,size,units);
        if (mklv.getExitValue() != 0 )
            Utils.handleCLIErrorRC(mklv.toString(), result, 223L);
        
        auth.setViosID(oldVIOSID);

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        
    }
    
    /*
     * Returns the first name prefix+N (N from 1 to 999) not used by an existing
     * logical volume, or "newLV" if all are taken.
     */
    public static String findUnusedLV (SSHAuthHandle auth, String viosId, String prefix) throws VSMException {
        // Returns the first name prefix+N, for N from 1 to 999, that is not an existing logical
        // volume name, or "newLV" if all of them are taken. Example: prefix "lv" with lv1 and lv2
        // in use returns "lv3".
        final String METHODNAME = "findUnusedLV";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        // Changes the caller's handle to the given VIOS id for the commands below.
        auth.setViosID(viosId);

        ArrayList<String> lvnames = null;
        LslvCmdCaller lslv = new LslvCmdCaller(auth);
        // lslv is tried first. If it fails or returns null, the names come from the backing
        // devices of the logical-volume storage pools instead.
        List listLV = lslv.getNoOSLVInfo(new String[]{"lvname"});
        if (lslv.getExitValue()==0 && listLV != null) {
        	lvnames=new ArrayList<String>();
	        @SuppressWarnings("unchecked")
	        List<Hashtable<String, String>> results = (List<Hashtable<String, String>>) listLV;
	        for (Hashtable<String, String> record: results) {
                String lvname = record.get("lvname");
                if (lvname != null && lvname.length() > 0) {
                    lvnames.add(lvname);
                }
	        }
        }
        else
        {
        	lvnames = getLVNamesFromSP(auth);
        }    
        
        if (logger.isLoggable(Level.FINEST))
            logger.finest("lvnames=" + lvnames.toString());
        
        String res = prefix + "1";
        int vd;
        // The loop compares exact names, so "LV1" does not block "lv1".
        for(vd = 1; vd < 1000; vd++){
    		res = prefix + Integer.toString(vd);
        	if (!lvnames.contains(res))
        		break;    	
    	}    
        
        // vd reaches 1000 only when all 999 candidates are taken.
        if (vd == 1000)
        	res = "newLV";

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, res);
        
    	return res;
    	
    }
    
    /*
     * Returns the names of the backing devices in all logical volume storage pools
     */
    private static ArrayList<String> getLVNamesFromSP(SSHAuthHandle auth) throws VSMException{
        // Lists the names of all logical-volume pools, then the backing devices in those pools,
        // and returns the non-empty device names. With no pools the list is empty and the second
        // command is not run.
        final String METHODNAME = "getLVNamesFromSP";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        ArrayList<String> result = new ArrayList<String>();

		LsspCmdCaller lssp = new LsspCmdCaller(auth);
		List listPools = lssp.getAllLVPools(new String[]{"pool"});
    	if (lssp.getExitValue() != 0 || listPools == null)
            Utils.handleCLIErrorRC(lssp.toString(), listPools, 221L);

    	ArrayList<String> lvpoolNames = new ArrayList<String>();
    	@SuppressWarnings("unchecked")
        List<Hashtable<String, String>> results = (List<Hashtable<String, String>>) listPools;
        for (Hashtable<String, String> record: results) {
            String poolName = record.get("pool");
            if (poolName != null && poolName.length() > 0) {
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("LVPOOL=" + poolName);
                lvpoolNames.add(poolName);
            }
        }           
        if (lvpoolNames.size() > 0) {
            String[] poolNamesArr = lvpoolNames.toArray(new String[lvpoolNames.size()]);
            // One lssp call covers all of the pools at once.
            List listLV = lssp.getAllBDInfo(poolNamesArr, LsspCmdCaller.RECOMMENDED_FBPOOL_FILE_PROPERTIES_ATTRIBUTES);
            if (lssp.getExitValue() != 0 || listLV == null)
                Utils.handleCLIErrorRC(lssp.toString(), listLV, 221L);
            for (Hashtable<String, String> record: (List<Hashtable<String, String>>) listLV) {
                String lvName = record.get("name");
                if (lvName != null && lvName.length() > 0) {
                    if (logger.isLoggable(Level.FINEST))
                        logger.finest("LV=" + lvName);
                    result.add(lvName);
                }
           }
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
            
        return result;
    }
    	
    /*
     * Checks whether the volume is still listed in the lspv records
     */
    private static boolean checkDeviceStillExists(String volName, List<Hashtable<String, String>> pvrecords) throws VSMException {
        // Looks for volName among the lspv pvname values, ignoring case. A record without pvname
        // is reported as an lspv CLI error.
        boolean found = false;
        for (Hashtable<String, String> pvrecord : pvrecords) {
            String pvname = pvrecord.get("pvname");
            if (pvname == null)
                Utils.handleCLIErrorRC("lspv", null, 221L);
            if (pvname.equalsIgnoreCase(volName)) {
                found = true; 
                break;
            }
        }
        if (!found) {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("Volume is not on the VIOS:" + volName);
        }
        return found;
    }
    
    /** Is the EMC Power Path package installed on the VIOS
     *  If installed, check if the version is supported.  
     *  If unsupported package is installed, throw an exception
     *  @param viosMEP
     *  @return
     */
    public static boolean isPowerPathInstalled(IManageableEndpoint viosMEP)
            throws VSMException {

        final String METHODNAME = "isPowerPathInstalled";
        loadVSMProperties();
        IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(viosMEP);
        MEUtils.getHostMEP(viosMEP);
        boolean isHMC = MEUtils.isHMCMep(pmMEP);
        CommandContext cmdContext = Utils.getCommandContext(viosMEP, pmMEP);
        SSHAuthHandle auth = null;
        boolean installed = false;
        
        try {
            auth = getAuthHandle(pmMEP, viosMEP, cmdContext, isHMC);

            GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
            HMCIVMCommandInfo cmdInfo = gencmd.genericCLI("lssw", true);

            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, "lssw");
                TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
            }
            
            final String stdout = cmdInfo.getStdOutString();
            final String stderr = cmdInfo.getStdErrString();
            
            installed = false;

            if (cmdInfo.getReturnCode() == 0) {
                // A return code of 0 with empty output is treated as a failed command.
                if (stdout == null || stdout.isEmpty()) {
                    logger.warning(stdout);
                    logger.warning(stderr);
                    String dftMsg = "Command {0} failed with error {1}";
                    dftMsg = MessageFormat.format(dftMsg, new Object[] { "lssw", stdout });
                    logger.logp(Level.WARNING, CLASSNAME, "isPowerPathInstalled", dftMsg);
                    String msg = MessageUtils.loadMessage("COMMAND_FAILED", new Object[] { "lssw", stdout }, dftMsg);
                    throw new VSMException(msg);
                }

                // Each line is trimmed and split on whitespace. Lines with fewer than three fields
                // are skipped; the fields used are name, level and state.
                String[] lslppOuts = stdout.split(Constants.NEWLINE);

                for (String lpp : lslppOuts) {
                    String[] parsed = lpp.trim().split("\\s+");
                    if (parsed == null || parsed.length < 3) {
                        continue;
                    }
                    // fields: fileset name, level, state
                    if (parsed[0].equals("EMCpower.base")) {
                        
                        logger.finest(Arrays.toString(parsed));

                        // The level is split on dots, and its first four parts make the number
                        // compared below.
                        final String[] level = parsed[1].split("\\.");
                        logger.finest(Arrays.toString(level));
                        
                        final String state = parsed[2];
                        // Only state C or A counts as installed; any other state is logged as a
                        // warning and does not set the flag.
                        if ("C".equalsIgnoreCase(state) || "A".equalsIgnoreCase(state)) {
                            final long l0 = Long.parseLong(level[0]);
                            final long l1 = Long.parseLong(level[1]);
                            final long l2 = Long.parseLong(level[2]);
                            final long l3 = Long.parseLong(level[3]);
                            final long ver = l0 * 1000 + l1 * 100 + l2 * 10 + l3;
                            if (ver < 5503) {
                                String msg = LogUtils.pMsg("EMC_POWERPATH_UNSUPPORTED_VERSION", new String[] {stdout, MEUtils.getMEName(viosMEP),
                                                "5.5.0.3"},
                                                "EMCPowerPath is not at the required version 5.5.0.3 or later.  Current install is " + lpp);
                                throw new VSMException(msg);
                            }
                            // When several lines match, the last accepted line leaves installed
                            // true; a later old level still throws.
                            installed = true;
                        } else {
                            logger.logp(Level.WARNING, CLASSNAME, "isPowerPathInstalled",
                                            "EMC PowerPath is installed, but not Committed or Applied. " + Arrays.toString(parsed));
                        }
                    }
                }
            } else if (stderr == null || !stderr.contains("0504-132")) {
                logger.warning(stdout);
                logger.warning(stderr);
                String dftMsg = "Command {0} failed with error {1}";
                dftMsg = MessageFormat.format(dftMsg, new Object[] { "lssw", stderr });
                logger.logp(Level.WARNING, CLASSNAME, "isPowerPathInstalled", dftMsg);
                String msg = MessageUtils.loadMessage("COMMAND_FAILED", new Object[] { "lssw", stderr }, dftMsg);
                throw new VSMException(msg);
            }
        } finally {
            if (auth != null)
                Utils.releaseConnection(auth);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "isPowerPathInstalled", installed);
        return installed;
    }
    
    /**
     * Builds a MapBean for pvName from what the VIOS reports. chkdev gives the device's vtd, and
     * the vtd's parent in lsdev is the vhost. Optionally the vhost's DRC name is added, then the
     * server slot, the remote LPAR and client slot, and whether that client slot exists.
     */
    public static MapBean getVhostMappingForPV(IManageableEndpoint viosMEP, SSHAuthHandle auth, String pvName, boolean getDRCName,
                                               boolean getSlots) throws VSMException {
        final String METHODNAME = "getVhostMappingForPV";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] { viosMEP, pvName });

        String viosLparID  = MEUtils.getMEPropertyString(viosMEP, "VMID");
        // Changes the caller's handle to this VIOS before chkdev.
        auth.setViosID(viosLparID);

        ChkdevCmdCaller chkdevCmdCaller = new ChkdevCmdCaller(auth);
        
        PhysicalVolume pv = chkdevCmdCaller.chkdev(pvName);
        
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, pv.toString());

        String name = pv.name;
        String vtdName = null;
        String vhostName = null;
                
        // With no vtd the bean keeps a null vhost and vtd, and the optional lookups below are
        // skipped.
        if (pv.vtd != null && ! pv.vtd.isEmpty()) {
            
            LsdevCmdCaller lsdev = new LsdevCmdCaller(auth);
            List parentrecords = lsdev.getDevInfo(pv.vtd, new String[]{ "name", "parent" });
            if (lsdev.getExitValue() != 0 || parentrecords == null)
                Utils.handleCLIErrorRC(lsdev.toString(), parentrecords, 221L);
            
            // there should only be one record back
            if (parentrecords.size() != 1)
                Utils.handleCLIErrorRC(lsdev.toString(), (List<Object>)null, 221L);
    
            @SuppressWarnings("unchecked")
            Hashtable<String, String> parentrecord = (Hashtable<String, String>)parentrecords.get(0);
    
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, parentrecord.toString());
    
            // The vtd and vhost are set only when the parent is non-empty, so a vtd without a
            // parent is treated as unmapped.
            String parent = parentrecord.get("parent");
            if (parent != null && ! parent.isEmpty()) {
                
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("Parent is: " + parent);
    
                // the parent of the vtd is the vhost
                vtdName = pv.vtd;
                vhostName = parent;
            }
        }
        
        MapBean bean = new MapBean(vhostName, vtdName, name, null);
        
        // The DRC name is the physloc of the adapter whose name equals the vhost, ignoring case.
        if (getDRCName && vhostName != null && ! vhostName.isEmpty()) {
        
            LsdevCmdCaller lsdev = new LsdevCmdCaller(auth);
            List<?> lsdevResults = null;
            try {
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                    TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
                lsdevResults = lsdev.getAllAdapters(true, null, LsdevCmdCaller.RECOMMENDED_PHYSLOC_ATTRS);
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
                    TimeDeltaLogger.log(TIME_DELTA_LOGGER, lsdev.toString());
            } catch (Exception e) {
                throw new VSMException(LogUtils.pMsgE(COMMAND_FAILED, null, e.getLocalizedMessage(), CLASSNAME, UPDATE_METHODNAME));
            }
            if (lsdev.getExitValue() != 0 || lsdev == null)
                Utils.handleCLIErrorRC(lsdev.toString(), (List<Object>)lsdevResults, 221L);
            
            @SuppressWarnings("unchecked")
            List<Hashtable<String, String>> devRecords = (List<Hashtable<String, String>>)lsdevResults;

            for (Hashtable<String, String> devRecord : devRecords) {
                if (logger.isLoggable(Level.FINEST))
                    logger.finest(devRecord.toString());

                String devName = devRecord.get("name");
                if (vhostName.equalsIgnoreCase(devName)) {
                    bean.setDrcName(devRecord.get("physloc"));
                    break;
                }
            }

            // The slot lookups run inside a block that synchronizes on the object returned by
            // getHostMEP, so calls in this JVM that get the same object do not overlap here.
            if( getSlots && bean.getDrcName() != null && ! bean.getDrcName().isEmpty() ) {
                // Find client and server slots:
                synchronized( MEUtils.getHostMEP(viosMEP) ) {
                    LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
                    List vscsiAdaps = lshwres.getLparVSCSISlotInfo(MapBeanList.RECOMMENDED_SCSI_SLOT_LPAR_ATTRIBUTES, null);
                    if (lshwres.getExitValue() != 0 || vscsiAdaps == null)
                        Utils.handleCLIErrorRC(lshwres.toString(), vscsiAdaps, 221L);
        
                    List virtSlots = lshwres.getGeneralSlotInfo(MapBeanList.RECOMMENDED_DRC_ATTRIBUTES, null);
                    if (lshwres.getExitValue() != 0 || virtSlots == null)
                        Utils.handleCLIErrorRC(lshwres.toString(), virtSlots, 221L);

                    @SuppressWarnings("unchecked")
                    // First find the server slot number from the drcName:
                    List<Hashtable<String, String>> virtSlotHashes = (List<Hashtable<String, String>>)virtSlots;
                    // Finds the slot record whose drc_name equals the bean's DRC name, and takes
                    // its slot_num as the server slot.
                    for( Hashtable<String, String> slotRecord : virtSlotHashes ) {
                        if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, slotRecord.toString());
    
                        String drcName = slotRecord.get("drc_name");
                        if( ! bean.getDrcName().equalsIgnoreCase(drcName) ) {
                            continue;
                        }
                        String serverSlot = slotRecord.get("slot_num");
                        bean.setServerSlot(serverSlot);
    
                        // The vscsi record for this VIOS at that server slot gives the remote
                        // side. For "any", the bean is marked isAny with remote id 65535 and no
                        // client slot.
                        for( Hashtable<String, String> vscsiRecord : (List<Hashtable<String, String>>)vscsiAdaps ) {
                            if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME,  vscsiRecord.toString());
    
                            String slot = vscsiRecord.get("slot_num");
                            if( viosLparID.equals(vscsiRecord.get("lpar_id")) && bean.getServerSlot() != null && bean.getServerSlot().equals(slot) ) {
                                // Get remote client LPAR id and remote slot number:
                                String remoteClientID = vscsiRecord.get("remote_lpar_id");
                                String remoteClientSlot = vscsiRecord.get("remote_slot_num");
                                if( "any".equalsIgnoreCase(remoteClientID) ) {
                                    bean.setIsAny(true);
                                    bean.setRemoteLparId(65535L); 
                                } else {
                                    bean.setRemoteLparId(Long.parseLong(remoteClientID));
                                    bean.setClientSlot(remoteClientSlot);
                                }
                            }
                        }
            
                        // Determine whether the client slot exists
                        for( Hashtable<String, String> vscsiRecord : virtSlotHashes ) {
                            // The client slot counts as existing if any virtual slot record has
                            // the same slot number; the LPAR id of the record is not compared.
                            String slot = vscsiRecord.get("slot_num");
                            if( bean.getClientSlot() != null && ! bean.getClientSlot().isEmpty() && bean.getClientSlot().equals(slot)) {
                                bean.setClientSlotExists(true);
                            }
                        }
                        
                        // Only the first matching slot record is used.
                        break;   // stop after the matching slot record
                    }
                }
            }
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, bean.toString());
        
        return bean;
    }
    
    /*
     * Examines if the physical volume mapping on the VIOS adapter can be unmapped:
     * the client LPAR must not be using the client slot, and no client profile may contain it.
     */
    public static boolean canUnmapPVFromVhost(IManageableEndpoint viosMEP, SSHAuthHandle auth, String pvName, boolean doUnmap)
                    throws VSMException {
        // Returns true only when the PV's adapter is dedicated, has a known client (remote id not
        // -1) and a client slot, and when the client LPAR's state is neither "Not Activated" nor
        // "Error" while its client slot does not exist, and no profile of the client contains that
        // slot number. The doUnmap argument is not read.
        final String METHODNAME = "canUnmapPVFromVhost";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] { viosMEP, pvName });

        boolean canUnattach = false;

        MapBean viosMap = getVhostMappingForPV(viosMEP, auth, pvName, true, true);

        if (! viosMap.isAny() && 
            viosMap.getRemoteLparId() != -1 && 
            ! viosMap.getClientSlot().isEmpty()) {
            
            // get the client LPAR state
            LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
            int lpar_filter[] = new int[1];
            lpar_filter[0] = (int) viosMap.getRemoteLparId();
            String clientState = null;
            String[] parms = new String[] { "state", "name" };
            // Both the state and the profile checks are limited to the single client LPAR id.
            List<?> cfgLparData = lssyscfg.getLparInfo(parms, lpar_filter);
            if (lssyscfg.getExitValue() == 0 && cfgLparData != null ) {
                @SuppressWarnings("unchecked")
                List<Hashtable<String, String>> records = (List<Hashtable<String, String>>) cfgLparData;
                for (Hashtable<String, String> record : records) {
                    clientState = record.get("state");
                    boolean canUnattachForActiveLpar = false;
                    // Example: a client in state "Running" whose slot 4 is missing from the live
                    // slots and from all of its profiles gives true; the same client with slot 4
                    // present in any profile gives false.
                    if (!(clientState.equalsIgnoreCase("Not Activated") || clientState.equalsIgnoreCase("Error")) 
                                    && !viosMap.getClientSlotExists()) {
                        canUnattachForActiveLpar = true;
                    }
                    boolean canUnattachForProfiles = true;
                    // The mapping cannot be removed if any client profile contains the client slot
                    String[] profParms = new String[] { "name", "lpar_id", "virtual_scsi_adapters" };
                    // A failed profile query goes to the CLI error handler.
                    List cfgProfData = lssyscfg.getProfileInfo(profParms, lpar_filter[0], null);
                    if (lssyscfg.getExitValue() != 0 || cfgProfData == null)
                        Utils.handleCLIErrorRC(lssyscfg.toString(), cfgProfData, 221L);
                    for (Hashtable<String, String> prof : (List<Hashtable<String, String>>) cfgProfData) {
                        ArrayList<VirtualScsiBean> clientVSCSIBeans = LparContext.buildVirtualScsiBeans(prof, lpar_filter[0]);
                        for (VirtualScsiBean clientVSCSIBean : clientVSCSIBeans) {
                            if (clientVSCSIBean.getSlotNum() ==  Integer.parseInt(viosMap.getClientSlot()) ) {
                                canUnattachForProfiles = false;
                                break;
                            }
                        }
                    }
                    // With one filtered LPAR there is one record, so this assignment decides the
                    // result.
                    canUnattach = canUnattachForActiveLpar && canUnattachForProfiles;           
                }
            }
            else
            {
                // A failed state query is reported as an error unless stdout contains HSCL8011; in
                // that case canUnattach stays false.
                String stdout = lssyscfg.getStdOut();
                if (!stdout.contains("HSCL8011")){ 
                    Utils.handleCLIErrorRC(lssyscfg.toString(), (List)cfgLparData, 221L);
                }
            }
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, canUnattach);

        return canUnattach;
    }

    /**
     * Builds the mappings between one VIOS and one client from preloaded lshwres data. Server
     * adapters on the VIOS whose remote id is the client become slot beans, each gets a DRC name
     * from the slot records, and the vhost for that DRC name is listed with lsmap. A vhost with
     * mappings gives one bean per backing device, a vhost with none gives the slot bean with its
     * host name, and no vhost gives the bare slot bean.
     */
    public static List<MapBean> getMapBeansForLpar(SSHAuthHandle auth,
                    IManageableEndpoint viosMEP, 
                    IManageableEndpoint lparMEP,
                    List<Hashtable<String, String>> lshwresVscsiAdaps, 
                    List<Hashtable<String, String>> lshwresVirtSlots)

    throws VSMException {
        final String METHODNAME = "getMapBeansForLpar";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, viosMEP);

        String viosLparID  = MEUtils.getMEPropertyString(viosMEP, "VMID");
        String clientLparID  = MEUtils.getMEPropertyString(lparMEP, "VMID");

        List<MapBean> slotBeans = new ArrayList<MapBean>();
        List<MapBean> resultBeans = new ArrayList<MapBean>();

        // load a list of MapBeans by looking for matching lpar id (vios), server adapter type, and client lpar id (client)
        ListIterator<Hashtable<String, String>> li = lshwresVscsiAdaps.listIterator();
        while (li.hasNext()) {
            Hashtable<String, String> record = li.next();

            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, record.toString());

            String lpar = record.get("lpar_id");
            String slot = record.get("slot_num");
            String remoteLpar = record.get("remote_lpar_id");
            String remoteSlot = record.get("remote_slot_num");
            String type = record.get("adapter_type");

            // The remote id is compared as text, so an adapter whose remote id is "any" never
            // matches a numeric client id.
            if (lpar != null && lpar.equals(viosLparID) && 
                remoteLpar != null && remoteLpar.equalsIgnoreCase(clientLparID) && 
                type != null && type.equalsIgnoreCase("server")) {

                MapBean bean = new MapBean(null);
                bean.setServerSlot(slot);
                bean.setClientSlot(remoteSlot);
                bean.setRemoteLparId(Long.parseLong(remoteLpar));
                slotBeans.add(bean);
            }

        }

        for (MapBean slotBean : slotBeans) {
            
            String serverSlot = slotBean.getServerSlot();

            // now, set the drcName of each bean
            li = lshwresVirtSlots.listIterator();
            while (li.hasNext()) {
                Hashtable<String, String> theRecord = li.next();

                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, theRecord.toString());

                String theDRCName = theRecord.get("drc_name");
                String slotNum = theRecord.get("slot_num");
                String lparId = theRecord.get("lpar_id");

                // Matches the slot record on VIOS LPAR id and server slot; with duplicates the
                // last match sets the DRC name.
                if( lparId.equals(viosLparID) && serverSlot.equals(slotNum) ) {
                    slotBean.setDrcName(theDRCName);
                }
            }
        }

        // Changes the caller's handle to this VIOS before findVhostByDRCName and lsmap run.
        auth.setViosID(viosLparID);
        LsmapCmdCaller lsmap = new LsmapCmdCaller(auth);
        
        for (MapBean slotBean : slotBeans) {
        	String[] vhostResult = findVhostByDRCName(auth, slotBean.getDrcName());
                
            if (vhostResult != null && vhostResult.length > 0) {

                String vhost = vhostResult[0];

                List results = lsmap.getVadapterScsiMapByType(vhost, null);
                if (lsmap.getExitValue() != 0 )
                    Utils.handleCLIErrorRC(lsmap.toString(), results, 221L);
            
                // An empty lsmap result means the vhost has no mappings, so the slot bean is kept
                // with its host name filled in.
                if (results.isEmpty()) {
                    // no maps on this vhost, keep the slot bean with its vhost
                    slotBean.setHostName(vhost);
                    resultBeans.add(slotBean);
                    
                    continue;
                }
                
                @SuppressWarnings("unchecked")
                List<Hashtable<String, Object>> lsmapRecords = (List<Hashtable<String, Object>>)results;

                for (Hashtable<String, Object> lsmapRecord : lsmapRecords) {
                    
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, lsmapRecord.toString());

                    @SuppressWarnings("unchecked")
                    Vector<String> backingDevs = (Vector<String>)lsmapRecord.get("backing");

                    @SuppressWarnings("unchecked")
                    Vector<String> vtds = (Vector<String>)lsmapRecord.get("vtd");

                    // The backing and vtd vectors are read by the same index, and each bean copies
                    // the slot bean's server slot, client slot and remote id.
                    for (int i = 0; i < backingDevs.size(); i++) {
                        MapBean bean = new MapBean(vhost, vtds.get(i), backingDevs.get(i), slotBean.getDrcName());
                        bean.setServerSlot(slotBean.getServerSlot());
                        bean.setRemoteLparId(slotBean.getRemoteLparId());
                        bean.setClientSlot(slotBean.getClientSlot());
                        
                        resultBeans.add(bean);
                    }
                }
            }
            else {
                // no vhost found for the drcName: keep the slot bean
                resultBeans.add(slotBean);
            }
        }            

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, resultBeans.toString());

        return resultBeans;
    }

    /**
     * Returns one upper-cased port address for each device whose description contains "FC SCSI I"
     * and that has a name and a parent, read from the device's VPD. Devices whose VPD has no
     * Network Address row add nothing.
     */
    public static List<String> getFCPortWWPNsForVIOS(SSHAuthHandle auth, IManageableEndpoint viosMEP) throws VSMException {
        final String METHODNAME = "getFCPortWWPNsForVIOS";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, viosMEP);

        List<String> result = new ArrayList<String>();

        String viosLparID  = MEUtils.getMEPropertyString(viosMEP, "VMID");
        auth.setViosID(viosLparID);

        LsdevCmdCaller lsdev = new LsdevCmdCaller(auth);
        // The status field is requested but not used in the filter.
        List<?> lsdevResults = lsdev.getAllDevInfo(new String[]{ "name", "status", "description", "parent" });
        if (lsdev.getExitValue() != 0 || lsdevResults == null)
            Utils.handleCLIErrorRC(lsdev.toString(), (List<Object>)lsdevResults, 221L);
        
        @SuppressWarnings("unchecked")
        List<Hashtable<String, String>> devRecords = (List<Hashtable<String, String>>)lsdevResults;

        for (Hashtable<String, String> devRecord : devRecords) {
            if (logger.isLoggable(Level.FINEST))
                logger.finest(devRecord.toString());

            String devName = devRecord.get("name");
            String devStatus = devRecord.get("status");
            String devDesc = devRecord.get("description");
            String devParent = devRecord.get("parent");
            if (devName != null && ! devName.isEmpty() 
            		&& devParent != null && ! devParent.isEmpty() 
            		&& devDesc != null && devDesc.contains("FC SCSI I") ) {
                
                // One VPD query per matching device; a failure goes to the CLI error handler.
                lsdevResults = lsdev.getVPDInfo(devName);
                if (lsdev.getExitValue() != 0 || lsdevResults == null)
                    Utils.handleCLIErrorRC(lsdev.toString(), (List<Object>)lsdevResults, 221L);

                @SuppressWarnings("unchecked")
                List<CSVRecord> vpdCSVs = (List<CSVRecord>)lsdevResults;

                String vpd = null;
                for (CSVRecord record : vpdCSVs) {
                    Object [] values = record.toArray();
                    for(int i = 0; i < values.length; i++) {
                        String row = (String)values[i];
                        if(row.contains(NETWORK_ADDRESS)) {
                    		// Takes the text after the label, turns every dot into a space, then
                    		// trims and upper-cases it. Example: "Network
                    		// Address.......10000000c9abcdef" becomes "10000000C9ABCDEF".
                    		row = row.substring(row.indexOf(NETWORK_ADDRESS) + NETWORK_ADDRESS.length());
                    		row = row.replace(".", " ");
                    		// canonicalize the WWPN to upper case
                    		row = row.trim().toUpperCase();
                    		vpd = row;
                    		break;
                        }
                    }
                    // Only the first VPD row containing the label counts for each device.
                    if (vpd != null) {
                    	result.add(vpd);
                        break;
                    }
                }
            }
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result.toString());
        
        return result;
    }
}
