/*
 * Answers every request with one fixed block of JSF markup for naming a workload: a message box, a
 * required name field, and a description text area with a size-limit note, bound to messageBoxBean
 * and workloadNameWizardPageBean. _jspService opens a page context, writes the single prebuilt
 * character array, and releases the context in a finally block. Nothing is read from the request
 * and no #{...} expression is evaluated here.
 */
package cynovik.jsp.wizards.groupAsWorkload;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

public final class _workloadNamePage extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {


  /**
   * Never assigned, so getDependants returns null.
   */
  private static java.lang.String[] _jspx_dependants;
  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  }

  /**
   * Fixed at "unknown"; getVersionInformation returns it unchanged.
   */
  private static java.lang.String _jspx_classVersion = new String("unknown");
  private static boolean _jspx_isDebugClassFile = false;
  public java.lang.String getVersionInformation() {
    return _jspx_classVersion;
  }
  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  /**
   * The whole view as one char array built at class load, written per request without a String
   * copy.
   */
  private static final char[] _jsp_string1;
  static {
    // The name input is required and 40 columns wide, and nameLabel points at it with for="name";
    // the description area is 70 columns and not required.
    _jsp_string1 = "\r\n\r\n<h:panelGrid id=\"namePanel\" styleClass=\"panelGrid\" width=\"100%\" columns=\"1\">\r\n\t\t\t\t\r\n\t<usmc:messageBox id=\"workload_name_messagebox\"\r\n        messageCollection=\"#{messageBoxBean.messages}\"\r\n        styleClass=\"taskInfo\"\r\n        immediate=\"true\"\r\n        closeLinkVisible=\"true\"\r\n        helpListener=\"#{messageBoxBean.handleHelp}\"\r\n        closeListener=\"#{messageBoxBean.handleClose}\"\r\n        responseListener=\"#{messageBoxBean.handleResponse}\"\r\n    />\r\n\r\n\t<h:panelGrid id=\"nameGrid\" columns=\"1\" cellpadding=\"0\"\r\n\t\tcellspacing=\"0\" width=\"100%\" style=\"margin-top: 1em\">\r\n\t\t<usmc:outputLabel id=\"nameLabel\" styleClass=\"outputLabel\"\r\n\t\t\tfor=\"name\">\r\n\t\t\t<h:outputText id=\"nameText\" \r\n\t\t\t\tvalue=\"#{MRIConsoleImage.LABEL_OUTPUTTEXT_NAME}\" />\r\n\t\t</usmc:outputLabel>\r\n\t\t\r\n\t\t<h:inputText size=\"40\" id=\"name\" required=\"true\" styleClass=\"inputText_Required\"\r\n\t\t\tvalue=\"#{workloadNameWizardPageBean.name}\">\r\n\t\t</h:inputText>\r\n\t</h:panelGrid>\r\n\r\n\t<h:panelGrid id=\"descriptionGrid\" columns=\"1\" cellpadding=\"0\"\r\n\t\tcellspacing=\"0\" width=\"100%\" style=\"margin-top: 1em\">\r\n\t\t<usmc:outputLabel id=\"descriptionLabel\" styleClass=\"outputLabel\"\r\n\t\t\tfor=\"descriptionText\">\r\n\t\t\t<h:outputText id=\"descriptionText\" value=\"#{MRIConsoleImage.LABEL_OUTPUTTEXT_DESCRIPTION}\" />\r\n\t\t</usmc:outputLabel>\r\n\r\n\t\t<h:inputTextarea styleClass=\"inputTextarea\" id=\"description\" cols=\"70\" value=\"#{workloadNameWizardPageBean.description}\"></h:inputTextarea>\r\n\t\t\t\t\t\r\n\t\t<usmc:outputLabel id=\"descriptionLabelSize\" styleClass=\"outputLabel\"\r\n\t\t\tfor=\"descriptionTextSize\">\r\n\t\t\t<h:outputText id=\"descriptionTextSize\" value=\"#{MRIConsoleImage.LABEL_DESCRIPTION_LIMIT}\" />\r\n\t\t</usmc:outputLabel>\r\n\t</h:panelGrid>\r\n</h:panelGrid>\r\n".toCharArray();
  }

  private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;



  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    Object page = this;
    JspWriter _jspx_out = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;




  try {
    _jspxFactory = JspFactory.getDefaultFactory();
    // Set before the page context and writer exist, while headers can still change.
    response.setContentType("text/html");
    // No error page, a session is needed, and output goes through an 8192-char buffer that flushes
    // itself rather than overflowing.
    pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
    application = pageContext.getServletContext();
    config = pageContext.getServletConfig();
    session = pageContext.getSession();
    _jspx_out = pageContext.getOut();

    _jspx_out.write(_jsp_string1);

}
 catch( Throwable e ) {
	// For any failure other than SkipPageException, buffered unsent text is cleared, then the page
	// context handles the error; a buffer size of 0 means nothing is held back to clear.
	if( !(e instanceof SkipPageException)) {
		if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
			_jspx_out.clearBuffer();
		if (pageContext != null) pageContext.handlePageException(e);
	}
	else {
		// A skip just ends the page; only the runtime's WsSkipPageException subtype gets its
		// trace-printing call.
		if (e instanceof com.ibm.ws.jsp.runtime.WsSkipPageException)
			((com.ibm.ws.jsp.runtime.WsSkipPageException)e).printStackTraceIfTraceEnabled();
	}
}
finally {
	// Releases the page context on success and failure alike once a factory exists.
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
}
}
