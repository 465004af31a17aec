/*
 * Sends the welcome step of the remove-from-system-pool wizard as a fixed text/html fragment.
 * _jspService writes two constant character arrays, in order, through the page context's buffered
 * writer. The first loads the ImageConsoleResources bundle and shows a heading and a description.
 * The second adds a show-welcome checkbox bound to removeFromSystemPoolWelcomeBean and closes the
 * outer panel. The #{...} expressions are written as literal characters and are not evaluated
 * here.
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

public final class _RemoveFromSystemPoolWizardWelcome extends HttpJspBase implements JspClassInformation {
  /**
   * A string array of the dependant file paths for this JSP file.
   */
  private static String[] dependants;

  public String[] getDependants() {
    // Returns null; dependants is never assigned.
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
   * Opens the outer panel that templateText2 closes. f:loadBundle comes first so the later
   * #{ImageConsoleResources...} keys have a bundle variable to resolve against. Each verbatim
   * &nbsp; block adds spacing around the description.
   */
  private static final char[] templateText1 = "\r\n<hx:panelBox id=\"addHostWizardWelcome_layout\" layout=\"pageDirection\" styleClass=\"updatePanelNoPadding\">\r\n    <f:loadBundle basename=\"com.ibm.director.im.console.nl.ImageConsoleResources\" var=\"ImageConsoleResources\" />\r\n\r\n\t<h:outputText id=\"removeFromSystemPoolWelcomePageHeading\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.WELCOME_REMOVE_FROM_SYSTEM_POOL_WIZARD}\" />\r\n\r\n\t<f:verbatim>&nbsp;</f:verbatim>\r\n\r\n\t<h:outputText id=\"removeFromSystemPoolWelcomePageNote\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.REMOVE_FROM_SYSTEM_POOL_WIZARD_DESC}\" />\r\n\r\n\t<f:verbatim>&nbsp;</f:verbatim>\r\n\r\n\t".toCharArray();

  /**
   * The checkbox's value is bound to showWelcome and it carries an autoFocus child. The
   * outputLabel's for attribute names the checkbox id systemPoolShowWelcomeId, so the two ids must
   * change together.
   */
  private static final char[] templateText2 = "\r\n\t<hx:panelBox id=\"gettingStartedWelcomePageem_showPanelBox\" layout=\"lineDirection\" styleClass=\"updatePanelNoPadding\">\r\n\t\t<h:selectBooleanCheckbox id=\"systemPoolShowWelcomeId\" styleClass=\"selectBooleanCheckbox\" value=\"#{removeFromSystemPoolWelcomeBean.showWelcome}\">\r\n\t    \t<exfaces:autoFocus id=\"gettingStartedem_checkboxAutoFocus\"/>\r\n\t\t</h:selectBooleanCheckbox>\r\n\t\t<h:outputLabel id=\"showPanelBoxLabel\" styleClass=\"outputLabel\" for=\"systemPoolShowWelcomeId\">\r\n\t\t\t<h:outputText id=\"gettingStartedWelcomePageem_showCheckboxLabelText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.CREATE_ENSEMBLE_WIZARD_SHOW_WELCOME_JSP}\" />\r\n\t\t</h:outputLabel>\r\n\t</hx:panelBox>\r\n</hx:panelBox>".toCharArray();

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
      // Requests a session, no error page URL, an 8192-character buffer and autoflush, so output
      // beyond 8192 characters is sent early and cannot be cleared.
      pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);

      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;

      out.write(templateText1);

      // Must follow templateText1, since it closes the outer panel that templateText1 opens.
      out.write(templateText2);

    } catch (Throwable t) {
      // Non-skip failures clear the unflushed buffer and go to handlePageException when a page
      // context exists. A WsSkipPageException only prints its trace if tracing is on.
      if (!(t instanceof SkipPageException)){
        JspWriter out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else if (t instanceof WsSkipPageException ) {
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Releases the page context on every exit once a factory was obtained.
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }
}
