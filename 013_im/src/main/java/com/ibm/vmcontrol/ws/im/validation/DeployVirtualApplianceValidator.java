/*
 * Checks a workload request that deploys a virtual appliance, collecting localized error messages
 * in one ValidationResult. validate runs the stages in a fixed order and returns at the first
 * stage that fails, so each later stage can assume what earlier ones proved: a non-null appliance
 * ID, a non-empty target list and targets that resolve. Every stage after the required-field check
 * uses the DeploymentServices and is skipped when that service is null, as with the locale-only
 * constructor. validateIntegrity stores the resolved targets in a field that validateMultiTargets
 * then reads, so those two must run in that order within one validate call.
 */
package com.ibm.vmcontrol.ws.im.validation;

import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.vmcontrol.ws.common.exceptions.ValidationException;
import com.ibm.vmcontrol.ws.common.resources.CustomizableManageableElement;
import com.ibm.vmcontrol.ws.common.resources.CustomizableProperties;
import com.ibm.vmcontrol.ws.common.resources.utils.ParameterUtilities;
import com.ibm.vmcontrol.ws.common.validation.ValidationResult;
import com.ibm.vmcontrol.ws.common.validation.Validator;
import com.ibm.vmcontrol.ws.im.core.DeploymentServices;
import com.ibm.vmcontrol.ws.im.exceptions.DeploymentServicesException;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.SystemPool;
import com.ibm.vmcontrol.ws.im.resources.Target;
import com.ibm.vmcontrol.ws.im.resources.Targets;
import com.ibm.vmcontrol.ws.im.resources.VirtualAppliance;
import com.ibm.vmcontrol.ws.im.resources.Workload;

import java.util.List;
import java.util.Locale;

/**
 * Performs various input payload validations to determine whether or not a deploy virtual
 * appliance operation should be performed or not.
 * 
 */
public class DeployVirtualApplianceValidator implements Validator<Workload> {

    /**
     * May be null; then only the required-field checks run, and every service-backed stage reports
     * success.
     */
    private DeploymentServices imServices;
    private DeploymentTargetsValidator multiTargetValidator;
    private Locale locale;
    /**
     * Written by validateIntegrity on each validate call and read by validateMultiTargets; each
     * call on this instance replaces it.
     */
    private Targets targets;

    /**
     * Passes a null service, so validate performs only validatePreRequisites.
     */
    public DeployVirtualApplianceValidator(Locale locale) {
        this(null, locale);
    } // end interface constructor

    public DeployVirtualApplianceValidator(DeploymentServices imServices, Locale locale) {
        this.imServices = imServices;
        this.locale = locale;
        this.multiTargetValidator = new DeploymentTargetsValidator(locale);
    } // end constructor

    @Override
    public ValidationResult validate(Workload workload) {
        ValidationResult validation = new ValidationResult(locale);

        // Check all of these up front, as later validations may rely on these.
        if (!this.validatePreRequisites(workload, validation)) {
            return validation;
        }
        // Stops here if the appliance is unknown or any target cannot host it, so the multi-target
        // check never sees a target that failed to resolve.
        if (!this.validateIntegrity(workload, validation)) {
            return validation;
        }
        if (!this.validateMultiTargets(validation)) {
            return validation;
        }
        if (!this.validatePlanId(workload, validation)) {
            return validation;
        }

        // Last stage; its boolean result is ignored because any problem it finds is already added
        // to validation.
        this.validateCustomization(workload, validation);

        return validation;
    } // end validate()

    // ---------------------------------------------------------------------------------------
    // - - Private methods
    // ---------------------------------------------------------------------------------------

    private boolean validatePreRequisites(Workload workload, ValidationResult validation) {

        // Note that the virtualAppliance is always required.
        if (workload.getVirtualAppliance() == null) {
            // When the appliance is missing, the servers check is skipped; the target check below
            // still runs, so both messages can appear together.
            validation.addErrorMessage(LocalizedStringFetcher.getString(
                    "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY", locale,
                    new Object[]{"'virtualAppliance'"}));
        } else if (!workload.getServers().isEmpty()) {
            validation.addErrorMessage(LocalizedStringFetcher.getString(
                    "VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED", locale));
        }

        // The target field (instead of the Servers field) is required.
        if (workload.getTargets() == null || workload.getTargets().isEmpty()) {
            validation.addErrorMessage(LocalizedStringFetcher.getString(
                    "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY", locale,
                    new Object[]{"'target(s)'"}));
        }

        // The result is created fresh for this call, so this reflects only the messages added
        // above.
        return validation.passed();
    } // end validatePreRequisites()

