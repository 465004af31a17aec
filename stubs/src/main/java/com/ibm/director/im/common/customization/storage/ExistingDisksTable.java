/*
 * Stand-in for the image manager's ExistingDisksTable (host program, not available here).
 */
package com.ibm.director.im.common.customization.storage;

public interface ExistingDisksTable extends Table {

    ExistingDisksTableRow getExistingDisksTableRowByOid(Long volOID);

    ExistingDisksTableRow getExistingDisksTableRowByIndex(Long rowIndex);
}
