/*
 * Integration test: it creates partition power1 on the DPSM system through DpsmService, finds its
 * object ID by name in the resource cache, and drives PowerOperationsDPSM through a boot and a
 * shutdown. After each step, MEUtils reads the partition's active state.
 */
package com.ibm.vmcontrol.rf.power.dpsm.lifecycle.api;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARProfileProperty;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.api.remote.DpsmService;
import com.ibm.dpsm.api.remote.PSMAPIFactory;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import java.util.Locale;
import launcher.Launcher;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** P14 power: a DPSM partition is started and stopped through the DPSM server. */
class PowerOperationsDPSMTest {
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
	void partitionStartsAndStops() throws Exception {
		// The factory's service is cast to DpsmService to reach createPartition and getElementID.
		DpsmService dpsm = (DpsmService) PSMAPIFactory.getPSMAPIService();
		PropertySet<LPARProperty> lpar = new PropertySet<LPARProperty>();
		lpar.add(LPARProperty.NAME, "power1");
		lpar.add(LPARProperty.PARTITION_ENVIRONMENT, "aixlinux");
		PropertySet<LPARProfileProperty> profile = new PropertySet<LPARProfileProperty>();
		profile.add(LPARProfileProperty.NAME, "power1");
		// The desired memory is passed as a Long, matching the profile property's value type.
		profile.add(LPARProfileProperty.DESIRED_MEM, Long.valueOf(1024));
		dpsm.createPartition(dpsm.getElementID("8233-E8B*06DA98P"), lpar, profile);
		long oid = -1;
		// The last cached resource named power1 wins; oid stays -1 if none is found.
		for (ResourceInstance r : USMSManageableComponentService.getInstance().cache().all()) {
			if ("power1".equals(r.getResourceName())) {
				oid = r.getResourceReference().getInternalId();
			}
		}
		PowerOperationsDPSM power = new PowerOperationsDPSM(oid, null, Locale.getDefault());
		// bootToNormal must return true, and the partition must then read as active.
		assertTrue(power.bootToNormal(10, false, Locale.getDefault()));
		assertTrue(MEUtils.isLparActive(MEUtils.getTargetMEP(oid)));
		// a running partition is not started again
		assertThrows(VSMException.class, () -> power.bootToNormal(10, false, Locale.getDefault()));
		// shutdown must return true, and the partition must then read as inactive.
		assertTrue(power.shutdown(10, false, true, Locale.getDefault()));
		assertFalse(MEUtils.isLparActive(MEUtils.getTargetMEP(oid)));
	}
}
