/*
 * Stand-in for the appliance toolkit's OVF OVFUtils (host program, not available here).
 */
package com.ibm.director.adt.ovf.utils;

public class OVFUtils {
}
