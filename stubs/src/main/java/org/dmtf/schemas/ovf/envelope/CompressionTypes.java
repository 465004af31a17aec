/*
 * Stand-in for the DMTF OVF model type CompressionTypes (enumeration) (EMF-generated in the host program, not available
 * here), over the element of the OVF document it wraps.
 */
package org.dmtf.schemas.ovf.envelope;

public enum CompressionTypes {
    IDENTITYTYPE("identity"), GZIPTYPE("gzip");

    private final String literal;

    CompressionTypes(String literal) {
        this.literal = literal;
    }

    public String getLiteral() {
        return literal;
    }
}
