/*
 * Stand-in for the console framework's ISummaryComponent (the host web console is not available here): a component of a category of the summary page
 */
package com.ibm.usmi.console.summary;

import java.util.Locale;
import javax.faces.component.UIComponent;

public interface ISummaryComponent {

    enum LayoutType {
        LEFT, RIGHT, FULL
    }

    String getComponentID();

    String getParentCategoryID();

    LayoutType getLayout();

    int getUISortWeight();

    UIComponent getUIComponent(Locale locale);
}
