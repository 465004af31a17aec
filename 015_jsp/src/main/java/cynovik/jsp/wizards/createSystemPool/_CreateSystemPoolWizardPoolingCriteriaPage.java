/*
 * Sends one fixed HTML/JSF fragment for the pooling-criteria step of the create-system-pool
 * wizard, as a single response body. Each request runs _jspService, which gets a page context from
 * the default JspFactory, writes sixteen static char arrays to its JspWriter in order, and always
 * releases the context in finally. The arrays are filled once in a static initializer and shared
 * by every request, read-only, so concurrent requests need no locking. Expressions such as
 * #{createSystemPoolPoolingCriteriaBean.dropDownRendered} pass through as text here; nothing in
 * this class evaluates them.
 */
package cynovik.jsp.wizards.createSystemPool;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Holds no per-request fields, so one instance can serve many threads at once. All request state
 * lives in locals inside _jspService.
 */
public final class _CreateSystemPoolWizardPoolingCriteriaPage extends HttpJspBase implements JspClassInformation
{
  /**
   * These are written in numeric order, and tags opened in one array are closed in a later one.
   * Adding, removing or reordering writes therefore breaks the nesting of the emitted markup.
   */
  private static final char[] _jsp_string1;
  private static final char[] _jsp_string2;
  private static final char[] _jsp_string3;
  private static final char[] _jsp_string4;
  private static final char[] _jsp_string5;
  private static final char[] _jsp_string6;
  private static final char[] _jsp_string7;
  private static final char[] _jsp_string8;
  private static final char[] _jsp_string9;
  private static final char[] _jsp_string10;
  private static final char[] _jsp_string11;
  private static final char[] _jsp_string12;
  private static final char[] _jsp_string13;
  private static final char[] _jsp_string14;
  private static final char[] _jsp_string15;
  private static final char[] _jsp_string16;
  private static ProtectedFunctionMapper _jspx_fnmap = null;

  private static String[] _jspx_dependants;
  /**
   * Returns null rather than an empty array, because the static block below sets _jspx_dependants
   * to null. Callers must handle null.
   */
  public String[] getDependants()
  {
    return _jspx_dependants;
  }

  static
  {
    _jspx_dependants = null;
  }

  /**
   * Stays "unknown" for every instance, because nothing in this class reassigns it.
   */
  private static String _jspx_classVersion = new String("unknown");
  /**
   * Always false here, so isDebugClassFile reports false.
   */
  private static boolean _jspx_isDebugClassFile = false;
  public String getVersionInformation()
  {
    return _jspx_classVersion;
  }

  public boolean isDebugClassFile()
  {
    return _jspx_isDebugClassFile;
  }

