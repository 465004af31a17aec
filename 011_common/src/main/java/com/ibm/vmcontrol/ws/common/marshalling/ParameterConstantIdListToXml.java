/*
 * Converts a constant id list parameter into an "idlist" element. The value is the label of the
 * first selection. addAdditionalElements appends an "options" child with one "Id" entry per
 * selection, each carrying the label as text and the id as an attribute.
 */
package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterConstantIdList;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.marshalling.utils.XmlUtils;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ParameterConstantIdListToXml extends SingleElementParameterToXmlConverter {
	private final Logger logger = Activator.getLogger();

	public ParameterConstantIdListToXml(Document document, Locale locale) {
		super(document, locale);
	}

	@Override
	protected Element addAdditionalElements(Element root, Parameter parameter) {
		ParameterConstantIdList constantIdListParameter = (ParameterConstantIdList) parameter;

		// A NullPointerException from a missing id list or selection array is caught; it is logged
		// and null is returned. The "options" element appended to root just before stays in place,
		// possibly partly filled.
		try {
			Element options = document.createElement("options");
			root.appendChild(options);

			SelectionList optionsList = constantIdListParameter.getIdList();
			Selection[] selectionsArray = optionsList.getSelections();

			for (Selection selection : selectionsArray) {
				Element option = XmlUtils.addTextElement(document, options, "Id", selection.getLabel(), locale);
				option.setAttribute("id", selection.getId());
				// DOM appendChild moves a node that is already a child to the end of the same
				// parent, so this does not duplicate an element that addTextElement has already
				// attached.
				options.appendChild(option);

			}

		} catch (NullPointerException e) {
			if(logger.isLoggable(Level.SEVERE)){
				logger.severe(LocalizedStringFetcher.getString("ERR_CREATING_PROPS_ELEMENT", Locale.US, new Object[] {
						parameter.getLabel(), parameter.getClass().getSimpleName(), e.getMessage() }));
			}
			return null;
		}
		// On success returns root, not the options element.
		return root;
	}

	@Override
	protected void addRules(Element rules, Parameter parameter) {
	}

	@Override
	protected String getType() {
		return "idlist";
	}

	@Override
	protected String getValue(Parameter parameter) {
		ParameterConstantIdList constantIdListParameter = (ParameterConstantIdList) parameter;

		// Only the first selection is used; an empty selection array throws
		// ArrayIndexOutOfBoundsException, which nothing here catches.
		Selection currentValue = constantIdListParameter.getIdList().getSelections()[0];
		return currentValue.getLabel();
	}
}
