/*
 * Answers each request with a fixed text/html fragment for a disks step: two context-path-based
 * stylesheet links, then a panel with a message box, an instruction line, a disk-resize help box
 * and a navigator table, the last two each under its own rendered flag. The body is split across
 * two static char arrays, and the split falls inside the help box's inner panel grid. The four
 * arrays and the two context-path evaluations must therefore be written in exactly the order
 * shown. Errors discard unflushed output and go to the page context, which is released whatever
 * happens.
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
 * All fields are static and only read after class initialization, and request data stays in local
 * variables.
 */
public final class _imageDeployDisksPage extends HttpJspBase
    implements JspClassInformation {


public _imageDeployDisksPage( ) {
}

/**
 * Left null, so getDependants returns null instead of an empty array.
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
    * Always "unknown", as classVersion is never reassigned.
    */
   public String getVersionInformation() {
         return classVersion; }
   
   /**
    * Reports the false set at class load.
    */
   public boolean isDebugClassFile() {
         return debugClassFile;
   }



    /**
     * Ends with an open href, so the context path written next starts the first stylesheet URL.
     */
    private static final char [] _jsp_text1;
    static {
        _jsp_text1 = 
            "\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\""
            .toCharArray();
    }
    /**
     * Closes the first URL and opens the second; with context path /app the links point at
     * /app/theme/newFaceDataTable.css and /app/theme/stylesheet.css.
     */
    private static final char [] _jsp_text2;
    static {
        _jsp_text2 = 
            "/theme/newFaceDataTable.css\">\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\""
            .toCharArray();
    }
    /**
     * Stops partway through the inner panel grid of the help box, whose rendered attribute is
     * bound to learnMoreDiskResizeLinkRendered for the whole box. This text is incomplete markup
     * until _jsp_text4 follows it.
     */
    private static final char [] _jsp_text3;
    static {
        _jsp_text3 = 
            "/theme/stylesheet.css\"\r\n\ttitle=\"Style\">\r\n\t\r\n<h:panelGrid id=\"disksPanel\" styleClass=\"panelGrid\" width=\"100%\" columns=\"1\">\r\n\t<usmc:messageBox id=\"diskPanel_messagebox\"\r\n\t\t                messageCollection=\"#{messageBoxBean.messages}\"\r\n\t\t                styleClass=\"taskInfo\"\r\n\t\t                immediate=\"true\"\r\n\t\t                closeLinkVisible=\"true\"\r\n\t\t                helpListener=\"#{messageBoxBean.handleHelp}\"\r\n\t\t                closeListener=\"#{messageBoxBean.handleClose}\"\r\n\t\t                responseListener=\"#{messageBoxBean.handleResponse}\"\r\n\t\t                />\r\n\t\t                \r\n\t<h:outputText id=\"disksOutputText1\" styleClass=\"outputText\" \r\n\t\tvalue=\"#{ImageConsoleResources.IMAGE_DEPLOY_DISKS_PAGE_PANEL_TEXT}\" />\r\n\r\n\t<hx:panelBox id=\"disksHelpPanelBox\" layout=\"pageDirection\"\r\n\t\trendered=\"#{imageDeployDisksBean.learnMoreDiskResizeLinkRendered}\">\r\n        <h:panelGrid styleClass=\"panelGrid\" id=\"link\" columns=\"3\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n\t\t\t"
            .toCharArray();
    }
    /**
     * Finishes the help box and adds the navigator table, whose rendered attribute is bound to
     * diskTableRendered. The link behavior's targetAction names diskResize_learnMoreButton, so the
     * two ids must change together.
     */
    private static final char [] _jsp_text4;
    static {
        _jsp_text4 = 
            "\t\r\n\t\t\t<h:graphicImage id=\"diskResizeHelp_id\" styleClass=\"graphicImage\" \r\n\t\t\t\turl=\"#{facesContext.externalContext.request.contextPath}/theme/img/HelpIcon.gif\"/>\r\n\t\t\t<hx:outputLinkEx id=\"diskResize_learnMoreLink\" styleClass=\"outputLink\">\r\n\t\t\t\t\t<h:outputText id=\"diskResize_learnMoreText\" value=\"#{ImageConsoleResources.STORAGE_MAPPING_DISK_RESIZE_HELP_LINK_TEXT}\" />\r\n\t\t\t\t\t<hx:behavior id=\"diskResize_learnMoreLinkBehavior\" behaviorAction=\"CLICK;STOP\"\r\n\t\t\t\t\t\ttargetAction=\"diskResize_learnMoreButton\" event=\"onclick\" />\r\n\t\t\t</hx:outputLinkEx>\r\n\t\t\t<hx:commandExButton type=\"submit\" style=\"display:none\"\r\n\t\t\t\t\tid=\"diskResize_learnMoreButton\"\r\n\t\t\t\t\tactionListener=\"#{imageDeployDisksBean.learnMoreDiskResizeLinkHandler}\">\r\n\t\t\t\t\t<hx:behavior id=\"diskResize_learnMoreButtonBehavior\" behaviorAction=\"GET;STOP\"\r\n\t\t\t\t\t\ttargetAction=\"#{imageDeployDisksBean.helpLinkTargetAction}\" event=\"onclick\" />\r\n\t\t\t</hx:commandExButton>\r\n        </h:panelGrid>\r\n\t</hx:panelBox>\r\n\r\n\r\n\t<usmc:navigatorWidget id=\"deployToSystemPoolDisksTableNavWidget\" width=\"100%\" \r\n\t\tmodelID=\"USMI\"\r\n\t\thomeID=\"CAPABILITIES_COLLECTION\" \r\n\t\tinitialSelection=\"#{imageDeployDisksBean.initialSelection}\"\r\n\t\tselectionPolicy=\"#{imageDeployDisksBean.selectionPolicy}\"\r\n\t\thomeParms=\"#{imageDeployDisksBean.homeParms}\"\r\n\t\tincludeDynamicRefresh=\"false\" \r\n\t\tincludeMapView=\"false\" \r\n\t\tincludeEmptyRows=\"false\"\r\n\t\trendered=\"#{imageDeployDisksBean.diskTableRendered}\"\r\n\t\t>\r\n\t</usmc:navigatorWidget>\t\r\n\r\n</h:panelGrid> "
            .toCharArray();
    }
    /**
     * Left null and passed to both context-path evaluations.
     */
    private static ProtectedFunctionMapper functionMapper= null;

/**
 * Each call builds its own page context and writer, and all output flows through that writer into
 * the response.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

	// Declared outside the try so cleanup can tell how far setup got before a failure.
	JspFactory _jspxFactory = null;
	PageContext pageContext = null;
	JspWriter out = null;
	JspWriter _jspx_out = null;


	try {
		_jspxFactory = JspFactory.getDefaultFactory();
		response.setContentType("text/html");
		// No error page, a session required, an 8192-character buffer and auto-flush; output
		// already flushed cannot be withdrawn by the catch block.
		pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
		pageContext.getServletContext();
		pageContext.getServletConfig();
		pageContext.getSession();
		out = pageContext.getOut();
		// Remembered as the top-level writer for the catch block.
		_jspx_out = out;


    out.write(_jsp_text1);
    // Computed on each request, since the same class serves whatever context path the application
    // is deployed under.
    out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, pageContext, functionMapper));
    out.write(_jsp_text2);
    out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, pageContext, functionMapper));
    // _jsp_text3 and _jsp_text4 go out back to back because the markup split between them cannot
    // stand alone.
    out.write(_jsp_text3);
    out.write(_jsp_text4);


	} catch (Throwable t) {
		// Skip exceptions end the page quietly. Other throwables clear buffered output so half a
		// panel is not sent, then go to the page context, which with no error page rethrows them
		// to the container.
		if (!(t instanceof SkipPageException)){
			out = _jspx_out;
			// Clearing is skipped for an unbuffered writer.
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null) pageContext.handlePageException(t);
		}
        else if (t instanceof WsSkipPageException) {
            ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
	} finally {
		// Always returns the page context to the factory, after success or failure, once a factory
		// was obtained.
		if (_jspxFactory != null) {
		    _jspxFactory.releasePageContext(pageContext);
            }
		}
	}
}
