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

@Copyright(value = "\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ResourceAllocationSettings extends Resource
{
	private static final String CLASSNAME = ResourceAllocationSettings.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	// ResourceAllocationSettings properties supported by Common Schema	
	public String name = null;
	/**
	 * virtualQuanity feeds the "VirtualQuantity" property. All fields stay null unless set, and
	 * are read only when createResourceAllocationSettings runs.
	 */
	public String virtualQuanity = null;
	public String virtualReservation = null;
	public String virtualLimit = null;
	public String allocationUnits = null;
	public String virtualMinimum = null;
	public String automaticAllocation = null;
	public String automaticDeallocation = null;
	public String consumerVisibility = null;
	public String mappingBehavior = null;
	public String resourceType = null;
	public String changeableType = null;
	public String reservation = null;
	public String limit = null;
	public String minimum = null;
	public String settingsPurpose = null;
	
	// ResourceAllocationSettings properties not supported by Common Schema      
	public String displayName = null;
	public String[] sourceTokens = null;
	public String settingsId = null;
	public String poolId = null;
	public String compatibilityMode = null;
	public String weight = null; 
	public String amefactor = null;

	/**
	 * Method to create a Resource Allocation Settings instance within the Power RF.
	 * 
	 * @return  A resource instance representing a Resource Allocation Settings instance on the system.
	 * @throws VSMException
	 * @throws ResourceCollectionException
	 */
	public ResourceInstance createResourceAllocationSettings() 
		throws VSMException, ResourceCollectionException
	{
		String METHODNAME = "createResourceAllocationSettings";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

		ArrayList<Property> props = new ArrayList<Property>();
		
		// Name, DisplayName, SettingID, ResourceType and SettingsPurpose go through
		// setRequiredProperty. SettingID must be set, because matches() identifies an instance by
		// it alone.
		props.add(setRequiredProperty("Name", name, null, 1));		
		props.add(setRequiredProperty("DisplayName", displayName, null, 1));		
		props.add(setProperty("SourceTokens", sourceTokens, null, 20));		
		props.add(setRequiredProperty("SettingID", settingsId, null, 1));		
		props.add(setProperty("VirtualQuantity", virtualQuanity, null, 1));		
		props.add(setProperty("VirtualReservation", virtualReservation, null, 1));		
		props.add(setProperty("VirtualLimit", virtualLimit, null, 1));		
		props.add(setProperty("AllocationUnits", allocationUnits, null, 1));		
		props.add(setProperty("VirtualMinimum", virtualMinimum, null, 1));		
		// AutomaticAllocation, AutomaticDeallocation and MappingBehavior are the only properties
		// given a non-null third argument here.
		props.add(setProperty("AutomaticAllocation", automaticAllocation, "true", 1));		
		props.add(setProperty("AutomaticDeallocation", automaticDeallocation, "true", 1));		
		props.add(setProperty("ConsumerVisibility", consumerVisibility, null, 1));		
		props.add(setProperty("MappingBehavior", mappingBehavior, "1", 1));		
		props.add(setRequiredProperty("ResourceType", resourceType, null, 1));	
		props.add(setProperty("ChangeableType", changeableType, null, 1));		
		props.add(setProperty("Reservation", reservation, null, 1));		
		props.add(setProperty("Limit", limit, null, 1));		
		props.add(setProperty("Minimum", minimum, null, 1));		
		props.add(setRequiredProperty("SettingsPurpose", settingsPurpose, null, 1));
		props.add(setProperty("PoolID", poolId, null, 1));
		props.add(setProperty("CompatibilityMode", compatibilityMode, null, 1));
		props.add(setProperty("Weight", weight, null, 1));
		props.add(setProperty("AMEFactor", amefactor, null, 1));

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, props);
		// The Name field also becomes the instance name.
		return createInstance(name, "ResourceAllocationSettings", props);	
	}
	
	/**
	 * Method to compare two Resource Allocation Settings instances.
	 * 
	 * @param newRI       the newly discovered instance
	 * @param existingRI  the existing instance
	 * @return  NOMATCH, CHANGED or UNCHANGED
	 * @throws VSMException
	 */
	public static Compare compare(ResourceInstance newRI, ResourceInstance existingRI) throws VSMException
	{
		String METHODNAME = "compare";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		
		Compare result = null;
		
		// Does it match?
		if (matches(newRI, existingRI))
		{
			// Does it compare?
			if ((compareProperty("Name", newRI, existingRI))
				&& (compareProperty("SettingID", newRI, existingRI))				
				&& (compareProperty("DisplayName", newRI, existingRI))
				&& (compareProperty("SourceTokens", newRI, existingRI))
				&& (compareProperty("VirtualQuantity", newRI, existingRI))
				&& (compareProperty("VirtualReservation", newRI, existingRI))
				&& (compareProperty("VirtualLimit", newRI, existingRI))
				&& (compareProperty("AllocationUnits", newRI, existingRI))
				&& (compareProperty("VirtualMinimum", newRI, existingRI))
				&& (compareProperty("Reservation", newRI, existingRI))
				&& (compareProperty("Limit", newRI, existingRI))
				&& (compareProperty("Minimum", newRI, existingRI))
				&& (compareProperty("CompatibilityMode", newRI, existingRI))
				&& (compareProperty("SettingsPurpose", newRI, existingRI))
				&& (compareProperty("Weight", newRI, existingRI))
				&& (compareProperty("AMEFactor", newRI, existingRI))
				&& (compareProperty("PoolID", newRI, existingRI)))	
			{			
				// Both match and properties have not changed.
				result = Compare.UNCHANGED;
			}
			else
			{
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
	 * Method to query whether two Resource Allocation Settings resource instances match.
	 * 
	 * @param newRI       the newly discovered instance
	 * @param existingRI  the existing instance
	 * @return  true if both have the same setting ID
	 * @throws VSMException
	 */
	public static boolean matches(ResourceInstance newRI, ResourceInstance existingRI)
		throws VSMException
	{
		// Equality rests on the SettingID property alone; Name and every other property are
		// ignored here.
		boolean matches = false;
		
		// Search by setting ID
		if (newRI.getProperty("SettingID")
			.equals(existingRI.getProperty("SettingID")))
		{
			matches = true;
		}		
		
		return matches;
	}	
}
