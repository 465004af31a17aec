/*
 * Reads all physical I/O slots of the managed system with one lshwres call and wraps each row in a
 * PhysicalSlotViewBean. A failed call is logged with its exit value and output, and the
 * constructor then returns with the list empty instead of throwing.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.Log;

import java.util.Hashtable;
import java.util.List;

/**
 * The physical I/O slots of the managed system. As with UserBeanList, a failed command is logged
 * and leaves the list empty.
 */
public class PhysicalSlotViewBeanList {

    /**
     * Starts as an empty array so that getSlots returns an empty array, not null, after a failed
     * command.
     */
    private PhysicalSlotViewBean[] m_Slots = new PhysicalSlotViewBean[0];

    public PhysicalSlotViewBeanList(SSHAuthHandle auth) {
        LshwresCmdCaller caller = new LshwresCmdCaller(auth);
        List results = caller.getPhysicalSlotInfo(PhysicalSlotViewBean.RECOMMENDED_SLOT_ATTRIBUTES, null);
        if (caller.getExitValue() != 0) {
            Log.log("PhysicalSlotViewBeanList: lshwres failed with " + caller.getExitValue() + ": " + results);
            // Returning here keeps the initial empty array.
            return;
        }
        m_Slots = new PhysicalSlotViewBean[results.size()];
        for (int i = 0; i < m_Slots.length; i++) {
            m_Slots[i] = new PhysicalSlotViewBean((Hashtable) results.get(i));
        }
    }

    public PhysicalSlotViewBean[] getSlots() {
        return m_Slots;
    }
}
