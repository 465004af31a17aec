/*
 * Answers each request with a fixed text/html fragment for choosing disk types: two stylesheet
 * links based on the request's context path, then a panel with a message box and five checkboxes
 * bound to one selected-types property. The text lives in three static char arrays. They are
 * written in order around two context-path evaluations, because each break between arrays falls
 * inside an href attribute. Errors clear unflushed output and go to the page context, and the page
 * context is released in every case.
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
 * Keeps no per-request state in fields; everything a request needs is local to _jspService.
 */
public final class _imageDeployDiskSelectionPage extends HttpJspBase
    implements JspClassInformation {


public _imageDeployDiskSelectionPage( ) {
}

/**
 * Null, so getDependants reports no dependent files by handing back null.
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
    * Returns "unknown", the only value classVersion ever holds here.
    */
   public String getVersionInformation() {
         return classVersion; }
   
   public boolean isDebugClassFile() {
         return debugClassFile;
   }



    /**
     * Ends inside an opening href, so the context path must be written directly after it.
     */
    private static final char [] _jsp_text1;
    static {
        _jsp_text1 = 
            "\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\""
            .toCharArray();
    }
    private static final char [] _jsp_text2;
    static {
        _jsp_text2 = 
            "/theme/newFaceDataTable.css\">\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\""
            .toCharArray();
    }
    /**
     * Holds the tail of the second stylesheet link and the whole panel body, and the #{...}
     * expressions inside are copied as characters. For example, ticking the first and third boxes
     * submits the item values 1 and 3, each labelled by its own bean property.
     */
    private static final char [] _jsp_text3;
    static {
        _jsp_text3 = 
            "/theme/stylesheet.css\"\r\n\ttitle=\"Style\">\r\n\t\r\n<h:panelGrid id=\"diskSelectionPanel\" styleClass=\"panelGrid\" width=\"100%\" columns=\"1\">\r\n<usmc:messageBox id=\"disk_sel_messagebox\"\r\n\t\t                messageCollection=\"#{messageBoxBean.messages}\"\r\n\t\t                styleClass=\"taskInfo\"\r\n\t\t                immediate=\"true\"\r\n\t\t                closeLinkVisible=\"true\"\r\n\t\t                helpListener=\"#{messageBoxBean.handleHelp}\"\r\n\t\t                closeListener=\"#{messageBoxBean.handleClose}\"\r\n\t\t                responseListener=\"#{messageBoxBean.handleResponse}\"\r\n\t\t                />\r\n    <exfaces:selectManyCheckbox styleClass=\"selectManyCheckbox\" id=\"checkboxTypes\" value=\"#{imageDeployDiskSelectionPageBean.selectedDiskTypes}\" layout=\"pageDirection\">\r\n       \t<f:selectItem itemValue=\"1\" itemLabel=\"#{imageDeployDiskSelectionPageBean.miniDisksLabel}\" />\r\n       \t<f:selectItem itemValue=\"2\" itemLabel=\"#{imageDeployDiskSelectionPageBean.virtualStorageDisksLabel}\" />\r\n       \t<f:selectItem itemValue=\"3\" itemLabel=\"#{imageDeployDiskSelectionPageBean.temporaryDisksLabel}\" />\r\n       \t<f:selectItem itemValue=\"4\" itemLabel=\"#{imageDeployDiskSelectionPageBean.linkedDisksLabel}\" />\r\n       \t<f:selectItem itemValue=\"5\" itemLabel=\"#{imageDeployDiskSelectionPageBean.dedicatedDisksLabel}\" />\r\n    </exfaces:selectManyCheckbox>\r\n</h:panelGrid>"
            .toCharArray();
    }
    /**
     * Null mapper handed to both context-path evaluations.
     */
    private static ProtectedFunctionMapper functionMapper= null;

public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

	JspFactory _jspxFactory = null;
	PageContext pageContext = null;
	JspWriter out = null;
	JspWriter _jspx_out = null;


	try {
		_jspxFactory = JspFactory.getDefaultFactory();
		response.setContentType("text/html");
		// No error page, a session is required, and the 8192-character buffer auto-flushes when
		// full.
		pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
		pageContext.getServletContext();
		pageContext.getServletConfig();
		pageContext.getSession();
		out = pageContext.getOut();
		// Saved so the catch block can return to the outermost writer.
		_jspx_out = out;


    out.write(_jsp_text1);
    out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, pageContext, functionMapper));
    out.write(_jsp_text2);
    out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, pageContext, functionMapper));
    // The stylesheet tail and the checkbox panel go out in one write because they share a single
    // array.
    out.write(_jsp_text3);


	} catch (Throwable t) {
		// Skip exceptions stop the page without error handling; other throwables clear pending
		// output first so a partial panel is not sent ahead of the error.
		if (!(t instanceof SkipPageException)){
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null) pageContext.handlePageException(t);
		}
        else if (t instanceof WsSkipPageException) {
            ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
	} finally {
		// Releases the page context after success or failure, whenever a factory was obtained.
		if (_jspxFactory != null) {
		    _jspxFactory.releasePageContext(pageContext);
            }
		}
	}
}
