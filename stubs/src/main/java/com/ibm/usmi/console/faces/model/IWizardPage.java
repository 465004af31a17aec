/*
 * Stand-in for the console framework's IWizardPage: a page of a wizard.
 */
package com.ibm.usmi.console.faces.model;

public interface IWizardPage extends IPage {
}
