/*
 * Models a Fibre Channel port as public fields that a caller fills in and then turns into a
 * ResourceInstance of type "FCPort" through createFCPort, using the property helpers inherited
 * from Resource. The static matches pairs a newly built instance with an existing one by their
 * PermanentAddress property. compare then checks all sixteen properties the builder writes, so the
 * pair comes out UNCHANGED, CHANGED or NOMATCH. equals and hashCode work on the Java objects
 * rather than on instances and are keyed only on portname, which is a different key from the one
 * matches uses.
 */
package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(
    "\n\nLicensed Materials - Property of IBM\n\n" +
    "(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\n" +
    "US Government Users Restricted Rights - Use, duplication or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\n" +
    "IBM Corp.\n\n\n"
)
public class FCPort extends Resource {

    /**
     * The class name serves both as the JDK logger's name and as the source class in the entering
     * and exiting trace records.
     */
    private static final String CLASSNAME = FCPort.class.getName();

    private static final CommonLogger logger =
        new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * createFCPort reads these public fields only when it runs, so callers must assign them first.
     * The two array fields, sourcetokens and networkaddresses, are the ones later passed with 20
     * as the last argument.
     */
    public String[] sourcetokens = null;
    public String displayname = null;
    public String name = null;
    public String deviceid = null;

    public String permanentaddress = null;
    public String[] networkaddresses = null;
    public String porttype = null;
    public String portnumber = null;
    public String portname = null;
    public String npivfabricsupport = null;
    public String availablenpivports = null;
    public String availablenpivtargetwwn = null;
    public String totalnpivtargetwwn = null;
    public String totalnpivports = null;
    public String npivcapable = null;
    public String physicallocation = null;
	
    /**
     * viosOID is never written to a property by createFCPort, so it plays no part in compare;
     * among the members shown, only toString reads it.
     */
    public long viosOID = 0;

 

