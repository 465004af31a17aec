package com.ibm.vmcontrol.rf.power.resources;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils.StorageConnectionType;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils.VolumeType;

/**
 * The storage rules that creating a virtual server and provisioning its disks rest on: how a new
 * volume's resource ID carries its kind and pool, how a volume is connected, which storage servers
 * and disk order it has, and how a VIOS device name is read.
 */
class ResourceUtilsTest {

    private static ResourceInstance volume(String id, Object... nameValues) throws Exception {
        ResourceInstance r = new ResourceInstance(id, id, "StorageVolume");
        for (int i = 0; i < nameValues.length; i += 2) {
            r.setProperty(new Property((String) nameValues[i], nameValues[i + 1]));
        }
        return r;
    }

    @Test
    void newVolumeIdsCarryTheirKindAndPoolAcrossAConnectionChange() {
        String lu = ResourceUtils.getNewLUResourceID("pool7");
        assertTrue(ResourceUtils.isNewLUResourceID(lu));
        assertFalse(ResourceUtils.isNewResourceID(lu));
        assertEquals("pool7", ResourceUtils.getStoragePoolGUID(lu));

        // Asked for NPIV, the LU becomes an NPIV volume of the same pool; asked back for VSCSI,
        // a physical volume.
        String npiv = ResourceUtils.checkNpivVolumeResourceID(lu);
        assertTrue(ResourceUtils.isNewNPIVResourceID(npiv));
        assertEquals("pool7", ResourceUtils.getStoragePoolGUID(npiv));
        String vscsi = ResourceUtils.checkVscsiVolumeResourceID(npiv);
        assertTrue(ResourceUtils.isNewPhysVolResourceID(vscsi));
        assertEquals("pool7", ResourceUtils.getStoragePoolGUID(vscsi));
        // IDs of the asked kind stay as they are.
        String pv = ResourceUtils.getNewPhysVolResourceID("pool8");
        assertEquals(pv, ResourceUtils.checkVscsiVolumeResourceID(pv));
        assertEquals(npiv, ResourceUtils.checkNpivVolumeResourceID(npiv));
        assertTrue(ResourceUtils.isNewLogVolResourceID(ResourceUtils.getNewLogVolResourceID("pool9")));
        assertEquals("", ResourceUtils.getStoragePoolGUID("hdisk3"));
    }

    @Test
    void volumesAreConnectedAndOrderedByTheirProperties() throws Exception {
        assertEquals(StorageConnectionType.NPIV,
                ResourceUtils.getStorageConnectionType(VolumeType.NPIV_VOL_NEW, volume("v1")));
        assertEquals(StorageConnectionType.NPIV,
                ResourceUtils.getStorageConnectionType(VolumeType.VIOS_PV_EXISTING, volume("v2", "NPIVCapable", Boolean.TRUE)));
        assertEquals(StorageConnectionType.VSCSI,
                ResourceUtils.getStorageConnectionType(VolumeType.VIOS_PV_EXISTING, volume("v3", "NPIVCapable", Boolean.FALSE)));

        assertArrayEquals(new String[] {"srvA", "srvB"},
                ResourceUtils.getStorageServersList("sys", volume("v4", "StorageServer", "srvA$srvB")));
        assertArrayEquals(new String[] {"srvC"},
                ResourceUtils.getStorageServersList("sys", volume("v5", "StorageServer", new String[] {"srvC"})));
        assertThrows(VSMException.class, () -> ResourceUtils.getStorageServersList("sys", volume("v6")));

        // Volumes without an index (or with a bad one) count as -1 and come first.
        List<ResourceInstance> disks = new ArrayList<ResourceInstance>(Arrays.asList(
                volume("d2", "IndexInDiskGroup", "2"), volume("d0", "IndexInDiskGroup", "0"),
                volume("dx", "IndexInDiskGroup", "x"), volume("d1", "IndexInDiskGroup", "1")));
        ResourceUtils.sortStorageVolumesByDiskGroupIndex(disks);
        List<String> order = new ArrayList<String>();
        for (ResourceInstance d : disks) {
            order.add(d.getResourceId());
        }
        assertEquals(Arrays.asList("dx", "d0", "d1", "d2"), order);
    }

    @Test
    void deviceNamesLoseTheirPrefixAndSuffix() {
        assertEquals("hdisk3", ResourceUtils.parseDeviceName("abcdhdisk3*7"));
        assertEquals("hdisk4", ResourceUtils.parseDeviceName("abcdhdisk4"));
        assertEquals("", ResourceUtils.parseDeviceName("abcd"));
    }
}
