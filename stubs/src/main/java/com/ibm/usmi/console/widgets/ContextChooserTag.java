/*
 * Stand-in for the console framework's ContextChooserTag (the host web console is not available here): the tag of
 * the context chooser, a navigator table whose chosen resources go to its value.
 */
package com.ibm.usmi.console.widgets;

public class ContextChooserTag extends NavigatorTag {

    @Override
    public String getComponentType() {
        return "com.ibm.usmi.console.ContextChooser";
    }
}
