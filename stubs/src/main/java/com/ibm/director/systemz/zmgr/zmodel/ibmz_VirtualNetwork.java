/*
 * Stand-in for the zManager client's virtual network (outside code that cannot be had here): a
 * VLAN of the ensemble.
 */
package com.ibm.director.systemz.zmgr.zmodel;

public class ibmz_VirtualNetwork extends ibmz_ManagedObject {

    public Integer getVlanId() {
        Number vlan = (Number) get("vlanId");
        return vlan == null ? null : vlan.intValue();
    }

    public void setVlanId(int vlanId) {
        props.put("vlanId", vlanId);
    }

    public Boolean getIsDefault() {
        return flag("isDefault");
    }

    /** True while a network adapter of the ensemble is connected to this network. */
    public Boolean getHasMembers() {
        for (ibmz_ManagedObject mo : collection.objects.values()) {
            if (mo instanceof ibmz_NetworkAdapter && objectId.equals(mo.get("network"))) {
                return true;
            }
        }
        return false;
    }
}
