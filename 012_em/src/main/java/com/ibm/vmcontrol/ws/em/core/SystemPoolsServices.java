/*
 * Reads system pools and what they contain, converting back-end objects into the resource types
 * returned by the web service. Pools and their host lists come from the ensemble manager, and each
 * host's details come from VirtualizationServices by host id. Virtual servers and workloads come
 * from the IM system pool service. The constructor resolves every service and builds one
 * IMEnvironment from the locale, which every query reuses. Optional filters decide which converted
 * items are kept, and a null filter keeps them all.
 */
package com.ibm.vmcontrol.ws.em.core;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.director.im.common.interfaces.service.SystemPoolService;
import com.ibm.ensemble.server.core.api.ServerEnsemble;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.vmcontrol.ws.common.exceptions.ServiceNotAvailableException;
import com.ibm.vmcontrol.ws.common.filters.Criteria;
import com.ibm.vmcontrol.ws.common.filters.Filter;
import com.ibm.vmcontrol.ws.em.Activator;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.em.utils.ResourceUtils;
import com.ibm.vmcontrol.ws.im.exceptions.DeploymentServicesException;
import com.ibm.vmcontrol.ws.im.resources.SystemPool;
import com.ibm.vmcontrol.ws.im.resources.SystemPools;
import com.ibm.vmcontrol.ws.im.resources.Workload;
import com.ibm.vmcontrol.ws.im.resources.Workloads;
import com.ibm.vmcontrol.ws.vsm.core.VirtualizationServices;
import com.ibm.vmcontrol.ws.vsm.exceptions.VirtualizationServicesException;
import com.ibm.vmcontrol.ws.vsm.resources.Host;
import com.ibm.vmcontrol.ws.vsm.resources.Hosts;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServer;
import com.ibm.vmcontrol.ws.vsm.resources.VirtualServers;

import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

public class SystemPoolsServices {

	private VirtualizationServices virtualizationServices;
	/**
	 * Source of pools and their hosts; initServices throws if it is null.
	 */
	private ServerEnsembleManager systemPoolsService;
	/**
	 * Serves the virtual server and workload queries.
	 */
	private SystemPoolService newSystemPoolsService;
	private Logger logger;
	/**
	 * Built once from the constructor's locale with a null second argument. It is shared by all
	 * queries and their converters.
	 */
	private IMEnvironment context;

	public SystemPoolsServices(){
		this(Locale.getDefault());
	}

	public SystemPoolsServices(Locale locale){
		// Runs first, so a missing ensemble manager throws before VirtualizationServices is
		// created.
		initServices(locale);
		context = new IMEnvironment(locale, null);
		virtualizationServices = new VirtualizationServices(locale);
	}
	
	private void initServices(Locale locale){
		//get the small ensemble manager static instance
		systemPoolsService = Activator.getServerEnsembleManager();
		newSystemPoolsService = Activator.getImSystemPoolService();
		logger = Activator.getLogger();
		if (systemPoolsService == null) 
			throw new ServiceNotAvailableException(ServerEnsembleManager.class, locale);
	}

	/**
	 * Returns an empty SystemPools when there are no ensembles. Ensembles whose conversion gives
	 * null are left out whatever the filter says.
	 */
	public SystemPools getSystemPools(Criteria<SystemPool> filter) {
		SystemPools systemPools = new SystemPools();
		
		List<ServerEnsemble> ensembles = systemPoolsService.getEnsembles();
		
		if(ensembles == null || ensembles.isEmpty()){
			return systemPools;
		}

		// if the filter is null, we create a filter with the same behavior as if it was empty
		if(filter == null){
			// An accept-all criteria, so the loop below needs no null check.
			filter = new Criteria<SystemPool>() {
				@Override
				public boolean filters(SystemPool candidate) {
					return true;
				}
			};
		} 

		SystemPool systemPool = null;
		for (ServerEnsemble ensemble : ensembles) {
			systemPool = ResourceUtils.toSystemPool(ensemble, context);

			if(systemPool != null){
				if(filter.filters(systemPool)) {
					systemPools.add(systemPool);
				}
			}
		}
		
		return systemPools;
	}
	
