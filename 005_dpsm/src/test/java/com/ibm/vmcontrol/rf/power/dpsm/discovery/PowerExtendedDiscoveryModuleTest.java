/*
 * Integration test: it starts a Launcher once for the class, finds the DPSM system by its
 * reference and the DPSM-managed vios1 by name, and asks the discovery service to discover the
 * system. It then polls the resource cache until vios1 contains hdisk3, and asserts that both
 * hdisk0 and hdisk3 appear as physical volumes.
 */
package com.ibm.vmcontrol.rf.power.dpsm.discovery;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryService;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import launcher.Launcher;
import launcher.host.ResourceCache;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** P14 discovery: the host runs the DPSM discovery module of the plugin.xml on a DPSM-managed system. */
class PowerExtendedDiscoveryModuleTest {
	private static Launcher launcher;

	@BeforeAll
	static void start() throws Exception {
		launcher = Launcher.start(0);
	}

	@AfterAll
	static void stop() {
		launcher.stop();
	}

	/** The names of the resources the resource contains. */
	private static String contained(ResourceCache cache, String guid) {
		StringBuilder names = new StringBuilder();
		// The reference is built from the GUID alone, with a null first argument and type
		// "Server", to list "contains" relationships in the cache.
		for (RelationshipInstance rel : cache.relationshipsOf(new ResourceReference(null, guid, "Server"), "contains")) {
			ResourceInstance target = cache.resolve(rel.getTargetReference());
			// Each resolved target adds "Type:name " with a trailing space, for example
			// "PhysicalVolume:hdisk0 "; unresolved targets add nothing.
			names.append(target == null ? "" : target.getResourceType() + ":" + target.getResourceName() + " ");
		}
		return names.toString();
	}

	@Test
	void discoveryInventoriesTheVirtualIOServersStorage() throws Exception {
		ResourceCache cache = USMSManageableComponentService.getInstance().cache();
		long host = cache.resolve(new ResourceReference(null, "8233-E8B*06DA98P", "Server")).getResourceReference().getInternalId();
		String vios = null;
		// Only resources named vios1 that carry PlatformManagerType DPSM count; when several
		// match, the last one in the cache wins.
		for (ResourceInstance r : cache.all()) {
			if ("vios1".equals(r.getResourceName()) && r.getProperty("PlatformManagerType") != null
					&& "DPSM".equals(r.getProperty("PlatformManagerType").getValue())) {
				vios = r.getResourceId();
			}
		}
		// The discovery service is fetched from the launcher's context by its interface name.
		IExtendedDiscoveryService discovery = (IExtendedDiscoveryService) launcher.context().getService(
				launcher.context().getServiceReference(IExtendedDiscoveryService.class.getName()));
		// The attributes array is empty and the listener ignores every callback; completion is
		// detected by polling the cache below.
		discovery.discover(new IManageableElement[] { MEUtils.getTargetMEP(host) }, new ExtendedDiscoveryModuleAttributes[0],
				new IExtendedDiscoveryStatusListener() {
					public void discoveryProgressUpdate(String id, ResourceCollectionStatus status) {
					}

					public void discoveryComplete(String id, ResourceCollectionStatus status) {
					}
				});
		// the VIOS's inventory runs after the system's; its disks come from the DPSM server's listings
		for (int i = 0; i < 600 && !contained(cache, vios).contains("PhysicalVolume:hdisk3"); i++) {
			Thread.sleep(100);
		}
		String disks = contained(cache, vios);
		// The failure message carries the VIOS GUID and everything found under it.
		assertTrue(disks.contains("PhysicalVolume:hdisk0") && disks.contains("PhysicalVolume:hdisk3"), vios + ": " + disks);
	}
}
