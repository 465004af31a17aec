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
 * <b>Intent:</b>  This class allows an application to retrieve or update PhysicalPort information <p>
 * 
 *  A physical port describes the physical location and characteristics of a subset of hardware resources.
 *
 */

@Copyright("\n\nLicensed Materials - Property of Examplesoft\n\n(C) Copyright Examplesoft 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft.\n\n\n")
public class PhysicalPort extends Resource
{
	private static final String CLASSNAME = PhysicalPort.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	// Property attributes of a PhysicalPort
	public String[] sourcetokens = null;
	public String displayname = null;
	public String name = null;
	public String portnumber = null;
	public String tag = null;
	
	public String physicallocation = null;
	public String adaptertype = null;

	/**
	 * Create a PhysicalPort instance from the arguments set in the instance.<p>
	 * For simplicity, this method performs no cross-argument error checking.
	 * @return ResourceInstance the created PhysicalPort
	 * @throws VSMException 
	 * @throws ResourceCollectionException 
	 */
	public ResourceInstance createPhysicalPort() throws VSMException, ResourceCollectionException
	{
		final String METHODNAME = "createPhysicalPort";

		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}

		// SourceTokens is the only property built with setProperty rather than
		// setRequiredProperty, and it passes 20 as its last argument where every other property
		// passes 1.
		ArrayList<Property> props = new ArrayList<Property>();

		props.add(setProperty("SourceTokens", sourcetokens, null, 20));
		props.add(setRequiredProperty("DisplayName", displayname, null, 1));
		props.add(setRequiredProperty("Name", name, null, 1));
		props.add(setRequiredProperty("PortNumber", portnumber, null, 1));
		props.add(setRequiredProperty("Tag", tag, null, 1));
		
		props.add(setRequiredProperty("PhysicalLocation", physicallocation, null, 1));
		props.add(setRequiredProperty("AdapterType", adaptertype, null, 1));

		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, METHODNAME, props);
		}
		
		// The instance is named by Name, but compare and matches identify a port by Tag. A renamed
		// port with the same Tag still matches.
		return createInstance(name, "PhysicalPort", props);
	}

	/**
	 * Compare a phys port create request to an existing physPort.
	 * @param newRI, the new PhysPort
	 * @param existingRI, the existing PhysPort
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
		if (compareProperty("Tag", newRI, existingRI))
		{
			// If a match, check for changes
			if (
					compareProperty("DisplayName", newRI, existingRI) &&
					compareProperty("Name", newRI, existingRI) &&
					compareProperty("PortNumber", newRI, existingRI) &&
					
					compareProperty("PhysicalLocation", newRI, existingRI) &&
					compareProperty("AdapterType", newRI, existingRI) &&
					
					compareProperty("SourceTokens", newRI, existingRI)
				)
			{
				// Reached only when Tag matches and every listed attribute is equal. A different
				// Name gives CHANGED, not NOMATCH.
				result = Resource.Compare.UNCHANGED;
			}
			else
			{
				result = Resource.Compare.CHANGED;
			}
		}
		else
		{
			// A different Tag means a different port, whatever the other attributes hold.
			result = Resource.Compare.NOMATCH;
		}

		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, METHODNAME, result);
		}

		return result;
	}

	/**
	 * Check if two PhysicalPorts match as follows... <p>
	 * Both ResourceInstance must have identical Tag attributes by value. 
	 * The Name attribute may be different.
	 * @param newRI The new ResourceInstance.
	 * @param existingRI The existing ResourceInstance.
	 * @return Boolean true if matching.
	 * @throws VSMException
	 */	
	public static boolean matches(ResourceInstance newRI, ResourceInstance existingRI) throws VSMException
	{		
		boolean matches = false;

		// Tag alone decides the match, the same key compare uses to return NOMATCH. Name and every
		// other attribute are ignored here.
		if (newRI.getProperty("Tag").equals(existingRI.getProperty("Tag")))
		{
			matches = true;
		}

		return matches;
	}
}
