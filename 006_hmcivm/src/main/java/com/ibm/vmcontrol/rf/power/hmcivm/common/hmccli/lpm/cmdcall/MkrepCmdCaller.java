/*
 * Builds and runs an mkrep command that creates a repository in the given storage pool, with the
 * size given in megabytes.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;

import java.util.List;
import java.util.Vector;

public class MkrepCmdCaller  extends BaseCommandCaller {
	public static String copyright() {
		return "\n\nLicensed Materials - Property of Examplecorp\nPackage: com.ibm.library.graphics\n(C) Copyright Examplecorp Inc. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplecorp Inc.\n\n";
	}

	/**
	 * The unit suffix added to the numeric size so that mkrep reads it as megabytes.
	 */
	public static final String  MB =  "M";
	
	/** 
	 * Contructs the caller
	 */
	
	public MkrepCmdCaller(SSHAuthHandle auth){
		super(auth);
	}
	
	/**
	 * Creates a repository
	 * @param sp    storage pool
	 * @param size  size in megabytes
	 */
	
	public List<?> createRep(final String sp, final long size) {
		Vector<String> mkrepParms = new Vector<String>(); 
		mkrepParms.add("mkrep");
		mkrepParms.add("-sp");
		mkrepParms.add(sp);
		mkrepParms.add("-size");
		// For example, a size of 1024 becomes the argument "1024M", and no check is made on zero
		// or negative sizes.
		mkrepParms.add(Long.toString(size)+MB);
		String[] parmsArray = new String[mkrepParms.size()];
		mkrepParms.copyInto(parmsArray);
		List<?> retList = execute(true, parmsArray);
		return retList;
	}
}
