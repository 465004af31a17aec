/*
 * Stand-in for the console framework's UsmiAbstractCollection (the host web console is not available here): a collection of manageable element nodes
 */
package com.ibm.usmi.console.navigator.model.ext;

import com.ibm.usmi.console.navigator.model.INavTableColumnConstructor;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.NavAbstractCollection;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import java.util.List;

public abstract class UsmiAbstractCollection extends NavAbstractCollection implements INavTableColumnConstructor {

    /** Replaces the nodes by those of the elements. */
    public void populate(List<IManageableElement> elements) {
        clear();
        if (elements != null) {
            for (IManageableElement element : elements) {
                addNode(new UsmiMeNode(element));
            }
        }
        fireCollectionChanged();
    }

    public INavTableColumnDescriptor newTableColumnDescriptor(byte[] bytes) {
        return new NavTableColumnDescriptor(bytes, null, null);
    }
}
