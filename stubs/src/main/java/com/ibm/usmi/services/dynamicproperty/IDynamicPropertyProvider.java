/*
 * Stand-in for the host program's dynamic property provider: keeps the targets whose property it
 * computes.
 */
package com.ibm.usmi.services.dynamicproperty;

import java.util.List;

public interface IDynamicPropertyProvider {

    void registerTargets(List<DynamicPropertyTarget> targets);

    void unregisterTargets(List<DynamicPropertyTarget> targets);
}
