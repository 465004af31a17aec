/*
 * Drives workloads, virtual appliances, repositories and captures end to end over HTTP, through
 * one RestClient that every test shares, checking status codes, JSON bodies and Location headers.
 * Each call leaves its response on that client, so assertions read it straight after the call it
 * belongs to. Deletes, power changes and captures that depend on inventory finish later, so the
 * tests poll the same resource at fixed intervals until a 404, a state label or a 201 appears.
 * Appliances are made from the OVF template by replacing its NAME placeholder, then posted as XML,
 * packed into an in-memory tar, or wrapped in a hand-built multipart form.
 */
package com.ibm.vmcontrol.ws.im;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import com.ibm.vmcontrol.ws.api.RestClient;

import java.net.HttpURLConnection;
import java.net.URL;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Workloads, virtual appliances and repositories, through the API that the launcher serves. */
class WorkloadsTest {

    /**
     * Created once before all tests and stopped after them, so resources made by one test stay
     * visible to the others. After each call its status, body and location fields hold that call's
     * response until the next call replaces them.
     */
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
    void aWorkloadMadeOfADiscoveredServerIsListedInItsStateThenDeleted() throws Exception {
        // The zManager stand-in's ensemble is discovered at start; its servers are virtual servers.
        long server = 0;
        // Finds app-server-1's oid by name; if it is not listed, server stays 0 and 0 is what the
        // workload is created with.
        JSONArray servers = new JSONObject(api.get("virtualServers")).getJSONArray("virtualServers");
        for (int i = 0; i < servers.length(); i++) {
            if ("app-server-1".equals(servers.getJSONObject(i).getString("name"))) {
                server = servers.getJSONObject(i).getLong("oid");
            }
        }

        // Creating a workload takes a name, a description and a JSON array of server oids, and a
        // 201 is expected.
        api.call("POST", "workloads", "application/json",
                "{\"workload\":{\"name\":\"web\",\"description\":\"web tier\",\"servers\":[" + server + "]}}");
        assertEquals(201, api.status, api.body);

        JSONArray workloads = new JSONObject(api.get("workloads")).getJSONArray("workloads");
        // Takes index 0 and then checks its name, so web is expected to be the first workload
        // listed.
        JSONObject web = workloads.getJSONObject(0);
        assertEquals("web", web.getString("name"));
        assertEquals("Started", web.getJSONObject("state").getString("label")); // as its running member
        // The single-workload resource wraps its fields in a workload object, while the list holds
        // them in a workloads array.
        JSONObject one = new JSONObject(api.get("workloads/" + web.getLong("oid"))).getJSONObject("workload");
        assertEquals("web tier", one.getString("description"));
        assertEquals(server, new JSONObject(api.get("workloads/" + web.getLong("oid") + "/virtualServers"))
                .getJSONArray("virtualServers").getJSONObject(0).getLong("oid"));
        assertEquals("blade-power-1", new JSONObject(api.get("workloads/" + web.getLong("oid") + "/hosts"))
                .getJSONArray("hosts").getJSONObject(0).getString("name"));

        // Stopping powers the member off; starting powers it on again.
        setState(web.getLong("oid"), 5, "Stopped");
        // After the stop job, the member server's own state label must read Stopped as well.
        assertEquals("Stopped", new JSONObject(api.get("virtualServers/" + server)).getJSONObject("virtualServer")
                .getJSONObject("state").getString("label"));
        // State 8 must bring the workload back to Started, which setState asserts.
        setState(web.getLong("oid"), 8, "Started");

        // A delete is accepted with 202 and finishes later, so the workload is polled up to 50
        // times, 100 ms apart (about 5 seconds), until its GET returns 404.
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
        // Only the state is sent; the 202 means the change was accepted as a job, not that it is
        // done.
        api.call("PUT", "workloads/" + workload, "application/json", "{\"workload\":{\"state\":" + state + "}}");
        assertEquals(202, api.status, api.body);
        // now starts null so the loop sleeps and reads at least once; after 50 reads the assertion
        // reports the last label seen.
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
        // The body has a name and servers but no description, so it is refused with 400.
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
        // Imports go into the first repository listed, which is passed as the repository query
        // parameter.
        long repository = new JSONObject(api.get("repositories")).getJSONArray("repositories").getJSONObject(0).getLong("oid");
        api.call("POST", "virtualAppliances?repository=" + repository, "application/xml", OVF.replace("NAME", "ovf-a"));
        assertEquals(201, api.status, api.body);
        // The new appliance's oid is the last segment of the Location header, so
        // …/virtualAppliances/17 gives 17.
        String ovf = api.location.substring(api.location.lastIndexOf('/') + 1);
        ByteArrayOutputStream ova = new ByteArrayOutputStream();
        // Closing the tar stream at the end of the try writes the archive's closing blocks, so ova
        // is complete before it is read below.
        try (TarArchiveOutputStream tar = new TarArchiveOutputStream(ova)) {
            byte[] descriptor = OVF.replace("NAME", "ova-a").getBytes(StandardCharsets.UTF_8);
            TarArchiveEntry entry = new TarArchiveEntry("ova-a.ovf");
            // The size goes into the entry's header when putArchiveEntry writes it, so it is set
            // first and must equal the bytes written next.
            entry.setSize(descriptor.length);
            tar.putArchiveEntry(entry);
            tar.write(descriptor);
            tar.closeArchiveEntry();
        }
        // ISO-8859-1 maps each byte to exactly one char, so the tar's binary bytes are kept one
        // for one in the String body.
        api.call("POST", "virtualAppliances?repository=" + repository, "application/x-tar", ova.toString("ISO-8859-1"));
        assertEquals(201, api.status, api.body);
        String names = new JSONObject(api.get("virtualAppliances")).getJSONArray("virtualAppliances").toString();
        // The names are matched with their quotes so that a longer name merely containing ovf-a or
        // ova-a does not count.
        assertTrue(names.contains("\"ovf-a\"") && names.contains("\"ova-a\""), names);

        // servers that have no IPv4 address: app-server-1, which it could replace, and client1 in a workload
        assertTrue(api.get("virtualAppliances/" + ovf + "/replacementVirtualServers").contains("\"app-server-1\""), api.body);
        // If client1 is not listed, no POST is sent and the assertion below sees the status of
        // this list read instead.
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

        // Deleting the appliance is asynchronous too: a 202, then polling its GET until 404.
        api.call("DELETE", "virtualAppliances/" + ovf, null, null);
        assertEquals(202, api.status, api.body);
        for (int i = 0; i < 50 && api.status != 404; i++) {
            Thread.sleep(100);
            api.get("virtualAppliances/" + ovf);
        }
        assertEquals(404, api.status, api.body);
    }

