package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.adt.ovf.data.OVFProductProperty;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterByteArray;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;
import com.ibm.vmcontrol.ws.common.resources.utils.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Converts ParameterByteArray objects which contain OVF properties to an XML
 * representation.  This differs from other Parameter Types in that the byte 
 * array is turned into a set of elements for each OVF property.
 */
public class ParameterOvfToXml extends MultiElementParameterToXmlConverter
{

    public ParameterOvfToXml(Document document, Locale locale)
    {
        super(document, locale);
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.ws.common.marshalling.MultiElementParameterToXmlConverter#toXML(com.ibm.director.vsm.common.capabilities.Parameter)
     */
    @Override
    public List<Element> toXML(Parameter parameter)
    {
        // A null parameter gives null, not an empty list, so callers must handle both null and
        // empty results.
        if (parameter == null)
            return null;

        List<Element> roots = new ArrayList<Element>();
        // The cast requires a ParameterByteArray; any other Parameter type throws
        // ClassCastException. ParameterUtilities turns the bytes into OVF product properties.
        List<OVFProductProperty> ovfCustomizationProperties = ParameterUtilities
                .getOVFCustomizationProperties((ParameterByteArray) parameter);

        // if there aren't any OVF properties, just return an empty list
        if (ovfCustomizationProperties == null)
            return roots;

        // For each one, create its own element
        for (OVFProductProperty productProperty : ovfCustomizationProperties)
            roots.add(toXML(productProperty));

        // There is one "property" element per OVF property, in the order ParameterUtilities
        // returned them.
        return roots;
    }

    /**
     * Creates an element for the given OVF Product Property
     * 
     * @param productProperty -- product property to convert to XML
     * @return -- {@link Element}
     */
    private Element toXML(OVFProductProperty productProperty)
    {
        if (logger.isLoggable(Level.FINER))
            logger.finer("Creating XML for OVF property: " + productProperty);

        // Each OVF property becomes its own "property" element. Its name comes from the VIM key
        // and its type is always "ovf".
        Element root = document.createElement("property");
        XmlUtils.addTextElement(document, root, "name", productProperty.getVIMKey(), locale);
        XmlUtils.addTextElement(document, root, "value", productProperty.getValue(), locale);
        XmlUtils.addTextElement(document, root, "description", productProperty.getDescription(), locale);
        XmlUtils.addTextElement(document, root, "category", productProperty.getOvfCategory(), locale);
        XmlUtils.addTextElement(document, root, "class", productProperty.getOvfClass(), locale);
        XmlUtils.addTextElement(document, root, "type", "ovf", locale);

        return root;
    }

    static String copyright()
    {
        return "\n\nLicensed Materials - Property of Examplesoft\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Examplesoft 2009, 2011. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";
    }
}
