/*
 * Validates a whole parameter list against a reference list. The constructor indexes the
 * reference's visible parameters by label and sets aside the OVF parameter, which gets its own
 * validator. validate looks up each input parameter by its plain name and runs a factory-built
 * validator on each one it finds. Parameters that are not found go to the OVF validator when one
 * exists. All failures are gathered into one message, and the count of unknown parameters stays
 * readable through unknowns() after the call.
 */
package com.ibm.vmcontrol.ws.common.validation.parameters;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.resources.utils.ParameterUtilities;
import com.ibm.vmcontrol.ws.common.validation.ValidationResult;
import com.ibm.vmcontrol.ws.common.validation.Validator;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ParameterListValidator implements Validator<ParameterList> {

	private Locale locale;
	private Map<String, Parameter> referenceParameters;
	/**
	 * Per-call state: reset at the start of each validate and read afterwards through unknowns().
	 */
	private int unknowns;
	private Validator<Parameter> ovfValidator;
	
	public ParameterListValidator(ParameterList referenceParameterList, Locale locale) {
		this.locale = locale;
		
		Parameter[] referenceParameterArray = referenceParameterList.getParameters();

		referenceParameters = new HashMap<String, Parameter>();
		for(Parameter parameter : referenceParameterArray) {
			if(ParameterUtilities.isVisible(parameter)) {
				if(ParameterUtilities.isTheOVFParameter(parameter)) {
					ovfValidator = ParameterValidatorFactory.newValidatorFor(parameter, locale);
				} else {
					// A later visible parameter with the same label replaces the earlier entry.
					referenceParameters.put(parameter.getLabel(), parameter);
				}
			}
		}
	}
	
	@Override
	public ValidationResult validate(ParameterList parametersToValidate) {
		unknowns = 0;
		
		StringBuffer errorMessages = new StringBuffer();

		Parameter[] parameterArray = parametersToValidate.getParameters();
		boolean soFarSoGood = true;

		for(Parameter parameterToValidate : parameterArray) {

			String label = ParameterUtilities.getPlainParameterName(parameterToValidate);
			Parameter referenceParameter = referenceParameters.get(label);
			
			// A name missing from the map counts as unknown unless the OVF validator accepts it.
			// When the OVF validator rejects it, the recorded text is the unknown-parameter
			// message, not the OVF validator's own. Example: with reference labels a and b and no
			// OVF parameter, input a and c gives unknowns() of 1 and one error for c.
			if(referenceParameter == null) {
				if(ovfValidator == null) {
					unknowns++;
					soFarSoGood = false;
					errorMessages.append(LocalizedStringFetcher.getString("ERR_UNKNOWN_PARAM", locale, false, new Object[] {label}));
				} else {
					ValidationResult lastValidation = ovfValidator.validate(parameterToValidate);
					if(!lastValidation.passed()) {
						unknowns++;
						soFarSoGood = false;
						errorMessages.append(LocalizedStringFetcher.getString("ERR_UNKNOWN_PARAM", locale, false, new Object[] {label}));
					}
				}
				continue;
			}

			@SuppressWarnings("unchecked")
			Validator<Parameter> validator = ParameterValidatorFactory.newValidatorFor(referenceParameter, locale);
			ValidationResult lastValidation = validator.validate(parameterToValidate);

			if(!lastValidation.passed()) {
				errorMessages.append(lastValidation.getErrorMessage() + "\n");
				soFarSoGood = false;
			}
		}

		// An empty input list leaves soFarSoGood true, so it passes with unknowns() at zero.
		if(soFarSoGood) {
			return new ValidationResult(locale);
		}

		ValidationResult result = new ValidationResult(false, locale);
		result.setErrorMessage(errorMessages.toString());

		return result;
	}

	public int unknowns() {
		return unknowns;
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
