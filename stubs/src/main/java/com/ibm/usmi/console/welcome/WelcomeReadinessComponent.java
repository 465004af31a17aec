/*
 * Stand-in for the console framework's WelcomeReadinessComponent (the host web console is not available here): the readiness section of a product on the welcome page
 */
package com.ibm.usmi.console.welcome;

import com.ibm.usmi.services.task.ITask;

public class WelcomeReadinessComponent {

    private String componentTitle;
    private ITask componentTitleTask;
    private int readinessState;
    private String readinessMessage;
    private ITask[] tasks;
    private String managingFeatureId;
    private boolean displayed;
    private boolean supersetMember;

    public String getComponentTitle() {
        return componentTitle;
    }

    public void setComponentTitle(String componentTitle) {
        this.componentTitle = componentTitle;
    }

    public ITask getComponentTitleTask() {
        return componentTitleTask;
    }

    public void setComponentTitleTask(ITask componentTitleTask) {
        this.componentTitleTask = componentTitleTask;
    }

    public int getReadinessState() {
        return readinessState;
    }

    public void setReadinessState(int readinessState) {
        this.readinessState = readinessState;
    }

    public String getReadinessMessage() {
        return readinessMessage;
    }

    public void setReadinessMessage(String readinessMessage) {
        this.readinessMessage = readinessMessage;
    }

    public ITask[] getTasks() {
        return tasks;
    }

    public void setTasks(ITask[] tasks) {
        this.tasks = tasks;
    }

    public String getManagingFeatureId() {
        return managingFeatureId;
    }

    public void setManagingFeatureId(String managingFeatureId) {
        this.managingFeatureId = managingFeatureId;
    }

    public boolean isDisplayed() {
        return displayed;
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    public boolean isSupersetMember() {
        return supersetMember;
    }

    public void setSupersetMember(boolean supersetMember) {
        this.supersetMember = supersetMember;
    }
}
