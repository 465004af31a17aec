package com.ibm.director.im.console.dialog.editHost;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.tabbedPanel.editHost.EditHostDiskPageBean;
import com.ibm.director.im.console.tabbedPanel.editHost.EditHostStoragePageBean;
import com.ibm.director.im.console.tabbedPanel.editHost.EditHostTabbedPanelHandler;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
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
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.UIPanel;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import pagecode.PageCodeBase;

/**
 * Bean class for the Add/Edit/Remove Storage Pool dialog.  This class displays
 * content for the dialog and accepts input.  Input 
 * will be validated when user hits the OK button.
 *  
*/
@Copyright("""


Licensed Materials - Property of IBM

(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
IBM Corp.


""")


public class AddEditStoragePoolDialogBean extends GenericUITableBean
{
   /**
    * The container type is read from the storage page bean here and nowhere else in this class.
    * That bean must already resolve when this one is created.
    */
   public AddEditStoragePoolDialogBean()
   {
      //Ask editHost Storage Page the container Type
      EditHostStoragePageBean parent = EditHostStoragePageBean.getInstance();
      int containerType = parent.getContainerType();
      setContainerType(containerType);
   }
   
   /**
    * Holds the pool directories of the rows chosen for removal. They are filled in remove mode and
    * matched against each row's directory by removeRowFromTable.
    */
   protected List<String> selectedItemsToRemove = new ArrayList<String>();      
   private static final String POOL_NAME_COMPONENT = "poolNameInput";
   private static final String POOL_DESC_COMPONENT = "poolDescInput";
   private static final String POOL_DIR_COMPONENT = "poolDirInput";
   private static final String COMPONENT = "addEditStoragePoolNavWidget";
   private static final String BEAN_NAME = "addEditStoragePoolDialogBean";
   
   private static final String LEARN_MORE_HELP_ID = 
      "com.ibm.director.im.console.dialog.editHost.AddEditStoragePoolDialogBean";

   /**
    * This is true when more than one row is being removed, and it selects the plural instruction
    * text.
    */
   private boolean m_bMultiplesSelected = false;
   /**
    * Holds the names of the rows being removed, joined with the localized separator, and is used
    * as argument {0} of the remove prompt.
    */
   private StringBuffer m_selectedPoolNamesList = new StringBuffer();
   
   public static final String ADD_TYPE = "Add";
   public static final String EDIT_TYPE = "Edit";
   public static final String REMOVE_TYPE = "Remove";
   
   /** value to indicate that the user has not selected an item
    * from a dropdown box */
   protected static final String SELECT_ITEM_VALUE = "SelectItem";
   
   /**
    * When true, the next doOK call only resets this flag and returns.
    */
   private boolean failedOnOK = false;
      
   /*
    * Whether the capabilities object has been loaded.
    */
   protected boolean m_capabilitiesLoaded = false;
   
     
   //Pool Type parameters
   protected String m_poolTypeValue = "default";
   protected List<SelectItem> m_poolTypeItems = new ArrayList<SelectItem>();
   protected ParameterSelectionList m_poolTypeParm = null;
   protected Parameter.Visible m_poolTypeVisibility = Parameter.Visible.CONSTANT;

   //Pool Name parameters
   protected String m_poolNameInput = null;
   protected ParameterText m_poolNameParm = null;
   protected Parameter.Visible m_poolNameVisibility = Parameter.Visible.ACTIVE;
   
   //Pool Description parameters
   protected String m_poolDescInput = null;
   protected ParameterText m_poolDescParm = null;
   protected Parameter.Visible m_poolDescVisibility = Parameter.Visible.ACTIVE;
     
   //Pool Directory parameters
   protected String m_poolDirInput = null;
   protected ParameterText m_poolDirParm = null;
   protected Parameter.Visible m_poolDirVisibility = Parameter.Visible.ACTIVE;
   
   //NFS Server parameters
   protected String m_poolNFSServerValue = "default";
   protected List<SelectItem> m_poolNFSServerItems = new ArrayList<SelectItem>();
   protected ParameterSelectionList m_poolNFSServerParm = null;
   protected Parameter.Visible m_poolNFSServerVisibility = Parameter.Visible.CONSTANT;

   // edit table row by default
   protected int m_action = 11;
   
   /**
    * An empty value means not yet resolved; getTargetAction fills it on first use.
    */
   protected String targetAction = "";
   
   /**
    * Get the Pool Type selected in the drop down.
    */
   public String getPoolTypeValue() 
   {
      // Every getter loads lazily through this check. Because the flag is only set after a
      // capability is found, repeated getter calls during one render keep retrying while none is
      // available.
      if (!m_capabilitiesLoaded) 
      {
         loadCapabilityObject();
      }
      return m_poolTypeValue;
   }
   
   /**
    * Set the poolType selected in the drop down.
    */
   public void setPoolTypeValue(String value) 
   {
      m_poolTypeValue = value;
   }
   
   /**
    * Get the Pool Type options for the drop down.
    */
   public List<SelectItem> getPoolTypeItems() 
   {
      if (!m_capabilitiesLoaded) 
      {
         loadCapabilityObject();
      }
      return m_poolTypeItems;
   }
   
   /**
    * Flag that specifies whether the Pool Type should be rendered or
    * not.
    * @return 
    */
   public boolean isPoolTypeRendered() 
   {
      if (!m_capabilitiesLoaded) 
      {
         loadCapabilityObject();
      }
      return (m_poolTypeVisibility != Parameter.Visible.NOT_SUPPORTED);
   }
   
   /**
    * Enable/Disable the Pool Type
    * @return 
    */
   public boolean isPoolTypeDisabled() 
   {
      // Only ACTIVE and CONSTANT leave the control enabled. Every other visibility, HIDDEN and
      // INACTIVE included, disables it.
      return !((m_poolTypeVisibility == Parameter.Visible.ACTIVE) || (m_poolTypeVisibility == Parameter.Visible.CONSTANT));
   }
   
   /**
    * Get the Pool Name.
    */
   public String getPoolNameInput() 
   {
      if (!m_capabilitiesLoaded) 
      {
         loadCapabilityObject();
      }
      return m_poolNameInput;
   }
   
