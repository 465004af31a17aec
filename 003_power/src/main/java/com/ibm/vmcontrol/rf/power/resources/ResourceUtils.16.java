package com.ibm.vmcontrol.rf.power.resources;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ResourceUtils {

	private static final String CLASSNAME = ResourceUtils.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),
            "Power");

	public static String[] getVolumeNamesList(String sysName, ResourceInstance volume) throws VSMException {
		final String METHODNAME = "getVolumeNamesList";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		// A null or empty property returns an empty array, never null.
		String volumeNames[] = new String[0];

		String volumeNamesProp = (String) RscUtils.getPropertyString(sysName
                , volume, "VolumeNames", false);
        if (volumeNamesProp != null && volumeNamesProp.length() > 0) {
    		// split takes a regex, so "$" must be escaped. "a$b" gives {"a","b"}, and trailing
    		// empty names are dropped by split.
    		volumeNames = volumeNamesProp.split("\\$");
        }

		if (logger.isLoggable(Level.FINEST)) {
			logger.finest("volumeNames="+Arrays.toString(volumeNames));
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return volumeNames;
	}

	// Iterate over the viosMEPs and return all of the oids for VIOS mep's that
	// match
	// the storage server names passed in storageServers.
	private static String getStorageServerOids(String[] storageServers, List<IManageableEndpoint> viosMEPs)
			throws VSMException {
		// Names are matched ignoring case. OIDs are joined with commas in storageServers order,
		// for example "12,34", and an endpoint matching several names appears once per name. No
		// match gives an empty string.
		StringBuilder sb = new StringBuilder();

		for (String storageServer : storageServers) {
			for (IManageableEndpoint viosMEP : viosMEPs) {
				if (storageServer.equalsIgnoreCase(MEUtils.getProgrammaticMEName(viosMEP))) {
					String viosOid = Long.toString(viosMEP.getObjectID());
					if (sb.length() > 0) {
						sb.append(",");
					}
					sb.append(viosOid);
				}
			}
		}

		return sb.toString();
	}

	// Return list of VIOS MEP's based on oids (comma delimited) passed in.
	public static List<IManageableEndpoint> getStorageServerMeps(String storageServerOids) throws VSMException {
		List<IManageableEndpoint> viosMeps = new ArrayList<IManageableEndpoint>();

		// Input is the comma-joined form built by getStorageServerOids. Each piece must parse as a
		// long, so an empty string throws here instead of returning an empty list.
		String viosOids[] = storageServerOids.split(",");
		for (String viosOid : viosOids) {
			IManageableEndpoint viosMEP = MEUtils.getTargetMEP(Long.parseLong(viosOid));
			viosMeps.add(viosMEP);
		}

		return viosMeps;
	}

	// Iterate over the viosMEPs and return all of the VIOS mep's that
	// match
	// the storage server names passed in storageServers.
	public static List<IManageableEndpoint> getViosMepsForStorageServerNames(String[] storageServers
			, List<IManageableEndpoint> viosMEPs) throws VSMException {
		final String METHODNAME = "getViosMepsForStorageServerNames";

		// The result follows storageServers order, and an endpoint appears once for each name it
		// matches, ignoring case.
		List<IManageableEndpoint> matchingViosMEPs = new ArrayList<IManageableEndpoint>();
		for (String storageServer : storageServers) {
			for (IManageableEndpoint viosMEP : viosMEPs) {
				if (storageServer.equalsIgnoreCase(MEUtils.getProgrammaticMEName(viosMEP))) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
								"Match found, add VIOS for storage server=" + storageServer);
					}
					matchingViosMEPs.add(viosMEP);
				}
			}
		}

		return matchingViosMEPs;
	}

	/*
	 * Given the PVID and a comma separated list of all vlan ids, return a
	 * comma separated list of vlan ids less the PVID unless the vlan is tagged
	 *
	 */
	private static String parseAdditionalVLANIds(String pvid, String allVlans) {
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "parseAdditionalVLANIds");

		if (logger.isLoggable(Level.FINEST)) {
			logger.finest(pvid + " " + allVlans);
		}

		StringBuffer result = new StringBuffer("");

		// A null or empty PVID, or a null list, gives an empty string, so no ids are reported as
		// additional.
		if (pvid != null && allVlans != null && pvid.length() > 0) {

			String[] vlans = allVlans.split(",");

			boolean pvidFound = false;
			// firstVlan stays true until an id is written, so commas go only between ids.
			boolean firstVlan = true;

			for (int i = 0; i < vlans.length; i++) {

				String vlan = vlans[i].trim();

				// Entries are trimmed before comparing. Only the first copy of the PVID is
				// dropped; for example, PVID "5" with the list "5, 10,5" gives "10,5".
				if (vlan.equals(pvid)) {

					if (pvidFound == true) {
						// 2nd occurrence of pvid, so not tagged so in this
						// case add to list
						if (!firstVlan) {
							result.append(",");
						}
						result.append(vlan);
						firstVlan = false;
					} else {
						// first occurrence of pvid so don't add to list
						pvidFound = true;
					}

				} else {
					// Empty entries, such as the one between ",,", are skipped.
					if (vlan.length() > 0) {

						if (!firstVlan) {
							result.append(",");
						}
						result.append(vlan);
						firstVlan = false;
					}
				}
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "parseAdditionalVLANIds");

		return result.toString();
	}

	/**
	 * Builds the label map for one virtual adapter from its settings. Properties that are missing
	 * or null are left out of the map. The QoS, VSI and switch values are also left out when they
	 * are blank.
	 */
	private static Hashtable<String, String> buildNetworkLabel(IManageableEndpoint lparMEP
			, ResourceInstance vlanEPSettings) throws VSMException {
		final String METHODNAME = "buildNetworkLabel";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		if (logger.isLoggable(Level.FINEST)) {
			logger.finest("VLANEPSettings: " + vlanEPSettings.toString());
		}

		// Hashtable rejects null values, which is why every value is null-checked before put.
		Hashtable<String, String> result = new Hashtable<String, String>();
		result.put("type", "network_adapter");

		Property removeProp = (Property) vlanEPSettings.getProperty("RemoveNetwork");
		if (removeProp != null) {
			if (removeProp.getValueObject() != null) {
				// Only the value "true", in any case, marks the adapter as being removed; any
				// other value adds nothing.
				if (removeProp.getValue().equalsIgnoreCase("true")) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("Adapter being removed = " + vlanEPSettings);
					}
					result.put("VethAdapterBeingRemoved", "true");
				}
			}
		}

		Property prop = (Property) vlanEPSettings.getProperty("DeviceID");
		if (prop != null) {
			String slot = (String) prop.getValue();
			if (slot != null) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("slot: " + slot);
				}

				result.put("slot", slot);
			}
		}
		String pvid = null;
		prop = (Property) vlanEPSettings.getProperty("PVID");
		if (prop != null) {
			pvid = (String) prop.getValue();
			if (pvid != null) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("pvid: " + pvid);
				}
			}
		}
		if (pvid != null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("pvid: " + pvid);
			}
			result.put("network_adapter_port_vlan_id", pvid);
		}
		prop = (Property) vlanEPSettings.getProperty("AllVLANIds");
		if (prop != null) {
			String allVlanStr = (String) prop.getValue();
			if (allVlanStr != null) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("all vlans: " + allVlanStr);
				}

				// With no PVID the stored list is always empty, even when AllVLANIds has values.
				result.put("network_adapter_additional_vlans", parseAdditionalVLANIds(pvid, allVlanStr));

			}
		}

		String rscID = vlanEPSettings.getResourceId();
		if (rscID != null && rscID.length() > 0) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("rsc id: " + rscID);
			}
			result.put("LABEL_RESOURCE_ID", rscID);
		}
		// Also add the VLAN's logical name as the label name
		prop = (Property) vlanEPSettings.getProperty("LogicalName");
		if (prop != null) {
			String logicalName = (String) prop.getValue();
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("logicalName: " + logicalName);
			}
			if (logicalName != null)
				result.put("name", logicalName);
		}

		// Add additional properties that we need to be persisted
		prop = (Property) vlanEPSettings.getProperty("QoSMacAddr");
		if (prop != null) {
			Object val = prop.getValueObject();
			if (val != null) {
				String str = String.valueOf(val);
				if (str != null && str.trim().length() > 0)
					result.put("QoSMacAddr", str);
			}
		}
		prop = (Property) vlanEPSettings.getProperty("QoSAllowedOSMacAddrs");
		if (prop != null) {
			Object val = prop.getValueObject();
			if (val != null) {
				String str = String.valueOf(val);
				if (str != null && str.trim().length() > 0)
					result.put("QoSAllowedOSMacAddrs", str);
			}
		}
		prop = (Property) vlanEPSettings.getProperty("QoSPriority");
		if (prop != null) {
			Object val = prop.getValueObject();
			if (val != null) {
				String str = String.valueOf(val);
				if (str != null && str.trim().length() > 0)
					result.put("QoSPriority", str);
			}
		}
		prop = (Property) vlanEPSettings.getProperty("VSIInstanceID");
		if (prop != null) {
			Object val = prop.getValueObject();
			if (val != null) {
				String str = String.valueOf(val);
				if (str != null && str.trim().length() > 0)
					result.put("VSIInstanceID", str);
			}
		}
		prop = (Property) vlanEPSettings.getProperty("VSIManagerID");
		if (prop != null) {
			Object val = prop.getValueObject();
			if (val != null) {
				String str = String.valueOf(val);
				if (str != null && str.trim().length() > 0)
					result.put("VSIManagerID", str);
			}
		}
		prop = (Property) vlanEPSettings.getProperty("VSIType");
		if (prop != null) {
			Object val = prop.getValueObject();
			if (val != null) {
				String str = String.valueOf(val);
				if (str != null && str.trim().length() > 0)
					result.put("VSIType", str);
			}
		}
		prop = (Property) vlanEPSettings.getProperty("VSITypeIDVersion");
		if (prop != null) {
			Object val = prop.getValueObject();
			if (val != null) {
				String str = String.valueOf(val);
				if (str != null && str.trim().length() > 0)
					result.put("VSITypeIDVersion", str);
			}
		}
		prop = (Property) vlanEPSettings.getProperty("VSwitchName");
		if (prop != null) {
			Object val = prop.getValueObject();
			if (val != null) {
				String str = String.valueOf(val);
				if (str != null && str.trim().length() > 0)
					result.put("VSwitchName", str);
			}
		}
		// If no trunkName (aka vSwitch), use the SwitchIdentifier field
		if (result.get("VSwitchName") == null) {
			// This fallback must run after the VSwitchName lookup above. A blank VSwitchName
			// counts as absent here too.
			prop = (Property) vlanEPSettings.getProperty("SwitchIdentifier");
			if (prop != null) {
				Object val = prop.getValueObject();
				if (val != null) {
					String str = String.valueOf(val);
					if (str != null && str.trim().length() > 0)
						result.put("VSwitchName", str);
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return result;
	}

	/**
	 * Returns three pools in fixed slots: [0] the host primordial pool, [1] the LPAR's pool, and
	 * [2] the host pool with CollectionID 0. Throws VSMException with code -20 if any of the three
	 * is not found.
	 */
	private static ResourceInstance[] findProcessorPools(ResourceInstance[] poolRscs, ResourceInstance procRASD
			, String lparName) throws VSMException {
		final String METHODNAME = "findProcessorPools";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// An LPAR whose processor settings carry no PoolID uses the host's primordial pool.
		// Otherwise its pool is the non-primordial pool whose CollectionID equals PoolID.
		boolean usingProcPrimordialPool = true;
		int procPoolId = -1;
		Property rasdProp = procRASD.getProperty("PoolID");
		if (rasdProp != null) {
			// PoolID must parse as an int; a non-numeric value throws NumberFormatException.
			procPoolId = Integer.parseInt(rasdProp.getValue());
			usingProcPrimordialPool = false;
		}

		ResourceInstance procPool = null;
		ResourceInstance procPrimordialPool = null;
		ResourceInstance procPoolId0 = null;

		// The loop never breaks, so when several pools fit one slot, the last one in poolRscs
		// wins. Pools of any ResourceType other than 2 are ignored.
		for (int i = 0; i < poolRscs.length; i++) {

			short type = ((Integer) RscUtils.getPropertyObject(lparName, poolRscs[i], "ResourceType")).shortValue();
			if (type == 2) {
				boolean isPrimordial = (Boolean) RscUtils.getPropertyObject(lparName, poolRscs[i], "Primordial");

				// Get the concrete pool for the LPAR
				if ((usingProcPrimordialPool) && (isPrimordial)) {

					// Ensure that primordial pool is phyp primordial pool and
					// not a primordial pool for some other host
					if (ResourcePool.isPrimordialProcPoolFromPowerRF(poolRscs[i].getResourceReference())) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "proc primordial pool for lpar: "
									+ poolRscs[i].getResourceName());
						}
						procPool = poolRscs[i];
					}
				} else if ((!usingProcPrimordialPool) && (!isPrimordial)) {
					// Every non-primordial pool of this type must have a numeric CollectionID, or
					// parsing throws.
					int collID = Integer.parseInt((String) RscUtils.getPropertyString(lparName, poolRscs[i]
                            , "CollectionID"));
					if (collID == procPoolId) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "proc concrete pool for lpar: "
									+ poolRscs[i].getResourceName());
						}
						procPool = poolRscs[i];
					}
				}

				// Get the primordial pool and the pool with collection id 0 for
				// the host
				if ((isPrimordial) && (ResourcePool.isPrimordialProcPoolFromPowerRF(poolRscs[i].getResourceReference()))) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "proc primordial pool for host: "
								+ poolRscs[i].getResourceName());
					}
					procPrimordialPool = poolRscs[i];
				} else if (!isPrimordial) {
					int collID = Integer.parseInt((String) RscUtils.getPropertyString(lparName, poolRscs[i]
							, "CollectionID"));
					if (collID == 0) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "proc concrete pool id = 0: "
									+ poolRscs[i].getResourceName());
						}
						procPoolId0 = poolRscs[i];
					}
				}
			}
		}

		// Throw an VSMException if any of the processor pools are null or not
		// found
		if (procPool == null) {
			String subs[] = new String[1];
			subs[0] = lparName;
			String dft = "No concrete processor resource pool was found for system " + lparName;
			throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
		}

		if (procPrimordialPool == null) {
			String subs[] = new String[1];
			subs[0] = lparName;
			String dft = "No primordial processor resource pool was found for system " + lparName;
			throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
		}

		if (procPoolId0 == null) {
			String subs[] = new String[1];
			subs[0] = lparName;
			String dft = "No concrete processor resource pool with CollectionId = 0 was found for system " + lparName;
			throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		ResourceInstance[] procPools = new ResourceInstance[3];
		// procPools[0] = ResourcePool for the host - Primordial proc pool.
		// procPools[1] = ResourcePool for the LPAR
		// procPools[2] = Concrete ResourcePool for the host
		procPools[0] = procPrimordialPool;
		procPools[1] = procPool;
		procPools[2] = procPoolId0;
		return procPools;
	}

	private static ResourceInstance findMemoryPool(ResourceInstance[] poolRscs, String lparName) throws VSMException {
		final String METHODNAME = "findMemoryPool";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Find the primordial memory pool resource
		ResourceInstance memPool = null;
		// The loop never breaks, so the last primordial pool of ResourceType 3 is kept.
		for (int i = 0; i < poolRscs.length; i++) {

			short type = ((Integer) RscUtils.getPropertyObject(lparName, poolRscs[i], "ResourceType")).shortValue();
			boolean primordial = (Boolean) RscUtils.getPropertyObject(lparName, poolRscs[i], "Primordial");
			if ((type == 3) && (primordial)) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "mem pool: " + poolRscs[i].getResourceName());
				}
				memPool = poolRscs[i];
			}

		}

		// Throw VSMException if the pool is not found
		if (memPool == null) {
			String subs[] = new String[1];
			subs[0] = lparName;
			String dft = "No memory resource pool was found for system " + lparName;
			throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return memPool;
	}

	/**
	 * Returns the entries of currentList that have no counterpart in updatedList, in currentList
	 * order. An entry counts as kept when an updated item has the same resource id, or when a new
	 * logical or physical volume's display name equals the entry's resource name, ignoring case.
	 */
	private static List<ResourceReference> getRemovedList(List<ResourceReference> currentList
			, List<ResourceInstance> updatedList) throws VSMException {
		final String METHODNAME = "getRemovedList";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		ArrayList<ResourceReference> results = new ArrayList<ResourceReference>();
		for (ResourceReference currentItem : currentList) {
			boolean assigned = false;

			for (ResourceInstance updatedItem : updatedList) {

				if (updatedItem.getResourceId().equals(currentItem.getResourceId())) {
					assigned = true;
					break;
				}
				// For new logical or physical volumes compare by display name
				else if (isNewLogicalVolume(updatedItem) || isNewPhysicalVolume(updatedItem)) {

					String displayName = RscUtils.getDisplayName(updatedItem);
					if (displayName != null && displayName.equalsIgnoreCase(currentItem.getResourceName())) {
						assigned = true;
						break;
					}
				}
			}

			if (!assigned) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("Adding resource to remove list, name=" + currentItem.getResourceName());
				}
				results.add(currentItem);
			}
		}

		if (logger.isLoggable(Level.FINEST))
			if (results.isEmpty())
				logger.finest("No removed resources detected, returning empty list");
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return results;
	}

	/**
	 * Scale factor for a memory amount whose unit is the first element of the property's String[]
	 * value. "GB", in any case, gives 1024, so 2 GB becomes 2048. Any other unit, or a missing
	 * property, gives 1.
	 */
	private static long getMemoryMultiplier(ResourceInstance rasd, String prop) {
		Property rasdProp = rasd.getProperty(prop);
		if (rasdProp != null) {
			String amountUnits[] = (String[]) rasdProp.getValueObject();
			if (amountUnits[0].equalsIgnoreCase("GB"))
				return 1024;
		}
		return 1;
	}

	public static String getHostCapabilityValue(IManageableEndpoint hostMEP, String capabilityName) throws VSMException {
		final String METHODNAME = "getHostCapabilityValue";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, hostMEP);
		}

		// An empty string, not null, is returned when there is no expression or the name is
		// absent.
		String result = "";
		ResourceInstance hostCap = findHostCapability(hostMEP);
		Property exp = (Property) hostCap.getProperty("Expression");
		if (exp != null && exp.getValue() != null) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest(exp.toString());
			}
			String expStr = (String) exp.getValue();
			// The first place the name appears anywhere in the expression is taken as the start of
			// its pair.
			int start = expStr.indexOf(capabilityName);
			if (start != -1) {
				// Skips the name and the one-character separator after it. For the expression
				// "x=4,y=7" and the name "y", indexOf gives 4, start becomes 6, and the value runs
				// to the end of the string, giving "7".
				start += capabilityName.length() + 1;
				// If nothing follows the separator, the result stays empty instead of reading past
				// the end of the string.
				if (start < expStr.length()) {
					int end = expStr.indexOf(",", start);
					if (end == -1) {
						end = expStr.length();
					}
					result = expStr.substring(start, end);
				}
			}
		}
		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}
		return result;
	}

	public static void setHostCapabilityValue(IManageableEndpoint hostMEP, String capabilityName
			, String capabilityValue) throws VSMException {
		final String METHODNAME = "setHostCapabilityValue";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, hostMEP);
		}

		ResourceCachingService rcs = Services.getRCS();
		ResourceInstance hostCap = findHostCapability(hostMEP);
		Property exp = (Property) hostCap.getProperty("Expression");
		String oldNameValue = null;
		// The expression holds comma-separated name=value pairs. The new pair is built once here
		// and used by whichever branch runs below.
		StringBuffer newNameValueBuf = new StringBuffer(capabilityName).append("=").append(capabilityValue);
		StringBuffer newExpStrBuf = new StringBuffer();
		if (exp != null && exp.getValue() != null) {
			String expStr = (String) exp.getValue();
			int start = expStr.indexOf(capabilityName);
			if (start != -1) {
				int end = expStr.indexOf(",", start);
				if (end == -1) {
					end = expStr.length();
				}
				// The old pair runs from the name up to the next comma or the end of the string.
				// For example, "y=7" in "x=4,y=7" becomes "x=4,y=9" when setting y to 9.
				oldNameValue = expStr.substring(start, end);
				newExpStrBuf.append(expStr.replaceAll(oldNameValue, newNameValueBuf.toString()));
			} else {
				// A name that is not yet present is appended after a comma, and the existing pairs
				// keep their order.
				newExpStrBuf.append(expStr).append(",").append(newNameValueBuf.toString());
			}
		} else {
			// With no expression at all, the new pair becomes the whole expression.
			newExpStrBuf.append(newNameValueBuf.toString());
		}

		// setProperty must come before changeResource so that the changed instance carries the new
		// expression. Any failure is logged and rethrown as a VSMException.
		try {
			// Change the expression property of the Capability
			hostCap.setProperty(new Property("Expression", newExpStrBuf.toString(), 1));
			rcs.changeResource(hostCap);
		} catch (Exception rce) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "", rce);
			throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage()
                    , CLASSNAME, METHODNAME, rce));
		}
		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	public static ResourceInstance findHostCapability(IManageableEndpoint hostMEP) throws VSMException {
		final String METHODNAME = "findHostCapability";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, hostMEP);
		}

		ResourceCachingService rcs = Services.getRCS();
		ResourceInstance result = null;
		List<ResourceReference> hostCapRefs = getRelatedTargetResources(rcs, getResourceReference(hostMEP)
                , "Capability", "advertises");

		// Both an empty relation and the lack of a matching ID end in VSMException, so callers
		// never receive null.
		if (hostCapRefs.isEmpty()) {
			String dftMsg = "No Capability related to the host MEP " + hostMEP;
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, dftMsg);
			}
			throw new VSMException(LogUtils.pMsgE("016", null, dftMsg));
		}

		// The first related capability whose CapabilityID is one of the three names, ignoring
		// case, is used; the rest are not read.
		for (ResourceReference hostCapRef : hostCapRefs) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest(hostCapRef.toString());
			}
			ResourceInstance hostCap = getResource(rcs, hostCapRef);
			Property capID = (Property) hostCap.getProperty("CapabilityID");
			if (capID != null) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest(capID.toString());
				}
				String capIDVal = (String) capID.getValue();
				if (capIDVal != null) {
					if (capIDVal.equalsIgnoreCase("Power CEC Capability")
							|| capIDVal.equalsIgnoreCase("Power LPAR Capability")
							|| capIDVal.equalsIgnoreCase("NG VIOS CAPABILITY")) {
						result = hostCap;
						break;
					}
				}
			}
		}

		if (result == null) {
			throw new VSMException(LogUtils.pMsgE("016", null, "Unable to find Capability resource for host "
                    + hostMEP));
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}
		return result;
	}

}
