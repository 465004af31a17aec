/*
 * Runs commands on a VIOS partition over SSH and hands back the session that holds their output.
 * setRemoteSessionHandler finds an SSH remote-access point for an endpoint, either on the endpoint
 * itself or on a server's OS endpoint, and wraps it in a new session handler. execute joins the
 * command array into one space-separated line, runs it through that handler, and returns the
 * handler so callers can read stdout, stderr and the return code. If the command fails, execute
 * returns null instead. The handler in m_session is shared state that must be set, by the
 * constructor or by setRemoteSessionHandler, before execute is called.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.client.remotesession.IRemoteSessionService;
import com.ibm.usmi.client.remotesession.ISSHRemoteSession;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.RemoteSessionHandler;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.Log;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Parent class for all classes that handle commands issued to VIOS partition.
 * These commands are issued via SSH sessions.
 */
public class BaseVIOSCommandCaller
{
	public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    // Fully qualified class name
    private static String CLASSNAME =
                BaseVIOSCommandCaller.class.getName() ;
    /**
     * Trace calls below are wrapped in isLoggable checks so that their argument lists are only
     * built when the level is enabled.
     */
    private final static CommonLogger logger = new CommonLogger (
    		Logger.getLogger ( CLASSNAME ), "Power") ;

    // the remote session used to run the commands
    protected RemoteSessionHandler m_session;

    // the original commands itself
    private String m_cmdArray[] = new String[0];


    // Name of the time delta logger
    public static final String TIME_DELTA_LOGGER = CLASSNAME ;

    /**
     * Constructor.
     * 
     * @param session
     *            remote session handler used to run the commands
     */
    protected BaseVIOSCommandCaller (RemoteSessionHandler session)    {

        m_session = session;
    }

    
    /**
     * Empty hook that subclasses can override to check one parsed output record; nothing in this
     * class calls it.
     */
    protected void validateStdoutLine( CSVRecord stdoutLineStr )
    {
    	// Do nothing here
    }    

    /**
     * Precondition: m_session is non-null and cmdArray is non-null. Returns the same handler
     * object passed in or set earlier, now holding this command's results, or null when execCmd
     * throws.
     */
    protected RemoteSessionHandler execute (String[] cmdArray)
    {
        if (logger.isLoggable(Level.FINER)) {
			logger.entering ( CLASSNAME, "execute") ;
		}

		// Activator.commandCallCount is only incremented while time-delta logging is enabled for
		// this logger name.
		if ( TimeDeltaLogger.isEnabled(BaseVIOSCommandCaller.TIME_DELTA_LOGGER) )
        {
        	TimeDeltaLogger.reset(BaseVIOSCommandCaller.TIME_DELTA_LOGGER) ;
        	TimeDeltaLogger.log ( BaseVIOSCommandCaller.TIME_DELTA_LOGGER, "Entering BaseVIOSCommandCaller.execute() : "
        			+ arrayToString(cmdArray) + " : commandCallCount=" + Activator.commandCallCount++) ;
        }

        // run the command
    	String cmd = this.setUpCommand(cmdArray);
    	
        try {
	        // Runs without the oem_setup_env wrapper, so the command is handed to the session
	        // exactly as joined.
	        execCmd(cmd, false);
        } 
        catch (VSMException e) {
			// On failure execCmd has already logged the details, and the caller sees only a null
			// result.
			e.printStackTrace();
			return null;
		}

		if ( TimeDeltaLogger.isEnabled(BaseVIOSCommandCaller.TIME_DELTA_LOGGER) )
        {
            TimeDeltaLogger.log ( BaseVIOSCommandCaller.TIME_DELTA_LOGGER, "Exiting BaseVIOSCommandCaller.execute() : "
                        + arrayToString(cmdArray) ) ;
            // Clears the timing data that reset started at entry, so each execute call is timed on
            // its own.
            TimeDeltaLogger.clean(BaseVIOSCommandCaller.TIME_DELTA_LOGGER) ;
        }
        return this.m_session;
    }
    
    /**
     * Prefixes every element with a semicolon, e.g. {"lsmap","-all"} gives ";lsmap;-all"; null or
     * empty input gives "".
     */
    private String arrayToString(String[] cmdArray) {
		String ret = "" ;
		if (cmdArray == null)
			return ret;
		
		for (String s : cmdArray) {
			ret = ret + ";" + s;
		}
		return ret ;
	}

    /**
     * Generates a string for the original command.
     * 
     */
    public String toString ()
    {
        StringBuffer sb = new StringBuffer();
        for (int a = 0; a < m_cmdArray.length; a++)
        {
            sb.append (m_cmdArray[a]) .append(' ');
        }
        return sb.toString ();
    }

