/*
 * Writes the criteria step of the workload wizard as three fixed chunks of JSF tag markup, copied
 * to the response without evaluating any #{...} expression. The markup offers two checkboxes and a
 * system-pool dropdown, all bound to workloadCriteriaBean. checkBox2 and the dropdown share the
 * selectionChange value-change listener, and a click on checkBox2 triggers a get behavior aimed at
 * the outer workloadCriteria panel. _jspService is the only request path: it sets up a page
 * context, writes the chunks and routes failures as the other wizard pages do.
 */
package cynovik.jsp.wizards.groupAsWorkload;

public final class _workloadCriteriaPage extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {

  /**
   * Stays null in this class; getDependants returns it unchanged.
   */
  static private java.lang.String[] _jspx_dependants;
  public  java.lang.String[] getDependants() { return _jspx_dependants; }
  static private java.lang.String _jspx_classVersion = new String("unknown");
  static private boolean _jspx_debugClassFile = false;
  public  java.lang.String getVersionInformation() { return _jspx_classVersion; }
  public  boolean isDebugClassFile() { return _jspx_debugClassFile; }


  /**
   * Opens the outer workloadCriteria panel and adds the message box plus the checkbox group, which
   * is rendered only when checkBoxRendered is true. checkBox1 binds only a value; checkBox2 also
   * binds its disabled state and the listener, and the trailing hx:behavior fires on its clicks.
   */
  private static final char[] _jspx_html_0 = "\r\n<hx:panelBox id=\"workloadCriteria\" layout=\"pageDirection\" width =\"100%\">  \t\r\n        \r\n\t<usmc:messageBox id=\"workload_criteria_messagebox\"\r\n\t                messageCollection=\"#{messageBoxBean.messages}\"\r\n\t                styleClass=\"taskInfo\"\r\n\t                immediate=\"true\"\r\n\t                closeLinkVisible=\"true\"\r\n\t                helpListener=\"#{messageBoxBean.handleHelp}\"\r\n\t                closeListener=\"#{messageBoxBean.handleClose}\"\r\n\t                responseListener=\"#{messageBoxBean.handleResponse}\"\r\n\t                />\r\n\r\n\t<hx:panelBox id=\"workloadCriteriaCheckBoxLayout\" layout=\"pageDirection\" rendered=\"#{workloadCriteriaBean.checkBoxRendered}\">\r\n\t\t<usmc:outputLabel styleClass=\"outputLabel\" id=\"checkboxLabel\" for=\"workloadCriteriaCheckBoxLayout\">\r\n\t\t\t<h:outputText id=\"checkboxText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.GroupAsWorkloadCriteriaLabel}\"></h:outputText>\r\n\t\t</usmc:outputLabel>\r\n\t\t\r\n\t\t<hx:panelBox id=\"workloadCriteriaCheckBox1Layout\" layout=\"lineDirection\">\r\n\t\t\t<h:selectBooleanCheckbox styleClass=\"selectBooleanCheckbox\" id=\"checkBox1\"\r\n\t\t\t        value=\"#{workloadCriteriaBean.checkBox1Checked}\">\r\n\t\t\t</h:selectBooleanCheckbox>\r\n\t\t\t<usmc:outputLabel styleClass=\"outputLabel\" id=\"checkBox1Label\" for=\"checkBox1\">\r\n\t\t\t\t<h:outputText id=\"checkBox1Text\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.GroupAsWorkloadCriteriaCheckBox1Text}\"></h:outputText>\r\n\t\t\t</usmc:outputLabel>\r\n\t\t</hx:panelBox>\r\n\t\t<hx:panelBox id=\"workloadCriteriaCheckBox2Layout\" layout=\"lineDirection\">\r\n\t\t\t<h:selectBooleanCheckbox styleClass=\"selectBooleanCheckbox\" id=\"checkBox2\"\r\n\t\t\t        value=\"#{workloadCriteriaBean.checkBox2Checked}\" disabled=\"#{workloadCriteriaBean.checkBox2Disabled}\"\r\n\t\t\t        valueChangeListener=\"#{workloadCriteriaBean.selectionChange}\">\r\n\t\t\t</h:selectBooleanCheckbox>\r\n\t\t\t<usmc:outputLabel styleClass=\"outputLabel\" id=\"checkBox2Label\" for=\"checkBox2\">\r\n\t\t\t\t<h:outputText id=\"checkBox2Text\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.GroupAsWorkloadCriteriaCheckBox2Text}\"></h:outputText>\r\n\t\t\t</usmc:outputLabel>\r\n\t\t</hx:panelBox>\r\n\t</hx:panelBox>\r\n\r\n\t<hx:behavior id=\"ajBehavior\" target=\"checkBox2\" event=\"onclick\" behaviorAction=\"get;stop\" targetAction=\"workloadCriteria\"/>\r\n\t\r\n \t".toCharArray();
  /**
   * Opens dropDownGrid, which stays open until the middle of _jspx_html_2, so this chunk cannot be
   * written on its own.
   */
  private static final char[] _jspx_html_1 = "\r\n \t<hx:panelBox id=\"dropDownGrid\" styleClass=\"panelBox\">\r\n\t\t".toCharArray();
  /**
   * Five nested, empty filler panels come before the dropdown. The dropdown's items come from
   * availableSystemPools, and its value, disabled state and listener bind to workloadCriteriaBean.
   * After dropDownGrid closes come a hidden-button spacer and the learn-more row, whose link
   * clicks the hidden button carrying learnMoreLinkHandler and a GET toward helpLinkTargetAction.
   * Only then does the outer panel close.
   */
  private static final char[] _jspx_html_2 = "\r\n\t\t<hx:panelBox id=\"filler1\" styleClass=\"panelBox\">\r\n\t\t\t<hx:panelBox id=\"filler2\" styleClass=\"panelBox\">\r\n\t\t\t\t<hx:panelBox id=\"filler3\" styleClass=\"panelBox\">\r\n\t\t\t\t\t<hx:panelBox id=\"filler4\" styleClass=\"panelBox\">\r\n\t\t\t\t\t\t<hx:panelBox id=\"filler5\" styleClass=\"panelBox\">\r\n\t\t\t\t\t\t</hx:panelBox>\r\n\t\t\t\t\t</hx:panelBox>\r\n\t\t\t\t</hx:panelBox>\r\n\t\t\t</hx:panelBox>\r\n\t\t</hx:panelBox>\r\n\t\t\r\n\t\t<hx:panelBox id=\"workloadCriteriaDropDownLayout\" styleClass=\"panelBox\" layout=\"pageDirection\">\r\n\t\t\t<h:outputLabel id=\"dropdownLabel\" styleClass=\"outputLabel\" for=\"dropdown\" value=\"#{ImageConsoleResources.GroupAsWorkloadCriteriaDropDownLabel}\"/>\r\n\t\t\t<exfaces:scrollablePanelGrid id=\"dropdownGrid\" columns=\"1\">\r\n\t\t\t\t<h:selectOneMenu styleClass=\"selectOneMenu\" id=\"dropdown\" \r\n\t\t\t\t\tvalue=\"#{workloadCriteriaBean.dropDownSelection}\" disabled=\"#{workloadCriteriaBean.dropDownDisabled}\"\r\n                              valueChangeListener=\"#{workloadCriteriaBean.selectionChange}\">\r\n\t\t\t\t\t<f:selectItems value=\"#{workloadCriteriaBean.availableSystemPools}\" id=\"availableSystemPools\" />\r\n\t\t\t\t</h:selectOneMenu>\r\n\t\t\t</exfaces:scrollablePanelGrid>\r\n\t\t</hx:panelBox>\r\n\t</hx:panelBox>\r\n\t\r\n\t<hx:panelBox id=\"spacer1\" styleClass=\"panelBox\" cellpadding=\"20\">\r\n\t\t<hx:commandExButton type=\"submit\" style=\"display:none\"\r\n\t\t\t\tid=\"spacerHiddenButton1\">\t\r\n\t\t</hx:commandExButton>\r\n\t</hx:panelBox>\r\n\t\r\n\t<h:panelGrid styleClass=\"panelGrid\" id=\"pcHelpLink\" columns=\"3\" cellpadding=\"0\" cellspacing=\"0\">\r\n\t\t\t<h:graphicImage id=\"pc_help_id\" styleClass=\"graphicImage\" \r\n\t\t\t\turl=\"#{facesContext.externalContext.request.contextPath}/theme/img/HelpIcon.gif\"/>\r\n\t\t\t<hx:outputLinkEx id=\"workloadCriteria_learnMoreLink\" styleClass=\"outputLink\">\r\n\t\t\t\t<h:outputText id=\"workloadCriteria_learnMoreText\"\r\n\t\t\t\t\tvalue=\"#{ImageConsoleResources.GroupAsWorkloadCriteriaHelpLink}\" />\r\n\t\t\t\t<hx:behavior id=\"workloadCriteria_learnMoreLinkBehavior\" behaviorAction=\"CLICK;STOP\"\r\n\t\t\t\t\ttargetAction=\"workloadCriteria_learnMoreButton\" event=\"onclick\" />\r\n\t\t\t</hx:outputLinkEx>\r\n\t\t\t<hx:commandExButton type=\"submit\" style=\"display:none\"\r\n\t\t\t\tid=\"workloadCriteria_learnMoreButton\"\r\n\t\t\t\tactionListener=\"#{workloadCriteriaBean.learnMoreLinkHandler}\">\r\n\t\t\t\t<hx:behavior id=\"workloadCriteria_learnMoreButtonBehavior\" behaviorAction=\"GET;STOP\"\r\n\t\t\t\t\ttargetAction=\"#{workloadCriteriaBean.helpLinkTargetAction}\" event=\"onclick\" />\r\n\t\t\t</hx:commandExButton>\t\r\n\t</h:panelGrid>\r\n</hx:panelBox>".toCharArray();
  private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;

  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException {

    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;


    try {
	    _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      // Plain text/html with no charset, unlike the header page.
      response.setContentType("text/html");
      // No error page URL, a session is joined or created, and an 8192-byte buffer flushes itself
      // when full.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

      javax.servlet.ServletContext application = pageContext.getServletContext();
      javax.servlet.ServletConfig config = pageContext.getServletConfig();
      javax.servlet.http.HttpSession session = pageContext.getSession();
      _jspx_out = pageContext.getOut();


      // The order matters: the first chunk opens workloadCriteria and the second opens
      // dropDownGrid, and both are closed only inside the third.
      _jspx_out.write(_jspx_html_0);
      _jspx_out.write(_jspx_html_1);
      _jspx_out.write(_jspx_html_2);
    } catch (java.lang.Throwable t) {
      // A SkipPageException counts as a normal stop, so the output already written stays. Other
      // throwables drop buffered output before error handling, so a half-written page does not
      // precede it.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
          _jspx_out.clearBuffer();
        // pageContext is null if the failure happened before getPageContext returned; the
        // throwable is then not passed on here.
        if (pageContext != null) pageContext.handlePageException(t);
      } else {
        // Only a WsSkipPageException can print its trace, and only when tracing is on; other skips
        // end quietly.
        if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException) ((com.ibm.ws.jsp.runtime.WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Releases the page context whether the body finished or failed; this is skipped only when
      // no factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
