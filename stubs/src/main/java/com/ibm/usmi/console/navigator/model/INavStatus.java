/*
 * Stand-in for the console framework's INavStatus (the host web console is not available here): the status of a node
 */
package com.ibm.usmi.console.navigator.model;

public interface INavStatus {

    String getLabel();

    String getIcon();
}
