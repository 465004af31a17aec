/*
 * Stand-in for the host program: the management server that loads the plug-in bundles is not
 * available, so this launcher does the host's part and no more. It starts Equinox in-process,
 * registers the host-service stand-ins (HostServices), runs the platform runtime, starts each
 * part's activator with a context over the system bundle's whose bundle is the part's own, reads
 * the parts' plugin.xml (Extensions), serves every registered REST API through Apache Wink on 127.0.0.1 in embedded Tomcat, and runs typed commands on the
 * registered CLI command classes.
 */
package launcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.core.Application;

import org.apache.catalina.Context;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.startup.Tomcat;
import org.apache.catalina.webresources.TomcatURLStreamHandlerFactory;
import org.apache.wink.server.internal.servlet.RestServlet;
import org.eclipse.core.internal.runtime.InternalPlatform;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.osgi.framework.wiring.BundleCapability;
import org.osgi.framework.wiring.BundleRevision;
import org.osgi.framework.wiring.FrameworkWiring;
import org.osgi.resource.Requirement;
import org.osgi.util.tracker.ServiceTracker;

import launcher.hmc.HmcServer;

public final class Launcher {

    /** System property with the HTTP port; 0 takes a free one. */
    public static final String PORT_PROPERTY = "launcher.port";
    public static final int DEFAULT_PORT = 9080;
    public static final String ADDRESS = "127.0.0.1";
    public static final String REST_PATH = "/ibm/director/rest";
    /** Extension point of the typed command classes in plugin.xml. */
    public static final String CLI_POINT = "com.ibm.usmi.services.cli";
    /** The REST API service class of 011, tracked by name. */
    static final String REST_API_CLASS = "com.ibm.vmcontrol.ws.common.rest.RestApi";

    /** The parts' activators, in start order; one that is not in the build is passed over. */
    static final String[] ACTIVATORS = {
        "com.ibm.vmcontrol.rf.powericp.activator.MergedActivator",
        "com.ibm.vmcontrol.rf.power.hmcivm.Activator",
        "com.ibm.vmcontrol.rf.zmgr.activator.ZMgrActivator",
        "com.ibm.vmcontrol.ws.common.WSCommonBundle",
        "com.ibm.vmcontrol.ws.vsm.Activator",
        "com.ibm.vmcontrol.ws.im.Activator",
        "com.ibm.vmcontrol.ws.em.Activator",
        "com.ibm.vmcontrol.ws.api.Activator",
        "com.ibm.vmcontrol.ui.activator.Activator",
    };

    /** The web console's servlets (class, path); one that is not in the build is passed over. */
    static final String[][] CONSOLE_SERVLETS = {
        {"com.ibm.director.im.console.tpmfi.servlet.TpmfosdHtmlServlet", "/com.ibm.vmcontrol.ui/TpmfosdHtmlServlet"},
        {"com.ibm.director.im.console.tpmfi.servlet.TpmfosdImageServlet", "/com.ibm.vmcontrol.ui/TpmfosdImageServlet"},
        {"com.ibm.director.im.console.tpmfi.servlet.TpmfosdEventHandlerServlet", "/com.ibm.vmcontrol.ui/TpmfosdEventServlet"},
    };

    /** The web console's portlets, at /console/portlet/<simple name>; one that is not in the build is passed over. */
    static final String[] CONSOLE_PORTLETS = {"com.ibm.director.im.console.ImgSrvPortlet"};

    private static final Logger LOG = Logger.getLogger(Launcher.class.getName());
    /** Quiets the web class loader's leak checks at stop: the servlets here are the launcher's own. */
    private static final Logger LEAK_CHECKS = Logger.getLogger("org.apache.catalina.loader.WebappClassLoaderBase");

    private final Framework framework;
    private final BundleContext context;
    private final Extensions extensions;
    private final List<BundleActivator> activators = new ArrayList<>();
    private final ServiceTracker restApis;
    private final HmcServer hmc;
    private final Tomcat tomcat;
    private final Context web;
    private final int port;

