/*
 * Stand-in for the console framework's UsmiTask (the host web console is not available here): a console task offered on nodes
 */
package com.ibm.usmi.console.navigator.model.ext;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.services.task.ITask;
import java.util.ArrayList;
import java.util.List;

public class UsmiTask implements INavTask {

    private final ITask task;
    private List<INavNode> targets = new ArrayList<INavNode>();
    private List<INavNode> targetContext = new ArrayList<INavNode>();
    private List<Property> dataParameters = new ArrayList<Property>();
    private boolean enabled = true;

    public UsmiTask(ITask task) {
        this.task = task;
    }

    public ITask getTask() {
        return task;
    }

    public String getId() {
        return task == null ? null : task.getClass().getName();
    }

    public void setTargets(List<INavNode> targets, List<INavNode> targetContext) {
        this.targets = targets;
        this.targetContext = targetContext;
    }

    public List<INavNode> getTargets() {
        return targets;
    }

    public List<INavNode> getTargetContext() {
        return targetContext;
    }

    public void setDataParameters(List<Property> parameters) {
        dataParameters = parameters;
    }

    public List<Property> getDataParameters() {
        return dataParameters;
    }

    public void addPropertyToDataParameters(Property property) {
        dataParameters.add(property);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Runs the task on its targets through the console page: the browser goes to the task's launch
     * (/console/task?id=TASK&targets=OID,...); does nothing when disabled.
     */
    public void run(INavGuiService gui) throws NavException {
        javax.faces.context.FacesContext faces = javax.faces.context.FacesContext.getCurrentInstance();
        if (!enabled || task == null || faces == null) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (INavNode target : targets == null ? new ArrayList<INavNode>() : targets) {
            ids.append(ids.length() == 0 ? "" : ",").append(target.getNodeId().getUniqueId());
        }
        try {
            faces.getExternalContext().redirect(faces.getExternalContext().getRequestContextPath() + "/console/task?id="
                + java.net.URLEncoder.encode(task.getTaskID(), "UTF-8") + (ids.length() == 0 ? "" : "&targets=" + ids));
            faces.responseComplete();
        } catch (java.io.IOException e) {
            throw new NavException(e.getMessage());
        }
    }
}
