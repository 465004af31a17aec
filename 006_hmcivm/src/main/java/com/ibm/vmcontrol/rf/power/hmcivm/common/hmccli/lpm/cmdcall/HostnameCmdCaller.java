/*
 * Sends the hostname command with one argument, the new name after
 * HmclUtils.convertStringForInput, through the inherited execute, and returns that call's list as
 * it is.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.List;
import java.util.Vector;

public class HostnameCmdCaller extends BaseCommandCaller {

    public HostnameCmdCaller(SSHAuthHandle authH) {
        super(authH);
    }

    public List<?> changeHostname(String name) {
        String[] parmsArray;

        Vector<String> chspParms = new Vector<String>();

        chspParms.add("hostname");
        chspParms.add(HmclUtils.convertStringForInput(name));
        
        parmsArray = new String[chspParms.size()];
        chspParms.copyInto(parmsArray);

        // The exit value is not checked here, so callers must inspect the result or getExitValue
        // themselves.
        List<?> retList = this.execute(true, parmsArray);

        return retList;
    }
    
    public static String copyright()
    {
       return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

}
