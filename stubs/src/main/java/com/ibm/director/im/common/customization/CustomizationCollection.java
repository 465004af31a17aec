/*
 * Stand-in for the image manager's customization collection (host program, not available here):
 * the capability (parameters) that a tool offers for a job and the user fills in.
 */
package com.ibm.director.im.common.customization;

import java.util.ArrayList;
import java.util.List;

import com.ibm.director.vsm.common.capabilities.Capability;

public class CustomizationCollection {

    private Capability capabilities;
    private final List<Object> customizationList = new ArrayList<Object>();

    public Capability getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(Capability capabilities) {
        this.capabilities = capabilities;
    }

    /** The other customization objects of the job, besides the capability. */
    public List<Object> getCustomizationList() {
        return customizationList;
    }
}
