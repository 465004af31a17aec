/*
 * Backs the add/edit processor-type dialog that is opened from the image deploy processor page,
 * and shares that page's processor table, maximum-processors parameter and capability loading
 * through ImageDeployProcessorPageBean.getInstance(). Getters load the capability on first use.
 * loadDataFromCapabilityObject fills the CPU address text and the processor-type drop-down from
 * either one row or several selected rows. performPostProcessing writes the user's input back into
 * the held parameters, and addSettingsFromBean collects them. removeRowFromTable edits the shared
 * table and sends it back through the container, then reloads the processor page from the result.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.tabbedPanel.editVS.EditVSTabbedPanelHandler;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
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
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

/**
 * This class supports the actions and saves information related to the
 * image deploy target definition processor type wizard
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
public class ImageDeployAddEditProcessorTypePageBean extends ImageDeployAddEditDiskGeneralBean {

   /**
    * Takes the container type from the processor page bean so that this dialog and the processor
    * page work with the same kind of container, which removeRowFromTable later checks.
    */
   public ImageDeployAddEditProcessorTypePageBean() {
      ImageDeployProcessorPageBean logicalParent = ImageDeployProcessorPageBean.getInstance();
      int containerType = logicalParent.getContainerType();
      setContainerType(containerType);
   }

   //Fields for CPUAddress
   protected String m_cpuAddressInput = null;
   protected ParameterText m_cpuAddressParm = null;
   protected Parameter.Visible m_cpuAddressVisibility = Parameter.Visible.CONSTANT;

   //Fields for ProcessorType
   protected String m_processorTypeValue = "default";
   protected List<SelectItem> m_processorTypeItems = new ArrayList<SelectItem>();
   protected ParameterSelectionList m_processorTypeParm = null;
   protected Parameter.Visible m_processorTypeVisibility = Parameter.Visible.CONSTANT;

   //CPU addresses of the selected rows, used when removing rows.
   protected List<String> selectedItemsToRemove = new ArrayList<String>();

   //Flag to track multiple items selected.
   private boolean m_bMultiplesSelected = false;

   /**
    * Loads the capability on first access, so the first page render fills the address and
    * processor-type fields before they are read.
    */
   public String getcpuAddressInput() {
      if (!m_capabilitiesLoaded) {
         loadCapabilityObject();
      }

      return m_cpuAddressInput;
   }

   public void setcpuAddressInput(String addressInput) {
      m_cpuAddressInput = addressInput;
   }

   public boolean iscpuAddressRendered() {
      if (m_cpuAddressVisibility == Parameter.Visible.NOT_SUPPORTED) {
         return false;
      }

      return true;
   }

   /**
    * Unlike getcpuAddressInput, this does not trigger a load. It returns whatever
    * loadDataProcessorType or the page last set, or "default" before any load.
    */
   public String getProcessorTypeValue() {
      return m_processorTypeValue;
   }

   public void setProcessorTypeValue(String processorType) {
      m_processorTypeValue = processorType;
   }

   public List<SelectItem> getProcessorTypeItems() {
      return m_processorTypeItems;
   }

   public boolean isProcessorTypeRendered() {
      if (m_processorTypeVisibility == Parameter.Visible.NOT_SUPPORTED) {
         return false;
      }

      return true;
   }

   /**
    * Only ACTIVE and CONSTANT leave the drop-down enabled. Every other visibility disables it,
    * including NOT_SUPPORTED, where isProcessorTypeRendered also hides it.
    */
   public boolean isProcessorTypeDisabled() {
      // Based of the parameter supported status, enable or disable the
      // processor type field
      if (m_processorTypeVisibility == Parameter.Visible.ACTIVE
               || m_processorTypeVisibility == Parameter.Visible.CONSTANT) {
         return false;
      }

      return true;
   }

   /**
    * @return ImageDeployAddEditProcessorTypePageBean bean instance
    */
   public static ImageDeployAddEditProcessorTypePageBean getInstance() {
      // Resolves the managed bean through the JSF value binding, so callers get the instance held
      // for the current request scope rather than a new object.
      FacesContext fc = FacesContext.getCurrentInstance();
      return (ImageDeployAddEditProcessorTypePageBean) fc.getApplication().createValueBinding(
               "#{imageDeployAddEditProcessorTypePageBean}").getValue(fc);
   }


   /**
    * Picks the plural or the singular instruction text from the flag set by the last
    * loadDataFromCapabilityObject, then puts m_cpuAddressInput in as argument {0}. In multi-select
    * mode that input is the joined address list, so with rows "0" and "1" the message shows "0",
    * the LIST_SEPARATOR string, then "1".
    */
   public String getremoveText() {
      String formattedText = "";
      String removeText = "";
      if (!m_capabilitiesLoaded) {
         loadCapabilityObject();
      }

      //Let us add plural text if multiple items selected
      if (m_bMultiplesSelected) {
         removeText = ImageConsoleStringFetcher.getString("RemoveProcessorTypesInstructionText");
      }
      else {
         removeText = ImageConsoleStringFetcher.getString("RemoveProcessorTypeInstructionText");
      }
      Object[] args = new Object[1];
      args[0] = m_cpuAddressInput;
      formattedText = MessageFormat.format(removeText, args);
      return formattedText;
   }


   @Override
   protected Capability getCapabilityObject(int action) {
      // The capability comes from the processor page bean, so the parameters shown here are the
      // ones that bean returns for the given action.
      return ImageDeployProcessorPageBean.getInstance().getAddEditCapabilities(action);
   }

   protected void loadDataCPUAddress(ParameterText cpuAddressParm) {
      m_cpuAddressParm = cpuAddressParm;

      // On a null parameter the previous address input and visibility are kept and only an error
      // is shown.
      if (m_cpuAddressParm == null) {
         Logger.severe("The resource feature has returned a null parameter.  CPU Address parameter is null.");
         displayTMSMessage("UnexpectedErrorGotoErrorLog");
         return;
      }

      m_cpuAddressInput = m_cpuAddressParm.getValue();
      m_cpuAddressVisibility = m_cpuAddressParm.getVisibility();
   }

   protected void loadDataProcessorType(ParameterSelectionList processorTypeParm) {
      m_processorTypeParm = processorTypeParm;

      // A null parameter leaves the previous items, visibility and selected value in place.
      if (m_processorTypeParm == null) {
         Logger.severe("The resource feature has returned a null parameter.  Parameter PARAM_ADD_PROCESSOR_TYPE_PROCESSOR_TYPE is null.");
         displayTMSMessage("UnexpectedErrorGotoErrorLog");
         return;
      }

      m_processorTypeVisibility = m_processorTypeParm.getVisibility();

      // Populate the drop down menu
      loadOptionsFromSelectionListParameter(m_processorTypeParm,
               m_processorTypeItems,
               "PARAM_ADD_PROCESSOR_TYPE_PROCESSOR_TYPE",
               true);

      // The selected value is worked out from the options just loaded into m_processorTypeItems,
      // so it must run after loadOptionsFromSelectionListParameter.
      String selItem = getSelectedItemFromSelectionListParameter(m_processorTypeParm,
               m_processorTypeItems,
               "PARAM_ADD_PROCESSOR_TYPE_PROCESSOR_TYPE");

      setProcessorTypeValue(selItem);
   }

   @Override
   public void loadDataFromCapabilityObject(Capability capability) {
      Logger.entering(capability);

      String temp = "";
      // Cleared on every load so that removal addresses from an earlier selection are not carried
      // into this one.
      this.selectedItemsToRemove.clear();

      ParameterList knownParms = capability.getKnownParameterList();
      ParameterList[] parms = knownParms.getNestedParameterLists();

      // Only two or more nested lists count as a multi-selection. A single nested list, or none,
      // falls to the else branch and reads the top-level known parameters instead.
      if (parms != null && parms.length > 1) {
         for (int i = 0; i < parms.length; i++) {
            m_bMultiplesSelected = true; //multi-select is on
            // Parameter id 178 is read as the CPU address of each selected row and is recorded for
            // removal and for the joined display text.
            ParameterText cpuAddressParm = (ParameterText)parms[i].getParameter(178);
            selectedItemsToRemove.add(cpuAddressParm.getValue());

            if ("".equals(temp)) {
               temp = cpuAddressParm.getValue();
            }
            else {
               temp = temp + ImageConsoleStringFetcher.getString("LIST_SEPARATOR") +
                        cpuAddressParm.getValue();
            }

            ParameterSelectionList processorTypeParm = (ParameterSelectionList)parms[i].getParameter(179);
            // Called once per row, so the drop-down ends up showing the last row's processor type.
            loadDataProcessorType(processorTypeParm);
         }
         // In this branch only the display input is set. m_cpuAddressParm and its visibility are
         // left as they were before.
         setcpuAddressInput(temp);
      }
      else {
         m_bMultiplesSelected = false; //multi-select is off
         ParameterText cpuAddressParm = (ParameterText)knownParms.getParameter(178);
         selectedItemsToRemove.add(cpuAddressParm.getValue());
         loadDataCPUAddress(cpuAddressParm);

         ParameterSelectionList processorTypeParm = (ParameterSelectionList)knownParms.getParameter(179);
         loadDataProcessorType(processorTypeParm);
      }
      Logger.exiting();
   }

   private void saveCPUAddress() {
      m_cpuAddressParm.setValue(m_cpuAddressInput);
   }

   /**
    * Finds the option whose id equals the chosen value and makes it the parameter's only value. If
    * no option matches, the parameter's values stay unchanged.
    */
   private void saveProcessorType() {
      SelectionList optionList = m_processorTypeParm.getOptions();
      Selection[] options = optionList.getSelections();

      for (int i = 0; i < options.length; i++) {
         if (m_processorTypeValue.equals(options[i].getId())) {
            Selection[] values = new Selection[1];
            values[0] = options[i];
            m_processorTypeParm.setValues(values);
            break;
         }
      }
   }

   @Override
   public void performPostProcessing() {
      Logger.entering();

      // Writes the user's input back into the held parameter objects so that the parameters
      // addSettingsFromBean hands out carry the edited values.
      saveCPUAddress();
      saveProcessorType();

      Logger.exiting();
   }

   /*
    * Validate the fields of this page.
    *
    * @param showErrors if true, the error messages for the field are shown;  otherwise
    * only the page status is updated.
    *
    * @return the appropriate page status instance.
    */
   @Override
   public PageStatus validate(boolean showErrors) {
      Logger.entering();

      // This page has no fields that need validation.
      PageStatus status = PageStatus.VALID;

      Logger.exiting();
      return status;
   }

   /*
    * Adds the CPU address, processor type and maximum processors parameters
    * to the list provided.
    *
    * @return   the list provided.
    */
   @Override
   public List<Parameter> addSettingsFromBean(List<Parameter> parameters) {
      // Parameters that were never loaded are skipped, so the list may hold zero to three entries.
      if (m_cpuAddressParm != null) {
         parameters.add(m_cpuAddressParm);
      }
      if (m_processorTypeParm != null) {
         parameters.add(m_processorTypeParm);
      }
      // The maximum-processors parameter belongs to the processor page bean and is fetched from it
      // on each call.
      if (getMaxProcParm() != null) {
         parameters.add(getMaxProcParm());
      }
      return parameters;
   }

   /**
    * Returns the table parm associated to be loaded.
    */
   @Override
   public ParameterTable getTableParm() {
      // The table is whatever the processor page bean returns, so changes made to it here act on
      // that bean's table parameter.
      ImageDeployProcessorPageBean processorBean = ImageDeployProcessorPageBean.getInstance();
      ParameterTable tableParm = processorBean.getTableParm();
      return tableParm;
   }

   public ParameterLong getMaxProcParm() {
      ImageDeployProcessorPageBean processorBean = ImageDeployProcessorPageBean.getInstance();
      ParameterLong longParm = processorBean.getMaxProcParm();
      return longParm;
   }

   @Override
   protected void loadDataIntoTable(Capability capability) {
      // The result is loaded into the processor page, not into this dialog, so the processor table
      // on that page shows the updated rows.
      ImageDeployProcessorPageBean.getInstance().loadDataFromCapabilityObject(capability);
   }

   @Override
   protected void removeRowFromTable() {

      ParameterTable table = getTableParm();
      // The maximum processors value is taken from the processor page.
      ParameterLong maximumProcessorsParm = getMaxProcParm();

      ParameterList rowList = table.getOptions();
      ParameterList rows[] = null;
      ParameterList newRows[] = null;

      // Nothing happens when the table has no options.
      if (rowList != null) {
         rows = rowList.getNestedParameterLists();

         // For container type 1, when the general settings begin with "ACTIVE", removal is allowed
         // only for a row that the processor page reports as new in this session. Otherwise a
         // message is shown and the table is not touched.
         if (getContainerType() == 1) {
            //if editing an active virtual server, rows can only be removed that
            //were added during this edit wizard session.
            EditVSTabbedPanelHandler mgr = EditVSTabbedPanelHandler.getInstance();
            String generalSettings = mgr.getGeneralSettings();

            if (generalSettings.startsWith("ACTIVE")) {
               boolean rowAddedThisSession = ImageDeployProcessorPageBean.getInstance().isNewRow(m_cpuAddressInput);
               if (!rowAddedThisSession) {
                  String msg = "Row cannot be removed. You may only remove rows added during this session when editing an active VS.";
                  ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
                  return;
               }
            }
         }

         // A table with one row or none is emptied outright, whatever is in the removal list.
         if (rows.length <= 1) { //last row is being deleted
            table.setOptions(null);
            table.setValues(null);
         }
         else {
            // With 3 rows holding addresses A, B and C and a removal list of [B], newSize is 2 and
            // the loop copies A and C. If every row is selected, newSize is 0 and the table is
            // emptied instead.
            int newSize = rows.length - selectedItemsToRemove.size();
            if (newSize == 0) {
               table.setOptions(null);
               table.setValues(null);
            }
            else {
               newRows = new ParameterList[newSize];
               int newRowIndex = 0;
               for (int i = 0; i < rows.length; i++) {
                  ParameterText cpuAddressInRow = (ParameterText)rows[i].getParameter(178);
                  if (!selectedItemsToRemove.contains(cpuAddressInRow.getValue())) {
                     newRows[newRowIndex] = rows[i];
                     newRowIndex++;
                  }
               }

               // Options and values are set to new ParameterList objects built from the same
               // remaining rows, so both keep the same row order.
               table.setOptions(new ParameterList(newRows));
               table.setValues(new ParameterList(newRows));
            }
         }
         // load the table back into the page and save setting without closing dialog
         Parameter[] parameters = new Parameter[] {
                  table,
                  ImageDeployProcessorPageBean.getInstance().m_initialCPUAddressParm,
                  ImageDeployProcessorPageBean.getInstance().m_initialProcessorTypeParm,
                  maximumProcessorsParm
                  };
         ParameterList parmList = new ParameterList(parameters);

         // Sends the trimmed table together with the processor page's initial CPU address and
         // processor-type parameters and the maximum-processors parameter, then reloads the
         // processor page from the returned capability, all without hiding the dialog.
         Capability capability = new Capability(20, parmList);
         getCapabilityViaContainer(capability);
         loadDataIntoTable(capability);
      }
   }

   @Override
   public void reset() {
      // The drop-down items are cleared before the superclass reset so that the next load builds
      // the list from scratch.
      m_processorTypeItems.clear();
      super.reset();
   }

}
