/*
 * Sends the summary step of the remove-from-system-pool wizard as a single fixed text/html
 * fragment. _jspService writes one constant character array through the page context's buffered
 * writer and uses the request for nothing else. The markup shows a status line, a details list, a
 * proposed-actions tree and a remove-host-only checkbox, all tied by #{...} expressions to
 * removeFromSystemPoolSummaryBean. Those expressions are written as literal characters and are not
 * evaluated here. Error handling clears unflushed output before passing any non-skip failure on.
 */
package cynovik.jsp.wizards.removeFromSystemPool;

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

public final class _RemoveFromSystemPoolWizardSummary extends HttpJspBase implements JspClassInformation {
  /**
   * A string array of the dependant file paths for this JSP file.
   */
  private static String[] dependants;

  public String[] getDependants() {
    // Returns null, since dependants is never assigned.
    return dependants;
  }

  /**
   * The version of the JSP compiler that compiled this page.
   */
  private static String classVersion = new String("unknown");

  /**
   * Get the JSP compiler's version.
   */
  public String getVersionInformation() {
    // Yields "unknown", the only value classVersion is given.
    return classVersion;
  }

  /**
   * Whether this page's class was compiled in debug mode.
   */
  private static boolean isDebugClass = false;

  /**
   * Reports whether this page was compiled in debug mode.
   */
  public boolean isDebugClassFile() {
    // Yields false; nothing in this class sets isDebugClass.
    return isDebugClass;
  }