  /**
   * Builds the response from static text only; request parameters and the session are never read
   * into the output. A failure anywhere in the try is handed to the page context's error handling,
   * and the finally block releases the context on every exit path.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, ServletException
  {
    // Initialize local variables  
    JspFactory factory = null;
    PageContext context = null;
    Object page = null;
    JspWriter writer = null;

    try
    {
      // Acquire the factory and the page context
      factory     = JspFactory.getDefaultFactory();
      // The content type is set before the page context and its writer exist, so it is in place
      // before any body bytes can be committed.
      response.setContentType("text/html");
      // Arguments are: no error-page URL, a session is needed, an 8192-character buffer, and
      // autoflush on. With autoflush, output beyond 8192 characters is flushed instead of throwing
      // an overflow, so the response may already be committed when a later write fails.
      context = factory.getPageContext(this, request, response, null, true, 8192, true);
      context.getServletContext();
      context.getServletConfig();
      context.getSession();
      JspWriter out = context.getOut();
      // Copied to a variable declared outside the try, so the catch block can still reach the
      // writer to clear its buffer.
      writer = out;
      
      // The first array opens the outer createPoolingCriteria panel; only the sixteenth array
      // closes it. All sixteen writes must therefore run for the markup to be well formed.
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string4);
      out.write(_jsp_string5);
      out.write(_jsp_string6);
      out.write(_jsp_string7);
      out.write(_jsp_string8);
      out.write(_jsp_string9);
      out.write(_jsp_string10);
      out.write(_jsp_string11);
      out.write(_jsp_string12);
      out.write(_jsp_string13);
      out.write(_jsp_string14);
      out.write(_jsp_string15);
      out.write(_jsp_string16);
    }
    catch(Throwable e)
    {
        // A SkipPageException means the page stopped on purpose, so it skips buffer clearing and
        // error handling. Only the WebSphere subclass gets an optional trace print.
        if (!(e instanceof SkipPageException)){
          JspWriter errorWriter = writer;
          // Clearing drops any buffered partial markup, so the error output does not follow half a
          // panel. A buffer size of 0 means unbuffered output, where there is nothing to clear.
          if ((errorWriter != null) && (errorWriter.getBufferSize() != 0))
          {
            errorWriter.clearBuffer();
          }
          // Context is null when getPageContext itself threw. In that case the throwable goes no
          // further than this block.
          if (context != null) 
          {
            context.handlePageException(e);
          } 
        }
        else if(e instanceof WsSkipPageException)
        {
          ((WsSkipPageException)e).printStackTraceIfTraceEnabled();
        }
    }
    finally
    {
      // Factory is non-null once getDefaultFactory has returned. Release then runs even if
      // getPageContext failed and context is still null.
      if (factory != null) 
      { 
        factory.releasePageContext(context);
      }
    }
  }

  /**
   * Runs once at class initialization, before any request. Each literal is converted to a char
   * array once, so each request writes arrays without building strings.
   */
  static
  {
    // Opens the outer panel and places a message box. Its messages and its help, close and
    // response listeners all bind to messageBoxBean.
    _jsp_string1 = "\r\n<hx:panelBox id=\"createPoolingCriteria\" layout=\"pageDirection\" width =\"100%\">  \t\r\n        \r\n\t<usmc:messageBox id=\"shared_storage_messagebox\"\r\n\t                messageCollection=\"#{messageBoxBean.messages}\"\r\n\t                styleClass=\"taskInfo\"\r\n\t                immediate=\"true\"\r\n\t                closeLinkVisible=\"true\"\r\n\t                helpListener=\"#{messageBoxBean.handleHelp}\"\r\n\t                closeListener=\"#{messageBoxBean.handleClose}\"\r\n\t                responseListener=\"#{messageBoxBean.handleResponse}\"\r\n\t                />\r\n\t\t\t\t\t\r\n \t".toCharArray();
    // Emits three sections, each shown only when its own bean flag is true: the host-type
    // drop-down (dropDownRendered), the relocation checkbox (checkBoxRendered) and the radio group
    // (radioGroupRendered). The radio group stores the string "1" or "2" in selectedVSOption.
    // Hidden, undisplayed submit buttons sit inside the spacer panels between sections.
    _jsp_string2 = "  \t\t   \t   \t    \r\n\t<hx:panelBox id=\"poolingCriteriaDropDownLayout\" layout=\"pageDirection\" rendered=\"#{createSystemPoolPoolingCriteriaBean.dropDownRendered}\">\r\n\t\t<h:outputLabel id=\"poolingCriteriaDropdownLabel\" for=\"typeOfHostPool\" styleClass=\"outputLabel\" value=\"#{ImageConsoleResources.POOLING_CRITERIA_HOST_TYPE}\"/>\t\t\t\r\n\t\t<h:selectOneMenu styleClass=\"selectOneMenu\" id=\"typeOfHostPool\" value=\"#{createSystemPoolPoolingCriteriaBean.dropDownSelection}\">\r\n\t\t\t<f:selectItems value=\"#{createSystemPoolPoolingCriteriaBean.hostTypeList}\" id=\"listOfHostTypes\" />\t\t\t\t\t\t\r\n\t\t</h:selectOneMenu>\t       \r\n\t</hx:panelBox>\t\t\t\t\t\t \t\t\t\t\t\r\n\r\n\t<hx:panelBox id=\"spacer3\" styleClass=\"panelBox\" cellpadding=\"5\">\r\n\t\t<hx:commandExButton type=\"submit\" style=\"display:none\"\r\n\t\t\t\tid=\"spacerHiddenButton3\">\t\r\n\t\t</hx:commandExButton>\r\n\t</hx:panelBox>\r\n\r\n\t<hx:panelBox id=\"poolingCriteriaCheckBoxLayout\" layout=\"pageDirection\" rendered=\"#{createSystemPoolPoolingCriteriaBean.checkBoxRendered}\">\r\n\t\t<usmc:outputLabel styleClass=\"outputLabel\" id=\"checkboxLabel\" for=\"poolingCriteriaCheckBoxLayout\">\r\n\t\t\t<h:outputText id=\"checkboxText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.POOLING_CRITERIA_RELOCATION_LABEL}\"></h:outputText>\r\n\t\t</usmc:outputLabel>\r\n\t\t<hx:panelBox id=\"poolingCriteriaCheckBoxLayout2\" layout=\"lineDirection\">\r\n\t\t\t<h:selectBooleanCheckbox styleClass=\"selectBooleanCheckbox\" id=\"relocationCheckBox\" \r\n\t\t\t        value=\"#{createSystemPoolPoolingCriteriaBean.relocation}\" disabled=\"#{createSystemPoolPoolingCriteriaBean.relocationCheckBoxDisabled}\">\r\n\t\t\t</h:selectBooleanCheckbox>\r\n\t\t\t<usmc:outputLabel styleClass=\"outputLabel\" id=\"relocationLabel\" for=\"relocationCheckBox\">\r\n\t\t\t\t<h:outputText id=\"relocationText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.POOLING_CRITERIA_VS_RELOCATION}\"></h:outputText>\r\n\t\t\t</usmc:outputLabel>\r\n\t\t</hx:panelBox>\r\n\t</hx:panelBox>\r\n\r\n\t<hx:panelBox id=\"spacer2\" styleClass=\"panelBox\" cellpadding=\"5\">\r\n\t\t<hx:commandExButton type=\"submit\" style=\"display:none\"\r\n\t\t\t\tid=\"spacerHiddenButton2\">\t\r\n\t\t</hx:commandExButton>\r\n\t</hx:panelBox>\r\n\r\n\t<hx:panelBox id=\"poolingCriteriaRadioBoxLayout\" layout=\"pageDirection\" rendered=\"#{createSystemPoolPoolingCriteriaBean.radioGroupRendered}\">\r\n\t\t<usmc:outputLabel styleClass=\"outputLabel\" id=\"radioButtonLabel\" for=\"vsRadioGroup\">\r\n\t\t\t\t<h:outputText id=\"radiobuttonText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.POOLING_CRITERIA_VIRTUAL_SERVERS_LABEL}\"></h:outputText>\r\n\t\t</usmc:outputLabel>\r\n\t\t<exfaces:selectOneRadio id=\"vsRadioGroup\" \r\n\t\t\tenabledClass=\"selectOneRadio_Enabled\" styleClass=\"selectOneRadio\"\r\n\t\t\tlayout=\"pageDirection\" value=\"#{createSystemPoolPoolingCriteriaBean.selectedVSOption}\">\r\n\t\t\t<f:selectItem id=\"item1\" itemLabel=\"#{ImageConsoleResources.POOLING_CRITERIA_ADD_EXISTING_VS_TO_SP}\" itemValue=\"1\" />\r\n\t\t\t<f:selectItem id=\"item2\" itemLabel=\"#{ImageConsoleResources.POOLING_CRITERIA_DONT_ADD_EXISTING_VS_TO_SP}\" itemValue=\"2\" />\r\n\t\t</exfaces:selectOneRadio>\t\r\n\t</hx:panelBox>\r\n\t\r\n \t".toCharArray();
    // Opens the nspLayout panel, which stays open until the end of the fourteenth array.
    _jsp_string3 = "  \t\t   \t   \t    \r\n\t<hx:panelBox id=\"nspSpacer\" styleClass=\"panelBox\" cellpadding=\"5\">\r\n\t\t<hx:commandExButton type=\"submit\" style=\"display:none\"\r\n\t\t\t\tid=\"nspSpacerHiddenButton\">\t\r\n\t\t</hx:commandExButton>\r\n\t</hx:panelBox>\r\n\r\n\t<hx:panelBox id=\"nspLayout\" layout=\"pageDirection\">\r\n\t \t".toCharArray();
    _jsp_string4 = "  \t\t   \t   \t    \r\n\t\t<usmc:outputLabel styleClass=\"outputLabel\" id=\"nspLabel\" for=\"nspLayout\">\r\n\t\t\t<h:outputText id=\"nspText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.NetworkDeploymentCriteria}\"></h:outputText>\r\n\t\t</usmc:outputLabel>\r\n\t\t\r\n\t \t".toCharArray();
    // Checked state and disabled state come from two separate bean properties, nspCheckboxChecked
    // and nspCheckboxDisabled.
    _jsp_string5 = "  \t\t   \t   \t    \r\n\t\t<hx:panelBox id=\"nspCheckboxLayout\" layout=\"lineDirection\">\r\n\t\t\t<h:selectBooleanCheckbox styleClass=\"selectBooleanCheckbox\" id=\"nspCheckbox\" \r\n\t\t\t        value=\"#{createSystemPoolPoolingCriteriaBean.nspCheckboxChecked}\" disabled=\"#{createSystemPoolPoolingCriteriaBean.nspCheckboxDisabled}\">\r\n\t\t\t</h:selectBooleanCheckbox>\r\n\t\t\t<usmc:outputLabel styleClass=\"outputLabel\" id=\"nspCheckboxLabel\" for=\"nspCheckbox\">\r\n\t\t\t\t<h:outputText id=\"nspCheckboxText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.NetworkSystemPoolCheckbox}\"></h:outputText>\r\n\t\t\t</usmc:outputLabel>\r\n\t\t</hx:panelBox>\r\n\t\t\r\n\t \t".toCharArray();
    // Opens view1Layout, shown when nspViewNoSDNCRendered is true. Its closing tag is at the end
    // of the eighth array.
    _jsp_string6 = "  \t\t   \t   \t    \r\n\t\t<hx:panelBox id=\"view1Layout\" layout=\"pageDirection\" style=\"margin-left: 2em\"\r\n\t\t\trendered=\"#{createSystemPoolPoolingCriteriaBean.nspViewNoSDNCRendered}\">\r\n\t\t\t\r\n\t \t\t".toCharArray();
    _jsp_string7 = "  \t\t   \t   \t    \r\n\t\t\t<h:outputText id=\"sdncNotAvailable\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.NetworkControlNotAvailable}\"></h:outputText>\r\n\t\t\r\n\t \t\t".toCharArray();
    // The visible link has a CLICK behavior that clicks the hidden button sdnc_learnMoreButton.
    // That button's actionListener, learnMoreLinkHandler, runs, and its GET behavior targets
    // helpLinkTargetAction. The same link-plus-hidden-button pattern appears again in the eleventh
    // and sixteenth arrays.
    _jsp_string8 = "  \t\r\n\t\t \t<h:panelGrid styleClass=\"panelGrid\" id=\"sdncHelpLink\" columns=\"3\" cellpadding=\"0\" cellspacing=\"0\">\r\n\t\t\t\t<h:graphicImage id=\"sdnc_help_id\" styleClass=\"graphicImage\" \r\n\t\t\t\t\turl=\"#{facesContext.externalContext.request.contextPath}/theme/img/HelpIcon.gif\"/>\r\n\t\t\t\t<hx:outputLinkEx id=\"sdnc_learnMoreLink\" styleClass=\"outputLink\">\r\n\t\t\t\t\t<h:outputText id=\"sdnc_learnMoreText\"\r\n\t\t\t\t\t\tvalue=\"#{ImageConsoleResources.NetworkControlLearnMoreLink}\" />\r\n\t\t\t\t\t<hx:behavior id=\"sdnc_learnMoreLinkBehavior\" behaviorAction=\"CLICK;STOP\"\r\n\t\t\t\t\t\ttargetAction=\"sdnc_learnMoreButton\" event=\"onclick\" />\r\n\t\t\t\t</hx:outputLinkEx>\r\n\t\t\t\t<hx:commandExButton type=\"submit\" style=\"display:none\"\r\n\t\t\t\t\tid=\"sdnc_learnMoreButton\"\r\n\t\t\t\t\tactionListener=\"#{createSystemPoolPoolingCriteriaBean.learnMoreLinkHandler}\">\r\n\t\t\t\t\t<hx:behavior id=\"sdnc_learnMoreButtonBehavior\" behaviorAction=\"GET;STOP\"\r\n\t\t\t\t\t\ttargetAction=\"#{createSystemPoolPoolingCriteriaBean.helpLinkTargetAction}\" event=\"onclick\" />\r\n\t\t\t\t</hx:commandExButton>\t\r\n\t\t\t</h:panelGrid>\r\n\t\t</hx:panelBox>\r\n\r\n\t \t".toCharArray();
    // Opens view2Layout, shown when nspViewNoNSPsRendered is true; the eleventh array closes it.
    _jsp_string9 = "  \t\t   \t   \t    \r\n\t\t<hx:panelBox id=\"view2Layout\" layout=\"pageDirection\" style=\"margin-left: 2em\"\r\n\t\t\trendered=\"#{createSystemPoolPoolingCriteriaBean.nspViewNoNSPsRendered}\">\r\n\t\t\t\r\n\t \t\t".toCharArray();
    _jsp_string10 = "  \t\t   \t   \t    \r\n\t\t\t<h:outputText id=\"nspNotAvailable\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.NoNetworkSystemPools}\"></h:outputText>\r\n\t\t\r\n\t \t\t".toCharArray();
    // Uses the same pattern as the first help link, with nsp_ ids. Ids must stay unique across the
    // page, so copies of this block need new ids.
    _jsp_string11 = "   \t\r\n\t\t \t<h:panelGrid styleClass=\"panelGrid\" id=\"nspHelpLink\" columns=\"3\" cellpadding=\"0\" cellspacing=\"0\">\r\n\t\t\t\t<h:graphicImage id=\"nsp_help_id\" styleClass=\"graphicImage\" \r\n\t\t\t\t\turl=\"#{facesContext.externalContext.request.contextPath}/theme/img/HelpIcon.gif\"/>\r\n\t\t\t\t<hx:outputLinkEx id=\"nsp_learnMoreLink\" styleClass=\"outputLink\">\r\n\t\t\t\t\t<h:outputText id=\"nsp_learnMoreText\"\r\n\t\t\t\t\t\tvalue=\"#{ImageConsoleResources.NetworkSystemPoolsLearnMoreLink}\" />\r\n\t\t\t\t\t<hx:behavior id=\"nsp_learnMoreLinkBehavior\" behaviorAction=\"CLICK;STOP\"\r\n\t\t\t\t\t\ttargetAction=\"nsp_learnMoreButton\" event=\"onclick\" />\r\n\t\t\t\t</hx:outputLinkEx>\r\n\t\t\t\t<hx:commandExButton type=\"submit\" style=\"display:none\"\r\n\t\t\t\t\tid=\"nsp_learnMoreButton\"\r\n\t\t\t\t\tactionListener=\"#{createSystemPoolPoolingCriteriaBean.learnMoreLinkHandler}\">\r\n\t\t\t\t\t<hx:behavior id=\"nsp_learnMoreButtonBehavior\" behaviorAction=\"GET;STOP\"\r\n\t\t\t\t\t\ttargetAction=\"#{createSystemPoolPoolingCriteriaBean.helpLinkTargetAction}\" event=\"onclick\" />\r\n\t\t\t\t</hx:commandExButton>\t\r\n\t\t\t</h:panelGrid>\r\n\t\t\t\r\n\t\t</hx:panelBox>\r\n\r\n\t \t".toCharArray();
    // Opens view3Layout, shown when nspViewTableRendered is true; the fourteenth array closes it.
    // The three view flags are independent, so more than one view can appear at once.
    _jsp_string12 = "  \t\t   \t   \t    \r\n\t\t<hx:panelBox id=\"view3Layout\" layout=\"pageDirection\" style=\"margin-left: 2em\"\r\n\t\t\trendered=\"#{createSystemPoolPoolingCriteriaBean.nspViewTableRendered}\">\r\n\t\t\t\r\n\t \t\t".toCharArray();
    _jsp_string13 = "  \t\t   \t   \t    \r\n\t\t\t<h:outputText id=\"nspAvailable\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.NetworkSystemPoolInstruction}\"></h:outputText>\r\n\r\n\t \t\t".toCharArray();
    // Allows only a single selection, seeded from initialSelection. The array ends with two
    // closing tags, first for view3Layout and then for nspLayout.
    _jsp_string14 = " \r\n\t\t    <usmc:navigatorWidget id=\"nspNavigator\" \r\n\t\t\t\t\tmodelID=\"USMI\" \r\n\t\t\t\t\thomeID=\"GROUP:NSP_VIRTUALIZATION\"\r\n\t\t\t\t\tinitialSelection=\"#{createSystemPoolPoolingCriteriaBean.initialSelection}\"\r\n\t\t\t\t\tselectionPolicy=\"single\"\r\n\t\t\t\t\tincludeEmptyRows=\"false\"\r\n\t\t\t\t\tincludeMapView=\"false\"/>\r\n\t\t</hx:panelBox>\r\n\r\n\t</hx:panelBox>\r\n \t".toCharArray();
    _jsp_string15 = "  \t\t   \t   \t    \r\n\r\n\t<hx:panelBox id=\"noteSpacer\" styleClass=\"panelBox\" cellpadding=\"5\">\r\n\t\t<hx:commandExButton type=\"submit\" style=\"display:none\"\r\n\t\t\t\tid=\"noteSpacerHiddenButton\">\t\r\n\t\t</hx:commandExButton>\r\n\t</hx:panelBox>\r\n\r\n\t".toCharArray();
    // Shows the note text and the last help link, then closes the outer createPoolingCriteria
    // panel opened by the first array.
    _jsp_string16 = "\r\n\t<hx:panelBox id=\"NoteToUserLayout\" layout=\"pageDirection\">\r\n\t\t<h:outputText id=\"NoteToUserText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.POOLING_CRITERIA_NOTE_ON_ENCAPSULATED_VSES}\"></h:outputText>\t\r\n\t</hx:panelBox>\r\n\t\r\n\t<hx:panelBox id=\"spacer\" styleClass=\"panelBox\" cellpadding=\"20\">\r\n\t\t<hx:commandExButton type=\"submit\" style=\"display:none\"\r\n\t\t\t\tid=\"spacerHiddenButton\">\t\r\n\t\t</hx:commandExButton>\r\n\t</hx:panelBox>\r\n\r\n\t<h:panelGrid styleClass=\"panelGrid\" id=\"pcHelpLink\" columns=\"3\" cellpadding=\"0\" cellspacing=\"0\">\r\n\t\t\t<h:graphicImage id=\"pc_help_id\" styleClass=\"graphicImage\" \r\n\t\t\t\turl=\"#{facesContext.externalContext.request.contextPath}/theme/img/HelpIcon.gif\"/>\r\n\t\t\t<hx:outputLinkEx id=\"poolingCriteria_learnMoreLink\" styleClass=\"outputLink\">\r\n\t\t\t\t<h:outputText id=\"poolingCriteria_learnMoreText\"\r\n\t\t\t\t\tvalue=\"#{ImageConsoleResources.POOLING_CRITERIA_HELP_LINK}\" />\r\n\t\t\t\t<hx:behavior id=\"poolingCriteria_learnMoreLinkBehavior\" behaviorAction=\"CLICK;STOP\"\r\n\t\t\t\t\ttargetAction=\"poolingCriteria_learnMoreButton\" event=\"onclick\" />\r\n\t\t\t</hx:outputLinkEx>\r\n\t\t\t<hx:commandExButton type=\"submit\" style=\"display:none\"\r\n\t\t\t\tid=\"poolingCriteria_learnMoreButton\"\r\n\t\t\t\tactionListener=\"#{createSystemPoolPoolingCriteriaBean.learnMoreLinkHandler}\">\r\n\t\t\t\t<hx:behavior id=\"poolingCriteria_learnMoreButtonBehavior\" behaviorAction=\"GET;STOP\"\r\n\t\t\t\t\ttargetAction=\"#{createSystemPoolPoolingCriteriaBean.helpLinkTargetAction}\" event=\"onclick\" />\r\n\t\t\t</hx:commandExButton>\t\r\n\t</h:panelGrid>\t\r\n</hx:panelBox>".toCharArray();
  }
}
