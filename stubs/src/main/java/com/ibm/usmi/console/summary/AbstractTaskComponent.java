/*
 * Stand-in for the console framework's AbstractTaskComponent (the host web console is not available here): a summary component that lists task links under a label
 */
package com.ibm.usmi.console.summary;

import java.util.Locale;
import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGroup;

public abstract class AbstractTaskComponent implements ISummaryComponent {

    private final String categoryId;
    private final int weight;

    protected AbstractTaskComponent(String categoryId, int weight) {
        this.categoryId = categoryId;
        this.weight = weight;
    }

    public abstract String getLabel(Locale locale);

    public String getParentCategoryID() {
        return categoryId;
    }

    public int getUISortWeight() {
        return weight;
    }

    public LayoutType getLayout() {
        return LayoutType.LEFT;
    }

    /** The component's label; the summary page adds the task links of the component below it. */
    public UIComponent getUIComponent(Locale locale) {
        HtmlPanelGroup panel = new HtmlPanelGroup();
        panel.setId(getComponentID().replaceAll("[^A-Za-z0-9_]", "_"));
        HtmlOutputText label = new HtmlOutputText();
        label.setValue(getLabel(locale));
        panel.getChildren().add(label);
        return panel;
    }
}
