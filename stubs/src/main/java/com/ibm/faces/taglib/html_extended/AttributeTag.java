/*
 * Stand-in for the console framework's AttributeTag (the host web console is not available here): the base of the console JSP tags: each attribute that the page sets is given to the tag's component, as a value binding when it is an expression #{...}, else as its value
 */
package com.ibm.faces.taglib.html_extended;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.webapp.UIComponentTag;

public abstract class AttributeTag extends UIComponentTag {

    private final Map<String, String> attributes = new LinkedHashMap<String, String>();

    /** Keeps an attribute for the component. */
    protected void set(String name, String value) {
        attributes.put(name, value);
    }

    @Override
    protected void setProperties(UIComponent component) {
        super.setProperties(component);
        FacesContext context = FacesContext.getCurrentInstance();
        for (Map.Entry<String, String> a : attributes.entrySet()) {
            String value = a.getValue();
            if (value != null && isValueReference(value)) {
                component.setValueBinding(a.getKey(), context.getApplication().createValueBinding(value));
            } else {
                component.getAttributes().put(a.getKey(), value);
            }
        }
    }

    @Override
    public void release() {
        super.release();
        attributes.clear();
    }

    @Override
    public String getRendererType() {
        return null;
    }
}
