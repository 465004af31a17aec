/*
 * Stand-in for the console framework's NavTableColumnDescriptor (the host web console is not available here): a column whose label is taken from a message bundle
 */
package com.ibm.usmi.console.navigator.model;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class NavTableColumnDescriptor extends NavAbstractTableColumnDescriptor {

    private final ClassLoader loader;
    private final String bundle;

    public NavTableColumnDescriptor(String id, int valueType, ClassLoader loader, String bundle) {
        super(id, valueType);
        this.loader = loader;
        this.bundle = bundle;
    }

    public NavTableColumnDescriptor(String id, int valueType, boolean sortAscending, boolean visible,
            int sortPriority, int width, ClassLoader loader, String bundle) {
        this(id, valueType, loader, bundle);
        setSortAscending(sortAscending);
        setSortPriority(sortPriority);
    }

    public NavTableColumnDescriptor(byte[] bytes, ClassLoader loader, String bundle) {
        super(bytes);
        this.loader = loader;
        this.bundle = bundle;
    }

    public String getLabel() {
        return label(getId(), loader, bundle);
    }

    /** The text of key in the bundle, or the key when there is none. */
    static String label(String key, ClassLoader loader, String bundle) {
        if (bundle == null) {
            return key;
        }
        try {
            return ResourceBundle.getBundle(bundle, NavLocale.current(),
                    loader == null ? NavTableColumnDescriptor.class.getClassLoader() : loader).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
