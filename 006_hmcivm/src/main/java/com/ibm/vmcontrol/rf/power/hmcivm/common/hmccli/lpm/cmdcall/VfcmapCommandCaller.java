package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;

import java.util.List;
import java.util.Vector;

/**
 * Parses CLI responses for the vfcmap command, and creates return data objects
 * in some cases.
 */
@Copyright(

"\n" +

"\n" +

"Licensed Materials - Property of Example Corp.\n" +

"\n" +

"(C) Copyright Example Corp. 2011 All Rights Reserved.\n" +

"\n" +

"US Government Users Restricted Rights - Use, duplication or\n" +

"disclosure restricted by GSA ADP Schedule Contract with\n" +

"Example Corp.\n" +

"\n" +

"\n" +

""

)
public class VfcmapCommandCaller extends BaseCommandCaller
{

	
	/**
	 * Wraps the same SSH handle as the other command callers; commands run through the inherited
	 * execute and set the exit value read by getExitValue.
	 */
	public VfcmapCommandCaller(SSHAuthHandle auth)
	{
		super(auth);
	}                                   	

       /**
         * Adds the physical WWPN of an NPIV connection to the vfchost adapter
	 *   Command: vfcmap -vadapter %s -fcp %s
         * 
	 * @return an empty vector if the command succeeded, otherwise the command result;
	 *         m_rc is set with the exit value
     * @param vfchost
     * @param fcName
         */
        public List<?> addMapping(String vfchost, String fcName)
        {
    		Vector<String> vfcmapParms = new Vector<String>();
                vfcmapParms.add("vfcmap");
                vfcmapParms.add("-vadapter");
                vfcmapParms.add(vfchost);
                vfcmapParms.add("-fcp");
                vfcmapParms.add(fcName);
                String[] parmsArray = new String[vfcmapParms.size()];
                vfcmapParms.copyInto(parmsArray);
                // The exit value read next is the one this call leaves behind, so nothing may run
                // between the call and the check.
                List<?> retList = execute(true, parmsArray);

                if (getExitValue() == 0)
                {
                   // return an empty vector
                    Vector<?> returnVector = new Vector<Object>(retList.size());
                    return returnVector;
                }
                else 
                {
                    return retList;
                }
          }
}
