/*
 * Stand-in for the host web console's portlet container (the console that hosts the portlets is not
 * available here): the console's portlets answer over HTTP at /console/portlet/<name>. A GET renders
 * the portlet (mode from the parameter mode: view, edit or help), a POST runs its action first; the
 * view that the console portlet shows is the parameter view (a page of the console), and the portlet's
 * requests, session, context and dispatcher are the HTTP ones.
 */
package launcher;

import java.io.IOException;
import java.util.HashMap;
import java.util.ListResourceBundle;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.WindowState;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.ibm.usmi.console.portlet.UsmcPortlet;

final class ConsolePortlets extends HttpServlet {

    private static final long serialVersionUID = 1L;
    private final transient Map<String, GenericPortlet> portlets = new HashMap<>();
    /** The HTTP request and response that the portlet serves on this thread. */
    private final transient ThreadLocal<Object[]> current = new ThreadLocal<>();

    /** Registers the portlet by its class name (its simple name is its path); one not in the build is passed over. */
    void add(String className) throws PortletException, ReflectiveOperationException {
        GenericPortlet portlet = (GenericPortlet) Class.forName(className).getDeclaredConstructor().newInstance();
        portlets.put(portlet.getClass().getSimpleName(), portlet);
    }

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        GenericPortlet portlet = portlets.get(request.getPathInfo() == null ? "" : request.getPathInfo().substring(1));
        if (portlet == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        current.set(new Object[] {request, response});
        try {
            if (portlet.getPortletConfig() == null) {
                portlet.init(config(portlet));
            }
            String mode = request.getParameter("mode");
            Map<String, Object> answers = Map.of("getPortletMode", new PortletMode(mode == null ? "view" : mode),
                "getWindowState", WindowState.NORMAL);
            if ("POST".equals(request.getMethod())) {
                portlet.processAction(ConsoleTasks.over(ActionRequest.class, request, answers),
                    ConsoleTasks.over(ActionResponse.class, response, Map.of()));
            }
            if (request.getParameter("view") != null) {
                request.setAttribute(UsmcPortlet.VIEW, request.getParameter("view"));
            }
            response.setContentType("text/html");
            portlet.render(ConsoleTasks.over(RenderRequest.class, request, answers), ConsoleTasks.over(RenderResponse.class, response, Map.of()));
        } catch (PortletException e) {
            throw new ServletException(e);
        } finally {
            current.remove();
        }
    }

    /** The portlet's configuration: its name, title and the web application as its context. */
    private PortletConfig config(GenericPortlet portlet) {
        String name = portlet.getClass().getSimpleName();
        PortletContext context = ConsoleTasks.over(PortletContext.class, getServletContext(), Map.of());
        PortletContext dispatching = (PortletContext) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {PortletContext.class}, (proxy, method, args) -> method.getName().equals("getRequestDispatcher")
                ? dispatcher((String) args[0]) : method.invoke(context, args));
        return ConsoleTasks.over(PortletConfig.class, new Object(), Map.of("getPortletName", name, "getPortletContext", dispatching,
            "getResourceBundle", new ListResourceBundle() {
                @Override
                protected Object[][] getContents() {
                    return new Object[][] {{"javax.portlet.title", name}};
                }
            }));
    }

    /** Includes the page in the portlet's HTTP response. */
    private PortletRequestDispatcher dispatcher(String path) {
        return (PortletRequestDispatcher) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {PortletRequestDispatcher.class}, (proxy, method, args) -> {
                getServletContext().getRequestDispatcher(path).include((HttpServletRequest) current.get()[0],
                    (HttpServletResponse) current.get()[1]);
                return null;
            });
    }
}
