package com.ibm.director.im.console.wizards.migrate;

import com.ibm.director.im.console.beans.IMConsoleMigrateBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavNodeId;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;

import java.util.List;

import javax.faces.context.FacesContext;

@Copyright("\n\n"
        + "Licensed Materials - Property of IBM\n"
        + "\n"
        + "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n"
        + "\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n"
        + "\n\n")
public class MigrateSourcePageBean extends GenericUIBean
{
	//
	// TMS usage - Beans should set their page name to page ID. 
	// That way we can look up the page label from the localized string table. 
	// The constants do not need to be {0} string localized.

	public static final String PAGE_NAME = "migrateSourcePage"; //$NON-NLS-1$

	// These two fields drive the JSF context chooser on this page.
	private List<INavNode> selection = null; // Manage selection objects returned by the portal

	// This is the results pulled from the portal.
	private String selectedSourceID = "-1"; 	// Unique ID, used to create OID //$NON-NLS-1$
	/**
	 * Starts empty and becomes null after reset or destroy; getSummary substitutes whatever value
	 * is here.
	 */
	private String selectedSourceLabel = ""; // Used as the display label //$NON-NLS-1$
	
	private INavTask m_task = null;

	private boolean contChooserRendered = true;

	/** Looks up the source server selection task */
	public MigrateSourcePageBean()
	{
		ITaskService taskService = UsmiService.Task;

		// If the task ID is not registered, m_task stays null unless setTask supplies one later.
		ITask task = taskService.getByTaskID("com.ibm.director.im.console.tasks.MigrateWizardSourceServerTask"); //$NON-NLS-1$
		if (task != null) {
			m_task = new UsmiTask(task);
		}
	}

	public String getSelectedSourceID() 
	{
		return selectedSourceID;
	}

	public String getSourceName()
	{
		return selectedSourceLabel;
	}

	public List<INavNode> getSelection()
	{
		return this.selection;
	}

	public void setSelection(final List<INavNode> chooserSelections)
	{
		this.selection = chooserSelections;
	}
	
	//
	// Access to the page name
	//

	public String getPageName()
	{
		return PAGE_NAME;
	}

	//
	// Wizard Page Interface
	//

	//
	// Page hide flag - A way to hide or "skip" this page based on flow or runtime factors
	//

	public boolean isHidden()
	{
		return false;
	}

	//
	// Message handling
	//

	public void performPostProcessing() 
	{
		// Clear all messages so that only the most recent error is shown.
		clearAllErrorMessages();
	}

	public void performPreProcessing() 
	{
		clearAllErrorMessages();

		// Clears the list in place, so any holder of the list passed to setSelection also sees it
		// emptied.
		if (selection != null && !selection.isEmpty()) {
			selection.clear();
		}

		// Clear the stale values from the context table...
		UIFacesUtils.clearSubmittedValues(FacesContext.getCurrentInstance().getViewRoot());
	}

	//
	// Validation and reset
	//

	public void reset()
	{
		// A null ID makes validate report that a source must be selected, unless a selection is
		// present when it runs.
		selectedSourceID = null;
		selectedSourceLabel = null;
		isInitialized = false;
	}
	
	public PageStatus validate(final boolean isValidate)
	{
		// Must run before the null check: only a non-empty selection overwrites the ID and label,
		// otherwise earlier values stay.
		fetchSelectedSource();
		
		if (selectedSourceID == null)
		{
        	displayTMSMessage(ImageConsoleStringFetcher.getString("ERROR_MESSAGE_SOURCE_MUST_BE_SELECTED")); //$NON-NLS-1$
			return PageStatus.ERROR;
		}

		IMConsoleMigrateBean migBean = IMConsoleMigrateBean.getInstance();
		// The chooser's unique ID must be a decimal long; anything else makes parseLong throw
		// NumberFormatException.
		migBean.setSourceID(Long.parseLong(selectedSourceID));
	
		// Execute customization call
		return migBean.customizationCall();
	}

	//
	// Managed bean lookup
	//
	
	public static MigrateSourcePageBean getInstance()
	{
        FacesContext fc = FacesContext.getCurrentInstance();
        // Returns whatever bean the faces config registers as migrateSourceBean, so the cast fails
        // if that mapping changes.
        return (MigrateSourcePageBean)fc.getApplication()
            .createValueBinding("#{migrateSourceBean}")
            .getValue(fc);
	}

	//
	// Wizard page text
	//

	public String getWizardDescription()
	{
		return ImageConsoleStringFetcher.getString("MigrateSourcePageDescription"); //$NON-NLS-1$
	}

	public String getWizardTOCTitle()
	{
		return ImageConsoleStringFetcher.getString("MigrateSourcePageTitle"); //$NON-NLS-1$
	}

	public String getWizardTitle()
	{
		return ImageConsoleStringFetcher.getString("MigrateSourcePageTitle"); //$NON-NLS-1$
	}

	public String getInstructions()
	{
		return ImageConsoleStringFetcher.getString("MigrateSourceInstructions"); //$NON-NLS-1$
	}

	//
	// Super class override
	//

    public void destroy() 
    {
        // The fields are cleared only on the first call, but super.destroy runs every time.
        if (!isDestroyed()) 
        {
            selectedSourceID = null;
            selectedSourceLabel = null;
        }
        
        super.destroy();
    }

	//
	// Local Methods
	//

	private void fetchSelectedSource()
	{
		if (this.selection != null && !this.selection.isEmpty())
		{
			// Only the first selected node counts; further selections are ignored.
			final INavNode node = this.selection.get(0);
			// Get the source name
			this.selectedSourceLabel = node.getContextChooserSelectedLabel();
			final INavNodeId id = node.getNodeId();
			final String uniqueID = id.getUniqueId();
			this.selectedSourceID = uniqueID;
		}
	}

	public boolean isContextChooserRendered()
	{
		return this.contChooserRendered;
	}

	public void setContextChooserRendered(boolean rendered)
	{	
		this.contChooserRendered = rendered;
	}

	public String getSummary()
	{
		final String [] substitutionVariables = { this.selectedSourceLabel };
		return ImageConsoleStringFetcher.getString("MigrateSourcePageSummary", substitutionVariables); //$NON-NLS-1$
	}

	//
	// Accessors
	//
	
	public void setTask(INavTask task)
	{
		m_task = task;
	}
	
	public INavTask getTask()
	{
		return m_task;
	}
}
