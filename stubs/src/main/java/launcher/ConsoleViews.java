/*
 * Part of the host web console's stand-in (the launcher): the console keeps each page's components between
 * requests, as its pages and dialogs expect (a dialog's buttons call the dialog that built them, which reads the
 * inputs it made): a view is saved as usual and also kept in the session by its id, and a post of that view takes
 * the kept components, into which the request's values are then decoded.
 */
package launcher;

import java.util.Map;

import javax.faces.application.StateManager;
import javax.faces.application.StateManagerWrapper;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;

public class ConsoleViews extends StateManagerWrapper {

    private static final String KEY = "console.view:";

    private final StateManager wrapped;

    public ConsoleViews(StateManager wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public StateManager getWrapped() {
        return wrapped;
    }

    @Override
    @SuppressWarnings("deprecation")
    public SerializedView saveSerializedView(FacesContext context) {
        keep(context);
        return wrapped.saveSerializedView(context);
    }

    @Override
    public Object saveView(FacesContext context) {
        keep(context);
        return wrapped.saveView(context);
    }

    private static void keep(FacesContext context) {
        UIViewRoot root = context.getViewRoot();
        if (root != null) {
            context.getExternalContext().getSessionMap().put(KEY + root.getViewId(), root);
        }
    }

    @Override
    public UIViewRoot restoreView(FacesContext context, String viewId, String renderKitId) {
        Map<String, Object> session = context.getExternalContext().getSessionMap();
        Object kept = session.get(KEY + viewId);
        return kept instanceof UIViewRoot ? (UIViewRoot) kept : wrapped.restoreView(context, viewId, renderKitId);
    }
}
