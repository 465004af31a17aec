package com.ibm.vmcontrol.ws.em.validation;

import com.ibm.vmcontrol.ws.common.resources.ManageableElement;
import com.ibm.vmcontrol.ws.common.validation.ValidationResult;
import com.ibm.vmcontrol.ws.common.validation.Validator;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.em.resources.RelocationPlan;
import com.ibm.vmcontrol.ws.vsm.core.VirtualizationServices;
import com.ibm.vmcontrol.ws.vsm.resources.Hosts;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServers;

import java.util.Locale;

/**
 * A validator for instances of RelocationPlan. This validator implements the following constraints:
 *
 * <ul><li>The relocation plan must include the target of the relocation to be performed.</li>
 * <li>If a virtual server is to be relocated to a new host, the virtual server must be
 * encapsulated.</li></ul>
 */
public class RelocationPlanValidator implements Validator<RelocationPlan> {
    private Locale locale;
    private VirtualizationServices virtualizationServices;

    /**
     * Creates a new instance for the given locale.
     * @param locale the locale
     */
    public RelocationPlanValidator(Locale locale) {
        this(null, locale);
    }

    /**
     * Creates a new instance for the given locale.
     * @param virtualizationServices the VSM instance to be used by this validator
     * @param locale the locale
     */
    public RelocationPlanValidator(VirtualizationServices virtualizationServices, Locale locale) {
        this.virtualizationServices = virtualizationServices;
        this.locale = locale;
    }

    /**
     * Validates a relocation plan.
     * @return a validation result
     */
    public ValidationResult validate(RelocationPlan relocationPlan) {
        final ValidationResult validation = new ValidationResult(locale);
        final Long targetOID = relocationPlan.getOid();
        // A missing OID ends validation at once, since every later check looks the target up by
        // it.
        if (targetOID == null) {
            validation.addErrorMessage(LocalizedStringFetcher.getString("VALIDATION_ERROR_NO_RELOCATION_TARGET", locale));
            return validation;
        }
        // Without virtualization services, only the presence of the target OID is checked, so any
        // plan with an OID passes.
        if (virtualizationServices == null) {
            return validation;
        }
        final Hosts allHosts = virtualizationServices.getHosts(null);
        // A bare element carrying only the target OID serves as the lookup key in both the host
        // and virtual server lists.
        final ManageableElement target = new ManageableElement();
        target.setOid(targetOID);
        // A host target needs no further check and yields an empty result.
        if (allHosts != null && allHosts.contains(target)) {
            return validation;
        } else {

            // Virtual servers are fetched only when the target is not a host.
            final VirtualServers allVSs = virtualizationServices.getVirtualServers(null);
            final int indexOfVS = allVSs.indexOf(target);
            if (indexOfVS > -1) {
                final VirtualServer vsToRelocate = allVSs.get(indexOfVS);
                // A virtual server can be relocated only when encapsulated; the OID is passed as
                // the message argument.
                if (!vsToRelocate.isEncapsulated()) {
                    validation.addErrorMessage(LocalizedStringFetcher.getString(
                            "VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED", locale, new Object[]{targetOID}));
                }
                return validation;
            } else {
                // An OID matching neither a host nor a virtual server is rejected.
                validation.addErrorMessage(LocalizedStringFetcher.getString("VALIDATION_ERROR_INVALID_RELOCATION_TARGET",
                        locale, new Object[]{targetOID}));
                return validation;
            }
        }
    }

    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\n"
               + "Program License Number: L-LHIH-7RRKU8\n"
               + "(C) Copyright Example Corp. 2010. All Rights Reserved.\n"
               + "US Government Users Restricted Rights - Use, duplication or\n"
               + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
}
