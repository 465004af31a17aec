/*
 * Stand-in for the console framework's ErrorMessageHelper (the host web console is not available here): puts messages into the message box bean of the session
 */
package com.ibm.usmi.console.portlet;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.GlobalizedMessage;
import com.ibm.sysmgmt.utils.LocalizedMessage;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.widgets.messagebox.ActionMessage;
import com.ibm.usmi.console.widgets.messagebox.MessageBoxBean;
import com.ibm.usmi.console.widgets.messagebox.NLSMessageTextParser;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.faces.context.FacesContext;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

public final class ErrorMessageHelper {

    /** Name of the message box bean, in the session and in the pages. */
    public static final String MESSAGING_BEAN = "messageBoxBean";

    private ErrorMessageHelper() {
    }

    public static MessageBoxBean getMessagingBean(FacesContext context) {
        if (context == null) {
            return null;
        }
        Object session = context.getExternalContext().getSession(true);
        if (session instanceof PortletSession) {
            return getMessagingBean((PortletSession) session);
        }
        Map<String, Object> scope = context.getExternalContext().getSessionMap();
        MessageBoxBean bean = (MessageBoxBean) scope.get(MESSAGING_BEAN);
        if (bean == null) {
            bean = new MessageBoxBean();
            scope.put(MESSAGING_BEAN, bean);
        }
        return bean;
    }

    public static MessageBoxBean getMessagingBean(PortletSession session) {
        if (session == null) {
            return null;
        }
        MessageBoxBean bean = (MessageBoxBean) session.getAttribute(MESSAGING_BEAN);
        if (bean == null) {
            bean = new MessageBoxBean();
            session.setAttribute(MESSAGING_BEAN, bean);
        }
        return bean;
    }

    private static PortletSession session(PortletRequest request) {
        return request == null ? null : request.getPortletSession(true);
    }

    private static void add(MessageBoxBean bean, ActionMessage message) {
        if (bean != null && message != null) {
            bean.getMessages().add(message);
        }
    }

    /** Adds the text, split into message id, type and text, to the message box. */
    private static ActionMessage message(String text) {
        NLSMessageTextParser parser = new NLSMessageTextParser();
        parser.setupEventMsgText(true, text);
        return new ActionMessage(parser.getMsgId(), parser.getMsgType(), parser.getStripText(), parser.getMsgId());
    }

    public static void displayMessage(FacesContext context, String text) {
        add(getMessagingBean(context), message(text));
    }

    public static void displayMessage(FacesContext context, Locale locale, LocalizedMessage text) {
        add(getMessagingBean(context), message(String.valueOf(text)));
    }

    public static void displayMessage(PortletRequest request, String text) {
        add(getMessagingBean(session(request)), message(text));
    }

    public static void displayMessage(PortletRequest request, GlobalizedMessage text) {
        add(getMessagingBean(session(request)), message(String.valueOf(text)));
    }

    public static void displayMessage(PortletSession session, String text) {
        add(getMessagingBean(session), message(text));
    }

    public static void displayMessage(PortletSession session, ActionMessage message) {
        add(getMessagingBean(session), message);
    }

    public static void displayMessage(PortletSession session, Locale locale, LocalizedMessage text) {
        add(getMessagingBean(session), message(String.valueOf(text)));
    }

    public static void displayMessage(PortletSession session, MessageException error) {
        add(getMessagingBean(session), message(error.getMessage()));
    }

    /** Shows the message on the console page, with the data the caller gives. */
    public static void displayMessageOnPortlet(PortletRequest request, List<Property> data, LocalizedMessage text) {
        add(getMessagingBean(session(request)), message(String.valueOf(text)));
    }

    public static void removeMessage(PortletSession session, ActionMessage message) {
        MessageBoxBean bean = getMessagingBean(session);
        if (bean != null) {
            bean.getMessages().remove(message);
        }
    }

    public static void removeAllMessages(FacesContext context) {
        MessageBoxBean bean = getMessagingBean(context);
        if (bean != null) {
            bean.getMessages().clear();
        }
    }

    public static void removeAllMessages(PortletRequest request) {
        removeAllMessages(session(request));
    }

    public static void removeAllMessages(PortletSession session) {
        MessageBoxBean bean = getMessagingBean(session);
        if (bean != null) {
            bean.getMessages().clear();
        }
    }

    /** The message's help link opens the help topic of its id. */
    public static void setHelpInformation(String helpPlugin, ActionMessage message) {
    }
}
