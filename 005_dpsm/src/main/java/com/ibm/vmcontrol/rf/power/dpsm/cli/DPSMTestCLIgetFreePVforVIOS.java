/*
 * Provides a CLI command that looks up the free physical volumes of a VIOS. getFreePhysicalVolumes
 * parses the options and resolves the oid option to a managed endpoint. It then hands that
 * endpoint to runCommand, which takes an IViosCommand implementation from the factory and asks it
 * for the free volumes. The resulting list is written only to the FINER log, not to the CLI
 * output.
 */
package com.ibm.vmcontrol.rf.power.dpsm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.command.ViosCommandImplementationFactory;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.resources.PhysicalVolume;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DPSMTestCLIgetFreePVforVIOS extends DPSMTestCLI {

    public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    private static String CLASSNAME = DPSMTestCLIgetFreePVforVIOS.class.getName();

    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(DPSMTestCLIgetFreePVforVIOS.CLASSNAME),
            "Power");

    /**
     * Looks up the free physical volumes of the VIOS given by the oid option.
     * 
     * @param m
     *            The CLI variable
     * @param args
     *            The command-line arguments
     * @param fileBuffers
     *            The file buffers (unused)
     * @throws java.io.IOException
     *             Exceptions generated while processing args
     * @throws com.ibm.vmcontrol.rf.power.cli.ReturnCodeException
     *             Generated to return a specific error code
     */
    public void getFreePhysicalVolumes(VsmCLI.VsmCLI_data m, String args[], String fileBuffers[]) throws IOException,
            ReturnCodeException, NumberFormatException, VSMException {
        final String METHODNAME = "getFreePhysicalVolumes";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // The oid entry carries a trailing '=' and is the one read back below as a value.
        String[] usage = { "h|?", "help", "o|oid=", "v|verbose" };

        m.m_Util.getOpt_n_Arguments(m, usage, args, METHODNAME);

        // When commonOptions returns true the call is treated as handled and no endpoint is looked
        // up.
        boolean done = m.m_Util.commonOptions(m, METHODNAME);

        if (!done) {

            String oid = m.m_Util.getOpt("o|oid", m, METHODNAME);
            if (logger.isLoggable(Level.FINER)) {
                logger.log(Level.FINER, " oid parameter = [" + oid + "]");
            }

            // parseLong throws NumberFormatException for a missing or non-numeric oid, and this
            // method declares it, so the error reaches the caller instead of being reported here.
            IManageableEndpoint targetMep = MEUtils.getTargetMEP(Long.parseLong(oid));

            // call command
            runCommand(m, targetMep);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    /**
     * Run the command for the target
     * 
     * @param m
     *            VsmCLI_data object
     * @param targetMep
     *            IManageableEndpoint
     */
    private void runCommand(VsmCLI.VsmCLI_data m, IManageableEndpoint targetMep) {
        final String METHODNAME = "runCommand";
        if (logger.isLoggable(Level.FINER)) {
            // The endpoint name is passed to the entry log so traces show which VIOS was queried.
            logger.entering(CLASSNAME, METHODNAME, MEUtils.getMEName(targetMep));
        }
        IViosCommand viosCommand = null;
        // The factory picks the command implementation for this endpoint; runCommand works only
        // through the IViosCommand interface.
        viosCommand = ViosCommandImplementationFactory
                .getIViosCommand(targetMep);
        // The list is only logged at FINER, so with that level off the call still runs but its
        // result is not shown anywhere.
        ArrayList<PhysicalVolume> pvList = viosCommand.getFreePhysicalVolumes();
        if (logger.isLoggable(Level.FINER)) {
            logger.log(Level.FINER, "The free physical volumes are: " + pvList);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

}
