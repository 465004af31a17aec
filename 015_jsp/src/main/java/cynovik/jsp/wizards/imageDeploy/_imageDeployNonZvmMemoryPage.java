/*
 * Writes one fixed block of page markup to the response on each request, with nothing computed per
 * request. The markup lays out the memory step: a message box, a bold server-active message, an
 * initial memory input converted to Long, and a units menu. Changing the units menu fires its
 * value-change listener, and two onchange behaviors refresh the units panel and the description
 * text. _jspService obtains a page context, writes the block, routes any failure to the
 * page-context error handling and always releases the context.
 */
package cynovik.jsp.wizards.imageDeploy;

import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;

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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Holds no per-request state: the only instance data is static and fixed at class load, so one
 * instance can serve concurrent requests.
 */
public final class _imageDeployNonZvmMemoryPage extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {
  
  /**
   * Never assigned in this class, so getDependants always returns null.
   */
  private static String[] dependants; 
	public String[] getDependants() {
		return dependants;
	}
		
	/**
	 * Fixed at class load and returned unchanged by getVersionInformation.
	 */
	private static String classVersion = new String("unknown");	
	/**
	 * Always false because nothing in this class reassigns it.
	 */
	private static boolean debugClassFile = false;
	
	public String getVersionInformation() {
		return classVersion;
	}
	
	public boolean isDebugClassFile() {
		return debugClassFile;
	}
  
