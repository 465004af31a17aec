/*
 * Stand-in for the console framework's BaseActionListener (the host web console is not available here): an action listener written in Java
 */
package com.ibm.usmi.console.faces.binding;

import javax.faces.component.StateHolder;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionListener;

public abstract class BaseActionListener implements ActionListener, StateHolder {

    private boolean transientFlag;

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
