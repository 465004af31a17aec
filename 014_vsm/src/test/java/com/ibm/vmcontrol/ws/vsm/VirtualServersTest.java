/*
 * Checks the virtual servers of the host named blade-power-1 through the REST API. It covers
 * listing with state, single reads with extended properties, the new-server customization, create,
 * state change and delete, including deleting a server made directly through the virtualization
 * service. All tests share one RestClient and the host oid found once before them, so servers that
 * one test creates can appear in another test's listing. Create and delete are asynchronous, so
 * the tests poll the listing or the server with short sleeps up to a fixed count.
 */
package com.ibm.vmcontrol.ws.vsm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;

import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.vmcontrol.ws.api.RestClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Virtual servers of a host that the zManager adapter serves, through the launcher's API. */
class VirtualServersTest {

    private static RestClient api;
    /**
     * Set once in start; stays 0 when no host of that name is listed.
     */
    private static long host;

    @BeforeAll
    static void start() throws Exception {
        api = new RestClient();
        JSONArray hosts = new JSONObject(api.get("hosts")).getJSONArray("hosts");
        for (int i = 0; i < hosts.length(); i++) {
            if ("blade-power-1".equals(hosts.getJSONObject(i).getString("name"))) {
                host = hosts.getJSONObject(i).getLong("oid");
            }
        }
    }

    @AfterAll
    static void stop() {
        api.stop();
    }

    @Test
    void aHostsVirtualServersComeFromItsAdapterWithTheirState() throws Exception {
        JSONArray servers = new JSONObject(api.get("hosts/" + host + "/virtualServers")).getJSONArray("virtualServers");
        assertEquals(200, api.status);
        // This relies on app-server-1 being listed first, ahead of any server that other tests
        // add.
        JSONObject server = servers.getJSONObject(0);
        assertEquals("app-server-1", server.getString("name"));
        assertEquals("Started", server.getJSONObject("state").getString("label"));

        JSONObject one = new JSONObject(api.get("virtualServers/" + server.getLong("oid"))).getJSONObject("virtualServer");
        assertEquals("app-server-1", one.getString("name"));
        // Linked resources carry absolute URIs that start with the launcher's address.
        assertTrue(one.getJSONObject("metrics").getString("uri").startsWith(api.launcher.address()), one.toString());
        // with the adapter's extended properties, as are its host's; a link leaves the request's query out
        assertEquals(2048, property(one, "Assigned Memory"), one.toString());
        // The query parameter is there only to show that the customization link built from this
        // request leaves it out.
        JSONObject itsHost = new JSONObject(api.get("hosts/" + host + "?getPowerVersion=true")).getJSONObject("host");
        assertEquals("System z HMC", property(itsHost, "Vendor"), itsHost.toString());
        assertTrue(itsHost.getJSONObject("customization").getString("uri").endsWith("/hosts/" + host + "/customization"), api.body);
    }

    /** The value of the extended property with that label. */
    private static Object property(JSONObject element, String label) {
        // Returns the value of the first property whose label matches, or null when none does,
        // which then fails the caller's equality check.
        JSONArray properties = element.getJSONArray("properties");
        for (int i = 0; i < properties.length(); i++) {
            if (label.equals(properties.getJSONObject(i).getString("label"))) {
                return properties.getJSONObject(i).get("value");
            }
        }
        return null;
    }

    @Test
    void aServerIsCreatedThroughTheApiWithTheFieldsOfItsForm() throws Exception {
        String create = "{\"virtualServer\":{\"name\":\"z3-rest-a\",\"properties\":[{\"name\":\"name\",\"value\":\"z3-rest-a\"},"
                + "{\"name\":\"memsize\",\"value\":\"1536\"}]}}";
        // no field of the form goes by that name
        api.call("POST", "hosts/" + host + "/virtualServers", "application/json", create.replace("memsize", "memory"));
        // Renaming memsize to memory gives a field that the form does not have, so the request is
        // refused with 400.
        assertEquals(400, api.status, api.body);
        // the collection of every host's servers names no host to make it on
        api.call("POST", "virtualServers", "application/json", create);
        // A POST on the collection of every host's servers names no host to make the server on, so
        // it gets 400.
        assertEquals(400, api.status, api.body);
        api.call("POST", "hosts/" + host + "/virtualServers", "application/json", create);
        assertEquals(201, api.status, api.body);
        JSONObject server = null;
        // Polls up to 100 times at 100 ms, about 10 seconds, and takes an entry only once it has
        // an oid.
        for (int i = 0; i < 100 && server == null; i++) {
            Thread.sleep(100);
            JSONArray servers = new JSONObject(api.get("hosts/" + host + "/virtualServers")).getJSONArray("virtualServers");
            for (int j = 0; j < servers.length(); j++) {
                if ("z3-rest-a".equals(servers.getJSONObject(j).getString("name")) && servers.getJSONObject(j).has("oid")) {
                    server = servers.getJSONObject(j);
                }
            }
        }
        JSONObject made = new JSONObject(api.get("virtualServers/" + server.getLong("oid"))).getJSONObject("virtualServer");
        // The 1536 given as memsize must show as the Assigned Memory property.
        assertEquals(1536, property(made, "Assigned Memory"), made.toString());
    }

