/*
 * Stand-in for the host program's com.ibm.tivoli.uim.model.UIMContext (not available here): the values that the host
 * and the providers share during one discovery (access info, cached command data, results).
 */
package com.ibm.tivoli.uim.model;

import java.util.concurrent.ConcurrentHashMap;

public class UIMContext {

    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    /** The value of the key, or null. */
    public Object getValue(String key) {
        return values.get(key);
    }

    /** Sets the value of the key; a null value removes it. */
    public void putKeyValue(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
