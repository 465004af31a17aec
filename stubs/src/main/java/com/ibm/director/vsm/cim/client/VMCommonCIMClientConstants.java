/*
 * Stand-in for the host's CIM client of the virtualization manager (old generation), which talks to the CIM server of an HMC or IVM: its constants.
 */
package com.ibm.director.vsm.cim.client;

public final class VMCommonCIMClientConstants {

    private VMCommonCIMClientConstants() {
    }

    /** CIM resource types (ResourceType of a resource allocation setting). */
    public enum ResourceType {
        Processor(3),
        Memory(4),
        Ethernet_Adapter(10),
        Disk_Drive(17);

        private final int value;

        ResourceType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
