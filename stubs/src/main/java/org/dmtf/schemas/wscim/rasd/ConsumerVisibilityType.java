/*
 * Stand-in for the DMTF OVF model type ConsumerVisibilityType (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.wscim.rasd;

import org.dmtf.schemas.ovf.envelope.OVFNode;
import org.w3c.dom.Element;

public class ConsumerVisibilityType extends OVFNode {

    public ConsumerVisibilityType(Element element) {
        super(element);
    }

    public ConsumerVisibilityType() {
        super(OVFNode.RASD, "rasd:ConsumerVisibility");
    }

    /** The visibility number (an Integer), or null when empty. */
    public Object getValue() {
        String v = text().trim();
        return v.isEmpty() ? null : Integer.valueOf(v);
    }

    public void setValue(Object value) {
        text(value == null ? "" : value.toString());
    }
}