  /**
   * Each status icon and message pair is rendered for one of planOK, planWarn or planError, and
   * only while the summary is neither closed nor planFail. For example, planWarn true, closed
   * false and planFail false shows the warn icon and REMOVEHOST_WARN_CONTINUE, with the ensemble
   * and host names as its two parameters. The details box has no rendered condition, so ensemble,
   * host, cpuCount and memSize (suffixed " MB") are always in the markup. The checkbox is disabled
   * when removeAllHosts or emptyPlan is true, and its onchange behavior targets buttonPane.
   */
  private static final char[] templateText1 = "\r\n<hx:panelBox id=\"removeFromSystemPoolWizardSummary_layout\" layout=\"pageDirection\">\r\n\r\n   \t<usmc:messageBox id=\"removeFromSystemPoolWizardSummary_messagebox\"\r\n               messageCollection=\"#{messageBoxBean.messages}\"\r\n               styleClass=\"taskInfo\"\r\n               immediate=\"true\"\r\n               closeLinkVisible=\"true\"\r\n               helpListener=\"#{messageBoxBean.handleHelp}\"\r\n               closeListener=\"#{messageBoxBean.handleClose}\"\r\n               responseListener=\"#{messageBoxBean.handleResponse}\"\r\n               />\r\n            <hx:panelBox id=\"statusBoxImage\" >   \r\n\t\t\t<h:graphicImage id=\"status_ok\" styleClass=\"graphicImage\"\r\n\t\t\t\trendered=\"#{removeFromSystemPoolSummaryBean.planOK and (not removeFromSystemPoolSummaryBean.closed) and (not removeFromSystemPoolSummaryBean.planFail)}\"\r\n\t\t\t\turl=\"#{facesContext.externalContext.request.contextPath}/theme/img/icon_ok.png\"/>\r\n\t\t\t<h:outputFormat styleClass=\"outputText\" value=\"#{removeFromSystemPoolSummaryBean.okMessage}\"\r\n\t\t\t\trendered=\"#{removeFromSystemPoolSummaryBean.planOK and (not removeFromSystemPoolSummaryBean.closed) and (not removeFromSystemPoolSummaryBean.planFail)}\">\r\n\t\t\t\t<f:param value=\"#{removeFromSystemPoolSummaryBean.targetEnsembleName}\"/>\r\n\t\t\t</h:outputFormat>\r\n\t\t\t<h:graphicImage id=\"status_warn\" styleClass=\"graphicImage\"\r\n\t\t\t\trendered=\"#{removeFromSystemPoolSummaryBean.planWarn and (not removeFromSystemPoolSummaryBean.closed) and (not removeFromSystemPoolSummaryBean.planFail)}\"\r\n\t\t\t\turl=\"#{facesContext.externalContext.request.contextPath}/theme/img/icon_warn.png\"/>\r\n\t\t\t<h:outputFormat styleClass=\"outputText\" value=\"#{ImageConsoleResources.REMOVEHOST_WARN_CONTINUE}\"\r\n\t\t\t\trendered=\"#{removeFromSystemPoolSummaryBean.planWarn and (not removeFromSystemPoolSummaryBean.closed) and (not removeFromSystemPoolSummaryBean.planFail)}\">\r\n\t\t\t\t<f:param value=\"#{removeFromSystemPoolSummaryBean.targetEnsembleName}\"/>\r\n\t\t\t\t<f:param value=\"#{removeFromSystemPoolSummaryBean.targetHostName}\"/>\r\n\t\t\t</h:outputFormat>\r\n\t\t\t<h:graphicImage id=\"status_error\" styleClass=\"graphicImage\"\r\n\t\t\t\trendered=\"#{removeFromSystemPoolSummaryBean.planError and (not removeFromSystemPoolSummaryBean.closed) and (not removeFromSystemPoolSummaryBean.planFail)}\"\r\n\t\t\t\turl=\"#{facesContext.externalContext.request.contextPath}/theme/img/icon_error.png\"/>\r\n\t\t\t<h:outputFormat styleClass=\"outputText\" value=\"#{ImageConsoleResources.REMOVEHOST_ERROR}\"\r\n\t\t\t\trendered=\"#{removeFromSystemPoolSummaryBean.planError and (not removeFromSystemPoolSummaryBean.closed) and (not removeFromSystemPoolSummaryBean.planFail)}\">\r\n\t\t\t\t<f:param value=\"#{removeFromSystemPoolSummaryBean.targetEnsembleName}\"/>\r\n\t\t\t\t<f:param value=\"#{removeFromSystemPoolSummaryBean.targetHostName}\"/>\r\n\t\t\t</h:outputFormat>\r\n\r\n\t\t\t</hx:panelBox>\r\n\t\t\t\r\n\t\t\t<h:outputText escape=\"false\" value=\"<br/><br/>\" rendered=\"#{not removeFromSystemPoolSummaryBean.closed and (not removeFromSystemPoolSummaryBean.planFail)}\"/>\r\n\r\n\t\t\t\r\n\t\t\t<br/>\r\n\t\t\t\r\n\t\t\t<hx:panelBox id=\"detailsBox\">\r\n\t\t\t\t<h:panelGroup>\r\n\t\t\t\t\t<h:outputText escape=\"false\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.REMOVE_SYSTEM_POOL_TITLE} \"/>\r\n\t\t\t\t\t<h:outputText escape=\"false\" styleClass=\"outputText\" value=\"#{removeFromSystemPoolSummaryBean.targetEnsembleName}<br>\"/>\r\n\t\t\t\t\t<h:outputText escape=\"false\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.REMOVED_HOSTS} \"/>\r\n\t\t\t\t\t<h:outputText escape=\"false\" styleClass=\"outputText\" value=\"#{removeFromSystemPoolSummaryBean.targetHostName}<br>\"/>\r\n\t\t\t\t\t<h:outputText escape=\"false\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.REMOVED_PROCESSORS} \"/>\r\n\t\t\t\t\t<h:outputText escape=\"false\" styleClass=\"outputText\" value=\"#{removeFromSystemPoolSummaryBean.cpuCount}<br>\"/>\r\n\t\t\t\t\t<h:outputText escape=\"false\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.REMOVED_MEMORY} \"/>\r\n\t\t\t\t\t<h:outputText escape=\"false\" styleClass=\"outputText\" value=\"#{removeFromSystemPoolSummaryBean.memSize} MB<br>\"/>\r\n\t\t\t\t</h:panelGroup>\r\n\t\t\t</hx:panelBox>\r\n\t\t\t\r\n\t\t\t<br/>\r\n\t\t\t\r\n\t\t\t<h:panelGrid id=\"actionsGrid\" columns=\"1\" border=\"0\"\r\n\t\t\t\trendered=\"#{not removeFromSystemPoolSummaryBean.closed and (not removeFromSystemPoolSummaryBean.planFail)}\" columnClasses=\"vertTop\">\r\n\t\t\t\t\r\n\t\t\t\t<h:panelGroup>\r\n\t\t\t\t\t<h:outputText styleClass=\"outputText\" value=\"#{ImageConsoleResources.REMOVEHOST_PROPOSED_ACTIONS}\"/>\r\n\t\t\t\t\t<exfaces:tree id=\"removeActions\"\r\n\t\t\t\t\t\tvalue=\"#{removeFromSystemPoolSummaryBean.planTree}\" \r\n\t\t\t\t\t\theight=\"400\" \r\n\t\t\t\t\t\twidth=\"1000\" \r\n\t\t\t\t\t\tshowRoot=\"false\"\r\n\t\t\t\t\t\tlazyLoad=\"false\"\r\n\t\t\t\t\t\tincludeAjax=\"true\"\r\n\t\t\t\t\t\t/>\r\n\t\t\t\t</h:panelGroup>\r\n\t\t\t\t\r\n\t\t\t</h:panelGrid>\r\n\t\t\t\r\n\t\t\t<hx:panelBox id=\"checkBoxPane\" layout=\"lineDirection\">\r\n\t\t\t\t\t<h:selectBooleanCheckbox id=\"removeHostOnly\" styleClass=\"selectBooleanCheckbox\" value=\"#{removeFromSystemPoolSummaryBean.removeOnly}\"\r\n\t\t\t\t\t\tdisabled=\"#{removeFromSystemPoolSummaryBean.removeAllHosts || removeFromSystemPoolSummaryBean.emptyPlan}\" valueChangeListener=\"#{removeFromSystemPoolSummaryBean.checkBoxValueChanged}\" />\r\n\t\t\t\t\t<h:outputText id=\"checkBoxStringId\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.REMOVE_HOST_ONLY_CHECKBOX_TEXT}\"/>\r\n\t\t\t\t\t<hx:behavior id=\"ajBehavior\" target=\"removeHostOnly\" event=\"onchange\" \r\n\t\t\t\t behaviorAction=\"get;stop\" targetAction=\"buttonPane\"/>\r\n\t\t\t</hx:panelBox>\r\n\r\n</hx:panelBox>".toCharArray();

