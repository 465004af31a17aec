/*
 * Stand-in for the appliance toolkit's OVF constants (host program, not available here): the CIM
 * resource type numbers of virtual hardware items and the Power virtual system types.
 */
package com.ibm.director.adt.ovf.constants;

import java.util.Arrays;
import java.util.List;

public final class OVFConstants {

    /** CIM_ResourceAllocationSettingData ResourceType values. */
    public enum RASDResourceType {
        PROCESSOR(3), MEMORY(4), ETHERNET_ADAPTER(10), DISK_DRIVE(17), LOGICAL_DISK(31), STORAGE_VOLUME(32);

        private final int type;

        RASDResourceType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    private static final List<String> AIX_LINUX = Arrays.asList("IBM:POWER:AIXLINUX");
    private static final List<String> IBMI = Arrays.asList("IBM:POWER:OS400", "IBM:POWER:IBMI");

    private OVFConstants() {
    }

    public static List<String> getAIXLinuxSystemTypes() {
        return AIX_LINUX;
    }

    public static List<String> getIBMiSystemTypes() {
        return IBMI;
    }

    public static boolean isAIXLinuxSystemType(String type) {
        return type != null && AIX_LINUX.contains(type);
    }

    public static boolean isIBMiSystemType(String type) {
        return type != null && IBMI.contains(type);
    }
}
