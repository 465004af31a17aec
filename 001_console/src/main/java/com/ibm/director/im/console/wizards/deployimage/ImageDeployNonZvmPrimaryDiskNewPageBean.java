package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleBaseBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

import pagecode.PageCodeBase;

/**
 * This bean is backing for "Deploy Image" wizard - Primary Disk (new disk) Page
 */
@Copyright("\n\nLicensed Materials - Property of Acme Systems\n\n(C) Copyright Acme Systems 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Systems\n\n\n")
public class ImageDeployNonZvmPrimaryDiskNewPageBean extends GenericUIBean implements ITabbedPanelPage, IWizardSubstepPage
{
	/**
	 * This name is returned by getPageName and identifies the page to the wizard.
	 */
	public static final String PAGE_NAME = "imageDeployPrimaryDiskNewPage";

	/**
	 * UI component ID for volume label field
	 */
	private static final String VOLUME_LABEL_ID = "inputNonZvmPrimaryDiskVolume";

	/**
	 * UI component ID for disk size field
	 */
	private static final String DISK_SIZE_ID = "inputNonZvmPrimaryDiskSize";

    /**
     * Fields and respective parameters visibility 
     */
    private String volumeLabel;
    private long volumeLabelMin = 0;
    private long volumeLabelMax = 0;
    private List<SelectItem> fileFormatItems = new ArrayList<SelectItem>();
    private long diskSize;
    private String diskSizeString;
    private String fileFormatValue;

    /**
     * Parameters
     */
    private ParameterText selectedPoolParm = null;
    private ParameterSelectionList fileFormatParm = null;
    private ParameterText volumeLabelParm = null;
    private ParameterLong diskSizeParm = null;

    private Visible m_volumeLabelVisibility;
    private Visible m_locationAndSizeVisibility;
    private Visible m_fileFormatVisibility;

    /**
     * Parameters and constraints (range for disk size)
     */
    private long diskSizeParmMin;
    private long diskSizeParmMax;
    private String diskSizeRange = "";

    /**
     * Parameters and representations
     */
    private String selectedPoolName = "";
    private boolean fileFormatDisabled = false;
    private boolean fileFormatRendered = true;

    /**
     * Other stuff
     */
    private boolean m_bIsHidden = true;
    private NumberFormat m_numberFormat;

    /**
	 * Parameterless constructor
	 */
	public ImageDeployNonZvmPrimaryDiskNewPageBean()
	{
		super();
	}

	/**
	 * Return wizard (step) description
	 *
	 * @return wizard description
	 */
	public String getWizardDescription()
	{
	    return ImageConsoleStringFetcher.getString("KVMPrimaryDiskDiskSettingsNewDescription", ImageLocale.current());
	}

	/**
	 * Return wizard TOC title
	 *
	 * @return wizard TOC title
	 */
	public String getWizardTOCTitle()
	{
	    return ImageConsoleStringFetcher.getString("KVMPrimaryDiskDiskSettingsTOC", ImageLocale.current());
	}

	/**
	 * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#getWizardTitle()
	 */
	public String getWizardTitle()
	{
		return ImageConsoleStringFetcher.getString("KVMPrimaryDiskDiskSettingsBeanTitle", ImageLocale.current());
	}

	/**
	 * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#getPageName()
	 */
	public String getPageName()
	{
		return ImageDeployNonZvmPrimaryDiskNewPageBean.PAGE_NAME;
	}

	/**
	 * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#isHidden()
	 */
	public boolean isHidden()
	{
		return m_bIsHidden;
	}

	/**
	 * Sets whether this page is hidden
	 *
	 * @param val <code>true</code> to hide the page
	 */
	public void setIsHidden(boolean val)
	{
		this.m_bIsHidden = val;
	}

	/**
	 * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#performPostProcessing()
	 */
	public void performPostProcessing()
	{
        super.performPostProcessing();

        // Messages are cleared before the parameters are written, so errors from an earlier pass
        // do not remain.
        clearAllErrorMessages();
        setParms();
	}

	public void reset()
    {
    }

