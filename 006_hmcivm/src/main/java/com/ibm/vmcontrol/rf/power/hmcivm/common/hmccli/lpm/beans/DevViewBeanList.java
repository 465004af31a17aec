/*
 * Builds a bean for every device lsdev reports on a VIOS. Any failure, such as a non-zero exit, a
 * missing result list or a row without a name, is logged and leaves the device array empty.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.Log;

import java.util.Hashtable;
import java.util.List;

/**
 * All devices of a VIOS, as lsdev lists them. As with UserBeanList, a failure is logged and leaves
 * the list empty.
 */
public class DevViewBeanList {

    private DevViewBean[] m_Devs = new DevViewBean[0];

    public DevViewBeanList(SSHAuthHandle auth) {
        try {
            LsdevCmdCaller caller = new LsdevCmdCaller(auth);
            List results = caller.getAllDevInfo(DevViewBean.RECOMMENDED_DEV_ATTRIBUTES);
            if (caller.getExitValue() != 0) {
                throw new CommandCallException("lsdev failed with " + caller.getExitValue(), caller, results);
            }
            // The field is replaced only after every row has become a bean, so a failure midway
            // never leaves a partial list.
            DevViewBean[] devs = new DevViewBean[results.size()];
            for (int i = 0; i < devs.length; i++) {
                devs[i] = new DevViewBean((Hashtable) results.get(i), auth);
            }
            m_Devs = devs;
        } catch (Exception e) {
            Log.log("DevViewBeanList: " + e);
        }
    }

    public DevViewBean[] getDevs() {
        // Never null; the internal array itself is returned.
        return m_Devs;
    }
}
