/*
 * Stand-in for the console framework's PanelBoxTag (the host web console is not available here): the tag of the panel box
 */
package com.ibm.faces.taglib.html_extended;

public class PanelBoxTag extends AttributeTag {

    @Override
    public String getComponentType() {
        return "com.ibm.faces.HtmlPanelBox";
    }

    public void setLayout(String value) {
        set("layout", value);
    }

    public void setStyleClass(String value) {
        set("styleClass", value);
    }

    public void setWidth(String value) {
        set("width", value);
    }
}
