/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.IStorageVirtualizer (not available here).
 */
package com.ibm.director.services.storage.virtualization;

public interface IStorageVirtualizer {
}
