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
public class Service extends com.ibm.vmcontrol.rf.power.resources.Resource {

    private static final String CLASSNAME = Service.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    //Incoming attributes
    public String name = null;
    public String[] sourceTokens = null;
    public String displayname = null;
    public String servicename = null;
    public String servicetype = null;

    /**
     * Unlike the other create methods in these resources, this one declares no VSMException. The
     * instance is returned, not cached, so the caller must keep it.
     */
    public ResourceInstance createService() throws ResourceCollectionException {
        String METHODNAME = "createService";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        ArrayList<Property> props = new ArrayList<Property>();

        props.add(setRequiredProperty("Name", name, null, 1));
        props.add(setRequiredProperty("DisplayName", displayname, null, 1));
        props.add(setRequiredProperty("ServiceName", servicename, null, 1));
        props.add(setRequiredProperty("ServiceType", servicetype, null, 1));
        props.add(setProperty("SourceTokens", sourceTokens, null, 20));

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, props);
        }
        return this.createInstance(name, "Service", props);
    }

    /**
     * Compare a new (desired) Service ResourceInstance to an old (current)
     * Service ResourceInstance and return a Compare object with CHANGED,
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
        // Identity comes from matches, which means ServiceName compared with Property.equals.
        // ServiceName is then compared again with compareProperty below. A Service renamed under
        // the same ServiceName reports CHANGED, not NOMATCH.
        if (matches(newRI, existingRI)) {
            if (compareProperty("Name", newRI, existingRI)
                    && compareProperty("DisplayName", newRI, existingRI)
                    && compareProperty("SourceTokens", newRI, existingRI)
                    && compareProperty("ServiceName", newRI, existingRI)
                    && compareProperty("ServiceType", newRI, existingRI)) {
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
     * Given a service new instance check if any service in the existing
     * collection have same servicename or not. If it has, then its a duplicate of the
     * service instance and shall not get added.
     *
     * @param newRI New service instance to be added to the collection.
     * @param existingRI Existing service instances in the collection.
     * @return boolean. True if found a duplicate service instance else false.
     * @throws VSMException
     */
    static boolean matches(ResourceInstance newRI, ResourceInstance existingRI) throws VSMException {
        boolean matches = false;
        // This method is package-private, unlike the public matches in the sibling resources.
        // newRI must not be null, and its ServiceName property is dereferenced directly.
        if (newRI.getProperty("ServiceName").equals(existingRI.getProperty("ServiceName"))) {
            matches = true;
        }
        return matches;
    }
}
