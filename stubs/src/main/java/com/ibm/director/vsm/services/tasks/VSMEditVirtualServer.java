/*
 * Stand-in for the host program's com.ibm.director.vsm.services.tasks.VSMEditVirtualServer (not available here).
 */
package com.ibm.director.vsm.services.tasks;

public class VSMEditVirtualServer {
}
