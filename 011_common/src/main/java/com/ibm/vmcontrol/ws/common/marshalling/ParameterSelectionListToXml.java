/*
 * Turns a selection-list capability parameter into XML of type "selection". The value is the id of
 * the first selected entry. Each available option is written as an "option" child under an
 * "options" element, with its id as an attribute. Ids, labels and values starting with "0" get the
 * "#ParameterRemove#" prefix. toXML drops a parameter with no options by returning an empty list,
 * unless its id is in a fixed set built in the constructor; otherwise it defers to the base
 * converter. Null data inside the parameter surfaces as NullPointerException, which is caught and
 * logged at severe level.
 */
package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ParameterSelectionListToXml extends SingleElementParameterToXmlConverter
{

    /**
     * Logger taken from the plug-in activator; used for the fine-level traces and the severe
     * messages when a list cannot be read.
     */
    private final Logger logger = Activator.getLogger();
    
    /**
     * Parameter ids, held as decimal strings, whose selection lists are still converted when they
     * have no options; they are compared against String.valueOf(getId()), so the id type does not
     * matter as long as its string form matches.
     */
    private Set<String> validEmptyParameters;

    public ParameterSelectionListToXml(Document document, Locale locale)
    {
        super(document, locale);
        // Must run in the constructor so the set exists before toXML reads it; toXML would throw
        // NullPointerException on an empty list otherwise.
        populateValidEmptyParameters();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.vmcontrol.ws.common.marshalling.SingleElementParameterToXmlConverter#addAdditionalElements(org.w3c.dom.Element,
     *      com.ibm.director.vsm.common.capabilities.Parameter)
     */
    @Override
    protected Element addAdditionalElements(Element root, Parameter parameter)
    {
        ParameterSelectionList selectionListParameter = (ParameterSelectionList) parameter;
        try
        {
            // The options element is attached to root before it is filled. If a
            // NullPointerException stops the loop, root keeps a partly filled options element even
            // though null is returned.
            Element options = document.createElement("options");
            root.appendChild(options);
            
            SelectionList optionsList = selectionListParameter.getOptions();

            // A null options list or a null selections array throws NullPointerException here,
            // which goes to the catch below.
            Selection[] selectionsArray = optionsList.getSelections();
            
            if(logger.isLoggable(Level.FINE))
            {
                logger.fine("Values: " + selectionListParameter.getValues());
            }
            
            for(Selection selection : selectionsArray)
            {
                String label = selection.getLabel();
                // Labels starting with "0" get the remove marker prefix
                if(label.startsWith("0"))
                    label = "#ParameterRemove#" + label;
                
                Element option = XmlUtils.addTextElement(document, options, "option", label, locale);
                
                String idString = selection.getId();
                // Ids starting with "0" get the remove marker prefix
                if(idString.startsWith("0"))
                    idString = "#ParameterRemove#" + idString;
                
                option.setAttribute("id", idString);
                // Under DOM rules, appending a node that is already a child of options only moves
                // it to the end, so each selection still yields exactly one option element.
                options.appendChild(option);
            }

            return root;
        }
        catch(NullPointerException e)
        {
            if(logger.isLoggable(Level.SEVERE))
                logger.severe(LocalizedStringFetcher.getString("ERR_CREATING_PROPS_ELEMENT", Locale.US,
                                                               new Object[]{parameter.getLabel(), parameter.getClass().getSimpleName(), e.getMessage()}));
            // Returns null instead of root when the options could not be read, after the severe
            // log entry.
            return null;
        }
    }

    static String copyright()
    {
        return "\n\nLicensed Materials - Property of Examplesoft\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Examplesoft 2009, 2011. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.vmcontrol.ws.common.marshalling.SingleElementParameterToXmlConverter#addRules(org.w3c.dom.Element,
     *      com.ibm.director.vsm.common.capabilities.Parameter)
     */
    @Override
    protected void addRules(Element rules, Parameter parameter)
    {
        // Nothing to do
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.vmcontrol.ws.common.marshalling.SingleElementParameterToXmlConverter#getType()
     */
    @Override
    protected String getType()
    {
        return "selection";
    }
    
    @Override
    protected String getValue(Parameter parameter)
    {
        ParameterSelectionList selectionListParameter = (ParameterSelectionList) parameter;
        
        String value = null;
        try
        {
            // Only the first selected entry is reported. With ids "05" and "7" selected, the value
            // is "#ParameterRemove#05"; an empty selection array gives null.
            Selection[] selections = selectionListParameter.getValues().getSelections();
            if (selections.length == 0)
                return null;
            
            Selection selection = selections[0]; 
            value = selection.getId();
            // Values starting with "0" get the remove marker prefix
            if(value.startsWith("0"))
                value = "#ParameterRemove#" + value;
        }
        catch (NullPointerException e)
        {
            // Reached when the values list or the first id is null; value is still null at that
            // point, so null is returned after logging.
            if(logger.isLoggable(Level.SEVERE))
                logger.severe(LocalizedStringFetcher.getString("ERR_BAD_SELECTION_LIST", Locale.US,
                                                               new Object[]{ selectionListParameter.getLabel(), e}));
        }
        
        return value;
    }
    
    @Override
    /*
     * Selection lists without options are ignored, unless their id is one of the
     * valid empty parameters.
     * @see com.ibm.vmcontrol.ws.common.marshalling.SingleElementParameterToXmlConverter#toXML(com.ibm.director.vsm.common.capabilities.Parameter)
     */
    public List<Element> toXML(Parameter parameter)
    {
        ParameterSelectionList selectionList = (ParameterSelectionList) parameter;
        
        // A null options list and one of size zero both count as empty. An empty list for a
        // parameter with id 112 still goes to the base converter, while one with id 5 yields an
        // empty list and so produces no XML.
        if (selectionList.getOptions() == null || selectionList.getOptions().size() == 0)
        {
            if (!validEmptyParameters.contains(String.valueOf(parameter.getId())))
            {
                if (logger.isLoggable(Level.FINE))
                    logger.fine("The Parameter Selection List does not contain the object which are required by zVM so the label'" + parameter.getLabel() + "' will be ingnored.");

                return new ArrayList<Element>();
            }
            else
            {
                if (logger.isLoggable(Level.FINE))
                    logger.fine("The ParameterSelectionList contains the zVM List. Parameter '" + parameter.getLabel() + "' will be printed.");
                
                super.toXML(parameter);
            }
        }
        return super.toXML(parameter);
    }

    /**
     * Fills the set with six fixed parameter ids as strings; nothing in this class changes the set
     * afterwards.
     */
    private void populateValidEmptyParameters()
    {
        validEmptyParameters = new HashSet<String>();
        validEmptyParameters.add(String.valueOf(172));
        validEmptyParameters.add(String.valueOf(112));
        validEmptyParameters.add(String.valueOf(174));
        validEmptyParameters.add(String.valueOf(175));
        validEmptyParameters.add(String.valueOf(177));
        validEmptyParameters.add(String.valueOf(280));
    }

}
