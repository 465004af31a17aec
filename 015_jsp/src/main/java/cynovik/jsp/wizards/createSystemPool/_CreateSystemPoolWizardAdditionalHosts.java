/*
 * Serves the additional-hosts wizard step by writing four fixed blocks of markup into the response
 * as text/html. _jspService creates a page context, writes _jsp_string1 through _jsp_string4 in
 * order, and releases the context in a finally block. On failure it clears unflushed output and
 * passes the throwable to the page context. Its rendered attributes and #{...} bindings, such as
 * contextchooserEnabled and textEnabled on createSystemPoolAdditionalHostBean, go out as text and
 * are not evaluated here.
 */
package cynovik.jsp.wizards.createSystemPool;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;

import javax.servlet.jsp.JspWriter;

public final class _CreateSystemPoolWizardAdditionalHosts extends HttpJspBase implements JspClassInformation {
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
 * Opens the outer panelBox, which is closed only at the end of _jsp_string4, and places the
 * message box bound to messageBoxBean with its help, close and response listeners.
 */
private static final char[] _jsp_string1 = "\r\n<hx:panelBox id=\"createEnsembleAdditionalHostPage_layout\" layout=\"pageDirection\" styleClass=\"updatePanelNoPadding\">  \t\r\n   \t<usmc:messageBox id=\"nameWizardDescriptionPage_messagebox\"\r\n               messageCollection=\"#{messageBoxBean.messages}\"\r\n               styleClass=\"taskInfo\"\r\n               immediate=\"true\"\r\n               closeLinkVisible=\"true\"\r\n               helpListener=\"#{messageBoxBean.handleHelp}\"\r\n               closeListener=\"#{messageBoxBean.handleClose}\"\r\n               responseListener=\"#{messageBoxBean.handleResponse}\"\r\n               />\r\n    ".toCharArray();

/**
 * Host chooser panel, shown when contextchooserEnabled is true, with task and selection bound to
 * createSystemPoolAdditionalHostBean.
 */
private static final char[] _jsp_string2 = "   \t\t\t\t\t \t\t\t\r\n    <hx:panelBox id=\"additionalhostensemble_chooserLayout\" layout=\"lineDirection\" cellpadding=\"0\" cellspacing=\"0\" rendered=\"#{createSystemPoolAdditionalHostBean.contextchooserEnabled}\">\t\r\n\t\t<usmc:contextChooser id=\"additionalhostensemble_systemChooser\"\r\n\t\t\tmodelID=\"USMI\"\t\t\t\t    \r\n\t\t\ttask=\"#{createSystemPoolAdditionalHostBean.task}\" \r\n\t\t\tvalue=\"#{createSystemPoolAdditionalHostBean.selection}\" >\t\t\t\t\r\n\t\t</usmc:contextChooser>\t\t\t\t\t\t\t\t\t\r\n    </hx:panelBox>        \r\n    \r\n \t".toCharArray();

/**
 * Opens the no-hosts-found panel, shown when textEnabled is true. Its closing tag is the first tag
 * of _jsp_string4.
 */
private static final char[] _jsp_string3 = " \r\n\t<hx:panelBox id=\"stemSelect_lavelPortLayout\" layout=\"pageDirection\" rendered=\"#{createSystemPoolAdditionalHostBean.textEnabled}\">\r\n\t\t<h:outputText id=\"CEWizardNoAdditionalHostsPage_messageText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.CREATE_ENSEMBLE_ADDITIONAL_HOST_NO_HOSTS_FOUND_JSP}\" />\r\n\t\t\r\n\t\t<p></p>\r\n\t\t".toCharArray();

/**
 * Closes the no-hosts panel from _jsp_string3, adds the help link whose click fires the hidden
 * addHost_learnMoreButton, and closes the outer panelBox.
 */
private static final char[] _jsp_string4 = "\t\t\r\n\t</hx:panelBox>\r\n\t\r\n\t<h:panelGrid styleClass=\"panelGrid\" id=\"additionalHostHelpLink\" columns=\"3\" cellpadding=\"0\" cellspacing=\"0\">\r\n\t\t\t<h:graphicImage id=\"ah_help_id\" styleClass=\"graphicImage\" \r\n\t\t\t\turl=\"#{facesContext.externalContext.request.contextPath}/theme/img/HelpIcon.gif\"/>\r\n\t\t\t<hx:outputLinkEx id=\"addHost_learnMoreLink\" styleClass=\"outputLink\">\r\n\t\t\t\t<h:outputText id=\"addHost_learnMoreText\"\r\n\t\t\t\t\tvalue=\"#{ImageConsoleResources.ADDITIONAL_HOST_HELP_LINK}\" />\r\n\t\t\t\t<hx:behavior id=\"addHost_learnMoreLinkBehavior\" behaviorAction=\"CLICK;STOP\"\r\n\t\t\t\t\ttargetAction=\"addHost_learnMoreButton\" event=\"onclick\" />\r\n\t\t\t</hx:outputLinkEx>\r\n\t\t\t<hx:commandExButton type=\"submit\" style=\"display:none\"\r\n\t\t\t\tid=\"addHost_learnMoreButton\"\r\n\t\t\t\tactionListener=\"#{createSystemPoolAdditionalHostBean.learnMoreLinkHandler}\">\r\n\t\t\t\t<hx:behavior id=\"addHost_learnMoreButtonBehavior\" behaviorAction=\"GET;STOP\"\r\n\t\t\t\t\ttargetAction=\"#{createSystemPoolAdditionalHostBean.helpLinkTargetAction}\" event=\"onclick\" />\r\n\t\t\t</hx:commandExButton>\r\n\t</h:panelGrid>\t\t\t    \r\n\t\t  \t\t\r\n</hx:panelBox>".toCharArray();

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

            // The four writes must keep this order, because _jsp_string3 and _jsp_string4 split
            // one panelBox between them and _jsp_string1 and _jsp_string4 split the outer one.
            out.write(_jsp_string1);

out.write(_jsp_string2);

out.write(_jsp_string3);

out.write(_jsp_string4);


    } catch (Throwable t) {
      // Any throwable other than a skip request is handled as an error.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // Guards a failure before getOut (out null) and an unbuffered writer (size 0); otherwise
        // the partial markup not yet flushed is dropped.
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        // If getPageContext itself failed, pageContext is null and the throwable is not reported.
        if (pageContext != null) pageContext.handlePageException(t);
      } 
      else {
        // Skip requests are not errors; only the WebSphere variant prints a trace, and only when
        // tracing is on.
        if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException)
          ((com.ibm.ws.jsp.runtime.WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on every path once a factory was obtained, even if pageContext stayed null.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
   
    }

}
