/*
 * Stand-in for the host program's com.ibm.usmi.kernel.events.eventtype.XMLUtil (not available here).
 */
package com.ibm.usmi.kernel.events.eventtype;

public class XMLUtil {
}
