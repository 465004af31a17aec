/*
 * Stand-in for the console framework's UISummaryPage (the host web console is not available here): the summary page of a category id
 */
package com.ibm.usmi.console.widgets.summary.component;

import javax.faces.component.UIPanel;

public class UISummaryPage extends UIPanel {

    private String pageID;
    private String width;

    public String getPageID() {
        return pageID;
    }

    public void setPageID(String pageID) {
        this.pageID = pageID;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String getFamily() {
        return "com.ibm.usmi.console.SummaryPage";
    }
}
