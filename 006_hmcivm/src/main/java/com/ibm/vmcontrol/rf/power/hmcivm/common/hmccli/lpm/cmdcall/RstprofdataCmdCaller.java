/*
 * Builds and runs an rstprofdata command with -l 1 and the file named by filename after -f. The
 * list from execute is returned as it is, with no exit-value check or parsing.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;

import java.util.List;
import java.util.Vector;

public class RstprofdataCmdCaller extends BaseCommandCaller {
	
	public static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}
	
	public RstprofdataCmdCaller(SSHAuthHandle auth) {
		super(auth);
	}

	public List<?> restoreProfData(String filename, String addlParms)
	{
		Vector<String> rstprofdataParms = new Vector<String>();
		rstprofdataParms.add("rstprofdata");
		
		rstprofdataParms.add("-l");
		rstprofdataParms.add("1");
		
		// addlParms is added as one array element, so several options in it stay one argument and
		// are not split; null adds nothing.
		if (addlParms != null) {
			rstprofdataParms.add(addlParms);
		}
		
		rstprofdataParms.add("-f");
		rstprofdataParms.add(filename);

		String[] parmsArray = new String[rstprofdataParms.size()];
		rstprofdataParms.copyInto(parmsArray);
				
		List<?> retList = this.execute(parmsArray);
		return retList;
		
	}

}
