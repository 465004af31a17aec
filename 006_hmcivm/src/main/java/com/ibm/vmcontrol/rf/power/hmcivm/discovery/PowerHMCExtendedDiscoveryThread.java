/*
 * Runs extended discovery for an endpoint whose platform manager is an HMC or IVM, building host,
 * LPAR and VIOS objects that all share one SSH auth handle. setupConnection must run first,
 * because it creates the handle from the endpoint's platform manager. getHost and getLpar then
 * refill that handle for each target before building the endpoint object. cleanup releases the
 * handle and then defers to the base class.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.discovery.DiscoveryUtils;
import com.ibm.vmcontrol.rf.power.discovery.PowerExtendedDiscoveryThreadBase;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.endpoint.Lpar;
import com.ibm.vmcontrol.rf.power.endpoint.Vios;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.endpoint.HMCHost;
import com.ibm.vmcontrol.rf.power.hmcivm.endpoint.HMCLpar;
import com.ibm.vmcontrol.rf.power.hmcivm.endpoint.HMCVios;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PowerHMCExtendedDiscoveryThread extends
		PowerExtendedDiscoveryThreadBase {
	public static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp\n" +
			"Package: com.ibm.library.graphics\n" +
			"(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

	private static String CLASSNAME = PowerHMCExtendedDiscoveryThread.class
			.getName();

	private static final CommonLogger logger = new CommonLogger(Logger
			.getLogger(CLASSNAME), "Power");

	/**
	 * Null until setupConnection runs; calling getHost or getLpar before then makes fillAuthHandle
	 * dereference null.
	 */
	SSHAuthHandle auth = null;

	public PowerHMCExtendedDiscoveryThread(String discoveryID,
			IManageableEndpoint targetMEP,
			ExtendedDiscoveryModuleAttributes discoveryAttributes,
			IThreadContext extDiscoveryContext,
			IExtendedDiscoveryStatusListener listener) throws VSMException {
		super(discoveryID, targetMEP, discoveryAttributes, extDiscoveryContext, listener);
	}

	public void setupConnection() throws VSMException {
		auth = Utils.getAuthHandle(MEUtils.getPlatformManagerMEP(this.getMEP()), Activator.getBundleContext(),null);
	}

	public Host getHost(IManageableEndpoint mep) throws VSMException {
		fillAuthHandle(auth, mep);
		return new HMCHost(mep, auth);
	}

	public Lpar getLpar(IManageableEndpoint mep, String discoveryID, IExtendedDiscoveryStatusListener listener) throws VSMException {
		fillAuthHandle(auth, mep);
		return new HMCLpar(mep, auth, discoveryID, listener);
	}

	/**
	 * Unlike getHost and getLpar, this does not refill the handle, so the VIOS object gets
	 * whatever manager type, MTMS and VIOS ID the most recent fill left in it.
	 */
	public Vios getVios(Lpar lpar) throws VSMException {
		return new HMCVios((HMCLpar) lpar, auth);
	}

	/**
	 * Rewrites the given handle in place, so every object already holding the same handle sees the
	 * new values.
	 */
	public static void fillAuthHandle(SSHAuthHandle auth, IManageableEndpoint tgtMEP) throws VSMException
	{
		final String METHODNAME = "fillAuthHandle";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, MEUtils.getMEName(tgtMEP));
		}
		IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(tgtMEP);
		// The MTMS comes from the command context built from the target and its platform manager,
		// and the HMC flag comes from the platform manager, not from the target itself.
		CommandContext cmdContext = Utils.getCommandContext(tgtMEP, pmMEP);
		auth.setHMC(MEUtils.isHMCMep(pmMEP));
		auth.setMtms(cmdContext.getMtms());
		// The VIOS ID is set only for VIOS targets; a non-VIOS target leaves any ID from an
		// earlier fill unchanged.
		if(MEUtils.isVIOS(tgtMEP))
		{
			auth.setViosID(MEUtils.getMEPropertyString(tgtMEP, "VMID", false));
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, auth.getAccessInfo());
		}
	}

	public boolean validateManager(IManageableEndpoint mep) throws VSMException {
		final String METHODNAME = "validateManager";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		// Stays false when classic inventory is active, so this thread claims no endpoint in that
		// mode.
		Boolean result = false;
		if(!DiscoveryUtils.isClassicInventory()){
			result = MEUtils.isHMCOrIVMManaged(mep);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}
		return result;
	}

	@Override
	public void cleanup() {
		final String METHODNAME = "cleanup(hmc)";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		// The handle is null if setupConnection never ran or threw, and then no release is
		// attempted.
		if(auth != null)
		{
			if(logger.isLoggable(Level.FINEST))
			{
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Releasing auth handle.");
			}
			Utils.releaseConnection(auth);
		}
		// The base cleanup runs after the handle is released, and it runs whether or not a handle
		// existed.
		super.cleanup();
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
}
