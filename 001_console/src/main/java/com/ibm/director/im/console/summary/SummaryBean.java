package com.ibm.director.im.console.summary;

import com.ibm.director.im.common.IMConstants;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.JobUtils;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.beans.IMConsoleBaseBean;
import com.ibm.director.im.console.summary.component.ResourceCountComponent;
import com.ibm.director.im.console.summary.tab.AbstractSummaryTab;
import com.ibm.director.im.console.summary.tab.TabHandler;
import com.ibm.director.im.console.summary.tab.TabbedPanel;
import com.ibm.director.im.console.utils.BrandingUtils;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.BrandingService;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.ITabbedPanelDynamicPage;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UIUsmcForm;
import com.ibm.usmi.console.widgets.scoreboard.ScoreboardBean;
import com.ibm.usmi.console.widgets.scoreboard.UIJobScoreboard;
import com.ibm.usmi.console.widgets.scoreboard.UIScoreboard;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;
import com.ibm.usmi.services.group.GroupEvent;
import com.ibm.usmi.services.group.IGroup;
import com.ibm.usmi.services.group.IGroupMembershipListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

/**
 * Perform the data and presentation work for the working summary page.
 */
@Copyright( "\n\nLicensed Materials - Property of Northwind\n\n(C) Copyright Northwind 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nNorthwind.\n\n\n" )
public class SummaryBean extends IMConsoleBaseBean implements IGroupMembershipListener
{
   /* group IDs */
   public static final String WORKLOADS_GROUP_ID                = "WORKLOADS";
   public static final String SYSTEM_POOLS_GROUP_ID             = "SERVER_SYSTEM_POOLS";
   public static final String STORAGE_SYSTEM_POOLS_GROUP_ID     = "STORAGE_SYSTEM_POOLS";
   public static final String NETWORK_SYSTEM_POOLS_GROUP_ID     = "NSP_VIRTUALIZATION";
   public static final String NETWORK_SYSTEM_POOLS_COLLECTION_ID= "com.ibm.sdnm.ui.vsn.common.ID_NSP_COLLECTION";
   public static final String HOSTS_AND_SYSTEM_POOLS_GROUP_ID   = "SERVER_SYSTEM_POOLS_AND_HOSTS";
   public static final String HOSTS_GROUP_ID                    = "HOSTS";
   public static final String VIRTUAL_SERVERS_GROUP_ID          = "VIRTUAL_SERVERS";
   public static final String VIRTUAL_FARMS_GROUP_ID            = "VIRTUAL_FARMS";
   public static final String VIRTUAL_APPLIANCES_GROUP_ID       = "VIRTUAL_APPLIANCES";
   public static final String IMAGE_REPOSITORIES_GROUP_ID       = "IMAGE_REPOSITORIES";
   public static final String VIRTUAL_SERVERS_AND_HOSTS_GROUP_ID= "VIRTUAL_SERVERS_AND_HOSTS";

   /* Category IDs */
   public static final String PROBLEMS_CATEGORY_ID              = "Problems";
   public static final String COMPLIANCE_CATEGORY_ID            = "ComplianceStatusCategory";

   /* Help identifier for launching the learn more page */
   private static final String LEARN_MORE_HELP_ID               = "com.ibm.director.vmcontrol.learnmore";

   /* System pools view values */
   private static final String SERVER_SYSTEM_POOLS_VIEW = "Server";
   private static final String STORAGE_SYSTEM_POOLS_VIEW = "Storage";
   private static final String NETWORK_SYSTEM_POOLS_VIEW = "Network";

   /**
    * Globalized title
    */
   private String m_title;

   /**
    * Flag indicating the user is not authorized and error caused by origin unknown
    */
   private boolean m_inErrorMode = false;

   /**
    * The HTMLPanelBox found within the Summary.jsp which represents the scoreboard.
    */
   private HtmlPanelBox m_scoreboardBox;

   /**
    * Holds the Ajax client Id for the Scoreboard.
    */
   private String m_scoreboardAjaxClientId;

   /**
    * The UIScoreboard bean created within.
    */
   private ScoreboardBean m_scoreboardBean;

   /**
    * The tabbed panel (stuck in a grid) component found within the Summary.jsp page.
    */
   private HtmlPanelGrid m_tabbedPanelGrid;

   /**
    * The tab handler responsible for the content rendered under the tab.
    */
   private TabHandler m_tabHandler;

   /* Groups - not initialized until needed */
   private IGroup m_imageRepositoriesGroup;
   private IGroup m_virtualAppliancesGroup;
   private IGroup m_workloadsGroup;
   private IGroup m_systemPoolsGroup;
   private IGroup m_storageSystemPoolsGroup;
   private IGroup m_networkSystemPoolsGroup;
   private IGroup m_hostsGroup;
   private IGroup m_virtualServersGroup;
   private IGroup m_virtualServersAndHostsGroup;
   private IGroup m_virtualFarmsGroup;

   /* Dynamic Groups - not initialized until needed */
   private IGroup m_deployVirtualServersGroup;
   private IGroup m_deployHostsGroup;
   private IGroup m_deploySystemPoolsGroup;
   private IGroup m_deployHostsAndSystemPoolsGroup;
   private IGroup m_captureVirtualServersGroup;
   private IGroup m_captureWorkloadsGroup;

   /**
    * The servers graphical view for the system pools.
    */
   private String m_systemPoolsView;

   /**
    * The system pools view selection items.
    */
   private SelectItem[] m_systemPoolsViewItems;

   /**
    * Gets the instance of this bean from within a JSF page.
    */
   public static SummaryBean getInstance()
   {
      FacesContext facesContext = FacesContext.getCurrentInstance();
      // Resolves the managed bean through the "#{summaryBean}" expression, so JSF creates it in
      // its configured scope if it does not exist yet. A FacesContext must be active on the
      // calling thread.
      return (SummaryBean) (facesContext.getApplication().createValueBinding("#{summaryBean}").getValue(facesContext));
   }

