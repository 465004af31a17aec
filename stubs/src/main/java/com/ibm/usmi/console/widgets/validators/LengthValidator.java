/*
 * Stand-in for the console framework's LengthValidator (the host web console is not available here): checks the
 * length of the text of an input, and refuses a text out of bounds with the message it was given; its state
 * (bounds, message, input) is kept with the view.
 */
package com.ibm.usmi.console.widgets.validators;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.ValidatorException;

public class LengthValidator extends javax.faces.validator.LengthValidator {

    private String message;
    private String inputId;

    /** For the view's state. */
    public LengthValidator() {
    }

    public LengthValidator(int minimum, int maximum, String message, String inputId) {
        super(maximum, minimum);
        this.message = message;
        this.inputId = inputId;
    }

    public String getInputId() {
        return inputId;
    }

    @Override
    public void validate(FacesContext context, UIComponent component, Object value) {
        try {
            super.validate(context, component, value);
        } catch (ValidatorException e) {
            throw message == null ? e : new ValidatorException(new FacesMessage(FacesMessage.SEVERITY_ERROR, message, message));
        }
    }

    @Override
    public Object saveState(FacesContext context) {
        return new Object[] {super.saveState(context), message, inputId};
    }

    @Override
    public void restoreState(FacesContext context, Object state) {
        Object[] values = (Object[]) state;
        super.restoreState(context, values[0]);
        message = (String) values[1];
        inputId = (String) values[2];
    }
}
