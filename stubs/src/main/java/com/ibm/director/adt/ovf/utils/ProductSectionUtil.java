/*
 * Stand-in for the appliance toolkit's OVF ProductSectionUtil (host program, not available here).
 */
package com.ibm.director.adt.ovf.utils;

public class ProductSectionUtil {
}
