/*
 * Stand-in for the console framework's tabbed panel page that an extension adds at run time.
 */
package com.ibm.usmi.console.faces.model;

import javax.faces.component.UIComponent;

public interface ITabbedPanelDynamicPage extends ITabbedPanelPage {

    /** The title of the page's tab. */
    String getPropertiesTabTitle();

    /** The page, built when its tab is shown. */
    UIComponent getPage();
}
