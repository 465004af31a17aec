package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.List;
import java.util.Vector;

/**
 * Runs the VIOS rmlv command: removes a logical volume and its data.
 */
public class RmlvCmdCaller extends BaseCommandCaller {

    public RmlvCmdCaller(SSHAuthHandle auth) {
        super(auth);
    }

    /**
     * Removes the logical volume without asking: "rmlv -f name".
     *
     * @param lvName the logical volume name
     * @return the output, or the error text if the command failed
     */
    public List removeDevice(String lvName) {
        Vector<String> rmlvParms = new Vector<String>();
        rmlvParms.add("rmlv");
        rmlvParms.add("-f");
        rmlvParms.add(HmclUtils.convertStringForInput(lvName));
        String[] parmsArray = new String[rmlvParms.size()];
        rmlvParms.copyInto(parmsArray);
        return execute(true, parmsArray);
    }
}
