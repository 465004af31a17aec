/*
 * Describes a console page task for editing a virtual server. It supplies the target criteria,
 * menu category, localized strings, weight and page UID that the DefaultISCPageTask machinery
 * reads. getTargetSpec builds the criteria once from TaskRegistry and passes it through
 * TaskUtility.injectHiddenMepFilter. It then caches the result in m_targetSpec, so later calls on
 * the same instance reuse it.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.interfaces.service.EditVSMockEnablement;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tasks.TaskRegistry;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

@Copyright
("\n\nLicensed Materials - Property of Acme Systems\n\n" +
        "(C) Copyright Acme Systems 2009, 2011 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Acme Systems.\n\n\n")

public class EditVSTabbedPanelTask extends DefaultISCPageTask
{
    
    private static final String PAGE_UID = "com.ibm.director.im.console.editVS.navElem";

    // Filled lazily by getTargetSpec and null until the first call.
    private ResourceListCriteria m_targetSpec = null;
    
    @Override
    public String getTaskID() { return "com.ibm.director.im.console.tasks.EditVSTabbedPanelTask"; }
    
    public boolean isHidden() { return false; }
    
    public ResourceListCriteria getTargetSpec() 
    {
        if ( Logger.isEnterExitLoggable()) { 
            Logger.entering(); }  
        
        
        if ( m_targetSpec == null )
        {
            m_targetSpec = TaskRegistry.getEditStoppedVSTargetSpec();

            TaskUtility.injectHiddenMepFilter( m_targetSpec );
        }
        if ( Logger.isEnterExitLoggable()) { 
            Logger.exiting( m_targetSpec ); }       
        
        // When the mock switch is on, every call returns a new criteria for servers with Virtual =
        // 'true' instead of the cached one. The cache has still been built, and it is the cached
        // value that the exit log shows.
        if ( EditVSMockEnablement.isEnabled() ) {
            return new ResourceListCriteria("Server", null, "Virtual = 'true'");
        }
       
        return m_targetSpec;
    }   

    public String getCategory()                         
    { 
        return "SystemConfigurationRootMenu";
    }
    
    public String getTitle( Locale locale )
    { 
        return ImageConsoleStringFetcher.getString( "EditVS_Title" ); 
    }
    
    public String getDescription( Locale locale )
    {
        return ImageConsoleStringFetcher.getString( "EditVS_StoppedVSTaskDescription" ); 
    }
    
    // Reuses the title key, so the context chooser shows the same text as the title.
    public String getContextChooserDescription( Locale locale )
    { 
        return ImageConsoleStringFetcher.getString( "EditVS_Title" ); 
    }
    
    protected String getpageUID(IUserInterfaceActivationContext context) 
    { 
        return PAGE_UID; 
    }
    
    public boolean isMultiTargeted() { return false; }

    public int getUIWeight()  
    {
        return 75;
    }

    // The permission ID is the task ID itself, so changing getTaskID also changes the permission
    // this task is checked against.
    public String getPermissionId() {
    	return getTaskID();
    }
}
