/*
 * Stand-in for the host program's com.ibm.sysmgmt.uim.provider.utils.ProviderUtilities (not available here): helpers
 * that set the properties and key bindings of an instance being built.
 */
package com.ibm.sysmgmt.uim.provider.utils;

import com.ibm.tivoli.uim.model.UIMClass;
import com.ibm.tivoli.uim.model.UIMMutableNamedInstance;

public final class ProviderUtilities {

    private ProviderUtilities() {
    }

    public static void setPropertyValue(UIMMutableNamedInstance instance, UIMClass uimClass, String name, Object value) {
        instance.setPropertyValue(name, value);
    }

    public static void removePropertyValue(UIMMutableNamedInstance instance, UIMClass uimClass, String name) {
        instance.removePropertyValue(name);
    }

    public static void setKeyBinding(UIMMutableNamedInstance instance, UIMClass uimClass, String name, Object value) {
        instance.setKeyBinding(name, value);
    }
}
