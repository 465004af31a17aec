/*
 * Serves a wizard welcome page by writing two fixed blocks of tag markup into the HTTP response as
 * text/html. _jspService sets up a page context, writes _jsp_string1 and then _jsp_string2 through
 * the page's JspWriter, and releases the context in a finally block. Nothing here evaluates the
 * markup: its tags and #{...} expressions leave the method as the arrays hold them. The three
 * JspClassInformation methods only return fixed static values.
 */
package cynovik.jsp.wizards.createSystemPool;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;

import javax.servlet.jsp.JspWriter;

public final class _CreateSystemPoolWelcomePage extends HttpJspBase implements JspClassInformation {
    /**
     * Never assigned in this class, so getDependants returns null.
     */
    private static String[] _jspx_dependants;
    @Override
    public String[] getDependants() {
        return _jspx_dependants;
    }

    /**
     * Returned by getVersionInformation; it holds the text unknown.
     */
    private static String _jspx_classVersion = new String("unknown");
    /**
     * Constant false, so isDebugClassFile always reports false.
     */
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
 * First half of the page. It opens the outer panelBox, which stays open until the end of
 * _jsp_string2, and holds the intro text, a help link with its hidden submit button, a description
 * and six bullet items, each reading its text from the ImageConsoleResources bundle.
 */
private static final char[] _jsp_string1 = "\r\n<hx:panelBox id=\"createEnsembleWelcomePage_layout\" layout=\"pageDirection\" styleClass=\"updatePanelNoPadding\">\r\n    <f:loadBundle basename=\"com.ibm.director.im.console.nl.ImageConsoleResources\" var=\"ImageConsoleResources\" />\r\n      \t\t\r\n\t<h:outputText id=\"createEnsembleWelcomePageIntroduction_overviewText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.CREATE_ENSEMBLE_WIZARD_TITLE_WELCOME_JSP}\" />\t\t\t\r\n\t\r\n\t<h:panelGrid styleClass=\"panelGrid\" id=\"welcomeHelpLink\" columns=\"3\" cellpadding=\"0\" cellspacing=\"0\">\r\n\t\t\t<h:graphicImage id=\"ah_help_id\" styleClass=\"graphicImage\" \r\n\t\t\t\turl=\"#{facesContext.externalContext.request.contextPath}/theme/img/HelpIcon.gif\"/>\r\n\t\t\t<hx:outputLinkEx id=\"createSystemPoolWelcome_learnMoreLink\" styleClass=\"outputLink\">\r\n\t\t\t\t<h:outputText id=\"createSystemPoolWelcome_learnMoreText\"\r\n\t\t\t\t\tvalue=\"#{ImageConsoleResources.CREATE_ENSEMBLE_WIZARD_HELP_LINK_WELCOME_JSP}\" />\r\n\t\t\t\t<hx:behavior id=\"createSystemPoolWelcome_learnMoreLinkBehavior\" behaviorAction=\"CLICK;STOP\"\r\n\t\t\t\t\ttargetAction=\"createSystemPoolWelcome_learnMoreButton\" event=\"onclick\" />\r\n\t\t\t</hx:outputLinkEx>\r\n\t\t\t<hx:commandExButton type=\"submit\" style=\"display:none\"\r\n\t\t\t\tid=\"createSystemPoolWelcome_learnMoreButton\"\r\n\t\t\t\tactionListener=\"#{createSystemPoolWelcomePageBean.learnMoreLinkHandler}\">\r\n\t\t\t\t<hx:behavior id=\"createSystemPoolWelcome_learnMoreButtonBehavior\" behaviorAction=\"GET;STOP\"\r\n\t\t\t\t\ttargetAction=\"#{createSystemPoolWelcomePageBean.helpLinkTargetAction}\" event=\"onclick\" />\r\n\t\t\t</hx:commandExButton>\r\n\t</h:panelGrid>\t\t\t    \r\n\t\r\n\t<hx:panelBox id=\"createEnsembleWelcomePage_descriptionBox\" layout=\"lineDirection\">\r\n\t\t<h:outputText id=\"createEnsembleWelcomePageTaskInto_overviewText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.CREATE_ENSEMBLE_WIZARD_GUIDE_WELCOME_JSP}\" />\t\r\n\t</hx:panelBox>\t\r\n\t\r\n\t<hx:jspPanel id=\"createEnsembleWelcomePage_bullets\">\r\n\t\t<li><h:outputText id=\"createEnsembleWelcomePageTask1_overviewText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.CREATE_ENSEMBLE_WIZARD_NAME_WELCOME_JSP}\" /></li>\t\r\n\t\t<li><h:outputText id=\"createEnsembleWelcomePageTask5_overviewText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.CREATE_ENSEMBLE_WIZARD_POOLING_CRITERIA_WELCOME_JSP}\" /></li>\r\n\t\t<li><h:outputText id=\"createEnsembleWelcomePageTask2_overviewText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.CREATE_ENSEMBLE_WIZARD_HOST_WELCOME_JSP}\" /></li>\t\r\n\t\t<li><h:outputText id=\"createEnsembleWelcomePageTask3_overviewText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.CREATE_ENSEMBLE_WIZARD_SETTINGS_WELCOME_JSP}\" /></li>\t\t\t\t\t\t\t\t\t\t\t\t\t\r\n\t\t<li><h:outputText id=\"createEnsembleWelcomePageTask4_overviewText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.CREATE_ENSEMBLE_WIZARD_ADD_HOST_WELCOME_JSP}\" /></li>\t\t\t\t\t\t\t\t\t\t\t\t\t\r\n\t\t<li><h:outputText id=\"createEnsembleWelcomePageTask6_overviewText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.CREATE_ENSEMBLE_WIZARD_OPTIMIZATION_WELCOME_JSP}\" /></li>\r\n\t</hx:jspPanel>\t\r\n\t\t\r\n\t<f:verbatim>&nbsp;</f:verbatim>\t\t\t\t\r\n\r\n\t".toCharArray();

/**
 * Second half: the show-welcome checkbox bound to createSystemPoolWelcomePageBean.showWelcome, its
 * label, and the closing tag of the outer panelBox opened in _jsp_string1.
 */
private static final char[] _jsp_string2 = "\r\n\t<hx:panelBox id=\"gettingStartedWelcomePageem_showPanelBox\" layout=\"lineDirection\" styleClass=\"updatePanelNoPadding\">\r\n\t\t<h:selectBooleanCheckbox id=\"systemPoolShowWelcomeId\" styleClass=\"selectBooleanCheckbox\" value=\"#{createSystemPoolWelcomePageBean.showWelcome}\">\t\t\t\r\n\t    \t<exfaces:autoFocus id=\"gettingStartedem_checkboxAutoFocus\"/>\t\t\t\r\n\t\t</h:selectBooleanCheckbox>\r\n\t\t<h:outputLabel id=\"showPanelBoxLabel\" styleClass=\"outputLabel\" for=\"systemPoolShowWelcomeId\">\r\n\t\t\t<h:outputText id=\"gettingStartedWelcomePageem_showCheckboxLabelText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.CREATE_ENSEMBLE_WIZARD_SHOW_WELCOME_JSP}\" />\r\n\t\t</h:outputLabel>\t\t\r\n\t</hx:panelBox>\t\r\n    \r\n</hx:panelBox>".toCharArray();

