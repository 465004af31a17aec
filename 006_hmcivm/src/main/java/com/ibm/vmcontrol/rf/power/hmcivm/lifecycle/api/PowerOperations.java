package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.api;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.powermgt.powerinterface.IPowerMgmtActionListener;
import com.ibm.sysmgt.powermgt.powerinterface.PowerMgmtServiceInterface;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.ChsyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.ChsysstateCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.tivoli.twg.engine.TWGManagedObject;

import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/*
 * Thread safety: calls on a given instance of this class comparable to that of HashMap,
 *                where the thread that creates a new instance can safely hand it off to
 *                a new thread but separately threads cannot safely use this concurrently.
 */
public class PowerOperations {

	public static String copyright()
	{
		return
			"\n\n"+
				"Licensed Materials - Property of Example\n"+
				"Package: com.ibm.library.graphics\n"+
				"(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\n"+
				"US Government Users Restricted Rights - Use, duplication or\n"+
				"disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

    private static String CLASSNAME = PowerOperations.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    private static final String ERR_016 = "016";
    private static final String OF = "of";  // open firmware 
    private static final String NORM = "norm"; // boot normal
    private static String[] LSSYSCFG_PARMS = { "boot_mode" };
    
    private long lpar_oid = 0;
    private IManageableEndpoint lparMep = null;
    private IManageableEndpoint pmMep = null;
    private boolean isHMC = false;
    private String mtms = null;
    int lparID = -1;
    private SSHAuthHandle auth = null;
    private String lparState = null;
    private String lparDefaultProfile = null;
    private String lparProfileBootMode = "";

    public PowerOperations(long lpar_oid) throws VSMException {
    	this.lpar_oid = lpar_oid;
        // The platform manager endpoint and its HMC flag are fixed at construction. Every later
        // call picks the HMC or IVM command form from isHMC.
        lparMep = MEUtils.getTargetMEP(lpar_oid, true);
        mtms = MEUtils.getMTMS(lparMep);
        pmMep = MEUtils.getPlatformManagerMEP(lparMep);
        isHMC = MEUtils.isHMCMep(pmMep);
        String lparStr = MEUtils.getMEPropertyString(lparMep, "VMID");
    	try {
    		// The VMID property must be a decimal integer. Anything else is rethrown as a
    		// VSMException, so an instance never holds an unparsed ID.
    		lparID = Integer.parseInt(lparStr);
    	} catch (NumberFormatException e) {
            throw new VSMException(LogUtils.pMsgE(ERR_016, null, "NumberFormatException"+e.getLocalizedMessage(),CLASSNAME,"PowerOperations()"));
    	}
    }

    /**
     * Reboot the partition to Open firmware
     * Will time out if does not reach Open Firmware state before specified time elapses
     *
     * @param timeoutSec    Time in seconds to wait for the reboot to reach Open Firmware.
     *                    0 = don't check the state after initiating state change request
     * @return true if it reached the Open Firmware state, false if timeout before reaching Open Firmware
     *
     * @throws VSMException
     */
    public boolean bootToOpenFirmware(long timeoutSec, Locale locale) throws VSMException {
    	final String METHODNAME = "bootToOpenFirmware";
    	if ( logger.isLoggable(Level.FINER) )
    		logger.entering(CLASSNAME, METHODNAME, this.lpar_oid);
    	LogUtils.setLocale(locale);

    	boolean stateFound = false;
    	// Each public operation opens a handle when none is held and releases it in the finally
    	// block, so a connection lasts only one call. If getAuthHandle throws, it does so before
    	// the try and auth stays null, so nothing needs releasing.
    	if ( auth == null )
    		getAuthHandle();
    	try {
        	// Refreshes lparState and lparDefaultProfile. The -f qualifier below uses the profile
        	// name read here.
        	getLparInfo(auth, lparID);
        	// Booting is allowed only from Not Activated; any other state is reported as an error
        	// before a command is sent.
        	if ( !lparState.equalsIgnoreCase("Not Activated") )
        		throw new VSMException(
                    LogUtils.pMsgE( ERR_016, null,
                    		"LPAR ID "+lparID+" state is "+lparState, CLASSNAME, METHODNAME ));
    		ChsysstateCmdCaller chsysstate = new ChsysstateCmdCaller(auth);
            chsysstate.setBaseMTMS(mtms);
            List<?> results = null;
            if ( this.isHMC ) {
            	// -f profile
            	StringBuffer qualifier = new StringBuffer("-f ").append(lparDefaultProfile);
            	results = chsysstate.powerOnLpar(lparID, OF, qualifier.toString());
            } else {
            	// No profile name is passed on IVM; save the profile boot mode and restore it after powering on
            	getProfileBootMode(auth,lparID);
            	results = chsysstate.powerOnLpar(lparID, OF);
            	// The restore comes before the exit value check, so it also runs when the power-on
            	// command failed.
            	setProfileBootMode(auth,lparID);
            }
    		if ( chsysstate.getExitValue() != 0 ) {
    			Utils.handleCLIErrorRC(chsysstate.toString(),(List<Hashtable<?,?>>)results,221L);
    	}
    		stateFound = this.waitForStateInternal(timeoutSec, "Open Firmware", false);
    	//Clean up the SSHauth Handle if one was obtained
    	} finally {
    		// Setting auth to null makes the next call open a new handle instead of reusing a
    		// released one.
    		if (auth != null) {
    			Utils.releaseConnection(auth);
            auth=null;
        }
    	}
    	if ( logger.isLoggable(Level.FINER) )
    		logger.exiting(CLASSNAME, METHODNAME, stateFound);
    	return stateFound;
    }

    /**
     * Reboot the partition to Normal
     * Will time out if does not reach Running state before specified time elapses
     *
     * @param timeoutSec    Time in seconds to wait for the reboot to reach Running.
     *                    0 = don't check the state after initiating state change request
     * @param ignorerrDevUpdateFailure
     * 				true - causes the --ignorerrdevupdatefailure option to be passed as part of the boot up.
     * @return true if it reached the Running state, false if timeout before reaching Running
     *
     * @throws VSMException
     */
    public boolean bootToNormal(long timeoutSec,boolean ignorerrDevUpdateFailure, Locale locale) throws VSMException {
    	final String METHODNAME = "bootToNormal";
    	if ( logger.isLoggable(Level.FINER) )
    		logger.entering(CLASSNAME, METHODNAME, this.lpar_oid);
    	LogUtils.setLocale(locale);

    	boolean stateFound = false;
    	if ( auth == null )
    		getAuthHandle();
    	try {
        	getLparInfo(auth, lparID);
        	if ( !lparState.equalsIgnoreCase("Not Activated") )
        		throw new VSMException(
                    LogUtils.pMsgE( ERR_016, null,
                    		"LPAR ID "+lparID+" state is "+lparState, CLASSNAME, METHODNAME ));
    		ChsysstateCmdCaller chsysstate = new ChsysstateCmdCaller(auth);
            chsysstate.setBaseMTMS(mtms);
            List<?> results = null;
            if ( this.isHMC )
            	{
            	// -f name
            	StringBuffer qualifier = new StringBuffer("-f ").append(lparDefaultProfile);
            	if(ignorerrDevUpdateFailure)
            	{
            		qualifier.append(" --ignorerrdevupdatefailure");
            		if (logger.isLoggable(Level.FINEST))
            			logger.finest("** RR ** trying chsysstate WITH --ignorerrdevupdatefailure *********  ");
            	}
            	//Try first with the --ignorerrdevupdatefailure, if it fails then retry with out that option
            	results = chsysstate.powerOnLpar(lparID, NORM, qualifier.toString());
            	// Any nonzero exit causes one retry with only the profile. When the flag was not
            	// requested, the retry runs the same command again. Only the retry's exit value is
            	// checked below.
            	if(chsysstate.getExitValue() != 0)
            	{
            		if (logger.isLoggable(Level.FINEST))
            			logger.finest("** RR ** chsysstate WITH --ignorerrdevupdatefailure FAILED *********** ");
            		StringBuffer qualifier2 = new StringBuffer("-f ").append(lparDefaultProfile);
            		if (logger.isLoggable(Level.FINEST))
            			logger.finest("** RR **  Retrying chsysstate again but WITHOUT the --ignorerrdevupdatefailure ******** ");
            		results = chsysstate.powerOnLpar(lparID, NORM, qualifier2.toString());
            	}
            } else {
            	// Reads the boot mode of the default profile found by getLparInfo, so it must run
            	// after that call. The power-on below changes that mode and setProfileBootMode
            	// writes the saved value back.
            	getProfileBootMode(auth,lparID);
                if ( ignorerrDevUpdateFailure ) {
                	StringBuffer qualifier = new StringBuffer(" --ignorerrdevupdatefailure");
                	results = chsysstate.powerOnLpar(lparID, NORM, qualifier.toString());
                } else {
                	results = chsysstate.powerOnLpar(lparID, NORM);
                }
            	// This runs before the power-on exit value is checked, so the saved mode is
            	// written back even when power-on reported failure. It uses its own caller, so
            	// chsysstate's exit value is left as it was.
            	setProfileBootMode(auth,lparID);
        }
    		if ( chsysstate.getExitValue() != 0 ) {
    			Utils.handleCLIErrorRC(chsysstate.toString(),(List<Hashtable<?,?>>)results,221L);
    	}
    		stateFound = this.waitForStateInternal(timeoutSec, "Running", false);
    	//Clean up the SSHauth Handle if one was obtained
    	} finally {
    		if (auth != null) {
    			Utils.releaseConnection(auth);
            auth=null;
        }
    	}
    	if ( logger.isLoggable(Level.FINER) )
    		logger.exiting(CLASSNAME, METHODNAME, stateFound);
    	return stateFound;
    }
    
    
    /**
     * Boots the partition normally with the given keylock position and IPL type.
     * Will time out if does not reach Running state before specified time elapses
     *
     * @param keylockPos    Position of the Key lock
     * 
     * @param iplType      IPL Type.
     * 
     * @param timeoutSec    Time in seconds to wait for the reboot to reach Running.
     *                    0 = don't check the state after initiating state change request
     * 
     * @param ignorerrDevUpdateFailure
     * 				true - causes the --ignorerrdevupdatefailure option to be passed as part of the boot up.
     * 
     * @return true if it reached the Running state, false if timeout before reaching Running
     *
     * @throws VSMException
     */
    public boolean bootNormalWithKeylockAndIPLType(String keylockPos, String iplType,long timeoutSec,boolean ignorerrDevUpdateFailure, Locale locale) throws VSMException {
    	final String METHODNAME = "bootNormalWithKeylockAndIPLType";
    	if ( logger.isLoggable(Level.FINER) )
    		logger.entering(CLASSNAME, METHODNAME, this.lpar_oid);
    	LogUtils.setLocale(locale);

    	boolean stateFound = false;
    	if ( auth == null )
    		getAuthHandle();
    	try {
        	getLparInfo(auth, lparID);
        	if ( !lparState.equalsIgnoreCase("Not Activated") )
        		throw new VSMException(
                    LogUtils.pMsgE( ERR_016, null,
                    		"LPAR ID "+lparID+" state is "+lparState, CLASSNAME, METHODNAME ));
    		ChsysstateCmdCaller chsysstate = new ChsysstateCmdCaller(auth);
            chsysstate.setBaseMTMS(mtms);
            List<?> results = null;
            if ( this.isHMC )
            	{
            	// -f name -k key_position -i ipl_type [--ignorerrdevupdatefailure]
            	StringBuffer qualifier = new StringBuffer("-f ").append(lparDefaultProfile);
            	// Builds, for example, "-f prof -k norm -i a" from the default profile, keylockPos
            	// and iplType as given. These values are not checked here.
            	qualifier.append(" -k ").append(keylockPos).append(" -i ").append(iplType);
            	if(ignorerrDevUpdateFailure)
            	{
            		qualifier.append(" --ignorerrdevupdatefailure");
            	}

            	results = chsysstate.powerOnLpar(lparID, NORM, qualifier.toString());
            } else {
            	getProfileBootMode(auth,lparID);            	
            	// No -f profile is passed on IVM; the keylock and IPL type alone qualify the
            	// power-on.
            	StringBuffer qualifier = new StringBuffer(" -k ").append(keylockPos).append(" -i ").append(iplType);
            	if ( ignorerrDevUpdateFailure )
                {
                	qualifier.append(" --ignorerrdevupdatefailure");
                }
            	results = chsysstate.powerOnLpar(lparID, NORM,qualifier.toString());
            	setProfileBootMode(auth,lparID);
        }
    		if ( chsysstate.getExitValue() != 0 ) {
    			Utils.handleCLIErrorRC(chsysstate.toString(),(List<Hashtable<?,?>>)results,221L);
    	}
    		stateFound = this.waitForStateInternal(timeoutSec, "Running", false);
    	//Clean up the SSHauth Handle if one was obtained
    	} finally {
    		if (auth != null) {
    			Utils.releaseConnection(auth);
            auth=null;
        }
    	}
    	if ( logger.isLoggable(Level.FINER) )
    		logger.exiting(CLASSNAME, METHODNAME, stateFound);
    	return stateFound;
    }
    
    /**
     * Shutdown the partition.
     *
     * @param osShutdown   True for OS-level shutdown
     * @param immed        True for immediate shutdown (power off), false for controlled shutdown
     * @param timeoutSec    Time in seconds to wait for shutoff to reach Not Activated state
     *                    0 = don't check the state after initiating state change request
     *
     * @return true if it reached the Not Activated state, false if timeout before reaching Not Activated
     *
     * @throws VSMException
     */
    public boolean shutdown(long timeoutSec, boolean osShutdown, boolean immed, Locale locale) throws VSMException {
    	final String METHODNAME = "shutdown";
    	if ( logger.isLoggable(Level.FINER) )
    		logger.entering(CLASSNAME, METHODNAME, this.lpar_oid);
    	LogUtils.setLocale(locale);

    	boolean stateFound = false;
    	if ( auth == null )
    		getAuthHandle();

    	boolean done = false;
    	try {
    		
    		// Only an immediate shutdown that is not at OS level goes through the power management
    		// service. Every other combination uses the chsysstate power off below.
    		if ( osShutdown || !immed)
    			;
    		else {
                PowerMgmtServiceInterface powerMgmtService = Services.getPwrMgmtService();
                if ( powerMgmtService == null )
                	throw new VSMException(
                            LogUtils.pMsgE( ERR_016, null, "Power Management Service is NULL", CLASSNAME, METHODNAME ));
            	final String PWROFFNOW = "com.ibm.sysmgt.powermgt.powerservice.PowerOffNow";
                PowerActionListener callback = new PowerActionListener(PWROFFNOW);
            	try {
                	// lparMep must be a TWGManagedObject. A failing cast, like any other exception
                	// raised while starting or waiting, is rethrown as a VSMException.
                	powerMgmtService.initTask( (TWGManagedObject) lparMep, PWROFFNOW, callback, null );
                	if ( logger.isLoggable(Level.FINEST) )
                		logger.finest( "*** Waiting... ***" );
                	// Wait up to 60 seconds for the power off notification
                	for ( int i=0; i<60000; i+=5000 ) {
                		synchronized (callback.done) {
                			if(callback.done)
                				break;
                		}
                		Thread.sleep(5000);
                	}
                	if ( logger.isLoggable(Level.FINEST) )
                		logger.finest( "*** After wait ***" );
            	} catch (Exception e) {
            		throw new VSMException( LogUtils.pMsgE( ERR_016, null, e.getLocalizedMessage(), CLASSNAME, METHODNAME ));
            	}
            	// result stays -1 when no notification arrives within the wait, and any nonzero
            	// result leaves done false. Both cases fall through to the command-line power off
            	// below, which first rereads the state.
            	if ( callback.result == 0 ) {
            		done =true;
            		stateFound = this.waitForStateInternal(timeoutSec, "Not Activated", false);
            	}
    		}
    		if ( !done ) {
            	this.getLparInfo(auth, lparID);
            	// Recheck the state a few times before issuing the power off
            	int lparstateCheckCount = 2; 
            	if ( logger.isLoggable(Level.FINEST) )
            		logger.finest( "*** Waiting... ***" );
            	while( !lparState.equalsIgnoreCase("Not Activated") && lparstateCheckCount>=0) {
            		try {
						Thread.sleep(5000);
						lparstateCheckCount--;
						this.getLparInfo(auth, lparID);
					} catch (InterruptedException e) {
						throw new VSMException(
			                    LogUtils.pMsgE( ERR_016, null, e.getLocalizedMessage(), CLASSNAME, METHODNAME ));
					}
            	}
            	if ( logger.isLoggable(Level.FINEST) )
            		logger.finest( "*** After wait ***" );
        	    // If the partition reached Not Activated during the rechecks, no power off is sent
        	    // and the result is true whatever the timeout.
        	    if ( !lparState.equalsIgnoreCase("Not Activated") ) {
        	    	ChsysstateCmdCaller chsysstate = new ChsysstateCmdCaller(auth);
        	        chsysstate.setBaseMTMS(mtms);
        	        // The same immed and osShutdown flags that chose this path decide the kind of
        	        // power off.
        	        List<?> results = chsysstate.powerOffLpar(lparID, immed, false, osShutdown); 
                	if ( chsysstate.getExitValue() != 0 ) {
            			Utils.handleCLIErrorRC(chsysstate.toString(),(List<Hashtable<?,?>>)results,221L);
        	    	}
            		stateFound = this.waitForStateInternal(timeoutSec, "Not Activated", false);
        	    } else {
	        	    if ( logger.isLoggable(Level.FINEST) )
	        	    	logger.finest("Lpar was already not active");
	        	    stateFound = true;
        	    }
    		}
    		
    	// Clean up the SSHauth Handle if one was obtained
    	} finally {
    		if (auth != null) {
    			Utils.releaseConnection(auth);
    			auth=null;
    		}
    	}
    	if ( logger.isLoggable(Level.FINER) )
    		logger.exiting(CLASSNAME, METHODNAME, stateFound);
    	return stateFound;
    }

    private class PowerActionListener implements IPowerMgmtActionListener {
	    private String taskType = null;
	    /**
	     * -1 means no notification yet; 0 is success.
	     */
	    public int result = -1;
	    public Boolean done = Boolean.FALSE;
	    
    	public PowerActionListener(String taskType) {
    		this.taskType = taskType;
    	}
    	
        public void actionResultNofication(IManageableEndpoint managedObject, Object taskID, int result)
        {
        	String serverName = MEUtils.getMEName(managedObject);
        	// Only the PowerOn task type is labelled "Power On"; any other type, including
        	// PowerOffNow, is logged as "Power Off".
        	boolean isPowerOn = taskType.equals("com.ibm.sysmgt.powermgt.powerservice.PowerOn");
        	String taskTypeStr = isPowerOn ? "Power On" : "Power Off";
        	// The result is stored before done is set to true.
        	this.result = result;
        	if (result == 0) {
        		if ( logger.isLoggable(Level.FINEST) ) {
        			String msg = "<<< Received Success Power Notification for  " + 
        					serverName +", taskID = " + taskID + ", Result = " + result + ",  Type = " + taskTypeStr;
        			logger.finest( msg );
        		}
        	} else {
        		if ( logger.isLoggable(Level.WARNING) ) {
        			String msg = "<<< Received FAILED Power Notification for  " + 
        					serverName +", taskID = " + taskID + ", Result = " + result + ",  Type = " + taskTypeStr;
        			logger.warning(msg);
        		}
        	}
        	synchronized (done) {
    			done = Boolean.TRUE;
			}
        }
    	
    }

    
    /**
     * Get the state of the lpar.
     *
     *
     * @return state of the lpar
     * @throws VSMException
     */
    public String getState(Locale locale) throws VSMException {
    	final String METHODNAME = "getState";
    	if ( logger.isLoggable(Level.FINER) )
    		logger.entering(CLASSNAME, METHODNAME);
    	LogUtils.setLocale(locale);

    	if ( auth == null )
    		getAuthHandle();
    	try {
    		// lparState is read only after the handle is released; it holds the value fetched by
    		// this call.
    		getLparInfo(auth, lparID);
    	} finally {
    		if (auth != null) {
    			Utils.releaseConnection(auth);
            auth=null;
        }
    	}
    	if ( logger.isLoggable(Level.FINER) )
    		logger.exiting(CLASSNAME, METHODNAME, lparState);
    	return lparState;
    }

    /**
     * Wait for the lpar to reach a requested state.
     *
     * @param desiredState
     * @param timeoutSec    Time in seconds to wait for the requested state
     *                    0 = check the state once without waiting
     *
     * @return true if it reached the requested state, false if timeout before reaching it
     *
     * @throws VSMException
     */
    public boolean waitForState(long timeoutSec, String desiredState, Locale locale) throws VSMException {
    	final String METHODNAME = "waitForState";
    	if ( logger.isLoggable(Level.FINER) )
    		logger.entering(CLASSNAME, METHODNAME, timeoutSec);
    	LogUtils.setLocale(locale);

    	boolean stateFound = false;
    	if ( auth == null )
    		getAuthHandle();
    	try {
    		// checkState is true here, so a timeout of 0 still reads the state once instead of
    		// reporting success without a check.
    		stateFound = this.waitForStateInternal(timeoutSec, desiredState, true);
    	} finally {
    		if (auth != null) {
    			Utils.releaseConnection(auth);
            auth=null;
        }
    	}
    	if ( logger.isLoggable(Level.FINER) )
    		logger.exiting(CLASSNAME, METHODNAME, stateFound);
    	return stateFound;
    }

    /* Polls the lpar state every 5 seconds until it equals desiredState or timeoutSec elapses.
     * With a timeout of 0 the state is checked once only if checkState is set,
     * otherwise the state is taken as found.
     */
    private boolean waitForStateInternal(long timeoutSec, String desiredState, boolean checkState) throws VSMException {
    	final String METHODNAME = "waitForStateInternal";
    	if ( logger.isLoggable(Level.FINER) )
    		logger.entering(CLASSNAME, METHODNAME, timeoutSec);
    	
    	boolean stateFound = false;
    	// The boot and shutdown methods pass checkState false, so a timeout of 0 returns true
    	// without querying the partition. The public waitForState passes true and so still queries
    	// once.
    	if (timeoutSec == 0) {
    		if ( !checkState )
    			stateFound = true;
    		else {
		    	getLparInfo(auth, lparID);
		    	if ( logger.isLoggable(Level.FINEST) )
		    		logger.finest("Desired state/Curr state: "+desiredState+"/"+lparState);
		    	if ( desiredState.equalsIgnoreCase(lparState) )
		    		stateFound = true;
    		}
    	} else {
    		long intervalMS = 5000;
    		// timeoutSec must not be negative, because a negative value reaches Thread.sleep,
    		// which rejects a negative wait.
    		long timeLeftMS = timeoutSec*1000;
    		boolean keepGoing = true;
    		try {
    			while (keepGoing) {
		    		// The last wait is shortened to the time left, so the total sleep equals the
		    		// timeout. For example, timeoutSec 12 gives sleeps of 5000, 5000 and 2000 ms
		    		// with a state check after each. The first check comes only after the first
		    		// sleep, so a state already reached is seen no sooner than that.
		    		long timeToWaitMS = (timeLeftMS > intervalMS) ? intervalMS : timeLeftMS;
		    		if ( logger.isLoggable(Level.FINEST) )
		    			logger.finest("Waiting ms: "+timeToWaitMS);
		    		Thread.sleep(timeToWaitMS);
		            getLparInfo(auth, lparID);
        	    	if ( logger.isLoggable(Level.FINEST) )
        	    		logger.finest("Desired state/Curr state: "+desiredState+"/"+lparState);
		    		if ( desiredState.equalsIgnoreCase(lparState) ) {
		    			stateFound = true;
		    			break;
		    		} else {
		    			if ( timeLeftMS > intervalMS )
		    				timeLeftMS -= intervalMS;
		    			else
		    				keepGoing = false;
		    		}
                }
    		} catch (InterruptedException e) {
    			// An interrupt ends the polling and returns false as if the timeout had elapsed,
    			// logging a warning instead of throwing.
    			logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
    					"Wait for state thread was interrupted", e);
    		}
        }
    	if ( logger.isLoggable(Level.FINER) )
    		logger.exiting(CLASSNAME, METHODNAME, stateFound);
    	return stateFound;
    }

