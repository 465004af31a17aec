/*
 * Builds an extendvg argument array (an optional -f, the converted volume group name, then each
 * physical volume name) and runs it through the inherited execute, returning its list unchanged.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.List;
import java.util.Vector;

public class ExtendvgCmdCaller extends BaseCommandCaller {

    public ExtendvgCmdCaller(SSHAuthHandle authH) {
        super(authH);
    }

    public List<?> extendVG(String vgName, String[] pvNames, boolean force) {
        String[] parmsArray;

        Vector<String> extendvgParms = new Vector<String>();

        extendvgParms.add("extendvg");

        // -f is placed before the group name, and only when force is true.
        if (force == true) {
            extendvgParms.add("-f");
        }

        extendvgParms.add(HmclUtils.convertStringForInput(vgName));

        // Physical volume names are appended in array order without conversion, unlike vgName; an
        // empty array yields only the command and group name, and a null array throws
        // NullPointerException.
        for (int i = 0; i < pvNames.length; i++) {
            extendvgParms.add(pvNames[i]);
        }

        parmsArray = new String[extendvgParms.size()];
        extendvgParms.copyInto(parmsArray);

        List<?> retList = this.execute(true, parmsArray);

        return retList;
    }
    
    public static String copyright()
    {
       return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

}
