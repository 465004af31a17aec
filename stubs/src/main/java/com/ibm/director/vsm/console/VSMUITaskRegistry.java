/*
 * Stand-in for the host program's com.ibm.director.vsm.console.VSMUITaskRegistry (not available here).
 */
package com.ibm.director.vsm.console;

public class VSMUITaskRegistry {
}
