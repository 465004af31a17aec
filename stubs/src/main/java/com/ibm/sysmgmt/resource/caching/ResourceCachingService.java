/*
 * Stand-in for the host program's com.ibm.sysmgmt.resource.caching.ResourceCachingService (not available here).
 */
package com.ibm.sysmgmt.resource.caching;

public class ResourceCachingService {
}
