/*
 * Writes one fixed block of markup for a server settings form on every request, with no request
 * data read, so the output is identical each time. _jspService gets a session-bound page context,
 * then writes 44 character arrays (the static initializer builds each once) to its buffered writer
 * in a set order: 46 writes, because two short whitespace arrays are each written twice. The
 * markup text is a tree of JSF-style tags whose values, rendered, disabled and required flags and
 * listeners refer to imageDeployServerSettingsPageBean, messageBoxBean and ImageConsoleResources.
 * Errors clear the buffer and go to the page context, and the context is released in every case.
 */
package cynovik.jsp.wizards.imageDeploy;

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
 * Page for image server settings in image deploy.
 * 
 */
public final class _imageDeployServerSettingsPage
	extends HttpJspBase
	implements JspClassInformation
{

	/**
	 * Stays null, so getDependants hands callers null rather than an empty array, and they must
	 * allow for that.
	 */
	private static String []_jspx_dependants = null;
	/**
	 * Part of the JspClassInformation contract; returns the static field itself, which is shared
	 * by every instance of this page class.
	 */
	public String[] getDependants()
	{
		return _jspx_dependants;
	}
	/**
	 * Reported by getVersionInformation; it is set to "unknown" here and not reassigned anywhere
	 * in this class.
	 */
	private static String _jspx_classVersion = new String("unknown");
	private static boolean _jspx_isDebugClassFile = false;

	public String getVersionInformation()
	{
		return _jspx_classVersion;
	}

	/**
	 * Returns false in every case, since _jspx_isDebugClassFile starts false and this class never
	 * changes it.
	 */
	public boolean isDebugClassFile()
	{
		return _jspx_isDebugClassFile;
	}
  /**
   * Each of these 44 arrays holds one fixed run of markup text; being static final, each must be
   * assigned exactly once in the static initializer at the bottom of the class, or the class does
   * not compile.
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
  private static final char[] _jsp_string17;
  private static final char[] _jsp_string18;
  private static final char[] _jsp_string19;
  private static final char[] _jsp_string20;
  private static final char[] _jsp_string21;
  private static final char[] _jsp_string22;
  private static final char[] _jsp_string23;
  private static final char[] _jsp_string24;
  private static final char[] _jsp_string25;
  private static final char[] _jsp_string26;
  private static final char[] _jsp_string27;
  private static final char[] _jsp_string28;
  private static final char[] _jsp_string29;
  private static final char[] _jsp_string30;
  private static final char[] _jsp_string31;
  private static final char[] _jsp_string32;
  private static final char[] _jsp_string33;
  private static final char[] _jsp_string34;
  private static final char[] _jsp_string35;
  private static final char[] _jsp_string36;
  private static final char[] _jsp_string37;
  private static final char[] _jsp_string38;
  private static final char[] _jsp_string39;
  private static final char[] _jsp_string40;
  private static final char[] _jsp_string41;
  private static final char[] _jsp_string42;
  private static final char[] _jsp_string43;
  private static final char[] _jsp_string44;
      private static ProtectedFunctionMapper _jspx_fnmap = null;

  /**
   * Reads no request parameter or attribute, so the request only matters for building the page
   * context; the body written is the same for every call.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
  {
    JspFactory    __jspFactory   = null;
	PageContext   __pageContext  = null;
        JspWriter     out            = null;
    try
    {
       // The container supplies this factory; the page context it hands out must be given back to
       // the same factory, which is why the finally block releases it there.
       __jspFactory = JspFactory.getDefaultFactory();

      // Set before the writer is obtained and before any text is written, because headers can no
      // longer change once buffered output has been flushed and the response committed.
      response.setContentType("text/html");

   	  // With no error page URL, a failure goes to handlePageException alone; needsSession true
   	  // binds the page to an HTTP session, creating one if none exists; 8*1024 gives an 8192-char
   	  // buffer, and autoflush true sends a full buffer on instead of throwing an overflow.
   	  __pageContext = __jspFactory.getPageContext( this, request, response
                                                    ,/*errorPageURL*/ null
                                                    ,/*needsSession*/ true
                                                    ,/*buffer*/       8*1024
                                                    ,/*autoflush*/    true
                                                    );

      __pageContext.getServletContext();
      __pageContext.getServletConfig();
      __pageContext.getSession();
      // Every later write goes through this buffered JspWriter rather than the response's own
      // writer, so the buffer size and autoflush chosen above apply to the whole body.
      out = __pageContext.getOut();

      // The write order is the markup order: tags open in one array and close in a later one, such
      // as the outer panelGrids opened in _jsp_string1 and closed at the end of _jsp_string44, so
      // moving or dropping a write breaks the nesting.
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string4);
      out.write(_jsp_string5);
      out.write(_jsp_string6);
      out.write(_jsp_string7);
      out.write(_jsp_string8);
      out.write(_jsp_string9);
      // _jsp_string10 opens the filler panelBox and _jsp_string11 closes it with only whitespace
      // in between, so these two writes must stay adjacent and in this order.
      out.write(_jsp_string10);
      out.write(_jsp_string11);
      out.write(_jsp_string12);
      out.write(_jsp_string13);
      out.write(_jsp_string14);
      out.write(_jsp_string15);
      // _jsp_string16 is just a line break and two tabs and is written again after the options
      // button, and _jsp_string20 is reused the same way around the required password block, so 44
      // arrays give 46 writes.
      out.write(_jsp_string16);
      out.write(_jsp_string17);
      out.write(_jsp_string18);
      out.write(_jsp_string16);
      out.write(_jsp_string19);
      out.write(_jsp_string20);
      out.write(_jsp_string21);
      // The required password input and its verify box come before the not-required pair written
      // next; both pairs bind to the same password and verifyPassword properties and differ in
      // their rendered flag, required attribute and style class.
      out.write(_jsp_string22);
      out.write(_jsp_string23);
      out.write(_jsp_string20);
      out.write(_jsp_string24);
      out.write(_jsp_string25);
      out.write(_jsp_string26);
      out.write(_jsp_string27);
      out.write(_jsp_string28);
      out.write(_jsp_string29);
      out.write(_jsp_string30);
      out.write(_jsp_string31);
      out.write(_jsp_string32);
      out.write(_jsp_string33);
      out.write(_jsp_string34);
      out.write(_jsp_string35);
      out.write(_jsp_string36);
      out.write(_jsp_string37);
      out.write(_jsp_string38);
      out.write(_jsp_string39);
      out.write(_jsp_string40);
      out.write(_jsp_string41);
      // The IPL heading text sits between the closed settings grid and the IPL grids, so it must
      // follow _jsp_string41, which closes the three-column grid.
      out.write(_jsp_string42);
      out.write(_jsp_string43);
      out.write(_jsp_string44);
    }
    catch (Throwable t)
    {
	  // A SkipPageException means the page asked to stop, so it is not handled as an error; every
	  // other Throwable, Errors included, takes this branch, and a WsSkipPageException reaching
	  // the else branch only prints its stack trace when tracing is on.
	  if (!(t instanceof SkipPageException))
	  {
	    // Discards text still in the buffer so partial markup is not sent ahead of the error
	    // output; with autoflush on, anything already sent after 8192 chars filled stays sent. out
	    // is null when the failure came before getOut, and then nothing is cleared.
	    if (out != null && out.getBufferSize() != 0)  out.clearBuffer();
	    // handlePageException runs only when getPageContext returned a context, since the context
	    // is needed to process the throwable.
	    if (__pageContext != null) __pageContext.handlePageException(t);
	  }
	  else if (t instanceof WsSkipPageException)
		  ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
    }
    finally
    { 
      // Runs in finally so the page context goes back to the factory after a normal finish, a skip
      // or an error alike.
      if (__jspFactory != null) __jspFactory.releasePageContext(__pageContext);
    }
  }

  /**
   * Runs once when the class loads, converting each literal to a char array so that each request
   * writes ready arrays instead of converting the same text again.
   */
  static
  {
    // Opens the outer PageContainer grid and the one-column Tester grid, both left open until the
    // end of _jsp_string44; the message box and the inactive-server text appear only when
    // messageRendered and serverActive are true.
    _jsp_string1 = "\r\n\r\n\r\n<h:panelGrid id=\"PageContainerimageDeployServerSettingsSubview\" styleClass=\"panelGrid\" columns=\"1\">\r\n<hx:ajaxRefreshSubmit id=\"ajaxerkblah2\" onstart=\"#{imageDeployServerSettingsPageBean.defaultAjaxRefreshSubmitOnStart}\" oncomplete=\"#{imageDeployServerSettingsPageBean.defaultAjaxRefreshSubmitOnComplete}\" />\r\n\t\r\n\t<h:panelGrid id=\"Tester\" styleClass=\"panelGrid\" columns=\"1\">\r\n\t\t<usmc:messageBox id=\"sett_messagebox\"\r\n\t\t                messageCollection=\"#{messageBoxBean.messages}\"\r\n\t\t                styleClass=\"taskInfo\"\r\n\t\t                immediate=\"true\"\r\n\t\t                closeLinkVisible=\"true\"\r\n\t\t                helpListener=\"#{messageBoxBean.handleHelp}\"\r\n\t\t                closeListener=\"#{messageBoxBean.handleClose}\"\r\n\t\t                responseListener=\"#{messageBoxBean.handleResponse}\"\r\n\t\t\t\t\t\trendered=\"#{imageDeployServerSettingsPageBean.messageRendered}\"\r\n\t\t                />\r\n\t<h:outputText id=\"inactivePanelMessage\" style=\"font-weight: bold\" value=\"#{imageDeployServerSettingsPageBean.serverActiveMessage}\"\r\n\trendered=\"#{imageDeployServerSettingsPageBean.serverActive}\"/>\r\n\t\r\n\t<h:outputText id=\"ssText\" value=\"#{ImageConsoleResources.ServerSettingsPageBeanTitle}\" style=\"font-weight: bold\"/>\r\n\t".toCharArray();
    _jsp_string2 = " \r\n\r\n\t".toCharArray();
    _jsp_string3 = "\r\n\t<hx:panelBox id=\"filler9\" styleClass=\"panelBox\">\r\n\t</hx:panelBox>\r\n\t\r\n\t".toCharArray();
    // Opens a three-column grid, so each row of the form must supply exactly three cells; the
    // defined-as row is label, value and an empty filler, all guarded by definedAsRendered, so
    // hiding it drops a whole row instead of pushing later cells into the wrong columns.
    _jsp_string4 = "\r\n\t<h:panelGrid id=\"serverSettingsGroup\" styleClass=\"panelGrid\" columns=\"3\" >\r\n\r\n\t\t".toCharArray();
    _jsp_string5 = "\r\n\t\t<usmc:outputLabel id=\"definedAsLabel\" styleClass=\"outputLabel\" for=\"definedAs\" \r\n\t\t\t\tvalue=\"#{ImageConsoleResources.ServerSettingsDefinedAs}\"\r\n\t\t\t\trendered=\"#{imageDeployServerSettingsPageBean.definedAsRendered}\"\r\n\t\t        style=\"white-space: nowrap\" />\r\n\t\t\r\n\t\t".toCharArray();
    _jsp_string6 = "\r\n\t\t<h:outputText id=\"definedAs\" \r\n\t\t\t\trendered=\"#{imageDeployServerSettingsPageBean.definedAsRendered}\"\r\n\t\t\t\tvalue=\"#{imageDeployServerSettingsPageBean.definedAs}\" /> \r\n\t\t\r\n\t\t".toCharArray();
    _jsp_string7 = "\r\n\t\t<hx:panelBox id=\"definedAsfiller\" styleClass=\"panelBox\"\r\n\t\t\t\trendered=\"#{imageDeployServerSettingsPageBean.definedAsRendered}\">\r\n\t\t</hx:panelBox>\r\n\r\n\t\t".toCharArray();
    _jsp_string8 = "\r\n\t\t<usmc:outputLabel id=\"privilegeLabel\" styleClass=\"outputLabel\" for=\"privilegeInput\" value=\"#{ImageConsoleResources.ServerSettingsPrivilege}\"\r\n\t\t        style=\"white-space: nowrap\" />\r\n\t\t\r\n\t\t".toCharArray();
    // The privilege input is always required and has no rendered flag, so it appears in every
    // rendering; its third cell is the filler box split across _jsp_string10 and _jsp_string11.
    _jsp_string9 = "\r\n\t\t<h:inputText size=\"40\" id=\"privilegeInput\" styleClass=\"inputText_Required\" value=\"#{imageDeployServerSettingsPageBean.privilegeClass}\" required=\"true\" disabled=\"#{imageDeployServerSettingsPageBean.priviledgeClassDisabled}\">\r\n\t\t\t<exfaces:autoFocus id=\"autoSettings\"/>\r\n\t\t</h:inputText>\r\n\t\t\r\n\t\t".toCharArray();
    _jsp_string10 = "\r\n\t\t<hx:panelBox id=\"filler\" styleClass=\"panelBox\">\r\n\t\t\t".toCharArray();
    _jsp_string11 = "\r\n\t\t</hx:panelBox>\r\n\t\t\r\n\t\t".toCharArray();
    // Label, input and the filler2 box in _jsp_string14 all use descriptionRendered, keeping the
    // description row at three cells or none.
    _jsp_string12 = "\r\n\t\t<usmc:outputLabel id=\"descriptionLabel\" for=\"descriptionInput\" value=\"#{ImageConsoleResources.ServerSettingsDescription}\" rendered=\"#{imageDeployServerSettingsPageBean.descriptionRendered}\"\r\n\t\t        style=\"white-space: nowrap\" />\r\n\t\t\r\n\t\t".toCharArray();
    _jsp_string13 = "\r\n\t\t<h:inputText size=\"40\" id=\"descriptionInput\" value=\"#{imageDeployServerSettingsPageBean.description}\" disabled=\"#{imageDeployServerSettingsPageBean.descriptionDisabled}\" rendered=\"#{imageDeployServerSettingsPageBean.descriptionRendered}\"/>\r\n\t\t\r\n\t\t".toCharArray();
    _jsp_string14 = "\r\n\t\t<hx:panelBox id=\"filler2\" styleClass=\"panelBox\" rendered=\"#{imageDeployServerSettingsPageBean.descriptionRendered}\">\r\n\t\t</hx:panelBox>\r\n\t\r\n\t\t".toCharArray();
    _jsp_string15 = "\r\n\t\t<usmc:outputLabel id=\"optionsLabel\" for=\"optionsInput\" value=\"#{ImageConsoleResources.ServerSettingsOptions}\"\r\n\t\t        style=\"white-space: nowrap\" />\r\n\t\t\r\n\t\t".toCharArray();
    _jsp_string16 = "\r\n\t\t".toCharArray();
    _jsp_string17 = "\r\n\t\t<h:inputTextarea cols=\"36\" rows=\"2\" id=\"optionsInput\" value=\"#{imageDeployServerSettingsPageBean.options}\" \r\n\t\tdisabled=\"#{imageDeployServerSettingsPageBean.optionsDisabled}\"/>\r\n\t\t\r\n\t\t".toCharArray();
    // The button is disabled when optionsButtonEnabled is false, as the flag is negated; immediate
    // true lets doSelectOptionsButton run before required fields such as the privilege input are
    // validated.
    _jsp_string18 = "\r\n\t\t<hx:commandExButton id=\"selectOptionsButton\" value=\"#{ImageConsoleResources.ServerSettingsOptionsButton}\" styleClass=\"commandExButton\" actionListener=\"#{imageDeployServerSettingsPageBean.doSelectOptionsButton}\"\r\n\t\t\tdisabled=\"#{!imageDeployServerSettingsPageBean.optionsButtonEnabled}\" immediate=\"true\">\t\r\n\t\t\t<hx:behavior event=\"onclick\" behaviorAction=\"#{imageDeployServerSettingsPageBean.behaviorActionForDialogLaunchButton}\" targetAction=\"#{imageDeployServerSettingsPageBean.targetActionForDialogLaunchButton}\" />\r\n\t\t</hx:commandExButton>\r\n\r\n\t\t".toCharArray();
    _jsp_string19 = "\r\n\t\t\r\n\t\t".toCharArray();
    _jsp_string20 = "\r\n\r\n\t\t".toCharArray();
    _jsp_string21 = "\r\n\t\t<usmc:outputLabel id=\"passwordLabel\" for=\"passwordInputRandom\" value=\"#{ImageConsoleResources.ServerSettingsPassword}\" \r\n\t\t\trendered=\"#{imageDeployServerSettingsPageBean.passwordRendered}\"\r\n\t        style=\"white-space: nowrap\"/>\r\n\r\n\t\t".toCharArray();
    // Required and styled as required; redisplay true writes the current password value back into
    // the field when the page is shown again.
    _jsp_string22 = "\r\n\t\t<h:inputSecret size=\"40\" id=\"passwordInputRandom\" styleClass=\"inputText_Required\" required=\"true\" value=\"#{imageDeployServerSettingsPageBean.password}\" disabled=\"#{imageDeployServerSettingsPageBean.passwordDisabled}\"\r\n\t\t\trendered=\"#{imageDeployServerSettingsPageBean.passwordRendered}\" \r\n\t\t\tredisplay=\"true\"/>\r\n\t\t\r\n\t\t".toCharArray();
    _jsp_string23 = "\r\n\t\t<hx:panelBox id=\"verifyPasswordPanelBox\" styleClass=\"panelBox\"\r\n\t\t\trendered=\"#{imageDeployServerSettingsPageBean.passwordRendered}\">\r\n\t\t\t<usmc:outputLabel id=\"verifyPasswordLabel\" for=\"verifyPasswordInput\" value=\"#{ImageConsoleResources.ServerSettingsVerifyPassword}\" \r\n\t\t\t           style=\"white-space: nowrap\" />\r\n\t\t\t<h:inputSecret size=\"40\" styleClass=\"inputText_Required\" required=\"true\" id=\"verifyPasswordInput\" value=\"#{imageDeployServerSettingsPageBean.verifyPassword}\" \r\n\t\t\t\tdisabled=\"#{imageDeployServerSettingsPageBean.verifyPasswordDisabled}\"\r\n\t\t\t\tredisplay=\"true\"/>\r\n\t\t</hx:panelBox>\r\n\t\t\r\n\t\t".toCharArray();
    // Mirrors the required password row under passwordNotRequiredRendered; it drops required and
    // uses the plain inputText style, keeping label, input and verify box as its three cells.
    _jsp_string24 = "\r\n\t\t<usmc:outputLabel id=\"passwordLabelNotRequired\" for=\"passwordInputRandomNotRequired\" value=\"#{ImageConsoleResources.ServerSettingsPassword}\" \r\n\t\t\trendered=\"#{imageDeployServerSettingsPageBean.passwordNotRequiredRendered}\"/>\r\n\r\n\t\t".toCharArray();
    _jsp_string25 = "\r\n\t\t<h:inputSecret size=\"40\" id=\"passwordInputRandomNotRequired\" styleClass=\"inputText\" value=\"#{imageDeployServerSettingsPageBean.password}\" \r\n\t\t\tdisabled=\"#{imageDeployServerSettingsPageBean.passwordDisabled}\"\r\n\t\t\trendered=\"#{imageDeployServerSettingsPageBean.passwordNotRequiredRendered}\" redisplay=\"true\"/>\r\n\t\t\r\n\t\t".toCharArray();
    _jsp_string26 = "\r\n\t\t<hx:panelBox id=\"verifyPasswordPanelBoxNotRequired\" styleClass=\"panelBox\"\r\n\t\t\trendered=\"#{imageDeployServerSettingsPageBean.passwordNotRequiredRendered}\">\r\n\t\t\t<usmc:outputLabel id=\"verifyPasswordLabelNotRequired\" for=\"verifyPasswordInputNotRequired\" value=\"#{ImageConsoleResources.ServerSettingsVerifyPassword}\"/>\r\n\t\t\t<h:inputSecret size=\"40\" styleClass=\"inputText\" id=\"verifyPasswordInputNotRequired\" value=\"#{imageDeployServerSettingsPageBean.verifyPassword}\" \r\n\t\t\t\tdisabled=\"#{imageDeployServerSettingsPageBean.verifyPasswordDisabled}\"\r\n\t\t\t\tredisplay=\"true\"/>\r\n\t\t</hx:panelBox>\r\n\r\n\t\t".toCharArray();
    _jsp_string27 = "\r\n\t\t<usmc:outputLabel id=\"logonUseridsLabel\" styleClass=\"outputLabel\" for=\"logonUserids\" \r\n\t\t\tvalue=\"#{ImageConsoleResources.ServerSettingsLogonByUserids}\"\r\n\t\t\trendered=\"#{imageDeployServerSettingsPageBean.logonUseridsRendered}\"\r\n\t\t    style=\"white-space: nowrap\" />\r\n\t\t\r\n\t\t".toCharArray();
    _jsp_string28 = "\r\n\t\t<h:inputText size=\"40\" id=\"logonUserids\" styleClass=\"inputText\" \r\n\t\t\tvalue=\"#{imageDeployServerSettingsPageBean.logonUserids}\" \r\n\t\t\tdisabled=\"#{imageDeployServerSettingsPageBean.logonUseridsDisabled}\"\r\n\t\t\trendered=\"#{imageDeployServerSettingsPageBean.logonUseridsRendered}\">\r\n\t\t\t<exfaces:autoFocus id=\"autoSettings2\"/>\r\n\t\t</h:inputText>\r\n\t\t\r\n\t\t".toCharArray();
    // Button and example text share one panelBox so the logon row still fills only the third
    // column; the button's onclick behavior uses the bean's dialog-launch behaviorAction and
    // targetAction, the same pair as the options button.
    _jsp_string29 = "\r\n\t\t<hx:panelBox id=\"logonUseridsButtonBox\" styleClass=\"panelBox\"\r\n\t\t\trendered=\"#{imageDeployServerSettingsPageBean.logonUseridsRendered}\">\r\n\t\t\t<hx:commandExButton id=\"logonUseridsButton\" styleClass=\"commandExButton\"\r\n\t\t\t\tvalue=\"#{ImageConsoleResources.ServerSettingsSelectUserids}\"  \r\n\t\t\t\tactionListener=\"#{imageDeployServerSettingsPageBean.doLogonUseridsButton}\"\r\n\t\t\t\tdisabled=\"#{imageDeployServerSettingsPageBean.logonUseridsButtonDisabled}\"> \r\n\t\t\t\t<hx:behavior event=\"onclick\" behaviorAction=\"#{imageDeployServerSettingsPageBean.behaviorActionForDialogLaunchButton}\" targetAction=\"#{imageDeployServerSettingsPageBean.targetActionForDialogLaunchButton}\" />\r\n\t\t\t</hx:commandExButton>\r\n\t\t\t<h:outputText id=\"logonUseridsExample\" \r\n\t\t\t\tvalue=\"#{imageDeployServerSettingsPageBean.logonUseridsExample}\" /> \r\n\t\t</hx:panelBox>\r\n\t\t\r\n\t\t".toCharArray();
    _jsp_string30 = "\r\n\t\t<usmc:outputLabel id=\"autologUseridsLabel\" styleClass=\"outputLabel\" for=\"autologUserids\" \r\n\t\t\tvalue=\"#{ImageConsoleResources.ServerSettingsAutologByUserids}\"\r\n\t\t\trendered=\"#{imageDeployServerSettingsPageBean.autologUseridsRendered}\"\r\n\t\t    style=\"white-space: nowrap\" />\r\n\t\t\r\n\t\t".toCharArray();
    _jsp_string31 = "\r\n\t\t<h:inputText size=\"40\" id=\"autologUserids\" styleClass=\"inputText_Required\" \r\n\t\t\tvalue=\"#{imageDeployServerSettingsPageBean.autologUserids}\" \r\n\t\t\tdisabled=\"#{imageDeployServerSettingsPageBean.autologUseridsDisabled}\"\r\n\t\t\trendered=\"#{imageDeployServerSettingsPageBean.autologUseridsRendered}\">\r\n\t\t\t<exfaces:autoFocus id=\"autoSettings3\"/>\r\n\t\t</h:inputText>\r\n\t\t\r\n\t\t".toCharArray();
    // Same three-cell layout as the logon row, with its own listener, disabled flag and example
    // text under autologUseridsRendered.
    _jsp_string32 = "\r\n\t\t<hx:panelBox id=\"autologUseridsButtonBox\" styleClass=\"panelBox\"\r\n\t\t\trendered=\"#{imageDeployServerSettingsPageBean.autologUseridsRendered}\">\r\n\t\t\t<hx:commandExButton id=\"autologUseridsButton\" styleClass=\"commandExButton\"\r\n\t\t\t\tvalue=\"#{ImageConsoleResources.ServerSettingsSelectUserids}\"  \r\n\t\t\t\tactionListener=\"#{imageDeployServerSettingsPageBean.doAutologUseridsButton}\"\r\n\t\t\t\tdisabled=\"#{imageDeployServerSettingsPageBean.autologUseridsButtonDisabled}\"> \r\n\t\t\t\t<hx:behavior event=\"onclick\" \r\n\t\t\t\t\tbehaviorAction=\"#{imageDeployServerSettingsPageBean.behaviorActionForDialogLaunchButton}\" \r\n\t\t\t\t\ttargetAction=\"#{imageDeployServerSettingsPageBean.targetActionForDialogLaunchButton}\" />\r\n\t\t\t</hx:commandExButton>\r\n\t\t\t<h:outputText id=\"autologUseridsExample\" \r\n\t\t\t\tvalue=\"#{imageDeployServerSettingsPageBean.autologUseridsExample}\" /> \r\n\t\t</hx:panelBox>\r\n\t\t\r\n\t\t".toCharArray();
    _jsp_string33 = "\r\n\t\t<usmc:outputLabel id=\"accountLabel\" styleClass=\"outputLabel\" for=\"account\" \r\n\t\t\tvalue=\"#{ImageConsoleResources.ServerSettingsAccount}\"\r\n\t\t\trendered=\"#{imageDeployServerSettingsPageBean.accountRendered}\"\r\n\t\t    style=\"white-space: nowrap\" />\r\n\t\t\r\n\t\t".toCharArray();
    // Unlike the other inputs, required here is bound to accountRequired rather than fixed, while
    // the style class is always inputText_Required; the third cell is the accountLimit text in
    // _jsp_string35.
    _jsp_string34 = "\r\n\t\t<h:inputText size=\"16\" id=\"account\" styleClass=\"inputText_Required\" \r\n\t\t\tvalue=\"#{imageDeployServerSettingsPageBean.account}\" \r\n\t\t\trequired=\"#{imageDeployServerSettingsPageBean.accountRequired}\"\r\n\t\t\tdisabled=\"#{imageDeployServerSettingsPageBean.accountDisabled}\"\r\n\t\t\trendered=\"#{imageDeployServerSettingsPageBean.accountRendered}\">\r\n\t\t\t<exfaces:autoFocus id=\"autoSettings4\"/>\r\n\t\t</h:inputText>\r\n\t\t\r\n\t\t".toCharArray();
    _jsp_string35 = "\r\n\t\t<h:outputText id=\"accountLimit\" \r\n\t\t\trendered=\"#{imageDeployServerSettingsPageBean.accountRendered}\"\r\n\t\t\tvalue=\"#{imageDeployServerSettingsPageBean.accountLimit}\" /> \r\n\t\t\r\n\t\t".toCharArray();
    _jsp_string36 = "\r\n\t\t<usmc:outputLabel id=\"altAccountsLabel\" styleClass=\"outputLabel\" for=\"altAccounts\" \r\n\t\t\tvalue=\"#{ImageConsoleResources.ServerSettingsAltAccounts}\"\r\n\t\t\trendered=\"#{imageDeployServerSettingsPageBean.altAccountsRendered}\"\r\n\t\t    style=\"white-space: nowrap; margin-left:20\" />\r\n\t\t\r\n\t\t".toCharArray();
    _jsp_string37 = "\r\n\t\t<h:inputText size=\"40\" id=\"altAccounts\" styleClass=\"inputText_Required\" \r\n\t\t\tvalue=\"#{imageDeployServerSettingsPageBean.altAccounts}\" \r\n\t\t\tdisabled=\"#{imageDeployServerSettingsPageBean.altAccountsDisabled}\"\r\n\t\t\trendered=\"#{imageDeployServerSettingsPageBean.altAccountsRendered}\">\r\n\t\t\t<exfaces:autoFocus id=\"autoSettings5\"/>\r\n\t\t</h:inputText>\r\n\t\t\r\n\t\t".toCharArray();
    // The third cell of the alternate accounts row is altAccountsLimit, guarded by the same
    // altAccountsRendered flag as its label and input.
    _jsp_string38 = "\r\n\t\t<h:outputText id=\"altAccountsLimit\" \r\n\t\t\trendered=\"#{imageDeployServerSettingsPageBean.altAccountsRendered}\"\r\n\t\t\tvalue=\"#{imageDeployServerSettingsPageBean.altAccountsLimit}\" /> \r\n\t\t\r\n\t\t\r\n\t\t".toCharArray();
    _jsp_string39 = "\r\n\t\t<usmc:outputLabel id=\"distCodeLabel\" styleClass=\"outputLabel\" for=\"distCode\" \r\n\t\t\tvalue=\"#{ImageConsoleResources.ServerSettingsDistributionCode}\"\r\n\t\t\trendered=\"#{imageDeployServerSettingsPageBean.distCodeRendered}\"\r\n\t\t    style=\"white-space: nowrap; margin-left:20\" />\r\n\t\t\r\n\t\t".toCharArray();
    _jsp_string40 = "\r\n\t\t<h:inputText size=\"16\" id=\"distCode\" styleClass=\"inputText_Required\" \r\n\t\t\tvalue=\"#{imageDeployServerSettingsPageBean.distCode}\" \r\n\t\t\tdisabled=\"#{imageDeployServerSettingsPageBean.distCodeDisabled}\"\r\n\t\t\trendered=\"#{imageDeployServerSettingsPageBean.distCodeRendered}\">\r\n\t\t\t<exfaces:autoFocus id=\"autoSettings6\"/>\r\n\t\t</h:inputText>\r\n\t\t\r\n\t\t".toCharArray();
    // Closes the three-column grid right after the distCode filler, which makes distCode the last
    // settings row, then adds an empty box before the IPL section.
    _jsp_string41 = "\r\n\t\t<hx:panelBox id=\"distCodefiller\" styleClass=\"panelBox\"\r\n\t\t\trendered=\"#{imageDeployServerSettingsPageBean.distCodeRendered}\">\r\n\t\t</hx:panelBox>\r\n\t\t\r\n\r\n\t</h:panelGrid>\r\n\t<hx:panelBox id=\"filler10\" styleClass=\"panelBox\">\r\n\t</hx:panelBox>\r\n\t\r\n\t".toCharArray();
    _jsp_string42 = "\r\n\t<h:outputText id=\"iplStatmentText\" value=\"#{ImageConsoleResources.ServerSettingsIPLStatement}\" style=\"font-weight: bold\"/>\r\n\t".toCharArray();
    // The behavior runs get;stop on iplStatementGroup2 when iplCheckbox is clicked, so ticking the
    // box refreshes only the second IPL grid through the ajaxRefreshSubmit declared just before
    // it; the panelBox opened at the end is closed in _jsp_string44.
    _jsp_string43 = "\r\n\r\n\t<hx:ajaxRefreshSubmit id=\"ajaxerkblah34\" /> \r\n\t<hx:behavior id=\"iplajBehavior\" target=\"iplCheckbox\" event=\"onclick\" behaviorAction=\"get;stop\" targetAction=\"iplStatementGroup2\"/>\r\n\t\t\r\n\t<h:panelGrid id=\"iplStatementGroup\" styleClass=\"panelGrid\" columns=\"2\" >\r\n\r\n\t\t<hx:panelBox id=\"iplCheckBoxPanelBox\" styleClass=\"panelBox\">\r\n\t\t\t".toCharArray();
    // The checkbox is immediate with handleIPLChange as value change listener, so the change is
    // handled before other fields are validated; device address is required only while
    // deviceAddressDisabled is false. The last three closing panelGrid tags end
    // iplStatementGroup2, Tester and PageContainer in that order.
    _jsp_string44 = "\r\n\t\t\t<h:selectBooleanCheckbox styleClass=\"selectBooleanCheckbox\" id=\"iplCheckbox\" \r\n\t\t        value=\"#{imageDeployServerSettingsPageBean.ipl}\" disabled=\"#{imageDeployServerSettingsPageBean.iplCheckBoxDisabled}\"\r\n\t\t        valueChangeListener=\"#{imageDeployServerSettingsPageBean.handleIPLChange}\" immediate=\"true\"></h:selectBooleanCheckbox>\r\n\t\t\t<usmc:outputLabel styleClass=\"outputLabel\" id=\"iplLabel\" for=\"iplCheckbox\">\r\n\t\t\t\t<h:outputText id=\"iplText\" styleClass=\"outputText\" value=\"#{ImageConsoleResources.ServerSettingsIPL}\"></h:outputText>\r\n\t\t\t</usmc:outputLabel>\r\n\t\t\t</hx:panelBox>\r\n\t\t<hx:panelBox id=\"filler190\" styleClass=\"panelBox\">\r\n\t\t</hx:panelBox>\r\n\t</h:panelGrid>\r\n\t\r\n\t<h:panelGrid id=\"iplStatementGroup2\" styleClass=\"panelGrid\" columns=\"2\">\r\n\t\t<usmc:outputLabel id=\"deviceAddressLabel\" styleClass=\"outputLabel\" for=\"deviceAddressInput\" value=\"#{ImageConsoleResources.ServerSettingsDeviceAddress}\" \r\n\t\t\tstyle=\"margin-left:20\"/>\r\n\t\t\r\n\t\t<h:inputText size=\"40\" required=\"#{!imageDeployServerSettingsPageBean.deviceAddressDisabled}\" id=\"deviceAddressInput\" value=\"#{imageDeployServerSettingsPageBean.iplSystem}\" disabled=\"#{imageDeployServerSettingsPageBean.deviceAddressDisabled}\"/>\r\n\t\t\r\n\t\t<usmc:outputLabel id=\"parametersLabel\" for=\"parametersInput\" value=\"#{ImageConsoleResources.ServerSettingsParameters}\"\r\n\t\t\tstyle=\"margin-left:20\"/>\r\n\t\t\r\n\t\t<h:inputText size=\"40\" id=\"parametersInput\" value=\"#{imageDeployServerSettingsPageBean.iplParms}\" disabled=\"#{imageDeployServerSettingsPageBean.parametersDisabled}\"/>\r\n\t\t\r\n\t\t<usmc:outputLabel id=\"loadParametersLabel\" for=\"loadParameterInput\" value=\"#{ImageConsoleResources.ServerSettingsLoadParameters}\"\r\n\t\t\tstyle=\"margin-left:20\"/>\r\n\t\t\r\n\t\t<h:inputText size=\"40\" id=\"loadParameterInput\" value=\"#{imageDeployServerSettingsPageBean.iplLoadParms}\" disabled=\"#{imageDeployServerSettingsPageBean.loadParmsDisabled}\"/>\r\n\t</h:panelGrid>\r\n\t\r\n\t</h:panelGrid>\r\n</h:panelGrid>".toCharArray();
  }
}
