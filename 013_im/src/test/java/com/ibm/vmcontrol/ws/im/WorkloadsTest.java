package com.ibm.vmcontrol.ws.im;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.vmcontrol.ws.api.RestClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** R5 workloads and R4/R6 listings, through the API that the launcher serves. */
class WorkloadsTest {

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
    void aWorkloadMadeOfADiscoveredServerIsListedInItsStateThenDeleted() throws Exception {
        // The zManager stand-in's ensemble is discovered at start; its servers are virtual servers.
        long server = 0;
        JSONArray servers = new JSONObject(api.get("virtualServers")).getJSONArray("virtualServers");
        for (int i = 0; i < servers.length(); i++) {
            if ("app-server-1".equals(servers.getJSONObject(i).getString("name"))) {
                server = servers.getJSONObject(i).getLong("oid");
            }
        }

        api.call("POST", "workloads", "application/json",
                "{\"workload\":{\"name\":\"web\",\"description\":\"web tier\",\"servers\":[" + server + "]}}");
        assertEquals(201, api.status, api.body);

        JSONArray workloads = new JSONObject(api.get("workloads")).getJSONArray("workloads");
        JSONObject web = workloads.getJSONObject(0);
        assertEquals("web", web.getString("name"));
        assertEquals("Started", web.getJSONObject("state").getString("label")); // as its running member
        JSONObject one = new JSONObject(api.get("workloads/" + web.getLong("oid"))).getJSONObject("workload");
        assertEquals("web tier", one.getString("description"));
        assertEquals(server, new JSONObject(api.get("workloads/" + web.getLong("oid") + "/virtualServers"))
                .getJSONArray("virtualServers").getJSONObject(0).getLong("oid"));
        assertEquals("blade-power-1", new JSONObject(api.get("workloads/" + web.getLong("oid") + "/hosts"))
                .getJSONArray("hosts").getJSONObject(0).getString("name"));

        // Stopping powers the member off; starting powers it on again.
        setState(web.getLong("oid"), 5, "Stopped");
        assertEquals("Stopped", new JSONObject(api.get("virtualServers/" + server)).getJSONObject("virtualServer")
                .getJSONObject("state").getString("label"));
        setState(web.getLong("oid"), 8, "Started");

        api.call("DELETE", "workloads/" + web.getLong("oid"), null, null);
        assertEquals(202, api.status, api.body);
        for (int i = 0; i < 50 && api.status != 404; i++) {
            Thread.sleep(100);
            api.get("workloads/" + web.getLong("oid"));
        }
        assertEquals(404, api.status, api.body);
    }

    /** Asks for the workload's state through the API and waits until the start or stop job reaches it. */
    private static void setState(long workload, int state, String label) throws Exception {
        api.call("PUT", "workloads/" + workload, "application/json", "{\"workload\":{\"state\":" + state + "}}");
        assertEquals(202, api.status, api.body);
        String now = null;
        for (int i = 0; i < 50 && !label.equals(now); i++) {
            Thread.sleep(100);
            now = new JSONObject(api.get("workloads/" + workload)).getJSONObject("workload").getJSONObject("state")
                    .getString("label");
        }
        assertEquals(label, now);
    }

    @Test
    void aWorkloadWithoutDescriptionOrAnUnknownOneIsRefused() throws Exception {
        api.call("POST", "workloads", "application/json", "{\"workload\":{\"name\":\"x\",\"servers\":[1]}}");
        assertEquals(400, api.status);
        api.get("workloads/424242");
        assertEquals(404, api.status);
    }

    @Test
    void appliancesAndRepositoriesAreListedFromTheImageManager() throws Exception {
        assertTrue(new JSONObject(api.get("virtualAppliances")).has("virtualAppliances"), api.body);
        // a filtered list links its candidates under the list's path, not after its query
        assertTrue(new JSONObject(api.get("virtualAppliances?name=x")).getJSONObject("candidates").getString("uri")
                .endsWith("/VMControl/virtualAppliances/candidates"), api.body);
        assertTrue(new JSONObject(api.get("repositories")).has("repositories"), api.body);
        api.get("virtualAppliances/424242");
        assertEquals(404, api.status);
        api.get("virtualAppliances/importForm"); // 013's form, an entry of its bundle
        assertTrue(api.body.contains("multipart/form-data"), api.body);
    }

    @Test
    void aStoppedServerIsCapturedIntoTheRepositoryAsAnAppliance() throws Exception {
        long server = 0;
        JSONArray candidates = new JSONObject(api.get("virtualAppliances/candidates")).getJSONObject("candidates")
                .optJSONArray("candidate");
        server = candidates == null ? new JSONObject(api.body).getJSONObject("candidates").getJSONObject("candidate")
                .getLong("oid") : candidates.getJSONObject(0).getLong("oid");
        long repository = new JSONObject(api.get("repositories")).getJSONArray("repositories").getJSONObject(0).getLong("oid");
        String capture = "{\"virtualAppliance\":{\"name\":\"cap1\",\"capturable\":" + server + ",\"repository\":"
                + repository + ",\"description\":\"captured\"}}";
        // the zManager adapter captures only a stopped server
        api.call("POST", "virtualAppliances", "application/json", capture);
        assertEquals(500, api.status);
        assertTrue(api.body.contains("powered off"), api.body);

        api.call("PUT", "virtualServers/" + server, "application/json", "{\"virtualServer\":{\"state\":5}}");
        for (int i = 0; i < 50 && !api.body.contains("Stopped"); i++) {
            Thread.sleep(100);
            api.get("virtualServers/" + server);
        }
        api.call("POST", "virtualAppliances", "application/json", capture);
        assertEquals(201, api.status, api.body);
        JSONObject appliance = new JSONObject(api.get(api.location.substring(api.location.indexOf("virtualAppliances"))))
                .getJSONObject("virtualAppliance");
        assertEquals("cap1", appliance.getString("name"));
        assertEquals(repository, appliance.getLong("repository"));
        api.call("PUT", "virtualServers/" + server, "application/json", "{\"virtualServer\":{\"state\":8}}");
    }
}
