/*
 * Stand-in for the console framework's UsmiMcNode (the host web console is not available here): the node of a manageable component
 */
package com.ibm.usmi.console.navigator.model.ext;

import com.ibm.usmi.services.manageablecomponent.IManageableComponent;

public class UsmiMcNode extends UsmiMeNode {

    private final IManageableComponent component;

    public UsmiMcNode(IManageableComponent component) {
        super(component);
        this.component = component;
    }

    public IManageableComponent getManageableComponent() {
        return component;
    }
}
