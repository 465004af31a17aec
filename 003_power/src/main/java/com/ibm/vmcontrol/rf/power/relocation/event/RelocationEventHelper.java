package com.ibm.vmcontrol.rf.power.relocation.event;

import com.ibm.director.rm.services.relocation.utilities.RelocationHelper;
import com.ibm.director.vmc.relocation.client.events.EmitVmcRelocationEvents;
import com.ibm.vmcontrol.rf.power.relocation.task.PowerRelocationTaskInfo.TASKTYPE;

/**
 * This class will forward all the RF event 
 * request to the corresponding RelocationHelper
 * class based on the input type
 */
public class RelocationEventHelper {

    /**
     * Fixed at construction; it picks the backend for every send on this instance.
     */
    private TASKTYPE task_type;

    /**
     * The constructor to set the class task type
     * 
     * @param type
     */
    public RelocationEventHelper(TASKTYPE type) {
        // With null or any value other than FARMBASED or POOLBASED, every send method silently
        // does nothing.
        this.task_type = type;
    }

    /**
     * Forward this event request to the corresponding helper class
     * 
     * @param relocatedServerOid
     * @param newHostOid
     * @param oldHostOid
     * @param details
     */
    public void sendEventRelocationCompleted(long relocatedServerOid, long newHostOid, long oldHostOid, String details) {
        if (task_type == TASKTYPE.FARMBASED) {
            // A new helper is created for each call; nothing is kept between events.
            RelocationHelper instance = new RelocationHelper();
            // Arguments are passed through in the same order: server, new host, old host, details.
            instance.sendEventRelocationCompleted(relocatedServerOid, newHostOid, oldHostOid, details);
        } else if (task_type == TASKTYPE.POOLBASED) {
            EmitVmcRelocationEvents instance = new EmitVmcRelocationEvents();
            instance.sendEventRelocationCompleted(relocatedServerOid, newHostOid, oldHostOid, details);
        }
    }

    /**
     * Forward this event request to the corresponding helper class
     * 
     * @param relocatedServerOid
     * @param newHostOid
     * @param oldHostOid
     * @param workloadOid
     * @param details
     */
    public void sendEventRelocationTopologyChanged(long relocatedServerOid, long newHostOid, long oldHostOid,
            long workloadOid, String details) {
        // For FARMBASED this event is dropped without any log, so only POOLBASED callers see
        // topology changes.
        if (task_type == TASKTYPE.FARMBASED) {
            // There's no function for this event within farm relocation services
        } else if (task_type == TASKTYPE.POOLBASED) {
            EmitVmcRelocationEvents instance = new EmitVmcRelocationEvents();
            instance.sendEventRelocationTopologyChanged(relocatedServerOid, newHostOid, oldHostOid, workloadOid,
                    details);
        }
    }

    /**
     * Forward this event request to the corresponding helper class
     * 
     * @param serverOid
     * @param details
     */
    public void sendEventRelocationStarted(long serverOid, String details) {
        if (task_type == TASKTYPE.FARMBASED) {
            RelocationHelper instance = new RelocationHelper();
            instance.sendEventRelocationStarted(serverOid, details);
        } else if (task_type == TASKTYPE.POOLBASED) {
            EmitVmcRelocationEvents instance = new EmitVmcRelocationEvents();
            instance.sendEventRelocationStarted(serverOid, details);
        }
    }

    /**
     * Forward this event request to the corresponding helper class
     * 
     * @param serverOid
     * @param details
     */
    public void sendEventRelocationFailed(long serverOid, String details) {
        if (task_type == TASKTYPE.FARMBASED) {
            RelocationHelper instance = new RelocationHelper();
            instance.sendEventRelocationFailed(serverOid, details);
        } else if (task_type == TASKTYPE.POOLBASED) {
            EmitVmcRelocationEvents instance = new EmitVmcRelocationEvents();
            instance.sendEventRelocationFailed(serverOid, details);
        }
    }
}
