/*
 * Stand-in for the DMTF OVF model type VirtualHardwareSectionType (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.ovf.envelope;

import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Element;

public class VirtualHardwareSectionType extends OVFNode {

    public VirtualHardwareSectionType(Element element) {
        super(element);
    }

    public VirtualHardwareSectionType() {
        super(OVFNode.OVF, "ovf:VirtualHardwareSection");
    }

    public MsgType getInfo() {
        return get("Info", MsgType::new);
    }

    public void setInfo(MsgType value) {
        set("Info", value);
    }

    public VSSDType getSystem() {
        return get("System", VSSDType::new);
    }

    public void setSystem(VSSDType value) {
        set("System", value);
    }

    public EList<RASDType> getItem() {
        return list("Item", RASDType::new);
    }

    public String getTransport() {
        return attr("transport");
    }

    public void setTransport(String value) {
        attr("transport", value);
    }
}
