/*
 * Stand-in for the DMTF OVF model type NetworkSectionType (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.ovf.envelope;

import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Element;

public class NetworkSectionType extends SectionType {

    public NetworkSectionType(Element element) {
        super(element);
    }

    public NetworkSectionType() {
        super(OVFNode.OVF, "ovf:NetworkSection");
    }

    public MsgType getInfo() {
        return get("Info", MsgType::new);
    }

    public void setInfo(MsgType value) {
        set("Info", value);
    }

    public EList<NetworkType> getNetwork() {
        return list("Network", NetworkType::new);
    }
}
