package com.ibm.vmcontrol.rf.power.resources;

import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSAttachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeployVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSStorageContainerSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicy;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Filters;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Storage related relationship model utility
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n" + "IBM Corp.\n\n\n")
public class NPIVStorageResourceUtils {
    /**
     * This message number is passed to LogUtils.pMsgE when a caching or SVS failure is rethrown as
     * VSMException.
     */
    public static final String NUM_016 = "016";// for logging

    /**
     * This is the result of isVFCAdaptersCreated. NONE is also returned when the cache queries
     * fail.
     */
    public enum AdaptersCreated {
        NONE, // Client and VIOS have no VFC relationships
        SERVER, // VIOS has VFC relationships
        BOTH // Client and VIOS have VFC relationships
    };

    private static final String CLASSNAME = NPIVStorageResourceUtils.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    /**
     * getNPIVEnabledPorts
     * 
     * This method takes the OID of a VIOS and returns all the NPIV enabled
     * FCPorts used by that VIOS. An empty array is returned if the zoning
     * switches are not accessible to the VIOS.
     * 
     * @param viosOID
     *            The OID of the VIOS
     * @return Returns the array of NPIV enabled FCPorts belonging to the VIOS
     */
    public static ResourceInstance[] getNPIVEnabledPorts(long viosOID) {
        final String METHODNAME = "getNPIVEnabledPorts";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, new String("viosOID=" + viosOID));
        }
        // Starting from an empty array, not null, lets the finally block read length and loop
        // without a null check. It also means callers always get an array back.
        ResourceInstance[] fcPorts = new ResourceInstance[0];

        try {

            // When the switches are not reachable, the empty array is returned without querying
            // ports. The finally block still logs the exit.
            if (!areZoningSwitchesAccessibleToVios(viosOID)) {
                return fcPorts;
            }

            // Get the vios endpoint source filter
            ResourceFilter viosFilter = new ResourceFilter("Server");
            viosFilter.setInternalIds(new Long[] { viosOID });

            // Get the target npiv capable FC ports
            ResourceFilter npivCapablePortsFilter = createNPIVEnabledPortsFilter();

            // Get the vios use relationship
            RelationshipFilter relFilter = new RelationshipFilter("uses");

            // Add the vios filters to use relationship
            Filters.addSourceFilterToTarget(viosFilter, relFilter, npivCapablePortsFilter, RelationshipFilterClause.UNION);

            // store the vios and relationship filter in resourceListCriteria
            ResourceListCriteria criteria = new ResourceListCriteria("FCPort");
            // Only the port filter is registered. The VIOS filter reaches it through the "uses"
            // relationship attached above, which limits ports to those this VIOS uses.
            criteria.addResourceFilter(npivCapablePortsFilter);

            try {

                // get the resource list of fc ports
                fcPorts = Services.getRCS().getResources(criteria);
            } catch (ResourceCachingException rce) {
                // A caching failure is logged and leaves the empty array, so callers cannot tell a
                // failure from a VIOS with no NPIV ports.
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "ResourceCachingException occurred, exception=" + rce.toString());
            }

        } finally {
            if (logger.isLoggable(Level.FINER)) {
                StringBuilder sb = new StringBuilder("Number of FCPort resources returned=" + fcPorts.length);
                for (ResourceInstance fcport : fcPorts) {
                    sb.append(" DisplayName=" + RscUtils.getDisplayName(fcport));
                }
                logger.exiting(CLASSNAME, METHODNAME, sb.toString());
            }
        }
        return fcPorts;
    }

    /**
     * Determines if given FCport is NPIV-enabled
     * 
     * @param fcPort
     *            Resource object that represents the FCPort
     * @return true If FCPort is NPIV enabled, false otherwise.
     */
    public static boolean isFCPortNPIVEnabled(ResourceInstance fcPort) {
        final String METHODNAME = "isFCPortNPIVEnabled";
        boolean capable = false;
        boolean fabricSupport = false;

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, fcPort.getResourceReference());
        }

        Property npivCapable = fcPort.getProperty("NPIVCapable"); // true or
                                                                  // false
        Property npivFabricSupport = fcPort.getProperty("NPIVFabricSupport"); // true
                                                                              // or
                                                                              // false

        if (npivCapable != null) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, npivCapable.toString());
            }
            // Putting the literal first tolerates a null value, and the comparison ignores case. A
            // missing property or any value other than true leaves the flag false.
            if ("true".equalsIgnoreCase(npivCapable.getValue())) {
                capable = true;
            }
        }
        if (npivFabricSupport != null) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, npivFabricSupport.toString());
            }
            if ("true".equalsIgnoreCase(npivFabricSupport.getValue())) {
                fabricSupport = true;
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        // Both the adapter capability and the fabric support must be true. This is the same pair
        // createNPIVEnabledPortsFilter requires in its query.
        return (capable && fabricSupport);
    }

    /**
     * Gather up all the LPARs related to the FCPort via VIOS. Looks for
     * relationships in the following order: FCPort.controlledBy.PortController
     * -- PortController.controlledBy.SPIPort --
     * SPIPort.accessedVia.SCSIProtocolEndpoint --
     * SCSIProtocolEndpoint.connectedTo.SCSIProtocolEndpoint
     * -- SCSIProtocolEndpoint.hosts.LPAR
     * 
     * @param fcPortOID
     * @param viosOID
     * @return Array of ResourceReferences of resources related to the FCPort
     *         and VIOS, or null if the lookup failed.
     */
    public static ResourceReference[] getLPARsConnectedToFCPort(long fcPortOID, long viosOID) {
        final String METHODNAME = "getLPARsConnectedToFCPort";

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // Create relationships between the VIOS -> FCPort
        ResourceFilter fcPortFilter = new ResourceFilter("FCPort");
        fcPortFilter.setInternalIds(new Long[] { fcPortOID });
        // follow "controlledBy" relationship to PortController
        // Look for SPIPorts controlledBy the pcFilter
        // follow "accessedVia" realtionship to go from SPIPort to
        // SCSIProtocolEndpoint
        // Look for SCSIProtocolEndpoints connected to the VIOS
        // Follow "HOSTS" relationship from the the SCSIProtocolEndpoint to LPAR
        // Need to return the LPARs
        ResourceFilter lparFilter = new ResourceFilter("Server");
        ResourceFilter viosFilter = new ResourceFilter("Server");
        viosFilter.setInternalIds(new Long[] { viosOID });
        ResourceFilter portControllerFilter = new ResourceFilter("PortController");
        ResourceFilter spiPortFilter = new ResourceFilter("SPIPort");
        ResourceFilter scsiProtEndPtLPARFilter = new ResourceFilter("SCSIProtocolEndpoint");
        ResourceFilter scsiProtEndPtVIOSFilter = new ResourceFilter("SCSIProtocolEndpoint");
        // RelationshipFilters needed to connect various filters together.
        RelationshipFilter controlledBySPIPortRelFilter = new RelationshipFilter("controlledBy");
        RelationshipFilter controlledByPortContRelFilter = new RelationshipFilter("controlledBy");
        RelationshipFilter accessViaRelFilter = new RelationshipFilter("accessedVia");
        RelationshipFilter connectedToRelFilter = new RelationshipFilter("connectedTo");
        RelationshipFilter hostsRelFilter = new RelationshipFilter("hosts");
        RelationshipFilter viosUsesFcRelFilter = new RelationshipFilter("uses");

        // LPAR hosts the LPAR SCSIProtocolEndpoint
        Filters.addTargetFilterToSource(lparFilter, hostsRelFilter, scsiProtEndPtLPARFilter, RelationshipFilterClause.INTERSECTION);

        // The chain runs from the LPAR to its endpoint, then through connectedTo to the VIOS
        // endpoint. It continues to the SPIPort, PortController and FCPort, and finally to the
        // VIOS that uses that port.
        Filters.addTargetFilterToSource(scsiProtEndPtLPARFilter, connectedToRelFilter, scsiProtEndPtVIOSFilter, RelationshipFilterClause.INTERSECTION);
        // "bottom up" filtering
        Filters.addSourceFilterToTarget(spiPortFilter, accessViaRelFilter, scsiProtEndPtVIOSFilter, RelationshipFilterClause.INTERSECTION);
        Filters.addTargetFilterToSource(spiPortFilter, controlledBySPIPortRelFilter, portControllerFilter, RelationshipFilterClause.INTERSECTION);
        Filters.addSourceFilterToTarget(fcPortFilter, controlledByPortContRelFilter, portControllerFilter, RelationshipFilterClause.INTERSECTION);
        // also filter on vios -> fc
        Filters.addSourceFilterToTarget(viosFilter, viosUsesFcRelFilter, fcPortFilter, RelationshipFilterClause.INTERSECTION);

        // Create Rlc using the filters created above
        ResourceListCriteria criteria = new ResourceListCriteria();
        // Only the LPAR filter is registered. Every other filter constrains the result through the
        // relationship clauses linked to it.
        criteria.addResourceFilter(lparFilter);

        // result set
        ResourceReference[] results = null;

        try {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, criteria.toString());
            }
            // On failure results stays null, as the javadoc states. An empty array means the query
            // succeeded with no LPARs.
            results = Services.getRCS().getResourceReferences(criteria);
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, Arrays.toString(results));
            }
        } catch (ResourceCachingException rce) {
            logger.log(rce, NPIVStorageResourceUtils.class, 192, new String[] { criteria.toString() });
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return results;
    }

    /**
     * This method checks for the existance of Virtual FibreChannel Adapaters on
     * the VIOS and Client Partition.
     * 
     * @param lparOID
     *            OID of the client partition
     * @param viosOID
     *            OID of the VIOS
     * @param lparID
     *            ID of the client partition, matched against the remote LPARs
     *            of the VIOS SCSIProtocolEndpoints
     * @return BOTH if client and VIOS adapters exist, SERVER if only the VIOS
     *         adapter exists, NONE otherwise.
     */
    public static AdaptersCreated isVFCAdaptersCreated(long lparOID, long viosOID, int lparID) {
        AdaptersCreated status = AdaptersCreated.NONE;
        ResourceFilter viosFilter = new ResourceFilter("Server");
        viosFilter.setInternalIds(new Long[] { viosOID });
        // Only VIOS endpoints whose SourceTokens contain the entry for this partition match. For
        // example, lparID 5 requires 'REMOTELPARS=5'.
        ResourceFilter scsiProtEndPtVIOSFilter = new ResourceFilter("SCSIProtocolEndpoint");
        // Filter for vios client SCSIProtocolEndpoint
        scsiProtEndPtVIOSFilter.setFilterString("(SourceTokens array-contains 'REMOTELPARS=" + lparID + "')");

        ResourceFilter lparFilter = new ResourceFilter("Server");
        lparFilter.setInternalIds(new Long[] { lparOID });
        ResourceFilter scsiProtEndPtLPARFilter = new ResourceFilter("SCSIProtocolEndpoint");

        RelationshipFilter connectedToRelFilter = new RelationshipFilter("connectedTo");
        RelationshipFilter hostsLparRelFilter = new RelationshipFilter("hosts");
        RelationshipFilter hostsViosRelFilter = new RelationshipFilter("hosts");

        // UNION clauses chain the LPAR to its hosted endpoints, those to connected VIOS endpoints,
        // and those to endpoints hosted by the VIOS.
        Filters.addTargetFilterToSource(lparFilter, hostsLparRelFilter, scsiProtEndPtLPARFilter, RelationshipFilterClause.UNION);

        // LPAR SCSIProtocolEndpoint connected to the VIOS SCSIProtocolEndpoint
        Filters.addTargetFilterToSource(scsiProtEndPtLPARFilter, connectedToRelFilter, scsiProtEndPtVIOSFilter, RelationshipFilterClause.UNION);
        Filters.addSourceFilterToTarget(viosFilter, hostsViosRelFilter, scsiProtEndPtVIOSFilter, RelationshipFilterClause.UNION);

        ResourceReference[] results = null;
        ResourceListCriteria criteria = new ResourceListCriteria();
        criteria.addResourceFilter(lparFilter);
        try {
            // Caching failures are ignored and leave results null, which falls through to the
            // VIOS-only check. A failure on both queries yields NONE.
            results = Services.getRCS().getResourceReferences(criteria);
        } catch (ResourceCachingException rce) {
        }
        // Any LPAR match means both a client endpoint and a connected VIOS endpoint exist.
        if (results != null && results.length > 0) {
            status = AdaptersCreated.BOTH;
        } else {
            // The second query asks only for VIOS endpoints. It uses the same filter object, so
            // the REMOTELPARS token and the relationship clauses already attached to it still
            // apply.
            criteria = new ResourceListCriteria();
            criteria.addResourceFilter(scsiProtEndPtVIOSFilter);
            results = null;
            try {
                results = Services.getRCS().getResourceReferences(criteria);
            } catch (ResourceCachingException rce) {
            }
            if (results != null && results.length > 0) {
                status = AdaptersCreated.SERVER;
            }
        }
        return status;
    }

    /**
     * Create the client FCPort and populate with required attributes
     * 
     * @param deviceID
     *            Device ID of the client port
     * @param wwpns
     *            The two WWPNs of the client port
     * @return The new FCPort resource.
     */
    public static ResourceInstance createLparFcPort(String deviceID, String[] wwpns) throws VSMException, ResourceCollectionException {

        FCPort fcport = new FCPort();
        // wwpns needs at least two entries. Entry 0 becomes the upper-cased name and the permanent
        // address, and entry 1 the only network address. For example, {"ab1", "ab2"} gives name
        // "AB1".
        fcport.name = wwpns[0].toUpperCase();
        fcport.deviceid = deviceID;
        fcport.permanentaddress = wwpns[0];
        fcport.networkaddresses = new String[] { wwpns[1] };
        return fcport.createFCPort();
    }

    public static ResourceInstance createLparScsiProtocolEndpt(String name) throws VSMException, ResourceCollectionException {
        SCSIProtocolEndpoint lparscsi = new SCSIProtocolEndpoint();
        lparscsi.name = name;
        return lparscsi.createSCSIProtocolEndpoint();
    }

    public static ResourceInstance createViosScsiProtocolEndpt(String name) throws VSMException, ResourceCollectionException {
        SCSIProtocolEndpoint viosscsi = new SCSIProtocolEndpoint();
        viosscsi.name = name;
        return viosscsi.createSCSIProtocolEndpoint();
    }

    public static ResourceInstance createViosSpiPort(String vfcName, String deviceID) throws VSMException, ResourceCollectionException {
        SPIPort spiPort = new SPIPort();
        spiPort.deviceid = deviceID;
        spiPort.name = vfcName;
        return spiPort.createSPIPort();
    }

    /**
     * 
     * @param vfcName
     *            Name of the vfc, used as name and device ID
     * @param deviceID
     * @return PortController resource.
     * @throws VSMException
     * @throws ResourceCollectionException
     */
    public static ResourceInstance createViosPortController(String vfcName, String deviceID) throws VSMException, ResourceCollectionException {
        PortController portController = new PortController();
        portController.name = vfcName;
        portController.deviceid = vfcName;
        return portController.createPortController();
    }

    /**
     * 
     * @param lparOID
     *            - used to find the client lpar
     * @param viosSPEName
     *            - name of the VIOS SCSIProtocolEndpoint
     * @param clientDeviceID
     *            - used for the naming the vfcadapter and client port
     * @param wwpns
     *            - used when creating the clientPort
     */
    public static void createVfcClientAdapterRelationships(long lparOID, String viosSPEName, String clientDeviceID, String[] wwpns) {
        // With no collection, the VIOS endpoint is looked up in the cache by viosSPEName.
        createVfcClientAdapterRelationships(lparOID, viosSPEName, clientDeviceID, wwpns, null);
    }

    /**
     * This method creates the relationships between the VirtualFibreChannel
     * Client Adapter
     * 
     * @param lparOID
     *            - used to find the client lpar
     * @param viosSPEName
     *            - name of the VIOS SCSIProtocolEndpoint, used when no
     *            viosObjects are given
     * @param clientDeviceID
     *            - used for the naming the vfcadapter and client port
     * @param wwpns
     *            - used when creating the clientPort
     * @param viosObjects
     *            - optional. collection already holding the VIOS objects
     */
    private static void createVfcClientAdapterRelationships(long lparOID, String viosSPEName, String clientDeviceID, String[] wwpns,
            ResourceCollection viosObjects) {
        final String METHODNAME = "createVfcClientAdapterRelationships";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        ResourceCollection resColl = viosObjects;
        ResourceCachingService rcs = Services.getRCS();
        ResourceListCriteria tempRlc = new ResourceListCriteria();
        ResourceInstance viosSpeRI = null;
        try {
            if (resColl == null) {
                resColl = new ResourceCollection();
                // Lookup VIOS SPE by name
                ResourceFilter viosSPEFilter = new ResourceFilter("SCSIProtocolEndpoint");
                // The endpoint is matched by exact name, and the first result is taken. At least
                // one match is expected; an empty result throws out of this method uncaught.
                viosSPEFilter.setFilterString("Name='" + viosSPEName + "'");
                tempRlc.addResourceFilter(viosSPEFilter);
                ResourceInstance[] spes = rcs.getResources(tempRlc);
                viosSpeRI = spes[0];

            }
            // When a collection is passed in, its endpoint is used only if it holds exactly one
            // SCSIProtocolEndpoint. With zero or several, viosSpeRI stays null and the connectedTo
            // relationship below is built with a null target.
            if (viosSpeRI == null && resColl != null) {
                ResourceInstance[] spes = resColl.getResources("SCSIProtocolEndpoint");
                if (spes.length == 1) {
                    viosSpeRI = spes[0];
                }
            }
            // get the client lpar resource
            ResourceFilter lpar = new ResourceFilter("Server");
            lpar.setInternalIds(new Long[] { lparOID });
            // setResourceFilters replaces the endpoint filter set above rather than adding the
            // LPAR filter to it.
            tempRlc.setResourceFilters(new ResourceFilter[] { lpar });
            ResourceInstance[] lparRIs = rcs.getResources(tempRlc);
            // The LPAR OID must resolve to a resource; the first result is used.
            ResourceInstance lparRI = lparRIs[0];

            // Both the client FCPort and the client endpoint take their names from clientDeviceID.
            ResourceInstance lparFCportRI = createLparFcPort(clientDeviceID, wwpns);
            ResourceInstance lparSCSIRI = createLparScsiProtocolEndpt(clientDeviceID);

            RelationshipInstance lparContainsFC = Relationship.create(lparRI, "contains", lparFCportRI);
            RelationshipInstance lparHostsSCSI = Relationship.create(lparRI, "hosts", lparSCSIRI);
            RelationshipInstance fcPortaccViaSCSI = Relationship.create(lparFCportRI, "accessedVia", lparSCSIRI);
            // This client-to-VIOS connectedTo link is what isVFCAdaptersCreated and
            // removeVfcAdapterRelationships later follow to pair the two sides.
            RelationshipInstance lparSPEConnectToViosSPE = Relationship.create(lparSCSIRI, "connectedTo", viosSpeRI);

            resColl.addRelationshipInstance("accessedVia", fcPortaccViaSCSI);
            resColl.addRelationshipInstance("contains", lparContainsFC);
            resColl.addRelationshipInstance("hosts", lparHostsSCSI);
            resColl.addRelationshipInstance("connectedTo", lparSPEConnectToViosSPE);

            // The LPAR goes into the same collection as the new client resources. When called from
            // createVfcAdapterRelationships, that collection already holds the VIOS side, so the
            // single update below writes both sides together.
            resColl.addResourceInstance("Server", lparRI);
            resColl.addResourceInstance("FCPort", lparFCportRI);
            resColl.addResourceInstance("SCSIProtocolEndpoint", lparSCSIRI);

            // This is one update for every resource and relationship gathered. Nothing reaches the
            // cache before this line, so a failure earlier leaves no partial client objects
            // stored.
            rcs.updateResourceCollection(resColl);

        } catch (ResourceCachingException rce) {
            // Errors are logged and swallowed. Callers get no exception and cannot tell whether
            // the update happened.
            logger.severe(rce.getMessage());
        } catch (ResourceCollectionException rce) {
            logger.severe(rce.getMessage());
        } catch (VSMException vsm) {
            logger.severe(vsm.getMessage());
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, resColl);
        }

    }

    /**
     * routine to create the vfc adapter relationships.
     * 
     * @param clientLparOID
     *            OID of the client partition
     * @param viosOID
     *            OID of the VIOS
     * @param fcPort
     *            Port name of the VIOS FCPort backing the vfc adapter
     * @param viosDeviceID
     *            Device ID of the SPIPort on the VIOS
     * @param viosSPEName
     *            Name of the VIOS SCSIProtocolEndpoint
     * @param vfcName
     *            Name of virtual fiber channel adapter configured on the VIOS
     * @param clientDeviceID
     *            Device ID of the client adapter
     * @param wwpns
     *            WWPNs of the client port
     */
    public static void createVfcAdapterRelationships(long clientLparOID, long viosOID, String fcPort, String viosDeviceID, String viosSPEName,
            String vfcName, String clientDeviceID, String[] wwpns) {

        // All three checked exceptions are logged and not rethrown, so this method returns
        // normally even when nothing was written to the cache.
        try {

            ResourceListCriteria tempRlc = new ResourceListCriteria();

            ResourceCachingService rcs = Services.getRCS();
            // Get the vios endpoint source filters
            ResourceFilter vios = new ResourceFilter("Server");
            vios.setInternalIds(new Long[] { viosOID });
            tempRlc.addResourceFilter(vios);

            // Getting the VIOS resourceInstances
            ResourceInstance[] viosRIs = rcs.getResources(tempRlc);
            // The VIOS OID must resolve to a resource; the first result is used.
            ResourceInstance viosRI = viosRIs[0];

            RelationshipFilter uses = new RelationshipFilter("uses");
            // Create the device filter
            ResourceFilter fcPortFilter = new ResourceFilter("FCPort");
            // The FCPort is matched by port name among ports the VIOS uses, and the first match is
            // taken.
            fcPortFilter.setFilterString("PortName='" + fcPort + "'");
            Filters.addSourceFilterToTarget(vios, uses, fcPortFilter, RelationshipFilterClause.UNION);
            tempRlc.setResourceFilters(new ResourceFilter[] { fcPortFilter });

            // Getting the FCPort resourceInstances
            ResourceInstance[] fcPorts = rcs.getResources(tempRlc);
            ResourceInstance fcPortRI = fcPorts[0];

            // create vfc properties
            // portController.deviceid = vfcName (VFC)
            // portController.name = vfcName (VFC)
            ResourceInstance portController = createViosPortController(vfcName, viosDeviceID);
            // SPIPort.deviceid = viosDeviceID
            // SPIPort.name = vfcName (VFC)
            ResourceInstance spiPort = createViosSpiPort(vfcName, viosDeviceID);

            // The VIOS endpoint is created here under viosSPEName. It must be the only
            // SCSIProtocolEndpoint added to resColl for the client step to find it.
            ResourceInstance viosSPE = createViosScsiProtocolEndpt(viosSPEName);
            // Add relationships

            RelationshipInstance viosContainsPC = Relationship.create(viosRI, "contains", portController);
            RelationshipInstance viosContainsSPI = Relationship.create(viosRI, "contains", spiPort);
            RelationshipInstance viosHostsSCSI = Relationship.create(viosRI, "hosts", viosSPE);
            // The existing physical FCPort is controlledBy the new PortController.
            // removeVfcAdapterRelationships later walks this link from the port name.
            RelationshipInstance fcControlledByPC = Relationship.create(fcPortRI, "controlledBy", portController);
            RelationshipInstance spiControlledByPC = Relationship.create(spiPort, "controlledBy", portController);
            RelationshipInstance spiAccessedViaSCSI = Relationship.create(spiPort, "accessedVia", viosSPE);

            ResourceCollection resColl = new ResourceCollection();
            // parent to child is contains
            resColl.addRelationships("contains", new RelationshipInstance[] { viosContainsPC, viosContainsSPI });
            // Child -> parent
            resColl.addRelationships("controlledBy", new RelationshipInstance[] { fcControlledByPC, spiControlledByPC });
            resColl.addRelationshipInstance("hosts", viosHostsSCSI);
            resColl.addRelationshipInstance("accessedVia", spiAccessedViaSCSI);
            // Add Server, Portcontroller and SPEndpt; the client relationships
            // are added to the same collection
            resColl.addResourceInstance("Server", viosRI);
            resColl.addResourceInstance("PortController", portController);
            resColl.addResourceInstance("SPIPort", spiPort);
            resColl.addResourceInstance("SCSIProtocolEndpoint", viosSPE);

            // The VIOS objects built above go in as the collection, so the VIOS endpoint is taken
            // from it rather than looked up by name. The name argument is therefore not read on
            // this path. The collection holds exactly one SCSIProtocolEndpoint (viosSPE), which is
            // what the single-endpoint check in the callee needs.
            createVfcClientAdapterRelationships(clientLparOID, clientDeviceID, clientDeviceID, wwpns, resColl);

        } catch (ResourceCachingException rce) {
            logger.severe(rce.getMessage());
        } catch (ResourceCollectionException rce) {
            logger.severe(rce.getMessage());
        } catch (VSMException vsm) {
            logger.severe(vsm.getMessage());
        } // end of try-catch

    }

    /**
     * remove scsi / fc virtual adapters
     * 
     * @param clientLparOID
     *            OID of the client partition
     * @param viosOID
     *            OID of the VIOS
     * @param fcPortName
     *            Port name of the VIOS FCPort
     * @throws VSMException
     */
    public static void removeVfcAdapterRelationships(long clientLparOID, long viosOID, String fcPortName) throws VSMException {
        final String METHODNAME = "removeVfcAdapterRelationships";

        try {
            ResourceListCriteria tempRlc = new ResourceListCriteria();
            ResourceCachingService rcs = Services.getRCS();

            ArrayList<ResourceReference> refsToRemove = new ArrayList<ResourceReference>();

            ResourceFilter clientFilter = new ResourceFilter("Server");
            clientFilter.setInternalIds(new Long[] {clientLparOID});

            ResourceFilter viosFilter = new ResourceFilter("Server");
            viosFilter.setInternalIds(new Long[] {viosOID});

            ResourceFilter fcPortFilter = new ResourceFilter("FCPort");
            fcPortFilter.setFilterString("PortName='" + fcPortName + "'");
            ResourceFilter portControllerFilter = new ResourceFilter("PortController");
            ResourceFilter spiPortFilter = new ResourceFilter("SPIPort");
            ResourceFilter scsiProtEndPtLPARFilter = new ResourceFilter("SCSIProtocolEndpoint");
            ResourceFilter scsiProtEndPtVIOSFilter = new ResourceFilter("SCSIProtocolEndpoint");

            // RelationshipFilters needed to connect various filters together.
            RelationshipFilter controlledBySPIPortRelFilter = new RelationshipFilter("controlledBy");
            RelationshipFilter controlledByPortContRelFilter = new RelationshipFilter("controlledBy");
            RelationshipFilter accessViaRelFilter = new RelationshipFilter("accessedVia");
            RelationshipFilter hostsRelFilter = new RelationshipFilter("hosts");
            RelationshipFilter viosUsesFcRelFilter = new RelationshipFilter("uses");

            // client hosts the LPAR SCSIProtocolEndpoint
            Filters.addSourceFilterToTarget(clientFilter, hostsRelFilter, scsiProtEndPtLPARFilter, RelationshipFilterClause.INTERSECTION);
            // SPIPort accessed via the VIOS SCSIProtocolEndpoint
            Filters.addSourceFilterToTarget(spiPortFilter, accessViaRelFilter, scsiProtEndPtVIOSFilter, RelationshipFilterClause.INTERSECTION);
            Filters.addTargetFilterToSource(spiPortFilter, controlledBySPIPortRelFilter, portControllerFilter, RelationshipFilterClause.INTERSECTION);
            // "top down" filtering
            Filters.addSourceFilterToTarget(fcPortFilter, controlledByPortContRelFilter, portControllerFilter, RelationshipFilterClause.INTERSECTION);
            // also filter on vios -> fc
            Filters.addSourceFilterToTarget(viosFilter, viosUsesFcRelFilter, fcPortFilter, RelationshipFilterClause.INTERSECTION);

            // VIOS endpoints are reached bottom up. The FCPort is named by fcPortName and used by
            // the VIOS; it is controlledBy a PortController that also controls an SPIPort, and
            // that SPIPort is accessedVia the endpoint.
            tempRlc.addResourceFilter(scsiProtEndPtVIOSFilter);

            ResourceReference[] viosSpeRRs = rcs.getResourceReferences(tempRlc);

            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Found " + viosSpeRRs.length + " VIOS SCSIProtEndpt");
            }

            tempRlc = new ResourceListCriteria();
            // A fresh criteria is needed because addResourceFilter adds to the list. Reusing
            // tempRlc would also return the VIOS endpoints.
            tempRlc.addResourceFilter(scsiProtEndPtLPARFilter);

            ResourceReference[] clientSpeRRs = rcs.getResourceReferences(tempRlc);
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Found " + clientSpeRRs.length + " LPAR SCSIProtEndpt");
            }

            // Now try and find the client SPE connected to the Vios SPE
            ArrayList<ResourceReference> sPE4Client = new ArrayList<ResourceReference>();
            ArrayList<ResourceReference> sPE4Vios = new ArrayList<ResourceReference>();

            // A client endpoint is paired with a VIOS endpoint only when the first target of its
            // connectedTo relationships equals one of the VIOS endpoints found above. Any later
            // targets are not compared.
            for (ResourceReference scsiByClient : clientSpeRRs) {

                ArrayList<ResourceReference> tempSPEs = ResourceUtils.getRelatedTargetResources(rcs, scsiByClient, "SCSIProtocolEndpoint", "connectedTo");

                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, scsiByClient.getResourceId() + " Found " + tempSPEs.size()
                            + " connected SCSIProtEndpts");
                }

                for (ResourceReference scsiByVios : viosSpeRRs) {

                    if (tempSPEs.size() >= 1 && scsiByVios.getResourceId().equals(tempSPEs.get(0).getResourceId())) {
                        sPE4Client.add(scsiByClient);
                        sPE4Vios.add(scsiByVios);
                        // Each client endpoint is matched at most once, so sPE4Client and sPE4Vios
                        // grow in step and index i of one pairs with index i of the other.
                        break;
                    }

                }
            }

            // Remove the VIOS SPEs with their SPIPort and PortController
            for (ResourceReference scsiVios : sPE4Vios) {
                refsToRemove.add((scsiVios));
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Removing SCSIProtEndpt: " + scsiVios);
                }
                List<ResourceReference> spiPort = ResourceUtils.getRelatedSourceResources(rcs, scsiVios, "SPIPort", "accessedVia");
                // Every SPIPort found is removed, but its PortController is followed only when
                // exactly one SPIPort is found.
                refsToRemove.addAll(spiPort);
                if (spiPort.size() == 1) {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Removing SPIPort: " + spiPort.get(0));
                    }
                }

                if (spiPort.size() == 1) {
                    List<ResourceReference> portController = ResourceUtils.getRelatedTargetResources(rcs, spiPort.get(0), "PortController", "controlledBy");

                    refsToRemove.addAll(portController);
                    if (portController.size() == 1) {
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Removing PortController: " + portController.get(0));
                        }
                    }
                }
            }

            // Remove the client SPEs with their FCPort and PortController
            for (ResourceReference scsiClient : sPE4Client) {
                refsToRemove.add((scsiClient));
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Removing SCSIProtEndpt: " + scsiClient);
                }
                List<ResourceReference> fcPortRR = ResourceUtils.getRelatedSourceResources(rcs, scsiClient, "FCPort", "accessedVia");
                // The client FCPort is the source of accessedVia toward the client endpoint, the
                // same direction createVfcClientAdapterRelationships builds. Its PortController is
                // followed only for a single FCPort.
                refsToRemove.addAll(fcPortRR);
                if (fcPortRR.size() == 1) {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Removing FCPort: " + fcPortRR.get(0));
                    }
                }

                if (fcPortRR.size() == 1) {
                    List<ResourceReference> portController = ResourceUtils.getRelatedTargetResources(rcs, fcPortRR.get(0), "PortController", "controlledBy");

                    refsToRemove.addAll(portController);

                    if (logger.isLoggable(Level.FINEST) && portController.size() == 1) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Removing PortController: " + portController.get(0));
                    }

                }
            }

            // A zero-length array is passed so that toArray allocates one of the right size and
            // type.
            ResourceReference[] tmp = new ResourceReference[0];

            // All collected references are removed in one call. The list can be empty when no
            // client endpoint connects to a matching VIOS endpoint.
            rcs.removeResources(refsToRemove.toArray(tmp));

        } catch (ResourceCachingException rce) {
            // Only caching failures become VSMException here. The message uses NUM_016 and carries
            // the cause's localized text.
            throw new VSMException(LogUtils.pMsgE(NUM_016, null, rce.getLocalizedMessage(), CLASSNAME, METHODNAME));
        }

    }

    /**
     * This method returns the list of storage volumes related to a specified
     * LPAR. The related storage volumes are filtered either by DiskGroup or by
     * StorageSubsystem.
     * 
     * @param lparMEP
     *            the LPAR to work on
     * @param useDGFilter
     *            boolean decides if we should use a "DiskGroup" or
     *            "StorageSubsystem" to query the storage volumes by
     *            relationship, for example, if its true we
     *            should use a "DiskGroup" to query related storage volumes
     * @return Any resources that match the query
     */
    public static ResourceReference[] getStgVolsForLpar(IManageableEndpoint lparMEP, boolean useDGFilter) {

        // Create a filter that finds a specific LPAR
        ResourceFilter lparFilter = new ResourceFilter("Server");
        // Results come back as StorageVolume references. Null means the cache query failed.
        lparFilter.setInternalIds(new Long[] { lparMEP.getObjectID() });

        /*
         * Starting at the LPAR, find storage volumes using one of the following
         * based on whether we are using DG or StgSubsystems: - DiskGroup ->
         * contains -> Storage Volume - StorageSubsystem -> contains ->
         * Storage Volume
         */

        // Create the filter for a storage volume related to the LPAR
        ResourceFilter storageVol = new ResourceFilter("StorageVolume");
        // Create a filter that finds a specific disk group
        ResourceFilter diskGroup = new ResourceFilter("DiskGroup");
        // Create a filter that finds a specific storage subsystem
        ResourceFilter stgSubSys = new ResourceFilter("StorageSubsystem");
        RelationshipFilter containsStgVolFilter = new RelationshipFilter("contains");
        RelationshipFilter lparUsesStgVolFilter = new RelationshipFilter("uses");
        // Filter the LPAR for related volume
        Filters.addSourceFilterToTarget(lparFilter, lparUsesStgVolFilter, storageVol, RelationshipFilterClause.INTERSECTION);

        if (useDGFilter) {
            // Filter the DiskGroup for related volume
            Filters.addSourceFilterToTarget(diskGroup, containsStgVolFilter, storageVol, RelationshipFilterClause.INTERSECTION);
        } else {
            // Filter the StorageSubsystem for related volume
            Filters.addSourceFilterToTarget(stgSubSys, containsStgVolFilter, storageVol, RelationshipFilterClause.INTERSECTION);
        }

        ResourceListCriteria criteria = new ResourceListCriteria("StorageVolume");
        criteria.addResourceFilter(storageVol);

        ResourceReference[] res = null;

        try {
            res = Services.getRCS().getResourceReferences(criteria);
        } catch (ResourceCachingException rce) {
        }

        return res;
    }

    /**
     * getDiskGroupForSanVol
     * 
     * @param volume
     * @return the DiskGroup containing the volume, or null if there is not
     *         exactly one.
     */
    private static ResourceInstance getDiskGroupForSanVol(ResourceInstance volume) {

        ResourceFilter storageVol = new ResourceFilter("StorageVolume");
        // The filter is narrowed to this one volume by resource ID.
        storageVol.setResourceId(volume.getResourceId());
        ResourceFilter diskGroup = new ResourceFilter("DiskGroup");

        RelationshipFilter diskGContainsStgVolFilter = new RelationshipFilter("contains");

        Filters.addTargetFilterToSource(diskGroup, diskGContainsStgVolFilter, storageVol, RelationshipFilterClause.INTERSECTION);

        ResourceListCriteria criteria = new ResourceListCriteria("DiskGroup");
        criteria.addResourceFilter(diskGroup);

        ResourceInstance[] res = null;

        try {
            res = Services.getRCS().getResources(criteria);
        } catch (ResourceCachingException rce) {
        }

        // Zero or several disk groups both give null, so an ambiguous volume is treated as having
        // none.
        if (res != null && res.length == 1) {
            return res[0];
        } else {
            return null;
        }

    }

    /**
     * Converts an SVS deploy semantics object into an attach semantics object
     * for the guest LPAR, its VIOSs and the DiskGroup of the first volume.
     * 
     * @param deployObj
     *            Original object passed into Power deploy
     * @return attach semantics object that we create in order to attach the
     *         it.
     * @throws VSMException
     */
    public static SVSAttachVMDSemanticsObject convertDeploySemObjforNPIV(SVSDeployVMDSemanticsObject deployObj) throws VSMException {

        ResourceCachingService rcs = Services.getRCS();

        String lpar = deployObj.getGuestGUID();
        String[] vIOSs = deployObj.getHostHypervisorGUIDs();

        // Entries stay in the same order as the hypervisor GUIDs.
        ResourceInstance[] viosRIs = new ResourceInstance[vIOSs.length];
        ResourceInstance lparRI = null;

        try {
            lparRI = RscUtils.getResourceInstanceFromGUID(rcs, "Server", lpar);
            for (int i = 0; i < vIOSs.length; i++) {
                viosRIs[i] = RscUtils.getResourceInstanceFromGUID(rcs, "Server", vIOSs[i]);
            }
        } catch (Exception e) {
            throw new VSMException(e);
        }

        ResourceInstance diskGroup = null;

        // Only the first volume's disk group is used. With no volumes, diskGroup stays null.
        if (deployObj.getVolumes() != null && deployObj.getVolumes().length > 0) {
            // Use the Disk Group of the first volume
            diskGroup = NPIVStorageResourceUtils.getDiskGroupForSanVol(deployObj.getVolumes()[0]);
        }
        SVSAttachVMDSemanticsObject retObj = new SVSAttachVMDSemanticsObject(new ResourceInstance[] { lparRI }, diskGroup, deployObj.getVolumes());

        retObj.setBackingHypervisor(viosRIs);
        retObj.setFailAttach(true);
        return retObj;
    }

    /**
     * routine to determine if a volume is being using over an NPIV involved
     * deployment
     * 
     * @param sVRI
     *            the storage volume
     * @return true if an LPAR uses the volume over NPIV
     */
    public static boolean isSVusingNPIV(ResourceInstance sVRI) {
        ResourceFilter lparFilter = new ResourceFilter("Server");
        ResourceFilter storageVol = new ResourceFilter("StorageVolume");
        storageVol.setResourceId(sVRI.getResourceId());
        ResourceFilter diskGroup = new ResourceFilter("DiskGroup");
        ResourceFilter fcPort = new ResourceFilter("FCPort");
        RelationshipFilter diskGContainsStgVolFilter = new RelationshipFilter("contains");
        RelationshipFilter lparUsesStgVolFilter = new RelationshipFilter("uses");
        RelationshipFilter stgVolMappedToFcPortFilter = new RelationshipFilter("mappedTo");

        // An LPAR counts only if it uses the volume, the volume is mappedTo an FCPort, and a
        // DiskGroup contains the volume. A caching failure returns false.
        Filters.addTargetFilterToSource(storageVol, stgVolMappedToFcPortFilter, fcPort, RelationshipFilterClause.INTERSECTION);
        Filters.addSourceFilterToTarget(diskGroup, diskGContainsStgVolFilter, storageVol, RelationshipFilterClause.INTERSECTION);
        Filters.addTargetFilterToSource(lparFilter, lparUsesStgVolFilter, storageVol, RelationshipFilterClause.INTERSECTION);

        ResourceListCriteria criteria = new ResourceListCriteria("Server");
        criteria.addResourceFilter(lparFilter);

        ResourceReference[] res = null;

        try {
            res = Services.getRCS().getResourceReferences(criteria);
        } catch (ResourceCachingException rce) {
        }

        if (res == null || res.length == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Other than looking at currently attached volumes, this method is useful
     * when looking at unattached resources. Determines if a lpar_oid is using
     * NPIV for attached Volumes
     * 
     * @param lpar_oid
     * @return true if the LPAR uses volumes mapped to one of its FCPorts
     */
    public static boolean isLparUsingNPIV(long lpar_oid) {
        ResourceFilter lparFilter = new ResourceFilter("Server");
        ResourceFilter storageVol = new ResourceFilter("StorageVolume");
        lparFilter.setInternalIds(new Long[] { lpar_oid });
        ResourceFilter fcPort = new ResourceFilter("FCPort");
        RelationshipFilter stgVolMappedToFcPortFilter = new RelationshipFilter("mappedTo");
        RelationshipFilter lparUsesStgVolFilter = new RelationshipFilter("uses");
        RelationshipFilter lparContainsFcPortFilter = new RelationshipFilter("contains");

        // The one fcPort filter is shared by the mappedTo and contains clauses. A volume counts
        // only when it is mapped to an FCPort that also matches the LPAR's contains clause.
        Filters.addTargetFilterToSource(storageVol, stgVolMappedToFcPortFilter, fcPort, RelationshipFilterClause.INTERSECTION);
        Filters.addTargetFilterToSource(lparFilter, lparContainsFcPortFilter, fcPort, RelationshipFilterClause.INTERSECTION);
        Filters.addTargetFilterToSource(lparFilter, lparUsesStgVolFilter, storageVol, RelationshipFilterClause.INTERSECTION);

        ResourceListCriteria criteria = new ResourceListCriteria("Server");
        criteria.addResourceFilter(lparFilter);

        ResourceReference[] res = null;

        try {
            res = Services.getRCS().getResourceReferences(criteria);
        } catch (ResourceCachingException rce) {
        }

        if (res == null || res.length == 0) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * A service to return avaialble volumes on a host.
     * 
     * @param host
     *            Host to check for the volumes
     * @return List of volumes.
     * @throws VSMException
     */
    public static List<ResourceInstance> getAvailableNpivVolumesByHost(ResourceInstance host) throws VSMException {
        final String METHODNAME = "getAvailableNpivVolumesByHost";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, new Object[] { host });
        }

        SVSStoragePolicy policy = new SVSStoragePolicy();
        SVSStorageContainerSemanticsObject semObj = new SVSStorageContainerSemanticsObject(host, policy);
        List<ResourceInstance> volumes = new ArrayList<ResourceInstance>();
        try {
            StorageVirtualizerServices svs = Services.getStgVirtualizerService();
            // A null volume list is turned into an empty one, so callers always get a list. SVS
            // failures become VSMException with NUM_016.
            List<ResourceInstance> allVolumes = svs.getAvailableStorageVolumesByHosts(semObj, new SVSExecutionContext(null, LogUtils.getLocale()));
            if (allVolumes != null) {
                volumes = allVolumes;
            }
        } catch (SVSException svse) {
            throw new VSMException(LogUtils.pMsgE(NUM_016, null, svse.getLocalizedMessage(), CLASSNAME, METHODNAME));
        }

        return volumes;
    }

    /**
     * Other than looking at currently attached volumes, this method is useful
     * when looking at unattached resources. This variant filters the volumes
     * either by DiskGroup or by StorageSubsystem.
     * 
     * @param lparMEP
     *            LPAR to check
     * @param useDGFilter
     *            true to filter by DiskGroup, false by StorageSubsystem
     * @return false if the lookup returned no result, true otherwise
     */
    public static boolean isLPARUsingNPIV(IManageableEndpoint lparMEP, boolean useDGFilter) {
        // Obtain source lpar resource instance
        ResourceFilter lparFilter = new ResourceFilter("Server");
        lparFilter.setInternalIds(new Long[] { lparMEP.getObjectID() });

        // Define filters for storage traversal
        ResourceFilter storageVol = new ResourceFilter("StorageVolume");
        ResourceFilter diskGroup = new ResourceFilter("DiskGroup");
        ResourceFilter stgSubSys = new ResourceFilter("StorageSubsystem");

        RelationshipFilter containsStgVolFilter = new RelationshipFilter("contains");
        RelationshipFilter lparUsesStgVolFilter = new RelationshipFilter("uses");

        // 1. Add LPAR --- uses --> StorageVolume.
        Filters.addSourceFilterToTarget(lparFilter, lparUsesStgVolFilter, storageVol, RelationshipFilterClause.INTERSECTION);

        if (useDGFilter) {
            // 2. Add DiskGroup ---contains --> StorageVolume
            Filters.addSourceFilterToTarget(diskGroup, containsStgVolFilter, storageVol, RelationshipFilterClause.INTERSECTION);
        } else {
            // 2. Add StorageSubsystem ---contains --> StorageVolume
            Filters.addSourceFilterToTarget(stgSubSys, containsStgVolFilter, storageVol, RelationshipFilterClause.INTERSECTION);
        }

        ResourceListCriteria criteria = new ResourceListCriteria("StorageVolume");
        criteria.addResourceFilter(storageVol);

        ResourceReference[] res = null;

        try {
            res = Services.getRCS().getResourceReferences(criteria);
        } catch (ResourceCachingException rce) {
        }

        // An empty array or a caching failure, which leaves res null, gives false.
        if (res == null || res.length == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Other than looking at currently attached volumes, this method is useful
     * when looking at unattached resources. Determines if a lpar_oid is using
     * NPIV for attached Volumes
     * 
     * @param lpar_oid
     * @param deepCheck
     *            if true check for volumes, otherwise check for fcport
     * @return true if the LPAR uses NPIV
     */
    public static boolean isLparUsingNPIV(long lpar_oid, boolean deepCheck) {
        // A deep check requires volumes mapped to the LPAR's FCPorts. Otherwise owning any FCPort
        // is enough.
        if (deepCheck) {
            return isLparUsingNPIV(lpar_oid);
        }

        ResourceFilter lparFilter = new ResourceFilter("Server");
        lparFilter.setInternalIds(new Long[] { lpar_oid });
        ResourceFilter fcPort = new ResourceFilter("FCPort");
        RelationshipFilter lparContainsFcPortFilter = new RelationshipFilter("contains");

        Filters.addTargetFilterToSource(lparFilter, lparContainsFcPortFilter, fcPort, RelationshipFilterClause.INTERSECTION);

        ResourceListCriteria criteria = new ResourceListCriteria("Server");
        criteria.addResourceFilter(lparFilter);

        ResourceReference[] res = null;

        try {
            res = Services.getRCS().getResourceReferences(criteria);
        } catch (ResourceCachingException rce) {
        }

        if (res == null || res.length == 0) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Looks up the WWPNs of the client FCPort accessed via the SCSI protocol
     * endpoint in the given client slot.
     * 
     * @param lparOid
     *            - the lpar that may or may not contain the adapter and the wwpn
     *            on the fcport resource instance
     * @param clientSlot
     *            - the user supplied slot number
     * 
     * @return "permanentAddress,networkAddress", or an empty string if not found
     */
    public static String getWWPNsForVFCAdapter(long lparOid, String clientSlot) throws VSMException {
     // An empty string is returned when the slot, the FCPort, or a single match is not found, or
     // when a query fails.
     String wwpns = "";
     ResourceFilter lparFilter = new ResourceFilter("Server");
      lparFilter.setInternalIds(new Long[] { lparOid });
      ResourceFilter scsiSPEFilter = new ResourceFilter("SCSIProtocolEndpoint");
      ResourceFilter fCPortFilter = new ResourceFilter("FCPort");

      RelationshipFilter lparHostsSPEFilter = new RelationshipFilter("hosts");

      RelationshipFilter FcPortAccessedViaSPEFilter = new RelationshipFilter("accessedVia");

      Filters.addSourceFilterToTarget(lparFilter, lparHostsSPEFilter, scsiSPEFilter,
              RelationshipFilterClause.INTERSECTION);

      ResourceListCriteria criteria = new ResourceListCriteria("SCSIProtocolEndpoint");
      criteria.addResourceFilter(scsiSPEFilter);

      ResourceReference[] res = null;
      try {
          res = Services.getRCS().getResourceReferences(criteria);
      } catch (ResourceCachingException rce) {
      }
      if (res != null) {
          ResourceReference foundSPE = null;
          // for each of the SPE resource references, parse out the device name and test it against the user supplied device name
          for(ResourceReference spe : res)
          {
              // The slot is compared with the device name parsed from each endpoint name, and the
              // first match wins. clientSlot must be non-null, since equals is called on it.
              String cSlot = ResourceUtils.parseDeviceName(spe.getResourceName());
              if(clientSlot.equals(cSlot))
              {
                  foundSPE = spe;
                  break;
              }
          }
          if(foundSPE != null)
          {
             // The endpoint filter is narrowed to the matched endpoint and keeps its hosts link to
             // the LPAR.
             scsiSPEFilter.setResourceId(foundSPE.getResourceId());
         
             Filters.addTargetFilterToSource(fCPortFilter, FcPortAccessedViaSPEFilter, scsiSPEFilter,
                  RelationshipFilterClause.INTERSECTION);
         
             criteria = new ResourceListCriteria("FCPort");
             criteria.addResourceFilter(fCPortFilter);
         
             ResourceInstance[] ris = null;
             try {
                 ris = Services.getRCS().getResources(criteria);
             } catch (ResourceCachingException rce) {
             }
             
             //  As only 1 SPE should be connected to a single FCport
             if (ris != null && ris.length == 1) {
                 // This is reached only when exactly one FCPort is found; zero or several leave
                 // the empty string.
                 ResourceInstance fcPort = ris[0];
                 Property permAddr = RscUtils.getProperty(String.valueOf(lparOid), fcPort, "PermanentAddress");
                 Property netAddr = RscUtils.getProperty(String.valueOf(lparOid), fcPort, "NetworkAddresses");
     
                 String netAddress= "";
                 
                 // NetworkAddresses holds a String[], and its first entry is used, matching how
                 // createLparFcPort stores wwpns[1]. For example, permanent "A" and network {"B"}
                 // give "A,B".
                 netAddress = ((String[])netAddr.getValueObject())[0];
                 
                 wwpns = permAddr.getValue() + "," + netAddress;
             }
         }
      }
      return wwpns;
    }

    /**
     * Used to select only NPIV enabled ports
     */
    private static ResourceFilter createNPIVEnabledPortsFilter() {
        ResourceFilter npivCapablePortsFilter = new ResourceFilter("FCPort");
        // This is the query-side form of isFCPortNPIVEnabled: both properties must equal 'true'.
        npivCapablePortsFilter.setFilterString("(NPIVCapable='true' and NPIVFabricSupport='true')");
        return npivCapablePortsFilter;
    }

    /**
     * Filters VIOS ManagedEndpoint list and return only VIOS which are NPIV
     * capable
     * 
     * @param viosMEPs
     * @return List<IManageableEndpoint> of VIOS MEPs
     */
    public static List<IManageableEndpoint> getNPIVCapableVIOS(List<IManageableEndpoint> viosMEPs) {
        final String METHODNAME = "getNPIVCapableVIOS";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        List<IManageableEndpoint> returnList = new ArrayList<IManageableEndpoint>();
        for (IManageableEndpoint viosMEP : viosMEPs) {
            // Each VIOS costs a zoning check and, if that passes, a port query. A VIOS with
            // unreachable switches is reported as not NPIV capable.
            ResourceInstance[] fcports = getNPIVEnabledPorts(viosMEP.getObjectID());
            if ((fcports != null) && (fcports.length > 0)) {
                if (logger.isLoggable(Level.FINER)) {
                    logger.finest("VIOS (NPIV capable)=" + MEUtils.getMEName(viosMEP));
                }
                returnList.add(viosMEP);
            } else {
                if (logger.isLoggable(Level.FINER)) {
                    logger.finest("VIOS (Not NPIV capable)=" + MEUtils.getMEName(viosMEP));
                }
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return returnList;
    }

    /**
     * Checks whether zoning config and active zoning config of the fiber
     * channel switches to which VIOS FC port is attached, is fetchable.
     * 
     * 
     * @param viosOID
     *            - OID of VIOS
     * @return - true if zoning config and active zoning config of the fiber
     *         channel switches to which VIOS FC port is attached, is fetchable,
     *         false otherwise
     */
    public static boolean areZoningSwitchesAccessibleToVios(long viosOID) {
        final String METHODNAME = "areZoningSwitchesAccessibleToVios";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, new String("viosOID=" + viosOID));
        }
        boolean result = false;
        try {
            List<ResourceInstance> viosList = new ArrayList<ResourceInstance>();
            // Any exception leaves result false, including one from the SVS call, although the
            // warning text names only a missing Server.
            viosList.add(RscUtils.getResourceInstanceFromOID(Services.getRCS(), "Server", viosOID));

            StorageVirtualizerServices svs = Services.getStgVirtualizerService();
            result = svs.areZoningSwitchesAccessibleToServers(viosList);

        } catch (Exception e) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Server resource not found for viosOID=" + viosOID);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, new String("result=" + result));
        }
        return result;
    }
}
