/*
 * Checks the length of a parameter's text value against the minimum and maximum of a reference
 * text parameter, returning a passing result when the length fits or both bounds are zero, and a
 * failing result with a localized message otherwise.
 */
package com.ibm.vmcontrol.ws.common.validation.parameters;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.common.validation.ValidationResult;

import java.util.Locale;

public class ParameterTextValidator extends ParameterValidator<Parameter> {

  /**
   * Supplies only the length bounds; the value checked comes from the parameter passed to
   * validate.
   */
  private ParameterText referenceParameter;

  public ParameterTextValidator(ParameterText referenceParameter, Locale locale) {
    super(locale);
    this.referenceParameter = referenceParameter;
  }

  public ValidationResult validate(Parameter objectToValidate) {
    // Built as a failure and returned only by the two error branches, which add their message to
    // it.
    ValidationResult ret = new ValidationResult(false, locale);
    String parameterName = objectToValidate.getPropertyName();
    String parameterValue = objectToValidate.getProperty().getValue();

    long minLength = referenceParameter.getMin();
    long maxLength = referenceParameter.getMax();
    long actualLength = parameterValue.length();

    // Bounds are inclusive: with min 2 and max 5, lengths 2 through 5 pass.
    if (maxLength == 0 && minLength == 0) {
      // if they are 0 it means no limits
      return new ValidationResult(locale);
    } else if (actualLength < minLength) {
      String errorMessage = LocalizedStringFetcher.getString("ERR_STRING_TOO_SMALL", locale,
          false,
          new Object[] {parameterName, parameterValue, minLength});

      ret.setErrorMessage(errorMessage);
      return ret;
    } else if (actualLength > maxLength) {
      String errorMessage = LocalizedStringFetcher.getString("ERR_STRING_TOO_BIG", locale,
          false,
          new Object[] {parameterName, parameterValue, maxLength});
      ret.setErrorMessage(errorMessage);
      return ret;
    } else {
      return new ValidationResult(locale);
    }

  }
}
