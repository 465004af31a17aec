/*
 * Sends the host-selection step of the remove-from-system-pool wizard as a fixed text/html
 * fragment. _jspService writes three constant character arrays, in order, through the page
 * context's buffered writer. The #{...} expressions and rendered conditions inside them are
 * written as literal characters; nothing here evaluates them or reads request data.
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

public final class _RemoveFromSystemPoolWizardAvailableHosts extends HttpJspBase implements JspClassInformation {
  /**
   * A string array of the dependant file paths for this JSP file.
   */
  private static String[] dependants;

  /**
   * dependants is never assigned in this class, so this returns null.
   */
  public String[] getDependants() {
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
    // Returns "unknown", the only value classVersion is given.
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
    return isDebugClass;
  }

  /**
   * Opens the outer addHostPage_layout panel, which stays open until the end of templateText3. It
   * then adds a message box whose messages and help, close and response listeners are bound to
   * messageBoxBean.
   */
  private static final char[] templateText1 = "\r\n<hx:panelBox id=\"addHostPage_layout\" layout=\"pageDirection\" styleClass=\"updatePanelNoPadding\" >\r\n\r\n   <usmc:messageBox id=\"removeFromSystemPoolHostsPage_messagebox\"\r\n            messageCollection=\"#{messageBoxBean.messages}\"\r\n            styleClass=\"taskInfo\"\r\n            immediate=\"true\"\r\n            closeLinkVisible=\"true\"\r\n            helpListener=\"#{messageBoxBean.handleHelp}\"\r\n            closeListener=\"#{messageBoxBean.handleClose}\"\r\n            responseListener=\"#{messageBoxBean.handleResponse}\"\r\n   />\r\n\r\n   ".toCharArray();

  /**
   * A chooser panel gated by the contextchooserEnabled flag; its value is bound to the bean's
   * selection property and allResourcesDisabled is set.
   */
  private static final char[] templateText2 = "\r\n   <hx:panelBox id=\"removeFromSystemPoolHostPage_chooserLayout\" layout=\"lineDirection\" cellpadding=\"0\" cellspacing=\"0\" rendered=\"#{removeFromSystemPoolAvailableHostsBean.contextchooserEnabled}\">\r\n\t\t<usmc:contextChooser\r\nid=\"removeFromSystemPoolHostPage_systemChooser\"\r\n\t\t\tmodelID=\"USMI\"\r\n\t\t\thomeID=\"REMOVE_FROM_SYSTEM_POOL_COLLECTION\"\r\n\t\t\tvalue=\"#{removeFromSystemPoolAvailableHostsBean.selection}\" \r\n\t\t\tallResourcesDisabled=\"true\" >\r\n\t\t</usmc:contextChooser>\t\t\t\t\t\t\t\t\t\r\n   </hx:panelBox>\r\n\r\n   \t".toCharArray();

  /**
   * A panel gated by the textEnabled flag, holding a formatted no-hosts message whose single
   * f:param supplies systemPoolName. It ends by closing the outer panel opened in templateText1.
   */
  private static final char[] templateText3 = "\r\n\t<hx:panelBox id=\"removeFromSystemPoolNoHostsBox\" layout=\"pageDirection\" rendered=\"#{removeFromSystemPoolAvailableHostsBean.textEnabled}\">\r\n\t\t<h:outputFormat id=\"removeFromSystemPoolHostPage_messageText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.REMOVE_FROM_SYSTEM_POOL_NO_HOSTS_FOUND}\" >\r\n\t\t\t<f:param value=\"#{removeFromSystemPoolAvailableHostsBean.systemPoolName}\"/>\r\n\t\t</h:outputFormat>\r\n\t\t<p></p>\r\n\t</hx:panelBox>\r\n\r\n</hx:panelBox>".toCharArray();

  // Static initialization of the ProtectedFunctionMapper object
  private static ProtectedFunctionMapper  functionMapper = null;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory factory = null;
    PageContext pageContext = null;
    Object page = null;
    JspWriter _jspx_out = null;


    try {

      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Passes no error page URL, requires a session, and sets an 8192-character buffer with
      // autoflush. Output past 8192 characters is sent early and can no longer be cleared.
      pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);

      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;

      // These writes must stay in this order: templateText1 opens the outer panel and
      // templateText3 closes it, so dropping or reordering one leaves unbalanced markup.
      out.write(templateText1);

      out.write(templateText2);

      out.write(templateText3);

    } catch (Throwable t) {
      // A SkipPageException ends the page without error handling. Anything else clears the
      // unflushed buffer and goes to handlePageException; clearBuffer, unlike clear, does not fail
      // after an earlier flush.
      if (!(t instanceof SkipPageException)){
        JspWriter out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else if (t instanceof WsSkipPageException ) {
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Returns the page context to the factory on success and failure alike; factory is null here
      // only when no default factory was obtained.
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }
}
