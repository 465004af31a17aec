package com.ibm.vmcontrol.rf.power.resources;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.DeviceLabels;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Filters;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static helpers that turn an LPAR's slot and i5 tagged I/O changes into DeviceLabels entries or
 * resource cache updates. Failures are rethrown as VSMException.
 */
public class ResourceUtils {
	private static final String CLASSNAME = ResourceUtils.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Adds the assigned and unassigned physical slots to the given DeviceLabels
	 * 
	 */
	public static DeviceLabels addSlotDeviceLabels(ResourceCachingService rcs, DeviceLabels currentLabels,
			List<ResourceReference> currentSlotRefs, List<ResourceInstance> updatedSlots,
			List<ResourceReference> hostSlots, ResourceInstance i5LoadSource, ResourceInstance i5AltRestartDevice,
			IManageableEndpoint lparMEP) throws VSMException {
		final String METHODNAME = "addSlotDeviceLabels";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, lparMEP);
		}

		String sysName = MEUtils.getMEName(lparMEP);

		// figure out drcIndexes for i5 load source and alt restart
		String loadSourceDrcName = null;
		String loadSourceDrcIndex = null;
		if (i5LoadSource != null) {
			Property loadSourceProp = i5LoadSource.getProperty("LoadSource");
			if (loadSourceProp != null) {
				// The property may hold a String array. Only its first element is used as the drc
				// name.
				if (loadSourceProp.getValueObject() instanceof String[]) {
					loadSourceDrcName = ((String[]) loadSourceProp.getValueObject())[0];
				} else {
					loadSourceDrcName = loadSourceProp.getValue();
				}
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("i5 load source drc name " + loadSourceDrcName);
				}
				// A failed lookup is logged and not rethrown, so the labels are still built. The
				// index stays null and no slot is flagged as load source.
				try {
					loadSourceDrcIndex = ResourceUtils.findDrcIndexForDrcName(rcs, sysName, hostSlots, loadSourceDrcName);
				} catch (VSMException vsme) {
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception occurred", vsme);
				}
			}
		}

		String altRestartDrcName = null;
		String altRestartDrcIndex = null;
		if (i5AltRestartDevice != null) {
			Property altRestartProp = i5AltRestartDevice.getProperty("AltRestart");
			if (altRestartProp != null) {
				if (altRestartProp.getValueObject() instanceof String[]) {
					altRestartDrcName = ((String[]) altRestartProp.getValueObject())[0];
				} else {
					altRestartDrcName = altRestartProp.getValue();
				}
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("i5 alt restart drc name " + altRestartDrcName);
				}
				// A value of "none" (in any case) means there is no alternate restart device. No
				// lookup is done and no slot is flagged.
				if (altRestartDrcName.equalsIgnoreCase("none") == false) {
					try {
						altRestartDrcIndex = ResourceUtils.findDrcIndexForDrcName(rcs, sysName, hostSlots, altRestartDrcName);
					} catch (VSMException vsme) {
						logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception occurred", vsme);
					}
				}
			}
		}

		// convert the slots specified
		ArrayList<Hashtable<String, String>> devs = new ArrayList<Hashtable<String, String>>();
		for (int i = 0; i < updatedSlots.size(); i++) {
			ResourceInstance updatedSlot = updatedSlots.get(i);
			Hashtable<String, String> h = new Hashtable<String, String>();
			h.put("type", "physicalslot");
			h.put("action", "assign");
			Property prop = updatedSlot.getProperty("Index");
			String drcIndex;
			// The Index already on the instance is used only when its property type is 1.
			// Otherwise it is read from the cached copy of the slot.
			if ((prop != null) && (prop.getType() == 1)) {
				drcIndex = prop.getValue();
			} else {
				drcIndex = RscUtils.getPropertyString(sysName, getResource(rcs, updatedSlot.getResourceReference()), "Index");
			}
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("updated slot drcIndex " + drcIndex);
			}
			h.put("physicalslot_drc_index", drcIndex);
			// The null check comes first because a failed or skipped lookup leaves the index null.
			if ((loadSourceDrcIndex != null) && (drcIndex.equals(loadSourceDrcIndex))) {
				h.put("i5os_load_source", "true");
			}
			if ((altRestartDrcIndex != null) && (drcIndex.equals(altRestartDrcIndex))) {
				h.put("i5os_alt_restart_device", "true");
			}
			devs.add(h);
		}

		// convert the slots that were in the list but are no longer
		List<ResourceReference> removedSlotRefs = getRemovedList(currentSlotRefs, updatedSlots);
		for (int i = 0; i < removedSlotRefs.size(); i++) {
			ResourceInstance slot = getResource(rcs, removedSlotRefs.get(i));
			Hashtable<String, String> h = new Hashtable<String, String>();
			h.put("type", "physicalslot");
			h.put("action", "unassign");
			String drcIndex = RscUtils.getPropertyString(sysName, slot, "Index");
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("removed slot drcIndex " + drcIndex);
			}
			h.put("physicalslot_drc_index", drcIndex);
			// equals(null) is false, so a missing index never flags a removed slot.
			if (drcIndex.equals(loadSourceDrcIndex) == true) {
				h.put("i5os_load_source", "true");
			}
			if (drcIndex.equals(altRestartDrcIndex) == true) {
				h.put("i5os_alt_restart_device", "true");
			}
			devs.add(h);
		}

		// set these new physical slots onto the target device object
		currentLabels.setListByType("physicalslot", devs);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "addSlotDeviceLabels");
		}
		return currentLabels;
	}

	/**
	 * Builds one collection holding the optional tagged I/O settings and the slot assignments. It
	 * is committed once, and only if something was added.
	 */
	public static void makeSlotsAndIBMiForLpar(IManageableEndpoint lparMEP, boolean isOS400,
			List<ResourceInstance> assignedSlotList, String loadSource, String altRestartDevice) throws VSMException {
		final String METHODNAME = "makeSlotsAndIBMiForLpar";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, new Object[] { lparMEP, Boolean.valueOf(isOS400), loadSource,
					altRestartDevice });

		ResourceCachingService rcs = Services.getRCS();
		ResourceCollection coll = getResourceCollection(lparMEP);

		// add tagged io settings if the LPAR supports i5OS
		if ((isOS400) && (loadSource != null && !loadSource.isEmpty())) {
			StringBuffer settingsPurpose = new StringBuffer();
			settingsPurpose.append("LOADSOURCE").append("=");
			settingsPurpose.append(loadSource);
			if (altRestartDevice != null && !altRestartDevice.isEmpty()) {
				settingsPurpose.append(",").append("ALTRESTARTDEVICE").append("=");
				settingsPurpose.append(altRestartDevice);
			}
			// Passing false keeps the real LPAR id, so name and settingsId differ per LPAR, e.g.
			// "IBM:5*1234-ABC*10XYZ.i5taggedio".
			String lparMTMS = ResourceUtils.getVirtualSystemIdentifier(lparMEP, false);
			ResourceAllocationSettings taggedIORAS = new ResourceAllocationSettings();
			taggedIORAS.name = ("IBM:" + lparMTMS + ".i5taggedio");
			taggedIORAS.settingsId = ("IBM:" + lparMTMS + ".i5taggedio");
			taggedIORAS.resourceType = "11";
			taggedIORAS.displayName = LogUtils.pMsg("TOPOL_I5TAGGEDIO", null, "i5/OS Tagged I/O");
			taggedIORAS.settingsPurpose = settingsPurpose.toString();
			ResourceInstance taggedIOInst = null;
			try {
				taggedIOInst = taggedIORAS.createResourceAllocationSettings();
			} catch (ResourceCollectionException rce) {
				throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));
			}
			// Marks the new settings as existing, so committing the collection creates them.
			taggedIOInst.setExistence(true);

			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("taggedio " + taggedIOInst);
			}

			// just rebuild the vssd regardless
			ResourceInstance vss = getLPARVirtualSystemSettings(lparMEP);

			coll.addResourceInstance("ResourceAllocationSettings", taggedIOInst);
			coll.addResourceInstance("VirtualSystemSettings", vss);

			// Both ends of "contains" are added to the collection above before the relationship
			// that joins them.
			RelationshipInstance vssd2rasd = new RelationshipInstance(null, "contains");
			vssd2rasd.setSourceReference(vss.getResourceReference());
			vssd2rasd.setTargetReference(taggedIOInst.getResourceReference());
			coll.addRelationshipInstance("contains", vssd2rasd);
		}

		if (assignedSlotList.isEmpty() == false) {
			ResourceReference lparRef = getResourceReference(lparMEP);
			// The LPAR itself goes into the collection so every assignedTo relationship has its
			// target in the same commit.
			coll.addResourceInstance("Server", getResource(rcs, lparRef));

			for (ResourceInstance assigned : assignedSlotList) {
				RelationshipInstance rel = new RelationshipInstance(null, "assignedTo");
				// The source reference is built from id and type alone, not taken from the
				// instance.
				rel.setSourceReference(new ResourceReference(null, assigned.getResourceId(),
						assigned.getResourceType()));
				rel.setTargetReference(lparRef);
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("added " + assigned.getResourceId());
				}
				coll.addRelationshipInstance("assignedTo", rel);
				coll.addResourceInstance("Slot", assigned);
			}
		}

		// Nothing is committed when the LPAR is not i5OS (or has no load source) and no slots are
		// given.
		if (coll.isEmpty() == false) {
			commitResourceCollection(rcs, coll);
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Rewrites the SettingsPurpose of the tagged I/O resource. This happens only when isOS400 is
	 * set, the map is non-null and i5LoadSource is non-null; otherwise nothing is changed. The
	 * value is rebuilt from the map alone, so a key missing from the map drops that setting.
	 */
	public static void updateTaggedIOForLpar(ResourceCachingService rcs, boolean isOS400,
			Hashtable<String, String> updatedI5TaggedIO, ResourceInstance i5LoadSource,
			ResourceInstance i5AltRestartDevice, IManageableEndpoint lparMEP) throws VSMException {
		final String METHODNAME = "updateTaggedIOForLpar";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, lparMEP);
		}

		ResourceInstance tagIORASD = null;
		if (isOS400) {
			if (updatedI5TaggedIO != null) {
				StringBuffer settingsPurpose = new StringBuffer("");

				if (i5LoadSource != null) {
					// A fresh cached copy is fetched by id and type and changed, not the instance
					// passed in.
					tagIORASD =ResourceUtils.getResource(rcs, new ResourceReference(null, i5LoadSource.getResourceId(),i5LoadSource.getResourceType()));

					String loadSource = updatedI5TaggedIO.get("LOADSOURCE");
					if (loadSource != null) {
						settingsPurpose.append("LOADSOURCE").append("=");
						settingsPurpose.append(loadSource);
					}

					// ALTRESTARTDEVICE is written only when an alt restart device instance was
					// passed, even if the map has the key.
					if (i5AltRestartDevice != null) {
						String altRestart = updatedI5TaggedIO.get("ALTRESTARTDEVICE");
						if (altRestart != null) {
							settingsPurpose.append(",").append("ALTRESTARTDEVICE").append("=");
							settingsPurpose.append(altRestart);
						}
					}

					try {
						tagIORASD.setProperty(new Property("SettingsPurpose", settingsPurpose.toString(), 1));
					} catch (ResourceCollectionException rce) {
						throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME,
								METHODNAME, rce));
					}
				}
			}
		}

		// Non-null only when the property was set above.
		if (tagIORASD != null) {
			try {
				rcs.changeResource(tagIORASD);
			} catch (ResourceCachingException rce) {
				throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME,
						rce));
			}
		}
	}

	/**
	 * Update slots and tagged IO for the lpar
	 */
	public static void updateSlotsForLpar(ResourceCachingService rcs, List<ResourceReference> currentSlotList,
			List<ResourceInstance> updatedSlotList, boolean isOS400, Hashtable<String, String> updatedI5TaggedIO,
			ResourceInstance i5LoadSource, ResourceInstance i5AltRestartDevice, IManageableEndpoint lparMEP)
			throws VSMException {
		final String METHODNAME = "updateSlotsForLpar";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, lparMEP);
		}

		// Diffs current and updated slots by resource id alone; type is ignored. Additions are
		// written directly, then removals through one collection, then tagged I/O. If the add
		// fails, it throws before removals and tagged I/O are touched.
		ArrayList<String> currentSlotIds = new ArrayList<String>();
		for (int i = 0; i < currentSlotList.size(); i++) {
			currentSlotIds.add(currentSlotList.get(i).getResourceId());
		}

		ArrayList<RelationshipInstance> added = new ArrayList<RelationshipInstance>();
		for (int i = 0; i < updatedSlotList.size(); i++) {
			// A linear search per slot, so the cost grows as current times updated.
			boolean assigned = currentSlotIds.contains(updatedSlotList.get(i).getResourceId());
			if (!assigned) {
				RelationshipInstance rel = new RelationshipInstance(null, "assignedTo");
				rel.setSourceReference(new ResourceReference(null, updatedSlotList.get(i).getResourceId(),
						updatedSlotList.get(i).getResourceType()));
				rel.setTargetReference(getResourceReference(lparMEP));
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("added " + updatedSlotList.get(i).getResourceId());
				}
				added.add(rel);
			}
		}

		ArrayList<String> removed = new ArrayList<String>();
		for (int i = 0; i < currentSlotIds.size(); i++) {
			boolean assigned = false;
			for (int j = 0; j < updatedSlotList.size(); j++) {
				if (updatedSlotList.get(j).getResourceId().equals(currentSlotIds.get(i))) {
					assigned = true;
					break;
				}
			}
			if (!assigned) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("removed " + currentSlotIds.get(i));
				}
				removed.add(currentSlotIds.get(i));
			}
		}

		if (!added.isEmpty()) {
			try {
				rcs.addRelationships(added.toArray(new RelationshipInstance[0]));
			} catch (ResourceCachingException rce) {
				throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME,
						rce));
			}
		}

		if (!removed.isEmpty()) {
			ResourceReference lparRef = getResourceReference(lparMEP);
			ResourceCollection coll = getResourceCollection(lparMEP);

			for (String removeID : removed) {
				RelationshipInstance slot2lpar = new RelationshipInstance(null, "assignedTo");
				// A relationship marked as not existing is deleted when the collection is
				// committed.
				slot2lpar.setExistence(false);
				// Only the id of a removed slot is kept, so the type is fixed to "Slot".
				slot2lpar.setSourceReference(new ResourceReference(null, removeID, "Slot"));
				slot2lpar.setTargetReference(lparRef);
				coll.addRelationshipInstance("assignedTo", slot2lpar);
			}


			commitResourceCollection(rcs, coll);

		}

		// Runs whether or not any slot changed.
		updateTaggedIOForLpar(rcs, isOS400, updatedI5TaggedIO, i5LoadSource, i5AltRestartDevice, lparMEP);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}


	/**
	 * Convenience function to find the drcName for a specified drcIndex.
	 */
	public static String findDrcNameForDrcIndex(String sysName, ResourceInstance[] hostSlots, String drcIndex)
			throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "findDrcNameForDrcIndex");
		}
		// Returns the name of the first host slot whose Index matches, ignoring case. Throws
		// VSMException with -20 if none matches.
		for (ResourceInstance hostSlot : hostSlots) {
			String slotDrcIndex = RscUtils.getPropertyString(sysName, hostSlot, "Index");
			if (slotDrcIndex.equalsIgnoreCase(drcIndex)) {
				if (logger.isLoggable(Level.FINER)) {
					logger.exiting(CLASSNAME, "findDrcNameForDrcIndex");
				}
				return hostSlot.getResourceName();
			}
		}
		String[] subs = new String[] { sysName };
		String dft = "Could not find DRCNAME for DRCINDEX " + drcIndex;
		throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, "findDrcNameForDrcIndex"), -20);
	}

	/**
	 * Convenience function to find the drcIndex for a specified drcName.
	 */
	public static String findDrcIndexForDrcName(ResourceCachingService rcs, String sysName,
			List<ResourceReference> hostSlots, String drcName) throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "findDrcIndexForDrcName");
		}
		for (ResourceReference hostSlot : hostSlots) {
			// The name is matched ignoring case. The Index is read from the cached resource, not
			// from the reference.
			if (hostSlot.getResourceName().equalsIgnoreCase(drcName)) {
				logger.exiting(CLASSNAME, "findDrcIndexForDrcName");
				return RscUtils.getPropertyString(sysName, getResource(rcs, hostSlot), "Index");
			}
		}
		String[] subs = new String[] { sysName };
		String dft = "Could not find DRCINDEX for DRCNAME " + drcName;
		throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, "findDrcIndexForDrcName"), -20);
	}

	/**
	 * Builds "<lparid>*<type>-<model>*<serial>". The type-model string must be exactly 7
	 * characters, split 4 + 3. For "1234ABC", VMID "5" and serial "10XYZ" the result is
	 * "5*1234-ABC*10XYZ". With setLparTo0 it is "0*1234-ABC*10XYZ".
	 */
	public static String getVirtualSystemIdentifier(IManageableEndpoint lparMEP, boolean setLparTo0)
			throws VSMException {
		final String METHODNAME = "getVirtualSystemIdentifier";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		// Both properties are read with the JVM default locale.
		Locale loc = Locale.getDefault();
		Property ser = lparMEP.getProperty("SerialNumber", loc);
		Property lparID = lparMEP.getProperty("VMID", loc);
		if ((ser != null) && (lparID != null)) {
			String mtmStr = MEUtils.getTYPE_MODEL(lparMEP);
			String serStr = ser.getValue();
			String lparIDStr = lparID.getValue();
			if ((mtmStr != null) && (mtmStr.length() == 7) && (serStr != null) && (serStr.length() != 0)
					&& (lparIDStr != null) && (lparIDStr.length() != 0)) {
				String type = mtmStr.substring(0, 4);
				String model = mtmStr.substring(4, 7);
				StringBuffer buf = new StringBuffer(setLparTo0 ? "0" : lparIDStr);
				buf.append("*");
				buf.append(type);
				buf.append("-");
				buf.append(model);
				buf.append("*");
				buf.append(serStr);
				String rtn = buf.toString();
				if (logger.isLoggable(Level.FINER))
					logger.exiting(CLASSNAME, METHODNAME, rtn);
				return rtn;
			}
			String[] subs = new String[] { MEUtils.getMEName(lparMEP) };
			String dft = "The Machine Type and Serial Number and LPARID property values of " + mtmStr + "," + serStr
					+ "," + lparIDStr + " are invalid for " + MEUtils.getMEName(lparMEP);
			throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
		}
		String[] subs = new String[] { MEUtils.getMEName(lparMEP) };
		String dft = "The Machine Type or Serial Number or LPARID property is not set for "
				+ MEUtils.getMEName(lparMEP);
		throw new VSMException(LogUtils.pMsgE("005", subs, dft, CLASSNAME, METHODNAME), -20);
	}

	/**
	 * Returns null when the lookup throws (logged as a warning), finds nothing, or finds more than
	 * one LPAR.
	 */
	public static IManageableEndpoint getLparByLparID(String lparID, IManageableEndpoint viosMEP) throws VSMException {
		ResourceFilter hostFilter = new ResourceFilter("Server");
		IManageableEndpoint hostMEP = MEUtils.getHostMEP(viosMEP);
		hostFilter.setInternalIds(new Long[] { hostMEP.getObjectID() });

		ResourceFilter lparFilter = new ResourceFilter("Server");
		lparFilter.setFilterString("(VMID='" + lparID + "')");

		RelationshipFilter relFilter = new RelationshipFilter("hosts");
		Filters.addSourceFilterToTarget(hostFilter, relFilter, lparFilter, RelationshipFilterClause.UNION);

		ResourceListCriteria criteria = new ResourceListCriteria("Server");
		criteria.addResourceFilter(lparFilter);
		ResourceReference[] res = null;
		try {
			res = Services.getRCS().getResourceReferences(criteria);
		} catch (ResourceCachingException rce) {
			if (logger.isLoggable(Level.WARNING)) {
				logger.logp(Level.WARNING, CLASSNAME, "getLparByLparID", "Excepion thrown", rce);
			}
		}
		IManageableEndpoint lpar = null;
		// Exactly one match is required; zero or several give null.
		if ((res != null) && (res.length == 1)) {
			lpar = RscUtils.getMepByGuid(res[0]);
		}
		return lpar;
	}

	public static String getLparIDForLpar(IManageableEndpoint lparMEP) throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "getLparIDForLpar");
		}

		String lparID = MEUtils.getMEPropertyString(lparMEP, "VMID");

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "getLparIDForLpar");
		}
		return lparID;
	}
}
