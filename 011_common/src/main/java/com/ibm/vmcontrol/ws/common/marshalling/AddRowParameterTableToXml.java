package com.ibm.vmcontrol.ws.common.marshalling;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.core.RequestVersion;
import com.ibm.vmcontrol.ws.common.resources.AddRowParameterTable;
import com.ibm.vmcontrol.ws.common.resources.utils.ParameterUtilities;

import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AddRowParameterTableToXml extends ParameterTableToXml {

	private final Logger logger = Activator.getLogger();

	public AddRowParameterTableToXml(Document document, Locale locale) {
		super(document, locale);
	}

	@Override
	protected Element addAdditionalElements(Element root, Parameter parameter) {
		// The cast assumes the caller only hands this converter AddRowParameterTable instances;
		// any other Parameter throws ClassCastException here.
		AddRowParameterTable table = (AddRowParameterTable) parameter;

		ParameterList rows = table.getOptions();
		// The isLoggable guard keeps the string building and table printing from running unless
		// FINEST logging is on.
		if(logger.isLoggable(Level.FINEST)){
			logger.finest("--------------------------------");
			logger.finest(ParameterUtilities.toString(rows));
			logger.finest("--------------------------------");
		}
		
		ParameterList[] rowsArray = rows.getNestedParameterLists();
		List<ParameterList> tableOptions = ParameterUtilities.toList(rowsArray);
		if(logger.isLoggable(Level.FINEST)){
			logger.finest("tableOptions before expandTable:");
			ParameterUtilities.printTable(tableOptions);
		}
		// Only requests older than 6.2.1.0 get the table expanded, and never table 106
		if (RequestVersion.isLesser("6.2.1.0")) {
			if (table.getId() != 106) {
				tableOptions = ParameterUtilities.expandTable(tableOptions);
			}
		}
		if(logger.isLoggable(Level.FINEST)){
			logger.finest("tableOptions after expandTable:");
			ParameterUtilities.printTable(tableOptions);
		}
		// Rows are converted after the optional expansion, so for older requests the "options"
		// element holds the expanded rows.
		Element options = convertRowsToElement(table, tableOptions, "options", "option");
		root.appendChild(options);

		Element addRowOptionsElement = document.createElement("addRowOptions");
		Element addRowPropsElement = document.createElement("addRowProperties");
		// The array is read by position and must have at least three entries. Only slot 0 is
		// null-checked and skipped when null; slots 1 and 2 are passed straight to their
		// converters.
		Parameter[] rowOptionsArray = table.getRowOptions();
		ParameterSelectionListToXml addContainer = new ParameterSelectionListToXml(document, locale);

		if(rowOptionsArray[0]!=null){
		List<Element> parameterElements = addContainer.toXML(rowOptionsArray[0]);

		for (Element parameterElement : parameterElements) {
			addRowPropsElement.appendChild(parameterElement);
		}
		}
		ParameterLongToXml addSizeToXml = new ParameterLongToXml(document, locale);
		List<Element> addSizeElements = addSizeToXml.toXML(rowOptionsArray[1]);
		for (Element addSizeElement : addSizeElements) {
			addRowPropsElement.appendChild(addSizeElement);
		}
		ParameterTextToXml addNameToXml = new ParameterTextToXml(document, locale);
		List<Element> addNameElements = addNameToXml.toXML(rowOptionsArray[2]);
		for (Element addNameElement : addNameElements) {
			addRowPropsElement.appendChild(addNameElement);
		}
		addRowOptionsElement.appendChild(addRowPropsElement);
		root.appendChild(addRowOptionsElement);
		// Returns the options element, not root, even though addRowOptions was also appended to
		// root.
		return options;
	}

}
