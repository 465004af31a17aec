/*
 * Stand-in for the console framework's CommandExButtonTag (the host web console is not available here): the tag of a command button
 */
package com.ibm.faces.taglib.html_extended;

public class CommandExButtonTag extends AttributeTag {

    @Override
    public String getComponentType() {
        return "com.ibm.faces.HtmlCommandExButton";
    }

    public void setActionListener(String value) {
        set("actionListener", value);
    }

    public void setStyle(String value) {
        set("style", value);
    }

    public void setType(String value) {
        set("type", value);
    }
}
