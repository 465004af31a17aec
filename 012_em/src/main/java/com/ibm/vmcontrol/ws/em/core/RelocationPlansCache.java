package com.ibm.vmcontrol.ws.em.core;

import com.ibm.vmcontrol.ws.em.Activator;
import com.ibm.vmcontrol.ws.em.resources.RelocationPlan;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

/**
 * This class contains a map of relocation plans.
 * The map uses the relocation plan id as a key (Long id)
 * and relocation plans as the object.
 * <p>
 * This class is an implementation of a singleton.
 * </p>
 */
class RelocationPlansCache
{
	/**
	 * The instance is created when the class loads, so getInstance never returns null.
	 */
	private static RelocationPlansCache instance = new RelocationPlansCache();
	/**
	 *  Static logger
	 */
	protected static Logger logger = Activator.getLogger(); 

	/**
	 * 5 * 60 * 1000 = 300000 milliseconds. The l suffix makes the product a long.
	 */
	private static final long  EXP_PERIOD = 5*60*1000l; //5 minutes
	
	/**
	 * List of relocation operations
	 */
	private Map<Long, RelocationPlan> relocationResources;
	private long relocationCount = 0;
	
    /**
     * Private constructor.
     */
    private RelocationPlansCache() 
{
		// A ConcurrentHashMap lets cleanupExpired remove entries while it iterates over keySet
		// without a ConcurrentModificationException.
		relocationResources = new ConcurrentHashMap<Long, RelocationPlan>();
    }
    
    /**
     * Get the one and only instance of the RelocationPlansCache
     *
     * @return RelocationPlansCache
     */
    public static RelocationPlansCache getInstance()
    {
    	return instance;
    }

    /**
	 * Add a relocation plan
	 * 
	 * @param relocationPlan the relocation resource to be added
	 * @return the id assigned to the plan, or null if the plan is null
	 */
	public synchronized Long addRelocation(RelocationPlan relocationPlan)
	{
		if (relocationPlan == null)
		{
			logger.severe("RelocationPlan information is null."); //$NON-NLS-1$
			return null;
		}
		
		// Ids start at 1 and only increase for the life of the process, so an expired plan's id is
		// never handed out again.
		relocationCount++;
		
		relocationResources.put(relocationCount, relocationPlan);
		relocationPlan.setId(relocationCount);
		relocationPlan.setCreateDate(new Date());
		
		return relocationCount;
	}
	
	/**
	 * Get relocation plan from cache.
	 * 
	 * @param relocationId  The relocationId
	 * @return RelocationPlan 
	 */
	public RelocationPlan getRelocationPlan(Long relocationId)
	{
		// Expiry happens only on reads. Plans stay in the map between reads even after they
		// expire.
		cleanupExpired();
		RelocationPlan relocation = relocationResources.get(relocationId);
		return relocation;
	}
	
	/**
	 * Get a list of relocation plan objects for pool information.
	 * 
	 * @return List<RelocationPlan> a list of relocation plans.
	 */
	
	public List<RelocationPlan> getRelocationPlans()
	{
		cleanupExpired();
		// The copy means callers cannot change the cache through the returned list.
		List<RelocationPlan> relList = new ArrayList<RelocationPlan>(relocationResources.values());

		return relList;
	}
	
	
    /**
     * Remove plans created more than EXP_PERIOD ago.
     */
    private void cleanupExpired() {
        java.util.Date now = new java.util.Date();
        for (Long relocPlanId : relocationResources.keySet()) {
            Date expiredDate = new Date();
            // A plan created at time t is dropped on the first read after t + 300000 ms.
            expiredDate.setTime(relocationResources.get(relocPlanId).getCreateDate().getTime() + EXP_PERIOD);
            if (expiredDate.before(now)) {
            	relocationResources.remove(relocPlanId);
            System.out.println("removing expired Relocation Plan, id=" + relocPlanId);
            }
        }
    }

	static String copyright() {
        return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	}
}
