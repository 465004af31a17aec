/*
 * Stand-in for the console framework's UINavigator (the host web console is not available here): the navigator table: shows the collection that its model id names,
 * with the collection's own tasks as its toolbar
 */
package com.ibm.usmi.console.widgets;

import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavModelExtensionAdapter;
import com.ibm.usmi.console.widgets.navigator.INavController;
import com.ibm.usmi.console.widgets.navigator.NavControllerBean;
import javax.faces.FacesException;
import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import com.ibm.usmi.console.navigator.model.INavNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UINavigator extends UIPanel {

    protected NavControllerBean navController;

    private String modelID;
    private String homeID;
    private String homeParms;
    private String selectionPolicy;
    private String navigationPolicy;
    private int rows;
    private String width;
    private boolean includeToolbar;
    private String includeFooter;
    private boolean includeMapView;
    private boolean includeEmptyRows;
    private boolean includeDynamicRefresh;
    private boolean includePropertiesView;

    public String getModelID() {
        return modelID;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

    public String getHomeID() {
        return homeID;
    }

    public void setHomeID(String homeID) {
        this.homeID = homeID;
    }

    public String getHomeParms() {
        javax.faces.el.ValueBinding binding = homeParms == null ? getValueBinding("homeParms") : null;
        return binding == null ? homeParms : (String) binding.getValue(getFacesContext());
    }

    public void setHomeParms(String homeParms) {
        this.homeParms = homeParms;
    }

    public String getSelectionPolicy() {
        return selectionPolicy;
    }

    public void setSelectionPolicy(String selectionPolicy) {
        this.selectionPolicy = selectionPolicy;
    }

    public String getNavigationPolicy() {
        return navigationPolicy;
    }

    public void setNavigationPolicy(String navigationPolicy) {
        this.navigationPolicy = navigationPolicy;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public boolean isIncludeToolbar() {
        return includeToolbar;
    }

    public void setIncludeToolbar(boolean includeToolbar) {
        this.includeToolbar = includeToolbar;
    }

    public String getIncludeFooter() {
        return includeFooter;
    }

    public void setIncludeFooter(String includeFooter) {
        this.includeFooter = includeFooter;
    }

    public boolean isIncludeMapView() {
        return includeMapView;
    }

    public void setIncludeMapView(boolean includeMapView) {
        this.includeMapView = includeMapView;
    }

    public boolean isIncludeEmptyRows() {
        return includeEmptyRows;
    }

    public void setIncludeEmptyRows(boolean includeEmptyRows) {
        this.includeEmptyRows = includeEmptyRows;
    }

    public boolean isIncludeDynamicRefresh() {
        return includeDynamicRefresh;
    }

    public void setIncludeDynamicRefresh(boolean includeDynamicRefresh) {
        this.includeDynamicRefresh = includeDynamicRefresh;
    }

    public boolean isIncludePropertiesView() {
        return includePropertiesView;
    }

    public void setIncludePropertiesView(boolean includePropertiesView) {
        this.includePropertiesView = includePropertiesView;
    }

    @Override
    public String getFamily() {
        return "com.ibm.usmi.console.Navigator";
    }

    /**
     * The controller over the collection that the home id names in the model (home parameters
     * split at commas).
     */
    public INavController getNavController() {
        if (navController == null) {
            navController = new NavControllerBean();
            try {
                INavCollection collection = NavModelExtensionAdapter.findCollection(homeID != null ? homeID : modelID,
                        getHomeParms() == null ? new String[0] : getHomeParms().split(","));
                if (collection == null && homeID != null && homeID.startsWith("GROUP:")) {
                    collection = groupMembers(homeID.substring("GROUP:".length()));
                }
                if (collection != null) {
                    navController.addNavCollection(collection);
                }
            } catch (NavException e) {
                throw new FacesException(e);
            }
        }
        return navController;
    }

    /** The members of a group of the group service (home id GROUP:<group id>), or null. */
    private static INavCollection groupMembers(String groupId) {
        final com.ibm.usmi.services.group.IGroup group = com.ibm.usmi.kernel.group.GroupService.getInstance().getByGroupID(groupId);
        if (group == null) {
            return null;
        }
        com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection members =
            new com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection(groupId) {
                @Override
                public void refresh() {
                    List<com.ibm.usmi.services.manageableelement.IManageableElement> elements =
                        new ArrayList<com.ibm.usmi.services.manageableelement.IManageableElement>();
                    for (com.ibm.usmi.services.group.IGroupMemberIterator it = group.getGroupMemberIterator(); it.hasNext();) {
                        elements.add(it.next());
                    }
                    populate(elements);
                }
            };
        members.refresh();
        return members;
    }

    public void destroy(FacesContext context) {
        if (navController != null && navController.getNavCollection() != null) {
            navController.getNavCollection().destroy();
        }
        navController = null;
    }

    /** Renders the collection as a table: the collection's label, then a selection box, the label and the column values of each node. */
    @Override
    public void encodeBegin(FacesContext context) throws IOException {
        ResponseWriter out = context.getResponseWriter();
        String id = getClientId(context);
        out.startElement("table", this);
        out.writeAttribute("id", id, null);
        INavCollection collection = getNavController().getNavCollection();
        if (collection != null) {
            out.startElement("caption", this);
            out.writeText(collection.getLabel(), null);
            toolbar(context, out, collection);
            out.endElement("caption");
            List<INavNode> nodes = collection.getAllNodes();
            List<INavNode> selected = getNavController().getSelectedNodes();
            for (int i = 0; i < nodes.size(); i++) {
                out.startElement("tr", this);
                out.startElement("td", this);
                out.startElement("input", this);
                out.writeAttribute("type", "single".equalsIgnoreCase(selectionPolicy) ? "radio" : "checkbox", null);
                out.writeAttribute("name", id, null);
                out.writeAttribute("value", String.valueOf(i), null);
                if (selected.contains(nodes.get(i))) {
                    out.writeAttribute("checked", "checked", null);
                }
                out.endElement("input");
                out.endElement("td");
                out.startElement("td", this);
                if (defaultTask(nodes.get(i)) != null) {
                    // a node with a default task: its label runs the task
                    out.startElement("button", this);
                    out.writeAttribute("type", "submit", null);
                    out.writeAttribute("name", id + ":open", null);
                    out.writeAttribute("value", String.valueOf(i), null);
                    out.writeText(nodes.get(i).getLabel(), null);
                    out.endElement("button");
                } else {
                    out.writeText(nodes.get(i).getLabel(), null);
                }
                out.endElement("td");
                cells(out, collection, nodes.get(i));
                taskMenu(context, out, nodes.get(i));
                out.endElement("tr");
            }
        }
        out.endElement("table");
    }

    /** The toolbar: a button, by its title, for each task of the collection's own (its global tasks). */
    private void toolbar(FacesContext context, ResponseWriter out, INavCollection collection) throws IOException {
        List<com.ibm.usmi.console.navigator.model.INavTask> tasks = globalTasks(collection);
        for (int i = 0; i < tasks.size(); i++) {
            String title = tasks.get(i) instanceof com.ibm.usmi.console.navigator.model.ext.UsmiTask
                && ((com.ibm.usmi.console.navigator.model.ext.UsmiTask) tasks.get(i)).isEnabled()
                ? ((com.ibm.usmi.console.navigator.model.ext.UsmiTask) tasks.get(i)).getTask().getTitle(context.getViewRoot().getLocale()) : null;
            if (title != null) {
                out.startElement("button", this);
                out.writeAttribute("type", "submit", null);
                out.writeAttribute("name", getClientId(context) + ":task", null);
                out.writeAttribute("value", String.valueOf(i), null);
                out.writeText(title, null);
                out.endElement("button");
            }
        }
    }

    /** The collection's tasks for the navigator's selection. */
    private List<com.ibm.usmi.console.navigator.model.INavTask> globalTasks(INavCollection collection) {
        com.ibm.usmi.console.navigator.model.INavCollectionSelection selection = new com.ibm.usmi.console.navigator.model.INavCollectionSelection() {
            public int getNodeCount() {
                return getNodeContext().size();
            }

            public List<INavNode> getNodeContext() {
                return getNavController().getSelectedNodes();
            }
        };
        try {
            List<com.ibm.usmi.console.navigator.model.INavTask> tasks = collection.getGlobalTasks(selection);
            return tasks == null ? List.of() : tasks;
        } catch (NavException e) {
            return List.of();
        }
    }

    /** The node's values in the collection's table columns, where it has them. */
    private void cells(ResponseWriter out, INavCollection collection, INavNode node) throws IOException {
        for (com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor column : collection.getTableColumnDescriptors() == null
            ? List.<com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor>of() : collection.getTableColumnDescriptors()) {
            try {
                com.ibm.usmi.console.navigator.model.INavProperty property = node.getProperty(column.getId());
                if (property != null && property.getValue() != null) {
                    out.startElement("td", this);
                    out.writeText(String.valueOf(property.getValue()), null);
                    out.endElement("td");
                }
            } catch (NavException e) {
                // no value in this column
            }
        }
    }

    /** The task menu of an element's node: a launch link, by its title, for each task that targets the element. */
    private void taskMenu(FacesContext context, ResponseWriter out, INavNode node) throws IOException {
        if (!(node instanceof com.ibm.usmi.console.navigator.model.ext.UsmiMeNode)
            || com.ibm.usmi.console.navigator.model.ext.UsmiService.Task == null) {
            return;
        }
        com.ibm.usmi.services.manageableelement.IManageableElement element =
            ((com.ibm.usmi.console.navigator.model.ext.UsmiMeNode) node).getManageableElement();
        out.startElement("td", this);
        for (com.ibm.usmi.services.task.ITask task : com.ibm.usmi.console.navigator.model.ext.UsmiService.Task.getTasks(element, false)) {
            String title = task.getTitle(context.getViewRoot().getLocale());
            if (task.getTargetSpec() != null && title != null) { // a task without a title is no menu's (a context chooser's task)
                out.startElement("a", this);
                out.writeURIAttribute("href", context.getExternalContext().getRequestContextPath() + "/console/task?id="
                    + task.getTaskID() + "&targets=" + element.getObjectID(), null);
                out.writeText(title, null);
                out.endElement("a");
                out.write(" ");
            }
        }
        out.endElement("td");
    }

    private static com.ibm.usmi.console.navigator.model.INavTask defaultTask(INavNode node) {
        try {
            return node.getDefaultTask();
        } catch (NavException e) {
            return null;
        }
    }

    /** The nodes that the posted form selects; a node's label that was pressed runs its default task. */
    @Override
    public void decode(FacesContext context) {
        String[] values = context.getExternalContext().getRequestParameterValuesMap().get(getClientId(context));
        INavCollection collection = getNavController().getNavCollection();
        String open = context.getExternalContext().getRequestParameterMap().get(getClientId(context) + ":open");
        if (open != null && collection != null
            && defaultTask(collection.getAllNodes().get(Integer.parseInt(open))) instanceof com.ibm.usmi.console.navigator.model.ext.UsmiTask) {
            com.ibm.usmi.console.navigator.model.ext.UsmiTask task =
                (com.ibm.usmi.console.navigator.model.ext.UsmiTask) defaultTask(collection.getAllNodes().get(Integer.parseInt(open)));
            // the console runs a node's default task, offered in a menu or not (ConsoleTasks)
            if (task.getTask() != null) {
                context.getExternalContext().getSessionMap().put("console.run:" + task.getTask().getTaskID(), Boolean.TRUE);
            }
            try {
                task.run(null);
            } catch (NavException e) {
                throw new javax.faces.FacesException(e);
            }
        }
        if (values != null && collection != null) {
            List<INavNode> nodes = new ArrayList<INavNode>();
            for (String value : values) {
                nodes.add(collection.getAllNodes().get(Integer.parseInt(value)));
            }
            navController.setSelectedNodes(nodes);
        }
        String pressed = context.getExternalContext().getRequestParameterMap().get(getClientId(context) + ":task");
        if (pressed != null && collection != null
            && globalTasks(collection).get(Integer.parseInt(pressed)) instanceof com.ibm.usmi.console.navigator.model.ext.UsmiTask) {
            com.ibm.usmi.console.navigator.model.ext.UsmiTask pressedTask =
                (com.ibm.usmi.console.navigator.model.ext.UsmiTask) globalTasks(collection).get(Integer.parseInt(pressed));
            com.ibm.usmi.services.task.ITask task = pressedTask.getTask();
            try {
                if (pressedTask.getTargets() != null && !pressedTask.getTargets().isEmpty()) {
                    // a task on the selected elements is launched on them, as a node's default task (ConsoleTasks)
                    context.getExternalContext().getSessionMap().put("console.run:" + task.getTaskID(), Boolean.TRUE);
                    pressedTask.run(null);
                } else {
                    // the console runs a toolbar's task in the page, on the page's activation context (its dialog shows there)
                    task.getClass().getMethod("execute", com.ibm.usmi.services.task.IUserInterfaceActivationContext.class)
                        .invoke(task, context.getExternalContext().getSessionMap().get("ACTIVATION_CONTEXT_KEY"));
                }
            } catch (ReflectiveOperationException | NavException e) {
                throw new FacesException(e.getCause() != null ? e.getCause() : e);
            }
        }
    }

    @Override
    public Object saveState(FacesContext context) {
        return new Object[] {super.saveState(context), modelID, homeID, homeParms, selectionPolicy};
    }

    @Override
    public void restoreState(FacesContext context, Object state) {
        Object[] values = (Object[]) state;
        super.restoreState(context, values[0]);
        modelID = (String) values[1];
        homeID = (String) values[2];
        homeParms = (String) values[3];
        selectionPolicy = (String) values[4];
    }
}
