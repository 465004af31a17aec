/*
 * Stand-in for the image manager command line's CLICapabilities (host program, not available here):
 * applies the values a user gave by parameter name to a capability; a name the capability does not
 * know is refused.
 */
package com.ibm.director.im.cli.util;

import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;

import java.util.Map;

public class CLICapabilities {

    /** Return code of a name that no parameter of the capability has. */
    public static final int UNKNOWN_PARAMETER = 22;
    /** Return code of a value that its parameter does not take. */
    public static final int BAD_VALUE = 23;

    /**
     * @param values the values by parameter (property) name, names compared without case
     * @param capability the capability whose known parameters take them
     * @param setValues whether to set the values on the parameters, or only check the names
     */
    public Capability getCapability(Map<String, String> values, Capability capability, boolean setValues)
            throws ReturnCodeException {
        for (Map.Entry<String, String> value : values.entrySet()) {
            Parameter known = null;
            for (Parameter p : capability.getKnownParameterList().getParameters()) {
                if (p != null && p.getPropertyName() != null && p.getPropertyName().equalsIgnoreCase(value.getKey())) {
                    known = p;
                }
            }
            if (known == null) {
                throw new ReturnCodeException("Unknown parameter: " + value.getKey(), UNKNOWN_PARAMETER);
            }
            if (setValues && known.getProperty() != null) {
                try {
                    known.getProperty().setValue(value.getValue());
                } catch (ResourceCollectionException e) {
                    throw new ReturnCodeException("Bad value of " + value.getKey() + ": " + e.getMessage(), BAD_VALUE);
                }
            }
        }
        return capability;
    }
}
