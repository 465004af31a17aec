/*
 * Backs a wizard page that adds, edits or removes linked disks by copying a Capability's parameter
 * objects into menu items and input values, then writing the user's choices back into those same
 * parameter objects. loadDataFromCapabilityObject fills the disk owner and owner's virtual address
 * menus itself and hands the virtual address, access mode and read password to
 * ImageDeployAddEditDiskGeneralBean. Choosing a disk owner sends the owner parameter through
 * getCapabilityViaContainer to refresh the owner's address options. validate flags each bad field,
 * performPostProcessing saves, and doCancel restores the first-loaded values. The shared
 * ImageDeployLinkedDiskBean supplies the container type, the capabilities, the edit check and the
 * disk table that removeRowFromTable shrinks.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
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
import java.util.Vector;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

import pagecode.PageCodeBase;

/**
 * Fields such as m_capabilitiesLoaded, m_virtAddressInput, m_virtAddressParm and the access mode
 * and password members are used below but not declared here, so they come from
 * ImageDeployAddEditDiskGeneralBean.
 */
@Copyright("\n\nLicensed Materials - Property of Example\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class ImageDeployAddEditLinkedDiskPageBean extends ImageDeployAddEditDiskGeneralBean
  {

    /**
     * Takes the container type from the ImageDeployLinkedDiskBean found through FacesContext, so
     * this bean can only be built while a faces request is active.
     */
    public ImageDeployAddEditLinkedDiskPageBean()
      {
        ImageDeployLinkedDiskBean logicalParent = ImageDeployLinkedDiskBean.getInstance();
        int containerType = logicalParent.getContainerType();

        setContainerType(containerType);
      }

    /**
     * Starting value of both menu selections until a capability load replaces it.
     */
    private static final String DEFAULT = "default";

    /**
     * Component ids passed to findComponentInRoot in validate and handleDiskOwnerValueChange; they
     * must match the ids used on the page or the invalid marking is silently skipped.
     */
    private static final String DISK_OWNER_COMPONENT = "diskOwnerMenu";

    private static final String OWNERS_VIRTUAL_ADDRESS_COMPONENT = "ownersVirtualAddressMenu";

    private static final String VIRTUAL_ADDRESS_COMPONENT = "virtAddressInput";

    private static final String READ_PASSWORD_COMPONENT = "passwordReadInput";

    /**
     * Returns an instance of this bean
     *
     * @return The bean
     */
    public static ImageDeployAddEditLinkedDiskPageBean getInstance()
      {
        // Resolves the managed bean through its EL name, so callers get the instance held in its
        // configured scope rather than a new object; a null current FacesContext would fail here.
        FacesContext fc = FacesContext.getCurrentInstance();
        return (ImageDeployAddEditLinkedDiskPageBean) fc.getApplication().createValueBinding(
                "#{imageDeployAddEditLinkedDiskPageBean}").getValue(fc);
      }

    // ++ Disk Owner
    // This stores the disk owner that is currently chosen by the user.
    protected String m_diskOwnerValue = DEFAULT;

    // This stores a list of the disk owner options that is presented to the
    // user.
    protected List<SelectItem> m_diskOwnerItems = new ArrayList<SelectItem>();

    /**
     * Parameter object from the last load; it stays null until loadDataDiskOwner runs, and
     * saveDiskOwner and handleDiskOwnerValueChange dereference it.
     */
    protected ParameterSelectionList m_diskOwnerParm = null;

    /**
     * Read by isdiskOwnerRendered and isdiskOwnerDisabled; the CONSTANT default leaves the menu
     * rendered and enabled before any load.
     */
    protected Visible m_diskOwnerVisibility = Visible.CONSTANT;

    /**
     * Loads the capability on first access, so the page's first read of this value already
     * reflects the capability.
     */
    public String getdiskOwnerValue()
      {
        if (!m_capabilitiesLoaded)
          {
            loadCapabilityObject();
          }

        return m_diskOwnerValue;
      }

    /**
     * Called by the faces binding on submit and by the load and change-handler code to reset the
     * choice to the placeholder.
     */
    public void setdiskOwnerValue(String diskOwner)
      {
        m_diskOwnerValue = diskOwner;
      }

    /**
     * Same lazy load as getdiskOwnerValue, so whichever getter the page calls first fills both the
     * items and the value.
     */
    public List<SelectItem> getdiskOwnerItems()
      {
        if (!m_capabilitiesLoaded)
          {
            loadCapabilityObject();
          }

        return m_diskOwnerItems;
      }

    /**
     * Only NOT_SUPPORTED hides the menu; every other visibility renders it.
     */
    public boolean isdiskOwnerRendered()
      {
        if (m_diskOwnerVisibility == Visible.NOT_SUPPORTED)
          {
            return false;
          }
        else
          {
            return true;
          }
      }

    /**
     * Only ACTIVE and CONSTANT leave the menu editable; INACTIVE, which
     * loadDataFromCapabilityObject sets when editing is refused, disables it.
     */
    public boolean isdiskOwnerDisabled()
      {
        if (m_diskOwnerVisibility == Visible.ACTIVE || m_diskOwnerVisibility == Visible.CONSTANT)
          {
            return false;
          }
        else
          {
            return true;
          }
      }

    /**
     * Disk owner value seen at the first matching load since the last reset, which
     * discardUserEntries puts back on cancel; loadDataFromCapabilityObject resets only the flag
     * below, not this value.
     */
    private String origDiskOwnerValue = DEFAULT;

    /**
     * Keeps later loads in the same pass, such as other rows of a multiple selection, from
     * overwriting the snapshot.
     */
    private boolean origDiskOwnerCaptured = false;

    // ++ Owner's Virtual Address
    // This stores the disk owner virtual address that is currently chosen
    // by the user.
    protected String m_ownersVirtualAddressValue = DEFAULT;

    // This stores a list of the disk owner's virtual address options that is
    // presented to the user.
    protected List<SelectItem> m_ownersVirtualAddressItems = new ArrayList<SelectItem>();

    /**
     * Owner's address parameter; handleDiskOwnerValueChange replaces it with the one returned from
     * the container call.
     */
    protected ParameterSelectionList m_ownersVirtualAddressParm = null;

    protected Visible m_ownersVirtualAddressVisibility = Visible.CONSTANT;

    // Virtual addresses of the disks selected for removal
    protected List<String> selectedItemsToRemove = new ArrayList<String>();

    /**
     * Lazy load before returning, as for the disk owner value.
     */
    public String getownersVirtualAddressValue()
      {
        if (!m_capabilitiesLoaded)
          {
            loadCapabilityObject();
          }

        return m_ownersVirtualAddressValue;
      }

    public void setownersVirtualAddressValue(String address)
      {
        m_ownersVirtualAddressValue = address;
      }

    /**
     * Returns the list object itself, which loadDataOwnersVirtualAddress clears and refills in
     * place.
     */
    public List<SelectItem> getownersVirtualAddressItems()
      {
        if (!m_capabilitiesLoaded)
          {
            loadCapabilityObject();
          }

        return m_ownersVirtualAddressItems;
      }

    /**
     * Only NOT_SUPPORTED hides this menu.
     */
    public boolean isownersVirtualAddressRendered()
      {
        if (m_ownersVirtualAddressVisibility == Visible.NOT_SUPPORTED)
          {
            return false;
          }
        else
          {
            return true;
          }
      }

    /**
     * Disabled while the disk owner is still the placeholder, so an address cannot be picked
     * before an owner, or when the visibility is INACTIVE; reading the owner value may itself
     * trigger the capability load.
     */
    public boolean isownersVirtualAddressDisabled()
      {
        if (getdiskOwnerValue().equals("SelectItem") || m_ownersVirtualAddressVisibility == Visible.INACTIVE)
          {
            return true;
          }
        else
          {
            return false;
          }
      }

    /**
     * Snapshot of the owner's address value, options and visibility; the options and visibility
     * are kept because handleDiskOwnerValueChange replaces the parameter's option list.
     */
    private String origOwnersVirtualAddressValue = DEFAULT;

    private SelectionList origOwnersVirtualAddressOptions;

    private Visible origOwnersVirtualAddressVis = Visible.CONSTANT;

    private boolean origOwnersVirtualAddressCaptured = false;

    // ++ general bean
    // Tells whether the selected disk or disks may be edited.
    protected boolean m_bOkToEdit = true;

    /**
     * True when the capability holds more than one nested parameter list; getremoveText uses it to
     * pick the plural instruction.
     */
    private boolean m_bMultiplesSelected = false;

    /**
     * Driven by m_bOkToEdit, which performPreProcessing sets from validateEdit.
     */
    public boolean isOKDisabled()
      {
        if (m_bOkToEdit)
          return false;
        else
          return true;
      }

    /**
     * Substitutes m_virtAddressInput into the {0} slot of the chosen message; for a multiple
     * selection that field holds the separator-joined address list built during the load, so two
     * rows with addresses A and B show as A, separator, B.
     */
    public String getremoveText()
      {
        String formattedText = "";
        String removeText = "";

        if (!m_capabilitiesLoaded)
          {
            loadCapabilityObject();
          }

        if (m_bMultiplesSelected)
          removeText = ImageConsoleStringFetcher.getString("RemoveLinkedDisksInstructionText");
        else
          removeText = ImageConsoleStringFetcher.getString("RemoveLinkedDiskInstructionText");

        Object args[] = new Object[1];
        args[0] = m_virtAddressInput;
        formattedText = MessageFormat.format(removeText, args);

        return formattedText;
      }
    
    /**
     * Delegates to ImageDeployLinkedDiskBean, which supplies the add or edit capability for the
     * given action.
     */
    protected Capability getCapabilityObject(int action)
      {
        return ImageDeployLinkedDiskBean.getInstance().getAddEditCapabilities(action);
      }

    /**
     * Resets the snapshot flags and removal list, then loads either every nested row or the
     * top-level parameters. In the multiple case each row's load overwrites the current parameter
     * fields, so the last row's objects are the ones saved later, while the snapshots keep the
     * first matched values.
     */
    public void loadDataFromCapabilityObject(Capability capability)
      {
        Logger.entering(capability);
        String temp = "";
        // Reset the values.
        origDiskOwnerCaptured = false;
        origOwnersVirtualAddressCaptured = false;
        // Reset the delete list
        selectedItemsToRemove.clear();

        ParameterList knownParms = capability.getKnownParameterList();
        ParameterList parms[] = knownParms.getNestedParameterLists();
        // A null array or a single nested list falls through to the single-selection branch, which
        // reads the parameters straight from the known list.
        if (parms != null && parms.length > 1)
          {
            for (int i = 0; i < parms.length; i++)
              {
                // Set on every pass; any count above one yields the same state.
                m_bMultiplesSelected = true;
                // Load the disk owner
                ParameterSelectionList diskOwnerParm = (ParameterSelectionList) parms[i].getParameter(111);
                loadDataDiskOwner(diskOwnerParm);
                // Load the owner's virtual address
                ParameterSelectionList ownersVirtualAddressParm = (ParameterSelectionList) parms[i].getParameter(112);
                loadDataOwnersVirtualAddress(ownersVirtualAddressParm);
                // Load the virtual address
                ParameterText virtAddressParm = (ParameterText) parms[i].getParameter(110);
                // Save off the original value so that we can show the
                // user when entering the page.
                super.loadDataVirtualAddress(virtAddressParm);
                // Collects each row's address so removeRowFromTable can drop exactly these rows
                // from the table.
                selectedItemsToRemove.add(virtAddressParm.getValue());
                // Starts the joined text with the first address and appends LIST_SEPARATOR plus
                // each later one; with three rows this gives two separators.
                if ("".equals(temp))
                  temp = virtAddressParm.getValue();
                else
                  temp = temp + ImageConsoleStringFetcher.getString("LIST_SEPARATOR") + virtAddressParm.getValue();
                // Load the access mode
                ParameterSelectionList accessModeParm = (ParameterSelectionList) parms[i].getParameter(113);
                super.loadDataAccessMode(accessModeParm);
                // Load the password
                ParameterText passwordReadParm = (ParameterText) parms[i].getParameter(114);
                super.loadDataReadPassword(passwordReadParm);
              }
            // Overwrites m_virtAddressInput after the loop with the joined list, which
            // getremoveText then displays.
            m_virtAddressInput = temp;
          }
        else  //Single selection
          {
            // Cleared here because the bean may be reused after a multiple selection set it.
            m_bMultiplesSelected = false;

            // Load the disk owner
            ParameterSelectionList diskOwnerParm = (ParameterSelectionList) knownParms.getParameter(111);
            loadDataDiskOwner(diskOwnerParm);
            // Load the owner's virtual address
            ParameterSelectionList ownersVirtualAddressParm = (ParameterSelectionList) knownParms.getParameter(112);
            loadDataOwnersVirtualAddress(ownersVirtualAddressParm);
            // Load the virtual address
            ParameterText virtAddressParm = (ParameterText) knownParms.getParameter(110);
            // Save off the original value so that we can show the
            // user when entering the page.
            super.loadDataVirtualAddress(virtAddressParm);
            // A single selection still fills the removal list, so removal works the same for one
            // disk or many.
            selectedItemsToRemove.add(virtAddressParm.getValue());
            // Load the access mode
            ParameterSelectionList accessModeParm = (ParameterSelectionList) knownParms.getParameter(113);
            super.loadDataAccessMode(accessModeParm);
            // Load the password
            ParameterText passwordReadParm = (ParameterText) knownParms.getParameter(114);
            super.loadDataReadPassword(passwordReadParm);
          }

        // Runs after every loader has set visibilities from the parameters, so these INACTIVE
        // values win; it uses whatever m_bOkToEdit held when the load started.
        if (m_bOkToEdit == false)
          {
            // disable possible ways to change
            m_virtAddressVisibility = Visible.INACTIVE;
            m_accessModeVisibility = Visible.INACTIVE;
            m_diskOwnerVisibility = Visible.INACTIVE;
            m_ownersVirtualAddressVisibility = Visible.INACTIVE;
            m_passwordReadVisibility = Visible.INACTIVE;
          }

        Logger.exiting();
      }

    /**
     * Keeps the parameter even when it is null, then logs and shows an error and returns. The same
     * happens when there are no options; both returns come before the item list is cleared, so any
     * earlier items stay shown.
     */
    protected void loadDataDiskOwner(ParameterSelectionList diskOwnerParm)
      {
        m_diskOwnerParm = diskOwnerParm;
        if (m_diskOwnerParm == null)
          {
            Logger.severe("The resource feature has returned a null parameter.  " + "Parameter "
                    + "PARAM_ADD_LINKED_DISK_DISK_OWNER is null.");
            displayTMSMessage("UnexpectedErrorGotoErrorLog");

            return;
          }

        m_diskOwnerVisibility = m_diskOwnerParm.getVisibility();
        SelectionList ownerOptionList = m_diskOwnerParm.getOptions();
        Selection[] ownerOptions = ownerOptionList.getSelections();
        // getOptions is not null-checked here, so the parameter is expected to carry an option
        // list, even an empty one.
        if (ownerOptions == null || ownerOptions.length == 0)
          {
            Logger.severe("Parameter " + "PARAM_ADD_LINKED_DISK_DISK_OWNER contains no options.");
            displayTMSMessage("UnexpectedErrorGotoErrorLog");

            return;
          }

        // Read in the valid values for the user to select
        m_diskOwnerItems.clear();

        // Load the current selection
        String selectedValue = null;
        // Only the first selection in the values list counts as the current choice.
        SelectionList ownerValueList = m_diskOwnerParm.getValues();
        if (ownerValueList != null)
          {
            Selection[] ownerValues = ownerValueList.getSelections();
            if (ownerValues != null && ownerValues.length > 0)
              {
                selectedValue = ownerValues[0].getId();
              }
          }

        // With no current value the placeholder goes first and becomes the selection, which
        // validateDiskOwner later rejects until the user picks an owner.
        if (selectedValue == null)
          {
            SelectItem selectItem = new SelectItem();
            selectItem.setLabel(ImageConsoleStringFetcher.getString("SelectItem"));
            selectItem.setValue("SelectItem");
            m_diskOwnerItems.add(selectItem);
            setdiskOwnerValue("SelectItem");
          }

        for (int i = 0; i < ownerOptions.length; i++)
          {
            SelectItem item = new SelectItem();

            item.setLabel(ownerOptions[i].getLabel());
            item.setValue(String.valueOf(ownerOptions[i].getId()));
            m_diskOwnerItems.add(item);

            // When no option id equals the selected value, m_diskOwnerValue keeps whatever it held
            // before this load.
            if (selectedValue != null && selectedValue.equals((String) item.getValue()))
              {
                setdiskOwnerValue((String) item.getValue());
                // Only the first match after a reset is kept as the value to restore on cancel.
                if (!origDiskOwnerCaptured)
                  {
                    origDiskOwnerValue = (String) item.getValue();
                    origDiskOwnerCaptured = true;
                  }
              }
          }

      }

    /**
     * Unlike the disk owner load, a missing option list is allowed here; the list is cleared even
     * then and holds at most the placeholder, which handleDiskOwnerValueChange then reports as an
     * error.
     */
    protected void loadDataOwnersVirtualAddress(ParameterSelectionList ownersVirtualAddressParm)
      {
        m_ownersVirtualAddressParm = ownersVirtualAddressParm;
        if (m_ownersVirtualAddressParm == null)
          {
            Logger.severe("The resource feature has returned a null parameter.  " + "Parameter "
                    + "PARAM_ADD_LINKED_DISK_OWNER_ADDRESS is null.");
            displayTMSMessage("UnexpectedErrorGotoErrorLog");

            return;
          }

        m_ownersVirtualAddressVisibility = m_ownersVirtualAddressParm.getVisibility();
        SelectionList addressOptionList = m_ownersVirtualAddressParm.getOptions();
        Selection[] addressOptions = null;
        if (addressOptionList != null)
          {
            addressOptions = addressOptionList.getSelections();
          }

        // Load the current selection
        String selectedValue = null;
        SelectionList addressValueList = m_ownersVirtualAddressParm.getValues();
        if (addressValueList != null)
          {
            Selection[] addressValues = addressValueList.getSelections();
            if (addressValues != null && addressValues.length > 0)
              {
                selectedValue = addressValues[0].getId();
              }
          }

        // Read in the valid values for the user to select
        m_ownersVirtualAddressItems.clear();

        // Placeholder plus selection, as for the disk owner; after an owner change the values are
        // emptied, so this path is always taken.
        if (selectedValue == null)
          {
            SelectItem selectItem = new SelectItem();
            selectItem.setLabel(ImageConsoleStringFetcher.getString("SelectItem"));
            selectItem.setValue("SelectItem");
            m_ownersVirtualAddressItems.add(selectItem);
            setownersVirtualAddressValue("SelectItem");
          }

        if (addressOptions != null)
          {
            for (int i = 0; i < addressOptions.length; i++)
              {
                SelectItem item = new SelectItem();

                item.setLabel(addressOptions[i].getLabel());
                item.setValue(String.valueOf(addressOptions[i].getId()));
                m_ownersVirtualAddressItems.add(item);

                if (selectedValue != null && selectedValue.equals((String) item.getValue()))
                  {
                    setownersVirtualAddressValue((String) item.getValue());
                    // Along with the value, the option list and visibility are kept so a cancel
                    // can undo the option refresh done by an owner change.
                    if (!origOwnersVirtualAddressCaptured)
                      {
                        origOwnersVirtualAddressValue = (String) item.getValue();
                        origOwnersVirtualAddressOptions = m_ownersVirtualAddressParm.getOptions();
                        origOwnersVirtualAddressVis = m_ownersVirtualAddressParm.getVisibility();
                        origOwnersVirtualAddressCaptured = true;
                      }

                  }
              }
          }
      }

    /**
     * Asks the shared linked disk bean whether the selection may be edited;
     * loadDataFromCapabilityObject and isOKDisabled read the result.
     */
    public void performPreProcessing()
      {
        m_bOkToEdit = ImageDeployLinkedDiskBean.getInstance().validateEdit();
      }

    /**
     * Process this page.
     */
    public void performPostProcessing()
      {
        // Writes each field back into its parameter object, the two menus here and the rest
        // through the superclass helpers.
        Logger.entering();

        saveDiskOwner();

        saveOwnersVirtualAddress();

        super.saveVirtAddress();

        super.saveAccessMode();

        super.saveReadPassword();
        
        Logger.exiting();
      }

    /**
     * Makes the option whose id equals the current value the parameter's only value; if none
     * matches, as with the placeholder, the stored values are left unchanged. Needs a loaded
     * parameter with a non-null option list.
     */
    protected void saveDiskOwner()
      {
        SelectionList optionList = m_diskOwnerParm.getOptions();
        Selection[] options = optionList.getSelections();
        for (int i = 0; i < options.length; i++)
          {
            if (m_diskOwnerValue.equals(options[i].getId()))
              {
                Selection[] values = new Selection[1];
                values[0] = options[i];
                m_diskOwnerParm.setValues(values);
                break;
              }
          }

      }

    /**
     * Same matching as saveDiskOwner, applied to the owner's address parameter.
     */
    protected void saveOwnersVirtualAddress()
      {
        SelectionList optionList = m_ownersVirtualAddressParm.getOptions();
        Selection[] options = optionList.getSelections();
        for (int i = 0; i < options.length; i++)
          {
            if (m_ownersVirtualAddressValue.equals(options[i].getId()))
              {
                Selection[] values = new Selection[1];
                values[0] = options[i];
                m_ownersVirtualAddressParm.setValues(values);
                break;
              }
          }

      }

    /**
     * Sets the device id from the shared bean first, then runs all four checks without stopping at
     * the first failure, so every bad field is marked and every message shown in one pass.
     */
    public PageStatus validate(boolean flag)
      {
        Logger.entering();

        boolean changeValid = true;

        setDeviceId(ImageDeployLinkedDiskBean.getInstance().getDeviceId());

        boolean valid = validateDiskOwner();
        if (!valid)
          {
            changeValid = false;
            // Marks the component invalid so the faces page shows it as in error; a missing or
            // non-input component is skipped.
            UIComponent uiComp = PageCodeBase.findComponentInRoot(DISK_OWNER_COMPONENT);
            if (uiComp instanceof UIInput)
              {
                ((UIInput) uiComp).setValid(false);
              }
          }

        valid = validateOwnersVirtualAddress();
        if (!valid)
          {
            changeValid = false;
            UIComponent uiComp = PageCodeBase.findComponentInRoot(OWNERS_VIRTUAL_ADDRESS_COMPONENT);
            if (uiComp instanceof UIInput)
              {
                ((UIInput) uiComp).setValid(false);
              }
          }

        valid = validateVirtAddress();
        if (!valid)
          {
            changeValid = false;
            UIComponent uiComp = PageCodeBase.findComponentInRoot(VIRTUAL_ADDRESS_COMPONENT);
            if (uiComp instanceof UIInput)
              {
                ((UIInput) uiComp).setValid(false);
              }
          }

        valid = validateReadPassword();
        if (!valid)
          {
            changeValid = false;
            UIComponent uiComp = PageCodeBase.findComponentInRoot(READ_PASSWORD_COMPONENT);
            if (uiComp instanceof UIInput)
              {
                ((UIInput) uiComp).setValid(false);
              }
          }

        // VALID only when all four checks passed, otherwise ERROR.
        PageStatus status;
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
     * Only the placeholder value fails; the getter may load the capability first.
     */
    protected boolean validateDiskOwner()
      {
        // check if disk owner has been specified
        boolean valid = true;
        if (getdiskOwnerValue().equals("SelectItem"))
          {
            String errorMsg = ImageConsoleStringFetcher.getString("NoDiskOwnerSpecifiedError");
            displayTMSMessage("NoDiskOwnerSpecifiedError");

            Logger.info(errorMsg);

            valid = false;
          }

        return valid;
      }

    /**
     * Only the placeholder fails, which includes the state left by an owner change that returned
     * no addresses.
     */
    protected boolean validateOwnersVirtualAddress()
      {
        // check if disk owner's virtual address has been specified
        boolean valid = true;
        if (getownersVirtualAddressValue().equals("SelectItem"))
          {
            String errorMsg = ImageConsoleStringFetcher.getString("NoOwnerAddressSpecifiedError");
            displayTMSMessage("NoOwnerAddressSpecifiedError");

            Logger.info(errorMsg);

            valid = false;
          }

        return valid;
      }

    /**
     * Appends the loaded parameters that are not null, in a fixed order, then two new
     * ParameterBoolean objects named isEditable and isRemovable; the list passed in is changed and
     * also returned.
     */
    public List<Parameter> addSettingsFromBean(List<Parameter> parameters)
    {
        if (m_diskOwnerParm != null)
          parameters.add(m_diskOwnerParm);

        if (m_ownersVirtualAddressParm != null)
          parameters.add(m_ownersVirtualAddressParm);

        if (m_virtAddressParm != null)
          parameters.add(m_virtAddressParm);

        if (m_accessModeParm != null)
          parameters.add(m_accessModeParm);

        if (m_passwordReadParm != null)
          parameters.add(m_passwordReadParm);

        // Add boolean parms isEditable and isRemovable
        parameters.add(new ParameterBoolean(233, "isEditable", "isEditable"));
        parameters.add(new ParameterBoolean(234, "isRemovable", "isRemovable"));

        Logger.exiting();

        return parameters;
    }
    
    /**
     * The table lives in ImageDeployLinkedDiskBean, so rows removed here are removed from that
     * shared bean.
     */
    public ParameterTable getTableParm()
      {
        ImageDeployLinkedDiskBean diskBean = ImageDeployLinkedDiskBean.getInstance();
        ParameterTable tableParm = diskBean.getTableParm();

        return tableParm;
      }

    /**
     * Reloads the shared linked disk bean from the given capability.
     */
    protected void loadDataIntoTable(Capability capability)
      {
        ImageDeployLinkedDiskBean.getInstance().loadDataFromCapabilityObject(capability);
      }
    
    /**
     * Rebuilds the shared table without the rows whose address is in selectedItemsToRemove,
     * setting the options and values to the same new list, then reloads the linked disk bean. With
     * no option list nothing happens at all.
     */
    protected void removeRowFromTable()
      {
        ParameterTable table = getTableParm();
        ParameterList rowList = table.getOptions();
        ParameterList rows[] = null;
        if (rowList != null)
          {
            rows = rowList.getNestedParameterLists();
            // One or no row left means the table is emptied outright, whatever was selected.
            if (rows.length <= 1)
              {
                table.setOptions(null);
                table.setValues(null);
              }
                
            else
              {
                // The new size assumes each address in the removal list matches exactly one row:
                // with four rows and two selected, two rows are kept and copied in their original
                // order.
                int newSize = rows.length - selectedItemsToRemove.size();
                
                if (newSize == 0)
                  {
                    table.setOptions(null);
                    table.setValues(null);
                  }
                else
                  {
                    ParameterList[] newRows = new ParameterList[newSize];
                    int newRowIndex = 0;            
                    for (int i=0; i<rows.length; i++)
                      {
                        ParameterText virtAddrInRow =  (ParameterText) rows[i].getParameter(110);
                        if (!selectedItemsToRemove.contains(virtAddrInRow.getValue()))
                          {
                            newRows[newRowIndex] = rows[i];
                            newRowIndex++;
                          }
                      }
                    table.setOptions(new ParameterList(newRows));
                    table.setValues(new ParameterList(newRows));
                                            
                  }
              }
            // Wraps the table as the only parameter of a capability with action 0 and reloads the
            // shared bean, even when the table was just emptied.
            Parameter[] parameters = new Parameter[1];
            parameters[0] = table;
            ParameterList parmList = new ParameterList(parameters);
            Capability cap = new Capability(0, parmList);
            
            loadDataIntoTable(cap);
         }
      }
    /**
     * Value-change listener for the owner menu. Going back to the placeholder only clears messages
     * and resets the address choice. A real owner is saved into its parameter and sent with
     * emptied address options to the container, and the returned address options refill the second
     * menu.
     */
    public void handleDiskOwnerValueChange(ValueChangeEvent event)
    {
       // Trimmed before use, so padding from the submitted value does not break the id match in
       // saveDiskOwner.
       String newOwner = event.getNewValue().toString().trim();
       setdiskOwnerValue(newOwner);
       if (newOwner.equals("SelectItem"))
         {
           clearAllErrorMessages();
           setownersVirtualAddressValue("SelectItem");
         } 
       else
       {
        // save off the changed owner
        saveDiskOwner();
        // clear to get all of the owner virtual devices for the container
        List<Parameter> parmVec = new Vector<Parameter>();
        // Only the owner and the emptied address parameter are sent, under action 12.
        parmVec.add(m_diskOwnerParm);
        m_ownersVirtualAddressParm.setOptions(new SelectionList(new Selection[0]));
        m_ownersVirtualAddressParm.setValues(new SelectionList(new Selection[0]));
        parmVec.add(m_ownersVirtualAddressParm);
        ParameterList parmsList = new ParameterList(parmVec);
        int action = 12;
        Capability capability = new Capability(action, "Create Virtual Server", "Create Virtual Server task", parmsList);
        
        // refresh the deploy container object and get the updated owners virtual device
        // list
        getCapabilityViaContainer(capability);
        
        // Reads the address parameter back out of the capability after the container call,
        // replacing the field with that object.
        m_ownersVirtualAddressParm = (ParameterSelectionList) capability.getKnownParameter(112);
        
        // the values were cleared, so reset the chosen value to the
        // select placeholder
        setownersVirtualAddressValue("SelectItem");

        // Values were emptied above, so this load always adds the placeholder first and then one
        // item per returned option.
        loadDataOwnersVirtualAddress(m_ownersVirtualAddressParm);
        
        // If an owner is specified and the list is empty, mark the menu invalid
        // and show an error message.
        if (m_ownersVirtualAddressParm.getOptions() == null
            || m_ownersVirtualAddressParm.getOptions().getSelections().length == 0)
          {
            UIComponent uiComp = PageCodeBase.findComponentInRoot(OWNERS_VIRTUAL_ADDRESS_COMPONENT);
            if (uiComp instanceof UIInput)
              {
                ((UIInput) uiComp).setValid(false);
              }

            // Message text is fetched for the current locale before being shown through the faces
            // context.
            String errorMsg = ImageConsoleStringFetcher.getString(
                    "DEPLOY_WIZARD_LINKED_DISK_NO_OWNER_VIRDEVICE_ERROR", ImageLocale.current());

            FacesContext fc = FacesContext.getCurrentInstance();

            ErrorMessageHelper.displayMessage(fc, errorMsg);
          }
      }
      
    }
   /**
     * Discard user entries
     */
    private void discardUserEntries()
      {
        // The disk owner parameter is reset unconditionally to whatever origDiskOwnerValue holds;
        // the address parameter is reset only when a snapshot exists, and its options and
        // visibility go back first so the saved value can be found among them.
        saveSelectedItemIntoSelectionListParameter(m_diskOwnerParm, origDiskOwnerValue,
                "PARAM_ADD_LINKED_DISK_DISK_OWNER");
        if (origOwnersVirtualAddressCaptured)
          {
            m_ownersVirtualAddressParm.setOptions(origOwnersVirtualAddressOptions);
            saveSelectedItemIntoSelectionListParameter(m_ownersVirtualAddressParm,
                    origOwnersVirtualAddressValue, "PARAM_ADD_LINKED_DISK_OWNER_ADDRESS");
            m_ownersVirtualAddressParm.setVisibility(origOwnersVirtualAddressVis);
          }
      }


    /**
     * This method is called to discard the user entries made on this page and
     * cancel.
     * 
     * To restore the previous values, this method uses the parameter objects that
     * were loaded in <code>loadDataFromCapabilityObject(Capability)</code> and
     * not the faces components, which will have been affected by user input.
     */
    public String doCancel()
      {
        // The parameter objects are restored before the superclass cancel runs, so they hold the
        // loaded values by the time the wizard leaves the page.
        discardUserEntries();
        return super.doCancel();
      }

    protected String getPageToBeValidatedID()
      {
        // Id of this page as used when validation is requested.
        return "ADD_EDIT_LINKED_DISK_PAGE";
      }

  } // end of ImageDeployAddEditLinkedDiskPageBean
