/*
 * Writes a fixed text/html fragment for a name entry step. Two stylesheet links carry the
 * request's context path as their prefix, and a panel grid follows, holding a message box and a
 * required name input bound to createVirtualServerNamePageBean. Three static char arrays hold the
 * literal text, and _jspService writes them with the evaluated ${pageContext.request.contextPath}
 * inserted after the first and the second. The only lazily filled state is the cached String
 * class.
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

public final class _createVirtualServerNamePage extends HttpJspBase implements JspClassInformation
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
     * Three slices: the first two end at the opening quote of an href, so the context path must be
     * written directly after each.
     */
    static private final char[] _jsp_string1;
    static private final char[] _jsp_string2;
    static private final char[] _jsp_string3;

    static {
        _jsp_string1 = "\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\"".toCharArray();
        _jsp_string2 = "/theme/newFaceDataTable.css\">\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\"".toCharArray();
        // With a context path of "/app", the link hrefs become "/app/theme/newFaceDataTable.css"
        // and "/app/theme/stylesheet.css". The input takes its value and disabled state from the
        // bean, is marked required, and has an autoFocus child.
        _jsp_string3 = "/theme/stylesheet.css\"\r\n\ttitle=\"Style\">\r\n\t\r\n<h:panelGrid id=\"namePanel\" styleClass=\"panelGrid\" width=\"100%\" columns=\"1\">\r\n<usmc:messageBox id=\"cvsnp_messagebox\"\r\n\t\t                messageCollection=\"#{messageBoxBean.messages}\"\r\n\t\t                styleClass=\"taskInfo\"\r\n\t\t                immediate=\"true\"\r\n\t\t                closeLinkVisible=\"true\"\r\n\t\t                helpListener=\"#{messageBoxBean.handleHelp}\"\r\n\t\t                closeListener=\"#{messageBoxBean.handleClose}\"\r\n\t\t                responseListener=\"#{messageBoxBean.handleResponse}\"\r\n\t\t                />\r\n     <usmc:outputLabel id=\"nameLabel\" styleClass=\"outputLabel\" for=\"nameInput\" value=\"#{createVirtualServerNamePageBean.nameLabel}\" />\r\n\t<h:inputText size=\"40\" id=\"nameInput\" styleClass=\"inputText_Required\" value=\"#{createVirtualServerNamePageBean.name}\" \r\n\t\trequired=\"true\" disabled=\"#{createVirtualServerNamePageBean.nameDisabled}\">\r\n\t\t<exfaces:autoFocus id=\"autoName\"/>\r\n\t</h:inputText>\r\n</h:panelGrid>".toCharArray();
    }

    private static ProtectedFunctionMapper _jspx_fnmap = null;
     /**
      * The Class object for java.lang.String is passed to each expression evaluation as the
      * expected type. It stays null until first needed.
      */
     static java.lang.Class _class$java$lang$String;

    /**
     * Writes slice 1, the path, slice 2, the path and slice 3, then releases the page context in
     * finally.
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


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Uses no error page URL, session on, an 8192-character buffer and autoflush on, so a
            // long response is flushed rather than overflowing.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write(_jsp_string1);
            // Loads String's Class on first use, mapping ClassNotFoundException to
            // NoClassDefFoundError. It then writes the evaluated context path, cast to String,
            // before slice 2.
            if (_class$java$lang$String == null) try {_class$java$lang$String = Class.forName("java.lang.String");} catch(java.lang.ClassNotFoundException e) {throw new java.lang.NoClassDefFoundError(e.getMessage());} finally{}    out.write((java.lang.String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",_class$java$lang$String , pageContext, _jspx_fnmap));
    out.write(_jsp_string2);
            // The field is already set here, so only the second evaluation and write happen.
            if (_class$java$lang$String == null) try {_class$java$lang$String = Class.forName("java.lang.String");} catch(java.lang.ClassNotFoundException e) {throw new java.lang.NoClassDefFoundError(e.getMessage());} finally{}    out.write((java.lang.String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",_class$java$lang$String , pageContext, _jspx_fnmap));
    out.write(_jsp_string3);
        } catch (Throwable t) {
            // Other failures clear any buffered, unflushed output and go to the page context, when
            // one exists.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            }
            else {
             // Skip requests end quietly, with a trace printed only for WsSkipPageException when
             // tracing is enabled.
             if( t instanceof WsSkipPageException)
             {
               WsSkipPageException wspe = (WsSkipPageException)t;
               wspe.printStackTraceIfTraceEnabled();
             }
            }
        } finally {
            // Runs on success and failure alike whenever the factory was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
