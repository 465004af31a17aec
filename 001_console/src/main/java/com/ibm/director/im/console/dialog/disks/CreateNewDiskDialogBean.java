/*
 * Backs a JSF modal dialog that either creates a new disk in a storage pool or edits an existing
 * disk's properties, depending on editProps. loadDataFromCapabilityObject copies the known
 * parameters of a Capability into plain fields, dropdown item lists and render or disable flags.
 * The page binds to those fields, and save writes them back into the same parameter objects.
 * okAction then validates and sends a create or update capability through the container, and hands
 * the result to the parent page bean. In create mode the OK button and most inputs stay disabled
 * until applyButtonAction has taken a storage pool from the table and reloaded the dependent data.
 */
package com.ibm.director.im.console.dialog.disks;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleBaseBean;
import com.ibm.director.im.console.tabbedPanel.editHost.EditHostDiskPageBean;
import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.createVirtualServer.CreateVirtualServerDiskPageBean;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.PageStatus;
import pagecode.PageCodeBase;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

/**
 * Builds on GenericUITableBean, whose m_tableParm holds the storage pool table parameter that this
 * bean loads, clears and sends back with its settings.
 */
public class CreateNewDiskDialogBean extends GenericUITableBean {

	/**
	 * Managed-bean name used by getInstance to resolve this bean and also embedded in the string
	 * from getHomeParms.
	 */
	private static final String BEAN_NAME = "createNewDiskDialogBean";
	/**
	 * Id of the storage pool table widget; returned by getComponent and used for the pre-selection
	 * and home parameters. applyButtonAction and storagePoolSelectionChangedSinceApply use the
	 * same literal text.
	 */
	private static final String COMPONENT = "createNewStoragePoolNavWidget";
	/**
	 * Client ids of the two inputs that validate marks invalid, so the page can highlight the
	 * field that failed.
	 */
	private static final String VOLUME_LABEL_ID = "createVolumeLabelText";
	private static final String DISK_SIZE_ID = "createDiskSizeText";
	private static final String LEARN_MORE_DISK_HELP_ID = "com.ibm.director.im.console.dialog.disks.CreateNewDiskDialogBean.Disk";
	private static final String LEARN_MORE_STORAGE_HELP_ID = "com.ibm.director.im.console.dialog.disks.CreateNewDiskDialogBean.Storage";

	/**
	 * Parameter objects captured by the last loadDataFromCapabilityObject call; each stays null
	 * when the capability did not carry it, and save writes user input back into these same
	 * objects.
	 */
	private ParameterText selectedPoolParm = null;

	private ParameterText volumeLabelParm = null;

	private ParameterLong diskSizeParm = null;

	private ParameterSelectionList fileFormatParm = null;

	private ParameterSelectionList logicalDeviceParm = null;

	private ParameterSelectionList virtualBusTypeParm=null;

	private ParameterSelectionList emulationParm=null;

	private ParameterSelectionList storageConnectionParm=null;

	/**
	 * Display name and unique id of the pool chosen by the last apply; the unique id is what
	 * storagePoolSelectionChangedSinceApply compares against the current table selection.
	 */
	private String selectedStoragePoolName = "";

	private String selectedStoragePoolUniqueId = "";

	private String volumeLabel = "";

	private long diskSize = 0;

	private String diskSizeRange = "";

	private List<SelectItem> fileFormatItems = new ArrayList<SelectItem>();

	private String fileFormatValue = "";

	private List<SelectItem> logicalDeviceItems = new ArrayList<SelectItem>();

	private String logicalDeviceValue = "";

	private List<SelectItem> virtualBusTypeItems = new ArrayList<SelectItem>();

	private String virtualBusTypeValue = "";

	private List<SelectItem> emulationItems = new ArrayList<SelectItem>();

	/**
	 * Starting value only; loading a supported emulation parameter replaces it with the selected
	 * option id as a string.
	 */
	private String emulationValue = "Hard Disk";

	/**
	 * Holds the label, not the id, of the selected emulation option, for showing the choice as
	 * text in create mode.
	 */
	private String createEmulationValue = "";

    private List<SelectItem> storageConnectionItems = new ArrayList<SelectItem>();
    
    /**
     * Starting value only; a load with a supported storage connection parameter replaces it with
     * an option id or an empty string.
     */
    private String storageConnectionValue = "NPIV";
    
	/**
	 * Render and disable flags read by the page; setEditProps sets them by mode and
	 * loadDataFromCapabilityObject adjusts several of them from parameter visibility.
	 */
	private boolean storagePoolRendered = true;

	private boolean createVolumeLabelRendered = false;

	private boolean editVolumeLabelRendered = false;

	private boolean volumeLabelDisabled = false;

	private boolean createDiskSizeRendered = false;

	private boolean editDiskSizeRendered = false;

	private boolean diskSizeDisabled = false;

	private boolean createFileFormatRendered = false;

	private boolean editFileFormatRendered = false;

	private boolean fileFormatDisabled = false;

	private boolean logicalDeviceRendered = true;
	
	private boolean logicalDeviceDisabled= false;

	private boolean virtualBusTypeRendered = true;

	private boolean virtualBusTypeDisabled = false;

	private boolean createEmulationRendered = true;
	
	private boolean createEmulationDisabled = false;

	private boolean editEmulationRendered = false;
	
	private boolean editEmulationDisabled = true;

	private boolean storageConnectionRendered = false;
	
	/**
	 * Bounds copied from the volume label and disk size parameters on load; validate checks input
	 * against them, so while they stay 0 only an empty label and a zero size pass.
	 */
	private long volumeLabelMin = 0;

	private long volumeLabelMax = 0;

	private long diskSizeParmMin	=	0;

	private long diskSizeParmMax	=	0;
	
	/**
	 * Cached id of the dialog's form subcontainer, filled lazily by getTargetAction while it is
	 * empty.
	 */
	private String  targetAction = "";
	
	private String  panelInstructions = ImageConsoleStringFetcher.getString("DATA_DISK_CREATE_INSTRUCTIONS");
			
	/**
	 * True only after a successful apply in create mode; the OK button, the create-mode file
	 * format and emulation, and the disable getters depend on it. reset sets it back to false.
	 */
	private boolean applyButtonPressed = false;

	/**
	 * Chooses edit mode over create mode; loadDataFromCapabilityObject, save, okAction and
	 * getSettingsFromBean all read it, so setEditProps must run before loading data.
	 */
	private boolean editProps = false;
	
