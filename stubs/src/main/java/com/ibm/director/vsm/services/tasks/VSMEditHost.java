/*
 * Stand-in for the host program's com.ibm.director.vsm.services.tasks.VSMEditHost (not available here).
 */
package com.ibm.director.vsm.services.tasks;

public class VSMEditHost {
}
