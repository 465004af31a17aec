/*
 * Stand-in for the host program's com.ibm.sysmgmt.resource.collection.BitMask (not available here).
 */
package com.ibm.sysmgmt.resource.collection;

import java.util.BitSet;

public class BitMask implements java.io.Serializable {

    private final BitSet bits = new BitSet();

    public boolean getBit(int bit) {
        return bits.get(bit);
    }

    public void turnOnBit(int bit) {
        bits.set(bit);
    }

    public void turnOffBit(int bit) {
        bits.clear(bit);
    }

    @Override
    public String toString() {
        return bits.toString();
    }
}
