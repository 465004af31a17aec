/*
 * Implements a test CLI command that reports which logical partitions on one host appear to have
 * no RMC connection. checkRmcConnection parses the options and passes the host OID text to
 * runCommand, unless the common options already finished the command. runCommand converts the OID
 * and confirms the endpoint is a host. It then asks CheckRMC for partitions lacking a connection
 * and prints an all-clear, the affected partitions with restart advice, or one of two error texts.
 * All output goes to m.m_stdout and nothing is returned to the caller.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.hmcivm.diagnostic.CheckRMC;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class PowerTestCLICheckRMCConnection extends PowerTestCLI {

	private static String CLASSNAME = PowerTestCLICheckRMCConnection.class.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");

	
    /**
     * PowerTestCLI method: checkRmcConnection
     * This method checks for RMC connections for the host.
     */
    public void checkRmcConnection(VsmCLI.VsmCLI_data m, String[] args, String[] fileBuffers) throws IOException, ReturnCodeException, NumberFormatException, VSMException {
        String METHODNAME = "checkRmcConnection";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        // Option specs use the short|long form, with a trailing = marking an option that takes a
        // value; of these, this method itself reads only o|hostOid.
        String[] usage = {
                "h|?",
                "help",
                "o|hostOid=",
                "all",
                "v|verbose"
        };
        
        String oidString;
        m.m_Util.getOpt_n_Arguments(m, usage, args, METHODNAME);
        // When commonOptions returns true the command is treated as finished and runCommand is
        // skipped.
        boolean done = m.m_Util.commonOptions(m, METHODNAME);

        if (!done) {
            oidString = m.m_Util.getOpt("o|hostOid", m, METHODNAME);
            runCommand(m, oidString);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        
    }
    
    private void runCommand(VsmCLI.VsmCLI_data m, String hostOidString) throws VSMException {
        String METHODNAME = "runCommand";
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // Long.valueOf rejects null as well as text such as "12a" with NumberFormatException. A
        // missing or non-numeric -o value therefore prints the usage hint and returns before any
        // lookup, while "0012" parses as 12.
        Long hostOid = null;
        try {
            hostOid = Long.valueOf(hostOidString);
        } catch (NumberFormatException ex) {
        	m.m_stdout.println("Check RMC Connection: Host OID cannot contain characters.");
        	m.m_stdout.println("Valid format for this command is:");
        	m.m_stdout.println("smcli checkRmcConnection -o <hostOid>");
        	return;
        }
        
        IManageableEndpoint hostMep = MEUtils.getTargetMEP(hostOid.longValue());
        // Only a host endpoint is accepted; any other endpoint OID falls through to the "not a
        // valid target" message, which echoes the raw OID text.
        if (MEUtils.isHost(hostMep)) {
        	
        	try {
        		
        		List<IManageableEndpoint> lpars = CheckRMC.getLparsWithoutRMCConnection(hostMep);
        		
        		// An empty list is read as RMC working everywhere; otherwise each partition is
        		// printed with its name and object ID next to the host's name and OID.
        		if (lpars.isEmpty()) {
        			m.m_stdout.println("Check RMC Connection: RMC appears to be working on all LPARs for this host.");
        		} else {
        			m.m_stdout.println("Check RMC Connection: There appears to be an RMC issue on the following LPARs:");
        			for (IManageableEndpoint lpar : lpars) {
        				m.m_stdout.println("LPAR: " + MEUtils.getMEName(lpar) + " (" + lpar.getObjectID() + ")" + ", on Host: " + MEUtils.getMEName(hostMep) + " (" + hostOid + ")");
        			}
        			m.m_stdout.println("Restarting RMC may be necessary on these LPARs.");
        			m.m_stdout.println("Please follow the instructions located at:");
        			m.m_stdout.println("http://help.example/352X");
        			m.m_stdout.println("");
        			m.m_stdout.println("After restarting RMC on the LPAR, you may need to wait up to 10 minutes.");
        			m.m_stdout.println("You can re-run this command to verify that RMC is active.");
        		}
        	} catch (VSMException ex) {
        		// The special guidance is chosen only when the exception's whole toString text
        		// equals this sentence, ignoring case. Any other VSMException gets the generic
        		// message followed by the exception itself.
        		if (ex.toString().equalsIgnoreCase("No RMC connection to any LPARs.")) {
        			m.m_stdout.println("Check RMC Connection: No RMC connection detected to any LPAR.");
        			m.m_stdout.println("It is possible there is a access issue to the host or HMC.");
        			m.m_stdout.println("If the HMC was recently rebooted, it may take some time to re-establish connection.");
        			m.m_stdout.println("There may be a potential HMC RMC issue if this problem persists.");
        			m.m_stdout.println("As an HMC super user, you can attempt to run the commands located at:");
        			m.m_stdout.println("http://help.example/352X");
        			m.m_stdout.println("To restart RMC on the HMC.");
        		} else {
        			m.m_stdout.println("Check RMC Connection: Unknown error occurred when attempting to get RMC information.");
        			m.m_stdout.println(ex);
        		}
        	}        	
        } else {
        	m.m_stdout.println("Check RMC Connection: oid must be a host oid. " + hostOidString + " is not a valid target.");
        }
        
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
   
}