	/**
	 * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#validate(boolean)
	 */
	public PageStatus validate(boolean arg0)
	{
        PageStatus status = PageStatus.VALID;
        String component = null;
        String errorMsg = null;

        // These parameters are built fresh on each call and describe the request to
        // validateToResourceFeature. Their values are set just before each use.
        ParameterText validationType = new ParameterText(285, "validation type", "validation type");
        ParameterText pageToBeValidated = new ParameterText(286, "requesting Page", "requesting page");

        // first, check value contained in label text field
        if ((volumeLabelParm != null) &&
        	((volumeLabelParm.getVisibility() == Visible.ACTIVE) ||
        	(volumeLabelParm.getVisibility() == Visible.CONSTANT)))
        {
            // Length limits are inclusive and come from the label parameter. With min 1 and max
            // 16, lengths 0 and 17 fail. A CONSTANT label is checked too, even though the field is
            // read-only.
            int l = volumeLabel.length();
            if((l < volumeLabelMin) || (l > volumeLabelMax))
            {
                Object[] substitutionVariables = { String.valueOf(volumeLabelMin), String.valueOf(volumeLabelMax) };

                errorMsg = ImageConsoleStringFetcher.getString("DEPLOY_WIZARD_VOLUME_LABEL_LENGTH_ERROR", ImageLocale.current());
                errorMsg = MessageFormat.format(errorMsg, substitutionVariables);

                status = PageStatus.ERROR;
                component = VOLUME_LABEL_ID;
            }
            else
            {
                // Perform text parameter validation
                if (volumeLabelParm.isValidationRequired())
                {
                    validationType.setValue("FIELD");
                    pageToBeValidated.setValue(getPageToBeValidatedID());
                    
                    boolean isValid = validateToResourceFeature(validationType, pageToBeValidated, volumeLabelParm, null);
                    if (!isValid)
                    {
                        // No message is set for this failure, so the block below marks the field
                        // invalid but displays no text for it.
                        status = PageStatus.ERROR;
                        component = VOLUME_LABEL_ID;
                    }
                }
            }
        }

        // check disk size value
        if ((diskSizeParm != null) && (diskSizeParm.getVisibility() != Visible.NOT_SUPPORTED))
        {
            try
            {
                // parse the number using localized format
                diskSize = JSFUtils.getLongFromString(diskSizeString);
                // Both bounds are inclusive. The value is stored in diskSize before this range
                // check.
                if((diskSize < diskSizeParmMin) || (diskSize > diskSizeParmMax))
                {
                    status = PageStatus.ERROR;
                    // The disk size check runs after the label check, so its component and message
                    // replace any label error. Only the last failing field is marked and reported.
                    component = DISK_SIZE_ID;
                    errorMsg = ImageConsoleStringFetcher.getString("SizeValueError", ImageLocale.current());
                    // Bounds are formatted with the console locale, so 10000 is shown as "10.000"
                    // under a German locale. m_numberFormat is set in the same load call that sets
                    // diskSizeParm, so it is never null here.
                    Object[] args = new Object[]{ m_numberFormat.format(diskSizeParmMin), m_numberFormat.format(diskSizeParmMax) };
                    errorMsg = MessageFormat.format(errorMsg, args);
                }
            }
            catch(NumberFormatException ex)
            {
                status = PageStatus.ERROR;
                component = DISK_SIZE_ID;
                errorMsg = ImageConsoleStringFetcher.getString("NumericValueRequired", ImageLocale.current());
            }
        }

        if (status == PageStatus.VALID)
        {
            // perform page validation, only when everything is ok
            validationType.setValue("PAGE");
            pageToBeValidated.setValue(getPageToBeValidatedID());

            // Null parameters ask for validation of the page as a whole rather than of a single
            // field.
            boolean isValid = validateToResourceFeature(validationType, pageToBeValidated, null, null);
            if (!isValid)
            {
                status = PageStatus.ERROR;
            }
        }

        if (status == PageStatus.ERROR)
        {
            // A message is shown only when one was composed. Resource validation failures reach
            // here with errorMsg still null.
            if (errorMsg != null)
            {
                FacesContext fc = FacesContext.getCurrentInstance();
                ErrorMessageHelper.displayMessage(fc, errorMsg);
            }

            if (component != null)
            {
            	UIComponent uiComp = PageCodeBase.findComponentInRoot(component);
                // The field is marked invalid only if it is found in the view and accepts input.
                if (uiComp instanceof UIInput)
                {
                	((UIInput)uiComp).setValid(false);
                }
            }
        }

        return status;
	}