    /**
     * Generates a string from flags array for the original command. Flags
     * shouldn't contain other blanks.
     * 
     * @param parmsArray
     *            flags as array
     */
    protected String parmsArrayToString (String parmsArray[])
    {
        StringBuffer sb = new StringBuffer ();
        for (int a = 0; a < parmsArray.length; a++)
        {
            sb.append (parmsArray[a]);
        }
        return sb.toString ();
    }

    /**
     * Sets up the command string.
     * 
     * @param cmdarray
     *            string array with command and flags
     */
    private String setUpCommand(String[] cmdarray)
    {
        if (logger.isLoggable(Level.FINER)) {
			logger.entering ( CLASSNAME, "setUpCommand", cmdarray) ;
		}
		// Keeps the array so that toString can show the command afterwards.
		m_cmdArray = cmdarray;
		StringBuffer sb = new StringBuffer ();
        // Each element is followed by one space, so {"lsmap","-all"} becomes "lsmap -all " with a
        // trailing blank.
        for (int a = 0; a < m_cmdArray.length; a++)
        {
            sb.append (m_cmdArray[a]) ;
            sb.append(' ') ;
        }
        
        String cmd = sb.toString () ;
        Log.log("Running VIOS Command: " + cmd, true); 

        if (logger.isLoggable(Level.FINER)) {
			logger.exiting ( CLASSNAME, "setUpCommand", cmd) ;
		}
        return cmd;
    }

    private final static String echo = "echo \"{0}\" | ioscli oem_setup_env"; 

