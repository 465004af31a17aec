/*
 * Reads the current settings of one virtual server out of the resource caching service so they can
 * be shown for editing. The settings are processors, memory, disks, networks and miscellaneous
 * values. Most getters rebuild a resource reference from the endpoint's GUID and resource type,
 * follow named relationships to related cached resources, and copy the properties they find into a
 * fresh attribute object or list. Disk retrieval follows a chain of basedOn relationships to the
 * backing SAN volume. When there is more than one disk, it reorders them by matching device IDs
 * against the loaded virtual server and host model. Cache failures are logged at WARNING and
 * rethrown as VSMCapabilityException with a localized message.
 */
package com.ibm.vmcontrol.rf.zmgr.lifecycle;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VHStorageResource;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualDisk;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualServer;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualizationHost;
import com.ibm.director.systemz.zmgr.zmodel.zMgrCollection;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrExceptionUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrMemoryAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrMiscAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrNetworkAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrProcessorAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrRCSUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrServices;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrStorageAttributes;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrStringFetcher;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrVSAttrs;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrZModelUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

/*
* Implements the VSHandler retrieval of current virtual server properties.
*/

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class ZMgrVSAttrsForEdit extends ZMgrVSAttrs {
    /**
     * Class name passed to every entering, exiting and logp call so log records identify this
     * class.
     */
    private static final String CLASSNAME =
            ZMgrVSAttrsForEdit.class.getName();
    /**
     * Endpoint of the virtual server being edited. Its GUID and resource type build the cache
     * reference, and its object ID appears in warnings and error messages and drives the
     * miscellaneous lookup.
     */
    private final IManageableEndpoint vsMEP;

    /**
     * The collection and host endpoint go to the base class; only the virtual server endpoint is
     * kept here, and it is never reassigned.
     */
    protected ZMgrVSAttrsForEdit(zMgrCollection zMgrC,
            IManageableEndpoint host,
            IManageableEndpoint vs) {
        super(zMgrC, host);
        vsMEP = vs;
    }

    /**
     * Builds processor attributes from the processor settings found under the server's virtual
     * system settings. Any property that is absent leaves its setter uncalled. If there are no
     * processor settings at all, the returned object has had no setter called.
     */
    @Override
    public ZMgrProcessorAttributes getVSProcs()
            throws VSMCapabilityException {
        final String methodName = "getVSProcs";
        if ( Log.logger.isLoggable(Level.FINER) ) {
            Log.logger.entering(CLASSNAME, methodName, vsMEP);
        }

        ZMgrProcessorAttributes attrs = new ZMgrProcessorAttributes();

        ResourceInstance vsRI = null;

        // The reference is built with a null first argument and the endpoint's GUID and type, the
        // same form used by every lookup of the server in this class.
        try {
            vsRI = ZMgrServices.getRCS().getResource(
                    new ResourceReference(null, vsMEP.getGUID(),
                            vsMEP.getResourceType()));
        } catch (ResourceCachingException e) {
            // A cache failure here is reported as server not found, with the endpoint object ID as
            // the message argument.
            Log.logger.logp(Level.WARNING, CLASSNAME, methodName,
                    "Unable to retreive processor information " +
                    "for endpoint, oid = " +  vsMEP.getObjectID(), e);
            throw new VSMCapabilityException(ZMgrStringFetcher.getString(
                            "ZMGR_SERVER_NOT_FOUND_ERR_MSG",
                            ZMgrUtils.getLocale(), Long.valueOf(vsMEP.getObjectID())));
        }

        // Settings are reached in two steps: first the virtual system settings of the server, then
        // the processor settings beneath them.
        ResourceInstance virtualSystemSettings =
                ZMgrRCSUtils.getVirtualSystemSettings(vsRI);

        ResourceInstance procSettingsRI =
                ZMgrRCSUtils.getProcessorSettings(virtualSystemSettings);

        if ( procSettingsRI != null ) {
            Property prop = null;

            prop = procSettingsRI.getProperty(
                    "VirtualQuantity");
            if ( prop != null ) {
                // Count properties are expected to hold Long values and are narrowed to int with
                // intValue.
                attrs.setInitVirtualProcs(((Long)prop.getValueObject()).
                        intValue());
            }

            prop = procSettingsRI.getProperty(
                    "VirtualMinimum");
            if ( prop != null ) {
                attrs.setMinVirtualProcs(
                        ((Long) prop.getValueObject()).intValue());
            }

            prop = procSettingsRI.getProperty(
                    "VirtualLimit");
            if ( prop != null ) {
                attrs.setMaxVirtualProcs(
                        ((Long) prop.getValueObject()).intValue());
            }

            // Percentage properties are read through getFloatValue, so any Number type is accepted
            // rather than only Long.
            prop = procSettingsRI.getProperty(
                    "VirtualQuantityPct");
            if ( prop != null ) {
                attrs.setInitProcUnits(getFloatValue(prop));
            }

            prop = procSettingsRI.getProperty(
                    "VirtualMinimumPct");
            if ( prop != null ) {
                attrs.setMinProcUnits(getFloatValue(prop));
            }

            prop = procSettingsRI.getProperty(
                    "VirtualLimitPct");
            if ( prop != null ) {
                attrs.setMaxProcUnits(getFloatValue(prop));
            }

            // Reservation, Minimum and Limit feed the dedicated processor counts, while the
            // Virtual-prefixed properties above feed the virtual counts.
            prop = procSettingsRI.getProperty(
                    "Reservation");
            if ( prop != null ) {
                attrs.setInitDedicatedProcs(
                        ((Long)prop.getValueObject()).intValue());
            }

            prop = procSettingsRI.getProperty(
                    "Minimum");
            if ( prop != null ) {
                attrs.setMinDedicatedProcs(
                        ((Long) prop.getValueObject()).intValue());
            }

            prop = procSettingsRI.getProperty(
                    "Limit");
            if ( prop != null ) {
                attrs.setMaxDedicatedProcs(
                        ((Long) prop.getValueObject()).intValue());
            }

            prop = procSettingsRI.getProperty(
                          "ResourceSubType");
            if ( prop != null ) {
                // The ResourceSubType string is stored as the processing mode without conversion.
                attrs.setProcessingMode(prop.getValue());
            }
        }

        if ( Log.logger.isLoggable(Level.FINER) ) {
            Log.logger.exiting(CLASSNAME, methodName, attrs);
        }
        return attrs;
    }

    /**
     * Follows the same lookup path as getVSProcs, but through the memory settings, and fills
     * initial, minimum and maximum memory.
     */
    @Override
    public ZMgrMemoryAttributes getVSMemory()
            throws VSMCapabilityException {
        final String methodName = "getVSMemory";
        if ( Log.logger.isLoggable(Level.FINER) ) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        ZMgrMemoryAttributes attrs = new ZMgrMemoryAttributes();

        ResourceInstance vsRI = null;

        try {
            vsRI = ZMgrServices.getRCS().getResource(
                    new ResourceReference(null, vsMEP.getGUID(),
                            vsMEP.getResourceType()));
        } catch (ResourceCachingException e) {
            Log.logger.logp(Level.WARNING, CLASSNAME, methodName,
                    "Unable to retreive memory information "  +
                    "for endpoint, oid = " +  vsMEP.getObjectID(), e);
            throw new VSMCapabilityException(ZMgrStringFetcher.getString(
                            "ZMGR_SERVER_NOT_FOUND_ERR_MSG",
                            ZMgrUtils.getLocale(), Long.valueOf(vsMEP.getObjectID())));
		}

        ResourceInstance virtualSystemSettings =
                ZMgrRCSUtils.getVirtualSystemSettings(vsRI);

        ResourceInstance memSettingsRI =
                ZMgrRCSUtils.getMemorySettings(virtualSystemSettings);

        if ( memSettingsRI != null ) {
            Property prop = null;

            prop = memSettingsRI.getProperty(
                    "VirtualQuantity");
            if ( prop != null ) {
                // Each Long value is narrowed to int by a cast before being stored.
                attrs.setInitMemory((int)((Long)prop.getValueObject()).
                        longValue());
            }

            prop = memSettingsRI.getProperty(
                    "VirtualMinimum");
            if ( prop != null ) {
                attrs.setMinMemory((int)((Long)prop.getValueObject()).
                        longValue());
            }

            prop = memSettingsRI.getProperty(
                    "VirtualLimit");
            if ( prop != null ) {
                attrs.setMaxMemory((int)((Long)prop.getValueObject()).
                        longValue());
            }

            // The unit is fixed to MB and is set only when memory settings exist, so an object
            // with no memory values also has no unit.
            attrs.setUnits("MB");
        }

        if ( Log.logger.isLoggable(Level.FINER) ) {
            Log.logger.exiting(CLASSNAME, methodName, attrs);
        }
        return attrs;
    }

    /**
     * Returns one storage attribute object per logical volume the server contains. The list is in
     * cache order for a single disk and in priority order when there are several.
     */
    @Override
    public List<ZMgrStorageAttributes> getVSDisks()
            throws VSMCapabilityException {
        final String methodName = "getVSDisks";
        if ( Log.logger.isLoggable(Level.FINER) ) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        // RCS instance
        ResourceCachingService rcs = ZMgrServices.getRCS();

        // Disk list for this virtual server
        List<ZMgrStorageAttributes> disks =
                new ArrayList<ZMgrStorageAttributes>();

        List<ResourceReference> logVolRefs = null;
        List<ResourceReference> queryResults = null;

        try {
            // Lists the LogicalVolume resources related to the server by the contains
            // relationship.
            logVolRefs = ZMgrRCSUtils.getRelatedTargetResources(
                    rcs, new ResourceReference(
                            null, vsMEP.getGUID(), vsMEP.getResourceType()),
                            "LogicalVolume",
                            "contains");
        } catch (ResourceCachingException e) {
        	Log.logger.logp(Level.WARNING, CLASSNAME, methodName,
                    "Unable to retreive disk information "  +
                    "for endpoint, oid = " +  vsMEP.getObjectID(), e);
            // Failing to list the volumes is reported as server not found, not as a disk resource
            // error.
            throw new VSMCapabilityException(ZMgrStringFetcher.getString(
                            "ZMGR_SERVER_NOT_FOUND_ERR_MSG",
                            ZMgrUtils.getLocale(), Long.valueOf(vsMEP.getObjectID())));
        }

        // Each logical volume produces exactly one entry, even when none of its related resources
        // are found.
        for ( ResourceReference logVolRef : logVolRefs ) {
            ResourceInstance logicalVol = null;
            ZMgrStorageAttributes attrs = new ZMgrStorageAttributes();

            try {
                logicalVol = rcs.getResource(logVolRef);

                Property prop = logicalVol.getProperty("RealSize");
                if (prop != null) {
                    // RealSize is divided by 1024 twice with integer division, so 2147483648
                    // becomes 2048 MB and any remainder below one MB is dropped.
                    long diskSize =
                            Long.valueOf((Long) prop.getValueObject());

                    // Convert the disk size to MB
                    attrs.setSize(diskSize / 1024L / 1024L);
                    attrs.setSizeUnit("MB");
                }

                // The logical volume's own Name becomes the virtual disk name. The storage
                // resource name comes later, from the SAN volume.
                prop = logicalVol.getProperty("Name");
                if (prop != null) {
                    attrs.setVirtualDiskName(prop.getValue());
                }

                // Get the emulation mode of the logical volume
                attrs.setEmulationMode(ZMgrRCSUtils.
                        getLogicalVolumeEmulationMode(logicalVol));

                // Get the associated storage volumes
                queryResults = ZMgrRCSUtils.getRelatedTargetResources(
                        rcs, logVolRef,
                        "StorageVolume",
                    "basedOn");

                // Get the associated physical volume
                if (queryResults != null && !queryResults.isEmpty()) {
                    // The chain runs logical volume, basedOn StorageVolume, basedOn
                    // PhysicalVolume, basedOn StorageVolume. Only the first result is followed at
                    // each step, and an empty step ends the chain with the remaining fields unset.
                    queryResults = ZMgrRCSUtils.getRelatedTargetResources(
                            rcs, queryResults.get(0),
                                    "PhysicalVolume",
                        "basedOn");

                    if (queryResults != null && !queryResults.isEmpty()) {
                        // Get the associated SAN Volume
                        queryResults =
                                ZMgrRCSUtils.getRelatedTargetResources(
                                        rcs, queryResults.get(0),
                            "StorageVolume",
                            "basedOn");

                        // The SAN volume is kept on the attributes because the priority pass below
                        // reads its DeviceID.
                        if (queryResults != null && !queryResults.isEmpty()) {
                            // Get the properties of the SAN Volume
                            ResourceInstance storageVol =
                                    rcs.getResource(queryResults.get(0));

                            // Keep the backing SAN Volume
                            attrs.setStorageVolume(storageVol);

                            // Set the storage resource name for the disk
                            Property svProp = storageVol.getProperty("Name");
                            if (svProp != null) {
                                attrs.setStorageResourceName(svProp.getValue());
                            }
                        }
                    }
                }
            } catch (ResourceCachingException rce) {
                // Any cache failure inside the loop abandons the whole list and reports a disk
                // resource error naming the server's display name.
                Log.logger.logp(Level.WARNING, CLASSNAME, methodName,
                        "Unable to retreive storage volume information "  +
                        "for endpoint, oid = " +  vsMEP.getObjectID(), rce);
                throw new VSMCapabilityException(ZMgrStringFetcher.getString(
                                "ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG",
                                ZMgrUtils.getLocale(), new String[]{ZMgrUtils.getDisplayName(vsMEP)}));
            }

            if ( Log.logger.isLoggable(Level.FINER) ) {
                Log.logger.logp(Level.FINER, CLASSNAME, methodName,
                        attrs.toString());
            }

            // Disks are appended in the order the logical volume references were returned.
            disks.add(attrs);
        }

        // Ordering runs only for two or more disks; a single disk is returned without a priority
        // being set here.
        if ( disks.size() > 1 ) {
            ResourceInstance vsRI = null;

            try {
                // Get the virtual server resource instance
                vsRI = ZMgrServices.getRCS().getResource(
                        new ResourceReference(null, vsMEP.getGUID(),
                                vsMEP.getResourceType()));
            } catch (ResourceCachingException e) {
                Log.logger.logp(Level.WARNING, CLASSNAME, methodName,
                        "Target MEP not found, oid= " + vsMEP.getObjectID(),
                        e);
                throw new VSMCapabilityException(ZMgrStringFetcher.getString(
                        "ZMGR_SERVER_NOT_FOUND_ERR_MSG",
                        ZMgrUtils.getLocale(), Long.valueOf(vsMEP.getObjectID())));
            }

            List<ibmz_VirtualDisk> virtualDisks = null;
            ibmz_VirtualizationHost vh = null;

            try {
                // The loaded model virtual server supplies the disk order and the loaded
                // virtualization host resolves each disk's backing resource. A model failure is
                // converted rather than wrapped with a new message.
                ibmz_VirtualServer virtServer = ZMgrZModelUtils.
                        getLoadedVirtServer(getZMgrCollection(), vsRI,
                                ZMgrUtils.getLocale());
                virtualDisks = virtServer.getVirtualDisks();

                vh = ZMgrZModelUtils.getLoadedVirtHost(getZMgrCollection(),
                        getHostMEP(), ZMgrUtils.getLocale());
            } catch (VSMException e) {
                throw ZMgrExceptionUtils.
                        convertToVSMCapabilityException(e);
			}

            // Counts disks that match no virtual disk, so that each one takes the next free
            // priority counting down from the end.
            int notFoundIndex = 0;

            for ( ZMgrStorageAttributes attr : disks ) {
                // get the corresponding RCS stored disk resource instance
                ResourceInstance sansv = attr.getStorageVolume();

                // retrieve the disk specific data
                String deviceId = ZMgrUtils.getPropertyString(sansv,
                        "DeviceID").toUpperCase();

                // Look for the disk on the virtual server to establish the proper
                // ordinal number of the disk (i.e. priority)
                boolean found = false;
                // The priority of a matched disk is the position of the matching virtual disk in
                // the server's virtual disk list.
                int index = 0;

                for ( ibmz_VirtualDisk virtualDisk : virtualDisks ) {
                    // Each virtual disk's backing storage resource is fetched from the host and
                    // loaded before its unique device ID is read. This repeats for every disk
                    // being matched.
                    ibmz_VHStorageResource vhsr =
                            vh.getStorageResource(
                                    virtualDisk.getBackingResourceId());

                    vhsr.load();

                    String uniqueId = vhsr.getUniqueDeviceID();

                    // Matching is case-insensitive because both strings are uppercased. It is a
                    // substring test, so the SAN DeviceID only has to appear inside the unique
                    // device ID, and the first matching virtual disk wins.
                    if ( uniqueId != null && uniqueId.toUpperCase().contains(deviceId) ) {
                        attr.setPriority(index);
                        found = true;
                        break;
                    }

                    index++;
                }

                // puts not found at the end of the list
                if ( !found ) {
                    // With three disks, where A matches position 2, B matches nothing and C
                    // matches position 0, B gets 3-1-0=2. After sorting the order is C(0), A(2),
                    // B(2), and the disks are renumbered 0, 1, 2.
                    attr.setPriority(disks.size() - 1 - notFoundIndex);
                    notFoundIndex++;
                }
            }

            List<ZMgrStorageAttributes> sortedDisks =
                    new ArrayList<ZMgrStorageAttributes>(disks);
            // Disks are ordered by priority with a stable sort, so equal priorities keep list
            // order, and the priorities are then renumbered 0 to size-1.
            Collections.sort(sortedDisks, new Comparator<ZMgrStorageAttributes>() {
                // Orders by ascending priority and compares without subtraction, so large priority
                // values cannot overflow the result.
                public int compare(ZMgrStorageAttributes a, ZMgrStorageAttributes b) {
                    return a.getPriority() < b.getPriority() ? -1
                            : (a.getPriority() > b.getPriority() ? 1 : 0);
                }
            });
            for ( int index = 0; index < sortedDisks.size(); index++ ) {
                sortedDisks.get(index).setPriority(index);
            }

            // The sorted copy replaces the list that is returned; the attribute objects themselves
            // are shared with the original list.
            disks = sortedDisks;
        }

        if ( Log.logger.isLoggable(Level.FINER) ) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return disks;
    }

	/**
	 * Returns one network attribute object per Ethernet port the server contains, filled from the
	 * port and its first logical network.
	 */
	@Override
    public List<ZMgrNetworkAttributes> getVSNetworks()
            throws VSMCapabilityException {
        final String methodName = "getVSNetworks";
        if ( Log.logger.isLoggable(Level.FINER) ) {
            Log.logger.entering(CLASSNAME, methodName);
        }

        // RCS instance
        ResourceCachingService rcs = ZMgrServices.getRCS();

        // Network list for this virtual server
        List<ZMgrNetworkAttributes> networks =
                new ArrayList<ZMgrNetworkAttributes>();

        List<ResourceReference> ethernetPorts = null;
        List<ResourceReference> logicalNetworks = null;

        try {
            // Lists the EthernetPort resources related to the server by the contains relationship.
            ethernetPorts = ZMgrRCSUtils.getRelatedTargetResources(
                    rcs, new ResourceReference(
                            null, vsMEP.getGUID(), vsMEP.getResourceType()),
                            "EthernetPort",
                            "contains");
        } catch (ResourceCachingException e) {
            Log.logger.logp(Level.WARNING, CLASSNAME, methodName,
                    "Unable to retreive network information "  +
                    "for endpoint, oid = " +  vsMEP.getObjectID(), e);
            // Unlike the disk and processor getters, a listing failure here reports a network
            // resource error, not server not found.
            throw new VSMCapabilityException(ZMgrStringFetcher.getString(
                            "ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG",
                            ZMgrUtils.getLocale(), new String[]{ZMgrUtils.getDisplayName(vsMEP)}));
        }

        // Each port produces one entry, even if it belongs to no logical network.
        for ( ResourceReference ethernetPortRef : ethernetPorts ) {
            ResourceInstance ethernetPort = null;
            ResourceInstance logicalNetwork = null;

            ZMgrNetworkAttributes attrs = new ZMgrNetworkAttributes();

            try {
                ethernetPort = rcs.getResource(ethernetPortRef);

                // Get the emulation mode for the  Ethernet Port
                attrs.setEmulationMode(ZMgrRCSUtils.
                        getEthernetPortEmulationMode(ethernetPort));

                // Get the network adapter URI of the Ethernet Port
                attrs.setNetworkAdapterURI(ZMgrRCSUtils.
                        getEthernetPortURI(ethernetPort));

                // Get the logical network associated with the Ethernet Port
                logicalNetworks = ZMgrRCSUtils.getRelatedTargetResources(rcs,
                        ethernetPortRef, "LogicalNetwork",
                        "memberOf");

                // Only the first LogicalNetwork reached by memberOf is used. Without one, the
                // network name, VLAN and servers stay unset.
                if (logicalNetworks != null && !logicalNetworks.isEmpty()) {
                    logicalNetwork = rcs.getResource(logicalNetworks.get(0));

                    Property prop = logicalNetwork.getProperty(
                            "DisplayName");
                    if (prop != null) {
                        attrs.setVirtualNetworkName(prop.getValue());
                    }

                    prop = logicalNetwork.getProperty(
                            "VLANid");
                    if (prop != null) {
                        // The VLANid property is read as a string and parsed to an int, and the
                        // same value selects the servers returned for that VLAN.
                        int vlanId = Integer.valueOf(prop.getValue());
                        attrs.setVlanId(vlanId);
                        attrs.setServers(ZMgrRCSUtils.
                                getServersForVlan(vlanId));
                    }
                }
            } catch (ResourceCachingException rce) {
                Log.logger.logp(Level.WARNING, CLASSNAME, methodName,
                        "Unable to retreive network information "  +
                        "for endpoint, oid = " +  vsMEP.getObjectID(), rce);
                throw new VSMCapabilityException(ZMgrStringFetcher.getString(
                                "ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG",
                                ZMgrUtils.getLocale(), new String[]{ZMgrUtils.getDisplayName(vsMEP)}));
            }

            if ( Log.logger.isLoggable(Level.FINER) ) {
                Log.logger.logp(Level.FINER, CLASSNAME, methodName,
                        attrs.toString());
            }
            networks.add(attrs);
        }

        if ( Log.logger.isLoggable(Level.FINER) ) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
        return networks;
    }

    /**
     * Builds the miscellaneous attributes from the resource found by the endpoint's object ID
     * through ResourceManager, not through an RCS reference. Any exception, unchecked ones
     * included, becomes a capability error. Its log records carry the method name
     * getRCSMiscValues.
     */
    @Override
    public ZMgrMiscAttributes getVSMiscAttrs()
            throws VSMCapabilityException {
        final String methodName = "getRCSMiscValues";
        ZMgrMiscAttributes attributes = null;
        try {
            // get virtual system RCS instance
            ResourceInstance vs = ResourceManager.
                    getResource(Long.valueOf(vsMEP.getObjectID()));
            // Create miscellaneous attributes based on the values obtained
            attributes = new ZMgrMiscAttributes(vs);
        } catch (Exception e) {
            Log.logger.logp(Level.WARNING, CLASSNAME, methodName,
                    "Unable to retreive capability information for endpoint, " 
                    + "oid = " +  vsMEP.getObjectID(), e);
            throw new VSMCapabilityException(ZMgrStringFetcher.getString(
            "ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG",
            ZMgrUtils.getLocale(), new String[]{ZMgrUtils.getDisplayName(vsMEP)}));
        }	
        return attributes;
    }

    /**
     * Exposes the virtual server endpoint passed to the constructor.
     */
    public IManageableEndpoint getVsMEP() {
        return vsMEP;
    }

    /**
     * Converts any Number property value to float, so a Long 50 becomes 50.0f and a Double 12.5
     * becomes 12.5f.
     */
    private float getFloatValue(Property prop) {
        Number value = (Number)prop.getValueObject();
        return value.floatValue();
    }
}