	/**
	 * Sets parameters before saving
	 */
	private void setParms()
    {
        Logger.entering();

        // Only ACTIVE parameters are written back. CONSTANT and INACTIVE ones keep the values they
        // were loaded with.
        if ((volumeLabelParm != null) && (volumeLabelParm.getVisibility() == Visible.ACTIVE))
        {
            volumeLabelParm.setValue(volumeLabel);
        }
        if ((diskSizeParm != null) && (diskSizeParm.getVisibility() == Visible.ACTIVE))
        {
            diskSizeParm.setValue(diskSize);
        }

        if ((fileFormatParm != null) && (fileFormatParm.getVisibility() == Visible.ACTIVE))
        {
            SelectionList optionList = fileFormatParm.getOptions();
            if(optionList == null)
            {
                // With no option list, the selection is cleared and the method returns at once.
                fileFormatParm.setValues(new Selection[0]);
                return;
            }
            else
            {
                Selection options[] = optionList.getSelections();
                for(int i = 0; i < options.length; i++)
                {
                    // If no option id equals fileFormatValue, including when it is null, the
                    // parameter keeps its loaded selection.
                    if((fileFormatValue != null) && fileFormatValue.equals(options[i].getId()))
                    {
                        Selection values[] = new Selection[1];
                        values[0] = options[i];
                        fileFormatParm.setValues(values);
                        break;
                    }
                }
            }
        }
        
        Logger.exiting();
    }

	/**
	 * Sets disk size
	 * 
	 * @param diskSize disk size
	 */
    public void setDiskSize(String diskSize)
    {
        this.diskSizeString = diskSize;
    }

    /**
     * Returns disk size
     * 
     * @return disk size string
     */
    public String getDiskSize()
    {
        return diskSizeString;
    }

    /**
     * Sets disk size range
     * 
     * @param diskSizeRange disk size range string
     */
    public void setDiskSizeRange(String diskSizeRange)
    {
        this.diskSizeRange = diskSizeRange;
    }

    /**
     * Returns disk size range
     * 
     * @return disk size range string
     */
    public String getDiskSizeRange()
    {
        return diskSizeRange;
    }

    public boolean isDiskSizeReadOnly()
    {
        return m_locationAndSizeVisibility == Visible.INACTIVE;
    }

    /**
     * Sets possible values for a file format dropdown list
     * 
     * @param ffList possible values list
     */
    public void setFileFormatList(List<SelectItem> ffList)
    {
        this.fileFormatItems = ffList;
    }

    /**
     * Returns list of possible values of file format dropdown list
     * 
     * @return possible values list
     */
    public List<SelectItem> getFileFormatItems()
    {
        return fileFormatItems;
    }

    /**
     * Returns selected file format value
     * 
     * @return selected file format value
     */
    public String getFileFormatValue()
    {
        return fileFormatValue;
    }

    /**
     * Sets file format value
     * 
     * @param val selected file format value
     */
    public void setFileFormatValue(String val)
    {
        this.fileFormatValue = val;
    }

    public boolean isSelectedLocationDisabled()
    {
        return m_locationAndSizeVisibility == Visible.INACTIVE;
    }

    /**
     * Returns string of a volume label
     * 
     * @return string of a volume label
     */
    public String getVolumeLabel()
    {
        return volumeLabel;
    }

    /**
     * Sets string of a volume label
     * 
     * @param label string of a volume label
     */
    public void setVolumeLabel(String label)
    {
        this.volumeLabel = label;
    }

    public boolean isVolumeLabelReadOnly()
    {
        return (m_volumeLabelVisibility == Visible.CONSTANT);
    }

