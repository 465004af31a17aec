/*
 * Stand-in for the host program's com.ibm.director.vsm.services.logging.ILoggingController (not available here).
 */
package com.ibm.director.vsm.services.logging;

public interface ILoggingController {
}
