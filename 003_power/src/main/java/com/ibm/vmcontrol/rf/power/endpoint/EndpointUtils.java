/*
 * Static helpers shared by power endpoint commands: startClock and stopClock time a command and
 * log how long it took, at a level that rises with the elapsed seconds. generateElementID builds
 * an ElementID from an endpoint's MTMS and also uses its VMID when the endpoint is an LPAR.
 */
package com.ibm.vmcontrol.rf.power.endpoint;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.ElementType;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EndpointUtils {
	/**
	 * @return String
	 */
	public static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp.\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
	
	private static String CLASSNAME = EndpointUtils.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	private static final String COMMAND_TIME_MSG = "Power endpoint command called on {0} took {1} second(s) to complete.";
		
	/**
	 * Pass the returned millisecond time unchanged to stopClock as cliStartTime.
	 */
	public static long startClock() {
		
		return System.currentTimeMillis();
		
	}
	
	public static ElementID generateElementID(IManageableEndpoint mep, ElementType elementType) throws VSMException {
		final String METHODNAME = "generateElementID";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, mep.toString());
		}
			
		ElementID elementID = null;		
		String mtms = MEUtils.getMTMS(mep);
		
		if (MEUtils.isLPAR(mep)) {
			// For an LPAR the VMID property is read and passed along with a null third argument;
			// any other endpoint gets an ID from MTMS and type alone.
			String vmid = MEUtils.getMEPropertyString(mep, "VMID", false);
			elementID = new ElementID(mtms, vmid, null, elementType);
		} else {
			elementID = new ElementID(mtms, elementType);
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, elementID);
		}
		
		return elementID;
	}
	
	public static long stopClock (String endpoint, String command, long cliStartTime) {
				
		//Get end time
		long cliTime = 0;
		long cliStopTime = System.currentTimeMillis();
		// Integer division truncates, so 2,999 ms gives 2 s; a result of 0 is then raised to 1, so
		// the returned value is always at least 1.
		cliTime = (cliStopTime - cliStartTime)/1000l; //Convert to sec
		
		
		//Log message...
		if (cliTime == 0)
			cliTime = 1; //Cannot be zero....
		
		// Thresholds are checked from the longest down, so each call logs once: 700 s goes to
		// SEVERE, 400 s to WARNING, 90 s to INFO, and shorter runs only to FINEST.
		if (logger.isLoggable(Level.SEVERE) && (cliTime >= 600)) { //Over 10min
			logger.logp(Level.SEVERE,CLASSNAME,command,MessageFormat.format(COMMAND_TIME_MSG,endpoint,cliTime) );
		}else if (logger.isLoggable(Level.WARNING) && (cliTime >= 300)) { //Over 5min
			logger.logp(Level.WARNING,CLASSNAME,command,MessageFormat.format(COMMAND_TIME_MSG,endpoint,cliTime) );			
		}else if (logger.isLoggable(Level.INFO) && (cliTime >= 60)) { //Over 1min
			logger.logp(Level.INFO,CLASSNAME,command,MessageFormat.format(COMMAND_TIME_MSG,endpoint,cliTime) );						
		}else if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST,CLASSNAME,command,MessageFormat.format(COMMAND_TIME_MSG,endpoint,cliTime) );						
		}
		
		return cliTime;
		
	}
}
