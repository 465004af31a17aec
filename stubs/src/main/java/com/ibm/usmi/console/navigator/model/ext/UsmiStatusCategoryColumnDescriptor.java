/*
 * Stand-in for the console framework's UsmiStatusCategoryColumnDescriptor (the host web console is not available here): a column of a status category
 */
package com.ibm.usmi.console.navigator.model.ext;

import com.ibm.usmi.console.navigator.model.NavAbstractTableColumnDescriptor;

public class UsmiStatusCategoryColumnDescriptor extends NavAbstractTableColumnDescriptor {

    public UsmiStatusCategoryColumnDescriptor(String category) {
        super(category, 0);
    }

    public String getLabel() {
        return getId();
    }
}
