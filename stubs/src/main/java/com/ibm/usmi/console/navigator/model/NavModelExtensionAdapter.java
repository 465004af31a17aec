/*
 * Stand-in for the console framework's NavModelExtensionAdapter (the host web console is not available here): a navigation model extension: it serves collections by id
 */
package com.ibm.usmi.console.navigator.model;

public abstract class NavModelExtensionAdapter {

    public abstract String[] getCollectionIds();

    public abstract INavCollection getCollection(String collectionId, String[] parms) throws NavException;

    public String getCollectionLabel(String collectionId) {
        return collectionId;
    }
}
