/*
 * Stand-in for the host program's com.ibm.sysmgt.vsm.common.core.DeviceLabels (not available here):
 * the labels of a virtual server's devices, one table of attributes a device, kept by device type.
 */
package com.ibm.sysmgt.vsm.common.core;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceLabels implements java.io.Serializable {

    private final Map<String, List<Hashtable<String, String>>> byType = new LinkedHashMap<>();

    /** Every device, of every type. */
    public List<Hashtable<String, String>> getList() {
        List<Hashtable<String, String>> all = new ArrayList<>();
        byType.values().forEach(all::addAll);
        return all;
    }

    /** Replaces every device by those given (kept under the type "all"). */
    public void setList(List<Hashtable<String, String>> list) {
        byType.clear();
        byType.put("all", list);
    }

    /** The devices kept under the type, else those of the whole list whose "type" is it (as storage labels are). */
    public List<Hashtable<String, String>> getListByType(String type) {
        List<Hashtable<String, String>> typed = byType.containsKey(type) ? byType.get(type) : new ArrayList<>();
        for (Hashtable<String, String> device : byType.containsKey(type) ? List.<Hashtable<String, String>>of() : getList()) {
            if (type.equals(device.get("type"))) {
                typed.add(device);
            }
        }
        return typed;
    }

    public void setListByType(String type, List<Hashtable<String, String>> list) {
        byType.put(type, list);
    }
}
