/*
 * Console dialog task that opens the optimize dialog for a single system pool. getTargetSpec
 * lazily builds, once per instance, a filter for SystemPool resources that match a type and
 * placement-capability condition, but only while the license grants system pools. Otherwise it
 * returns null and tries again on the next call. getDialog builds the dialog from the one target
 * in the activation context, and whether the task appears in the task map follows the same license
 * check.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.dialog.optimize.OptimizeDialog;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.List;
import java.util.Locale;

import javax.faces.component.UIComponent;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class OptimizeDialogTask extends DefaultDialogTask {

	//Target Spec for selecting a System Pool
    private ResourceListCriteria m_targetSpec = null;
    
    public static final String TASK_ID = "com.ibm.director.im.console.tasks.OptimizeDialogTask"; //$NON-NLS-1$
	
	public OptimizeDialogTask() {
	}

	
	public String getTitle(Locale loc) 
	{
		return (ImageConsoleStringFetcher.getString("OptimizeTaskTitle",loc));
	}

	protected String getDialogTitle(
			IUserInterfaceActivationContext activationContext) {
		// Fetched without a locale argument, unlike getTitle and the descriptions, which use the
		// locale passed in.
		return (ImageConsoleStringFetcher.getString("OptimizeDialogTitle"));
	}

	public String getContextChooserDescription(Locale loc) 
	{
		return (ImageConsoleStringFetcher.getString("OptimizeTaskDescription",loc));
	}
	
	public String getDescription(Locale loc) {
		return (ImageConsoleStringFetcher.getString("OptimizeTaskDescription",loc));
	}	
		
	public ResourceListCriteria getTargetSpec() 
	{
		// Built at most once per instance; while the license check fails, the field stays null and
		// the check repeats on every call, so entitlement granted later is picked up on a later
		// call.
		if(m_targetSpec == null && LicenseInfo.isEntitledToSystemPools()) 
		{
			ResourceFilter filter =
                new ResourceFilter(
                        "SystemPool",
                        null,
                        "(SystemType=0 && PlacementCapability=1)"); //$NON-NLS-1$
            ResourceListCriteria criteria = new ResourceListCriteria();
            criteria.addResourceFilter(filter);
			m_targetSpec = criteria;
            // Asks the resource list to leave out resources marked as non-displayable.
            m_targetSpec.setExcludeNonDisplayable(true);
		}
		return m_targetSpec;
	}
	
	 public String getTaskID() {
	        return TASK_ID;
	    }
	 
	 /**
	  * Permission checks use the same identifier as the task.
	  */
	 public String getPermissionId() { return getTaskID(); }
	    /**
	     * Return the activity category to which this action is assigned.
	     * @return The activity category
	     */
	    public String getCategory() {
	    	return "GeneralPermission";
	    }

	protected UIComponent getDialog(
			IUserInterfaceActivationContext activationContext) {
		 UIComponent delDialogComponent = null;
	        if(activationContext!=null) {
	            List<IManageableElement> elements = activationContext.getTargets();
	            // Exactly one target is required; a null list, an empty list or several targets
	            // all yield a null dialog component.
	            if(elements!=null && elements.size()==1) {
	                    IManageableElement condForDialog = elements.get(0);	
	                    OptimizeDialog optimizeDialog = new OptimizeDialog(condForDialog);
	                    delDialogComponent = optimizeDialog.getDialog();
	                }
	        }
			return delDialogComponent;
	}

	public boolean isMultiTargeted() {
		return false;
	}

	public boolean isHidden() {
		return false;
	}

	public boolean isTaskMapEntry() {
        // Appears in the task map only while the license grants system pools.
        return LicenseInfo.isEntitledToSystemPools();
	}
}
