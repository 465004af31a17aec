/*
 * Renders the target step of a relocate wizard as a JSP page servlet. _jspService sets up a UTF-8
 * page context with an 8192-char buffer, writes whitespace, loads two resource bundles and then
 * renders one top-level panel box through a chain of private helper methods. Each helper builds a
 * fresh tag handler, gives it the shared PageContext and its enclosing handler as parent, and sets
 * its attributes; it then runs doStartTag, writes body whitespace, calls its child helpers in page
 * order, runs doEndTag and releases the handler. A helper returns true when its own doEndTag, or
 * any child helper, signals SKIP_PAGE; every caller then returns at once, so the rest of the page
 * is not written. The bundle variables set first are read by later value expressions, so the
 * bundle tags must run before the panel.
 */
package cynovik.jsp.wizards.relocate;

import com.ibm.faces.taglib.html_extended.BehaviorTag;
import com.ibm.faces.taglib.html_extended.CommandExButtonTag;
import com.ibm.faces.taglib.html_extended.OutputLinkExTag;
import com.ibm.faces.taglib.html_extended.PanelBoxTag;
import com.ibm.usmi.console.widgets.MessageBoxTag;
import com.ibm.usmi.console.widgets.NavigatorTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.sun.faces.taglib.html_basic.GraphicImageTag;
import com.sun.faces.taglib.html_basic.OutputTextTag;
import com.sun.faces.taglib.html_basic.PanelGridTag;
import com.sun.faces.taglib.html_basic.SelectOneRadioTag;
import com.sun.faces.taglib.jsf_core.LoadBundleTag;
import com.sun.faces.taglib.jsf_core.SelectItemTag;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * Page servlet for this step. HttpJspBase dispatches each request to _jspService, and
 * JspClassInformation exposes the dependants, version string and debug flag declared below.
 */
