/*
 * Keeps all of ModifyToolImpl's behavior but hands it a new ZMgrOVFModifyHandler each time one is
 * requested.
 */
package com.ibm.vmcontrol.rf.zmgr.im;

import com.ibm.director.im.common.util.OVFModifyHandler;
import com.ibm.director.im.cr.tools.ModifyToolImpl;

public class ZMgrModifyTool extends ModifyToolImpl {
	
	@Override
	protected OVFModifyHandler getOVFModifyHandler() {
		return new ZMgrOVFModifyHandler();
	}
}
