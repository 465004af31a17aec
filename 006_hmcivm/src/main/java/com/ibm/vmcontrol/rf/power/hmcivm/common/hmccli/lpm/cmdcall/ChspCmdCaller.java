package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;

import java.util.List;
import java.util.Vector;

/**
 * <p>
 * The purpose of this command caller is to set the default storage pool.
 * <p>
 * <b>usage:</b>
 *
 * <pre>
 * chsp [ -default storagepool ]
 * </pre>
 */
public class ChspCmdCaller extends BaseCommandCaller
{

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
	 * Creates the instance of ChspCmdCaller.
	 *
	 * @param authHandle the authentication handle for HMC shell access
	 */
	public ChspCmdCaller( SSHAuthHandle authHandle )
	{
		super( authHandle );
	}

	/**
	 * Calls the chsp command specifying a new default storage pool name.
	 *
	 * @param spName the storage pool name
	 * @return the command output
	 */
	public List<?> changeDefaultSP( String spName )
	{
		Vector<String> chspParms = new Vector<String>();
		chspParms.add( "chsp" );

		chspParms.add( "-default" );
		chspParms.add( HmclUtils.convertStringForInput( spName ) );

		String[] parmsArray = new String[chspParms.size()];
		chspParms.copyInto( parmsArray );
		List<?> retList = execute( true , parmsArray );
		return retList;
	}

}
