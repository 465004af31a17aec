/*
 * Checks three queries that the host's virtualization service answers from DPSM data: the metric
 * values of a system and of a partition, an rperf lookup in a customer table, and a count of the
 * VIOS that serve a storage pool. Each test starts from the inventory the launcher provides and
 * looks up object ids in the resource cache by name or by system identifier. The rperf test writes
 * its table file into the data directory and deletes it afterwards. The VIOS test first runs
 * discoverDPSM, then polls the cache until the pool relationship appears.
 */
package com.ibm.vmcontrol.rf.power.dpsm.lifecycle.extension;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.vmcontrol.rf.power.Constants;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import launcher.Launcher;
import launcher.host.ResourceCache;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** P14 metrics: the host's virtualization service reads a DPSM system's and partition's metrics from the DPSM server's data. */
class PowerDPSMVirtualUtilitiesExtensionTest {
	private static Launcher launcher;

	@BeforeAll
	static void start() throws Exception {
		launcher = Launcher.start(0);
	}

	@AfterAll
	static void stop() {
		launcher.stop();
	}

	@Test
	void metricsOfASystemAndItsPartitionComeFromTheDpsmServer() throws Exception {
		IVirtualizationService virtualization = (IVirtualizationService) launcher.context().getService(
				launcher.context().getServiceReference(IVirtualizationService.class.getName()));
		ResourceCache cache = USMSManageableComponentService.getInstance().cache();
		long host = cache.resolve(new ResourceReference(null, "8233-E8B*06DA98P", "Server")).getResourceReference().getInternalId();
		// Keeps the last cached Server named client1; on every other resource the ternary leaves
		// client unchanged, so it stays -1 if nothing matches.
		long client = -1;
		for (ResourceInstance r : cache.all()) {
			client = "client1".equals(r.getResourceName()) && "Server".equals(r.getResourceType())
					? r.getResourceReference().getInternalId() : client;
		}
		// the system's configurable memory, and the partition's share of its entitled cycles in the server's samples
		assertEquals("65536", virtualization.getMetricData(host, "memoryAllocation", 0, false, Locale.ENGLISH, -1).getValue());
		assertEquals(35.0, Double.parseDouble(virtualization.getMetricData(client, "cpuUtilization", 0, false, Locale.ENGLISH, -1).getValue()));
	}

	@Test
	void rperfFoundInTheCustomersTableIsReportedAsFound() throws Exception {
		IVirtualizationService virtualization = (IVirtualizationService) launcher.context().getService(
				launcher.context().getServiceReference(IVirtualizationService.class.getName()));
		long host = USMSManageableComponentService.getInstance().cache()
				.resolve(new ResourceReference(null, "8233-E8B*06DA98P", "Server")).getResourceReference().getInternalId();
		// the customer's rperf table in the data directory rates a 4-core 8233-E8B with feature 4700 at 20.0
		File table = new File(Constants.DATA_DIRECTORY, "DirectorPowerSystemsData.xml");
		// Creates the data directory in case it does not exist, so the write below does not fail
		// on a missing parent.
		table.getParentFile().mkdirs();
		Files.writeString(table.toPath(), "<PowerSystems><PowerSystemConfig procFeat=\"4700\"><SystemConfig brand=\"Power\""
				+ " majorModel=\"E8B\" machineType=\"8233\" desiredHumanModelName=\"750\" orderableMajorModel=\"E8B\">"
				+ "<CapacityRating baseQty=\"10.0\" podQty=\"40.0\"><IntermediateRating Value=\"20.0\" procs=\"4\"/></CapacityRating>"
				+ "<SystemCharacteristic nway=\"2\" maxnway=\"8\"/></SystemConfig></PowerSystemConfig></PowerSystems>");
		try {
			List<Property> params = new ArrayList<Property>();
			params.add(new Property("InfoID", Integer.valueOf(2), 7));
			// After the info id, the values follow in this order: model, machine type, processor
			// feature and processor count, matching the table's E8B, 8233, 4700 and its rating of
			// 20.0 for 4 processors.
			for (String s : new String[] { "E8B", "8233", "4700", "4" }) {
				params.add(new Property("Value", s, 1));
			}
			List<Property> out = virtualization.runCommand(100, host, params, null, Locale.ENGLISH, -1);
			// The first result is the rating itself; the second tells whether it was found in the
			// table.
			assertEquals(20.0, out.get(0).getValueObject());
			assertEquals(Boolean.TRUE, out.get(1).getValueObject());
		} finally {
			// Deleting the table in finally keeps it from lingering in the shared data directory
			// even when an assertion fails.
			table.delete();
		}
	}

	@Test
	void numberOfVscsiEnabledViosOfAHostStoragePoolIsCounted() throws Exception {
		IVirtualizationService virtualization = (IVirtualizationService) launcher.context().getService(
				launcher.context().getServiceReference(IVirtualizationService.class.getName()));
		ResourceCache cache = USMSManageableComponentService.getInstance().cache();
		long host = cache.resolve(new ResourceReference(null, "8233-E8B*06DA98P", "Server")).getResourceReference().getInternalId();
		ResourceInstance pool = null;
		ResourceInstance vios = null;
		for (ResourceInstance r : cache.all()) {
			pool = "san-pool-1".equals(r.getResourceName()) ? r : pool;
			// vios must be the DPSM-managed resource named vios1; PlatformManagerType is checked
			// for null first because not every resource has that property.
			vios = "vios1".equals(r.getResourceName()) && r.getProperty("PlatformManagerType") != null
					&& "DPSM".equals(r.getProperty("PlatformManagerType").getValue()) ? r : vios;
		}
		// the system's inventory finds the SAN pool that vios1 serves
		assertEquals(0, launcher.runCommand("discoverDPSM -o " + host, new StringWriter(), new StringWriter()));
		String used = "";
		// Polls every 100 ms up to 600 times until the resources vios1 uses include the pool's id;
		// used is rebuilt each round as a space-separated id list.
		for (int i = 0; i < 600 && !used.contains(pool.getResourceId()); i++) {
			Thread.sleep(100);
			used = "";
			for (RelationshipInstance rel : cache.relationshipsOf(vios.getResourceReference(), "uses")) {
				used += rel.getTargetReference().getResourceId() + " ";
			}
		}
		// command 29 (NPIV information), info 33: the host's active VIOS that serve the pool
		List<Property> params = new ArrayList<Property>();
		params.add(new Property("InfoID", Integer.valueOf(33)));
		params.add(new Property("PoolOID", Long.valueOf(pool.getResourceReference().getInternalId())));
		List<Property> counts = virtualization.runCommand(29, host, params, null, Locale.ENGLISH, -1);
		// The count is at index 1 of the answer, under this property name.
		assertEquals("HostNumberOfVSCSIEnabledVIOS", counts.get(1).getName());
		assertEquals(1, counts.get(1).getValueObject());
	}
}
