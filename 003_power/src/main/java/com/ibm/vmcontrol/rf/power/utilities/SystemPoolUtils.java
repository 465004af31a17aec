/*
 * Static helpers that query the resource caching service about system pools. They find the pools
 * that federate an endpoint's host, the hosts of a pool, and the storage a pool relies on or
 * federates, and they test whether a pool is server, storage or resilient. getSystemPoolStorage
 * chains getSystemPoolFromHost and getStorageFromSystemPool, then resolves each storage reference
 * to an instance. Cache failures are rethrown as VSMException, or as SystemPoolException in
 * getHostsFromSystemPool, built through LogUtils.pMsgE with message "016". Entry and exit are
 * logged only when FINER is enabled.
 */
package com.ibm.vmcontrol.rf.power.utilities;

import com.ibm.director.im.common.dcm.SystemPoolResource;
import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SystemPoolUtils 
{
	
	public static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp\n" + "Package: com.ibm.library.graphics\n"
				+ "(C) Copyright Example Corp. 2007, 2013. All Rights Reserved.\n"
				+ "US Government Users Restricted Rights - Use, duplication or\n"
				+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
 
		
	/**
	 * Names the logger and serves as the class argument in entry, exit and error messages.
	 */
	private static String CLASSNAME = SystemPoolUtils.class.getName();	
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), 
																"Power");
	
	/**
	 * Returns the system pools federating the host of the given endpoint.
	 * 
	 * @param rcs resource caching service
	 * @param targetMEP endpoint whose host is looked up
	 * @return the related system pool references, empty when rcs is null
	 * @throws VSMException if the resource cache lookup fails
	 */
	public static ResourceReference[] getSystemPoolFromHost(		
			ResourceCachingService rcs,
			IManageableEndpoint targetMEP) throws VSMException
	{
		final String METHODNAME = "getSystemPoolFromHost";
		
		if (logger.isLoggable(Level.FINER)) 
		{	
			logger.entering(CLASSNAME, METHODNAME);
        }
		
		// A null service yields an empty array rather than an exception, and getSystemPoolStorage
		// turns that into an empty list.
		if (rcs == null)
		{					    				
			logger.severe("RCS is null");
			return new ResourceReference[0];
		}
		
		// The relationship is looked up for the host of targetMEP, not for targetMEP itself.
		IManageableEndpoint hostMEP = MEUtils.getHostMEP(targetMEP);
		
		ResourceReference[] systemPool;
		
		try
		{
			// The reference is built from the host's GUID and resource type. The query asks for
			// related SystemPool resources over the "federates" relationship.
			systemPool = rcs.getRelatedReferences(
	                new ResourceReference(null, hostMEP.getGUID(), hostMEP.getResourceType()),
	                "federates", "SystemPool");
		}
		catch (ResourceCachingException rce)
		{ 
			throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(),
					CLASSNAME, "getSystemPoolFromHost"));
		}
		
		// Only the first pool's name is logged on exit, but all references are returned.
		String systemPoolName = "";
		if (systemPool !=null && systemPool.length > 0)
		{
			systemPoolName = systemPool[0].getResourceName();
		}
		
		if (logger.isLoggable(Level.FINER)) 
		{	
			logger.exiting(CLASSNAME, METHODNAME, systemPoolName);
        }
		
		return systemPool;

	}
	
	
	/**
	 * Loads the pool by its numeric id and then its related hosts. Any Exception from either step,
	 * unchecked ones included, becomes a SystemPoolException.
	 */
	public static ResourceInstance[] getHostsFromSystemPool(long systemPoolId) throws SystemPoolException
	{
		final String METHODNAME = "getHostsFromSystemPool";
		
		if (logger.isLoggable(Level.FINER)) 
		{			
			//entering
    		logger.entering(CLASSNAME, METHODNAME, Long.valueOf(systemPoolId));
        }
		
		ResourceInstance poolInst;
		ResourceInstance[] hosts;
		
		try
		{			
			poolInst = SystemPoolResource.getResource(systemPoolId);			
			hosts = SystemPoolResource.getRelatedHosts(poolInst);		    
		}
		catch (Exception e)
		{
			throw new SystemPoolException(LogUtils.pMsgE("016", null, e.getLocalizedMessage(),
					CLASSNAME, "getHostsFromSystemPool"));
		}
		
		if (logger.isLoggable(Level.FINER)) 
		{			
			//exiting
    		logger.exiting(CLASSNAME, METHODNAME, Arrays.toString(hosts));
        }
		
		return hosts;
			
	}
	
	/**
	 * Unlike getSystemPoolFromHost, this reads the endpoint itself rather than its host. A null
	 * service or a missing Encapsulated property gives false.
	 */
	public static boolean isEncapsulated(ResourceCachingService rcs, IManageableEndpoint targetMEP) throws VSMException
	{
		if (rcs == null)
		{					    				
			logger.severe("RCS is null");							
			return false;
		}
		
		ResourceInstance res;
		boolean encapsulated = false;
		try
		{
		res = rcs.getResource(new ResourceReference(
										null, 
										targetMEP.getGUID(), 
										targetMEP.getResourceType()));
		}
		catch (ResourceCachingException rce)
		{
			throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(),
					CLASSNAME, "isEncapsulated"));
		}
		
		Property resProp = res.getProperty("Encapsulated");
		
		if (resProp != null)
		{
			// The property value must be a Boolean; any other type raises ClassCastException.
			encapsulated = ((Boolean) resProp.getValueObject()).booleanValue();
		}
		
		return encapsulated;		
	}
		
	/**
	 * Returns the storage related to a system pool resource:
	 * 		Server system pool : related storage pools, or related system pools if there are none
	 * 		Storage system pool : federated storage subsystems
	 * 
	 * @param rcs resource caching service
	 * @param systemPool system pool reference
	 * @return the related storage references
	 * @throws VSMException if the pool type is unknown or the lookup fails
	 */
	public static ResourceReference[] getStorageFromSystemPool(ResourceCachingService rcs, ResourceReference systemPool) throws VSMException
	{
		final String METHODNAME = "getStorageFromSystemPool";
		
		if (logger.isLoggable(Level.FINER)) 
		{			
			logger.entering(CLASSNAME, METHODNAME);
        }
		
		ResourceReference[] storage;
		
		try
		{
			//get the SystemPool instance
			ResourceInstance poolInst = rcs.getResource(systemPool);		
			// The server test runs first. A pool matching neither type raises a VSMException that
			// the catch below does not handle, since it catches only ResourceCachingException.
			if (isServerSystemPool(poolInst))
			{
				storage = rcs.getRelatedReferences(
						systemPool, 
						"reliesOn",
						"StoragePool"
						);
				
				// A server pool with no related storage pools falls back to the system pools it
				// relies on. Example: zero StoragePool references lead to a second query for
				// SystemPool references, whose result is returned as is, even if it is also empty.
				if (storage == null || storage.length == 0)
				{
					storage = rcs.getRelatedReferences(
						systemPool, 
						"reliesOn",
						"SystemPool"
						);
				}
			}
			else if (isStorageSystemPool(poolInst))
			{
				storage = rcs.getRelatedReferences(
						systemPool, 
						"federates",
						"StorageSubsystem"
						);
			}
			else
			{				
				throw new VSMException("Unknown system pool type " + poolInst.toString());
			}
		}
		catch (ResourceCachingException rce)
		{
			throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(),
					CLASSNAME, METHODNAME));
		}
		
		if (logger.isLoggable(Level.FINER)) 
		{			
			logger.entering(CLASSNAME, METHODNAME, storage.toString());
        }
		
		return storage;		
	}
	
	/**
	 * True when the pool's SystemType is "0".
	 */
	public static boolean isServerSystemPool(ResourceInstance systemPool) throws VSMException
	{
		final String METHODNAME = "isServerSystemPool";
		
		if (logger.isLoggable(Level.FINER)) 
		{			
			logger.entering(CLASSNAME, METHODNAME);
        }
		
		boolean result = false;
		
		// Both type tests read the same SystemType property and compare it by exact string
		// equality.
		String sysType = RscUtils.getPropertyString(systemPool.getResourceName(), systemPool, "SystemType");			
		//check type to determine valid sysPool
		if (sysType.equals("0"))
		{
			result = true;
		}
		
		if (logger.isLoggable(Level.FINER)) 
		{		
    		logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(result));
        }
		
		return result;
	}
	
	/**
	 * True when the pool's SystemType is "1".
	 */
	public static boolean isStorageSystemPool(ResourceInstance systemPool) throws VSMException
	{
		final String METHODNAME = "isStorageSystemPool";
		
		if (logger.isLoggable(Level.FINER)) 
		{			
			logger.entering(CLASSNAME, METHODNAME);
        }
		
		boolean result = false;
		
		String sysType = RscUtils.getPropertyString(systemPool.getResourceName(), systemPool, "SystemType");			
		//check type to determine valid sysPool
		if (sysType.equals("1"))
		{
			result = true;
		}
		
		if (logger.isLoggable(Level.FINER)) 
		{		
    		logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(result));
        }
		
		return result;
	}
	
	
	/**
	 * True when the pool's PlacementCapability is 1.
	 */
	public static boolean isResilient(ResourceInstance systemPool) throws VSMException
	{
		final String METHODNAME = "isResilient";
		
		if (logger.isLoggable(Level.FINER)) 
		{			
			logger.entering(CLASSNAME, METHODNAME);
        }
		
		boolean result = false;
		
		// The property is cast to Integer and unboxed. A null value raises NullPointerException,
		// and a value of another type raises ClassCastException.
		int resilient = (Integer)RscUtils.getPropertyObject(
				"SystemPool",
			systemPool,
			"PlacementCapability");
		
		if (resilient == 1)
		{
			result = true;
		}
		
		if (logger.isLoggable(Level.FINER)) 
		{		
    		logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(result));
        }
		
		return result;
	}
	
	public static List<ResourceInstance> getSystemPoolStorage(IManageableEndpoint viosMEP) throws VSMException
	{
		final String METHODNAME = "getSystemPoolStorage";
		
		if (logger.isLoggable(Level.FINER)) 
		{			
			logger.entering(CLASSNAME, METHODNAME);
        }
		
		List<ResourceInstance>stgPools = new ArrayList<ResourceInstance>();		
		// The service comes from Services rather than a parameter. If it is null,
		// getSystemPoolFromHost returns an empty array and this method returns an empty list.
		ResourceCachingService rcs = Services.getRCS();
				
		//get the system pools for the VIOS, then the storage of each pool
			
		ResourceReference[] sysPoolsArray = getSystemPoolFromHost(rcs, viosMEP);
			
		if (sysPoolsArray != null && sysPoolsArray.length > 0)
		{
			// Storage from every pool is appended in pool order with no deduplication, so storage
			// related to two pools appears twice.
			for (ResourceReference sysPoolRef : sysPoolsArray)
			{
				ResourceReference[] stgPoolArray = getStorageFromSystemPool(rcs, sysPoolRef);
				
				if (stgPoolArray != null && stgPoolArray.length > 0)
				{			
					//add to list
					for (ResourceReference ref : stgPoolArray)
					{
						try
						{
							// The first failed lookup aborts the whole method, and instances
							// gathered so far are discarded.
							stgPools.add(rcs.getResource(ref));
						}
						catch (ResourceCachingException rce)
						{
							throw new VSMException(LogUtils.pMsgE("016", null, 
									rce.getLocalizedMessage(), CLASSNAME, METHODNAME));
						}
					}
				}
			}
		}		
		
		if (logger.isLoggable(Level.FINER)) 
		{		
    		logger.exiting(CLASSNAME, METHODNAME, stgPools);
        }
				
		return stgPools;		
	}
	
};
