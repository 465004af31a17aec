/*
 * Drives the REST API end to end through one RestClient, whose launcher also exposes the service
 * registry and a console model. It checks hosts and connections, then, for one inventoried host,
 * its customization, a host edit, a partition create and a memory change. Each call updates the
 * client's status, body and location fields, so every assertion must come right after the call it
 * checks. Asynchronous work is awaited by polling with Thread.sleep up to a fixed count, and the
 * assertion after each loop reports the last state if the limit runs out.
 */
package com.ibm.vmcontrol.ws.vsm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryService;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.scheduler.IJob;
import com.ibm.usmi.services.scheduler.IJobActivationLog;
import com.ibm.usmi.services.scheduler.IJobService;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.ws.api.RestClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Hosts and connections, through the API that the launcher serves. */
class HostsAndConnectionsTest {

    /**
     * Shared by all tests of the class: opened once before them and stopped once after them.
     */
    private static RestClient api;

    @BeforeAll
    static void start() throws Exception {
        api = new RestClient();
    }

    @AfterAll
    static void stop() {
        api.stop();
    }

    @Test
    void theHostsAreTheServersThatPerformTheHostRole() throws Exception {
        // putHost returns the new host's oid, which is used below to find its entry in the
        // listing.
        long oid = api.putHost("hostA", "9117-MMA");
        api.put("Server", "notAHost", "Virtual", "false");

        JSONArray hosts = new JSONObject(api.get("hosts")).getJSONArray("hosts");
        assertEquals(200, api.status);
        // Each name is followed by a space so that contains("hostA ") does not match a name such
        // as hostAB.
        String names = "";
        for (int i = 0; i < hosts.length(); i++) {
            names += hosts.getJSONObject(i).getString("name") + " ";
            if (hosts.getJSONObject(i).getLong("oid") == oid) {
                // Only the created host's entry is checked: its URI must be the launcher's
                // address, the REST root and its oid.
                assertEquals(api.launcher.address() + "/ibm/director/rest/VMControl/hosts/" + oid,
                        hosts.getJSONObject(i).getString("uri"));
            }
        }
        assertTrue(names.contains("hostA ") && !names.contains("notAHost"), names);

        // One host is read with its virtualization properties, which the extension of the host's
        // platform gives; this host's platform has none registered.
        api.get("hosts/" + oid);
        // Reading one host needs the virtualization extension of its platform, so with none
        // registered the API answers 500 with that text.
        assertEquals(500, api.status);
        assertTrue(api.body.contains("No virtualization extension"), api.body);
    }

    @Test
    void anUnknownHostIsNotFound() throws Exception {
        // An oid that no host has gives 404.
        api.get("hosts/987654");
        assertEquals(404, api.status);
    }

    @Test
    void aConnectionToAHostIsMadeThroughItsAdapterReadAndDropped() throws Exception {
        // Stays 0 if no host of that name is listed, and the POST below then names host 0.
        long host = 0;
        JSONArray hosts = new JSONObject(api.get("hosts")).getJSONArray("hosts");
        for (int i = 0; i < hosts.length(); i++) {
            if ("blade-power-1".equals(hosts.getJSONObject(i).getString("name"))) {
                host = hosts.getJSONObject(i).getLong("oid");
            }
        }
        api.call("POST", "connections", "application/json",
                "{\"connection\":{\"host\":" + host + ",\"username\":\"admin\",\"password\":\"secret\",\"port\":443}}");
        assertEquals(201, api.status, api.body);
        // The new connection's id is the last segment of api.location, for example
        // .../connections/17 gives 17.
        String id = api.location.substring(api.location.lastIndexOf('/') + 1);
        JSONObject connection = new JSONObject(api.get("connections/" + id)).getJSONObject("connection");
        assertEquals("admin", connection.getString("username"));
        // The password is accepted on create but never returned when the connection is read.
        assertFalse(connection.has("password"));
        JSONArray connections = new JSONObject(api.get("connections")).getJSONArray("connections");
        // The listing is expected to end with the connection just made.
        assertEquals("admin", connections.getJSONObject(connections.length() - 1).getJSONObject("connection").getString("username"));
        api.call("DELETE", "connections/" + id, null, null);
        assertEquals(200, api.status);
        api.get("connections/" + id);
        // After the DELETE, the same id reads as 404.
        assertEquals(404, api.status);
    }

    @Test
    void aBadConnectionOrAnUnknownOneIsRefused() throws Exception {
        // A body whose root key is not connection is refused with 400.
        api.call("POST", "connections", "application/json", "{\"notAConnection\":{}}");
        assertEquals(400, api.status);
        api.get("connections/nosuch");
        assertEquals(404, api.status);
    }

