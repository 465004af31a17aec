/*
 * Serves one fixed page of JSF component markup: on each request _jspService writes eleven
 * character arrays, in order, to the page writer, and every dynamic part stays inside the text as
 * unevaluated #{...} expressions. The markup holds two alternative panel boxes, chosen by opposite
 * rendered conditions on launchedFromVSRendered, followed by a checkbox bound to showWelcome. The
 * arrays are built once in the static initializer and shared by every request. The remaining
 * methods only report fixed class information: no dependants, version "unknown" and not a debug
 * class.
 */
package cynovik.jsp.wizards.groupAsWorkload;

import com.ibm.ws.jsp.runtime.WsSkipPageException;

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

/**
 * JSP page class; the runtime base class hands each HTTP request to _jspService, so all the output
 * logic of this page is in that one method.
 */
public final class _workloadWelcomePage extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation
  {

  // jsp dependants names
  private static String [] _jspx_dependants=null;


    /**
     * Returns the shared static field itself, which is null here.
     */
    public String[] getDependants() {
      return _jspx_dependants;
    }
  
  /**
   * new String gives a distinct instance, but its value is always "unknown", and
   * getVersionInformation returns it unchanged.
   */
  private static String _jspx_classVersion = new String("unknown");
  private static boolean _jspx_isDebugClassFile=false;

  public String getVersionInformation()
  {
    return _jspx_classVersion;
  }

  public boolean isDebugClassFile()
  {
    return _jspx_isDebugClassFile;
  }

  
  /**
   * final fixes only the references; each array is filled once in the static block below and every
   * request writes the same instances, so changing an element would change the output of all later
   * requests.
   */
  private static final char[] _jsp_string1;
  private static final char[] _jsp_string2;
  private static final char[] _jsp_string3;
  private static final char[] _jsp_string4;
  private static final char[] _jsp_string5;
  private static final char[] _jsp_string6;
  private static final char[] _jsp_string7;
  private static final char[] _jsp_string8;
  private static final char[] _jsp_string9;
  private static final char[] _jsp_string10;
  private static final char[] _jsp_string11;
  static {
	  // A lone CR LF, so the response begins with a line break before any markup.
	  _jsp_string1 = "\r\n".toCharArray();
	  // Opens the outer panel box for the case where launchedFromVSRendered is false, shows the
	  // first welcome text and leaves a nested spacer before the help link.
	  _jsp_string2 = "\r\n<hx:panelBox id=\"mainPanelBox\" layout=\"pageDirection\" rendered=\"#{!workloadWelcomeBean.launchedFromVSRendered}\">\r\n\t<hx:panelBox id=\"description1PanelBox\" layout=\"pageDirection\">\r\n\t\t<h:outputText id=\"description\" styleClass=\"outputText\"\r\n\t\t\tvalue=\"#{workloadWelcomeBean.msgWelcomeText1}\">\r\n\t\t</h:outputText>\r\n\t</hx:panelBox>\r\n\t\r\n\t<hx:panelBox id=\"SpacerTop1\" layout=\"pageDirection\" height=\"10\">\r\n\t\t<hx:panelBox id=\"SpacerTop12\" layout=\"pageDirection\" height=\"10\">\r\n\t\t</hx:panelBox>\r\n\t</hx:panelBox>\r\n\t\r\n\t".toCharArray();
	  // Ends inside the opening of description2PanelBox; the next array supplies its first child,
	  // so these pieces only make valid markup when written back to back.
	  _jsp_string3 = "\r\n\t<h:panelGrid styleClass=\"panelGrid\" id=\"WorkloadSummaryPanelHelpLink1\" columns=\"3\" cellpadding=\"0\" cellspacing=\"0\">\r\n\t\t<h:graphicImage id=\"wkld_help_id1\" styleClass=\"graphicImage\" \r\n\t\t\turl=\"#{facesContext.externalContext.request.contextPath}/theme/img/HelpIcon.gif\"/>\r\n\t\t<hx:outputLinkEx id=\"workload_summary_learnMoreLink1\" styleClass=\"outputLink\">\r\n\t\t\t<h:outputText id=\"workload_summary_learnMoreText1\"\r\n\t\t\tvalue=\"#{ImageConsoleResources.GROUP_AS_WORKLOAD_WELCOME_PAGE_HELP_LINK}\" />\r\n\t\t\t<hx:behavior id=\"workload_summary_learnMoreLinkBehavior1\" behaviorAction=\"CLICK;STOP\"\r\n\t\t\t\ttargetAction=\"workload_summary_learnMoreButton1\" event=\"onclick\" />\r\n\t\t</hx:outputLinkEx>\r\n\t\t<hx:commandExButton type=\"submit\" style=\"display:none\"\r\n\t\t\t\tid=\"workload_summary_learnMoreButton1\"\r\n\t\t\t\tactionListener=\"#{workloadWelcomeBean.learnMoreLinkHandler}\">\r\n\t\t\t\t<hx:behavior id=\"workload_summary_learnMoreButtonBehavior1\" behaviorAction=\"GET;STOP\"\r\n\t\t\t\t\ttargetAction=\"#{workloadWelcomeBean.helpLinkTargetAction}\" event=\"onclick\" />\r\n\t\t</hx:commandExButton>\r\n\t</h:panelGrid>\r\n\t\r\n\t<hx:panelBox id=\"SpacerBottom1\" layout=\"pageDirection\" height=\"10\">\r\n\t\t<hx:panelBox id=\"SpacerBottom1b\" layout=\"pageDirection\" height=\"10\">\r\n\t\t</hx:panelBox>\r\n\t</hx:panelBox>\r\n\t\r\n\t<hx:panelBox id=\"description2PanelBox\" layout=\"pageDirection\" >\r\n\t\t".toCharArray();
	  _jsp_string4 = "\r\n\t\t<h:outputText id=\"description_1\" styleClass=\"outputText\"\r\n\t\t\tvalue=\"#{workloadWelcomeBean.msgWelcomeText2}\" />\r\n\t\t<hx:panelBox id=\"description3PanelBox\" layout=\"pageDirection\">\r\n\t\t\t".toCharArray();
	  _jsp_string5 = "\r\n\t\t\t<h:outputText id=\"description_2\" styleClass=\"outputText\"\r\n\t\t\t\tvalue=\"#{workloadWelcomeBean.msgWelcomeText3}\" />\r\n\t\t\t".toCharArray();
	  // Criteria bullet text comes from a resource bundle, unlike the neighbouring texts, which
	  // come from the welcome bean.
	  _jsp_string6 = "\r\n\t\t\t<h:outputText id=\"descriptionForCriteria\" styleClass=\"outputText\"\r\n\t\t\t\tvalue=\"#{ImageConsoleResources.GROUP_AS_WORKLOAD_WELCOME_PAGE_CRITERIA_BULLET}\" />\r\n\t\t\t".toCharArray();
	  _jsp_string7 = "\r\n\t\t\t<h:outputText id=\"description_3\" styleClass=\"outputText\"\r\n\t\t\t\tvalue=\"#{workloadWelcomeBean.msgWelcomeText4}\" />\r\n\t\t\t".toCharArray();
	  // Closes all panel boxes of the first branch and opens mainPanelBoxIfVSSelected, rendered
	  // under the opposite condition, so exactly one of the two branches shows for any value of
	  // launchedFromVSRendered.
	  _jsp_string8 = "\r\n\t\t\t<h:outputText id=\"description_4\" styleClass=\"outputText\"\r\n\t\t\t\tvalue=\"#{workloadWelcomeBean.msgWelcomeText5}\" />\r\n\t\t</hx:panelBox>\r\n\t</hx:panelBox>\r\n</hx:panelBox>\r\n\r\n<hx:panelBox id=\"mainPanelBoxIfVSSelected\" layout=\"pageDirection\" rendered=\"#{workloadWelcomeBean.launchedFromVSRendered}\">\r\n\t<hx:panelBox id=\"description1aPanelBox\" layout=\"pageDirection\">\r\n\t\t<h:outputText id=\"description2a\" styleClass=\"outputText\"\r\n\t\t\tvalue=\"#{ImageConsoleResources.GROUP_AS_WORKLOAD_SELECTED_VS_WELCOME_PAGE_SUMMARY}\">\r\n\t\t</h:outputText>\r\n\t</hx:panelBox>\r\n\t\r\n\t<hx:panelBox id=\"SpacerTop2\" layout=\"pageDirection\" height=\"10\">\r\n\t\t<hx:panelBox id=\"SpacerTop2a\" layout=\"pageDirection\" height=\"10\">\r\n\t\t</hx:panelBox>\r\n\t</hx:panelBox>\r\n\t\r\n\t".toCharArray();
	  // Same help link layout as the first branch, but with ids ending in 2 so that no component
	  // id appears twice on the page; the link's CLICK behaviour targets the hidden button by that
	  // id.
	  _jsp_string9 = "\r\n\t<h:panelGrid styleClass=\"panelGrid\" id=\"WorkloadSummaryPanelHelpLink2\" columns=\"3\" cellpadding=\"0\" cellspacing=\"0\">\r\n\t\t<h:graphicImage id=\"wkld_help_id2\" styleClass=\"graphicImage\" \r\n\t\t\turl=\"#{facesContext.externalContext.request.contextPath}/theme/img/HelpIcon.gif\"/>\r\n\t\t<hx:outputLinkEx id=\"workload_summary_learnMoreLink2\" styleClass=\"outputLink\">\r\n\t\t\t<h:outputText id=\"workload_summary_learnMoreText2\"\r\n\t\t\tvalue=\"#{ImageConsoleResources.GROUP_AS_WORKLOAD_WELCOME_PAGE_HELP_LINK}\" />\r\n\t\t\t<hx:behavior id=\"workload_summary_learnMoreLinkBehavior2\" behaviorAction=\"CLICK;STOP\"\r\n\t\t\t\ttargetAction=\"workload_initialVs_learnMoreButton2\" event=\"onclick\" />\r\n\t\t</hx:outputLinkEx>\r\n\t\t<hx:commandExButton type=\"submit\" style=\"display:none\"\r\n\t\t\t\tid=\"workload_initialVs_learnMoreButton2\"\r\n\t\t\t\tactionListener=\"#{workloadWelcomeBean.learnMoreLinkHandler}\">\r\n\t\t\t\t<hx:behavior id=\"workload_summary_learnMoreButtonBehavior2\" behaviorAction=\"GET;STOP\"\r\n\t\t\t\t\ttargetAction=\"#{workloadWelcomeBean.helpLinkTargetAction}\" event=\"onclick\" />\r\n\t\t</hx:commandExButton>\r\n\t</h:panelGrid>\r\n\r\n\t<hx:panelBox id=\"SpacerBottom2\" layout=\"pageDirection\" height=\"10\">\r\n\t\t<hx:panelBox id=\"SpacerBottom2b\" layout=\"pageDirection\" height=\"10\">\r\n\t\t</hx:panelBox>\r\n\t</hx:panelBox>\r\n\r\n\t<hx:panelBox id=\"description2aPanelBox\" layout=\"pageDirection\">\r\n\t\t".toCharArray();
	  _jsp_string10 = "\r\n\t\t<h:outputText id=\"description_1a\" styleClass=\"outputText\"\r\n\t\t\tvalue=\"#{workloadWelcomeBean.msgWelcomeText2}\" />\r\n\t\t<hx:panelBox id=\"description3aPanelBox\" layout=\"pageDirection\">\r\n\t\t\t".toCharArray();
	  // Closes the second branch, then adds the show-welcome checkbox outside both conditional
	  // boxes, so it appears whichever branch renders.
	  _jsp_string11 = "\r\n\t\t\t<h:outputText id=\"description_2a\" styleClass=\"outputText\"\r\n\t\t\t\tvalue=\"#{workloadWelcomeBean.msgWelcomeText3}\" />\r\n\t\t</hx:panelBox>\r\n\t</hx:panelBox>\r\n</hx:panelBox>\r\n\r\n<hx:panelBox id=\"workloadWelcomeBean_showPanelBox\" layout=\"lineDirection\">\r\n\t<h:selectBooleanCheckbox id=\"showWelcomeId\"\r\n\t\tstyleClass=\"selectBooleanCheckbox\"\r\n\t\tvalue=\"#{workloadWelcomeBean.showWelcome}\" />\r\n\r\n\t<h:outputLabel id=\"workloadWelcomePage_showPanelBoxLabel\"\r\n\t\tstyleClass=\"outputLabel\" for=\"showWelcomeId\">\r\n\t\t<h:outputText id=\"workloadWelcomePage_showCheckboxLabelText\"\r\n\t\t\tstyleClass=\"outputText\"\r\n\t\t\tvalue=\"#{MRIConsoleImage.LABEL_CHECKBOX_SHOW}\" />\r\n\t</h:outputLabel>\r\n</hx:panelBox>\r\n".toCharArray();
  }
  
  private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap= null;


  /**
   * Builds the page context, writes the static arrays and, on failure, clears buffered output and
   * hands the error to the page context; the finally block releases the context on every path.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      // Set before the page context and writer exist, so the content type is in place before any
      // byte can be committed.
      response.setContentType("text/html");
      // Arguments: this servlet, no error page URL, a session is needed, a buffer of 8192
      // characters and autoFlush on; once the buffer fills it is flushed and the response commits,
      // after which clearing can no longer undo what was sent.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Because needsSession was true, this returns the request's session, creating one if none
      // exists.
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the top-level writer so the catch block can reset out to it before clearing, even if
      // out had been pointed elsewhere.
      _jspx_out = out;

      // Order is fixed: each array ends in the middle of a tag's nesting and the next one
      // continues it, so reordering or dropping one call breaks the markup.
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string4);
      out.write(_jsp_string5);
      out.write(_jsp_string6);
      out.write(_jsp_string7);
      out.write(_jsp_string8);
      out.write(_jsp_string9);
      out.write(_jsp_string10);
      out.write(_jsp_string11);
    } 
    catch (Throwable t) {
      // A SkipPageException means the page stopped on purpose and takes no error handling; any
      // other throwable is passed on.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A buffer size of 0 means unbuffered output, which has nothing to clear, so the clear is
        // skipped.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Reached only once a page context exists; a throwable raised before getPageContext
        // returned is not passed on here.
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else if (t instanceof WsSkipPageException){
		((WsSkipPageException)t).printStackTraceIfTraceEnabled();    }
    } finally {
      // Runs on success and on failure, returning the page context to the factory that made it
      // whenever that factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
