package com.ibm.vmcontrol.rf.power.endpoint.command;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.tivoli.remoteaccess.ProgramOutput;
import com.ibm.tivoli.tpm.osgi.service.ExecuteLocalCommandService;
import com.ibm.tivoli.tpm.osgi.service.OutputHolder;
import com.ibm.usmi.client.remotesession.ISSHRemoteSession;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This insulates the underlying ISSHRemoteSession interface
 * and allows the command implementation to 
 * be used in a remote (run SSH commands to the VIOS) or local (run commands on CAS)
 * context.
 */
public class RemoteSessionHandler {
	
	public static String copyright() {
        return "\n\nLicensed Materials - Property of Examplesoft\nPackage: com.ibm.library.graphics\n(C) Copyright Examplesoft Inc. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n\n";
    }
	
	private static String CLASSNAME = RemoteSessionHandler.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	//timeout in ms for running local CAS commands
	private static final String CMD_TIMEOUT = "60000";
		
	/**
	 * Each constructor sets exactly one of these two sessions. If both are ever set, execCmd uses
	 * the local service first.
	 */
	private ISSHRemoteSession m_sshSession;
	private ExecuteLocalCommandService m_casCmdServ;

	/**
	 * Results of the most recent execCmd, overwritten by each call. They are assigned only after
	 * the command has run, so a call that throws leaves the previous values in place. Before the
	 * first call they hold null and 0.
	 */
	private String m_stdout;
	private String m_errout; 
	private int m_retcode;
	
	/**
	 * Instantiate with an ISSHRemoteSession session that can run remote commands
	 * @param session
	 */
	public RemoteSessionHandler(ISSHRemoteSession session) {
		m_sshSession = session;
	}

	/**
	 * Instantiate with an ExecuteLocalCommandService session that can run local CAS commands
	 * @param session
	 */
	public RemoteSessionHandler(ExecuteLocalCommandService session) {
		m_casCmdServ = session;
	}
	
	/**
	 * sets m_retcode, m_stdout, and m_errout based on result of the command that was just run.
	 * @param cmd the command to run
	 * @return the return code of the command
	 * @throws VSMException if the command could not be run or no session is available
	 */
	public int execCmd(String cmd) throws VSMException {
		
		// The local service takes priority over SSH. With neither session, this throws a
		// VSMException and sets no result fields.
		final String METHODNAME = "execCmd";
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME, cmd);
		}
		if(m_casCmdServ != null) {
			//Run CAS Local Commands
			OutputHolder holder = null;
			try {
				// The timeout is passed as the string CMD_TIMEOUT, 60000 ms, which is shorter than
				// the SSH path's 5 minutes.
				holder = m_casCmdServ.executeLocalCommand(cmd, "", "", CMD_TIMEOUT, "error", "false");
			} catch (Exception e) {
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
				// Only the message is kept; the original exception is not chained as the cause.
				throw new VSMException(e.getLocalizedMessage());
			}
			m_retcode = holder.getReturnCode();
			m_stdout = holder.metaGetReturnResult();
			m_errout = holder.metaGetReturnErrorString();
			
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("cas m_retcode = " + m_retcode); 
				logger.finest("cas m_stdout = " + m_stdout);
				logger.finest("cas m_errout = " + m_errout);
			}
			if (logger.isLoggable(Level.FINEST)) {
				logger.exiting(CLASSNAME, METHODNAME, cmd);
			}

			return m_retcode;
		} else if(m_sshSession != null) {
			// use the ISSHRemoteSession
			ProgramOutput p = null;
			// 5 * 60 * 1000 = 300000 ms.
			try {
				//5 minute timeout
				p=m_sshSession.run(cmd, 5*60*1000);
			} catch (FileNotFoundException fnfe) {
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, fnfe.getLocalizedMessage(), fnfe);
				throw new VSMException(fnfe.getLocalizedMessage());
			} catch (ConnectException ce) {
				// Only a ConnectException earns a retry. The session is restarted and the command
				// runs once more. Any failure during the retry becomes a VSMException with no
				// further attempts.
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, ce.getLocalizedMessage(), ce);
				//try it one more time
				try {
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("ConnectException occurred, attempting one retry of the command");
					}
					// The failed connection is ended first so that beginSession starts a fresh
					// one.
					m_sshSession.endSession();
					m_sshSession.beginSession(); //will try to re-connect.
					p=m_sshSession.run(cmd, 5*60*1000);
				} catch (Exception e) {
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
					throw new VSMException(e.getLocalizedMessage());
				}
			}

			// Reached only after a successful run, either the first attempt or the retry.
			m_errout = p.getStderr();
			m_stdout = p.getStdout();
			m_retcode = p.getReturnCode();
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("ssh m_retcode = " + m_retcode);
				logger.finest("ssh m_stdout = " + m_stdout);
				logger.finest("ssh m_errout = " + m_errout);
			}
			if (logger.isLoggable(Level.FINEST)) {
				logger.exiting(CLASSNAME, METHODNAME, cmd);
			}
			return m_retcode;
		}
		throw new VSMException(LogUtils.pMsgE("016", null, "No session", CLASSNAME, METHODNAME));
	}

	/**
	 * With the local service, this runs "ls <fileName>" through execCmd, so it overwrites stdout,
	 * errout and the return code. Any nonzero return code counts as "does not exist". Otherwise
	 * the check goes to the SSH session.
	 */
	public boolean exists(String fileName) throws VSMException {
		final String METHODNAME = "exists";
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME, fileName);
		}
		if(m_casCmdServ != null) {
			execCmd("ls " + fileName);
			if (this.getReturnCode() != 0) {
				return false;
			} else {
				return true;
			}
		} else {
			try {
				return m_sshSession.exists(fileName);
			} catch (ConnectException e) {
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
				throw new VSMException(e.getLocalizedMessage());
			} 
		}
	}
	public String getStdout() {
		return m_stdout;
	}

	public String getErrout() {
		return m_errout;
	}

	public int getReturnCode() {
		return m_retcode;
	}
	
	/**
	 * Only an SSH session is ended; the local command service has nothing to close here. Safe to
	 * call when no SSH session was given.
	 */
	public void close() {
		final String METHODNAME = "close";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, m_sshSession);
		}
		if(m_sshSession!=null) {
			m_sshSession.endSession();
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
}
