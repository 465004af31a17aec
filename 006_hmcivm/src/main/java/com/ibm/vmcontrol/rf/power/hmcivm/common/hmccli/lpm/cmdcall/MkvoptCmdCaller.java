/*
 * Builds and runs an mkvopt command that creates a virtual optical file with the given name,
 * adding at most one option for its size or source and optionally making it read-only.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.List;
import java.util.Vector;

public class MkvoptCmdCaller extends  BaseCommandCaller{
	public static String copyright () {
		return  "\n\nLicensed Materials - Property of Examplecorp\nPackage: com.ibm.library.graphics\n(C) Copyright Examplecorp Inc. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplecorp Inc.\n\n";
	}
			
	/**
	 * Contructs the caller
	 */
	public MkvoptCmdCaller(SSHAuthHandle auth){
		super(auth);
	}
	
	/**
	 * Creates an mkvopt command and runs it
	 * @param fname
	 * @param size
	 * @param dev
	 * @param sourceFile
	 * @param readOnly
	 * @return
	 */
	public List<?> createVopt(final String fname, final long size,final String dev, String sourceFile, final boolean readOnly) {
		Vector<String> mkvoptParms = new Vector<String>(); 
		mkvoptParms.add("mkvopt");
		mkvoptParms.add("-name");
		mkvoptParms.add(HmclUtils.convertStringForInput(fname));
		// Only one option is chosen, in this order: a positive size, then dev, then sourceFile;
		// for example, size 0 with dev and sourceFile both set adds only -dev. If none applies, no
		// option is added.
		if (size > 0){
			mkvoptParms.add("-size");
			mkvoptParms.add(Long.toString(size));
		}
		else if (dev != null){
			// The device name is passed as given, while the file name and the source file go
			// through HmclUtils.convertStringForInput.
			mkvoptParms.add("-dev");
			mkvoptParms.add(dev);
		}
		else if ( sourceFile !=null){
			mkvoptParms.add("-file");
			mkvoptParms.add(HmclUtils.convertStringForInput(sourceFile));
		}
		// -ro is added whichever option was chosen above.
		if (readOnly){
			mkvoptParms.add("-ro");
		}
		String[] parmsArray = new String[mkvoptParms.size()];
		mkvoptParms.copyInto(parmsArray);
		
		List<?> retList = execute(true, parmsArray);
		return retList;
	}
}
