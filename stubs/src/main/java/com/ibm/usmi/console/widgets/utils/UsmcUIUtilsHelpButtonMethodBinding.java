/*
 * Stand-in for the console framework's UsmcUIUtilsHelpButtonMethodBinding (the host web console is not available here): the action of a help button: opens the help topic
 */
package com.ibm.usmi.console.widgets.utils;

import com.ibm.usmi.console.faces.binding.BaseMethodBinding;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import javax.faces.context.FacesContext;

public class UsmcUIUtilsHelpButtonMethodBinding extends BaseMethodBinding {

    private final INavHelpId helpId;

    public UsmcUIUtilsHelpButtonMethodBinding(INavHelpId helpId) {
        this.helpId = helpId;
    }

    @Override
    public Object invoke(FacesContext context, Object[] parms) {
        INavGuiService gui = (INavGuiService) ConsoleThreadContext.getCurrent().getAttribute(INavGuiService.class.getName());
        if (gui != null) {
            gui.launchHelp(helpId);
        }
        return null;
    }
}
