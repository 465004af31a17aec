/*
 * Stand-in for the console framework's scrollable panel grid tag (the host web console is not available here): a JSF panel grid
 */
package com.ibm.usmi.console.faces.component;

import com.ibm.faces.taglib.html_extended.AttributeTag;

public class ScrollablePanelGridTag extends AttributeTag {

    @Override
    public String getComponentType() {
        return "javax.faces.HtmlPanelGrid";
    }

    @Override
    public String getRendererType() {
        return "javax.faces.Grid";
    }
}
