/*
 * Stand-in for the appliance toolkit's OVF data type OVFVirtualHWItem (host program, not available
 * here): one item of a virtual hardware section.
 */
package com.ibm.director.adt.ovf.data;

import org.dmtf.schemas.ovf.envelope.RASDType;

public class OVFVirtualHWItem {

    private final RASDType item;

    public OVFVirtualHWItem(RASDType item) {
        this.item = item;
    }

    public RASDType getItem() {
        return item;
    }
}
