/*
 * Finds the servers attached to the platform manager of a given endpoint: it resolves the manager
 * endpoint through MEUtils, then asks it for related components of type Server.
 */
package com.ibm.vmcontrol.rf.power.endpoint;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PlatformManager extends Endpoint {
	/**
	 * @return String
	 */
	public static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp.\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
	private static String CLASSNAME = PlatformManager.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	public static List<IManageableComponent> getHostsOffPM(IManageableEndpoint targetMEP) throws VSMException {
		final String METHODNAME = "getHostsOffPM";
			
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, targetMEP.toString());
		}
					
		IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(targetMEP);
		
		// The relationship name depends on the manager: "controls" when MEUtils.isHMCMep reports
		// true, "hosts" otherwise.
		String relType = MEUtils.isHMCMep(pmMEP) ? "controls" : "hosts";
		
		// Only Server components over the chosen relationship are requested, and the list is
		// returned as received.
		List<IManageableComponent> hosts = pmMEP.getRelatedComponents(Arrays.asList(new String [] {relType}), Arrays.asList(new String [] {"Server"}));
		
		return hosts;
	}
}
