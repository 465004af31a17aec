package com.ibm.vmcontrol.rf.powericp;

import com.ibm.director.adt.ovf.constants.OVFConstants;
import com.ibm.director.adt.ovf.data.OVFVirtualHWItem;
import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.utilities.RemoteRestartDPSMCommonUtilities;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCCommonUtilities;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.gui.RSDDeviceTable;
import com.ibm.vmcontrol.rf.power.remoterestart.gui.RSDDeviceTableRow;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.ExistingDisksTable;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.PoolStoragesTable;
import com.ibm.vmcontrol.rf.power.utilities.StorageMappingTable;
import com.ibm.vmcontrol.rf.power.utilities.StorageMappingTableRow;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import org.dmtf.schemas.wscim.cim.common.CimString;
import org.eclipse.emf.common.util.EList;

/**
 * Abstract adapter that turns the deploy parameters and the OVF envelope into one VSM
 * ResourceList, then creates the virtual server from it. It holds no per-call state beyond the vsm
 * field.
 */
public abstract class PowerRFAdapter implements CommonCodeExtender
{
    private static String CLASSNAME = PowerRFAdapter.class.getName();
    private static java.util.logging.Logger logger = Logger.getLogger();
    /**
     * Starts as null, and createVS calls vsm.createVS without a check. It must be assigned before
     * any deploy reaches the VSM call, or that call throws NullPointerException.
     */
    protected IVirtualizationService vsm = null;

    /**
     * Handle the create virtual server action
     */
    public long createVS(EnvelopeType envelope, Capability parameters, Long hostOID, 
                         List<ResourceInstance> linkedCloneVolumeList,
                         ResourceInstance linkedClonePool,
                         IActivationContext actContext, IMEnvironment env) throws DeployException, OVFException
    {
        // get locale
        Locale locale    = env.getLocale();

        if ( logger.isLoggable(Level.FINER) )
        {
            logger.entering(CLASSNAME, "createVS");
        }

        /**
         * Extract parameters
         */
        ParameterList   customParms     = parameters.getCustomParameterList();
        // Without the custom list the processor mode and the ethernet template cannot be read, so
        // the deploy stops here.
        if ( customParms == null )
        {
            logger.severe("Internal error: custom parameters is null");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("VIRTUAL_SERVER_CREATION_ERROR"));
        }
        ParameterText    parmLparName    = (ParameterText)parameters.getKnownParameter(15);
        ParameterText    parmProcMode    = (ParameterText)customParms.getParameter(6);
        ParameterTable   parmNetworkMappingTable = (ParameterTable)parameters.getKnownParameter(161);
        ParameterTable   parmVirtualEthTemplate = (ParameterTable)customParms.getParameter(30);

        // Tables tracking storage pools, existing disks and the disk mapping
        ParameterTable   parmStoragePoolsTable = (ParameterTable)parameters.getKnownParameter(135);
        ParameterTable   parmExistingDisksTable = (ParameterTable)parameters.getKnownParameter(243);
        ParameterTable   mappingTable = (ParameterTable)parameters.getKnownParameter(250);
         
                                                           
        ParameterSelectionList parmProcModesSL = (ParameterSelectionList)parameters.getKnownParameter(75);
        ParameterLong    parmProcSharedMin = (ParameterLong)parameters.getKnownParameter(126);
        ParameterLong    parmProcShared = (ParameterLong)parameters.getKnownParameter(57);
        ParameterLong    parmProcSharedMax = (ParameterLong)parameters.getKnownParameter(129);
        // Cast through Object so it compiles against the declared return type. A wrong runtime
        // type still throws ClassCastException.
        ParameterFloat    parmProcSharedMinUnits = (ParameterFloat)(Object)parameters.getKnownParameter(127);
        ParameterFloat    parmProcSharedUnits = (ParameterFloat)(Object)parameters.getKnownParameter(128);
        ParameterFloat    parmProcSharedMaxUnits = (ParameterFloat)(Object)parameters.getKnownParameter(130);
        ParameterSelectionList parmProcSharingMode = (ParameterSelectionList)parameters.getKnownParameter(131);
        ParameterLong    parmProcSharePriority = (ParameterLong)parameters.getKnownParameter(132);
        ParameterLong    parmProcDedMin = (ParameterLong)parameters.getKnownParameter(133);
        ParameterLong    parmProcDed = (ParameterLong)parameters.getKnownParameter(58);
        ParameterLong    parmProcDedMax = (ParameterLong)parameters.getKnownParameter(134);
        ParameterLong    parmMemMin = (ParameterLong)parameters.getKnownParameter(1);
        ParameterLong    parmMemAssigned = (ParameterLong)parameters.getKnownParameter(3);
        ParameterLong    parmMemMax = (ParameterLong)parameters.getKnownParameter(2);
        ParameterLong  ameFactor = (ParameterLong)parameters.getKnownParameter(353); 
        ParameterTable remoteRestartDeviceTable = (ParameterTable)parameters.getKnownParameter(336);
        ParameterBoolean suspendResume = (ParameterBoolean)parameters.getKnownParameter(302);
        
