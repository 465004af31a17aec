/*
 * Writes the primary-disk step of the image deploy page. The first stylesheet link is prefixed
 * with the request's context path; the second link's href has the context path written into it,
 * and the page's grid starts in the same text piece. Inside the grid, two single-item radio groups
 * choose between creating a new disk and using an existing one. Each radio group's onclick
 * behavior re-requests the whole imageDeployNonZvmPrimaryDisk grid, so the bean's enabled and
 * disabled flags are applied again after every choice. Between the two radio groups sit a
 * storage-pool label, a scrollable navigator widget and a learn-more link. The link works by
 * clicking a hidden command button, whose action listener and GET behavior are both bound to bean
 * members.
 */
package cynovik.jsp.wizards.imageDeploy;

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

/**
 * Has no instance fields, so a single instance serves every request, and the only shared mutable
 * state is the static cachedStringClass.
 */
public final class _imageDeployNonZvmPrimaryDiskPage extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {
  
  /**
   * Never assigned here, so getDependants returns null.
   */
  private static String[] dependants; 
	public String[] getDependants() {
		return dependants;
	}
		
	/**
	 * Constant "unknown", as returned by getVersionInformation.
	 */
	private static String classVersion = new String("unknown");	
	/**
	 * Always false in this class.
	 */
	private static boolean debugClassFile = false;
	
	public String getVersionInformation() {
		return classVersion;
	}
	
	public boolean isDebugClassFile() {
		return debugClassFile;
	}
  
