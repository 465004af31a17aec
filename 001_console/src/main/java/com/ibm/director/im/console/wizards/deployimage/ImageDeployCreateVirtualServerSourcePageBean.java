/*
 * Backs the source page of the deploy wizard, where the user chooses no source (option 1) or an
 * existing virtual server picked from a drop-down. loadDataFromCapabilityObject reads the
 * selection-list parameter with id 76, caches its options as SelectItems headed by a selectItem
 * prompt, preselects a value and decides whether the page is hidden. validate calls save, which
 * writes the chosen option and visibility back into that parameter, and then, for option 2, checks
 * the choice locally and through validateToResourceFeature. The beenThrough flag, set by save,
 * keeps the list rendered and the page shown on later loads.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleCreateVSBean;
import com.ibm.director.im.console.beans.IMConsoleDeployImageBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

import pagecode.PageCodeBase;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ImageDeployCreateVirtualServerSourcePageBean extends
        GenericUIBean implements IWizardSubstepPage
{

    public boolean isSourceOptionRendered()
    {
        return sourceOptionRendered;
    }

    public boolean isExistingVirtualServersListRendered()
    {
        // Returns false only while the parameter is NOT_SUPPORTED and save has never run; after
        // save has run, the list stays rendered whatever the visibility.
        if (m_existingVirtualServersVisibility == Parameter.Visible.NOT_SUPPORTED
                && !beenThrough)
        {
            return false;
        } else
        {
            return true;
        }

    }

    /**
     * Component id that validate looks up to flag the drop-down as invalid.
     */
    protected static final String EXISTING_VS_COMPONENT = "imageDeploy_existingVirtualServersList";    
    /**
     * Set by save. It lets loadDataFromCapabilityObject rebuild the list and keep the page shown
     * even after save has set the parameter to NOT_SUPPORTED for option 1.
     */
    private boolean beenThrough = false;
    
    private boolean sourceOptionRendered = true;
    public static final String PAGE_NAME = "imageDeployCreateVirtualServerSourcePage";

    private static final String CLASS_NAME = "ImageDeployCreateVirtualServerSourcePageBean";



    public static ImageDeployCreateVirtualServerSourcePageBean getInstance()
    {
        // Resolves the managed bean through a JSF value binding on every call; the name page calls
        // this to read isHidden.
        FacesContext fc = FacesContext.getCurrentInstance();

        return (ImageDeployCreateVirtualServerSourcePageBean) fc
                .getApplication()
                .createValueBinding(
                        "#{imageDeployCreateVirtualServerSourcePageBean}")
                .getValue(fc);
    }

    /**
     * After loadDataFromCapabilityObject, the first entry is the selectItem prompt and the rest
     * mirror the parameter's options, with their ids turned into strings.
     */
    private List<SelectItem> existingVirtualServersList = new ArrayList<SelectItem>();
    /**
     * Holds either the selectItem prompt value or an option id as a string.
     */
    private String selectedExistingVirtualServer = "";    
    /**
     * The value 1 selects none. validate checks the choice only for 2, while save and
     * isExistingVirtualServersListEnabled treat every value other than 1 as an existing server.
     */
    private String selectedSourceOption = "1";
    private ParameterSelectionList m_existingVirtServersParm;
    /**
     * Set by save; true exactly when option 1 was chosen.
     */
    private boolean m_bNoneSelected = false;
    private String m_sSelectItemText;
    private Parameter.Visible m_existingVirtualServersVisibility = Parameter.Visible.NOT_SUPPORTED;
    /**
     * True until loadDataFromCapabilityObject shows the page; while true, validate returns VALID
     * without any checks.
     */
    private boolean m_bIsHidden = true;    

    public void init(FacesContext facesContext)
    {

    }

 
    public String getWizardDescription()
    {
        return ImageConsoleStringFetcher.getString(
                "SourcePageBeanDescription", ImageLocale.current());
    }

    public String getWizardTOCTitle()
    {
        return ImageConsoleStringFetcher.getString("SourcePageBeanTitle",
                ImageLocale.current());
    }

    public String getWizardTitle()
    {
        return ImageConsoleStringFetcher.getString("SourcePageBeanTitle",
                ImageLocale.current());
    }

    public String getPageName()
    {
        return PAGE_NAME;
    }

    public boolean isHidden()
    {
        return m_bIsHidden;
    }

    /**
     * Runs the base post processing and then requests the capabilities
     * for creating a virtual server.
     */
    @Override
    public void performPostProcessing() {
        super.performPostProcessing();
        
        // Load the create virtual server capabilities.
        IMConsoleCreateVSBean.getInstance().getCapabilitiesForCreateVS();
    }

    public PageStatus validateCustomization()
    { 
        return IMConsoleDeployImageBean.getInstance().customizationCall();                        
    }    
    
    /**
     * Leaves the selections and the cached list untouched.
     */
    public void reset()
    {
        
    }

    public PageStatus validate(boolean arg0)
    {
        // Only option 2 is checked. For any other option, the parameter is still updated through
        // setParms, but VALID comes back without a server call.
        PageStatus status = PageStatus.VALID;
        
        if (!m_bIsHidden)
        {
            boolean bStatus = true;

            ParameterText requesterParm = new ParameterText(
                    285,
                    "validation type", "validation type");
            ParameterText requesterPageParm = new ParameterText(
                    286,
                    "requesting Page", "requesting page");           
            

            // Pushes the radio choice and the drop-down choice into the parameter through save
            // before any check.
            setParms();            
            
            if (getSelectedSourceOption().equals("2"))
            {
                // The prompt entry counts as no choice: the error is shown and the field check is
                // skipped, but the page-level check below still runs.
                if (getSelectedExistingVirtualServer().equals(
                        "selectItem"))
                {
                    ErrorMessageHelper
                            .displayMessage(
                                    FacesContext.getCurrentInstance(),
                                    ImageConsoleStringFetcher
                                            .getString(
                                                    "DEPLOY_WIZARD_EXISTING_ERROR",
                                                    ImageLocale.current()));
                    bStatus = false;
                    status = PageStatus.ERROR;
                }
                else 
                {
                    
                    // The field-level check runs only when the parameter asks for validation.
                    if (m_existingVirtServersParm.isValidationRequired() )
                    {
                        requesterParm.setValue("FIELD");
                        requesterPageParm.setValue(getPageToBeValidatedID());
                        bStatus = validateToResourceFeature(requesterParm, requesterPageParm, m_existingVirtServersParm, null);
    
                        if (!bStatus)
                        {
                            status = PageStatus.ERROR;
                        }
                    }                 
                }
                // The page-level check runs on every option 2 request and passes no parameter.
                requesterParm.setValue("PAGE");
                requesterPageParm.setValue(getPageToBeValidatedID());
                bStatus = validateToResourceFeature(requesterParm, requesterPageParm, null, null);

                if (!bStatus)
                {
                    status = PageStatus.ERROR;
                }
                
                
                // Any error marks the drop-down invalid; nothing happens if the component is not
                // found or is not a UIInput.
                if (status == PageStatus.ERROR)
                {
                    //invalidate
                    UIComponent nameComp = PageCodeBase
                            .findComponentInRoot(EXISTING_VS_COMPONENT);
                    if (nameComp != null && nameComp instanceof UIInput)
                        ((UIInput) nameComp).setValid(false);
                }
            }

            
        } 
        
        return status;   
    }
   

    private void setParms()
    {            
        // Delegates to save, which also sets beenThrough.
        save();        

    }

    public void setExistingVirtualServersList(
            List<SelectItem> existingVirtualServersList)
    {
        this.existingVirtualServersList = existingVirtualServersList;
    }

    public List<SelectItem> getExistingVirtualServersList()
    {
        return existingVirtualServersList;
    }

    public void setSelectedExistingVirtualServer(
            String selectedExistingVirtualServer)
    {
        this.selectedExistingVirtualServer = selectedExistingVirtualServer;
    }

    public String getSelectedExistingVirtualServer()
    {
        return selectedExistingVirtualServer;
    }

    public void setSelectedSourceOption(String selectedSourceOption)
    {
        this.selectedSourceOption = selectedSourceOption;
    }

    public String getSelectedSourceOption()
    {
        return selectedSourceOption;
    }
    
    public boolean isExistingVirtualServersListEnabled() {
        // Only option 1 disables the list; 2 or any other value enables it.
        if (getSelectedSourceOption().equals("1")) {
            return false;
        } else
        {
            return true;
        }    	
    }    
       
    /* 
     * Method to be used by the Deploy Image Wizard 
     * @param action (capabilityID)
     * @return getKnownParameters of this bean 
     */
     @Override
    public ParameterList getKnownParameters(int id) {
         // Ignores its argument: every id gets a list named CreateVSSourceBean with one
         // selection-list parameter with id 76 and bounds 0 and 0.
         String methodName = "getKnownParameters"; 
         Logger.entering(CLASS_NAME, methodName);
        ParameterList parmList = null;
        Parameter parms[] = null;
        
        parms = new Parameter[1];
        parms[0] = new ParameterSelectionList(
                76, "Existing Virtual Server",
                "existing virtual server", 0, 0);
        parmList = new ParameterList("CreateVSSourceBean", parms);

        Logger.exiting(CLASS_NAME, methodName, parmList);
        return parmList;
    }

    
   public void loadDataFromCapabilityObject(Capability cap) {
   
       String methodName = "loadDataFromCapability";
       Logger.entering(CLASS_NAME, methodName, cap);
       
       // Unlike the name page, no capability id is checked; the cast requires parameter 76 to be a
       // ParameterSelectionList.
       ParameterList knownParms = cap.getKnownParameterList();
       
       m_existingVirtServersParm = (ParameterSelectionList)knownParms.getParameter(76);
       m_existingVirtualServersVisibility = m_existingVirtServersParm.getVisibility();

       // The page is hidden only when the parameter is NOT_SUPPORTED and save has never run;
       // otherwise the list is rebuilt and the page shown.
       if ( m_existingVirtualServersVisibility == Parameter.Visible.NOT_SUPPORTED && (!beenThrough) ) {
           if (!beenThrough)
               m_bIsHidden = true;
       }
       else{         
           // Cache the options off
           SelectionList optionList = m_existingVirtServersParm.getOptions();
           Selection[] options = optionList.getSelections();

           m_sSelectItemText = ImageConsoleStringFetcher.getString(  
                   "SourcePageBeanSelectItem", ImageLocale.current()); 
           
           // Clearing first keeps repeated loads from stacking duplicate entries.
           existingVirtualServersList.clear();
           
           // The prompt entry with value selectItem sits at index 0, and validate treats it as no
           // choice.
           SelectItem item = new SelectItem();  
           item.setLabel(m_sSelectItemText);
           item.setValue("selectItem");
           existingVirtualServersList.add(item);   
         
           for (int i = 0; i < options.length; i++)
           {   
               item = new SelectItem();
               item.setLabel(options[i].getLabel());
               item.setValue(String.valueOf(options[i].getId()));
               existingVirtualServersList.add(item);
           }
           // Now that we have cached the options, process the values and set the default
           SelectionList valueList = m_existingVirtServersParm.getValues();
           Selection[] values = null;
           if (valueList != null)
               values = valueList.getSelections();
       
           
           // Preselects the first current value, or falls back to the prompt. For options with ids
           // A and B and value B, the list becomes prompt, A, B and B is selected; with no values,
           // selectItem is selected.
           if (values != null && values.length > 0) {
               setSelectedExistingVirtualServer(values[0].getId());
           } else {
               setSelectedExistingVirtualServer((String) existingVirtualServersList.get(0).getValue());
           }
           
           m_bIsHidden = false;           
       }
                                                                                         
       Logger.exiting(CLASS_NAME, methodName);
   }

   
   public void save() {    
       String methodName = "save"; 
       // Requires the parameter loaded by loadDataFromCapabilityObject, since both branches
       // dereference it.
       Logger.entering(CLASS_NAME, methodName);
       
       // Check to see if the user selected the 'none' radio button
       if (getSelectedSourceOption().equals("1")) { // NONE
           // Option 1 marks the parameter NOT_SUPPORTED and every other option marks it CONSTANT;
           // the cached visibility follows the parameter.
           m_bNoneSelected =true;
           m_existingVirtServersParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
           m_existingVirtualServersVisibility = m_existingVirtServersParm.getVisibility(); 
       } else {
           //EXISTING
           m_bNoneSelected = false;
           m_existingVirtServersParm.setVisibility(Parameter.Visible.CONSTANT);     
           m_existingVirtualServersVisibility = m_existingVirtServersParm.getVisibility(); 
       }
       

       if (!m_bNoneSelected)
       {
           SelectionList optionList = m_existingVirtServersParm.getOptions();
           Selection[] options = optionList.getSelections();

           // Makes the matching option the parameter's single value; when nothing matches, such as
           // the selectItem prompt, the previous values stay.
           for (int i = 0; i < options.length; i++)
           {
               if (getSelectedExistingVirtualServer().equals(
                       options[i].getId())) {
                   Selection []values = new Selection[1];
                   values[0] = options[i];
                   m_existingVirtServersParm.setValues(values);
                   break;               
               } 
           }
       }       

       // Set the flag stating we have been in this code.
       beenThrough = true;
       Logger.exiting(CLASS_NAME, methodName);
   }

   
    public void selectionChange(ValueChangeEvent valueChangedEvent)
    {
        // Trims the submitted value so stray whitespace does not break the comparisons with 1 and
        // 2.
        setSelectedSourceOption(valueChangedEvent.getNewValue().toString().trim());
    }
    
    public List<Parameter> getSettingsFromBean()
    {
        // Empty until a parameter is loaded; otherwise it holds only the selection-list parameter.
        List<Parameter> parameters = new Vector<Parameter>();

        if (m_existingVirtServersParm != null)
            parameters.add(m_existingVirtServersParm);
        
        return parameters;
    }

    public String getSummary()
    {
        // The text starts with a newline and ends with a newline and a space. With the list
        // enabled, it shows the label of the entry whose value matches the selection. The prompt
        // label appears if selectItem is still chosen, and nothing is appended if no entry
        // matches; with the list disabled, it shows the NONE string.
        StringBuffer procText = new StringBuffer("\n"); 

        if (isExistingVirtualServersListEnabled())
        {
            procText.append(getNLSString("SELECTED_EXISTING_VS")); 
            procText.append("\n  ");
            for (int i = 0; i < existingVirtualServersList.size(); i++)
            {
                if (existingVirtualServersList
                        .get(i)
                        .getValue()
                        .equals(selectedExistingVirtualServer))
                {
                    procText.append(existingVirtualServersList
                            .get(i)
                            .getLabel());
                    break;
                }
            }
        } else
        {
            procText.append(getNLSString("SELECTED_EXISTING_VS")); 
            procText.append("\n  ");
            procText.append(getNLSString("NONE")); 
        } 
        procText.append("\n ");
        return procText.toString();     
    }


    /**
     * @return  table of detailsTable Nodes
     */        
    public List<CommonSummaryTableNode> getDetailsTableNodeSummary()
    {
        ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
        CommonSummaryTableNode node = null;
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());    

        // Uses the same matching as getSummary; when no entry matches, only the two blank rows
        // come back.
        if (isExistingVirtualServersListEnabled())
        {
            for (int i = 0; i < existingVirtualServersList.size(); i++)
            {
                if (existingVirtualServersList
                        .get(i)
                        .getValue()
                        .equals(selectedExistingVirtualServer))
                {
                    node = new CommonSummaryTableNode(getNLSString("SELECTED_EXISTING_VS"), existingVirtualServersList
                            .get(i)
                            .getLabel());
                    tableDetails.add(node);  
                    break;
                }
            }
        } else
        {
            node = new CommonSummaryTableNode(getNLSString("SELECTED_EXISTING_VS"), getNLSString("NONE"));
            tableDetails.add(node);     
        } 
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        return tableDetails;
    }  
     
    public boolean isLastSubstep() {
        return false;
    }
    


    @Override
    protected String getPageToBeValidatedID() {
        // Sent as the requesting page id in both validation calls of validate.
        return "SOURCE_PAGE";
    }    
    
}
