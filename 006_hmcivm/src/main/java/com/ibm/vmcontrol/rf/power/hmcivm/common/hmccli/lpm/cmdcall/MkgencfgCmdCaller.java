package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;

import java.util.List;
import java.util.Vector;

public class MkgencfgCmdCaller extends  BaseCommandCaller {
	public static String copyright () {
		return  "\n\nLicensed Materials - Property of Examplecorp\nPackage: com.ibm.library.graphics\n(C) Copyright Examplecorp Inc. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplecorp Inc.\n\n";
	}
	
	private static final String MAC_PREFIX = "mac_prefix=";
	
	/** 
	 * Contructs the caller
	 */
	
	public MkgencfgCmdCaller(SSHAuthHandle auth){
		super(auth);
	}
	
	/**
	 * Creates an mkgencfg command and runs it and returns the output or errors
	 * @param macPrefix  MAC prefix to set, or null to leave it out
	 * @return
	 */
	public List runMkgencfg(final String macPrefix) {
		Vector<String> mkgencfgParms = new Vector<String>(); 
		mkgencfgParms.add("mkgencfg");
		mkgencfgParms.add("-o");
		mkgencfgParms.add("init");
		if (macPrefix != null){
			mkgencfgParms.add("-i");
			mkgencfgParms.add(MAC_PREFIX + macPrefix);	
		}		
		String[] parmsArray = new String[mkgencfgParms.size()];
		mkgencfgParms.copyInto(parmsArray);
		
		List retList = execute(parmsArray);
		
		return retList;
	}
}
