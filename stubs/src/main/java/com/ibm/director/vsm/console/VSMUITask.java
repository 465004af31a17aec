/*
 * Stand-in for the host program's com.ibm.director.vsm.console.VSMUITask (not available here).
 */
package com.ibm.director.vsm.console;

public class VSMUITask {
}