    private void getProfileBootMode(SSHAuthHandle auth, int lparID) throws VSMException {
    	final String METHODNAME = "getProfileBootMode";
    	if ( logger.isLoggable(Level.FINER) )
    		logger.entering(CLASSNAME, METHODNAME, lparID);
    	// Uses lparDefaultProfile, so getLparInfo must have run first on this instance.
    	LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
    	lssyscfg.setBaseMTMS(mtms);
        List<?> profLparData = lssyscfg.getProfileInfo(LSSYSCFG_PARMS, lparID,this.lparDefaultProfile);
        
        if ( lssyscfg.getExitValue() == 0 && profLparData != null ) {
    		// The profile query must return exactly one row for this partition's default profile.
    		if ( profLparData.size() != 1 )
    			throw new VSMException(
    					LogUtils.pMsgE(ERR_016, null,
    							"LPAR default profile boot mode not found for id: "+lparID, CLASSNAME, METHODNAME ));
    		Hashtable<String,String> record = (Hashtable<String,String>)profLparData.get(0);
    		// A missing boot_mode key in the row yields null and is reported as an error rather
    		// than being restored later.
    		lparProfileBootMode = record.get("boot_mode");
    		if ( lparProfileBootMode == null )
    			throw new VSMException(
                        LogUtils.pMsgE( ERR_016, null,
                        		"LPAR default profile boot mode is null for id : "+lparID, CLASSNAME, METHODNAME ));
    	} else
    		Utils.handleCLIErrorRC(lssyscfg.toString(),(List<Hashtable<?,?>>)profLparData,221L);
    	
    	if ( logger.isLoggable(Level.FINER) )
    		logger.exiting(CLASSNAME, METHODNAME, lparProfileBootMode);
    }
    
