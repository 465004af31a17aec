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

/** 
 * <b>Intent:</b>  This class allows an application to retrieve or update PortController information <p>
 * 
 *  A PortController provides access to external devices.
 *
 */

@Copyright("\n\nLicensed Materials - Property of Examplesoft\n\n(C) Copyright Examplesoft 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft.\n\n\n")
public class PortController extends Resource
{
	private static final String CLASSNAME = PortController.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	// Property attributes of a PortController
	public String[] sourcetokens = null;
	public String displayname = null;
	public String name = null;
	public String deviceid = null;
	
	public String controllertype = null;

	/**
	 * Create a PortController instance from the arguments set in the instance.<p>
	 * For simplicity, this method performs no cross-argument error checking.
	 * @return ResourceInstance the created PortController
	 * @throws VSMException 
	 * @throws ResourceCollectionException 
	 */
	public ResourceInstance createPortController() throws VSMException, ResourceCollectionException
	{
		final String METHODNAME = "createPortController";

		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}

		// SourceTokens is the only property built with setProperty rather than
		// setRequiredProperty, and it passes 20 as its last argument where the others pass 1.
		ArrayList<Property> props = new ArrayList<Property>();

		props.add(setProperty("SourceTokens", sourcetokens, null, 20));
		props.add(setRequiredProperty("DisplayName", displayname, null, 1));
		props.add(setRequiredProperty("Name", name, null, 1));
		props.add(setRequiredProperty("DeviceID", deviceid, null, 1));
		
		props.add(setRequiredProperty("ControllerType", controllertype, null, 1));

		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, METHODNAME, props);
		}
		
		// The instance is named by Name, but compare and matches identify a controller by
		// DeviceID. A renamed controller therefore still matches.
		return createInstance(name, "PortController", props);
	}

	/**
	 * Compare a port ctrlr create request to an existing portctlr.
	 * @param newRI, the new PortController
	 * @param existingRI, the existing PortController
	 * @return CHANGED if a difference in any user-settable attribute, UNCHANGED if no differences, NOMATCH if no match 
	 * @throws VSMException
	 */
	public static Resource.Compare compare(ResourceInstance newRI, ResourceInstance existingRI) throws VSMException
	{
		final String METHODNAME = "compare";

		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Compare returns CHANGED, UNCHANGED or NOMATCH
		Resource.Compare result = null;

		// First check for a match
		if (compareProperty("DeviceID", newRI, existingRI))
		{
			// If a match, check for changes
			if (
					compareProperty("DisplayName", newRI, existingRI) &&
					compareProperty("Name", newRI, existingRI) &&
					compareProperty("SourceTokens", newRI, existingRI) &&
					
					compareProperty("ControllerType", newRI, existingRI)
				)
			{
				// Reached only when DeviceID matches and DisplayName, Name, SourceTokens and
				// ControllerType are all equal. A different Name gives CHANGED rather than
				// NOMATCH.
				result = Resource.Compare.UNCHANGED;
			}
			else
			{
				result = Resource.Compare.CHANGED;
			}
		}
		else
		{
			// A different DeviceID is treated as a different controller, regardless of the other
			// attributes.
			result = Resource.Compare.NOMATCH;
		}

		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, METHODNAME, result);
		}

		return result;
	}

	/**
	 * Check if two PortControllers match as follows... <p>
	 * Both ResourceInstance must have identical DeviceID attributes by value. 
	 * The Name attribute may be different.
	 * @param newRI The new ResourceInstance.
	 * @param existingRI The existing ResourceInstance.
	 * @return Boolean true if matching.
	 * @throws VSMException
	 */	
	public static boolean matches(ResourceInstance newRI, ResourceInstance existingRI) throws VSMException
	{		
		boolean matches = false;

		// DeviceID alone decides the match, consistent with the key compare uses to return
		// NOMATCH.
		if (newRI.getProperty("DeviceID").equals(existingRI.getProperty("DeviceID")))
		{
			matches = true;
		}

		return matches;
	}
}
