/*
 * Removes or restores virtual disk locks on one I/O server endpoint from the command line. move
 * parses the options, resolves the -o OID to the endpoint used as the storage virtualization
 * target, and passes the optional -d list and -a adapter to runCommand. With -d, runCommand
 * matches the named volumes against that server's physical volumes, calls removeVirtualDiskLocks
 * and prints the list it returns. Without -d, it calls restoreVirtualDiskLocks for the single
 * adapter name. Extension failures are logged and rethrown as VSMException.
 */
package com.ibm.vmcontrol.rf.power.dpsm.cli;

import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualizationTarget;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.dpsm.storage.PowerStorageVirtualizerExtensionDPSM;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class DPSMTestCLImoveVMD extends DPSMTestCLI
{
    private static String CLASSNAME = DPSMTestCLImoveVMD.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    public void move(VsmCLI.VsmCLI_data m, String[] args, String[] fileBuffers)
        throws IOException, ReturnCodeException, NumberFormatException, VSMException
    {
        String METHODNAME = "move";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME);
        }

        String usage[] =
        { 
          "h|?",            // Help page
          "help",           // Help page
          "o|oid=",         // Virtual server OID
          "d|disknamelist=",// Optional PV names. Delimit based on "/", like "disk1/disk2/disk3/"
          "a|adapter=",     // Optional vhost name (used when -d not specified)
          "v|verbose"       // verbose messages
        };

        // Parse the command line

        m.m_Util.getOpt_n_Arguments(m, usage, args, METHODNAME);

        boolean done = m.m_Util.commonOptions(m, METHODNAME);

        if (!done)
        {
            String oidString = m.m_Util.getOpt("o|oid", m, METHODNAME);
            // The OID is read outside the try but parsed inside it. A non-numeric value therefore
            // prints a message to stdout and ends the command without an exception, while a
            // VSMException from runCommand still propagates.
            try
            {
                long oid = Long.parseLong(oidString);
                IManageableEndpoint viosMep = MEUtils.getTargetMEP(oid);
                
                String diskNameList = null;
                if (m.m_Util.testOpt("d|disknamelist", m, METHODNAME))
                {
                    diskNameList = m.m_Util.getOpt("d|disknamelist", m, METHODNAME);
                }
                
                String vhost = null;
                
                if (m.m_Util.testOpt("a|adapter", m, METHODNAME))
                {
                    vhost = m.m_Util.getOpt("a|adapter", m, METHODNAME);
                }
                
                runCommand(m, viosMep, diskNameList, vhost);
            }
            catch (NumberFormatException e)
            {
                m.m_stdout.println("OID cannot contain characters");
            }
        }

        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
    
    /**
     * -d takes priority: when both -d and -a are given, only the remove path runs and vhost is
     * ignored.
     */
    private void runCommand(VsmCLI.VsmCLI_data m, IManageableEndpoint viosMEP, String diskNameList, String vhost)
        throws VSMException
    {
        String METHODNAME = "runCommand";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, new Object[] { MEUtils.getMEName(viosMEP), diskNameList, vhost });
        }
        
        Locale locale = ThreadContextService.getLocale();
        if (locale == null)
        {
            locale = Locale.getDefault();
        }
        SVSExecutionContext context = new SVSExecutionContext(null, locale);
        SVSVirtualizationTarget targetData = new SVSVirtualizationTarget(viosMEP, null, null);
        
        
        PowerStorageVirtualizerExtensionDPSM ext = new PowerStorageVirtualizerExtensionDPSM();
        
        if (diskNameList != null)
        {
            // String.split drops trailing empty strings, so the trailing slash shown in the usage
            // is harmless: "disk1/disk2/" yields {"disk1", "disk2"}.
            String[] pvNames = diskNameList.split("/");
            ResourceInstance pvs[] =
                StorageResourceUtils.getPhysicalVolumesForVIOS(new ResourceReference(null, viosMEP.getGUID(), viosMEP
                    .getResourceType()));

            List<ResourceInstance> pvsToSouthbound = new ArrayList<ResourceInstance>();
            // Every physical volume is checked against every requested name, ignoring case. Names
            // that match nothing are dropped silently, and a name listed twice, as in
            // "disk1/DISK1", adds the same volume twice.
            for (ResourceInstance pv : pvs)
            {
                for (String pvName : pvNames)
                {
                    if (pvName.equalsIgnoreCase(pv.getResourceName()))
                    {
                        pvsToSouthbound.add(pv);
                    }
                }
            }
            
            try
            {
                // The returned object is cast to List<String> and printed in List.toString form,
                // such as [a, b]. The call is still made when no names matched, with an empty
                // array.
                List<String> vhosts = (List<String>) ext.removeVirtualDiskLocks(targetData, null, null,
                        pvsToSouthbound.toArray(new ResourceInstance[pvsToSouthbound.size()]), context);
                m.m_stdout.println(vhosts.toString());
            }
            catch (Exception e)
            {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "", e);
                // The cause's message is reported when there is one, so a failure wrapped by the
                // extension surfaces its underlying text; the full exception is kept only in the
                // SEVERE log.
                Throwable cause = (e.getCause() != null) ? e.getCause() : e;
                throw new VSMException(cause.getLocalizedMessage());
            }
        }
        else
        {
            try
            {
                // The restore call always receives a one-element list, and if -a was not given
                // either, that element is null.
                List<String> vhosts = new ArrayList<String>();
                vhosts.add(vhost);
                ext.restoreVirtualDiskLocks(targetData, null, vhosts, null, context);
            }
            catch (Exception e)
            {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "", e);
                Throwable cause = (e.getCause() != null) ? e.getCause() : e;
                throw new VSMException(cause.getLocalizedMessage());
            }

        }
    }
}
