/*
 * Stand-in for the host program's com.ibm.usmi.services.manageableelement.ManageableElementEvent
 * (not available here): an element was created, deleted or changed.
 */
package com.ibm.usmi.services.manageableelement;

import java.util.EventObject;

public class ManageableElementEvent extends EventObject {

    private final String[] changedPropertyNames;

    public ManageableElementEvent(IManageableElement source, String[] changedPropertyNames) {
        super(source);
        this.changedPropertyNames = changedPropertyNames;
    }

    public String[] getChangedPropertyNames() {
        return changedPropertyNames;
    }
}
