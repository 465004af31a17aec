/*
 * Stand-in for the console framework's INavTableColumnConstructor (the host web console is not available here): a collection that builds its table columns
 */
package com.ibm.usmi.console.navigator.model;

public interface INavTableColumnConstructor {

    INavTableColumnDescriptor newTableColumnDescriptor(byte[] byteArray);
}