  // Static initialization of the ProtectedFunctionMapper object
  private static ProtectedFunctionMapper  functionMapper = null;

  /**
   * Handles every request the same way: create a page context, write templateText1, then release
   * the context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory factory = null;
    PageContext pageContext = null;
    Object page = null;
    JspWriter _jspx_out = null;


    try {

      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments are this servlet, the request and response, no error page URL, needsSession
      // true, an 8192-character buffer and autoflush true. If the fragment exceeded 8192
      // characters, part of it would be flushed during the write and could not be cleared later.
      pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);

      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;

      // The whole page is this one write, so the response body is exactly templateText1 unless a
      // failure clears it.
      out.write(templateText1);

    } catch (Throwable t) {
      // SkipPageException is the one throwable treated as a normal stop. A plain one is ignored,
      // and a WsSkipPageException only has its stack trace printed when tracing is enabled.
      if (!(t instanceof SkipPageException)){
        JspWriter out = _jspx_out;
        // A buffer size of 0 means an unbuffered writer with nothing held back. Otherwise
        // clearBuffer drops whatever has not yet been flushed, and it does not fail if an earlier
        // flush already happened.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Hands the throwable to the page context's error handling. If getPageContext itself
        // failed, pageContext is null and the throwable is not passed on.
        if (pageContext != null) pageContext.handlePageException(t);
      } else if (t instanceof WsSkipPageException ) {
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on every exit path once a factory was obtained, so the page context goes back to that
      // factory; the null check covers a failure in getDefaultFactory.
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }
}
