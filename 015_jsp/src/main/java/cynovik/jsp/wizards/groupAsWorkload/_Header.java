/*
 * Serves a header fragment: it writes a few line breaks, then loads two JSF resource bundles
 * through LoadBundleTag, first under the name "MRIConsoleImage" and then under "MRI". Each loader
 * reports whether its tag asked to skip the page, and _jspService stops writing at that point. Any
 * other throwable clears buffered output and goes to the page context's error handling. The
 * finally block releases the page context on every path, the early returns included.
 */
package cynovik.jsp.wizards.groupAsWorkload;

public final class _Header extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {

  /**
   * Never assigned in this class, so getDependants returns null.
   */
  static private java.lang.String[] _jspx_dependants;
  public  java.lang.String[] getDependants() { return _jspx_dependants; }
  static private java.lang.String _jspx_classVersion = new String("unknown");
  static private boolean _jspx_debugClassFile = false;
  public  java.lang.String getVersionInformation() { return _jspx_classVersion; }
  public  boolean isDebugClassFile() { return _jspx_debugClassFile; }


	
// Header.jsp for the Group As Workload wizard
	


  private static final char[] _jspx_html_0 = "\r\n\r\n\r\n".toCharArray();
  private static final char[] _jspx_html_1 = "\r\n".toCharArray();
  private static final char[] _jspx_html_2 = "\r\n\r\n".toCharArray();
  private static final char[] _jspx_html_3 = "\t\r\n".toCharArray();
  private static final char[] _jspx_html_4 = "\t\t".toCharArray();
  private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;

  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException {

    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;


    try {
	    _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html; charset=UTF-8");
      // Arguments: no error page URL, a session is joined or created, and an 8192-byte buffer that
      // flushes itself when full.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

      javax.servlet.ServletContext application = pageContext.getServletContext();
      javax.servlet.ServletConfig config = pageContext.getServletConfig();
      javax.servlet.http.HttpSession session = pageContext.getSession();
      _jspx_out = pageContext.getOut();


      _jspx_out.write(_jspx_html_0);
      _jspx_out.write(_jspx_html_1);
      _jspx_out.write(_jspx_html_1);
      _jspx_out.write(_jspx_html_1);
      _jspx_out.write(_jspx_html_1);

      _jspx_out.write(_jspx_html_2);
      _jspx_out.write(_jspx_html_1);
 	// The bundle loaders return true when the tag asks to skip the rest of the page.

	 if( loadMriConsoleImageBundle( pageContext ) )  {
	 	return;
	}


      // Reached only when the image bundle did not ask to skip the page.
      _jspx_out.write(_jspx_html_3);
 	if( loadMriBundle( pageContext ) )  return;   

      // Written only after both bundles have loaded without a skip request.
      _jspx_out.write(_jspx_html_4);
    } catch (java.lang.Throwable t) {
      // A SkipPageException is a normal stop, so output already written is kept. Any other
      // throwable discards buffered output first, so it does not precede the error handling.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
          _jspx_out.clearBuffer();
        // pageContext is still null when the failure came before getPageContext returned, for
        // example in setContentType.
        if (pageContext != null) pageContext.handlePageException(t);
      } else {
        // Only a WsSkipPageException offers trace output; a plain SkipPageException ends the
        // request quietly.
        if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException) ((com.ibm.ws.jsp.runtime.WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

/**
 * Runs an f:loadBundle tag with no parent tag and the variable name "MRIConsoleImage", calling
 * doStartTag and then doEndTag. Returns true only when doEndTag answers SKIP_PAGE; any exception
 * propagates as Throwable to the catch in _jspService.
 */
private boolean loadMriConsoleImageBundle( javax.servlet.jsp.PageContext pageContext  ) throws Throwable { 
	
	pageContext.getOut();

	com.sun.faces.taglib.jsf_core.LoadBundleTag _jspx_th_f_loadBundle_0 = null;
	_jspx_th_f_loadBundle_0 = new com.sun.faces.taglib.jsf_core.LoadBundleTag();
	_jspx_th_f_loadBundle_0.setPageContext(pageContext);
	_jspx_th_f_loadBundle_0.setParent(null);
	_jspx_th_f_loadBundle_0.setBasename(expression("com.ibm.director.im.console.nl.ImgSrvPortletResource"));
	_jspx_th_f_loadBundle_0.setVar("MRIConsoleImage");
	_jspx_th_f_loadBundle_0.doStartTag();
	// release is called on both branches, so the tag never returns with its state still set.
	if (_jspx_th_f_loadBundle_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_jspx_th_f_loadBundle_0.release();
		return true;
	}
	_jspx_th_f_loadBundle_0.release();
	return false;
}

/**
 * Same steps as loadMriConsoleImageBundle, with a different base name and the variable "MRI"; the
 * caller checks this second result only after writing the tab text.
 */
private boolean loadMriBundle( javax.servlet.jsp.PageContext pageContext  ) throws Throwable { 
	
	pageContext.getOut();
	
	com.sun.faces.taglib.jsf_core.LoadBundleTag _jspx_th_f_loadBundle_1 = null;
	_jspx_th_f_loadBundle_1 = new com.sun.faces.taglib.jsf_core.LoadBundleTag();
	_jspx_th_f_loadBundle_1.setPageContext(pageContext);
	_jspx_th_f_loadBundle_1.setParent(null);
	_jspx_th_f_loadBundle_1.setBasename(expression("com.ibm.director.im.console.nl.ImageConsoleResources"));
	_jspx_th_f_loadBundle_1.setVar("MRI");
	_jspx_th_f_loadBundle_1.doStartTag();
	if (_jspx_th_f_loadBundle_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_jspx_th_f_loadBundle_1.release();
		return true;
	}
	_jspx_th_f_loadBundle_1.release();
	return false;
}
}
