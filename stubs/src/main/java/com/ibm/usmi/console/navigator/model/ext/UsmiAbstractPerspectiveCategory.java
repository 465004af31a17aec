/*
 * Stand-in for the console framework's UsmiAbstractPerspectiveCategory (the host web console is not available here): a category of perspectives in the perspective menu
 */
package com.ibm.usmi.console.navigator.model.ext;

import java.util.Locale;

public abstract class UsmiAbstractPerspectiveCategory {

    public abstract String getLabel(Locale locale);
}
