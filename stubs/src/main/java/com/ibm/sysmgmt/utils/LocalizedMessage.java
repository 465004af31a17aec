/*
 * Stand-in for the host program's com.ibm.sysmgmt.utils.LocalizedMessage (not available here).
 */
package com.ibm.sysmgmt.utils;

public class LocalizedMessage {
}
