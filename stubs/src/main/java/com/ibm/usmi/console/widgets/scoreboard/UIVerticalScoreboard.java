/*
 * Stand-in for the console framework's UIVerticalScoreboard (the host web console is not available here): a scoreboard of one group in one status category, shown as its header and the group's member count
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

    /** The header and the number of the group's members. */
    @Override
    public void encodeBegin(javax.faces.context.FacesContext context) throws java.io.IOException {
        encode(context, this, header, group);
    }

    static void encode(javax.faces.context.FacesContext context, UIPanel board, String label, IGroup group) throws java.io.IOException {
        javax.faces.context.ResponseWriter out = context.getResponseWriter();
        out.startElement("div", board);
        out.writeAttribute("class", "scoreboard", null);
        out.writeText(label + ": " + (group == null ? 0 : group.getMemberCount()), null);
        out.endElement("div");
    }
}
