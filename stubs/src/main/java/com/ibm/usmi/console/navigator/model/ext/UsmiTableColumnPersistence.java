/*
 * Stand-in for the console framework's UsmiTableColumnPersistence (the host web console is not available here): the column layouts that users chose, kept by key
 */
package com.ibm.usmi.console.navigator.model.ext;

import com.ibm.usmi.console.navigator.model.INavTableColumnConstructor;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UsmiTableColumnPersistence {

    private static final UsmiTableColumnPersistence INSTANCE = new UsmiTableColumnPersistence();

    private final Map<String, List<byte[]>> layouts = new ConcurrentHashMap<String, List<byte[]>>();

    public static UsmiTableColumnPersistence getInstance() {
        return INSTANCE;
    }

    public void setTableColumnDescriptors(String key, List<INavTableColumnDescriptor> columns) {
        List<byte[]> saved = new ArrayList<byte[]>();
        for (INavTableColumnDescriptor column : columns) {
            saved.add(column.toByteArray());
        }
        layouts.put(key, saved);
    }

    /** The saved layout, rebuilt by the collection; null when none was saved. */
    public List<INavTableColumnDescriptor> getTableColumnDescriptors(String key, INavTableColumnConstructor constructor) {
        List<byte[]> saved = layouts.get(key);
        if (saved == null) {
            return null;
        }
        List<INavTableColumnDescriptor> columns = new ArrayList<INavTableColumnDescriptor>();
        for (byte[] column : saved) {
            columns.add(constructor.newTableColumnDescriptor(column));
        }
        return columns;
    }
}
