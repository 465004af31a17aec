/*
 * Stand-in for the console framework's TaskLaunchPanel (the host web console is not available here): a panel that shows a page (a JSP) inside a dialog or the task area
 */
package com.ibm.usmi.console.widgets.tasklaunch;

import javax.faces.component.UIPanel;

public class TaskLaunchPanel extends UIPanel {

    private String jspFilename;

    public String getJspFilename() {
        return jspFilename;
    }

    public void setJspFilename(String jspFilename) {
        this.jspFilename = jspFilename;
    }
}
