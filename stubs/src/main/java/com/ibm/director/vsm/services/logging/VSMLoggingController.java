/*
 * Stand-in for the host program's com.ibm.director.vsm.services.logging.VSMLoggingController (not available here).
 */
package com.ibm.director.vsm.services.logging;

public class VSMLoggingController {
}
