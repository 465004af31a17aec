/*
 * Checks that a list of resolved deployment targets is either all new deployments or all existing
 * ones, and that a new-deployment target appears alone. validate walks the list once, compares
 * each target with the one before it, and stops at the first violation, so at most one message is
 * returned. An empty list passes.
 */
package com.ibm.vmcontrol.ws.im.validation;

import com.ibm.vmcontrol.ws.common.validation.ValidationResult;
import com.ibm.vmcontrol.ws.common.validation.Validator;
import com.ibm.vmcontrol.ws.im.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.Target;
import com.ibm.vmcontrol.ws.im.resources.Targets;

import java.util.Locale;

public class DeploymentTargetsValidator extends Object implements Validator<Targets> {
    
    private Locale locale;

    public DeploymentTargetsValidator(Locale locale) {
        this.locale = locale;
    } // end interface constructor

    public ValidationResult validate(Targets targets) {
        ValidationResult validation = new ValidationResult(locale);

        Target lastTarget = null;
        for (Target target : targets) {
            if (lastTarget != null) {
                // XOR is true when exactly one of the two is new; comparing neighbours is enough,
                // because if every adjacent pair matches, the whole list matches. Example:
                // [existing, new] fails at the second target.
                if (lastTarget.isNewDeployment() ^ target.isNewDeployment()) {
                    // (Targets must consist of entirely New elements or entirely Existing elements.)
                    String lastTargetType = this.getTargetTypeString(lastTarget);
                    String targetType = this.getTargetTypeString(target);
                    String msg = LocalizedStringFetcher.getString(
                            "VALIDATION_MIXED_DEPLOYMENT_TARGETS", locale,
                            new Object[]{lastTargetType, targetType});
                    validation.addErrorMessage(msg);
                    break;
                }
            } // end if
            // Example: [new, new] fails here on the first target, before the mixed check can run;
            // a single new target passes.
            if (target.isNewDeployment() && targets.size() != 1) {
                // (New elements must be specified one-at-a-time.)
                String msg = LocalizedStringFetcher.getString(
                        "VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS", locale,
                        new Object[]{target.getOid()});
                validation.addErrorMessage(msg);
                break;
            }
            lastTarget = target;
        } // end for

        return validation;
    } // end validate()

    /**
     * Picks the new or existing message key and fills in the target OID.
     */
    private String getTargetTypeString(Target target) {
        return target.isNewDeployment() ? // convenience
            LocalizedStringFetcher.getString(
                "TARGET_OID_IS_NEW_DEPLOYMENT", locale, new Object[]{target.getOid()}) :
            LocalizedStringFetcher.getString(
                "TARGET_OID_IS_EXISTING_DEPLOYMENT", locale, new Object[]{target.getOid()});
    } // end getTargetTypeString()

    static String copyright() {
        return Copyright.copyright;
    }
} // end class DeploymentTargetsValidator
