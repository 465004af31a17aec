/*
 * Stand-in for the host web console's welcome page (the console is not available here): GET
 * /console/welcome shows the readiness section of each product's welcome component (point
 * com.ibm.usmi.console.welcome.welcomeComponent) that is displayed: its title, a link that launches its
 * title task, the message it computes (from its licence state) and the links of its tasks that the
 * console offers on the task map.
 */
package launcher;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;

import com.ibm.usmi.console.welcome.IWelcomeComponentExtension;
import com.ibm.usmi.console.welcome.WelcomeReadinessComponent;
import com.ibm.usmi.services.task.ITask;

final class ConsoleWelcome extends HttpServlet {

    private static final long serialVersionUID = 1L;
    static final String POINT = "com.ibm.usmi.console.welcome.welcomeComponent";

    private final transient Extensions extensions;

    ConsoleWelcome(Extensions extensions) {
        this.extensions = extensions;
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setContentType("text/html;charset=UTF-8");
        PrintWriter out = response.getWriter();
        out.println("<html><body>");
        for (Object extension : extensions.instances(POINT)) {
            WelcomeReadinessComponent component = ((IWelcomeComponentExtension) extension).getReadinessComponent();
            if (!component.isDisplayed()) {
                continue;
            }
            out.println("<h2>" + link(request, component.getComponentTitleTask(), component.getComponentTitle()) + "</h2>");
            out.println("<p>" + StringEscapeUtils.escapeHtml(component.getReadinessMessage()) + "</p>");
            for (ITask task : component.getTasks()) {
                if (ConsoleTasks.offered(task, "isTaskMapEntry")) {
                    out.println("<p>" + link(request, task, task.getTitle(request.getLocale())) + "</p>");
                }
            }
        }
        out.println("</body></html>");
    }

    /** The text, as a link that launches the task when the console offers it. */
    private static String link(HttpServletRequest request, ITask task, String text) {
        String escaped = StringEscapeUtils.escapeHtml(text);
        return task == null || !ConsoleTasks.offered(task, "isTaskMapEntry") ? escaped
            : "<a href=\"" + request.getContextPath() + "/console/task?id=" + task.getTaskID() + "\">" + escaped + "</a>";
    }
}
