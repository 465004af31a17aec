/*
 * Stand-in for the console framework's NavScrollableGridRenderer (the host web console is not available here): the renderer of a scrollable panel grid
 */
package com.ibm.usmi.console.widgets.navigator.utils;

import java.io.IOException;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.render.Renderer;

public class NavScrollableGridRenderer extends Renderer {

    @Override
    public void encodeBegin(FacesContext context, UIComponent component) throws IOException {
        context.getResponseWriter().startElement("div", component);
        context.getResponseWriter().writeAttribute("style", "overflow:auto", null);
    }

    @Override
    public void encodeEnd(FacesContext context, UIComponent component) throws IOException {
        context.getResponseWriter().endElement("div");
    }
}
