package com.ibm.vmcontrol.rf.zmgr.im;

import com.ibm.director.adt.ovf.data.DiskInfo;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrMiscAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrNetworkAttributes;

import java.util.List;

/**
 * Provides information for the capture operation.
 */
@Copyright("\n\nLicensed Materials - Property of Example Systems\n\n(C) Copyright Example Systems 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Systems.\n\n\n")
public interface IZMgrCaptureInfo {

	/**
	 * Use this virtual server to get the capture information
	 *
	 * @return The virtual server to capture
	 */
	public ResourceInstance getVirtualServer();

	/**
	 * The ID to use for this appliance.
	 *
	 *  @return The appliance Id
	 */
	public String getApplianceId();

	/**
	 * The name to use for this appliance.
	 *
	 * @return The appliance name
	 */
	public String getApplianceName();

	/**
	 * The appliance description.
	 *
	 * @return The appliance description
	 */
	public String getApplianceDescription();

	/**
	 * A flag indicating if the appliance is activation enabled.
	 *
	 * @return True if the appliance is activation enabled
	 */
	public boolean isActivationEnabled();

	/**
	 * The disk information of the appliance.
	 *
	 * @return The list of disks
	 */
	public List<DiskInfo> getDiskInfo();

	/**
	 * The network information of the appliance.
	 *
	 * @return The list of networks
	 */
	public List<String[]> getNetworkInfo();

	/**
	 * These are the network attributes as typed objects, separate from the String[] entries of
	 * getNetworkInfo. ZMgrCaptureInfo returns whatever list was set, so the result may be null.
	 */
	public List<ZMgrNetworkAttributes> getNetworkAttributes();

	/**
	 * The capture information collected from the platform
	*/
	public ZMgrMiscAttributes getMiscAttributes();
}
