/*
 * Checks a parameter's name against the OVF customization properties that ParameterUtilities reads
 * from a byte-array reference parameter. The constructor indexes those properties by their VIM
 * key. validate passes a name found there if its property is user configurable, or any found name
 * when RestUtils.ovfIgnoreUserConfigurable() returns true. Otherwise it fails with a localized
 * message naming the property.
 */
package com.ibm.vmcontrol.ws.common.validation.parameters;

import com.ibm.director.adt.ovf.data.OVFProductProperty;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterByteArray;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.resources.utils.ParameterUtilities;
import com.ibm.vmcontrol.ws.common.rest.RestUtils;
import com.ibm.vmcontrol.ws.common.validation.ValidationResult;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ParameterOvfValidator extends ParameterValidator<Parameter> {

	private Map<String, OVFProductProperty> ovfCustomizationProperties;
	
	public ParameterOvfValidator(ParameterByteArray referenceParameter, Locale locale) {
		super(locale);
		ovfCustomizationProperties = new HashMap<String, OVFProductProperty>();
		List<OVFProductProperty> customizationProperties = ParameterUtilities.getOVFCustomizationProperties(referenceParameter);
		for(OVFProductProperty productProperty : customizationProperties) {
			// If two properties share a VIM key, only the last one stays in the map.
			ovfCustomizationProperties.put(productProperty.getVIMKey(), productProperty);
		}
	}
	
	@Override
	public ValidationResult validate(Parameter parameterToValidate) {
		ValidationResult fail = new ValidationResult(false, locale);

		String propertyName = parameterToValidate.getPropertyName();
		OVFProductProperty ovfCustomizationProperty = ovfCustomizationProperties.get(propertyName);
		
		// An unknown name gets the not-OVF message. A known but non-configurable one gets the
		// unknown-parameter message, the same key ParameterListValidator uses.
		if(ovfCustomizationProperty == null) {
			fail.setErrorMessage(LocalizedStringFetcher.getString("ERR_NOT_OVF_PARAM", locale, false, new Object[] {propertyName}));
		} else if(!ovfCustomizationProperty.isUserConfigurable() && !RestUtils.ovfIgnoreUserConfigurable() ) {
			fail.setErrorMessage(LocalizedStringFetcher.getString("ERR_UNKNOWN_PARAM", locale, false, new Object[] {propertyName}));
		} else {
			return new ValidationResult(locale);
		}
		
		return fail;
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
