/*
 * Answers every request with fixed JSF markup that summarizes a workload before it is finished: a
 * message box, an intro line, name and description pairs, three status lines, a read-only summary
 * text area, and a closing note, bound to messageBoxBean and workloadSummaryBean. _jspService
 * opens a page context, writes nine prebuilt character arrays strictly in order, and releases the
 * context in a finally block. Tags opened in early arrays are closed in later ones, so the pieces
 * form valid markup only when written in sequence. No #{...} expression is evaluated here.
 */
package cynovik.jsp.wizards.groupAsWorkload;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

public final class _workloadSummaryPage extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {


  /**
   * Never assigned, so getDependants returns null.
   */
  private static java.lang.String[] _jspx_dependants;
  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  }

  /**
   * Fixed at "unknown" and returned by getVersionInformation.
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
   * Nine char arrays built once at class load; each request writes them without a String copy.
   */
  private static final char[] _jsp_string1;
  private static final char[] _jsp_string2;
  private static final char[] _jsp_string3;
  private static final char[] _jsp_string4;
  private static final char[] _jsp_string5;
  private static final char[] _jsp_string6;
  private static final char[] _jsp_string7;
  private static final char[] _jsp_string8;
  private static final char[] _jsp_string9;
  static {
    // Opens both summaryPanel and summaryGrid; summaryGrid closes only in _jsp_string8 and
    // summaryPanel in _jsp_string9.
    _jsp_string1 = "\r\n\r\n<h:panelGrid id=\"summaryPanel\" styleClass=\"panelGrid\" width=\"100%\"\r\n\tcolumns=\"1\">\r\n\t\r\n\t<usmc:messageBox id=\"workload_summaryVs_messagebox\"\r\n            \t   messageCollection=\"#{messageBoxBean.messages}\"\r\n            \t   styleClass=\"taskInfo\"\r\n            \t   immediate=\"true\"\r\n            \t   closeLinkVisible=\"true\"\r\n            \t   helpListener=\"#{messageBoxBean.handleHelp}\"\r\n            \t   closeListener=\"#{messageBoxBean.handleClose}\"\r\n            \t   responseListener=\"#{messageBoxBean.handleResponse}\"\r\n\t\t\t\t/>\r\n\t\t\t\t\r\n\t<h:panelGrid id=\"summaryGrid\" columns=\"1\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" style=\"margin-top: 1em\">\r\n\t\r\n\t\t".toCharArray();
    _jsp_string2 = "\r\n\t\t<hx:panelBox id=\"summaryLabel\" layout=\"lineDirection\" styleClass=\"outputLabel\">\r\n\t\t\t<h:outputText id=\"summaryText\" value=\"#{workloadSummaryBean.msgSummaryText1}\"/>\r\n\t\t</hx:panelBox>\r\n\t\t\r\n\t\t".toCharArray();
    // The label half is bold and the value half plain, both read from workloadSummaryBean; the
    // description pair below follows the same pattern.
    _jsp_string3 = "\r\n\t\t<hx:panelBox id=\"workloadWizardSummary_nameLayout\" layout=\"lineDirection\" styleClass=\"outputText\">\r\n\t\t\t<h:outputText id=\"workloadWizardSummary_nameLabel\" value=\"#{workloadSummaryBean.nameLabel}\" style=\"font-weight:bold\"/>\r\n\t\t\t<h:outputText id=\"workloadWizardSummary_nameValue\" value=\"#{workloadSummaryBean.nameValue}\" />\r\n\t\t</hx:panelBox>\r\n\r\n\t\t".toCharArray();
    _jsp_string4 = "\r\n\t\t<hx:panelBox id=\"workloadWizardSummary_descriptionLayout\" layout=\"lineDirection\" styleClass=\"outputText\">\r\n\t\t\t<h:outputText id=\"workloadWizardSummary_descriptionLabel\" value=\"#{workloadSummaryBean.descriptionLabel}\" style=\"font-weight:bold\"/>\r\n\t\t\t<h:outputText id=\"workloadWizardSummary_descriptionValue\" value=\"#{workloadSummaryBean.descriptionValue}\" />\r\n\t\t</hx:panelBox>\r\n\t\t\r\n\t\t".toCharArray();
    // Each of the next three arrays wraps exactly one message line in its own panel box.
    _jsp_string5 = "\r\n\t\t<hx:panelBox id=\"workloadWizardSummary_canBeCapturedLayout\" layout=\"lineDirection\" styleClass=\"outputText\">\r\n\t\t\t<h:outputText id=\"workloadWizardSummary_canBeCapturedText\" value=\"#{workloadSummaryBean.msgSummaryCanBeCapturedText}\" />\r\n\t\t</hx:panelBox>\r\n\t\t\r\n\t\t".toCharArray();
    _jsp_string6 = "\r\n\t\t<hx:panelBox id=\"workloadWizardSummary_canActivateResilienceLayout\" layout=\"lineDirection\" styleClass=\"outputText\">\r\n\t\t\t<h:outputText id=\"workloadWizardSummary_canActivateResilienceText\" value=\"#{workloadSummaryBean.msgSummaryCanActivateResilienceText}\" />\r\n\t\t</hx:panelBox>\r\n\t\t\r\n\t\t".toCharArray();
    _jsp_string7 = "\r\n\t\t<hx:panelBox id=\"workloadWizardSummary_selectedSystemPoolLayout\" layout=\"lineDirection\" styleClass=\"outputText\">\r\n\t\t\t<h:outputText id=\"workloadWizardSummary_selectedSystemPoolText\" value=\"#{workloadSummaryBean.msgSummarySelectedSystemPoolText}\" />\r\n\t\t</hx:panelBox>\r\n\t\t\r\n\t\t".toCharArray();
    // Shows the summary text 7 rows by 100 columns as read-only, then closes summaryGrid.
    _jsp_string8 = "\r\n\t\t<h:inputTextarea id=\"workloadWizardSummary_windowLayout\" styleClass=\"inputTextarea\"\r\n\t\t\tvalue=\"#{workloadSummaryBean.summary}\" rows=\"7\" cols=\"100\" readonly=\"true\">\r\n\t\t</h:inputTextarea>\r\n\t</h:panelGrid>\r\n\t\r\n\t".toCharArray();
    // Adds the closing note from msgSummaryText2 and closes summaryPanel, ending the view.
    _jsp_string9 = "\r\n\t<h:panelGrid id=\"summaryFinishGrid\" columns=\"1\" cellpadding=\"0\"\r\n\t\tcellspacing=\"0\" width=\"100%\" style=\"margin-buttom: 1em\">\r\n\t\t<usmc:outputLabel id=\"info1Label\" styleClass=\"outputLabel\" for=\"info1Text\">\r\n\t\t\t<h:outputText id=\"info1Text\" value=\"#{workloadSummaryBean.msgSummaryText2}\" />\r\n\t\t</usmc:outputLabel>\r\n\t</h:panelGrid>\r\n</h:panelGrid>\r\n\r\n".toCharArray();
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
    // Set before any body is written, since headers cannot change once the response commits.
    response.setContentType("text/html");
    // No error page, a session is needed, and an 8192-char auto-flushing buffer; output past that
    // size may already be sent when an error occurs.
    pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
    application = pageContext.getServletContext();
    config = pageContext.getServletConfig();
    session = pageContext.getSession();
    _jspx_out = pageContext.getOut();

    // Write order must match the array numbering; swapping any two breaks the nesting of the panel
    // grids.
    _jspx_out.write(_jsp_string1);
    _jspx_out.write(_jsp_string2);
    _jspx_out.write(_jsp_string3);
    _jspx_out.write(_jsp_string4);
    _jspx_out.write(_jsp_string5);
    _jspx_out.write(_jsp_string6);
    _jspx_out.write(_jsp_string7);
    _jspx_out.write(_jsp_string8);
    _jspx_out.write(_jsp_string9);

}
 catch( Throwable e ) {
	// Except for SkipPageException, unsent buffered text is dropped before the page context
	// handles the error, keeping partial summary markup out of the error output; without a page
	// context nothing more is done.
	if( !(e instanceof SkipPageException)) {
		if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
			_jspx_out.clearBuffer();
		if (pageContext != null) pageContext.handlePageException(e);
	}
	else {
		// A skip ends the page quietly; the runtime's WsSkipPageException subtype also gets its
		// trace-printing call.
		if (e instanceof com.ibm.ws.jsp.runtime.WsSkipPageException)
			((com.ibm.ws.jsp.runtime.WsSkipPageException)e).printStackTraceIfTraceEnabled();
	}
}
finally {
	// Returns the page context to the factory on every path once the factory exists.
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
}
}
