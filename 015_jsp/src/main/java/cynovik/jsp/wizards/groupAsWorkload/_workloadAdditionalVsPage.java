/*
 * Renders the additional-Vs step of the workload wizard by writing three fixed chunks of JSF tag
 * markup straight to the response. No #{...} expression in them is evaluated by this class; the
 * text is copied exactly as stored. The bindings in the markup point at messageBoxBean for
 * messages and at workloadAdditionalVsBean for the chooser, the message text and the help link.
 * _jspService is the only request path: it obtains a page context, writes the chunks in order, and
 * routes failures the same way the header page does.
 */
package cynovik.jsp.wizards.groupAsWorkload;

public final class _workloadAdditionalVsPage extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {

  /**
   * Stays null in this class; getDependants hands it back unchanged.
   */
  static private java.lang.String[] _jspx_dependants;
  public  java.lang.String[] getDependants() { return _jspx_dependants; }
  static private java.lang.String _jspx_classVersion = new String("unknown");
  static private boolean _jspx_debugClassFile = false;
  public  java.lang.String getVersionInformation() { return _jspx_classVersion; }
  public  boolean isDebugClassFile() { return _jspx_debugClassFile; }


  /**
   * Opens mainPanelBox, which _jspx_html_2 closes. It also adds a message box whose messages and
   * help, close and response handlers bind to messageBoxBean.
   */
  private static final char[] _jspx_html_0 = "\r\n\r\n<hx:panelBox id=\"mainPanelBox\" layout=\"pageDirection\" styleClass=\"updatePanelNoPadding\">\r\n   \t<usmc:messageBox id=\"workload_additionalVs_messagebox\"\r\n               messageCollection=\"#{messageBoxBean.messages}\"\r\n               styleClass=\"taskInfo\"\r\n               immediate=\"true\"\r\n               closeLinkVisible=\"true\"\r\n               helpListener=\"#{messageBoxBean.handleHelp}\"\r\n               closeListener=\"#{messageBoxBean.handleClose}\"\r\n               responseListener=\"#{messageBoxBean.handleResponse}\"\r\n               />\r\n    \r\n    ".toCharArray();
  /**
   * A context chooser panel that allows multiple selections. Its rendered flag, its task and its
   * selected value all bind to workloadAdditionalVsBean.
   */
  private static final char[] _jspx_html_1 = "\r\n    <hx:panelBox id=\"workload_additionalVs_chooserLayout\" layout=\"lineDirection\" cellpadding=\"0\" cellspacing=\"0\" rendered=\"#{workloadAdditionalVsBean.contextchooserEnabled}\">\r\n\t\t<usmc:contextChooser id=\"workload_additionalVs_systemChooser\"\r\n\t\t\tmodelID=\"USMI\" \r\n\t\t\tselectionPolicy=\"multiple\"\r\n\t\t\ttask=\"#{workloadAdditionalVsBean.task}\" \r\n\t\t\tvalue=\"#{workloadAdditionalVsBean.selection}\" >\r\n\t\t</usmc:contextChooser>\r\n    </hx:panelBox>\r\n    \r\n    ".toCharArray();
  /**
   * Holds the message text, a padded spacer containing a hidden submit button, and the learn-more
   * row. Clicking the visible link clicks the hidden button, whose listener and GET behavior use
   * workloadAdditionalVsBean's learnMoreLinkHandler and helpLinkTargetAction.
   */
  private static final char[] _jspx_html_2 = "\r\n\t<hx:panelBox id=\"workload_additionalVs_labelPortLayout\" layout=\"pageDirection\" rendered=\"#{workloadAdditionalVsBean.textEnabled}\">\r\n\t\t<h:outputText id=\"workload_additionalVs_messageText\" styleClass=\"outputText\" value=\"#{workloadAdditionalVsBean.msgAdditionalVsText1}\" />\r\n\t</hx:panelBox>\r\n\t\r\n\t<hx:panelBox id=\"spacer1\" styleClass=\"panelBox\" cellpadding=\"20\">\r\n\t\t<hx:commandExButton type=\"submit\" style=\"display:none\" id=\"spacerHiddenButton1\"></hx:commandExButton>\r\n\t</hx:panelBox>\r\n\t\r\n\t<h:panelGrid styleClass=\"panelGrid\" id=\"pcHelpLink\" columns=\"3\" cellpadding=\"0\" cellspacing=\"0\">\r\n\t\t<h:graphicImage id=\"pc_help_id\" styleClass=\"graphicImage\" \r\n\t\t\turl=\"#{facesContext.externalContext.request.contextPath}/theme/img/HelpIcon.gif\"/>\r\n\t\t<hx:outputLinkEx id=\"workload_additionalVs_learnMoreLink\" styleClass=\"outputLink\">\r\n\t\t\t<h:outputText id=\"workload_additionalVs_learnMoreText\"\r\n\t\t\t\tvalue=\"#{ImageConsoleResources.ADDITIONAL_VS_HELP_LINK}\" />\r\n\t\t\t<hx:behavior id=\"workload_additionalVs_learnMoreLinkBehavior\" behaviorAction=\"CLICK;STOP\"\r\n\t\t\t\ttargetAction=\"workload_additionalVs_learnMoreButton\" event=\"onclick\" />\r\n\t\t</hx:outputLinkEx>\r\n\t\t<hx:commandExButton type=\"submit\" style=\"display:none\"\r\n\t\t\tid=\"workload_additionalVs_learnMoreButton\"\r\n\t\t\tactionListener=\"#{workloadAdditionalVsBean.learnMoreLinkHandler}\">\r\n\t\t\t<hx:behavior id=\"workload_additionalVs_learnMoreButtonBehavior\" behaviorAction=\"GET;STOP\"\r\n\t\t\t\ttargetAction=\"#{workloadAdditionalVsBean.helpLinkTargetAction}\" event=\"onclick\" />\r\n\t\t</hx:commandExButton>\r\n\t</h:panelGrid>\r\n\r\n</hx:panelBox>\r\n".toCharArray();
  private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;

  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException {

    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;


    try {
	    _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      // No charset is named, unlike the header page's UTF-8 content type.
      response.setContentType("text/html");
      // Same page context setup as the header: no error page, a session is used, and an 8192-byte
      // buffer that flushes itself.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

      javax.servlet.ServletContext application = pageContext.getServletContext();
      javax.servlet.ServletConfig config = pageContext.getServletConfig();
      javax.servlet.http.HttpSession session = pageContext.getSession();
      _jspx_out = pageContext.getOut();


      // The three chunks must go out in this order, because the outer panel opened in the first
      // chunk is closed only in the last.
      _jspx_out.write(_jspx_html_0);
      _jspx_out.write(_jspx_html_1);
      _jspx_out.write(_jspx_html_2);
    } catch (java.lang.Throwable t) {
      // A skip keeps the output already written. Any other throwable clears the buffer, unless the
      // writer is unbuffered, and is handed to the page context.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
          _jspx_out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else {
        if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException) ((com.ibm.ws.jsp.runtime.WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on success and failure alike. The null check covers getDefaultFactory having returned
      // null or thrown.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
