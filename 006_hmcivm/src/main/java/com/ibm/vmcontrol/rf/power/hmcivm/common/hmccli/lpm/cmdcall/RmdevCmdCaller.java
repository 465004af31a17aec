package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.List;
import java.util.Vector;

/**
 * Runs the VIOS rmdev command: removes a device, such as a virtual target device or an adapter.
 */
public class RmdevCmdCaller extends BaseCommandCaller {

    public RmdevCmdCaller(SSHAuthHandle auth) {
        super(auth);
    }

    /**
     * Removes the device: "rmdev -dev name".
     *
     * @param devName the device name
     * @return the output, or the error text if the command failed
     */
    public List removeDevice(String devName) {
        return remove(devName, false);
    }

    /**
     * Removes the device with the devices below it: "rmdev -dev name -recursive", as for a
     * virtual adapter with its mappings or a disk that is only defined.
     *
     * @param devName the device name
     * @return the output, or the error text if the command failed
     */
    public List removeLogicalDevice(String devName) {
        return remove(devName, true);
    }

    private List remove(String devName, boolean recursive) {
        Vector<String> rmdevParms = new Vector<String>();
        rmdevParms.add("rmdev");
        rmdevParms.add("-dev");
        rmdevParms.add(HmclUtils.convertStringForInput(devName));
        if (recursive) {
            rmdevParms.add("-recursive");
        }
        String[] parmsArray = new String[rmdevParms.size()];
        rmdevParms.copyInto(parmsArray);
        return execute(true, parmsArray);
    }
}
