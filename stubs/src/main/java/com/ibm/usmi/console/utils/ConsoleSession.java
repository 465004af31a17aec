/*
 * Stand-in for the console framework's ConsoleSession (the host web console is not available here): the console session of a user, over the portlet session
 */
package com.ibm.usmi.console.utils;

import com.ibm.sysmgmt.utils.ISession;
import com.ibm.sysmgmt.utils.MessageException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

public final class ConsoleSession {

    private ConsoleSession() {
    }

    /** The console session of the request's user; fails when there is no request. */
    public static ISession getSession(PortletRequest request) throws MessageException {
        if (request == null) {
            throw new MessageException("No console request: no console session.");
        }
        final PortletSession session = request.getPortletSession(true);
        return new ISession() {
            public Object getAttribute(String name) {
                return session.getAttribute(name, PortletSession.APPLICATION_SCOPE);
            }

            public void setAttribute(String name, Object value) {
                session.setAttribute(name, value, PortletSession.APPLICATION_SCOPE);
            }

            public void removeAttribute(String name) {
                session.removeAttribute(name, PortletSession.APPLICATION_SCOPE);
            }
        };
    }
}