  /**
   * Ends with an open href attribute, so the next write must be the context path.
   */
  private static final char[] text1 = "\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\"".toCharArray();
  /**
   * Starts by finishing the first href with "/theme/newFaceDataTable.css", then opens the second
   * href.
   */
  private static final char[] text2 = "/theme/newFaceDataTable.css\">\r\n<link rel=\"stylesheet\" type=\"text/css\"\r\n\thref=\"".toCharArray();
  /**
   * Finishes the second href, then opens the page grid and writes the message box, the "new" radio
   * group with its behavior, and the storage-pool label. The label's for attribute names
   * nonZvmPrimaryDiskNavWidget, which is only declared in text4, so the two pieces must be written
   * together and in order.
   */
  private static final char[] text3 = "/theme/stylesheet.css\"\r\n\ttitle=\"Style\">\r\n\t\r\n<h:panelGrid id=\"imageDeployNonZvmPrimaryDisk\" columns=\"1\" styleClass=\"panelGrid\" width=\"100%\" >\r\n\t<usmc:messageBox id=\"imageDeployNonZvmMessagebox\"\r\n\t\t                messageCollection=\"#{messageBoxBean.messages}\"\r\n\t\t                styleClass=\"taskInfo\"\r\n\t\t                immediate=\"true\"\r\n\t\t                closeLinkVisible=\"true\"\r\n\t\t                helpListener=\"#{messageBoxBean.handleHelp}\"\r\n\t\t                closeListener=\"#{messageBoxBean.handleClose}\"\r\n\t\t                responseListener=\"#{messageBoxBean.handleResponse}\"\r\n\t\t                />\r\n\t<h:selectOneRadio id=\"primaryDiskRadioGroupNew\" enabledClass=\"selectOneRadio_Enabled\" styleClass=\"selectOneRadio\"\r\n\t\tlayout=\"pageDirection\" value=\"#{imageDeployNonZvmPrimaryDiskPageBean.radioGroupValueNew}\" valueChangeListener=\"#{imageDeployNonZvmPrimaryDiskPageBean.radioButtonSelectionChange}\"\r\n\t\tdisabled=\"#{imageDeployNonZvmPrimaryDiskPageBean.radioGroupNewDisabled}\">\r\n\t\t<f:selectItem itemLabel=\"#{ImageConsoleResources.KVMPrimaryDiskPageBeanRadioButtonNew}\" itemValue=\"#{imageDeployNonZvmPrimaryDiskPageBean.createNewRadioValue}\"/>\r\n\t</h:selectOneRadio>\r\n\t<hx:behavior id=\"ajBehavior1\" target=\"primaryDiskRadioGroupNew\" event=\"onclick\" \r\n\t\t\tbehaviorAction=\"get;stop\" targetAction=\"imageDeployNonZvmPrimaryDisk\"/>\r\n\t<h:panelGrid id=\"inputStoragePoolLabelGrid\" columns=\"1\" style=\"padding-left:15px\"\r\n\t\tcellspacing=\"0\" width=\"100%\">\r\n\t\t<usmc:outputLabel id=\"inputNonZvmPrimaryDiskStoragePoolDirections\" styleClass=\"outputLabel\" value=\"#{ImageConsoleResources.KVMPrimaryDiskPageBeanStoragePoolInstructions}\" for=\"nonZvmPrimaryDiskNavWidget\"/>\r\n\t\t\r\n\t\t".toCharArray();
  /**
   * Holds the rest of the grid. The scrollable grid's enabled flag comes from the bean's
   * navWidgetEnabled. The learn-more link does not submit the form itself: its CLICK behavior
   * clicks the hidden primaryDisk_learnMoreButton. That button runs learnMoreLinkHandler and
   * issues a GET whose target is read from helpLinkTargetAction. The "existing" radio group closes
   * the grid and refreshes it the same way the "new" group does.
   */
  private static final char[] text4 = "\r\n\t\t<exfaces:scrollablePanelGrid id=\"primaryDiskScrollableGrid\" columns=\"1\" enabled=\"#{imageDeployNonZvmPrimaryDiskPageBean.navWidgetEnabled}\">\r\n\t\t\t<usmc:navigatorWidget id=\"nonZvmPrimaryDiskNavWidget\" width=\"100%\"\r\n\t\t\t\tmodelID=\"USMI\" homeID=\"CAPABILITIES_COLLECTION\"\r\n\t\t\t\tincludeDynamicRefresh=\"false\" includeMapView=\"false\"\r\n\t\t\t\tincludeEmptyRows=\"false\"\r\n\t\t\t\tselectionPolicy=\"#{imageDeployNonZvmPrimaryDiskPageBean.selectionPolicy}\"\r\n\t\t\t\tinitialSelection=\"#{imageDeployNonZvmPrimaryDiskPageBean.initialSelection}\"\r\n\t\t\t\thomeParms=\"#{imageDeployNonZvmPrimaryDiskPageBean.homeParms}\">\r\n\t\t\t</usmc:navigatorWidget>\r\n\t\t</exfaces:scrollablePanelGrid>\r\n\t\t\r\n\t\t<hx:panelBox id=\"primaryDiskHelpPanelBox\" layout=\"pageDirection\">\r\n\t        <h:panelGrid styleClass=\"panelGrid\" id=\"link\" columns=\"3\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n\t\t\t\t<h:graphicImage id=\"pd_help_id\" styleClass=\"graphicImage\" \r\n\t\t\t\t\turl=\"#{facesContext.externalContext.request.contextPath}/theme/img/HelpIcon.gif\"\r\n\t\t\t\t\trendered=\"#{imageDeployNonZvmPrimaryDiskPageBean.learnMoreRendered}\"/>\r\n\t\t\t\t<hx:outputLinkEx id=\"primaryDisk_learnMoreLink\" styleClass=\"outputLink\" rendered=\"#{imageDeployNonZvmPrimaryDiskPageBean.learnMoreRendered}\">\r\n\t\t\t\t\t\t<h:outputText id=\"primaryDisk_learnMoreText\" value=\"#{ImageConsoleResources.KVMPrimaryDiskPageLearnMore}\" />\r\n\t\t\t\t\t\t<hx:behavior id=\"primaryDisk_learnMoreLinkBehavior\" behaviorAction=\"CLICK;STOP\"\r\n\t\t\t\t\t\t\ttargetAction=\"primaryDisk_learnMoreButton\" event=\"onclick\" />\r\n\t\t\t\t</hx:outputLinkEx>\r\n\t\t\t\t<hx:commandExButton type=\"submit\" style=\"display:none\"\r\n\t\t\t\t\t\tid=\"primaryDisk_learnMoreButton\"\r\n\t\t\t\t\t\tactionListener=\"#{imageDeployNonZvmPrimaryDiskPageBean.learnMoreLinkHandler}\">\r\n\t\t\t\t\t\t<hx:behavior id=\"primaryDisk_learnMoreButtonBehavior\" behaviorAction=\"GET;STOP\"\r\n\t\t\t\t\t\t\ttargetAction=\"#{imageDeployNonZvmPrimaryDiskPageBean.helpLinkTargetAction}\" event=\"onclick\" />\r\n\t\t\t\t</hx:commandExButton>\t\r\n\t        </h:panelGrid>\r\n\t\t</hx:panelBox>\r\n\t</h:panelGrid>\r\n\t<h:selectOneRadio id=\"primaryDiskRadioGroupExisting\" enabledClass=\"selectOneRadio_Enabled\" styleClass=\"selectOneRadio\"\r\n\t\tlayout=\"pageDirection\" value=\"#{imageDeployNonZvmPrimaryDiskPageBean.radioGroupValueExisting}\" valueChangeListener=\"#{imageDeployNonZvmPrimaryDiskPageBean.radioButtonSelectionChange}\"\r\n\t\tdisabled=\"#{imageDeployNonZvmPrimaryDiskPageBean.radioGroupExistingDisabled}\">\r\n\t\t<f:selectItem itemLabel=\"#{ImageConsoleResources.KVMPrimaryDiskPageBeanRadioButtonExisting}\" itemValue=\"#{imageDeployNonZvmPrimaryDiskPageBean.useExistingRadioValue}\"/>\r\n\t</h:selectOneRadio>\r\n\t<hx:behavior id=\"ajBehavior2\" target=\"primaryDiskRadioGroupExisting\" event=\"onclick\" \r\n\t\t\tbehaviorAction=\"get;stop\" targetAction=\"imageDeployNonZvmPrimaryDisk\"/>\r\n</h:panelGrid>".toCharArray();
  
  
  /**
   * Left null because the only evaluated expression uses no functions.
   */
  private static ProtectedFunctionMapper functionMapper = null;
    
