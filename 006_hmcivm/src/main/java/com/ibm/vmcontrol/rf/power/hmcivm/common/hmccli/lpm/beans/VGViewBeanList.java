/*
 * Lists the volume groups of a VIOS with one lsvg call and builds a VGViewBean for each returned
 * row, in result order. A nonzero exit throws CommandCallException before any bean is built.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsvgCmdCaller;

import java.util.Hashtable;
import java.util.List;

/**
 * The volume groups of a VIOS, by name (lsvg); each group reads its fields with updateVG.
 */
public class VGViewBeanList {

    private VGViewBean[] m_VolGroups;

    public VGViewBeanList(SSHAuthHandle auth) throws CommandCallException, CommandCallInvalidDataException {
        LsvgCmdCaller caller = new LsvgCmdCaller(auth);
        // Each row needs vgname, since VGViewBean keeps it as the name it later uses to read the
        // group again with updateVG(null, fields). Fields absent from these rows stay 0 until
        // then.
        List names = caller.getVGNames();
        if (caller.getExitValue() != 0) {
            throw new CommandCallException("lsvg failed with " + caller.getExitValue(), caller, names);
        }
        m_VolGroups = new VGViewBean[names.size()];
        for (int i = 0; i < m_VolGroups.length; i++) {
            m_VolGroups[i] = new VGViewBean((Hashtable) names.get(i), auth);
        }
    }

    public VGViewBean[] getVolGroups() {
        return m_VolGroups;
    }

    /**
     * Replaces the whole array; the array passed in is stored as it is and returned by
     * getVolGroups.
     */
    public void setVolGroups(VGViewBean[] volGroups) {
        m_VolGroups = volGroups;
    }
}
