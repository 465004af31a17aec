/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext (not
 * available here): the task context and locale of a storage call.
 */
package com.ibm.director.services.storage.virtualization.parameter;

import java.util.Locale;

import com.ibm.usmi.services.task.IActivationContext;

public class SVSExecutionContext {

    private final IActivationContext activationContext;
    private final Locale locale;

    public SVSExecutionContext(IActivationContext activationContext, Locale locale) {
        this.activationContext = activationContext;
        this.locale = locale;
    }

    public IActivationContext getActivationContext() {
        return activationContext;
    }

    public Locale getLocale() {
        return locale != null ? locale : Locale.getDefault();
    }
}
