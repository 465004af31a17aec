/*
 * Models one storage volume as public fields that callers fill in, then turns them into a
 * StorageVolume resource instance and sorts a freshly built instance against a stored one. The
 * size setters derive a byte capacity and 512-byte block counts from megabyte figures. The reserve
 * policy and state setters turn text attributes into numeric codes, which are kept as strings.
 * Callers must set the fields, directly or through the setters, before calling
 * createStorageVolume, because it reads them at that moment. compare and matches work only on
 * instances that are already built and never read the fields.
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
        "\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class StorageVolume extends Resource {
    private static final String CLASSNAME = StorageVolume.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * Every field starts as null and stays so until a caller or one of the setters below assigns
     * it; sizes and codes are held as decimal strings, not numbers.
     */
    public String name = null;
    public String displayname = null;
    public String[] sourceTokens = null;
    public String deviceid = null;
    public String operatingstate = null;
    public String detailedstatus = null;
    public String blocksize = null;
    public String consumeableblocks = null;
    /**
     * Holds the byte count, which the size setters write together with the three block fields.
     */
    public String capacityBytes = null;
    public String numberofblocks = null;
    public String packageredundancy = null;
    public String lunid = null;
    public String physicallocation = null;
    public String reservepolicy = null;

    
    /**
     * Builds one Property per field in a fixed order and passes the list to createInstance.
     * Required fields go through setRequiredProperty and the others through setProperty, so moving
     * a field between the two changes which helper handles it. SourceTokens is the only array
     * field and the only entry whose last argument is 20 rather than 1.
     */
    public ResourceInstance createStorageVolume() throws ResourceCollectionException { 

    	final String METHODNAME = "createStorageVolume";
        
         if (logger.isLoggable(Level.FINER))
         {
          logger.entering(CLASSNAME, METHODNAME);
         }

        ArrayList<Property> props = new ArrayList<Property>();
              
        props.add(setRequiredProperty("Name", name, null, 1));
        props.add(setRequiredProperty("DisplayName", displayname, null, 1));
        props.add(setRequiredProperty("DeviceID", deviceid, null, 1)) ;
        props.add(setProperty("SourceTokens", sourceTokens, null, 20));
        props.add(setProperty("OperatingState", operatingstate, null, 1));
        props.add(setRequiredProperty("DetailedStatus", detailedstatus, null, 1));
        // BlockSize and PackageRedundancy are the only entries here that pass a non-null third
        // argument, "512" and "0" respectively.
        props.add(setRequiredProperty("BlockSize", blocksize, "512", 1));
        props.add(setRequiredProperty("ConsumableBlocks", consumeableblocks, null, 1));
        props.add(setRequiredProperty("Capacity", capacityBytes, null, 1));
        props.add(setRequiredProperty("NumberOfBlocks", numberofblocks, null, 1));
        props.add(setRequiredProperty("PackageRedundancy", packageredundancy, "0", 1));
        props.add(setProperty("LUNIdentifier", lunid, null, 1));
        props.add(setProperty("PhysicalLocation", physicallocation, null, 1));
        props.add(setProperty("ReservePolicy", reservepolicy, null, 1));


        if (logger.isLoggable(Level.FINER))
        {
         logger.exiting(CLASSNAME, METHODNAME, props);
        }

       // The name field serves both as the instance name and as the value of the Name property.
       return createInstance(name, "StorageVolume", props);

    }

	    /**
	     * DeviceID alone decides identity, so a different DeviceID gives NOMATCH and nothing else
	     * is checked. When it matches, the thirteen remaining properties are tested in order, and
	     * the && chain stops at the first one compareProperty reports as different, giving
	     * CHANGED. UNCHANGED needs all thirteen to agree, so any property added to
	     * createStorageVolume must also be added here or its changes go unnoticed.
	     */
	    public static com.ibm.vmcontrol.rf.power.resources.Resource.Compare compare(ResourceInstance newRI, ResourceInstance existingRI)
    throws VSMException {

         final String METHODNAME = "compare";
        
         if (logger.isLoggable(Level.FINER))
         {
          logger.entering(CLASSNAME, METHODNAME);
         }

    	Compare result = null;
        if (compareProperty("DeviceID", newRI, existingRI)) {
            if (compareProperty("DisplayName", newRI, existingRI) &&
                    compareProperty("Name", newRI, existingRI) &&
                    compareProperty("SourceTokens", newRI, existingRI) &&
            		compareProperty("OperatingState", newRI, existingRI) &&
                    compareProperty("DetailedStatus", newRI, existingRI) &&
                    compareProperty("BlockSize", newRI, existingRI) &&
                    compareProperty("ConsumableBlocks", newRI, existingRI) &&
                    compareProperty("Capacity", newRI, existingRI) &&
                    compareProperty("NumberOfBlocks", newRI, existingRI) &&
                    compareProperty("PackageRedundancy", newRI, existingRI) &&
            		compareProperty("PhysicalLocation", newRI, existingRI) &&
            		compareProperty("LUNIdentifier", newRI, existingRI) && 
            		compareProperty("ReservePolicy", newRI, existingRI)) {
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
         {
          logger.exiting(CLASSNAME, METHODNAME, result);
         }

        return result;
	}
    
    /**
     * Applies the same DeviceID test that compare makes inline, returning true only when equals
     * reports the two instances' DeviceID properties as equal.
     */
    static public boolean matches(ResourceInstance newRI, ResourceInstance existingRI) throws VSMException {
    	boolean matches = false;
        
    	if (newRI.getProperty("DeviceID").equals(existingRI.getProperty("DeviceID"))) {
    		matches = true; 
    	}
        return matches;
    } 

    /**
     * Multiplies the first argument by the second and by 1024 × 1024 to get bytes, then divides by
     * 512 for blocks. For example, "10" and "256" give 2684354560 bytes and 5242880 blocks. If
     * either argument is null, empty or the literal text "null", the method returns and every
     * field keeps its old value. Text that is not a number makes Long.parseLong throw
     * NumberFormatException.
     */
    public void setSize(String pps, String ppsize) {
    	if (pps == null || ppsize == null || "null".equals(pps) || "null".equals(ppsize) || pps.length() == 0 || ppsize.length() == 0) {
            return;
    	}
    	long consBytes = Long.parseLong(pps) * Long.parseLong( ppsize) * 1024 * 1024;
        long consBlks = consBytes / 512;
    	consumeableblocks = Long.toString(consBlks);
        capacityBytes = Long.toString(consBytes);
        blocksize = "512";
        // ConsumableBlocks and NumberOfBlocks always receive the same value from these setters.
        numberofblocks = consumeableblocks;

    }

    /**
     * Takes a size in megabytes, where one megabyte is 1024 × 1024 bytes; for example, "100" gives
     * 104857600 bytes and 204800 blocks. Unlike setSize(String), missing input (null, empty or
     * "null") is replaced by "0", so all size fields are overwritten with zero instead of being
     * left untouched.
     */
    public void setSizeLv(String megs) {
    	if (megs == null || "null".equals(megs) || megs.length() == 0) {
            megs = "0";
    	}
    	long consBytes = Long.parseLong(megs) * 1024 * 1024;
        long consBlks = consBytes / 512;
    	consumeableblocks = Long.toString(consBlks);
        capacityBytes = Long.toString(consBytes);
        blocksize = "512";
        numberofblocks = consumeableblocks;

    }

    /**
     * Takes megabytes as a number and has no guard at all; for example, 1024 gives 1073741824
     * bytes and 2097152 blocks.
     */
    public void setSize(long size) {
    	long consBytes = size * 1024 * 1024;
        long consBlks = consBytes / 512;
    	consumeableblocks = Long.toString(consBlks);
        capacityBytes = Long.toString(consBytes);
        blocksize = "512";
        numberofblocks = consumeableblocks;

    }

    /**
     * Does the same arithmetic as setSizeLv, but on null, empty or "null" input it returns and
     * leaves the earlier size fields in place.
     */
    public void setSize(String size) {
    	if (size == null || "null".equals(size) || size.length() == 0 ) {
            return;
        }
    	long consBytes = Long.parseLong(size) * 1024 * 1024;
        long consBlks = consBytes / 512;
    	consumeableblocks = Long.toString(consBlks);
        capacityBytes = Long.toString(consBytes);
        blocksize = "512";
        numberofblocks = consumeableblocks;

    }

    /**
     * Maps the attribute text, ignoring case, to a code: no_reserve is "1", single_path "2",
     * PR_exclusive "3" and PR_shared "4". Any other non-empty text becomes "0", while null or
     * empty clears the field to null.
     */
    public void setReservePolicyFromVIOSAttribute(String reservePolicyAttr)
    {
        if ((reservePolicyAttr != null) && (!reservePolicyAttr.isEmpty()))
        {
            if (reservePolicyAttr.equalsIgnoreCase("no_reserve"))
                this.reservepolicy = "1";
            else if (reservePolicyAttr.equalsIgnoreCase("single_path"))
                this.reservepolicy = "2";
            else if (reservePolicyAttr.equalsIgnoreCase("PR_exclusive"))
                this.reservepolicy = "3";
            else if (reservePolicyAttr.equalsIgnoreCase("PR_shared"))
                this.reservepolicy = "4";
            else // We will treat unknown as NA
                this.reservepolicy = "0";
        }
        else
        {
            this.reservepolicy = null;
        }
    }

    /**
     * Reverses the setter's mapping for codes "1" to "4". Code "0" and any other value give null,
     * so an unrecognised attribute that was stored as "0" reads back as null, not as its original
     * text.
     */
    public String getReservePolicyVIOSAttribute()
    {
        String attr = null;

        if ((reservepolicy != null) && (!reservepolicy.isEmpty()))
        {
            if (reservepolicy.equals("1"))
                attr = "no_reserve";
            else if (reservepolicy.equals("2"))
                attr = "single_path";
            else if (reservepolicy.equals("3"))
                attr = "PR_exclusive";
            else if (reservepolicy.equals("4"))
                attr = "PR_shared";
            else // We will treat unknown as NA
                attr = null;
        }
        else
        {
            attr = null;
        }
        
        return attr;

    }

    /**
     * Maps the text, ignoring case: "open/syncd" and "open/stale" both give operating state "8",
     * "closed/syncd" gives "7", and anything else gives "0". The input must not be null, because
     * equalsIgnoreCase is called on it.
     */
    public void setState(String lvState) {
        if (lvState.equalsIgnoreCase("open/syncd")) {
            this.operatingstate = "8";
        }
        else if (lvState.equalsIgnoreCase("open/stale")) {
            this.operatingstate = "8";
        }
        else if (lvState.equalsIgnoreCase("closed/syncd")) {
            this.operatingstate = "7";
        }
        else {
            this.operatingstate = "0";
        }
        // Keeps the raw text, so "open/syncd" and "open/stale" share OperatingState "8" but still
        // differ in DetailedStatus, which compare checks.
        this.detailedstatus = lvState;

     }

}
