/*
 * Stand-in for the console framework's UsmcFormTag (the host web console is not available here): the tag of the console form
 */
package com.ibm.usmi.console.widgets;

import com.ibm.faces.taglib.html_extended.AttributeTag;

public class UsmcFormTag extends AttributeTag {

    @Override
    public String getComponentType() {
        return "com.ibm.usmi.console.Form";
    }

    public void setIncludeDynamicRefresh(String value) {
        set("includeDynamicRefresh", value);
    }

    public void setStyleClass(String value) {
        set("styleClass", value);
    }
}
