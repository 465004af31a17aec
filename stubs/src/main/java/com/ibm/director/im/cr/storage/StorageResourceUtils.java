/*
 * Stand-in for the image manager's StorageResourceUtils (host program, not available here).
 */
package com.ibm.director.im.cr.storage;

public class StorageResourceUtils {
}
