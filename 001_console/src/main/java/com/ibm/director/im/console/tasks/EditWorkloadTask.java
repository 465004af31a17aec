/*
 * Offers a single-target console page task for editing workloads in the workload group and
 * workload-instance list contexts. getTargetSpec asks the WorkloadService for workload criteria
 * and caches the result in a static field, so every instance of the task shares one criteria once
 * it is built. execute looks through the launch data for a LaunchedFromView entry and records that
 * flag in the console session. It then always hands over to the inherited execute to open the
 * page.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.director.im.common.interfaces.service.WorkloadService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.utils.ConsoleSession;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.Locale;

import javax.portlet.PortletRequest;

@Copyright
("\n\nLicensed Materials - Property of Acme Systems\n\n" +
        "(C) Copyright Acme Systems 2009, 2012 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Acme Systems.\n\n\n")

public class EditWorkloadTask extends DefaultISCPageTask 
{
    // Static, so the first successful build serves all instances. It stays null while the service
    // is unavailable or failing, and each later call then tries again.
    private static ResourceListCriteria m_targSpec = null;
    
    // UI contexts in which this task is offered
    private String [] m_ctxt = new String [] {
            "GROUP:WORKLOADS",
            "GROUP:WORKLOADS_AND_MEMBERS",
            "LIST:WorkloadInstance"
            };

    private static final String PAGE_UID = "com.ibm.director.im.console.editWorkload.navElem";

	@Override
	public String getTaskID() { return "com.ibm.director.im.console.tasks.EditWorkloadTask"; }
	
	public boolean isHidden() { return false; }
    
	public ResourceListCriteria getTargetSpec() 
	{			
	    if ( Logger.isEnterExitLoggable()) { 
	        Logger.entering( );
	    }
	    
	    if ( null == m_targSpec ) {
	        try {
                WorkloadService ws = Activator.getWorkloadService();

                if ( null != ws ) {
                    IMEnvironment env = new IMEnvironment ( ImageLocale.current(), null);
                    // The virtualization type codes are passed to the service as given; changing
                    // this array changes which workloads appear as targets.
                    int [] virtualizationTypes = new int[] { 5, 8, 24 };
                    m_targSpec = ws.getWorkloadCriteria(virtualizationTypes, env);

                    if ( null != m_targSpec ) {
	                    // filter out non-displayable workloads
                        m_targSpec.setExcludeNonDisplayable( true );
	                }
	            }
	        } catch ( WorkloadException we ) {
                // A WorkloadException is only logged, which leaves m_targSpec null, so this call
                // returns null and the next call retries.
                Logger.throwing(we);
            }
	    }
	    
        if ( Logger.isEnterExitLoggable()) { 
            Logger.exiting( m_targSpec );
        }     
	    
	    return m_targSpec;
	}

    public String getTitle( Locale locale )
    { 
        // These lookups pass the caller's locale through to the string fetcher.
        return ImageConsoleStringFetcher.getString( "EditNavTaskName", locale ); 
    }
    
    public String getDescription( Locale locale )
    { 
        return ImageConsoleStringFetcher.getString( "EditWorkload_TaskDescription", locale );
    }
    
    public String getContextChooserDescription( Locale locale )
    { 
        return ImageConsoleStringFetcher.getString( "EditWorkloadTitle", locale );
    }

    /**
     * @return The page UID of the task's default content. 
     */
    protected String getpageUID( IUserInterfaceActivationContext uiContext )
    {
        return PAGE_UID;
    }
    
    public boolean isMultiTargeted() { return false; }
    
    public int getUIWeight()  
    {
        return 75;
    }

    public String[] getUIContext() { 
    	return m_ctxt;
    }

    public String getPermissionId() {
    	return getTaskID();
    }

    public String getCategory() {
    	return "GeneralPermission";
    }
    
    /**
     * Marks the console session when the task is launched from a view.
     */
    @Override
    public void execute(IUserInterfaceActivationContext context) {               

       
        if (null != context.getData() ) { 

            PortletRequest request = null;
            
            // Assumes every entry of the launch data is a Property. Only the first entry named
            // LaunchedFromView matters, and the loop stops after it.
            for(int i = 0; i < context.getData().size(); i++) {
                if ( ((Property) context.getData().get(i)).getName().equals("LaunchedFromView")) {
                    request = ConsoleThreadContext.getCurrent().getPortletRequest(); 

                    try {
                        // A failure to set the flag is logged, and the launch still goes ahead
                        // without it.
                        ConsoleSession.getSession(request).setAttribute("LaunchedFromView",true);
                    } catch (MessageException e) {
                        Logger.throwing(e);
                    }
                    break;
                }
            }           

        }
                     
        // Runs whether or not the flag was set, so the page always opens.
        super.execute(context);
    }
}
