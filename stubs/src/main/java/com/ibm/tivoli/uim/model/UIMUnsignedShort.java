/*
 * Stand-in for the host program's com.ibm.tivoli.uim.model.UIMUnsignedShort (not available here): a value from 0 to
 * 65535.
 */
package com.ibm.tivoli.uim.model;

public class UIMUnsignedShort {

    private final int value;

    public UIMUnsignedShort(int value) {
        if (value < 0 || value > 0xFFFF) {
            throw new NumberFormatException("not an unsigned short: " + value);
        }
        this.value = value;
    }

    /** @throws NumberFormatException when the text is not a number from 0 to 65535 */
    public UIMUnsignedShort(String value) {
        this(Integer.parseInt(value));
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
