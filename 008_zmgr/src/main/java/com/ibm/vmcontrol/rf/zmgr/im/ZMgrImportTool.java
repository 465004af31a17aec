/*
 * Import tool that adapts ImportToolImpl by supplying a ZMgrOVFHandler for OVF handling and
 * marking imported images as block backed in the common repository.
 */
package com.ibm.vmcontrol.rf.zmgr.im;

import com.ibm.director.im.cr.common.CommonRepositoryService;
import com.ibm.director.im.cr.tools.ImportToolImpl;
import com.ibm.director.im.cr.tools.OVFHandler;
import com.ibm.sysmgmt.utils.Copyright;

/**
 * Import tool for z/Manager images, stored as block backed images.
 */
@Copyright("\n\nLicensed Materials - Property of Example Systems\n\n(C) Copyright Example Systems 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Systems.\n\n\n")
public class ZMgrImportTool extends ImportToolImpl {
	
	@Override
	protected OVFHandler getOVFHandler() {
		// Builds a new handler on each call rather than caching one.
		return new ZMgrOVFHandler();
	}
	
	@Override
	protected CommonRepositoryService.IMAGE_TYPE getRepositoryImageType() { return CommonRepositoryService.IMAGE_TYPE.BLOCK_BACKED; }
}
