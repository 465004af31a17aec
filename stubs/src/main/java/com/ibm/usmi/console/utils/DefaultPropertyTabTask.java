/*
 * Stand-in for the console framework's DefaultPropertyTabTask (the host web console is not available here): a task that adds a tab to the properties of a resource
 */
package com.ibm.usmi.console.utils;

public abstract class DefaultPropertyTabTask extends DefaultISCPageTask {

    public DefaultPropertyTabTask() {
        super();
    }

    public DefaultPropertyTabTask(String pageUID) {
        super(pageUID);
    }
}
