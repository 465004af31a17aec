/*
 * Builds the virtual servers and hosts summary tab as a full-width panel grid. The grid holds a
 * message box, the summary page and, when the user's virtual servers and hosts group is available,
 * a five-row navigator that launches from that group. The tab supports refresh. It asks for one
 * only when the changed group is the same object as the bean's hosts, virtual servers or virtual
 * farms group. getRefreshAjaxClientId searches the view root for the grid by an id built from
 * PAGE_ID and returns null when no such component is found.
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

/** This summary tab displays the virtual servers and hosts summary.
 * 
 *
 */
@Copyright(Copyright.IBM_COPYRIGHT_SHORT)
public class VirtualServersAndHostsTab extends AbstractSummaryTab {
   /**
    * Serves both as the page name and as the prefix of the panel grid's component id.
    */
   public static final String PAGE_ID = "SUMMARY_VIRTUAL_SERVERS_AND_HOSTS_PAGE";

   /** Constructor.
    * @param portletSession The user's portlet session
    */
   public VirtualServersAndHostsTab(PortletSession portletSession) {
      super(portletSession);
   }

   /** This tab supports refreshing.
    * @return true 
    */   
   public boolean supportsRefresh() {
      return true;
   }

   public boolean needsRefresh(IGroup changedGroup)
   {
      SummaryBean bean = getSummaryBean();
      
      // The test uses reference identity, so a different IGroup instance for the same group does
      // not trigger a refresh. A null changedGroup returns true if any of the three bean groups is
      // null.
      if(changedGroup == bean.getHostsGroup() ||
          changedGroup == bean.getVirtualServersGroup() ||
          changedGroup == bean.getVirtualFarmsGroup())
         return true;
      return false;
   }

   /* (non-Javadoc)
    * @see com.ibm.usmi.console.summary.tab.AbstractSummaryTab#getRefreshAjaxClientId()
    */
   public String getRefreshAjaxClientId() {
      // Gives null when the grid is not in the current view, so callers get no client id until the
      // page has been built into the tree.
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

   public String getPropertiesTabTitle() {
      return ImageConsoleStringFetcher.getString("SummaryVirtualServersAndHostsTab");
   }

   public UIComponent getPage() {
      FacesContext context = FacesContext.getCurrentInstance();
      
      HtmlPanelGrid page = new HtmlPanelGrid();
      page.setStyleClass("panelGrid");
      page.setWidth("100%");
      page.setId(UIFacesUtils.makeVariableName(PAGE_ID + "_panelGrid"));
      
      // The message box is added first so it sits above the summary page in the grid.
      HtmlMessageBox messageBox = super.createMessageBox(context, "virtualServersHostsMessagebox", true);
      page.getChildren().add(messageBox);
      
      UISummaryPage summaryPage = new UISummaryPage();
      summaryPage.setId("vimVirtualServersHostsSummaryComponent");
      summaryPage.setPageID("VIM_SUMMARY_VIRTUAL_SERVERS_HOSTS");
      summaryPage.setWidth("100%");
      page.getChildren().add(summaryPage);

      UINavigator navigatorWidget = new UINavigator();
      navigatorWidget.setId("virtualServersAndHostsNavWidget");
      navigatorWidget.setModelID("USMI");
      
      // Reads the SummaryBean singleton here, while needsRefresh uses getSummaryBean().
      SummaryBean bean = SummaryBean.getInstance();
      // With no group, the navigator is left out and a severe message is logged. The page is still
      // returned with its message box and summary page.
      if(bean.getVirtualServersAndHostsGroup() != null) {
         navigatorWidget.setHomeID("GROUP:" + bean.getVirtualServersAndHostsGroup().getGroupID());
         navigatorWidget.setNavigationPolicy("launch");
         navigatorWidget.setRows(5);
         page.getChildren().add(navigatorWidget);
      } else {
         Logger.severe("Virtual servers and hosts group is null.  The most likely cause is that the user does not have groupRole access.");
      }

      // Runs after all children are added, so the ajax refresh submit is attached to the finished
      // grid.
      UIFacesUtils.addAjaxRefreshSubmit(context, page);
      
      return page;
   }
}
