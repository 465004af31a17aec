package com.ibm.vmcontrol.rf.power.dpsm.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.discovery.PowerExtendedDiscoveryThreadBase;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMHost;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMLpar;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMVios;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.endpoint.Lpar;
import com.ibm.vmcontrol.rf.power.endpoint.Vios;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.logging.Logger;

/**
 * Discovery thread for a server managed by DPSM, supplying the DPSM-specific
 * host, LPAR and VIOS endpoints.
 */
public class PowerExtendedDiscoveryThread extends PowerExtendedDiscoveryThreadBase {

	public static String copyright() {
		return "\n\nLicensed Materials - Property of Examplesoft\nPackage: com.ibm.library.graphics\n(C) Copyright Examplesoft 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";
	}

	private static String CLASSNAME = PowerExtendedDiscoveryThread.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),
			"Power");

	/**
	 * Constructor
	 * 
	 * @param discoveryID
	 *            a UUID used to uniquely identify the current discovery request
	 * @param targetMEP
	 *            the ManageableEndpoint on which discovery should be run
	 */
	public PowerExtendedDiscoveryThread(String discoveryID, IManageableEndpoint targetMEP,
			ExtendedDiscoveryModuleAttributes discoveryAttributes,
			IThreadContext extDiscoveryContext,
			IExtendedDiscoveryStatusListener listener) throws VSMException {

		// All arguments pass to the base thread unchanged; this class only supplies the
		// DPSM-specific endpoint types below.
		super(discoveryID, targetMEP, discoveryAttributes,
				extDiscoveryContext, listener);

	}

	/**
	 * Platform-specific connection setup; nothing is needed for DPSM.
	 */
	public void setupConnection() throws VSMException {

		// No extra work to be done here.

	}

	public Host getHost(IManageableEndpoint hostEndpoint)
			throws VSMException {
		// The base discovery uses this factory, so hosts found on DPSM servers are wrapped as
		// DPSMHost.
		return new DPSMHost(hostEndpoint);
	}

	public Lpar getLpar(IManageableEndpoint serverEndpoint, String discoveryID, IExtendedDiscoveryStatusListener listener)
			throws VSMException {
		return new DPSMLpar(serverEndpoint, discoveryID, listener);
	}

	public Vios getVios(Lpar lpar) throws VSMException {
		// The lpar must come from getLpar above. Any Lpar that is not a DPSMLpar throws
		// ClassCastException here.
		return new DPSMVios((DPSMLpar) lpar);
	}

	public boolean validateManager(IManageableEndpoint mep) throws VSMException {
		// Only run discovery on servers managed by DPSM
		return MEUtils.isDPSMManaged(mep);
	}

}