   /**
    * Set the Pool Name.
    */
   public void setPoolNameInput(String nameInput) 
   {
      if ( nameInput == null ) 
      {
         // The setter never stores null, so length checks and the value written back see an empty
         // string instead.
         m_poolNameInput = "";
      }
      else 
      {
         m_poolNameInput = nameInput;
      }
   }
   
   /**
    * Flag that specifies whether the Enter Name should be rendered or
    * not.
    * @return 
    */
   public boolean isPoolNameRendered() 
   {
      if (!m_capabilitiesLoaded) 
      {
         loadCapabilityObject();
      }
      return (m_poolNameVisibility != Parameter.Visible.NOT_SUPPORTED);
   }
   
   /**
    * Enable/Disable the Enter Name
    * @return 
    */
   public boolean isPoolNameDisabled() 
   {
      return !((m_poolNameVisibility == Parameter.Visible.ACTIVE) || (m_poolNameVisibility == Parameter.Visible.CONSTANT));
   }
	
	/**
	 * Get the Pool Description.
	 */
   public String getPoolDescInput() 
   {
      if (!m_capabilitiesLoaded) 
      {
         loadCapabilityObject();
      }
      return m_poolDescInput;
   }
   
   /**
    * Set the Pool Description.
    */
   public void setPoolDescInput(String descInput) 
   {
      if ( descInput == null ) 
      {
         m_poolDescInput = "";
      }
      else 
      {
         m_poolDescInput = descInput;
      }
   }
   
   /**
    * Flag that specifies whether the Enter Description should be rendered or
    * not.
    * @return 
    */
   public boolean isPoolDescRendered() 
   {
      if (!m_capabilitiesLoaded) 
      {
         loadCapabilityObject();
      }
      return (m_poolDescVisibility != Parameter.Visible.NOT_SUPPORTED);
   }
   
   /**
    * Enable/Disable the Enter Description
    * @return 
    */
   public boolean isPoolDescDisabled() 
   {
      return !((m_poolDescVisibility == Parameter.Visible.ACTIVE) || (m_poolDescVisibility == Parameter.Visible.CONSTANT));
   }
   
   /**
    * Get the Pool Directory input.
    */
   public String getPoolDirInput() 
   {
      if (!m_capabilitiesLoaded) 
      {
         loadCapabilityObject();
      }
      return m_poolDirInput;
   }
   
   /**
    * Set the Pool Directory input.
    */
   public void setPoolDirInput(String dirInput) 
   {
      if ( dirInput == null ) 
      {
         m_poolDirInput = "";
      }
      else 
      {
         m_poolDirInput = dirInput;
      }
   }
   
   /**
    * Flag that specifies whether the Enter Directory should be rendered or
    * not.
    * @return 
    */
   public boolean isPoolDirRendered() 
   {
      if (!m_capabilitiesLoaded) 
      {
         loadCapabilityObject();
      }
      return (m_poolDirVisibility != Parameter.Visible.NOT_SUPPORTED);
   }
   
   /**
    * Enable/Disable the Enter Directory
    * @return 
    */
   public boolean isPoolDirDisabled() 
   {
      return !((m_poolDirVisibility == Parameter.Visible.ACTIVE) || (m_poolDirVisibility == Parameter.Visible.CONSTANT));
   }
   
   /**
    * Get the NFS Server selected
    */
   public String getPoolNFSServerValue() 
   {
      if (!m_capabilitiesLoaded) 
      {
         loadCapabilityObject();
      }
      return m_poolNFSServerValue;
   }
   
   /**
    * Set the NFS Server selected.
    */
   public void setPoolNFSServerValue(String diskType) 
   {
      m_poolNFSServerValue = diskType;
   }
   
   /**
    * Get the NFS Server options for the drop down.
    */
   public List<SelectItem> getPoolNFSServerItems() 
   {
      if (!m_capabilitiesLoaded) 
      {
         loadCapabilityObject();
      }
      return m_poolNFSServerItems;
   }
   
   /**
    * Flag that specifies whether the Pool NFS Server should be rendered or
    * not.
    * @return 
    */
   public boolean isPoolNFSServerRendered() 
   {
      if (!m_capabilitiesLoaded) 
      {
         loadCapabilityObject();
      }
      return (m_poolNFSServerVisibility != Parameter.Visible.NOT_SUPPORTED);
   }
   
   /**
    * Enable/Disable the Pool NFS Server
    * @return 
    */
   public boolean isPoolNFSServerDisabled() 
   {
      boolean disabled = true;

      if ((m_poolNFSServerVisibility == Parameter.Visible.ACTIVE)
            || (m_poolNFSServerVisibility == Parameter.Visible.CONSTANT)) 
      {
         disabled = false;
      }      
      return disabled;
   }

   public boolean isTableRendered()
   {
      if (!m_capabilitiesLoaded) 
      {
         loadCapabilityObject();
      }
      return (m_tableVisibility != Parameter.Visible.NOT_SUPPORTED);
   }
   
   /**
    * The action is worked out from the current view first, because both the capability fetched and
    * the set of fields loaded depend on it. If no capability comes back, the flag stays false and
    * the next getter tries the whole load again.
    */
   protected void loadCapabilityObject() 
   {
      setActionType();
      Capability cap = getCapabilityObject(m_action);
      if (cap != null) 
      {
         loadDataFromCapabilityObject(cap);
         m_capabilitiesLoaded = true;
      }
   }
   
   @Override
   public void reset() 
   {
      // Clearing the flag forces the next getter to load from a fresh capability. The visibility
      // fields, the selected type and NFS server values, and the removal lists are not touched
      // here.
      m_capabilitiesLoaded = false;
      m_poolTypeItems.clear();
      m_poolNameInput = "";
      m_poolDescInput = "";
      m_poolDirInput = "";
      m_poolNFSServerItems.clear();
   }
   
