/*
 * Stand-in for the host program's com.ibm.usmi.services.manageableelement.IManageableElement (not
 * available here): a managed resource as the host shows it, with its object id and properties.
 */
package com.ibm.usmi.services.manageableelement;

import java.util.Locale;

import com.ibm.sysmgmt.resource.collection.Property;

public interface IManageableElement {

    long getObjectID();

    String getGUID();

    String getResourceType();

    Property getProperty(String name, Locale locale);

    void setProperty(Property property);

    void delete();
}
