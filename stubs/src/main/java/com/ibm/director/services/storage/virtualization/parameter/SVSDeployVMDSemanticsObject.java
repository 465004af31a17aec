/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSDeployVMDSemanticsObject (not
 * available here): deploy volumes to a virtual server on its hosts.
 */
package com.ibm.director.services.storage.virtualization.parameter;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public class SVSDeployVMDSemanticsObject {

    private final ResourceInstance guest;
    private final String[] hostHypervisorGUIDs;
    private final String guestGUID;
    private final ResourceInstance[] volumes;
    private final SVSDeviceDetails details;
    private final String[] labels;
    private Object hypSpecificParameter;
    private boolean createClientAdapter;

    public SVSDeployVMDSemanticsObject(ResourceInstance guest, String[] hostHypervisorGUIDs, String guestGUID) {
        this(guest, hostHypervisorGUIDs, guestGUID, null);
    }

    public SVSDeployVMDSemanticsObject(ResourceInstance guest, String[] hostHypervisorGUIDs, String guestGUID,
            ResourceInstance[] volumes) {
        this(guest, hostHypervisorGUIDs, guestGUID, volumes, null, null, null);
    }

    public SVSDeployVMDSemanticsObject(ResourceInstance guest, String[] hostHypervisorGUIDs, String guestGUID,
            ResourceInstance[] volumes, SVSDeviceDetails details, String[] labels, Object hypSpecificParameter) {
        this.guest = guest;
        this.hostHypervisorGUIDs = hostHypervisorGUIDs;
        this.guestGUID = guestGUID;
        this.volumes = volumes;
        this.details = details;
        this.labels = labels;
        this.hypSpecificParameter = hypSpecificParameter;
    }

    public ResourceInstance getGuest() {
        return guest;
    }

    public String[] getHostHypervisorGUIDs() {
        return hostHypervisorGUIDs;
    }

    public String getGuestGUID() {
        return guestGUID;
    }

    public ResourceInstance[] getVolumes() {
        return volumes == null ? new ResourceInstance[0] : volumes;
    }

    public String[] getLabels() {
        return labels;
    }

    public SVSDeviceDetails getDetails() {
        return details != null ? details : new SVSDeviceDetails(null, createClientAdapter);
    }

    public Object getHypSpecificParameter() {
        return hypSpecificParameter;
    }

    public void setHypSpecificParameter(Object parameter) {
        hypSpecificParameter = parameter;
    }

    public void setCreateClientAdapter(boolean create) {
        createClientAdapter = create;
    }
}