    @Test
    void theImportFormsOvaIsItsFilesPartAfterTheRepositoryField() throws Exception {
        long repository = new JSONObject(api.get("repositories")).getJSONArray("repositories").getJSONObject(0).getLong("oid");
        ByteArrayOutputStream ova = new ByteArrayOutputStream();
        try (TarArchiveOutputStream tar = new TarArchiveOutputStream(ova)) {
            byte[] descriptor = OVF.replace("NAME", "ova-f").getBytes(StandardCharsets.UTF_8);
            TarArchiveEntry entry = new TarArchiveEntry("ova-f.ovf");
            entry.setSize(descriptor.length);
            tar.putArchiveEntry(entry);
            tar.write(descriptor);
            tar.closeArchiveEntry();
        }
        // as html/OvaUpload.html posts it: the repository's field, then the file
        String form = "--b\r\nContent-Disposition: form-data; name=\"repository\"\r\n\r\n" + repository
                + "\r\n--b\r\nContent-Disposition: form-data; name=\"ova\"; filename=\"f.ova\"\r\n\r\n"
                + ova.toString("ISO-8859-1") + "\r\n--b--\r\n";
        // The form uses boundary b: each part opens with --b and CRLF, a blank line separates a
        // part's headers from its content, and --b-- closes the body; the repository travels in
        // the query string as well.
        api.call("POST", "virtualAppliances?repository=" + repository, "multipart/form-data; boundary=b", form);
        assertEquals(201, api.status, api.body);
        assertTrue(api.get("virtualAppliances").contains("\"ova-f\""), api.body);
    }

