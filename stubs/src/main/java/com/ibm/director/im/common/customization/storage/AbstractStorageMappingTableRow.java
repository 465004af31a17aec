/*
 * Stand-in for the image manager's AbstractStorageMappingTableRow (host program, not available here).
 */
package com.ibm.director.im.common.customization.storage;

public abstract class AbstractStorageMappingTableRow {
}
