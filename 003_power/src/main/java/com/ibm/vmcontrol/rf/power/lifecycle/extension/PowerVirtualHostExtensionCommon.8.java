package com.ibm.vmcontrol.rf.power.lifecycle.extension;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.extensions.IVirtualHostI;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.icu.text.MessageFormat;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.resources.PhysicalVolume;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base for Power virtual host extensions, holding helpers that turn VIOS storage resources into
 * parameter rows.
 */
@Copyright("\n\nLicensed Materials - Property of Acme Systems\n\n(C) Copyright Acme Systems 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Systems.\n\n\n")
public abstract class PowerVirtualHostExtensionCommon implements
		IVirtualHostI {

	private static String CLASSNAME = PowerVirtualHostExtensionCommon.class
			.getName();

	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Time-delta entries are keyed by this class name.
	 */
	public static final String TIME_DELTA_LOGGER = CLASSNAME;

	/**
	 * Builds one read-only table row describing an existing logical volume on a VIOS. Returns null
	 * when the volume has no storage pool.
	 */
	private Parameter[] fillVDiskParmsForVIOS(ResourceCachingService rcs,
			IManageableEndpoint viosMEP, String viosName,
			ResourceReference logVolRef) throws Exception {

		final String MethodName = "fillVDiskParmsForVIOS";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, MethodName);

		// Create standard text parameters for virtual disk property table.
		ParameterText diskStatus = new ParameterText(
				386, "diskStatus", "");
		ParameterText diskName = new ParameterText(
				387, "diskName", "");
		ParameterText diskSize = new ParameterText(
				388, "diskSize", "");
		ParameterText diskPool = new ParameterText(
				389, "diskPool", "");
		ParameterText stgSvr = new ParameterText(
				390, "stgSvr", "");

		// Create the parameter for removable.
		ParameterBoolean diskRemovable = new ParameterBoolean(
				234, "removable", "");

		// Access the logVol instance through the caching service.
		ResourceInstance logVol = rcs.getResource(logVolRef);

		// The removable flag is a hidden "Select" property, so it travels with the row without
		// being displayed.
		diskRemovable.setPropertyName("Select");

		diskRemovable.setPropertyType(15);
		diskRemovable.setResourceInstanceType("StorageVolume");
		diskRemovable.setResourceInstanceName(logVol
				.getResourceName());
		diskRemovable.setResourceId(logVol.getResourceId());
		diskRemovable.setVisibility(Parameter.Visible.HIDDEN);

		// Set label and provide a status parm for display only.
		diskStatus.setPropertyName("DiskStatus");
		diskStatus.setPropertyType(1);
		diskStatus.setResourceInstanceType("StorageVolume");
		diskStatus.setResourceInstanceName(logVol
				.getResourceName());
		diskStatus.setResourceId(logVol.getResourceId());
		diskStatus.setVisibility(Parameter.Visible.CONSTANT);

		// A volume with clients is assigned and cannot be removed.
		List<ResourceReference> clientRefs = ResourceUtils.getClientsForVolume(
				rcs, logVolRef);
		// A null or empty client list counts as not assigned, which makes the disk removable.
		if (clientRefs != null && clientRefs.size() > 0) {
			
			diskStatus.setValue(LogUtils
					.pMsg("EDITHOST_STATUS_ASSN_LABEL",
							null, "Assigned"));
			
			diskRemovable.setValue(false);
		} else {
			
			diskStatus.setValue(LogUtils.pMsg(
					"EDITHOST_STATUS_NOT_ASSN_LABEL", null,
					"Not Assigned"));
			
			diskRemovable.setValue(true);
		}

		diskName.setValue(RscUtils.getPropertyString(viosName,
				logVol, "DisplayName"));
		diskName.setPropertyName("DisplayName");
		diskName.setPropertyType(1);
		diskName.setResourceInstanceType("StorageVolume");
		diskName.setResourceInstanceName(logVol
				.getResourceName());
		diskName.setResourceId(logVol.getResourceId());
		diskName.setVisibility(Parameter.Visible.CONSTANT);

		// Both properties are cast to Long, so the VIOS data must supply them as Long.
		long consBlks = ((Long) RscUtils.getPropertyObject(viosName,
				logVol, "ConsumableBlocks")).longValue();
		long blkSize = ((Long) RscUtils.getPropertyObject(viosName, logVol,
				"BlockSize")).longValue();

		// Convert the bytes to megabytes (MB).
		long szMB = (consBlks * blkSize) / (1024 * 1024);

		diskSize.setValue(Long.toString(szMB));
		diskSize.setPropertyName("Size");
		diskSize.setPropertyType(1);
		diskSize.setResourceInstanceType("StorageVolume");
		diskSize.setResourceInstanceName(logVol
				.getResourceName());
		diskSize.setResourceId(logVol.getResourceId());
		diskSize.setVisibility(Parameter.Visible.CONSTANT);

		// Get the disk pool and set property values for it.
		ResourceReference pool = ResourceUtils
				.getStoragePoolRefForStorageVolume(viosMEP,
						logVolRef, rcs);
		
		// Without a storage pool the whole row is dropped, and callers must handle a null row.
		if (pool == null)
			return null;

		diskPool.setValue(RscUtils.getPropertyString(viosName,
				rcs.getResource(pool), "DisplayName"));
		diskPool.setPropertyName("DiskPool");
		diskPool.setPropertyType(1);
		diskPool.setResourceInstanceType("StorageVolume");
		diskPool.setResourceInstanceName(logVol
				.getResourceName());
		diskPool.setResourceId(logVol.getResourceId());
		diskPool.setVisibility(Parameter.Visible.CONSTANT);

		// Get the VIOS name and set property values for it.
		stgSvr.setValue(MEUtils.getMEName(viosMEP));
		stgSvr.setPropertyName("StorageServer");
		stgSvr.setPropertyType(1);
		stgSvr.setResourceInstanceType("StorageVolume");
		stgSvr.setResourceInstanceName(logVol
				.getResourceName());
		stgSvr.setResourceId(logVol.getResourceId());
		stgSvr.setVisibility(Parameter.Visible.CONSTANT);

		// Display fields come first and the hidden removable flag comes last in the row.
		Parameter[] vDiskRow = { diskStatus, diskName, diskSize, diskPool,
				stgSvr, diskRemovable };
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, MethodName);

		return vDiskRow;
	}

	/**
	 * Builds one editable row for creating a disk in a storage pool. Returns null when the pool is
	 * named after one of physVols or has under 1 GB free.
	 */
	private Parameter[] fillDiskLocAndSizeForVIOS(ResourceCachingService rcs,
			IManageableEndpoint viosMEP, String viosName,
			ResourceReference stgPool, ArrayList<ResourceReference> physVols)
			throws Exception {

		final String MethodName = "fillDiskLocAndSizeForVIOS";

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, MethodName, new Object[] { viosMEP,
					viosName, stgPool, physVols });

		// New resource id for the row of the disk to be created.
		String createDiskResourceID = ResourceUtils.getNewRowResourceID();

		// Create parameters for text fields used in the table.
		ParameterText poolLocationID = new ParameterText(1, "poolLocationID",
				"");
		ParameterText poolLocation = new ParameterText(2, "poolLocation", "");
		ParameterLong diskSize = new ParameterLong(3, "diskSize", "");
		ParameterText diskPool = new ParameterText(4, "DiskPool", "");
		ParameterText storageServer = new ParameterText(5, "StorageServer", "");

		// Access the storage pool instance through the caching service.
		ResourceInstance stgPoolInst = rcs.getResource(stgPool);

		String stgPoolName = RscUtils.getPropertyString(viosName,
				stgPoolInst, "CollectionID");
		String stgPoolID = stgPool.getResourceId();

		// Skip a pool whose name matches one of the given physical volumes.
		 for (ResourceReference physVol : physVols) {
			 // CollectionID is compared with each physical volume's resource name, and a match
			 // means no row is offered for this pool.
			 if (stgPoolName.equals(physVol.getResourceName()))
				 return null;
		 }

		// Get the free capacity on the storage pool in gigabytes.
		Float capacity = Float
				.valueOf(((Long) RscUtils.getPropertyObject(viosName,
						stgPoolInst, "Capacity")).longValue() / 1024.0F);

		// If the free space on the target disk pool is 0, return null.
		if (capacity.longValue() <= 0) {

			if (logger.isLoggable(Level.FINE)) {
				logger.logp(Level.FINE, CLASSNAME, "fillDiskLocAndSizeForVIOS",
						"0 GB free space on Vios:Pool " + viosName + ":"
								+ stgPoolName
								+ ". Will not allow to create new disk on this storage pool.");
			}

			return null;
		}
		
		// Use the storage pool's resource ID as the location ID.
		poolLocationID.setValue(stgPoolID);
		poolLocationID.setVisibility(Parameter.Visible.CONSTANT);

		String locationName = viosName + ":" + stgPoolName;
		String freeSize = capacity.longValue() + " "
				+ LogUtils.pMsg("CREATEVS_MEM_UNIT_GB_LABEL", null, "GB");
		String[] subs = new String[] { locationName, freeSize };
		String defaultLocName = locationName + " (" + freeSize + " free)";
		
		// Generate a formatted string to show pool location and free size.
        poolLocation.setValue(LogUtils.pMsg("CREATEVS_DISKPOOL_FREE_SIZE_LABEL", subs, defaultLocName));
		poolLocation.setVisibility(Parameter.Visible.CONSTANT);

		// Start the range with 1 but return null if capacity is 0.
		diskSize.setMin(1L);
		// The maximum is the free space in whole GB, truncated, and matches the figure shown in
		// poolLocation.
		diskSize.setMax(capacity.longValue());
		diskSize.setValue(diskSize.getMin());
		diskSize.setPropertyName("Size");
		diskSize.setPropertyType(8);
		// All editable fields share the new row id so they form one row. The pool's real id
		// travels only in poolLocationID.
		diskSize.setResourceId(createDiskResourceID);
		diskSize.setResourceInstanceType("StorageVolume");
		diskSize.setResourceInstanceName(stgPoolName);
		diskSize.setVisibility(Parameter.Visible.ACTIVE);

		diskPool.setValue(stgPoolName);
		diskPool.setPropertyName("DiskPool");
		diskPool.setPropertyType(1);
		diskPool.setResourceId(createDiskResourceID);
		diskPool.setResourceInstanceType("StorageVolume");
		diskPool.setResourceInstanceName(stgPoolName);
		diskPool.setVisibility(Parameter.Visible.CONSTANT);

		storageServer.setValue(viosName);
		storageServer.setPropertyName("StorageServer");
		storageServer.setPropertyType(1);
		storageServer.setResourceId(createDiskResourceID);
		storageServer.setResourceInstanceType("StorageVolume");
		storageServer.setResourceInstanceName(stgPoolName);
		storageServer.setVisibility(Parameter.Visible.CONSTANT);

		// Build the row.
		Parameter[] diskLocAndSizeRow = { poolLocationID, poolLocation,
				diskSize, diskPool, storageServer };
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, MethodName);

		return diskLocAndSizeRow;
	}

	/**
	 * Adds the given physical volume ResourceInstances to a Map keyed by the
	 * ExternalUniqueID attribute. If several entries have the same
	 * ExternalUniqueID, the map entry stays the first one seen; its Mapped
	 * attribute is set to 1 when a later duplicate is mapped. For each
	 * duplicate, VIOSDisplayNames and PVDisplayNames values are extended
	 * comma delimited, VIOSProgrammaticNames values '$' delimited, and the
	 * resource name and id are extended '*' delimited.
	 * 
	 * @param pvRIs physical volumes to add
	 * @param pvMap map to fill
	 * @param viosMEP VIOS the physical volumes belong to
	 * @return the filled map
	 */
	private HashMap<String, ResourceInstance> buildPVMap(
			ResourceInstance[] pvRIs,
			HashMap<String, ResourceInstance> pvMap,
			IManageableEndpoint viosMEP) throws VSMException {

		final String METHODNAME = "buildPVMap";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, viosMEP);
		}
		
		String uniqIDPropName = "ExternalUniqueID";
		
		// Timing is reset and started only when the time-delta logger is enabled.
		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
			TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
		}

		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
			TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
		}
		StringBuffer buf = new StringBuffer();
		ResourceInstance mappedPVRI;
		Property uniqIDProp;
		String viosDisplayName = MEUtils.getMEName(viosMEP);
		Property viosDisplayNamesProp = null;
		String viosDisplayNamesPropValue = null;
		String viosProgrammaticName = MEUtils.getProgrammaticMEName(viosMEP);
		Property viosProgrammaticNameProp = null;
		String pvNameFmt = "{0}({1})";
		Object[] subs = new Object[2];
		Property pvDisplayNameProp = null;
		String pvDisplayName = null;
		try {
			for (ResourceInstance pvRI : pvRIs) {
				
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("PV: " + pvRI.getResourceReference());
				}
				// A volume from outside Power RF is skipped with a warning and never added to the
				// map.
				if (!PhysicalVolume.isPhysicalVolumeFromPowerRF(pvRI)) {
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
							"Physical Volume : " + pvRI.getResourceName()
									+ "Does not Belong to Power RF Inventerory");
				} else {
					// buf is shared by every append below, so it is cleared for each volume and
					// again before each property.
					buf.setLength(0);
					uniqIDProp = pvRI.getProperty(uniqIDPropName);
					// A volume with a null or empty ExternalUniqueID is never added to the map and
					// is only logged at FINEST.
					if (uniqIDProp == null || uniqIDProp.getValue() == null
							|| uniqIDProp.getValue().isEmpty()) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST,CLASSNAME, METHODNAME,"Ignoring phys vol "
										+ "does not have " + uniqIDPropName
										+ " set: {0}",
										pvRI.getResourceReference());
						}
					} else {
						
						mappedPVRI = null;
						
						// Entries already in pvMap, including ones from an earlier call, are
						// extended rather than replaced.
						if (pvMap.containsKey(uniqIDProp.getValue())) {
							
							mappedPVRI = pvMap.get(uniqIDProp.getValue());
							Property pvMappedProp = pvRI.getProperty("Mapped");
							Property mappedPVMappedProp = mappedPVRI.getProperty("Mapped");
							
							// The kept entry is flagged as mapped if any later duplicate is
							// mapped. The flag is never cleared, and nothing changes when either
							// entry lacks a Mapped property.
							if (pvMappedProp != null 
									&& "1".equalsIgnoreCase(pvMappedProp.getValue())
									&& mappedPVMappedProp != null 
									&& !("1".equalsIgnoreCase(mappedPVMappedProp.getValue()))) {
								
								if (logger.isLoggable(Level.FINEST)) {
									logger.finest("Redundant PV is mapped");
								}
								mappedPVRI.setProperty(new Property("Mapped", "1",
										1));
							}

							// Set up VIOSDisplayNames as comma-delimited value.
							viosDisplayNamesProp = mappedPVRI.getProperty("VIOSDisplayNames");
							// The old value is kept before it is overwritten just below. The
							// PVDisplayNames step uses it as the kept entry's VIOS name, so it has
							// to be read before the setValue.
							viosDisplayNamesPropValue = viosDisplayNamesProp.getValue();
							buf.append(viosDisplayNamesPropValue).append(",").append(viosDisplayName);
							viosDisplayNamesProp.setValue(buf.toString());
							
							// Set up VIOSProgrammaticNames as $-delimited value.
							buf.setLength(0);
							viosProgrammaticNameProp = mappedPVRI.getProperty("VIOSProgrammaticNames");
							buf.append(viosProgrammaticNameProp.getValue()).append("$").append(viosProgrammaticName);
							viosProgrammaticNameProp.setValue(buf.toString());

							// Set up PVDisplayNames as comma-delimited value.
							buf.setLength(0);
							pvDisplayNameProp = mappedPVRI.getProperty("PVDisplayNames");
							pvDisplayName = pvDisplayNameProp.getValue();
							// No '(' means the kept entry still holds its bare display name, so
							// this is the first duplicate and both names get the "name(vios)"
							// form. For example, hdisk1 on viosA and then hdisk4 on viosB gives
							// "hdisk1(viosA),hdisk4(viosB)". A third copy, hdisk2 on viosC, takes
							// the else branch and appends ",hdisk2(viosC)".
							if (pvDisplayName.indexOf('(') == -1) {
								subs[0] = pvDisplayName;
								subs[1] = viosDisplayNamesPropValue;
								buf.append(MessageFormat.format(pvNameFmt, subs)).append(",");
								subs[0] = pvRI.getProperty("DisplayName").getValue();
								subs[1] = viosDisplayName;
								buf.append(MessageFormat.format(pvNameFmt, subs));
							} else {
								subs[0] = pvRI.getProperty("DisplayName").getValue();
								subs[1] = viosDisplayName;
								buf.append(pvDisplayName).append(",").append(MessageFormat.format(pvNameFmt,subs));
							}

							pvDisplayNameProp.setValue(buf.toString());

							// Append '*' + this PV's name and id to the mapped entry
							buf.setLength(0);
							// The map entry is changed in place, so after two duplicates its name
							// reads "pvA*pvB*pvC". The id below is joined the same way.
							buf.append(mappedPVRI.getResourceName()).append("*")
									.append(pvRI.getResourceName());
							mappedPVRI.setResourceName(buf.toString());

							buf.setLength(0);
							buf.append(mappedPVRI.getResourceId()).append("*")
									.append(pvRI.getResourceId());
							mappedPVRI.setResourceId(buf.toString());

						} else {
							
							// The first instance seen becomes the map entry itself. The caller's
							// ResourceInstance is changed, both here and on every later duplicate.
							mappedPVRI = pvRI;
							
							// Set VIOSDisplayNames property in pvRI and set this
							// pvRI as mapped physicalVolume to given
							// ExternalUniqueID.
							mappedPVRI.setProperty(new Property("VIOSDisplayNames", viosDisplayName, 1));
							mappedPVRI.setProperty(new Property("VIOSProgrammaticNames",viosProgrammaticName, 1));
							mappedPVRI.setProperty(new Property("PVDisplayNames",mappedPVRI.getProperty("DisplayName").getValue(),1));								
							pvMap.put(uniqIDProp.getValue(), mappedPVRI);
						}
					}			
				}
			}
		} catch (ResourceCollectionException e) {
			// Entries changed before the failure stay changed in pvMap; only the exception type
			// changes.
			throw new VSMException(LogUtils.pMsgE("016", null, e
					.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
		}
		
		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
			TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Done");
		}
		// The time-delta state is cleared after the final "Done" entry so the next call starts
		// fresh.
		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
			TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return pvMap;
	}

}
