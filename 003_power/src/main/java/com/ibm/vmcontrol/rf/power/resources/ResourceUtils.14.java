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
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.synchronization.PowerDatabaseSynchronization;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ResourceUtils {
	final private static String CLASSNAME = ResourceUtils.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	public enum VolumeType {
		VIOS_LV_NEW, VIOS_LV_EXISTING, VIOS_PV_NEW, VIOS_PV_EXISTING, SAN_VOLUME_EXISTING, VIOS_LU_NEW, VIOS_LU_EXISTING, VIOS_LU_EXISTING_CLONED, NPIV_VOL_NEW, NPIV_VOL_EXISTING, UNKNOWN
	};

	/**
	 * Determines the type of the given volume, from its resource id, its
	 * "VolumeType" property or, when that is not set, its storage pool.
	 * 
	 * @param rcs
	 * @param viosMEP
	 * @param volume
	 * @return the volume type
	 * @throws VSMException
	 */
	public static VolumeType getUpdatedVolumeType(ResourceCachingService rcs, IManageableEndpoint viosMEP, ResourceInstance volume) throws VSMException {
		// Order matters. A new-resource id always wins over the "VolumeType" property, and the
		// property wins over guessing from the storage pool.
		final String METHODNAME = "getUpdatedVolumeType";
		VolumeType returnValue = VolumeType.UNKNOWN;

		ResourceReference volumeRef = volume.getResourceReference();

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, volumeRef);

		// A generic new id also counts as a new logical volume, so it is tested first.
		if (ResourceUtils.isNewLogicalVolume(volume)) {
			returnValue = VolumeType.VIOS_LV_NEW;
		} else if (isNewPhysicalVolume(volume)) {
			returnValue = VolumeType.VIOS_PV_NEW;
		} else if (ResourceUtils.isNewLU(volume)) {
			returnValue = VolumeType.VIOS_LU_NEW;
		} else if (ResourceUtils.isNewNPIV(volume)) {
			returnValue = VolumeType.NPIV_VOL_NEW;
		} else {
			Property volTypeProp = volume.getProperty("VolumeType");
			if (volTypeProp != null && volTypeProp.getValue() != null) {
				String volType = volTypeProp.getValue();
				if (volType.equalsIgnoreCase(Constants.VOLUME_TYPE_PV_EXISTING)) {
					returnValue = VolumeType.VIOS_PV_EXISTING;
				} else if (volType.equalsIgnoreCase(Constants.VOLUME_TYPE_LV_EXISTING)) {
					returnValue = VolumeType.VIOS_LV_EXISTING;
				} else if (volType.equalsIgnoreCase(Constants.VOLUME_TYPE_SAN_EXISTING)) {
					returnValue = VolumeType.SAN_VOLUME_EXISTING;
				} else if (volType.equalsIgnoreCase(Constants.VOLUME_TYPE_LU_EXISTING)) {
					returnValue = VolumeType.VIOS_LU_EXISTING;
				} else if (volType.equalsIgnoreCase(Constants.VOLUME_TYPE_LU_EXISTING_CLONED)) {
					returnValue = VolumeType.VIOS_LU_EXISTING_CLONED;
				} else if (volType.equalsIgnoreCase(Constants.VOLUME_TYPE_NPIV_EXISTING)) {
					returnValue = VolumeType.NPIV_VOL_EXISTING;
				} else {
					// Any non-empty value not listed above is rejected, not mapped to UNKNOWN.
					throw new VSMException(LogUtils.pMsgE("016", null, "VolumeType property is not valid: " + volType, CLASSNAME, METHODNAME));
				}
			} else {
				if (logger.isLoggable(Level.FINEST))
					logger.finest("VolumeType property not explicitly set for volume: " + volume.getResourceName());

				// properly type the resource
				ResourceReference storagePool = ResourceUtils.getStoragePoolRefForStorageVolume(viosMEP, volumeRef, rcs);

				if (ResourceUtils.isVolumeForPhysicalVolume(volumeRef, storagePool)) {
					returnValue = VolumeType.VIOS_PV_EXISTING;
				} else if (NGResourceUtils.isVolumeAnLU(volumeRef)) {
					returnValue = VolumeType.VIOS_LU_EXISTING;
				} else {
					// does it have NPIVCapable property set to true?
					Property npivCapable = volume.getProperty("NPIVCapable");
					if (npivCapable != null && npivCapable.getValue() != null) {
						String npivStr = npivCapable.getValue();
						if (npivStr.equalsIgnoreCase("true")) {
							returnValue = VolumeType.NPIV_VOL_EXISTING;
						}
					} else {
						// must be a logical volume
						returnValue = VolumeType.VIOS_LV_EXISTING;
					}
				}
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, returnValue.toString());

		return returnValue;
	}

	/**
	 * Only logical volumes go to logVolResult and only physical volumes to physVolResult. LU,
	 * NPIV, SAN and UNKNOWN volumes are dropped. An exception from typing one volume leaves both
	 * lists partly filled.
	 */
	public static void sortUpdatedStorageVolumes(ResourceCachingService rcs, IManageableEndpoint hostMEP, List<ResourceInstance> storageVolumes, List<ResourceInstance> logVolResult, List<ResourceInstance> physVolResult) throws VSMException {
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "sortUpdatedStorageVolumes");

		for (ResourceInstance stgVol : storageVolumes) {
			VolumeType volType = getUpdatedVolumeType(rcs, hostMEP, stgVol);
			switch (volType) {
			case VIOS_LV_NEW:
			case VIOS_LV_EXISTING:
				logVolResult.add(stgVol);
				break;
			case VIOS_PV_NEW:
			case VIOS_PV_EXISTING:
				physVolResult.add(stgVol);
				break;
			default:
				break;
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "sortUpdatedStorageVolumes");
	}

	public static boolean isNewLogicalVolume(ResourceInstance storageVol) {
		return isNewResourceID(storageVol.getResourceId()) || isNewLogVolResourceID(storageVol.getResourceId());
	}

	public static boolean isNewPhysicalVolume(ResourceInstance storageVol) {
		return isNewPhysVolResourceID(storageVol.getResourceId());
	}
	public static boolean isNewLU(ResourceInstance vol) {
		return isNewLUResourceID(vol.getResourceId());
	}
	public static boolean isNewNPIV(ResourceInstance vol) {
		return isNewNPIVResourceID(vol.getResourceId());
	}

	// A volume is a physical volume when its storage pool carries the same device name
	public static boolean isVolumeForPhysicalVolume(ResourceReference storageVolume, ResourceReference storagePool) {
		String volumeName = storageVolume.getResourceName();
		String poolName = storagePool.getResourceName();
		// The pool name goes through parseDeviceName first. The compare ignores case, e.g. pool
		// device "HDISK2" matches volume "hdisk2".
		if (parseDeviceName(poolName).equalsIgnoreCase(volumeName)) {
			return true;
		}
		return false;
	}

	/**
	 * Mapped property only applies to physical volumes. Sets the value when
	 * the property already holds one.
	 * 
	 * @param pv
	 * @param rcs
	 * @param mappedValue
	 * @param commit
	 * @throws VSMException
	 */
	public static void setPhysicalVolumeMappedValue(ResourceInstance pv, ResourceCachingService rcs, String mappedValue, boolean commit) throws VSMException {
		final String METHODNAME = "setPhysicalVolumeMappedValue";
		try {
			if (logger.isLoggable(Level.FINER))
				logger.entering(CLASSNAME, METHODNAME, new Object[] { mappedValue });

			Property mappedProp = pv.getProperty("Mapped");
			// An absent or empty "Mapped" value is left as is, so the property is never added
			// here.
			if (mappedProp != null && mappedProp.getValue() != null && mappedProp.getValue().length() > 0) {
				if (logger.isLoggable(Level.FINEST))
					logger.finest("Setting 'Mapped' property to " + mappedValue + " for physical volume, name=" + pv.getResourceName());
				pv.setProperty(new Property("Mapped", mappedValue, 1));
				// Without commit the change stays on the given instance and is not written to the
				// caching service.
				if (commit) {
					rcs.changeResource(pv);
				}
			}
		} catch (ResourceCachingException e) {
			throw new VSMException(LogUtils.pMsgE("016", null, e.getLocalizedMessage(), CLASSNAME, METHODNAME), e);
		} catch (ResourceCollectionException e) {
			throw new VSMException(LogUtils.pMsgE("016", null, e.getLocalizedMessage(), CLASSNAME, METHODNAME), e);
		} finally {
			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, METHODNAME);
		}
	}

	/**
	 * Find a storage volume, LU or optical device on the VIOS from its device name.
	 * 
	 * @param rcs
	 * @param viosMEP
	 * @param devName
	 * @param devType
	 * @param isLU
	 * @return the device or null if none found
	 * @throws VSMException
	 */
	public static ResourceReference findVIOSStorageDevice(ResourceCachingService rcs, IManageableEndpoint viosMEP, String devName, String devType, boolean isLU) throws VSMException {
		final String METHODNAME = "findVIOSStorageDevice";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, new Object[] { viosMEP, devName, devType });

		ResourceReference deviceRef = null;

		// Only "StorageVolume" and "PhysicalVolume" are handled. Any other devType returns null.
		if (devType.equals("StorageVolume")) {

			// The match ignores case because both the stored DisplayName and devName are
			// lowercased.
			String queryString = new String("Lower(DisplayName) == '" + devName.toLowerCase() + "'");
			List<ResourceReference> stgVols = null;
			if (isLU) {
				stgVols = getLURefsForVIOSwithQuery(rcs, viosMEP, queryString);
			} else {
				stgVols = getStorageVolumeRefsForVIOSwithQuery(rcs, viosMEP, queryString);
			}

			if (stgVols != null && !stgVols.isEmpty()) {
				// With several matches the first is returned and every match is logged as a
				// warning.
				deviceRef = stgVols.get(0);

				if (stgVols.size() > 1) {
					logger.warning("Found more than one resourceReference with queryString=" + queryString);
					logger.warning("Returning the first:" + deviceRef.toString());
					Iterator<ResourceReference> itor = stgVols.iterator();
					while (itor.hasNext()) {
						ResourceReference stgVol = itor.next();
						logger.warning("stgVol=" + stgVol.toString());
					}
				}
			}

		} else if (devType.equals("PhysicalVolume")) {

			List<ResourceReference> opticals = ResourceUtils.getOpticalRefsForVIOS(rcs, viosMEP);
			// The loop does not stop at a match, so with duplicate optical names the last one
			// wins.
			for (ResourceReference optical : opticals) {
				if (optical.getResourceName().equalsIgnoreCase(devName)) {
					deviceRef = optical;
				}
			}
		}

		if (logger.isLoggable(Level.FINEST)) {
			if (deviceRef != null)
				logger.finest("Return device=" + deviceRef.toString());
			else
				logger.finest("Return null");
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);

		return deviceRef;
	}

	/**
	 * Method that finds a ParallelController named after the vhost on the given VIOS.<br>
	 * The collection is searched first, then the database.<br>
	 * 
	 * @param rcs
	 * @param viosMEP
	 * @param coll
	 * @param vhostName
	 * @return
	 * @throws VSMException
	 */
	private static ResourceReference findVIOSParallelController(ResourceCachingService rcs, IManageableEndpoint viosMEP, ResourceCollection coll, String vhostName) throws VSMException {
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "findVIOSParallelController", new Object[] { viosMEP, vhostName });

		// find an existing ParallelController related to this LPAR
		ResourceReference cntlerRef=null;

		// Collection names are compared case-sensitively, while the database fallback below
		// ignores case. In both, the last match wins.
		ResourceInstance[] cntlers = coll.getResources("ParallelController");
		for (int i=0;i< cntlers.length; i++)
		{
			if (cntlers[i].getResourceName().equals(vhostName))
			{								
				cntlerRef = new ResourceReference(cntlers[i].getResourceName(), cntlers[i].getResourceId(), "ParallelController");
			}							
		}

		if (cntlerRef == null){ //not found in collection						
			if (logger.isLoggable(Level.FINEST))
				logger.finest("not found in the collection, looking in the database");							
			ArrayList<ResourceReference> refs = ResourceUtils.getRelatedTargetResources(rcs, ResourceUtils.getResourceReference(viosMEP), "ParallelController", "contains");
			for (int i = 0; i < refs.size(); i++) {
				if (refs.get(i).getResourceName().equalsIgnoreCase(vhostName)) {
					cntlerRef = refs.get(i);								
				}
			}						
		} 

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "findParallelController");
		return cntlerRef;
	}

	/**
	 * Method that creates a vhost on the given VIOS: the SCSI protocol
	 * endpoint, SPI port and parallel controller, with their relationships.
	 * 
	 * @param rcs
	 * @param viosMEP
	 * @param remoteLparID
	 * @param remoteSlot
	 * @param serverSlot
	 * @param vhostName
	 * @param drcName
	 * @param ctlerDeviceIDOut receives the device id of the parallel controller
	 * @return the SCSI protocol endpoint
	 * @throws VSMException
	 */
	private static ResourceReference makeVIOSVhost(ResourceCachingService rcs, IManageableEndpoint viosMEP, String remoteLparID, String remoteSlot, String serverSlot, String vhostName, String drcName, StringBuffer ctlerDeviceIDOut) throws VSMException {
		final String METHODNAME = "makeVIOSVhost";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, new Object[] { remoteLparID, remoteSlot, serverSlot, vhostName });

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "makeVIOSVhost {0} {1} {2} {3}", new Object[] { remoteLparID, remoteSlot, serverSlot, vhostName });

		ResourceCollection coll = ResourceUtils.getResourceCollection(viosMEP);

		String id = ResourceUtils.getVirtualSystemIdentifier(viosMEP, false);
		ResourceReference viosRef = ResourceUtils.getResourceReference(viosMEP);
		// The VIOS server goes into the collection too, as the source of every "hosts" and
		// "contains" relationship added below.
		coll.addResourceInstance("Server", ResourceUtils.getResource(rcs, viosRef));				

		// SCSI endpoint name, e.g. vhostName "vhost0", id "X", remoteLparID "5", serverSlot "3"
		// gives "IBM:vhost0*Xclientid5serverslot3". remoteSlot is only logged, never part of the
		// name.
		StringBuffer scsipebuf = new StringBuffer("IBM:");
		scsipebuf.append(vhostName);
		scsipebuf.append("*");
		scsipebuf.append(id);
		scsipebuf.append("clientid");
		scsipebuf.append(remoteLparID);
		scsipebuf.append("serverslot");
		scsipebuf.append(serverSlot);

		ResourceReference scsiPERef=null;

		List<ResourceReference> viosSCSIPERefs = ResourceUtils.getRelatedTargetResources(rcs, viosRef, "SCSIProtocolEndpoint", "hosts");
		for (ResourceReference viosSCSIPERef : viosSCSIPERefs) {
			if (viosSCSIPERef.getResourceName().equalsIgnoreCase(scsipebuf.toString())) {
				scsiPERef = viosSCSIPERef;				
			}
		}				
		if (scsiPERef==null){ //doesn't exists in the database

			SCSIProtocolEndpoint spe = new SCSIProtocolEndpoint();

			spe.name = scsipebuf.toString();
			spe.displayName = vhostName;
			spe.connectionType = "2";
			spe.role = "2";

			ResourceInstance scsiPE = null;
			try {
				scsiPE = spe.createSCSIProtocolEndpoint();
				scsiPE.setExistence(true);
			} catch (ResourceCollectionException rce) {
				throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));
			}

			coll.addResourceInstance("SCSIProtocolEndpoint", scsiPE);

			scsiPERef = scsiPE.getResourceReference();

			RelationshipInstance vios2scsipe = new RelationshipInstance(null, "hosts");
			vios2scsipe.setSourceReference(viosRef);
			vios2scsipe.setTargetReference(scsiPERef);

			coll.addRelationshipInstance("hosts", vios2scsipe);			
		}else{
			// An existing endpoint is refreshed and re-added with its "hosts" relationship. If
			// reading it fails, the failure is only logged and scsiPERef is still used for the
			// "AccessedVia" relationship.
			try{
				ResourceInstance scsiPE = ResourceUtils.getResource(rcs, scsiPERef);
				if (logger.isLoggable(Level.FINEST))
					logger.finest("Existing VIOS SCSIPE: " + scsiPE.toString());				
				//update timestamp
				RscUtils.updateResourceTimestamp(scsiPE);
				scsiPE.setExistence(true);
				
				coll.addResourceInstance("SCSIProtocolEndpoint", scsiPE);

				RelationshipInstance vios2scsipe = new RelationshipInstance(null, "hosts");
				vios2scsipe.setSourceReference(viosRef);
				vios2scsipe.setTargetReference(scsiPERef);

				coll.addRelationshipInstance("hosts", vios2scsipe);
				
			}catch(VSMException e){
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception on SCSIPE" + e.getLocalizedMessage(), e);
			}
		}		

		StringBuffer vhostbuf = new StringBuffer("IBM:");
		// Clears the "IBM:" set by the constructor so the prefix is not doubled; deviceID becomes
		// e.g. "IBM:vhost0*X".
		vhostbuf.setLength(0);
		vhostbuf.append("IBM:");
		vhostbuf.append(vhostName);
		vhostbuf.append("*");
		vhostbuf.append(id);

		String deviceID = vhostbuf.toString();

		ResourceReference spiRef = null;
		List<ResourceReference> viosSPIRefs = ResourceUtils.getRelatedTargetResources(rcs, viosRef, "SPIPort", "contains");
		for (ResourceReference viosSPIRef : viosSPIRefs) {			
			if (viosSPIRef.getResourceName().equalsIgnoreCase(vhostName)) {
				spiRef = viosSPIRef;				
			}
		}				

		if (spiRef==null){

			SPIPort sp = new SPIPort();

			sp.name = vhostName;
			sp.displayname = vhostName;
			sp.porttype = "2";
			sp.deviceid = deviceID;
			if (drcName != null && !drcName.isEmpty()) {
				sp.physicallocation = drcName;
			}

			ResourceInstance spi = null;
			try {
				spi = sp.createSPIPort();
				spi.setExistence(true);
			} catch (ResourceCollectionException rce) {
				throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));
			}

			coll.addResourceInstance("SPIPort", spi);

			spiRef = spi.getResourceReference();
			RelationshipInstance vios2spi = new RelationshipInstance(null, "contains");
			vios2spi.setSourceReference(viosRef);
			vios2spi.setTargetReference(spiRef);

			coll.addRelationshipInstance("contains", vios2spi);			
		}else{
			try{
				ResourceInstance spi = ResourceUtils.getResource(rcs, spiRef);
				if (logger.isLoggable(Level.FINEST))
					logger.finest("Existing VIOS SPIPort: " + spi.toString());				
				//update timestamp
				RscUtils.updateResourceTimestamp(spi);
				spi.setExistence(true);

				coll.addResourceInstance("SPIPort", spi);

				RelationshipInstance vios2spi = new RelationshipInstance(null, "contains");
				vios2spi.setSourceReference(viosRef);
				vios2spi.setTargetReference(spiRef);

				coll.addRelationshipInstance("contains", vios2spi);				
			}catch(VSMException e){
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception on SPIPort" + e.getLocalizedMessage(), e);
			}
		}		

		ResourceReference cntlerRef = null;
		List<ResourceReference> viosCntlerRefs = ResourceUtils.getRelatedTargetResources(rcs, viosRef, "ParallelController", "contains");
		for (ResourceReference viosCntlerRef : viosCntlerRefs) {			
			if (viosCntlerRef.getResourceName().equalsIgnoreCase(vhostName)) {
				cntlerRef = viosCntlerRef;				
			}
		}				

		if (cntlerRef==null){

			ParallelController pc = new ParallelController();

			pc.name = vhostName;
			pc.displayname = vhostName;
			pc.protocolsupported = "8";
			pc.dmasupport = "false";
			pc.deviceid = deviceID;
			if (drcName != null && !drcName.isEmpty()) {
				pc.physicallocation = drcName;
			}

			// The caller's buffer is appended to, never cleared, so it must arrive empty to hold
			// just this device id.
			ctlerDeviceIDOut.append(deviceID);

			ResourceInstance cntler = null;
			try {
				cntler = pc.createParallelController();
				cntler.setExistence(true);
			} catch (ResourceCollectionException rce) {
				throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));
			}

			coll.addResourceInstance("ParallelController", cntler);
			cntlerRef = cntler.getResourceReference();			
			RelationshipInstance vios2cntler = new RelationshipInstance(null, "contains");
			vios2cntler.setSourceReference(viosRef);
			vios2cntler.setTargetReference(cntlerRef);

			coll.addRelationshipInstance("contains", vios2cntler);			
		}else{
			try{
				ResourceInstance cntler = ResourceUtils.getResource(rcs, cntlerRef);
				if (logger.isLoggable(Level.FINEST))
					logger.finest("Existing VIOS ParallelController: " + cntler.toString());				
				//update timestamp
				RscUtils.updateResourceTimestamp(cntler);
				// An existing controller reports its stored DeviceID, or "" when that property is
				// absent, not the deviceID built above.
				ctlerDeviceIDOut.append(RscUtils.getPropertyString("", cntler, "DeviceID"));
				cntler.setExistence(true);

				coll.addResourceInstance("ParallelController", cntler);	
				RelationshipInstance vios2cntler = new RelationshipInstance(null, "contains");
				vios2cntler.setSourceReference(viosRef);
				vios2cntler.setTargetReference(cntlerRef);

				coll.addRelationshipInstance("contains", vios2cntler);				
			}catch(VSMException e){
				if (logger.isLoggable(Level.WARNING))
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception on ParallelController" + e.getLocalizedMessage(), e);
			}
		}		

		RelationshipInstance spi2scsipe = new RelationshipInstance(null, "AccessedVia");
		spi2scsipe.setSourceReference(spiRef);
		spi2scsipe.setTargetReference(scsiPERef);

		coll.addRelationshipInstance("AccessedVia", spi2scsipe);		

		// The SPIPort should be controlled by the ParallelController (Hidden Association)
		RelationshipInstance spi2cntler = new RelationshipInstance(null, "controlledBy");
		spi2cntler.setSourceReference(spiRef);
		spi2cntler.setTargetReference(cntlerRef);

		coll.addRelationshipInstance("controlledBy", spi2cntler);		

		// The commit runs under the VIOS endpoint lock, and the finally block releases the lock
		// even when the commit throws.
		PowerDatabaseSynchronization.MEPLock mepLock = null;
		try {
			mepLock = Services.getDBSync().lock(viosMEP, PowerDatabaseSynchronization.taskType.NonInventory);
			ResourceUtils.commitResourceCollection(rcs, coll);
		} finally {
			if (mepLock != null) {
				Services.getDBSync().unlock(mepLock);
				mepLock = null;
			}
		}

		// Looks the endpoint up again after the commit so the database copy is returned. If none
		// matches, the reference from before the commit is kept.
		viosSCSIPERefs = ResourceUtils.getRelatedTargetResources(rcs, viosRef, "SCSIProtocolEndpoint", "hosts");
		for (ResourceReference viosSCSIPERef : viosSCSIPERefs) {
			if (viosSCSIPERef.getResourceName().equalsIgnoreCase(scsipebuf.toString())) {
				scsiPERef = viosSCSIPERef;				
			}
		}				

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "END makeVIOSVhost {0} {1} {2} {3}", new Object[] { remoteLparID, remoteSlot, serverSlot, vhostName });
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);		

		return scsiPERef;
	}

}
