/*
 * Stand-in for the application server's JSP page base (its JSP runtime is not available here):
 * the compiled pages of the console run on Jasper's page base, which does the same. The pages set
 * their JSF tags' attributes as text, as JSF 1.1 tags took them; the JSF 1.2 tags take
 * expressions, which expression() and listener() make from that text.
 */
package com.ibm.ws.jsp.runtime;

import javax.el.MethodExpression;
import javax.el.ValueExpression;
import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;

public abstract class HttpJspBase extends org.apache.jasper.runtime.HttpJspBase {

    /**
     * The attribute text as a value expression (a literal when it holds no #{...}); a literal whole
     * number or true/false is the Integer or Boolean that the typed attributes (columns, border, ...)
     * take, as a JSP compiler that knows the attribute's type gives it.
     */
    protected static ValueExpression expression(String text) {
        FacesContext faces = FacesContext.getCurrentInstance();
        Class<?> type = text == null || text.contains("#{") ? Object.class
            : text.matches("-?\\d{1,9}") ? Integer.class : text.matches("true|false") ? Boolean.class : Object.class;
        return faces.getApplication().getExpressionFactory().createValueExpression(faces.getELContext(), text, type);
    }

    /** The attribute text as a value change listener method expression. */
    protected static MethodExpression listener(String text) {
        FacesContext faces = FacesContext.getCurrentInstance();
        return faces.getApplication().getExpressionFactory().createMethodExpression(faces.getELContext(), text, null,
            new Class<?>[] {ValueChangeEvent.class});
    }
}
