/*
 * Stand-in for the DMTF OVF model type CimString (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.wscim.cim.common;

import org.dmtf.schemas.ovf.envelope.OVFNode;
import org.w3c.dom.Element;

public class CimString extends OVFNode {

    public CimString(Element element) {
        super(element);
    }

    public CimString() {
        super(OVFNode.RASD, "rasd:Value");
    }

    public String getValue() {
        return text();
    }

    public void setValue(String value) {
        text(value);
    }
}
