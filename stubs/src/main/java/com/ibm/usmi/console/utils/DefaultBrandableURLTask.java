/*
 * Stand-in for the console framework's DefaultBrandableURLTask (the host web console is not available here): a task that opens a web address, which the product branding may change
 */
package com.ibm.usmi.console.utils;

import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import java.util.Properties;

public abstract class DefaultBrandableURLTask extends DefaultUserInterfaceTask {

    private final String url;

    public DefaultBrandableURLTask(String url) {
        this.url = url;
    }

    public String getURL() {
        return url;
    }

    public void execute(IUserInterfaceActivationContext context) {
        INavGuiService gui = getGuiService();
        if (gui != null) {
            Properties parameters = new Properties();
            parameters.put("url", url);
            gui.launchPage("url", parameters, true);
        }
    }
}
