/*
 * Stand-in for the DMTF OVF model type CimUnsignedInt (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.wscim.cim.common;

import org.dmtf.schemas.ovf.envelope.OVFNode;
import org.w3c.dom.Element;

public class CimUnsignedInt extends OVFNode {

    public CimUnsignedInt(Element element) {
        super(element);
    }

    public CimUnsignedInt() {
        super(OVFNode.RASD, "rasd:Value");
    }

    public int getValue() {
        return Integer.parseInt(text().trim());
    }

    public void setValue(int value) {
        text(Integer.toString(value));
    }
}
