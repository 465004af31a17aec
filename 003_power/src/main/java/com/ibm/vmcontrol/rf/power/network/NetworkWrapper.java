/*
 * Holds the state of one network as a plain mutable bean: its port and pool resources, name,
 * description, numeric id, type, template and deployment flags, logical network, virtual switch
 * names and ids, VLAN id and deployment state. No setter validates its input except setVSwitch,
 * which rejects blank values so that field keeps its last non-blank name.
 */
package com.ibm.vmcontrol.rf.power.network;

import com.ibm.sdnm.nvm.resources.LogicalNetwork;
import com.ibm.sdnm.nvm.resources.NvmConstants;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.List;

@Copyright( "" +
		"\n\n" +
		"Licensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")
public class NetworkWrapper
{
	private ResourceInstance networkPort        = null;

	private ResourceInstance resourcePool       = null;

	private String      name                = null;	
	private String      description         = null;
	private long        netId               = 0;

	private String                  netType         = null;
	private boolean                 isTemplate      = false;
	private boolean                 isDeployed      = false;
	private LogicalNetwork          logicalNetwork  = null;
	private List<String>            vsNames            = null;
	private List<Long>              vsIds              = null;
	/**
	 * -1 means no VLAN id has been set, and getVlanID returns -1 until setVlanID is called.
	 */
	private int                     vlanId          = -1;
	private NvmConstants.DeploymentState deployState = null;

	/**
	 * Default switch name that getVSwitch returns until setVSwitch receives a non-blank name.
	 */
	private String                  vSwitch         = "ETHERNET0";

	public ResourceInstance getNetworkPort() {
		return networkPort;
	}

	public void setNetworkPort(ResourceInstance networkPort) {
		this.networkPort = networkPort;
	}

	public ResourceInstance getResourcePool() {
		return resourcePool;
	}

	public void setResourcePool(ResourceInstance resourcePool) {
		this.resourcePool = resourcePool;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getNetId() {
		return netId;
	}

	public void setNetId(long netId) {
		this.netId = netId;
	}

	public String getNetType() {
		return netType;
	}

	public void setNetType(String netType) {
		this.netType = netType;
	}

	public boolean isTemplate() {
		return isTemplate;
	}

	public void setTemplate(boolean isTemplate) {
		this.isTemplate = isTemplate;
	}

	public void setDeployed(boolean b) {
		this.isDeployed = b;
	}

	public boolean isDeployed() {
		return isDeployed;
	}

	public LogicalNetwork getLogicalNetwork() {
		return logicalNetwork;
	}

	public void setLogicalNetwork(LogicalNetwork logicalNetwork) {
		this.logicalNetwork = logicalNetwork;
	}

	public List<String> getVSNames() {
		return vsNames;
	}

	/**
	 * The given list is stored as is, not copied, so later changes the caller makes to it show
	 * through getVSNames.
	 */
	public void setVSNames(List<String> names) {
		vsNames = names;
	}

	public List<Long> getVSIds() {
		return vsIds;
	}

	/**
	 * Stored by reference like the names list, so the caller's later edits appear in getVSIds.
	 */
	public void setVSIds(List<Long> ids) {
		vsIds = ids;
	}

	public int getVlanID() {
		return vlanId;
	}

	public void setVlanID(int vlanID) {
		this.vlanId = vlanID;
	}

	public NvmConstants.DeploymentState getDeploymentState() {
		return deployState;
	}

	public void setDeploymentState(NvmConstants.DeploymentState state) {
		this.deployState = state;
	}


	/**
	 * A null, empty or whitespace-only name such as "  " is ignored and the current value is kept.
	 * Any other name is stored untrimmed, so " eth1 " keeps its spaces.
	 */
	public void setVSwitch( String vSwitchName ) {
		if (vSwitchName != null && vSwitchName.trim().length() > 0) {
			this.vSwitch = vSwitchName;
		}
	}

	public String getVSwitch() {
		return this.vSwitch;
	}
}
