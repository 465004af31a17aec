package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(value = "\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ResourcePool extends Resource
{
    private static final String CLASSNAME = ResourcePool.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    
    // ResourcePool properties supported by Common Schema
    public String name = null;
    public String allocationUnits = null;
    public String limit = null;
    public String capacity = null;
    public String resourceType = null;
    public String resourceSubType = null;
    public String maxAllocation = null;
    public String minAllocation = null;
    public String increment = null;
    public String primordial = null;
    public String reserved = null;
    public String poolReserved = null;
    
    // ResourcePool properties not supported by Common Schema
    public String displayName = null;
    public String collectionID = null;
    public String[] sourceTokens = null;
    public String minAllocationOS400 = null;
    public String os400Capable = null;
    public String assignIO = null;
    public String currentSize = null;
    public String maxForMaxProcs = null;
    
    /**
     * Method to create a Processor Pool within the Power RF.
     * 
     * @return  A resource instance representing a processor pool on the system.
     * @throws VSMException
     * @throws ResourceCollectionException
     */
    public ResourceInstance createProcessorPool() 
        throws VSMException, ResourceCollectionException
    {
        String METHODNAME = "createProcessorPool";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

        ArrayList<Property> props = new ArrayList<Property>();

        props.add(setRequiredProperty("Name", name, null, 1));
        // Both pool kinds are created with the same "ResourcePool" type. The processor pool
        // differs from the memory pool in its AllocationUnits and ResourceType arguments and in
        // which extra properties it carries.
        props.add(setRequiredProperty("AllocationUnits", allocationUnits, "Percent", 1));
        props.add(setProperty("Limit", limit, null, 1));
        props.add(setRequiredProperty("Capacity", capacity, null, 1));
        props.add(setRequiredProperty("ResourceType", resourceType, "2", 1));
        props.add(setRequiredProperty("ResourceSubType", resourceSubType, "IBM-DPSM", 1));
        props.add(setRequiredProperty("MaximumAllocation", maxAllocation, null, 1));
        props.add(setRequiredProperty("MinimumAllocation", minAllocation, "100", 1));
        // MaxForMaxProcs, PoolReserved and CollectionID are built only for processor pools. The
        // memory pool instead carries MinimumAllocationOS400, OS400Capable, AssignIO and
        // CurrentSize.
        props.add(setRequiredProperty("MaxForMaxProcs", maxForMaxProcs, "64", 1));
        props.add(setRequiredProperty("Increment", increment, "100", 1));
        props.add(setRequiredProperty("Primordial", primordial, null, 1));
        props.add(setRequiredProperty("Reserved", reserved, null, 1));
        props.add(setRequiredProperty("PoolReserved", poolReserved, null, 1));
        // this.name is read when this method runs, so name must be set before calling for
        // DisplayName to pick it up.
        props.add(setRequiredProperty("DisplayName", displayName, this.name, 1));
        props.add(setProperty("CollectionID", collectionID, null, 1));
        props.add(setProperty("SourceTokens", sourceTokens, null, 20));

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, props);
        return createInstance(name, "ResourcePool", props);
    }

    /**
     * Method to create a Memory Pool within the Power RF.
     * 
     * @return  A resource instance representing a memory pool on the system.
     * @throws VSMException
     * @throws ResourceCollectionException
     */
    public ResourceInstance createMemoryPool() 
        throws VSMException, ResourceCollectionException
    {
        String METHODNAME = "createMemoryPool";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

        ArrayList<Property> props = new ArrayList<Property>();

        props.add(setRequiredProperty("Name", name, null, 1));
        props.add(setRequiredProperty("AllocationUnits", allocationUnits, "byte * 2^20", 1));
        props.add(setProperty("Limit", limit, null, 1));
        props.add(setRequiredProperty("Capacity", capacity, null, 1));
        // Same layout as createProcessorPool, but with memory AllocationUnits and ResourceType
        // arguments, and Reserved given "0" as its third argument.
        props.add(setRequiredProperty("ResourceType", resourceType, "3", 1));
        props.add(setRequiredProperty("ResourceSubType", resourceSubType, "IBM-DPSM", 1));
        props.add(setRequiredProperty("MaximumAllocation", maxAllocation, null, 1));
        props.add(setRequiredProperty("MinimumAllocation", minAllocation, "100", 1));
        props.add(setRequiredProperty("Increment", increment, "100", 1));
        props.add(setRequiredProperty("Primordial", primordial, null, 1));
        props.add(setRequiredProperty("Reserved", reserved, "0", 1));
        props.add(setRequiredProperty("DisplayName", displayName, this.name, 1));
        props.add(setProperty("SourceTokens", sourceTokens, null, 20));
        props.add(setRequiredProperty("MinimumAllocationOS400", minAllocationOS400, "", 1));
        props.add(setRequiredProperty("OS400Capable", os400Capable, "", 1));
        props.add(setRequiredProperty("AssignIO", assignIO, "1", 1));
        props.add(setRequiredProperty("CurrentSize", currentSize, "", 1));

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, props);
        // The instance type is "ResourcePool" for both kinds, so the shared compare() checks the
        // union of both property sets.
        return createInstance(name, "ResourcePool", props);
    }

    /**
     * Method to compare two processor and/or memory pools.
     * 
     * @param newRI       the newly discovered pool
     * @param existingRI  the existing pool
     * @return  NOMATCH, CHANGED or UNCHANGED
     * @throws VSMException
     */
    public static Compare compare(ResourceInstance newRI, ResourceInstance existingRI) throws VSMException
    {
        String METHODNAME = "compare";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

        Compare result = null;
        // Primordial status is taken from newRI only, as an exact, case-sensitive "true". If the
        // two sides differ on Primordial, the Primordial comparison already yields CHANGED, so
        // skipping CollectionID cannot hide that difference.
        boolean primordial = false;

        // Does it match?
        if (matches(newRI, existingRI))
        {
            // Get 'Primordial' status
            if ("true".equals(RscUtils.getPropertyString("", 
                                                         newRI, 
                                                         "Primordial"))) primordial = true;
            
            // Does it compare? (CollectionID is ignored for primordial pools)
            if ((compareProperty("Name", newRI, existingRI))
                && (compareProperty("AllocationUnits", newRI, existingRI))
                && (compareProperty("Limit", newRI, existingRI))
                && (compareProperty("Capacity", newRI, existingRI))
                && (compareProperty("ResourceType", newRI, existingRI))
                && (compareProperty("ResourceSubType", newRI, existingRI))
                && (compareProperty("MaximumAllocation", newRI, existingRI))
                && (compareProperty("MinimumAllocation", newRI, existingRI))
                && (compareProperty("MaxForMaxProcs", newRI, existingRI))
                && (compareProperty("Increment", newRI, existingRI))
                && (compareProperty("Primordial", newRI, existingRI))
                && (compareProperty("Reserved", newRI, existingRI))
                && (compareProperty("PoolReserved", newRI, existingRI))
                && (compareProperty("DisplayName", newRI, existingRI))
                && (primordial || compareProperty("CollectionID", newRI, existingRI))
                && (compareProperty("SourceTokens", newRI, existingRI))
                && (compareProperty("MinimumAllocationOS400", newRI, existingRI))
                && (compareProperty("OS400Capable", newRI, existingRI))
                && (compareProperty("AssignIO", newRI, existingRI))
                && (compareProperty("CurrentSize", newRI, existingRI)))
            {
                // Both match and properties have not changed.
                result = Compare.UNCHANGED;
            }
            else
            {
                // Any single differing property in the list, checked in order, makes the pool
                // CHANGED.
                result = Compare.CHANGED;
            }
        }
        else
        {
            // Does not match the resource.
            result = Compare.NOMATCH;

        }

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result);
        return result;
    }

    /**
     * Method to query whether two resource pool instances match.
     * 
     * @param newRI       the newly discovered pool
     * @param existingRI  the existing pool
     * @return  true if both have the same name
     * @throws VSMException
     */
    public static boolean matches(ResourceInstance newRI, ResourceInstance existingRI)
        throws VSMException
    {
        // Identity is the Name property alone, so a processor pool and a memory pool with equal
        // names would match each other.
        boolean matches = false;

        // Query by key (name)
        if (newRI.getProperty("Name").equals(existingRI.getProperty("Name"))) matches = true;

        return matches;
    }
    
    /**
     * Method to determine if a primordial processor pool was obtained from 
     * the external Power Resource Factory (PowerRF) external provider.
     * @param procPoolRef Resource Reference to Processor Pool resource.
     * @return _True_ if this is primordial processor pool was discovered using PowerRF, _False_ otherwise.
     */
    public static boolean isPrimordialProcPoolFromPowerRF(ResourceReference procPoolRef)
    {
        final String METHODNAME = "isPrimordialProcPoolFromPowerRF";
        
        // procPoolRef must be non-null. It is dereferenced here when FINER logging is on, and
        // always for the name check below.
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, procPoolRef.toString());
        
        boolean rtn = false;
        
        // We determine this by knowing the name of the discovered resource contains "IBM*0*"
        if (procPoolRef.getResourceName().contains("IBM*0*")) rtn = true;
        
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, rtn);
        
        return rtn;
    }
}
