package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.List;
import java.util.Vector;

/**
 * Runs the VIOS rmpath command: removes one path of a multipath disk.
 */
public class RmpathCmdCaller extends BaseCommandCaller {

    public RmpathCmdCaller(SSHAuthHandle auth) {
        super(auth);
    }

    /**
     * Removes the path of the disk over the connection: "rmpath -dev disk -conn connection".
     *
     * @param pvName the disk
     * @param conn the path's connection, as lspath shows it
     * @return the output, or the error text if the command failed
     */
    public List removePath(String pvName, String conn) {
        Vector<String> rmpathParms = new Vector<String>();
        rmpathParms.add("rmpath");
        rmpathParms.add("-dev");
        rmpathParms.add(HmclUtils.convertStringForInput(pvName));
        rmpathParms.add("-conn");
        rmpathParms.add(HmclUtils.convertStringForInput(conn));
        String[] parmsArray = new String[rmpathParms.size()];
        rmpathParms.copyInto(parmsArray);
        return execute(true, parmsArray);
    }
}
