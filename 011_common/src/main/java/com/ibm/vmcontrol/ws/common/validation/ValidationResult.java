/*
 * Holds the outcome of one validation: a pass flag, accumulated error text and the locale used to
 * render it. Validators create it and record errors through the message setters. Callers then read
 * passed(), or call throwValidationException, which builds the exception message from toString().
 */
package com.ibm.vmcontrol.ws.common.validation;

import com.ibm.vmcontrol.ws.common.exceptions.ValidationException;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;

import java.util.Locale;

public class ValidationResult {

	private boolean passed;
	/**
	 * Starts empty, so getErrorMessage returns null until a message is recorded.
	 */
	private StringBuilder errorMessageBuffer = new StringBuilder();
	private Locale locale;

	public ValidationResult(Locale locale) {
		this(true, locale);
	}

	public ValidationResult(boolean passedValidation, Locale locale) {
		setPassed(passedValidation);
		this.locale = locale;
	}

	public boolean passed() {
		return passed;
	}
	
	/**
	 * Only the flag changes; any recorded error text stays.
	 */
	public void setPassed(boolean passedValidation) {
		passed = passedValidation;
	}

	public void setErrorMessage(String msg) {
		setPassed(false);
		// Replaces any earlier text rather than appending to it.
		errorMessageBuffer = new StringBuilder(msg);
	}
	
	public void addErrorMessage(String msg) {
		setPassed(false);
		// Each message ends with the platform line separator, so adding "a" then "b" gives "a",
		// newline, "b", newline.
		errorMessageBuffer.append(msg).append(System.getProperty("line.separator"));
	}
	
	public String getErrorMessage() {
		String errors = errorMessageBuffer.toString();
		return errors.equals("") ? null : errors;
	}

	public void throwValidationException() throws ValidationException {
		throw new ValidationException(toString(), this);
	}

	@Override
	public String toString() {
		return passed() ?
			LocalizedStringFetcher.getString("VALIDATION_SUCCESSFUL", locale, true) :
			LocalizedStringFetcher.getString("VALIDATION_FAILED", locale, true, new Object[] {getErrorMessage() });
	}

	static String copyright() {
		return  "\n\n" +
				"Licensed Materials - Property of Example Vendor\n" +
				"Program License Number: L-LHIH-7RRKU8\n" +
				"(C) Copyright Example Vendor Inc. 2009, 2011. All Rights Reserved.\n" +
				"US Government Users Restricted Rights - Use, duplication or\n" +
				"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n" +
				"\n";
	}
}
