package com.ibm.vmcontrol.rf.power.dpsm.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import java.io.StringWriter;
import launcher.Launcher;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** P14 typed commands: a DPSMTestCLI verb typed at the launcher answers from the DPSM server. */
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

	@Test
	void hostStateOfADpsmSystem() throws Exception {
		long oid = -1;
		for (ResourceInstance r : USMSManageableComponentService.getInstance().cache().all()) {
			if ("Server-8233-E8B-SN06DA98P".equals(r.getResourceName())) {
				oid = r.getResourceReference().getInternalId();
			}
		}
		StringWriter out = new StringWriter();
		StringWriter err = new StringWriter();
		assertEquals(0, launcher.runCommand("gethoststatedpsm -o " + oid, out, err));
		assertTrue(out.toString().contains("HOST_STATE="), out + " " + err);
	}
}
