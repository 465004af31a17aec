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
 * This class is used to create the EthernetPort object to be added as a node in 
 * the Power Resource collection
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class EthernetPort extends Resource 
{ 

    private static String CLASSNAME = EthernetPort.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power"); //$NON-NLS-1$


    /** REQUIRED **/
    public String name = null;

    public String displayname = null;

    /**
     * This is optional when the port is created, yet matches relies on it alone to pair a new port
     * with an existing one.
     */
    public String deviceid = null;

    public String[] sourceTokens = null;
    
    public String physicallocation = null;

    public String permanentaddress = null;

    /**
     * Stored under the property name "NetworkAddresses", which compare uses.
     */
    public String[] networkaddress = null;

    public String operatingstate = null;

    public String enabled = null;

    public String linktechnology = null;
    
    public String adaptertype = null;

    public String portnumber = null;


    /**
     * create a ethernetPort node object
     * @return
     * @throws ResourceCollectionException
     */
    public ResourceInstance createEthernetPort() throws ResourceCollectionException 
    {
        final String METHODNAME = "createEthernetPort";  
        
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        ArrayList<Property> props = new ArrayList<Property>();

        props.add(setRequiredProperty("Name", name, null, 1)); //$NON-NLS-1$
        props.add(setRequiredProperty("DisplayName", displayname, name, 1)); //$NON-NLS-1$
        props.add(setProperty("DeviceID", deviceid, null, 1)); //$NON-NLS-1$
        props.add(setProperty("PhysicalLocation", physicallocation, null, 1)); //$NON-NLS-1$
        props.add(setProperty("PermanentAddress", permanentaddress, "", 1)); //$NON-NLS-1$

        props.add(setProperty("NetworkAddresses", networkaddress, null, 20)); //$NON-NLS-1$
        props.add(setProperty("OperatingState", operatingstate, null, 1)); //$NON-NLS-1$
        props.add(setProperty("Enabled", enabled, null, 1)); //$NON-NLS-1$
        props.add(setProperty("LinkTechnology", linktechnology, null, 1)); //$NON-NLS-1$
        props.add(setProperty("AdapterType", adaptertype, null, 1)); //$NON-NLS-1$

        props.add(setProperty("PortNumber", portnumber, null, 1)); //$NON-NLS-1$
        
        props.add(setProperty("SourceTokens", sourceTokens, null, 20)); //$NON-NLS-1$
       
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, props);
        }
       
        return createInstance(name, "EthernetPort", props); //$NON-NLS-1$
    }

    /**
     * Compares a new resource to an existing one.
     * 
     * @param newRI new resource to compare
     * @param existingRI existing resource to compare
     * @return Compare return value
     * @throws VSMException 
     */
    public static Compare compare(ResourceInstance newRI, 
                    ResourceInstance existingRI) throws VSMException {
        final String METHODNAME = "compare";  

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        Compare result = null;

        // Check for match based on DeviceID
        if (matches(newRI, existingRI)) { 
            // Every property set in createEthernetPort is compared here. Any difference gives
            // CHANGED. A new property must be added to both places, or its changes are reported as
            // UNCHANGED.
            if (compareProperty("Name", newRI, existingRI) && //$NON-NLS-1$
                    compareProperty("DisplayName", newRI, existingRI) && //$NON-NLS-1$
                    compareProperty("DeviceID", newRI, existingRI) && //$NON-NLS-1$
                    compareProperty("PhysicalLocation", newRI,  //$NON-NLS-1$
                                    existingRI) &&
                    compareProperty("PermanentAddress", newRI, //$NON-NLS-1$
                                    existingRI) &&
                    compareProperty("NetworkAddresses", newRI, //$NON-NLS-1$
                                    existingRI) &&
                    compareProperty("OperatingState", newRI, existingRI) && //$NON-NLS-1$
                    compareProperty("Enabled", newRI, existingRI) && //$NON-NLS-1$
                    compareProperty("LinkTechnology", newRI, existingRI) && //$NON-NLS-1$
                    compareProperty("AdapterType", newRI, existingRI) && //$NON-NLS-1$
                    compareProperty("PortNumber", newRI, existingRI) && //$NON-NLS-1$
                    compareProperty("SourceTokens", newRI, existingRI))
            {
                result = Compare.UNCHANGED;
            } else {
                result = Compare.CHANGED; 
            }
        } else { 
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
    public static boolean matches(ResourceInstance newRI, 
                    ResourceInstance existingRI) throws VSMException {
        // Matches on DeviceID only, comparing Property objects by Property.equals. newRI must
        // return a non-null DeviceID property, or this throws a NullPointerException.
        boolean matches = false;

        // Check match based on DeviceID
        if (newRI.getProperty("DeviceID").equals( //$NON-NLS-1$
                        existingRI.getProperty("DeviceID"))) { //$NON-NLS-1$
            matches = true;
        }

        return matches;
    }

}
