/*
 * Keeps one row of an lshwres slot listing as trimmed strings, with bus_id and lpar_id turned into
 * numbers. All fields are fixed at construction.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import java.util.Hashtable;

/**
 * One physical I/O slot of the managed system, from lshwres -r io --rsubtype slot.
 */
public class PhysicalSlotViewBean {

    /**
     * PhysicalSlotViewBeanList requests these fields, so each row it passes carries the keys read
     * below.
     */
    public static final String[] RECOMMENDED_SLOT_ATTRIBUTES = {
        "drc_index", "drc_name", "bus_id", "description", "lpar_id", "lpar_name"
    };

    private final String m_DrcIndex;
    private final String m_DrcName;
    private final long m_BusId;
    private final String m_Description;
    private final long m_LparId;
    private final String m_LparName;

    /** @param record a slot row; an unassigned slot has lpar_id "none", taken as -1 */
    public PhysicalSlotViewBean(Hashtable record) {
        m_DrcIndex = PVViewBean.text(record, "drc_index", "");
        m_DrcName = PVViewBean.text(record, "drc_name", "");
        m_Description = PVViewBean.text(record, "description", "");
        m_LparName = PVViewBean.text(record, "lpar_name", "");
        // parse gives -1 for anything that is not a whole number: "none" gives -1, a missing key
        // (read as "") gives -1, and "12" gives 12.
        m_BusId = parse(PVViewBean.text(record, "bus_id", ""));
        m_LparId = parse(PVViewBean.text(record, "lpar_id", ""));
    }

    private static long parse(String val) {
        try {
            return Long.parseLong(val);
        } catch (NumberFormatException e) {
            // -1 is used as the "no number" marker, so a caller can test getLparId() < 0 for an
            // unassigned slot.
            return -1;
        }
    }

    public String getDrcIndex() {
        return m_DrcIndex;
    }

    public String getDrcName() {
        return m_DrcName;
    }

    public long getBusId() {
        return m_BusId;
    }

    public String getDescription() {
        return m_Description;
    }

    public long getLparId() {
        return m_LparId;
    }

    public String getLparName() {
        return m_LparName;
    }
}
