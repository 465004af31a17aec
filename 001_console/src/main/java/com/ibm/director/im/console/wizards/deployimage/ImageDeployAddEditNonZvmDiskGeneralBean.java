package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.component.UIPanel;
import javax.faces.model.SelectItem;

/**
 * This class supports the actions and saves information related to the
 * virtual target definition disk general wizard
 */
@Copyright("\n"
         + "\n"
         + "Licensed Materials - Property of IBM\n"
         + "\n"
         + "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n"
         + "\n"
         + "US Government Users Restricted Rights - Use, duplication or\n"
         + "disclosure restricted by GSA ADP Schedule Contract with\n"
         + "IBM Corp.\n"
         + "\n" + "\n")
public abstract class ImageDeployAddEditNonZvmDiskGeneralBean extends GenericUIBean {
   /**
    * Set only after a non-null capability has been loaded. The getters use it to load lazily, and
    * reset() clears it so the next render loads again.
    */
   private boolean m_capabilitiesLoaded = false;

   // Fields for Disk Name field
   private String m_diskNameInput = null;
   protected ParameterText m_diskNameParm = null;
   protected Parameter.Visible m_diskNameVisibility = Parameter.Visible.CONSTANT;

   // Fields for Access Mode field
   protected String m_accessModeValue = "default";
   protected List<SelectItem> m_accessModeItems = new ArrayList<SelectItem>();
   protected ParameterSelectionList m_accessModeParm = null;
   protected Parameter.Visible m_accessModeVisibility = Parameter.Visible.CONSTANT;

   /**
    * This action id is passed to getCapabilityObject and reused for the Capability built in doOK,
    * so loading and saving use the same action.
    */
   protected int m_action = 11;

   /**
    * An empty string means unset; getTargetAction then fills it from the dialog form panel id.
    */
   protected String targetAction = "";

   /**
    * Reading the field triggers the lazy load. If getCapabilityObject returns null the flag stays
    * false, so every later read tries again.
    */
   public String getDiskNameInput() {
      if (!m_capabilitiesLoaded) {
         loadCapabilityObject();
      }

      return m_diskNameInput;
   }

   public void setDiskNameInput(String diskNameInput) {
      m_diskNameInput = diskNameInput;
   }

   /**
    * The field is hidden only for NOT_SUPPORTED. The initial CONSTANT renders, so the field shows
    * even before a parameter is loaded.
    */
   public boolean isDiskNameRendered() {
      if (m_diskNameVisibility == Parameter.Visible.NOT_SUPPORTED) {
         return false;
      }

      return true;
   }

   public String getaccessModeValue() {
      if (!m_capabilitiesLoaded) {
         loadCapabilityObject();
      }

      return m_accessModeValue;
   }

   public void setaccessModeValue(String accessMode) {
      m_accessModeValue = accessMode;
   }

   public List<SelectItem> getaccessModeItems() {
      return m_accessModeItems;
   }

   public boolean isaccessModeRendered() {
      if (m_accessModeVisibility == Parameter.Visible.NOT_SUPPORTED) {
         return false;
      }

      return true;
   }

   /**
    * On a null parameter the previous input and visibility are kept, but the null is stored.
    * saveDiskName and validateDiskName require a non-null parameter here.
    */
   protected void loadDataDiskName(ParameterText diskNameParm) {
      m_diskNameParm = diskNameParm;

      if (m_diskNameParm == null) {
         Logger.severe("The resource feature has returned a null parameter.  Parameter PARAM_DISK_VIRTUAL_DISK_NAME is null.");
         displayTMSMessage("UnexpectedErrorGotoErrorLog");
         return;
      }

      m_diskNameInput = m_diskNameParm.getValue();
      m_diskNameVisibility = m_diskNameParm.getVisibility();
   }