    @Test
    void aPowerHostsCustomizationAndItsServersComeFromItsAdapterAfterInventory() throws Exception {
        // the HMC's first system, inventoried as the host's Collect Inventory does
        for (String name : new String[] {"Server-8233-E8B-SN06ABCDE"}) {
            // As in the test above, stays 0 when the name is not listed.
            long host = 0;
            JSONArray hosts = new JSONObject(api.get("hosts")).getJSONArray("hosts");
            for (int i = 0; i < hosts.length(); i++) {
                if (name.equals(hosts.getJSONObject(i).getString("name"))) {
                    host = hosts.getJSONObject(i).getLong("oid");
                }
            }
            ((IExtendedDiscoveryService) api.launcher.context().getService(api.launcher.context()
                    .getServiceReference(IExtendedDiscoveryService.class.getName())))
                    .discover(new IManageableElement[] {MEUtils.getTargetMEP(host)}, (ResourceCollectionCriteria) null, null);
            api.get("hosts/" + host + "/customization");
            // The customization answers 200 only after inventory has run, so this polls up to 450
            // times at 200 ms, about 90 seconds.
            for (int i = 0; i < 450 && api.status != 200; i++) {
                Thread.sleep(200);
                api.get("hosts/" + host + "/customization");
            }
            assertEquals(200, api.status, api.body);
            String tables = "";
            JSONArray properties = new JSONObject(api.body).getJSONArray("customizationProperties");
            for (int i = 0; i < properties.length(); i++) {
                // opt gives null for a property without options, which appears here as name=null.
                tables += properties.getJSONObject(i).getString("name") + "=" + properties.getJSONObject(i).opt("options") + " ";
            }
            // its VIOS's volume group to put disks in, and the VLAN of the partitions' virtual ethernet
            assertTrue(tables.contains("poolstorages=") && tables.contains("\"rootvg\"") && tables.contains("VIOS: vios1"), tables);
            assertTrue(tables.contains("virtualnetwork=") && tables.contains("VLAN 1"), tables);

            // an edit of the host runs its adapter's modify-host task, which completes
            api.call("PUT", "hosts/" + host, "application/json", "{\"host\":{\"properties\":[]}}");
            // A 202 means the edit was accepted as a job, and api.location points at that job.
            assertEquals(202, api.status, api.body);
            // The job id is the run of digits between /jobs/ and the next slash, for example
            // .../jobs/123/x gives 123; when nothing matches, the whole location is parsed and the
            // test fails.
            IJob job = ((IJobService) api.launcher.context().getService(api.launcher.context()
                    .getServiceReference(IJobService.class.getName())))
                    .getJob(Long.parseLong(api.location.replaceAll(".*/jobs/(\\d+)/.*", "$1")));
            String log = "";
            // Waits up to 150 rounds of 200 ms for the completion message id or the word failed,
            // rebuilding the log each round from the job's first activation only.
            for (int i = 0; i < 150 && !log.contains("DNZVMP512I") && !log.contains("failed"); i++) {
                Thread.sleep(200);
                log = "";
                for (IJobActivationLog entry : job.getActivations().get(0).getJobActivationLogs()) {
                    log += entry.getMessage() + "\n";
                }
            }
            // Reports the whole log if the job ended without that message id.
            assertTrue(log.contains("DNZVMP512I"), log);

            // The host's last listed server is the one whose customization is read.
            JSONArray servers = new JSONObject(api.get("hosts/" + host + "/virtualServers")).getJSONArray("virtualServers");
            api.get("virtualServers/" + servers.getJSONObject(servers.length() - 1).getLong("oid") + "/customization");
            assertEquals(200, api.status, api.body);
            assertTrue(api.body.contains("\"memunits\""), api.body);

            // a partition made through the API by the fields of its form, then its memory changed, as the HMC has them
            api.call("POST", "hosts/" + host + "/virtualServers", "application/json", "{\"virtualServer\":{\"name\":\"newlpar1\","
                    + "\"properties\":[{\"name\":\"name\",\"value\":\"newlpar1\"},{\"name\":\"gos\",\"value\":\"IBM Power - AIXLINUX\"},"
                    + "{\"name\":\"cpumode\",\"value\":\"SHARED\"},{\"name\":\"cpushared\",\"value\":\"1\"},"
                    + "{\"name\":\"memsize\",\"value\":\"1024\"}]}}");
            assertEquals(201, api.status, api.body);
            // Console command that prints the desired memory of newlpar1's profile; it is run once
            // after the create and again after the edit.
            String memory = "lssyscfg -r prof -m " + name + " --filter lpar_names=newlpar1 -F desired_mem";
            long server = 0;
            // Waits up to 150 rounds of 200 ms for newlpar1 to be listed; server stays 0 until
            // then.
            for (int i = 0; i < 150 && server == 0; i++) {
                Thread.sleep(200);
                servers = new JSONObject(api.get("hosts/" + host + "/virtualServers")).getJSONArray("virtualServers");
                for (int j = 0; j < servers.length(); j++) {
                    if ("newlpar1".equals(servers.getJSONObject(j).getString("name"))) {
                        server = servers.getJSONObject(j).optLong("oid");
                    }
                }
            }
            // The created profile must hold the 1024 given as memsize.
            assertEquals("1024", api.launcher.hmc().model().run(memory).out.trim());
            api.get("virtualServers/" + server + "/customization");
            // The new partition's customization answers non-200 until it has been inventoried, so
            // this polls up to 150 times at 200 ms.
            for (int i = 0; i < 150 && api.status != 200; i++) { // once the new partition's inventory is taken
                Thread.sleep(200);
                api.get("virtualServers/" + server + "/customization");
            }
            // Memory is raised using the same parameter names that the form uses.
            api.call("PUT", "virtualServers/" + server, "application/json", "{\"virtualServer\":{\"properties\":["
                    + "{\"name\":\"memsize\",\"value\":\"2048\"},{\"name\":\"maxmem\",\"value\":\"2048\"}]}}");
            assertEquals(202, api.status, api.body);
            // Polls the console model rather than the API, because the edit runs as a job and the
            // API answer comes back before it finishes.
            for (int i = 0; i < 150 && !"2048".equals(api.launcher.hmc().model().run(memory).out.trim()); i++) {
                Thread.sleep(200);
            }
            assertEquals("2048", api.launcher.hmc().model().run(memory).out.trim());
        }
    }
}
