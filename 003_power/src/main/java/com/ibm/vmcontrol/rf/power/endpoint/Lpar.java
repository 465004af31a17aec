/*
 * Builds inventory for one logical partition. It reads CEC, partition and default-profile property
 * sets from lparAPIData and turns them into resource and relationship instances in a caller's
 * ResourceCollection: a capability, virtual system settings, memory and processor allocation
 * settings, virtual Ethernet and VLAN objects, and virtual SCSI and Fibre Channel endpoints.
 * initializeFilters must run first, because it sets lparRI and the filter tree rooted at this
 * partition's OID. Each collect step registers the filters for what it produced in resFilters and
 * relFilters, so collectDB() can later read back the same scope. After the local objects are
 * built, addInterElementRelationships queries the cache for resources on the same host and links
 * them, using the endpoints recorded in invSCSIProtocolEndpoints. Static helpers read an existing
 * partition's settings and pools from the resource cache or from managed components.
 */
package com.ibm.vmcontrol.rf.power.endpoint;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.CECState;
import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.LPARProfileType;
import com.ibm.dpsm.api.data.MemoryMode;
import com.ibm.dpsm.api.data.PartitionState;
import com.ibm.dpsm.api.data.ProcSharingMode;
import com.ibm.dpsm.api.data.ProcessorType;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.CECProperty;
import com.ibm.dpsm.api.keys.IOSlotProperty;
import com.ibm.dpsm.api.keys.LPARProfileProperty;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.api.keys.VirtualEthernetProperty;
import com.ibm.dpsm.api.keys.VirtualFCProperty;
import com.ibm.dpsm.api.keys.VirtualNetworkEthernetProperty;
import com.ibm.dpsm.api.keys.VirtualSCSIProperty;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.BitMask;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Filters;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.discovery.DiscoveryUtils;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.resources.Capability;
import com.ibm.vmcontrol.rf.power.resources.EthernetPort;
import com.ibm.vmcontrol.rf.power.resources.FCPort;
import com.ibm.vmcontrol.rf.power.resources.LANEndpoint;
import com.ibm.vmcontrol.rf.power.resources.LogicalVolume;
import com.ibm.vmcontrol.rf.power.resources.NetworkVLAN;
import com.ibm.vmcontrol.rf.power.resources.ParallelController;
import com.ibm.vmcontrol.rf.power.resources.Relationship;
import com.ibm.vmcontrol.rf.power.resources.Resource;
import com.ibm.vmcontrol.rf.power.resources.ResourceAllocationSettings;
import com.ibm.vmcontrol.rf.power.resources.SCSIProtocolEndpoint;
import com.ibm.vmcontrol.rf.power.resources.SPIPort;
import com.ibm.vmcontrol.rf.power.resources.VLANEndpoint;
import com.ibm.vmcontrol.rf.power.resources.VLANEndpointSettings;
import com.ibm.vmcontrol.rf.power.resources.VirtualSystemSettings;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Lpar extends Endpoint {

	/**
	 * Returns a constant notice text framed by blank lines and reads no state.
	 */
	public static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

	/**
	 * Passed as the source class to the entering, exiting and logp calls, so log records from
	 * every method name the same class.
	 */
	private static String CLASSNAME = Lpar.class.getName();

	/**
	 * One logger shared by all instances, labelled Power. Trace calls are mostly guarded by
	 * isLoggable, so their message strings are built only when that level is enabled.
	 */
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");

	// to help differentiate between a lpar and a vio server
	public boolean isVios = false;

	/**
	 * When this is set together with isVios, collectSCSIProtocolEndpointNPIVInventory puts the
	 * text null in place of the slot name in endpoint names, unless the DisableInvSetVfchostNull
	 * system property is true.
	 */
	protected boolean isDPSMManaged = false;
	/**
	 * Managed endpoint for this partition. Its name, VMID and OID are read through MEUtils, and
	 * initializeFilters resolves lparRI and the server filter from it, so it must be set before
	 * initializeFilters runs.
	 */
	protected IManageableEndpoint lparMEP = null;
	/**
	 * Written by collectVSSInventory from the default profile type: it is true for any type other
	 * than the regular one. collectInventory and collectLiteInventory read it only after that
	 * call, which is why collectVSSInventory runs before their branch.
	 */
	public boolean allResources = false;

	/**
	 * Cached resource instance of this partition, set by initializeFilters. It is added as the
	 * Server resource and is the source or target of most relationships built here, so every
	 * collect method needs initializeFilters to have run.
	 */
	private ResourceInstance lparRI = null;

	/**
	 * Discovery listeners keyed by discovery ID that receive the full-profile progress message.
	 * When the table is null, collectInventory builds it from discoveryID and listener.
	 */
	protected Hashtable<String, IExtendedDiscoveryStatusListener> listeners = null;

	/** The discovery that made this instance and its listener, set by the subclasses' discovery constructors. */
	protected String discoveryID = null;
	protected IExtendedDiscoveryStatusListener listener = null;

	/**
	 * Source of every property set read here: CEC properties, this partition's properties as seen
	 * from the CEC, the default profile, and the virtual Ethernet, SCSI, Fibre Channel and I/O
	 * slot arrays. The collect methods assume it is already set.
	 */
	protected EndpointData lparAPIData = null;
	/**
	 * Returned by getLparElementID. The inventory builders read the element ID through
	 * lparAPIData.lparElementID instead, and embed its internal ID in many generated names and
	 * settings IDs.
	 */
	protected ElementID lparElementID = null;

	/**
	 * Endpoints built during SCSI and NPIV collection. addInterElementRelationships later compares
	 * their serverSlot and serverID with endpoints read from the cache to add connectedTo and
	 * reliesOn links. Entries are appended and never cleared here, so a second inventory on the
	 * same object still sees the earlier ones.
	 */
	private ArrayList<SCSIProtocolEndpoint> invSCSIProtocolEndpoints = new ArrayList<SCSIProtocolEndpoint>();

	/**
	 * Triples of client disk name, server backing device and server partition name, gathered by
	 * lvBasedOnBackingDevice. Like invSCSIProtocolEndpoints, this list only grows.
	 */
	private ArrayList<String[]> basedOnList = new ArrayList<String[]>();

	/**
	 * Resources on the same host read from the cache by addInterElementRelationships: pools, SCSI
	 * endpoints, slots, Ethernet ports and servers. Each call appends to this list.
	 */
	protected ArrayList<ResourceInstance> cecInsts = new ArrayList<ResourceInstance>();

	/**
	 * Resource filters registered by the collect steps through addFilter. collectDB() passes them,
	 * together with relFilters, to the inherited collectDB. They keep registration order, and
	 * duplicates are skipped.
	 */
	public ArrayList<ResourceFilter> resFilters = new ArrayList<ResourceFilter>();
	/**
	 * Relationship counterpart of resFilters, filled the same way.
	 */
	public ArrayList<RelationshipFilter> relFilters = new ArrayList<RelationshipFilter>();

	// ResourceFilters
	// server
	private ResourceFilter serverFilter = null;
	// vss
	private ResourceFilter vssFilter = null;
	// ras
	private ResourceFilter rasFilter = null;
	// resource pool
	private ResourceFilter resourcePoolFilter = null;
	// ethernet port
	private ResourceFilter ethernetPortFilter = null;
	// lan endpoint filter
	private ResourceFilter lanEndpointFilter = null;
	// vlan endpoint filter
	private ResourceFilter vlanEndpointFilter = null;
	// VLANEndpointSettings
	private ResourceFilter vlanEndpointSettingsFilter = null;
	// NetworkVLAN
	private ResourceFilter networkVlanFilter = null;
	// fc port
	private ResourceFilter fcportFilter = null;
	// parellel controller
	private ResourceFilter parallelControllerFilter = null;
	// spi port
	private ResourceFilter spiportFilter = null;
	// scsi protocol endpoint
	private ResourceFilter scsiPEFilter = null;
	// capability filter
	private ResourceFilter capabilityFilter = null;
	// logical volume filter
	private ResourceFilter logicalvolumeFilter = null;
	// storage extent filter
	private ResourceFilter storageextentFilter = null;
	// general server filter
	private ResourceFilter serverGeneralFilter = null;
	// slot filter
	private ResourceFilter slotFilter = null;
	// vios SCSI protocol endpoint filter
	private ResourceFilter viosScsiPEFilter = null;
	// client SCSI protocol endpoint filter
	private ResourceFilter clientScsiPEFilter = null;

	// RelationshipFilters
	private RelationshipFilter serverDefinedUsingVirtualSystemSettings = null;
	/**
	 * Like the resource filters above, these stay null until initializeFilters builds each one
	 * from a source filter, a relationship name and a target filter.
	 */
	private RelationshipFilter VirtualSystemSettingsContainsResourceAllocationSettings = null;
	private RelationshipFilter ResourceAllocationSettingsAllocatedFromResourcePool = null;
	private RelationshipFilter serverContainsEthernetPort = null;
	private RelationshipFilter serverHostsLanEndpoint = null;
	private RelationshipFilter serverHostsVLanEndpoint = null;
	private RelationshipFilter ethernetPortAccessedViaLanEndpoint = null;
	private RelationshipFilter lanEndpointBindsToVLanEndpoint = null;
	private RelationshipFilter vLanEndpointDefinedUsingVLandEndpointSettings = null;
	private RelationshipFilter vLanEndpointMemberOfNetworkVLan = null;
	private RelationshipFilter serverContainsSpiPort = null;
	private RelationshipFilter spiPortControlledByParallelController = null;
	private RelationshipFilter serverContainsParallelController = null;
	private RelationshipFilter serverContainsFcPort = null;
	private RelationshipFilter serverHostsScsiProtocolEndpoint = null;
	private RelationshipFilter spiPortAccessedViaScsiProtocolEndpoint = null;
	private RelationshipFilter fcPortAccessedViaScsiProtocolEndpoint = null;
	private RelationshipFilter serverAdvertisesCapability = null;
	private RelationshipFilter serverContainsLogicalVolume = null;
	private RelationshipFilter logicalVolumeControlledByParallelController = null;
	private RelationshipFilter serverUsesStorageExtent = null;
	private RelationshipFilter logicalVolumeBasedOnStorageExtent = null;
	private RelationshipFilter serverReliesOnServer = null;
	private RelationshipFilter slotAssignedToServer = null;
	private RelationshipFilter clientScsiProtocolEndpointConnectedToScsiProtocolEndpoint = null;
	private RelationshipFilter scsiProtocolEndpointConnectedToViosScsiProtocolEndpoint = null;

	// valid LPAR's VETH keys
	private static final String[] LPAR_VETH_KEYS = {
			VirtualEthernetProperty.SLOT_NUMBER.toString(),
			VirtualEthernetProperty.MAC_ADDRESS.toString(),
			VirtualEthernetProperty.TRUNK_PRIORITY.toString(),
			VirtualEthernetProperty.TRUNK.toString(),
			VirtualEthernetProperty.IEEE_VIRTUAL_ETHERNET.toString(),
			VirtualEthernetProperty.PORT_VLAN_ID.toString(),
			VirtualEthernetProperty.ADDITIONAL_VLAN_IDS.toString(),
			VirtualEthernetProperty.VSWITCH_NAME.toString(),
			VirtualEthernetProperty.ALLOWED_OS_MAC_ADDRS.toString(),
			VirtualEthernetProperty.QOS_PRIORITY_CONTROL.toString(),
			VirtualEthernetProperty.QOS_PRIORITY.toString(),
			VirtualEthernetProperty.VSI_MANAGER_ID.toString(),
			VirtualEthernetProperty.VSI_TYPE_ID.toString(),
			VirtualEthernetProperty.VSI_TYPE_VERSION.toString() };

	// valid SCSI property keys
	private static final VirtualSCSIProperty[] SCSI_PROPERTY_KEYS = {
			VirtualSCSIProperty.ACTIVE_LOCATION_CODE,
			VirtualSCSIProperty.ACTIVE_PARTITION_ID,
			VirtualSCSIProperty.ACTIVE_PARTITION_NAME,
			VirtualSCSIProperty.ACTIVE_SLOT_ID,
			VirtualSCSIProperty.ACTIVE_SLOT_NUMBER,
			VirtualSCSIProperty.SLOT_NAME, VirtualSCSIProperty.CLIENT_DISKS,
			VirtualSCSIProperty.SLOT_NUMBER,
			VirtualSCSIProperty.SERVER_PARTITION_ID,
			VirtualSCSIProperty.SERVER_SLOT_NUMBER,
			VirtualSCSIProperty.SERVER_BACKING_DEVICE,
			VirtualSCSIProperty.SERVER_PARTITION_NAME,
			VirtualSCSIProperty.DRC_NAME, VirtualSCSIProperty.TARGET_DEVICE,
			VirtualSCSIProperty.TOPOLOGY_STR, VirtualSCSIProperty.EXCEPTION,
			VirtualSCSIProperty.DEVICE_ATTRIBUTES,
			VirtualSCSIProperty.IS_REQUIRED,
			VirtualSCSIProperty.PARTITION_ID,
			VirtualSCSIProperty.CONFIGURATION_STATE,
			VirtualSCSIProperty.CONNECTION_STATE,
			VirtualSCSIProperty.PARTITION_NAME,
			VirtualSCSIProperty.REMOTE_BACKING_DEVICES,
			VirtualSCSIProperty.REMOTE_DEVICE,
			VirtualSCSIProperty.REMOTE_SLOT_LOCATION,
			VirtualSCSIProperty.REMOTE_SLOT_NAME,
			VirtualSCSIProperty.RUNTIME_STATE,
			VirtualSCSIProperty.SERVER_BACKING_DEVICE_LOCATION,
			VirtualSCSIProperty.SERVER_LOCATION_CODE };

	// regex patterns
	protected static final String SCSIPE_LPAR_PATTERN_STRING = "IBM:(\\d+)\\*(\\d+).*";
	/**
	 * The first pattern takes two digit groups from a client endpoint name, slot first and ID
	 * second. The second pattern takes the digits between two stars as the ID and the digits after
	 * serverslot as the slot. addInterElementRelationships compiles the same two expressions
	 * locally.
	 */
	protected static final String SCSIPE_VIOS_PATTERN_STRING = "IBM:.*\\*(\\d+)\\*.*serverslot(\\d+).*";

	public EndpointData getLparAPIData() {
		return this.lparAPIData;
	}

	public ElementID getLparElementID() {
		return this.lparElementID;
	}

	/**
	 * Returns the live list, which holds what addInterElementRelationships has read so far.
	 */
	public ArrayList<ResourceInstance> getCecInsts() {
		return this.cecInsts;
	}

	/**
	 * Returns the first settings component that the partition's endpoint reaches through a
	 * definedUsing relationship, or null when there is none. Unlike getVirtualSystemSettings, it
	 * neither throws on a missing link nor prunes duplicates.
	 */
	public static IManageableComponent getVSS(IManageableEndpoint lparMEP) {
		String METHODNAME = "getVSS";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, lparMEP.toString());

		IManageableComponent vss = null;

		List<IManageableComponent> vssList = lparMEP.getRelatedComponents(
				Arrays.asList(new String[] { "definedUsing" }),
				Arrays.asList(new String[] { "VirtualSystemSettings" }));

		// A null result and an empty result both yield null. When there are several results, the
		// first in list order wins.
		if (vssList != null && vssList.size() > 0)
			vss = vssList.get(0);

		if (logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, METHODNAME, String.valueOf(vss));

		return vss;
	}

	/**
	 * Convenience overload. When getVSS finds no settings, the two-argument form returns an empty
	 * list.
	 */
	public static List<IManageableComponent> getRAS(IManageableEndpoint lparMEP) {
		return getRAS(lparMEP, getVSS(lparMEP));
	}

	/**
	 * Follows contains from the given settings component to its allocation settings. A null vss
	 * gives an empty mutable list; otherwise the result is whatever getRelatedComponents returns.
	 */
	public static List<IManageableComponent> getRAS(
			IManageableEndpoint lparMEP, IManageableComponent vss) {
		String METHODNAME = "getRAS";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, new Object[] {
					lparMEP.toString(), String.valueOf(vss) });

		List<IManageableComponent> rasList = new ArrayList<IManageableComponent>();

		if (vss != null)
			rasList = vss.getRelatedComponents(
					Arrays.asList(new String[] { "contains" }),
					Arrays.asList(new String[] { "ResourceAllocationSettings" }));

		if (logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, METHODNAME, rasList.toString());

		return rasList;
	}

	/**
	 * Reads from the resource cache the single VirtualSystemSettings linked from the partition by
	 * definedUsing. A null cache, or an endpoint that MEUtils does not classify as a partition,
	 * throws message 005 with code -20. With zero matches it throws; with one match it returns it.
	 * With several, it deletes from the cache each copy that contains no allocation settings and
	 * returns the first survivor, throwing if none survive.
	 */
	public static ResourceInstance getVirtualSystemSettings(
			ResourceCachingService rcs, IManageableEndpoint lparMEP)
			throws VSMException {
		String METHODNAME = "getVirtualSystemSettings";

		if (rcs == null) {
			logger.severe("RCS is null");

			String subs[] = { MEUtils.getMEName(lparMEP) };
			String dft = "Could not find performs SystemRole of VirtualContainer relationship for lpar "
					+ MEUtils.getMEName(lparMEP);

			throw new VSMException(
					LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME),
					-20);
		}

		if (!MEUtils.isLPAR(lparMEP)) {
			String subs[] = { MEUtils.getMEName(lparMEP) };
			String dft = "Could not find performs SystemRole of VirtualContainer relationship for lpar "
					+ MEUtils.getMEName(lparMEP);

			throw new VSMException(
					LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME),
					-20);
		}

		ResourceInstance vss[] = null;

		try {
			// The reference is built from the endpoint's GUID and type. A cache failure is
			// rethrown as message 016 carrying the cache's own text.
			vss = rcs.getRelatedResources(
					new ResourceReference(null, lparMEP.getGUID(), lparMEP
							.getResourceType()), "definedUsing",
					"VirtualSystemSettings");
		} catch (ResourceCachingException rce) {
			throw new VSMException(LogUtils.pMsgE("016", null,
					rce.getLocalizedMessage(), CLASSNAME, METHODNAME));
		}

		if (vss.length != 1) {
			String subs[] = { MEUtils.getMEName(lparMEP) };
			String dft = "";

			if (vss.length == 0) {
				dft = "Could not find defined using virtual systems settings relationship for lpar "
						+ MEUtils.getMEName(lparMEP);

				throw new VSMException(
						LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME),
						-20);
			} else {
				// Duplicate path: each candidate is probed for contained allocation settings.
				// Example: three candidates holding 0, 4 and 0 settings leave only the middle one
				// in goodVSS, and the other two are removed from the cache.
				List<ResourceInstance> goodVSS = new ArrayList<ResourceInstance>();
				dft = "More than one defined using virtual systems settings relationship found for lpar "
						+ MEUtils.getMEName(lparMEP);
				if (logger.isLoggable(Level.WARNING)) {
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, dft
							+ ". Will attempt to remove invalid ones from DCM.");
				}
				for (ResourceInstance virtSettings : vss) {
					ResourceReference virtSettingsRef = new ResourceReference(
							null, virtSettings.getResourceId(), virtSettings
									.getResourceType());
					try {
						ResourceInstance[] RASD = rcs
								.getRelatedResources(virtSettingsRef,
										"contains",
										"ResourceAllocationSettings");
						if (RASD.length == 0) {
							if (logger.isLoggable(Level.WARNING)) {
								logger.logp(
										Level.WARNING,
										CLASSNAME,
										METHODNAME,
										"Removing virtual system settings "
												+ virtSettings
														.getResourceName()
												+ " from the DCM database because it contains zero resource allocation settings.");
							}
							// Deletes the resource from the cache itself, so calling this lookup
							// can change stored data as well as read it.
							rcs.removeResource(virtSettingsRef);
						} else {
							if (logger.isLoggable(Level.FINEST)) {
								logger.logp(
										Level.FINEST,
										CLASSNAME,
										METHODNAME,
										"Virtual system settings "
												+ virtSettings
														.getResourceName()
												+ " contains resource allocation settings. Will not remove it from DCM.");
							}
							goodVSS.add(virtSettings);
						}
					} catch (ResourceCachingException rce) {
						throw new VSMException(LogUtils.pMsgE("016", null,
								rce.getLocalizedMessage(), CLASSNAME,
								METHODNAME));
					}
				}
				// Two or more non-empty candidates are tolerated. The case is logged at FINEST and
				// the first kept candidate, in cache order, is returned.
				if (goodVSS.size() != 1) {
					if (goodVSS.isEmpty()) {
						dft = "Could not find defined using virtual systems settings relationship for lpar "
								+ MEUtils.getMEName(lparMEP);

						throw new VSMException(LogUtils.pMsgE("005", subs, dft,
								CLASSNAME, METHODNAME), -20);
					} else {
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(
									Level.FINEST,
									CLASSNAME,
									METHODNAME,
									dft
											+ " even after removing invalid virtual system settings. "
											+ "Returning "
											+ goodVSS.get(0).getResourceName());
						}
					}
				}
				return goodVSS.get(0);
			}
		}

		return vss[0];
	}

	/**
	 * Returns the allocation settings contained in this partition's virtual system settings. A
	 * null cache yields an empty array rather than an exception, unlike getVirtualSystemSettings.
	 * The settings lookup it delegates to may prune duplicates from the cache.
	 */
	public static ResourceInstance[] getResourceAllocationSettings(
			ResourceCachingService rcs, IManageableEndpoint lparMEP)
			throws VSMException {
		if (rcs == null) {
			logger.severe("RCS is null");

			return new ResourceInstance[0];
		}

		if (!MEUtils.isLPAR(lparMEP)) {
			String subs[] = { MEUtils.getMEName(lparMEP) };
			String dft = "Could not find performs SystemRole of VirtualContainer relationship for lpar "
					+ MEUtils.getMEName(lparMEP);

			throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME,
					"getResourceAllocationSettings"), -20);
		}

		// Any failure from getVirtualSystemSettings propagates unchanged, including the
		// missing-settings exception with code -20.
		ResourceInstance vss = getVirtualSystemSettings(rcs, lparMEP);
		ResourceInstance ras[] = null;

		try {
			ras = rcs.getRelatedResources(vss.getResourceReference(),
					"contains", "ResourceAllocationSettings");
		} catch (ResourceCachingException rce) {
			throw new VSMException(LogUtils.pMsgE("016", null,
					rce.getLocalizedMessage(), CLASSNAME,
					"getResourceAllocationSettings"));
		}

		return ras;
	}

	/**
	 * Returns the pools that one allocation-settings resource links to through AllocatedFrom, or
	 * an empty array when the cache is null. Cache errors become message 016.
	 */
	public static ResourceInstance[] getPoolsOffRAS(ResourceCachingService rcs,
			ResourceInstance res) throws VSMException {
		if (rcs == null) {
			logger.severe("RCS is null");

			return new ResourceInstance[0];
		}

		ResourceInstance pools[] = null;

		try {
			pools = rcs.getRelatedResources(res.getResourceReference(),
					"AllocatedFrom", "ResourcePool");
		} catch (ResourceCachingException rce) {
			throw new VSMException(LogUtils.pMsgE("016", null,
					rce.getLocalizedMessage(), CLASSNAME, "getPoolsOffRAS"));
		}

		return pools;
	}

	/**
	 * Treats a partition as running when its state is open firmware, running or starting; every
	 * other state, such as suspended, counts as not running. Throughout the class this decides
	 * whether live values or the default profile are read.
	 */
	public static boolean isRunning(PropertySet<LPARProperty> lparProperties) {
		String METHODNAME = "isRunning";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		boolean result = false;

		PartitionState currentState = (PartitionState) lparProperties
				.getValue(LPARProperty.PARTITION_STATE);
		result = (currentState.equals(PartitionState.STATE_OPEN_FIRMWARE)
				|| currentState.equals(PartitionState.STATE_RUNNING) || currentState
					.equals(PartitionState.STATE_STARTING));

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(result));
		return result;
	}

	/**
	 * Full inventory. After the host check it adds this partition as Server, then a capability,
	 * its virtual system settings and its power-management bits. Next it adds either allocation,
	 * network and storage data or, for a full-system-profile partition, only a progress message.
	 * Cross-partition links come last. The filters registered along the way define what
	 * collectDB() reads back.
	 */
	public void collectInventory(ResourceCollection rc) throws VSMException {
		String METHODNAME = "collectInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		// Fails before anything is added to rc when the CEC is neither operating nor in standby.
		checkHostState();

		rc.addResourceInstance("Server", this.lparRI);
		addFilter(this.serverFilter);
		collectCapabilityInventory(rc);
		// Must come before the allResources test below and before collectRASInventory. It sets
		// allResources and adds the settings instance that collectRASInventory looks up in rc.
		collectVSSInventory(rc);
		// Sets a bit mask on lparRI itself rather than adding resources to rc. Partitions with
		// isVios set are skipped inside.
		collectVSPowerMgmtCapabilities(this.lparRI);
		if (!this.allResources) {
			collectRASInventory(rc);
			collectNetworkInventory(rc);
			collectStorageInventory(rc);
		} else {
			String mepName = MEUtils.getMEName(this.lparMEP);
			String subs[] = { mepName };
			String dftStatusMsg = "Full System Profile used for lpar " + subs[0]
					+ ".  Memory, Processor, Network, and Storage "
					+ "data will not be collected.";
			// When only a single listener was supplied, it is wrapped in a one-entry table under
			// discoveryID so the progress update below has a target. With no listener at all, the
			// message is only logged.
			if (this.listeners == null && this.listener != null) {
				this.listeners = new Hashtable<String, IExtendedDiscoveryStatusListener>();
				this.listeners.put(this.discoveryID, this.listener);
			}
			if ((this.listeners != null) && (this.listeners.size() > 0)) {
				ResourceCollectionStatus rcStatus = new ResourceCollectionStatus();
				rcStatus.addSurfacedMessage(LogUtils.dMsg(
						"INVENTORY_FULL_SYSTEM_PROFILE", subs, dftStatusMsg));
				DiscoveryUtils.updateDiscoveryProgress(rcStatus, this.listeners);
			}
			if (logger.isLoggable(Level.INFO)) {
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, dftStatusMsg);
			}
		}

		// Runs in both branches. false selects the full variant, which also fetches slots,
		// Ethernet ports, other servers and their SCSI endpoints from the cache.
		addInterElementRelationships(rc, false);

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"Resource collection created for lpar inventory: " + rc);
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Reads the CEC state from lparAPIData. Any state other than operating or standby throws a
	 * VSMException whose text names the host and the partition.
	 */
	private void checkHostState() throws VSMException {
		String METHODNAME = "checkHostState";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		PropertySet<CECProperty> cecProps = this.lparAPIData.getCecProperties();
		CECState state = (CECState) cecProps
				.getValue(CECProperty.CEC_STATE);
		if (!state.equals(CECState.STATE_OPERATING)
				&& !state.equals(CECState.STATE_STANDBY)) {
			throw new VSMException("The CEC "
					+ MEUtils.getMEName(MEUtils.getHostMEP(this.lparMEP))
					+ " for lpar " + MEUtils.getMEName(this.lparMEP)
					+ " is in " + state + " state. "
					+ "The CEC must be in operating state or "
					+ "standby state before performing inventory.");
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, state);
	}

	/**
	 * Registers a resource filter once. contains relies on the filter's equals, so a field passed
	 * by several collect steps is stored a single time. The overload below does the same for
	 * relationship filters.
	 */
	private void addFilter(ResourceFilter filter) {
		if (!this.resFilters.contains(filter))
			this.resFilters.add(filter);
	}

	private void addFilter(RelationshipFilter filter) {
		if (!this.relFilters.contains(filter))
			this.relFilters.add(filter);
	}

	/**
	 * Builds one key-value Capability advertised by this partition. Its expression reads msp=true
	 * only when the CEC reports active migration support and the partition's MSP value is present.
	 * It then adds the partition's 64-bit I/O server capability flag, false when absent. When
	 * isVios is false and the state is suspended, it appends suspended=true.
	 */
	private void collectCapabilityInventory(ResourceCollection rc)
			throws VSMException {
		String METHODNAME = "collectCapabilityInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		addFilter(this.capabilityFilter);
		addFilter(this.serverAdvertisesCapability);

		PropertySet<CECProperty> pCec = this.lparAPIData.getCecProperties();
		PropertySet<LPARProperty> pLpar = this.lparAPIData
				.getLparPropertyFromCec();
		PartitionState state;
		Boolean supported = (Boolean) pCec
				.getValue(CECProperty.PHYP_ACTIVE_LPAR_MIGRATION_SUPPORTED);
		Short msp = (Short) pLpar.getValue(LPARProperty.MSP);
		Boolean vCap = (Boolean) pLpar
				.getValue(LPARProperty.VIOS_CAPABILITIES64);
		state = getState(this.lparAPIData.getLparPropertyFromCec());

		// Example: support true, MSP 1, capability flag absent and state suspended give
		// msp=true,VIOS capabilities=false,suspended=true.
		String exp = "";
		exp = exp + "msp=";
		if ((supported) && (msp != null))
			exp = exp + true;
		else {
			exp = exp + false;
		}

		if (vCap == null)
			vCap = Boolean.valueOf(false);

		exp = exp + ",VIOS capabilities=" + vCap;

		if (!this.isVios) {
			// The comparison is made on the string forms of the two states.
			if (state.toString().equals(PartitionState.STATE_SUSPENDED.toString())) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("opstate coming from lpar: " + state.toString());
				}
				exp += ",suspended=true";
			}
		}

		// Every identifying field uses the same fixed label, so each partition advertises one
		// capability of this name. A creation failure is logged and rethrown.
		Capability capability = new Capability();
		capability.capabilityid = "Power LPAR Capability";
		capability.capabilityname = "Power LPAR Capability";
		capability.capabilitytype = "KVP";
		capability.displayname = "Power LPAR Capability";
		capability.expression = exp;
		capability.name = "Power LPAR Capability";
		try {
			ResourceInstance inst = capability.createCapability();
			RelationshipInstance advInst = Relationship.create(this.lparRI,
					"advertises", inst);
			rc.addResourceInstance(inst.getResourceType(), inst);
			rc.addRelationshipInstance(advInst.getRelationshipType(), advInst);
		} catch (ResourceCollectionException e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
					"Unable to create capability.", e);
			throw new VSMException(e);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"Resource collection created for lpar capability inventory: "
							+ rc);
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Builds the partition's VirtualSystemSettings and its definedUsing link, and records in
	 * allResources whether the default profile is a full-system profile. The virtual system type
	 * comes from the first true flag among the RPA, OS400 and RPA I/O server types; if none is
	 * true, the type and display name stay unset. Any failure, including a missing property, is
	 * wrapped in a VSMException.
	 */
	private void collectVSSInventory(ResourceCollection rc)
			throws VSMException {
		String METHODNAME = "collectVSSInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		addFilter(this.vssFilter);
		addFilter(this.serverDefinedUsingVirtualSystemSettings);

		ResourceInstance vssInst = null;

		String lparMTMS = this.lparAPIData.lparElementID.getInternalID();
		PropertySet<CECProperty> cecProps = this.lparAPIData
				.getCecProperties();
		PropertySet<LPARProperty> lparProps = this.lparAPIData
				.getLparPropertyFromCec();
		PropertySet<LPARProfileProperty> profileProps = this.lparAPIData
				.getDefaultProfile();
		try {
			VirtualSystemSettings vss = new VirtualSystemSettings();
			// Name and settingsId share one value: the fixed prefix plus the partition's internal
			// ID.
			vss.name = ("IBM: 4 * " + lparMTMS);

			if (((Boolean) lparProps.getValue(LPARProperty.IS_TYPE_RPA))
					.booleanValue()) {
				vss.virtualSystemType = "IBM Power - AIXLINUX";
				vss.displayName = LogUtils.pMsg("TOPOL_AIXLINUX", null,
						"Virtual Server Type: AIXLINUX");
			} else if (((Boolean) lparProps
					.getValue(LPARProperty.IS_TYPE_OS400)).booleanValue()) {
				vss.virtualSystemType = "IBM Power - i5/OS";
				vss.displayName = LogUtils.pMsg("TOPOL_I5OS", null,
						"Virtual Server Type: i5/OS");
			} else if (((Boolean) lparProps
					.getValue(LPARProperty.IS_TYPE_RPA_IOSERVER)).booleanValue()) {
				vss.virtualSystemType = "IBM Power - VIOS";
				vss.displayName = LogUtils.pMsg("TOPOL_VIOS", null,
						"Virtual Server Type: VIOS");
			}

			// Dedicated memory is assumed unless the CEC reports a nonzero number of memory pools.
			// Only then is the mode read, from live properties when running and from the default
			// profile otherwise. Example: zero pools gives ded even if the profile says shared.
			MemoryMode memMode = MemoryMode.MEM_TYPE_DEDICATED;
			Short maxMemPools = (Short) cecProps
					.getValue(CECProperty.PHYP_MAX_MEMORY_POOLS);
			if (maxMemPools.shortValue() != 0) {
				if (isRunning(lparProps)) {
					memMode = (MemoryMode) lparProps
							.getValue(LPARProperty.MEM_MODE);
				} else {
					memMode = (MemoryMode) profileProps
							.getValue(LPARProfileProperty.MEM_MODE);
				}
			}
			if (memMode.equals(MemoryMode.MEM_TYPE_SHARED)) {
				vss.useSharedMemory = "true";
				vss.memoryMode = "shared";
			} else {
				vss.useSharedMemory = "false";
				vss.memoryMode = "ded";
			}

			// Only the regular profile type counts as a normal partition. Every other type sets
			// allResources to true and vss.allResources to 1, which makes collectInventory skip
			// allocation, network and storage collection.
			LPARProfileType type = (LPARProfileType) profileProps
					.getValue(LPARProfileProperty.PROFILE_TYPE);
			if (type == LPARProfileType.REG_LPAR_PROFILE_TYPE) {
				vss.allResources = "0";
				this.allResources = false;
			} else {
				vss.allResources = "1";
				this.allResources = true;
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"All Resources Lpar: "
									+ this.lparAPIData.lparElementID
											.getInternalID());
				}
			}

			vss.settingsId = ("IBM: 4 * " + lparMTMS);
			vss.virtualSystemIdentifier = lparMTMS;

			// The instance is added under the VirtualSystemSettings type, which is where
			// collectRASInventory finds it again.
			vssInst = vss.createVirtualSystemSettings();
			RelationshipInstance definedUsingInst = Relationship.create(
					this.lparRI, "definedUsing", vssInst);
			rc.addResourceInstance("VirtualSystemSettings", vssInst);
			rc.addRelationshipInstance("definedUsing", definedUsingInst);
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
					"Unable to create virtual system settings.", e);
			throw new VSMException(e);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"Resource collection created for virtual system settings inventory: "
							+ rc);
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Builds allocation settings from three sources. Saved memory and processor settings come from
	 * the default profile every time. Active ones come from live partition properties, but only
	 * while the partition runs. A tagged-I/O entry is added when isOS400 holds. Each is linked to
	 * the settings instance by contains. addInterElementRelationships later searches for name
	 * suffixes such as .shared.processor.current, so changing them breaks pool linking.
	 */
	private void collectRASInventory(ResourceCollection rc)
			throws VSMException {
		String METHODNAME = "collectRASInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		addFilter(this.rasFilter);
		addFilter(this.VirtualSystemSettingsContainsResourceAllocationSettings);

		String lparMTMS = this.lparAPIData.lparElementID.getInternalID();
		PropertySet<CECProperty> cecProps = this.lparAPIData
				.getCecProperties();
		PropertySet<LPARProperty> lparProps = this.lparAPIData
				.getLparPropertyFromCec();
		PropertySet<LPARProfileProperty> profileProps = this.lparAPIData
				.getDefaultProfile();

		// The defined pair is always created. The active pair and tagged I/O stay null unless
		// their conditions hold.
		ResourceAllocationSettings definedMemRAS = new ResourceAllocationSettings();
		ResourceAllocationSettings definedProcRAS = new ResourceAllocationSettings();
		ResourceAllocationSettings activeMemRAS = null;
		ResourceAllocationSettings activeProcRAS = null;
		ResourceAllocationSettings taggedIORAS = null;
		try {
			// Memory values are copied as given from the profile, in the unit declared by
			// allocationUnits. The virtual reservation and the virtual minimum both take MIN_MEM.
			definedMemRAS.virtualReservation = Resource
					.toString((Long) profileProps
							.getValue(LPARProfileProperty.MIN_MEM));
			definedMemRAS.virtualLimit = Resource.toString((Long) profileProps
					.getValue(LPARProfileProperty.MAX_MEM));
			definedMemRAS.virtualMinimum = Resource
					.toString((Long) profileProps
							.getValue(LPARProfileProperty.MIN_MEM));
			definedMemRAS.allocationUnits = "byte * 2^20";
			definedMemRAS.resourceType = "3";
			definedMemRAS.changeableType = "2";
			definedMemRAS.settingsPurpose = "defined-mem";
			MemoryMode definedMemMode = (MemoryMode) profileProps
					.getValue(LPARProfileProperty.MEM_MODE);
			// Shared memory takes its quantity from the desired entitled memory and gets no
			// physical reservation, limit or minimum. Dedicated memory uses desired, maximum and
			// minimum memory, both for the virtual quantity and for those fields.
			if (definedMemMode.equals(MemoryMode.MEM_TYPE_SHARED)) {
				definedMemRAS.name = ("IBM:" + lparMTMS + ".shared.memory.defined");
				definedMemRAS.settingsId = ("IBM:" + lparMTMS + ".shared.memory.defined");
				definedMemRAS.virtualQuanity = Resource
						.toString((Long) profileProps
								.getValue(LPARProfileProperty.DESIRED_ENTITLED_MEM));
				definedMemRAS.consumerVisibility = "2";
				definedMemRAS.displayName = LogUtils.pMsg(
						"TOPOL_MEMDEFINED",
						null,
						"Saved Shared Memory Allocation");
				definedMemRAS.sourceTokens = new String[] { lparMTMS
						+ ".shared.memory.defined" };
			} else {
				definedMemRAS.name = ("IBM:" + lparMTMS + ".dedicated.memory.defined");
				definedMemRAS.settingsId = ("IBM:" + lparMTMS + ".dedicated.memory.defined");
				definedMemRAS.virtualQuanity = Resource
						.toString((Long) profileProps
								.getValue(LPARProfileProperty.DESIRED_MEM));
				definedMemRAS.consumerVisibility = "1";
				definedMemRAS.reservation = Resource
						.toString((Long) profileProps
								.getValue(LPARProfileProperty.DESIRED_MEM));
				definedMemRAS.limit = Resource.toString((Long) profileProps
						.getValue(LPARProfileProperty.MAX_MEM));
				definedMemRAS.minimum = Resource.toString((Long) profileProps
						.getValue(LPARProfileProperty.MIN_MEM));
				definedMemRAS.displayName = LogUtils.pMsg(
						"TOPOL_MEMDEFINED",
						null,
						"Saved Memory Allocation");
				definedMemRAS.sourceTokens = new String[] { lparMTMS
						+ ".dedicated.memory.defined" };
			}

			// Virtual processor values are processor counts scaled by 100 to fit the Percent unit.
			// A profile with MIN_CPU 1, DESIRED_CPU 2 and MAX_CPU 4 gives 100, 200 and 400.
			definedProcRAS.allocationUnits = "Percent";
			definedProcRAS.virtualMinimum = Resource
					.toString(Integer.valueOf(100 * ((Integer) profileProps
							.getValue(LPARProfileProperty.MIN_CPU))
							.intValue()));
			definedProcRAS.virtualQuanity = Resource
					.toString(Integer.valueOf(100 * ((Integer) profileProps
							.getValue(LPARProfileProperty.DESIRED_CPU))
							.intValue()));
			definedProcRAS.virtualLimit = Resource
					.toString(Integer.valueOf(100 * ((Integer) profileProps
							.getValue(LPARProfileProperty.MAX_CPU))
							.intValue()));
			definedProcRAS.resourceType = "2";
			definedProcRAS.changeableType = "2";
			definedProcRAS.displayName = LogUtils.pMsg(
					"TOPOL_PROCDEFINED",
					null,
					"Saved Processor Allocation");
			definedProcRAS.settingsPurpose = "defined-proc";
			// The compatibility mode string comes from lparAPIData's profile helper. The active
			// settings below use its live-property counterpart.
			definedProcRAS.compatibilityMode = lparAPIData.getProfileProcCompatModeValue(profileProps);

			ProcessorType definedProcType = (ProcessorType) profileProps
					.getValue(LPARProfileProperty.PROC_TYPE);
			// Shared processors take reservation, limit and minimum from processing units and
			// carry the pool ID. A weight is set only for uncapped sharing, so capped partitions
			// leave it unset.
			if (definedProcType.equals(ProcessorType.PROC_TYPE_SHARED)) {
				definedProcRAS.name = ("IBM:" + lparMTMS + ".shared.processor.defined");
				definedProcRAS.settingsId = ("IBM:" + lparMTMS + ".shared.processor.defined");

				definedProcRAS.reservation = Resource
						.toString((Long) profileProps
								.getValue(LPARProfileProperty.DESIRED_PROC_UNIT));
				definedProcRAS.limit = Resource
						.toString((Long) profileProps
								.getValue(LPARProfileProperty.MAX_PROC_UNIT));
				definedProcRAS.minimum = Resource
						.toString((Long) profileProps
								.getValue(LPARProfileProperty.MIN_PROC_UNIT));

				definedProcRAS.consumerVisibility = "2";
				definedProcRAS.poolId = Resource
						.toString((Short) profileProps
								.getValue(LPARProfileProperty.SHARED_PROC_POOL_ID));

				definedProcRAS.sourceTokens = new String[] { lparMTMS
						+ ".shared.processor.defined" };
				ProcSharingMode definedSharingMode = (ProcSharingMode) profileProps
						.getValue(LPARProfileProperty.SHARING_MODE);
				if (definedSharingMode
						.equals(ProcSharingMode.PROC_SHARING_MODE_UNCAPPED)) {
					definedProcRAS.weight = Resource
							.toString((Short) profileProps
									.getValue(LPARProfileProperty.UNCAPPED_WEIGHT));
				}
			} else { // Dedicated proc mode
				// Dedicated processors repeat the unscaled CPU counts as reservation, limit and
				// minimum, alongside the scaled virtual values.
				definedProcRAS.name = ("IBM:" + lparMTMS + ".dedicated.processor.defined");
				definedProcRAS.settingsId = ("IBM:" + lparMTMS + ".dedicated.processor.defined");
				definedProcRAS.reservation = Resource
						.toString((Integer) profileProps
								.getValue(LPARProfileProperty.DESIRED_CPU));
				definedProcRAS.limit = Resource
						.toString((Integer) profileProps
								.getValue(LPARProfileProperty.MAX_CPU));
				definedProcRAS.minimum = Resource
						.toString((Integer) profileProps
								.getValue(LPARProfileProperty.MIN_CPU));
				definedProcRAS.consumerVisibility = "1";
				definedProcRAS.sourceTokens = new String[] { lparMTMS
						+ ".dedicated.processor.defined" };
			}

			ResourceInstance definedMemInst = definedMemRAS
					.createResourceAllocationSettings();
			ResourceInstance definedProcInst = definedProcRAS
					.createResourceAllocationSettings();
			// Finds the settings instance that collectVSSInventory put into rc. The contains links
			// below depend on that earlier call.
			ResourceInstance vssInst = Resource.getInstanceFromCollection("VirtualSystemSettings", rc);
			RelationshipInstance containsDefMemInst = Relationship.create(
					vssInst, "contains", definedMemInst);
			RelationshipInstance containsDefProcInst = Relationship.create(
					vssInst, "contains", definedProcInst);
			rc.addResourceInstance("ResourceAllocationSettings", definedMemInst);
			rc.addResourceInstance("ResourceAllocationSettings",
					definedProcInst);
			rc.addRelationshipInstance("contains", containsDefMemInst);
			rc.addRelationshipInstance("contains", containsDefProcInst);

			// Active settings are built only when isRunning is true. For a stopped partition, rc
			// holds only the saved pair, and addInterElementRelationships then has no current
			// settings to link to pools.
			if (isRunning(lparProps)) {
				activeMemRAS = new ResourceAllocationSettings();
				// Active memory's virtual reservation is taken from the CEC's memory region size,
				// not from a partition value. The limit and minimum come from pending maximum and
				// minimum memory.
				activeMemRAS.virtualReservation = Resource
						.toString((Integer) cecProps.getValue(CECProperty.PHYP_FSP_MEMORY_REGION_SIZE));
				activeMemRAS.virtualLimit = Resource
						.toString((Long) lparProps
								.getValue(LPARProperty.PEND_MAX_MEM));
				activeMemRAS.virtualMinimum = Resource
						.toString((Long) lparProps
								.getValue(LPARProperty.PEND_MIN_MEM));
				activeMemRAS.allocationUnits = "byte * 2^20";
				activeMemRAS.resourceType = "3";
				activeMemRAS.changeableType = "1";
				activeMemRAS.settingsPurpose = "current-mem";

				// The memory expansion factor is copied only when present.
				Integer ameFact = (Integer) lparProps
						.getValue(LPARProperty.AME_FACTOR);
				if (ameFact != null)
					activeMemRAS.amefactor = Integer.toString(ameFact
							.intValue());

				MemoryMode activeMemMode = (MemoryMode) lparProps
						.getValue(LPARProperty.MEM_MODE);
				if (activeMemMode.equals(MemoryMode.MEM_TYPE_SHARED)) {
					activeMemRAS.name = ("IBM:" + lparMTMS + ".shared.memory.current");
					activeMemRAS.settingsId = ("IBM:" + lparMTMS + ".shared.memory.current");
					activeMemRAS.virtualQuanity = Resource
							.toString((Long) lparProps
									.getValue(LPARProperty.PEND_ENTITLED_MEM));
					activeMemRAS.consumerVisibility = "2";
					activeMemRAS.displayName = LogUtils.pMsg(
							"TOPOL_MEMCURRENT",
							null,
							"Active Shared Memory Allocation");
					activeMemRAS.sourceTokens = new String[] { lparMTMS
							+ ".shared.memory.current" };
				} else {
					activeMemRAS.name = ("IBM:" + lparMTMS + ".dedicated.memory.current");
					activeMemRAS.settingsId = ("IBM:" + lparMTMS + ".dedicated.memory.current");
					activeMemRAS.virtualQuanity = Resource
							.toString((Long) lparProps
									.getValue(LPARProperty.PEND_ALLOC_MEM));
					activeMemRAS.consumerVisibility = "1";
					activeMemRAS.reservation = Resource
							.toString((Long) lparProps
									.getValue(LPARProperty.PEND_ALLOC_MEM));
					activeMemRAS.limit = Resource.toString((Long) lparProps
							.getValue(LPARProperty.PEND_MAX_MEM));
					activeMemRAS.minimum = Resource.toString((Long) lparProps
							.getValue(LPARProperty.PEND_MIN_MEM));
					activeMemRAS.displayName = LogUtils.pMsg(
							"TOPOL_MEMCURRENT",
							null,
							"Active Memory Allocation");
					activeMemRAS.sourceTokens = new String[] { lparMTMS
							+ ".dedicated.memory.current" };
				}

				// Active processor settings mirror the defined ones but read pending live values.
				// For example, PEND_ALLOC_PROCS 3 gives a virtual quantity of 300.
				activeProcRAS = new ResourceAllocationSettings();
				activeProcRAS.allocationUnits = "Percent";
				activeProcRAS.virtualMinimum = Resource
						.toString(Integer.valueOf(100 * ((Integer) lparProps
								.getValue(LPARProperty.PEND_MIN_PROCS))
								.intValue()));
				activeProcRAS.virtualQuanity = Resource
						.toString(Integer.valueOf(100 * ((Integer) lparProps
								.getValue(LPARProperty.PEND_ALLOC_PROCS))
								.intValue()));
				activeProcRAS.virtualLimit = Resource
						.toString(Integer.valueOf(100 * ((Integer) lparProps
								.getValue(LPARProperty.PEND_MAX_PROCS))
								.intValue()));
				activeProcRAS.resourceType = "2";
				activeProcRAS.changeableType = "1";
				activeProcRAS.displayName = LogUtils.pMsg(
						"TOPOL_PROCCURRENT",
						null,
						"Active Processor Allocation");
				activeProcRAS.settingsPurpose = "current-proc";
				activeProcRAS.compatibilityMode = lparAPIData.getProcCompatModeValue(lparProps);
				ProcessorType activeProcType = (ProcessorType) lparProps
						.getValue(LPARProperty.CUR_PROC_TYPE);

				if (activeProcType.equals(ProcessorType.PROC_TYPE_SHARED)) {
					activeProcRAS.name = ("IBM:" + lparMTMS + ".shared.processor.current");
					activeProcRAS.settingsId = ("IBM:" + lparMTMS + ".shared.processor.current");
					activeProcRAS.reservation = Resource
							.toString((Long) lparProps
									.getValue(LPARProperty.PEND_ALLOC_PROC_UNITS));
					activeProcRAS.limit = Resource
							.toString((Long) lparProps
									.getValue(LPARProperty.PEND_MAX_PROC_UNITS));
					activeProcRAS.minimum = Resource
							.toString((Long) lparProps
									.getValue(LPARProperty.PEND_MIN_PROC_UNITS));
					activeProcRAS.consumerVisibility = "2";
					// Here the pool ID is read as a String from live properties.
					// addInterElementRelationships reads it back as PoolID to choose the matching
					// pool.
					activeProcRAS.poolId = (String) lparProps
							.getValue(LPARProperty.PEND_SHARED_POOL_ID);

					activeProcRAS.sourceTokens = new String[] { lparMTMS
							+ ".shared.processor.current" };
					ProcSharingMode activeSharingMode = (ProcSharingMode) lparProps
							.getValue(LPARProperty.PEND_SHARING_MODE);
					if (activeSharingMode
							.equals(ProcSharingMode.PROC_SHARING_MODE_UNCAPPED)) {
						activeProcRAS.weight = Resource
								.toString((Integer) lparProps
										.getValue(LPARProperty.PEND_UNCAPPED_WEIGHT));
					}
				} else { // Dedicated proc mode
					activeProcRAS.name = ("IBM:" + lparMTMS + ".dedicated.processor.current");
					activeProcRAS.settingsId = ("IBM:" + lparMTMS + ".dedicated.processor.current");
					activeProcRAS.reservation = Resource
							.toString((Integer) lparProps
									.getValue(LPARProperty.PEND_ALLOC_PROCS));
					activeProcRAS.limit = Resource.toString((Integer) lparProps
							.getValue(LPARProperty.PEND_MAX_PROCS));
					activeProcRAS.minimum = Resource
							.toString((Integer) lparProps
									.getValue(LPARProperty.PEND_MIN_PROCS));
					activeProcRAS.consumerVisibility = "1";
					activeProcRAS.sourceTokens = new String[] { lparMTMS
							+ ".dedicated.processor.current" };
				}

				ResourceInstance activeMemInst = activeMemRAS
						.createResourceAllocationSettings();
				ResourceInstance activeProcInst = activeProcRAS
						.createResourceAllocationSettings();
				RelationshipInstance containsActMemInst = Relationship.create(
						vssInst, "contains", activeMemInst);
				RelationshipInstance containsActProcInst = Relationship.create(
						vssInst, "contains", activeProcInst);
				rc.addResourceInstance("ResourceAllocationSettings",
						activeMemInst);
				rc.addResourceInstance("ResourceAllocationSettings",
						activeProcInst);
				rc.addRelationshipInstance("contains", containsActMemInst);
				rc.addRelationshipInstance("contains", containsActProcInst);
			}
			// Tagged I/O: loadSource and altRestartDevice start as None. They are filled from live
			// indexes when running, or from the profile's DRC indexes otherwise.
			if (isOS400(lparProps)) {
				taggedIORAS = new ResourceAllocationSettings();
				String loadSource = "None";
				String altRestartDevice = "None";
				String settingsPurpose = "";
				try {
					// When MEUtils.isHMCOrIVMManaged is true, indexes above 65535 are written in
					// upper-case hex and smaller ones in decimal; other partitions always get
					// decimal. Example: 70000 becomes 11170, while 4096 stays 4096.
					Boolean isHMC = Boolean
							.valueOf(MEUtils
									.isHMCOrIVMManaged(getLparMEP()));

					Long longCheck = (Long) lparProps
							.getValue(LPARProperty.LOADSOURCE_INDEX);

					if (isHMC.booleanValue()) {
						if (isRunning(lparProps)) {
							if (((Long) lparProps
									.getValue(LPARProperty.LOADSOURCE_INDEX))
									.longValue() > 65535L)
								loadSource = Long
										.toHexString(
												((Long) lparProps
														.getValue(LPARProperty.LOADSOURCE_INDEX))
														.longValue())
										.toUpperCase();
							else {
								loadSource = Long
										.toString(((Long) lparProps
												.getValue(LPARProperty.LOADSOURCE_INDEX))
												.longValue());
							}

							if (((Long) lparProps
									.getValue(LPARProperty.ALT_LOADSOURCE_INDEX))
									.longValue() > 65535L)
								altRestartDevice = Long
										.toHexString(
												((Long) lparProps
														.getValue(LPARProperty.ALT_LOADSOURCE_INDEX))
														.longValue())
										.toUpperCase();
							else
								altRestartDevice = Long
										.toString(((Long) lparProps
												.getValue(LPARProperty.ALT_LOADSOURCE_INDEX))
												.longValue());
						} else {
							if (((Long) profileProps
									.getValue(LPARProfileProperty.LS_DRC_INDEX))
									.longValue() > 65535L)
								loadSource = Long
										.toHexString(
												((Long) profileProps
														.getValue(LPARProfileProperty.LS_DRC_INDEX))
														.longValue())
										.toUpperCase();
							else {
								loadSource = Long
										.toString(((Long) profileProps
												.getValue(LPARProfileProperty.LS_DRC_INDEX))
												.longValue());
							}

							if (((Long) profileProps
									.getValue(LPARProfileProperty.ALT_LS_DRC_INDEX))
									.longValue() > 65535L)
								altRestartDevice = Long
										.toHexString(
												((Long) profileProps
														.getValue(LPARProfileProperty.ALT_LS_DRC_INDEX))
														.longValue())
										.toUpperCase();
							else
								altRestartDevice = Long
										.toString(((Long) profileProps
												.getValue(LPARProfileProperty.ALT_LS_DRC_INDEX))
												.longValue());
						}
					} else if (isRunning(lparProps)) {
						loadSource = Long
								.toString(((Long) lparProps
										.getValue(LPARProperty.LOADSOURCE_INDEX))
										.longValue());
						altRestartDevice = Long
								.toString(((Long) lparProps
										.getValue(LPARProperty.ALT_LOADSOURCE_INDEX))
										.longValue());
					} else {
						loadSource = Long.toString(((Long) profileProps
								.getValue(LPARProfileProperty.LS_DRC_INDEX))
								.longValue());
						altRestartDevice = Long
								.toString(((Long) profileProps
										.getValue(LPARProfileProperty.ALT_LS_DRC_INDEX))
										.longValue());
					}
				} catch (Exception e) {
					// A failure while reading the indexes is logged and swallowed. Both values
					// stay None, so the settings are still created, with an empty settingsPurpose.
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
							"Unable to get loadsource.", e);
				}

				taggedIORAS.name = ("IBM:" + lparMTMS + ".i5taggedio");
				taggedIORAS.settingsId = ("IBM:" + lparMTMS + ".i5taggedio");
				taggedIORAS.resourceType = "11";
				taggedIORAS.displayName = LogUtils.pMsg("TOPOL_I5TAGGEDIO",
						null, "i5/OS Tagged I/O");
				// settingsPurpose stays empty unless a load source exists, and the alternate
				// device is appended only after a load source. Example: 70000 and 12 give
				// LOADSOURCE=11170,ALTRESTARTDEVICE=12.
				if (!loadSource.equalsIgnoreCase("None")) {
					settingsPurpose = "LOADSOURCE=" + loadSource;
					if (!altRestartDevice.equalsIgnoreCase("None")) {
						settingsPurpose = settingsPurpose
								+ ",ALTRESTARTDEVICE=" + altRestartDevice;
					}
				}
				taggedIORAS.settingsPurpose = settingsPurpose;
				ResourceInstance taggedIOInst = taggedIORAS
						.createResourceAllocationSettings();
				RelationshipInstance containsTagIOInst = Relationship.create(
						vssInst, "contains", taggedIOInst);
				rc.addResourceInstance("ResourceAllocationSettings",
						taggedIOInst);
				rc.addRelationshipInstance("contains", containsTagIOInst);
			}
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
					"Unable to create resource allocation settings.", e);
			throw new VSMException(e);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"Resource collection created for resource allocation settings inventory: "
							+ rc);
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Builds virtual Ethernet inventory. For each adapter it creates an Ethernet port, a LAN
	 * endpoint, a VLAN endpoint and its settings, linked to each other and to this partition. It
	 * also adds deduplicated NetworkVLAN objects, joined through memberOf. A running partition
	 * supplies live adapters; a stopped one uses the default profile's adapter list, and a null
	 * list adds nothing.
	 */
	private void collectNetworkInventory(ResourceCollection rc)
			throws VSMException {
		String METHODNAME = "collectNetworkInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		addFilter(this.serverHostsLanEndpoint);
		addFilter(this.serverContainsEthernetPort);
		addFilter(this.serverHostsVLanEndpoint);
		addFilter(this.ethernetPortAccessedViaLanEndpoint);
		addFilter(this.lanEndpointBindsToVLanEndpoint);
		addFilter(this.vLanEndpointDefinedUsingVLandEndpointSettings);
		addFilter(this.vLanEndpointMemberOfNetworkVLan);
		addFilter(this.ethernetPortFilter);
		addFilter(this.lanEndpointFilter);
		addFilter(this.vlanEndpointFilter);
		addFilter(this.vlanEndpointSettingsFilter);
		addFilter(this.networkVlanFilter);

		ArrayList<ResourceInstance> networkVLANInsts = new ArrayList<ResourceInstance>();
		ArrayList<String> networkVLANids = new ArrayList<String>();

		if (this.isRunning()) {
			PropertySet<VirtualEthernetProperty>[] props = null;
			// The reduced key set LPAR_VETH_KEYS is requested only when MEUtils.isVIOS is false
			// and the JVM system property named here is set to true. Boolean.getBoolean returns
			// false when the property is unset, so by default the full property set is fetched.
			if (MEUtils.isVIOS(this.lparMEP) || !Boolean.getBoolean("com.ibm.vmcontrol.rf.power.endpoint.Lpar.FP1556FastNetworkInv")) {
				props = this.lparAPIData.getVirtualEthernetProperties();
			} else {
				// we are not a vios, try to fast collect the features we need
				props = this.lparAPIData
						.getVirtualEthernetProperties(LPAR_VETH_KEYS);
			}

			for (PropertySet<VirtualEthernetProperty> prop : props) {
				ResourceInstance ethernetPortInst = collectEthernetPortInventory(
						prop, null);
				ResourceInstance lanEndpointInst = collectLANEndpointInventory(
						prop, null);
				ResourceInstance vlanEndpointInst = collectVLANEndpointInventory(
						prop, null);
				ResourceInstance vlanEndpointSettingsInst = collectVLANEndpointSettingsDataInventory(
						prop, null);

				// networkVLANids is shared across adapters, so a VLAN seen on an earlier adapter
				// is not created again. networkVLANInsts keeps growing across iterations.
				networkVLANInsts.addAll(collectNetworkVLAN(prop, null,
						networkVLANids));

				RelationshipInstance relInst0 = Relationship.create(
						this.lparRI, "hosts", lanEndpointInst);
				RelationshipInstance relInst1 = Relationship.create(
						this.lparRI, "contains", ethernetPortInst);
				RelationshipInstance relInst2 = Relationship.create(
						this.lparRI, "hosts", vlanEndpointInst);
				RelationshipInstance relInst3 = Relationship.create(
						ethernetPortInst, "accessedVia", lanEndpointInst);
				RelationshipInstance relInst4 = Relationship.create(
						lanEndpointInst, "bindsTo", vlanEndpointInst);
				RelationshipInstance relInst5 = Relationship.create(
						vlanEndpointInst, "definedUsing", vlanEndpointSettingsInst);

				// Loops over all VLANs collected so far, including those created for earlier
				// adapters. An adapter on an already-known VLAN therefore still gets its memberOf
				// link.
				for (ResourceInstance nVlan : networkVLANInsts) {
					if (useNetwork(vlanEndpointSettingsInst, nVlan)) {
						RelationshipInstance relInst = Relationship.create(
								vlanEndpointInst, "memberOf", nVlan);
						rc.addRelationshipInstance(relInst.getRelationshipType(), relInst);
					}
				}

				rc.addResourceInstance(ethernetPortInst.getResourceType(), ethernetPortInst);
				rc.addResourceInstance(lanEndpointInst.getResourceType(), lanEndpointInst);
				rc.addResourceInstance(vlanEndpointInst.getResourceType(), vlanEndpointInst);
				rc.addResourceInstance(vlanEndpointSettingsInst.getResourceType(), vlanEndpointSettingsInst);
				rc.addRelationshipInstance(relInst0.getRelationshipType(), relInst0);
				rc.addRelationshipInstance(relInst1.getRelationshipType(), relInst1);
				rc.addRelationshipInstance(relInst2.getRelationshipType(), relInst2);
				rc.addRelationshipInstance(relInst3.getRelationshipType(), relInst3);
				rc.addRelationshipInstance(relInst4.getRelationshipType(), relInst4);
				rc.addRelationshipInstance(relInst5.getRelationshipType(), relInst5);
			}
			// The VLAN instances are added once, after the loop, as a single batch.
			rc.addResources("NetworkVLAN",
					networkVLANInsts
							.toArray(new ResourceInstance[networkVLANInsts
									.size()]));
		} else {
			// Stopped partition: adapters come from the default profile's VIRTUAL_ETH_ADAPTERS,
			// and the same per-adapter steps run with the LAN endpoint built first. The resulting
			// instances and links are the same.
			PropertySet<LPARProfileProperty> prof = this.lparAPIData
					.getDefaultProfile();
			PropertySet<VirtualEthernetProperty>[] adapters = (PropertySet<VirtualEthernetProperty>[]) prof
					.getValue(LPARProfileProperty.VIRTUAL_ETH_ADAPTERS);

			if (adapters != null) {
				for (PropertySet<VirtualEthernetProperty> adapter : adapters) {
					ResourceInstance lanEndpointInst = collectLANEndpointInventory(
							adapter, null);
					ResourceInstance ethernetPortInst = collectEthernetPortInventory(
							adapter, null);
					ResourceInstance vlanEndpointInst = collectVLANEndpointInventory(
							adapter, null);
					ResourceInstance vlanEndpointSettingsInst = collectVLANEndpointSettingsDataInventory(
							adapter, null);

					networkVLANInsts.addAll(collectNetworkVLAN(adapter, null,
							networkVLANids));

					RelationshipInstance relInst0 = Relationship.create(
							this.lparRI, "hosts", lanEndpointInst);
					RelationshipInstance relInst1 = Relationship.create(
							this.lparRI, "contains", ethernetPortInst);
					RelationshipInstance relInst2 = Relationship.create(
							this.lparRI, "hosts", vlanEndpointInst);
					RelationshipInstance relInst3 = Relationship.create(
							ethernetPortInst, "accessedVia", lanEndpointInst);
					RelationshipInstance relInst4 = Relationship.create(
							lanEndpointInst, "bindsTo", vlanEndpointInst);
					RelationshipInstance relInst5 = Relationship.create(
							vlanEndpointInst, "definedUsing", vlanEndpointSettingsInst);

					for (ResourceInstance nVlan : networkVLANInsts) {
						if (useNetwork(vlanEndpointSettingsInst, nVlan)) {
							RelationshipInstance relInst = Relationship
									.create(vlanEndpointInst,
											"memberOf", nVlan);
							rc.addRelationshipInstance(
									relInst.getRelationshipType(), relInst);
						}
					}

					rc.addResourceInstance(ethernetPortInst.getResourceType(),
							ethernetPortInst);
					rc.addResourceInstance(lanEndpointInst.getResourceType(),
							lanEndpointInst);
					rc.addResourceInstance(vlanEndpointInst.getResourceType(),
							vlanEndpointInst);
					rc.addResourceInstance(
							vlanEndpointSettingsInst.getResourceType(),
							vlanEndpointSettingsInst);
					rc.addRelationshipInstance(
							relInst0.getRelationshipType(), relInst0);
					rc.addRelationshipInstance(
							relInst1.getRelationshipType(), relInst1);
					rc.addRelationshipInstance(
							relInst2.getRelationshipType(), relInst2);
					rc.addRelationshipInstance(
							relInst3.getRelationshipType(), relInst3);
					rc.addRelationshipInstance(
							relInst4.getRelationshipType(), relInst4);
					rc.addRelationshipInstance(
							relInst5.getRelationshipType(), relInst5);
				}

				rc.addResources(
						"NetworkVLAN",
						networkVLANInsts
								.toArray(new ResourceInstance[networkVLANInsts
										.size()]));
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(
					Level.FINEST,
					CLASSNAME,
					METHODNAME,
					"Resource collection created for lpar network inventory inventory: "
							+ rc);
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Sets a PowerMgmtCapabilities bit mask on the partition's resource instance, from the
	 * hibernation and remote-restart flags the CEC reports. It returns early for isVios
	 * partitions, and leaves the property unset when neither flag is reported.
	 */
	private void collectVSPowerMgmtCapabilities(
			ResourceInstance lparResourceInst) throws VSMException {
		String METHODNAME = "collectVSPowerMgmtCapabilities";
		String parameters = "lparOId = " + this.lparMEP.getObjectID();
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "collectVSPowerMgmtCapabilities",
					parameters);
		}

		if ((this.isVios))
			return;

		String[] lpar_filter;
		try {
			// The VMID selects this partition among the CEC's partitions. A NumberFormatException
			// from reading it is logged and rethrown as a VSMException.
			String vmidProp = MEUtils.getMEPropertyString(this.lparMEP,
					"VMID", true);
			lpar_filter = new String[] { vmidProp };
		} catch (NumberFormatException nfe) {
			logger.logp(Level.SEVERE, CLASSNAME,
					"collectVSPowerMgmtCapabilities",
					nfe.getLocalizedMessage(), nfe);
			throw new VSMException(nfe);
		}

		PropertySet<LPARProperty>[] lparPropertySet = this.lparAPIData
				.getLparPropertiesFromCec(lpar_filter);

		// Only the first returned property set is used. A null or empty result skips the property
		// entirely.
		if ((null != lparPropertySet) && (lparPropertySet.length > 0)) {

			Boolean suspendCapable = (Boolean) lparPropertySet[0]
					.getValue(LPARProperty.HIBERNATION_CAPABLE);
			Boolean remoteRestartCapable = (Boolean) lparPropertySet[0]
					.getValue(LPARProperty.REMOTE_RESTART_CAPABLE);

			BitMask bitmask = new BitMask();
			boolean havePowerMgmtCapabilitiesData = false;

			// The hibernation flag turns bits 4 and 5 on or off together, and the remote-restart
			// flag controls bit 3. A null flag leaves its bits untouched.
			if (null != suspendCapable) {
				if (suspendCapable.booleanValue()) {
					bitmask.turnOnBit(4);
					bitmask.turnOnBit(5);
				} else {
					bitmask.turnOffBit(4);
					bitmask.turnOffBit(5);
				}
				havePowerMgmtCapabilitiesData = true;
			}

			if (null != remoteRestartCapable) {
				if (remoteRestartCapable.booleanValue()) {
					bitmask.turnOnBit(3);
				} else {
					bitmask.turnOffBit(3);
				}
				havePowerMgmtCapabilitiesData = true;
			}

			// The mask is written with the property type code 19 given here, and only if at least
			// one flag was present.
			if (havePowerMgmtCapabilitiesData) {
				try {
					lparResourceInst
							.setProperty(new Property(
									"PowerMgmtCapabilities",
									bitmask, 19));
				} catch (ResourceCollectionException e) {
					logger.logp(Level.SEVERE, CLASSNAME,
							"collectVSPowerMgmtCapabilities",
							e.getLocalizedMessage(), e);
					throw new VSMException(e);
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "collectVSPowerMgmtCapabilities",
					"lparMEP:" + this.lparMEP);
		}
	}

	// SCSIProtocolEndpoint - lpar
	// SPIPort - lpar
	// ParallelController - lpar
	private void collectStorageInventory(ResourceCollection rc)
			throws VSMException {
		String METHODNAME = "collectStorageInventory";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		PartitionState state = getState(this.lparAPIData
				.getLparPropertyFromCec());
		// Only the exact running state counts here, unlike isRunning. A partition with isVios set
		// is skipped while starting or in open firmware; other partitions are collected in any
		// state.
		boolean isRun = PartitionState.STATE_RUNNING.equals(state);
		if ((!this.isVios) || (isRun)) {
			collectSCSIInventory(rc);
			collectNPIVInventory(rc);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"Resource collection created for lpar storage inventory inventory: "
							+ rc);
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Adds a SCSI protocol endpoint for each virtual Fibre Channel adapter hosted by this
	 * partition. When isVios is false, it also adds a client FCPort linked by contains and
	 * accessedVia. A null adapter array adds nothing.
	 */
	private void collectNPIVInventory(ResourceCollection rc)
			throws VSMException {
		String METHODNAME = "collectNPIVInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "collectNPIVInventory");
		addFilter(this.scsiPEFilter);
		addFilter(this.serverHostsScsiProtocolEndpoint);
		addFilter(this.serverContainsFcPort);
		addFilter(this.fcPortAccessedViaScsiProtocolEndpoint);

		// Live adapters when running, otherwise the default profile's list.
		PropertySet<VirtualFCProperty>[] fcProperties = getVirtualFCProperties();
		if (fcProperties != null)
		for (PropertySet<VirtualFCProperty> prop : fcProperties) {
			ResourceInstance scsiProtocoEndpointInst = collectSCSIProtocolEndpointNPIVInventory(prop);
			if (scsiProtocoEndpointInst != null) {
				RelationshipInstance relInst0 = Relationship.create(this.lparRI, "hosts",
						scsiProtocoEndpointInst);
				rc.addResourceInstance(scsiProtocoEndpointInst.getResourceType(), scsiProtocoEndpointInst);
				rc.addRelationshipInstance(relInst0.getRelationshipType(), relInst0);
			}
			ResourceInstance portInst = null;
			// Ports are built only for client partitions. The FC port filter is registered in that
			// case too, so collectDB() reads ports back only for client partitions.
			if (!this.isVios) {
				addFilter(this.fcportFilter);
				portInst = collectFCPortInventoryClient(prop);
			}
			if (portInst != null) {
				rc.addResourceInstance(portInst.getResourceType(), portInst);
				rc.addRelationshipInstance("contains",
						Relationship.create(this.lparRI, "contains", portInst));
				if (scsiProtocoEndpointInst != null)
					rc.addRelationshipInstance("accessedVia",
							Relationship.create(portInst, "accessedVia",
									scsiProtocoEndpointInst));
			}
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "collectNPIVInventory");
	}

	/**
	 * Builds a client FCPort from the adapter's WWPN list, or returns null when the list is null
	 * or empty. Brackets and spaces are stripped and the text is split on commas, so [ab12, cd34]
	 * gives permanent address AB12 and network address CD34. A list with only one WWPN makes the
	 * second index fail, which surfaces as a VSMException.
	 */
	private ResourceInstance collectFCPortInventoryClient(
			PropertySet<VirtualFCProperty> prop) throws VSMException {
		String METHODNAME = "collectFCPortInventoryClient";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "collectFCPortInventoryClient");
		ResourceInstance inst = null;
		try {
			String wwpns = (String) prop.getValue(VirtualFCProperty.WWPNS);
			if ((wwpns != null) && (wwpns.length() > 0)) {
				wwpns = wwpns.replace("[", "");
				wwpns = wwpns.replace("]", "");
				wwpns = wwpns.replace(" ", "");
				String[] wwpn = wwpns.split(",");
				FCPort port = new FCPort();
				// The device ID pairs the adapter slot with the partition's internal ID, behind
				// the fixed prefix.
				port.deviceid = ("IBM:"
						+ (Integer) prop.getValue(VirtualFCProperty.SLOT_NUMBER)
						+ "*" + this.lparAPIData.lparElementID.getInternalID());
				port.permanentaddress = wwpn[0].toUpperCase();
				port.networkaddresses = new String[] { wwpn[1].toUpperCase() };
				port.displayname = port.permanentaddress;
				port.name = port.permanentaddress;
				port.portnumber = "1";
				port.porttype = "2";
				inst = port.createFCPort();
			}
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, "collectFCPortInventoryClient",
					"Unable to create FCPort.", e);
			throw new VSMException(e);
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "collectFCPortInventoryClient");
		return inst;
	}

	/**
	 * Adds a SCSI protocol endpoint for each virtual SCSI adapter and links it to an SPIPort named
	 * after the adapter's slot name. For client partitions it also adds a ParallelController with
	 * the same name, and one LogicalVolume per client disk, each controlledBy that controller.
	 */
	private void collectSCSIInventory(ResourceCollection rc)
			throws VSMException {
		String METHODNAME = "collectSCSIInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "collectSCSIInventory");

		addFilter(this.scsiPEFilter);
		addFilter(this.serverHostsScsiProtocolEndpoint);
		addFilter(this.spiportFilter);
		addFilter(this.serverContainsSpiPort);
		addFilter(this.spiPortAccessedViaScsiProtocolEndpoint);

		// Controller and logical volume filters apply only to client partitions, matching the
		// resources built below.
		if (!this.isVios) {
			addFilter(this.parallelControllerFilter);
			addFilter(this.serverContainsParallelController);
			addFilter(this.spiPortControlledByParallelController);
			addFilter(this.logicalvolumeFilter);
			addFilter(this.serverContainsLogicalVolume);
			addFilter(this.logicalVolumeControlledByParallelController);
		}

		// The narrowed SCSI_PROPERTY_KEYS set is used only when getVirtualSCSIProperties decides a
		// narrowed query is allowed.
		PropertySet<VirtualSCSIProperty>[] scsiProperties = getVirtualSCSIProperties(SCSI_PROPERTY_KEYS);
		for (PropertySet<VirtualSCSIProperty> prop : scsiProperties) {
			ResourceInstance scsiProtocoEndpointInst = collectSCSIProtocolEndpointInventory(prop);
			// A null endpoint, meaning an isVios adapter without a usable slot name, skips the
			// whole adapter.
			if (scsiProtocoEndpointInst != null) {
				RelationshipInstance relInst0 = Relationship.create(this.lparRI, "hosts",
						scsiProtocoEndpointInst);
				rc.addResourceInstance(scsiProtocoEndpointInst.getResourceType(), scsiProtocoEndpointInst);
				rc.addRelationshipInstance(relInst0.getRelationshipType(), relInst0);
				// Reuses an SPIPort already in rc with the same Name, so adapters that share a
				// slot name share one port.
				ResourceInstance spiPortInst = Resource.getInstanceFromCollection("SPIPort", "Name",
						(String) prop.getValue(VirtualSCSIProperty.SLOT_NAME), rc);

				if (spiPortInst == null)
					spiPortInst = collectSPIPortInventory(
							(String) prop.getValue(VirtualSCSIProperty.SLOT_NAME),
							(String) prop.getValue(VirtualSCSIProperty.DRC_NAME));

				if (spiPortInst != null) {
					rc.addResourceInstance(spiPortInst.getResourceType(), spiPortInst);
					rc.addRelationshipInstance("contains",
							Relationship.create(this.lparRI, "contains", spiPortInst));
					rc.addRelationshipInstance("accessedVia",
							Relationship.create(spiPortInst, "accessedVia",
									scsiProtocoEndpointInst));
					// The controller and its volumes are built only for client partitions.
					if (!this.isVios) {
						ResourceInstance pcInst = collectParallelControllerInventory((String) prop
								.getValue(VirtualSCSIProperty.SLOT_NAME));
						if (pcInst != null) {
							rc.addResourceInstance(pcInst.getResourceType(), pcInst);
							rc.addRelationshipInstance("contains",
									Relationship.create(this.lparRI, "contains", pcInst));
							rc.addRelationshipInstance("controlledBy",
									Relationship.create(spiPortInst, "controlledBy", pcInst));

							ArrayList<ResourceInstance> lvInsts = new ArrayList<ResourceInstance>();
							lvInsts.addAll(collectLogicalVolumeInventory((String) prop
									.getValue(VirtualSCSIProperty.CLIENT_DISKS)));

							for (ResourceInstance lvInst : lvInsts)
								if (lvInst != null) {
									// Logical volumes are deduplicated by name within rc. The
									// first adapter to list a disk adds it with a contains link;
									// later adapters only add another controlledBy link to their
									// own controller.
									ResourceInstance inst = Resource.getInstanceFromCollection("LogicalVolume",
											"Name", lvInst.getResourceName(), rc);
									if (inst == null) {
										inst = lvInst;
										rc.addResourceInstance(lvInst.getResourceType(), inst);
										rc.addRelationshipInstance("contains",
												Relationship.create(this.lparRI, "contains",
														inst));
									}
									rc.addRelationshipInstance("controlledBy",
											Relationship.create(inst, "controlledBy", pcInst));
								}
						}
					}
				}
			}
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "collectSCSIInventory");
	}

	/**
	 * Links this partition's new resources to what the cache already holds for the same host. It
	 * picks the active allocation settings by name suffix and ties them to matching resource
	 * pools. It matches cached SCSI endpoints against invSCSIProtocolEndpoints to add connectedTo
	 * and reliesOn links, and attaches I/O slots and Ethernet ports owned by this partition. For a
	 * client partition in full mode it also adds storage uses and basedOn links. lite limits the
	 * cache query to pools and skips slots, ports and storage.
	 */
	private void addInterElementRelationships(ResourceCollection rc, boolean lite)
			throws VSMException {
		String METHODNAME = "addInterElementRelationships";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, "lite inventory = " + lite);
		}

		addFilter(this.scsiProtocolEndpointConnectedToViosScsiProtocolEndpoint);
		addFilter(this.clientScsiProtocolEndpointConnectedToScsiProtocolEndpoint);
		addFilter(this.serverReliesOnServer);
		addFilter(this.slotAssignedToServer);
		addFilter(this.ResourceAllocationSettingsAllocatedFromResourcePool);
		
		if (!lite) {
			addFilter(this.serverContainsEthernetPort);
		}

		ResourceCachingService rcs = Services.getRCS();
		// All partitions of the host, used by getLparInstance to map a cached endpoint back to the
		// partition that owns it.
		List<IManageableComponent> servers = Host.getLpars(MEUtils.getHostMEP(this.lparMEP));
		ResourceInstance activeSharedProcRAS = null;
		ResourceInstance activeDedProcRAS = null;
		ResourceInstance activeSharedMemRAS = null;
		ResourceInstance activeDedMemRAS = null;
		// The same expressions as SCSIPE_LPAR_PATTERN_STRING and SCSIPE_VIOS_PATTERN_STRING.
		Pattern scsiPELparPattern = Pattern.compile("IBM:(\\d+)\\*(\\d+).*");
		Pattern scsiPEViosPattern = Pattern
				.compile("IBM:.*\\*(\\d+)\\*.*serverslot(\\d+).*");
		// Stays empty unless a shared active processor setting exists; in that case it holds that
		// setting's PoolID.
		String poolID = "";

		ArrayList<String> matchingSlots = new ArrayList<String>();

		// get slots
		if (!lite) {
			// Full mode only: collects the DRC names of I/O slots whose partition ID, as text,
			// equals this partition's VMID. These names are compared with cached Slot resource
			// names below.
			String lparID = MEUtils.getMEPropertyString(this.lparMEP, "VMID");
			PropertySet<IOSlotProperty>[] slotPropArray = this.lparAPIData
					.getIOSlotProperties();
			for (PropertySet<IOSlotProperty> slotProps : slotPropArray) {
				if (lparID.equals(Resource
						.toString((Integer) slotProps
								.getValue(IOSlotProperty.IO_SLOT_LPAR_ID)))) {
					matchingSlots
							.add((String) slotProps
									.getValue(IOSlotProperty.IO_SLOT_DRC_NAME));
				}
			}
		}

		// Scans the allocation settings already in rc. Only the four current kinds matter, so a
		// partition that was not running when collectRASInventory ran gets no pool links.
		List<ResourceInstance> rasInsts = Arrays.asList(rc.getResources("ResourceAllocationSettings"));
		for (ResourceInstance rasInst : rasInsts) {
			String instName = rasInst.getResourceName();
			if (instName.contains(".shared.processor.current")) {
				activeSharedProcRAS = rasInst;
				poolID = RscUtils.getPropertyString(
						MEUtils.getMEName(this.lparMEP), activeSharedProcRAS,
						"PoolID");
			} else if (instName.contains(".dedicated.processor.current")) {
				activeDedProcRAS = rasInst;
			} else if (instName.contains(".shared.memory.current")) {
				activeSharedMemRAS = rasInst;
			} else if (instName.contains(".dedicated.memory.current")) {
				activeDedMemRAS = rasInst;
			}
		}

		try {
			ArrayList<ResourceFilter> resFiltersInternal = new ArrayList<ResourceFilter>();
			// Fills a fresh filter list for the cache query instead of using resFilters, so these
			// cache reads do not widen what collectDB() later reads.
			getInterElementFilters(resFiltersInternal, lite);

			ResourceListCriteria resCrit = new ResourceListCriteria();
			resCrit.setResourceFilters(resFiltersInternal
					.toArray(new ResourceFilter[resFiltersInternal.size()]));
			// Results are appended to the cecInsts field, so repeated calls on one object keep the
			// earlier entries and process them again in the loop below.
			this.cecInsts.addAll(Arrays.asList(rcs.getResources(resCrit)));
			ArrayList<ResourceInstance> serverSCSIPEs = new ArrayList<ResourceInstance>();
			ArrayList<ResourceInstance> serverReliesOn = new ArrayList<ResourceInstance>();
			for (ResourceInstance cecInst : this.cecInsts) {
				String instName = cecInst.getResourceName();
				String instType = cecInst.getResourceType();
				Matcher scsiPEMatch;
				if (instType.equals("ResourcePool")) {
					// Pools are matched by name fragments. Dedicated processors match a primordial
					// processor pool; shared processors match a concrete processor pool whose name
					// contains the pool ID between dots. Dedicated memory matches a primordial
					// memory pool, and shared memory a concrete memory pool. Example: PoolID 3
					// matches a name containing .concrete.processor and .3. Each pool links only
					// to the first settings whose test passes.
					if (activeDedProcRAS != null  && instName.contains(".primordial.processor")) {
						 RelationshipInstance afInst =
						 Relationship.create(activeDedProcRAS,"allocatedFrom",cecInst);
						 rc.addRelationshipInstance("allocatedFrom", afInst);

					} else if (activeSharedProcRAS != null
							&& instName.contains(".concrete.processor")
							&& instName.contains("." + poolID + ".")) {
						 RelationshipInstance afInst =
						 Relationship.create(activeSharedProcRAS,"allocatedFrom",cecInst);
						 rc.addRelationshipInstance("allocatedFrom", afInst);

					} else if (activeDedMemRAS != null && instName.contains(".primordial.memory")) {
						 RelationshipInstance afInst =
						 Relationship.create(activeDedMemRAS,"allocatedFrom",cecInst);
						 rc.addRelationshipInstance("allocatedFrom", afInst);

					} else if (activeSharedMemRAS != null && instName.contains(".concrete.memory")) {
						 RelationshipInstance afInst =
						 Relationship.create(activeSharedMemRAS,"allocatedFrom",cecInst);
						 rc.addRelationshipInstance("allocatedFrom", afInst);

					}
				} else if (instType.equals("SCSIProtocolEndpoint")) {
					// Slot and ID start at -1. They keep that value when a server-format name does
					// not parse, because the catch below ignores the failure.
					int instSlot = -1;
					int instID = -1;
					// Names containing serverslot follow the server-side format, where the first
					// group is the ID and the second the slot. Other names follow the client
					// format, slot first. Example: a client-format name ending :5*12 gives slot 5
					// and ID 12.
					if (instName.contains("serverslot")) {
						scsiPEMatch = scsiPEViosPattern.matcher(instName);
						scsiPEMatch.find();
						try {
							instSlot = Integer.parseInt(scsiPEMatch.group(2));
							instID = Integer.parseInt(scsiPEMatch.group(1));
						} catch (Exception e) {
							// Do nothing, just catch this
						}
					} else {
						scsiPEMatch = scsiPELparPattern.matcher(instName);
						scsiPEMatch.find();
						instSlot = Integer.parseInt(scsiPEMatch.group(1));
						instID = Integer.parseInt(scsiPEMatch.group(2));
					}
					// An inventoried endpoint matches a cached one when its serverSlot and
					// serverID equal the parsed slot and ID. The first match ends the search for
					// that cached endpoint.
					for (SCSIProtocolEndpoint scsiPE : this.invSCSIProtocolEndpoints) {
						if ((scsiPE.serverSlot != instSlot)
								|| (scsiPE.serverID != instID))
							continue;
						// When isVios is set, the link direction is reversed: the cached endpoint
						// is connectedTo this partition's endpoint, and the partition owning the
						// cached endpoint reliesOn this one. serverSCSIPEs is not filled on this
						// path, so no storage links follow from it.
						if (this.isVios) {
							RelationshipInstance ctInst = Relationship.create(
									cecInst,"connectedTo", scsiPE.getInstance());
							rc.addRelationshipInstance("connectedTo", ctInst);

							ResourceInstance lpar_inst = getLparInstance(
									servers, cecInst);

							// serverReliesOn keeps one reliesOn link and one added Server instance
							// per partition, even when several endpoints connect to it.
							if ((lpar_inst != null)
									&& (!serverReliesOn.contains(lpar_inst))) {
								rc.addRelationshipInstance(
										"reliesOn",
										Relationship.create(lpar_inst,
												"reliesOn",
												RscUtils
														.getResource(getLparMEP())));
								rc.addResourceInstance(
										lpar_inst.getResourceType(), lpar_inst);
								serverReliesOn.add(lpar_inst);
							}
							break;
						}
						// Client direction: this partition's endpoint is connectedTo the cached
						// one, and this partition reliesOn the partition that owns it. The cached
						// endpoint is kept for serverUsesBackingDevice.
						RelationshipInstance ctInst = Relationship.create(
								scsiPE.getInstance(),"connectedTo",
								cecInst);

						rc.addRelationshipInstance("connectedTo",
								ctInst);

						ResourceInstance lpar_inst = getLparInstance(servers,
								cecInst);

						if ((lpar_inst != null)
								&& (!serverReliesOn.contains(lpar_inst))) {
							rc.addRelationshipInstance(
									"reliesOn",
									Relationship.create(
											RscUtils.getResource(getLparMEP()),
											"reliesOn",
											lpar_inst));
							rc.addResourceInstance(
									lpar_inst.getResourceType(), lpar_inst);
							serverReliesOn.add(lpar_inst);
						}
						serverSCSIPEs.add(cecInst);
						break;
					}
				} else if (instType.equals("Slot")
						&& matchingSlots.contains(instName)) {
					// A cached slot whose name is among matchingSlots is assigned to this
					// partition. matchingSlots is empty in lite mode, so no slot links are made
					// then.
					RelationshipInstance atInst = Relationship.create(cecInst,"assignedTo",
							this.lparRI);
					rc.addRelationshipInstance("assignedTo", atInst);
				} else if (instType.equals("EthernetPort")) {
					// reconnect existing ethernet ports that belong to this lpar
					String deviceID = RscUtils.getPropertyString(null, cecInst,
							"DeviceID");
					if (deviceID != null) {
						// Takes the text between the first and second star of the DeviceID; for
						// A*7*B that is 7. It is compared with the partition ID from lparAPIData,
						// and equal IDs re-add a contains link so existing Ethernet ports stay
						// attached to this partition.
						deviceID = deviceID.substring(deviceID.indexOf("*") + 1);
						deviceID = deviceID.substring(0, deviceID.indexOf("*"));
						if (this.lparAPIData.getLparID().equals(deviceID)) {
							rc.addRelationshipInstance("contains",
									Relationship.create(this.lparRI, "contains", cecInst));
						}
					}

				}
			}

			// Storage links are built only for client partitions in full mode, from the endpoints
			// gathered in the loop above.
			if ((!this.isVios) && (!lite)) {
				serverUsesBackingDevice(serverSCSIPEs, rc);
				lvBasedOnBackingDevice(rc);
			}
		} catch (ResourceCachingException e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
					"Unable to get database resources.", e);
			throw new VSMException(e);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"Resource collection created after connecting cec/vios relationships: "
							+ rc);
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Reads IS_TYPE_OS400 from the given properties. collectRASInventory uses the result to decide
	 * whether to add tagged-I/O settings.
	 */
	public static boolean isOS400(PropertySet<LPARProperty> lparProperties) {
		String METHODNAME = "isOS400";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		boolean result = ((Boolean) lparProperties.getValue(LPARProperty.IS_TYPE_OS400)).booleanValue();

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(result));

		return result;
	}

	/**
	 * Reads back from the database the scope registered by the collect methods, so it gives a
	 * useful result only after one of them has run on this object. With nothing registered it
	 * passes empty lists to the inherited collectDB.
	 */
	public ResourceCollection collectDB() throws VSMException {
		String METHODNAME = "collectDB";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		ResourceCollection rc = null;
		rc = collectDB(this.resFilters, this.relFilters);

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"Resource collection gathered from DB: " + rc);
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return rc;
	}

	/**
	 * Fills the given list with cache filters rooted at the host server, found by its OID.
	 * Resource pools whose SourceTokens contain the fixed source token are always included. In
	 * full mode it also adds every server the host hosts, their SCSI endpoints, and the host's
	 * slots and Ethernet ports.
	 */
	private void getInterElementFilters(ArrayList<ResourceFilter> resFilters,
			boolean lite) throws VSMException {
		String METHODNAME = "getInterElementFilters";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, "lite inventory = " + lite);
		}

		Long cecOID = MEUtils.getTargetOID(MEUtils.getHostMEP(this.lparMEP));
		ResourceFilter hostFilter = Filters.createResourceFilter("Server",
				"OID='" + cecOID + "'");
		ResourceFilter resourcePoolFilter = Filters.createTargetResourceFilter(
				hostFilter, "hosts", "ResourcePool",
				"(SourceTokens array-contains 'IBM-DPSM')");
		resFilters.add(resourcePoolFilter);
		if (!lite) {
			ResourceFilter allLparFilter = Filters.createTargetResourceFilter(
					hostFilter, "hosts", "Server", "");
			ResourceFilter scsiPEFilterNotLite = Filters
					.createTargetResourceFilter(allLparFilter,
							"hosts", "SCSIProtocolEndpoint",
							"(SourceTokens array-contains 'IBM-DPSM')");
			ResourceFilter slotFilterNotLite = Filters.createTargetResourceFilter(
					hostFilter, "contains", "Slot",
					"(SourceTokens array-contains 'IBM-DPSM')");
			ResourceFilter heaFilter = Filters.createTargetResourceFilter(
					hostFilter, "contains", "EthernetPort",
					"(SourceTokens array-contains 'IBM-DPSM')");
			resFilters.add(scsiPEFilterNotLite);
			resFilters.add(slotFilterNotLite);
			resFilters.add(heaFilter);
			resFilters.add(allLparFilter);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Builds an EthernetPort from live virtual Ethernet properties or, when prop is null, from a
	 * network property set read by key string; with both null it returns null. The device ID is
	 * the slot number and internal ID behind the fixed prefix. addInterElementRelationships later
	 * parses DeviceID values of cached ports to reconnect them.
	 */
	private ResourceInstance collectEthernetPortInventory(
			PropertySet<VirtualEthernetProperty> prop,
			PropertySet<VirtualNetworkEthernetProperty> adapter)
			throws VSMException {
		String METHODNAME = "collectEthernetPortInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		ResourceInstance inst = null;
		if (prop != null) {
			try {
				EthernetPort ethernetPort = new EthernetPort();
				ethernetPort.deviceid = ("IBM:"
						+ prop.getValue(VirtualEthernetProperty.SLOT_NUMBER)
						+ "*" + this.lparAPIData.lparElementID.getInternalID());
				String[] subs = new String[] { Resource
						.toString((Integer) prop
								.getValue(VirtualEthernetProperty.SLOT_NUMBER)) };
				ethernetPort.displayname = LogUtils.pMsg(
						"TOPOL_VIRTUAL_ETH", subs, "Virtual Ethernet: Slot "
								+ subs[0]);
				ethernetPort.name = ("Virtual Ethernet: Slot " + subs[0]);

				Short state = (Short) prop
						.getValue(VirtualEthernetProperty.RUNTIME_STATE);
				// Runtime states 0 and 1 map to two fixed operating-state codes, with enabled
				// false and true respectively. A missing or other state gives code 0 and disabled.
				if ((state != null) && (state.shortValue() == 0)) {
					ethernetPort.operatingstate = "5";
					ethernetPort.enabled = "false";
				} else if ((state != null) && (state.shortValue() == 1)) {
					ethernetPort.operatingstate = "8";
					ethernetPort.enabled = "true";
				} else {
					ethernetPort.operatingstate = "0";
					ethernetPort.enabled = "false";
				}
				ethernetPort.linktechnology = "2";
				ethernetPort.networkaddress = new String[] { (String) prop
						.getValue(VirtualEthernetProperty.MAC_ADDRESS) };
				ethernetPort.permanentaddress = ((String) prop
						.getValue(VirtualEthernetProperty.MAC_ADDRESS));
				ethernetPort.physicallocation = ((String) prop
						.getValue(VirtualEthernetProperty.BACKING_DEVICE_LOCATION));
				inst = ethernetPort.createEthernetPort();
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
						"Unable to create ethernet port.", e);
				throw new VSMException(e);
			}
		} else if (adapter != null) {
			// Network-property branch: values are read by key name, and the MAC address is copied
			// only when present.
			try {
				EthernetPort ethernetPort = new EthernetPort();
				ethernetPort.deviceid = ("IBM:"
						+ adapter.getValueStr("SLOT_NUMBER")
						+ "*" + this.lparAPIData.lparElementID.getInternalID());
				String[] subs = new String[] { Resource
						.toString((Integer) adapter.getValueStr("SLOT_NUMBER")) };
				ethernetPort.displayname = LogUtils.pMsg(
						"TOPOL_VIRTUAL_ETH", subs, "Virtual Ethernet: Slot "
								+ subs[0]);
				ethernetPort.name = ("Virtual Ethernet: Slot " + subs[0]);
				ethernetPort.linktechnology = "2";
				String address = (String) adapter.getValueStr("MAC_ADDRESS");

				if (address != null) {
					ethernetPort.networkaddress = new String[] { address };
					ethernetPort.permanentaddress = address;
				}
				inst = ethernetPort.createEthernetPort();
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
						"Unable to create ethernet port.", e);
				throw new VSMException(e);
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"Resource instance created:  " + inst);
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return inst;
	}

	/**
	 * Builds the LANEndpoint for one virtual Ethernet adapter from either kind of property set.
	 * Its name (prefix, slot, star, internal ID) matches the Ethernet port's device ID for the
	 * same slot.
	 */
	private ResourceInstance collectLANEndpointInventory(PropertySet<VirtualEthernetProperty> vep, PropertySet<VirtualNetworkEthernetProperty> vnep)
			throws VSMException {
		String METHODNAME = "collectLANEndpointInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		ResourceInstance inst = null;
		if (vep != null) {
			try {
				LANEndpoint lanEndpoint = new LANEndpoint();
				String[] subs = new String[] { Resource.toString((Integer) vep
						.getValue(VirtualEthernetProperty.SLOT_NUMBER)) };
				lanEndpoint.displayname = LogUtils.pMsg(
						"TOPOL_VIRTUAL_ETH", subs, "Virtual Ethernet: Slot "
								+ subs[0]);
				lanEndpoint.macaddress = ((String) vep
						.getValue(VirtualEthernetProperty.MAC_ADDRESS));
				lanEndpoint.name = ("IBM:"
						+ vep.getValue(VirtualEthernetProperty.SLOT_NUMBER) + "*" + this.lparAPIData.lparElementID.getInternalID());
				lanEndpoint.physicallocation = ((String) vep.getValue(VirtualEthernetProperty.BACKING_DEVICE_LOCATION));
				lanEndpoint.priority = Resource.toString((Short) vep.getValue(VirtualEthernetProperty.TRUNK_PRIORITY));
				lanEndpoint.accessexternalnetwork = Resource.toString((Boolean) vep
						.getValue(VirtualEthernetProperty.TRUNK));
				inst = lanEndpoint.createLANEndpoint();
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create LAN endpoint.", e);
				throw new VSMException(e);
			}
		} else if (vnep != null) {
			try {
				LANEndpoint lanEndpoint = new LANEndpoint();
				lanEndpoint.name = ("IBM:" + vnep.getValueStr("SLOT_NUMBER") 
												+ "*" + this.lparAPIData.lparElementID.getInternalID());
				// In this branch accessexternalnetwork is set only when TRUNK is true, so a
				// non-trunk adapter leaves it unset. The live branch records the flag in both
				// cases.
				if (((Boolean) vnep.getValueStr("TRUNK")).booleanValue()) {
					lanEndpoint.accessexternalnetwork = Resource.toString((Boolean) vnep.getValueStr("TRUNK"));
					
				}
				lanEndpoint.priority = Resource.toString((Short) vnep.getValueStr("TRUNK_PRIORITY"));
				String[] subs = new String[] { Resource.toString((Integer) vnep.getValueStr("SLOT_NUMBER")) };
				lanEndpoint.displayname = LogUtils.pMsg("TOPOL_VIRTUAL_ETH", subs, "Virtual Ethernet: Slot " + subs[0]);
				String address = (String) vnep.getValueStr("MAC_ADDRESS");
				if (address != null) {
					lanEndpoint.macaddress = address;
				}
				inst = lanEndpoint.createLANEndpoint();
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create LAN Endpoint.", e);
				throw new VSMException(e);
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"Resource instance created:  " + inst);
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return inst;
	}

	/**
	 * Instance form of isRunning that reads this partition's live properties from lparAPIData.
	 */
	public boolean isRunning() throws VSMException {
		return isRunning(this.lparAPIData.getLparPropertyFromCec());
	}

	/**
	 * Builds the VLANEndpoint for one adapter. Adapters with IEEE_VIRTUAL_ETHERNET true get mode 5
	 * and trunk 3; others get mode 2 and trunk 2. The name adds a switch-port suffix to the LAN
	 * endpoint's name.
	 */
	private ResourceInstance collectVLANEndpointInventory(
			PropertySet<VirtualEthernetProperty> vep, PropertySet<VirtualNetworkEthernetProperty> vnep)
			throws VSMException {
		String METHODNAME = "collectVLANEndpointInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		ResourceInstance inst = null;
		if (vep != null) {
			try {
				VLANEndpoint vlanEndpoint = new VLANEndpoint();

				String[] subs = new String[] { Resource
						.toString((Integer) vep
								.getValue(VirtualEthernetProperty.SLOT_NUMBER)) };
				vlanEndpoint.displayname = LogUtils.pMsg(
						"TOPOL_VIRTUAL_ETH", subs, "Virtual Ethernet: Slot "
								+ subs[0]);
				vlanEndpoint.name = ("IBM:"
						+ vep.getValue(VirtualEthernetProperty.SLOT_NUMBER)
						+ "*" + this.lparAPIData.lparElementID
								.getInternalID() + ".switchport.vlanendpoint");
				if (((Boolean) vep
						.getValue(VirtualEthernetProperty.IEEE_VIRTUAL_ETHERNET))
						.booleanValue()) {
					vlanEndpoint.mode = "5";
					vlanEndpoint.trunk = "3";
				} else {
					vlanEndpoint.mode = "2";
					vlanEndpoint.trunk = "2";
				}
				inst = vlanEndpoint.createVLANEndpoint();
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
						"Unable to create VLAN endpoint.", e);
				throw new VSMException(e);
			}
		} else if (vnep != null) {
			try {
				VLANEndpoint vlanEndpoint = new VLANEndpoint();

				vlanEndpoint.name = ("IBM:"									
										+ vnep.getValueStr("SLOT_NUMBER") 
										+ "*" + this.lparAPIData.lparElementID.getInternalID() 
										+ ".switchport.vlanendpoint");

				String[] subs = new String[] { Resource
						.toString((Integer) vnep.getValueStr("SLOT_NUMBER")) };
				vlanEndpoint.displayname = LogUtils.pMsg("TOPOL_VIRTUAL_ETH", subs, "Virtual Ethernet: Slot " + subs[0]);

				// Here the flag is tested by comparing the value with the text true.
				if ("true".equals(vnep.getValueStr("IEEE_VIRTUAL_ETHERNET"))) {
					vlanEndpoint.mode = "5";
					vlanEndpoint.trunk = "3";
				} else {
					vlanEndpoint.mode = "2";
					vlanEndpoint.trunk = "2";
				}

				inst = vlanEndpoint.createVLANEndpoint();
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create VLAN Endpoint.", e);
				throw new VSMException(e);
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Resource instance created:  " + inst);
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return inst;
	}

	/**
	 * Builds the VLANEndpointSettings for one adapter. IEEE adapters record the port VLAN as the
	 * default VLAN and any additional IDs as the trunked list; other adapters record the port VLAN
	 * as the access VLAN. useNetwork later reads these three values to decide memberOf links.
	 */
	private ResourceInstance collectVLANEndpointSettingsDataInventory(PropertySet<VirtualEthernetProperty> vep, PropertySet<VirtualNetworkEthernetProperty> vnep)
			throws VSMException {
		String METHODNAME = "collectVLANEndpointSettingsDataInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		ResourceInstance inst = null;
		if (vep != null) {
			try {
				VLANEndpointSettings vlanEndpointSettings = new VLANEndpointSettings();
				String[] subs = new String[] { Resource
						.toString((Integer) vep
								.getValue(VirtualEthernetProperty.SLOT_NUMBER)) };
				vlanEndpointSettings.displayname = LogUtils.pMsg(
						"TOPOL_VIRTUAL_ETH", subs, "Virtual Ethernet: Slot "
								+ subs[0]);
				vlanEndpointSettings.name = ("IBM:"
						+ vep.getValue(VirtualEthernetProperty.SLOT_NUMBER)
						+ "*" + this.lparAPIData.lparElementID
								.getInternalID()
						+ ".switchport.vlanendpointsettingdata");
				vlanEndpointSettings.settingid = ("IBM:"
						+ vep.getValue(VirtualEthernetProperty.SLOT_NUMBER)
						+ "*" + this.lparAPIData.lparElementID
								.getInternalID()
						+ ".switchport.vlanendpointsettingdata");
				if (((Boolean) vep
						.getValue(VirtualEthernetProperty.IEEE_VIRTUAL_ETHERNET))
						.booleanValue()) {
					vlanEndpointSettings.defaultvlan = Resource
							.toString((Integer) vep
									.getValue(VirtualEthernetProperty.PORT_VLAN_ID));

					if (vep.getValue(VirtualEthernetProperty.ADDITIONAL_VLAN_IDS) != null) {
						vlanEndpointSettings.trunkedvlanlist = ((Integer[]) vep
								.getValue(VirtualEthernetProperty.ADDITIONAL_VLAN_IDS));
					}
				} else {
					vlanEndpointSettings.accessvlan = Resource
							.toString((Integer) vep
									.getValue(VirtualEthernetProperty.PORT_VLAN_ID));
				}

				vlanEndpointSettings.switchid = ((String) vep
						.getValue(VirtualEthernetProperty.VSWITCH_NAME));

				// Allowed OS MAC addresses are converted from BigInteger values by NVMUtils. QoS
				// priority is recorded only when its control value is positive, and the VSI fields
				// are copied as given.
				vlanEndpointSettings.allowedOSMACAddrList = NVMUtils
						.convertBigIntsToMACs((BigInteger[]) vep
								.getValue(VirtualEthernetProperty.ALLOWED_OS_MAC_ADDRS));

				Short qosControl = (Short) vep
						.getValue(VirtualEthernetProperty.QOS_PRIORITY_CONTROL);

				if ((qosControl != null) && (qosControl.shortValue() > 0)) {
					vlanEndpointSettings.qosPriority = Resource
							.toString((Short) vep
									.getValue(VirtualEthernetProperty.QOS_PRIORITY));
				}

				vlanEndpointSettings.vsiManagerID = Resource
						.toString((Short) vep
								.getValue(VirtualEthernetProperty.VSI_MANAGER_ID));

				vlanEndpointSettings.vsiTypeID = Resource
						.toString((Long) vep
								.getValue(VirtualEthernetProperty.VSI_TYPE_ID));

				vlanEndpointSettings.vsiTypeVersion = Resource
						.toString((Short) vep
								.getValue(VirtualEthernetProperty.VSI_TYPE_VERSION));

				inst = vlanEndpointSettings.createVLANEndpointSettings();
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
						"Unable to create VLAN Endpoint Settings.", e);
				throw new VSMException(e);
			}
		} else if (vnep != null) {
			try {
				VLANEndpointSettings vlanEndpointSettings = new VLANEndpointSettings();

				vlanEndpointSettings.name = ("IBM:"	
										+ vnep.getValueStr("SLOT_NUMBER") 
										+ "*" + this.lparAPIData.lparElementID.getInternalID() 
										+ ".switchport.vlanendpointsettingdata");

				String[] subs = new String[] { Resource
						.toString((Integer) vnep.getValueStr("SLOT_NUMBER")) };
				vlanEndpointSettings.displayname = LogUtils.pMsg("TOPOL_VIRTUAL_ETH", subs, "Virtual Ethernet: Slot " + subs[0]);
				vlanEndpointSettings.settingid = ("IBM:"
						+ vnep.getValueStr("SLOT_NUMBER")
						+ "*" + this.lparAPIData.lparElementID
								.getInternalID()
						+ ".switchport.vlanendpointsettingdata");

				if (((Boolean) vnep.getValueStr("IEEE_VIRTUAL_ETHERNET")).booleanValue()) {
					vlanEndpointSettings.defaultvlan = Resource.toString((Integer) vnep
									.getValueStr("PORT_VLAN_ID"));

					if (vnep.getValueStr("ADDITIONAL_VLAN_IDS") != null) {
						vlanEndpointSettings.trunkedvlanlist = ((Integer[]) vnep
								.getValueStr("ADDITIONAL_VLAN_IDS"));
					}
				} else {
					vlanEndpointSettings.accessvlan = Resource
							.toString((Integer) vnep.getValueStr("PORT_VLAN_ID"));
				}

				vlanEndpointSettings.switchid = ((String) vnep.getValueStr("VSWITCH_NAME"));

				inst = vlanEndpointSettings.createVLANEndpointSettings();
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to create VLAN Endpoint Settings.", e);
				throw new VSMException(e);
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"Resource instance created:  " + inst);
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return inst;
	}

	/**
	 * Returns new NetworkVLAN instances for the port VLAN and the additional VLANs of one adapter.
	 * list carries the collection IDs produced by earlier calls, so each VLAN on a given switch is
	 * created once per inventory. The collection ID joins the fixed prefix, VLAN ID, switch name
	 * and system ID with stars.
	 */
	private ArrayList<ResourceInstance> collectNetworkVLAN(
			PropertySet<VirtualEthernetProperty> vep,
			PropertySet<VirtualEthernetProperty> vnep, ArrayList<String> list)
			throws VSMException {
		String METHODNAME = "collectNetworkVLAN";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		ArrayList<ResourceInstance> insts = new ArrayList<ResourceInstance>();

		if (vep != null) {
			try {
				ArrayList<String> vLanList = new ArrayList<String>();
				ArrayList<Integer> vlans = new ArrayList<Integer>();

				// Additional IDs come first and the port VLAN last; the loop below drops repeats.
				// Example: switch S0, additional IDs 10 and 20, and port VLAN 10 give
				// vswitch=S0,port_vlan_id=10 and vswitch=S0,port_vlan_id=20.
				if (vep.getValue(VirtualEthernetProperty.ADDITIONAL_VLAN_IDS) != null)
					vlans.addAll(Arrays
							.asList((Integer[]) vep
									.getValue(VirtualEthernetProperty.ADDITIONAL_VLAN_IDS)));
				vlans.add((Integer) vep
						.getValue(VirtualEthernetProperty.PORT_VLAN_ID));

				String switchid = (String) vep
						.getValue(VirtualEthernetProperty.VSWITCH_NAME);

				for (Integer vlan : vlans) {
					String out = "vswitch=" + switchid + "," + "port_vlan_id"
							+ "=" + vlan;

					if (!vLanList.contains(out))
						vLanList.add(out);
				}

				for (String vlan : vLanList) {
					// The VLAN ID and switch name are parsed back out of the key string built
					// above.
					String vLanID = Resource.getValueForToken(vlan,
							"port_vlan_id");
					String vSwitchID = Resource.getValueForToken(vlan,
							"vswitch");

					NetworkVLAN networkVLAN = new NetworkVLAN();

					String[] subs = new String[] { vLanID };
					networkVLAN.displayname = LogUtils.pMsg(
							"TOPOL_VLAN", subs, "Virtual LAN " + subs[0]);
					networkVLAN.collectionID = ("IBM" + vLanID + "*"
							+ vSwitchID + "*" + this.lparAPIData.lparElementID
							.getSystemID());
					networkVLAN.name = ("VLAN " + vLanID);
					networkVLAN.switchid = vSwitchID;
					networkVLAN.vlanid = vLanID;

					// Example: a second adapter on S0 with port VLAN 10 finds its collection ID
					// already in list and adds nothing.
					if (!list.contains(networkVLAN.collectionID)) {
						list.add(networkVLAN.collectionID);
						insts.add(networkVLAN.createNetworkVLAN());
					}
				}
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
						"Unable to create Network VLANs.", e);
				throw new VSMException(e);
			}
		} else if (vnep != null) {
			try {
				ArrayList<String> vLanList = new ArrayList<String>();
				String vlans = new String();

				// Network-property branch: the IDs are joined into one comma-separated string.
				// When there are no additional IDs the string starts with a comma, and
				// StringTokenizer skips the resulting empty token.
				Integer[] intList = (Integer[]) vnep
						.getValueStr("ADDITIONAL_VLAN_IDS");

				if (intList.length > 0) {
					vlans = vlans + Resource.toString(intList);
				}

				vlans = vlans
						+ ","
						+ Resource
								.toString((Integer) vnep
										.getValueStr("PORT_VLAN_ID"));

				String switchid = (String) vnep
						.getValueStr("VSWITCH_NAME");

				StringTokenizer tok0 = new StringTokenizer(vlans, ",");

				while (tok0.hasMoreTokens()) {
					String out = "vswitch=" + switchid + "," + "port_vlan_id"
							+ "=" + tok0.nextToken();

					if (!vLanList.contains(out))
						vLanList.add(out);
				}

				for (String vlan : vLanList) {
					String vLanID = Resource.getValueForToken(vlan,
							"port_vlan_id");
					String vSwitchID = Resource.getValueForToken(vlan,
							"vswitch");

					NetworkVLAN networkVLAN = new NetworkVLAN();

					String[] subs = new String[] { vLanID };
					networkVLAN.displayname = LogUtils.pMsg(
							"TOPOL_VLAN", subs, "Virtual LAN " + subs[0]);
					networkVLAN.collectionID = ("IBM" + vLanID + "*"
							+ vSwitchID + "*" + this.lparAPIData.lparElementID
							.getSystemID());
					networkVLAN.name = ("VLAN " + vLanID);
					networkVLAN.switchid = vSwitchID;
					networkVLAN.vlanid = vLanID;

					if (!list.contains(networkVLAN.collectionID)) {
						list.add(networkVLAN.collectionID);
						insts.add(networkVLAN.createNetworkVLAN());
					}
				}
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
						"Unable to create Network VLANs.", e);
				throw new VSMException(e);
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"Resource instances created:  " + insts);
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return insts;
	}

	/**
	 * Decides whether a VLAN endpoint setting belongs to a NetworkVLAN. The result is true when
	 * the VLAN's ID equals the access VLAN, the default VLAN, or an entry of the trunked list.
	 * Braces and spaces are removed from the list text before splitting, so {10, 20} matches VLAN
	 * 20.
	 */
	private boolean useNetwork(ResourceInstance vesi, ResourceInstance nvi)
			throws VSMException {
		boolean result = false;

		String nVlan = RscUtils.getPropertyString(null, nvi, "VLANId", false);
		String trunk = RscUtils.getPropertyString(null, vesi,
				"TrunkedVLANList", false);
		String accessvlan = RscUtils.getPropertyString(null, vesi,
				"AccessVLAN", false);
		String defaultvlan = RscUtils.getPropertyString(null, vesi,
				"DefaultVLAN", false);

		if (nVlan.equals(accessvlan))
			result = true;
		else if (nVlan.equals(defaultvlan)) {
			result = true;
		} else if ((trunk != null) && (trunk.length() > 0)) {
			trunk = trunk.replace("{", "");
			trunk = trunk.replace("}", "");
			trunk = trunk.replace(" ", "");
			String[] list = trunk.split(",");

			for (String vlan : list)
				if (nVlan.equals(vlan)) {
					result = true;
					break;
				}
		}
		return result;
	}

	public PartitionState getPartitionState() throws VSMException {
		return getState(this.lparAPIData.getLparPropertyFromCec());
	}

	public String getState() throws VSMException {
		return getState(
				this.lparAPIData.getLparPropertyFromCec()).toString();
	}

	/**
	 * Returns the PARTITION_STATE value as given, without mapping or defaulting it;
	 * getPartitionState and getState above wrap it for this partition.
	 */
	public static PartitionState getState(
			PropertySet<LPARProperty> lparProperties) {
		String METHODNAME = "getState";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		PartitionState currentState = (PartitionState) lparProperties
				.getValue(LPARProperty.PARTITION_STATE);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, currentState);
		return currentState;
	}

	/**
	 * Returns virtual Fibre Channel adapters. When running, live adapters are requested with no
	 * key restriction; otherwise the default profile's VIRTUAL_FC_ADAPTERS is returned, which may
	 * be null.
	 */
	private PropertySet<VirtualFCProperty>[] getVirtualFCProperties()
			throws VSMException {
		String METHODNAME = "getVirtualFCProperties";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "getVirtualFCProperties");
		PropertySet<VirtualFCProperty>[] fcProperties = null;
		if (isRunning()) {
			fcProperties = this.lparAPIData.getVirtualFCProperties(null);
		} else {
			PropertySet<LPARProfileProperty> profProps = this.lparAPIData
					.getDefaultProfile();
			fcProperties = (PropertySet<VirtualFCProperty>[]) profProps
					.getValue(LPARProfileProperty.VIRTUAL_FC_ADAPTERS);
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "getVirtualFCProperties");
		return fcProperties;
	}

	/**
	 * Builds an endpoint and records it in invSCSIProtocolEndpoints, so
	 * addInterElementRelationships can match it to cached endpoints by server slot and server id.
	 * serverSlot is the client's slot on a VIOS, where its data gives it. A VIOS endpoint whose slot name is missing or
	 * the text 'null' is neither created nor recorded, and null is returned.
	 */
	private ResourceInstance collectSCSIProtocolEndpointInventory(
			PropertySet<VirtualSCSIProperty> prop) throws VSMException {
		String METHODNAME = "collectSCSIProtocoEndpointInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "collectSCSIProtocoEndpointInventory");
		ResourceInstance inst = null;
		try {
			SCSIProtocolEndpoint scsi = new SCSIProtocolEndpoint();
			String lparID = this.lparAPIData.lparElementID.getInternalID();
			// clientID is this partition's numeric ID. A non-numeric ID makes parseInt fail, which
			// surfaces as a VSMException.
			scsi.clientID = Integer.parseInt(this.lparAPIData.getLparID());
			String slotName = (String) prop
					.getValue(VirtualSCSIProperty.SLOT_NAME);
			scsi.clientSlot = ((Integer) prop
					.getValue(VirtualSCSIProperty.SLOT_NUMBER)).intValue();
			scsi.serverID = ((Integer) prop
					.getValue(VirtualSCSIProperty.SERVER_PARTITION_ID)).intValue();
			// For isVios partitions, the server slot is copied only when present.
			if (!this.isVios || prop.getValue(VirtualSCSIProperty.SERVER_SLOT_NUMBER) != null) {
				scsi.serverSlot = ((Integer) prop
						.getValue(VirtualSCSIProperty.SERVER_SLOT_NUMBER))
						.intValue();
			}
			String[] subs = new String[] { Resource
					.toString(Integer.valueOf(scsi.clientSlot)) };
			String dispName = LogUtils.pMsg("TOPOL_VIRTUAL_SCSI",
					subs, "Virtual Scsi: Slot " + subs[0]);
			scsi.displayName = dispName;
			scsi.targetRelativePortNumber = subs[0];
			if (this.isVios) {
				// Server-side name: prefix, slot name, star, internal ID, then clientid with the
				// remote partition ID and serverslot with this adapter's slot number. The
				// serverslot pattern in addInterElementRelationships parses these markers.
				scsi.name = ("IBM:" + slotName + "*" + lparID + "clientid"
						+ scsi.serverID + "serverslot" + scsi.clientSlot);
			} else {
				// Client-side name: prefix, slot number, star, internal ID.
				scsi.name = ("IBM:" + subs[0] + "*" + lparID);
			}
			if ((!this.isVios)
					|| ((slotName != null) && (!slotName.equals("null")))) {
				inst = scsi.createSCSIProtocolEndpoint();
				this.invSCSIProtocolEndpoints.add(scsi);
			}
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME,
					"collectSCSIProtocoEndpointInventory",
					"Unable to create SCSI Protocol Endpoint.", e);
			throw new VSMException(e);
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "collectSCSIProtocoEndpointInventory");
		return inst;
	}

	/**
	 * Builds a SCSI protocol endpoint for one virtual Fibre Channel adapter, using the same naming
	 * scheme as the SCSI version, and records it in invSCSIProtocolEndpoints. Unlike that version,
	 * it creates and records the endpoint whatever the slot name is.
	 */
	private ResourceInstance collectSCSIProtocolEndpointNPIVInventory(
			PropertySet<VirtualFCProperty> prop) throws VSMException {
		String METHODNAME = "collectSCSIProtocolEndpointNPIVInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,
					"collectSCSIProtocolEndpointNPIVInventory");
		ResourceInstance inst = null;
		try {
			SCSIProtocolEndpoint scsi = new SCSIProtocolEndpoint();
			scsi.clientID = Integer.parseInt(this.lparAPIData.getLparID());
			// Only client partitions take serverSlot from the remote slot number. For isVios
			// partitions it keeps its initial value.
			if (!this.isVios) {
				scsi.serverSlot = ((Integer) prop
						.getValue(VirtualFCProperty.REMOTE_SLOT_NUMBER))
						.intValue();
			}
			scsi.clientSlot = ((Integer) prop
					.getValue(VirtualFCProperty.SLOT_NUMBER)).intValue();
			String slotName = (String) prop
					.getValue(VirtualFCProperty.SLOT_NAME);
			// For an isVios partition flagged by isDPSMManaged, the slot name is replaced by the
			// text null unless the system property named here is true. The endpoint name then
			// carries null in the slot-name position.
			if (this.isVios
					&& this.isDPSMManaged
					&& !Boolean.getBoolean("com.ibm.vmcontrol.rf.power.endpoint.LPAR.DisableInvSetVfchostNull")) {
				logger.finest("Setting vfchost name to null");
				slotName = "null";
			}
			scsi.serverID = ((Integer) prop
					.getValue(VirtualFCProperty.REMOTE_PARTITION_ID)).intValue();
			String[] subs = new String[] { Resource
					.toString(Integer.valueOf(scsi.clientSlot)) };
			String dispName = LogUtils.pMsg("TOPOL_VIRTUAL_SCSI",
					subs, "Virtual Scsi: Slot " + subs[0]);
			scsi.displayName = dispName;
			scsi.targetRelativePortNumber = subs[0];
			if (this.isVios)
				scsi.name = ("IBM:" + slotName + "*"
						+ this.lparAPIData.lparElementID.getInternalID() + "clientid"
						+ scsi.serverID + "serverslot" + scsi.clientSlot);
			else {
				scsi.name = ("IBM:" + subs[0] + "*"
						+ this.lparAPIData.lparElementID.getInternalID());
			}
			inst = scsi.createSCSIProtocolEndpoint();
			this.invSCSIProtocolEndpoints.add(scsi);
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME,
					"collectSCSIProtocolEndpointNPIVInventory",
					"Unable to create SCSI Protocol Endpoint.", e);
			throw new VSMException(e);
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "collectSCSIProtocolEndpointNPIVInventory");
		return inst;
	}

	/**
	 * Returns null for a null or empty name. Otherwise it builds an SPIPort whose name and display
	 * name are the slot name. The DRC name becomes the physical location unless it is null, empty
	 * or the text null.
	 */
	private ResourceInstance collectSPIPortInventory(String name,
			String drcName) throws VSMException {
		String METHODNAME = "collectSPIPortInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "collectSPIPortInventory");
		ResourceInstance inst = null;
		try {
			if ((name != null) && (name.length() > 0)) {
				SPIPort port = new SPIPort();
				port.deviceid = ("IBM:" + name + "*" + this.lparAPIData.lparElementID
						.getInternalID());
				port.displayname = name;
				port.name = name;
				port.porttype = "2";
				if ((drcName != null) && (drcName.length() > 0)
						&& (!"null".equals(drcName)))
					port.physicallocation = drcName;
				inst = port.createSPIPort();
			}
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, "collectSPIPortInventory",
					"Unable to create SPIPort.", e);
			throw new VSMException(e);
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "collectSPIPortInventory");
		return inst;
	}

	/**
	 * Returns null for a null or empty name. Otherwise it returns a ParallelController whose
	 * device ID, name and display name all equal the name, so collectSCSIInventory can key it by
	 * the adapter's slot name.
	 */
	private ResourceInstance collectParallelControllerInventory(String name)
			throws VSMException {
		String METHODNAME = "collectParallelControllerInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "collectParallelControllerInventory");
		ResourceInstance inst = null;
		try {
			if ((name != null) && (name.length() > 0)) {
				ParallelController port = new ParallelController();
				port.deviceid = name;
				port.displayname = name;
				port.name = name;
				port.dmasupport = "false";
				port.protocolsupported = "8";
				inst = port.createParallelController();
			}
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME,
					"collectParallelControllerInventory",
					"Unable to create ParallelController.", e);
			throw new VSMException(e);
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "collectParallelControllerInventory");
		return inst;
	}

	/**
	 * Turns a client disk list into LogicalVolume instances, one per non-blank entry. Example:
	 * [disk0, disk1] gives disk0 and disk1, and a null or empty string gives an empty list.
	 */
	private ArrayList<ResourceInstance> collectLogicalVolumeInventory(
			String nameStr) throws VSMException {
		String METHODNAME = "collectLogicalVolumeInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "collectLogicalVolumeInventory");
		ArrayList<ResourceInstance> insts = new ArrayList<ResourceInstance>();
		try {
			if ((nameStr != null) && (nameStr.length() > 0)) {
				nameStr = nameStr.replace("[", "");
				nameStr = nameStr.replace("]", "");
				String[] names = nameStr.split(",");
				for (String name : names) {
					// Blank entries, such as the one a trailing comma leaves, are skipped both
					// before and after trimming.
					if ((name == null) || (name.length() <= 0))
						continue;
					name = name.trim();
					if (name.length() <= 0)
						continue;
					LogicalVolume lv = new LogicalVolume();
					lv.deviceId = name;
					lv.displayName = name;
					lv.name = name;
					insts.add(lv.createLogicalVolume());
				}
			}
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME,
					"collectLogicalVolumeInventory",
					"Unable to create LogicalVolume.", e);
			throw new VSMException(e);
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "collectLogicalVolumeInventory");
		return insts;
	}

	/**
	 * Returns virtual SCSI adapters. When running, the narrowed key set is requested only if the
	 * CollectLshwresTopology VSM property is false (its default) and the target endpoint exists
	 * and MEUtils.isVIOS is false for it; otherwise every key is requested. When stopped, the
	 * default profile's VIRTUAL_SCSI_ADAPTERS list is returned, which may be null.
	 */
	private PropertySet<VirtualSCSIProperty>[] getVirtualSCSIProperties(
			VirtualSCSIProperty[] keys) throws VSMException {
		String METHODNAME = "getVirtualSCSIProperties";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "getVirtualSCSIProperties");
		}

		PropertySet<VirtualSCSIProperty>[] scsiProperties = null;
		boolean enableTopology = Boolean.parseBoolean(VSMProperty
				.getVSMProperty("CollectLshwresTopology", "false"));
		IManageableEndpoint targetMEP = this.lparAPIData.getTargetMEP();

		if (isRunning()) {
			if ((!enableTopology) && (targetMEP != null)
					&& (!MEUtils.isVIOS(targetMEP))) {
				scsiProperties = this.lparAPIData.getVirtualSCSIProperties(
						keys, null);
			} else {
				scsiProperties = this.lparAPIData.getVirtualSCSIProperties(
						null, null);
			}
		} else {
			PropertySet<LPARProfileProperty> profProps = this.lparAPIData
					.getDefaultProfile();
			scsiProperties = (PropertySet<VirtualSCSIProperty>[]) profProps
					.getValue(LPARProfileProperty.VIRTUAL_SCSI_ADAPTERS);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "getVirtualSCSIProperties");
		}
		return scsiProperties;
	}

	/**
	 * Maps a cached SCSI endpoint to the Server resource of the partition whose VMID equals the
	 * text between the first and second star of the endpoint's Name. It returns null when no
	 * partition matches; partitions with a null VMID are skipped. Example: a name A*7*B selects
	 * the partition with VMID 7.
	 */
	private ResourceInstance getLparInstance(
			List<IManageableComponent> servers, ResourceInstance scsiInst)
			throws VSMException {
		ResourceInstance ri = null;
		String name = RscUtils.getPropertyString(null, scsiInst, "Name");
		name = name.substring(name.indexOf("*") + 1);
		String lpar_id = name.substring(0, name.indexOf("*"));
		if (lpar_id != null) {
			for (IManageableComponent loop : servers) {
				String vmid = MEUtils.getMEProperty(loop, "VMID").getValue();
				if (vmid == null)
					continue;
				if (!lpar_id.equals(vmid))
					continue;
				ri = RscUtils.getResource(loop);
				break;
			}
		}

		return ri;
	}

	/**
	 * Links client logical volumes in rc to backing devices on the serving partition. It pairs
	 * each adapter's client disks with its server backing devices by position, then queries the
	 * database for storage extents with those names under servers with the matching display name.
	 * It adds basedOn to a StorageVolume if one is found, otherwise to a PhysicalVolume. It also
	 * appends server/device to each volume's BackDeviceMap.
	 */
	private void lvBasedOnBackingDevice(ResourceCollection rc)
			throws VSMException {
		String METHODNAME = "lvBasedOnBackingDevice";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		addFilter(this.logicalVolumeBasedOnStorageExtent);

		PropertySet<VirtualSCSIProperty>[] scsiProperties = getVirtualSCSIProperties(SCSI_PROPERTY_KEYS);

		for (PropertySet<VirtualSCSIProperty> prop : scsiProperties) {
			String[] names = new String[0];

			String[] bdevs = new String[0];

			String nameStr = (String) prop
					.getValue(VirtualSCSIProperty.CLIENT_DISKS);
			String backStr = (String) prop
					.getValue(VirtualSCSIProperty.SERVER_BACKING_DEVICE);
			String server_name = (String) prop
					.getValue(VirtualSCSIProperty.SERVER_PARTITION_NAME);
			if ((nameStr != null) && (nameStr.length() > 0)) {
				nameStr = nameStr.replace("[", "");
				nameStr = nameStr.replace("]", "");
				nameStr = nameStr.replace(" ", "");
				names = nameStr.split(",");
				// A leading comma leaves an empty first element, so it is removed and the text
				// split again. Example: ,d1,d2 becomes d1 and d2.
				if ((names.length > 1) && (names[0].length() == 0)) {
					nameStr = nameStr.substring(1);
					names = nameStr.split(",");
				}
			}
			if ((backStr != null) && (backStr.length() > 0)) {
				backStr = backStr.replace("[", "");
				backStr = backStr.replace("]", "");
				backStr = backStr.replace(" ", "");
				bdevs = backStr.split(",");
				if ((bdevs.length > 1) && (bdevs[0].length() == 0)) {
					backStr = backStr.substring(1);
					bdevs = backStr.split(",");
				}
			}
			// Pairs are taken up to the length of the shorter list, so extra disks or devices
			// without a partner are dropped. Example: disks d1 and d2 with device b1 give only the
			// pair d1 and b1.
			for (int i = 0; (i < names.length) && (i < bdevs.length); i++)
				this.basedOnList
						.add(new String[] { names[i], bdevs[i], server_name });
		}
		ArrayList<RelationshipFilter> relFilt = new ArrayList<RelationshipFilter>();
		ArrayList<ResourceFilter> rscFilt = new ArrayList<ResourceFilter>();
		// Because basedOnList is a field, entries from earlier calls on this object are queried
		// and linked again.
		for (String[] set : this.basedOnList) {
			ResourceFilter serverFilter = Filters.createResourceFilter(
					"Server", "DisplayName='" + set[2] + "'");
			ResourceFilter bdFilter = Filters.createTargetResourceFilter(
					serverFilter, "contains", "StorageExtent",
					"DisplayName='" + set[1] + "'");
			rscFilt.add(serverFilter);
			rscFilt.add(bdFilter);
			relFilt.add(Filters.createRelationshipFilter(serverFilter,
					"contains", bdFilter));
		}
		// Reads back the matching servers and storage extents, with their contains links, into a
		// separate collection that is used only for the lookups below.
		ResourceCollection internalRC = collectDB(rscFilt, relFilt);
		for (String[] set : this.basedOnList) {
			ResourceInstance lvRI = Resource.getInstanceFromCollection(
					"LogicalVolume", "DisplayName", set[0],
					rc);
			ResourceInstance pvRI = Resource
					.getTargetRefernceFromCollection(
							"Server", "DisplayName", set[2],
							"contains", "PhysicalVolume",
							"DisplayName", set[1], internalRC);
			ResourceInstance svRI = Resource.getTargetRefernceFromCollection(
					"Server", "DisplayName", set[2],
					"contains", "StorageVolume",
					"DisplayName", set[1], internalRC);
			// A StorageVolume match takes precedence over a PhysicalVolume match with the same
			// server and name.
			if ((lvRI != null) && (svRI != null)) {
				RelationshipInstance ctInst = Relationship
						.create(lvRI, "basedOn", svRI);

				rc.addRelationshipInstance("basedOn", ctInst);
			} else if ((lvRI != null) && (pvRI != null)) {
				RelationshipInstance ctInst = Relationship
						.create(lvRI, "basedOn", pvRI);

				rc.addRelationshipInstance("basedOn", ctInst);
			}
			// BackDeviceMap is extended even when no backing resource was found. Example: an
			// existing s1/b1 plus server s1 and device b2 gives s1/b1,s1/b2.
			if (lvRI != null) {
				String backDeviceMap = RscUtils.getPropertyString(null, lvRI,
						"BackDeviceMap", false);
				if ((backDeviceMap != null) && (backDeviceMap.length() > 0))
					backDeviceMap = backDeviceMap + "," + set[2] + "/" + set[1];
				else {
					backDeviceMap = set[2] + "/" + set[1];
				}
				try {
					lvRI.setProperty(new Property("BackDeviceMap",
							backDeviceMap));
				} catch (ResourceCollectionException e) {
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
							"Unable to set property.", e);
					throw new VSMException(e);
				}
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"Resource collection created after connecting cec/vios relationships: "
							+ rc);
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Adds uses links from this partition to the storage and physical volumes behind the serving
	 * endpoints it is connected to. For each endpoint it chains filters: the SPIPort accessedVia
	 * that endpoint, the ParallelController controlling that port, then the volumes controlled by
	 * that controller.
	 */
	private void serverUsesBackingDevice(
			ArrayList<ResourceInstance> serverSCSIPEs, ResourceCollection rc)
			throws VSMException {
		String METHODNAME = "serverUsesBackingDevice";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		addFilter(this.serverUsesStorageExtent);

		ArrayList<ResourceFilter> resFilt = new ArrayList<ResourceFilter>();
		for (ResourceInstance ri : serverSCSIPEs) {
			ResourceFilter scsiFilter = Filters.createResourceFilter(
					ri.getResourceType(), "Guid='"
							+ ri.getResourceId() + "'");
			ResourceFilter spiFilter = Filters.createSourceResourceFilter(
					"SPIPort", "accessedVia", scsiFilter,
					"(SourceTokens array-contains 'IBM-DPSM')");
			ResourceFilter pcFilter = Filters
					.createTargetResourceFilter(spiFilter,
							"controlledBy", "ParallelController",
							"(SourceTokens array-contains 'IBM-DPSM')");
			ResourceFilter svFilter = Filters.createSourceResourceFilter(
					"StorageVolume", "controlledBy", pcFilter,
					"(SourceTokens array-contains 'IBM-DPSM')");
			ResourceFilter pvFilter = Filters.createSourceResourceFilter(
					"PhysicalVolume", "controlledBy", pcFilter,
					"(SourceTokens array-contains 'IBM-DPSM')");
			resFilt.add(svFilter);
			resFilt.add(pvFilter);
		}

		// No relationship filters are passed, so the read returns only the volume resources, which
		// is all the links below need.
		ResourceCollection internalRC = collectDB(resFilt,
				new ArrayList<RelationshipFilter>());

		ResourceList rlSV = internalRC
				.getResourceList("StorageVolume");
		ResourceList rlPV = internalRC
				.getResourceList("PhysicalVolume");
		ResourceInstance[] rsdPhysicalVolInstances = null;
		// Remote-restartable partitions may add further physical volumes through
		// getPhysicalVolumesFromAPILookup. If the database returned none, a new PhysicalVolume
		// list is created for them.
		if (RemoteRestartCommonUtils.isLparRemoteRestartable(this.lparMEP.getObjectID())) {
			rsdPhysicalVolInstances = getPhysicalVolumesFromAPILookup(null);
		}
		
		if (rsdPhysicalVolInstances != null) {
			if (rlPV == null) {
				rlPV = new ResourceList("PhysicalVolume");
			}

			for (ResourceInstance inst : rsdPhysicalVolInstances) {
				rlPV.addResourceInstance(inst);
			}
		}
		// Each storage volume and physical volume found gets its own uses link from this
		// partition.
		if (rlSV != null) {
			ResourceInstance[] list = rlSV.getResources();
			for (ResourceInstance ri : list) {
				rc.addRelationshipInstance("uses", Relationship
						.create(this.lparRI, "uses", ri));
			}
		}
		if (rlPV != null) {
			ResourceInstance[] list = rlPV.getResources();
			for (ResourceInstance ri : list) {
				rc.addRelationshipInstance("uses", Relationship
						.create(this.lparRI, "uses", ri));
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"Resource collection created after connecting cec/vios relationships: "
							+ rc);
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	public IManageableEndpoint getLparMEP() {
		return this.lparMEP;
	}

	/**
	 * Reduced inventory: the host check, the Server resource, the virtual system settings and,
	 * unless allResources was just set, the allocation settings. It ends with the lite
	 * cross-partition pass, whose cache query covers only resource pools. No capability,
	 * power-management, network or storage data is collected.
	 */
	public void collectLiteInventory(ResourceCollection rc) throws VSMException {
		String METHODNAME = "collectLiteInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		checkHostState();

		rc.addResourceInstance("Server", this.lparRI);
		addFilter(this.serverFilter);
		collectVSSInventory(rc);
		if (!this.allResources) {
			collectRASInventory(rc);
		} else if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"All Resources Lpar, Lite inventory limited, skipping RAS. ");
		}

		addInterElementRelationships(rc, true);

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"Resource collection created for lpar inventory: " + rc);
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Adds only the Server resource and the storage inventory, without virtual system settings or
	 * cross-partition links. invSCSIProtocolEndpoints still grows as endpoints are built.
	 */
	public void collectRelocationInventory(ResourceCollection rc)
			throws VSMException {
		String METHODNAME = "collectRelocationInventory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		checkHostState();

		rc.addResourceInstance("Server", this.lparRI);
		collectStorageInventory(rc);

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"Resource collection created for lpar inventory: " + rc);
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Resolves lparRI and builds every resource and relationship filter from the partition's OID;
	 * it must run before any collect method. Each filter is normally restricted to resources whose
	 * SourceTokens contain the fixed source token. When DiscoveryUtils reports an upgrade since
	 * the last inventory, that restriction is dropped.
	 */
	protected void initializeFilters() throws VSMException {
		String METHODNAME = "initializeFilters";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		Long oid = MEUtils.getTargetOID(this.lparMEP);

		this.lparRI = RscUtils.getResource(this.lparMEP);

		String query = "(SourceTokens array-contains 'IBM-DPSM')";

		if (DiscoveryUtils.upgradeSinceLastInventory(this.lparMEP)) {
			query = null;
		}

		// Root of the filter tree: the Server whose OID is this partition's. Every other filter
		// below is reached from it through relationships, except the general server filter and the
		// storage extent filter.
		this.serverFilter = Filters.createResourceFilter(
				"Server",
				new StringBuilder().append("OID")
						.append("='").append(oid).append("'").toString());
		this.vssFilter = Filters.createTargetResourceFilter(this.serverFilter,
				"definedUsing", "VirtualSystemSettings", query);
		this.rasFilter = Filters
				.createTargetResourceFilter(this.vssFilter,
						"contains", "ResourceAllocationSettings",
						query);
		this.resourcePoolFilter = Filters.createTargetResourceFilter(
				this.rasFilter, "allocatedFrom",
				"ResourcePool", query);
		this.ethernetPortFilter = Filters.createTargetResourceFilter(
				this.serverFilter, "contains", "EthernetPort",
				query);
		this.lanEndpointFilter = Filters.createTargetResourceFilter(
				this.serverFilter, "hosts", "LANEndpoint", query);
		this.vlanEndpointFilter = Filters.createTargetResourceFilter(
				this.serverFilter, "hosts",
				"VLANEndpoint", query);
		this.vlanEndpointSettingsFilter = Filters.createTargetResourceFilter(
				this.vlanEndpointFilter, "definedUsing",
				"VLANEndpointSettings", query);
		this.networkVlanFilter = Filters.createTargetResourceFilter(
				this.vlanEndpointFilter, "memberOf",
				"NetworkVLAN", query);
		this.fcportFilter = Filters.createTargetResourceFilter(
				this.serverFilter, "contains", "FCPort",
				query);
		this.parallelControllerFilter = Filters.createTargetResourceFilter(
				this.serverFilter, "contains",
				"ParallelController", query);
		this.spiportFilter = Filters.createTargetResourceFilter(
				this.serverFilter, "contains", "SPIPort",
				query);
		this.scsiPEFilter = Filters.createTargetResourceFilter(
				this.serverFilter, "hosts",
				"SCSIProtocolEndpoint", query);
		this.capabilityFilter = Filters.createTargetResourceFilter(
				this.serverFilter, "advertises",
				"Capability", query);
		this.logicalvolumeFilter = Filters.createTargetResourceFilter(
				this.serverFilter, "contains",
				"LogicalVolume", query);
		this.storageextentFilter = Filters.createResourceFilter(
				"StorageExtent", query);
		this.serverGeneralFilter = Filters.createResourceFilter("Server", null);
		this.slotFilter = Filters.createSourceResourceFilter("Slot",
				"assignedTo", this.serverFilter, query);
		// SCSI endpoints on other partitions that are connected to or from this partition's
		// endpoints. They feed the two connectedTo relationship filters below.
		this.viosScsiPEFilter = Filters.createTargetResourceFilter(
				this.scsiPEFilter, "connectedTo",
				"SCSIProtocolEndpoint", query);
		this.clientScsiPEFilter = Filters.createSourceResourceFilter(
				"SCSIProtocolEndpoint", "connectedTo",
				this.scsiPEFilter, query);
		this.serverDefinedUsingVirtualSystemSettings = Filters
				.createRelationshipFilter(this.serverFilter,
						"definedUsing", this.vssFilter);
		this.VirtualSystemSettingsContainsResourceAllocationSettings = Filters
				.createRelationshipFilter(this.vssFilter,
						"contains", this.rasFilter);
		this.ResourceAllocationSettingsAllocatedFromResourcePool = Filters
				.createRelationshipFilter(this.rasFilter,
						"allocatedFrom", this.resourcePoolFilter);
		this.serverContainsEthernetPort = Filters.createRelationshipFilter(
				this.serverFilter, "contains",
				this.ethernetPortFilter);
		this.serverHostsLanEndpoint = Filters.createRelationshipFilter(
				this.serverFilter, "hosts", this.lanEndpointFilter);
		this.serverHostsVLanEndpoint = Filters.createRelationshipFilter(
				this.serverFilter, "hosts", this.vlanEndpointFilter);
		this.ethernetPortAccessedViaLanEndpoint = Filters
				.createRelationshipFilter(this.ethernetPortFilter,
						"accessedVia", this.lanEndpointFilter);
		this.lanEndpointBindsToVLanEndpoint = Filters.createRelationshipFilter(
				this.lanEndpointFilter, "bindsTo",
				this.vlanEndpointFilter);
		this.vLanEndpointDefinedUsingVLandEndpointSettings = Filters
				.createRelationshipFilter(this.vlanEndpointFilter,
						"definedUsing", this.vlanEndpointSettingsFilter);
		this.vLanEndpointMemberOfNetworkVLan = Filters.createRelationshipFilter(
				this.vlanEndpointFilter, "memberOf",
				this.networkVlanFilter);
		this.serverContainsSpiPort = Filters.createRelationshipFilter(
				this.serverFilter, "contains", this.spiportFilter);
		this.spiPortControlledByParallelController = Filters
				.createRelationshipFilter(this.spiportFilter,
						"controlledBy", this.parallelControllerFilter);
		this.serverContainsParallelController = Filters.createRelationshipFilter(
				this.serverFilter, "contains",
				this.parallelControllerFilter);
		this.serverContainsFcPort = Filters.createRelationshipFilter(
				this.serverFilter, "contains", this.fcportFilter);
		this.serverHostsScsiProtocolEndpoint = Filters.createRelationshipFilter(
				this.serverFilter, "hosts", this.scsiPEFilter);
		this.spiPortAccessedViaScsiProtocolEndpoint = Filters
				.createRelationshipFilter(this.spiportFilter,
						"accessedVia", this.scsiPEFilter);
		this.fcPortAccessedViaScsiProtocolEndpoint = Filters
				.createRelationshipFilter(this.fcportFilter,
						"accessedVia", this.scsiPEFilter);
		this.serverAdvertisesCapability = Filters.createRelationshipFilter(
				this.serverFilter, "advertises", this.capabilityFilter);
		this.serverContainsLogicalVolume = Filters.createRelationshipFilter(
				this.serverFilter, "contains",
				this.logicalvolumeFilter);
		this.logicalVolumeControlledByParallelController = Filters
				.createRelationshipFilter(this.logicalvolumeFilter,
						"controlledBy", this.parallelControllerFilter);
		this.serverUsesStorageExtent = Filters.createRelationshipFilter(
				this.serverFilter, "uses", this.storageextentFilter);
		this.logicalVolumeBasedOnStorageExtent = Filters
				.createRelationshipFilter(this.logicalvolumeFilter,
						"basedOn", this.storageextentFilter);
		// reliesOn targets any server, because the partner is a different partition.
		this.serverReliesOnServer = Filters.createRelationshipFilter(
				this.serverFilter, "reliesOn",
				this.serverGeneralFilter);
		this.slotAssignedToServer = Filters
				.createRelationshipFilter(this.slotFilter,
						"assignedTo", this.serverFilter);

		this.clientScsiProtocolEndpointConnectedToScsiProtocolEndpoint = Filters
				.createRelationshipFilter(this.clientScsiPEFilter,
						"connectedTo", this.scsiPEFilter);
		this.scsiProtocolEndpointConnectedToViosScsiProtocolEndpoint = Filters
				.createRelationshipFilter(this.scsiPEFilter,
						"connectedTo", this.viosScsiPEFilter);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * serverUsesBackingDevice calls this with null, and only for a partition that
	 * RemoteRestartCommonUtils reports as remote-restartable. It adds each returned instance to
	 * the PhysicalVolume list, so a null result adds nothing.
	 */
	public ResourceInstance[] getPhysicalVolumesFromAPILookup(
			ResourceList rlPV) throws VSMException {
		// no physical volumes are looked up by default
		return null;
	}
}
