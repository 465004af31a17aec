/*
 * Stand-in for the console framework's UIScoreboard (the host web console is not available here): a scoreboard of the members of groups by status category, shown as each group's id and member count
 */
package com.ibm.usmi.console.widgets.scoreboard;

import com.ibm.usmi.services.group.IGroup;
import java.util.List;
import javax.faces.component.UIPanel;

/**
 * Holds its groups in its own ScoreboardBean: setGroups replaces them with the given list's
 * elements, and encodeBegin writes one div per non-null group, labeled by group id and member
 * count, through UIVerticalScoreboard.encode; the category, summary and launch settings are only
 * stored.
 */
public class UIScoreboard extends UIPanel {

    private final ScoreboardBean scoreboardBean = new ScoreboardBean();

    private List<String> categoryIds;
    private String summary;
    private boolean ignoreGroupMembershipChanges;
    private boolean launchActiveStatusEnabled;
    private boolean launchCategoryEnabled;
    private String launchDetailsSubstitutionValue;

    public List<String> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isIgnoreGroupMembershipChanges() {
        return ignoreGroupMembershipChanges;
    }

    public void setIgnoreGroupMembershipChanges(boolean ignoreGroupMembershipChanges) {
        this.ignoreGroupMembershipChanges = ignoreGroupMembershipChanges;
    }

    public boolean isLaunchActiveStatusEnabled() {
        return launchActiveStatusEnabled;
    }

    public void setLaunchActiveStatusEnabled(boolean launchActiveStatusEnabled) {
        this.launchActiveStatusEnabled = launchActiveStatusEnabled;
    }

    public boolean isLaunchCategoryEnabled() {
        return launchCategoryEnabled;
    }

    public void setLaunchCategoryEnabled(boolean launchCategoryEnabled) {
        this.launchCategoryEnabled = launchCategoryEnabled;
    }

    public String getLaunchDetailsSubstitutionValue() {
        return launchDetailsSubstitutionValue;
    }

    public void setLaunchDetailsSubstitutionValue(String launchDetailsSubstitutionValue) {
        this.launchDetailsSubstitutionValue = launchDetailsSubstitutionValue;
    }

    @Override
    public String getFamily() {
        return "com.ibm.usmi.console.Scoreboard";
    }

    /** Each group of the scoreboard, by its id, with the number of its members. */
    @Override
    public void encodeBegin(javax.faces.context.FacesContext context) throws java.io.IOException {
        for (IGroup group : getGroups()) {
            if (group != null) {
                UIVerticalScoreboard.encode(context, this, group.getGroupID(), group);
            }
        }
    }

    public ScoreboardBean getScoreboardBean() {
        return scoreboardBean;
    }

    public void setGroups(List<IGroup> groups) {
        scoreboardBean.getGroups().clear();
        scoreboardBean.getGroups().addAll(groups);
    }

    public List<IGroup> getGroups() {
        return scoreboardBean.getGroups();
    }
}
