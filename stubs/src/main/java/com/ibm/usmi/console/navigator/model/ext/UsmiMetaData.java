/*
 * Stand-in for the console framework's UsmiMetaData (the host web console is not available here): the table columns of the resource properties
 */
package com.ibm.usmi.console.navigator.model.ext;

import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.services.group.IGroup;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class UsmiMetaData {

    private static final UsmiMetaData INSTANCE = new UsmiMetaData();

    public static UsmiMetaData getInstance() {
        return INSTANCE;
    }

    /** The column of a property of a resource type. */
    public INavTableColumnDescriptor getTableColumnDescriptor(String resourceType, String propertyId, Locale locale) {
        return new NavTableColumnDescriptor(propertyId, 0, null, null);
    }

    /** The columns every resource table starts with: name and type. */
    public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {
        List<INavTableColumnDescriptor> columns = new ArrayList<INavTableColumnDescriptor>();
        columns.add(new NavTableColumnDescriptor("DisplayName", 0, null, null));
        columns.add(new NavTableColumnDescriptor("ResourceType", 0, null, null));
        return columns;
    }

    /** The default columns of the members of a group. */
    public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors(IGroup group) {
        return getDefaultTableColumnDescriptors();
    }
}
