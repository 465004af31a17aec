/*
 * Parses a parameter's property value as a float and checks it against the min and max of the
 * reference float parameter supplied at construction. On any failure it builds a message in the
 * caller's locale for the result. When SEVERE logging is on, it also logs the same message in
 * Locale.US, prefixed by the class name. It then returns at once, so only the first problem is
 * reported.
 */
package com.ibm.vmcontrol.ws.common.validation.parameters;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.validation.ValidationResult;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ParameterFloatValidator extends ParameterValidator<Parameter> {

	private final static Logger logger = Activator.getLogger();
	private ParameterFloat referenceParameter;

	public ParameterFloatValidator(ParameterFloat referenceParameter, Locale locale) {
		super(locale);
		this.referenceParameter = referenceParameter;
	}
	
	@Override
	public ValidationResult validate(Parameter parameterToValidate) {
		// One failing result shared by all three error paths; setErrorMessage fills in its text.
		ValidationResult fail = new ValidationResult(false, locale);

		String propertyName = parameterToValidate.getPropertyName();
		String valueString  = parameterToValidate.getProperty().getValue();
		float min = referenceParameter.getMin();
		float max = referenceParameter.getMax();
		
		float value = 0.0f;
		
		try {
			// Float.valueOf trims surrounding whitespace and accepts forms such as "1e3" (1000.0)
			// or "2.5f". Text it cannot parse raises NumberFormatException and ends in the
			// not-float message.
			value = Float.valueOf(valueString).floatValue();
		} catch(NumberFormatException e) {
			String msg = LocalizedStringFetcher.getString("ERR_NOT_FLOAT_PARAM", locale, false, new Object[] {propertyName, valueString});

			fail.setErrorMessage(msg);
			if(logger.isLoggable(Level.SEVERE)) {
				logger.severe(ParameterFloatValidator.class.getName() + LocalizedStringFetcher.getString("ERR_NOT_FLOAT_PARAM", Locale.US, new Object[] {propertyName, valueString}));
			}
			return fail;
		}

		// Both bounds are inclusive: with min 1.0 and max 10.0, "10" passes, "0.5" is too small
		// and "10.5" is too big.
		if(value < min) {
			String msg = LocalizedStringFetcher.getString("ERR_FLOAT_TOO_SMALL", locale, false, new Object[] {propertyName, value, min});

			fail.setErrorMessage(msg);
			if(logger.isLoggable(Level.SEVERE)) {
				logger.severe(ParameterFloatValidator.class.getName() + LocalizedStringFetcher.getString("ERR_FLOAT_TOO_SMALL", Locale.US, new Object[] {propertyName, value, min}));
			}
			return fail;
		}

		if(value > max) {
			String msg = LocalizedStringFetcher.getString("ERR_FLOAT_TOO_BIG", locale, false, new Object[] {propertyName, value, max});

			fail.setErrorMessage(msg);
			if(logger.isLoggable(Level.SEVERE)) {
				logger.severe(ParameterFloatValidator.class.getName() + LocalizedStringFetcher.getString("ERR_FLOAT_TOO_BIG", Locale.US, new Object[] {propertyName, value, max}));
			}
			return fail;
		}

		// Reached only when the parsed value lies within min and max.
		return new ValidationResult(locale);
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
