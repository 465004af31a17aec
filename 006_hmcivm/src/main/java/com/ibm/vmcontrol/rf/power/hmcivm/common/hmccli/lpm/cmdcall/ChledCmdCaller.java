package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;

import java.util.List;
import java.util.Vector;

/**
 * Java CLASS to represent chled command. This command is used to turn the
 * LED on and off on the Logical System and its respective partitions.
 */
public class ChledCmdCaller extends BaseCommandCaller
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
	 * Creates a new caller using the given authentication handle.
	 *
	 * @param authHandle the authentication handle for HMC shell access
	 */
	public ChledCmdCaller( SSHAuthHandle authHandle )
	{
		super( authHandle );
	}

	/**
	 * Set system LED
	 *
	 * @param status true if LED is to be on, false if LED is to be off
	 * @return the output
	 */
	public List<?> setSystemLED( boolean status )
	{
		return setInfo( "virtualsys" , status , 0 );
	}

	/**
	 * Set LPAR LED
	 *
	 * @param status true if LED is to be on, false if LED is to be off
	 * @param vsi the LPAR ID
	 * @return the output
	 */
	public List<?> setLparLED( boolean status , long vsi )
	{
		return setInfo( "virtuallpar" , status , vsi );
	}

	/**
	 * Sets the status of the LED for either the system or for an LPAR
	 *
	 * @param rsRsouce virtualsys for the system or virtuallpar for an LPAR
	 * @param status true if LED is to be on, false if LED is to be off
	 * @param vsi the LPAR ID
	 * @return the output
	 */
	private List<?> setInfo( String rsRsouce , boolean status , long vsi )
	{
		Vector<String> chledParms = new Vector<String>();
		chledParms.add( "chled" );
		chledParms.add( "-m" );
		chledParms.add( m_auth.getMtms() );
		chledParms.add( "-r" );
		chledParms.add( "sa" );
		chledParms.add( "-t" );
		chledParms.add( rsRsouce );

		// this is only a parm for an LPAR
		if( rsRsouce.equals( "virtuallpar" ) )
		{
			chledParms.add( "--id" );
			chledParms.add( Long.toString( vsi ) );
		}

		chledParms.add( "-o" );
		if( status )
		{
			chledParms.add( "on" );
		}
		else
		{
			chledParms.add( "off" );
		}
		String[] parmsArray = new String[chledParms.size()];
		chledParms.copyInto( parmsArray );
		List<?> retList = execute( parmsArray );
		return retList;
	}

}
