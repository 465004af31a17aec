/*
 * Stand-in for the DMTF OVF model type CimUnsignedLong (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.wscim.cim.common;

import java.math.BigInteger;

import org.dmtf.schemas.ovf.envelope.OVFNode;
import org.w3c.dom.Element;

public class CimUnsignedLong extends OVFNode {

    public CimUnsignedLong(Element element) {
        super(element);
    }

    public CimUnsignedLong() {
        super(OVFNode.RASD, "rasd:Value");
    }

    public BigInteger getValue() {
        String v = text().trim();
        return v.isEmpty() ? null : new BigInteger(v);
    }

    public void setValue(BigInteger value) {
        text(value == null ? "" : value.toString());
    }
}
