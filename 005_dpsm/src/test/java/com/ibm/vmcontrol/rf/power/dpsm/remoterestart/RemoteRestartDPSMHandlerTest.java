/*
 * Drives remote restart of a DPSM partition end to end, with the launcher joining the handler,
 * inventory and command classes. The tests run in a fixed order. The first only checks validation
 * and puts the source system's state back. The second discovers both systems, waits for their
 * storage to be inventoried, stops client1 and restarts it on the other system. Helpers find
 * servers by name in the resource cache, run launcher commands that must exit 0, test
 * relationships by the name at either end, and poll a condition for up to about a minute.
 */
package com.ibm.vmcontrol.rf.power.dpsm.remoterestart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.dpsm.api.data.CECState;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.CECProperty;
import com.ibm.dpsm.api.keys.LPARMigrationProperty;
import com.ibm.dpsm.api.remote.DpsmService;
import com.ibm.dpsm.api.remote.PSMAPIFactory;
import com.ibm.dpsm.api.data.PartitionState;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.api.remote.DpsmModel;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import java.io.StringWriter;
import java.util.function.BooleanSupplier;
import launcher.Launcher;
import launcher.host.ResourceCache;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Remote restart of a DPSM-managed partition, through the classes as the launcher joins them. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RemoteRestartDPSMHandlerTest {
	private static Launcher launcher;

	@BeforeAll
	static void start() throws Exception {
		launcher = Launcher.start(0);
	}

	@AfterAll
	static void stop() {
		launcher.stop();
	}

	/**
	 * Returns the endpoint of the first cached resource of type Server with that name, or fails
	 * the test.
	 */
	private static IManageableEndpoint server(String name) throws Exception {
		for (ResourceInstance r : USMSManageableComponentService.getInstance().cache().all()) {
			if (name.equals(r.getResourceName()) && "Server".equals(r.getResourceType())) {
				return MEUtils.getTargetMEP(r.getResourceReference().getInternalId());
			}
		}
		throw new AssertionError("no server " + name);
	}

	@Test
	@Order(1)
	void partitionRestartsOnlyOffAStoppedSystem() throws Exception {
		IManageableEndpoint source = server("Server-8233-E8B-SN06DA98P");
		IManageableEndpoint target = server("Server-8233-E8B-SN06DA99P");
		IManageableEndpoint client = server("client1");
		// While the source system is operating, validation answers false without throwing.
		assertFalse(RemoteRestartDPSMHandler.validateRemoteRestart(source, target, client, new PropertySet<LPARMigrationProperty>()));
		PropertySet<CECProperty> system = ((DpsmService) PSMAPIFactory.getPSMAPIService()).model.cecs.get("8233-E8B*06DA98P").props;
		// Changes the state directly in the DPSM service's model; the finally block sets it back
		// to operating, so the ordered test after this one sees the system operating again.
		system.add(CECProperty.CEC_STATE, CECState.STATE_POWER_OFF);
		try {
			assertTrue(RemoteRestartDPSMHandler.validateRemoteRestart(source, target, client, new PropertySet<LPARMigrationProperty>()));
			// a partition without a reserved storage device (not remote restart capable) never validates
			assertThrows(VSMException.class,
					() -> RemoteRestartDPSMHandler.validateRemoteRestart(source, target, server("vios1"), new PropertySet<LPARMigrationProperty>()));
		} finally {
			system.add(CECProperty.CEC_STATE, CECState.STATE_OPERATING);
		}
	}

	private static void run(String line) throws Exception {
		StringWriter out = new StringWriter();
		// Both output streams go into one writer, so a failing assertion shows the command line
		// together with all of its output.
		assertEquals(0, launcher.runCommand(line, out, out), line + ": " + out);
	}

	/** Whether the server has a relationship of that type with a resource of that name. */
	private static boolean related(IManageableEndpoint server, String type, String name) {
		ResourceCache cache = USMSManageableComponentService.getInstance().cache();
		for (RelationshipInstance rel : cache.relationshipsOf(cache.byOid(server.getObjectID()).getResourceReference(), type)) {
			ResourceInstance source = cache.resolve(rel.getSourceReference());
			ResourceInstance target = cache.resolve(rel.getTargetReference());
			// Matches the name at either end, so the server may be the source or the target of the
			// relationship; ends the cache cannot resolve are skipped.
			if (source != null && name.equals(source.getResourceName()) || target != null && name.equals(target.getResourceName())) {
				return true;
			}
		}
		return false;
	}

	private static void waitFor(BooleanSupplier inventoried) throws InterruptedException {
		// Checks every 100 ms up to 600 times, then asserts once more, so a condition that never
		// holds fails the test.
		for (int i = 0; i < 600 && !inventoried.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(inventoried.getAsBoolean());
	}

	/** P9 through DPSM: typed rrrestartdpsm restarts the stopped client1 on the other system, moving its reserved storage device. */
	@Test
	@Order(2)
	void typedRemoteRestartMovesAStoppedPartitionToTheOtherSystem() throws Exception {
		IManageableEndpoint source = server("Server-8233-E8B-SN06DA98P");
		IManageableEndpoint target = server("Server-8233-E8B-SN06DA99P");
		IManageableEndpoint client = server("client1");
		run("discoverDPSM -o " + source.getObjectID());
		run("discoverDPSM -o " + target.getObjectID());
		IManageableEndpoint vios1 = server("vios1");
		IManageableEndpoint vios2 = server("vios2");
		// Waits until each VIOS shows its disk in the cache, hdisk4 on vios1 and hdisk2 on vios2,
		// before client1 is discovered again.
		waitFor(() -> related(vios1, "contains", "hdisk4") && related(vios2, "contains", "hdisk2"));
		run("discoverDPSM -o " + client.getObjectID()); // client1 again, now that it is known remote restart capable
		waitFor(() -> related(client, "uses", "hdisk4"));
		run("poweropdpsm -o " + client.getObjectID() + " -p sd -i -t 60");
		run("rrrestartdpsm -l " + client.getObjectID() + " -h " + target.getObjectID() + " -o 0");
		assertTrue(related(client, "hosts", "Server-8233-E8B-SN06DA99P"));
		// In the target system's model, the moved partition is looked up under key 2; it must
		// carry client1's name and be running.
		DpsmModel.Lpar moved = ((DpsmService) PSMAPIFactory.getPSMAPIService()).model.cecs.get("8233-E8B*06DA99P").lpars.get(2);
		assertEquals("client1", moved.name());
		assertEquals(PartitionState.STATE_RUNNING, moved.props.getValue(LPARProperty.PARTITION_STATE));
	}
}
