/*
 * Stand-in for the host's relocation manager (virtual farms and relocation) API: the failure of a relocation, with its source and severity.
 */
package com.ibm.director.rm.services.relocation.client;

public class RelocationDataException extends Exception {
    private static final long serialVersionUID = 1L;

    private final String source;
    /** 1 information, 2 warning, 3 error, 4 fatal. */
    private final short severity;

    public RelocationDataException(String message, String source, short severity) {
        super(message);
        this.source = source;
        this.severity = severity;
    }

    public String getSource() {
        return source;
    }

    public short getSeverity() {
        return severity;
    }
}
