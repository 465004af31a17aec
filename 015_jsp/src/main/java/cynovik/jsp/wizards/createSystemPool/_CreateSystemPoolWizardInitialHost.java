/*
 * Serves the initial-host wizard step by writing three fixed blocks of markup into the response as
 * text/html. _jspService creates a page context, writes _jsp_string1 to _jsp_string3 in order, and
 * releases the context in a finally block. On failure it clears unflushed output and reports the
 * throwable through the page context. Bindings to createSystemPoolInitialHostBean and
 * messageBoxBean are written out as text, not evaluated here.
 */
package cynovik.jsp.wizards.createSystemPool;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;

import javax.servlet.jsp.JspWriter;

public final class _CreateSystemPoolWizardInitialHost extends HttpJspBase implements JspClassInformation {
    /**
     * Never assigned in this class, so getDependants returns null.
     */
    private static String[] _jspx_dependants;
    @Override
    public String[] getDependants() {
        return _jspx_dependants;
    }

    private static String _jspx_classVersion = new String("unknown");
    private static boolean _jspx_isDebugClassFile = false;
    @Override
    public String getVersionInformation() {
        return _jspx_classVersion;
    }
    @Override
    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

/**
 * Opens the outer panelBox, closed at the end of _jsp_string3, and places the message box bound to
 * messageBoxBean.
 */
private static final char[] _jsp_string1 = "\r\n<hx:panelBox id=\"createEnsembleInitialHosePage_layout\" layout=\"pageDirection\" styleClass=\"updatePanelNoPadding\">    \r\n   \t<usmc:messageBox id=\"nameWizardDescriptionPage_messagebox\"\r\n               messageCollection=\"#{messageBoxBean.messages}\"\r\n               styleClass=\"taskInfo\"\r\n               immediate=\"true\"\r\n               closeLinkVisible=\"true\"\r\n               helpListener=\"#{messageBoxBean.handleHelp}\"\r\n               closeListener=\"#{messageBoxBean.handleClose}\"\r\n               responseListener=\"#{messageBoxBean.handleResponse}\"\r\n               />\r\n    \r\n    ".toCharArray();

/**
 * Host chooser panel, shown when contextchooserEnabled is true, with task and selection bound to
 * createSystemPoolInitialHostBean.
 */
private static final char[] _jsp_string2 = "   \t\t\t\t\t \t\t\t\r\n    <hx:panelBox id=\"initialhostensemble_chooserLayout\" layout=\"lineDirection\" cellpadding=\"0\" cellspacing=\"0\" rendered=\"#{createSystemPoolInitialHostBean.contextchooserEnabled}\">\t\r\n\t\t<usmc:contextChooser id=\"initialhostensemble_systemChooser\"\r\n\t\t\tmodelID=\"USMI\"\t\t\t\t    \r\n\t\t\ttask=\"#{createSystemPoolInitialHostBean.task}\" \r\n\t\t\tvalue=\"#{createSystemPoolInitialHostBean.selection}\" >\t\t\t\t\r\n\t\t</usmc:contextChooser>\t\t\t\t\t\t\t\t\t\r\n    </hx:panelBox>        \r\n    \r\n    ".toCharArray();

/**
 * No-hosts-found text followed by two line breaks, shown when textEnabled is true, then the
 * closing tag of the outer panelBox.
 */
private static final char[] _jsp_string3 = " \r\n\t<hx:panelBox id=\"initialhostensembleSelect_lavelPortLayout\" layout=\"pageDirection\" rendered=\"#{createSystemPoolInitialHostBean.textEnabled}\">\r\n\t\t<h:outputText id=\"initialhostensemblePage_messageText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.CREATE_ENSEMBLE_INITIAL_HOST_NO_HOSTS_FOUND_JSP}\" />\t\t\r\n\t\t<f:verbatim><br></f:verbatim>\r\n\t\t<f:verbatim><br></f:verbatim>\r\n\t</hx:panelBox>\r\n    \r\n</hx:panelBox>".toCharArray();

	private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;

    public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
          throws java.io.IOException, javax.servlet.ServletException {

        javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;

        try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // No error page, a session required, an 8192-character buffer and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();

            out = pageContext.getOut();
            _jspx_out = out;

            // Order matters, since the outer panelBox opened here is closed only by _jsp_string3.
            out.write(_jsp_string1);

out.write(_jsp_string2);

out.write(_jsp_string3);


    } catch (Throwable t) {
      // Only non-skip throwables clear the buffer and reach handlePageException.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        // A null pageContext means getPageContext failed; the throwable then goes unreported.
        if (pageContext != null) pageContext.handlePageException(t);
      } 
      else {
        // Skip requests end quietly; the WebSphere variant prints a trace only when tracing is on.
        if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException)
          ((com.ibm.ws.jsp.runtime.WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Releases the context on every path once a factory was obtained, even if pageContext is
      // null.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
   
    }

}
