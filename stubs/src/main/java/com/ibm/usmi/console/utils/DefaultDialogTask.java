/*
 * Stand-in for the console framework's DefaultDialogTask (the host web console is not available here): a task that shows a dialog on the console page of the request
 */
package com.ibm.usmi.console.utils;

import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.NavLocale;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import javax.faces.component.UIComponent;

public abstract class DefaultDialogTask extends DefaultUserInterfaceTask {

    /** The dialog; a task that runs without one gives none. */
    protected UIComponent getDialog(IUserInterfaceActivationContext context) {
        return null;
    }

    /** The dialog's title: by default the task's title. */
    protected String getDialogTitle(IUserInterfaceActivationContext context) {
        return getTitle(NavLocale.current());
    }

    @Override
    public int getLaunchType() {
        return LAUNCH_DIALOG;
    }

    public void execute(IUserInterfaceActivationContext context) {
        INavGuiService gui = getGuiService();
        UIComponent dialog = getDialog(context);
        if (gui != null && dialog != null) {
            gui.showDialog(getDialogTitle(context), dialog);
        }
    }
}
