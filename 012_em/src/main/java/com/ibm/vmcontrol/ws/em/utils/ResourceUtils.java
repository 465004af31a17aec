/*
 * Converts platform objects into the web service's resource types: a server ensemble becomes a
 * SystemPool and a workload resource instance becomes a Workload. Each method builds a new
 * resource and copies fields across one by one. In toSystemPool, ensemble or system pool service
 * failures are logged as localized warnings and give null instead of an exception. toWorkload
 * returns null for null input and rejects any instance that is not a workload with an
 * IllegalArgumentException.
 */
package com.ibm.vmcontrol.ws.em.utils;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.WorkloadResource;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.director.im.common.interfaces.service.SystemPoolService;
import com.ibm.ensemble.server.core.api.EMConstants;
import com.ibm.ensemble.server.core.api.EMException;
import com.ibm.ensemble.server.core.api.ServerEnsemble;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.properties.OperatingStateProperty;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.ws.em.Activator;
import com.ibm.vmcontrol.ws.em.localization.LocalizedStringFetcher;
import com.ibm.vmcontrol.ws.im.resources.SystemPool;
import com.ibm.vmcontrol.ws.im.resources.Workload;

import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * Utility methods for creating resource instances.
 */
public class ResourceUtils {
	private static Logger logger = Activator.getLogger();
	static String 		  copyright() { return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; }


	/**
	 * Create SystemPool from ServerEnsemble.
	 * @return the SystemPool, or null if it could not be created
	 */
	public static SystemPool toSystemPool(ServerEnsemble ensemble, IMEnvironment context) {
		try {
			SystemPoolService sysPoolService = Activator.getImSystemPoolService();
			SystemPool systemPool = new SystemPool();
			systemPool.setOid(ensemble.getId());
			systemPool.setName(ensemble.getName());
			systemPool.setDescription(ensemble.getDescription());
			systemPool.setType(ensemble.getType());
			systemPool.setStatus(ensemble.getStatus());
			// Resilience comes from the system pool service, queried with the ensemble id and the
			// caller's environment; a SystemPoolException here is caught below and makes the whole
			// result null.
			systemPool.setResilient(sysPoolService.isHACapable(ensemble.getId(), context));
			EMConstants.EnsembleState state = ensemble.getState();
			// A null ensemble state leaves the pool's state unset instead of failing the
			// conversion.
			if (state != null) {
				systemPool.setState(state.getId(), state.name());
			}
			return systemPool;
		} catch (EMException emex) {
			// Errors become a logged warning and a null return, so callers must check the result
			// for null.
			logger.warning(LocalizedStringFetcher.getString("ERROR_CREATING_SYSTEM_POOL_RESOURCE", emex.getLocalizedMessage()));
			return null;
		} catch (SystemPoolException e) {
			logger.warning(LocalizedStringFetcher.getString("ERROR_CREATING_SYSTEM_POOL_RESOURCE", e.getLocalizedMessage()));
			return null;
		}
	}
	
	/**
	 * Create workload from ResourceInstance.
	 * @param resourceInstance
	 * @return Workload representation of the workload instance in the system pool.
	 * @throws IllegalArgumentException if resourceInstance is not a workload instance
	 */
	public static Workload toWorkload(ResourceInstance resourceInstance, Locale locale) {
		if (resourceInstance == null) {
			return null;
		}
		// The type check is an exact, case-sensitive string match; any other type throws with a
		// message localized for the given locale.
		if (!resourceInstance.getResourceType().equals("WorkloadInstance")) {
			throw new IllegalArgumentException(LocalizedStringFetcher.getString("RESOURCE_NOT_WORKLOAD", locale));
		}
		Workload workload = new Workload();
		workload.setOid(ResourceManager.getOid(resourceInstance));
		// Looking up the virtual appliance is optional: a ResourceNotFoundException leaves it
		// unset and the conversion carries on.
		try {
			IManageableElement manageableElement = ResourceManager.getManageableElement(resourceInstance);
			if (manageableElement != null) {
				List<IManageableElement> virtualAppliancesDeployed = WorkloadResource.getVirtualAppliancesDeployed(manageableElement);
				// Only the first deployed virtual appliance is recorded when more than one is
				// returned.
				if (virtualAppliancesDeployed.size() > 0) {
					workload.setVirtualAppliance(virtualAppliancesDeployed.get(0).getObjectID());
				}
			}
		} catch (ResourceNotFoundException e1) {
			// no action
		}
		
		workload.setName(ResourceManager.getName(resourceInstance));
		Property[] properties = resourceInstance.getProperties();
		workload.addAllProperties(properties);
		// The OperatingState property value is parsed as an integer; for example the value "2"
		// gives state 2 paired with its locale-specific display value.
		Property state = resourceInstance.getProperty("OperatingState");
		OperatingStateProperty osp = null;
		try {
			osp = new OperatingStateProperty(Integer.valueOf(state.getValue()), locale, null);
			workload.setState(Integer.valueOf(state.getValue()), osp.getDisplayValue());
		} catch (ResourceCollectionException e) {
			e.printStackTrace();
			workload.setState(Integer.valueOf(state.getValue()), LocalizedStringFetcher.getString("UnknownState", locale));
		}
		return workload;
	}

}
