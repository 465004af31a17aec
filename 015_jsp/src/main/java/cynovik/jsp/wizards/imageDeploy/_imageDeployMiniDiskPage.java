/*
 * Serves a mini-disk selection page by writing two stylesheet links and a panel that wraps a
 * message box and a navigator widget. The stylesheet URLs are built per request: each href is the
 * literal prefix, then the evaluated request context path, then the theme file name. With context
 * path "/app" the first link becomes "/app/theme/newFaceDataTable.css". With a root deployment the
 * path is empty and it becomes "/theme/newFaceDataTable.css". The String class used as the
 * expression result type is looked up once and cached in a static field shared by all requests.
 * Failures clear buffered output and go to the page context's error handling, and the context is
 * always released.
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

import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _imageDeployMiniDiskPage
  extends HttpJspBase
  implements JspClassInformation
{
  private static java.lang.String[] _jspx_dependants;
  public java.lang.String[] getDependants()
  {
    return _jspx_dependants;
  }
  private static java.lang.String _jspx_classVersion = new java.lang.String("unknown");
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
   * Ends inside an open href attribute; the context path written next completes it.
   */
  private static final char[] _jsp_string1 = "\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\"".toCharArray();
  /**
   * Closes the first link with its file name and opens the second href for the next context path.
   */
  private static final char[] _jsp_string2 = "/theme/newFaceDataTable.css\">\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\"".toCharArray();
  private static final char[] _jsp_string3 = "/theme/stylesheet.css\"\r\n\ttitle=\"Style\">\r\n\t\r\n".toCharArray();
  /**
   * Written verbatim, so the usmc and h tags and #{imageDeployMiniDiskBean...} bindings reach the
   * response as text; nothing here evaluates them.
   */
  private static final char[] _jsp_string4 = "\t\r\n<h:panelGrid id=\"miniDiskPanel\" styleClass=\"panelGrid\" width=\"100%\" columns=\"1\">\r\n\r\n    <usmc:messageBox id=\"mini_disk_messagebox\"\r\n\t\t                messageCollection=\"#{messageBoxBean.messages}\"\r\n\t\t                styleClass=\"taskInfo\"\r\n\t\t                immediate=\"true\"\r\n\t\t                closeLinkVisible=\"true\"\r\n\t\t                helpListener=\"#{messageBoxBean.handleHelp}\"\r\n\t\t                closeListener=\"#{messageBoxBean.handleClose}\"\r\n\t\t                responseListener=\"#{messageBoxBean.handleResponse}\"\r\n\t\t\t\t\t\trendered=\"#{imageDeployMiniDiskBean.messageRendered}\"\r\n\t\t                />\r\n\t<usmc:navigatorWidget id=\"miniDiskTableNavWidget\" width=\"100%\" modelID=\"USMI\"\r\n\t\t\t\t\thomeID=\"CAPABILITIES_COLLECTION\" includeDynamicRefresh=\"false\" includeMapView=\"false\" \r\n\t\t\t\t\tajaxTargetId=\"miniDiskPanel\" homeParms=\"#{imageDeployMiniDiskBean.homeParms}\" \r\n\t\t\t\t\tincludeEmptyRows=\"false\"\r\n\t\t            initialSelection=\"#{imageDeployMiniDiskBean.initialSelection}\"\r\n\t\t\t\t\tselectionPolicy=\"#{imageDeployMiniDiskBean.selectionPolicy}\" >\r\n\t</usmc:navigatorWidget>\t\r\n</h:panelGrid> ".toCharArray();
      private static ProtectedFunctionMapper  _jspx_fnmap = null;

  /**
   * Filled on first use by _jspService and then reused, so later requests skip the Class.forName
   * lookup.
   */
  static java.lang.Class stringClass;


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    Object page = null;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      					null, true, 8192, true);
      javax.servlet.ServletContext application = pageContext.getServletContext();
      javax.servlet.ServletConfig config = pageContext.getServletConfig();
      javax.servlet.http.HttpSession session = pageContext.getSession();
      JspWriter out = pageContext.getOut();
 
      _jspx_out = out;

      out.write(_jsp_string1);

	  java.lang.String _jspx_str = null;
	  java.lang.Class _jspx_resultType = null;
	
      // Null only before the first successful lookup; after that, both checks in this method fall
      // through.
      if (stringClass == null) {
        try {
          stringClass = java.lang.Class.forName("java.lang.String");
        }
        catch (java.lang.ClassNotFoundException  _jspx_exception) {
          // Turns a failed lookup into an Error; it is thrown inside the outer try, so the catch
          // below clears the buffer and passes it to handlePageException.
          throw new java.lang.NoClassDefFoundError(_jspx_exception.getMessage());
        }
      }	
      _jspx_resultType = stringClass;
      // Evaluates the expression against this request with no function mapper; the cast holds
      // because String is passed as the required result type.
      _jspx_str = (java.lang.String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", _jspx_resultType, pageContext, _jspx_fnmap);
      out.write(_jspx_str);

	  
      out.write(_jsp_string2);

	  java.lang.String _jspx_str_0 = null;
	  java.lang.Class _jspx_resultType_0 = null;
	
      if (stringClass == null) {
        try {
          stringClass = java.lang.Class.forName("java.lang.String");
        }
        catch (java.lang.ClassNotFoundException  _jspx_exception) {
          throw new java.lang.NoClassDefFoundError(_jspx_exception.getMessage());
        }
      }	
      _jspx_resultType_0 = stringClass;
      // Repeats the same evaluation for the second link rather than reusing _jspx_str, so both
      // hrefs get the same context path.
      _jspx_str_0 = (java.lang.String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", _jspx_resultType_0, pageContext, _jspx_fnmap);
      out.write(_jspx_str_0);

	  
      out.write(_jsp_string3);
      // Follows string3 directly, so the panel markup comes right after the second link tag.
      out.write(_jsp_string4);

} catch (Throwable t) {
  // A deliberate skip is not an error, so it does not clear output or reach the error handler.
  if (!(t instanceof SkipPageException)){
      JspWriter out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    }
    else if (t instanceof WsSkipPageException) ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
} finally {
    // Releases the context on every path once the factory was obtained; a null pageContext is
    // passed through if getPageContext itself failed.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}

}
