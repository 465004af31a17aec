/*
 * Stand-in for the host program's com.ibm.sysmgt.powermgt.powerinterface.PowerMgmtServiceInterface
 * (not available here): starts a power action (task id such as ...powerservice.PowerOn) on a managed
 * object and reports its result to the listener.
 */
package com.ibm.sysmgt.powermgt.powerinterface;

import com.tivoli.twg.engine.TWGManagedObject;
import com.tivoli.twg.engine.TWGManagedObjectActionListener;

public interface PowerMgmtServiceInterface {

    void initTask(TWGManagedObject target, String taskType, IPowerMgmtActionListener listener, Object parameters);

    void initTask(TWGManagedObject target, String taskType, TWGManagedObjectActionListener listener,
            Object parameters);
}
