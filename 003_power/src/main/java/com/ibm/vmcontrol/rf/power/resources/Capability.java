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
 * This class is used to create the Capability object to be added as a node in the Power Resource collection
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class Capability extends Resource 
{
	private static final String CLASSNAME = Capability.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
    /**
     * Callers fill these public fields before calling createCapability.
     */
    public String[] sourcetokens = null;
    public String displayname = null; 
    public String name = null; 
    public String capabilityid = null;
    public String capabilityname = null;
    public String capabilitytype = null;
    public String expression = null;
        
    /**
     * Creates a Capability node object.
     * 
     * @return the created resource instance
     * @throws VSMException
     * @throws ResourceCollectionException
     */
    public ResourceInstance createCapability() throws VSMException, ResourceCollectionException 
    {
        final String METHODNAME = "createCapability";  
    	
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

    	ArrayList<Property> props = new ArrayList<Property>();    	
    	props.add(setProperty("SourceTokens", sourcetokens, null, 20)); //$NON-NLS-1$
    	props.add(setRequiredProperty("DisplayName", displayname, null, 1)); //$NON-NLS-1$
    	props.add(setRequiredProperty("Name", name, null, 1)); //$NON-NLS-1$
    	props.add(setRequiredProperty("CapabilityID", capabilityid, null, 1)); //$NON-NLS-1$
    	props.add(setRequiredProperty("CapabilityName", capabilityname, null, 1)); //$NON-NLS-1$
    	props.add(setRequiredProperty("CapabilityType", capabilitytype, "KVP", 1)); //$NON-NLS-1$
    	props.add(setRequiredProperty("Expression", expression, null, 1)); //$NON-NLS-1$
    	
    	if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, props);
        }	
    	
        // The name field also becomes the instance name in the collection.
        return createInstance(name, "Capability", props);
    }
        
    
	/**
	 * Compares a new resource to an existing one.
	 * 
	 * @param newRI new resource to compare
	 * @param existingRI existing resource to compare
	 * @return Compare return value
	 * @throws VSMException 
	 */
	public static Compare compare(ResourceInstance newRI, ResourceInstance existingRI) throws VSMException {
		// Identity is decided by CapabilityID alone. Once two resources match, any differing
		// property among the seven compared gives CHANGED. A property added to createCapability
		// must also be added here, or changes to it are reported as UNCHANGED.
		final String METHODNAME = "compare"; 

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		Compare result = null;

		// Check for match based on CapabilityID
		if (matches(newRI, existingRI)) {
			// The && chain stops at the first property that differs. CapabilityID was already
			// checked by matches, so it always compares equal here.
			if (compareProperty("CapabilityID", newRI, existingRI) && //$NON-NLS-1$
					compareProperty("DisplayName", newRI, existingRI) && //$NON-NLS-1$
					compareProperty("Name", newRI, existingRI) &&  //$NON-NLS-1$
					compareProperty("CapabilityName", newRI, existingRI) && // $NON-NLS-1$
					compareProperty("CapabilityType", newRI, existingRI) && // $NON-NLS-1$
					compareProperty("Expression", newRI, existingRI) && // $NON-NLS-1$
					compareProperty("SourceTokens", newRI, existingRI)) //$NON-NLS-1$
				{
					result = Compare.UNCHANGED;
				}
			else 
				{
					result = Compare.CHANGED; 
				}
			} else { 
		// A different CapabilityID means the two are different capabilities, not a changed one.
		result = Compare.NOMATCH;
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}

		return result;
	}

	
	/**
	 * Method determines if the new resource matches the resource from the
	 * old collection. The data is only used to try and find the matched data.
	 * 
	 * @param newRI new resource to check
	 * @param existingRI existing resource to check
	 * @return true - resource instances match; false - not matched
	 * @throws VSMException
	 */
	public static boolean matches(ResourceInstance newRI, ResourceInstance existingRI) throws VSMException {
		// Compares the Property objects returned by getProperty, so equality is whatever
		// Property.equals defines. newRI must return a non-null property for "CapabilityID", or
		// this throws a NullPointerException.
		boolean matches = false;

		// Check match based on CapabilityID
		if (newRI.getProperty("CapabilityID").equals(existingRI.getProperty("CapabilityID"))) { //$NON-NLS-1$ //$NON-NLS-2$
			matches = true;
		}

		return matches;
	}

}