   protected void loadDataAccessMode(ParameterSelectionList accessModeParm) {
      m_accessModeParm = accessModeParm;

      if (m_accessModeParm == null) {
         Logger.severe("The resource feature has returned a null parameter.  Access mode parameter is null.");
         displayTMSMessage("UnexpectedErrorGotoErrorLog");
         return;
      }

      m_accessModeVisibility = m_accessModeParm.getVisibility();

      SelectionList accModeOptionList = m_accessModeParm.getOptions();
      Selection[] accOptions = accModeOptionList.getSelections();

      // Populate the listbox
      if ((accOptions == null) || (accOptions.length == 0)) {
         Logger.severe("Access mode parameter contains no options.");
         displayTMSMessage("UnexpectedErrorGotoErrorLog");
         return;
      }

      // The list is cleared only after the option check passes, so an empty option set keeps the
      // previous items and value.
      m_accessModeItems.clear();
      for (int i = 0; i < accOptions.length; i++) {
         SelectItem item = new SelectItem();
         item.setLabel(accOptions[i].getLabel());
         // Ids are stored as strings for the listbox. saveAccessMode matches them back using the
         // same String.valueOf form.
         item.setValue(String.valueOf(accOptions[i].getId()));
         m_accessModeItems.add(item);
      }

      // Process any item that it set to selected
      SelectionList selItemsList = m_accessModeParm.getValues();
      Selection[] selItems = selItemsList.getSelections();
      String selItem = null;

      // If there is a set selection, set it.
      if (selItems != null && selItems.length != 0 && selItems[0] != null) {
         // Only the first selection is used, because the field holds a single value.
         selItem = String.valueOf(selItems[0].getId());
      }
      else {
         // No selection is set, so the first item is selected.
         Logger.info("Parameter PARAM_ADD_VIRTUAL_DISK_ACCESS_MODE does not contain a selected item.  First item will be selected.");
         // The list has at least one item here, because the empty case returned above.
         selItem = (String) m_accessModeItems.get(0).getValue();
      }
      setaccessModeValue(selItem);
   }

   /**
    * Get the resource capability object that contains the parameters
    * to be loaded in this page.
    *
    * @param action the action to perform in the call.
    * @return Capability object or null on error.
    */
   protected abstract Capability getCapabilityObject(int action);

   /**
    * Get the capability object and load the data.
    */
   protected void loadCapabilityObject() {
      Capability cap = getCapabilityObject(m_action);

      // A null capability leaves the flag false, so the next getter call retries the load.
      if (cap != null) {
         loadDataFromCapabilityObject(cap);
         m_capabilitiesLoaded = true;
      }
   }

   /**
    * Cleans up the data in this bean
    */
   @Override
   public void reset() {
      // Only the flag is cleared. Field values stay until the next load overwrites them.
      m_capabilitiesLoaded = false;
   }

   /**
    * Action for cancel button.  Hides the wizard dialog.
    *
    * @return a blank string.
    */
   public String doCancel() {
      Logger.entering();

      INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
      guiService.hideDialog();

      Logger.exiting();
      return "";
   }

   /**
    * Action for ok button.  Validates the page and then stores the data
    * before hiding the wizard dialog.
    *
    * @return a blank string.
    */
   public String doOK() {
      Logger.entering();

      clearAllErrorMessages();

      // Errors were cleared just before, and false updates the status without showing field
      // messages.
      PageStatus status = validate(false);

      if (status.equals(PageStatus.VALID)) {
         INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
         guiService.hideDialog();

         // This copies the bean fields into their parameter objects, and must run before
         // getSettingsFromBean collects those parameters.
         performPostProcessing();

         // Save the response appropriately through the capabilities object
         ParameterTable tableParm = getTableParm();

         List<Parameter> parmVec = getSettingsFromBean();
         // The table parameter goes first, ahead of the page settings. The list is a fresh Vector,
         // so the insert affects no other list.
         parmVec.add(0, (Parameter) tableParm);

         ParameterList parmsList = new ParameterList(parmVec);

         Capability capability = new Capability(m_action, parmsList);
         getCapabilityViaContainer(capability);

         // The container's reply is loaded back into the owning table.
         loadDataIntoTable(capability);
      }

      Logger.exiting();
      return "";
   }

