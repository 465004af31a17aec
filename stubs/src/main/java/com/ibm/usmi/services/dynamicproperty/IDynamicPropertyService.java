/*
 * Stand-in for the host program's com.ibm.usmi.services.dynamicproperty.IDynamicPropertyService (not
 * available here): computed properties of elements; the stand-in reads them from the element's own
 * properties of that id.
 */
package com.ibm.usmi.services.dynamicproperty;

import java.util.Locale;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.services.manageableelement.IManageableElement;

public interface IDynamicPropertyService {

    /** The property of that id as a column shows it. */
    Property getSupportedProperty(String propertyId, Locale locale);

    /** The element's property of that id, or null. */
    DynamicProperty getDynamicProperty(IManageableElement element, String propertyId, Locale locale);

    IDynamicPropertyProvider getDynamicPropertyProvider(String propertyId);
}
