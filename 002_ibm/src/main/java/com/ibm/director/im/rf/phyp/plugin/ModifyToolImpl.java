package com.ibm.director.im.rf.phyp.plugin;

import com.ibm.director.im.common.util.OVFModifyHandler;

/**
 * The resource feature implementation of
 * {@link com.ibm.director.im.common.interfaces.rf.ModifyTool}.
 * Returns the special handler for modifying appliances.
 */
@SuppressWarnings("restriction")
public class ModifyToolImpl extends com.ibm.director.im.cr.tools.ModifyToolImpl
{
    /**
     * Returns an appropriate handler for modifying appliances.
     * @return  The OVF modify handler
     * @see com.ibm.director.im.cr.tools.ModifyToolImpl#getOVFModifyHandler
     */
    @Override
    protected OVFModifyHandler getOVFModifyHandler() {
    	// Swaps the base class's modify handler for the SCS handler, creating a new one per call.
    	return new SCSOVFModifyHandler();
    }
}
