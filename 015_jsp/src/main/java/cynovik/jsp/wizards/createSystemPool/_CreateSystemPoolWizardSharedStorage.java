/*
 * Writes one fixed block of JSF-style tag markup as the text/html response. The block is an outer
 * panel holding a message box bound to messageBoxBean, then a storage drop-down shown only when
 * createSystemPoolSharedStorageBean.dropDownEnabled is true, then two spacer panels, then a
 * details table shown only when tableRendered is true. The markup is held in four static char
 * arrays built once at class load, and _jspService writes them in order through a buffered page
 * writer. Nothing written depends on the request. Failures go to the page context, and the context
 * is released on every exit path.
 */
package cynovik.jsp.wizards.createSystemPool;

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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * The container calls _jspService once per request. The only shared state is static fields that
 * nothing here changes after class initialisation.
 */
public final class _CreateSystemPoolWizardSharedStorage extends HttpJspBase  implements JspClassInformation
{
    /**
     * Private and never assigned in this class, so getDependants always returns null.
     */
    private static String[] _jspx_dependants;
    public String[] getDependants(){
       return _jspx_dependants;
    }
    /**
     * Fixed to "unknown"; getVersionInformation returns this value unchanged.
     */
    private static String _jspx_classVersion = new String("unknown");
    private static boolean _jspx_isDebugClassFile = false;
    public String getVersionInformation(){
        return _jspx_classVersion;
    }

    public boolean isDebugClassFile () {
      return _jspx_isDebugClassFile;
    }

    /**
     * Each array is one consecutive slice of the page markup. Joined in order from 1 to 4, they
     * form the full fragment.
     */
    static private final char[] _jsp_string1;
    static private final char[] _jsp_string2;
    static private final char[] _jsp_string3;
    static private final char[] _jsp_string4;

