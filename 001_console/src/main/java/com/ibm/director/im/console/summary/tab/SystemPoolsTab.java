/*
 * Builds the system pools summary tab as a JSF component tree and supplies the hooks that
 * TabHandler uses to register, name and look up the tab. getPage assembles one outer panel grid
 * holding a message box, a summary page widget, two help links and a view drop-down bound to
 * summaryBean. It then adds one navigator for each of the three pool groups that SummaryBean
 * returns non-null. Changing the drop-down sends an ajax request tied to the outer grid, and
 * getRefreshAjaxClientId resolves that grid's client id by the same id string. The tab asks for no
 * refresh on group changes, and the network-pool entitlement check only decides whether a missing
 * network group is logged.
 */
package com.ibm.director.im.console.summary.tab;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.summary.SummaryBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.faces.component.html.HtmlGraphicImageEx;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.HtmlMessageBox;
import com.ibm.usmi.console.widgets.UINavigator;
import com.ibm.usmi.console.widgets.UIUsmcForm;
import com.ibm.usmi.console.widgets.summary.component.UISummaryPage;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtilsHelpButtonMethodBinding;
import com.ibm.usmi.services.group.IGroup;
import com.ibm.vmcontrol.ui.activator.Activator;

import javax.faces.component.UIComponent;
import javax.faces.component.UIPanel;
import javax.faces.component.UISelectItems;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.FacesContext;
import javax.portlet.PortletSession;

import pagecode.PageCodeBase;

/**
 * The system pools tab.
 */
