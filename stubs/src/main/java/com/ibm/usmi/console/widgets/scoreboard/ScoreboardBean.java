/*
 * Stand-in for the console framework's ScoreboardBean (the host web console is not available here): the counts of a scoreboard: members of its groups by status
 */
package com.ibm.usmi.console.widgets.scoreboard;

import com.ibm.usmi.services.group.IGroup;
import java.util.ArrayList;
import java.util.List;

public class ScoreboardBean {

    private final List<IGroup> groups = new ArrayList<IGroup>();
    private int refreshes;

    public List<IGroup> getGroups() {
        return groups;
    }

    /** Counts again when the page is refreshed. */
    public void calculateCounts() {
        refreshes++;
    }

    public int getRefreshes() {
        return refreshes;
    }
}
