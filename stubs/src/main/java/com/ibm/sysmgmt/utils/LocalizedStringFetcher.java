/*
 * Stand-in for the host program's com.ibm.sysmgmt.utils.LocalizedStringFetcher (not available here):
 * the base of the parts' string fetchers, which do their own bundle lookups.
 */
package com.ibm.sysmgmt.utils;

public class LocalizedStringFetcher {
}
