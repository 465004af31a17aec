/*
 * Base for parameter-to-JSON converters that report themselves as multi-element, passing the
 * locale through to the shared converter.
 */
package com.ibm.vmcontrol.ws.common.marshalling.parameter.converters.json;

import java.util.Locale;

public abstract class MultiElementParameterToJsonConverter extends ParameterToJsonConverter
{

    public MultiElementParameterToJsonConverter(Locale locale)
    {
        super(locale);
    }

    @Override
    public boolean isMultiElement()
    {
        return true;
    }

}
