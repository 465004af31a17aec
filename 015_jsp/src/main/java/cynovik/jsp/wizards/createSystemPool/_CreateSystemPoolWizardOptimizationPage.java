/*
 * Answers one HTTP request by writing fixed markup for an optimization settings step. The step has
 * a MANUAL/AUTOMATIC radio group bound to createSystemPoolOptimizationBean.optimizationType, an
 * interval field with a unit menu, and a help link. _jspService gets a PageContext from the
 * default JspFactory, writes the two static fragments in order, and releases the context in a
 * finally block. Fragment 1 opens the outer createOptimization panel and fragment 2 closes it, so
 * both must be written together and in that order. The arrays are built once in the static
 * initializer and every request shares them.
 */
package cynovik.jsp.wizards.createSystemPool;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _CreateSystemPoolWizardOptimizationPage extends HttpJspBase
    implements JspClassInformation
{

  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  }
  
  private static java.lang.String[] _jspx_dependants;

  /**
   * Always returns "unknown", the value set by the field initializer below.
   */
  public String getVersionInformation() {
	  return _jspx_classVersion;
  }
  
  private static java.lang.String _jspx_classVersion = new java.lang.String("unknown");

  public boolean isDebugClassFile() { 
	  return _jspx_isDebugClassFile; 
  }

  private static boolean _jspx_isDebugClassFile = false;

  private static final char [] _jsp_string1;
