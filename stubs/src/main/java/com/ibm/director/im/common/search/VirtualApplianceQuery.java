/*
 * Stand-in for the image manager's VirtualApplianceQuery (host program, not available here): a search query of
 * virtual appliances that a user saved under a name.
 */
package com.ibm.director.im.common.search;

public class VirtualApplianceQuery {

    private final String name;
    private final String value;

    public VirtualApplianceQuery(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    /** The query's expression. */
    public String getValue() {
        return value;
    }
}
