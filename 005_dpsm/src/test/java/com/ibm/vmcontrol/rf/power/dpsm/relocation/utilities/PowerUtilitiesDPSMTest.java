/*
 * Checks that a DPSM partition can be migrated once to the other system, and that a second attempt
 * to the same target fails validation. The test creates the partition directly through the DPSM
 * API on the source system. It then finds the object ids of the partition and the target system
 * among DPSM-managed cache entries and calls tryValidateAndMigrate, which both validates and
 * migrates. After the move, the name of the partition's host endpoint is compared with the
 * target's.
 */
package com.ibm.vmcontrol.rf.power.dpsm.relocation.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARProfileProperty;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.api.remote.DpsmService;
import com.ibm.dpsm.api.remote.PSMAPIFactory;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.vmcontrol.rf.power.dpsm.relocation.RelocationResults;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import java.util.Locale;
import launcher.Launcher;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** P14 relocation: a DPSM partition migrates to another system of the DPSM server. */
class PowerUtilitiesDPSMTest {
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
	 * Returns the first cached resource with that name whose PlatformManagerType is DPSM, and
	 * fails the test with an AssertionError when there is none.
	 */
	private static long oid(String name) {
		for (ResourceInstance r : USMSManageableComponentService.getInstance().cache().all()) {
			if (name.equals(r.getResourceName()) && r.getProperty("PlatformManagerType") != null
					&& "DPSM".equals(r.getProperty("PlatformManagerType").getValue())) {
				return r.getResourceReference().getInternalId();
			}
		}
		throw new AssertionError("no server " + name);
	}

	@Test
	void partitionMigratesToTheTargetSystemOnce() throws Exception {
		DpsmService dpsm = (DpsmService) PSMAPIFactory.getPSMAPIService();
		ElementID source = dpsm.getElementID("8233-E8B*06DA98P");
		PropertySet<LPARProperty> lpar = new PropertySet<LPARProperty>();
		lpar.add(LPARProperty.NAME, "mover1");
		lpar.add(LPARProperty.PARTITION_ENVIRONMENT, "aixlinux");
		PropertySet<LPARProfileProperty> profile = new PropertySet<LPARProfileProperty>();
		profile.add(LPARProfileProperty.NAME, "mover1");
		dpsm.createPartition(source, lpar, profile);
		long mover = oid("mover1");
		long target = oid("Server-8233-E8B-SN06DA99P");

		RelocationResults moved = PowerUtilitiesDPSM.tryValidateAndMigrate(mover, target, null, Locale.getDefault(), null, null);
		// Validation success is read from the migration properties of the results; the host check
		// below shows that the move itself happened.
		assertTrue(RelocationResults.isValidationSuccessful(moved.getLparMigrationProperties()));
		assertEquals("Server-8233-E8B-SN06DA99P", MEUtils.getMEName(MEUtils.getHostMEP(MEUtils.getTargetMEP(mover))));
		// now on the target, it can not migrate there again
		RelocationResults again = PowerUtilitiesDPSM.tryValidateAndMigrate(mover, target, null, Locale.getDefault(), null, null);
		assertFalse(RelocationResults.isValidationSuccessful(again.getLparMigrationProperties()));
	}
}
