/*
 * Answers each request with a fixed text/html fragment: two stylesheet links whose href begins
 * with the request's context path, then a devices panel holding a message box, an instruction
 * line, a navigator table and a learn-more link. All page text lives in static char arrays built
 * once at class load. _jspService writes them around two evaluations of
 * ${pageContext.request.contextPath}, and because the arrays break inside href attributes they
 * must be written in their numbered order. On failure, unflushed output is cleared and the
 * throwable goes to the page context, and the page context is released in every outcome.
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

/**
 * All fields are static and only read after class initialization, and per-request data stays in
 * _jspService locals.
 */
public final class _imageDeployDevicesPage extends HttpJspBase
    implements JspClassInformation {


public _imageDeployDevicesPage( ) {
}

/**
 * Stays null, so getDependants returns null rather than an empty array; callers must handle null.
 */
private static String[] dependants;
static {
    dependants = null;
}
public String[] getDependants() {
    return dependants; }

//START JSPVERSION
   private static String classVersion =  new String("unknown");
//END JSPVERSION

   private static boolean debugClassFile = false;
   
   
   /**
    * Always returns "unknown", since classVersion is assigned only at its declaration.
    */
   public String getVersionInformation() {
         return classVersion; }
   
   /**
    * Returns the false set at class load; nothing in this class changes it.
    */
   public boolean isDebugClassFile() {
         return debugClassFile;
   }



    /**
     * Ends with an open href attribute, so the context path written next becomes the start of the
     * first stylesheet URL.
     */
    private static final char [] _jsp_text1;
    static {
        _jsp_text1 = 
            "\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\""
            .toCharArray();
    }
    /**
     * Starts by closing the first URL and ends by opening the second; with a context path of /app
     * the first link reads href="/app/theme/newFaceDataTable.css".
     */
    private static final char [] _jsp_text2;
    static {
        _jsp_text2 = 
            "/theme/newFaceDataTable.css\">\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\""
            .toCharArray();
    }
    private static final char [] _jsp_text3;
    static {
        _jsp_text3 = 
            "/theme/stylesheet.css\"\r\n\ttitle=\"Style\">\r\n\t\r\n\t\r\n"
            .toCharArray();
    }
    /**
     * This method writes the text verbatim, copying the #{...} expressions inside as characters.
     * The id devicesPanel is also the navigator's ajaxTargetId, and devices_learnMoreButton is the
     * link behavior's targetAction, so renaming either id means changing its reference too.
     */
    private static final char [] _jsp_text4;
    static {
        _jsp_text4 = 
          "\t\r\n<h:panelGrid id=\"devicesPanel\" styleClass=\"panelGrid\" width=\"100%\" columns=\"1\">\r\n<usmc:messageBox id=\"devices_messagebox\"\r\n\t\t                messageCollection=\"#{messageBoxBean.messages}\"\r\n\t\t                styleClass=\"taskInfo\"\r\n\t\t                immediate=\"true\"\r\n\t\t                closeLinkVisible=\"true\"\r\n\t\t                helpListener=\"#{messageBoxBean.handleHelp}\"\r\n\t\t                closeListener=\"#{messageBoxBean.handleClose}\"\r\n\t\t                responseListener=\"#{messageBoxBean.handleResponse}\"\r\n\t\t\t\t\t\trendered=\"#{imageDeployDevicesBean.messageRendered}\"\r\n\t\t                />\r\n\t\t                \r\n\t<h:outputText id=\"devicesOutputText\" styleClass=\"outputText\" \r\n\t\tvalue=\"#{ImageConsoleResources.DevicesPageBeanInstruction}\" />\r\n\t\r\n\t<usmc:navigatorWidget id=\"devicesTableNavWidget\" width=\"100%\" \r\n\t\tmodelID=\"USMI\"\r\n\t\thomeID=\"CAPABILITIES_COLLECTION\" \r\n\t\tselectionPolicy=\"#{imageDeployDevicesBean.selectionPolicy}\"\r\n\t\thomeParms=\"#{imageDeployDevicesBean.homeParms}\"\r\n\t\tincludeDynamicRefresh=\"false\" \r\n\t\tincludeMapView=\"false\" \r\n\t\tincludeEmptyRows=\"false\" \r\n\t\tajaxTargetId=\"devicesPanel\" \r\n\t\tinitialSelection=\"#{imageDeployDevicesBean.initialSelection}\"\r\n\t\t>\r\n\t</usmc:navigatorWidget>\t\r\n\t\r\n\t<hx:panelBox id=\"helpPanelBox\" layout=\"pageDirection\">\r\n        <h:panelGrid styleClass=\"panelGrid\" id=\"link\" columns=\"3\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n\t\t\t<h:graphicImage id=\"help_id\" styleClass=\"graphicImage\" \r\n\t\t\t\turl=\"#{facesContext.externalContext.request.contextPath}/theme/img/HelpIcon.gif\"\r\n\t\t\t\trendered=\"#{imageDeployDevicesBean.learnMoreRendered}\"/>\r\n\t\t\t<hx:outputLinkEx id=\"devices_learnMoreLink\" styleClass=\"outputLink\" rendered=\"#{imageDeployDevicesBean.learnMoreRendered}\">\r\n\t\t\t\t\t<h:outputText id=\"devices_learnMoreText\" value=\"#{ImageConsoleResources.DevicesLearnMore}\" />\r\n\t\t\t\t\t<hx:behavior id=\"devices_learnMoreLinkBehavior\" behaviorAction=\"CLICK;STOP\"\r\n\t\t\t\t\t\ttargetAction=\"devices_learnMoreButton\" event=\"onclick\" />\r\n\t\t\t</hx:outputLinkEx>\r\n\t\t\t<hx:commandExButton type=\"submit\" style=\"display:none\"\r\n\t\t\t\t\tid=\"devices_learnMoreButton\"\r\n\t\t\t\t\tactionListener=\"#{imageDeployDevicesBean.learnMoreLinkHandler}\">\r\n\t\t\t\t\t<hx:behavior id=\"devices_learnMoreButtonBehavior\" behaviorAction=\"GET;STOP\"\r\n\t\t\t\t\t\ttargetAction=\"#{imageDeployDevicesBean.helpLinkTargetAction}\" event=\"onclick\" />\r\n\t\t\t</hx:commandExButton>\t\r\n        </h:panelGrid>\r\n\t</hx:panelBox>\r\n\t\r\n</h:panelGrid> "
            .toCharArray();
    }
    /**
     * Passed to both expression evaluations below and left null.
     */
    private static ProtectedFunctionMapper functionMapper= null;

/**
 * Each call obtains its own page context and writer, and all output reaches the response through
 * that writer.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

	// Declared before the try so the catch and finally blocks can see whatever setup finished
	// before a failure; a null here means setup stopped earlier.
	JspFactory _jspxFactory = null;
	PageContext pageContext = null;
	JspWriter out = null;
	JspWriter _jspx_out = null;


	try {
		_jspxFactory = JspFactory.getDefaultFactory();
		response.setContentType("text/html");
		// No error page, a session required, an 8192-character buffer and auto-flush on; text
		// already flushed past that buffer can no longer be cleared on error.
		pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
		pageContext.getServletContext();
		pageContext.getServletConfig();
		pageContext.getSession();
		out = pageContext.getOut();
		// Kept as the outermost writer so the catch block can return to it.
		_jspx_out = out;


    out.write(_jsp_text1);
    // Evaluated per request because the context path depends on where the application is deployed.
    out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, pageContext, functionMapper));
    out.write(_jsp_text2);
    out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, pageContext, functionMapper));
    out.write(_jsp_text3);
    out.write(_jsp_text4);


	} catch (Throwable t) {
		// Skip exceptions end the page without error handling. Any other throwable first discards
		// unflushed output so partial markup does not precede the error response, then goes to the
		// page context, which with no error page rethrows it to the container.
		if (!(t instanceof SkipPageException)){
			out = _jspx_out;
			// The size check skips clearing when the writer has no buffer.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null) pageContext.handlePageException(t);
		}
        else if (t instanceof WsSkipPageException) {
            ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
	} finally {
		// Runs on success and failure alike, returning the page context to the factory; the guard
		// covers a failure before a factory was obtained.
		if (_jspxFactory != null) {
		    _jspxFactory.releasePageContext(pageContext);
            }
		}
	}
}