   protected void loadDataPoolType(ParameterSelectionList poolTypeParm)
   {
      // The field is assigned before the null check, so a null argument also replaces the
      // parameter held before. addSettingsFromBean then leaves it out, while visibility and value
      // keep their earlier state.
      m_poolTypeParm = poolTypeParm; 
      if(m_poolTypeParm == null) 
      {
         String message = "The resource feature has returned a null parameter.  " +
               "Pool Type parameter is null.";
         Logger.severe(message);
         displayTMSMessage("UnexpectedErrorGotoErrorLog");
         return;
      }
      m_poolTypeVisibility = m_poolTypeParm.getVisibility();
      // Pool type gets no placeholder entry. When the parameter carries no selected value, the
      // first real option becomes the default.
      loadOptionsFromSelectionListParameter(m_poolTypeParm, m_poolTypeItems, "PARAM_HOST_STORAGE_POOL_TYPE", false);
      String selItem = getSelectedItemFromSelectionListParameter(m_poolTypeParm, m_poolTypeItems, "PARAM_HOST_STORAGE_POOL_TYPE");
      setPoolTypeValue(selItem);
   }
   
   protected void loadDataPoolName(ParameterText poolNameParm)
   {
      m_poolNameParm = poolNameParm; 
      if(m_poolNameParm == null) 
      {
         String message = "The resource feature has returned a null parameter.  " +
               "Pool Name parameter is null.";
         Logger.severe(message);
         displayTMSMessage("UnexpectedErrorGotoErrorLog");
         return;
      }
     
      setPoolNameInput(m_poolNameParm.getValue());
      m_poolNameVisibility = m_poolNameParm.getVisibility();
   
   }
   
   protected void loadDataPoolDesc(ParameterText poolDescParm)
   {
      m_poolDescParm = poolDescParm; 
      if(m_poolDescParm == null) 
      {
         String message = "The resource feature has returned a null parameter.  " +
               "Pool Desc parameter is null.";
         Logger.severe(message);
         displayTMSMessage("UnexpectedErrorGotoErrorLog");
         return;
      }
      setPoolDescInput(m_poolDescParm.getValue());
      m_poolDescVisibility = m_poolDescParm.getVisibility();
   
   }
   
   protected void loadDataPoolDir(ParameterText poolDirParm)
   {
      m_poolDirParm = poolDirParm; 
      if(m_poolDirParm == null) 
      {
         String message = "The resource feature has returned a null parameter.  " +
               "Pool Dir parameter is null.";
         Logger.severe(message);
         displayTMSMessage("UnexpectedErrorGotoErrorLog");
         return;
      }
      setPoolDirInput(m_poolDirParm.getValue());
      m_poolDirVisibility = m_poolDirParm.getVisibility();
   
   }
   
   protected void loadDataPoolNFSServer(ParameterSelectionList parm)
   {
      m_poolNFSServerParm = parm; 
      if(m_poolNFSServerParm == null) 
      {
         String message = "The resource feature has returned a null parameter.  " +
               "NFS Server parameter is null.";
         Logger.severe(message);
         displayTMSMessage("UnexpectedErrorGotoErrorLog");
         return;
      }
      m_poolNFSServerVisibility = m_poolNFSServerParm.getVisibility();
      // The NFS server list starts with the Select Item placeholder. With no selected value in the
      // parameter, the placeholder is the first entry and becomes the selection.
      loadOptionsFromSelectionListParameter(m_poolNFSServerParm, m_poolNFSServerItems, "PARAM_HOST_STORAGE_POOL_NFS_SERVER", true);
      String selItem = getSelectedItemFromSelectionListParameter(m_poolNFSServerParm, m_poolNFSServerItems, "PARAM_HOST_STORAGE_POOL_NFS_SERVER");
      setPoolNFSServerValue(selItem);
   }
   
   /**
    * Handles the Cancel button: removes all messages and hides the dialog.
    */
   public String doCancel()
   {
      Logger.entering();
 
      INavGuiService guiService = 
            (INavGuiService) ThreadContextService.getCurrent().getAttribute(
                  INavGuiService.class.getName());
      // All faces messages are removed, not only the ones this dialog raised.
      ErrorMessageHelper.removeAllMessages(FacesContext.getCurrentInstance());
      guiService.hideDialog();
      
      Logger.exiting();
      return "";
   }
   
   public String doOK()
   {
      Logger.entering();
      this.clearAllErrorMessages();
      // When the flag is set, this call only clears it along with the messages and returns. No
      // validation, save or hiding takes place, and the dialog stays open.
      if(failedOnOK)
      {
         // don't hide dialog if we're still being called with this same broken request
         failedOnOK = false;
      }
      else 
      {
      // anything but a remove table row action
      if (m_action != 20)
      {
         // On ERROR the dialog stays open and nothing is sent; invalid inputs have already been
         // marked and messaged.
         PageStatus status = validate(false);
         if(status.equals(PageStatus.VALID))
         {
            INavGuiService guiService = 
                  (INavGuiService) ThreadContextService.getCurrent().getAttribute(
                        INavGuiService.class.getName());
            // The dialog is hidden before the parameters are saved and sent. An exception from the
            // later steps therefore leaves the dialog already closed.
            guiService.hideDialog();
            
            // call worker method to handle setting of parameters 
            this.performPostProcessing();
            
            ParameterTable poolTableParm = getPoolTableParm();
            List<Parameter> parmVec  = getSettingsFromBean() ;
            // Index 0 puts the storage page's pool table ahead of this dialog's settings. Those
            // settings include this dialog's own table parameter when it is loaded.
            parmVec.add(0, poolTableParm);
            ParameterList parmsList = new ParameterList(parmVec);
            
            // This uses the same action value the capability was fetched with, so both add and
            // edit requests go through this call.
            Capability capability = new Capability(m_action, "Edit Host", 
               "Edit Host task", parmsList);

            getCapabilityViaContainer(capability);
            this.refreshTable();
         }
      }
      else
      {
         // This remove takes place when we click on the OK of the Removal Panel
         INavGuiService guiService = 
               (INavGuiService) ThreadContextService.getCurrent().getAttribute(
                     INavGuiService.class.getName());
         guiService.hideDialog();
         // The table is read before saveSelectedRows runs. Its rows are only changed after the
         // request, and only when no exception was reported.
         ParameterTable poolTableParm = getPoolTableParm();

         EditHostStoragePageBean parentBean = EditHostStoragePageBean.getInstance();
         parentBean.saveSelectedRows();
         
         ParameterTable diskTableParm = EditHostDiskPageBean.getInstance().getTableParm();
         
         // ID of the page that requested the removal
         ParameterText pageToBeValidated = new ParameterText( 286, "requesting Page", "requesting page");
         // This names the storage page as the requester, unlike getPageToBeValidatedID, which
         // names the dialog page used for field validation.
         pageToBeValidated.setValue("EDIT_HOST_STORAGE_POOL_PAGE");
         
         // The order is pool table, disk table, then the requesting page.
         List<Parameter> parmVec  = new Vector<Parameter>();
         parmVec.add( poolTableParm );
         parmVec.add( diskTableParm );
         parmVec.add( pageToBeValidated );
                  
         ParameterList parmsList = new ParameterList(parmVec);
         
         getCapabilityViaContainer(new Capability(
                  m_action, parmsList));
         
         EditHostTabbedPanelHandler handler = EditHostTabbedPanelHandler.getInstance();      
         
         // The local table changes only when the handler reports no exception after the request.
         // Otherwise the table is left exactly as it was sent.
         if ( !handler.isExceptionThrownPostUILaunch())
         {
            // Remove selected rows if no exception is thrown
            boolean yesRemoving = (poolTableParm.
                  getOptions()).getNestedParameterLists()[0].getParameter(341) != null;
	         // The first row of the pool table decides the removal style. If it carries parameter
	         // 341, the selected rows are flagged and stay in the table; if not, they are dropped
	         // from it. Only row 0 is inspected, so the table must hold at least one row at this
	         // point.
	         if ( yesRemoving )
	         {
	            markSelectedRowsRemoved();
	         }
	         else
	         {           
	            removeRowFromTable();
	         }
         }
      }
      }
      Logger.exiting();
      return "";
   }
   
