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

/**
 * Implements the logic to filter the metrics collection on the MEP list on the Performance Summary page for processor tab.
 *
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class PerformanceSummaryProcessorTabExtension implements IPerformanceSummaryTabExtension
{
	private static final String CLASSNAME = PerformanceSummaryProcessorTabExtension.class.getName();
	private static final CommonLogger LOGGER = new CommonLogger(Logger.getLogger("com.ibm.vmcontrol.rf.metrics.power.hmcivm"), "PowerMetrics");


	
	
	/**
	 * Returns a list of contained IManagableComponents for the given MEP
	 *   
	 * @param parent
	 * @param locale
	 * @return list of IManagableComponent
	 */
	public List<IManageableComponent> getChildResources(IManageableEndpoint parent, Locale locale)
	{
		final String METHODNAME = "getChildResources";
		if (LOGGER.isLoggable(Level.FINER))
		{
			LOGGER.entering(CLASSNAME, METHODNAME, parent);
		}

		// Keeps only hosted pools whose ResourceType is 2 and whose English name does not end in
		// ".primordial.processor". An MEP with no pools gives an empty list.
		List<IManageableComponent> pools = getResourcePools(parent);
		List<IManageableComponent> procPools = new ArrayList<IManageableComponent>();
		for (IManageableComponent pool : pools)
		{
			Property prop = pool.getProperty("ResourceType", Locale.ENGLISH);
			// The cast assumes the property holds an Integer. The comparison with 2 below unboxes
			// it.
			Integer intValue = (Integer) prop.getValueObject();
			// keep pools of resource type 2, skipping the primordial ones
			if (intValue == 2)
			{
				// The name is read in English, so the suffix test does not depend on the caller's
				// locale.
				Property name = pool.getProperty("Name", Locale.ENGLISH);
				if (!(name.getValue()).endsWith(".primordial.processor"))
				{
					procPools.add(pool);
				}
			}
		}

		if (LOGGER.isLoggable(Level.FINER))
		{
			LOGGER.exiting(CLASSNAME, METHODNAME, procPools);
		}
		return procPools;
	}

	/**
	 * Implements the check for the isUsedBy for the tab. Returns true if the ProcPool is the one used
	 * by the VS, else returns false.
	 *  
	 * @param child
	 * @param pool
	 * @param locale
	 * @return boolean of true if the ProcPool is part of the VS remaining false if not.
	 */
	public boolean isUsedBy(IManageableComponent child, IManageableComponent pool, Locale locale)
	{
		final String METHODNAME = "isUsedBy";
		String procPoolName = null;

		if (LOGGER.isLoggable(Level.FINER))
		{
			LOGGER.entering(CLASSNAME, METHODNAME, new Object[] { child, pool });
			LOGGER.logMessage("Entering: ", Level.FINER, child, pool);
		}
		
		// A VSMException from the DPSM check or the cache lookup is logged as SEVERE and reported
		// as "not used".
		try
		{
			//Filter MEPs discovered by DPSM
			if((child instanceof IManageableEndpoint) && MEUtils.isDPSMManaged((IManageableEndpoint)child))
			{
				if (LOGGER.isLoggable(Level.FINER))
				{
					LOGGER.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(false));
				}
				return false;
			}
			
			// The VS's pool name comes from the cached managed-component data for this object ID,
			// not from the pool component.
			MCCache targetMCCache = MCCacheUtils.getCachedTargetMC(child.getObjectID());
			procPoolName = targetMCCache.getProcPool();
		}
		catch (VSMException ex)
		{
			if (LOGGER.isLoggable(Level.SEVERE))
			{
				LOGGER.logp(Level.SEVERE, CLASSNAME, METHODNAME, ex.getMessage(), ex);
			}
			return false;
		}
		// No pool name, the literal "none", or a null pool all mean "not used". The pool null
		// check only runs after the cache lookup.
		if (procPoolName == null || procPoolName.equals("none") || pool == null)
		{
			if (LOGGER.isLoggable(Level.FINER))
			{
				LOGGER.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(false));
			}
			return false;
		}

		Property nameProp = pool.getProperty("DisplayName", locale);
		String dName = nameProp.getValue();
		if (LOGGER.isLoggable(Level.FINER))
		{
			LOGGER.logMessage("ProcPool name (dName) = " + dName + ", VS's ProcPool (poolName) = " + procPoolName, Level.FINER);
		}

		// Suffix match on the display name. With procPoolName "pool1", "Shared pool1" matches but
		// "Sharedpool1" does not, because of the required space.
		if (!dName.endsWith(" " + procPoolName))
		{
			if (LOGGER.isLoggable(Level.FINER))
			{
				LOGGER.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(false));
			}
			return false;
		}

		if (LOGGER.isLoggable(Level.FINER))
			LOGGER.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(true));
		return true;
	}

	/**
	 * Returns the resource pools hosted by the MEP
	 * 
	 * @param mep
	 * @return List<IManageableComponent> containing the resource pools hosted by the MEP
	 */
	private List<IManageableComponent> getResourcePools(IManageableEndpoint mep)
	{
		List<String> relTypes = new ArrayList<String>();
		List<String> rscTypes = new ArrayList<String>();
		// Only pools the MEP "hosts" are returned. Type filtering is done by the caller.
		relTypes.add("hosts");
		rscTypes.add("ResourcePool");

		List<IManageableComponent> relcomp = mep.getRelatedComponents(relTypes, rscTypes);
		return relcomp;
	}
}
