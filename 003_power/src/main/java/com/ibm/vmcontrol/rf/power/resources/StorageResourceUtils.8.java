package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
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
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class with static utility methods for handling storage related
 * resource queries.
 *
 */
public class StorageResourceUtils {
    
    private static final String CLASSNAME = StorageResourceUtils.class.getName();
    
    private static final CommonLogger logger =
        new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    
    /**
     * Given a physical volume, returns true if the corresponding SAN volume
     * is reserved.
     * Returns false if no such volume exists, or the volume is not reserved. 
     * @param pvRef The resource reference for the physical volume
     * @return boolean true if the SAN volume is reserved, false otherwise.
     * @throws VSMException
     */
    public static boolean isPhysicalVolumeReserved(ResourceReference pvRef) throws VSMException {
        final String METHODNAME = "isPhysicalVolumeReserved";
        if (logger.isLoggable(Level.FINER) ) logger.entering(CLASSNAME, METHODNAME, pvRef);
        
        boolean result = false;
        ResourceReference svRef = getSANVolumeForPhysicalVolume(Services.getRCS(), pvRef);
        // A physical volume with no SAN volume counts as not reserved.
        if (svRef != null) {
            result = isSANVolumeReserved(svRef);
        }
        if (logger.isLoggable(Level.FINER) ) logger.exiting(CLASSNAME, METHODNAME,
                Boolean.valueOf(result));
        return result;
    }
    
    /**
     * Return the display value of a storage volume resouce's ReservePolicy property.
     * It is transformed to 'Yes' or 'No' depending on the original value.
     * @param stgVol The storage volume resource instance
     * @param pvRef The resource reference for the physical volume that may be used
     * to further qualify the return. If the physical volume is not SAN-backed, then the
     * return will always be 'No' regardless of the storage volume ReserveProperty value.
     * @return A non-null string that should be used to display the value of ReservePolicy
     * transformed to a more userful value.
     */
    public static String getStorageVolumeReservePolicyDisplayValue(ResourceInstance stgVol,
            ResourceReference pvRef) throws VSMException {
        final String METHODNAME = "getStorageVolumeReservePolicyDisplayValue";
        if (logger.isLoggable(Level.FINER) ) logger.entering(CLASSNAME, METHODNAME,
                stgVol.getResourceReference());
        
        // This stays empty when ReservePolicy is absent or has a null value. The SAN check below
        // is then skipped as well, so "" is returned and not "No".
        String displayValue = "";
        Property reserveProp = stgVol.getProperty("ReservePolicy");
        if (reserveProp != null && reserveProp.getValue() != null) {
            // Integer.parseInt throws NumberFormatException for a non-numeric value. Only 1 shows
            // as "Yes", and every other number shows as "No", e.g. 0 or 2 both give "No".
            int reservePolicy = (Integer.parseInt(reserveProp.getValue()));
            if (logger.isLoggable(Level.FINEST) ) logger.finest("ReservePolicy="+reservePolicy);
            
            if (reservePolicy == 1) {
                displayValue = LogUtils.pMsg("YES_LABEL", null, "Yes");
            } else {
                displayValue = LogUtils.pMsg("NO_LABEL", null, "No");
            }
            
            // If the physical volume is not SAN-backed, then override.
            if (pvRef != null) {
                // The override can only turn "Yes" into "No". A SAN-backed volume keeps the value
                // derived from ReservePolicy.
                ResourceReference sanVol = getSANVolumeForPhysicalVolume(Services.getRCS(), pvRef);
                if (sanVol == null) {
                    if (logger.isLoggable(Level.FINEST) )
                        logger.finest("Associated PhysicalVolume is not SAN-backed, override return value to 'No'");
                    displayValue = LogUtils.pMsg("NO_LABEL", null, "No");
                }
            }
        }
        if (logger.isLoggable(Level.FINER) ) logger.exiting(CLASSNAME, METHODNAME, 
                new String("displayValue="+(displayValue.length() > 0 ? displayValue : "emtpyString")));
        return displayValue;
    }
    
