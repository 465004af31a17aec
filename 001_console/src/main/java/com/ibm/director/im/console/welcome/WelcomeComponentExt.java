package com.ibm.director.im.console.welcome;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.tasks.PurchaseFullLicenseTask;
import com.ibm.director.im.console.utils.BrandingUtils;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.utils.BrandingService;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.welcome.DeactivateComponentTask;
import com.ibm.usmi.console.welcome.IWelcomeComponentExtension;
import com.ibm.usmi.console.welcome.WelcomeReadinessComponent;
import com.ibm.usmi.console.welcome.WelcomeTutorialComponent;
import com.ibm.usmi.services.group.IGroup;
import com.ibm.usmi.services.localsystem.IComponentActivationService;
import com.ibm.usmi.services.localsystem.IDirectorComponent;
import com.ibm.usmi.services.task.ITask;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the welcome-page entry for this component from the combined license state and whether any
 * virtual appliances exist.
 */
@Copyright(
    "\n\n" +
    "Licensed Materials - Property of IBM\n\n" +
    "(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\n" +
    "US Government Users Restricted Rights - Use, duplication or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\n" +
    "IBM Corp.\n\n\n"
  )
public class WelcomeComponentExt implements IWelcomeComponentExtension {

  /**
   * The readiness state is used to determine what messages are to be displayed and 
   * what would be the appropriate destination for these messages.  If there are 
   * no virtual appliances defined we will display a message and link to allow the 
   * user to define virtual servers and hosts.  All of the following *NO_VIRTUAL_APPLIANCES
   * states are associated with different license state scenarios.  In a case where we
   * have virtual appliances defined, we will display information regarding anticipated
   * workload opportunities.  All of the following READY* states have this same information
   * in common, but will provide separate information regarding license expiration.
   * In most cases, we will want to display tasks for View Workloads, Virtual Servers and
   * Hosts (VSM), System Pools, and Deactivate Components, but in cases where there is no
   * full license, we will want access provided to purchase the full license. 
   */
  
  /** Normal operational mode for the portlet. */
  public static final int READY = 0;

  /** Normal operational mode for the portlet when image manager and
   *  system pools both have trial licenses. */
  public static final int READY_TRIAL_MODE = 1;

  /** Trial mode has expired and expiry ignore property is set. */
  public static final int READY_TRIAL_MODE_EXPIRED_BUT_IGNORED = 2;
  
  /** Normal operational mode for the portlet when image manager
   *  has been purchased but system pools still has a trial license. */
  public static final int READY_IM_PURCHASED_SP_TRIAL_MODE = 3;


  /** No virtual appliances defined and the image manager and system pools
   *  components both have full licenses */
  public static final int NO_VIRTUAL_APPLIANCES = 4;
  
  /** No virtual appliances defined and the image manager and system pools
   *  components both only have trial licenses */
  public static final int TRIAL_MODE_NO_VIRTUAL_APPLIANCES = 5;

  /** Trial mode has expired for image manager and system pools components
   *  (both have no license). */
  public static final int TRIAL_MODE_EXPIRED = 6;

  /** Image manager has been purchased but system pools has expired and
   *  the expiry ignore property is not set  */
  public static final int IM_PURCHASED_SP_TRIAL_MODE_EXPIRED = 7;


  /** Managing feature ID for this component */
  private static final String MANAGING_FEATURE_ID = "com.ibm.director.vmc.collection";

  /** task IDs for the additional tasks that appear on the Welcome panel when in
   *  no virtual appliances mode */
  private static final String VIRTUAL_SERVERS_AND_HOSTS_TASK_ID = "com.ibm.director.vsm.console.VSMVirtualServersAndHostsTask";
  
  
  private IGroup m_virtualAppliancesGroup = null;
  
  /**
   * Constructor.
   */
  public WelcomeComponentExt() {
  }

  /**
   * Used to inform the welcome page or wizard to determine what is to
   * be displayed for this component.  Will be invoked whenever the welcome component 
   * extension needs to be displayed.  All returned title, message, and tasks must be NLSed.  
   * @return the component to be displayed
   */
  
