package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * These are static helpers that walk resource-caching relations between VIOS and client LPAR
 * endpoints and parse virtual slot numbers out of endpoint names.
 */
public class StorageResourceUtils
{
    private final static String CLASSNAME = StorageResourceUtils.class.getName();
    private final static CommonLogger logger =
            new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * VSCSISlotPair adds no state. It exists only so callers can tell VSCSI pairs from VFC pairs
     * with instanceof.
     */
    public static class VSCSISlotPair extends SlotPair
    {
        public VSCSISlotPair(String cslot, String sslot)
        {
            super(cslot, sslot);
        }
    }

    /**
     * Return the StorageVolumes associated to the specified disk group
     * 
     * @param dg ResourceReference to the DiskGroup
     * @return List<ResourceReference>
     */
    public static List<ResourceReference> getSANVolumesForDiskGroup(
        ResourceReference dg)
        throws VSMException
    {
        final String METHODNAME = "getSANVolumesForDiskGroup";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, dg.toString());

        List<ResourceReference> sanVols =
            ResourceUtils.getRelatedTargetResources(Services.getRCS(),
                dg, "StorageVolume", "contains");
        // A null relation result is an error, but an empty list is returned as is.
        if (sanVols == null)
            throw new VSMException(
                LogUtils.pMsgE("016",
                    null,
                    "SAN volumes is null for DiskGroup: "
                        + dg.toString(),
                    CLASSNAME,
                    METHODNAME));
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
        return sanVols;
    }

    /**
     * Return remote client id for VIOS VSCSI PE
     * 
     * @param viosScsiPERef ResourceReference - VIOS SCSI protocol endpoint
     * @return String client id, or null if the PE is VFC or its name holds no
     * client id
     */
    public static String getVSCSIServerAdapterRemoteClientID(
        ResourceReference viosScsiPERef)
    {
        final String METHODNAME = "getVSCSIServerAdapterRemoteClientID";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, viosScsiPERef);

        String result = null;

        String name = viosScsiPERef.getResourceName();

        // Ensure PE is not VFC
        if (name.indexOf("FC port controller") == -1)
        {
            // get name indexes
            int n1 = name.indexOf("clientid");
            // The client id is the raw text between "clientid" and "serverslot", so a name ending
            // in "clientid7serverslot3" gives "7". The n1 < n2 check keeps substring from throwing
            // when the markers are missing or out of order.
            int n2 = name.indexOf("serverslot");

            if (n1 != -1 && n2 != -1 && n1 < n2)
            {
                result =
                    name.substring(
                        n1 + "clientid".length(),
                        n2);
            }
            else
                logger
                    .finest("SCSIProtocolEndpoint name is invalid for VIOS: "
                        + name + " " + viosScsiPERef);
        }
        else
            logger.finest("SCSIProtocolEndpoint name is VFC for VIOS: " + name
                + " " + viosScsiPERef);

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);
        return result;
    }

    /**
     * Return slot pairs holding the server virtual adapter slots that are used.
     * 
     * @param viosMEP IManageableEndpoint - VIOS
     * @return List<SlotPair> with only the server slots filled in
     */
    public static List<SlotPair> getUsedVslotsForVIOS(IManageableEndpoint viosMEP)
        throws VSMException
    {
        final String METHODNAME = "getUsedVslotsForVIOS";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, viosMEP);

        ResourceCachingService rcs = Services.getRCS();

        // This holds SCSI server slots followed by VLAN slots, all with a null client slot.
        // Duplicates are not removed.
        List<SlotPair> retList = new ArrayList<SlotPair>();
        String name;
        int n1, n2;

        // Find all vslots by going through SCSI PEs
        List<ResourceReference> viosScsiPERefs =
            ResourceUtils.getRelatedTargetResources(rcs,
                ResourceUtils.getResourceReference(viosMEP),
                "SCSIProtocolEndpoint", "hosts");

        // A null result fails the call, while an empty list simply adds no SCSI slots.
        if (viosScsiPERefs == null)
            throw new VSMException(LogUtils.pMsgE(
                "016", null,
                "SCSIProtocolEndpoints are null for VIOS: "
                    + MEUtils.getMEName(viosMEP), CLASSNAME, METHODNAME));

        for (ResourceReference viosScsiPERef : viosScsiPERefs)
        {
            name = viosScsiPERef.getResourceName();
            n1 = name.indexOf("clientid");
            n2 = name.indexOf("serverslot");

            // The server slot is everything after "serverslot" up to the end of the name. Unlike
            // getVSCSIServerAdapterRemoteClientID, no "FC port controller" check is made, so VFC
            // endpoints are counted as used slots too.
            if (n1 != -1 && n2 != -1 && n1 < n2)
                retList.add(new SlotPair(null, name
                    .substring(n2 + "serverslot"
                        .length())));
            else
                logger
                    .finest("SCSIProtocolEndpoint name is invalid for VIOS: "
                        + name + " " + MEUtils.getMEName(viosMEP));
        }

        // Find resources related to VLANEndpoints.
        // vSlot name starts after 'IBM:' and ends before '*'.
        List<ResourceReference> vlanEPRefs =
            ResourceUtils.getRelatedTargetResources(rcs,
                ResourceUtils.getResourceReference(viosMEP),
                "VLANEndpoint", "hosts");

        // A null result fails the call, even though SCSI slots may already have been collected.
        if (vlanEPRefs == null)
            throw new VSMException(LogUtils.pMsgE(
                "016", null,
                "VLANEndpoints are null for VIOS: "
                    + MEUtils.getMEName(viosMEP), CLASSNAME, METHODNAME));

        for (ResourceReference vlanEPRef : vlanEPRefs)
        {
            name = vlanEPRef.getResourceName();
            n1 = name.indexOf("*");

            if (n1 == -1)
            {
                logger.finest("VLANEndpoint name is invalid for VIOS: " + name
                    + " " + MEUtils.getMEName(viosMEP));
                continue;
            }

            // The slot is read by position: the first "IBM:".length() characters are skipped
            // without checking the prefix, and the slot ends at the first '*'. For example,
            // "IBM:12*x" gives "12".
            retList.add(new SlotPair(null, name.substring("IBM:".length(), n1)));
        }
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, retList);
        return retList;
    }

    /**
     * Return list of VSCSI vSlots for specified client LPAR id and VIOS.
     * 
     * @param clientLparID String - client LPAR id, required
     * @param viosMEP IManageableEndpoint - VIOS
     * @param fullConnection if true, get SlotPair with filled client and
     * server slots, if false, just get server slot.
     * @return List<VSCSISlotPair>
     */
    public static List<VSCSISlotPair> getVSCSISlotPairsForClient(
        String clientLparID,
        IManageableEndpoint viosMEP, boolean fullConnection)
        throws VSMException
    {
        final String METHODNAME = "getVSCSISlotPairsForClient";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] { clientLparID,
                        viosMEP });

        // This runs the full lookup, including the client-side queries when fullConnection is
        // true, and then keeps only the VSCSI pairs.
        List<SlotPair> tempList = getSlotPairsForClient(clientLparID,
            viosMEP, fullConnection);

        List<VSCSISlotPair> retList = new ArrayList<VSCSISlotPair>();
        for (SlotPair pair : tempList)
        {
            if (pair instanceof VSCSISlotPair)
                retList.add((VSCSISlotPair) pair);
        }
        return retList;
    }

    /**
     * Return list of VFC vSlots for specified client LPAR id and VIOS.
     * 
     * @param clientLparID String - client LPAR id, required
     * @param viosMEP IManageableEndpoint - VIOS
     * @param fullConnection if true, get SlotPair with filled client and
     * server slots, if false, just get server slot.
     * @return List<VFCSlotPair>
     */
    public static List<VFCSlotPair> getVFCSlotPairsForClient(
        String clientLparID,
        IManageableEndpoint viosMEP, boolean fullConnection)
        throws VSMException
    {
        final String METHODNAME = "getVFCSlotPairsForClient";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] { clientLparID,
                        viosMEP });

        // This uses the same full lookup as the VSCSI variant and keeps only the VFC pairs.
        List<SlotPair> tempList = getSlotPairsForClient(clientLparID,
            viosMEP, fullConnection);

        List<VFCSlotPair> retList = new ArrayList<VFCSlotPair>();
        for (SlotPair pair : tempList)
        {
            if (pair instanceof VFCSlotPair)
                retList.add((VFCSlotPair) pair);
        }
        return retList;
    }

    /**
     * Return list of vSlots for specified client LPAR id and VIOS.
     * 
     * @param clientLparID String - client LPAR id, required
     * @param viosMEP IManageableEndpoint - VIOS
     * @param fullConnection if true, get SlotPair with filled in client and server
     * slots, if false, just get server slot.
     * @return List<SlotPair> of VSCSI and VFC slot pairs
     */
    public static List<SlotPair> getSlotPairsForClient(
        String clientLparID,
        IManageableEndpoint viosMEP, boolean fullConnection)
        throws VSMException
    {
        final String METHODNAME = "getSlotPairsForClient";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, new Object[] { clientLparID,
                        viosMEP });

        ResourceCachingService rcs = Services.getRCS();

        ArrayList<SlotPair> result = new ArrayList<SlotPair>();
        String name;
        int n1, n2;

        // Find all vslots by going through SCSI PEs
        List<ResourceReference> viosScsiPERefs =
            ResourceUtils.getRelatedTargetResources(rcs,
                ResourceUtils.getResourceReference(viosMEP),
                "SCSIProtocolEndpoint", "hosts");

        // For each vslot find clientid and vslots
        if (viosScsiPERefs == null)
            throw new VSMException(LogUtils.pMsgE(
                "016", null,
                "SCSIProtocolEndpoints are null for VIOS: "
                    + MEUtils.getMEName(viosMEP), CLASSNAME, METHODNAME));

        for (ResourceReference viosScsiPERef : viosScsiPERefs)
        {
            name = viosScsiPERef.getResourceName();
            n1 = name.indexOf("clientid");
            n2 = name.indexOf("serverslot");

            if (n1 != -1 && n2 != -1 && n1 < n2)
            {
                String clientID =
                    name.substring(n1
                        + "clientid".length(), n2);
                // This is a case-insensitive compare against the raw parsed text, so clientLparID
                // must use the same textual form as the endpoint name. A null clientLparID never
                // matches, so the result is an empty list.
                if (clientID.equalsIgnoreCase(clientLparID))
                {
                    // Now get server slot
                    String svrSlot =
                        name.substring(n2
                            + "serverslot"
                                .length());
                    ResourceReference clientScsiPERef = null;
                    String cSlot = null;

                    // Only in full mode is a PE with no connected client skipped. Without it, a
                    // pair is returned for every matching server slot, whether or not a client is
                    // connected.
                    if (fullConnection)
                    {
                        List<ResourceReference> clientScsiPERefs =
                            ResourceUtils.getRelatedSourceResources(rcs,
                                viosScsiPERef,
                                "SCSIProtocolEndpoint",
                                "connectedTo");

                        if (clientScsiPERefs == null ||
                            clientScsiPERefs.isEmpty())
                        {
                            if (logger.isLoggable(Level.FINEST))
                                logger.finest("No client SCSIPE for "
                                    + viosScsiPERef);
                            continue;
                        }

                        // More than one connected client PE fails the whole call. No pairs are
                        // returned in that case, not even those already collected.
                        if (clientScsiPERefs.size() != 1)
                            throw new VSMException(
                                LogUtils.pMsgE("016",
                                    null,
                                    "More than 1 client SCSIPE for : "
                                        + viosScsiPERef,
                                    CLASSNAME,
                                    METHODNAME));

                        // parse out client Slot
                        clientScsiPERef = clientScsiPERefs.get(0);
                        // The client slot comes from the client PE name, not from the server PE
                        // name.
                        cSlot =
                            ResourceUtils.parseDeviceName(clientScsiPERef
                                .getResourceName());
                    }

                    // Determine if Port Controller is VFC or VSCSI
                    ResourceReference viosSPIPortRef =
                        ResourceUtils.getRelatedSourceResource(Services
                            .getRCS(), viosMEP, viosScsiPERef,
                            "SPIPort",
                            "accessedVia");
                    ResourceReference viosControllerRef =
                        ResourceUtils.getRelatedTargetResource(Services
                            .getRCS(), viosMEP, viosSPIPortRef,
                            "Controller",
                            "controlledBy");

                    SlotPair slotPair = null;

                    // A missing controller, or any type other than "PortController" (compared
                    // case-sensitively), yields a VSCSI pair. The VSCSI/VFC filters below depend
                    // on this split.
                    if (viosControllerRef != null &&
                        viosControllerRef
                            .getResourceType()
                            .equals(
                                "PortController"))
                    {
                        // vfc Slot Pair
                        slotPair = new VFCSlotPair(cSlot, svrSlot);
                    }
                    else
                    {
                        // Else it is VSCSI
                        slotPair = new VSCSISlotPair(cSlot, svrSlot);
                    }
                    // complete slotPair
                    slotPair.setClientSCSIPE(clientScsiPERef);
                    slotPair.setServerSCSIPE(viosScsiPERef);
                    slotPair.setServerSPIPort(viosSPIPortRef);
                    slotPair.setServerViosMEP(viosMEP);

                    result.add(slotPair);
                }
            }
            else
                logger
                    .finest("SCSIProtocolEndpoint name is invalid for VIOS: "
                        + name + " " + MEUtils.getMEName(viosMEP));
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);
        return result;
    }

    /**
     * @param clientMEP - client LPAR to determine VIOS for
     * @return List<ResourceReference>
     */
    public static List<ResourceReference> getNPIVServerRefsForClient(
        IManageableEndpoint clientMEP)
        throws VSMException
    {
        final String METHODNAME = "getNPIVServersRefsForClient";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME, clientMEP);

        List<ResourceReference> result = new ArrayList<ResourceReference>();

        // Start by finding SCSI protocol endpoints on the client LPAR
        List<ResourceReference> clientScsiPERefs =
            ResourceUtils.getRelatedTargetResources(Services.getRCS(),
                ResourceUtils.getResourceReference(clientMEP),
                "SCSIProtocolEndpoint",
                "hosts");

        // Path walked: client PE, then connected VIOS PE, then SPIPort, then controller, then
        // servers containing a PortController. Only VFC connections contribute servers.
        for (ResourceReference clientScsiPERef : clientScsiPERefs)
        {
            if (logger.isLoggable(Level.FINEST))
                logger.finest("client SCSIPE is " + clientScsiPERef);

            // Find VIOS servers for this client SCSIPE
            List<ResourceReference> viosScsiPERefs =
                ResourceUtils.getRelatedTargetResources(Services.getRCS(),
                    clientScsiPERef, "SCSIProtocolEndpoint",
                    "connectedTo");

            for (ResourceReference viosScsiPERef : viosScsiPERefs)
            {
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("vios SCSIPE is " + viosScsiPERef);

                // Find VIOS SPIPort for this vios SCSIPE
                List<ResourceReference> viosSPIPortRefs =
                    ResourceUtils.getRelatedSourceResources(Services.getRCS(),
                        viosScsiPERef, "SPIPort",
                        "accessedVia");

                for (ResourceReference viosSPIPortRef : viosSPIPortRefs)
                {
                    if (logger.isLoggable(Level.FINEST))
                        logger.finest("vios SPI Port is " + viosSPIPortRef);

                    // at this point, check if it is VFC, then get the servers
                    List<ResourceReference> viosPortControllerRefs =
                        ResourceUtils.getRelatedTargetResources(
                            Services.getRCS(),
                            viosSPIPortRef, "Controller",
                            "controlledBy");

                    for (ResourceReference viosPortControllerRef : viosPortControllerRefs)
                    {
                        if (logger.isLoggable(Level.FINEST))
                            logger.finest("vios port controller is "
                                + viosPortControllerRef);

                        // The full resource is fetched for every controller just to read its type
                        // property.
                        Property portType =
                            ResourceUtils
                                .getResource(Services.getRCS(),
                                    viosPortControllerRef)
                                .getProperty("ObjectType");

                        // Here the type comes from the "ObjectType" property of the fetched
                        // resource, compared case-insensitively. The slot-pair methods instead
                        // compare getResourceType() case-sensitively.
                        if (portType.getValue().equalsIgnoreCase(
                            "PortController"))
                        {
                            // OK, now find servers on this PortController
                            List<ResourceReference> viosRefs =
                                ResourceUtils.getRelatedSourceResources(
                                    Services
                                        .getRCS(),
                                    viosPortControllerRef,
                                    "Server",
                                    "contains");

                            for (ResourceReference viosRef : viosRefs)
                            {
                                // Several client PEs can lead to the same VIOS. The contains check
                                // keeps each server once, in order of first discovery.
                                if (!result.contains(viosRef))
                                    result.add(viosRef);
                            }
                        }
                    }
                }
            }
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);
        return result;
    }

    /**
     * Return list of VSCSI vSlots for specified IManageableEndpoints (client and
     * VIOS).
     * 
     * @param lparMEP IManageableEndpoint - Client LPAR
     * @param viosMEP IManageableEndpoint - VIOS
     * @return List<VSCSISlotPair> with client slot filled
     */
    public static List<VSCSISlotPair> getVSCSISlotPairsFromClient2VIOS(
        IManageableEndpoint lparMEP, IManageableEndpoint viosMEP)
        throws VSMException
    {
        final String METHODNAME = "getVSCSISlotPairsFromClient2VIOS";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME,
                new Object[] { lparMEP, viosMEP });

        // Every VIOS is included when viosMEP is null. Only VSCSI pairs are kept.
        List<SlotPair> tempList = getSlotPairsFromClient2VIOS(lparMEP, viosMEP);

        List<VSCSISlotPair> retList = new ArrayList<VSCSISlotPair>();
        for (SlotPair pair : tempList)
        {
            if (pair instanceof VSCSISlotPair)
                retList.add((VSCSISlotPair) pair);
        }
        return retList;
    }

    /**
     * Return list of VFC vSlots for specified IManageableEndpoints (client and
     * VIOS).
     * 
     * @param lparMEP IManageableEndpoint - Client LPAR
     * @param viosMEP IManageableEndpoint - VIOS
     * @return List<VFCSlotPair> with client slot filled in
     */
    public static List<VFCSlotPair> getVFCSlotPairsFromClient2VIOS(
        IManageableEndpoint lparMEP, IManageableEndpoint viosMEP)
        throws VSMException
    {
        final String METHODNAME = "getVFCSlotPairsFromClient2VIOS";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME,
                new Object[] { lparMEP, viosMEP });

        // Every VIOS is included when viosMEP is null. Only VFC pairs are kept.
        List<SlotPair> tempList = getSlotPairsFromClient2VIOS(lparMEP, viosMEP);

        List<VFCSlotPair> retList = new ArrayList<VFCSlotPair>();
        for (SlotPair pair : tempList)
        {
            if (pair instanceof VFCSlotPair)
                retList.add((VFCSlotPair) pair);
        }
        return retList;
    }

    /**
     * Return list of vSlots for specified IManageableEndpoints (client and
     * VIOS).
     * 
     * @param lparMEP IManageableEndpoint - Client LPAR
     * @param viosMEP IManageableEndpoint - VIOS, or null for any VIOS
     * @return List<SlotPair> with client slot filled in
     */
    public static List<SlotPair> getSlotPairsFromClient2VIOS(
        IManageableEndpoint lparMEP, IManageableEndpoint viosMEP)
        throws VSMException
    {
        final String METHODNAME = "getSlotPairsFromClient2VIOS";

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME,
                new Object[] { lparMEP, viosMEP });

        ResourceCachingService rcs = Services.getRCS();

        ArrayList<SlotPair> result = new ArrayList<SlotPair>();
        String name;
        int n1, n2;

        // Find all SCSI PEs of the client LPAR
        List<ResourceReference> clientScsiPERefs = ResourceUtils
            .getRelatedTargetResources(rcs,
                ResourceUtils.getResourceReference(lparMEP),
                "SCSIProtocolEndpoint", "hosts");

        if (clientScsiPERefs == null)
            throw new VSMException(LogUtils.pMsgE(
                "016", null,
                "SCSIProtocolEndpoints are null for LPAR: "
                    + MEUtils.getMEName(lparMEP), CLASSNAME, METHODNAME));

        for (ResourceReference clientScsiPERef : clientScsiPERefs)
        {
            List<ResourceReference> viosScsiPERefs =
                ResourceUtils.getRelatedTargetResources(rcs, clientScsiPERef,
                    "SCSIProtocolEndpoint",
                    "connectedTo");

            if (viosScsiPERefs == null || viosScsiPERefs.isEmpty())
            {
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("No server SCSIPE for " + clientScsiPERef);
                continue;
            }

            // An empty connection is only skipped. More than one server PE for a single client PE
            // fails the whole call, not just this entry.
            if (viosScsiPERefs.size() != 1)
                throw new VSMException(LogUtils.pMsgE(
                    "016", null,
                    "More than 1 server SCSIPE for : " + clientScsiPERef,
                    CLASSNAME, METHODNAME));

            ResourceReference viosScsiPERef = viosScsiPERefs.get(0);

            // Determine if this is the right VIOS for request
            ResourceReference viosRef =
                ResourceUtils.getRelatedSourceResource(rcs, lparMEP,
                    viosScsiPERef, "Server",
                    "hosts");

            // A null viosMEP accepts pairs to every VIOS. Otherwise the VIOS GUID is matched
            // case-insensitively against the resource id of the server hosting the connected PE.
            if (viosMEP == null ||
                viosMEP.getGUID().equalsIgnoreCase(viosRef.getResourceId()))
            {
                // The MEP of the VIOS that actually hosts this PE is used for the later lookups
                // and stored in the pair. When viosMEP is null, it can differ from one PE to the
                // next.
                IManageableEndpoint viosRefMEP = RscUtils.getMepByGuid(viosRef);

                name = viosScsiPERef.getResourceName();
                n1 = name.indexOf("clientid");
                n2 = name.indexOf("serverslot");

                if (n1 != -1 && n2 != -1 && n1 < n2)
                {
                    // Now get server slot
                    String svrSlot =
                        name.substring(n2
                            + "serverslot"
                                .length());

                    // The client slot is always filled in here, parsed from the client PE name,
                    // whatever the server side holds.
                    String cSlot =
                        ResourceUtils.parseDeviceName(clientScsiPERef
                            .getResourceName());

                    // Determine if Port Controller is VFC or VSCSI
                    ResourceReference viosSPIPortRef =
                        ResourceUtils.getRelatedSourceResource(Services
                            .getRCS(), viosRefMEP, viosScsiPERef,
                            "SPIPort",
                            "accessedVia");
                    ResourceReference viosControllerRef =
                        ResourceUtils.getRelatedTargetResource(Services
                            .getRCS(), viosRefMEP, viosSPIPortRef,
                            "Controller",
                            "controlledBy");

                    SlotPair slotPair = null;

                    // A null controller also falls back to VSCSI, the same as any
                    // non-"PortController" type.
                    if (viosControllerRef != null)
                    {
                        if (viosControllerRef
                            .getResourceType()
                            .equals(
                                "PortController"))
                        {
                            // vfc Slot Pair
                            slotPair = new VFCSlotPair(cSlot, svrSlot);
                        }
                        else
                        {
                            // Else it is VSCSI
                            slotPair = new VSCSISlotPair(cSlot, svrSlot);
                        }
                    }
                    else
                    // Else it is VSCSI
                    {
                        slotPair = new VSCSISlotPair(cSlot, svrSlot);
                    }
                    // complete slotPair
                    slotPair.setClientSCSIPE(clientScsiPERef);
                    slotPair.setServerSCSIPE(viosScsiPERef);
                    slotPair.setServerSPIPort(viosSPIPortRef);
                    slotPair.setServerViosMEP(viosRefMEP);
                    // Only this method stores the controller on the pair.
                    slotPair.setServerController(viosControllerRef);

                    result.add(slotPair);
                }
                else
                    logger
                        .finest("SCSIProtocolEndpoint name is invalid for VIOS: "
                            +
                            name + " " + MEUtils.getMEName(viosRefMEP));
            }
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, result);
        return result;
    }
}
