/*
 * Checks a request for system pool capabilities: when resiliency is requested, the
 * SystemPoolService must report the pool as high-availability capable. That single check is
 * skipped when no service is given, which is what the locale-only constructor does.
 */
package com.ibm.vmcontrol.ws.im.validation;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.director.im.common.interfaces.service.SystemPoolService;
import com.ibm.vmcontrol.ws.common.validation.ValidationResult;
import com.ibm.vmcontrol.ws.common.validation.Validator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.SystemPool;

import java.util.Locale;

/**
 * 
 * GetSystemPoolCapabilitiesValidator validates that get SystemPool resiliency capability request is valid.
 *
 */

public class GetSystemPoolCapabilitiesValidator implements Validator<SystemPool> {

	private SystemPoolService spService;
	private Locale locale;
	private IMEnvironment context;
	private boolean resilientRequested;
	
	public GetSystemPoolCapabilitiesValidator (Locale locale) {
		
		// Null service and no resiliency request, so validate always passes.
		this(null, locale, false);
	}
		
    public GetSystemPoolCapabilitiesValidator (SystemPoolService spService, Locale locale, boolean resilientRequested) {
    	
    		this.spService = spService;
    		this.locale = locale;
    		// Built once per validator and passed to every isHACapable call.
    		this.context = new IMEnvironment(locale, null);
    		this.resilientRequested = resilientRequested;
    				
    }
	
	@Override
	public ValidationResult validate(SystemPool systemPool) {

		ValidationResult validation = new ValidationResult(locale);

		//check the validity of resilient property
		if (!this.validateResilient(systemPool, validation)) {
			return validation;
		}
		
		return validation;
	}
	
	//check that the system pool is HA capable when resiliency is requested
	private boolean validateResilient (SystemPool systemPool, ValidationResult validation) {
		
		if (this.spService == null)
			return true;
		
		try {					
			// Short-circuit: with resilientRequested false the service is never called, and no
			// error is possible.
			if (this.resilientRequested && !this.spService.isHACapable(systemPool.getOid(), this.context))
					validation.addErrorMessage(LocalizedStringFetcher.getString(
		                    "SYSTEM_POOL_NOT_RESILIENT", this.locale));			
		}
		catch (SystemPoolException e) {
			// A SystemPoolException is printed and swallowed without adding a message, so the pool
			// passes this check.
			e.printStackTrace();
		}

		return validation.passed();
	}
	
    static String copyright() {
        return Copyright.copyright;
    }
} // end class GetSystemPoolCapabilitiesValidator