    /**
    * Call the appropriate "save" methods for the data on this page.
    * This method should be called after successful validation.
    */
   @Override
   public void performPostProcessing() 
   {
      Logger.entering();
      
      if (m_tableParm != null) 
      {
         super.save();
      }
      // These save methods dereference their parameters, so they depend on
      // loadDataFromCapabilityObject having run in add or edit mode.
      savePoolType();
      savePoolName();
      savePoolDesc();
      savePoolDir();
      savePoolNFSServer();      
      Logger.exiting();
   }
   
   /**
    * All three text checks run even after one fails, so every bad field is marked and messaged at
    * once. Pool type and NFS server are not checked here.
    */
   @Override
   public PageStatus validate(boolean isAPIMode)
   {
      Logger.entering();
      PageStatus status = null;
      boolean changeValid = true;
      boolean valid = true;
      
      valid = validatePoolName();
      if (!valid) 
      {
         changeValid = false;
         UIComponent uiComp = PageCodeBase.findComponentInRoot(POOL_NAME_COMPONENT);

         // The instanceof test skips a null or non-input component, so a missing component only
         // leaves it unmarked.
         if (uiComp instanceof UIInput) 
         {
            ((UIInput) uiComp).setValid(false);
         }
      }
      
      valid = validatePoolDescription();
      if (!valid) 
      {
         changeValid = false;
         UIComponent uiComp = PageCodeBase.findComponentInRoot(POOL_DESC_COMPONENT);

         if (uiComp instanceof UIInput) 
         {
            ((UIInput) uiComp).setValid(false);
         }
      }
      
      valid = validatePoolDir();
      if (!valid) 
      {
         changeValid = false;
         UIComponent uiComp = PageCodeBase.findComponentInRoot(POOL_DIR_COMPONENT);

         if (uiComp instanceof UIInput) 
         {
            ((UIInput) uiComp).setValid(false);
         }
      }
      
      if (changeValid) 
      {
         status = PageStatus.VALID;
      }
      else 
      {
         status = PageStatus.ERROR;
      }
      
      Logger.exiting();
      return status;
   }
   
   /**
    * Set the current poolType value into the poolType parameter as the selected value.
    */
   
   protected void savePoolType()
   {
      // Only an option whose id equals the bean value is stored. If nothing matches, the parameter
      // keeps its previous values.
      SelectionList optionList = m_poolTypeParm.getOptions();
      Selection[] options = optionList.getSelections();
      for (int i = 0; i < options.length; i++) 
      {
         if (m_poolTypeValue.equals(options[i].getId())) 
         {
            Selection[] values = new Selection[1];
            values[0] = options[i];
            m_poolTypeParm.setValues(values);
            break;
         }
      }
   }
   
 /**
    * Set the current pool name value into the pool name parameter.
    */
   
   protected void savePoolName()
   {
      // A NOT_SUPPORTED parameter is left as it is. Otherwise both the entered value and the
      // visibility read at load time are written back.
      if(m_poolNameParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)
      {
         m_poolNameParm.setValue(m_poolNameInput);
         m_poolNameParm.setVisibility(m_poolNameVisibility);
      }
   }
	
	/**
    * Set the current pool description value into the pool description parameter.
    */
   
   protected void savePoolDesc()
   {
      if(m_poolDescParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)
      {
         m_poolDescParm.setValue(m_poolDescInput);
         m_poolDescParm.setVisibility(m_poolDescVisibility);
      }
   }
   
   /**
    * Set the current directory value into the directory parameter.
    */
   protected void savePoolDir()
   {
      if(m_poolDirParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)
      {
         m_poolDirParm.setValue(m_poolDirInput);
         m_poolDirParm.setVisibility(m_poolDirVisibility);
      }
   }
   
   /**
    * Set the current NFS Server value into the NFS Server parameter as the selected value.
    */
   
   protected void savePoolNFSServer()
   {
      if(m_poolNFSServerParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)
      {
         SelectionList optionList = m_poolNFSServerParm.getOptions();
         Selection[] options = optionList.getSelections();
         for (int i = 0; i < options.length; i++) 
         {
            // The placeholder value matches no option id unless an option uses that same id.
            // Choosing it therefore leaves the parameter's values unchanged.
            if (m_poolNFSServerValue.equals(options[i].getId())) 
            {
               Selection[] values = new Selection[1];
               values[0] = options[i];
               m_poolNFSServerParm.setValues(values);
               break;
            }
         }
      }
   }
   
