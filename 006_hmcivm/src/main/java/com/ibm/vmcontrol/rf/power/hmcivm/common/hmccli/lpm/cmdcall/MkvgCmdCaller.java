package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.List;
import java.util.Vector;

public class MkvgCmdCaller extends  BaseCommandCaller  {
	public static String copyright() {
		return "\n\nLicensed Materials - Property of Examplecorp\nPackage: com.ibm.library.graphics\n(C) Copyright Examplecorp Inc. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplecorp Inc.\n\n";
	}		
	
	/** 
	 * Contructs the caller
	 */
	
	public MkvgCmdCaller(SSHAuthHandle auth){
		super(auth);
	}
	
	
	/**
	 * Creates an mkvg command and runs it
	 * @param vgName
	 * @param pvNames  physical volume names
	 * @param force  if true then creates the volume group with the -f flag
	 */
	public List createVG(final String vgName, final String[] pvNames, final boolean force) {
		Vector<String>  mkvgParms = new Vector<String>(); 
		mkvgParms.add("mkvg");
		if (force){
			mkvgParms.add ("-f");
		}
		if( vgName != null){
			mkvgParms.add("-vg");
		    mkvgParms.add(HmclUtils.convertStringForInput(vgName));				
		}

		for (int i=0; i < pvNames.length; i++){
			mkvgParms.add(HmclUtils.convertStringForInput(pvNames[i]));			
		}
		
		String []  parmsArray = new String[mkvgParms.size()];
		mkvgParms.copyInto(parmsArray);
		
		List retList = execute(true, parmsArray);
		return retList;
	}
}
