/*
 * Stand-in for the console framework's ResponseEvent (the host web console is not available here): the user chose a response of a message
 */
package com.ibm.usmi.console.widgets.messagebox.event;

import com.ibm.usmi.console.widgets.messagebox.ActionMessage;
import com.ibm.usmi.console.widgets.messagebox.ActionMessageResponse;
import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

public class ResponseEvent extends FacesEvent {

    private static final long serialVersionUID = 1L;

    private final ActionMessage message;
    private final ActionMessageResponse response;

    public ResponseEvent(UIComponent source, ActionMessage message, ActionMessageResponse response) {
        super(source);
        this.message = message;
        this.response = response;
    }

    public ActionMessage getMessage() {
        return message;
    }

    public ActionMessageResponse getResponse() {
        return response;
    }

    @Override
    public boolean isAppropriateListener(FacesListener listener) {
        return false;
    }

    @Override
    public void processListener(FacesListener listener) {
    }
}
