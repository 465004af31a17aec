package com.ibm.vmcontrol.rf.power.dpsm.mobility;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * Interface for migration tasks to implement
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public interface MobilityEventListener
{
    // Called by the MobilityEventProcessor to let this task know that
    // the mobility operation it is waiting for has completed.
    public void notifyListener();

}
