/*
 * Answers one HTTP request by writing a fixed block of markup for a name and description form
 * step. The block holds a panel with a message box bound to messageBoxBean, a required name input
 * bound to createSystemPoolNameDescriptionBean.name, and a description text area bound to the same
 * bean's description property. _jspService gets a PageContext from the default JspFactory, writes
 * the three static character arrays through the page's JspWriter, and releases the context in a
 * finally block. The static initializer builds the arrays once, and every request shares them.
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

public final class _CreateSystemPoolWizardNameDescription extends HttpJspBase
    implements JspClassInformation
{

  /**
   * Returns the static array as it stands; nothing in this class assigns it, so callers get null.
   */
  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  }
  
  private static java.lang.String[] _jspx_dependants;

  public String getVersionInformation() {
	  return _jspx_classVersion;
  }
  
  private static java.lang.String _jspx_classVersion = new java.lang.String("unknown");

  public boolean isDebugClassFile() { 
	  return _jspx_isDebugClassFile; 
  }

  private static boolean _jspx_isDebugClassFile = false;

  /**
   * The three fragments are declared in the order 1, 3, 2, but _jspService writes them as 1, 2, 3,
   * so the name field renders above the description field.
   */
  private static final char [] _jsp_string1;
  private static final char [] _jsp_string3;
private static final char [] _jsp_string2;
static {
    // Fragment 1 opens the outer panel box and does not close it; only fragment 3 closes it, so
    // the two must always be written together.
    _jsp_string1 = "\r\n<hx:panelBox id=\"nameWizardDescriptionPage_layout\" layout=\"pageDirection\" styleClass=\"updatePanelNoPadding\">\r\n    <f:loadBundle basename=\"com.ibm.director.im.console.nl.ImageConsoleResources\" var=\"ImageConsoleResources\" />\t\t\r\n\r\n\t<usmc:messageBox id=\"nameWizardDescriptionPage_messagebox\"\r\n                messageCollection=\"#{messageBoxBean.messages}\"\r\n                styleClass=\"taskInfo\"\r\n                immediate=\"true\"\r\n                closeLinkVisible=\"true\"\r\n                helpListener=\"#{messageBoxBean.handleHelp}\"\r\n                closeListener=\"#{messageBoxBean.handleClose}\"\r\n                responseListener=\"#{messageBoxBean.handleResponse}\"\r\n                />\r\n    "
	.toCharArray();
    _jsp_string3 = "\r\n\t<hx:panelBox id=\"ensemble_descriptionBox\" layout=\"lineDirection\">\r\n\t\t<h:outputLabel id=\"ensembleDescription_descriptionLabel\" styleClass=\"outputLabel\" for=\"ensembleDescription_descriptionField\">\r\n\t       \t<h:outputText id=\"ensembleDescription_descriptionLabelText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.CREATE_ENSEMBLE_FIELD_DESCRIPTION_JSP}\"/>\r\n\t\t</h:outputLabel>\r\n    </hx:panelBox>\t\t    \t    \r\n    <h:inputTextarea cols=\"36\" rows=\"2\" id=\"ensembleDescription_descriptionField\" styleClass=\"inputText\" value=\"#{createSystemPoolNameDescriptionBean.description}\">\t\t   \t\t\t\t   \t\t                \r\n    \t\t<f:attribute name=\"fieldName\" value=\"#{ImageConsoleResources.CREATE_ENSEMBLE_FIELD_DESCRIPTION_JSP}\"/> \r\n    </h:inputTextarea>\r\n</hx:panelBox>"
	.toCharArray();
    _jsp_string2 = "\r\n   \t<hx:panelBox id=\"ensemble_nameBox\" layout=\"lineDirection\">\r\n   \t\t<usmc:outputLabel id=\"ensemblename_nameFieldLabel\" styleClass=\"outputLabel\" for=\"ensemblename_nameField\" value=\"#{ImageConsoleResources.CREATE_ENSEMBLE_FIELD_NAME_JSP}\"/>\r\n  \t</hx:panelBox>\t\r\n    <h:inputText id=\"ensemblename_nameField\" value=\"#{createSystemPoolNameDescriptionBean.name}\"  required=\"true\" styleClass=\"inputText_Required\" size=\"40\">\t\t         \r\n   \t\t<exfaces:autoFocus id=\"ensembleNameField_AutoFocus\"/>          \t\t\r\n   \t</h:inputText>   \t\r\n\r\n  \t"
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
      // The content type is set before the page context and its writer exist, so it is in place
      // before any body text is buffered.
      response.setContentType("text/html");
      // Arguments are: no error page URL, take part in the session, an 8192-character buffer, and
      // auto flush. With auto flush on, output beyond 8192 characters reaches the client early,
      // and a later clearBuffer cannot take it back.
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

    // Writing these fragments in any other order would leave the panel tags unbalanced.
    out.write(_jsp_string1);
    out.write(_jsp_string2);
    out.write(_jsp_string3);
  } catch( Throwable e) {
		// Any Throwable other than SkipPageException discards buffered output and goes to
		// handlePageException. The null checks cover a failure inside getPageContext, before out
		// or pageContext is set.
		if(!(e instanceof SkipPageException)) {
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
   // Release depends on factory rather than pageContext, so if getPageContext threw,
   // releasePageContext is called with null.
   if(factory != null){
     factory.releasePageContext(pageContext);
   } 
  }
}

}
