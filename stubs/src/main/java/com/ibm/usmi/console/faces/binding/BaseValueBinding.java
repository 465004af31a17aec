/*
 * Stand-in for the console framework's BaseValueBinding (the host web console is not available here): a value binding written in Java: its subclass computes the value
 */
package com.ibm.usmi.console.faces.binding;

import javax.faces.component.StateHolder;
import javax.faces.context.FacesContext;
import javax.faces.el.PropertyNotFoundException;
import javax.faces.el.ValueBinding;

public abstract class BaseValueBinding extends ValueBinding implements StateHolder {

    private final boolean readOnly;
    private final Class<?> type;

    /** A read-only binding of any type. */
    protected BaseValueBinding() {
        this(true, Object.class);
    }

    protected BaseValueBinding(boolean readOnly, Class<?> type) {
        this.readOnly = readOnly;
        this.type = type;
    }

    @Override
    public abstract Object getValue(FacesContext context);

    @Override
    public void setValue(FacesContext context, Object value) {
        throw new PropertyNotFoundException("read-only value binding " + getClass().getName());
    }

    @Override
    public boolean isReadOnly(FacesContext context) {
        return readOnly;
    }

    @Override
    public Class getType(FacesContext context) {
        return type;
    }

    @Override
    public String getExpressionString() {
        return null;
    }

    public Object saveState(FacesContext context) {
        return null;
    }

    public void restoreState(FacesContext context, Object state) {
    }

    public boolean isTransient() {
        return false;
    }

    public void setTransient(boolean transientFlag) {
    }
}
