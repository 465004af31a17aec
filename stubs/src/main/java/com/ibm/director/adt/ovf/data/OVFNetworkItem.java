/*
 * Stand-in for the appliance toolkit's OVF data type OVFNetworkItem (host program, not available
 * here): a network of a network section.
 */
package com.ibm.director.adt.ovf.data;

import org.dmtf.schemas.ovf.envelope.NetworkType;

public class OVFNetworkItem {

    private final NetworkType item;

    public OVFNetworkItem(NetworkType item) {
        this.item = item;
    }

    public NetworkType getItem() {
        return item;
    }
}