	/**
	 * Locale number format created on each load and used by validate to format the disk size
	 * bounds in the error message.
	 */
	private NumberFormat m_numberFormat;

	
	/**
	 * Creates a new instance of CreateNewDiskDialogBean
	 */
	public CreateNewDiskDialogBean() {
		// Copies the container type from the disk page bean of the create virtual server wizard,
		// so the later checks against types 3 and 4 see the right value even when the dialog is
		// opened from another page.
		CreateVirtualServerDiskPageBean logicalParent = CreateVirtualServerDiskPageBean.getInstance();
		int containerType = logicalParent.getContainerType();
		setContainerType(containerType);
	}

	/**
	 * Get the instance of the CreateNewDiskDialogBean
	 * 
	 * @return CreateNewDiskDialogBean
	 */
	public static CreateNewDiskDialogBean getInstance() {
		// Resolves the bean through a JSF value binding on its managed-bean name, so the instance
		// from the bean's configured scope is returned or created.
		FacesContext fc = FacesContext.getCurrentInstance();
		return (CreateNewDiskDialogBean) fc.getApplication().createValueBinding(
				"#{" + BEAN_NAME + "}").getValue(fc);
	}
	
	/**
	 * getParameterId is implemented to return the ParameterId in the
	 * capability object that contains the data displayed in this table
	 * 
	 * @return int
	 */
	protected int getParameterId() {
		// The same id 27 that loadDataFromCapabilityObject reads and casts to ParameterTable for
		// the pool table.
		return 27;
	}

