/*
 * Stand-in for the console framework's NavProperty (the host web console is not available here): a property whose label is taken from a message bundle
 */
package com.ibm.usmi.console.navigator.model;

public class NavProperty extends NavAbstractProperty {

    private final ClassLoader loader;
    private final String bundle;

    public NavProperty(String id, String value, int valueType, ClassLoader loader, String bundle) {
        super(id, value, valueType);
        this.loader = loader;
        this.bundle = bundle;
    }

    /** A property with its label given. */
    public NavProperty(String id, Object value, int valueType, String label) {
        super(id, value, valueType);
        this.loader = null;
        this.bundle = null;
        setLabel(label);
    }

    public NavProperty(String id, long value, int valueType, ClassLoader loader, String bundle) {
        super(id, Long.valueOf(value), valueType);
        this.loader = loader;
        this.bundle = bundle;
    }

    @Override
    public String getLabel() {
        return bundle == null ? super.getLabel() : NavTableColumnDescriptor.label(getId(), loader, bundle);
    }

    public void setValue(String value) {
        super.setValue(value);
    }
}
