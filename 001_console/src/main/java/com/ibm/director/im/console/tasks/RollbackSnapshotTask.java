package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.Locale;
import java.util.logging.Level;

@Copyright("\n\nLicensed Materials - Property of Acme Systems\n\n"
		+ "(C) Copyright Acme Systems 2011, 2012 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n" + "Acme Systems.\n\n\n")
public class RollbackSnapshotTask extends DefaultISCPageTask {
	/**
	 * The ID for the task.
	 */
	public static final String TASKID = "com.ibm.director.im.console.tasks.RollbackSnapshotTask";

	/**
	 * This is private. Outside this class the page UID can be obtained only through getpageUID.
	 */
	private static final String PAGE_UID = "com.ibm.director.im.console.rollbackSnapshot.navElem";

	/**
	 * @return the task ID
	 */
	@Override
	public String getTaskID() {
		return TASKID;
	}

	/**
	 * 
	 * Whether this task is hidden from the UI or not. Returning true means the
	 * task won't show up in any task listings such as the task navigation tree.
	 * 
	 * @return Returns false.
	 */
	@Override
	public boolean isHidden() {
		return false;
	}
	
	/**
	 * 
	 * Returns the criteria that select the targets of this task, or null if
	 * the recovery service is not available or the lookup fails.
	 * 
	 * @return the targets for the task
	 * 
	 */
	public ResourceListCriteria getTargetSpec() {
	    // Nothing is cached. Every call asks the recovery service again, so targets appear once
	    // the service becomes available.
	    String methodName = "getTargetSpec";
		ResourceListCriteria targetSpec = null;
		if (Activator.getRecoveryService() != null) {
			
				try {
					IMEnvironment env = new IMEnvironment(
						ImageLocale.current(), null);
					targetSpec = Activator
							.getRecoveryService()
							.getRollbackSnapshotTargetCriteria(env);
					if (targetSpec != null) {
						// Non-displayable resources are excluded only when the service returned
						// criteria.
						targetSpec.setExcludeNonDisplayable(true);
					}
				} catch (Exception e) {
					// Any exception from the lookup is logged and null is returned.
					Logger.throwing(e);
				}
		} else {
			// Without the recovery service, null is returned and a SEVERE message is logged on
			// every call.
			Logger.getLogger().logp(Level.SEVERE, this.getClass().getName(),
					methodName,
					"Recovery Service is not available yet.");
		}
		return targetSpec;
	}

	/**
	 * Returns the task title (label).
	 */
	public String getTitle(Locale locale) {
		return ImageConsoleStringFetcher.getString("RollbackSnapshotTitle");
	}
	
	/**
	 * Returns the task description.
	 */
	public String getDescription(Locale locale) {
		return ImageConsoleStringFetcher.getString("RollbackSnapshotDescription");
	}

	/**
	 * Returns the description of this task for the context chooser page.
	 * 
	 * @return the context chooser description for this task
	 */
	public String getContextChooserDescription(Locale locale) {
		return ImageConsoleStringFetcher.getString("RollbackSnapshotContextChooserDescription");
	}
	
    /**
     * Returns the page UID for this task.
     * 
     * @param context
     * 
     * @return the page UID
     */
    @Override
	protected String getpageUID(IUserInterfaceActivationContext context) {
		return PAGE_UID;
	}
	
	/**
	 * @return True if the task can take multiple targets.
	 */
	public boolean isMultiTargeted() {
		return false;
	}

	/**
	 * @return the UI weight of this task.
	 */
	public int getUIWeight() {
		return 75;
	}
	
	
	/**
	 * @return the task category
	 */
	public String getCategory() {
		return "SystemConfigurationRootMenu";
	}
	   
    /**
     * @return the task permission
     */
     public String getPermissionId()
    {
    	return getTaskID();
    }
}
