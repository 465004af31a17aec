package com.ibm.vmcontrol.rf.power.dpsm.lifecycle.extension;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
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
		long client = -1;
		for (ResourceInstance r : cache.all()) {
			client = "client1".equals(r.getResourceName()) && "Server".equals(r.getResourceType())
					? r.getResourceReference().getInternalId() : client;
		}
		// the system's configurable memory, and the partition's share of its entitled cycles in the server's samples
		assertEquals("65536", virtualization.getMetricData(host, "memoryAllocation", 0, false, Locale.ENGLISH, -1).getValue());
		assertEquals(35.0, Double.parseDouble(virtualization.getMetricData(client, "cpuUtilization", 0, false, Locale.ENGLISH, -1).getValue()));
	}
}
