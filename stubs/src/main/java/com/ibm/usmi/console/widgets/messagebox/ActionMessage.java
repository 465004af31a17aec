/*
 * Stand-in for the console framework's ActionMessage (the host web console is not available here): a message of the message box, with the responses (links) the user may choose
 */
package com.ibm.usmi.console.widgets.messagebox;

import java.util.ArrayList;
import java.util.List;

public class ActionMessage {

    public static final int ERROR = 1;
    public static final int WARNING = 2;
    public static final int INFORMATION = 3;

    private final String id;
    private final int type;
    private final String text;
    private final String helpId;
    private final List<ActionMessageResponse> responses = new ArrayList<ActionMessageResponse>();

    public ActionMessage(String id, int type, String text, String helpId) {
        this.id = id;
        this.type = type;
        this.text = text;
        this.helpId = helpId;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getHelpId() {
        return helpId;
    }

    public void addMessageResponse(ActionMessageResponse response) {
        responses.add(response);
    }

    public List<ActionMessageResponse> getMessageResponses() {
        return responses;
    }

    @Override
    public String toString() {
        return id == null || id.isEmpty() ? text : id + " " + text;
    }
}