        // The checks below cover the required parameters. Min, max, units, sharing mode, priority,
        // AME and the remote restart and suspend/resume parameters are optional and may be null.
        if ( parmLparName == null )
        {
            logger.severe("Missing LPAR name");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }
        if ( parmProcMode == null )
        {
            logger.severe("Missing processor mode parameter");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }
        if ( parmProcModesSL == null )
        {
            logger.severe("Missing processor mode selection parameter");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }
        if ( parmProcShared == null )
        {
            logger.severe("Missing processor shared parameter");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }
        if ( parmProcDed == null )
        {
            logger.severe("Missing processor dedicated parameter");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }
        if ( parmMemAssigned == null )
        {
            logger.severe("Missing memory assigned parameter");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }
        if ( parmNetworkMappingTable == null )
        {
            logger.severe("Missing network mapping table");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }
        if ( parmVirtualEthTemplate == null )
        {
            logger.severe("Missing ethernet network table");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }

        if ( parmStoragePoolsTable == null )
        {
            logger.severe("Missing storage pools table");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }
        
        if ( parmExistingDisksTable == null )
        {
            logger.severe("Missing existing disks table");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }
        
        if ( mappingTable == null )
        {
            logger.severe("Missing storage mapping table");
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }

        /**
         * Check the virtual server type
         */
        String ovfVirtualSystemType = OVFUtils.getVirtualHardwareSectionVirtualSystemType(envelope, "IBM:POWER:AIXLINUX");
        // Only IBM i and AIX/Linux types are accepted. The detected type is replaced by one of two
        // fixed strings, and that string goes into VirtualSystemType.
        if(!OVFConstants.isIBMiSystemType(ovfVirtualSystemType) && !OVFConstants.isAIXLinuxSystemType(ovfVirtualSystemType))
        {
            logger.severe("Invalid, unsupported virtual system type: " + ovfVirtualSystemType);
            throw new DeployException(MessageUtil.getInstance(locale).getMessage("UNEXPECTED_DEPLOY_ERROR"));
        }
        else if (OVFConstants.isAIXLinuxSystemType(ovfVirtualSystemType))
        {
            ovfVirtualSystemType = "IBM Power - AIXLINUX";
        }
        else
        {
            ovfVirtualSystemType = "IBM:POWER:i5/OS";
        }
       
        /**
         * Get virtual hardware (hdw) items
         */
        ArrayList<OVFVirtualHWItem> hdwItems = new ArrayList<OVFVirtualHWItem>();
        OVFUtils.getVirtualHardwareSectionItemsValues(envelope, hdwItems);
        
        /**
         * Get ethernet network items (VirtualSystem Properties)
         */
        List<OVFVirtualHWItem> ethItems = 
            OVFUtils.findVirtualHWItemsByType(OVFConstants.RASDResourceType.ETHERNET_ADAPTER, hdwItems);

        /**
         * Disk items will not be specified here
         */

