/*
 * Stand-in for the console framework's OutputLinkExTag (the host web console is not available here): the tag of a link
 */
package com.ibm.faces.taglib.html_extended;

public class OutputLinkExTag extends AttributeTag {

    @Override
    public String getComponentType() {
        return "javax.faces.HtmlOutputLink";
    }

    public void setStyleClass(String value) {
        set("styleClass", value);
    }
}
