/*
 * Stand-in for the host program's com.ibm.usmi.services.auditing.AuditException (not available here).
 */
package com.ibm.usmi.services.auditing;

public class AuditException extends Exception {

    public AuditException() {
    }

    public AuditException(String message) {
        super(message);
    }

    public AuditException(String message, Throwable cause) {
        super(message, cause);
    }

    public AuditException(Throwable cause) {
        super(cause);
    }
}
