/*
 * Stand-in for the host program's com.ibm.usmi.kernel.status.USMSStatusService (not available here):
 * the status service. Its sets are those the virtualization problem providers of the parts publish
 * (plugin.xml point ...vsm.services.status.virtualizationProblemProvider), taken on first use, after
 * which each provider gathers its initial status.
 */
package com.ibm.usmi.kernel.status;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import com.ibm.director.vsm.services.status.extensions.IVirtualizationProblemProviderSource;
import com.ibm.usmi.services.status.IStatusCategory;
import com.ibm.usmi.services.status.IStatusService;
import com.ibm.usmi.services.status.IStatusSet;

public class USMSStatusService implements IStatusService {

    public static final String PROBLEM_POINT = "com.ibm.director.vsm.services.status.virtualizationProblemProvider";

    private final Map<String, Map<String, IStatusSet>> categories = new ConcurrentHashMap<>();
    private final Supplier<List<Object>> providers;
    private volatile boolean published;

    public USMSStatusService(Supplier<List<Object>> providers) {
        this.providers = providers;
    }

    private void publish() {
        if (published) {
            return;
        }
        synchronized (this) {
            if (published) {
                return;
            }
            published = true;
            List<IVirtualizationProblemProviderSource> sources = new ArrayList<>();
            for (Object o : providers.get()) {
                if (o instanceof IVirtualizationProblemProviderSource) {
                    IVirtualizationProblemProviderSource s = (IVirtualizationProblemProviderSource) o;
                    for (IStatusSet set : s.publishVSMProblems()) {
                        String cat = set.getStatusCategoryId() != null ? set.getStatusCategoryId() : "VSMPROBLEM";
                        categories.computeIfAbsent(cat, c -> new ConcurrentHashMap<>()).put(set.getStatusSetId(), set);
                    }
                    sources.add(s);
                }
            }
            sources.forEach(IVirtualizationProblemProviderSource::gatherInitialStatus);
        }
    }

    @Override
    public IStatusSet getStatusSet(String categoryId, String statusSetId) {
        publish();
        Map<String, IStatusSet> sets = categories.get(categoryId);
        return sets == null ? null : sets.get(statusSetId);
    }

    @Override
    public IStatusCategory getStatusCategory(String categoryId) {
        publish();
        return () -> new ArrayList<>(categories.getOrDefault(categoryId, Map.of()).values());
    }
}
