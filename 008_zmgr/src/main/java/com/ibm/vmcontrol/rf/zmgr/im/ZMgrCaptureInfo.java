/*
 * Mutable holder behind IZMgrCaptureInfo: a caller fills each capture detail through its setter,
 * then readers get the values back through the interface getters. Setters store the given
 * references as they are, so lists passed in stay shared with the caller. Nothing is validated,
 * and any field never set reads as null, or false for the activation flag.
 */
package com.ibm.vmcontrol.rf.zmgr.im;

import com.ibm.director.adt.ovf.data.DiskInfo;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrMiscAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrNetworkAttributes;

import java.util.List;

/**
 * Provides information for the capture operation.
 */
@Copyright("\n\nLicensed Materials - Property of Example Systems\n\n(C) Copyright Example Systems 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Systems.\n\n\n")
public class ZMgrCaptureInfo implements IZMgrCaptureInfo {

	private ResourceInstance m_server;

	private String m_applianceId;
	
	private String m_applianceName;
	
	private String m_applianceDescription;
	
	/**
	 * Defaults to false until setActivationEnabled is called.
	 */
	private boolean m_activationEnabled;

	private List<DiskInfo> m_diskInfos;
	
	private List<String[]> m_networkInfos;

	private List<ZMgrNetworkAttributes> m_networkAttributes;
	
	private ZMgrMiscAttributes m_miscAttributes;
	
	/**
	 * Keeps the reference without a copy or null check, so getVirtualServer returns this same
	 * instance.
	 */
	public void setVirtualServer(ResourceInstance server) {
		m_server = server;
	}
	
	@Override
	public ResourceInstance getVirtualServer() {
		return m_server;
	}

	public void setApplianceId(String applianceId) {
		m_applianceId = applianceId;
	}
	
	@Override
	public String getApplianceId() {
		return m_applianceId;
	}

	public void setApplianceName(String applianceName) {
		m_applianceName = applianceName;
	}

	@Override
	public String getApplianceName() {
		return m_applianceName;
	}

	public void setApplianceDescription(String applianceDescription) {
		m_applianceDescription = applianceDescription;
	}
	
	@Override
	public String getApplianceDescription() {
		// Falls back to the appliance name when no description was set. For example, name "web01"
		// with no description gives "web01"; the result is null only when both are unset.
		return (m_applianceDescription == null) ? m_applianceName : m_applianceDescription;
	}

	public void setActivationEnabled(boolean enabled) {
		m_activationEnabled = enabled;
	}

	@Override
	public boolean isActivationEnabled() {
		return m_activationEnabled;
	}

	public void setDiskInfo(List<DiskInfo> diskInfos) {
		m_diskInfos = diskInfos;
	}

	@Override
	public List<DiskInfo> getDiskInfo() {
		return m_diskInfos;
	}

	public void setNetworkInfo(List<String[]> networkInfos) {
		m_networkInfos = networkInfos;
	}

	@Override
	public List<String[]> getNetworkInfo() {
		return m_networkInfos;
	}

	public void setNetworkAttributes(List<ZMgrNetworkAttributes> networkAttributes){
		m_networkAttributes = networkAttributes;
	}

	@Override
	public List<ZMgrNetworkAttributes> getNetworkAttributes(){
		return m_networkAttributes;
	}

	@Override
	public ZMgrMiscAttributes getMiscAttributes() {
		return m_miscAttributes;
	}

	public void setMiscAttributes(ZMgrMiscAttributes miscAttributes){
		m_miscAttributes = miscAttributes;
	}




}