	protected String getComponent() {
		return COMPONENT;
	}

	
	/**
	 * Clears the table values, the entered values, the disk size bounds and four item lists, and
	 * requires apply again. It leaves editProps, the render flags, the captured parameters and the
	 * selected dropdown values other than file format unchanged.
	 */
	public void reset() {
		if (m_tableParm != null) {
			m_tableParm.setValues(null);
		}
		fileFormatValue = "";
		diskSizeParmMin = 0;
		diskSizeParmMax = 0;
		selectedStoragePoolName = "";
		selectedStoragePoolUniqueId = "";
		volumeLabel = "";
		diskSize = 0;
		fileFormatItems.clear();
		logicalDeviceItems.clear();
		virtualBusTypeItems.clear();
		emulationItems.clear();
		applyButtonPressed = false;
	}

	
	public PageStatus validate( boolean forceValidation )
	{
		// Runs local checks first and keeps the last failing component and message. Only when both
		// local checks pass does it ask for page-level validation of every setting; a failed
		// field-level server check sets ERROR without a local message.
		PageStatus status = PageStatus.VALID;
		String component = null;
		String errorMsg = null;
			
		//Volume Label Length needs to be verified
		ParameterText validationType = new ParameterText(285,"validation type","validation type");
		// Both helper parameters tell the server-side validation what kind of check is requested
		// and which page asks, using the id from getPageToBeValidatedID.
		ParameterText pageToBeValidated = new ParameterText(286,"requesting Page", "requesting page");
		// Expects volumeLabelParm to have been set by a prior load; the label is checked only when
		// its parameter is ACTIVE.
		if( volumeLabelParm.getVisibility() == Parameter.Visible.ACTIVE  )
		{
			int len = volumeLabel.length();

			// Inclusive length check; with min 1 and max 15, a 4-character label passes while an
			// empty label fails, and the message is formatted with "1" and "15".
			if( len >= volumeLabelMin && len <= volumeLabelMax  )
			{
				if( volumeLabelParm.isValidationRequired() )
				{
					volumeLabelParm.setValue(volumeLabel);
					validationType.setValue("FIELD");
					pageToBeValidated.setValue(getPageToBeValidatedID());
					// The server check gets the parent page's disk table and the pool table as
					// context, so it can judge the label against the disks already defined.
					List<Parameter> parms = new Vector<Parameter>();
					parms.add(CreateVirtualServerDiskPageBean.getInstance().getDiskTable());
					parms.add(m_tableParm);
					boolean valid = validateToResourceFeature(validationType, pageToBeValidated,volumeLabelParm, parms);
					if( ! valid )
					{
						status = PageStatus.ERROR;
						component = VOLUME_LABEL_ID;
					}
				}
			}
			else
			{
				//volume label length is out of range
				Object[] substitutionVariables = {
						String.valueOf(volumeLabelMin),
						String.valueOf(volumeLabelMax)};
				errorMsg = ImageConsoleStringFetcher.getString("DEPLOY_WIZARD_VOLUME_LABEL_LENGTH_ERROR");
				errorMsg =MessageFormat.format(errorMsg, substitutionVariables); 	
				status = PageStatus.ERROR;
				component = VOLUME_LABEL_ID;
			}

		}

		
		// Validate the disk size, if present
		if (diskSizeParm != null)
		{
			// Case for a range
			if
			(
				diskSize < diskSizeParmMin
				||
				diskSize > diskSizeParmMax
			)
			{
				// Inclusive range check on the raw long; with bounds 1 and 2048, a size of 4096
				// fails and both bounds are shown through the locale format, e.g. "2,048" in
				// English. When the label check also failed, this message and component replace
				// its ones, so only one error is shown.
				status = PageStatus.ERROR;
				component = DISK_SIZE_ID;
				errorMsg = ImageConsoleStringFetcher.getString("SizeValueError");
				Object[] args = {m_numberFormat.format(Long.valueOf(diskSizeParmMin)),
						         m_numberFormat.format(Long.valueOf(diskSizeParmMax))};
				errorMsg = MessageFormat.format(errorMsg, args);
			}
		}
		
		// On error, shows at most one message and flags the matching input invalid so JSF keeps
		// the value and marks the field.
		if (status == PageStatus.ERROR) {
			if (errorMsg != null) {
				FacesContext fc = FacesContext.getCurrentInstance();
				ErrorMessageHelper.displayMessage(fc, errorMsg);			
			}
			if (component != null) {
				UIComponent uiComp = PageCodeBase.findComponentInRoot(component);
				if (uiComp instanceof UIInput) {
					((UIInput) uiComp).setValid(false);
				}
			}
			
		} else {

			// Reuses the helper parameters, now asking for a whole-page check over the list from
			// getSettingsFromBean; its boolean alone decides the returned status.
			validationType.setValue("PAGE");
			pageToBeValidated.setValue(getPageToBeValidatedID());
			boolean isValid=validateToResourceFeature(validationType, pageToBeValidated, null, getSettingsFromBean());
			status = (isValid) ? PageStatus.VALID: PageStatus.ERROR;
		
		}
		return status;
	} //END		VALIDATE		

	
	/**
	 * This bean supplies no known parameters of its own and always answers null.
	 */
	public ParameterList getKnownParameters(int id)
	{
		// No known parameters here
		return null;
	}
	
	
	public void loadDataFromCapabilityObject(Capability capability) {
		
		// Recreated on every load so the formatting follows the current console locale.
		m_numberFormat = NumberFormat.getInstance(IMConsoleBaseBean.getLocale());
		
		ParameterList knownParms = capability.getKnownParameterList();

		//Table (i.e. List) for Potential Storage Pools
		m_tableParm = (ParameterTable) knownParms.getParameter(27);

		//Display error message, if list of storage pools is empty
		if ((m_tableParm != null) && (m_tableParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)) {
			
			// An empty pool list only shows an error message; the rest of the load still runs.
			ParameterList rowOptions = m_tableParm.getOptions();
			ParameterList[] rows = rowOptions.getNestedParameterLists();

			if (rows.length == 0) {
				String errorMsg = ImageConsoleStringFetcher.getString("DATA_DISK_NO_STORAGE_POOLS");
				FacesContext fc = FacesContext.getCurrentInstance();
				ErrorMessageHelper.displayMessage(fc, errorMsg);			
			}
		}
		//TextBox for Selected Storage Pool
		selectedPoolParm = (ParameterText) knownParms.getParameter(248);
		// Each field follows one rule: a missing or NOT_SUPPORTED parameter leaves the field as it
		// was, and a null value becomes an empty string.
		if ((selectedPoolParm != null) && (selectedPoolParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)) {
			selectedStoragePoolName = selectedPoolParm.getValue();
			if (selectedStoragePoolName == null) selectedStoragePoolName = "";
		}

		//TextBox for Volume Label
		volumeLabelParm = (ParameterText) knownParms.getParameter(25);
		if ((volumeLabelParm != null) && (volumeLabelParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)) {
			volumeLabel = volumeLabelParm.getValue();
			if (volumeLabel == null) volumeLabel = "";
			// These bounds feed the length check in validate.
			volumeLabelMin=volumeLabelParm.getMin(); 
			volumeLabelMax=volumeLabelParm.getMax();
		}

		//TextBox for Disk Size
		diskSizeParm = (ParameterLong) knownParms.getParameter(26);
		if ((diskSizeParm != null) && (diskSizeParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)) {
			// Chooses the create or the edit form of the size input from the mode; diskSize takes
			// the parameter value as it stands.
			if (editProps) {
				createDiskSizeRendered = false;
				editDiskSizeRendered = true;
			} else {
				createDiskSizeRendered = true;
				editDiskSizeRendered = false;
			}
			diskSize = diskSizeParm.getValue();
			diskSizeParmMin=diskSizeParm.getMin();
			diskSizeParmMax=diskSizeParm.getMax();

			// Keeps a localized text of the allowed size range for the page to show beside the
			// input.
			setDiskSizeRange(JSFUtils.getLocalizedRange(diskSizeParmMin, diskSizeParmMax));
		}

		//Dropdown for File Format
		fileFormatParm = (ParameterSelectionList) knownParms.getParameter(249);
		// The dropdowns below share one pattern: a skipped parameter keeps its old state,
		// NOT_SUPPORTED hides the control, and otherwise every option becomes a SelectItem whose
		// value is its id as a string.
		if (fileFormatParm != null) {
			Parameter.Visible fileFormatVisibility = fileFormatParm.getVisibility();
			if (fileFormatVisibility != Parameter.Visible.NOT_SUPPORTED) {
				// INACTIVE visibility shows the control but disables it; ACTIVE and CONSTANT leave
				// it enabled.
				fileFormatDisabled = (fileFormatVisibility == Parameter.Visible.INACTIVE);
				if (editProps) {
					createFileFormatRendered = false;
					editFileFormatRendered = true;
				} else {
					createFileFormatRendered = true;
					editFileFormatRendered = false;
				}
	
				SelectionList optionList = fileFormatParm.getOptions();
				Selection[] options = null;
				// Cleared first so that reloading after apply does not add the options a second
				// time.
				fileFormatItems.clear();
				if (optionList != null) {
					options = optionList.getSelections();
					if ( options != null ) {
						for (Selection option : options) {
							SelectItem item = new SelectItem();
							item.setLabel(option.getLabel());
							item.setValue(String.valueOf(option.getId()));
							fileFormatItems.add(item);
						}
					}
				}
				
				SelectionList selItemsList = fileFormatParm.getValues();
				Selection[] selItems = null;
				String selItem = "";
				if (selItemsList != null) {
					selItems = selItemsList.getSelections();
				}
				// The first selected value wins. Without one, the first option's value is used,
				// and with no options the value becomes "", e.g. options ids 3 and 5 with no
				// selection give "3".
				if ((selItemsList != null) && (selItems != null) && (selItems.length != 0) && (selItems[0] != null) ) {
					selItem = String.valueOf(selItems[0].getId());
				} else {
					Logger.info("Parameter PARAM_DISK_PRIMARY_DISK_FILE_FORMAT does not contain a selected item.  Will attempt to select first item in list.");
					if ( (fileFormatItems != null) && (!fileFormatItems.isEmpty()) && (fileFormatItems.get(0) != null) && (fileFormatItems.get(0).getValue() != null) ) {
						selItem = String.valueOf(fileFormatItems.get(0).getValue());
					}
				}
				fileFormatValue = selItem;
			} else {
				createFileFormatRendered = false;
				editFileFormatRendered = false;
			}
		}
		
		

		//Dropdown for Logical Device
		logicalDeviceParm = (ParameterSelectionList) knownParms.getParameter(280);
		if (logicalDeviceParm != null) {
			Parameter.Visible logicalDeviceVisibility = logicalDeviceParm.getVisibility();
			if (logicalDeviceVisibility != Parameter.Visible.NOT_SUPPORTED) {
				// This control is shown in edit mode only; in create mode it is still loaded but
				// stays hidden.
				logicalDeviceDisabled = (logicalDeviceVisibility == Parameter.Visible.INACTIVE) ;

				if(editProps) {
					logicalDeviceRendered = true;
				}
				else
				{
					logicalDeviceRendered = false;
				}

				SelectionList optionList = logicalDeviceParm.getOptions();
				Selection[] options = null;
				logicalDeviceItems.clear();
				if (optionList != null) {
					options = optionList.getSelections();
					if ( options != null ) {
						for (Selection option : options) {
							SelectItem item = new SelectItem();
							item.setLabel(option.getLabel());
							item.setValue(String.valueOf(option.getId()));
							logicalDeviceItems.add(item);
						}
					}
				}
				
				SelectionList selItemsList = logicalDeviceParm.getValues();
				Selection[] selItems = null;
				String selItem = "";
				if (selItemsList != null) {
					selItems = selItemsList.getSelections();
				}
				if ((selItemsList != null) && (selItems != null) && (selItems.length != 0) && (selItems[0] != null) ) {
					selItem = String.valueOf(selItems[0].getId());
				} else {
					Logger.info("Parameter PARAM_DISK_VIRTUAL_DISK_LOGICAL_DEVICE_NAME does not contain a selected item.  Will attempt to select first item in list.");
					if ( (logicalDeviceItems != null) && (!logicalDeviceItems.isEmpty()) && (logicalDeviceItems.get(0) != null) && (logicalDeviceItems.get(0).getValue() != null) ) {
						selItem = String.valueOf(logicalDeviceItems.get(0).getValue());
					}
				}
				logicalDeviceValue = selItem;
			} else {
				logicalDeviceRendered = false;
			}
		}
		
		// Dropdown for Virtual Bus Type
		virtualBusTypeParm = (ParameterSelectionList) knownParms.getParameter(281);
		if (virtualBusTypeParm != null) {
			Parameter.Visible virtualBusTypeVisibility = virtualBusTypeParm.getVisibility();
			if (virtualBusTypeVisibility != Parameter.Visible.NOT_SUPPORTED) {
				// The bus type control is rendered whenever its parameter is supported, in either
				// mode.
				virtualBusTypeRendered = true;
				virtualBusTypeDisabled = (virtualBusTypeVisibility == Parameter.Visible.INACTIVE) ;
				
				SelectionList optionList = virtualBusTypeParm.getOptions();
				Selection[] options = null;
				virtualBusTypeItems.clear();
				if (optionList != null) {
					options = optionList.getSelections();
					if ( options != null ) {
						for (Selection option : options) {
							SelectItem item = new SelectItem();
							item.setLabel(option.getLabel());
							item.setValue(String.valueOf(option.getId()));
							virtualBusTypeItems.add(item);
						}
					}
				}
				
				SelectionList selItemsList = virtualBusTypeParm.getValues();
				Selection[] selItems = null;
				String selItem = "";
				if (selItemsList != null) {
					selItems = selItemsList.getSelections();
				}
				if ((selItemsList != null) && (selItems != null) && (selItems.length != 0) && (selItems[0] != null) ) {
					selItem = String.valueOf(selItems[0].getId());
				} else {
					Logger.info("Parameter PARAM_DISK_VIRTUAL_DISK_VIRTUAL_BUS_TYPE does not contain a selected item.  Will attempt to select first item in list.");
					if ( (virtualBusTypeItems != null) && (!virtualBusTypeItems.isEmpty()) && (virtualBusTypeItems.get(0) != null) && (virtualBusTypeItems.get(0).getValue() != null) ) {
						selItem = String.valueOf(virtualBusTypeItems.get(0).getValue());
					}
				}
				virtualBusTypeValue = selItem;
			} else {
				virtualBusTypeRendered = false;
			}
		}
		
		//Dropdown for Emulation Type
		emulationParm = (ParameterSelectionList) knownParms.getParameter(290);
		if (emulationParm != null) {
			Parameter.Visible emulationVisibility = emulationParm.getVisibility();
			if (emulationVisibility != Parameter.Visible.NOT_SUPPORTED) {
				
				// Each mode has its own control and its own disable flag, so INACTIVE disables
				// only the control for the current mode.
				if(editProps) {
					createEmulationRendered = false;
					editEmulationRendered = true;
					editEmulationDisabled = (emulationVisibility == Parameter.Visible.INACTIVE);
				} else {
					createEmulationRendered=true;
					editEmulationRendered=false;
					createEmulationDisabled = (emulationVisibility == Parameter.Visible.INACTIVE);
				}
								
				SelectionList optionList = emulationParm.getOptions();
				Selection[] options = null;
				emulationItems.clear();
				if (optionList != null) {
					options = optionList.getSelections();
					if ( options != null ) {
						for (Selection option : options) {
							SelectItem item = new SelectItem();
							item.setLabel(option.getLabel());
							item.setValue(String.valueOf(option.getId()));
							emulationItems.add(item);
						}
					}
				}
				
				SelectionList selItemsList = emulationParm.getValues();
				Selection[] selItems = null;
				String selItem = "";
				String selLabel = "";				
				if (selItemsList != null) {
					selItems = selItemsList.getSelections();
				}
				if ((selItemsList != null) && (selItems != null) && (selItems.length != 0) && (selItems[0] != null) ) {
					// The label is kept with the id so the create-mode text can show the chosen
					// emulation by name.
					selItem = String.valueOf(selItems[0].getId());
					selLabel = String.valueOf(selItems[0].getLabel());
				} else {
					Logger.info("Parameter PARAM_DISK_VIRTUAL_DISK_EMULATION does not contain a selected item.  Will attempt to select first item in list.");
					if ( (emulationItems != null) && (!emulationItems.isEmpty()) && (emulationItems.get(0) != null) && (emulationItems.get(0).getValue() != null) ) {
						selItem = String.valueOf(emulationItems.get(0).getValue());
						selLabel = String.valueOf(emulationItems.get(0).getLabel());
					}
				}
				emulationValue = selItem;		
				createEmulationValue = selLabel;

			} else {
				createEmulationRendered=false;
				editEmulationRendered=false;
			}
		}
		
		// Dropdown for Storage Connection
		storageConnectionParm = (ParameterSelectionList) knownParms.getParameter(282);

		// Reset on each load so a capability without this parameter hides the control.
		storageConnectionRendered = false;
		
		if (storageConnectionParm != null) {
			Parameter.Visible storageConnectionVisibility = storageConnectionParm.getVisibility();
			if (storageConnectionVisibility != Parameter.Visible.NOT_SUPPORTED) {
				if(editProps) {
					storageConnectionRendered = true;
				} else {
					// In create mode, container type 3 never shows the storage connection choice,
					// though its value is still loaded and saved.
					if(getContainerType() != 3) {
						storageConnectionRendered = true;
					}
				}
				
				SelectionList optionList = storageConnectionParm.getOptions();
				Selection[] options = null;
				storageConnectionItems.clear();
				if (optionList != null) {
					options = optionList.getSelections();
					if ( options != null ) {
						for (Selection option : options) {
							SelectItem item = new SelectItem();
							item.setLabel(option.getLabel());
							item.setValue(String.valueOf(option.getId()));
							storageConnectionItems.add(item);
						}
					}
				}

				SelectionList selItemsList = storageConnectionParm.getValues();
				Selection[] selItems = null;
				String selItem = "";
				if (selItemsList != null) {
					selItems = selItemsList.getSelections();
				}
				if ((selItemsList != null) && (selItems != null) && (selItems.length != 0) && (selItems[0] != null) ) {
					selItem = String.valueOf(selItems[0].getId());
				} else {
					Logger.info("Parameter PARAM_DISK_VIRTUAL_DISK_STORAGE_CONNECTION does not contain a selected item.  Will attempt to select first item in list.");
					if ( (storageConnectionItems != null) && (!storageConnectionItems.isEmpty()) && (storageConnectionItems.get(0) != null) && (storageConnectionItems.get(0).getValue() != null) ) {
						selItem = String.valueOf(storageConnectionItems.get(0).getValue());
					}
				}
				storageConnectionValue = selItem;
			}
		}
	} //END loadDataFromCapabilityObject

	
	/**
	 * In create mode the pool table selection is saved first, as selected rows for container type
	 * 4 or through the base save otherwise. Each captured parameter is then written only if its
	 * visibility allows input.
	 */
	public void save() {
		if( !editProps )
		{
			// 4 = host container
			if( getContainerType() == 4 )
			{	super.saveSelectedRows();	}
			else {	super.save();	}
		}
		
		// Text and size are written only for ACTIVE parameters; the dropdowns also accept
		// CONSTANT, except file format, which needs ACTIVE.
		if( volumeLabelParm != null && volumeLabelParm.getVisibility() == Parameter.Visible.ACTIVE )
		{	volumeLabelParm.setValue( volumeLabel );	}
		if( diskSizeParm != null && diskSizeParm.getVisibility() == Parameter.Visible.ACTIVE )
		{	diskSizeParm.setValue( diskSize );	}
		if( fileFormatParm != null && fileFormatParm.getVisibility() == Parameter.Visible.ACTIVE )
		{
			SelectionList optionList = fileFormatParm.getOptions();
			if ( optionList != null ) {
				Selection[] options = optionList.getSelections();
				for (Selection option : options) {
					// Compares the stored string with each option's id through String.equals and,
					// on the first match, sets that option as the only value; with no match the
					// earlier values are kept.
					if ( fileFormatValue != null && fileFormatValue.equals( option.getId() ) ) {
						Selection[] values = { option };
						fileFormatParm.setValues( values );
						break;
					}
				}
			} else {
				// A parameter without an options list gets an empty selection rather than keeping
				// an old value.
				fileFormatParm.setValues( new Selection[0] );
			}
		}
		if( logicalDeviceParm != null && ( logicalDeviceParm.getVisibility() == Parameter.Visible.ACTIVE || logicalDeviceParm.getVisibility() == Parameter.Visible.CONSTANT ) )
		{
			SelectionList optionList = logicalDeviceParm.getOptions();
			if ( optionList != null ) {
				Selection[] options = optionList.getSelections();
				for (Selection option : options) {
					if ( logicalDeviceValue != null && logicalDeviceValue.equals( option.getId() ) ) {
						Selection[] values = { option };
						logicalDeviceParm.setValues( values );
						break;
					}
				}
			} else {
				logicalDeviceParm.setValues( new Selection[0] );
			}
		}
		if( virtualBusTypeParm != null && ( virtualBusTypeParm.getVisibility() == Parameter.Visible.ACTIVE || virtualBusTypeParm.getVisibility() == Parameter.Visible.CONSTANT ) )
		{	
			SelectionList optionList = virtualBusTypeParm.getOptions();
			if ( optionList != null ) {
				Selection[] options = optionList.getSelections();
				for (Selection option : options) {
					if ( virtualBusTypeValue != null && virtualBusTypeValue.equals( option.getId() ) ) {
						Selection[] values = { option };
						virtualBusTypeParm.setValues( values );
						break;
					}
				}
			} else {
				virtualBusTypeParm.setValues( new Selection[0] );
			}
		}
		if( emulationParm != null && ( emulationParm.getVisibility() == Parameter.Visible.ACTIVE || emulationParm.getVisibility() == Parameter.Visible.CONSTANT ) )
		{
			SelectionList optionList = emulationParm.getOptions();
			if ( optionList != null ) {
				Selection[] options = optionList.getSelections();
				for (Selection option : options) {
					if ( emulationValue != null && emulationValue.equals( option.getId() ) ) {
						Selection[] values = { option };
						emulationParm.setValues( values );
						break;
					}
				}
			} else {
				emulationParm.setValues( new Selection[0] );
			}
		}
		if( storageConnectionParm != null && ( storageConnectionParm.getVisibility() == Parameter.Visible.ACTIVE || storageConnectionParm.getVisibility() == Parameter.Visible.CONSTANT ) )
		{
			SelectionList optionList = storageConnectionParm.getOptions();
			if ( optionList != null ) {
				Selection[] options = optionList.getSelections();
				for (Selection option : options) {
					if ( storageConnectionValue != null && storageConnectionValue.equals( option.getId() ) ) {
						Selection[] values = { option };
						storageConnectionParm.setValues( values );
						break;
					}
				}
			} else {
				storageConnectionParm.setValues( new Selection[0] );
			}
		}
	}//END Save
	

	
	
