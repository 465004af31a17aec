/*
 * Stand-in for the console framework's MessageDialog (the host web console is not available here): a dialog with a message (or a panel) and buttons; pressing one tells the listener
 */
package com.ibm.usmi.console.widgets.dialog;

import java.util.List;
import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;

public class MessageDialog {

    private final HtmlPanelGrid panel = new HtmlPanelGrid();
    private final List<ButtonDescriptor> buttons;
    private final IMessageDialogListener listener;

    public MessageDialog(String message, List<ButtonDescriptor> buttons, IMessageDialogListener listener) {
        this(text(message), buttons, listener);
    }

    public MessageDialog(UIComponent content, List<ButtonDescriptor> buttons, IMessageDialogListener listener) {
        this.buttons = buttons;
        this.listener = listener;
        panel.setColumns(1);
        panel.getChildren().add(content);
        HtmlPanelGrid row = new HtmlPanelGrid();
        row.setColumns(buttons.size());
        for (ButtonDescriptor b : buttons) {
            HtmlCommandButton button = new HtmlCommandButton();
            button.setValue(b.getLabel());
            button.setImmediate(b.isImmediate());
            row.getChildren().add(button);
        }
        panel.getChildren().add(row);
    }

    private static UIComponent text(String message) {
        HtmlOutputText text = new HtmlOutputText();
        text.setValue(message);
        return text;
    }

    public UIComponent getUIComponent() {
        return panel;
    }

    public List<ButtonDescriptor> getButtons() {
        return buttons;
    }

    /** Called when a button is pressed; true when the dialog closes. */
    public boolean press(int button) {
        return listener.buttonPressed(button) && buttons.get(button).isClosesDialog();
    }
}
