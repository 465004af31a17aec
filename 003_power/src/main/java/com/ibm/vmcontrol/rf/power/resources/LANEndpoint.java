/*
 * Holds a LAN endpoint's attributes in public fields and converts them into a "LANEndpoint"
 * ResourceInstance through createLANEndpoint. matches pairs a new instance with an existing one by
 * the Name property. compare builds on matches and then checks all seven properties the builder
 * writes, returning UNCHANGED, CHANGED or NOMATCH.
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
public class LANEndpoint extends Resource 
{

    /**
     * The class name is used both as the logger name and as the source class in trace records.
     */
    private static String CLASSNAME = LANEndpoint.class.getName();

    private static final CommonLogger logger =
        new CommonLogger(Logger.getLogger(CLASSNAME), "Power");


    /**
     * name is a required property. It is also the identifier passed to createInstance and the
     * third argument of the DisplayName call.
     */
    public String name = null;
    public String displayname = null;
    public String[] sourceTokens = null;
    public String physicallocation = null;
    /**
     * Every field other than name and sourceTokens is a single string, stored through setProperty
     * with 1 as the last argument.
     */
    public String macaddress = null;
    public String accessexternalnetwork = null;
    public String priority = null;


    /**
     * Writes Name first, then DisplayName, then the optional properties, with SourceTokens last,
     * and hands the list to createInstance keyed by name. Both Name and DisplayName go through
     * setRequiredProperty, so a failure from that helper ends the build with
     * ResourceCollectionException.
     */
    public ResourceInstance createLANEndpoint()
        throws ResourceCollectionException {

        final String METHODNAME = "createLANEndpoint";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        ArrayList<Property> props = new ArrayList<Property>();

        props.add(setRequiredProperty(
                      "Name",
                      this.name,
                      null,
                      1));

	// DisplayName takes this.name as its third argument, where the optional properties below pass
	// null.
	props.add(setRequiredProperty(
                      "DisplayName",
                      this.displayname,
                      this.name,
                      1));

	props.add(setProperty(
                      "PhysicalLocation",
                      this.physicallocation,
                      null,
                      1));

	props.add(setProperty(
                      "MACAddress",
                      this.macaddress,
                      null,
                      1));

	props.add(setProperty(
                      "AccessExternalNetwork",
                      this.accessexternalnetwork,
                      null,
                      1));

	props.add(setProperty(
                      "Priority",
                      this.priority,
                      null,
                      1));

	// SourceTokens is the only array-valued field here and the only call that passes 20 instead of
	// 1.
	props.add(setProperty(
                      "SourceTokens",
                      this.sourceTokens,
                      null,
                      20));

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, props);
        }

        return createInstance(
            this.name, 
            "LANEndpoint",
            props);
    }

    /**
     * Returns NOMATCH when matches finds different Name values. Otherwise it returns UNCHANGED
     * only if Name, PhysicalLocation, MACAddress, AccessExternalNetwork, Priority, DisplayName and
     * SourceTokens all compare equal. The first property that differs ends the chain and gives
     * CHANGED.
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

        if (matches(newRI, existingRI)) {
            if ( compareProperty("Name", newRI, existingRI) &&
                 compareProperty("PhysicalLocation", newRI, existingRI) &&
                 compareProperty("MACAddress", newRI, existingRI) &&
                 compareProperty("AccessExternalNetwork", newRI, existingRI) &&
                 compareProperty("Priority", newRI, existingRI) &&
                 compareProperty("DisplayName", newRI, existingRI) &&
                 compareProperty("SourceTokens", newRI, existingRI)                 )
            {
                result = Compare.UNCHANGED;
            } else {
                result = Compare.CHANGED;
            }
        } else {
            result = Compare.NOMATCH;
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);

        return result;
    }

    /**
     * Pairs instances when their Name property values are equal. Because compare checks this
     * first, an endpoint whose name changed is reported as NOMATCH rather than CHANGED.
     */
    public static boolean matches(
          ResourceInstance newRI,
          ResourceInstance existingRI)
              throws VSMException {
              
        boolean matches = false;

        if (newRI.getProperty("Name").equals(
              existingRI.getProperty("Name"))) {
              
          matches = true;
        
        }

        return matches;
    }
}
