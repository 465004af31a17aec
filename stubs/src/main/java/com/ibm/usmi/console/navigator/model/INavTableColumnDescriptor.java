/*
 * Stand-in for the console framework's INavTableColumnDescriptor (the host web console is not available here): a column of a navigator table
 */
package com.ibm.usmi.console.navigator.model;

public interface INavTableColumnDescriptor {

    String getId();

    String getLabel();

    int getValueType();

    boolean isSortAscending();

    int getSortPriority();

    /** The column in the form that newTableColumnDescriptor(byte[]) reads back. */
    byte[] toByteArray();
}
