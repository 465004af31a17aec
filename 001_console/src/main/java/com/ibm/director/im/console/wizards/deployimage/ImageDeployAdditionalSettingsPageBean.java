/*
 * Drives the MAC address step of the deploy-image wizard, where the user keeps the default address
 * (option "1") or types their own. loadDataFromCapabilityObject must run first: it takes parameter
 * 203 from the capability and records its value, length bounds and visibility, and shows the page
 * only when that parameter is supported. validate calls save, which copies the choice into the
 * parameter, then checks the input's length and may ask the resource for field validation. The
 * m_bValidate flag, set by performPreProcessing and cleared after a valid result, limits that work
 * to once per pass, and the summary methods report the same choice.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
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

import pagecode.PageCodeBase;

@Copyright ( "\n" +
        "\nLicensed Materials - Property of Example Corp" +
        "\n" +
        "\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved." +
        "\n" +
        "\nUS Government Users Restricted Rights - Use, duplication or" +
        "\ndisclosure restricted by GSA ADP Schedule Contract with" +
        "\nExample Corp." +
        "\n" +
        "\n" )

public class ImageDeployAdditionalSettingsPageBean 
            extends GenericUIBean
			implements 
			ITabbedPanelPage,  
			IWizardSubstepPage
{

	// Set true by performPreProcessing and false once validate returns VALID, so later validate
	// calls return VALID without saving or checking again until the next preprocessing.
	private boolean m_bValidate = true;
    /**
     * Get an instance of this bean.
     * @return An instance of this bean.
     */
    public static ImageDeployAdditionalSettingsPageBean getInstance()
    {
        // Looks up the managed bean by its EL name, so callers get the instance the faces
        // application holds rather than a new one.
        FacesContext fc = FacesContext.getCurrentInstance();
        return (ImageDeployAdditionalSettingsPageBean) 
               fc.getApplication()
                 .createValueBinding("#{imageDeployAdditionalSettingsPageBean}")
                     .getValue(fc);
    }    
    
    /**
     * The page name used by the facelet page
     */
    protected static final String PAGE_NAME = "imageDeployAdditionalSettingsPageBean"; 
    
    /**
     * A quick-reference name for this class for error logging, etc.
     */
    private static final String CLASS_NAME = "ImageDeployAdditionalSettingsPageBean";
    
    // Option "1" selects the default MAC address
    private String selectedMACAddressOption = "1";
    private String  macAddressInput = ""; 
    // Parameter 203 from the capability; it stays null until loadDataFromCapabilityObject runs,
    // and save and validate dereference it.
    private ParameterText m_MACAdressParm;
    // Current visibility, which save switches to NOT_SUPPORTED while the default option is chosen.
    private Parameter.Visible m_MACAdressParmVisibility = Parameter.Visible.NOT_SUPPORTED;
    // Visibility as loaded, kept so save can restore it when the user moves from the default back
    // to a typed address.
    private Parameter.Visible m_MACAdressParmLoadedVisibility = Parameter.Visible.NOT_SUPPORTED;
    // Records that the last save saw the default option, which tells save when to restore the
    // loaded visibility.
    private boolean m_bDefaultSelected = false;
    // Both bounds are copied only from a supported parameter and otherwise stay 0, so a typed
    // value of length 2 fails the length check (2 > 0), while an empty one passes.
    private long inputMax = 0;
    private long inputMin = 0;
    private static final String MAC_ADDRESS_COMPONENT = "additionalSettingsMacAddressInputBox";
    // Stays true until a supported MAC parameter is loaded.
    private boolean m_bIsHidden = true;
    
    
    @Override
    public String getWizardDescription()
    {
        return ImageConsoleStringFetcher.getString("ADD_SETTINGS_DESCRIPTION",
                ImageLocale.current());
    }

    @Override
    public String getWizardTOCTitle()
    {
        return ImageConsoleStringFetcher.getString("ADD_SETTINGS_TITLE",
        		                                     ImageLocale.current());      
    }

    @Override
    public String getWizardTitle()
    {
        return ImageConsoleStringFetcher.getString("ADD_SETTINGS_TITLE",
                                                   ImageLocale.current());
    
    }

    @Override
    public String getPageName() { return PAGE_NAME; }

    /**
     * Is the option rendered or not?
     * @return true if, is hidden, false if otherwise.
     */
    @Override
    public boolean isHidden()
    {
    	return m_bIsHidden;
    }
    
    @Override
    public void performPreProcessing()
    {
    	m_bValidate = true;
    }
          
    @Override
    public void reset() {}
    
    @Override
    public PageStatus validate(boolean displayMessages) {
    	PageStatus status = PageStatus.VALID;        
        if(m_bValidate) {
        	// Saving first puts the current input into the parameter before the resource validates
        	// it.
        	save();
        	if (!getSelectedMACAddressOption().equals("1")){
        		// With min 12 and max 17, an input of length 8 fails (8 < 12) and the message gets
        		// "12" and "17" as its substitutions.
        		if (getMacAddressInput().length()>inputMax || getMacAddressInput().length()<inputMin){
        			String[] substitutionVariables = {
        					String.valueOf(inputMin),String.valueOf(inputMax)};
        			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
        					ImageConsoleStringFetcher.getString("DEPLOY_WIZARD_MAC_ADDRESS_LENGTH_ERROR", 
        							ImageLocale.current(), substitutionVariables));
        			status = PageStatus.ERROR;
        		}
        		else if (m_MACAdressParm.isValidationRequired()){
        			// These two parameters tell the resource to do field-level validation for the
        			// page named by getPageToBeValidatedID.
        			ParameterText validationType = new ParameterText(
        					285, "validation type", "validation type");
        			ParameterText pageToBeValidated = new ParameterText(
        					286, "requesting Page", "requesting page");

        			validationType.setValue("FIELD");
        			pageToBeValidated.setValue(getPageToBeValidatedID());
        			boolean isValid = validateToResourceFeature(
        					validationType, pageToBeValidated, 
        					m_MACAdressParm, null);
        			if(! isValid) {
        				status = PageStatus.ERROR;
        			}
        		}
            }
        	// Mark the MAC address input field as invalid for JSF
        	if(status == PageStatus.ERROR) {
            	// Marking the input invalid lets JSF render the field in its error state next to
            	// the message.
            	UIComponent macComp = PageCodeBase.findComponentInRoot(MAC_ADDRESS_COMPONENT);
            	if (macComp instanceof UIInput)
            		((UIInput) macComp).setValid(false);	
            }
        	// Only a valid result clears the flag, so an error keeps validation running on the
        	// next submit.
        	if (status == PageStatus.VALID)
        		m_bValidate = false;
        }
        return status;
    }
    
    public void  setSelectedMACAddressOption(String selectedMACAddressOption)
    {
       this.selectedMACAddressOption =selectedMACAddressOption;
       
    }
    
    public String getSelectedMACAddressOption()
    {
       return selectedMACAddressOption;
    }
         
    public void setMacAddressInput(String macAddressInput) {
    	this.macAddressInput = macAddressInput;    
       
    } 
    
    public String getMacAddressInput()
    {
       return macAddressInput;
    }
    
    public boolean isMacAddressInputDisabled()
    {
    	// For container types 0 and 3 the box follows the radio choice; for all other types it is
    	// enabled only when the loaded parameter visibility is ACTIVE.
    	if(getContainerType() == 0 || getContainerType() == 3) {
    		if(getSelectedMACAddressOption().equals("1")) {
    			return true;
    		}
    		else
    			return false;
    	}
    	else {
    		if(m_MACAdressParmVisibility == Parameter.Visible.ACTIVE) 
    			return false;
    		else
    			return true;
    	}
    	
           
    }
    
    public boolean isRadioButtonsRendered() {
    	// Container type 1 gets no radio buttons; every other type shows them.
    	if(getContainerType() == 1)
    		return false;
    	return true;
    }
   
    
    @Override
    public ParameterList getKnownParameters(int containerType)
    {
       String methodName = "getKnownParameters";
       Logger.entering(new Object[] { CLASS_NAME, methodName });         
      
       ParameterList parmList = null;
       
       // One text parameter, 203, is declared with both bounds 0; the capability fills in the real
       // bounds that loadDataFromCapabilityObject reads.
       Parameter[] parms = new Parameter[1];   
       
       //additional settings mac address parameter
       parms[0] = new ParameterText(
               203, "Additional Settings MAC Address", 
	           "additional settings mac address", 0,0);
       
      
       parmList = new ParameterList("DeployVSAdditionalSettingsBean", parms);
       Logger.exiting(new Object[] { CLASS_NAME, methodName,  parmList});

       return parmList;
     }

    @Override
    public void loadDataFromCapabilityObject(Capability capability)
    {
       String methodName = "loadDataFromCapability";
       Logger.entering(new Object[] { CLASS_NAME, methodName, capability });
       ParameterList knownParms = capability.getKnownParameterList();
      
       m_MACAdressParm = (ParameterText) knownParms.getParameter(
               203);
       m_MACAdressParmVisibility = m_MACAdressParm.getVisibility();
       m_MACAdressParmLoadedVisibility = m_MACAdressParmVisibility;
       // An unsupported parameter leaves the input empty, the bounds at 0 and the page hidden.
       if (m_MACAdressParmVisibility != Parameter.Visible.NOT_SUPPORTED){
    	   setMacAddressInput(m_MACAdressParm.getValue());  
    	   inputMax = m_MACAdressParm.getMax();
    	   inputMin = m_MACAdressParm.getMin();
    	   m_bIsHidden = false;
       }      
      
      Logger.exiting(new Object[] { CLASS_NAME, methodName }); 
    }

    @Override
    public void save()
    {
       String methodName = "save";
       Logger.entering(new Object[] { CLASS_NAME, methodName }); 
       
       // Choosing the default marks the parameter NOT_SUPPORTED; switching from "1" back to "2"
       // restores the loaded visibility, such as ACTIVE, and clears the flag.
       if (getSelectedMACAddressOption().equals("1")){
    	   // While option "1" is selected, this flag stays true, and saves skip copying the
    	   // input into the parameter.
    	   m_bDefaultSelected = true;
    	   m_MACAdressParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
    	   m_MACAdressParmVisibility = m_MACAdressParm.getVisibility();
    	   
       }
       else if (m_bDefaultSelected) {
    	   m_bDefaultSelected = false;
    	   m_MACAdressParm.setVisibility(m_MACAdressParmLoadedVisibility);
    	   m_MACAdressParmVisibility = m_MACAdressParm.getVisibility();
       }
       
       // A typed value reaches the parameter only while the default option is not selected.
       if(! m_bDefaultSelected) {
    	   m_MACAdressParm.setValue(getMacAddressInput());
       }

       Logger.exiting(new Object[] { CLASS_NAME, methodName});
    }
    
    public void selectionChange(ValueChangeEvent valueChangedEvent)
    {       
        // The radio value is trimmed, so " 1 " is compared as "1" by save, validate and the
        // summaries.
        this.setSelectedMACAddressOption((valueChangedEvent.getNewValue()).toString().trim());
        
    }    
  
	@Override
	public List<Parameter> getSettingsFromBean() {
		// The list is empty when no capability has been loaded, otherwise it holds the one MAC
		// parameter with whatever save last wrote.
		List<Parameter> parameters = new Vector<Parameter>();
		
		if (m_MACAdressParm != null)
			parameters.add(m_MACAdressParm);
		return parameters;
	}
	
	public String getSummary()
	{
		// The text is a newline, the label, a newline, then the typed address or the
		// default-address string, and a closing newline.
		StringBuffer procText = new StringBuffer("\n");
		procText.append(ImageConsoleStringFetcher.getString("ADD_SETTINGS_MAC_ADDRESS_LABEL"));
		procText.append('\n');
		if (!getSelectedMACAddressOption().equals("1")){
			procText.append(getMacAddressInput());
		}
		else {
			procText.append(ImageConsoleStringFetcher.getString("DEFAULT_MAC_ADDRESS"));
		}
		procText.append('\n');
		return procText.toString();
	}

	// Sent as the requesting page in validate's resource validation call.
	@Override
	protected String getPageToBeValidatedID() {
		return "ADDITIONAL_SETTINGS_PAGE";
	}

	public List<CommonSummaryTableNode> getDetailsTableNodeSummary() {
		// The table always has three rows: an empty row, the label with the chosen value, and
		// another empty row.
		ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
		CommonSummaryTableNode node = null;
		tableDetails.add(CommonSummaryTableNode.getEmptyRow());
		String name = ImageConsoleStringFetcher.getString("ADD_SETTINGS_MAC_ADDRESS_LABEL");     
		String description="";
		// As in getSummary, any option other than "1" shows the typed text, even if it is empty.
		if (!getSelectedMACAddressOption().equals("1")){
			description = getMacAddressInput();
		}
		else {
			description = ImageConsoleStringFetcher.getString("DEFAULT_MAC_ADDRESS");
		}

		node = new CommonSummaryTableNode(name, description);
		tableDetails.add(node);
		tableDetails.add(CommonSummaryTableNode.getEmptyRow());
		return tableDetails;
	}

	public boolean isIconRendered() {
		return false;
	}

	public String getIconImage() {
		return "";
	}

	public String getPropertiesTabTitle() {
		return  ImageConsoleStringFetcher.getString("ADD_SETTINGS_TITLE",
                ImageLocale.current()); 
	}

	public String getPropertiesTitle() {
		return null;
	}

	public String getPropertiesDescription() {
		return "PropDesc";
	}

	public boolean isLastSubstep() {
		return false;
	}

}
