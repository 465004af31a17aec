package com.ibm.vmcontrol.rf.power.mobility;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Filters;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.Lpar;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.Relationship;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utilities container for Mobility functions.
 * <p>
 * This contains common functions used with Mobility.
 *
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2013 "
        + "All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, " + "duplication or\ndisclosure restricted by GSA "
        + "ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class MobilityUtilities {

    /**
     * Log records from this class are filed under MobilityManager's name, not MobilityUtilities.
     */
    private static final String CLASSNAME = MobilityManager.class.getName();

    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    public static int CURRENT_ACTION_MSG_FREQUENCY = 5;

    public static final String NO_CURRENT_ACTION = " ";

    public static int INTERVAL_LENGTH = 5;
    public static int BYTES_TRANSMITTED_FREQUENCY = 1;

    /**
     * Pairs are only ever appended. Nothing in this class clears the list, so a second
     * determineStorageVolumes call adds its pairs again and restoreStorageVolumes recreates every
     * one of them.
     */
    private List<StorageToFcPortPair> m_storageToFcPortList = new ArrayList<StorageToFcPortPair>();

    public MobilityUtilities() {

    }

    /**
     * Determine the storage volumes info for the LPAR. If the LPAR is using NPIV the available FCPort & virtual wwpn
     * pair will be collected,
     * along with storage volume associated with the FCPort.
     *
     * @param vsOid
     */
    public void determineStorageVolumes(long vsOid) {

        String methodName = "determineStorageVolumes";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, methodName);
        }

        // check to see if using NPIV
        boolean lparIsUsingNPIV = NPIVStorageResourceUtils.isLparUsingNPIV(vsOid);

        if (lparIsUsingNPIV) {
            try {

                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, methodName, "LPAR " + vsOid + " is using NPIV.");
                }

                // This restricts the Server side of the hop to the LPAR given by vsOid. Without
                // it, ports from every server would be returned.
                ResourceFilter lparFilter = new ResourceFilter("Server");
                lparFilter.setInternalIds(new Long[] { vsOid });

                ResourceFilter fcPort = new ResourceFilter("FCPort");
                RelationshipFilter containsFilter = new RelationshipFilter("contains");
                // add the containsfilter (lpar contain fcports) as a "HOP" from lpar to fc port
                Filters.addSourceFilterToTarget(lparFilter, containsFilter, fcPort, RelationshipFilterClause.INTERSECTION);

                ResourceListCriteria criteria = new ResourceListCriteria("FCPort");
                criteria.addResourceFilter(fcPort);

                ResourceInstance[] fcPortInstances = Services.getRCS().getResources(criteria);

                // A null result means no ports were found. An empty array simply skips the loop
                // and adds nothing.
                if (fcPortInstances != null) {

                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, methodName, "Found " + fcPortInstances.length + " fc ports.");
                    }

                    // collect the storage volumes mapped to each fc port

                    for (ResourceInstance fcPortInstance : fcPortInstances) {

                        // Store off the addresses for each fc port.
                        String fcPortPermanentAddress = (String) fcPortInstance.getProperty(
                                "PermanentAddress").getValueObject();
                        // Only element 0 of NetworkAddresses is kept for the pair. A null or empty
                        // array throws here; the catch below swallows it, so scanning stops for
                        // the remaining ports while pairs already added stay in the list.
                        String[] fcPortNetworkAddresses = (String[]) fcPortInstance.getProperty(
                                "NetworkAddresses").getValueObject();

                        if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(Level.FINEST, CLASSNAME, methodName,
                                    "For FCPort " + fcPortInstance + ", Found Addresses: " + fcPortPermanentAddress + ", "
                                            + fcPortNetworkAddresses.toString());
                        }

                        // For this fcPort, now get the associated Storage Volume instances
                        // first, create a filter for the FCPort
                        fcPort = new ResourceFilter("FCPort");
                        // The original port filter is already bound into the LPAR-wide criteria,
                        // so a fresh filter is built for each port. This restricts the volume
                        // query to that one port's OID.
                        fcPort.setInternalIds(new Long[] { ((RscUtils.getTargetOID(fcPortInstance))) });

                        // setup storagevolume and relationship as a "HOP" from fcport to storage vol
                        ResourceFilter storageVol = new ResourceFilter("StorageVolume");
                        RelationshipFilter mappedToFilter = new RelationshipFilter("mappedTo");
                        // Volumes are the source and ports the target of mappedTo, so the port
                        // filter is attached on the target side.
                        Filters.addTargetFilterToSource(storageVol, mappedToFilter, fcPort, RelationshipFilterClause.INTERSECTION);

                        criteria = new ResourceListCriteria("StorageVolume");
                        criteria.addResourceFilter(storageVol);
                        ResourceInstance[] StorageVolumeInstances = Services.getRCS().getResources(criteria);

                        // Ports with no mapped volumes contribute no pairs.
                        if (StorageVolumeInstances != null) {

                            if (logger.isLoggable(Level.FINEST)) {
                                logger.logp(Level.FINEST, CLASSNAME, methodName,
                                        "Found " + StorageVolumeInstances.length + " storage volumes associated with fcport "
                                                + fcPortInstance);
                            }

                            // create an object to store the storage volume & fcport mapping
                            for (ResourceInstance storageVolumeInstance : StorageVolumeInstances) {
                                // for this storage volume, store corresponding Fc Port Address & Volume info
                                StorageToFcPortPair storageFcPair = new StorageToFcPortPair(fcPortPermanentAddress,
                                        fcPortNetworkAddresses[0], storageVolumeInstance);

                                // add the new mapping object to the list of items
                                addFCPortToStorageVolumeConnection(storageFcPair);
                            }
                        }
                    }
                } else {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, methodName, "LPAR " + vsOid + " does not have FC Port instances.");
                    }
                }
            } catch (Exception e) {
                // log, but move on
                if (logger.isLoggable(Level.WARNING)) {
                    // Any failure in the lookup ends up here. The method returns normally with
                    // whatever pairs were collected before the failure, so the caller cannot tell
                    // a partial result from a complete one.
                    logger.logp(Level.WARNING, CLASSNAME, methodName,
                            "Unable to determine the storage volumes for LPAR " + vsOid);
                }
            }
        } else {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, methodName, "LPAR " + vsOid + " is not using NPIV.");
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Recreates the storage volume & FC Port connections collected by determineStorageVolumes. For each stored pair,
     * the LPAR's FC Port with matching addresses gets a storage volume mappedTo FC Port relationship, and the LPAR
     * gets a uses relationship to the storage volume.
     *
     * @param vsOid
     *            the LPAR whose connections are restored
     * @throws VSMException
     * @throws ResourceCachingException
     */
    public void restoreStorageVolumes(long vsOid) throws ResourceCachingException, VSMException {

        String methodName = "restoreStorageVolumes";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, methodName);
        }

        // With no stored pairs, no lookups or commits happen at all.
        if (!m_storageToFcPortList.isEmpty()) {

            // there is a list of previous connections that should be recreated
            ResourceCachingService rcs = Services.getRCS();

            // The LPAR endpoint and instance are only looked up when there is something to
            // restore. The instance becomes the source of each uses relationship.
            IManageableEndpoint lparMEP = MEUtils.getTargetMEP(vsOid);
            ResourceInstance lparInstance = RscUtils.getResource(lparMEP);

            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, methodName,
                        "Restoring " + m_storageToFcPortList.size() + " Storage to FC Port pairs.");
            }

            // This is the same LPAR-to-port hop built in determineStorageVolumes. Both must select
            // ports the same way for the addresses to line up.
            ResourceFilter lparFilter = new ResourceFilter("Server");
            lparFilter.setInternalIds(new Long[] { vsOid });

            ResourceFilter fcPort = new ResourceFilter("FCPort");
            RelationshipFilter containsFilter = new RelationshipFilter("contains");
            // add the containsfilter (lpar contain fcports) as a "HOP" from lpar to fc port
            Filters.addSourceFilterToTarget(lparFilter, containsFilter, fcPort, RelationshipFilterClause.INTERSECTION);

            ResourceListCriteria criteria = new ResourceListCriteria("FCPort");
            criteria.addResourceFilter(fcPort);

            // Ports are queried again at restore time rather than reused from
            // determineStorageVolumes, so matching relies on addresses only and never on the
            // stored port instances.
            ResourceInstance[] fcPortResources = Services.getRCS().getResources(criteria);

            // The collection gathers each pair's relationships. It is committed after each pair
            // whenever it holds anything, then replaced by an empty one, rather than once at the end.
            ResourceCollection rc = new ResourceCollection();

            // go through the list for each storage volume and recreate the storage connection
            for (StorageToFcPortPair mapping : m_storageToFcPortList) {

                String permanentAddress = mapping.getFcPortPermanentAddress();
                String networkAddress = mapping.getFcPortNetworkAddress();

                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, methodName, "Searching for FCPort with addresses:" + permanentAddress
                            + ", " + networkAddress);
                }

                // The null check repeats for every stored pair because the port list is fetched
                // only once.
                if (fcPortResources != null) {

                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, methodName, "Checking " + fcPortResources.length + " fc ports.");
                    }

                    // figure out which new fcport (if any) is associated with this mapping set
                    for (ResourceInstance fcPortInstance : fcPortResources) {
                        String fcPortPermanentAddress = (String) fcPortInstance.getProperty(
                                "PermanentAddress").getValueObject();
                        String[] fcPortNetworkAddresses = (String[]) fcPortInstance.getProperty(
                                "NetworkAddresses").getValueObject();

                        // A port matches when its permanent address and first network address
                        // equal the stored pair in either order. For example, a stored pair (A, B)
                        // matches a port reporting (A, B) or (B, A). && binds tighter than ||, so
                        // the unbracketed second clause still forms one reversed-order test.
                        if ((fcPortPermanentAddress.equals(permanentAddress) && fcPortNetworkAddresses[0].equals(networkAddress))
                                || fcPortPermanentAddress.equals(networkAddress)
                                && fcPortNetworkAddresses[0].equals(permanentAddress)) {

                            if (logger.isLoggable(Level.FINEST)) {
                                logger.logp(Level.FINEST, CLASSNAME, methodName, "This FCPort " + fcPortPermanentAddress + ", "
                                        + fcPortNetworkAddresses[0] + " matches" + " " + permanentAddress + ", " + networkAddress);
                            }

                            // create the connection between the fc port & storage volume (MappedTo)
                            ResourceInstance storageVolInstance = mapping.getStorageVolumeInstance();
                            // The direction matters: the storage volume is the source of mappedTo
                            // and the port is the target. This is the same orientation the lookup
                            // in determineStorageVolumes follows.
                            RelationshipInstance mappedToInst = Relationship.create(storageVolInstance, "mappedTo", fcPortInstance);

                            // Add this to the rc as a command to the caching service to establish

                            if (logger.isLoggable(Level.FINEST)) {
                                logger.logp(Level.FINEST, CLASSNAME, methodName,
                                        "Adding storagevolume > mappedTo > fcport");
                            }

                            // Relationships are grouped in the collection under their type name.
                            rc.addRelationshipInstance(mappedToInst.getRelationshipType(), mappedToInst);

                            // now link the Storage Volume & the lpar (Uses)
                            RelationshipInstance usesInst = Relationship.create(lparInstance, "uses", storageVolInstance);
                            if (logger.isLoggable(Level.FINEST)) {
                                logger.logp(Level.FINEST, CLASSNAME, methodName, "Adding lpar > uses > storagevolume");
                            }
                            rc.addRelationshipInstance(usesInst.getRelationshipType(), usesInst);
                        } else {
                            if (logger.isLoggable(Level.FINEST)) {
                                logger.logp(Level.FINEST, CLASSNAME, methodName, "This FCPort " + fcPortPermanentAddress + ", "
                                        + fcPortNetworkAddresses[0] + " does not match" + " " + permanentAddress + ", "
                                        + networkAddress);
                            }
                        }
                    }
                } else {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, methodName,
                                "LPAR " + MEUtils.getMEName(lparMEP) + " does not have FC Port instances.");
                    }
                }

                if (!rc.isEmpty()) {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, methodName, "Committing resource collection.");
                    }
                    // A commit failure propagates to the caller. Commits made for earlier pairs
                    // have already happened by then.
                    ResourceUtils.commitResourceCollection(rcs, rc);
                    rc = new ResourceCollection();
                }

            }
        } else {
            // No stored mappings to restore.
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level
                        .FINEST,
                        CLASSNAME,
                        methodName,
                        "No previously stored FC Port / storage volume mappings were found. It is possible "
                                + vsOid + " does not use NPIV.");
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, methodName);
        }
    }

    /**
     * Adds the supplied StorageToFcPortPair (the permanent & network address for the fc port and the
     * corresponding storage volume for the fc port) to the list of stored mappings.
     *
     * @param storageFcPair
     */
    private void addFCPortToStorageVolumeConnection(StorageToFcPortPair storageFcPair) {

        String methodName = "addFCPortToStorageVolumeConnection";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "addFCPortToStorageVolumeConnection");
        }

        // add the new list entry for this Storage Volume
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, "addFCPortToStorageVolumeConnection", "Adding Storage To FC Port Pair:"
                    + storageFcPair.toString());
        }

        // No duplicate check is done here, so identical pairs are kept as separate entries.
        m_storageToFcPortList.add(storageFcPair);

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "addFCPortToStorageVolumeConnection");
        }
    }

    /**
     * Determines if the LPAR is running an IBM i(tm) OS.
     *
     * @param lparMEP
     *            the LPAR to check
     * @return TRUE if the LPAR is running an IBM i OS; FALSE otherwise or NULL if not able to determine.
     */
    public static Boolean isLparIBMi(IManageableEndpoint lparMEP) throws VSMException {

        String methodName = "isLparIBMi";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, "isLparIBMi", lparMEP);
        }

        // The result has three states: null means the settings or the type property could not be
        // read, which is distinct from false.
        Boolean returnResult = null;

        // A missing settings instance is logged and yields null rather than throwing. Exceptions
        // raised by the lookup itself still propagate.
        ResourceInstance virtualSystemSettings = Lpar.getVirtualSystemSettings(Services.getRCS(), lparMEP);

        if (virtualSystemSettings != null) {
            Property osTypeProperty = virtualSystemSettings.getProperty("VirtualSystemType");
            if (osTypeProperty != null) {
                // return true if the virtual system type is the IBM i type
                if (osTypeProperty.getValue().equals("IBM Power - i5/OS")) {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, "isLparIBMi", "LPAR " + lparMEP + " is IBM i.");
                    }
                    returnResult = true;
                } else {
                    returnResult = false;
                }
            } else {
                if (logger.isLoggable(Level.WARNING)) {
                    logger.logp(Level.WARNING, CLASSNAME, "isLparIBMi", "Cannot detect OS Type on LPAR " + lparMEP);
                }
            }
        } else {
            if (logger.isLoggable(Level.WARNING)) {
                logger.logp(Level.WARNING, CLASSNAME, "isLparIBMi", "Cannot detect virtual system settings on LPAR " + lparMEP);
            }
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, "isLparIBMi", returnResult);
        }
        return returnResult;
    }

}
