/*
 * Stand-in for the DMTF OVF model type CapacityAllocationUnitsType (EMF-generated in the host program, not
 * available here): the units of a disk's capacity, "byte" or "byte * 2^n".
 */
package org.dmtf.schemas.ovf.envelope;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CapacityAllocationUnitsType {

    private final String literal;

    public CapacityAllocationUnitsType(String literal) {
        this.literal = literal;
    }

    public String getLiteral() {
        return literal;
    }

    /** The bytes of one unit: 2^n for "byte * 2^n", else 1. */
    public long getScale() {
        Matcher m = Pattern.compile("2\\s*\\^\\s*(\\d+)").matcher(literal);
        return m.find() ? 1L << Integer.parseInt(m.group(1)) : 1L;
    }
}
