package com.ibm.vmcontrol.ws.im.validation;

import com.ibm.vmcontrol.ws.common.validation.ValidationResult;
import com.ibm.vmcontrol.ws.common.validation.Validator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.Workload;

import java.util.Locale;

/**
 * Performs various input payload validations to determine whether or not a workload creation should
 * begin or not.
 */
public class CreateWorkloadValidator implements
		Validator<Workload> {
	private Locale locale;

	public CreateWorkloadValidator(Locale locale) {

		this.locale = locale;

	}

	@Override
	public ValidationResult validate(Workload workload) {
		// Fails only when the virtual appliance, the servers and the targets are all absent; any
		// one of them is enough. getServers() and getTargets() are used without null checks.
		ValidationResult validation = new ValidationResult(locale);

		/*
		 * Validate that at least one target has been specified
		 */
		if (workload.getVirtualAppliance() == null
				&& workload.getServers().isEmpty() && workload.getTargets().isEmpty())
			validation
					.addErrorMessage(LocalizedStringFetcher
							.getString("VALIDATION_TARGET_NOT_SPECIFIED",
									locale));

		return validation;
	}

	static String copyright() {
		return Copyright.copyright;
	}
}
