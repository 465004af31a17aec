package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;

import java.util.Hashtable;
import java.util.List;

/**
 * The host Ethernet adapter (HEA) port controller of the managed system, from lshwres -r hea.
 */
public class PortControllerBean {

    public static final String[] RECOMMENDED_HEA_ATTRIBUTES = {"adapter_id", "drc_index", "state", "phys_loc"};

    private final Hashtable<String, String> m_Hash;

    /**
     * @param record the controller's row, or null to read the first controller of the system
     * @throws CommandCallException when lshwres fails or the system has no HEA
     */
    public PortControllerBean(Hashtable<String, String> record, SSHAuthHandle auth) throws CommandCallException {
        if (record == null) {
            LshwresCmdCaller caller = new LshwresCmdCaller(auth);
            List results = caller.getHeaPortController(RECOMMENDED_HEA_ATTRIBUTES);
            if (caller.getExitValue() != 0 || results.isEmpty()) {
                throw new CommandCallException("no HEA port controller: rc " + caller.getExitValue(), caller, results);
            }
            record = (Hashtable<String, String>) results.get(0);
        }
        m_Hash = record;
    }

    /** The controller's fields. */
    public Hashtable<String, String> getHash() {
        return m_Hash;
    }
}
