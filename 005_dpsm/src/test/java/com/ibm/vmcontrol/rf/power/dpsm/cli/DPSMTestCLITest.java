package com.ibm.vmcontrol.rf.power.dpsm.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.dpsm.api.remote.DpsmModel;
import com.ibm.dpsm.api.remote.DpsmService;
import com.ibm.dpsm.api.remote.PSMAPIFactory;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.vmcontrol.rf.power.dpsm.utilities.DPSMUtils;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Map;
import launcher.Launcher;
import launcher.host.ResourceCache;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** P14 typed commands: DPSMTestCLI verbs typed at the launcher run through the DPSM server. */
class DPSMTestCLITest {
	private static Launcher launcher;

	@BeforeAll
	static void start() throws Exception {
		launcher = Launcher.start(0);
	}

	@AfterAll
	static void stop() {
		launcher.stop();
	}

	/** The OID of the DPSM-managed server of that name. */
	private static long oid(String name) {
		for (ResourceInstance r : USMSManageableComponentService.getInstance().cache().all()) {
			if (name.equals(r.getResourceName()) && r.getProperty("PlatformManagerType") != null
					&& "DPSM".equals(r.getProperty("PlatformManagerType").getValue())) {
				return r.getResourceReference().getInternalId();
			}
		}
		return -1;
	}

	private static String run(String line, int rc) throws Exception {
		StringWriter out = new StringWriter();
		StringWriter err = new StringWriter();
		assertEquals(rc, launcher.runCommand(line, out, err), line + ": " + out + " " + err);
		return out + " " + err;
	}

	/** The names of the storage volumes of vios1 in the cache. */
	private static String viosVolumes() {
		ResourceCache cache = USMSManageableComponentService.getInstance().cache();
		StringBuilder names = new StringBuilder();
		for (RelationshipInstance rel : cache.relationshipsOf(cache.byOid(oid("vios1")).getResourceReference(), "contains")) {
			ResourceInstance target = cache.resolve(rel.getTargetReference());
			if (target != null && "StorageVolume".equals(target.getResourceType())) {
				names.append(target.getResourceName()).append(' ');
			}
		}
		return names.toString();
	}

	/** Types discoverDPSM for the system and waits until the inventory of its VIOS has its disks. */
	private static void discover() throws Exception {
		assertTrue(run("discoverDPSM -o " + oid("Server-8233-E8B-SN06DA98P"), 0).contains("started"));
		for (int i = 0; i < 600 && !viosVolumes().contains("hdisk2"); i++) {
			Thread.sleep(100);
		}
	}

	@Test
	void hostStateOfADpsmSystem() throws Exception {
		assertTrue(run("gethoststatedpsm -o " + oid("Server-8233-E8B-SN06DA98P"), 0).contains("HOST_STATE="));
	}

	@Test
	void discoverDpsmInventoriesTheSystemAndItsVios() throws Exception {
		discover();
		assertTrue(viosVolumes().contains("hdisk2"), viosVolumes());
	}

	/** P14 metrics: the host's monitor data address of client1 answers what 005's collector reads from the DPSM server. */
	@Test
	void theMonitorDataOfADpsmPartitionComeFromItsCollector() throws Exception {
		if (!viosVolumes().contains("hdisk2")) {
			discover();
		}
		String address = launcher.address() + "/ibm/director/rest/resources/Server/" + oid("client1") + "/monitorviews/";
		java.net.http.HttpClient http = java.net.http.HttpClient.newHttpClient();
		String body = http.send(java.net.http.HttpRequest.newBuilder(java.net.URI.create(address + "vsm.metric.group/monitordata")).build(),
				java.net.http.HttpResponse.BodyHandlers.ofString()).body();
		org.json.JSONArray metrics = new org.json.JSONObject(body).getJSONObject("monitorData").getJSONArray("metrics");
		assertEquals("cpuUtilization", metrics.getJSONObject(0).getString("metric"), body);
		assertEquals(35.0, metrics.getJSONObject(0).getDouble("value"), body);
		assertTrue(body.contains("DNZVMP805E The metric cpuTime."), body);
		assertEquals(404, http.send(java.net.http.HttpRequest.newBuilder(java.net.URI.create(address + "other.group/monitordata")).build(),
				java.net.http.HttpResponse.BodyHandlers.ofString()).statusCode());
	}