  /**
   * Shared by all threads and set on first use; if two threads race, both store the same String
   * class, so the outcome does not change.
   */
  static Class cachedStringClass;
  /**
   * Writes five pieces in order: text1, the context path, text2, the context path, then text3 and
   * text4.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    Object page = this;
    JspWriter out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // No error page, a session is required, an 8192-character buffer is used, and the writer
      // auto-flushes when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // The session exists for this request because the context was created with a session
      // required.
      session = pageContext.getSession();
      out = pageContext.getOut();

        out.write(text1);

      // context path for the stylesheet link
      if (cachedStringClass == null) {
         // Looked up only while cachedStringClass is null. The second block below finds it already
         // set unless this lookup threw.
         try {
            cachedStringClass = Class.forName("java.lang.String");
         } catch (ClassNotFoundException e) {
             // A missing String class cannot be recovered from, so it is raised as an Error
             // instead of being returned.
             throw new NoClassDefFoundError(e.getMessage());
          }
      }
      // Writes the context path between text1 and text2. For a context path of "/app" the result
      // is href="/app/theme/newFaceDataTable.css".
      out.write((java.lang.String)org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", cachedStringClass, pageContext, functionMapper));
    
        out.write(text2);

      // context path for the stylesheet link
      if (cachedStringClass == null) {
         try {
            cachedStringClass = Class.forName("java.lang.String");
         } catch (ClassNotFoundException e) {
             throw new NoClassDefFoundError(e.getMessage());
          }
      }
      // Same expression again, written into the second href; with "/app" the result is
      // href="/app/theme/stylesheet.css".
      out.write((java.lang.String)org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", cachedStringClass, pageContext, functionMapper));
    
        // text3 and text4 go out back to back with nothing evaluated between them.
        out.write(text3);

        out.write(text4);

    } catch (Throwable t) {
      // Skips caused by SkipPageException are not errors and leave the output as written; any
      // other throwable discards unflushed output and is handed to handlePageException.
      if (!(t instanceof SkipPageException)){
        // Only output not yet auto-flushed is discarded; anything past the first 8192 buffered
        // characters may already have reached the client.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else if (t instanceof WsSkipPageException) {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on every exit path, so the page context is always returned to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
