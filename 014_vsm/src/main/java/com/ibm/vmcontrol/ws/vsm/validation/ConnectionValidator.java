/*
 * Checks a Connection for required fields and gathers one localized error message per missing
 * field into a ValidationResult. The locale given at construction drives both the result and every
 * message lookup.
 */
package com.ibm.vmcontrol.ws.vsm.validation;

import com.ibm.vmcontrol.ws.common.validation.ValidationResult;
import com.ibm.vmcontrol.ws.common.validation.Validator;
import com.ibm.vmcontrol.ws.vsm.core.VirtualizationServices;
import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.vsm.resources.Connection;

import java.util.Locale;

public class ConnectionValidator
    implements Validator<Connection>
{

    private Locale locale;

    public ConnectionValidator(Locale locale)
    {
        this.locale = locale;
    }

    public ConnectionValidator(VirtualizationServices virtServices, Locale locale)
    {
        // Delegates to the locale-only constructor; the services argument is not kept.
        this(locale);
    }

    /**
     * Runs every check without stopping early, so a connection lacking several fields gets one
     * message per field, in host, port, username, password order. A null connection throws at the
     * first getter.
     */
    public ValidationResult validate(Connection connection)
    {
        ValidationResult validation = new ValidationResult(locale);

        // Only null is rejected, so an empty host string passes.
        if (connection.getHost() == null)
        {
            validation.addErrorMessage(LocalizedStringFetcher.getString(
                    "ERROR_VALIDATION_MISSING_FIELD", locale, new Object[] { "host" }));
        }

        // Zero and negative ports count as missing, so port 0 gets the same message as no port.
        // Only 1 and above pass.
        if (connection.getPort() == null || connection.getPort().intValue() < 1)
        {
            validation.addErrorMessage(LocalizedStringFetcher.getString(
                    "ERROR_VALIDATION_MISSING_FIELD", locale, new Object[] { "port" }));
        }

        if (connection.getUserName() == null)
        {
            validation.addErrorMessage(LocalizedStringFetcher.getString(
                    "ERROR_VALIDATION_MISSING_FIELD", locale, new Object[] { "username" }));
        }

        if (connection.getPassword() == null)
        {
            validation.addErrorMessage(LocalizedStringFetcher.getString(
                    "ERROR_VALIDATION_MISSING_FIELD", locale, new Object[] { "password" }));
        }

        return validation;
    }

    static String copyright()
    {
        return "\n\n" + "Licensed Materials - Property of Northwind Systems\n" +
            "Program License Number: L-LHIH-7RRKU8\n" +
            "(C) Copyright Northwind Systems 2010. All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or\n" +
            "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";
    }

}
