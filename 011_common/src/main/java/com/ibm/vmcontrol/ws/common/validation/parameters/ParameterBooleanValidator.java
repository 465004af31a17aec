/*
 * Checks that a parameter's property value is a boolean literal. It returns either a passing
 * result or a failed one whose localized message names the property and the rejected value.
 */
package com.ibm.vmcontrol.ws.common.validation.parameters;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.validation.ValidationResult;

import java.util.Locale;

public class ParameterBooleanValidator extends ParameterValidator<Parameter> {

	public ParameterBooleanValidator(Locale locale) {
		super(locale);
	}
	
	@Override
	public ValidationResult validate(Parameter parameter) {
		String propertyName = parameter.getPropertyName();
		String value = parameter.getProperty().getValue();
		ValidationResult result;

		// Case is ignored, so "TRUE" and "False" pass, while "yes", "1" and " true" fail. A null
		// value also fails, because equalsIgnoreCase returns false for null.
		if("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)) {
			result = new ValidationResult(true, locale);
		} else {
			result = new ValidationResult(false, locale);
			// setErrorMessage marks the result failed as well, matching the false already passed
			// to the constructor.
			result.setErrorMessage(LocalizedStringFetcher.getString("ERR_NOT_BOOLEAN_PARAM", locale, false, new Object[] {propertyName, value} ));
		}

		return result;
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
