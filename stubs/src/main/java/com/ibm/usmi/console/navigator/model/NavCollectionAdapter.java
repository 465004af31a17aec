/*
 * Stand-in for the console framework's NavCollectionAdapter (the host web console is not available here): a collection that its subclass fills with nodes
 */
package com.ibm.usmi.console.navigator.model;

public class NavCollectionAdapter extends NavAbstractCollection {
}