  /**
   * The whole page body as one constant, written in a single call, so changing the layout means
   * editing this string. Its units menu is immediate, so its value-change listener runs early in
   * the request lifecycle, and its onchange behaviors name the panels that get refreshed.
   */
  private static final char[] text1 = "\r\n\r\n\r\n<hx:panelBox id=\"nonZvmMemoryPanelBox\" width=\"100%\" layout=\"pageDirection\">\r\n\t<usmc:messageBox id=\"nonZvm_messagebox\"\r\n\t\t                messageCollection=\"#{messageBoxBean.messages}\"\r\n\t\t                styleClass=\"taskInfo\"\r\n\t\t                immediate=\"true\"\r\n\t\t                closeLinkVisible=\"true\"\r\n\t\t                helpListener=\"#{messageBoxBean.handleHelp}\"\r\n\t\t                closeListener=\"#{messageBoxBean.handleClose}\"\r\n\t\t                responseListener=\"#{messageBoxBean.handleResponse}\"\r\n\t\t                />\r\n\r\n\t<h:outputText id=\"inactiveNonZvmMemoryPanelMessage\" style=\"font-weight: bold\" value=\"#{imageDeployNonZvmMemoryPageBean.serverActiveMessage}\"\r\n\trendered=\"#{imageDeployMemoryNonZvmPageBean.serverActive}\"/>\r\n\t\r\n\t<hx:panelBox id=\"filler\" styleClass=\"panelBox\" />\r\n\t\t                \r\n\t<hx:panelBox id=\"initialNonZvmMemoryDescriptionBox\"  layout=\"pageDirection\">\r\n\t\t<hx:ajaxRefreshSubmit id=\"nonZvmMemorysubmit1\" target=\"initialNonZvmMemoryDescriptionOutputText\"/>\r\n\t\t<h:outputText id=\"initialNonZvmMemoryDescriptionOutputText\" styleClass=\"outputText\" value=\"#{imageDeployNonZvmMemoryPageBean.initialMemoryIncrement}\" />\r\n\t</hx:panelBox>\r\n\t\t\r\n\t<hx:panelBox id=\"initialNonZvmMemoryPanelBox\">\r\n\t\r\n\t\t<hx:panelBox id=\"initialNonZvmMemoryPanelInputBox\"  layout=\"pageDirection\">\r\n\t\t\t<h:outputText id=\"initialNonZvmMemoryOutputText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.KVMMemoryPageBeanMemorySize}\" />\t\t\t\r\n\t\t\t<h:inputText id=\"initialNonZvmMemoryInputText\" styleClass=\"inputText\" value=\"#{imageDeployNonZvmMemoryPageBean.initialMemory}\" converter=\"javax.faces.Long\"\r\n\t\t\tdisabled=\"#{imageDeployNonZvmMemoryPageBean.initialMemoryDisabled}\"/>\r\n\t\t</hx:panelBox>\r\n\t\t\r\n\t\t<hx:panelBox id=\"initialNonZvmMemoryUnitsInputPanelBox\"  layout=\"pageDirection\">\r\n\t\t\t<hx:ajaxRefreshSubmit id=\"nonZvmMemorysubmit2\" target=\"initialNonZvmUnitsRangeOutputText\"/>\r\n\t\t\t<h:outputText id=\"initialNonZvmMemoryUnitsOutputText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.KVMMemoryPageBeanMemoryUnits}\" />\r\n\t\t\t\r\n\t\t\t<hx:panelBox id=\"initialNonZvmMemoryUnitsSelectPanelBox\" >\r\n\t\t\t\t<h:selectOneMenu styleClass=\"selectOneMenu\" id=\"initialNonZvmMemorySelectMenu\" value =\"#{imageDeployNonZvmMemoryPageBean.initialUnit}\" immediate=\"true\" \r\n\t\t\t\tvalueChangeListener=\"#{imageDeployNonZvmMemoryPageBean.handleInitialValueChange}\" disabled=\"#{imageDeployNonZvmMemoryPageBean.initialUnitsDiabled}\">\r\n\t\t\t\t\t<f:selectItems id=\"initialNonZvmUnitsItems\" value=\"#{imageDeployNonZvmMemoryPageBean.initialUnits}\" />\r\n\t\t\t\t</h:selectOneMenu>\r\n\t\t\t\t<hx:behavior id=\"initialNonZvmBehavior\" event=\"onchange\" behaviorAction=\"get\" targetAction=\"initialNonZvmMemoryUnitsInputPanelBox\" target=\"initialNonZvmMemorySelectMenu\" /> \r\n\t\t\t\t<hx:behavior id=\"initialNonZvmBehavior2\" event=\"onchange\" behaviorAction=\"get\" targetAction=\"initialNonZvmMemoryDescriptionBox\" target=\"initialNonZvmMemoryDescriptionOutputText\" />\r\n\t\t\t\t<h:outputText id=\"initialNonZvmUnitsRangeOutputText\" styleClass=\"outputText\" value=\"#{imageDeployNonZvmMemoryPageBean.initialUnitsRange}\" />\r\n\t\t\t</hx:panelBox>\r\n\t\t</hx:panelBox>\r\n\t</hx:panelBox>\r\n</hx:panelBox>".toCharArray();
  
  
  /**
   * Passed to nothing in this class, because the page evaluates no expressions here.
   */
  private static ProtectedFunctionMapper functionMapper = null;
    
  /**
   * Runs once per request. The steps must stay in this order: context setup, then output, then
   * error handling, then release in finally.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    Object page = this;
    JspWriter out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments are: no error-page URL, a session is required, an 8192-character buffer, and
      // auto-flush on, so output beyond the buffer is sent to the client as it is written.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Since the context was requested with a session, this joins or creates the HTTP session for
      // the request.
      session = pageContext.getSession();
      out = pageContext.getOut();

        // The only output step; the markup is sent verbatim and its tags are not expanded here.
        out.write(text1);

    } catch (Throwable t) {
      // A SkipPageException means rendering was stopped on purpose, so it is not treated as an
      // error; only the WsSkipPageException subtype gets its trace printed, and only when tracing
      // is on.
      if (!(t instanceof SkipPageException)){
        // Drops buffered output that has not yet been flushed, so a partial page does not precede
        // the error output; the size check skips unbuffered writers.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // If the failure happened before the context existed, the throwable is swallowed here and
        // the request ends with no output.
        if (pageContext != null) pageContext.handlePageException(t);
      } else if (t instanceof WsSkipPageException) {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Returns the page context to the factory whether rendering succeeded, was skipped or
      // failed; the null check covers a failure in getDefaultFactory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
