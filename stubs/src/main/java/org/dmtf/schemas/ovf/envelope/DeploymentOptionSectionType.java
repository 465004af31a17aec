/*
 * Stand-in for the DMTF OVF model type DeploymentOptionSectionType (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.ovf.envelope;

import org.w3c.dom.Element;

public class DeploymentOptionSectionType extends OVFNode {

    public DeploymentOptionSectionType(Element element) {
        super(element);
    }

    public DeploymentOptionSectionType() {
        super(OVFNode.OVF, "ovf:DeploymentOptionSection");
    }

    public MsgType getInfo() {
        return get("Info", MsgType::new);
    }

    public void setInfo(MsgType value) {
        set("Info", value);
    }
}
