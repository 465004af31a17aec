/*
 * Stand-in for the image manager command line's CLICapabilities (host program, not available here):
 * applies the values a user gave by parameter name to a capability; a name the capability does not
 * know is refused. A name is a parameter's property name or its label (its name in the REST API),
 * a table's with the key of the row that its value sets ("storagemapping[...]").
 */
package com.ibm.director.im.cli.util;

import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;

import java.util.Locale;
import java.util.Map;

import com.ibm.vmcontrol.ws.common.exceptions.ValidationException;
import com.ibm.vmcontrol.ws.common.resources.utils.ParameterUtilities;

public class CLICapabilities {

    /** Return code of a name that no parameter of the capability has. */
    public static final int UNKNOWN_PARAMETER = 22;
    /** Return code of a value that its parameter does not take. */
    public static final int BAD_VALUE = 23;

    /**
     * @param values the values by parameter (property) name, names compared without case
     * @param capability the capability whose known parameters take them
     * @param setValues not read here: the values are set as the REST API sets them (a table's row by its key)
     */
    public Capability getCapability(Map<String, String> values, Capability capability, boolean setValues)
            throws ReturnCodeException {
        for (Map.Entry<String, String> value : values.entrySet()) {
            String name = value.getKey().replaceFirst("\\[.*]$", "");
            Parameter known = null;
            for (Parameter p : capability.getKnownParameterList().getParameters()) {
                if (p != null && (name.equalsIgnoreCase(p.getPropertyName()) || name.equalsIgnoreCase(p.getLabel()))) {
                    known = p;
                }
            }
            if (known == null) {
                throw new ReturnCodeException("Unknown parameter: " + value.getKey(), UNKNOWN_PARAMETER);
            }
            try {
                ParameterUtilities.updateParameter(known, value.getKey().equals(name) ? value.getValue()
                        : value.getKey().substring(name.length()) + "=" + value.getValue(), Locale.getDefault());
            } catch (ValidationException e) {
                throw new ReturnCodeException("Bad value of " + value.getKey() + ": " + e.getMessage(), BAD_VALUE);
            }
        }
        return capability;
    }
}
