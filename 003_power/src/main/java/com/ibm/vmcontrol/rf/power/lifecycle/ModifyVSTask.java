/*
 * Applies an edit of a virtual server (a logical partition) to its platform manager and then
 * mirrors each change into the resource cache. modifyVS sorts the submitted allocations by
 * resource type, builds a DeviceLabels set for slot, network and virtual SCSI changes, and can
 * create and deploy new data disks through the storage virtualizer service. It then pushes memory,
 * processor, network, slot and VSCSI changes in that order; for memory, processors, network and
 * slots the cache update runs only when the endpoint step succeeded. Step failures are collected
 * and the run goes on, and a failed run rolls back any data disks it created and throws one
 * VSMException. runCommand validates minimum against maximum memory, and the setEndpoint methods
 * write profile attribute records through LparContext and then switch profiles.
 */
package com.ibm.vmcontrol.rf.power.lifecycle;

import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.LparContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.JobLogUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.ldw.cmdcall.GenericCLICmdCaller;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.MapBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualEthernetBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualScsiBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.MkvdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSCreateVMDSemanticObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeleteVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeployVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDetachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicy;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicyCriteria;
import com.ibm.director.services.storage.virtualization.parameter.SVSUndeployVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualMultidiskReq;
import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.DeviceLabels;
import com.ibm.sysmgt.vsm.common.core.HMCIVMCommandInfo;
import com.ibm.sysmgt.vsm.common.core.SetVMInfo;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Activator;
import com.ibm.vmcontrol.rf.power.lifecycle.pools.SystemPoolUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * All fields are static, so an instance carries no state between calls; the cache service,
 * endpoints and connections are looked up afresh inside each method.
 */
public class ModifyVSTask {
    public final static String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, (C) " +
        "COPYRIGHT 2007 All Rights Reserved. US Government " +
        "Users restricted Rights - Use, Duplication or Disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static String CLASSNAME = ModifyVSTask.class.getName();
    private static Logger logger = Logger.getLogger(CLASSNAME);
    /**
     * ZERO and ONE are the flag characters written into the slash-separated slot and adapter
     * strings; ONE is also the VIOS partition id that getViosID falls back to when a label has
     * none and the manager is not an HMC.
     */
    private static String ZERO = "0";
    private static String ONE = "1";
    private static String LF = "\n";
    /**
     * Resource type that marks an allocation as a request for a brand-new data disk; modifyVS
     * collects these into newStgVolumes rather than treating them as edits of existing volumes.
     */
    private static String REST_DATA_DISK = "RestDataDisk";

    /**
     * Attributes requested from lssyscfg by getProfileName; of these only default_profile and
     * curr_profile are read from the returned record.
     */
    private static String[] HOSTINFO_LPAR_CONFIG_PARMS = 
        {
            "state",
            "default_profile",
            "curr_profile",
            "lpar_id",
            "lpar_env"
        };
    
    private static String[] VIOS_LPAR_CONFIG_PARMS =
        {
            "virtual_scsi_adapters",
            "virtual_eth_adapters",
            "virtual_serial_adapters",
            "max_virtual_slots",
            "lpar_name"
        };

    /**
     * Modify the virtual server. This method is called after the user makes
     * changes to the Edit Virtual Server panel.
     *
     * @param virtualServerID - virtual server's id
     * @param resourceAllocations - user allocations from the Edit Virtual
     *   Server panel.
     * @param vsmContext - activation context of the operation
     *
     * @throws VSMException
     */
    public void modifyVS(long virtualServerID, ResourceList resourceAllocations,  VSMActivationContext vsmContext) 
    throws VSMException {
        // The plain activation context is used for every job log and progress call, while
        // vsmContext travels to the storage helpers, which also read its write-logs setting.
        IActivationContext context = vsmContext.getContext();
        final String METHODNAME = "modifyVS";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // auth stays null until the connection is opened, so an exception thrown earlier skips the
        // release call after the try blocks.
        SSHAuthHandle auth = null;
        IManageableEndpoint targetMEP = null;
        // error and errorBfr let later steps run after an earlier one fails; every failure appends
        // a newline and its message, and the buffer becomes the text of the exception thrown at
        // the end.
        boolean error = false;
        StringBuffer errorBfr = new StringBuffer();

        // data disks created for the REST API, removed again if the edit fails
        ResourceInstance addDataDiskGroup = null;
        // Declared outside the try so the rollback after the catch blocks can still reach disks
        // that were created before a later step failed.
        ArrayList<ResourceInstance>addDataDiskVolumes = new ArrayList<ResourceInstance>();

        try {
            // Marks the job as executing before any lookup, so even an early failure is reported
            // against a running job.
            JobLogUtils.setStatusForExecution(context, 1);
            ResourceCachingService rcs = getRCService();
            // The id may resolve to a generic endpoint; the second call swaps in the partition
            // endpoint that the rest of the method works with.
            targetMEP = MEUtils.getTargetMEP(virtualServerID);
            targetMEP = MEUtils.getLparMEPForTarget(targetMEP, true);

            // Validate version
            IManageableEndpoint hostMEP = MEUtils.getHostMEP(targetMEP);
            IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(targetMEP);
            // isHMC changes behaviour in several places: only on an HMC with an active partition
            // is MakeChangesPermanent read, and on a non-HMC manager a missing vios_id label
            // defaults to ONE.
            boolean isHMC = MEUtils.isHMCMep( pmMEP);

            String pmVersion = MEUtils.getPlatformManagerVersion(rcs, pmMEP);
            // The manager version is checked before anything is changed, so an unsupported manager
            // leaves the partition untouched.
            if (!Utils.isSupportedVersion(pmVersion, isHMC)) {
            	throw new VSMException(LogUtils.pMsgE("004", null, "Unsupported HMC or IVM version"));
            }
            
            String sysName = Utils.getMEPName(hostMEP);
            
            // The VIOS list is used twice: to find which VIOS devices currently serve this
            // partition, and later by setEndpointVSCSI to build per-VIOS mapping tables.
            List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);

            String[] subsStart = new String [] { Utils.getMEPName(targetMEP)};
            String dftMsgStart = "Edit VS started for system "+subsStart[0];
            String trnsMsgStart = LogUtils.pMsgI("505", subsStart, dftMsgStart, CLASSNAME, METHODNAME);
            JobLogUtils.jobLog(context, trnsMsgStart, 50, targetMEP);

            // These three flags are read once from the cache and then passed to every allocation
            // update, so they describe the partition as it was before the edit.
            boolean isActive = Utils.isLparActive(rcs, targetMEP);
            boolean isOS400 =
                ResourceUtils.getLparEnvironment(rcs, targetMEP) == ResourceUtils.LPAR_ENV_OS400;
            boolean isEncapsulated = SystemPoolUtils.isEncapsulated(rcs, targetMEP);

            // setInfo collects the memory and processor values filled in by updateVMInfo and later
            // the device labels; each endpoint step reads from this one object.
            SetVMInfo setInfo = new SetVMInfo();
            ResourceInstance[] rscAllocs = resourceAllocations.getResources();
            boolean updatingSlots = false;
            ArrayList<ResourceInstance> updatedSlots = new ArrayList<ResourceInstance>();
            boolean updatingVeth = false;
            ArrayList<ResourceInstance> updatedVethAdapters = new ArrayList<ResourceInstance>();
            boolean updatingLogVols = false;
            boolean updatingPhysVols = false;
            boolean updatingOpticals = false;
            ArrayList<ResourceInstance> newStgVolumes = new ArrayList<ResourceInstance>();
            ArrayList<ResourceInstance> updatedStgVolumes = new ArrayList<ResourceInstance>();
            ArrayList<ResourceInstance> updatedPhysVolumes = new ArrayList<ResourceInstance>();
            ResourceInstance targetMemAlloc = null;
            ResourceInstance targetProcAlloc = null;
            boolean updatingI5TaggedIO = false;
            ResourceInstance i5LoadSource = null;
            ResourceInstance i5AltRestartDevice = null;
            boolean saveActiveHMCToProfile = false;

            // The first matching branch decides where an allocation goes, so each allocation lands
            // in at most one bucket. A Server entry is only recognised on an active HMC partition;
            // otherwise it is compared with the remaining types.
            for (int i=0; i<rscAllocs.length; i++) {
                String targetRscType = rscAllocs[i].getResourceType();

                // HARDWARE CHANGES
                if (isHMC && isActive && targetRscType.equals("Server")) {
                    Property prop = rscAllocs[i].getProperty( "MakeChangesPermanent");
                    // Only a property whose type code is 15 is cast to Boolean; a missing property
                    // or any other type leaves saveActiveHMCToProfile false, and the memory and
                    // processor steps receive that flag.
                    if ( prop != null && prop.getType() == 15) {
                        boolean newChecked = ((Boolean)prop.getValueObject()).booleanValue();
                        if ( newChecked == true) {
                            saveActiveHMCToProfile = true;
                        }
                    }
                    // End HARDWARE CHANGES
                } else if ( targetRscType.equals( "Slot")) {
                    updatedSlots.add(rscAllocs[i]);
                } else if ( targetRscType.equals( Constants.RSC_TYPE_STORAGEVOLUME)) {
                    updatedStgVolumes.add(rscAllocs[i]);
                } else if ( targetRscType.equals( REST_DATA_DISK)) {
                    // New data disk requests are only acted on for encapsulated partitions; for
                    // other partitions this list is filled and then ignored.
                    newStgVolumes.add(rscAllocs[i]);
                } else if ( targetRscType.equals( "PhysicalVolume")) {
                    updatedPhysVolumes.add(rscAllocs[i]);
                } else if ( targetRscType.equals( "VLANEndpointSettings")) {
                    updatedVethAdapters.add(rscAllocs[i]);
                } else if ( targetRscType.equals( "ResourceAllocationSettings")) {
                    // The modified RASD type routes the entry: type 3 feeds the memory values and
                    // its returned allocation is kept for the memory cache update, type 2 does the
                    // same for processors, and type 11 carries tagged I/O flags.
                    int type = ResourceUtils.getModifiedRASDType(rscAllocs[i]);
                    if ( type == 3) {
                        targetMemAlloc = ResourceUtils.updateVMInfo( rcs, setInfo, rscAllocs[i], type, isHMC, isActive, isOS400, targetMEP, hostMEP);
                    } else if ( type == 2) {
                        targetProcAlloc = ResourceUtils.updateVMInfo( rcs, setInfo, rscAllocs[i], type, isHMC, isActive, isOS400, targetMEP, hostMEP);
                    } else if ( type == 11) {
                        // i5 tagged I/O: load source, optionally with an alternate restart device
                        Property p = rscAllocs[i].getProperty( "LoadSource");
                        // A tagged I/O entry counts only when it has LoadSource; AltRestart is
                        // looked at only then, so both variables can point at the same allocation
                        // instance.
                        if ( p != null) {
                            i5LoadSource = rscAllocs[i];
                            updatingI5TaggedIO = true;
                            p = rscAllocs[i].getProperty( "AltRestart");
                            if ( p != null) {
                                i5AltRestartDevice = rscAllocs[i];
                            }
                        }
                    }
                } else if ( targetRscType.equals( Constants.RSC_TYPE_GROUP)) {
                    // Group entries act as flags that say which device tables the user submitted;
                    // their names are compared ignoring case and each turns on one kind of
                    // endpoint update.
                    if ( rscAllocs[i].getResourceName().equalsIgnoreCase( Constants.RSC_NAME_VDISK_TABLE)) {
                        updatingLogVols = true;
                    } else if ( rscAllocs[i].getResourceName().equalsIgnoreCase( Constants.RSC_NAME_PHYSVOL_TABLE)) {
                        updatingPhysVols = true;
                    } else if ( rscAllocs[i].getResourceName().equalsIgnoreCase( Constants.RSC_NAME_DEVICES_TABLE)) {
                        updatingOpticals = true;
                    } else if ( rscAllocs[i].getResourceName().equalsIgnoreCase( Constants.RSC_NAME_NETWORK_TABLE)) {
                        updatingVeth = true;
                    } else if ( rscAllocs[i].getResourceName().equalsIgnoreCase( Constants.RSC_NAME_SLOTS_TABLE)) {
                        updatingSlots = true;
                    }
                }
            }
            
            // Host resource pools are read once here and passed to both the memory and the
            // processor cache updates.
            ResourceInstance[] poolRscs = ResourceUtils.getResourcePoolsForHost(rcs, hostMEP);

            // Take the device labels from the edited info and put them into SetVMInfo
            DeviceLabels deviceLabels = new DeviceLabels();

            List<ResourceReference> currentSlotRefs = null;
            // Slot labels are also built when only tagged I/O changed. In that case the
            // partition's current slots stand in for the edited slots, so the labels describe an
            // unchanged slot set and only the load source or alternate restart can differ.
            if (updatingSlots || updatingI5TaggedIO) {
                currentSlotRefs = ResourceUtils.getSlotRefsForLpar( rcs, targetMEP);
                List<ResourceReference> hostSlots = ResourceUtils.getSlotRefsForHost( rcs, hostMEP);
                if (!updatingSlots) {
                    updatedSlots.clear();
                    for (ResourceReference currentSlotRef : currentSlotRefs) {
                        updatedSlots.add( (ResourceInstance)rcs.getResource( currentSlotRef));
                    }
                }
                // addSlotDeviceLabels receives both the current and the edited slots plus the
                // whole host slot list, so it can compare the two slot sets and produce the labels
                // setEndpointSlots later acts on.
                deviceLabels = ResourceUtils.addSlotDeviceLabels( rcs, deviceLabels, currentSlotRefs, updatedSlots, hostSlots,
                    i5LoadSource, i5AltRestartDevice, targetMEP);
            }
            // Network labels come only from the VLANEndpointSettings entries; if the network table
            // was sent with no entries, the label list is empty and setEndpointNetwork removes all
            // current adapters.
            if ( updatingVeth) {
                deviceLabels = ResourceUtils.addNetworkDeviceLabels( deviceLabels, updatedVethAdapters, targetMEP);
            }
            
            // Create and deploy new data disks in the disk group of the lpar's existing disk
            if ( !newStgVolumes.isEmpty() && isEncapsulated) {
            	if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, CLASSNAME, METHODNAME, "Creating new storage volumes for REST API on modify VS: " + newStgVolumes.toString());
                }
            	
            	// Finds the storage volumes the partition already uses; the first one anchors the
            	// disk group that new data disks will join, and each step below stops the edit if
            	// its link is missing.
            	ResourceReference[] sv = rcs.getRelatedReferences( 
            				new ResourceReference( null, targetMEP.getGUID(), targetMEP.getResourceType()), 
            				Constants.REL_TYPE_USES, 
            				Constants.RSC_TYPE_STORAGEVOLUME);

            	// With no existing volume there is no disk group to join, so the whole edit stops
            	// here before any endpoint change.
            	if (sv == null || sv.length < 1 ) {
            		String dft = "No storage volumes found on the lpar.";
            		throw new VSMException(LogUtils.pMsgE("016", null, dft, CLASSNAME, METHODNAME));
            	}
            	
            	// The storage volume is based on a physical volume, which leads to the disk group
            	ResourceReference pv = StorageResourceUtils.getPhysicalVolumeForStorageVolume(rcs, sv[0]);
            	if (pv == null) {
            		String dft = "No physical volume for storage volume found.";
            		throw new VSMException(LogUtils.pMsgE("016", null, dft, CLASSNAME, METHODNAME));
            	}
            	
