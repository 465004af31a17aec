/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.StorageVirtualizerServices (not available here).
 */
package com.ibm.director.services.storage.virtualization;

public class StorageVirtualizerServices {
}
