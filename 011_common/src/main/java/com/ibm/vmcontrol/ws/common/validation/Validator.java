package com.ibm.vmcontrol.ws.common.validation;

/**
 * Defines the interface for a class used to perform validation.
 */

public interface Validator<T> {
    /**
     * Implementations report failure through the returned result; callers check passed().
     */
    public ValidationResult validate(T resourceToValidate);
}
