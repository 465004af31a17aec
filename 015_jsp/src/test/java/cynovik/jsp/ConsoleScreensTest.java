package cynovik.jsp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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

    private static Launcher launcher;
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
        return browser.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + launcher.port() + path)).build(),
            HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void theWorkloadsViewListsAWorkloadMadeThroughTheApi() throws Exception {
        String api = "http://127.0.0.1:" + launcher.port() + "/ibm/director/rest/VMControl/";
        HttpResponse<String> servers = browser.send(HttpRequest.newBuilder(URI.create(api + "virtualServers"))
            .header("Accept", "application/json").build(), HttpResponse.BodyHandlers.ofString());
        long server = new org.json.JSONObject(servers.body()).getJSONArray("virtualServers").getJSONObject(0).getLong("oid");
        browser.send(HttpRequest.newBuilder(URI.create(api + "workloads")).header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString("{\"workload\":{\"name\":\"web-tier\",\"description\":\"d\",\"servers\":[" + server + "]}}"))
            .build(), HttpResponse.BodyHandlers.ofString());

        HttpResponse<String> page = null;
        for (int i = 0; i < 50 && (page == null || !page.body().contains(">web-tier<")); i++) {
            Thread.sleep(200);
            page = get("/console/task?id=com.ibm.director.im.console.tasks.WorkloadsAndMembersLaunchTask");
        }
        assertEquals(200, page.statusCode(), page.body());
        assertTrue(page.uri().getPath().endsWith("com.ibm.director.im.console.workloadsAndMembers.navElem.faces"), page.uri().toString());
        assertTrue(page.body().contains(">web-tier<"), page.body());
        // its row's task menu launches the tasks that target it
        assertTrue(page.body().contains("/console/task?id="), page.body());
    }

    @Test
    void theWizardsStayBehindTheExpiredLicence() throws Exception {
        assertEquals(404, get("/console/task?id=com.ibm.director.im.console.tasks.CreateRepositoryTask").statusCode());
        assertEquals(404, get("/console/task?id=com.ibm.director.im.console.tasks.AddHostTask").statusCode());
        // nor does a wizard's page open by its address
        assertEquals(403, get("/console/com.ibm.director.im.console.createRepo.navElem.faces").statusCode());
    }

    @Test
    void theImageManagerPortletShowsItsPage() throws Exception {
        HttpResponse<String> page = get("/console/portlet/ImgSrvPortlet?view=/com.ibm.vmcontrol.ui/TpmfosdHtmlServlet%3FTPMfOSDPage%3Dlicence.html");
        assertEquals(200, page.statusCode(), page.body());
        assertTrue(page.body().contains("licence.html"), page.body());
        assertEquals(404, get("/console/portlet/NoSuchPortlet").statusCode());
    }
}