	/**
	 * Builds the parameter list sent with validation, dependent-data and OK requests, in a fixed
	 * order and skipping nulls. The pool table and the selected pool parameter are sent only in
	 * create mode.
	 */
	public List<Parameter> getSettingsFromBean() {
		List<Parameter> parameters = new Vector<Parameter>();

		Parameter disksParm;
		// Container type 4 takes the disk list from the host disk page bean; every other type
		// takes it from the wizard's disk page bean.
		if( getContainerType() == 4 )
		{	disksParm = EditHostDiskPageBean.getInstance().getTableParm();	}
		else
		{	disksParm = CreateVirtualServerDiskPageBean.getInstance().getAssignedDisksParm();	}

		if(disksParm != null) {
			parameters.add(disksParm);
		}

		if( !editProps )
		{
			if(m_tableParm != null) {
				parameters.add(m_tableParm);
			}
			if(selectedPoolParm != null) {
				parameters.add(selectedPoolParm);
			}
		}
		if(diskSizeParm != null ) {
			parameters.add(diskSizeParm);
		}

		if(volumeLabelParm != null) {
			parameters.add(volumeLabelParm );
		}
		if(fileFormatParm != null) {
			parameters.add(fileFormatParm );
		}
		if(logicalDeviceParm != null) {
			parameters.add(logicalDeviceParm);
		}
		if(virtualBusTypeParm != null) {
			parameters.add(virtualBusTypeParm);
		}
		if(emulationParm != null) {
			parameters.add(emulationParm);
		}
		if(storageConnectionParm != null) {
			parameters.add(storageConnectionParm);
		}
		
		return parameters;
		
	}

