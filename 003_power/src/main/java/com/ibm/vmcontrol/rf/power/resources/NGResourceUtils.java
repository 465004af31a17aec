/*
 * Finds LU (logical unit) storage volumes of a VIOS cluster and their storage subsystem, disk
 * group and cluster ID by following relationships held in the resource caching service. It also
 * classifies LU volumes, converts between LU identifiers, backing device names and media file
 * names, and turns the errors in a ViosNgResult into localized user messages. Lookups start at a
 * ResourceReference or a VIOS endpoint, follow 'contains' or 'employs' relationships to one
 * StorageSubsystem, and read its SystemId property as the cluster ID. Each lookup fetches the
 * caching service from Services.getRCS() on every call, so apart from static constants and the
 * class logger no state is shared between calls. The nested parameter classes carry operation
 * details that processViosNgResults casts back according to the CalledMethod it is given.
 */
package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.director.hw.power.vioscluster.services.entities.Partition;
import com.ibm.director.hw.power.vioscluster.services.entities.PhysicalVolume;
import com.ibm.director.hw.power.vioscluster.services.result.LUResult;
import com.ibm.director.hw.power.vioscluster.services.result.ViosNgError;
import com.ibm.director.hw.power.vioscluster.services.result.ViosNgResult;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NGResourceUtils
{
	/**
	 * Returns a constant notice text, built by concatenation and framed by blank lines at both
	 * ends.
	 */
	public static String copyright() {
		return "\n\nLicensed Materials - Property of Acme\n"
				+ "Package: com.ibm.library.graphics\n"
				+ "(C) Copyright Acme Corp. 2007, 2013. All Rights Reserved.\n"
				+ "US Government Users Restricted Rights - Use, duplication or\n"
				+ "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";
	};

    private static final String CLASSNAME = NGResourceUtils.class.getName();
    /**
     * Class-wide logger used for entry, exit and trace output of the lookup methods;
     * processViosNgResults instead writes through the Logger passed to it, whose parameter hides
     * this field.
     */
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * Result of getLUType; UNKNOWN covers a missing ElementType and every value not mapped there.
     */
    public enum LUType {DISK,IMAGE,OPTICAL_IMAGE,OPTICAL_IMAGE_IM,UNKNOWN};
    /**
     * Shared by getMediaFileName, isMediaFileNameForLU and getLUIdentifier(String); changing it
     * stops names built with the old prefix from being recognised or stripped.
     */
    private static final String    MEDIA_NAME_PREFIX_NG    = "AEIM.";   // prefix of media file names for LUs
    /**
     * Exact length a deviceId must have for getParsedDeviceNameForLU to accept it; both shorter
     * and longer suffixes are rejected.
     */
    private static       int    LU_DEVICE_ID_LENGTH = 32;
    /**
     * MessageFormat pattern: {0} takes the cluster name and {1} the error text; the pattern holds
     * no apostrophes, which MessageFormat would treat as quoting.
     */
    private static final String	GENERAL_DEFAULT_ERROR_MESSAGE = "The operation prompted an error from the VIOS Cluster {0}." + Constants.NEWLINE + "The error \"{1}\" was received.";
    private static final String END_BRACKET = "]\n";
    /**
     * Message key passed to LogUtils.pMsgE for every internal-error VSMException thrown here.
     */
    private static final String ERROR_016 = "016";
    
    /**
     * Parsed device name
     */
    public static class ParsedDeviceName
    {
        /**
         * Text before the last '.' of the parsed device name; may itself contain dots.
         */
        public String displayName;
        /**
         * The LU identifier after the last '.', always exactly LU_DEVICE_ID_LENGTH characters when
         * set by getParsedDeviceNameForLU.
         */
        public String deviceId;

        @Override
        public String toString()
        {
            // Both fields are printed even when null, giving " displayName=null deviceId=null" for
            // an empty instance.
            String str = 
                " displayName=" + displayName +
                " deviceId=" + deviceId;
            return str;
        }
    }

    /**
	 * Get the ClusterID for a logical unit
	 * @param volume
	 * @return clusterID
	 * @throws VSMException
	 */
    public static String getClusterIDForLU( ResourceReference volume ) throws VSMException {
        // Resolves in two steps: the single StorageSubsystem that contains the volume, then that
        // subsystem's SystemId; any VSMException from the first step propagates unchanged.
        final String METHODNAME = "getClusterIDForLU";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, volume );

        // look for the associated StorageSubsystem that contains the LUs
        ResourceInstance subsys = getStorageSubsystemForLU(volume);
        String result = getClusterIDForStorageSubsystem(subsys);
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);
        return result;
    }
    
    /**
     * Get the ClusterID for a storageSubsystem
     * @param storageSubsystem
     * @return clusterID
     * @throws VSMException
     */
    public static String getClusterIDForStorageSubsystem( ResourceInstance storageSubsystem ) throws VSMException {
    	// The cluster ID is the SystemId property of the subsystem; the resource name is passed
    	// along for the property helper's use, so a null subsystem fails here with a
    	// NullPointerException.
    	return RscUtils.getPropertyString(storageSubsystem.getResourceName(), storageSubsystem, "SystemId");
    }
    

    /**
     * Get the LU volume based on an LUIdentifier
     * @param aLUIdentifier
     * @return resulting resource reference, or null if not found
     * @throws VSMException
     */
    public static ResourceReference getLUforLUIdentifier( String aLUIdentifier, 
            IManageableEndpoint viosMEP )
        throws VSMException
    {
        // Searches the LUs visible to the given VIOS for a DeviceID equal to aLUIdentifier
        // ignoring case, returning the first match or null; a null identifier fails on
        // toLowerCase.
        final String METHODNAME = "getLUforLUIdentifier";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, aLUIdentifier);

        ResourceCachingService rcs = Services.getRCS();
        ResourceReference result = null;

        // build the query based on the DeviceID property, ignoring case
        String queryString =
            new String("lower(DeviceID) == '" + 
                 aLUIdentifier.toLowerCase(Locale.ENGLISH) + "'");

        // The query lowercases both sides: DeviceID through the query's lower() and the identifier
        // through Locale.ENGLISH, so the default locale cannot alter letters (for example "ABC"
        // gives lower(DeviceID) == 'abc').
        List<ResourceReference> luRefs = 
            ResourceUtils.getLURefsForVIOSwithQuery(rcs, viosMEP, queryString);

        // if found, use the first found entry
        if (null != luRefs && !luRefs.isEmpty()) {
            // When several LUs match, the first in list order wins and the rest are only reported
            // as warnings below.
            result = luRefs.get(0);
            // This fetch exists only to log the DeviceID; a ResourceCachingException here is
            // printed and does not change the returned reference.
            try {
                ResourceInstance riVol = rcs.getResource(result);
                Property prop = riVol.getProperty("DeviceID");
                if (null != prop && logger.isLoggable(Level.FINEST))
                logger.finest("Located LU:luId=" + aLUIdentifier + " DeviceID=" + prop.getValue() );
            } 
            catch (ResourceCachingException e) {
                e.printStackTrace();
            }
            if (logger.isLoggable(Level.FINEST)) 
                logger.finest("LU found, volume=" + result.toString());
            // Duplicate matches are not an error; each matching reference is logged at WARNING so
            // the ambiguity is visible.
            if (luRefs.size() > 1) {
                logger.warning("Found multiple matching StorageVolumes with queryString=" + queryString);
                logger.warning("Returning the first one");
                for (ResourceReference luRef: luRefs) {
                    logger.warning("LU found, volume=" + luRef.toString());
                }
            }
        }
        // Reached with result null when the query returned null or an empty list.
        if (logger.isLoggable(Level.FINEST) && null == result) 
            logger.finest("LU not found");
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        return result;
    }

	/**
	 * Follows the 'contains' relationship back from the volume to StorageSubsystem sources and
	 * requires exactly one; zero or several sources both raise a VSMException with key 016.
	 */
	public static ResourceInstance getStorageSubsystemForLU(
			ResourceReference volume) throws VSMException {
		final String METHODNAME = "getStorageSubsystemForLU";
        if (logger.isLoggable(Level.FINER))
            logger.entering( CLASSNAME, METHODNAME, volume );
        
        ResourceCachingService rcs = Services.getRCS();
        List<ResourceReference> storageSubsystemRefs = 
            ResourceUtils.getRelatedSourceResources(rcs, volume, 
                     "StorageSubsystem", 
                     "contains");
        // The single-subsystem rule is what lets getClusterIDForLU take one SystemId without
        // choosing among candidates.
        if (storageSubsystemRefs.size() != 1) {
            throw new VSMException (
            		LogUtils.pMsgE(ERROR_016, null, "Internal error. " + 
                        "LU StorageVolume has no 'contains' relationship " + 
                        "from a StorageSubsystem, volume=" + volume, 
                        CLASSNAME, METHODNAME)); 
        }
        // The reference is turned into a full ResourceInstance so callers can read properties such
        // as SystemId and MachineType.
        ResourceInstance result = ResourceUtils.getResource(rcs, 
                storageSubsystemRefs.get(0));
        if (logger.isLoggable(Level.FINER))
            logger.exiting( CLASSNAME, METHODNAME, result.getResourceReference() );
        return result;
	}
        
	/**
	 * Maps a VIOS server endpoint to its storage subsystem via the server's OS endpoint and the
	 * 'employs' relationship; throws unless exactly one subsystem is found.
	 */
	public static ResourceInstance getStorageSubsystemForVIOSServer(
			IManageableEndpoint viosMEP) throws VSMException {
		final String METHODNAME = "getStorageSubsystemForVIOSServer";
        if (logger.isLoggable(Level.FINER))
            logger.entering( CLASSNAME, METHODNAME, viosMEP );
        
        ResourceCachingService rcs = Services.getRCS();
       
        // The StorageSubsystem is related to the VIOS OS rather than the server,
        // so get the OS MEP based on the server MEP first.
        IManageableEndpoint viosOSMep = MEUtils.getOSForServer(viosMEP);
        // A reference with a null name, built from only the OS endpoint's GUID and resource type,
        // is used to query relationships in the cache.
        ResourceReference viosOSRef = new ResourceReference(null, 
                viosOSMep.getGUID(), 
                viosOSMep.getResourceType());
        
        List<ResourceReference> storageSubsystemRefs = 
            ResourceUtils.getRelatedSourceResources(rcs, viosOSRef, 
                    "StorageSubsystem", 
                    "employs");
        // expect a single storage subsystem
        if (storageSubsystemRefs.size() != 1) {
            // The message includes the OS endpoint and the list of subsystems found, so both the
            // zero and the several-match cases can be told apart in the log.
            throw new VSMException (LogUtils.pMsgE(ERROR_016, null, "Internal error. " + 
                    "VIOS OS does not have 1 'employs' relationship " + 
                    "from a StorageSubsystem, OS =" + viosOSMep + " StorageSubsystems = " + storageSubsystemRefs,
                    CLASSNAME, METHODNAME)); 
        }
        ResourceInstance result = ResourceUtils.getResource(rcs, 
                storageSubsystemRefs.get(0));
        if (logger.isLoggable(Level.FINER))
            logger.exiting( CLASSNAME, METHODNAME, result.getResourceReference() );
        return result;
	}

	/**
	 * Combines getStorageSubsystemForVIOSServer with getClusterIDForStorageSubsystem; yields the
	 * same SystemId as getClusterIDForLU when the LU and the VIOS belong to the same subsystem.
	 */
	public static String getClusterIDForVIOSServer(IManageableEndpoint viosMEP)
			throws VSMException {
		final String METHODNAME = "getClusterIDForVIOSServer";
        if (logger.isLoggable(Level.FINER))
            logger.entering( CLASSNAME, METHODNAME, viosMEP );
        
        String result = 
        	getClusterIDForStorageSubsystem(getStorageSubsystemForVIOSServer(viosMEP));
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting( CLASSNAME, METHODNAME, result );
        return result;
	}

	/**
	 * Returns the DiskGroup to which an LU volume is mapped
	 * this is used for LUs that are disks only
	 * @param volume ResourceReference for the LU StorageVolume
	 * @return DiskGroup associated to the LU
	 * @throws VSMException if the LU does not have exactly one DiskGroup
	 */
	public static ResourceInstance getDiskGroupForLU(ResourceReference volume)
			throws VSMException {
		// Like getStorageSubsystemForLU but walks the 'contains' relationship from a DiskGroup
		// source; zero or several disk groups raise a VSMException.
		final String METHODNAME = "getDiskGroupForLU";
        if (logger.isLoggable(Level.FINER))
            logger.entering( CLASSNAME, METHODNAME, volume );
        
        ResourceCachingService rcs = Services.getRCS();
        
        //for disk-based LUs, we return the DiskGroup to which it belongs
        List<ResourceReference> diskGroupRefs = ResourceUtils.getRelatedSourceResources(rcs, volume, 
                "DiskGroup", "contains"); 
        // Only disk-type LUs are expected to have this relationship, so calling this for an image
        // LU would typically take the exception path.
        if (diskGroupRefs.size() != 1) { 
            throw new VSMException (LogUtils.pMsgE(ERROR_016, null, "Internal error. " + 
                    " LU StorageVolume has no 'contains' relationship " + 
                    "from a DiskGroup, volume=" + volume, 
                    CLASSNAME, METHODNAME)); 
        }
        ResourceInstance diskGroup = 
            ResourceUtils.getResource(rcs, diskGroupRefs.get(0));
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting( CLASSNAME, METHODNAME, diskGroup.getResourceReference() );

        return diskGroup;
	}
	
	   /**
     * Determine if a volume is an LU
     * @param volume the ResourceReference for the volume
     * @return true if the volume is an LU, otherwise false
     * @throws VSMException
     */
    public static boolean isVolumeAnLU( ResourceReference volume ) 
        throws VSMException 
    {
        // Unlike getStorageSubsystemForLU, this never throws for a missing or ambiguous subsystem;
        // it simply answers false in those cases.
        final String METHODNAME = "isVolumeAnLU";
        boolean result = false;
        try {
            if (logger.isLoggable(Level.FINER))
                logger.entering( CLASSNAME, METHODNAME, volume );
            ResourceCachingService rcs = Services.getRCS();
            
            // an LU belongs to a VIO StorageSubsystem
            List<ResourceReference> storageSubsystemRefs = 
                ResourceUtils.getRelatedSourceResources(rcs, volume, 
                        "StorageSubsystem", 
                        "contains");
            // Exactly one containing StorageSubsystem is required; with zero or several the result
            // stays false without reading any MachineType.
            if (storageSubsystemRefs.size() == 1) {
                ResourceInstance storageSubsystem = 
                    ResourceUtils.getResource(rcs, 
                        storageSubsystemRefs.get(0));
                
                // If the MachineType is VIOS Cluster then this is a VIOS cluster storage subsystem
                String machineType = RscUtils.getPropertyString(storageSubsystem, 
                		"MachineType");
                // Exact, case-sensitive comparison: only the MachineType "VIOS Cluster" marks the
                // volume as an LU.
                if (machineType.equals("VIOS Cluster") ) {
                    if (logger.isLoggable(Level.FINEST))
                        logger.finest(volume.getResourceName() 
                            + " is a VIOS-NG storage volume, return true.");
                    result = true;
                }
                else if (logger.isLoggable(Level.FINEST))
                    logger.finest(volume.getResourceName() + " has MachineType=" + machineType);
            }
        } finally {
            // Runs on both normal return and exception, so exit tracing is always written; on an
            // exception the traced result is still the initial false.
            if (logger.isLoggable(Level.FINER))
                logger.exiting( CLASSNAME, METHODNAME, result);
        }
        return result;
    }
    
    /**
     * Determine if volume belongs to a linked clone set
     * @param volume the ResourceReference of the volume
     * @return true if the volume is a cloned LU in a linked clone set, false otherwise
     * @throws VSMException
     */
    public static boolean isVolumeClonedLU( ResourceReference volume ) 
        throws VSMException
    {
        // True only when the volume is an LU and it has at least one StorageVolume reached as a
        // target of its own 'copyBasedOn' relationship.
        final String METHODNAME = "isVolumeClonedLU";
        boolean result = false;
        try {
            if (logger.isLoggable(Level.FINER))
                logger.entering( CLASSNAME, METHODNAME, volume );
            ResourceCachingService rcs = Services.getRCS();

            // The LU check comes first, so non-LU volumes never trigger the 'copyBasedOn' query.
            if (isVolumeAnLU(volume)) {
                // clones only reference other volumes
                List<ResourceReference> targetRefs = 
                    ResourceUtils.getRelatedTargetResources(rcs, volume, 
                         "StorageVolume", 
                         "copyBasedOn");
                // Any count above zero is enough; only the first target's name is logged.
                if (targetRefs.size() > 0) {
                    if (logger.isLoggable(Level.FINEST))
                        logger.finest("StorageVolume with name=" 
                            + volume.getResourceName() 
                            + " is a linked clone volume based on target volume with name=" 
                            + targetRefs.get(0).getResourceName());
                    result = true;
                }
            }
        } finally {
            if (logger.isLoggable(Level.FINER))
                logger.exiting( CLASSNAME, METHODNAME, result );
        }
        return result;
    }
    
    
    /**
     * Determine if volume is a linked LU
     * @param volume the ResourceReference for the volume
     * @return true if the volume has a 'copyBasedOn' relationship to another volume, otherwise false
     * @throws VSMException
     */
    public static boolean isVolumeLinkedLU( ResourceReference volume ) 
        throws VSMException
    {
        // Broader than isVolumeClonedLU: checks 'copyBasedOn' in both directions and does not
        // require the volume to be an LU.
        final String METHODNAME = "isVolumeLinkedLU";
        boolean result = false;
        try {
            if (logger.isLoggable(Level.FINER))
                logger.entering( CLASSNAME, METHODNAME, volume );

            // Sources are volumes pointing at this one through 'copyBasedOn', targets are volumes
            // this one points at; a match on either side makes the result true.
            List<ResourceReference> sourceRefs = 
            	ResourceUtils.getRelatedSourceResources(Services.getRCS(), volume, 
                     "StorageVolume", 
                     "copyBasedOn");
            List<ResourceReference> targetRefs = 
            	ResourceUtils.getRelatedTargetResources(Services.getRCS(), volume, 
                     "StorageVolume", 
                     "copyBasedOn");
            // if any source or target volumes then it is part of the 
            // linked clone family.
            if (sourceRefs.size() > 0 || targetRefs.size() > 0) {
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("StorageVolume with name=" + volume.getResourceName() 
                        + " has a 'copyBasedOn' relationship to another volume");
                result = true;
            }
        } finally {
            if (logger.isLoggable(Level.FINER))
                logger.exiting( CLASSNAME, METHODNAME, result );
        }
        return result;
    }
    
    /**
	 * Determine the LU type
	 * 
	 * @param volume
	 * @return LUType
	 */
    public static LUType getLUType(ResourceInstance volume) {
        final String METHODNAME = "getLUType";
        // Starts as UNKNOWN so an empty ElementType or any unmapped value falls through unchanged.
        LUType type = LUType.UNKNOWN;
        if (logger.isLoggable(Level.FINER))
            logger.entering( CLASSNAME, METHODNAME, volume.getResourceReference() );
        
        // ElementType is compared as text, so "1" maps to DISK, "8" to IMAGE, "128" to
        // OPTICAL_IMAGE and "256" to OPTICAL_IMAGE_IM; a form such as "08" matches nothing and
        // stays UNKNOWN.
        String elementType = RscUtils.getPropertyString(volume, "ElementType");
        if (elementType.length() > 0) {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("ElementType=" + elementType);
            // String.valueOf builds the text forms of the numbers; the checks are mutually
            // exclusive and the first equal value decides the type.
            if (elementType.equals(String.valueOf(1))) {
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("type=LUType.DISK");
                type = LUType.DISK;
            }
            else if (elementType.equals(String.valueOf(8))) {
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("type=LUType.IMAGE");
                type = LUType.IMAGE;
            }
            else if (elementType.equals(String.valueOf(128))) {
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("type=LUType.OPTICAL_IMAGE");
            	type = LUType.OPTICAL_IMAGE;
            }
            else if (elementType.equals(String.valueOf(256))) {
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("type=LUType.OPTICAL_IMAGE_IM");
            	type = LUType.OPTICAL_IMAGE_IM;
            }
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting( CLASSNAME, METHODNAME );
        
        return type;
    }
    
    /**
	 * Determine the LU identifier for an LU volume
	 * 
	 * @param volume
	 * @return LU identifier (DeviceID property)
	 * @throws VSMException
	 */
    public static String getLUIdentifier(ResourceInstance volume) 
        throws VSMException 
    {
        // Returns the DeviceID property unchanged; the overload taking a String extracts the same
        // kind of identifier from a media file name instead.
        final String METHODNAME = "getLUIdentifier";
        if (logger.isLoggable(Level.FINER))
            logger.entering( CLASSNAME, METHODNAME, volume.getResourceReference() );
        
        String deviceId = RscUtils.getPropertyString(volume, "DeviceID");
        if (logger.isLoggable(Level.FINER))
            logger.exiting( CLASSNAME, METHODNAME, new String("deviceId=" + deviceId) );
        return deviceId;
    }
    
    /** 
     * Determine backingDeviceName of an LU volume.
     * It consists of the displayName.the LUIdentifier.
     * The LUIdentifier is contained in the DeviceID property.
     * 
     * @param volume the LU volume
     * @return the backingDeviceName of this LU
     * @throws VSMException
     */
	public static String getBackingDeviceName(ResourceInstance volume) 
        throws VSMException
    {
        // Produces "displayName.deviceId", the form that getParsedDeviceNameForLU splits apart
        // again.
        final String METHODNAME = "getBackingDeviceName";
        if (logger.isLoggable(Level.FINER))
            logger.entering( CLASSNAME, METHODNAME, volume.getResourceReference() );
        
        String displayName = RscUtils.getDisplayName( volume );
        String deviceId = RscUtils.getPropertyString(volume, "DeviceID");
        // Example: display name "lu1" and DeviceID "0123456789abcdef0123456789abcdef" give
        // "lu1.0123456789abcdef0123456789abcdef".
        String backingDeviceName = displayName + "." + deviceId;  // unqualifed deviceName
        if (logger.isLoggable(Level.FINER))
            logger.exiting( CLASSNAME, METHODNAME, new String("backingDeviceName=" + backingDeviceName) );
        return backingDeviceName;
    }
    
    /** 
     * Store the displayName and 32 character 'deviceId' portion 
     * of the device name into a ParsedDeviceName instance.
     * The deviceId is a unique identifier that we refer to 
     * as the LUIdentifier.
     * 
     * @param deviceName the device name of the form displayName.deviceId
     * @return Parsed device name object, or null if the name has no valid deviceId
     */
	public static ParsedDeviceName getParsedDeviceNameForLU(String deviceName) {
        // Inverse of getBackingDeviceName; a null deviceName throws NullPointerException, which
        // the catch below does not handle.
        final String METHODNAME = "getParsedDeviceNameForLU";
        if (logger.isLoggable(Level.FINER))
            logger.entering( CLASSNAME, METHODNAME, new String("deviceName=" + deviceName) );
        
        // Stays null when there is no '.', or when the text after the last '.' is not exactly 32
        // characters long.
        ParsedDeviceName parsedName = null;
        try {
            // Splitting at the last '.' keeps dots inside the display name:
            // "my.disk.0123456789abcdef0123456789abcdef" gives displayName "my.disk" and the
            // 32-character deviceId.
            int i = deviceName.lastIndexOf(".");
            if (i >= 0) {
            	// What follows the last '.' in the deviceName is the deviceId.
                String deviceId = deviceName.substring(i+1);
                // A deviceName ending with '.' yields an empty deviceId, which
                // fails the length check below and null is returned.
                if (deviceId.length() == LU_DEVICE_ID_LENGTH) {
                    // Created only after the length check passes, so a returned object always has
                    // both fields filled.
                    parsedName = new ParsedDeviceName();
                    parsedName.displayName = deviceName.substring(0, i);
                    parsedName.deviceId = deviceId;
                }
            }
        } catch (IndexOutOfBoundsException e) {
        	// Any IndexOutOfBoundsException from the substring calls is logged as a warning and
        	// the method returns whatever parsedName holds at that point.
        	logger.warning("exception=" + e.toString() );
        }finally {
            if (logger.isLoggable(Level.FINER))
                logger.exiting( CLASSNAME, METHODNAME, new String("parsedName:" + parsedName) );
        }
        return parsedName;
    }
	
	/**
	 * Answer true if the mediaFileName has the LU media file prefix
	 * @param mediaFileName
	 * @return flag to indicate if mediaFileName is for an LU
	 */
	public static boolean isMediaFileNameForLU(String mediaFileName) {
		// Null is treated as not an LU name; the check is a case-sensitive prefix match.
		if (null != mediaFileName && mediaFileName.startsWith(MEDIA_NAME_PREFIX_NG)) {
			return true;
		} else {
			return false;
		}
	}
    /**
     * Get MediaFileName for an LU based on an LUResult
     * @param aLUResult the result of a CreateLogicalUnit call
     * @return NG media file name (prefix + LU id)
     * @throws VSMException
     */
	public static String getMediaFileName(LUResult aLUResult) throws VSMException
    {
        // Requires a non-null LUResult with status code 0; otherwise a VSMException with key 016
        // is thrown and nothing is returned.
        final String METHODNAME = "getMediaFileName";
        if (logger.isLoggable(Level.FINER))
            logger.entering( CLASSNAME, METHODNAME );
        
        // The empty initial value is never returned; the success branch overwrites it and the
        // other branch throws.
        String mediaFileName = "";
        if (   null != aLUResult
            && aLUResult.getStatusCode() == 0 ) {
        	// Example: an LU id "X" gives the media file name "AEIM.X"; getLUIdentifier(String)
        	// strips the prefix back off.
        	mediaFileName = NGResourceUtils.MEDIA_NAME_PREFIX_NG + aLUResult.getLu().getId();  
            if (logger.isLoggable(Level.FINER))
                logger.exiting( CLASSNAME, METHODNAME, new String("mediaFileName=" + mediaFileName) );
            return mediaFileName;
        }
        else  {     
            // Raised both for a null result and for any nonzero status code; the exit trace is
            // skipped on this path.
            throw new VSMException (LogUtils.pMsgE(ERROR_016, null, "Internal error. " + 
            		"LUResult is null or status code is not VIO_SUCCESS", 
                    CLASSNAME, METHODNAME)); 
            
        }
    }
	
	 /**
     * Get the LUIdentifier for an LU based on a media file name
     * @param mediaFileName the media file name of the form prefix + LUIdentifier.
     * @return the LU identifier
     * @throws VSMException
     */
	public static String getLUIdentifier(String mediaFileName) throws VSMException
    {
        // Inverse of getMediaFileName: returns the text after the prefix, or throws a VSMException
        // when the name is null or lacks the prefix.
        final String METHODNAME = "getLUIdentifier";
        if (logger.isLoggable(Level.FINER))
            logger.entering( CLASSNAME, METHODNAME, mediaFileName );
        
        String luId = "";
        if (isMediaFileNameForLU(mediaFileName)) {
        	// Example: "AEIM.X" gives "X"; a name equal to the prefix alone returns an empty
        	// identifier instead of throwing.
        	luId = mediaFileName.substring(MEDIA_NAME_PREFIX_NG.length());  // strip prefix to get LUIdentifier
            if (logger.isLoggable(Level.FINER))
                logger.exiting( CLASSNAME, METHODNAME, new String("luId=" + luId) );
        	return luId;
        }
        else {
            throw new VSMException (LogUtils.pMsgE(ERROR_016, null, "Internal error. " +  
                    "Media file name does not contain an LU identifier, mediaFileName=" + mediaFileName, 
                    CLASSNAME, METHODNAME)); 
        }
    }
	
	
	/**
	 * List the resource instances, one per line.
	 * @param riArray
	 * @return the instances' string forms, each preceded by a newline
	 */
	public static String listResourceInstanceArray(ResourceInstance[] riArray) {
		
		// Each element is preceded by a newline, so the result starts with "\n" when the array is
		// non-empty and is "" for an empty array; a null array or element throws
		// NullPointerException.
		String returnValue = "";
		for (int i = 0; i < riArray.length; i++) {
			returnValue += "\n" + riArray[i].toString();
			
		}
		return returnValue;
	}
	
	/**
	 * The VIOS NG methods whose results are processed by processViosNgResults.
	 *
	 */
	public enum CalledMethod {
		/**
		 * Selects which branch of processViosNgResults builds the messages and which ClusterParms
		 * subclass parms is cast to.
		 */
		createCluster,
		addPartitions,
		rmPartitions,
		deleteCluster,
		mapLU,
		unmapLU,
		createVoptImage,
	}
	
	/**
	 * Process the result from the ViosNgResult object, looking through the errors returned and providing 
	 * specific error messages to the end user.
	 * @param result the ViosNgResult
	 * @param calledMethod indicator of the VIOS NG method that was called
	 * @param context is used to append the messages and allow them to be made available when the GUI tasks ends.
	 * @param logger is the logger the diagnostic messages are written to.
	 * @param parms are parms related to the calledMethod so the error message can be detailed and information specific
	 * @return the collected error messages when context is null, otherwise an empty string
	 * @see ViosNgResult
	 * @see NGResourceUtils.CreateClusterParms
	 * @see NGResourceUtils.AddPartitionParms
	 * @see NGResourceUtils.RemovePartitionParms
	 * @see NGResourceUtils.MapAndUnmapLUParms
	 * @see NGResourceUtils.CreateVoptImageParms
	 */
	public static String processViosNgResults(ViosNgResult result, CalledMethod calledMethod, 
			IActivationContext context, Logger logger, ClusterParms parms) {
		// Collects messages only while context is null; when context is set each message goes to
		// the context and this stays empty.
		String errorMessage = "";
		final String METHODNAME = "processViosNgResults";
		
		// Every error in the result is handled independently, so several errors produce several
		// messages in array order.
		for (int i=0; i < result.getErrors().length; i++) {
			ViosNgError vngError = result.getErrors()[i];
			String defaultMessage = null;
			// Branches on calledMethod first, then, for the cluster and partition operations, on
			// the error code; each branch owns its message key range.
			if (CalledMethod.createCluster == calledMethod) {
				// parms must be a CreateClusterParms for createCluster; any other subclass makes
				// this cast throw ClassCastException.
				String clusterName = ((CreateClusterParms) parms).getClusterName();
				// Code 94 maps to message 602, 92 to 603, 99 to 604, 91 to 605, 97 to 606, 86 to
				// 607, and every other code to 600.
				if (vngError.getErrorCode() == 94) {
					String partitionNames = getPartitionNames(vngError.getCause().getPartitions());
					String[] subs = {clusterName, partitionNames};
					defaultMessage = "Unable to create VIOS cluster storage subsystem "
							+ clusterName
							+ ". Virtual server or virtual servers "
							+ partitionNames
							+ " are already members of a VIOS cluster storage subsystem.";
					
					// The English defaultMessage is passed alongside the key and the substitution
					// values; the value from pMsgE is what gets shown or collected.
					String nlsMessage = LogUtils.pMsgE("602", subs, defaultMessage, CLASSNAME, METHODNAME);
					// Routing repeated in every branch: with an activation context the message is
					// logged there for the GUI task, otherwise it is appended to the returned
					// string for the caller.
					if( null != context) {
						context.logMessage(nlsMessage, 50);
					} else {
						errorMessage = addToErrorMessage(errorMessage, nlsMessage);
					}
				} else if (vngError.getErrorCode() == 92) {
					String partitionNames = getPartitionNames(vngError.getCause().getPartitions());
					String[] subs = {clusterName, partitionNames};
					defaultMessage = "Unable to create VIOS cluster storage subsystem "
							+ clusterName
							+ ". Virtual server or virtual servers "
							+ partitionNames + " are not eligible to be members of the VIOS cluster storage subsystem.";
					String nlsMessage = LogUtils.pMsgE("603", subs, defaultMessage, CLASSNAME, METHODNAME);
					if( null != context) {
						context.logMessage(nlsMessage, 50);
					} else {
						errorMessage = addToErrorMessage(errorMessage, nlsMessage);
					}
				} else if (vngError.getErrorCode() == 99) {
					String[] subs = {clusterName};
					defaultMessage = "Unable to create VIOS cluster storage subsystem "
							+ clusterName
							+ ". A problem might exist with the environment configuration. If the problem persists, contact Acme Software Support.";
					String nlsMessage = LogUtils.pMsgE("604", subs, defaultMessage, CLASSNAME, METHODNAME);
					
					// Paired with 604 - configuration must be bad. Write context cluster parms to log.
					String loggingMessage = "Invalid parameter on createCluster.  The parameters are: \n";
					// For code 99 the full create parameters are also written at SEVERE, with list
					// values joined by ", " and null lists shown as empty.
					loggingMessage += "clusterName = [" + clusterName + "]\n";
					loggingMessage += "poolName = [" + ((CreateClusterParms) parms).getPoolName() + "]\n";
					loggingMessage += "viosCandidateOids = " + 
							longListToString(((CreateClusterParms) parms).getViosCandidateOids()) + "\n";
					loggingMessage += "quorumPvUDIDs = " +
							stringListToString(((CreateClusterParms) parms).getQuorumPvUDIDs()) + "\n";
					loggingMessage += "pvUDIDs = " +
							stringListToString(((CreateClusterParms) parms).getPvUDIDs()) + "\n";
					// Notes in the log whether a context was given, which is the same condition
					// that decides where the user message goes.
					if(null == context) {
						loggingMessage += "context is null, must be called from CLI \n";
					} else {
						loggingMessage += "context is not null, must be called from GUI \n";
					}
					// Written to the caller's logger, and only if SEVERE is loggable there.
					logInfo(loggingMessage, Level.SEVERE, logger);
					if( null != context) {
						context.logMessage(nlsMessage, 50);
					} else {
						errorMessage = addToErrorMessage(errorMessage, nlsMessage);
					}
				} else if (vngError.getErrorCode() == 91) {
					String physicalVolumeNames = getPhysicalVolumeNames(vngError.getCause().getPhysicalVolumes());
					String[] subs = {clusterName, physicalVolumeNames};
					defaultMessage = "Unable to create VIOS cluster storage subsystem "
							+ clusterName
							+ ". The physical volume or physical volumes "
							+ physicalVolumeNames
							+ " are not eligible to be in the VIOS cluster storage subsystem.";
					String nlsMessage = LogUtils.pMsgE("605", subs, defaultMessage, CLASSNAME, METHODNAME);
					if( null != context) {
						context.logMessage(nlsMessage, 50);
					} else {
						errorMessage = addToErrorMessage(errorMessage, nlsMessage);
					}
				} else if (vngError.getErrorCode() == 97) {
					String partitionNames = getPartitionNames(vngError.getCause().getPartitions());
					String[] subs = {clusterName, partitionNames};
					defaultMessage = "Unable to create VIOS cluster storage subsystem "
							+ clusterName
							+ ". Virtual server or virtual servers "
							+ partitionNames
							+ " were not added to the VIOS cluster storage subsystem.";
					String nlsMessage = LogUtils.pMsgE("606", subs, defaultMessage, CLASSNAME, METHODNAME);
					if( null != context) {
						context.logMessage(nlsMessage, 50);
					} else {
						errorMessage = addToErrorMessage(errorMessage, nlsMessage);
					}
				} else if (vngError.getErrorCode() == 86) {
					String[] subs = {clusterName};
					defaultMessage = "Unable to create VIOS cluster storage subsystem "
							+ clusterName
							+ ". An internal error occurred on the VIOS.";
					String nlsMessage = LogUtils.pMsgE("607", subs, defaultMessage, CLASSNAME, METHODNAME);
					if( null != context) {
						context.logMessage(nlsMessage, 50);
					} else {
						errorMessage = addToErrorMessage(errorMessage, nlsMessage);
					}
				}  else {
					// Unmatched codes keep the raw error text in a FINE log entry, while the user
					// sees only the generic message with the cluster name.
					String currentMessage = "Other error, not specifically handled :" + 
							result.getErrors()[i].toString();
					logInfo(currentMessage, Level.FINE, logger);
					defaultMessage = "Unable to create VIOS cluster storage subsystem "
							+ clusterName
							+ " due to an error on the VIOS. If the problem persists, contact Acme Software Support.";
					String[] subs = {clusterName};
					String nlsMessage = LogUtils.pMsgE("600", subs, defaultMessage, CLASSNAME, METHODNAME);
					if( null != context) {
						context.logMessage(nlsMessage, 50);
					} else {
						errorMessage = addToErrorMessage(errorMessage, nlsMessage);
					}
				}
			} else if (CalledMethod.addPartitions == calledMethod) {
				// parms must be an AddPartitionParms; codes 99, 92, 94 and 98 map to messages 621
				// to 624 and any other code to 625.
				AddPartitionParms addParms = (AddPartitionParms) parms;
				String clusterName = addParms.getClusterName();
				if (vngError.getErrorCode() == 99) {
					String[] subs = {clusterName};
					defaultMessage = "Unable to add one or more virtual servers to VIOS cluster storage subsystem "
							+ clusterName
							+ ". A problem might exist with the environment configuration. If the problem persists, contact Acme Software Support.";
					String nlsMessage = LogUtils.pMsgE("621", subs, defaultMessage, CLASSNAME, METHODNAME);

					// Paired with 621 - configuration must be bad. Write context cluster parms to log.
					String loggingMessage = "Invalid parameter on edit cluster addPartitions.  The parameters are: \n";
					// The partitions to add are listed by host name and the active VIOS by the
					// endpoint name from MEUtils.getMEName.
					loggingMessage += "clusterName = [" + clusterName + "]\n";
					loggingMessage += "clusterID = " + addParms.getClusterID() + "\n";
					loggingMessage += 
							"partitions to add = [" + getPartitionHostNames(addParms.getPartitionsToAdd()) + "]\n";
					loggingMessage += "activeViosMEP = " + MEUtils.getMEName(addParms.getActiveViosMEP()) + "\n";
					if(null == context) {
						loggingMessage += "context is null, must be called from CLI \n";
					} else {
						loggingMessage += "context is not null, must be called from GUI \n";
					}
					logInfo(loggingMessage, Level.SEVERE, logger);
					if( null != context) {
						context.logMessage(nlsMessage, 50);
					} else {
						errorMessage = addToErrorMessage(errorMessage, nlsMessage);
					}
				} else if (vngError.getErrorCode() == 92) {
					String partitionNames = getPartitionNames(vngError.getCause().getPartitions());
					String[] subs = {clusterName, partitionNames};
					defaultMessage = "Unable to add one or more virtual servers to VIOS cluster storage subsystem "
							+ clusterName
							+ ". Virtual server or virtual servers "
							+ partitionNames
							+ " are not eligible to be added to the VIOS cluster storage subsystem.";
					String nlsMessage = LogUtils.pMsgE("622", subs, defaultMessage, CLASSNAME, METHODNAME);
					if( null != context) {
						context.logMessage(nlsMessage, 50);
					} else {
						errorMessage = addToErrorMessage(errorMessage, nlsMessage);
					}
				} else if (vngError.getErrorCode() == 94) {
					String partitionNames = getPartitionNames(vngError.getCause().getPartitions());
					String[] subs = {clusterName, partitionNames};
					defaultMessage = "Unable to add one or more virtual servers to VIOS cluster storage subsystem "
							+ clusterName
							+ ". Virtual server or virtual servers "
							+ partitionNames
							+ " are already members of a VIOS cluster storage subsystem.";
					String nlsMessage = LogUtils.pMsgE("623", subs, defaultMessage, CLASSNAME, METHODNAME);
					if( null != context) {
						context.logMessage(nlsMessage, 50);
					} else {
						errorMessage = addToErrorMessage(errorMessage, nlsMessage);
					}
				}  else if (vngError.getErrorCode() == 98) {
					String[] subs = {clusterName};
					defaultMessage = "Unable to add one or more virtual servers to VIOS cluster storage subsystem "
							+ clusterName
							+ " at this time. Try the task again later. If the problem persists, contact Acme Software Support.";
					String nlsMessage = LogUtils.pMsgE("624", subs, defaultMessage, CLASSNAME, METHODNAME);
					if( null != context) {
						context.logMessage(nlsMessage, 50);
					} else {
						errorMessage = addToErrorMessage(errorMessage, nlsMessage);
					}
				} else {
					String currentMessage = "Other error, not specifically handled :" + 
							result.getErrors()[i].toString();
					logInfo(currentMessage, Level.FINE, logger);
					defaultMessage = "Unable to add one or more virtual servers to VIOS cluster storage subsystem "
							+ clusterName
							+ " due to an error on the VIOS. If the problem persists, contact Acme Software Support.";
					String[] subs = {clusterName};
					String nlsMessage = LogUtils.pMsgE("625", subs, defaultMessage, CLASSNAME, METHODNAME);
					if( null != context) {
						context.logMessage(nlsMessage, 50);
					} else {
						errorMessage = addToErrorMessage(errorMessage, nlsMessage);
					}
				}
			} else if (CalledMethod.rmPartitions == calledMethod) {
				// parms must be a RemovePartitionParms; codes 99, 96 and 93 map to messages 626,
				// 627 and 628, and any other code to 629.
				RemovePartitionParms removeParms = (RemovePartitionParms) parms;
				String clusterName = removeParms.getClusterName();
				if (vngError.getErrorCode() == 99) {
					String[] subs = {clusterName};
					defaultMessage = "Unable to remove one or more virtual servers from VIOS cluster storage subsystem "
							+ clusterName
							+ ". A problem might exist with the environment configuration. If the problem persists, contact Acme Software Support.";
					String nlsMessage = LogUtils.pMsgE("626", subs, defaultMessage, CLASSNAME, METHODNAME);

					// Paired with 626 - configuration must be bad. Write context cluster parms to log.
					String loggingMessage = "Invalid parameter on edit cluster rmPartitions.  The parameters are: \n";
					loggingMessage += "clusterName = [" + clusterName + "]\n";
					loggingMessage += "clusterID = " + removeParms.getClusterID() + "\n";
					loggingMessage += 
							"partitions to remove = [" + getPartitionHostNames(removeParms.getPartitionsToRemove()) + "]\n";
					loggingMessage += "forceRemove = " + removeParms.getForceRemove() + "\n";
					// Adds the active VIOS name; the line also begins the CLI or GUI note that
					// follows.
					loggingMessage += "activeViosMEP = " + MEUtils.getMEName(removeParms.getActiveViosMEP()) + "\n";					if(null == context) {
						loggingMessage += "context is null, must be called from CLI \n";
					} else {
						loggingMessage += "context is not null, must be called from GUI \n";
					}
					logInfo(loggingMessage, Level.SEVERE, logger);
					if( null != context) {
						context.logMessage(nlsMessage, 50);
					} else {
						errorMessage = addToErrorMessage(errorMessage, nlsMessage);
					}
				} else if (vngError.getErrorCode() == 96) {
					String partitionNames = getPartitionNames(vngError.getCause().getPartitions());
					// For code 96 the substitutions are in the order partition names then cluster
					// name, the reverse of the other branches, to match the message text.
					String[] subs = {partitionNames, clusterName};
					defaultMessage = "Unable to remove virtual server or virtual servers "
							+ partitionNames
							+ " from VIOS cluster storage subsystem " + clusterName;
					String nlsMessage = LogUtils.pMsgE("627", subs, defaultMessage, CLASSNAME, METHODNAME);
					if( null != context) {
						context.logMessage(nlsMessage, 50);
					} else {
						errorMessage = addToErrorMessage(errorMessage, nlsMessage);
					}
				} else if (vngError.getErrorCode() == 93) {
					String partitionNames = getPartitionNames(vngError.getCause().getPartitions());
					String[] subs = {clusterName, partitionNames};
					defaultMessage = "Unable to remove one or more virtual servers from VIOS cluster storage subsystem " 
							+ clusterName
							+ ". Virtual server or virtual servers "
							+ partitionNames
							+ " are not members of the VIOS cluster storage subsystem." ;
					String nlsMessage = LogUtils.pMsgE("628", subs, defaultMessage, CLASSNAME, METHODNAME);
					if( null != context) {
						context.logMessage(nlsMessage, 50);
					} else {
						errorMessage = addToErrorMessage(errorMessage, nlsMessage);
					}
				}  else {
					String currentMessage = "Other error, not specifically handled :" + 
							result.getErrors()[i].toString();
					logInfo(currentMessage, Level.FINE, logger);
					defaultMessage = "Unable to remove one or more virtual servers from VIOS cluster storage subsystem "

							+ clusterName
							+ " due to an error on the VIOS.  If this problem persists, contact Acme Software Support.";
					String[] subs = {clusterName};
					String nlsMessage = LogUtils.pMsgE("629", subs, defaultMessage, CLASSNAME, METHODNAME);
					if( null != context) {
						context.logMessage(nlsMessage, 50);
					} else {
						errorMessage = addToErrorMessage(errorMessage, nlsMessage);
					}
				}
			} else if (CalledMethod.mapLU == calledMethod) {
				// mapLU and unmapLU do not branch on the error code: every error yields message
				// 631 or 632 with the raw error text in the default message.
				MapAndUnmapLUParms mapAndUnmapParms = (MapAndUnmapLUParms) parms;
				String currentMessage = "Other error, not specifically handled :" + 
						result.getErrors()[i].toString();
				logInfo(currentMessage, Level.FINE, logger);
				// The generic template gets the cluster name as {0} and the "Other error" text as
				// {1}.
				defaultMessage = MessageFormat.format(GENERAL_DEFAULT_ERROR_MESSAGE, 
						mapAndUnmapParms.getClusterName(), currentMessage);
				// Substitutions for the localized message are cluster name, LU name and VIOS name,
				// in that order.
				String[] subs = {
						mapAndUnmapParms.getClusterName(), 
						mapAndUnmapParms.getLUName(),
						mapAndUnmapParms.getVIOSName()};
				String nlsMessage = LogUtils.pMsgE("631", subs, defaultMessage, CLASSNAME, METHODNAME);
				if( null != context) {
					context.logMessage(nlsMessage, 50);
				} else {
					errorMessage = addToErrorMessage(errorMessage, nlsMessage);
				}
			} else if (CalledMethod.unmapLU == calledMethod) {
				MapAndUnmapLUParms mapAndUnmapParms = (MapAndUnmapLUParms) parms;
				String currentMessage = "Other error, not specifically handled :" + 
						result.getErrors()[i].toString();
				logInfo(currentMessage, Level.FINE, logger);
				defaultMessage = MessageFormat.format(GENERAL_DEFAULT_ERROR_MESSAGE, 
						mapAndUnmapParms.getClusterName(), currentMessage);
				String[] subs = {
						mapAndUnmapParms.getClusterName(), 
						mapAndUnmapParms.getLUName(),
						mapAndUnmapParms.getVIOSName()};
				String nlsMessage = LogUtils.pMsgE("632", subs, defaultMessage, CLASSNAME, METHODNAME);
				if( null != context) {
					context.logMessage(nlsMessage, 50);
				} else {
					errorMessage = addToErrorMessage(errorMessage, nlsMessage);
				}
			} else if (CalledMethod.createVoptImage == calledMethod) {
				// parms must be a CreateVoptImageParms; every error becomes message 633.
				CreateVoptImageParms createVoptImageParms = (CreateVoptImageParms) parms;
				String currentMessage = "Other error, not specifically handled :" + 
						result.getErrors()[i].toString();
				logInfo(currentMessage, Level.FINE, logger);
				defaultMessage =  MessageFormat.format(GENERAL_DEFAULT_ERROR_MESSAGE, 
						createVoptImageParms.getClusterName(), currentMessage);
				// Only two substitutions, cluster name and VIOS name, since an image creation has
				// no LU name to report.
				String[] subs = {
						createVoptImageParms.getClusterName(), 
						createVoptImageParms.getVIOSName()};
				String nlsMessage = LogUtils.pMsgE("633", subs, defaultMessage, CLASSNAME, METHODNAME);
				if( null != context) {
					context.logMessage(nlsMessage, 50);
				} else {
					errorMessage = addToErrorMessage(errorMessage, nlsMessage);
				}
			}
		}
		// Messages are separated by "\n" with no trailing newline; the value is "" when there were
		// no errors or when a context received them.
		return errorMessage;
	}
	
	/**
	 * A clusterParms object defines the parameters used in the calls to VIOS NG api's.
	 *
	 */
	public class ClusterParms {
		/**
		 * Null when the no-argument constructor is used, which makes every message built from it
		 * read "null" in place of the cluster name.
		 */
		private String clusterName;
		
		public ClusterParms() {
		}
		
		public ClusterParms(String clusterName) {
			this.clusterName = clusterName;
		}

		public String getClusterName() {
			return clusterName;
		}
	}
	
	/**
	 * A CreateCluster object is a subclass of the clusterParms object.
	 *
	 */
	public class CreateClusterParms extends ClusterParms {
		private String poolName;
		/**
		 * Joined by longListToString, which calls toString on each element, so a null element
		 * throws while logging.
		 */
		private List<Long> viosCandidateOids;
		private List<String> quorumPvUDIDs;
		private List<String> pvUDIDs;
		
		public CreateClusterParms() {
			super();
		}
		
		public CreateClusterParms(String clusterName, String poolName,
				List<Long> viosCandidateOids, List<String> quorumPvUDIDs, List<String> pvUDIDs) {
			super(clusterName);
			this.poolName = poolName;
			this.viosCandidateOids = viosCandidateOids;
			this.quorumPvUDIDs = quorumPvUDIDs;
			this.pvUDIDs = pvUDIDs;
		}

		public String getPoolName() {
			return poolName;
		}

		public List<Long> getViosCandidateOids() {
			return viosCandidateOids;
		}
		
		public List<String> getQuorumPvUDIDs() {
			return quorumPvUDIDs;
		}

		public List<String> getPvUDIDs() {
			return pvUDIDs;
		}
	}
	
	/**
	 * A shared parent for both of the AddPartition and RemovePartition objects.
	 *
	 */
	public class AddAndRemovePartitionParms extends ClusterParms {
		private String clusterID;
		/**
		 * Holds the partitions to add or to remove, depending on which subclass created the
		 * object.
		 */
		private List<Partition> partitions;
		private IManageableEndpoint activeViosMEP;
		
		public AddAndRemovePartitionParms() {
			super();
		}

		public AddAndRemovePartitionParms(String clusterName,
				String clusterID, List<Partition> partitionsToAdd, IManageableEndpoint activeViosMEP) {
			super(clusterName);
			this.clusterID = clusterID;
			this.partitions = partitionsToAdd;
			this.activeViosMEP = activeViosMEP;
		}

		public String getClusterID() {
			return clusterID;
		}

		public IManageableEndpoint getActiveViosMEP() {
			return activeViosMEP;
		}

		/**
		 * Protected so that callers read the list only as getPartitionsToAdd or
		 * getPartitionsToRemove.
		 */
		protected List<Partition> getPartitions() {
			return partitions;
		}
		
	}
	
	/**
	 * Used by mapLU and unmapLU.
	 *
	 */
	public class MapAndUnmapLUParms extends ClusterParms {
		private String luName;
		private String drcName;
		private String viosName;
		
		public MapAndUnmapLUParms() {
			super();
		}
		
		public MapAndUnmapLUParms(String clusterName,
				String luName, String drcName, String viosName) {
			super(clusterName);
			this.luName = luName;
			this.drcName = drcName;
			this.viosName = viosName;
		}

		public String getLUName() {
			return luName;
		}

		public String getDrcName() {
			return drcName;
		}

		public String getVIOSName() {
			return viosName;
		}
	}
	
	/**
	 * Subclass passed to create the VOPT image.
	 *
	 */
	public class CreateVoptImageParms extends ClusterParms  {
		private String viosName;
		private String drcName;
		private String filePath;
		
		public CreateVoptImageParms() {
			super();
		}
		/**
		 * Constructor order is cluster, drcName, filePath, viosName, which differs from the field
		 * order; arguments must be passed in this order.
		 */
		public CreateVoptImageParms(String clusterName,
				String drcName, String filePath, String viosName) {
			super(clusterName);
			this.drcName = drcName;
			this.viosName = viosName;
			this.filePath = filePath;
		}
		
		public String getFilePath() {
			return filePath;
		}

		public String getDrcName() {
			return drcName;
		}

		public String getVIOSName() {
			return viosName;
		}
	}
	
	/**
	 * Define the data passed to the addPartitions method.
	 *
	 */
	public class AddPartitionParms extends AddAndRemovePartitionParms {
		
		public AddPartitionParms() {
			super();
		}

		public AddPartitionParms(String clusterName,
				String clusterID, List<Partition> partitionsToAdd, IManageableEndpoint activeViosMEP) {
			super(clusterName, clusterID, partitionsToAdd, activeViosMEP);
		}
		
		/**
		 * Returns the list given to the constructor under the name used for an add operation.
		 */
		public List<Partition> getPartitionsToAdd() {
			return super.getPartitions();
		}
		
	}
	
	/**
	 * Define the data passed to the removePartition method.
	 *
	 */
	public class RemovePartitionParms extends AddAndRemovePartitionParms {
		/**
		 * Defaults to false, which the no-argument constructor keeps; it is shown as forceRemove
		 * in the code 99 log.
		 */
		private boolean forceRemove = false;
		
		public RemovePartitionParms() {
			super();
		}
		
		public RemovePartitionParms(String clusterName, String clusterID,
				List<Partition> partitionsToRemove, IManageableEndpoint activeViosMEP, boolean forceRemove) {
			super(clusterName, clusterID, partitionsToRemove, activeViosMEP);
			this.forceRemove = forceRemove;
		}

		public boolean getForceRemove() {
			return forceRemove;
		}
		
		/**
		 * Same stored list as the parent's, named for the removal case.
		 */
		public List<Partition> getPartitionsToRemove() {
			return super.getPartitions();
		}
		
	}
	
	/**
	 * Joins messages with "\n" and no leading separator; a null or empty original simply returns
	 * newString, so "" then "A" then "B" gives "A\nB".
	 */
	private static String addToErrorMessage(String originalString, String newString) {
		String returnValue = "";
		if (originalString == null || originalString.length() == 0) {
			returnValue = newString;
		} else {
			returnValue = originalString + "\n" + newString;
		}
		return returnValue;
	}
	
	/**
	 * Joins host names with ", "; a null array gives "", and a null element throws
	 * NullPointerException.
	 */
	private static String getPartitionNames(Partition[] partitions) {
		StringBuilder sb = new StringBuilder();
		if(null != partitions) {
			for (Partition partition : partitions) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(partition.getHostname());
			}
		}
		return sb.toString();
	}
	
	/**
	 * Same joining as getPartitionNames, but over physical volume names, for the createCluster
	 * code 91 message.
	 */
	private static String getPhysicalVolumeNames(PhysicalVolume[] physicalVolumes) {
		StringBuilder sb = new StringBuilder();
		if(null != physicalVolumes) {
			for (PhysicalVolume physicalVolume : physicalVolumes) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(physicalVolume.getName());
			}
		}
		return sb.toString();
	}
	
	/**
	 * List form of getPartitionNames, used only for the SEVERE parameter logs of the partition
	 * operations.
	 */
	private static String getPartitionHostNames(List<Partition> partitions) {
		StringBuilder sb = new StringBuilder();
		if(null != partitions) {
			for (Partition partition : partitions) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(partition.getHostname());
			}
		}
		return sb.toString();
	}
	
	/**
	 * Format the string list to display comma separated.
	 * @param list is the string list that contains the strings that need to be formatted.
	 * @return a singe string with comma separators.
	 */
	private static String stringListToString(List<String> list) {
		// Null list gives ""; a null element is appended as the text "null".
		StringBuilder sb = new StringBuilder();
		if(null != list) {
			for (String listItem : list) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(listItem);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Format the long list to display comma separated.
	 * @param list is the long list that contains the longs that need to be formatted.
	 * @return a singe string with comma separators.
	 */
	private static String longListToString(List<Long> list) {
		// Each element's toString is called directly, so a null element throws
		// NullPointerException instead of printing "null".
		StringBuilder sb = new StringBuilder();
		if(null != list) {
			for (Long listItem : list) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(listItem.toString());
			}
		}
		return sb.toString();
	}
	
	/**
	 * Write the message to the given logger if the level is loggable.
	 * @param msg the message
	 * @param level the log level
	 * @param logger the logger to write to
	 */
	private static void logInfo(String msg, Level level, Logger logger) 
	{
		// Checked first so nothing is written when the level is disabled on the given logger; a
		// null logger throws NullPointerException.
		if (logger.isLoggable(level)) {
			logger.log(level, msg);
		}
	}

}
