/*
 * Stand-in for the console framework's CancelButtonDescriptor (the host web console is not available here): the cancel button of a message dialog
 */
package com.ibm.usmi.console.widgets.dialog;

public class CancelButtonDescriptor extends ButtonDescriptor {

    public CancelButtonDescriptor(String label, boolean immediate, boolean closesDialog) {
        super(label, immediate, closesDialog, false);
    }
}
