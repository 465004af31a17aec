/*
 * Stand-in for the console framework's LengthValidator (the host web console is not available here): checks the length of the text of an input
 */
package com.ibm.usmi.console.widgets.validators;

public class LengthValidator extends javax.faces.validator.LengthValidator {

    private final String inputId;

    public LengthValidator(int minimum, int maximum, String message, String inputId) {
        super(maximum, minimum);
        this.inputId = inputId;
    }

    public String getInputId() {
        return inputId;
    }
}
