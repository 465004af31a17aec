package com.ibm.director.im.rf.phyp;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;

/**
 * Factory for creating a StorageManagerAdapter (NextGen or classic versions).
 * 
 */
public class StorageManagerAdapterFactory
{
	static String copyright()
	{
		return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor Ltd. 2009,2012 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";
	}

	/**
	 * Determines target type and returns appropriate StorageManagerAdapter.
	 * 
	 * @param viosRI
	 *            /repository storage pool RI.
	 * @return the NextGen adapter for a VIOS NG repository, else the classic one
	 * @throws IMException
	 */
	public static StorageManagerAdapter getAdapter(ResourceInstance viosRI, IMEnvironment env) throws IMException
	{
		// A new adapter is built on every call: NextGen when the repository behind viosRI is VIOS
		// NG, classic otherwise. Errors from the check propagate as IMException.
		if (!PhypUtils.isReposVIOSNG(viosRI, env))
		{
			return new ClassicStorageManagerAdapter();
		}
		else
		{
			return new NextGenStorageManagerAdapter();
		}
	}
}
