/*
 * Offers two entry points that each run invscout with a single flag through the inherited execute:
 * surveyMicrocode sends -report and collectVpd sends -vpd. Both return the list from execute
 * unchanged and neither checks the exit value.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;

import java.util.List;
import java.util.Vector;

public class InvscoutCmdCaller extends BaseCommandCaller {
	
    public InvscoutCmdCaller(SSHAuthHandle authH) {
        super(authH);
    }
    
    /**
     * The argument array is exactly {"invscout", "-report"}.
     */
    public List<?> surveyMicrocode() {
        String[] parmsArray;

        Vector<String> invscoutParms = new Vector<String>();

        invscoutParms.add("invscout");
        invscoutParms.add("-report");
    
        parmsArray = new String[invscoutParms.size()];
        invscoutParms.copyInto(parmsArray);
        
        List<?> retList = this.execute(true,parmsArray);

        return retList;
    }
    
    /**
     * Built the same way as surveyMicrocode; only the flag differs.
     */
    public List<?> collectVpd() {
        String[] parmsArray;

        Vector<String> invscoutParms = new Vector<String>();

        invscoutParms.add("invscout");
        invscoutParms.add("-vpd");
    
        parmsArray = new String[invscoutParms.size()];
        invscoutParms.copyInto(parmsArray);
        
        List<?> retList = this.execute(true,parmsArray);

        return retList;
    }

	public static String copyright() {
	       return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	    }
}
