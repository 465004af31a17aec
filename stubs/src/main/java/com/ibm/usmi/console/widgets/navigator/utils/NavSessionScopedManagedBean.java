/*
 * Stand-in for the console framework's NavSessionScopedManagedBean (the host web console is not available here): a managed bean kept in the portlet session,
 * initialized (init) when the session takes it
 */
package com.ibm.usmi.console.widgets.navigator.utils;

import com.ibm.usmi.console.faces.model.PageStatus;

import javax.faces.context.FacesContext;
import javax.portlet.PortletSession;

public class NavSessionScopedManagedBean implements javax.servlet.http.HttpSessionBindingListener {

    private boolean destroyed;

    public PortletSession getPortletSession() {
        FacesContext context = FacesContext.getCurrentInstance();
        Object session = context == null ? null : context.getExternalContext().getSession(true);
        return session instanceof PortletSession ? (PortletSession) session : null;
    }

    /** Initializes the bean in the faces request that made it; nothing by default. */
    public void init(FacesContext facesContext) {
    }

    @Override
    public void valueBound(javax.servlet.http.HttpSessionBindingEvent event) {
        init(FacesContext.getCurrentInstance());
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Checks the bean's input; valid by default. */
    public PageStatus validate(boolean displayMessages) {
        return PageStatus.VALID;
    }

    /** Clears the bean's input. */
    public void reset() {
    }

    public void destroy() {
        destroyed = true;
    }
}
