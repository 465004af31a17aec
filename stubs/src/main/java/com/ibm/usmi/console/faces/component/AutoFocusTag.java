/*
 * Stand-in for the console framework's auto focus tag (the host web console is not available here): puts the cursor into its parent input
 */
package com.ibm.usmi.console.faces.component;

import com.ibm.faces.taglib.html_extended.AttributeTag;

public class AutoFocusTag extends AttributeTag {

    @Override
    public String getComponentType() {
        return "com.ibm.usmi.console.AutoFocus";
    }
}
