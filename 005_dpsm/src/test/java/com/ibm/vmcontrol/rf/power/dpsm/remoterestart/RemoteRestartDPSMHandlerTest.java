package com.ibm.vmcontrol.rf.power.dpsm.remoterestart;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.dpsm.api.data.CECState;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.CECProperty;
import com.ibm.dpsm.api.keys.LPARMigrationProperty;
import com.ibm.dpsm.api.remote.DpsmService;
import com.ibm.dpsm.api.remote.PSMAPIFactory;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import launcher.Launcher;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Remote restart validation of a DPSM-managed partition, through the classes as the launcher joins them. */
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

	private static IManageableEndpoint server(String name) throws Exception {
		for (ResourceInstance r : USMSManageableComponentService.getInstance().cache().all()) {
			if (name.equals(r.getResourceName()) && "Server".equals(r.getResourceType())) {
				return MEUtils.getTargetMEP(r.getResourceReference().getInternalId());
			}
		}
		throw new AssertionError("no server " + name);
	}

	@Test
	void partitionRestartsOnlyOffAStoppedSystem() throws Exception {
		IManageableEndpoint source = server("Server-8233-E8B-SN06DA98P");
		IManageableEndpoint target = server("Server-8233-E8B-SN06DA99P");
		IManageableEndpoint client = server("client1");
		assertFalse(RemoteRestartDPSMHandler.validateRemoteRestart(source, target, client, new PropertySet<LPARMigrationProperty>()));
		PropertySet<CECProperty> system = ((DpsmService) PSMAPIFactory.getPSMAPIService()).model.cecs.get("8233-E8B*06DA98P").props;
		system.add(CECProperty.CEC_STATE, CECState.STATE_POWER_OFF);
		try {
			assertTrue(RemoteRestartDPSMHandler.validateRemoteRestart(source, target, client, new PropertySet<LPARMigrationProperty>()));
			// a partition that is not remote restart capable never validates
			assertFalse(RemoteRestartDPSMHandler.validateRemoteRestart(source, target, server("vios1"), new PropertySet<LPARMigrationProperty>()));
		} finally {
			system.add(CECProperty.CEC_STATE, CECState.STATE_OPERATING);
		}
	}
}