   /**
    * Validate the Pool Type selected.  The pool type needs no validation,
    * so this method always returns true.
    */
    protected boolean validatePoolType()
   {
      boolean validPoolType = true;
      
      return validPoolType;
   }
   
    /**
    * Validate the pool name entered. This method will return false if the
    * pool name length is out of range or the resource feature rejects it.
    */
   protected boolean validatePoolName()
   {
      if((m_poolNameVisibility == Parameter.Visible.INACTIVE) ||
            (m_poolNameVisibility == Parameter.Visible.HIDDEN) ||
            (m_poolNameVisibility == Parameter.Visible.NOT_SUPPORTED))
      {
         // If the pool name is not editable or not supported, no need to validate it.
         return true;
      }
      // A null input counts as length 0. For example, with min 1 and max 30, an empty name fails
      // and the length message is shown with 1 and 30.
      int length = 0;
      if ( m_poolNameInput  != null)
      {
         length = (m_poolNameInput).length();
      }
      long min = m_poolNameParm.getMin();
      long max = m_poolNameParm.getMax();
      if (length >= min && length <= max)
      {
         if (m_poolNameParm.isValidationRequired())
         {
            // create validation type resource feature
            ParameterText validationType = 
               new ParameterText(285,"validation type", "validation type");
            ParameterText pageToBeValidated = 
               new ParameterText(286, "requesting Page", "requesting page");
            
            // The current input is written into the parameter before the request, because the
            // parameter object itself is what gets validated.
            savePoolName();
            
            validationType.setValue("FIELD");
            pageToBeValidated.setValue(getPageToBeValidatedID());
               
            // create Parameter list
            ArrayList<GenericUIBean> validatePages = new ArrayList<GenericUIBean>();
            List<Parameter> parms = new Vector<Parameter>();
            // Settings from the disk page and the storage page are sent along with the field. This
            // dialog's own settings are not included.
            validatePages.add(EditHostDiskPageBean.getInstance());
            validatePages.add(EditHostStoragePageBean.getInstance());
            for ( GenericUIBean page : validatePages )
            {
               parms.addAll(page.getSettingsFromBean());
            }
           
            // send request to resource feature;
            // feature returns TRUE if valid, FALSE if not
            return validateToResourceFeature(validationType, 
               pageToBeValidated, m_poolNameParm, parms);
         }
         else
         {
            return true;
         }      
      }
      else
      {
         // min and max are the two message arguments, in that order.
         Object[] parms = { min, max };
         String errorMsg =
            ImageConsoleStringFetcher
                  .getString("CAPTURE_WIZARD_NAME_LENGTH_ERROR", parms);
         displayTMSMessage(
           "CAPTURE_WIZARD_NAME_LENGTH_ERROR", parms);
         Logger.info(errorMsg);
         return false;
      }
   }
   
   /**
    * Validate the pool description entered. This method will return false if the
    * pool description length is out of range or the resource feature rejects it.
    */
   protected boolean validatePoolDescription()
   {
      if((m_poolDescVisibility == Parameter.Visible.INACTIVE) ||
            (m_poolDescVisibility == Parameter.Visible.HIDDEN) ||
            (m_poolDescVisibility == Parameter.Visible.NOT_SUPPORTED))
      {
         // If the pool description is not editable or not supported, no need to validate it.
         return true;
      }
     int length = 0;
      if ( m_poolDescInput  != null)
      {
         length = (m_poolDescInput).length();
      }
      long min = m_poolDescParm.getMin();
      long max = m_poolDescParm.getMax();
      if (length >= min && length <= max)
      {
         if (m_poolDescParm.isValidationRequired())
         {
            // create validation type resource feature
            ParameterText validationType = 
               new ParameterText(285,"validation type", "validation type");
            ParameterText pageToBeValidated = new ParameterText(286, 
               "requesting Page", "requesting page");
            savePoolDesc();
            validationType.setValue("FIELD");
            pageToBeValidated.setValue(getPageToBeValidatedID());      
               
            // create Parameter list
				ArrayList<GenericUIBean> validatePages = new ArrayList<GenericUIBean>();
            List<Parameter> parms = new Vector<Parameter>();
				validatePages.add(EditHostDiskPageBean.getInstance());
            validatePages.add(EditHostStoragePageBean.getInstance());
            for ( GenericUIBean page : validatePages )
            {
               parms.addAll(page.getSettingsFromBean());
            }
           
            // send request to resource feature;
            // feature returns TRUE if valid, FALSE if not
            return validateToResourceFeature(validationType, 
               pageToBeValidated, m_poolDescParm, parms);
         }
         else
         {
            return true;
         }
      }
      else
      {
         Object[] parms = { min, max };
         String errorMsg =
            ImageConsoleStringFetcher
                  .getString("CAPTURE_WIZARD_DESCRIPTION_LENGTH_ERROR", parms);
         displayTMSMessage("CAPTURE_WIZARD_DESCRIPTION_LENGTH_ERROR",
            parms);
         Logger.info(errorMsg);
         return false;
      }
   }
   
   /**
    * Validate the pool directory entered. This method will return false if the
    * pool directory length is out of range or the resource feature rejects it.
    */
   protected boolean validatePoolDir()
   {
      if((m_poolDirVisibility == Parameter.Visible.INACTIVE) ||
            (m_poolDirVisibility == Parameter.Visible.HIDDEN) ||
            (m_poolDirVisibility == Parameter.Visible.NOT_SUPPORTED))
      {
         // If the pool directory is not editable or not supported, no need to validate it.
         return true;
      }
     int length = 0;
      if ( m_poolDirInput  != null)
      {
         length = (m_poolDirInput).length();
      }
      long min = m_poolDirParm.getMin();
      long max = m_poolDirParm.getMax();
      if (length >= min && length <= max)
      {
         if (m_poolDirParm.isValidationRequired())
         {
            // create validation type resource feature
            ParameterText validationType = 
               new ParameterText(285,"validation type", "validation type");
            ParameterText pageToBeValidated = new ParameterText(286, 
               "requesting Page", "requesting page");
            savePoolDir();
            validationType.setValue("FIELD");
            pageToBeValidated.setValue(getPageToBeValidatedID());      
               
            // send request to resource feature;
            // feature returns TRUE if valid, FALSE if not
            return validateToResourceFeature(validationType, 
               pageToBeValidated, m_poolDirParm, null);
         }
         else
         {
            return true;
         }
      }
      else
      {
         Object[] parms = { min, max };
         String errorMsg =
            ImageConsoleStringFetcher
                  .getString("StoragePoolDirectoryLengthError", parms);
         displayTMSMessage("StoragePoolDirectoryLengthError",
            parms);
         Logger.info(errorMsg);
         return false;
      }
   }
   
