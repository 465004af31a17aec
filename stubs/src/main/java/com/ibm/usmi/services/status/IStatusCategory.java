/*
 * Stand-in for the host program's com.ibm.usmi.services.status.IStatusCategory (not available here).
 */
package com.ibm.usmi.services.status;

import java.util.List;

public interface IStatusCategory {

    List<IStatusSet> getStatusSets();
}
