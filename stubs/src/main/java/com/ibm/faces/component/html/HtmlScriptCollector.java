/*
 * Stand-in for the console framework's HtmlScriptCollector (the host web console is not available here): the collector of the page scripts
 */
package com.ibm.faces.component.html;

import javax.faces.component.UIComponentBase;

public class HtmlScriptCollector extends UIComponentBase {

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
