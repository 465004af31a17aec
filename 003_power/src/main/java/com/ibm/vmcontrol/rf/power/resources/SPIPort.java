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
public class SPIPort extends Resource {

    private static final String CLASSNAME = SPIPort.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    public String[] sourcetokens = null;
    public String displayname = null;
    public String name = null;
    public String deviceid = null;
    public String porttype = null;
    public String physicallocation = null;

    @SuppressWarnings("static-access")
    public ResourceInstance createSPIPort() throws VSMException, ResourceCollectionException {
        String METHODNAME = "createSPIPort";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        ArrayList<Property> props = new ArrayList<Property>();

        // The keys must match those read by compare and matches. DeviceID is the identity key
        // there, not Name.
        props.add(setProperty("SourceTokens", sourcetokens, null, 20));
        props.add(setRequiredProperty("DisplayName", displayname, null, 1));
        props.add(setRequiredProperty("Name", name, null, 1));
        props.add(this.setRequiredProperty("DeviceID", deviceid, null, 1));
        props.add(this.setRequiredProperty("PortType", porttype, "2", 1));
        props.add(setProperty("PhysicalLocation", physicallocation, null, 1));


        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, props);
        }
        // Unlike SCSIProtocolEndpoint and Slot, the created instance is not kept in a field.
        // Callers must hold the returned value.
        return this.createInstance(name, "SPIPort", props);
    }

    /**
     * Compare a new (desired) SPIPort ResourceInstance to an old (current)
     * SPIPort ResourceInstance and return a Compare object with CHANGED,
     * UNCHANGED, or NOMATCH
     *
     * @param newRI ResourceInstance to be compared to
     * @param existingRI ResourceInstance to be compared from
     * @return Compare status
     * @throws VSMException
     */
    @SuppressWarnings("static-access")
    public static Compare compare(ResourceInstance newRI, ResourceInstance existingRI) throws VSMException {
        String METHODNAME = "compare";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        Compare result = null;
        // DeviceID decides identity. A port whose Name changed under the same DeviceID reports
        // CHANGED, not NOMATCH.
        if (compareProperty("DeviceID", newRI, existingRI)) {
            if (compareProperty("DisplayName", newRI, existingRI)
                    && compareProperty("Name", newRI, existingRI)
                    && compareProperty("SourceTokens", newRI, existingRI)
                    && compareProperty("PortType", newRI, existingRI)) {
                // So far so good but see if we need to update physical location
                result = Compare.UNCHANGED;
                // PhysicalLocation is checked only after the other four properties agree. A
                // difference here can only turn UNCHANGED into CHANGED, the same outcome as adding
                // it to the chain above.
                if (!compareProperty("PhysicalLocation", newRI, existingRI)) {
                    result = Compare.CHANGED;
                }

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
     * Given a SPIPort new instance check if any SPIPort in the existing
     * collection have same DeviceID or not. If it has, then its a duplicate of
     * the SPIPort instance and shall not get added.
     *
     * @param newRI New SPIPort instance to be added to the collection.
     * @param existingRI Existing SPIPort instances in the collection.
     * @return boolean. True if found a duplicate SPIPort instance else false.
     * @throws VSMException
     */
    @SuppressWarnings("static-access")
    public static boolean matches(ResourceInstance newRI, ResourceInstance existingRI) throws VSMException {
        boolean matches = false;
        // This uses Property.equals on the returned objects, not compareProperty. newRI must not
        // be null, and its DeviceID property is dereferenced directly.
        if (newRI.getProperty("DeviceID").equals(existingRI.getProperty("DeviceID"))) {
            matches = true;
        }
        return matches;
    }
}