	public static ImageDeployNonZvmPrimaryDiskNewPageBean getInstance()
	{
		// FacesContext.getCurrentInstance returns null outside a faces request, so this works only
		// while a request is being processed. The bean is whatever instance is bound to this
		// expression name.
		FacesContext fc = FacesContext.getCurrentInstance();
		return (ImageDeployNonZvmPrimaryDiskNewPageBean)fc.getApplication().createValueBinding("#{imageDeployNonZvmPrimaryDiskNewPageBean}").getValue(fc);
	}

	/**
     * Returns a list of known parameters
     *
     * @param action the capability action
     * @return the list of parameters associated with the capability
	 */
    public ParameterList getKnownParameters(int action)
    {
        // Any action other than these three returns null, and the page then contributes no known
        // parameters.
        if (action != 4 &&
            action != 1 &&
            action != 19)
            return null;

        Parameter parms[] = new Parameter[4];

        // These ids and classes must match the lookups and casts in loadDataFromCapabilityObject.
        // A different class under the same id makes those casts throw ClassCastException.
        parms[0] = new ParameterText(188, "Volume label", "Primary disk volume label", 0l, 0l);
        parms[1] = new ParameterLong(245, "Disk Size", "Disk Size", 0l, 0l);
        parms[2] = new ParameterSelectionList(244, "File Format", "file format", 0l, 0l);
        parms[3] = new ParameterText(246, "Selected Pool", "Selected Pool", 0l, 0l);
        ParameterList parmList = new ParameterList("CreateVSPrimaryDiskNewPageBean", parms);
        return parmList;
    }

    public void loadDataFromCapabilityObject(Capability capability)
    {
        // The locale is captured once per load and is used later when formatting the range error
        // in validate.
        m_numberFormat = NumberFormat.getInstance(IMConsoleBaseBean.getLocale());
        ParameterList knownParms = capability.getKnownParameterList();

        // Parse volume label information and save appropriate values
        volumeLabelParm = (ParameterText) knownParms.getParameter(188);
        if((volumeLabelParm != null) && (volumeLabelParm.getVisibility() != Visible.NOT_SUPPORTED))
        {
    		m_volumeLabelVisibility = volumeLabelParm.getVisibility();

        	volumeLabel = volumeLabelParm.getValue();
            if (volumeLabel == null)
            {
                volumeLabel = "";
            }

            // get min/max length for a volume label
            volumeLabelMin = volumeLabelParm.getMin();
            volumeLabelMax = volumeLabelParm.getMax();
        }

        // Parse disk size parameter
        diskSizeParm = (ParameterLong) knownParms.getParameter(245);
        if((diskSizeParm != null) && (diskSizeParm.getVisibility() != Visible.NOT_SUPPORTED))
        {
            m_locationAndSizeVisibility = diskSizeParm.getVisibility();
            // The initial value is written with Long.toString, so it has no grouping separators.
            diskSizeString = Long.toString(diskSizeParm.getValue());
            diskSizeParmMin = diskSizeParm.getMin();
            diskSizeParmMax = diskSizeParm.getMax();

            setDiskSizeRange(JSFUtils.getLocalizedRange(diskSizeParmMin, diskSizeParmMax));
        }

        // Parse file format parameter
        fileFormatParm = (ParameterSelectionList) knownParms.getParameter(244);
        if(fileFormatParm != null)
        {
            // store visibility for this field
            m_fileFormatVisibility = fileFormatParm.getVisibility();

        	// INACTIVE shows the dropdown disabled, and NOT_SUPPORTED hides it entirely.
        	fileFormatDisabled = (m_fileFormatVisibility == Visible.INACTIVE);
        	fileFormatRendered = (m_fileFormatVisibility != Visible.NOT_SUPPORTED);
            if(m_fileFormatVisibility != Visible.NOT_SUPPORTED)
            {
                // The list is rebuilt on every load, so items from an earlier capability never
                // linger.
                fileFormatItems.clear();

                // Get list of values for this parameter
                SelectionList optionList = fileFormatParm.getOptions();
                Selection options[] = null;
                if(optionList != null)
                {
                    options = optionList.getSelections();
                    if(options != null)
                    {
                        // add all possible values
                        SelectItem item = null;
                        for(int i = 0; i < options.length; i++)
                        {
                            item = new SelectItem();
                            item.setLabel(options[i].getLabel());
                            // Ids are stored as strings so they compare directly with
                            // fileFormatValue and the id match in setParms.
                            item.setValue(String.valueOf(options[i].getId()));
                            fileFormatItems.add(item);
                        }
                    }
                }

                // Get selected item
                SelectionList selItemsList = fileFormatParm.getValues();
                Selection selItems[] = null;
                String selItem = "";
                if(selItemsList != null)
                {
                    selItems = selItemsList.getSelections();
                }

                // Only the first preselected entry is used, and any further selections are
                // ignored.
                if ((selItemsList != null) && (selItems != null) && (selItems.length != 0) && (selItems[0] != null))
                {
                    // set selected value
                    selItem = String.valueOf(selItems[0].getId());
                }
                else
                {
                	Logger.info("Parameter PARAM_DISK_PRIMARY_DISK_FILE_FORMAT " +
                    		"does not contain a selected item.  Will attempt to select first item in list.");

                	// select first item in list
                	if((fileFormatItems != null) && (!fileFormatItems.isEmpty()) && 
                	   (fileFormatItems.get(0) != null) && (fileFormatItems.get(0).getValue() != null))
                    {
                		// If nothing is preselected, the first option becomes the default. With no
                		// options at all, fileFormatValue ends as "".
                		selItem = String.valueOf(fileFormatItems.get(0).getValue());
                    }
                }

        		fileFormatValue = selItem;
            }
        }

        // Parse selected storage pool
        selectedPoolParm = (ParameterText) knownParms.getParameter(246);
        if((selectedPoolParm != null) && (selectedPoolParm.getVisibility() != Visible.NOT_SUPPORTED))
        {
        	selectedPoolName = selectedPoolParm.getValue();
        }

    }

