package com.ibm.vmcontrol.rf.power.resources;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.DeviceLabels;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Helpers that bring the cached resources of an lpar's virtual Ethernet adapters in line with its
 * device labels, and that derive IBM i ASP types for storage volumes.
 */
public class ResourceUtils {
	private static final String CLASSNAME = ResourceUtils.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger
			.getLogger(CLASSNAME), "Power");

	/**
	 * Updates the virtual Ethernet adapters for a specific logical partition.
	 * 
	 * @param rcs
	 * @param currentVLANSettings
	 * @param updatedVLANLabels
	 * @param lparMEP
	 * @throws VSMException
	 */
	public static void updateVethAdaptersForLpar(ResourceCachingService rcs,
			List<ResourceReference> currentVLANSettings,
			List<Hashtable<String, String>> updatedVLANLabels,
			IManageableEndpoint lparMEP) throws VSMException {
		final String METHODNAME = "updateVethAdaptersForLpar";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, lparMEP);

		ResourceReference lparRef = getResourceReference(lparMEP);

		ArrayList<String> currentSettingIds = new ArrayList<String>();
		for (int i = 0; i < currentVLANSettings.size(); i++)
			currentSettingIds.add(currentVLANSettings.get(i).getResourceId());

		// iterate through updatedVLANLabels and determine what needs to be
		// added/removed/edited (i.e. the pvid or additional vlans have changed)
		ArrayList<Hashtable<String, String>> added = new ArrayList<Hashtable<String, String>>();
		ArrayList<Hashtable<String, String>> editedNew = new ArrayList<Hashtable<String, String>>();
		ArrayList<ResourceReference> editedOld = new ArrayList<ResourceReference>();
		ArrayList<ResourceReference> removed = new ArrayList<ResourceReference>();
		// Labels with no LABEL_RESOURCE_ID, or whose id matches no current setting, become new
		// adapters; matched ones become edits.
		for (int i = 0; i < updatedVLANLabels.size(); i++) {
			// a label whose resource id matches a current setting belongs to
			// an adapter already associated with this lpar
			Hashtable<String, String> updatedLabel = updatedVLANLabels.get(i);
			String rscID = updatedLabel.get("LABEL_RESOURCE_ID");
			if (rscID == null)
				added.add(updatedVLANLabels.get(i));
			else {
				// indexOf returns the first match, so if currentVLANSettings holds a resource id
				// twice, only its first occurrence is paired for editing.
				int n = currentSettingIds.indexOf(rscID);
				if (n == -1)
					// a new setting is being added
					added.add(updatedVLANLabels.get(i));
				else { // existing setting, possibly edited
					// editedNew and editedOld are parallel lists. Entry i of each describes the
					// same adapter, and the edit loop pairs them by index, so they must always be
					// appended together.
					editedNew.add(updatedVLANLabels.get(i));
					editedOld.add(currentVLANSettings.get(n));
				}
			}
		}
		// A current setting is removed when no label carries its resource id. The nested scan
		// costs current-count times label-count comparisons.
		for (int i = 0; i < currentSettingIds.size(); i++) {
			// check to see if this updatedVLANLabels still contains the current
			// setId. If so, then it isn't removed. If not, then it is added
			// to the removed list.
			boolean assigned = false;
			for (int j = 0; j < updatedVLANLabels.size(); j++) {
				Hashtable<String, String> updatedLabel = updatedVLANLabels
						.get(j);
				String rscID = updatedLabel.get("LABEL_RESOURCE_ID");
				if (rscID == null)
					continue;
				if (rscID.equals(currentSettingIds.get(i))) {
					assigned = true;
					break;
				}
			}
			if (!assigned) {
				if (logger.isLoggable(Level.FINEST))
					logger.finest("removed: "
							+ currentVLANSettings.get(i).toString());
				removed.add(currentVLANSettings.get(i));
			}
		}
		// process these edits, additions, removals

		// delete removed Veth Adaptors
		if (!removed.isEmpty()) {
			ArrayList<ResourceReference> allRemoved = new ArrayList<ResourceReference>();
			for (ResourceReference removedVLANSettingsRef : removed) {
				allRemoved.add(removedVLANSettingsRef);

				// we have to delete the corresponding VLEP, LEP, and port too,
				// which we can find using slot identifiers
				String slot = parseDeviceName(
						removedVLANSettingsRef.getResourceName());

				List<ResourceReference> vlanEPs = getVLANEndpointRefsForLpar(
						rcs, lparMEP);
				for (ResourceReference vlanEP : vlanEPs) {
					if (parseDeviceName(vlanEP.getResourceName())
							.equalsIgnoreCase(slot))
						allRemoved.add(vlanEP);
				}
				List<ResourceReference> lanEPs = getRelatedTargetResources(rcs,
						getResourceReference(lparMEP), "LANEndpoint",
						"hosts");
				for (ResourceReference lanEP : lanEPs) {
					if (parseDeviceName(lanEP.getResourceName())
							.equalsIgnoreCase(slot))
						allRemoved.add(lanEP);
				}
				List<ResourceReference> ethPorts = getRelatedTargetResources(
						rcs, getResourceReference(lparMEP),
						"EthernetPort", "contains");
				for (ResourceReference ethPort : ethPorts) {
					// the slot is the fourth word of the resource name, as in
					// "Virtual Ethernet: Slot <slot>"
					String ethArr[] = ethPort.getResourceName().split(" ");
					// The port name must split on single spaces into exactly four words, as built
					// for new ports: "Virtual Ethernet: Slot 5" gives "5" as the fourth word.
					// Unlike the endpoint checks above, this slot match is case-sensitive.
					if (ethArr.length == 4 && ethArr[3].equals(slot))
						allRemoved.add(ethPort);
				}

				ResourceReference tmp[] = new ResourceReference[0];
				try {
					rcs.removeResources(allRemoved.toArray(tmp));
				} catch (ResourceCachingException rce) {
					throw new VSMException(LogUtils.pMsgE("016", null, rce
							.getLocalizedMessage(), CLASSNAME,
							"updateVethAdapterForLpar", rce));
				}
			}
		}

		// create virtual network adapters for newly added network-device
		// labels.
		ResourceCollection coll = getResourceCollection(lparMEP);

		// The lpar itself is added once, and only when new adapters will be related to it through
		// contains and hosts.
		if (!added.isEmpty()) {
			coll.addResourceInstance("Server", getResource(rcs, lparRef));
		}
		for (int i = 0; i < added.size(); i++) {
			Hashtable<String, String> netLabel = added.get(i);
			String slot = netLabel.get("slot");
			// A missing slot aborts the whole update before the commit, but resources from the
			// removal step have already been taken out of the caching service by then.
			if (slot == null) {
				String dftMsg = "Slot for new network adapter is not set";
				String trnsMsg = LogUtils.pMsgE("016", null, dftMsg, CLASSNAME,
						METHODNAME);
				throw new VSMException(trnsMsg);
			}
			String pvid = netLabel.get("network_adapter_port_vlan_id");
			String addlVlans = netLabel.get("network_adapter_additional_vlans");
			// Any non-empty additional-VLAN string marks the adapter as IEEE. Otherwise addlVlans
			// becomes "", so the later split yields one empty item, which the length check skips.
			boolean isIEEE = false;
			if (addlVlans != null && addlVlans.length() > 0)
				isIEEE = true;
			else
				addlVlans = "";

			// This device id is shared by the new port and its endpoints: slot "4" gives "IBM:4*"
			// followed by the virtual system identifier. The VLANEndpoint and its settings append
			// their own suffixes to it.
			StringBuffer buf = new StringBuffer("IBM:");
			buf.append(slot);
			buf.append("*");
			buf.append(getVirtualSystemIdentifier(lparMEP, false));

			try {
				// create EthernetPort
				String name = "Virtual Ethernet: Slot " + slot;
				String[] subs = new String[1];
				subs[0] = slot;
				String dispName = getMessageInServerLocale(
						"TOPOL_VIRTUAL_ETH", subs, name);
				EthernetPort ethPort = new EthernetPort();
				ethPort.displayname = dispName;
				ethPort.name = name;
				ethPort.deviceid = buf.toString();
				ethPort.operatingstate = "8";
				ethPort.enabled = "true";
				ethPort.linktechnology = "2";
				ResourceInstance vethPort = ethPort.createEthernetPort();
				vethPort.setExistence(true);
				coll.addResourceInstance("EthernetPort", vethPort);
				RelationshipInstance lpar2port = new RelationshipInstance(null,
						"contains");
				lpar2port.setSourceReference(lparRef);
				lpar2port.setTargetReference(vethPort);
				coll.addRelationshipInstance("contains", lpar2port);

				// create LANEndpoint
				name = "LAN Endpoint -- Slot " + slot;
				LANEndpoint lep = new LANEndpoint();
				lep.name = buf.toString();
				lep.displayname = dispName;
				lep.accessexternalnetwork = "false";
				ResourceInstance lanEP = lep.createLANEndpoint();
				lanEP.setExistence(true);
				coll.addResourceInstance("LANEndpoint", lanEP);
				RelationshipInstance lpar2lanep = new RelationshipInstance(null,
						"hosts");
				lpar2lanep.setSourceReference(lparRef);
				lpar2lanep.setTargetReference(lanEP);
				coll.addRelationshipInstance("hosts", lpar2lanep);
				RelationshipInstance port2lanep = new RelationshipInstance(null,
						"accessedVia");
				port2lanep.setSourceReference(vethPort);
				port2lanep.setTargetReference(lanEP);
				coll.addRelationshipInstance("accessedVia", port2lanep);

				// create VLANEndpoint
				name = "VLAN Endpoint -- Slot " + slot;
				VLANEndpoint vlep = new VLANEndpoint();
				vlep.name = buf.toString() + ".switchport.vlanendpoint";
				vlep.displayname = dispName;
				if (isIEEE) {
					vlep.mode = "5";
					vlep.trunk = "3";
				} else {
					vlep.mode = "2";
					vlep.trunk = "2";
				}
				ResourceInstance vlanEP = vlep.createVLANEndpoint();
				vlanEP.setExistence(true);
				coll.addResourceInstance("VLANEndpoint", vlanEP);
				RelationshipInstance lpar2vlanep = new RelationshipInstance(
						null, "hosts");
				lpar2vlanep.setSourceReference(lparRef);
				lpar2vlanep.setTargetReference(vlanEP);
				coll.addRelationshipInstance("hosts", lpar2vlanep);
				RelationshipInstance lanep2vlanep = new RelationshipInstance(
						null, "BindsTo");
				lanep2vlanep.setSourceReference(lanEP);
				lanep2vlanep.setTargetReference(vlanEP);
				coll.addRelationshipInstance("BindsTo", lanep2vlanep);

				// create VLANEndpointSettings
				name = "VLAN Endpoint Settings -- Slot " + slot;
				VLANEndpointSettings vset = new VLANEndpointSettings();
				vset.name = buf.toString()
						+ ".switchport.vlanendpointsettingdata";
				vset.displayname = dispName;
				vset.settingid = buf.toString()
						+ ".switchport.vlanendpointsettingdata";
				if (isIEEE) {
					vset.defaultvlan = pvid;
					// With additional VLANs "10,20" the trunk list becomes [10, 20]. An entry that
					// is not a plain integer, such as " 20" or the empty item in "10,,20", throws
					// an unchecked NumberFormatException that is not turned into a VSMException.
					String addlStr[] = addlVlans.split(",");
					Integer[] addlShort = new Integer[addlStr.length];
					for (int j = 0; j < addlStr.length; j++)
						addlShort[j] = Integer.parseInt(addlStr[j]);
					vset.trunkedvlanlist = addlShort;
				} else {
					vset.accessvlan = pvid;
				}
				ResourceInstance vlanEPSettings = vset
						.createVLANEndpointSettings();
				vlanEPSettings.setExistence(true);
				coll.addResourceInstance("VLANEndpointSettings",
						vlanEPSettings);
				RelationshipInstance vlanep2vlanepsettings = new RelationshipInstance(
						null, "definedUsing");
				vlanep2vlanepsettings.setSourceReference(vlanEP);
				vlanep2vlanepsettings.setTargetReference(vlanEPSettings);
				coll.addRelationshipInstance("definedUsing",
						vlanep2vlanepsettings);

				// create network vlans and corresp. NetworkVLANVLANEP
				// realationships
				ArrayList<String> allVlansForEP = new ArrayList<String>();
				// The pvid comes first and duplicates are dropped, so pvid "1" with additional
				// "2,1,3" gives [1, 2, 3]. One NetworkVLAN and memberOf link is built per entry.
				allVlansForEP.add(pvid);
				String addlVlanArr[] = addlVlans.split(",");
				for (String addlVlanStr : addlVlanArr) {
					if (addlVlanStr.length() > 0
							&& !allVlansForEP.contains(addlVlanStr))
						allVlansForEP.add(addlVlanStr);
				}
				updateNetVlanConnections(coll, vlanEP.getResourceReference(),
						lparMEP, allVlansForEP);
			} catch (ResourceCollectionException rce) {
				throw new VSMException(LogUtils.pMsgE("016", null, rce
						.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));
			}
		}

		// update (edit) VLANEndpointSettings
		for (int i = 0; i < editedOld.size(); i++) {
			ResourceInstance oldAdap = getResource(rcs, editedOld.get(i));
			Hashtable<String, String> netLabel = editedNew.get(i);
			String pvid = netLabel.get("network_adapter_port_vlan_id");
			String addlVlans = netLabel.get("network_adapter_additional_vlans");
			boolean isIEEE = false;
			if (addlVlans != null && addlVlans.length() > 0)
				isIEEE = true;
			else
				addlVlans = "";

			try {
				// An IEEE adapter clears AccessVLAN and carries DefaultVLAN plus TrunkedVLANList;
				// a plain adapter is the reverse. The pvid and every additional id go through
				// Short.parseShort, so values outside -32768..32767 or non-numeric text throw
				// NumberFormatException.
				if (isIEEE) {
					oldAdap.setProperty(new Property("AccessVLAN", null,
							6));
					oldAdap.setProperty(new Property("DefaultVLAN", Short
							.valueOf((Short.parseShort(pvid))),
							6));
					String addlStr[] = addlVlans.split(",");
					Short[] addlShort = new Short[addlStr.length];
					for (int j = 0; j < addlStr.length; j++)
						addlShort[j] = Short.parseShort(addlStr[j]);
					oldAdap.setProperty(new Property("TrunkedVLANList",
							addlShort, 24));
				} else {
					oldAdap.setProperty(new Property("AccessVLAN", Short
							.valueOf((Short.parseShort(pvid))),
							6));
					oldAdap.setProperty(new Property("DefaultVLAN", null,
							6));
					oldAdap.setProperty(new Property("TrunkedVLANList", null,
							24));
				}
			} catch (ResourceCollectionException rce) {
				throw new VSMException(LogUtils.pMsgE("016", null, rce
						.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));
			}
			// The edited instance is re-added so the commit below writes the changed properties.
			coll.addResourceInstance("VLANEndpointSettings", oldAdap);

			// collect the pvid and additional vlan ids for this endpoint
			ArrayList<String> allVlansForEP = new ArrayList<String>();
			allVlansForEP.add(pvid);
			String addlVlanArr[] = addlVlans.split(",");
			for (String addlVlanStr : addlVlanArr) {
				if (addlVlanStr.length() > 0
						&& !allVlansForEP.contains(addlVlanStr))
					allVlansForEP.add(addlVlanStr);
			}
			// The VLANEndpoint that owns these settings is found through the definedUsing
			// relationship, the same kind created for new adapters.
			ResourceReference vlanEP = getRelatedSourceResource(rcs, lparMEP,
					oldAdap.getResourceReference(), "VLANEndpoint",
					"definedUsing");
			// This only adds NetworkVLANs and memberOf links for the ids now in the label; it
			// removes none.
			updateNetVlanConnections(coll, vlanEP, lparMEP, allVlansForEP);
		}

		// Additions and edits reach the cache in this single commit. The removals were applied
		// directly to the caching service earlier.
		commitResourceCollection(rcs, coll);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Relates the given virtual LAN end point to NetworkVLANs specified in
	 * allVlansForEP. Builds NetworkVLANs. Assumes one vSwitch (VSWITCH0) for
	 * all LANEndpoints.
	 * 
	 * @param coll
	 *            collection the resources and relationships are added to
	 * @param vlanEP
	 *            ResourceReference for VLANEndpoint
	 * @param lparMEP
	 *            server MEP
	 * @param allVlansForEP
	 *            ArrayList of vlan ids
	 * @return the ResourceCollection with all affected resources affixed
	 * @throws VSMException
	 */
	private static ResourceCollection updateNetVlanConnections(
			ResourceCollection coll, ResourceReference vlanEP,
			IManageableEndpoint lparMEP, ArrayList<String> allVlansForEP)
			throws VSMException {
		final String METHODNAME = "updateNetVlanConnections";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		for (String vlanID : allVlansForEP) {
			String name = "VLAN " + vlanID;
			String[] subs = new String[1];
			subs[0] = vlanID;
			String dispName = LogUtils.pMsg("TOPOL_VLAN", subs,
					"Virtual LAN " + subs[0]);
			NetworkVLAN nv = new NetworkVLAN();
			nv.displayname = dispName;
			nv.name = name;
			nv.vlanid = vlanID;
			// For VLAN id "10" this gives "IBM:10*VSWITCH0*" followed by the virtual system
			// identifier, so every VLAN is placed on the single vSwitch VSWITCH0.
			String collectionID = new StringBuilder().append("IBM:").append(
					vlanID).append("*").append("VSWITCH0").append("*").append(
					getVirtualSystemIdentifier(lparMEP, true)).toString();
			nv.collectionID = collectionID;
			ResourceInstance netVlan = null;
			try {
				netVlan = nv.createNetworkVLAN();
			} catch (ResourceCollectionException rce) {
				throw new VSMException(LogUtils.pMsgE("016", null, rce
						.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));
			}
			netVlan.setExistence(true);
			RelationshipInstance vlanep2netvlan = new RelationshipInstance(null,
					"memberOf");
			vlanep2netvlan.setSourceReference(vlanEP);
			vlanep2netvlan.setTargetReference(netVlan);
			coll.addResourceInstance("NetworkVLAN", netVlan);
			coll.addRelationshipInstance("memberOf", vlanep2netvlan);
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
		return coll;
	}

	/**
	 * Replaces the "network_adapter" list of currentLabels with one label per adapter, in adapter
	 * order, and returns the same object it changed. An empty adapter list sets an empty list.
	 */
	public static DeviceLabels addNetworkDeviceLabels(
			DeviceLabels currentLabels, List<ResourceInstance> updatedAdaps,
			IManageableEndpoint lparMEP) throws VSMException {
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "addNetworkDeviceLabels", lparMEP);

		ArrayList<Hashtable<String, String>> labels = new ArrayList<Hashtable<String, String>>();
		for (int i = 0; i < updatedAdaps.size(); i++) {
			ResourceInstance adap = updatedAdaps.get(i);
			// get LAN Endpoint; get VLANEndpoint; get VLANEndpointSettings; get
			// [Default|Access]VLAN, AdditionalVLANs
			Hashtable<String, String> label = buildNetworkLabel(lparMEP, adap);
			labels.add(label);
		}
		currentLabels.setListByType("network_adapter", labels);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "addNetworkDeviceLabels", lparMEP);
		return currentLabels;
	}

	/**
	 * Get information (ASP type) for storage volume for the service. The ASP
	 * type value is SYSBASE, IASP, or UNKNOWN when the type cannot be
	 * determined.
	 * 
	 * @param rcs
	 * @param stgVol
	 * @param diskType
	 * @param lgVolsContained
	 * @param lparMEP
	 * @return String ASP type
	 * @throws VSMException 
	 */
	public static String getIBMiASPInfoForStorageVolume(
			ResourceCachingService rcs, ResourceInstance stgVol, String diskType,
			List<ResourceReference> lgVolsContained,
			IManageableEndpoint lparMEP) throws VSMException {
		final String METHODNAME = "getIBMiASPInfoForStorageVolume";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME,
							       "Retrieve ASP type for Storage Volume " + stgVol
								+ " with disk type " + diskType);
		int i;
		// the default value is UNKNOWN
		String aspType = "UNKNOWN";
		
		// Get ASP info for virtual SCSI/SSP virtual disk
		if (diskType.equals(Constants.VOLUME_TYPE_PV_EXISTING)
				|| diskType.equals(Constants.VOLUME_TYPE_LU_EXISTING)) {
				if (logger.isLoggable(Level.FINEST))
					logger.finest("Retrieve ASP type for vSCSI/SSP disk Begin");
			
				
			// Get the logical volume associated with the PV disk
			// Relationship: Logical volume -> basedon -> Storage volume
			List<ResourceReference> logicalvols = getRelatedSourceResources(
					rcs, stgVol.getResourceReference(), "LogicalVolume",
					"basedOn");
			if (logger.isLoggable(Level.FINEST))
				logger.finest("Get Logical volumes with relationship "
								+ "Logical volume -> basedon -> Storage volume: "
								+ logicalvols);
			
			// There may be more than one logical volume.
			for(i=0; i<logicalvols.size(); i++) {
				ResourceReference lgVolRef = logicalvols.get(i);
				aspType = getIBMiASPInfoForLogicalVolume(rcs, lgVolRef);
				if(!aspType.equals("UNKNOWN"))
					break;
			}
			if (logger.isLoggable(Level.FINEST))
				logger.finest("Retrieve ASP type for vSCSI/SSP disk Finish");
		} else if (diskType
				.equals(Constants.VOLUME_TYPE_NPIV_EXISTING)) {
				if (logger.isLoggable(Level.FINEST))
					logger.finest("Retrieve ASP type for NPIV disk");
			
			String sanUid = RscUtils.getPropertyString(stgVol, "DeviceID");
			
			// An empty DeviceID leaves the type UNKNOWN after a warning.
			if (!sanUid.equals("")) {
				// Find the logical volume which has ExternalUniqueID same with
				// DeviceID of the SAN disk.
				// lgVolsContained is a list that contains all logical volumes in
				// the same virtual host server
				for (i = 0; i < lgVolsContained.size(); i++) {
					
					ResourceReference lgVolRef = lgVolsContained.get(i);
					ResourceInstance lgVol = getResource(rcs, lgVolRef);
					String lgUid = RscUtils.getPropertyString(
							lgVol, "ExternalUniqueID");
					if (logger.isLoggable(Level.FINEST))
						logger.finest("ExternalUniqueID for "
								+ "LogicalVolume: "
								+ lgUid);
					// A matching volume whose type is still UNKNOWN does not stop the scan; later
					// volumes are still tried.
					if (sanUid.equalsIgnoreCase(lgUid)) {
						aspType = getIBMiASPInfoForLogicalVolume(rcs,
								lgVolRef);
					}
					if(!aspType.equals("UNKNOWN"))
						break;
				}
			} else {
				logger.warning("Can't get the unique id for san disk: "
						+ stgVol
						+ " with property: "
						+ "DeviceID");
			}
		} else {
			// This should be unreachable. It's here for debugging purposes
			logger.warning("Unknown disk type when retrieving ASP type : " + diskType);
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, "return with ASP type: " + aspType);
		return aspType;

	}
	
	/**
	 * Returns SYSBASE or IASP from the name of the single VolumeContainer based on the logical
	 * volume. No container gives UNKNOWN with a warning; more than one throws VSMException.
	 */
	public static String getIBMiASPInfoForLogicalVolume(
			ResourceCachingService rcs, ResourceReference lgVolRef
			) throws VSMException {

		final String METHODNAME = "getIBMiASPInfoForLogicalVolume";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, "lgVolRef = " + lgVolRef );
		
		// the default value is UNKNOWN
		String aspType = "UNKNOWN";
		// Sub task for getIBMiASPInfoForStorageVolume()
		// Get volume group contains logical volume
		// Get ASP name from volume group

		// Relationship: VolumeContainer -> basedon -> Logical volume
		List<ResourceReference> volgrps = getRelatedSourceResources(
				rcs, lgVolRef, "VolumeContainer",
				"basedOn");
		if (logger.isLoggable(Level.FINEST))
			logger.finest("Get VolumeContainer with relationship "
							+ "VolumeContainer -> basedon -> Logical volume: "
							+ volgrps);
		if (volgrps.size() == 0) {
			logger.warning("Can't find the VolumeContainer for logical volume: "
							+ lgVolRef.toString() );
		} else if (volgrps.size() == 1) {
			ResourceReference vgrpRef = volgrps.get(0);
			ResourceInstance volgrp = getResource(rcs,
					vgrpRef);
			if (logger.isLoggable(Level.FINEST))
				logger.finest(
								"Using VolumeContainer: " + volgrp
										+ " to calculate ASP type for Logical volume");

			// Get the name/caption of the Volume Group.  This will be the ASP
			// number of the disk
			String volgrpName = RscUtils.getDisplayName(volgrp);
			if (volgrpName.startsWith("ASP")) {
				// This is an ASP disk
				// We get the ASP name, such as "ASP 3", "ASP 45',
				// "ASP 67....", We need to get the ASP number out
				// of it
				String[] asps = volgrpName.split(" ");
				try {
					long aspNumber = Long.valueOf(asps[1]).longValue();
					if(aspNumber <= 32)
						aspType = "SYSBASE";
					else
						aspType =  "IASP";
				} catch (NumberFormatException ex) {
					// the text after "ASP" is not a number
					logger.warning("Retrieve ASP type failed:" + ex.getMessage());
				}
			} else {
				logger.warning("Can't find right ASP type as bad VolumeContainer name:" + volgrpName);				
			}
		} else {
			throw new VSMException(
							LogUtils.pMsgE("016",
							               null,
							               "Not exactly 1 VolumeContainer for LogicalVolume: " 
							               + lgVolRef.toString(),
							               CLASSNAME, METHODNAME));
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, "aspType = " + aspType);
		return aspType;
	}
	
	/**
	 * Returns the StoragePools the VIOS hosts; the list can be empty or hold several pools.
	 */
	public static List<ResourceReference> getStoragePoolRefsForVIOS(ResourceCachingService rcs,
			IManageableEndpoint viosMEP) throws VSMException {
		if( logger.isLoggable( Level.FINER ) )
			logger.entering( CLASSNAME, "getStoragePoolRefsForVIOS", viosMEP );
		
		// might be more than one pool driven from this VIOS
		ArrayList<ResourceReference> result = getRelatedTargetResources(rcs,
				getResourceReference(viosMEP), "StoragePool",
				"hosts");
		
		if( logger.isLoggable( Level.FINER ) )
			logger.exiting( CLASSNAME, "getStoragePoolRefsForVIOS" );
		return result;
	}
	
	
}
