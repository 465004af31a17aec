/*
 * Stand-in for the console framework's NavAbstractTableColumnDescriptor (the host web console is not available here): a column with an id, a value type and its sort order
 */
package com.ibm.usmi.console.navigator.model;

import java.nio.charset.StandardCharsets;

public abstract class NavAbstractTableColumnDescriptor implements INavTableColumnDescriptor {

    private final String id;
    private final int valueType;
    private boolean sortAscending = true;
    private int sortPriority;

    protected NavAbstractTableColumnDescriptor(String id, int valueType) {
        this.id = id;
        this.valueType = valueType;
    }

    /** Reads a column written by toByteArray: the id, then the value type. */
    protected NavAbstractTableColumnDescriptor(byte[] bytes) {
        this(read(bytes)[0], Integer.parseInt(read(bytes)[1]));
    }

    private static String[] read(byte[] bytes) {
        String[] parts = new String(bytes, StandardCharsets.UTF_8).split("\n", -1);
        return parts.length > 1 ? parts : new String[] {parts[0], "0"};
    }

    /** The class name of the descriptor that wrote the bytes: the third line, if any. */
    public static String getClassName(byte[] bytes) {
        String[] parts = new String(bytes, StandardCharsets.UTF_8).split("\n", -1);
        return parts.length > 2 ? parts[2] : null;
    }

    public String getId() {
        return id;
    }

    public int getValueType() {
        return valueType;
    }

    public boolean isSortAscending() {
        return sortAscending;
    }

    public void setSortAscending(boolean sortAscending) {
        this.sortAscending = sortAscending;
    }

    public int getSortPriority() {
        return sortPriority;
    }

    public void setSortPriority(int sortPriority) {
        this.sortPriority = sortPriority;
    }

    public byte[] toByteArray() {
        return (id + "\n" + valueType + "\n" + getClass().getName()).getBytes(StandardCharsets.UTF_8);
    }
}