@Copyright("\n\nLicensed Materials - Property of Acme\n\n(C) Copyright Acme Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n\n")
public class SystemPoolsTab
   extends AbstractSummaryTab
{

   // ========================================================================
   // Data Members
   // ========================================================================

   public static final String PAGE_ID = "SUMMARY_SYSTEM_POOLS_PAGE";

   // ========================================================================
   // Constructors
   // ========================================================================

   /**
    * Constructor
    * @param portletSession The portlet session.
    */
   public SystemPoolsTab(PortletSession portletSession)
   {
      super(portletSession);
   }

   // ========================================================================
   // AbstractSummaryTab required methods.
   // ========================================================================

   /**
    * @return Return false.  This tab does not support refresh.
    */
   @Override
   public boolean supportsRefresh()
   {
      // Returns false unconditionally, and needsRefresh below also answers false for every group,
      // so nothing in this class requests a refresh.
      return false;
   }

   /**
    * @return Return false.  No group change requires a refresh of this tab.
    */
   @Override
   public boolean needsRefresh(IGroup group)
   {
      return false;
   }

   /**
    * @return Return the client id of the page's panel grid, or null if it
    * is not found.
    */
   @Override
   public String getRefreshAjaxClientId()
   {
      // The literal equals PAGE_ID plus "_panelGrid", the raw string getPage passes to
      // makeVariableName for the grid id, so renaming one means renaming the other; the cast
      // assumes the component found under that id is a panel grid.
      HtmlPanelGrid grid = (HtmlPanelGrid) PageCodeBase
            .findComponentInRoot("SUMMARY_SYSTEM_POOLS_PAGE_panelGrid");
      // Null when no component with that id is in the current view root, for example before
      // getPage's grid has been added to the view.
      if (grid != null)
      {
         return grid.getClientId(FacesContext.getCurrentInstance());
      }
      return null;
   }

   /**
    * @return Return the page name.
    */
   @Override
   public String getPageName()
   {
      // TabHandler compares this name with the persisted or requested tab name and fetches this
      // tab from its page set by PAGE_ID, so the value must stay distinct from the other tabs'
      // names.
      return PAGE_ID;
   }

   /**
    * @return Return the title for this panel.
    */
   public String getPropertiesTabTitle()
   {
      return ImageConsoleStringFetcher.getString("SummarySystemPoolsTab");
   }

   /**
    * Builds the components of this tab.
    */
   public UIComponent getPage()
   {
      // The context is reused for the message box and the final ajax refresh wiring; the bean
      // supplies the three pool groups that decide which navigators get added.
      FacesContext context = FacesContext.getCurrentInstance();
      SummaryBean bean = SummaryBean.getInstance();

      // ===================================================================
      // panelGrid component
      // ===================================================================

      HtmlPanelGrid page = new HtmlPanelGrid();
      page.setStyleClass("panelGrid");
      page.setWidth("100%");
      // This id is the one getRefreshAjaxClientId looks up by its literal string.
      page.setId(UIFacesUtils.makeVariableName(PAGE_ID+"_panelGrid"));
      page.setCellpadding("0");
      page.setCellspacing("0");

      // ===================================================================
      // messageBox component
      // ===================================================================

      HtmlMessageBox messageBox = createMessageBox(context,
            "systemPoolsMessagebox", true);
      // The grid lays out its children in the order they are added: messages, summary widget, help
      // links, view menu, then the navigators.
      page.getChildren().add(messageBox);

      // ===================================================================
      // UISummaryPage component
      // ===================================================================

      UISummaryPage summaryPage = new UISummaryPage();
      summaryPage.setId("vimSystemPoolsSummaryComponent");
      summaryPage.setPageID("VIM_SUMMARY_SYSTEM_POOLS");
      summaryPage.setWidth("100%");
      page.getChildren().add(summaryPage);

      // ===================================================================
      // Learn panelGrid / link / image component
      // ===================================================================

      HtmlPanelGrid learnPanel = new HtmlPanelGrid();
      learnPanel.setId("learnSystemPoolsPanel");
      learnPanel.setStyleClass("panelGrid");
      // Two columns let each help icon sit beside the link that addHelpLink adds right after it.
      learnPanel.setColumns(2);
      learnPanel.setCellpadding("0");
      learnPanel.setCellspacing("0");
      // The second argument becomes the suffix of the image and link ids ("learnImage1",
      // "learnLink1"), so each call needs its own value; a failure in one call is logged and does
      // not stop the other.
      addHelpLink(learnPanel, "1", "com.ibm.director.im.console.summary.systempools.learnmore", "SummaryGettingStartedLink");
      addHelpLink(learnPanel, "2", "com.ibm.director.im.console.summary.systempools.relocation.learnmore", "SummaryLearnMoreLinkSystemPoolsAndRelocation");
      page.getChildren().add(learnPanel);

      // =================================================================
      // View: panelBox/option list component
      // =================================================================

      HtmlPanelBox viewMenuBox = new HtmlPanelBox();
      viewMenuBox.setLayout("lineDirection");
      viewMenuBox.setCellpadding("0");
      viewMenuBox.setCellspacing("0");

      HtmlOutputText viewLabel = new HtmlOutputText();
      viewLabel.setId("viewLabel");
      viewLabel.setStyleClass("outputText");
      viewLabel.setValue(ImageConsoleStringFetcher.getString("SummarySystemPoolsView"));
      viewMenuBox.getChildren().add(viewLabel);

      HtmlSelectOneMenu viewSelect = new HtmlSelectOneMenu();
      viewSelect.setId("viewSelectId");
      viewSelect.setStyleClass("selectOneMenu");
      // The selected value is bound through EL to summaryBean.systemPoolsView, and the options
      // come from systemPoolsViewItems bound on the child below.
      viewSelect.setValueBinding("value", JSFUtils.getFacesContext().getApplication()
            .createValueBinding("#{summaryBean.systemPoolsView}"));
      UISelectItems views = new UISelectItems();
      views.setId("views");
      views.setValueBinding("value", JSFUtils.getFacesContext().getApplication()
            .createValueBinding("#{summaryBean.systemPoolsViewItems}"));
      viewSelect.getChildren().add(views);
      viewMenuBox.getChildren().add(viewSelect);

      // The select's onchange event is wired to an ajax request that targets the outer page grid.
      // The whole tab, including the navigators whose rendered flags come from summaryBean, can
      // then be redrawn for the new view.
      UIFacesUtils.addAjaxBehavior(FacesContext.getCurrentInstance(),
            viewMenuBox, viewSelect, page, "onchange", "GET;STOP", true);
      page.getChildren().add(viewMenuBox);

      // ===================================================================
      // UINavigator component
      // ===================================================================

      // servers
      if (bean.getSystemPoolsGroup() != null)
      {
         // A navigator is built only when its group is known. A null group leaves it out and only
         // logs, so the tab still renders with the remaining parts.
         UINavigator navigator = new UINavigator();
         navigator.setId("systemPoolsNavWidget");
         navigator.setModelID("USMI");
         // The home id is "GROUP:" followed by the group id; a group whose id is 1234 gives
         // "GROUP:1234".
         navigator.setHomeID("GROUP:" + bean.getSystemPoolsGroup().getGroupID());
         navigator.setNavigationPolicy("launch");
         navigator.setRows(5);
         // The rendered flag is a value binding, not a fixed value, so it is re-evaluated against
         // summaryBean on each render without rebuilding the tree.
         navigator.setValueBinding("rendered",
               JSFUtils.getFacesContext().getApplication()
               .createValueBinding("#{summaryBean.serverSystemPoolsViewRendered}"));
         page.getChildren().add(navigator);
      }
      else
      {
         Logger.severe("System pools group is null.  The most likely cause " +
               "is that the user does not have groupRole access.");
      }
      // storage
      if (bean.getStorageSystemPoolsGroup() != null)
      {
         UINavigator navigator = new UINavigator();
         navigator.setId("storageSystemPoolsNavWidget");
         navigator.setModelID("USMI");
         navigator.setHomeID("GROUP:" + bean.getStorageSystemPoolsGroup().getGroupID());
         navigator.setNavigationPolicy("launch");
         navigator.setRows(5);
         navigator.setValueBinding("rendered",
               JSFUtils.getFacesContext().getApplication()
               .createValueBinding("#{summaryBean.storageSystemPoolsViewRendered}"));
         page.getChildren().add(navigator);
      }
      else
      {
         Logger.severe("Storage system pools group is null.  The most likely cause " +
               "is that the user does not have groupRole access.");
      }

      // network
      if (bean.getNetworkSystemPoolsGroup() != null)
      {
         UINavigator navigator = new UINavigator();
         navigator.setId("networkSystemPoolsNavWidget");
         navigator.setModelID("USMI");
         // Unlike the other two navigators, the home id here is a fixed collection id rather than
         // the group's id, so the group is only checked for presence.
         navigator.setHomeID("com.ibm.sdnm.ui.vsn.common.ID_NSP_COLLECTION");
         navigator.setNavigationPolicy("launch");
         navigator.setRows(5);
         navigator.setValueBinding("rendered",
               JSFUtils.getFacesContext().getApplication()
               .createValueBinding("#{summaryBean.networkSystemPoolsViewRendered}"));
         page.getChildren().add(navigator);
      }
      else
      {
         // only report the missing group when network pools are entitled
         if (isEntitledToNetworkControl())
         {
           // A null network group counts as normal when the user is not entitled to network pools,
           // so only entitled users produce this severe log.
           Logger.severe("Network system pools group is null.  The most likely cause " +
                  "is that the user does not have groupRole access.");
         }
      }

      // The default start and completion scripts for the refresh submit are attached to the outer
      // grid before it is returned.
      String onStart = UIFacesUtils.getDefaultAjaxRefreshSubmitOnStart();
      String onComplete = UIFacesUtils.getDefaultAjaxRefreshSubmitOnComplete();
      UIFacesUtils.addAjaxRefreshSubmit(context, page, onStart, onComplete);

      return page;
   }


   // ========================================================================
   // Private methods
   // ========================================================================

   private boolean isEntitledToNetworkControl()
   {
     // Entry and exit tracing runs only when that logging level is enabled.
     if (Logger.isEnterExitLoggable()) { Logger.entering(); }

     // Starts as false, which is also the result when the service call throws.
     boolean isEntitled = false;
     try
     {
       // Any Exception from getting the service or from the call itself skips the assignment and
       // leaves isEntitled false.
       isEntitled = Activator.getSystemPoolService().isEntitledToNetworkSystemPools();
     }
     catch (Exception e)
     {
       Logger.throwing(e);

       // The inner catch swallows any Throwable raised while building or logging the trace, so the
       // method still reaches its return.
       try
       {
         // log the full stack trace for null pointer failures
         if (e.toString().contains("java.lang.NullPointerException"))
         {
           // Only exceptions whose string form mentions NullPointerException get a full stack
           // trace here; others are recorded by Logger.throwing alone.
           String stackTrace = BaseUtils.getStackTrace(e, 0);
           Logger.severe(" stackTrace:         ".trim() + stackTrace);
         }
       }
       catch (Throwable t)
       {
         // if logging fails, just return false
       }
     }

     if (Logger.isEnterExitLoggable())
     {
       Logger.exiting(isEntitled);
     }

     return isEntitled;
   }

   /**
    * Adds a help icon and an ajaxified help link to the learn panel.
    */
   private void addHelpLink(HtmlPanelGrid learnPanel, String uniqueId,
         String helpId, String labelKey)
   {
      // Any Exception while building the icon or link is shown to the user as a generic error and
      // logged, and getPage carries on. Parts already added to learnPanel, such as the icon, stay
      // in place.
      try
      {
         String label = ImageConsoleStringFetcher.getString(labelKey);

         // Need to add an image
         HtmlGraphicImageEx learnImage = new HtmlGraphicImageEx();
         // uniqueId keeps ids distinct across calls; two calls with the same value would give
         // duplicate component ids in the same panel.
         learnImage.setId("learnImage" + uniqueId);
         learnImage.setStyleClass("graphicImage");
         learnImage.setAlt(label);
         learnImage.setTitle(label);
         String contextPath = FacesContext.getCurrentInstance().getExternalContext().getRequestContextPath();
         // Prefixing the request context path roots the icon URL at the web application, so a
         // context path "/app" gives "/app/theme/img/HelpIcon.gif".
         learnImage.setUrl(contextPath + "/theme/img/HelpIcon.gif");
         learnPanel.getChildren().add(learnImage);

         // Need to add a link
         INavHelpId helpId1 = NavHelpIdService.getInstance().getTaskHelpId(helpId);

         UIPanel ajaxContainer = UIUsmcForm.getJavascriptContainer();
         // The link text and title are both the label. Its method binding carries the help id that
         // NavHelpIdService resolved from helpId.
         UIFacesUtils.addAjaxifiedLink(FacesContext.getCurrentInstance(),
               "learnLink"+uniqueId, learnPanel, ajaxContainer,
               label, label, new UsmcUIUtilsHelpButtonMethodBinding(helpId1), true, true);

      }
      catch (Exception e)
      {
         ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
               ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
         Logger.severe("Help link was not added to system pools tab because of following exception");
         Logger.throwing(e);
      }

   }
}
