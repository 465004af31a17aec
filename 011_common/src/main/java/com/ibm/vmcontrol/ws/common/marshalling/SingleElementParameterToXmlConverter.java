/*
 * Base for converters that write one parameter as exactly one XML element. toXML is a template: it
 * creates a root named by the inherited rootName, appends name and description children, sets the
 * type attribute, then appends value and rules children and lets the subclass add extra children.
 * The child order is therefore fixed as name, description, value, rules, extras. Subclasses supply
 * the type string, the value text, the rule elements and the extras. The document, locale and
 * logger come from ParameterToXmlConverter.
 */
package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class SingleElementParameterToXmlConverter extends ParameterToXmlConverter {

    public SingleElementParameterToXmlConverter(Document document, Locale locale) {
        super(document, locale);
    }

    private Element createRoot() {
        Element root = document.createElement(rootName);
        return root;
    }

    protected Element addDescriptionElement(Element root, Parameter parameter) {
        return XmlUtils.addTextElement(document, root, "description", parameter.getDescription(), locale);
    }

    protected Element addNameElement(Element root, Parameter parameter) {
        return XmlUtils.addTextElement(document, root, "name", parameter.getLabel(), locale);
    }

    protected Element addRulesElement(Element root) {
        Element rules = document.createElement("rules");
        root.appendChild(rules);
        return rules;
    }

    /**
     * If getValue throws, the error is logged in US English and the value element is still
     * written, holding the empty string.
     */
    protected Element addValueElement(Element root, Parameter parameter) {
        Element valueElement = document.createElement("value");
        root.appendChild(valueElement);

        String value = "";
        try {
            value = this.getValue(parameter);
        } catch (Exception e) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.severe(LocalizedStringFetcher.getString("ERR_OBTAINING_PARAM_VALUE",
                        Locale.US,
                        new Object[]{parameter.getLabel(),
                                parameter.getClass(),
                                e}));
            }
        }
        XmlUtils.addElementValue(document, valueElement, value, locale);

        return valueElement;
    }

    protected void addTypeAttribute(Element root, Parameter parameter) {
        root.setAttribute("type", this.getType());
    }

    @Override
    public boolean isMultiElement() {
        return false;
    }

    @Override
    public List<Element> toXML(Parameter parameter) {
        // A null parameter gives null rather than an empty list, so callers must check for it.
        if (parameter == null) {
            return null;
        }

        Element root = this.createRoot();
        this.addNameElement(root, parameter);
        this.addDescriptionElement(root, parameter);

        this.addTypeAttribute(root, parameter);

        this.addValueElement(root, parameter);

        // The rules container is appended even when addRules adds nothing, which leaves an empty
        // rules element.
        Element rules = this.addRulesElement(root);
        this.addRules(rules, parameter);

        this.addAdditionalElements(root, parameter);

        List<Element> roots = new ArrayList<Element>();

        if (root != null) {
            roots.add(root);
        }

        return roots;
    }

    /* Abstract Methods */

    /**
     * Supplies the value of the "type" attribute.
     *
     * @return the attribute value
     */
    protected abstract String getType();

    /**
     * Text placed in the value element; it may throw, and addValueElement catches that.
     */
    protected abstract String getValue(Parameter parameter);

    /**
     * @param rules
     *            element to add rule elements to
     * @param parameter
     *            the parameter whose rules are written
     */
    protected abstract void addRules(Element rules, Parameter parameter);

    /**
     * Called last, so anything it appends to root comes after the rules element.
     */
    protected abstract Element addAdditionalElements(Element root, Parameter parameter);

}
