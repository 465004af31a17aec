/*
 * Packs a VLAN's name, display name, collection ID, switch ID, VLAN ID and source tokens into a
 * "NetworkVLAN" ResourceInstance. matches pairs a new instance with an existing one by the
 * CollectionID property. compare then checks the six properties the builder writes, returning
 * UNCHANGED, CHANGED or NOMATCH.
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
public class NetworkVLAN extends Resource 
{

    /**
     * The class name is used both as the logger name and as the source class in trace records.
     */
    private static String CLASSNAME = NetworkVLAN.class.getName();

    private static final CommonLogger logger =
        new CommonLogger(Logger.getLogger(CLASSNAME), "Power");


    /**
     * name is the identifier passed to createInstance, but the key that matches uses is
     * collectionID.
     */
    public String name = null;
    public String displayname = null;
    public String collectionID = null;
    public String[] sourceTokens = null;

    /**
     * vlanid and switchid are stored under the property names "VLANId" and "SWITCHId". compare
     * must use these exact spellings, or it reads a different property.
     */
    public String vlanid = null;
    public String switchid = null;

    /**
     * Name and DisplayName are required, and DisplayName takes name as its third argument.
     * CollectionID, SWITCHId, VLANId and SourceTokens are optional, and only SourceTokens, being
     * an array, passes 20.
     */
    public ResourceInstance createNetworkVLAN()
        throws ResourceCollectionException {

        final String METHODNAME = "createNetworkVLAN";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        ArrayList<Property> props = new ArrayList<Property>();

        props.add(setRequiredProperty(
                      "Name",
                      this.name,
                      null,
                      1));

        props.add(setRequiredProperty(
                      "DisplayName",
                      this.displayname,
                      this.name,
                      1));

        props.add(setProperty(
                      "CollectionID",
                      this.collectionID,
                      null,
                      1));

        props.add(setProperty(
                      "SWITCHId",
                      this.switchid,
                      null,
                      1));

        props.add(setProperty(
                      "VLANId",
                      this.vlanid,
                      null,
                      1));

        props.add(setProperty(
                      "SourceTokens",
                      this.sourceTokens,
                      null,
                      20));

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, props);
        }

        // The instance is keyed by name. Two VLANs with the same name but different CollectionID
        // values are still treated as different resources by compare.
        return createInstance(
              this.name,
              "NetworkVLAN",
              props);
    }

    /**
     * Returns NOMATCH when CollectionID differs according to matches. Otherwise it returns
     * UNCHANGED only when Name, SWITCHId, VLANId, DisplayName, CollectionID and SourceTokens all
     * compare equal, and CHANGED otherwise.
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
        boolean primordial = false;



        if (matches(newRI, existingRI)) {
          // && evaluates left to right and stops at the first false term. A VLAN whose VLANId
          // alone changed therefore skips the DisplayName, CollectionID and SourceTokens checks.
          if ( compareProperty("Name", newRI, existingRI) &&
               compareProperty("SWITCHId", newRI, existingRI) &&
               compareProperty("VLANId", newRI, existingRI) &&
               compareProperty("DisplayName", newRI, existingRI) &&
               ( primordial ||
                 compareProperty("CollectionID", newRI, existingRI)) &&
               compareProperty("SourceTokens", newRI, existingRI))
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
     * Pairs instances whose CollectionID property values are equal by equals, so a VLAN that keeps
     * its collection ID is paired with its earlier instance even after a rename.
     */
    public static boolean matches(
            ResourceInstance newRI,
            ResourceInstance existingRI)
            throws VSMException   {

        boolean matches = false;

        if (newRI.getProperty("CollectionID").equals(
                existingRI.getProperty("CollectionID"))) {
            matches = true;
        }

        return matches;
    }
}
