/*
 * Stand-in for the host program's LoggingControllerImpl (not available here): a flight recorder
 * that keeps the last messages in memory and writes them to the Java log of the component.
 */
package com.ibm.director.vsm.services.logging;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LoggingControllerImpl implements ILoggingController {

    private static final int KEPT = 500;

    private final Deque<String> messages = new ArrayDeque<String>();
    private final Logger log = Logger.getLogger(getClass().getName());

    public boolean isLogging() {
        return true;
    }

    public synchronized void logMessage(String message, long oid, Throwable error, String className, String methodName,
            int line, Level level) {
        if (messages.size() == KEPT) {
            messages.removeFirst();
        }
        messages.addLast(level + " " + className + "." + methodName + ":" + line + " [" + oid + "] " + message);
        log.logp(level, className, methodName, message, error);
    }

    /** The recorded messages, oldest first. */
    public synchronized List<String> getMessages() {
        return new ArrayList<String>(messages);
    }
}
