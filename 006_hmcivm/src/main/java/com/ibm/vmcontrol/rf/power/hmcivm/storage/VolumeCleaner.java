/*
 * Removes VIOS disk devices left behind when SAN volumes go away, running viosmgr queries and
 * rmdev or EMC PowerPath commands over SSH handles obtained per platform manager.
 * removeDeviceByUniqueID resolves one unique ID on many VIOSs, either right away or by recording
 * it as pending for later. cleanupDevicesForVIOS takes parallel lists of unique IDs and SAN
 * volumes for one VIOS, resolves them to device names, checks that each device is unmapped and
 * removes it. After a successful removal the matching physical-volume records are dropped from the
 * resource store. SSH handles are cached in authsByPlatMgr by platform manager object ID and
 * released by closeConnections. Command timings go to a TimeDeltaLogger named after CLASSNAME,
 * which cleanup and cleanupPendingUniqueIDsForVIOSs clean after delegating to the superclass.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.storage;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.HMCIVMCommandInfo;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.ldw.cmdcall.GenericCLICmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.ViosStorageCmdCaller;
import com.ibm.vmcontrol.rf.power.resources.PhysicalVolume;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.storage.EMCPowerPathCommandCaller;
import com.ibm.vmcontrol.rf.power.storage.VolumeCleanerCommon;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The public overrides delegate to VolumeCleanerCommon and only add tracing and timing cleanup,
 * while the protected methods run the VIOS-side commands and supply handles and capability values.
 */
@Copyright( value =
        "\n\nLicensed Materials - Property of IBM\n\n" +
        "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
"IBM Corp.\n\n\n")
public class VolumeCleaner extends VolumeCleanerCommon
{
    
    /** CLASSNAME */
    private static String CLASSNAME = VolumeCleanerCommon.class.getName();
    
    /** The common logger for this class. Put this class name into the parent logger hierarchy */
    private static final CommonLogger logger = new CommonLogger( Logger.getLogger( CLASSNAME ), "Power" );

    /** Name used with TimeDeltaLogger to time the VIOS commands.
     *  Its reset, log and clean calls are only made when isEnabled returns true.
     */
    public static final String TIME_DELTA_LOGGER = CLASSNAME;

    /** Will work with these to minimize the number of times we must
     *  retrieve and hold the auth.
     */
    HashMap<Long,  SSHAuthHandle> authsByPlatMgr       = new HashMap<Long,  SSHAuthHandle>();
    HashMap<Long,  SSHAuthHandle>         failedAuthsByPlatMgr       = new HashMap<Long,  SSHAuthHandle>();   

    SSHAuthHandle auth = null;
    
    /**
     * Sets nothing itself; the inherited fields keep whatever values the superclass constructor
     * gives them.
     */
    public VolumeCleaner()
    {
        
    }
    
    /**
     * This constructor exists to give more information that we would like to check
     * when performing certain functions. 
     * @param userName
     * @param locale
     */
    public VolumeCleaner(String userName, Locale locale)
    {
        super();
        this.userName = userName;
        this.locale = locale;
    }

    /**
     * This constructor exists to give more information that we would like to check
     * when performing certain functions. 
     * 
     * @param viosMEPsAlreadyDetached -> a list of VIOS MEPs that this cleaner does not need to handle.
     * @param uniqueID -> a uniqueId for this cleaner, useful when trying to match pending cleanups in the db vs. cleaners in memory.
     * @param userName -> the userName used when logging in.
     * @param locale -> the Locale used when logging in.
     */
    public VolumeCleaner(List<IManageableEndpoint> viosMEPsAlreadyDetached, String uniqueID, String userName, Locale locale)
    {
        // Unlike the two-argument form, this one also stores the already-detached VIOS list and
        // the cleaner's unique ID in inherited fields; the superclass no-arg constructor still
        // runs implicitly.
        this.userName = userName;
        this.locale = locale;
        this.viosMEPsAlreadyDetached = viosMEPsAlreadyDetached;
        this.uniqueID = uniqueID;
    }
    

