package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;

import java.util.Hashtable;

/**
 * One physical volume (hdisk) of a VIOS, filled from the rows of lsvg -pv, lspv, the storage
 * query, lsdev -attr and lsdev physloc, and from its virtual SCSI mapping. Sizes are in MB.
 */
public class PVViewBean {

    private String m_PvName = "";
    private String m_VgName = "";
    private String m_PvId = "";
    private long m_PvSize = 0;
    private String m_PvState = "";
    private String m_Ploc = "";
    private String m_ReservePolicy = "";
    private String m_LunID = "";
    private String m_ScsiID = "";
    private String m_UniqueID = "";
    private String m_IEEEVolname = "";
    private String m_WwName = "";
    private String m_WwID = "";
    private String m_Mapped = "0";
    private String m_MappedLunID = "";

    public PVViewBean() {
    }

    /**
     * Takes a row of lsvg -pv joined with its volume group's row: vgname, pvname, size and free
     * (in physical partitions), pvstate and ppsize (MB).
     *
     * @return 0
     */
    public int updatePVProperties(Hashtable record) throws CommandCallException, CommandCallInvalidDataException {
        m_VgName = text(record, "vgname", m_VgName);
        m_PvName = text(record, "pvname", m_PvName);
        m_PvState = text(record, "pvstate", m_PvState);
        m_PvSize = number(record, "size", 0) * number(record, "ppsize", 0);
        return 0;
    }

    /**
     * Takes a row of lspv: name, pvid, size (MB) and vgname.
     */
    public void updatePV(Hashtable record) throws CommandCallException, CommandCallInvalidDataException {
        m_PvName = text(record, "name", m_PvName);
        m_PvId = text(record, "pvid", m_PvId);
        m_VgName = text(record, "vgname", m_VgName);
        m_PvSize = number(record, "size", m_PvSize);
    }

    /**
     * Takes a row of the VIOS storage query: pvname, physloc, unique_id, size (MB), reserve_policy
     * and vgname.
     */
    public void updateProps(Hashtable record) throws CommandCallInvalidDataException {
        m_PvName = text(record, "pvname", m_PvName);
        m_VgName = text(record, "vgname", m_VgName);
        m_Ploc = text(record, "physloc", m_Ploc);
        m_UniqueID = text(record, "unique_id", m_UniqueID);
        m_ReservePolicy = text(record, "reserve_policy", m_ReservePolicy);
        m_PvSize = number(record, "size", m_PvSize);
    }

    /**
     * Takes the attributes of the disk from lsdev -attr: pvid, reserve_policy, lun_id, scsi_id,
     * unique_id, ieee_volname, ww_name and ww_id.
     */
    public void updateAttr(Hashtable record) throws CommandCallException, CommandCallInvalidDataException {
        m_PvId = text(record, "pvid", m_PvId);
        m_ReservePolicy = text(record, "reserve_policy", m_ReservePolicy);
        m_LunID = text(record, "lun_id", m_LunID);
        m_ScsiID = text(record, "scsi_id", m_ScsiID);
        m_UniqueID = text(record, "unique_id", m_UniqueID);
        m_IEEEVolname = text(record, "ieee_volname", m_IEEEVolname);
        m_WwName = text(record, "ww_name", m_WwName);
        m_WwID = text(record, "ww_id", m_WwID);
    }

    /** Takes the location code from an lsdev row (physloc). */
    public void updatePloc(Hashtable record) throws CommandCallException, CommandCallInvalidDataException {
        m_Ploc = text(record, "physloc", m_Ploc);
    }

    /** Marks the disk as mapped to a client through the mapping. */
    public void updateMap(MapBean bean) {
        m_Mapped = "1";
        if (bean.getLunID() != null) {
            m_MappedLunID = bean.getLunID();
        }
    }

    static String text(Hashtable record, String key, String old) {
        String val = (String) record.get(key);
        return val == null ? old : val.trim();
    }

    /** The leading whole number of the value, e.g. "128 megabyte(s)" gives 128. */
    static long number(Hashtable record, String key, long old) throws CommandCallInvalidDataException {
        String val = (String) record.get(key);
        if (val == null || val.trim().length() == 0) {
            return old;
        }
        String digits = val.trim().split("[^0-9]", 2)[0];
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            throw new CommandCallInvalidDataException(e.getMessage(), key, val, e);
        }
    }

    public String getPvName() {
        return m_PvName;
    }

    public String getVgName() {
        return m_VgName;
    }

    public String getPvId() {
        return m_PvId;
    }

    public long getPvSize() {
        return m_PvSize;
    }

    public String getPvState() {
        return m_PvState;
    }

    public String getPloc() {
        return m_Ploc;
    }

    public String getReservePolicy() {
        return m_ReservePolicy;
    }

    public String getLunID() {
        return m_LunID;
    }

    public String getScsiID() {
        return m_ScsiID;
    }

    public String getUniqueID() {
        return m_UniqueID;
    }

    public String getIEEEVolname() {
        return m_IEEEVolname;
    }

    public String getWwName() {
        return m_WwName;
    }

    public String getWwID() {
        return m_WwID;
    }

    /** "1" when the disk is mapped to a client, else "0". */
    public String getMapped() {
        return m_Mapped;
    }

    public String getMappedLunID() {
        return m_MappedLunID;
    }
}
