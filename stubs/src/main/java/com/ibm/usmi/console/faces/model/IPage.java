/*
 * Stand-in for the console framework's page of a wizard or tabbed panel.
 */
package com.ibm.usmi.console.faces.model;

public interface IPage {

    String getPageName();

    boolean isHidden();

    /** Called before the page is shown. */
    void performPreProcessing();

    /** Called when the user leaves the page with a status that allows it. */
    void performPostProcessing();

    void reset();

    PageStatus validate(boolean displayMessages);
}
