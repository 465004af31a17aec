/*
 * Renders a short page fragment: it writes a run of blank lines, loads a resource bundle through
 * the JSF core loadBundle tag handler under the page variable MRIConsoleImage, and then writes one
 * tab. _jspService gets a page context from the default JspFactory, writes the fixed chunks
 * through that context's writer, and hands the bundle step to loadBundle. A failure that is not a
 * page skip is passed to the page context after unsent output is cleared, and the page context is
 * released in every case.
 */
package cynovik.jsp.tabbedPanel._69_mport;

import com.ibm.ws.jsp.runtime.WsSkipPageException;

import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.SkipPageException;

public final class _Header  extends com.ibm.ws.jsp.runtime.HttpJspBase
 implements com.ibm.ws.jsp.runtime.JspClassInformation  {



    /**
     * Stays null, so getDependants reports no dependent files for this page.
     */
    private static String[] dependants;
    public String[] getDependants() {
    return dependants; 
    }

    private static String classVersion = new String("unknown");
    private static boolean isDebugClass = false;
    public String getVersionInformation() { return classVersion; } 
    public boolean isDebugClassFile() { return isDebugClass ; }
    
    /**
     * Fixed text pieces written in sequence by _jspService: 3 + 1 + 1 + 1 + 1 + 2 + 1 = 10 CRLF
     * line breaks come before the bundle is loaded, and outputChunk4 then adds a single tab.
     */
    private static    final char[]   outputChunk1 =
         "\r\n\r\n\r\n".toCharArray();
    private static    final char[]   outputChunk2 =
         "\r\n".toCharArray();
    private static    final char[]   outputChunk3 =
         "\r\n\r\n".toCharArray();
    private static    final char[]   outputChunk4 =
         "\t".toCharArray();
    
    
    private static org.apache.jasper.runtime.ProtectedFunctionMapper functionMapper = null;
      
    public void _jspService(javax.servlet.http.HttpServletRequest request,
                            javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException
    {
        JspFactory factory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        Object page = null;
        javax.servlet.jsp.JspWriter out = null;

        try {        
            factory = JspFactory.getDefaultFactory();
            response.setContentType("text/html; charset=UTF-8");
            // Arguments: no error page URL, a session is required, an 8192-byte buffer, and
            // auto-flush on.
            pageContext = factory.getPageContext(this, request, response,null,true, 8192, true);
                        
            javax.servlet.ServletContext application = pageContext.getServletContext();
            javax.servlet.ServletConfig config = pageContext.getServletConfig();
            javax.servlet.http.HttpSession session = pageContext.getSession();
           
  	        out = pageContext.getOut();

            out.write(outputChunk1);
            out.write(outputChunk2);
            out.write(outputChunk2);
            out.write(outputChunk2);
            out.write(outputChunk2);
            out.write(outputChunk3);
            out.write(outputChunk2);

            // <f:loadBundle> tag; the rest is only written when the tag did not skip the page
            if (loadBundle(pageContext)) {
            
            out.write(outputChunk4);

    	}}
    	catch (Throwable ex) {
    		if (!(ex instanceof SkipPageException)) {
    	    		
	  	    javax.servlet.jsp.JspWriter _jspx_out = out;
            // Discards buffered, unsent output so the error handling does not append to a
            // half-written page; an unbuffered writer is left alone.
            if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
              _jspx_out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(ex);
            }else if (ex instanceof WsSkipPageException){
                ((WsSkipPageException)ex).printStackTraceIfTraceEnabled();
            }
    	}
    	finally {
    		   // Returns the page context to the factory whether the request succeeded or failed;
    		   // factory is still null only if getDefaultFactory itself threw.
    		   if (factory != null) factory.releasePageContext(pageContext);
    		}
      
    }
    
    /**
     * Runs one loadBundle tag handler through its lifecycle. Page context and parent are set
     * before the attributes, then doStartTag and doEndTag are called in that order. Returns false
     * when doEndTag asks to skip the rest of the page and true otherwise, and the handler is
     * released on both paths.
     */
    private boolean loadBundle(javax.servlet.jsp.PageContext pageContext)
    	throws Throwable
    {
    	javax.servlet.jsp.JspWriter out = pageContext.getOut();
    
    com.sun.faces.taglib.jsf_core.LoadBundleTag _jspx_th_f_loadBundle_0 = new com.sun.faces.taglib.jsf_core.LoadBundleTag();
    _jspx_th_f_loadBundle_0.setPageContext(pageContext);
    _jspx_th_f_loadBundle_0.setParent(null);
    _jspx_th_f_loadBundle_0.setBasename(expression("com.ibm.director.im.console.nl.ImgSrvPortletResource"));
    _jspx_th_f_loadBundle_0.setVar("MRIConsoleImage");
    int _jspx_eval_f_loadBundle_0 = _jspx_th_f_loadBundle_0.doStartTag();
    if (_jspx_th_f_loadBundle_0.doEndTag()
  	== javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  	_jspx_th_f_loadBundle_0.release();
  	return false;
    }
    _jspx_th_f_loadBundle_0.release();
    return true;
   }   
    
    
}