  /**
   * Validate the NFS server selected. This method will return false if the dropdown is
   * active or constant and no item is selected; otherwise it returns true.
   */
   protected boolean validatePoolNFSServer()
   {
      // Only a CONSTANT or ACTIVE list can fail this check. HIDDEN, INACTIVE and NOT_SUPPORTED
      // always pass.
      if(((m_poolNFSServerVisibility == Parameter.Visible.CONSTANT) ||
            (m_poolNFSServerVisibility == Parameter.Visible.ACTIVE)) &&
            m_poolNFSServerValue.equals(SELECT_ITEM_VALUE))
      {
         String errorMsg =
            ImageConsoleStringFetcher
                  .getString("DISK_TYPE_REQUIRED");
         displayTMSMessage("DISK_TYPE_REQUIRED");
         Logger.info(errorMsg);
         return false;
      }
      else
      {
         return  true;
      }
   }
   /**
    * Determines from the view root what action
    * the page is performing (ADD, EDIT, or REMOVE)
    * 
    * Add will have the component "Add" in the viewroot
    * Edit will have the component "Edit" in the viewroot
    * Remove will have the component "Remove" in the viewroot
    * Otherwise the edit action is used.
    */
   private void setActionType()
   {
      
      // The markers are checked in the order Add, Edit, Remove, so if several are present, the
      // first one found decides the action.
      FacesContext fc = FacesContext.getCurrentInstance();
      
      UIViewRoot root = fc.getViewRoot();
      if (root.findComponent(ADD_TYPE) != null)
      {
         m_action = 10;
      }
      else if (root.findComponent(EDIT_TYPE) != null)
      {
         m_action = 11;
      }
      else if (root.findComponent(REMOVE_TYPE) != null)
      {
         m_action = 20;
      }
      else
      {
         m_action = 11;
         Logger.severe("Unexpected Action type.  Using default of ACTION_EDIT_TABLE_ROW.");
      }
      
   }
   
   @Override
   public List<Parameter> getSettingsFromBean()
   {
      Logger.entering();
      List<Parameter> parameters = new Vector<Parameter>();
      addSettingsFromBean(parameters);
      Logger.exiting();
      return parameters;
   }
   
   /**
    * Utility function to load options from a SelectionList parameter 
    * into a List of SelectItem objects that are bindable to the UI.
    * @param selListParm The SelectionList parameter to use
    * @param listItems The List to store the converted options in
    * @param paramName The name of the param we are converting
    */
   protected void loadOptionsFromSelectionListParameter(ParameterSelectionList selListParm, 
                                              List<SelectItem> listItems, 
                                              String paramName)
   {
      loadOptionsFromSelectionListParameter( selListParm, 
                                             listItems, 
                                             paramName, 
                                             false);
   }

   /**
    * Utility function to load options from a SelectionList parameter 
    * into a List of SelectItem objects that are bindable to the UI.
    * @param selListParm The SelectionList parameter to use
    * @param listItems The List to store the converted options in
    * @param paramName The name of the param we are converting
    * @param addSelectItem If true a SelectItem object with the text "Select Item" 
                           will be appended to the top of the list of options with
                           the value SELECT_ITEM_VALUE.
    */
   protected void loadOptionsFromSelectionListParameter(ParameterSelectionList selListParm, 
                                          List<SelectItem> listItems, 
                                          String paramName,
                                          boolean addSelectItem)
   {
      // A null or empty option list leaves listItems untouched, so earlier options survive unless
      // reset has cleared them.
      SelectionList optionList = selListParm.getOptions();
      Selection[] options = null;
      if (optionList != null)
      {
         options = optionList.getSelections();
      }
      if(optionList != null && options != null && options.length != 0)
      {
         listItems.clear();
         if (addSelectItem)
         {
            SelectItem sItem = new SelectItem();
            sItem.setLabel(ImageConsoleStringFetcher.getString("SelectItem"));
            sItem.setValue(SELECT_ITEM_VALUE);
            listItems.add(sItem);
         }
         SelectItem item = null;
         for (int i = 0; i < options.length; i++) 
         {
            item = new SelectItem();
            item.setLabel(options[i].getLabel());
            // Option ids are stored as strings. The save methods later compare the posted string
            // against getId to find the chosen option.
            item.setValue(String.valueOf(options[i].getId()));
            listItems.add(item);
         }
      }
      else
      {
         Logger.info("Parameter " + paramName + " contains no options."); 
      }
   }
   
   /**
    * Utility function to load the a selected item from a SelectionList parameter 
    * @param selListParm The SelectionList parameter to use
    * @param listItems The List containing the converted options
    * @param paramName The name of the param we are converting
    * @return
    */
   public static String getSelectedItemFromSelectionListParameter(ParameterSelectionList selListParm, 
                                              List<SelectItem> listItems, 
                                              String paramName)
     {
      // With no selection in the parameter, this falls back to the first list entry's value, or to
      // an empty string when the list is null or empty. For the NFS list, that first entry is
      // SELECT_ITEM_VALUE.
      SelectionList selItemsList = selListParm.getValues();
      Selection[] selItems = null;
      String selItem = "";
      if (selItemsList != null)
      {
         selItems = selItemsList.getSelections();
      }
      if(selItemsList == null || selItems == null || selItems.length == 0 || selItems[0] == null)
      {
         Logger.info("Parameter " + paramName + " does not contain a selected item.  " +
            "Will attempt to select first item in list.");
         if (listItems != null && !listItems.isEmpty() && listItems.get(0) != null &&
            listItems.get(0).getValue() != null)
         {
            selItem = String.valueOf(listItems.get(0).getValue()) ;
         }
      }
      else
      {
         selItem = String.valueOf(selItems[0].getId());
      }
      return selItem;
   }

