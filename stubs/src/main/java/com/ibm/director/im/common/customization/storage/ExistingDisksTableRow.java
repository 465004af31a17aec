/*
 * Stand-in for the image manager's ExistingDisksTableRow (host program, not available here): an
 * existing volume that a disk can be mapped to.
 */
package com.ibm.director.im.common.customization.storage;

public interface ExistingDisksTableRow extends TableRow {

    Long getVolumeSizeInBytes();
}
