/*
 * Stand-in for the console framework's BaseMethodBinding (the host web console is not available here): a method binding written in Java: its subclass does the work
 */
package com.ibm.usmi.console.faces.binding;

import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;

/** Kept with its view as it is (a dialog's binding holds its dialog), so the view's state restores the same binding. */
public abstract class BaseMethodBinding extends MethodBinding implements java.io.Serializable {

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
