/*
 * Stand-in for the console framework's UIVerticalScoreboard (the host web console is not available here): a scoreboard of one group in one status category
 */
package com.ibm.usmi.console.widgets.scoreboard;

import com.ibm.usmi.services.group.IGroup;
import javax.faces.component.UIPanel;

public class UIVerticalScoreboard extends UIPanel {

    private IGroup group;
    private String categoryId;
    private String header;

    public IGroup getGroup() {
        return group;
    }

    public void setGroup(IGroup group) {
        this.group = group;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    @Override
    public String getFamily() {
        return "com.ibm.usmi.console.Scoreboard";
    }
}
