/*
 * Stand-in for the image manager's PoolStoragesTableRow (host program, not available here): a
 * storage pool that a new volume can be made in.
 */
package com.ibm.director.im.common.customization.storage;

public interface PoolStoragesTableRow extends TableRow {

    boolean supportsThinProvisioning();
}
