/*
 * Stand-in for the DMTF OVF model type NetworkType (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.ovf.envelope;

import org.w3c.dom.Element;

public class NetworkType extends OVFNode {

    public NetworkType(Element element) {
        super(element);
    }

    public NetworkType() {
        super(OVFNode.OVF, "ovf:Network");
    }

    public String getName() {
        return attr("name");
    }

    public void setName(String value) {
        attr("name", value);
    }

    public MsgType getDescription() {
        return get("Description", MsgType::new);
    }

    public void setDescription(MsgType value) {
        set("Description", value);
    }
}
