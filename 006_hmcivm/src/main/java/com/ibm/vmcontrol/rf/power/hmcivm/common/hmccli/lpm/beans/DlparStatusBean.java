package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import java.util.Hashtable;

/**
 * One dynamic LPAR operation on a partition resource, from lssvcevents -t dlpar.
 */
public class DlparStatusBean {

    public static final String[] RECOMMENDED_DLPAR_STATUS_ATTRIBUTES = {
        "lpar_id", "sequence_num", "resource_type", "status"
    };

    private final long m_SequenceNumber;
    private final String m_ResourceType;
    private final String m_Status;

    /** @param record the operation's row; resource_type is mem, procs, proc_units or uncap_weight */
    public DlparStatusBean(Hashtable record) {
        long seq;
        try {
            seq = Long.parseLong(PVViewBean.text(record, "sequence_num", "0"));
        } catch (NumberFormatException e) {
            seq = 0;
        }
        m_SequenceNumber = seq;
        m_ResourceType = PVViewBean.text(record, "resource_type", "");
        m_Status = PVViewBean.text(record, "status", "");
    }

    public long getSequenceNumber() {
        return m_SequenceNumber;
    }

    public String getResourceType() {
        return m_ResourceType;
    }

    /** The operation's status as the HMC words it. */
    public String getStatusForDisplay() {
        return m_Status;
    }
}
