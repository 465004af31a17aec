/*
 * Supplies default attribute values for a virtual server that is about to be created on a given
 * host. The processor and memory getters load the virtualization host model from the collection
 * and host endpoint given to the constructor, and turn a VSMException into a
 * VSMCapabilityException. A "power-vm" host also gets minimum and maximum ranges taken from the
 * host, while other host types get only initial values. The disk list is always empty, networks
 * come from the ensemble's virtual networks, and the miscellaneous attributes are fixed.
 */
package com.ibm.vmcontrol.rf.zmgr.lifecycle;

import com.ibm.director.systemz.zmgr.zmodel.ibmz_Ensemble;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualNetwork;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualizationHost;
import com.ibm.director.systemz.zmgr.zmodel.zMgrCollection;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrMemoryAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrMiscAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrNetworkAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrProcessorAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrRCSUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrStorageAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrVSAttrs;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrZModelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

@Copyright("""


Licensed Materials - Property of Acme

(C) Copyright Acme Corp. 2012 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
Acme Corp.


""") public class ZMgrVSAttrsForCreate extends ZMgrVSAttrs {

	//#SSMTAG_IGNORE_MESSAGE_RULE_BEGIN
	// The class name is used by Java logging 
	private static final String CLASSNAME = ZMgrVSAttrsForCreate.class.getName();
	//#SSMTAG_IGNORE_MESSAGE_RULE_END

	public ZMgrVSAttrsForCreate(zMgrCollection zMgrC, IManageableEndpoint host) {
		// The collection and endpoint are held by the superclass, and getZMgrCollection and
		// getHostMEP read them back in the getters below.
		super(zMgrC, host);
	}

	@Override
	public ZMgrProcessorAttributes getVSProcs() throws VSMCapabilityException {

		String methodName = "getVSProcs"; //$NON-NLS-1$
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "getVSProcs"); //$NON-NLS-1$
		}

		ibmz_VirtualizationHost virtHost = null;
		try {
			// Only the localized message of the VSMException is kept in the new exception; the
			// original exception is not attached as its cause.
			virtHost = ZMgrZModelUtils.getLoadedVirtHost(getZMgrCollection(), getHostMEP(), ZMgrUtils.getLocale());
		} catch (VSMException e) {
			throw new VSMCapabilityException(e.getLocalizedMessage());
		}

		ZMgrProcessorAttributes attrs = new ZMgrProcessorAttributes();
		
		//Set initial number of virtual procs
		attrs.setInitVirtualProcs(1);
		
		// For any host type other than "power-vm", only the initial count of 1 is set, and every
		// other field keeps whatever ZMgrProcessorAttributes holds by default.
		if (virtHost.getVHostType().equals("power-vm")) {
			//Set min and max num of Virtual Procs
			attrs.setMinVirtualProcs(1);
			attrs.setMaxVirtualProcs(virtHost.getVSMaxVirtualProcs());
			//Set init, min, and max num of proc units
			attrs.setInitProcUnits(0.1f);
			attrs.setMinProcUnits(0.1f);
			attrs.setMaxProcUnits(1.0f);
			//Set initial, min, and max num of dedicated procs
			attrs.setInitDedicatedProcs(1);
			attrs.setMinDedicatedProcs(1);
			// The upper limits for virtual and dedicated processors come from the loaded host,
			// while the lower limits stay fixed at 1.
			attrs.setMaxDedicatedProcs(virtHost.getVSMaxDedicatedProcs());
			//Clear the processing mode
			attrs.setProcessingMode(null);
		}
		
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "getVSProcs", attrs); //$NON-NLS-1$
		}
		return attrs;
	}

	@Override
	public ZMgrMemoryAttributes getVSMemory() throws VSMCapabilityException {
		String sourceMethod = "getVSMemory"; //$NON-NLS-1$
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, sourceMethod);
		}

		ibmz_VirtualizationHost virtHost = null;
		try {
			virtHost = ZMgrZModelUtils.getLoadedVirtHost(getZMgrCollection(), getHostMEP(), ZMgrUtils.getLocale());
		} catch (VSMException e) {
			throw new VSMCapabilityException(e.getLocalizedMessage());
		}

		ZMgrMemoryAttributes attrs = new ZMgrMemoryAttributes();
		//Get minimum memory
		int minMemory = virtHost.getVSMinMemory();
		
		//Set initial memory
		attrs.setInitMemory(1024);
		
		if (virtHost.getVHostType().equals("power-vm")) {
			attrs.setMinMemory(minMemory);
			attrs.setMaxMemory(virtHost.getVSMaxMemory());
			//Set the unit of measurement
			attrs.setUnits("MB");
		}
		
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, sourceMethod, attrs);
		}
		return attrs;
	}

	@Override
	public List<ZMgrStorageAttributes> getVSDisks() throws VSMCapabilityException {
		// No disks are proposed when a server is created, so callers get a new, modifiable empty
		// list on each call.
		ArrayList<ZMgrStorageAttributes> disks = new ArrayList<ZMgrStorageAttributes>();
		return disks;
	}

	@Override
	public List<ZMgrNetworkAttributes> getVSNetworks() throws VSMCapabilityException {

		ibmz_Ensemble ensemble = getZMgrCollection().getEnsemble();
		// The ensemble is loaded before its virtual networks are read, in the same way that the
		// host is loaded through getLoadedVirtHost.
		ensemble.load();
		List<ibmz_VirtualNetwork> networkList  = ensemble.getVirtualNetworks();
		// The VLAN rows depend on the host type derived from the endpoint, so the same ensemble
		// networks can give different rows on different hosts.
		return ZMgrUtils.buildVlanRows(networkList, ZMgrRCSUtils.getZMgrHostType(getHostMEP()));
	}

	@Override
	public ZMgrMiscAttributes getVSMiscAttrs() throws VSMCapabilityException {
		String methodName = "getVSMiscAttrs"; //$NON-NLS-1$
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, "getVSMiscAttrs"); //$NON-NLS-1$
		}		

		ZMgrMiscAttributes attrs = new ZMgrMiscAttributes();
		// Auto-start, DLPAR and GPMP are off by default, while CPU performance management is on.
		attrs.setAutoStart(false);
		attrs.setDLPAREnabled(false);
		attrs.setGPMPEnabled(false);
		attrs.setCPUPerfMgmtEnabled(true);
		
		// The text fields are set to a single space, not to null or to an empty string.
		attrs.setUrmWorkload(" ");
		attrs.setBootMode(" ");
		attrs.setBootNetClientIP(" ");
		attrs.setBootNetSubnetIP(" ");
		attrs.setBootNetGatewayIP(" ");
		attrs.setBootNetServerIP(" ");
		
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, "getVSMiscAttrs", attrs); //$NON-NLS-1$
		}
		return attrs;
	}
	
}
