/*
 * Stand-in for the host's relocation manager (virtual farms and relocation) API: the look-up of the farm of a host.
 */
package com.ibm.director.rm.services.farm.utilities;

import java.util.Map;

public final class FarmUtils {

    private FarmUtils() {
    }

    /** The farm the host belongs to, -1 when it is in none. */
    public static long getFarm(long hostOid) {
        for (Map.Entry<Long, FarmHelper.Farm> e : FarmHelper.FARMS.entrySet()) {
            if (e.getValue().members.contains(hostOid) || e.getValue().controllingHost == hostOid) {
                return e.getKey();
            }
        }
        return -1;
    }
}
