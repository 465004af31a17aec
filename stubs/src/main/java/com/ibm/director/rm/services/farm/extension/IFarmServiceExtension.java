/*
 * Stand-in for the host's relocation manager (virtual farms and relocation) API: the farm extension of a farm type, which the farm service calls to create and change farms.
 */
package com.ibm.director.rm.services.farm.extension;

import com.ibm.director.rm.services.farm.client.FarmDataException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;

import java.util.Properties;

public interface IFarmServiceExtension {

    String getId();

    String getFarmType();

    boolean canAccept(String farmType);

    long create(String farmName, String farmType, long[] memberOids, Properties props)
            throws ResourceCachingException, ResourceCollectionException, FarmDataException;

    long create(String farmName, String farmType, long controllingHost, long[] memberOids, Properties props)
            throws ResourceCachingException, ResourceCollectionException, FarmDataException;

    void add(long farmOid, long[] memberOids) throws ResourceCachingException, FarmDataException;

    void add(long farmOid, Properties props) throws ResourceCachingException, FarmDataException;

    void remove(long farmOid, long memberOid) throws ResourceCachingException, FarmDataException;

    void update(long farmOid, Properties props)
            throws ResourceCachingException, ResourceCollectionException, FarmDataException;

    void delete(long farmOid) throws ResourceCachingException, FarmDataException;

    long[] getRelocatableMembers(long farmOid)
            throws ResourceCachingException, ResourceCollectionException, FarmDataException;
}
