/*
 * Stand-in for the console framework's AttributeTag (the host web console is not available here): the base of the console JSP tags: each attribute that the page sets is given to the tag's component, as a value binding when it is an expression #{...}, else as its value
 */
package com.ibm.faces.taglib.html_extended;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.webapp.UIComponentTag;
import javax.servlet.jsp.tagext.DynamicAttributes;

public abstract class AttributeTag extends UIComponentTag implements DynamicAttributes {

    private final Map<String, String> attributes = new LinkedHashMap<String, String>();

    /** Keeps an attribute for the component. */
    protected void set(String name, String value) {
        attributes.put(name, value);
    }

    /** An attribute that the page sets and the tag library does not declare (JSP dynamic attribute). */
    @Override
    public void setDynamicAttribute(String uri, String name, Object value) {
        set(name, value == null ? null : value.toString());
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
                component.getAttributes().put(a.getKey(), coerce(component, a.getKey(), value));
            }
        }
    }

    /** The text as the type of the component's property of that name (a boolean, a number), or as it is. */
    private static Object coerce(UIComponent component, String name, String value) {
        try {
            for (java.beans.PropertyDescriptor p : java.beans.Introspector.getBeanInfo(component.getClass()).getPropertyDescriptors()) {
                if (p.getName().equals(name) && p.getPropertyType() != null && p.getWriteMethod() != null) {
                    return FacesContext.getCurrentInstance().getApplication().getExpressionFactory().coerceToType(value, p.getPropertyType());
                }
            }
        } catch (java.beans.IntrospectionException e) {
            // no properties: the text as it is
        }
        return value;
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
