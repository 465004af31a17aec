package com.ibm.vmcontrol.rf.zmgr.im;

import com.ibm.director.im.cr.tools.DeleteToolImpl;
import com.ibm.sysmgmt.utils.Copyright;

/**
 * Wrapper and role class for a tool that can delete assets from a z/Manager CR.
 */
@Copyright("\n\nLicensed Materials - Property of Example Systems\n\n(C) Copyright Example Systems 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Systems.\n\n\n")
public class ZMgrDeleteTool extends DeleteToolImpl {
}
