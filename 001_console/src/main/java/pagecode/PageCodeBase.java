package pagecode;

import java.util.Iterator;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 * Base of the console's page code: finds the components of the current view by id.
 */
public class PageCodeBase {

    /**
     * The first component of the current request's view with the given id (not its client id),
     * searched depth first through facets and children; null when there is none or no view.
     */
    public static UIComponent findComponentInRoot(String id) {
        FacesContext context = FacesContext.getCurrentInstance();
        if (context == null || context.getViewRoot() == null) {
            return null;
        }
        return findComponent(context.getViewRoot(), id);
    }

    /**
     * The component with the given id in the tree under base, base included; null when there is
     * none.
     */
    public static UIComponent findComponent(UIComponent base, String id) {
        if (id.equals(base.getId())) {
            return base;
        }
        for (Iterator<UIComponent> kids = base.getFacetsAndChildren(); kids.hasNext();) {
            UIComponent found = findComponent(kids.next(), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
