/*
 * Drives console tasks end to end against one launcher started for the whole class. Each test
 * seeds servers or workloads into the shared resource cache with put, runs noninteractive tasks
 * through the task service with run, and then checks nav collections and console task target specs
 * through labels and applies. The cache outlives each test, so every test uses resource names of
 * its own. start must run before any helper, because put and applies read the cache it fetches,
 * and stop ends the launcher after the last test.
 */
package com.ibm.director.im.console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.tasks.CreateSnapshotNoninteractiveTask;
import com.ibm.director.im.common.tasks.DeleteSnapshotNoninteractiveTask;
import com.ibm.director.im.common.tasks.RollbackSnapshotNoninteractiveTask;
import com.ibm.director.im.console.navmodel.SnapshotsCriteriaCollection;
import com.ibm.director.im.console.tasks.RemoveHostTask;
import com.ibm.director.im.console.tasks.RollbackSnapshotTask;
import com.ibm.director.im.console.tasks.StartWorkloadDialogTask;
import com.ibm.director.im.console.tasks.StopWorkloadDialogTask;
import com.ibm.ensemble.server.core.dependency.task.CreateEnsembleNoninteractiveTask;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.NavModelExtensionAdapter;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.services.scheduler.IJobActivation;
import com.ibm.usmi.services.task.ITask;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import launcher.Launcher;
import launcher.host.ResourceCache;

/** The console's jobs as the launcher joins them: the tasks its beans schedule, the views and target specs. */
class ConsoleJobsTest {

    private static Launcher launcher;
    /**
     * The cast ties these helpers to the launcher's own cache class, whose put hands back the new
     * resource's oid and whose byOid reads a resource back by that oid.
     */
    private static ResourceCache cache;

    @BeforeAll
    static void start() throws Exception {
        launcher = Launcher.start(0);
        cache = (ResourceCache) Activator.getResourceCachingService();
    }

    @AfterAll
    static void stop() {
        launcher.stop();
    }

    /**
     * Extra properties come as name/value pairs: put("x", "Server", "Virtual", "true") sets
     * Virtual=true beside DisplayName, and an odd count throws ArrayIndexOutOfBoundsException on
     * the last name.
     */
    private static long put(String name, String type, String... properties) throws Exception {
        ResourceInstance r = new ResourceInstance(name, name, type);
        r.setProperty(new Property("DisplayName", name));
        for (int i = 0; i < properties.length; i += 2) {
            r.setProperty(new Property(properties[i], properties[i + 1]));
        }
        return cache.put(r);
    }

    /** Runs the registered task with the data its packParms gave; the activation's final status (-2 complete, -3 failed). */
    private static int run(String taskId, List<Property> data) throws Exception {
        ITask task = UsmiService.Task.getByTaskID(taskId);
        IJobActivation activation = UsmiService.Task.activateNoninteractiveTask(task, null, null, data);
        // Polls every 100 ms while the status is non-negative, at most 100 times, so a job gets
        // about ten seconds; a job still running then returns its non-negative status and fails
        // the caller's comparison with -2 or -3.
        for (int i = 0; i < 100 && activation.getStatus() >= 0; i++) {
            Thread.sleep(100);
        }
        return activation.getStatus();
    }

    private static List<String> labels(List<INavNode> nodes) {
        List<String> labels = new ArrayList<String>();
        for (INavNode node : nodes) {
            labels.add(node.getLabel());
        }
        return labels;
    }

    /**
     * A task applies when its target spec matches the resource read back from the cache by oid,
     * with the cache passed along for any related lookups.
     */
    private static boolean applies(ITask task, long oid) {
        return task.getTargetSpec().matches(cache.byOid(oid), cache);
    }

