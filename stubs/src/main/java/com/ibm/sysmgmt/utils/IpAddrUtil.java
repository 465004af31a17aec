/*
 * Stand-in for the host program's com.ibm.sysmgmt.utils.IpAddrUtil (not available here): IPv4
 * addresses as ints.
 */
package com.ibm.sysmgmt.utils;

public final class IpAddrUtil {

    private IpAddrUtil() {
    }

    /** The dotted address as an int; NumberFormatException when it is not one. */
    public static int getIpAddr(String address) {
        String[] p = address.trim().split("\\.");
        if (p.length != 4) {
            throw new NumberFormatException(address);
        }
        int v = 0;
        for (String s : p) {
            int b = Integer.parseInt(s);
            if (b < 0 || b > 255) {
                throw new NumberFormatException(address);
            }
            v = (v << 8) | b;
        }
        return v;
    }

    /** The mask as an int; NumberFormatException when its ones are not contiguous. */
    public static int getSubnetMask(String mask) {
        int m = getIpAddr(mask);
        if ((~m & (~m + 1)) != 0) {
            throw new NumberFormatException(mask);
        }
        return m;
    }

    public static String ipAddrToString(int address) {
        return ((address >>> 24) & 255) + "." + ((address >>> 16) & 255) + "." + ((address >>> 8) & 255) + "." + (address & 255);
    }
}
