package com.ibm.vmcontrol.rf.power.lifecycle;

import com.ibm.director.rf.power.common.Constants;
import com.ibm.director.rf.power.common.ResourceUtils;
import com.ibm.director.rf.power.common.Utils;
import com.ibm.director.rf.power.common.hmccli.SSHAuthHandle;
import com.ibm.director.rf.power.common.hmccli.lpm.cmdcall.MklvCmdCaller;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSCreateVMDSemanticObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicy;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicyCriteria;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualMultidiskReq;
import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Activator;
import com.ibm.vmcontrol.rf.power.common.VMCUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Creates the logical and SAN volumes for a new virtual server and records, by VIOS LPAR ID, what
 * it created or attached.
 */
public class CreateVSTask {

    private static String CLASSNAME = CreateVSTask.class.getName();
    private static Logger logger = Logger.getLogger(CLASSNAME);

    /**
     * Regex for a literal asterisk, the separator between storage server names in a single string
     * value.
     */
    private static String ESCAPE_SPLAT = "\\*";
    
    private ResourceCachingService rcs = null;
    /**
     * Filled in by the caller before makeVolumes runs; it is sorted into logical and physical
     * volumes there.
     */
    ArrayList<ResourceInstance> userInputStgVolumes = new ArrayList<>();
    private HashMap<String, ArrayList<String>> logicalVolumesCreated = new HashMap<>();
    private HashMap<String, ArrayList<String>> logicalVolumesCreatedPools = new HashMap<>();
    private HashMap<String, ArrayList<ResourceInstance>> sanDiskGroupsAttached = new HashMap<>();
    private ArrayList<ResourceInstance> sanDiskGroupsCreated = new ArrayList<>();
    private ArrayList<ResourceInstance> orphanedStorageVolumes = new ArrayList<>();
    String newLparId = "-1";
    
    /**
     * Build a list of the storage servers named by a storage volume resource.
     */
    private List<String> buildStorageServersList(String sysName, ResourceInstance vol) throws VSMException {
        final String METHODNAME = "buildStorageServersList";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        ArrayList<String> stgSvrs = new ArrayList<>();
        Object obj = Utils.getPropertyObject(sysName, vol, Constants.PROP_NAME_STORAGESERVER);
        if (obj == null) {
            throw new VSMException(Utils.pMsgE("016", null, "StorageServers property was null", CLASSNAME, METHODNAME));
        }
        if (obj instanceof String) {
            // split takes a regex, so the asterisk is escaped; "vios1*vios2" gives ["vios1",
            // "vios2"].
            String[] svrs = ((String) obj).split(ESCAPE_SPLAT);
            for (String svr : svrs) {
                stgSvrs.add(svr);
            }
        }
        else if (obj instanceof String[]) {
            for(String svr : (String[])obj) {
                stgSvrs.add(svr);
            }
        }
        
        // A value that is neither String nor String[] leaves the list empty and ends here.
        if (stgSvrs.size() < 1) {
            throw new VSMException(Utils.pMsgE("016", null, "StorageServers property was empty", CLASSNAME, METHODNAME));
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, stgSvrs);
        }
        
