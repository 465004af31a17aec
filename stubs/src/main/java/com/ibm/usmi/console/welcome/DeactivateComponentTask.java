/*
 * Stand-in for the console framework's DeactivateComponentTask (the host web console is not available here): a task that deactivates a component of the server
 */
package com.ibm.usmi.console.welcome;

import com.ibm.usmi.console.utils.DefaultUserInterfaceTask;
import com.ibm.usmi.services.localsystem.IDirectorComponent;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

public class DeactivateComponentTask extends DefaultUserInterfaceTask {

    private final IDirectorComponent component;

    public DeactivateComponentTask(IDirectorComponent component) {
        this.component = component;
    }

    public IDirectorComponent getComponent() {
        return component;
    }

    public void execute(IUserInterfaceActivationContext context) {
    }
}
