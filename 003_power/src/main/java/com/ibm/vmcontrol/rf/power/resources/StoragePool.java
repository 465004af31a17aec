package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n"
        + "(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public class StoragePool extends Resource {

    private static final String CLASSNAME = StoragePool.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    public String name = null;
    public String allocationUnits = null;
    public String limit = null;
    public String displayName = null;
    public String[] sourceTokens = null;
    public String capacity = null;
    public String primordial = null;
    public String pooltype = null;
    public String minAllocaiton = null;
    public String collectionID = null;
    public String resourceType = null;

    @SuppressWarnings("static-access")
    public ResourceInstance createStoragePool() throws VSMException, ResourceCollectionException {
        String METHODNAME = "createStoragePool";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        ArrayList<Property> props = new ArrayList<Property>();

        props.add(setRequiredProperty("Name", name, null, 1));
        // The literal names units of 2^20 = 1,048,576 bytes.
        props.add(setRequiredProperty("AllocationUnits", allocationUnits, "byte * 2^20", 1));
        // Limit, Capacity, MinimumAllocation and SourceTokens go through setProperty. All other
        // keys use setRequiredProperty.
        props.add(setProperty("Limit", limit, null, 1));
        props.add(setProperty("Capacity", capacity, null, 1));

        props.add(setRequiredProperty("ResourceType", resourceType, "19", 1));
        props.add(setRequiredProperty("PoolType", pooltype, "0", 1));
        // The field is spelled minAllocaiton. The key stays MinimumAllocation because compare
        // reads it under that name.
        props.add(setProperty("MinimumAllocation", minAllocaiton, null, 1));
        props.add(setRequiredProperty("Primordial", primordial, "false", 1));
        props.add(setRequiredProperty("DisplayName", displayName, null, 1));
        props.add(setRequiredProperty("CollectionID", collectionID, null, 1));
        props.add(setProperty("SourceTokens", sourceTokens, null, 20));

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, props);
        }

        // The instance is returned, not cached, so the caller must keep it.
        return this.createInstance(name, "StoragePool", props);
    }

    /**
     * Compare a new (desired) StoragePool ResourceInstance to an old (current)
     * StoragePool ResourceInstance and return a Compare object with CHANGED,
     * UNCHANGED, or NOMATCH
     *
     * @param newRI ResourceInstance to be compared to
     * @param existingRI ResourceInstance to be compared from
     * @return Compare status
     * @throws VSMException
     */
    @SuppressWarnings("static-access")
    public static Compare compare(ResourceInstance newRI, ResourceInstance existingRI) throws VSMException {
        String METHODNAME = "compare";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        Compare result = null;
        // Identity comes from matches, which means Name compared with Property.equals. Name is
        // compared again with compareProperty in the chain. All eleven properties must agree for
        // UNCHANGED, and the chain stops at the first one that differs.
        if (matches(newRI, existingRI)) {
            if (compareProperty("Name", newRI, existingRI)
                    && compareProperty("AllocationUnits", newRI, existingRI)
                    && compareProperty("Limit", newRI, existingRI)
                    && compareProperty("Capacity", newRI, existingRI)
                    && compareProperty("ResourceType", newRI, existingRI)
                    && compareProperty("MinimumAllocation", newRI, existingRI)
                    && compareProperty("Primordial", newRI, existingRI)
                    && compareProperty("DisplayName", newRI, existingRI)
                    && compareProperty("CollectionID", newRI, existingRI)
                    && compareProperty("SourceTokens", newRI, existingRI)
                    && compareProperty("PoolType", newRI, existingRI)) {
                result = Compare.UNCHANGED;
            } else {
                result = Compare.CHANGED;
            }
        } else {
            result = Compare.NOMATCH;
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }
        return result;
    }

    /**
     * Given a StoragePool new instance check if any storagepool in the existing
     * collection have same name or not. If it has, then its a
     * duplicate of the storagepool instance and shall not get added.
     *
     * @param newRI New storagepool instance to be added to the collection.
     * @param existingRI Existing storagepool instances in the collection.
     * @return boolean. True if found duplicate storagepool instance else false.
     * @throws VSMException
     */
    public static boolean matches(ResourceInstance newRI, ResourceInstance existingRI) throws VSMException {
        boolean matches = false;
        // This uses Property.equals on the returned objects, not compareProperty. newRI must not
        // be null, and its Name property is dereferenced directly.
        if (newRI.getProperty("Name").equals(existingRI.getProperty("Name"))) {
            matches = true;
        }
        return matches;
    }
}
