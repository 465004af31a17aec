/*
 * Stand-in for the image manager command line's CLICapabilities (host program, not available here):
 * applies the values a user gave by parameter name to a capability; a name the capability does not
 * know is refused, so is a value its parameter does not take. A table's name may carry the key of the
 * row that its value sets ("storagemapping[...]", as the REST API splits "[...]=..." values).
 */
package com.ibm.director.im.cli.util;

import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.vmcontrol.ws.common.exceptions.ValidationException;
import com.ibm.vmcontrol.ws.common.resources.utils.ParameterUtilities;

import java.util.Locale;
import java.util.Map;

public class CLICapabilities {

    /** Return code of a name that no parameter of the capability has. */
    public static final int UNKNOWN_PARAMETER = 22;
    /** Return code of a value that its parameter does not take. */
    public static final int BAD_VALUE = 23;

    /**
     * @param values the values by parameter name (the label that the REST API names a parameter by,
     *            else its property name), names compared without case
     * @param capability the capability whose known parameters take them
     * @param setValues as its caller passes it (false); the values are set either way, as that
     *            caller deploys the capability it handed in
     */
    public Capability getCapability(Map<String, String> values, Capability capability, boolean setValues)
            throws ReturnCodeException {
        for (Map.Entry<String, String> value : values.entrySet()) {
            String name = value.getKey().replaceFirst("\\[.*]$", "");
            Parameter known = null;
            for (Parameter p : capability.getKnownParameterList().getParameters()) {
                if (p != null && (name.equalsIgnoreCase(p.getLabel()) || name.equalsIgnoreCase(p.getPropertyName()))) {
                    known = p;
                }
            }
            if (known == null) {
                throw new ReturnCodeException("Unknown parameter: " + value.getKey(), UNKNOWN_PARAMETER);
            }
            try { // a text or number holds its own value; a choice and a table's rows (by their keys) as the API sets them
                if (known instanceof ParameterText) {
                    ((ParameterText) known).setValue(value.getValue());
                } else if (known instanceof ParameterLong) {
                    ((ParameterLong) known).setValue(Long.valueOf(value.getValue()));
                } else if (known instanceof ParameterFloat) {
                    ((ParameterFloat) known).setValue(Float.valueOf(value.getValue()));
                } else if (known instanceof ParameterBoolean) {
                    ((ParameterBoolean) known).setValue(Boolean.valueOf(value.getValue()));
                } else {
                    ParameterUtilities.updateParameter(known, value.getKey().equals(name) ? value.getValue()
                            : value.getKey().substring(name.length()) + "=" + value.getValue(), Locale.getDefault());
                }
            } catch (NumberFormatException | ValidationException e) {
                throw new ReturnCodeException("Bad value of " + value.getKey() + ": " + e.getMessage(), BAD_VALUE);
            }
        }
        return capability;
    }
}
