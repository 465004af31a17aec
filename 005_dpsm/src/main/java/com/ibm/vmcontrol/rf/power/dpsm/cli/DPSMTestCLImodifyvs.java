/*
 * Runs a virtual server modify through PowerDPSMVirtualServerExtension for one storage volume of
 * an I/O server. The -i OID selects the server endpoint, whose storage volume references are
 * searched for a name equal to -p, ignoring case. The matching resource is stamped with that
 * server's name as StorageServer and paired with an empty Group instance in a ResourceList. That
 * list goes to modifyVS for the -o target, but only if the extension accepts -o as compatible. All
 * failures come back as VSMException.
 */
package com.ibm.vmcontrol.rf.power.dpsm.cli;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.cli.ReturnCodeException;
import com.ibm.vmcontrol.rf.power.cli.VsmCLI;
import com.ibm.vmcontrol.rf.power.dpsm.lifecycle.extension.PowerDPSMVirtualServerExtension;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class DPSMTestCLImodifyvs
{

    private static String CLASSNAME = DPSMTestCLIpassthrucommand.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    public String modifyvsdpsm(VsmCLI.VsmCLI_data m, String[] args, String[] fileBuffers)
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
          "i|ioserveroid=", // ioserver oid
          "p|pv=", // PV_NAME
          "v|verbose" // verbose messages
        };

        // Parse the command line
        m.m_Util.getOpt_n_Arguments(m, usage, args, METHODNAME);
        // Stays at this default when commonOptions handled the command, and becomes "NO ERRORS"
        // only after modifyVS returns normally.
        String rtn = "NO OUTPUT RECEIVED";

        boolean done = m.m_Util.commonOptions(m, METHODNAME);

        if (!done)
        {
            try
            {
                ResourceCachingService rcs = Services.getRCS();

                long oid = Long.parseLong(m.m_Util.getOpt("o|oid", m, METHODNAME));
                long viosoid = 0;
                String pvName = null;
                // -i is required: without it a VSMException is thrown before any lookup, and the
                // catch below rethrows it with the same message.
                if (!m.m_Util.checkParm(m, "i|ioserveroid"))
                {
                    throw new VSMException("MUST SPECIFY -i and -l options");
                }
                else
                {
                    viosoid = Long.parseLong(m.m_Util.getOpt("i|ioserveroid", m, "passthrudpsm"));
                    IManageableEndpoint viosMEP = MEUtils.getTargetMEP(viosoid);
                    pvName = m.m_Util.getOpt("p|pv", m, "passthrudpsm");
                    ResourceInstance svRI = null;
                    List<ResourceReference> svRefs = ResourceUtils.getStorageVolumeRefsForVIOS(rcs, viosMEP);
                    // The comparison ignores case, so -p DISK2 matches disk2. The loop does not
                    // stop at the first hit, so if several references share the name, the last one
                    // is loaded.
                    for (ResourceReference svRef : svRefs)
                    {
                        if (pvName.equalsIgnoreCase(svRef.getResourceName()))
                        {
                            svRI = ResourceUtils.getResource(rcs, svRef);
                        }
                    }

                    if (svRI == null)
                    {
                        throw new VSMException("PV not found: " + pvName);
                    }
                    //Fake out the SV to pretend it exists on this VIOS

                    svRI.setProperty(new Property("StorageServer", MEUtils.getMEName(viosMEP), 1));

                    //Need to make sure the spoofed StorageVolumes go in a group so the group
                    //analyzer is called
                    ResourceInstance groupRI = new ResourceInstance("PhysicalVolumeTable", "", "Group");

                    //Fake out an update of virtual disk so that the StorageServer and VI get set

                    PowerDPSMVirtualServerExtension ext = new PowerDPSMVirtualServerExtension();

                    // The compatibility check runs before any modify, so an incompatible -o OID
                    // fails without calling modifyVS.
                    if (ext.isCompatibleTarget(oid))
                    {

                        ResourceList rscList = new ResourceList("StorageVolume");
                        rscList.addResourceInstance(svRI);
                        rscList.addResourceInstance(groupRI);

                        // No activation context is passed, and the JVM default locale is used
                        // rather than the thread's locale.
                        ext.modifyVS(oid, null, rscList, (IActivationContext)null, Locale.getDefault());
                        rtn = "NO ERRORS";
                    }
                    else
                    {
                        throw new VSMException("OID is not compatiable target");
                    }
                }
            }
            catch (Exception e)
            {
                // Every exception, including the VSMExceptions thrown above, is logged at SEVERE
                // and replaced by a new VSMException carrying only its localized message.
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
