/*
 * Runs one lsdev query for the optical devices of a VIOS and wraps each returned row in an
 * OpticalViewBean, in the order of the result. A nonzero exit throws CommandCallException carrying
 * the caller and its output, so no partial list is built.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsdevCmdCaller;

import java.util.Hashtable;
import java.util.List;

/**
 * The available optical devices of a VIOS (lsdev -type optical).
 */
public class OpticalViewBeanList {

    private final OpticalViewBean[] m_Opticals;

    public OpticalViewBeanList(SSHAuthHandle auth) throws CommandCallException {
        LsdevCmdCaller caller = new LsdevCmdCaller(auth);
        List results = caller.getOpticalInfo(OpticalViewBean.RECOMMENDED_OPTICAL_ATTRIBUTES);
        if (caller.getExitValue() != 0) {
            throw new CommandCallException("lsdev failed with " + caller.getExitValue(), caller, results);
        }
        // An exit value of 0 with no rows gives an empty array, not null.
        m_Opticals = new OpticalViewBean[results.size()];
        for (int i = 0; i < m_Opticals.length; i++) {
            m_Opticals[i] = new OpticalViewBean((Hashtable) results.get(i));
        }
    }

    public OpticalViewBean[] getOpticals() {
        return m_Opticals;
    }
}
