/*
 * Builds a host endpoint backed by CLIData, the command-line data source for the managed host. One
 * constructor creates that data source from the host's managed endpoint and an SSH authentication
 * handle. The other reuses an existing CLIData and takes the endpoint from it. Both constructors
 * set targetMEP and cecAPIData before calling the inherited initializeFilters().
 */
package com.ibm.vmcontrol.rf.power.hmcivm.endpoint;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;

import java.util.logging.Logger;

public class HMCHost extends Host {

	public static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

	// constructors
	/**
	 * 
	 * construct HMCHost object from a MEP
	 * 
	 * @param targetMEP
	 *            : MEP of the host
	 * @param auth
	 *            : authentication handle
	 * 
	 * @throws VSMException 
	 * 
	 */
	public HMCHost(IManageableEndpoint targetMEP, SSHAuthHandle auth) throws VSMException {
		
		this.targetMEP = targetMEP;
		// The new CLIData is bound to this endpoint and handle, so every later data lookup for
		// this host goes through the same SSH authentication.
		this.cecAPIData = new CLIData(targetMEP, auth);
		this.initializeFilters();
	}

	/**
	 * No authentication handle is needed here, because the supplied CLIData already carries its
	 * own; the host endpoint is read back from it.
	 */
	public HMCHost(CLIData cecAPIData) throws VSMException {
		this.targetMEP = cecAPIData.getTargetMEP();
		this.cecAPIData = cecAPIData;
		this.initializeFilters();
	}
	
	////////////////////////
	// non-public members // 
	////////////////////////
	private static String CLASSNAME = HMCHost.class.getName() ;
	@SuppressWarnings("unused")
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
}