    /*
     * Given a list of SAN volumes, return a list of those SAN volumes that are in use.
     * If hosts are given, a SAN volume only counts as 'in use' when it is mapped to
     * a WWPN that does not belong to the FC ports of those hosts.
     */
    public static List<ResourceInstance> getUsedVolumesFromList(List<ResourceInstance> sanVolumes, List<ResourceInstance> hosts)
            throws VSMException {
        final String METHODNAME = "getUsedVolumesFromList";
        
        // Volumes are grouped by subsystem because getVolumeMappings takes one subsystem per call.
        // The result therefore follows HashMap key order, not the order of sanVolumes.
        HashMap<ResourceInstance, List<ResourceInstance>> subSystemMap = getVolumesBySubsystem(sanVolumes);
        
        // Call the storage virtualizer services method to get the mapping
        StorageVirtualizerServices svs = Services.getStgVirtualizerService();
        // This check comes after the grouping, so the subsystem lookups for every volume have
        // already run even when the service is missing.
        if (svs == null) {
            String dft = "StorageManager service is not running.";
            throw new VSMException(LogUtils.pMsgE("142", null, dft, CLASSNAME, METHODNAME));
        }
        
        // Get all the WWPNs valid for the given hosts.
        List<String> allowedWWPNs = new ArrayList<String>();
        if (hosts != null && !hosts.isEmpty()) {
            for (ResourceInstance host : hosts) {
                IManageableEndpoint mep = RscUtils.getMepByGuid(host.getResourceReference());
                
                // Get the physical fc port resources
                ResourceInstance[] fcPorts = getFCPortsForVIOS(mep);
                for(ResourceInstance fcPort : fcPorts) {
                    String wwpn =
                        fcPort.getProperty("PermanentAddress").getValue();
                    allowedWWPNs.add(wwpn);
                }
            }
        }
        
        List<ResourceInstance> returnVols = new ArrayList<ResourceInstance>();
        
        Set<ResourceInstance> keys = subSystemMap.keySet();
        try {
            for (ResourceInstance key : keys) {
                
                List<ResourceInstance> vols = subSystemMap.get(key);
                // The service takes an array, so each subsystem's volume list is copied into one
                // here.
                ResourceInstance[] origVols = new ResourceInstance[vols.size()];
                vols.toArray(origVols);
                
                // The mappings are keyed by WWPN, which is why only the key set is checked against
                // allowedWWPNs below.
                HashMap<String, Object>[] returnMap = svs.getVolumeMappings(origVols, key);
                
                List<ResourceInstance> usedVols = processUsedVolumesFromList(origVols, returnMap, allowedWWPNs);
                returnVols.addAll(usedVols);
            }
        } catch (SVSException svse) {
            // Storage virtualizer failures reach the caller as VSMException. Volumes gathered from
            // earlier subsystems are discarded.
            throw new VSMException(svse);
        }
        
        return returnVols;
    }
    