    @Test
    void theCustomizationOfANewServerListsWhatTheHostsAdapterFillsIn() throws Exception {
        JSONArray properties = new JSONObject(api.get("hosts/" + host + "/virtualServers/customization"))
                .getJSONArray("customizationProperties");
        assertEquals(200, api.status, properties.toString());
        // the source parameters (the name) and all the others of the adapter (memory, processors, disks)
        String names = "";
        for (int i = 0; i < properties.length(); i++) {
            JSONObject p = properties.getJSONObject(i);
            names += p.getString("name") + " ";
            if ("The name of the virtual server".equals(p.getString("description"))) {
                // The rules of the name field limit it to 64 characters.
                assertEquals(64, p.getJSONObject("rules").getInt("maxlen"));
            }
            if ("memsize".equals(p.getString("name"))) {
                // The memsize value offered for a new server must be 1024.
                assertEquals(1024, p.getLong("value"));
            }
        }
        // The trailing spaces keep memsize from matching a longer name.
        assertTrue(names.contains("memsize ") && names.contains("cpumode "), names);
        // the host's writer makes each answer anew
        String first = api.body;
        // A second read must return a string equal to the first.
        assertEquals(first, api.get("hosts/" + host + "/virtualServers/customization"));
    }

    @Test
    void theZManagerHostHasNoEditHostCustomization() throws Exception {
        // its virtual host extension does not take the edit-host action 13 (deploy new capabilities): the error is mapped
        api.get("hosts/" + host + "/customization");
        assertEquals(500, api.status);
        // The error text must name the host.
        assertTrue(api.body.contains("capabilities for server 'blade-power-1'"), api.body);
    }

    @Test
    void aStateChangeStartsAJobAndAnUnknownServerIsNotFound() throws Exception {
        long server = new JSONObject(api.get("hosts/" + host + "/virtualServers")).getJSONArray("virtualServers")
                .getJSONObject(0).getLong("oid");
        // The state change is accepted as a job with 202; the test does not wait for its outcome.
        api.call("PUT", "virtualServers/" + server, "application/json", "{\"virtualServer\":{\"state\":8}}");
        assertEquals(202, api.status, api.body);
        // An oid that no server has gives 404.
        api.get("virtualServers/424242");
        assertEquals(404, api.status);
    }

    @Test
    void aDeletedServerLeavesTheHostsInventory() throws Exception {
        // Takes the virtualization service from the launcher's service registry, so the server is
        // made without going through the REST API.
        IVirtualizationService virtualization = (IVirtualizationService) api.launcher.context()
                .getService(api.launcher.context().getServiceReference(IVirtualizationService.class.getName()));
        // The allocation list holds a Server instance named r2-gone, keyed by the host's resource
        // id from the client cache, and a memory allocation with VirtualQuantity 1024.
        ResourceList allocations = new ResourceList("ResourceAllocationSettings");
        ResourceInstance naming = new ResourceInstance("r2-gone", api.cache().byOid(host).getResourceId(), "Server");
        naming.setProperty(new Property("Name", "r2-gone"));
        allocations.addResourceInstance(naming);
        ResourceInstance memory = new ResourceInstance("m", "m", "MemoryResourceAllocationSettings");
        memory.setProperty(new Property("VirtualQuantity", 1024L));
        allocations.addResourceInstance(memory);
        // createVS returns the new server's oid, which the delete below uses.
        long server = virtualization.createVS(host, 0, null, allocations, null, Locale.ENGLISH, 0);

        // The delete goes through the host's path with deleteStorage=true as a query parameter and
        // must be accepted with 202.
        api.call("DELETE", "hosts/" + host + "/virtualServers/" + server + "?deleteStorage=true", null, null);
        assertEquals(202, api.status, api.body);
        // Polls up to 50 times at 100 ms until the server reads as 404.
        for (int i = 0; i < 50 && api.status != 404; i++) {
            Thread.sleep(100);
            api.get("virtualServers/" + server);
        }
        assertEquals(404, api.status, api.body);
    }

    @Test
    void aServerIsDeletedThroughItsOwnUriToo() throws Exception {
        api.call("POST", "hosts/" + host + "/virtualServers", "application/json", "{\"virtualServer\":{\"name\":\"r2-own-uri\","
                + "\"properties\":[{\"name\":\"name\",\"value\":\"r2-own-uri\"},{\"name\":\"memsize\",\"value\":\"1024\"}]}}");
        assertEquals(201, api.status, api.body);
        long server = 0;
        // Polls up to 100 times at 100 ms until r2-own-uri is listed; server stays 0 until then.
        for (int i = 0; i < 100 && server == 0; i++) {
            Thread.sleep(100);
            JSONArray servers = new JSONObject(api.get("hosts/" + host + "/virtualServers")).getJSONArray("virtualServers");
            for (int j = 0; j < servers.length(); j++) {
                if ("r2-own-uri".equals(servers.getJSONObject(j).getString("name"))) {
                    server = servers.getJSONObject(j).optLong("oid");
                }
            }
        }

        // the server's link in the API names no host
        api.call("DELETE", "virtualServers/" + server, null, null);
        // The delete through the server's own path is accepted with 202, like the delete under the
        // host's path.
        assertEquals(202, api.status, api.body);
        for (int i = 0; i < 50 && api.status != 404; i++) {
            Thread.sleep(100);
            api.get("virtualServers/" + server);
        }
        assertEquals(404, api.status, api.body);
    }
}
