/*
 * Checks that removing a virtual server through the host's virtualization service deletes its DPSM
 * partition and drops it from the resource cache. The partition is created directly through the
 * DPSM API, then found in the cache by name to get the object id that removeVS needs. Success is
 * judged on both sides: the DPSM service no longer resolves the name, and the cache no longer
 * holds the id.
 */
package com.ibm.vmcontrol.rf.power.dpsm.lifecycle.extension;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.keys.LPARProfileProperty;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.api.remote.DpsmService;
import com.ibm.dpsm.api.remote.PSMAPIFactory;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import java.util.Locale;
import launcher.Launcher;
import launcher.host.ResourceCache;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** P14 delete: the host's virtualization service removes a DPSM virtual server through the DPSM extension. */
class PowerDPSMVirtualServerExtensionTest {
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
	void removingAVirtualServerDeletesItsPartition() throws Exception {
		DpsmService dpsm = (DpsmService) PSMAPIFactory.getPSMAPIService();
		ElementID system = dpsm.getElementID("8233-E8B*06DA98P");
		PropertySet<LPARProperty> lpar = new PropertySet<LPARProperty>();
		lpar.add(LPARProperty.NAME, "scratch1");
		lpar.add(LPARProperty.PARTITION_ENVIRONMENT, "aixlinux");
		PropertySet<LPARProfileProperty> profile = new PropertySet<LPARProfileProperty>();
		profile.add(LPARProfileProperty.NAME, "scratch1");
		profile.add(LPARProfileProperty.DESIRED_MEM, Long.valueOf(1024));
		// The cache is read right after this call, so the new partition is expected to be in it
		// already; if it is not, oid stays -1.
		dpsm.createPartition(system, lpar, profile);
		ResourceCache cache = USMSManageableComponentService.getInstance().cache();
		long oid = -1;
		for (ResourceInstance r : cache.all()) {
			if ("scratch1".equals(r.getResourceName())) {
				oid = r.getResourceReference().getInternalId();
			}
		}
		IVirtualizationService virtualization = (IVirtualizationService) launcher.context().getService(
				launcher.context().getServiceReference(IVirtualizationService.class.getName()));
		virtualization.removeVS(oid, oid, null, Locale.getDefault(), 300);
		// getLPARID throwing InvalidParameterException is how the DPSM side shows that the
		// partition name is gone.
		assertThrows(InvalidParameterException.class, () -> dpsm.getLPARID(system, "scratch1"));
		assertNull(cache.byOid(oid));
	}
}
