/*
 * Stand-in for the image manager's TableRow (host program, not available here): a row of a
 * capability table, a volume or a storage pool.
 */
package com.ibm.director.im.common.customization.storage;

public interface TableRow {

    String getName();

    long getIndex();

    long getOID();
}
