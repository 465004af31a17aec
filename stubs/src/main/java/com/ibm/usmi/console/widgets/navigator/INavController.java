/*
 * Stand-in for the console framework's INavController (the host web console is not available here): the selection and collection of a navigator table
 */
package com.ibm.usmi.console.widgets.navigator;

import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.NavException;
import java.util.List;

public interface INavController {

    INavCollection getNavCollection();

    List<INavNode> getSelectedNodes();

    /** Clears the selection of the named view (the table, the map). */
    void deselectAll(String view) throws NavException;
}
