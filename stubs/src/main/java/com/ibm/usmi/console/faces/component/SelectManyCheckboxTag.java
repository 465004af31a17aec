/*
 * Stand-in for the console framework's check box group tag (the host web console is not available here): a JSF check box group
 */
package com.ibm.usmi.console.faces.component;

import com.ibm.faces.taglib.html_extended.AttributeTag;

public class SelectManyCheckboxTag extends AttributeTag {

    @Override
    public String getComponentType() {
        return "javax.faces.HtmlSelectManyCheckbox";
    }

    @Override
    public String getRendererType() {
        return "javax.faces.Checkbox";
    }
}
