/*
 * Stand-in for the console framework's performance summary tab extension (the host web console
 * is not available here): a tab of a resource's performance summary lists the resources that an
 * adapter gives for it (its memory, processor or network pools) and which servers use each.
 */
package com.ibm.usmi.console.widgets.livedata.extensions;

import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.util.List;
import java.util.Locale;

public interface IPerformanceSummaryTabExtension {

    /** The resources of the tab under the parent. */
    List<IManageableComponent> getChildResources(IManageableEndpoint parent, Locale locale);

    /** Whether the child (a server) uses the resource. */
    boolean isUsedBy(IManageableComponent child, IManageableComponent resource, Locale locale);
}
