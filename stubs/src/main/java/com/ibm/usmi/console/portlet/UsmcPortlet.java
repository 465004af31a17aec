/*
 * Stand-in for the console framework's UsmcPortlet (the host web console is not available here): the console portlet: renders the JSF view of the request
 */
package com.ibm.usmi.console.portlet;

import java.io.IOException;
import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

public class UsmcPortlet extends GenericPortlet {

    /** Request attribute with the view (a JSP path) to render. */
    public static final String VIEW = "com.ibm.usmi.console.portlet.view";

    /** Marks the portlet page closed: its next render shows nothing. */
    public static void closePage(ActionRequest request, ActionResponse response) {
        request.getPortletSession(true).setAttribute("com.ibm.usmi.console.portlet.closed", Boolean.TRUE);
    }

    @Override
    public void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {
        Object closed = request.getPortletSession(true).getAttribute("com.ibm.usmi.console.portlet.closed");
        Object view = request.getAttribute(VIEW);
        if (!Boolean.TRUE.equals(closed) && view != null) {
            getPortletContext().getRequestDispatcher(String.valueOf(view)).include(request, response);
        }
    }

    @Override
    public void doEdit(RenderRequest request, RenderResponse response) throws PortletException, IOException {
        doView(request, response);
    }

    @Override
    public void doHelp(RenderRequest request, RenderResponse response) throws PortletException, IOException {
        doView(request, response);
    }

    @Override
    public void processAction(ActionRequest request, ActionResponse response) throws PortletException {
    }
}
