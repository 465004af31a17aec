/*
 * Deploys a free physical volume to an existing server through the storage virtualization service,
 * then checks the result in the zManager model. The launcher is started once for the class and
 * supplies that service. The resource helper finds the server and the volume in the manageable
 * component cache by name and type, and deploy wraps them into a deploy request whose future it
 * awaits. The same volume is deployed twice, and the second attempt must fail, so the two deploys
 * depend on running in that order.
 */
package com.ibm.vmcontrol.rf.zmgr.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;
import java.util.concurrent.ExecutionException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeployVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeviceDetails;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.systemz.zmgr.ZMgrCollectionUtils;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualDisk;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualServer;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;

import launcher.Launcher;

/** Job Z6: the zManager storage virtualizer, called by the host's storage virtualization service. */
class ZMgrStorageJobsTest {

    /**
     * Started before any test and stopped after all of them, so every test in the class shares one
     * launcher and its inventory.
     */
    private static Launcher launcher;
    private static StorageVirtualizerServices storage;

    @BeforeAll
    static void start() throws Exception {
        launcher = Launcher.start(0);
        // The service is looked up by its interface name in the launcher's bundle context; the
        // cast throws at startup if the registered object is of another type.
        storage = (StorageVirtualizerServices) launcher.context()
                .getService(launcher.context().getServiceReference(StorageVirtualizerServices.class.getName()));
    }

    @AfterAll
    static void stop() {
        launcher.stop();
    }

    /**
     * Scans the whole cache and returns the first resource that matches both name and type, or
     * null when none does; a null result fails only later, at its first use.
     */
    private static ResourceInstance resource(String type, String name) {
        for (ResourceInstance r : USMSManageableComponentService.getInstance().cache().all()) {
            if (name.equals(r.getResourceName()) && type.equals(r.getResourceType())) {
                return r;
            }
        }
        return null;
    }

    private static ResourceInstance deploy(ResourceInstance guest, ResourceInstance volume) throws Exception {
        SVSDeployVMDSemanticsObject semantics = new SVSDeployVMDSemanticsObject(guest, null, guest.getResourceId(),
                new ResourceInstance[] {volume}, new SVSDeviceDetails(new String[] {"scsi"}, false), null, null);
        // get() blocks until the deploy finishes, so a failed deploy reaches the caller as an
        // ExecutionException that wraps the service's own exception.
        return storage.deployVirtualMultiDisk(semantics, new SVSExecutionContext(null, Locale.ENGLISH)).get();
    }

    @Test
    void aFreeVolumeBecomesADiskOfTheServerOnlyOnce() throws Exception {
        ResourceInstance app = resource("Server", "app-server-1");
        ResourceInstance free = resource("PhysicalVolume", "free-volume-2");

        ResourceInstance deployed = deploy(app, free);

        ibmz_VirtualServer vs = ZMgrCollectionUtils.getCollection().getEnsemble().getHosts().get(0)
                .getVirtualServerByName("app-server-1");
        // The deployed volume is expected as the server's third disk, at index 2, backed by the
        // volume's backing resource ID.
        assertEquals(3, vs.getVirtualDisks().size());
        ibmz_VirtualDisk disk = vs.getVirtualDisks().get(2);
        assertEquals("vhsr-free-2", disk.getBackingResourceId());
        // The returned resource's DeviceID must start with the new disk's object ID followed by a
        // colon, which ties the inventory result to the model disk.
        assertTrue(deployed.getProperty("DeviceID").getValue().startsWith(disk.getObjectId() + ":"), deployed.toString());

        // Deploying the same volume again must be refused; only the DNZVMG prefix of the cause's
        // message is checked.
        ExecutionException e = assertThrows(ExecutionException.class, () -> deploy(app, free));
        assertTrue(e.getCause().getMessage().startsWith("DNZVMG"), e.getCause().getMessage());
    }
}
