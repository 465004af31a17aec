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
public class Slot extends com.ibm.vmcontrol.rf.power.resources.Resource {

    private static final String CLASSNAME = Slot.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    //Incoming attributes
    public String[] sourceTokens = null;
    public String displayName = null;
    public String name = null;
    public String description = null;
    public String tag = null;
    public String busNumber = null;
    public String lparID = null;
    public String lparName = null;
    public String index = null;
    // Member variables
    private ResourceInstance slotInstance = null;

    /**
     * Constructs Slot Instance
     * @return Created slot instance
     * @throws VSMException
     * @throws ResourceCollectionException
     */
    public ResourceInstance createSlot() throws VSMException, ResourceCollectionException {
        String METHODNAME = "createSlot";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        ArrayList<Property> props = new ArrayList<Property>();

        props.add(setProperty("SourceTokens", sourceTokens, null,
                20));
        props.add(setRequiredProperty("DisplayName", displayName, null,
                1));
        props.add(setRequiredProperty("Name", name, null,
                1));
        props.add(setRequiredProperty("Description", description, null,
                1));
        // Tag is the identity key read by compare and matches. isSlotPhysical expects a tag as a
        // hexadecimal string.
        props.add(setRequiredProperty("Tag", tag, null,
                1));
        props.add(setRequiredProperty("Index", index, null,
                    1));
        props.add(setRequiredProperty("BusNumber", busNumber, null,
                1));

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, props);
        }
        // The instance is stored only after createInstance returns. If it throws, an instance from
        // an earlier call stays cached. lparID and lparName are not included in the property list.
        slotInstance = this.createInstance(name, "Slot", props);
        return slotInstance;
    }

    /**
     * Returns Slot instance created through API createSlot.
     * @return Slot instance
     */
    public ResourceInstance getInstance() {
        // Returns null until createSlot has completed at least once.
        return slotInstance;
    }

    /**
     * Compare a new (desired) Slot ResourceInstance to an old (current) Slot
     * ResourceInstance and return a Compare object with CHANGED, UNCHANGED, or
     * NOMATCH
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
        // Tag decides identity. A different Tag gives NOMATCH. A slot with the same Tag but a
        // different Name, Index or BusNumber reports CHANGED.
        if (compareProperty("Tag", newRI, existingRI)) {
            if ( compareProperty("DisplayName", newRI, existingRI)
                && compareProperty("Name", newRI, existingRI)
                && compareProperty("Description", newRI, existingRI)
                && compareProperty("BusNumber", newRI, existingRI)
                && compareProperty("Index", newRI, existingRI)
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
     * Given a Slot new instance check if any slot in the existing collection
     * have same tag or not. If it has, then its a duplicate 
     * and shall not get added.
     *
     * @param newRI New Slot instance to be added to the collection.
     * @param existingRI Existing Slot instances in the collection.
     * @return boolean. True if found duplicate slot instance else false.
     * @throws VSMException
     */
    public static boolean matches(ResourceInstance newRI, ResourceInstance existingRI) throws VSMException {
        boolean matches = false;
        // This uses Property.equals on the returned objects, not compareProperty. newRI must not
        // be null, and its Tag property is dereferenced directly.
        if (newRI.getProperty("Tag").equals(existingRI.getProperty("Tag"))) {
            matches = true;
        }
        return matches;
    }
    
    /**
     * Returns Slot is physical or virtual.
     * if tag value is greater than 0xFFFF(65535) then it indicates physical slot.
     * @param slot Slot tag
     * @return boolean True if physical slot
     */
    public static boolean isSlotPhysical(String slot) {
        String METHODNAME = "isSlotPhysical";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, slot);
        }
        // slot must be a hexadecimal string. Null, empty or non-hex text throws
        // NumberFormatException out of this method. So does a value above Long.MAX_VALUE, such as
        // "8000000000000000".
        boolean rtn = false;
        // slot tag is a hexadecimal value, parsed as a long
        long l = Long.parseLong(slot, 16);
        // Example: "FFFF" parses to 65535 and is virtual, while "10000" parses to 65536 and is
        // physical. A leading minus sign gives a negative value, which is treated as virtual.
        if (l > 65535) {
            rtn = true;
        }
        // The exit trace does not record the returned value.
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return rtn;
    }
}
