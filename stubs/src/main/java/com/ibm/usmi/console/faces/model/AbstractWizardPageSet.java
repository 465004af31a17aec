/*
 * Stand-in for the console framework's page set of a wizard: its pages are the wizard's steps,
 * in the order added.
 */
package com.ibm.usmi.console.faces.model;

public abstract class AbstractWizardPageSet extends PageSet {
}