    private Launcher(int requestedPort) throws Exception {
        File work = Files.createTempDirectory("launcher").toFile();
        Map<String, String> config = new HashMap<>();
        config.put(Constants.FRAMEWORK_STORAGE, new File(work, "osgi").getPath());
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
        framework.start();
        context = framework.getBundleContext();
        extensions = new Extensions();
        restApis = new ServiceTracker(context, REST_API_CLASS, null);
        restApis.open();

        hmc = HmcServer.startUnlessOff(); // the HMC/IVM stand-in, up before discovery
        HostServices.register(context, extensions, hmc);
        for (String name : ACTIVATORS) {
            String symbolicName = name.substring(0, name.lastIndexOf('.'));
            parts.put(symbolicName, part(symbolicName));
        }
        InternalPlatform.getDefault().start(platformContext());
        for (String name : ACTIVATORS) {
            Class<?> type;
            try {
                type = Class.forName(name);
            } catch (ClassNotFoundException e) {
                LOG.fine("not in the build: " + name);
                continue;
            }
            BundleActivator activator = (BundleActivator) type.getDeclaredConstructor().newInstance();
            Object part = parts.get(type.getPackageName());
            activator.start(proxy(BundleContext.class, context, (m, a) -> m.getName().equals("getBundle") && a == null ? part : NONE));
            activators.add(activator);
        }
        HostServices.console(context, extensions);

        TomcatURLStreamHandlerFactory.disable(); // Equinox holds the JVM's URL handler factory
        tomcat = new Tomcat();
        tomcat.setBaseDir(new File(work, "tomcat").getPath());
        Connector connector = new Connector();
        connector.setPort(requestedPort);
        connector.setProperty("address", ADDRESS);
        tomcat.setConnector(connector);
        File docBase = new File(work, "web");
        docBase.mkdirs();
        web = tomcat.addContext("", docBase.getPath());
        web.setParentClassLoader(Launcher.class.getClassLoader()); // the parts and the JAX-RS runtime, not the JVM's system loader
        Tomcat.addServlet(web, "rest", new ApiServlet());
        web.addServletMappingDecoded(REST_PATH + "/*", "rest");
        Tomcat.addServlet(web, "monitorData", new MonitorData(context));
        web.addServletMappingDecoded(REST_PATH + "/resources/*", "monitorData");
        for (String[] servlet : CONSOLE_SERVLETS) {
            try {
                Tomcat.addServlet(web, servlet[0], (javax.servlet.Servlet) Class.forName(servlet[0]).getDeclaredConstructor().newInstance());
                web.addServletMappingDecoded(servlet[1], servlet[0]);
            } catch (ClassNotFoundException e) {
                LOG.fine("not in the build: " + servlet[0]);
            }
        }
        serveConsole(docBase);
        LEAK_CHECKS.setLevel(Level.OFF);
        tomcat.start();
        port = connector.getLocalPort();
    }

