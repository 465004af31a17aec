/*
 * Writes the HTML fragment for a physical-slot selection step. It emits two stylesheet links
 * rooted at the request's context path, then a panel with a message box and a navigator widget.
 * The widget's selection, selection policy and parameters come from
 * imageDeployPhysicalSlotsPageBean. _jspService writes the static _text arrays in order with the
 * context path evaluated between them. The static stringClass is shared across requests.
 */
package cynovik.jsp.wizards.imageDeploy;

public final class _imageDeployPhysicalSlotsPage 
extends com.ibm.ws.jsp.runtime.HttpJspBase
	implements com.ibm.ws.jsp.runtime.JspClassInformation {


  /**
   * _dependants is never assigned in this class, so callers get null.
   */
  public String[] getDependants() {
	return _dependants;
  }
  private static java.lang.String[] _dependants;
    
  public _imageDeployPhysicalSlotsPage() {
  }


   /**
    * These stay at "unknown" and false, which the two getters below return unchanged.
    */
   private static String classVersion = new String("unknown");
   private static boolean debugClassFile = false;

   public String getVersionInformation()
   { return classVersion; }

   public boolean isDebugClassFile() {
	return debugClassFile;
   }


    /**
     * _text0 and _text1 each end inside an href attribute. _jspService writes the context path
     * right after each one, so the three arrays must stay in this order.
     */
    private static final char _text0[] = "\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\"".toCharArray();
    private static final char _text1[] = "/theme/newFaceDataTable.css\">\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\"".toCharArray();
    /**
     * The panel markup goes out as literal text, including its #{...} bindings. The widget uses
     * the USMI model and the CAPABILITIES_COLLECTION home, with dynamic refresh, map view and
     * empty rows turned off.
     */
    private static final char _text2[] = "/theme/stylesheet.css\"\r\n\ttitle=\"Style\">\r\n\t\r\n<h:panelGrid id=\"physicalSlotsPanel\" styleClass=\"panelGrid\" width=\"100%\" columns=\"1\">\r\n\t\t\r\n\t\t<usmc:messageBox id=\"physicalSlots_messagebox\"\r\n                messageCollection=\"#{messageBoxBean.messages}\"\r\n                styleClass=\"taskInfo\"\r\n                immediate=\"true\"\r\n                closeLinkVisible=\"true\"\r\n                helpListener=\"#{messageBoxBean.handleHelp}\"\r\n                closeListener=\"#{messageBoxBean.handleClose}\"\r\n                responseListener=\"#{messageBoxBean.handleResponse}\"\r\n                />\r\n\r\n\t\t<usmc:navigatorWidget id=\"physicalSlotsTableNavWidget\" width=\"100%\" \r\n\t\t\tmodelID=\"USMI\"\r\n\t\t\thomeID=\"CAPABILITIES_COLLECTION\" \r\n\t\t\tinitialSelection=\"#{imageDeployPhysicalSlotsPageBean.initialSelection}\"\r\n\t\t\tselectionPolicy=\"#{imageDeployPhysicalSlotsPageBean.selectionPolicy}\"\r\n\t\t\thomeParms=\"#{imageDeployPhysicalSlotsPageBean.homeParms}\"\r\n\t\t\tincludeDynamicRefresh=\"false\" \r\n\t\t\tincludeMapView=\"false\" \r\n\t\t\tincludeEmptyRows=\"false\"\r\n\t\t\t>\r\n\t\t</usmc:navigatorWidget>\r\n\t\t\t\r\n</h:panelGrid> ".toCharArray();

  /**
   * No EL functions are used, so the evaluator gets no mapper.
   */
  private static org.apache.jasper.runtime.ProtectedFunctionMapper functionMapper = null;

  /**
   * Cached String class used as the EL result type. It is set lazily by the first request.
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

      // No error page URL, session on, an 8192-char buffer and auto-flush. The buffer lets a
      // failure before the first flush be wiped by clearBuffer.
      pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
		application = pageContext.getServletContext();
		config = pageContext.getServletConfig();
		session = pageContext.getSession();
		out = pageContext.getOut();
	_jspx_out = out;


      out.write(_text0);
      // A lookup failure is rethrown as NoClassDefFoundError, which still reaches the Throwable
      // handler.
      if (stringClass == null) {
          try {
              stringClass = java.lang.Class.forName("java.lang.String");
          } catch (java.lang.ClassNotFoundException __ee) {
              throw new java.lang.NoClassDefFoundError(__ee.getMessage());
          }
      }
      // With a context path of "/app", the first link becomes "/app/theme/newFaceDataTable.css".
      out.write((java.lang.String)org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", stringClass, pageContext, functionMapper));
      out.write(_text1);
      // Repeats the lazy load before the second link. It does nothing once stringClass is set.
      if (stringClass == null) {
          try {
              stringClass = java.lang.Class.forName("java.lang.String");
          } catch (java.lang.ClassNotFoundException __ee) {
              throw new java.lang.NoClassDefFoundError(__ee.getMessage());
          }
      }
      out.write((java.lang.String)org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", stringClass, pageContext, functionMapper));
      out.write(_text2);
    } catch (Throwable t) {
      // Real errors clear unflushed output and go to handlePageException. A SkipPageException only
      // stops the page, and its WsSkipPageException form logs a trace when tracing is enabled.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
	out = _jspx_out;
	if (out != null && out.getBufferSize() != 0)
	  out.clearBuffer();
	if (pageContext != null) pageContext.handlePageException(t);
      } else if ((t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException)){
        ((com.ibm.ws.jsp.runtime.WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Releases the PageContext whether the page succeeded or failed.
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }
}
