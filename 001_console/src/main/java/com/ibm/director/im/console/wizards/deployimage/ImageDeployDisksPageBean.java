package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleDeployImageBean;
import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

/**
 * The UI for the Deploy disks panel
 *
 */

@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class ImageDeployDisksPageBean extends GenericUITableBean
implements IWizardSubstepPage {


    /** The PAGE_NAME for this page */
    public static final String PAGE_NAME = "imageDeployDisksPage"; //$NON-NLS-1$

    /**
     * Must match the managed bean name, because BEAN_BINDING resolves the bean through it and
     * getHomeParms passes it on as its second field.
     */
    private static final String BEAN_NAME = "imageDeployDisksBean"; //$NON-NLS-1$
    // binding used to get an instance of the bean from the FacesContext
    private static final String BEAN_BINDING = "#{"+BEAN_NAME+"}"; //$NON-NLS-1$ //$NON-NLS-2$

    /** The UI Component for the disks table */
    private static final String TABLE_COMPONENT = "deployToSystemPoolDisksTableNavWidget"; //$NON-NLS-1$

    /** The parameter ID for the table PU */
    private static final int PARAMETER_TABLE = 378;

    /** The capability object */
    private Capability m_capability = null;
    
    /** The total size of the disks */
    private long totalDiskSize = 0;

    /**
     * The help id for the disk resize "Learn more" link
     */
    private static final String LEARN_MORE_DISK_RESIZE_HELP_ID = "com.ibm.director.im.console.wizards.deployimage.StorageMappingDiskResize"; 
    
    /**
     * boolean flag to determine whether or not to display the "Learn more" message
     */
    private boolean m_isLearnMoreDiskResizeLinkRendered = true;

    /**
     * Retrieve the instance of this bean from the FacesContext.
     */
    public static ImageDeployDisksPageBean getInstance() {
    	// Needs a current FacesContext. It returns whatever object the binding resolves to, cast
    	// to this type.
    	FacesContext fc = FacesContext.getCurrentInstance();
    	return (ImageDeployDisksPageBean)fc.getApplication().
            createValueBinding(BEAN_BINDING).getValue(fc);    	
    }

    public String getWizardDescription() {
    	return ImageConsoleStringFetcher.getString("IMAGE_DEPLOY_DISKS_PAGE_DESCRIPTION", ImageLocale.current()); //$NON-NLS-1$
    }

    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString("IMAGE_DEPLOY_DISKS_PAGE_NAME", ImageLocale.current()); //$NON-NLS-1$
    }

    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString("IMAGE_DEPLOY_DISKS_PAGE_NAME", ImageLocale.current()); //$NON-NLS-1$
    }

    public String getPageName() {
        return PAGE_NAME;
    }


    /**
     * Override the getParameterId method to return the id for the table PU
     *
     * @see com.ibm.director.im.console.utils.GenericUITableBean#getParameterId()
     */
    protected int getParameterId() {
        // getKnownParameters builds the table with this same id, so the two must stay in step.
        return PARAMETER_TABLE;
    }

    /**
     * Override the getComponent method to return the id for the table UI
     * Component
     *
     * @see com.ibm.director.im.console.utils.GenericUITableBean#getComponent()
     */
    protected String getComponent() {
        // Also used by getHomeParms and by the refreshCollection call in
        // loadDataFromCapabilityObject.
        return TABLE_COMPONENT;
    }

    /**
     * Retrieve the capability object.
     */
    public Capability getCapabilityObject() {
        return m_capability;
    }

    /**
     * The entry point when the page is about to become visible; the total
     * disk size is reset.
     *
     * @see com.ibm.usmi.console.faces.model.IWizardSubstepPage#performPreProcessing()
     */
    public void performPreProcessing() {
        super.performPreProcessing();
        // validate adds to totalDiskSize with +=, so it is cleared here on every visit. For
        // example, selected disks of 10 and 20 give 30; without the reset a second pass through
        // validate would show 60.
        totalDiskSize = 0;
    }

    /**
     * Build the home parameters from the wizard title, the bean name and the table component.
     */
    public String getHomeParms()
    {
        // Comma-joined fields, for example
        // "<title>,imageDeployDisksBean,deployToSystemPoolDisksTableNavWidget".
        return getWizardTitle() + "," + BEAN_NAME + "," + getComponent(); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Get the UI parameters for the page
     *
     * @see com.ibm.usmi.console.faces.model.IWizardSubstepPage#getKnownParameters(int)
     */
    public ParameterList getKnownParameters(int sourceid) {
        Logger.entering();
        Parameter[] parms = new Parameter[1];

        // Uses the id that getParameterId returns. The label and description are literal text, not
        // localized strings.
        parms[0] = new ParameterTable(PARAMETER_TABLE, "Disks", "Disks Description", 0L, 0L); //$NON-NLS-1$ //$NON-NLS-2$
        ParameterList parmList = new ParameterList(PAGE_NAME, parms);
        Logger.exiting(parmList);
        return parmList;
    }

    /**
     * Load the page data from the capability object.
     */
    public void loadDataFromCapabilityObject(Capability capability) {
        Logger.entering();
        // The base class handles the capability first; the checks below then read m_tableParm and
        // m_bHidden.
        super.loadDataFromCapabilityObject(capability);
        
        // only show this page if we are deploying to a system pool
        if (!IMConsoleDeployImageBean.getInstance().isTargetSystemPool()) {
        	// When the target is not a system pool, the learn-more flag and the table refresh are
        	// skipped, so the flag keeps its earlier value (true at start).
        	m_bHidden = true;
        }
        else {
	        // only display the disk resize learn more message if the disk resize column is visible
	        if (m_tableParm != null) {
	            ParameterList parmList = m_tableParm.getOptions();
	            if (parmList != null) {
	        		// Disk size (parameter 26) is looked for on the table options first, then on
	        		// the first nested row only. If neither has it, the link flag is left
	        		// unchanged.
	        		ParameterLong diskSize = (ParameterLong)parmList.getParameter(26);
	        		if (diskSize == null) {
	        			ParameterList[] parms = parmList.getNestedParameterLists();
	        			if (parms != null && parms.length > 0) {
	        				diskSize = (ParameterLong)parms[0].getParameter(26);
	        			}
	        		}
	        		if (diskSize != null) {
	        			// Only ACTIVE shows the link; every other visibility hides it for the
	        			// whole table.
	        			m_isLearnMoreDiskResizeLinkRendered = Parameter.Visible.ACTIVE.equals(diskSize.getVisibility());
	        		}
	        	}
	        }	
	        // Redraws the table widget so it shows the reloaded data.
	        JSFUtils.refreshCollection(getComponent());
        }
    }

    /**
     * @see com.ibm.usmi.console.faces.model.IWizardSubstepPage#getSettingsFromBean()
     */
    public List<Parameter> getSettingsFromBean() {
        // The list is empty when there is no table or the table is NOT_SUPPORTED, so nothing from
        // this page is sent.
        List<Parameter> parameters = new Vector<Parameter>();
        if (m_tableParm != null &&
        	m_tableVisibility != Parameter.Visible.NOT_SUPPORTED) {
            parameters.add(m_tableParm);
        }
        return parameters;
    }

    /**
     * @see com.ibm.usmi.console.faces.model.IWizardSubstepPage#validate(boolean)
     */
    public PageStatus validate(boolean displayMessages) {
        // Before validating, save the page's values
        save();
        
        // verify that all disk sizes are within the min/max range
        PageStatus status = PageStatus.VALID;
        // The range check covers every row in the options, not only the selected rows. The first
        // row out of range ends validation at once, so the customization call, the base validation
        // and the disk total are all skipped.
        ParameterList options = m_tableParm.getOptions();
        if (options != null){
        	ParameterList[] rows = options.getNestedParameterLists();
        	for (int i = 0; i < rows.length; i++){
        		Object[] args = new Object[2];
            	// get the disk name (parameter 25)
        		ParameterText diskTemp = (ParameterText)
        			rows[i].getParameter(25);
        		if (diskTemp == null){
        			// A row without a name still gets its error message, with a blank name.
        			args[0] = "";
        		} else {
        			args[0] = diskTemp.getValue();
        		}
            	// get the disk size value (parameter 26)
        		ParameterLong diskSizeTemp = (ParameterLong)
        			rows[i].getParameter(26);
        		if (diskSizeTemp != null) {
        			Long size = diskSizeTemp.getValue();
        			Long min = null;
        			Long max = null;
        			try {
        				// A bound that cannot be parsed counts as no bound, so that side of the
        				// range is not checked.
        				min = diskSizeTemp.getMin();
        			}
        			catch (NumberFormatException ex) {
        				min = null;
        			}
        			try {
        				max = diskSizeTemp.getMax();
        			}
        			catch (NumberFormatException ex) {
        				max = null;
        			}
        			// verify that the disk size is >= min
        			if (min != null &&
        				size < min) {
        				args[1] = min;
        				displayTMSMessage("DISK_SIZE_MIN_ERROR", args); //$NON-NLS-1$
        				// Example: min 10 and size 5 give DISK_SIZE_MIN_ERROR with args {name,
        				// 10}.
        				return PageStatus.ERROR;
        			}
        			// verify that the disk size is <= then max (if max is set to 0, max is disabled)
        			if (max != null &&
        				max != 0 &&
        				size > max) {
        				// Example: with max 100, size 500 fails; with max 0, size 500 passes.
        				args[1] = max;
        				displayTMSMessage("DISK_SIZE_MAX_ERROR", args); //$NON-NLS-1$
        				return PageStatus.ERROR;
        			}
        		}
        	}
        }
        // if the remote restart page is hidden, issue the customization call here
        if (ImageDeployRemoteRestartPageBean.getInstance().isHidden()) {
            // The customization call runs here only when the remote restart page is hidden. Its
            // status decides whether the base validation below runs.
            status = IMConsoleDeployImageBean.getInstance().customizationCall();
        }

        // only validate if the status is still valid       
        if (status == PageStatus.VALID) {
            // The base validation runs only when the range checks and the customization call left
            // the status VALID.
            status = super.validate(displayMessages);
        }

        // Get the total disk size
        if (status == PageStatus.VALID &&
        	m_tableParm != null) {
        	// iterate through the selected table components and add the disk size of each
        	// to get the total disk size value
        	ParameterList selectedRowList = m_tableParm.getValues();
        	// Unlike the range check, the total counts only the selected rows (the table values).
        	// No selection leaves the total unchanged.
        	ParameterList[] selectedRows = null;
        	if (selectedRowList != null) {
        		selectedRows = selectedRowList.getNestedParameterLists();
        	}

        	if (selectedRows != null) {
        		for (int i = 0; i < selectedRows.length; i++) {
        			ParameterLong diskSize = (ParameterLong)selectedRows[i].getParameter(26);
        			// Every selected row is expected to carry the disk size parameter 26 here.
        			totalDiskSize += diskSize.getValue();
        		}
        	}
        }
        
        return status;
    }

    /**
     * Display the disk resize learn more link?
     * @return <code>true</code> if the disk resize learn more toggle link is to be displayed
     */
    public boolean isLearnMoreDiskResizeLinkRendered() {
        return m_isLearnMoreDiskResizeLinkRendered;
    }
    
    /**
     * Handles the "Learn more" toggle links for disk resize
     * @param e ActionEvent
     * @throws AbortProcessingException
     */
    public void learnMoreDiskResizeLinkHandler(ActionEvent e) throws AbortProcessingException {
        // The help id is fixed. The GUI service is found as a thread-context attribute keyed by
        // the interface name.
        INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_DISK_RESIZE_HELP_ID);
        INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent()
        .getAttribute(INavGuiService.class.getName());
        guiService.launchHelp(helpId);
    }

    public String getHelpLinkTargetAction() {
        // for this portlet, the help link is in the js container
        return UIUsmcForm.getJavaScriptContainerClientId();
    }
    
    public List<CommonSummaryTableNode> getDetailsTableNodeSummary() {
    	ArrayList<CommonSummaryTableNode> tableDetails = 
    		new ArrayList<CommonSummaryTableNode>();
    	
    	// Row order: blank, Disks header, one row per selected disk, blank, total, blank. The
    	// total is whatever validate last computed, so it reads 0 until validate succeeds after
    	// pre-processing.
    	CommonSummaryTableNode node = null;   
    	
        // add an empty row
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        // add the Disks header row
        node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString(
            "IMAGE_DEPLOY_DISKS_SUMMARY_LABEL", ImageLocale.current()), ""); //$NON-NLS-1$ 
        tableDetails.add(node);

        // add rows for each of the selected disks
        tableDetails.addAll(JSFUtils.getTableSummaryInTableForm(m_tableParm, false));
        
        // add an empty row
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        
        // add total disk size row
        node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString(
            "STORAGE_MAPPING_TOTAL_DISK_SIZE_SUMMARY_TEXT", ImageLocale.current()), Long.toString(totalDiskSize)); //$NON-NLS-1$
        tableDetails.add(node);
        
        // add an empty row
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        
        return tableDetails;    
    }       
    
    public boolean isLastSubstep() {
        // This page never ends the wizard's substeps.
        return false;
    }

    /**
     * Return the id of the page to be validated.
     */
    protected String getPageToBeValidatedID() {
        return "DEPLOYTOSP_DISKS_PAGE";  //$NON-NLS-1$
    }

    /**
     * Determine whether the disk section component should be rendered.
     * 
     * @return boolean whether the disk section should be rendered
     */
    public boolean isDiskTableRendered() {
    	// check the parameter value to determine if the disk table is supported
    	if (m_tableVisibility == Parameter.Visible.NOT_SUPPORTED) {
    		// Only NOT_SUPPORTED hides the table; every other visibility renders it.
    		return false;
    	}
    	return true;
    }
    
}