    /**
     * Utility function to set the option whose id matches selItemID as the
     * selected value of a SelectionList parameter.
     * @param selListParm The SelectionList parameter to use that have the options already set
     * @param selItemID The id of the selected option
     * @param paramName The name of the param we are converting
     */   
   public static void saveSelectedItemIntoSelectionListParameter( ParameterSelectionList selListParm, 
                                                                  String selItemID, 
                                                                  String paramName)
   { 
      // With no option list, the selection is cleared to an empty array. When selItemID is null or
      // matches no option, the values stay as they were.
      SelectionList optionList = selListParm.getOptions();
      if ( optionList == null ) {
         selListParm.setValues( new Selection[0] );
         Logger.severe("There are no options for " + paramName + " so no item can be selected.");
         return;
      }         
      Selection[] options = optionList.getSelections();            

      for (int i = 0; i < options.length; i++) 
      {
         if (selItemID != null && selItemID.equals( options[i].getId() )) {
            Selection[] values = new Selection[1];
            values[0] = options[i];
            selListParm.setValues(values);
            break;
         }   
      }      
   }
   
   /**
    * This is used by the jsp to set the target action for commands.
    * @param targetAction
    */
   public void setTargetAction(String targetAction)
   {
      this.targetAction = targetAction;
   }
   
   /**
    * This is used by the jsp to get the target action for commands.
    * @return the target action
    */
   public String getTargetAction()
   {
      // This is resolved once from the dialog form panel; later calls reuse the stored id.
      if ( targetAction.compareTo("") == 0 ) // if it's not set, set it
      {
         UIPanel panel = UIUsmcForm.getFormPanelDialogSubcontainer();
         targetAction = panel.getId();
      }
      return targetAction; 
   }
   
   /**
    * Returns the text to be displayed in the dialog prompt 
    * 
    * @return formatted instruction text that includes variables
    */
   public String getRemoveText()
   {
      String formattedText = "";
      String removeText = "";
      
      if (!m_capabilitiesLoaded) 
      {
         loadCapabilityObject();
      }
      
      // For example, two rows named pool1 and pool2 give the plural text with {0} replaced by the
      // names joined with the localized separator.
      if (m_bMultiplesSelected)
      {
         removeText  = ImageConsoleStringFetcher.
            getString("RemoveStoragePoolsInstructionText");
      }
      else
      {
         removeText  = ImageConsoleStringFetcher.
            getString("RemoveStoragePoolInstructionText");         
      }
      
      // Format the actual instruction text
      Object[] args = new Object[1];
      args[0] = m_selectedPoolNamesList;            
      formattedText  = MessageFormat.format(removeText , args);
      return formattedText;
   }
   
    
    /**
     * Returns the bean bound to the same name as BEAN_NAME; its scope and creation follow the
     * faces configuration.
     */
    public static AddEditStoragePoolDialogBean getInstance()
   {
      FacesContext fc = FacesContext.getCurrentInstance();
      AddEditStoragePoolDialogBean bean = (AddEditStoragePoolDialogBean) fc.getApplication()
                  .createValueBinding("#{addEditStoragePoolDialogBean}").getValue(fc);
      return bean;
   }
 
   protected Capability getCapabilityObject(int action) 
   {
      return EditHostStoragePageBean.getInstance().getAddEditCapabilities(action);
   }
   
   @Override
   public void loadDataFromCapabilityObject(Capability capability) 
   { 
      Logger.entering(capability);
      // The base class loads first. After that, remove mode reads only the selected rows, and
      // every other mode reads only the pool fields, so the field parameters stay as they were
      // during a removal.
      super.loadDataFromCapabilityObject(capability);
      ParameterList knownParms = capability.getKnownParameterList();
      
      // If remove action, collect the selected pool directories and names
      if ( m_action == 20 )
      {
         // The removal lists are rebuilt on each load, so names and directories from an earlier
         // removal do not build up.
         selectedItemsToRemove.clear();
         m_selectedPoolNamesList = new StringBuffer();
         ParameterList[] parms = knownParms.getNestedParameterLists();
         if ( parms != null )
         {
            // This is set only when nested lists exist. A null array leaves the previous value,
            // which also governs the wording of the prompt.
            m_bMultiplesSelected = parms.length > 1;  //Used for warning wording
            
            for ( int i = 0; i < parms.length; i++)
            {
               
               // Each nested list is one selected row. Its directory, parameter 299, is the key
               // removeRowFromTable matches on, while its name, parameter 297, only feeds the
               // prompt text.
               ParameterText poolDirParm = (ParameterText)
                        parms[i].getParameter(299);                  
               selectedItemsToRemove.add(poolDirParm.getValue());
               
               ParameterText poolNameParm = (ParameterText)
                     parms[i].getParameter(297);
               // The separator goes before every name except the first, so three rows give name1,
               // separator, name2, separator, name3.
               if ( i > 0 )
               {
                  m_selectedPoolNamesList.append(ImageConsoleStringFetcher.
                        getString("LIST_SEPARATOR"));
               }
               m_selectedPoolNamesList.append(poolNameParm.
                     getValue());
            }
         }
      }             
      else
      {
         //load the pool type parameter as a ParameterSelectionList
         ParameterSelectionList poolType = 
            (ParameterSelectionList) knownParms
            .getParameter(296);
         loadDataPoolType(poolType);
         
         //load the pool name parameter as a ParameterText
         ParameterText poolNameParm = 
            (ParameterText) knownParms
            .getParameter(297);
         loadDataPoolName(poolNameParm);
         
				//load the pool description parameter as a ParameterText
         ParameterText poolNameDesc = 
            (ParameterText) knownParms
            .getParameter(298);
         loadDataPoolDesc(poolNameDesc);
         
         //load the pool directory parameter as a ParameterText
         ParameterText poolDirParm = 
            (ParameterText) knownParms
            .getParameter(299);
         loadDataPoolDir(poolDirParm);
         // load the NFS Server parameter
         ParameterSelectionList poolNFSServer = 
            (ParameterSelectionList) knownParms
            .getParameter(301);
         loadDataPoolNFSServer(poolNFSServer);         
      } 
      Logger.exiting();
   }
   
