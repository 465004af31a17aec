/*
 * Builds the workloads summary tab as a full-width panel grid with zero cell padding and spacing.
 * The grid holds a message box, the workloads summary page and, when the bean has a workloads
 * group, a five-row navigator that launches from that group. The tab reports no refresh support
 * and never asks for a refresh. It still exposes the grid's client id by searching the view root
 * for an id built from PAGE_ID.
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

/** This summary tab displays the workloads summary.
 * 
 *
 */
@Copyright(Copyright.IBM_COPYRIGHT_SHORT)
public class WorkloadsTab extends AbstractSummaryTab {
   public static final String PAGE_ID = "SUMMARY_WORKLOADS_PAGE";
   
   /** Constructor.
    * @param portletSession The user's portlet session
    */
   public WorkloadsTab(PortletSession portletSession) {
      super(portletSession);
   }
 
   /**
    * Refresh is off for this tab, and needsRefresh below returns false for any group, null
    * included.
    */
   public boolean supportsRefresh() {
      return false;
   }

   public boolean needsRefresh(IGroup changedGroup) {
      return false;
   }

   @Override
   public String getRefreshAjaxClientId() {
      // Returns null when no component with this id is in the current view.
      HtmlPanelGrid panelGrid = (HtmlPanelGrid)PageCodeBase.findComponentInRoot(PAGE_ID + "_panelGrid");
      if(panelGrid != null) {
         FacesContext context = FacesContext.getCurrentInstance();
         return panelGrid.getClientId(context);
      }
      return null;
   }

   @Override
   public String getPageName() {
      return PAGE_ID;
   }
   
   @Override
   public String getPropertiesTabTitle() {
      return ImageConsoleStringFetcher.getString("SummaryWorkloadsTab");
   }
   
   @Override
   public UIComponent getPage() {
      FacesContext context = FacesContext.getCurrentInstance();
      
      // The bean is fetched once up front, and only its workloads group is read from it.
      SummaryBean bean = SummaryBean.getInstance();
      
      HtmlPanelGrid page = new HtmlPanelGrid();
      page.setStyleClass("panelGrid");
      page.setWidth("100%");
      page.setId(UIFacesUtils.makeVariableName(PAGE_ID + "_panelGrid"));
      // Zero padding and spacing keep the children flush inside the grid.
      page.setCellpadding("0");
      page.setCellspacing("0");

      HtmlMessageBox messageBox = super.createMessageBox(context, "workloadsMessagebox", true);
      page.getChildren().add(messageBox);

      UISummaryPage summaryPage = new UISummaryPage();
      summaryPage.setId("vimWorkloadsSummaryComponent");
      summaryPage.setPageID("VIM_SUMMARY_WORKLOADS");
      summaryPage.setWidth("100%");
      page.getChildren().add(summaryPage);

      UINavigator navigatorWidget = new UINavigator();
      navigatorWidget.setId("workloadsNavWidget");
      navigatorWidget.setModelID("USMI");
      
      // With a null workloads group, the navigator is skipped and a severe message is logged, but
      // the page is still returned.
      if(bean.getWorkloadsGroup() != null) {
         navigatorWidget.setHomeID("GROUP:" + bean.getWorkloadsGroup().getGroupID());
         navigatorWidget.setNavigationPolicy("launch");
         navigatorWidget.setRows(5);
         page.getChildren().add(navigatorWidget);
      } else {
         Logger.severe("Workloads group is null.  The most likely cause is that the user does not have groupRole access.");
      }
      
      UIFacesUtils.addAjaxRefreshSubmit(context, page);

      return page;
   }
}
