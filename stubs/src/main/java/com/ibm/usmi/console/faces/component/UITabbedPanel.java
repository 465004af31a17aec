/*
 * Stand-in for the console framework's UITabbedPanel (the host web console is not available here): the tabbed panel: shows the tabs of its handler
 * as buttons that change the handler's tab, and the bodies of the current one (a page that the handler builds at run time, its component)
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
        javax.faces.el.ValueBinding binding = handler == null ? getValueBinding("handler") : null;
        return binding == null ? handler : (AbstractTabbedPanelHandler) binding.getValue(getFacesContext());
    }

    public void setHandler(AbstractTabbedPanelHandler handler) {
        this.handler = handler;
    }

    /** After the model takes the posted values, a tab's button shows its page (the handler's changeTab). */
    @Override
    public void processUpdates(FacesContext context) {
        super.processUpdates(context);
        String tab = context.getExternalContext().getRequestParameterMap().get(getClientId(context) + ":tab");
        if (tab != null && getHandler() != null) {
            getHandler().changeTab(tab);
        }
    }

    /** The tabs (loaded when the panel opens): a button for each page of the handler that is not hidden, the current one marked. */
    @Override
    public void encodeBegin(FacesContext context) throws java.io.IOException {
        javax.faces.context.ResponseWriter out = context.getResponseWriter();
        out.startElement("div", this);
        out.writeAttribute("id", getClientId(context), null);
        AbstractTabbedPanelHandler tabs = getHandler();
        if (tabs != null && !context.getRenderKit().getResponseStateManager().isPostback(context)) {
            tabs.reset(); // the panel opens: its handler loads the target's data
            tabs.performPreProcessing();
        }
        String current = tabs == null ? null : tabs.getCurrentTab();
        for (com.ibm.usmi.console.faces.model.IPage page : tabs == null ? java.util.List.<com.ibm.usmi.console.faces.model.IPage>of() : tabs.getBeans().getPages()) {
            if (!page.isHidden()) {
                out.startElement("input", this);
                out.writeAttribute("type", "submit", null);
                out.writeAttribute("name", getClientId(context) + ":tab", null);
                out.writeAttribute("value", page.getPageName(), null);
                if (page.getPageName().equals(current)) {
                    out.writeAttribute("class", "selected", null);
                }
                out.endElement("input");
            }
        }
        com.ibm.usmi.console.faces.model.IPage shown = current == null ? null : tabs.getBeans().getBean(current);
        if (shown instanceof com.ibm.usmi.console.faces.model.ITabbedPanelDynamicPage && !current.equals(getAttributes().get("shownTab"))) {
            // a page built at run time: its component is the panel's body while its tab is shown
            getFacets().put("page", ((com.ibm.usmi.console.faces.model.ITabbedPanelDynamicPage) shown).getPage());
            getAttributes().put("shownTab", current);
        } else if (!(shown instanceof com.ibm.usmi.console.faces.model.ITabbedPanelDynamicPage)) {
            getFacets().remove("page");
        }
    }

    /** The facets (the tabs' bodies, each rendered when its tab is the current one), then the end of the panel. */
    @Override
    public void encodeEnd(FacesContext context) throws java.io.IOException {
        for (javax.faces.component.UIComponent facet : getFacets().values()) {
            facet.encodeAll(context);
        }
        context.getResponseWriter().endElement("div");
    }

    /** Called before the first render: tells the handler its panel id. */
    public void init(FacesContext context) {
        if (handler != null) {
            handler.setTabbedPanelId(getId());
        }
    }
}
