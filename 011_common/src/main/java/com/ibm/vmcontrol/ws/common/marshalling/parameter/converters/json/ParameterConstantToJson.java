/*
 * Converts a constant parameter, whose value is an XML element, to JSON under the type "constant".
 * The value is the text gathered from the element's subtree in document order. It adds no extra
 * elements and no rules.
 */
package com.ibm.vmcontrol.ws.common.marshalling.parameter.converters.json;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;

import java.util.Locale;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class converts a ParameterConstant object to JSON format.
 */
public class ParameterConstantToJson extends SingleElementParameterToJsonConverter<String>
{
    public ParameterConstantToJson(Locale locale)
    {
        super(locale);
    }

    @Override
    protected void addAdditionalElements(JSONObject root, Parameter parameter)
    {
        // currently not implemented for ParameterConstant
    }

    @Override
    protected void addRules(JSONObject rules, Parameter parameter)
    {
        // nothing to do here
    }

    @Override
    protected String getType()
    {
        return "constant";
    }

    @Override
    protected String getValue(Parameter parameter)
    {
        // a missing value is returned as the empty string
        String currentValue = "";
        ParameterConstant constantParameter = (ParameterConstant) parameter;
        Element element = constantParameter.getValue();
        // A null element leaves the value as the empty string.
        if (element != null)
        {
            currentValue = getNodeValue(element);
        }
        return currentValue;
    }
    
    /**
     * Recursively flattens a DOM subtree into text. Text nodes go through XmlUtils.unmarshalText,
     * and element nodes concatenate their children's results. Other node kinds, such as comments
     * or CDATA sections, add nothing.
     */
    private String getNodeValue(Node node) {
    	String nodeValue = "";
    	if (node.getNodeType() == Node.TEXT_NODE) {
            nodeValue = XmlUtils.unmarshalText(node);
    	} else if (node.getNodeType() == Node.ELEMENT_NODE) {
            // For <a>x<b>y</b>z</a>, the results for text nodes x, y and z are appended in that
            // order.
            StringBuilder buf = new StringBuilder();
    		NodeList children = node.getChildNodes();
    		for (int i = 0; i < children.getLength(); i++) {
                buf.append(getNodeValue(children.item(i)));
    		}
    		nodeValue = buf.toString();
    	}
    	return nodeValue;
    }
}
