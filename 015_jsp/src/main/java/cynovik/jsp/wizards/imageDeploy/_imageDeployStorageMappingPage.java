/*
 * Serves a fixed HTML fragment for the image deploy storage-mapping step: it links two stylesheets
 * under the request's context path, then writes the panel markup as literal text. The six static
 * character arrays hold the text segments, and _jspService writes them in index order, inserting
 * the evaluated context path after the first two. Exceptions other than a skip request discard
 * buffered output and go to the page context's error handling, and the page context is released in
 * every outcome.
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

public final class _imageDeployStorageMappingPage extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation
{

  private static String[] _jspx_dependants;


  /**
   * Returns the shared static array, so every instance hands back the same reference.
   */
  public String[] getDependants() {
    return _jspx_dependants;
  }



  /**
   * Reported as-is by getVersionInformation; nothing in this class changes it after
   * initialization.
   */
  private static String _jspx_classVersion= new String("unknown");
  /**
   * Read only by isDebugClassFile, which therefore always answers false.
   */
  private static boolean _jspx_isDebugClassFile= false;

  public String getVersionInformation() {
    return _jspx_classVersion;
	}

  public boolean isDebugClassFile() {
		return _jspx_isDebugClassFile;
}

  /**
   * The six segments are converted to char arrays once, at class load, so each request writes
   * ready arrays instead of converting strings again.
   */
  private static final char[] _jsp_part0;
  private static final char[] _jsp_part1;
  private static final char[] _jsp_part2;
  private static final char[] _jsp_part3;
  private static final char[] _jsp_part4;
  private static final char[] _jsp_part5;
  /**
   * Passed to every expression evaluation below; the one expression used calls no functions, so no
   * mapper is needed.
   */
  private static ProtectedFunctionMapper _jspx_fnmap = null;

  static {
    // The segment ends inside an href attribute value, so the context path written right after it
    // starts the stylesheet URL and the next segment finishes it.
    _jsp_part0 = 
"\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\"".toCharArray();
_jsp_part1 = 
"/theme/newFaceDataTable.css\">\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\"".toCharArray();
_jsp_part2 = 
"/theme/stylesheet.css\"\r\n\ttitle=\"Style\">\r\n\t\r\n\t\r\n".toCharArray();
// Carries the main panel, message box, instruction texts and the help link whose hidden submit
// button the visible link clicks through its behavior.
_jsp_part3 = 
"\t\r\n<h:panelGrid id=\"storageMappingPanel\" styleClass=\"panelGrid\" width=\"100%\" columns=\"1\">\r\n<usmc:messageBox id=\"store_messagebox\"\r\n\t\t                messageCollection=\"#{messageBoxBean.messages}\"\r\n\t\t                styleClass=\"taskInfo\"\r\n\t\t                immediate=\"true\"\r\n\t\t                closeLinkVisible=\"true\"\r\n\t\t                helpListener=\"#{messageBoxBean.handleHelp}\"\r\n\t\t                closeListener=\"#{messageBoxBean.handleClose}\"\r\n\t\t                responseListener=\"#{messageBoxBean.handleResponse}\"\r\n\t\t                />\r\n\t\t                \r\n\t<h:outputText id=\"storageMappingOutputText1\" styleClass=\"outputText\" \r\n\t\tvalue=\"#{imageDeployStorageMappingBean.panelInstruction}\" />\r\n\t\r\n\t<h:outputText id=\"storageMappingRFSpecificText\" styleClass=\"outputText\" \r\n\t\tvalue=\"#{imageDeployStorageMappingBean.rfSpecificText}\" rendered=\"#{imageDeployStorageMappingBean.rfSpecificTextRendered}\"/>\r\n\r\n\t<hx:panelBox id=\"storageMappingHelpPanelBox\" layout=\"pageDirection\">\r\n        <h:panelGrid styleClass=\"panelGrid\" id=\"link\" columns=\"3\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n\t\t\t<h:graphicImage id=\"help_id\" styleClass=\"graphicImage\" \r\n\t\t\t\turl=\"#{facesContext.externalContext.request.contextPath}/theme/img/HelpIcon.gif\"/>\r\n\t\t\t<hx:outputLinkEx id=\"storageMapping_learnMoreLink\" styleClass=\"outputLink\">\r\n\t\t\t\t\t<h:outputText id=\"storageMapping_learnMoreText\" value=\"#{imageDeployStorageMappingBean.learnMoreText}\" />\r\n\t\t\t\t\t<hx:behavior id=\"storageMapping_learnMoreLinkBehavior\" behaviorAction=\"CLICK;STOP\"\r\n\t\t\t\t\t\ttargetAction=\"storageMapping_learnMoreButton\" event=\"onclick\" />\r\n\t\t\t</hx:outputLinkEx>\r\n\t\t\t<hx:commandExButton type=\"submit\" style=\"display:none\"\r\n\t\t\t\t\tid=\"storageMapping_learnMoreButton\"\r\n\t\t\t\t\tactionListener=\"#{imageDeployStorageMappingBean.learnMoreLinkHandler}\">\r\n\t\t\t\t\t<hx:behavior id=\"storageMapping_learnMoreButtonBehavior\" behaviorAction=\"GET;STOP\"\r\n\t\t\t\t\t\ttargetAction=\"#{imageDeployStorageMappingBean.helpLinkTargetAction}\" event=\"onclick\" />\r\n\t\t\t</hx:commandExButton>\r\n\t\t</h:panelGrid>\r\n\t</hx:panelBox>\r\n\t\r\n\t".toCharArray();
// Same help-link pattern as the previous segment, but its box has a rendered condition of its own
// and points to the disk-resize handler.
_jsp_part4 = 
	"\t\r\n\t<hx:panelBox id=\"diskResizeHelpPanelBox\" layout=\"pageDirection\" rendered=\"#{imageDeployStorageMappingBean.diskResizeHelpLinkRendered}\">\r\n        <h:panelGrid styleClass=\"panelGrid\" id=\"diskResizeLink\" columns=\"3\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n\t\t\t<h:graphicImage id=\"diskResizeHelp_id\" styleClass=\"graphicImage\" \r\n\t\t\t\turl=\"#{facesContext.externalContext.request.contextPath}/theme/img/HelpIcon.gif\"/>\r\n\t\t\t<hx:outputLinkEx id=\"storageMappingDiskResize_learnMoreLink\" styleClass=\"outputLink\">\r\n\t\t\t\t\t<h:outputText id=\"storageMappingDiskResize_learnMoreText\" value=\"#{ImageConsoleResources.STORAGE_MAPPING_DISK_RESIZE_HELP_LINK_TEXT}\" />\r\n\t\t\t\t\t<hx:behavior id=\"storageMappingDiskResize_learnMoreLinkBehavior\" behaviorAction=\"CLICK;STOP\"\r\n\t\t\t\t\t\ttargetAction=\"storageMappingDiskResize_learnMoreButton\" event=\"onclick\" />\r\n\t\t\t</hx:outputLinkEx>\r\n\t\t\t<hx:commandExButton type=\"submit\" style=\"display:none\"\r\n\t\t\t\t\tid=\"storageMappingDiskResize_learnMoreButton\"\r\n\t\t\t\t\tactionListener=\"#{imageDeployStorageMappingBean.learnMoreDiskResizeLinkHandler}\">\r\n\t\t\t\t\t<hx:behavior id=\"storageMappingDiskResize_learnMoreButtonBehavior\" behaviorAction=\"GET;STOP\"\r\n\t\t\t\t\t\ttargetAction=\"#{imageDeployStorageMappingBean.helpLinkTargetAction}\" event=\"onclick\" />\r\n\t\t\t</hx:commandExButton>\r\n        </h:panelGrid>\r\n\t</hx:panelBox>\r\n\t\r\n\t\r\n".toCharArray();
// Holds two navigator widgets that differ only in their id and in which bean property drives their
// rendered attribute; it also closes the panel grid opened in _jsp_part3.
_jsp_part5 = 
	"\t\r\n\t<usmc:navigatorWidget id=\"deployNewStorageMappingTableNavWidget\" width=\"100%\" \r\n\t\tmodelID=\"USMI\"\r\n\t\thomeID=\"CAPABILITIES_COLLECTION\" \r\n\t\tinitialSelection=\"#{imageDeployStorageMappingBean.initialSelection}\"\r\n\t\tselectionPolicy=\"#{imageDeployStorageMappingBean.selectionPolicy}\"\r\n\t\thomeParms=\"#{imageDeployStorageMappingBean.homeParms}\"\r\n\t\tincludeDynamicRefresh=\"false\" \r\n\t\tincludeMapView=\"false\" \r\n\t\tincludeEmptyRows=\"false\"\r\n\t\trendered=\"#{imageDeployStorageMappingBean.deployNew}\"\r\n\t\t>\r\n\t</usmc:navigatorWidget>\t\r\n\t\r\n\t<usmc:navigatorWidget id=\"deployExistingStorageMappingTableNavWidget\" width=\"100%\" \r\n\t\tmodelID=\"USMI\"\r\n\t\thomeID=\"CAPABILITIES_COLLECTION\" \r\n\t\tinitialSelection=\"#{imageDeployStorageMappingBean.initialSelection}\"\r\n\t\tselectionPolicy=\"#{imageDeployStorageMappingBean.selectionPolicy}\"\r\n\t\thomeParms=\"#{imageDeployStorageMappingBean.homeParms}\"\r\n\t\tincludeDynamicRefresh=\"false\" \r\n\t\tincludeMapView=\"false\" \r\n\t\tincludeEmptyRows=\"false\"\r\n\t\trendered=\"#{imageDeployStorageMappingBean.deployExisting}\"\r\n\t\t>\r\n\t</usmc:navigatorWidget>\t\r\n</h:panelGrid> ".toCharArray();
    }


  /**
   * Builds the page context, writes the segments in order, and on failure routes the exception as
   * described below.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws
      IOException,
      ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = null;
    JspWriter _jspx_out = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments are: no error page URL, a session is required, an 8192-character buffer, and
      // auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps a copy of the writer so the catch block can restore it even if out was reassigned.
      _jspx_out = out;

      out.write(_jsp_part0);
      // For example, with context path "/console" the first link's href becomes
      // "/console/theme/newFaceDataTable.css".
      out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, pageContext, _jspx_fnmap));
      out.write(_jsp_part1);
      // The same expression is evaluated again to complete the second stylesheet URL,
      // /theme/stylesheet.css.
      out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, pageContext, _jspx_fnmap));
      // The remaining segments contain no dynamic parts, so they are written back to back.
      out.write(_jsp_part2);
      out.write(_jsp_part3);
      out.write(_jsp_part4);
      out.write(_jsp_part5);
    }
    catch( Throwable t )
    {
      // A SkipPageException asks for the rest of the page to be skipped, not for error handling,
      // so it bypasses the error path.
      if( !(t instanceof SkipPageException)) 
      {
        out = _jspx_out;
        // Discards partly written output so it doesn't mix with the error response; a buffer size
        // of zero means nothing is held to clear.
        if( out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // pageContext is still null if getPageContext itself threw, in which case the exception is
        // not passed on here.
        if( pageContext != null) pageContext.handlePageException(t);
      }
      else if( t instanceof WsSkipPageException)
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
    }
    finally {
      // Runs on success and failure alike, so the page context is always handed back; if the
      // factory lookup failed, there is nothing to release.
      if( _jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