    /**
     * The console's pages: JSP through Jasper, JSF 1.2 (the parts' faces-config.xml and the console
     * stand-ins' one) under *.faces, each request the user's portlet request too (ConsoleTasks), the compiled pages of 015 (ConsolePages), and the console's web
     * resources (views, tag libraries, images) from the class path's web/ folder.
     */
    private void serveConsole(File docBase) throws Exception {
        java.net.URL resources = Launcher.class.getClassLoader().getResource("web");
        if (resources != null && "file".equals(resources.getProtocol())) {
            org.apache.catalina.WebResourceRoot root = new org.apache.catalina.webresources.StandardRoot(web);
            root.addPreResources(new org.apache.catalina.webresources.DirResourceSet(root, "/", new File(resources.toURI()).getPath(), "/"));
            java.net.URL facesConfig = Launcher.class.getClassLoader().getResource("META-INF/console-faces-config.xml");
            root.addPreResources(new org.apache.catalina.webresources.DirResourceSet(root, "/META-INF", new File(facesConfig.toURI()).getParent(), "/"));
            web.setResources(root);
        }
        ((org.apache.tomcat.util.scan.StandardJarScanner) web.getJarScanner()).setScanManifest(false); // jars' Class-Path names absent jars
        web.addServletContainerInitializer(new org.apache.jasper.servlet.JasperInitializer(), null);
        web.addParameter("javax.faces.CONFIG_FILES", "/META-INF/console-faces-config.xml");
        for (String view : new String[] {"ViewStorageMappingsViosBean", "ViewClientPartitionStorageMappingsBean"}) {
            // the stand-in's navigator has no paged tables: the storage mapping views take their whole table
            System.setProperty("com.ibm.director.im.console.beans." + view + ".paged", System.getProperty("com.ibm.director.im.console.beans." + view + ".paged", "false"));
        }
        web.addApplicationListener("com.sun.faces.config.ConfigureListener");
        Tomcat.addServlet(web, "jsp", new org.apache.jasper.servlet.JspServlet()).setLoadOnStartup(1);
        web.addServletMappingDecoded("*.jsp", "jsp");
        Tomcat.addServlet(web, "faces", new javax.faces.webapp.FacesServlet());
        web.addServletMappingDecoded("*.faces", "faces");
        Tomcat.addServlet(web, "consoleTasks", new ConsoleTasks(context));
        web.addServletMappingDecoded("/console/task", "consoleTasks");
        Tomcat.addServlet(web, "consoleWelcome", new ConsoleWelcome(extensions));
        web.addServletMappingDecoded("/console/welcome", "consoleWelcome");
        ConsolePortlets portlets = new ConsolePortlets();
        for (String portlet : CONSOLE_PORTLETS) {
            try {
                portlets.add(portlet);
            } catch (ClassNotFoundException e) {
                LOG.fine("not in the build: " + portlet);
            }
        }
        Tomcat.addServlet(web, "consolePortlets", portlets);
        web.addServletMappingDecoded("/console/portlet/*", "consolePortlets");
        org.apache.tomcat.util.descriptor.web.FilterDef pages = new org.apache.tomcat.util.descriptor.web.FilterDef();
        pages.setFilterName("consolePages");
        pages.setFilter(new ConsolePages(web, docBase));
        web.addFilterDef(pages);
        org.apache.tomcat.util.descriptor.web.FilterMap map = new org.apache.tomcat.util.descriptor.web.FilterMap();
        map.setFilterName("consolePages");
        map.addURLPatternDecoded("*.jsp");
        map.setDispatcher("REQUEST");
        map.setDispatcher("FORWARD");
        map.setDispatcher("INCLUDE");
        web.addFilterMap(map);
        org.apache.tomcat.util.descriptor.web.FilterDef faces = new org.apache.tomcat.util.descriptor.web.FilterDef();
        faces.setFilterName("consoleFaces");
        faces.setFilter((request, response, chain) -> ConsoleTasks.asPortletRequest((javax.servlet.http.HttpServletRequest) request, response, chain));
        web.addFilterDef(faces);
        org.apache.tomcat.util.descriptor.web.FilterMap facesMap = new org.apache.tomcat.util.descriptor.web.FilterMap();
        facesMap.setFilterName("consoleFaces");
        facesMap.addURLPatternDecoded("*.faces");
        web.addFilterMap(facesMap);
    }

    /** A method that a proxy's handler leaves to the object under it. */
    private static final Object NONE = new Object();

    /**
     * The parts as the platform knows them: each activator's package names its part's bundle, whose
     * entries and resources are the resources on the class path (one class path holds all parts').
     */
    private final Map<String, Object> parts = new HashMap<>();

