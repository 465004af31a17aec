/*
 * Stand-in for the console framework's UsmcUIUtils (the host web console is not available here): helpers of the console dialogs
 */
package com.ibm.usmi.console.widgets.utils;

import com.ibm.faces.component.html.HtmlCommandExButton;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.portlet.PortletSession;

public final class UsmcUIUtils {

    public static final String DIALOG_LAUNCH_TARGET_ACTION = "usmcPanelDialog";
    public static final String DIALOG_LAUNCH_BEHAVIOR_ACTION = "SHOW";

    private UsmcUIUtils() {
    }

    /**
     * A button of a panel dialog that calls the action with its action event (the dialog tells its buttons apart
     * by id), once the form's values are in its inputs, which the dialogs read (so immediate does not move the event
     * before them).
     */
    public static HtmlCommandExButton createAjaxifiedPanelDialogButton(FacesContext context, int kind, String id,
            String label, MethodBinding action, boolean immediate) {
        HtmlCommandExButton button = new HtmlCommandExButton();
        button.setId(id);
        button.setValue(label);
        button.setActionListener(action);
        button.getAttributes().put("dialogButtonKind", Integer.valueOf(kind));
        return button;
    }

    /** A button that opens a panel dialog, which the action builds. */
    public static HtmlCommandExButton createPanelDialogLaunchButton(FacesContext context, String id, String label,
            MethodBinding action, boolean immediate) {
        return createAjaxifiedPanelDialogButton(context, 0, id, label, action, immediate);
    }

    public static String getTargetActionForDialogLaunchButton() {
        return DIALOG_LAUNCH_TARGET_ACTION;
    }

    public static String getBehaviorActionForDialogLaunchButton() {
        return DIALOG_LAUNCH_BEHAVIOR_ACTION;
    }

    /** Asks the page to refresh the container of that client id. */
    public static void dynamicRefreshContainer(FacesContext context, String clientId) {
        if (context != null) {
            context.getExternalContext().getRequestMap().put("usmcRefresh:" + clientId, Boolean.TRUE);
        }
    }

    public static void dynamicRefreshContainer(PortletSession session, String clientId) {
        if (session != null) {
            session.setAttribute("usmcRefresh:" + clientId, Boolean.TRUE);
        }
    }

    public static PortletSession getPortletSession() {
        FacesContext context = FacesContext.getCurrentInstance();
        Object session = context == null ? null : context.getExternalContext().getSession(true);
        return session instanceof PortletSession ? (PortletSession) session : null;
    }

    public static String getEclipseHelpBase() {
        return "/help/index.jsp";
    }
}
