/*
 * Stand-in for the console framework's tabbed panel page that an extension adds at run time.
 */
package com.ibm.usmi.console.faces.model;

public interface ITabbedPanelDynamicPage extends ITabbedPanelPage {
}
