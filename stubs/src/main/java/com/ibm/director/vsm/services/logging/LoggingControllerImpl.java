/*
 * Stand-in for the host program's com.ibm.director.vsm.services.logging.LoggingControllerImpl (not available here).
 */
package com.ibm.director.vsm.services.logging;

public class LoggingControllerImpl {
}
