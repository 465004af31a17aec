/*
 * Activates console tasks through the task service held in a static field, and builds criteria for
 * finding resources related to one element. activateSchedulerDialog looks up both the dialog task
 * and the chosen task by ID and throws TaskActivatorException if either is missing. schedule also
 * activates the dialog, but first stores the current portlet session in the console session and
 * passes the key as a property, so the dialog can find it. Failures in schedule are logged, not
 * thrown.
 */
package com.ibm.director.im.console.utils;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.exceptions.TaskActivatorException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ISession;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.utils.ConsoleSession;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;

import java.util.ArrayList;
import java.util.List;

import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

/**
 * This class supports activation of task dialog.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
		   "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + 
		   "US Government Users Restricted Rights - Use, duplication or\n" +
		   "disclosure restricted by GSA ADP Schedule Contract with\n" +
		   "IBM Corp.\n\n\n")
public class TaskActivator {
	
	private static final String SCHEDULER_DIALOG_TASK_ID = "com.ibm.usmi.console.common.TaskLaunchDialogTask";
	/**
	 * Resolved once when the class loads and shared by every method here.
	 */
	private static ITaskService mService = UsmiService.Task;
    public static final String RELATIONSHIP_WORKLOAD_SPANS = "supports";
    public static final String objectType = "WorkloadInstance";
	
	/**
	 * This API is used by non-launch in context tasks.
	 * 
	 * @param taskIdTosheduler	task to be activated
	 * @param targets	collection of VMs to be applied
	 * @param data		parameters passed to task to be scheduled
	 * @throws TaskActivatorException
	 * @throws MessageException
	 */
	public static void activateSchedulerDialog(String taskIdTosheduler, List<IManageableElement> targets, List<Property> data) throws TaskActivatorException, MessageException{
		// The dialog task is looked up first, so an unknown dialog ID throws before the target
		// task is looked up.
		ITask dialogTask =  getTask(SCHEDULER_DIALOG_TASK_ID);
		ITask taskToScheduler = getTask(taskIdTosheduler);
		mService.activateTask(
				dialogTask, 
				taskToScheduler, 
				targets, 
				data);
	}
	
	private static ITask getTask( String taskId ) throws TaskActivatorException{
		ITask task = mService.getByTaskID(taskId);
		if (task == null)
		{
			// The message carries the missing ID to help tell which of the two lookups failed.
			throw new TaskActivatorException("Failed to get task:"+taskId);
		}
		return task;
	}
	
	/**
	 * Relies on the GUI service having been stored in the current thread context under its class
	 * name.
	 */
	public static void closePortlet(){
		INavGuiService guiService = (INavGuiService) ThreadContextService
		.getCurrent().getAttribute(INavGuiService.class.getName());
		guiService.closePage();
	}
	
	/**
	 * Schedules a common launch dialog to progress a task.
	 * @param taskToSchedule
	 * @param targets
	 * @param parms
	 */
	public static void schedule( ITask taskToSchedule, List<IManageableElement> targets, List<Property> parms ) {
		
	        try {

			Logger.entering(new Object[] {  taskToSchedule, targets, parms });
			
			ITask schedulerTask = mService.getByTaskID(SCHEDULER_DIALOG_TASK_ID);

			// Store the launching portlet session so the dialog can find it
			PortletSession pSession = JSFUtils.getCurrentPortletSession();
			// The key is unique per portlet session, e.g. session ID "abc" gives
			// "launchingPortletSessionID_abc".
			String sessionKey = "launchingPortletSessionID_" + pSession.getId();            
			PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
			ISession cSession = ConsoleSession.getSession(request);
			cSession.setAttribute(sessionKey, pSession);
			List<Property> propsList = new ArrayList<Property>();
			
			// The property name is the fixed prefix and its value is the full key, so the dialog
			// can read the key and fetch the stored session.
			Property sessionProp = new Property("launchingPortletSessionID_", sessionKey, 1);			
			
			propsList.add(sessionProp);			
			// The session property always comes first. With null parms it is the only property
			// passed.
			if ( parms != null ) propsList.addAll( parms );
			mService.activateTask( schedulerTask, taskToSchedule, targets, propsList);			
		      
	       } catch (Throwable t) {
			// Any Throwable, a missing session included, is caught here, so schedule never throws
			// and Logger.exiting still runs.
			Logger.throwing(t);
		}
		
		Logger.exiting();

	}

    public static ResourceListCriteria getRelatedWorkloadCriteria(IManageableElement me)
    {
        // Finds WorkloadInstance resources that have a "supports" relationship with the given
        // element.
        return getRelationshipCriteria( me, RELATIONSHIP_WORKLOAD_SPANS, objectType );
    }

    /**
     * Builds a filter for resources of resourceType that have relationshipType with the one
     * element given, wrapped in an INTERSECTION clause and returned as a single-filter criteria.
     */
    public static ResourceListCriteria getRelationshipCriteria( IManageableElement me, String relationshipType, String resourceType )
    {
        // Retrieve the resources that are related to the given element
        ResourceFilter rscFilter = new ResourceFilter( resourceType );
        RelationshipFilter relFilter = new RelationshipFilter( relationshipType );
        RelationshipFilterClause clause = new RelationshipFilterClause( "INTERSECTION" );

        // Narrows the related side to exactly this element, by its resource type and object ID.
        ResourceFilter meFilter = new ResourceFilter( null, me.getResourceType() );
        meFilter.addInternalId( me.getObjectID() );

        relFilter.setResourceFilter( meFilter );
        clause.addRelationshipFilter( relFilter );
        rscFilter.addRelationshipFilterClause( clause );

        ResourceListCriteria criteria = new ResourceListCriteria();
        criteria.addResourceFilter( rscFilter );
        return criteria;
    }
    
}
