/*
 * Backs the name page of the deploy-image wizard and holds the name the user types. That name is
 * filled from, and written back to, the text parameter with id 15 of the capability handed to
 * loadDataFromCapabilityObject. The page stays hidden until that parameter has a visibility other
 * than NOT_SUPPORTED. validate copies the name into the parameter and checks its length against
 * the parameter's min and max. It then asks validateToResourceFeature to check the field and then
 * the page, and finally, depending on getContainerType, runs the customization call or a step
 * validation built from getSettingsFromBean.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleDeployImageBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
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

import pagecode.PageCodeBase;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ImageDeployCreateVirtualServerNamePageBean extends GenericUIBean implements IWizardSubstepPage
{

    /**
     * Starts empty rather than null so validate can take its length before any input;
     * loadDataFromCapabilityObject may prefill it.
     */
    private String name="";
    public static final String PAGE_NAME = "imageDeployCreateVirtualServerNamePage";
    protected static final String NAME_COMPONENT = "nameInput";
    /**
     * Parameter with id 15 from the loaded capability; it stays null until a capability with an
     * accepted id is loaded, and while null getSettingsFromBean returns an empty list.
     */
    private ParameterText nameParm = null;
    private Parameter.Visible nameParmVisibility = Parameter.Visible.NOT_SUPPORTED;
    /**
     * Length bounds copied from nameParm when it is supported; both stay 0 until then.
     */
    private long nameParmMin = 0;
    private long nameParmMax = 0;
    /**
     * True until a capability exposes a supported name parameter; while true, validate skips every
     * name check.
     */
    private boolean m_bIsHidden = true;    

    public String getWizardDescription() {
        int containerType = getContainerType();    
        // Container type 2 switches the description to the migrate string; every other value gets
        // the name page string.
        if(containerType == 2)
            return ImageConsoleStringFetcher.getString("MigrateVSDescription"); 
        else
            return ImageConsoleStringFetcher.getString("NamePageBeanDescription"); 
    }
    

    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString("NamePageBeanTitle"); 
    }

    public String getWizardTitle() {
        int containerType = getContainerType();    
        // Same container type rule as the description: 2 gives the migrate title.
        if(containerType == 2)
            return ImageConsoleStringFetcher.getString("MigrateVSTitle"); 
        else
            return ImageConsoleStringFetcher.getString("NamePageBeanTitle"); 

    }

    public String getPageName() {
        return PAGE_NAME;
    }

    public boolean isHidden() {
        return m_bIsHidden;
    }

    public void reset() {
            

    }

    /**
     * Returns ERROR, VALID, or whatever validateCustomization or validateStep returns. The name
     * checks run only when the page is shown and the parameter is ACTIVE or CONSTANT. The
     * page-level server check runs only if the earlier stage left the status VALID.
     */
    public PageStatus validate(boolean arg0) {
        Logger.entering();
        PageStatus status = PageStatus.VALID;
        if (!m_bIsHidden){
            boolean bStatus = true;    
            int length;    
            
            // Parameters 285 and 286 carry the request kind (FIELD or PAGE) and the page id to
            // validateToResourceFeature; both are built fresh on each call.
            ParameterText requesterParm = new ParameterText(285, "validation type", "validation type");
            ParameterText requesterPageParm = new ParameterText(286, "requesting Page", "requesting page");  
    
            // Copies the typed name into nameParm before any check, so the server validation sees
            // the current input.
            setParms();
     
            if ((nameParmVisibility == Parameter.Visible.ACTIVE) || (nameParmVisibility == Parameter.Visible.CONSTANT)) {
                // validate length
                length = name.length();
                // For example, with min 1 and max 15, an empty name (length 0) or a 16-character
                // name fails, and the message receives 1 and 15 as its substitutions.
                if ((length < nameParmMin) || (length > nameParmMax)){
                    String[] substitutionVariables = { String.valueOf(nameParmMin), String.valueOf(nameParmMax)};
                    ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
                            ImageConsoleStringFetcher.getString("DEPLOY_WIZARD_NAME_LENGTH_ERROR", ImageLocale.current(), substitutionVariables));
                    bStatus = false;
                } 
            
                if (bStatus) {
                    // The field-level check runs only when the parameter asks for validation; a
                    // name of valid length without that flag goes straight to the page-level
                    // check.
                    if(nameParm.isValidationRequired()) {
                        requesterParm.setValue("FIELD");
                        requesterPageParm.setValue(getPageToBeValidatedID());
                        bStatus = validateToResourceFeature(requesterParm, requesterPageParm, nameParm, null);
				        if (!bStatus) {
				            status = PageStatus.ERROR;
				        }
                    }
                } else {
                    status = PageStatus.ERROR;
                }
                
                if (status == PageStatus.VALID) {
                    requesterParm.setValue("PAGE");
                    requesterPageParm.setValue(getPageToBeValidatedID());
                    // The page-level check passes no parameter, only the PAGE marker and the
                    // NAME_PAGE id.
                    bStatus = validateToResourceFeature(requesterParm, requesterPageParm, null, null);
				    if (!bStatus) {
				            status = PageStatus.ERROR;
				    }
                }
                
                if (status == PageStatus.ERROR) {
                    
                    // Marks the nameInput component invalid so the form flags the field; nothing
                    // happens if the component is not found or is not a UIInput.
                    UIComponent nameComp = PageCodeBase.findComponentInRoot(NAME_COMPONENT);  
                    if(nameComp != null && nameComp instanceof UIInput)  
                        ((UIInput)nameComp).setValid(false);    
                    
                } 
            }
        }
        
        // This stage also runs when the page is hidden, in which case status is still VALID here.
        int containerType = getContainerType();   
        if(containerType == 0) {
            if((status == PageStatus.VALID)  && 
                (ImageDeployCreateVirtualServerSourcePageBean.getInstance().isHidden()) && (m_iAction != 1001)) {
                status = validateCustomization();
            }            
        } else if(containerType == 2) {
            if(status == PageStatus.VALID) {  
                // For container type 2, the name parameter is wrapped in a capability with id 19
                // and checked with validateStep; an unloaded nameParm gives an empty parameter
                // list.
                List<Parameter> parms = new Vector<Parameter>();
                parms.addAll(getSettingsFromBean());
                ParameterList list = new ParameterList(parms);
                Capability capability = new Capability(19, "Migrate Virtual Server", "Migrate Virtual Server task", list);
                CustomizationCollection cust = new CustomizationCollection();
                cust.setCapabilities(capability);
                status = validateStep(cust);                     
            } 
        }
        
        Logger.exiting();
        return status;
    }
    
    
    public PageStatus validateCustomization() { 

        return IMConsoleDeployImageBean.getInstance().customizationCall();

    }


    private void setParms() {
        Logger.entering();
        
        // Does nothing when no parameter has been loaded yet.
        if (nameParm != null)
            nameParm.setValue(name);
        
        Logger.exiting();
    }
    
    
    public void setName(String vsName) {
            name=vsName;
    }
    
    public String getName() {
            return name;
    }
    
    public String getNameLabel() {
            return ImageConsoleStringFetcher.getString("NamePageOutputLabel", ImageLocale.current());
        }
    
    
    /**
     * Looks the managed bean up through a JSF value binding on every call, so a current
     * FacesContext is required.
     */
    public static ImageDeployCreateVirtualServerNamePageBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (ImageDeployCreateVirtualServerNamePageBean)fc.getApplication().createValueBinding("#{imageDeployCreateVirtualServerNamePageBean}").getValue(fc);
    }
    
    /* 
     * Method to be used by the Deploy Image Wizard 
     * @param action (capabilityID)
     * @return getKnownParameters of this bean
     */
     @Override
    public ParameterList getKnownParameters(int action) {
         Logger.entering();
        ParameterList parmList = null;
        Parameter parms[] = null;
        
        // Only actions 3 and 19 are accepted, and any other returns null; accepted ones get a list
        // named CreateVSNameBean holding one text parameter with id 15 and bounds 0 and 0.
        switch (action) {
            case 3:{
                break;
            }
            case 19:{
                break;
            }
            default:{
                Logger.exiting();
                return null;
            }
        }
        
        
        parms = new Parameter[1];
        parms[0] = new ParameterText(15,"Name","Name",0,0);
        parmList = new ParameterList("CreateVSNameBean",parms);
        
        Logger.exiting();
        return parmList;
    }

    
    public void loadDataFromCapabilityObject(Capability cap) {
    
        Logger.entering();
       
        // Only capability ids 3, 1001, 1002 and 19 are read; any other capability leaves every
        // field unchanged.
        if (cap.getId() == 3 || cap.getId() == 1001 || 
            cap.getId() == 1002 || cap.getId() == 19) {
            ParameterList knownParms = cap.getKnownParameterList();
                    
            // The cast requires parameter 15 in the known list to be a ParameterText.
            nameParm = (ParameterText)knownParms.getParameter(15);            
            nameParmVisibility = nameParm.getVisibility();
            // Any visibility but NOT_SUPPORTED shows the page, including INACTIVE, for which
            // isNameDisabled returns true.
            if (nameParmVisibility != Parameter.Visible.NOT_SUPPORTED) {
                m_bIsHidden = false;
            nameParmMin = nameParm.getMin();
            nameParmMax = nameParm.getMax();
                
                // Keeps the current name when the parameter has no value or holds the literal text
                // null.
                if((nameParm != null) && (nameParm.getValue() != null) && !(nameParm.getValue().equals("null"))){
                    name = nameParm.getValue();
                }
            } else {
                m_bIsHidden = true;
            }
        }
        
        Logger.exiting();
    }   

    /**
     * Returns the parameters held by this bean
     */
    public List<Parameter> getSettingsFromBean() {
        Logger.entering();
        List<Parameter> parameters = new Vector<Parameter>();
        
        if (nameParm != null)
            parameters.add(nameParm);
        
        Logger.exiting();    
        return parameters;
    }

    /**
     * @return summary text containing the name entered by the user
     */
    public String getSummary() {
        String summaryStr = "";
        // The name is the only substitution; container type 2 uses the migrate summary message,
        // and every other type uses the ensemble name message.
        String substitutionVariables[] = { name };
        
        int containerType = getContainerType();
        if (containerType == 2){
            summaryStr = ImageConsoleStringFetcher.getString("MigrateVSSummary", ImageLocale.current(), substitutionVariables);  
        } else {
            summaryStr = ImageConsoleStringFetcher.getString("ENSEMBLE_SUMMARY_ENSEMBLE_NAME", ImageLocale.current(), substitutionVariables);
        }
        
        return summaryStr;
    }
    
    /**
     * @return  table of detailsTable Nodes
     */        
    public List<CommonSummaryTableNode> getDetailsTableNodeSummary()
    {
        // Produces three rows: a blank row, the name row and another blank row.
        ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
        CommonSummaryTableNode node = null;
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());        
        node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("SYSTEMPOOLS_RESOURCES_NAME"), name);
        tableDetails.add(node);                
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        return tableDetails;
    }
      

    public boolean isLastSubstep() {
        return false;
    }
    
    /**
     * Only INACTIVE disables the field; every other visibility leaves it enabled.
     */
    public boolean isNameDisabled() {
        if (nameParmVisibility == Parameter.Visible.INACTIVE)
            return true;
        else 
            return false;        
    }


    @Override
    protected String getPageToBeValidatedID() {
        return "NAME_PAGE";
    }    
    
}
