/*
 * Shows the summary step of the create-repository wizard by writing fixed JavaServer Faces markup
 * to a text/html response. The markup is a label from createRepoSummaryBean.summaryLabel over a
 * read-only 15-row, 100-column text area bound to createRepoSummaryBean.summary. _jspService takes
 * a page context from the default JspFactory, writes the markup once, and releases the context in
 * finally. Non-skip failures clear the buffer and go to the page context's error handling.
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

public final class _CreateRepositorySummaryPage extends HttpJspBase
    implements JspClassInformation{
    
    private static java.lang.String[] _jspx_dependants;

    /**
     * Returns null, because nothing sets the dependants array.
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
     * The text area is marked readonly, so the summary is shown for review and not edited. The
     * label's for attribute names the text area's id, summary.
     */
    private static final char[] _jsp_string1 = "\r\n\r\n\t\t<h:panelGrid id=\"summaryPanel\" styleClass=\"panelGrid\" width=\"100%\" columns=\"1\" >\r\n\t\t\t<h:panelGrid id=\"summaryGrid\" columns=\"1\" cellpadding=\"0\"\r\n\t\t\t\t\tcellspacing=\"0\" width=\"100%\" style=\"margin-top: 1em\" >\r\n\t\t\t\t<usmc:outputLabel id=\"summaryLabel\" styleClass=\"outputLabel\" for=\"summary\">\r\n\t\t\t\t\t<h:outputText id=\"summaryText\"\tvalue=\"#{createRepoSummaryBean.summaryLabel}\" />\r\n\t\t\t\t</usmc:outputLabel>\r\n\t\t\t\t\r\n\t\t\t\t<h:inputTextarea id=\"summary\" styleClass=\"inputTextarea\"\r\n\t\t\t\t\t\tvalue=\"#{createRepoSummaryBean.summary}\"  rows=\"15\" cols=\"100\" readonly=\"true\" >\r\n\t\t\t\t</h:inputTextarea>\r\n\t\t\t</h:panelGrid>\t\t\t\t\r\n\t\t</h:panelGrid>".toCharArray();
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
            // No error page, session required, an 8192-char buffer, autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            ServletContext application = pageContext.getServletContext();
            ServletConfig config = pageContext.getServletConfig();
            session = pageContext.getSession();
            JspWriter out = pageContext.getOut();
            _jspx_out = out;

            out.write(_jsp_string1);
        } catch (Throwable t) {
        	
        	// A SkipPageException ends the page on purpose and is not reported as an error.
        	if(!(t instanceof SkipPageException)){
        		JspWriter writer = _jspx_out;
                // The short markup is still fully buffered, so clearing removes all of it before
                // error handling.
                if (writer != null && writer.getBufferSize() != 0)
                    writer.clearBuffer();
                
                if (pageContext != null) {
                	pageContext.handlePageException(t);
                }
            }else if(t instanceof WsSkipPageException){
        		((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        	}
        } finally {
            // Release happens on every outcome once a factory was obtained.
            if (_jspxFactory != null) {
                _jspxFactory.releasePageContext(pageContext);
            }
        }
    }
}
