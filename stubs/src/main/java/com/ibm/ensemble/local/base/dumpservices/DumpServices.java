/*
 * Stand-in for the host's diagnostic dump of a manageable element: its id, type and name.
 */
package com.ibm.ensemble.local.base.dumpservices;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.Locale;

public final class DumpServices {

    private DumpServices() {
    }

    public static String processMEP(IManageableElement element, String indent) {
        if (element == null) {
            return indent + "(none)";
        }
        Property name = element.getProperty("DisplayName", Locale.getDefault());
        return indent + element.getObjectID() + " " + element.getResourceType() + " "
                + (name == null ? "" : name.getDisplayValue());
    }
}