    /** A part's bundle: a bundle, revision and identity capability over the system bundle. */
    private Object part(String symbolicName) {
        return Proxy.newProxyInstance(Launcher.class.getClassLoader(),
                new Class<?>[] {Bundle.class, BundleRevision.class, BundleCapability.class}, (proxy, m, a) -> {
                    switch (m.getName()) {
                        case "getSymbolicName": return symbolicName;
                        case "getEntry": case "getResource": return Launcher.class.getClassLoader().getResource(((String) a[0]).replaceFirst("^/", ""));
                        case "getRevision": case "getBundle": return proxy;
                        default: return invoke(m, context.getBundle(), a);
                    }
                });
    }

    /** The system bundle's context as the platform runtime reads it: its framework wiring also finds the parts. */
    private BundleContext platformContext() {
        Bundle system = context.getBundle();
        FrameworkWiring wiring = proxy(FrameworkWiring.class, system.adapt(FrameworkWiring.class), (m, a) ->
                m.getName().equals("findProviders") && parts.containsKey(name((Requirement) a[0]))
                        ? List.of(parts.get(name((Requirement) a[0]))) : NONE);
        Bundle bundle = proxy(Bundle.class, system, (m, a) -> m.getName().equals("adapt") && a[0] == FrameworkWiring.class ? wiring : NONE);
        return proxy(BundleContext.class, context, (m, a) -> m.getName().equals("getBundle") && a != null && a[0] instanceof String ? bundle : NONE);
    }

    /** The symbolic name that an identity requirement, (osgi.identity=NAME), asks for. */
    private static String name(Requirement requirement) {
        return requirement.getDirectives().getOrDefault("filter", "").replaceAll("^\\(osgi\\.identity=([^)]*)\\)$", "$1");
    }

