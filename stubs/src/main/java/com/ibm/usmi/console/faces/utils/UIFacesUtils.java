/*
 * Stand-in for the console framework's UIFacesUtils (the host web console is not available here): helpers of the console pages
 */
package com.ibm.usmi.console.faces.utils;

import com.ibm.faces.component.html.HtmlAjaxRefreshSubmit;
import com.ibm.faces.component.html.HtmlBehavior;
import com.ibm.faces.component.html.HtmlCommandExButton;
import java.util.Iterator;
import java.util.Locale;
import javax.faces.component.EditableValueHolder;
import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.html.HtmlCommandLink;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;

public final class UIFacesUtils {

    private UIFacesUtils() {
    }

    /** An attribute of the user's session (the portlet session under a portlet). */
    public static Object getSessionAttribute(FacesContext context, String name) {
        return context == null ? null : context.getExternalContext().getSessionMap().get(name);
    }

    public static Locale getLocale(FacesContext context) {
        if (context != null && context.getViewRoot() != null && context.getViewRoot().getLocale() != null) {
            return context.getViewRoot().getLocale();
        }
        return Locale.getDefault();
    }

    public static String getDefaultAjaxRefreshSubmitOnStart() {
        return "usmcAjaxStart(this);";
    }

    public static String getDefaultAjaxRefreshSubmitOnComplete() {
        return "usmcAjaxComplete(this);";
    }

    public static String getDefaultAjaxRefreshSubmitOnError() {
        return "usmcAjaxError(this);";
    }

    /** Forgets what the user typed into the input, so that it shows its value again. */
    public static void clearSubmittedValue(EditableValueHolder input) {
        input.setSubmittedValue(null);
        input.setValid(true);
        input.setLocalValueSet(false);
    }

    /** clearSubmittedValue on every input of the tree. */
    public static void clearSubmittedValues(UIComponent root) {
        if (root instanceof EditableValueHolder) {
            clearSubmittedValue((EditableValueHolder) root);
        }
        for (Iterator<UIComponent> kids = root.getFacetsAndChildren(); kids.hasNext();) {
            clearSubmittedValues(kids.next());
        }
    }

    /** A Java name made of the letters and digits of the text. */
    public static String makeVariableName(String text) {
        StringBuilder name = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isLetterOrDigit(c) || c == '_') {
                name.append(c);
            }
        }
        if (name.length() == 0 || Character.isDigit(name.charAt(0))) {
            name.insert(0, '_');
        }
        return name.toString();
    }

    /** Marks an input whose change refreshes its part of the page. */
    public static void setRefreshMarker(UIInput input) {
        input.getAttributes().put("refreshMarker", Boolean.TRUE);
    }

    /** Makes the container refresh by itself (a partial submit) when an input in it changes. */
    public static HtmlAjaxRefreshSubmit addAjaxRefreshSubmit(FacesContext context, UIComponent container) {
        return addAjaxRefreshSubmit(context, container, getDefaultAjaxRefreshSubmitOnStart(), getDefaultAjaxRefreshSubmitOnComplete());
    }

    public static HtmlAjaxRefreshSubmit addAjaxRefreshSubmit(FacesContext context, UIComponent container, String onStart, String onComplete) {
        HtmlAjaxRefreshSubmit ajax = new HtmlAjaxRefreshSubmit();
        ajax.setTarget(container.getId());
        ajax.setOnstart(onStart);
        ajax.setOncomplete(onComplete);
        ajax.setOnerror(getDefaultAjaxRefreshSubmitOnError());
        container.getChildren().add(ajax);
        return ajax;
    }

    /** Makes the event of the source refresh the target. */
    public static HtmlBehavior addAjaxBehavior(FacesContext context, UIComponent container, UIComponent source,
            UIComponent target, String event, String action, boolean refresh) {
        HtmlBehavior behavior = new HtmlBehavior();
        behavior.setEvent(event);
        behavior.setBehaviorAction(action);
        behavior.setTarget(target.getId());
        source.getChildren().add(behavior);
        if (refresh) {
            addAjaxRefreshSubmit(context, target);
        }
        return behavior;
    }

    /**
     * A button in the container that calls the binding as its action listener (with the action event)
     * and refreshes the container: a partial submit, whose values reach the page's model before the
     * binding reads them (whatever immediate says), and the container then shows what the binding set.
     */
    public static HtmlCommandExButton createAjaxifiedButton(FacesContext context, String id, UIComponent container,
            String label, MethodBinding action, boolean immediate) {
        HtmlCommandExButton button = new HtmlCommandExButton();
        button.setId(id);
        button.setValue(label);
        button.setActionListener(action);
        container.getChildren().add(button);
        return button;
    }

    /** A link in the panel that calls the action (a task launch) with a partial submit. */
    public static HtmlCommandLink addAjaxifiedLink(FacesContext context, String id, UIComponent panel,
            UIComponent refreshed, String label, String style, MethodBinding action, boolean immediate, boolean refresh) {
        HtmlCommandLink link = new HtmlCommandLink();
        link.setId(id);
        link.setValue(label);
        link.setStyleClass(style);
        link.setAction(action);
        link.setImmediate(immediate);
        panel.getChildren().add(link);
        if (refresh) {
            addAjaxRefreshSubmit(context, refreshed);
        }
        return link;
    }
}
