/*
 * Turns a long-valued capability parameter into XML for the single-element converter base. The
 * value is the parameter's number written in decimal and the type is "long". No extra child
 * elements are added. The rules element gets max, min, increment and incrementType, but only when
 * at least one of the first three is non-zero.
 */
package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ParameterLongToXml extends SingleElementParameterToXmlConverter
{

    /**
     * Logger taken from the plug-in activator when the converter is built; in this class it is
     * used only for the severe message in addRules.
     */
    private final Logger logger = Activator.getLogger();
    
    public ParameterLongToXml(Document document, Locale locale)
    {
        super(document,locale);
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.ws.common.marshalling.SingleElementParameterToXmlConverter#addAdditionalElements(org.w3c.dom.Element, com.ibm.director.vsm.common.capabilities.Parameter)
     */
    @Override
    protected Element addAdditionalElements(Element root, Parameter parameter)
    {
        // We have nothing to add
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.ws.common.marshalling.SingleElementParameterToXmlConverter#addRules(org.w3c.dom.Element, com.ibm.director.vsm.common.capabilities.Parameter)
     */
    @Override
    protected void addRules(Element rules, Parameter parameter)
    {
        // The cast assumes only ParameterLong instances reach this converter; it sits outside the
        // try, so any other type throws ClassCastException to the caller instead of being logged.
        ParameterLong longParameter = (ParameterLong)parameter;
        
        // The four rules are skipped only when max, min and increment are all zero. For example,
        // max 0, min 0 and increment 5 still writes max=0, min=0, increment=5 and the increment
        // type.
        try
        {
            // No use creating the rules list if there aren't any values
            if(longParameter.getMax() != 0
            || longParameter.getMin() != 0
            || longParameter.getIncrement() != 0)
            {
                XmlUtils.addTextElement(document, rules, "max", longParameter.getMax(), locale);
                XmlUtils.addTextElement(document, rules, "min", longParameter.getMin(), locale);
                XmlUtils.addTextElement(document, rules, "increment", longParameter.getIncrement(), locale);
                // A null increment type makes toString throw NullPointerException, which is
                // handled by the general catch below and logged rather than propagated.
                XmlUtils.addTextElement(document, rules, "incrementType", longParameter.getIncrementType().toString(), locale);
            }
        }
        catch(NumberFormatException nfe){ /* If we can't compute max/min/inc, just forget it */ }
        catch(Exception e)
        {
            // The log message names the parameter by its label, falling back to the description
            // when the label is null or empty.
            String param = longParameter.getLabel();
            if(param == null || param.length()==0)
                param = longParameter.getDescription();
            
            if(logger.isLoggable(Level.SEVERE))
                logger.severe(LocalizedStringFetcher.getString("ERR_CREATING_PROPS_ELEMENT", Locale.US,
                                                               new Object[]{param, parameter.getClass().getSimpleName(), e}));
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.ws.common.marshalling.SingleElementParameterToXmlConverter#getType()
     */
    @Override
    protected String getType()
    {
        return "long";
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.ws.common.marshalling.SingleElementParameterToXmlConverter#getValue(com.ibm.director.vsm.common.capabilities.Parameter)
     */
    @Override
    protected String getValue(Parameter parameter)
    {
        ParameterLong longParameter = (ParameterLong)parameter;
        long currentValue = longParameter.getValue();
        // String concatenation gives the plain decimal form, so -42 becomes "-42"; unlike the text
        // and selection converters, no remove marker is ever prefixed here.
        return "" + currentValue;
    }

    /**
     * Returns a constant notice text; it reads no state and takes no input.
     */
    static String copyright()
    { return "\n\nLicensed Materials - Property of Examplesoft\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Examplesoft 2009, 2011. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n"; }   
}
