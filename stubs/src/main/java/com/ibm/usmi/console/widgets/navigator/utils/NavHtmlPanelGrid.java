/*
 * Stand-in for the console framework's NavHtmlPanelGrid (the host web console is not available here): a panel grid that the console builds on first render
 */
package com.ibm.usmi.console.widgets.navigator.utils;

import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;

public class NavHtmlPanelGrid extends HtmlPanelGrid {

    private Boolean initialized = Boolean.FALSE;
    private boolean includeAjax;

    public Boolean getInitialized() {
        return initialized;
    }

    public void setInitialized(Boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isIncludeAjax() {
        return includeAjax;
    }

    public void setIncludeAjax(boolean includeAjax) {
        this.includeAjax = includeAjax;
    }

    /** Builds the children; subclasses add theirs. */
    public void init(FacesContext context) {
    }

    public void destroy(FacesContext context) {
        getChildren().clear();
    }
}
