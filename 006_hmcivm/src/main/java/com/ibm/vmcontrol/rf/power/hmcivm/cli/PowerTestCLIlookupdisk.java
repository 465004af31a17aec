/*
 * Implements a test CLI command that looks up storage volumes for one I/O server, given by its OID
 * with -i and optionally narrowed by unique ID, LUN identifier and WWN. lookup parses the options,
 * resolves the server endpoint and reads whichever filters were supplied. runCommand builds a
 * single StorageVolume ResourceInstance carrying those filters as properties. It passes that
 * instance to PowerStorageVirtualizerExtension.createVirtualDisks, together with a target for the
 * server and an execution context holding the locale. The array that call returns goes back
 * through lookup to its caller, and any failure in the call is logged, printed and rethrown as
 * VSMException.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.cli;

import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualizationTarget;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.hmcivm.storage.PowerStorageVirtualizerExtension;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This task provides command-line access to the lookup disk operation
 *
 * Valid parameters:
 *
 * -i &lt;IOServer oid&gt; [-u &lt;Disk UnitID&gt;] [-w &lt;Disk LUN WWN&gt;] [-l &lt;Disk LUN number&gt;]
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
        "(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n\n")
public class PowerTestCLIlookupdisk extends PowerTestCLI
{
    private static String CLASSNAME = PowerTestCLIlookupdisk.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * Returns null when commonOptions handled the command; otherwise it returns the array produced
     * by runCommand.
     */
    public ResourceInstance [] lookup (VsmCLI.VsmCLI_data m, String args[], String[] fileBuffers) throws IOException, ReturnCodeException,
            NumberFormatException, VSMException
    {
        final String METHODNAME = "lookup";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME,METHODNAME);
        }

        // array to put the results in
        ResourceInstance [] result = null;

        // Find what option
        String[] options = { "h|?", "help", "i|ioserveroid=", "u|uniqueid=", "l|lunid=", "w|wwn=", "v|verbose" };
        m.m_Util.getOpt_n_Arguments(m, options, args, METHODNAME);
        boolean done = m.m_Util.commonOptions(m, METHODNAME);

        if (!done)
        {
            // required parm
            String vios_oid = m.m_Util.getOpt("i|ioserveroid", m, METHODNAME);
            // The -i value is parsed without a catch, so a non-numeric value throws
            // NumberFormatException out of lookup before any filter is read.
            IManageableEndpoint viosMep = MEUtils.getTargetMEP(Long.parseLong(vios_oid));

            String uniqID = null;
            // Each filter is read only when testOpt reports that it was given, so an absent option
            // stays null and no property is set for it in runCommand.
            if (m.m_Util.testOpt("u|uniqueid", m, METHODNAME))
            {
                uniqID =  m.m_Util.getOpt("u|uniqueid", m, METHODNAME);
            }

            String lunID = null;
            if (m.m_Util.testOpt("l|lunid", m, METHODNAME))
            {
                lunID = m.m_Util.getOpt("l|lunid", m, METHODNAME);
            }

            String wwn = null;
            if (m.m_Util.testOpt("w|wwn", m, METHODNAME))
            {
                wwn = m.m_Util.getOpt("w|wwn", m, METHODNAME);
            }

            result = runCommand(m, viosMep, uniqID, lunID, wwn);
        }

        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return result;
    }

    /**
     *
     * @param m
     * @param viosMEP
     * @param uniqID
     * @param lunID
     * @param wwn
     * @return
     * @throws VSMException
     */
    private ResourceInstance [] runCommand(VsmCLI.VsmCLI_data m,  IManageableEndpoint viosMEP, String uniqID, String lunID, String wwn) throws VSMException
    {
        final String METHODNAME = "runCommand";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME,METHODNAME, new Object[] { MEUtils.getMEName(viosMEP), uniqID, lunID, wwn});
        }

        // array to put the results in
        ResourceInstance [] result = new ResourceInstance[0];

        // The locale comes from the thread context and falls back to the JVM default when the
        // thread has none; it is then carried into the extension through the execution context.
        Locale locale = ThreadContextService.getLocale();

        // no locale available in the thread context, use default
        if ( locale == null )
        {
            locale = Locale.getDefault();
        }

        // execution context
        SVSExecutionContext context = new SVSExecutionContext(null, locale);

        // The result starts as an empty array and is replaced only when createVirtualDisks
        // returns, because every failure is rethrown rather than falling through to the return.
        PowerStorageVirtualizerExtension ext = new PowerStorageVirtualizerExtension();

        try
        {
            // The volume acts as a template: only the filters given on the command line are set on
            // it, each with trailing value 1, and with no filters it is sent with no properties
            // set here.
            ResourceInstance sv = new ResourceInstance("", null, "StorageVolume"); //$NON-NLS-1$ //$NON-NLS-2$

            if (uniqID != null)
            {
                sv.setProperty(new Property("ExternalUniqueID", uniqID, 1)); //$NON-NLS-1$
            }

            if (lunID != null)
            {
                sv.setProperty(new Property("LUNIdentifier", lunID, 1)); //$NON-NLS-1$
            }

            if (wwn != null)
            {
                sv.setProperty(new Property("SubsystemWWN", wwn, 1));//$NON-NLS-1$
            }

            // target and multipool
            SVSVirtualizationTarget targetData = new SVSVirtualizationTarget(viosMEP, null, null);

            // call extension
            result = ext.createVirtualDisks(targetData, null, new ResourceInstance[]{sv}, null, context);

        }
        catch (Exception e)
        {
            // Every failure is logged, written to stdout, and then rethrown as a VSMException
            // built from the message of the exception's cause, or of the exception when it has none.
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "", e); //$NON-NLS-1$
            m.m_stdout.write("Exception e: " + e);
            throw new VSMException((e.getCause() != null ? e.getCause() : e).getLocalizedMessage());
        }

        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return result;
    }
}
