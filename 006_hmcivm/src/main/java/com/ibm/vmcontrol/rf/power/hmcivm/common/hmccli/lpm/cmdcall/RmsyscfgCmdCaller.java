package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;

import java.util.List;
import java.util.Vector;

/**
 * Title: RmsyscfgCmdCaller.java
 */
public class RmsyscfgCmdCaller
extends BaseCommandCaller
{
    public static String copyright()
    {
        return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

    /**
     * Constructor
     */
    public RmsyscfgCmdCaller(SSHAuthHandle auth)
    {
        super(auth);
    }

    /**
    * Description: Delete a partition.
    *
    * @param lparId - The partition ID.
    *
    * @return returned message
    */
   public List deleteLpar(long lparId)
   {
      Vector<String> rmsyscfgParms = new Vector<String>();

      rmsyscfgParms.add("rmsyscfg");                        // First parameter is the command name

      // +-----------------------------------+
      // |  Add the following parameters     |
      // |  if they're required by the cmd.  |
      // +-----------------------------------+
      rmsyscfgParms.add("-m");
      // Each option and its value are separate elements, so -m must stay directly before the value
      // from the auth handle, and -r before lpar.
      rmsyscfgParms.add(m_auth.getMtms());
      rmsyscfgParms.add("-r");
      rmsyscfgParms.add("lpar");
      rmsyscfgParms.add("--id");
      // There is no range check: the id is sent as its decimal text, so 0 or a negative id such as
      // -1 passes through unchanged.
      rmsyscfgParms.add(Long.toString(lparId));

      String[] parmsArray = new String[rmsyscfgParms.size()];
      rmsyscfgParms.copyInto(parmsArray);
      // This uses the one-argument execute overload, unlike the execute(true, ...) calls in the
      // other removal callers.
      List retList = execute( parmsArray );

      return retList;
   }
}
