/*
 * Plans and carries out the storage work for a logical partition backed by VIOS servers.
 * Subclasses fill the user-input lists and lparOID, then call processUserInputVolumes. That method
 * classifies each volume, creates new logical volumes on the owning VIOS at once, and groups SAN,
 * LU and NPIV volumes into create and deploy requests keyed by VIOS path set. createSANVolumes
 * then sends each grouped create request to the SVS, waits for the resulting disk group, and pairs
 * the new SAN volumes with the deploy requests waiting for them. The inner DeployParms and
 * DetachVMDParms turn the collected state into SVS semantic objects, and DeployParms draws on the
 * outer client slot counter.
 */
package com.ibm.vmcontrol.rf.power.lifecycle.task;

import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSCreateVMDSemanticObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeployVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDetachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicy;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicyCriteria;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualMultidiskReq;
import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils.StorageConnectionType;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils.VolumeType;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.storage.DeployHypervisorParmsCommon;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds the planning state of one task object; subclasses supply the two logical volume operations
 * and read the request maps that processing fills.
 */
public abstract class VSTaskCommon {

	private static String CLASSNAME = VSTaskCommon.class.getName();
	
    public static String copyright() { return "\n\nLicensed Materials - Property of Example Corp.\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; }   
    
    // use the USMI common logging class
	private final static CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Storage volumes chosen by the user, carrying properties such as DiskStatus, DiskPool,
	 * DisplayName, Size and Units that processing reads; sorted in place by disk group index when
	 * there is more than one.
	 */
	protected ArrayList<ResourceInstance> userInputStgVolumes = new ArrayList<ResourceInstance>();
	/**
	 * Physical optical drives to attach; each joins a single-VIOS deploy request for the VIOS
	 * named first in its storage server list.
	 */
	protected ArrayList<ResourceInstance> userInputPhysVolumes = new ArrayList<ResourceInstance>();
	/**
	 * Not read by the methods of this class; subclasses fill and use it for detach work.
	 */
	protected ArrayList<ResourceInstance> userInputStgVolumesforDetach = new ArrayList<ResourceInstance>();
	
	/**
	 * Connection type of each processed input volume, in processing order; volumes marked
	 * DiskStatus=Ignore never get an entry.
	 */
	protected LinkedHashMap<ResourceInstance, ResourceUtils.StorageConnectionType> userInputVolumes = new LinkedHashMap<ResourceInstance, ResourceUtils.StorageConnectionType>();

	// The creation of logical volumes is done outside of the normal path that we 
	// use to create SAN volumes with the SVS, so the logical volumes created for
	// the LPAR are tracked here.
	//
	// key=VIOS LPAR ID with array of String values of array of logical volumes created 
	protected HashMap<String, ArrayList<String>> logicalVolumesCreated = new HashMap<String, ArrayList<String>>();
	
	// Just like the logicalVolumesCreated map, we keep track of the 
	// pools that the logical volumes were created in.
	// 
	// key=VIOS LPAR ID with array of String values of array of pools volumes were created	
	protected HashMap<String, ArrayList<String>> logicalVolumesCreatedPools = new HashMap<String, ArrayList<String>>();
	
	/**
	 * Disk group created for VSCSI volumes, keyed by the LPAR ID of each VIOS on the create
	 * request's path; when several requests share a VIOS, the last one processed wins.
	 */
	protected HashMap <String, ResourceInstance> sanDiskGroupsAttached = new HashMap<String, ResourceInstance>();
	
	// The set of SVS calls needed for the user input.
	// Map key is a key to allow grouping of disk group, server, and client slots of createVMD and deploy
	protected LinkedHashMap<String, CreateVMDParms> createVMDRequests = new LinkedHashMap<String, CreateVMDParms>();
	/**
	 * Deploy requests keyed by getVMDParmKey strings; the single-VIOS and multi-path forms share
	 * deployRequestCount, so the index inside each key is unique across both forms.
	 */
	protected LinkedHashMap<String, DeployParms> deployRequests = new LinkedHashMap<String, DeployParms>();
	/**
	 * Detach requests keyed by the caller's unique key plus volume type; a repeated key always
	 * returns the same request, not only when it follows directly.
	 */
	protected LinkedHashMap<String, DetachVMDParms> detachVMDRequests = new LinkedHashMap<String, DetachVMDParms>();
	
	/**
	 * Next client adapter slot to hand out; DeployParms.layoutClientSlots reads and advances it,
	 * so slots stay distinct across every deploy request laid out by this task.
	 */
	protected int nextClientSlot = -1;
	
	/**
	 * Compared by reference with each input volume to flag the deploy request that carries the
	 * load source; null means no volume is flagged.
	 */
	protected ResourceInstance userInputLoadSourceStgVolume = null;
	protected ResourceInstance userInputAltLoadSourceStgVolume = null;
	/**
	 * Disk group for SVS volumes: taken from the first group returned when adding existing volumes
	 * or from the first createVMD result, passed to later create requests as their target, and
	 * replaced by reorderVolumesInDiskGroup.
	 */
	protected ResourceInstance primaryDG = null;
	
	/**
	 * Handed to StorageResourceUtils.addVolumeToDiskGroup each time an existing volume is placed
	 * in a disk group.
	 */
	protected ArrayList<ResourceInstance> orphanedStorageVolumes = new ArrayList<ResourceInstance>();

	/**
	 * Maps each SVS-handled input volume to the SVS volume behind it, in insertion order; the
	 * value stays null for a volume still to be created until updateDeployParms pairs it with a
	 * new volume.
	 */
	protected LinkedHashMap<ResourceInstance, ResourceInstance> sanVolumeMap  = new LinkedHashMap<ResourceInstance, ResourceInstance>();
	/**
	 * Set when at least one existing SAN volume was planned in the last processing pass;
	 * sanVolumeNew does the same for volumes to be created.
	 */
	protected boolean sanVolumeExisting = false;
	protected boolean sanVolumeNew = false;
	/**
	 * Object ID of the target partition, copied into each DeployParms when it is built, so it must
	 * be set before processing; DeployParms.getSemObject parses it as a long.
	 */
	protected String lparOID = "";
	
	// keys used to group creates/deployments
	private String createRequestKey = "";
	/**
	 * Index placed in create request keys; it advances each time a new create request can't join
	 * the one before it.
	 */
	private int createRequestCount = 0;
	
	
	/**
	 * Last deploy request key, shared by both addDeployVMDRequest forms; the differing key
	 * prefixes keep single-VIOS and multi-path requests from ever merging.
	 */
	private String deployRequestKey = "";
	/**
	 * Index placed in deploy request keys; addDeployVolumes and the optical drive loop scan every
	 * index from 1 up to this value.
	 */
	private int deployRequestCount = 0;
	
	// abstract methods that must be implemented by the specific Lifecycle Tasks
	
	protected abstract String findUnusedLV(IManageableEndpoint viosMEP, String viosID) throws VSMException;

	/**
	 * Creates a logical volume named luName in phyDiskPool on the given VIOS;
	 * processUserInputVolumes calls it while holding the whole-VIOS lock, always with sizeUnit "G"
	 * or "M".
	 */
	protected abstract void createNewLV(IManageableEndpoint viosMEP, String luName, String phyDiskPool, long size, String sizeUnit) throws VSMException;

 /************************************************************************/
	/* Analyze the user input and the set of SVS calls needed.				*/
	/*																		*/
	/* Input: hostMEP - ME of the system to deploy to						*/
	/*        processCreateRequests - if set to false, just do the prep work*/
	/*                                but don't actually create any new     */
	/*                                volumes.								*/
	/*																		*/
	/* Input(from object):													*/
	/*        userInputStgVolumes, userInputPhysVolumes - selected volumes.	*/
	/*        								 								*/
	/* Output: createVMDRequests - volume create requests for SVS			*/
	/*         deployRequests - volume deploy requests per VIOS path		*/
	/*																		*/
	/* Throws: VSMException													*/
	/*																		*/
	/************************************************************************/

	protected void processUserInputVolumes(IManageableEndpoint hostMEP, IActivationContext context,
											VSMActivationContext vsmContext,
											boolean processCreateRequests) throws VSMException {

		final String METHODNAME = "processUserInputVolumes";
		
		if (logger.isLoggable(Level.FINEST)) logger.entering(CLASSNAME, METHODNAME);
		
		// Resource cache used to classify volumes, look up cached instances and register new
		// logical volumes.
		ResourceCachingService rcs = Services.getRCS();
		
		// Every VIOS of the host; logical volumes and optical drives are matched against these by
		// programmatic name, other volumes through their storage server names.
		List <IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
		String hostName = MEUtils.getMEName(hostMEP);

		//
		// Sort input by disk group index.
		//
		if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Number of input storage volumes=" + userInputStgVolumes.size() );
		// Sorting first matters because requests merge only for consecutive volumes with the same
		// key, so ordering by disk group index keeps volumes of one group in one request.
		if (userInputStgVolumes.size() > 1) {
			ResourceUtils.sortStorageVolumesByDiskGroupIndex(userInputStgVolumes);
		}


		//
		// Reset token on create and deploy requests for grouping volumes
		//
		createRequestKey = "";
		// Reset so the first request of this pass always opens a new group; the request maps
		// themselves are kept.
		createRequestCount = 0;
		
		deployRequestKey = "";
		deployRequestCount = 0;

		// Cleared so pairing in updateDeployParms and the duplicate check below only see volumes
		// of this pass.
		sanVolumeMap.clear();

		sanVolumeExisting = false;
		sanVolumeNew = false;

		for (ResourceInstance userInputStgVolume : userInputStgVolumes) {

			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "UserInputStgVolume=" + userInputStgVolume.toString());

			//
			// Check DiskStatus property value.
			//
			Property diskStatus = userInputStgVolume.getProperty("DiskStatus");
			// A volume whose DiskStatus is Ignore, in any case, is skipped entirely: no connection
			// type entry, no create request and no deploy request.
			if (diskStatus != null) {
				if (diskStatus.getValue() != null) {
					if (diskStatus.getValue().equalsIgnoreCase("Ignore")) {
						if (logger.isLoggable(Level.FINEST)) logger.finest("Storage volume with name=" + userInputStgVolume.getResourceName() + " has 'DiskStatus=Ignore' property set, so ignore it.");  
						continue;
					}
				}
			}

			//
			// Get volume type
			//
			VolumeType volType = ResourceUtils.getUpdatedVolumeType(rcs, hostMEP, userInputStgVolume);
			if (logger.isLoggable(Level.FINEST)) logger.finest("VolumeType=" + volType.toString());

			//
			// Get storage server names
			//
			String[] storageServers = ResourceUtils.getStorageServersList(hostName, userInputStgVolume);
			if (logger.isLoggable(Level.FINEST)) logger.finest("StorageServers=" + Arrays.toString(storageServers));  

			//
			// Get connection type
			//
			StorageConnectionType connectionType = ResourceUtils.getStorageConnectionType(volType, userInputStgVolume);
			if (logger.isLoggable(Level.FINEST)) logger.finest("StorageConnectionType=" + connectionType.toString());

			//
			// Add connection type to userInputVolumes map
			//
			userInputVolumes.put(userInputStgVolume, connectionType);
			

			//  If the volume is a new logical volume - create it immediately.
			//
			if (volType == VolumeType.VIOS_LV_NEW || volType == VolumeType.VIOS_LV_EXISTING) {

				 // Locate the VIOS server to create the LV
				for (IManageableEndpoint viosMEP : viosMEPs) {
					// Only the first storage server name is used for a logical volume; each VIOS
					// whose programmatic name matches it, ignoring case, gets a deploy entry, and
					// with no match the volume gets none.
					if ( storageServers[0].equalsIgnoreCase(MEUtils.getProgrammaticMEName(viosMEP)) ) {

						// If lv exists, just update DeployParms.
						if (volType == VolumeType.VIOS_LV_NEW) {

							// The VIOS LPAR ID keys the maps that record created volumes and their
							// pools.
							String viosID = ResourceUtils.getLparIDForLpar(viosMEP);

							// The whole VIOS is locked while the volume is created; the finally
							// block releases the lock only if it was obtained, and the work goes
							// ahead either way.
							boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());

							try {
								String vg = RscUtils.getPropertyString(hostName, userInputStgVolume, "DiskPool");
								String name = null;
								// A non-empty DisplayName becomes the volume name; otherwise
								// findUnusedLV picks a name, which is written back to DisplayName.
								Property nameProp = userInputStgVolume.getProperty("DisplayName");
								if (nameProp != null) {
									if (nameProp.getValue() != null) {
										if (nameProp.getValue().length() > 0) {
											name = nameProp.getValue();
										}
									}
								}

								try {
									if (name == null) {
										name = findUnusedLV(viosMEP, viosID);
										userInputStgVolume.setProperty(new Property("DisplayName", name, 1));
									}
									// Name is set to the chosen name in both cases, so later steps
									// address the volume by it.
									userInputStgVolume.setProperty(new Property("Name", name, 1));
								} catch (ResourceCollectionException e) {
									logger.logp(Level.SEVERE,CLASSNAME,METHODNAME,"Error", e);
									throw new VSMException(LogUtils.pMsgE("016", null, "Unable to set DisplayName property", CLASSNAME, METHODNAME));
								}

								String units = null;
								//
								// Check Units property value to determine the units for this volume
								//
								Property unitsProp = userInputStgVolume.getProperty("Units");
								if (unitsProp != null) {
									if (unitsProp.getValue() != null) {
										if (unitsProp.getValue().length() > 0) {
											units = unitsProp.getValue();
										}
									}
								}

								// Units default to gigabytes: anything other than M, in any case,
								// including a missing or empty Units property, becomes G.
								if ((units == null) || (!units.equalsIgnoreCase("M"))) {
									units = "G";
								}

								String sizeStr = RscUtils.getPropertyString(hostName, userInputStgVolume, "Size");
								// Size is an integer count of the chosen unit; a value that isn't
								// a plain number throws NumberFormatException here, before any
								// volume is created.
								long size = Long.parseLong(sizeStr);

								// Task messages are written only when an activation context exists
								// and the VSM context asks for logs.
								if ((context != null) && (vsmContext.getWriteLogs())) {
									String[] subs = { vg };
									context.logMessage(LogUtils.pMsgI("545", subs, "Requesting volume to be created in " + subs[0], CLASSNAME, METHODNAME), 50, hostMEP);
								}
								if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"Calling mklv to create volume " + name + " on pool " + vg + " for VIOS " + viosMEP);
								if ((context != null) && (vsmContext.getWriteLogs())) {
									String[] subs = { vg };
									context.logMessage(LogUtils.pMsgI("545", subs, "Requesting volume to be created in " + subs[0], CLASSNAME, METHODNAME), 50, hostMEP);
								}
								createNewLV(viosMEP, name, vg, size, units);
								
								// Add this logical volume to the local VIOS server's resource for later VS operations.
								// This is a DCM operation so the size is in Megabytes.
								long sizeDCM = size;
								// The resource cache holds sizes in megabytes, so a size of 10
								// with unit G is recorded as 10240, while 512 with unit M stays
								// 512.
								if (units.equalsIgnoreCase("G")) sizeDCM *= 1024;
								ResourceUtils.makeVIOSStorageVolume(rcs, viosMEP, name, vg, sizeDCM, null);
								
								if (logger.isLoggable(Level.FINEST)) logger.finest("Created logical volume: " + name + " on VIOS:" + viosMEP );
								//
								// Remember the created volume and the pool it was created in.
								//
								ArrayList<String> volsCreated = logicalVolumesCreated.get(viosID);
								if (volsCreated == null) {
									volsCreated = new ArrayList<String>();
								}
								volsCreated.add(name);
								logicalVolumesCreated.put(viosID, volsCreated);
								
								ArrayList<String> volsCreatedPools = logicalVolumesCreatedPools.get(viosID);
								if (volsCreatedPools == null) {
									volsCreatedPools = new ArrayList<String>();
								}
								volsCreatedPools.add(vg);
								logicalVolumesCreatedPools.put(viosID, volsCreatedPools);

								if ((context != null) && (vsmContext.getWriteLogs())) {
									String[] subs = { name, vg };
									context.logMessage(LogUtils.pMsgI("546", subs, "Volume " + subs[0] + " was created in " + subs[1], CLASSNAME, METHODNAME), 50, hostMEP);
								}

							} finally {
								if (gotVIOSLock) VIOSSynchronizer.unlockWholeVIOS(viosMEP);
							}

						} else {
							try {
								// An existing logical volume keeps its resource name as its Name.
								userInputStgVolume.setProperty(new Property("Name", userInputStgVolume.getResourceName(), 1));
							} catch (ResourceCollectionException e) {
								logger.logp(Level.SEVERE,CLASSNAME,METHODNAME,"Error", e);
								throw new VSMException(LogUtils.pMsgE("016", null, "Unable to set Name property", CLASSNAME, METHODNAME));
							}
						}

						// Add the LV so we can deploy it
						DeployParms parms = addDeployVMDRequest(viosMEP);
						parms.addStorageVolume(userInputStgVolume, userInputStgVolume);

						// The comparison is by identity, so only the exact instance held as load
						// source flags the request; a merged request keeps the flag once any of
						// its volumes set it.
						if (userInputStgVolume == userInputLoadSourceStgVolume) {
							parms.isLoadSource(true);
						}
						if (userInputStgVolume == userInputAltLoadSourceStgVolume) {
							parms.isAltLoadSource(true);
						}

					} // if server name matches
				} // for each VIOS ME
			} 
			else {
				
				// Maps the storage server names to VIOS endpoints; this list's order shapes the
				// request key and, for physical volumes, the pairing with the starred name parts.
				List <IManageableEndpoint> viosPathMEPs = ResourceUtils.getViosMepsForStorageServerNames(storageServers, viosMEPs);

				if ((volType == VolumeType.VIOS_PV_NEW) || (volType == VolumeType.VIOS_LU_NEW) || (volType == VolumeType.NPIV_VOL_NEW)) {

					// New volumes are created later by the SVS; here each one only joins a create
					// request and a deploy request built for the same path list and connection
					// type.
					CreateVMDParms createParms = addCreateVMDRequest(viosPathMEPs, connectionType, volType);

					// Setup create request and add to list
					createParms.addDiskReq(hostMEP, userInputStgVolume, context, vsmContext);

					// Create with a null SAN volume
					sanVolumeMap.put(userInputStgVolume, null);
					// The null entry marks this volume as waiting for its SVS volume;
					// updateDeployParms replaces it after createVMD returns.
					sanVolumeNew = true;

					// Now add the deploy volume for all associated VIOS servers
					DeployParms parms = addDeployVMDRequest(viosPathMEPs, null, connectionType);
					// With a null deploy volume, getDeployVolumes leaves this volume out until it
					// is paired.
					parms.addStorageVolume(userInputStgVolume, null);
					if (userInputStgVolume == userInputLoadSourceStgVolume) {
						parms.isLoadSource(true);
					}
					if (userInputStgVolume == userInputAltLoadSourceStgVolume) {
						parms.isAltLoadSource(true);
					}

				}
				else if ((volType == VolumeType.SAN_VOLUME_EXISTING) || (volType == VolumeType.VIOS_LU_EXISTING) || (volType == VolumeType.NPIV_VOL_EXISTING)) {

					ResourceInstance sanVolume;
					ResourceInstance newDG;
					
					// Places the existing volume in a disk group with primaryDG as candidate; any
					// non-null group that differs from the current one becomes the new primaryDG.
					newDG = StorageResourceUtils.addVolumeToDiskGroup(rcs, userInputStgVolume, true, primaryDG, orphanedStorageVolumes);				
					if (newDG != null) {
						if ((primaryDG == null) || (primaryDG.equals(newDG) == false)) {
							if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Putting new DG for existing vol:" + newDG.getResourceReference());
				    		primaryDG = newDG;
						}
					}
 

					// A volume already in the map is skipped after disk group handling, so an
					// input volume listed twice gets only one deploy entry.
					if (sanVolumeMap.containsKey(userInputStgVolume) == true) {
						continue;
					}
					
					// The deploy request carries the cached instance of the volume, read again
					// through its reference.
					sanVolume = ResourceUtils.getResource(rcs, userInputStgVolume.getResourceReference());
					
					// Now add the deploy volume for the associated VIOS servers
					sanVolumeMap.put(userInputStgVolume, sanVolume);
					sanVolumeExisting = true;
					
					if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Adding to sanVolumeMap: userInputStgVolume=" + userInputStgVolume.getResourceReference() + " sanVolume=" + sanVolume.getResourceReference());

					// newDG may be null, and then the request starts without a disk group;
					// reorderVolumesInDiskGroup, when called, sets primaryDG on every SVS request.
					DeployParms parms = addDeployVMDRequest(viosPathMEPs, newDG, connectionType);
					parms.addStorageVolume(userInputStgVolume, sanVolume);
					if (userInputStgVolume == userInputLoadSourceStgVolume) {
						parms.isLoadSource(true);
					}
					if (userInputStgVolume == userInputAltLoadSourceStgVolume) {
						parms.isAltLoadSource(true);
					}
				}
				else if (volType == VolumeType.VIOS_LU_EXISTING_CLONED) {
					
					// Find hidden volume backing target volume
					
					ResourceInstance hiddenDG = StorageResourceUtils.getSANDiskGroupForSANVolume(userInputStgVolume.getResourceReference());
					// A cloned LU needs the disk group behind its volume, and the request fails
					// when there is none; that group and the cached volume become the clone's
					// backing resources.
					if (hiddenDG == null) {
						throw new VSMException(LogUtils.pMsgE("016", null, "Unable to find DiskGroup for " + userInputStgVolume.getResourceReference(), CLASSNAME, METHODNAME));
					}
					if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Hidden DG:" + hiddenDG.getResourceReference());
					
					// Read from the cache so the clone request holds the cached instance, not the
					// user-input one.
					ResourceInstance storageVolume = ResourceUtils.getResource(rcs, userInputStgVolume.getResourceReference());
					
					//
					// Create with SVS.  Drop volume into BackingResource object with disk group for clone operation
					//
					CreateVMDParms createParms = addCreateVMDRequest(viosPathMEPs, connectionType, volType);
					// Repeated clones from one hidden disk group gather under a single clone
					// object of this create request.
					createParms.addCloneBackingResources(hiddenDG, storageVolume);
					sanVolumeMap.put(userInputStgVolume, null);
					sanVolumeNew = true;

					// Now add the deploy volume for the associated VIOS servers
					DeployParms parms = addDeployVMDRequest(viosPathMEPs, null, connectionType);
					parms.addStorageVolume(userInputStgVolume, null);
					if (userInputStgVolume == userInputLoadSourceStgVolume) {
						parms.isLoadSource(true);
					}
					if (userInputStgVolume == userInputAltLoadSourceStgVolume) {
						parms.isAltLoadSource(true);
					}
				}
				else if (volType == VolumeType.VIOS_PV_EXISTING) {

					// More than one path means MPIO, which turns off disk reservation below.
					boolean useMPIO = viosPathMEPs.size() > 1;

					if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "MPIO is: " + useMPIO);
					
					// A physical volume seen through several VIOS carries one name and one
					// resource ID per path joined by '*', for example names 'hdisk3*hdisk5' for
					// two paths; the i-th part belongs to the i-th VIOS in viosPathMEPs.
					String[] pvNames = userInputStgVolume.getResourceName().split("\\*");
					String[] pvRscIDs = userInputStgVolume.getResourceId().split("\\*");
					
					// The counts must agree, so two paths with three name parts, or names and IDs
					// of different lengths, are rejected.
					if ((pvNames.length != viosPathMEPs.size()) || (pvNames.length != pvRscIDs.length)){
	    				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Invalid input", userInputStgVolume);
						throw new VSMException(LogUtils.pMsgE("016", null, "Invalid input storage volume", CLASSNAME, METHODNAME));
	    			} 
	    			
	    			for (int i=0; i<pvNames.length; i++) {
	    				
	    				String pvName = pvNames[i];
	    				String pvRscID = pvRscIDs[i];
	    				IManageableEndpoint viosMEP = viosPathMEPs.get(i);
	    				
		    			// Looks up the per-path PhysicalVolume resource; when the cache has none,
		    			// the input volume itself is used for this path and is placed in a disk
		    			// group.
		    			ResourceInstance tmpVol = ResourceUtils.getResource(rcs, new ResourceReference(pvName, pvRscID, "PhysicalVolume"));
		    			if (tmpVol == null) {
		    				tmpVol = userInputStgVolume;
		    				ResourceInstance newDG = StorageResourceUtils.addVolumeToDiskGroup(rcs, userInputStgVolume, false, primaryDG, orphanedStorageVolumes);
		    				if (newDG != null) {
		    					if ((primaryDG == null) || (primaryDG.equals(newDG) == false)) {
		    						if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Putting new DG for existing vol:" + newDG.getResourceReference());
		    						primaryDG = newDG;
		    					}
		    				}
		    			}
		    			
		    			// Set the name to the PV name of this path
		    			try {
		    				// Name and DisplayName take the device name of this path.
		    				tmpVol.setProperty(new Property("Name", pvName, 1));
		    				tmpVol.setProperty(new Property("DisplayName", pvName, 1));
		    				
		    				// Turn off disk reservation if using MPIO
			    			if (useMPIO && tmpVol.getProperty("ReservePolicy") != null) {
			    				// ReservePolicy is overwritten only when the resource already has
			    				// that property, with short value 1 and property type 6.
			    				tmpVol.setProperty(new Property("ReservePolicy", Short.valueOf((short)1), 6));
			    			}
		    			} catch (ResourceCollectionException e) {
		    				logger.logp(Level.SEVERE,CLASSNAME,METHODNAME,"Error", e);
		    				throw new VSMException(LogUtils.pMsgE("016", null, "Unable to set Name property", CLASSNAME, METHODNAME));
		    			}
		    			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "tmpVol is " + tmpVol.toString());
		    			// Each path gets its own single-VIOS deploy request; consecutive paths to
		    			// different VIOS never merge because their keys differ.
		    			DeployParms parms = addDeployVMDRequest(viosMEP);
						parms.addStorageVolume(userInputStgVolume, tmpVol);
						if (userInputStgVolume == userInputLoadSourceStgVolume) {
							parms.isLoadSource(true);
						}
						if (userInputStgVolume == userInputAltLoadSourceStgVolume) {
							parms.isAltLoadSource(true);
						}
						
	    			} // for each path
	    		} // PV volume type
			} // else
  		} // for each storage volume in the list


		//
		// Now process any physical optical drives that were added to the list of deploy requests.
		//
		for (ResourceInstance userInputPhysVolume : userInputPhysVolumes) {

			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "UserInputPhysVolume=" + userInputPhysVolume.getResourceReference());

			// Get storage server names
			String[] storageServers = ResourceUtils.getStorageServersList(hostName, userInputPhysVolume);


			// As with logical volumes, only the first storage server name picks the VIOS for the
			// drive.
			for (IManageableEndpoint viosMEP : viosMEPs) {

				if ( storageServers[0].equalsIgnoreCase(MEUtils.getProgrammaticMEName(viosMEP)) ) {

					DeployParms parms = null;

					// Scans every index from 1 to the current count for a single-VIOS request on
					// this VIOS and adds the drive to the first one found, even if it is not the
					// latest; multi-path requests never match these keys.
					for (int index = 1; index <= deployRequestCount; index++) {
						String parmsKey = getVMDParmKey(viosMEP, index);
						parms = deployRequests.get(parmsKey);
						if(parms == null) {
							continue;
						}
						if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Adding physical optical volume to existing deployVMD request with parmsKey=" + parmsKey);
						parms.addStorageVolume(userInputPhysVolume, userInputPhysVolume);  
						break;
					}

					// parms is still null only when no index matched, including when no deploy
					// request exists yet.
					if (parms == null) {
						if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Adding physical optical volume to new deployVMD request");
						parms = addDeployVMDRequest(viosMEP);
						parms.addStorageVolume(userInputPhysVolume, userInputPhysVolume);
					}

				}
			}

		}
		
		//
		// Create the new SAN volumes through the SVS now, unless only the
		// prep work was requested.
		//
		if (processCreateRequests) {
			createSANVolumes(hostMEP, context, vsmContext);
		}
	
		if (logger.isLoggable(Level.FINEST)) logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/**
	 * Runs each planned create request through the SVS in insertion order and links the results to
	 * deploy requests. The volumes already in primaryDG are captured first so that volumes created
	 * afterwards can be told apart. The first disk group returned becomes primaryDG when none was
	 * set, and later create requests target it. For VSCSI requests the returned group is recorded
	 * per VIOS LPAR ID.
	 */
	protected void createSANVolumes(IManageableEndpoint hostMEP, IActivationContext context,
									VSMActivationContext vsmContext) throws VSMException {
		
		final String METHODNAME = "createSANVolumes";
		
		if (logger.isLoggable(Level.FINEST)) logger.entering(CLASSNAME, "createSANVolumes");
		
		ResourceInstance diskGroup;
		
		// Stays empty without a primary disk group, and then every volume of a returned group
		// counts as new unless it is already paired.
		List<ResourceReference> existingSanVols = new ArrayList<ResourceReference>();
		if (primaryDG != null) {
			existingSanVols = StorageResourceUtils.getSANVolumesForDiskGroup(primaryDG.getResourceReference());
			if (logger.isLoggable(Level.FINEST)) logger.finest("Number of existingSanVols=" + existingSanVols.size());
		} else {
			if (logger.isLoggable(Level.FINEST)) logger.finest("primaryDG is null" );
		}

		// Deploy requests will be grouped by key
		// attribute.  Now that we know the disk group
		// from the create call, we can fill in the disk
		// group parm in the related deploy requests.
		
		for (Map.Entry<String, CreateVMDParms> entry : createVMDRequests.entrySet()) {
			
			CreateVMDParms parms = entry.getValue();
			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, "createSANVolumes", "CreateVMDParms: " + parms.toString());
			
			// Get SVS parameters for call
			CreateVMDParmObjects parmsObjects = parms.getParmObjects(primaryDG);
			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, "createSANVolumes", "CreateVMDParmObjects: " + parmsObjects.toString());
			
			// Call SVS and create volumes
			diskGroup = createVMD(parms.getVIOSPathMEPs(), parmsObjects.getSemObjects(), parmsObjects.getMDiskReqs(), hostMEP, context, vsmContext);
			// Only the first returned group fills primaryDG; later iterations pass it to
			// getParmObjects as their target.
			if (primaryDG == null) {
				if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, "createSANVolumes", "Putting new DG after createVMD:" + diskGroup.getResourceReference());
				primaryDG = diskGroup;
			}
			
			// Fill in disk group and volumes of the related deploy requests
			addDeployVolumes(parms, diskGroup, existingSanVols);
			
			ResourceUtils.StorageConnectionType createVolType = parms.getStorageConnectionType();

			for (IManageableEndpoint viosPathMEP : parms.getVIOSPathMEPs()) {
				// Only VSCSI paths are recorded; a VIOS that appears in several requests keeps the
				// last disk group.
				if (createVolType == ResourceUtils.StorageConnectionType.VSCSI) {

					String viosID = ResourceUtils.getLparIDForLpar(viosPathMEP);
					sanDiskGroupsAttached.put(viosID, diskGroup);
				}
			}
		} // for each createVMD request

		if (logger.isLoggable(Level.FINEST)) logger.exiting(CLASSNAME, "createSANVolumes" );
	}
	
	/**
	 * Collects the SVS volumes paired so far in input order, has StorageResourceUtils reorder them
	 * in primaryDG, and takes the returned group as the new primaryDG. Every deploy request built
	 * for the SVS then points at that group, while single-VIOS requests are left as they are.
	 * Entries still null, for volumes not yet created, are left out.
	 */
	protected void reorderVolumesInDiskGroup() throws VSMException {
		
		final String METHODNAME = "reorderVolumesInDiskGroup";
		
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "reorderVolumesInDiskGroup");
		
		List<ResourceInstance> volumes = new ArrayList<ResourceInstance>();
		
		// Get volumes from sanVolumeMap
		for (Map.Entry<ResourceInstance, ResourceInstance> entry : sanVolumeMap.entrySet() ) {
			
			ResourceInstance volume = entry.getValue();
			if (volume != null) {
				volumes.add(volume);
			}
		}
		
		primaryDG = StorageResourceUtils.reorderVolumesInDiskGroup(volumes, primaryDG);
		
		// Update all deploy requests using SVS with disk group
		for (Map.Entry<String, DeployParms> entry : deployRequests.entrySet() ) {
			
			DeployParms parms = entry.getValue();
			if (parms.useSVS()) {
				parms.setDiskGroup(primaryDG);
			}
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "reorderVolumesInDiskGroup");
	}
	
	/**
	 * Returns the create request a new volume should join. The key built from the current count is
	 * compared with the last key used: on a match the stored request is reused, otherwise the
	 * count advances and a new request is stored under the new key. Example: two consecutive new
	 * LU volumes on paths [v1,v2] share request 1; a following NPIV volume opens request 2, and a
	 * later LU on [v1,v2] opens request 3 instead of rejoining 1.
	 */
	private CreateVMDParms addCreateVMDRequest(List<IManageableEndpoint> viosPathMEPs,
												StorageConnectionType connectionType,
												VolumeType volType)  {
		
		final String METHODNAME = "addCreateVMDRequest";
		
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		
		CreateVMDParms parms = null;
		
		//
		// Determine if this call to add a createVMD request should be grouped with previous request(s)
		//
		String parmsKey = getVMDParmKey(viosPathMEPs, createRequestCount, connectionType, volType);
		if (parmsKey.equals(createRequestKey)) {
			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Return existing createVMD request, count=" + createRequestCount + " parmsKey=" + parmsKey);
			parms = createVMDRequests.get(parmsKey);
		}
		else {
			createRequestCount++;
			parmsKey = getVMDParmKey(viosPathMEPs, createRequestCount, connectionType, volType);
		}
		if (parms == null) {
			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Return new createVMD request, count=" + createRequestCount + " parmsKey=" + parmsKey);
			parms = new CreateVMDParms(viosPathMEPs, connectionType, volType);
			
			// Add to list
			createVMDRequests.put(parmsKey, parms);
		}
		
		// Save in case the next create request has the same key
		createRequestKey = parmsKey;
		
		if (logger.isLoggable(Level.FINEST)) logger.exiting(CLASSNAME, METHODNAME);
	
		return parms;
	}

	/**
	 * Same grouping rule for a deploy request on a single VIOS, keyed by that VIOS's GUID; a new
	 * request has no disk group and useSVS false.
	 */
	private DeployParms addDeployVMDRequest(IManageableEndpoint viosMEP) {
		
		final String METHODNAME = "addDeployVMDRequest";
		
		if (logger.isLoggable(Level.FINEST)) logger.entering(CLASSNAME, METHODNAME);
		
		DeployParms parms = null;
		
		//
		// Determine if this call to add a deployVMD request should be grouped with previous request(s)
		//
		String parmsKey = getVMDParmKey(viosMEP, deployRequestCount);
		if (parmsKey.equals(deployRequestKey)) {
			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Return existing deployVMD request, count=" + deployRequestCount + " parmsKey=" + parmsKey);
			parms = deployRequests.get(parmsKey);
		}
		else {
			deployRequestCount++;
			parmsKey = getVMDParmKey(viosMEP, deployRequestCount);
		}
		if (parms == null) {
			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Return new deployVMD request, count=" + deployRequestCount + " parmsKey=" + parmsKey);
			parms = new DeployParms(lparOID, viosMEP);
			deployRequests.put(parmsKey, parms);
		}
		
		// Save in case the next deploy request has the same key
		deployRequestKey = parmsKey;
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
		
		return parms;
	}
	
	/**
	 * Multi-path form: the key holds each path GUID in list order and the connection type but no
	 * volume type, so adjacent new and existing volumes on the same paths can share one deploy
	 * request. diskGroup only matters when a new request is built; a reused request keeps its own.
	 */
	private DeployParms addDeployVMDRequest(List<IManageableEndpoint> viosPathMEPs,
											ResourceInstance diskGroup,
											StorageConnectionType connectionType) {
		
		final String METHODNAME = "addDeployVMDRequest";
		
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		
		DeployParms parms = null;
		
		//
		// Determine if this call to add a deployVMD request should be grouped with previous request(s)
		//
		
		String parmsKey = getVMDParmKey(viosPathMEPs, deployRequestCount, connectionType, null);
		if (parmsKey.equals(deployRequestKey)) {
			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Return existing deployVMD request, count=" + deployRequestCount + " parmsKey=" + parmsKey);
			parms = deployRequests.get(parmsKey);
		}
		else {
			deployRequestCount++;
			parmsKey = getVMDParmKey(viosPathMEPs, deployRequestCount, connectionType, null);
		}
		if (parms == null) {
			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Return new deployVMD request, count=" + deployRequestCount + " parmsKey=" + parmsKey);
			parms = new DeployParms(lparOID, diskGroup, viosPathMEPs, connectionType);
			
			// Add to list
			deployRequests.put(parmsKey, parms);
		}
		
		// Save in case the next deploy request has the same key
		deployRequestKey = parmsKey;
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
		
		return parms;
	}
	
	/**
	 * Returns the detach request for uniqueKey and volume type, creating it on first use; a
	 * repeated key returns the same object however many other requests came between, and diskGroup
	 * is stored only at creation.
	 */
	protected DetachVMDParms addDetachVMDRequest(ResourceInstance diskGroup,
												String uniqueKey,
												VolumeType volType) {
		
		final String METHODNAME = "addDetachVMDRequest";
		
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		
		String parmsKey = getVMDParmKey(uniqueKey, volType);
		DetachVMDParms parms = detachVMDRequests.get(parmsKey);
		if (parms == null) {
			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Return new detachVMDParms, parmsKey=" + parmsKey);
			parms = new DetachVMDParms(diskGroup, volType);
			detachVMDRequests.put(parmsKey, parms);
		}
		else {
			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Return existing detachVMDParms, parmsKey=" + parmsKey);
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
		
		return parms;
	}

	/**
	 * Single-VIOS key, for example SINGLEPATHVIOS-2-<guid> for index 2.
	 */
	private String getVMDParmKey(IManageableEndpoint viosMEP,
								int parmIndex) {
		
		StringBuffer keyBuf = new StringBuffer("SINGLEPATHVIOS");
		keyBuf.append("-").append(parmIndex);
		keyBuf.append("-").append(viosMEP.getGUID());
		return keyBuf.toString();
	}
	
	/**
	 * Multi-path key: MULTIPATHSV, the index, each path GUID in list order, then the connection
	 * and volume types when they are not null; the same VIOS set listed in another order gives a
	 * different key.
	 */
	private String getVMDParmKey(List<IManageableEndpoint> viosMEPs,
								int parmIndex,
								StorageConnectionType connectionType,
								VolumeType volType) {
		
		StringBuffer keyBuf = new StringBuffer("MULTIPATHSV");
		keyBuf.append("-").append(parmIndex);
		for (IManageableEndpoint viosMEP : viosMEPs) {
			keyBuf.append("-").append(viosMEP.getGUID());
		}
		if (connectionType != null) {
			keyBuf.append("-").append(connectionType.toString());
		}
		if (volType != null) {
			keyBuf.append("-").append(volType.toString());
		}
		return keyBuf.toString();
	}
	
	/**
	 * Detach key: the caller's key alone when volType is null, otherwise with the volume type
	 * appended after a dash.
	 */
	private String getVMDParmKey(String uniqueKey,
								VolumeType volType) {
		
		StringBuffer keyBuf = new StringBuffer(uniqueKey);
		if (volType != null) {
			keyBuf.append("-").append(volType.toString());
		}
		return keyBuf.toString();
	}
	
	/**
	 * Reads every volume of the returned disk group, sorts them by disk group index, and offers
	 * them to each deploy request whose multi-path key matches the create request's paths and
	 * connection type at any index. The volume type is left out of the key, matching how deploy
	 * keys are built.
	 */
	private void addDeployVolumes(CreateVMDParms cParms,
								ResourceInstance diskGroup,
								List<ResourceReference> existingSanVols) throws VSMException {
		
		final String METHODNAME = "addDeployVolumes";
		
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		
		ResourceCachingService rcs = Services.getRCS();
		
		List<ResourceInstance> sanVols = new ArrayList<ResourceInstance>();
		
		// Get all volumes on this disk group
		
		List<ResourceReference> sanVolRefs = StorageResourceUtils.getSANVolumesForDiskGroup(diskGroup.getResourceReference());
		for (ResourceReference sanVolRef : sanVolRefs) {
			sanVols.add(ResourceUtils.getResource(rcs, sanVolRef));
		}
		
		//
		// Get sanVolumes in index order
		//
		if (sanVols.size() > 1) {
			// Index order lets updateDeployParms pair the lowest-index new volume with the
			// earliest waiting input volume.
			ResourceUtils.sortStorageVolumesByDiskGroupIndex(sanVols);
		}

		List<IManageableEndpoint> viosMEPs = cParms.getVIOSPathMEPs();
		StorageConnectionType connectionType = cParms.getStorageConnectionType();

		//
		// Find all deploy requests using the same key
		//
		for (int index = 1; index <= deployRequestCount; index++) {
			
			// Every index is tried because the volumes of one create request can be spread over
			// several deploy requests with the same paths.
			String parmsKey = getVMDParmKey(viosMEPs, index, connectionType, null);
			DeployParms dParms = deployRequests.get(parmsKey);
			if (dParms != null) {
				
				if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Updating disk group and volumes for deploy request with parmsKey=" + parmsKey);
				updateDeployParms(dParms, diskGroup, sanVols, existingSanVols);
			}
		}
	
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/**
	 * Pairs new SVS volumes with this request's waiting input volumes. Each volume of the disk
	 * group that is neither in existingSanVols nor already paired goes to the first null entry of
	 * sanVolumeMap whose input volume belongs to this request. Example: new volumes X (index 0)
	 * and Y (index 1) with waiting inputs A then B give A to X and B to Y. A new volume with no
	 * waiting input stays unpaired, and the disk group is set either way.
	 */
	private void updateDeployParms(DeployParms parms,
								ResourceInstance diskGroup,
								List<ResourceInstance> sanVols,
								List<ResourceReference> existingSanVols) throws VSMException {
		
		final String METHODNAME = "updateDeployParms";
		
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		
		// Find any volumes whose user input volume is not associated with it.  Then
		// see if the same volume reference was added now
		
		for (ResourceInstance sanVol : sanVols) {
			
			// Check if this is an existing volume managed by SVS or a new unassigned SVS volume
			if (isUnassignedSanVolume(sanVol, existingSanVols) == true) {
				
				if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Unassigned SAN volume found in disk group, SAN volume=" + sanVol.toString());

				for (Map.Entry<ResourceInstance, ResourceInstance> entry : sanVolumeMap.entrySet() ) {
					
					ResourceInstance deployVol = entry.getValue();
					if (deployVol == null) {
						ResourceInstance userInputVol = entry.getKey();
						if (parms.containsStorageVolume(userInputVol) == true) {
							if (logger.isLoggable(Level.FINEST)) {
								String sanVolName = sanVol.getResourceName();
								Property nameProp = sanVol.getProperty("DisplayName");
								if (nameProp != null) {
									if (nameProp.getValue() != null) {
										if (nameProp.getValue().length() > 0) {
											sanVolName = nameProp.getValue();
										}
									}
								}
								logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Associating SAN volume '" + sanVolName + "' to user input volume=" + userInputVol.getResourceReference().toString());
							}
							// Updating the shared map first makes isUnassignedSanVolume reject
							// this volume for other deploy requests.
							sanVolumeMap.put(userInputVol, sanVol);
							parms.addStorageVolume(userInputVol, sanVol);
							break;
						}
					}
				}
			}
		}
		
		parms.setDiskGroup(diskGroup);
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/**
	 * A SAN volume counts as unassigned when its resource ID, compared ignoring case, matches
	 * neither a volume that existed before the creates nor one already paired in sanVolumeMap; a
	 * null existing list skips the first check.
	 */
	private boolean isUnassignedSanVolume(ResourceInstance sanVol, List<ResourceReference> existingSanVols) {

		String sanVolId = sanVol.getResourceId();

		if (existingSanVols != null) {
			for (ResourceReference existingSanVol : existingSanVols) {
				if (existingSanVol.getResourceId().equalsIgnoreCase(sanVolId)) {
					return false;
				}
			}
		}

		for (Map.Entry<ResourceInstance, ResourceInstance> entry : sanVolumeMap.entrySet()) {

			ResourceInstance deployVol = entry.getValue();
			if (deployVol != null) {
				if (deployVol.getResourceId().equalsIgnoreCase(sanVolId)) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Submits one createVirtualMultiDisk call and blocks up to 3600 seconds for the disk group. A
	 * missing service, a null result, a timeout, or an SVS, interrupt or execution failure all end
	 * in a VSMException; execution failures carry the message of their cause.
	 */
	private ResourceInstance createVMD(List<IManageableEndpoint> viosPathMEPs,
									SVSCreateVMDSemanticObject[] semObjects,
									SVSVirtualMultidiskReq[] mDiskReqs,
									IManageableEndpoint hostMEP,
									IActivationContext context,
									VSMActivationContext vsmContext) throws VSMException {
		
		final String METHODNAME = "createVMD";
		
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		
		StorageVirtualizerServices svs = Services.getStgVirtualizerService();
		if (svs == null) {
			String dft = "StorageManager service is not running.";
			throw new VSMException(LogUtils.pMsgE("142", null, dft, CLASSNAME, METHODNAME));
		}
		ResourceInstance diskGroup = null;
		
		// Pass empty arrays as null
		if (semObjects.length == 0) {
			// Either array can end up null; a request holding only clones, for example, has no
			// disk requests.
			semObjects = null;
		}
		if (mDiskReqs.length == 0) {
			mDiskReqs = null;
		}
		
		try {
			 Future<ResourceInstance> createDiskTask = svs.createVirtualMultiDisk(semObjects, mDiskReqs, new SVSExecutionContext(context, LogUtils.getLocale()));
			 // 3600 seconds is the 60 minutes named in the timeout message.
			 diskGroup = createDiskTask.get(3600, TimeUnit.SECONDS);
			 if (diskGroup == null) {
				throw new VSMException(LogUtils.pMsgE("016", null, "DiskGroup returned by SVS is null", CLASSNAME, METHODNAME));
			 }
			 if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "SVS returned DiskGroup: " + diskGroup.toString());
		} catch (TimeoutException te) {
			String dft = "Operation did not complete in 60 minutes.";
			String[] subs = { "60" };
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
		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, diskGroup);
		return diskGroup;
	}

	// Inner classes
	public class CreateVMDParmObjects {
		
		/**
		 * Arguments for one createVirtualMultiDisk call, gathered in lists and handed out as new
		 * arrays in insertion order.
		 */
		List<SVSCreateVMDSemanticObject> semObjects = new ArrayList<SVSCreateVMDSemanticObject>();
		List<SVSVirtualMultidiskReq> mDiskReqs = new ArrayList<SVSVirtualMultidiskReq>();
		
		public void addSemObject(SVSCreateVMDSemanticObject semObject) {
			semObjects.add(semObject);
		}
		
		public void addMDiskReq(SVSVirtualMultidiskReq mDiskReq) {
			mDiskReqs.add(mDiskReq);
		}
		
		public SVSCreateVMDSemanticObject[] getSemObjects() {
			return semObjects.toArray(new SVSCreateVMDSemanticObject[semObjects.size()]);
		}
		
		public SVSVirtualMultidiskReq[] getMDiskReqs() {
			return mDiskReqs.toArray(new SVSVirtualMultidiskReq[mDiskReqs.size()]);
		}
		public String toString () {
			StringBuffer buf = new StringBuffer(Constants.NEWLINE);
			
			for (SVSCreateVMDSemanticObject obj : semObjects) {
				buf.append("semObject=" + obj.toString()).append(Constants.NEWLINE);
			}
			for (SVSVirtualMultidiskReq req : mDiskReqs) {
				buf.append("mDiskReq=" + req.toString()).append(Constants.NEWLINE);
			}
			return buf.toString();
		}
	}
	
	/**
	 * Gathers what one SVS create call needs for a group of volumes on the same VIOS paths: disk
	 * requests for new volumes and backing resources for clones. getParmObjects turns the
	 * collected data into the call's arguments.
	 */
	public class CreateVMDParms {
		
		/**
		 * Fetched when each request object is built.
		 */
		ResourceCachingService rcs = Services.getRCS();
		
		List<IManageableEndpoint> viosPathMEPs;
		/**
		 * Hidden disk groups in first-seen order, one entry per resource ID.
		 */
		List<ResourceInstance> cloneHiddenDGs = new ArrayList<ResourceInstance>();
		/**
		 * Hidden volumes grouped by the resource ID of their hidden disk group.
		 */
		HashMap<String, List<ResourceInstance>> cloneHiddenVols = new HashMap<String, List<ResourceInstance>>();
		List<SVSVirtualMultidiskReq> mDiskReqs = new ArrayList<SVSVirtualMultidiskReq>();
		StorageConnectionType connectionType = StorageConnectionType.VSCSI;
		VolumeType volType = VolumeType.UNKNOWN;
		
		public CreateVMDParms(List<IManageableEndpoint> viosPathMEPs,
								StorageConnectionType connectionType,
								VolumeType volType) {
			this.viosPathMEPs = viosPathMEPs;
			this.connectionType = connectionType;
			this.volType = volType;			
		}
		
		public String toString () {
			StringBuffer buf = new StringBuffer(Constants.NEWLINE);
			
			for (IManageableEndpoint mep : viosPathMEPs) {
				buf.append("viosPathMEP=" + mep.toString()).append(Constants.NEWLINE);
			}
			for (ResourceInstance ri : cloneHiddenDGs) {
				buf.append("cloneHiddenDG=" + ri.getResourceReference()).append(Constants.NEWLINE);
			}
			for (Map.Entry<String, List<ResourceInstance>> entry : cloneHiddenVols.entrySet() ) {
				buf.append("resourceId=" + entry.getKey()).append(Constants.NEWLINE);
				for (ResourceInstance ri : entry.getValue()) {
					buf.append("cloneHiddenVol=" + ri.getResourceReference()).append(Constants.NEWLINE);
				}
			}
			for (SVSVirtualMultidiskReq req : mDiskReqs) {
				buf.append("mDiskReq=" + req.toString()).append(Constants.NEWLINE);
			}
			buf.append("connectionType=" + connectionType.toString()).append(Constants.NEWLINE);
			buf.append("volType=" + volType.toString()).append(Constants.NEWLINE);
			return buf.toString();
		}
		
		/**
		 * Each hidden disk group yields one clone object with no server resource, targeting
		 * primaryDiskGroup when set. If there are disk requests, each VIOS path adds one object
		 * carrying that VIOS's resource only for VSCSI with VIOS_PV_NEW and null otherwise, and
		 * all disk requests follow. Example: two paths, three disk requests and no clones give two
		 * semantic objects and three requests.
		 */
		public CreateVMDParmObjects getParmObjects(ResourceInstance primaryDiskGroup) throws VSMException {
			
			CreateVMDParmObjects result = new CreateVMDParmObjects();
			SVSCreateVMDSemanticObject semObj;
			
			for (int i=0; i<cloneHiddenDGs.size(); i++) {
				ResourceInstance hiddenDG = cloneHiddenDGs.get(i);

				semObj = null;
				
				// The object for creating clones has null
				// for the server resource
				semObj = new SVSCreateVMDSemanticObject((ResourceInstance)null, hiddenDG);
				semObj.setClone(true);
				if (primaryDiskGroup != null) {
					semObj.setTargetDiskGroup(primaryDiskGroup);
				}
				List<ResourceInstance> hiddenVols = cloneHiddenVols.get(hiddenDG.getResourceId());
				ResourceInstance[] hiddenVolArray= new ResourceInstance[hiddenVols.size()];
				if (hiddenVols != null) {
					semObj.setVolumes(hiddenVols.toArray(hiddenVolArray));
				}
				result.addSemObject(semObj);
			}
			
			if (mDiskReqs.size() > 0) {
				for (IManageableEndpoint viosPathMEP : viosPathMEPs) {
					
					ResourceInstance viosRsc = null;
					if (connectionType == StorageConnectionType.VSCSI) {
						if (volType == VolumeType.VIOS_PV_NEW) {
							ResourceReference viosRef = ResourceUtils.getResourceReference(viosPathMEP);
							viosRsc = ResourceUtils.getResource(rcs, viosRef);
						}
					}
					if (primaryDiskGroup != null) {
						result.addSemObject(new SVSCreateVMDSemanticObject(viosRsc, primaryDiskGroup));
					} else {
						result.addSemObject(new SVSCreateVMDSemanticObject(viosRsc));
					}
				}
				for (SVSVirtualMultidiskReq mDiskReq : mDiskReqs) {
					result.addMDiskReq(mDiskReq);
				}
			}
			return result;
		}
		
		public List<IManageableEndpoint> getVIOSPathMEPs() {
			return viosPathMEPs;
		}
		
		public StorageConnectionType getStorageConnectionType() {
			return connectionType;
		}
		
		public VolumeType getVolumeType() {
			return volType;
		}
		/**
		 * The hidden disk group is appended once per resource ID, while its volumes are grouped by the
		 * group's resource ID.
		 */
		public void addCloneBackingResources(ResourceInstance hiddenDG, ResourceInstance hiddenVol) {
			
			final String METHODNAME = "addCloneBackingResources";
			if (logger.isLoggable(Level.FINEST)) logger.entering(CLASSNAME, METHODNAME);
			
			if (!cloneHiddenVols.containsKey(hiddenDG.getResourceId())) cloneHiddenDGs.add(hiddenDG);
			
			// Volumes gather per group, so two clones from one hidden group end up in one clone
			// object.
			List<ResourceInstance> hiddenVols = cloneHiddenVols.get(hiddenDG.getResourceId());
			if (hiddenVols == null) {
				hiddenVols = new ArrayList<ResourceInstance>();
			}
			hiddenVols.add(hiddenVol);
			cloneHiddenVols.put(hiddenDG.getResourceId(), hiddenVols);
			if (logger.isLoggable(Level.FINEST)) logger.exiting(CLASSNAME, METHODNAME);
		}
		
		/**
		 * Turns one new volume into an SVS disk request on the pool named by its resource ID. Size
		 * is sent in megabytes: Units other than M, or none, mean gigabytes, so Size 20 becomes
		 * 20480 while Size 500 with M stays 500. A pool of type SystemPool, in any case, goes into
		 * the request directly; any other pool becomes an affinity policy criterion.
		 */
		public void addDiskReq(IManageableEndpoint hostMEP, ResourceInstance physVol, IActivationContext context, VSMActivationContext vsmContext) throws VSMException {
			
			final String METHODNAME = "addDiskReq";
			if (logger.isLoggable(Level.FINEST)) logger.entering(CLASSNAME, METHODNAME);
			
			String hostName = MEUtils.getMEName(hostMEP);
			
			//
			// Collect physical volume properties needed for the diskreq
			//
			String vg = RscUtils.getPropertyString(hostName, physVol, "DiskPool");
			String diskName = RscUtils.getPropertyString(hostName, physVol, "DisplayName", false);
			// An empty DisplayName is passed on as a null disk name.
			if (diskName.length() == 0) {
				diskName = null;
			}
			String sizeStr = RscUtils.getPropertyString(hostName, physVol, "Size");
			long size = Long.parseLong(sizeStr);
			
			//
			// Get the pool guid from the physical volumes resource id
			//
			String poolGUID = ResourceUtils.getStoragePoolGUID(physVol.getResourceId());
			
			// A null or empty pool GUID means the resource ID couldn't be parsed, and the request
			// is refused.
			if ((poolGUID == null) || (poolGUID.length() == 0)) {
				
				throw new VSMException(LogUtils.pMsgE("016", null, "Invalid resource ID was received for the StoragePool", CLASSNAME, METHODNAME));										
			}
			//
			// Resolve the pool GUID to get the StoragePool
			// instance from the resource cache
			//
			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "SAN POOL GUID is " + poolGUID);

			ResourceInstance poolInst = null;
			boolean isStorageSystemPool = false;
			
			try {
				// Get StoragePool
				poolInst = rcs.getResource(new ResourceReference(null, poolGUID, null));
				
				if (poolInst != null) {
					if (poolInst.getResourceType().equalsIgnoreCase("SystemPool")) {
						if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "SAN POOL is a storage system pool: " + poolGUID);
						isStorageSystemPool = true;
					}
				}
				else {
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "RCS returned null for the pool instance");									
					throw new VSMException(LogUtils.pMsgE("553", new String[]{vg, LogUtils.getProductName(true)}, "StoragePool no longer exists", CLASSNAME, METHODNAME));										
				}
				
			} catch (Exception e) {
				// Any failure in the lookup, including the VSMException raised for a null pool, is
				// reported as message 553 with the pool name and product name.
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception received from RCS getting the pool instance", e);
				throw new VSMException(LogUtils.pMsgE("553", new String[]{vg, LogUtils.getProductName(true)}, "StoragePool no longer exists", CLASSNAME, METHODNAME));										
			}

			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "SAN POOL is " + poolInst);

			// 
			// Check Units property value to determine the units for this volume
			//
			String units = null;
			Property unitsProp = physVol.getProperty("Units");
			if (unitsProp != null) {
				if (unitsProp.getValue() != null) {
					if (unitsProp.getValue().length() > 0) {
						units = unitsProp.getValue();
					}
				}
			}

   		 	if ((units == null) || (!units.equalsIgnoreCase("M"))) {
   		 		 size = size * 1024;
   		 	}
			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Size is " + size);
			
			//
			// Create a SVSVirtualMultidiskReq for the volumes that need to be created
			//
    		 if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST,CLASSNAME,METHODNAME,"SVS will create volume on pool " + poolInst.getResourceReference() + " for VIOS's " + viosPathMEPs);
    		 // The pool's DisplayName is read only when a task message is to be written.
    		 if ((context != null) && (vsmContext.getWriteLogs())) {
    			 String[] subs = { RscUtils.getPropertyString(hostName, poolInst, "DisplayName") };
    			 context.logMessage(LogUtils.pMsgI("545", subs, "Requesting volume to be created in " + subs[0], CLASSNAME, METHODNAME), 50, hostMEP);
    		 }
    		 SVSVirtualMultidiskReq mDiskReq = null;
    		 
    		 // Based on the poolInst resource and if the resource is of type System/StorageSystem pool 
    		 // different types of SVSVirtualMultidiskReq objects need to be created.
    		 if(!isStorageSystemPool){
    			 
    			 SVSStoragePolicy stgPolicy = new SVSStoragePolicy();
    			 SVSStoragePolicyCriteria crit = new SVSStoragePolicyCriteria(SVSStoragePolicyCriteria.PolicyCriteriaType.AFFINITY, poolInst, false, 1);
    			 stgPolicy.setPolicyCriteria(crit);
    			 mDiskReq = new SVSVirtualMultidiskReq((int) size, diskName, stgPolicy);
    		 
    		 } else{
    			 
    			 mDiskReq= new SVSVirtualMultidiskReq((int) size, diskName, null, poolInst);
    		 }
    		 
    		 mDiskReqs.add(mDiskReq);
    		 
    		 if (logger.isLoggable(Level.FINEST)) logger.exiting(CLASSNAME, METHODNAME);
		}
	}
	
	/**
	 * One SVS deploy call: the VIOS endpoints, the pairs of user-input and deploy volumes, the
	 * disk group and the slot choices. As an inner class it draws client slot numbers from the
	 * outer nextClientSlot.
	 */
	public class DeployParms {
		
		private String lparOID;
		private ResourceInstance diskGroup;
		/**
		 * GUIDs in the same order as viosMEPs; getSemObject sends them to the SVS.
		 */
		private List<String> viosGUIDs = new ArrayList<String>();
		private List<IManageableEndpoint> viosMEPs = new ArrayList<IManageableEndpoint>();
		/**
		 * Client and server slots as strings, keyed by each VIOS endpoint's object ID.
		 */
		private Map<Long, String> clientSlotsForVIOSMeps = new HashMap<Long, String>();
		private Map<Long, String> serverSlotsForVIOSMeps = new HashMap<Long, String>();
		/**
		 * Input volume to deploy volume in insertion order; a null value means the SVS volume
		 * isn't known yet, and such entries are left out of every volume list.
		 */
		private Map<ResourceInstance, ResourceInstance> stgVolMap = new LinkedHashMap<ResourceInstance, ResourceInstance>();
		/**
		 * True only for requests built by the multi-path constructor; reorderVolumesInDiskGroup
		 * updates the disk group of those requests alone.
		 */
		private boolean useSVS = false;
		private boolean isLoadSource = false;
		private boolean isAltLoadSource = false;
		private String clientSlot = null;  // for IBMi
		private StorageConnectionType connectionType = StorageConnectionType.VSCSI;
		
		// Constructor for single VIOS create (no disk group in request)
		public DeployParms(String lparOID,
							IManageableEndpoint viosMEP) {
			this.lparOID = lparOID;
			viosGUIDs.add(viosMEP.getGUID());
			viosMEPs.add(viosMEP);
			useSVS = false;
			connectionType = StorageConnectionType.VSCSI;
		}
		
		// Constructor for volumes created in disk group using multiple VIOS servers
		public DeployParms(String lparOID,
							ResourceInstance diskGroup,
							List<IManageableEndpoint> viosMEPs,
							StorageConnectionType connectionType) {
			this.lparOID = lparOID;
			this.diskGroup = diskGroup;
			for (IManageableEndpoint viosMEP : viosMEPs) {
				viosGUIDs.add(viosMEP.getGUID());
			}
			this.viosMEPs.addAll(viosMEPs);
			useSVS = true;
			this.connectionType = connectionType;
		}
		
		public String toString() {
			StringBuffer buf = new StringBuffer(Constants.NEWLINE);
			buf.append("lparOID=" + lparOID).append(Constants.NEWLINE);
			if (diskGroup != null) {
				buf.append("diskGroup=" + diskGroup.getResourceReference()).append(Constants.NEWLINE);
			}
			for (IManageableEndpoint viosMEP : viosMEPs) {
				buf.append("viosMEP=" + viosMEP.toString()).append(Constants.NEWLINE);
			}
			
			buf.append("clientSlotsForVIOSMeps=" + clientSlotsForVIOSMeps).append(Constants.NEWLINE);
			buf.append("serverSlotsForVIOSMeps=" + serverSlotsForVIOSMeps).append(Constants.NEWLINE);
			
			List<ResourceInstance> volumes = getDeployVolumes();
			for  (ResourceInstance volume : volumes) {
				buf.append("volume=" + volume.getResourceReference()).append(Constants.NEWLINE);
			}
			buf.append("useSVS=" + useSVS).append(Constants.NEWLINE);
			buf.append("isLoadSource=" + isLoadSource).append(Constants.NEWLINE);
			buf.append("isAltLoadSource=" + isAltLoadSource).append(Constants.NEWLINE);
			if (clientSlot != null) {
				buf.append("clientSlot=" + clientSlot).append(Constants.NEWLINE);
			}
			buf.append("connectionType=" + connectionType.toString()).append(Constants.NEWLINE);
			return buf.toString();
		}
		
		public String getLparOID() {
			return lparOID;
		}
		public void setLparOID(String lparOID) {
			this.lparOID = lparOID;
		}
		/**
		 * Assigns consecutive client slots from nextClientSlot to this request's VIOS in list
		 * order. Example: with nextClientSlot 10 and two VSCSI VIOS they get 10 and 11, and the
		 * counter ends at 12. For NPIV only a VIOS with at least one NPIV-enabled port gets a
		 * slot, so if one of two qualifies it takes 10 alone. Calling again hands out fresh
		 * numbers and overwrites the earlier ones.
		 */
		public void layoutClientSlots() {
			
			if ( connectionType == StorageConnectionType.VSCSI) {
				for (IManageableEndpoint viosMEP : viosMEPs ) {
					clientSlotsForVIOSMeps.put(viosMEP.getObjectID(), Integer.toString(nextClientSlot));
					nextClientSlot++;
				}
			}
			else {
				// NPIV
				// only VIOS servers with NPIV enabled ports get a client slot
				if (logger.isLoggable(Level.FINER)) logger.finer("number of backing vios " + viosMEPs.size());
				for (IManageableEndpoint viosMEP : viosMEPs ) {
					long oid = viosMEP.getObjectID();
					ResourceInstance fcPorts[] = NPIVStorageResourceUtils.getNPIVEnabledPorts(oid); 
					if (fcPorts != null && fcPorts.length> 0) {
						clientSlotsForVIOSMeps.put(viosMEP.getObjectID(), Integer.toString(nextClientSlot));
						nextClientSlot++;
					}
				
				}
			}
		}
		
		/**
		 * Null when no slot was laid out for that VIOS.
		 */
		public String getClientSlotForVIOS(IManageableEndpoint targetViosMEP) {
			return clientSlotsForVIOSMeps.get(targetViosMEP.getObjectID());
		}
		
		public String getServerSlotForVIOS(IManageableEndpoint targetViosMEP) {
			
			return serverSlotsForVIOSMeps.get(targetViosMEP.getObjectID());
		}
		
		/**
		 * Server slots are only stored and returned; getSemObject uses client slots alone.
		 */
		public void setServerSlotForVIOS(IManageableEndpoint targetViosMEP, String serverSlot) {
			
			serverSlotsForVIOSMeps.put(targetViosMEP.getObjectID(), serverSlot);
		}
		
		public void setDiskGroup(ResourceInstance diskGroup) {
			this.diskGroup = diskGroup;
		}
		
		public boolean useSVS() {
			return useSVS;
		}
		
		/**
		 * A repeated input volume replaces its earlier deploy volume and keeps its original place
		 * in the order.
		 */
		public void addStorageVolume(ResourceInstance userInputVolume, ResourceInstance deployVolume) {
			stgVolMap.put(userInputVolume, deployVolume);
		}
		
		public boolean containsStorageVolume(ResourceInstance userInputVolume) {
			return stgVolMap.containsKey(userInputVolume);
		}

		/**
		 * Builds the deploy object from the disk group, the VIOS GUIDs, the target partition GUID
		 * found from lparOID and the known deploy volumes. If any VIOS has a laid-out client slot,
		 * the slots go in as hypervisor parameters; otherwise the SVS is asked to create the
		 * client adapter. Once a slot has been seen, each later VIOS in the list must have one too
		 * or an internal error is thrown; VIOS before the first slot aren't checked.
		 */
		public SVSDeployVMDSemanticsObject getSemObject() throws VSMException {
			final String METHODNAME = "getSemObject";
			DeployHypervisorParmsCommon hyperParms = null;
			boolean preDeterminedClientSlots = false;
			
			//
			// Collect all predetermined client slots
			//
			for (IManageableEndpoint viosMEP : viosMEPs) {

				String clientSlot = getClientSlotForVIOS(viosMEP);
				if (clientSlot != null) {
					if (preDeterminedClientSlots == false) {
						hyperParms = new DeployHypervisorParmsCommon();
					}
					preDeterminedClientSlots = true;
					hyperParms.setClientSlotForVIOS(viosMEP, clientSlot);
				}
				else {
					if (preDeterminedClientSlots) {
						throw new VSMException("Internal Error:  Unknown client slot for VIOS server adapter");
					}
				}
			}
			
			String[] guidArray = new String[viosGUIDs.size()];
			List<ResourceInstance> volumes = getDeployVolumes();
			ResourceInstance[] volumeArray = new ResourceInstance[volumes.size()];
			// lparOID must hold a numeric object ID; Long.parseLong throws NumberFormatException
			// on anything else.
			SVSDeployVMDSemanticsObject semObject = new SVSDeployVMDSemanticsObject(diskGroup, viosGUIDs.toArray(guidArray), MEUtils.getTargetMEP(Long.parseLong(lparOID)).getGUID(), volumes.toArray(volumeArray));
			if (preDeterminedClientSlots == false) {
				semObject.setCreateClientAdapter(true);
			}
			else {
				if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Hypervisor parms for DeployVMD " + hyperParms.toString());
			semObject.setHypSpecificParameter(hyperParms);
			}
			return semObject;
		}
		
		
		public List<ResourceInstance> getVolumes() {
			return getDeployVolumes();
		}
		
		public List<IManageableEndpoint> getViosMEPS() {
			return viosMEPs;
		}
		
		public void isLoadSource(boolean isLoadSource) {
			this.isLoadSource = isLoadSource;
		}
		
		public boolean isLoadSource() {
			return isLoadSource;
		}
		
		public void isAltLoadSource(boolean isAltLoadSource) {
			this.isAltLoadSource = isAltLoadSource;
		}
		
		public boolean isAltLoadSource() {
			return isAltLoadSource;
		}

		public String getIBMiClientSlot() {
			return clientSlot;
		}
		
		public void setIBMiClientSlot(String clientSlot) {
			this.clientSlot = clientSlot;
		}
		
		public StorageConnectionType getStorageConnectionType() {
			return connectionType;
		}
		
		public void setStorageConnectionType(StorageConnectionType connectionType) {
			this.connectionType = connectionType;
		}
		
		/**
		 * Only paired deploy volumes, in insertion order; the list is rebuilt on each call.
		 */
		private List<ResourceInstance> getDeployVolumes () {

			List<ResourceInstance> volumes = new ArrayList<ResourceInstance>();

			for (Map.Entry<ResourceInstance, ResourceInstance> entry : stgVolMap.entrySet() ) {
				ResourceInstance volume = entry.getValue();
				if (volume != null) {
					volumes.add(volume);
				}
			}
			return volumes;
		}
	}

	/**
	 * Gathers one SVS detach: the disk group, volumes and VIOS involved, plus the partition and
	 * logical volume lists the caller keeps here. Status stays NOT_COMPLETED until
	 * setCompletedSuccess. Being static, it holds no link to an outer task object.
	 */
	public static class DetachVMDParms {

		private ResourceInstance diskGroup;
		private VolumeType volType = VolumeType.UNKNOWN;
		private List<ResourceInstance> volumes = new ArrayList<ResourceInstance>();		
		private List<IManageableEndpoint> viosMEPs = new ArrayList<IManageableEndpoint>();		
		/**
		 * Resource instances of viosMEPs, added in step with it.
		 */
		private List<ResourceInstance> viosRIs = new ArrayList<ResourceInstance>();		
		/**
		 * PV references per VIOS object ID, each list free of duplicate resource IDs.
		 */
		private Map<Long, List<ResourceReference>> viosPVRefs = new HashMap<Long, List<ResourceReference>>();
		/**
		 * A one-element array, so it can be passed straight in as the partition list of an NPIV
		 * detach; its element is null until setLparResource.
		 */
		private ResourceInstance[] lpar = new ResourceInstance[1];

		private List<String> lvsToRemove = null;
		private List<String> clientDCMLVs = null;
		private List<String> clientDCMPools = null;

		/**
		 * VIOS already cleaned, added with no duplicate check; getVSCSIDetachableVIOS matches them
		 * by object ID.
		 */
		private List<IManageableEndpoint> viosCleanedList = new ArrayList<IManageableEndpoint>();

		public enum DetachVMDStatus { NOT_COMPLETED, COMPLETED_SUCCESS };
		private DetachVMDStatus status = DetachVMDStatus.NOT_COMPLETED;

		public DetachVMDParms(ResourceInstance diskgroup, VolumeType volType) {
			this.diskGroup = diskgroup;
			this.volType = volType;
		}

		public ResourceInstance getDiskGroup() {
			return diskGroup;
		}

		public VolumeType getVolumeType() {
			return volType;
		}

		public boolean isCompletedSuccess() {
			return (status == DetachVMDStatus.COMPLETED_SUCCESS);
		}

		public void setCompletedSuccess() {
			status = DetachVMDStatus.COMPLETED_SUCCESS;
		}

		/**
		 * A VIOS whose object ID is already present is ignored; a new one also has its resource
		 * instance looked up, which may throw.
		 */
		public void addViosMEP(IManageableEndpoint viosMEP) throws VSMException {

			boolean found = false;
			for (IManageableEndpoint mep : viosMEPs) {
				if (mep.getObjectID() == viosMEP.getObjectID()) {
					found = true;
					break;
				}
			}
			if (found == false) {
				viosMEPs.add(viosMEP);
				viosRIs.add(ResourceUtils.getResourceInstance(viosMEP));
			}
		}
		
		/**
		 * Registers the VIOS, then adds the PV reference to its list unless one with the same
		 * resource ID is already there.
		 */
		public void addViosMEPAndPV(IManageableEndpoint viosMEP, ResourceReference physVolRef) throws VSMException {
			addViosMEP(viosMEP);

			Long oid = viosMEP.getObjectID();
			boolean found = false;
			List<ResourceReference> pvRefsForVIOS = viosPVRefs.get(oid);
			if (pvRefsForVIOS == null) {
				pvRefsForVIOS = new ArrayList<ResourceReference>();
			}
			for (ResourceReference pvRef : pvRefsForVIOS) {
				if (pvRef.getResourceId().equals(physVolRef.getResourceId())) {
					found = true;
					break;
				}
			}
			if (found == false) {
				pvRefsForVIOS.add(physVolRef);
			}
			viosPVRefs.put(oid, pvRefsForVIOS);
		}
		
		public void addCleanedVIOSMEP(IManageableEndpoint cleanedVIOSMep) {

			viosCleanedList.add(cleanedVIOSMep);
		}

		public List <IManageableEndpoint> getViosMEPs() {
			return viosMEPs;
		}

		/**
		 * The first VIOS added; throws IndexOutOfBoundsException when none was added.
		 */
		public IManageableEndpoint getViosMEP() {
			return viosMEPs.get(0);
		}
		
		/**
		 * Deduplicates by resource ID and keeps the first instance seen.
		 */
		public void addVolume(ResourceInstance volume) {
			
			boolean found = false;
			for (ResourceInstance vol : volumes) {
				if (vol.getResourceId().equals(volume.getResourceId())) {
					found = true;
					break;
				}
			}
			if (found == false) {
				volumes.add(volume);
			}
		}
		
		public List <ResourceInstance> getVolumes() {
			return volumes;
		}
		
		/**
		 * Null for a VIOS that has no PV added.
		 */
		public List<ResourceReference> getPVsForVIOS(IManageableEndpoint viosMEP) {

			Long oid = viosMEP.getObjectID();
			return viosPVRefs.get(oid);
		}

		public void setLparResource(ResourceInstance lpar) {
			this.lpar[0] = lpar;
		}

		public ResourceInstance getLparResource() {
			return lpar[0];
		}
		
		public List<String> getLVsToRemove() {
			return lvsToRemove;
		}
		
		public void setLVsToRemove(List<String> lvsToRemove) {
			this.lvsToRemove = lvsToRemove;
		}
		
		public List<String> getClientDCMLVs() {
			return clientDCMLVs;
		}
		
		public void setClientDCMLVs(List<String> clientDCMLVs) {
			this.clientDCMLVs = clientDCMLVs;
		}
		
		public List<String> getClientDCMPools() {
			return clientDCMPools;
		}
		
		public void setClientDCMPools(List<String> clientDCMPools) {
			this.clientDCMPools = clientDCMPools;
		}
		/**
		 * NPIV detaches go by the partition, VSCSI physical volume detaches by every registered
		 * VIOS; any other volume type gives null.
		 */
		public SVSDetachVMDSemanticsObject getSemObject() {

			ResourceInstance[] volumeList = volumes.toArray(new ResourceInstance[volumes.size()]);
			if (volType == VolumeType.NPIV_VOL_EXISTING) {
				return new SVSDetachVMDSemanticsObject(lpar, diskGroup, volumeList);
			}
			else if (volType == VolumeType.VIOS_PV_EXISTING) {
				ResourceInstance[] viosList = viosRIs.toArray(new ResourceInstance[viosRIs.size()]);
				return new SVSDetachVMDSemanticsObject(viosList, diskGroup, volumeList);
			}
			return null; 
		}

		/**
		 * Like getSemObject, but a physical volume detach names only the VIOS already cleaned.
		 */
		public SVSDetachVMDSemanticsObject getSemObjectForDelete() throws VSMException {
			if (volType == VolumeType.NPIV_VOL_EXISTING) {
				return getSemObject();
			}
			else if (volType == VolumeType.VIOS_PV_EXISTING) {

				ResourceInstance[] volumeList = volumes.toArray(new ResourceInstance[volumes.size()]);
				List<ResourceInstance> detachableVIOSRIs = getVSCSIDetachableVIOS();
				ResourceInstance[] viosList = detachableVIOSRIs.toArray(new ResourceInstance[detachableVIOSRIs.size()]);
				return new SVSDetachVMDSemanticsObject(viosList, diskGroup, volumeList);
			}
			return null;
		}

		/**
		 * Keeps each registered VIOS whose OID property equals the object ID of a cleaned VIOS,
		 * once per resource ID, in registration order.
		 */
		private List<ResourceInstance> getVSCSIDetachableVIOS() throws VSMException {
			List<ResourceInstance> detachableVIOSRIs = new ArrayList<ResourceInstance>();

			for (ResourceInstance viosRI : viosRIs) {
				Long oid = (Long)RscUtils.getPropertyObject(viosRI.getResourceName(), viosRI, "OID", true);
				for (IManageableEndpoint cleanedVIOSMep : viosCleanedList) {
					if (oid.longValue() == cleanedVIOSMep.getObjectID()) {
						boolean found = false;
						for (ResourceInstance detachableVIOSRI : detachableVIOSRIs) {
							if (viosRI.getResourceId().equals(detachableVIOSRI.getResourceId())) {
								found = true;
								break;
							}
						}
						if (found == false) {
							detachableVIOSRIs.add(viosRI);
						}
						break;
					}
				}
			}
			return detachableVIOSRIs;
		}

		/**
		 * NPIV can always detach; a physical volume only when every registered VIOS is cleaned,
		 * for example 2 of 2; an existing logical volume when exactly one registered VIOS is
		 * cleaned; any other type never.
		 */
		public boolean canDetach() throws VSMException {

			if (volType == VolumeType.NPIV_VOL_EXISTING) {
				return true;
			}
			if (volType == VolumeType.VIOS_PV_EXISTING) {
				return (getVSCSIDetachableVIOS().size() == getVSCSIViosMEPs().size());
			}
			if (volType == VolumeType.VIOS_LV_EXISTING) {
				return (getVSCSIDetachableVIOS().size() == 1);
			}
			return false;
		}

		/**
		 * The registered VIOS only for physical volumes, a new empty list for every other type.
		 */
		public List<IManageableEndpoint> getVSCSIViosMEPs() {
			if (volType == VolumeType.VIOS_PV_EXISTING) {
				return viosMEPs;
			}
			return new ArrayList<IManageableEndpoint>();
		}

		/**
		 * Multi-line dump for logs; the logical volume and pool lists are skipped while null.
		 */
		public String toString () {
			StringBuffer buf = new StringBuffer(com.ibm.vmcontrol.rf.power.Constants.NEWLINE);

			buf.append(status).append(com.ibm.vmcontrol.rf.power.Constants.NEWLINE);
			if (diskGroup != null) {
				buf.append("diskGroup=" + diskGroup.getResourceReference()).append(com.ibm.vmcontrol.rf.power.Constants.NEWLINE);
			}

			buf.append("volType=" + volType.toString()).append(com.ibm.vmcontrol.rf.power.Constants.NEWLINE);

			for  (ResourceInstance volume : volumes) {
				buf.append("volume=" + volume.getResourceReference()).append(com.ibm.vmcontrol.rf.power.Constants.NEWLINE);
			}

			buf.append("viosPVRef=" + viosPVRefs.toString()).append(com.ibm.vmcontrol.rf.power.Constants.NEWLINE);

			for (IManageableEndpoint viosMEP : viosMEPs) {
				buf.append("viosMEP=" + viosMEP.toString()).append(com.ibm.vmcontrol.rf.power.Constants.NEWLINE);
			}
			if (lpar[0] != null) {
				buf.append("lpar=" + lpar[0].getResourceReference()).append(com.ibm.vmcontrol.rf.power.Constants.NEWLINE);
			}
			if (lvsToRemove != null) {
				for (String lvToRemove : lvsToRemove) {
					buf.append("lvToRemove=" + lvToRemove).append(com.ibm.vmcontrol.rf.power.Constants.NEWLINE);
				}
			}
			if (clientDCMLVs != null) {
				for (String clientDCMLV : clientDCMLVs) {
					buf.append("clientDCMLV=" + clientDCMLV).append(com.ibm.vmcontrol.rf.power.Constants.NEWLINE);
				}
			}
			if (clientDCMPools != null) {
				for (String clientDCMPool : clientDCMPools) {
					buf.append("clientDCMPool=" + clientDCMPool).append(com.ibm.vmcontrol.rf.power.Constants.NEWLINE);
				}
			}
			if (viosCleanedList != null) {
				for (IManageableEndpoint cleanedVIOS : viosCleanedList) {
					buf.append("cleanedVIOS=" + cleanedVIOS).append(com.ibm.vmcontrol.rf.power.Constants.NEWLINE);
				}
			}

			return buf.toString();
		}
	}
}
