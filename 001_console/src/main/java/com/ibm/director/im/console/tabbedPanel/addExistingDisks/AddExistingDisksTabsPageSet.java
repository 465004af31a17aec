/*
 * Builds the notebook's page set from four disk-table beans: virtual disks, physical volumes,
 * shared storage pool volumes and NPIV volumes, added in that order.
 */
package com.ibm.director.im.console.tabbedPanel.addExistingDisks;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageSet;

/**
 * PageSet for Add Existing Disks Properties notebook 
 * <br>
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")

public class AddExistingDisksTabsPageSet extends PageSet{

	/**
	 * Needs an active FacesContext, since each bean is looked up through its JSF getInstance call.
	 */
	public AddExistingDisksTabsPageSet()
	{
		addBean(VirtualDisksBean.getInstance());
		addBean(PhysicalVolumesBean.getInstance());
		addBean(SharedStoragePoolVolumesBean.getInstance());
		addBean(NpivVolumesBean.getInstance());
	}
}
