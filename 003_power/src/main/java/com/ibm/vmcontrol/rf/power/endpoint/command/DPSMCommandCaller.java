package com.ibm.vmcontrol.rf.power.endpoint.command;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.ManagerCommandResult;
import com.ibm.dpsm.api.ops.ManagerManagement;
import com.ibm.dpsm.api.ops.VIOSManagement;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of Examplesoft\n\n(C) Copyright Examplesoft Inc. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft Inc.\n\n\n")
public class DPSMCommandCaller {

	private static String CLASSNAME = DPSMCommandCaller.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Shares the class name, so enabling the time delta logger under this class name turns on the
	 * per-command timings in both static methods.
	 */
	public static final String TIME_DELTA_LOGGER = CLASSNAME;

	private ManagerManagement mgr = null;
	private VIOSManagement viosMgmt = null;
	private long timeoutMS = 0;
	private String userName;
	private Locale userLocale;
	private ElementID cecElementID = null;

	/**
	 * 10 * 60 * 1000 = 600000 ms.
	 */
	public static long TIMEOUT_10MIN = 10*60*1000; //10 minutes in ms

	/**
	* convenience constructor for just using the manager command API
	* @param mgr - ManagerManagement for executing commands
    * @param timeoutMS - timeout value for operations
	*/
	public DPSMCommandCaller(ManagerManagement mgr, long timeoutMS) {
		// This form leaves viosMgmt, userName, userLocale and cecElementID null, so it suits only
		// the manager command path.
		this.mgr = mgr;
		this.timeoutMS = timeoutMS;
	}
	
	/**
	* constructor
	* @param cecElementID - CEC element
	* @param mgr - ManagerManagement for executing commands
	* @param viosMgmt - VIOSManagement for executing commands, parsing the reply.
    * @param timeoutMS - timeout value for operations
    * @param userName - the user name that initiated the call
    * @param userLocale - the Locale for requests
	*/
	public DPSMCommandCaller(ElementID cecElementID, ManagerManagement mgr, VIOSManagement viosMgmt, long timeoutMS, String userName, Locale userLocale) {
		// Fields are stored as given; nothing here checks for null.
		this.mgr = mgr;
		this.viosMgmt = viosMgmt;
		this.timeoutMS = timeoutMS;
		this.userName = userName;
	    this.userLocale = userLocale;
	    this.cecElementID = cecElementID;
    }
	public ManagerManagement getMgr() {
		return mgr;
	}

	public void setMgr(ManagerManagement mgr) {
		this.mgr = mgr;
	}

	public VIOSManagement getViosMgmt() {
		return viosMgmt;
	}

	public void setViosMgmt(VIOSManagement viosMgmt) {
		this.viosMgmt = viosMgmt;
	}

	public long getTimeoutMS() {
		return timeoutMS;
	}

	public void setTimeoutMS(long timeoutMS) {
		this.timeoutMS = timeoutMS;
	}

    public String getUserName() {
        return userName;
	}

    public void setUserName(String userName) {
        this.userName = userName;
	}

    public Locale getUserLocale() {
        return userLocale;
	}

    public void setUserLocale(Locale userLocale) {
        this.userLocale = userLocale;
	}

    public ElementID getCecElementID() {
		return cecElementID;
	}

	public void setCecElementID(ElementID cecElementID) {
		this.cecElementID = cecElementID;
	}

    /**
	* execute DPSM command
	* @param mgr - ManagerManagement for executing commands
	* @param cmd - the command to run
    * @param timeoutMS - timeout value for operations
	* @throws VSMException
	*/
	public static ManagerCommandResult executeCommand(ManagerManagement mgr, String cmd, long timeoutMS) throws VSMException {
		// Any exception from the call, checked or runtime, is logged at WARNING and rethrown as a
		// VSMException carrying it as the cause. A null cmd fails at trim() inside the try, so it
		// also surfaces as a VSMException.
		final String METHODNAME = "executeCommand";
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME, cmd);
		}
		ManagerCommandResult result = null;
		try {
			// Reset just before the call so the logged delta covers only this command.
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
		    }

			// Leading and trailing whitespace is removed before the command is sent.
			result = mgr.executeCommand(cmd.trim(), timeoutMS);         // run the manager command 

			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				// The label is the method name joined to the untrimmed command with no separator,
				// e.g. "executeCommand" + "lsdev" gives "executeCommandlsdev".
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME + cmd);
			}
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
			throw new VSMException(e);
		} finally {
	         // Cleaned in finally so timing state is dropped even when the command throws.
	         if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                 TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
             }
        }		
		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME, result.toString());
		}
		return result;
	}
     

     /**
     * execute VIOS command
     * @param viosMgmt - VIOSManagement for executing commands/parsing the reply.
     * @param cmd - the command to run
     * @throws VSMException
     */
     public static String executeVIOSCommand(VIOSManagement viosMgmt, ElementID cecElementID, String viosLparID,  String cmd, long timeoutMS) throws VSMException {
                          
         // Runs cmd on the VIOS partition viosLparID of the given CEC and returns the raw reply
         // string. Errors are wrapped the same way as in executeCommand.
         final String METHODNAME = "executeVIOSCommand";
         if (logger.isLoggable(Level.FINEST)) {
             logger.entering(CLASSNAME, METHODNAME, new Object[] {cecElementID.toString(), viosLparID, cmd });
         }    
         String result = null;
         try {
             if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                 TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
             }
             // Only the command is trimmed; cecElementID and viosLparID are passed as given.
             result = viosMgmt.executeIOServerCommand(cecElementID, viosLparID, cmd.trim()); 
             if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                 TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME + cmd);
             }
         } catch (Exception e) {
             logger.logp(Level.WARNING, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
             throw new VSMException(e);
         } finally {
             if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
                 TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
             }
         }             
         if (logger.isLoggable(Level.FINEST)) {
             logger.exiting(CLASSNAME, METHODNAME, result);
         }
         return result;
     }
     
     


}
