/*
 * Stand-in for the console framework's ITabbedPanelPage: a page of a tabbed panel.
 */
package com.ibm.usmi.console.faces.model;

public interface ITabbedPanelPage extends IPage {
}
