/*
 * Stand-in for the image manager's PoolStoragesTable (host program, not available here).
 */
package com.ibm.director.im.common.customization.storage;

public interface PoolStoragesTable extends Table {

    PoolStoragesTableRow getPoolStoragesTableRowByOid(Long poolOID);

    PoolStoragesTableRow getPoolStoragesTableRowByIndex(Long rowIndex);
}
