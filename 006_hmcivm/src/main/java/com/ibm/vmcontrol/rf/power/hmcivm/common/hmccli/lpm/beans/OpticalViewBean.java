/*
 * Holds the name, status, description and physical location of one VIOS optical device, copied and
 * trimmed from an lsdev row at construction. It also keeps the LUN of a virtual SCSI mapping, set
 * later through updateMap.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsdevCmdCaller;

import java.util.Hashtable;

/**
 * One optical device of a VIOS, from lsdev -type optical.
 */
public class OpticalViewBean {

    /**
     * OpticalViewBeanList asks lsdev for these fields, so the rows it passes carry the keys the
     * constructor reads.
     */
    public static final String[] RECOMMENDED_OPTICAL_ATTRIBUTES = {
        LsdevCmdCaller.ATTR_NAME, LsdevCmdCaller.ATTR_STATUS, LsdevCmdCaller.ATTR_DESCRIPTION, LsdevCmdCaller.ATTR_PLOC
    };

    private final String m_Name;
    private final String m_Status;
    private final String m_Description;
    private final String m_Ploc;
    private String m_MappedLunID = "";

    public OpticalViewBean(Hashtable record) {
        // A key missing from the row leaves its field as the empty string.
        m_Name = PVViewBean.text(record, LsdevCmdCaller.ATTR_NAME, "");
        m_Status = PVViewBean.text(record, LsdevCmdCaller.ATTR_STATUS, "");
        m_Description = PVViewBean.text(record, LsdevCmdCaller.ATTR_DESCRIPTION, "");
        m_Ploc = PVViewBean.text(record, LsdevCmdCaller.ATTR_PLOC, "");
    }

    /** Takes the LUN under which the device is mapped to a client. */
    public void updateMap(MapBean bean) {
        // A mapping without a LUN keeps the previous value, which starts as "".
        if (bean.getLunID() != null) {
            m_MappedLunID = bean.getLunID();
        }
    }

    public String getName() {
        return m_Name;
    }

    public String getStatus() {
        return m_Status;
    }

    public String getDescription() {
        return m_Description;
    }

    public String getPloc() {
        return m_Ploc;
    }
}
