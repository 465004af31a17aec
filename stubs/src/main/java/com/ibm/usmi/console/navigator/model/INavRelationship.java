/*
 * Stand-in for the console framework's INavRelationship (the host web console is not available here): a relationship between two nodes
 */
package com.ibm.usmi.console.navigator.model;

public interface INavRelationship {

    INavNode getSource();

    INavNode getTarget();

    String getType();

    INavLinkStyle getStyle();
}
