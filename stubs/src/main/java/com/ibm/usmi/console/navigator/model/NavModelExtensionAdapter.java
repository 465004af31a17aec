/*
 * Stand-in for the console framework's NavModelExtensionAdapter (the host web console is not available here): a navigation model extension: it serves collections by id; the console keeps the
 * extensions it loaded and finds a collection by id among them
 */
package com.ibm.usmi.console.navigator.model;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class NavModelExtensionAdapter {

    /** The navigation model extensions that the console loaded, in order. */
    private static final List<NavModelExtensionAdapter> EXTENSIONS = new CopyOnWriteArrayList<NavModelExtensionAdapter>();

    public static void register(NavModelExtensionAdapter extension) {
        EXTENSIONS.add(extension);
    }

    /** The collection of that id from the first extension that serves it; null when none does. */
    public static INavCollection findCollection(String collectionId, String[] parms) throws NavException {
        for (NavModelExtensionAdapter extension : EXTENSIONS) {
            if (Arrays.asList(extension.getCollectionIds()).contains(collectionId)) {
                return extension.getCollection(collectionId, parms);
            }
        }
        return null;
    }

    public abstract String[] getCollectionIds();

    public abstract INavCollection getCollection(String collectionId, String[] parms) throws NavException;

    public String getCollectionLabel(String collectionId) throws NavException {
        return collectionId;
    }
}