	/** The host's CPU utilization, computed while a partition's is read, takes the host's 8 processors, not DPSM's 800 hundredths. */
	@Test
	void theHostCpuUtilizationOfADpsmSystemIsOverItsProcessors() throws Exception {
		if (!viosVolumes().contains("hdisk2")) {
			discover();
		}
		String address = launcher.address() + "/ibm/director/rest/resources/Server/";
		java.net.http.HttpClient http = java.net.http.HttpClient.newHttpClient();
		http.send(java.net.http.HttpRequest.newBuilder(java.net.URI.create(address + oid("client1") + "/monitorviews/vsm.metric.group/monitordata")).build(),
				java.net.http.HttpResponse.BodyHandlers.ofString());
		String body = http.send(java.net.http.HttpRequest.newBuilder(java.net.URI.create(address + oid("Server-8233-E8B-SN06DA98P") + "/monitorviews/vsm.metric.group/monitordata")).build(),
				java.net.http.HttpResponse.BodyHandlers.ofString()).body();
		org.json.JSONArray metrics = new org.json.JSONObject(body).getJSONObject("monitorData").getJSONArray("metrics");
		assertEquals("cpuUtilization", metrics.getJSONObject(0).getString("metric"), body);
		assertEquals(0.375 / 8 * 100, metrics.getJSONObject(0).getDouble("value"), body);
	}

	/** Whether vios1 maps the disk to client1's server adapter. */
	private static boolean mapped(String disk) {
		DpsmModel model = ((DpsmService) PSMAPIFactory.getPSMAPIService()).model;
		boolean mapped = false;
		for (Map<String, String> row : model.cecs.get("8233-E8B*06DA98P").lpars.get(1).vios.get("lsmap")) {
			mapped |= disk.equals(row.get("BACKING")) && "vhost0".equals(row.get("SVSA"));
		}
		return mapped;
	}

	@Test
	void deployDisksDpsmMapsAViosDiskToTheClient() throws Exception {
		if (!viosVolumes().contains("hdisk2")) {
			discover();
		}
		run("deployDisksDPSM -o " + oid("client1") + " -i " + oid("vios1") + " -d hdisk2 -s", 0);
		assertTrue(mapped("hdisk2"));
	}

	/** P10 through DPSM: the host's storage virtualization deploys client1's SAN disk group on the VIOS disk of its volume. */
	@Test
	void deployDisksDpsmOfADiskGroupGoesThroughTheStorageService() throws Exception {
		if (!viosVolumes().contains("hdisk2")) {
			discover();
		}
		run("deployDisksDPSM -o " + oid("client1") + " -i " + oid("vios1") + " -g SAN:DS8K-01/group/client1", 0);
		assertTrue(mapped("hdisk3"));
	}

	/** Whether client1's SCSI endpoint is paired with a VIOS's. */
	private static boolean clientConnected() {
		ResourceCache cache = USMSManageableComponentService.getInstance().cache();
		for (RelationshipInstance hosts : cache.relationshipsOf(cache.byOid(oid("client1")).getResourceReference(), "hosts")) {
			if (!cache.relationshipsOf(hosts.getTargetReference(), "connectedTo").isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * P10 through DPSM: once client1's inventory after its VIOS's pairs their SCSI endpoints, virtual
	 * optical takes vios1, whose operating system no CAS or SSH session reaches here.
	 */
	@Test
	void virtualOpticalTakesTheViosOfTheClient() throws Exception {
		if (!viosVolumes().contains("hdisk2")) {
			discover();
		}
		run("discoverDPSM -o " + oid("client1"), 0);
		for (int i = 0; i < 600 && !clientConnected(); i++) {
			Thread.sleep(100);
		}
		String answer = run("virtualopticaldpsm -o " + oid("client1") + " -p /var/vio/VMLibrary -d test.iso", -1);
		assertTrue(answer.contains("DNZVMP710E") && answer.contains("vios1"), answer);
	}

	/**
	 * The environment check that a DPSM volume lookup (typed lookupDiskDPSM) runs first reads the
	 * whole listing of the configuration command, also one longer than a pipe holds.
	 */
	@Test
	void theEnvironmentListingIsReadWholeHoweverLong() throws Exception {
		Path listing = Files.createTempFile("lsconfig", ".txt");
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 10000; i++) {
			text.append("listing line ").append(i).append('\n');
		}
		Files.writeString(listing, text);
		String setting = System.getProperty("dpsm.lsconfig");
		System.setProperty("dpsm.lsconfig", "cat " + listing); // the check adds -v
		try {
			String listed = assertTimeoutPreemptively(Duration.ofSeconds(30), DPSMUtils::getDPSMEnvironment);
			assertTrue(listed.startsWith("listing line 0listing line 1") && listed.endsWith("listing line 9999"));
		} finally {
			if (setting == null) {
				System.clearProperty("dpsm.lsconfig");
			} else {
				System.setProperty("dpsm.lsconfig", setting);
			}
			Files.delete(listing);
		}
	}
}
