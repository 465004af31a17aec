/*
 * Stand-in for the host program's com.ibm.sysmgmt.resource.caching.ResourceCachingListener (not available here).
 */
package com.ibm.sysmgmt.resource.caching;

public interface ResourceCachingListener {
}
