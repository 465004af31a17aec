/*
 * Stand-in for the appliance toolkit's OVF data type OVFDiskItem (host program, not available
 * here): a disk of a disk section.
 */
package com.ibm.director.adt.ovf.data;

import org.dmtf.schemas.ovf.envelope.VirtualDiskDescType;

public class OVFDiskItem {

    private final VirtualDiskDescType item;

    public OVFDiskItem(VirtualDiskDescType item) {
        this.item = item;
    }

    public VirtualDiskDescType getItem() {
        return item;
    }
}
