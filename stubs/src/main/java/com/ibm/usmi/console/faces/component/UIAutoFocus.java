/*
 * Stand-in for the console framework's UIAutoFocus (the host web console is not available here): puts the cursor into its parent input when the page opens
 */
package com.ibm.usmi.console.faces.component;

import javax.faces.component.UIComponentBase;

public class UIAutoFocus extends UIComponentBase {

    @Override
    public String getFamily() {
        return "com.ibm.usmi.console.AutoFocus";
    }
}
