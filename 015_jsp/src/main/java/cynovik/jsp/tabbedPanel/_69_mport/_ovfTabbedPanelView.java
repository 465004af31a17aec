/*
 * Writes the import tabbed panel view. The markup opens an exfaces:tabbedPanel with a product
 * facet and subview, places the product section content inline, and then writes the closing tags.
 * The h:, hx:, f: and exfaces: elements, including their #{...} expressions, are emitted as
 * literal text, and no tag handlers are created here. The only values computed per request are two
 * evaluations of the request context path, which prefix the hrefs of the two stylesheet links.
 * Failures that are not page skips go to the page context once the buffer is cleared, and the page
 * context is released in finally.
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

public final class _ovfTabbedPanelView  extends HttpJspBase
 implements JspClassInformation  {



    /**
     * Holds one entry naming the included product section page; getDependants returns this array
     * so the view's dependency on that file is reported.
     */
    private static String[] dependants = new String[1] ;
    static { 
     dependants[0] = "/jsp/tabbedPanel/import/productSectionPage.jsp^1360279234000^Thu Feb 07 18:20:34 EST 2013" ;
    }
    public String[] getDependants() {
    return dependants; 
    }

    private static String classVersion = new String("unknown");
    private static boolean isDebugClass = false;
    public String getVersionInformation() { return classVersion; } 
    public boolean isDebugClassFile() { return isDebugClass ; }
    
    /**
     * Opens the panel, facet and subview; outputChunk5 closes them in reverse order, so every
     * write in between must stay inside this pair for the markup to nest correctly.
     */
    private static    final char[]   outputChunk1 =
         "\r\n\r\n\t<exfaces:tabbedPanel id=\"ovf_tabbedPanel\" handler=\"#{ovfTabHandler_import}\" includeButtons=\"false\">\r\n        <f:facet name=\"productFacet\">\r\n          <f:subview id=\"productSectionPage\" rendered=\"#{ovfTabHandler_import.productTabSelected}\">\r\n            "
             .toCharArray();
    private static    final char[]   outputChunk2 =
         "\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\""
             .toCharArray();
    private static    final char[]   outputChunk3 =
         "/theme/newFaceDataTable.css\">\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\""
             .toCharArray();
    /**
     * Closes the second link and carries the whole product section table: a two-column data table
     * bound to productSectionBean_import.properties, ten rows per page, with simple and deluxe
     * pagers in its footer.
     */
    private static    final char[]   outputChunk4 =
         "/theme/stylesheet.css\"\r\n\ttitle=\"Style\">\r\n\t\r\n<h:panelGrid styleClass=\"panelGrid\" id=\"propertiesNavigator\" columns=\"1\"\r\n\tcellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n\t<hx:dataTableEx id=\"tableEx1\" rowClasses=\"rowClass1, rowClass2\"\r\n\t\tvalue=\"#{productSectionBean_import.properties}\" var=\"varproperties\"\r\n\t\tstyleClass=\"newFaceDataTable\" border=\"0\" rows=\"10\">\r\n\t\t\r\n\t\t<hx:columnEx id=\"columnEx5\" width=\"40%\" align=\"left\">\r\n\t\t\t<f:facet name=\"header\">\r\n\t\t\t\t<h:outputText styleClass=\"outputText\" value=\"Description\" id=\"labelDesc\"></h:outputText>\r\n\t\t\t</f:facet>\r\n\t\t\t<h:inputText style=\"width: 400px\" id=\"textDesc\" rendered='#{varproperties.description != null}'  value=\"#{varproperties.description.value}\"\r\n\t\t\t\tstyleClass=\"inputText\">\r\n\t\t\t</h:inputText>\r\n\t\t</hx:columnEx>\r\n\t\t<hx:columnEx id=\"columnEx4\" width=\"20%\" align=\"center\">\r\n\t\t\t<f:facet name=\"header\">\r\n\t\t\t\t<h:outputText styleClass=\"outputText\" value=\"Property value\" id=\"labelValue\"></h:outputText>\r\n\t\t\t</f:facet>\r\n\t\t\t<h:inputText id=\"textValue\" value=\"#{varproperties.value1}\"\r\n\t\t\t\tstyleClass=\"inputText\">\r\n\t\t\t</h:inputText>\r\n\t\t</hx:columnEx>\r\n\t\t<f:facet name=\"footer\">\r\n\t\t\t<hx:panelBox width=\"100%\" styleClass=\"panelBox\" id=\"box1\"\r\n\t\t\t\tstyle=\"background-color: #d1d9e8; border-color: #d1d9e8\">\r\n\t\t\t\t<hx:pagerSimple styleClass=\"pagerSimple\" id=\"simple1\"></hx:pagerSimple>\r\n\t\t\t\t<hx:pagerDeluxe styleClass=\"pagerDeluxe\" id=\"deluxe1\"></hx:pagerDeluxe>\r\n\t\t\t</hx:panelBox>\r\n\t\t</f:facet>\r\n\r\n\t</hx:dataTableEx>\r\n\r\n</h:panelGrid>\r\n"
             .toCharArray();
    private static    final char[]   outputChunk5 =
         "\r\n          </f:subview>\r\n        </f:facet>\r\n      </exfaces:tabbedPanel>\r\n"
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
            // No charset is set here, while the header page sets UTF-8.
            response.setContentType("text/html");
            pageContext = _jspxFactory.getPageContext(this, request, response,null,true, 8192, true);
            
            javax.servlet.ServletContext application = pageContext.getServletContext();
            javax.servlet.ServletConfig config = pageContext.getServletConfig();
            javax.servlet.http.HttpSession session = pageContext.getSession();
           
            out = pageContext.getOut();

              
            out.write(outputChunk1);

        out.write(outputChunk2);
  // Evaluates the context path as a String and writes it directly before the stylesheet path; a
  // context path of /console yields href="/console/theme/newFaceDataTable.css".
  out.write( ((String)
(PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, pageContext, functionMapper))));
  out.write(outputChunk3);
  out.write( ((String)
(PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, pageContext, functionMapper))));
  out.write(outputChunk4);
  out.write(outputChunk5);
                
        }catch (Throwable ex) 
        {       
            if (!(ex instanceof SkipPageException)){

            // Clears unsent buffered output before error handling so partial markup does not
            // precede the error response; an unbuffered writer is skipped.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(ex);
            }else if (ex instanceof WsSkipPageException){
                ((WsSkipPageException)ex).printStackTraceIfTraceEnabled();
            }

        }
        finally {
            // Returns the page context to the factory on success and on failure alike.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