    @Test
    void aStoppedServerIsCapturedIntoTheRepositoryAsAnAppliance() throws Exception {
        long server = 0;
        JSONArray candidates = new JSONObject(api.get("virtualAppliances/candidates")).getJSONObject("candidates")
                .optJSONArray("candidate");
        // optJSONArray gives null when candidate is a single object rather than an array, so that
        // case reads the oid from the same response, still held in api.body.
        server = candidates == null ? new JSONObject(api.body).getJSONObject("candidates").getJSONObject("candidate")
                .getLong("oid") : candidates.getJSONObject(0).getLong("oid");
        long repository = new JSONObject(api.get("repositories")).getJSONArray("repositories").getJSONObject(0).getLong("oid");
        // The request names the server to capture as capturable and the target repository; this
        // one string is reused for all three capture attempts below.
        String capture = "{\"virtualAppliance\":{\"name\":\"cap1\",\"capturable\":" + server + ",\"repository\":"
                + repository + ",\"description\":\"captured\"}}";
        // no resource feature captures a partition of the HMC: the refusal says so
        JSONArray servers = new JSONObject(api.get("virtualServers")).getJSONArray("virtualServers");
        for (int i = 0; i < servers.length(); i++) {
            if ("lpar2".equals(servers.getJSONObject(i).getString("name"))) {
                // Swaps the capturable oid for lpar2's by replacing the text between its colon and
                // the comma that follows it.
                api.call("POST", "virtualAppliances", "application/json",
                        capture.replace(":" + server + ",", ":" + servers.getJSONObject(i).getLong("oid") + ","));
            }
        }
        assertTrue(api.body.contains("DNZEMW353E") && api.body.contains("No resource feature can capture"), api.body);
        // the zManager adapter captures only a stopped server
        api.call("POST", "virtualAppliances", "application/json", capture);
        // With the server still running, the capture fails with 500 and a body that mentions
        // powered off.
        assertEquals(500, api.status);
        assertTrue(api.body.contains("powered off"), api.body);

        // State 5 stops the server; its GET is polled until the body mentions Stopped, for about 5
        // seconds at most.
        api.call("PUT", "virtualServers/" + server, "application/json", "{\"virtualServer\":{\"state\":5}}");
        for (int i = 0; i < 50 && !api.body.contains("Stopped"); i++) {
            Thread.sleep(100);
            api.get("virtualServers/" + server);
        }
        api.call("POST", "virtualAppliances", "application/json", capture);
        assertEquals(201, api.status, api.body);
        // Location is absolute, so everything before virtualAppliances is cut off, turning
        // …/VMControl/virtualAppliances/9 into virtualAppliances/9 like the other paths passed to
        // the client.
        JSONObject appliance = new JSONObject(api.get(api.location.substring(api.location.indexOf("virtualAppliances"))))
                .getJSONObject("virtualAppliance");
        assertEquals("cap1", appliance.getString("name"));
        assertEquals(repository, appliance.getLong("repository"));
        // State 8 powers the server on again, so the other tests sharing this client do not find
        // it stopped.
        api.call("PUT", "virtualServers/" + server, "application/json", "{\"virtualServer\":{\"state\":8}}");
    }

    @Test
    void aPowerApplianceWithoutProcessorLimitsOffersItsCustomization() throws Exception {
        // no RASD Limit and no PHYP virtual limit on the processor item: the listing takes the host's maximum
        api.call("POST", "virtualAppliances?repository=" + oid("repositories", "SAN repository 1"), "application/xml",
                OVF.replace("NAME", "power-a").replace("IBM:zENTERPRISE:POWER", "IBM:POWER:AIXLINUX"));
        assertEquals(201, api.status, api.body);
        String va = api.location.substring(api.location.lastIndexOf('/') + 1);
        assertTrue(api.get("virtualAppliances/" + va + "/customization").contains("\"customizationProperties\""), api.body);
        api.call("DELETE", "virtualAppliances/" + va, null, null);
    }

    /**
     * Looks up an item's oid by exact name. The array key is the list path without its query and
     * without anything up to its last slash, so storagePools?host=7 reads storagePools and
     * hosts/7/virtualServers reads virtualServers.
     */
    private static long oid(String list, String name) throws Exception {
        JSONArray items = new JSONObject(api.get(list)).getJSONArray(list.replaceAll("\\?.*", "").replaceAll(".*/", ""));
        for (int i = 0; i < items.length(); i++) {
            if (name.equals(items.getJSONObject(i).getString("name"))) {
                return items.getJSONObject(i).getLong("oid");
            }
        }
        // A missing name fails the test, with the list's body in the message.
        throw new AssertionError(name + " not in " + api.body);
    }