        return stgSvrs;
    }
    
    /**
     * Create the new logical and physical volumes specified in the input data.
     */
    private void makeVolumes(SSHAuthHandle auth, IManageableEndpoint hostMEP, IActivationContext context, VSMActivationContext vsmContext) throws VSMException {
        // vsmContext is read without a null check whenever context is set and always for a new
        // physical volume, so it must not be null then; context may be null, which only turns off
        // task log messages.
        final String METHODNAME = "makeVolumes";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // Sort into logical and physical volumes.
        ArrayList<ResourceInstance> logVols = new ArrayList<>();
        ArrayList<ResourceInstance> physVols = new ArrayList<>();
        ResourceUtils.sortUpdatedStorageVolumes(rcs, hostMEP, userInputStgVolumes, logVols, physVols);
        
        List<IManageableEndpoint> viosMEPs = Utils.getVIOSServers(rcs, hostMEP);
        String hostName = Utils.getMEPName(hostMEP);
    
        // Create the logical volumes
        for (ResourceInstance logVol : logVols) {
            // Only new logical volumes are created; existing ones are skipped.
            if (! ResourceUtils.isNewLogicalVolume(logVol)) {
                // Assert: Only want to create new volumes.
                continue;
            }
            
            List<String> storageServers = buildStorageServersList(hostName, logVol);
            
            for (IManageableEndpoint viosMEP : viosMEPs) {
                // Only the first listed storage server is compared, so a logical volume is created
                // on at most one VIOS; other entries are ignored.
                if (storageServers.get(0).equalsIgnoreCase(VMCUtils.getProgrammaticMEPName(viosMEP))) {
                    String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
                    // The SSH handle is shared and changed here, so it must point at this VIOS
                    // before the name lookup and mklv below run against it.
                    auth.setViosID(viosID);
                    
                    // Locking the host object makes choosing an unused name and running mklv one
                    // step for every thread that locks the same host object, so two threads cannot
                    // pick the same free name.
                    synchronized(hostMEP) {
                        // Get the name of the specific volume group
                        String vg = Utils.getPropertyString(hostName, logVol, Constants.PROP_NAME_DISKPOOL);
    
                        // Build up the request to make volume, essentially a bunch of hand-built CLI arguments
                        String name = null;
                        Property nameProp = logVol.getProperty(Constants.PROP_NAME_DISPLAYNAME);
                        if (nameProp != null && nameProp.getValue() != null && nameProp.getValue().length() > 0) {
                            name = nameProp.getValue();
                        }
                        // With no display name given, an unused name is chosen and written back so
                        // later steps see it.
                        if (name == null) {
                            // Assert: the user did not specify a name.
                            name = findUnusedLV(auth, newLparId);
                            
                            // Update the logical volume in the resource cache.
                            try {
                                logVol.setProperty(new Property(Constants.PROP_NAME_DISPLAYNAME, name, 1));
                            }
                            catch (ResourceCollectionException e) {
                                logger.throwing(CLASSNAME, METHODNAME, e);
                                throw new VSMException(Utils.pMsgE("016", null, "Unable to set DisplayName property", CLASSNAME, METHODNAME));
                            }
                        }
    
                        String units = null;
                        Property unitsProp = logVol.getProperty(Constants.PROP_NAME_UNITS);
                        if (unitsProp != null && unitsProp.getValue() != null && unitsProp.getValue().length() > 0) {
                            units = unitsProp.getValue(); 
                        }
                        // Anything other than MB, compared without case, including a missing or
                        // blank value, is taken as GB.
                        if (units == null || ! units.equalsIgnoreCase(Constants.LV_MB_SIZE_UNIT)) {
                            // If unknown, leave a GB unit.
                            units = Constants.LV_GB_SIZE_UNIT;
                        }
                        
                        String sizeStr = Utils.getPropertyString(hostName, logVol, Constants.PROP_NAME_SIZE);
                        // A non-numeric size throws NumberFormatException, which is not wrapped in
                        // VSMException.
                        long size = Long.parseLong(sizeStr);
    
                        if (context != null && vsmContext.getWriteLogs()) {
                            String[] subs = { vg };
                            context.logMessage(Utils.pMsgI("545", subs, "Requesting volume to be created in " + subs[0], CLASSNAME, METHODNAME), 50, hostMEP);
                        }
                    
                        MklvCmdCaller mklv = new MklvCmdCaller(auth);
                        List result = mklv.createLV(name, vg, size, units);
                        if (mklv.getExitValue() != 0) {
                            Utils.handleCLIErrorRC(mklv.toString(), result, 223L);
                        }

                        // Create a new resource instance for this volume in the resource cache.
                        long sizeDCM = size;
                        // Data Center Model size units are MB.
                        if (units.equalsIgnoreCase(Constants.LV_GB_SIZE_UNIT)) {
                            // The cache stores MB, so 5 GB becomes 5120.
                            sizeDCM = sizeDCM * 1024;
                        }
                        ResourceUtils.makeVIOSStorageVolume(rcs, viosMEP, name, vg, sizeDCM, null);

                        if (logger.isLoggable(Level.FINEST)) {
                            logger.finest("Created log vol: " + name);
                        }
                        
                        // Names and pools are appended together for each VIOS LPAR ID, so entry i
                        // in logicalVolumesCreated and entry i in logicalVolumesCreatedPools
                        // describe the same volume; keep both appends together.
                        ArrayList<String> volsCreated = logicalVolumesCreated.get(viosID);
                        if (volsCreated == null) {
                            volsCreated = new ArrayList<>();
                        }
                        volsCreated.add(name);
                        // The put is needed for a list made just above; for an existing list it
                        // stores the same object again.
                        logicalVolumesCreated.put(viosID, volsCreated);
                        
                        volsCreated = logicalVolumesCreatedPools.get(viosID);
                        if (volsCreated == null) {
                            volsCreated = new ArrayList<>();
                        }
                        volsCreated.add(vg);
                        logicalVolumesCreatedPools.put(viosID, volsCreated);
    
                        if (context != null && vsmContext.getWriteLogs()) {
                            String[] subs = { name, vg };
                            context.logMessage(Utils.pMsgI("546", subs, "Volume " + subs[0] + " was created in " + subs[1], CLASSNAME, METHODNAME), 50, hostMEP);
                        }
                    }
                }
            }
        } 
        
        // Create the physical volumes
        for (ResourceInstance physVol : physVols) {
            if (! ResourceUtils.isNewPhysicalVolume(physVol)) {
                // Assert: Only want to create if new.
                
                // Currently, must call addVolumeToDiskGroup() for every physical volume not being created.
                ResourceInstance currentDG = null;
                // An existing physical volume joins the first disk group created so far; one met
                // before any new volume is created gets a null current group.
                if (! sanDiskGroupsCreated.isEmpty())  {
                    currentDG = sanDiskGroupsCreated.get(0);
                }
                
                ResourceInstance newDG = StorageResourceUtils.addVolumeToDiskGroup(rcs, physVol, currentDG, orphanedStorageVolumes);
                // Add the group only when it is new or differs from the current one, so the same
                // group is not listed twice.
                if (newDG != null && (currentDG == null || !currentDG.equals(newDG))) {
                    sanDiskGroupsCreated.add(newDG);
                }
                
                continue;
            }

            StorageVirtualizerServices svs = Activator.getStorageService();
            // The service is looked up only when a new physical volume is met, so logical volumes
            // made earlier in this call stay recorded when this throws.
            if (svs == null) {
                String dft = "StorageManager service is not running.";
                throw new VSMException(Utils.pMsgE("142", null, dft, CLASSNAME, METHODNAME));
            }
            
            List<String> storageServers = buildStorageServersList(hostName, physVol);
            
            List<IManageableEndpoint> viosPathMEPs = new ArrayList<>();
            
            // viosPathMEPs keeps the order of viosMEPs, not of the storage server list; a VIOS
            // named twice in that list is added twice.
            for (IManageableEndpoint viosMEP : viosMEPs) {
                for (String storageServer : storageServers) {
                    if (storageServer.equalsIgnoreCase(VMCUtils.getProgrammaticMEPName(viosMEP))) {                    
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS PATH MEP: " + viosMEP);
                        }
                        
                        viosPathMEPs.add(viosMEP); 
                    }
                }
            }

            List<SVSCreateVMDSemanticObject> semObjects = new ArrayList<>(viosPathMEPs.size());
            
            for (IManageableEndpoint viosPathMEP : viosPathMEPs) {
                // Have the MEP, now find the resource...
                ResourceReference viosRef = new ResourceReference(null, viosPathMEP.getGUID(), viosPathMEP.getResourceType());
                ResourceInstance viosRsc = ResourceUtils.getResource(rcs, viosRef);
                
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VIOS PATH RSC: " + viosRsc);
                }
                
                semObjects.add(new SVSCreateVMDSemanticObject(viosRsc));
            }
            
            // Get the name of the specific volume group
            String vg = Utils.getPropertyString(hostName, physVol, Constants.PROP_NAME_DISKPOOL);
            
            String sizeStr = Utils.getPropertyString(hostName, physVol, Constants.PROP_NAME_SIZE);
            long size = Long.parseLong(sizeStr);

            // A null or empty pool GUID from the resource ID fails the whole call.
            String poolGUID = ResourceUtils.getStoragePoolGUID(physVol.getResourceId());
            if (poolGUID != null && poolGUID.length() != 0) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "SAN POOL GUID is " + poolGUID);
                }
            }
            else {
                throw new VSMException(Utils.pMsgE("016", null, "Invalid resource ID was received for the StoragePool", CLASSNAME, METHODNAME));
            }
            
            ResourceInstance poolInst = null;
            boolean isStorageSystemPool = false;
            try { 
                poolInst = rcs.getResource(new ResourceReference(null, poolGUID, null));
                if (poolInst == null) {
                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "RCS returned null for the pool instance");
                    throw new VSMException(Utils.pMsgE("553", new String[] { vg, Utils.getProductName(true) }, "StoragePool no longer exists", CLASSNAME, METHODNAME));
                }
                // Determine if we used a storage pool or system pool as the poolInst
                if (poolInst.getResourceType().equalsIgnoreCase(Constants.RSC_TYPE_SYSTEMPOOL)) {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "SAN POOL is a storage system pool: " + poolGUID);
                    }
                    isStorageSystemPool = true;
                }
            } 
            catch (Exception e) {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception received from RCS getting the pool instance", e);
                throw new VSMException(Utils.pMsgE("553", new String[] { vg, Utils.getProductName(true) }, "StoragePool no longer exists", CLASSNAME, METHODNAME));
            }

            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "SAN POOL is " + poolInst);
            }
            
            String units = null;
            Property unitsProp = physVol.getProperty(Constants.PROP_NAME_UNITS);
            if (unitsProp != null && unitsProp.getValue() != null && unitsProp.getValue().length() > 0) {
                units = unitsProp.getValue(); 
            }
            // The request size is in MB: 20 GB becomes 20480, while an MB value passes through
            // unchanged.
            if (units == null || ! units.equalsIgnoreCase(Constants.LV_MB_SIZE_UNIT)) {
                // If unknown, leave a GB unit.
                // Assert: units is in GB
                size = size * 1024;
            }

            // Create the virtual disk...
            SVSVirtualMultidiskReq mDiskReq = null;  
            // A storage pool is reached through an affinity policy criterion; a storage system
            // pool is passed directly.
            if (! isStorageSystemPool) {
                // Request must be created with policy criteria
                SVSStoragePolicy stgPolicy = new SVSStoragePolicy();
                SVSStoragePolicyCriteria crit = new SVSStoragePolicyCriteria(SVSStoragePolicyCriteria.PolicyCriteriaType.AFFINITY, poolInst, false, 1);
                stgPolicy.setPolicyCriteria(crit);
                mDiskReq = new SVSVirtualMultidiskReq((int)size, null, stgPolicy);
            } else {
                // Request must be created without policy criteria
                mDiskReq = new SVSVirtualMultidiskReq((int)size, null, null,  poolInst);
            }
            
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Calling SVS to create volume on pool " + vg + " for VIOS's " + viosPathMEPs);
            }

            if (context != null && vsmContext.getWriteLogs()) {
                String[] subs = { vg };
                context.logMessage(Utils.pMsgI("545", subs, "Requesting volume to be created in " + subs[0], CLASSNAME, METHODNAME), 50, hostMEP);
            }
            
            ResourceInstance diskGroup;
            try {
                // One request holds one disk plus a semantic object for each VIOS path, so the
                // same disk is mapped to every matching VIOS.
                Future<ResourceInstance> createDiskTask = 
                    svs.createVirtualMultiDisk(
                        (SVSCreateVMDSemanticObject[]) semObjects.toArray(new SVSCreateVMDSemanticObject[0]) , 
                        new SVSVirtualMultidiskReq[] { mDiskReq }, 
                        new SVSExecutionContext((vsmContext.getWriteLogs() ? context: null), Utils.getLocale()));
                
                // Wait for response from SVS.The operation timeout is 1 hour
                diskGroup = createDiskTask.get(3600, TimeUnit.SECONDS);

                if (diskGroup != null) {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "SVS returned storage volume disk group: " + diskGroup.toString());
                    }
                    
                    // This has to be expanded out since multiple VIO servers could be attached.
                    for (IManageableEndpoint viosPathMEP : viosPathMEPs) {
                        // Every VIOS path gets the same disk group under its own LPAR ID.
                        String viosID = ResourceUtils.getLparIDForLpar(viosPathMEP);
                        ArrayList<ResourceInstance> diskGroupsAttached = sanDiskGroupsAttached.get(viosID);
                        if (diskGroupsAttached == null) {
                            diskGroupsAttached = new ArrayList<>();
                        }
                        diskGroupsAttached.add(diskGroup);
                        sanDiskGroupsAttached.put(viosID, diskGroupsAttached);
                    }
                    
                    // The group is recorded before its physical volumes are checked, so it stays
                    // tracked even if a check below throws.
                    sanDiskGroupsCreated.add(diskGroup);                                      
                    
                    ArrayList<String> volNames = new ArrayList<>();
                    
                    for (IManageableEndpoint viosPathMEP : viosPathMEPs) {
                        ArrayList<ResourceReference> pvs = StorageResourceUtils.getPhysicalVolumesForSANDiskGroup(rcs, diskGroup.getResourceReference(), 
                            new ResourceReference(null, viosPathMEP.getGUID(), viosPathMEP.getResourceType()));
                        // Each VIOS path must see exactly one physical volume for the new group;
                        // none or several is an error.
                        if (pvs.size() != 1) {
                            throw new VSMException(Utils.pMsgE("016", null, "Unable to find the PhysicalVolume for the DiskGroup", CLASSNAME, METHODNAME));                
                        }
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Physical volume on VIOS " + viosPathMEP + " for storage volume disk group: " + pvs.get(0));
                        }   

                        if (context != null && vsmContext.getWriteLogs()) {
                            String[] subs = { pvs.get(0).getResourceName(), vg };
                            context.logMessage(Utils.pMsgI("546", subs, "Volume " + subs[0] + " was created in " + subs[1], CLASSNAME, METHODNAME), 50, hostMEP);
                        }

                        // Names follow the order of viosPathMEPs.
                        volNames.add(pvs.get(0).getResourceName());
                    }
                    
                    // Update the physical volume in the resource cache.
                    try {
                        physVol.setProperty(new Property(Constants.PROP_NAME_VOLUMENAMES, (String[])volNames.toArray(new String[0]), 20));
                    }
                    catch (ResourceCollectionException e) {
                        logger.throwing(CLASSNAME, METHODNAME, e);
                        throw new VSMException(Utils.pMsgE("016", null, "Unable to set VolumeNames property", CLASSNAME, METHODNAME));
                    }
                }
                else {
                    throw new VSMException(Utils.pMsgE("016", null, "DiskGroup returned by SVS is null", CLASSNAME, METHODNAME));
                }
            }
            catch (TimeoutException te) {
                // The "60" here matches the 3600-second wait above; change both together.
                String dft = "Operation did not complete in 60 minutes.";
                String[] subs = {"60"};
                throw new VSMException(Utils.pMsgE("145", subs, dft, CLASSNAME, METHODNAME));
            } 
            catch (SVSException se) {
                logger.throwing(CLASSNAME, METHODNAME, se);
                throw new VSMException(se.getLocalizedMessage());
            } 
            catch (InterruptedException ie) {
                logger.throwing(CLASSNAME, METHODNAME, ie);
                throw new VSMException(ie.getLocalizedMessage());
            } 
            catch (ExecutionException ee) {
                logger.throwing(CLASSNAME, METHODNAME, ee);
                // The cause carries the failure raised inside the storage service task.
                throw new VSMException(ee.getCause().getLocalizedMessage());
            } 
        
        } // END OF FOR LOOP OVER PHYSICAL VOLUMES

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

}
