/*
 * Stand-in for the host web console's page handling (the console that serves the pages is not
 * available here). The compiled pages of 015 (package cynovik.jsp) answer at the JSP path they
 * were compiled from (cynovik/jsp/wizards/createRepository/_CreateRepositoryNamePage is
 * /jsp/wizards/createRepository/CreateRepositoryNamePage.jsp, _69_mport is "import"). A page that
 * writes its JSF markup as text (a step or tab body) is made the JSP source it stands for, with the
 * console's tag libraries, which Jasper compiles: its markup takes effect in the page that
 * includes it. A page that renders itself answers with what it writes. A view of a task's page
 * (/console/PAGE_UID.jsp) opens only in a session where its task was launched (ConsoleTasks).
 */
package launcher;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;

final class ConsolePages implements Filter {

    static final String PACKAGE = "cynovik/jsp";
    /** The tag libraries of the console pages, by the prefixes they use. */
    static final String TAGLIBS = "<%@ taglib prefix=\"h\" uri=\"http://java.sun.com/jsf/html\" %>"
        + "<%@ taglib prefix=\"f\" uri=\"http://java.sun.com/jsf/core\" %>"
        + "<%@ taglib prefix=\"usmc\" uri=\"/WEB-INF/tld/usmc.tld\" %>"
        + "<%@ taglib prefix=\"U\" uri=\"/WEB-INF/tld/usmc.tld\" %>"
        + "<%@ taglib prefix=\"hx\" uri=\"/WEB-INF/tld/hx.tld\" %>"
        + "<%@ taglib prefix=\"exfaces\" uri=\"/WEB-INF/tld/exfaces.tld\" %>";
    private static final Pattern MARKUP = Pattern.compile("<(h|f|hx|usmc|U|exfaces):\\w");
    private static final Pattern MANGLED = Pattern.compile("_([0-9a-f]{2})_");

    /** JSP path to the servlet name of its page class. */
    private final Map<String, String> pages = new HashMap<>();
    private final File docBase;

    /** Registers each compiled page of the class path with the web application. */
    ConsolePages(Context web, File docBase) throws IOException, URISyntaxException, ReflectiveOperationException {
        this.docBase = docBase;
        // every root of the class path that holds the package (tests' classes come before the pages')
        for (URL root : Collections.list(ConsolePages.class.getClassLoader().getResources(PACKAGE))) {
            if (!"file".equals(root.getProtocol())) {
                continue;
            }
            Path dir = Path.of(root.toURI());
            try (Stream<Path> files = Files.walk(dir)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.getFileName().toString().matches("_\\w+\\.class"))::iterator) {
                    String relative = dir.relativize(file).toString().replace(File.separatorChar, '/');
                    String className = (PACKAGE + "/" + relative).replace('/', '.').replaceAll("\\.class$", "");
                    String jsp = "/jsp/" + unmangle(relative.substring(0, relative.lastIndexOf('/') + 1))
                        + file.getFileName().toString().replaceAll("^_|\\.class$", "") + ".jsp";
                    Tomcat.addServlet(web, className, (javax.servlet.Servlet) Class.forName(className).getDeclaredConstructor().newInstance());
                    pages.put(jsp, className);
                }
            }
        }
    }

    private static String unmangle(String path) {
        Matcher m = MANGLED.matcher(path);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(out, String.valueOf((char) Integer.parseInt(m.group(1), 16)));
        }
        return m.appendTail(out).toString();
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        Object included = request.getAttribute(RequestDispatcher.INCLUDE_SERVLET_PATH);
        HttpServletRequest http = (HttpServletRequest) request;
        String path = included != null ? (String) included : http.getRequestURI().substring(http.getContextPath().length());
        if (path.startsWith("/console/") && !path.equals("/console/dialog.jsp")
            && !ConsoleTasks.pages(http.getSession(true)).contains(path)) {
            ((HttpServletResponse) response).sendError(HttpServletResponse.SC_FORBIDDEN, "The page opens from its task: /console/task?id=...");
            return;
        }
        String page = pages.get(path);
        File source = new File(docBase, path);
        if (page == null || source.exists()) {
            chain.doFilter(request, response);
            return;
        }
        CharArrayWriter written = new CharArrayWriter();
        HttpServletResponseWrapper capture = new HttpServletResponseWrapper((HttpServletResponse) response) {
            private final PrintWriter writer = new PrintWriter(written);

            @Override
            public PrintWriter getWriter() {
                return writer;
            }

            @Override
            public void setContentType(String type) {
                // the including page's type stays
            }
        };
        request.getServletContext().getNamedDispatcher(page).include(request, capture);
        capture.getWriter().flush();
        String markup = written.toString();
        if (!MARKUP.matcher(markup).find()) {
            response.getWriter().write(markup);
            return;
        }
        synchronized (this) {
            source.getParentFile().mkdirs();
            Files.writeString(source.toPath(), TAGLIBS + markup, StandardCharsets.UTF_8);
        }
        chain.doFilter(request, response);
    }
}