   /**
    * Destroy this instance 'releasing' all resources.
    */
   @Override
   public void destroy()
   {
      // The isDestroyed guard means listeners are removed and dynamic groups are deleted only
      // once, even if destroy is called again. super.destroy() still runs on every call.
      if (!isDestroyed())
      {
         // The named groups come from a lookup by group ID, so this bean only stops listening to
         // them and never deletes them.
         if (m_imageRepositoriesGroup != null)
         {
            m_imageRepositoriesGroup.unregisterChangeListener(this);
         }
         if (m_virtualAppliancesGroup != null)
         {
            m_virtualAppliancesGroup.unregisterChangeListener(this);
         }
         if (m_workloadsGroup != null)
         {
            m_workloadsGroup.unregisterChangeListener(this);
         }
         if (m_systemPoolsGroup != null)
         {
            m_systemPoolsGroup.unregisterChangeListener(this);
         }
         if (m_storageSystemPoolsGroup != null)
         {
            m_storageSystemPoolsGroup.unregisterChangeListener(this);
         }
         if (m_networkSystemPoolsGroup != null)
         {
            m_networkSystemPoolsGroup.unregisterChangeListener(this);
         }
         if (m_hostsGroup != null)
         {
            m_hostsGroup.unregisterChangeListener(this);
         }
         if (m_virtualServersGroup != null)
         {
            m_virtualServersGroup.unregisterChangeListener(this);
         }
         if (m_virtualServersAndHostsGroup != null)
         {
            m_virtualServersAndHostsGroup.unregisterChangeListener(this);
         }
         if (m_virtualFarmsGroup != null)
         {
            m_virtualFarmsGroup.unregisterChangeListener(this);
         }

         // The deploy and capture groups are dynamic groups created by this bean with
         // createDynamicGroup. They are deleted here as well as unregistered.
         if (m_deployVirtualServersGroup != null)
         {
            m_deployVirtualServersGroup.unregisterChangeListener(this);
            m_deployVirtualServersGroup.delete();
         }
         if (m_deployHostsGroup != null)
         {
            m_deployHostsGroup.unregisterChangeListener(this);
            m_deployHostsGroup.delete();
         }
         if (m_deploySystemPoolsGroup != null)
         {
            m_deploySystemPoolsGroup.unregisterChangeListener(this);
            m_deploySystemPoolsGroup.delete();
         }
         if (m_deployHostsAndSystemPoolsGroup != null)
         {
            m_deployHostsAndSystemPoolsGroup.unregisterChangeListener(this);
            m_deployHostsAndSystemPoolsGroup.delete();
         }
         if (m_captureVirtualServersGroup != null)
         {
            m_captureVirtualServersGroup.unregisterChangeListener(this);
            m_captureVirtualServersGroup.delete();
         }
         if (m_captureWorkloadsGroup != null)
         {
            m_captureWorkloadsGroup.unregisterChangeListener(this);
            m_captureWorkloadsGroup.delete();
         }
         if (m_tabHandler != null)
         {
            // Every dynamic page is cast to AbstractSummaryTab. A page of any other type would
            // throw ClassCastException and stop the cleanup of the remaining tabs.
            for (ITabbedPanelDynamicPage page : m_tabHandler.getDynamicPages())
            {
               AbstractSummaryTab tab = (AbstractSummaryTab) page;
               tab.destroy();
            }
            // destroy the tab handler
            m_tabHandler = null;
         }
      }
      super.destroy();
   }

   /**
    * Gets the title description for this application.
    * @return The title.
    */
   public String getTitle()
   {
      String brandingStringKey = "VMC_FULL_NAME";

      // The title is built once and cached for the life of the bean. The system pools license is
      // checked before the image manager license, so the enterprise suffix wins when neither
      // status is 2. The express suffix is used only when both statuses are 2.
      if (m_title == null)
      {
         // By default, get Express Edition name extension
         brandingStringKey = "VMC_EXPRESS_EDITION_NAME_EXTENSION";

         // If SystemPools have been licensed - use Enterprise edition name extension
         if (LicenseInfo.getLicenseStatus(LicenseInfo.SYSTEM_POOLS) != 2)
         {
            brandingStringKey = "VMC_ENTERPRISE_EDITION_NAME_EXTENSION";
         }
         // If only Standard Edition has been licensed - use Standard edition name extension
         else if (LicenseInfo.getLicenseStatus(LicenseInfo.IMAGE_MANAGER) != 2)
         {
            brandingStringKey = "VMC_STANDARD_EDITION_NAME_EXTENSION";
         }
         String editionText = BrandingService.getInstance().getGlobalizedString(ImageLocale.current(), brandingStringKey);
         String productShortname = BrandingService.getInstance().getGlobalizedString(ImageLocale.current(), "VMC_SHORT_NAME");
         // The short name and the edition suffix are passed as the two substitution values of the
         // "ProductEdition" message, in that order.
         m_title = ImageConsoleStringFetcher.getString("ProductEdition", new Object[] { productShortname, editionText });
      }
      return m_title;
   }

   /**
    * Get if the description is rendered.
    * @return True if the summary description is to be displayed.
    */
   public boolean isDescriptionRendered()
   {
      return true;
   }

   /**
    * Gets the HtmlPanelBox which holds the scoreboards.
    * @return The HTMLPanelBox; <code>null</code> if not yet set.
    */
   public HtmlPanelBox getScoreboardPanelBox()
   {
      return m_scoreboardBox;
   }

