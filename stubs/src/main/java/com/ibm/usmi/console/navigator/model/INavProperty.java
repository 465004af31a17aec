/*
 * Stand-in for the console framework's INavProperty (the host web console is not available here): a property (a table cell) of a node
 */
package com.ibm.usmi.console.navigator.model;

public interface INavProperty {

    String getId();

    String getLabel();

    Object getValue();

    int getValueType();

    String getDisplayValue();

    boolean hasDisplayValue();

    String[] getEnumValues();

    void setValueState(int state);
}
