/*
 * Shared helpers and an abstract base for relocating POWER partitions between hosts; subclasses
 * supply the farm type, host checks, task generation and SSH key exchange. The central flow
 * gathers the SAN disk groups behind a partition's virtual SCSI adapters on its VIO servers,
 * attaches them to the target host's VIO servers through the storage virtualizer, runs a migrlpar
 * or CIM compatibility check, and then detaches them, unless the attached groups are handed back
 * to the caller. Other helpers read the resource caching service: host and partition
 * relationships, SSH and CIM access points, MTMS and partition key strings, and the CIM listener
 * port. The CIM helpers build a client per system, from an IVM access point or from the system
 * oid, to check, run and watch migrations. Shared state is limited to static constants and the
 * class logger.
 */
package com.ibm.vmcontrol.rf.power.relocation.utilities;

import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartRelocationUtils;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.PartitionStorageVolume;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.CachedSSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.MigrlparCmdCaller;
import com.ibm.director.rm.services.farm.tasks.FarmTaskRegistry;
import com.ibm.director.rm.services.farm.tasks.FarmUITask;
import com.ibm.director.rm.services.relocation.client.RelocationDataException;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSAttachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDetachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.vsm.cim.client.C3Client;
import com.ibm.director.vsm.cim.client.CimVirtualSystemMigrationSettingData;
import com.ibm.director.vsm.cim.client.ICallbackAtIndication;
import com.ibm.director.vsm.cim.client.IMigrationResult;
import com.ibm.director.vsm.cim.client.VMCimClientException;
import com.ibm.director.vsm.cim.client.VMCommonCIMClient;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.tivoli.remoteaccess.ProgramOutput;
import com.ibm.usmi.client.remotesession.IRemoteSession;
import com.ibm.usmi.client.remotesession.IRemoteSessionService;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.relocation.task.PowerRelocationTaskInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Instance methods are limited to doValidateLparsOnCec and the task registration helpers, which
 * call getFarmType; everything else is static and needs no instance.
 */
public abstract class PowerUtilities {
	private static final String CLASS_NAME = PowerUtilities.class.getName();
	public final static short POWER_PLATFORM = 3;
	public static final String PROXYTYPE_HMC = "HMC";
	public static final String PROXYTYPE_IVM = "IVM";
	public static final String SPTYPE_HMC = "3";
	public static final String SPTYPE_IVM = "4";
	/**
	 * Shared by every static and instance method; assigned once in the static block below.
	 */
	protected static Logger logger;
	static {
		logger = Logger.getLogger(PowerUtilities.class.getName());
	}
	protected static final String RESOURCE_TYPE_FARM = "Farm"; //$NON-NLS-1$
	protected static final String RESOURCE_TYPE_SOFTWARE_INSTALLATION = "SoftwareInstallation"; //$NON-NLS-1$
	protected static final String RESOURCE_TYPE_SOFTWARE_MODULE = "SoftwareModule"; //$NON-NLS-1$
	protected static final String RESOURCE_TYPE_SERVICE = "Service"; //$NON-NLS-1$
	protected static final String RESOURCE_TYPE_OPERATING_SYSTEM = "OperatingSystem"; //$NON-NLS-1$
	protected static final String RESOURCE_TYPE_REMOTE_SERVICE_ACCESS_POINT = "RemoteServiceAccessPoint"; //$NON-NLS-1$
	protected static final String RELATIONSHIP_TYPE_PROVIDES = "provides"; //$NON-NLS-1$
	protected static final String RELATIONSHIP_TYPE_CONTROLS = "controls"; //$NON-NLS-1$
	protected static final String PROPID_VIRTUAL = "Virtual"; //$NON-NLS-1$
	protected final static String PROPID_SOURCE_TOKENS = "SourceTokens"; //$NON-NLS-1$
	protected final static String PROPID_VMID = "VMID"; //$NON-NLS-1$
	protected final static String PROP_VALUE_SERVICE_NAME_IVM = "Integrated Virtualization Manager"; //$NON-NLS-1$
	protected final static String PROP_VALUE_SOFTWARE_INSTALLATION_NAME_VIOS = "VIOS"; //$NON-NLS-1$
	protected static final String CIM_POWER_RELOCATION_SERVICE = "IBMP_VirtualSystemMigrationService"; //$NON-NLS-1$
	/**
	 * Namespace, filter class, query, handler class and event type are passed unchanged to the
	 * common CIM client when subscribing to or unsubscribing from migration job indications.
	 */
	protected static final String CIM_POWER_NAMESPACE = "root/ibmsd"; //$NON-NLS-1$
	protected static final String CIM_POWER_COMPUTERSYSTEM_NAME = "IBMP_LPAR_CS"; //$NON-NLS-1$
	protected static final String CIM_POWER_INDICATION_FILTER = "CIM_IndicationFilter"; //$NON-NLS-1$
	protected static final String CIM_POWER_INDICATION_QUERY = "SELECT * FROM IBMP_MigrationJobModification"; //$NON-NLS-1$
	protected static final String CIM_POWER_HANDLER_NAME = "CIM_ListenerDestinationCIMXML"; //$NON-NLS-1$
	protected static final String CIM_POWER_INDICATION_EVENT_TYPE = "CIM.Director Agent Events.Power Relocate"; //$NON-NLS-1$
	/**
	 * These six non-final statics are read by getPortAndProtocol: the config file name, joined to
	 * the directory named by the twg.directory.data system property, the two keys looked up in it,
	 * and the port and protocol kept when a key is missing.
	 */
	protected static String CIM_LISTENER_CONFIG_FILE = "CIMListener.config"; //$NON-NLS-1$
	protected static String CIM_LISTENER_PORT_KEY = "port"; //$NON-NLS-1$
	protected static String CIM_LISTENER_SECURITY_KEY = "transport"; //$NON-NLS-1$
	protected static String CIM_LISTENER_PROPERTY_DATA_DIRECTORY = "twg.directory.data"; //$NON-NLS-1$
	protected static String CIM_LISTENER_DEFAULT_PORT = "6989"; //$NON-NLS-1$
	protected static String CIM_LISTENER_DEFAULT_PROTOCOL = "HTTP"; //$NON-NLS-1$
	// /////////////////////////////////////////
	
