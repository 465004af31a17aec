/*
 * Writes a page of only line breaks and tabs while running two JSF loadBundle tags, which expose
 * bundles as MRIConsoleImage and then ImageConsoleResources. _jspService takes a PageContext from
 * the default JspFactory, writes the chunks, and calls the helpers in sequence. A helper result of
 * true ends output early. Non-skip failures discard buffered text before the page's exception
 * handling, and the page context is released afterwards in every case.
 */
package cynovik.jsp.wizards.createSnapshot;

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
	 * Stays null, so getDependants reports no tag library descriptor files for this page.
	 */
	private static String[] _jspx_dependants;

	static {
		_jspx_dependants = null;
	}

	public String[] getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Constant metadata returned by the two accessors below; never reassigned.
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
	 * Converted once at class load. The last chunk is two tabs with no line break, so the response
	 * ends without a newline.
	 */
	private static final char[] _jsp_string1;
	private static final char[] _jsp_string2;
	private static final char[] _jsp_string3;
	private static final char[] _jsp_string4;
	static {
		_jsp_string1 = "\r\n\r\n\r\n".toCharArray();
		_jsp_string2 = "\r\n".toCharArray();
		_jsp_string3 = "\r\n\r\n".toCharArray();
		_jsp_string4 = "\t\t".toCharArray();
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
			// null error page URL, session enabled, 8192-character buffer, auto-flush enabled.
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
			out.write(_jsp_string3);
			out.write(_jsp_string2);
			// If the first tag signals SKIP_PAGE, nothing further is written and the second bundle
			// is never loaded.
			if (!_jspx_meth_f_loadBundle_0(pageContext))
			{
				out.write(_jsp_string2);
				if (!_jspx_meth_f_loadBundle_1(pageContext))
				{
					out.write(_jsp_string4);
				}
			}
		} catch (Throwable t) {
			// A SkipPageException is an intended early stop; anything else counts as an error.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				// Clearing happens only with a nonzero buffer, because an unbuffered writer has
				// nothing held back to discard.
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				// Guards the case where getPageContext itself failed and left pageContext null.
				if (pageContext != null) pageContext.handlePageException(t);
			}
			else {
				if (t instanceof WsSkipPageException)
				{
					((WsSkipPageException)t).printStackTraceIfTraceEnabled();
				}
			}
		} finally {
			// Returns the page context to the factory whether the request finished, skipped or
			// failed.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}


	/**
	 * Builds a new top-level LoadBundleTag per request, sets its base name through the inherited
	 * expression helper and its variable name, then runs start and end. The tag is released before
	 * either return. The result is true exactly when doEndTag returned SKIP_PAGE.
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
	 * Mirrors the first helper for the second bundle and is called only after the first one
	 * returned false.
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
