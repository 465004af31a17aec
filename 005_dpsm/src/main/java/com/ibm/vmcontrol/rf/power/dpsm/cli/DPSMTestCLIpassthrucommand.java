/*
 * Runs a pass-through command sequence against a managed endpoint through a manager interface
 * obtained for that endpoint. passthrudpsm parses -o and the optional -i, then looks up a
 * ManagerManagement object for the -o endpoint via DPSMUtils. It wraps that object in a
 * DPSMCommandCaller and lets PowerTestCLIdpsmpassthru run its commands against the two OIDs,
 * returning their output as a string.
 */
package com.ibm.vmcontrol.rf.power.dpsm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.ops.ManagerManagement;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.dpsm.utilities.DPSMUtils;
import com.ibm.vmcontrol.rf.power.endpoint.command.DPSMCommandCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.cli.PowerTestCLIdpsmpassthru;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class DPSMTestCLIpassthrucommand extends DPSMTestCLI
{

    private static String CLASSNAME = DPSMTestCLIpassthrucommand.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    public String passthrudpsm(VsmCLI.VsmCLI_data m, String[] args, String[] fileBuffers)
        throws IOException,
        ReturnCodeException,
        NumberFormatException,
        VSMException
    {

        String METHODNAME = "passthrudpsm";

        String usage[] =
        { "h|?", // Help page
          "help", // Help page
          "o|oid=", // oid
          "i|ioserveroid=", // ioserver oid optional
          "v|verbose" // verbose messages
        };

        // Parse the command line
        m.m_Util.getOpt_n_Arguments(m, usage, args, "passthrudpsm");
        // Returned unchanged when commonOptions handled the command, for example a help request.
        String rtn = "NO OUTPUT RECEIVED";

        boolean done = m.m_Util.commonOptions(m, "passthrudpsm");

        if (!done)
        {
            try
            {
                long oid = Long.parseLong(m.m_Util.getOpt("o|oid", m, "passthrudpsm"));
                long viosoid = 0;
                // Without -i, the server OID passed on to runCommands stays 0.
                if (m.m_Util.checkParm(m, "i|ioserveroid"))
                {
                    viosoid = Long.parseLong(m.m_Util.getOpt("i|ioserveroid", m, "passthrudpsm"));
                }

                //DPSM Version
                ManagerManagement mgrMgmt =
                    (ManagerManagement)DPSMUtils.getManager(
                                                                  MEUtils.getTargetMEP(oid),
                                                                  ManagerManagement.class);
                // The second argument is a fixed value given to every caller built here, and it is
                // not taken from the command line.
                DPSMCommandCaller dpsmCC = new DPSMCommandCaller(mgrMgmt, 600000L);
                PowerTestCLIdpsmpassthru CLI = new PowerTestCLIdpsmpassthru();

                rtn = CLI.runCommands(dpsmCC, oid, viosoid);

            }
            catch (Exception e)
            {
                // Any failure, including a non-numeric OID, is logged at SEVERE and rethrown as a
                // VSMException holding only the localized message.
                logger.logp(Level.SEVERE, CLASSNAME, "passthrudpsm", e.getLocalizedMessage(), e);
                throw new VSMException(e.getLocalizedMessage());
            }
        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, "testpowerop", rtn);
        }

        return rtn;

    }
}
