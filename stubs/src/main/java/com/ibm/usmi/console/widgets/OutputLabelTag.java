/*
 * Stand-in for the console framework's output label tag (the host web console is not available here): the label of an input
 */
package com.ibm.usmi.console.widgets;

import com.ibm.faces.taglib.html_extended.AttributeTag;

public class OutputLabelTag extends AttributeTag {

    @Override
    public String getComponentType() {
        return "com.ibm.usmi.console.OutputLabel";
    }
}
