/*
 * Runs lpcfgop -o with an action word through doAction: clearConfig sends "clear" with --force and
 * enableConfig sends "enable" without it. It uses the single-argument execute overload, unlike the
 * execute(true, ...) used by most sibling callers.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;

import java.util.List;
import java.util.Vector;

public class LpcfgopCmdCaller extends BaseCommandCaller {

    public LpcfgopCmdCaller(SSHAuthHandle authH) {
        super(authH);
    }

    public List<?> clearConfig() {
        // This produces the array {"lpcfgop", "-o", "clear", "--force"}.
        return doAction("clear",true);
    }

    public List<?> enableConfig() {
        return doAction("enable",false);
    }

    private List<?> doAction(String action, boolean force) {
        String[] parmsArray;
        Vector<String> lpcfgopParms = new Vector<String>();

        lpcfgopParms.add("lpcfgop");
        lpcfgopParms.add("-o");
        lpcfgopParms.add(action);
        
        // --force is appended after the action word, not before -o.
        if (force)
        	lpcfgopParms.add("--force");

        parmsArray = new String[lpcfgopParms.size()];
        lpcfgopParms.copyInto(parmsArray);

        List<?> retList = this.execute(parmsArray);

        return retList;
    }
    
	public static String copyright() {
	       return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	    }

}
