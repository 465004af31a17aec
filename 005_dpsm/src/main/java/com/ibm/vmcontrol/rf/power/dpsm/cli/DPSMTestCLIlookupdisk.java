/*
 * Looks up storage volumes seen by one I/O server endpoint from the command line. lookup parses
 * the option table and lets commonOptions handle help and verbose. Otherwise it resolves the -i
 * OID to a managed endpoint and collects the optional -u, -l and -w values. runCommand turns those
 * values into one StorageVolume template and hands it to createVirtualDisks on a new
 * PowerStorageVirtualizerExtensionDPSM, returning whatever instances that call yields. Failures
 * inside runCommand are logged and rethrown as VSMException.
 */
package com.ibm.vmcontrol.rf.power.dpsm.cli;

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
import com.ibm.vmcontrol.rf.power.dpsm.storage.PowerStorageVirtualizerExtensionDPSM;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class DPSMTestCLIlookupdisk extends DPSMTestCLI
{

    private static String CLASSNAME = DPSMTestCLIlookupdisk.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * Returns null when commonOptions reports the command already handled, for example a help
     * request; otherwise it returns the array from runCommand. getOpt_n_Arguments must parse the
     * options into m before commonOptions, testOpt or getOpt can read them.
     */
    public ResourceInstance[] lookup(VsmCLI.VsmCLI_data m, String[] args, String[] fileBuffers)
        throws IOException,
        ReturnCodeException,
        NumberFormatException,
        VSMException
    {
        String METHODNAME = "deploy";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME);
        }

        ResourceInstance result[] = null;

        String usage[] =
        { "h|?", // Help page
          "help", // Help page
          "i|ioserveroid=", // IOServer OID
          "u|uniqueid=", // Unique ID
          "l|lunid=", // LUN ID
          "w|wwn=", // SubSystem WWN
          "v|verbose" // verbose messages
        };

        // Parse the command line

        m.m_Util.getOpt_n_Arguments(m, usage, args, METHODNAME);

        boolean done = m.m_Util.commonOptions(m, METHODNAME);

        if (!done)
        {
            String vios_oid = m.m_Util.getOpt("i|ioserveroid", m, METHODNAME);
            // A non-numeric -i value makes Long.parseLong throw NumberFormatException, which
            // leaves this method uncaught, as its signature declares.
            IManageableEndpoint viosMep = MEUtils.getTargetMEP(Long.parseLong(vios_oid));

            // Each search key stays null unless its option was given, and runCommand skips null
            // keys, so an omitted option adds no property to the template.
            String uniqID = null;
            if (m.m_Util.testOpt("u|uniqueid", m, METHODNAME))
            {
                uniqID = m.m_Util.getOpt("u|uniqueid", m, METHODNAME);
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
     * The caller gets the result of createVirtualDisks directly, and any exception raised while
     * building or running the lookup, checked or not, becomes a VSMException.
     */
    private ResourceInstance[] runCommand(VsmCLI.VsmCLI_data m,
                                          IManageableEndpoint viosMEP,
                                          String uniqID,
                                          String lunID,
                                          String wwn)
        throws VSMException
    {
        String METHODNAME = "runCommand";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME,
                            METHODNAME,
                            new Object[] { MEUtils.getMEName(viosMEP), uniqID, lunID, wwn });

        }

        ResourceInstance result[] = new ResourceInstance[0];

        // The thread's locale is preferred, and the JVM default is used only when the thread has
        // none set.
        Locale locale = ThreadContextService.getLocale();
        if (locale == null)
        {
            locale = Locale.getDefault();
        }

        SVSExecutionContext context = new SVSExecutionContext(null, locale);

        PowerStorageVirtualizerExtensionDPSM ext = new PowerStorageVirtualizerExtensionDPSM();

        try
        {
            // The template has an empty name and only its properties carry the search criteria.
            // For example, -u X -w Y yields ExternalUniqueID=X and SubsystemWWN=Y with no
            // LUNIdentifier.
            ResourceInstance sv = new ResourceInstance("", null, "StorageVolume");

            if (uniqID != null)
            {
                sv.setProperty(new Property("ExternalUniqueID", uniqID, 1));
            }
            if (lunID != null)
            {
                sv.setProperty(new Property("LUNIdentifier", lunID, 1));
            }
            if (wwn != null)
            {
                sv.setProperty(new Property("SubsystemWWN", wwn, 1));
            }

            SVSVirtualizationTarget targetData = new SVSVirtualizationTarget(viosMEP, null, null);

            result =
                ext.createVirtualDisks(targetData, null, new ResourceInstance[] { sv }, null,
                                             context);
        }
        catch (Exception e)
        {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "", e);
            // The cause's message is preferred so that an error wrapped by the extension surfaces
            // its underlying text; an exception with no cause reports its own message. The full
            // exception is logged at SEVERE first, because only the message survives in the new
            // VSMException.
            Throwable cause = (e.getCause() != null) ? e.getCause() : e;
            throw new VSMException(cause.getLocalizedMessage());
        }

        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME);
        }

        return result;
    }
}
