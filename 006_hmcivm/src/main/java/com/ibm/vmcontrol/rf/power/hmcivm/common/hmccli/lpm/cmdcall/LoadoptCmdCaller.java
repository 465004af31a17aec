/*
 * Assembles loadopt arguments in a fixed order (an optional -f, an optional -release, then -disk
 * with the converted file name and -vtd with the converted device name) and runs them through the
 * inherited execute.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.List;
import java.util.Vector;

public class LoadoptCmdCaller extends BaseCommandCaller {

    public LoadoptCmdCaller(SSHAuthHandle authH) {
        super(authH);
    }

    public List<?> load(boolean force, boolean release, String fName,
            String vtd) {
        String[] parmsArray;
        Vector<String> loadoptParms = new Vector<String>();

        loadoptParms.add("loadopt");

        if (force)
            loadoptParms.add("-f");

        if (release)
            loadoptParms.add("-release");
        
        // Each value directly follows its own flag, so the pairs must stay adjacent when editing.
        loadoptParms.add("-disk");
        loadoptParms.add(HmclUtils.convertStringForInput(fName));
        loadoptParms.add("-vtd");
        loadoptParms.add(HmclUtils.convertStringForInput(vtd));

        parmsArray = new String[loadoptParms.size()];
        loadoptParms.copyInto(parmsArray);

        List<?> retList = this.execute(true, parmsArray);

        return retList;
    }
    
    public static String copyright()
    {
       return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

}
