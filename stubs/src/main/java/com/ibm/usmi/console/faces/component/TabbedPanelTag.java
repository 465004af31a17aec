/*
 * Stand-in for the console framework's tabbed panel tag (the host web console is not available here): the tag of the tabbed panel
 */
package com.ibm.usmi.console.faces.component;

import com.ibm.faces.taglib.html_extended.AttributeTag;

public class TabbedPanelTag extends AttributeTag {

    @Override
    public String getComponentType() {
        return "com.ibm.usmi.console.TabbedPanel";
    }
}