    static {
        // Converted to char arrays once here, so each request can call JspWriter.write(char[])
        // without rebuilding the text. This slice opens the outer panel
        // createSharedStoragePageLayout, which stays open until the last slice closes it.
        _jsp_string1 = "\r\n<hx:panelBox id=\"createSharedStoragePageLayout\" layout=\"pageDirection\" width =\"100%\">  \t\r\n        \r\n\t<hx:ajaxRefreshSubmit id=\"sharedStoragePageAjaxRefreshRequest\"/>\t\r\n\t\r\n\t\r\n\t<usmc:messageBox id=\"shared_storage_messagebox\"\r\n\t                messageCollection=\"#{messageBoxBean.messages}\"\r\n\t                styleClass=\"taskInfo\"\r\n\t                immediate=\"true\"\r\n\t                closeLinkVisible=\"true\"\r\n\t                helpListener=\"#{messageBoxBean.handleHelp}\"\r\n\t                closeListener=\"#{messageBoxBean.handleClose}\"\r\n\t                responseListener=\"#{messageBoxBean.handleResponse}\"\r\n\t                />\r\n\t\t\t\t\t\r\n \t".toCharArray();
        // The behavior tag ties the menu's onchange to a get of createSharedStoragePageLayout.
        // Picking a storage entry therefore refreshes the whole outer panel, not only the
        // drop-down's own panel.
        _jsp_string2 = "  \t\t   \t   \t    \r\n\t<hx:panelBox id=\"sharedStorageDropDownLayout\" layout=\"pageDirection\" rendered=\"#{createSystemPoolSharedStorageBean.dropDownEnabled}\">\r\n\t\t<h:outputLabel id=\"sharedStorageDropdownLabel\" for=\"availableShareStorage\" \r\n\t\t    styleClass=\"outputLabel\" value=\"#{ImageConsoleResources.STORAGE_URL_RADIO_SELECT_ENSEMBLE_DROPDOWN_JSP}\"\r\n\t\t\ttitle=\"#{ImageConsoleResources.STORAGE_URL_RADIO_SELECT_ENSEMBLE_DROPDOWN_JSP}\"\r\n\t\t/>\t\t\t                                                                                                                            \r\n\t\t<h:selectOneMenu styleClass=\"selectOneMenu\" id=\"availableShareStorage\" value=\"#{createSystemPoolSharedStorageBean.dropDownSelection}\"\r\n\t\t\tvalueChangeListener=\"#{createSystemPoolSharedStorageBean.onSelectionChange}\">\r\n\t\t\t<f:selectItems value=\"#{createSystemPoolSharedStorageBean.availableSharedStorageList}\" id=\"hpServerSelect\" />\t\t\t\t\t\t\r\n\t\t</h:selectOneMenu>\t\r\n\t\t<hx:behavior id=\"ajssBehavior\" target=\"availableShareStorage\" event=\"onchange\" behaviorAction=\"get;stop\" targetAction=\"createSharedStoragePageLayout\"/>\t\r\n\t</hx:panelBox>\t\t\t\t\t\t \t\t\t\t\r\n\r\n\t<hx:panelBox id=\"spacer1\" layout=\"lineDirection\" rendered=\"true\">\r\n\t</hx:panelBox>\t\r\n\t\r\n\t<hx:panelBox id=\"spacer2\" layout=\"lineDirection\" rendered=\"true\">\r\n\t</hx:panelBox>\t\r\n\t".toCharArray();
        // Ends inside the second column's header facet, and the next slice closes that facet, so
        // the two must stay adjacent and in this order.
        _jsp_string3 = "  \r\n\t<hx:panelBox id=\"detailsTablePB\" layout=\"pageDirection\" rendered=\"#{createSystemPoolSharedStorageBean.tableRendered}\">\t\r\n\t\t<usmc:outputLabel id=\"TableLabel\" styleClass=\"outputLabel\" for=\"detailsTablePB\">\r\n\t\t\t<h:outputText id=\"tableText\" value=\"#{createSystemPoolSharedStorageBean.tableLabel}\" />\r\n\t\t</usmc:outputLabel>\r\n\t\t\r\n\t\t<h:dataTable id=\"dt1\" value=\"#{createSystemPoolSharedStorageBean.tableDetails}\" \r\n\t\t\tvar=\"item\" cellpadding=\"3\" cellspacing=\"0\" first=\"0\" \r\n\t\t\trows=\"0\" width=\"100%\" dir=\"LTR\" frame=\"none\" >\r\n\t\t\t<h:column>\r\n\t\t\t        <f:facet name=\"header\">\r\n\t\t\t        </f:facet> \r\n\t\t\t             <h:outputText value=\"#{item.id}\"></h:outputText>\r\n\t\t\t</h:column>\r\n\t\t\t<h:column>\r\n\t\t\t        <f:facet name=\"header\">\r\n\t\t\t        ".toCharArray();
        _jsp_string4 = "\r\n\t\t\t        </f:facet> \r\n\t\t\t             <h:outputText value=\"#{item.description}\"></h:outputText>\r\n\t\t\t</h:column>\r\n\t\t</h:dataTable><br><br>\r\n\t</hx:panelBox>\t\r\n\t\t\t\t\r\n</hx:panelBox>".toCharArray();
    }

    private static ProtectedFunctionMapper _jspx_fnmap = null;

    /**
     * Obtains a page context and writes the four slices. The context is released in finally, so it
     * is returned even when writing fails.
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
            // Set before the writer is obtained and before any output is written.
            response.setContentType("text/html");
            // Passes no error page URL, marks the page as using a session, sets an 8192-character
            // buffer and turns autoflush on. With autoflush on, output past 8192 characters is
            // flushed instead of overflowing.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            // Order matters here, because the slices are parts of nested tags and any reordering
            // would leave the markup unbalanced.
            out.write(_jsp_string1);
            out.write(_jsp_string2);
            out.write(_jsp_string3);
            out.write(_jsp_string4);
        } catch (Throwable t) {
            // Covers any failure other than SkipPageException. out can still be null if the
            // failure happened before getOut, which is why it is checked.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                // Clearing drops markup that was written but not yet flushed, so error handling
                // does not follow half a fragment. A writer with buffer size 0 has nothing to
                // clear.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                // No error page URL was given above, so what happens next is left to the page
                // context's own handling.
                if (pageContext != null) pageContext.handlePageException(t);
            }
            else {
             // A skip request ends the page without error handling. Only the runtime's
             // WsSkipPageException prints its stack trace, and only when tracing is on.
             if( t instanceof WsSkipPageException)
             {
               WsSkipPageException wspe = (WsSkipPageException)t;
               wspe.printStackTraceIfTraceEnabled();
             }
            }
        } finally {
            // Skipped only when the factory lookup itself failed. Otherwise the context is handed
            // back to the factory even after an exception.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
