/*
 * Builds the virtual appliances summary tab as one outer panel grid with a message box and a
 * summary page widget. When SummaryBean has a virtual appliances group, it also adds a navigator
 * rooted at that group. Unlike the system pools tab, this tab takes part in refresh: needsRefresh
 * reports true for the deploy and capture groups it checks. getRefreshAjaxClientId finds the outer
 * grid by the same id string getPage assigns, and TabHandler registers the tab and fetches it by
 * PAGE_ID.
 */
package com.ibm.director.im.console.summary.tab;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.summary.SummaryBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.widgets.HtmlMessageBox;
import com.ibm.usmi.console.widgets.UINavigator;
import com.ibm.usmi.console.widgets.summary.component.UISummaryPage;
import com.ibm.usmi.services.group.IGroup;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;
import javax.portlet.PortletSession;

import pagecode.PageCodeBase;

/**
 * The virtual appliances tab.
 */
@Copyright("\n\nLicensed Materials - Property of Acme\n\n(C) Copyright Acme Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n\n")
public class VirtualAppliancesTab
   extends AbstractSummaryTab
{

   // ========================================================================
   // Data Members
   // ========================================================================

   public static final String PAGE_ID = "SUMMARY_VIRTUAL_APPLIANCES_PAGE";


   // ========================================================================
   // Constructors
   // ========================================================================

   /**
    * Constructor
    * @param portletSession The portlet session.
    */
   public VirtualAppliancesTab(PortletSession portletSession)
   {
      super(portletSession);
   }

   // ========================================================================
   // AbstractSummaryTab required methods.
   // ========================================================================

   @Override
   public boolean supportsRefresh()
   {
      // Returns true unconditionally, so which group changes call for a reload is decided only by
      // needsRefresh.
      return true;
   }


   /**
    * @return Return true if the given group is one shown on this tab.
    */
   @Override
   public boolean needsRefresh(IGroup group)
   {
      SummaryBean bean = getSummaryBean();
      // The comparison is by reference, so only the exact group objects the bean holds match, and
      // an equal but distinct instance yields false. A null argument matches whenever any of these
      // five getters returns null.
      if (group == bean.getDeployVirtualAppliancesGroup() ||
            group == bean.getDeployVirtualServersGroup() ||
            group == bean.getDeployHostsAndSystemPoolsGroup() ||
            group == bean.getCaptureWorkloadsGroup() ||
            group == bean.getCaptureVirtualServersGroup())
      {
         return true;
      }
      return false;
   }

   /**
    * @return Return the client id of the page's panel grid, or null if it
    * is not found.
    */
   @Override
   public String getRefreshAjaxClientId()
   {
      // The literal is PAGE_ID plus "_panelGrid", the string getPage passes to makeVariableName,
      // so the two must be changed together.
      HtmlPanelGrid grid = (HtmlPanelGrid) PageCodeBase
            .findComponentInRoot("SUMMARY_VIRTUAL_APPLIANCES_PAGE_panelGrid");
      if (grid != null)
      {
         return grid.getClientId(FacesContext.getCurrentInstance());
      }
      // Reached when no component with that id is in the current view root, for example before the
      // tab's grid is in the view.
      return null;
   }

   /**
    * @return Return the page name.
    */
   @Override
   public String getPageName()
   {
      return PAGE_ID;
   }

   /**
    * @return Return the title for this panel.
    */
   public String getPropertiesTabTitle()
   {
      return ImageConsoleStringFetcher.getString("SummaryVirtualAppliancesTab");
   }

   /**
    * Builds the components of this tab.
    */
   public UIComponent getPage()
   {
      FacesContext context = FacesContext.getCurrentInstance();
      SummaryBean bean = SummaryBean.getInstance();

      // ===================================================================
      // panelGrid component
      // ===================================================================

      HtmlPanelGrid page = new HtmlPanelGrid();
      page.setStyleClass("panelGrid");
      page.setWidth("100%");
      // This is the id that getRefreshAjaxClientId looks up by its literal string.
      page.setId(UIFacesUtils.makeVariableName(PAGE_ID+"_panelGrid"));
      page.setCellpadding("0");
      page.setCellspacing("0");

      // ===================================================================
      // messageBox component
      // ===================================================================

      HtmlMessageBox messageBox = createMessageBox(context,
            "virtualAppliancesMessagebox", true);
      page.getChildren().add(messageBox);

      // ===================================================================
      // UISummaryPage component
      // ===================================================================

      UISummaryPage summaryPage = new UISummaryPage();
      summaryPage.setId("vimVirtualAppliancesSummaryComponent");
      summaryPage.setPageID("VIM_SUMMARY_VIRTUAL_APPLIANCES");
      summaryPage.setWidth("100%");
      page.getChildren().add(summaryPage);

      // ===================================================================
      // UINavigator
      // ===================================================================

      UINavigator navigator = new UINavigator();
      // The navigator is created before the group check, but it is attached to the page only when
      // the group exists.
      navigator.setId("virtualAppliancesNavWidget");
      navigator.setModelID("USMI");
      if (bean.getVirtualAppliancesGroup() != null)
      {
        // The home id is "GROUP:" followed by the group id; an id of 1234 gives "GROUP:1234".
        navigator.setHomeID("GROUP:" + bean.getVirtualAppliancesGroup().getGroupID());
        navigator.setNavigationPolicy("launch");
        navigator.setRows(5);
        page.getChildren().add(navigator);
      }
      else
      {
        // A missing group only logs at severe, and the method still returns the grid with its
        // message box and summary widget.
        Logger.severe("Virtual appliances group is null.  The most likely cause " +
              "is that the user does not have groupRole access.");
      }

      // ===================================================================
      // Add Refresh Ajax Behavior
      // ===================================================================

      UIFacesUtils.addAjaxRefreshSubmit(context, page);

      // This returned grid is the component whose client id getRefreshAjaxClientId resolves once
      // it is in the view root.
      return page;
   }
}
