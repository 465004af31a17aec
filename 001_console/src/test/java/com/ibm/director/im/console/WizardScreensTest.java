/*
 * Drives console screens over HTTP as a browser would: get opens a task page, press posts a form
 * of that page back with its JSF view state, and the tests read the rendered HTML and the services
 * behind it. One HttpClient per test instance keeps cookies, so a session spans the GET and every
 * later POST, and it follows redirects, so a press that moves to a dialog returns the dialog's
 * page. Each press must take the page just returned, since its view state is the one the server
 * restores next.
 */
package com.ibm.director.im.console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.director.im.console.tasks.DeleteWorkloadDialogTask;
import com.ibm.director.im.console.tasks.RemoveHostsFromSystemPoolTask;
import com.ibm.director.im.console.tasks.SearchVATask;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.ensemble.server.core.api.EMConstants;
import com.ibm.ensemble.server.core.api.Host;
import com.ibm.ensemble.server.core.api.ServerEnsemble;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import launcher.Launcher;
import launcher.host.Ensembles;

/** The console's wizard and search screens, opened from their tasks and posted as a browser does. */
class WizardScreensTest {

    private static Launcher launcher;
    /**
     * The cookie manager carries the session cookie from the first GET into each following POST of
     * the same test.
     */
    private final HttpClient browser = HttpClient.newBuilder().cookieHandler(new CookieManager())
        .followRedirects(HttpClient.Redirect.NORMAL).build();

    @BeforeAll
    static void start() throws Exception {
        launcher = Launcher.start(0);
    }

    @AfterAll
    static void stop() {
        launcher.stop();
    }

