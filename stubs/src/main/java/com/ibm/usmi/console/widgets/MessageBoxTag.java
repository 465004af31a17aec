/*
 * Stand-in for the console framework's MessageBoxTag (the host web console is not available here): the tag of the message box
 */
package com.ibm.usmi.console.widgets;

import com.ibm.faces.taglib.html_extended.AttributeTag;

public class MessageBoxTag extends AttributeTag {

    @Override
    public String getComponentType() {
        return "com.ibm.usmi.console.MessageBox";
    }

    public void setCloseLinkVisible(String value) {
        set("closeLinkVisible", value);
    }

    public void setCloseListener(String value) {
        set("closeListener", value);
    }

    public void setHelpListener(String value) {
        set("helpListener", value);
    }

    public void setImmediate(String value) {
        set("immediate", value);
    }

    public void setMessageCollection(String value) {
        set("messageCollection", value);
    }

    public void setResponseListener(String value) {
        set("responseListener", value);
    }

    public void setStyleClass(String value) {
        set("styleClass", value);
    }
}