    /** A proxy of the type over the object: the handler answers a method, or NONE leaves it to the object. */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, T object, java.util.function.BiFunction<Method, Object[], Object> handler) {
        return (T) Proxy.newProxyInstance(Launcher.class.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            Object answer = handler.apply(m, a);
            return answer != NONE ? answer : invoke(m, object, a);
        });
    }

    private static Object invoke(Method m, Object object, Object[] a) throws Throwable {
        try {
            return m.invoke(object, a);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** Starts the whole program on the port (0: a free one). */
    public static Launcher start(int port) throws Exception {
        return new Launcher(port);
    }

    public BundleContext context() {
        return context;
    }

    public Extensions extensions() {
        return extensions;
    }

    /** The web application that the console servlets join. */
    public Context web() {
        return web;
    }

    /** The HMC/IVM stand-in, or null when the setting hmc.standin=false leaves it off. */
    public HmcServer hmc() {
        return hmc;
    }

    public int port() {
        return port;
    }

    public String address() {
        return "http://" + ADDRESS + ":" + port;
    }

    /**
     * Runs one typed command line, {@code <command> <args>}: the public
     * {@code int command(Locale, String[], String[], Writer, Writer, Reader)} method of a
     * registered CLI class. Returns its return code; an unknown command writes so and gives 1.
     */
    public int runCommand(String line, Writer out, Writer err) throws Exception {
        List<String> words = split(line);
        if (words.isEmpty()) {
            return 0;
        }
        String name = words.get(0);
        String[] args = words.subList(1, words.size()).toArray(new String[0]);
        for (Object cli : extensions.instances(CLI_POINT)) {
            for (Method m : cli.getClass().getMethods()) {
                if (m.getName().equals(name) && m.getReturnType() == int.class
                        && m.getParameterCount() == 6 && m.getParameterTypes()[0] == Locale.class) {
                    try {
                        return (Integer) m.invoke(cli, Locale.getDefault(), args, new String[0], out, err,
                                new StringReader(""));
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                    } finally {
                        out.flush();
                        err.flush();
                    }
                }
            }
        }
        err.write("unknown command: " + name + "\n");
        err.flush();
        return 1;
    }

    /** Splits a command line on blanks; double quotes keep blanks in one argument. */
    static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        StringBuilder word = null;
        boolean quoted = false;
        for (char c : line.trim().toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
                if (word == null) {
                    word = new StringBuilder();
                }
            } else if (Character.isWhitespace(c) && !quoted) {
                if (word != null) {
                    words.add(word.toString());
                    word = null;
                }
            } else {
                if (word == null) {
                    word = new StringBuilder();
                }
                word.append(c);
            }
        }
        if (word != null) {
            words.add(word.toString());
        }
        return words;
    }

    public void stop() {
        try {
            tomcat.stop();
            tomcat.destroy();
        } catch (Exception e) {
            LOG.log(Level.WARNING, "stopping the web server", e);
        }
        for (int i = activators.size() - 1; i >= 0; i--) {
            try {
                activators.get(i).stop(context);
            } catch (Exception e) {
                LOG.log(Level.WARNING, "stopping " + activators.get(i).getClass().getName(), e);
            }
        }
        restApis.close();
        InternalPlatform.getDefault().stop(context);
        try {
            if (hmc != null) {
                hmc.stop();
            }
        } catch (Exception e) {
            LOG.log(Level.WARNING, "stopping the HMC/IVM stand-in", e);
        }
        com.ibm.director.systemz.zmgr.ZMgrCollectionUtils.forget(); // the zManager stand-in's ensemble goes with it
        try {
            framework.stop();
            framework.waitForStop(10000);
        } catch (Exception e) {
            LOG.log(Level.WARNING, "stopping the framework", e);
        }
    }

    public static void main(String[] argv) throws Exception {
        Launcher launcher = start(Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT));
        System.out.println("Listening on " + launcher.address() + REST_PATH);
        System.out.println("Type a command (<command> <args>), or quit.");
        launcher.readCommands(new InputStreamReader(System.in), new OutputStreamWriter(System.out));
        launcher.stop();
        System.exit(0);
    }

    /** Runs the typed command lines until quit: each one's output, then rc=<return code> on a line of its own. */
    public void readCommands(Reader input, Writer output) throws java.io.IOException {
        final char[] last = {'\n'};
        PrintWriter out = new PrintWriter(new java.io.FilterWriter(output) {
            @Override
            public void write(int c) throws java.io.IOException {
                super.write(c);
                last[0] = (char) c;
            }

            @Override
            public void write(char[] chars, int off, int len) throws java.io.IOException {
                super.write(chars, off, len);
                last[0] = len > 0 ? chars[off + len - 1] : last[0];
            }

            @Override
            public void write(String text, int off, int len) throws java.io.IOException {
                super.write(text, off, len);
                last[0] = len > 0 ? text.charAt(off + len - 1) : last[0];
            }
        }, true);
        BufferedReader in = new BufferedReader(input);
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            if (line.trim().isEmpty()) {
                continue;
            }
            int rc;
            try {
                rc = runCommand(line, out, out);
            } catch (Exception e) {
                e.printStackTrace(out);
                rc = -1;
            }
            out.print(last[0] == '\n' ? "" : System.lineSeparator());
            out.println("rc=" + rc);
        }
    }

    /**
     * Apache Wink's servlet over the union of every registered REST API's JAX-RS application
     * (the API object's getApplication()), taken when the servlet starts.
     */
    private final class ApiServlet extends RestServlet {
        private static final long serialVersionUID = 1L;

        @Override
        protected Application getApplication() {
            final Set<Class<?>> classes = new HashSet<>();
            final Set<Object> singletons = new HashSet<>();
            Object[] apis = restApis.getServices();
            for (Object api : apis == null ? new Object[0] : apis) {
                try {
                    Application app = (Application) api.getClass().getMethod("getApplication").invoke(api);
                    classes.addAll(app.getClasses());
                    singletons.addAll(app.getSingletons());
                } catch (ReflectiveOperationException e) {
                    LOG.log(Level.SEVERE, "REST API without an application: " + api, e);
                }
            }
            return new Application() {
                @Override
                public Set<Class<?>> getClasses() {
                    return classes;
                }

                @Override
                public Set<Object> getSingletons() {
                    return singletons;
                }
            };
        }
    }
}
