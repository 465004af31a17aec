/*
 * Runs the license command with an optional extra flag through the inherited executeWithStdin,
 * passing null and false as its last two arguments. The only public entry point supplies -query.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;

import java.util.List;
import java.util.Vector;

public class LicenseCmdCaller extends BaseCommandCaller {

    public LicenseCmdCaller(SSHAuthHandle authH) {
        super(authH);
    }
    
    public List<?> queryLicense() {
        return getInfo("-query");
    }

    private List<?> getInfo(String extraParm) {
        String[] parmsArray;

        Vector<String> licenseParms = new Vector<String>();

        licenseParms.add("license");

        // A null extraParm leaves only the bare command; queryLicense never passes null.
        if (extraParm != null)
            licenseParms.add(extraParm);

        parmsArray = new String[licenseParms.size()];
        licenseParms.copyInto(parmsArray);

        // This caller uses executeWithStdin rather than execute, and the result is returned
        // unchanged.
        List<?> retList = this.executeWithStdin(true, parmsArray, null, false);

        return retList;
    }

	public static String copyright() {
	       return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	    }

}
