/*
 * Stand-in for the image manager's trace logger (host program, not available here): static
 * trace calls that go to java.util.logging under the calling class's name.
 */
package com.ibm.director.im.common.logging;

import java.util.logging.Level;

public class Logger {

    private static final String NAME = "com.ibm.director.im";
    private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger(NAME);

    protected Logger() {
    }

    public static java.util.logging.Logger getLogger() {
        return LOG;
    }

    private static StackWalker.StackFrame caller() {
        return StackWalker.getInstance().walk(s -> s.filter(f -> !f.getClassName().equals(Logger.class.getName()))
                .findFirst().orElse(null));
    }

    private static void log(Level level, String msg, Throwable t) {
        if (LOG.isLoggable(level)) {
            StackWalker.StackFrame f = caller();
            LOG.logp(level, f == null ? NAME : f.getClassName(), f == null ? "" : f.getMethodName(), msg, t);
        }
    }

    public static boolean isEnterExitLoggable() {
        return LOG.isLoggable(Level.FINER);
    }

    public static boolean isDebugLoggable() {
        return LOG.isLoggable(Level.FINE);
    }

    public static boolean isFineLoggable() {
        return LOG.isLoggable(Level.FINE);
    }

    public static boolean isFinestLoggable() {
        return LOG.isLoggable(Level.FINEST);
    }

    public static boolean isInfoLoggable() {
        return LOG.isLoggable(Level.INFO);
    }

    public static boolean isWarningLoggable() {
        return LOG.isLoggable(Level.WARNING);
    }

    public static boolean isSevereLoggable() {
        return LOG.isLoggable(Level.SEVERE);
    }

    public static void entering(Object... params) {
        log(Level.FINER, "ENTRY " + java.util.Arrays.deepToString(params), null);
    }

    public static void exiting() {
        log(Level.FINER, "RETURN", null);
    }

    public static void exiting(String className, String methodName) {
        log(Level.FINER, "RETURN " + className + "." + methodName, null);
    }

    public static void exiting(String className, String methodName, Object result) {
        log(Level.FINER, "RETURN " + className + "." + methodName + " " + result, null);
    }

    public static void exiting(Object result) {
        log(Level.FINER, "RETURN " + result, null);
    }

    public static void debug(String msg) {
        log(Level.FINE, msg, null);
    }

    public static void debug(String msg, Throwable thrown) {
        log(Level.FINE, msg, thrown);
    }

    public static void fine(String msg) {
        log(Level.FINE, msg, null);
    }

    public static void finest(String msg) {
        log(Level.FINEST, msg, null);
    }

    public static void info(String msg) {
        log(Level.INFO, msg, null);
    }

    public static void warning(String msg) {
        log(Level.WARNING, msg, null);
    }

    public static void severe(String msg) {
        log(Level.SEVERE, msg, null);
    }

    public static void throwing(Throwable t) {
        log(Level.FINER, "THROW", t);
    }

    public static void throwing(Throwable t, Level level) {
        log(level, "THROW", t);
    }
}
