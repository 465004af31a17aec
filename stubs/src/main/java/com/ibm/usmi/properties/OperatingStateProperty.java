/*
 * Stand-in for the host program's com.ibm.usmi.properties.OperatingStateProperty (not
 * available here): the "OperatingState" property of a resource, whose display value names the
 * state; a state the host does not know is refused.
 */
package com.ibm.usmi.properties;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class OperatingStateProperty extends Property {

    private static final long serialVersionUID = 1L;

    private static final Map<Integer, String> NAMES = new HashMap<>();

    static {
        NAMES.put(0, "Unknown");
        NAMES.put(3, "Starting");
        NAMES.put(4, "Stopping");
        NAMES.put(5, "Stopped");
        NAMES.put(7, "Dormant");
        NAMES.put(8, "Started");
        NAMES.put(16, "Suspending");
        NAMES.put(17, "Suspended");
        NAMES.put(26, "Resuming");
    }

    public OperatingStateProperty(int state, Locale locale, String description) throws ResourceCollectionException {
        super("OperatingState", Integer.valueOf(state));
        if (!NAMES.containsKey(state)) {
            throw new ResourceCollectionException("Unknown operating state " + state);
        }
    }

    @Override
    public String getDisplayValue() {
        return NAMES.get(Integer.valueOf(getValue()));
    }
}
