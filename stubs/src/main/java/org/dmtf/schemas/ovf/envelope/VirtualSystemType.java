/*
 * Stand-in for the DMTF OVF model type VirtualSystemType (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.ovf.envelope;

import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Element;

/**
 * Getters wrap the current DOM children anew instead of returning stored EMF objects, and
 * getEnvelope wraps the parent element, or gives null when the parent is no element.
 */
public class VirtualSystemType extends OVFNode {

    public VirtualSystemType(Element element) {
        super(element);
    }

    public VirtualSystemType() {
        super(OVFNode.OVF, "ovf:VirtualSystem");
    }

    public String getId() {
        return attr("id");
    }

    public void setId(String value) {
        attr("id", value);
    }

    public MsgType getInfo() {
        return get("Info", MsgType::new);
    }

    public void setInfo(MsgType value) {
        set("Info", value);
    }

    public MsgType getName() {
        return get("Name", MsgType::new);
    }

    public void setName(MsgType value) {
        set("Name", value);
    }

    public VirtualHardwareSectionType getVirtualHardwareSection() {
        return get("VirtualHardwareSection", VirtualHardwareSectionType::new);
    }

    public void setVirtualHardwareSection(VirtualHardwareSectionType value) {
        set("VirtualHardwareSection", value);
    }

    public OperatingSystemSectionType getOperatingSystemSection() {
        return get("OperatingSystemSection", OperatingSystemSectionType::new);
    }

    public void setOperatingSystemSection(OperatingSystemSectionType value) {
        set("OperatingSystemSection", value);
    }

    public EList<ProductSectionType> getProductSection() {
        return list("ProductSection", ProductSectionType::new);
    }

    /** The EnvelopeType this element is in. */
    public EnvelopeType getEnvelope() {
        return element.getParentNode() instanceof Element ? new EnvelopeType((Element) element.getParentNode()) : null;
    }
}