  public WelcomeReadinessComponent getReadinessComponent() {
    Logger.entering();
    
    /*
     * Determine what message and tasks to display based on current license
     * and virtual appliance state.
     */
    int state = getReadinessState();
    
    // Readiness stays 0 for the READY* states and is set to 1 for the no-appliance and expired
    // states. An unmatched state keeps 0, an empty message and no tasks, but still gets a title
    // below.
    int readiness = 0;
    boolean linkVisible = false;
    String readinessStatusDesc = "";
    List<ITask> tasks = new ArrayList<ITask>();
    Object msgArgs[];
    
    // Read once for every state; only the purchase-license task depends on it.
    linkVisible = BrandingUtils.isLinkVisible("VMC_PURCHASE_LICENSE_URL");
    
    switch( state ) {
    
        case READY:
            readinessStatusDesc = ImageConsoleStringFetcher.getString("WelcomeReady");

            /* Add links to add new workloads and to work with system pools.   
             * Also include Virtual Servers and Hosts, View Workloads, and Deactivate Components tasks.
             */
            
            getDefaultTasks(tasks);
            // The deploy task is offered only in the fully purchased state with appliances
            // present, after the default tasks.
            getTask("com.ibm.director.im.console.imageDeploy", tasks);
            
            break;
            
        case READY_TRIAL_MODE:
            msgArgs = new Object[] { LicenseInfo.getTrialModeExpirationString(LicenseInfo.IMAGE_MANAGER),
                                     LicenseInfo.getTrialModeDaysLeft(LicenseInfo.IMAGE_MANAGER) };
            readinessStatusDesc = ImageConsoleStringFetcher.getString("WelcomeReadyTrialLicenseWillExpire", msgArgs);

            /* Add links to work with system pools.   
             * Also include Virtual Servers and Hosts, View Workloads, and Deactivate Components tasks.
             * Include Purchase license task only if the purchase license link is shown
             */
            
            getDefaultTasks(tasks);
            if (linkVisible) {
              getTask(PurchaseFullLicenseTask.TASK_ID, tasks);
            }
            
            break;
            
        case READY_TRIAL_MODE_EXPIRED_BUT_IGNORED:
            readinessStatusDesc = ImageConsoleStringFetcher.getString("WelcomeReadyTrialLicenseExpiredButIgnored");

            /* Add links to work with system pools.   
             * Also include Virtual Servers and Hosts, View Workloads, and Deactivate Components tasks.
             * Include Purchase license task only if the purchase license link is shown
             */
            
            getDefaultTasks(tasks);
            if (linkVisible) {
              getTask(PurchaseFullLicenseTask.TASK_ID, tasks);
            }
            
            break;
            
        case READY_IM_PURCHASED_SP_TRIAL_MODE:
            // Argument order must match the message placeholders: product name, full name,
            // enterprise edition suffix, expiration string, days left. Only the system pools
            // license is consulted here.
            msgArgs = new Object[] { 
              BrandingService.getInstance().getGlobalizedString(ImageLocale.current(), "FULL_PRODUCT_NAME"),
              BrandingService.getInstance().getGlobalizedString(ImageLocale.current(), "VMC_FULL_NAME"),
              BrandingService.getInstance().getGlobalizedString(ImageLocale.current(), "VMC_ENTERPRISE_EDITION_NAME_EXTENSION"),
              LicenseInfo.getTrialModeExpirationString(LicenseInfo.SYSTEM_POOLS),
              LicenseInfo.getTrialModeDaysLeft(LicenseInfo.SYSTEM_POOLS) };
            readinessStatusDesc = ImageConsoleStringFetcher.getString("WelcomeReadySystemPoolsTrialLicenseWillExpire", msgArgs);
            
            /* Add links to work with system pools.
             * Also include Virtual Servers and Hosts, View Workloads, and Deactivate Components tasks.
             * Include Purchase license task only if the purchase license link is shown
             */
            
            getDefaultTasks(tasks);
            if (linkVisible) {
              getTask(PurchaseFullLicenseTask.TASK_ID, tasks);
            }
            
            break;
            
        case NO_VIRTUAL_APPLIANCES:
            readiness = 1;
            readinessStatusDesc = ImageConsoleStringFetcher.getString("WelcomeNoVirtualAppliances");
      
            /* Add links to work with system pools.
             * Also include Virtual Servers and Hosts, View Workloads, and Deactivate Components tasks.
             */
            
            getTask(VIRTUAL_SERVERS_AND_HOSTS_TASK_ID, tasks);
            getTask("com.ibm.director.im.console.tasks.ViewWorkloadsTask", tasks);
            getTask("com.ibm.director.im.console.tasks.SystemPoolsTask", tasks);
            getDeactivateTask(tasks);
            
            break;
            
        case TRIAL_MODE_NO_VIRTUAL_APPLIANCES:
            readiness = 1;
            msgArgs = new Object[] { LicenseInfo.getTrialModeExpirationString(LicenseInfo.IMAGE_MANAGER),
                                     LicenseInfo.getTrialModeDaysLeft(LicenseInfo.IMAGE_MANAGER) };
            readinessStatusDesc = ImageConsoleStringFetcher.getString("WelcomeNoVirtualAppliancesTrialLicenseWillExpire", msgArgs);
      
            /* Add links to work with system pools.   
             * Also include Virtual Servers and Hosts, View Workloads, and Deactivate Components tasks.
             * Include Purchase license task only if the purchase license link is shown
             */
            
            getTask(VIRTUAL_SERVERS_AND_HOSTS_TASK_ID, tasks);
            getTask("com.ibm.director.im.console.tasks.ViewWorkloadsTask", tasks);
            getTask("com.ibm.director.im.console.tasks.SystemPoolsTask", tasks);
            // Here the purchase task is placed before the deactivate tasks; in the other states it
            // follows them.
            if (linkVisible) {
              getTask(PurchaseFullLicenseTask.TASK_ID, tasks);
            }
            getDeactivateTask(tasks);
            
            break;
            
        case TRIAL_MODE_EXPIRED:
            readiness = 1;
            readinessStatusDesc = ImageConsoleStringFetcher.getString("WelcomeTrialLicenseExpired");

            /* Add links to work with system pools.   
             * Also include Virtual Servers and Hosts, View Workloads, and Deactivate Components tasks.
             * Include Purchase license task only if the purchase license link is shown
             */
            
            getDefaultTasks(tasks);
            if (linkVisible) {
              getTask(PurchaseFullLicenseTask.TASK_ID, tasks);
            }
            
            break;
            
        case IM_PURCHASED_SP_TRIAL_MODE_EXPIRED:
            readiness = 1;
            // Same first three arguments as the system pools trial message, but with no expiration
            // values, since that license has already expired.
            String[] parms = {BrandingService.getInstance().getGlobalizedString(ImageLocale.current(), "FULL_PRODUCT_NAME"),
                              BrandingService.getInstance().getGlobalizedString(ImageLocale.current(), "VMC_FULL_NAME"),
                              BrandingService.getInstance().getGlobalizedString(ImageLocale.current(), "VMC_ENTERPRISE_EDITION_NAME_EXTENSION")};
            readinessStatusDesc = ImageConsoleStringFetcher.getString("WelcomeSystemPoolsTrialLicenseExpired", parms);

            /* Add links to work with system pools.   
             * Also include Virtual Servers and Hosts, View Workloads, and Deactivate Components tasks.
             * Include Purchase license task only if the purchase license link is shown
             */
            
            getDefaultTasks(tasks);
            if (linkVisible) {
              getTask(PurchaseFullLicenseTask.TASK_ID, tasks);
            }
            
            break;
            
        default:
          Logger.severe("No match was found for current license state -- readiness state is " + state);
          break;            
    }
    
    // The task order built above is the order handed to the component.
    ITask[] taskArray = tasks.toArray(new ITask[tasks.size()]);
    
    WelcomeReadinessComponent wrc = new WelcomeReadinessComponent();
    
    /* Get the edition string of the current license, default to Express Edition */
    String subtextBrandingKey = "VMC_EXPRESS_EDITION_NAME_EXTENSION";
    // The edition depends only on the raw license statuses, not on the readiness state. System
    // pools not expired (0 or 1) gives Enterprise. Otherwise image manager not expired gives
    // Standard. Both expired keeps Express.
    if( LicenseInfo.getLicenseStatus(LicenseInfo.SYSTEM_POOLS) != 2 ) {
        /* System pools is not expired so it is Enterprise Edition */
        subtextBrandingKey =  "VMC_ENTERPRISE_EDITION_NAME_EXTENSION";
    } else if( LicenseInfo.getLicenseStatus(LicenseInfo.IMAGE_MANAGER) != 2 ) {
        /* Only image manager is not expired so it is Standard Edition */
        subtextBrandingKey =  "VMC_STANDARD_EDITION_NAME_EXTENSION";
    }
    String subtext = BrandingService.getInstance().getGlobalizedString(ImageLocale.current(), subtextBrandingKey);
    
    /* Get the short product name */
    String productShortname = BrandingService.getInstance().getGlobalizedString(ImageLocale.current(), "VMC_SHORT_NAME");
    
    /* Append the actual edition string to the product name header */
    wrc.setComponentTitle(productShortname + " " + subtext);

    wrc.setComponentTitleTask(UsmiService.Task.getByTaskID("com.ibm.director.im.console.summary.SummaryTask"));
    wrc.setReadinessState(readiness);
    wrc.setReadinessMessage(readinessStatusDesc);
    wrc.setTasks(taskArray);
    wrc.setManagingFeatureId(MANAGING_FEATURE_ID);
    wrc.setDisplayed(true);
    wrc.setSupersetMember(false);
    
    Logger.exiting();
    return wrc;
  }

