/*
 * Writes the HTML fragment for a processor settings step. It emits two stylesheet links rooted at
 * the request's context path, then one outer panel. That panel holds a message box, a
 * server-active notice, a prompt, initial and maximum processor inputs with range texts, and a
 * processor-type table widget. imageDeployProcessorPageBean decides which of these sections render
 * and which inputs are disabled. _jspService streams the static _text arrays in order, inserting
 * the evaluated context path after the first two. Errors clear the buffer and go to the page
 * context, and the page context is always released afterward.
 */
package cynovik.jsp.wizards.imageDeploy;

public final class _imageDeployProcessorPage 
extends com.ibm.ws.jsp.runtime.HttpJspBase
	implements com.ibm.ws.jsp.runtime.JspClassInformation {


  /**
   * Returns null, because no code in this class sets _dependants.
   */
  public String[] getDependants() {
	return _dependants;
  }
  private static java.lang.String[] _dependants;
    
  public _imageDeployProcessorPage() {
  }


   /**
    * Fixed descriptors. The version is always "unknown" and the debug flag is always false.
    */
   private static String classVersion = new String("unknown");
   private static boolean debugClassFile = false;

   public String getVersionInformation()
   { return classVersion; }

   public boolean isDebugClassFile() {
	return debugClassFile;
   }


    /**
     * Written in index order. _text0 and _text1 end mid-href, and the evaluated context path
     * finishes each URL before the next array starts.
     */
    private static final char _text0[] = "\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\"".toCharArray();
    private static final char _text1[] = "/theme/newFaceDataTable.css\">\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\"".toCharArray();
    /**
     * Every section written here carries its own rendered binding, so the bean can show any mix of
     * the initial box, the maximum box and the table. The widget's ajaxTargetId names the outer
     * "processorPanel" grid, so an Ajax update targets the whole panel rather than the table
     * alone. The two inputs declare neither required nor a converter, and their disabled state
     * comes from initialDisabled and maximumDisabled.
     */
    private static final char _text2[] = "/theme/stylesheet.css\"\r\n\ttitle=\"Style\">\r\n\t\r\n<h:panelGrid id=\"processorPanel\" styleClass=\"panelGrid\" columns=\"1\">\r\n<usmc:messageBox id=\"proc_messagebox\"\r\n\t\t                messageCollection=\"#{messageBoxBean.messages}\"\r\n\t\t                styleClass=\"taskInfo\"\r\n\t\t                immediate=\"true\"\r\n\t\t                closeLinkVisible=\"true\"\r\n\t\t                helpListener=\"#{messageBoxBean.handleHelp}\"\r\n\t\t                closeListener=\"#{messageBoxBean.handleClose}\"\r\n\t\t                responseListener=\"#{messageBoxBean.handleResponse}\"\r\n\t\t\t\t\t\trendered=\"#{imageDeployProcessorPageBean.messageRendered}\"\r\n\t\t                />\r\n\t\r\n\t<h:outputText id=\"inactivePanelMessage\" style=\"font-weight: bold\" value=\"#{imageDeployProcessorPageBean.serverActiveMessage}\"\r\n\trendered=\"#{imageDeployProcessorPageBean.serverActive}\"/>\r\n\t\r\n\t<h:outputText id=\"description\" value=\"#{imageDeployProcessorPageBean.prompt}\" rendered=\"#{imageDeployProcessorPageBean.promptRendered}\"/>\r\n\t\t                \r\n\t<h:panelGrid id=\"processorGrid\" styleClass=\"panelGrid\" columns=\"1\">\r\n\t\t\r\n\t\t<hx:panelBox id=\"initial\" styleClass=\"panelBox\" rendered=\"#{imageDeployProcessorPageBean.initialRendered}\" layout=\"pageDirection\">\r\n\t\t\t<usmc:outputLabel id=\"initialLabel\" styleClass=\"outputLabel\" for=\"initialProc\">\r\n\t\t\t\t<h:outputText id=\"initialText\"\tvalue=\"#{imageDeployProcessorPageBean.initialProcessorLabel}\" />\r\n\t\t\t</usmc:outputLabel>\r\n\t\t\t<h:panelGrid id=\"initialGrid\" styleClass=\"panelGrid\" columns=\"2\">\r\n\t\t\t\t<h:inputText size=\"10\" id=\"initialProc\" styleClass=\"inputText\" value=\"#{imageDeployProcessorPageBean.initialProc}\"\r\n\t\t\t\t\tdisabled=\"#{imageDeployProcessorPageBean.initialDisabled}\">\r\n\t\t\t\t</h:inputText>\r\n\t\t\t\t<h:outputText id=\"initialRange\" value=\"#{imageDeployProcessorPageBean.initialRange}\"/>\r\n\t\t\t</h:panelGrid>\r\n\t\t</hx:panelBox>\r\n\t\t\r\n\t\t<hx:panelBox id=\"maximum\" styleClass=\"panelBox\" rendered=\"#{imageDeployProcessorPageBean.maximumRendered}\" layout=\"pageDirection\">\r\n\t\t\t<usmc:outputLabel id=\"maxLabel\" styleClass=\"outputLabel\" for=\"maxProc\">\r\n\t\t\t\t<h:outputText id=\"maxText\"\tvalue=\"#{imageDeployProcessorPageBean.maximumText}\" />\r\n\t\t\t</usmc:outputLabel>\r\n\t\t\t<h:panelGrid id=\"maxGrid\" styleClass=\"panelGrid\" columns=\"2\">\r\n\t\t\t\t<h:inputText size=\"10\" id=\"maxProc\" styleClass=\"inputText\" value=\"#{imageDeployProcessorPageBean.maximumProc}\"\r\n\t\t\t\t\tdisabled=\"#{imageDeployProcessorPageBean.maximumDisabled}\">\r\n\t\t\t\t</h:inputText>\r\n\t\t\t\t<h:outputText id=\"maxRange\" value=\"#{imageDeployProcessorPageBean.maximumRange}\"/>\r\n\t\t\t</h:panelGrid>\r\n\t\t</hx:panelBox>\r\n\t\t\r\n\t\t<hx:panelBox id=\"initialProcessorPanelBox\" styleClass=\"panelBox\" rendered=\"#{imageDeployProcessorPageBean.tableRendered}\" layout=\"pageDirection\">\r\n\t\t\t<usmc:navigatorWidget id=\"processorTypeTableNavWidget\" width=\"100%\" modelID=\"USMI\"\r\n\t\t\t\t\t\thomeID=\"CAPABILITIES_COLLECTION\" includeDynamicRefresh=\"false\" includeMapView=\"false\" \r\n\t\t\t\t\t\tajaxTargetId=\"processorPanel\" homeParms=\"#{imageDeployProcessorPageBean.homeParms}\" \r\n\t\t\t\t\t\tincludeEmptyRows=\"false\"\r\n\t\t\t            initialSelection=\"#{imageDeployProcessorPageBean.initialSelection}\"\r\n\t\t\t\t\t\tselectionPolicy=\"#{imageDeployProcessorPageBean.selectionPolicy}\">\r\n\t\t\t</usmc:navigatorWidget>\t\r\n\t\t</hx:panelBox>\r\n\t\t\r\n\t</h:panelGrid>\r\n\t\r\n</h:panelGrid>".toCharArray();

  /**
   * Null because "${pageContext.request.contextPath}" uses no EL functions.
   */
  private static org.apache.jasper.runtime.ProtectedFunctionMapper functionMapper = null;

  /**
   * Shared, lazily loaded String class passed to the evaluator as the required result type.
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

      // No error page URL, session enabled, an 8192-char buffer and auto-flush. Output stays
      // buffered, so the catch block can still clear a partly written fragment.
      pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
		application = pageContext.getServletContext();
		config = pageContext.getServletConfig();
		session = pageContext.getSession();
		out = pageContext.getOut();
	_jspx_out = out;


      out.write(_text0);
      // Only the first request performs the lookup. A ClassNotFoundException is converted to
      // NoClassDefFoundError so it propagates as an Error into the catch below.
      if (stringClass == null) {
          try {
              stringClass = java.lang.Class.forName("java.lang.String");
          } catch (java.lang.ClassNotFoundException __ee) {
              throw new java.lang.NoClassDefFoundError(__ee.getMessage());
          }
      }
      // With a context path of "/ui", this makes the first href "/ui/theme/newFaceDataTable.css".
      out.write((java.lang.String)org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", stringClass, pageContext, functionMapper));
      out.write(_text1);
      // Second guard before the second link. It is a no-op once the earlier block has set
      // stringClass.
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
      // Ordinary failures discard the unflushed buffer, then handlePageException takes over. A
      // SkipPageException ends the page without that handling, and only a WsSkipPageException
      // prints its stack trace, when tracing is active.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
	out = _jspx_out;
	if (out != null && out.getBufferSize() != 0)
	  out.clearBuffer();
	if (pageContext != null) pageContext.handlePageException(t);
      } else if ((t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException)){
        ((com.ibm.ws.jsp.runtime.WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // The finally block returns the PageContext to the factory on success and on error. It skips
      // the release only when no factory was obtained.
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }
}
