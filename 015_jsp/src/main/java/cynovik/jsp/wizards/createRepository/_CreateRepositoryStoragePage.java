/*
 * Produces the storage-selection step of the create-repository wizard as a fixed block of
 * JavaServer Faces tag markup written to a text/html response. _jspService gets a page context
 * from the default JspFactory, writes the block once, and releases the context in finally, the
 * same path as the other wizard pages. The block combines a message box, a learn-more help link,
 * and a navigator widget whose selection settings come from createRepoStorageBean. Failures other
 * than skip-page signals clear buffered output and go to the page context's error handling.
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

public final class _CreateRepositoryStoragePage extends HttpJspBase
    implements JspClassInformation{
    
    private static java.lang.String[] _jspx_dependants;

    /**
     * Yields null because _jspx_dependants has no initializer or assignment.
     */
    public java.lang.String[] getDependants() {
        return _jspx_dependants;
    }
    
    
    private static java.lang.String _jspx_classVersion =
    new java.lang.String ("unknown");
    /**
     * Constant false, returned by isDebugClassFile.
     */
    private static boolean _jspx_isDebugClassFile = false;

    public java.lang.String getVersionInformation(){
        return _jspx_classVersion;
    }
    
    public boolean isDebugClassFile(){
        return _jspx_isDebugClassFile;
    }

    /**
     * The visible learn-more link does not submit by itself. Its onclick behavior clicks the
     * hidden learnMoreButton and stops; that button runs
     * createRepoStorageBean.learnMoreLinkHandler and applies a GET behavior toward the bean's
     * learnMoreLinkTargetAction, so renaming either id breaks the chain. The help icon URL is
     * built from the request's context path. The navigator widget lists the
     * CAPABILITIES_COLLECTION home without refresh, map view or empty rows, and takes its initial
     * selection, selection policy and home parameters from the bean.
     */
    private static final char[] _jsp_string1 = "\r\n\r\n<h:panelGrid styleClass=\"panelGrid\" id=\"createRepoStoragePanel\" columns=\"1\"\r\n\tcellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<usmc:messageBox id=\"createRepoStoragePanelMessagebox\"\r\n\t\t                messageCollection=\"#{messageBoxBean.messages}\"\r\n\t\t                styleClass=\"taskInfo\"\r\n\t\t                immediate=\"true\"\r\n\t\t                closeLinkVisible=\"true\"\r\n\t\t                helpListener=\"#{messageBoxBean.handleHelp}\"\r\n\t\t                closeListener=\"#{messageBoxBean.handleClose}\"\r\n\t\t                responseListener=\"#{messageBoxBean.handleResponse}\"\r\n\t\t                />\r\n    <hx:panelBox id=\"helpPanelBox\" layout=\"pageDirection\">\r\n        <h:panelGrid styleClass=\"panelGrid\" id=\"link\" columns=\"3\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n\t\t\t<h:graphicImage id=\"help_id\" styleClass=\"graphicImage\" url=\"#{facesContext.externalContext.request.contextPath}/theme/img/HelpIcon.gif\"/>\r\n\t\t\t<hx:outputLinkEx id=\"learnMoreLink\" styleClass=\"outputLink\">\r\n\t\t\t\t\t<h:outputText id=\"learnMoreText\" value=\"#{ImageConsoleResources.CreateRepoWelcomeHelp}\" />\r\n\t\t\t\t\t<hx:behavior id=\"learnMoreLinkBehavior\" behaviorAction=\"CLICK;STOP\"\r\n\t\t\t\t\t\ttargetAction=\"learnMoreButton\" event=\"onclick\" />\r\n\t\t\t</hx:outputLinkEx>\r\n\t\t\t<hx:commandExButton type=\"submit\" style=\"display:none\"\r\n\t\t\t\t\tid=\"learnMoreButton\"\r\n\t\t\t\t\tactionListener=\"#{createRepoStorageBean.learnMoreLinkHandler}\">\r\n\t\t\t\t\t<hx:behavior id=\"learnMoreButtonBehavior\" behaviorAction=\"GET;STOP\"\r\n\t\t\t\t\t\ttargetAction=\"#{createRepoStorageBean.learnMoreLinkTargetAction}\" event=\"onclick\" />\r\n\t\t\t</hx:commandExButton>\t\r\n        </h:panelGrid>\r\n    </hx:panelBox>\r\n\t<usmc:navigatorWidget id=\"createRepoStorageNavWidget\" width=\"100%\" \r\n\t\t\t\t\tmodelID=\"USMI\"\r\n\t\t\t\t\thomeID=\"CAPABILITIES_COLLECTION\" \r\n\t\t\t\t\tincludeDynamicRefresh=\"false\" \r\n\t\t\t\t\tincludeMapView=\"false\" \r\n\t\t\t\t\tincludeEmptyRows=\"false\"\r\n\t\t            initialSelection=\"#{createRepoStorageBean.initialSelection}\"\r\n\t\t\t\t\tselectionPolicy=\"#{createRepoStorageBean.selectionPolicy}\" homeParms=\"#{createRepoStorageBean.homeParms}\"\r\n\t\t\t\t\t>\r\n\t</usmc:navigatorWidget>\t\r\n\t\t\r\n</h:panelGrid>".toCharArray();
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
            // Requires a session, uses an 8192-char buffer with autoflush and no error page. The
            // block fits well within the buffer, so nothing is flushed before the page ends.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            ServletContext application = pageContext.getServletContext();
            ServletConfig config = pageContext.getServletConfig();
            session = pageContext.getSession();
            JspWriter out = pageContext.getOut();
            _jspx_out = out;

            // The tag text goes out verbatim; this class evaluates none of the expressions in it.
            out.write(_jsp_string1);
        } catch (Throwable t) {
        	
        	// Non-skip throwables take the error path; a SkipPageException is a deliberate stop.
        	if(!(t instanceof SkipPageException)){
        		JspWriter writer = _jspx_out;
                // Because the whole block is still buffered, clearing leaves none of it in the
                // response.
                if (writer != null && writer.getBufferSize() != 0)
                    writer.clearBuffer();
                
                if (pageContext != null) {
                	// No error page URL was given to getPageContext, so the throwable is passed on
                	// to the container's error handling.
                	pageContext.handlePageException(t);
                }
            }else if(t instanceof WsSkipPageException){
        		((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        	}
        } finally {
            // Gives back the page context on every outcome once a factory exists.
            if (_jspxFactory != null) {
                _jspxFactory.releasePageContext(pageContext);
            }
        }
    }
}
