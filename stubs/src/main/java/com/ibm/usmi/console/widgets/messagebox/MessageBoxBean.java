/*
 * Stand-in for the console framework's MessageBoxBean (the host web console is not available here): the messages of the console page (session bean "messageBoxBean")
 */
package com.ibm.usmi.console.widgets.messagebox;

import com.ibm.usmi.console.widgets.messagebox.event.CloseEvent;
import com.ibm.usmi.console.widgets.messagebox.event.HelpEvent;
import com.ibm.usmi.console.widgets.messagebox.event.ResponseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.faces.event.ActionEvent;

public class MessageBoxBean {

    private final List<ActionMessage> messages = new ArrayList<ActionMessage>();
    private String clientId;
    private String panelGridId;

    public List<ActionMessage> getMessages() {
        return messages;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setPanelGridId(String panelGridId) {
        this.panelGridId = panelGridId;
    }

    public String getPanelGridId() {
        return panelGridId;
    }

    /** Calls the listener of the chosen response. */
    public void handleResponse(ResponseEvent event) {
        ActionMessageResponse response = event.getResponse();
        if (response != null && response.getListener() != null) {
            response.getListener().processAction(new ActionEvent(event.getComponent()));
        }
    }

    public void handleHelp(HelpEvent event) {
    }

    public void handleClose(CloseEvent event) {
        messages.remove(event.getMessage());
    }
}
