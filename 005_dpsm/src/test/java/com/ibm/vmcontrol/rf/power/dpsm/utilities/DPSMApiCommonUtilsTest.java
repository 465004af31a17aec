/*
 * Checks DPSMApiCommonUtils.isValidationSuccessful_LPARMigrationProperty against answers from the
 * DPSM service's migration validation. validate asks the service to validate moving a partition of
 * the source system, given by partition id, to a named target system, with every other option left
 * null. A valid move must be judged successful. Moves that the service answers with errors, and a
 * null or empty property set, must not be.
 */
package com.ibm.vmcontrol.rf.power.dpsm.utilities;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.ElementType;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARMigrationProperty;
import com.ibm.dpsm.api.ops.VirtualServerMigrationManagement;
import com.ibm.dpsm.api.remote.PSMAPIFactory;
import org.junit.jupiter.api.Test;

/** The rule that relocation and remote restart judge the DPSM server's answers by. */
class DPSMApiCommonUtilsTest {

	private static PropertySet<LPARMigrationProperty> validate(String lparId, String target) throws Exception {
		VirtualServerMigrationManagement migration = (VirtualServerMigrationManagement) PSMAPIFactory.getPSMAPIService()
				.getManager(null, VirtualServerMigrationManagement.class);
		// The element id pairs the source system's identifier with the partition id, typed as a
		// virtual server.
		return migration.validateOnly(new ElementID("8233-E8B*06DA98P", lparId, null, ElementType.TYPE_VIRTUAL_SERVER), target, null,
				null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
	}

	@Test
	void migrationValidationPassesOnlyWithoutErrors() throws Exception {
		assertTrue(DPSMApiCommonUtils.isValidationSuccessful_LPARMigrationProperty(validate("2", "Server-8233-E8B-SN06DA99P")));
		// a VIOS can not migrate, nor a partition to its own system: the server answers with errors
		assertFalse(DPSMApiCommonUtils.isValidationSuccessful_LPARMigrationProperty(validate("1", "Server-8233-E8B-SN06DA99P")));
		assertFalse(DPSMApiCommonUtils.isValidationSuccessful_LPARMigrationProperty(validate("2", "Server-8233-E8B-SN06DA98P")));
	}

	@Test
	void noAnswerOrNoFlagIsNoSuccess() {
		assertFalse(DPSMApiCommonUtils.isValidationSuccessful_LPARMigrationProperty(null));
		assertFalse(DPSMApiCommonUtils.isValidationSuccessful_LPARMigrationProperty(new PropertySet<LPARMigrationProperty>()));
	}
}
