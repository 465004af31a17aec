/*
 * Drives the virtual optical command of PowerVirtualUtilitiesExtension from the command line.
 * virtualoptical reads the object id, path and data file name options and hands them to
 * runCommand. runCommand wraps them in a fixed list of Property objects and calls the extension
 * with command id 101 and the thread's locale. Any failure while building or running the command
 * is printed, logged at SEVERE and rethrown as a VSMException that carries only the message.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.extension.PowerVirtualUtilitiesExtension;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Test CLI that runs the virtual optical command for a given object.
 * 
 * Example arguments: -o=1 -p=rootvg -d=files.txt
 */
@Copyright(
        "\n\nLicensed Materials - Property of IBM\n\n" +
        "(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n\n")
public class PowerTestCLIvirtualoptical extends PowerTestCLI {
    private static String CLASSNAME = PowerTestCLIvirtualoptical.class
            .getName();
    private static final CommonLogger logger = new CommonLogger(
            Logger.getLogger(PowerTestCLIvirtualoptical.CLASSNAME), "Power");

    /**
     * This method is the entry point to the CLI
     * 
     * @param data
     *            (required) VsmCLI data object
     * @param args
     *            (required) CLI arguments
     * @param fileBuffers
     *            file buffers passed by the CLI caller (not used)
     * @throws IOException
     * @throws ReturnCodeException
     * @throws NumberFormatException
     * @throws VSMException
     */
    public void virtualoptical(VsmCLI.VsmCLI_data data, String[] args,
            String[] fileBuffers) throws IOException, ReturnCodeException,
            NumberFormatException, VSMException {
        final String METHODNAME = "virtualoptical";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        String[] usage = { "h|?", "help", "o|oid=", "p|path=", "d|datafile=",
                "v|verbose" };
        data.m_Util.getOpt_n_Arguments(data, usage, args, METHODNAME);
        boolean done = data.m_Util.commonOptions(data, METHODNAME);
        // When commonOptions returns true, no command runs.
        if (!done) {
            String oid = data.m_Util.getOpt("o|oid", data, METHODNAME);
            String path = data.m_Util.getOpt("p|path", data, METHODNAME);
            String fname = data.m_Util.getOpt("d|datafile", data, METHODNAME);
            // Options are passed on as read and none is checked here, so a missing or non-numeric
            // oid surfaces from runCommand as a VSMException rather than as the declared
            // NumberFormatException.
            runCommand(data, oid, path, fname);
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    private void runCommand(VsmCLI.VsmCLI_data data, String oid, String path,
            String fname) throws VSMException {
        final String METHODNAME = "runCommand";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] { oid, path,
                    fname });
        // ThreadContextService may supply no locale; the JVM default is then used, so the
        // extension always receives a non-null locale.
        Locale locale = ThreadContextService.getLocale();
        if (locale == null)
            locale = Locale.getDefault();
        PowerVirtualUtilitiesExtension ext = new PowerVirtualUtilitiesExtension();
        List<Property> params = new ArrayList<Property>();
        // Always false here, as is IsVIOSNextgen below.
        Boolean remoteRestart = false;
        int cmdID = 101;
        try {
            // third argument is the property's type flags
            params.add(new Property("chuck", 1, 7));
            params.add(new Property("OpticalPath", path,
                    1));
            params.add(new Property("OpticalFileName", fname,
                    1));
            // The contents are fixed; the -d option supplies only the file name, and this class
            // never reads that file.
            params.add(new Property("OpticalFileContents", "abc 123",
                    1));
            params.add(new Property("IsVIOSNextgen", false,
                    15));
            params.add(new Property("IsRemoteRestart", remoteRestart,
                    15));
            // oid is parsed inside the try, so a value such as "abc" throws NumberFormatException
            // that is caught below; the fourth argument is passed as null.
            ext.runCommand(cmdID, Long.parseLong(oid), params, null, locale);
        } catch (Exception e) {
            data.m_stdout.write("Exception: " + e);
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                    e.getLocalizedMessage(), e);
            // The rethrown VSMException carries only the localized message; the original exception
            // and its stack trace are kept only in the log entry above.
            throw new VSMException(e.getLocalizedMessage());
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }
}