	/**
	 * Checks the pool selection, then saves and validates. Only a status that allows completion
	 * builds, sends and hands over the capability and closes the dialog, so on any failure the
	 * dialog stays open with its messages.
	 */
	public void okAction(){
		// Turns on the message box of the wizard's disk page before any error handling, so
		// messages shown below have a place to appear.
		CreateVirtualServerDiskPageBean.getInstance().setMessageBoxRendered(true);
		
		clearAllErrorMessages();
		
		// Ensure selected Storage Pool did not change recently
		if ( storagePoolSelectionChangedSinceApply() ) {
			String errorMsg = ImageConsoleStringFetcher.getString("DATA_DISK_STORAGE_POOL_CHANGED");
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), errorMsg);			
			return;
		}
		
		save();
		PageStatus status = validate( false );

		if ( status.isAllowCompletion() ) {
			List<Parameter> parmVec = getSettingsFromBean();
			// For containers other than type 4, the wizard's disk table goes along too, so the
			// returned capability carries the list that loadDataIntoList rebuilds.
			if( getContainerType() != 4 )	{	parmVec.add( CreateVirtualServerDiskPageBean.getInstance().getDiskTable() );	}
			ParameterList parmsList = new ParameterList(parmVec);
			Capability capability;
				
			// 11 = update virtual disk, 10 = create primary virtual disk
			if( editProps )
			{
				// Edit mode sends capability 11 and create mode sends 10, both with the same
				// parameter list.
				capability = new Capability(11, parmsList);
			} else {
				capability = new Capability(10, parmsList);	
			}
			
			// The same capability object then goes to the parent bean that matches the container
			// type, so that bean reloads its disk list from the response.
			getCapabilityViaContainer(capability);
			
			if( getContainerType() == 4 )
			{
				EditHostDiskPageBean.getInstance().loadDataFromCapabilityObject(capability);
			}
			else
			{
				CreateVirtualServerDiskPageBean.getInstance().loadDataIntoList(capability);
			}
		
			// Closes the dialog through the navigation GUI service stored in the current thread
			// context.
			INavGuiService guiService = ( INavGuiService ) ThreadContextService.getCurrent().getAttribute( INavGuiService.class.getName() );
			guiService.hideDialog();
		}
	}//END	okAction
	
	
	/**
	 * The action performed when the user leaves without saving the modal dialog.
	 * 
	 */
	public void cancelAction(){
		// Closes without saving, so the captured parameters keep the values from the last save or
		// apply.
		clearAllErrorMessages();

		INavGuiService guiService = ( INavGuiService ) ThreadContextService.getCurrent().getAttribute( INavGuiService.class.getName() );
		guiService.hideDialog();
	}

	
	/**
	 * Applies the selected storage pool and loads the data that depends on it.
	 * 
	 */
	public void applyButtonAction(){
	    // Reads the selected pool row, records its name and unique id, then saves and reloads the
	    // fields that depend on the pool. With no row selected it shows an error and clears
	    // applyButtonPressed, which disables OK again.
	    clearAllErrorMessages();

		if ( m_tableParm != null ) {
			Parameter[] selectedRows = JSFUtils.getSelectedNode( "createNewStoragePoolNavWidget" );

			if ( selectedRows == null || selectedRows.length == 0 ) {
				applyButtonPressed = false;
				String errorMsg = ImageConsoleStringFetcher.getString("ERROR_MSG_STORAGE_POOL_MUST_BE_SELECTED");
				FacesContext fc = FacesContext.getCurrentInstance();
				ErrorMessageHelper.displayMessage(fc, errorMsg);
			} else {
				// A missing name parameter is only logged; the name field keeps its previous
				// value.
				ParameterText poolNameParm = getNameParameterFromSelectedRow( selectedRows );
				if ( poolNameParm != null ) {
					selectedStoragePoolName = poolNameParm.getValue();
				} else {
					Logger.severe("No row selected in the storage pools table.");
				}
											
				ParameterText poolUniqueIdParm = getUniqueIdParameterFromSelectedRow( selectedRows );
				if ( poolUniqueIdParm != null ) {
					selectedStoragePoolUniqueId = poolUniqueIdParm.getValue();
				}

			    // Set before the reload so the getters enable OK and the create-mode inputs once
			    // the new data is shown.
			    applyButtonPressed = true;
 				// save must come first so the chosen pool and the current field values go out with
 				// the dependent-data request.
 				save();
				getDependentData();			
			}
		}
	}

	@SuppressWarnings("deprecation")
	public void getDependentData(){
		// Sends a field validation task (action 12) with the current settings and reloads every
		// field from the answer, which replaces values the user typed before apply.
		List<Parameter> parmVec = getSettingsFromBean();
		ParameterList parmsList = new ParameterList(parmVec);
		// 12 = field validation task
		int action = 12;
		Capability capability = new Capability(action, "Create Virtual Server", "Create Virtual Server task", parmsList);
		getCapabilityViaContainer(capability);
		loadDataFromCapabilityObject(capability);
	}//END



	/**
	 * Takes the first row parameter whose id is 248 or 297, whichever comes first, e.g. ids 5,
	 * 297, 248 give the one with 297. With no match it casts the first entry, so the row must be
	 * non-empty and start with a ParameterText.
	 */
	private ParameterText getNameParameterFromSelectedRow( Parameter[] rowParms ) {
		ParameterText parameter = null;
		for ( int i=0; i<rowParms.length; i++ ) {
			if ( rowParms[i].getId() == 248 ) {
				parameter = ( ParameterText ) rowParms[i];
				break;
			}
			if ( rowParms[i].getId() == 297 ) {
				parameter = ( ParameterText ) rowParms[i];
				break;
			}
		}
		if ( parameter == null ) {
			// Take the first ParameterText in the row
			parameter = ( ParameterText ) rowParms[0];
		}
		return parameter;
	}

	/**
	 * Same lookup as the name helper, but matches ids 248 or 299.
	 */
	private ParameterText getUniqueIdParameterFromSelectedRow( Parameter[] rowParms ) {
		ParameterText parameter = null;
		for ( int i=0; i<rowParms.length; i++ ) {
			if ( rowParms[i].getId() == 248 ) {
				parameter = ( ParameterText ) rowParms[i];
				break;
			}
			if ( rowParms[i].getId() == 299 ) {
				parameter = ( ParameterText ) rowParms[i];
				break;
			}
		}
		if ( parameter == null ) {
			// Take the first ParameterText in the row
			parameter = ( ParameterText ) rowParms[0];
		}
		return parameter;
	}

	
	/**
	 * Returns true only when a row is selected and its unique id differs from the stored one. In
	 * that case it stores the new id and reruns applyButtonAction; no selection returns false.
	 */
	private boolean storagePoolSelectionChangedSinceApply() {
		Parameter[] rowParms = JSFUtils.getSelectedNode( "createNewStoragePoolNavWidget" );
		
		if ( rowParms != null && rowParms.length > 0 ) {
			ParameterText uniqueIdParm = getUniqueIdParameterFromSelectedRow( rowParms );
			if ( uniqueIdParm != null ) {
				String currentPool = uniqueIdParm.getValue();
				if ( currentPool.equals( selectedStoragePoolUniqueId ) ) {
					return false;
				} else {
					selectedStoragePoolUniqueId = currentPool;
					applyButtonAction();
					return true;
				}
			} else {
				Logger.severe("Couldn't find a selected row.");
				return false;
			}
		}
		return false;
	}

	
	public void setTargetAction(String action){
		targetAction = action;
	}//END

	
	/**
	 * Fills the cache on first use with the id of the form's dialog subcontainer.
	 */
	public String getTargetAction(){
		if(targetAction.equals(""))
		{
			UIPanel sub = UIUsmcForm.getFormPanelDialogSubcontainer();
			targetAction = sub.getId();
		}//	if
		
		return targetAction;
	}//END

	
	/**
	 * Edit mode always enables OK; create mode enables it only after a successful apply.
	 */
	public boolean isOkButtonDisabled() {
		if( editProps ) {
			return false;
		}
		
		return !applyButtonPressed;
	}//END		ISOKBUTTONDISABLED			

	
	/**
	 * Joins the localized page title, the bean name and the table component id with commas, in
	 * that order.
	 */
	public String getHomeParms(){
        String paramValue = ImageConsoleStringFetcher.getString("StoragePoolPageBeanTitle") + ","
							+ BEAN_NAME + "," + COMPONENT;
        return paramValue; 
	}//END

	
	/**
	 * Returns whatever pool rows the table widget marks as pre-selected.
	 */
	public List<Object> getInitialSelection(){
		return JSFUtils.getPreSelectedNodes( COMPONENT );
	}//END

	
	public String getStoragePoolName() {
		return selectedStoragePoolName;
	}//END

	
	public String getVolumeLabel() {
		return volumeLabel;
	}//END

	
	public void setVolumeLabel(String label) {
		volumeLabel=label;
	}//END

	
	/**
	 * Read-only means the parameter is CONSTANT; the parameter must already be loaded.
	 */
	public boolean isVolumeLabelReadOnly() {
		return volumeLabelParm.getVisibility() == Parameter.Visible.CONSTANT;
	}//END

	
	/**
	 * Takes a boxed Long from the page and stores it unboxed.
	 */
	public void setDiskSize(Long size) {
		diskSize=size;
	}//END

	
	public Long getDiskSize() {
		return diskSize;
	}//END

	
	/**
	 * Read-only means the parameter is CONSTANT; the parameter must already be loaded.
	 */
	public boolean isDiskSizeReadOnly() {
		return diskSizeParm.getVisibility() == Parameter.Visible.CONSTANT;
	}//END

	
	public void setDiskSizeRange(String sizeRange) {
		diskSizeRange = sizeRange;
	}//END

	
	public String getDiskSizeRange() {
		return diskSizeRange;
	}//END

	
	public void setFileFormatList(List<SelectItem> list) {
		fileFormatItems = list;
	}//END

	
	public List<SelectItem> getFileFormatItems() {
		return fileFormatItems;
	}//END

	
	public void setLogicalDeviceList(List<SelectItem> list) {
		logicalDeviceItems = list;
	}//END

	
	public List<SelectItem> getLogicalDeviceItems() {
		return logicalDeviceItems;
	}//END

	
	public List<SelectItem> getVirtualBusTypeItems() {
		return virtualBusTypeItems;
	}//END

	
	public void setVirtualBusTypeList(List<SelectItem> list) {
		virtualBusTypeItems = list;
	}//END

	
	public List<SelectItem> getEmulationItems() {
		return emulationItems;
	}//END

	
	public void setEmulationList(List<SelectItem> list) {
		emulationItems = list;
	}//END

	
	public String getFileFormatValue(){
		return fileFormatValue;
	}//END

	
	public void setFileFormatValue(String val) {
		fileFormatValue = val;
	}//END

	
	public String getLogicalDeviceValue() {
		return logicalDeviceValue;
	}//END

	
	public void setLogicalDeviceValue(String val){
		logicalDeviceValue = val;
	}//END

	
	public String getVirtualBusTypeValue() {
		return virtualBusTypeValue;
	}//END

	
	public void setVirtualBusTypeValue(String val){
		virtualBusTypeValue = val;
	}//END

	
	public String getEmulationValue() {
		return emulationValue;
	}//END

	
	public void setEmulationValue(String val){
		emulationValue = val;
	}//END

	
	public String getCreateEmulationValue(){
		return createEmulationValue;
	}//END

	
	public String getSelectedStorageConnection(){
		return storageConnectionValue;
	}
	
	public void setSelectedStorageConnection(String val){
		storageConnectionValue = val;
	}


	
	public boolean isStoragePoolRendered() {
		return storagePoolRendered;
	}//END

	
	public boolean isCreateVolumeLabelRendered() {
		return createVolumeLabelRendered;
	}//END

	
	public boolean isEditVolumeLabelRendered() {
		return editVolumeLabelRendered;
	}//END

	
	/**
	 * True when either the create or the edit size input is shown.
	 */
	public boolean isDiskSizeRendered() {
		return createDiskSizeRendered || editDiskSizeRendered;
	}//END

	
	public boolean isCreateDiskSizeRendered(){
		return createDiskSizeRendered;
	}//END

	
	public boolean isEditDiskSizeRendered() {
		return editDiskSizeRendered;
	}//END

	
	public boolean isFileFormatRendered() {
		return isCreateFileFormatRendered() || isEditFileFormatRendered();
	}//END

	
	/**
	 * The create-mode file format control stays hidden until apply has loaded pool-dependent
	 * options.
	 */
	public boolean isCreateFileFormatRendered(){
		if( applyButtonPressed ) {
			return createFileFormatRendered;
		}
		
		return false;
	}//END

	
	public boolean isEditFileFormatRendered(){
		return editFileFormatRendered;
	}//END

	
	public boolean isLogicalDeviceRendered(){
		return logicalDeviceRendered;
	}//END

	
	public boolean isVirtualBusTypeRendered(){
		return virtualBusTypeRendered;
	}//END
	
	
	public boolean isCreateEmulationRendered() {
		return createEmulationRendered;
	}//END

	
	public boolean isEditEmulationRendered(){
		return editEmulationRendered;
	}//END
	
	public boolean isStorageConnectionRendered(){
		return storageConnectionRendered;
	}//END


	// Disable File Format dropdown?
	public boolean isFileFormatDisabled() {
		// In create mode before apply this returns true whatever the flag holds, e.g. editProps
		// false and no apply gives true even for an ACTIVE parameter; the flag counts only after
		// apply or in edit mode.
		if(!editProps && !applyButtonPressed) {
			return true;
		}
		return fileFormatDisabled;
	}//END

	
	// Disable Logical Device dropdown?
	public boolean isLogicalDeviceDisabled() {
		// Same gate as the file format control: disabled in create mode until apply, then the
		// loaded flag decides.
		if(!editProps && !applyButtonPressed) {
			return true;
		}
		return logicalDeviceDisabled;
	}//END

	
	// Disable Virtual Bus Type dropdown?
	public boolean isVirtualBusTypeDisabled() {
		// Same gate as the file format control: disabled in create mode until apply, then the
		// loaded flag decides.
		if(!editProps && !applyButtonPressed) {
			return true;
		}
		return virtualBusTypeDisabled;
	}//END
	
	
	/**
	 * Disabled before apply; after apply the flag set on load from INACTIVE visibility decides.
	 */
	public boolean isCreateEmulationDisabled(){	
		if( applyButtonPressed ) {
			return createEmulationDisabled;
		}
		
		return true;
	}//END
	
	
	// Disable Emulation dropdown?
	public boolean isEditEmulationDisabled() {
		// Unlike the other disable getters, this one has no apply gate and returns the flag
		// directly.
		return editEmulationDisabled;
	}//END
	
	
	// Disable Disk Size text box?
	public boolean isDiskSizeDisabled() {
		// Same gate: disabled in create mode until apply, then the diskSizeDisabled flag set by
		// setEditProps decides.
		if(!editProps && !applyButtonPressed) {
			return true;
		}
		return diskSizeDisabled;
	}//END

	
	// Disable Volume Label text box?
	public boolean isVolumeLabelDisabled() {
		// Same gate: disabled in create mode until apply, then the volumeLabelDisabled flag set by
		// setEditProps decides.
		if(!editProps && !applyButtonPressed) {
			return true;
		}
		return volumeLabelDisabled;
	}//END

	
	/**
	 * Sets the instructions and every mode-dependent flag. A later load may override several of
	 * them from parameter visibility, so call this before loading data and again whenever the mode
	 * changes.
	 */
	public void setEditProps(boolean edit)	{
		editProps = edit;
		if( editProps ) {
			panelInstructions = ImageConsoleStringFetcher.getString("DISK_EDIT_INSTRUCTIONS");
			
			storagePoolRendered = false;
			createVolumeLabelRendered = false;
			editVolumeLabelRendered = true;
			volumeLabelDisabled = true;
			createDiskSizeRendered = false;
			editDiskSizeRendered = true;
			diskSizeDisabled = true;
			createFileFormatRendered = false;
			editFileFormatRendered = true;
			logicalDeviceRendered=true;
			logicalDeviceDisabled=false;
			virtualBusTypeDisabled = false;
			createEmulationDisabled=true;
			editEmulationDisabled=false;
			storageConnectionRendered=true;
		
		} else	{
			panelInstructions = ImageConsoleStringFetcher.getString("DATA_DISK_CREATE_INSTRUCTIONS");
			
			storagePoolRendered = true;
			createVolumeLabelRendered = true;
			editVolumeLabelRendered = false;
			volumeLabelDisabled = false;
			createDiskSizeRendered = true;
			editDiskSizeRendered = false;
			diskSizeDisabled = false;
			createFileFormatRendered = true;
			editFileFormatRendered = false;
			logicalDeviceDisabled = true;
			logicalDeviceRendered = false;
			virtualBusTypeDisabled = false;
			createEmulationDisabled=false;
			editEmulationDisabled=true;
			// In create mode, container types 3 and 4 hide the storage connection choice; a later
			// load hides it for type 3 only.
			if(getContainerType() == 3 || getContainerType() == 4) {
				storageConnectionRendered=false;
			}
			else {
				storageConnectionRendered=true;
			}
			
		}
	}//END

	
	public boolean isEditProps()
	{	return editProps;	}

	
	public String getPanelInstructions() {
		return panelInstructions;
	}
		
	public void setPanelInstructions(String instr){
		panelInstructions=instr;
	}


	/**
	 * Gives help links the client id of the form's JavaScript container as their target.
	 */
	public String getHelpLinkTargetAction() {
		return UIUsmcForm.getJavaScriptContainerClientId();
	}

	
	/**
	 * Opens the task help registered for the disk help id through the navigation GUI service of
	 * the current thread.
	 */
	public void learnMoreDiskLinkHandler(ActionEvent e)  throws AbortProcessingException
	{
	    NavHelpIdService helpService = NavHelpIdService.getInstance();
	    INavHelpId helpId = helpService.getTaskHelpId( LEARN_MORE_DISK_HELP_ID );  
		INavGuiService guiService = ( INavGuiService ) ThreadContextService.getCurrent().getAttribute( INavGuiService.class.getName() );
		guiService.launchHelp( helpId );
	}

	
	/**
	 * Opens the task help registered for the storage help id, the same way as the disk help link.
	 */
	public void learnMoreStorageLinkHandler(ActionEvent e)  throws AbortProcessingException
	{
	    NavHelpIdService helpService = NavHelpIdService.getInstance();
	    INavHelpId helpId = helpService.getTaskHelpId( LEARN_MORE_STORAGE_HELP_ID );  
		INavGuiService guiService = ( INavGuiService ) ThreadContextService.getCurrent().getAttribute( INavGuiService.class.getName() );
		guiService.launchHelp( helpId );
	}

	
	/**
	 * Tells the server-side validation in validate which page is asking, chosen by the current
	 * mode.
	 */
	protected String getPageToBeValidatedID()
	{
		if( isEditProps() )
		{	return "DISKS_EDIT_PROPERTIES_PAGE";	}
		else
		{	return "CREATE_NEW_DISK_PAGE";	}
	}
	
}
