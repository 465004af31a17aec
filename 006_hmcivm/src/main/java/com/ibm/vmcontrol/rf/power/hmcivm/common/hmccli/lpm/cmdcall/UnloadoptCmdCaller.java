/*
 * Builds and runs the unloadopt command for the device named by vtd, adding -release first when
 * release is true. The list from the two-argument execute overload is returned unchanged, without
 * an exit-value check.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;

import java.util.List;
import java.util.Vector;

public class UnloadoptCmdCaller extends BaseCommandCaller {
	
	public static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
	
	public UnloadoptCmdCaller(SSHAuthHandle auth) {
		super(auth);
	}

	public List<?> unload(boolean release, String vtd)
	{
		Vector<String> unloadoptParms = new Vector<String>();
		unloadoptParms.add("unloadopt");
			
		if (release) {
			unloadoptParms.add("-release");
		}
		
		unloadoptParms.add("-vtd");
		unloadoptParms.add(vtd);

		String[] parmsArray = new String[unloadoptParms.size()];
		unloadoptParms.copyInto(parmsArray);
				
		// Unlike the other callers, this one uses execute with a leading true argument; the result
		// is passed back unparsed.
		List<?> retList = this.execute(true,parmsArray);
		return retList;
		
	}

}
