/*
 * Stand-in for the console framework's wizard page that is a substep of another step.
 */
package com.ibm.usmi.console.faces.model;

public interface IWizardSubstepPage extends IWizardPage {
}
