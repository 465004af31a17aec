/*
 * Validator for constant parameters that returns a fresh passing result in the caller's locale for
 * any input, so it never records an error message.
 */
package com.ibm.vmcontrol.ws.common.validation.parameters;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.vmcontrol.ws.common.validation.ValidationResult;

import java.util.Locale;

public class ParameterConstantValidator extends ParameterValidator<Parameter> {

	public ParameterConstantValidator(Locale locale) {
		super(locale);
	}

	/**
	 * The value of a constant parameter is not checked; every value passes.
	 */
	@Override
	public ValidationResult validate(Parameter parameterToValidate) {
		return new ValidationResult(true, locale);
	}

	/**
	 * Static and package-private; it returns fixed notice text and reads no state of the
	 * validator.
	 */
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
