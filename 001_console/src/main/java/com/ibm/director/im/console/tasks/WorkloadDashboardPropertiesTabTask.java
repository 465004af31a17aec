package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.Locale;
import java.util.logging.Level;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n"+ "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n"+ 
		"US Government Users Restricted Rights - Use, duplication or\n"+ "disclosure restricted by GSA ADP Schedule Contract with\n"+ 
		"IBM Corp.\n\n\n")
public class WorkloadDashboardPropertiesTabTask extends DefaultISCPageTask
{
    /**
     * Unique ID for the navigation element for this tab.
     */
    private static final String PAGE_UID = "com.ibm.director.im.console.workloadDashboard.navElem"; //$NON-NLS-1$
    
    /**
     * This field initializer runs before the constructor body. If the workload query throws, this
     * empty criteria is kept. If the query returns null, rlc becomes null.
     */
    private ResourceListCriteria rlc = new ResourceListCriteria();
    
    /**
     * Returns context chooser description for the task.
     *
     * @return The description
     */
    public String getContextChooserDescription (Locale locale)
    {
        return null;
    }

    /**
     * Returns localized description for the task.
     *
     * @param locale The Locale to used to return string
     *
     * @return The description
     */
    public String getDescription (Locale locale)
    {
        return ImageConsoleStringFetcher.getString ("WORKLOAD_DASHBOARD_TASK_DESCRIPTION", locale); //$NON-NLS-1$
    }

    /**
     * Returns the workload criteria built in the constructor.
     */
    public ResourceListCriteria getTargetSpec ()
    {
		// Entry and exit are logged together, and only when enter/exit logging is on.
		if(Logger.isEnterExitLoggable() ){
			Logger.entering();		 
			Logger.exiting(rlc);
		}

		return rlc;
    }

    /**
     * Returns localized title for the task.
     *
     * @param locale The Locale to used to return string
     *
     * @return The title
     */
    public String getTitle (Locale locale)
    {
        return  ImageConsoleStringFetcher.getString("WORKLOAD_DASHBOARD_TASK_TITLE", locale); //$NON-NLS-1$
    }

    public int getUIWeight() 
    {
        // The weight is 0 here, while the other tasks in this package use 60 or 75.
        return 0;
    }

    public int isTargeted() 
    {
        return 1;
    }

    public String getCategory()
    {
        return "SystemConfigurationRootMenu";
    }

    protected String getpageUID(IUserInterfaceActivationContext context) 
    {
        return PAGE_UID;
    }

    @Override
    public String getTaskID() 
    {
        return "com.ibm.director.im.console.tasks.WorkloadDashboardPropertiesTabTask";
    }
    
    public boolean isMultiTargeted() 
    {
        return Boolean.FALSE;
    }

    public boolean isTaskMapEntry() 
    {
        // Unlike the other tasks here, this one is not a task map entry.
        return Boolean.FALSE;
    }
    
    public WorkloadDashboardPropertiesTabTask()
    {
        try
        {
            // The environment carries the current image locale. Its second argument is passed as
            // null.
            IMEnvironment env = new IMEnvironment (ImageLocale.current(), null);
    
            // Query the workload service for the criteria
            rlc = Activator.getWorkloadService().getWorkloadCriteria (new int[]{5, 8, 24}, env);

            // Only non-null criteria get the exclude flag. A null result is stored as it is and
            // later returned by getTargetSpec.
            if (rlc != null)                    
            {
                rlc.setExcludeNonDisplayable(true);
            }    
        }
        catch (Exception e)
        {
            // Every exception from the lookup is logged and swallowed, so the task is still
            // constructed.
            Logger.throwing(e);
            
            // add detail to the log.
            
            try
            {
                // toString starts with the exception class name. It matches a
                // NullPointerException, and also any exception whose message contains that text.
                if (e.toString().contains("java.lang.NullPointerException") )
                {
                    String stackTrace = BaseUtils.getStackTrace(e, 0);
                    // The trim turns the literal into "stackTrace:", so the trace follows it with
                    // no space between.
                    Logger.severe(" stackTrace:         ".trim() + stackTrace);
                }
            }
            catch (Throwable t1)
            {
                // Minimum support message ...
            }
    
            // Ensemble diagnosis runs only at debug level. Any exception it raises is ignored.
            if (Logger.isDebugLoggable ()) 
            { 
                // Debug mode.  Let the ensemble manager diagnose the failure.
                try 
                {
                    ServerEnsembleManager sem = Activator.getEMServerService ();
                    DataObject dataObject = Activator.getDataObject ();
                    // Without a server ensemble manager, no diagnosis is attempted.
                    if (sem != null)
                    {
                        sem.diagnose (e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger ());
                    }
                }
                catch (Exception e2)
                {
                    // ensemble data object not available so ignore ...
                }
            }
        }
    }
}
