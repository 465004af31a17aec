package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Picks a system's memory or processor allocation settings out of its full RASD list. A RASD
 * counts as drawn from a pool when it has an allocatedFrom link to a ResourcePool.
 */
public class ResourceUtils {

    private static final String          CLASSNAME = ResourceUtils.class.getName();
    private static final CommonLogger logger    = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    
    //
    // Inactive - not allocated from a resource pool, active - allocated from resource pool, defined - no relationship
    //
    public static ResourceInstance findMemoryRASD(ResourceCachingService rcs, 
											      ResourceInstance[] rasdRscs,
											      boolean isActive, //if true, search active RASD, else search defined RASD
											      boolean findDefinedRASD, //if true, find defined rasd for an active system
                                                  String lparName,
                                                  boolean excIfNotFound ) throws VSMException {
        
        // Type 3 means memory. On the pool-less path and the active path the loop does not break,
        // so when several RASDs match, the last one wins. The defined-for-active path stops at the
        // first match. An empty array returns null, or throws when excIfNotFound is true.
        String METHODNAME = "findMemoryRASD";
        if( logger.isLoggable(Level.FINER) ) logger.entering(CLASSNAME, METHODNAME);
        
        ResourceInstance memRASD = null;
        ResourceReference[] pools;
        short type = -1;

        // Each ResourceType value must be a non-null Integer. Otherwise the cast or shortValue
        // throws, and the search ends for every remaining RASD.
        for (int i = 0; i < rasdRscs.length; i++) {
            
            // resource type of the current RASD (3 = memory)
            type = ((Integer)RscUtils.getPropertyObject(lparName, rasdRscs[i], "ResourceType")).shortValue();
            
            // check if the RAD is defined or active by checking the relationship to pools
            ResourceListCriteria poolCrit = new ResourceListCriteria("ResourcePool");

            RelationshipFilterClause allocClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
            RelationshipFilter allocRel = new RelationshipFilter("allocatedFrom");
            // The source is this RASD, so the query returns only the pools it is allocatedFrom. An
            // empty result means the RASD has no pool link.
            allocRel.setSourceResourceFilter(new ResourceFilter(rasdRscs[i].getResourceId(), "ResourceAllocationSettings"));
            allocClause.addRelationshipFilter(allocRel);
            
            ResourceFilter allocFilter = new ResourceFilter("ResourcePool");
            allocFilter.addRelationshipFilterClause(allocClause);
            poolCrit.addResourceFilter(allocFilter);
            
            // One pool lookup runs per RASD, before its type is checked, so non-matching types
            // still cost a query.
            pools = getResourceReferences(rcs, poolCrit);
            
            //
            // logic for inactive systems
            //
            if (!isActive) {            
                //if rasd is defined, it doesn't belong to pool
                if (pools.length == 0 && 
                    type == 3) { 
                    
                    if( logger.isLoggable(Level.FINEST) ) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                                    "mem inactive rasd: " + rasdRscs[i].getResourceName());
                    }
                    memRASD = rasdRscs[i];
                }
                
            } else if (pools.length != 0 && !findDefinedRASD) {
            //
            // logic for active systems
            //    
            
            // current RAD must belong to only one pool. if there are 2, this indicates some inconsistency.
                if (pools.length != 1) {
                    // This is reached only with at least one pool, so it throws for two or more.
                    // It throws for any resource type, so an inconsistent RASD of another type
                    // also aborts the memory search.
                    String subs[] = { lparName };
                    String dft = "System " + lparName + " has memory allocation from more than 1 memory pool, or no memory pool.";
                    throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
                }

                if (type == 3) {
                    
                    if( logger.isLoggable(Level.FINEST) ) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                                    "mem active rasd: " + rasdRscs[i].getResourceName());
                    }
                    memRASD = rasdRscs[i];
                }
                
            } else {
            //
            // find defined rasd for an active system 
            //
                if (pools.length == 0 &&
                    findDefinedRASD &&
                    type == 3) {
                    
                    // This branch also gets active calls with findDefinedRASD false and no pools.
                    // The findDefinedRASD test keeps those from matching, so such a RASD is never
                    // returned.
                    if( logger.isLoggable(Level.FINEST) ) {
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                                        "mem defined rasd for active lpar: " + rasdRscs[i].getResourceName());
                    }
                    memRASD = rasdRscs[i];
                    break; //found the one                
                }
            }
        }

        // When excIfNotFound is false, a miss returns null and callers must handle it. A miss and
        // a pool inconsistency both raise message 005 with code -20, so the two cannot be told
        // apart by code.
        if (memRASD == null && excIfNotFound) {
            String subs[] = { lparName };
            String dft = "No memory ResourceAllocationSettings was found for system " + lparName;
            throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
        }
        
        if( logger.isLoggable(Level.FINER) ) logger.exiting(CLASSNAME, METHODNAME);
        return memRASD;
    }
    
    //
    //  Inactive - don't have an "allocatedFrom" relationship with a pool, active - have "allocatedFrom" relationship with a pool, defined - no relationship
    //
    public static ResourceInstance findProcessorRASD(ResourceCachingService rcs, 
    									             ResourceInstance[] rasdRscs,
    									             boolean isActive, //if true, search active RASD, else search defined RASD
    									             boolean findDefinedRASD, //if true, find defined rasd for an active system
                                                     String lparName,
                                                     boolean excIfNotFound ) throws VSMException {
        
        // Type 2 means processor. The rules are the same as findMemoryRASD, except that every path
        // stops at the first match.
        String METHODNAME = "findProcessorRASD";
        if( logger.isLoggable(Level.FINER) ) logger.entering(CLASSNAME, METHODNAME);
        
        ResourceInstance procRASD = null;
        ResourceReference[] pools;
        short type = -1;
        
        for (int i = 0; i < rasdRscs.length; i++) {
            
            // resource type of the current RASD (2 = processor)
            type = ((Integer)RscUtils.getPropertyObject(lparName, rasdRscs[i], "ResourceType")).shortValue();
            
            // check if the RAD is defined or active by checking the relationship to pools
            ResourceListCriteria poolCrit = new ResourceListCriteria("ResourcePool");
            
            // add relationship clause to process "allocatedFrom"
            RelationshipFilterClause allocClause = new RelationshipFilterClause(RelationshipFilterClause.UNION);        
            // The query returns only the pools this RASD is allocatedFrom.
            RelationshipFilter allocRel = new RelationshipFilter("allocatedFrom");
            allocRel.setSourceResourceFilter(new ResourceFilter(rasdRscs[i].getResourceId(), "ResourceAllocationSettings"));
            allocClause.addRelationshipFilter(allocRel);
            
            ResourceFilter allocFilter = new ResourceFilter("ResourcePool");
            allocFilter.addRelationshipFilterClause(allocClause);
            poolCrit.addResourceFilter(allocFilter);
            
            pools = getResourceReferences(rcs, poolCrit);
            
            //
            // logic for inactive systems
            //
            if (!isActive) {            
                //if rasd is defined, it doesn't belong to pool
                if (pools.length == 0 && type == 2) { 
                    
                    if( logger.isLoggable(Level.FINEST) ) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                                    "proc defined rasd: " + rasdRscs[i].getResourceName());
                    }
                    procRASD = rasdRscs[i];
                    break;
                }
                
            } else if (pools.length != 0 && !findDefinedRASD) {
                //
                // logic for active systems
                //
              
                // current RAD must belong to only one pool. if there are 2, this indicates some inconsistency.
                if (pools.length != 1) {
                    // This is reached only with at least one pool, so it throws for two or more,
                    // whatever the RASD's type.
                    String subs[] = { lparName };
                    String dft = "System " + lparName + " has processor allocation from more than 1 processor pool, or no processor pool.";
                    throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
                }

                if (type == 2) {
                    
                    if( logger.isLoggable(Level.FINEST) ) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                                    "proc current rasd: " + rasdRscs[i].getResourceName());
                    }
                    procRASD = rasdRscs[i];
                    break;                
                }
                
            } else {
                //
                // find defined rasd for an active system 
                //
                if (pools.length == 0 &&
                    findDefinedRASD &&
                    type == 2) {
                    
                    if( logger.isLoggable(Level.FINEST) ) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                                    "proc defined rasd for active lpar: " + rasdRscs[i].getResourceName());
                    }
                    procRASD = rasdRscs[i];
                    break; //found the one                   
                }                
            }             
        }

        // When excIfNotFound is false, a miss returns null rather than throwing.
        if (procRASD == null && excIfNotFound) {
            String subs[] = { lparName };
            String dft = "No processor ResourceAllocationSettings was found for system " + lparName;
            throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
        }
        
        if( logger.isLoggable(Level.FINER) ) logger.exiting(CLASSNAME, METHODNAME);
        return procRASD;
    }
    
}
