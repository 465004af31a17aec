package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;

import java.util.List;

/**
 * Java CLASS to represent chlparutil command. Sets the sample rate used to
 * collect the utilization.
 */
public class ChlparutilCmdCaller extends BaseCommandCaller
{

	public static String copyright()
	{
		return "\n\n" + "Licensed Materials - Property of Example\n" + "Package: com.ibm.library.graphics\n" + "(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\n"
						+ "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

	/**
	 * Creates a new caller using the given authentication handle.
	 *
	 * @param authHandle the authentication handle for HMC shell access
	 */
	public ChlparutilCmdCaller(SSHAuthHandle authHandle) {
		super(authHandle);
	}

	/**
	 * method to set the sampling rate.
	 *
	 * @param sampleRate the sample rate
	 * @return String List containing the result
	 */
	public List setSampleRate(int sampleRate) {
		String[] chlparutilParms = new String[7];
		chlparutilParms[0] = "chlparutil";
		chlparutilParms[1] = "-r";
		chlparutilParms[2] = "config";
		chlparutilParms[3] = "-m";
		chlparutilParms[4] = m_auth.getMtms();
		chlparutilParms[5] = "-s";
		chlparutilParms[6] = Integer.toString(sampleRate);
		List retList = execute(chlparutilParms);
		return retList;
	}

}
