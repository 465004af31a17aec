/*
 * Stand-in for the host's ensemble helpers on the management server's resources: finds a
 * resource by its object id, through the console's manageable element service.
 */
package com.ibm.ensemble.local.base.directorutils;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.Locale;

public final class DirectorUtils {

    private DirectorUtils() {
    }

    /** The resource of that object id (name, id, type), or null when there is none. */
    public static ResourceInstance getResourceInstanceByID(Long oid) {
        if (oid == null || UsmiService.ManageableElement == null) {
            return null;
        }
        IManageableElement element = UsmiService.ManageableElement.getByID(oid.longValue());
        if (element == null) {
            return null;
        }
        Property name = element.getProperty("DisplayName", Locale.getDefault());
        return new ResourceInstance(name == null ? String.valueOf(oid) : name.getDisplayValue(), String.valueOf(oid),
                element.getResourceType());
    }
}
