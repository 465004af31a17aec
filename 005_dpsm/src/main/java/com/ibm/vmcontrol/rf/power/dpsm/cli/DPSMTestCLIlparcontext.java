/*
 * Loads a logical partition context for one managed endpoint so that its data gathering can be run
 * from the command line. After the usual option parsing, the -o OID is resolved to an endpoint and
 * a LparContextDPSM is built on it. The context is then initialized and filled with basic, CEC and
 * profile data in that order. Nothing loaded is printed or returned, and the method returns 0 when
 * no exception occurs.
 */
package com.ibm.vmcontrol.rf.power.dpsm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.LparContextDPSM;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class DPSMTestCLIlparcontext extends DPSMTestCLI
{

    private static String CLASSNAME = DPSMTestCLIpowerop.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    public int lparcontextdpsm(VsmCLI.VsmCLI_data m, String[] args, String[] fileBuffers)
        throws IOException,
        ReturnCodeException,
        NumberFormatException,
        VSMException
    {


        String METHODNAME = "lparcontextdpsm";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, "lparcontextdpsm");
        }



        String usage[] =
        { "h|?", // Help page
          "help", // Help page
          "o|oid=", // oid
          "v|verbose" // verbose messages
        };

        // Parse the command line
        m.m_Util.getOpt_n_Arguments(m, usage, args, "lparcontextdpsm");

        boolean done = m.m_Util.commonOptions(m, "lparcontextdpsm");

        if (!done)
        {
            try
            {
                // A non-numeric OID throws NumberFormatException here, and the catch below turns
                // it into a VSMException like any other failure.
                long oid = Long.parseLong(m.m_Util.getOpt("o|oid", m, "lparcontextdpsm"));

                IManageableEndpoint targetMEP =
                    MEUtils.getTargetMEP(oid);

                LparContextDPSM lparContext =
                    new LparContextDPSM(targetMEP,
                                              null,
                                              null);

                // The context is initialized before any load call, and the loads run in sequence,
                // so the first one to throw skips the rest.
                lparContext.initializeContext(targetMEP);
                lparContext.loadBasicData();
                lparContext.loadCECData();
                lparContext.loadProfiles();


            }
            catch (Exception e)
            {
                // Only the localized message is kept in the rethrown VSMException, so the stack
                // trace survives only in this SEVERE log entry.
                logger.logp(Level.SEVERE, CLASSNAME, "lparcontextdpsm", e.getLocalizedMessage(), e);
                throw new VSMException(e.getLocalizedMessage());
            }
        }

        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, "lparcontextdpsm");
        }
        
        return 0;

    }

}