    /**
	 * Returns whether an icon is rendered next to the tab title
	 *
	 * @return <code>true</code> if the icon is rendered
	 */
	public boolean isIconRendered()
	{
		return false;
	}

	/**
	 * Returns the name of the icon image that is rendered next to the tab title
	 *
	 * @return the icon image name
	 */
	public String getIconImage()
	{
		return "";
	}

	/**
	 * Return the title of this bean to be displayed on the tab
	 *
	 * @return title of bean.
	 */
	public String getPropertiesTabTitle()
	{
		return ImageConsoleStringFetcher.getString("KVMPrimaryDiskPageBeanTitle", ImageLocale.current());
	}

	/**
	 * Return the title to be displayed in the bean panel
	 *
	 * @return panel title
	 */
	public String getPropertiesTitle()
	{
		return null;
	}

	/**
	 * Return the description to be displayed in the bean panel
	 *
	 * @return panel description
	 */
	public String getPropertiesDescription()
	{
		return "PropDesc";
	}

	/**
	 * This tells if the panel is the last substep in a step on the wizard.
	 *
	 * @return true if this panel is the last substep in the wizard step.
	 */
	public boolean isLastSubstep()
	{
		return false;
	}

    /**
     * Called just before user side of operation.  Returns parameter list for this
     * tab to operation manager.
     *
     * @return the list of parameters to be added to the operation
     */
	public List<Parameter> getSettingsFromBean()
	{
        // Every parameter that was found is returned, whatever its visibility. Parameters absent
        // from the capability are simply left out.
        List<Parameter> parameters = new Vector<Parameter>();
        if (volumeLabelParm != null)
        {
            parameters.add(volumeLabelParm);
        }
        if (diskSizeParm != null)
        {
            parameters.add(diskSizeParm);
        }
        if (fileFormatParm != null)
        {
            parameters.add(fileFormatParm);
        }
        if (selectedPoolParm != null)
        {
            parameters.add(selectedPoolParm);
        }
        return parameters;
	}

