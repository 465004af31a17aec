/*
 * Stand-in for the console framework's UsmiStatus (the host web console is not available here): the status of a resource
 */
package com.ibm.usmi.console.navigator.model.ext;

import com.ibm.usmi.console.navigator.model.INavStatus;
import com.ibm.usmi.console.navigator.model.NavImage;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;

public class UsmiStatus implements INavStatus {

    private final IManageableComponent component;

    public UsmiStatus(IManageableComponent component) {
        this.component = component;
    }

    public String getLabel() {
        return "OK";
    }

    public String getIcon() {
        return NavImage.getConsoleImagePath("statusSuccess.gif");
    }
}
