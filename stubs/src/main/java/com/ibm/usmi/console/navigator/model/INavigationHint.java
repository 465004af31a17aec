/*
 * Stand-in for the console framework's INavigationHint (the host web console is not available here): a hint on how a collection is shown
 */
package com.ibm.usmi.console.navigator.model;

public interface INavigationHint {

    String getViewType();
}
