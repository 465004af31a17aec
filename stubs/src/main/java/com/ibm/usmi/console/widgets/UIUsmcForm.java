/*
 * Stand-in for the console framework's UIUsmcForm (the host web console is not available here): the console form, with the containers that dialogs and scripts are put into
 * and the messages of the session's message box
 */
package com.ibm.usmi.console.widgets;

import javax.faces.component.UIComponent;
import javax.faces.component.UIPanel;
import javax.faces.component.UIViewRoot;
import javax.faces.component.html.HtmlForm;
import javax.faces.context.FacesContext;

public class UIUsmcForm extends HtmlForm {

    public static final String DIALOG_SUBCONTAINER_ID = "usmcFormPanelDialogSubcontainer";
    public static final String JAVASCRIPT_CONTAINER_ID = "usmcJavascriptContainer";

    /** The panel of the current view that holds the dialogs, made on first use. */
    public static UIPanel getFormPanelDialogSubcontainer() {
        return container(DIALOG_SUBCONTAINER_ID);
    }

    /** The panel of the current view that holds the page scripts, made on first use. */
    public static UIPanel getJavascriptContainer() {
        return container(JAVASCRIPT_CONTAINER_ID);
    }

    public static String getJavaScriptContainerClientId() {
        UIPanel panel = getJavascriptContainer();
        return panel == null ? JAVASCRIPT_CONTAINER_ID : panel.getClientId(FacesContext.getCurrentInstance());
    }

    /** The form, then at its top the messages that the page's beans put into the session's message box, each shown once. */
    @Override
    public void encodeBegin(FacesContext context) throws java.io.IOException {
        super.encodeBegin(context);
        com.ibm.usmi.console.widgets.messagebox.MessageBoxBean box = com.ibm.usmi.console.portlet.ErrorMessageHelper.getMessagingBean(context);
        if (box != null && !box.getMessages().isEmpty()) {
            javax.faces.context.ResponseWriter out = context.getResponseWriter();
            out.startElement("div", this);
            out.writeAttribute("class", "messages", null);
            for (Object message : box.getMessages()) {
                out.startElement("p", this);
                out.writeText(message instanceof com.ibm.usmi.console.widgets.messagebox.ActionMessage
                    ? ((com.ibm.usmi.console.widgets.messagebox.ActionMessage) message).getText() : String.valueOf(message), null);
                out.endElement("p");
            }
            out.endElement("div");
            box.getMessages().clear();
        }
    }

    private static UIPanel container(String id) {
        FacesContext context = FacesContext.getCurrentInstance();
        if (context == null || context.getViewRoot() == null) {
            return null;
        }
        UIViewRoot root = context.getViewRoot();
        UIComponent found = root.findComponent(id);
        if (found instanceof UIPanel) {
            return (UIPanel) found;
        }
        UIPanel panel = new UIPanel();
        panel.setId(id);
        root.getChildren().add(panel);
        return panel;
    }
}
