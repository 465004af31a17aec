/*
 * Writes the product section fragment on its own. The output is two stylesheet links whose hrefs
 * start with the request context path, followed by a panel grid that holds a paged data table of
 * properties. Each row shows an editable description and property value. The same markup appears
 * inline inside the tabbed panel view's subview, so keeping the two aligned takes an edit in both.
 */
package cynovik.jsp.tabbedPanel._69_mport;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _productSectionPage  extends HttpJspBase
 implements JspClassInformation  {



    /**
     * Left null because this page includes nothing, so no dependent files are reported.
     */
    private static String[] dependants;
    public String[] getDependants() {
    return dependants; 
    }

    private static String classVersion = new String("unknown");
    private static boolean isDebugClass = false;
    public String getVersionInformation() { return classVersion; } 
    public boolean isDebugClassFile() { return isDebugClass ; }
    
    private static    final char[]   outputChunk1 =
         "\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\""
             .toCharArray();
    private static    final char[]   outputChunk2 =
         "/theme/newFaceDataTable.css\">\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\""
             .toCharArray();
    /**
     * The description input is rendered only for rows whose description is not null, while the
     * value input has no rendered condition.
     */
    private static    final char[]   outputChunk3 =
         "/theme/stylesheet.css\"\r\n\ttitle=\"Style\">\r\n\t\r\n<h:panelGrid styleClass=\"panelGrid\" id=\"propertiesNavigator\" columns=\"1\"\r\n\tcellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n\t<hx:dataTableEx id=\"tableEx1\" rowClasses=\"rowClass1, rowClass2\"\r\n\t\tvalue=\"#{productSectionBean_import.properties}\" var=\"varproperties\"\r\n\t\tstyleClass=\"newFaceDataTable\" border=\"0\" rows=\"10\">\r\n\t\t\r\n\t\t<hx:columnEx id=\"columnEx5\" width=\"40%\" align=\"left\">\r\n\t\t\t<f:facet name=\"header\">\r\n\t\t\t\t<h:outputText styleClass=\"outputText\" value=\"Description\" id=\"labelDesc\"></h:outputText>\r\n\t\t\t</f:facet>\r\n\t\t\t<h:inputText style=\"width: 400px\" id=\"textDesc\" rendered='#{varproperties.description != null}'  value=\"#{varproperties.description.value}\"\r\n\t\t\t\tstyleClass=\"inputText\">\r\n\t\t\t</h:inputText>\r\n\t\t</hx:columnEx>\r\n\t\t<hx:columnEx id=\"columnEx4\" width=\"20%\" align=\"center\">\r\n\t\t\t<f:facet name=\"header\">\r\n\t\t\t\t<h:outputText styleClass=\"outputText\" value=\"Property value\" id=\"labelValue\"></h:outputText>\r\n\t\t\t</f:facet>\r\n\t\t\t<h:inputText id=\"textValue\" value=\"#{varproperties.value1}\"\r\n\t\t\t\tstyleClass=\"inputText\">\r\n\t\t\t</h:inputText>\r\n\t\t</hx:columnEx>\r\n\t\t<f:facet name=\"footer\">\r\n\t\t\t<hx:panelBox width=\"100%\" styleClass=\"panelBox\" id=\"box1\"\r\n\t\t\t\tstyle=\"background-color: #d1d9e8; border-color: #d1d9e8\">\r\n\t\t\t\t<hx:pagerSimple styleClass=\"pagerSimple\" id=\"simple1\"></hx:pagerSimple>\r\n\t\t\t\t<hx:pagerDeluxe styleClass=\"pagerDeluxe\" id=\"deluxe1\"></hx:pagerDeluxe>\r\n\t\t\t</hx:panelBox>\r\n\t\t</f:facet>\r\n\r\n\t</hx:dataTableEx>\r\n\r\n</h:panelGrid>\r\n"
             .toCharArray();
    private static ProtectedFunctionMapper functionMapper = null;
      
    public void _jspService(HttpServletRequest request,
                            HttpServletResponse response)
        throws java.io.IOException, ServletException
    {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        Object page = null;
        JspWriter out = null;

        try {        
            _jspxFactory = JspFactory.getDefaultFactory();
            // Sets a plain text/html content type with no charset.
            response.setContentType("text/html");
            // Same page context settings as the other pages: no error page, session required,
            // 8192-byte buffer, auto-flush.
            pageContext = _jspxFactory.getPageContext(this, request, response,null,true, 8192, true);
            
            javax.servlet.ServletContext application = pageContext.getServletContext();
            javax.servlet.ServletConfig config = pageContext.getServletConfig();
            javax.servlet.http.HttpSession session = pageContext.getSession();
           
            out = pageContext.getOut();

             
            out.write(outputChunk1);

  // Context path evaluated as a String. For a context path of /console, the first link becomes
  // /console/theme/newFaceDataTable.css, and the second, completed after outputChunk2, becomes
  // /console/theme/stylesheet.css.
  out.write( ((String)
(PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, pageContext, functionMapper))));
  out.write(outputChunk2);
  out.write( ((String)
(PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, pageContext, functionMapper))));
  out.write(outputChunk3);                    
        }catch (Throwable ex) 
        {       
            // A SkipPageException ends the page without error handling; any other Throwable is
            // passed to the page context after the buffer is cleared.
            if (!(ex instanceof SkipPageException)){

            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(ex);
            }else if (ex instanceof WsSkipPageException){
                ((WsSkipPageException)ex).printStackTraceIfTraceEnabled();
            }

        }
        finally {
            // Releases the page context even when writing failed.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