private static final char [] _jsp_string2;
static {
    // Clicking the radio group fires an hx:behavior that targets the createOptimization panel.
    // Together with the ajaxRefreshSubmit in that panel, this refreshes the panel so the interval
    // controls can pick up the bean's new state. The interval field's required flag is the
    // negation of intervalDisabled, and its disabled flag is intervalDisabled itself. For example,
    // intervalDisabled true gives required false and disabled true, so a disabled field is never
    // also required. The unit menu shares the same disabled flag and submits one of the literal
    // values DAYS, HOURS or MINUTES.
    _jsp_string1 = "\r\n\r\n<hx:panelBox id=\"createOptimization\" layout=\"pageDirection\" width =\"100%\">  \t\r\n        \r\n\t<hx:ajaxRefreshSubmit id=\"createOptimizationAjaxRefreshRequest\"/>\t\r\n\r\n\t<usmc:messageBox id=\"optimization_messagebox\"\r\n\t                messageCollection=\"#{messageBoxBean.messages}\"\r\n\t                styleClass=\"taskInfo\"\r\n\t                immediate=\"true\"\r\n\t                closeLinkVisible=\"true\"\r\n\t                helpListener=\"#{messageBoxBean.handleHelp}\"\r\n\t                closeListener=\"#{messageBoxBean.handleClose}\"\r\n\t                responseListener=\"#{messageBoxBean.handleResponse}\"\r\n\t                />\r\n\t\t\t\t\t\r\n\t<h:outputText id=\"NoteToUserText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.OPTIMIZATION_NOTE}\"></h:outputText>\t\r\n\t\r\n\t<usmc:outputLabel styleClass=\"outputLabel\" id=\"radioButtonLabel\" for=\"optimizationRadioGroup\">\r\n\t\t\t<h:outputText id=\"radiobuttonText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.OPTIMIZATION_LABEL}\"></h:outputText>\r\n\t</usmc:outputLabel>\r\n\t\r\n\t<exfaces:selectOneRadio id=\"optimizationRadioGroup\" \r\n\t\tenabledClass=\"selectOneRadio_Enabled\" styleClass=\"selectOneRadio\"\r\n\t\tlayout=\"pageDirection\" value=\"#{createSystemPoolOptimizationBean.optimizationType}\"\r\n\t\tvalueChangeListener=\"#{createSystemPoolOptimizationBean.optimizationTypeChange}\">\r\n\t\t<f:selectItem id=\"item1\" itemLabel=\"#{ImageConsoleResources.OPTIMIZATION_MANUAL}\" itemValue=\"MANUAL\" />\r\n\t\t<f:selectItem id=\"item2\" itemLabel=\"#{ImageConsoleResources.OPTIMIZATION_AUTOMATIC}\" itemValue=\"AUTOMATIC\" />\r\n\t</exfaces:selectOneRadio>\r\n\t\r\n\t<hx:behavior id=\"ajBehavior\" target=\"optimizationRadioGroup\" event=\"onclick\" behaviorAction=\"get;stop\" targetAction=\"createOptimization\"/>\r\n\r\n\t<hx:panelBox id=\"optimizationIntervalLayout\" layout=\"lineDirection\" styleClass=\"indentedPanel\">\r\n \r\n\t\t<usmc:outputLabel styleClass=\"outputLabel\" id=\"optimizationIntervalLabel\" for=\"optimizationIntervalInputText\">\r\n\t\t\t\t<h:outputText id=\"optimizationIntervalText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.OPTIMIZATION_INTERVAL_LABEL}\"></h:outputText>\r\n\t\t</usmc:outputLabel>\r\n\t\t\r\n\t\t<h:inputText id=\"optimizationIntervalInputText\" styleClass=\"inputText\" size=\"10\"\r\n\t\t\tvalue=\"#{createSystemPoolOptimizationBean.interval}\"\r\n\t\t\tstyleClass=\"inputText_Required\"\t\t\t\r\n\t\t\trequired=\"#{!createSystemPoolOptimizationBean.intervalDisabled}\"\r\n\t\t\tdisabled=\"#{createSystemPoolOptimizationBean.intervalDisabled}\"/>\r\n\t\t\r\n\t\t<h:selectOneMenu id=\"intervalUnit\" styleClass=\"selectOneMenu\"\r\n\t\t\tvalue=\"#{createSystemPoolOptimizationBean.intervalUnit}\"  \r\n\t\t\tdisabled=\"#{createSystemPoolOptimizationBean.intervalDisabled}\">\r\n\t\t\t<f:selectItem id=\"days\" itemLabel=\"#{ImageConsoleResources.OPTIMIZATION_INTERVAL_DAYS}\" itemValue=\"DAYS\" />\r\n\t\t\t<f:selectItem id=\"hours\" itemLabel=\"#{ImageConsoleResources.OPTIMIZATION_INTERVAL_HOURS}\" itemValue=\"HOURS\" />\r\n\t\t\t<f:selectItem id=\"minutes\" itemLabel=\"#{ImageConsoleResources.OPTIMIZATION_INTERVAL_MINUTES}\" itemValue=\"MINUTES\" />\r\n\t\t</h:selectOneMenu>\r\n\t\t\r\n\t</hx:panelBox>\r\n\t\r\n\t"
	.toCharArray();
    // The visible learn-more link has no action of its own. Its onclick behavior clicks the hidden
    // submit button optimization_learnMoreButton, and that button's actionListener is
    // learnMoreLinkHandler. The button's own onclick behavior then targets whatever
    // helpLinkTargetAction evaluates to. The help icon URL starts with the request's context path
    // so that it resolves under any deployment root. The fragment ends by closing the
    // createOptimization panel that fragment 1 opened.
    _jsp_string2 = "\r\n\t<h:panelGrid styleClass=\"panelGrid\" id=\"pcHelpLink\" columns=\"3\" cellpadding=\"0\" cellspacing=\"0\">\r\n\t\t\t<h:graphicImage id=\"pc_help_id\" styleClass=\"graphicImage\" \r\n\t\t\t\turl=\"#{facesContext.externalContext.request.contextPath}/theme/img/HelpIcon.gif\"/>\r\n\t\t\t<hx:outputLinkEx id=\"optimization_learnMoreLink\" styleClass=\"outputLink\">\r\n\t\t\t\t<h:outputText id=\"optimization_learnMoreText\"\r\n\t\t\t\t\tvalue=\"#{ImageConsoleResources.OPTIMIZATION_HELP_LINK}\" />\r\n\t\t\t\t<hx:behavior id=\"optimization_learnMoreLinkBehavior\" behaviorAction=\"CLICK;STOP\"\r\n\t\t\t\t\ttargetAction=\"optimization_learnMoreButton\" event=\"onclick\" />\r\n\t\t\t</hx:outputLinkEx>\r\n\t\t\t<hx:commandExButton type=\"submit\" style=\"display:none\"\r\n\t\t\t\tid=\"optimization_learnMoreButton\"\r\n\t\t\t\tactionListener=\"#{createSystemPoolOptimizationBean.learnMoreLinkHandler}\">\r\n\t\t\t\t<hx:behavior id=\"optimization_learnMoreButtonBehavior\" behaviorAction=\"GET;STOP\"\r\n\t\t\t\t\ttargetAction=\"#{createSystemPoolOptimizationBean.helpLinkTargetAction}\" event=\"onclick\" />\r\n\t\t\t</hx:commandExButton>\t\r\n\t</h:panelGrid>\t\r\n</hx:panelBox>"
	.toCharArray();
  }

  private static ProtectedFunctionMapper _jspx_fnmap = null;

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws IOException, ServletException {
	
    JspFactory factory = null;
    PageContext pageContext = null;
    Object page = null;
    JspWriter out = null;

    try {
      factory = JspFactory.getDefaultFactory();
      // The content type must be set before the page context and writer are created, so it is in
      // place before any body text is buffered.
      response.setContentType("text/html");
      // Arguments are: no error page URL, session participation, an 8192-character buffer, and
      // auto flush. Once auto flush has pushed output past 8192 characters to the client,
      // clearBuffer can no longer remove it.
      pageContext = factory.getPageContext(this,
                                           request,
                                           response,
                                           null,
                                           true,
                                           8192,
                                           true);
      javax.servlet.ServletContext application = pageContext.getServletContext();
      javax.servlet.ServletConfig config = pageContext.getServletConfig();
      javax.servlet.http.HttpSession session = pageContext.getSession();
      out = pageContext.getOut();

    // The two writes must stay in this order, because the outer panel is opened in the first
    // fragment and closed in the second.
    out.write(_jsp_string1);
	out.write(_jsp_string2);
  } catch( Throwable e) {
		// Any Throwable other than SkipPageException drops unflushed output and goes to
		// handlePageException. out and pageContext are checked for null because getPageContext may
		// fail before either is assigned.
		if(!(e instanceof SkipPageException)) {
			// When the buffer size is zero, output is unbuffered and nothing is left to clear.
			if(out != null && out.getBufferSize() != 0) {
				out.clearBuffer();
			}
			if(pageContext != null) {
				pageContext.handlePageException( e);
			}
		} else if( e instanceof WsSkipPageException){
			((WsSkipPageException)e).printStackTraceIfTraceEnabled();
		}
 } finally {
   // Release runs after both success and failure. It is keyed on factory, so if getPageContext
   // threw, releasePageContext receives null.
   if(factory != null){
     factory.releasePageContext(pageContext);
   } 
  }
}

}
