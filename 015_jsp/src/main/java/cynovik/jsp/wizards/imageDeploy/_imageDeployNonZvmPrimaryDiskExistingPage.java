/*
 * Writes the page for selecting an existing primary disk. It emits whitespace, two stylesheet
 * links whose href starts with the request's context path, and a panel grid holding a message box
 * and a navigator widget. The widget's selection policy, initial selection and home parameters
 * come from the page's bean. Static text pieces and two evaluated context-path strings are written
 * in a fixed order, so each href is joined from a text piece, the path and the next piece.
 * Failures go to the page-context error handling, and the context is always released.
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
 * All fields are static, so state such as cachedStringClass is shared by every request and every
 * thread.
 */
public final class _imageDeployNonZvmPrimaryDiskExistingPage extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {
  
  /**
   * Never assigned in this class, so getDependants returns null.
   */
  private static String[] dependants; 
	public String[] getDependants() {
		return dependants;
	}
		
	private static String classVersion = new String("unknown");	
	private static boolean debugClassFile = false;
	
	public String getVersionInformation() {
		return classVersion;
	}
	
	public boolean isDebugClassFile() {
		return debugClassFile;
	}
  
  /**
   * Reused: it is written first and again as the fourth piece.
   */
  private static final char[] text1 = "\r\n".toCharArray();
  /**
   * Written twice in a row, right after text1.
   */
  private static final char[] text2 = "\r\n\t".toCharArray();
  /**
   * Ends inside an open href attribute; the context path written next completes it.
   */
  private static final char[] text3 = "\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\"".toCharArray();
  /**
   * Closes the first link, then opens the second href for the next context-path write.
   */
  private static final char[] text4 = "/theme/newFaceDataTable.css\">\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\"".toCharArray();
  /**
   * Also starts with the rest of an href, so it must follow a context-path write.
   */
  private static final char[] text5 = "/theme/stylesheet.css\"\r\n\ttitle=\"Style\">\r\n\t\r\n<h:panelGrid id=\"imageDeployNonZvmPrimaryDiskExisting\" columns=\"1\" styleClass=\"panelGrid\" width=\"100%\" >\r\n\t<usmc:messageBox id=\"NonZvmPrimaryDiskExistingMessagebox\"\r\n\t\tmessageCollection=\"#{messageBoxBean.messages}\" styleClass=\"taskInfo\"\r\n\t\timmediate=\"true\" closeLinkVisible=\"true\"\r\n\t\thelpListener=\"#{messageBoxBean.handleHelp}\"\r\n\t\tcloseListener=\"#{messageBoxBean.handleClose}\"\r\n\t\tresponseListener=\"#{messageBoxBean.handleResponse}\" />\r\n\r\n\t<usmc:navigatorWidget id=\"nonZvmPrimaryDiskExistingNavWidget\" width=\"100%\"\r\n\t\tmodelID=\"USMI\" homeID=\"CAPABILITIES_COLLECTION\"\r\n\t\tincludeDynamicRefresh=\"false\" includeMapView=\"false\"\r\n\t\tincludeEmptyRows=\"false\"\r\n\t\tselectionPolicy=\"#{imageDeployNonZvmPrimaryDiskExistingPageBean.selectionPolicy}\"\r\n\t\tinitialSelection=\"#{imageDeployNonZvmPrimaryDiskExistingPageBean.initialSelection}\"\r\n\t\thomeParms=\"#{imageDeployNonZvmPrimaryDiskExistingPageBean.homeParms}\">\r\n\t</usmc:navigatorWidget>\r\n\r\n</h:panelGrid>".toCharArray();
  
  
  /**
   * Stays null; the context-path expression calls no EL functions, so evaluation needs no mapper.
   */
  private static ProtectedFunctionMapper functionMapper = null;
    
  /**
   * Lazily set to String.class and reused by later requests as the expected result type.
   */
  static Class cachedStringClass;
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
      // No error page, session required, 8192-character buffer, auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();

        // The four writes must keep this order: text1, text2, text2, text1.
        out.write(text1);

        out.write(text2);

        out.write(text2);

        out.write(text1);

        out.write(text3);

      // context path for the stylesheet link
      if (cachedStringClass == null) {
         // Runs only on the first call, when cachedStringClass is still null; after that the
         // lookup is skipped.
         try {
            cachedStringClass = Class.forName("java.lang.String");
         } catch (ClassNotFoundException e) {
             // Turns a checked lookup failure into an Error so it cannot be mistaken for a page
             // exception further up.
             throw new NoClassDefFoundError(e.getMessage());
          }
      }
      // Evaluates the request's context path as a String. For example, with context path "/app"
      // the output reads href="/app/theme/newFaceDataTable.css".
      out.write((java.lang.String)org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", cachedStringClass, pageContext, functionMapper));
    
        // Closes the first link and leaves the second href open for the next write.
        out.write(text4);

      // context path for the stylesheet link
      if (cachedStringClass == null) {
         try {
            cachedStringClass = Class.forName("java.lang.String");
         } catch (ClassNotFoundException e) {
             throw new NoClassDefFoundError(e.getMessage());
          }
      }
      // Same evaluation as before, this time prefixing "/theme/stylesheet.css".
      out.write((java.lang.String)org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", cachedStringClass, pageContext, functionMapper));
    
        out.write(text5);

    } catch (Throwable t) {
      // Every throwable except an intentional skip clears unflushed output and goes to the page's
      // exception handling.
      if (!(t instanceof SkipPageException)){
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else if (t instanceof WsSkipPageException) {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Releases the context on every exit path.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
