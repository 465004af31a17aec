/*
 * Stand-in for the host program's com.ibm.director.vsm.common.capabilities.Selection (not available
 * here): one option of a selection list, an id and its label.
 */
package com.ibm.director.vsm.common.capabilities;

import java.util.Objects;

public class Selection implements java.io.Serializable {

    private final String id;
    private final String label;

    public Selection(String id, String label) {
        this.id = id;
        this.label = label;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    /** The value an option stands for: its id. */
    public String getValue() {
        return id;
    }

    public String toTraceString() {
        return "[" + id + "," + label + "]";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Selection && Objects.equals(id, ((Selection) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return toTraceString();
    }
}
