/*
 * Stand-in for the image manager's common-repository storage utilities (host program, not
 * available here): the disk groups of a server in the common model (the server contains its
 * logical volumes, each based on a storage volume, based on a physical volume, based on the SAN
 * storage volume that a DiskGroup contains) and the volumes of a disk group in their order
 * (IndexInDiskGroup, else as related).
 */
package com.ibm.director.im.cr.storage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public class StorageResourceUtils {

    public static ResourceInstance[] getDiskGroupForServerInCommonModel(ResourceInstance server, Locale locale)
            throws IMException, ResourceNotFoundException {
        Map<String, ResourceInstance> groups = new LinkedHashMap<String, ResourceInstance>();
        try {
            for (ResourceInstance lv : ResourceManager.getRelatedResources(server, "contains", "LogicalVolume")) {
                for (ResourceInstance sv : ResourceManager.getRelatedResources(lv, "basedOn", "StorageVolume")) {
                    for (ResourceInstance pv : ResourceManager.getRelatedResources(sv, "basedOn", "PhysicalVolume")) {
                        for (ResourceInstance san : ResourceManager.getRelatedResources(pv, "basedOn", "StorageVolume")) {
                            for (ResourceInstance dg : ResourceManager.getRelatedResources(san, "contains", "DiskGroup")) {
                                groups.put(dg.getResourceId(), dg);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IMException(e.getMessage(), e);
        }
        if (groups.isEmpty()) {
            throw new IMException("The server " + server.getResourceName() + " has no disk group.");
        }
        return groups.values().toArray(new ResourceInstance[0]);
    }

    public static ResourceInstance[] getVirtualMultiDiskOrder(ResourceInstance diskGroup, IMEnvironment env)
            throws SVSException, IMException {
        try {
            ResourceInstance[] volumes = ResourceManager.getRelatedResources(diskGroup, "contains", "StorageVolume");
            Arrays.sort(volumes, Comparator.comparingInt(StorageResourceUtils::index));
            return volumes;
        } catch (Exception e) {
            throw new IMException(e.getMessage(), e);
        }
    }

    public static List<Long> getDiskSizes(ResourceInstance diskGroup, IMEnvironment env) throws SVSException, IMException {
        List<Long> sizes = new ArrayList<Long>();
        for (ResourceInstance volume : getVirtualMultiDiskOrder(diskGroup, env)) {
            Property capacity = volume.getProperty("Capacity");
            sizes.add(capacity == null || capacity.getValueObject() == null ? 0L : ((Number) capacity.getValueObject()).longValue());
        }
        return sizes;
    }

    public static List<String> getVolumeDisplayNames(ResourceInstance diskGroup, IMEnvironment env)
            throws SVSException, IMException {
        List<String> names = new ArrayList<String>();
        for (ResourceInstance volume : getVirtualMultiDiskOrder(diskGroup, env)) {
            names.add(ResourceManager.getDisplayableName(volume));
        }
        return names;
    }

    private static int index(ResourceInstance volume) {
        Property index = volume.getProperty("IndexInDiskGroup");
        return index == null || index.getValueObject() == null ? Integer.MAX_VALUE : ((Number) index.getValueObject()).intValue();
    }
}
