/*
 * Stand-in for the host's network-virtualization (logical network) service API: a logical network (a VLAN on a virtual switch) and the virtual servers on it.
 */
package com.ibm.sdnm.nvm.resources;

import com.ibm.sdnm.nvm.common.exceptions.NvmException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogicalNetwork {
    private final long oid;
    private final String name;
    private final String description;
    private final String type;
    private final String state;
    private final int vlanId;
    private final String virtualSwitchName;
    private final String usmiResourceName;
    private final List<Long> virtualServerIds = new ArrayList<Long>();
    private final List<String> virtualServerNames = new ArrayList<String>();
    /** The hosts the network is deployed on, with its state there. */
    private final Map<Long, NvmConstants.DeploymentState> deployments = new HashMap<Long, NvmConstants.DeploymentState>();

    public LogicalNetwork(long oid, String name, String description, String type, String state, int vlanId,
            String virtualSwitchName, String usmiResourceName) {
        this.oid = oid;
        this.name = name;
        this.description = description;
        this.type = type;
        this.state = state;
        this.vlanId = vlanId;
        this.virtualSwitchName = virtualSwitchName;
        this.usmiResourceName = usmiResourceName;
    }

    public long getOid() {
        return oid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public int getVlanId() {
        return vlanId;
    }

    public String getVirtualSwitchName() {
        return virtualSwitchName;
    }

    public String getUsmiResourceName() {
        return usmiResourceName;
    }

    public List<Long> getVirtualServerIds() throws NvmException {
        return virtualServerIds;
    }

    public List<String> getVirtualServerNames() throws NvmException {
        return virtualServerNames;
    }

    /** The network's state on the host, null where it is not deployed. */
    public NvmConstants.DeploymentState getDeploymentState(long hostOid) throws NvmException {
        return deployments.get(hostOid);
    }

    public Map<Long, NvmConstants.DeploymentState> getDeployments() {
        return deployments;
    }
}
