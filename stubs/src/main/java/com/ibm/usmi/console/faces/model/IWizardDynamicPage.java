/*
 * Stand-in for the console framework's wizard page that an extension adds at run time.
 */
package com.ibm.usmi.console.faces.model;

public interface IWizardDynamicPage extends IWizardPage {
}
