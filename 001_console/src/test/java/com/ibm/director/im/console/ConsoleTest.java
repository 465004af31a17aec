/*
 * Checks, against one launcher started for the class, that the console's services and tasks are
 * registered, that the licence page servlet answers over HTTP, and which summary tasks the licence
 * decision leaves visible.
 */
package com.ibm.director.im.console;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.director.im.console.summary.task.BasicsCaptureSummaryTask;
import com.ibm.director.im.console.summary.task.BasicsInstallAgentsSummaryTask;
import com.ibm.director.im.console.tasks.SystemPoolsTask;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.summary.ISummaryTask;
import com.ibm.vmcontrol.ui.activator.Activator;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import launcher.Launcher;

class ConsoleTest {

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
    void theLauncherStartsTheConsoleAndRegistersItsTasks() {
        assertNotNull(Activator.getManageableElementService());
        // The activator must hand out the very task service object that UsmiService.Task holds.
        assertSame(UsmiService.Task, Activator.getTaskService());
        assertTrue(UsmiService.Task.getByTaskID(SystemPoolsTask.TASK_ID) instanceof SystemPoolsTask);
    }

    @Test
    void theLicencePageServletAnswersThroughTheMigrationService() throws Exception {
        // With a page parameter the servlet answers HTML that names the requested page; without
        // the parameter the body is empty.
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(launcher.address()
                + "/com.ibm.vmcontrol.ui/TpmfosdHtmlServlet?TPMfOSDPage=licence.html").openConnection();
        assertTrue(page.getContentType().startsWith("text/html"));
        String html = new String(page.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(html.contains("licence.html"), html);

        java.net.HttpURLConnection noPage = (java.net.HttpURLConnection) new java.net.URL(launcher.address()
                + "/com.ibm.vmcontrol.ui/TpmfosdHtmlServlet").openConnection();
        assertTrue(noPage.getInputStream().readAllBytes().length == 0);
    }

    @Test
    void theLicenceServerRefusesSoTheEntitledTasksStayHidden() {
        boolean capture = false;
        boolean agents = false;
        // Walks every object registered under the summary task extension point; the capture task
        // must be hidden and the install-agents task visible.
        for (Object o : launcher.extensions().instances("com.ibm.usmi.console.summary.summaryTask")) {
            if (o instanceof BasicsCaptureSummaryTask) {
                capture = true;
                assertFalse(((ISummaryTask) o).isVisible());
            } else if (o instanceof BasicsInstallAgentsSummaryTask) {
                agents = true;
                assertTrue(((ISummaryTask) o).isVisible());
            }
        }
        // Both flags must be set, so the test fails when either task is missing instead of passing
        // with no checks run.
        assertTrue(capture && agents);
    }
}
