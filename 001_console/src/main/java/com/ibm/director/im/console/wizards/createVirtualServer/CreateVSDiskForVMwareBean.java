package com.ibm.director.im.console.wizards.createVirtualServer;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

/**
 *  Managed Bean for virtual Disk Properties page
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class CreateVSDiskForVMwareBean extends GenericUIBean implements ITabbedPanelPage,
                                                                       IWizardSubstepPage {
  //---------------------------------------------------------------------------
  // Public static constant data
  //---------------------------------------------------------------------------

  public static final String PAGE_NAME = "createVSDiskForVMwareBean";
  
  //---------------------------------------------------------------------------
  // Private Data Members
  //---------------------------------------------------------------------------

  // disk parameters
  private ParameterLong m_diskSizeParm = null;
  private ParameterTable m_volumeLabelParm = null;
  private ParameterSelectionList m_diskTypeParm = null;
  private Parameter.Visible m_assignedDisksVisibility = Parameter.Visible.NOT_SUPPORTED;
  
  // Disk size range
  private long m_lSizeRangeLow;
  private long m_lSizeRangeHigh;
  private String diskSizeRange;
  private String diskSizeString;

  // Volume label parameters
  private String previousVolumeLabelSelection = "";
  private String volumeLabelSelection = "";
  /**
   * Starts true so the first setDiskSize call loads size and range from the selected row.
   */
  private boolean volumeLabelChangeMade = true;
  private List<SelectItem> availableVolumeLabels = new ArrayList<SelectItem>();
  
  //disk type parameters
  private String diskTypeSelection = "";
  private List<SelectItem> availableDiskTypes = new ArrayList<SelectItem>();

  // hiding and status
  private boolean hidden = true;
  /**
   * True when the size parameter stands alone without volume labels; setDiskSize then skips the
   * row lookup.
   */
  private boolean noDiskLabel = false;

  // Window target action
  private String targetAction = "";
  
  // Error status
  private PageStatus status = PageStatus.VALID;
  private String errorMsg = "";

  // units for size
  private final String LOCALIZED_MB = " " + ImageConsoleStringFetcher.getString("STORAGE_MB");

  /**
   * While true, validate runs the inherited validation; it is cleared after a VALID result.
   */
  private boolean m_bValidate = true;

  //---------------------------------------------------------------------------
  // Bean lookup
  //---------------------------------------------------------------------------

  /**
   * Returns reference to the CreateVSDiskForVMwareBean bean
   *
   * @return CreateVSDiskForVMwareBean instance of the CreateVSDiskForVMwareBean bean
   */
  public static CreateVSDiskForVMwareBean getInstance() {
    FacesContext fc = FacesContext.getCurrentInstance();
    return (CreateVSDiskForVMwareBean)fc.getApplication().createValueBinding("#{createVSDiskForVMwareBean}").getValue(fc);
  }

  //---------------------------------------------------------------------------
  // Gets and Sets
  //---------------------------------------------------------------------------

  @Override
  public String getWizardDescription() {
    return ImageConsoleStringFetcher.getString("DISK_PAGE_DESCRIPTION");
  }

  @Override
  public String getWizardTOCTitle() {
    return ImageConsoleStringFetcher.getString("DISK_PAGE_TITLE");
  }

  @Override
  public String getWizardTitle() {
    return ImageConsoleStringFetcher.getString("DISK_PAGE_TITLE");
  }

  /**
   * @return String the name of the managed bean
   */
  @Override
  public String getPageName() {
    return PAGE_NAME;
  }

  /**
   * @return boolean true if the page is hidden
   */
  @Override
  public boolean isHidden() {
    return hidden;
  }
  
  @Override
  public void performPreProcessing() {
    // Re-arms the inherited validation for the next validate call.
    m_bValidate = true;
  }

  /**
   * Overrides the validate function to display messages as well.
   */
  @Override
  public PageStatus validate(boolean displayMessages) {
    // A pending error from setDiskSize is shown and returned without running the inherited
    // validation.
    if(status != PageStatus.VALID) {
      FacesContext fc = FacesContext.getCurrentInstance();
      ErrorMessageHelper.displayMessage(fc, errorMsg);
    }
    else if (m_bValidate) {
      status = super.validate(displayMessages);

      if (status == PageStatus.VALID) {
        // After one VALID result, the inherited validation is skipped until performPreProcessing
        // sets the flag again.
        m_bValidate = false;
      }
    }
    
    return status;
  }

  //---------------------------------------------------------------------------
  // Public Methods
  //---------------------------------------------------------------------------

  /**
   * Builds a list of parameters that this page deals with. It is used to indicate
   * which parameters this page is interested in.
   */
  @Override
  public ParameterList getKnownParameters(int uniqueVolumeLabelStartingID) {
    Logger.entering();

    Parameter[] parms = new Parameter[3];

    //disk parameters: size (26), volume label (28), disk type (21)
    parms[0] = new ParameterLong(26, "Virtual_Disk_Size", "Virtual disk size", 0, 0);
    parms[1] = new ParameterTable(28, "Volume_Label", "Volume label", 0, 0);
    parms[2] = new ParameterSelectionList(21, "Type_of_Virtual_Disk", "Virtual disk type", 0, 0);
    
    ParameterList parmList = new ParameterList("CreateVSDiskForVMwareBean", parms);

    Logger.exiting(parmList);

    return parmList;
  }

  /**
   * Loads data into bean from a Capability that was retrieved. Specifically it
   * looks for the disk size, volume label and disk type parameters and the
   * range of the disk size. The page stays hidden if none of them is supported
   * or if multiple disks are supported.
   */
  @Override
  public void loadDataFromCapabilityObject(Capability capability) {
    Logger.entering(capability);

    ParameterList knownParms = capability.getKnownParameterList();
    
    m_diskSizeParm = (ParameterLong)knownParms.getParameter(26);
    
    if(m_diskSizeParm != null && m_diskSizeParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
      // table of the current disks (272)
      ParameterTable multidiskTable = (ParameterTable)knownParms.getParameter(272);
      // If the current disks table is supported, the method returns with hidden unchanged and disk
      // type is never read.
      if(multidiskTable != null && multidiskTable.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
        return;
      }
      hidden = false;
      // Here the size has no volume label, so setDiskSize checks the range and writes straight
      // into m_diskSizeParm.
      noDiskLabel = true;
        
      m_lSizeRangeLow  = m_diskSizeParm.getMin();
      m_lSizeRangeHigh = m_diskSizeParm.getMax();
        
      // The field starts at the range minimum, and the range text is the localized range followed
      // by LOCALIZED_MB.
      diskSizeString = String.valueOf(m_lSizeRangeLow);
        
      String range = JSFUtils.getLocalizedRange((m_lSizeRangeLow), (m_lSizeRangeHigh));
      setRange(range + LOCALIZED_MB);
      // Volume label and disk type are not read when the size parameter is supported at the top
      // level.
      return;
    }

    m_volumeLabelParm = (ParameterTable)knownParms.getParameter(28);
    if(m_volumeLabelParm != null && m_volumeLabelParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
      //displayed
      hidden = false;
      
      if (!availableVolumeLabels.isEmpty()) {
        availableVolumeLabels.clear();
      }
      
      ParameterList rowOptions = m_volumeLabelParm.getOptions();
      ParameterList[] rows = rowOptions.getNestedParameterLists();
      
      // Each row is one volume label. Columns 273 and 25 must both be present, since their values
      // are read without a null check.
      for (int i = 0; i < rows.length; i++) {
        // label id column (273) and label name column (25)
        Parameter[] columns = rows[i].getParameterArray();
        ParameterText idParm = (ParameterText) getParameter(columns, 273);
        ParameterText nameParm = (ParameterText) getParameter(columns, 25);
        
        SelectItem item = new SelectItem();
        item.setLabel(nameParm.getProperty().getValue());
        item.setValue(idParm.getProperty().getValue());
        availableVolumeLabels.add(item);
        
        //Set default selection for first volume label
        if (i == 0) {
          // The first row becomes the default selection and supplies the size parameter, the range
          // and the starting text.
          volumeLabelSelection = idParm.getProperty().getValue();
          m_diskSizeParm = (ParameterLong)getParameter(columns, 26);
          
          m_lSizeRangeLow  = m_diskSizeParm.getMin();
          m_lSizeRangeHigh = m_diskSizeParm.getMax();
          
          diskSizeString = String.valueOf(m_lSizeRangeLow);
          
          String range = JSFUtils.getLocalizedRange((m_lSizeRangeLow), (m_lSizeRangeHigh));
          setRange(range + LOCALIZED_MB);
          
          String sizeInfo = m_diskSizeParm.getProperty().getValue();
          // With volumeLabelChangeMade still true and no previous selection, setDiskSize reloads
          // the first row's size and range, checks its value against the range and clears the
          // change flag.
          setDiskSize(sizeInfo);
        }
      }
    }
    
    m_diskTypeParm = (ParameterSelectionList)knownParms.getParameter(21);
    if(m_diskTypeParm == null || m_diskTypeParm.getVisibility() == Parameter.Visible.NOT_SUPPORTED) {
      // no disk type information, do nothing
    }
    else {
      hidden = false;
      // loadList clears and refills availableDiskTypes and returns the preselected id.
      diskTypeSelection = loadList(m_diskTypeParm, availableDiskTypes);
    }
    
    // the page is hidden when multiple disks are supported
    ParameterTable assignedDisksParm = (ParameterTable) knownParms.getParameter(272);
    // This runs last so that a supported current disks table hides the page even when volume label
    // or disk type made it visible.
    if (assignedDisksParm != null) {
      m_assignedDisksVisibility = assignedDisksParm.getVisibility();
      if (m_assignedDisksVisibility != Parameter.Visible.NOT_SUPPORTED) {
        hidden = true;
      }
    }
  }
  
  public void loadDataIntoList(Capability capability) {
    loadDataFromCapabilityObject(capability);
  }

  /**
   * Stores the disk size of the selected volume label and the selected disk
   * type into their parameters.
   */
  @Override
  public void save() {
    // Only the row whose id equals volumeLabelSelection is written; if none matches, the table
    // values stay as they were.
    if(m_volumeLabelParm == null || m_volumeLabelParm.getVisibility() == Parameter.Visible.NOT_SUPPORTED) {
      // not displayed if volume label information is not visible or available
    }
    else {
      ParameterList rowOptions = m_volumeLabelParm.getOptions();
      ParameterList[] rows = rowOptions.getNestedParameterLists();

      for (int i = 0; i < rows.length; i++) {
        // Get current row attributes
        Parameter[] columns = rows[i].getParameterArray();
        ParameterText idParm = (ParameterText) getParameter(columns, 273);
        
        String volumeLabel = idParm.getProperty().getValue();
        
        // Associate parameter with the selected volume label
        if (volumeLabelSelection.equals(volumeLabel)) {
          // Long.parseLong throws NumberFormatException if diskSizeString is not a plain number.
          ParameterLong sizeParm = (ParameterLong)getParameter(columns, 26);
          
          // Make sure that we have the correct value of total disk size
          sizeParm.setValue(Long.parseLong(diskSizeString));
          
          // update the ParameterTable value list
          ParameterList[] rowArray = new ParameterList[1];
          rowArray[0] = new ParameterList(columns);
          
          // The table's values become a single row holding the selected label's columns, including
          // its updated size.
          m_volumeLabelParm.setValues(new ParameterList(rowArray));
          break;
        }
      }
    }
    
    if(m_diskTypeParm == null || m_diskTypeParm.getVisibility() == Parameter.Visible.NOT_SUPPORTED) {
      // not displayed if disk type information is not visible or available
    }
    else {
      // disk type to include
      SelectionList optionList = m_diskTypeParm.getOptions();
      Selection[] options = optionList.getSelections();

      for (int i = 0; i < options.length; i++) {
        // If no option id matches diskTypeSelection, the parameter's values are left unchanged.
        if (diskTypeSelection.equals(options[i].getId())) {
          Selection[] values = new Selection[1];
          values[0] = options[i];
         
          m_diskTypeParm.setValues(values);
          
          break;
        }
      }
    }
    
  }

  /**
   * Puts the parameters the page deals with into a list.
   */
  @Override
  public List<Parameter> getSettingsFromBean() {
    // Returns an empty list while the page is hidden, so a hidden page contributes no parameters.
    List<Parameter> parameters = new Vector<Parameter>();

    // if page is not hidden, add parameters to list to be saved
    if (!hidden) {
      if(m_diskSizeParm == null || m_diskSizeParm.getVisibility() == Parameter.Visible.NOT_SUPPORTED) {
        // not displayed if disk size information is not visible or available
      }
      else {
        parameters.add(m_diskSizeParm);
      }

      if(m_volumeLabelParm == null || m_volumeLabelParm.getVisibility() == Parameter.Visible.NOT_SUPPORTED) {
        // not displayed if volume label information is not visible or available
      }
      else {
        parameters.add(m_volumeLabelParm);
      }
      
      if(m_diskTypeParm == null || m_diskTypeParm.getVisibility() == Parameter.Visible.NOT_SUPPORTED) {
        // not displayed if disk type information is not visible or available
      }
      else {
        parameters.add(m_diskTypeParm);
      }
    }
      
    return parameters;
  }
  
  /**
   * Builds summary rows between two empty rows; label, size and type rows are added only for
   * container type 3.
   */
  public List<CommonSummaryTableNode> getDetailsTableNodeSummary() {
    ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
    tableDetails.add(CommonSummaryTableNode.getEmptyRow());

    // Add volume label info (container type 3)
    if (getContainerType() == 3) {
      if(m_volumeLabelParm == null || m_volumeLabelParm.getVisibility() == Parameter.Visible.NOT_SUPPORTED) {
        // not displayed if volume label information is not visible or available
      }
      else {
        ParameterList rowOptions = m_volumeLabelParm.getOptions();
        ParameterList[] rows = rowOptions.getNestedParameterLists();
        String volumeLabelName = "";
        for (int i = 0; i < rows.length; i++) {
          // Get current row attributes
          Parameter[] columns = rows[i].getParameterArray();
          ParameterText idParm = (ParameterText) getParameter(columns, 273);
          String volumeLabel = idParm.getProperty().getValue();
          if (volumeLabelSelection.equals(volumeLabel)) {
            // The summary shows the id value from column 273, and it stays empty if no row matches
            // the selection.
            volumeLabelName = volumeLabel;
            break;
          }
        }
        tableDetails.add(new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("VOLUME_LABEL_LABEL"), volumeLabelName));
      }
    }
        
    // Add vm disk size info 
    if (getContainerType() == 3) {
      if(m_diskSizeParm == null || m_diskSizeParm.getVisibility() == Parameter.Visible.NOT_SUPPORTED) {
        // not displayed if disk size information is not visible or available
      }
      else {
        // Shows the text as last accepted by setDiskSize, which may be out of range.
        String diskSize = diskSizeString;
        tableDetails.add(new CommonSummaryTableNode(
                              ImageConsoleStringFetcher.getString("DISK_SIZE_LABEL"), 
                            diskSize + LOCALIZED_MB));
      }
    }
    
    //Add disk type info
    if (getContainerType() == 3) {
      if(m_diskTypeParm == null || m_diskTypeParm.getVisibility() == Parameter.Visible.NOT_SUPPORTED) {
        // not displayed if disk type information is not visible or available
      }
      else {
        // disk type to include
        tableDetails.add(new CommonSummaryTableNode( ImageConsoleStringFetcher.getString("DISK_TYPE_LABEL"), diskTypeSelection));  
      }
    }

    tableDetails.add(CommonSummaryTableNode.getEmptyRow());
    
    return tableDetails;
  }
  
  
  
  //  interface methods we must implement
  public String getIconImage() {
    return "";
  }

  public String getPropertiesTabTitle() {
    return getWizardTitle();
  }

  public String getPropertiesDescription() {
    return "propDesc";
  }

  public String getPropertiesTitle() {
    return null;
  }

  public boolean isIconRendered() {
    return false;
  }

  public boolean isLastSubstep() {
    return false;
  }
  
  public boolean isMessageBoxRendered() {
    return true;
  }

  public boolean isDiskSizeRendered() {
    // rendered if we have ParameterLong
    return (   (m_diskSizeParm != null)
            && (m_diskSizeParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) );
  } 
  
  public boolean isVolumeLabelRendered() {
    // Volume label is shown only for container type 3 and disk type only for other types, so the
    // two never render together.
    return (getContainerType() == 3) && (m_volumeLabelParm != null && m_volumeLabelParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED);
  }

  public boolean isDiskTypeRendered() {
    return (getContainerType() != 3) && (m_diskTypeParm != null) && (m_diskTypeParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) ;
  } 
  
  //  utility method
  private String loadList(ParameterSelectionList listParm, List<SelectItem> list) {
    // Clears the target list and fills it with the options. Returns the id of the first set value,
    // or the first option's id when no value is set, or "" when there are no options.
    SelectionList optionList = null;
    Selection[] options = null;
    SelectionList valueList = null;
    Selection[] values = null;
    String selectedItem = "";

    // clear list
    list.clear();

    // fill in list with values
    option:
    {
      optionList = listParm.getOptions();

      if (optionList != null) {
        options = optionList.getSelections();
      }
      
      if (options == null) {
        break option;
      }

      for (int i = 0; i < options.length; i++) {
        SelectItem item = new SelectItem();
        item.setLabel(options[i].getLabel());
        item.setValue(options[i].getId());
        list.add(item);
      }

      valueList = listParm.getValues();

      if (valueList != null) {
        values = valueList.getSelections();
      }

      if ((values == null) || (values.length <= 0)) {
        // default to the first option when no value is set
        if (options.length > 0) {
          selectedItem = options[0].getId();
        }
        
        break option;
      }

      selectedItem = values[0].getId();
    }
    
    return selectedItem;
  }
  
  /**
   * Returns the first column with the given id, or null when none has it.
   */
  public Parameter getParameter(Parameter[] columns, int id) {
    Parameter parm = null;  
    
    for (int index = 0; index < columns.length; index++) {      
      if (columns[index].getId() == id) {
        parm = columns[index];
        break;
      }
    }

    return parm;
  }  
  
  public boolean validNumberString(String val) {
    // Accepts only a non-empty string of characters that Character.isDigit accepts; signs, spaces
    // and decimal points make it false.
    if (val == null || val.length() == 0) {
        return false;
    }
    
    int startIndex = 0;
    for (int n = startIndex; n < val.length(); n++) {
        Character numberChar = val.charAt(n);
        if (!Character.isDigit(numberChar.charValue())) {
            return false;
        }
    }
    return true;
  }
  
  /**
   * returns the disk size
   * @return Size of the Disk
   */
  public String getDiskSize() {
    return diskSizeString;
  }
  
  /**
   * sets the disk size value when a value is input in the disk size text field
   */
  public void setDiskSize(String size) {
    // Any new input clears an earlier error first, so the page stays in ERROR only if this call
    // sets it again.
    status = PageStatus.VALID;
    errorMsg = "";
    
    long diskSizeLong = 0;
    if(noDiskLabel == false) {
      Parameter[] columns = null;
      ParameterList rowOptions = m_volumeLabelParm.getOptions();
      ParameterList[] rows = rowOptions.getNestedParameterLists();
      
      // When the label selection has just changed, this loop writes diskSizeLong, still 0 at this
      // point, into the previous label's size column. It then loads the size and range of the
      // newly selected row. Without a change, the selected row only takes the typed text.
      for (int i = 0; i < rows.length; i++) {
        columns = rows[i].getParameterArray();
        ParameterText idParm = (ParameterText) getParameter(columns, 273);
        String volumeLabel = idParm.getProperty().getValue();          

        //set current size fields
        if(previousVolumeLabelSelection.equals(volumeLabel) && volumeLabelChangeMade) {
          ParameterLong sizeParm = (ParameterLong) getParameter(columns, 26);
          sizeParm.setValue(diskSizeLong);
        }
        else if (volumeLabelSelection.equals(volumeLabel)) {
          if(volumeLabelChangeMade){
            m_diskSizeParm = (ParameterLong) getParameter(columns, 26);
            
            diskSizeString = Long.toString(m_diskSizeParm.getValue());
            
            m_lSizeRangeLow  = m_diskSizeParm.getMin();
            m_lSizeRangeHigh = m_diskSizeParm.getMax();
            
            String range = JSFUtils.getLocalizedRange((m_lSizeRangeLow), (m_lSizeRangeHigh));
            setRange(range + LOCALIZED_MB);
          } 
          else {
            diskSizeString = size;
          }
        }
      }
      volumeLabelChangeMade = false;
    }

    try {
      // On a successful parse, the typed text replaces diskSizeString even right after a label
      // change. On failure, diskSizeString keeps the earlier or just loaded value.
      diskSizeLong = JSFUtils.getLongFromString(size);
      diskSizeString = size;  
       
      // Both ends are inclusive: with a range of 1024 to 2048, "2048" passes and "2049" sets ERROR
      // with the range message.
      if (diskSizeLong < m_lSizeRangeLow || diskSizeLong > m_lSizeRangeHigh){ 
        status = PageStatus.ERROR;
        errorMsg = ImageConsoleStringFetcher.getString("CREATE_WIZARD_DISK_RANGE_ERROR");
      } 
      else {
        // Only the single disk case writes the size right away; with volume labels, the size
        // reaches the selected row in save().
        if(noDiskLabel == true) {
          m_diskSizeParm.setValue(diskSizeLong);
        }
      }  
    } 
    catch(NumberFormatException nfe) {
      status = PageStatus.ERROR;
      errorMsg = ImageConsoleStringFetcher.getString("NumericValueRequired");
    }
      

  }
  
  public String getRange() {
    return diskSizeRange;
  }
  
  public void setRange(String range) {
    diskSizeRange = range;
  }
  
  public String getVolumeLabelSelection() {
    return volumeLabelSelection;
  }
  
  public void setVolumeLabelSelection(String selection) {
    volumeLabelSelection = selection;
  }
  
  /**
   * Value change events arrive before the setter stores the new selection, so volumeLabelSelection
   * still holds the old label here. The flag makes the next setDiskSize reload size and range for
   * the new label.
   */
  public void volumeLabelSelectionChange(ValueChangeEvent valueChangedEvent) {
    //updating the previously selected volume label
    previousVolumeLabelSelection = volumeLabelSelection;
    volumeLabelChangeMade = true;
  }
  
  public List<SelectItem> getAvailableVolumeLabels() {
    return availableVolumeLabels;
  }

  public void setAvailableVolumeLabels(List<SelectItem> availableVolumeLabelsList) {
    availableVolumeLabels = availableVolumeLabelsList;
  }  
  
  public String getDiskTypeSelection() {
    return diskTypeSelection;
  }
  
  public void setDiskTypeSelection(String selection) {
    diskTypeSelection = selection;
  }
  
  public void diskTypeSelectionChange(ValueChangeEvent valueChangedEvent) {
  }
  
  public List<SelectItem> getAvailableDiskTypes() {
    return availableDiskTypes;
  }

  public void setAvailableDiskTypes(List<SelectItem> availableDiskTypesList) {
    availableDiskTypes = availableDiskTypesList;
  }  
  
  public String getDiskSpaceText() {
    return (getContainerType() == 3) ? ImageConsoleStringFetcher.getString("SELECT_DISK_SPACE") : "";
  }
  
  /**
   * Gets the target action to be used for the buttons clicked on the toolbar.
   * This target action is necessary to submit the proper form in a popUp window.
   *
   * @return String The JavaScript string for the target action or form where
   * the button action resides
   */
  public String getOkTargetAction() {
    // An empty string means the form id has not been looked up yet; it is fetched once and then
    // cached.
    if (targetAction.compareTo("") == 0) {
      UIPanel formPanel = UIUsmcForm.getFormPanelDialogSubcontainer();
      targetAction = formPanel.getId();
    }
    return targetAction;
  }
  
  @Override
  protected String getPageToBeValidatedID() {
    return "DISKS_PAGE";
  }
}