    @Test
    void aSnapshotIsTakenListedRolledBackToAndDeleted() throws Exception {
        long server = put("vs-snap", "Server", "Virtual", "true", "Memory", "2048");
        // The snapshots collection is built from the server's oid as text, so each collection
        // below lists this server's snapshots.
        String snapshots = String.valueOf(server);
        RollbackSnapshotTask rollbackTask = new RollbackSnapshotTask();
        // Before any snapshot exists the rollback task does not apply to the server; after the
        // first create it does.
        assertFalse(applies(rollbackTask, server));

        assertEquals(-2, run(CreateSnapshotNoninteractiveTask.TASK_ID, CreateSnapshotNoninteractiveTask.packParms(
                "before-patch", "", server, new CustomizationCollection(), Locale.ENGLISH)));
        assertEquals(Arrays.asList("before-patch"), labels(new SnapshotsCriteriaCollection(snapshots).getAllNodes()));
        assertTrue(applies(rollbackTask, server));
        // A second create with the same name fails with -3 and leaves the list at one entry.
        assertEquals(-3, run(CreateSnapshotNoninteractiveTask.TASK_ID, CreateSnapshotNoninteractiveTask.packParms(
                "before-patch", "again", server, new CustomizationCollection(), Locale.ENGLISH)));
        assertEquals(1, new SnapshotsCriteriaCollection(snapshots).getAllNodes().size());

        // The snapshot's oid is the unique id of the only listed node, parsed as a long for the
        // rollback and delete jobs.
        long snapshot = Long.parseLong(new SnapshotsCriteriaCollection(snapshots).getAllNodes().get(0).getNodeId()
                .getUniqueId());
        ResourceInstance changed = new ResourceInstance("vs-snap", "vs-snap", "Server");
        changed.setProperty(new Property("Memory", "4096"));
        // A change-only put updates just Memory on the existing vs-snap, from 2048 to 4096, so the
        // rollback has a change to undo and must bring it back to 2048.
        changed.setChangeOnly(true);
        cache.put(changed);
        assertEquals(-2, run(RollbackSnapshotNoninteractiveTask.TASK_ID, RollbackSnapshotNoninteractiveTask.packParms(
                snapshot, server, null, Locale.ENGLISH)));
        assertEquals("2048", cache.byOid(server).getProperty("Memory").getValue());

        // Deleting the only snapshot leaves the server's collection empty.
        assertEquals(-2, run(DeleteSnapshotNoninteractiveTask.TASK_ID,
                DeleteSnapshotNoninteractiveTask.packParms(snapshot, Locale.ENGLISH)));
        assertTrue(new SnapshotsCriteriaCollection(snapshots).getAllNodes().isEmpty());
    }

    @Test
    void aCreatedSystemPoolEncapsulatesItsHostsForTheRemoveHostTaskAndTakesEachHostOnce() throws Exception {
        long first = put("pool-host-1", "Server", "Virtual", "false");
        long second = put("pool-host-2", "Server", "Virtual", "false");
        long other = put("pool-host-3", "Server", "Virtual", "false");
        RemoveHostTask removeHost = new RemoveHostTask();
        assertFalse(applies(removeHost, first));

        // The ensemble task is looked up by its literal id; first plus the one-element list give
        // pool-a its two hosts.
        assertEquals(-2, run("com.ibm.ensemble.server.core.dependency.task.createensemble",
                CreateEnsembleNoninteractiveTask.packParms("pool-a", "", first, Arrays.asList(second), null, false,
                        false, 0, null, null)));
        // Exactly one ensemble named pool-a must hold both hosts.
        assertEquals(1, Activator.getServerEnsembleManager().getEnsembles().stream()
                .filter(e -> "pool-a".equals(e.getName()) && e.getHosts().size() == 2).count());
        assertTrue(applies(removeHost, first) && applies(removeHost, second));
        assertFalse(applies(removeHost, other));

        // pool-b asks for second, which pool-a already holds, so the job fails with -3 and the
        // remove-host task still does not apply to other.
        assertEquals(-3, run("com.ibm.ensemble.server.core.dependency.task.createensemble",
                CreateEnsembleNoninteractiveTask.packParms("pool-b", "", other, Arrays.asList(second), null, false,
                        false, 0, null, null)));
        assertFalse(applies(removeHost, other));
    }

    @Test
    void theCreateRepositoryWizardOffersTheVirtualIOServersAsTargetSystems() throws Exception {
        // Only the server whose VirtualSystemType is "Virtual I/O Server" must be among the
        // wizard's target systems; the other virtual server must not.
        put("vios-repo", "Server", "Virtual", "true", "VirtualSystemType", "Virtual I/O Server");
        put("lpar-repo", "Server", "Virtual", "true");
        List<String> targets = labels(NavModelExtensionAdapter.findCollection("CREATE_REPO_TARGET_SYSTEMS", new String[0])
                .getAllNodes());
        assertTrue(targets.contains("vios-repo"), targets.toString());
        assertFalse(targets.contains("lpar-repo"), targets.toString());
    }

    @Test
    void theWorkloadDialogsTakeTheWorkloadsInTheStatesTheyChange() throws Exception {
        // The two workloads differ only in OperatingState: the start dialog applies at 5 and not
        // at 8, the stop dialog at 8 and not at 5.
        long stopped = put("wl-stopped", "WorkloadInstance", "OperatingState", "5");
        long started = put("wl-started", "WorkloadInstance", "OperatingState", "8");
        StartWorkloadDialogTask start = new StartWorkloadDialogTask();
        StopWorkloadDialogTask stop = new StopWorkloadDialogTask();
        assertTrue(applies(start, stopped) && !applies(start, started));
        assertTrue(applies(stop, started) && !applies(stop, stopped));
    }
}
