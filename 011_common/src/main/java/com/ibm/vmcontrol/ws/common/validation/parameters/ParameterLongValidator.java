/*
 * Parses a parameter's property value as a long and checks it against the min and max of the
 * reference long parameter supplied at construction. On any failure it builds a message in the
 * caller's locale for the result. When SEVERE logging is on, it also logs the same message in
 * Locale.US, prefixed by the class name. It then returns at once, so only the first problem is
 * reported.
 */
package com.ibm.vmcontrol.ws.common.validation.parameters;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.vmcontrol.ui.activator.Activator;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.validation.ValidationResult;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ParameterLongValidator extends ParameterValidator<Parameter> {

	private final static Logger logger = Activator.getLogger();
	private ParameterLong referenceParameter;

	public ParameterLongValidator(ParameterLong referenceParameter, Locale locale) {
		super(locale);
		this.referenceParameter = referenceParameter;
	}

	@Override
	public ValidationResult validate(Parameter parameterToValidate) {
		// One failing result shared by all three error paths; setErrorMessage fills in its text.
		ValidationResult fail = new ValidationResult(false, locale);

		String propertyName = parameterToValidate.getPropertyName();
		String valueString  = parameterToValidate.getProperty().getValue();
		long min = referenceParameter.getMin();
		long max = referenceParameter.getMax();
		
		long value = 0;
		
		try {
			// Long.valueOf does not trim, so " 5" fails. So do "5.0" and values outside the long
			// range such as "9223372036854775808". A null string also raises NumberFormatException
			// here.
			value = Long.valueOf(valueString).longValue();
		} catch(NumberFormatException e) {
			String msg = LocalizedStringFetcher.getString("ERR_NOT_LONG_PARAM", locale, false, new Object[] {propertyName, valueString});

			fail.setErrorMessage(msg);
			if(logger.isLoggable(Level.SEVERE)) {
				logger.severe(ParameterLongValidator.class.getName() + LocalizedStringFetcher.getString("ERR_NOT_LONG_PARAM", Locale.US, new Object[] {propertyName, valueString}));
			}
			return fail;
		}

		// Both bounds are inclusive: with min 0 and max 100, "100" passes, "-1" is too small and
		// "101" is too big.
		if(value < min) {
			String msg = LocalizedStringFetcher.getString("ERR_LONG_TOO_SMALL", locale, false, new Object[] {propertyName, value, min});

			fail.setErrorMessage(msg);
			if(logger.isLoggable(Level.SEVERE)) {
				logger.severe(ParameterLongValidator.class.getName() + LocalizedStringFetcher.getString("ERR_LONG_TOO_SMALL", Locale.US, new Object[] {propertyName, value, min}));
			}
			return fail;
		}

		if(value > max) {
			String msg = LocalizedStringFetcher.getString("ERR_LONG_TOO_BIG", locale, false, new Object[] {propertyName, value, max});

			fail.setErrorMessage(msg);
			if(logger.isLoggable(Level.SEVERE)) {
				logger.severe(ParameterLongValidator.class.getName() + LocalizedStringFetcher.getString("ERR_LONG_TOO_BIG", Locale.US, new Object[] {propertyName, value, max}));
			}
			return fail;
		}

		// Reached only when min <= value <= max.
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
