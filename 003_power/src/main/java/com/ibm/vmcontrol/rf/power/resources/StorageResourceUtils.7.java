package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSGetVMDOrderSemanticsObject;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StorageResourceUtils {

    //For tracing diagnostic purposes.
    private static final String CLASSNAME = StorageResourceUtils.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * Puts one volume into diskGroup, or into a new group when diskGroup is null. When
     * volTypeSANVol is false, vol is a VIOS-side volume and is resolved through its PhysicalVolume
     * to the SAN volume backing it. Returns the existing group unchanged if the volume is already
     * in it, null for a local disk, and otherwise the result of createDiskGroup.
     */
    public static ResourceInstance addVolumeToDiskGroup(ResourceCachingService rcs,
            ResourceInstance vol, boolean volTypeSANVol,
            ResourceInstance diskGroup, ArrayList<ResourceInstance> sanStorageVols) throws VSMException {

        String METHODNAME = "addVolumeToDiskGroup";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        ResourceInstance createdDG = null;
        StorageVirtualizerServices svs = Services.getStgVirtualizerService();
        if (svs == null) {
            String dft = "StorageManager service is not running.";
        	throw new VSMException(LogUtils.pMsgE("142", null, dft, CLASSNAME, METHODNAME));
        }
        ResourceReference pv = null;
        if (!volTypeSANVol) {
            pv = getPhysicalVolumeForStorageVolume(rcs, vol.getResourceReference());
        }
        /**
         * First we see if the volume we want to add is already contained in a
         * disk group and if that disk group is the same as the disk group we
         * want to add the volume to
         */
        ArrayList<ResourceInstance> existingDG = null;
        // Failures while looking up the current group are swallowed and the add goes ahead with
        // whatever existingDG holds.
        try {
            if (volTypeSANVol) {
                List<ResourceReference> dgs = ResourceUtils.getRelatedSourceResources(rcs, vol.getResourceReference(), "DiskGroup", "contains");
                // Only exactly one containing group is taken. Zero or several leave existingDG
                // null, so the volume is treated as ungrouped and no removal is attempted.
                if (dgs != null && dgs.size() == 1) {
                    ResourceInstance dg = ResourceUtils.getResource(rcs, dgs.get(0));
                    existingDG = new ArrayList<ResourceInstance>();
                    existingDG.add(dg);
                }
            } else {
                existingDG = getSANDiskGroupForPhysicalVolume(rcs, pv);
            }
            // A null diskGroup asks for a new group, so a volume that is already grouped is never
            // returned early in that case. Instead it is moved.
            if (existingDG != null && !existingDG.isEmpty() && diskGroup != null
                    && diskGroup.getResourceId().equalsIgnoreCase(existingDG.get(0).getResourceId())) {
                //This vol is already in the same disk group
                if (logger.isLoggable(Level.FINER)) {
                    logger.exiting(CLASSNAME, METHODNAME, existingDG.get(0).getResourceReference());
                }
                return existingDG.get(0);
            }
        } catch (Exception e) {
            /**
             * Not fatal: the volume may not belong to any disk group yet
             */
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, e.getLocalizedMessage());
            }
        }
        /**
         * At this point we know we need to do something.
         */
        try {
            ResourceInstance sanVol = null;
            if (!volTypeSANVol) {
                List<ResourceReference> sanVols = ResourceUtils.getRelatedTargetResources(rcs, pv, "StorageVolume", "basedOn");
                // Zero or several basedOn targets are both treated as a local disk. In that case
                // null is returned without changing any group, so callers must handle a null
                // result.
                if (sanVols.size() != 1) {
                    /**
                     * This PV is a local disk, and not backed by SAN storage.
                     * Cannot add it to a disk group
                     */
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                "Physical volume " + pv.toString() + " is a local disk, and not backed by SAN storage. Cannot add it to a disk group.");
                    }
                    return null;
                }

                sanVol = rcs.getResource(sanVols.get(0));
            } else {
                sanVol = rcs.getResource(vol.getResourceReference());
            }

            if (sanVol == null) {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "SAN vol is null");
            }
            if (logger.isLoggable(Level.FINEST)) {
                logger.finest(sanVol.toString());
            }

            ResourceInstance[] sanVolList = new ResourceInstance[1];
            sanVolList[0] = sanVol;
            /**
             * If the sanvol is already in a diskgroup and the diskgroup is not
             * the same, then we need to remove the vol from that diskgroup first
             */
            if (existingDG != null && !existingDG.isEmpty()) {
                ArrayList<ResourceInstance> removeSanVols = new ArrayList<ResourceInstance>();
                removeSanVols.add(sanVol);
                removeVolumesFromDiskGroup(removeSanVols, existingDG.get(0));
            }
            if (logger.isLoggable(Level.FINEST)) {
                if (diskGroup == null) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                            "Adding SAN storage volume " + sanVol.toString() + " to new disk group.");
                } else {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                            "Adding SAN storage volume " + sanVol.toString() + " to existing disk group " + diskGroup.toString());
                }
            }

            createdDG = svs.createDiskGroup(diskGroup, sanVolList);

            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                        "Successfully added SAN storage volume(s) " + sanVol.toString() + " to disk group " + createdDG.toString());
            }

            // This is reached only after createDiskGroup succeeded, so the list collects only
            // volumes that were actually added.
            if (sanStorageVols != null) {
                sanStorageVols.add(sanVol);
            }

        } catch (Exception e) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
            throw new VSMException(e.getLocalizedMessage());
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return createdDG;
    }

    /**
     * Returns false and does nothing when diskGroup is null. For a non-LU device the VIOS storage
     * device is resolved through its PhysicalVolume to the SAN volume, while an LU reference is
     * used directly as the SAN volume. Returns whether the disk group still exists.
     */
    public static boolean removeVSCSIVolumeFromDiskGroup(IManageableEndpoint viosMEP,
            String viosVolName, boolean isLU, String devRscType, ResourceInstance diskGroup) throws VSMException {

        String METHODNAME = "removeVSCSIVolumeFromDiskGroup";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, viosVolName);
        }

        boolean diskGroupStillExists = false;

        if (diskGroup != null) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, diskGroup.getResourceReference().toString());
            }

            ResourceReference stgVolRef = ResourceUtils.findVIOSStorageDevice(Services.getRCS(), viosMEP, viosVolName, devRscType, isLU);
            ResourceReference sanVolRef = null;
            if (stgVolRef != null) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, stgVolRef.toString());
                }

                if (!isLU) {
                    ResourceReference pvRef = getPhysicalVolumeForStorageVolume(Services.getRCS(), stgVolRef);
                    sanVolRef = getSANVolumeForPhysicalVolume(Services.getRCS(), pvRef);
                } else {
                    sanVolRef = stgVolRef;
                }
            }
            if (sanVolRef != null) {

                ArrayList<ResourceInstance> vols = new ArrayList<ResourceInstance>();
                vols.add(ResourceUtils.getResource(Services.getRCS(), sanVolRef));
                diskGroupStillExists = removeVolumesFromDiskGroup(vols, diskGroup);

            } else {

                //No SAN volume found for the VIOS volume, so only check whether the disk group still exists.
                try {
                    // No SAN volume was found, so nothing is removed and only the group's
                    // existence is reported.
                    ResourceInstance dg = Services.getRCS().getResource(diskGroup.getResourceReference());
                    diskGroupStillExists = (dg != null);
                } catch (ResourceCachingException rce) {
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception ", rce);
                    throw new VSMException(rce.getLocalizedMessage());
                }

            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, diskGroupStillExists);
        }
        return diskGroupStillExists;
    }

    /**
     * Removes the given SAN volumes from diskGroup. Afterwards the group is read back from the
     * cache, because it may no longer exist. Returns true only if it is still cached.
     */
    public static boolean removeVolumesFromDiskGroup(ArrayList<ResourceInstance> vols,
            ResourceInstance diskGroup) throws VSMException {
        String METHODNAME = "removeVolumesFromDiskGroup";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        boolean dgStillExists = false;

        ResourceInstance[] sanVolList = vols.toArray(new ResourceInstance[vols.size()]);

        StorageVirtualizerServices svs = Services.getStgVirtualizerService();
        if (svs == null) {
        	String dft = "StorageManager service is not running.";
        	throw new VSMException(LogUtils.pMsgE("142", null, dft, CLASSNAME, METHODNAME));
        }
        try {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                        "Removing SAN storage volume(s) " + vols.toString() + " from disk group " + diskGroup.toString());
            }
            svs.deleteDiskGroup(diskGroup, sanVolList);
            //check whether the disk group still exists after the removal
            ResourceInstance dg = Services.getRCS().getResource(diskGroup.getResourceReference());
            dgStillExists = (dg != null);
        } catch (Exception e) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception", e);
            throw new VSMException(e.getLocalizedMessage());
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, dgStillExists);
        }
        return dgStillExists;
    }

    /**
     * Reorders a disk group by deleting it and creating a new group from the same volumes in the
     * order given by inputVols. After this call, callers must use the returned group rather than
     * diskGroup.
     */
    public static ResourceInstance reorderVolumesInDiskGroup(List<ResourceInstance> inputVols, ResourceInstance diskGroup) throws VSMException {
        String METHODNAME = "reorderVolumesInDiskGroup";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        StorageVirtualizerServices svs = Services.getStgVirtualizerService();
        if (svs == null) {
        	String dft = "StorageManager service is not running.";
        	throw new VSMException(LogUtils.pMsgE("142", null, dft, CLASSNAME, METHODNAME));
        }

        if (logger.isLoggable(Level.FINEST)) {
            for (ResourceInstance inputVol : inputVols) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Input volume=" + inputVol.getResourceReference().toString());
            }
        }

        ResourceInstance newDiskGroup = null;
        try {
            ResourceInstance[] currentVols = new ResourceInstance[0];
            SVSGetVMDOrderSemanticsObject orderObj = new SVSGetVMDOrderSemanticsObject(diskGroup);
            currentVols = svs.getVirtualMultiDiskOrder(orderObj);

            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Current disk group=" + diskGroup.getResourceReference().toString());
                for (ResourceInstance currentVol : currentVols) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Current volume=" + currentVol.getResourceReference().toString());
                }
            }

            // Matching is by case-insensitive resource ID. The service's own instances are kept,
            // in input order, and input volumes that are not in the group add nothing.
            ArrayList<ResourceInstance> sortedVols = new ArrayList<ResourceInstance>();
            for (ResourceInstance inputVol : inputVols) {
                for (ResourceInstance currentVol : currentVols) {
                    if (inputVol.getResourceId().equalsIgnoreCase(currentVol.getResourceId())) {
                        sortedVols.add(currentVol);
                        break;
                    }
                }
            }

            // Only the counts are compared. Example: with group A, B, C and input [C, A] there are
            // 2 matches against 2 inputs, which passes, and the rebuilt group holds only C and A.
            // With input [C, D] only C matches, giving 1 against 2, which is rejected before
            // anything is deleted.
            if (sortedVols.size() != inputVols.size() ) {
                throw new VSMException(LogUtils.pMsgE("016", null, "Input volumes provided do not equal current volumes in disk group", CLASSNAME, METHODNAME));
            }

            // The count check above must stay before this call. A null volume list deletes the
            // whole group, so once this returns the original group is gone and any later failure
            // leaves only what the create calls below produce.
            svs.deleteDiskGroup(diskGroup, null);
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Current disk group deleted, group=" + diskGroup.getResourceReference().toString());
            }
            try {
                newDiskGroup = svs.createDiskGroup(null, sortedVols.toArray(new ResourceInstance[sortedVols.size()]));
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "New disk group created, group=" + newDiskGroup.getResourceReference().toString());
                }
            } catch (SVSException e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
                //If the sorted list didn't work, create the disk group in the original order.
                newDiskGroup = svs.createDiskGroup(null, currentVols);
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "New disk group create failed, reset original order and return group=" + newDiskGroup.getResourceReference().toString());
                }
            }
        } catch (SVSException e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
            throw new VSMException(e.getLocalizedMessage());
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return newDiskGroup;
    }

    public static boolean isSANVolumeReserved(ResourceReference svRef) throws VSMException {
        String METHODNAME = "isSANVolumeReserved";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, svRef);
        }

        ResourceCachingService rcs = Services.getRCS();
        boolean result = false;
        ResourceInstance sv = ResourceUtils.getResource(rcs, svRef);
        // A volume that is not found in the cache is reported as reserved.
        if (sv == null) {
            result = true;
        } else {
            result = isSANVolumeReserved(sv);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }
        return result;
    }
    
    // Uses StorageVolume properties and disk group relationships to determine whether a SAN volume is reserved.
    public static boolean isSANVolumeReserved(ResourceInstance sv) throws VSMException {
    	 String METHODNAME = "isSANVolumeReserved";
         if (logger.isLoggable(Level.FINER)) {
             logger.entering(CLASSNAME, METHODNAME);	 
         }
         
         ResourceCachingService rcs = Services.getRCS();
         boolean result = false;
         if (sv == null) {
             result = true;
         } else {

            Property inUseProp = sv.getProperty("InUseByVirtualAppliance");
            if (inUseProp != null && inUseProp.getValueObject() instanceof Boolean && ((Boolean) inUseProp.getValueObject()).booleanValue()) {
                result = true;
            } else {
                // A volume whose disk group is used by an image container also counts as reserved.
                ArrayList<ResourceReference> svdgs = ResourceUtils.getRelatedSourceResources(rcs, sv.getResourceReference(), "DiskGroup", "contains");
                if (svdgs.size() > 1) {
                    throw new VSMException(LogUtils.pMsgE("016", null, "More than 1 DiskGroup contains StorageVolume: " + sv, CLASSNAME, METHODNAME));
                }
                else if (!svdgs.isEmpty()) {
                    ArrayList<ResourceReference> ics = ResourceUtils.getRelatedSourceResources(rcs, svdgs.get(0), "ImageContainer", "uses");
                    if (!ics.isEmpty()) {
                        result = true;
                    }
                }
            }

        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }

        return result;
    }

    public static boolean isStorageVolumeUsedByLpar(ResourceReference sv
            , IManageableEndpoint lparMEP) throws VSMException {
        String METHODNAME = "isStorageVolumeUsedByLpar";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, new Object[]{sv, lparMEP});
        }
        boolean result = false;
        List<ResourceReference> clientRefs = ResourceUtils.getClientsForVolume(Services.getRCS(), sv);
        for (ResourceReference clientRef : clientRefs) {
            // Clients are matched by case-insensitive ID against the LPAR's GUID.
            if (clientRef.getResourceId().equalsIgnoreCase(lparMEP.getGUID())) {
                result = true;
                break;
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }
        return result;
    }

    /**
     * Returns true if the LPAR uses a storage volume, hosted by a single VIOS server, that is
     * neither PV-backed nor an LU. It also returns true if the LPAR uses a cached PhysicalVolume
     * whose IsReservedStorageDevice is missing, null or false.
     */
    public static boolean isMobilityIncompatibleStorageUsedByLpar(IManageableEndpoint lparMEP) throws VSMException {
        String METHODNAME = "isMobilityIncompatibleStorageUsedByLpar";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, lparMEP);
        }
        boolean result = false;
        ResourceCachingService rcs = Services.getRCS();
        List<ResourceReference> svRefs = ResourceUtils.getStorageVolumeRefsForLpar(rcs, lparMEP);
        for (ResourceReference svRef : svRefs) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "SV used by LPAR" + svRef);
            }
            List<ResourceReference> svrRefs = ResourceUtils.getRelatedSourceResources(rcs, svRef, "Server", "contains");
            if (svrRefs.size() == 1 && RscUtils.isVIOS(ResourceUtils.getResource(rcs, svrRefs.get(0)))) {
                ResourceReference poolRef = ResourceUtils.getStoragePoolRefForStorageVolume(lparMEP, svRef, rcs);
                if (!ResourceUtils.isVolumeForPhysicalVolume(svRef, poolRef) && !NGResourceUtils.isVolumeAnLU(svRef)) {
                    //logical volume            
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Is logical volume: " + svRef);
                    }
                    result = true;
                    break;
                }
            }
        }
        List<ResourceReference> pvRefs = ResourceUtils.getRelatedTargetResources(rcs
                , ResourceUtils.getResourceReference(lparMEP), "PhysicalVolume", "uses");
        for (ResourceReference pvRef : pvRefs) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "PV used by LPAR: " + pvRef);
            }
            ResourceInstance pv = ResourceUtils.getResource(rcs, pvRef);
            // Physical volumes missing from the cache are skipped rather than counted.
            if (pv == null) {
                continue;
            }
            Property rsdProp = pv.getProperty("IsReservedStorageDevice");
            // A missing or null property counts as not reserved, which marks the storage as
            // incompatible.
            if (rsdProp == null || rsdProp.getValueObject() == null || !((Boolean) rsdProp.getValueObject())
                    .booleanValue()) {
                result = true;
                break;
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }

        return result;
    }

    /**
     * Skips the first four characters, splits the rest on '*', and returns the second field.
     * Example: "abcdX*12*Y" gives "X*12*Y", then ["X", "12", "Y"], then "12". Names shorter than 5
     * characters, or with no '*' after position 4, return null. "abcdX**" also returns null
     * because split drops trailing empty fields, while "abcdX**Y" returns "". rscName must not be
     * null.
     */
    public static String parseLparIDFromResourceName(String rscName) {
        String METHODNAME = "parseLparIDFromResourceName";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, rscName);
        }
        String result = null;
        if (rscName.length() >= 5) {
            String tmp = rscName.substring(4);
            // The '*' is escaped because split takes a regular expression.
            String[] parsed = tmp.split("\\*");
            if (parsed.length >= 2 && parsed[1] != null) {
                result = parsed[1];
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, result);
        }

        return result;
    }
}
