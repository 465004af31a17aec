/*
 * Writes a page of only line breaks and tabs and, along the way, runs two JSF loadBundle tags that
 * expose resource bundles under the names MRIConsoleImage and ImageConsoleResources. _jspService
 * handles each request. It gets a PageContext from the default JspFactory, writes fixed text
 * chunks, then calls the two bundle helpers in order. Output stops as soon as a helper reports
 * SKIP_PAGE. Any other failure clears buffered output and goes to the page's exception handling.
 * The static fields are set once at class load and only read per request.
 */
package cynovik.jsp.wizards.createRepository;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.sun.faces.taglib.jsf_core.LoadBundleTag;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _Header extends HttpJspBase implements JspClassInformation
{
	/**
	 * Holds one tag library descriptor entry, made of a path and modification data joined by '^'.
	 * It is handed to the container through getDependants.
	 */
	private static String[] _jspx_dependants;

	static {
		_jspx_dependants = new String[1];
		_jspx_dependants[0] = "/WEB-INF/imRThunder.tld^1360279234000^Thu Feb 07 18:20:34 EST 2013";
	}

	public String[] getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Fixed values reported through getVersionInformation and isDebugClassFile; nothing in this
	 * class changes them.
	 */
	private static String _jspx_classVersion = new String("unknown");
	private static boolean _jspx_isDebugClassFile = false;

	public String getVersionInformation() {
		return _jspx_classVersion;
	}

	public boolean isDebugClassFile() {
		return _jspx_isDebugClassFile;
	}

	/**
	 * The text chunks become char arrays once at class load, so each request writes them directly
	 * without building new strings.
	 */
	private static final char[] _jsp_string1;
	private static final char[] _jsp_string2;
	private static final char[] _jsp_string3;
	private static final char[] _jsp_string4;
	private static final char[] _jsp_string5;
	static {
		_jsp_string1 = "\r\n\r\n\r\n".toCharArray();
		_jsp_string2 = "\r\n".toCharArray();
		_jsp_string3 = "\r\n\r\n".toCharArray();
		_jsp_string4 = "\t\r\n".toCharArray();
		_jsp_string5 = "\t\t\r\n".toCharArray();
	}

	private static ProtectedFunctionMapper _jspx_fnmap = null;

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, ServletException {

		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		JspWriter out = null;
		JspWriter _jspx_out = null;


		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html; charset=UTF-8");
			// Arguments: no error page URL, the page takes part in a session, an 8192-character
			// output buffer, and auto-flush on.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(_jsp_string1);

			out.write(_jsp_string2);
			out.write(_jsp_string2);
			out.write(_jsp_string2);
			out.write(_jsp_string2);
			out.write(_jsp_string2);
			out.write(_jsp_string3);
			out.write(_jsp_string2);
			// A true result means the tag's doEndTag returned SKIP_PAGE. In that case the second
			// bundle and the trailing whitespace are never written.
			if (!_jspx_meth_f_loadBundle_0(pageContext))
			{
				out.write(_jsp_string4);
				if (!_jspx_meth_f_loadBundle_1(pageContext))
				{
					out.write(_jsp_string5);
				}
			}
		} catch (Throwable t) {
			// SkipPageException marks a deliberate stop rather than an error, so only other
			// throwables are reported.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				// Dropping buffered text keeps partial output from appearing ahead of the error
				// handling. A buffer size of 0 means nothing is buffered, so clearing is skipped.
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				// pageContext is still null if the failure came before getPageContext returned.
				if (pageContext != null) pageContext.handlePageException(t);
			}
			else {
				if (t instanceof WsSkipPageException)
				{
					((WsSkipPageException)t).printStackTraceIfTraceEnabled();
				}
			}
		} finally {
			// Runs on success, skip and error alike, so the page context obtained above is always
			// handed back to the factory.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}


	/**
	 * Makes a fresh LoadBundleTag for each call. It has no parent, since it is top level, and gets
	 * its base name through the inherited expression helper. The method runs doStartTag and
	 * doEndTag and releases the tag on both return paths. It returns true only when doEndTag asks
	 * to skip the rest of the page.
	 */
	private boolean _jspx_meth_f_loadBundle_0(javax.servlet.jsp.PageContext pageContext)
			throws Throwable {

		PageContext _jspx_page_context = pageContext;
		pageContext.getOut();

		LoadBundleTag _jspx_th_f_loadBundle_0 = new LoadBundleTag();
		_jspx_th_f_loadBundle_0.setPageContext(_jspx_page_context);
		_jspx_th_f_loadBundle_0.setParent(null);
		_jspx_th_f_loadBundle_0.setBasename(expression("com.ibm.director.im.console.nl.ImgSrvPortletResource"));
		_jspx_th_f_loadBundle_0.setVar("MRIConsoleImage");
		_jspx_th_f_loadBundle_0.doStartTag();
		if (_jspx_th_f_loadBundle_0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_f_loadBundle_0.release();
			return true;
		}

		_jspx_th_f_loadBundle_0.release();

		return false;
	}


	/**
	 * Works the same way as the first helper but for the second bundle and variable name. It is
	 * reached only when the first helper returned false.
	 */
	private boolean _jspx_meth_f_loadBundle_1(javax.servlet.jsp.PageContext pageContext)
			throws Throwable {

		PageContext _jspx_page_context = pageContext;
		pageContext.getOut();

		LoadBundleTag _jspx_th_f_loadBundle_1 = new LoadBundleTag();
		_jspx_th_f_loadBundle_1.setPageContext(_jspx_page_context);
		_jspx_th_f_loadBundle_1.setParent(null);
		_jspx_th_f_loadBundle_1.setBasename(expression("com.ibm.director.im.console.nl.ImageConsoleResources"));
		_jspx_th_f_loadBundle_1.setVar("ImageConsoleResources");
		_jspx_th_f_loadBundle_1.doStartTag();
		if (_jspx_th_f_loadBundle_1.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_f_loadBundle_1.release();
			return true;
		}

		_jspx_th_f_loadBundle_1.release();

		return false;
	}
}
