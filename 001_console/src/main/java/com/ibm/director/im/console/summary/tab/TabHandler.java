package com.ibm.director.im.console.summary.tab;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.PersistenceServiceUtil;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.faces.model.AbstractTabbedPanelHandler;
import com.ibm.usmi.console.faces.model.IPage;
import com.ibm.usmi.console.faces.model.ITabbedPanelDynamicPage;
import com.ibm.usmi.console.faces.model.PageSet;
import com.ibm.usmi.console.utils.ConsoleSession;
import com.ibm.usmi.console.utils.ConsoleThreadContext;

import java.util.ArrayList;
import java.util.List;

import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

/**
 * Tab handler.
 */
@Copyright("\n\nLicensed Materials - Property of Acme\n\n(C) Copyright Acme Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n\n")
public class TabHandler
   extends AbstractTabbedPanelHandler
{

   // ========================================================================
   // Data Members
   // ========================================================================

   public static final String SUMMARY_PAGE_KEY = "SUMMARY_PAGE";

   /**
    * Set of all of the supported pages.  We need to add any new pages.
    */
   private PageSet m_pageSet = new PageSet();

   /**
    * Flag if the beans have been initialized.
    */
   private boolean m_initialized;

   // ========================================================================
   // Constructors
   // ========================================================================

   /**
    * Constructor
    */
   public TabHandler(PortletSession portletSession)
   {
      // Each tab registered here must also be listed in getDynamicPages. Otherwise initalize never
      // fetches its refresh id.
      m_pageSet.addBean(new BascisTab(portletSession));
      m_pageSet.addBean(new WorkloadsTab(portletSession));
      m_pageSet.addBean(new VirtualAppliancesTab(portletSession));
      m_pageSet.addBean(new SystemPoolsTab(portletSession));
      m_pageSet.addBean(new VirtualServersAndHostsTab(portletSession));
   }

   // ========================================================================
   // Getters / Setters
   // ========================================================================

   /**
    * @return Return true if the page has been initialized or not.
    */
   public boolean isInitialized()
   {
      return m_initialized;
   }

   // ========================================================================
   // Public methods
   // ========================================================================

   /**
    * Set the initialized flag to true so this class does not re-initialize
    * again.
    */
   public void initalize()
   {
      // Only the first call gathers refresh ids; later calls do nothing.
      if (!m_initialized)
      {
         // The flag is set before the loop, so if a tab throws, initialization is not retried.
         m_initialized = true;
         // Pull in refresh ids for later use
         for (ITabbedPanelDynamicPage page : getDynamicPages())
         {
            // The cast requires every dynamic page to extend AbstractSummaryTab.
            AbstractSummaryTab tab = (AbstractSummaryTab) page;
            tab.initRefreshAjaxClientId();
         }
      }
   }

   /**
    * Returns the set of pages.
    */
   public PageSet getBeans()
   {
      return m_pageSet;
   }

   /**
    * Returns a list of all tabs that support dynamic creation.
    */
   public List<ITabbedPanelDynamicPage> getDynamicPages()
   {
      // A new list on every call. The names must match each tab's getPageName.
      ArrayList<ITabbedPanelDynamicPage> pages
            = new ArrayList<ITabbedPanelDynamicPage>();

      pages.add((ITabbedPanelDynamicPage) m_pageSet
            .getBean("SUMMARY_BASICS_PAGE"));
      pages.add((ITabbedPanelDynamicPage) m_pageSet
            .getBean("SUMMARY_WORKLOADS_PAGE"));
      pages.add((ITabbedPanelDynamicPage) m_pageSet
            .getBean(VirtualAppliancesTab.PAGE_ID));
      pages.add((ITabbedPanelDynamicPage) m_pageSet
            .getBean(SystemPoolsTab.PAGE_ID));
      pages.add((ITabbedPanelDynamicPage) m_pageSet
            .getBean("SUMMARY_VIRTUAL_SERVERS_AND_HOSTS_PAGE"));

      return pages;
   }

   /**
    * Empty Method, so we tell the ITabbedPanelHandler class that we do
    * not have a finish or cancel button on this tabbed panel.
    */
   public String cancelButtonAction()
   {
      return null;
   }

   /**
    * Empty Method, so we tell the ITabbedPanelHandler class that we do
    * not have a finish or cancel button on this tabbed panel.
    */
   protected boolean finish()
   {
      return true;
   }

   @Override
   public void changeTab(String newPageName)
   {
      // The choice is saved before switching, so setTabbedPanelId can restore it on a later visit.
      savePageName(newPageName);
      super.changeTab(newPageName);
   }


   @Override
   public void setTabbedPanelId(String id)
   {
      super.setTabbedPanelId(id);

      String persistedPageName = null;

      // A "tabToLaunch" session attribute overrides the saved tab. It is removed once read, so it
      // applies only once.
      PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();

      Object tabToLaunch = null;
      try
      {
         tabToLaunch = ConsoleSession.getSession(request).getAttribute("tabToLaunch");
         if (tabToLaunch!=null)
         {
            persistedPageName = String.valueOf(tabToLaunch);
            ConsoleSession.getSession(request).removeAttribute("tabToLaunch");
         }
      }
      catch (MessageException e)
      {
         Logger.throwing(e);
      }
      // This also runs when reading the session threw, since tabToLaunch then stays null.
      if (tabToLaunch == null)
      {
         persistedPageName = loadPageName();
      }

      if (persistedPageName != null)
      {
         for (IPage page : m_pageSet.getPages())
         {
            if (page.getPageName().equals(persistedPageName))
            {
               // A hidden tab or an unknown name leaves the default tab selected. super.changeTab
               // is used so restoring does not save again.
               if (!page.isHidden())
               {
                  super.changeTab(persistedPageName);
               }

               break;
            }
         }
      }
   }

   // ========================================================================
   // Protected methods
   // ========================================================================

   protected void savePageName(String pageName)
   {
      try
      {
         // Save failures are logged only at debug level, so switching tabs never fails because of
         // persistence.
         PersistenceServiceUtil.saveData("VMCONTROL", SUMMARY_PAGE_KEY, pageName);
      }
      catch (Exception e)
      {
         if (Logger.isDebugLoggable())
         {
            Logger.throwing(e);
         }
      }
   }

   protected String loadPageName()
   {
      String pageName = null;
      try
      {
         // Null when nothing was saved or the read failed; setTabbedPanelId then keeps the default
         // tab.
         pageName = PersistenceServiceUtil.readData("VMCONTROL", SUMMARY_PAGE_KEY);
      }
      catch (Exception e)
      {
         if (Logger.isDebugLoggable())
         {
            Logger.throwing(e);
         }
      }
      return pageName;
   }

}
