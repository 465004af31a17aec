/*
 * Stand-in for the host web console's task launch (the console that launches the tasks is not
 * available here): GET /console/task?id=TASK&targets=OID,OID launches a console task of the task
 * service on those targets, as the console's task menu would, in a faces request of the user's
 * session: the task's activation context is the session's ACTIVATION_CONTEXT_KEY, the console
 * thread context carries the user's portlet request over the HTTP one and the page service
 * (INavGuiService); a non-interactive task runs as a job of the task service. A page task's page opens at /console/PAGE_UID.faces, a dialog task's dialog at
 * /console/dialog.faces (a task launch panel's page in it; one opened from a page shows in that page until it is hidden). The console offers a task without targets when its isTaskMapEntry puts it
 * on the task map and needs none (a targeted task takes its targets from the context chooser first), and on targets that exist when it has a target spec, one that takes them (a non-interactive task's job takes the targets it is given); a task it does not offer (e.g. behind
 * an expired licence) is not launched, unless it is a node's default task that the navigator runs. Only the pages of the tasks launched in the session open.
 */
package launcher;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.faces.FactoryFinder;
import javax.faces.context.FacesContext;
import javax.faces.context.FacesContextFactory;
import javax.faces.lifecycle.Lifecycle;
import javax.faces.lifecycle.LifecycleFactory;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.osgi.framework.BundleContext;

import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.widgets.tasklaunch.TaskLaunchPanel;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import launcher.host.Jobs;

final class ConsoleTasks extends HttpServlet {

    private static final long serialVersionUID = 1L;
    static final String ACTIVATION_CONTEXT_KEY = "ACTIVATION_CONTEXT_KEY";
    /** Session attribute of the dialog a dialog task shows. */
    static final String DIALOG = "console.dialog";
    /** Session attributes of the dialog's title and of the page that a task launch panel shows in it. */
    static final String DIALOG_TITLE = "console.dialogTitle";
    static final String DIALOG_PAGE = "console.dialogPage";
    /** Session attribute of the views of the pages that tasks opened. */
    static final String PAGES = "console.pages";

    private final transient BundleContext context;

