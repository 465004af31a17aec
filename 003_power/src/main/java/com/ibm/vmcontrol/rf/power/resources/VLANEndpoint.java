/*
 * Holds one VLAN endpoint's name, display name, source tokens, trunk encapsulation and mode. It
 * turns them into a VLANEndpoint resource instance and sorts a new instance against an existing
 * one. The Name property is the identity: compare calls matches first and looks at the other
 * properties only when the names are equal.
 */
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

@Copyright(
        "\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class VLANEndpoint extends Resource {
    private static final String CLASSNAME = VLANEndpoint.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    public String name = null;
    public String displayname = null;
    public String[] sourceTokens = null;
    public String trunk = null;
    public String mode = null;



    
    /**
     * Reads the fields at call time, so assign them first. The name field becomes both the
     * instance name and the Name property.
     */
    public ResourceInstance createVLANEndpoint() throws ResourceCollectionException {

    	final String METHODNAME = "createVLANEndpoint";

    	if (logger.isLoggable(Level.FINER))
    	{
    		logger.entering(CLASSNAME, METHODNAME);
    	}
    	ArrayList<Property> props = new ArrayList<Property>();

    	   
   
    	props.add(setRequiredProperty("Name", name, null, 1));
    	// DisplayName is the only entry here that passes a non-null third argument, and that
    	// argument is the name field.
    	props.add(setRequiredProperty("DisplayName", displayname, name, 1));
    	// The field names differ from the property names: mode feeds OperationalEndpointMode and
    	// trunk feeds OperationalVLANTrunkEncapsulation, so keep this pairing in mind when
    	// renaming either side.
    	props.add(setProperty("OperationalEndpointMode", mode, null, 1));
    	props.add(setProperty("OperationalVLANTrunkEncapsulation", trunk, null, 1));	
    	props.add(setProperty("SourceTokens", sourceTokens, null, 20));


    	if (logger.isLoggable(Level.FINER))
    	{
    		logger.exiting(CLASSNAME, METHODNAME, props);
    	}

    	return createInstance(name, "VLANEndpoint", props);

    }

	/**
	 * Returns NOMATCH when the Name properties differ. Otherwise it checks five properties in
	 * order, Name again among them, and gives CHANGED at the first one compareProperty reports as
	 * different, or UNCHANGED if all five agree.
	 */
	public static com.ibm.vmcontrol.rf.power.resources.Resource.Compare compare(ResourceInstance newRI, ResourceInstance existingRI)
    throws VSMException {

         final String METHODNAME = "compare";
        
         if (logger.isLoggable(Level.FINER))
         {
          logger.entering(CLASSNAME, METHODNAME);
         }
        
    	Compare result = null;
        
    	if (matches(newRI,existingRI)) {
            
        	if (compareProperty("Name", newRI, existingRI) &&
                    compareProperty("OperationalEndpointMode", newRI, existingRI) &&
                    compareProperty("OperationalVLANTrunkEncapsulation", newRI, existingRI) &&
                    compareProperty("DisplayName", newRI, existingRI) &&
                    compareProperty("SourceTokens", newRI, existingRI)) {

        		result = Compare.UNCHANGED;
        	}
        	else {
        		result = Compare.CHANGED;
        	}
        }
        else {
            result = Compare.NOMATCH;
        }
         if (logger.isLoggable(Level.FINER))
         {
          logger.exiting(CLASSNAME, METHODNAME,result);
         }
        return result;
    	
	}
    
    /**
     * Compares only the Name properties of the two instances with equals; no other property
     * affects the result.
     */
    static public boolean matches(ResourceInstance newRI, ResourceInstance existingRI) throws VSMException {
    	boolean matches = false;
        
    	if (newRI.getProperty("Name").equals(existingRI.getProperty("Name"))) {
    		matches = true; 
    	}
        return matches;
    } 

}
