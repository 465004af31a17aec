/*
 * Stand-in for the host's diagnostic dump of a customization: its capability's parameters.
 */
package com.ibm.ensemble.local.base.dumpservices;

import com.ibm.director.im.common.customization.CustomizationCollection;

public final class DumpCustomization {

    private DumpCustomization() {
    }

    /** Appends the capability (id, label and known parameters) of the customization. */
    public static void dumpCustomization(StringBuffer out, CustomizationCollection customization) {
        if (customization == null || customization.getCapabilities() == null) {
            out.append("\n (no customization)");
            return;
        }
        out.append("\n Capability ").append(customization.getCapabilities().getId()).append(' ')
                .append(customization.getCapabilities().getLabel()).append(": ")
                .append(customization.getCapabilities().getKnownParameterList());
    }
}