    /**
     * When useOEM is true, the command is placed inside double quotes, echoed and piped into
     * "ioscli oem_setup_env" before it is run.
     */
    private void execCmd(String cmd, boolean useOEM) throws VSMException
	{
    	final String METHODNAME = "execCmd";
		
    	if ( logger.isLoggable(Level.FINEST) ) {
            logger.entering( CLASSNAME, METHODNAME, cmd ) ;
        }
		try {
			if ( useOEM )
			{
				cmd = MessageFormat.format( echo, cmd );
			}
			
			m_session.execCmd(cmd);
			// Non-zero means failure: stdout and stderr are logged, then a localized
			// COMMAND_FAILED message built from the command and stderr is thrown.
			if (m_session.getReturnCode() != 0)
			{
				logger.warning( m_session.getStdout());
				logger.warning( m_session.getErrout());
				String dftMsg = "Command {0} failed with error {1}";
				dftMsg = MessageFormat.format( dftMsg, new Object[]{cmd, m_session.getErrout()});
				logger.logp( Level.WARNING, CLASSNAME, METHODNAME, dftMsg );
				String msg = MessageUtils.loadMessage( "COMMAND_FAILED", new Object[]{cmd, m_session.getErrout()}, dftMsg);
				throw new VSMException( msg);
			}
		} catch (VSMException e) {
			logger.logp( Level.WARNING, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
			String dftMsg = "Command {0} failed with error {1}";
			dftMsg = MessageFormat.format( dftMsg, new Object[]{cmd, e.getLocalizedMessage()});
			String msg = MessageUtils.loadMessage( "COMMAND_FAILED", new Object[]{cmd, e.getLocalizedMessage()}, dftMsg);
			throw new VSMException( msg);
		}
		if ( logger.isLoggable(Level.FINEST) ) {
            logger.exiting( CLASSNAME, METHODNAME ) ;
        }

	}

	/**
	 * Replaces m_session with a new handler around the SSH session found for viosMep. It throws
	 * VSMException with message id ERROR_016 when no SSH access point exists; the old handler is
	 * then left in place.
	 */
	public void setRemoteSessionHandler(IManageableEndpoint viosMep) throws VSMException
	{
    	final String METHODNAME = "setRemoteSessionHandler";
        if ( logger.isLoggable(Level.FINEST) ) {
            logger.entering( CLASSNAME, METHODNAME, viosMep ) ;
        }

    	// Get the SSH remote session
    	ISSHRemoteSession sshSess = null;
        if ( logger.isLoggable(Level.FINEST) ) {
            logger.finest("No CAS RSAP") ;
        }
			// Look up the SSH RSAP of the endpoint
			sshSess = getSSHRemoteSession(viosMep);

			if ( sshSess == null)
			{
	    		if ( logger.isLoggable(Level.FINEST) ) {
	                logger.finest("No SSH RSAP") ;
	            }
	    		throw new VSMException(LogUtils.pMsgE(ERROR_016, null, "No RSAP for VIOS Server: " + viosMep, CLASSNAME, METHODNAME));
			}
			else
			{
	    		if ( logger.isLoggable(Level.FINEST) ) {
	                logger.finest("SSH RSAP will be used for BaseViosCommandCaller") ;
	            }
	    		// Create a new Remote Session handler using the SSH Remote session object
	    		m_session = new RemoteSessionHandler(sshSess);
			}

    	if ( logger.isLoggable(Level.FINEST) ) {
            logger.exiting( CLASSNAME, METHODNAME, m_session ) ;
        }
	}
	
	/**
	 * Message id passed to LogUtils.pMsgE for every connection-setup failure in this class.
	 */
	private String ERROR_016 = "016";
    /**
     * Returns null when no SSH access point is found, and throws when one is found but no session
     * can be built from it.
     */
    private ISSHRemoteSession getSSHRemoteSession(IManageableEndpoint targetMEP) throws VSMException
	{
		final String METHODNAME = "getSSHRemoteSession";
		if ( logger.isLoggable(Level.FINER) ) {
            logger.entering( CLASSNAME, METHODNAME ) ;
        }

    	IManageableEndpoint osMEP = null;
    	
		String rscType = targetMEP.getResourceType();
		ResourceInstance sshRsap = null;
		
		// For type "Server" (any case), the server's own access point is tried first. Errors there
		// are only traced, and the OS endpoint of the server is used as a fallback.
		if ( rscType.equalsIgnoreCase( "Server"))
		{
			// Get the SSH RSAP from the MEP in case it was added directly
			try 
			{
				sshRsap = Utils.getSSHRsap( targetMEP, null);
	    		if ( sshRsap == null)
	    		{
		    		if ( logger.isLoggable(Level.FINEST) ) {
		                logger.finest("no SSH RSAP on the server") ;
		            }
	    		}
			} 
			catch (Exception e) {
	    		if ( logger.isLoggable(Level.FINEST) ) {
	                logger.finest("no RSAPs on the server" + e.getLocalizedMessage()) ;
	            }
			}
			
			// If SSH RSAP not on Server, check OS for RSAP
			if ( sshRsap == null)
			{
				// Fall back to the OS endpoint of the server
				osMEP = Utils.getOSForServer(targetMEP);
			}
		}
		else
		{
			// For any other type, the endpoint itself is searched.
			osMEP = targetMEP;
		}

		if ( sshRsap == null && osMEP != null )
		{
			try 
			{
				sshRsap = Utils.getSSHRsap( osMEP, null);
	    		if ( sshRsap == null)
	    		{
		    		if ( logger.isLoggable(Level.FINEST) ) {
		                logger.finest("no SSH RSAP on the OS") ;
		            }
	    		}
			} 
			catch (Exception e) {
	    		if ( logger.isLoggable(Level.FINEST) ) {
	                logger.finest("no RSAPs on the OS" + e.getLocalizedMessage()) ;
	            }
			}
		}

		// If still no SSH RSAP, do nothing.
		
		String accessInfo = null;
		ISSHRemoteSession remSession = null;
		
		if ( sshRsap != null)
		{
	        // Get the AccessInfo Property
	        Property accessInfoProp = sshRsap.getProperty( "AccessInfo");
	        // A missing AccessInfo property or value is an error because the session lookup is
	        // keyed on that string.
	        if ( accessInfoProp == null || accessInfoProp.getValue() == null )
	            throw new VSMException(LogUtils.pMsgE(ERROR_016, null, "SSH RSAP AccessInfo is null", CLASSNAME, METHODNAME));
	        accessInfo = accessInfoProp.getValue();

	        // Use the remote session service
	        IRemoteSessionService remService = Utils.getRemoteSessionService(null);

	        // Using the access info string, get the remote session
	        try {
				remSession = (ISSHRemoteSession)remService.getSession(accessInfo);
		        if ( remSession == null )
		            throw new VSMException(LogUtils.pMsgE(ERROR_016, null, "Cannot get a remote session", CLASSNAME, METHODNAME));
			} catch (Exception e) {
				logger.logp( Level.WARNING, CLASSNAME, METHODNAME, "Exception", e);
		        throw new VSMException(LogUtils.pMsgE(ERROR_016, null, "Cannot get a remote session", CLASSNAME, METHODNAME));
			}
		}
        
    	if ( logger.isLoggable(Level.FINER) ) {
            logger.exiting( CLASSNAME, METHODNAME, accessInfo ) ;
        }
    	
    	return remSession;
	}
    
}
