package com.ibm.vmcontrol.rf.power.network;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sdnm.nvm.common.exceptions.NvmException;
import com.ibm.sdnm.nvm.resources.LogicalNetwork;
import com.ibm.sdnm.nvm.resources.VirtualNicInfo;
import com.ibm.sdnm.nvm.resources.attributes.QoSInfo;
import com.ibm.sdnm.nvm.resources.attributes.VepaInfo;
import com.ibm.sdnm.nvm.services.NetworkVirtualizationService;
import com.ibm.sdnm.nvm.services.VirtualNicInfoFactory;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class NVMUtils {

	private static final String CLASSNAME = NVMUtils.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),
			"Power");

	/**
	 * Adds the logical networks of this LPAR's VLAN endpoint settings to its virtual server
	 * 
	 * @param lparMEP
	 * @throws VSMException
	 */
	public static void addLogicalNetworksToVS(IManageableEndpoint lparMEP) throws VSMException {
		final String methodName = "addLogicalNetworksToVS";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, methodName);
		}
		NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
		ResourceCachingService rcs = Services.getRCS();
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, methodName, MEUtils.getMEName(lparMEP));
		}
		Long lparOid = lparMEP.getObjectID();
		List<ResourceReference> vlanSettingsRef = null;
		try {
			vlanSettingsRef = getVLANEndpointSettingRefsForLpar(rcs, lparMEP);
		} catch (VSMException e) {
			logger.logp(Level.WARNING, CLASSNAME, methodName, "error getting lan endpoint setting refs " + e.getLocalizedMessage());
		}
		VirtualNicInfoFactory fac = nvmService.getVirtualNicInfoFactory();
		for (ResourceReference ref : vlanSettingsRef) {
			String pvid = null;
			String vswitch = null;
			ResourceInstance vlanSettings = null;
			Long lanOid = null;
			QoSInfo qosInfo = null;
			VepaInfo vepaInfo = null;
			// Stays true unless the PVID is taken from DefaultVLAN. It only decides whether QoS
			// and VEPA settings are read below, not whether the vnic is added.
			boolean noAddVlans = true;
			boolean isVios = MEUtils.isVIOS(lparMEP);
			//find the LAN endpoint
			try {
				// A failed lookup leaves lanOid null, which skips the logical network lookup.
				lanOid = getLANEndpointOid(lparMEP, ref);
			} catch (VSMException exp) {
				logger.logp(Level.WARNING, CLASSNAME, methodName, "error getting lan endpoint " + exp.getLocalizedMessage());
			}
			LogicalNetwork lnet = null;
			String lnetName = null;
			if (lanOid != null) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, methodName, "lanOid =  " + lanOid);
				}
				//get the logical network
				try {
					lnet = nvmService.getLogicalNetwork(lanOid);
					if (logger.isLoggable(Level.FINEST)) {
						if (lnet != null) {
							lnetName = lnet.getName();
							logger.logp(Level.FINEST, CLASSNAME, methodName, "lnet " + lnetName);
						}
						else {
							logger.logp(Level.FINEST, CLASSNAME, methodName, "the logical network is null");
						}
					}
				}
				catch (NvmException e) {
					logger.logp(Level.WARNING, CLASSNAME, methodName, "error getting logical network " + e.getLocalizedMessage(), e);
				}
			} //end if
			try {
				vlanSettings = rcs.getResource(ref);
				//get the PVID
				Property accessVlanProp = vlanSettings.getProperty("AccessVLAN");
				//null = trunk adapter
				if (accessVlanProp != null && accessVlanProp.getValue() != null) {
					pvid = accessVlanProp.getValue();
				}
				else {
					//this is set for trunk adapters
					Property defaultVlanProp = vlanSettings.getProperty("DefaultVLAN");
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, methodName, "defaultVlanProp = " + defaultVlanProp);
					}
					if (defaultVlanProp != null) {
						pvid = defaultVlanProp.getValue();
						// Marks a trunk adapter so its QoS and VEPA settings are read further
						// down.
						noAddVlans = false;
					}
				}
				//get the vswitch
				Property vswitchProp = vlanSettings.getProperty("SwitchIdentifier");
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, methodName, "vswitchProp = " + vswitchProp);
				}
				// The raw value object is tested before the string is read. A missing switch
				// identifier falls back to "ETHERNET0".
				if (vswitchProp != null && vswitchProp.getValueObject() != null) {
					vswitch = vswitchProp.getValue();
				}
				else {
					vswitch = "ETHERNET0";
				}
			} catch (ResourceCachingException e) {
				logger.logp(Level.WARNING, CLASSNAME, methodName, "error extracting vlan settings " + e.getLocalizedMessage());
			}
			//check if the logical network is there on the VS - if so and it's a VIOS skip it
			if (lnet != null) {
				List<Long> vsOids = null;
				try {
					vsOids = lnet.getVirtualServerIds();
				} 
				catch (NvmException e) {
					logger.logp(Level.WARNING, CLASSNAME, methodName, "error getting vs oids " + e.getLocalizedMessage(), e);
				}
				// Partitions that are not yet members go straight on to the add below. Only
				// existing members are checked for changes.
				if (vsOids != null && vsOids.contains(lparOid)) { 
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, methodName, "Already add to vs " + lnet.getName());
					}
					//If the vswitch name or vlan id changed, the virtual server is removed and added again
					//this is skipped for a vios
					if (!isVios && ((lnet.getVlanId() != Integer.valueOf(pvid).intValue()) || !vswitch.equals(lnet.getVirtualSwitchName()))) {
						try {
							nvmService.removeVirtualServer(lanOid);
						} catch (NvmException e) {
							logger.logp(Level.WARNING, CLASSNAME, methodName, "Exception: " + e.getLocalizedMessage(), e);
						}
					}
					else {
						// Already a member with the same VLAN ID and switch, or a VIOS, so this
						// setting has nothing to add.
						continue;
					}
				}
			}
			// QoS and VEPA data are gathered only for trunk adapters. Access adapters get a vnic
			// with null QoS and VEPA info.
			if (!noAddVlans && vlanSettings != null) {
				Property defaultVlanProp = vlanSettings.getProperty("DefaultVLAN");
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, methodName, "defaultVlanProp = " + defaultVlanProp);
				}
				// -1 means no priority. A QoSPriority that is not a number is ignored and leaves
				// -1, so no QoSInfo is built. For example, "3" gives createQoSInfo(-1, false, 3,
				// true).
				int qosPriority = -1;
				//get the qos priority
				Property qosPriorityProp = vlanSettings.getProperty("QoSPriority");
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, methodName, "qosPriorityProp = " + qosPriorityProp);
				}
				if (qosPriorityProp != null && qosPriorityProp.getValueObject() != null) {
					try {
						qosPriority = Integer.valueOf(qosPriorityProp.getValue());
					} catch (NumberFormatException numExp) {}
				}
				if (qosPriority != -1) {
					qosInfo = fac.createQoSInfo(-1, false, qosPriority, true);
				}
				//get vepa info
				String vsiManagerId = null;
				String vsiTypeId = null;
				String vsiTypeVersion = null;
				Property vsiManagerIdProp = vlanSettings.getProperty("VSIManagerID");
				// VEPA info is built only when a VSI manager ID is present. The type ID and
				// version are read as they are, without checks.
				if (vsiManagerIdProp != null && vsiManagerIdProp.getValueObject() != null) {
					vsiManagerId = vsiManagerIdProp.getValue();
					vsiTypeId = RscUtils.getPropertyString(vlanSettings, "VSITypeID");
					vsiTypeVersion = RscUtils.getPropertyString(vlanSettings, "VSITypeVersion");
					vepaInfo = fac.createVepaInfo(vsiTypeVersion, vsiManagerId, vsiTypeId, null);
				}
			}
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, methodName, "pvid = " + pvid);
			}
			String macAddr = null;
			ResourceInstance lanEP = null;
			try {
				lanEP = RscUtils.getResourceInstanceFromOID(rcs, "LANEndpoint", lanOid.longValue());
			} catch (Exception e) {
				logger.logp(Level.WARNING, CLASSNAME, methodName, "LANEndpoint not found for: " + lanOid);
			}
			if (lanEP != null) {
				macAddr = RscUtils.getPropertyString(lanEP, "MACAddress");
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, methodName, "MAC Address: " + macAddr + " LANEndpoint OID: " + lanOid);
				}
			}
			//Create the vnic objeect
			VirtualNicInfo vnic = null;
			IManageableEndpoint hostMEP = MEUtils.getHostMEP(lparMEP);
			// The vnic carries the object ID of the host managed endpoint, not the LPAR's own ID.
			vnic = fac.createVirtualNicInfo(
					hostMEP.getObjectID(),
					pvid,
					macAddr, 
					vswitch, 
					-1L, 
					qosInfo, 
					vepaInfo);
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, methodName, "vnic = " + vnic);
				logger.logp(Level.FINEST, CLASSNAME, methodName, "lanOid = " + lanOid);
			}
			//And finally add it
			if (lanOid != null) {
				try {
					nvmService.addVirtualServer(lanOid, Integer.parseInt(pvid), vnic);
				} catch (NumberFormatException e) {
					logger.logp(Level.WARNING, CLASSNAME, methodName, "Exception: " + e.getLocalizedMessage());
				} catch (NvmException e) {
					logger.logp(Level.WARNING, CLASSNAME, methodName, "Exception: " + e.getLocalizedMessage(), e);
				}
			}
		} //end for each vlan endpoint setting
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	
	/**
	 * Parses names of the form built by getLANEPOid, "IBM:<slot>*<id>". For example, "IBM:4*12"
	 * gives 4. Returns null when ":" or "*" is missing or "*" comes before ":". A slot that is not
	 * a number throws NumberFormatException.
	 */
	private static Long slotNumFromLANEP(String lanName) {
		int sIndex = lanName.indexOf(":");
		int eIndex = lanName.indexOf("*");
		//The slot number lies between ":" and "*"
		if (sIndex >= 0 && eIndex > sIndex) {
			return Long.valueOf(lanName.substring(sIndex + 1, eIndex));
		}
		return null;
	}
	
	/**
	 * Returns a list of VLANEndpoint setting references.
	 * 
	 * @param rcs
	 * @param lparMEP
	 * @return
	 * @throws VSMException
	 */
	public static List<ResourceReference> getVLANEndpointSettingRefsForLpar(ResourceCachingService rcs, IManageableEndpoint lparMEP) throws VSMException {
		final String methodName = "getVLANEndpointSettingRefsForLpar";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, methodName, lparMEP);
		}
		ArrayList<ResourceReference> result = new ArrayList<ResourceReference>();
		List<ResourceReference> vlanEPs = ResourceUtils.getVLANEndpointRefsForLpar(rcs, lparMEP);
		// Endpoints with no settings reference are dropped, so the result can be shorter than the
		// endpoint list. It is empty, not null, when none are found.
		for (int j = 0; j < vlanEPs.size(); j++) {
			ResourceReference vlanEPRef = vlanEPs.get(j);
			ResourceReference vlanEPSettingsRef = getVLANEndpointSettingRef(rcs, lparMEP, vlanEPRef);
			if (vlanEPSettingsRef != null) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, methodName, vlanEPSettingsRef.toString());
				}
				result.add(vlanEPSettingsRef);
			}	
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, methodName);
		}
		return result;
	}
	
	/**
	 * Get a specific lanEndpoint Oid from slot criterion.
	 * 
	 * @param lparMEP
	 * @param slot
	 * @return
	 */
	public static Long getLANEPOid(IManageableEndpoint lparMEP, String slot) {
		//name = "IBM:" + slotNumber + * + lparNumber
		StringBuffer buf = new StringBuffer("IBM:");
		buf.append(slot);
		buf.append("*");
		try {
			buf.append(ResourceUtils.getVirtualSystemIdentifier(lparMEP, false));
		} catch (VSMException e) {
			// Without the virtual system identifier the name cannot be built, so no OID is
			// returned.
			return null;
		}
		if (logger.isLoggable(Level.FINEST)) {
			logger.finest("name = " + buf.toString());
		}
		ResourceReference ref = findLANEPWithName(buf.toString(), lparMEP);
		if (ref != null) {
			return ref.getInternalId().longValue();
		}
		return null;
	}
	
	public static ResourceReference findLANEPWithName(String lanName, IManageableEndpoint lpar) {
		final String methodName = "findLANEPWithName";
		ResourceFilter rfilter = new ResourceFilter("LANEndpoint", null, "Name = '"+lanName+"'"); //$NON-NLS-1$ //$NON-NLS-2$
		ResourceListCriteria crit = new ResourceListCriteria();
		ResourceReference[] refs = null;
		ResourceCachingService rcs = Services.getRCS();
		try {
			//Only get the lan ep for the seleted lpar
			long lparOid = lpar.getObjectID();
			// Intersecting the name filter with a "hosts" relationship whose source is the Server
			// with this LPAR's OID keeps only endpoints hosted by this LPAR.
			ResourceFilter serverFilter = new ResourceFilter("Server");
			serverFilter.setFilterString("OID=" + lparOid);
			RelationshipFilter relFilter = new RelationshipFilter("hosts");
			relFilter.setSourceResourceFilter(serverFilter);
			RelationshipFilterClause clause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
			clause.addRelationshipFilter(relFilter);
			rfilter.addRelationshipFilterClause(clause);
			crit.addResourceFilter(rfilter);
			refs = rcs.getResourceReferences(crit);
		} catch (ResourceCachingException e) {}
		// A caching error leaves refs null and is treated the same as no match.
		if (refs != null && refs.length > 0) {
			if (logger.isLoggable(Level.FINER)) {
				logger.entering(CLASSNAME, methodName, "findLANEPWithName for " + lanName + " returned " + refs.length + " instances");
			}
			// When several endpoints match, only the first one is returned.
			return refs[0];
		}
		if (logger.isLoggable(Level.FINER)) {
			if (refs == null) {
				logger.entering(CLASSNAME, methodName, "findLANEPWithName for " + lanName + " returned null");
			}
			else {
				logger.entering(CLASSNAME, methodName, "findLANEPWithName for " + lanName + " returned array length " + refs.length);
			}
		}
		return null;
	}
	
	/**
	 * Builds a list of the logical networks for the host server with supported network types
	 * @param hostRi
	 * @throws VSMException
	 */
	public static Hashtable<String, String[]> buildLogicalNetworkRows(ResourceInstance hostRi) throws VSMException {
		return buildLogicalNetworkRows(hostRi, null);
	}
}
