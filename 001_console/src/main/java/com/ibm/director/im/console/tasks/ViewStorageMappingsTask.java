/*
 * Defines a console page task that targets one server at a time, chosen by a criteria object built
 * once in the constructor and held in the rlc field. getTargetSpec hands out that same criteria,
 * and the other methods return fixed strings, IDs, weight and flags.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n"+ "(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\n"+ "US Government Users Restricted Rights - Use, duplication or\n"+ "disclosure restricted by GSA ADP Schedule Contract with\n"+ "IBM Corp.\n\n\n")
public class ViewStorageMappingsTask extends DefaultISCPageTask {

    public final static String PAGE_UID = "com.ibm.director.im.console.viewStorageMappings.navElem"; //$NON-NLS-1$
    public static final String TASK_ID = "com.ibm.director.im.console.tasks.ViewStorageMappingsTask";
    /**
     * getTargetSpec returns this same object rather than a copy, so any change a caller makes to
     * it changes what this task targets.
     */
    private ResourceListCriteria rlc = new ResourceListCriteria();

	public String getContextChooserDescription(Locale arg0) {
		return null;
	}

	public String getDescription(Locale locale) {
		return  ImageConsoleStringFetcher.getString("VIEW_STORAGE_MAPPINGS_DESC", locale); //$NON-NLS-1$
	}

	/**
	 * Entry and exit are traced only when enter/exit logging is on; either way the criteria filled
	 * by the constructor is returned, never rebuilt.
	 */
	public ResourceListCriteria getTargetSpec() {
		if(Logger.isEnterExitLoggable()){
			Logger.entering(); 
		}
		if(Logger.isEnterExitLoggable()){
			Logger.exiting(rlc);
		}
		return rlc;
	}

	public String getTitle(Locale locale) {	 
		return ImageConsoleStringFetcher.getString("VIEW_STORAGE_MAPPINGS_TITLE", locale);  //$NON-NLS-1$
	}

	public int getUIWeight() {
		return 75;
	}

	public int isTargeted() {	
		return 1;
	}
	////////////////////////////////////////////////////////////
	// PERMISSIONS
	////////////////////////////////////////////////////////////
	public String getPermissionId() {
		// Tied to getTaskID, so the permission ID always equals TASK_ID unless getTaskID is
		// overridden.
		return this.getTaskID();
	}

	protected String getpageUID(IUserInterfaceActivationContext context) {
		return PAGE_UID;
	}
	
    public String getCategory() {
        return "SystemConfigurationRootMenu";
    }
    
    @Override
	public String getTaskID() {
		return TASK_ID;
	}
    
    public boolean isMultiTargeted() {
        return Boolean.FALSE;
    }

    public boolean isTaskMapEntry() {
        return Boolean.TRUE;
    }    

    /**
     * The field initializer has already created an empty rlc, so this constructor only adds
     * filters to it.
     */
    public ViewStorageMappingsTask(){
	    // target non-virtual servers with HypervisorPlatformType 8
	    ResourceFilter rf = new ResourceFilter("Server",null,"virtual='false' && HypervisorPlatformType=8"); //$NON-NLS-1$ //$NON-NLS-2$

		rlc.addResourceFilter(rf);
		// Need to exclude hidden VA MEPs from the criteria
		TaskUtility.injectHiddenMepFilter(rlc);		
	}

    public boolean isHidden() {
        return false;
    }

}
