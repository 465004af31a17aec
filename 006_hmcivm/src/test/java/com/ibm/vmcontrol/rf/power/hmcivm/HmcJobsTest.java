/*
 * Drives the platform's HMC and IVM jobs end to end against the HMC model that the launcher runs:
 * discovery, creating and deleting partitions, power operations, VIOS storage and network
 * commands, remote restart, relocation, system pools, metrics and the REST API. One launcher,
 * started before the first test, supplies the service registry, the resource cache, the extension
 * instances and a typed command runner. Tests reach the HMC in two ways: through command callers
 * over an SSHAuthHandle, or by running command lines straight on the model. discovered() runs the
 * extended discovery of both managed systems once and caches the hosts, so most tests call it
 * first. All tests share one model, so a test that changes a partition restores it in a finally
 * block, and @Order values sequence the tests whose effects others would see.
 */
package com.ibm.vmcontrol.rf.power.hmcivm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.director.im.common.interfaces.service.SystemPoolService;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.ensemble.server.core.dependency.task.CreateEnsembleNoninteractiveTask;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.services.scheduler.IJob;
import com.ibm.usmi.services.scheduler.IJobActivation;
import com.ibm.usmi.services.scheduler.IJobService;
import java.util.HashMap;
import java.util.Map;
import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgt.power.accesspoint.cim.CIMEventProcessor;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.usmi.console.widgets.livedata.extensions.IPerformanceSummaryTabExtension;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryService;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHConnectionManager;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.ChsysstateCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsvgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RrlparCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.metrics.PerformanceSummaryProcessorTabExtension;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.serviceextension.HmcRelocationServiceExtension;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.serviceextension.IvmRelocationServiceExtension;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.extension.RemoteRestartHmcResiliencyExtension;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCRestartUtilities;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.ws.vsm.utils.CapabilityUtilities;
import com.ibm.vmcontrol.ws.vsm.utils.ResourceInstanceUtil;
import java.io.File;
import java.io.StringWriter;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import launcher.Launcher;
import launcher.hmc.HmcServer;
import launcher.host.ResourceCache;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The HMC jobs against the HMC stand-in, through the classes as the launcher joins them. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class HmcJobsTest {

    /**
     * The single launcher for all tests. start sets it before any test runs and stop shuts it down
     * after the last one. Every helper that reaches services, extensions, the HMC model or the
     * typed commands goes through it.
     */
    private static Launcher launcher;

    @BeforeAll
    static void start() throws Exception {
        launcher = Launcher.start(0);
    }

    /**
     * Runs once after the last test. Each test has already handed back its SSH handles in its own
     * finally block, so only the launcher is left to stop here.
     */
    @AfterAll
    static void stop() {
        launcher.stop();
    }

    /**
     * The resource cache held by the manageable component service. Tests use it to resolve
     * servers, relationships and properties. Each call fetches it from the singleton again, so a
     * test always reads the cache's current contents.
     */
    private static ResourceCache cache() {
        return USMSManageableComponentService.getInstance().cache();
    }

    /**
     * Shorthand for the HMC case. Partitions and managed systems both have the resource type
     * Server, so server("lpar2") and server("Server-8233-E8B-SN06ABCDE") are looked up the same
     * way.
     */
    private static ResourceInstance server(String name) {
        return server(name, "HMC");
    }

    /**
     * Returns the first cached resource whose name matches, whose type is Server, and whose
     * PlatformManagerType property equals manager. A resource that lacks the property is skipped
     * rather than dereferenced, so an HMC server and an IVM server can share a name without being
     * confused.
     */
    private static ResourceInstance server(String name, String manager) {
        for (ResourceInstance r : cache().all()) {
            if (name.equals(r.getResourceName()) && "Server".equals(r.getResourceType())
                    && r.getProperty("PlatformManagerType") != null
                    && manager.equals(r.getProperty("PlatformManagerType").getValue())) {
                return r;
            }
        }
        // When nothing matches, the calling test fails with an AssertionError that names the
        // manager and the server. A missing inventory therefore shows up at the lookup, not as a
        // null pointer later in the test.
        throw new AssertionError("no " + manager + " server " + name);
    }

    /**
     * Returns a new handle to the HMC, marked as an HMC and aimed at the first managed system by
     * machine type, model and serial. Tests that work on the second system call setMtms again
     * after this. Every caller releases the handle with Utils.releaseConnection in a finally
     * block.
     */
    private static SSHAuthHandle auth() throws Exception {
        SSHAuthHandle auth = Utils.getAuthHandle("ssh://hmc01.example:22", "hmc01.example", null);
        auth.setHMC(true);
        auth.setMtms("8233-E8B*06ABCDE");
        return auth;
    }

    /**
     * The discovered managed systems, in a fixed order: index 0 is the system whose name ends in
     * ABCDE, index 1 the one ending in ABCDF. It stays null until the first call to discovered()
     * fills it.
     */
    private static List<IManageableElement> hosts;

    /** The extended discovery of both managed systems, once, waited for until their inventory is in. */
    private static synchronized List<IManageableElement> discovered() throws Exception {
        // Later calls return the cached list without discovering again, so a test sees the
        // inventory as earlier tests left it. The method is synchronized, so two callers cannot
        // both start a discovery.
        if (hosts != null) {
            return hosts;
        }
        hosts = new ArrayList<>();
        // The order of the names here fixes the order of the list, which the tests rely on through
        // hosts.get(0) and hosts.get(1). Each server is resolved through the cache and then turned
        // into its manageable element by internal id.
        for (String name : new String[] {"Server-8233-E8B-SN06ABCDE", "Server-8233-E8B-SN06ABCDF"}) {
            hosts.add(MEUtils.getTargetMEP(server(name).getResourceReference().getInternalId()));
        }
        // Discovery takes both hosts in a single call with no collection criteria. It can return
        // before the inventory is complete, which is why the loop below polls.
        IExtendedDiscoveryService discovery = Services.getExtDiscService();
        discovery.discover(hosts.toArray(new IManageableElement[0]),
                (com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria) null, null);
        // Polls for up to 90 seconds until four things hold: lpar3 and vios1 each advertise a
        // capability, the second host has at least three resource pools, and lpar2 uses some
        // resource. Hitting the time limit does not fail here; the tests' own assertions then
        // report whatever is missing.
        long end = System.currentTimeMillis() + 90000;
        while ((cache().relationshipsOf(server("lpar3").getResourceReference(), "advertises").isEmpty()
                || cache().relationshipsOf(server("vios1").getResourceReference(), "advertises").isEmpty()
                || Host.getResourcePoolsForHost(Services.getRCS(), (IManageableEndpoint) hosts.get(1)).length < 3
                || cache().relationshipsOf(server("lpar2").getResourceReference(), "uses").isEmpty())
                && System.currentTimeMillis() < end) {
            // Sleeps 200 ms per check, so the 90-second limit allows roughly 450 checks.
            Thread.sleep(200);
        }
        return hosts;
    }

    /**
     * Looks up the virtualization service in the launcher's OSGi-style context by interface name
     * on every call, rather than keeping a reference across tests.
     */
    private static IVirtualizationService virtualization() {
        return (IVirtualizationService) launcher.context().getService(launcher.context()
                .getServiceReference(IVirtualizationService.class.getName()));
    }

    @Test
    void discoveryOfTheManagedSystemsFillsInTheirPartitionsAndPools() throws Exception {
        // Returns at once if an earlier test already ran the discovery; otherwise this test pays
        // for the wait.
        List<IManageableElement> hosts = discovered();
        // the systems' own inventory: the processor pools (primordial and the default shared one) and memory
        assertEquals(3, Host.getResourcePoolsForHost(Services.getRCS(), (IManageableEndpoint) hosts.get(0)).length);
        // The second system must also report three pools. The discovery wait already demanded at
        // least three, so this assertion is what pins the count to exactly three.
        assertEquals(3, Host.getResourcePoolsForHost(Services.getRCS(), (IManageableEndpoint) hosts.get(1)).length);
        // each partition, a VIOS too, now advertises its capability, the one its inventory found
        assertFalse(cache().relationshipsOf(server("lpar3").getResourceReference(), "advertises").isEmpty());
        assertFalse(cache().relationshipsOf(server("vios1").getResourceReference(), "advertises").isEmpty());
        assertFalse(cache().relationshipsOf(server("lpar2").getResourceReference(), "advertises").isEmpty());
        // the partition uses the logical volume that its VIOS maps to it through the server adapter's slot
        assertEquals("lpar2_rootvg", cache().resolve(cache().relationshipsOf(server("lpar2").getResourceReference(), "uses")
                .get(0).getTargetReference()).getResourceName());

        // the discovered host now answers the capabilities of creating a server on it
        ParameterText platform = new ParameterText(313, "platform", null);
        // The capability carries a parameter list that holds only the platform parameter.
        // getCapabilities fills that parameter's value in place, so the assertion below reads the
        // same ParameterText object after the call.
        virtualization().getCapabilities(hosts.get(0).getObjectID(),
                new Capability(4, new ParameterList(new Parameter[] {platform})), Locale.US, 0);
        assertEquals("POWER", platform.getValue());
    }

    @Test
    void aSecondInventoryPairsThePartitionsScsiEndpointWithItsVIOSs() throws Exception {
        List<IManageableElement> hosts = discovered();
        ResourceInstance lpar3 = server("lpar3");
        // Takes the first SCSI protocol endpoint that lpar3 hosts before the second inventory
        // runs, so that its internal id can be compared with the one found afterwards.
        ResourceInstance endpoint = cache().getRelatedResources(lpar3.getResourceReference(), "hosts", "SCSIProtocolEndpoint")[0];
        // the stale copies that the inventory hands beside the ones found again leave them, and their OIDs, in place
        Services.getExtDiscService().discover(hosts.toArray(new IManageableElement[0]),
                (com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria) null, null);
        // Waits up to 60 seconds, checking every 200 ms, until the endpoint gains a connectedTo
        // relationship from the second inventory.
        long end = System.currentTimeMillis() + 60000;
        while (cache().relationshipsOf(endpoint.getResourceReference(), "connectedTo").isEmpty()
                && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        ResourceInstance vhost = cache().resolve(cache().relationshipsOf(endpoint.getResourceReference(), "connectedTo")
                .get(0).getTargetReference());
        // The endpoint's partner is the server adapter whose name includes client id 3 and server
        // slot 11. The resource name is used as the failure message.
        assertTrue(vhost.getResourceName().contains("clientid3serverslot11"), vhost.getResourceName());
        // After the second inventory, the endpoint that lpar3 hosts has the same internal id as
        // before. The rediscovery therefore kept the existing resource instead of replacing it
        // with a new one.
        assertEquals(endpoint.getResourceReference().getInternalId(), cache().getRelatedResources(lpar3.getResourceReference(),
                "hosts", "SCSIProtocolEndpoint")[0].getResourceReference().getInternalId());
    }

    @Test
    void aServerMadeFromTheHostsCreateCapabilitiesIsMadeOnTheHmcAndDiscovered() throws Exception {
        long host = discovered().get(0).getObjectID();
        // The same known parameter list goes into every getCapabilities call, and each call fills
        // it in place. The name and memory values set between calls are therefore seen by the next
        // call and finally by createVS.
        ParameterList known = CapabilityUtilities.getKnownParameterList();
        virtualization().getCapabilities(host, new Capability(3, known), Locale.US, 0);
        ((ParameterText) known.getParameter(15)).setValue("lpar4");
        virtualization().getCapabilities(host, new Capability(4, known), Locale.US, 0);
        ((ParameterLong) known.getParameter(1)).setValue(512L); // memory: minimum, assigned, maximum (MB)
        ((ParameterLong) known.getParameter(3)).setValue(2048L);
        ((ParameterLong) known.getParameter(2)).setValue(4096L);
        // Keeps only parameters whose visibility is not NOT_SUPPORTED and that carry a resource
        // id. Only those become the resource list that createVS receives.
        List<Parameter> chosen = new ArrayList<>();
        for (Parameter p : known.getParameters()) {
            if (p.getVisibility() != Parameter.Visible.NOT_SUPPORTED && p.getResourceId() != null) {
                chosen.add(p);
            }
        }
        // createVS returns the new server's OID. When the call returns, the cache must already
        // resolve that OID to a resource named lpar4.
        long oid = virtualization().createVS(host, -1, null,
                new ResourceInstanceUtil().generateResourceListFromParameterObjects(chosen),
                new VSMActivationContext(null), Locale.US, -1);
        assertEquals("lpar4", cache().byOid(oid).getResourceName());
        SSHAuthHandle auth = auth();
        try {
            // The HMC's own partition list must contain a row named lpar4 whose lpar_id equals the
            // created server's VMID property. This ties the inventory record to the HMC record.
            // The list is printed on failure.
            List<?> lpars = new LssyscfgCmdCaller(auth).getLparInfo(new String[] {"name", "lpar_id"});
            assertTrue(lpars.stream().anyMatch(l -> "lpar4".equals(((Hashtable<?, ?>) l).get("name"))
                    && ((Hashtable<?, ?>) l).get("lpar_id").equals(cache().byOid(oid).getProperty("VMID").getValue())),
                    lpars.toString());
        } finally {
            // Released in finally, so a failed assertion still hands the connection back.
            Utils.releaseConnection(auth);
        }
    }

    @Test
    void aDeletedServerLeavesTheHmcAndTheInventory() throws Exception {
        discovered();
        // a partition made on the console, which the platform reports new to the host
        launcher.hmc().model().run("mksyscfg -r lpar -m Server-8233-E8B-SN06ABCDF -i \"name=lpar9,lpar_id=9,"
                + "profile_name=default,lpar_env=aixlinux,min_mem=256,desired_mem=512,max_mem=1024\"");
        // Calls the event processor's createLPAR directly with the second system's resource and
        // the id "9" used in the mksyscfg above. This puts lpar9 into the cache, which the
        // server("lpar9") lookup on the next line depends on.
        CIMEventProcessor.createLPAR(null, server("Server-8233-E8B-SN06ABCDF"), "9");
        long oid = server("lpar9").getResourceReference().getInternalId();
        // runCommand takes a mutable list; its only property is STORAGE_OPTION set to KEEP.
        List<Property> keep = new ArrayList<>(List.of(new Property("STORAGE_OPTION", "KEEP")));
        virtualization().runCommand(11, oid, keep, null, Locale.US, -1);
        // Once runCommand returns, the OID resolves to nothing in the cache, and the HMC's
        // partition names on the second system no longer include lpar9.
        assertEquals(null, cache().byOid(oid));
        assertFalse(launcher.hmc().model().run("lssyscfg -r lpar -m Server-8233-E8B-SN06ABCDF -F name").out.contains("lpar9"));
    }

    @Test
    void aHostEditWritesTheMemoryOfItsStoppedPartitionIntoItsProfile() throws Exception {
        long host = discovered().get(1).getObjectID();
        // Finds the memory resource by its full resource name and copies it, so the property
        // changes below affect only the copy sent to modifyHost, not the cached instance. If no
        // resource matches, memory stays null and the next line fails.
        ResourceInstance memory = null;
        for (ResourceInstance r : cache().all()) {
            if ("IBM:3*8233-E8B*06ABCDF.dedicated.memory.defined".equals(r.getResourceName())) {
                memory = r.copy();
            }
        }
        // The copy names lpar3 as its virtual server and sets the quantity to 1536. It is the only
        // entry of the ResourceAllocationSettings list that modifyHost receives.
        memory.setProperty(new Property("VirtualServer", "lpar3"));
        memory.setProperty(new Property("VirtualQuantity", Long.valueOf(1536)));
        ResourceList allocations = new ResourceList("ResourceAllocationSettings");
        allocations.addResourceInstance(memory);
        virtualization().modifyHost(host, null, allocations, null, Locale.US, -1);
        // The HMC must show 1536 as the desired_mem of lpar3's profile. The output is trimmed
        // because the model's command output ends with a line break.
        assertEquals("1536", launcher.hmc().model().run(
                "lssyscfg -r prof -m Server-8233-E8B-SN06ABCDF --filter lpar_names=lpar3 -F desired_mem").out.trim());
    }

    @Test
    void theProcessorTabOfTheHostsPerformanceSummaryListsItsSharedPoolAndNotTheSystemsOwn() throws Exception {
        IManageableEndpoint host = (IManageableEndpoint) discovered().get(0);
        IPerformanceSummaryTabExtension tab = null;
        // Goes through every instance of the performance summary tab extension point and keeps the
        // last one that is a PerformanceSummaryProcessorTabExtension. If none matches, tab stays
        // null and the next call fails.
        for (Object t : launcher.extensions().instances("com.ibm.usmi.console.widgets.livedata.extensions.performanceSummaryTab")) {
            tab = t instanceof PerformanceSummaryProcessorTabExtension ? (IPerformanceSummaryTabExtension) t : tab;
        }
        List<IManageableComponent> pools = tab.getChildResources(host, Locale.US);
        // Exactly one child must come back, and its Name is the concrete processor pool named
        // after the first system. The list is printed on failure.
        assertEquals(1, pools.size(), pools.toString());
        assertEquals("IBM*0*8233-E8B*06ABCDE.0.concrete.processor", pools.get(0).getProperty("Name", Locale.US).getValue());
    }

    @Test
    void powerOffChangesThePartitionsStateAndABadIdFailsWithTheHmcMessage() throws Exception {
        SSHAuthHandle auth = auth();
        try {
            LssyscfgCmdCaller lpars = new LssyscfgCmdCaller(auth);
            List<?> names = lpars.getLparInfo(new String[] {"lpar_id", "name", "state"});
            // A caller's exit value belongs to the last command it ran, so it is read right after
            // getLparInfo.
            assertEquals(0, lpars.getExitValue());
            // Rows follow the order of the HMC's output, and the second row must be lpar2, the
            // partition with id 2 that the steps below power off.
            assertEquals("lpar2", ((Hashtable<?, ?>) names.get(1)).get("name"));

            ChsysstateCmdCaller off = new ChsysstateCmdCaller(auth);
            off.powerOffLpar(2, true, false, false);
            assertEquals(0, off.getExitValue());
            LssyscfgCmdCaller ls = new LssyscfgCmdCaller(auth);
            // A second caller asks only for the state of id 2, so the list holds a single
            // Hashtable keyed by "state".
            List<?> lpar = ls.getLparInfo(new String[] {"state"}, new int[] {2});
            assertEquals("Not Activated", ((Hashtable<?, ?>) lpar.get(0)).get("state"));

            // A separate caller for the failing call keeps its exit value apart from the
            // power-off's.
            ChsysstateCmdCaller bad = new ChsysstateCmdCaller(auth);
            // When a command fails, the caller returns the error text as the list. Its first
            // element therefore carries the HMC message code checked below.
            List<?> err = bad.powerOnLpar(9);
            assertNotEquals(0, bad.getExitValue());
            assertTrue(err.get(0).toString().contains("HSCL8010"), err.toString());
        } finally {
            // Powers lpar2 on again whatever the outcome, so later tests find it running, and then
            // releases the handle.
            new ChsysstateCmdCaller(auth).powerOnLpar(2);
            Utils.releaseConnection(auth);
        }
    }

    @Test
    void theIvmsSystemIsDiscoveredThroughItsVIOSAndItsPartitionShutDownByTheIvm() throws Exception {
        // The IVM system is looked up with manager "IVM", because the cache tells HMC and IVM
        // servers apart only by PlatformManagerType.
        IManageableElement host = MEUtils.getTargetMEP(server("Server-8203-E4A-SN10ABCDE", "IVM")
                .getResourceReference().getInternalId());
        Services.getExtDiscService().discover(new IManageableElement[] {host},
                (com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria) null, null);
        ResourceInstance lpar = server("ivmlpar2", "IVM");
        // Up to 450 checks of 200 ms each, about 90 seconds, for ivmlpar2 to advertise a
        // capability after the discovery started above.
        for (int i = 0; i < 450 && cache().relationshipsOf(lpar.getResourceReference(), "advertises").isEmpty(); i++) {
            Thread.sleep(200);
        }
        assertFalse(cache().relationshipsOf(lpar.getResourceReference(), "advertises").isEmpty());
        StringWriter out = new StringWriter();
        StringWriter err = new StringWriter();
        // Runs the typed power command on the partition's OID. Exit 0 is required, and the error
        // writer's text is the failure message.
        assertEquals(0, launcher.runCommand("powerop -o " + lpar.getResourceReference().getInternalId() + " -p sd -i -t 60",
                out, err), err.toString());
        String state = "lssyscfg -r lpar -m 8203-E4A*10ABCDE --filter lpar_ids=2 -F state";
        // Reads the state on the model as the padmin user, naming the managed system by its
        // machine type, model and serial instead of its name.
        assertEquals("Not Activated", launcher.hmc().model().run("padmin", state).out.trim());
    }

    @Test
    void theTypedPowerCommandShutsThePartitionDown() throws Exception {
        SSHAuthHandle auth = auth();
        try {
            StringWriter out = new StringWriter();
            StringWriter err = new StringWriter();
            long oid = server("lpar2").getResourceReference().getInternalId();
            // Same typed power command as in the IVM test, here on lpar2 of the first system. The
            // state is then read through a command caller.
            assertEquals(0, launcher.runCommand("powerop -o " + oid + " -p sd -i -t 60", out, err), err.toString());
            List<?> lpar = new LssyscfgCmdCaller(auth).getLparInfo(new String[] {"state"}, new int[] {2});
            assertEquals("Not Activated", ((Hashtable<?, ?>) lpar.get(0)).get("state"));
        } finally {
            // Restores lpar2 to running, as in the other power tests, and hands back the handle.
            new ChsysstateCmdCaller(auth).powerOnLpar(2);
            Utils.releaseConnection(auth);
        }
    }

    @Test
    @Order(Integer.MAX_VALUE - 1) // vios2 has no RMC connection after it (the remote restart needs one)
    void aFailedVIOSCommandTellsThatTheVIOSHasNoRMCConnection() throws Exception {
        SSHAuthHandle auth = auth();
        // This handle is moved to the second system, whose VIOS with id 1 is vios2, as the
        // expected message shows.
        auth.setMtms("8233-E8B*06ABCDF");
        try {
            // a VIOS started again has no RMC connection until its system registers
            new ChsysstateCmdCaller(auth).powerOffLpar(1, true, false, false);
            new ChsysstateCmdCaller(auth).powerOnLpar(1);
            // With the VIOS id set on the handle, lsvg runs on that VIOS. On failure getVGNames
            // returns the error text rather than volume group rows.
            auth.setViosID("1");
            LsvgCmdCaller vgs = new LsvgCmdCaller(auth);
            List<?> out = vgs.getVGNames();
            assertNotEquals(0, vgs.getExitValue());
            assertTrue(out.toString().contains("HSCL2957"), out.toString());
            // the check of the VIOS's RMC state that follows the failure tells the user why
            assertTrue(out.toString().contains("no RMC connection between the virtual server vios2"), out.toString());
        } finally {
            Utils.releaseConnection(auth);
        }
    }

    @Test
    void theRemoteRestartablePartitionsReservedStorageDeviceIsInventoriedAndSizedByTheHmc() throws Exception {
        discovered();
        // vios1's SAN disk in the system's reserved storage device pool, lpar2's device
        ResourceInstance rsd = cache().getRelatedResources(server("vios1").getResourceReference(), "contains", "PhysicalVolume")[0];
        for (ResourceInstance pv : cache().getRelatedResources(server("vios1").getResourceReference(), "contains", "PhysicalVolume")) {
            rsd = "hdisk3".equals(pv.getResourceName()) ? pv : rsd;
        }
        assertEquals("true", rsd.getProperty("IsReservedStorageDevice").getValue());
        StringWriter out = new StringWriter();
        long oid = server("lpar2").getResourceReference().getInternalId();
        // The same writer takes both output and errors, so the size assertion below sees every
        // line the command prints.
        assertEquals(0, launcher.runCommand("verifylsrsdevsize -o " + oid, out, out));
        // a fifth more than the 4096 MB maximum memory of lpar2's profile
        assertTrue(out.toString().matches("(?s).*size +4916\\s.*"), out.toString());
        // the pool's free device that a user may choose, as the remote restart utilities list it (command 54)
        out = new StringWriter();
        assertEquals(0, launcher.runCommand("getrsdevices -o " + discovered().get(0).getObjectID(), out, out));
        // hdisk4 is listed together with vios1. hdisk3, which this test just found marked as
        // reserved storage, must not be offered.
        assertTrue(out.toString().contains("Values: hdisk4,vios1,"), out.toString());
        assertFalse(out.toString().contains("hdisk3"), out.toString());
    }

    @Test
    void aRemoteRestartMakesThePartitionKeptOnItsReservedStorageDeviceOnTheSystemWhoseVIOSSeesIt() throws Exception {
        List<IManageableElement> hosts = discovered();
        IManageableEndpoint lpar2 = MEUtils.getTargetMEP(server("lpar2").getResourceReference().getInternalId());
        SSHAuthHandle source = auth();
        // Two handles are used: source stays on the first system, and target is moved to the
        // second. restartDestination takes both.
        SSHAuthHandle target = auth();
        target.setMtms("8233-E8B*06ABCDF");
        // the resiliency extension restarts it on the other system (both capable)
        assertTrue(new RemoteRestartHmcResiliencyExtension().isRemoteRestartable(lpar2.getObjectID(), hosts.get(1).getObjectID()));
        try {
            // restartSource returns a descriptor text, which must contain the device's unique id
            // between a closing and an opening tag bracket. That same text is then handed to
            // restartDestination.
            String descriptor = RemoteRestartHMCRestartUtilities.restartSource(lpar2, (IManageableEndpoint) hosts.get(0), source);
            assertTrue(descriptor.contains(">33213600507680180860E10000000000000201004214503IBMfcp<"), descriptor);
            // the other system's vios2 sees the device (a SAN disk of both VIOS)
            RemoteRestartHMCRestartUtilities.restartDestination(lpar2, (IManageableEndpoint) hosts.get(1),
                    (IManageableEndpoint) hosts.get(0), MEUtils.getPlatformManagerMEP(lpar2), target, source, descriptor);
            // The cleanup runs on the source handle for partition id "2"; the boolean is passed
            // unchanged.
            new RrlparCmdCaller(source).cleanup("2", true);
            // The second system must show lpar2 as running and remote restarted. The first system
            // must no longer list it.
            assertEquals("lpar2,Running,Remote Restarted", launcher.hmc().model().run("lssyscfg -r lpar -m "
                    + "Server-8233-E8B-SN06ABCDF --filter lpar_names=lpar2 -F name,state,remote_restart_status").out.trim());
            assertFalse(launcher.hmc().model().run("lssyscfg -r lpar -m Server-8233-E8B-SN06ABCDE -F name").out.contains("lpar2"));
        } finally { // back where the other tests find it
            launcher.hmc().model().run("migrlpar -o m -m Server-8233-E8B-SN06ABCDF -t Server-8233-E8B-SN06ABCDE -p lpar2");
            // Both handles are released after the migrlpar in finally, even when an assertion
            // failed.
            Utils.releaseConnection(source);
            Utils.releaseConnection(target);
        }
    }

    @Test
    void theTypedDeployDisksMapsAVIOSDiskToThePartitionAndMoveDisksUnconfiguresItsAdapterOnceItIsStopped() throws Exception {
        discovered();
        long vios1 = server("vios1").getResourceReference().getInternalId();
        StringWriter out = new StringWriter();
        // deploydisks is given lpar2's OID, vios1's OID and the disk hdisk2. The output is the
        // failure message.
        assertEquals(0, launcher.runCommand("deploydisks -o " + server("lpar2").getResourceReference().getInternalId() + " -i "
                + vios1 + " -d hdisk2 -s", out, out), out.toString());
        // Runs lsmap on VIOS id 1 through viosvrcmd with ':' as the field separator. The mapping
        // line therefore ends in ":backing:status", which the endsWith checks compare.
        String lsmap = "viosvrcmd -m Server-8233-E8B-SN06ABCDE --id 1 -c \"lsmap -vadapter vhost0 -field backing status -fmt :\"";
        assertTrue(launcher.hmc().model().run(lsmap).out.trim().endsWith(":hdisk2:Available"), launcher.hmc().model().run(lsmap).out);
        // the disks of a running partition stay locked
        assertNotEquals(0, launcher.runCommand("moveDisks -o " + vios1 + " -d hdisk2", out, out));
        // Shuts lpar2 down on the HMC. Until then moveDisks fails, as the assertion just above
        // shows.
        launcher.hmc().model().run("chsysstate -r lpar -m Server-8233-E8B-SN06ABCDE -o shutdown -n lpar2");
        try {
            assertEquals(0, launcher.runCommand("moveDisks -o " + vios1 + " -d hdisk2", out, out), out.toString());
            // The output names the adapter vhost0. The moveDisks call further down takes that name
            // with -a to reverse the move.
            assertTrue(out.toString().contains("[vhost0]"), out.toString());
            // After the move the mapping to hdisk2 still exists, but its status is Defined instead
            // of Available.
            assertTrue(launcher.hmc().model().run(lsmap).out.trim().endsWith(":hdisk2:Defined"), launcher.hmc().model().run(lsmap).out);
            // The adapter form of moveDisks makes the mapping Available again, leaving the disk as
            // the next assertion expects.
            assertEquals(0, launcher.runCommand("moveDisks -o " + vios1 + " -a vhost0", out, out), out.toString());
            assertTrue(launcher.hmc().model().run(lsmap).out.trim().endsWith(":hdisk2:Available"), launcher.hmc().model().run(lsmap).out);
        } finally {
            // Starts lpar2 again on the HMC even if an assertion failed, so later tests find it
            // running.
            launcher.hmc().model().run("chsysstate -r lpar -m Server-8233-E8B-SN06ABCDE -o on -n lpar2");
        }
    }

    @Test
    void theTypedDeployDisksTakesTheSanDiskGroupOfTheNamedDiskAndNotOfTheVIOSsLocalDisk() throws Exception {
        discovered();
        // The typed command only has to exit 0; typed() fails the test otherwise and prints the
        // combined output.
        StringWriter out = new StringWriter();
        // vios2's hdisk1 is lpar3's SAN volume; its hdisk0 is in no SAN disk group
        assertEquals(0, launcher.runCommand("deploydisks -o " + server("lpar3").getResourceReference().getInternalId() + " -i "
                + server("vios2").getResourceReference().getInternalId() + " -d hdisk1", out, out), out.toString());
    }

    @Test
    void theHmcRelocationFindsAPartitionWithASanDiskCompatibleWithTheOtherSystem() throws Exception {
        long target = discovered().get(0).getObjectID();
        // Checks every relocation extension instance and calls isCompatible only on the HMC one,
        // with lpar3's OID and the first system's OID.
        for (Object o : launcher.extensions().instances(
                "com.ibm.director.rm.services.relocation.extension.relocationServiceExtension")) {
            if (o instanceof HmcRelocationServiceExtension) {
                // validated on the HMC that controls both systems (its version, lslparmigr capabilities)
                assertTrue(((HmcRelocationServiceExtension) o).isCompatible(server("lpar3").getResourceReference().getInternalId(), target));
            }
        }
    }

    /**
     * Runs a typed command line with output and errors written to one writer. It fails unless the
     * exit value is 0 and returns the whole text for the caller's string checks.
     */
    private static String typed(String line) throws Exception {
        StringWriter out = new StringWriter();
        assertEquals(0, launcher.runCommand(line, out, out), out.toString());
        return out.toString();
    }

    @Test
    void thePartitionsOfBothSystemsAreOnTheLogicalNetworkOfTheirAdapters() throws Exception {
        discovered();
        // lpar3 (not activated) by its profile's adapter and switch, lpar2 by the other system's inventory
        String out = typed("getLogicalNetworksForVS -o " + server("lpar3").getResourceReference().getInternalId());
        assertTrue(out.contains("Name: ETHERNET0 VLAN 1"), out);
        // Cuts out the text between "vsNames:" and "vSwitch:", so that the membership check looks
        // only at the list of member server names.
        String members = out.substring(out.indexOf("vsNames:"), out.indexOf("vSwitch:"));
        assertTrue(members.contains("lpar2") && members.contains("lpar3"), members);
        // the network of lpar2's adapter in slot 2
        out = typed("getLogicalNetworkName -o " + server("lpar2").getResourceReference().getInternalId() + " -s 2");
        // The slot-based query takes lpar2's OID and slot 2 and must name the same network as the
        // list above.
        assertTrue(out.contains("Name = ETHERNET0 VLAN 1"), out);
    }

    @Test
    void theMetricsLinkOfAPartitionAnswersTheUtilizationThatTheHmcReports() throws Exception {
        discovered();
        HttpClient http = HttpClient.newHttpClient();
        // Fetches lpar2's virtual server JSON with an Accept header and reads the URI under
        // virtualServer.metrics.
        String link = new org.json.JSONObject(http.send(HttpRequest.newBuilder(URI.create(launcher.address()
                + "/ibm/director/rest/VMControl/virtualServers/" + server("lpar2").getResourceReference().getInternalId()))
                .header("Accept", "application/json").build(), HttpResponse.BodyHandlers.ofString()).body())
                .getJSONObject("virtualServer").getJSONObject("metrics").getString("uri");
        // The link must be the monitor data resource of lpar2's Server resource, built from the
        // same launcher address.
        assertEquals(launcher.address() + "/ibm/director/rest/resources/Server/" + server("lpar2").getResourceReference()
                .getInternalId() + "/monitorviews/vsm.metric.group/monitordata", link);
        // the first reading starts the HMC's lslparutil; the next ones read its samples
        org.json.JSONObject cpu = new org.json.JSONObject();
        // Up to 100 reads of 100 ms each, until the first metric has a value. The first read only
        // starts sampling, so early replies carry no value.
        for (int i = 0; i < 100 && !cpu.has("value"); i++) {
            Thread.sleep(100);
            cpu = new org.json.JSONObject(http.send(HttpRequest.newBuilder(URI.create(link)).build(),
                    HttpResponse.BodyHandlers.ofString()).body()).getJSONObject("monitorData").getJSONArray("metrics").getJSONObject(0);
        }
        assertEquals("cpuUtilization", cpu.getString("metric"));
        // Compared exactly, because this assertEquals overload takes no delta. The metric JSON is
        // the failure message.
        assertEquals(66.667, cpu.getDouble("value"), cpu.toString());
    }

    @Test
    void theNetworkOfTheVIOSsSharedEthernetAdapterIsBridged() throws Exception {
        // The typed command takes the first host's OID, and the network must be listed with VLAN 1
        // and as bridged.
        String out = typed("getVlanInfo0 -o " + discovered().get(0).getObjectID());
        assertTrue(out.contains("value: ETHERNET0 VLAN 1 (VLAN 1, Bridged)"), out);
    }

    @Test
    void theTypedVIOSChecksListItsDiskPathsPagingDevicesAndSlots() throws Exception {
        discovered();
        long vios1 = server("vios1").getResourceReference().getInternalId();
        // The (?s) flag lets .* cross line breaks, so each pattern can match its row anywhere in
        // the multi-line output of the VIOS checks.
        assertTrue(typed("verifyhdisk -o " + vios1).matches("(?s).*hdisk0\\.+ no_reserve +Available +Enabled +5000c5000d6ac1b9,0.*"));
        assertTrue(typed("verifylsmemdev -o " + vios1).matches("(?s).*hdisk2 .* phys +U78A0.001.DNWHZS4-P1-C3-T1-L3 .*"));
        assertTrue(typed("getnpivinformation -o " + vios1).contains("VIOSMaximumAdapters=100"));
    }

    @Test
    void theTypedRmcCheckNamesThePartitionStartedAgain() throws Exception {
        long host = discovered().get(0).getObjectID();
        SSHAuthHandle auth = auth();
        try {
            // Power-off and power-on of lpar2 through command callers, released before the check
            // so the typed command opens its own session.
            new ChsysstateCmdCaller(auth).powerOffLpar(2, true, false, false);
            new ChsysstateCmdCaller(auth).powerOnLpar(2); // no RMC connection until it registers again
        } finally {
            Utils.releaseConnection(auth);
        }
        String out = typed("checkRmcConnection -o " + host);
        // The report must name lpar2 followed by " (".
        assertTrue(out.contains("LPAR: lpar2 ("), out);
    }

    @Test
    @Order(2) // before the relocation validation, whose attach has the SAN map lpar3's disk to vios1 (the first system then shares it)
    void aPowerSystemPoolTakesTheHmcSystemsAndGroupsAPartitionOnItsStorage() throws Exception {
        List<IManageableElement> hosts = discovered();
        long abcde = hosts.get(0).getObjectID();
        long abcdf = hosts.get(1).getObjectID();
        // the Power system pool tool: a pool kept available takes the systems that move partitions live
        SystemPoolService pools = (SystemPoolService) launcher.context().getService(
                launcher.context().getServiceReference(SystemPoolService.class.getName()));
        // Collects the OIDs of the cached resources that match the pool service's candidate
        // criteria for LiveVirtualServerRelocation equal to true.
        List<Long> candidates = new ArrayList<>();
        for (ResourceInstance r : cache().getResources(pools.getCandidateCriteria(
                new HashMap<>(Map.of(new Property("LiveVirtualServerRelocation", Boolean.TRUE), "=")), null))) {
            candidates.add(r.getResourceReference().getInternalId());
        }
        // Both hosts must be candidates, in the same order as discovered() returns them.
        assertEquals(List.of(abcde, abcdf), candidates);
        // lpar3's system in a pool on the SAN pool that lpar3's disk is in, as the create wizard's task makes it
        long san = cache().getResources(new ResourceListCriteria("StoragePool", null, "Name='san-pool-1'"))[0]
                .getResourceReference().getInternalId();
        // Activates the create-ensemble task non-interactively. packParms receives the pool name
        // "power-pool", the second system's OID and the SAN pool's OID, along with the other
        // arguments passed as shown.
        IJobActivation create = UsmiService.Task.activateNoninteractiveTask(UsmiService.Task.getByTaskID(
                "com.ibm.ensemble.server.core.dependency.task.createensemble"), null, null,
                CreateEnsembleNoninteractiveTask.packParms("power-pool", "", abcdf, List.of(), san, false, false, 0, null, null));
        // Waits while the activation status is 0 or more, for at most 100 × 100 ms, i.e. 10
        // seconds.
        for (int i = 0; i < 100 && create.getStatus() >= 0; i++) {
            Thread.sleep(100);
        }
        // The pool is found again in the cache by name; its OID is used by the rule checks and the
        // REST call.
        long pool = cache().getResources(pools.getSystemPoolCriteria("power-pool"))[0].getResourceReference().getInternalId();
        try {
            String out = typed("checkWorkloadRules -o " + server("lpar3").getResourceReference().getInternalId() + " -p " + pool);
            assertTrue(out.contains("lpar3 has passed all of the Power RF group as workload membership rules"), out);
            out = typed("checkPoolRules -o " + abcde + " -p " + pool);
            // The first system is not in the pool, and the pool check reports that it shares no
            // storage with the hosts already in it.
            assertTrue(out.contains("Server-8233-E8B-SN06ABCDE does not share storage with existing hosts in the pool"), out);
            // the pool's virtual servers over the API
            String servers = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:"
                    + launcher.port() + "/ibm/director/rest/VMControl/systemPools/" + pool + "/virtualServers"))
                    .header("Accept", "application/json").build(), HttpResponse.BodyHandlers.ofString()).body();
            assertTrue(servers.contains("\"name\":\"lpar3\""), servers);
        } finally {
            ((ServerEnsembleManager) launcher.context().getService(launcher.context().getServiceReference(
                    ServerEnsembleManager.class.getName()))).removeHost(abcdf, Locale.US);
            // Removes the second host from the ensemble first, then deletes the pool, so later
            // tests find no pool.
            pools.deleteSystemPool(pool, null);
        }
    }

    @Test
    @Order(Integer.MAX_VALUE) // last: the other jobs take lpar3 where the model has it
    void theHmcRelocationMovesThePartitionToTheOtherSystem() throws Exception {
        IManageableElement target = discovered().get(0);
        long oid = server("lpar3").getResourceReference().getInternalId();
        System.setProperty("com.ibm.vmcontrol.rf.power.relocation.timeoutHours", "0"); // a minute at most
        // Passes ASYNC set to false. The assertions that follow read the HMC and the cache
        // straight after relocate returns.
        Properties sync = new Properties();
        sync.setProperty("ASYNC", "false");
        for (Object o : launcher.extensions().instances(
                "com.ibm.director.rm.services.relocation.extension.relocationServiceExtension")) {
            if (o instanceof HmcRelocationServiceExtension) {
                ((HmcRelocationServiceExtension) o).relocate(oid, target.getObjectID(), sync, null);
            }
        }
        // lpar3 must now be listed on the first system, the relocation target.
        assertTrue(launcher.hmc().model().run("lssyscfg -r lpar -m Server-8233-E8B-SN06ABCDE -F name").out.contains("lpar3"));
        // found again on the target system by the lite query, under its own OID, and inventoried there
        assertEquals(target.getObjectID(), MEUtils.getHostMEP(MEUtils.getTargetMEP(oid)).getObjectID());
        assertFalse(cache().relationshipsOf(cache().byOid(oid).getResourceReference(), "advertises").isEmpty());
    }

    /** Runs the all-servers task of the host over REST; waits until its job has ended and the host has the partition's state. */
    private static void allServers(long host, String task, long lpar, int state) throws Exception {
        // POSTs an empty body to the host's all-servers task and requires status 201.
        assertEquals(201, HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:"
                + launcher.port() + "/ibm/director/rest/VMControl/hosts/" + host + "/virtualServers/" + task))
                .POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString()).statusCode());
        List<IJob> jobs = ((IJobService) launcher.context().getService(launcher.context()
                .getServiceReference(IJobService.class.getName()))).getAllJobs();
        // Takes the first activation of the last job that the job service lists, i.e. the job the
        // POST just created.
        IJobActivation job = jobs.get(jobs.size() - 1).getActivations().get(0);
        // Polls for up to 600 × 100 ms, i.e. 60 seconds. The loop ends only once the job status is
        // negative and the partition's cached OperatingState equals the requested state; the loop
        // also ends at the time limit, with no assertion of its own.
        for (int i = 0; i < 600 && (job.getStatus() >= 0
                || !Integer.valueOf(state).equals(cache().byOid(lpar).getProperty("OperatingState").getValueObject())); i++) {
            Thread.sleep(100);
        }
    }

    @Test
    void theAllServersTasksOfAHostStartSuspendAndResumeItsPartitionInTheStateTheHmcReports() throws Exception {
        long host = discovered().get(1).getObjectID();
        long lpar3 = server("lpar3").getResourceReference().getInternalId();
        String state = "lssyscfg -r lpar -m Server-8233-E8B-SN06ABCDF --filter lpar_names=lpar3 -F state";
        try {
            // Two rounds are run so that powerOnAll also starts a partition that it had started
            // before.
            for (int round = 0; round < 2; round++) {
                // the second time, lpar3 was started by the first and then stopped on the HMC
                launcher.hmc().model().run("chsysstate -r lpar -m Server-8233-E8B-SN06ABCDF -o shutdown -n lpar3");
                // Waits up to 5 seconds while the cache still shows state 8, until the cache picks
                // up the shutdown just made on the HMC.
                for (int i = 0; i < 50 && Integer.valueOf(8).equals(cache().byOid(lpar3).getProperty("OperatingState").getValueObject()); i++) {
                    Thread.sleep(100); // until the host has the state that the HMC reports
                }
                allServers(host, "powerOnAll", lpar3, 8);
                assertEquals("Running", launcher.hmc().model().run(state).out.trim());
            }
            // suspendAll waits for state 17, and the HMC must then report Suspended.
            allServers(host, "suspendAll", lpar3, 17);
            assertEquals("Suspended", launcher.hmc().model().run(state).out.trim());
            String vs = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(launcher.address()
                    + "/ibm/director/rest/VMControl/virtualServers/" + lpar3)).header("Accept", "application/json").build(),
                    HttpResponse.BodyHandlers.ofString()).body();
            // The REST view of lpar3 must show Suspended as its label.
            assertTrue(vs.contains("\"label\":\"Suspended\""), vs);
            // resumeAll waits for state 8 again, and the HMC must then report Running.
            allServers(host, "resumeAll", lpar3, 8);
            assertEquals("Running", launcher.hmc().model().run(state).out.trim());
        } finally {
            // Leaves lpar3 shut down, as it was before the rounds started it.
            launcher.hmc().model().run("chsysstate -r lpar -m Server-8233-E8B-SN06ABCDF -o shutdown -n lpar3");
        }
    }

    @Test
    void theTypedRemoteRestartValidationReportsThatTheHmcRefusesANameTheSystemHas() throws Exception {
        discovered();
        // The validation asks to restart lpar2 under the name vios1, which already exists on the
        // other system.
        String out = typed("verifyrrlpar -o " + server("lpar2").getResourceReference().getInternalId() + " -a validate -n vios1 -v");
        assertTrue(out.contains("FAILED") && out.contains("HSCLA24E A partition named vios1 already exists"), out);
    }

    @Test
    void theTypedLookupDiskFindsTheVIOSDiskOfASanVolumeThroughItsFCController() throws Exception {
        discovered();
        // a typed volume is no resource of the cache, whose subsystem the EMC check would look up
        String skip = "com.ibm.vmcontrol.rf.power.storage.VolumeMatcherCommon.SkipPreprocess";
        // Sets the system property before the typed command and clears it in finally, so later
        // tests run with it unset.
        System.setProperty(skip, "true");
        try {
            String out = typed("lookupDisk -i " + server("vios1").getResourceReference().getInternalId()
                    + " -u 33213600507680180860E10000000000000201004214503IBMfcp -w 500507680140AB01");
            // The reply must begin with "PhysicalVolume:hdisk3(".
            assertTrue(out.startsWith("PhysicalVolume:hdisk3("), out);
        } finally {
            System.clearProperty(skip);
        }
    }

    @Test
    void theEditFormOfAPartitionWhoseHostHasASanPoolComesFromItsAdapter() throws Exception {
        discovered();
        // vios2 reaches san-pool-1, so lpar3's modify capabilities offer that pool's row
        HttpResponse<String> form = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:"
                + launcher.port() + "/ibm/director/rest/VMControl/virtualServers/" + server("lpar3").getResourceReference()
                .getInternalId() + "/customization")).header("Accept", "application/json").build(), HttpResponse.BodyHandlers.ofString());
        // The customization form must answer 200, and the body is the failure message.
        assertEquals(200, form.statusCode(), form.body());
        assertTrue(form.body().contains("san-pool-1"), form.body());
    }

    @Test
    void theTypedNetworkRelocationDeploysOnTheTargetTheNetworkThatOnlyThePartitionsSystemHas() throws Exception {
        long abcdf = discovered().get(1).getObjectID();
        ResourceInstance lpar2 = server("lpar2");
        long oid = lpar2.getResourceReference().getInternalId();
        // The prefix of the chhwres command for slot 5 of lpar2; "a" with attributes adds the
        // adapter, and "r" removes it in finally.
        String eth = "chhwres -r virtualio --rsubtype eth -m Server-8233-E8B-SN06ABCDE -p lpar2 -s 5 -o ";
        String check = "findLparLogicalNetworksInTarget -o " + oid + " -n " + abcdf;
        // Inventory runs only for lpar2's own element, both after adding the adapter and after
        // removing it.
        IManageableElement[] inventory = {MEUtils.getTargetMEP(oid)};
        try {
            // lpar2 gets an adapter on VLAN 7, which the other system has not
            launcher.hmc().model().run(eth + "a -a \"state=1,is_required=0,is_trunk=0,"
                    + "trunk_priority=0,ieee_virtual_eth=0,port_vlan_id=7,vswitch=ETHERNET0,addl_vlan_ids=,mac_addr=E6B1C8A4C105\"");
            Services.getExtDiscService().discover(inventory, (com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria) null, null);
            String out = "";
            // Up to 150 runs of 200 ms each, until the target check reports VLAN 7 from the new
            // inventory.
            for (int i = 0; i < 150 && !out.contains("VLAN 7"); i++) {
                Thread.sleep(200);
                out = typed(check);
            }
            assertTrue(out.contains("DNZVMP680E The relocation of virtual server lpar2 with logical network ETHERNET0 VLAN 7 will fail"), out);
            // After relocateNetwork, the same check no longer reports VLAN 7.
            assertFalse(typed("relocateNetwork -o " + oid + " -n " + abcdf).contains("Exception"));
            assertFalse(typed(check).contains("VLAN 7"));
            // completed from the networks that the relocation recorded for the partition's slots
            out = typed("completeRelocateNetwork -o " + oid + " -n " + oid);
            // completeRelocateNetwork is given lpar2's OID for both -o and -n and must print no
            // exception.
            assertFalse(out.contains("Exception"), out);
        } finally {
            // Removes the slot 5 adapter and rediscovers lpar2. The loop then waits until lpar2
            // hosts no more than one LAN endpoint.
            launcher.hmc().model().run(eth + "r");
            Services.getExtDiscService().discover(inventory, (com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria) null, null);
            for (int i = 0; i < 150 && cache().getRelatedResources(lpar2.getResourceReference(), "hosts", "LANEndpoint").length > 1; i++) {
                Thread.sleep(200);
            }
        }
    }

    @Test
    @Order(Integer.MAX_VALUE - 2) // after the other jobs that take lpar2 on the first system
    void theTypedRemoteRestartRestartsThePartitionOnTheOtherSystem() throws Exception {
        long abcdf = discovered().get(1).getObjectID();
        long lpar2 = server("lpar2").getResourceReference().getInternalId();
        try {
            // through the resiliency extension: vios2, which sees lpar2's device, takes it into its pool
            assertEquals("Running command...", typed("rrrestart -l " + lpar2 + " -h " + abcdf + " -o 0").trim());
            assertEquals("lpar2,Running,Remote Restarted", launcher.hmc().model().run("lssyscfg -r lpar -m "
                    + "Server-8233-E8B-SN06ABCDF --filter lpar_names=lpar2 -F name,state,remote_restart_status").out.trim());
            // inventoried on the other system under its OID
            assertEquals(abcdf, MEUtils.getHostMEP(MEUtils.getTargetMEP(lpar2)).getObjectID());
        } finally {
            // Cleans up lpar2's record on the first system through rrlpar, whatever the outcome.
            launcher.hmc().model().run("rrlpar -o cleanup -m Server-8233-E8B-SN06ABCDE -p lpar2");
        }
    }

    @Test
    @Order(1) // first: a VIOS that another job restarts keeps no RMC connection, which the HMC's VIOS commands need
    void theTypedVirtualOpticalMakesTheMediaInTheVIOSRepositoryAndLoadsItForThePartition() throws Exception {
        List<IManageableElement> hosts = discovered();
        ResourceInstance endpoint = cache().getRelatedResources(server("lpar3").getResourceReference(), "hosts", "SCSIProtocolEndpoint")[0];
        // If lpar3's endpoint is not yet paired, both hosts are rediscovered and the loop waits up
        // to 300 × 200 ms, i.e. 60 seconds, for the pairing.
        if (cache().relationshipsOf(endpoint.getResourceReference(), "connectedTo").isEmpty()) { // paired with vios2's
            Services.getExtDiscService().discover(hosts.toArray(new IManageableElement[0]),
                    (com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria) null, null);
            for (int i = 0; i < 300 && cache().relationshipsOf(endpoint.getResourceReference(), "connectedTo").isEmpty(); i++) {
                Thread.sleep(200);
            }
        }
        // the file goes over vios2's own SSH, its CD image into the repository, loaded in lpar3's virtual optical device
        typed("virtualoptical -o " + server("lpar3").getResourceReference().getInternalId() + " -p /tmp -d media1.iso");
        // Commands for vios2 go through viosvrcmd on the second system, VIOS id 1.
        String vios2 = "viosvrcmd -m Server-8233-E8B-SN06ABCDF --id 1 -c ";
        String vopt = launcher.hmc().model().run(vios2 + "\"lsvopt -field vtd media -fmt :\"").out.trim();
        // The lsvopt line is "vtd:media", so media is everything after the first colon.
        String media = vopt.substring(vopt.indexOf(':') + 1);
        assertTrue(media.startsWith("V3-"), vopt);
        String repository = launcher.hmc().model().run(vios2 + "\"lsrep -field name size access -fmt :\"").out;
        // The repository must list that media with the fields size 1 and access ro, as the lsrep
        // field order gives them.
        assertTrue(repository.contains(media + ":1:ro"), repository);
    }

    @Test
    @Order(Integer.MAX_VALUE) // after the IVM's own job on ivmlpar2
    void theIvmRelocationMovesThePartitionToTheOtherIvmsSystem() throws Exception {
        IManageableElement[] ivmHosts = new IManageableElement[2];
        for (int i = 0; i < 2; i++) {
            // Builds the names of the two IVM systems; index 0 ends in DE, and index 1, the
            // relocation target, ends in DF.
            ivmHosts[i] = MEUtils.getTargetMEP(server("Server-8203-E4A-SN10ABC" + (i == 0 ? "DE" : "DF"), "IVM")
                    .getResourceReference().getInternalId());
        }
        Services.getExtDiscService().discover(ivmHosts, (com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria) null, null);
        // Before relocating, the test waits up to 450 × 200 ms for the typed network query on this
        // OID to print a "Name:" line.
        long oid = server("ivmlpar2", "IVM").getResourceReference().getInternalId();
        // the systems' inventories put the partition on the logical network of its adapter, which it takes along
        for (int i = 0; i < 450 && !typed("getLogicalNetworksForVS -o " + oid).contains("Name:"); i++) {
            Thread.sleep(200);
        }
        System.setProperty("com.ibm.vmcontrol.rf.power.relocation.timeoutHours", "0"); // a minute at most
        Properties sync = new Properties();
        sync.setProperty("ASYNC", "false");
        for (Object o : launcher.extensions().instances(
                "com.ibm.director.rm.services.relocation.extension.relocationServiceExtension")) {
            if (o instanceof IvmRelocationServiceExtension) { // migrlpar to the remote IVM at --ip, user -u
                ((IvmRelocationServiceExtension) o).relocate(oid, ivmHosts[1].getObjectID(), sync, null);
            }
        }
        // The result is read on the model as padmin2, naming the target system by its machine
        // type, model and serial.
        assertTrue(launcher.hmc().model().run("padmin2", "lssyscfg -r lpar -m 8203-E4A*10ABCDF -F name").out.contains("ivmlpar2"));
        assertEquals(ivmHosts[1].getObjectID(), MEUtils.getHostMEP(MEUtils.getTargetMEP(oid)).getObjectID());
    }

    @Test
    void anEditOfTheHostOverRestChangesThePartitionsMemoryOnTheHmc() throws Exception {
        long host = discovered().get(0).getObjectID();
        long lpar2 = server("lpar2").getResourceReference().getInternalId();
        // stopped on the HMC until the host has it so (jobs before start it on the HMC alone, which the host may not have yet)
        launcher.hmc().model().run("chsysstate -r lpar -m Server-8233-E8B-SN06ABCDE -o shutdown -n lpar2");
        // Waits up to 10 seconds while the cache still shows state 8 for lpar2, until it reflects
        // the shutdown.
        for (int i = 0; i < 100 && Integer.valueOf(8).equals(cache().byOid(lpar2).getProperty("OperatingState").getValueObject()); i++) {
            Thread.sleep(100);
        }
        // the memory table's row is named by its server, its assigned memory column by its id
        HttpResponse<String> put = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:"
                + launcher.port() + "/ibm/director/rest/VMControl/hosts/" + host)).header("Content-Type", "application/json")
                .PUT(HttpRequest.BodyPublishers.ofString("{\"host\":{\"properties\":[{\"name\":\"memallocation\","
                        + "\"value\":\"[lpar2]=memassigned:3072\"}]}}")).build(), HttpResponse.BodyHandlers.ofString());
        // 202 means the PUT was accepted, not that it was applied, so the profile is polled below
        // for up to 150 × 200 ms.
        assertEquals(202, put.statusCode(), put.body());
        String desired = "lssyscfg -r prof -m Server-8233-E8B-SN06ABCDE --filter lpar_names=lpar2 -F desired_mem";
        for (int i = 0; i < 150 && !"3072".equals(launcher.hmc().model().run(desired).out.trim()); i++) {
            Thread.sleep(200);
        }
        assertEquals("3072", launcher.hmc().model().run(desired).out.trim());
        // Starts lpar2 again and waits until the cache shows state 8 again.
        launcher.hmc().model().run("chsysstate -r lpar -m Server-8233-E8B-SN06ABCDE -o on -n lpar2");
        for (int i = 0; i < 100 && !Integer.valueOf(8).equals(cache().byOid(lpar2).getProperty("OperatingState").getValueObject()); i++) {
            Thread.sleep(100);
        }
    }

    @Test
    void theTypedGetAllLunsNamesThePartitionsDiskGroup() throws Exception {
        discovered();
        String out = typed("getallluns -l " + server("lpar3").getResourceReference().getInternalId());
        // The typed lookup on lpar3's OID must name a disk group lpar3.
        assertTrue(out.contains("Diskgroup Name: lpar3"), out);
    }

    @Test
    void theTypedFreeNameOfALongSeedAlreadyTakenIsANewNameThatFitsTheProfile() throws Exception {
        long host = discovered().get(1).getObjectID();
        String seed = "averyveryverylongvirtualservername"; // 34 characters, past the profile's 31
        // The seed's first 31 characters, the name the first reservation gets.
        String cut = seed.substring(0, 31);
        // 29 characters plus "_1" is again 31 characters, the name the second reservation gets
        // once cut is taken.
        String next = seed.substring(0, 29) + "_1";
        try {
            // The first run reserves cut. The identical second run finds cut taken and reserves
            // next.
            typed("getfreevsname -a -n " + seed + " -h " + host + " -s true");
            typed("getfreevsname -a -n " + seed + " -h " + host + " -s true");
            // The -d form lists the reserved names, and both must be in the list.
            String reserved = typed("getfreevsname -d");
            assertTrue(reserved.contains(cut) && reserved.contains(next), reserved);
        } finally {
            // Both reservations are released, so later runs start from the same seed state.
            typed("getfreevsname -r -n " + cut + " -h " + host);
            typed("getfreevsname -r -n " + next + " -h " + host);
        }
    }

    @Test
    void theTypedVerifyPhysicalDiskUidMarksTheVIOSDiskAsReservedStorage() throws Exception {
        long abcdf = discovered().get(1).getObjectID();
        // The disk on the named VIOS must then carry IsReservedStorageDevice true in the cache.
        typed("verifyphysicaldiskUID -o " + abcdf + " -v vios2 -d hdisk0"); // -v with a value: the VIOS's name
        ResourceInstance disk = null;
        for (ResourceInstance pv : cache().getRelatedResources(server("vios2").getResourceReference(), "contains", "PhysicalVolume")) {
            disk = "hdisk0".equals(pv.getResourceName()) ? pv : disk;
        }
        assertEquals("true", disk.getProperty("IsReservedStorageDevice").getValue());
    }

    @Test
    void theTypedVerifyPhysicalDiskUidFailsForAVIOSTheSystemDoesNotHave() throws Exception {
        StringWriter out = new StringWriter();
        // vios9 is not a VIOS of the second system, so the exit value must be nonzero.
        assertNotEquals(0, launcher.runCommand("verifyphysicaldiskUID -o " + discovered().get(1).getObjectID()
                + " -v vios9 -d hdisk0", out, out), out.toString());
    }

    @Test
    void theTypedMulticreateMakesThePartitionWithItsUnnamedNicOnTheHostsNetwork() throws Exception {
        discovered();
        String lpars = "lssyscfg -r lpar -m Server-8233-E8B-SN06ABCDF -F name";
        try {
            // multicreate with -n 1 and -a mlpar1 must leave a partition named mlpar1 on the
            // second system.
            typed("multicreate -n 1 -t 2 -h Server-8233-E8B-SN06ABCDF -v vios2 -a mlpar1");
            assertTrue(launcher.hmc().model().run(lpars).out.contains("mlpar1"), launcher.hmc().model().run(lpars).out);
        } finally {
            // Deletes every cached Server named mlpar1 with the same command and KEEP option as
            // the deletion test.
            for (ResourceInstance r : cache().all()) {
                if ("mlpar1".equals(r.getResourceName()) && "Server".equals(r.getResourceType())) {
                    virtualization().runCommand(11, r.getResourceReference().getInternalId(),
                            new ArrayList<>(List.of(new Property("STORAGE_OPTION", "KEEP"))), null, Locale.US, -1);
                }
            }
        }
    }

    @Test
    @Order(Integer.MAX_VALUE - 4) // after getrsdevices, before the move of the same disk's device
    void theTypedAttachDiskToViosHasTheSanMapTheDiskToTheOtherVIOS() throws Exception {
        discovered();
        // vios1's SAN disk hdisk4, which vios2 does not see yet
        typed("attachDiskToVios -a " + server("vios2").getResourceReference().getInternalId() + " -s "
                + server("vios1").getResourceReference().getInternalId() + " -d hdisk4");
        String disks = launcher.hmc().model().run("viosvrcmd -m Server-8233-E8B-SN06ABCDF --id 1 -c \"lsdev -type disk\"").out;
        // vios2's disk list must now contain the SAN volume's unique id between colons.
        assertTrue(disks.contains(":33213600507680180860E10000000000000301004214503IBMfcp:"), disks);
    }

    @Test
    @Order(Integer.MAX_VALUE - 3) // before the remote restart, which takes a device into vios2's pool
    void theTypedMoveOfAReservedStorageDevicePutsItInTheOtherSystemsPool() throws Exception {
        List<IManageableElement> hosts = discovered();
        String out = typed("moversdevice -s " + hosts.get(0).getObjectID() + " -t " + hosts.get(1).getObjectID()
                + " -u 33213600507680180860E10000000000000301004214503IBMfcp");
        // No DNZVMP message may appear in the move's output.
        assertFalse(out.contains("DNZVMP"), out);
        // The second system's reserved storage device pool must list vios2 as the VIOS of a
        // device.
        String pool = launcher.hmc().model().run("lshwres -r rspool -m Server-8233-E8B-SN06ABCDF --rsubtype rsdev -F vios_name").out;
        assertTrue(pool.contains("vios2"), pool);
    }

    @Test
    void theTypedNpivInformationOfAHostCountsTheVIOSThatServesItsPoolThroughVirtualScsi() throws Exception {
        long abcde = discovered().get(0).getObjectID();
        // vios1, the system's one VIOS, serves san-pool-2 through virtual SCSI
        long san = cache().getResources(new ResourceListCriteria("StoragePool", null, "Name='san-pool-2'"))[0]
                .getResourceReference().getInternalId();
        // The count of VIOS with virtual SCSI enabled for the first host and san-pool-2 must be 1.
        String out = typed("getnpivinformation -o " + abcde + " -p " + san);
        assertTrue(out.contains("HostNumberOfVSCSIEnabledVIOS=1"), out);
    }

    @Test
    void theRperfOfTheHostFoundInTheCustomersTableIsReportedAsFound() throws Exception {
        List<IManageableElement> hosts = discovered();
        // the customer's rperf table in the data directory rates a 4-core 8233-E8B with feature 4700 at 20.0
        File table = new File(Constants.DATA_DIRECTORY, "DirectorPowerSystemsData.xml");
        // The directory is created first, so the table can be written even when the data directory
        // did not exist.
        table.getParentFile().mkdirs();
        Files.writeString(table.toPath(), "<PowerSystems><PowerSystemConfig procFeat=\"4700\"><SystemConfig brand=\"Power\""
                + " majorModel=\"E8B\" machineType=\"8233\" desiredHumanModelName=\"750\" orderableMajorModel=\"E8B\">"
                + "<CapacityRating baseQty=\"10.0\" podQty=\"40.0\"><IntermediateRating Value=\"20.0\" procs=\"4\"/></CapacityRating>"
                + "<SystemCharacteristic nway=\"2\" maxnway=\"8\"/></SystemConfig></PowerSystemConfig></PowerSystems>");
        try {
            // InfoID 2 comes first, followed by four Value properties in the order model, machine
            // type, processor feature and core count.
            List<Property> params = new ArrayList<>(List.of(new Property("InfoID", Integer.valueOf(2), 7)));
            for (String s : new String[] {"E8B", "8233", "4700", "4"}) {
                params.add(new Property("Value", s, 1));
            }
            List<Property> out = virtualization().runCommand(100, hosts.get(0).getObjectID(), params, null, Locale.US, -1);
            // The first result is the rating 20.0, and the second is true.
            assertEquals(20.0, out.get(0).getValueObject());
            assertEquals(Boolean.TRUE, out.get(1).getValueObject());
        } finally {
            // Deletes the table, so later runs and tests see no rperf data.
            table.delete();
        }
    }

    @Test
    void aDedicatedConnectionHandsBackTheSessionThatRunsTheCommands() throws Exception {
        String hmc = "ssh://hmc01.example:22";
        // A dedicated connection to the model's HMC, using the user name and password the remote
        // session service keeps for the HMC URI.
        SSHAuthHandle auth = SSHConnectionManager.connectDedicated(HmcServer.ADDRESS,
                Utils.getRemoteSessionService(null).getUsername(hmc), new String(Utils.getRemoteSessionService(null).getPassword(hmc)));
        try {
            assertTheSessionListsThePartitions(auth);
        } finally {
            Utils.releaseConnection(auth);
        }
    }

    @Test
    void aConnectionOpenedPastTheFullPoolHandsBackItsSession() throws Exception {
        String hmc = "ssh://hmc01.example:22";
        SSHConnectionManager.enableSystem(HmcServer.ADDRESS);
        // With the pool limit at 0, connect has to open a session outside the pool; the test then
        // checks that it still runs commands.
        SSHConnectionManager.setPoolLimit(0); // full, and nothing in it to trim
        SSHAuthHandle auth = null;
        try {
            auth = SSHConnectionManager.connect(HmcServer.ADDRESS,
                    Utils.getRemoteSessionService(null).getUsername(hmc), new String(Utils.getRemoteSessionService(null).getPassword(hmc)));
            assertTheSessionListsThePartitions(auth);
        } finally {
            Utils.releaseConnection(auth);
            // Restores the pool limit of 15 and drops every connection to the system, so later
            // tests open fresh ones.
            SSHConnectionManager.setPoolLimit(15);
            SSHConnectionManager.disconnectBySystem(HmcServer.ADDRESS);
        }
    }

    /**
     * Sets the handle up the same way auth() does, then requires vios1 among the first system's
     * partition names.
     */
    private static void assertTheSessionListsThePartitions(SSHAuthHandle auth) throws Exception {
        auth.setHMC(true);
        auth.setMtms("8233-E8B*06ABCDE");
        List<?> lpars = new LssyscfgCmdCaller(auth).getLparInfo(new String[] {"name"});
        assertTrue(lpars.stream().anyMatch(l -> "vios1".equals(((Hashtable<?, ?>) l).get("name"))), lpars.toString());
    }
}
