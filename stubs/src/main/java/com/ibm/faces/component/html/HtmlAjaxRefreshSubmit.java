/*
 * Stand-in for the console framework's HtmlAjaxRefreshSubmit (the host web console is not available here): a partial page refresh
 */
package com.ibm.faces.component.html;

import javax.faces.component.UIComponentBase;

public class HtmlAjaxRefreshSubmit extends UIComponentBase {

    private String target;
    private String onstart;
    private String oncomplete;
    private String onerror;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getOnstart() {
        return onstart;
    }

    public void setOnstart(String onstart) {
        this.onstart = onstart;
    }

    public String getOncomplete() {
        return oncomplete;
    }

    public void setOncomplete(String oncomplete) {
        this.oncomplete = oncomplete;
    }

    public String getOnerror() {
        return onerror;
    }

    public void setOnerror(String onerror) {
        this.onerror = onerror;
    }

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
