/*
 * Stand-in for the host's relocation and resiliency (remote restart) API: the relocation extension of a system pool type, which the relocation service calls.
 */
package com.ibm.director.vmc.relocation.services.extension;

import com.ibm.director.vmc.relocation.client.CompatibilityResult;
import com.ibm.director.vmc.relocation.client.RelocationDataException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.usmi.services.task.IActivationContext;

import java.util.Properties;

public interface IVmcRelocationServiceExtension {

    String getId();

    String getSystemPoolType();

    boolean canAccept(String systemPoolType);

    boolean canAccept(short platform, String[] proxyType);

    CompatibilityResult isCompatible(long vsOid, long targetHostOid, IActivationContext context)
            throws ResourceCachingException, RelocationDataException;

    CompatibilityResult isCompatible(long[] vsOids, long targetHostOid, IActivationContext context)
            throws ResourceCachingException, RelocationDataException;

    void relocate(long vsOid, long targetHostOid, Properties props, IActivationContext context)
            throws ResourceCachingException, RelocationDataException;

    void relocate(long[] vsOids, long targetHostOid, Properties props, IActivationContext context)
            throws ResourceCachingException, RelocationDataException;

    void relocateAll(long sourceHostOid, long targetHostOid, Properties props, IActivationContext context)
            throws ResourceCachingException, RelocationDataException;
}
