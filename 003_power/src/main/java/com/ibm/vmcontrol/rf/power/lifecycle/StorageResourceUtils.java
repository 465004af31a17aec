/*
 * Static lookups and updates over the storage part of the resource cache graph. The read methods
 * walk typed relationships through ResourceUtils: an LPAR relies on servers, and a storage volume
 * is allocated from a storage pool that contains a physical volume. A physical volume is based on
 * a SAN storage volume, and disk groups and storage subsystems contain SAN volumes. When a link
 * count is outside what a method allows, it throws a VSMException with message 016 rather than
 * picking one. The write methods create or delete disk groups through the storage virtualizer
 * service and commit a new client-to-VIOS relationship to the client's resource collection.
 */
package com.ibm.vmcontrol.rf.power.lifecycle;

import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Activator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StorageResourceUtils
{
  public static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, (C) COPYRIGHT 2009 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
  private static String CLASSNAME = StorageResourceUtils.class.getName();

  private static Logger logger = Logger.getLogger(CLASSNAME);

  /**
   * Returns the server resources the LPAR relies on, found by following reliesOn links from a
   * reference built only from the endpoint's GUID and resource type.
   */
  public static List<ResourceReference> getStorageVIOSForLpar(ResourceCachingService rcs, IManageableEndpoint lparMEP)
    throws VSMException
  {
    String METHODNAME = "getVolumesForLpar";
    if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME, lparMEP);
    }
    ResourceReference lparRef = new ResourceReference(null, lparMEP.getGUID(), lparMEP.getResourceType());

    List<ResourceReference> result = ResourceUtils.getRelatedTargetResources(rcs, lparRef, Constants.RSC_TYPE_SERVER, Constants.REL_TYPE_RELIESON);

    if (logger.isLoggable(Level.FINER)) {
      logger.exiting(CLASSNAME, METHODNAME, result);
    }
    return result;
  }

  /**
   * Keeps the VIOS volume references whose resource name is in names, using List.contains, so
   * matching is exact and case-sensitive. The result follows the VIOS volume order, a name listed
   * twice does not add a volume twice, and an empty names list gives an empty result.
   */
  public static ArrayList<ResourceReference> getStorageVolumesByName(ResourceCachingService rcs, IManageableEndpoint viosMEP, List<String> names)
    throws VSMException
  {
    if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, "getStorageVolumesByName", new Object[] { viosMEP });
    }
    ArrayList<ResourceReference> result = new ArrayList<>();
    List<ResourceReference> vols = ResourceUtils.getStorageVolumeRefsForVIOS(rcs, viosMEP);
    for (ResourceReference vol : vols) {
      if (names.contains(vol.getResourceName())) {
        if (logger.isLoggable(Level.FINEST)) {
          logger.finest("Adding volume: " + vol.getResourceName());
        }
        result.add(vol);
      }
    }
    if (logger.isLoggable(Level.FINER)) {
      logger.exiting(CLASSNAME, "getStorageVolumesByName");
    }
    return result;
  }

  /**
   * Walks from a physical volume to the SAN storage volume it is based on, then to the disk group
   * that contains that volume, and returns that group resolved to its resource instance. The list
   * holds zero or one entry: no storage volume or no containing group gives an empty list, and
   * more than one at either step throws.
   */
  public static ArrayList<ResourceInstance> getSANDiskGroupForPhysicalVolume(ResourceCachingService rcs, ResourceReference pv)
    throws VSMException
  {
    if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, "getSANDiskGroupForPhysicalVolume", pv);
    }
    ArrayList<ResourceInstance> result = new ArrayList<>();
    ArrayList<ResourceReference> svs = ResourceUtils.getRelatedTargetResources(rcs, pv, Constants.RSC_TYPE_STORAGEVOLUME, Constants.REL_TYPE_BASEDON);

    if (svs.size() > 1) {
      throw new VSMException(LogUtils.pMsgE("016", null, "More than 1 StorageVolume basedOn PhysicalVolume: " + pv, CLASSNAME, "getSANDiskGroupForPhysicalVolume"));
    }

    for (ResourceReference sv : svs) {
      if (logger.isLoggable(Level.FINEST)) {
        logger.finest("SV: " + sv);
      }
      ArrayList<ResourceReference> svdgs = ResourceUtils.getRelatedSourceResources(rcs, sv, Constants.RSC_TYPE_DISKGROUP, Constants.REL_TYPE_CONTAINS);

      if (svdgs.size() > 1) {
        throw new VSMException(LogUtils.pMsgE("016", null, "More than 1 DiskGroup contains StorageVolume: " + sv, CLASSNAME, "getSANDiskGroupForPhysicalVolume"));
      }

      for (ResourceReference svdg : svdgs) {
        if (logger.isLoggable(Level.FINEST)) {
          logger.finest("SVDG: " + svdg);
        }
        result.add(ResourceUtils.getResource(rcs, svdg));
      }
    }
    if (logger.isLoggable(Level.FINER)) {
      logger.exiting(CLASSNAME, "getSANDiskGroupForPhysicalVolume");
    }
    return result;
  }

  /**
   * Reverse of the disk-group lookup: each storage volume in the group is expanded to the physical
   * volumes based on it, and only those contained by targetVIOS are kept. A SAN volume visible
   * through several VIOS partitions therefore yields only that partition's physical volume.
   */
  public static ArrayList<ResourceReference> getPhysicalVolumesForSANDiskGroup(ResourceCachingService rcs, ResourceReference svdg, ResourceReference targetVIOS)
    throws VSMException
  {
    if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, "getPhysicalVolumesForSANDiskGroup", new Object[] { svdg, targetVIOS });
    }

    ArrayList<ResourceReference> result = new ArrayList<>();
    ArrayList<ResourceReference> svs = ResourceUtils.getRelatedTargetResources(rcs, svdg, Constants.RSC_TYPE_STORAGEVOLUME, Constants.REL_TYPE_CONTAINS);

    for (ResourceReference sv : svs) {
      if (logger.isLoggable(Level.FINEST)) {
        logger.finest("SV: " + sv);
      }
      ArrayList<ResourceReference> pvs = ResourceUtils.getRelatedSourceResources(rcs, sv, Constants.RSC_TYPE_PHYSICALVOLUME, Constants.REL_TYPE_BASEDON);

      for (ResourceReference pv : pvs) {
        if (logger.isLoggable(Level.FINEST)) {
          logger.finest("PV: " + pv);
        }
        ArrayList<ResourceReference> vios = ResourceUtils.getRelatedSourceResources(rcs, pv, Constants.RSC_TYPE_SERVER, Constants.REL_TYPE_CONTAINS);

        // Each physical volume must belong to exactly one server; an orphaned or shared one aborts
        // the whole lookup rather than being skipped.
        if (vios.size() != 1) {
          throw new VSMException(LogUtils.pMsgE("016", null, "Not exactly 1 VIOS for PhysicalVolume: " + pv, CLASSNAME, "getPhysicalVolumesForSANDiskGroup"));
        }

        // Resource IDs are compared ignoring case, so IDs differing only in letter case count as
        // the same VIOS.
        if (vios.get(0).getResourceId().equalsIgnoreCase(targetVIOS.getResourceId())) {
          if (logger.isLoggable(Level.FINEST)) {
            logger.finest("VIOS matched: " + vios);
          }
          result.add(pv);
        }
      }
    }
    if (logger.isLoggable(Level.FINER)) {
      logger.exiting(CLASSNAME, "getPhysicalVolumesForSANDiskGroup");
    }
    return result;
  }

  /**
   * Maps a volume seen by an LPAR to its VIOS physical volume. The volume must be allocated from
   * exactly one pool, that pool must be named for the volume, and the pool must contain exactly
   * one physical volume with the volume's name. Returns null only in the pool-name mismatch case;
   * every other departure throws.
   */
  public static ResourceReference getPhysicalVolumeForStorageVolume(ResourceCachingService rcs, ResourceReference sv)
    throws VSMException
  {
    String METHODNAME = "getPhysicalVolumeForStorageVolume";
    if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME, sv.toString());
    }

    List<ResourceReference> sps = ResourceUtils.getRelatedTargetResources(rcs, sv, Constants.RSC_TYPE_STORAGEPOOL, Constants.REL_TYPE_ALLOCATEDFROM);

    if (sps.size() != 1) {
      throw new VSMException(LogUtils.pMsgE("016", null, "Not exactly 1 StoragePool for StorageVolume: " + sv.toString(), CLASSNAME, METHODNAME));
    }

    // A volume whose storage pool is not named after it is not a VIOS physical volume
    if (!ResourceUtils.parseDeviceName(sps.get(0).getResourceName()).equalsIgnoreCase(sv.getResourceName()))
    {
      if (logger.isLoggable(Level.WARNING)) {
        logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "LPAR has a volume which is not a VIOS physical volume: " + sv.toString());
      }

      return null;
    }
    List<ResourceReference> pvs = ResourceUtils.getRelatedTargetResources(rcs, sps.get(0), Constants.RSC_TYPE_PHYSICALVOLUME, Constants.REL_TYPE_CONTAINS);

    if (pvs.size() != 1) {
      throw new VSMException(LogUtils.pMsgE("016", null, "Not exactly 1 PhysicalVolume for StoragePool: " + sps.get(0), CLASSNAME, METHODNAME));
    }

    // Unlike the pool-name check above, a name mismatch here is treated as an inconsistency and
    // throws instead of returning null.
    if (!pvs.get(0).getResourceName().equalsIgnoreCase(sv.getResourceName()))
    {
      throw new VSMException(LogUtils.pMsgE("016", null, "PhysicalVolume is incorrect: " + pvs.get(0).toString(), CLASSNAME, METHODNAME));
    }

    if (logger.isLoggable(Level.FINER)) {
      logger.exiting(CLASSNAME, METHODNAME, pvs.get(0).toString());
    }

    return pvs.get(0);
  }

  /**
   * Requires exactly one SAN storage volume that the physical volume is based on; a local disk
   * with none throws here, whereas addVolumeToDiskGroup checks the same link itself and returns
   * null instead.
   */
  public static ResourceReference getSANVolumeForPhysicalVolume(ResourceCachingService rcs, ResourceReference pv)
    throws VSMException
  {
    String METHODNAME = "getSANVolumeForPhysicalVolume";
    if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME, pv.toString());
    }

    List<ResourceReference> sanVols = ResourceUtils.getRelatedTargetResources(rcs, pv, Constants.RSC_TYPE_STORAGEVOLUME, Constants.REL_TYPE_BASEDON);

    if (sanVols.size() != 1) {
      throw new VSMException(LogUtils.pMsgE("016", null, "Not exactly 1 StorageVolume for PhysicalVolume: " + pv.toString(), CLASSNAME, METHODNAME));
    }

    if (logger.isLoggable(Level.FINER)) {
      logger.exiting(CLASSNAME, METHODNAME, sanVols.get(0).toString());
    }

    return sanVols.get(0);
  }

  /**
   * Chains the two lookups above; returns null when the volume is not a VIOS physical volume and
   * lets any VSMException from either step propagate.
   */
  public static ResourceReference getSANVolumeForStorageVolume(ResourceCachingService rcs, ResourceReference sv)
    throws VSMException
  {
    String METHODNAME = "getSANVolumeForStorageVolume";
    if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME, sv.toString());
    }

    ResourceReference sanVol = null;
    ResourceReference pv = getPhysicalVolumeForStorageVolume(rcs, sv);
    if (pv != null) {
      sanVol = getSANVolumeForPhysicalVolume(rcs, pv);
    }
    if (logger.isLoggable(Level.FINER)) {
      logger.exiting(CLASSNAME, METHODNAME);
    }
    return sanVol;
  }

  /**
   * Has ResourceUtils set up the client-to-VIOS mapping. It then records in the client's resource
   * collection that the client relies on the VIOS and commits the collection, which is the link
   * getStorageVIOSForLpar follows.
   */
  public static void makeClientToVIOS(ResourceCachingService rcs, IManageableEndpoint viosMEP, IManageableEndpoint clientMEP, String devName, String devRscType, String vhostName, String clientSlot, String serverSlot)
    throws VSMException
  {
    String METHODNAME = "makeClientToVIOS";
    if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME, new Object[] { viosMEP, clientMEP, devName, devRscType, clientSlot, serverSlot, vhostName });
    }

    ResourceUtils.makeClientToVIOS(rcs, viosMEP, clientMEP, devName, devRscType, vhostName, clientSlot, serverSlot);

    ResourceCollection lparRscColl = ResourceUtils.getResourceCollection(clientMEP);
    ResourceReference clientRef = new ResourceReference(null, clientMEP.getGUID(), clientMEP.getResourceType());

    ResourceReference viosRef = new ResourceReference(null, viosMEP.getGUID(), viosMEP.getResourceType());

    // Both server instances go into the collection before the relationship that references them is
    // added and the collection committed.
    lparRscColl.addResourceInstance(Constants.RSC_TYPE_SERVER, ResourceUtils.getResource(rcs, clientRef));

    lparRscColl.addResourceInstance(Constants.RSC_TYPE_SERVER, ResourceUtils.getResource(rcs, viosRef));

    RelationshipInstance client2server = new RelationshipInstance(null, Constants.REL_TYPE_RELIESON);

    client2server.setSourceReference(clientRef);
    client2server.setTargetReference(viosRef);
    client2server.setRelationshipId(String.valueOf(System.identityHashCode(client2server)));
    lparRscColl.addRelationshipInstance(Constants.REL_TYPE_RELIESON, client2server);
    ResourceUtils.commitResourceCollection(rcs, lparRscColl);
    if (logger.isLoggable(Level.FINER)) {
      logger.exiting(CLASSNAME, METHODNAME);
    }
  }

  /**
   * Finds or makes the disk group holding the SAN volume behind vol. Returns null when vol is not
   * a VIOS physical volume, or when its physical volume is not based on exactly one SAN volume.
   * Returns the existing group when one already holds it, ignoring diskGroup. Otherwise it calls
   * createDiskGroup with diskGroup, which the log text treats as new when null, and returns the
   * group the service gives back.
   */
  public static ResourceInstance addVolumeToDiskGroup(ResourceCachingService rcs, ResourceInstance vol, ResourceInstance diskGroup, ArrayList<ResourceInstance> sanStorageVols)
    throws VSMException
  {
    String METHODNAME = "addVolumeToDiskGroup";
    if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME);
    }

    ResourceInstance createdDG = null;
    // The service is checked first, so a missing service throws even for volumes that would have
    // returned null.
    StorageVirtualizerServices svs = Activator.getStorageService();
    if (svs == null) {
      String dft = "StorageManager service is not running.";
      throw new VSMException(LogUtils.pMsgE("142", null, dft, CLASSNAME, METHODNAME));
    }

    ResourceReference pv = getPhysicalVolumeForStorageVolume(rcs, vol.getResourceReference());
    if (pv == null) {
      return null;
    }
    try
    {
      // Any error here, including more than one group or volume found, is swallowed and the method
      // goes on to create a group.
      ArrayList<ResourceInstance> existingDG = getSANDiskGroupForPhysicalVolume(rcs, pv);
      if ((existingDG != null) && (!existingDG.isEmpty())) {
        // An existing group is returned without touching sanStorageVols, so that list only records
        // volumes this call actually added.
        return existingDG.get(0);
      }
    }
    catch (Exception e)
    {
      // Failure to find an existing disk group falls through to creating one
    }
    try
    {
      List<ResourceReference> sanVols = ResourceUtils.getRelatedTargetResources(rcs, pv, Constants.RSC_TYPE_STORAGEVOLUME, Constants.REL_TYPE_BASEDON);

      // Zero or several SAN volumes are both treated as not SAN-backed and give null rather than
      // an error.
      if (sanVols.size() != 1) {
        if (logger.isLoggable(Level.FINEST)) {
          logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Physical volume " + pv.toString() + " is a local disk, and not backed by SAN storage. Cannot add it to a disk group.");
        }

        return null;
      }

      ResourceInstance sanVol = rcs.getResource(sanVols.get(0));
      ResourceInstance[] sanVolList = { sanVol };

      if (logger.isLoggable(Level.FINEST)) {
        if (diskGroup == null) {
          logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Adding SAN storage volume " + sanVol.toString() + " to new disk group.");
        }
        else
        {
          logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Adding SAN storage volume " + sanVol.toString() + " to existing disk group " + diskGroup.toString());
        }
      }

      createdDG = svs.createDiskGroup(diskGroup, 
        sanVolList);

      if (logger.isLoggable(Level.FINEST)) {
        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Successfully added SAN storage volume(s) " + sanVol.toString() + " to disk group " + createdDG.toString());
      }

      // sanStorageVols is an optional accumulator: null skips recording, otherwise the added SAN
      // volume is appended for the caller.
      if (sanStorageVols != null) {
        sanStorageVols.add(sanVol);
      }
    } catch (Exception e) {
      // Every failure in this block, including a VSMException from the lookups, becomes a new
      // VSMException carrying only the localized message of the cause.
      throw new VSMException(e.getLocalizedMessage());
    }
    if (logger.isLoggable(Level.FINER)) {
      logger.exiting(CLASSNAME, METHODNAME);
    }

    return createdDG;
  }

  /**
   * Passes all of vols as one array to deleteDiskGroup for the given group. An empty list sends a
   * zero-length array, and vols must not be null since it is converted before the service check.
   */
  public static void removeVolumesFromDiskGroup(ArrayList<ResourceInstance> vols, ResourceInstance diskGroup)
    throws VSMException
  {
    String METHODNAME = "removeVolumesFromDiskGroup";
    if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME);
    }
    ResourceInstance[] sanVolList = vols.toArray(new ResourceInstance[vols.size()]);

    StorageVirtualizerServices svs = Activator.getStorageService();
    if (svs == null) {
      String dft = "StorageManager service is not running.";
      throw new VSMException(LogUtils.pMsgE("142", null, dft, CLASSNAME, METHODNAME));
    }
    try
    {
      if (logger.isLoggable(Level.FINEST)) {
        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Removing SAN storage volume(s) " + Arrays.toString(sanVolList) + " from disk group " + diskGroup.toString());
      }
      svs.deleteDiskGroup(diskGroup, sanVolList);
    } catch (Exception e) {
      throw new VSMException(e.getLocalizedMessage());
    }
    if (logger.isLoggable(Level.FINER)) {
      logger.exiting(CLASSNAME, METHODNAME);
    }
  }
  /**
   * Uses the activator's caching service, not a passed one, to find the storage subsystem
   * containing the SAN volume and then the FC ports that subsystem contains. Never returns null:
   * with zero or several subsystems it logs a warning and returns an empty Vector.
   */
  public static List<ResourceReference> getStorageSubsystemFCPortsForSANVolume(ResourceReference svRef) throws VSMException {
    String METHODNAME = "getStorageSubsystemFCPortsForSANVolume";
    if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME, svRef.toString());
    }
    ResourceCachingService rcs = Activator.getRCS();
    List<ResourceReference> subSysRefs = null;
    List<ResourceReference> result = null;

    subSysRefs = ResourceUtils.getRelatedSourceResources(rcs, svRef, 
      Constants.RSC_TYPE_STORAGESUBSYSTEM, Constants.REL_TYPE_CONTAINS);

    if (subSysRefs.size() == 1) {
      result = ResourceUtils.getRelatedTargetResources(rcs, subSysRefs.get(0), "FCPort", Constants.REL_TYPE_CONTAINS);
    }
    else
    {
      logger.warning("Not exactly 1 StorageSubsystem for StorageVolume: " + svRef.toString() + ". StorageSubsystems are: " + subSysRefs.toString());

      result = new Vector<>();
    }
    if (logger.isLoggable(Level.FINER)) {
      logger.exiting(CLASSNAME, METHODNAME, result);
    }
    return result;
  }
}
