/*
 * Stand-in for the console framework's ActionMessageResponse (the host web console is not available here): a response (link) of a message; choosing it calls its listener
 */
package com.ibm.usmi.console.widgets.messagebox;

import javax.faces.event.ActionListener;

public class ActionMessageResponse {

    private final String id;
    private final String label;
    private ActionListener listener;

    public ActionMessageResponse(String id, String label) {
        this.id = id;
        this.label = label;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public ActionListener getListener() {
        return listener;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }
}
