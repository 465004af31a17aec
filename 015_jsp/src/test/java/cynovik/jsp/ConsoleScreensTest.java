/*
 * Drives the console over HTTP as a browser would, against one launcher shared by every test and
 * started on a port it reports back. Each test sets up resources through the REST API, the
 * Activator services or the resource cache. It then opens a task launch URL, posts the JSF forms
 * of the resulting pages through post(), which carries each page's view state, and checks the
 * pages, the REST data, the zManager model or the output of commands run on the launcher's HMC
 * model. Many changes land asynchronously, so tests poll with short sleeps. Tests share server
 * data and the static captured appliance, so they use distinct resource names.
 */
package cynovik.jsp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.director.systemz.zmgr.ZMgrCollectionUtils;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualServer;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import launcher.Launcher;

/** The console's screens, opened over HTTP as a browser would, from the task launch URL. */
class ConsoleScreensTest {

    /**
     * Shared by all tests: start creates it before the first test and stop shuts it down after the
     * last, so data made by one test stays visible to the others.
     */
    private static Launcher launcher;
    /**
     * The cookie manager keeps the session cookie, so posted view states belong to the same
     * session. Following redirects lets a task launch URL end on its .faces page, whose address
     * tests check and post() posts back to. With JUnit's default per-method lifecycle, each test
     * gets its own client and so its own session.
     */
    private final HttpClient browser = HttpClient.newBuilder().cookieHandler(new CookieManager())
        .followRedirects(HttpClient.Redirect.NORMAL).build();

    @BeforeAll
    static void start() throws Exception {
        // Port 0 is passed instead of a fixed port; every URL below reads the actual one through
        // launcher.port().
        launcher = Launcher.start(0);
    }

    @AfterAll
    static void stop() {
        launcher.stop();
    }

