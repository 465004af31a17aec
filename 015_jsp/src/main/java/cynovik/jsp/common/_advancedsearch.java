/*
 * Renders a portlet JSP page as a tree of JSF and custom tag handlers. _jspService sets up the
 * page context and writer, runs the portlet defineObjects tag, then calls renderView, which nests
 * a script collector, a form, and two panel grids: one bound to the search bean's container, one
 * holding a description text and a navigator. Each render helper creates its handler, sets page
 * context and parent, runs doStartTag and doEndTag, then releases it. A true return means a tag
 * asked to skip the rest of the page, and each nested caller then returns true at once. Whitespace
 * between tags comes from the static char arrays below.
 */
package cynovik.jsp.common;

import com.ibm.faces.taglib.html_extended.ScriptCollectorTag;
import com.ibm.usmi.console.widgets.NavigatorTag;
import com.ibm.usmi.console.widgets.UsmcFormTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.ws.portletcontainer.tags.DefineObjectsTag;
import com.sun.faces.taglib.html_basic.OutputTextTag;
import com.sun.faces.taglib.html_basic.PanelGridTag;
import com.sun.faces.taglib.jsf_core.ViewTag;

import java.io.IOException;

import javax.portlet.PortletConfig;
import javax.portlet.PortletRequest;
import javax.portlet.RenderResponse;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _advancedsearch extends HttpJspBase implements JspClassInformation {

	/**
	 * Returns the static dependants array, which nothing in this class assigns, so callers get
	 * null.
	 */
	public String[] getDependants() {
		return dependants;
	}

	private static String dependants[];

	public String getVersionInformation() {
		return classVersion;
	}

	private static String classVersion = new String("unknown");

	public boolean isDebugClassFile() {
		return isDebugClass;
	}

	private static boolean isDebugClass = false;

	public _advancedsearch() {
	}

	/**
	 * Literal whitespace written between tags; each write goes to whichever writer is current at
	 * that point, either the page writer or a pushed body.
	 */
	private static final char _jsp_1[] = "\r\n\r\n".toCharArray();
	private static final char _jsp_3[] = "\r\n".toCharArray();
	private static final char _jsp_7[] = " \r\n\t".toCharArray();
	private static final char _jsp_17[] = "\r\n\t\t".toCharArray();
	private static final char _jsp_22[] = "\r\n\t\t\t".toCharArray();
	private static final char _jsp_2[] = "\r\n\t\t\t\r\n\t\t\t".toCharArray();
	private static final char _jsp_18[] = "\r\n\t\t\t\t".toCharArray();
	private static final char _jsp_14[] = "\t\r\n\t\t".toCharArray();
	private static final char _jsp_10[] = "\r\n\t".toCharArray();

	private static ProtectedFunctionMapper functionMapper = null;

	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
		JspFactory jspxFactory = null;
		PageContext pageContext = null;
		HttpServletRequest httpServletRequest = null;
		HttpServletResponse httpServletResponse = null;
		JspWriter out = null;
		JspWriter _jspx_out = null;

		try {
			jspxFactory = JspFactory.getDefaultFactory();
			httpServletRequest = request;
			httpServletResponse = response;
			// Set before any output is written, so the response is declared as UTF-8 HTML.
			httpServletResponse.setContentType("text/html; charset=UTF-8");
			// Arguments mean: no error page URL, no session, an 8192-character output buffer, and
			// autoflush enabled.
			pageContext = jspxFactory.getPageContext(this, httpServletRequest, httpServletResponse, null, false, 8192, true);

			// Both results are discarded; only the writer obtained next is used.
			pageContext.getServletContext();
			pageContext.getServletConfig();
			out = pageContext.getOut();
			_jspx_out = out;
			out.write(_jsp_3);
			out.write(_jsp_3);
			out.write(_jsp_3);
			out.write(_jsp_3);
			out.write(_jsp_3);
			out.write(_jsp_3);
			out.write(_jsp_3);
			out.write(_jsp_3);

			// The tag has no parent because it sits at the top level of the page.
			DefineObjectsTag _jspx_th_portal_DefineObjects_0 = new DefineObjectsTag();
			_jspx_th_portal_DefineObjects_0.setPageContext(pageContext);
			_jspx_th_portal_DefineObjects_0.setParent(null);
			_jspx_th_portal_DefineObjects_0.doStartTag();
			// Looked up by name after the tag starts; a missing attribute yields null, and the
			// casts pass null through without failing.
			PortletRequest renderRequest = (PortletRequest) pageContext.findAttribute("renderRequest");
			RenderResponse renderResponse = (RenderResponse) pageContext.findAttribute("renderResponse");
			PortletConfig portletConfig = (PortletConfig) pageContext.findAttribute("portletConfig");

			// SKIP_PAGE ends the request after releasing the tag, so the view is never rendered.
			if (_jspx_th_portal_DefineObjects_0.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_th_portal_DefineObjects_0.release();
				return;
			}
			_jspx_th_portal_DefineObjects_0.release();
			out.write(_jsp_1);
			renderView(pageContext);

		} catch (Throwable t) {
			// A SkipPageException is a deliberate stop and is not reported; for anything else,
			// buffered text is cleared first so partial output does not precede the error
			// handling.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null)
					pageContext.handlePageException(t);
			} else if (t instanceof WsSkipPageException)
				((WsSkipPageException) t).printStackTraceIfTraceEnabled();
		} finally {
			// Runs on every exit, including the early SKIP_PAGE return, so the page context is
			// always handed back to the factory.
			if (jspxFactory != null)
				jspxFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * The grid component comes from the advancedSearchBean.searchContainer binding; no body is
	 * written, so only start and end tag calls run.
	 */
	private boolean renderSearchContainerGrid(JspTag parent, PageContext pageContext) throws Throwable {
		pageContext.getOut();
		PanelGridTag _jspx_th_h_panelGrid_0 = new PanelGridTag();
		_jspx_th_h_panelGrid_0.setPageContext(pageContext);
		_jspx_th_h_panelGrid_0.setParent((Tag) parent);
		_jspx_th_h_panelGrid_0.setBinding(expression("#{advancedSearchBean.searchContainer}"));

		_jspx_th_h_panelGrid_0.doStartTag();
		if (_jspx_th_h_panelGrid_0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_h_panelGrid_0.release();
			return true;
		}
		_jspx_th_h_panelGrid_0.release();
		return false;
	}

	/**
	 * Outputs the localized description through the MRI value expression under a fixed component
	 * id.
	 */
	private boolean renderDescriptionText(JspTag parent, PageContext pageContext) throws Throwable {
		pageContext.getOut();
		OutputTextTag _jspx_th_h_outputText_0 = new OutputTextTag();
		_jspx_th_h_outputText_0.setPageContext(pageContext);
		_jspx_th_h_outputText_0.setParent((Tag) parent);
		_jspx_th_h_outputText_0.setId("virtAppsDescriptionText");
		_jspx_th_h_outputText_0.setValue(expression("#{MRI.VirtualAppliancesDescription}"));

		_jspx_th_h_outputText_0.doStartTag();
		if (_jspx_th_h_outputText_0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_h_outputText_0.release();
			return true;
		}
		_jspx_th_h_outputText_0.release();
		return false;
	}

	/**
	 * The navigator is configured only with literal strings: model USMI, a fixed home id, and the
	 * map view turned off.
	 */
	private boolean renderNavigator(JspTag parent, PageContext pageContext) throws Throwable {
		pageContext.getOut();
		NavigatorTag _jspx_th_U_navigator_0 = new NavigatorTag();
		_jspx_th_U_navigator_0.setPageContext(pageContext);
		_jspx_th_U_navigator_0.setParent((Tag) parent);
		_jspx_th_U_navigator_0.setId("listVANavigator");
		_jspx_th_U_navigator_0.setModelID("USMI");
		_jspx_th_U_navigator_0.setHomeID("IM_VIRT_APPS_COLL");
		_jspx_th_U_navigator_0.setIncludeMapView("false");

		_jspx_th_U_navigator_0.doStartTag();
		if (_jspx_th_U_navigator_0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_U_navigator_0.release();
			return true;
		}
		_jspx_th_U_navigator_0.release();
		return false;
	}

	/**
	 * Single-column grid, so the description text and the navigator stack vertically in that
	 * order.
	 */
	private boolean renderVirtAppsGrid(JspTag parent, PageContext pageContext) throws Throwable {
		JspWriter out = pageContext.getOut();
		PanelGridTag _jspx_th_h_panelGrid_6 = new PanelGridTag();
		_jspx_th_h_panelGrid_6.setPageContext(pageContext);
		_jspx_th_h_panelGrid_6.setParent((Tag) parent);
		_jspx_th_h_panelGrid_6.setId("virtAppsGrid");
		_jspx_th_h_panelGrid_6.setColumns(expression("1"));

		// Children are rendered only when doStartTag does not return SKIP_BODY; doEndTag runs in
		// both cases.
		if (_jspx_th_h_panelGrid_6.doStartTag() != Tag.SKIP_BODY) {
			out.write(_jsp_18);
			if (renderDescriptionText(_jspx_th_h_panelGrid_6, pageContext))
				return true;
			out.write(_jsp_18);
			if (renderNavigator(_jspx_th_h_panelGrid_6, pageContext))
				return true;
			out.write(_jsp_22);
		}
		if (_jspx_th_h_panelGrid_6.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_h_panelGrid_6.release();
			return true;
		}
		_jspx_th_h_panelGrid_6.release();
		return false;
	}

	/**
	 * The form wraps both grids, with the search container grid written before the virtual apps
	 * grid, and dynamic refresh turned on.
	 */
	private boolean renderForm(JspTag parent, PageContext pageContext) throws Throwable {
		JspWriter out = pageContext.getOut();
		UsmcFormTag _jspx_th_U_form_0 = new UsmcFormTag();
		_jspx_th_U_form_0.setPageContext(pageContext);
		_jspx_th_U_form_0.setParent((Tag) parent);
		_jspx_th_U_form_0.setStyleClass("form");
		_jspx_th_U_form_0.setId("formAdvancedSearch");
		_jspx_th_U_form_0.setIncludeDynamicRefresh("true");

		// As with the grids, the body is skipped on SKIP_BODY but the end tag is still processed.
		if (_jspx_th_U_form_0.doStartTag() != Tag.SKIP_BODY) {
			out.write(_jsp_22);
			if (renderSearchContainerGrid(_jspx_th_U_form_0, pageContext))
				return true;
			out.write(_jsp_2);
			if (renderVirtAppsGrid(_jspx_th_U_form_0, pageContext))
				return true;
			out.write(_jsp_14);
		}
		if (_jspx_th_U_form_0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_U_form_0.release();
			return true;
		}
		_jspx_th_U_form_0.release();
		return false;
	}

	/**
	 * The script collector encloses the whole form, so it is the form's parent tag.
	 */
	private boolean renderScriptCollector(JspTag parent, PageContext pageContext) throws Throwable {
		JspWriter out = pageContext.getOut();
		ScriptCollectorTag _jspx_th_f_scriptCollector_0 = new ScriptCollectorTag();
		_jspx_th_f_scriptCollector_0.setPageContext(pageContext);
		_jspx_th_f_scriptCollector_0.setParent((Tag) parent);
		_jspx_th_f_scriptCollector_0.setId("scriptCollector1");

		if (_jspx_th_f_scriptCollector_0.doStartTag() != Tag.SKIP_BODY) {
			out.write(_jsp_17);
			if (renderForm(_jspx_th_f_scriptCollector_0, pageContext))
				return true;
			out.write(_jsp_10);
		}
		if (_jspx_th_f_scriptCollector_0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_f_scriptCollector_0.release();
			return true;
		}
		_jspx_th_f_scriptCollector_0.release();
		return false;
	}

	/**
	 * Top-level view tag with a null parent; it alone handles buffered and repeated bodies, since
	 * it reads the doStartTag result and calls doAfterBody.
	 */
	private boolean renderView(PageContext pageContext) throws Throwable {
		JspWriter out = pageContext.getOut();
		ViewTag _jspx_th_f_view_0 = new ViewTag();
		_jspx_th_f_view_0.setPageContext(pageContext);
		_jspx_th_f_view_0.setParent((Tag) null);

		int _jspx_eval_f_view_0 = _jspx_th_f_view_0.doStartTag();
		if (_jspx_eval_f_view_0 != Tag.SKIP_BODY) {
			// Buffered body: write into a pushed BodyContent instead of the page writer
			if (_jspx_eval_f_view_0 != Tag.EVAL_BODY_INCLUDE) {
				// out must be reassigned so that body writes land in the BodyContent rather than
				// the page writer; the tag receives the same object before doInitBody.
				out = pageContext.pushBody();
				_jspx_th_f_view_0.setBodyContent((BodyContent) out);
				_jspx_th_f_view_0.doInitBody();
			}
			// The body is rendered once, then again each time doAfterBody returns EVAL_BODY_AGAIN;
			// any other value ends the loop.
			do {
				out.write(_jsp_7);
				if (renderScriptCollector(_jspx_th_f_view_0, pageContext))
					return true;
				out.write(_jsp_3);
				int evalDoAfterBody = _jspx_th_f_view_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			// Pops only when a body was pushed, mirroring the earlier condition, so out points
			// back to the enclosing writer.
			if (_jspx_eval_f_view_0 != Tag.EVAL_BODY_INCLUDE)
				out = pageContext.popBody();
		}
		// Runs whether or not the body was evaluated; SKIP_PAGE makes the caller see true.
		if (_jspx_th_f_view_0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_th_f_view_0.release();
			return true;
		}
		_jspx_th_f_view_0.release();
		return false;
	}
}
