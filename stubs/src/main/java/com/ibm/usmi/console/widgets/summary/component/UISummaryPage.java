/*
 * Stand-in for the console framework's UISummaryPage (the host web console is not available here): the summary page of a
 * page id: the summary categories that the parts declare for that page (plugin.xml point
 * com.ibm.usmi.console.summary.summaryCategory, attribute pageID), each with its components (point ...summaryComponent) in
 * their weight order, and below a component the links of its visible summary tasks (point ...summaryTask), which launch the
 * task by URL (/console/task?id=TASK).
 */
package com.ibm.usmi.console.widgets.summary.component;

import com.ibm.usmi.console.summary.ISummaryCategory;
import com.ibm.usmi.console.summary.ISummaryComponent;
import com.ibm.usmi.console.summary.ISummaryTask;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.faces.component.UIPanel;
import javax.faces.component.html.HtmlOutputLink;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.context.FacesContext;

public class UISummaryPage extends UIPanel {

    private static final Map<String, List<ISummaryCategory>> CATEGORIES = new ConcurrentHashMap<>();
    private static final List<ISummaryComponent> COMPONENTS = new CopyOnWriteArrayList<>();
    private static final List<ISummaryTask> TASKS = new CopyOnWriteArrayList<>();

    private String pageID;
    private String width;

    /** The host's summary extensions (those of the program last started): the categories by page id, the components and the summary tasks. */
    public static void register(Map<String, List<ISummaryCategory>> categories, List<ISummaryComponent> components, List<ISummaryTask> tasks) {
        CATEGORIES.clear();
        CATEGORIES.putAll(categories);
        COMPONENTS.clear();
        COMPONENTS.addAll(components);
        TASKS.clear();
        TASKS.addAll(tasks);
    }

    public String getPageID() {
        return pageID;
    }

    public void setPageID(String pageID) {
        this.pageID = pageID;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String getFamily() {
        return "com.ibm.usmi.console.SummaryPage";
    }

    /** When the page is first shown, its categories' components and task links become its children. */
    @Override
    public void encodeBegin(FacesContext context) {
        if (!getChildren().isEmpty()) {
            return;
        }
        List<ISummaryCategory> categories = new ArrayList<>(CATEGORIES.getOrDefault(pageID, List.of()));
        categories.sort(Comparator.comparingInt(ISummaryCategory::getUISortWeight));
        for (ISummaryCategory category : categories) {
            List<ISummaryComponent> components = new ArrayList<>();
            for (ISummaryComponent c : COMPONENTS) {
                if (category.getCategoryID().equals(c.getParentCategoryID())) {
                    components.add(c);
                }
            }
            components.sort(Comparator.comparingInt(ISummaryComponent::getUISortWeight));
            for (ISummaryComponent component : components) {
                getChildren().add(component.getUIComponent(context.getViewRoot().getLocale()));
                List<ISummaryTask> tasks = new ArrayList<>();
                for (ISummaryTask t : TASKS) {
                    if (component.getComponentID().equals(t.getParentComponentID()) && t.isVisible()) {
                        tasks.add(t);
                    }
                }
                tasks.sort(Comparator.comparingInt(ISummaryTask::getUISortWeight));
                for (ISummaryTask task : tasks) {
                    HtmlOutputLink link = new HtmlOutputLink();
                    link.setValue(context.getExternalContext().getRequestContextPath() + "/console/task?id=" + task.getTaskID());
                    HtmlOutputText label = new HtmlOutputText();
                    label.setValue(task.getLabel(context.getViewRoot().getLocale()));
                    link.getChildren().add(label);
                    getChildren().add(link);
                }
            }
        }
    }
}
