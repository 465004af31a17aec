/*
 * Part of the stand-in for the image manager's tasks (host program, not available here): a task
 * reads the properties its activation carries, runs its operation through a host service and
 * ends the activation complete, or failed with the operation's error.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.kernel.task.DefaultNoninteractiveTask;
import com.ibm.usmi.services.task.IActivationContext;

import java.util.Locale;

abstract class ImageTask extends DefaultNoninteractiveTask {

    /** Status of an execution that completed. */
    static final int COMPLETE = 2;
    /** Status of an execution that failed. */
    static final int FAILED = 3;

    @Override
    public void execute(IActivationContext context) {
        try {
            run(context);
            context.setStatusForExecution(COMPLETE);
        } catch (Exception e) {
            context.logMessage(e.toString(), 3);
            context.setStatusForExecution(FAILED);
        }
    }

    protected abstract void run(IActivationContext context) throws Exception;

    /** The value of the named property of the activation, or null. */
    static Object value(IActivationContext context, String name) {
        for (Property p : context.getData()) {
            if (name.equals(p.getName())) {
                return p.getValueObject();
            }
        }
        return null;
    }

    static Locale locale(IActivationContext context) {
        Object locale = value(context, "Locale");
        return locale instanceof Locale ? (Locale) locale : Locale.getDefault();
    }

    static IMEnvironment environment(IActivationContext context) {
        return new IMEnvironment(locale(context), context);
    }
}
