/*
 * Stand-in for the console framework's INavCollectionAttributes (the host web console is not available here): the attributes of a collection
 */
package com.ibm.usmi.console.navigator.model;

public interface INavCollectionAttributes {

    String getLabel();

    /** How many levels of relationships the collection shows. */
    int getDepth();
}
