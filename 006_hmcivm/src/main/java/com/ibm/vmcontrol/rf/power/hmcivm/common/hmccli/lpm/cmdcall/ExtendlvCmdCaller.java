/*
 * Builds the extendlv argument array and runs it through the inherited execute with true as its
 * first argument, returning that list unchanged. The volume name is passed through
 * HmclUtils.convertStringForInput, and the size follows it as a megabyte value.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.List;
import java.util.Vector;

public class ExtendlvCmdCaller extends BaseCommandCaller {

    public ExtendlvCmdCaller(SSHAuthHandle authH) {
        super(authH);
    }

    public List<?> extendLV(String lvName, long lvSize) {
        String[] parmsArray;

        Vector<String> extendlvParms = new Vector<String>();

        extendlvParms.add("extendlv");
        extendlvParms.add(HmclUtils.convertStringForInput(lvName));
        // The size is appended as a decimal with an "M" suffix, so 512 becomes "512M"; no range
        // check is made, so zero or negative values are sent as they are.
        extendlvParms.add(lvSize + "M");

        parmsArray = new String[extendlvParms.size()];
        // copyInto keeps the vector order: the command, then the converted name, then the size.
        extendlvParms.copyInto(parmsArray);

        List<?> retList = this.execute(true, parmsArray);

        return retList;
    }
    
    public static String copyright()
    {
       return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }
    
}
