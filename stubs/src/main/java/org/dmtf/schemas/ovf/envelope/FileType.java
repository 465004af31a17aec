/*
 * Stand-in for the DMTF OVF model type FileType (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.ovf.envelope;

import java.math.BigInteger;

import org.w3c.dom.Element;

public class FileType extends OVFNode {

    public FileType(Element element) {
        super(element);
    }

    public FileType() {
        super(OVFNode.OVF, "ovf:File");
    }

    public String getId() {
        return attr("id");
    }

    public void setId(String value) {
        attr("id", value);
    }

    public String getHref() {
        return attr("href");
    }

    public void setHref(String value) {
        attr("href", value);
    }

    /** The ovf:size attribute in bytes, or null. */
    public BigInteger getSize() {
        return attr("size") == null ? null : new BigInteger(attr("size").trim());
    }

    public void setSize(String value) {
        attr("size", value);
    }

    /** The ovf:compression attribute, or null when the file is not compressed. */
    public CompressionTypes getCompression() {
        String c = attr("compression");
        for (CompressionTypes t : CompressionTypes.values()) {
            if (t.getLiteral().equals(c)) {
                return t;
            }
        }
        return null;
    }

    public void setCompression(CompressionTypes value) {
        attr("compression", value == null ? null : value.getLiteral());
    }
}
