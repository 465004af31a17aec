/*
 * Checks a parameter's value against the options of a reference selection-list parameter. When the
 * reference has options, the value must equal one selection id. When it has none, a reference
 * whose id is in a fixed set passes and is logged at FINEST. All other option-less references
 * fail.
 */
package com.ibm.vmcontrol.ws.common.validation.parameters;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.validation.ValidationResult;

import java.util.HashSet;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ParameterSelectionListValidator extends ParameterValidator<Parameter> {

	private ParameterSelectionList referenceParameter;
	/**
	 * Reference parameter ids stored as decimal strings and compared with
	 * String.valueOf(referenceParameter.getId()).
	 */
	private HashSet<String> ignoreTables;
	private final Logger logger;
	
	public ParameterSelectionListValidator(ParameterSelectionList referenceParameter, Locale locale) {
		super(locale);
		initializeIgnoreTables();
		logger = Activator.getLogger();
		this.referenceParameter = referenceParameter;
	}
	
	@Override
	public ValidationResult validate(Parameter parameterToValidate) {
		String value = parameterToValidate.getProperty().getValue();
		SelectionList options = referenceParameter.getOptions();
		ValidationResult result;
		
		// A null or empty option list skips the match loop and falls through to the ignore-set
		// check below.
		if(options != null && options.size() != 0) {
			for(Selection selection : referenceParameter.getOptions().getSelections()) {
				// Matching is exact and case sensitive. With selection ids "a" and "b", value "b"
				// passes, while "B" fails with the bad-selection message naming the property and
				// value.
				if(selection.getId().equals(value)) {
					return new ValidationResult(locale);
				}
			}
		
			result = new ValidationResult(false, locale);
			result.setErrorMessage(LocalizedStringFetcher.getString("ERR_BAD_SELECTIONLIST_PARAM", locale, new Object[] {parameterToValidate.getPropertyName(), value} ));
			
			return result;
		}
		
		// Example: a reference with id 174 and no options passes, while one with id 5 and no
		// options fails with the no-options message.
		if (ignoreTables.contains(String.valueOf(referenceParameter.getId()))) {

			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("ReferenceTable "
						+ referenceParameter.getId()
						+ " is set to be ignored.");
			}

			result = new ValidationResult(locale);
		} else {
			result = new ValidationResult(false, locale);
			result.setErrorMessage(LocalizedStringFetcher.getString("ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS", locale, false, new Object[] {parameterToValidate.getPropertyName(), value} ));
		}

		return result;
	}

	/**
	 * Called from the constructor, so the set is filled before any validate call. It does not
	 * touch the logger, which is assigned afterwards.
	 */
	private void initializeIgnoreTables() {
		ignoreTables = new HashSet<String>();

		final int PLANTS_REFERENCE_TABLE_IDENTIFIER = 101;
		final int PLANT_PARTS_PLANT_REFERENCE_TABLE_IDENTIFIER = 112;
		final int DATACENTERS_REFERENCE_TABLE_IDENTIFIER = 174;
		final int CAGES_REFERENCE_TABLE_IDENTIFIER = 175;
		final int RACKS_REFERENCE_TABLE_IDENTIFIER = 177;

		ignoreTables.add(String.valueOf(PLANTS_REFERENCE_TABLE_IDENTIFIER));
		ignoreTables.add(String.valueOf(PLANT_PARTS_PLANT_REFERENCE_TABLE_IDENTIFIER));
		ignoreTables.add(String.valueOf(DATACENTERS_REFERENCE_TABLE_IDENTIFIER));
		ignoreTables.add(String.valueOf(CAGES_REFERENCE_TABLE_IDENTIFIER));
		ignoreTables.add(String.valueOf(RACKS_REFERENCE_TABLE_IDENTIFIER));
	}

static String copyright() {
	return  "\n\n" +
	   		"Licensed Materials - Property of Example Vendor\n" +
	   		"Program License Number: L-LHIH-7RRKU8\n" +
	   		"(C) Copyright Example Vendor Inc. 2009, 2012. All Rights Reserved.\n" +
	   		"US Government Users Restricted Rights - Use, duplication or\n" +
	   		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n" +
	   		"\n";
	}
}