    ConsoleTasks(BundleContext context) {
        this.context = context;
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        ITask task = service(ITaskService.class).getByTaskID(request.getParameter("id"));
        List<IManageableElement> targets = new ArrayList<>();
        String ids = request.getParameter("targets");
        if (ids != null && !ids.isEmpty()) {
            for (String id : ids.split(",")) {
                targets.add(id.trim().matches("\\d+") ? service(IManageableElementService.class).getByID(Long.parseLong(id.trim())) : null); // no such target
            }
        }
        // a node's default task that the navigator runs is launched once, offered or not (UINavigator)
        boolean run = task != null && request.getSession(true).getAttribute("console.run:" + task.getTaskID()) != null;
        if (run) {
            request.getSession().removeAttribute("console.run:" + task.getTaskID());
        }
        if (task == null || !run && (!offered(task, targets.isEmpty() ? "isTaskMapEntry" : "getTargetSpec")
            || targets.isEmpty() && Integer.valueOf(1).equals(answer(task, "isTargeted"))
            || targets.stream().anyMatch(t -> t == null || !(task instanceof com.ibm.usmi.services.task.INoninteractiveTask)
                && !service(ITaskService.class).getTasks(t, false).contains(task)))) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, "No console task " + request.getParameter("id"));
            return;
        }
        HttpSession session = request.getSession(true);
        IUserInterfaceActivationContext ui = Jobs.userInterfaceContext(task, targets.isEmpty() ? null : targets.get(0), targets, null);
        session.setAttribute(ACTIVATION_CONTEXT_KEY, ui);
        String[] opened = new String[1];
        LifecycleFactory lifecycles = (LifecycleFactory) FactoryFinder.getFactory(FactoryFinder.LIFECYCLE_FACTORY);
        Lifecycle lifecycle = lifecycles.getLifecycle(LifecycleFactory.DEFAULT_LIFECYCLE);
        FacesContext faces = ((FacesContextFactory) FactoryFinder.getFactory(FactoryFinder.FACES_CONTEXT_FACTORY))
            .getFacesContext(getServletContext(), request, response, lifecycle);
        if (!run) { // a new launch starts the task anew: the host gives its page beans of its own
            com.sun.faces.mgbean.BeanManager beans = com.sun.faces.application.ApplicationAssociate.getInstance(faces.getExternalContext()).getBeanManager();
            java.util.Collections.list(session.getAttributeNames()).stream().filter(beans::isManaged).forEach(session::removeAttribute);
            session.removeAttribute(DIALOG_PAGE); // and no dialog of an earlier launch is open
        }
        ConsoleThreadContext thread = new ConsoleThreadContext(portletRequest(request), request.getLocale());
        thread.setAttribute(INavGuiService.class.getName(), pageService(session, opened));
        ConsoleThreadContext.setCurrent(thread);
        try {
            if (task instanceof com.ibm.usmi.services.task.INoninteractiveTask) {
                // a task without a screen of its own runs as a job on the targets
                service(ITaskService.class).activateNoninteractiveTask(task, null, targets, null);
            } else {
                task.getClass().getMethod("execute", IUserInterfaceActivationContext.class).invoke(task, ui);
            }
        } catch (com.ibm.sysmgmt.utils.MessageException e) {
            throw new IOException("Task " + task.getTaskID() + " failed", e);
        } catch (ReflectiveOperationException e) {
            throw new IOException("Task " + task.getTaskID() + " failed", e.getCause());
        } finally {
            ConsoleThreadContext.setCurrent(null);
            faces.release();
        }
        if (response.isCommitted()) {
            return; // the task sent the browser on (a task it runs, UsmiTask.run)
        }
        if (opened[0] == null) {
            response.setContentType("text/plain");
            response.getWriter().println("Task " + task.getTaskID() + " launched.");
        } else {
            response.sendRedirect(request.getContextPath() + opened[0]);
        }
    }

    /**
     * The page service (INavGuiService) of the user's session: the page or dialog that it opens is
     * the session's, opened[0] its address; a faces request that opens one renders nothing more.
     */
    static INavGuiService pageService(HttpSession session, String[] opened) {
        return (INavGuiService) Proxy.newProxyInstance(ConsoleTasks.class.getClassLoader(),
            new Class<?>[] {INavGuiService.class}, (proxy, method, args) -> {
                if (method.getName().equals("launchPage")) {
                    opened[0] = "/console/" + args[0] + ".faces";
                    pages(session).add("/console/" + args[0] + ".jsp");
                } else if (method.getName().equals("showDialog")) {
                    session.setAttribute(DIALOG_TITLE, args[0]);
                    session.setAttribute(DIALOG, args[1]);
                    session.setAttribute(DIALOG_PAGE, args[1] instanceof TaskLaunchPanel ? ((TaskLaunchPanel) args[1]).getJspFilename() : null);
                    if (args[1] instanceof TaskLaunchPanel && FacesContext.getCurrentInstance() != null && FacesContext.getCurrentInstance().getViewRoot() != null) {
                        return null; // a task launch panel's page opened from a page shows in that page, which includes it
                    }
                    opened[0] = "/console/dialog.faces";
                } else if (method.getName().equals("hideDialog")) {
                    session.removeAttribute(DIALOG_PAGE);
                    return null;
                } else {
                    return null;
                }
                if (FacesContext.getCurrentInstance() != null) {
                    FacesContext.getCurrentInstance().responseComplete();
                }
                return null;
            });
    }

    /**
     * Whether the console offers the task: without targets on the task map (its isTaskMapEntry),
     * on targets in their menus (it has a target spec), where the task declares the method; and by
     * its title, so never a task without one (a wizard's context chooser task, which only lists what
     * its target spec takes; the page tasks' superclass).
     */
    static boolean offered(ITask task, String method) {
        if (task.getTitle(java.util.Locale.getDefault()) == null) {
            return false;
        }
        try {
            Object answer = task.getClass().getMethod(method).invoke(task);
            return answer != null && !Boolean.FALSE.equals(answer);
        } catch (NoSuchMethodException e) {
            return true;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /** The task's answer of that method, or null where it has none. */
    private static Object answer(ITask task, String method) {
        try {
            return task.getClass().getMethod(method).invoke(task);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The views of the pages that tasks opened in the session. */
    @SuppressWarnings("unchecked")
    static java.util.Set<String> pages(HttpSession session) {
        java.util.Set<String> pages = (java.util.Set<String>) session.getAttribute(PAGES);
        if (pages == null) {
            pages = java.util.concurrent.ConcurrentHashMap.newKeySet();
            session.setAttribute(PAGES, pages);
        }
        return pages;
    }

    private <T> T service(Class<T> type) {
        return type.cast(context.getService(context.getServiceReference(type.getName())));
    }

    /** The user's portlet request: the HTTP request, its session as the portlet session. */
    static PortletRequest portletRequest(HttpServletRequest request) {
        return over(PortletRequest.class, request, java.util.Map.of());
    }

    /**
     * Serves a request of the console's pages as the console's portlet container would: the request
     * is the user's portlet request too (its portlet methods answer as portletRequest's), and the
     * console thread context carries it while the page runs.
     */
    static void asPortletRequest(HttpServletRequest request, javax.servlet.ServletResponse response, javax.servlet.FilterChain chain)
            throws IOException, javax.servlet.ServletException {
        PortletRequest portlet = portletRequest(request);
        Object both = Proxy.newProxyInstance(ConsoleTasks.class.getClassLoader(), new Class<?>[] {HttpServletRequest.class, PortletRequest.class},
            (proxy, method, args) -> {
                try {
                    return method.invoke(method.getDeclaringClass().isInstance(request) ? request : portlet, args);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    throw e.getCause();
                }
            });
        ConsoleThreadContext thread = new ConsoleThreadContext((PortletRequest) both, request.getLocale());
        String[] opened = new String[1];
        thread.setAttribute(INavGuiService.class.getName(), pageService(request.getSession(true), opened));
        ConsoleThreadContext.setCurrent(thread);
        try {
            chain.doFilter((HttpServletRequest) both, response);
        } finally {
            ConsoleThreadContext.setCurrent(null);
        }
        if (opened[0] != null && !response.isCommitted()) {
            ((HttpServletResponse) response).sendRedirect(request.getContextPath() + opened[0]); // to the page or dialog it opened
        }
    }

    /**
     * A portlet type over a servlet object: a method answers from the map by its name, else as the
     * object's method of that name; the portlet session is the HTTP session.
     */
    static <T> T over(Class<T> type, Object target, java.util.Map<String, Object> answers) {
        return type.cast(Proxy.newProxyInstance(ConsoleTasks.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (answers.containsKey(method.getName())) {
                return answers.get(method.getName());
            }
            if (method.getName().equals("getPortletSession")) {
                return over(PortletSession.class, ((HttpServletRequest) target).getSession(true), java.util.Map.of());
            }
            return invoke(target, method, args);
        }));
    }

    /** The target's method of that name with the leading arguments it takes (a portlet scope is dropped). */
    private static Object invoke(Object target, Method method, Object[] args) throws ReflectiveOperationException {
        int count = args == null ? 0 : args.length;
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(method.getName()) && m.getParameterCount() <= count
                && (m.getParameterCount() == count || m.getName().endsWith("ttribute"))) {
                Object[] taken = new Object[m.getParameterCount()];
                System.arraycopy(args == null ? new Object[0] : args, 0, taken, 0, taken.length);
                m.setAccessible(true);
                return m.invoke(target, taken);
            }
        }
        return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
    }
}
