package com.ibm.vmcontrol.rf.power.hmcivm.common;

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
 * Command execution handler. Provide an unified view of ssh session and cas session.
 */
public class RemoteSessionHandler {
    
    public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
    
    private static String CLASSNAME=RemoteSessionHandler.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * The CAS service takes this timeout as a string of milliseconds: 60000 ms is 60 s. The ssh
     * path uses its own 300000 ms (5 min).
     */
    private static final String CMD_TIMEOUT = "60000";          // 1 min timeout for cmds to supply

    /**
     * Each constructor sets only one of m_sshSession and m_casCmdServ; the other stays null, and
     * that decides the path execCmd takes.
     */
    private ISSHRemoteSession m_sshSession;                  // Holds ssh session or CAS
    private ExecuteLocalCommandService m_casCmdServ;
    /**
     * m_stdout, m_errout and m_retcode hold the results of the latest execCmd only, and every call
     * overwrites them. Read the getters before running the next command.
     */
    private String m_stdout;
    private String m_errout;
    private int m_retcode;
   
    /**
     * Constructor.
     * @param session - Use SSHRemoteSessionProxy to get a ISSHRemoteSession
     */
    public RemoteSessionHandler(ISSHRemoteSession session) {
        m_sshSession = session;
    }
    
    /**
     * Constructor.
     * @param session - Use CAS agent as the session
     */
    public RemoteSessionHandler(ExecuteLocalCommandService session) {
        m_casCmdServ = session;
    }
    
    /**
     * Execute cmd in local host if it is having CAS agent, or execute it in remote host via ssh session.
     * @param cmd - command to execute
     * @return cmd return code
     * @throws VSMException
     */
    public int execCmd(String cmd) throws VSMException {
        String METHODNAME = "execCmd";
        if (logger.isLoggable(Level.FINEST))
            logger.entering(CLASSNAME, METHODNAME, cmd);
        
        // CAS is tried first, and if it is set the ssh branch is never reached.
        if (m_casCmdServ != null) {
            OutputHolder holder = null;
            try {
                holder = m_casCmdServ.executeLocalCommand(cmd, "", "", CMD_TIMEOUT, "error", "false");
            } catch (Exception e) {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
                throw new VSMException(e.getLocalizedMessage());
            }
            // A nonzero return code is not treated as an error here; it is stored and returned for
            // the caller to check.
            m_retcode = holder.getReturnCode();
            m_stdout = holder.metaGetReturnResult();
            m_errout = holder.metaGetReturnErrorString();
            if (logger.isLoggable(Level.FINEST)) {
                logger.finest("cas m_retcode = " + m_retcode);
                logger.finest("cas m_stdout = " + m_stdout);
                logger.finest("cas m_errout = " + m_errout);
            } 
            
            if (logger.isLoggable(Level.FINEST))
                logger.exiting(CLASSNAME, METHODNAME, cmd);

            return m_retcode;
        }

        if (m_sshSession != null) {
            ProgramOutput p = null;
            try {
                // 300000 ms is 5 minutes. Only FileNotFoundException and ConnectException are
                // wrapped in VSMException; unchecked exceptions from run pass through unchanged.
                p = this.m_sshSession.run(cmd, 300000);
            } catch (FileNotFoundException e) {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
                throw new VSMException(e.getLocalizedMessage());
            } catch (ConnectException e) {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
                throw new VSMException(e.getLocalizedMessage());
            }
            
            m_errout = p.getStderr();
            m_stdout = p.getStdout();
            m_retcode = p.getReturnCode();
            
            if (logger.isLoggable(Level.FINEST)) {
                logger.finest("ssh m_retcode = " + m_retcode);
                logger.finest("ssh m_stdout = " + m_stdout);
                logger.finest("ssh m_errout = " + m_errout);
            }

            if (logger.isLoggable(Level.FINEST))
                logger.exiting(CLASSNAME, METHODNAME, cmd);

            return m_retcode;
                
        }
        
        // This is reached only when the handler was built with a null session.
        throw new VSMException(LogUtils.pMsgE("016", null, "No session", CLASSNAME, METHODNAME));
    }
    /**
     * Find out if file exist on target
     * @param fileName
     * @return true if the file exists
     * @throws VSMException
     */
    public boolean exists(String fileName) throws VSMException {
        String METHODNAME = "execCmd";
        if (logger.isLoggable(Level.FINEST))
            logger.entering(CLASSNAME, METHODNAME, fileName);
        
        if (m_casCmdServ != null) {
            // With CAS, existence is inferred from the exit code of ls: 0 means true, and any
            // other code gives false, whatever the cause. This call also overwrites the stored
            // stdout, errout and return code.
            execCmd("ls " + fileName);    //send ls cmd, if ls is ok, the file exist
            if (getReturnCode() != 0)  //failed to ls
                return false;
            else                    //ls succeed
                return true;
        }
        
        // The ssh path asks the session directly and leaves the results of any earlier execCmd
        // untouched.
        try {
            return m_sshSession.exists(fileName);
        } catch (ConnectException e) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
            throw new VSMException(e.getLocalizedMessage());
        }

    }

    /**
     * @return the m_stdout
     */
    public String getStdout() {
        return m_stdout;
    }

    /**
     * @return the m_errout
     */
    public String getErrout() {
        return m_errout;
    }

    /**
     * @return the m_retcode
     */
    public int getReturnCode() {
        return m_retcode;
    }
}
