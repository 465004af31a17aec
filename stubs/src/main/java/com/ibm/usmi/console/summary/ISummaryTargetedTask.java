/*
 * Stand-in for the console framework's ISummaryTargetedTask (the host web console is not available here): a task link of a summary component that runs on given targets
 */
package com.ibm.usmi.console.summary;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import java.util.List;

public interface ISummaryTargetedTask extends ISummaryTask {

    List<IManageableElement> getTargets();

    List<IManageableElement> getTargetContext();

    List<Property> getDataParameters();
}
