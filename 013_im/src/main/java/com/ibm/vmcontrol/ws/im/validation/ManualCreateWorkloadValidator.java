/*
 * Checks a Workload for manual creation and collects every failed rule as a localized error in one
 * ValidationResult, without stopping at the first failure. validate requires at least one server
 * and, when servers are present, forbids a virtual appliance. It also requires a non-null name and
 * description. The locale given at construction drives both the result and every message lookup.
 */
package com.ibm.vmcontrol.ws.im.validation;

import com.ibm.vmcontrol.ws.common.validation.ValidationResult;
import com.ibm.vmcontrol.ws.common.validation.Validator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.Workload;

import java.util.Locale;

/**
 * Validates a workload for manual creation. Each problem found is added to the ValidationResult
 * as an error message that LocalizedStringFetcher looks up by error code, optional parameters and locale.
 */

public class ManualCreateWorkloadValidator implements Validator<Workload>
{
    private Locale locale;

    public ManualCreateWorkloadValidator(Locale locale)
    {
        this.locale = locale;
    }

    /**
     * The checks are independent, so an empty workload with no name or description yields three
     * errors. getServers() must not return null, or the isEmpty call throws.
     */
    public ValidationResult validate(Workload wl)
    {
        ValidationResult v = new ValidationResult(locale);

        if (wl.getServers().isEmpty())
        {
            // The quoted field name fills the message parameter, so one message key serves
            // servers, name and description.
            v.addErrorMessage(LocalizedStringFetcher.getString("VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL",locale , new Object[]{"'server(s)'"}));
        }
        else
        {
            // when server is specified, virtual appliance should not be
            if (wl.getVirtualAppliance() != null)
            {
                v.addErrorMessage(LocalizedStringFetcher.getString("VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED",locale));
            }
        }

        // Only null fails here; an empty name passes.
        if (wl.getName() == null)
        {
        	v.addErrorMessage(LocalizedStringFetcher.getString("VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL",locale , new Object[]{"'name'"}));
        }
        
        if (wl.getDescription() == null)
        {
        	v.addErrorMessage(LocalizedStringFetcher.getString("VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL",locale, new Object[]{"'description'"}));
        }
        return v;
    }

    /**
     * Returns a constant notice text framed by blank lines and plays no part in validation.
     */
    static String copyright()
    {
        return "\n\n" + "Licensed Materials - Property of Example Vendor\n" + "Program License Number: "
            + "L-LHIH-7RRKU8\n" + "(C) Copyright Example Vendor 2010. All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    }
}
