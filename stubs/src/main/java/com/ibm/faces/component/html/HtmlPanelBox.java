/*
 * Stand-in for the console framework's HtmlPanelBox (the host web console is not available here): a box that lays its children out in a row or a column (a JSF panel group)
 */
package com.ibm.faces.component.html;

import java.util.List;

import javax.faces.component.html.HtmlPanelGroup;

public class HtmlPanelBox extends HtmlPanelGroup {

    public static final String LAYOUT_HORIZONTAL = "horizontal";
    public static final String LAYOUT_VERTICAL = "vertical";

    /** The children, typed as the JSF 1.2 callers take them. */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public List getChildren() {
        return super.getChildren();
    }

    private String align;
    private String valign;
    private String cellpadding;
    private String cellspacing;
    private String width;

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public String getValign() {
        return valign;
    }

    public void setValign(String valign) {
        this.valign = valign;
    }

    public String getCellpadding() {
        return cellpadding;
    }

    public void setCellpadding(String cellpadding) {
        this.cellpadding = cellpadding;
    }

    public String getCellspacing() {
        return cellspacing;
    }

    public void setCellspacing(String cellspacing) {
        this.cellspacing = cellspacing;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