    /**
     * Sends a GET to the launcher on the loopback address. Because the client follows redirects,
     * the returned response's uri() is the final page, not the requested path.
     */
    private HttpResponse<String> get(String path) throws Exception {
        return browser.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + launcher.port() + path)).build(),
            HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void theWorkloadsViewListsAWorkloadMadeThroughTheApi() throws Exception {
        // Base of the VMControl REST API, which the tests also use to read OIDs and to create
        // workloads and servers.
        String api = "http://127.0.0.1:" + launcher.port() + "/ibm/director/rest/VMControl/";
        HttpResponse<String> servers = browser.send(HttpRequest.newBuilder(URI.create(api + "virtualServers"))
            .header("Accept", "application/json").build(), HttpResponse.BodyHandlers.ofString());
        // Takes the OID of the first listed virtual server; any server will do as the member.
        long server = new org.json.JSONObject(servers.body()).getJSONArray("virtualServers").getJSONObject(0).getLong("oid");
        // The POST's response is ignored; whether the workload exists is judged only by the
        // polling below.
        browser.send(HttpRequest.newBuilder(URI.create(api + "workloads")).header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString("{\"workload\":{\"name\":\"web-tier\",\"description\":\"d\",\"servers\":[" + server + "]}}"))
            .build(), HttpResponse.BodyHandlers.ofString());

        HttpResponse<String> page = null;
        // Polls up to 50 times, 200 ms apart (about 10 s), until the page shows a cell whose text
        // is exactly web-tier. The loop runs at least once because page starts null, so page is
        // never null at the assertions.
        for (int i = 0; i < 50 && (page == null || !page.body().contains(">web-tier<")); i++) {
            Thread.sleep(200);
            page = get("/console/task?id=com.ibm.director.im.console.tasks.WorkloadsAndMembersLaunchTask");
        }
        // The body is the failure message here and in most assertions, so a failing test shows the
        // page it got.
        assertEquals(200, page.statusCode(), page.body());
        // The launch URL redirects, so the final path names the workloads-and-members page rather
        // than the task.
        assertTrue(page.uri().getPath().endsWith("com.ibm.director.im.console.workloadsAndMembers.navElem.faces"), page.uri().toString());
        assertTrue(page.body().contains(">web-tier<"), page.body());
        // its row's task menu launches the tasks that target it
        assertTrue(page.body().contains("/console/task?id="), page.body());
    }

    @Test
    void theSummaryHomeCountsTheWorkloadsAndItsCountOpensTheirView() throws Exception {
        long server = oid("virtualServers", "lpar3");
        // Made directly through the workload service. No polling follows, so the count is read
        // right after this call returns.
        Activator.getWorkloadService().createWorkload(new Property[] {
            new Property("Name", "home-wl")}, new Long[] {server}, null);
        HttpResponse<String> home = get("/console/task?id=com.ibm.director.im.console.summary.SummaryTask");
        // (?s) lets . span line breaks. The pattern asks for an element whose attribute ends in
        // _workloads and whose text holds ": " followed by a digit from 1 to 9. For example,
        // ..._workloads">Workloads: 2 matches, while a count of 0 does not.
        assertTrue(home.body().matches("(?s).*_workloads\"[^>]*>[^<]*: [1-9].*"), home.body());
        // its tabs show the summary categories of their pages with the summary tasks' links
        assertTrue(home.body().contains("/console/task?id=com.ibm.director.im.console.tasks.LaunchDiscoveryDialogTask"), home.body());
        // %3A encodes ':', so this presses the workloads count of the summary form as if it were
        // clicked.
        HttpResponse<String> workloads = post(home, "summary=summary&summary%3AResourceCountScoreboard_workloads=x");
        assertTrue(workloads.uri().getPath().endsWith("viewWorkloads.navElem.faces"), workloads.uri().toString());
        assertTrue(workloads.body().contains(">home-wl<"), workloads.body());
    }

    @Test
    void theDashboardsShowTheirWorkloadAndPool() throws Exception {
        long server = oid("virtualServers", "lpar2");
        Long workload = Activator.getWorkloadService().createWorkload(new Property[] {
            new Property("Name", "dash-wl"), new Property("Description", "d")},
            new Long[] {server}, null);
        // Targets are passed as OIDs in the targets parameter of the launch URL.
        HttpResponse<String> dashboard = get("/console/task?id=com.ibm.director.im.console.tasks.WorkloadDashboardTask&targets=" + workload);
        assertTrue(dashboard.body().contains("dash-wl"), dashboard.body());
        assertTrue(dashboard.body().contains("id=\"dashboard:general\""), dashboard.body());
        // another table type shows that table
        dashboard = post(dashboard, "dashboard=dashboard&dashboard%3AtableType=TABLE_STORAGE");
        // After switching the table type, only the storage table is expected; the general one must
        // be gone.
        assertTrue(dashboard.body().contains("id=\"dashboard:storage\"") && !dashboard.body().contains("id=\"dashboard:general\""), dashboard.body());

        // A physical, non-virtual server is put straight into the resource cache to serve as the
        // pool's only host.
        ResourceInstance host = new ResourceInstance("dash-host", "dash-host", "Server");
        host.setProperty(new Property("Virtual", "false"));
        host.setProperty(new Property("OperatingState", "8"));
        Activator.getResourceCachingService().addResource(host);
        // Looks up the ensemble manager service in the launcher's OSGi context and casts it to the
        // launcher's ensembles. The pool is created from the internal id of the host, read back
        // from the cache by name; [0] takes the first match.
        long pool = ((launcher.host.Ensembles) launcher.context().getService(launcher.context().getServiceReference(
            com.ibm.ensemble.server.core.api.ServerEnsembleManager.class.getName()))).create("dash-pool", "p", java.util.List.of(
            Activator.getResourceCachingService().getResources(new ResourceListCriteria("Server", null, "Name='dash-host'"))[0]
            .getResourceReference().getInternalId()));
        HttpResponse<String> poolDashboard = get("/console/task?id=com.ibm.director.im.console.systempools.tasks.SystemPoolsDashboardTask&targets=" + pool);
        assertEquals(200, poolDashboard.statusCode(), poolDashboard.body());
        assertTrue(poolDashboard.body().contains("dash-pool"), poolDashboard.body());
        // its one host is allocated
        assertTrue(poolDashboard.body().matches("(?s).*" + com.ibm.director.im.console.utils.ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_HOSTS")
            + "</td><td>\\d+</td><td>-</td><td>1</td>.*"), poolDashboard.body());
        // its monitors
        assertTrue(poolDashboard.body().contains(com.ibm.director.im.console.utils.ImageConsoleStringFetcher.getString("SYSTEMPOOLS_MONITORS_CPU_UTIL")), poolDashboard.body());
        // a monitor's row opens the detailed metrics of the pool's hosts
        HttpResponse<String> metrics = post(poolDashboard, "dashboard=dashboard&dashboard%3Amonitors%3Aopen=0");
        // The detailed metrics page must list the pool's single host by its name.
        assertTrue(metrics.uri().getPath().endsWith("syspoolsDetailedMetrics.navElem.faces") && metrics.body().contains(">dash-host<"), metrics.body());
    }

    @Test
    void aWorkloadWithoutMembersShowsItsStorageTable() throws Exception {
        // An empty member array makes a workload with no servers. The storage table must still
        // render, with status 200.
        Long workload = Activator.getWorkloadService().createWorkload(new Property[] {
            new Property("Name", "empty-wl"), new Property("Description", "d")}, new Long[0], null);
        HttpResponse<String> dashboard = get("/console/task?id=com.ibm.director.im.console.tasks.WorkloadDashboardTask&targets=" + workload);
        dashboard = post(dashboard, "dashboard=dashboard&dashboard%3AtableType=TABLE_STORAGE");
        assertEquals(200, dashboard.statusCode(), dashboard.body());
        assertTrue(dashboard.body().contains("id=\"dashboard:storage\""), dashboard.body());
    }

    @Test
    void theDeployHistoryListsTheServersDeployedFromTheAppliance() throws Exception {
        // The appliance and its relationship are added to the cache directly rather than through a
        // deploy, which is faster than a real capture.
        ResourceCachingService cache = Activator.getResourceCachingService();
        ResourceInstance appliance = new ResourceInstance("va-hist", "va-hist", "VirtualAppliance");
        appliance.setProperty(new Property("DisplayName", "va-hist"));
        cache.addResource(appliance);
        // Reads the appliance back from the cache. Its resource reference provides the internal id
        // used both as the relationship target and as the task target.
        appliance = cache.getResources(new ResourceListCriteria("VirtualAppliance", null, "Name='va-hist'"))[0];
        // Links the server lpar3 to the appliance through a deployedAs relationship, so the
        // history must list lpar3 and not lpar2.
        RelationshipInstance deployed = new RelationshipInstance(null, "deployedAs");
        deployed.setSourceReference(cache.getResources(new ResourceListCriteria("Server", null, "Name='lpar3'"))[0]);
        deployed.setTargetReference(appliance);
        cache.addRelationship(deployed);
        HttpResponse<String> history = get("/console/task?id=com.ibm.director.im.console.tasks.ViewDeployHistoryLaunchTask&targets="
            + appliance.getResourceReference().getInternalId());
        assertTrue(history.body().contains(">lpar3<") && !history.body().contains(">lpar2<"), history.body());
    }

    /**
     * Static so the capture runs once per class, even though each test gets a new instance. Every
     * test that calls capturedAppServer works on the same appliance.
     */
    private static Long captured;

    /** The ensemble's stopped app-server-1 captured through the API into "Ensemble A1", once for the class; the appliance's OID. */
    private long capturedAppServer() throws Exception {
        // Returns the cached OID on later calls, so only the first caller pays for stopping and
        // capturing the server.
        if (captured != null) {
            return captured;
        }
        String api = "http://127.0.0.1:" + launcher.port() + "/ibm/director/rest/VMControl/";
        long server = oid("virtualServers", "app-server-1");
        // Asks the API to put app-server-1 into state 5. The capture below is retried until it is
        // accepted.
        browser.send(HttpRequest.newBuilder(URI.create(api + "virtualServers/" + server)).header("Content-Type", "application/json")
            .PUT(HttpRequest.BodyPublishers.ofString("{\"virtualServer\":{\"state\":5}}")).build(), HttpResponse.BodyHandlers.ofString());
        HttpResponse<String> made = null;
        // Retries the capture up to 50 times, 200 ms apart, until it returns 201. The repository's
        // OID is looked up by name on each try.
        for (int i = 0; i < 50 && (made == null || made.statusCode() != 201); i++) {
            Thread.sleep(200); // until it is stopped
            made = browser.send(HttpRequest.newBuilder(URI.create(api + "virtualAppliances")).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"virtualAppliance\":{\"name\":\"app-image\",\"capturable\":" + server
                    + ",\"repository\":" + oid("repositories", "Ensemble A1") + ",\"description\":\"d\"}}")).build(), HttpResponse.BodyHandlers.ofString());
        }
        // Throws if no attempt returned a Location header, for example when none of the 50 tries
        // returned 201.
        String location = made.headers().firstValue("Location").orElseThrow();
        // The appliance's OID is the last path segment of the Location header; for example,
        // .../virtualAppliances/4711 gives 4711.
        captured = Long.parseLong(location.substring(location.lastIndexOf('/') + 1));
        return captured;
    }

    /** Ticks the rows of the servers in the rebase dialog and presses Continue. */
    private HttpResponse<String> rebase(HttpResponse<String> dialog, String... servers) throws Exception {
        // Starts the form with the Continue button's field; each ticked row is then appended as
        // another field.
        StringBuilder ticked = new StringBuilder("dialog=dialog&dialog%3ArebaseVSsDialog_continueButton=Continue");
        for (String server : servers) {
            // Finds the checkbox whose input is directly followed by a cell holding the server's
            // name, capturing its field name and value. The server name is inserted into the
            // pattern as is.
            java.util.regex.Matcher row = java.util.regex.Pattern.compile("name=\"(dialog:[^\"]+)\" value=\"(\\d+)\" /></td><td>" + server + "<").matcher(dialog.body());
            assertTrue(row.find(), dialog.body());
            // The field name holds ':', so it is URL-encoded; the value is digits only and needs
            // no encoding.
            ticked.append('&').append(java.net.URLEncoder.encode(row.group(1), "UTF-8")).append('=').append(row.group(2));
        }
        return post(dialog, ticked.toString());
    }

    @Test
    void theRebaseDialogDeploysTheApplianceOntoAServerItOffersWhichItsDeployHistoryThenLists() throws Exception {
        long va = capturedAppServer();
        // The rebase dialog is opened on the appliance's OID, not on a server.
        HttpResponse<String> dialog = get("/console/task?id=com.ibm.director.im.console.tasks.RebaseVSsDialogTask&targets=" + va);
        // the servers that the appliance deploys onto: the ensemble's, not an HMC partition
        assertTrue(dialog.body().contains(">app-server-1<") && !dialog.body().contains(">lpar2<"), dialog.body());
        // The dialog's response is not checked; success is judged only by the deploy history
        // below.
        rebase(dialog, "app-server-1");
        HttpResponse<String> history = null;
        // Polls the history up to 50 times, 200 ms apart, until the deployed server appears.
        for (int i = 0; i < 50 && (history == null || !history.body().contains(">app-server-1<")); i++) {
            Thread.sleep(200);
            history = get("/console/task?id=com.ibm.director.im.console.tasks.ViewDeployHistoryLaunchTask&targets=" + va);
        }
        // The table caption names the appliance after ": ", which is the name given in the capture
        // request.
        assertTrue(history.body().contains(">app-server-1<") && history.body().contains(": app-image</caption>"), history.body());
        // a context chooser's task is in no menu
        assertFalse(history.body().contains("GroupAsWorkloadInitialVsTask"), history.body());
    }

    @Test
    void aRebaseThatTheApplianceRefusesShowsWhyInTheDialog() throws Exception {
        long va = capturedAppServer();
        // Makes a second server on the host blade-power-1 through the host's virtualServers list,
        // so the dialog has two servers to offer.
        HttpResponse<String> made = browser.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + launcher.port()
            + "/ibm/director/rest/VMControl/hosts/" + oid("hosts", "blade-power-1") + "/virtualServers")).header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString("{\"virtualServer\":{\"properties\":[{\"name\":\"name\",\"value\":\"app-server-2\"}]}}")).build(),
            HttpResponse.BodyHandlers.ofString());
        assertEquals(201, made.statusCode(), made.body());
        HttpResponse<String> dialog = null;
        // Polls the dialog up to 50 times, 200 ms apart, until it offers app-server-2.
        for (int i = 0; i < 50 && (dialog == null || !dialog.body().contains(">app-server-2<")); i++) {
            Thread.sleep(200); // until the server is made
            dialog = get("/console/task?id=com.ibm.director.im.console.tasks.RebaseVSsDialogTask&targets=" + va);
        }
        // the zManager adapter deploys onto one server at a time: the dialog stays, with its refusal
        HttpResponse<String> refused = rebase(dialog, "app-server-1", "app-server-2");
        // The refusal must appear in the dialog's messages block, so the dialog is shown again
        // instead of moving on.
        assertTrue(refused.body().matches("(?s).*<div class=\"messages\"><p>[^<]*one virtual server at a time.*"), refused.body());
    }

    @Test
    void theWelcomePageShowsTheExpiredTrialWithTheTasksThatTheConsoleOffers() throws Exception {
        // Fetched directly, not through a task id.
        HttpResponse<String> welcome = get("/console/welcome");
        // The expired-trial text is looked up through the console's string fetcher, so the check
        // follows that fetcher's text.
        assertTrue(welcome.body().contains(com.ibm.director.im.console.utils.ImageConsoleStringFetcher.getString("WelcomeTrialLicenseExpired")), welcome.body());
        // The welcome page must link to the workloads view's task.
        assertTrue(welcome.body().contains("/console/task?id=com.ibm.director.im.console.tasks.ViewWorkloadsTask"), welcome.body());
    }

    @Test
    void aTaskWithoutAPageOfItsOwnIsNotLaunched() throws Exception {
        // the page tasks' superclass, a wizard's context chooser task (which only lists what its target spec takes)
        assertEquals(404, get("/console/task?id=com.ibm.director.im.console.tasks.ImageManagerISCPageTask").statusCode());
        // A real target is passed, so the 404 comes from the task itself and not from a missing
        // target.
        assertEquals(404, get("/console/task?id=com.ibm.director.im.console.tasks.MigrateWizardSourceServerTask&targets="
            + oid("virtualServers", "lpar3")).statusCode());
    }

    /** Posts the form of the page as its buttons would, with its view state. */
    private HttpResponse<String> post(HttpResponse<String> page, String fields) throws Exception {
        // Finds the hidden javax.faces.ViewState input in the page. Without it the post cannot
        // resume the view, so its absence fails the test.
        java.util.regex.Matcher state = java.util.regex.Pattern.compile("name=\"javax.faces.ViewState\"[^>]*value=\"([^\"]*)\"").matcher(page.body());
        assertTrue(state.find(), page.body());
        // Posts back to the page's final URI as a URL-encoded form. Callers pass fields without a
        // trailing "&", because the view state is appended after one. The state value is
        // URL-encoded since it is sent as form data.
        return browser.send(HttpRequest.newBuilder(page.uri()).header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(fields + "&javax.faces.ViewState=" + java.net.URLEncoder.encode(state.group(1), "UTF-8")))
            .build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Reads a REST list whose JSON array has the same key as the list's path and returns the OID
     * of the first item named exactly name.
     */
    private long oid(String list, String name) throws Exception {
        HttpResponse<String> all = browser.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + launcher.port()
            + "/ibm/director/rest/VMControl/" + list)).header("Accept", "application/json").build(), HttpResponse.BodyHandlers.ofString());
        org.json.JSONArray items = new org.json.JSONObject(all.body()).getJSONArray(list);
        for (int i = 0; i < items.length(); i++) {
            if (name.equals(items.getJSONObject(i).getString("name"))) {
                return items.getJSONObject(i).getLong("oid");
            }
        }
        // Throws AssertionError rather than returning a sentinel value; workload() catches it to
        // retry while a workload is still being made.
        throw new AssertionError(name + " not in " + all.body());
    }

    /** The host collects the inventory of the HMC's system (as it does before the console works on it); its OID. */
    private long inventoried(String system) throws Exception {
        // Starts discovery on the host's manageable element through the extended discovery
        // service, with no criteria.
        long host = oid("hosts", system);
        com.ibm.vmcontrol.rf.power.Services.getExtDiscService().discover(new com.ibm.usmi.services.manageableelement.IManageableElement[] {
            com.ibm.vmcontrol.rf.power.utilities.MEUtils.getTargetMEP(host)}, (com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria) null, null);
        URI customization = URI.create("http://127.0.0.1:" + launcher.port() + "/ibm/director/rest/VMControl/hosts/" + host + "/virtualServers/customization");
        // Polls the host's customization resource up to 300 times, 200 ms apart (about 60 s),
        // until it answers 200. If it never does, the host's OID is returned anyway, and later
        // steps fail instead.
        for (int i = 0; i < 300 && browser.send(HttpRequest.newBuilder(customization).header("Accept", "application/json").build(),
            HttpResponse.BodyHandlers.ofString()).statusCode() != 200; i++) {
            Thread.sleep(200); // until the inventory is complete
        }
        return host;
    }

    @Test
    void theCreateServerWizardMakesThePartitionOnTheHmc() throws Exception {
        // Both systems named in these tests are inventoried before the wizards and editors that
        // act on their partitions are opened.
        long host = inventoried("Server-8233-E8B-SN06ABCDE");
        // The first Next leaves the welcome step.
        HttpResponse<String> step = post(get("/console/task?id=com.ibm.director.im.console.tasks.CreateVirtualServerTask&targets=" + host),
            "wizard=wizard&wizard%3Anext=Next");
        // an empty name is refused with the page's message, the step stays
        step = post(step, "wizard=wizard&wizard%3Aname%3AnameInput=&wizard%3Anext=Next");
        // The step's page id in the body shows that the wizard is still on the name step.
        assertTrue(step.body().contains(">createVirtualServerNamePage<"), step.body());
        step = post(step, "wizard=wizard&wizard%3Aname%3AnameInput=web3&wizard%3Anext=Next");
        // The next step offers the operating systems list, which shows the name was accepted.
        assertTrue(step.body().contains("wizard:source:operatingSystemsList"), step.body());
        step = post(step, "wizard=wizard&wizard%3Asource%3AoperatingSystemsList=IBM+Power+-+AIXLINUX&wizard%3Anext=Next");
        step = post(step, "wizard=wizard&wizard%3Anext=Next"); // from the processors to the memory
        // 999999 in the default unit is more than the system has, so the wizard stays on the
        // memory step.
        step = post(step, "wizard=wizard&wizard%3Amemory%3AassignedMemoryInputText=999999&wizard%3Anext=Next");
        assertTrue(step.body().contains(">imageDeployMemoryPage<"), step.body()); // more than the system has stays
        // 1 GB is accepted; the HMC profile below is then expected to show desired_mem 1024.
        step = post(step, "wizard=wizard&wizard%3Amemory%3AassignedMemoryInputText=1&wizard%3Amemory%3AassignedMemorySelectMenu=GB&wizard%3Anext=Next");
        // Presses Next until the summary appears, at most 10 times, so the test does not depend on
        // how many steps remain.
        for (int i = 0; i < 10 && !step.body().contains(">imageDeploySummaryView<"); i++) {
            step = post(step, "wizard=wizard&wizard%3Anext=Next");
        }
        assertEquals(200, post(step, "wizard=wizard&wizard%3Afinish=Finish").statusCode());
        String partitions = "";
        // Polls the HMC model's partition list up to 100 times, 200 ms apart, until web3 appears.
        for (int i = 0; i < 100 && !partitions.contains("web3"); i++) {
            Thread.sleep(200);
            partitions = launcher.hmc().model().run("lssyscfg -r lpar -m Server-8233-E8B-SN06ABCDE -F name").out;
        }
        assertTrue(partitions.contains("web3"), partitions);
        // 1 GB chosen in the wizard must reach the profile as 1024.
        assertEquals("1024", launcher.hmc().model().run("lssyscfg -r prof -m Server-8233-E8B-SN06ABCDE --filter lpar_names=web3 -F desired_mem").out.trim());
        // a new launch starts the wizard anew
        assertTrue(get("/console/task?id=com.ibm.director.im.console.tasks.CreateVirtualServerTask&targets=" + host).body()
            .contains(">createVirtualServerWelcomePage<"));
    }

    @Test
    void theEditorOfAStoppedServerChangesItsProcessingUnitsOnTheHmc() throws Exception {
        // The editor reads the partition's values from this inventory.
        inventoried("Server-8233-E8B-SN06ABCDF");
        long lpar3 = oid("virtualServers", "lpar3");
        HttpResponse<String> editor = get("/console/task?id=com.ibm.director.im.console.tasks.EditVSTabbedPanelTask&targets=" + lpar3);
        // The processors tab starts from the profile's 0.2 processing units.
        assertTrue(editor.body().contains("name=\"editVS:processors:units\" value=\"0.2\""), editor.body());

        HttpResponse<String> done = post(editor, "editVS=editVS&editVS%3Aprocessors%3Aunits=0.7&editVS%3Aok=OK");
        assertEquals(200, done.statusCode(), done.body());
        // The posted 0.7 must be in the partition profile on the HMC.
        assertEquals("0.7", launcher.hmc().model().run("lssyscfg -r prof -m Server-8233-E8B-SN06ABCDF --filter lpar_names=lpar3 -F desired_proc_units").out.trim());
    }

    @Test
    void theEditorsNetworkTabAddsAndRemovesAVirtualEthernetAdapterOfTheHmcPartition() throws Exception {
        inventoried("Server-8233-E8B-SN06ABCDF");
        // Command that lists lpar3's virtual Ethernet adapters, run before and after each change.
        String adapters = "lssyscfg -r prof -m Server-8233-E8B-SN06ABCDF --filter lpar_names=lpar3 -F virtual_eth_adapters";
        // Kept only for the failure message, to show what changed.
        String before = launcher.hmc().model().run(adapters).out.trim();
        String open = "/console/task?id=com.ibm.director.im.console.tasks.EditVSTabbedPanelTask&targets=" + oid("virtualServers", "lpar3");
        // Switches the editor to the network tab.
        HttpResponse<String> editor = post(get(open), "editVS=editVS&editVS%3Atabs%3Atab=imageDeployNetworkPage");
        // the table's Add opens its dialog in the page: the host's virtual networks; OK adds a row for the chosen one
        HttpResponse<String> dialog = post(editor, "editVS=editVS&editVS%3Anetwork%3AnetworkNavWidget%3Atask=0");
        assertTrue(dialog.body().contains("<td>ETHERNET0 VLAN 1</td>") && dialog.body().contains("addNetwork:ok"), dialog.body());
        // Ticks row 0 of the dialog's VLAN table, the only VLAN offered here, and presses OK. The
        // editor returns and the change is saved by the OK below.
        editor = post(dialog, "addNetwork=addNetwork&addNetwork%3AadditionalVlansNavWidget=0&addNetwork%3Aok=OK");
        post(editor, "editVS=editVS&editVS%3Aok=OK");
        String added = launcher.hmc().model().run(adapters).out.trim();
        assertTrue(added.contains("3/0/1//0/1/ETHERNET0"), before + " -> " + added); // a new adapter on VLAN 1 in the next free slot

        editor = post(get(open), "editVS=editVS&editVS%3Atabs%3Atab=imageDeployNetworkPage");
        assertTrue(editor.body().contains("<td>Slot 3</td>"), editor.body());
        // Selects row 1 of the network table and its task 2. The removeNetwork form posted next
        // shows that this opens the remove dialog.
        dialog = post(editor, "editVS=editVS&editVS%3Anetwork%3AnetworkNavWidget=1&editVS%3Anetwork%3AnetworkNavWidget%3Atask=2");
        post(post(dialog, "removeNetwork=removeNetwork&removeNetwork%3Aok=OK"), "editVS=editVS&editVS%3Aok=OK");
        String removed = launcher.hmc().model().run(adapters).out.trim();
        // The slot 3 adapter added above is gone, while the slot 2 adapter is still there.
        assertTrue(!removed.contains("3/0/1") && removed.contains("2/0/1"), added + " -> " + removed);

        // Edit opens its dialog in the page: the host's networks (vios2 bridges VLAN 2 too once inventoried); Cancel changes nothing, OK on VLAN 2 moves the adapter
        launcher.hmc().model().run("chhwres -r virtualio --rsubtype eth -m Server-8233-E8B-SN06ABCDF -o a --id 1 -s 3 -a \"port_vlan_id=2,vswitch=ETHERNET0,is_trunk=1,trunk_priority=1,ieee_virtual_eth=0,addl_vlan_ids=,state=1,mac_addr=E6B1C8A4D003\"");
        inventoried("Server-8233-E8B-SN06ABCDF");
        // Selects row 0 of the network table and its task 1, which opens the edit dialog.
        String edit = "editVS=editVS&editVS%3Anetwork%3AnetworkNavWidget=0&editVS%3Anetwork%3AnetworkNavWidget%3Atask=1";
        java.util.regex.Matcher vlan2 = null;
        // Up to 100 times, cancels the previous dialog, waits 300 ms and reopens it, until the
        // dialog offers a row for VLAN 2.
        for (int i = 0; i < 100 && (vlan2 == null || !vlan2.find()); i++) { // until that inventory is complete
            if (vlan2 != null) {
                post(dialog, "editNetwork=editNetwork&editNetwork%3Acancel=Cancel");
                Thread.sleep(300);
            }
            dialog = post(post(get(open), "editVS=editVS&editVS%3Atabs%3Atab=imageDeployNetworkPage"), edit);
            vlan2 = java.util.regex.Pattern.compile("value=\"(\\d+)\" /></td><td></td><td>ETHERNET0 VLAN 2</td>").matcher(dialog.body());
        }
        // find(0) resets the matcher and searches from the start, because the loop's find already
        // consumed the match. group(1) then refers to this match.
        assertTrue(vlan2.find(0) && dialog.body().contains("editNetwork:ok"), dialog.body());
        editor = post(dialog, "editNetwork=editNetwork&editNetwork%3Acancel=Cancel");
        // After Cancel the editor's network table is back and no edit dialog remains.
        assertTrue(editor.body().contains("editVS:network:networkNavWidget") && !editor.body().contains("editNetwork"), editor.body());
        dialog = post(editor, edit);
        // Ticks the VLAN 2 row by the value captured above, presses the dialog's OK and then the
        // editor's OK.
        post(post(dialog, "editNetwork=editNetwork&editNetwork%3AadditionalVlansNavWidget=" + vlan2.group(1) + "&editNetwork%3Aok=OK"), "editVS=editVS&editVS%3Aok=OK");
        // The adapter's whole description is compared, so any extra or leftover adapter fails the
        // test.
        assertEquals("2/0/2//0/1/ETHERNET0", launcher.hmc().model().run(adapters).out.trim());
    }

    @Test
    void theEditorOfTheStoppedAppServerChangesItsMemoryDisksAndNetworksInTheEnsemble() throws Exception {
        long server = oid("virtualServers", "app-server-1");
        // The zManager model object of the server is kept and read after each save, so the checks
        // go past the console to the ensemble.
        ibmz_VirtualServer vs = ZMgrCollectionUtils.getCollection().getEnsemble().getHosts().get(0).getVirtualServerByName("app-server-1");
        // Asks the API to put the server into state 5; the editor is polled below until the memory
        // tab appears.
        browser.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + launcher.port() + "/ibm/director/rest/VMControl/virtualServers/" + server))
            .header("Content-Type", "application/json").PUT(HttpRequest.BodyPublishers.ofString("{\"virtualServer\":{\"state\":5}}")).build(),
            HttpResponse.BodyHandlers.ofString());
        String open = "/console/task?id=com.ibm.director.im.console.tasks.EditVSTabbedPanelTask&targets=" + server;
        HttpResponse<String> editor = get(open);
        // Polls up to 50 times, 200 ms apart, until the editor offers the memory page.
        for (int i = 0; i < 50 && !editor.body().contains("imageDeployMemoryPage"); i++) {
            Thread.sleep(200); // until it is stopped
            editor = get(open);
        }
        // the memory tab shows the ensemble's values; more memory than the host allows stays there with its message
        editor = post(editor, "editVS=editVS&editVS%3Atabs%3Atab=imageDeployMemoryPage");
        // The assigned memory field is filled from the model's initial memory.
        assertTrue(editor.body().contains("name=\"editVS:memory:assignedMemoryInputText\" value=\"" + vs.getInitMemory() + "\""), editor.body());
        // Every memory unit menu is set to MB and OK is pressed; only the assigned amount,
        // appended last, differs between the two posts.
        String memory = "editVS=editVS&editVS%3Amemory%3AinitialMemorySelectMenu=MB&editVS%3Amemory%3AmaximumMemorySelectMenu=MB"
            + "&editVS%3Amemory%3AassignedMemorySelectMenu=MB&editVS%3Aok=OK&editVS%3Amemory%3AassignedMemoryInputText=";
        // 999999 MB is over the host's limit, so the editor shows its message box and saves
        // nothing.
        editor = post(editor, memory + "999999");
        assertTrue(editor.body().contains("editVS:messagebox\"><p>"), editor.body());
        post(editor, memory + "3072");
        // 3072 MB is accepted and reaches the model's initial memory.
        assertEquals(Integer.valueOf(3072), vs.getInitMemory());

        // the disks tab's Remove takes the server's own disk data off it; its Add offers the host's free volumes,
        // the network tab's Add the ensemble's networks
        editor = post(get(open), "editVS=editVS&editVS%3Atabs%3Atab=createVirtualServerDiskPageBean");
        // Selects row 1 of the assigned disks and removes it, then saves with OK. The next check
        // shows the disk named data is gone.
        post(post(editor, "editVS=editVS&editVS%3Aassigned=1&editVS%3Aremove=Remove"), "editVS=editVS&editVS%3Aok=OK");
        assertTrue(vs.getVirtualDisks().stream().noneMatch(disk -> "data".equals(disk.getName())), vs.getVirtualDisks().toString());
        editor = post(get(open), "editVS=editVS&editVS%3Atabs%3Atab=createVirtualServerDiskPageBean");
        HttpResponse<String> dialog = post(editor, "editVS=editVS&editVS%3Aadd=Add");
        // The volume behind the removed disk is listed again, before free-volume-1.
        assertTrue(dialog.body().matches("(?s).*<td>data-volume-1</td>.*<td>free-volume-1</td>.*"), dialog.body()); // data's volume is free again
        // Row 1 is free-volume-1, the second listed, as the check on the model below confirms.
        post(dialog, "addDisks=addDisks&addDisks%3AexistingDisksNavWidget=1&addDisks%3Aok=OK");
        // Continues from the editor response fetched before the dialog.
        editor = post(editor, "editVS=editVS&editVS%3Atabs%3Atab=imageDeployNetworkPage");
        dialog = post(editor, "editVS=editVS&editVS%3Anetwork%3AnetworkNavWidget%3Atask=0");
        // The Add dialog on the network tab offers the ensemble's Default network.
        assertTrue(dialog.body().contains("<td>Default</td>"), dialog.body());
        // Ticks row 0 (Default), presses OK, then saves the editor with OK.
        post(post(dialog, "addNetwork=addNetwork&addNetwork%3AadditionalVlansNavWidget=0&addNetwork%3Aok=OK"), "editVS=editVS&editVS%3Aok=OK");
        assertTrue(vs.getVirtualDisks().stream().anyMatch(disk -> "free-volume-1".equals(disk.getName())), vs.getVirtualDisks().toString());
        assertTrue(vs.getNetworkAdapters().stream().anyMatch(adapter -> "Default".equals(adapter.getNetwork().getName())), vs.getNetworkAdapters().toString());
    }

    @Test
    void theStopWorkloadDialogStopsItsRunningMemberOnTheHmc() throws Exception {
        inventoried("Server-8233-E8B-SN06ABCDE");
        // workload() creates it through the API and waits until it is listed.
        long workload = workload("batch", "lpar2");
        HttpResponse<String> dialog = get("/console/task?id=com.ibm.director.im.console.tasks.StopWorkloadDialogTask&targets=" + workload);
        // The stop task opens as a dialog page, not a navigation page.
        assertTrue(dialog.uri().getPath().endsWith("/console/dialog.faces"), dialog.uri().toString());
        assertEquals(200, post(dialog, "dialog=dialog&dialog%3AworkloadMgmtDialog_okButton=OK").statusCode());
        String state = "";
        // Polls the HMC model up to 100 times, 200 ms apart, until lpar2's state reads Not
        // Activated.
        for (int i = 0; i < 100 && !state.contains("Not Activated"); i++) {
            Thread.sleep(200);
            state = launcher.hmc().model().run("lssyscfg -r lpar -m Server-8233-E8B-SN06ABCDE --filter lpar_names=lpar2 -F state").out;
        }
        assertEquals("Not Activated", state.trim());
    }

    @Test
    void theEditorOfAServerThatNoAdapterEditsOpensWithTheServicesMessage() throws Exception {
        // A virtual server put straight into the cache, which none of the launcher's adapters
        // manages.
        ResourceInstance stopped = new ResourceInstance("unmanaged-vs", "unmanaged-vs", "Server");
        stopped.setProperty(new Property("Virtual", "true"));
        stopped.setProperty(new Property("OperatingState", "5"));
        HttpResponse<String> editor = get("/console/task?id=com.ibm.director.im.console.tasks.EditVSTabbedPanelTask&targets="
            + ((launcher.host.ResourceCache) Activator.getResourceCachingService()).put(stopped));
        assertEquals(200, editor.statusCode(), editor.body());
        // The editor still opens with status 200 and explains the case in its message instead of
        // failing.
        assertTrue(editor.body().contains("No virtualization extension takes OID"), editor.body());
    }

    @Test
    void theStorageMappingsViewsShowLpar3sDiskThroughVios2AndItsEditorRemovesAndAddsIt() throws Exception {
        long host = inventoried("Server-8233-E8B-SN06ABCDF");
        // Both mapping views are opened on the same host.
        for (String view : new String[] {"ViewStorageMappingsTask&targets=" + host,
            "ViewClientPartitionStorageMappingsTask&targets=" + host}) {
            String mappings = get("/console/task?id=com.ibm.director.im.console.tasks." + view).body();
            // Each view must list the vhost0 mapping of hdisk1 between vios2 and lpar3; the order
            // of the two partition columns may differ between views.
            assertTrue(mappings.matches("(?s).*<td>(vios2|lpar3)</td><td>(lpar3|vios2)</td><td>vhost0</td><td>hdisk1</td>.*"), mappings);
        }
        inventoried("Server-8233-E8B-SN06ABCDF"); // the second inventory pairs lpar3's SCSI endpoint with vios2's
        HttpResponse<String> editor = null;
        java.util.regex.Matcher disk = null;
        // Polls up to 100 times, 300 ms apart, reopening the disks tab until it lists hdisk1 as an
        // option, whose value is captured.
        for (int i = 0; i < 100 && (disk == null || !disk.find()); i++) { // until that inventory is complete
            Thread.sleep(300);
            editor = post(get("/console/task?id=com.ibm.director.im.console.tasks.EditVSTabbedPanelTask&targets="
                + oid("virtualServers", "lpar3")), "editVS=editVS&editVS%3Atabs%3Atab=createVirtualServerDiskPageBean");
            disk = java.util.regex.Pattern.compile("<option value=\"([^\"]*)\">hdisk1").matcher(editor.body());
        }
        // find(0) restarts the search, since the loop's find consumed the match; group(1) is the
        // option's value.
        assertTrue(disk.find(0), editor.body());
        // The option value is URL-encoded because it is posted back as a form field.
        editor = post(editor, "editVS=editVS&editVS%3Aassigned=" + java.net.URLEncoder.encode(disk.group(1), "UTF-8") + "&editVS%3Aremove=Remove");
        post(editor, "editVS=editVS&editVS%3Aok=OK");
        // Asks vios2 through viosvrcmd for the backing devices of vhost0.
        String backing = launcher.hmc().model().run("viosvrcmd -m Server-8233-E8B-SN06ABCDF --id 1 -c \"lsmap -vadapter vhost0 -field backing -fmt :\"").out;
        assertTrue(!backing.contains("hdisk1"), backing); // vios2 maps it to lpar3 no more
        // Add opens the add existing disks dialog, whose physical volumes tab offers the free disk again
        editor = post(get("/console/task?id=com.ibm.director.im.console.tasks.EditVSTabbedPanelTask&targets="
            + oid("virtualServers", "lpar3")), "editVS=editVS&editVS%3Atabs%3Atab=createVirtualServerDiskPageBean");
        // Opens Add and switches the dialog to its physical volumes tab.
        HttpResponse<String> dialog = post(post(editor, "editVS=editVS&editVS%3Aadd=Add"), "addDisks=addDisks&addDisks%3Atabs%3Atab=physicalVolumesBean");
        String none = post(dialog, "addDisks=addDisks&addDisks%3Aok=OK").body(); // OK without a disk: the dialog stays and says so
        // Checks that the dialog's message box has text and that the physical volumes table is
        // still shown.
        assertTrue(none.matches("(?s).*messagebox\"><p>[^<]+</p>.*addDisks:physicalVolumesNavWidget.*"), none);
        // Captures the checkbox value of the hdisk1 row from the dialog before the empty OK.
        java.util.regex.Matcher row = java.util.regex.Pattern.compile("value=\"(\\d+)\" /></td><td></td><td>hdisk1<").matcher(dialog.body());
        assertTrue(row.find(), dialog.body());
        // Posts on the earlier dialog response, ticking hdisk1 by that value.
        post(dialog, "addDisks=addDisks&addDisks%3AphysicalVolumesNavWidget=" + row.group(1) + "&addDisks%3Aok=OK");
        // The editor response from before the dialog is posted to again to show the disks tab.
        editor = post(editor, "editVS=editVS&editVS%3Atabs%3Atab=createVirtualServerDiskPageBean"); // back in the editor, which lists it
        assertTrue(editor.body().contains(">hdisk1</option>"), editor.body());
        post(editor, "editVS=editVS&editVS%3Aok=OK");
        backing = launcher.hmc().model().run("viosvrcmd -m Server-8233-E8B-SN06ABCDF --id 1 -c \"lsmap -vadapter vhost0 -field backing -fmt :\"").out;
        // Saving with OK maps hdisk1 back onto vhost0.
        assertTrue(backing.contains("hdisk1"), backing); // vios2 maps it to lpar3 again
    }

    @Test
    void aSnapshotTakenByTheWizardIsRolledBackToAndDeletedFromItsPages() throws Exception {
        long server = oid("virtualServers", "lpar2");
        // Sets a known description before the snapshot, so a rollback can be detected by it.
        describe(server, "original");
        HttpResponse<String> step = post(get("/console/task?id=com.ibm.director.im.console.tasks.CreateSnapshotTask&targets=" + server),
            "wizard=wizard&wizard%3Anext=Next");
        step = post(step, "wizard=wizard&wizard%3AnameInput=&wizard%3Anext=Next"); // a snapshot needs a name
        assertTrue(step.body().contains(">createSnapshotNamePage<") && step.body().contains(
            com.ibm.director.im.console.utils.ImageConsoleStringFetcher.getString("CAPTURE_WIZARD_NAME_LENGTH_ERROR")), step.body());
        step = post(step, "wizard=wizard&wizard%3AnameInput=before-patch&wizard%3Anext=Next");
        // The step after the name shows the target server's name.
        assertTrue(step.body().contains("lpar2"), step.body()); // the summary names its server
        post(step, "wizard=wizard&wizard%3Afinish=Finish");
        HttpResponse<String> rollback = null;
        // Polls the rollback page up to 50 times, 200 ms apart, until it lists the snapshot.
        for (int i = 0; i < 50 && (rollback == null || !rollback.body().contains(">before-patch<")); i++) {
            Thread.sleep(200);
            rollback = get("/console/task?id=com.ibm.director.im.console.tasks.RollbackSnapshotTask&targets=" + server);
        }
        // The page's link is HTML-escaped, hence &amp;. The captured number is the snapshot's OID,
        // used to delete it below.
        java.util.regex.Matcher snapshot = java.util.regex.Pattern.compile("DeleteSnapshotTask&amp;targets=(\\d+)").matcher(rollback.body());
        assertTrue(snapshot.find(), rollback.body());

        // Changes the description after the snapshot; a rollback must bring back original.
        describe(server, "patched");
        // Selects row 0, the only snapshot, and presses OK.
        post(rollback, "rollback=rollback&rollback%3AsnapshotsResourcesNavWidget=0&rollback%3Aok=OK");
        launcher.host.ResourceCache cache = (launcher.host.ResourceCache) com.ibm.vmcontrol.ui.activator.Activator.getResourceCachingService();
        // Polls the cache up to 50 times, 200 ms apart, while the description still reads patched.
        for (int i = 0; i < 50 && "patched".equals(cache.byOid(server).getProperty("Description").getValue()); i++) {
            Thread.sleep(200);
        }
        assertEquals("original", cache.byOid(server).getProperty("Description").getValue());

        post(get("/console/task?id=com.ibm.director.im.console.tasks.DeleteSnapshotTask&targets=" + snapshot.group(1)), "delete=delete&delete%3Aok=OK");
        // Refetches the rollback page up to 50 times, 200 ms apart, until the snapshot is no
        // longer listed.
        for (int i = 0; i < 50 && rollback.body().contains(">before-patch<"); i++) {
            Thread.sleep(200);
            rollback = get("/console/task?id=com.ibm.director.im.console.tasks.RollbackSnapshotTask&targets=" + server);
        }
        assertTrue(!rollback.body().contains(">before-patch<"), rollback.body());
    }

    @Test
    void theWorkloadEditorRenamesTheWorkloadAndMakesItHighlyAvailableWithARecoveryAction() throws Exception {
        long workload = workload("payroll", "lpar3");
        HttpResponse<String> editor = get("/console/task?id=com.ibm.director.im.console.tasks.EditWorkloadTask&targets=" + workload);
        assertTrue(editor.body().contains("value=\"payroll\""), editor.body());
        // An empty name is refused, so the editor stays with the required-value message.
        editor = post(editor, "editWorkload=editWorkload&editWorkload%3Aname%3Aname=&editWorkload%3Aok=OK");
        assertTrue(editor.body().contains("Value is required"), editor.body()); // a workload needs a name
        // Enters the new name and switches to the HA tab in the same post, so the name is kept
        // when OK is pressed later.
        editor = post(editor, "editWorkload=editWorkload&editWorkload%3Aname%3Aname=payroll-2&editWorkload%3Atabs%3Atab=EditWorkloadHAPageBean");
        editor = post(editor, "editWorkload=editWorkload&editWorkload%3AhighlyAvailable=on&editWorkload%3Aok=OK");
        // HA without a recovery action is refused with its message.
        assertTrue(editor.body().contains(com.ibm.director.im.console.utils.ImageConsoleStringFetcher.getString("EDIT_WORKLOAD_NO_RECOVERY_ACTION")), editor.body());
        // HA together with relocation is accepted.
        post(editor, "editWorkload=editWorkload&editWorkload%3AhighlyAvailable=on&editWorkload%3Arelocation=on&editWorkload%3Aok=OK");
        String edited = browser.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + launcher.port() + "/ibm/director/rest/VMControl/workloads/"
            + workload)).header("Accept", "application/json").build(), HttpResponse.BodyHandlers.ofString()).body();
        // Reads the workload through the API; the new name and resilient true must both be saved.
        assertTrue(edited.contains("\"name\":\"payroll-2\"") && edited.contains("\"resilient\":true"), edited);
    }

    @Test
    void theBootServerPageSetsUpTheChosenSystemOnceItsPasswordsMatch() throws Exception {
        com.ibm.sysmgmt.resource.collection.ResourceInstance os = new com.ibm.sysmgmt.resource.collection.ResourceInstance("aix-1", "aix-1", "OperatingSystem");
        os.setProperty(new com.ibm.sysmgmt.resource.collection.Property("OSType", "9"));
        os.setProperty(new com.ibm.sysmgmt.resource.collection.Property("DisplayName", "aix-1"));
        // A type 9 operating system is put into the cache; put returns its OID, checked at the
        // end.
        long oid = ((launcher.host.ResourceCache) com.ibm.vmcontrol.ui.activator.Activator.getResourceCachingService()).put(os);
        HttpResponse<String> page = get("/console/task?id=com.ibm.director.im.console.tpmfi.lic.tasks.BootServerInformationTask");
        page = post(page, "bootServer=bootServer&bootServer%3AosTypeList=9"); // choosing a type lists its systems
        assertTrue(page.body().contains(">aix-1<"), page.body());
        // Chooses type 9, row 0 of its systems, port 8080 and a password, then presses OK. The
        // confirmation is appended last, so the two posts differ only in that field.
        String fields = "bootServer=bootServer&bootServer%3AosTypeList=9&bootServer%3Aos_systemsTable=0&bootServer%3AhttpPortInput=8080"
            + "&bootServer%3AjavaAPIPasswordInput=secret&bootServer%3Aok=OK&bootServer%3AjavaAPIConfirmPasswordInput=";
        page = post(page, fields + "other");
        // Mismatched passwords keep the page with its message.
        assertTrue(page.body().contains(com.ibm.director.im.console.utils.ImageConsoleStringFetcher.getString("JAVA_API_PASSWORDS_DO_NOT_MATCH")), page.body());
        // Nothing is set up while the passwords differ.
        assertEquals(null, com.ibm.vmcontrol.ui.activator.Activator.getTpmfiMigService().getTpmfiServer(null));
        post(page, fields + "secret");
        // Matching passwords set up the chosen system, whose OID is the one put above.
        assertEquals(oid, com.ibm.vmcontrol.ui.activator.Activator.getTpmfiMigService().getTpmfiServer(null).getOid());
    }

    @Test
    void theVersionTreeShowsAnAppliancesNewVersionUnderIt() throws Exception {
        launcher.host.ResourceCache cache = (launcher.host.ResourceCache) com.ibm.vmcontrol.ui.activator.Activator.getResourceCachingService();
        // Holds the OID of the previous appliance. On the first pass it is 0, so base-image gets
        // no parent; base-image-v2 then gets ParentVA set to base-image's OID.
        long base = 0;
        for (String name : new String[] {"base-image", "base-image-v2"}) {
            com.ibm.sysmgmt.resource.collection.ResourceInstance appliance = new com.ibm.sysmgmt.resource.collection.ResourceInstance(name, name, "VirtualAppliance");
            appliance.setProperty(new com.ibm.sysmgmt.resource.collection.Property("DisplayName", name));
            if (base != 0) {
                appliance.setProperty(new com.ibm.sysmgmt.resource.collection.Property("ParentVA", String.valueOf(base)));
            }
            // After the loop, base holds base-image-v2's OID, used below to choose that version.
            base = cache.put(appliance);
        }
        HttpResponse<String> tree = get("/console/task?id=com.ibm.director.im.console.tasks.VirtualApplianceVersionTreeViewTask");
        // The tree numbers the root 1 and its child 1.1, nesting the child inside the root's list
        // item.
        assertTrue(tree.body().contains("<li>1 (base-image)<ul><li>1.1 (base-image-v2)</li>"), tree.body());
        // choosing a version shows its properties
        tree = post(tree, "versions=versions&versions%3AselParameterHidden=id-" + base + "&versions%3AchangeContextID=Show");
        assertTrue(tree.body().contains("versions:propVANavigator"), tree.body());
    }

    /** A workload of the server made through the API; its OID. */
    private long workload(String name, String server) throws Exception {
        // Makes the workload with the one named server as its member; the JSON is built by
        // concatenation, so names are inserted unescaped.
        HttpResponse<String> made = browser.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + launcher.port()
            + "/ibm/director/rest/VMControl/workloads")).header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(
            "{\"workload\":{\"name\":\"" + name + "\",\"description\":\"d\",\"servers\":[" + oid("virtualServers", server) + "]}}"))
            .build(), HttpResponse.BodyHandlers.ofString());
        // A 201 only shows the request was accepted; the workload may be listed later, hence the
        // loop below.
        assertEquals(201, made.statusCode(), made.body());
        // Retries the lookup up to 50 times, 200 ms apart, swallowing oid's AssertionError while
        // the workload is missing.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(200);
            try {
                return oid("workloads", name);
            } catch (AssertionError notYet) {
                // the workload is being made
            }
        }
        // A last lookup after the retries; it throws the AssertionError if the workload is still
        // missing.
        return oid("workloads", name);
    }

    /** Sets the server's description in the resource cache. */
    private static void describe(long server, String description) throws Exception {
        launcher.host.ResourceCache cache = (launcher.host.ResourceCache) com.ibm.vmcontrol.ui.activator.Activator.getResourceCachingService();
        // Builds a new instance with the cached server's name and id, carrying only the
        // Description property.
        com.ibm.sysmgmt.resource.collection.ResourceInstance changed = new com.ibm.sysmgmt.resource.collection.ResourceInstance(
            cache.byOid(server).getResourceName(), cache.byOid(server).getResourceId(), "Server");
        changed.setProperty(new com.ibm.sysmgmt.resource.collection.Property("Description", description));
        // Flagged change-only before it is put back into the cache.
        changed.setChangeOnly(true);
        cache.put(changed);
    }

    @Test
    void aTaskIsLaunchedOnlyOnTargetsThatExistAndThatItsSpecTakes() throws Exception {
        // A server in operating state 8 is put straight into the cache as the workload's only
        // member.
        ResourceInstance running = new ResourceInstance("running-vs", "running-vs", "Server");
        running.setProperty(new Property("OperatingState", "8"));
        long server = ((launcher.host.ResourceCache) Activator.getResourceCachingService()).put(running);
        // a new workload takes its members' state
        long workload = Activator.getWorkloadService().createWorkload(new Property[] {new Property("Name", "running-wl")}, new Long[] {server}, null);
        // The start dialog is refused with 404 for this workload, while the stop dialog below
        // opens.
        assertEquals(404, get("/console/task?id=com.ibm.director.im.console.tasks.StartWorkloadDialogTask&targets=" + workload).statusCode());
        assertEquals(200, get("/console/task?id=com.ibm.director.im.console.tasks.StopWorkloadDialogTask&targets=" + workload).statusCode());
        // No resource has this OID, so the launch fails with 404.
        assertEquals(404, get("/console/task?id=com.ibm.director.im.console.tasks.StopWorkloadDialogTask&targets=999999").statusCode());
    }

    @Test
    void theWizardsStayBehindTheExpiredLicence() throws Exception {
        // These wizards' tasks answer 404 while the licence is expired.
        assertEquals(404, get("/console/task?id=com.ibm.director.im.console.tasks.CreateRepositoryTask").statusCode());
        assertEquals(404, get("/console/task?id=com.ibm.director.im.console.tasks.AddHostTask").statusCode());
        // nor does a wizard's page open by its address
        assertEquals(403, get("/console/com.ibm.director.im.console.createRepo.navElem.faces").statusCode());
    }

    @Test
    void theImageManagerPortletShowsItsPage() throws Exception {
        // The view parameter carries an encoded servlet path and query, so the page named in it
        // must appear in the body.
        HttpResponse<String> page = get("/console/portlet/ImgSrvPortlet?view=/com.ibm.vmcontrol.ui/TpmfosdHtmlServlet%3FTPMfOSDPage%3Dlicence.html");
        assertEquals(200, page.statusCode(), page.body());
        assertTrue(page.body().contains("licence.html"), page.body());
        // An unknown portlet name answers 404.
        assertEquals(404, get("/console/portlet/NoSuchPortlet").statusCode());
    }
}
