/*
 * Serves a memory-settings page by writing one fixed block of page markup into the HTML response,
 * with no per-request values. The markup lays out a message box, a status message and a prompt
 * with a link, then three memory groups (initial, assigned, maximum). Each group has a number
 * field and a unit menu whose change refreshes only its own panel. A validate button ends the
 * page. Every binding points at imageDeployMemoryPageBean or message beans. _jspService gets a
 * page context, writes the two character constants in order, routes any failure to the page
 * context's error handling and always releases the context.
 */
package cynovik.jsp.wizards.imageDeploy;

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

/**
 * Final so the request handler cannot be overridden; the JspClassInformation methods below only
 * report static fields.
 */
public final class _imageDeployMemoryPage
  extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Never assigned in this class, so getDependants returns null.
   */
  private static java.lang.String[] _jspx_dependants;
  public java.lang.String[] getDependants()
  {
    return _jspx_dependants;
  }
  /**
   * A fixed label read back by getVersionInformation; nothing in this class changes it.
   */
  private static java.lang.String _jspx_classVersion = new java.lang.String("unknown");
  /**
   * Stays false here, so isDebugClassFile reports false for every instance.
   */
  private static boolean _jspx_isDebugClassFile = false;
  public java.lang.String getVersionInformation()
  {
    return _jspx_classVersion;
  }
  public boolean isDebugClassFile()
  {
    return _jspx_isDebugClassFile;
  }
 

  /**
   * Two CRLF pairs written before the main markup, so the response body starts with blank lines.
   */
  private static final char[] _jsp_string1 = "\r\n\r\n".toCharArray();
  /**
   * Written to the writer unchanged, so the h:, hx:, f: and usmc: tags and their #{...} bindings
   * reach the response as text; this class evaluates none of them. Each unit menu is immediate
   * with a value-change listener. Its hx:behavior on onchange runs "get;stop" against the
   * enclosing units panel, so picking a unit re-fetches only that panel, not the whole form.
   */
  private static final char[] _jsp_string2 = "\r\n\r\n<hx:panelBox id=\"memoryPanelBox\" width=\"100%\" layout=\"pageDirection\">\r\n\t<usmc:messageBox id=\"mem_messagebox\"\r\n\t\t                messageCollection=\"#{messageBoxBean.messages}\"\r\n\t\t                styleClass=\"taskInfo\"\r\n\t\t                immediate=\"true\"\r\n\t\t                closeLinkVisible=\"true\"\r\n\t\t                helpListener=\"#{messageBoxBean.handleHelp}\"\r\n\t\t                closeListener=\"#{messageBoxBean.handleClose}\"\r\n\t\t                responseListener=\"#{messageBoxBean.handleResponse}\"\r\n\t\t\t\t\t\trendered=\"#{imageDeployMemoryPageBean.messageRendered}\"\r\n\t\t                />\r\n\t\r\n\t<h:outputText id=\"inactivePanelMessage\" style=\"font-weight: bold\" value=\"#{imageDeployMemoryPageBean.serverActiveMessage}\"\r\n\trendered=\"#{imageDeployMemoryPageBean.serverActive}\"/>\r\n\t\r\n\t<hx:panelBox id=\"promptAndExternalLinkBox\" layout=\"lineDirection\" rendered=\"#{imageDeployMemoryPageBean.promptRendered}\">\r\n\t\t<h:outputText id=\"description\" value=\"#{imageDeployMemoryPageBean.prompt}\" />\r\n\t\t<hx:panelBox id=\"advanceMgmtLaunchingBox\" layout=\"pageDirection\" rendered=\"#{imageDeployMemoryPageBean.linkRendered}\">\r\n\t\t\t<usmc:outputLabel id=\"advanceMgmtLaunchingLabel\" style=\"outputLabel\" for=\"advanceMgmtLaunchingLink\" value=\"#{MRI.AdditionalProperties}\"/>\r\n\t\t\t<h:commandLink id=\"advanceMgmtLaunchingLink\" action=\"#{imageDeployMemoryPageBean.launchExtendedMgmtUI}\">\r\n   \t\t\t\t<h:outputText value=\"#{MRI.ExtendedMgmt}\" />\r\n\t\t\t</h:commandLink>\r\n\t\t</hx:panelBox>\r\n\t</hx:panelBox>\r\n\t\r\n\t\r\n\t\r\n\t<hx:panelBox id=\"filler\" styleClass=\"panelBox\" />\r\n\t\r\n\t<hx:panelBox id=\"initialMemoryPanelBox\" rendered=\"#{imageDeployMemoryPageBean.initialRendered}\" >\r\n\t\r\n\t\t<hx:panelBox id=\"initialMemoryInputPanelBox\"  layout=\"pageDirection\">\r\n\t\t\t<usmc:outputLabel id=\"initialMemoryOutputText\" styleClass=\"outputLabel\" for=\"initialMemoryInputText\" value=\"#{imageDeployMemoryPageBean.initialMemoryLabel}\" />\r\n\t\t\t<h:inputText id=\"initialMemoryInputText\" styleClass=\"inputText\" value=\"#{imageDeployMemoryPageBean.initialMemory}\"\r\n\t\t\tdisabled=\"#{imageDeployMemoryPageBean.initialMemoryDisabled}\"/>\r\n\t\t</hx:panelBox>\r\n\t\t\r\n\t\t<hx:panelBox id=\"initialMemoryUnitsInputPanelBox\"  layout=\"pageDirection\">\r\n\t\t\t<hx:ajaxRefreshSubmit id=\"submit1\"/>\r\n\t\t\t<usmc:outputLabel id=\"initialMemoryUnitsOutputText\" styleClass=\"outputLabel\" for=\"initialMemorySelectMenu\" value=\"#{ImageConsoleResources.MemoryPageBeanUnits}\" />\r\n\t\t\t\r\n\t\t\t<hx:panelBox id=\"initialMemoryUnitsSelectPanelBox\" >\r\n\t\t\t\t<h:selectOneMenu styleClass=\"selectOneMenu\" id=\"initialMemorySelectMenu\" value =\"#{imageDeployMemoryPageBean.initialUnit}\" immediate=\"true\" \r\n\t\t\t\tvalueChangeListener=\"#{imageDeployMemoryPageBean.handleInitialValueChange}\" disabled=\"#{imageDeployMemoryPageBean.initialUnitsDiabled}\">\r\n\t\t\t\t\t<f:selectItems id=\"initialUnitsItems\" value=\"#{imageDeployMemoryPageBean.initialUnits}\"/>\r\n\t\t\t\t</h:selectOneMenu>\r\n\t\t\t\t<hx:behavior id=\"initialBehavior\" event=\"onchange\" behaviorAction=\"get;stop\" targetAction=\"initialMemoryUnitsInputPanelBox\" target=\"initialMemorySelectMenu\" /> \r\n\t\t\t\t<h:outputText id=\"initialUnitsRangeOutputText\" styleClass=\"outputText\" value=\"#{imageDeployMemoryPageBean.initialUnitsRange}\" />\r\n\t\t\t</hx:panelBox>\r\n\t\t</hx:panelBox>\r\n\t</hx:panelBox>\r\n\t\r\n\t<hx:panelBox id=\"assignedMemoryPanelBox\" rendered=\"#{imageDeployMemoryPageBean.assignedRendered}\" >\t\t\r\n\t\t\t<hx:panelBox id=\"assignedMemoryInputPanelBox\"  layout=\"pageDirection\">\r\n\t\t\t\t<usmc:outputLabel id=\"assignedMemoryOutputLabel\" styleClass=\"outputLabel\" for=\"assignedMemoryInputText\" value=\"#{imageDeployMemoryPageBean.assignedMemoryLabel}\" />\r\n\t\t\t\t<h:inputText id=\"assignedMemoryInputText\" styleClass=\"inputText\" value=\"#{imageDeployMemoryPageBean.assignedMemory}\" />\r\n\t\t\t</hx:panelBox>\r\n\t\t\t\r\n\t\t\t<hx:panelBox id=\"assignedMemoryUnitsInputPanelBox\" layout=\"pageDirection\">\r\n\t\t\t\t<hx:ajaxRefreshSubmit id=\"submit2\"/>\r\n\t\t\t\t<usmc:outputLabel id=\"assignedMemoryUnitsOutputLabel\" styleClass=\"outputLabel\" for=\"assignedMemorySelectMenu\" value=\"#{ImageConsoleResources.MemoryPageBeanUnits}\" \r\n\t\t\t\t\t rendered=\"#{imageDeployMemoryPageBean.assignedUnitsRendered}\" />\r\n\t\t\t\t\r\n\t\t\t\t<hx:panelBox id=\"assignedMemoryUnitsSelectPanelBox\" >\r\n\t\t\t\t\t<h:selectOneMenu styleClass=\"selectOneMenu\" id=\"assignedMemorySelectMenu\" value =\"#{imageDeployMemoryPageBean.assignedUnit}\" immediate=\"true\" \r\n\t\t\t\t\tvalueChangeListener=\"#{imageDeployMemoryPageBean.handleAssignedValueChange}\" rendered=\"#{imageDeployMemoryPageBean.assignedUnitsRendered}\" \r\n\t\t\t\t\tdisabled=\"#{imageDeployMemoryPageBean.assignedUnitsDisabled}\">\r\n\t\t\t\t\t\t<f:selectItems id=\"assignedUnitsItems\" value=\"#{imageDeployMemoryPageBean.assignedUnits}\"/>\r\n\t\t\t\t\t</h:selectOneMenu>\r\n\t\t\t\t\t<hx:behavior id=\"assignedBehavior\" event=\"onchange\" behaviorAction=\"get;stop\" targetAction=\"assignedMemoryUnitsInputPanelBox\" target=\"assignedMemorySelectMenu\" /> \r\n\t\t\t\t\t<h:outputText id=\"assignedUnitsRangeOutputText\" styleClass=\"outputText\" value=\"#{imageDeployMemoryPageBean.assignedUnitsRange}\" />\r\n\t\t\t\t</hx:panelBox>\r\n\t\t\t</hx:panelBox>\r\n\t</hx:panelBox>\r\n\t\r\n\t<hx:panelBox id=\"maxMemoryPanelBox\" rendered=\"#{imageDeployMemoryPageBean.maximumRendered}\" >\t\t\r\n\t\t\t<hx:panelBox id=\"maxMemoryInputPanelBox\"  layout=\"pageDirection\">\r\n\t\t\t\t<usmc:outputLabel id=\"MemoryOutputText\" styleClass=\"outputLabel\" for=\"maximumMemoryInputText\" value=\"#{ImageConsoleResources.MemoryPageBeanMaximum}\" />\r\n\t\t\t\t<h:inputText id=\"maximumMemoryInputText\" styleClass=\"inputText\" value=\"#{imageDeployMemoryPageBean.maxMemory}\"\r\n\t\t\t\tdisabled=\"#{imageDeployMemoryPageBean.maxMemoryDisabled}\"/>\r\n\t\t\t</hx:panelBox>\r\n\t\t\t\r\n\t\t\t<hx:panelBox id=\"maximumMemoryUnitsInputPanelBox\" layout=\"pageDirection\">\r\n\t\t\t\t<hx:ajaxRefreshSubmit id=\"submit3\"/>\r\n\t\t\t\t<usmc:outputLabel id=\"maximumMemoryUnitsOutputText\" styleClass=\"outputLabel\" for=\"maximumMemorySelectMenu\" value=\"#{ImageConsoleResources.MemoryPageBeanUnits}\" />\r\n\t\t\t\t\r\n\t\t\t\t<hx:panelBox id=\"maximumMemoryUnitsSelectPanelBox\" >\r\n\t\t\t\t\t<h:selectOneMenu styleClass=\"selectOneMenu\" id=\"maximumMemorySelectMenu\" value =\"#{imageDeployMemoryPageBean.maxUnit}\" immediate=\"true\" \r\n\t\t\t\t\tvalueChangeListener=\"#{imageDeployMemoryPageBean.handleMaxValueChange}\" disabled=\"#{imageDeployMemoryPageBean.maxUnitsDisabled}\">\r\n\t\t\t\t\t\t<f:selectItems id=\"maximumUnitsItems\" value=\"#{imageDeployMemoryPageBean.maxUnits}\"/>\r\n\t\t\t\t\t</h:selectOneMenu>\r\n\t\t\t\t\t<hx:behavior id=\"maximumBehavior\" event=\"onchange\" behaviorAction=\"get;stop\" targetAction=\"maximumMemoryUnitsInputPanelBox\" target=\"maximumMemorySelectMenu\" /> \r\n\t\t\t\t\t<h:outputText id=\"maximumUnitsRangeOutputText\" styleClass=\"outputText\" value=\"#{imageDeployMemoryPageBean.maxUnitsRange}\" />\r\n\t\t\t\t</hx:panelBox>\r\n\t\t\t</hx:panelBox>\r\n\t</hx:panelBox>\r\n\t\r\n\t<hx:panelBox id=\"validateToPowerRFBox\" rendered=\"#{imageDeployMemoryPageBean.validationButtonRendered}\">\r\n\t\t<hx:commandExButton type=\"submit\" value=\"#{ImageConsoleResources.Validate}\" styleClass=\"commandExButton\" id=\"validateButton\" action=\"#{imageDeployMemoryPageBean.handleValidationButton}\" />\r\n\t</hx:panelBox>\r\n\t\r\n</hx:panelBox>".toCharArray();
      /**
       * Stays null because the page calls no expression-language functions.
       */
      private static ProtectedFunctionMapper  _jspx_fnmap = null;
  /**
   * Handles every request for this page; only the buffered writer does output, and the response
   * content type is fixed before any write.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    Object page = null;
    JspWriter _jspx_out = null;


    try {
      // The container's default factory supplies the page context; if this throws, _jspxFactory
      // stays null and the finally block skips the release.
      _jspxFactory = JspFactory.getDefaultFactory();
      // Must run before getPageContext obtains the writer so the header is set while the response
      // is still uncommitted.
      response.setContentType("text/html");
      // No error page URL, session required (created if absent), an 8192-char buffer and autoflush
      // on, so output past the buffer size is flushed rather than raising an overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      					null, true, 8192, true);
      javax.servlet.ServletContext application = pageContext.getServletContext();
      javax.servlet.ServletConfig config = pageContext.getServletConfig();
      javax.servlet.http.HttpSession session = pageContext.getSession();
      // The writer is kept in _jspx_out as well because the catch block cannot see locals declared
      // inside try.
      JspWriter out = pageContext.getOut();
 
      _jspx_out = out;

      // Order matters: the blank lines precede the panel markup, and the two writes together form
      // the whole body.
      out.write(_jsp_string1);
      out.write(_jsp_string2);

} catch (Throwable t) {
  // SkipPageException means rendering was cut short on purpose, so it is neither cleared nor
  // reported as an error.
  if (!(t instanceof SkipPageException)){
      JspWriter out = _jspx_out;
      // Buffered but unflushed output is discarded so an error page does not follow half a panel;
      // a zero-size buffer means nothing is held to clear.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // A null context means the failure happened before getPageContext returned, and there is
      // nothing to delegate to; the exception is then swallowed here.
      if (pageContext != null) pageContext.handlePageException(t);
    }
    else if (t instanceof WsSkipPageException) ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
} finally {
    // Runs on success, skip and error alike, returning the context to the factory; it is skipped
    // only when the factory itself was never obtained.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}

}