    @Test
    void aPowerPartitionIsCapturedIntoTheSanRepositoryAndDeployedAfterOneInventoryThroughTheConsole() throws Exception {
        StringBuilder hosts = new StringBuilder(); // the Power systems (HMC, IVM, DPSM), inventoried once
        for (String name : new String[] {"Server-8233-E8B-SN06ABCDF", "Server-8203-E4A-SN10ABCDE", "Server-8233-E8B-SN06DA98P"}) {
            // Builds a comma-separated oid list in which only the first item gets no comma, so
            // three hosts give, for example, 11,12,13.
            hosts.append(hosts.length() == 0 ? "" : ",").append(oid("hosts", name));
        }
        // The console task URL is built from the launcher's address, and getResponseCode is what
        // sends the GET; a 200 is required before going on.
        HttpURLConnection console = (HttpURLConnection) new URL(api.launcher.address()
                + "/console/task?id=com.ibm.director.im.console.tasks.LaunchDiscoveryTask&targets=" + hosts).openConnection();
        assertEquals(200, console.getResponseCode());
        long lpar3 = oid("virtualServers", "lpar3");
        long repository = oid("repositories", "SAN repository 1");
        // no agent tells lpar3's operating system, and no VIOS session takes the activation ISO here
        System.setProperty("com.ibm.vmcontrol.powericp.OSForCaptureWithoutOS", "9");
        System.setProperty("com.ibm.director.im.phyp.skipCustomizationDelivery", "true");
        // The finally block clears both system properties even if an assertion fails, so they do
        // not stay set for the rest of the JVM.
        try {
            String capture = "{\"virtualAppliance\":{\"name\":\"lpar3-image\",\"capturable\":" + lpar3
                    + ",\"repository\":" + repository + ",\"description\":\"lpar3\"}}";
            // The POST is retried every 200 ms, up to 300 times (about a minute), and the loop
            // ends at the first 201.
            for (int i = 0; i < 300 && api.status != 201; i++) { // once its inventory has run
                Thread.sleep(200);
                api.call("POST", "virtualAppliances", "application/json", capture);
            }
            assertEquals(201, api.status, api.body);
            String va = api.location.substring(api.location.lastIndexOf('/') + 1);
            // Appending .ovf to the appliance path returns its descriptor, which must name the
            // Power system type.
            assertTrue(api.get("virtualAppliances/" + va + ".ovf").contains("IBM:POWER:AIXLINUX"), api.body);
            assertTrue(new JSONObject(api.get("virtualAppliances/" + va + "/customization")).has("customizationProperties"));

            api.call("POST", "workloads", "application/json", "{\"workload\":{\"virtualAppliance\":" + va + ",\"target\":"
                    + lpar3 + "}}");
            assertEquals(201, api.status, api.body);
            // The volume named lpar3-boot is found through api.cache() with a Name filter, and the
            // first match is checked.
            ResourceInstance disk = api.cache().getResources(new ResourceListCriteria("StorageVolume", null, "Name='lpar3-boot'"))[0];
            assertEquals(disk.getResourceId(), disk.getProperty("Content").getValue()); // the image of lpar3's disk, copied back

            // onto a new server of lpar3's system, its disk on the SAN pool that the system's VIOS reaches
            long host = oid("hosts", "Server-8233-E8B-SN06ABCDF");
            // The storagemapping value is [1]=assignedStorage: followed by the oid of /san-pool-1
            // among this host's storage pools.
            api.call("POST", "workloads", "application/json", "{\"workload\":{\"virtualAppliance\":" + va + ",\"target\":" + host
                    + ",\"properties\":[{\"name\":\"storagemapping\",\"value\":\"[1]=assignedStorage:"
                    + oid("storagePools?host=" + host, "/san-pool-1") + "\"}]}}");
            assertEquals(201, api.status, api.body);
            String server = api.location.substring(api.location.lastIndexOf('/') + 1);
            // The trailing comma keeps a server oid of 12 from matching 123 in the host's list.
            assertTrue(api.get("hosts/" + host + "/virtualServers").contains("\"oid\":" + server + ","), api.body);

            // An appliance oid that does not exist gives 400 here, not 404.
            api.call("POST", "workloads", "application/json", "{\"workload\":{\"virtualAppliance\":424242,\"target\":" + lpar3 + "}}");
            assertEquals(400, api.status, api.body);
            api.call("DELETE", "virtualAppliances/" + va, null, null);
            assertEquals(202, api.status, api.body);
            // The list GET sits in the loop condition, so after the loop api.body holds the last
            // list read, which the next line checks.
            for (int i = 0; i < 50 && api.get("virtualAppliances").contains("lpar3-image"); i++) {
                Thread.sleep(100);
            }
            assertFalse(api.body.contains("lpar3-image"), api.body);
            String client1 = "virtualServers/" + oid("virtualServers", "client1") + "/customization";
            // Polls client1's customization every 200 ms, up to 300 times, until it answers 200;
            // the status asserted after the loop is that last GET's.
            for (int i = 0; i < 300 && api.get(client1) != null && api.status != 200; i++) { // the DPSM system's inventory ran too
                Thread.sleep(200);
            }
            assertEquals(200, api.status, api.body);
        } finally {
            System.clearProperty("com.ibm.vmcontrol.powericp.OSForCaptureWithoutOS");
            System.clearProperty("com.ibm.director.im.phyp.skipCustomizationDelivery");
        }
    }
}
