/*
 * Stand-in for the console framework's INavGuiService (the host web console is not available here): the console page that shows tasks, dialogs, messages and help
 */
package com.ibm.usmi.console.navigator.model;

import com.ibm.sysmgmt.utils.TranslatedMessage;
import java.util.Map;
import java.util.Properties;

public interface INavGuiService {

    void launchPage(String pageUID, Map<String, String> parameters);

    void launchPage(String pageUID, Properties parameters, boolean newWindow);

    void closePage();

    void showDialog(String title, Object dialog);

    void hideDialog();

    void launchHelp(INavHelpId helpId);

    void addMessage(TranslatedMessage message);
}
