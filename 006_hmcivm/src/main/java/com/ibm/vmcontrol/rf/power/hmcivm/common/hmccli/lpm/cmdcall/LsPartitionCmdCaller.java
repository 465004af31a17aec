/*
 * Wraps two lspartition queries, each sent as one string holding both the command and its flag,
 * through execute with false as its first argument, and returns the raw list.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;

import java.util.List;

/**
 * A class to perform the lspartition command calls.
 */
public class LsPartitionCmdCaller extends BaseCommandCaller {
    /**
     * The whole command line lives in one constant, so the argument array has a single element
     * with an embedded space, unlike the one-token-per-element arrays in the sibling callers.
     */
    public static final String ATTR_LSPARTITION_ALL = "lspartition -all";
    public static final String ATTR_LSPARTITION_DLPAR = "lspartition -dlpar";
	/**
	 * Constructor for the caller class
	 * 
	 * @param authH
	 *            SSH handle to use already established session info
	 */
	public LsPartitionCmdCaller(SSHAuthHandle authH) {
		super(authH);
	}

	public List getAllPartitionInformation() {
        List retList;
		retList = this.execute(false,
		        new String[] { ATTR_LSPARTITION_ALL });
		return retList;
	}
	
	/**
	 * Identical to getAllPartitionInformation except that it sends the -dlpar variant.
	 */
	public List getDLparPartitionInformation() {
        List retList;
		retList = this.execute(false,
		        new String[] { ATTR_LSPARTITION_DLPAR });
		return retList;
	}
	
	public static String copyright()
    {
       return "\n\nLicensed Materials - Property of IBM\nPackage: com.ibm.library.graphics\n(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }
}
