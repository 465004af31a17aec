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

@Copyright("\n\nLicensed Materials - Property of IBM\n\n"
        + "(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public class SCSIProtocolEndpoint extends com.ibm.vmcontrol.rf.power.resources.Resource {

    private static final String CLASSNAME = SCSIProtocolEndpoint.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    public static final String FC_PORT_CONTROLLER = "FC port controller";
    //Incoming attributes
    public String displayName = null;
    public String name = null;
    public String[] sourceTokens = null;
    public String physicAllocation = null;
    public String role = null;
    public String connectionType = null;
    public String targetRelativePortNumber = null;
    public int clientID = -1;
    public int clientSlot = -1;
    public int serverID = -2;
    public int serverSlot = -2;
    // Member variables
    private ResourceInstance scsiProtocolEndpointInstance = null;

    /**
     * Builds the endpoint from the public fields and keeps the result for getInstance. The
     * property keys set here must be spelled exactly as compare and matches look them up. Name is
     * the identity key those methods use.
     */
    public ResourceInstance createSCSIProtocolEndpoint() throws VSMException, ResourceCollectionException {
        String METHODNAME = "createSCSIProtocolEndpoint";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        ArrayList<Property> props = new ArrayList<Property>();

        props.add(setRequiredProperty("Name", name, null,
                1));
        props.add(setRequiredProperty("DisplayName", displayName, null, 1));
        props.add(setProperty("SourceTokens", sourceTokens, null,
                20));
        props.add(setProperty("PhysicalLocation", physicAllocation, null,
                1));
        props.add(setRequiredProperty("Role", role, "2",
                1));
        props.add(setRequiredProperty("ConnectionType", connectionType, "2",
                1));
        props.add(setRequiredProperty("TargetRelativePortNumber", targetRelativePortNumber, null,
                1));

        // The exit trace is written before createInstance runs, so it shows the property list even
        // when createInstance throws.
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, props);
        }
        // The instance is stored only after createInstance returns. If it throws, an instance from
        // an earlier call stays cached.
        scsiProtocolEndpointInstance = this.createInstance(name, "SCSIProtocolEndpoint", props);
        return scsiProtocolEndpointInstance;
    }

    /**
     * Returns null until createSCSIProtocolEndpoint has completed at least once.
     */
    public ResourceInstance getInstance() {
        return scsiProtocolEndpointInstance;
    }

    /**
     * Compare a new (desired) SCSIProtocolEndpoint ResourceInstance to an old (current)
     * SCSIProtocolEndpoint ResourceInstance and return a Compare object with CHANGED,
     * UNCHANGED, or NOMATCH
     *
     * @param newRI ResourceInstance to be compared to
     * @param existingRI ResourceInstance to be compared from
     * @return Compare status
     * @throws VSMException
     */
    public static Compare compare(ResourceInstance newRI, ResourceInstance existingRI) throws VSMException {
        String METHODNAME = "compare";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        Compare result = null;
        // Name is the identity key. A different Name gives NOMATCH without looking at any other
        // property. The && chain below stops at the first property that differs, so later ones are
        // not evaluated.
        if (compareProperty("Name", newRI, existingRI)) {
            if (compareProperty("PhysicalLocation", newRI, existingRI)
                    && compareProperty("DisplayName", newRI, existingRI)
                    && compareProperty("Role", newRI, existingRI)
                    && compareProperty("ConnectionType", newRI, existingRI)
                    && compareProperty("TargetRelativePortNumber", newRI, existingRI)
                    && compareProperty("SourceTokens", newRI, existingRI)) {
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
     * Given a SCSIProtocolEndpoint new instance check if any SCSIProtocolEndpoint in the existing collection
     * have same name or not. If it has, then its a duplicate of the SCSIProtocolEndpoint
     * instance and shall not get added.
     *
     * @param newRI New SCSIProtocolEndpoint instance to be added to the collection.
     * @param existingRI Existing SCSIProtocolEndpoint instances in the collection.
     * @return boolean. True if found duplicate scsiProtocolEndpoint instance else false.
     * @throws VSMException
     */
    public static boolean matches(ResourceInstance newRI, ResourceInstance existingRI) throws VSMException {
        boolean matches = false;
        // This is Property.equals on the two returned objects, not compareProperty, so it is a
        // separate test from compare's Name check. newRI must not be null, and its getProperty
        // result is dereferenced directly.
        if (newRI.getProperty("Name").equals(existingRI.getProperty("Name"))) {
            matches = true;
        }
        return matches;
    }
}
