/*
 * Stand-in for the console framework's NavUtil (the host web console is not available here): helpers of the navigator
 */
package com.ibm.usmi.console.widgets.navigator.utils;

import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import java.util.Properties;

public final class NavUtil {

    private NavUtil() {
    }

    /** The file name part of an image path. */
    public static String getImageFileName(String path) {
        return path == null ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** Opens the resource navigator on a resource, at the view the hint names. */
    public static void launchResourceNavigator(String sourceToken, String hint) {
        INavGuiService gui = (INavGuiService) ConsoleThreadContext.getCurrent().getAttribute(INavGuiService.class.getName());
        if (gui != null) {
            Properties parameters = new Properties();
            parameters.put("sourceToken", sourceToken);
            parameters.put("hint", hint);
            gui.launchPage("resourceNavigator", parameters, false);
        }
    }
}
