/*
 * Stand-in for the DMTF OVF model type CaptionType (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.wscim.rasd;

import org.dmtf.schemas.ovf.envelope.OVFNode;
import org.w3c.dom.Element;

public class CaptionType extends OVFNode {

    public CaptionType(Element element) {
        super(element);
    }

    public CaptionType() {
        super(OVFNode.RASD, "rasd:Caption");
    }

    public String getValue() {
        return text();
    }

    public void setValue(String value) {
        text(value);
    }
}
