/*
 * Part of the stand-in for the host program's task framework: a non-interactive task that reads
 * the properties its activation carries, runs its operation through a host service and ends the
 * activation complete, or failed with the operation's error.
 */
package com.ibm.usmi.kernel.task;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.services.task.IActivationContext;

import java.util.Locale;

public abstract class OperationTask extends DefaultNoninteractiveTask {

    /** Status of an execution that completed. */
    public static final int COMPLETE = 2;
    /** Status of an execution that failed. */
    public static final int FAILED = 3;

    @Override
    public void execute(IActivationContext context) {
        try {
            run(context);
            context.setStatusForExecution(COMPLETE);
        } catch (Exception e) {
            context.logMessage(e.toString(), FAILED);
            context.setStatusForExecution(FAILED);
        }
    }

    protected abstract void run(IActivationContext context) throws Exception;

    /** The value of the named property of the activation, or null. */
    protected static Object value(IActivationContext context, String name) {
        for (Property p : context.getData()) {
            if (name.equals(p.getName())) {
                return p.getValueObject();
            }
        }
        return null;
    }

    /** The locale the activation carries, or the default one. */
    protected static Locale locale(IActivationContext context) {
        Object locale = value(context, "Locale");
        return locale instanceof Locale ? (Locale) locale : Locale.getDefault();
    }
}
