/*
 * Exercises creating and modifying virtual servers on one DPSM system through the host's
 * virtualization service, which the launcher starts in-process. Class setup starts the launcher,
 * looks up the virtualization service, runs discoverDPSM on the system and polls until its pools
 * can be read, so every test depends on that inventory having finished. create builds a resource
 * list of a naming instance plus processor and memory allocations and calls createVS. It then
 * reads the new partition's default profile back from the DPSM service's in-memory model through
 * profile. The tests compare those profile values with what was asked for.
 */
package com.ibm.vmcontrol.rf.power.dpsm.lifecycle.extension;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARProfileProperty;
import com.ibm.dpsm.api.remote.DpsmModel;
import com.ibm.dpsm.api.remote.DpsmService;
import com.ibm.dpsm.api.remote.PSMAPIFactory;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import java.io.StringWriter;
import java.util.Locale;
import launcher.Launcher;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * P14 create and modify: after the DPSM system's inventory, the host's virtualization service creates a
 * virtual server through the DPSM host extension and changes one through the DPSM server extension.
 */
class PowerDPSMHostExtensionTest {
	private static final String SYSTEM = "8233-E8B*06DA98P";
	private static Launcher launcher;
	private static IVirtualizationService virtualization;
	/**
	 * Filled once by start; the allocations below take index 0 as the shared processor pool and
	 * index 2 as the memory pool.
	 */
	private static ResourceInstance[] pools;

	@BeforeAll
	static void start() throws Exception {
		launcher = Launcher.start(0);
		virtualization = (IVirtualizationService) launcher.context().getService(
				launcher.context().getServiceReference(IVirtualizationService.class.getName()));
		IManageableEndpoint host = MEUtils.getTargetMEP(oid(SYSTEM));
		launcher.runCommand("discoverDPSM -o " + host.getObjectID(), new StringWriter(), new StringWriter());
		// Polls every 100 ms up to 600 times, about a minute, and stops as soon as pools is set; a
		// VSMException means the pools cannot be read yet.
		for (int i = 0; i < 600 && pools == null; i++) {
			try {
				pools = Host.getMemProcPoolsOffHost(Services.getRCS(), host); // shared processor, dedicated, memory
			} catch (VSMException notYet) {
				Thread.sleep(100);
			}
		}
	}

	@AfterAll
	static void stop() {
		launcher.stop();
	}

	private static long oid(String guid) {
		// Resolves a Server reference with the given identifier through the resource cache and
		// gives its internal object id, which createVS takes for the system.
		return USMSManageableComponentService.getInstance().cache().resolve(new ResourceReference(null, guid, "Server"))
				.getResourceReference().getInternalId();
	}

	private static ResourceInstance allocation(String name, ResourceInstance pool, Object... namesAndValues) throws Exception {
		ResourceInstance r = new ResourceInstance(name, pool.getResourceId(), "ResourceAllocationSettings");
		// namesAndValues must alternate a String name and its value, so an odd length ends in an
		// out-of-bounds read; Float values get a different property type code than all other
		// values.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			Object value = namesAndValues[i + 1];
			r.setProperty(new Property((String) namesAndValues[i], value, value instanceof Float ? 10 : 8));
		}
		return r;
	}

	/** Creates a shared-processor server of 2 processors (0.2 units) and 2048 MB; gives the profile of its partition. */
	private static PropertySet<LPARProfileProperty> create(String name) throws Exception {
		ResourceList allocations = new ResourceList("ResourceAllocationSettings");
		ResourceInstance naming = new ResourceInstance(name, SYSTEM, "Server");
		naming.setProperty(new Property("Name", name, 1));
		naming.setProperty(new Property("VirtualSystemType", new String[] { "11" }, 20));
		naming.setProperty(new Property("ConsumerVisibility", "SHARED", 1));
		allocations.addResourceInstance(naming);
		// Asks for 2 virtual processors within 1 to 4, and 0.2 processing units within 0.1 to 0.4,
		// all from the first pool; memory below is 2048 MB within 1024 to 4096 from the third.
		allocations.addResourceInstance(allocation("processor", pools[0], "VirtualQuantity", 2L, "VirtualMinimum", 1L,
				"VirtualLimit", 4L, "Reservation", 0.2f, "Minimum", 0.1f, "Limit", 0.4f));
		allocations.addResourceInstance(allocation("memory", pools[2], "VirtualQuantity", 2048L, "VirtualMinimum", 1024L,
				"VirtualLimit", 4096L));
		// createVS gives the object id of the new server, and that endpoint's name must equal the
		// requested name.
		long oid = virtualization.createVS(oid(SYSTEM), 0, null, allocations, new VSMActivationContext(null), Locale.ENGLISH, 0);
		assertEquals(name, MEUtils.getMEName(MEUtils.getTargetMEP(oid)));
		return profile(name);
	}

	private static PropertySet<LPARProfileProperty> profile(String name) {
		// Reads the DPSM service's model directly rather than going through the virtualization
		// service; returns null when no partition of the system has that name.
		for (DpsmModel.Lpar lpar : ((DpsmService) PSMAPIFactory.getPSMAPIService()).model.cecs.get(SYSTEM).lpars.values()) {
			if (name.equals(lpar.name())) {
				return lpar.profiles.get(lpar.props.getValue(com.ibm.dpsm.api.keys.LPARProperty.DEFAULT_PROFILE));
			}
		}
		return null;
	}

	@Test
	void createdServerIsAPartitionOfTheAskedProcessorsAndMemory() throws Exception {
		PropertySet<LPARProfileProperty> profile = create("web1");
		assertEquals(2048L, ((Number) profile.getValue(LPARProfileProperty.DESIRED_MEM)).longValue());
		assertEquals(2, ((Number) profile.getValue(LPARProfileProperty.DESIRED_CPU)).intValue());
		// The 0.2 units of the reservation are expected to show as 20 in the profile.
		assertEquals(20L, ((Number) profile.getValue(LPARProfileProperty.DESIRED_PROC_UNIT)).longValue());
	}

	@Test
	void modifyingTheMemoryOfAStoppedServerWritesItsProfile() throws Exception {
		create("web2");
		ResourceList allocations = new ResourceList("ResourceAllocationSettings");
		allocations.addResourceInstance(allocation("memory", pools[2], "VirtualQuantity", 3072L, "VirtualMinimum", 1024L,
				"VirtualLimit", 4096L));
		long oid = -1;
		for (ResourceInstance r : USMSManageableComponentService.getInstance().cache().all()) {
			// Keeps the id of the last cached resource named web2, or -1 if there is none;
			// modifyVS then changes only its memory, from 2048 to 3072 MB.
			oid = "web2".equals(r.getResourceName()) ? r.getResourceReference().getInternalId() : oid;
		}
		virtualization.modifyVS(oid, null, allocations, null, Locale.ENGLISH, 0);
		assertEquals(3072L, ((Number) profile("web2").getValue(LPARProfileProperty.DESIRED_MEM)).longValue());
	}
}
