/*
 * Stand-in for the host program's com.ibm.usmi.services.manageableelement.IManageableElementListener
 * (not available here).
 */
package com.ibm.usmi.services.manageableelement;

public interface IManageableElementListener {

    void manageableElementCreated(ManageableElementEvent event);

    void manageableElementDeleted(ManageableElementEvent event);

    void manageableElementPropertiesChanged(ManageableElementEvent event);
}
