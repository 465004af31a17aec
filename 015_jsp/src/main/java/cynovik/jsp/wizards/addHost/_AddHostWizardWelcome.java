/*
 * Serves the add-host wizard's welcome fragment by writing fixed JavaServer Faces tag markup as an
 * HTML response. _jspService obtains a page context from the default JspFactory, writes the two
 * static char arrays in order, and releases the context in a finally block. On any failure other
 * than a skip-page signal, buffered output is cleared and the throwable goes to the page context's
 * error handling. The other public methods only report fixed class metadata held in static fields.
 */
package cynovik.jsp.wizards.addHost;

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

public final class _AddHostWizardWelcome extends HttpJspBase
    implements JspClassInformation{
    
    private static java.lang.String[] _jspx_dependants;

    /**
     * Returns null, since nothing assigns the dependants array.
     */
    public java.lang.String[] getDependants() {
        return _jspx_dependants;
    }
    
    
    private static java.lang.String _jspx_classVersion =
    new java.lang.String ("unknown");
    private static boolean _jspx_isDebugClassFile = false;

    /**
     * Reports "unknown", the value fixed in the field initializer.
     */
    public java.lang.String getVersionInformation(){
        return _jspx_classVersion;
    }
    
    public boolean isDebugClassFile(){
        return _jspx_isDebugClassFile;
    }

    /**
     * Opens the outer panel box, loads the message bundle under the name ImageConsoleResources,
     * and emits the heading and note text. The outer box is left open here and closed at the end
     * of _jsp_string2, so the two arrays only form balanced markup when written together in this
     * order.
     */
    private static final char[] _jsp_string1 = "\r\n<hx:panelBox id=\"addHostWizardWelcome_layout\" layout=\"pageDirection\" styleClass=\"updatePanelNoPadding\">\r\n    <f:loadBundle basename=\"com.ibm.director.im.console.nl.ImageConsoleResources\" var=\"ImageConsoleResources\" />\r\n\r\n\t<h:outputText id=\"addHostWelcomePageHeading\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.WELCOME_TO_ADD_HOST_PANEL_SUMMARY}\" />\r\n\r\n\t<f:verbatim>&nbsp;</f:verbatim>\r\n\r\n\t<h:outputText id=\"addHostWelcomePageNote\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.POOLING_CRITERIA_NOTE_ON_ENCAPSULATED_VSES}\" />\r\n\r\n\t<f:verbatim>&nbsp;</f:verbatim>\r\n\r\n\t".toCharArray();
    /**
     * Adds a checkbox bound to addHostWelcomeBean.showWelcome with a label from the same bundle,
     * then closes the inner panel box and the outer one opened in _jsp_string1.
     */
    private static final char[] _jsp_string2 = "\r\n\t<hx:panelBox id=\"gettingStartedWelcomePageem_showPanelBox\" layout=\"lineDirection\" styleClass=\"updatePanelNoPadding\">\r\n\t\t<h:selectBooleanCheckbox id=\"systemPoolShowWelcomeId\" styleClass=\"selectBooleanCheckbox\" value=\"#{addHostWelcomeBean.showWelcome}\">\r\n\t    \t<exfaces:autoFocus id=\"gettingStartedem_checkboxAutoFocus\"/>\r\n\t\t</h:selectBooleanCheckbox>\r\n\t\t<h:outputLabel id=\"showPanelBoxLabel\" styleClass=\"outputLabel\" for=\"systemPoolShowWelcomeId\">\r\n\t\t\t<h:outputText id=\"gettingStartedWelcomePageem_showCheckboxLabelText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.CREATE_ENSEMBLE_WIZARD_SHOW_WELCOME_JSP}\" />\r\n\t\t</h:outputLabel>\r\n\t</hx:panelBox>\r\n</hx:panelBox>".toCharArray();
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
            // Per JspFactory these mean no error page URL, a session is required, an 8192-char
            // buffer, and autoflush on. The markup here is well under 8192 chars, so it stays
            // buffered until the page ends.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            ServletContext application = pageContext.getServletContext();
            ServletConfig config = pageContext.getServletConfig();
            session = pageContext.getSession();
            JspWriter out = pageContext.getOut();
            _jspx_out = out;

            // Nothing in this class evaluates the #{...} expressions; the tag text is sent as
            // written.
            out.write(_jsp_string1);
            out.write(_jsp_string2);
        } catch (Throwable t) {
        	
        	// A SkipPageException is a deliberate stop of page processing, so it is not treated as
        	// an error.
        	if(!(t instanceof SkipPageException)){
        		JspWriter writer = _jspx_out;
                // Discards output still held in the buffer so that a partial panel is not sent
                // ahead of the error handling; with the 8192-char buffer this is all of the
                // markup.
                if (writer != null && writer.getBufferSize() != 0)
                    writer.clearBuffer();
                
                if (pageContext != null) {
                	// With no error page URL given to getPageContext, this hands the throwable on
                	// to the container's servlet error handling.
                	pageContext.handlePageException(t);
                }
            }else if(t instanceof WsSkipPageException){
        		((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        	}
        } finally {
            // Skipped only when no factory was obtained; otherwise it runs after success, error
            // and skip alike, so each request gives back its page context.
            if (_jspxFactory != null) {
                _jspxFactory.releasePageContext(pageContext);
            }
        }
    }
}
