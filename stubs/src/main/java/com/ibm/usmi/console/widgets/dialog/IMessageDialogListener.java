/*
 * Stand-in for the console framework's IMessageDialogListener (the host web console is not available here): told which button of a message dialog was pressed
 */
package com.ibm.usmi.console.widgets.dialog;

public interface IMessageDialogListener {

    /** The index of the pressed button; true closes the dialog. */
    boolean buttonPressed(int button);
}
