/*
 * Stand-in for the console framework's UIJobScoreboard (the host web console is not available here): a scoreboard of the jobs
 */
package com.ibm.usmi.console.widgets.scoreboard;

import javax.faces.component.UIPanel;

public class UIJobScoreboard extends UIPanel {

    private String summary;
    private boolean launchJobsEnabled;
    private String launchJobsSubstitutionValue;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isLaunchJobsEnabled() {
        return launchJobsEnabled;
    }

    public void setLaunchJobsEnabled(boolean launchJobsEnabled) {
        this.launchJobsEnabled = launchJobsEnabled;
    }

    public String getLaunchJobsSubstitutionValue() {
        return launchJobsSubstitutionValue;
    }

    public void setLaunchJobsSubstitutionValue(String value) {
        launchJobsSubstitutionValue = value;
    }

    private java.util.List<String> taskIds = new java.util.ArrayList<String>();
    private java.util.List<Long> jobs = new java.util.ArrayList<Long>();

    /** The tasks whose jobs the scoreboard counts. */
    public void setTaskIds(java.util.List<String> taskIds) {
        this.taskIds = taskIds;
    }

    public java.util.List<String> getTaskIds() {
        return taskIds;
    }

    /** The jobs (by id) the scoreboard counts. */
    public void setJobs(java.util.List<Long> jobs) {
        this.jobs = jobs;
    }

    public java.util.List<Long> getJobs() {
        return jobs;
    }

    @Override
    public String getFamily() {
        return "com.ibm.usmi.console.Scoreboard";
    }
}
