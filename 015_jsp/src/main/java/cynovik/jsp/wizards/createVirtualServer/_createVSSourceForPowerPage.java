/*
 * Writes a fixed text/html fragment. It starts with two stylesheet links whose href values are
 * prefixed with the request's context path, followed by a one-column panel grid. The grid holds an
 * ajax refresh submit, a message box bound to messageBoxBean, and an operating-system menu bound
 * to createVSSourceForPowerBean. Four static char arrays hold the literal text, and _jspService
 * writes them in order, inserting the evaluated ${pageContext.request.contextPath} after the first
 * and the second. The cached String class is the only state filled lazily; everything else is set
 * at class load.
 */
package cynovik.jsp.wizards.createVirtualServer;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _createVSSourceForPowerPage extends HttpJspBase implements JspClassInformation
{
    private static String[] _jspx_dependants;
    public String[] getDependants(){
       return _jspx_dependants;
    }
    private static String _jspx_classVersion = new String("unknown");
    private static boolean _jspx_isDebugClassFile = false;
    public String getVersionInformation(){
        return _jspx_classVersion;
    }

    public boolean isDebugClassFile () {
      return _jspx_isDebugClassFile;
    }

    /**
     * The slices split exactly where the context path goes: slice 1 ends at the opening quote of
     * the first href, and slice 2 at the opening quote of the second.
     */
    static private final char[] _jsp_string1;
    static private final char[] _jsp_string2;
    static private final char[] _jsp_string3;
    static private final char[] _jsp_string4;

    static {
        _jsp_string1 = "\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\"".toCharArray();
        // For a context path of "/app", slice 1, the path and this slice give
        // href="/app/theme/newFaceDataTable.css". The second path plus slice 3 then give
        // href="/app/theme/stylesheet.css".
        _jsp_string2 = "/theme/newFaceDataTable.css\">\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\"".toCharArray();
        _jsp_string3 = "/theme/stylesheet.css\"\r\n\ttitle=\"Style\">\r\n\t\r\n<h:panelGrid id=\"powerSourcePanel\" styleClass=\"panelGrid\" width=\"100%\" columns=\"1\">\r\n\t\t\r\n\t<hx:ajaxRefreshSubmit id=\"sourcePageajaxRefreshRequest1\"/>\t\r\n\t\r\n\t<usmc:messageBox id=\"cvssp_messagebox\"\r\n\t\t                messageCollection=\"#{messageBoxBean.messages}\"\r\n\t\t                styleClass=\"taskInfo\"\r\n\t\t                immediate=\"true\"\r\n\t\t                closeLinkVisible=\"true\"\r\n\t\t                helpListener=\"#{messageBoxBean.handleHelp}\"\r\n\t\t                closeListener=\"#{messageBoxBean.handleClose}\"\r\n\t\t                responseListener=\"#{messageBoxBean.handleResponse}\"\r\n\t/>\r\n\t\t                \t\r\n\t".toCharArray();
        // The menu is immediate, so by standard JSF rules its value change event reaches
        // selectionChange during apply request values rather than after validation.
        _jsp_string4 = "\r\n\t<hx:panelBox id=\"opertingsystemsGrid\" styleClass=\"panelBox\">\r\n\t\t\t<hx:panelBox id=\"group\" styleClass=\"panelBox\" layout=\"pageDirection\">\r\n\t\t\t\t<usmc:outputLabel id=\"operatingSystemsLabel\" style=\"outputLabel\" for=\"operatingSystemsList\" value=\"#{ImageConsoleResources.PlannedOperatingSystem}\"/>\r\n\t\t\t\t<exfaces:scrollablePanelGrid id=\"existVirtPanelGrid\" columns=\"1\">\r\n\t\t\t\t\t<h:selectOneMenu value=\"#{createVSSourceForPowerBean.selectedOperatingSystem}\" immediate=\"true\" id=\"operatingSystemsList\"\r\n\t\t\t\t\t\tvalueChangeListener=\"#{createVSSourceForPowerBean.selectionChange}\">\r\n\t\t\t\t\t\t\t<f:selectItems value=\"#{createVSSourceForPowerBean.operatingSystemsOptionsList}\" />\r\n\t\t\t\t\t</h:selectOneMenu>\r\n\t\t\t\t</exfaces:scrollablePanelGrid>\r\n\t\t\t</hx:panelBox>\r\n\t</hx:panelBox>\r\n\t\r\n</h:panelGrid>".toCharArray();
    }

    /**
     * Null, so expressions are evaluated with no function mapper.
     */
    private static ProtectedFunctionMapper _jspx_fnmap = null;
     /**
      * Holds the Class object for java.lang.String, passed as the expected result type of each
      * expression evaluation. It is null until the first request sets it.
      */
     static java.lang.Class _class$java$lang$String;

    /**
     * Obtains a page context, writes slice 1, the context path, slice 2, the context path again,
     * then slices 3 and 4. The context is released in finally.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


        // Uses the same page context settings and error handling as the other pages in this
        // package: an 8192-character autoflushing buffer and no error page URL.
        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write(_jsp_string1);
            // Looks up String's Class only while the field is still null, turning
            // ClassNotFoundException into NoClassDefFoundError. The evaluated path is cast to
            // String and written between slices 1 and 2.
            if (_class$java$lang$String == null) try {_class$java$lang$String = Class.forName("java.lang.String");} catch(java.lang.ClassNotFoundException e) {throw new java.lang.NoClassDefFoundError(e.getMessage());} finally{}    out.write((java.lang.String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",_class$java$lang$String , pageContext, _jspx_fnmap));
    out.write(_jsp_string2);
            // The lookup is skipped here because the field is already set. The path is evaluated a
            // second time to complete the second href.
            if (_class$java$lang$String == null) try {_class$java$lang$String = Class.forName("java.lang.String");} catch(java.lang.ClassNotFoundException e) {throw new java.lang.NoClassDefFoundError(e.getMessage());} finally{}    out.write((java.lang.String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",_class$java$lang$String , pageContext, _jspx_fnmap));
    out.write(_jsp_string3);
    // Slice 4 closes the panel grid that slice 3 opens, so the two must be written together and in
    // this order.
    out.write(_jsp_string4);
        } catch (Throwable t) {
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                // Unflushed partial output is discarded before the page context handles the
                // failure. out is null if the failure came before getOut.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            }
            else {
             // SkipPageException ends the page quietly. WsSkipPageException additionally prints
             // its trace when tracing is on.
             if( t instanceof WsSkipPageException)
             {
               WsSkipPageException wspe = (WsSkipPageException)t;
               wspe.printStackTraceIfTraceEnabled();
             }
            }
        } finally {
            // Returns the context to the factory on every path where the factory was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