  /**
   * Before the Welcome page can decide what tasks and messages to show, it needs to
   * determine the correct combination of the license and virtual appliance states and 
   * whether any virtual appliances currently exist.  The related 
   * readiness states are found in the comments for the constants defined
   * at the top of this class.
   */
  private int getReadinessState() {
    // Any status combination not matched below falls back to this value, for example image manager
    // on trial with system pools purchased, or image manager expired with system pools on trial.
    int readinessState = TRIAL_MODE_EXPIRED;
    
    // As the branches treat them, 0 is purchased, 1 is trial and 2 is expired.
    int imLicense = LicenseInfo.getLicenseStatus(LicenseInfo.IMAGE_MANAGER);
    int spLicense = LicenseInfo.getLicenseStatus(LicenseInfo.SYSTEM_POOLS);
    
    // The appliance group is queried only when both licenses are purchased or both are on trial.
    // The other states never touch it.
    if ((imLicense == 0) &&
        (spLicense == 0)) {
      // Both IM and SP are purchased
      if (virtualAppliancesExist()) {
        readinessState = READY;
      } else {
        // If no virtual appliances exist, we need to show this
        readinessState = NO_VIRTUAL_APPLIANCES;
      }
    } else if ((imLicense == 2) &&
               (spLicense == 2)) {
      // Both IM and SP licenses have expired
      if (LicenseInfo.isIgnoringExpiration()) {
        readinessState = READY_TRIAL_MODE_EXPIRED_BUT_IGNORED;
      } else {
        readinessState = TRIAL_MODE_EXPIRED;
      }
    } else if ((imLicense == 1) &&
               (spLicense == 1)) {
      // Both IM and SP have trial license
      if (virtualAppliancesExist()) {
        readinessState = READY_TRIAL_MODE;
      } else {
        // If no virtual appliances exist, we need to show this
        readinessState = TRIAL_MODE_NO_VIRTUAL_APPLIANCES;
      }
    } else if (imLicense == 0) {
        // IM purchased, SP has trial or expired license
        if (spLicense == 1) {
          readinessState = READY_IM_PURCHASED_SP_TRIAL_MODE;
        } else if (spLicense == 2) {
          // Ignoring expiration maps to the same state as both-expired-but-ignored, so the message
          // does not mention image manager being purchased.
          if (LicenseInfo.isIgnoringExpiration()) {
            readinessState = READY_TRIAL_MODE_EXPIRED_BUT_IGNORED;
          } else {
            readinessState = IM_PURCHASED_SP_TRIAL_MODE_EXPIRED;
          }
        }
    }
    
    return readinessState;
  }
  
