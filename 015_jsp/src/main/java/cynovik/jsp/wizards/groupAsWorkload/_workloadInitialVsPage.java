/*
 * Answers every request with the same fixed JSF markup: a message box, an optional context
 * chooser, two optional text lines, a hidden submit button and a help link, bound to
 * messageBoxBean and workloadInitialVsBean. _jspService gets a page context from the default
 * JspFactory, writes three prebuilt character arrays in order through the page writer, and
 * releases the context in a finally block. Nothing is read from the request, and no #{...}
 * expression is evaluated here; the tags leave as stored text.
 */
package cynovik.jsp.wizards.groupAsWorkload;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

public final class _workloadInitialVsPage extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {


  /**
   * Never assigned, so it stays null and getDependants returns null.
   */
  private static java.lang.String[] _jspx_dependants;
  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  }

  /**
   * Set to "unknown" and never changed here; getVersionInformation hands back this same String.
   */
  private static java.lang.String _jspx_classVersion = new String("unknown");
  private static boolean _jspx_isDebugClassFile = false;
  public java.lang.String getVersionInformation() {
    return _jspx_classVersion;
  }
  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  /**
   * The arrays are converted once in the static block, so each request writes them with
   * JspWriter.write(char[]) and makes no String copy; joined in order they form the whole view.
   */
  private static final char[] _jsp_string1;
  private static final char[] _jsp_string2;
  private static final char[] _jsp_string3;
  static {
    _jsp_string1 = "\r\n\r\n<h:panelGrid id=\"workload_initialVs_mainPanelGrid\" styleClass=\"panelGrid\" width=\"100%\" columns=\"1\">\r\n\r\n\t<usmc:messageBox id=\"workload_initialVs_messagebox\"\r\n\t\t\t\tmessageCollection=\"#{messageBoxBean.messages}\"\r\n            \tstyleClass=\"taskInfo\"\r\n            \timmediate=\"true\"\r\n            \tcloseLinkVisible=\"true\"\r\n            \thelpListener=\"#{messageBoxBean.handleHelp}\"\r\n            \tcloseListener=\"#{messageBoxBean.handleClose}\"\r\n            \tresponseListener=\"#{messageBoxBean.handleResponse}\"\r\n\t\t\t\t/>\r\n\t\r\n\t".toCharArray();
    // This box is drawn only when contextChooserShown is true; its chooser allows a single
    // selection and takes its task and value from workloadInitialVsBean.
    _jsp_string2 = "\r\n\t<hx:panelBox id=\"workload_initialVs_contextChooserLayout\" layout=\"lineDirection\" cellpadding=\"0\" cellspacing=\"0\" rendered=\"#{workloadInitialVsBean.contextChooserShown}\">\r\n\t\t<usmc:contextChooser id=\"workload_initialVs_contextChooser\"\r\n\t\t\tmodelID=\"USMI\" \r\n\t\t\tselectionPolicy=\"single\" \r\n\t\t\ttask=\"#{workloadInitialVsBean.task}\" \r\n\t\t\tvalue=\"#{workloadInitialVsBean.selection}\" >\r\n\t\t</usmc:contextChooser>\r\n    </hx:panelBox>\r\n\t\r\n\t".toCharArray();
    // The learn-more link's CLICK behavior targets the hidden button
    // workload_initialVs_learnMoreButton, which runs learnMoreLinkHandler and a GET behavior aimed
    // at helpLinkTargetAction, so renaming that id breaks the link. The two text lines show only
    // when textEnabled is true.
    _jsp_string3 = "\r\n\t<hx:panelBox id=\"workload_initialVs_labelPortLayout\" layout=\"pageDirection\" rendered=\"#{workloadInitialVsBean.textEnabled}\">\r\n\t\t<h:outputText id=\"workload_initialVs_messageText\" styleClass=\"outputText\" value=\"#{workloadInitialVsBean.msgInitialVsText1}\" />\r\n\t\t\t<f:verbatim><br></f:verbatim>\r\n\t\t\t<f:verbatim><br></f:verbatim>\r\n\t\t\t<h:outputText id=\"workload_initialVs_nextText\" styleClass=\"outputText\" value=\"#{workloadInitialVsBean.msgInitialVsText2}\" />\r\n\t</hx:panelBox>\r\n\t\r\n\t<hx:panelBox id=\"spacer1\" styleClass=\"panelBox\" cellpadding=\"20\">\r\n\t\t<hx:commandExButton type=\"submit\" style=\"display:none\"\r\n\t\t\tid=\"spacerHiddenButton1\">\t\r\n\t\t</hx:commandExButton>\r\n\t</hx:panelBox>\r\n\t\r\n\t<h:panelGrid styleClass=\"panelGrid\" id=\"pcHelpLink\" columns=\"3\" cellpadding=\"0\" cellspacing=\"0\">\r\n\t\t<h:graphicImage id=\"pc_help_id\" styleClass=\"graphicImage\" \r\n\t\t\turl=\"#{facesContext.externalContext.request.contextPath}/theme/img/HelpIcon.gif\"/>\r\n\t\t<hx:outputLinkEx id=\"workload_initialVs_learnMoreLink\" styleClass=\"outputLink\">\r\n\t\t<h:outputText id=\"workload_initialVs_learnMoreText\"\r\n\t\t\tvalue=\"#{ImageConsoleResources.INITIAL_VS_HELP_LINK}\" />\r\n\t\t\t<hx:behavior id=\"workload_initialVs_learnMoreLinkBehavior\" behaviorAction=\"CLICK;STOP\"\r\n\t\t\t\ttargetAction=\"workload_initialVs_learnMoreButton\" event=\"onclick\" />\r\n\t\t\t</hx:outputLinkEx>\r\n\t\t\t<hx:commandExButton type=\"submit\" style=\"display:none\"\r\n\t\t\t\tid=\"workload_initialVs_learnMoreButton\"\r\n\t\t\t\tactionListener=\"#{workloadInitialVsBean.learnMoreLinkHandler}\">\r\n\t\t\t\t<hx:behavior id=\"workload_initialVs_learnMoreButtonBehavior\" behaviorAction=\"GET;STOP\"\r\n\t\t\t\t\ttargetAction=\"#{workloadInitialVsBean.helpLinkTargetAction}\" event=\"onclick\" />\r\n\t\t\t</hx:commandExButton>\r\n\t</h:panelGrid>\r\n\r\n</h:panelGrid>\r\n".toCharArray();
  }

  private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;



  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    Object page = this;
    JspWriter _jspx_out = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;




  try {
    _jspxFactory = JspFactory.getDefaultFactory();
    response.setContentType("text/html");
    // Arguments: no error page URL, a session is needed, and an 8192-char buffer that flushes
    // itself when full.
    pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
    application = pageContext.getServletContext();
    config = pageContext.getServletConfig();
    session = pageContext.getSession();
    _jspx_out = pageContext.getOut();

    _jspx_out.write(_jsp_string1);
    _jspx_out.write(_jsp_string2);
    _jspx_out.write(_jsp_string3);

}
 catch( Throwable e ) {
	// Any failure other than SkipPageException first drops unsent buffered text, so a half-written
	// view is not mixed into error output; with no page context the error goes no further.
	if( !(e instanceof SkipPageException)) {
		if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
			_jspx_out.clearBuffer();
		if (pageContext != null) pageContext.handlePageException(e);
	}
	else {
		if (e instanceof com.ibm.ws.jsp.runtime.WsSkipPageException)
			((com.ibm.ws.jsp.runtime.WsSkipPageException)e).printStackTraceIfTraceEnabled();
	}
}
finally {
	// Runs on every path once a factory was obtained, returning the page context.
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
}
}
