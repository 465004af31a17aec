/*
 * Stand-in for the console framework's INavHelpId (the host web console is not available here): the id of a help topic
 */
package com.ibm.usmi.console.navigator.model;

public interface INavHelpId {

    String getHelpId();
}
