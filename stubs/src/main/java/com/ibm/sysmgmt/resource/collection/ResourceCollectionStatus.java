/*
 * Stand-in for the host program's com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus (not
 * available here): the state of a collection (inventory) run.
 */
package com.ibm.sysmgmt.resource.collection;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ResourceCollectionStatus implements java.io.Serializable {

    private int overallStatus;
    private int overallPercentComplete;
    private Date lastCollectedDate;
    private final List<String> surfacedMessages = new ArrayList<>();

    public ResourceCollectionStatus() {
    }

    public ResourceCollectionStatus(int overallStatus, int overallPercentComplete, Date lastCollectedDate) {
        this.overallStatus = overallStatus;
        this.overallPercentComplete = overallPercentComplete;
        this.lastCollectedDate = lastCollectedDate;
    }

    public int getOverallStatus() {
        return overallStatus;
    }

    public void setOverallStatus(int overallStatus) {
        this.overallStatus = overallStatus;
    }

    public String getOverallStatusString() {
        return String.valueOf(overallStatus);
    }

    public int getOverallPercentComplete() {
        return overallPercentComplete;
    }

    public void setOverallPercentComplete(int percent) {
        overallPercentComplete = percent;
    }

    public Date getLastCollectedDate() {
        return lastCollectedDate;
    }

    public void setLastCollectedDate(Date date) {
        lastCollectedDate = date;
    }

    public void addSurfacedMessage(String message) {
        surfacedMessages.add(message);
    }

    public String[] getSurfacedMessages() {
        return surfacedMessages.toArray(new String[0]);
    }
}
