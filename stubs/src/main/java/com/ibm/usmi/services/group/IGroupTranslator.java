/*
 * Stand-in for the host program's com.ibm.usmi.services.group.IGroupTranslator (not available here):
 * the texts of a group (DisplayName, Description) in a locale.
 */
package com.ibm.usmi.services.group;

import java.util.Locale;

public interface IGroupTranslator {

    String getString(Locale locale, String propertyID);
}
