/*
 * Integration tests that drive the REST API through one RestClient, started before all tests and
 * stopped after them. Pools are set up by fetching the launcher's ServerEnsembleManager service,
 * casting it to Ensembles and adding ServerEnsemble objects to it. The tests then check system
 * pool listing and lookup, an evacuation plan, storages by host with their error statuses, and
 * virtual farms. The client's status and body fields are read right after each call, because they
 * describe that call. Nothing is removed between tests, so pools and farms added by one test stay
 * visible to the others.
 */
package com.ibm.vmcontrol.ws.em;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ensemble.server.core.api.EMConstants;
import com.ibm.ensemble.server.core.api.Host;
import com.ibm.ensemble.server.core.api.ServerEnsemble;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.vmcontrol.ws.api.RestClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import launcher.host.Ensembles;

/** System pools, relocation plans and virtual farms, through the API that the launcher serves. */
class SystemPoolsTest {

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
    void aSystemPoolIsListedWithItsResilienceFromItsHosts() throws Exception {
        // The cast to Ensembles lets the test add pools directly; it throws ClassCastException if
        // the service is another implementation.
        Ensembles ensembles = (Ensembles) api.launcher.context().getService(
                api.launcher.context().getServiceReference(ServerEnsembleManager.class.getName()));
        // Oid 77 is the value the systemPools/77 lookup below expects. Each host's id comes from
        // what putHost returns.
        ServerEnsemble pool = new ServerEnsemble(77, "pool77", "two hosts", EMConstants.EnsembleType.SERVER);
        pool.getHosts().add(new Host(api.putHost("h1", "m1")));
        pool.getHosts().add(new Host(api.putHost("h2", "m2")));
        ensembles.add(pool);

        JSONArray pools = new JSONObject(api.get("systemPools")).getJSONArray("systemPools");
        assertEquals(200, api.status);
        assertEquals("pool77", pools.getJSONObject(0).getString("name"));
        JSONObject one = new JSONObject(api.get("systemPools/77"));
        // JSONObject.toString writes no spaces, so this substring check finds the flag wherever it
        // sits in the response.
        assertTrue(one.toString().contains("\"resilience\":true"), one.toString());

        // No pool 78 was added, so the lookup must answer 404.
        api.get("systemPools/78");
        assertEquals(404, api.status);
    }

    @Test
    void anEvacuationPlanMovesTheHostsServersToTheOtherHostOfItsPool() throws Exception {
        // Both oids stay 0 unless the launcher serves hosts named blade-power-1 and blade-x-1.
        long power = 0;
        long x = 0;
        JSONArray hosts = new JSONObject(api.get("hosts")).getJSONArray("hosts");
        for (int i = 0; i < hosts.length(); i++) {
            if ("blade-power-1".equals(hosts.getJSONObject(i).getString("name"))) {
                power = hosts.getJSONObject(i).getLong("oid");
            } else if ("blade-x-1".equals(hosts.getJSONObject(i).getString("name"))) {
                x = hosts.getJSONObject(i).getLong("oid");
            }
        }
        // The power blade's first virtual server is the one the plan is expected to move.
        long server = new JSONObject(api.get("hosts/" + power + "/virtualServers")).getJSONArray("virtualServers")
                .getJSONObject(0).getLong("oid");
        ServerEnsemble pool = new ServerEnsemble(88, "blades", "zManager blades", EMConstants.EnsembleType.SERVER);
        pool.getHosts().add(new Host(power));
        pool.getHosts().add(new Host(x));
        ((Ensembles) api.launcher.context().getService(
                api.launcher.context().getServiceReference(ServerEnsembleManager.class.getName()))).add(pool);

        // Pool 88 holds only the two blades, so evacuating the power blade should send its server
        // to blade-x-1.
        api.call("POST", "relocationPlans", "application/json", "{\"relocationPlan\":{\"host\":" + power + "}}");
        assertEquals(201, api.status, api.body);
        // The plan's id is read back from the first listed plan, since only the 201 status of the
        // POST is checked.
        JSONObject plan = new JSONObject(api.get("relocationPlans")).getJSONArray("relocationPlans").getJSONObject(0);
        JSONObject operation = new JSONObject(api.get("relocationPlans/" + plan.getLong("id")))
                .getJSONObject("relocationPlan").getJSONArray("operations").getJSONObject(0);
        assertEquals(server, operation.getLong("virtualServer"));
        assertEquals(x, operation.getLong("toHost"));

        // Running the plan starts the relocate task as a job.
        api.call("PUT", "relocationPlans/" + plan.getLong("id"), "application/json",
                "{\"relocationPlan\":{\"state\":8}}");
        // Any status below 300 passes, provided the body names a /jobs/ path.
        assertTrue(api.status < 300 && api.body.contains("/jobs/"), api.status + " " + api.body);
    }

    @Test
    void aHostsStoragesAreThePoolsItUsesWithTheirSpace() throws Exception {
        long power = 0;
        JSONArray hosts = new JSONObject(api.get("hosts")).getJSONArray("hosts");
        for (int i = 0; i < hosts.length(); i++) {
            if ("blade-power-1".equals(hosts.getJSONObject(i).getString("name"))) {
                power = hosts.getJSONObject(i).getLong("oid");
            }
        }
        // Only the host's first storage is checked; its total space must exceed its available
        // space.
        JSONObject storage = new JSONObject(api.get("storages?host=" + power)).getJSONArray("storages").getJSONObject(0);
        assertTrue(storage.getLong("totalStorage") > storage.getLong("availableStorage"), storage.toString());
        // The host's first storage system pool must carry the same oid as its first storage.
        assertEquals(storage.getLong("oid"), new JSONObject(api.get("storageSystemPools?host=" + power))
                .getJSONArray("storageSystemPools").getJSONObject(0).getLong("oid"));
        // Without the host query parameter the service answers 500.
        api.get("storages");
        assertEquals(500, api.status);
        // An unknown host oid gives 404.
        api.get("storages?host=424242");
        assertEquals(404, api.status);
    }

    @Test
    void farmsAreTheFarmResourcesAndAnUnknownPlanIsNotFound() throws Exception {
        // The id returned for the new Farm named farm1 is used for the single-farm lookup below.
        long farm = api.put("Farm", "farm1");
        JSONArray farms = new JSONObject(api.get("virtualFarms")).getJSONArray("virtualFarms");
        assertEquals("farm1", farms.getJSONObject(0).getString("name"));
        assertEquals("farm1", new JSONObject(api.get("virtualFarms/" + farm)).getJSONObject("virtualFarm").getString("name"));

        // This test assumes 999 is not the id of any plan.
        api.get("relocationPlans/999");
        assertEquals(404, api.status);
    }
}