   /**
    * @see GenericUIBean
    * 
    * @param parameters list to which this bean's parameters are added
    */  
   public List<Parameter> addSettingsFromBean(List<Parameter> parameters) 
   {
      // Null parameters are left out. The two boolean parameters are created anew and added on
      // every call, and the list passed in is returned after being appended to.
      if (m_poolTypeParm != null)
      {
         parameters.add(m_poolTypeParm);
      }
      if (m_poolNameParm != null)
      {
         parameters.add(m_poolNameParm);
      }
      if (m_poolDescParm != null)
      {
         parameters.add(m_poolDescParm);
      }
      if (m_poolDirParm != null)
      {
         parameters.add(m_poolDirParm);
      }
      if (m_poolNFSServerParm != null)
      {
         parameters.add(m_poolNFSServerParm);
      }
      
      if (m_tableParm != null) 
      {
			parameters.add(m_tableParm);
      }
		
		parameters.add(new ParameterBoolean(233, 
				"isEditable", "isEditable"));
			
		parameters.add(new ParameterBoolean(234, 
            "isRemovable", "isRemovable"));
      
      return parameters; 
   }
   
   public ParameterTable getPoolTableParm()
   {
      EditHostStoragePageBean bean = EditHostStoragePageBean.getInstance();
      ParameterTable poolTableParm = bean.getTableParm();
      return poolTableParm;
   }
   
   protected void refreshTable() 
   {
      JSFUtils.refreshCollection( "editHostStoragePageNavWidget");
   }
   
   /**
    * Set the removal flag on the rows selected in the displayed pool table
    * and refresh the table.
    */
   protected void markSelectedRowsRemoved()
   {
      // Flags are set on the rows currently selected in the storage page widget, not on the rows
      // listed in selectedItemsToRemove. Selected rows without parameter 341 are skipped. The
      // table values are then reset to the full option list, so flagged rows remain in it.
      ParameterTable table = getPoolTableParm();
      ParameterList rowList = table.getOptions();
      if(rowList != null) 
      {
         ParameterList selectedNodes = JSFUtils.getSelectedNodes("editHostStoragePageNavWidget"); 
			ParameterList[] selectedRows = selectedNodes.getNestedParameterLists();
         for(int j=0; j<selectedRows.length; j++) 
         {
            ParameterBoolean removalFlag = (ParameterBoolean) selectedRows[j].getParameter(341);
            if(removalFlag!=null)
            {
               removalFlag.setValue(true);
            }
         }
         table.setValues(table.getOptions());
      }
      
      JSFUtils.refreshCollection( "editHostStoragePageNavWidget");
   }

   /**
    * Remove rows from the pool table parameter.  The rows kept are
    * those whose pool directory is not contained in the
    * selectedItemsToRemove list.
    */
   protected void removeRowFromTable()
   {
      // Rows whose pool directory is in selectedItemsToRemove are dropped, and the rows that
      // remain become both the options and the values of the storage page table. A table with zero
      // or one row is emptied outright, without looking at the selection. When the options are
      // null, nothing changes and the table is not refreshed.
      ParameterTable table = getPoolTableParm();

      ParameterList rowList = table.getOptions();
      ParameterList[] rows = null;
      if ( rowList != null )
      {
         rows = rowList.getNestedParameterLists();
         if ( rows.length <= 1 )
         {
            table.setOptions(null);
            table.setValues(null);
         }
         else
         {
            // The new array is sized by count, so each directory in selectedItemsToRemove must
            // match exactly one row. For example, 5 rows and 2 selected directories give an array
            // of 3, filled in the original row order.
            int newSize = rows.length - selectedItemsToRemove.size();
            if ( newSize == 0 )
            {
               table.setOptions(null);
               table.setValues(null);
            }
            else
            {                  
               ParameterList[] newRows = new ParameterList[newSize];
               int newRowIndex = 0;
               for ( int i = 0; i < rows.length; i++ )
               {
                  ParameterText poolDirParm = (ParameterText)
                        rows[i].getParameter(299);
                  
                  if ( !selectedItemsToRemove.contains(poolDirParm.getValue()) )
                  {
                     // not a row to remove so save off row
                     newRows[newRowIndex] = rows[i];
                     newRowIndex++;
                  }
               }
               table.setOptions( new ParameterList( newRows ));
               // Options and values hold the same row objects but in two separate ParameterList
               // instances.
               table.setValues( new ParameterList( newRows ));
            }                  
         }
         refreshTable();
      }
   }   
   
   /**
    * The link is rendered only when the table is NOT_SUPPORTED, the opposite of isTableRendered.
    */
   public boolean isHelpLinkRendered()
   {
      if (m_tableVisibility != Parameter.Visible.NOT_SUPPORTED)
      {
         return false;
      }
      
      return true;
   } 
   
   public String getHelpLinkTargetAction() 
   {
      return UIUsmcForm.getJavaScriptContainerClientId();
   }

   /**
    * This dialog's fully qualified class name is the help id passed to the help service.
    */
   public void learnMoreLinkHandler(ActionEvent e)  throws AbortProcessingException
   {
      INavHelpId helpId = 
         NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_HELP_ID);
      INavGuiService guiService = 
         (INavGuiService)ThreadContextService.getCurrent().getAttribute(
               INavGuiService.class.getName());
      guiService.launchHelp(helpId);
   }

   public boolean isDeviceAddressRendered()
   {
      return true;
   }
   
   @Override
   protected String getPageToBeValidatedID()
   {
      return "ADD_EDIT_STORAGE_POOL_PAGE";
   }
   
   @Override
   protected String getComponent()
   {
      return COMPONENT;
   }
   
   @Override
   protected String getBeanName()
   {
      return BEAN_NAME;
   }

   @Override
   protected String getTableTitle()
   {
      return ImageConsoleStringFetcher.getString("CreateStoragePoolDisksLUNs");
   }

   @Override
   protected int getParameterId()
   {
      return 328;
   }
}
