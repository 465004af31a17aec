package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/** 
 * <b>Intent:</b>  This class allows an application to retrieve or update PhysicalVolume information <p>
 *
 */

@Copyright("\n\nLicensed Materials - Property of Examplesoft\n\n(C) Copyright Examplesoft 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft.\n\n\n")
public class PhysicalVolume extends Resource
{
	private static final String CLASSNAME = PhysicalVolume.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	// Some constants
	public static final String POWER_PATH = "hdiskpower";
	
	// Properties of a PhysicalVolume
	public String name = null;
	public String displayname = null;
	public String[] sourceTokens = null; 
	public String deviceid = null;
	public String operatingstate = null;
	public String detailedstatus = null; 
	
	/**
	 * These size fields are private and set only by setSize. That keeps Capacity,
	 * ConsumableBlocks, NumberOfBlocks and BlockSize consistent with one another.
	 */
	private String blocksize = null;
	private String consumeableblocks = null;
	private String capacityBytes = null; 
	public String dataredundancy = null; 
	private String numberofblocks = null;
	public String packageredundancy = null;
	private String totalsize = null;           /* in MB */
	public String physicallocation = null;
	public String lunid = null;
	
	public String exportedlunid = null;
	public String scsiid = null;
	public String externaluniqueid = null;
	public String ieeevolumename = null;
	
	public String subsystemwwn = null; 
	/**
	 * Reserve policy code. 0 means unset or unrecognised, and 1 to 4 map to the VIOS strings
	 * handled by setReservePolicyFromVIOSAttribute and getReservePolicyVIOSAttribute.
	 */
	private short reservepolicy = 0;
	public String mapped = null;
	public String description = null;
	
	public String state = null;
	public String parent = null; 
	public String vtd = null;
	
	public String isReservedStorageDevice = null;
	public String reservedStorageDeviceSelectionModeAuto = null;

	
	/**
	 * Create a PhysicalVolume instance from the arguments set in the instance.
	 * @return ResourceInstance the created PhysicalVolume resourceinstance
	 * @throws VSMException 
	 * @throws ResourceCollectionException 
	 */
	public ResourceInstance createPhysicalVolume() throws VSMException, ResourceCollectionException
	{
		final String METHODNAME = "createPhysicalVolume";

		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}

		ArrayList<Property> props = new ArrayList<Property>();

		props.add(setRequiredProperty("Name", name, null, 1));
		props.add(setRequiredProperty("DisplayName", displayname, null, 1));
		props.add(setRequiredProperty("DeviceID", deviceid, null, 1));
		
		props.add(setProperty("SourceTokens", sourceTokens, null, 20));
		props.add(setProperty("OperatingState", operatingstate, null, 1));
		props.add(setRequiredProperty("DetailedStatus", detailedstatus, null, 1));
		
		// BlockSize is passed "512" as its third argument, the same block size setSize always
		// stores.
		props.add(setRequiredProperty("BlockSize", blocksize, "512", 1));
		props.add(setRequiredProperty("ConsumableBlocks", consumeableblocks, null, 1));
		props.add(setRequiredProperty("Capacity", capacityBytes, null, 1)); //actual size in bytes
		props.add(setRequiredProperty("DataRedundancy", dataredundancy, "1", 1)); //default is 1
		props.add(setRequiredProperty("NumberOfBlocks", numberofblocks, null, 1));
		props.add(setRequiredProperty("PackageRedundancy", packageredundancy, "0", 1));
		
		props.add(setRequiredProperty("PhysicalLocation", physicallocation, null, 1));
		
		props.add(setProperty("LUNIdentifier", lunid, null, 1)); 
		props.add(setProperty("ExportedLUNIdentifier", exportedlunid, null, 1));
		props.add(setProperty("SCSIIdentifier", scsiid, null, 1));
		props.add(setRequiredProperty("ExternalUniqueID", externaluniqueid, null, 1)); 
		props.add(setProperty("IEEEVolumeName", ieeevolumename, null, 1));
		
