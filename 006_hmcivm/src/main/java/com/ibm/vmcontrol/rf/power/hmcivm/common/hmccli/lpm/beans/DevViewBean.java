/*
 * Holds one VIOS device as read from lsdev over an SSH handle: its name, status, description,
 * location code and parent. Constructing a bean takes the values of a given lsdev row. Later,
 * updateDev either takes a new row or, given null, runs lsdev again for this device's name. Every
 * row must carry a name, while the other fields keep their earlier values when a row lacks them,
 * so a partial row never blanks them.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsdevCmdCaller;

import java.util.Hashtable;
import java.util.List;

/**
 * One VIOS device as lsdev shows it: name, status, description, location code and parent.
 */
public class DevViewBean {

    /**
     * Serves both as the columns asked of lsdev and as the keys each row is read by.
     */
    public static final String[] RECOMMENDED_DEV_ATTRIBUTES = {
        LsdevCmdCaller.ATTR_NAME, LsdevCmdCaller.ATTR_STATUS, LsdevCmdCaller.ATTR_DESCRIPTION,
        LsdevCmdCaller.ATTR_PLOC, LsdevCmdCaller.ATTR_PARENT
    };

    private final SSHAuthHandle m_auth;
    private String m_Name = "";
    private String m_Status = "";
    private String m_Description = "";
    private String m_Ploc = "";
    private String m_Parent = "";

    /**
     * @param record an lsdev row keyed by RECOMMENDED_DEV_ATTRIBUTES
     * @param auth the VIOS handle
     */
    public DevViewBean(Hashtable record, SSHAuthHandle auth) throws CommandCallException, CommandCallInvalidDataException {
        // auth must be set before updateDev runs, since its null-record path builds an lsdev
        // caller from it.
        m_auth = auth;
        updateDev(record);
    }

    /**
     * Takes the values of an lsdev row; with null, reads the row of this device again.
     */
    public void updateDev(Hashtable record) throws CommandCallException, CommandCallInvalidDataException {
        if (record == null) {
            LsdevCmdCaller caller = new LsdevCmdCaller(m_auth);
            List results = caller.getDevInfo(m_Name, RECOMMENDED_DEV_ATTRIBUTES);
            // A non-zero exit, a missing result list or an empty one all end in
            // CommandCallException, and the fields stay as they were.
            if (caller.getExitValue() != 0 || results == null || results.isEmpty()) {
                throw new CommandCallException("lsdev failed with " + caller.getExitValue(), caller, results);
            }
            record = (Hashtable) results.get(0);
        }
        String val = (String) record.get(LsdevCmdCaller.ATTR_NAME);
        if (val == null) {
            throw new CommandCallInvalidDataException("no device name", LsdevCmdCaller.ATTR_NAME, null);
        }
        // Set only after the null check, so a row without a name leaves every field unchanged.
        m_Name = val.trim();
        m_Status = value(record, LsdevCmdCaller.ATTR_STATUS, m_Status);
        m_Description = value(record, LsdevCmdCaller.ATTR_DESCRIPTION, m_Description);
        m_Ploc = value(record, LsdevCmdCaller.ATTR_PLOC, m_Ploc);
        m_Parent = value(record, LsdevCmdCaller.ATTR_PARENT, m_Parent);
    }

    private static String value(Hashtable record, String key, String old) {
        String val = (String) record.get(key);
        return val == null ? old : val.trim();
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

    /** The location code of the device itself. */
    public String getRealPloc() {
        return m_Ploc;
    }

    public String getParent() {
        return m_Parent;
    }
}
