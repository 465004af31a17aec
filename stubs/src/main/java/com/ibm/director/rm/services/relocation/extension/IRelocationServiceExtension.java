/*
 * Stand-in for the host's relocation manager (virtual farms and relocation) API: the relocation extension of a farm type, which the relocation manager calls.
 */
package com.ibm.director.rm.services.relocation.extension;

import com.ibm.director.rm.services.relocation.client.RelocationDataException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.usmi.services.task.IActivationContext;

import java.util.Properties;

public interface IRelocationServiceExtension {

    String getId();

    String getFarmType();

    boolean canAccept(String farmType);

    boolean isCompatible(long vsOid, long targetHostOid) throws ResourceCachingException, RelocationDataException;

    boolean isCompatible(long[] vsOids, long targetHostOid) throws ResourceCachingException, RelocationDataException;

    void relocate(long vsOid, long targetHostOid, Properties props, IActivationContext context)
            throws ResourceCachingException, RelocationDataException;

    void relocate(long[] vsOids, long targetHostOid, Properties props, IActivationContext context)
            throws ResourceCachingException, RelocationDataException;

    void relocateAll(long sourceHostOid, long targetHostOid, Properties props, IActivationContext context)
            throws ResourceCachingException, RelocationDataException;
}
