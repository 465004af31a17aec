/*
 * Tests the VMControl REST API against the whole program, started once by a RestClient that all
 * tests share and stopped after the last test. The tests check that the registered RestApi service
 * carries the API name and a JaxRsApplication, and that served resources answer with URIs built
 * from the launcher's address. They also check which host API versions the compatibility service
 * accepts, and that a bad version or an unknown path is refused.
 */
package com.ibm.vmcontrol.ws.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.usmi.kernel.remoteinterfaces.rest.external.IRestCompatibilitiesService;
import com.ibm.vmcontrol.ws.api.application.JaxRsApplication;
import com.ibm.vmcontrol.ws.common.rest.RestApi;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/** The API registration, its configuration, the compatibility service and the URIs it builds. */
class RestApiTest {

    /**
     * Shared by every test, and each call overwrites its status field, so each assertion on status
     * must follow its own request.
     */
    private static RestClient api;

    @BeforeAll
    static void start() throws Exception {
        api = new RestClient();
    }

    @AfterAll
    static void stop() {
        api.stop();
    }

    @Test
    void theApiIsRegisteredWithTheApplicationItsConfigurationNames() throws Exception {
        BundleContext context = api.launcher.context();
        RestApi restApi = (RestApi) context.getService(context.getServiceReference(RestApi.class.getName()));
        assertEquals(Activator.API_NAME, restApi.getName());
        assertTrue(restApi.getApplication() instanceof JaxRsApplication);

        // The served resources build their URIs from the request's base.
        JSONObject pools = new JSONObject(api.get("systemPools"));
        assertEquals(200, api.status);
        assertEquals(api.launcher.address() + "/ibm/director/rest/VMControl/systemPools", pools.getString("uri"));
    }

    @Test
    void theCompatibilityServiceAcceptsTheListedHostApiVersionsOnly() {
        BundleContext context = api.launcher.context();
        IRestCompatibilitiesService service = (IRestCompatibilitiesService) context.getService(
                context.getServiceReference(IRestCompatibilitiesService.class.getName()));
        assertEquals("VMControl", service.getComponentID());
        assertTrue(service.isCompatible(new Version("6.3.2.1")));
        assertFalse(service.isCompatible(new Version("6.1.0.0")));
    }

    @Test
    void aBadApiVersionOrAnUnknownPathIsRefused() throws Exception {
        // The ISDAPIVersion query parameter carries a version that cannot be parsed, and the API
        // answers 400 instead of serving the pools.
        api.get("systemPools?ISDAPIVersion=six");
        assertEquals(400, api.status);
        api.get("noSuchResource");
        assertEquals(404, api.status);
    }
}
