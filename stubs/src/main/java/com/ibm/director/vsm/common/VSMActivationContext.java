/*
 * Stand-in for the host program's com.ibm.director.vsm.common.VSMActivationContext (not available here).
 */
package com.ibm.director.vsm.common;

public class VSMActivationContext {
}