    /*
     * Processes volume mappings, and adds a volume to the returned list if it's
     * mapped to a WWPN that is not in allowedWWPNs.
     */
    private static List<ResourceInstance> processUsedVolumesFromList(
            ResourceInstance[] sanVolumes, HashMap<String, Object>[] returnMaps,
            List<String> allowedWWPNs) {
        List<ResourceInstance> usedVols = new ArrayList<ResourceInstance>();
        
        // if allowedWWPNs list is empty, then shortcut and just return all sanVolumes using any returnMap
        if (allowedWWPNs.isEmpty()) {
            for (int i = 0; i < sanVolumes.length; i++) {
                // returnMaps is read by the same index as sanVolumes, so it must hold at least as
                // many maps as there are volumes, with the map at i describing the volume at i. An
                // empty map means the volume has no mapping at all.
                if (!returnMaps[i].isEmpty()) {
                    usedVols.add(sanVolumes[i]);
                }
            }
        } else {
            volumeLoop: for (int i = 0; i < sanVolumes.length; i++) {
                if (!returnMaps[i].isEmpty()) {
                    Set<String> wwpns = returnMaps[i].keySet();
                    for (String wwpn : wwpns) {
                        
                        // If this volume is mapped to a WWPN outside the allowed ones, add it once and continue
                        if (!allowedWWPNs.contains(wwpn)) {
                            usedVols.add(sanVolumes[i]);
                            // Leaving for the next volume at the first WWPN outside the allowed
                            // ones adds each volume at most once, even when it is mapped to
                            // several such WWPNs.
                            continue volumeLoop;
                        }
                    }
                }
            }
        }
        
        return usedVols;
    }
    
    /**
     * Given a list of volumes, return a map of volumes by their parent SubSystem
     * @param sanVolumes A list of ResourceInstances representing SAN Volumes.
     * @return A HashMap key'd by the StorageSubSystem resource instance, with each value
     * being the list of volume resource instances from sanVolumes parameter that is exported by
     * the subsystem.
     * @throws VSMException
     */
    public static HashMap<ResourceInstance, List<ResourceInstance>> getVolumesBySubsystem(
            List<ResourceInstance> sanVolumes) throws VSMException{
        
        HashMap<ResourceInstance, List<ResourceInstance>> subSystemMap = new HashMap<ResourceInstance, List<ResourceInstance>>();
        
        for (ResourceInstance stgVol : sanVolumes) {
            ResourceInstance subSys = getSANSubSystemForSANVolume(stgVol.getResourceReference());
            // Grouping depends on the equals and hashCode of ResourceInstance. Two lookups of the
            // same subsystem must give equal keys, or that subsystem's volumes are split over
            // separate groups.
            List<ResourceInstance> volList = subSystemMap.get(subSys);
            if (volList == null) {
                volList = new ArrayList<ResourceInstance>();
            }
            volList.add(stgVol);
            subSystemMap.put(subSys, volList);
        }
        
        return subSystemMap;
    }
    
    /**
     * For the given SAN volume, is it a volume from the EMC storage subsystem group?
     * @param stgVol The SAN volume we are interested in.
     * @return true if the given SAN volume resource is within the EMC subsystem group.
     * @throws VSMException
     */
    public static boolean isVolumeEMC(ResourceInstance stgVol) throws VSMException {
        final String METHODNAME = "isVolumeEMC";
        if (logger.isLoggable(Level.FINER) ) logger.entering(
                CLASSNAME, METHODNAME, stgVol);
        
        boolean result = isVolumeInSubsystemGroup(stgVol, "EMC");
        
        if (logger.isLoggable(Level.FINER) ) logger.exiting(
                CLASSNAME, METHODNAME, Boolean.valueOf(result) );
        return result; 
    }
    
    /**
     * For the given SAN volumes, is any of them a volume from the EMC storage subsystem group?
     * @param stgVols The SAN volumes we are interested in.
     * @return true if at least one of the given SAN volume resources is within the EMC subsystem group.
     * @throws VSMException
     */
    public static boolean isAnyVolumeEMC(ResourceInstance[] stgVols) throws VSMException {
        final String METHODNAME = "isAnyVolumeEMC";
        if (logger.isLoggable(Level.FINER) ) logger.entering(
                CLASSNAME, METHODNAME);
        
        boolean result = false;
        // This stops at the first EMC volume, so later volumes are not looked up and cannot raise
        // an exception. An empty array returns false.
        for (ResourceInstance stgVol : stgVols) {
            if (isVolumeEMC(stgVol)) {
                result = true;
                break;
            }
        }
        
        if (logger.isLoggable(Level.FINER) ) logger.exiting(
                CLASSNAME, METHODNAME, Boolean.valueOf(result) );
        return result; 
    }
    
