/*
 * Stand-in for the console framework's UIContextChooser (the host web console is not available here): a chooser
 * of resources of a collection, the one its home id names or, with a task, the resources the task targets (its
 * target spec); the nodes chosen in the posted form (none when none is ticked) go to its value.
 */
package com.ibm.usmi.console.widgets;

import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.usmi.console.widgets.navigator.NavControllerBean;
import com.ibm.usmi.services.task.ITask;

import java.util.ArrayList;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

public class UIContextChooser extends UINavigator {

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The chosen nodes. */
    public java.util.List<com.ibm.usmi.console.navigator.model.INavNode> getSelectedValue() {
        return getNavController().getSelectedNodes();
    }

    @Override
    public com.ibm.usmi.console.widgets.navigator.INavController getNavController() {
        ValueBinding task = getValueBinding("task");
        Object value = task == null ? getAttributes().get("task") : task.getValue(FacesContext.getCurrentInstance());
        if (navController == null && getHomeID() == null && value instanceof ITask) {
            ResourceListCriteria targets = ((ITask) value).getTargetSpec();
            ResourceCollectionCriteria criteria = new ResourceCollectionCriteria();
            if (targets != null) {
                criteria.addResourceListCriteria(targets);
            }
            UsmiCriteriaCollection collection = new UsmiCriteriaCollection(((ITask) value).getTitle(getFacesContext()
                .getViewRoot().getLocale()));
            collection.setCriteria(criteria);
            navController = new NavControllerBean();
            navController.addNavCollection(collection);
        }
        return super.getNavController();
    }

    @Override
    public void decode(FacesContext context) {
        super.decode(context);
        ValueBinding value = getValueBinding("value");
        if (value != null) {
            boolean ticked = context.getExternalContext().getRequestParameterValuesMap().get(getClientId(context)) != null;
            value.setValue(context, ticked ? getNavController().getSelectedNodes() : new ArrayList<INavNode>());
        }
    }
}
