/*
 * Stand-in for the console framework's HtmlInputHelperDatePicker (the host web console is not available here): a date picker attached to an input
 */
package com.ibm.faces.component.html;

import javax.faces.component.UIComponentBase;

public class HtmlInputHelperDatePicker extends UIComponentBase {

    @Override
    public String getFamily() {
        return "com.ibm.faces.Helper";
    }

    /** Renders nothing: the page's script does the work in a browser. */
    @Override
    public boolean isRendered() {
        return super.isRendered();
    }
}
