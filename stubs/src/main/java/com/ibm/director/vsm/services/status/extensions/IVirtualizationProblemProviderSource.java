/*
 * Stand-in for the host program's
 * com.ibm.director.vsm.services.status.extensions.IVirtualizationProblemProviderSource (not available
 * here): an extension that publishes the virtualization problems of a platform and fills them.
 */
package com.ibm.director.vsm.services.status.extensions;

import java.util.List;

import com.ibm.usmi.services.status.IStatusSet;

public interface IVirtualizationProblemProviderSource {

    List<IStatusSet> publishVSMProblems();

    void gatherInitialStatus();
}
