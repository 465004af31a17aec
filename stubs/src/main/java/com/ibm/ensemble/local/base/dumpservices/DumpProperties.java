/*
 * Stand-in for the host's diagnostic dump of task properties: one "name = value" line each.
 */
package com.ibm.ensemble.local.base.dumpservices;

import com.ibm.sysmgmt.resource.collection.Property;

import java.util.List;

public final class DumpProperties {

    private DumpProperties() {
    }

    public static String dumpProperties(List<Property> properties) {
        StringBuilder out = new StringBuilder();
        if (properties != null) {
            for (Property p : properties) {
                out.append("\n ").append(p.getName()).append(" = ").append(p.getValueObject());
            }
        }
        return out.toString();
    }
}
