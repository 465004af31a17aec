/*
 * Stand-in for the DMTF OVF model type MsgType (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.ovf.envelope;

import org.w3c.dom.Element;

public class MsgType extends OVFNode {

    public MsgType(Element element) {
        super(element);
    }

    public MsgType() {
        super(OVFNode.OVF, "ovf:Info");
    }

    public String getValue() {
        return text();
    }

    public void setValue(String value) {
        text(value);
    }

    public String getMsgid() {
        return attr("msgid");
    }

    public void setMsgid(String value) {
        attr("msgid", value);
    }
}
