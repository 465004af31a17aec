/*
 * Supplies virtual server attributes for a new deployment by reading them from a ZMgrOVF. Both
 * constructors keep the OVF reference, and only the first passes a collection and host on to
 * ZMgrVSAttrs. Each getter delegates to the matching OVF accessor. Only the misc attributes path
 * catches an OVFException; it logs it at SEVERE and rethrows it as a VSMCapabilityException.
 */
package com.ibm.vmcontrol.rf.zmgr.im;

import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.systemz.zmgr.zmodel.zMgrCollection;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrExceptionUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrMemoryAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrMiscAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrNetworkAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrProcessorAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrStorageAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrVSAttrs;

import java.util.List;
import java.util.logging.Level;

/**
 *  Virtual server attributes for a new deployment, taken from the OVF.
 */
@Copyright("\n\nLicensed Materials - Property of Example Systems\n\n(C) Copyright Example Systems 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Systems.\n\n\n")
public class ZMgrDeployNewVSAttrs extends ZMgrVSAttrs {
	private static final String CLASSNAME = ZMgrDeployNewVSAttrs.class.getName();

	/**
	 * Must be non-null before any getter runs, since each getter dereferences it.
	 */
	private ZMgrOVF m_ovf;

	public ZMgrDeployNewVSAttrs(zMgrCollection zMgrC, IManageableEndpoint host, ZMgrOVF ovf){
		super(zMgrC, host);
		m_ovf=ovf;
	}

	/**
	 * Calls the no-argument ZMgrVSAttrs constructor, so no collection or host is passed to the
	 * base class.
	 */
	public ZMgrDeployNewVSAttrs(ZMgrOVF ovf) {
		super();
		m_ovf=ovf;
	}

	@Override
	public ZMgrProcessorAttributes getVSProcs() throws VSMCapabilityException{
		return m_ovf.getProcessorAttributes();
	}

	@Override
	public ZMgrMemoryAttributes getVSMemory() throws VSMCapabilityException {
		return m_ovf.getMemoryAttributes();
	}

	@Override
	public List<ZMgrStorageAttributes> getVSDisks() throws VSMCapabilityException {
		return m_ovf.getStorageAttributes();
	}

	@Override
	public List<ZMgrNetworkAttributes> getVSNetworks() throws VSMCapabilityException {
		return m_ovf.getNetworkAttributes();
	}

	@Override
	public ZMgrMiscAttributes getVSMiscAttrs() throws VSMCapabilityException{
		String methodName = "getVSMiscAttrs";
		ZMgrMiscAttributes attributes = null;

		try {
			attributes = m_ovf.getMiscAttributes();
			return attributes;
		} catch (OVFException ovfe) {
			// Logs the OVFException at SEVERE with class and method name before converting it, so
			// callers see only the VSMCapabilityException this method declares.
			if (Log.logger.isLoggable(Level.SEVERE))
				Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "Unexpected exception:", ovfe);
			throw ZMgrExceptionUtils.convertToVSMCapabilityException(ovfe);
		}
	}
}
