package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;

import java.util.Locale;


/**
 * This class is here to display the page which shows a summary of the
 * deployable targets.
 * 
 */

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class DeployableTargetsLaunchTask extends DefaultISCPageTask
{

	/**
     * The task ID of this task.
     */

    public static final String TASK_ID = "com.ibm.director.im.console.tasks.DeployableTargetsLaunchTask"; 
    
    /**
     * The UID of the deployable targets page.
     */
    
    public static final String PAGE_UID = "com.ibm.director.im.console.deployableTargets.navElem";
    
	/**
	 * Intialize the DeployableTargetsLaunchTask
	 */
	public DeployableTargetsLaunchTask() {
	    // The page to launch is fixed at construction through the superclass constructor, not
	    // returned from getpageUID as in the other page tasks.
	    super(PAGE_UID);
    }
	
	/**
	 * Returns an empty string.
	 * @see com.ibm.usmi.services.task.ITaskDisplayInfo#getContextChooserDescription(java.util.Locale)
	 */
	public String getContextChooserDescription(Locale arg0) {
		// Empty strings rather than null are returned for both descriptions.
		return "";
	}

	/**
	 * Returns an empty string.
	 * @see com.ibm.usmi.services.task.ITaskDisplayInfo#getDescription(java.util.Locale)
	 */
	public String getDescription(Locale arg0) {
		return "";
	}

	/**
	 * Narrow the target specs to nothing.
	 * @see com.ibm.usmi.services.task.ITask#getTargetSpec()
	 */
	public ResourceListCriteria getTargetSpec() {
	    return null;
	}

	/**
	 * Return the title of the deployable targets task from resource bundle.
	 * @see com.ibm.usmi.services.task.ITaskDisplayInfo#getTitle(java.util.Locale)
	 */
	public String getTitle(Locale locale) {
		return ImageConsoleStringFetcher.getString("DeployableTargetsTaskName", locale);
	}

	/**
	 * This task is not contributed to the task map.
	 * 
	 * @see com.ibm.usmi.services.task.ITaskDisplayInfo#isTaskMapEntry()
	 */
	public boolean isTaskMapEntry() {
		return false;
	}
	
	/**
	 * Return the left nav context menu name
	 * @see com.ibm.usmi.services.task.ITaskDisplayInfo#getCategory()
	 */
	public String getCategory(){
		// This task uses the same left-navigation category as the deploy task.
		return "SystemConfigurationRootMenu";
	}
	
	/*
     * @see com.ibm.usmi.services.task.ITaskDisplayInfo#isHidden()
     */
    public boolean isHidden()
    {
    	return false;
    }
}
