/*
 * Part of the stand-in for the image manager's tasks (host program, not available here): the
 * environment an image operation runs in, from the task's activation.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.usmi.kernel.task.OperationTask;
import com.ibm.usmi.services.task.IActivationContext;

abstract class ImageTask extends OperationTask {

    static IMEnvironment environment(IActivationContext context) {
        return new IMEnvironment(locale(context), context);
    }
}
