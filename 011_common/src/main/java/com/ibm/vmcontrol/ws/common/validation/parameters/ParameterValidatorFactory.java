package com.ibm.vmcontrol.ws.common.validation.parameters;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterByteArray;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.vmcontrol.ws.common.validation.Validator;

import java.util.Locale;

/**
 * Factory for parameters objects validators depending of parameters type.
 * 
 */
public class ParameterValidatorFactory {

  /**
   * 
   * Creates a {@link Validator} for the given {@code referenceParameter}.
   * 
   * @param referenceParameter The parameter whose exact type selects the validator.
   * @param locale The locale for which the messages will be translated, if needed.
   * @return a {@link Validator} for a particular type of parameter, or {@code null} if the type is
   *         not supported.
   */
  public static Validator<Parameter> newValidatorFor(Parameter referenceParameter, Locale locale) {

    // Matching uses equals on the exact runtime class rather than instanceof, so a subclass of any
    // listed type gets no validator. A null referenceParameter throws NullPointerException here.
    Class<? extends Parameter> parameterClass = referenceParameter.getClass();

    if (ParameterText.class.equals(parameterClass)) {
      return new ParameterTextValidator((ParameterText) referenceParameter, locale);
    }
    if (ParameterByteArray.class.equals(parameterClass)) {
      // Byte array parameters are checked by the Ovf validator rather than a generic byte array
      // check.
      return new ParameterOvfValidator((ParameterByteArray) referenceParameter, locale);
    }
    if (ParameterBoolean.class.equals(parameterClass)) {
      // Boolean and constant validators take only the locale, since they need no limits from the
      // reference parameter.
      return new ParameterBooleanValidator(locale);
    }
    if (ParameterConstant.class.equals(parameterClass)) {
      return new ParameterConstantValidator(locale);
    }
    if (ParameterFloat.class.equals(parameterClass)) {
      return new ParameterFloatValidator((ParameterFloat) referenceParameter, locale);
    }
    if (ParameterLong.class.equals(parameterClass)) {
      return new ParameterLongValidator((ParameterLong) referenceParameter, locale);
    } 
    if (ParameterSelectionList.class.equals(parameterClass)) {
      // The reference parameter supplies the allowed values that input is checked against.
      return new ParameterSelectionListValidator((ParameterSelectionList) referenceParameter,
          locale);
    }
    if (ParameterTable.class.equals(parameterClass)) {
      return new ParameterTableValidator((ParameterTable) referenceParameter, locale);
    }

    // Reached for any type not listed above, so callers must check for null before validating.
    return null;
  }
}
