/*
 * Stand-in for the host program's com.ibm.usmi.services.scheduler.IJobActivationLog (not available
 * here): one message of a job activation's log.
 */
package com.ibm.usmi.services.scheduler;

import java.util.Date;

public interface IJobActivationLog {

    Date getDate();

    int getLevel();

    long getManageableElementID();

    String getMessage();
}