            	ArrayList<ResourceInstance> diskGroups = StorageResourceUtils.getSANDiskGroupForPhysicalVolume(rcs, pv);
            	// Only the first disk group returned for the physical volume is used.
            	if (diskGroups == null || diskGroups.isEmpty()) {
            		String dft = "No disk groups found on the physical volume.";
            		throw new VSMException(LogUtils.pMsgE("016", null, dft, CLASSNAME, METHODNAME));
            	}
            	
            	// the new data disk goes into the same group as the existing disk
                addDataDiskGroup = diskGroups.get(0);

            	// createPhysicalVolumes fills addDataDiskVolumes with the new storage volumes, and
            	// deployPhysicalVolumes then attaches exactly those. If deploy throws, it cleans
            	// up itself and the list still holds the volumes, so the rollback at the end also
            	// runs for them.
            	createPhysicalVolumes(rcs, hostMEP, targetMEP, newStgVolumes, addDataDiskGroup, addDataDiskVolumes, context, vsmContext);
            	deployPhysicalVolumes(rcs, targetMEP, addDataDiskGroup, addDataDiskVolumes, context, vsmContext);
            }
            
            // Gathers, across all VIOS, the physical volumes already serving this partition;
            // setEndpointVSCSI uses it only to find the partition's current disk group.
            ArrayList<ResourceReference> allPhysVolRefsForLpar = new ArrayList<ResourceReference>();
            if (updatingLogVols || updatingPhysVols || updatingOpticals) {
                ArrayList<ResourceInstance> updatedStgVolsForVIOS = new ArrayList<ResourceInstance>();
                ArrayList<ResourceInstance> updatedPhysVolsForVIOS = new ArrayList<ResourceInstance>();
                ArrayList<ResourceReference> logVolsForVIOS = new ArrayList<ResourceReference>();
                ArrayList<ResourceReference> physVolsForVIOS = new ArrayList<ResourceReference>();
                ArrayList<ResourceReference> currentLogVolRefsForLpar = new ArrayList<ResourceReference>();
                ArrayList<ResourceReference> currentPhysVolRefsForLpar = new ArrayList<ResourceReference>();
                ArrayList<ResourceReference> currentOpticalRefsForLpar = new ArrayList<ResourceReference>();

                // For each VIOS: split its storage volumes into logical and physical ones by pool,
                // pick those whose client is this partition, pick the edited volumes whose
                // StorageServer names this VIOS, and turn both into labels.
                for (IManageableEndpoint viosMEP : viosMEPs) {
                    String viosName = Utils.getMEPName(viosMEP);
                 
                    List<ResourceReference> stgVolsForVIOS = ResourceUtils.getStorageVolumeRefsForVIOS( rcs, viosMEP);
                    List<ResourceReference> stgPoolsForVIOS = ResourceUtils.getStoragePoolRefsForVIOS( rcs, viosMEP);
                    List<ResourceReference> opticalsForVIOS = ResourceUtils.getOpticalRefsForVIOS( rcs, viosMEP);
                    // These lists are reused for every VIOS and must be cleared first, otherwise
                    // devices of one VIOS would be labelled again for the next.
                    logVolsForVIOS.clear();
                    physVolsForVIOS.clear();
      
                    ResourceUtils.sortStorageVolumeRefs( stgPoolsForVIOS, stgVolsForVIOS, logVolsForVIOS, physVolsForVIOS);

                    currentLogVolRefsForLpar.clear();
                    currentPhysVolRefsForLpar.clear();
                    currentOpticalRefsForLpar.clear();
                    
                    // Find out which of the VIOS devices are associated with the edited VS
                    for (ResourceReference logVolForVIOS : logVolsForVIOS) {
                        List<ResourceReference> clientRefs = ResourceUtils.getClientsForVolume(rcs, logVolForVIOS);
                        for (ResourceReference clientRef : clientRefs) {
                            if (targetMEP.getGUID().equals( clientRef.getResourceId())) {
                                currentLogVolRefsForLpar.add(logVolForVIOS);
                            }
                        }
                    }
                    for (ResourceReference physVolForVIOS : physVolsForVIOS) {
                        List<ResourceReference> clientRefs = ResourceUtils.getClientsForVolume(rcs, physVolForVIOS);
                        for (ResourceReference clientRef : clientRefs) {
                            if (targetMEP.getGUID().equals( clientRef.getResourceId())) {
                                currentPhysVolRefsForLpar.add(physVolForVIOS);
                            }
                        }
                    }
                    for (ResourceReference opticalForVIOS : opticalsForVIOS) {
                        List<ResourceReference> clientRefs = ResourceUtils.getClientsForVolume(rcs, opticalForVIOS);
                        for (ResourceReference clientRef : clientRefs) {
                            if (targetMEP.getGUID().equals( clientRef.getResourceId())) {
                                currentOpticalRefsForLpar.add(opticalForVIOS);
                            }
                        }
                    }

                    // Find any edited devices whose storage servers are associated with this VIOS
                    
                    updatedStgVolsForVIOS.clear();
                    updatedPhysVolsForVIOS.clear();
                   
                    // Edited volumes are matched to a VIOS by name ignoring case; a volume whose
                    // StorageServer names no listed VIOS gets no label at all.
                    for (ResourceInstance updatedStgVol : updatedStgVolumes) {
                        String storageServer = RscUtils.getPropertyString(sysName, updatedStgVol, "StorageServer");
                        if ( storageServer.equalsIgnoreCase( viosName)) {
                            updatedStgVolsForVIOS.add( updatedStgVol);
                        }
                    }
                    for (ResourceInstance updatedPhysVol : updatedPhysVolumes) {
                        String storageServer = RscUtils.getPropertyString(sysName, updatedPhysVol, "StorageServer");
                        if ( storageServer.equalsIgnoreCase( viosName)) {
                            updatedPhysVolsForVIOS.add(updatedPhysVol);
                        }
                    }
                    
                    // Accumulated over all VIOS, unlike the per-VIOS lists that are cleared each
                    // pass.
                    allPhysVolRefsForLpar.addAll( currentPhysVolRefsForLpar);
                    deviceLabels = ResourceUtils.addStorageLabelsForVIOS(rcs, updatingLogVols, updatingPhysVols, updatingOpticals, deviceLabels,
                        currentLogVolRefsForLpar, currentPhysVolRefsForLpar, updatedStgVolsForVIOS, currentOpticalRefsForLpar, updatedPhysVolsForVIOS,
                        viosMEP, hostMEP, true);
                }
            }
            // setInfo is given labels only when at least one was built, which feeds the later
            // isDeviceLabelsModified check that guards the network, slot and VSCSI steps.
            if ( deviceLabels.getList() != null && deviceLabels.getList().size() > 0) {
                setInfo.setDeviceLabels( deviceLabels);
            }

            // The partition id comes from the command context as a string; a non-numeric value
            // throws and is handled by the outer catch before any change.
            CommandContext cmdContext = Utils.getCommandContext(targetMEP, pmMEP);
            Long lparID = Long.parseLong( cmdContext.getLparID());
            // The connection is opened here; from this point every path leaving the try reaches
            // the release call after the catch blocks.
            auth = Utils.getAuthHandle( pmMEP, Activator.getBundleContext(), null);
            auth.setHMC(isHMC);
            auth.setMtms( cmdContext.getMtms());

            // initializeContext must run before isKnownLparID; the check stops the edit when the
            // partition has been removed from the host since the cache was filled.
            LparContext lparContext = new LparContext( auth, cmdContext.getMtms(), isHMC);
            lparContext.initializeContext( cmdContext.getLparID());
            if ( !lparContext.isKnownLparID( lparID)) {
                String[] subs = new String [] { Utils.getMEPName(targetMEP)};
                String dftMsg = "The virtual server "+subs[0]+" no longer exists on the host.";
                String trnsMsg = LogUtils.pMsgE("119", subs, dftMsg, CLASSNAME, METHODNAME);
                throw new Exception(trnsMsg);
            }
            
            // The state check and loadBasicData run once, before the memory change, so every later
            // step works on the same loaded data.
            lparContext.checkLparState( targetMEP, lparID);
            lparContext.loadBasicData();
            // endpointOK is set by each endpoint step, so each cache update depends only on the
            // step directly before it, not on earlier steps.
            boolean endpointOK = true;
            String dftMsg = null;
            String trnsMsg = null;

           // Memory comes first. A failure here is logged and recorded, the memory cache update is
           // skipped, and the run still goes on to processors.
           try {
                lparContext.setEndpointMemory( cmdContext, lparID, setInfo, saveActiveHMCToProfile);
                dftMsg = "Memory has been updated on the endpoint system.";
                trnsMsg = LogUtils.pMsgI("500", null, dftMsg, CLASSNAME, METHODNAME);
                JobLogUtils.jobLog(context, trnsMsg, 50, targetMEP);
                endpointOK = true;
            } catch ( Exception vde) {
                dftMsg = "An error occurred updating memory on the endpoint: "+vde.getLocalizedMessage();
                trnsMsg = LogUtils.pMsgE("075", null, dftMsg, CLASSNAME, METHODNAME);
                JobLogUtils.jobLogTaskError(context, vde.getLocalizedMessage(), trnsMsg, targetMEP, 3);
                error = true;
                errorBfr.append(LF+vde.getLocalizedMessage());
                endpointOK = false;
            }

            if (endpointOK) {
                try {
                    // The cache is updated only after the endpoint accepted the change, so a
                    // failed endpoint call never leaves the cache ahead of the partition.
                    ResourceUtils.updateMemoryForLpar(rcs, targetMEP, setInfo, targetMemAlloc, poolRscs, isActive, isHMC, saveActiveHMCToProfile);
                } catch (Exception e) {
                    String[] subs = new String [] { Utils.getProductName(true)};
                    dftMsg = "An error occurred updating memory allocation in the Director database: "+e.getLocalizedMessage();
                    trnsMsg = LogUtils.pMsgE("076", subs, dftMsg, CLASSNAME, METHODNAME);
                    JobLogUtils.jobLogTaskError(context, e.getLocalizedMessage(), trnsMsg, targetMEP, 3);
                    error = true;
                    errorBfr.append(LF+e.getLocalizedMessage());
                }
            }
            
            // Progress moves 20, 40, 60, 80 and 100 as phases finish; the 60 to 100 steps run only
            // when device labels were changed, and the final 100 after the try covers the other
            // paths.
            JobLogUtils.updateProgress( context, "PROGRESSCATEGORYOVERALL", 20);

            
            try {
                lparContext.setEndpointProcessor( cmdContext, lparID, setInfo, saveActiveHMCToProfile);
                dftMsg = "Processors have been updated on the endpoint system.";
                trnsMsg = LogUtils.pMsgI("501", null, dftMsg, CLASSNAME, METHODNAME);
                JobLogUtils.jobLog(context, trnsMsg, 50, targetMEP);
                endpointOK = true;
            } catch ( Exception vde) {
                dftMsg = "An error occurred updating processors on the endpoint: "+vde.getLocalizedMessage();
                trnsMsg = LogUtils.pMsgE("077", null, dftMsg, CLASSNAME, METHODNAME);
                JobLogUtils.jobLogTaskError(context, vde.getLocalizedMessage(), trnsMsg, targetMEP, 3);
                error = true;
                errorBfr.append(LF+vde.getLocalizedMessage());
                endpointOK = false;
            }

            if (endpointOK) {
                try {
                	ResourceUtils.updateProcessorForLpar(rcs, targetMEP, setInfo, targetProcAlloc, poolRscs, isActive, isHMC, saveActiveHMCToProfile);
                } catch (Exception e) {
                    String[] subs = new String [] { Utils.getProductName(true)};
                    dftMsg = "An error occurred updating processor allocation in the Director database: "+e.getLocalizedMessage();
                    trnsMsg = LogUtils.pMsgE("078", subs, dftMsg, CLASSNAME, METHODNAME);
                    JobLogUtils.jobLogTaskError(context, e.getLocalizedMessage(), trnsMsg, targetMEP, 3);
                    error = true;
                    errorBfr.append(LF+e.getLocalizedMessage());
                }
            }
            JobLogUtils.updateProgress( context, "PROGRESSCATEGORYOVERALL", 40);

            // The I/O phase throws plain exceptions for a VIOS or active partition; the outer
            // catch then skips network, slots and VSCSI, while memory and processor changes
            // already made stay in place.
            if ( setInfo.isDeviceLabelsModified()) {
                if ( lparContext.isVIOS( lparID)) {
                    dftMsg = "Not allowed to change disk, network, or I/O slots on a VIOS virtual server.";
                    trnsMsg = LogUtils.pMsgE("058", null, dftMsg, CLASSNAME, METHODNAME);
                    error = true;
                    throw new Exception(trnsMsg);
                }
                if ( lparContext.isActive( lparID)) {
                    dftMsg = "Not allowed to change disk, network, or I/O slots when the virtual server is active.";
                    trnsMsg = LogUtils.pMsgE("059", null, dftMsg, CLASSNAME, METHODNAME);
                    error = true;
                    throw new Exception(trnsMsg);
                }

                // Network runs before slots and VSCSI; setEndpointNetwork writes the slot it
                // picked for each new adapter back into its label, and setEndpointVSCSI reads
                // those labels to avoid reusing the slots.
                if ( updatingVeth) {
                    try {
                        setEndpointNetwork( cmdContext, lparContext, auth, cmdContext.getMtms(), lparID, isHMC, setInfo);
                        dftMsg = "Network Settings have been updated on the endpoint system.";
                        trnsMsg = LogUtils.pMsgI("503", null, dftMsg, CLASSNAME, METHODNAME);
                        JobLogUtils.jobLog(context, trnsMsg, 50, targetMEP);
                        endpointOK = true;
                    } catch ( Exception vde) {
                        dftMsg = "An error occurred updating network settings on the endpoint: "+vde.getLocalizedMessage();
                        trnsMsg = LogUtils.pMsgE("081", null, dftMsg, CLASSNAME, METHODNAME);
                        JobLogUtils.jobLogTaskError(context, vde.getLocalizedMessage(), trnsMsg, targetMEP, 3);
                        error = true;
                        errorBfr.append(LF+vde.getLocalizedMessage());
                        endpointOK = false;
                    }

                    if (endpointOK) {
                        try {
                            // The cache update reads the labels after setEndpointNetwork filled in
                            // slot numbers for new adapters, so the cache records the slots
                            // actually used on the endpoint.
                            List<ResourceReference> currentVethAdapters = ResourceUtils.getVLANEndpointSettingRefsForLpar( rcs, targetMEP);
                            List<Hashtable<String,String>> updatedVethLabels = setInfo.getDeviceLabels().getListByType("network_adapter");
                            ResourceUtils.updateVethAdaptersForLpar( rcs, currentVethAdapters, updatedVethLabels, targetMEP);
                        } catch (Exception e) {
                            String[] subs = new String [] { Utils.getProductName(true)};
                            dftMsg = "An error occurred updating network settings in the Director database: "+e.getLocalizedMessage();
                            trnsMsg = LogUtils.pMsgE("082", subs, dftMsg, CLASSNAME, METHODNAME);
                            JobLogUtils.jobLogTaskError(context, e.getLocalizedMessage(), trnsMsg, targetMEP, 3);
                            error = true;
                            errorBfr.append(LF+e.getLocalizedMessage());
                        }
                    }
                }

                JobLogUtils.updateProgress( context, "PROGRESSCATEGORYOVERALL", 60);

                // Holds the LOADSOURCE and ALTRESTARTDEVICE indexes returned by setEndpointSlots;
                // it stays null if that call throws, but the cache update is then skipped anyway.
                Hashtable<String,String> updatedI5TaggedIO = null;
                if ( updatingSlots || updatingI5TaggedIO) {
                    try {
                        updatedI5TaggedIO = setEndpointSlots( cmdContext, lparContext, auth, cmdContext.getMtms(), lparID, isHMC, setInfo);
                        dftMsg = "Slots have been updated on the endpoint system.";
                        trnsMsg = LogUtils.pMsgI("504", null, dftMsg, CLASSNAME, METHODNAME);
                        JobLogUtils.jobLog(context, trnsMsg, 50, targetMEP);
                        endpointOK = true;
                    } catch ( Exception vde) {
                        dftMsg = "An error occurred updating slots on the endpoint: "+vde.getLocalizedMessage();
                        trnsMsg = LogUtils.pMsgE("083", null, dftMsg, CLASSNAME, METHODNAME);
                        JobLogUtils.jobLogTaskError(context, vde.getLocalizedMessage(), trnsMsg, targetMEP, 3);
                        error = true;
                        errorBfr.append(LF+vde.getLocalizedMessage());
                        endpointOK = false;
                    }
                    if (endpointOK) {
                        try {
                            // currentSlotRefs was read before any change, so the cache update can
                            // compare the old slot set with the edited one.
                            ResourceUtils.updateSlotsForLpar( rcs, currentSlotRefs, updatedSlots, isOS400, updatedI5TaggedIO, i5LoadSource, i5AltRestartDevice, targetMEP);
                        } catch (Exception e) {
                            String[] subs = new String [] { Utils.getProductName(true)};
                            dftMsg = "An error occurred updating slots in the Director database: "+e.getLocalizedMessage();
                            trnsMsg = LogUtils.pMsgE("084", subs, dftMsg, CLASSNAME, METHODNAME);
                            JobLogUtils.jobLogTaskError(context, e.getLocalizedMessage(), trnsMsg, targetMEP, 3);
                            error = true;
                            errorBfr.append(LF+e.getLocalizedMessage());
                        }
                    }
                }
                JobLogUtils.updateProgress( context, "PROGRESSCATEGORYOVERALL", 80);

                // The exception type sorts the failure: a VSMException is reported as an endpoint
                // error, any other exception as a cache allocation error.
                if (updatingLogVols || updatingPhysVols || updatingOpticals) {
                    try {
                        setEndpointVSCSI( cmdContext, lparContext, auth, cmdContext.getMtms(), lparID, isHMC, updatingVeth, setInfo, viosMEPs, allPhysVolRefsForLpar, targetMEP, pmMEP, rcs);

                        dftMsg = "VSCSI has been updated on the endpoint system.";
                        trnsMsg = LogUtils.pMsgI("502", null, dftMsg, CLASSNAME, METHODNAME);
                        JobLogUtils.jobLog(context, trnsMsg, 50, targetMEP);
                    } catch ( VSMException vde) {
                        dftMsg = "An error occurred updating VSCSI on the endpoint: "+vde.getLocalizedMessage();
                        trnsMsg = LogUtils.pMsgE("079", null, dftMsg, CLASSNAME, METHODNAME);
                        JobLogUtils.jobLogTaskError(context, vde.getLocalizedMessage(), trnsMsg, targetMEP, 3);
                        error = true;
                        errorBfr.append(LF+vde.getLocalizedMessage());
                    } catch (Exception e) {
                        String[] subs = new String [] { Utils.getProductName(true)};
                        dftMsg = "An error occurred updating VSCSI allocation in the Director database: "+e.getLocalizedMessage();
                        trnsMsg = LogUtils.pMsgE("080", subs, dftMsg, CLASSNAME, METHODNAME);
                        JobLogUtils.jobLogTaskError(context, e.getLocalizedMessage(), trnsMsg, targetMEP, 3);
                        error = true;
                        errorBfr.append(LF+e.getLocalizedMessage());
                    }
                }

                JobLogUtils.updateProgress( context, "PROGRESSCATEGORYOVERALL", 100);
            }
        } catch ( Exception e) {
            // Any exception that reaches here stops all remaining steps; its message is logged,
            // sent to the job log and added to the error buffer.
            logger.severe( e.getLocalizedMessage());
            JobLogUtils.jobLogTaskError(context, null, e.getLocalizedMessage(), targetMEP, 3);
            error = true;
            errorBfr.append(LF+e.getLocalizedMessage());
        } catch ( Throwable t) {
        	String dftMsg = "Received a Throwable: "+t.getClass().getName();
            String trnsMsg = LogUtils.pMsgE("016", null, dftMsg, CLASSNAME, METHODNAME);
            JobLogUtils.jobLogTaskError(context, null, trnsMsg, targetMEP, 3);
            error = true;
            errorBfr.append(LF+trnsMsg);
        }

        // The release sits after both catch blocks, so it runs whether the try finished or failed
        // once the connection was opened.
        if ( auth != null) {
            Utils.releaseConnection( auth);
        }
        
        JobLogUtils.updateProgress( context, "PROGRESSCATEGORYOVERALL", 100);
        
        // On success the job ends with a completion message and target status, and no rollback
        // runs.
        if (!error) {
            String subsEnd[] = new String[]{ Utils.getMEPName( targetMEP)};
            String dftMsgEnd = "Edit VS ended for system "+subsEnd[0];
            String trnsMsgEnd = LogUtils.pMsgI("506", subsEnd, dftMsgEnd, CLASSNAME, METHODNAME);
            JobLogUtils.jobLog(context, trnsMsgEnd, 50, targetMEP);
            JobLogUtils.setStatusForTarget(context, targetMEP, 2);
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME,METHODNAME);
            }
            return;
        }

        // Failure path: the job log gets a failed message before the rollback and the final
        // exception.
        String subsEnd[] = new String[]{ Utils.getMEPName( targetMEP)};
        String dftMsgEnd = "Edit VS failed for system "+subsEnd[0];
        String trnsMsgEnd = LogUtils.pMsgE("507", subsEnd, dftMsgEnd, CLASSNAME, METHODNAME);
        if ( targetMEP != null) {
            JobLogUtils.jobLog(context, trnsMsgEnd, 50, targetMEP);
        } else {
            JobLogUtils.jobLog(context, trnsMsgEnd, 50, null);
        }

        // roll back any data disks created for this edit
    	if (addDataDiskGroup != null && addDataDiskVolumes != null && !addDataDiskVolumes.isEmpty()){
        	// Rollback runs in the reverse order of creation: undeploy from the partition, detach
        	// from the VIOS, then delete. Each helper catches exceptions raised by its storage
        	// call, so the exception below is reached after all three.
        	undeployPhysicalVolumes(targetMEP, addDataDiskGroup, addDataDiskVolumes, context, vsmContext);
        	detachPhysicalVolumes(targetMEP, addDataDiskGroup, addDataDiskVolumes, context, vsmContext);
        	deletePhysicalVolumes(addDataDiskGroup, addDataDiskVolumes, context, vsmContext);
    	}

        // One exception carries every step message. Example: if memory and slots both failed, the
        // text is a newline, the memory message, a newline, the slot message.
        throw new VSMException( errorBfr.toString(), VSMException.RC_COMPLETED_WITH_FAILURES);
  }

    /**
     * Run the command specified by the commandID argument.
     *
     * This method looks for the appropriate command code, and calls the
     * actual routine to run the command's implementation.
     *
     * @param commandID - id of the command to run
     * @param deviceID  - device id of the virtual server
     * @param parameters - command arguments
     * @param context - management server context
     *
     * @throws VSMException
     */
    public void runCommand(int commandID, long deviceID, List<Property> parameters, IActivationContext context) 
    throws VSMException {
        // Only command id 1 is handled: it validates the requested minimum memory against the
        // maximum and reports the result by rewriting the parameter list.
        String METHODNAME = "runCommand";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME,METHODNAME);
        }

        // validateRC stays 0 unless validateMinMem actually ran and found the minimum too small.
        SSHAuthHandle auth = null;
        long validateRC = 0;
        if ( commandID != 1) {
            String[] subs = { Integer.toString( commandID)};
            String dftMsg = "Command not supported: "+commandID;
            String trnsMsg = LogUtils.pMsgE("086", subs, dftMsg, CLASSNAME, METHODNAME);
            throw new VSMException( trnsMsg);
        }

        // memory validation
        SetVMInfo vminfo = new SetVMInfo();
        // Values start at 0 with a multiplier of 1, so a value without a unit is taken as given; a
        // unit of GB sets the multiplier to 1024.
        long minMem = 0;
        long minMemMult = 1;
        boolean minMemFound = false;

        long maxMem = 0;
        long maxMemMult = 1;
        boolean maxMemFound = false;

        // Names are compared ignoring case and a later duplicate overrides an earlier one; the
        // unit arrives as a String array and only its first element is read.
        for (int i=0; i<parameters.size(); i++) {
            Property prop = (Property)parameters.get( i);
            if ( prop.getName().equalsIgnoreCase( "VirtualMinimum")) {
                minMem = ((Long)prop.getValueObject()).longValue();
                minMemFound = true;
            }
            if ( prop.getName().equalsIgnoreCase( "VirtualLimit")) {
                maxMem = ((Long)prop.getValueObject()).longValue();
                maxMemFound = true;
            }
            if ( prop.getName().equalsIgnoreCase( Constants.PROP_NAME_MEMORYMINUNITS)) {
                String val = (String)((String[])prop.getValueObject())[0];
                if ( val.equalsIgnoreCase( "GB"))
                    minMemMult = 1024;
            }

            if ( prop.getName().equalsIgnoreCase( Constants.PROP_NAME_MEMORYMAXUNITS)) {
                String val = (String)((String[])prop.getValueObject())[0];
                if ( val.equalsIgnoreCase( "GB"))
                    maxMemMult = 1024;
            }
        }

        // Scaling happens after the loop so value and unit properties may come in any order.
        // Example: VirtualMinimum 2 with min units GB becomes 2048, and VirtualLimit 4096 with no
        // unit stays 4096.
        minMem = minMem*minMemMult;
        maxMem = maxMem*maxMemMult;
        vminfo.setMemMin( minMem);
        vminfo.setMemMax( maxMem);

        // Both minimum and maximum must be present; otherwise the command fails with message 087
        // without opening a connection.
        if ( minMemFound && maxMemFound) {
            IManageableEndpoint targetMEP = null;
            boolean error = false;

            try {
                // Validate the minimum memory setting with max memory
                targetMEP = MEUtils.getTargetMEP(deviceID);
                IManageableEndpoint pmMEP = MEUtils.getPlatformManagerMEP(targetMEP);
                CommandContext cmdContext = Utils.getCommandContext(targetMEP, pmMEP);
                // A connection is opened only for this check and released right after it.
                auth = Utils.getAuthHandle( pmMEP, Activator.getBundleContext(), null);
                auth.setHMC( cmdContext.isHMC());
                auth.setMtms( cmdContext.getMtms());
                LparContext lparContext = new LparContext( auth, cmdContext.getMtms(), cmdContext.isHMC());
                lparContext.initializeContext( cmdContext.getLparID());
                // lssyscfg-style lookups need the MTMS and HMC flag on the connection, which
                // validateMinMem sets again before its query.
                validateRC = validateMinMem( lparContext, auth, cmdContext.getMtms(), Long.parseLong( cmdContext.getLparID()), cmdContext.isHMC(), vminfo);
            } catch (Exception e) {
                logger.severe( e.getLocalizedMessage());
                error = true;
            } catch ( Throwable t) {
                logger.severe( "Received a Throwable: "+t.getClass().getName());
                error = true;
            }

            if ( auth != null) {
                Utils.releaseConnection( auth);
            }

            // A non-zero result from a validation that ran without error means the minimum is too
            // small for the maximum; any exception during validation is reported instead as a
            // generic command failure with message 088.
            if ( !error && validateRC != 0) {
                String subsEnd[] = new String[]{ Utils.getMEPName( targetMEP)};
                String dftMsgEnd = "The memory validation for system "+subsEnd[0]+" was unsuccessful.  The minimum memory is too small for the maximum memory.";
                throw new VSMException(LogUtils.pMsgE("121", subsEnd, dftMsgEnd));
            } else if ( error) {
                String subsEnd[] = new String[]{ Integer.toString( commandID)};
                String dftMsgEnd = "An error occurred executing command "+subsEnd[0];
                String trnsMsgEnd = null;
                if ( error)
                    trnsMsgEnd = LogUtils.pMsgE("088", subsEnd, dftMsgEnd, CLASSNAME, METHODNAME);
                else
                    trnsMsgEnd = LogUtils.pMsgE("088", subsEnd, dftMsgEnd);
                throw new VSMException(trnsMsgEnd);
            }

            // On success the caller's list is cleared and gets one success property, so the list
            // passed in must be mutable and the caller reads the result from it.
            String successMsg = LogUtils.pMsgI("123", null, "Memory validation was successful.");
            try {
                parameters.clear();
                parameters.add( new Property( Constants.PROPNAME_VALIDATEMEMORYSUCCESS, successMsg, 1));
            } catch ( ResourceCollectionException rce) {
                throw new VSMException( LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME));
            }
        } else {
            String dftMsg = "Missing memory parameters.";
            String trnsMsg = LogUtils.pMsgE("087", null, dftMsg, CLASSNAME, METHODNAME);
            throw new VSMException( trnsMsg);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME,METHODNAME);
        }
        return;
    }


    /**
     * Asks HmclUtils for the minimum memory the platform needs for setInfo's maximum, passing
     * false for OS400 partitions and true otherwise, and returns 39 when a non-zero minimum is
     * below that value, else 0. A minimum of 0 is never rejected. Example: if the required minimum
     * for a maximum of 8192 is 256, a minimum of 128 returns 39 and 512 returns 0.
     */
    public long validateMinMem( LparContext lparContext, SSHAuthHandle auth, String host_id, long lpar_id, boolean isHMC, SetVMInfo setInfo) throws Exception{
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME,"validateMinMem",host_id);
        }
        long minmem;
        auth.setMtms( host_id);
        auth.setHMC( isHMC);
        if ( lparContext.isOS400( lpar_id))
            minmem= HmclUtils.getRequiredMinMemForMax( setInfo.getMemMax(), false, auth);//Returns required Minimum memory for given Maximum memory
        else
            minmem= HmclUtils.getRequiredMinMemForMax( setInfo.getMemMax(), true, auth);
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME,"validateMinMem",host_id);
        }
        if ( setInfo.getMemMin() != 0)
            if (setInfo.getMemMin()<minmem)
                return 39;
        return 0;
    }

    /**
     * Walks the storage labels, maps or unmaps each disk or optical device on its VIOS, creates or
     * reuses client and server VSCSI adapter pairs, and records each change in the cache. Adapter
     * writes to the partition profile happen per device, and profiles are switched once at the
     * end.
     */
    public void setEndpointVSCSI(CommandContext cmdContext, LparContext lparContext, SSHAuthHandle auth, String host_id, long lpar_id, 
        boolean isHMC, boolean updatingVeth, SetVMInfo setInfo, List<IManageableEndpoint> viosMEPs, ArrayList<ResourceReference> physVolsForLpar,
        IManageableEndpoint lparMEP, IManageableEndpoint pmMEP, ResourceCachingService rcs) 
    throws VSMException, Exception {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME,"setEndpointVSCSI");
        }
        // The profile record supplies the bounds for slot allocation: max_virtual_slots is the
        // upper limit, and the serial and SCSI client adapters in it mark slots already taken.
        Hashtable profRecord = lparContext.getProfRecord( lpar_id); //profile record for logical partition
        // unusedClientSlot is the search start for findUnusedSlot and is moved past each slot
        // handed out, so two new adapters in one call never get the same slot.
        int unusedClientSlot = LparContext.getFirstUnreservedVSlot( auth.isHMC());
        int maxVSlot = Integer.parseInt( (String)profRecord.get( "max_virtual_slots"));
        CSVRecord vserialCSVs = buildVirtualSerialCSVs( profRecord);
        ArrayList<VirtualScsiBean> vscsiClientBeans = new ArrayList<VirtualScsiBean>();
        vscsiClientBeans = LparContext.buildVirtualScsiBeans( profRecord, lpar_id);
        DeviceLabels devs = setInfo.getDeviceLabels();
        MapBeanList.MapBeanListPreload mapPreLoad = null;
        Hashtable viosMaps = null;
        // Per VIOS id, these remember the client slot, server slot and vhost chosen for devices
        // not yet mapped, so later devices on the same VIOS reuse that one adapter pair instead of
        // creating another.
        Hashtable serverSlotsForUnmapped = new Hashtable();
        Hashtable clientSlotsForUnmapped = new Hashtable();
        Hashtable vhostsForUnmapped = new Hashtable();
        // map to a list of server slots used by VIOS
        Hashtable<String, ArrayList<String>> serverSlotsForMapped = new Hashtable<String, ArrayList<String>>();
        // list of veth slots used by this profile
        ArrayList<String> vethSlotsInUse = new ArrayList<String>();

        // when the network is not being edited, its current slots are in use
        if ( !updatingVeth) {
            // When the network is not being edited, the partition's current network slots are read
            // from the cache and marked as taken.
            List<ResourceReference> vlanEPSettingRefs = ResourceUtils.getVLANEndpointSettingRefsForLpar( rcs, lparMEP);
            for ( ResourceReference vlanEPSettingRef : vlanEPSettingRefs) {
                String slot = (String)ResourceUtils.parseDeviceName( vlanEPSettingRef.getResourceName());
                vethSlotsInUse.add( slot);
            }
        }

        // see if there are veth slots in use by changed devices in this profile
        ListIterator li = devs.getListByType("network_adapter").listIterator();
        // Slots named in network labels are taken too; when the network was edited these include
        // the slots setEndpointNetwork just picked for new adapters.
        while (li.hasNext()) {
            Hashtable label = (Hashtable) li.next();
            String vethSlot = (String) label.get("slot");
            if ( vethSlot != null && vethSlot.length() > 0) {
                vethSlotsInUse.add( vethSlot);
            }
        }

        // Takes the disk group of the first listed volume that has one; lookup errors skip to the
        // next volume, and if none has a group currentDG stays null and is passed as null to
        // addVolumeToDiskGroup.
        ResourceInstance currentDG = null;
        for (ResourceReference physVol : physVolsForLpar) {
            try {
                ResourceReference pv = StorageResourceUtils.getPhysicalVolumeForStorageVolume(rcs, physVol);
                ArrayList<ResourceInstance> existingDG = StorageResourceUtils.getSANDiskGroupForPhysicalVolume(rcs, pv);
                if ( existingDG == null || existingDG.isEmpty()) {
                    continue;
                }
                currentDG = existingDG.get(0);
                break; // only need to find 1 existing disk group
            } catch (Exception e) {
           		// no disk group found for this volume; try the next one
            }
        }

        // Records which vhosts were already cleared on each VIOS during this call, so unmapVhost
        // runs once per vhost even when several devices point at it.
        Hashtable<String, Vector<String>> unmappedVhosts = new Hashtable<String, Vector<String>>();
        li = devs.getList().listIterator();
        while ( li.hasNext()) {
            Hashtable label = (Hashtable)li.next();
            // Only logical volume, physical volume and optical labels are handled; every other
            // label type is skipped.
            String type = getRequiredField( label, "type");
            if ( !type.equalsIgnoreCase( "logicalvolume_type") && 
                !type.equalsIgnoreCase( "physicalvolume") && 
                !type.equalsIgnoreCase( "optical")) {
                continue;
            }

            // OS400 partitions are rejected at the first storage label, before any change is made
            // for that label.
            if ( lparContext.isOS400( lpar_id)) {
                String dft = "The operation is not supported on i5/OS virtual servers.";
                throw new VSMException( LogUtils.pMsgE("060", null, dft, CLASSNAME, "setEndpointVSCSI"));
            }

            // The mapping tables are built once, at the first storage label, and then reused for
            // every later label in this call.
            if ( mapPreLoad == null || viosMaps == null) {
                try {
                    mapPreLoad = MapBeanList.getMapPreLoads( auth);
                } catch ( CommandCallException cce) {
                    Utils.handleCLIErrorRC( cce.getCommandCaller().toString(), cce.getErrorList(), 221L);
                }
                viosMaps = new Hashtable();
                for (IManageableEndpoint viosMEP : viosMEPs) {
                    MapBeanList mapBeanList = MapBeanList.getMapBeanList( mapPreLoad, auth);
                    // Each VIOS gets its own MapBeanList, with SCSI consolidation off and remote
                    // any lookup on for all profiles, before its mappings are generated.
                    mapBeanList.disableSCSIConsolidation();
                    mapBeanList.enableRemoteAnyLookupAllProfiles();
                    String viosLparID = Utils.getMEPPropertyString( viosMEP, "VMID");
                    auth.setViosID( viosLparID);
                    try {
                        // A VIOS whose mapping generation throws is left out of viosMaps, so its
                        // labels are later skipped by the null check instead of failing the call.
                        mapBeanList.generateSCSI( Integer.parseInt( viosLparID));
                        viosMaps.put( viosLparID, mapBeanList);
                    } catch ( Exception cce) {
                    }
                }
            }

            String action = getRequiredField(label, "action");
            String name = getRequiredField(label, "name");
            // The label must name its VIOS on an HMC; elsewhere a missing id becomes ONE.
            String viosID = getViosID( label, auth.isHMC());
            long viosIDLong = Long.parseLong( viosID);
            // The VIOS endpoint is found from the label's object id field, separately from the
            // vios_id used for commands.
            IManageableEndpoint viosMEP = MEUtils.getTargetMEP( Long.parseLong( (String)label.get( ResourceUtils.LABEL_OID)));
            // Optical devices are tracked in the cache as PhysicalVolume resources; logical and
            // physical volumes as StorageVolume.
            String devRscType = type.equalsIgnoreCase( "optical") ? "PhysicalVolume" : "StorageVolume";
            if (logger.isLoggable(Level.FINE)) {
                logger.logp(Level.FINE, CLASSNAME, "modifyVS", "Device name: "+name+" VIOS ID: "+viosID+" Action: "+action);
            }

            // The connection is pointed at this label's VIOS so the mkvdev and rmdev calls below
            // run against it.
            auth.setViosID( viosID);
            boolean assigned = false;
            MapBeanList mapBeanList = (MapBeanList)viosMaps.get( viosID);
            if ( mapBeanList == null) {
                logger.logp(Level.FINE, CLASSNAME, "modifyVS", "VIOS "+viosID+" does not exist.");
                continue;
            }
            // Existing mappings on this VIOS that involve the partition.
            Vector lparMaps = mapBeanList.getMapBeansForLpar( lpar_id);
            ListIterator lparLI = lparMaps.listIterator();
            List<String> assignedVtds = new ArrayList<String>();

            // Scan through the mappings for the lpar to see if the device is already assigned
            while (lparLI.hasNext()) {
                // A device counts as assigned only if a mapping has it by name, has a virtual
                // target device, and the mapping's server adapter has a matching client adapter in
                // the partition profile.
                MapBean map = (MapBean)lparLI.next();
                int clientSlot = LparContext.findClientSlotForMapBean( vscsiClientBeans, viosIDLong, map);
                if ( map.getDeviceName() != null && map.getVirtualDeviceName() != null && 
                    map.getDeviceName().equalsIgnoreCase( name) && clientSlot != -1) {
                    if (logger.isLoggable(Level.FINE)) {
                        logger.logp(Level.FINE, CLASSNAME, "modifyVS", "Is assigned");
                    }
                    assigned = true;
                    // Every matching virtual target device is kept, so an unassign removes all of
                    // them.
                    assignedVtds.add(map.getVirtualDeviceName());
                    String assignedVhost = map.getHostName();
                    // For an assign of a device that is already mapped, only the cache is brought
                    // up to date: client relation and, for physical volumes, the disk group
                    // relation.
                    if ( action.equalsIgnoreCase( "assign")) {
                        StorageResourceUtils.makeClientToVIOS( rcs, viosMEP, lparMEP, name, devRscType, assignedVhost, Integer.toString(clientSlot), map.getServerSlot());
                        // make a relation to the disk group
                        if ( type.equalsIgnoreCase( "physicalvolume")) {
                            ResourceReference physVol = ResourceUtils.findVIOSStorageDevice( rcs, viosMEP, name, devRscType);
                            StorageResourceUtils.addVolumeToDiskGroup( rcs, (ResourceInstance)rcs.getResource( physVol), currentDG, null);
                        }
                    }
                }
            }
            
            // device is not assigned to the lpar, so figure out what to do
            if ( action.equalsIgnoreCase( "assign") && !assigned) {
                // Reads any adapter pair already chosen for this VIOS earlier in this call; null
                // means none yet.
                String serverSlotForUnmapped = (String)serverSlotsForUnmapped.get( viosID);
                String clientSlotForUnmapped = (String)clientSlotsForUnmapped.get( viosID);
                String vhostForUnmapped = (String)vhostsForUnmapped.get( viosID);
                // makeChanges stays true until a path below maps the device itself; it then turns
                // off the generic map-and-connect steps further down.
                boolean makeChanges = true; 
                
                // See if the device is assigned to some other lpar
                // Get map beans for the device instead of the lpar
                MapBean[] allMaps = mapBeanList.getAllMapBeans();

                // First pass over all mappings of the device: fail if a dedicated mapping belongs
                // to another partition that is a client of it, or an any mapping lists a non-zero
                // remote partition other than this one.
                if ( allMaps != null) {
                    for (int i=0; i<allMaps.length;i++) {
                       if (allMaps[i].getDeviceName() != null && allMaps[i].getVirtualDeviceName() != null &&
                                allMaps[i].getDeviceName().equalsIgnoreCase( name)) {
                            if ( !allMaps[i].isAny()) {
                                long remLparID = allMaps[i].getRemoteLparId();
                                if ( lpar_id != remLparID && mapBeanList.isClient( ""+remLparID, viosID, allMaps[i])) {
                                    // If map is not any and the device is configured for another lpar then fail
                                    String[] subs = new String[] { name};
                                    String dft = "Cannot assign "+name+" to the virtual server.  The device is in use by another virtual server.";
                                    throw new VSMException(LogUtils.pMsgE( "137", subs, dft, CLASSNAME, "setEndpointVSCSI"));
                                }
                            } else {
                                Vector<Long> remLparIDs = allMaps[i].getRemoteLparIds();
                                for (long remLparID : remLparIDs) {
                                    if ( remLparID != 0 && remLparID != lpar_id) {
                                        // If the 'any' map is used by another lpar then fail
                                        String[] subs = new String[] { name};
                                        String dft = "Cannot assign "+name+" to the virtual server.  The device is in use by another virtual server.";
                                        throw new VSMException(LogUtils.pMsgE( "137", subs, dft, CLASSNAME, "setEndpointVSCSI"));
                                    }
                                }
                            }
                        }
                    }
                    
                    // try to find a path to use if not assigned to this lpar
                    for (int i=0; i<allMaps.length;i++) {
                        // Second pass: look for a mapping that can be reused or must be taken
                        // over.
                        if (allMaps[i].getDeviceName() != null && allMaps[i].getVirtualDeviceName() != null &&
                                allMaps[i].getDeviceName().equalsIgnoreCase( name)) {
                            String vhost = allMaps[i].getHostName();
                            String virtualDeviceName = allMaps[i].getVirtualDeviceName();
                            String serverSlotForVhost = allMaps[i].getServerSlot();
                            long remLparID = allMaps[i].getRemoteLparId();
                            // An any mapping, or a mapping to this partition without a client
                            // adapter, is reused: its vhost is cleared, the device is mapped onto
                            // it, and a client adapter is added if this server slot has none yet.
                            if ( allMaps[i].isAny() || 
                                !allMaps[i].isAny() && lpar_id == remLparID && -1 == LparContext.findClientSlotForMapBean( vscsiClientBeans, viosIDLong, allMaps[i])) { // 'any' or this lpar with no client adapter
                                if (logger.isLoggable(Level.FINE)) {
                                    logger.logp(Level.FINE, CLASSNAME, "modifyVS", "No client adapter.  Mapped on: "+vhost);
                                }
                                
                                // Clearing removes every virtual target device on the vhost, not
                                // only this device's, and happens at most once per vhost in this
                                // call.
                                unmapVhost( unmappedVhosts, allMaps, viosID, vhost, devRscType, lparMEP, viosMEP, rcs, auth);
                                MkvdevCmdCaller mkvdev = new MkvdevCmdCaller( auth);
                                List results = mkvdev.mapScsi( name, vhost);
                                // A non-zero mkvdev exit is passed to handleCLIErrorRC together
                                // with the command output.
                                if ( mkvdev.getExitValue() != 0) {
                                    Utils.handleCLIErrorRC( mkvdev.toString(), results, 226L);
                                }
                                ArrayList<String> serverSlotsForVIOSMapped = serverSlotsForMapped.get( viosID);
                                if ( serverSlotsForVIOSMapped == null) {
                                    serverSlotsForVIOSMapped =  new ArrayList<String>();
                                }
                                // Only one client adapter is created per server slot on a VIOS; a
                                // second device on the same vhost takes the else branch and only
                                // gets a cache entry.
                                if ( !serverSlotsForVIOSMapped.contains( serverSlotForVhost)) {
                                    if (logger.isLoggable(Level.FINE)) {
                                        logger.logp(Level.FINE, CLASSNAME, "modifyVS", "Making client adapter to: "+vhost);
                                    }
                                    // Example: starting at 10 with slot 10 used by a network
                                    // adapter and 11 by a SCSI client, the search returns 12 and
                                    // the next search starts at 13.
                                    unusedClientSlot = findUnusedSlot( unusedClientSlot, vethSlotsInUse, vscsiClientBeans, vserialCSVs, maxVSlot);
                                    String clientSlotForVhost = Integer.toString( unusedClientSlot);
                                    unusedClientSlot++;
                                    CSVRecord vscsiClientAdapsToCreate = new CSVRecord();
                                    // The client adapter string is added to virtual_scsi_adapters
                                    // with a plus-equal record and written to the profile right
                                    // away.
                                    CSVRecord.append( vscsiClientAdapsToCreate, viosID, LparContext.createVSCSIAdapterString( clientSlotForVhost, "client", viosID, serverSlotForVhost, false), false);
                                    CSVRecord dashI = new CSVRecord();
                                    CSVRecord.appendPlusEqual( dashI, "virtual_scsi_adapters", vscsiClientAdapsToCreate.toString(), true);
                                    lparContext.writeProfile( lpar_id, dashI);
                                    serverSlotsForVIOSMapped.add( serverSlotForVhost);
                                    serverSlotsForMapped.put( viosID, serverSlotsForVIOSMapped);
                                    // The first pair made on a VIOS also becomes that VIOS's pair
                                    // for devices that are not yet mapped.
                                    if ( clientSlotForUnmapped == null) {
                                        clientSlotForUnmapped = clientSlotForVhost;
                                        clientSlotsForUnmapped.put( viosID, clientSlotForUnmapped);
                                    }
                                    if ( serverSlotForUnmapped == null) {
                                        serverSlotForUnmapped = serverSlotForVhost;
                                        serverSlotsForUnmapped.put( viosID, serverSlotForUnmapped);
                                    }
                                    if ( vhostForUnmapped == null) {
                                        vhostForUnmapped = vhost;
                                        vhostsForUnmapped.put( viosID, vhostForUnmapped);
                                    }
                                    StorageResourceUtils.makeClientToVIOS( rcs, viosMEP, lparMEP, name, devRscType, vhost, clientSlotForVhost, serverSlotForVhost);
                                } else {
                                    if (logger.isLoggable(Level.FINE)) {
                                        logger.logp(Level.FINE, CLASSNAME, "modifyVS", "Client adapter already created: "+vhost);
                                    }
                                    // The client adapter was made earlier in this call, so only
                                    // the virtual target is recorded in the cache.
                                    ResourceUtils.makeVIOSVirtualTarget( rcs, viosMEP, name, devRscType, vhost);
                                }
                                // make a relation to the disk group
                                if ( type.equalsIgnoreCase( "physicalvolume")) {
                                    ResourceReference physVol = ResourceUtils.findVIOSStorageDevice( rcs, viosMEP, name, devRscType);
                                    StorageResourceUtils.addVolumeToDiskGroup( rcs, (ResourceInstance)rcs.getResource( physVol), currentDG, null);
                                }

                                // The device is now mapped, so the generic path below must not map
                                // it again.
                                makeChanges = false; 
                            }
                            // A dedicated mapping to another partition that passed the first pass
                            // is taken apart: the vhost is cleared and deleted, and its server
                            // adapter removed from the VIOS current profile; makeChanges stays
                            // true so the device is mapped again below.
                            if ( !allMaps[i].isAny() && lpar_id != remLparID /*dedicated to other lpar*/) {
                                if (logger.isLoggable(Level.FINE)) { 
                                    logger.logp(Level.FINE, CLASSNAME, "modifyVS", "Dedicated to other lpar.  Mapped on: "+vhost);
                                }
                                // Deletion runs only when this call just cleared the vhost; a
                                // vhost cleared earlier in the call is left as it is.
                                if ( unmapVhost( unmappedVhosts, allMaps, viosID, vhost, devRscType, lparMEP, viosMEP, rcs, auth)) {
                                    // also delete the client device
                                    GenericCLICmdCaller gencmd = new GenericCLICmdCaller( auth);
                                    // The rmdev command runs through the generic CLI caller; a
                                    // non-zero return code fails with message 061 carrying the
                                    // command's stderr.
                                    HMCIVMCommandInfo cmdInfo = gencmd.genericCLI( "rmdev -dev "+vhost, true);
                                    if ( cmdInfo.getReturnCode() != 0) {
                                        String[] subs = new String []{ gencmd.getStdErr(), "rmdev -dev "+vhost};
                                        throw new VSMException(LogUtils.pMsgE("061", subs, subs[0], CLASSNAME, "setEndpointVSCSI"));
                                    }
                                    String viosProf = getProfileName( viosID, false, auth);
                                    LparContext.removeVIOSVScsiAdapter( viosID, serverSlotForVhost, viosProf, lpar_id, false, mapPreLoad.vscsiPreload, auth);
                                }
                            }
                        }
                    }
                }

                // If we still need VIOS adapters then we need to create them
                if ( makeChanges && serverSlotForUnmapped == null) {
                    // No pair yet for this VIOS: try to reuse an existing pair of this partition,
                    // either a dedicated mapping with a client adapter or an any mapping with no
                    // virtual device.
                    if (logger.isLoggable(Level.FINE)) {
                        logger.logp(Level.FINE, CLASSNAME, "modifyVS", "Unmapped.  Finding connection");
                    }
                    boolean foundConnection = false;

                    // The iterator is restarted because the earlier scan used it up, and the loop
                    // stops at the first usable pair.
                    lparLI = lparMaps.listIterator(); // only want to find one connection
                    while (lparLI.hasNext() && !foundConnection) {
                        MapBean map = (MapBean)lparLI.next();
                        int clientSlot = LparContext.findClientSlotForMapBean( vscsiClientBeans, viosIDLong, map);
                        if ( clientSlot != -1 && (!map.isAny() || (map.isAny() && (map.getVirtualDeviceName() == null || map.getVirtualDeviceName().length() == 0)))) {
                            if (logger.isLoggable(Level.FINE)) {
                                logger.logp(Level.FINE, CLASSNAME, "modifyVS", "Found connection to: "+map.getHostName());
                            }
                            clientSlotsForUnmapped.put( viosID, Integer.toString( clientSlot));
                            clientSlotForUnmapped = Integer.toString( clientSlot);
                            serverSlotsForUnmapped.put( viosID, map.getServerSlot());
                            serverSlotForUnmapped = map.getServerSlot();
                            vhostsForUnmapped.put( viosID, map.getHostName());
                            vhostForUnmapped = map.getHostName();
                            foundConnection = true;
                        }
                    }
                }
                // Still no pair: take a free client slot, add a server adapter to the VIOS current
                // profile, and learn the new vhost name by reading the VIOS mappings again.
                if ( makeChanges && serverSlotForUnmapped == null) {
                    if (logger.isLoggable(Level.FINE)) {
                        logger.logp(Level.FINE, CLASSNAME, "modifyVS", "No connection found");
                    }
                    unusedClientSlot = findUnusedSlot( unusedClientSlot, vethSlotsInUse, vscsiClientBeans, vserialCSVs, maxVSlot);
                    clientSlotForUnmapped = Integer.toString( unusedClientSlot);
                    unusedClientSlot++;
                    clientSlotsForUnmapped.put( viosID, clientSlotForUnmapped);
                    String viosProf = getProfileName( viosID, false, auth);
                    
                    serverSlotForUnmapped = LparContext.addVIOSServerAdapter( viosID, Long.toString( lpar_id), clientSlotForUnmapped, viosProf, pmMEP, auth);
                    serverSlotsForUnmapped.put( viosID, serverSlotForUnmapped);
                    try {
                        MapBeanList.MapBeanListPreload tempMapPreLoad = MapBeanList.getMapPreLoads( auth);
                        MapBeanList tempMap = MapBeanList.getMapBeanList( tempMapPreLoad, auth);
                        // The fresh table has remote any lookup off and is searched by server
                        // slot; if several mappings share the slot, the last one sets the vhost.
                        tempMap.disableRemoteAnyLookup();
                        tempMap.disableSCSIConsolidation();
                        tempMap.generateSCSI( ( int)viosIDLong);
                        MapBean[] tempBeans = tempMap.getAllMapBeans();
                        for ( int a = 0; a < tempBeans.length; a++)
                            if ( tempBeans[ a].getServerSlot().equalsIgnoreCase( serverSlotForUnmapped)) {
                                vhostForUnmapped = tempBeans[ a].getHostName();
                                vhostsForUnmapped.put( viosID, tempBeans[ a].getHostName());
                            }
                    } catch ( CommandCallException cce) {
                        Utils.handleCLIErrorRC( cce.getCommandCaller().toString(), cce.getErrorList(), 221L);
                    }
                    // The new client adapter points at the server slot just created and is written
                    // to the partition profile before the device is mapped.
                    CSVRecord vscsiClientAdapsToCreate = new CSVRecord();
                    CSVRecord.append( vscsiClientAdapsToCreate, viosID, LparContext.createVSCSIAdapterString( clientSlotForUnmapped, "client", viosID, serverSlotForUnmapped, false), false);
                    CSVRecord dashI = new CSVRecord();
                    CSVRecord.appendPlusEqual( dashI, "virtual_scsi_adapters", vscsiClientAdapsToCreate.toString(), true);
                    lparContext.writeProfile( lpar_id, dashI);
                    StorageResourceUtils.makeClientToVIOS( rcs, viosMEP, lparMEP, name, devRscType, vhostForUnmapped, clientSlotForUnmapped, serverSlotForUnmapped);
                }
                // When no vhost was found the loop ends without an exception; later labels are not
                // processed, but switchProfiles below still runs.
                if ( makeChanges && vhostForUnmapped == null) {
                    logger.logp(Level.FINE, CLASSNAME, "modifyVS", "Error finding vhost for VSCSI server adapter.");
                    break;
                }

                // We found a connection, so just need to map the device
                if (makeChanges) {
                    // The device is mapped onto the chosen vhost, then the cache gets the client
                    // relation and, for physical volumes, the disk group relation.
                    if (logger.isLoggable(Level.FINE)) {
                        logger.logp(Level.FINE, CLASSNAME, "modifyVS", "Making vdev on: "+vhostForUnmapped);
                    }
                    MkvdevCmdCaller mkvdev = new MkvdevCmdCaller( auth);
                    List results = mkvdev.mapScsi( name, vhostForUnmapped);
                    if ( mkvdev.getExitValue() != 0)
                        Utils.handleCLIErrorRC( mkvdev.toString(), results, 226L);
                    StorageResourceUtils.makeClientToVIOS( rcs, viosMEP, lparMEP, name, devRscType, vhostForUnmapped, clientSlotForUnmapped, serverSlotForUnmapped);
                    // make a relation to the disk group
                    if ( type.equalsIgnoreCase( "physicalvolume")) {
                        ResourceReference physVol = ResourceUtils.findVIOSStorageDevice( rcs, viosMEP, name, devRscType);
                        StorageResourceUtils.addVolumeToDiskGroup( rcs, (ResourceInstance)rcs.getResource( physVol), currentDG, null);
                    }
                }
            }
            
            // device is assigned.  Figure out if we need to remove it
            if ( action.equalsIgnoreCase( "unassign") && assigned) {
                // On HMC, refuse to unassign a device that is shared with other lpars
                if (auth.isHMC()) {
                    // On an HMC an unassign is refused when the device's mapping lists more than
                    // one remote partition; the error names them separated by spaces, or says
                    // unknown when none has a name.
                    MapBean[] allMaps = mapBeanList.getAllMapBeans();
                    if ( allMaps != null) {
                        for (int i=0; i<allMaps.length;i++) {
                            if (allMaps[i].getDeviceName() != null && allMaps[i].getVirtualDeviceName() != null &&
                                    allMaps[i].getDeviceName().equalsIgnoreCase( name) &&
                                    allMaps[i].getRemoteLparIds().size() > 1) {
                                Vector<String> remNames = allMaps[i].getRemoteLparNames();
                                StringBuffer lnames = new StringBuffer("");
                                for ( int ndex=0; ndex < remNames.size(); ndex++) {
                                    String lname = (String)remNames.elementAt( ndex);
                                    if ( lname != null && lname.length() > 0){
                                        lnames.append( lname);
                                        lnames.append( " ");
                                    }
                                }
                                String subStr = "unknown";
                                if ( lnames.length() > 0)
                                    subStr = lnames.toString();
                                String[] subs = new String[] { name, subStr};
                                String dft = "Cannot unassign device "+name+". It is in use by the following lpars: "+subStr;
                                throw new VSMException(LogUtils.pMsgE( "089", subs, dft, CLASSNAME, "setEndpointVSCSI"));
                            }
                        }
                    }
                }
                // Every virtual target device found for this partition is removed; the first
                // non-zero rmdev exit is passed to handleCLIErrorRC.
                for (String assignedVtd : assignedVtds) {
                    RmdevCmdCaller rmvdev = new RmdevCmdCaller( auth);
                    List results = rmvdev.removeDevice(assignedVtd);
                    if ( rmvdev.getExitValue() != 0) {
                        Utils.handleCLIErrorRC( rmvdev.toString(), results, 232L); 
                    }
                }
            }

            // The cache client relation is removed for every unassign label, even when the device
            // was not found mapped on the endpoint.
            if ( action.equalsIgnoreCase( "unassign")) {
                ResourceUtils.removeVIOSClient( rcs, lparMEP, viosMEP, name, devRscType);
            }
        }

        // Profiles are switched once, after all labels, so every adapter written above takes
        // effect together.
        lparContext.switchProfiles( cmdContext, lpar_id, auth);
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME,"setEndpointVSCSI");
        }
    }

    /**
     * Rebuilds the partition's virtual_eth_adapters attribute from the network labels, picks slots
     * for new adapters, writes the profile once and switches profiles.
     */
    public void setEndpointNetwork( CommandContext cmdContext, LparContext lparContext, SSHAuthHandle auth, String host_id, long lpar_id, 
        boolean isHMC, SetVMInfo setInfo)
    throws VSMException {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME,"setEndpointNetwork");
        }
        // The slot bounds and taken slots come from the same profile record as in
        // setEndpointVSCSI; current network adapters are parsed into beans so their trunk,
        // priority, required and vswitch settings can be carried over.
        Hashtable profRecord = lparContext.getProfRecord( lpar_id);
        CSVRecord dashI = new CSVRecord();

        int unusedClientSlot = LparContext.getFirstUnreservedVSlot( auth.isHMC());
        int maxVSlot = Integer.parseInt( (String)profRecord.get( "max_virtual_slots"));
        CSVRecord vserialCSVs = buildVirtualSerialCSVs( profRecord);
        ArrayList<VirtualScsiBean> vscsiClientBeans = new ArrayList<VirtualScsiBean>();
        ArrayList<VirtualEthernetBean> vethBeans = new ArrayList<VirtualEthernetBean>();
        vscsiClientBeans = LparContext.buildVirtualScsiBeans( profRecord, lpar_id);
        vethBeans = buildVirtualEthernetBeans( profRecord, lpar_id);
        DeviceLabels devs = setInfo.getDeviceLabels();

        // collect the veth slots already given in the labels
        ArrayList<String> vethSlotsInUse = new ArrayList<String>();
        // Slots named by any label are marked taken first, so a new adapter cannot take a slot
        // that a later label names.
        ListIterator li = devs.getListByType("network_adapter").listIterator();
        while (li.hasNext()) {
            Hashtable label = (Hashtable) li.next();
            String vethSlot = (String) label.get("slot");
            if ( vethSlot != null && vethSlot.length() > 0) {
                vethSlotsInUse.add( vethSlot);
            }
        }

        // process veth labels - IMPORTANT: wait to write to profile until assigning unused slots is finished
        List netLabels = devs.getListByType("network_adapter");
        // Each label adds one adapter string keyed by slot. With no slot a free one is chosen with
        // default settings; with a slot matching a current adapter, that adapter's trunk,
        // priority, required and vswitch values are kept; otherwise the defaults are used.
        li = netLabels.listIterator();
        CSVRecord netAdapsCSV = new CSVRecord();
       
        while (li.hasNext()) {
            Hashtable label = (Hashtable) li.next();
            String vethSlot = (String) label.get("slot");
            String vethPvid = getRequiredField(label, "network_adapter_port_vlan_id");
            String vethAddl = (String) label.get("network_adapter_additional_vlans");
            if ( vethSlot == null || vethSlot.length() == 0) {
            	// new adapter: give it the next unused virtual slot
                unusedClientSlot = findUnusedSlot( unusedClientSlot, vethSlotsInUse, vscsiClientBeans, vserialCSVs, maxVSlot);
                vethSlot = Integer.toString( unusedClientSlot);
                // The chosen slot is written back into the label; modifyVS's cache update and
                // setEndpointVSCSI both read it from there.
                label.put( "slot", vethSlot);
                unusedClientSlot++;
                CSVRecord.append( netAdapsCSV, vethSlot, createVethAdapterString( vethSlot, vethPvid, vethAddl, false, 0, true, ""), false);
            } else {
            	boolean assigned = false;
                ListIterator vethLI = vethBeans.listIterator();
                while ( vethLI.hasNext()) {
                    VirtualEthernetBean bean = (VirtualEthernetBean)vethLI.next();
                    if ( bean.getSlotNum() == Integer.parseInt( vethSlot)) {
                        assigned = true;
                        CSVRecord.append( netAdapsCSV, vethSlot, createVethAdapterString( vethSlot, vethPvid, vethAddl, bean.isTrunk(), 
                            bean.getTrunkPriority(), bean.isRequired(), bean.getVSwitch()), false);
                        break;
                    }
                }
                // A slot that matches no current adapter is written as a non-trunk, required
                // adapter without a vswitch.
                if ( !assigned) {
                    CSVRecord.append( netAdapsCSV, vethSlot, createVethAdapterString( vethSlot, vethPvid, vethAddl, false, 0, true, ""), false);
                }
            }
        }
        // write veth profile modifications
        if ( netAdapsCSV.size() > 0) {
            // The full list is written with a plain assignment, so adapters missing from the
            // labels are dropped from the profile.
            CSVRecord.append( dashI, "virtual_eth_adapters", netAdapsCSV.toString( true, false), true);
            dashI.setChuckHack();
        }
        // no devices, so clean up
        if ( netLabels.size() == 0) {
            // With no network labels every current adapter is removed with a minus-equal record
            // built from its current string. Example: adapters in slots 2 and 3 are both removed.
            netAdapsCSV.clear();
            ListIterator vethLI = vethBeans.listIterator();
            while ( vethLI.hasNext()) {
                VirtualEthernetBean bean = (VirtualEthernetBean)vethLI.next();
                CSVRecord.append( netAdapsCSV, Integer.toString( bean.getSlotNum()), bean.toCSVString(), false);
            }
            if ( netAdapsCSV.size() > 0) {
                CSVRecord.appendMinusEqual( dashI, "virtual_eth_adapters", netAdapsCSV.toString( true, false), true);
                dashI.setChuckHack();
            }
        }

        // One write carries all network changes, then profiles are switched.
        lparContext.writeProfile( lpar_id, dashI);
        lparContext.switchProfiles( cmdContext, lpar_id, auth);
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME,"setEndpointNetwork");
        }
    }

    /**
     * Applies physical I/O slot labels to the partition profile and, for OS400, the load source
     * and alternate restart slots; returns the drc indexes picked for those two roles under
     * LOADSOURCE and ALTRESTARTDEVICE.
     */
    public Hashtable<String,String> setEndpointSlots(CommandContext cmdContext, LparContext lparContext, SSHAuthHandle auth, String host_id, long lpar_id, 
        boolean isHMC, SetVMInfo setInfo) 
    throws VSMException {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME,"setEndpointSlots");
        }

        Hashtable<String,String> i5TaggedIOResult = new Hashtable<String,String>();

        Hashtable profRecord = lparContext.getProfRecord( lpar_id);
        // The three records are written in order. The first removes slots that must become
        // required and sets tagged I/O on slots already required; the second adds new or converted
        // slots and their tagged I/O; the third removes unassigned slots.
        CSVRecord dashI = new CSVRecord();  // to remove the first set of ioslots
        CSVRecord dashIPart2 = new CSVRecord(); // to add the back ioslots of the first set
        CSVRecord dashIPart3 = new CSVRecord(); // to remove the second set of ioslots
        DeviceLabels devs = setInfo.getDeviceLabels();

        // get the io slot info
        Hashtable currentIoslotsHash = new Hashtable();
        // io_slots is a comma list of drc/pool/required entries keyed by drc index; an entry with
        // other than three fields stops the call. Example: 30010004/0/0 is keyed 30010004 with
        // fields 30010004, 0 and 0.
        String currentIoslotsStr = (String)profRecord.get( "io_slots");
        if ( currentIoslotsStr != null && !"none".equalsIgnoreCase( currentIoslotsStr)) {
            CSVRecord currentIoslotsCSV = new CSVRecord( currentIoslotsStr, true, ",");
            String[] currentIoslots = (String[])currentIoslotsCSV.toArray( new String[0]);
            for (int i=0; i<currentIoslots.length; i++) {
                CSVRecord csv = new CSVRecord( currentIoslots[ i], true, "/");
                String[] csvStrs = (String[])csv.toArray( new String[0]);
                if ( csvStrs.length != 3) {
                    String dft = "Internal Error. Invalid ioslot format: "+currentIoslots[ i];
                    throw new VSMException(LogUtils.pMsgE("090", null, dft, CLASSNAME, "setEndpointSlots"));
                }
                currentIoslotsHash.put( csvStrs[0], csvStrs);
            }
        }

        // process existing load source/alt restart
        String currentLoadSource = "";
        // Current load source and alternate restart are read only for OS400; missing, empty or
        // none leaves an empty string, which never equals a drc index.
        String currentAltRestartDevice = "";
        if ( lparContext.isOS400( lpar_id)) {
            String attr = (String)profRecord.get( "load_source_slot");
            if ( attr != null && attr.length() > 0 && !"none".equalsIgnoreCase( attr)) {
                currentLoadSource = attr;
            }
            attr = (String)profRecord.get( "alt_restart_device_slot");
            if ( attr != null && attr.length() > 0 && !"none".equalsIgnoreCase( attr)) {
                currentAltRestartDevice = attr;
            }
        }

        // process io slot changes
        CSVRecord ioslotsToAddCSV = new CSVRecord();
        CSVRecord ioslotsToRemoveCSV = new CSVRecord();
        CSVRecord ioslotsToRemoveFirstCSV = new CSVRecord();

        // Only the first label flagged true for each role counts; later labels with the same flag
        // are ignored.
        boolean foundLoadSourceLabel = false;
        boolean foundAltRestartLabel = false;

        List ioslotLabels = devs.getListByType("physicalslot");
        ListIterator li = ioslotLabels.listIterator();
        while (li.hasNext()) {
            Hashtable label = (Hashtable) li.next();
            String action = getRequiredField( label, "action");
            String labelDrcIndex = getRequiredField( label, "physicalslot_drc_index");
            String labelLoadSource = (String)label.get( "i5os_load_source");
            String labelAltRestart = (String)label.get( "i5os_alt_restart_device");
            // i5 load source
            boolean isLoadSourceLabel = false;
            // An unassign label can never become the load source.
            if ( lparContext.isOS400( lpar_id) && !action.equalsIgnoreCase( "unassign")) {
                if ( !foundLoadSourceLabel && (labelLoadSource != null && labelLoadSource.equalsIgnoreCase( "true"))) {
                    isLoadSourceLabel = true;
                    foundLoadSourceLabel = true;
                    i5TaggedIOResult.put( "LOADSOURCE", labelDrcIndex);                    
                }
            }
            // i5 alternate restart
            boolean isAltRestartLabel = false;
            if ( lparContext.isOS400( lpar_id) && !action.equalsIgnoreCase( "unassign")) {
                if ( !foundAltRestartLabel && (labelAltRestart != null && labelAltRestart.equalsIgnoreCase( "true"))) {
                    isAltRestartLabel = true;
                    foundAltRestartLabel = true;
                    i5TaggedIOResult.put( "ALTRESTARTDEVICE", labelDrcIndex);
                }
            }

            // A label refers to an assigned slot when its drc index is in the current io_slots.
            String[] assignedIOSlot = (String[])currentIoslotsHash.get( labelDrcIndex);
            boolean assigned = assignedIOSlot != null;

            // set up the addition of ioslots if they are new
            if ( action.equalsIgnoreCase( "assign") && !assigned) {
                // A new slot is written with no pool and is required only if it is the load
                // source. Example: drc 30010004 as load source gives 30010004//1.
                CSVRecord.append( ioslotsToAddCSV, labelDrcIndex, createPhysSlotString( labelDrcIndex, null, isLoadSourceLabel), false);
                if ( isLoadSourceLabel) {
                    CSVRecord.append( dashIPart2, "load_source_slot", labelDrcIndex, true);
                }
                if ( isAltRestartLabel) {
                    CSVRecord.append( dashIPart2, "alt_restart_device_slot", labelDrcIndex, true);
                }
            }

            // set up the removal of ioslots if they have been unassigned
            boolean needsRemoving = false;
            // The removal string uses the slot's current pool and required flag so it matches the
            // existing profile entry.
            if ( action.equalsIgnoreCase( "unassign") && assigned) {
                needsRemoving = true;
                CSVRecord.append( ioslotsToRemoveCSV, labelDrcIndex, createPhysSlotString( labelDrcIndex, assignedIOSlot[1], assignedIOSlot[2].equals( ONE)), false);
            }

            // process i5 slots that stay assigned and whose load source or alt restart setting changed
            if ( lparContext.isOS400( lpar_id) && assigned && !needsRemoving) {
                // For a slot that stays, a new load source that is already required just gets the
                // attribute set; a slot that is not required is removed first and added back as
                // required, with the attribute set in the same write that adds it.
                boolean altRestartChanged = isAltRestartLabel && !labelDrcIndex.equalsIgnoreCase( currentAltRestartDevice);
                if ( isLoadSourceLabel && !labelDrcIndex.equalsIgnoreCase( currentLoadSource)) {
                    if ( assignedIOSlot[2].equals( ONE)) { // already a required slot
                        CSVRecord.append( dashI, "load_source_slot", labelDrcIndex, true);
                        if ( altRestartChanged) {
                            CSVRecord.append( dashI, "alt_restart_device_slot", labelDrcIndex, true);
                        }
                    } else { // not required, so replace it with a required slot
                        CSVRecord.append( ioslotsToRemoveFirstCSV, labelDrcIndex, createPhysSlotString( labelDrcIndex, assignedIOSlot[1], assignedIOSlot[2].equals( ONE)), false);
                        CSVRecord.append( ioslotsToAddCSV, labelDrcIndex, createPhysSlotString( labelDrcIndex, assignedIOSlot[1], true), false);
                        CSVRecord.append( dashIPart2, "load_source_slot", labelDrcIndex, true);
                        if ( altRestartChanged) {
                            CSVRecord.append( dashIPart2, "alt_restart_device_slot", labelDrcIndex, true);
                        }
                    }
                } else if ( altRestartChanged) {
                    // Only the alternate restart moved to a slot that stays, so only that
                    // attribute is set.
                    CSVRecord.append( dashI, "alt_restart_device_slot", labelDrcIndex, true);
                }
            }
        }

        // incrementally set required values for i5
        if ( lparContext.isOS400( lpar_id) && ioslotLabels.size() > 0) {
            // Once an OS400 partition has any slot labels, one must be the load source; without an
            // alternate restart label the attribute is set to none.
            if ( !foundLoadSourceLabel) {
                String dft = "Must specify a load source slot for i5/OS.";
                throw new VSMException(LogUtils.pMsgE("053", null, dft, CLASSNAME, "setEndpointSlots"));
            }
            // no alternate restart device labelled, so clear it
            if ( !foundAltRestartLabel) {
                CSVRecord.append( dashI, "alt_restart_device_slot", "none", true);
            }
        }

        // The three writes come from the three records filled above.
        if ( ioslotsToRemoveFirstCSV.size() > 0) {
            CSVRecord.appendMinusEqual( dashI, "io_slots", ioslotsToRemoveFirstCSV.toString(), true);
        }
        if ( ioslotsToAddCSV.size() > 0) {
            CSVRecord.appendPlusEqual( dashIPart2, "io_slots", ioslotsToAddCSV.toString(), true);
        }
        if ( ioslotsToRemoveCSV.size() > 0) {
            CSVRecord.appendMinusEqual( dashIPart3, "io_slots", ioslotsToRemoveCSV.toString(), true);
        }

        // All three records are written even when empty, then profiles are switched once.
        lparContext.writeProfile( lpar_id, dashI);
        lparContext.writeProfile( lpar_id, dashIPart2);
        lparContext.writeProfile( lpar_id, dashIPart3);
        lparContext.switchProfiles( cmdContext, lpar_id, auth);
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME,"setEndpointSlots");
        }
        return i5TaggedIOResult;
    }

    /**
     * Looks up the resource caching service from the bundle context on each call rather than
     * keeping it in a field.
     */
    private ResourceCachingService getRCService() {
      BundleContext bc = Activator.getBundleContext();
      ServiceReference rcServiceref = bc.getServiceReference(ResourceCachingService.class.getName());
      ResourceCachingService rcService = (ResourceCachingService)bc.getService(rcServiceref);
      return rcService;
  }

    /**
     * Create the slash-separated string of details required to add a phys slot to a vs.
     * @param drcIndex
     * @param poolID
     * @param isRequired
     * @return
     */
    private static String createPhysSlotString(String drcIndex, String poolID, boolean isRequired) {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME,"createPhysSlotString",new Object[] { drcIndex, poolID});
        }
        // Example: drc 30010004 with pool none and not required gives 30010004//0; with pool 2 and
        // required it gives 30010004/2/1. An empty or none pool leaves the middle field empty.
        StringBuffer adapBfr = new StringBuffer("");            // ex: 30010004/0/0
        adapBfr.append( drcIndex); adapBfr.append( '/');        // slot number/pool id/required
        if ( poolID != null && poolID.length() > 0 && !"none".equalsIgnoreCase( poolID)) {
            adapBfr.append( poolID);
        }
        adapBfr.append( '/');
        if ( isRequired) {
            adapBfr.append( ONE);
        } else {
            adapBfr.append( ZERO);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME,"createPhysSlotString");
        }
        return new String(adapBfr);
    }

    /**
     * Create the slash-separated string of details required to add a veth to a vs.
     * @param slot
     * @param pvid
     * @param addl
     * @param isTrunk
     * @param trunkPriority
     * @param isRequired
     * @param vswitch
     * @return
     */
    private static String createVethAdapterString(String slot, String pvid, String addl, boolean isTrunk, int trunkPriority, boolean isRequired, String vswitch) {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME,"createVethAdapterString",new Object[] { slot, pvid, addl });
        }
        // The second field is 1 exactly when additional VLANs are given, the trunk priority is
        // written only for trunk adapters, and the vswitch is appended only when non-empty.
        // Example: slot 4, pvid 1, additional VLAN 10, not trunk, required, no vswitch gives
        // 4/1/1/10/0/1.
        StringBuffer adapBfr = new StringBuffer("");
        adapBfr.append( slot); adapBfr.append( '/');            // slot number/ieee/pvid/vlans_additional/priority/required/vswitch
        if ( addl != null && addl.length() > 0)
            adapBfr.append( ONE);
        else
            adapBfr.append( ZERO);
        adapBfr.append( '/');
        adapBfr.append( pvid); adapBfr.append( '/');
        if ( addl != null && addl.length() > 0)
            adapBfr.append( addl);
        adapBfr.append( '/');
        if ( isTrunk) {
            adapBfr.append( Integer.toString( trunkPriority));
        } else {
            adapBfr.append( ZERO);
        }
        adapBfr.append( '/');
        if ( isRequired) {
            adapBfr.append( ONE);
        } else {
            adapBfr.append( ZERO);
        }
        if ( vswitch.length() > 0) {
            adapBfr.append( '/'); adapBfr.append( vswitch);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME,"createVethAdapterString", new String(adapBfr));
        }
        return new String(adapBfr);
    }

    /**
     * Runs lssyscfg for one partition id and returns its default or current profile name; a
     * non-zero exit or an empty result goes to handleCLIErrorRC, and only the first returned
     * record is read.
     */
    private static String getProfileName( String lparId, boolean getDefault, SSHAuthHandle auth) throws VSMException {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME,"getProfileName",lparId);
        }
        LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller( auth);
        List cfg = lssyscfg.getLparInfo( HOSTINFO_LPAR_CONFIG_PARMS, new int[] { Integer.parseInt( lparId)});
        if ( lssyscfg.getExitValue() != 0 || cfg.size() == 0) {
            Utils.handleCLIErrorRC( lssyscfg.toString(), cfg, 221L);
        }
        Hashtable record = (Hashtable)cfg.get(0);
        String prof;
        if ( getDefault) {
            prof = (String)record.get( "default_profile");
        } else {
            prof = (String)record.get( "curr_profile");
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME,"getProfileName",prof);
        }
        return prof;
    }

	/**
	 * Returns the first slot from startSlot up to maxVSlot minus one not used by a network slot, a
	 * SCSI client adapter or a serial adapter. Example: start 2, network slots 2 and 3, SCSI
	 * client at 4, maximum 10 gives 5. A start at or beyond the maximum throws message 068.
	 */
	private static int findUnusedSlot( int startSlot, List vethSlots, List vscsiClientBeans, CSVRecord vserialCSVs, int maxVSlot) 
    throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME,"findUnusedSlot",Integer.toString(startSlot));
		}
        // Serial adapters are split into slash-separated records on every call; each must have
        // seven fields, and the first is the slot.
        ArrayList vserialList = new ArrayList(1);
        Object[] vserialStrs = vserialCSVs.toArray();
        for (int i=0; i<vserialStrs.length;i++) {
            vserialList.add( new CSVRecord( (String)vserialStrs[i], true, "/"));
        }
        
		int unusedSlot = -1;
        for (int i=startSlot; i<maxVSlot; i++) {
            boolean found = false;
            ListIterator vethLI = vethSlots.listIterator();
            while ( vethLI.hasNext()) {
                String vethSlot = (String)vethLI.next();
                if ( Integer.parseInt( vethSlot) == i) {
                    found = true;
                    break;
                }
            }
            ListIterator vscsiLI = vscsiClientBeans.listIterator();
            while ( !found && vscsiLI.hasNext()) {
				VirtualScsiBean vscsi = (VirtualScsiBean)vscsiLI.next();
				if (vscsi.getSlotNum() == i) {
					found = true;
					break;
				}
			}
            ListIterator vserialLI = vserialList.listIterator();
            while ( !found && vserialLI.hasNext()) {
				CSVRecord vserial = (CSVRecord)vserialLI.next();
                String[] vserialFields = (String[])vserial.toArray( new String[0]);
                if ( vserialFields.length != 7) {
                    String dft = "Internal Error. Invalid vserial record: "+vserialFields;
                    throw new VSMException(LogUtils.pMsgE("090", null, dft, CLASSNAME, "findUnusedSlot"));
                }
                if ( Integer.parseInt( vserialFields[0]) == i) {
					found = true;
					break;
				}
			}
            if ( !found) {
                unusedSlot = i;
                break;
            }
        }

		if ( unusedSlot == -1) {
            String dft = "The virtual server does not have enough virtual slots to make the disk or optical assignments.";
            throw new VSMException(LogUtils.pMsgE("068", null, dft, CLASSNAME, "findUnusedSlot"));
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME,"findUnusedSlot");
		}
		return unusedSlot;
	}

    /**
     * Only a missing field fails; an empty string is returned as it is.
     */
    public static String getRequiredField( Hashtable record, String field) throws VSMException
    {
        String res = (String)record.get( field);
        if ( res == null) {
            String dft = "Internal Error: required label field missing: "+field;
            throw new VSMException(LogUtils.pMsgE("016", null, dft, CLASSNAME, "getRequiredField"));
        }
        return res;
    }

    /**
     * A label without vios_id fails on an HMC and means ONE elsewhere.
     */
    public static String getViosID( Hashtable record, boolean isHMC) throws VSMException {
        String viosID = (String)record.get( "vios_id");
        if ( viosID == null) {
            if ( isHMC) {
                String dft = "Internal Error.  A VIOS partition identifier needs to be specified for HMC.";
                throw new VSMException(LogUtils.pMsgE("016", null, dft, CLASSNAME, "getVIOSID"));
            } else {
                viosID = ONE;
            }
        }
        return viosID;
    }

    /**
     * An absent or none attribute gives an empty record, so callers can iterate without a null
     * check.
     */
    private static CSVRecord buildVirtualSerialCSVs( Hashtable profRecord) {
        CSVRecord vserialCSVs = new CSVRecord();
        String vserialAdaps = (String)profRecord.get( "virtual_serial_adapters");
        if ( vserialAdaps != null && !"none".equalsIgnoreCase( vserialAdaps)) {
            vserialCSVs = new CSVRecord( vserialAdaps, true, ",");
        }
        return vserialCSVs;
    }

    /**
     * Each comma-separated adapter is split on slashes into a bean; a malformed adapter stops the
     * call with message 090.
     */
    private static ArrayList<VirtualEthernetBean> buildVirtualEthernetBeans( Hashtable profRecord, long id) throws VSMException {
        ArrayList<VirtualEthernetBean> vethBeans = new ArrayList<VirtualEthernetBean>(1);
        String vethAdaps = (String)profRecord.get( "virtual_eth_adapters");
        if ( vethAdaps != null && !"none".equalsIgnoreCase( vethAdaps)) {
            CSVRecord vethCSVs = new CSVRecord( vethAdaps, true, ",");
            Object[] vethStrs = vethCSVs.toArray();
            for (int i=0; i<vethStrs.length;i++) {
                CSVRecord adapCSV = new CSVRecord( ( String)vethStrs[i], true, "/");
                try {
                    VirtualEthernetBean vethBean = new VirtualEthernetBean( id, adapCSV, 0);
                    vethBeans.add( vethBean);
                } catch ( CommandCallInvalidDataException ccivde) {
                    String dft = "Internal Error. "+ccivde.getLocalizedMessage();
                    throw new VSMException(LogUtils.pMsgE("090", null, dft, CLASSNAME, "buildVirtualEthernetBeans"));
                }
            }
        }
        return vethBeans;
    }
    
    /**
     * Removes every virtual target device on the vhost, using the mapping snapshot passed in, at
     * most once per vhost and VIOS in a call. Returns true when it cleared the vhost now and false
     * when it was already cleared, which decides whether the caller also deletes the vhost.
     */
    private boolean unmapVhost( Hashtable<String, Vector<String>> unmappedVhosts, MapBean[] allMaps, String viosID, String vhost, 
        String devRscType, IManageableEndpoint lparMEP, IManageableEndpoint viosMEP, ResourceCachingService rcs, SSHAuthHandle auth) 
    throws VSMException {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME,"unmapVhost", new Object[] { viosID, vhost});
        }
        Vector<String> unmappedVhostsForVIOS = (Vector<String>)unmappedVhosts.get( viosID);
        if ( unmappedVhostsForVIOS == null) {
            unmappedVhostsForVIOS = new Vector<String>();
        }
		if ( unmappedVhostsForVIOS.contains( vhost)) {
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME,"unmapVhost","Already unmapped");
            }
			return false;
		}
        // unmap all devices on the vhost
        for ( MapBean mapBean : allMaps) {
            if ( mapBean.getHostName().equals( vhost)) {
                if (logger.isLoggable(Level.FINER))
                    logger.logp(Level.FINER, CLASSNAME, "unmapVhost", "unmapping: "+mapBean.getVirtualDeviceName());
                RmdevCmdCaller rmvdev = new RmdevCmdCaller( auth);
                List results = rmvdev.removeDevice( mapBean.getVirtualDeviceName());
                if ( rmvdev.getExitValue() != 0) {
                    Utils.handleCLIErrorRC( rmvdev.toString(), results, 232L);
                }
            }
        }
        unmappedVhostsForVIOS.add( vhost);
        unmappedVhosts.put( viosID, unmappedVhostsForVIOS);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME,"unmapVhost");
        }
        return true;
    }

    
    /**
     * Creates the new physical volumes requested by the user in the given disk group.
     * @param rcs - resource caching service
     * @param hostMEP - host of the virtual server
     * @param lparMEP - the virtual server
     * @param userInputStgVolumes - user allocations
     * @param diskGroup - disk group the new volumes join
     * @param volumeCreated - receives the storage volumes that were created
     * @param context - operation activation context
     * @param vsmContext - activation context of the operation
     * @throws VSMException
     */
    private void createPhysicalVolumes(ResourceCachingService rcs, IManageableEndpoint hostMEP, IManageableEndpoint lparMEP, ArrayList<ResourceInstance> userInputStgVolumes, 
    								   ResourceInstance diskGroup, ArrayList<ResourceInstance> volumeCreated, IActivationContext context, VSMActivationContext vsmContext) 
    throws VSMException {
        // Creates each new physical volume from the user input in its storage pool through the
        // storage virtualizer service, adds the resulting storage volumes to volumeCreated, and
        // writes the new volume names back onto the input.
        final String METHODNAME = "createPhysicalVolumes";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        // Sort the storage volumes down to just physical volumes that are new
        ArrayList<ResourceInstance> logVols = new ArrayList<ResourceInstance>();
        ArrayList<ResourceInstance> physVols = new ArrayList<ResourceInstance>();
        
        // Only physical volumes marked new are created; logical volumes sorted out here are not
        // used.
        ResourceUtils.sortUpdatedStorageVolumes( rcs, hostMEP, userInputStgVolumes, logVols, physVols);
        
        // One creation object is built per storage VIOS of the partition, each paired with the
        // target disk group.
        List<ResourceReference> viosRefs = StorageResourceUtils.getStorageVIOSForLpar(rcs, lparMEP);
        String hostName = Utils.getMEPName(hostMEP);
        
        StorageVirtualizerServices svs = Activator.getStorageService();
        if (svs == null) {
            String dft = "StorageManager service is not running.";
            throw new VSMException( LogUtils.pMsgE("142", null, dft, CLASSNAME, METHODNAME));
        }
      
        for ( ResourceInstance physVol : physVols) {
        	if ( ResourceUtils.isNewPhysicalVolume( physVol)) {
	
        		//-- GET STORAGE POOL
                String poolGUID = ResourceUtils.getStoragePoolGUID( physVol.getResourceId());
                // The pool GUID is derived from the allocation's resource id; a missing or empty
                // GUID stops creation.
                if(poolGUID == null || poolGUID.length()==0) {
                    throw new VSMException( LogUtils.pMsgE("016", null, "Invalid resource ID was received for the StoragePool", CLASSNAME, METHODNAME));
                }

                if(logger.isLoggable(Level.FINEST)) logger.logp( Level.FINEST, CLASSNAME, METHODNAME, "SAN POOL GUID is "+poolGUID);

                ResourceInstance poolInst = null;
                boolean isStorageSystemPool = false;
                try {
                    // A storage system pool is named directly in the request; any other pool is
                    // given through an affinity policy criterion on that pool.
                    poolInst = rcs.getResource( new ResourceReference(null, poolGUID, null));
                    if(poolInst == null) {
                        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "RCS returned null for the pool instance");
                        throw new VSMException(LogUtils.pMsgE("553", new String[] { "", Utils.getProductName(true)}, "StoragePool no longer exists", CLASSNAME, METHODNAME));
                    } else if (poolInst!=null && poolInst.getResourceType().equalsIgnoreCase(Constants.RSC_TYPE_SYSTEMPOOL)) {
                        if(logger.isLoggable(Level.FINEST)) logger.logp( Level.FINEST, CLASSNAME, METHODNAME, "SAN POOL is a storage system pool: "+poolGUID);
                        isStorageSystemPool = true;
                    }
                } catch (Exception e) {
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception received from RCS getting the pool instance", e);
                    throw new VSMException(LogUtils.pMsgE("553", new String[] { "", Utils.getProductName(true)}, "StoragePool no longer exists", CLASSNAME, METHODNAME));
                }                
                if(logger.isLoggable(Level.FINEST)) logger.logp( Level.FINEST, CLASSNAME, METHODNAME, "SAN POOL is "+poolInst);
                
                //-- GET POOL NAME
                String[] poolDesc = null;
                String poolName="";
                try {
                    poolDesc = svs.getStorageDescription( poolInst);
                } catch (SVSException se) {
					logger.throwing(CLASSNAME, METHODNAME, se);
					throw new VSMException(se.getLocalizedMessage());
				}
                // The pool name comes from the first description entry and is used only in log
                // messages.
                if(poolDesc!=null)poolName = poolDesc[0];
                
                // Validate the disk name in the database, not the user input as that was handled at the client side.
                String diskName = RscUtils.getPropertyString( hostName, physVol, Constants.PROP_NAME_DISPLAYNAME);
                // The name is checked against the stored allocation on the host, and job messages
                // are written only when write logs is on.
                ResourceUtils.validateDiskName( rcs, MEUtils.getTargetOID( hostMEP), diskName, null, vsmContext.getWriteLogs() ? context : null);

                // Get size of requested volume
                String sizeStr = RscUtils.getPropertyString( hostName, physVol, Constants.PROP_NAME_SIZE);
                
                // The size text is parsed as a long and then cast to int for the request.
                long size = Long.parseLong( sizeStr);
                
                List<SVSCreateVMDSemanticObject> semObjects = new ArrayList<SVSCreateVMDSemanticObject>(viosRefs.size());
                for ( ResourceReference viosRef : viosRefs) {
                    ResourceInstance viosRsc = ResourceUtils.getResource(rcs, viosRef);
                    if(logger.isLoggable(Level.FINEST)) logger.logp( Level.FINEST, CLASSNAME, METHODNAME, "VIOS PATH RSC: "+viosRsc);
                    semObjects.add(new SVSCreateVMDSemanticObject(viosRsc, diskGroup));
                }
                
                //-- Create a multidisk request
                SVSVirtualMultidiskReq mDiskReq = null;
                if(isStorageSystemPool) {
                    mDiskReq = new SVSVirtualMultidiskReq((int)size, diskName, null, poolInst);
                } else {
                    SVSStoragePolicy stgPolicy = new SVSStoragePolicy();
                    SVSStoragePolicyCriteria crit = new SVSStoragePolicyCriteria( 
                            SVSStoragePolicyCriteria.PolicyCriteriaType.AFFINITY, 
                            poolInst, false, 1);
                    stgPolicy.setPolicyCriteria(crit);
                    mDiskReq = new SVSVirtualMultidiskReq((int)size, diskName, stgPolicy);
                }
                
                //-- log
                if(logger.isLoggable(Level.FINEST))logger.logp( Level.FINEST, CLASSNAME, METHODNAME, 
                        "Calling SVS to create volume on pool " +poolName+
                        " for VIOS's "+viosRefs);
                if ( context != null && vsmContext.getWriteLogs()) {
                    String[] subs = new String[] {poolName};
                    context.logMessage(LogUtils.pMsgI("545", subs, "Requesting volume to be created in "+subs[0], CLASSNAME, METHODNAME),
                                       50, hostMEP);
                }
                
                //-- CREATE THE VOLUME
                try {
                        // save the physical volumes that exist on the vios before creating the disk.
                        ArrayList<ResourceReference> pvsBeforeCreate = null;
                        // Volumes on the first VIOS are listed before creation so the new ones can
                        // be found afterwards by name.
                        if (diskGroup!=null){
                                pvsBeforeCreate = StorageResourceUtils.getPhysicalVolumesForSANDiskGroup(rcs, diskGroup.getResourceReference(), viosRefs.get(0));
                        }

                        Future<ResourceInstance> createDiskTask = svs.createVirtualMultiDisk(
                                    semObjects.toArray(new SVSCreateVMDSemanticObject[0]),
                                    new SVSVirtualMultidiskReq[] {mDiskReq},
                                    new SVSExecutionContext(vsmContext.getWriteLogs() ? context: null, Utils.getLocale()));
                        // Waits up to 3600 seconds, matching the 60 minutes in the timeout
                        // message; the returned group replaces the local diskGroup only.
                        diskGroup = createDiskTask.get(3600, TimeUnit.SECONDS);
                        if(diskGroup!=null) {
                            if(logger.isLoggable(Level.FINEST))logger.logp( Level.FINEST, CLASSNAME, METHODNAME, "SVS returned storage volume disk group: "+diskGroup.toString());
                            ArrayList<String> newVolName = new ArrayList<String>();
                            ArrayList<ResourceReference> pvsAfterCreate = StorageResourceUtils.getPhysicalVolumesForSANDiskGroup(rcs, diskGroup.getResourceReference(), viosRefs.get(0));
                            if(pvsAfterCreate!=null && !pvsAfterCreate.isEmpty()){
                                    if(logger.isLoggable(Level.FINEST))logger.logp( Level.FINEST, CLASSNAME, METHODNAME, "Physical volumes on VIOS " + viosRefs.get(0) + " for storage volume disk group: "+pvsAfterCreate);
                                        // need to remove the existing volumes from the list ..
                                    for ( ResourceReference pvAfter : pvsAfterCreate) {
                                          // New names are the names seen after creation but not
                                          // before. Example: before hdisk4, after hdisk4 and
                                          // hdisk7 gives hdisk7, and the storage volume based on
                                          // hdisk7 is added to volumeCreated.
                                          Boolean found = false;
                                          if ( pvsBeforeCreate!=null && !pvsBeforeCreate.isEmpty() ) {
                                                  for ( ResourceReference pvBefore : pvsBeforeCreate) {
                                                      if (pvBefore.getResourceName().equals(pvAfter.getResourceName())) {
                                                          found = true;
                                                      }
                                                  }

                                          }
                                          if (!found) {
                                              newVolName.add(pvAfter.getResourceName());

                                              // get the storage volume for this physical volume
                                              ResourceInstance[] svAfter = rcs.getRelatedResources( pvAfter, Constants.REL_TYPE_BASEDON, Constants.RSC_TYPE_STORAGEVOLUME);
                                              // Only the first based-on storage volume of each new
                                              // physical volume is kept.
                                              if ( svAfter!=null && svAfter.length!=0)
                                              {
                                                  volumeCreated.add( svAfter[0]);
                                              }
                                          }
                                  }
                                  if ( context != null && vsmContext.getWriteLogs()) {
                                          String[] subs = new String[] {newVolName.get( 0), poolName};
                                          context.logMessage(LogUtils.pMsgI("546", subs, "Volume "+subs[0]+" was created in "+subs[1], CLASSNAME, METHODNAME),
                                                                     50, hostMEP);
                                  }

                                  // setting the volume name for physical volume ...
                                  try {
                                          // The new names are stored on the user's allocation as
                                          // VolumeNames.
                                          physVol.setProperty( new Property( Constants.PROP_NAME_VOLUMENAMES, (String[])newVolName.toArray( new String[0]), 20));
                                  } catch ( ResourceCollectionException e) {
                                          logger.throwing(CLASSNAME, METHODNAME, e);
                                          throw new VSMException( LogUtils.pMsgE( "016", null, "Unable to set VolumeNames property", CLASSNAME, METHODNAME));
                                  }		

                                } else 
                                {
                          throw new VSMException( LogUtils.pMsgE( "016", null, "Unable to find the PhysicalVolume for the DiskGroup", CLASSNAME, METHODNAME));
                        }

                        } else {
                            throw new VSMException(LogUtils.pMsgE("016", null, "DiskGroup returned by SVS is null", CLASSNAME, METHODNAME));
                        } 
                } catch (TimeoutException te) {
                		// Each failure kind becomes a VSMException; an ExecutionException reports
                		// its cause's message.
                		String dft = "Operation did not complete in 60 minutes.";
                		String[] subs = new String[1];
                		subs[0] = "60"; // 60 minutes
                		throw new VSMException(LogUtils.pMsgE("145", subs, dft, CLASSNAME, METHODNAME));
                		
                } catch (SVSException se) {
                	logger.throwing(CLASSNAME, METHODNAME, se);
                    throw new VSMException(se.getLocalizedMessage());
                } catch (InterruptedException ie) {
                    logger.throwing(CLASSNAME, METHODNAME, ie);
                    throw new VSMException(ie.getLocalizedMessage());
                } catch (ExecutionException ee) {
                    logger.throwing(CLASSNAME, METHODNAME, ee);
                    throw new VSMException(ee.getCause().getLocalizedMessage());
                } catch (Exception e) {
                    logger.throwing(CLASSNAME, METHODNAME, e);
                    throw new VSMException(e.getCause() != null ? e.getCause().getLocalizedMessage() : e.getLocalizedMessage());
                }
			
              }
        }
        

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting( CLASSNAME, METHODNAME);
        }
    }

    /**
     * Rollback helper: detaches the volumes of the disk group from the partition's storage VIOS. A
     * missing service or a failed VIOS lookup returns quietly, and errors from the storage call
     * are only logged, so the caller always continues.
     */
    private void detachPhysicalVolumes(IManageableEndpoint lparMEP, ResourceInstance diskGroup, ArrayList<ResourceInstance>volumes, IActivationContext context, VSMActivationContext vsmContext) {
        final String METHODNAME = "detachPhysicalVolumes";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering( CLASSNAME, METHODNAME);
        }
        
        ResourceCachingService rcs = getRCService(); 
        StorageVirtualizerServices svs = Activator.getStorageService();
        if (svs == null) {
            String dft = "StorageManager service is not running.";
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, dft);
            }
            return;
        }
        
        ArrayList<ResourceInstance> viosRsc = new ArrayList<ResourceInstance>();
        try {
            List<ResourceReference> viosRefs = StorageResourceUtils.getStorageVIOSForLpar(rcs, lparMEP);
            for ( ResourceReference viosRef : viosRefs) {
                viosRsc.add((ResourceInstance)rcs.getResource(viosRef));
            }
        } catch (Exception e) {
            logger.throwing(CLASSNAME, METHODNAME, e);
            return;
        }
        
        // The detach request names every storage VIOS of the partition, the group and all listed
        // volumes.
        SVSDetachVMDSemanticsObject semObject = 
            new SVSDetachVMDSemanticsObject(viosRsc.toArray(new ResourceInstance[0]),diskGroup, volumes.toArray(new ResourceInstance[0]));
        try {
        	Future<ResourceInstance> detachDiskTask = svs.detachVirtualMultiDisk(
        			semObject,
                    new SVSExecutionContext(vsmContext.getWriteLogs() ? context: null, Utils.getLocale()));
        	// Waits at most one hour; a null result only ends the method early after a finest log.
        	diskGroup = detachDiskTask.get(1 * 60 * 60, TimeUnit.SECONDS);  // 1 hour
            if(diskGroup==null)
            {
            	if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Detach virtual multi disk failed.");
            	}
            	return;

            }
            
        } catch (Exception e) {
            logger.throwing(CLASSNAME, METHODNAME, e);
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting( CLASSNAME, METHODNAME);
        }

    }
    
    /**
     * Rollback helper: deletes the listed volumes of the disk group, waiting at most one hour; a
     * missing service returns quietly and failures are only logged.
     */
    private void deletePhysicalVolumes(ResourceInstance diskGroup, ArrayList<ResourceInstance>volumes, IActivationContext context, VSMActivationContext vsmContext) {
        final String METHODNAME = "deletePhysicalVolumes";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering( CLASSNAME, METHODNAME);
        }
        
        StorageVirtualizerServices svs = Activator.getStorageService();
        if (svs == null) {
            String dft = "StorageManager service is not running.";
            if(logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, dft);
            return;
        }
        
        SVSDeleteVMDSemanticsObject semObject = 
            new SVSDeleteVMDSemanticsObject(diskGroup, volumes.toArray(new ResourceInstance[0]));
        Boolean finishedDelete = Boolean.FALSE;
        try { 
        	Future<Boolean> deleteDiskTask = svs.deleteVirtualMultiDisk(
                    semObject,
                    new SVSExecutionContext(vsmContext.getWriteLogs() ? context: null, Utils.getLocale()));
        	finishedDelete = deleteDiskTask.get(1 * 60 * 60, TimeUnit.SECONDS); // 1 hour
            if(finishedDelete==false)
            {
            	if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Delete virtual multi disk failed to delete data disk.");
            	}
            	return;

            }
  
        } catch (Exception e) {
            logger.throwing(CLASSNAME, METHODNAME, e);
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting( CLASSNAME, METHODNAME);
        }

    }
    
    /**
     * Deploys the new volumes of the disk group to the partition through all its storage VIOS;
     * unlike the rollback helpers, a missing service or a failure is thrown to the caller.
     */
    private void deployPhysicalVolumes(ResourceCachingService rcs, IManageableEndpoint lparMEP, ResourceInstance diskGroup, ArrayList<ResourceInstance>volumes, IActivationContext context, VSMActivationContext vsmContext) throws VSMException {
        final String METHODNAME = "deployPhysicalVolumes";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering( CLASSNAME, METHODNAME);
        }

        
        StorageVirtualizerServices svs = Activator.getStorageService();
        if (svs == null) {
            String dft = "StorageManager service is not running.";
            throw new VSMException( LogUtils.pMsgE("142", null, dft, CLASSNAME, METHODNAME));

        }
        
        String lparGUID = lparMEP.getGUID();
        ArrayList<String> viosGUIDs = new ArrayList<String>();
        // VIOS are passed to the storage service by GUID, not as resource instances.
        List<ResourceReference> viosRefs = StorageResourceUtils.getStorageVIOSForLpar(rcs, lparMEP);
        for ( ResourceReference viosRef : viosRefs) {
        	viosGUIDs.add(String.valueOf(viosRef.getResourceId()));
        }
        
        SVSDeployVMDSemanticsObject semObject = new SVSDeployVMDSemanticsObject(
        			diskGroup, viosGUIDs.toArray(new String[0]), lparGUID, volumes.toArray(new ResourceInstance[0]));
        try {
        	Future<ResourceInstance> deployDiskTask = svs.deployVirtualMultiDisk(
        			semObject, 
        			new SVSExecutionContext(vsmContext.getWriteLogs() ? context: null, Utils.getLocale()));
        	// Waits at most one hour for the deployment.
        	diskGroup = deployDiskTask.get(1 * 60 * 60, TimeUnit.SECONDS);  // 1 hour
        	if (diskGroup == null) {
              	throw new VSMException( LogUtils.pMsgE("016", null, "Deploy virtual multi disk failed.", CLASSNAME, METHODNAME));

        	}
        } catch (Exception e) {
            logger.throwing(CLASSNAME, METHODNAME, e);
            // A null task result has just set diskGroup to null, so cleanup is skipped and only
            // the exception is rethrown; when the call itself throws, the volumes are detached and
            // deleted before rethrowing.
            if (diskGroup!=null) {
            	if (volumes!=null && !volumes.isEmpty()) {
            		detachPhysicalVolumes( lparMEP, diskGroup, volumes, context, vsmContext);
                	deletePhysicalVolumes( diskGroup, volumes, context, vsmContext);
            	}
            }
            throw new VSMException(e.getLocalizedMessage());
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting( CLASSNAME, METHODNAME);
        }

    }
    
    /**
     * Rollback helper: removes the volumes of the disk group from the partition, waiting at most
     * one hour; a missing service returns quietly and failures are only logged.
     */
    private void undeployPhysicalVolumes(IManageableEndpoint lparMEP, ResourceInstance diskGroup, ArrayList<ResourceInstance>volumes, IActivationContext context, VSMActivationContext vsmContext) {
        final String METHODNAME = "undeployPhysicalVolumes";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering( CLASSNAME, METHODNAME);
        }
        
        ResourceCachingService rcs = getRCService(); 
        StorageVirtualizerServices svs = Activator.getStorageService();
        if (svs == null) {
            String dft = "StorageManager service is not running.";
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, dft);
            }
            return;
        }
                
        try { 
            // The partition resource is found from its object id, and the undeploy request names
            // it with the group and volumes.
            ResourceInstance lparRSC = 
                Utils.getResourceInstanceFromOID( rcs, MEUtils.getTargetOID( lparMEP));
            
            SVSUndeployVMDSemanticsObject semObject = new SVSUndeployVMDSemanticsObject(
                lparRSC, diskGroup, volumes.toArray(new ResourceInstance[0]));
            
            Future<ResourceInstance> undeployDiskTask = svs.unDeployVirtualMultiDisk(
            		semObject,
            		new SVSExecutionContext(vsmContext.getWriteLogs() ? context: null, Utils.getLocale()));

            diskGroup = undeployDiskTask.get(1 * 60 * 60, TimeUnit.SECONDS);  // 1 hour
            if(diskGroup==null) {
            	if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Undeploy virtual multi disk failed.");
            	}
            	return;
            }
        } catch (Exception e) {
            logger.throwing(CLASSNAME, METHODNAME, e);
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting( CLASSNAME, METHODNAME);
        }


    }

}