public final class _relocateSelectedVSWizardTargetPage extends HttpJspBase
    implements JspClassInformation
  {
    /**
     * Two resources this page depends on, a tag library descriptor and a header page, each path
     * followed by '^'-separated fields. The array is static and getDependants hands back this same
     * reference, so any write into it is seen by every caller.
     */
    private static String[] dependants;
    static
    {
        // Sized to exactly two entries; adding a dependency means growing the array as well as
        // assigning the new slot.
        dependants = new String[2];
        dependants[0] = "/WEB-INF/imRThunder.tld^1360279234000^Thu Feb 07 18:20:34 EST 2013";
        dependants[1] = "/jsp/wizards/relocate/Header.jsp^1360279234000^Thu Feb 07 18:20:34 EST 2013";
    }
	public String[] getDependants() {
		return dependants;
	}
    /**
     * Fixed at "unknown"; getVersionInformation reads this static field through this.
     */
    private static String classVersion = new String("unknown");
    public String getVersionInformation() { return this.classVersion; }
    /**
     * Constant false in the shown code, reported as is by isDebugClassFile.
     */
    private static boolean debugClassFile = false;
    public boolean isDebugClassFile() { return debugClassFile; }


  /**
   * Handles one request from start to finish. _jspx_out keeps the page's top-level writer so the
   * catch block clears that writer's buffer even if out were later redirected.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {

    // All four start as null so the catch and finally blocks can tell how far setup got before a
    // failure.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before the page context and its writer are created, so the response is declared as
      // UTF-8 HTML before any character is written.
      response.setContentType("text/html; charset=UTF-8");
      // No error page URL, a session is required, an 8192-char buffer and autoflush on. When the
      // buffer fills it is flushed to the client instead of raising an overflow, so output past
      // that point has already gone out if a later tag fails.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      
      // Writes only line breaks; every text constant below holds nothing but whitespace.
      out.write(text1);
      out.write(text2);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text2);
      out.write(text1);
      // A true result means a tag asked to skip the rest of the page, so the method returns
      // without writing anything further.
      if (_jspx_meth_f_loadBundle_0(pageContext))
        return;
      out.write(text1);
      // Binds ImageConsoleResources, which the instruction text, both radio labels and the help
      // link text read. This call must stay before the panel box below or those expressions have
      // no bundle to read.
      if (_jspx_meth_f_loadBundle_1(pageContext))
        return;
      out.write(text3);
      out.write(text2);
      // Renders the whole visible page. The finally block still releases the page context if this
      // returns early.
      if (_jspx_meth_h_panelBox_0(pageContext))
        return;
    } catch (Throwable t) {
      // Any failure other than a skip-page signal lands here. Whatever is still buffered is
      // discarded so the partial page is not sent ahead of the error handling, and then the
      // exception is handed to the page context.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Only a buffered writer has anything to clear; a buffer size of zero means output went
        // straight to the response.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }else if(t instanceof WsSkipPageException){
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on every path, including early returns and handled exceptions, so the page context
      // goes back to the factory once the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Loads the bundle named as basename into the page variable MRIConsoleImage. This is a top-level
   * tag, so its parent is null. Returns true only when doEndTag answers SKIP_PAGE.
   */
  private boolean _jspx_meth_f_loadBundle_0(PageContext _pageContext)
          throws Throwable
  {
    _pageContext.getOut();
    //  f:loadBundle
    LoadBundleTag _tag0 = new LoadBundleTag();
    _tag0.setPageContext(_pageContext);
    _tag0.setParent(null);
    //  f:loadBundle
    _tag0.setBasename(expression("com.ibm.director.im.console.nl.ImgSrvPortletResource"));
    //  f:loadBundle
    _tag0.setVar("MRIConsoleImage");
    // The tag has no body, so the result of doStartTag is ignored and only doEndTag decides
    // whether the page goes on.
    _tag0.doStartTag();
    if (_tag0.doEndTag() == Tag.SKIP_PAGE)
    {
      // The handler is released on both branches, so its state is cleared before the method
      // returns either way.
      _tag0.release();
      return true;
    }
    _tag0.release();
    return false;
  }

  /**
   * Same steps as _jspx_meth_f_loadBundle_0, but binds ImageConsoleResources, the bundle that
   * every #{ImageConsoleResources.*} label on this page resolves against.
   */
  private boolean _jspx_meth_f_loadBundle_1(PageContext _pageContext)
          throws Throwable
  {
    _pageContext.getOut();
    //  f:loadBundle
    LoadBundleTag _tag1 = new LoadBundleTag();
    _tag1.setPageContext(_pageContext);
    _tag1.setParent(null);
    //  f:loadBundle
    _tag1.setBasename(expression("com.ibm.director.im.console.nl.ImageConsoleResources"));
    //  f:loadBundle
    _tag1.setVar("ImageConsoleResources");
    _tag1.doStartTag();
    // A SKIP_PAGE here ends the page before any panel content is written, because _jspService
    // returns straight after this call.
    if (_tag1.doEndTag() == Tag.SKIP_PAGE)
    {
      _tag1.release();
      return true;
    }
    _tag1.release();
    return false;
  }

  /**
   * Message box rendered first inside the top panel. It reads its messages from
   * messageBoxBean.messages and routes help, close and response events to that bean's handlers.
   * The parent passed in is the top-level panel box handler, cast to Tag.
   */
  private boolean _jspx_meth_imc_messageBox_0(javax.servlet.jsp.tagext.JspTag _jspx_th_f_view_0,PageContext _pageContext)
          throws Throwable
  {
    _pageContext.getOut();
    //  usmc:messageBox
    MessageBoxTag _tag2 = new MessageBoxTag();
    _tag2.setPageContext(_pageContext);
    _tag2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_f_view_0);
    //  usmc:messageBox
    _tag2.setId("cvsnp_messagebox");
    //  usmc:messageBox
    _tag2.setMessageCollection("#{messageBoxBean.messages}");
    //  usmc:messageBox
    _tag2.setStyleClass("taskInfo");
    //  usmc:messageBox
    _tag2.setImmediate("true");
    //  usmc:messageBox
    _tag2.setCloseLinkVisible("true");
    //  usmc:messageBox
    _tag2.setHelpListener("#{messageBoxBean.handleHelp}");
    //  usmc:messageBox
    _tag2.setCloseListener("#{messageBoxBean.handleClose}");
    //  usmc:messageBox
    _tag2.setResponseListener("#{messageBoxBean.handleResponse}");
    // Bodyless, like the other leaf tags here: only doEndTag can stop the page.
    _tag2.doStartTag();
    if (_tag2.doEndTag() == Tag.SKIP_PAGE)
    {
      _tag2.release();
      return true;
    }
    _tag2.release();
    return false;
  }

  /**
   * Instruction text written after the message box. Its value comes from the bundle bound by
   * _jspx_meth_f_loadBundle_1, so it depends on that tag having run first in _jspService.
   */
  private boolean _jspx_meth_f_outputText_0(javax.servlet.jsp.tagext.JspTag _jspx_th_f_view_0,PageContext _pageContext)
          throws Throwable
  {
    _pageContext.getOut();
    //  h:outputText
    OutputTextTag _tag3 = new OutputTextTag();
    _tag3.setPageContext(_pageContext);
    _tag3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_f_view_0);
    //  h:outputText
    _tag3.setId("TargetsPageDirectionsText");
    //  h:outputText
    _tag3.setStyleClass(expression("outputText"));
    //  h:outputText
    _tag3.setValue(expression("#{ImageConsoleResources.RELOCATE_SELECTED_VS_TARGET_PANEL_INSTRUCTION_TEXT}"));
    _tag3.doStartTag();
    if (_tag3.doEndTag() == Tag.SKIP_PAGE)
    {
      _tag3.release();
      return true;
    }
    _tag3.release();
    return false;
  }

  /**
   * Sole option of the first radio group. The label comes from the bundle, and choosing it makes
   * "AUTO" the value submitted into selectedRelocateOption.
   */
  private boolean _jspx_meth_f_selectItem_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_selectOneRadio_0,PageContext _pageContext)
          throws Throwable
  {
    _pageContext.getOut();
    //  f:selectItem
    SelectItemTag _tag4 = new SelectItemTag();
    _tag4.setPageContext(_pageContext);
    _tag4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_selectOneRadio_0);
    //  f:selectItem
    _tag4.setItemLabel(expression("#{ImageConsoleResources.RELOCATE_SELECTED_VS_TARGET_PANEL_AUTO_RADIO_BUTTON_TEXT}"));
    //  f:selectItem
    _tag4.setItemValue(expression("AUTO"));
    _tag4.doStartTag();
    if (_tag4.doEndTag() == Tag.SKIP_PAGE)
    {
      _tag4.release();
      return true;
    }
    _tag4.release();
    return false;
  }

  /**
   * First of two single-option radio groups, both bound to
   * relocateSelectedVSTargetBean.selectedRelocateOption and to the same value-change listener. A
   * given bean value matches at most one of the options "AUTO" and "MANUAL", so at most one of the
   * two groups shows as checked. This group is never disabled.
   */
  private boolean _jspx_meth_h_selectOneRadio_0(javax.servlet.jsp.tagext.JspTag _jspx_th_f_view_0,PageContext _pageContext)
          throws Throwable
  {
    JspWriter out = _pageContext.getOut();
    //  h:selectOneRadio
    SelectOneRadioTag _tag5 = new SelectOneRadioTag();
    _tag5.setPageContext(_pageContext);
    _tag5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_f_view_0);
    //  h:selectOneRadio
    _tag5.setDisabledClass(expression("selectOneRadio_Disabled"));
    //  h:selectOneRadio
    _tag5.setRendered(expression("true"));
    //  h:selectOneRadio
    _tag5.setEnabledClass(expression("selectOneRadio_Enabled"));
    //  h:selectOneRadio
    _tag5.setStyleClass(expression("selectOneRadio"));
    //  h:selectOneRadio
    _tag5.setId("autoRelocateRadioButton");
    //  h:selectOneRadio
    _tag5.setDisabled(expression("false"));
    //  h:selectOneRadio
    _tag5.setValueChangeListener(listener("#{relocateSelectedVSTargetBean.onRadioButtonSelectionChange}"));
    //  h:selectOneRadio
    _tag5.setLayout(expression("lineDirection"));
    //  h:selectOneRadio
    _tag5.setValue(expression("#{relocateSelectedVSTargetBean.selectedRelocateOption}"));
    // The option is added only when the tag evaluates its body; with SKIP_BODY the group is
    // rendered with no item.
    int _jspx_eval_h_selectOneRadio_3 = _tag5.doStartTag();
    if (_jspx_eval_h_selectOneRadio_3 != Tag.SKIP_BODY)
    {
        out.write(text8);
        // A true result from the child ends this method at once and passes the skip-page signal up
        // to _jspx_meth_h_panelBox_0.
        if (_jspx_meth_f_selectItem_0(_tag5,_pageContext))
          return true;
        out.write(text6);
    }
    if (_tag5.doEndTag() == Tag.SKIP_PAGE)
    {
      _tag5.release();
      return true;
    }
    _tag5.release();
    return false;
  }

  /**
   * Attaches to clicks on the element with id autoRelocateRadioButton. Its targetAction names
   * relocateSelectedVSWizardTargetPage, the id set on the top-level panel box in
   * _jspx_meth_h_panelBox_0, so renaming either id breaks the link between them.
   */
  private boolean _jspx_meth_f_behavior_0(javax.servlet.jsp.tagext.JspTag _jspx_th_f_view_0,PageContext _pageContext)
          throws Throwable
  {
    _pageContext.getOut();
    //  hx:behavior
    BehaviorTag _tag6 = new BehaviorTag();
    _tag6.setPageContext(_pageContext);
    _tag6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_f_view_0);
    //  hx:behavior
    _tag6.setId("ajBehaviorSelectedVS1");
    //  hx:behavior
    _tag6.setTarget("autoRelocateRadioButton");
    //  hx:behavior
    _tag6.setEvent("onclick");
    //  hx:behavior
    _tag6.setBehaviorAction("get;stop");
    //  hx:behavior
    _tag6.setTargetAction("relocateSelectedVSWizardTargetPage");
    _tag6.doStartTag();
    if (_tag6.doEndTag() == Tag.SKIP_PAGE)
    {
      _tag6.release();
      return true;
    }
    _tag6.release();
    return false;
  }

  /**
   * Empty panel box, 20 wide, in the first cell of the four-column help row. Its body is only
   * whitespace, so it gives a fixed-width gap before the help icon.
   */
  private boolean _jspx_meth_h_panelBox_1(javax.servlet.jsp.tagext.JspTag _jspx_th_h_panelGrid_0,PageContext _pageContext)
          throws Throwable
  {
    JspWriter out = _pageContext.getOut();
    //  hx:panelBox
    PanelBoxTag _tag7 = new PanelBoxTag();
    _tag7.setPageContext(_pageContext);
    _tag7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_panelGrid_0);
    //  hx:panelBox
    _tag7.setId("HelpLinkPanelBoxIndenter");
    //  hx:panelBox
    _tag7.setLayout("lineDirection");
    //  hx:panelBox
    _tag7.setWidth("20");
    // Body is whitespace only; there are no child tags to call.
    int _jspx_eval_h_panelBox_3 = _tag7.doStartTag();
    if (_jspx_eval_h_panelBox_3 != Tag.SKIP_BODY)
    {
        out.write(text8);
    }
    if (_tag7.doEndTag() == Tag.SKIP_PAGE)
    {
      _tag7.release();
      return true;
    }
    _tag7.release();
    return false;
  }

  /**
   * Help icon in the second cell of the help row.
   */
  private boolean _jspx_meth_h_graphicImage_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_panelGrid_0,PageContext _pageContext)
          throws Throwable
  {
    _pageContext.getOut();
    //  h:graphicImage
    GraphicImageTag _tag8 = new GraphicImageTag();
    _tag8.setPageContext(_pageContext);
    _tag8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_panelGrid_0);
    //  h:graphicImage
    _tag8.setId("wkld_help_id1");
    //  h:graphicImage
    _tag8.setStyleClass(expression("graphicImage"));
    //  h:graphicImage
    _tag8.setUrl(expression("#{facesContext.externalContext.request.contextPath}/theme/img/HelpIcon.gif"));
    _tag8.doStartTag();
    if (_tag8.doEndTag() == Tag.SKIP_PAGE)
    {
      _tag8.release();
      return true;
    }
    _tag8.release();
    return false;
  }

  /**
   * Visible text of the learn-more link, read from the bundle bound by _jspx_meth_f_loadBundle_1.
   */
  private boolean _jspx_meth_h_outputText_1(javax.servlet.jsp.tagext.JspTag _jspx_th_h_outputLinkEx_0,PageContext _pageContext)
          throws Throwable
  {
    _pageContext.getOut();
    //  h:outputText
    OutputTextTag _tag9 = new OutputTextTag();
    _tag9.setPageContext(_pageContext);
    _tag9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_outputLinkEx_0);
    //  h:outputText
    _tag9.setId("relocate_learnMoreText");
    //  h:outputText
    _tag9.setValue(expression("#{ImageConsoleResources.RELOCATE_SELECTED_VS_TARGET_PANEL_HELP_LINK_TEXT}"));
    _tag9.doStartTag();
    if (_tag9.doEndTag() == Tag.SKIP_PAGE)
    {
      _tag9.release();
      return true;
    }
    _tag9.release();
    return false;
  }

  /**
   * On a click of the enclosing learn-more link, this behavior targets relocate_learnMoreButton,
   * the id of the hidden button built in _jspx_meth_h_commandExButton_0. The two ids must stay in
   * step.
   */
  private boolean _jspx_meth_f_behavior_1(javax.servlet.jsp.tagext.JspTag _jspx_th_h_outputLinkEx_0,PageContext _pageContext)
          throws Throwable
  {
    _pageContext.getOut();
    //  hx:behavior
    BehaviorTag _tag10 = new BehaviorTag();
    _tag10.setPageContext(_pageContext);
    _tag10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_outputLinkEx_0);
    //  hx:behavior
    _tag10.setId("relocate_learnMoreLinkBehavior");
    //  hx:behavior
    _tag10.setBehaviorAction("CLICK;STOP");
    //  hx:behavior
    _tag10.setTargetAction("relocate_learnMoreButton");
    //  hx:behavior
    _tag10.setEvent("onclick");
    _tag10.doStartTag();
    if (_tag10.doEndTag() == Tag.SKIP_PAGE)
    {
      _tag10.release();
      return true;
    }
    _tag10.release();
    return false;
  }

  /**
   * Learn-more link in the third cell. Its body holds the text and then the behavior, each created
   * with this link's handler as parent.
   */
  private boolean _jspx_meth_h_outputLinkEx_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_panelGrid_0,PageContext _pageContext)
          throws Throwable
  {
    JspWriter out = _pageContext.getOut();
    //  hx:outputLinkEx
    OutputLinkExTag _tag11 = new OutputLinkExTag();
    _tag11.setPageContext(_pageContext);
    _tag11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_panelGrid_0);
    //  hx:outputLinkEx
    _tag11.setId("relocate_learnMoreLink");
    //  hx:outputLinkEx
    _tag11.setStyleClass("outputLink");
    int _jspx_eval_h_outputLinkEx_3 = _tag11.doStartTag();
    if (_jspx_eval_h_outputLinkEx_3 != Tag.SKIP_BODY)
    {
        out.write(text10);
        // Text first, then the behavior. A skip signal from either child stops the link before
        // doEndTag runs.
        if (_jspx_meth_h_outputText_1(_tag11,_pageContext))
          return true;
        out.write(text10);
        if (_jspx_meth_f_behavior_1(_tag11,_pageContext))
          return true;
        out.write(text8);
    }
    if (_tag11.doEndTag() == Tag.SKIP_PAGE)
    {
      _tag11.release();
      return true;
    }
    _tag11.release();
    return false;
  }

  /**
   * Behavior inside the hidden button. Unlike the other behaviors on this page, its target action
   * is not fixed but read from relocateSelectedVSTargetBean.helpLinkTargetAction.
   */
  private boolean _jspx_meth_f_behavior_2(javax.servlet.jsp.tagext.JspTag _jspx_th_h_commandExButton_0,PageContext _pageContext)
          throws Throwable
  {
    _pageContext.getOut();
    //  hx:behavior
    BehaviorTag _tag12 = new BehaviorTag();
    _tag12.setPageContext(_pageContext);
    _tag12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_commandExButton_0);
    //  hx:behavior
    _tag12.setId("relocate_learnMoreButtonBehavior");
    //  hx:behavior
    _tag12.setBehaviorAction("GET;STOP");
    //  hx:behavior
    _tag12.setTargetAction("#{relocateSelectedVSTargetBean.helpLinkTargetAction}");
    //  hx:behavior
    _tag12.setEvent("onclick");
    _tag12.doStartTag();
    if (_tag12.doEndTag() == Tag.SKIP_PAGE)
    {
      _tag12.release();
      return true;
    }
    _tag12.release();
    return false;
  }

  /**
   * Submit button hidden with display:none in the last cell of the help row, with
   * learnMoreLinkHandler as its action listener. The page reaches it through the link behavior in
   * _jspx_meth_f_behavior_1, since it is not visible to be clicked directly.
   */
  private boolean _jspx_meth_h_commandExButton_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_panelGrid_0,PageContext _pageContext)
          throws Throwable
  {
    JspWriter out = _pageContext.getOut();
    //  hx:commandExButton
    CommandExButtonTag _tag13 = new CommandExButtonTag();
    _tag13.setPageContext(_pageContext);
    _tag13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_panelGrid_0);
    //  hx:commandExButton
    _tag13.setType("submit");
    //  hx:commandExButton
    _tag13.setStyle("display:none");
    //  hx:commandExButton
    _tag13.setId("relocate_learnMoreButton");
    //  hx:commandExButton
    _tag13.setActionListener("#{relocateSelectedVSTargetBean.learnMoreLinkHandler}");
    int _jspx_eval_h_commandExButton_5 = _tag13.doStartTag();
    if (_jspx_eval_h_commandExButton_5 != Tag.SKIP_BODY)
    {
        out.write(text11);
        if (_jspx_meth_f_behavior_2(_tag13,_pageContext))
          return true;
        out.write(text8);
    }
    if (_tag13.doEndTag() == Tag.SKIP_PAGE)
    {
      _tag13.release();
      return true;
    }
    _tag13.release();
    return false;
  }

  /**
   * Help row: four columns with zero padding and spacing, and four children, so spacer, icon, link
   * and hidden button fill exactly one row. A fifth child would start a second row.
   */
  private boolean _jspx_meth_h_panelGrid_0(javax.servlet.jsp.tagext.JspTag _jspx_th_f_view_0,PageContext _pageContext)
          throws Throwable
  {
    JspWriter out = _pageContext.getOut();
    //  h:panelGrid
    PanelGridTag _tag14 = new PanelGridTag();
    _tag14.setPageContext(_pageContext);
    _tag14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_f_view_0);
    //  h:panelGrid
    _tag14.setStyleClass(expression("panelGrid"));
    //  h:panelGrid
    _tag14.setId("RelocatePanelHelpLink");
    //  h:panelGrid
    _tag14.setColumns(expression("4"));
    //  h:panelGrid
    _tag14.setCellpadding(expression("0"));
    //  h:panelGrid
    _tag14.setCellspacing(expression("0"));
    int _jspx_eval_h_panelGrid_5 = _tag14.doStartTag();
    if (_jspx_eval_h_panelGrid_5 != Tag.SKIP_BODY)
    {
        // The children are called in cell order; moving a call moves that element to a different
        // column.
        out.write(text8);
        if (_jspx_meth_h_panelBox_1(_tag14,_pageContext))
          return true;
        out.write(text8);
        if (_jspx_meth_h_graphicImage_0(_tag14,_pageContext))
          return true;
        out.write(text8);
        if (_jspx_meth_h_outputLinkEx_0(_tag14,_pageContext))
          return true;
        out.write(text8);
        if (_jspx_meth_h_commandExButton_0(_tag14,_pageContext))
          return true;
        out.write(text6);
    }
    if (_tag14.doEndTag() == Tag.SKIP_PAGE)
    {
      _tag14.release();
      return true;
    }
    _tag14.release();
    return false;
  }

  /**
   * Empty spacer, 20 wide, nested in _jspx_meth_h_panelBox_3; only whitespace is written as its
   * body.
   */
  private boolean _jspx_meth_h_panelBox_2(javax.servlet.jsp.tagext.JspTag _jspx_th_h_panelBox_0,PageContext _pageContext)
          throws Throwable
  {
    JspWriter out = _pageContext.getOut();
    //  hx:panelBox
    PanelBoxTag _tag15 = new PanelBoxTag();
    _tag15.setPageContext(_pageContext);
    _tag15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_panelBox_0);
    //  hx:panelBox
    _tag15.setId("SpacerPanelBoxIndenter2");
    //  hx:panelBox
    _tag15.setLayout("pageDirection");
    //  hx:panelBox
    _tag15.setWidth("20");
    int _jspx_eval_h_panelBox_3 = _tag15.doStartTag();
    if (_jspx_eval_h_panelBox_3 != Tag.SKIP_BODY)
    {
        out.write(text8);
    }
    if (_tag15.doEndTag() == Tag.SKIP_PAGE)
    {
      _tag15.release();
      return true;
    }
    _tag15.release();
    return false;
  }

  /**
   * Outer spacer between the help row and the second radio group. It holds only the nested empty
   * spacer from _jspx_meth_h_panelBox_2 and no content.
   */
  private boolean _jspx_meth_h_panelBox_3(javax.servlet.jsp.tagext.JspTag _jspx_th_f_view_0,PageContext _pageContext)
          throws Throwable
  {
    JspWriter out = _pageContext.getOut();
    //  hx:panelBox
    PanelBoxTag _tag16 = new PanelBoxTag();
    _tag16.setPageContext(_pageContext);
    _tag16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_f_view_0);
    //  hx:panelBox
    _tag16.setId("SpacerPanelBoxIndenter1");
    //  hx:panelBox
    _tag16.setLayout("pageDirection");
    //  hx:panelBox
    _tag16.setWidth("20");
    int _jspx_eval_h_panelBox_4 = _tag16.doStartTag();
    if (_jspx_eval_h_panelBox_4 != Tag.SKIP_BODY)
    {
        out.write(text8);
        if (_jspx_meth_h_panelBox_2(_tag16,_pageContext))
          return true;
        out.write(text6);
    }
    if (_tag16.doEndTag() == Tag.SKIP_PAGE)
    {
      _tag16.release();
      return true;
    }
    _tag16.release();
    return false;
  }

  /**
   * Sole option of the second radio group. Choosing it makes "MANUAL" the value submitted into
   * selectedRelocateOption.
   */
  private boolean _jspx_meth_f_selectItem_1(javax.servlet.jsp.tagext.JspTag _jspx_th_h_selectOneRadio_0,PageContext _pageContext)
          throws Throwable
  {
    _pageContext.getOut();
    //  f:selectItem
    SelectItemTag _tag17 = new SelectItemTag();
    _tag17.setPageContext(_pageContext);
    _tag17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_selectOneRadio_0);
    //  f:selectItem
    _tag17.setItemLabel(expression("#{ImageConsoleResources.RELOCATE_SELECTED_VS_TARGET_PANEL_MANUAL_RADIO_BUTTON_TEXT}"));
    //  f:selectItem
    _tag17.setItemValue(expression("MANUAL"));
    _tag17.doStartTag();
    if (_tag17.doEndTag() == Tag.SKIP_PAGE)
    {
      _tag17.release();
      return true;
    }
    _tag17.release();
    return false;
  }

  /**
   * Mirror of _jspx_meth_h_selectOneRadio_0 with id manualRelocateRadioButton. Unlike the first
   * group, whether it is disabled depends on the bean's manualRadioButtonDisabled property, so
   * this option can be switched off per request.
   */
  private boolean _jspx_meth_h_selectOneRadio_1(javax.servlet.jsp.tagext.JspTag _jspx_th_f_view_0,PageContext _pageContext)
          throws Throwable
  {
    JspWriter out = _pageContext.getOut();
    //  h:selectOneRadio
    SelectOneRadioTag _tag18 = new SelectOneRadioTag();
    _tag18.setPageContext(_pageContext);
    _tag18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_f_view_0);
    //  h:selectOneRadio
    _tag18.setDisabledClass(expression("selectOneRadio_Disabled"));
    //  h:selectOneRadio
    _tag18.setRendered(expression("true"));
    //  h:selectOneRadio
    _tag18.setEnabledClass(expression("selectOneRadio_Enabled"));
    //  h:selectOneRadio
    _tag18.setStyleClass(expression("selectOneRadio"));
    //  h:selectOneRadio
    _tag18.setId("manualRelocateRadioButton");
    //  h:selectOneRadio
    _tag18.setDisabled(expression("#{relocateSelectedVSTargetBean.manualRadioButtonDisabled}"));
    //  h:selectOneRadio
    _tag18.setValueChangeListener(listener("#{relocateSelectedVSTargetBean.onRadioButtonSelectionChange}"));
    //  h:selectOneRadio
    _tag18.setLayout(expression("lineDirection"));
    //  h:selectOneRadio
    _tag18.setValue(expression("#{relocateSelectedVSTargetBean.selectedRelocateOption}"));
    int _jspx_eval_h_selectOneRadio_3 = _tag18.doStartTag();
    if (_jspx_eval_h_selectOneRadio_3 != Tag.SKIP_BODY)
    {
        out.write(text8);
        if (_jspx_meth_f_selectItem_1(_tag18,_pageContext))
          return true;
        out.write(text6);
    }
    if (_tag18.doEndTag() == Tag.SKIP_PAGE)
    {
      _tag18.release();
      return true;
    }
    _tag18.release();
    return false;
  }

  /**
   * Same as _jspx_meth_f_behavior_0 but attached to manualRelocateRadioButton. Both radio
   * behaviors name the top-level panel as their target action.
   */
  private boolean _jspx_meth_f_behavior_3(javax.servlet.jsp.tagext.JspTag _jspx_th_f_view_0,PageContext _pageContext)
          throws Throwable
  {
    _pageContext.getOut();
    //  hx:behavior
    BehaviorTag _tag19 = new BehaviorTag();
    _tag19.setPageContext(_pageContext);
    _tag19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_f_view_0);
    //  hx:behavior
    _tag19.setId("ajBehaviorSelectedVS2");
    //  hx:behavior
    _tag19.setTarget("manualRelocateRadioButton");
    //  hx:behavior
    _tag19.setEvent("onclick");
    //  hx:behavior
    _tag19.setBehaviorAction("get;stop");
    //  hx:behavior
    _tag19.setTargetAction("relocateSelectedVSWizardTargetPage");
    _tag19.doStartTag();
    if (_tag19.doEndTag() == Tag.SKIP_PAGE)
    {
      _tag19.release();
      return true;
    }
    _tag19.release();
    return false;
  }

  /**
   * Empty spacer, 20 wide, written before the two navigator widgets inside
   * _jspx_meth_h_panelBox_4.
   */
  private boolean _jspx_meth_imc_panelBox_1(javax.servlet.jsp.tagext.JspTag _jspx_th_h_panelBox_0,PageContext _pageContext)
          throws Throwable
  {
    JspWriter out = _pageContext.getOut();
    //  hx:panelBox
    PanelBoxTag _tag20 = new PanelBoxTag();
    _tag20.setPageContext(_pageContext);
    _tag20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_panelBox_0);
    //  hx:panelBox
    _tag20.setId("navigatorWidgetPanelBoxIndenter");
    //  hx:panelBox
    _tag20.setLayout("lineDirection");
    //  hx:panelBox
    _tag20.setWidth("20");
    int _jspx_eval_imc_panelBox_3 = _tag20.doStartTag();
    if (_jspx_eval_imc_panelBox_3 != Tag.SKIP_BODY)
    {
        out.write(text8);
    }
    if (_tag20.doEndTag() == Tag.SKIP_PAGE)
    {
      _tag20.release();
      return true;
    }
    _tag20.release();
    return false;
  }

  /**
   * Target systems table rendered when relocateSelectedVSTargetBean.targetsTableEnabled is true.
   * It lists the collection with home id RELOCATE_SELECTEDVS_SYSTEMS_COLLECTION with single
   * selection and five rows, a full footer, and no toolbar, map, properties view or navigation
   * history.
   */
  private boolean _jspx_meth_imc_navigatorWidget_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_panelBox_0,PageContext _pageContext)
          throws Throwable
  {
    // Local alias so the body handling below can call pushBody and popBody on the same page
    // context.
    PageContext pageContext = _pageContext;
    JspWriter out = _pageContext.getOut();
    //  usmc:navigatorWidget
    NavigatorTag _tag21 = new NavigatorTag();
    _tag21.setPageContext(_pageContext);
    _tag21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_panelBox_0);
    //  usmc:navigatorWidget
    _tag21.setId("relocateToSelectedHostNavWidget");
    //  usmc:navigatorWidget
    _tag21.setWidth("100%");
    //  usmc:navigatorWidget
    _tag21.setRendered("#{relocateSelectedVSTargetBean.targetsTableEnabled}");
    //  usmc:navigatorWidget
    _tag21.setModelID("USMI");
    //  usmc:navigatorWidget
    _tag21.setHomeID("RELOCATE_SELECTEDVS_SYSTEMS_COLLECTION");
    //  usmc:navigatorWidget
    _tag21.setIncludeEmptyRows("false");
    //  usmc:navigatorWidget
    _tag21.setIncludeFooter("full");
    //  usmc:navigatorWidget
    _tag21.setIncludeMapView("false");
    //  usmc:navigatorWidget
    _tag21.setIncludeNavigationalHistory("false");
    //  usmc:navigatorWidget
    _tag21.setHyperlinkNavigationalHistory("false");
    //  usmc:navigatorWidget
    _tag21.setIncludePropertiesView("false");
    //  usmc:navigatorWidget
    _tag21.setIncludeToolbar("false");
    //  usmc:navigatorWidget
    _tag21.setNavigationPolicy("none");
    //  usmc:navigatorWidget
    _tag21.setNonNavigationActionsAllowed("false");
    //  usmc:navigatorWidget
    _tag21.setSelectionPolicy("single");
    //  usmc:navigatorWidget
    _tag21.setEnabled("true");
    //  usmc:navigatorWidget
    _tag21.setRows("5");
    int _jspx_eval_imc_navigatorWidget_18 = _tag21.doStartTag();
    // Body handling follows the BodyTag protocol. The body is written, then doAfterBody is asked
    // whether to repeat it, and it is written again for as long as the answer is EVAL_BODY_AGAIN.
    if (_jspx_eval_imc_navigatorWidget_18 != Tag.SKIP_BODY)
    {
      // the body is buffered unless the tag asks for it to be included directly
      if (_jspx_eval_imc_navigatorWidget_18 != Tag.EVAL_BODY_INCLUDE)
      {
        // pushBody returns a new BodyContent and makes it the page's current writer, so the body
        // whitespace goes into the tag's buffer rather than the response.
        out = pageContext.pushBody();
        _tag21.setBodyContent((BodyContent) out);
        _tag21.doInitBody();
      }
      // Always runs at least once. For example, a tag whose first doAfterBody returns SKIP_BODY
      // gets its body written exactly once.
      do
      {
        out.write(text8);
        int evalDoAfterBody = _tag21.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the enclosing writer before doEndTag, so whatever the tag writes at its end goes
      // to the page and not into its own body buffer. Each push must be matched by this pop.
      if (_jspx_eval_imc_navigatorWidget_18 != Tag.EVAL_BODY_INCLUDE)
        pageContext.popBody();
    }
    if (_tag21.doEndTag() == Tag.SKIP_PAGE)
    {
      _tag21.release();
      return true;
    }
    _tag21.release();
    return false;
  }

  /**
   * Counterpart of _jspx_meth_imc_navigatorWidget_0 over the same home collection, rendered only
   * when targetsTableEnabled is false and with selection policy "none" instead of "single". The
   * two rendered conditions are opposites, so for any one bean value only one of the two tables
   * appears.
   */
  private boolean _jspx_meth_imc_navigatorWidget_1(javax.servlet.jsp.tagext.JspTag _jspx_th_h_panelBox_0,PageContext _pageContext)
          throws Throwable
  {
    PageContext pageContext = _pageContext;
    JspWriter out = _pageContext.getOut();
    //  usmc:navigatorWidget
    NavigatorTag _tag22 = new NavigatorTag();
    _tag22.setPageContext(_pageContext);
    _tag22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_panelBox_0);
    //  usmc:navigatorWidget
    _tag22.setId("relocateToSelectedHostNavWidgetDisabled");
    //  usmc:navigatorWidget
    _tag22.setWidth("100%");
    //  usmc:navigatorWidget
    _tag22.setRendered("#{!relocateSelectedVSTargetBean.targetsTableEnabled}");
    //  usmc:navigatorWidget
    _tag22.setModelID("USMI");
    //  usmc:navigatorWidget
    _tag22.setHomeID("RELOCATE_SELECTEDVS_SYSTEMS_COLLECTION");
    //  usmc:navigatorWidget
    _tag22.setIncludeEmptyRows("false");
    //  usmc:navigatorWidget
    _tag22.setIncludeFooter("full");
    //  usmc:navigatorWidget
    _tag22.setIncludeMapView("false");
    //  usmc:navigatorWidget
    _tag22.setIncludeNavigationalHistory("false");
    //  usmc:navigatorWidget
    _tag22.setHyperlinkNavigationalHistory("false");
    //  usmc:navigatorWidget
    _tag22.setIncludePropertiesView("false");
    //  usmc:navigatorWidget
    _tag22.setIncludeToolbar("false");
    //  usmc:navigatorWidget
    _tag22.setNavigationPolicy("none");
    //  usmc:navigatorWidget
    _tag22.setNonNavigationActionsAllowed("false");
    //  usmc:navigatorWidget
    _tag22.setSelectionPolicy("none");
    //  usmc:navigatorWidget
    _tag22.setEnabled("true");
    //  usmc:navigatorWidget
    _tag22.setRows("5");
    int _jspx_eval_imc_navigatorWidget_18 = _tag22.doStartTag();
    if (_jspx_eval_imc_navigatorWidget_18 != Tag.SKIP_BODY)
    {
      // the body is buffered unless the tag asks for it to be included directly
      if (_jspx_eval_imc_navigatorWidget_18 != Tag.EVAL_BODY_INCLUDE)
      {
        // Same buffering as in _jspx_meth_imc_navigatorWidget_0: the body goes into this tag's
        // BodyContent until popBody below.
        out = pageContext.pushBody();
        _tag22.setBodyContent((BodyContent) out);
        _tag22.doInitBody();
      }
      do
      {
        out.write(text8);
        int evalDoAfterBody = _tag22.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_imc_navigatorWidget_18 != Tag.EVAL_BODY_INCLUDE)
        pageContext.popBody();
    }
    if (_tag22.doEndTag() == Tag.SKIP_PAGE)
    {
      _tag22.release();
      return true;
    }
    _tag22.release();
    return false;
  }

  /**
   * Container for the target table. It holds the spacer first, then the enabled and the disabled
   * navigator widget in that order, with whitespace between them.
   */
  private boolean _jspx_meth_h_panelBox_4(javax.servlet.jsp.tagext.JspTag _jspx_th_f_view_0,PageContext _pageContext)
          throws Throwable
  {
    JspWriter out = _pageContext.getOut();
    //  hx:panelBox
    PanelBoxTag _tag23 = new PanelBoxTag();
    _tag23.setPageContext(_pageContext);
    _tag23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_f_view_0);
    //  hx:panelBox
    _tag23.setId("relocateSelectedVSNavigatorWidgetPanelBox");
    //  hx:panelBox
    _tag23.setLayout("lineDirection");
    //  hx:panelBox
    _tag23.setStyleClass("updatePanelNoPadding");
    int _jspx_eval_h_panelBox_4 = _tag23.doStartTag();
    if (_jspx_eval_h_panelBox_4 != Tag.SKIP_BODY)
    {
        out.write(text8);
        if (_jspx_meth_imc_panelBox_1(_tag23,_pageContext))
          return true;
        // Two whitespace runs are written back to back here; they only shape the output's line
        // breaks and indentation.
        out.write(text12);
        out.write(text8);
        if (_jspx_meth_imc_navigatorWidget_0(_tag23,_pageContext))
          return true;
        out.write(text13);
        out.write(text8);
        if (_jspx_meth_imc_navigatorWidget_1(_tag23,_pageContext))
          return true;
        out.write(text14);
    }
    if (_tag23.doEndTag() == Tag.SKIP_PAGE)
    {
      _tag23.release();
      return true;
    }
    _tag23.release();
    return false;
  }

  /**
   * Top-level panel box. Its id relocateSelectedVSWizardTargetPage is also the target action of
   * both radio behaviors, and its parent is null because no enclosing tag handler exists at this
   * point.
   */
  private boolean _jspx_meth_h_panelBox_0(PageContext _pageContext)
          throws Throwable
  {
    JspWriter out = _pageContext.getOut();
    //  hx:panelBox
    PanelBoxTag _tag24 = new PanelBoxTag();
    _tag24.setPageContext(_pageContext);
    _tag24.setParent(null);
    //  hx:panelBox
    _tag24.setId("relocateSelectedVSWizardTargetPage");
    //  hx:panelBox
    _tag24.setLayout("pageDirection");
    //  hx:panelBox
    _tag24.setStyleClass("updatePanelNoPadding");
    int _jspx_eval_h_panelBox_0 = _tag24.doStartTag();
    // Children are rendered in page order: message box, instructions, the AUTO group and its
    // behavior, the help row, spacers, the MANUAL group and its behavior, and last the target
    // table panel. Each child receives this handler as parent.
    if (_jspx_eval_h_panelBox_0 != Tag.SKIP_BODY)
    {
        out.write(text4);
        if (_jspx_meth_imc_messageBox_0(_tag24,_pageContext))
          return true;
        out.write(text5);
        out.write(text6);
        if (_jspx_meth_f_outputText_0(_tag24,_pageContext))
          return true;
        out.write(text7);
        out.write(text6);
        if (_jspx_meth_h_selectOneRadio_0(_tag24,_pageContext))
          return true;
        out.write(text6);
        if (_jspx_meth_f_behavior_0(_tag24,_pageContext))
          return true;
        out.write(text9);
        out.write(text6);
        if (_jspx_meth_h_panelGrid_0(_tag24,_pageContext))
          return true;
        out.write(text9);
        if (_jspx_meth_h_panelBox_3(_tag24,_pageContext))
          return true;
        out.write(text9);
        if (_jspx_meth_h_selectOneRadio_1(_tag24,_pageContext))
          return true;
        out.write(text6);
        if (_jspx_meth_f_behavior_3(_tag24,_pageContext))
          return true;
        out.write(text4);
        out.write(text6);
        if (_jspx_meth_h_panelBox_4(_tag24,_pageContext))
          return true;
        out.write(text2);
    }
    // Reached even when doStartTag returned SKIP_BODY; in that case only the panel itself is
    // rendered, with none of the content above.
    if (_tag24.doEndTag() == Tag.SKIP_PAGE)
    {
      _tag24.release();
      return true;
    }
    _tag24.release();
    return false;
  }

  /**
   * Whitespace written between tags. Each constant holds only carriage returns, line feeds, tabs
   * and spaces, and is turned into a char array once when the class loads, so a request writes the
   * arrays without building strings.
   */
  private static final char[] text1 = "\r\n".toCharArray();

  private static final char[] text13 = "\t\r\n\r\n\t\t".toCharArray();

  private static final char[] text12 = "\r\n\t\t\r\n\t\t".toCharArray();

  private static final char[] text9 = "\r\n\t\r\n\t".toCharArray();

  private static final char[] text2 = "\r\n\r\n".toCharArray();

  private static final char[] text11 = "\r\n\t\t\t\t".toCharArray();

  private static final char[] text7 = "\r\n\r\n\t\r\n\t".toCharArray();

  private static final char[] text4 = "\r\n\r\n\t".toCharArray();

  private static final char[] text8 = "\r\n\t\t".toCharArray();

  private static final char[] text10 = "\r\n\t\t\t".toCharArray();

  private static final char[] text3 = "\t\t".toCharArray();

  /**
   * Contains a run of spaces as well as line breaks; it is written right after the message box.
   */
  private static final char[] text5 = "\r\n\t\t                \r\n\t".toCharArray();

  private static final char[] text6 = "\r\n\t".toCharArray();

  private static final char[] text14 = "\t\r\n\t".toCharArray();

}
