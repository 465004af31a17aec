package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;

import java.util.Hashtable;

/**
 * One logical volume of a VIOS volume group, from a row of lsvg -lv joined with its group's
 * ppsize, and from its virtual SCSI mapping. Sizes are in MB.
 */
public class LVViewBean {

    private final SSHAuthHandle m_auth;
    private String m_LvName = "";
    private String m_VgName = "";
    private String m_LvState = "";
    private String m_Type = "";
    private long m_PPs = 0;
    private long m_LPs = 0;
    private long m_PPSize = 0;
    private String m_MappedLunID = "";

    public LVViewBean(SSHAuthHandle auth) {
        m_auth = auth;
    }

    /**
     * Takes vgname, lvname, lps, pps, ppsize (MB), lvstate and type.
     */
    public void updateLVProperties(Hashtable record) throws CommandCallException, CommandCallInvalidDataException {
        m_VgName = PVViewBean.text(record, "vgname", m_VgName);
        m_LvName = PVViewBean.text(record, "lvname", m_LvName);
        m_LvState = PVViewBean.text(record, "lvstate", m_LvState);
        m_Type = PVViewBean.text(record, "type", m_Type);
        m_PPs = PVViewBean.number(record, "pps", m_PPs);
        m_LPs = PVViewBean.number(record, "lps", m_LPs);
        m_PPSize = PVViewBean.number(record, "ppsize", m_PPSize);
    }

    /** Takes the LUN under which the volume is mapped to a client. */
    public void updateMap(MapBean bean) {
        if (bean.getLunID() != null) {
            m_MappedLunID = bean.getLunID();
        }
    }

    public String getLvName() {
        return m_LvName;
    }

    public String getVgName() {
        return m_VgName;
    }

    public String getLvState() {
        return m_LvState;
    }

    public String getType() {
        return m_Type;
    }

    public long getPPs() {
        return m_PPs;
    }

    public long getPPSize() {
        return m_PPSize;
    }

    /** The size in MB: logical partitions times their size. */
    public long getSize() {
        return m_LPs * m_PPSize;
    }

    public String getMappedLunID() {
        return m_MappedLunID;
    }
}
