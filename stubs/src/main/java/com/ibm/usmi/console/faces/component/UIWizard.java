/*
 * Stand-in for the console framework's UIWizard (the host web console is not available here): the wizard: shows the current step of its state machine
 */
package com.ibm.usmi.console.faces.component;

import javax.faces.component.UIPanel;

public class UIWizard extends UIPanel {

    @Override
    public String getFamily() {
        return "com.ibm.usmi.console.Wizard";
    }
}
