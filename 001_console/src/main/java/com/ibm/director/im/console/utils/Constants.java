package com.ibm.director.im.console.utils;

import com.ibm.sysmgmt.utils.Copyright;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2008, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class Constants {

	/**
	 * The three product versions are separate constants. Updating one leaves the other two
	 * unchanged.
	 */
	public static final String LIFE_CYCLE_PRODUCT_VERSION = "2.4";	
	
	public static final String IMAGE_MANAGER_PRODUCT_VERSION = "2.4";

	public static final String SYSTEM_POOLS_PRODUCT_VERSION = "2.4";
	
	// Logger ID
	public static final String LOGGER_ID = "com.ibm.director.im.console";
	
    /**
     * File path from where resources are read
     */
    public static final String NLSFilePath = "com.ibm.director.im.console.nl.ImgSrvPortletResource";

    
    public static final String MESSAGE_BOX_ID = "messagebox1";
    		
    /**
     * Most task IDs below, and the portlet name, are built from this value, so changing it changes
     * all of them. For example, IMAGE_DEPLOY_TASK_ID resolves to
     * com.ibm.director.im.console.imageDeploy.
     */
    public static final String IMAGE_MANAGER_PLUGIN_UNIQUE_NAME = "com.ibm.director.im.console";
    
    /**
     * This ID, the deploy ID and the import ID have no ".tasks" segment, unlike the task IDs built
     * from class names.
     */
    public static final String IMAGE_ACTIVATE_CAPTURE_TASK_ID = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME + ".activateImageCapture";
    
    public static final String CREATE_REPO_TASK_ID = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME + ".tasks.CreateRepositoryTask";
    
    public static final String IMAGE_DEPLOY_TASK_ID = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME + ".imageDeploy";
    
    public static final String CREATE_VIRTUAL_SERVER_TASK_ID = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME + ".tasks.CreateVirtualServerTask";
    
    /**
	 * Static value for the portlet-name of the IM Console portlet
	 */
	public static final String LAUNCH_IN_CONTEXT_PORTLET = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME;
    
	/**
	 * The key that will be used to store the user selected webpage on which
	 * the user would like to capture their image.
	 */
	public static final String CREATE_IMAGE_SOURCE_SERVER = "create_from_srv";  //$NON-NLS-1$
	
	/**
	 * The key that will be used to store the user selected webpage that lets
	 * the user import an OVA appliance.
	 */
	public static final String CREATE_IMAGE_SOURCE_OVA = "create_from_ovf";  //$NON-NLS-1$
	
	/**
	 * This is the value that indicates that the OVA will be imported from the 
	 * local hard drive or CD-ROM.
	 */
	public static final String IMPORT_OVA_FROM_LOCAL_SERVER = "localServerImport";  //$NON-NLS-1$
	
	/**
	 * This is the value that indicates that the OVA will be imported from a URL.
	 */
	public static final String IMPORT_OVA_FROM_URL = "urlImport";  //$NON-NLS-1$
	
	/**
	 * This is the action (target) we are launching when a user wants to import an OVA
	 * from the Image Control Tree.
	 */
	public static final String IMAGE_IMPORT_TASK_ID = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME + ".imageImport";
	
	/**
	 * This is the wizard that is launched to let the user change a virtual server's
	 * properties.
	 */
	public static final String EDIT_VS_TABBEDPANEL_TASK_ID = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME + ".tasks.EditVSTabbedPanelTask";
	
	/**
	 * This is the action dialog task for making changes to a VS while the VS is
	 * in an ACTIVE state.
	 */
	public static final String EDIT_ACTIVE_VS_DIALOG_TASK_ID = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME + ".tasks.EditActiveVSDialogTask";
	
	/**
	 * This is the action, or task ID, for launching a wizard that edits the network
	 * mapping for a virtual server.
	 */
	public static final String EDIT_NETWORK_MAPPING_TASK_ID = "IMAGE_CAPTURE_NETWORK_MAPPING_EDIT_TASK";
	
	/**
	 * This is the task used to view multiple WDs. There is a collection page
	 * inside the task that has a single table of all the WDs.
	 */
	public static final String VIEW_WORKLOADS_TASK_ID = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME + ".tasks.ViewWorkloadsTask";
	
	/**
	 * This is the task used for a single WD. All the WD actions (starting, stopping, suspending
	 * and resuming) are wrapped up in this task.
	 */
	public static final String WORKLOADS_DASHBOARD_TASK_ID = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME + ".tasks.WorkloadDashboardTask";
	
	/**
	 * Resolves to com.ibm.director.im.console.tasks.WorkloadDashboardPropertiesTabTask, the
	 * properties tab inside the workload dashboard task.
	 */
	public static final String WORKLOADS_DASHBOARD_PROPERTIES_TAB_TASK_ID = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME + ".tasks.WorkloadDashboardPropertiesTabTask";
	
	/**
	 * This is the task for starting a work load.
	 */
	public static final String START_WORKLOAD_DIALOG_TASK_ID = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME + ".tasks.StartWorkloadDialogTask";
	
	/**
	 * This is the task for stopping a work load.
	 */
	public static final String STOP_WORKLOAD_DIALOG_TASK_ID = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME + ".tasks.StopWorkloadDialogTask";
	
	/**
	 * This is the task for suspending a work load.
	 */
	public static final String SUSPEND_WORKLOAD_DIALOG_TASK_ID = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME + ".tasks.SuspendWorkloadDialogTask";
	
	/**
	 * This is the task for resuming a work load.
	 */
	public static final String RESUME_WORKLOAD_TASK_ID = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME + ".tasks.ResumeWorkloadTask";
	
	/**
	 * This is the task for deleting a work load.
	 */
	public static final String DELETE_WORKLOAD_DIALOG_TASK_ID = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME + ".tasks.DeleteWorkloadDialogTask";
	
	/**
	 * This is the task for deleting an image.
	 */
	public static final String DELETE_IMAGE_DIALOG_TASK_ID = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME + ".tasks.DeleteImageDialogTask";
	
	/**
	 * This is the task for viewing System Pools.
	 */
	public static final String VIEW_SYSTEM_POOLS_TASK_ID = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME + ".tasks.ViewSystemPoolsTask";
	
	/**
	 * This is the task for creating a System Pool.
	 */
	public static final String SYSTEM_POOLS_CREATE_TASK_ID = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME + ".tasks.SystemPoolsCreateTask";
	
	/**
	 * This is the task for editing a System Pool.
	 */
	public static final String SYSTEM_POOLS_EDIT_TASK_ID = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME + ".tasks.SystemPoolsEditTask";
	
	/**
	 * This is the task for rebasing a virtual server.
	 */
	public static final String REBASE_VSS_TASK_ID = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME +".tasks.RebaseVSsDialogTask";
	
	/**
	 * This is the task for rebasing.
	 */
	public static final String REBASE_TASK_ID="com.ibm.director.im.common.rebase";
	
	/**
	 * This is the task for rebasing a virtual appliance.
	 */
	public static final String REBASE_VAS_TASK_ID = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME +".tasks.RebaseVAsDialogTask";
	
	/**
	 * These are the strings for setting up the request URL
	 */
	public static final String DEPLOY_TYPE="deployType";
	/**
	 * A value paired with the DEPLOY_TYPE request parameter name defined just above.
	 */
	public static final String DEPLOY_TYPE_EMPTY="empty";
	
	/**
	 * This is the wizard that is launched to let the user change a workload's
	 * properties.
	 */
	public static final String EDIT_WORKLOAD_TASK_ID = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME + ".tasks.EditWorkloadTask";

	/**
	 * This is the wizard that is launched to let the user search for a virtual appliance.
	 */	
	public static final String SEARCH_VA_TASK_ID = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME + ".tasks.SearchVATask";
	
	/**
	 * This is the taskID for launching the system pools and system pool members tab of the storage
	 * controller portlet
	 */
	public static final String STORAGE_SYSTEM_POOLS_AND_MEMBERS_LAUNCH_TASK_ID =
		"com.ibm.director.sc.console.tasks.SCSystemPoolsAndMembersLaunchTask";
	
	//Session key that stores the current parameterlist associated with the general settings tab of an edit VS task execution.
	public static final String EDIT_VS_GENERAL_SETTINGS_SESSION_KEY = "EDIT_VS_GENERAL_SETTINGS_SESSION_KEY"; //$NON-NLS-1$
	
	/**
	 * This ID, VIEW_SYSTEM_POOLS_TASK_ID and SYSTEM_POOLS_CREATE_TASK_ID differ only in the class
	 * name after ".tasks.", so each must be used where its own task is meant.
	 */
	public static final String SYSTEM_POOLS_TASK_ID = IMAGE_MANAGER_PLUGIN_UNIQUE_NAME + ".tasks.SystemPoolsTask";
	
	public static final String TAB_TO_LAUNCH = "tabToLaunch";
}
