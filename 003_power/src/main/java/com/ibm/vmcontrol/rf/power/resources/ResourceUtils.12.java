package com.ibm.vmcontrol.rf.power.resources;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.RelationshipListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Filters;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static helpers over the resource caching service for finding and removing a client's VIOS
 * objects and for querying slots.
 */
public class ResourceUtils {

    private final static String CLASSNAME = ResourceUtils.class.getName();

    private static final CommonLogger logger =
            new CommonLogger(Logger.getLogger(CLASSNAME),"Power");

    /**
     * Given a VIOS and AIX client, find the objects that are needed to be cleaned up
     *
     * @param clientLparID the client LPAR ID
     * @param viosMEP The MEP of the VIOS to be cleaned up
     * @param removeNPIV whether NPIV objects should be removed (true) or kept (false)
     * @return the VIOSCleanupResources for this VIOS and client
     * @throws VSMException
     */
    public static VIOSCleanupResources
     findVIOSCleanupResourcesForClient(String clientLparID, IManageableEndpoint viosMEP,
                                            boolean removeNPIV)
            throws VSMException {

            String METHODNAME = "findVIOSCleanupResourcesForClient";
            if (logger.isLoggable(Level.FINER))
            {
                logger.entering(CLASSNAME, METHODNAME, new Object[] {viosMEP, clientLparID});
            }

            ResourceCachingService rcs = Services.getRCS();
            ResourceReference viosRef = getResourceReference(viosMEP);
            ArrayList<ResourceReference> backingStgVols = new ArrayList<ResourceReference>();
            ArrayList<ResourceReference> refsToRemove = new ArrayList<ResourceReference>();
            String clientid = "clientid";
            String serverslot = "serverslot";
            HashMap<String, ResourceReference> unprocessedScsiPEsForThisClient = null;

            // First, find all SCSIPEs related to this client.
            List<ResourceReference> viosScsiPERefs = getRelatedTargetResources(rcs, viosRef, "SCSIProtocolEndpoint", "hosts");
            for (ResourceReference viosScsiPE: viosScsiPERefs) {
                if (logger.isLoggable(Level.FINEST)) logger.finest("VIOS ScsiPE: " + viosScsiPE);
                String scsiPEName = viosScsiPE.getResourceName();
                int clientidIndex = scsiPEName.indexOf(clientid);
                // The client ID is the text between the end of "clientid" and the start of
                // "serverslot". For a name "xclientid12serverslot3", clientidIndex is 1, so i is
                // 9, j is 11 and client is "12". Names lacking either marker yield -1 and are
                // skipped.
                int i = clientidIndex == -1 ? -1 : clientidIndex + clientid.length();
                int j = scsiPEName.indexOf(serverslot);
                // j must be strictly greater than i, so a name with "serverslot" right after
                // "clientid" (an empty client ID) is also skipped.
                if (i!= -1 && j!=-1 && j >i) {
                    String client = scsiPEName.substring(i, j);
                if (logger.isLoggable(Level.FINEST)) logger.finest(" SCSIPE client: " + client);
                    // This is an exact string match, so "012" does not match a clientLparID of
                    // "12".
                    if (client.equals(clientLparID)) {
                        if (unprocessedScsiPEsForThisClient==null)
                            unprocessedScsiPEsForThisClient = new HashMap<String, ResourceReference>();
                        // The map is keyed by resource ID, so a SCSIPE listed twice is stored
                        // once. The map is only created on the first match.
                        unprocessedScsiPEsForThisClient.put(viosScsiPE.getResourceId(), viosScsiPE);
                    }
                }
            }

            //  Now run the SPIPort relationships looking for any whose scsiPEs list is
            // all in the unprocessedScsiPEs list.
            List<ResourceReference> spiRefs = getRelatedTargetResources(rcs, viosRef, "SPIPort", "contains");
            for (ResourceReference spiRef : spiRefs) {
                if (logger.isLoggable(Level.FINEST)) logger.finest("SPI: " + spiRef);
                ArrayList <ResourceReference> currentRefs =  new ArrayList <ResourceReference>();
                boolean otherClient = false, thisClient = false;

                List<ResourceReference> scsiPERefs = getRelatedTargetResources(rcs, spiRef, "SCSIProtocolEndpoint", "accessedVia");
                for (ResourceReference scsiPERef : scsiPERefs) {
                    if (logger.isLoggable(Level.FINEST)) logger.finest("SCSIPE: " + scsiPERef);
                    // Anything missing from the map counts as another client's: a SCSIPE of a
                    // different LPAR, or one of this client's already consumed by an earlier SPI,
                    // since line 97 removes each match. A null map means no SCSIPE on this VIOS
                    // matched the client.
                    if (unprocessedScsiPEsForThisClient==null || !unprocessedScsiPEsForThisClient.containsKey(scsiPERef.getResourceId())) {
                        otherClient = true;
                    }  else {
                        currentRefs.add(scsiPERef);
                        thisClient = true;
                        unprocessedScsiPEsForThisClient.remove(scsiPERef.getResourceId());
                    }
                }
                // The SPI itself is removed only when every SCSIPE it reaches belongs to this
                // client. An SPI with no SCSIPEs leaves thisClient false and is left alone.
                if (thisClient && !otherClient) {
                    if (logger.isLoggable(Level.FINEST)) logger.finest(" Deleting vhost: " + spiRef);
                    currentRefs.add(spiRef);
                    List<ResourceReference> cntlerRefs = getRelatedTargetResources(rcs, spiRef, "Controller", "controlledBy");
                    for (ResourceReference cntlerRef : cntlerRefs) {
                        if (logger.isLoggable(Level.FINEST)) logger.finest("CNTlER " + cntlerRef);
                        currentRefs.add(cntlerRef);
                        if (cntlerRef.getResourceType().equals("PortController")) {
                            if (!removeNPIV) {
                                // When NPIV is kept, a PortController discards everything gathered
                                // for this SPI so far, including its SCSIPEs and the SPI. Entries
                                // already copied into refsToRemove on earlier controller
                                // iterations stay there.
                                currentRefs.clear();
                            }
                        }
                        // currentRefs keeps growing across controllers and is copied on each pass,
                        // so with several controllers the earlier entries are added more than
                        // once.
                        refsToRemove.addAll(currentRefs);
                        List<ResourceReference> stgVolRefs = getRelatedSourceResources(rcs, cntlerRef, "StorageVolume", "controlledBy");
                        // Collect the storage volumes behind the controller so their
                        // physical volumes can be handled later
                        if (logger.isLoggable(Level.FINEST)) logger.finest("stgVolRefs = " + stgVolRefs);
                        // Storage volumes are collected even when currentRefs was just cleared, so
                        // their physical volumes are still reset later.
                        backingStgVols.addAll(stgVolRefs);

                    } // for SPI cntlers
                }  else if (thisClient) {
                    if (logger.isLoggable(Level.FINEST)) logger.finest("Deleting only VIOS vscsi for: " + spiRef);
                    List<ResourceReference> cntlerRefs = getRelatedTargetResources(rcs, spiRef, "Controller", "controlledBy");
                    for (ResourceReference cntlerRef : cntlerRefs) {
                        if (logger.isLoggable(Level.FINEST)) logger.finest(" CNTlER " + cntlerRef);
                        if (cntlerRef.getResourceType().equals("PortController")) {
                            if (!removeNPIV) {
                                currentRefs.clear();
                            }
                        }
                        refsToRemove.addAll(currentRefs);
                    }
                } //end this client
            }

            // Remove any SCSIPEs not accessed by any SPIs
            if (unprocessedScsiPEsForThisClient != null) {
                for (Map.Entry<String,ResourceReference> entry : unprocessedScsiPEsForThisClient.entrySet())
                refsToRemove.add(entry.getValue());
            }

            VIOSCleanupResources result = new VIOSCleanupResources(refsToRemove, backingStgVols);
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "END findVIOSCleanupResourcesForClient {0} {1}",
                    new Object[] {viosMEP, clientLparID});

