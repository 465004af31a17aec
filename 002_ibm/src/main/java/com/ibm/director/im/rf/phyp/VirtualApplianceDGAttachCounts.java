package com.ibm.director.im.rf.phyp;

import com.ibm.director.im.common.logging.Logger;

import java.util.HashMap;

/**
 * Keeps reference counts of disk group attachments per disk group and VIOS.
 * 
 *         The map form:
 *         
 * 	       Map<String,Map<String,Integer>> diskGroupAttachCountMap  keyed by diskGroup ID
 *         			value of HashMap <String, Integer> which is
 *         keyed by the VIOS ID,
 *         mapping to the reference count is the number of attachments to that VIOS for the mapped disk group  
 * 
 */
public class VirtualApplianceDGAttachCounts
{
	static String copyright()
	{
		return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor Ltd. 2009,2012 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";
	}

	// diskGroupAttachCountMap keyed by diskGroup ID
	//			value of HashMap <String, Integer> which is
	//				keyed by the VIOS ID,
	//				mapping to the reference count is the number of attachments to that VIOS for the mapped disk group  
	private static HashMap<String, HashMap<String, Integer>> diskGroupAttachCountMap = new HashMap<String, HashMap<String, Integer>>();

	private static final String COUNT = "Count = ";
	private static final String VIOS = " VIOS = ";
	private static final String FOR_DG = " for DG = ";
	private static final String CUR_COUNT = "Count is now = ";

	/**
	 * Holds no state; all counts live in the static map.
	 */
	public VirtualApplianceDGAttachCounts()
	{

	}

	/**
	 * Returns the current reference count for vapp attached mapping.
	 * 
	 * @return current reference count for vapp attached mapping, 0 if none
	 */
	public static int getCount(String diskGroupID, String viosID)
	{
		if (Logger.isEnterExitLoggable())
			Logger.entering(diskGroupID, viosID);

		// A missing disk group or VIOS reads as 0; this method never creates entries.
		HashMap<String, Integer> viosToCountMap = diskGroupAttachCountMap.get(diskGroupID);

		// current count is 0
		int count = 0;

		if (viosToCountMap == null)
		{
			// count is 0
			if (Logger.isEnterExitLoggable())
				Logger.exiting(COUNT + count + FOR_DG + diskGroupID + VIOS + viosID);

			return count;
		}

		Integer iCount = viosToCountMap.get(viosID);
		if (iCount == null)
		{
			// count is 0
			if (Logger.isEnterExitLoggable())
				Logger.exiting(COUNT + count + FOR_DG + diskGroupID + VIOS + viosID);

			return count;
		}
		else
		{
			// return current count
			count = iCount;

			if (Logger.isEnterExitLoggable())
				Logger.exiting(COUNT + count + FOR_DG + diskGroupID + VIOS + viosID);

			return count;
		}
	}

	/**
	 * Decrements the current value for the VAPP attached disk mapping on the
	 * supplied vios for the supplied disk group.
	 * 
	 * @param diskGroupID
	 *            the ID of the disk group whose reference count is to be
	 *            decremented
	 * @param viosID
	 *            the ID of the VIOS on which we want to operate
	 */
	public static void decrement(String diskGroupID, String viosID)
	{
		if (Logger.isEnterExitLoggable())
			Logger.entering(diskGroupID, viosID);

		HashMap<String, Integer> viosToCountMap = diskGroupAttachCountMap.get(diskGroupID);

		// Decrementing an unknown pair only logs a warning, so a count never goes below zero.
		if (viosToCountMap == null)
		{
			// Then there is an error to be logged - a request to decrement a
			// value that
			// doesn't exist
			if (Logger.isWarningLoggable())
				Logger.warning("A request was receved to decrement a count that doesn't exist for DG=" + diskGroupID + VIOS + viosID);

			return;
		}

		Integer iCount = viosToCountMap.get(viosID);
		if (iCount == null)
		{
			// Then there is an error to be logged - a request to decrement a
			// value that
			// doesn't exist
			if (Logger.isWarningLoggable())
				Logger.warning("A request was receved to decrement a count that doesn't exist for DG=" + diskGroupID + VIOS + viosID);

			return;
		}
		else
		{
			// Decrement
			int count = iCount - 1;
			// At zero the entry is removed rather than stored, and an emptied disk group is
			// removed too. Later reads then return 0 through the missing-key path. For example, 1
			// becomes removed, while 3 becomes 2.
			if (count == 0)
			{
				viosToCountMap.remove(viosID);

				if (viosToCountMap.isEmpty())
				{
					diskGroupAttachCountMap.remove(diskGroupID);
				}
			}
			else
			{
				viosToCountMap.put(viosID, count);
			}

			if (Logger.isEnterExitLoggable())
				Logger.exiting(CUR_COUNT + count + FOR_DG + diskGroupID + VIOS + viosID);
		}
	}

	/**
	 * Increments the current value for the VAPP attached disk mapping on the
	 * desired vios for the supplied disk group
	 * 
	 * @param diskGroupID
	 *            the ID of the disk group whose reference count is to be
	 *            incremented
	 * @param viosID
	 *            the ID of the VIOS on which we want to operate
	 */
	public static void increment(String diskGroupID, String viosID)
	{
		if (Logger.isEnterExitLoggable())
			Logger.entering(diskGroupID, viosID);

		HashMap<String, Integer> viosToCountMap = diskGroupAttachCountMap.get(diskGroupID);

		// The per-VIOS map is created lazily on the first attachment of a disk group.
		if (viosToCountMap == null)
		{
			// First attachment of this disk group
			viosToCountMap = new HashMap<String, Integer>();
			diskGroupAttachCountMap.put(diskGroupID, viosToCountMap);
		}

		int count = 0;

		Integer iCount = viosToCountMap.get(viosID);
		if (iCount != null)
		{
			count = iCount;
		}

		// A new pair starts from 0, so the first call stores 1.
		count = count + 1;

		viosToCountMap.put(viosID, count);

		if (Logger.isEnterExitLoggable())
			Logger.exiting(CUR_COUNT + count + FOR_DG + diskGroupID + VIOS + viosID);
	}
}
