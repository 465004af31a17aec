package com.ibm.vmcontrol.rf.zmgr.lifecycle;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_NetworkAdapter;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualServer;
import com.ibm.director.systemz.zmgr.zmodel.zMgrCollection;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.services.extensions.IVirtualServer;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrCapabilityUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrDiskGroup;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrExceptionUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrNetworkAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrRCSUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrStorageAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrStringFetcher;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrZModelUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;

/**
 * Implementation of the IVirtualServer interface to edit and remove a virtual server
 * that a zManager virtualization host hosts.
 */

@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class ZMgrVirtualServerExtension implements IVirtualServer {

	// Name of this class for logging purposes
	static private final String CLASSNAME = ZMgrVirtualServerExtension.class.getName();

	/**
	 * Returns a unique identifier for this extension (not localized).
	 */
	public String getId() {
		return CLASSNAME;
	}

	/**
	 * Check whether the specified server is a virtual server that a zManager host hosts.
	 *
	 * @param serverOID virtual server identifier
	 * @return <code>true</code> if this extension edits the virtual server, <code>false</code> otherwise.
	 */
	public boolean isCompatibleTarget(long serverOID) {
		try {
			return ZMgrRCSUtils.isZMgrVirtualContainer(ZMgrRCSUtils.getServer(serverOID));
		} catch (ResourceNotFoundException rnfe) {
			return false;
		}
	}

	/**
	 * Capability 1 (edit the virtual server) with the server's values and the host's limits,
	 * or a table row capability (10, 11, 12, 20) of the editor.
	 */
	public Capability getCapabilities(long oid, Capability capability, Locale locale) throws VSMCapabilityException {
		String methodName = "getCapabilities";
		ZMgrUtils.setLocale(locale);

		switch (capability.getId()) {
		case 1:
			break;
		case 10:
		case 11:
		case 12:
		case 20:
			// The table row capabilities are answered as the host extension answers them.
			return new ZMgrVirtualHostExtension().getCapabilities(oid, capability, locale);
		default:
			throw new VSMCapabilityException(ZMgrStringFetcher.getString("ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG", locale, Long.valueOf(oid)));
		}

		IManageableEndpoint vsMEP = null;
		IManageableEndpoint hostMEP = null;
		try {
			vsMEP = ZMgrUtils.getTargetMEP(oid);
			hostMEP = getHostMEP(ZMgrRCSUtils.getServer(oid));
		} catch (Exception e) {
			Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "Target MEP not found, oid= " + oid);
			throw new VSMCapabilityException(ZMgrStringFetcher.getString("ZMGR_SERVER_NOT_FOUND_ERR_MSG", locale, oid));
		}

		zMgrCollection zMgrC = null;
		Object lock = null;
		try {
			boolean restOrCLI = ZMgrUtils.isCLIorREST(capability);

			zMgrC = ZMgrZModelUtils.getZMgrCollection(hostMEP, locale);
			lock = zMgrC.lockCollection();

			ZMgrVSAttrsForEdit attrs = new ZMgrVSAttrsForEdit(zMgrC, hostMEP, vsMEP);

			ZMgrCapabilityUtils.initProcessorParms(capability, attrs);
			ZMgrCapabilityUtils.initMemoryParms(capability, attrs);
			ZMgrCapabilityUtils.initDiskParms(capability, attrs);
			// The host's networks are the ones an existing network may be added from
			ZMgrCapabilityUtils.initNetworkParms(capability, attrs, new ZMgrVSAttrsForCreate(zMgrC, hostMEP));

			if (restOrCLI) {
				ZMgrCapabilityUtils.initMiscParms(capability, attrs);
			}
		} catch (VSMException e) {
			Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "Failed to get edit capabilities with error: " + e.getLocalizedMessage(), e);
			throw ZMgrExceptionUtils.convertToVSMCapabilityException(e);
		} catch (Exception e) {
			Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "Failed to get edit capabilities with error: " + e.getLocalizedMessage(), e);
			ZMgrUtils.ffdcLog(e, this, CLASSNAME, methodName, 120, 1, oid, capability, locale);
			throw new VSMCapabilityException(ZMgrStringFetcher.getString("ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG", locale, ZMgrUtils.getDisplayName(vsMEP)));
		} finally {
			if (zMgrC != null) {
				zMgrC.unlockCollection(lock);
			}
		}
		return capability;
	}

	/**
	 * Modify the virtual server with the resources the user edited (the system settings are
	 * not used).
	 */
	public void modifyVS(long serverOID, ResourceInstance systemSettings, ResourceList resourceAllocations,
			IActivationContext context, Locale locale) throws VSMException {

		String methodName = "modifyVS";
		ZMgrUtils.setLocale(locale);

		ResourceInstance vsRI = null;
		IManageableEndpoint hostME = null;
		try {
			vsRI = ZMgrRCSUtils.getServer(serverOID);
			hostME = getHostMEP(vsRI);
		} catch (Exception e) {
			Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "Target MEP not found, oid= " + serverOID, e);
			throw new VSMException(ZMgrStringFetcher.getString("ZMGR_SERVER_NOT_FOUND_ERR_MSG", locale, serverOID));
		}

		List<ResourceInstance> removedVolumes = new ArrayList<ResourceInstance>();
		List<ResourceInstance> addedVolumes = new ArrayList<ResourceInstance>();
		zMgrCollection zMgrC = null;
		Object lock = null;
		try {
			zMgrC = ZMgrZModelUtils.getZMgrCollection(hostME, locale);
			lock = zMgrC.lockCollection();

			ibmz_VirtualServer currentVS = ZMgrZModelUtils.getLoadedVirtServer(zMgrC, vsRI, locale);
			ibmz_VirtualServer vsUpdates = (ibmz_VirtualServer) ibmz_VirtualServer.GetNewForCreateOrUpdate(ibmz_VirtualServer.class);
			// The edit keeps the server's type and processing mode
			vsUpdates.setVSType(currentVS.getVSType());
			vsUpdates.setProcessingMode(currentVS.getProcessingMode());

			List<ZMgrNetworkAttributes> networks = new ArrayList<ZMgrNetworkAttributes>();
			Map<Long, ZMgrStorageAttributes> disks = new TreeMap<Long, ZMgrStorageAttributes>();
			ZMgrLifecycleUtils.processVSResources(hostME, resourceAllocations, vsUpdates, true, networks, disks, null, currentVS);

			ZMgrZModelUtils.roundUpToMemoryIncrement(vsUpdates, ZMgrZModelUtils.getLoadedVirtHost(zMgrC, hostME, locale));
			ZMgrZModelUtils.updateVS(currentVS, vsUpdates, locale);

			// The disks the edit adds are made as a new server's are; the ones it removes leave the
			// server and its disk group below, once the collection is unlocked (as the delete
			// command undeploys them, the storage virtualization locks the collection itself)
			Map<Long, ZMgrStorageAttributes> addedDisks = new TreeMap<Long, ZMgrStorageAttributes>();
			for (ZMgrStorageAttributes disk : disks.values()) {
				if (disk.shouldRemove() && !disk.isJustAdded()) {
					removedVolumes.add(disk.getStorageVolume());
				} else if (disk.isJustAdded() && !disk.shouldRemove()) {
					addedDisks.put(disk.getPriority(), disk);
				}
			}
			ZMgrZModelUtils.createDisks(zMgrC, addedDisks, hostME, ZMgrUtils.getTargetMEP(serverOID), null, context, locale);
			for (ZMgrStorageAttributes disk : addedDisks.values()) {
				addedVolumes.add(disk.getStorageVolume());
			}

			// The adapters that the edit no longer lists are removed; the rows without an adapter
			// get one as a new server's do, with a kept adapter of the default network, which
			// createNetworks keeps only when it is listed. An edit that lists no network keeps them.
			if (!networks.isEmpty()) {
				List<ZMgrNetworkAttributes> addedNetworks = new ArrayList<ZMgrNetworkAttributes>();
				Map<String, ZMgrNetworkAttributes> keptNetworks = new HashMap<String, ZMgrNetworkAttributes>();
				for (ZMgrNetworkAttributes network : networks) {
					if (network.getNetworkAdapterURI() == null) {
						addedNetworks.add(network);
					} else {
						keptNetworks.put(network.getNetworkAdapterURI(), network);
					}
				}
				for (ibmz_NetworkAdapter adapter : currentVS.getNetworkAdapters()) {
					if (!keptNetworks.containsKey(adapter.getURI())) {
						ZMgrZModelUtils.deleteNetworkAdapter(adapter, currentVS, locale);
					} else if (!addedNetworks.isEmpty() && adapter.getNetwork().getIsDefault()) {
						addedNetworks.add(0, keptNetworks.get(adapter.getURI()));
					}
				}
				if (!addedNetworks.isEmpty()) {
					ZMgrZModelUtils.createNetworks(zMgrC, currentVS, addedNetworks, null, locale);
				}
			}

			// Inventory the virtual server again so that the resources show the change
			ZMgrZModelUtils.inventoryVS(hostME, ZMgrZModelUtils.getLoadedVirtHost(zMgrC, hostME, locale), currentVS);
		} finally {
			if (zMgrC != null) {
				zMgrC.unlockCollection(lock);
			}
		}

		ZMgrDiskGroup diskGroup = ZMgrDiskGroup.getDiskGroupForVirtualServer(vsRI, context, locale);
		// as in the delete command, a server whose disks are in no disk group has none to undeploy; the disks
		// that the edit adds join the server's group, which capture and deploy take as its only one
		if (diskGroup != null) {
			ResourceInstance[] volumes = removedVolumes.toArray(new ResourceInstance[removedVolumes.size()]);
			try {
				if (volumes.length > 0) {
					diskGroup.undeploy(vsRI, volumes);
					diskGroup.remove(volumes);
				}
				if (!addedVolumes.isEmpty()) {
					diskGroup.add(addedVolumes.toArray(new ResourceInstance[addedVolumes.size()]));
				}
			} catch (SVSException e) {
				throw ZMgrExceptionUtils.convertToVSMException(e);
			}
		}
	}

	/**
	 * Remove the virtual server, as the adapter's delete virtual server command does (its
	 * storage is kept).
	 */
	public void removeVS(long contextOID,
			long serverOID,
			IActivationContext context,
			Locale locale)
	throws VSMException {
		new ZMgrVirtualUtilitiesExtension().runCommand(11, serverOID, null, context, locale);
	}

	/** The endpoint of the host that hosts the virtual server. */
	private static IManageableEndpoint getHostMEP(ResourceInstance vsRI) throws Exception {
		return ZMgrUtils.getTargetMEP(ResourceManager.getOid(ZMgrRCSUtils.getHost(vsRI)).longValue());
	}
}