            if (logger.isLoggable(Level.FINER))
            {
                logger.exiting(CLASSNAME, METHODNAME, new Object[] {viosMEP, clientLparID, result} );
            }
            return result;

        }

    /**
     * Given a VIOS and a client LPAR, find the VIOS objects used for that client
     * and remove them.
     *
     * @param rcs RCS
     * @param clientLparID the client LPAR ID
     * @param viosMEP the MEP of the vios to be cleaned up
     * @param removeNPIV whether NPIV objects should be removed (true) or kept (false)
     * @return the list of backing storage volumes found for the client
     * @throws VSMException
     */
   public static List<ResourceReference>
    cleanupVIOSForClient(ResourceCachingService rcs, String clientLparID, IManageableEndpoint viosMEP,
                                           boolean removeNPIV)
           throws VSMException {

        String METHODNAME = "cleanupVIOSForClient";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, new Object[] {viosMEP, clientLparID});
        }
        if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "cleanupVIOSForClient {0} {1}",
                new Object[] {viosMEP, clientLparID});

        // The lookup and the removal are split, so callers that need the found resources before
        // anything is deleted can use the three-argument overload directly.
        VIOSCleanupResources
         cleanupResources = findVIOSCleanupResourcesForClient(clientLparID, viosMEP, removeNPIV);

        cleanupVIOSForClient(clientLparID, viosMEP, cleanupResources);

        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "END cleanupVIOSForClient {0} {1}",
                new Object[] {viosMEP, clientLparID});

        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME, new Object[] {viosMEP, clientLparID, cleanupResources} );
        }
        return cleanupResources.getBackingStgVols();
    }

   /**
    * perform the remainder of the VIOS cleanup
    */

    public static void cleanupVIOSForClient(String clientLparID, IManageableEndpoint viosMEP,
                                           VIOSCleanupResources cleanupResources)
           throws VSMException {

        String METHODNAME = "cleanupVIOSForClient(List,List)";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, new Object[] {viosMEP, clientLparID});
        }

        ResourceCachingService rcs = Services.getRCS();

        List<ResourceReference> refsToRemove = cleanupResources.getRefsToRemove();
        List<ResourceReference> backingStgVols = cleanupResources.getBackingStgVols();

        // The remove call is skipped when nothing was found. If it fails, the exception is wrapped
        // and the storage-volume step below never runs.
        if (!refsToRemove.isEmpty()) {
            if (logger.isLoggable(Level.FINEST)) logger.finest(" Removing " + refsToRemove);
            // The zero-length array only supplies the element type; toArray allocates one of the
            // right size.
            ResourceReference[] tmp = new ResourceReference[0];
            try {
                rcs.removeResources(refsToRemove.toArray(tmp));
            } catch (ResourceCachingException rce) {
                throw new VSMException(LogUtils.pMsgE("016", null,
                        rce.getLocalizedMessage(), CLASSNAME, METHODNAME, rce));
            }
        }

        // Reset the mapped value of the backing physical volumes and remove the
        // client's Server->uses->StorageVolume relationships
        if (!backingStgVols.isEmpty()) {
            // Failed volumes are collected here and removed after the loop, because removing from
            // backingStgVols while iterating it would throw ConcurrentModificationException.
            List<ResourceReference> ignoreStgVols = new ArrayList<ResourceReference> ();
            for (ResourceReference backingStgVol: backingStgVols) {
                ResourceReference pvRef = null;
                try {
                    pvRef = StorageResourceUtils.getPhysicalVolumeForStorageVolume(rcs,
                        backingStgVol);
                } catch (VSMException vsme) {
                        // remove from list in order to go on to the next one
                        ignoreStgVols.add(backingStgVol);
                }

                if (pvRef != null) {
                    ResourceInstance pv =  getResource(rcs, pvRef);
                    // The physical volume's mapped value is reset to "?" once its storage volume
                    // is no longer used by this client.
                    setPhysicalVolumeMappedValue(pv, rcs, "?", true);
                }
            }
            // Volumes whose physical-volume lookup threw are also dropped from the relationship
            // pass below. Volumes whose lookup returned null are kept.
            for (ResourceReference ignoreStgVol: ignoreStgVols) {
                backingStgVols.remove(ignoreStgVol);
            }

            for (ResourceReference backingStgVol : backingStgVols) {
                ArrayList<ResourceReference> serverRefs = StorageResourceUtils.getServerUsesStorageVolume(rcs,
                                       backingStgVol);
                for (int i=0; i<serverRefs.size();i++) {
                    IManageableEndpoint lparMEP = MEUtils.getTargetMEP(serverRefs.get(i).getInternalId().longValue());
                    String lparID = getLparIDForLpar(lparMEP);
                    // Only the uses relationships of the client being cleaned up are deleted.
                    // Other LPARs using the same volume keep theirs.
                    if (lparID.equals(clientLparID)) {
                        // Delete the Server,uses,StorageVolume relationship for the client lpar
                        try {
                            deleteServerUsesStorageVolumeRelationship(rcs, lparMEP, clientLparID, backingStgVol);
                        } catch (ResourceCachingException e) {
                            if(logger.isLoggable(Level.SEVERE)) {
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                                        " Exception deleting Server Uses StorageVolume relationships ", e);
                            }
                        }
                    }
                }
            }
        }
        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "END cleanupVIOSForClient {0} {1}",
                new Object[] {viosMEP, clientLparID});

        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME, new Object[] {viosMEP, clientLparID} );
        }
    }

    /**
     * @param rcs RCS
     * @param lparMEP the MEP of the Client lpar
     * @param clientLparID the lpar ID of the client lpar
     * @param backingStgVol the storage volume whose uses relationships with the lpar are removed
     * @throws ResourceCachingException
     */

     private static void deleteServerUsesStorageVolumeRelationship(ResourceCachingService rcs,
                IManageableEndpoint lparMEP, String clientLparID, ResourceReference backingStgVol)
                throws ResourceCachingException
     {
        String METHODNAME = "deleteServerUsesStorageVolumeRelationship";

        String parameters = "paramters are: lparMEP oid = "+ lparMEP.getObjectID()
            + " clientLparID = " + clientLparID
            + " backingStgVol = " + backingStgVol.getResourceName();

        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASSNAME, METHODNAME, parameters);
        }

        // use a relationship list criteria
        RelationshipListCriteria crit = new RelationshipListCriteria();
        crit.setRelationshipType("uses");
        // can filter on specific property value pairs
        ResourceFilter serverFilter = Filters.createResourceFilter("Server", "OID='"
                 + lparMEP.getObjectID() + "'");
        ResourceFilter storageVolumeFilter = Filters.createResourceFilter("StorageVolume",
                "OID='" + backingStgVol.getInternalId() + "'" );
        RelationshipFilter usesRelationship = Filters.createRelationshipFilter(
                serverFilter,
                "uses",
                storageVolumeFilter);
        crit.addRelationshipFilter(usesRelationship);

        // Get the uses relationship related to the Server/StorageVolume
        RelationshipInstance[] usesRelationships = null;
        try
        {
            usesRelationships = Services.getRCS().getRelationships(crit);
        } catch (ResourceCachingException e)
        {
            // log exception
            if(logger.isLoggable(Level.SEVERE)) {
                logger.logp(
                        Level.SEVERE,
                        CLASSNAME,
                        METHODNAME,
                        parameters + " Exception obtaining Server Uses StorageVolume relationships ",
                        e);
            }
            // The failure is rethrown after logging. The caller in cleanupVIOSForClient logs it
            // again and continues.
            throw e;
        }

        if (logger.isLoggable(Level.FINEST)) {
            String msg = parameters + " Number of Server->Uses->StorageVolume relationships to remove are: ";
            if(null == usesRelationships) {
                msg += " array is null";
            } else {
                msg += usesRelationships.length;
            }
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, msg);
        }

        /*
         * Remove the uses rels.  First have to build up an array of Strings
         * to pass to removeRelationships().
         * The Strings in the array will be the rel IDs of the relationships
         * between lpar and storage volume.
         */
        String[] usesRelationshipIDs = null;
        // When no relationship matched, usesRelationshipIDs stays null and is still passed to
        // removeRelationships below.
        if (null != usesRelationships && 0 < usesRelationships.length) {
            usesRelationshipIDs = new String[usesRelationships.length];
            for (int i = 0; i < usesRelationships.length; i++) {
                usesRelationshipIDs[i] = usesRelationships[i].getRelationshipId();
            }
        }
        try {
            Services.getRCS().removeRelationships(usesRelationshipIDs);
        } catch (ResourceCachingException e)
        {
            // log exception
            if(logger.isLoggable(Level.SEVERE)) {
                logger.logp(
                        Level.SEVERE,
                        CLASSNAME,
                        METHODNAME,
                        parameters+
                        " Exception removing Server->Uses->StorageVolume relationships.  RelationshipIDs are: "
                            + stringArrayToString(usesRelationshipIDs),
                        e);
            }
            throw e;
        }

        if (logger.isLoggable(Level.FINEST)) {
            String finalMsg = " Server->Uses->StorageVolume relationships were removed.  RelationshipIDs are: "
                    + stringArrayToString(usesRelationshipIDs);
            logger.exiting(
                    CLASSNAME,
                    METHODNAME,
                    parameters + finalMsg);
        }
    }

    /**
     * Joins the array with " : ", e.g. {"a","b","c"} gives "a : b : c". A null array gives "array
     * is null" and an empty one gives "array is empty", so log lines always show something.
     */
    public static String stringArrayToString(String[] sa) {
        String returnValue = "";

        if (null == sa) {
            returnValue = "array is null";
        } else if (sa.length == 0) {
            returnValue = "array is empty";
        } else {
            for (int i = 0; i < sa.length; i++) {
                if (0 == i) {
                    returnValue = sa[i];
                } else {
                    returnValue += " : " + sa[i];
                }
            }
        }
        return returnValue;
    }

    public static List<ResourceReference> getSlotRefsForLpar(ResourceCachingService rcs, IManageableEndpoint lparMEP)
        throws VSMException
    {
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, "getSlotRefsForLpar", lparMEP);
        }
        // Slots are the source end of assignedTo, pointing at the LPAR, which is the same
        // direction getUnusedSlots queries from the slot side.
        ArrayList<ResourceReference> result = getRelatedSourceResources(rcs, getResourceReference(lparMEP), "Slot", "assignedTo");
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, "getSlotRefsForLpar");
        }
        return(result);
    }

       public static List<ResourceReference> getSlotRefsForHost(ResourceCachingService rcs, IManageableEndpoint hostMEP)
        throws VSMException
    {
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, "getSlotRefsForHost", hostMEP);
        }
        ArrayList<ResourceReference> result = getRelatedTargetResources(rcs, getResourceReference(hostMEP), "Slot", "contains");
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, "getSlotRefsForHost");
        }
        return(result);
    }
       public static List<ResourceInstance> getUnusedSlots(ResourceCachingService rcs, IManageableEndpoint hostMEP)
        throws VSMException
    {
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, "getUnusedSlots", hostMEP);
        }

        List<ResourceInstance> unUsedSlots = new ArrayList<ResourceInstance>();
        List<ResourceInstance> slots = getSlotsForHost(rcs, hostMEP);
        Iterator<ResourceInstance> li = slots.iterator();
        while (li.hasNext()) {
            ResourceInstance slot = li.next();
            // A slot counts as unused when its assignedTo relationship reaches no Server. This
            // costs one query per slot on the host.
            ArrayList<ResourceReference> result = getRelatedTargetResources(rcs, slot.getResourceReference(), "Server", "assignedTo");
            if (result.isEmpty()) {
                if (logger.isLoggable(Level.FINEST)) logger.finest("Added unused slot: " + slot.getResourceName());
                unUsedSlots.add(slot);
            }
        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, "getUnusedSlots");
        }
        return unUsedSlots;
    }

    public static List<ResourceInstance> getSlotsForHost(ResourceCachingService rcs, IManageableEndpoint hostMEP)
        throws VSMException
        {
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "getSlotsForHost", hostMEP);
        }
        ArrayList<ResourceInstance> result = new ArrayList<ResourceInstance>();

        // getRelatedResources takes the relationship before the type, the reverse of the
        // getRelatedTargetResources calls in this class.
        ResourceInstance[] res = getRelatedResources(rcs, getResourceReference(hostMEP), "contains", "Slot");

        for (int i=0;i<res.length; i++) {
            if (logger.isLoggable(Level.FINEST)) logger.finest("adding " + res[i].toString());
            result.add(res[i]);
        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, "getSlotsForHost");
        }
        return result;
    }

    public static List<ResourceInstance> getSlotsForLpar(ResourceCachingService rcs, IManageableEndpoint lparMEP)
        throws VSMException
    {
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, "getSlotsForLpar", lparMEP);
        }
        ArrayList<ResourceInstance> result = new ArrayList<ResourceInstance>();

        ResourceInstance[] res = getRelatedResources(rcs, ResourceUtils.getResourceReference(lparMEP), "assignedTo", "Slot");

        for (int i=0;i<res.length; i++) {
            if (logger.isLoggable(Level.FINEST)) logger.finest("adding " + res[i].toString());
            result.add(res[i]);
        }
        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, "getSlotsForLpar");
        }
        return(result);
    }

    public static boolean isSlotForLpar(ResourceInstance hostSlot, List<ResourceReference> lparSlots) {

        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, "isSlotForLpar");
        }
        // hostSlot is the slot for this host.
        // lparSlots are the slots for this lpar

        ArrayList<String> lparSlotIds = new ArrayList<String>();
        for(int i=0; i<lparSlots.size(); i++){
            lparSlotIds.add(lparSlots.get(i).getResourceId());
        }

        // Slots are compared by resource ID, not by reference identity. An empty lparSlots always
        // gives false.
        if (lparSlotIds.contains(hostSlot.getResourceId())) {
            if (logger.isLoggable(Level.FINER))
            {
                logger.exiting(CLASSNAME, "isSlotForLpar", "true");
            }
            return true;
        }

        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, "isSlotForLpar", "false");
        }
        return false;
    }

}