        /**
         * Now create the createVS ResourceList
         */
        ResourceList vsmRscList = new ResourceList("ManagedElement");
        // Only the first selection counts. An empty selection array throws
        // ArrayIndexOutOfBoundsException, which is not caught here.
        String procMode = parmProcModesSL.getValues().getSelections()[0].getId();
        // Any mode other than "SHARED", in any case, is handled as dedicated.
        boolean isSharedProcMode = procMode.equalsIgnoreCase("SHARED");

        // "Generic" resource pool instance describing the virtual server
        String hostname = parmProcMode.getResourceInstanceName();
        String hostGUID = parmProcMode.getResourceId();
        ResourceInstance generic = new ResourceInstance (hostname, hostGUID, "ResourcePool");
        try
        {
        	generic.setProperty(new Property("ConsumerVisibility", procMode, 1));
        	generic.setProperty(new Property("Seed", true, 15));
        	generic.setProperty(new Property("VirtualSystemType", new String[] { ovfVirtualSystemType }, 20));
        	generic.setProperty(new Property("Name", parmLparName.getValue(), 1));
        } catch (ResourceCollectionException rce) {
        	logger.severe("Internal error" + rce.getLocalizedMessage());
        	String msg = MessageUtil.getInstance(locale).getMessage("VIRTUAL_SERVER_CREATION_ERROR");
        	throw new DeployException(msg);        	
        }
        vsmRscList.addResourceInstance(generic);
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, "createVS", "Generic resource \n{0}", generic);
        
        // Create a "seed" resource instance for remote restart
        
        if(remoteRestartDeviceTable != null)
        {
            RSDDeviceTable rsdTable = new RSDDeviceTable(remoteRestartDeviceTable);
            List<RSDDeviceTableRow> deviceRows = rsdTable.getRSDDeviceTableSelectedRows();
            // At most one remote restart device may be selected. With none selected, no candidate
            // resource is added.
            if (deviceRows.size() > 1)
            {
                String msg = "More than one device was selected. A maximum of one device can be used for remote restart.";
                logger.severe("Internal error" + msg);
                throw new DeployException(msg);
            }
            
            else if (deviceRows.size() == 1)
            {
                //Moving the device to the create VM target here
                RSDDeviceTableRow row = deviceRows.get(0);
                List<Property> newViosInformation = new ArrayList<Property>();
                String sourceHost = row.getHostName();
                String targetHost = "";
                
                try
                {
                    // The target name is needed only to compare hosts and to word the error.
                    // Failing to resolve it still aborts the deploy.
                    targetHost = MEUtils.getMEName(MEUtils.getTargetMEP(hostOID));
                } catch (VSMException e2)
                {
                    String msg = "Unable to resolve target host name. (OID:"+hostOID+").";
                    logger.severe("Internal error" + msg);
                    throw new DeployException(msg);
                }

                // The reserved device is moved only when its host differs from the target,
                // compared ignoring case. When the hosts match, the row's own values are used.
                if(!sourceHost.equalsIgnoreCase(targetHost))
                {
                    List<Property> moveList = new ArrayList<Property>();
                    try
                    {
                        moveList.add(new Property("RSD_DEVICE_UUID", row.getUuid(), 1));
                        moveList.add(new Property("TARGET_HOST", String.valueOf(hostOID), 1));
                        IManageableEndpoint sourceHostMep = RemoteRestartCommonUtils.getHostMepByName(sourceHost);
                        // A source host managed by neither DPSM nor HMC leaves newViosInformation
                        // empty, so the row values are used as if no move were needed.
                        if (MEUtils.isDPSMManaged(sourceHostMep))
                        {
                            IManageableEndpoint sourceViosMEP = 
                                    RemoteRestartCommonUtils.getMEPByDisplayName(sourceHostMep, row.getPrimaryViosName());
                            // The VIOS lookup only confirms that the primary VIOS exists on the
                            // source host. The endpoint is not passed to the move call.
                            if(sourceViosMEP == null) 
                            {
                                throw new VSMException("Unable to determine VIOS MEP with name: " + row.getPrimaryViosName() + ", Source Host OID is: " + sourceHostMep.getObjectID());
                            }
                            newViosInformation = RemoteRestartDPSMCommonUtilities.moveReservedStorageDevice(sourceHostMep.getObjectID(),
                                                                       moveList, null, null);
                        }
                        else if (MEUtils.isHMCManaged(sourceHostMep))
                        {
                            IManageableEndpoint sourceViosMEP = 
                                    RemoteRestartCommonUtils.getMEPByDisplayName(sourceHostMep, row.getPrimaryViosName());
                            if(sourceViosMEP == null) 
                            {
                                throw new VSMException("Unable to determine VIOS MEP with name: " + row.getPrimaryViosName() + ", Source Host OID is: " + sourceHostMep.getObjectID());
                            }
                            newViosInformation = RemoteRestartHMCCommonUtilities.moveReservedStorageDevice(sourceHostMep.getObjectID(),
                                                                moveList, null, null);
                        }
                    } catch (VSMException e1)
                    {
                        if ( logger.isLoggable(Level.SEVERE) )
                        {
                            logger.severe("*** RR *** Unable to move reserved storage device from source host "+sourceHost+", to target "+targetHost+". Reason:"+ e1);
                        }  
                        // These messages use the default locale, not the request locale.
                        String msg = MessageUtil.getInstance(Locale.getDefault()).getMessage("UNABLE_TO_MOVE_RS_DEVICE", sourceHost, targetHost);
                        throw new DeployException(msg, e1);
                    } catch (ResourceCollectionException e)
                    {
                        if ( logger.isLoggable(Level.SEVERE) )
                        {
                            logger.severe("*** RR *** Unable to move reserved storage device from source host "+sourceHost+", to target "+targetHost+". Reason:"+ e);
                        }  
                        String msg = MessageUtil.getInstance(Locale.getDefault()).getMessage("UNABLE_TO_MOVE_RS_DEVICE", sourceHost, targetHost);
                        throw new DeployException(msg, e);
                    }
                }
                
                // Create a "seed" resource instance for remote restart
                String tableName = remoteRestartDeviceTable.getResourceInstanceName();
                String tableGUID = remoteRestartDeviceTable.getResourceId();
                ResourceInstance rrDevice = new ResourceInstance (tableName, tableGUID, "RemoteRestartCandidate");

                try
                {
                    // After a move, the returned list supplies the name at index 0, the primary
                    // VIOS id at index 1 and, only when there are exactly three entries, the
                    // secondary VIOS id at index 2.
                    if (newViosInformation.isEmpty())
                    {
                       rrDevice.setProperty(new Property("rrCandidateName", row.getRsdName(), 
                                1));
                       rrDevice.setProperty(new Property("rrCandidatePriVios", row.getPrimaryViosID(), 
                                7));
                       // A secondary VIOS id of -1 means none, so the property is left unset.
                       if(row.getSecondaryViosID() != -1)
                       {
                           rrDevice.setProperty(new Property("rrCandidateSecVios", row.getSecondaryViosID(),
                                   7));
                       } 
                    }
                    else
                    {
                        rrDevice.setProperty(new Property("rrCandidateName", newViosInformation.get(0).getValue(), 
                                 1)); 
                        rrDevice.setProperty(new Property("rrCandidatePriVios", Integer.valueOf(newViosInformation.get(1).getValue()), 
                                 7));
                        if(newViosInformation.size() == 3)
                        {
                            rrDevice.setProperty(new Property("rrCandidateSecVios", Integer.valueOf(newViosInformation.get(2).getValue()), 
                                    7));
                        }
                    }
                } catch (ResourceCollectionException rce)
                {
                    String msg = MessageUtil.getInstance(locale).getMessage("VIRTUAL_SERVER_CREATION_ERROR");
                    logger.severe("Internal error" + msg + rce);
                    throw new DeployException(msg, rce);
                }
                
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("** RR ** Adding resource instance with table name: " + rrDevice.getResourceName() +
                            ", ID:" + rrDevice.getResourceId());

                vsmRscList.addResourceInstance(rrDevice);
            }
            else
            {
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("** RR ** No devices in remote restart device table.");
            }
        }
        
        //Create a seed resource instance for suspend/resume
        if (null != suspendResume && Utils.isSuspendResumeDeploy(parameters)) {
            
            ResourceInstance suspendResumeRI = new ResourceInstance ("SuspendResume", "SuspendResume", "SuspendResumeCandidate");
            vsmRscList.addResourceInstance(suspendResumeRI);
            
        	if (logger.isLoggable(Level.FINEST))
        		logger.finest("** SR ** Adding resource instance ");
        }
        else
        {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("** SR ** Not adding resource instance ");
        }
		
       
        String sharedProcName = parmProcShared.getResourceInstanceName();
        String sharedProcGUID = parmProcShared.getResourceId();
        String dedProcName = parmProcDed.getResourceInstanceName();
        String dedProcGUID = parmProcDed.getResourceId();
        ResourceInstance vsmProcRASD = null;
        // Exactly one processor RASD is built. Its name and id come from the shared or the
        // dedicated parameter to match the mode.
        if (isSharedProcMode)
        	vsmProcRASD = new ResourceInstance(sharedProcName, sharedProcGUID, "ResourceAllocationSettings");
        else
        	vsmProcRASD = new ResourceInstance(dedProcName, dedProcGUID, "ResourceAllocationSettings");
        
        // Set the proc RASD. Optional values are only set when their
        // parameter is present.
        
        try
        {
        	// VirtualQuantity is required in both modes. All other processor values are optional
        	// and are skipped when their parameter is absent.
        	if (isSharedProcMode)
        	{
        		if (parmProcSharedMin != null)
        		{
        			vsmProcRASD.setProperty(new Property("VirtualMinimum", new Long(parmProcSharedMin.getValue()), 8));
        		}
        		vsmProcRASD.setProperty(new Property("VirtualQuantity", new Long(parmProcShared.getValue()), 8));
        		if (parmProcSharedMax != null)
        		{
        			vsmProcRASD.setProperty(new Property("VirtualLimit", new Long(parmProcSharedMax.getValue()), 8));
        		}
        		
        		if (parmProcSharedMinUnits != null)
        		{
        			vsmProcRASD.setProperty(new Property("Minimum", new Float (parmProcSharedMinUnits.getValue()), 13));
        		}
        		
        		if (parmProcSharedUnits != null)
        		{
        			vsmProcRASD.setProperty(new Property("Reservation", new Float (parmProcSharedUnits.getValue()), 13));
        		}
       		
        		if (parmProcSharedMaxUnits != null)
        		{
        			vsmProcRASD.setProperty(new Property("Limit", new Float (parmProcSharedMaxUnits.getValue()), 13));
        		}
        		
        		if (parmProcSharingMode != null)
        		{
        			// Takes the first selection, the same way as the processor mode.
        			String sharingMode = parmProcSharingMode.getValues().getSelections()[0].getId();
        			vsmProcRASD.setProperty(new Property("ShareMode", sharingMode, 1));
        		}
        		
        		if (parmProcSharePriority != null)
        		{
        			// The priority is narrowed from long to int, so values outside the int range
        			// wrap.
        			vsmProcRASD.setProperty(new Property ("Weight", new Integer ((int)parmProcSharePriority.getValue()), 7));
        		}
        	}
        	else
        	{
        		if (parmProcDedMin != null)
        		{
        			vsmProcRASD.setProperty(new Property("VirtualMinimum", new Long(parmProcDedMin.getValue()), 8));
        		}
        		vsmProcRASD.setProperty(new Property("VirtualQuantity",new Long(parmProcDed.getValue()), 8));
        		if (parmProcDedMax != null)
        		{
        			vsmProcRASD.setProperty(new Property("VirtualLimit", new Long(parmProcDedMax.getValue()), 8));
        		}
        	}
        } catch (ResourceCollectionException rce) {
        	logger.severe("Internal error" + rce.getLocalizedMessage());
        	String msg = MessageUtil.getInstance(locale).getMessage("VIRTUAL_SERVER_CREATION_ERROR");
        	throw new DeployException(msg, rce);
        }
        vsmRscList.addResourceInstance(vsmProcRASD);
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, "createVS", "Proc RASD resource \n{0}", vsmProcRASD);
        
        // Get Mem parameters
        String memName = parmMemAssigned.getResourceInstanceName();
        String memGUID = parmMemAssigned.getResourceId();
        // The increment of the assigned-memory parameter is the block size for all three memory
        // values, including min and max.
        long hostBlockSize = parmMemAssigned.getIncrement(); 

        ResourceInstance vsmMemRASD = new ResourceInstance(memName, memGUID, "ResourceAllocationSettings");
        try
        {
            if (parmMemMin != null)
            {
                long memMin = parmMemMin.getValue();
                // Rounds the minimum up to the next multiple of the host block size. With memMin
                // 1000 and block 256, rem is 232 and memMin becomes 1024, while 1024 stays as it
                // is. A zero increment makes the remainder throw ArithmeticException, which the
                // catch below does not handle.
                long rem = memMin % hostBlockSize;
                if ( rem != 0)
                {
                    memMin += (hostBlockSize - rem);
                }
                vsmMemRASD.setProperty(new Property("VirtualMinimum", new Long(memMin), 8));
            }

            // Pad the memory value if necessary
            long memAssigned = parmMemAssigned.getValue();
            // Same round-up as the minimum. VirtualQuantity is always set, while min and max are
            // set only when their parameters exist.
            long rem = memAssigned % hostBlockSize;
            if ( rem != 0)
            {
                memAssigned += (hostBlockSize - rem);
            }
            vsmMemRASD.setProperty(new Property("VirtualQuantity", new Long(memAssigned), 8));

            if (parmMemMax != null)
            {
                long memMax = parmMemMax.getValue();
                rem = memMax % hostBlockSize;
                if ( rem != 0)
                {
                    memMax += (hostBlockSize - rem);
                }
                vsmMemRASD.setProperty(new Property("VirtualLimit", new Long(memMax), 8));
            }
            
            // AME is sent only when the parameter exists and its visibility is not NOT_SUPPORTED.
            if ((ameFactor != null) && 
                    (ameFactor.getVisibility() != Parameter.Visible.NOT_SUPPORTED))
            {
                long ame = ameFactor.getValue();
                vsmMemRASD.setProperty(new Property("AMEFactor", new Long(ame), 8));
            }
            
        } catch (ResourceCollectionException rce) {
            logger.severe("Internal error" + rce.getLocalizedMessage());
            String msg = MessageUtil.getInstance(locale).getMessage("VIRTUAL_SERVER_CREATION_ERROR");
            throw new DeployException(msg, rce);        	
        }
        vsmRscList.addResourceInstance(vsmMemRASD);
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, "createVS", "Mem RASD resource \n{0}", vsmMemRASD);
        
        // Create instances for the deployed disks
        try
        {                  
            // Track the disk index
            int diskIndex = 0;

            
            //Mapping table
            StorageMappingTable mapTable = new StorageMappingTable(mappingTable);
            //pool storage table/existing disk table
            PoolStoragesTable poolTable = new PoolStoragesTable(parmStoragePoolsTable);
            ExistingDisksTable disksTable = new ExistingDisksTable(parmExistingDisksTable); 
            String diskName = "";
            String rowIndex = "";
            String dgIndex = null;

            Long oid = null;
            //Index of the VA image in the linked clone volume list
            int dgVAIndex = 0;
            ResourceInstance linkedCloneVolume = null;
            
            List<StorageMappingTableRow> mapRows = mapTable.getStorageMappingTableRows();
            
            for (StorageMappingTableRow row : mapRows)
            {
                diskName = row.getDiskName();
                oid = row.getAssignedOID();
                rowIndex = row.getRowIndex();
                //row index is 1 based
                diskIndex = (Integer.parseInt(rowIndex)) - 1;
                //Check to see if the attached should be NPIV or VSCSI
                boolean useNPIV = row.getIsNPIV(); 
                
                if ( logger.isLoggable(Level.FINEST) )
                {
                    logger.logp(Level.FINEST, CLASSNAME, "createVS", "Processing mapping table row for disk " + diskName + " disk index " + diskIndex + " OID " + oid + " volume mapping " + row.isVolumeMapping() + "\n{0}");
                }                    
                
                //Make sure that the OID is in the pool storages or existing disks table
                if (!poolTable.isPoolStoragesTableMapByOid(oid) &&
                    !disksTable.isExistingDisksTableMapOid(oid))
                {
                    
                    if ( logger.isLoggable(Level.FINEST) )
                    {
                        logger.finest("Did not find mapped to OID " + oid + " for disk " + diskName + " in either poolstorages or existing disks table ");
                        poolTable.dumpTableRows();
                        disksTable.dumpTableRows();
                    }
                
                    logger.severe("Internal error");
                    String msg = MessageUtil.getInstance(locale).getMessage("VIRTUAL_SERVER_CREATION_ERROR");
                    throw new DeployException(msg);
                }
 
                if ( logger.isLoggable(Level.FINEST) )
                {
                    logger.logp(Level.FINEST, CLASSNAME, "createVS", "Create volume instance for " + diskIndex  + " resource for disk " + diskName + " OID " + oid + " volume mapping " + row.isVolumeMapping() + "\n{0}");
                }
                
                //For VA disks lookup the linked clone VA adapter resource that has the linked clone image
                if (linkedCloneVolumeList != null && linkedCloneVolumeList.size() >0)
                {
                  if (row.isImage())
                  {
                      dgIndex = row.getDiskgroupVAImageIndex();
                      dgVAIndex = Integer.parseInt(dgIndex); 
                      linkedCloneVolume = linkedCloneVolumeList.get(dgVAIndex);
                  }
                  else
                  {
                      linkedCloneVolume = null;
                  }
                }
                                
                // Get the volume recipe for this disk.  
                ResourceInstance volume = getCreateVSStorageResourceRow(row, poolTable, disksTable, linkedCloneVolume, linkedClonePool, envelope, diskIndex, locale); 
 
                // The first disk of an IBM i virtual server is its load source
                if(OVFConstants.isIBMiSystemType(ovfVirtualSystemType) && (diskIndex == 0))
                {
                    volume.setProperty(new Property("IBMILoadSource", Boolean.TRUE, 15));
                }
                
                // The attachment choice rewrites the resource id of the finished recipe. It has to
                // come after getCreateVSStorageResourceRow and before the volume is added to the
                // list.
                if (useNPIV)
                {
                    if ( logger.isLoggable(Level.FINEST) )
                    {
                        logger.logp(Level.FINEST, CLASSNAME, "createVS", "Processing creating volume that has NPIV attached storage preference. \n{0}");
                    }
                    
                    volume.setProperty(new Property("NPIVCapable", Boolean.TRUE, 15));
                    //Adjust the resource id for the NPIV attachment
                    String newID = ResourceUtils.checkNpivVolumeResourceID(volume.getResourceId());
                    
                    //Reset the resourceID
                    volume.setResourceId(newID);

                }
                else
                {
                    if ( logger.isLoggable(Level.FINEST) )
                    {
                        logger.logp(Level.FINEST, CLASSNAME, "createVS", "Processing creating volume that has vscsi attached storage preference. \n{0}");
                    }

                    volume.setProperty(new Property("NPIVCapable", Boolean.FALSE, 15));
                    //Adjust the resource id for the vscsi attachment
                    String newID = ResourceUtils.checkVscsiVolumeResourceID(volume.getResourceId());
                    
                    //Reset the resourceID
                    volume.setResourceId(newID);
                }
                
                // Add the volume resource to the ResourceList
                vsmRscList.addResourceInstance(volume);
                
                if (logger.isLoggable(Level.FINEST))
                {
                    logger.logp(Level.FINEST, CLASSNAME, "createVS", "Created volume instance " + diskIndex  + " resource for disk " + diskName + " from mapping table row\n{0}", volume);
                }
            }
            //finish looping through rows
        } catch (ResourceCollectionException rce) {
            logger.severe("Internal error" + rce.getLocalizedMessage());
            String msg = MessageUtil.getInstance(locale).getMessage("VIRTUAL_SERVER_CREATION_ERROR");
            throw new DeployException(msg, rce);
        } catch (Exception rse) {
            //Any other failure while building the storage resources
            logger.severe("Internal error" + rse.getLocalizedMessage());
            String msg = MessageUtil.getInstance(locale).getMessage("VIRTUAL_SERVER_CREATION_ERROR");
            throw new DeployException(msg, rse);
        }

        // Create instances for the Virtual Ethernet Adapters being created.
        if ( parmNetworkMappingTable != null )
        {
            // Map OVF to logical network.
            HashMap<String,String> mappedOVFNets = 
                Utils.getOVFNetworkToLogicalNetworkMapping(parameters, hostOID, locale);

            // Resource id and type for every adapter come from the first parameter of the first
            // nested list of the ethernet template. An empty template throws
            // ArrayIndexOutOfBoundsException here.
            ParameterText parmVirtualNetworks = (ParameterText)((ParameterText)parmVirtualEthTemplate.getOptions().getNestedParameterLists()[0].getParameters()[0]);
            int count = 0;
            for (OVFVirtualHWItem ethItem : ethItems)
            {
                // Get the logical network name mapped to this eth interface
                EList<CimString> connections = ethItem.getItem().getConnection();
                // Ethernet items with no connection create no adapter.
                if ( connections.size() > 0 )
                {
                    // Only the first connection is used.
                    String mappedLogicalNetworkName = mappedOVFNets.get(connections.get(0).getValue());
                    // The id is the template id with a counter appended, so the first two
                    // connected adapters get "<id>0" and "<id>1". The counter only advances for
                    // items that have a connection. An OVF network missing from the mapping gives
                    // a null resource name.
                    ResourceInstance veth = new ResourceInstance(mappedLogicalNetworkName, parmVirtualNetworks.getResourceId() + count++, parmVirtualNetworks.getResourceInstanceType());
                    vsmRscList.addResourceInstance(veth);
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, "createVS", "Veth resource \n{0}", veth);
                }
            }
        }
            
        /**
        * Call the VSM "create virtual server" API
        */
        long vsOID=0;
        // Setting the system property to "true", in any case, aborts every deploy just before the
        // VSM call, after all resources have been built.
        boolean stop = Boolean.getBoolean("com.ibm.vmcontrol.rf.powericp.stopDeploy");
        if ( stop )
        {
            throw new DeployException("Stopped deploy.");
        }
        else
        {
            try
            {
                VSMActivationContext vsmContext = new VSMActivationContext(actContext);
                // The context is set to write logs, with status processing and the progress
                // indicator turned off.
                vsmContext.setProcessStatus(false);
                vsmContext.setProgressIndicator(false);
                vsmContext.setWriteLogs(true);
                vsOID = vsm.createVS(hostOID, -1L, null, vsmRscList, vsmContext, locale, -1);		
                // An OID of 0 is treated as failure, even though no exception was thrown.
                if (vsOID ==0)
                {
                    logger.severe("createVS returned invalid OID 0");                    
                    throw new DeployException(MessageUtil.getInstance(locale).getMessage("VIRTUAL_SERVER_CREATION_ERROR"));
                }
            } catch (VSMException e)
            {
                logger.severe("Exception :"+e);
                DeployException depExc = new DeployException(e.getMessage(), e);
                throw depExc;
            }
        }

        if ( logger.isLoggable(Level.FINER) )
            logger.exiting(CLASSNAME, "createVS");
        return vsOID;
    }
}
