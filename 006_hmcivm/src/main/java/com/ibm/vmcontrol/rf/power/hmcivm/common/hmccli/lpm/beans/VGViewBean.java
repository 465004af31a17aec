package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsvgCmdCaller;

import java.util.Hashtable;
import java.util.List;

/**
 * One volume group (storage pool) of a VIOS, from lsvg. Sizes are in MB.
 */
public class VGViewBean {

    /** The fields of a listing of all groups. */
    public static final String[] RECOMMENDED_VG_ATTRIBUTES = {"vgname", "totalpps", "freepps", "ppsize"};
    /** The fields read again for one group. */
    public static final String[] RECOMMENDED_VG_PROPERTIES_ATTRIBUTES = {"vgname", "vgstate", "totalpps", "freepps", "ppsize"};

    private final SSHAuthHandle m_auth;
    private String m_Name = "";
    private long m_TotalPPs = 0;
    private long m_FreePPs = 0;
    private long m_PPSize = 0;

    /**
     * @param record an lsvg row; it needs "vgname" at least
     * @param auth the VIOS handle
     */
    public VGViewBean(Hashtable record, SSHAuthHandle auth) throws CommandCallException, CommandCallInvalidDataException {
        m_auth = auth;
        updateVG(record, null);
    }

    /**
     * Takes the values of an lsvg row; with a null row, reads the fields of this group again.
     */
    public void updateVG(Hashtable record, String[] fields) throws CommandCallException, CommandCallInvalidDataException {
        if (record == null) {
            LsvgCmdCaller caller = new LsvgCmdCaller(m_auth);
            List results = caller.getVGInfo(new String[] {m_Name}, null, fields);
            if (caller.getExitValue() != 0 || results.isEmpty()) {
                throw new CommandCallException("lsvg failed with " + caller.getExitValue(), caller, results);
            }
            record = (Hashtable) results.get(0);
        }
        m_Name = PVViewBean.text(record, "vgname", m_Name);
        m_TotalPPs = PVViewBean.number(record, "totalpps", m_TotalPPs);
        m_FreePPs = PVViewBean.number(record, "freepps", m_FreePPs);
        m_PPSize = PVViewBean.number(record, "ppsize", m_PPSize);
    }

    public String getName() {
        return m_Name;
    }

    public long getTotalSize() {
        return m_TotalPPs * m_PPSize;
    }

    public long getFreeSize() {
        return m_FreePPs * m_PPSize;
    }

    public int getPPSize() {
        return (int) m_PPSize;
    }
}
