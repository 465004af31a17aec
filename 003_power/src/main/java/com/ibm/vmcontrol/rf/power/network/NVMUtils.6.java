package com.ibm.vmcontrol.rf.power.network;

import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sdnm.nvm.common.exceptions.NvmException;
import com.ibm.sdnm.nvm.resources.LogicalNetwork;
import com.ibm.sdnm.nvm.services.NetworkVirtualizationService;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utilities for working with the logical networks of the network
 * virtualization service.
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class NVMUtils {

    /**
     * Generated name of the class for logging.
     */
    private static final String CLASSNAME = NVMUtils.class.getName();

    /**
     * The logger for the class.
     */
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),
            "Power");

    /**
     * This method retrieves a map of logical networks to a list of slot numbers
     * for the VS provided.
     *
     * @param vsMEP
     *            The VS virtual server manageable endpoint
     *
     * @return The map of logical network names to slot numbers
     *
     * @throws VSMException
     */
    public static HashMap<String, List<String>> getLogicalNetworkToSlotNumbers(
            IManageableEndpoint vsMEP) throws VSMException {
        final String METHODNAME = "getLogicalNetworkToSlotNumbers";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        // Create the returned map
        HashMap<String, List<String>> returnMap = new HashMap<>();

        // Every exception in this block is caught below and wrapped in a new VSMException. This
        // includes the VSMExceptions this method throws itself, so callers see those one level
        // down as the cause.
        try {
            // Get LAN end points hosted by VS
            List<ResourceReference> lanEndpointRefs = ResourceUtils.getRelatedTargetResources(
                    Services.getRCS(), new ResourceReference(null, vsMEP.getGUID(),
                            vsMEP.getResourceType()), "LANEndpoint", "hosts");
            // A null result from the relation lookup is treated like no endpoints, and an empty
            // map is returned.
            if (lanEndpointRefs != null) {
                for (ResourceReference lanEPRef : lanEndpointRefs) {
                    String lanResName = lanEPRef.getResourceName();
                    // Skip if not IBM LAN endpoint
                    if (!lanResName.startsWith("IBM:")) {
                        continue;
                    }
                    // Get LogicalNetwork
                    NetworkVirtualizationService nvmService = NVMUtils.getNetworkVirtualizationService();
                    // The LAN endpoint's internal id serves as the logical network key; a null id
                    // would fail on unboxing and surface as the wrapped exception below.
                    LogicalNetwork lnet = nvmService.getLogicalNetwork(lanEPRef.getInternalId()
                            .longValue());
                    if (lnet != null) {
                        // Get logical network name
                        String lnpName = lnet.getName();
                        String lnpNameBasic = lnet.getUsmiResourceName();
                        // Add entry to map to hold slot numbers
                        List<String> slotNumbers = returnMap.get(lnpName);
                        // A new list is stored under both the full name and the usmi resource name
                        // when they differ. The two keys then share one list, so later slot
                        // numbers added through either key show up under both. Only the full name
                        // is checked here, so a second network with the same basic name replaces
                        // that key's list.
                        if (slotNumbers == null) {
                            slotNumbers = new ArrayList<>();
                            if (!lnpName.equals(lnpNameBasic)) {
                                returnMap.put(lnpNameBasic, slotNumbers);
                            }
                            returnMap.put(lnpName, slotNumbers);
                        }
                        // Retrieve the bound VLAN endpoints
                        ArrayList<ResourceReference> vlanEndpoints = ResourceUtils
                                .getRelatedTargetResources(Services.getRCS(), lanEPRef,
                                        "VLANEndpoint", "bindsTo");
                        // One hosted IBM LAN endpoint with no bound VLAN endpoint fails the whole
                        // call, even if the other endpoints would have produced entries.
                        if (vlanEndpoints.size() == 0) {
                            String dftMsg = "No VLANEndpoints were found related to the "
                                    + "LANEndpoint guid: " + lanEPRef.getResourceId();
                            String trnsMsg = LogUtils.pMsgE("016", null, dftMsg, CLASSNAME,
                                    METHODNAME);
                            throw new VSMException(trnsMsg);
                        }
                        // Loop through the bound VLAN endpoints
                        for (ResourceReference vlanEndPoint : vlanEndpoints) {
                            String name = vlanEndPoint.getResourceName();
                            // If matches rule
                            String slotNumber = getSlotNumberFromAdapterName(name);
                            if (slotNumber != null) {
                                // Add slot number if not already in list
                                if (!slotNumbers.contains(slotNumber)) {
                                    slotNumbers.add(slotNumber);
                                }
                            } else {
                                logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                                        "Resource name doesn't match rules:" + name + " GUID:"
                                                + vlanEndPoint.getResourceId());
                            }
                        }
                    } else {
                        // Every IBM LAN endpoint must map to a logical network by its internal id;
                        // a missing one fails the call instead of being skipped.
                        String dftMsg = "No LogicalNetwork found for LANEndpoint guid: "
                                + lanEPRef.getResourceId();
                        String trnsMsg = LogUtils.pMsgE("016", null, dftMsg, CLASSNAME, METHODNAME);
                        throw new VSMException(trnsMsg);
                    }
                }
            }
        } catch (Exception e) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception: "
                    + e.getLocalizedMessage(), e);
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, METHODNAME);
            }
            throw new VSMException(e);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, returnMap);
        }
        return returnMap;
    }

    /**
     * This method gets slot number from adapter name.
     *
     * @param name
     *            Adapter creation name
     * @return slot number or <code>null</code> if name does not match rules
     */
    public static String getSlotNumberFromAdapterName(String name) {
        // The name is split on a literal asterisk, since split takes a regular expression and a
        // bare "*" would not compile as one. Trailing empty fields are dropped by split, so
        // "IBM:5*a*b*" yields three parts and is rejected.
        String[] nameArr = name.split("\\*");
        // A name matches only with exactly four fields, a first field starting with "IBM:", and at
        // least one character after that prefix. For example, "IBM:12*a*b*c" gives "12" and
        // "IBM:*a*b*c" gives null.
        if (nameArr != null && nameArr.length == 4 && nameArr[0].startsWith("IBM:")
                && nameArr[0].length() > 4) {
            try {
                // The prefix check makes the first colon sit at index 3, so this takes everything
                // after "IBM:". A second colon stays in the result, and the integer check below
                // then rejects it.
                String slotNum = nameArr[0].substring(nameArr[0].indexOf(':') + 1);
                // The parsed value is discarded; the call only proves the text is an integer. The
                // original text is returned as is, so "007" comes back as "007", not "7".
                Integer.valueOf(slotNum);
                return slotNum;
            } catch (NumberFormatException nfe) {
                return null;
            }
        }
        // All checks failed
        return null;
    }

    /**
     * This method retrieves the possible Deploy Existing VSes and their
     * descriptions
     *
     * @param lparMEP
     *            Target LPAR for Deploy Existing
     *
     * @param rcs
     *            The ResourceCachingService
     *
     * @param isDeployExistingGUI
     *            Boolean value to specify if the method is being called by
     *            Deploy Existing GUI or not
     *
     * @return Selection[] The possible VS names and descriptions for Deploy
     *         Existing for the target LPAR
     *
     * @throws VSMException
     * @throws ResourceCachingException
     */
    public static Selection[] getDeployExisting(IManageableEndpoint lparMEP,
            ResourceCachingService rcs, boolean isDeployExistingGUI) throws VSMException,
            ResourceCachingException {
        List<Selection> selList = new ArrayList<>();

        // A null endpoint or a null map gives an empty array, never null.
        if (lparMEP != null) {
            // Get Names and Descriptions of the Existing Virtual Servers
            HashMap<String, String[]> existingNetworksMap = getVSNetworkNameAndDescription(
                    Long.valueOf(lparMEP.getObjectID()), isDeployExistingGUI);
            if (existingNetworksMap != null) {
                Set<Map.Entry<String, String[]>> entries = existingNetworksMap.entrySet();
                // Entries come from a HashMap, so the order of the selections is unspecified and
                // may change between calls.
                for (Map.Entry<String, String[]> e : entries) {
                    // Element 1 of each value array is used as the selection description, and the
                    // map key as its name.
                    selList.add(new Selection(e.getKey(), e.getValue()[1]));
                }
            }
        }

        // Sized exactly to the list so that toArray fills this array instead of allocating
        // another.
        Selection[] seletions = new Selection[selList.size()];
        selList.toArray(seletions);
        return seletions;
    }

    /**
     * This method retrieves the possible Deploy Existing VSes and their
     * descriptions
     *
     * @param lparMEP
     *            Target LPAR for Deploy Existing
     *
     * @param rcs
     *            The ResourceCachingService
     *
     * @return Selection[] The possible VS names and descriptions for Deploy
     *         Existing for the target LPAR
     *
     * @throws VSMException
     * @throws ResourceCachingException
     */
    public static Selection[] getDeployExisting(IManageableEndpoint lparMEP,
            ResourceCachingService rcs) throws VSMException, ResourceCachingException {
        // Defaults to the non-GUI case.
        return getDeployExisting(lparMEP, rcs, false);
    }

    /**
     * This method is used to get the LAN endPoint for a certain
     * VLANSettingReference resource
     *
     * @param rcs
     *            The Resource Caching Service
     * @param vlanEPSettingReference
     *            The VLAN Setting reference resouce for which to get the oid of
     *            the related LAN EP
     * @return Long The oid related LAN endpoint object
     * @throws VSMException
     */
    public static Long getLANEPOid(ResourceCachingService rcs,
            ResourceReference vlanEPSettingReference) throws VSMException {
        final String methodName = "getLANEPOid";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, methodName, vlanEPSettingReference);
        }
        List<ResourceReference> vlanEPRefs = ResourceUtils.getRelatedSourceResources(rcs,
                vlanEPSettingReference, "VLANEndpoint", "definedUsing");
        // Only the first VLAN endpoint defined by the setting, and the first LAN endpoint bound to
        // it, are followed. Any other matches are ignored.
        if (vlanEPRefs != null && !vlanEPRefs.isEmpty()) {
            List<ResourceReference> lanEPRefs = ResourceUtils.getRelatedSourceResources(rcs,
                    vlanEPRefs.get(0), "LANEndpoint", "bindsTo");
            if (lanEPRefs != null && !lanEPRefs.isEmpty()) {
                Long oid = lanEPRefs.get(0).getInternalId();
                if (logger.isLoggable(Level.FINER)) {
                    logger.exiting(CLASSNAME, methodName, oid);
                }
                return oid;
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName, null);
        }
        // Null means either hop of the chain found nothing; callers must handle it.
        return null;
    }

    /**
     * This method gets the logical network name for a virtual server and slot
     * number.
     *
     * @param vsMEP The manageable endpoint of the virtual server.
     * @param slotNumber Slot number of the adapter.
     *
     * @return The name of the logical network under which this adapter is
     *         connected.
     *
     * @throws VSMException
     */
    public static String getLogicalNetworkName(IManageableEndpoint vsMEP, int slotNumber)
            throws VSMException {
        final String METHODNAME = "getLogicalNetworkName";
        if (logger.isLoggable(Level.FINER)) {
            String parameters = "parameters: lparMep OID = " + vsMEP.getObjectID()
                    + " slotNumber = " + slotNumber;
            // The parameters are joined into one string only when FINER is enabled, so the
            // concatenation costs nothing otherwise.
            logger.entering(CLASSNAME, METHODNAME, parameters);
        }
        // Get LAN end points hosted by target LPAR
        List<ResourceReference> lanEndpointRefs = ResourceUtils.getRelatedTargetResources(
                Services.getRCS(), new ResourceReference(null, vsMEP.getGUID(),
                        vsMEP.getResourceType()), "LANEndpoint", "hosts");
        if (lanEndpointRefs != null) {
            for (ResourceReference lanEPRef : lanEndpointRefs) {
                String lanResName = lanEPRef.getResourceName();
                // Skip if not IBM LAN endpoint
                if (!lanResName.startsWith("IBM:")) {
                    continue;
                }
                // Retrieve the bound VLAN endpoints
                ArrayList<ResourceReference> vlanEndpoints = ResourceUtils
                        .getRelatedTargetResources(Services.getRCS(), lanEPRef, "VLANEndpoint",
                                "bindsTo");
                // Endpoints are searched in the returned order. The first IBM LAN endpoint with no
                // VLAN endpoints stops the search with an error, even if a later endpoint holds
                // the requested slot.
                if (vlanEndpoints.size() == 0) {
                    String dftMsg = "No VLANEndpoints were found related to the "
                            + "LANEndpoint guid: " + lanEPRef.getResourceId();
                    String trnsMsg = LogUtils.pMsgE("016", null, dftMsg, CLASSNAME, METHODNAME);
                    throw new VSMException(trnsMsg);
                }
                // Set only when a VLAN endpoint under this LAN endpoint carries the requested
                // slot; it drives the diagnostic log below.
                boolean slotNumberFound = false;
                // Get LANEndpoint OID
                Long vnicOID = lanEPRef.getInternalId();
                // Get the NVM Logical network service
                NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
                // Loop through the bound VLAN endpoints
                for (ResourceReference vlanEndPoint : vlanEndpoints) {
                    String name = vlanEndPoint.getResourceName();
                    // If matches rule
                    String stringSlotNumber = getSlotNumberFromAdapterName(name);
                    if (stringSlotNumber != null) {
                        // This cannot throw, because getSlotNumberFromAdapterName only returns
                        // integer text. The slots are compared as numbers, so "007" matches 7.
                        int intSlotNumber = Integer.parseInt(stringSlotNumber);
                        if (intSlotNumber == slotNumber) {
                            slotNumberFound = true;
                            // The logical network is looked up by the LAN endpoint's internal id,
                            // not by the VLAN endpoint, so every matching slot under one LAN
                            // endpoint gives the same network.
                            try {
                                LogicalNetwork lnet = nvmService.getLogicalNetwork(vnicOID
                                        .longValue());
                                if (lnet == null) {
                                    String dftMsg = "lnet is null for vnicOid = " + vnicOID
                                            + " for parameters: lparMep OID = "
                                            + vsMEP.getObjectID() + " slotNumber = " + slotNumber;
                                    if (logger.isLoggable(Level.SEVERE)) {
                                        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                    }
                                    String[] subs = new String[] { MEUtils.getMEName(vsMEP) };
                                    String trnsMsg = LogUtils.pMsgE("018", subs, dftMsg, CLASSNAME,
                                            METHODNAME);
                                    // This VSMException is not of the caught type and passes
                                    // straight out. The catch below only turns NvmException into
                                    // VSMException.
                                    throw new VSMException(trnsMsg);
                                }
                                if (logger.isLoggable(Level.FINER)) {
                                    logger.exiting(
                                            CLASSNAME,
                                            METHODNAME,
                                            "Returning logicalNetworkName = " + lnet.getName()
                                                    + " for "
                                                    + "parameters: lparMep OID = "
                                                    + vsMEP.getObjectID() + " slotNumber = "
                                                    + slotNumber);
                                }
                                return lnet.getName();
                            } catch (NvmException e) {
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                                        "For parameters: lparMep OID = " + vsMEP.getObjectID()
                                                + " slotNumber = " + slotNumber + " Exception: "
                                                + e.getLocalizedMessage(), e);
                                // Only the message and the stack trace are carried over; the
                                // NvmException is not attached as the cause.
                                VSMException vsmE = new VSMException(e.getLocalizedMessage());
                                vsmE.setStackTrace(e.getStackTrace());
                                throw vsmE;
                            }
                        }
                    } else {
                        logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                                "Resource name doesn't match rules:" + name + " GUID:"
                                        + vlanEndPoint.getResourceId());
                    }
                }
                // A missing slot under one LAN endpoint is only logged, and the search goes on
                // with the next endpoint. The failure is raised only after all endpoints are
                // exhausted.
                if (!slotNumberFound) {
                    String dftMsg = "No slot number was found for VLANEndpoints "
                            + "related to LANEndpoint guid: " + lanEPRef.getResourceId();
                    if (logger.isLoggable(Level.SEVERE)) {
                        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                    }
                }
            }
        }
        // Reached when no IBM LAN endpoint holds the slot, including when there are no LAN
        // endpoints at all. This method never returns null.
        String dftMsg = "No logical network was found for lparMep OID = " + vsMEP.getObjectID()
                + " slotNumber = " + slotNumber;
        if (logger.isLoggable(Level.SEVERE)) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
        }
        String trnsMsg = LogUtils.pMsgE("016", null, dftMsg, CLASSNAME, METHODNAME);
        throw new VSMException(trnsMsg);
    }

    /**
     * This method gets the logical network base name for a virtual server and
     * slot number.
     *
     * @param vsMEP The manageable endpoint of the virtual server.
     * @param slotNumber Slot number of the adapter.
     *
     * @return The base name of the logical network under which this adapter is
     *         connected.
     *
     * @throws VSMException
     */
    public static String getLogicalNetworkBaseName(IManageableEndpoint vsMEP, int slotNumber)
            throws VSMException {
        final String METHODNAME = "getLogicalNetworkBaseName";
        if (logger.isLoggable(Level.FINER)) {
            String parameters = "parameters: lparMep OID = " + vsMEP.getObjectID()
                    + " slotNumber = " + slotNumber;
            logger.entering(CLASSNAME, METHODNAME, parameters);
        }
        // Get LAN end points hosted by target LPAR
        List<ResourceReference> lanEndpointRefs = ResourceUtils.getRelatedTargetResources(
                Services.getRCS(), new ResourceReference(null, vsMEP.getGUID(),
                        vsMEP.getResourceType()), "LANEndpoint", "hosts");
        if (lanEndpointRefs != null) {
            for (ResourceReference lanEPRef : lanEndpointRefs) {
                String lanResName = lanEPRef.getResourceName();
                // Skip if not IBM LAN endpoint
                if (!lanResName.startsWith("IBM:")) {
                    continue;
                }
                // Retrieve the bound VLAN endpoints
                ArrayList<ResourceReference> vlanEndpoints = ResourceUtils
                        .getRelatedTargetResources(Services.getRCS(), lanEPRef, "VLANEndpoint",
                                "bindsTo");
                // As in getLogicalNetworkName, one IBM LAN endpoint without VLAN endpoints aborts
                // the whole search.
                if (vlanEndpoints.size() == 0) {
                    String dftMsg = "No VLANEndpoints were found related to the "
                            + "LANEndpoint guid: " + lanEPRef.getResourceId();
                    String trnsMsg = LogUtils.pMsgE("016", null, dftMsg, CLASSNAME, METHODNAME);
                    throw new VSMException(trnsMsg);
                }
                boolean slotNumberFound = false;
                // Get LANEndpoint OID
                Long vnicOID = lanEPRef.getInternalId();
                // Get the NVM Logical network service
                NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
                // Loop through the bound VLAN endpoints
                for (ResourceReference vlanEndPoint : vlanEndpoints) {
                    String name = vlanEndPoint.getResourceName();
                    // If matches rule
                    String stringSlotNumber = getSlotNumberFromAdapterName(name);
                    if (stringSlotNumber != null) {
                        // The text was already checked as an integer, so this parse cannot fail.
                        int intSlotNumber = Integer.parseInt(stringSlotNumber);
                        if (intSlotNumber == slotNumber) {
                            slotNumberFound = true;
                            try {
                                LogicalNetwork lnet = nvmService.getLogicalNetwork(vnicOID
                                        .longValue());
                                if (lnet == null) {
                                    String dftMsg = "lnet is null for vnicOid = " + vnicOID
                                            + " for parameters: lparMep OID = "
                                            + vsMEP.getObjectID() + " slotNumber = " + slotNumber;
                                    if (logger.isLoggable(Level.SEVERE)) {
                                        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                                    }
                                    String[] subs = new String[] { MEUtils.getMEName(vsMEP) };
                                    String trnsMsg = LogUtils.pMsgE("018", subs, dftMsg, CLASSNAME,
                                            METHODNAME);
                                    throw new VSMException(trnsMsg);
                                }
                                if (logger.isLoggable(Level.FINER)) {
                                    logger.exiting(
                                            CLASSNAME,
                                            METHODNAME,
                                            "Returning logicalNetworkBaseName = "
                                                    + lnet.getUsmiResourceName() + " for "
                                                    + "parameters: lparMep OID = "
                                                    + vsMEP.getObjectID() + " slotNumber = "
                                                    + slotNumber);
                                }
                                // This returns the usmi resource name, which is the second map key
                                // used in getLogicalNetworkToSlotNumbers, rather than getName.
                                return lnet.getUsmiResourceName();
                            } catch (NvmException e) {
                                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                                        "For parameters: lparMep OID = " + vsMEP.getObjectID()
                                                + " slotNumber = " + slotNumber + " Exception: "
                                                + e.getLocalizedMessage(), e);
                                VSMException vsmE = new VSMException(e.getLocalizedMessage());
                                vsmE.setStackTrace(e.getStackTrace());
                                throw vsmE;
                            }
                        }
                    } else {
                        logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                                "Resource name doesn't match rules:" + name + " GUID:"
                                        + vlanEndPoint.getResourceId());
                    }
                }
                // Only logged; the remaining LAN endpoints are still searched.
                if (!slotNumberFound) {
                    String dftMsg = "No slot number was found for VLANEndpoints "
                            + "related to LANEndpoint guid: " + lanEPRef.getResourceId();
                    if (logger.isLoggable(Level.SEVERE)) {
                        logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
                    }
                }
            }
        }
        // Reached when no endpoint holds the slot; a name is either returned or an exception is
        // thrown.
        String dftMsg = "No logical network was found for lparMep OID = " + vsMEP.getObjectID()
                + " slotNumber = " + slotNumber;
        if (logger.isLoggable(Level.SEVERE)) {
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftMsg);
        }
        String trnsMsg = LogUtils.pMsgE("016", null, dftMsg, CLASSNAME, METHODNAME);
        throw new VSMException(trnsMsg);
    }

    /**
     * This method gets the pvid associated with the specified logical network.
     *
     * @param logicalNetworkName
     *            Name of the logical network
     *
     * @return The pvid or -1 if the logical network can't be found.
     *
     * @throws VSMException
     */
    public static int getPvid(String logicalNetworkName) throws VSMException {
        // Get the NVM Logical network service
        NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
        try {
            LogicalNetwork lnet = nvmService.getLogicalNetwork(logicalNetworkName);
            // A network that is not found by name gives -1 instead of an exception, so callers
            // must check for -1 before using the value as a VLAN id.
            if (lnet == null) {
                return -1;
            }
            return lnet.getVlanId();
        } catch (NvmException e) {
            logger.severe("Exception: " + e.getLocalizedMessage());
            // The first substitution is left empty; the other two carry the NVM error text and a
            // message about the service's availability.
            String[] subs = {"", e.getLocalizedMessage(),
                    LogUtils.pMsg("SDNM_SDNC_FUNCTIONAL", null, "") };
            String trans = LogUtils.pMsgE("019", subs, "");
            throw new VSMException(trans);
        }
    }

    /**
     * This method gets the pvid associated with the specified logical network.
     * If the network is not found by name, the logical networks of the host
     * are searched.
     *
     * @param logicalNetworkName
     *            Name of the logical network
     * @param hostMEP
     *            MEP of the host where we think the network is defined
     *
     * @return The pvid or -1 if the logical network can't be found.
     *
     * @throws VSMException
     */
    public static int getPvid(String logicalNetworkName, IManageableEndpoint hostMEP)
            throws VSMException {
        final String methodName = "getPvid";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, methodName, logicalNetworkName);
        }
        // Get the NVM Logical network service
        NetworkVirtualizationService nvmService = getNetworkVirtualizationService();
        try {
            LogicalNetwork lnet = nvmService.getLogicalNetwork(logicalNetworkName);
            // When the lookup by name finds nothing, the host's own networks are scanned for an
            // exact, case-sensitive name match. The first match wins.
            if (lnet == null) {
                long serverOid = MEUtils.getTargetOID(hostMEP);
                List<LogicalNetwork> lnets = nvmService.getLogicalNetworks(serverOid);
                for (LogicalNetwork net : lnets) {
                    if (net.getName().equals(logicalNetworkName)) {
                        lnet = net;
                        break;
                    }
                }
            }
            if (lnet != null) {
                if (logger.isLoggable(Level.FINER)) {
                    logger.exiting(CLASSNAME, methodName, Integer.valueOf(lnet.getVlanId()));
                }
                return lnet.getVlanId();
            }
        } catch (NvmException e) {
            logger.logp(Level.SEVERE, CLASSNAME, methodName,
                    "Exception: " + e.getLocalizedMessage(), e);
            String[] subs = {"", e.getLocalizedMessage(),
                    LogUtils.pMsg("SDNM_SDNC_FUNCTIONAL", null, "") };
            String trans = LogUtils.pMsgE("019", subs, "");
            // Exit tracing is logged before the throw so that FINER traces stay balanced.
            if (logger.isLoggable(Level.FINER)) {
                logger.exiting(CLASSNAME, methodName);
            }
            throw new VSMException(trans);
        }
        // Reached only when neither lookup finds the network; -1 follows the same convention as
        // the one-argument getPvid.
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName, Integer.valueOf(-1));
        }
        return -1;
    }

    /**
     * Gets the lpar manageable endpoint for the specified host and lpar name.
     *
     * @param lparName
     *            Name of the lpar.
     * @param hostMEP
     *            The manageable Endpoint of the host.
     *
     * @return The lpar manageable endpoint or <code>null</code> if not found
     * @throws VSMException
     */
    public static IManageableEndpoint getLparOffHost(String lparName, IManageableEndpoint hostMEP)
            throws VSMException {
        List<IManageableComponent> lpars = Host.getLpars(hostMEP);
        for (IManageableComponent lpar : lpars) {
            // The first lpar whose name equals lparName exactly wins; later lpars with the same
            // name are never returned.
            if (MEUtils.getMEName(lpar).equals(lparName)) {
                // Assumes every lpar of the host is also an IManageableEndpoint; any other
                // component would raise ClassCastException here.
                return (IManageableEndpoint) lpar;
            }
        }
        return null;
    }

    /**
     * Gets the lpar manageable endpoint for the specified host and lpar oid.
     *
     * @param lparOid
     *            Object id of the lpar.
     * @param hostMEP
     *            The manageable Endpoint of the host.
     *
     * @return The lpar manageable endpoint or <code>null</code> if not found
     * @throws VSMException
     */
    public static IManageableEndpoint getLparOffHost(long lparOid, IManageableEndpoint hostMEP)
            throws VSMException {
        List<IManageableComponent> lpars = Host.getLpars(hostMEP);
        for (IManageableComponent lpar : lpars) {
            // Lpars are matched by object id; the first match is returned.
            if (lpar.getObjectID() == lparOid) {
                return (IManageableEndpoint) lpar;
            }
        }
        return null;
    }

    /**
     * Adds the logical networks to each lpar of the specified host.
     *
     * @param hostMEP
     *            The manageable Endpoint of the host.
     * @throws VSMException
     */
    public static void addLogicalNetworksToVSes(IManageableEndpoint hostMEP) throws VSMException {
        final String methodName = "addLogicalNetworksToVSes";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, methodName);
        }
        List<IManageableComponent> lpars = Host.getLpars(hostMEP);
        // Lpars are handled one at a time in list order. An exception from one lpar ends the loop,
        // and the remaining lpars are left unprocessed.
        for (IManageableComponent lpar : lpars) {
            NVMUtils.addLogicalNetworksToVS((IManageableEndpoint) lpar);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName);
        }
    }
}
