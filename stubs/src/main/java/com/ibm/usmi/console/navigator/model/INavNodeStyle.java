/*
 * Stand-in for the console framework's INavNodeStyle (the host web console is not available here): how a node is drawn
 */
package com.ibm.usmi.console.navigator.model;

public interface INavNodeStyle {

    String[] getIconIds();
}