    /**
     * Check whether the storage subsystem of a volume instance is a member of a group.
     * @param stgVol
     * @param groupName the group name string we are expecting for this storage volume.
     * @return true if the storage subsystem for stgVol is a member of the groupName subsystem group.
     * @throws VSMException
     */
    public static boolean isVolumeInSubsystemGroup(ResourceInstance stgVol,
                                                   String groupName) 
    throws VSMException {
        final String METHODNAME = "isVolumeInSubsystemGroup";
        if (logger.isLoggable(Level.FINER) ) logger.entering(
                CLASSNAME, METHODNAME, stgVol);
        
        boolean result = false;
        ResourceCachingService rcs = Services.getRCS();
        
        try {
            ResourceReference[] subSys = rcs.getRelatedReferences(
                    stgVol.getResourceReference(), "contains", "StorageSubsystem");
            // Zero or several subsystems raise a VSMException instead of returning false. Callers
            // such as isVolumeEMC, and isAnyVolumeEMC through it, must be ready for it.
            if (subSys == null || subSys.length != 1) {
                String dft = "Not exactly 1 StorageSubsystem for StorageVolume: " + stgVol.toString();
                throw new VSMException(LogUtils.pMsgE("016", null, dft,
                        CLASSNAME, "isVolumeInSubsystemGroup"));
            }
            
            if (logger.isLoggable(Level.FINEST) )
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, subSys[0].toString());
            
            ResourceInstance[] groups = rcs.getRelatedResources(subSys[0],
                    "memberOf", "Group");
            
            for (ResourceInstance group : groups) {
                if (logger.isLoggable(Level.FINEST) )
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, group.toString());
                // The group name must equal the resource name exactly, with case counted. A group
                // named "emc" does not match "EMC".
                if (groupName.equals(group.getResourceName())) {
                    result = true;
                    break;
                }
            }
            
        } catch (ResourceCachingException rce) {
            String errMsg = "Error from ResourceCachingService: " + rce.getLocalizedMessage();
            throw new VSMException(LogUtils.pMsgE("016", null, errMsg,
                    CLASSNAME, "isVolumeInSubsystemGroup", rce));
        }
        
        if (logger.isLoggable(Level.FINER) ) logger.exiting(
                CLASSNAME, METHODNAME, Boolean.valueOf(result) );
        return result;
    }
    
    /**
     * Manage the capability expression string of Power resource
     * object for LPAR that is getting suspended.
     * 
     * @param targetMEP
     * @return rc
     * @throws VSMException
     * @throws ResourceCachingException
     * @throws ResourceCollectionException
     */
    public static ResourceCollection manageLPARSuspend(IManageableEndpoint targetMEP, ResourceCollection rc)
    throws VSMException, ResourceCachingException, ResourceCollectionException {
    
        final String MethodName = "manageLPARSuspend";
        ResourceCachingService rcs = Services.getRCS();
        // The target resource is looked up before the LPAR check, so this lookup runs for every
        // endpoint and is used only on the LPAR path.
        ResourceInstance lparRI
            = RscUtils.getResource(MEUtils.getTargetMC(targetMEP.getObjectID()));
        
        //  If the MEP is for an LPAR.
        if (MEUtils.isLPAR(targetMEP)) {
            
            // For the LPAR, its state is going to be suspend.
            // Delete the SCSIProtocolEndpoint, SPIPort, and PortController resources as well.
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, "manageLPARSuspend",
                    "State of resource with id " +
                    lparRI.getResourceId() + " will be suspended."
                    + " SCSIProtocolEndpoint, SPIPort, and PortController resources"
                    + " associated with this server will be deleted."
                    + " These resources will rebuilt when the state of the server changes to resumed/started. ");
            }
            
            // Collect the resources to be deleted.
            ArrayList<ResourceInstance> resourcesToBeDeleted = new ArrayList<ResourceInstance>();
            // The walk runs hosts -> connectedTo SCSIProtocolEndpoint -> accessedVia SPIPort ->
            // controlledBy PortController. The endpoints hosted directly by the LPAR are not
            // themselves marked for deletion, only what lies beyond them.
            ResourceInstance[] clientSideScsiPEs = rcs.getRelatedResources(lparRI.getResourceReference(),
                "hosts",
                "SCSIProtocolEndpoint");
            if (clientSideScsiPEs != null) {
                ResourceInstance[] midScsiPEs = null;
                for (ResourceInstance scsiPe : clientSideScsiPEs) {
                    // Delete the SCSIProtocolEndpoints this SCSIProtocolEndpoint is connected to.
                    midScsiPEs = rcs.getRelatedResources(scsiPe.getResourceReference(),
                                    "connectedTo", "SCSIProtocolEndpoint");
                    if (midScsiPEs != null && midScsiPEs.length > 0) {
                        // A resource reached through more than one path is added once for each
                        // path, so the list can hold duplicates.
                        resourcesToBeDeleted.addAll(Arrays.asList(midScsiPEs));
                        ResourceInstance[] spiPorts = null;
                        for (ResourceInstance midScsiPe : midScsiPEs) {
                            if (logger.isLoggable(Level.FINEST)) {
                                logger.logp(Level.FINEST, CLASSNAME, "manageLPARSuspend",
                                    "SCSIProtocolEndpoint: " + midScsiPe.getResourceId() +
                                    " to be deleted.");
                            }
                            
                            spiPorts = rcs.getRelatedResources(midScsiPe.getResourceReference(),
                            "accessedVia", "SPIPort");
                            if (spiPorts != null && spiPorts.length > 0) {
                                resourcesToBeDeleted.addAll(Arrays.asList(spiPorts));
                                ResourceInstance[] portControllers = null;
                                for (ResourceInstance spiPort : spiPorts) {
                                    if (logger.isLoggable(Level.FINEST)) {
                                        logger.logp(Level.FINEST, CLASSNAME, "manageLPARSuspend",
                                            "SPIPort: " + spiPort.getResourceId() +
                                            " to be deleted.");
                                    }
                                    portControllers = rcs.getRelatedResources(
                                            spiPort.getResourceReference(),
                                            "controlledBy",
                                            "PortController");
                                    if (portControllers != null && portControllers.length > 0) {
                                        resourcesToBeDeleted.addAll(Arrays.asList(portControllers));
                                        if (logger.isLoggable(Level.FINEST)) {
                                            logger.logp(Level.FINEST, CLASSNAME, "manageLPARSuspend",
                                                    "PortController: " + Arrays.asList(portControllers) +
                                                    " to be deleted.");
                                        }
                                    }
                                } 
                            } 
                        }
                    }
                }
                if (!resourcesToBeDeleted.isEmpty()) {
                    for (ResourceInstance resToBeDel : resourcesToBeDeleted) {
                        // Deletion is expressed by setting existence to false and adding the
                        // instance to rc. Nothing is removed from the caching service here.
                        resToBeDel.setExistence(Boolean.FALSE);
                        rc.addResourceInstance(resToBeDel.getResourceType(), resToBeDel);
                    }
                }
            }
            
            // Set the suspended flag in the expression of the associated Capability object.
            try {
                ResourceInstance capabilityRI
                    = ResourceUtils.findHostCapability(targetMEP); // Get the associated Capability
                                                                  // object for each LPAR
                if (capabilityRI != null) {
                    String exprVal = null;
                    final String suspendedFalse = "suspended=false";
                    final String suspendedTrue = "suspended=true";
                    Property expressionProp = capabilityRI.getProperty("Expression");
                    if (expressionProp != null) {
                        exprVal = expressionProp.getValue();
                        // The expression is treated as a comma-separated list, and replace changes
                        // every occurrence. "a=1,suspended=false" becomes "a=1,suspended=true",
                        // while "a=1" becomes "a=1,suspended=true".
                        if (exprVal.contains(suspendedFalse)) {
                            exprVal = exprVal.replace(suspendedFalse, suspendedTrue);
                        } else {
                            if (exprVal.contains(suspendedTrue)) {
                                if (logger.isLoggable(Level.FINEST)) {
                                    logger.logp(Level.FINEST, CLASSNAME, "manageLPARSuspend",
                                            "Expression attribute of associated capability object already has suspended=true.");
                                }
                            } else {
                                // Appending assumes the expression already holds at least one
                                // entry. An empty expression would become ",suspended=true".
                                exprVal += "," + suspendedTrue;
                            }
                        }
                        // This is also reached when suspended=true was already present, so the
                        // unchanged capability is still added to rc.
                        expressionProp.setValue(exprVal);
                        capabilityRI.setProperty(expressionProp);
                        if (logger.isLoggable(Level.FINE)) {
                            logger.logp(Level.FINE, CLASSNAME, "manageLPARSuspend",
                                "Appending suspended=true to the Capability Object expression string.");
                        }
                        rc.addResourceInstance(capabilityRI.getResourceType(), capabilityRI);
                                            
                    }
                }
            } catch (VSMException e) {
                // No capability related to MEP found. So not setting the suspend state property as true.
                String dftMsg = "No Capability related to the MEP " + targetMEP;

                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, "manageLPARSuspend", dftMsg);
                }
            }
            
        }
        return rc;
    }


        /**
         * Manage the capability expression string of Power resource
         * object for LPAR that is resuming.
         * 
         * @param targetMep
         * @return boolean
         * @throws ResourceCollectionException
         */
        public static boolean manageLPARResume(IManageableEndpoint targetMep, ResourceCollection rc)
        throws ResourceCollectionException {
    
            final String MethodName = "manageLPARResume";
            
            boolean additionalActionsReqrd = false;

            //  If the MEP is for an LPAR.
            try {
                // The LPAR check sits inside the try. Any VSMException from this block, not just a
                // missing capability, is logged at FINEST and results in false.
                if (MEUtils.isLPAR(targetMep)) {
                    ResourceInstance capabilityRI
                        = ResourceUtils.findHostCapability(targetMep); // Get the associated Capability
                                                                  // object for each LPAR
                    if (capabilityRI != null) {
                        String exprVal = null;
                        final String suspendedFalse = "suspended=false";
                        final String suspendedTrue = "suspended=true";
                        Property expressionProp = capabilityRI.getProperty("Expression");
                        if (expressionProp != null) {
                            exprVal = expressionProp.getValue();

                            // Resume only flips an existing suspended=true. If the token is
                            // absent, nothing is appended and rc is left untouched.
                            if (exprVal.contains(suspendedTrue)) {
                                exprVal = exprVal.replace(suspendedTrue, suspendedFalse);
                                if (logger.isLoggable(Level.FINE)) {
                                    logger.logp(Level.FINE, CLASSNAME, "manageLPARResume",
                                        "Setting suspended=false in capability object expression string.");
                                }
                                // The return value is true only when the expression was actually
                                // changed and added to rc.
                                additionalActionsReqrd = true;
                                expressionProp.setValue(exprVal);
                                capabilityRI.setProperty(expressionProp);
                                rc.addResourceInstance(capabilityRI.getResourceType(), capabilityRI);
                            } 
                        }
                    }
                } 
            } catch (VSMException e) {
                // No capability related to MEP found. So not setting the suspend state property as false.
                String dftMsg = "No Capability related to the MEP " + targetMep
                + ". So not doing inventory on this LPAR now.";

                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, "manageLPARResume", dftMsg);
                }
            }
            return additionalActionsReqrd;
        }
        
}
