package com.ibm.director.im.console.wizards.createVirtualServer;

import com.ibm.director.im.console.beans.IMConsoleBaseBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.icu.text.NumberFormat;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;
import javax.portlet.PortletRequest;

/**
 * Instances of this class bind to form elements on the UI Console and allow
 * getting and setting values to these elements. This class is used for Create
 * Virtual Server for Power wizards. This includes both substep pages and
 * tabbed panel pages.
 */
public class CreateVSProcessorForPowerBean extends GenericUIBean implements
   ITabbedPanelPage, IWizardSubstepPage
{
   /**
    * The Java Bean name
    */
   public static final String PAGE_NAME = "createVSProcessorForPowerBean";
   

   // the IDs of components we need to access
   private final static String virtProcInputComponentID =
      "virtualProcessorsInputText";
   private final static String assignedProcInputComponentID =
      "assignedProcessorsInputBox";
   private final static String physicalProcInputComponentID =
      "physicalProcessorsInputText";
   private final static String minProcUnitsInputComponentID =
      "minProcessorUnitsInputText";
   private final static String assignedProcUnitsInputComponentID =
      "assignedProcessorUnitsInputText";
   private final static String maxProcUnitsInputComponentID =
      "maxProcessorUnitsInputText";
   
   /**
    * The "Shared" value for the processor mode
    */
   private final static String SHARED = "SHARED";
   /**
    * The "Dedicated" value for the processor mode
    */
   private final static String DEDICATED = "DEDICATED";

   /**
    * Value determining if the page should be hidden or not
    */
   private boolean hidden = true;

   private ParameterText procModeParm = null;
   private ParameterLong sharedParm, assignedParm, dedicatedParm;  // processors
   private ParameterFloat minUnitsParm, assignedUnitsParm, maxUnitsParm; // proc units
   private ParameterFloat unitsInProcessorParm; // proc units per processor
   private ParameterSelectionList sharedPriorityParm;
   
   private long virtProcs, assignedProcs, physicalProcs; // processor setting values
   private long virtProcMin, virtProcMax; // min max values for virtual procs
   private long assignedProcMin, assignedProcMax; // min max values for assigned procs
   private long physProcMin, physProcMax; // min max values for physical procs
   private long procIncrement; // value per which proc values can be increased
   private double minProcUnits, assignedProcUnits, maxProcUnits; // processor units
   private double unitsInProcessor; // processor units per processor
   private double minProcUnitsMin, minProcUnitsMax; // min max values for min proc units
   private double assignedProcUnitsMin, assignedProcUnitsMax; // min max values for assigned proc units
   private double maxProcUnitsMin, maxProcUnitsMax; // min max values for max proc units
   
   private List<SelectItem> sharedPriorityOptionsList = new ArrayList<SelectItem>();
   private String selectedPriority = "";
   
   private String procModeShared;
   private String procModeDedicated;
   private boolean power = false;
   private boolean shared = false;
   
   /**
    * Formats numbers in the console locale, which is read once when the bean is created.
    */
   private final NumberFormat numFormat = NumberFormat.getInstance(IMConsoleBaseBean.getLocale());
   
   private String extendedMgmtTaskID = "";
   
   /*
    * Used to ensure that validation is not triggered by an un-necessary 
    * additional call to validate after an earlier 'validate and therefore 
    * move to next page' action.
    */
   private boolean m_bValidate = true;
   
   /**
    * Returns CreateVSProcessorForPowerBean instance from the faces context
    */
   public static CreateVSProcessorForPowerBean getInstance()
   {
      // Resolves the managed bean by its EL name, so PAGE_NAME must match the name the bean is
      // registered under.
      FacesContext fc = FacesContext.getCurrentInstance();
      return (CreateVSProcessorForPowerBean) fc.getApplication().
         createValueBinding("#{" + CreateVSProcessorForPowerBean.PAGE_NAME
         + "}").getValue(fc);
   }
   
   public String getWizardDescription()
   {
      return ImageConsoleStringFetcher.getString("ProcessorPageBeanDescription");
   }

   public String getWizardTOCTitle()
   {
      return ImageConsoleStringFetcher.getString("ProcessorPageBeanTitle");
   }

   public String getWizardTitle()
   {
      return ImageConsoleStringFetcher.getString("ProcessorPageBeanTitle");
   }
   
   /**
    * Returns PAGE_NAME of this bean
    */
   public String getPageName()
   {
      return PAGE_NAME;
   }

   /**
    * Indicates if the page is hidden
    * 
    * @return true if no processor field is shown
    */
   public boolean isHidden()
   {
      return hidden;
   }

   /**
    * {@inheritDoc}
    */
   public void performPostProcessing()
   {
      // nothing to do here
   }

   /**
    * {@inheritDoc}
    */
   public void performPreProcessing()
   {
      // Validation is re-armed each time the page is entered.
      m_bValidate = true;
   }

   /**
    * Does all validation we can determine here.
    */
   @Override
   public PageStatus validate(boolean displayMessages)
   {
      ParameterText validationType = new ParameterText(285,
         "validation type", "validation type");
      ParameterText pageToBeValidated = new ParameterText(286,
         "requesting Page", "requesting page");
      
      // After a successful pass this flag is false, so later calls return VALID without checking
      // again until performPreProcessing sets it back.
      if ( m_bValidate == true )
      { 
         FacesContext fc = FacesContext.getCurrentInstance();
         // Messages from earlier attempts are cleared first. Each check below returns on its first
         // failure, so at most one local message is shown per pass.
         ErrorMessageHelper.removeAllMessages((PortletRequest)fc.getExternalContext().getRequest());
         
         // Save the current values so that validation sees them.
         save();
         
         // Virtual processors are checked except when creating without shared mode, where that
         // field is disabled.
         if (!(isCreateVS() && !shared)) {
            if (virtProcs < virtProcMin || virtProcs > virtProcMax)
            {
               // invalid number of virtual processors
               displayTMSMessage(JSFUtils.getLocalizedRangeErrorMessage(virtProcMin, virtProcMax));
               JSFUtils.markComponentInError(virtProcInputComponentID);
               return PageStatus.ERROR;
            }
            
            // procIncrement must be nonzero here, because a long remainder by zero throws
            // ArithmeticException. Example: with an increment of 2, a value of 3 fails.
            if (virtProcs % procIncrement != 0) {
               // invalid processor increment
               displayTMSMessage("Increment", new String[] {numFormat.format(procIncrement)});
               JSFUtils.markComponentInError(virtProcInputComponentID);
               return PageStatus.ERROR;
            }
         }
   
         // Assigned processors are checked in every edit and in a non-Power create, the same cases
         // in which isAssignedFieldRendered is true.
         if (!(isCreateVS() && power))
         {
            if (assignedProcs < assignedProcMin || assignedProcs > assignedProcMax)
            {
               // invalid number of assigned processors
               displayTMSMessage(JSFUtils.getLocalizedRangeErrorMessage(assignedProcMin, assignedProcMax));
               JSFUtils.markComponentInError(assignedProcInputComponentID);
               return PageStatus.ERROR;
            }
            
            if (assignedProcs % procIncrement != 0) {
               // invalid processor increment
               displayTMSMessage("Increment", new String[] {numFormat.format(procIncrement)});
               JSFUtils.markComponentInError(assignedProcInputComponentID);
               return PageStatus.ERROR;
            }
         }
         
         // Physical processors are checked except when creating in shared mode.
         if (!(isCreateVS() && shared))
         {
            if (physicalProcs < physProcMin || physicalProcs > physProcMax)
            {
               // invalid number of physical processors
               displayTMSMessage(JSFUtils.getLocalizedRangeErrorMessage(physProcMin, physProcMax));
               JSFUtils.markComponentInError(physicalProcInputComponentID);
               return PageStatus.ERROR;
            }
            
            if (physicalProcs % procIncrement != 0) {
               // invalid processor increment
               displayTMSMessage("Increment", new String[] {numFormat.format(procIncrement)});
               JSFUtils.markComponentInError(physicalProcInputComponentID);
               return PageStatus.ERROR;
            }
         }
         
         // Processing-unit ranges are checked only when editing a shared resource, the only case
         // in which loadEditVSData loads them.
         if (!isCreateVS() && shared)
         {
            if (compare(minProcUnits, minProcUnitsMin) < 0 || compare(minProcUnits, minProcUnitsMax) > 0)
            {
               // invalid number of minimum processor units
               displayTMSMessage(JSFUtils.getLocalizedRangeErrorMessage(minProcUnitsMin, minProcUnitsMax));
               JSFUtils.markComponentInError(minProcUnitsInputComponentID);
               return PageStatus.ERROR;
            }
            
            if (compare(assignedProcUnits, assignedProcUnitsMin) < 0
                  || compare(assignedProcUnits, assignedProcUnitsMax) > 0)
            {
               // invalid number of assigned processor units
               displayTMSMessage(JSFUtils.getLocalizedRangeErrorMessage(assignedProcUnitsMin, assignedProcUnitsMax));
               JSFUtils.markComponentInError(assignedProcUnitsInputComponentID);
               return PageStatus.ERROR;
            }
            
            if (compare(maxProcUnits, maxProcUnitsMin) < 0 || compare(maxProcUnits, maxProcUnitsMax) > 0)
            {
               // invalid number of maximum processor units
               displayTMSMessage(JSFUtils.getLocalizedRangeErrorMessage(maxProcUnitsMin, maxProcUnitsMax));
               JSFUtils.markComponentInError(maxProcUnitsInputComponentID);
               return PageStatus.ERROR;
            }
         }
         
         if (!isCreateVS() && power)
         {  // cross-check the processor settings when editing a Power resource
            // When editing Power, the three counts are minimum, assigned and maximum, so assigned
            // must lie between the other two, for example 2 <= 4 <= 8. No component is marked
            // since any of the three may be wrong.
            if (assignedProcs < virtProcs || assignedProcs > physicalProcs)
            {
               // out of boundaries assigned procs
               displayTMSMessage("AssignedProcessorsOutOfBoundaries");
               return PageStatus.ERROR;
            }
            
            if (shared)
            {  // shared processor
               // Shared Power edit rule: the minimum processors times the units per processor must
               // not exceed the minimum processing units. Example: 4 processors at 0.1 units each
               // need at least 0.4 units, so a minimum of 0.3 fails (40 - 30 > 0).
               if (compare(virtProcs * unitsInProcessor, minProcUnits) > 0)
               {
                  // invalid number of virtual procs
                  displayTMSMessage("MinProcessingUnitsPerProcessor", new String[] {numFormat.format(unitsInProcessor)});
                  JSFUtils.markComponentInError(virtProcInputComponentID);
                  return PageStatus.ERROR;
               }
               
               // Together with the check above this keeps virtProcs * unitsInProcessor <=
               // minProcUnits <= virtProcs. With 4 processors at 0.1, the minimum units must lie
               // between 0.4 and 4.
               if (compare(virtProcs, minProcUnits) < 0)
               {
                  // invalid number of min proc units
                  displayTMSMessage("MinProcsLessThanMinProcUnits");
                  JSFUtils.markComponentInError(virtProcInputComponentID);
                  return PageStatus.ERROR;
               }
               
               // Same bounds for the assigned pair: assignedProcs * unitsInProcessor <=
               // assignedProcUnits <= assignedProcs.
               if (compare(assignedProcs * unitsInProcessor, assignedProcUnits) > 0)
               {
                  //invalid number of assigned procs
                  displayTMSMessage("AssignedProcsLessThanMinProcUnits", new String[] {numFormat.format(unitsInProcessor)});
                  JSFUtils.markComponentInError(assignedProcInputComponentID);
                  return PageStatus.ERROR;
               }
               
               if (compare(assignedProcs, assignedProcUnits) < 0)
               {
                  //invalid number of assigned proc units
                  displayTMSMessage("AssignedProcsLessThanAssignedProcUnits");
                  JSFUtils.markComponentInError(assignedProcInputComponentID);
                  return PageStatus.ERROR;
               }
               
               // Same bounds for the maximum pair: physicalProcs * unitsInProcessor <=
               // maxProcUnits <= physicalProcs.
               if (compare(physicalProcs * unitsInProcessor, maxProcUnits) > 0)
               {
                  // invalid number of max procs
                  displayTMSMessage("MaxProcessingUnitsPerProcessor", new String[] {numFormat.format(unitsInProcessor)});
                  JSFUtils.markComponentInError(physicalProcInputComponentID);
                  return PageStatus.ERROR;
               }
               
               if (compare(physicalProcs, maxProcUnits) < 0)
               {
                  // invalid number of max procs
                  displayTMSMessage("MaxProcsLessThanMaxProcUnits");
                  JSFUtils.markComponentInError(physicalProcInputComponentID);
                  return PageStatus.ERROR;
               }
               
               // Processing units must be ordered minimum <= assigned <= maximum. No field is
               // marked because any of the three may be the one at fault.
               if (compare(maxProcUnits, assignedProcUnits) < 0 || compare(assignedProcUnits, minProcUnits) < 0)
               {
                  // invalid number of proc units
                  displayTMSMessage("AssignedProcessorUnitsOutOfBoundaries");
                  return PageStatus.ERROR;
               }   
                  
               
            }
         }
   
         // Reached only after every local check has passed. The resource feature then validates
         // the whole page from the values save wrote into the parameters.
         validationType.setValue("PAGE"); // validating the entire page
         pageToBeValidated.setValue(getPageToBeValidatedID());
         boolean isValid = validateToResourceFeature(
            validationType, pageToBeValidated, null, null);
         
         if (!isValid)
         {  //failed validation from the resource feature
            return PageStatus.ERROR;
         }

         // The flag is cleared only after every check, including the resource feature's, has
         // passed. An ERROR return leaves it true, so the next attempt validates again.
         m_bValidate = false;
      }
      return PageStatus.VALID;
   }
   
   /**
    * Compares two values to a precision of two decimal places
    */
   private int compare(double first, double second)
   {
      // Both sides are scaled by 100 and truncated toward zero before subtracting, so only the
      // first two decimals count, and callers use only the sign of the result. Example:
      // compare(1.257, 1.25) gives 125 - 125 = 0, so the two count as equal. compare(0.5, 0.49)
      // gives 50 - 49 = 1.
      return (int) (first * 100) - (int) (second * 100);
   }

   /**
    * {@inheritDoc}
    */
   public ParameterList getKnownParameters(int id)
   {
      // These ids are the ones looked up by number in loadDataFromCapabilityObject and
      // loadEditVSData, so any change here must be made there as well.
      Parameter parms[] = new Parameter[12];
      parms[0] = new ParameterText(6,"Processor_Mode","Processor mode",0L,0L);
      parms[1] = new ParameterLong(9,"Assigned_Processors","Assigned processors",0L,0L);
      parms[2] = new ParameterLong(57,"Shared_Processors","Shared processors",0L,0L);
      parms[3] = new ParameterLong(58,"Dedicated_Processors","Dedicated processors",0L,0L);
      parms[4] = new ParameterSelectionList(7,"Processor_Shared_Priority","Processor shared priority", 0L, 0L);
      parms[5] = new ParameterLong(8,"Processor_Min","Processor minimum",0L,0L);
      parms[6] = new ParameterLong(10,"Processor_Max","Processor maximum",0L,0L);
      parms[7] = new ParameterFloat(11,"Processing_Units_Min","Processing units minimum",0.0F,0.0F);
      parms[8] = new ParameterFloat(12,"Processing_Units_Assigned","Processing units assigned",0.0F,0.0F);
      parms[9] = new ParameterFloat(13,"Processing_Units_Max","Processing units maximum",0.0F,0.0F);
      parms[10] = new ParameterFloat(14,"Processing_Units_Per_Processor","Processing units per processor",0.0F,0.0F);
      parms[11] = new ParameterConstant(54,"ADVANCED_POWEREDON_PROCESSOR", "Powered On Processor");
      
      return new ParameterList("CreateVSProcessorBean",parms);
   }
   
   /**
    * On create the new value is treated as a processor mode, on edit as a shared priority id.
    */
   public void selectionChange(ValueChangeEvent valueChangedEvent)
   {
      String newValue = valueChangedEvent.getNewValue().toString().trim();
      
      if (isCreateVS()) {
         updateSelection(newValue);
      } else {
         setSelectedPriority(newValue);
      }
   }

   /**
    * Keeps the two mode radio buttons mutually exclusive: the chosen one keeps its value, and the
    * other is cleared and reset. Any other value leaves the mode unchanged.
    */
   private void updateSelection(String newValue)
   {
      if (SHARED.equals(newValue))
      {
         setProcModeShared(SHARED);
         setProcModeDedicated("");
         JSFUtils.resetRadioButton("procModeRadioGroupDedicatedOption");
         shared = true;
      }
      else if (DEDICATED.equals(newValue))
      {
         setProcModeShared("");
         setProcModeDedicated(DEDICATED);
         JSFUtils.resetRadioButton("procModeRadioGroupSharedOption");
         shared = false;
      }
   }
   
   public String launchExtendedMgmtUI()
   {
      activateTask(extendedMgmtTaskID);
      return "";      
   }

   /**
    * Create path: Power resources show the shared (57) and dedicated (58) counts, and other
    * resources only the assigned count (9). hidden starts true and is only ever cleared here, so
    * the page stays hidden when no field is visible.
    */
   @Override
   public void loadDataFromCapabilityObject(Capability capability) {
      ParameterList knownParms = capability.getKnownParameterList();
      
      if (!isCreateVS()) {
         loadEditVSData(knownParms);
         return;
      }
      
      procModeParm = (ParameterText) knownParms.getParameter(6);
      String modeValue = procModeParm.getValue();

      if (isWidgetVisible(procModeParm))
      {  // power side fields are visible
         power = true;
         // Sets shared and both radio values from the mode the capability reports.
         updateSelection(modeValue);
         
         sharedParm = (ParameterLong) knownParms.getParameter(57);
         if (isWidgetVisible(sharedParm)) {
            // "Virtual" field is visible
            hidden = false; //  if one field is shown, page will be shown
            virtProcs = sharedParm.getValue();
            virtProcMin = sharedParm.getMin();
            virtProcMax = sharedParm.getMax();
            procIncrement = sharedParm.getIncrement();
         }

         dedicatedParm = (ParameterLong) knownParms.getParameter(58);
         if (isWidgetVisible(dedicatedParm)) {
            // "Physical" field is visible
            hidden = false; //  if one field is shown, page will be shown
            physicalProcs = dedicatedParm.getValue();
            physProcMin = dedicatedParm.getMin();
            physProcMax = dedicatedParm.getMax();
            // On create the dedicated field's increment, when that field is visible, replaces the
            // shared field's, and validate also applies it to the virtual count.
            procIncrement = dedicatedParm.getIncrement();
         }
      }
      else
      {  // power side is not visible (equivalent to KVM)
         power = false;
         
         assignedParm = (ParameterLong) knownParms.getParameter(9);
         if (isWidgetVisible(assignedParm)) {
            // "Assigned" field is visible
            hidden = false; //  if the field is shown, page will be shown
            assignedProcs = assignedParm.getValue();
            assignedProcMin = assignedParm.getMin();
            assignedProcMax = assignedParm.getMax();
            procIncrement = assignedParm.getIncrement();
         }
      }
   }
   
   /**
    * Loads the edit values. Here the virtual and physical fields are bound to the processor
    * minimum (8) and maximum (10), not to the shared (57) and dedicated (58) parameters used on
    * create. This is why the labels switch to Minimum and Maximum.
    */
   private void loadEditVSData(ParameterList knownParms)
   {
      //initializing assignedParm in order to find out if the page should be shown or not
      assignedParm = (ParameterLong) knownParms.getParameter(9);
      
      // The page is shown only if the assigned-processors parameter is visible. hidden is set both
      // ways here, so a reload can hide the page again.
      if (!isWidgetVisible(assignedParm))
      {
         hidden = true;
         return;
      }
      
      hidden = false;
      procModeParm = (ParameterText) knownParms.getParameter(6);
      
      if (isWidgetVisible(procModeParm))
      {  //if mode field is visible, we're editing a Power resource
         power = true;
         shared = SHARED.equals(procModeParm.getValue());
         
         //determine if there is an extended mgmt UI to launch
         ParameterConstant extendedMgmtParm = (ParameterConstant) knownParms.getParameter(54);
         if (isWidgetVisible(extendedMgmtParm))
         {
            // The label of parameter 54 is used as the task ID. A non-empty value turns on the
            // link in isLinkRendered and is what launchExtendedMgmtUI activates.
            extendedMgmtTaskID = extendedMgmtParm.getLabel();
         }

         sharedParm = (ParameterLong) knownParms.getParameter(8);
         if (isWidgetVisible(sharedParm))
         {  //min virtual processors field
            virtProcs = sharedParm.getValue();
            virtProcMin = sharedParm.getMin();
            virtProcMax = sharedParm.getMax();
            procIncrement = sharedParm.getIncrement();
         }
         
         // assigned field is known to be visible here
         assignedProcs = assignedParm.getValue();
         assignedProcMin = assignedParm.getMin();
         assignedProcMax = assignedParm.getMax();
         procIncrement = assignedParm.getIncrement();
         
         dedicatedParm = (ParameterLong) knownParms.getParameter(10);
         if (isWidgetVisible(dedicatedParm))
         {  //max processors field
            physicalProcs = dedicatedParm.getValue();
            physProcMin = dedicatedParm.getMin();
            physProcMax = dedicatedParm.getMax();
            // procIncrement is overwritten by each visible field in the order minimum, assigned,
            // maximum. The assigned field always sets it, so validate uses the maximum field's
            // increment when that field is visible, and otherwise the assigned field's.
            procIncrement = dedicatedParm.getIncrement();
         }
         
         unitsInProcessorParm = (ParameterFloat) knownParms.getParameter(14);
         if (isWidgetVisible(unitsInProcessorParm)) {
            unitsInProcessor = JSFUtils.getPrecision2(unitsInProcessorParm.getValue());
         }
         
         if (shared)
         {  //processor units the user can set
            sharedPriorityParm = (ParameterSelectionList) knownParms.getParameter(7);
            if (isWidgetVisible(sharedPriorityParm)) {
               SelectionList optionsList = sharedPriorityParm.getOptions();
               Selection[] options = optionsList.getSelections();
               
               // The list is cleared before it is filled, so a reload does not duplicate the
               // options. Each item's value is the selection id.
               sharedPriorityOptionsList.clear();
               for (Selection option : options)
               {
                  SelectItem item = new SelectItem();
                  item.setValue(option.getId());
                  item.setLabel(option.getLabel());
                  sharedPriorityOptionsList.add(item);
               }
               
               SelectionList valuesList = sharedPriorityParm.getValues();
               Selection[] values = valuesList.getSelections();
               // With no current value, the first option becomes the selection. An empty options
               // array would throw ArrayIndexOutOfBoundsException here.
               if (values != null && values.length > 0) {
                  selectedPriority = String.valueOf(values[0].getValue());
               }
               else
               {
                  selectedPriority = String.valueOf(options[0].getValue());
               }
            }
   
            minUnitsParm = (ParameterFloat) knownParms.getParameter(11);
            if (isWidgetVisible(minUnitsParm)) {
               minProcUnits = JSFUtils.getPrecision2(minUnitsParm.getValue());
               minProcUnitsMin = JSFUtils.getPrecision2(minUnitsParm.getMin());
               minProcUnitsMax = JSFUtils.getPrecision2(minUnitsParm.getMax());
            }
            
            assignedUnitsParm = (ParameterFloat) knownParms.getParameter(12);
            if (isWidgetVisible(assignedUnitsParm)) {
               assignedProcUnits = JSFUtils.getPrecision2(assignedUnitsParm.getValue());
               assignedProcUnitsMin = JSFUtils.getPrecision2(assignedUnitsParm.getMin());
               assignedProcUnitsMax = JSFUtils.getPrecision2(assignedUnitsParm.getMax());
            }
            
            maxUnitsParm = (ParameterFloat) knownParms.getParameter(13);
            if (isWidgetVisible(maxUnitsParm)) {
               maxProcUnits = JSFUtils.getPrecision2(maxUnitsParm.getValue());
               maxProcUnitsMin = JSFUtils.getPrecision2(maxUnitsParm.getMin());
               maxProcUnitsMax = JSFUtils.getPrecision2(maxUnitsParm.getMax());
            }   
         }  // else will be a dedicated processor
      }
      else
      {  //no processor mode, only assigned field, it's KVM
         power = false;
         
         assignedProcs = assignedParm.getValue();
         assignedProcMin = assignedParm.getMin();
         assignedProcMax = assignedParm.getMax();
         procIncrement = assignedParm.getIncrement();
      }
   }

   /**
    * Returns true if the given parameter should be visible to the user,
    * false otherwise
    */
   private boolean isWidgetVisible(Parameter parm)
   {
      // Null, NOT_SUPPORTED and HIDDEN count as invisible. INACTIVE still counts as visible; the
      // is...Disabled getters show such a field disabled.
      return (parm != null) &&
         parm.getVisibility() != Parameter.Visible.NOT_SUPPORTED &&
         parm.getVisibility() != Parameter.Visible.HIDDEN;
   }

   /**
    * Saves the UI values for this tabbed panel to the known parameters
    * retrieved on request for the capability used by the wizard
    */
   public void save()
   {
      // On create, only the count that matches the mode is written, together with the mode itself.
      // On edit, every processor field is written. This must run before the parameters are read,
      // which is why validate calls it first.
      if (isCreateVS())
      {
         if (power)
         {
            if (shared)
            {
               sharedParm.setValue(virtProcs);
               procModeParm.setValue(SHARED);
            }
            else 
            {
               dedicatedParm.setValue(physicalProcs);
               procModeParm.setValue(DEDICATED);
            }
         }
         else
         {
            assignedParm.setValue(assignedProcs);
         }
      }
      else
      {
         assignedParm.setValue(assignedProcs);
         
         if (isWidgetVisible(assignedUnitsParm))
         {
            // The double is narrowed to float to fit ParameterFloat.
            assignedUnitsParm.setValue((float)assignedProcUnits);
         }
         
         if (power)
         {
            sharedParm.setValue(virtProcs);
            dedicatedParm.setValue(physicalProcs);
            
            if (shared)
            {
               if (isWidgetVisible(sharedPriorityParm))
               {
                  SelectionList optionsList = sharedPriorityParm.getOptions();
                  Selection[] options = optionsList.getSelections();
                  
                  // The priority is matched here by String.valueOf(option.getValue()). If nothing
                  // matches, the parameter keeps its previous selection.
                  for (Selection option : options)
                  {
                     if (selectedPriority.equals(String.valueOf(option.getValue())))
                     {
                        sharedPriorityParm.setValues(new Selection[]{option});
                        break;
                     }
                  }
               }
               
               minUnitsParm.setValue((float)minProcUnits);
               maxUnitsParm.setValue((float)maxProcUnits);
            }
         }
      }
   }

   /**
    * Retrieves a list of known parameters from the bean whose values were set
    * during populate. These values can be retrieved as an array of Parameter
    * objects that can be used to populate the Capability used by the wizard.
    */
   public List<Parameter> getSettingsFromBean()
   {
      // Declare a Vector to hold a list of parameters
      List<Parameter> parameters = new Vector<Parameter>();
      
      // A non-Power resource returns only the assigned count. If assignedParm is null, the method
      // falls through to the mode-specific branches below.
      if (!power && assignedParm != null)
      {
         parameters.add(assignedParm);
         return parameters;
      }
      
      // On create, only the mode and the count for the chosen mode are returned, so the unused
      // count is not sent.
      if (isCreateVS())
      {  
         if (procModeParm != null)
         {
            parameters.add(procModeParm);
         }
         
         if (shared && sharedParm != null)
         {
            parameters.add(sharedParm);
         }
         else if (!shared && dedicatedParm != null)
         {
            parameters.add(dedicatedParm);
         }
      }
      else 
      {  //editVS
         if (sharedParm != null)
         {
            parameters.add(sharedParm);
         }
         
         if (assignedParm != null)
         {
            parameters.add(assignedParm);
         }
         
         if (dedicatedParm != null)
         {
            parameters.add(dedicatedParm);
         }
         
         // Priority and processing units are returned only for a shared resource.
         if (shared)
         {  
            if (sharedPriorityParm != null)
            {
               SelectionList optionsList = sharedPriorityParm.getOptions();
               
               if (optionsList != null)
               {  //set the values for parameter before returning it
                  Selection[] options = optionsList.getSelections();
                  
                  for (Selection option : options)
                  {
                     // Here the priority is matched by selection id, the value the options list
                     // was built with.
                     if (selectedPriority.equals(option.getId()))
                     {
                        sharedPriorityParm.setValues(new Selection[]{option});
                        break;
                     }
                  }
               }
               
               parameters.add(sharedPriorityParm);
            }
               
            if (minUnitsParm != null)
            {
               parameters.add(minUnitsParm);
            }
            
            if (assignedUnitsParm != null)
            {
               parameters.add(assignedUnitsParm);
            }
            
            if (maxUnitsParm != null)
            {
               parameters.add(maxUnitsParm);
            }
         }
      }
      
      return parameters;
   }

   public String getSharedValue()
   {
      return SHARED;
   }
   
   public String getDedicatedValue()
   {
      return DEDICATED;
   }
   
   public String getVirtualProcLabel()
   {
      if (isCreateVS())
         return ImageConsoleStringFetcher.getString("VirtualProcsLabel");
      return ImageConsoleStringFetcher.getString("Minimum");      
   }
   
   public String getAssignedProcLabel()
   {
      if (isCreateVS())
         return ImageConsoleStringFetcher.getString("KVMProcessorPageBeanProcessorNumber");
      return ImageConsoleStringFetcher.getString("Assigned");
   }
   
   public String getPhysicalProcLabel()
   {
      if (isCreateVS())
         return ImageConsoleStringFetcher.getString("PhysicalProcsLabel");
      return ImageConsoleStringFetcher.getString("Maximum");
   }
   
   public void setProcModeShared(String procMode)
   {
      procModeShared = procMode;
   }

   public String getProcModeShared()
   {
      return procModeShared;
   }
   
   public void setProcModeDedicated(String procMode)
   {
      procModeDedicated = procMode;
   }
   
   public String getProcModeDedicated()
   {
      return procModeDedicated;
   }
   
   public boolean isShared()
   {
      return this.shared;
   }
   
   public boolean isCreateVS()
   {
      // container type 3 is the create virtual server wizard
      return (getContainerType() == 3);      
   }
   
   public boolean isVirtualFieldDisabled()
   {
      // Dereferences sharedParm, so this throws NullPointerException unless a load has set it.
      return (isCreateVS() && !shared) ||
             (sharedParm.getVisibility() == Parameter.Visible.INACTIVE);
   }

   public boolean isPhysicalFieldDisabled()
   {
      // Dereferences dedicatedParm, so this throws NullPointerException unless a load has set it.
      return (isCreateVS() && shared) ||
             (dedicatedParm.getVisibility() == Parameter.Visible.INACTIVE);
   }

   public boolean isMinProcUnitsDiabled()
   {
      return (minUnitsParm.getVisibility() == Parameter.Visible.INACTIVE);
   }
   
   public boolean isMaxProcUnitsDiabled()
   {
      return (maxUnitsParm.getVisibility() == Parameter.Visible.INACTIVE);
   }

   public boolean isAssignedFieldRendered()
   {
      // the assignedProcs parameter is rendered in the following cases:
      // 1) the page is not part of the create virtual server wizard
      // 2) the processor mode is not available (not a Power resource)
      return !isCreateVS() || !power;
   }
   
   public boolean isLinkRendered()
   {
      return !("".equals(extendedMgmtTaskID));
   }
   
   public boolean isPower()
   {
      return power;
   }
   
   public boolean isPowerEdit()
   {
      return !isCreateVS() && power;
   }
   
   public boolean isSharedPowerEdit()
   {
      return !isCreateVS() && power && shared;
   }
   
   /**
    * A null argument throws NullPointerException when it is unboxed into the primitive field. The
    * same applies to the other Double and Long setters below.
    */
   public void setMinProcessorUnits(Double procs)
   {
      minProcUnits = procs;
   }

   public Double getMinProcessorUnits()
   {
      return minProcUnits;
   }

   public void setAssignedProcessorUnits(Double procs)
   {
      assignedProcUnits = procs;
   }

   public Double getAssignedProcessorUnits()
   {
      return assignedProcUnits;
   }

   public void setMaxProcessorUnits(Double procs)
   {
      maxProcUnits = procs;
   }

   public Double getMaxProcessorUnits()
   {
      return maxProcUnits;
   }

   public void setVirtualProcessors(Long procs)
   {
      virtProcs = procs;
   }
   
   public Long getVirtualProcessors()
   {
      return virtProcs;
   }

   public void setAssignedProcessors(Long procs)
   {
      assignedProcs = procs;
   }
   
   public Long getAssignedProcessors()
   {
      return assignedProcs;
   }

   public void setPhysicalProcessors(Long procs)
   {
      physicalProcs = procs;
   }
   
   public Long getPhysicalProcessors()
   {
      return physicalProcs;
   }
   
   public String getMinProcessorUnitsRange()
   {
      return JSFUtils.getLocalizedRange(minProcUnitsMin, minProcUnitsMax);
   }

   public String getAssignedProcessorUnitsRange()
   {
      return JSFUtils.getLocalizedRange(assignedProcUnitsMin, assignedProcUnitsMax);
   }

   public String getMaxProcessorUnitsRange()
   {
      return JSFUtils.getLocalizedRange(maxProcUnitsMin, maxProcUnitsMax);
   }
   
   public String getVirtualProcessorsRange()
   {
      return JSFUtils.getLocalizedRange(virtProcMin, virtProcMax);
   }
   
   public String getAssignedProcessorsRange()
   {
      return JSFUtils.getLocalizedRange(assignedProcMin, assignedProcMax);
   }
   
   public String getPhysicalProcessorsRange()
   {
      return JSFUtils.getLocalizedRange(physProcMin, physProcMax);
   }
   
   public void setSharedPriorityOptionsList(List<SelectItem> sharedPriorityOptions)
   {
      this.sharedPriorityOptionsList = sharedPriorityOptions;
   }
   
   public List<SelectItem> getSharedPriorityOptionsList()
   {
      return sharedPriorityOptionsList;
   }
   
   public void setSelectedPriority(String priority)
   {
      selectedPriority = priority;
   }
   
   public String getSelectedPriority()
   {
      return selectedPriority;
   }
   
   public boolean isSharedPriorityDisabled()
   {
      return sharedPriorityParm.getVisibility() == Parameter.Visible.INACTIVE;
   }
   
   public boolean isSharedPriorityRendered()
   {
      return isWidgetVisible(sharedPriorityParm);
   }
   
   /**
    * Returns the default value for the ajaxRefreshSubmitComponentIDsOnStart
    * attribute of the custom component used on the wizard page.
    * 
    * @return A comma-separated list of component IDs to pass through to the
    * refreshAjaxSubmits function.
    */
   @Override
   public String getDefaultAjaxRefreshSubmitOnStart()
   {
      // Delegates to the shared default so this page refreshes the same components as the other
      // wizard pages.
      return UIFacesUtils.getDefaultAjaxRefreshSubmitOnStart();
   }
   
   /**
    * Returns the default value for the ajaxRefreshSubmitComponentIDsOnComplete
    * attribute of the custom component used on the wizard page.
    * 
    * @return A comma-separated list of component IDs to pass through to the
    * refreshAjaxSubmits function.
    */
   @Override
   public String getDefaultAjaxRefreshSubmitOnComplete()
   {
      return UIFacesUtils.getDefaultAjaxRefreshSubmitOnComplete();
   }
   
   /**
    * Returns the default value for the ajaxRefreshSubmitComponentIDsOnError
    * attribute of the custom component used on the wizard page.
    * 
    * @return A comma-separated list of component IDs to pass through to the
    * refreshAjaxSubmits function.
    */
   @Override
   public String getDefaultAjaxRefreshSubmitOnError()
   {
      return UIFacesUtils.getDefaultAjaxRefreshSubmitOnError();
   }
   
   /*
    * The following methods are intended for use in properties page. They
    * are not used on the wizard pages.
    */
   
   /**
    * Returns false since the icon is not displayed on the properties page.
    * 
    * @return boolean indicating if an icon should be rendered (always false)
    */
   public boolean isIconRendered()
   {
      return false;
   }

   /**
    * Empty implementation for properties page.
    * 
    * @return empty String for iconImage (not used on properties page)
    */
   public String getIconImage()
   {
      return ""; // not used
   }
   
   /**
    * This returns the title to be used on tabs for the properties page.
    * 
    * @return String with text for title
    */
   public String getPropertiesTabTitle()
   {
      return ImageConsoleStringFetcher.getString("ProcessorPageBeanTitle");
   }

   /**
    * Returns the title for the properties page; null prevents the title from
    * being rendered.
    * 
    * @return always null
    */
   public String getPropertiesTitle()
   {
      return null;
   }

   /**
    * Returns the description for the properties page.
    * 
    * @return String with text for description
    */
   public String getPropertiesDescription()
   {
      return "PropDesc";
   }
   
   /**
    * Returns a table node of details to show in the collapsible summary table.
    */
   public List<CommonSummaryTableNode> getDetailsTableNodeSummary()
   {
      ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
      // The rows are framed by empty rows. Power resources show the mode and the count for that
      // mode, and all others show the assigned count.
      tableDetails.add(CommonSummaryTableNode.getEmptyRow());
      
      if (power)
      {
         if (shared)
         { 
            tableDetails.add(new CommonSummaryTableNode(
               ImageConsoleStringFetcher.getString("ProcessorMode"), ImageConsoleStringFetcher.getString("Shared")));
            tableDetails.add(new CommonSummaryTableNode(
               ImageConsoleStringFetcher.getString("VirtualProcsLabel"), Long.toString(virtProcs)));
         }
         else
         { 
            tableDetails.add(new CommonSummaryTableNode(
               ImageConsoleStringFetcher.getString("ProcessorMode"), ImageConsoleStringFetcher.getString("Dedicated")));
            tableDetails.add(new CommonSummaryTableNode(
               ImageConsoleStringFetcher.getString("PhysicalProcsLabel"), Long.toString(physicalProcs)));
         } 
      }
      else
      {
         tableDetails.add(new CommonSummaryTableNode(
            ImageConsoleStringFetcher.getString("KVMProcessorPageBeanProcessorNumber"), Long.toString(assignedProcs)));
      }
      
      tableDetails.add(CommonSummaryTableNode.getEmptyRow());
      
      return tableDetails;
   }
   
   public boolean isLastSubstep()
   {
      return false; 
   }
   
   /**
    * {@inheritDoc}
    */
   @Override
   protected String getPageToBeValidatedID()
   {
      return "PROCESSOR_PAGE";
   }
}
