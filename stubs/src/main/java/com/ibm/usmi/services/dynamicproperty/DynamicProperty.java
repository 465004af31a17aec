/*
 * Stand-in for the host program's com.ibm.usmi.services.dynamicproperty.DynamicProperty (not available here).
 */
package com.ibm.usmi.services.dynamicproperty;

public class DynamicProperty {
}
