/*
 * Stand-in for the DMTF OVF model type ResourceTypeType (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.wscim.rasd;

import org.dmtf.schemas.ovf.envelope.OVFNode;
import org.w3c.dom.Element;

public class ResourceTypeType extends OVFNode {

    public ResourceTypeType(Element element) {
        super(element);
    }

    public ResourceTypeType() {
        super(OVFNode.RASD, "rasd:ResourceType");
    }

    /** The resource type number (an Integer), or null when empty. */
    public Object getValue() {
        String v = text().trim();
        return v.isEmpty() ? null : Integer.valueOf(v);
    }

    public void setValue(Object value) {
        text(value == null ? "" : value.toString());
    }
}
