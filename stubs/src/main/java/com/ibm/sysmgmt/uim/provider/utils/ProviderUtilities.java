/*
 * Stand-in for the host program's com.ibm.sysmgmt.uim.provider.utils.ProviderUtilities (not available here).
 */
package com.ibm.sysmgmt.uim.provider.utils;

public class ProviderUtilities {
}