	public abstract PowerRelocationTaskInfo generateTask(long sourceOid,long targetOid,PowerRelocationTaskInfo.TASKTYPE powerTaskType) throws PowerRelocationManagerException;
	public abstract boolean validateMultipleLparMobilityOnSingleCEC(Long[] lparOids, long hostOid) throws RelocationDataException;
	/**
	 * The value returned here selects the add and edit query filters and names the farm type when
	 * registerTasks registers the built-in farm tasks.
	 */
	public abstract String getFarmType();
	public abstract boolean isHostValid(long hostOID);
	public abstract boolean isHostValid(long hostOID, long currentOID);
	public abstract void exchangeSshKey(
			ResourceInstance sourceHost,
			ResourceInstance targetHost) throws PowerRelocationManagerException;
	/**
	 * Walks the VIO server's SPI ports (its server adapters) and inspects the SCSI protocol
	 * endpoints reached through each one. An adapter is kept only when at least one endpoint names
	 * a client in clientLparIDs and none names another client, so adapters shared with partitions
	 * outside the list are left out. For each kept adapter the storage volumes controlled by its
	 * parallel controllers are collected; the list may be empty but is not null.
	 */
	private static List<ResourceReference> getPhysicalStorageOnViosForPartition(ResourceCachingService rcs,List<String> clientLparIDs,IManageableEndpoint viosMEP) throws VSMException
	{
		String METHODNAME = "getPhysicalStorageOnViosForPartition";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASS_NAME, METHODNAME, new Object[] {viosMEP,
					clientLparIDs.toString()});
		}
		// Reference built from the endpoint's GUID and type so the cache can be walked starting at
		// the VIO server.
		ResourceReference viosRef = new ResourceReference(null, viosMEP.getGUID(), viosMEP.getResourceType());
		ArrayList<ResourceReference> backingStgVols = new ArrayList<ResourceReference>();
		String clientid="clientid";
		String serverslot="serverslot";
		List<ResourceReference> spiRefs = ResourceUtils.getRelatedTargetResources(rcs, viosRef, Constants.RSC_TYPE_SPIPORT, Constants.REL_TYPE_CONTAINS);
		for(ResourceReference spiRef:spiRefs)
		{
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest(" SPI: " + spiRef);
			}
			//get all scsi pes
			boolean otherClient = false;
			boolean thisClient = false;
			List<ResourceReference> scsiPERefs = ResourceUtils.getRelatedTargetResources(rcs, spiRef, Constants.RSC_TYPE_SCSIPROTOCOLENDPOINT, Constants.REL_TYPE_ACCESSEDVIA);
			for(ResourceReference scsiPERef:scsiPERefs)
			{
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest(" SCSIPE: " + scsiPERef);
				}
				String scsiPEName = scsiPERef.getResourceName();
				
				// The client ID is the text between the end of clientid and the start of
				// serverslot; a name such as x_clientid12serverslot3 gives 12, which must equal a
				// VMID string exactly to count as one of the listed partitions.
				int i = scsiPEName.indexOf(clientid) + clientid.length();
				int j = scsiPEName.indexOf(serverslot);
				
				// Names with no serverslot are ignored and count toward neither flag.
				if(i != -1 && j != -1 && j > i) //sanity check
				{
					String client = scsiPEName.substring(i, j);
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest(" SCSIPE client: " + client);
					}
					if(clientLparIDs.contains(client))
						thisClient = true;
					else
						otherClient = true;
						
				}
				
			}
			// An adapter with no parsable endpoints sets neither flag and is skipped, as is one
			// that also serves a partition outside the list.
			if(thisClient && !otherClient)
			{
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest(" Deleting vhost: " + spiRef);
				}
					
				// Storage volumes are the sources of controlledBy relations pointing at each
				// controller; they are appended without removing duplicates.
				List<ResourceReference> cntlerRefs = ResourceUtils.getRelatedTargetResources(rcs, spiRef, Constants.RSC_TYPE_PARALLELCONTROLLER, Constants.REL_TYPE_CONTROLLEDBY);
				for(ResourceReference cntlerRef:cntlerRefs)
				{
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest(" CNTlER " + cntlerRef);
					}
					List<ResourceReference> stgVolRefs = ResourceUtils.getRelatedSourceResources(rcs, cntlerRef, Constants.RSC_TYPE_STORAGEVOLUME, Constants.REL_TYPE_CONTROLLEDBY);
					backingStgVols.addAll(stgVolRefs);
				}
			}
			
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASS_NAME, METHODNAME, new Object[] {viosMEP,
					clientLparIDs.toString()});
		}
		return backingStgVols;
	}

	/**
	 * Moves the logical networks of the partition to the target host; false when that fails.
	 */
	public static boolean attachNetworkLansToHost(long lparOid, long targetHostOid, IActivationContext context) {
		try {
			NVMUtils.relocateVSNetworks(lparOid, targetHostOid);
			return true;
		} catch (VSMException e) {
			// VSMException is the only failure turned into false; it is logged with its stack
			// trace at WARNING.
			logger.logp(Level.WARNING, CLASS_NAME, "attachNetworkLansToHost", e.getLocalizedMessage(), e);
			return false;
		}
	}

	/**
	 * The messages that tell why the logical networks of the partitions cannot move to the
	 * target host; empty when they can.
	 */
	public static List<String> validateLogicalNetworksForLpars(Long[] lparOids, ResourceInstance targetHost)
			throws VSMException {
		// The array is wrapped as a fixed-size list view, not copied, before the check.
		return NVMUtils.vsesNetworksRelocateable(Arrays.asList(lparOids), targetHost);
	}

	/**
	 * The disks of the partitions. One partition gets its NPIV and VIOS disks, as a remote restart
	 * gathers them; several get their VIOS disks.
	 */
	public static PartitionDiskGroups getAllLUNsForPartition(Long[] lparOIDs, IActivationContext context)
			throws PowerRelocationManagerException {
		// Exactly one partition takes the remote-restart route, which resolves the partition's
		// endpoint first; a VSMException there is rethrown carrying only its localized message.
		if (lparOIDs != null && lparOIDs.length == 1) {
			try {
				return RemoteRestartRelocationUtils.getAllLUNsForPartition(MEUtils.getTargetMEP(lparOIDs[0]));
			} catch (VSMException e) {
				throw new PowerRelocationManagerException(e.getLocalizedMessage());
			}
		}
		// Null, empty or multi-partition input falls to the VIOS-only gathering, which returns
		// empty groups rather than failing.
		return getAllLUNsForPartition(lparOIDs);
	}

	/**
	 * Attaches the disk groups to the VIO servers of the host, the NPIV ones to the partition, as a
	 * remote restart does. Without disk groups there is nothing to attach.
	 */
	public static void attachLUNsToHost(PartitionDiskGroups diskGroups, ResourceInstance hostInst,
			ResourceInstance lparInst, IActivationContext context) throws VSMException {
		if (diskGroups == null || diskGroups.isEmpty()) {
			logger.logp(Level.WARNING, CLASS_NAME, "attachLUNsToHost", "no disks to attach");
			return;
		}
		// The remote-restart helper receives null as its last argument rather than the activation
		// context.
		RemoteRestartRelocationUtils.attachLUNsToHost(diskGroups, hostInst, lparInst, null);
	}

	public static void detachLUNsFromHost(PartitionDiskGroups diskGroups, long hostOid, IActivationContext context)
			throws VSMException {
		// The host oid is resolved as a Server resource; if that lookup yields null, the overload
		// detaches from the VIO servers recorded in each disk group instead of the host's.
		detachLUNsFromHost(diskGroups, Toolkits.getResourceInstanceByOid(hostOid, "Server"));
	}

	/**
	 * Builds the SAN disk groups behind the given partitions by scanning the VIO servers of the
	 * host that holds the first partition; the host and VIO list are read only once, so all
	 * partitions are taken to be on that host. Each qualifying storage volume is traced to a
	 * physical volume and its SAN disk groups, and every group with a nonempty collection ID is
	 * recorded under the VIO server's GUID. Any exception or other Throwable discards partial
	 * results, so callers see failure only as empty groups.
	 */
	public static PartitionDiskGroups getAllLUNsForPartition(Long[] lparOIDs)
	{
		String METHODNAME = "getAllLUNsForPartition";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASS_NAME, METHODNAME, lparOIDs);
		}
		PartitionDiskGroups allLUNs = new PartitionDiskGroups();
		// Null or empty input returns empty groups before any service is touched.
		if(null == lparOIDs || lparOIDs.length <= 0){
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASS_NAME, METHODNAME);
			}
			return allLUNs;
		}

		ResourceCachingService rcs = Services.getRCS();
		StorageVirtualizerServices svs = Services.getStgVirtualizerService();
		
		// Without the storage virtualizer service empty groups are returned without querying the
		// cache.
		if (svs == null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("getAllLUNsForPartition: svs is not null");
			}
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASS_NAME, METHODNAME);
			}
			return allLUNs;
		}
		
		try{
			//get MEP from the lparOID
			List<String> lparIDs =  new ArrayList<String>();
			List<IManageableEndpoint> viosMEPs = null;
			IManageableEndpoint hostMEP = null;
			
			for(int i = 0 ;i < lparOIDs.length ; i++)
			{
				IManageableEndpoint lparMEP = MEUtils.getTargetMEP(lparOIDs[i]);
				// Host and VIO servers are resolved from the first partition only.
				if(i==0){
					hostMEP = MEUtils.getHostMEP(lparMEP);
					viosMEPs = MEUtils.getVIOSServers(hostMEP);
				}
				//get Lpar ID (VMID) from the LPAR
				String lparID = Utils.getMEPPropertyString(lparMEP, PROPID_VMID);
				// Trimmed because the scan compares these IDs with text cut from endpoint names by
				// exact string equality.
				lparID = lparID.trim();
				lparIDs.add(lparID);
			}
			// Each VIO server is scanned separately, so a disk group reached through two of them
			// is added once per VIO server GUID.
			for (IManageableEndpoint viosMEP : viosMEPs) {
				// get all the storage volumes for this lpar
				// first get a list of all storage volumes, no distinctions made
				List<ResourceReference> clientStgVolRefs = getPhysicalStorageOnViosForPartition(rcs, lparIDs, viosMEP);
				for (ResourceReference clientStgVolRef : clientStgVolRefs) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("client stg vol = " + clientStgVolRef);
					}
					
					// storage volume may not be physical refer to isActivatedBy
					ResourceReference stgPoolRef = ResourceUtils.getStoragePoolRefForStorageVolume(viosMEP, clientStgVolRef, rcs);
					String poolName = stgPoolRef.getResourceName();
					String tmp = ResourceUtils.parseDeviceName(poolName);
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("pool name= " + poolName + " parsed=" + tmp);
					}
					ResourceReference svsVolRef = clientStgVolRef;
					// lunshared is never changed here, so every volume is recorded as not shared.
					boolean lunshared = false;
					// When the parsed pool name equals the volume's own name, the volume is taken
					// to be backed directly by the pool, and the physical volume the pool contains
					// replaces it; otherwise the client volume is used as is.
					if (tmp.equals(clientStgVolRef.getResourceName())) {
						// get which physical volume is this
						svsVolRef = ResourceUtils.getRelatedTargetResource(rcs,
								viosMEP, stgPoolRef,
								Constants.RSC_TYPE_PHYSICALVOLUME,
								Constants.REL_TYPE_CONTAINS);
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("phys vol = " + svsVolRef);
						}
					}

					ArrayList<ResourceInstance> sanDiskGroups = StorageResourceUtils.getSANDiskGroupForPhysicalVolume(rcs, svsVolRef);
					ArrayList<ResourceReference> svsOnSAN = ResourceUtils.getRelatedTargetResources(
							rcs, svsVolRef,
							Constants.RSC_TYPE_STORAGEVOLUME,
							Constants.REL_TYPE_BASEDON);
					
					ResourceReference storageVolumeOnSAN = null;
					// Only the first storage volume based on the physical volume is kept; it is
					// null when there is none and is recorded with every disk group found for that
					// volume.
					Iterator svsOnSANIterator = svsOnSAN.iterator();
					if(svsOnSANIterator.hasNext()){
						ResourceReference sv = (ResourceReference)svsOnSANIterator.next();
						storageVolumeOnSAN = sv;
					}
					
					for(ResourceInstance sanDiskGroup: sanDiskGroups)
					{
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest("san disk group resource = " + sanDiskGroup);
						}
						String collID = RscUtils.getPropertyString(Utils.getMEPName(viosMEP), sanDiskGroup, Constants.PROP_NAME_COLLECTIONID);
						// Groups without a collection ID are skipped, because the collection ID
						// identifies the group in the recorded map.
						if(collID != null && collID.length() > 0){
							allLUNs.addStorageVolume(viosMEP.getGUID(), collID, sanDiskGroup.getResourceReference(), storageVolumeOnSAN, lunshared);
						}
						
					}
				}
			}
		}
		catch(Exception e){
			if (logger.isLoggable(Level.WARNING)) {
				logger.logp(Level.WARNING, CLASS_NAME, METHODNAME, e
						.getLocalizedMessage(), e);
			}
			// Partial results are dropped: callers get either the whole scan or empty groups.
			allLUNs = new PartitionDiskGroups();
		}
		catch(Throwable t){
			String dftMsg = "Received a Throwable: "+t.getClass().getName();
			String trnsMsg = LogUtils.pMsgE("016", null, dftMsg,  CLASS_NAME, METHODNAME);
			if (logger.isLoggable(Level.WARNING)) {
				logger.logp(Level.WARNING, CLASS_NAME, METHODNAME, trnsMsg);
			}
			allLUNs = new PartitionDiskGroups();
		}
		// An empty result is only logged; the caller receives no error.
		if (allLUNs.getStorageVolumes().size() == 0) {			
			if (logger.isLoggable(Level.WARNING)) {
				logger.logp(Level.WARNING, CLASS_NAME, METHODNAME, "Failed to get attached LUNs of the partition list "+Arrays.asList(lparOIDs).toString());			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASS_NAME, METHODNAME);
		}
		return allLUNs;
	}
	/**
	 * Submits one attach of a disk group to every given VIO server through the storage virtualizer
	 * and blocks until it finishes or 3600 seconds (one hour) pass. Volumes are passed only when
	 * the array is nonempty; otherwise the whole group is attached. SVS errors, timeouts,
	 * execution failures and interruption are logged or printed and not propagated, so callers
	 * cannot tell whether the attach happened.
	 */
	private static void attachDiskGroupToHostArray(StorageVirtualizerServices svs, ResourceInstance diskGroup, ResourceInstance[] hosts, ResourceInstance[] volumes){
		String METHODNAME = "attachDiskGroupToHostArray";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASS_NAME, METHODNAME);
		}
		try{
			SVSExecutionContext svsContext;		
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("calling SVS attach for "+diskGroup.getResourceName());
			}
			SVSAttachVMDSemanticsObject attachSemObj = null;
			if(volumes != null && volumes.length > 0){
				attachSemObj = new SVSAttachVMDSemanticsObject(hosts, diskGroup, volumes);
			}
			else{
				attachSemObj = new SVSAttachVMDSemanticsObject(hosts, diskGroup);
			}
			
			svsContext = new SVSExecutionContext(null, Utils.getLocale());
			Future<ResourceInstance> attachDiskTask = svs.attachVirtualMultiDisk(attachSemObj, svsContext);
			attachDiskTask.get(3600, TimeUnit.SECONDS);
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("called SVS attach for "+diskGroup.getResourceName());
			}
		}
		catch(SVSException e){
			if (logger.isLoggable(Level.WARNING)) {
				logger.logp(Level.WARNING, CLASS_NAME, METHODNAME, e.getLocalizedMessage(), e);
			}
		}
		catch(TimeoutException te){
			String dft = "Operation detachVirtualMultiDisk did not complete in 5 minutes for " ;
			dft += diskGroup.getResourceName(); 
			if (logger.isLoggable(Level.WARNING)) {
				logger.logp(Level.WARNING, CLASS_NAME, METHODNAME, dft);
			}			
		}
		catch(ExecutionException ee){
			String dft = "Operation detachVirtualMultiDisk failed for " ;
			dft += diskGroup.getResourceName()+" because "+ee.getLocalizedMessage();
			if (logger.isLoggable(Level.WARNING)) {
				logger.logp(Level.WARNING, CLASS_NAME, METHODNAME, dft);
			}			
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASS_NAME, METHODNAME);
		}
	}
	/**
	 * Attaches each consolidated disk group to all VIO servers of the target host, one blocking
	 * storage-virtualizer call per group, so the total wait grows with the number of groups. A
	 * null host or a missing storage virtualizer makes it a no-op, and every exception or
	 * Throwable is logged and swallowed, so a partial attach is not reported. The detach overloads
	 * undo this work.
	 */
	public static void attachLUNsToHost(PartitionDiskGroups diskGroups,ResourceInstance hostInst){
		String METHODNAME = "attachLUNsToHost";
		boolean error = false;
		String errorMsg = "";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASS_NAME, METHODNAME, hostInst);
		}
		if(hostInst == null){
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASS_NAME, METHODNAME);
			}
			return;
		}
		StorageVirtualizerServices svs = Services.getStgVirtualizerService();
		
		if (svs == null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("svs is not null");
			}
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASS_NAME, METHODNAME);
			}
			return;
		}

		try{
			IManageableEndpoint hostMEP = Utils.getMepByGuid(hostInst.getResourceReference());
			ResourceCachingService rcs = Services.getRCS();
			
			HashMap<String, PartitionStorageVolume> diskGroupMap = diskGroups.getConsolidatedStorageVolumes();
			List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
			// The VIO server instances are resolved once and the same array is reused for every
			// disk group.
			ResourceInstance[] hosts = new ResourceInstance[viosMEPs.size()];
			int index = 0;
			for (IManageableEndpoint viosMEP : viosMEPs) {
				// get resource instance for this vios MEP
				hosts[index++] = ResourceUtils.getResource(rcs, new ResourceReference(null, viosMEP
						.getGUID(), viosMEP.getResourceType()));
			}
			
			// The consolidated map is keyed by collection ID; each entry holds the disk group
			// reference and its storage volumes under string keys.
			for(String collID: diskGroupMap.keySet()){
				PartitionStorageVolume dgsv = diskGroupMap.get(collID);
				ResourceReference dgref = dgsv.getDiskGroup();
				HashMap<String,ResourceReference> volrefs = dgsv.getStorageVolumes();
				ResourceInstance[] volumes = new ResourceInstance[volrefs.size()];
				index = 0;
				// Volumes are placed in the map's iteration order; the index restarts at zero for
				// each group.
				for(String key: volrefs.keySet()){
					volumes[index++] = ResourceUtils.getResource(rcs, volrefs.get(key));
				}

				//make para call to attach
				ResourceInstance diskGroup = ResourceUtils.getResource(rcs, dgref);

				attachDiskGroupToHostArray(svs, diskGroup, hosts, volumes);
			}
		}
		catch(Exception e){
			if (logger.isLoggable(Level.SEVERE)) {
				logger.logp(Level.SEVERE, CLASS_NAME, METHODNAME, e.getLocalizedMessage(), e);
			}
		}
		catch(Throwable t){
			String dftMsg = "Received a Throwable: "+t.getClass().getName();
			LogUtils.pMsgE("016", null, dftMsg,  CLASS_NAME, METHODNAME);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASS_NAME, METHODNAME);
		}

	}
	/**
	 * Mirror of attachDiskGroupToHostArray with a 600-second wait. Any non-null volumes array,
	 * even an empty one, selects the volume-specific detach; only null detaches the whole group.
	 * Timeouts, execution failures, SVS errors and interruption are logged or printed and not
	 * propagated.
	 */
	private static void detachDiskGroupFromHostArray(StorageVirtualizerServices svs, ResourceInstance diskGroup, ResourceInstance[] hosts, ResourceInstance[] volumes){
		String METHODNAME = "detachDiskGroupFromHost";
		try{
			SVSExecutionContext svsContext;

			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("calling SVS detach for "+diskGroup.getResourceName());
			}
			SVSDetachVMDSemanticsObject detachSemObj = null;
			if(volumes != null){
				detachSemObj = new SVSDetachVMDSemanticsObject(hosts, diskGroup, volumes);
			}
			else{
				detachSemObj = new SVSDetachVMDSemanticsObject(hosts, diskGroup);
			}
			svsContext = new SVSExecutionContext(null, Utils.getLocale());
			Future<ResourceInstance> detachDiskTask = svs.detachVirtualMultiDisk(detachSemObj, svsContext);
			detachDiskTask.get(600, TimeUnit.SECONDS);
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("calling SVS delete for "+diskGroup.getResourceName());
			}
		}
		catch(TimeoutException te){
			String dft = "Operation detachVirtualMultiDisk did not complete in 5 minutes for " ;
			dft += diskGroup.getResourceName(); 
			if (logger.isLoggable(Level.WARNING)) {
				logger.logp(Level.WARNING, CLASS_NAME, METHODNAME, dft);
			}			
		}
		catch(ExecutionException ee){
			String dft = "Operation detachVirtualMultiDisk failed for " ;
			dft += diskGroup.getResourceName()+" because "+ee.getLocalizedMessage();
			if (logger.isLoggable(Level.WARNING)) {
				logger.logp(Level.WARNING, CLASS_NAME, METHODNAME, dft);
			}			
		} catch (SVSException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			int trycount = 0;
		}
	}
	/**
	 * Detaches every consolidated disk group, choosing the VIO servers by the host argument: with
	 * a null host it uses the VIO server GUIDs each group recorded while it was gathered, read as
	 * Server resources; with a host it uses all VIO servers of that host, as attachLUNsToHost
	 * does. A missing storage virtualizer returns without detaching, and individual detach
	 * failures are swallowed by detachDiskGroupFromHostArray.
	 */
	public static void detachLUNsFromHost(PartitionDiskGroups diskGroups,ResourceInstance hostInst) throws VSMException{
		String METHODNAME = "detachLUNsFromHost";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASS_NAME, METHODNAME);
		}
		StorageVirtualizerServices svs = Services.getStgVirtualizerService();
		
		if (svs == null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("svs is not null");
			}
			return;
		}
		ResourceCachingService rcs = Services.getRCS();
		if(hostInst == null){
			HashMap<String, PartitionStorageVolume> diskGroupMap = diskGroups.getConsolidatedStorageVolumes();
			for(String collID: diskGroupMap.keySet()){
				PartitionStorageVolume dgsv = diskGroupMap.get(collID);
				HashMap<String,ResourceReference> volrefs = dgsv.getStorageVolumes();
				ResourceInstance[] volumes = new ResourceInstance[volrefs.size()];
				HashSet<String> vioss = dgsv.getVIOSSet();
				ResourceInstance[] hosts = new ResourceInstance[vioss.size()];
				int index = 0;
				// The VIO set differs per group, so the host array is rebuilt for each one.
				for(String guid: vioss)
					hosts[index++] = ResourceUtils.getResource(rcs, new ResourceReference(null, guid, "Server"));			
				ResourceReference dgref = dgsv.getDiskGroup();
				ResourceInstance diskGroup = ResourceUtils.getResource(rcs, dgref);
				index = 0;
				for(String key: volrefs.keySet()){
					volumes[index++] = ResourceUtils.getResource(rcs, volrefs.get(key));
				}
				
				//make para call to detach
				detachDiskGroupFromHostArray(svs, diskGroup, hosts, volumes);
			}
		}
		else{
			HashMap<String, PartitionStorageVolume> diskGroupMap = diskGroups.getConsolidatedStorageVolumes();
			IManageableEndpoint hostMEP = Utils.getMepByGuid(hostInst.getResourceReference());
			List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
			ResourceInstance[] hosts = new ResourceInstance[viosMEPs.size()];
			int index = 0;
			for (IManageableEndpoint viosMEP : viosMEPs) {
				// get resource instance for this vios MEP
				hosts[index++] = ResourceUtils.getResource(rcs, new ResourceReference(null, viosMEP
						.getGUID(), viosMEP.getResourceType()));
			}
			for(String collID: diskGroupMap.keySet()){
				PartitionStorageVolume dgsv = diskGroupMap.get(collID);
				HashMap<String,ResourceReference> volrefs = dgsv.getStorageVolumes();
				ResourceInstance[] volumes = new ResourceInstance[volrefs.size()];
				ResourceReference dgref = dgsv.getDiskGroup();
				ResourceInstance diskGroup = ResourceUtils.getResource(rcs, dgref);
				index = 0;
				for(String key: volrefs.keySet()){
					volumes[index++] = ResourceUtils.getResource(rcs, volrefs.get(key));
				}
				
				//make para call to detach
				detachDiskGroupFromHostArray(svs, diskGroup, hosts, volumes);
			}
		}
	}
	
	/**
	 * Attaches the source partitions' LUNs to the target host's VIOS, runs the migrlpar validation
	 * through the platform manager's SSH handle, then detaches the LUNs. A nonzero exit value
	 * raises RelocationDataException with message 672E; a VSMException or CommandCallException
	 * raises it with its own message.
	 */
	public boolean doValidateLparsOnCec(ResourceInstance sourcePMRI, ResourceInstance sourceHostRI,
			Long[] sourceLpars,ResourceInstance targetHostRI,
			String ipaddr, String userId, String password,
			boolean doExchangeKeys, boolean supportMultipleValidation) throws RelocationDataException {

		String methodName = "doValidateLparsOnCec";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASS_NAME, methodName);
		}
		
		try {
			IManageableEndpoint platformMgr = Utils.getMepByGuid(sourcePMRI.getResourceReference());
			SSHAuthHandle auth = CachedSSHAuthHandle
					.getSSHAuthHandle(platformMgr);
		
			// One caller serves every validation below; getExitValue reports the most recent
			// validate call.
			MigrlparCmdCaller caller = new MigrlparCmdCaller(auth);

		
			// Both hosts' MTMS are converted to the TYPE-MODEL*SERIAL form before being passed to
			// the command.
			String sourceMtms = PowerUtilities
					.formatMtms(PowerUtilities.getMtms(sourceHostRI));
			String targetMtms = PowerUtilities
					.formatMtms(PowerUtilities.getMtms(targetHostRI));

			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("multiple partition validation support state: " + supportMultipleValidation);
			}
			
						
			if(supportMultipleValidation)
			{
				long[] lpars = new long[sourceLpars.length];
				// LUNs are attached before validation and detached in the finally block, so the
				// target VIO servers hold the partitions' disks only during the check.
				PartitionDiskGroups allLUNs = PowerUtilities.getAllLUNsForPartition(sourceLpars);
				PowerUtilities.attachLUNsToHost(allLUNs,targetHostRI);
			
				List errorMsg;
				try {
					for (int i = 0; i < sourceLpars.length; i++) {
						String sysName = PowerUtilities.getLparKeyName(sourceLpars[i]);
						int index = sysName.indexOf('*');

						// The partition number is the text before the first asterisk of the key
						// name; a key 7*T1-M2*S3 gives 7.
						lpars[i] = Integer.parseInt(sysName.substring(0, index));
					}

					errorMsg = caller.validate(targetMtms, sourceMtms, lpars,
							ipaddr, userId, password, doExchangeKeys);
				} finally {
				
					PowerUtilities.detachLUNsFromHost(allLUNs,targetHostRI);
				}
				// The exit value is checked only after the finally block has detached the LUNs, so
				// a failed validation still releases them first.
				if (0 != caller.getExitValue()) {
					String errorMessage = Toolkits
							.loadMessage(
									"672E",
									new String[] { "a", errorMsg.toString() },
									"Virtual Server {0} is not compatible for relocation. {1}");
					
					if (logger.isLoggable(Level.WARNING)) {
						logger.logp(Level.WARNING, CLASS_NAME, methodName,
								errorMessage);
					}
					logger.exiting(CLASS_NAME, methodName);
					// RelocationDataException is not caught by the handlers below and reaches the
					// caller unchanged.
					throw new RelocationDataException(errorMessage,this.getClass().getName(), (short) 2);
				}			
			}
			else{
				// Same attach, validate and detach sequence, but with one validate call per
				// partition; the first failing partition throws and later ones are not checked.
				PartitionDiskGroups allLUNs = PowerUtilities.getAllLUNsForPartition(sourceLpars);
				PowerUtilities.attachLUNsToHost(allLUNs,targetHostRI);
				try {
					for(Long lpar : sourceLpars){

						String sysName = PowerUtilities.getLparKeyName(lpar);
						int index = sysName.indexOf('*');
						int lpar_id = Integer.parseInt(sysName.substring(0, index));

						long[] new_lpars = new long[1];
						new_lpars[0] = lpar_id;
						List errorMsg = caller.validate(targetMtms, sourceMtms, new_lpars,
								ipaddr, userId, password, doExchangeKeys);
						if (0 != caller.getExitValue()) {
							String errorMessage = Toolkits
									.loadMessage(
											"672E",
											new String[] { sysName, errorMsg.toString() },
											"Virtual Server {0} is not compatible for relocation. {1}");

							if (logger.isLoggable(Level.WARNING)) {
								logger.logp(Level.WARNING, CLASS_NAME, methodName,
										errorMessage);
							}
							logger.exiting(CLASS_NAME, methodName);
							throw new RelocationDataException(errorMessage,this.getClass().getName(), (short) 2);
						}
					}
				} finally {
					// Released whether every partition validated, one failed or the call raised an
					// error, so the target VIOS do not keep the LUNs.
					PowerUtilities.detachLUNsFromHost(allLUNs,targetHostRI);
				}
			}
		} catch (VSMException e) {
			e.printStackTrace();
			if (logger.isLoggable(Level.WARNING)) {
				logger.logp(Level.WARNING, CLASS_NAME, methodName, e
						.getLocalizedMessage());
			}
			throw new RelocationDataException(e.getLocalizedMessage(),this.getClass().getName(), (short) 2);
			
		} catch (CommandCallException e) {
			e.printStackTrace();
			if (logger.isLoggable(Level.WARNING)) {
				logger.logp(Level.WARNING, CLASS_NAME, methodName, e
						.getLocalizedMessage());
			}
			throw new RelocationDataException(e.getLocalizedMessage(),this.getClass().getName(), (short) 2);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASS_NAME, methodName);
		}

		// Reached only when every validation exited with zero; every failure throws instead of
		// returning false.
		return true;
	
	}
	/**
	 * Determines whether the specified resoure is a CEC or a Partition (VIO
	 * Server or virtual server).
	 * 
	 * @param cecGuid
	 *            identifies the specified resource.
	 * 
	 * @return <code>true</code> if the resource is a CEC, else <code>false</code>.
	 */
	public static boolean isCec(String cecGuid) {
		String methodName = "isCec(String)";   //$NON-NLS-1$
		logger.entering(CLASS_NAME, methodName, cecGuid);
		ResourceInstance ri = null;
		try {
			// The GUID is looked up as a Server resource; a cache error is logged and treated as
			// not found, which returns false.
			ResourceReference reference = new ResourceReference(null,
					cecGuid, "Server");
			
			ResourceCachingService rcs = Services.getRCS();
			ri = rcs.getResource(reference);
			
		} catch (ResourceCachingException e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.logp(Level.SEVERE, CLASS_NAME, "isCEC", //$NON-NLS-1$
						e.toString());
			}
		}

		if (ri == null) {
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "No resource instance related to the MEP.");  //$NON-NLS-1$
			logger.exiting(CLASS_NAME, "isCEC");  //$NON-NLS-1$
			return false;
		}
		logger.exiting(CLASS_NAME, methodName);
		return isCec(ri);
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////////
	private static boolean isCec(ResourceInstance instance) {
		String methodName = "isCec(ResourceInstance)";     //$NON-NLS-1$
		logger.entering(CLASS_NAME, methodName, instance);
		boolean cec = false;
		Property property = instance.getProperty(PROPID_VIRTUAL);

		if (property != null) {
			Boolean virtual = (Boolean) property.getValueObject();
			if (!virtual) {
				cec = true;
			}
		} else {
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "No \"Virtual\" property in the MEP");     //$NON-NLS-1$
		}
		logger.exiting(CLASS_NAME, methodName);
		return cec;
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////////

	protected static boolean isAvailable(IManageableEndpoint endpoint) {
		String methodName = "isAvailable(IManageableEndpoint)";    //$NON-NLS-1$
		logger.entering(CLASS_NAME, methodName);
		Property property = endpoint.getProperty("CommunicationState", Locale //$NON-NLS-1$
				.getDefault());
		Integer status = null;
		if (property != null) {
			status = (Integer) property.getValueObject();
		}

		property = endpoint.getProperty("AccessState", Locale.getDefault());//$NON-NLS-1$
		
		String locked = null;
		if(property != null)
			locked = (String)property.getValue();

		boolean avaiable = false;
		if(status != null && status.intValue() == 2 && locked != null && locked.equals("Unlocked"))
			avaiable = true;
		
		logger.exiting(CLASS_NAME, methodName);
		return avaiable;
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Gets the LPARs hosted by the specified CEC.
	 * 
	 * @param hostGuid
	 *            identifies the specified CEC.
	 * 
	 * @return the LPAR instances.
	 */
	public static ResourceInstance[] getLparsByCec(String hostGuid) {
		String methodName = "getLparsFromHost(String)";      //$NON-NLS-1$
		logger.entering(CLASS_NAME, methodName, hostGuid);
		
		// Hosted partitions are the Server targets of the hosts relation with Virtual set true;
		// they may include VIO servers, which getRelocatableMembers filters out.
		ResourceInstance[] instances = Toolkits.getTargetByRelationship(
				hostGuid, "Server", "hosts",
				"Server", "Virtual='true'");
		logger.exiting(CLASS_NAME, methodName);
		return instances;
	}

	public static ResourceInstance getCecByLpar(String lparGuid) {
		String methodName = "getLparsFromHost(String)";      //$NON-NLS-1$
		logger.entering(CLASS_NAME, methodName, lparGuid);
		
		// Reverse lookup: the non-virtual sources of the hosts relation into the partition.
		ResourceInstance[] instances = Toolkits.getSourceByRelationship(
				lparGuid, "Server", "hosts",
				"Server", "Virtual='false'");

		ResourceInstance instance = null;
		// Only a single match is returned; no match or several give null.
		if(instances != null && instances.length == 1)
			instance = instances[0];
		else
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "cannot get the cec");
			
		logger.exiting(CLASS_NAME, methodName);
		return instance;
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Gets the specified software installation.
	 * 
	 * @param computerSystemGuid
	 *            identifies the specified computer system.
	 * @param softwareInstallationName
	 *            identifies the specified software installation.
	 * 
	 * @return the software installation.
	 */
	protected static ResourceInstance[] getSoftwareInstallationByName(
			String computerSystemGuid, String softwareInstallationName) {
		String methodName = "getSoftwareInstallationByName(String, String)";     //$NON-NLS-1$
		logger.entering(CLASS_NAME, methodName, new Object[] { computerSystemGuid,
				softwareInstallationName });
		// Installations are the SoftwareInstallation sources of installedOn relations into the
		// computer system, filtered by exact Name.
		ResourceInstance[] instances = Toolkits.getSourceByRelationship(
				computerSystemGuid, RESOURCE_TYPE_SOFTWARE_INSTALLATION,
				"installedOn", "ComputerSystem",
				"Name='" + softwareInstallationName + "'");
		logger.exiting(CLASS_NAME, methodName);
		return instances;
	}

	protected static String getIpByAccessInfo(String accessInfo) {
		String methodName = "getIp(String)";    //$NON-NLS-1$
		logger.entering(CLASS_NAME, methodName, accessInfo);

		if (accessInfo == null) {
			return null;
		}

		// accessInfo format, i.e.
		// ssh://203.0.113.10:22
		// cim://203.0.113.10:5989

		String ip = null;

		int beginIndex = accessInfo.indexOf("//");    //$NON-NLS-1$
		int endIndex = accessInfo.lastIndexOf(':');

		if (beginIndex < endIndex) {
			ip = accessInfo.substring(beginIndex + 2, endIndex);
		}

		logger.exiting(CLASS_NAME, methodName);

		return ip;
	}

	

	// //////////////////////////////////////////////////////////////////////////////////////////////

	private static ResourceInstance filterSsh(ResourceInstance[] saps) {
		String methodName = "filterSsh(ResourceInstance[])";     //$NON-NLS-1$
		logger.entering(CLASS_NAME, methodName, saps);

		ResourceInstance sshSap = null;

		if (saps != null) {
			for (ResourceInstance sap : saps) {
				String accessType = Toolkits.getPropertyValue(sap,
						"AccessType");

				if ("SSH".equals(accessType)) {      //$NON-NLS-1$
					sshSap = sap;
					break;
				}
			}
		}

		logger.exiting(CLASS_NAME, methodName);
		return sshSap;
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////

	public static String getSshAccessInfo(String guid) {
		String methodName = "getSshAccessInfo(String)";    //$NON-NLS-1$
		logger.entering(CLASS_NAME, methodName, guid);

		ResourceInstance[] saps = null;
		if (guid != null) {
			try {
				ResourceReference reference = new ResourceReference(null,
						guid, "System");
				
				ResourceCachingService rcs = Services.getRCS();
				saps = rcs.getRelatedResources(reference,
						"accessedVia",
						RESOURCE_TYPE_REMOTE_SERVICE_ACCESS_POINT);

				if (logger.isLoggable(Level.FINEST)) {
					for (ResourceInstance sap : saps) {
						logger.logp(Level.FINEST, CLASS_NAME, methodName,
								Toolkits.getPropertyValue(sap,
										"OID"));
					}
				}

			} catch (ResourceCachingException e) {
				if (logger.isLoggable(Level.SEVERE)) {
					logger.logp(Level.SEVERE, CLASS_NAME, "getSSHAccessInfo",      //$NON-NLS-1$
							e.toString());
				}
			}

			ResourceInstance sshSap = PowerUtilities.filterSsh(saps);

			if (sshSap == null) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName,
						"SSH SAP do not attach to this HMC!");   //$NON-NLS-1$
				logger.exiting(CLASS_NAME, methodName);
				return null;
			}
			
			logger.logp(Level.SEVERE, CLASS_NAME, methodName,
					sshSap.toString());

			String accessInfo = Toolkits.getPropertyValue(sshSap,
					"AccessInfo");
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASS_NAME, methodName,
						"Access info is " + accessInfo);    //$NON-NLS-1$
			}
			logger.exiting(CLASS_NAME, methodName);

			return accessInfo;
		} else {
			logger.exiting(CLASS_NAME, methodName);
			return null;
		}
	}

	// /////////////////////////IVMSoftwareFarmReloc////////////////////////////////////////////////////////////////
	public static String getIvmCimAccessInfo(long ivmOID) {
		String methodName = "getIvmCimAccessInfo(String)";   //$NON-NLS-1$
		logger.entering(CLASS_NAME, methodName, Long.valueOf(ivmOID));

		ResourceInstance[] saps = null;
		IManageableEndpoint ivmMEP = Toolkits
				.getManageableEndpointByOid(ivmOID);
		if (ivmMEP != null) {
			try {
				ResourceReference reference = new ResourceReference(null,
						ivmMEP.getGUID(), "System");
				
				ResourceCachingService rcs = Services.getRCS();
				saps = rcs.getRelatedResources(reference,
						"accessedVia",
						RESOURCE_TYPE_REMOTE_SERVICE_ACCESS_POINT);

				if (logger.isLoggable(Level.FINEST)) {
					for (ResourceInstance sap : saps) {
						logger.logp(Level.FINEST, CLASS_NAME, methodName,
								Toolkits.getPropertyValue(sap,
										"OID"));
					}
				}
			} catch (ResourceCachingException e) {
				if (logger.isLoggable(Level.SEVERE)) {
					logger.logp(Level.SEVERE, CLASS_NAME, methodName, e     //$NON-NLS-1$
							.toString());
				}
			}

			if (saps == null) {
				logger.exiting(CLASS_NAME, methodName);
				return null;
			}

			for (ResourceInstance sap : saps) {

				String accessType = Toolkits
						.getPropertyValue(
								sap,
								"AccessType");

				if ("CIM".equals(accessType)) {            //$NON-NLS-1$
					String accessInfo = Toolkits
							.getPropertyValue(
									sap,
									"AccessInfo");

					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASS_NAME, methodName,
								"Access info is " + accessInfo);      //$NON-NLS-1$
					}

					// The suffix test is what separates the IVM CIM endpoint from any other CIM
					// access point on the same system.
					if (accessInfo != null
							&& (accessInfo.endsWith("/ivm") || accessInfo //$NON-NLS-1$
									.endsWith("/ivm/"))) {               //$NON-NLS-1$
						logger.exiting(CLASS_NAME, methodName, accessInfo);
						return accessInfo;
					}
				}
			}
			logger.exiting(CLASS_NAME, methodName, "null");  //$NON-NLS-1$
			return null;
		}
		logger.exiting(CLASS_NAME, methodName);
		return null;
	}

	// /////////////////////////IVMSoftwareFarmReloc////////////////////////////////////////////////////////////////

	public static String getUsername(String accessInfo) {
		String methodName = "getUsername(String)";     //$NON-NLS-1$
		logger.entering(CLASS_NAME, methodName, accessInfo);
		
		IRemoteSessionService remoteSessionService = Services.getRemSessionService();
		String userName = null;
		if (remoteSessionService == null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASS_NAME, methodName,
						"Can not get RemoteSessionService, the user name is "  //$NON-NLS-1$
								+ userName);
			}
		} else {
			try {
				userName = remoteSessionService.getUsername(accessInfo);
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.toString());
			}
		}
		logger.exiting(CLASS_NAME, methodName);

		return userName;
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////

	public static char[] getPassword(String accessInfo) {
		String methodName = "getPassword(String)";
		logger.entering(CLASS_NAME, methodName, accessInfo);
		
		IRemoteSessionService remoteSessionService = Services.getRemSessionService();
		char[] passWord = null;

		if (remoteSessionService == null) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName,
					"Can not get RemoteSessionService!");   //$NON-NLS-1$
		} else {
			try {
				passWord = remoteSessionService.getPassword(accessInfo);
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.toString());
			}
		}
		logger.exiting(CLASS_NAME, methodName);

		return passWord;
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////

	protected static boolean isSshKeyExchanged(String source, String target)
			throws PowerRelocationManagerException {
		String methodName = "isSshKeyExchanged(String,String)";           //$NON-NLS-1$
		logger.entering(CLASS_NAME, methodName, new Object[] { source, target });
		
		IRemoteSession remoteSession = null;

		IRemoteSessionService remoteSessionService = Services.getRemSessionService();

		String targetIp = null;
			
		ProgramOutput result = null;

		boolean flag = false;

		if (remoteSessionService == null) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName,
					"Can not get RemoteSessionService!");          //$NON-NLS-1$
			logger.exiting(CLASS_NAME, methodName);
			
			throw new PowerRelocationManagerException(Toolkits
					.loadMessage("661E", null,
							"Unknown error occurred during exchange SSH key between two hosts."));
		}
		
		try {
			try {
				remoteSession = remoteSessionService.getSession(source);
			} catch (Exception e) {
				logger.logp(Level.FINEST, CLASS_NAME, methodName,
						"cannot get valid remote session" + e.toString()); //$NON-NLS-1$
				
				e.printStackTrace();
				
				// Exceptions thrown inside the outer try are caught by its catch and replaced by a
				// new exception with the same message.
				throw new PowerRelocationManagerException(Toolkits
						.loadMessage("661E", null,
								"Unknown error occurred during exchange SSH key between two hosts."));
			}
			
			
			if (remoteSession == null) {
				logger.logp(Level.FINEST, CLASS_NAME, methodName,
						"cannot get valid remote session");     //$NON-NLS-1$
				
				throw new PowerRelocationManagerException(Toolkits
						.loadMessage("661E", null,
								"Unknown error occurred during exchange SSH key between two hosts."));
			}
		
			targetIp = getIpByAccessInfo(target);
			
			result = remoteSession.run("mkauthkeys --test --ip " + targetIp);   //$NON-NLS-1$

			flag = result.getReturnCode() == 0 ? true : false;

			remoteSession.endSession();
			
			logger.logp(Level.FINEST, CLASS_NAME, methodName, result.getStdout());
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "return code "+flag);  //$NON-NLS-1$
			
		} catch (Exception e) {
			if (remoteSession != null) {
				remoteSession.endSession();
			}
			logger.exiting(CLASS_NAME, methodName);
			throw new PowerRelocationManagerException(Toolkits
					.loadMessage("661E", null,
							"Unknown error occurred during exchange SSH key between two hosts."));
		}
		logger.exiting(CLASS_NAME, methodName);
		return flag;
	
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Gets the partition key of the specified resource.
	 * 
	 * @param oid
	 *            identifies the specified resource.
	 * 
	 * @return the partition key.
	 */
	public static String getLparKeyName(long oid) {
		String methodName = "getLparKeyName(long)";      //$NON-NLS-1$
		logger.entering(CLASS_NAME, methodName);
		
		String keyName = null;
		String sourceTokens = null;
		String vmId = null;
		String machineType = null;
		String model = null;
		String serialNumber = null;
		ResourceInstance resourceInstance = null;
		try {
			resourceInstance = Toolkits.getResourceInstanceByOid(oid, "System");

			vmId = Toolkits.getPropertyValue(resourceInstance, PROPID_VMID);
						
			machineType = Toolkits.getPropertyValue(resourceInstance, "MachineType");
			
			model = Toolkits.getPropertyValue(resourceInstance, "Model");
			
			serialNumber = Toolkits.getPropertyValue(resourceInstance, "SerialNumber");
		
					
			if (logger.isLoggable(Level.SEVERE)){
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, vmId + machineType + model + serialNumber);
			}
			// All four properties are required; any missing one returns null, as does any
			// exception while reading them.
			if ((vmId == null) || (machineType == null) || (model == null)|| ( serialNumber == null))
			{
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, "cannot find enough info");
				return null;
			
			}
			
			// Key format is VMID*TYPE-MODEL*SERIAL, so VMID 7, type T1, model M2 and serial S3
			// give 7*T1-M2*S3; doValidateLparsOnCec reads the partition number back from the part
			// before the first asterisk, and the CIM helpers pass the key as the source system
			// name.
			keyName = vmId + '*' + machineType + '-'
			+ model + '*' + serialNumber;
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, keyName);
			
		}  catch (Exception e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName, e
						.toString()); //$NON-NLS-1$
			}
		}

		logger.exiting(CLASS_NAME, methodName);
		return keyName;
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////

	private static String filterSourceTokensWord(String sourceTokens) {
		String methodName = "filteWord(String)";         //$NON-NLS-1$
		logger.entering(CLASS_NAME, methodName, sourceTokens);

		if (sourceTokens == null) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, "no sourceTokens");    //$NON-NLS-1$
			return null;
		}

		// sourceTokens format, i.e.
		// Matrix=IBM:POWER,Type=8233-E8B,SerialNumber=1008EFP,Name="LPM_9076"

		final String PREFIX = ",Name=\"";  //$NON-NLS-1$

		String word = null;

		int beginIndex = sourceTokens.indexOf(PREFIX) + PREFIX.length();
		int endIndex = sourceTokens.indexOf("\"", beginIndex);            //$NON-NLS-1$

		if (beginIndex < endIndex) {
			word = sourceTokens.substring(beginIndex, endIndex);
		} else {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, "incorrect sourceTokens");   //$NON-NLS-1$
		}

		logger.exiting(CLASS_NAME, methodName);
		return word;
	}

	/**
	 * Non-IVM systems get a client built directly from the oid; IVM systems need a CIM access
	 * point ending in /ivm and return null without one. Client creation errors are rethrown
	 * wrapped in a new VMCimClientException.
	 */
	public static PowerCIMUtils getPowerCIMUtils(long oid)
			throws VMCimClientException {
		String methodName = "getPowerCIMUtils(long)";             //$NON-NLS-1$
		logger.entering(CLASS_NAME, methodName, Long.valueOf(oid));
		PowerCIMUtils powerCIMUtils = null;
		try {
			if (!Toolkits.isIVM(oid)) {
				powerCIMUtils = new PowerCIMUtils(C3Client.generateC3Client(oid));
			} else {
				String accessInfo = PowerUtilities.getIvmCimAccessInfo(oid);
				if (accessInfo == null) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASS_NAME, methodName,
								"could not get IVM access info");     //$NON-NLS-1$
					}
					logger.exiting(CLASS_NAME, methodName, "null");      //$NON-NLS-1$
					return null;
				}
				powerCIMUtils = new PowerCIMUtils(C3Client.generateC3Client(accessInfo));
			}
		} catch (VMCimClientException e) {
			logger.exiting(CLASS_NAME, methodName, "with exception" + e.getLocalizedMessage()); //$NON-NLS-1$
			throw new VMCimClientException(e);
		}
		logger.exiting(CLASS_NAME, methodName);
		return powerCIMUtils;
	}

	/**
	 * Checks over CIM whether the partition, named by its key, can migrate to destinationHost,
	 * with its LUNs attached to the target host's VIO servers during the check. When the check
	 * passes the attached disk groups are returned and stay attached, so the caller owns detaching
	 * them; when it fails, or no CIM client exists, they are detached and null is returned. A
	 * missing key or destination returns null before anything is attached.
	 */
	protected static PartitionDiskGroups verifyByCimCommonClient(long sourceLpar,
			long sourcePower, String destinationHost,long targetHost) throws PowerRelocationManagerException {
		String methodName = "verifyByCimCommonClient(long, long, long, long)";         //$NON-NLS-1$
		logger.entering(CLASS_NAME, methodName, new Object[] {
				new Long(sourceLpar), new Long(sourcePower), destinationHost});
		
		boolean result = false;
		String sourceSystemName = getLparKeyName(sourceLpar);
		CimVirtualSystemMigrationSettingData migrateData = new CimVirtualSystemMigrationSettingData();
		// The same migration type is set in relocateByCimCommonClient, so the check and the
		// migration use one setting.
		short migratetype = 2;
		migrateData.setMigrationType(migratetype);
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASS_NAME, methodName,
					"sourceSystemName: " + sourceSystemName    //$NON-NLS-1$
							+ ". destinationHost: " + destinationHost);     //$NON-NLS-1$
		}
		if (sourceSystemName == null || destinationHost == null) {
			logger.logp(Level.FINEST, CLASS_NAME, methodName,
					"Failed to get sourceHost or destination info from DCM.");   //$NON-NLS-1$

			logger.exiting(CLASS_NAME, methodName);
			return null;
		}
		PartitionDiskGroups allLUNs = null;
		ResourceInstance targetHostRI = null;
		
		try {
			allLUNs = PowerUtilities.getAllLUNsForPartition(new Long[]{sourceLpar});
			targetHostRI = Toolkits.getResourceInstanceByOid(targetHost, "Server");
			PowerUtilities.attachLUNsToHost(allLUNs,targetHostRI);
			
			PowerCIMUtils powerCIMUtils = getPowerCIMUtils(sourcePower);
			if (powerCIMUtils != null) {
				VMCommonCIMClient ccc = new VMCommonCIMClient(powerCIMUtils);
				
				result = ccc.isVSMigratableToHost(sourceSystemName,
						destinationHost, migrateData, null, null,
						new Locale[] { Locale.getDefault() });
			} else {
				if (logger.isLoggable(Level.SEVERE)) {
					logger.logp(Level.SEVERE, CLASS_NAME, methodName,
							"Failed to get accessInfo of system (oid=" + sourcePower + ")");   //$NON-NLS-1$ //$NON-NLS-2$
				}

			}
			
			if(result)
			{
				return allLUNs;
			}
			else
			{
				try{
					PowerUtilities.detachLUNsFromHost(allLUNs, targetHostRI);
					
				}
				catch(VSMException e)
				{
					// no LUNS were attached
					e.printStackTrace();
				}
			}
			
		} catch (VMCimClientException cccException) {
			
			// A CIM error detaches the LUNs before it is rethrown as
			// PowerRelocationManagerException with the error value and the partition's name.
			try{
				PowerUtilities.detachLUNsFromHost(allLUNs, targetHostRI);
				
			}
			catch(VSMException e)
			{
				// no LUNS were attached
				e.printStackTrace();
			}
			
			if (logger.isLoggable(Level.SEVERE)) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName,
						"Catch exception when using CCC: "    //$NON-NLS-1$
								+ cccException.toString());
			}
			throw new PowerRelocationManagerException(cccException.getValue(),
					cccException.toString(), Toolkits
							.getManageableElementNameByOid(sourceLpar));
		}
		
		logger.exiting(CLASS_NAME, methodName);
		return null;
	}

	/**
	 * Starts the migration through the common CIM client and returns its result; null covers a
	 * missing key or destination, no CIM client and a null result. It attaches and detaches no
	 * LUNs itself, and CIM errors become PowerRelocationManagerException carrying the error value
	 * and the partition's name.
	 */
	public static IMigrationResult relocateByCimCommonClient(long sourceLpar,
			long sourcePower, String destinationHost)
			throws PowerRelocationManagerException {
		String methodName = "relocateByCimCommonClient(long, long, String)";     //$NON-NLS-1$
		logger.entering(CLASS_NAME, methodName, new Object[] {
				new Long(sourceLpar), new Long(sourcePower), destinationHost });
		
		String sourceSystemName = getLparKeyName(sourceLpar);
		CimVirtualSystemMigrationSettingData migrateData = new CimVirtualSystemMigrationSettingData();
		short migratetype = 2;
		migrateData.setMigrationType(migratetype);
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASS_NAME, methodName,
					"sourceSystemName: " + sourceSystemName     //$NON-NLS-1$
							+ ". destinationHost: " + destinationHost);      //$NON-NLS-1$
		}
		if (sourceSystemName == null || destinationHost == null) {
			logger.logp(Level.FINEST, CLASS_NAME, methodName,
					"Failed to get sourceHost or destination info from DCM.");       //$NON-NLS-1$

			logger.exiting(CLASS_NAME, methodName);
			return null;
		}
		
		IMigrationResult migrationResult = null;
		try {
			PowerCIMUtils powerCIMUtils = PowerUtilities
					.getPowerCIMUtils(sourcePower);
			
			if (powerCIMUtils == null) {
				if (logger.isLoggable(Level.SEVERE)) {
					logger.logp(Level.SEVERE, CLASS_NAME, methodName,
							"Failed to get accessInfo of system (oid=" + sourcePower + ")");   //$NON-NLS-1$ //$NON-NLS-2$
				}
			} else {
				VMCommonCIMClient ccc = new VMCommonCIMClient(powerCIMUtils);
			
				//CCC call for doing the actual migration
				migrationResult = ccc.migrateVSToHost(sourcePower, sourceSystemName,
					destinationHost, migrateData, null, null,
					new Locale[] { Locale.getDefault() });
			
				if (migrationResult != null) {
					logger.exiting(CLASS_NAME, methodName);

					return migrationResult;
				} else if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASS_NAME, methodName,
						"migrationResult got null from ccc.");        //$NON-NLS-1$
				}
			}
		
		} catch (VMCimClientException cccException) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName,
						"Catch VMCimClientException when using CCC: "      //$NON-NLS-1$
								+ cccException.toString());
			}
			logger.exiting(CLASS_NAME, methodName);
			throw new PowerRelocationManagerException(cccException.getValue(),
					cccException.toString(), Toolkits
							.getManageableElementNameByOid(sourceLpar));
		}
		
		logger.exiting(CLASS_NAME, methodName);
		return null;	
	}

	public static void subscribeIndicationByCimCommonClient(long oid,
			ICallbackAtIndication callback) throws PowerRelocationManagerException {
		String methodName = "subscribeIndicationByCimCommonClient(long, ICallbackAtIndication)";       //$NON-NLS-1$
		logger.entering(CLASS_NAME, methodName, new Object[] { new Long(oid),
				((callback != null) ? callback : null) });
		
		try {
			PowerCIMUtils powerCIMUtils = getPowerCIMUtils(oid);

			if (powerCIMUtils != null) {
				VMCommonCIMClient ccc = new VMCommonCIMClient(powerCIMUtils);

				List<String> portAndProtocol = getPortAndProtocol();
				String port, protocol;

				// A null list means the config file was absent, and the same defaults
				// getPortAndProtocol would use are applied here.
				if (portAndProtocol != null) {
					port = portAndProtocol.get(0);
					protocol = portAndProtocol.get(1);
				} else {
					port = CIM_LISTENER_DEFAULT_PORT;
					protocol = CIM_LISTENER_DEFAULT_PROTOCOL;
				}
				
				String ip = getLocalServerAddress();
				String destination = protocol + "://" + ip + ":" + port + "/";    //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASS_NAME, methodName,
							"The destination for subscribtion is "     //$NON-NLS-1$
									+ destination);
				}
				
				ccc.subscribeIndication(oid, callback, CIM_POWER_NAMESPACE,
						CIM_POWER_INDICATION_FILTER,
						CIM_POWER_INDICATION_QUERY, CIM_POWER_HANDLER_NAME,
						new String[] { CIM_POWER_INDICATION_EVENT_TYPE },
						destination);
				
			} else {
				if (logger.isLoggable(Level.SEVERE)) {
					logger.logp(Level.SEVERE, CLASS_NAME, methodName,
							"Failed to get accessInfo of system (oid=" + oid + ")");   //$NON-NLS-1$ //$NON-NLS-2$
				}

			}
		} catch (VMCimClientException cccException) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName,
						"Catch VMCimClientException when using CCC: "      //$NON-NLS-1$
								+ cccException.toString());
			}
			logger.exiting(CLASS_NAME, methodName);
			
			throw new PowerRelocationManagerException(cccException.getValue(),
					cccException.toString(), "Host under "
							+ Toolkits.getManageableElementNameByOid(oid));
		}
		
		logger.exiting(CLASS_NAME, methodName);
	}

	/**
	 * Removes the subscription made by subscribeIndicationByCimCommonClient, using the same
	 * namespace, filter and handler names; both boolean flags are passed as true.
	 */
	public static void unsubscribeIndicationByCimCommonClient(long oid,
			ICallbackAtIndication callback) throws PowerRelocationManagerException {
		String methodName = "unsubscribeIndicationByCimCommonClient(long, ICallbackAtIndication)";       //$NON-NLS-1$
		logger.entering(CLASS_NAME, methodName, new Object[] { new Long(oid),
				((callback != null) ? callback : null) });
		
		try {
			PowerCIMUtils powerCIMUtils = getPowerCIMUtils(oid);

			if (powerCIMUtils != null) {
				VMCommonCIMClient ccc = new VMCommonCIMClient(powerCIMUtils);

				ccc.unsubscribeIndication(oid, callback, CIM_POWER_NAMESPACE,
						CIM_POWER_INDICATION_FILTER, CIM_POWER_HANDLER_NAME,
						true, true);
				
			} else {
				if (logger.isLoggable(Level.SEVERE)) {
					logger.logp(Level.SEVERE, CLASS_NAME, methodName,
							"Failed to get accessInfo of system (oid=" + oid + ")");   //$NON-NLS-1$ //$NON-NLS-2$
				}

			}
		} catch (VMCimClientException cccException) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.logp(Level.SEVERE, CLASS_NAME, methodName,
						"Catch VMCimClientException when using CCC: "      //$NON-NLS-1$
								+ cccException.toString());
			}
			logger.exiting(CLASS_NAME, methodName);
			
			throw new PowerRelocationManagerException(cccException.getValue(),
					cccException.toString(), "Host under "
							+ Toolkits.getManageableElementNameByOid(oid));
		}
		
		logger.exiting(CLASS_NAME, methodName);
	}

	/**
	 * Primary IP address of this management server, used as the host part of the indication
	 * destination.
	 */
	public static String getLocalServerAddress() {
		String methodName = "getLocalServerAddress()";       //$NON-NLS-1$
		logger.entering(CLASS_NAME, methodName);
		logger.exiting(CLASS_NAME, methodName);
		return Services.getLocalSystemService().getPrimaryIPAddress();
	}

	//	 //////////////////////////////////////////////////////////////////////////////////////////////
	
	protected static ArrayList<String> getPortAndProtocol()
	{
		// Returns a two-element list, port then protocol, read from the listener config file, with
		// each missing key left at its default; a read error also leaves the defaults in place.
		// Only a missing file gives null.
		String methodName = "getPortAndProtocol()"; //$NON-NLS-1$
		logger.entering(CLASS_NAME, methodName);
		
		String port = CIM_LISTENER_DEFAULT_PORT;
		String transportProtocol = CIM_LISTENER_DEFAULT_PROTOCOL;

		ArrayList<String> list = new ArrayList<String>(0);

		logger.log(Level.FINEST, "Loading config file"); //$NON-NLS-1$

		String fileName = System.getProperty(CIM_LISTENER_PROPERTY_DATA_DIRECTORY)
				+ File.separator + CIM_LISTENER_CONFIG_FILE;

		File configFile = new File(fileName);
		
		if (configFile != null && configFile.exists()) 
		{
			Properties props = new Properties();

			try 
			{
				props.load(new FileInputStream(configFile));
				// load listener port for IBM Power platform	
				
				String portProperty = props.getProperty(CIM_LISTENER_PORT_KEY);
				if(portProperty != null)	
					port = portProperty;
				
				if (logger.isLoggable(Level.FINEST)) 
				{
					logger.logp(Level.FINEST, CLASS_NAME,methodName, "Listener port is " + port); //$NON-NLS-1$
				}
				
				// load listener transport protocol for IBM Power platform		
				String protocolProperty = props.getProperty(CIM_LISTENER_SECURITY_KEY);
				if(protocolProperty != null)	
					transportProtocol = protocolProperty;
				
				if (logger.isLoggable(Level.FINEST)) 
				{
					logger.logp(Level.FINEST, CLASS_NAME, methodName,"Listener transport is " + transportProtocol); //$NON-NLS-1$
				}

			} catch (FileNotFoundException e) 
			{
				if (logger.isLoggable(Level.SEVERE)) 
				{
					logger.logp(Level.SEVERE, CLASS_NAME,methodName, "Could not load properties file: " + fileName); //$NON-NLS-1$
					logger.exiting(CLASS_NAME, methodName);
				}
			} catch (IOException e)
			{
				if (logger.isLoggable(Level.SEVERE)) 
				{
					logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.toString());
					e.printStackTrace();
					logger.exiting(CLASS_NAME, methodName);
				}
			}
			
			list.add(port);
			list.add(transportProtocol);
			logger.logp(Level.SEVERE, CLASS_NAME, methodName,"list is " + list.get(0)+list.get(1)); //$NON-NLS-1$
		} 
		else {

			logger.log(Level.SEVERE, "CIM listener config file could not be found"); //$NON-NLS-1$
			
		}
		
		logger.exiting(CLASS_NAME, methodName);
		
		// The list holds two entries only when the file existed, so size separates found from not
		// found.
		if (list.size() == 2)
		{
			return list;
		}
		else
		{
			return null;
		}
	}




	/**
	 * Registers the add-member and edit-farm built-in tasks for this subclass's farm type; a
	 * nonzero status from the registry is logged as a failure and not raised.
	 */
	public void registerTasks() {
		String methodName = "registerTasks()";
		logger.entering(CLASS_NAME, methodName);
		
		registerAddTask();	
		registerEditTask();	
			
		logger.exiting(CLASS_NAME,methodName);
	}
	private void registerAddTask() {
		String methodName = "registerAddTask()";
		logger.entering(CLASS_NAME, methodName);
		if (FarmTaskRegistry.registerBuiltinTask(
                    FarmUITask.ADD_MEMBER,
                    Activator.getDefault().getMepQueryUtilities().getAddFilter(getFarmType()),
					getFarmType()) != 0) {
		logger.logp(Level.SEVERE, CLASS_NAME, methodName, "register Add host task failed");	
		}
		logger.exiting(CLASS_NAME,methodName);
	}
	
	private void registerEditTask() {
		String methodName = "registerEditTask()";
		logger.entering(CLASS_NAME, methodName);
		if (FarmTaskRegistry.registerBuiltinTask(
                    FarmUITask.EDIT_FARM,
                    Activator.getDefault().getMepQueryUtilities().getEditFilter(getFarmType()),
					getFarmType()) != 0) {
		logger.logp(Level.SEVERE, CLASS_NAME, methodName, "register Edit host task failed");	
		}
		logger.exiting(CLASS_NAME,methodName);
	}
	
	/**
	 * Same registration pattern for the remove-member task, using the remove filter.
	 */
	private void registerRemoveTask() {
		String methodName = "registerRemoveTask()";
		logger.entering(CLASS_NAME, methodName);
		if (FarmTaskRegistry.registerBuiltinTask(
                    FarmUITask.REMOVE_MEMBER,
                    Activator.getDefault().getMepQueryUtilities().getRemoveFilter(getFarmType()),
						getFarmType()) != 0) {
		logger.logp(Level.SEVERE, CLASS_NAME, methodName, "register Add host task failed");	
		}
		logger.exiting(CLASS_NAME,methodName);
	}
	
	
	private void registerRelocateTask() {
		String methodName = "registerRelocateTask()";
		logger.entering(CLASS_NAME, methodName);
		logger.exiting(CLASS_NAME,methodName);
		
	}
	
	private void registerRelocateAllTask() {
		String methodName = "registerRelocateAllTask()";
		logger.entering(CLASS_NAME, methodName);
		logger.exiting(CLASS_NAME,methodName);
		
	}
	
	
	/**
	 * List form of the two-argument overload, without collecting VIO server oids.
	 */
	public static List<Long> getRelocatableMembers(long hostOid){
		String methodName = "getRelocatableMembers(long)";
		logger.entering(CLASS_NAME,methodName,Long.valueOf(hostOid));
		List<Long> lpars = new ArrayList<Long>();
		lpars.addAll(PowerUtilities.getRelocatableMembers(hostOid,null));
		logger.exiting(CLASS_NAME,methodName);
		return lpars;
	}
	
	/**
	 * Returns the oids of partitions hosted by the host that are not VIO servers; VIO server oids
	 * are added to viosOids when it is non-null, so that set acts as a second output. An
	 * unresolved host gives an empty set.
	 */
	public static HashSet<Long> getRelocatableMembers(long hostOid,HashSet<Long> viosOids){
		String methodName = "getRelocatableMembers(long,List<Long>)";
		logger.entering(CLASS_NAME,methodName,Long.valueOf(hostOid));
		HashSet<Long> lpars = new HashSet<Long>();

		// get the system resource instance from the host oid
		ResourceInstance hostInstance = Toolkits.getResourceInstanceByOid(hostOid, "Server");
		if(hostInstance != null){
			// get "members" of host that are not VIOS
			ResourceInstance[] lparInstances = PowerUtilities.getLparsByCec(Toolkits.getGuid(hostInstance));
			for(ResourceInstance lparInstance:lparInstances)
			{
				if(RscUtils.isVIOS(lparInstance))
				{
					long vios_oid = Toolkits.getOid(lparInstance);
					if(viosOids != null){
						viosOids.add(vios_oid);
					}
					logger.logp(Level.FINEST, CLASS_NAME,methodName, "found a lpar is vios, oid is "+
							vios_oid);
					continue;
				}
				lpars.add(Toolkits.getOid(lparInstance));
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASS_NAME,methodName, "found a lpar is relocatable, oid is "+
								Toolkits.getOid(lparInstance));
				}
			}
		}
		else{
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASS_NAME,methodName, "cannot get endpoint by oid "+ 
					Toolkits.getOid(hostInstance));
			}
		}
		logger.exiting(CLASS_NAME,methodName);
		return lpars;
	}

    /**
     * Cuts the value between ,MTMS=" and the next quote out of SourceTokens; null when the
     * property or its value is missing or the cut would be empty.
     */
    public static String getMtms(ResourceInstance instance){
    	String methodName = "getMtms(ResourceInstance)";
    	logger.entering(CLASS_NAME,methodName);
    	Property property = instance.getProperty(PROPID_SOURCE_TOKENS);
    	String mtms = null;
		if (property != null) {
			String sourceTokens = property.getValue();
			logger.logp(Level.FINEST, CLASS_NAME, methodName, sourceTokens);
			if(sourceTokens != null){
				final String PREFIX = ",MTMS=\"";
				int beginIndex = sourceTokens.indexOf(PREFIX) + PREFIX.length();
				int endIndex = sourceTokens.indexOf("\"", beginIndex);
				if (beginIndex < endIndex) {
					mtms = sourceTokens.substring(beginIndex,endIndex);
					logger.logp(Level.FINEST, CLASS_NAME, methodName, mtms);
				}
			}
			else{
				logger.logp(Level.FINEST, CLASS_NAME, methodName, "the value of the property SourceTokens is null");
			}
		} else {
			logger.logp(Level.FINEST, CLASS_NAME, methodName, "can not get the property SourceTokens");
		}
    	logger.exiting(CLASS_NAME,methodName);
    	return mtms;
    }
    
    /**
     * Rewrites dotted TYPE.MODEL.SERIAL into TYPE-MODEL*SERIAL, so T1.M2.S3 becomes T1-M2*S3;
     * input with no dot, a leading dot or only one dot is returned unchanged, null stays null, and
     * anything after the second dot, further dots included, becomes the serial.
     */
    public static String formatMtms(String mtms){
        if (mtms == null)
            return null;
 
        int pos1 = mtms.indexOf('.');
        if (pos1 <= 0)
            return mtms;
 
        String type = mtms.substring(0, pos1);
        int pos2 = mtms.indexOf('.', pos1 + 1);
        if (pos2 <= 0)
            return mtms;
 
        String model = mtms.substring(pos1 + 1, pos2);
        String sn = mtms.substring(pos2 + 1);
        return type + "-" + model + "*" + sn;
    }

    /**
     * Sends a query to the endpoint and waits on a private lock for up to 15000 ms, ending sooner
     * if the lock is notified; the result code is only logged and nothing is returned, so callers
     * cannot tell whether the query finished.
     */
    public static void liteQuery(final long oid){
    	String methodName = "liteQuery(long)";
    	logger.entering(CLASS_NAME,methodName,Long.valueOf(oid));
    	IManageableEndpoint endpoint = Toolkits.getManageableEndpointByOid(oid);
    	if(endpoint != null)
    	{
	        try {
	            String reqID = "request" + oid;
	            Object semaphore= new Object();
	            SystemsQueryListener listener = new SystemsQueryListener(semaphore); 
	            // query type 2 is the lite query
	            endpoint.query(2, reqID, listener);
	            logger.finest("Waiting for query to complete...");
	            // The wait sits inside synchronized because Object.wait requires the caller to
	            // hold the lock's monitor.
	            synchronized(semaphore){
	               semaphore.wait(15000);
	            }
	            logger.finest("Result code: " + listener.getResult());            
	        }catch(Exception e) {
	            logger.finest(e.toString());
	            e.printStackTrace();
	    		logger.exiting(CLASS_NAME,methodName);
	        }
    	}
        logger.exiting(CLASS_NAME,methodName);
    }
    
    /**
     * Builds the migration destination: the host's formatted MTMS alone when power is null,
     * otherwise MTMS@IP with the IP taken from the power resource's SSH access info, such as
     * T1-M2*S3@hostA. A null host, a missing MTMS or no SSH access info gives null.
     */
    protected static String getDestinationString(ResourceInstance power,ResourceInstance host){
    	if(host != null){
	        String targetMtms = PowerUtilities.formatMtms(PowerUtilities.getMtms(host));
			logger.finest("hostName: " + targetMtms);
	        if (targetMtms != null) {
	        	if(power == null)
	        	{
	        		logger.finest("only return host name");
	        		return targetMtms;
	        	}
        		String sshAccessInfo = PowerUtilities.getSshAccessInfo(Toolkits.getGuid(power));
        		String powerIp = null;
        		if (sshAccessInfo != null) {
        			powerIp = PowerUtilities.getIpByAccessInfo(sshAccessInfo);
        		}	            				
				else {
					logger.finest("ssh access failed");
	    			return null;	    	
				}	        	
        		logger.finest(targetMtms + "@" + powerIp);
        		return targetMtms + "@" + powerIp;
	        } 
	        else {
	    		return null;	    	
	        }
    	}
		else{
			logger.finest("cannot get host name");
			return null;
		}
    }
	
}
