/*
 * Looks up the storage system pool containers for a list of host OIDs through the system pool
 * service taken from Activator, and turns them into a flat list of StorageSystemPool objects. The
 * constructor fetches the service reference once and throws ServiceNotAvailableException if
 * Activator has none, so a constructed instance always holds a non-null service. If the service is
 * later removed from Activator, an existing instance keeps its old reference.
 */
package com.ibm.vmcontrol.ws.em.core;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.StorageSystemPoolException;
import com.ibm.director.im.common.interfaces.service.SystemPoolService;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicy;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicyCriteria;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.vmcontrol.ws.common.exceptions.ServiceNotAvailableException;
import com.ibm.vmcontrol.ws.em.Activator;
import com.ibm.vmcontrol.ws.em.resources.StorageSystemPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class StorageSystemPoolsServices {

	private SystemPoolService sysPoolService;
	private Locale locale;
	
	/**
	 * Uses the JVM default locale for the environment passed to the system pool service.
	 */
	public StorageSystemPoolsServices() {
		this(Locale.getDefault());
	}
	
	public StorageSystemPoolsServices(Locale locale){
		this.locale = locale;
		sysPoolService = Activator.getImSystemPoolService();
		if (sysPoolService == null)
			throw new ServiceNotAvailableException (SystemPoolService.class, locale);
	}
	
	/**
	 * A non-null policy must exactly match the name of an SVSStoragePolicy.RAID constant, or
	 * valueOf throws IllegalArgumentException; it is then wrapped as a RAID criterion. A null
	 * policy passes no policy filter.
	 */
	@SuppressWarnings("deprecation")
	public List<StorageSystemPool> getStorageSystemPoolContainers(List<Long> hostOids, String policy) 
		throws StorageSystemPoolException
	{				
		HashMap<String, ArrayList<ResourceInstance>> allStorageList = null;
		if( policy != null){
			SVSStoragePolicy svsPolicy = new SVSStoragePolicy();
			SVSStoragePolicyCriteria svsPolicyCriteria = new SVSStoragePolicyCriteria(SVSStoragePolicyCriteria.PolicyCriteriaType.RAID, SVSStoragePolicy.RAID.valueOf(policy), false, 9);
			svsPolicy.setPolicyCriteria(svsPolicyCriteria);
			allStorageList = sysPoolService.getStorageSystemPoolContainers(hostOids, new IMEnvironment(locale, null), svsPolicy);
		}else{
			allStorageList = sysPoolService.getStorageSystemPoolContainers(hostOids, new IMEnvironment(locale, null), null);
		}
				
		List<StorageSystemPool> storagePoolsList = new ArrayList<StorageSystemPool>();
		// The result maps each controller name to its pool instances; a null map or a null pool
		// list adds nothing and raises no error.
		if(allStorageList!=null){
			Iterator<String> controllers = allStorageList.keySet().iterator();
			while(controllers.hasNext()){
				String curController = controllers.next();
				ArrayList<ResourceInstance> pools = allStorageList.get(curController);
				if(pools!=null){
					for(ResourceInstance storage : pools){
						Property[] propList = storage.getProperties();
						for(Property prop : propList){
							// Only the first non-null property named OID is used, and its value is
							// parsed as a long. A non-numeric value throws NumberFormatException,
							// and a pool with no OID property is skipped. For controller "c1" and
							// resource "p1" the pool name is "c1/p1".
							if(prop != null && prop.getName().equals("OID")){  //$NON-NLS-1$
								storagePoolsList.add(new StorageSystemPool(curController + "/" + storage.getResourceName(), new Long(prop.getValue())));
								break;
							}
						}
					}
				}				
			}  
		}
		
		return storagePoolsList;
	}

	static String copyright() {
		return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	}
}