    /**
     * Adds FINER entry and exit tracing around the superclass behaviour; failOnError is passed
     * through but not traced, and the exit trace is skipped when the superclass throws.
     */
    @Override
	public void cleanupDevicesForSanVolumes(List<ResourceInstance> sanVols, List<IManageableEndpoint> excludedViosMEPs, boolean failOnError) throws VSMException
    {
        String METHODNAME = "cleanupDevicesForSanVolumes";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[]{sanVols, excludedViosMEPs});
        
        super.cleanupDevicesForSanVolumes(sanVols, excludedViosMEPs, failOnError);
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }
    
    @Override
	public void cleanup(boolean doInline) throws VSMException
    {
     
        String METHODNAME = "cleanup";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "cleanup", doInline);

        // The finally block clears the accumulated timing data even when the superclass cleanup
        // throws, so the next run starts from an empty TimeDeltaLogger; the exit trace below runs
        // only on a normal return.
        try
        {
            super.cleanup(doInline);
            
        }
        finally 
        {
            if (TimeDeltaLogger.isEnabled (TIME_DELTA_LOGGER) )
            {
                TimeDeltaLogger.clean (TIME_DELTA_LOGGER);
            }
        }        
 
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "cleanup");

    }

    // overriding this method to add timing and proper log symbol
    @Override
	public void cleanupPendingUniqueIDsForVIOSs(List<IManageableEndpoint> viosMEPs, boolean doInline) throws VSMException
    {
        String METHODNAME = "cleanupPendingUniqueIDsForVIOSs";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "cleanupPendingUniqueIDsForVIOSs", doInline);

        // Same pattern as cleanup: timing data is cleared whether or not the pending cleanup
        // succeeds, and the exit trace appears only on a normal return.
        try
        {
            super.cleanupPendingUniqueIDsForVIOSs(viosMEPs, doInline);
        }
        finally 
        {
            if (TimeDeltaLogger.isEnabled (TIME_DELTA_LOGGER) )
            {
                TimeDeltaLogger.clean (TIME_DELTA_LOGGER);
            }
            
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "cleanupPendingUniqueIDsForVIOSs");
    }

	/**
	 * Removes the device carrying one unique ID from each given VIOS. Inline, each VIOS that gets
	 * a removal attempt ends in one of two states: the device is removed and its pending entry
	 * cleared, or the ID is recorded as pending again after a VSMException. VIOSs that lack the
	 * capability or have no SSH handle are skipped without any pending entry.
	 */
	protected void removeDeviceByUniqueID(List<IManageableEndpoint> viosMEPs, String uniqueID, boolean doInline) throws VSMException
    {
        String METHODNAME = "removeDeviceByUniqueID";
        
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "removeDeviceByUniqueID", new Object[]{viosMEPs, uniqueID, doInline});
        
        // Deferred mode runs no command: every VIOS, DPSM-managed ones included, just gets the ID
        // recorded as pending, whereas the inline loop below skips DPSM-managed VIOSs entirely.
        if (!doInline)
        {
            for (IManageableEndpoint viosMEP : viosMEPs)
            {
                addPendingUniqueID(viosMEP,uniqueID);
            }
        }
        else
        {
            // count numbers only the VIOSs that passed the capability and handle checks. With
            // maxInlineCleanupVIOSs = 2 and three such VIOSs, the first two are handled now, and
            // the third reaches count 3 > 2 and is deferred as pending.
            long count = 0;
            boolean gotError = false;
            for (IManageableEndpoint viosMEP : viosMEPs)
            {
            	if(MEUtils.isDPSMManaged(viosMEP))
            		continue;
            	
                try
                {        
                    // isViosMgrQueryCommonBlockStorageCapable is an inherited flag; when it is
                    // false no lookup is possible, so the ID is logged as SEVERE for this VIOS and
                    // is not queued.
                    if (!isViosMgrQueryCommonBlockStorageCapable)
                    {
                        if (logger.isLoggable(Level.SEVERE))
                            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to remove an unmasked physical volume from VIOS:" + 
                                        MEUtils.getMEName(viosMEP) + 
                                        ".  This VIOS should be upgraded.  The unique_id of the physical volume" +
                                        "to be removed is: " + uniqueID );
                        continue;
                    }
            
                    SSHAuthHandle auth = getAuthForPlatMgr(viosMEP);
                    // Without a handle no command can run; the VIOS is skipped and does not count
                    // against the inline limit.
                    if (auth == null)
                    {
                        continue;
                    }
                    
                    count++;
                    
                    if (count > maxInlineCleanupVIOSs)
                    {
                        addPendingUniqueID(viosMEP,uniqueID);
                        continue;
                    }
                    
                    String pvName = null;
                    pvName = callQueryCommonBlockStorage(auth, viosMEP, uniqueID);
                    if ( logger.isLoggable(Level.FINEST) )
                    {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, viosMEP + " " + pvName);
                    }
                    
                    // A null or empty name comes back when the query found no device with this ID,
                    // or when its error was handled without throwing; nothing is removed and any
                    // existing pending entry for this VIOS stays.
                    if ((pvName == null) || pvName.isEmpty())
                    {
                        continue;
                    }
                    
                    // rmdev runs first, and the resource-store record and pending entry are
                    // dropped only after it returns; if it throws, the catch below queues the ID
                    // again.
                    removeDevice(auth, viosMEP, pvName);      
                    ResourceUtils.removeVIOSPhysicalVolume(Services.getRCS(), viosMEP, pvName);
                    
                    removePendingUniqueID(viosMEP,uniqueID);
                }
                catch (VSMException e)
                {
                    gotError = true;
                    addPendingUniqueID(viosMEP,uniqueID);
                }
            }
            
            // When any VIOS failed, a VolumeCleanTaskEntryHMCIVM is constructed with false; the
            // object is not kept, so only what its constructor does takes effect.
            if (gotError)
            {
                new VolumeCleanTaskEntryHMCIVM(false);
            }
        }

        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "removeDeviceByUniqueID");
    }
    
	/**
	 * Returns the capability value StorageUtils reports for this VIOS, using the handle cached for
	 * its platform manager, so repeated calls reuse one handle per manager.
	 */
	protected int getVioMgrCapable (IManageableEndpoint viosMEP) throws VSMException
    {
        String METHODNAME = "getVioMgrCapable";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getVioMgrCapable", viosMEP);

        int result = StorageUtils.getVioMgrCapable(viosMEP, getAuthForPlatMgr(viosMEP));
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getVioMgrCapable", result);
        
        return result;
    }
    
	/**
	 * Same as getVioMgrCapable, but for the exchange capabilities, returned as a short.
	 */
	protected short getVioMgrExch(IManageableEndpoint viosMEP) throws VSMException
    {
        String METHODNAME = "getVioMgrExch";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "getVioMgrExch", viosMEP);
        
        short result = StorageUtils.getViosMgrExchCapabilities( viosMEP, this.getAuthForPlatMgr(viosMEP) );

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "getVioMgrExch", result);
        
        return result;
    }

    /**
     * Maps one unique ID to its device name on the VIOS through getPVNamesByUniqueIDs, which takes
     * a Vector, so the ID is wrapped in a one-element Vector. Returns the first output line when
     * the exit value is 0, and null when the exit value is nonzero but the output says the device
     * was not found. When output is missing or any other error occurs, Utils.handleCLIErrorRC sees
     * the failure and null is returned, provided that call returns rather than throws.
     */
    private String callQueryCommonBlockStorage(SSHAuthHandle auth, IManageableEndpoint viosMEP, String uniqueID) throws VSMException
    {
        String METHODNAME = "callQueryCommonBlockStorage";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "callQueryCommonBlockStorage", new Object[] {viosMEP, uniqueID});
        
        String result = null;
        
        ViosStorageCmdCaller storageCaller = new ViosStorageCmdCaller(auth);
        storageCaller.setTimeoutMS(Utils.viosmgrCmdTimeout);
        
        // The timer is reset just before the command and logged after it, so each timing entry
        // covers this one query; the early error returns below skip the timing log and the exit
        // trace.
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) )
        {
            TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        
        Vector<String> unique_ids = new Vector<String>();
        unique_ids.add(uniqueID);
        List<String> cmdOut = storageCaller.getPVNamesByUniqueIDs(unique_ids);
        int rc = storageCaller.getExitValue();
        
        if (cmdOut == null)
        {
            Utils.handleCLIErrorRC (storageCaller.toString(), cmdOut, storageCaller.getExitValue());
            return null;

        }
        
        // A nonzero exit with a device-not-found message is not treated as an error: result stays
        // null, which tells the caller the ID is absent on this VIOS.
        if ((rc != 0) && !storageCaller.isErrorMsgDeviceNotFound(cmdOut) )
        {
            Utils.handleCLIErrorRC (storageCaller.toString(), cmdOut, storageCaller.getExitValue());
            
            return null;
        }
        
        // Only the first output line is used, since exactly one ID was asked about.
        if (rc == 0)
        {
            result = cmdOut.get(0);
        }
        
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) )
        {
            TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME + " " + viosMEP);
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "callQueryCommonBlockStorage", result);
        
        return result;
    }


    /**
     * Deletes the named device with rmdev on the VIOS the handle points at. A nonzero return code
     * becomes a VSMException built from message 050 with the command's stderr and the command
     * text, the text also serving as the default; removeDeviceByUniqueID catches it and queues the
     * ID as pending.
     */
    private void removeDevice(SSHAuthHandle auth, IManageableEndpoint viosMEP, String pvName) throws VSMException
    {
        String METHODNAME = "removeDevice";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] {viosMEP, pvName});
        
        GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
        String cmd = "rmdev -dev " + pvName;
        
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) )
        {
            TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        
        HMCIVMCommandInfo cmdInfo = gencmd.genericCLI (cmd,true);  
        
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) )
        {
            TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME + " " + viosMEP);
        }
        
        if (0 != cmdInfo.getReturnCode())
        {
            String subs[] = { gencmd.getStdErr(), cmd };
            String dft = subs[1];
            throw new VSMException(LogUtils.pMsgE("050", subs, dft, CLASSNAME, METHODNAME));
        }
                           
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
              
    }

	/**
	 * Removes from one VIOS every device backing the given SAN volumes whose query shows it
	 * unmapped. uniqueIds and sanVols are parallel lists, where index i of one describes index i
	 * of the other, which is why unequal sizes throw at once. Apart from that check and exceptions
	 * from getting the handle or checking capability, errors do not propagate: each failure is
	 * appended as a line to errorStrings and processing moves on.
	 */
	protected void cleanupDevicesForVIOS(IManageableEndpoint viosMEP, Map<String, String> uniqueID2DatabasePVName, List<String> uniqueIds, List<ResourceInstance> sanVols, StringBuffer errorStrings) throws VSMException
    {
        String METHODNAME = "cleanupDevicesForVIOS";
        
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[]{viosMEP, uniqueID2DatabasePVName, uniqueIds, sanVols});
        
        if (uniqueIds.size() != sanVols.size())
            throw new VSMException("Internal error: unique ID list size != san vol list size" + uniqueIds + "" + sanVols);

        // The handle is fetched and the capability checked before the lock is taken, so failures
        // there reach the caller without any lock held.
        SSHAuthHandle auth = getAuthForPlatMgr(viosMEP);
        
        // check viosmgr to see if VIOS is capable
        getVioMgrCapableBase (viosMEP);
        
        // The lock covers both the name lookup and the removals and is released in finally only if
        // it was obtained; the work goes ahead even when gotVIOSLock is false.
        boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait().longValue());

        try {
            
            
            // translate the unique ids to VIOS pv names (e.g. hdiskX, powerdisk X, etc)
            List<String> actualPvNames = new ArrayList<String>();
            // If resolving throws, actualPvNames stays empty and the loop below removes nothing,
            // leaving only the error line.
            try
            {
                actualPvNames = resolveUniqueIDsToPVNames(viosMEP, auth, uniqueIds, errorStrings);
            }
            catch (Exception e)
            {
                errorStrings.append(e.getLocalizedMessage()).append(Constants.NEWLINE);
            }
            
            // Index i of actualPvNames lines up with uniqueIds and sanVols because the resolver
            // adds exactly one entry per ID, empty strings included, and canRemoveDevice returns
            // false for an empty name. When the query is unsupported the list is empty and nothing
            // is removed.
            for (int i=0; i<actualPvNames.size(); i++)
            {
                try
                {
                    if ( canRemoveDevice(viosMEP, auth, actualPvNames.get(i), uniqueIds.get(i), errorStrings) )
                    {
                        removeDevice(viosMEP, auth, actualPvNames.get(i), uniqueID2DatabasePVName, uniqueIds.get(i), sanVols.get(i),errorStrings);
                    }
                    
                }
                catch (Exception e)
                {
                    errorStrings.append(e.getLocalizedMessage()).append(Constants.NEWLINE);
                }
            }
        }
        finally 
        {
            if (gotVIOSLock) VIOSSynchronizer.unlockWholeVIOS(viosMEP);
        }      
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, errorStrings);
        
    }


    /**
     * When the common-block-storage query is supported, returns one name per unique ID in the same
     * order, with an empty string for an ID that was not found or whose query failed. For IDs [A,
     * B, C] where only B is unknown, the result is [hdisk3, "", hdisk7]. A failed query is logged
     * and appended to errorStrings but does not stop the later IDs. When the query is unsupported,
     * one warning covering all IDs is recorded and an empty list comes back.
     */
    private List<String> resolveUniqueIDsToPVNames(IManageableEndpoint viosMEP, SSHAuthHandle auth, List<String> uniqIds, StringBuffer errorStrings) throws VSMException
    {
        String METHODNAME = "resolveUniqueIDsToPVNames";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] {viosMEP, uniqIds});
        
        List<String> pvNames = new ArrayList<String>();

        if (isViosMgrQueryCommonBlockStorageCapable)
        {
            for (String uniqId : uniqIds)
            {
                String pvName = null;
                try
                {
                    pvName = callQueryCommonBlockStorage(auth, viosMEP, uniqId);
                }
                catch (VSMException e)
                {
                    String msg = "WARNING: Unable to check VIOS " + MEUtils.getMEName(viosMEP) +
                                    " for hdisks needing to be removed due to SAN LUN deletion." +
                                    "Reason: the viosmgr query_common_block_storage command returned "  +
                                    "the following error.  " +
                                    e.getLocalizedMessage() +
                                    "Hdisks with the following unique ids may become ghost devices "+
                                    "because the backing SAN LUN was deleted: " + uniqIds.toString();

                    // Each warning goes out twice, through the CommonLogger log call with the
                    // exception and as a SEVERE record, and once more into errorStrings for the
                    // caller.
                    logger.log(e, this, 10, new String[]{msg});
                    logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, msg, e);
                    
                    errorStrings.append(msg).append(Constants.NEWLINE);
                }
                
                if ( logger.isLoggable(Level.FINEST) )
                {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, viosMEP + " " + uniqId + " " + pvName);
                }
                if ((pvName == null) || pvName.isEmpty())
                {
                    pvNames.add("");
                }
                else
                {
                    pvNames.add(pvName);
                }
            }
        }
        else
        {
            String msg = "WARNING: Unable to check VIOS " + MEUtils.getMEName(viosMEP) +
                            " for hdisks needing to be removed due to SAN LUN deletion." +
                            "Reason: the viosmgr query_common_block_storage command is not supported.  " +
                            "Hdisks with the following unique ids may become ghost devices "+
                            "because the backing SAN LUN was deleted: " + uniqIds.toString();
            
            logger.log(new VSMException(msg), this, 10, new String[]{msg});
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, msg);
            
            errorStrings.append(msg).append(Constants.NEWLINE);
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, pvNames);
        
        return pvNames;
    }

    /**
     * Decides whether a device may be deleted by asking viosmgr query_storage about that one
     * device and reading its mapped field. Returns true only when exactly one volume comes back
     * and its trimmed mapped value is 0 or ?. An empty name, the placeholder from
     * resolveUniqueIDsToPVNames, returns false at once without running any command.
     */
    private boolean canRemoveDevice(IManageableEndpoint viosMEP, SSHAuthHandle auth, String pvName, String uniqID, StringBuffer errorStrings) throws VSMException
    {
        String METHODNAME = "canRemoveDevice";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] {viosMEP, pvName});
        
        boolean canRemove = false;
        
        if ( (pvName == null) || pvName.isEmpty()) 
        {
            if (logger.isLoggable(Level.FINER))
                logger.exiting(CLASSNAME, METHODNAME, canRemove);
            
            return canRemove;
        }
        
        PhysicalVolume[] result = null;

        ViosStorageCmdCaller storageCaller = new ViosStorageCmdCaller(auth);
        storageCaller.setTimeoutMS(Utils.viosmgrCmdTimeout);
        
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) )
        {
            TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
        }
        
        try
        {
            if (!isViosMgrQueryStorageCapable)
            {
                // this will be caught by the catch VSMException e which appends errorStrings.
                throw new VSMException("viosmgr query_storage command is not supported.");
            }
            
            result = storageCaller.getAllPhysicalVolumes(true, pvName);
            if ( logger.isLoggable(Level.FINEST) )
            {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, viosMEP + " " + result[0] + " " + Arrays.toString(result));
            }
        }
        catch (VSMException e)
        {
            // The code reports exit value -10 as an SSH timeout, in addition to the general
            // warning built below.
            if (storageCaller.getExitValue() == -10)
            {
                logger.severe("SSH Timout! CMD: viosmgr -query_storage ");
            }
            String msg = "WARNING: VIOS hdisk " + pvName + " with unique_id " + uniqID + 
                    " on " + MEUtils.getMEName(viosMEP) +
                    " cannot be removed because of an error" +
                    " from the viosmgr query_storage command: " + e.getLocalizedMessage() +
                    " The hdisk may become a ghost device due to its backing SAN LUN was deleted";

            logger.log(e, this, 10, new String[]{msg});
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, msg, e);
            
            errorStrings.append(msg).append(Constants.NEWLINE);
        }
        
        if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) )
        {
            TimeDeltaLogger.log(TIME_DELTA_LOGGER,
                                "Finished Collecting (Fast Volume Lookup) Physical Volume Data : Disk Count = " +
                                (result == null ? 0 : result.length));
        }
        
        
        // exactly one physical volume is expected for the given pv name
        if ((result == null) || (result.length != 1))
        {
            // After a caught query failure result is still null, so this branch logs a second
            // warning; only the first one reached errorStrings, because this branch does not
            // append to it.
            String msg = "WARNING: VIOS hdisk " + pvName + " with unique_id " + uniqID +
                    " on " + MEUtils.getMEName(viosMEP) +
                    " cannot be removed because the viosmgr query_storage command returned " + 
                     "invalid data: " + Arrays.toString(result) + " The hdisk may become a ghost device due to its backing SAN LUN was deleted";

            logger.log(new VSMException(msg), this, 10, new String[]{msg});            
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, msg);

            if (logger.isLoggable(Level.FINER))
                logger.exiting(CLASSNAME, METHODNAME, canRemove);
            
            return canRemove;
        }

        if ( logger.isLoggable(Level.FINEST) )
        {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, viosMEP + " " + result[0] + " " + pvName);
        }
        
        // A mapped value of ' 0 ' trims to 0 and allows removal, while a value such as 2 counts as
        // in use and keeps the disk, with a warning added to errorStrings.
        String mapped = result[0].mapped.trim();
        
        if (mapped.equals("0") || mapped.equals("?"))   // if not in use per viosmgr, it can be removed
        {
            canRemove = true;
        }
        else
        {
            String msg = "WARNING: VIOS hdisk " + pvName + " with unique_id " + uniqID +
                            " on " + MEUtils.getMEName(viosMEP)  +
                            " cannot be removed because it is in use.  The in-use value is: " + mapped +
                            " The hdisk may become a ghost device due to its backing SAN LUN was deleted";

            logger.log(new VSMException(msg), this, 20, new String[]{msg});
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "VIOS", msg); // do not need to include exception info

            errorStrings.append(msg).append(Constants.NEWLINE);
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, canRemove);
        
        return canRemove;
        
    }

    /**
     * Deletes one device, using powermt removal through StorageUtils when the SAN volume is EMC
     * and PowerPath is installed on the VIOS, and rmdev otherwise. Resource-store records are
     * removed only after the command succeeds, both under the name found now and under the name
     * the database held for this unique ID. For example, a device now found as hdisk5 but recorded
     * as hdisk2 loses both records. Failures are logged and appended to errorStrings instead of
     * being thrown.
     */
    private void removeDevice(IManageableEndpoint viosMEP, SSHAuthHandle auth, String actualPvName, Map<String, String> uniqueID2DatabasePVName, String uniqID, ResourceInstance sanSV, StringBuffer errorStrings) throws VSMException
    {
        String METHODNAME = "removeDevice";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] {viosMEP, actualPvName, uniqueID2DatabasePVName, sanSV});
                
        // if it's an EMC PowerPath device then need to call powermt remove dev=<pvname>
        
        boolean isEMCPowerPath = false;
        
        // Both checks must pass; an EMC volume on a VIOS without PowerPath goes through rmdev like
        // any other disk.
        if (StorageResourceUtils.isVolumeEMC(sanSV))
        {
            if ( logger.isLoggable(Level.FINEST) )
            {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "is EMC: " + sanSV.toString() + " " + actualPvName);
            }
            
            if (StorageUtils.isPowerPathInstalled(viosMEP))
            {
                if ( logger.isLoggable(Level.FINEST) )
                {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "is EMC and PowerPath: " + sanSV.toString());
                }
                isEMCPowerPath = true;
            }
        }
        
        if (isEMCPowerPath)
        {
            EMCPowerPathCommandCaller emcCmd = new EMCPowerPathCommandCaller (viosMEP);
            // emcCmd is told PowerPath is present, matching the check just made, and is closed in
            // finally whether the removal succeeds or not.
            emcCmd.setIsPowerPathInstalled(true);
            try
            {
                StorageUtils.removeEMCPowerPathVolume(viosMEP, emcCmd, actualPvName, auth);
                
                ResourceUtils.removeVIOSPhysicalVolume(Services.getRCS(), viosMEP, actualPvName);
                
                // also remove the physical volume the database recorded for this unique id
                String dbPvName = uniqueID2DatabasePVName.get(uniqID);
                if( dbPvName != null )
                {
                    ResourceUtils.removeVIOSPhysicalVolume(Services.getRCS(), viosMEP, dbPvName);
                }
 
                logger.logMessage("Successful cleanup of device " + actualPvName + 
                                            ", unique_id " + uniqID + 
                                            ", on VIOS " + MEUtils.getMEName(viosMEP) + 
                                            "due to SAN LUN deletion.");
            }
            catch (Exception e) 
            {
                // This branch catches any Exception, while the rmdev branch catches only
                // VSMException, so other failures there reach the catch in cleanupDevicesForVIOS
                // instead.
                String msg = "VIOS device " + actualPvName + " with unique_id " + uniqID + 
                                " on " + MEUtils.getMEName(viosMEP) + " cannot be removed because" + 
                                " the EMC PowerPath powermt remove command failed" +
                                " with error: " + 
                                e.getLocalizedMessage() + " The hdisk may become a ghost device due to its backing SAN LUN was deleted";

                logger.log(e, this, 20, new String[]{msg});
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, msg, e);

                errorStrings.append(msg).append(Constants.NEWLINE);
            } 
            finally
            {
                emcCmd.close();
            }
        }
        else
        {
            try
            {

                // Runs the same rmdev call with the same return-code check as the three-argument
                // removeDevice, but here the VSMException is caught below and turned into an
                // errorStrings line instead of propagating.
                GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
                String cmd = "rmdev -dev " + actualPvName;
                
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) )
                {
                    TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
                }
                
                HMCIVMCommandInfo cmdInfo = gencmd.genericCLI (cmd,true);                  
                
                if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) )
                {
                    TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME + " " + viosMEP);
                }
                
                if (0 != cmdInfo.getReturnCode())
                {
                    String subs[] = { gencmd.getStdErr(), cmd };
                    String dft = subs[1];
                    throw new VSMException(LogUtils.pMsgE("050", subs, dft, CLASSNAME, METHODNAME));
                }
                      
                ResourceUtils.removeVIOSPhysicalVolume(Services.getRCS(), viosMEP, actualPvName);
                
                // also remove the physical volume the database recorded for this unique id
                String dbPvName = uniqueID2DatabasePVName.get(uniqID);
                if ( dbPvName != null)
                {
                    ResourceUtils.removeVIOSPhysicalVolume(Services.getRCS(), viosMEP, dbPvName);
                }
                
                logger.logMessage("Successful cleanup of device " + actualPvName + 
                                            ", unique_id " + uniqID + 
                                            ", on VIOS " + MEUtils.getMEName(viosMEP) + 
                                            "due to SAN LUN deletion.");
            }
            catch (VSMException e)
            {
                String msg = "VIOS hdisk " + actualPvName + " with unique_id " + uniqID + 
                                " on " + MEUtils.getMEName(viosMEP) + 
                                " cannot be removed because the rmdev command failed" +
                                " with error: " + e.getLocalizedMessage() + 
                                " The hdisk may become a ghost device due to its backing SAN LUN was deleted";
                
                logger.log(e, this, 20, new String[]{msg});
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, msg, e);

                errorStrings.append(msg).append(Constants.NEWLINE);          
            } 
        }   
            
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

    }
    
    /**
     * Lets a caller supply an already opened handle. It is stored under the VIOS's platform
     * manager object ID, replacing any handle cached there, so getAuthForPlatMgr reuses it for
     * every VIOS under that manager instead of creating one.
     */
    public void setAuthForVIOS(SSHAuthHandle auth, IManageableEndpoint viosMEP) throws VSMException
    {
        String METHODNAME = "setAuthForVIOS";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, "setAuthForVIOS");
        
        IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(viosMEP);
        Long oid = pmMEP.getObjectID();
        
        authsByPlatMgr.put (oid, auth);
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, "setAuthForVIOS");
    }
    
    /**
     * Returns one handle per platform manager, creating it through Utils.getAuthHandle on first
     * use and caching it by the manager's object ID. Every VIOS under that manager shares the same
     * object, so each call repoints its MTMS and VIOS LPAR ID at the VIOS asked for. A caller
     * holding a handle must finish using it before another VIOS's lookup retargets it.
     */
    private SSHAuthHandle getAuthForPlatMgr(IManageableEndpoint viosMEP) throws VSMException
    {
        String METHODNAME = "getAuthForPlatMgr";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, viosMEP);
        
        SSHAuthHandle result = null;
        
        IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(viosMEP);
        Long oid = pmMEP.getObjectID();
        
        if (authsByPlatMgr.containsKey(oid))
        {
            result = authsByPlatMgr.get(oid);
            result.setMtms (MEUtils.getMTMS(viosMEP));
            result.setViosID(ResourceUtils.getLparIDForLpar(viosMEP)); // the cached handle is shared, so point it at this VIOS

        }
        else
        {
            // Only the creation of a new handle is timed; cache hits are not.
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) )
            {
                TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
            }
            
            result = Utils.getAuthHandle(pmMEP, null, null);
            
            result.setHMC (MEUtils.isHMCMep(pmMEP));
            result.setMtms (MEUtils.getMTMS(viosMEP));
            result.setViosID(ResourceUtils.getLparIDForLpar(viosMEP));
            
            if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER) )
            {
                TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME + " " + pmMEP);
            }
            
            // On a later hit the MTMS and VIOS ID are reset; the HMC flag stays as set here for
            // the first VIOS.
            authsByPlatMgr.put(oid, result);
        }
        
        if (logger.isLoggable(Level.FINER)) 
        {
            logger.exiting(CLASSNAME, METHODNAME, result);    
        }
        
        return result;
    }
    
    
    /**
     * Releases the connections of all cached auth handles.
     */
    protected void closeConnections()
    {
        // Every non-null cached handle is passed to Utils.releaseConnection; the map entries are
        // not removed, so the handles stay in authsByPlatMgr after release.
        String METHODNAME = "closeConnections";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        
        for (Map.Entry<Long, SSHAuthHandle> entry : authsByPlatMgr.entrySet())
        {
            SSHAuthHandle auth = entry.getValue();
            if (auth != null)
            {
                Utils.releaseConnection(auth);
            }
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }
}
