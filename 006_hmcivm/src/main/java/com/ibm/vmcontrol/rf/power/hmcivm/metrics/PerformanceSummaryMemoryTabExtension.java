/*
 * Supplies the Memory tab of a performance summary with an endpoint's memory pools and decides
 * which child resources count as using them. getChildResources asks the endpoint for its hosted
 * resource pools and keeps only those whose ResourceType property is 3. isUsedBy returns false for
 * any pool whose display name contains "System Memory Pool" and for endpoint children that MEUtils
 * reports as DPSM-managed. For other children it reads the memory pool name from the child's
 * cached record and returns true only when that name is present and not "none".
 */
package com.ibm.vmcontrol.rf.power.hmcivm.metrics;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.console.widgets.livedata.extensions.IPerformanceSummaryTabExtension;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.tivoli.twg.libs.Copyright;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright( "\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or" + "\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n" )
public class PerformanceSummaryMemoryTabExtension implements IPerformanceSummaryTabExtension
{
    
    private static final String CLASSNAME = PerformanceSummaryMemoryTabExtension.class.getName();

    private static final CommonLogger LOGGER = new CommonLogger(Logger.getLogger("com.ibm.vmcontrol.rf.metrics.power.hmcivm"), "PowerMetrics");

    /**
     * Return the memory resource pools hosted by the input endpoint.
     *
     * @param parent The MEP whose metrics will be displayed in the Memory Tab.
     * @param locale 
     * @return List of memory resource pools.
     */
    @Override
	public List<IManageableComponent> getChildResources(IManageableEndpoint parent, Locale locale)
    {
        final String METHODNAME = "getChildResources";
        if ( LOGGER.isLoggable( Level.FINER ))
        {
            LOGGER.entering(CLASSNAME, METHODNAME, parent ); //NLS
        }
        
        // Every pool returned here is expected to carry a ResourceType property holding an
        // Integer, since the loop below reads and casts it without a check.
        List<IManageableComponent> pools = getResourcePools(parent);
        

        List<IManageableComponent> memPools = new ArrayList<IManageableComponent>();

        for(IManageableComponent pool: pools) {
        	
        	// The property is looked up with Locale.ENGLISH rather than the locale passed by the
        	// caller.
        	Property prop = pool.getProperty("ResourceType", Locale.ENGLISH); //NLS
        	
        	Integer intValue = (Integer)prop.getValueObject();
        	
        	// resource type 3 marks a memory pool
        	if(intValue.intValue() == 3)
        		memPools.add(pool);
        }
        
        if ( LOGGER.isLoggable( Level.FINER ))
        {
            LOGGER.exiting(CLASSNAME, METHODNAME, memPools );
        }

        // Return the memory pools
        return memPools;
    }

    /**
     * Indicates whether the given pool contains the resources provided by the given child.
     *
     * @param child The child resource to check.
     * @param pool The memory pool to check against.
     * @param locale 
     * @return boolean indicating whether the child uses this pool.
     */
    @Override
	public boolean isUsedBy(IManageableComponent child, IManageableComponent pool, Locale locale)
    {
        final String METHODNAME = "isUsedBy";
        if ( LOGGER.isLoggable( Level.FINER ))
        {
            LOGGER.entering(CLASSNAME, METHODNAME);
        }

        //check the display name of the pool
        Property nameProp = pool.getProperty("DisplayName", locale); //NLS
        String dName = (String)nameProp.getValue();
        // A display name containing "System Memory Pool" makes this return false at once, before
        // any lookup for the child is made.
        if(dName.contains("System Memory Pool")) {
        	
        	if ( LOGGER.isLoggable( Level.FINER ))
            {
                LOGGER.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(false));
            }
        	return false;
        }
        	
        String memPoolName = null;
		try {
			
			// Only endpoint children go through the DPSM check; other components go straight to
			// the cache lookup.
			if(child instanceof IManageableEndpoint) {
				if(MEUtils.isDPSMManaged((IManageableEndpoint)child)) {
					
					if ( LOGGER.isLoggable( Level.FINER ))
			        {
			            LOGGER.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(false));
			        }
					return false;
				}
			}
			
			// The memory pool name comes from the cached record for the child's object ID. If that
			// lookup throws VSMException, the error is logged at SEVERE and the child counts as
			// not using the pool.
			MCCache targetMCCache = MCCacheUtils.getCachedTargetMC(child.getObjectID());
			memPoolName = targetMCCache.getMemPool();
			
		} catch (VSMException ex) {
			
			if ( LOGGER.isLoggable( Level.SEVERE ))
            {
                LOGGER.logp(Level.SEVERE, CLASSNAME, METHODNAME, ex.getMessage(), ex);

            }
			
			
			return false;
		}
        
        // A pool name of null or "none" means the child has no memory pool, so it returns false.
        // Any other name, such as a shared pool's name, returns true without being compared to the
        // given pool.
        if((memPoolName != null)&&(!(memPoolName.equals("none")))&&(pool!=null)) {
			if ( LOGGER.isLoggable( Level.FINER ))
	        {
	            LOGGER.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(true));
	        }
        	return true;
        }
        
        
		if ( LOGGER.isLoggable( Level.FINER ))
        {
            LOGGER.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(false));
        }
        
        return false;
    }

    /**
     * Gets the components related to the endpoint through the "hosts" relationship, filtered to
     * the ResourcePool type. Each filter list holds one entry.
     */
    private List<IManageableComponent> getResourcePools(IManageableEndpoint mep) {
    	
    	List<String> relTypes = new ArrayList<String>();
    	List<String> rscTypes = new ArrayList<String>();
    	relTypes.add("hosts");
    	rscTypes.add("ResourcePool");
    	
    	List<IManageableComponent> relcomp = mep.getRelatedComponents(relTypes, rscTypes);
    	
    	return relcomp;
    }
}
