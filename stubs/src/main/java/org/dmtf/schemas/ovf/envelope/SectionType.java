/*
 * Stand-in for the DMTF OVF model type SectionType (EMF-generated in the host program, not available
 * here): the base of the descriptor's sections, over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.ovf.envelope;

import org.w3c.dom.Element;

public abstract class SectionType extends OVFNode {

    protected SectionType(Element element) {
        super(element);
    }

    protected SectionType(String ns, String qname) {
        super(ns, qname);
    }
}