    private boolean validateIntegrity(Workload workload, ValidationResult validation) {
        if (this.imServices == null) {
            return true;
        }

        VirtualAppliance virtualAppliance = this.imServices.getVirtualAppliance(workload
                .getVirtualAppliance());
        if (virtualAppliance == null) {
            validation.addErrorMessage(LocalizedStringFetcher.getString(
                    "VALIDATION_VA_DOES_NOT_EXIST", locale,
                    new Object[]{workload.getVirtualAppliance()}));
        }

        List<Long> targetsOid = workload.getTargets(); // guaranteed not null by required-fields
        targets = new Targets();
        Target target;
        for (Long targetOid : targetsOid) {
            target = this.imServices.getDeployTarget(workload.getVirtualAppliance(), targetOid);
            // Each unsupported target adds its own message, and the loop keeps going, so every bad
            // target OID is reported at once.
            if (target == null) {
                validation.addErrorMessage(LocalizedStringFetcher.getString(
                        "VALIDATION_TARGET_DOES_NOT_SUPPORT_VA", locale,
                        new Object[]{targetOid, workload.getVirtualAppliance()}));
            }
            // A null lookup result is added too, but the error above makes validate return before
            // validateMultiTargets reads the list.
            targets.add(target); // keep the targets for subsequent validations
        } // end for

        return validation.passed();
    } // end validateIntegrity()

    private boolean validateMultiTargets(ValidationResult validation) {
        if (this.imServices == null) {
            return true;
        }

        // Applies the new-versus-existing mixing rules to the targets resolved by
        // validateIntegrity.
        ValidationResult results = this.multiTargetValidator.validate(targets);
        if (!results.passed()) {
            validation.addErrorMessage(results.getErrorMessage());
        }

        // Returns the inner result rather than validation, so only the multi-target outcome
        // decides whether validate continues.
        return results.passed();
    } // end validateMultiTargets()

    private boolean validateCustomization(Workload workload,
            ValidationResult validation) {
        if (this.imServices == null) {
            return true;
        }

        CustomizableProperties customizableProperties = null;
        try {
            // Asks the service for the customizable parameters of this appliance on these targets,
            // using the workload's high-availability flag, then checks the workload's own
            // parameters against them.
            customizableProperties = this.imServices.getDeployCustomization(
                    workload.getVirtualAppliance(), workload.getTargets(),
                    workload.isHighlyAvailable(), null);
            ParameterList customizableParameterList = customizableProperties.parameterList();

            ParameterList customizationParameters = workload.parameterList();

            ValidationResult parameterValidation = ParameterUtilities.validate(
                    customizableParameterList, customizationParameters, this.locale);
            if (!parameterValidation.passed()) {
                validation.addErrorMessage(parameterValidation.getErrorMessage());
            }
        } catch (DeploymentServicesException e) {
            validation.addErrorMessage(e.getMessage());
        } catch (ValidationException e) {
            validation.addErrorMessage(e.getMessage());
        }

        return validation.passed();
    } // end validateCustomization()

    // Check to see that the deployment plan ID is present when the first target is a system pool,
    // and absent when it is not.
    private boolean validatePlanId(Workload workload, ValidationResult validation) {
        // Relies on validatePreRequisites having proved the target list non-empty, since get(0)
        // below would otherwise throw.
        if (this.imServices == null) {
            return true;
        }

        // guaranteed not null by required-fields
        Target firstTarget = this.imServices.getDeployTarget(workload.getVirtualAppliance(),
                workload.getTargets().get(0));

        // A target without a server element gets no plan-ID check at all.
        CustomizableManageableElement customizee = firstTarget.getServer();
        if (customizee == null)
            return true;
        
        // Traced through the rules below: a system pool with a null plan ID fails; a system pool
        // with "plan_01" passes; a system pool with "plan_02" fails the suffix check; any non-pool
        // target with a non-null plan ID fails.
        String planId = workload.getDeploymentPlanId();
        
        // A system pool target requires a plan ID.
        if (planId == null && customizee instanceof SystemPool)
          validation.addErrorMessage(LocalizedStringFetcher.getString(
                  "VALIDATION_DP_ID_NOT_FOUND", locale));
        
        // A plan ID is only allowed for a system pool target.
        if (planId != null && !(customizee instanceof SystemPool))
          validation.addErrorMessage(LocalizedStringFetcher.getString(
                  "VALIDATION_DP_ID_SYSTEM_POOL", locale));
        
        // The plan ID must end with "_00" or "_01".
        if (planId != null && customizee instanceof SystemPool && !(planId.endsWith("_00") || planId.endsWith("_01")))
        	validation.addErrorMessage(LocalizedStringFetcher.getString(
        			"VALIDATION_DP_ID_BAD", locale));

        return validation.passed();
    } // end validatePlanId()

    static String copyright() {
        return Copyright.copyright;
    }
} // end class DeployVirtualApplianceValidator
