/*
 * Stand-in for the image manager's StorageMappingTable (host program, not available here): the
 * disks of an appliance and what each is mapped to.
 */
package com.ibm.director.im.common.customization.storage;

import java.util.List;

public interface StorageMappingTable {

    List<? extends AbstractStorageMappingTableRow> getStorageMappingTableRows();

    List<? extends AbstractStorageMappingTableRow> getStorageMappingTableSelectedRows();
}