    private HttpResponse<String> get(String path) throws Exception {
        // Requests go to the loopback address on the launcher's port, with path carrying its query
        // string as given.
        return browser.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + launcher.port() + path)).build(),
            HttpResponse.BodyHandlers.ofString());
    }

    /** Presses the form's button, as the page's own form posts it, with the given fields ("name=value&..."). */
    private HttpResponse<String> press(HttpResponse<String> page, String form, String button) throws Exception {
        return press(page, form, button, "");
    }

    /**
     * fields is appended straight after the view state, so it must begin with "&"; the empty
     * string adds nothing.
     */
    private HttpResponse<String> press(HttpResponse<String> page, String form, String button, String fields)
            throws Exception {
        // The view state is taken from the first hidden field with that name and id; a page
        // without one fails the assertion and prints its body.
        Matcher state = Pattern.compile("name=\"javax.faces.ViewState\" id=\"javax.faces.ViewState\" value=\"([^\"]+)\"")
            .matcher(page.body());
        assertTrue(state.find(), page.body());
        // Example: form "wizard" and button "next" give
        // wizard=wizard&wizard%3Anext=x&javax.faces.ViewState=... followed by fields, the names a
        // JSF command button posts with its form.
        String body = form + "=" + form + "&" + URLEncoder.encode(form + ":" + button, StandardCharsets.UTF_8) + "=x"
            + "&javax.faces.ViewState=" + URLEncoder.encode(state.group(1), StandardCharsets.UTF_8) + fields;
        // The POST goes to page.uri(), the address reached after any redirects.
        return browser.send(HttpRequest.newBuilder(page.uri()).header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void theRemoveHostsWizardWaitsForAChosenHostAndItsRemoveOnlyTakesTheHostOutOfThePool() throws Exception {
        ResourceInstance resource = new ResourceInstance("pool-a", "pool-a", "SystemPool");
        resource.setProperty(new Property("SystemType", "0"));
        Activator.getResourceCachingService().addResource(resource);
        // The pool's oid is read back by querying the cache for the SystemPool named pool-a.
        long oid = Activator.getResourceCachingService().getResources(
            new ResourceListCriteria("SystemPool", null, "Name='pool-a'"))[0].getResourceReference().getInternalId();
        ServerEnsemble pool = new ServerEnsemble(oid, "pool-a", "", EMConstants.EnsembleType.SERVER);
        // Every non-virtual server in the cache becomes a host of the pool, so the host count
        // depends on what the launcher and earlier tests added; the pool is then registered
        // directly in the launcher's ensemble manager, without running the create task.
        for (ResourceInstance host : Activator.getResourceCachingService().getResources(
            new ResourceListCriteria("Server", null, "Virtual=false"))) {
            pool.getHosts().add(new Host(host.getResourceReference().getInternalId()));
        }
        ((Ensembles) launcher.context().getService(
            launcher.context().getServiceReference(ServerEnsembleManager.class.getName()))).add(pool);

        HttpResponse<String> page = get("/console/task?id=" + RemoveHostsFromSystemPoolTask.TASKID + "&targets=" + oid);
        assertEquals(200, page.statusCode(), page.body());
        assertTrue(page.body().contains("wizard:step0:"), page.body());
        // The first next leaves step 0 and reaches the host step without showing the select-host
        // message.
        page = press(page, "wizard", "next");
        assertTrue(page.body().contains("wizard:step1:"), page.body());
        String refusal = ImageConsoleStringFetcher.getString("SELECT_HOST_ERROR_MESSAGE");
        assertFalse(page.body().contains(refusal), page.body());
        // Pressing next with no host chosen keeps step 1 and shows the select-host message.
        page = press(page, "wizard", "next");
        assertTrue(page.body().contains("wizard:step1:"), page.body());
        assertTrue(page.body().contains(refusal), page.body());
        // The host count is read just before the choice and finish, so the final check counts only
        // this removal.
        int hosts = pool.getHosts().size();
        // Choosing row 0 of the system chooser moves on to step 2; finishing with removeHostOnly
        // set true must leave the pool with exactly one host fewer.
        page = press(page, "wizard", "next",
            "&" + URLEncoder.encode("wizard:step1:removeFromSystemPoolHostPage_systemChooser", StandardCharsets.UTF_8) + "=0");
        assertTrue(page.body().contains("wizard:step2:removeHostOnly"), page.body());
        press(page, "wizard", "finish", "&" + URLEncoder.encode("wizard:step2:removeHostOnly", StandardCharsets.UTF_8) + "=true");
        assertEquals(hosts - 1, pool.getHosts().size());
    }

    @Test
    void theDeleteWorkloadDialogsOkDeletesTheWorkload() throws Exception {
        ResourceInstance server = Activator.getResourceCachingService().getResources(
            new ResourceListCriteria("Server", null, "Virtual=true"))[0];
        // The workload is created on the first virtual server in the cache, and its oid is the
        // dialog's target.
        Long workload = Activator.getWorkloadService().createWorkload(new Property[] {new Property("Name", "wl-x")},
            new Long[] {server.getResourceReference().getInternalId()}, null);

        HttpResponse<String> dialog = get("/console/task?id=" + DeleteWorkloadDialogTask.class.getName() + "&targets=" + workload);
        assertTrue(dialog.body().contains("wl-x"), dialog.body());
        // OK must answer 200; the deletion may complete later, so the cache is polled below.
        assertEquals(200, press(dialog, "dialog", "workloadMgmtDialog_okButton").statusCode());
        ResourceListCriteria left = new ResourceListCriteria("WorkloadInstance", null, "OID=" + workload);
        // Polls every 100 ms up to 50 times, about five seconds, until no WorkloadInstance with
        // that OID remains.
        for (int i = 0; i < 50 && Activator.getResourceCachingService().getResources(left).length > 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, Activator.getResourceCachingService().getResources(left).length);
    }

    @Test
    void theSearchPageListsTheAppliancesThatItsQueryMatches() throws Exception {
        for (String name : new String[] {"web-server", "db-server"}) {
            ResourceInstance appliance = new ResourceInstance(name, name, "VirtualAppliance");
            appliance.setProperty(new Property("DisplayName", name));
            Activator.getResourceCachingService().addResource(appliance);
        }
        HttpResponse<String> page = get("/console/task?id=" + SearchVATask.TASK_ID);
        assertEquals(200, page.statusCode(), page.body());
        assertTrue(page.body().contains(">db-server<"), page.body());
        // The query field is the first text input on the page; its generated name is posted as it
        // stands.
        Matcher query = Pattern.compile("<input type=\"text\" name=\"([^\"]+)\"").matcher(page.body());
        assertTrue(query.find(), page.body());
        // The query "(name contains web)" must keep web-server and drop db-server from the
        // rendered list.
        page = press(page, "formAdvancedSearch", "searchVAsDialog_continueButton", "&"
            + URLEncoder.encode(query.group(1), StandardCharsets.UTF_8) + "=" + URLEncoder.encode("(name contains web)", StandardCharsets.UTF_8));
        assertTrue(page.body().contains(">web-server<"), page.body());
        assertFalse(page.body().contains(">db-server<"), page.body());
        // a query that compares nothing is refused with the page's message
        page = press(page, "formAdvancedSearch", "searchVAsDialog_continueButton", "&"
            + URLEncoder.encode(query.group(1), StandardCharsets.UTF_8) + "=web");
        assertTrue(page.body().contains(ImageConsoleStringFetcher.getString("NOT_VALID_EXPRESSION_QUERY", new String[] {"web"})), page.body());
    }

    @Test
    void theSearchPageAddsAConditionToItsQueryAndSavesTheQueryThroughItsDialogs() throws Exception {
        HttpResponse<String> page = get("/console/task?id=" + SearchVATask.TASK_ID);
        Matcher query = Pattern.compile("<input type=\"text\" name=\"([^\"]+)\"").matcher(page.body());
        assertTrue(query.find(), page.body());
        // field ends with "=", so each press either posts the query empty or completes it with a
        // value right after.
        String field = "&" + URLEncoder.encode(query.group(1), StandardCharsets.UTF_8) + "=";
        // The add-condition press sends an empty query plus name, contains and web in the
        // property, operator and value fields, and the page must rebuild the query as "(name
        // contains web)".
        page = press(page, "formAdvancedSearch", "addConditionButtonId", field + "&formAdvancedSearch%3ApropSelectId=name"
            + "&formAdvancedSearch%3AopSelectId=contains&formAdvancedSearch%3AvalueId=web");
        assertTrue(page.body().contains("value=\"(name contains web)\""), page.body());
        // Save opens its dialog, whose OK keeps the query under its name
        HttpResponse<String> dialog = press(page, "formAdvancedSearch", "searchVAsDialog_saveButton", field + "(name+contains+web)");
        // The save press is redirected to dialog.faces, whose form holds the queryName field.
        assertTrue(dialog.uri().getPath().endsWith("/console/dialog.faces") && dialog.body().contains("dialog:queryName"), dialog.body());
        press(dialog, "dialog", "SAVE_QUERY_YES_BUTTON", "&dialog%3AqueryName=web-servers");
        // A fresh GET of the search page gives a new view state; its load button opens a list
        // where the saved name must appear as an option.
        dialog = press(get(page.uri().getPath()), "formAdvancedSearch", "searchVAsDialog_loadButton", field);
        assertTrue(dialog.body().contains("<option value=\"web-servers\">"), dialog.body());
    }
}
