/*
 * Lists virtual appliance resources in the console navigator, together with their table columns
 * and the tasks that act on them. The constructor takes its resource criteria from the image
 * service. The table layout is saved and restored under one fixed key. Saved column descriptors
 * are rebuilt from bytes so that labels resolve against this console's resource bundle. On each
 * call, getGlobalTasks builds a fresh task list for the user taken from the thread context, using
 * the task id given at construction and the license status. The inner task class gives each task a
 * localized label and a fixed enabled flag.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavCollectionSelection;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.NavAbstractTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiDynamicPropertyColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiMetaData;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiTableColumnPersistence;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.services.security.IPermission;
import com.ibm.usmi.services.task.ITask;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;

/**
 * The base provider for fetching virtual appliance resources
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n") 
public class VirtualAppliancesCriteriaCollection extends
		UsmiCriteriaCollection {

	/**
	 * Id of the task that opened this collection; getGlobalTasks compares it with the search task
	 * id. The constructor always overwrites the empty default, so a null argument leaves it null,
	 * and then Advanced Search is never offered.
	 */
	private String contextTaskId = "";
	public static final String COLLECTION_ID = "IM_VIRT_APPS_COLL";
	/**
	 * Key shared by persistTableColumnDescriptors and getPersistedTableColumnDescriptors, so a
	 * saved layout is read back only while both use the same value.
	 */
	private static final String COLUMN_PERSISTENCE_KEY = "IM_VIRT_APPS_TABLE";
	
	public VirtualAppliancesCriteriaCollection (String taskID) {
		super(ImageConsoleStringFetcher.getString("VirtualAppliancesCriteriaCollectionName", ImageLocale.current()), null, null);
		Logger.entering();
		contextTaskId = taskID;
		ImageService imService = Activator.getIMService();
		if(imService != null) {
			ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria();
			// The criteria hold exactly one resource list criteria, the one the image service
			// supplies for virtual appliances.
			rcCollection.setResourceListCriteria(new ResourceListCriteria[] {imService.getVirtualAppliancesCriteria()});
			this.setCriteria(rcCollection);
		} else {
			// Without the image service setCriteria is never called; the failure is only logged
			// and the constructor still completes.
			if (Logger.isSevereLoggable())
				Logger.severe("Image Service was not found from the bundle activator.");
		}
		Logger.exiting();
	}

	@Override
	public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {
		Logger.entering();
		ClassLoader resourceClassLoader = Thread.currentThread().getContextClassLoader();
		String resourceName = "com.ibm.director.im.console.nl.ImageConsoleResources";
		List<INavTableColumnDescriptor> defaultColumns = new ArrayList<INavTableColumnDescriptor>();
    	defaultColumns.add(UsmiMetaData.getInstance().getTableColumnDescriptor(
    			"VirtualAppliance", "DisplayName", ThreadContextService.getCurrent().getLocale()));
    	defaultColumns.add(UsmiMetaData.getInstance().getTableColumnDescriptor(
    			"VirtualAppliance", "TrunkName", ThreadContextService.getCurrent().getLocale()));
    	defaultColumns.add(new NavTableColumnDescriptor("RevisionVersion",
    			0, true, true, 2, -1, resourceClassLoader, resourceName));
    	// need to use the dynamic property column descriptor so name has proper locallization
    	defaultColumns.add(new UsmiDynamicPropertyColumnDescriptor(UsmiService.DynamicProperty.getSupportedProperty("VA_IMG_OS", ImageLocale.current())));
    	defaultColumns.add(new UsmiDynamicPropertyColumnDescriptor(UsmiService.DynamicProperty.getSupportedProperty("VA_IN_REPO", ImageLocale.current())));
    	defaultColumns.add(new NavTableColumnDescriptor("Description",
    			0, resourceClassLoader, resourceName));
    	
    	Logger.exiting();
    	return defaultColumns;
	}
	
	protected void persistTableColumnDescriptors(
			List<INavTableColumnDescriptor> columns) {
		UsmiTableColumnPersistence.getInstance().setTableColumnDescriptors(COLUMN_PERSISTENCE_KEY,  columns);
	}

	/**
	 * Passes this collection along with the key, so the stored descriptors are read for this
	 * collection.
	 */
	protected List<INavTableColumnDescriptor> getPersistedTableColumnDescriptors() {
		return UsmiTableColumnPersistence.getInstance().getTableColumnDescriptors(COLUMN_PERSISTENCE_KEY, this);
	}
	
	@Override
	public INavTableColumnDescriptor newTableColumnDescriptor(
			byte[] byteArray) {
		INavTableColumnDescriptor descriptor = null;
		String className = NavAbstractTableColumnDescriptor
				.getClassName(byteArray);
		if (className.equals(NavTableColumnDescriptor.class.getName())) {
			descriptor = new NavTableColumnDescriptor(byteArray,
					Thread.currentThread().getContextClassLoader(),
					"com.ibm.director.im.console.nl.ImageConsoleResources");
		} else {
			descriptor = super.newTableColumnDescriptor(byteArray);
		}
		return descriptor;
	}

	/**
	 * The list order is Advanced Search, Deploy, Import, Capture, with each entry present only
	 * when its checks pass. A task that is missing or not permitted is logged and skipped rather
	 * than failing the call. Example: a selection of one node gives an enabled Deploy, while 0 or
	 * 3 nodes give a disabled Deploy.
	 */
	public List<INavTask> getGlobalTasks(INavCollectionSelection selection) throws NavException {
    	Logger.entering();
    	// This user is the one checked against the permission of each of Deploy, Import and
    	// Capture.
    	String user = ThreadContextService.getCurrent().getUser();
    	List<INavTask> globalTasks = new ArrayList<INavTask>();
    	if(Logger.isDebugLoggable()) {
			Logger.debug("Global Tasks for user: " + user);
			if(selection != null)
				Logger.debug("Number of nodes in selection: " + selection.getNodeCount());
			else
				Logger.debug("Selection was null");
		}
	    ITask searchTask = UsmiService.Task.getByTaskID("com.ibm.director.im.console.tasks.SearchVATask");
	    if(searchTask != null) {
			try {
				// Advanced Search has no permission check and is always enabled. Its third
				// argument is used as a resource key by getLabel, like the other tasks.
				VirtualApplianceNavTask virtualApplianceNavTask = new VirtualApplianceNavTask(searchTask, true, "Advanced Search...");
				// The search task is not offered from a view opened by that same task.
				if (contextTaskId != null && !contextTaskId.equals("com.ibm.director.im.console.tasks.SearchVATask")) {
					globalTasks.add(virtualApplianceNavTask);
				}
			} catch (Exception e) {
				String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", ImageLocale.current());
				Logger.severe("Displaying message to screen '" + msg + "' because of following exception:");
				Logger.throwing(e);
				try{
					// Only a null pointer failure also gets its full stack trace logged. Any error
					// while doing that is ignored, so the message is still displayed.
					if (e.toString().contains("java.lang.NullPointerException")) {
						String stackTrace = BaseUtils.getStackTrace(e, 0);
						Logger.severe(" stackTrace:         "
								.trim() + stackTrace);
					}
				} catch(Throwable t) {}
				ErrorMessageHelper.displayMessage(FacesContext
						.getCurrentInstance(), msg);
			}
	    } else {
	    	if(Logger.isSevereLoggable())
				Logger.severe("Advanced task was null.");
	    }
	    ITask deployTask = UsmiService.Task.getByTaskID("com.ibm.director.im.console.imageDeploy");
	    if(deployTask != null) {
			// The permission is looked up through the task's own permission id. A null permission
			// and a refused check are logged separately below.
			IPermission taskPermission = UsmiService.Authorization.getPermission(deployTask.getPermissionId());
			if(taskPermission != null && UsmiService.Authorization.checkPermission(user, taskPermission)) {
				boolean enabled = false;
				// Deploy is enabled only when exactly one node is selected. A null selection
				// leaves it disabled.
				if(selection != null && selection.getNodeCount() == 1)
					enabled = true;
				
				VirtualApplianceNavTask virtualApplianceNavTask = new VirtualApplianceNavTask(deployTask,enabled, "VirtualAppliancesDeployNavTaskName");
				// Targets are set whenever a selection exists, even when the task is disabled.
				if(selection != null)
					virtualApplianceNavTask.setTargets(null, selection.getNodeContext());
				globalTasks.add(virtualApplianceNavTask);
		    } else {
		    	if(taskPermission == null) {
		    		if(Logger.isSevereLoggable())
		    			Logger.severe("Task permission for Deploy task was null.");
		    	} else {
		    		if(Logger.isSevereLoggable())
		    			Logger.severe(user + " was not authorized to the deploy task");
		    	}
		    }
	    } else {
	    	if(Logger.isSevereLoggable())
	    		Logger.severe("Deploy task was null.");
	    }
	    // status 2: trial license has expired
	    if(LicenseInfo.getLicenseStatus() != 2) {
			// Only Import and Capture depend on the license status; Search and Deploy are still
			// offered when the trial has expired.
			ITask importTask = UsmiService.Task.getByTaskID("com.ibm.director.im.console.imageImport");
			if(importTask != null) {
				IPermission taskPermission = UsmiService.Authorization.getPermission(importTask.getPermissionId());
				if(taskPermission != null && UsmiService.Authorization.checkPermission(user, taskPermission)) {
					// Import and Capture use the two-argument constructor, so they are enabled
					// whatever the selection.
					globalTasks.add(new VirtualApplianceNavTask(importTask, "VirtualAppliancesImportNavTaskName"));
			    } else {
			    	if(taskPermission == null) {
			    		if(Logger.isSevereLoggable())
			    			Logger.severe("Task permission for import task was null.");
			    	} else {
			    		if(Logger.isSevereLoggable())
			    			Logger.severe(user + " was not authorized to the import task");
			    	}
			    }
			} else {
				if(Logger.isSevereLoggable())
					Logger.severe("Import task was null.");
			}
			ITask captureTask = UsmiService.Task.getByTaskID("com.ibm.director.im.console.activateImageCapture");
			if(captureTask != null) {
				IPermission taskPermission = UsmiService.Authorization.getPermission(captureTask.getPermissionId());
				if(taskPermission != null && UsmiService.Authorization.checkPermission(user, taskPermission)) {
					globalTasks.add(new VirtualApplianceNavTask(captureTask,"VirtualAppliancesCaptureNavTaskName"));
				} else {
					if(taskPermission == null) {
						if(Logger.isSevereLoggable())
							Logger.severe("Task permission for capture task was null.");
					} else {
						if(Logger.isSevereLoggable())
							Logger.severe(user + " was not authorized to the capture task");
					}
				}
			} else {
				if(Logger.isSevereLoggable())
					Logger.severe("Capture task was null.");
			}
	    } else {
	    	if(Logger.isSevereLoggable())
	    		Logger.severe("Trial license has expired.  The capture and import tasks are not displayed");
	    }
		if(Logger.isDebugLoggable())
			Logger.debug("Global tasks length is: " + globalTasks.size());
		Logger.exiting();
		return globalTasks;
    }

    /**
     * Navigation task that keeps a resource key and an enabled flag beside the wrapped task. The
     * flag is fixed at construction.
     */
    private class VirtualApplianceNavTask extends UsmiTask {
    	private String m_resourceKey;
    	private boolean m_enabled;
    	
    	public VirtualApplianceNavTask (ITask task, String resourceKey) {
    		this(task,true, resourceKey);
    	}
    	
    	public VirtualApplianceNavTask (ITask task, boolean enabled, String resourceKey) {
    		super(task);
    		m_resourceKey = resourceKey;
    		m_enabled = enabled;
    	}

    	public String getLabel(){
    		// The key is looked up on every call in the current locale, so the label follows
    		// locale changes after construction.
    		return ImageConsoleStringFetcher.getString(m_resourceKey, ImageLocale.current());
    	}

		public boolean isEnabled() {
			return m_enabled;
		}

    }
}