   /**
    * Sets the HtmlPanelBox which will hold the scoreboards. The scoreboards are
    * only built the first time a panel box is set.
    * @param panelBoxComponent
    */
   public void setScoreboardPanelBox( HtmlPanelBox panelBoxComponent )
   {
      // The children are built only on the first call. Later calls just store the given component
      // at the end of the method and add nothing to it.
      if ( m_scoreboardBox == null )
      {
         panelBoxComponent.setId( "VimSummaryScoreboardBox" );

         // horizontal layout - resource and job scoreboards
         panelBoxComponent.setLayout( "lineDirection" );
         // With the "lineDirection" layout the children sit side by side in the order they are
         // added: counts, then the resource scoreboard, then the job scoreboard.
         panelBoxComponent.setValign( "top" );
         panelBoxComponent.setCellspacing( "10" );
         panelBoxComponent.setCellpadding( "0" );

         // Add the resource count component to the panel box
         ResourceCountComponent countScoreboard = new ResourceCountComponent();
         panelBoxComponent.getChildren().add( countScoreboard );

         /* Add the categories to add to the scoreboards */
         List<String> categoryIds = new ArrayList<String>( 2 );
         categoryIds.add( PROBLEMS_CATEGORY_ID );
         categoryIds.add( COMPLIANCE_CATEGORY_ID );

         /* Add the groups to add to the scoreboards */
         List<IGroup> groups = new ArrayList<IGroup>();
         // Get all the groups we want to display on the scoreboards
         groups.add( getWorkloadsGroup() );
         // Workloads, system pools, hosts and virtual servers are added even if their lookup
         // returned null. Only the storage and network pool groups are left out when absent.
         groups.add( getSystemPoolsGroup() );
         IGroup storageGroup = getStorageSystemPoolsGroup();
         if ( storageGroup != null )
            groups.add ( storageGroup );
         IGroup group = getNetworkSystemPoolsGroup();
         if ( group != null )
            groups.add ( group );
         groups.add( getHostsGroup() );
         groups.add( getVirtualServersGroup() );

         // Create the scoreboard to display resources
         UIScoreboard scoreboard = new UIScoreboard();
         scoreboard.setId( "VimSummaryScoreboard" );//$NON-NLS-1$
         // The scoreboard does not track membership itself. This bean's own group listeners call
         // calculateCounts through refreshScoreboard instead.
         scoreboard.setIgnoreGroupMembershipChanges( true );
         scoreboard.setCategoryIds( categoryIds );
         scoreboard.setLaunchActiveStatusEnabled( true );
         scoreboard.setLaunchCategoryEnabled( true );
         String shortname = BrandingService.getInstance().getGlobalizedString(ImageLocale.current(), "VMC_SHORT_NAME");
         String launchResourcesText = ImageConsoleStringFetcher.getString("ProductIdShortResources", new String[] {shortname});
         scoreboard.setLaunchDetailsSubstitutionValue( launchResourcesText );
         scoreboard.setSummary( ImageConsoleStringFetcher.getString("SummaryResourceScoreboardSummary") );

         // Index 0 is always the workloads group. A null there is taken to mean the group lookups
         // failed. The bean then enters error mode, the resource scoreboard is not attached and
         // m_scoreboardBean stays null.
         if ( groups.get( 0 ) != null )
         {
            // m_scoreboardBean is set only on this branch. refreshScoreboard relies on it whenever
            // a scoreboard group changes.
            scoreboard.setGroups( groups );
            panelBoxComponent.getChildren().add( scoreboard );
            // Save reference to ScoreboardBean to refresh any contained scoreboards
            m_scoreboardBean = scoreboard.getScoreboardBean();
         }
         else
         {
            Logger.warning( "There were no groups found in the scoreboard lookup.  Most likely cause is the user does not have the groupRead role." );
            m_inErrorMode = true;
         }

         // Create the scoreboard to display jobs
         UIJobScoreboard jobScoreboard = new UIJobScoreboard();
         jobScoreboard.setId( "VimJobScoreboard" );
         jobScoreboard.setLaunchJobsEnabled( true );
         jobScoreboard.setLaunchJobsSubstitutionValue( BrandingService.getInstance().getGlobalizedString(getLocale(),"VMC_SHORT_NAME"));

         // Any failure while loading task IDs or jobs, including Errors, is logged and shown as a
         // generic message. The job scoreboard is still added in that case, possibly without jobs.
         try
         {
            jobScoreboard.setTaskIds( JobUtils.getTaskIds() );
            jobScoreboard.setJobs( JobUtils.getJobs() );
         }
         catch ( Throwable t )
         {
            // log
            Logger.warning( t.toString() );
            ErrorMessageHelper.displayMessage( FacesContext.getCurrentInstance(), ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
         }

         jobScoreboard.setSummary( ImageConsoleStringFetcher.getString("SummaryJobScoreboardSummary") );
         // The job scoreboard is added last so that the Ajax refresh wrapper applied afterwards
         // covers the whole panel box with all its children.
         panelBoxComponent.getChildren().add( jobScoreboard );

         // add the ajax surround for the panelbox and its children
         UIFacesUtils.addAjaxRefreshSubmit( FacesContext.getCurrentInstance(), panelBoxComponent );
      }

      // save the component
      m_scoreboardBox = panelBoxComponent;
   }

   /**
    * Gets the HtmlPanelGrid which holds the TabbedPanel.
    * @return The HtmlPanelGrid; <code>null</code> if not yet set.
    */
   public HtmlPanelGrid getTabbedPanelGrid()
   {
      return m_tabbedPanelGrid;
   }

   /**
    * Sets the HtmlPanelGrid which will hold the TabbedPanel.
    * @param panelGridComponent
    */
   public void setTabbedPanelGrid( HtmlPanelGrid panelGridComponent )
   {
      // Built only on the first call, like the scoreboard box. This must run after
      // setScoreboardPanelBox, because the scoreboard box's client ID is read at the end of this
      // block. refreshScoreboard uses that ID to re-render only the scoreboards.
      if (m_tabbedPanelGrid == null)
      {
         // Panel grid will have the tabbed panel, one row and one column
         panelGridComponent.setId( "VimSummaryTabbedPanelGrid" );
         panelGridComponent.setWidth( "100%" );
         panelGridComponent.setCellpadding("0");
         panelGridComponent.setCellspacing("0");

         // Create the tabbed panel
         TabbedPanel tabbedPanel = new TabbedPanel();
         tabbedPanel.setId("VimSummaryTabbedPanel");
         tabbedPanel.setWidth( "100%" );
         tabbedPanel.setIncludeButtons( false );
         tabbedPanel.setIncludeAjax( true );

         // create the tab handler
         m_tabHandler = new TabHandler( UsmcUIUtils.getPortletSession() );
         // The handler is attached to the panel before reset() runs. refreshMessages and
         // refreshTab also require m_tabHandler to exist, so they only work once this block has
         // run.
         tabbedPanel.setHandler( m_tabHandler );

         m_tabHandler.reset();

         // attach the tabbedPanel to the DOM tree
         panelGridComponent.getChildren().add( tabbedPanel );

         // save the Ajax client id of the scoreboard box
         m_scoreboardAjaxClientId =  m_scoreboardBox.getClientId( FacesContext.getCurrentInstance() );
      }
      m_tabbedPanelGrid = panelGridComponent;
   }

   /**
    * Returns the number of image repositories in the system.
    * @return Number of image repositories.
    */
   public int getImageRepositoriesCount()
   {
      IGroup group = getImageRepositoriesGroup();
      // A missing group is reported as a count of 0 rather than an error. The same rule holds for
      // every count getter below.
      return (group != null) ? group.getMemberCount() : 0;
   }

   /**
    * This returns the number of Virtual Appliances in the system.
    * @return Number of virtual appliances
    */
   public int getVirtualAppliancesCount()
   {
      IGroup group = getVirtualAppliancesGroup();
      return (group != null) ? group.getMemberCount() : 0;
   }

   /**
    * This is convenience for getting the number of workloads in the system.
    * @return Number of workloads in the system
    */
   public int getWorkloadsCount()
   {
      IGroup group = getWorkloadsGroup();
      return (group != null) ? group.getMemberCount() : 0;
   }

   /**
    * This is convenience for getting the number of system pools in the system.
    * @return Number of system pools in the system
    */
   public int getSystemPoolsCount()
   {
      IGroup group = getSystemPoolsGroup();
      return (group != null) ? group.getMemberCount() : 0;
   }

   /**
    * This is convenience for getting the number of storage system pools in the system.
    * @return Number of storage system pools in the system
    */
   public int getStorageSystemPoolsCount()
   {
      IGroup group = getStorageSystemPoolsGroup();
      return (group != null) ? group.getMemberCount() : 0;
   }

   /**
    * This is convenience for getting the number of network system pools in the system.
    * @return Number of network system pools in the system
    */
   public int getNetworkSystemPoolsCount()
   {
      IGroup group = getNetworkSystemPoolsGroup();
      return (group != null) ? group.getMemberCount() : 0;
   }

   /**
    * This is used for getting the number of hosts in the system.
    * @return Number of hosts in the system
    */
   public int getHostsCount()
   {
      IGroup group = getHostsGroup();
      return (group != null) ? group.getMemberCount() : 0;
   }

   /**
    * This is used for getting the number of virtual servers in the system.
    * @return Number of virtual servers in the system
    */
   public int getVirtualServersCount()
   {
      IGroup group = getVirtualServersGroup();
      return (group != null) ? group.getMemberCount() : 0;
   }

   /**
    * This returns the number of Virtual Farms in the system.
    * @return Number of virtual farms
    */
   public int getVirtualFarmsCount()
   {
      IGroup group = getVirtualFarmsGroup();
      return (group != null) ? group.getMemberCount() : 0;
   }

   /**
    * This returns the number of virtual appliances in the system, the same group
    * as all virtual appliances is returned.
    * @return Number of virtual appliances in the system
    */
   public int getDeployVirtualAppliancesCount()
   {
      // This uses the same group as getVirtualAppliancesCount, so both always return the same
      // number.
      IGroup group = getDeployVirtualAppliancesGroup();
      return (group != null) ? group.getMemberCount() : 0;
   }

   /**
    * This is used for getting the number of virtual servers in the system which can be used
    * to deploy existing virtual servers.
    * @return Number of virtual servers in the system.
    */
   public int getDeployVirtualServersCount()
   {
      IGroup group = getDeployVirtualServersGroup();
      return (group != null) ? group.getMemberCount() : 0;
   }

   /**
    * This is used for getting the number of hosts in the system which can be used
    * in deploying to a new host.
    * @return Number of hosts in the system.
    */
   public int getDeployHostsCount()
   {
      IGroup group = getDeployHostsGroup();
      return (group != null) ? group.getMemberCount() : 0;
   }

   /**
    * This is used for getting the number of system pools in the system which can be used
    * in deploying to a new host.
    * @return Number of system pools in the system.
    */
   public int getDeploySystemPoolsCount()
   {
      IGroup group = null;
      // When the license status is 2, the dynamic group is never created and the count is 0. The
      // same gate applies to the capture counts below.
      if ( LicenseInfo.getLicenseStatus() != 2 )
         group = getDeploySystemPoolsGroup();

      return (group != null) ? group.getMemberCount() : 0;
   }

   /**
    * This is used for getting the number of hosts and system pools in the system which can be used
    * in deploying to a new host.
    * @return Number of hosts and system pools in the system.
    */
   public int getDeployHostsAndSystemPoolsCount()
   {
      IGroup group = getDeployHostsAndSystemPoolsGroup();
      return (group != null) ? group.getMemberCount() : 0;
   }

   /**
    * This is used for getting the number of workloads in the system which can be used
    * in capturing.
    * @return Number of workloads in the system.
    */
   public int getCaptureWorkloadsCount()
   {
      IGroup group = null;
      if ( LicenseInfo.getLicenseStatus() != 2 )
         group = getCaptureWorkloadsGroup();

      return (group != null) ? group.getMemberCount() : 0;
   }

   /**
    * This is used for getting the number of virtual servers in the system which can be used
    * in capturing.
    * @return Number of virtual servers in the system.
    */
   public int getCaptureVirtualServersCount()
   {
      IGroup group = null;
      if ( LicenseInfo.getLicenseStatus() != 2 )
         group = getCaptureVirtualServersGroup();

      return (group != null) ? group.getMemberCount() : 0;
   }

   /**
    * Gets the ImageRepositories group.
    * @return ImageRepositories group.
    */
   public IGroup getImageRepositoriesGroup()
   {
      // The group is looked up on first use and this bean is registered as its listener once. A
      // null result is not cached, so each later call repeats the lookup until the group exists.
      // The listener is removed in destroy().
      if ( m_imageRepositoriesGroup == null )
      {
         m_imageRepositoriesGroup = UsmiService.Group.getByGroupID( IMAGE_REPOSITORIES_GROUP_ID );
         if ( m_imageRepositoriesGroup != null )
         {
            m_imageRepositoriesGroup.registerChangeListener( this, true );
         }
      }
      return m_imageRepositoriesGroup;
   }

   /**
    * Gets the VirtualAppliances group.
    * @return The the VirtualAppliances group.
    */
   public IGroup getVirtualAppliancesGroup()
   {
      if ( m_virtualAppliancesGroup == null )
      {

         m_virtualAppliancesGroup = UsmiService.Group.getByGroupID( VIRTUAL_APPLIANCES_GROUP_ID );
         if ( m_virtualAppliancesGroup != null )
         {
            m_virtualAppliancesGroup.registerChangeListener( this, true );
         }
      }
      return m_virtualAppliancesGroup;
   }

   /**
    * Gets the Workloads group.
    * @return Workloads group.
    */
   public IGroup getWorkloadsGroup()
   {
      if ( m_workloadsGroup == null )
      {
         m_workloadsGroup = UsmiService.Group.getByGroupID( WORKLOADS_GROUP_ID );
         if ( m_workloadsGroup != null )
         {
            m_workloadsGroup.registerChangeListener( this, true );
         }
      }
      return m_workloadsGroup;
   }

   /**
    * Gets the System Pools (technically Virtualization) group.
    * @return System Pools group.
    */
   public IGroup getSystemPoolsGroup()
   {
      if ( m_systemPoolsGroup == null )
      {
         m_systemPoolsGroup = UsmiService.Group.getByGroupID( SYSTEM_POOLS_GROUP_ID );
         if ( m_systemPoolsGroup != null )
         {
            m_systemPoolsGroup.registerChangeListener( this, true );
         }
      }
      return m_systemPoolsGroup;
   }

   /**
    * Gets the Storage System Pools (technically Storage Virtualization) group.
    * @return Storage System Pools group.
    */
   public IGroup getStorageSystemPoolsGroup()
   {
      if ( m_storageSystemPoolsGroup == null )
      {
         m_storageSystemPoolsGroup = UsmiService.Group.getByGroupID( STORAGE_SYSTEM_POOLS_GROUP_ID );
         if ( m_storageSystemPoolsGroup != null )
         {
            m_storageSystemPoolsGroup.registerChangeListener( this, true );
         }
      }
      return m_storageSystemPoolsGroup;
   }

   /**
    * Gets the Network System Pools (technically Network Virtualization) group.
    * @return Network System Pools group.
    */
   public IGroup getNetworkSystemPoolsGroup()
   {
      if ( m_networkSystemPoolsGroup == null )
      {
         m_networkSystemPoolsGroup = UsmiService.Group.getByGroupID( NETWORK_SYSTEM_POOLS_GROUP_ID );
         if( m_networkSystemPoolsGroup != null )
         {
            m_networkSystemPoolsGroup.registerChangeListener( this, true );
         }
      }
      return m_networkSystemPoolsGroup;
   }

   /**
    * Gets the Hosts group.
    * @return Hosts group.
    */
   public IGroup getHostsGroup()
   {
      if ( m_hostsGroup == null )
      {
         m_hostsGroup = UsmiService.Group.getByGroupID( HOSTS_GROUP_ID );
         if ( m_hostsGroup != null )
         {
            m_hostsGroup.registerChangeListener( this, true );
         }
      }
      return m_hostsGroup;
   }

   /**
    * Gets the Virtual Servers group.
    * @return Virtual Servers group.
    */
   public IGroup getVirtualServersGroup()
   {
      if ( m_virtualServersGroup == null )
      {
         m_virtualServersGroup = UsmiService.Group.getByGroupID( VIRTUAL_SERVERS_GROUP_ID );
         if ( m_virtualServersGroup != null )
         {
            m_virtualServersGroup.registerChangeListener( this, true );
         }
      }
      return m_virtualServersGroup;
   }

   /**
    * Gets the Virtual Servers and Hosts group.
    * @return Virtual Servers and Hosts group.
    */
   public IGroup getVirtualServersAndHostsGroup()
   {
      if ( m_virtualServersAndHostsGroup == null )
      {
         m_virtualServersAndHostsGroup = UsmiService.Group.getByGroupID( VIRTUAL_SERVERS_AND_HOSTS_GROUP_ID );
         if ( m_virtualServersAndHostsGroup != null )
         {
            m_virtualServersAndHostsGroup.registerChangeListener( this, true );
         }
      }
      return m_virtualServersAndHostsGroup;
   }

   /**
    * Gets the Virtual Farms group.
    * @return Virtual Farms group.
    */
   public IGroup getVirtualFarmsGroup()
   {
      if ( m_virtualFarmsGroup == null )
      {
         m_virtualFarmsGroup = UsmiService.Group.getByGroupID( VIRTUAL_FARMS_GROUP_ID );
         if ( m_virtualFarmsGroup != null )
         {
            m_virtualFarmsGroup.registerChangeListener( this, true );
         }
      }
      return m_virtualFarmsGroup;
   }

   /**
    * Gets the VirtualAppliances group.  This group is used for the Deploy icon.
    * @return Get the VirtualAppliances group.
    */
   public IGroup getDeployVirtualAppliancesGroup()
   {
      return getVirtualAppliancesGroup();
   }

   /**
    * Gets a dynamic group of virtual servers which are capable of being deployed to existing vms.
    * @return DeployVirtualServers group.
    */
   public IGroup getDeployVirtualServersGroup()
   {
      // The dynamic group is created on first use and owned by this bean, which deletes it in
      // destroy(). If an exception occurs or the criteria come back null, the field stays null.
      // Creation is then retried on the next call, and the count getter reports 0 meanwhile.
      if ( m_deployVirtualServersGroup == null )
      {
         try
         {
            final IMEnvironment env = new IMEnvironment(ThreadContextService.getLocale(), null);
            final ResourceCollectionCriteria criteria = new ResourceCollectionCriteria();
            final ResourceListCriteria rlc = imService.getDeployExistingTargetCriteria(env);
            // The hidden filter is applied to the criteria before they are wrapped in the
            // collection criteria that define the dynamic group.
            TaskUtility.injectHiddenMepFilter( rlc );
            if ( rlc != null )
            {
               criteria.addResourceListCriteria( rlc );
               // Each dynamic group gets its own name here ("virtualServersForDeploy",
               // "hostsForDeploy", and so on). All of them are created with the same flags and an
               // empty description.
               m_deployVirtualServersGroup = UsmiService.Group.createDynamicGroup( "virtualServersForDeploy", "", false, true, true, false, criteria, null );
               m_deployVirtualServersGroup.registerChangeListener( this, true );
            }
         }
         catch ( Exception e )
         {
            // log and move on
            Logger.warning( e.toString() );
         }
      }
      return m_deployVirtualServersGroup;
   }

   /**
    * Gets a dynamic group of hosts which are capable of being deployed to.
    * @return DeployHosts group.
    */
   public IGroup getDeployHostsGroup()
   {
      if ( m_deployHostsGroup == null )
      {
         try
         {
            final IMEnvironment env = new IMEnvironment(ThreadContextService.getLocale(), null);
            final ResourceCollectionCriteria criteria = new ResourceCollectionCriteria();
            // This group holds only host targets. The combined hosts-and-pools criteria are
            // requested separately in getDeployHostsAndSystemPoolsGroup.
            final ResourceListCriteria rlc = imService.getDeployNewTargetCriteria( IMConstants.DeployTargetType.HOST, null, env );
            TaskUtility.injectHiddenMepFilter( rlc );
            if ( rlc != null )
            {
               criteria.addResourceListCriteria( rlc );
               m_deployHostsGroup = UsmiService.Group.createDynamicGroup( "hostsForDeploy", "", false, true, true, false, criteria, null );
               m_deployHostsGroup.registerChangeListener( this, true );
            }
         }
         catch ( Exception e )
         {
            // log and move on
            Logger.warning( e.toString() );
         }
      }
      return m_deployHostsGroup;
   }

   /**
    * Gets a dynamic group of system pools which are capable of being deployed to.
    * @return DeploySystemPools group.
    */
   public IGroup getDeploySystemPoolsGroup()
   {
      if ( m_deploySystemPoolsGroup == null )
      {
         try
         {
            final IMEnvironment env = new IMEnvironment(ThreadContextService.getLocale(), null);
            final ResourceCollectionCriteria criteria = new ResourceCollectionCriteria();
            final ResourceListCriteria rlc = imService.getDeployNewTargetCriteria( IMConstants.DeployTargetType.SYSTEMPOOL, null, env );
            if ( rlc != null )
            {
               // The system pool criteria exclude non-displayable resources instead of going
               // through injectHiddenMepFilter as the server and host groups do.
               rlc.setExcludeNonDisplayable(true);
               criteria.addResourceListCriteria( rlc );
               m_deploySystemPoolsGroup = UsmiService.Group.createDynamicGroup( "systemPoolsForDeploy", "", false, true, true, false, criteria, null );
               m_deploySystemPoolsGroup.registerChangeListener( this, true );
            }
         }
         catch ( Exception e )
         {
            // log and move on
            Logger.warning( e.toString() );
         }
      }
      return m_deploySystemPoolsGroup;
   }

   /**
    * Gets a group of system pools and hosts which are capable of being deployed to.  This group
    * is used for the deploy icon.
    * @return Hosts and system pools group.
    */
   public IGroup getDeployHostsAndSystemPoolsGroup()
   {
      if ( m_deployHostsAndSystemPoolsGroup == null )
      {
         try
         {
            final IMEnvironment env = new IMEnvironment(ThreadContextService.getLocale(), null);
            final ResourceCollectionCriteria criteria = new ResourceCollectionCriteria();
            final ResourceListCriteria rlc = imService.getDeployNewTargetCriteria(env);
            TaskUtility.injectHiddenMepFilter( rlc );
            if ( rlc != null )
            {
               criteria.addResourceListCriteria( rlc );
               m_deployHostsAndSystemPoolsGroup = UsmiService.Group.createDynamicGroup( "hostsAndSystemPoolsForDeploy", "", false, true, true, false, criteria, null );
               m_deployHostsAndSystemPoolsGroup.registerChangeListener( this, true );
            }
         }
         catch ( Exception e )
         {
            // log and move on
            Logger.warning( e.toString() );
         }
      }
      return m_deployHostsAndSystemPoolsGroup;
   }

   /**
    * Gets a dynamic group of workloads which are capable of being captured from.
    * @return CaptureWorkloads group.
    */
   public IGroup getCaptureWorkloadsGroup()
   {
      if ( m_captureWorkloadsGroup == null )
      {
         try
         {
            final IMEnvironment env = new IMEnvironment(ThreadContextService.getLocale(), null);
            final ResourceCollectionCriteria criteria = new ResourceCollectionCriteria();
            // This group holds workload capture sources. getCaptureVirtualServersGroup uses the
            // capture criteria without a capture type.
            final ResourceListCriteria rlc = imService.getCaptureCriteria(IMConstants.CaptureType.WORKLOAD, env);
            if ( rlc != null )
            {
               criteria.addResourceListCriteria( rlc );
               rlc.setExcludeNonDisplayable(true);
               m_captureWorkloadsGroup = UsmiService.Group.createDynamicGroup( "workloadsForCapture", "", false, true, true, false, criteria, null );
               m_captureWorkloadsGroup.registerChangeListener( this, true );
            }
         }
         catch ( Exception e )
         {
            // log and move on
            Logger.warning( e.toString() );
         }
      }
      return m_captureWorkloadsGroup;
   }

   /**
    * Gets a dynamic group of virtual servers which are capable of being captured.
    * @return CaptureVirtualServers group.
    */
   public IGroup getCaptureVirtualServersGroup()
   {
      if ( m_captureVirtualServersGroup == null )
      {
         try
         {
            final IMEnvironment env = new IMEnvironment(ThreadContextService.getLocale(), null);
            final ResourceCollectionCriteria criteria = new ResourceCollectionCriteria();
            final ResourceListCriteria rlc = imService.getCaptureCriteria(env);
            TaskUtility.injectHiddenMepFilter( rlc );
            if ( rlc != null )
            {
               criteria.addResourceListCriteria( rlc );
               m_captureVirtualServersGroup = UsmiService.Group.createDynamicGroup( "virtualServersForCapture", "", false, true, true, false, criteria, null );
               m_captureVirtualServersGroup.registerChangeListener( this, true );
            }
         }
         catch ( Exception e )
         {
            // log and move on
            Logger.warning( e.toString() );
         }
      }
      return m_captureVirtualServersGroup;
   }

   /**
    * Refresh the summary messages.
    */
   public void refreshMessages()
   {
      // Save the current tab
      String currentTab = m_tabHandler.getCurrentTab();

      // A null current tab means no tab has been selected yet, so there is nothing to reload.
      if ( currentTab != null )
      {
         // Reload the current tab
         AbstractSummaryTab page = (AbstractSummaryTab) m_tabHandler.getBeans().getBean( currentTab );
         // The bean registered under the current tab name is cast to AbstractSummaryTab. That bean
         // must exist, or the call throws NullPointerException.
         page.refreshMessages();
      }
   }

   /**
    * Refreshes the scoreboard and sets the Ajax flag so we refresh just the summary scoreboards and not the entire page  This should be called only if
    * there is any definite change in state of a resource/group.
    * @param group
    */
   public void refreshScoreboard(IGroup group)
   {
      // Refresh if a group for an artifact displayed on the scoreboard had a change
      if (group == m_virtualAppliancesGroup ||
          group == m_workloadsGroup ||
          group == m_systemPoolsGroup ||
          group == m_hostsGroup ||
          group == m_storageSystemPoolsGroup ||
          group == m_networkSystemPoolsGroup ||
          group == m_virtualServersGroup)
      {
         //We need to force the scoreboardBean to recalculate scoreboard counts for any groups that
         //are scoreboard categories.
         if (group == m_workloadsGroup ||
               group == m_systemPoolsGroup ||
               group == m_storageSystemPoolsGroup ||
               group == m_networkSystemPoolsGroup ||
               group == m_hostsGroup ||
               group == m_virtualServersGroup )
         {
            // Groups are matched by identity against the cached fields. A recount runs only for
            // the groups shown on the resource scoreboard. A change to virtual appliances only
            // re-renders the box without recounting. Changes to image repositories, virtual farms
            // and the deploy and capture groups leave the scoreboard untouched.
            m_scoreboardBean.calculateCounts();
         }

         // set ajax flag to the scoreboard panelbox component client id
         if (m_scoreboardAjaxClientId != null)
         {
            // The client ID is set only by setTabbedPanelGrid. Until then no Ajax refresh is
            // requested, although the counts may already have been recalculated.
            UsmcUIUtils.dynamicRefreshContainer(this.getPortletSession(), m_scoreboardAjaxClientId);
         }
      }
   }

   /**
    * Refreshes the tab and sets the Ajax flag so we refresh just the tabbed panels content and not the entire page  This should be called only if
    * there is any definite change in state of a resource/group.
    * @param group
    */
   public void refreshTab(IGroup group)
   {
      // Save the current tab
      String currentTab = m_tabHandler.getCurrentTab();

      if ( currentTab != null )
      {
         // Reload the current tab
         AbstractSummaryTab page = (AbstractSummaryTab) m_tabHandler.getBeans().getBean( currentTab );
         // The tab receives the changed group so it can decide for itself whether its content
         // depends on that group.
         page.refresh(group);
      }
   }

   /**
    * This runs for every member added to or removed from any group this bean listens to, including
    * the dynamic ones. Messages are refreshed first, then the scoreboard, then the current tab.
    */
   public void refresh(IGroup group)
   {
      // apply the refresh of scoreboards
      refreshMessages();

      refreshScoreboard(group);

      // apply the refresh to the page contents (tab)
      refreshTab(group);
   }

   public void launchCollection(String collectionId)
   {
      // The context parameters
      Map<String, String> map = new HashMap<String, String>();
      // The collection is passed as the "homeID" context parameter of the resource navigator page.
      map.put("homeID", collectionId);

      // Use the gui service to launch the collection
      INavGuiService guiService =
         (INavGuiService) ThreadContextService.getCurrent().getAttribute(
            INavGuiService.class.getName());
      // Without a GUI service in the thread context, nothing is launched and no error is raised.
      if (guiService != null)
      {
         guiService.launchPage("com.ibm.usmi.console.resnav.navigationElement", map);
      }
   }

   /**
    * Gets the client id of the JavaScript Container.
    * @return client id of the JavaScript Container
    */
   public String getHelpLinkTargetAction()
   {
      return UIUsmcForm.getJavaScriptContainerClientId();
   }

   /**
    * Handles the Learn More action triggered by the user clicking on the Learn More help
    * link.
    * @param event
    * @throws AbortProcessingException
    */
   public void learnMoreLinkHandler( ActionEvent event ) throws AbortProcessingException
   {
      // Unlike launchCollection, this assumes a GUI service is present in the thread context.
      INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId( LEARN_MORE_HELP_ID );
      INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().getAttribute( INavGuiService.class.getName() );
      guiService.launchHelp( helpId );
   }

   /**
    * Flag indicating the user is not authorized and error caused by origin unknown
    * @return the m_inErrorMode
    */
   public boolean isInErrorMode()
   {
      return m_inErrorMode;
   }

   /**
    * The group change listener method for when members are added to the group.
    */
   public void memberAdded( GroupEvent event )
   {
      // the summary panel should be refreshed
      // based on this change.
      IGroup group = (IGroup) event.getSource();
      // The event source is cast to IGroup. Only groups this bean registered with deliver these
      // events.
      refresh( group );
   }

   /**
    * The group change listener method for when members are removed from the group.
    */
   public void memberRemoved( GroupEvent event )
   {
      // the summary panel should be refreshed
      // based on this change.
      IGroup group = (IGroup) event.getSource();
      refresh( group );
   }

   /**
    * Gets the view to show for systems pools.
    * @return The view to show for systems pools.
    */
   public String getSystemPoolsView()
   {
      // The default is the first select item, which is always the server view because it is added
      // first in getSystemPoolsViewItems.
      if ( m_systemPoolsView == null )
      {
         // initialize with the first item found in the list of system pool view select items.
         SelectItem firstSelectionItem = getSystemPoolsViewItems()[ 0 ];
         m_systemPoolsView = (String) firstSelectionItem.getValue();
      }
      return m_systemPoolsView;
   }

  /**
    * Sets the view to show for system pools.
    * @param view The view to show for system pools.
    */
   public void setSystemPoolsView( String view )
   {
      // No check is made against the select items. A value matching none of the three view
      // constants makes every is...ViewRendered method return false.
      m_systemPoolsView = view;
   }

   /**
    * Determines if the Server System Pools view should be rendered.
    * @return <code>true</code> if the Server System Pools view should be rendered; <code>false</code> otherwise.
    */
   public boolean isServerSystemPoolsViewRendered()
   {
      // Compared with the item value, not with its globalized label, so the check does not depend
      // on the locale.
      return getSystemPoolsView().equals( SERVER_SYSTEM_POOLS_VIEW );
   }

   /**
    * Determines if the Storage System Pools should be rendered.
    * @return <code>true</code> if the Storage System Pools view should be rendered; <code>false</code> otherwise.
    */
   public boolean isStorageSystemPoolsViewRendered()
   {
      return getSystemPoolsView().equals( STORAGE_SYSTEM_POOLS_VIEW );
   }

   /**
    * Determines if the Network System Pools should be rendered.
    * @return <code>true</code> if the Network System Pools view should be rendered; <code>false</code> otherwise.
    */
   public boolean isNetworkSystemPoolsViewRendered()
   {
      return getSystemPoolsView().equals( NETWORK_SYSTEM_POOLS_VIEW );
   }

   /**
    * Gets the system pools view select items.
    * @return The system pools view select items.
    */
   public SelectItem[] getSystemPoolsViewItems()
   {
      if ( m_systemPoolsViewItems == null )
      {
         List<SelectItem> items = new ArrayList<SelectItem>();
         items.add( new SelectItem( SERVER_SYSTEM_POOLS_VIEW, ImageConsoleStringFetcher.getString("SummaryServerSystemPools") ) );
         items.add( new SelectItem( STORAGE_SYSTEM_POOLS_VIEW, ImageConsoleStringFetcher.getString("SummaryStorageSystemPools") ) );
         // The network option is offered only when the network pools group exists. Because the
         // array is cached, a group that appears later shows up only after the items are reset to
         // null through the setter.
         if ( getNetworkSystemPoolsGroup() != null )
            items.add( new SelectItem( NETWORK_SYSTEM_POOLS_VIEW, ImageConsoleStringFetcher.getString("SummaryNetworkSystemPools") ) );
         m_systemPoolsViewItems = items.toArray( new SelectItem[ items.size() ] );
      }
      return m_systemPoolsViewItems;
   }

   /**
    * Sets the system pools view select items.
    * @param items The system pools view select items to set.
    */
   public void setSystemPoolsViewItems( SelectItem[] items )
   {
      if ( items == null )
      {
         m_systemPoolsViewItems = null;
      }
      else
      {
         // The caller's array is copied, so later changes to it do not alter the stored items.
         // Passing null clears the cache so the next get rebuilds the default list.
         m_systemPoolsViewItems = new SelectItem[ items.length ];
         System.arraycopy( items, 0, m_systemPoolsViewItems, 0, items.length );
      }
   }

   /*
    * Gets styles for the image that is rendered on the page
    */
   private String backgroundBannerStyle = null;
   private String productLogoStyle = null;
   private String gradientImageStyle = null;

   public String getBackgroundBannerStyle()
   {
      // An empty string marks a missing branded image, so null only ever means "not computed yet".
      // The style is computed once per bean. For an image URL u the result is
      // "background-repeat:no-repeat;background-image:url('u')".
      if (backgroundBannerStyle == null)
      {
         String imgURL = BrandingUtils.getImageURL("VMC_IM_BACKGROUND_BANNER");
         if (imgURL == null)
         {
            backgroundBannerStyle = "";
         }
         else
         {
            backgroundBannerStyle = "background-repeat:no-repeat;" + "background-image:url('" + imgURL + "')";
         }
      }
      return backgroundBannerStyle;
   }

   public String getProductLogoStyle()
   {
      if (productLogoStyle == null)
      {
         String imgURL = BrandingUtils.getImageURL("VMC_IM_PRODUCT_LOGO");
         if (imgURL == null)
         {
            productLogoStyle = "";
         }
         else
         {
            // Same caching as the banner style, with the logo anchored to the top right corner of
            // its container.
            productLogoStyle = "background-repeat:no-repeat;" + "background-position:top right;" + "background-image:url('" + imgURL + "')";
         }
      }
      return productLogoStyle;
   }

   /**
    * Gets the styles for the image which is used as a gradient behind the tab.
    * @return The gradient image style; empty if no image is branded.
    */
   public String getGradientImageStyle()
   {
      if (gradientImageStyle == null)
      {
         String imgURL = BrandingUtils.getImageURL("VMC_IM_BACKGROUND_GRADIENT");
         if (imgURL == null)
         {
            gradientImageStyle = "";
         }
         else
         {
            // The gradient repeats horizontally only, for example "background-image:url('u');
            // background-repeat: repeat-x" for an image URL u.
            gradientImageStyle = "background-image:url('" + imgURL + "'); " + "background-repeat: repeat-x";
         }
      }
      return gradientImageStyle;
   }
}
