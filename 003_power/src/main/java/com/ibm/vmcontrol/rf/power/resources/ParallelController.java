/*
 * Describes a parallel port controller as public fields and builds a "ParallelController"
 * ResourceInstance from them through createParallelController. compare uses the DeviceID property
 * as the identity key, tested with compareProperty. It then checks six written properties plus the
 * one named by BackingDeviceProperty.getPropertyName() to decide between UNCHANGED and CHANGED.
 * matches applies the same DeviceID key with equals.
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
public class ParallelController extends Resource 
{

    /**
     * The class name is used both as the logger name and as the source class in trace records.
     */
    private static final String CLASSNAME =
                                    ParallelController.class.getName();

    private static final CommonLogger logger =
                            new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * sourcetokens is the only array field; the rest are single strings read when
     * createParallelController runs.
     */
    public String[] sourcetokens = null;
    public String displayname = null;
    public String name = null;
    public String deviceid = null;

    public String protocolsupported = null;
    public String dmasupport = null;
    public String physicallocation = null;

    /**
     * Five of the seven properties are required: DisplayName, Name, DeviceID, ProtocolSupported
     * and DMASupport. SourceTokens and PhysicalLocation are optional. The list is handed to
     * createInstance under name.
     */
    public ResourceInstance createParallelController()
            throws VSMException, ResourceCollectionException 
    {

        final String METHODNAME = "createParallelController";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        ArrayList<Property> props = new ArrayList<Property>();

        props.add(setProperty(
                "SourceTokens",
                this.sourcetokens,
                null,
                20));

        props.add(setRequiredProperty(
                "DisplayName",
                this.displayname,
                null,
                1));

        props.add(setRequiredProperty(
                "Name",
                this.name,
                null,
                1));

        props.add(setRequiredProperty(
                "DeviceID",
                this.deviceid,
                null,
                1));

        // ProtocolSupported and DMASupport are the only properties here with literal third
        // arguments, "8" and "false", where the other required ones pass null.
        props.add(setRequiredProperty(
                "ProtocolSupported",
                this.protocolsupported,
                "8",
                1));

        props.add(setRequiredProperty(
                "DMASupport",
                this.dmasupport,
                "false",
                1));

        props.add(setProperty(
                "PhysicalLocation",
                this.physicallocation,
                null,
                1));

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, props);
        }

        // The identifier is name, while compare identifies controllers by DeviceID, so a renamed
        // controller with the same device ID gives CHANGED rather than NOMATCH.
        return createInstance(
                this.name, 
                "ParallelController", 
                props);
    }

    /**
     * An unequal DeviceID gives NOMATCH. Otherwise UNCHANGED requires DisplayName, Name,
     * ProtocolSupported, DMASupport, SourceTokens, PhysicalLocation and the backing-device
     * property all to compare equal, and the first difference gives CHANGED.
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
            if (compareProperty("DisplayName", newRI, existingRI) && 
                compareProperty("Name", newRI, existingRI) && 
                compareProperty("ProtocolSupported", newRI, existingRI) && 
                compareProperty("DMASupport", newRI, existingRI) && 
                compareProperty("SourceTokens", newRI, existingRI) && 
                compareProperty("PhysicalLocation", newRI, existingRI) && 
                compareProperty(
                       BackingDeviceProperty.getPropertyName(),
                       newRI,
                       existingRI))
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
     * Tests the same DeviceID key that compare uses, calling equals on the property values rather
     * than compareProperty.
     */
    public static boolean matches(
            ResourceInstance newRI, 
            ResourceInstance existingRI)
            throws VSMException 
    {

        boolean matches = false;

        if (newRI.getProperty("DeviceID").equals(
                existingRI.getProperty("DeviceID")))
                matches = true;

        return matches;
    }
}
