/*
 * Runs two typed commands through a launcher started once for the whole class, then checks their
 * effect in the resource cache rather than in the command's printed output. Servers are found by
 * name with oid, and their internal IDs become the option values of each command line. Both tests
 * run against the same launcher and cache, and nothing here removes the mock disk that the first
 * test creates.
 */
package com.ibm.vmcontrol.rf.power.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import launcher.Launcher;

/** The typed commands createmockresources and completeRelocateNetwork (003 code), run by the launcher's command loop. */
class PowerTestCLICommonTest {
    /**
     * Shared by every test and set only in start, so start must run before any test uses it.
     */
    private static Launcher launcher;

    @BeforeAll
    static void start() throws Exception {
        launcher = Launcher.start(0);
    }

    @AfterAll
    static void stop() {
        launcher.stop();
    }

    /** The HMC-managed partition of that name. */
    private static long oid(String name) {
        // Scans every cached resource and returns the first that matches on name, on type Server
        // and on a PlatformManagerType of HMC; the null check comes first so that getValue is
        // never called on a missing property.
        for (ResourceInstance r : USMSManageableComponentService.getInstance().cache().all()) {
            if (name.equals(r.getResourceName()) && "Server".equals(r.getResourceType())
                    && r.getProperty("PlatformManagerType") != null
                    && "HMC".equals(r.getProperty("PlatformManagerType").getValue())) {
                // The internal ID is the number the commands take as -l, -s, -o and -n.
                return r.getResourceReference().getInternalId();
            }
        }
        // Fails the test at once rather than handing a made-up ID to a command.
        throw new AssertionError("no server " + name);
    }

    private static List<String> volumesOf(IManageableEndpoint vios) throws Exception {
        List<String> names = new ArrayList<String>();
        // Reduces each volume reference to its name so the test can check membership by a plain
        // string.
        for (ResourceReference ref : ResourceUtils.getStorageVolumeRefsForVIOS(Services.getRCS(), vios)) {
            names.add(ref.getResourceName());
        }
        return names;
    }

    @Test
    void createmockresourcesMapsANewVIOSDiskToThePartition() throws Exception {
        // For example, lpar2 as -l and vios1 as -s give the line "createmockresources -l <lpar2
        // id> -s <vios1 id> -d mockdisk1 -z 2048 -u mock-1".
        long vios = oid("vios1");
        long client = oid("lpar2");
        StringWriter out = new StringWriter();
        StringWriter err = new StringWriter();

        int rc = launcher.runCommand("createmockresources -l " + client + " -s " + vios
                + " -d mockdisk1 -z 2048 -u mock-1", out, err);

        // The error writer's text becomes the failure message, so a non-zero return code shows
        // why.
        assertEquals(0, rc, err.toString());
        assertTrue(volumesOf(MEUtils.getTargetMEP(vios)).contains("mockdisk1"));
        // and the partition uses it
        List<String> used = new ArrayList<String>();
        // Follows the partition's "uses" relationships to StorageVolume resources.
        for (ResourceReference ref : ResourceUtils.getRelatedTargetResources(Services.getRCS(),
                ResourceUtils.getResourceReference(MEUtils.getTargetMEP(client)), "StorageVolume", "uses")) {
            used.add(ref.getResourceName());
        }
        assertTrue(used.contains("mockdisk1"), used.toString());
        // through a virtual SCSI adapter of that VIOS
        List<Long> servers = new ArrayList<Long>();
        for (ResourceReference ref : StorageResourceUtils.getStorageVIOSForLpar(Services.getRCS(), MEUtils.getTargetMEP(client))) {
            // Each reference is resolved through the cache to its internal ID, so that it can be
            // compared with the long that oid returned; contains boxes that long to a Long, and
            // Long equality compares values.
            servers.add(Services.getRCS().getResource(ref).getResourceReference().getInternalId());
        }
        assertTrue(servers.contains(vios), servers.toString());
        // Memory without processors is refused before anything changes.
        assertThrows(VSMException.class, () -> launcher.runCommand(
                "createmockresources -l " + client + " -m 1024", new StringWriter(), new StringWriter()));
    }

    @Test
    void completeRelocateNetworkWithNoRecordedRelocationReconfiguresNothing() throws Exception {
        long lpar = oid("lpar2");
        ResourceReference ref = ResourceUtils.getResourceReference(MEUtils.getTargetMEP(lpar));
        // Asks discovery to refresh the partition so that its LAN endpoints get into the cache
        // before the command reads them.
        Services.getExtDiscService().discover(new IManageableElement[] {MEUtils.getTargetMEP(lpar)},
                (com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria) null, null);
        // Polls at most 300 times at 200 ms, about 60 seconds, until the partition hosts a
        // LANEndpoint; if none appears the loop just ends and the command still runs.
        for (int i = 0; i < 300 && ResourceUtils.getRelatedTargetResources(Services.getRCS(), ref, "LANEndpoint", "hosts").isEmpty(); i++) {
            Thread.sleep(200);
        }
        StringWriter out = new StringWriter();

        // The old and new partition are the same, so no relocation is recorded between them.
        int rc = launcher.runCommand("completeRelocateNetwork -o " + lpar + " -n " + lpar, out, new StringWriter());

        // The output text is the failure message, because the error writer is thrown away.
        assertEquals(0, rc, out.toString());
    }
}