	/**
	 * Returns a plain text summary of this page's settings
	 *
	 * @return summary text
	 */
	 public String getSummary()
	 {
		 // Each entry starts on a new line indented by two spaces. The file format entry, when
		 // present, ends the text with a newline.
		 final String TAB = "\n  ";
	    StringBuffer procText = new StringBuffer();
		procText.append('\n');

		// Main section
		procText.append(ImageConsoleStringFetcher.getString("PrimaryDiskPageBeanTitleForSummary"));
		procText.append(TAB);

		procText.append(ImageConsoleStringFetcher.getString("KVMPrimaryDiskPageBeanStoragePoolLabel"));
		procText.append(' ');
		procText.append(selectedPoolName);
		procText.append(TAB);

		procText.append(ImageConsoleStringFetcher.getString("KVMPrimaryDiskPageBeanVolumeLabel"));
		procText.append(' ');
		procText.append(volumeLabel);
		procText.append(TAB);

		procText.append(ImageConsoleStringFetcher.getString("KVMPrimaryDiskPageBeanSize"));
		procText.append(' ');
		// This is the last parsed long, appended without grouping, so 2048 prints as "2048"
		// regardless of locale.
		procText.append(diskSize);
		procText.append(' ');
		procText.append(ImageConsoleStringFetcher.getString("STORAGE_MB"));
		procText.append(TAB);

		// File Format (only if visible)
		if((m_fileFormatVisibility != Visible.NOT_SUPPORTED) && (m_fileFormatVisibility != Visible.INACTIVE))
		{
			procText.append(ImageConsoleStringFetcher.getString("KVMPrimaryDiskPageBeanFileFormat"));
			procText.append(' ');
			procText.append(fileFormatValue);
			procText.append('\n');
		}

		return procText.toString();
	}

	 public List<CommonSummaryTableNode> getDetailsTableNodeSummary()
	{
		ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
		CommonSummaryTableNode node = null;;

		// Add blank page heading
		tableDetails.add(CommonSummaryTableNode.getEmptyRow());

		// Add Section heading
		node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("PrimaryDiskPageBeanTitleForSummary"), "");
		tableDetails.add(node);

		// Add blank row after heading
		tableDetails.add(CommonSummaryTableNode.getEmptyRow());

		node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("KVMPrimaryDiskPageBeanStoragePoolLabel"), selectedPoolName);
		tableDetails.add(node);

		node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("KVMPrimaryDiskPageBeanVolumeLabel"), volumeLabel);
		tableDetails.add(node);

		// The size takes two rows: a label row with an empty value, then the number paired with
		// the unit string.
		node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("KVMPrimaryDiskPageBeanSize"), "");
		tableDetails.add(node);

		node = new CommonSummaryTableNode(Long.toString(diskSize), ImageConsoleStringFetcher.getString("STORAGE_MB"));
		tableDetails.add(node);

		// File Format (only if visible)
		if((m_fileFormatVisibility != Visible.NOT_SUPPORTED) && (m_fileFormatVisibility != Visible.INACTIVE))
		{
			node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("KVMPrimaryDiskPageBeanFileFormat"), fileFormatValue);
			tableDetails.add(node);
		}

		// Add blank row at the end of the section
		tableDetails.add(CommonSummaryTableNode.getEmptyRow());

		return tableDetails;
	}

	/**
	 * Returns whether or not "File Format" field should be shown
	 *
	 * @return <code>true</code> if file format dropdown field should be shown
	 */
	public boolean isFileFormatRendered()
	{
		return fileFormatRendered;
	}

    /**
	 * Returns whether or not "File Format" field should be disabled
	 *
	 * @return <code>true</code> if file format dropdown field should be disabled
	 */
	public boolean isFileFormatDisabled()
	{
		return fileFormatDisabled;
	}

	/**
	 * Returns concatenated string: label and it's value for selected storage pool
	 *
	 * @return string of a label and its value
	 */
	public String getSelectedPoolLabel()
	{
        return ImageConsoleStringFetcher.getString("KVMPrimaryDiskPageBeanStoragePoolLabel", ImageLocale.current()) + " "+ selectedPoolName;
	}

	/**
	 * Returns page ID
	 * 
	 * @return page ID
	 */
	@Override
	protected String getPageToBeValidatedID()
    {
        // This id is sent with both field and page validation requests.
        return "PRIMARY_DISK_PAGE";
    }
}
