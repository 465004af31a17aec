package com.ibm.vmcontrol.ws.common.validation.parameters;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.vmcontrol.ws.common.validation.ValidationResult;
import com.ibm.vmcontrol.ws.common.validation.Validator;

import java.util.Locale;

/**
 *
 * This class is the parent class for all parameter validators. Validators are used in order to know
 * how to validate parameters, depending on their type. The way this class is used is the following:
 * <ul>
 * <li>Gets a parameter as input, for example a ParameterText or a ParameterLong object.</li>
 * <li>The parameter's name is accessed using:
 * {@link com.ibm.director.vsm.common.capabilities.Parameter#getPropertyName()}</li>
 * <li>The parameter's value is accessed using:
 * {@link com.ibm.director.vsm.common.capabilities.Parameter#getProperty()}</li>
 * <li>Then returns a {@link ValidationResult} which at the most gives you a localized message
 * explaining what was wrong.</li>
 * </ul>
 *
 * Subclasses should :
 * <ul>
 * <li>first, extract the relevant data from the parameter's fields: current parameter value or
 * enumeration list in the case of list validators, min and max, etc.</li>
 * <li>second, extract the relevant data about the to-be-validated parameter. Typically, name and
 * value.</li>
 * <li>third, the goal is to validate the values by comparing the parameter value from #2 above to
 * the relevant data from #1 from above. I.e. check that the value is listed in a list, that the
 * value fits between min and max, etc.</li>
 * <li>Use classes from {@link com.ibm.vmcontrol.ws.common.localization.internal} in order to help
 * localized messages based on the parameter data.</li>
 * <li>Use classes from {@link ValidationResult} to display errors.</li>
 * </ul>
 * The base implementation of {@link #validate(Parameter)} returns {@code null}.
 */
public abstract class ParameterValidator<E extends Parameter> implements Validator<E> {

  /**
   * Used for every message and result the subclass builds, so errors come out in the caller's
   * language.
   */
  protected Locale locale;

  /**
   * The locale is fixed for the life of the validator, and subclasses pass it up from their own
   * constructors.
   */
  public ParameterValidator(Locale locale) {
    this.locale = locale;
  }

  /**
   * The base returns null rather than a result. Any subclass that does not override this hands
   * null to callers, so callers must not assume a result.
   */
  public ValidationResult validate(E objectToValidate) {
    return null;
  }
}