  /**
   * Determines whether any virtual appliances are currently defined in the
   * system.
   */
  private boolean virtualAppliancesExist() {
    // A missing group counts as no appliances.
    boolean exists = false;
    
    // first time this method is called, we need to hook up to group
    if (m_virtualAppliancesGroup == null) {
      m_virtualAppliancesGroup = UsmiService.Group.getByGroupID("VIRTUAL_APPLIANCES");
    }
    
    // see if there are any members in the group
    if (m_virtualAppliancesGroup != null) {
      exists = (m_virtualAppliancesGroup.getMemberCount() > 0);
    }
    
    return exists;
  }
  
  /**
   * Used to inform the welcome page or wizard to determine what is to
   * be displayed for this component. Will be invoked whenever the welcome component
   * extension needs to be displayed. All returned title, message, and tasks must be NLSed.
   * @return the component to be displayed
   */
  public WelcomeTutorialComponent getTutorialComponent() {
    return new WelcomeTutorialComponent();
  }
  
  /**
   * Unknown task IDs are skipped silently, so the list never holds null and simply ends up
   * shorter.
   */
  private void getTask(String taskId, List<ITask> tasks) {
    ITask task = UsmiService.Task.getByTaskID(taskId);
    if (task != null) {
        tasks.add(task);
    }
  }
  
  /**
   * Adds one deactivate task per activated component whose bundle file name starts with
   * "com.ibm.vmcontrol.". Adds nothing when the activation service is unavailable.
   */
  private void getDeactivateTask(List<ITask> tasks){
    IComponentActivationService componentActivationService    = Activator.getComponentActivationService();      
    if (componentActivationService != null) {
        List<IDirectorComponent> allcomps = componentActivationService.getAll();  
        for(IDirectorComponent idc : allcomps){
            if(idc.getComponentActivateBundleFileName().startsWith("com.ibm.vmcontrol.") && (idc.getComponentState()==IDirectorComponent.ComponentState.Activated)){
                DeactivateComponentTask dct = new DeactivateComponentTask(idc);
                if(dct != null)
                    tasks.add(dct);
            }
        }
    }       
  }
  
  /**
   * This order becomes the display order of the tasks in every state that uses the defaults.
   */
  private void getDefaultTasks(List<ITask> tasks) {
    getTask("com.ibm.director.im.console.tasks.ViewWorkloadsTask", tasks);
    getTask(VIRTUAL_SERVERS_AND_HOSTS_TASK_ID, tasks);
    getTask("com.ibm.director.im.console.tasks.ActivateShowMasterImageGroup", tasks);
    getTask("com.ibm.director.im.console.tasks.SystemPoolsTask", tasks);
    getDeactivateTask(tasks);
  }
}
