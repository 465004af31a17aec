/*
 * Turns a logical volume's name, display name, device ID and source tokens into a "LogicalVolume"
 * ResourceInstance. compare uses the DeviceID property as the identity key and tests it with
 * compareProperty. It then checks DisplayName, Name, SourceTokens and a BackDeviceMap property to
 * tell UNCHANGED from CHANGED. matches tests the same DeviceID key with equals on the property
 * values.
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
    "\n\nLicensed Materials - Property of IBM\n\n" +
    "(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\n" +
    "US Government Users Restricted Rights - Use, duplication or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\n" +
    "IBM Corp.\n\n\n"
)
public class LogicalVolume extends Resource 
{

    private static final String CLASSNAME = LogicalVolume.class.getName();

    private static final CommonLogger logger =
        new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    public String name = null;
    /**
     * These fields are read only when createLogicalVolume runs, so they must be set before it is
     * called.
     */
    public String displayName = null;
    public String deviceId = null;
    public String [] sourceTokens=null;

    /**
     * Name, DisplayName and DeviceID are all required. Name passes null as its third argument,
     * while DisplayName and DeviceID both pass name.
     */
    public ResourceInstance createLogicalVolume()
        throws VSMException, ResourceCollectionException
    {

        final String METHODNAME = "createLogicalVolume";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        ArrayList<Property> props = new ArrayList<Property>();

        props.add(setRequiredProperty(
            "Name", name, null, 1));

        props.add(setRequiredProperty(
            "DisplayName", displayName, name, 1));

        props.add(setRequiredProperty(
            "DeviceID", deviceId, name, 1));


	// SourceTokens is the only array-valued property and passes 20 where the scalars pass 1.
	props.add(setProperty(
                          "SourceTokens",
                          this.sourceTokens,
                          null,
                          20));

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, props);
        }

        // The instance is created under name, but compare identifies volumes by DeviceID, so
        // renaming a volume gives CHANGED rather than NOMATCH.
        return createInstance(
            this.name, 
            "LogicalVolume", 
            props);
    }

    /**
     * An unequal DeviceID gives NOMATCH. Otherwise the result is UNCHANGED only if DisplayName,
     * Name, SourceTokens and BackDeviceMap all compare equal, and CHANGED at the first one that
     * differs.
     */
    public static Compare compare(
            ResourceInstance newRI, 
            ResourceInstance existingRI)
            throws VSMException 
    {
        final String METHODNAME = "compare";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        Compare result = null;

        if (compareProperty("DeviceID", newRI, existingRI)) {
	    if ( compareProperty("DisplayName", newRI, existingRI) &&
                 compareProperty("Name", newRI, existingRI) &&
	         compareProperty("SourceTokens", newRI, existingRI) &&
                 compareProperty("BackDeviceMap", newRI, existingRI) 
                )
  
             {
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
            logger.exiting(CLASSNAME, METHODNAME, result);

        return result;
    }

    /**
     * Checks the same DeviceID key as compare, but calls equals on the values getProperty returns
     * instead of using compareProperty.
     */
    public static boolean matches(
            ResourceInstance newRI,
            ResourceInstance existingRI)
            throws VSMException 
    {
        boolean matches = false;

        if (newRI.getProperty("DeviceID").equals(
                 existingRI.getProperty("DeviceID"))) {
            matches = true;
        }

        return matches;
    }

}
