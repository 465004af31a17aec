/*
 * Stand-in for the console framework's BaseMethodBinding (the host web console is not available here): a method binding written in Java: its subclass does the work
 */
package com.ibm.usmi.console.faces.binding;

import javax.faces.component.StateHolder;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;

public abstract class BaseMethodBinding extends MethodBinding implements StateHolder {

    private boolean transientFlag;

    @Override
    public abstract Object invoke(FacesContext context, Object[] parms);

    @Override
    public Class getType(FacesContext context) {
        return String.class;
    }

    public Object saveState(FacesContext context) {
        return null;
    }

    public void restoreState(FacesContext context, Object state) {
    }

    public boolean isTransient() {
        return transientFlag;
    }

    public void setTransient(boolean transientFlag) {
        this.transientFlag = transientFlag;
    }
}