    /**
     * Builds the property list in a fixed order and hands it to createInstance with name as the
     * identifier. DisplayName, Name, DeviceID and PortType go through setRequiredProperty and the
     * other twelve go through setProperty. Any exception either helper raises propagates and stops
     * the build.
     */
    public ResourceInstance createFCPort()
        throws VSMException, ResourceCollectionException 
    {
        final String METHODNAME = "createFCPort";

        // The level check skips building the trace record when FINER tracing is off. The same
        // guard wraps every entering and exiting call in these classes.
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        ArrayList<Property> props = new ArrayList<Property>();

        // Array-valued properties pass 20 as the last argument and scalar ones pass 1; the same
        // pattern appears in every builder here.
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

	// PortType is the only property in this builder whose third argument is a literal, "2", rather
	// than null.
	props.add(setRequiredProperty(
                          "PortType",
                          this.porttype,
                          "2",
                          1));

	props.add(setProperty(
                          "PermanentAddress",
                          this.permanentaddress,
                          null,
                          1));

	props.add(setProperty(
                          "NetworkAddresses",
                          this.networkaddresses,
                          null,
                          20));

	props.add(setProperty(
                          "PortNumber",
                          this.portnumber,
                          null,
                          1));

	props.add(setProperty(
                          "PortName",
                          this.portname,
                          null,
                          1));

	props.add(setProperty(
                          "NPIVFabricSupport",
                          this.npivfabricsupport,
                          null,
                          1));

	props.add(setProperty(
                          "AvailableNPIVPorts",
                          this.availablenpivports,
                          null,
                          1));

	props.add(setProperty(
                          "AvailableNPIVTargetWWN",
                          this.availablenpivtargetwwn,
                          null,
                          1));

	props.add(setProperty(
                          "TotalNPIVTargetWWN",
                          this.totalnpivtargetwwn,
                          null,
                          1));

	props.add(setProperty(
                          "TotalNPIVPorts",
                          this.totalnpivports,
                          null,
                          1));

	props.add(setProperty(
                          "NPIVCapable",
                          this.npivcapable,
                          null,
                          1));

	props.add(setProperty(
                          "PhysicalLocation",
                          this.physicallocation,
                          null,
                          1));

        // The exit trace records the assembled property list, not the instance that createInstance
        // returns.
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, props);
        }

        // name is the identifier given to createInstance, while matches pairs instances by
        // PermanentAddress. Changing the name therefore does not stop a port from being paired
        // with its earlier instance.
        return createInstance(
            this.name, 
            "FCPort", 
            props);
    }

    /**
     * Returns NOMATCH when matches fails. Otherwise it returns UNCHANGED only when all sixteen
     * properties compare equal, and CHANGED if any one differs. The && chain stops at the first
     * difference, so a changed DisplayName gives CHANGED without evaluating the other fifteen.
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
            // The order of this chain only decides how many properties are evaluated before the
            // first difference; it does not change the result. The chain covers the same sixteen
            // names that createFCPort adds.
            if ( compareProperty("DisplayName", newRI, existingRI) &&
                 compareProperty("Name", newRI, existingRI) &&
                 compareProperty("SourceTokens", newRI, existingRI) &&
                 compareProperty("PortType", newRI, existingRI) &&
                 compareProperty("DeviceID", newRI, existingRI) &&
                 compareProperty("PermanentAddress", newRI, existingRI) &&
                 compareProperty("NetworkAddresses", newRI, existingRI) &&
                 compareProperty("PortNumber", newRI, existingRI) &&
                 compareProperty("PortName", newRI, existingRI) &&
                 compareProperty("NPIVFabricSupport", newRI, existingRI) &&
                 compareProperty("AvailableNPIVPorts", newRI, existingRI) &&
                 compareProperty("AvailableNPIVTargetWWN", newRI, existingRI) &&
                 compareProperty("TotalNPIVTargetWWN", newRI, existingRI) &&
                 compareProperty("TotalNPIVPorts", newRI, existingRI) &&
                 compareProperty("NPIVCapable", newRI, existingRI) &&
                 compareProperty("PhysicalLocation", newRI, existingRI) )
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
     * Two instances are the same port when the value getProperty returns for PermanentAddress on
     * newRI equals the one from existingRI. This method alone decides between NOMATCH and the
     * other two outcomes in compare.
     */
    public static boolean matches(
            ResourceInstance newRI,
            ResourceInstance existingRI)
            throws VSMException 
    {
        boolean matches = false;

        if (newRI.getProperty("PermanentAddress").equals(
                existingRI.getProperty("PermanentAddress"))) {
            matches = true;
        }

        return matches;
    }
    /**
     * Arrays.toString prints array fields element by element and prints "null" for a null array.
     * Unlike the property list, this string also includes viosOID.
     */
    @Override
	public String toString() {
		return "FCPort [sourcetokens=" + Arrays.toString(sourcetokens) + ", displayname=" + displayname
				+ ", name=" + name + ", deviceid=" + deviceid + ", permanentaddress=" + permanentaddress
				+ ", networkaddresses=" + Arrays.toString(networkaddresses) + ", porttype=" + porttype
				+ ", portnumber=" + portnumber + ", portname=" + portname + ", npivfabricsupport="
				+ npivfabricsupport + ", availablenpivports=" + availablenpivports + ", availablenpivtargetwwn="
				+ availablenpivtargetwwn + ", totalnpivtargetwwn=" + totalnpivtargetwwn + ", totalnpivports="
				+ totalnpivports + ", npivcapable=" + npivcapable + ", physicallocation=" + physicallocation
				+ ", viosOID=" + viosOID + "]";
	}
	/**
	 * The hash is built from portname alone so that it stays consistent with equals. Traced, it is
	 * 31 * 1 + portname.hashCode(), or 31 when portname is null.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((portname == null) ? 0 : portname.hashCode());
		return result;
	}
	/**
	 * Two FCPort objects are equal when they have exactly the same class and equal portname
	 * values, and two null portnames also count as equal. All other fields, including
	 * permanentaddress and viosOID, are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass() rather than using instanceof means an instance of any subclass is
		// never equal to a plain FCPort.
		if (getClass() != obj.getClass())
			return false;
		FCPort other = (FCPort) obj;
		if (portname == null) {
			if (other.portname != null)
				return false;
		} else if (!portname.equals(other.portname))
			return false;
		return true;
	}
}
