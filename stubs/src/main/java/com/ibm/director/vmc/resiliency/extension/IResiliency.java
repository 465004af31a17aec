/*
 * Stand-in for the host's relocation and resiliency (remote restart) API: the remote-restart extension of a platform, which the resiliency service calls.
 */
package com.ibm.director.vmc.resiliency.extension;

import com.ibm.director.vmc.resiliency.services.ResiliencyException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.usmi.services.task.IActivationContext;

import java.util.Locale;

public interface IResiliency {

    boolean canAccept(String platform) throws ResiliencyException;

    boolean canAccept(String platform, String[] proxyType) throws ResiliencyException;

    boolean isRemoteRestartable(Long virtualServerId, Long targetHostId) throws ResiliencyException;

    void restartVSOnHost(long virtualServerId, long targetHostId, ResourceInstance systemSettings,
            ResourceList resourceAllocations, IActivationContext context, Locale locale, int newOperatingState)
            throws ResiliencyException;

    void destroyVSOnHost(long virtualServerId, long targetHostId, IActivationContext context, Locale locale)
            throws ResiliencyException;
}
