package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;

import java.util.List;

public class MkauthkeysCmdCaller extends  BaseCommandCaller {
	public static String copyright () {
		return  "\n\nLicensed Materials - Property of Examplecorp\nPackage: com.ibm.library.graphics\n(C) Copyright Examplecorp Inc. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplecorp Inc.\n\n";
	}	
	
	/** 
	 * Contructs the caller
	 */
	
	public MkauthkeysCmdCaller(SSHAuthHandle auth){
		super(auth);
	}
    
	/**
	 * Exchange keys with an HMC
	 * @param ipAddr  HMC IP address 
	 * @param userName  Id on the HMC
	 * @param password password on the HMC, passed on stdin
	 */
	
	public List exchangeKeys(final String ipAddr, final String userName, final String password){
		List retList;
		// Off an HMC, --nonint is added to both runs, and the second run replaces --test with -a.
		if(!m_auth.isHMC()){
			//First check if access is available without specifying password
			String[] testParms = new String[7];
			testParms[0] = "mkauthkeys";
			testParms[1] = "--ip";
			testParms[2] = ipAddr;
			testParms[3] = "-u";
			testParms[4] = userName;
			testParms[5] = "--nonint";
			testParms[6] = "--test";
			
			retList = execute(false, testParms);
			if(getExitValue() != 0){
				testParms[6] = "-a";
				//Couldn't connect so go ahead and exchange keys
				retList = executeWithStdin(false, testParms, password, false); 
			}
		}
		else{
			//First check if access is available without specifying password
			String[] testParms = new String[6];
			testParms[0] = "mkauthkeys";
			testParms[1] = "--ip";
			testParms[2] = ipAddr;
			testParms[3] = "-u";
			testParms[4] = userName;
			testParms[5] = "--test";
			
			retList = execute(false, testParms);
			if(getExitValue() != 0){
				// On an HMC, the --test slot is blanked rather than removed, so the array keeps
				// six entries.
				testParms[5] = "";
				//Couldn't connect so go ahead and exchange keys
				retList = executeWithStdin(false, testParms, password, false); 
			}
		}

		return retList;
	}

	public static void main(String[] args) {

	}
}
