package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;

import java.util.List;
import java.util.Vector;

/**
 * Provides methods to invoke the chrep command on the HMC.
 * <p>
 * <b>Usage: </b>
 *
 * <pre>
 * chrep -size 512M
 * </pre>
 *
 */
public class ChrepCmdCaller extends BaseCommandCaller
{
	/** Megabytes units */
	public static final String MB = "M";

	public static String copyright()
	{
		return "\n\n"
			+ "Licensed Materials - Property of Example\n"
			+ "Package: com.ibm.library.graphics\n"
			+ "(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

	/**
	 * Creates a new ChrepCmdCaller class.
	 *
	 * @param auth the authentication handle for HMC shell access.
	 */
	public ChrepCmdCaller( SSHAuthHandle auth )
	{
		super( auth );
	}

	/**
	 * Runs the chrep command to change the size of the virtual repository
	 * using the given number of megabytes.
	 *
	 * @param numMegabytes the size in megabytes
	 * @return the command output
	 */
	public List<?> changeRep( long numMegabytes )
	{
		Vector<String> chrepParms = new Vector<String>();
		chrepParms.add( "chrep" );

		chrepParms.add( "-size" );
		chrepParms.add( Long.toString( numMegabytes ) + MB );

		String[] parmsArray = new String[chrepParms.size()];
		chrepParms.copyInto( parmsArray );
		List<?> retList = execute( true , parmsArray );
		return retList;
	}

}
