/*
 * Stand-in for the console framework's UITabbedPanel (the host web console is not available here): the tabbed panel: shows the tabs of its handler
 */
package com.ibm.usmi.console.faces.component;

import com.ibm.usmi.console.faces.model.AbstractTabbedPanelHandler;
import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;

public class UITabbedPanel extends UIPanel {

    private AbstractTabbedPanelHandler handler;

    private boolean includeAjax;
    private boolean includeButtons;
    private String width;

    public boolean isIncludeAjax() {
        return includeAjax;
    }

    public void setIncludeAjax(boolean includeAjax) {
        this.includeAjax = includeAjax;
    }

    public boolean isIncludeButtons() {
        return includeButtons;
    }

    public void setIncludeButtons(boolean includeButtons) {
        this.includeButtons = includeButtons;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String getFamily() {
        return "com.ibm.usmi.console.TabbedPanel";
    }

    public AbstractTabbedPanelHandler getHandler() {
        return handler;
    }

    public void setHandler(AbstractTabbedPanelHandler handler) {
        this.handler = handler;
    }

    /** Called before the first render: tells the handler its panel id. */
    public void init(FacesContext context) {
        if (handler != null) {
            handler.setTabbedPanelId(getId());
        }
    }
}
