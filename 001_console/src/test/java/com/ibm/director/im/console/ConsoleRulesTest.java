/*
 * Checks console rules that need the launcher's services: which cached resources the virtual
 * appliances collection lists, the welcome readiness for an expired trial licence with and without
 * the ignore flag, and whether the edit general page hides for a given capability. The launcher
 * starts once for the class and stops after it, and resources added to the cache stay there
 * between tests.
 */
package com.ibm.director.im.console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.director.im.console.navmodel.VirtualAppliancesCriteriaCollection;
import com.ibm.director.im.console.tabbedPanel.editVS.EditVSGeneralPageBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.director.im.console.welcome.WelcomeComponentExt;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.welcome.WelcomeReadinessComponent;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import launcher.Launcher;

class ConsoleRulesTest {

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
     * Builds a resource that is not yet cached, with its name as DisplayName, which is the label
     * the collection's nodes are expected to show.
     */
    private static ResourceInstance resource(String name, String type) throws Exception {
        ResourceInstance r = new ResourceInstance(name, name, type);
        r.setProperty(new Property("DisplayName", name));
        return r;
    }

    @Test
    void theVirtualAppliancesCollectionHoldsOnlyTheVirtualAppliances() throws Exception {
        ResourceCachingService cache = Activator.getResourceCachingService();
        cache.addResource(resource("appliance-one", "VirtualAppliance"));
        cache.addResource(resource("server-one", "Server"));

        List<String> labels = new ArrayList<String>();
        for (INavNode node : new VirtualAppliancesCriteriaCollection("test").getAllNodes()) {
            labels.add(node.getLabel());
        }
        assertTrue(labels.contains("appliance-one"), labels.toString());
        // The Server added beside the appliance must stay out, so the collection has to filter by
        // resource type rather than list the whole cache.
        assertTrue(!labels.contains("server-one"), labels.toString());
    }

    @Test
    void anExpiredLicenceNeedsAttentionUnlessTheUserIgnoresIt() {
        // The launcher's licence setup must already report an expired trial before the ignore flag
        // is touched.
        assertEquals(LicenseInfo.HAS_EXPIRED_TRIAL_LICENSE, LicenseInfo.getLicenseStatus());
        LicenseInfo.setIgnoreExpiration(false);
        WelcomeReadinessComponent expired = new WelcomeComponentExt().getReadinessComponent();
        // Without the ignore flag the readiness is state 1 with the expired message; with the flag
        // it becomes state 0 with the ignored message.
        assertEquals(1, expired.getReadinessState());
        assertEquals(ImageConsoleStringFetcher.getString("WelcomeTrialLicenseExpired"), expired.getReadinessMessage());
        LicenseInfo.setIgnoreExpiration(true);
        try {
            WelcomeReadinessComponent ignored = new WelcomeComponentExt().getReadinessComponent();
            assertEquals(0, ignored.getReadinessState());
            assertEquals(ImageConsoleStringFetcher.getString("WelcomeReadyTrialLicenseExpiredButIgnored"), ignored.getReadinessMessage());
        } finally {
            // The flag is reset in finally so later tests see the unignored path even when an
            // assertion above fails.
            LicenseInfo.setIgnoreExpiration(false);
        }
    }

    @Test
    void theEditGeneralPageShowsWhenItsCapabilityOffersNoRestartPriority() {
        // The capability carries only the make-permanent boolean, visible as active, and no
        // restart priority, which is the case where the page must not hide.
        ParameterBoolean permanent = new ParameterBoolean(43, "MakeChangesPermanent", "Make changes permanent");
        permanent.setVisibility(Parameter.Visible.ACTIVE);
        EditVSGeneralPageBean page = new EditVSGeneralPageBean();
        page.loadDataFromCapabilityObject(new Capability(5, new ParameterList(new Parameter[] {permanent})));
        assertTrue(!page.isHidden());
    }
}
