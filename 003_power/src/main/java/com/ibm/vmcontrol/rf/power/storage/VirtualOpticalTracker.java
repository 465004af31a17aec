package com.ibm.vmcontrol.rf.power.storage;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Tracks the VIOS in a VM restart/relocate operation
 * 
 * This class tracks which disks were loaded or unloaded, which drives were
 * assigned or unassigned, and which media were created or deleted
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class VirtualOpticalTracker {
	/**
	 * Class name for logging
	 */
	private static String CLASSNAME = VirtualOpticalTracker.class.getName();
	/**
	 * Logger instance
	 */
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");

	/** Track which disks were loaded or unloaded */
	private static Map<String, Boolean> diskMap = Collections
			.synchronizedMap(new HashMap<String, Boolean>());

	/** Track which drives were assigned or unassigned */
	private static Map<String, Boolean> assignedMap = Collections
			.synchronizedMap(new HashMap<String, Boolean>());

	/** Track which media were created or deleted */
	private static Map<String, Boolean> opticalMap = Collections
			.synchronizedMap(new HashMap<String, Boolean>());

	/**
	 * Return whether an virtual optical media is mounted from information
	 * obtained in the partition restart/relocate operation
	 */
	public static synchronized Boolean isDiskLoaded(Long viosOid, String vtd,
			String mediaFileName) {
		String METHODNAME = "isDiskLoaded"; //$NON-NLS-1$
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);
		// The key joins the three values with no separator. For example, viosOid 5, vtd "vtopt0"
		// and file "a.iso" give "5vtopt0a.iso". A null viosOid or vtd becomes the text "null". The
		// maps are static and nothing in this class removes entries, so state persists for all
		// operations.
		String entry = String.valueOf(viosOid) + vtd + mediaFileName;
		if (diskMap.get(entry) != null) {
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME);
			// diskMap is written only by loadDisk and removeDisk, which share this class lock, so
			// the value cannot change between the two reads.
			return diskMap.get(entry);
		} else {
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME);
			// A key that was never recorded counts as not loaded.
			return false;
		}
	}

	/**
	 * Return whether an virtual optical media is unmounted from information
	 * obtained in the partition restart/relocate operation
	 */
	public static synchronized Boolean isDiskRemoved(Long viosOid, String vtd,
			String mediaFileName) {
		String METHODNAME = "isDiskRemoved"; //$NON-NLS-1$
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);
		String entry = String.valueOf(viosOid) + vtd + mediaFileName;
		if (diskMap.get(entry) != null) {
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME);
			return !diskMap.get(entry);
		} else {
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME);
			// A key that was never recorded counts as removed, so isDiskLoaded and isDiskRemoved
			// always give opposite answers for the same key.
			return true;
		}
	}
	
	/**
	 * Return whether an virtual optical media was created
	 * from information obtained in the partition restart/relocate operation
	 */
	public static boolean isDiskCreated(Long viosOid, String vtd,
			String mediaFileName) {
		// Unlike the diskMap methods, the opticalMap and assignedMap methods are not synchronized
		// on the class. Each single map call is atomic through the synchronized map wrapper.
		String METHODNAME = "isDiskCreated"; //$NON-NLS-1$
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);
		String entry = String.valueOf(viosOid) + vtd + mediaFileName;
		if (opticalMap.get(entry) != null) {
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME);
			return opticalMap.get(entry);
		} else {
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME);
			// With no record, this returns false and isDiskDeleted returns true for the same key.
			return false;
		}
	}
	
	/**
	 * Return whether an virtual optical media is removed
	 * from information obtained in the partition restart/relocate operation
	 */
	public static boolean isDiskDeleted(Long viosOid, String vtd,
			String mediaFileName) {
		String METHODNAME = "isDiskDeleted"; //$NON-NLS-1$
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);
		String entry = String.valueOf(viosOid) + vtd + mediaFileName;
		if (opticalMap.get(entry) != null) {
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME);
			return !opticalMap.get(entry);
		} else {
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME);
			return true;
		}
	}

	/**
	 * Return whether a virtual drive has a media assigned disk
	 */
	public static boolean isDriveAssigned(Long viosOid, String vtd,
			String mediaFileName) {
		String METHODNAME = "isDriveAssigned"; //$NON-NLS-1$
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);
		String entry = String.valueOf(viosOid) + vtd + mediaFileName;
		if (assignedMap.get(entry) != null) {
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME);
			return assignedMap.get(entry);
		} else {
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME);
			// With no record, the drive counts as not assigned, and isDriveUnassigned returns
			// true.
			return false;
		}
	}
	
	/**
	 * Return whether a virtual drive is unassigned
	 */
	public static boolean isDriveUnassigned(Long viosOid, String vtd,
			String mediaFileName) {
		String METHODNAME = "isDriveUnassigned"; //$NON-NLS-1$
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);
		String entry = String.valueOf(viosOid) + vtd + mediaFileName;
		if (assignedMap.get(entry) != null) {
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME);
			return !assignedMap.get(entry);
		} else {
			if (logger.isLoggable(Level.FINEST))
				logger.exiting(CLASSNAME, METHODNAME);
			return true;
		}
	}

	/**
	 * Update the map to indicate that a disk has been unloaded or removed
	 */
	public static synchronized void removeDisk(Long viosOid, String vtd,
			String mediaFileName) {
		String METHODNAME = "removeDisk"; //$NON-NLS-1$
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);
		String entry = String.valueOf(viosOid) + vtd + mediaFileName;
		// The entry is kept with false rather than removed, which the queries treat the same as
		// having no entry.
		diskMap.put(entry, false);
		if (logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Update the map to indicate that a disk has been loaded or added
	 */
	public static synchronized void loadDisk(Long viosOid, String vtd,
			String mediaFileName) {
		String METHODNAME = "loadDisk"; //$NON-NLS-1$
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);
		String entry = String.valueOf(viosOid) + vtd + mediaFileName;
		// Overwrites any earlier state for the key, so only the latest load or remove call counts.
		diskMap.put(entry, true);
		if (logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/**
	 * Update the map to indicate that a disk has been deleted
	 */
	public static void deleteDisk(Long viosOid, String vtd,
			String mediaFileName) {
		String METHODNAME = "deleteDisk"; //$NON-NLS-1$
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);
		String entry = String.valueOf(viosOid) + vtd + mediaFileName;
		opticalMap.put(entry, false);
		if (logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	/**
	 * Update the map to indicate that a disk has been created
	 */
	public static void createDisk(Long viosOid, String vtd,
			String mediaFileName) {
		String METHODNAME = "createDisk"; //$NON-NLS-1$
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);
		String entry = String.valueOf(viosOid) + vtd + mediaFileName;
		opticalMap.put(entry, true);
		if (logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	/**
	 * Update the map to indicate that a virtual drive has been unassigned
	 */
	public static void unassignDrive(Long viosOid, String vtd,
			String mediaFileName) {
		String METHODNAME = "unassignDrive"; //$NON-NLS-1$
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);
		String entry = String.valueOf(viosOid) + vtd + mediaFileName;
		assignedMap.put(entry, false);
		if (logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/**
	 * Update the map to indicate that a virtual drive has been assigned
	 */
	public static void assignDrive(Long viosOid, String vtd,
			String mediaFileName) {
		String METHODNAME = "assignDrive"; //$NON-NLS-1$
		if (logger.isLoggable(Level.FINEST))
			logger.entering(CLASSNAME, METHODNAME);
		String entry = String.valueOf(viosOid) + vtd + mediaFileName;
		assignedMap.put(entry, true);
		if (logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, METHODNAME);
	}
}
