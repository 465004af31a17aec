/*
 * Stand-in for the appliance toolkit's OVF data type OVFOperatingSystem (host program, not available
 * here): the operating system section of a virtual system.
 */
package com.ibm.director.adt.ovf.data;

import org.dmtf.schemas.ovf.envelope.OperatingSystemSectionType;

public class OVFOperatingSystem {

    private final OperatingSystemSectionType item;

    public OVFOperatingSystem(OperatingSystemSectionType item) {
        this.item = item;
    }

    public OperatingSystemSectionType getItem() {
        return item;
    }
}
