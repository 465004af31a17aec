/*
 * Stand-in for the console framework's NavigatorTag (the host web console is not available here): the tag of the navigator table
 */
package com.ibm.usmi.console.widgets;

import com.ibm.faces.taglib.html_extended.AttributeTag;

public class NavigatorTag extends AttributeTag {

    @Override
    public String getComponentType() {
        return "com.ibm.usmi.console.Navigator";
    }

    public void setEnabled(String value) {
        set("enabled", value);
    }

    public void setHomeID(String value) {
        set("homeID", value);
    }

    public void setHyperlinkNavigationalHistory(String value) {
        set("hyperlinkNavigationalHistory", value);
    }

    public void setIncludeEmptyRows(String value) {
        set("includeEmptyRows", value);
    }

    public void setIncludeFooter(String value) {
        set("includeFooter", value);
    }

    public void setIncludeMapView(String value) {
        set("includeMapView", value);
    }

    public void setIncludeNavigationalHistory(String value) {
        set("includeNavigationalHistory", value);
    }

    public void setIncludePropertiesView(String value) {
        set("includePropertiesView", value);
    }

    public void setIncludeToolbar(String value) {
        set("includeToolbar", value);
    }

    public void setModelID(String value) {
        set("modelID", value);
    }

    public void setNavigationPolicy(String value) {
        set("navigationPolicy", value);
    }

    public void setNonNavigationActionsAllowed(String value) {
        set("nonNavigationActionsAllowed", value);
    }

    public void setRows(String value) {
        set("rows", value);
    }

    public void setSelectionPolicy(String value) {
        set("selectionPolicy", value);
    }

    public void setWidth(String value) {
        set("width", value);
    }
}
