package com.ibm.director.im.rf.phyp;

import com.ibm.director.adt.ovf.data.DiskInfo;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.nls.CommonMRI;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.utilities.ExistingDisksTableRow;
import com.ibm.vmcontrol.rf.power.utilities.PoolStoragesTableRow;
import com.ibm.vmcontrol.rf.powericp.CommonCodeExtender;
import com.ibm.vmcontrol.rf.powericp.PowerOVFUtils;
import com.ibm.vmcontrol.rf.powericp.PowerRFAdapter;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * 
 * PHYP adapter extending the com.ibm.vmcontrol.rf.powericp.PowerRFAdapter
 * class; it leaves local disks and pools out of the tables and checks the disk
 * sizes of existing servers.
 * 
 */
public class VSMAdapter extends PowerRFAdapter
{

	static String copyright()
	{
		return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor Ltd. 2009,2012 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";
	}

	/**
	 * Returns the implementation type of this adapter.
	 * 
	 * @return ImplementationType
	 */
	@Override
	public CommonCodeExtender.ImplementationType getImplementationType()
	{
		return CommonCodeExtender.ImplementationType.PSBP;
	}

	/**
	 * Creates the adapter on the PHYP virtualization service.
	 */
	public VSMAdapter()
	{
		// The adapter is bound to the PHYP virtualization service when it is constructed.
		super(PhypActivator.getVirtualizationService());
	}

	/**
	 * Leaves local existing disks (lv and pv) out of the existing disks table.
	 * 
	 * @return true/false supported
	 */
	@Override
	protected boolean includeExistingDisksPoolTableRow(ExistingDisksTableRow row)
	{
		if (Logger.isEnterExitLoggable())
			Logger.entering();

		String diskType = row.getVolumeTypeHidden();

		// The volume type must be non-null because equals is called on it; only the existing LV
		// and PV types are excluded, and every other type is included.
		if (diskType.equals(Constants.VOLUME_TYPE_LV_EXISTING))
		{
			if (Logger.isDebugLoggable())
				Logger.debug("Skipping the existing disk, " + row.getVolumeName() + ", it is local (lv)");

			if (Logger.isEnterExitLoggable())
				Logger.exiting(false);

			return false;
		}
		else if (diskType.equals(Constants.VOLUME_TYPE_PV_EXISTING))
		{
			if (Logger.isDebugLoggable())
				Logger.debug("Skipping the existing disk, " + row.getVolumeName() + ", it is local (pv)");

			if (Logger.isEnterExitLoggable())
				Logger.exiting(false);

			return false;
		}

		if (Logger.isEnterExitLoggable())
			Logger.exiting(true);

		return true;
	}

	@Override
	protected boolean includeStoragePoolTableRow(PoolStoragesTableRow row, Long repositoryPoolOID)
	{
		if (Logger.isEnterExitLoggable())
			Logger.entering();

		String poolType = row.getPoolType();

		// Skip VIOS pools, they are local
		if (poolType.equals("VIOS_POOL"))
		{
			if (Logger.isDebugLoggable())
				Logger.debug("Skipping the storage pool with type=" + poolType + ", it is local");

			if (Logger.isEnterExitLoggable())
				Logger.exiting(false);

			return false;
		}

		if (Logger.isEnterExitLoggable())
			Logger.exiting(true);

		return true;
	}

	protected void setDefaultStoragePoolTableRowSelection(ParameterTable table, boolean isVIOSNG)
	{
		
	}
	
	protected boolean rfSupportsSSPPoolCopys() {
		return true;
	}

	/**
	 * Validates whether the logical partition's storage would support the
	 * configuration specified in the disk info array. Throws exception if the
	 * logical partition' storage does not align with the disk information that
	 * was provided.
	 * 
	 * @param vsOID
	 * @param diskInfos
	 * @param env
	 * @throws DeployException
	 */
	@Override
	protected void validateExistingServerStorageSizes(Long vsOID, List<DiskInfo> diskInfos, IMEnvironment env) throws DeployException
	{
		Locale locale = env.getLocale();

		long[] diskSizes = StorageResourceUtils.getLparStorageSizes(vsOID, env);

		long requiredMB = 0;
		int i = 0;
		long diskSizeInMB = 0;

		// Fails before any size check when the LPAR has fewer disks than required; extra LPAR
		// disks are allowed.
		if (diskSizes.length < diskInfos.size())
		{
			String msg = CommonMRI.getString("ERROR_VS_DOES_NOT_HAVE_ENOUGH_DISKS", locale, new String[]
			{ Integer.toString(diskInfos.size()), Integer.toString(diskSizes.length) });

			if (Logger.isDebugLoggable())
				Logger.debug("The LPAR has " + Integer.toString(diskSizes.length) + " disks but needs " + Integer.toString(diskInfos.size()));

			throw new DeployException(msg);
		}

		// Disks are matched by position: the i-th DiskInfo is checked against the i-th LPAR disk
		// size, both in MB. The length check above keeps diskSizes[i] in range.
		for (DiskInfo disk : diskInfos)
		{
			requiredMB = PowerOVFUtils.getDiskInfoSizeInMB(disk);

			if (Logger.isDebugLoggable())
				Logger.debug("Checking LPAR disk device " + disk.getDeviceName() + " to see if size " + requiredMB + "MB.");

			if (Logger.isDebugLoggable())
				Logger.debug("LPAR disk device size " + Long.toString(diskSizes[i]) + "MB.");

			// A required size of 0 or less skips the comparison, so that disk always passes.
			if (requiredMB > 0)
			{
				diskSizeInMB = diskSizes[i];
				// Equal sizes pass. For example, 10240 MB required against an 8192 MB LPAR disk
				// fails, and the message reports disk number i + 1, one-based.
				if (diskSizeInMB < requiredMB)
				{
					String msg = CommonMRI.getString("ERROR_VS_DISK_TOO_SMALL", locale, new String[]
					{ NumberFormat.getInstance(locale).format(requiredMB), Integer.toString(i + 1), NumberFormat.getInstance(locale).format(diskSizeInMB) });

					if (Logger.isDebugLoggable())
						Logger.debug("The LPAR does not have a disk" + Integer.toString(i + 1) + " of size " + requiredMB + "MB.");

					throw new DeployException(msg);
				}

			}
			i++;
		}
	}

}
