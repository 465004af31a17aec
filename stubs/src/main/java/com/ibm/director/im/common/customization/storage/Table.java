/*
 * Stand-in for the image manager's Table (host program, not available here): a capability table
 * of rows, some of them selected.
 */
package com.ibm.director.im.common.customization.storage;

import java.util.List;

public interface Table {

    List<? extends TableRow> getOptionRows();

    @SuppressWarnings("rawtypes")
    List getSelectedRows();

    void dumpTableRows();
}
