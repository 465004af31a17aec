/*
 * Stand-in for the DMTF OVF model enumeration PropertyTypeType (EMF-generated in the host program, not
 * available here): the value types of an OVF property, by the literal the descriptor writes.
 */
package org.dmtf.schemas.ovf.envelope;

public enum PropertyTypeType {
    UINT8("uint8"), SINT8("sint8"), UINT16("uint16"), SINT16("sint16"), UINT32("uint32"), SINT32("sint32"),
    UINT64("uint64"), SINT64("sint64"), STRING("string"), BOOLEAN("boolean"), REAL32("real32"), REAL64("real64");

    private final String literal;

    PropertyTypeType(String literal) {
        this.literal = literal;
    }

    public String getLiteral() {
        return literal;
    }

    /** The type of the literal, or null for none or an unknown one. */
    public static PropertyTypeType get(String literal) {
        for (PropertyTypeType t : values()) {
            if (t.literal.equals(literal)) {
                return t;
            }
        }
        return null;
    }
}
