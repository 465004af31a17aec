/*
 * Turns a text capability parameter into XML of type "text". The value is the parameter's string,
 * prefixed with "#ParameterRemove#" when it starts with "0". The rules hold maxlen and minlen
 * taken from the parameter's max and min, and no extra elements are added.
 */
package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ParameterTextToXml extends SingleElementParameterToXmlConverter
{

    /**
     * Logger taken from the plug-in activator; used only for the severe message in addRules.
     */
    private final Logger logger = Activator.getLogger();
    
    public ParameterTextToXml(Document document, Locale locale)
    { super(document, locale); }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.ws.common.marshalling.SingleElementParameterToXmlConverter#addAdditionalElements(org.w3c.dom.Element, com.ibm.director.vsm.common.capabilities.Parameter)
     */
    @Override
    protected Element addAdditionalElements(Element root, Parameter parameter)
    {
        // Nothing additional to add
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.ws.common.marshalling.SingleElementParameterToXmlConverter#addRules(org.w3c.dom.Element, com.ibm.director.vsm.common.capabilities.Parameter)
     */
    @Override
    protected void addRules(Element rules, Parameter parameter)
    {
        // The cast assumes only ParameterText instances reach this method; it sits outside the
        // try, so a wrong type is thrown to the caller rather than logged.
        ParameterText textParameter = (ParameterText)parameter;
        
        try
        {
            // The length rules come from getMax and getMin. A NumberFormatException while writing
            // them is ignored, and any other exception is logged instead of being thrown.
            XmlUtils.addTextElement(document, rules, "maxlen", textParameter.getMax(), locale);
            XmlUtils.addTextElement(document, rules, "minlen", textParameter.getMin(), locale);
        }
        catch(NumberFormatException nfe)
        {
            // Length rules that can't be computed are skipped.
        }
        catch(Exception e)
        {
            // The log message names the parameter by its label, or by its description when the
            // label is null or empty.
            String param = textParameter.getLabel();
            if(param == null || param.length()==0)
                param = textParameter.getDescription();
            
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
    { return "text"; }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.ws.common.marshalling.SingleElementParameterToXmlConverter#getValue(com.ibm.director.vsm.common.capabilities.Parameter)
     */
    @Override
    protected String getValue(Parameter parameter)
    {
        // The cast has the same precondition as in addRules: only ParameterText instances may be
        // passed.
        ParameterText textParameter = (ParameterText)parameter;
        // Values starting with "0" get the remove marker prefix
        String value = textParameter.getValue();
        // An unset value stays null and is written as the undefined value. A value of
        // "0755" is written as "#ParameterRemove#0755".
        if(value != null && value.startsWith("0"))
            value = "#ParameterRemove#" + value;
        
        return value;
    }

    /**
     * Returns a constant notice text; it reads no state and takes no input.
     */
    static String copyright()
    { return "\n\nLicensed Materials - Property of Examplesoft\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Examplesoft 2009, 2011. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n"; }

}
