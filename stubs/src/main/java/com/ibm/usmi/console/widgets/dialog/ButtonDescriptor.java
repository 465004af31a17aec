/*
 * Stand-in for the console framework's ButtonDescriptor (the host web console is not available here): a button of a message dialog
 */
package com.ibm.usmi.console.widgets.dialog;

public class ButtonDescriptor {

    private final String label;
    private final boolean immediate;
    private final boolean closesDialog;
    private final boolean isDefault;

    public ButtonDescriptor(String label) {
        this(label, false, true, false);
    }

    public ButtonDescriptor(String label, boolean immediate, boolean closesDialog, boolean isDefault) {
        this.label = label;
        this.immediate = immediate;
        this.closesDialog = closesDialog;
        this.isDefault = isDefault;
    }

    public String getLabel() {
        return label;
    }

    public boolean isImmediate() {
        return immediate;
    }

    public boolean isClosesDialog() {
        return closesDialog;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