		props.add(setProperty("SubsystemWWN", subsystemwwn, null, 1));
		// The reserve policy goes out as its numeric code, 0 to 4, not as the VIOS string.
		props.add(setRequiredProperty("ReservePolicy", (int)reservepolicy, null, 10));
		
		props.add(setRequiredProperty("Mapped", mapped, null, 1));
		
		props.add(setProperty("Description", description, null, 1));
				
		props.add(setRequiredProperty("IsReservedStorageDevice", isReservedStorageDevice, "false", 1));
		props.add(setRequiredProperty("ReservedStorageDeviceSelectionModeAuto", reservedStorageDeviceSelectionModeAuto, "false", 1));

		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, METHODNAME, props);
		}

		// The instance is named by Name, but compare and matches identify a volume by DeviceID.
		return createInstance(name, "PhysicalVolume", props);
	}
	
	/**
	 * Size is in MB. For example, 10 MB gives 10 * 1024 * 1024 = 10485760 bytes, and 10485760 /
	 * 512 = 20480 blocks. NumberOfBlocks always equals ConsumableBlocks.
	 */
	public void setSize(long size)
	{	//size in MB
		this.totalsize = Long.toString(size);

		//calculate values for attributes to go to colab
		long consBytes = size * 1024 * 1024;
		// The division is exact, because one MB (1048576 bytes) is 2048 blocks of 512.
		long consBlks = consBytes/512;
		this.capacityBytes = Long.toString(consBytes);
		this.consumeableblocks = Long.toString(consBlks);
		this.blocksize = "512";
		this.numberofblocks = this.consumeableblocks;
	}
	
	/**
	 * Same derivation as setSize(long). Null, empty or the literal text "null" count as 0 MB. Any
	 * other non-numeric text makes Long.parseLong throw NumberFormatException after totalsize has
	 * already been stored.
	 */
	public void setSize(String size)
	{
		if ((size == null) || ("null".equals(size)) || (size.length() == 0))
			size = "0";
		this.totalsize = size;

		//calculate values for attributes to go to colab...
		long consBytes = Long.parseLong(size) * 1024 * 1024;
		long consBlks = consBytes/512;
		this.capacityBytes = Long.toString(consBytes);
		this.consumeableblocks = Long.toString(consBlks);
		this.blocksize = "512";
		this.numberofblocks = this.consumeableblocks;
	}
	
	/**
	 * Throws NumberFormatException if neither setSize was called, because totalsize is then still
	 * null.
	 */
	public long getSize()
	{	//returns size in MB
		return Long.parseLong(this.totalsize);  
	}

	public short getReservepolicy()
	{
		return reservepolicy;
	}

	public void setReservepolicy(short reservepolicy)
	{
		this.reservepolicy = reservepolicy;
	}
	
	/**
	 * Set the reserve policy of the PhysicalVolume from the ReservePolicy attribute of the disk.
	 * @param reservePolicyAttr, String ReservePolicy attribute from VIOS.
	 */
	public void setReservePolicyFromVIOSAttribute(String reservePolicyAttr)
	{
		// Null or empty gives 0. Known values are matched ignoring case, and unknown values also
		// give 0.
		if ((reservePolicyAttr == null) || (reservePolicyAttr.isEmpty()))
		{
			this.reservepolicy = 0;
		}
		else
		{
			// See if we know the string value
			if (reservePolicyAttr.equalsIgnoreCase("no_reserve"))
			{
				this.reservepolicy = 1;
			}
			else if (reservePolicyAttr.equalsIgnoreCase("single_path"))
			{
				this.reservepolicy = 2;
			}
			else if (reservePolicyAttr.equalsIgnoreCase("PR_exclusive"))
			{
				this.reservepolicy = 3;
			}
			else if (reservePolicyAttr.equalsIgnoreCase("PR_shared"))
			{
				this.reservepolicy = 4;
			}
			else
			{
				this.reservepolicy = 0;
			}
		}
	}
	
	/**
	 * Get the VIOS attribute for the ReservePolicy of this PhysicalVolume.
	 */
	public String getReservePolicyVIOSAttribute()
	{
		// This is the inverse of setReservePolicyFromVIOSAttribute and returns the canonical
		// spelling. Code 0, or any value outside 1 to 4, gives null, so an unrecognised VIOS value
		// does not round-trip.
		String attr = null;
		switch (this.reservepolicy)
		{
			case 1:
			{
				attr = "no_reserve";
				break;
			}
			
			case 2:
			{
				attr = "single_path";
				break;
			}
			
			case 3:
			{
				attr = "PR_exclusive";
				break;
			}
			
			case 4:
			{
				attr = "PR_shared";
				break;
			}
			
			default:
			{
				attr = null;
				break;
			}
			
		}
		
		return attr;
	}

	/**
	 * Compare a ResourceInstance to another to determine change, based on a "match" for the Physical Volume.<p>
	 * Compare a new ResourceInstance of a firm instance's profile to an existing ResourceInstance.
	 * @param newRI The new ResourceInstance.
	 * @param existingRI The existing ResourceInstance.
	 * @return Compare (UNCHANGED, CHANGED, NOMATCH).
	 * @throws VSMException
	 */	
	public static Resource.Compare compare(ResourceInstance newRI, ResourceInstance existingRI) throws VSMException
	{
		final String METHODNAME = "compare";

		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Compare returns CHANGED, UNCHANGED or NOMATCH
		Resource.Compare result = null;

		// First check for a match
		if (compareProperty("DeviceID", newRI, existingRI))
		{
			// If a match, check for changes
			if (
					compareProperty("DisplayName", newRI, existingRI) &&
					compareProperty("Name", newRI, existingRI) &&
					
					compareProperty("SourceTokens", newRI, existingRI) &&
					compareProperty("OperatingState", newRI, existingRI) &&
					compareProperty("DetailedStatus", newRI, existingRI) &&
					
					compareProperty("BlockSize", newRI, existingRI) && 
					compareProperty("ConsumableBlocks", newRI, existingRI) &&
					compareProperty("Capacity", newRI, existingRI) &&
					compareProperty("DataRedundancy", newRI, existingRI) &&
					compareProperty("NumberOfBlocks", newRI, existingRI) &&
					compareProperty("PackageRedundancy", newRI, existingRI) &&
					compareProperty("TotalSize", newRI, existingRI) &&
						
					compareProperty("PhysicalLocation", newRI, existingRI) &&
					compareProperty("LUNIdentifier", newRI, existingRI) &&
					compareProperty("ExportedLUNIdentifier", newRI, existingRI) &&
					compareProperty("SCSIIdentifier", newRI, existingRI) &&
					compareProperty("ExternalUniqueID", newRI, existingRI) && 
					compareProperty("IEEEVolumeName", newRI, existingRI) &&
					
					compareProperty("SubsystemWWN", newRI, existingRI) && 
					compareProperty("ReservePolicy", newRI, existingRI) &&
					compareProperty("Mapped", newRI, existingRI) &&
					compareProperty("IsReservedStorageDevice", newRI, existingRI) &&
					compareProperty("ReservedStorageDeviceSelectionModeAuto", newRI, existingRI) &&
					
					compareProperty("Description", newRI, existingRI)
				)
			{
				result = Resource.Compare.UNCHANGED;
			}
			else
			{
				// A single differing attribute, including ReservePolicy or any size-derived value,
				// makes the result CHANGED.
				result = Resource.Compare.CHANGED;
			}
		}
		else
		{
			// A different DeviceID means a different volume, and no other attribute is looked at.
			result = Resource.Compare.NOMATCH;
		}

		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, METHODNAME, result);
		}

		return result;
	}

	/**
	 * Check if two PhysicalVolumes match as follows... <p>
	 * Both ResourceInstance must have identical DeviceID attributes by value. 
	 * @param newRI The new ResourceInstance.
	 * @param existingRI The existing ResourceInstance.
	 * @return Boolean true if matching.
	 * @throws VSMException
	 */	
	public static boolean matches(ResourceInstance newRI, ResourceInstance existingRI) throws VSMException
	{		
		boolean matches = false;

		// DeviceID alone decides the match, the same key compare uses.
		if (newRI.getProperty("DeviceID").equals(existingRI.getProperty("DeviceID")))
		{
			matches = true;
		}

		return matches;
	}

	/*
	 * This method determines if a PV name contains "hdiskpower", ignoring case.
	 */
	public static boolean isPowerPath(String pvName)
	{
		final String METHODNAME = "isPowerPath";

		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME, pvName);
		}
		boolean isPowerPath = false;

		// Lower-casing the name against the lower-case constant makes the test case-insensitive.
		// The text may appear anywhere in the name, not only at the start. pvName must not be
		// null.
		if (pvName.toLowerCase().indexOf(POWER_PATH) >= 0)
		{
			isPowerPath = true;
		}

		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, METHODNAME, isPowerPath);
		}

		return isPowerPath;
	}
	
	/**
	 * This method determines if a PhysicalVolume (i.e. DMCOL resource instance) is created from the Power RF.
	 * The DMCOL PhysicalVolume is identified based on its SourceTokens attribute values and pre-defined string list.  
	 */
	public static boolean isPhysicalVolumeFromPowerRF(ResourceInstance res) throws VSMException
	{
		// return value
		boolean isPowerRFPV = false;
		
		// A null resource is reported as not coming from the Power RF.
		if (res != null)
		{
			// Get the source token of the physical volume resource.
			String sourcetoken = RscUtils.getPropertyString(res.getResourceName(), res, "SourceTokens", false);
			
			// Either all of LPARID, NAME, STORAGEPOOL and PORTCONTROL, or IBM-DPSM, must be present.
			if (( sourcetoken.contains("LPARID") && sourcetoken.contains("NAME") 
					&& sourcetoken.contains("STORAGEPOOL") && sourcetoken.contains("PORTCONTROL")) 
					
					|| ( sourcetoken.contains("IBM-DPSM") ))
			{
				// contains is case-sensitive and matches substrings, so the token names must
				// appear in exactly this case somewhere in the SourceTokens text.
				isPowerRFPV = true;
			}
		}
		return isPowerRFPV;
	}

	@Override
	public String toString() {
		return "PhysicalVolume [name=" + name + ", displayname="
				+ displayname + ", sourceTokens="
				+ Arrays.toString(sourceTokens) + ", deviceid=" + deviceid
				+ ", operatingstate=" + operatingstate + ", detailedstatus="
				+ detailedstatus + ", blocksize=" + blocksize
				+ ", consumeableblocks=" + consumeableblocks
				+ ", capacityBytes=" + capacityBytes + ", dataredundancy="
				+ dataredundancy + ", numberofblocks=" + numberofblocks
				+ ", packageredundancy=" + packageredundancy + ", totalsize="
				+ totalsize + ", physicallocation=" + physicallocation
				+ ", lunid=" + lunid + ", exportedlunid=" + exportedlunid
				+ ", scsiid=" + scsiid + ", externaluniqueid="
				+ externaluniqueid + ", ieeevolumename=" + ieeevolumename
				+ ", subsystemwwn=" + subsystemwwn + ", reservepolicy="
				+ reservepolicy + ", mapped=" + mapped + ", description="
				+ description + ", state=" + state + ", parent=" + parent
				+ ", vtd=" + vtd + ", isReservedStorageDevice="
				+ isReservedStorageDevice + ", reservedStorageDeviceSelectionModeAuto="
				+ reservedStorageDeviceSelectionModeAuto + "]";
	}

}
