/*
 * Stand-in for the console framework's INavNodeId (the host web console is not available here): the identity of a node
 */
package com.ibm.usmi.console.navigator.model;

public interface INavNodeId {

    /** Type and id of the node, unique in the console. */
    String getUniqueId();
}