   /**
    * Load the capability object provided from doOK into de table used
    * to display the data for this wizard.
    *
    * @param capability  the capability object to load data from into
    * the table.
    */
   protected abstract void loadDataIntoTable(Capability capability);

   /**
    * Returns the parameter table used to contain the options and
    * select the values for this page.
    *
    * @return a table parameter with no values or options set.  Null
    * is returned if there is no code to set or load the table.
    */
   protected abstract ParameterTable getTableParm();

   /**
    * Perform post processing based on the settings changed.  The current
    * settings are saved in the class variables.
    */
   @Override
   public abstract void performPostProcessing();

   /**
    * Requires m_diskNameParm to have been loaded non-null.
    */
   protected void saveDiskName() {
      m_diskNameParm.setValue(m_diskNameInput);
   }

   protected void saveAccessMode() {
      SelectionList optionList = m_accessModeParm.getOptions();
      Selection[] options = optionList.getSelections();

      for (int i = 0; i < options.length; i++) {
         // Ids are compared in their string form, as stored by loadDataAccessMode. If nothing
         // matches, the parameter values are left unchanged.
         if (m_accessModeValue.equals(String.valueOf(options[i].getId()))) {
            Selection[] values = new Selection[1];
            values[0] = options[i];
            m_accessModeParm.setValues(values);
            break;
         }
      }
   }

   @Override
   public abstract PageStatus validate(boolean showErrors);

   protected boolean validateDiskName() {
      // m_diskNameInput must be non-null. Both bounds are inclusive: min 1 and max 8 accept
      // lengths 1 to 8.
      int length = m_diskNameInput.length();
      long min = m_diskNameParm.getMin();
      long max = m_diskNameParm.getMax();

      if (length >= min && length <= max) {
         return true;
      }

      Object parms[] = new Object[] {
               Long.valueOf(min),
               Long.valueOf(max)
      };

      String errorMsg = ImageConsoleStringFetcher.getString(
               "VirtualAddressLengthError", parms);
      // The same key and arguments feed both the page message and the log text.
      displayTMSMessage("VirtualAddressLengthError", parms);

      Logger.info(errorMsg);
      return false;
   }

   /**
    * Get a collection containing all data entered in this wizard page.
    *
    * @return a List of Parameter objects that are valid for the
    * capability object force this action.
    */
   @Override
   public List<Parameter> getSettingsFromBean() {
      Logger.entering();

      // Each call builds a new list, so callers may add to it freely.
      List<Parameter> parameters = new Vector<Parameter>();
      addSettingsFromBean(parameters);

      Logger.exiting();
      return parameters;
   }

   /**
    * Add all parameters this wizard page modifies to the parameter
    * collection provided.
    *
    * @param parameters  a List that should have 0 or more parameter objects
    * appended to it.
    * @return a List containing 0 or more Parameter objects.  This should be
    * the same as the parameters list provided
    */
   public abstract List<Parameter> addSettingsFromBean(List<Parameter> parameters);

   /**
    * Set the ID of the target action when this page is being reloaded
    * following an error scenario.
    * @param targetAction  the action id to target.
    */
   public void setTargetAction(String targetAction) {
      this.targetAction = targetAction;
   }

   /**
    * Returns the target action ID used to reload
    * this page in an error scenario.
    * @return the target action id
    */
   public String getTargetAction() {
      // The id is resolved once from the current dialog form panel and then cached until
      // setTargetAction replaces it.
      if (targetAction.compareTo("") == 0) {
         UIPanel formPanel = UIUsmcForm.getFormPanelDialogSubcontainer();
         targetAction = formPanel.getId();
      }
      return targetAction;
   }
}
