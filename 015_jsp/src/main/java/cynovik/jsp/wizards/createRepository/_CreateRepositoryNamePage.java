/*
 * Renders the name-and-description step of the create-repository wizard by writing one fixed block
 * of JavaServer Faces tag markup as text/html. _jspService gets a page context from the default
 * JspFactory, writes the block, and releases the context in finally whenever a factory was
 * obtained. Errors other than a skip-page signal clear the buffered output and go to the page
 * context's error handling. The getters expose fixed class metadata.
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

public final class _CreateRepositoryNamePage extends HttpJspBase
    implements JspClassInformation{
    
    private static java.lang.String[] _jspx_dependants;

    /**
     * Returns null, as the array is declared but never assigned.
     */
    public java.lang.String[] getDependants() {
        return _jspx_dependants;
    }
    
    
    /**
     * The only value getVersionInformation can return.
     */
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
     * One grid holds a message box wired to messageBoxBean's messages and its help, close and
     * response listeners. It also holds a required 80-column name field bound to
     * createRepoNameBean.name with autofocus, and a 70-column description area bound to
     * createRepoNameBean.description, followed by a limit label. The required flag and the
     * bindings only act in whatever later processes this tag text; this class sends it unchanged.
     */
    private static final char[] _jsp_string1 = "\r\n\r\n\t\t\t<h:panelGrid id=\"namePanel\" styleClass=\"panelGrid\" width=\"100%\"\r\n\t\t\t\tcolumns=\"1\">\r\n\r\n\r\n\t\t\t\t\r\n\t<usmc:messageBox id=\"createRepo_name_messagebox\"\r\n        messageCollection=\"#{messageBoxBean.messages}\"\r\n        styleClass=\"taskInfo\"\r\n        immediate=\"true\"\r\n        closeLinkVisible=\"true\"\r\n        helpListener=\"#{messageBoxBean.handleHelp}\"\r\n        closeListener=\"#{messageBoxBean.handleClose}\"\r\n        responseListener=\"#{messageBoxBean.handleResponse}\"\r\n    />\r\n\r\n\r\n\t\t\t\t<h:panelGrid id=\"nameGrid\" columns=\"1\" cellpadding=\"0\"\r\n\t\t\t\t\tcellspacing=\"0\" width=\"100%\" style=\"margin-top: 1em\">\r\n\t\t\t\t\t<usmc:outputLabel id=\"nameLabel\" styleClass=\"outputLabel\"\r\n\t\t\t\t\t\tfor=\"name\">\r\n\t\t\t\t\t\t<h:outputText id=\"nameText\" style=\"white-space: nowrap\"\r\n\t\t\t\t\t\t\tvalue=\"#{MRIConsoleImage.LABEL_OUTPUTTEXT_NAME}\" />\r\n\t\t\t\t\t</usmc:outputLabel>\r\n\t\t\t\t\t<h:inputText size=\"80\" id=\"name\" required=\"true\" styleClass=\"inputText_Required\"\r\n\t\t\t\t\t\tvalue=\"#{createRepoNameBean.name}\">\r\n\t\t\t\t\t\t<exfaces:autoFocus id=\"createRepo_AutoFocus\"/>\r\n\t\t\t\t\t</h:inputText>\r\n\t\t\t\t</h:panelGrid>\r\n\r\n\t\t\t\t<h:panelGrid id=\"descriptionGrid\" columns=\"1\" cellpadding=\"0\"\r\n\t\t\t\t\tcellspacing=\"0\" width=\"100%\" style=\"margin-top: 1em\">\r\n\t\t\t\t\t<usmc:outputLabel id=\"descriptionLabel\" styleClass=\"outputLabel\"\r\n\t\t\t\t\t\tfor=\"descriptionText\">\r\n\t\t\t\t\t\t<h:outputText id=\"descriptionText\" value=\"#{MRIConsoleImage.LABEL_OUTPUTTEXT_DESCRIPTION}\" />\r\n\r\n\t\t\t\t\t</usmc:outputLabel>\r\n\r\n\t\t\t\t\t<h:inputTextarea styleClass=\"inputTextarea\" id=\"description\" cols=\"70\" value=\"#{createRepoNameBean.description}\"></h:inputTextarea>\r\n\t\t\t\t\t\r\n\t\t\t\t\t<usmc:outputLabel id=\"descriptionLabelSize\" styleClass=\"outputLabel\"\r\n\t\t\t\t\t\tfor=\"descriptionTextSize\">\r\n\t\t\t\t\t\t<h:outputText id=\"descriptionTextSize\" value=\"#{MRIConsoleImage.LABEL_DESCRIPTION_LIMIT}\" />\r\n\r\n\t\t\t\t\t</usmc:outputLabel>\r\n\t\t\t\t</h:panelGrid>\r\n\t\t\t</h:panelGrid>".toCharArray();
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
            // No error page, session required, an 8192-char buffer and autoflush. The block is
            // well below 8192 chars, so it is still wholly buffered if writing fails.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            ServletContext application = pageContext.getServletContext();
            ServletConfig config = pageContext.getServletConfig();
            // A session exists at this point because getPageContext was asked to provide one.
            session = pageContext.getSession();
            JspWriter out = pageContext.getOut();
            _jspx_out = out;

            out.write(_jsp_string1);
        } catch (Throwable t) {
        	
        	// SkipPageException means processing was cut short on purpose, so it bypasses the
        	// error path.
        	if(!(t instanceof SkipPageException)){
        		JspWriter writer = _jspx_out;
                // Clearing drops the unsent markup so an error page is not appended after half a
                // panel grid.
                if (writer != null && writer.getBufferSize() != 0)
                    writer.clearBuffer();
                
                // pageContext is null when getPageContext itself failed, and then nothing here
                // reports the throwable.
                if (pageContext != null) {
                	pageContext.handlePageException(t);
                }
            }else if(t instanceof WsSkipPageException){
        		((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        	}
        } finally {
            // Runs after success, error and skip alike whenever a factory was obtained.
            if (_jspxFactory != null) {
                _jspxFactory.releasePageContext(pageContext);
            }
        }
    }
}
