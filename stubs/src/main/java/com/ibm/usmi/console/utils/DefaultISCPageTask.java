/*
 * Stand-in for the console framework's DefaultISCPageTask (the host web console is not available here): a task that opens a console page (by its page id) on the console page of the request
 */
package com.ibm.usmi.console.utils;

import com.ibm.sysmgmt.utils.TranslatedMessage;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class DefaultISCPageTask extends DefaultUserInterfaceTask {

    private final String pageUID;
    private final boolean externalLaunch;

    public DefaultISCPageTask() {
        this(null, false);
    }

    public DefaultISCPageTask(String pageUID) {
        this(pageUID, false);
    }

    public DefaultISCPageTask(String pageUID, boolean externalLaunch) {
        this.pageUID = pageUID;
        this.externalLaunch = externalLaunch;
    }

    protected String getpageUID(IUserInterfaceActivationContext context) {
        return pageUID;
    }

    protected boolean getExternalLaunch(IUserInterfaceActivationContext context) {
        return externalLaunch;
    }

    /** A message to show before the page opens; none by default. */
    protected TranslatedMessage getMessage(IUserInterfaceActivationContext context) {
        return null;
    }

    /** The parameters the page is opened with. */
    protected Map getContextMap(IUserInterfaceActivationContext context) {
        return new HashMap<String, String>();
    }

    @SuppressWarnings("unchecked")
    public void execute(IUserInterfaceActivationContext context) {
        INavGuiService gui = getGuiService();
        if (gui == null) {
            return;
        }
        TranslatedMessage message = getMessage(context);
        if (message != null) {
            gui.addMessage(message);
        }
        Properties parameters = new Properties();
        Map map = getContextMap(context);
        if (map != null) {
            parameters.putAll(map);
        }
        gui.launchPage(getpageUID(context), parameters, getExternalLaunch(context));
    }
}
