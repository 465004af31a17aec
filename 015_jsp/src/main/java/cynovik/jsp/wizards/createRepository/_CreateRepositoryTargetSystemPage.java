/*
 * Writes the target-system step of the create-repository wizard as fixed JavaServer Faces markup
 * on a text/html response. The markup holds a message box tied to messageBoxBean, an info label,
 * and a navigator widget over CREATE_REPO_TARGET_SYSTEMS. _jspService obtains a page context from
 * the default JspFactory, writes the markup, and releases the context in finally. Non-skip
 * failures clear buffered output and are handed to the page context's error handling.
 */
package cynovik.jsp.wizards.createRepository;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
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

public final class _CreateRepositoryTargetSystemPage extends HttpJspBase
    implements JspClassInformation{
    
    private static java.lang.String[] _jspx_dependants;

    /**
     * Null result, as the dependants array is never filled.
     */
    public java.lang.String[] getDependants() {
        return _jspx_dependants;
    }
    
    
    private static java.lang.String _jspx_classVersion =
    new java.lang.String ("unknown");
    private static boolean _jspx_isDebugClassFile = false;

    public java.lang.String getVersionInformation(){
        return _jspx_classVersion;
    }
    
    public boolean isDebugClassFile(){
        return _jspx_isDebugClassFile;
    }

    /**
     * The widget's selectionPolicy is fixed to single here, unlike the storage page, which takes
     * its policy from a bean. Only the initial selection comes from createRepoTargetSystemBean.
     */
    private static final char[] _jsp_string1 = "\r\n<h:panelGrid styleClass=\"panelGrid\" id=\"createRepo_list_panel\" columns=\"1\">\r\n\t<usmc:messageBox id=\"create_repo_targets_messagebox\"\r\n        messageCollection=\"#{messageBoxBean.messages}\"\r\n        styleClass=\"taskInfo\"\r\n        immediate=\"true\"\r\n        closeLinkVisible=\"true\"\r\n        helpListener=\"#{messageBoxBean.handleHelp}\"\r\n        closeListener=\"#{messageBoxBean.handleClose}\"\r\n        responseListener=\"#{messageBoxBean.handleResponse}\"\r\n    />\r\n\r\n<usmc:outputLabel id=\"descriptionLabel\" styleClass=\"outputLabel\"\r\n\tfor=\"descriptionText\">\r\n\t<h:outputText id=\"descriptionText\"\r\n\t\tvalue=\"#{ImageConsoleResources.TargetSystemInfo}\" />\r\n</usmc:outputLabel>\r\n\r\n<usmc:navigatorWidget id=\"targetSystemListTable\" \r\n\t\t\t\t\t\t\t\t\t  modelID=\"USMI\" \r\n\t\t\t\t\t\t\t\t\t  homeID=\"CREATE_REPO_TARGET_SYSTEMS\"\r\n\t\t\t\t\t\t\t\t\t  selectionPolicy=\"single\"\r\n\t\t\t\t\t\t\t\t\t  includeEmptyRows=\"false\"\r\n\t\t\t\t\t\t\t\t\t  initialSelection=\"#{createRepoTargetSystemBean.initialSelection}\"\r\n\t\t\t\t\t\t\t\t\t  includeMapView=\"false\"/>\r\n\r\n</h:panelGrid>".toCharArray();
    private static ProtectedFunctionMapper _jspx_fnmap = null;



    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        Object page =  this;
        JspWriter _jspx_out = null;

        
        try {
            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Asks for a session, an 8192-char autoflush buffer and no error page.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            ServletContext application = pageContext.getServletContext();
            ServletConfig config = pageContext.getServletConfig();
            session = pageContext.getSession();
            JspWriter out = pageContext.getOut();
            _jspx_out = out;

            // Written in one call. The markup is far under 8192 chars, so it stays in the buffer
            // until the page completes.
            out.write(_jsp_string1);
        } catch (Throwable t) {
        	
        	// A SkipPageException is a deliberate stop and skips the error path.
        	if(!(t instanceof SkipPageException)){
        		JspWriter writer = _jspx_out;
                if (writer != null && writer.getBufferSize() != 0)
                    writer.clearBuffer();
                
                if (pageContext != null) {
                	// Without an error page URL, the throwable goes on to the container's servlet
                	// error handling.
                	pageContext.handlePageException(t);
                }
            }else if(t instanceof WsSkipPageException){
        		((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        	}
        } finally {
            // Releases the page context after success, error or skip whenever a factory was
            // obtained.
            if (_jspxFactory != null) {
                _jspxFactory.releasePageContext(pageContext);
            }
        }
    }
}
