package com.ibm.director.im.rf.phyp.plugin;

import com.ibm.director.im.cr.common.CommonRepositoryService;
import com.ibm.director.im.cr.tools.ImportToolImpl;
import com.ibm.director.im.cr.tools.OVFHandler;

/**
 * Import tool for power virtual appliances. 
 */
public class PhypImportToolImpl  extends ImportToolImpl {

	/**
	 * The IBM copyright statement.
	 */
	static String copyright() {
		return Copyright.IBM_COPYRIGHT;
	}

	/**
	 * Gets an OVFHandler appropriate for the resource feature. The OVFHandler
	 * is used to validate the OVF descriptor and to fix the OVF descriptor if
	 * called for.
	 * @return  An OVFHandler for the resource feature
	 */
	@Override
	protected OVFHandler getOVFHandler() {
		// Returns a new handler each call. That handler validates the descriptor and repairs its
		// networking when needed.
		return new PSBPOvfHandler();
	}

	/**
	 * @see com.ibm.director.im.cr.tools.ImportToolImpl#getRepositoryImageType()
	 */
	@Override protected CommonRepositoryService.IMAGE_TYPE getRepositoryImageType()
	{
	   // Imported images are always recorded in the repository as block-backed.
	   return CommonRepositoryService.IMAGE_TYPE.BLOCK_BACKED;
	}
}
