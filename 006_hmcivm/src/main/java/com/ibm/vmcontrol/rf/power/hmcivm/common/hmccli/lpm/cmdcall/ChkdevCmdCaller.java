/*
 * Looks up one physical volume by running chkdev through the inherited command runner and turns
 * its comma-separated output into a PhysicalVolume. The public chkdev method only logs and
 * delegates to getInfo. getInfo builds the argument list, runs it, and then reads the exit value
 * from the base class. A nonzero exit or a record with too few values is passed to
 * Utils.handleCLIErrorRC with code 221.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;
import com.ibm.vmcontrol.rf.power.resources.PhysicalVolume;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * This Class is used to run chkdev command
 * <p>
 */
@Copyright( "\n\n"
		+ "Licensed Materials - Property of Example\n"
		+ "\n"
		+ "(C) Copyright Example Corp. 2012 All Rights Reserved.\n"
		+ "\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "Example Corp.\n"
		+ "\n"
		+ "\n" )
public class ChkdevCmdCaller extends BaseCommandCaller
{

	/**
	 * Used as the source class name in every log call of this class.
	 */
	private static String CLASSNAME = ChkdevCmdCaller.class.getName();
	private static final CommonLogger logger =
		new CommonLogger( Logger.getLogger( CLASSNAME ) , "Power" );

	public ChkdevCmdCaller( SSHAuthHandle authHandle )
	{
		super( authHandle );
	}

	public PhysicalVolume chkdev( String pvId ) throws VSMException
	{
		final String METHODNAME = "chkdev";
		if( logger.isLoggable( Level.FINER ) )
		{
			logger.entering( CLASSNAME , METHODNAME , pvId );
		}
		return getInfo( pvId );
	}

	/**
	 * Calls the chkdev command and retrieves the information of the input
	 * Physical Volume.
	 *
	 * @param pvId PhysicalVolume device name
	 * @return PhysicalVolume with information of input pv
	 * @throws VSMException
	 */
	private PhysicalVolume getInfo( String pvId ) throws VSMException
	{
		final String METHODNAME = "getInfo";
		if( logger.isLoggable( Level.FINER ) )
		{
			logger.entering( CLASSNAME , METHODNAME , pvId );
		}

		// The three names after -field set the column order the parse below relies on: values[0]
		// is the name, values[1] the udid and values[2] the vtd.
		Vector<String> chkdevParms = new Vector<String>();
		chkdevParms.add( "chkdev" );
		chkdevParms.add( "-dev" );
		chkdevParms.add( HmclUtils.convertStringForInput( pvId ) );
		chkdevParms.add( "-field" );
		chkdevParms.add( "name" );
		chkdevParms.add( "udid" );
		chkdevParms.add( "vtd" );
		chkdevParms.add( "-fmt ," );
		String[] parmsArray = new String[chkdevParms.size()];
		chkdevParms.copyInto( parmsArray );
		List retList = this.execute( true , parmsArray );
		// getExitValue reports the execute call just made, so it has to be read after it; a
		// nonzero value skips parsing and goes to the error handling at the end.
		if( getExitValue() == 0 )
		{
			PhysicalVolume result = new PhysicalVolume();
			//the list should contain only one element.
			final CSVRecord record = (CSVRecord)retList.get( 0 );
			final Object[] values = record.toArray();
			if( logger.isLoggable( Level.FINEST ) )
			{
				logger.logp( Level.FINEST , CLASSNAME , METHODNAME ,
					record.toString() );
			}
			// Name and udid are required, vtd is not: a record such as "hdisk3,<udid>" has two
			// values and leaves result.vtd unset.
			if( values.length < 2 )
			{
				final String errorMsg = "Unexpected out from chkdev: "
					+ record.toString();
				Utils.handleCLIErrorRC( this.toString() ,
					Arrays.asList( new String[] {
					errorMsg
					} ) ,
					221L );
			}
			result.name = (String)values[0];
			result.externaluniqueid = (String)values[1];
			if( values.length > 2 )
			{
				result.vtd = (String)values[2];
			}
			if( logger.isLoggable( Level.FINER ) )
			{
				logger.exiting( CLASSNAME , METHODNAME , result );
			}
			return result;
		}
		// Here the whole command output goes to the handler, and null is returned if the handler
		// returns.
		Utils.handleCLIErrorRC( this.toString() ,
			retList ,
			221L );
		return null;
	}

}
