/*
 * Stand-in for the console framework's HtmlMessageBox (the host web console is not available here): the message box: shows the messages of its collection with their responses
 */
package com.ibm.usmi.console.widgets;

import javax.faces.component.UIOutput;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;

public class HtmlMessageBox extends UIOutput {

    private MethodBinding responseListener;
    private MethodBinding helpListener;
    private MethodBinding closeListener;
    private boolean closeLinkVisible = true;
    private boolean immediate;
    private String styleClass;

    @Override
    public String getFamily() {
        return "com.ibm.usmi.console.MessageBox";
    }

    public MethodBinding getResponseListener() {
        return responseListener;
    }

    public void setResponseListener(MethodBinding responseListener) {
        this.responseListener = responseListener;
    }

    public MethodBinding getHelpListener() {
        return helpListener;
    }

    public void setHelpListener(MethodBinding helpListener) {
        this.helpListener = helpListener;
    }

    public MethodBinding getCloseListener() {
        return closeListener;
    }

    public void setCloseListener(MethodBinding closeListener) {
        this.closeListener = closeListener;
    }

    public boolean isCloseLinkVisible() {
        return closeLinkVisible;
    }

    public void setCloseLinkVisible(boolean closeLinkVisible) {
        this.closeLinkVisible = closeLinkVisible;
    }

    public boolean isImmediate() {
        return immediate;
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }

    public String getStyleClass() {
        return styleClass;
    }

    public void setStyleClass(String styleClass) {
        this.styleClass = styleClass;
    }

    /** Renders the messages of its collection (the value binding messageCollection), one a paragraph. */
    @Override
    public void encodeBegin(FacesContext context) throws java.io.IOException {
        javax.faces.el.ValueBinding binding = getValueBinding("messageCollection");
        Object messages = binding != null ? binding.getValue(context) : getValue();
        javax.faces.context.ResponseWriter out = context.getResponseWriter();
        out.startElement("div", this);
        out.writeAttribute("id", getClientId(context), null);
        if (styleClass != null) {
            out.writeAttribute("class", styleClass, null);
        }
        if (messages instanceof java.util.Collection) {
            for (Object message : (java.util.Collection<?>) messages) {
                out.startElement("p", this);
                out.writeText(message instanceof com.ibm.usmi.console.widgets.messagebox.ActionMessage
                    ? ((com.ibm.usmi.console.widgets.messagebox.ActionMessage) message).getText() : String.valueOf(message), null);
                out.endElement("p");
            }
        }
        out.endElement("div");
    }

    @Override
    public void encodeEnd(FacesContext context) {
        // all is written at the start
    }
}
