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

/** R7 system pools, R9 relocation plans and R10 virtual farms, through the API that the launcher serves. */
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
        Ensembles ensembles = (Ensembles) api.launcher.context().getService(
                api.launcher.context().getServiceReference(ServerEnsembleManager.class.getName()));
        ServerEnsemble pool = new ServerEnsemble(77, "pool77", "two hosts", EMConstants.EnsembleType.SERVER);
        pool.getHosts().add(new Host(api.putHost("h1", "m1")));
        pool.getHosts().add(new Host(api.putHost("h2", "m2")));
        ensembles.add(pool);

        JSONArray pools = new JSONObject(api.get("systemPools")).getJSONArray("systemPools");
        assertEquals(200, api.status);
        assertEquals("pool77", pools.getJSONObject(0).getString("name"));
        JSONObject one = new JSONObject(api.get("systemPools/77"));
        assertTrue(one.toString().contains("\"resilience\":true"), one.toString());

        api.get("systemPools/78");
        assertEquals(404, api.status);
    }

    @Test
    void farmsAreTheFarmResourcesAndPlansStartEmpty() throws Exception {
        long farm = api.put("Farm", "farm1");
        JSONArray farms = new JSONObject(api.get("virtualFarms")).getJSONArray("virtualFarms");
        assertEquals("farm1", farms.getJSONObject(0).getString("name"));
        assertEquals("farm1", new JSONObject(api.get("virtualFarms/" + farm)).getJSONObject("virtualFarm").getString("name"));

        assertEquals(0, new JSONObject(api.get("relocationPlans")).getJSONArray("relocationPlans").length());
        api.get("relocationPlans/5");
        assertEquals(404, api.status);
    }
}
