package com.ibm.vmcontrol.ws.im;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import com.ibm.vmcontrol.ws.api.RestClient;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** R5 workloads and R4/R6 listings, through the API that the launcher serves. */
class WorkloadsTest {

    private static RestClient api;

    /** A zManager appliance's descriptor: processor, memory and one disk. */
    private static final String OVF = "<ovf:Envelope xmlns:ovf=\"http://schemas.dmtf.org/ovf/envelope/1\""
            + " xmlns:vssd=\"http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/CIM_VirtualSystemSettingData\""
            + " xmlns:rasd=\"http://schemas.dmtf.org/wbem/wscim/1/cim-schema/2/CIM_ResourceAllocationSettingData\">"
            + "<ovf:References><ovf:File ovf:id=\"f\" ovf:href=\"d.raw\" ovf:size=\"1024\"/></ovf:References>"
            + "<ovf:DiskSection><ovf:Info>x</ovf:Info><ovf:Disk ovf:diskId=\"d\" ovf:fileRef=\"f\" ovf:capacity=\"1024\""
            + " ovf:format=\"http://www.ibm.com/xmlns/ovf/diskformat/power.raw\"/></ovf:DiskSection>"
            + "<ovf:VirtualSystem ovf:id=\"NAME\"><ovf:Info>x</ovf:Info>"
            + "<ovf:OperatingSystemSection ovf:id=\"9\"><ovf:Info>AIX</ovf:Info></ovf:OperatingSystemSection>"
            + "<ovf:VirtualHardwareSection><ovf:Info>x</ovf:Info>"
            + "<ovf:System><vssd:VirtualSystemType>IBM:zENTERPRISE:POWER</vssd:VirtualSystemType></ovf:System>"
            + "<ovf:Item><rasd:ElementName>cpu</rasd:ElementName><rasd:InstanceID>1</rasd:InstanceID>"
            + "<rasd:ResourceType>3</rasd:ResourceType><rasd:VirtualQuantity>1</rasd:VirtualQuantity></ovf:Item>"
            + "<ovf:Item><rasd:ElementName>mem</rasd:ElementName><rasd:InstanceID>2</rasd:InstanceID>"
            + "<rasd:ResourceType>4</rasd:ResourceType><rasd:VirtualQuantity>1024</rasd:VirtualQuantity></ovf:Item>"
            + "<ovf:Item><rasd:ElementName>disk</rasd:ElementName><rasd:HostResource>ovf:/disk/d</rasd:HostResource>"
            + "<rasd:InstanceID>3</rasd:InstanceID><rasd:ResourceType>17</rasd:ResourceType></ovf:Item>"
            + "</ovf:VirtualHardwareSection></ovf:VirtualSystem></ovf:Envelope>";

    @BeforeAll
    static void start() throws Exception {
        api = new RestClient();
    }

    @AfterAll
    static void stop() {
        api.stop();
    }

    @Test
    void aWorkloadMadeOfADiscoveredServerIsListedStoppedThenDeleted() throws Exception {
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
        assertEquals("Stopped", web.getJSONObject("state").getString("label"));
        JSONObject one = new JSONObject(api.get("workloads/" + web.getLong("oid"))).getJSONObject("workload");
        assertEquals("web tier", one.getString("description"));
        assertEquals(server, new JSONObject(api.get("workloads/" + web.getLong("oid") + "/virtualServers"))
                .getJSONArray("virtualServers").getJSONObject(0).getLong("oid"));
        assertEquals("blade-power-1", new JSONObject(api.get("workloads/" + web.getLong("oid") + "/hosts"))
                .getJSONArray("hosts").getJSONObject(0).getString("name"));

        // Stopping powers the member off; starting powers it on again.
        setState(web.getLong("oid"), 8, "Started");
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
    void anOvfAndAnOvaAreImportedIntoTheRepositoryListedAndGoneOnceDeleted() throws Exception {
        long repository = new JSONObject(api.get("repositories")).getJSONArray("repositories").getJSONObject(0).getLong("oid");
        api.call("POST", "virtualAppliances?repository=" + repository, "application/xml", OVF.replace("NAME", "ovf-a"));
        assertEquals(201, api.status, api.body);
        String ovf = api.location.substring(api.location.lastIndexOf('/') + 1);
        ByteArrayOutputStream ova = new ByteArrayOutputStream();
        try (TarArchiveOutputStream tar = new TarArchiveOutputStream(ova)) {
            byte[] descriptor = OVF.replace("NAME", "ova-a").getBytes(StandardCharsets.UTF_8);
            TarArchiveEntry entry = new TarArchiveEntry("ova-a.ovf");
            entry.setSize(descriptor.length);
            tar.putArchiveEntry(entry);
            tar.write(descriptor);
            tar.closeArchiveEntry();
        }
        api.call("POST", "virtualAppliances?repository=" + repository, "application/x-tar", ova.toString("ISO-8859-1"));
        assertEquals(201, api.status, api.body);
        String names = new JSONObject(api.get("virtualAppliances")).getJSONArray("virtualAppliances").toString();
        assertTrue(names.contains("\"ovf-a\"") && names.contains("\"ova-a\""), names);

        // servers that have no IPv4 address: app-server-1, which it could replace, and client1 in a workload
        assertTrue(api.get("virtualAppliances/" + ovf + "/replacementVirtualServers").contains("\"app-server-1\""), api.body);
        JSONArray servers = new JSONObject(api.get("virtualServers")).getJSONArray("virtualServers");
        for (int i = 0; i < servers.length(); i++) {
            if ("client1".equals(servers.getJSONObject(i).getString("name"))) {
                api.call("POST", "workloads", "application/json", "{\"workload\":{\"name\":\"dpsm\",\"description\":\"dpsm\",\"servers\":["
                        + servers.getJSONObject(i).getLong("oid") + "]}}");
            }
        }
        assertEquals(201, api.status, api.body);
        String workload = api.location.substring(api.location.lastIndexOf('/') + 1);
        assertTrue(api.get("workloads/" + workload + "/virtualServers").contains("\"client1\""), api.body);
        api.call("DELETE", "workloads/" + workload, null, null);
        for (int i = 0; i < 50 && api.status != 404; i++) {
            Thread.sleep(100);
            api.get("workloads/" + workload);
        }

        api.call("DELETE", "virtualAppliances/" + ovf, null, null);
        assertEquals(202, api.status, api.body);
        for (int i = 0; i < 50 && api.status != 404; i++) {
            Thread.sleep(100);
            api.get("virtualAppliances/" + ovf);
        }
        assertEquals(404, api.status, api.body);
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
        // no resource feature captures a partition of the HMC: the refusal says so
        JSONArray servers = new JSONObject(api.get("virtualServers")).getJSONArray("virtualServers");
        for (int i = 0; i < servers.length(); i++) {
            if ("lpar2".equals(servers.getJSONObject(i).getString("name"))) {
                api.call("POST", "virtualAppliances", "application/json",
                        capture.replace(":" + server + ",", ":" + servers.getJSONObject(i).getLong("oid") + ","));
            }
        }
        assertTrue(api.body.contains("DNZEMW353E") && api.body.contains("No resource feature can capture"), api.body);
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