    private void setProfileBootMode(SSHAuthHandle auth, int lparID) throws VSMException {
    	final String METHODNAME = "setProfileBootMode";
    	if ( logger.isLoggable(Level.FINER) )
    		logger.entering(CLASSNAME, METHODNAME, lparID);
    	ChsyscfgCmdCaller chsyscfg = new ChsyscfgCmdCaller(auth);
        chsyscfg.setBaseMTMS(mtms);
        // Identifies the default profile by name and partition ID and sets only its boot_mode to
        // the value saved by getProfileBootMode.
        CSVRecord dashI = new CSVRecord();
        CSVRecord.append(dashI, "boot_mode", lparProfileBootMode, true);
        CSVRecord.append(dashI, "name", lparDefaultProfile, true);
        CSVRecord.append(dashI, "lpar_id", Integer.toString(lparID), true);
        List<?> ret = chsyscfg.setProfileInfo(dashI);
        if ( chsyscfg.getExitValue() != 0 )
			Utils.handleCLIErrorRC(chsyscfg.toString(),(List<Hashtable<?,?>>)ret,221L);
        if ( logger.isLoggable(Level.FINER) )
    		logger.exiting(CLASSNAME, METHODNAME, lparProfileBootMode);
    }
    
    /**
     * Gets partition data required from the HMC.
     *
     * @throws VSMException
     */
    private void getLparInfo(SSHAuthHandle auth, int lparID) throws VSMException {
    	final String METHODNAME = "getLparInfo";
    	if ( logger.isLoggable(Level.FINER) )
    		logger.entering(CLASSNAME, METHODNAME, lparID);
    	LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
    	lssyscfg.setBaseMTMS(mtms);
        String[] parms = { "state", "default_profile" };
        List<?> cfgLparData = lssyscfg.getLparInfo(parms, new int[]{lparID});
        if ( lssyscfg.getExitValue() == 0 && cfgLparData != null ) {
    		// Exactly one row is expected for one ID. An empty or longer list is reported as a
    		// missing partition.
    		if ( cfgLparData.size() != 1 )
    			throw new VSMException(
    					LogUtils.pMsgE(ERR_016, null,
    							"LPAR ID does not exist: "+lparID, CLASSNAME, METHODNAME ));
    		Hashtable<String,String> record = (Hashtable<String,String>)cfgLparData.get(0);
    		// lparState is stored before the default profile is checked, so a failure on the
    		// profile still leaves the new state in the field.
    		lparState = record.get("state");
    		if ( lparState == null )
    			throw new VSMException(
                        LogUtils.pMsgE( ERR_016, null,
                        		"LPAR state is null for id : "+lparID, CLASSNAME, METHODNAME ));
    		lparDefaultProfile = record.get("default_profile");
    		if ( lparDefaultProfile == null )
    			throw new VSMException(
                        LogUtils.pMsgE( ERR_016, null,
                        		"LPAR default profile is null for id : "+lparID, CLASSNAME, METHODNAME ));
    		if ( logger.isLoggable(Level.FINEST) )
    			logger.finest(lparState+"/"+lparDefaultProfile);
    	} else
    		Utils.handleCLIErrorRC(lssyscfg.toString(),(List<Hashtable<?,?>>)cfgLparData,221L);
    	if ( logger.isLoggable(Level.FINER) )
    		logger.exiting(CLASSNAME, METHODNAME);
    }

    private void getAuthHandle() throws VSMException {
    	final String METHODNAME = "getAuthHandle";
    	if ( logger.isLoggable(Level.FINER) )
    		logger.entering(CLASSNAME, METHODNAME);
    	try {
    		auth = Utils.getAuthHandle(pmMep,null,null);
    	} catch (Exception e) {
    		// The failure is logged with its stack trace before being rethrown as a VSMException.
    		logger.logp(Level.WARNING, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
    		throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
    	}
    	if ( logger.isLoggable(Level.FINER) )
    		logger.exiting(CLASSNAME, METHODNAME);
    }

}
