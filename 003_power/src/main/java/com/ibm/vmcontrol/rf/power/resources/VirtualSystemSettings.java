package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The Class VirtualSystemSettings that represents the VirtualSystemSettings CIM ResourceType
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
           "(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with\n" +
           "IBM Corp.\n\n\n")
public class VirtualSystemSettings extends Resource
{

	/** The Constant CLASSNAME. */
	private static final String CLASSNAME = VirtualSystemSettings.class.getName();
	
	/** The Constant logger. */
	private final static CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power"); 
	
	/** The description of the virtual system settings. */
	public String description = null;
	
	/** The display name of the virtual system settings. */
	public String displayName  = null;
	
	/** The name of the virtual system settings. */
	public String name  = null;
	
	/** The source tokens of the virtual system settings. */
	public String[] sourceTokens  = null;
	
	/** The setting id of the virtual system settings. */
	public String settingsId  = null;
	
	/** The virtual system type of the virtual system settings. */
	public String virtualSystemType  = null;
	
	/** The virtual system identifier of the virtual system settings. */
	public String virtualSystemIdentifier  = null;
	
	/** The use shared memory boolean of the virtual system settings. */
	public String useSharedMemory  = null;
	
	/** The memory mode of the virtual system settings. */
	public String memoryMode  = null;
	
	/**The allResources string of the virtual system settings. */
	public String allResources  = null;
	
	
	/** Constructor for VirtualSystemSettings. */
	public VirtualSystemSettings()
	{
	}

	/**
	 * Creates the VirtualSystemSettings CIMResource instance that represents this object.
	 *
	 * @return CIMResource instance of this object
	 * @throws VSMException the vSM exception
	 * @throws ResourceCollectionException the resource collection exception
	 */
	public ResourceInstance createVirtualSystemSettings() throws VSMException, ResourceCollectionException
	{
		final String METHODNAME = "createVirtualSystemSettings"; //$NON-NLS-1$
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		
		ArrayList<Property> props = new ArrayList<Property>();

		// Description and SourceTokens go through setProperty, and every other field goes through
		// setRequiredProperty. Only these two may be left null.
		props.add(setProperty("Description", description, null, 1)); //$NON-NLS-1$
		props.add(setRequiredProperty("DisplayName", displayName, null, 1)); //$NON-NLS-1$
		props.add(setRequiredProperty("Name", name, null, 1)); //$NON-NLS-1$
		props.add(setProperty("SourceTokens", sourceTokens, null, 20)); //$NON-NLS-1$
		props.add(setRequiredProperty("SettingID", settingsId, null, 1)); //$NON-NLS-1$
		props.add(setRequiredProperty("VirtualSystemType", virtualSystemType, null, 1)); //$NON-NLS-1$
		props.add(setRequiredProperty("VirtualSystemIdentifier", virtualSystemIdentifier, null, 1)); //$NON-NLS-1$
		props.add(setRequiredProperty("useSharedMemory", useSharedMemory, null, 1)); //$NON-NLS-1$
		props.add(setRequiredProperty("memoryMode", memoryMode, null, 1)); //$NON-NLS-1$
		props.add(setRequiredProperty("allResources", allResources, null, 1)); //$NON-NLS-1$

		
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, props);
		// The name field is both the Name property and the instance name, so changing it also
		// changes which instance this object creates.
		return createInstance(name, "VirtualSystemSettings", props); //$NON-NLS-1$
	}

	/**
	 * Compares a new VirtualSystemSettings resource instance to an existing one.
	 *
	 * @param newRI the new resource instance
	 * @param existingRI the existing resource instance
	 * @return NOMATCH if the setting ids differ, otherwise UNCHANGED or CHANGED depending on the compared properties
	 * @throws VSMException the vSM exception
	 */
	public static Compare compare(ResourceInstance newRI, ResourceInstance existingRI) throws VSMException
	{
		final String METHODNAME = "compare"; //$NON-NLS-1$
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

		Compare result = null;
		
		// Identity rests on SettingID alone, so two instances with different SettingIDs are never
		// reported as CHANGED, however similar they are.
		if (matches(newRI, existingRI))
		{
			// The && chain stops at the first differing property, so order only affects cost.
			// Description is not compared, so a change to Description alone still yields
			// UNCHANGED. Any property added to createVirtualSystemSettings must be added here to
			// be detected.
			if (compareProperty("Name", newRI, existingRI) && //$NON-NLS-1$
				compareProperty("SettingID", newRI, existingRI) && //$NON-NLS-1$
				compareProperty("DisplayName", newRI, existingRI) && //$NON-NLS-1$
				compareProperty("VirtualSystemType", newRI, existingRI) && //$NON-NLS-1$
				compareProperty("VirtualSystemIdentifier", newRI, existingRI) && //$NON-NLS-1$
				compareProperty("useSharedMemory", newRI, existingRI) && //$NON-NLS-1$
				compareProperty("memoryMode", newRI, existingRI) && //$NON-NLS-1$
				compareProperty("allResources", newRI, existingRI) && //$NON-NLS-1$
				compareProperty("SourceTokens", newRI, existingRI) ) //$NON-NLS-1$
			{
				result = Compare.UNCHANGED;
			}
			else 
			{
				result = Compare.CHANGED;
			}
		}
		else 
		{
			result = Compare.NOMATCH;
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result);
		return result;
		
	}
	
	public static boolean matches(ResourceInstance newRI, ResourceInstance existingRI) throws VSMException
	{
		boolean matches = false;
	
		// This compares whatever getProperty returns for each side using equals on the new
		// instance's value. It is true only when both hold an equal SettingID.
		if (newRI.getProperty("SettingID").equals(existingRI.getProperty("SettingID")))  //$NON-NLS-1$ //$NON-NLS-2$
		{
			matches = true;
		}
		
		return matches;
	}
	
	public static boolean isVSSFromPowerRF (ResourceReference vssRef)
	{
		final String METHODNAME = "isVSSFromPowerRF"; //$NON-NLS-1$
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, vssRef.toString());
		
		boolean rtn = false;
		
		// The test is a case-sensitive substring search anywhere in the resource name. For
		// example, "IBM*0*abc" passes and "ibm*0*abc" does not.
		if (vssRef.getResourceName().contains("IBM")) //$NON-NLS-1$
			rtn = true;
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, rtn);
		return rtn;
	}	
}
