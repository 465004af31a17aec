/*
 * Writes the HTML fragment for a processor-count step. It emits two stylesheet links rooted at the
 * request's context path, then panel markup holding a message box, one processor-count input and
 * its range text. _jspService is the only entry point. It opens a PageContext and writes the
 * static _text arrays in order, evaluating the context path between them. On failure it clears the
 * buffer and hands the error to the page context, then releases it. The static stringClass is
 * shared by all requests and filled on first use.
 */
package cynovik.jsp.wizards.imageDeploy;

public final class _imageDeployNonZvmProcessorPage 
extends com.ibm.ws.jsp.runtime.HttpJspBase
	implements com.ibm.ws.jsp.runtime.JspClassInformation {


  /**
   * Nothing in this class assigns _dependants, so this returns null.
   */
  public String[] getDependants() {
	return _dependants;
  }
  private static java.lang.String[] _dependants;
    
  public _imageDeployNonZvmProcessorPage() {
  }


   /**
    * Both values are fixed: getVersionInformation always reports "unknown" and isDebugClassFile
    * always reports false.
    */
   private static String classVersion = new String("unknown");
   private static boolean debugClassFile = false;

   public String getVersionInformation()
   { return classVersion; }

   public boolean isDebugClassFile() {
	return debugClassFile;
   }


    /**
     * _jspService writes _text0 to _text4 in index order. _text2 and _text3 each stop inside an
     * href attribute, so the context path written after each one completes that URL.
     */
    private static final char _text0[] = "\r\n".toCharArray();
    private static final char _text1[] = "\r\n\t".toCharArray();
    private static final char _text2[] = "\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\"".toCharArray();
    private static final char _text3[] = "/theme/newFaceDataTable.css\">\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\"".toCharArray();
    /**
     * This markup is written out verbatim. Nothing in this class interprets the tags or the #{...}
     * expressions. The count input is marked required and names the javax.faces.Long converter.
     */
    private static final char _text4[] = "/theme/stylesheet.css\"\r\n\ttitle=\"Style\">\r\n\t\r\n<h:panelGrid id=\"imageDeployNonZvmProcessor\" columns=\"1\" styleClass=\"panelGrid\" width=\"100%\" >\r\n\t<usmc:messageBox id=\"imageDeployNonZvmMessagebox\"\r\n\t\t                messageCollection=\"#{messageBoxBean.messages}\"\r\n\t\t                styleClass=\"taskInfo\"\r\n\t\t                immediate=\"true\"\r\n\t\t                closeLinkVisible=\"true\"\r\n\t\t                helpListener=\"#{messageBoxBean.handleHelp}\"\r\n\t\t                closeListener=\"#{messageBoxBean.handleClose}\"\r\n\t\t                responseListener=\"#{messageBoxBean.handleResponse}\"\r\n\t\t\t\t\t\trendered=\"#{imageDeployNonZvmProcessorPageBean.messageRendered}\"\r\n\t\t                />\r\n\t<h:panelGrid id=\"inputDescGrid\" columns=\"1\" cellpadding=\"0\"\r\n\t\tcellspacing=\"0\" width=\"100%\" style=\"margin-top: 1em\">\r\n\t\t<usmc:outputLabel id=\"inputNonZvmProcsDescLabel\" styleClass=\"outputLabel\"\r\n\t\t\tfor=\"inputNonZvmProcs\">\r\n\t\t\t<h:outputText id=\"inputNonZvmProcsDescText\"\r\n\t\t\t\tvalue=\"#{ImageConsoleResources.KVMProcessorPageBeanProcessorNumber}\" />\r\n\t\t</usmc:outputLabel>\r\n\t</h:panelGrid>\r\n\r\n\t<h:panelGrid id=\"initialGrid\" styleClass=\"panelGrid\" columns=\"2\">\r\n\t\t<h:inputText size=\"10\" id=\"inputNonZvmProcs\" styleClass=\"inputText\" value=\"#{imageDeployNonZvmProcessorPageBean.procs}\" required=\"true\"\r\n\t\t\tconverter=\"javax.faces.Long\">\r\n\t\t</h:inputText>\r\n\t\t<h:outputText id=\"initialRange\" value=\"#{imageDeployNonZvmProcessorPageBean.procRange}\"/>\r\n\t</h:panelGrid>\r\n</h:panelGrid>".toCharArray();

  /**
   * Left null because the one expression evaluated here calls no EL functions.
   */
  private static org.apache.jasper.runtime.ProtectedFunctionMapper functionMapper = null;

  /**
   * Expected result type handed to the EL evaluator. It is static and shared across requests, and
   * stays null until the first request loads it.
   */
  static java.lang.Class stringClass;

  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException {
    javax.servlet.jsp.JspFactory factory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = null;
    javax.servlet.jsp.JspWriter _jspx_out = null;


    try {
      factory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html");

      // The arguments mean: no error page URL, the page takes part in the session, an 8192-char
      // buffer, and auto-flush on. Until that buffer flushes, the catch block can still discard
      // the partial output.
      pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
		application = pageContext.getServletContext();
		config = pageContext.getServletConfig();
		session = pageContext.getSession();
		out = pageContext.getOut();
	_jspx_out = out;


      out.write(_text0);

      out.write(_text1);

      out.write(_text2);
      // Loads String only on the first request. A ClassNotFoundException becomes
      // NoClassDefFoundError, which the Throwable catch below still handles.
      if (stringClass == null) {
          try {
              stringClass = java.lang.Class.forName("java.lang.String");
          } catch (java.lang.ClassNotFoundException __ee) {
              throw new java.lang.NoClassDefFoundError(__ee.getMessage());
          }
      }
      // For a context path of "/console", this completes the first link as
      // "/console/theme/newFaceDataTable.css".
      out.write((java.lang.String)org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", stringClass, pageContext, functionMapper));
      out.write(_text3);
      // Same check before the second expression. After the first load it is skipped.
      if (stringClass == null) {
          try {
              stringClass = java.lang.Class.forName("java.lang.String");
          } catch (java.lang.ClassNotFoundException __ee) {
              throw new java.lang.NoClassDefFoundError(__ee.getMessage());
          }
      }
      out.write((java.lang.String)org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", stringClass, pageContext, functionMapper));
      out.write(_text4);
    } catch (Throwable t) {
      // For any other error, buffered output is dropped so the error handling does not follow half
      // a fragment. A SkipPageException instead ends the page quietly, and only its
      // WsSkipPageException subtype prints a trace, when tracing is on.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
	out = _jspx_out;
	if (out != null && out.getBufferSize() != 0)
	  out.clearBuffer();
	if (pageContext != null) pageContext.handlePageException(t);
      } else if ((t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException)){
        ((com.ibm.ws.jsp.runtime.WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on every path, so the PageContext goes back to the factory even after an error. The
      // null check covers a failure before the factory was obtained.
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }
}
