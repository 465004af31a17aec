/*
 * Stand-in for the host program's com.ibm.director.vsm.common.capabilities.ParameterTableEvent (not
 * available here): tells a table listener what changed.
 */
package com.ibm.director.vsm.common.capabilities;

public class ParameterTableEvent {

    private ParameterTable table;
    private String message;
    private boolean clearMessages;

    public ParameterTable getTable() {
        return table;
    }

    public void setTable(ParameterTable table) {
        this.table = table;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getClearMessages() {
        return clearMessages;
    }

    public void setClearMessages(boolean clear) {
        clearMessages = clear;
    }
}
