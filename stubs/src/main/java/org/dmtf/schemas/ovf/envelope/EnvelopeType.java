/*
 * Stand-in for the DMTF OVF model type EnvelopeType (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.ovf.envelope;

import org.w3c.dom.Element;

public class EnvelopeType extends OVFNode {

    public EnvelopeType(Element element) {
        super(element);
    }

    public EnvelopeType() {
        super(OVFNode.OVF, "ovf:Envelope");
    }

    public VirtualSystemType getVirtualSystem() {
        return get("VirtualSystem", VirtualSystemType::new);
    }

    public void setVirtualSystem(VirtualSystemType value) {
        set("VirtualSystem", value);
    }

    public NetworkSectionType getNetworkSection() {
        return get("NetworkSection", NetworkSectionType::new);
    }

    public void setNetworkSection(NetworkSectionType value) {
        set("NetworkSection", value);
    }

    public DiskSectionType getDiskSection() {
        return get("DiskSection", DiskSectionType::new);
    }

    public void setDiskSection(DiskSectionType value) {
        set("DiskSection", value);
    }

    public DeploymentOptionSectionType getDeploymentOptions() {
        return get("DeploymentOptionSection", DeploymentOptionSectionType::new);
    }

    public void setDeploymentOptions(DeploymentOptionSectionType value) {
        set("DeploymentOptionSection", value);
    }
}
