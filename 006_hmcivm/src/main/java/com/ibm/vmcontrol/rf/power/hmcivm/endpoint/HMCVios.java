/*
 * Represents a VIOS endpoint whose data comes from CLIData. It can be built fresh from an endpoint
 * and SSH handle, or derived from an existing HMCLpar by reusing its endpoint, API data and
 * filters. The SSH handle is kept so that the VIOS command implementation can be created lazily on
 * first request. Both constructors finish with initialize().
 */
package com.ibm.vmcontrol.rf.power.hmcivm.endpoint;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.endpoint.Vios;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.endpoint.command.ViosSSHCommandImplementation;

import java.util.logging.Logger;

public class HMCVios extends Vios {

	public static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
	
	// constructors
	public HMCVios(IManageableEndpoint viosMEP, SSHAuthHandle auth) throws VSMException {
		this.viosMEP = viosMEP;
		this.auth = auth;
		this.viosAPIData = new CLIData(viosMEP, auth);
		this.initialize();
	}
	
	/**
	 * Assigns the LPAR's data source and both filter fields directly instead of rebuilding them,
	 * so the CLIData is not created a second time.
	 */
	public HMCVios(HMCLpar lpar, SSHAuthHandle auth) throws VSMException {
		this.viosMEP = lpar.getLparMEP(); 
		this.auth = auth;
		this.viosAPIData = lpar.getLparAPIData();
		this.relFilters = lpar.relFilters;
		this.resFilters = lpar.resFilters;
		this.initialize();
	}

	/**
	 * Returns the HMC/IVM specific implementation of IViosCommand,
	 * creating it on first use
	 */
	public IViosCommand getViosCommandImplementation() throws VSMException {
		// Built once from the endpoint, API data and stored handle. Later calls return the same
		// instance.
		if(this.viosCommandImplementation == null) {
			viosCommandImplementation = new ViosSSHCommandImplementation(viosMEP, viosAPIData, auth);
		}
		
		return viosCommandImplementation;
	}

	
	
	/////////////////////////
	// non-public members  //
	////////////////////////
	private static String CLASSNAME = HMCLpar.class.getName();
	@SuppressWarnings("unused")
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	/**
	 * Set by both constructors; it is read only when the command implementation is first created.
	 */
	private SSHAuthHandle auth = null;
}
