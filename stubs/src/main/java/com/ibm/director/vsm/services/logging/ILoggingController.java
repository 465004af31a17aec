/*
 * Stand-in for the host program's ILoggingController (not available here): a component's flight
 * recorder of messages.
 */
package com.ibm.director.vsm.services.logging;

import java.util.logging.Level;

public interface ILoggingController {

    boolean isLogging();

    void logMessage(String message, long oid, Throwable error, String className, String methodName, int line, Level level);
}
