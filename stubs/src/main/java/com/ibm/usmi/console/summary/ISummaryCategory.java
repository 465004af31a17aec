/*
 * Stand-in for the console framework's ISummaryCategory (the host web console is not available here): a category (a section) of the summary page
 */
package com.ibm.usmi.console.summary;

import java.util.Locale;

public interface ISummaryCategory {

    String getCategoryID();

    String getLabel(Locale locale);

    String getDescription(Locale locale);

    int getUISortWeight();
}
