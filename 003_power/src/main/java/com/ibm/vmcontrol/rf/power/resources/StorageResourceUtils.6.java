package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.synchronization.PowerDatabaseSynchronization;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Helpers that build the VIOS storage model: the physical volume, a primordial storage pool per
 * disk and the storage volume, together with their relationships.
 */
public class StorageResourceUtils
{
    private static final String CLASSNAME = StorageResourceUtils.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    
    /**
     * Creates or updates the physical volume, storage pool and storage volume of a VIOS
     * disk, relates them to the VIOS and to its FC port controller, and commits them.
     * For physical disks, volume name == lun name
     * 
     * @throws VSMException
     */
    public static void makeVIOSPhysicalVolume(ResourceCachingService rcs, IManageableEndpoint viosMEP,
                                              String volName, String ploc, 
                                              long sizeMB, String unique_id,
                                              String scsi_id, String lun_id,
                                              String ww_name, String fcCntlerName, String ieee_volname,
                                              String reserve_policy)
    throws VSMException
    {
        String METHODNAME = "makeVIOSPhysicalVolume";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] { viosMEP, volName });
        
        // Converts megabytes to bytes in long arithmetic; for example 2048 MB gives 2147483648
        // bytes. Every Capacity, Limit and block count below is derived from this value.
        long consBytes = sizeMB * 1024l * 1024l;

        ResourceCollection coll = ResourceUtils.getResourceCollection(viosMEP);
        ResourceReference viosRef = ResourceUtils.getResourceReference(viosMEP);
        // The VIOS resource goes into the collection as "Server" so that the relationships below
        // can use viosRef as their source.
        coll.addResourceInstance("Server", ResourceUtils.getResource(rcs, viosRef));

        // Get the physical volume with this name.
        ResourceReference physVolRef = null;
        // volName must be non-null, since toLowerCase is called on it before any lookup. Matching
        // is on the lowercased name, so names differing only in case resolve to the same volume.
        String queryString = new String("Lower(Name) = '" + volName.toLowerCase() + "'");
        
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Physical Volume queryString=" + queryString);
        
        List<ResourceReference> physVolRefs = ResourceUtils.getPhysicalVolumeRefsForVIOSwithQuery(rcs, viosMEP, queryString);
        // No match means a new physical volume is created below, and exactly one match is updated
        // in place. More than one match throws before anything is added to the collection or
        // committed.
        if (physVolRefs != null && !physVolRefs.isEmpty())
        {
            if (physVolRefs.size() == 1)
            {
                physVolRef = physVolRefs.get(0);
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "PV Reference=" + physVolRef);
            }
            else if (physVolRefs.size() > 1)
            {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Matched multiple Physical Volumes, PV References=" + physVolRefs.toString());
                throw new VSMException(LogUtils.pMsgE("016", null, "Internal Error: Multiple Physical Volumes found for volName=" + volName, CLASSNAME, METHODNAME));
            }
        }
        
        // Attempt to get the resource from the cache
        ResourceInstance physVol = null;
        try
        {
            if (physVolRef != null)
            {
                // found a match, update the record
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("Physical volume already exists in the database: " + volName);

                physVol = ResourceUtils.getResource(rcs, physVolRef);

                if (logger.isLoggable(Level.FINEST))
                    logger.finest("Existing VIOS PV: " + physVol.toString());
                
                RscUtils.updateResourceTimestamp(physVol);
                physVol.setProperty(new Property("DisplayName", volName, 1));
                physVol.setProperty(new Property("DeviceID", volName, 1));
                physVol.setProperty(new Property("OperatingState", Short.valueOf((short) 8), 6));
                physVol.setProperty(new Property("BlockSize", Long.valueOf(512L), 8));
                // Blocks are counted at 512 bytes; for example 1024 MB is 1073741824 bytes, which
                // is 2097152 blocks. ConsumableBlocks and NumberOfBlocks always get the same
                // value.
                long consBlks = consBytes / 512L;
                physVol.setProperty(new Property("ConsumableBlocks", Long.valueOf(consBlks), 8));
                physVol.setProperty(new Property("Capacity", Long.valueOf(consBytes), 8));
                physVol.setProperty(new Property("NumberOfBlocks", Long.valueOf(consBlks), 8));
                physVol.setProperty(new Property("PackageRedundancy", Short.valueOf((short) 0), 6));
                physVol.setProperty(new Property("DataRedundancy", Short.valueOf((short) 1), 6));
                physVol.setProperty(new Property("PhysicalLocation", ploc, 1));
                
                // On update, each optional identifier is written even when null, so a value stored
                // earlier is cleared when the VIOS no longer reports it. The create path simply
                // leaves such fields unset.
                if (unique_id != null)
                {
                    physVol.setProperty(new Property("ExternalUniqueID", unique_id, 1));
                }
                else
                {
                    physVol.setProperty(new Property("ExternalUniqueID", null, 1));
                }
                
                if (scsi_id != null)
                {
                    physVol.setProperty(new Property("SCSIIdentifier", scsi_id, 1));
                }
                else
                {
                    physVol.setProperty(new Property("SCSIIdentifier", null, 1));
                }
                
                if (lun_id != null)
                {
                    physVol.setProperty(new Property("LUNIdentifier", lun_id, 1));
                }
                else
                {
                    physVol.setProperty(new Property("LUNIdentifier", null, 1));
                }
                
                if (ww_name != null)
                {
                    physVol.setProperty(new Property("SubsystemWWN", ww_name, 1));
                }
                else
                {
                    physVol.setProperty(new Property("SubsystemWWN", null, 1));
                }

                if (ieee_volname != null)
                {
                    physVol.setProperty(new Property("IEEEVolumeName", ieee_volname, 1));
                }
                else
                {
                    physVol.setProperty(new Property("IEEEVolumeName", null, 1));
                }
                // Reserve policy names are matched case-insensitively: no_reserve is 1,
                // single_path is 2, PR_exclusive is 3 and PR_shared is 4. Any other name, an empty
                // string or null stores 0 on the physical volume.
                if (reserve_policy != null && reserve_policy.length() != 0)
                {
                    if (reserve_policy.equalsIgnoreCase("no_reserve"))
                    {
                        physVol.setProperty(new Property("ReservePolicy", Integer.valueOf(1), 10));
                    }
                    else if (reserve_policy.equalsIgnoreCase("single_path"))
                    {
                        physVol.setProperty(new Property("ReservePolicy", Integer.valueOf(2), 10));
                    }
                    else if (reserve_policy.equalsIgnoreCase("PR_exclusive"))
                    {
                        physVol.setProperty(new Property("ReservePolicy", Integer.valueOf(3), 10));
                    }
                    else if (reserve_policy.equalsIgnoreCase("PR_shared"))
                    {
                        physVol.setProperty(new Property("ReservePolicy", Integer.valueOf(4), 10));
                    }
                    else
                    {
                        logger.finest("Reserve Policy of " + reserve_policy + "is not supported.");
                        physVol.setProperty(new Property("ReservePolicy", Integer.valueOf(0), 10));
                    }
                }
                else
                {
                    logger.finest("Reserve Policy is not set");
                    physVol.setProperty(new Property("ReservePolicy", Integer.valueOf(0), 10));
                }
                // Both the update and the create path store "?" as the mapped value.
                ResourceUtils.setPhysicalVolumeMappedValue(physVol, rcs, "?", false);
                 
            }
            else
            {
                // could not find physical disk, create one now
                PhysicalVolume pv = new PhysicalVolume();
                pv.name = volName;
                pv.displayname = volName;
                pv.deviceid = volName;
                pv.operatingstate = "8";
                pv.setSize(sizeMB);
                pv.packageredundancy = "0";
                pv.dataredundancy = "1";
                pv.physicallocation = ploc;
                
                if (unique_id != null)
                {
                    pv.externaluniqueid = unique_id;
                }
                
                if (scsi_id != null)
                {
                    pv.scsiid = scsi_id;
                }
                
                if (lun_id != null)
                {
                    pv.lunid = lun_id;
                }
                
                if (ww_name != null)
                {
                    pv.subsystemwwn = ww_name;
                }

                if (ieee_volname != null)
                {
                    pv.ieeevolumename = ieee_volname;
                }

                // A null or unrecognised policy is left to the PhysicalVolume helper here, while
                // the update path maps it inline.
                pv.setReservePolicyFromVIOSAttribute(reserve_policy);
                pv.mapped = "?";
                physVol = pv.createPhysicalVolume();
            }
            
            // Marks the instance as existing on both the update and the create path before it
            // joins the collection.
            physVol.setExistence(true);
        }
        catch (ResourceCollectionException rce)
        {
            // Collection errors are rethrown as VSMException with the original exception attached
            // as the cause.
            throw new VSMException(LogUtils.pMsgE("016", null, 
            		                              rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));
        }
        
        coll.addResourceInstance("PhysicalVolume", physVol);

        // Get the storage pool that this VIOS would use.
        ResourceInstance stgPool = null;
        
        // The pool query is built from "IBM:<volName>*" before the virtual system identifier is
        // appended. The starts-with match therefore finds a pool for this volume whatever
        // identifier follows the asterisk.
        StringBuffer buf = new StringBuffer("IBM:");
        buf.append(volName);
        buf.append("*");
        queryString = new String("Lower(Name) starts-with '" + buf.toString().toLowerCase() + "'");

        // After this append, buf holds the full pool name "IBM:<volName>*<identifier>". That name
        // is used for a new pool, for the storage volume DeviceID and in the multiple-pool error.
        buf.append(ResourceUtils.getVirtualSystemIdentifier(viosMEP, false));

        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "StoragePool queryString=" + queryString);
        
        List<ResourceReference> pools = ResourceUtils.getStoragePoolRefsForVIOSwithQuery(rcs, viosMEP, queryString);
        ResourceReference poolRef = null;
        if (pools != null && !pools.isEmpty())
        {
            if (pools.size() == 1)
            {
                poolRef = pools.get(0);
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "found poolReference=" + poolRef);
            }
            else if (pools.size() > 1)
            {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Matched multiple Storage Pools, Pool References=" + pools.toString());
                throw new VSMException(LogUtils.pMsgE("016", null, "Internal Error: Multiple pools found for poolName=" + buf.toString(), CLASSNAME, METHODNAME));
            }
        }

        // Reached when no pool matched, including when the lookup returned null. The new pool is
        // primordial and sized to the whole disk.
        if (poolRef == null)
        {
            logger.finest("Could not find storage pool in the database: " + volName);
            StoragePool sp = new StoragePool();
            sp.name = buf.toString();
            sp.displayName = volName;
            sp.pooltype = "0";
            sp.allocationUnits = "byte * 2^20";
            sp.limit = Long.toString(consBytes);
            sp.capacity = Long.toString(consBytes);
            sp.primordial = "true";
            sp.collectionID = volName;
            sp.resourceType = "19";
            try
            {
                stgPool = sp.createStoragePool();
                stgPool.setExistence(true);
            }
            catch (ResourceCollectionException rce)
            {
                throw new VSMException(LogUtils.pMsgE("016", null, 
                        rce.getLocalizedMessage(), CLASSNAME, METHODNAME));
            }
        }
        else
        {
            stgPool = ResourceUtils.getResource(rcs, poolRef);
            if (logger.isLoggable(Level.FINEST))
                logger.finest("Existing VIOS StoragePool: " + stgPool.toString());
            try
            {
                RscUtils.updateResourceTimestamp(stgPool);
                stgPool.setProperty(new Property("DisplayName", volName, 1));
                stgPool.setProperty(new Property("PoolType", "0", 1));
                stgPool.setProperty(new Property("DeviceID", volName, 1));
                stgPool.setProperty(new Property("AllocationUnits", "byte * 2^20", 1));
                stgPool.setProperty(new Property("Limit", Long.valueOf(consBytes), 8));
                stgPool.setProperty(new Property("Capacity", Long.valueOf(consBytes), 8));
                stgPool.setProperty(new Property("Primordial", Boolean.TRUE, 15));
                stgPool.setProperty(new Property("CollectionID", volName, 1));
                stgPool.setProperty(new Property("ResourceType", Short.valueOf((short) 19), 6));
            }
            catch (ResourceCollectionException rce)
            {
                throw new VSMException(LogUtils.pMsgE("016", null, 
                		                              rce.getLocalizedMessage(), CLASSNAME, METHODNAME));
            }
        }

        // Existing pools are marked as existing here too, not only newly created ones.
        stgPool.setExistence(true);
        
        coll.addResourceInstance("StoragePool", stgPool);

        // Get a storage volume that the VIOS is exporting.
        ResourceInstance stgVol = null;
        ResourceReference stgVolRef = null;
        // Same exact, case-insensitive name match as for the physical volume, because for physical
        // disks the volume name equals the LUN name.
        queryString = new String("Lower(Name) = '" + volName.toLowerCase() + "'");
        
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Storage Volume queryString=" + queryString);
        
        List<ResourceReference> stgVolRefs = ResourceUtils.getStorageVolumeRefsForVIOSwithQuery(rcs, viosMEP, queryString);
        if (stgVolRefs != null && !stgVolRefs.isEmpty())
        {
            if (stgVolRefs.size() == 1)
            {
                stgVolRef = stgVolRefs.get(0);
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Storage Volume Reference=" + stgVolRef);
            }
            else if (stgVolRefs.size() > 1)
            {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Matched multiple Storage Volumes, SV References=" + stgVolRefs.toString());
                throw new VSMException(LogUtils.pMsgE("016", null, "Internal Error: Multiple storage volumes found for volumeName=" + volName, CLASSNAME, METHODNAME));
            }
        }
        
        if (stgVolRef != null)
        {
            stgVol = ResourceUtils.getResource(rcs, stgVolRef);
            if (logger.isLoggable(Level.FINEST))
                logger.finest("Existing VIOS SV: " + stgVol.toString());
            try
            {
                RscUtils.updateResourceTimestamp(stgVol);
                stgVol.setProperty(new Property("DisplayName", volName, 1));
                // The storage volume DeviceID is the full pool name in buf, not volName as on the
                // physical volume.
                stgVol.setProperty(new Property("DeviceID", buf.toString(), 1));
                stgVol.setProperty(new Property("OperatingState", Short.valueOf((short) 8), 6));
                stgVol.setProperty(new Property("BlockSize", Long.valueOf(512L), 8));
                long consBlks = consBytes / 512L;
                stgVol.setProperty(new Property("ConsumableBlocks", Long.valueOf(consBlks), 8));
                stgVol.setProperty(new Property("Capacity", Long.valueOf(consBytes), 8));
                stgVol.setProperty(new Property("NumberOfBlocks", Long.valueOf(consBlks), 8));
                stgVol.setProperty(new Property("PackageRedundancy", Short.valueOf((short) 0), 6));
                // PhysicalLocation is only overwritten when ploc is non-null, whereas the physical
                // volume update always writes ploc, even null.
                if (ploc != null)
                {
                    stgVol.setProperty(new Property("PhysicalLocation", ploc, 1));
                }
                // Same mapping as for the physical volume, except that a null or empty policy
                // leaves the stored ReservePolicy of an existing storage volume unchanged instead
                // of setting it to 0.
                if (reserve_policy != null && reserve_policy.length() != 0)
                {
                    if (reserve_policy.equalsIgnoreCase("no_reserve"))
                    {
                        stgVol.setProperty(new Property("ReservePolicy", Integer.valueOf(1), 10));
                    }
                    else if (reserve_policy.equalsIgnoreCase("single_path"))
                    {
                        stgVol.setProperty(new Property("ReservePolicy", Integer.valueOf(2), 10));
                    }
                    else if (reserve_policy.equalsIgnoreCase("PR_exclusive"))
                    {
                        stgVol.setProperty(new Property("ReservePolicy", Integer.valueOf(3), 10));
                    }
                    else if (reserve_policy.equalsIgnoreCase("PR_shared"))
                    {
                        stgVol.setProperty(new Property("ReservePolicy", Integer.valueOf(4), 10));
                    }
                    else
                    {
                        logger.finest("Reserve Policy of " + reserve_policy + "is not supported.");
                        stgVol.setProperty(new Property("ReservePolicy", Integer.valueOf(0), 10));
                    }
                }
                else
                {
                    logger.finest("Reserve Policy is not set");
                }
            }
            catch (ResourceCollectionException rce)
            {
                throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME));
            }
        }
        else
        {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("Storage volume not found in the database: " + volName);
            
            StorageVolume sv = new StorageVolume();
            sv.name = volName;
            sv.displayname = volName;
            sv.deviceid = buf.toString();
            sv.operatingstate = "8";
            sv.setSize(sizeMB);
            sv.packageredundancy = "0";
            if (ploc != null)
            {
                sv.physicallocation = ploc;
            }
            sv.setReservePolicyFromVIOSAttribute(reserve_policy);

            try
            {
                stgVol = sv.createStorageVolume();
            }
            catch (ResourceCollectionException rce)
            {
                throw new VSMException(LogUtils.pMsgE("016", null, 
                		                              rce.getLocalizedMessage(), CLASSNAME, METHODNAME));
            }
        }

        stgVol.setExistence(true);
        coll.addResourceInstance("StorageVolume", stgVol);

        // Now define the relationships between the various resources
        RelationshipInstance vios2physvol = new RelationshipInstance(null, "contains");
        vios2physvol.setSourceReference(viosRef);
        vios2physvol.setTargetReference(physVol.getResourceReference());
        coll.addRelationshipInstance("contains", vios2physvol);

        RelationshipInstance vios2stgpool = new RelationshipInstance(null, "hosts");
        vios2stgpool.setSourceReference(viosRef);
        vios2stgpool.setTargetReference(stgPool.getResourceReference());
        coll.addRelationshipInstance("hosts", vios2stgpool);

        RelationshipInstance pool2physvol = new RelationshipInstance(null, "contains");
        pool2physvol.setSourceReference(stgPool.getResourceReference());
        pool2physvol.setTargetReference(physVol.getResourceReference());
        coll.addRelationshipInstance("contains", pool2physvol);

        RelationshipInstance vios2stgvol = new RelationshipInstance(null, "contains");
        vios2stgvol.setSourceReference(viosRef);
        vios2stgvol.setTargetReference(stgVol.getResourceReference());
        coll.addRelationshipInstance("contains", vios2stgvol);

        RelationshipInstance stgvol2pool = new RelationshipInstance(null, "allocatedFrom");
        stgvol2pool.setSourceReference(stgVol.getResourceReference());
        stgvol2pool.setTargetReference(stgPool.getResourceReference());
        coll.addRelationshipInstance("allocatedFrom", stgvol2pool);

        // A null controller name, or a name that matches no PortController, only skips the
        // controlledBy link and is logged at FINEST. Several matches throw before anything is
        // committed.
        if (fcCntlerName != null)
        {
            // There is a parent FC Controller for this physical volume, therefore find the 
            // actual PortController instance and link it to the PhysicalVolume.
            queryString = new String("Lower(Name) = '" + fcCntlerName.toLowerCase() + "'");
            // Only PortControllers that the VIOS contains are searched, so a same-named controller
            // on another VIOS is not matched.
            List<ResourceReference> fcCntlerRefs = ResourceUtils.getRelatedTargetResourcesWithQuery(rcs, viosRef, "PortController", "contains", queryString);
            ResourceReference parentCtlerRef = null;
            if (fcCntlerRefs != null && !fcCntlerRefs.isEmpty())
            {
                if (fcCntlerRefs.size() == 1)
                {
                    parentCtlerRef = fcCntlerRefs.get(0);
                }
                else if (fcCntlerRefs.size() > 1)
                {
                    logger.logp(Level.WARNING, CLASSNAME, "makeVIOSPhysicalVolume", "Matched more than one FC Controller: FC Controller References=" + fcCntlerRefs);
                    throw new VSMException(LogUtils.pMsgE("016", null, "Internal Error: Multiple FC Controllers found for volumeName=" + volName, CLASSNAME, METHODNAME));
                }
            }

            if (parentCtlerRef != null)
            {
                // The controller instance is added to the collection together with the
                // controlledBy link that targets it.
                coll.addResourceInstance("PortController", ResourceUtils.getResource(rcs, parentCtlerRef));
                RelationshipInstance physvol2controller = new RelationshipInstance(null, "controlledBy");
                physvol2controller.setSourceReference(physVol.getResourceReference());
                physvol2controller.setTargetReference(parentCtlerRef);
                coll.addRelationshipInstance("controlledBy", physvol2controller);
            }
            else
            {
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("Could not find parent FC Ctler");
            }
        }
        else
        {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("FC Controller name is null");
        }
        
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "ResourceCollection=" + coll);
        
        // The endpoint lock is held only around the commit, so lookups and property changes above
        // run unlocked.
        PowerDatabaseSynchronization.MEPLock mepLock = null;
        try 
        {
            mepLock = Services.getDBSync().lock(viosMEP, PowerDatabaseSynchronization.taskType.NonInventory);
            ResourceUtils.commitResourceCollection(rcs, coll);
        }
        finally
        {
            // The release is in finally, so a failed commit still frees the lock. The null check
            // covers lock() itself throwing before a lock was obtained.
            if (mepLock != null)
            {
                Services.getDBSync().unlock(mepLock);
                mepLock = null;
            }            
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }
}