	/**
	 * Passes the lookup result straight to the converter with no null check and returns whatever
	 * it produces.
	 */
	public SystemPool getSystemPool(long oid){
		ServerEnsemble ensemble = systemPoolsService.getEnsemble(oid);
		return ResourceUtils.toSystemPool(ensemble, context);
	}
			
	/**
	 * Returns null when the pool id is unknown, but an empty Hosts when the pool has no hosts or
	 * none pass the criteria.
	 */
	public Hosts getHosts(long systemPoolOID, Filter<Host> criteria) {
		ServerEnsemble ensemble = systemPoolsService.getEnsemble(systemPoolOID);
		
		if (ensemble == null) return null;
		
		Hosts hosts = new Hosts();
		
		Host host = null;
		
		List<com.ibm.ensemble.server.core.api.Host> hostList  = ensemble.getHosts();
		for (com.ibm.ensemble.server.core.api.Host coreApiHost : hostList){
			long oid = coreApiHost.getId();
			try {
				// The numeric id is turned into its decimal string, so id 1234 becomes "1234".
				host = virtualizationServices.getHost("" + oid);	
				if (host != null){
					logger.severe(LocalizedStringFetcher.getString("PROBLEM_RETREIVING_HOST", oid + "", host));
					// A null criteria keeps every host that was found.
					if (criteria == null)
						hosts.add(host);
					else if (criteria.filters(host)){
						hosts.add(host);
					}
				}
			} catch (VirtualizationServicesException e) {
				// A failed lookup is logged and the loop goes on, so the result can be missing
				// some of the pool's hosts.
				logger.severe(LocalizedStringFetcher.getString("PROBLEM_RETREIVING_HOST", oid + "", e));
			}
		}
		return hosts;
	}
	
	/**
	 * Returns null if the pool service throws. Otherwise every virtual server is converted with
	 * the context locale and kept when criteria is null or accepts it.
	 */
	public VirtualServers getVirtualServers(long systemPoolOID, Filter<VirtualServer> criteria){
		ResourceListCriteria virtualServerResources;
		try {
			virtualServerResources = newSystemPoolsService.getAllVirtualServers(systemPoolOID, context);
		} catch (SystemPoolException e) {
			e.printStackTrace();
			return null;
		}
		
		System.out.println("-------------------------");
		System.out.println("VIRTUAL SERVERS:");
		
		VirtualServers virtualServers = new VirtualServers();
		// Flattens the service's list result into an array for the loop.
		ResourceInstance[] vsResourcesArray = ResourceManager.getResources(virtualServerResources);
		VirtualServer vs = null;
		for(ResourceInstance resourceInstance : vsResourcesArray){				
			// Uses the im package's ResourceUtils, not the em one imported for pools and
			// workloads.
			vs = com.ibm.vmcontrol.ws.im.utils.ResourceUtils.toVirtualServer(resourceInstance, context.getLocale());
			if(criteria == null || criteria.filters(vs)){
				virtualServers.add(vs);
			}
		}

		return virtualServers;
	}
	
	/**
	 * A SystemPoolException is rethrown as DeploymentServicesException with the context locale. A
	 * null result is logged and gives null. Otherwise every resource becomes a Workload in the
	 * returned list.
	 */
	public Workloads getWorkloads(long systemPoolOID, Filter<Workload> filter) throws DeploymentServicesException{
		ResourceListCriteria criteria=null;
		
		try {			
			
			criteria = newSystemPoolsService.getAllWorkloads(systemPoolOID, context);
		} catch (SystemPoolException sysPoolE) {
			throw new DeploymentServicesException(sysPoolE,context.getLocale());
		}		
		
		if (criteria == null){
			logger.severe(LocalizedStringFetcher.getString("ERR_UNDETERMINED_WORKLOAD_DATA_MODEL"));
			return null;
		}		
			
		Workloads workloads = new Workloads();  
		ResourceInstance[] virtualApplianceResources = ResourceManager.getResources(criteria);
		Workload workload = null;
		for (ResourceInstance resourceInstance : virtualApplianceResources) {
			workload = ResourceUtils.toWorkload(resourceInstance, context.getLocale());
			workloads.add(workload);
		}
		
		return workloads;
	}

	static String copyright(){
		return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
}
