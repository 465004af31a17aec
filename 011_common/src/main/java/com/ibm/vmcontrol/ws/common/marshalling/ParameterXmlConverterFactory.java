/*
 * Picks the converter that turns one capability parameter into XML by testing the parameter's
 * runtime type. Each call builds a fresh converter and hands it this factory's document and
 * locale. Every element those converters create therefore belongs to that one DOM document and is
 * localized the same way. Callers get back either a converter or null and must handle the null.
 */
package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterByteArray;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterConstantIdList;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.vmcontrol.ws.common.resources.AddRowParameterTable;
import com.ibm.vmcontrol.ws.common.resources.utils.ParameterUtilities;

import java.util.Locale;

import org.w3c.dom.Document;

public class ParameterXmlConverterFactory {
    /**
     * Target DOM document shared by every converter this factory makes; DOM does not allow nodes
     * created by another document to be appended to it.
     */
    private Document document;
    private Locale locale;

    public ParameterXmlConverterFactory(Document document, Locale locale) {
        this.document = document;
        this.locale = locale;
    }

    /**
     * Returns null when the parameter is null (instanceof is false for null) or matches none of
     * the listed types.
     */
    public ParameterToXmlConverter forParameter(Parameter parameter) {
        ParameterToXmlConverter parameterConverter = null;

        // The first matching branch wins, so the order matters: AddRowParameterTable is tested
        // ahead of the general ParameterTable branch.
        if (parameter instanceof ParameterBoolean) {
            parameterConverter = new ParameterBooleanToXml(this.document, this.locale);
        } else if (parameter instanceof ParameterConstant) {
            parameterConverter = new ParameterConstantToXml(this.document, this.locale);
        } else if (parameter instanceof ParameterConstantIdList) {
            parameterConverter = new ParameterConstantIdListToXml(this.document, this.locale);
        } else if (parameter instanceof ParameterFloat) {
            parameterConverter = new ParameterFloatToXml(this.document, this.locale);
        } else if (parameter instanceof ParameterLong) {
            parameterConverter = new ParameterLongToXml(this.document, this.locale);
        } else if (parameter instanceof ParameterSelectionList) {
            parameterConverter = new ParameterSelectionListToXml(this.document, this.locale);
        } else if (parameter instanceof AddRowParameterTable) {
            parameterConverter = new AddRowParameterTableToXml(this.document, this.locale);
        } else if (parameter instanceof ParameterTable) {
            parameterConverter = new ParameterTableToXml(this.document, this.locale);
        } else if (parameter instanceof ParameterByteArray) {
            // The OVF parameter gets its own converter whether it is carried as a byte array or as
            // text; other byte arrays and texts use their type's converter.
            if (ParameterUtilities.isTheOVFParameter(parameter)) {
                parameterConverter = new ParameterOvfToXml(this.document, this.locale);
            } else {
                parameterConverter = new ParameterByteArrayToXml(this.document, this.locale);
            }

        } else if (parameter instanceof ParameterText) {
            if (ParameterUtilities.isTheOVFParameter(parameter)) {
                parameterConverter = new ParameterOvfToXml(this.document, this.locale);
            } else {
                parameterConverter = new ParameterTextToXml(this.document, this.locale);
            }

        }

        return parameterConverter;

    }

}
