/*
 * Stand-in for the DMTF OVF model type OperatingSystemSectionType (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.ovf.envelope;

import org.dmtf.schemas.wscim.cim.common.CimUnsignedInt;
import org.w3c.dom.Element;

public class OperatingSystemSectionType extends OVFNode {

    public OperatingSystemSectionType(Element element) {
        super(element);
    }

    public OperatingSystemSectionType() {
        super(OVFNode.OVF, "ovf:OperatingSystemSection");
    }

    public String getVersion() {
        return attr("version");
    }

    public void setVersion(String value) {
        attr("version", value);
    }

    public MsgType getInfo() {
        return get("Info", MsgType::new);
    }

    public void setInfo(MsgType value) {
        set("Info", value);
    }

    public MsgType getDescription() {
        return get("Description", MsgType::new);
    }

    public void setDescription(MsgType value) {
        set("Description", value);
    }

    /** The operating system's number, the ovf:id attribute. */
    public CimUnsignedInt getId() {
        CimUnsignedInt id = new CimUnsignedInt();
        id.setValue(Integer.parseInt(attr("id")));
        return id;
    }

    public void setId(CimUnsignedInt value) {
        attr("id", Integer.toString(value.getValue()));
    }
}
