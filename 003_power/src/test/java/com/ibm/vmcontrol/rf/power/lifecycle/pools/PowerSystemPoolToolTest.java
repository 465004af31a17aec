package com.ibm.vmcontrol.rf.power.lifecycle.pools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;

/**
 * findNonEncapsulatableLpars marks, in an inventory collection, the virtual servers that cannot
 * be grouped in a workload and takes the mark off those that can.
 */
class PowerSystemPoolToolTest {

    private final ResourceCollection collection = new ResourceCollection("inventory", "1");
    private int relationships;

    private ResourceInstance add(String type, String id, Object... nameValues) throws Exception {
        ResourceInstance r = new ResourceInstance(id, id, type);
        for (int i = 0; i < nameValues.length; i += 2) {
            r.setProperty(new Property((String) nameValues[i], nameValues[i + 1]));
        }
        collection.addResourceInstance(type, r);
        return r;
    }

    private void relate(String type, ResourceInstance source, ResourceInstance target) {
        RelationshipInstance rel = new RelationshipInstance("rel" + (++relationships), type);
        rel.setSourceReference(source);
        rel.setTargetReference(target);
        collection.addRelationshipInstance(type, rel);
    }

    private static List<String> tags(ResourceInstance server) {
        Property p = server.getProperty("HypervisorPlatformTags");
        return p == null ? null : Arrays.asList((String[]) p.getValueObject());
    }

    @Test
    void serversAreMarkedByTheirStorageDevicesAndSettings() throws Exception {
        // A physical volume with reserve policy no_reserve (1): encapsulatable, and its stale mark goes.
        ResourceInstance good = add("Server", "good", "Virtual", Boolean.TRUE,
                "HypervisorPlatformTags", new String[] {"Inventory_2.4.3", "not_encapsulatable"});
        relate("uses", good, add("StorageVolume", "hdisk1", "ReservePolicy", 1));
        // A physical volume with another reserve policy.
        ResourceInstance reserved = add("Server", "reserved", "Virtual", Boolean.TRUE);
        relate("uses", reserved, add("StorageVolume", "hdisk2", "ReservePolicy", 0));
        // A logical volume (no reserve policy), but an NPIV one: a server contains it.
        ResourceInstance npiv = add("Server", "npiv", "Virtual", "true");
        ResourceInstance lun = add("StorageVolume", "lun", "Name", "lun");
        relate("uses", npiv, lun);
        relate("contains", npiv, lun);
        // A logical volume.
        ResourceInstance logical = add("Server", "logical", "Virtual", Boolean.TRUE);
        relate("uses", logical, add("StorageVolume", "lv1", "Name", "lv1"));
        // An optical device.
        ResourceInstance optical = add("Server", "optical", "Virtual", Boolean.TRUE);
        relate("uses", optical, add("PhysicalVolume", "cd0", "IsReservedStorageDevice", "false"));
        // Shared memory, and processors outside the default pool.
        ResourceInstance shared = add("Server", "shared", "Virtual", Boolean.TRUE);
        ResourceInstance vss = add("VirtualSystemSettings", "vss", "Name", "vss");
        relate("definedUsing", shared, vss);
        relate("contains", vss, add("ResourceAllocationSettings", "mem", "ResourceType", 3, "ConsumerVisibility", 2));
        ResourceInstance pooled = add("Server", "pooled", "Virtual", Boolean.TRUE);
        ResourceInstance vss2 = add("VirtualSystemSettings", "vss2", "Name", "vss2");
        relate("definedUsing", pooled, vss2);
        relate("contains", vss2, add("ResourceAllocationSettings", "proc", "ResourceType", 2, "PoolID", "3"));
        // A physical slot, on a partition known by its hypervisor platform role.
        ResourceInstance slotted = add("Server", "slotted", "HypervisorPlatformRole", "VirtualContainer");
        relate("assignedTo", add("Slot", "slot1", "Name", "slot1"), slotted);
        // A host and a virtual I/O server are left as they are.
        ResourceInstance host = add("Server", "host", "Virtual", Boolean.FALSE);
        relate("uses", host, add("StorageVolume", "lv2", "Name", "lv2"));
        ResourceInstance vios = add("Server", "vios", "Virtual", Boolean.TRUE, "Dedicated", new int[] {11});
        relate("uses", vios, add("StorageVolume", "lv3", "Name", "lv3"));

        List<String> marked = PowerSystemPoolTool.findNonEncapsulatableLpars(collection);

        assertEquals(Arrays.asList("reserved", "logical", "optical", "shared", "pooled", "slotted"), marked);
        assertEquals(Arrays.asList("Inventory_2.4.3"), tags(good));
        assertEquals(Arrays.asList("not_encapsulatable"), tags(reserved));
        assertNull(tags(npiv));
        assertTrue(tags(logical).contains("not_encapsulatable"));
        assertTrue(tags(pooled).contains("not_encapsulatable"));
        assertEquals(Arrays.asList("not_encapsulatable"), tags(slotted));
        assertNull(tags(host));
        assertNull(tags(vios));

        // A second pass changes nothing: the mark is not added twice.
        PowerSystemPoolTool.findNonEncapsulatableLpars(collection);
        assertEquals(Arrays.asList("not_encapsulatable"), tags(reserved));
        assertFalse(PowerSystemPoolTool.findNonEncapsulatableLpars(null).iterator().hasNext());
    }
}
