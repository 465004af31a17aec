/*
 * Stand-in for the host program's com.ibm.tivoli.uim.model.UIMProperty (not available here): the value of a
 * property of an instance.
 */
package com.ibm.tivoli.uim.model;

public class UIMProperty {

    private final Object value;

    public UIMProperty(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