	private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;

    /**
     * Neither request parameters nor headers are read, so every call writes the same text; only
     * the content type is set on the response.
     */
    public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
          throws java.io.IOException, javax.servlet.ServletException {

        javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        JspWriter out = null;
        // Kept apart from out so the catch block can get back the writer first handed out.
        JspWriter _jspx_out = null;

        try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments are no error page URL, a session required, an 8192-character buffer and
      // autoflush on. With autoflush, output past 8192 characters is flushed instead of
      // overflowing, so that part can no longer be cleared on error.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      // The results of these three calls are not kept.
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();

            out = pageContext.getOut();
            _jspx_out = out;

            // The two writes must stay in this order: _jsp_string1 opens the outer panelBox and
            // _jsp_string2 closes it, so swapping them would emit the closing tag first.
            out.write(_jsp_string1);

out.write(_jsp_string2);


    } catch (Throwable t) {
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // out is null if the failure came before getOut, and a zero buffer size means nothing is
        // held back; otherwise unflushed partial markup is dropped so it does not come before the
        // error output.
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        // pageContext is null when getPageContext itself failed, and the throwable then ends here
        // without being reported.
        if (pageContext != null) pageContext.handlePageException(t);
      } 
      else {
        // A skip request is not an error. The WebSphere variant prints its stack trace only when
        // tracing is on, and any other SkipPageException is dropped silently.
        if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException)
          ((com.ibm.ws.jsp.runtime.WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs after success and failure alike. It is skipped only when no factory was obtained, and
      // it can receive a null pageContext if getPageContext failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
   
    }

}
