/*
 * Backs the deploy-image wizard page that shows and edits the user-configurable properties in an
 * OVF envelope's product sections. loadDataFromCapabilityObject takes the envelope bytes from
 * capability parameter 171 and parses them. It then publishes the envelope to
 * IMConsoleDeployImageBean and refreshes the section list, or hides the page when the parameter is
 * not supported. save walks the rendered grids PropGrid0, PropGrid1 and so on, one per section,
 * writes the i-th input into the i-th editable property, and serializes envReference back into the
 * parameter. validate runs save first, then checks password confirmations and numeric types, and
 * then asks the resource feature to validate the fields and the page. Every getProperties call
 * refills the shared properties and editableProperties lists, so callers read them right after
 * that call.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.adt.ovf.data.OVFProductProperty;
import com.ibm.director.adt.ovf.data.OVFProductSection;
import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleDeployImageBean;
import com.ibm.director.im.console.tags.UIProductSection;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterByteArray;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.IWizardPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import pagecode.PageCodeBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.faces.component.UIInput;
import javax.faces.component.html.HtmlInputSecret;
import javax.faces.component.html.HtmlInputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.FacesContext;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;
import org.dmtf.schemas.ovf.envelope.PropertyTypeType;

/**
 * Wizard page bean for the product section page
 *
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor Corp.\n\n\n")
public class ImageDeployProductSectionPageBean extends GenericUIBean implements IWizardPage {

    /**
     * The page name.
     */
    public static final String PAGE_NAME = "imageDeployProductSectionPage"; //$NON-NLS-1$
    /**
     * Reused buffer that getProperties fills; its contents belong to whichever section was passed
     * last, and the list itself is what getProperties returns.
     */
    private List<OVFProductProperty> properties = new ArrayList<OVFProductProperty>();
    /**
     * User-configurable subset of properties, in the same order; save and validate index it in
     * step with the input components of one grid.
     */
    private List<OVFProductProperty> editableProperties = new ArrayList<OVFProductProperty>(); 
    /**
     * Product sections of the current envelope; position j is paired with the grid whose id is
     * PropGrid followed by j.
     */
    private List<OVFProductSection> sections = new ArrayList<OVFProductSection>();
    /**
     * Starts true, so save does nothing until loadDataFromCapabilityObject finds parameter 171
     * supported.
     */
    private boolean hidden = true;//flag set by capabilityData
    private byte[] ovfByteArray;
    /**
     * Parameter 171 carrying the envelope bytes both ways: save overwrites its value, and
     * validate, performPreProcessing and getSettingsFromBean send it back out.
     */
    private ParameterByteArray ovfParmData;
    /**
     * Parsed envelope that save serializes; loading stores the same instance in
     * IMConsoleDeployImageBean, from which getSections reads.
     */
    private EnvelopeType envReference = null;
    /**
     * Changed only through setDestroyFlag; performPreProcessing sets it after loading fresh data.
     */
    private boolean destroyAndRebuildProductSection = true;
    /**
     * Bound panel, set up once by setProductSectionContainer.
     */
    private HtmlPanelGrid productSectionContainer;
    
    /**
     * Whether the user input fields on this page should be disabled.
     */
    private boolean m_inputsDisabled = false;
   
    public String getPageName() {
        return PAGE_NAME;
    }

    public boolean isHidden() {
        return hidden;
    }

	/**
	 * Uses ImageLocale.current() for the instruction text, while the two titles below go through
	 * getNLSString.
	 */
	public String getWizardDescription() {
		return ImageConsoleStringFetcher.getString("PRODUCT_SECTION_INSTRUCTION",ImageLocale.current()); //$NON-NLS-1$
	}

	@Override
	public String getWizardTOCTitle() {
		return getNLSString("PRODUCT"); //$NON-NLS-1$
	}

	@Override
	public String getWizardTitle() {
		return getNLSString("PRODUCT"); //$NON-NLS-1$
	}
	
	 /**
     * Gets a reference to the global instance of this class.
     * 
     * @return The singleton instance of the wizard object on which
     *          common configuration is completed.
     */
    public static ImageDeployProductSectionPageBean getInstance() 
    {
        // Resolves the bean through the EL expression #{imageDeployProductSectionBean}, so the
        // caller gets whatever instance the faces application binds to that name.
        FacesContext fc = FacesContext.getCurrentInstance();
        return (ImageDeployProductSectionPageBean) fc.getApplication().createValueBinding(
            "#{imageDeployProductSectionBean}").getValue(fc);
    }
    
    public List<OVFProductProperty>  getProperties(OVFProductSection section)
    {
	    // Clearing the field rather than making a new list means a later call for another section
	    // replaces what an earlier caller got back.
	    properties.clear();
    	HashMap<String, List<OVFProductProperty>>map = section.getProperties();
    	 
    	 // Property lists come in the iteration order of the section's HashMap values; save and
    	 // validate pair inputs with editableProperties by this order, so the rendered inputs must
    	 // follow it too.
    	 Iterator<List<OVFProductProperty>> it = map.values().iterator();
    	 while(it.hasNext())
    	 {
    		 List<OVFProductProperty> list = it.next();
    		 properties.addAll(list);
    	 }
    	 // Only user-configurable properties have inputs paired with them, so this filtered list,
    	 // not properties, is what inputs are matched against by index.
    	 editableProperties.clear();
		for (OVFProductProperty prop : properties)
		{
			if (prop.isUserConfigurable())
			{
				editableProperties.add(prop);
			}
		}
		
    	 return properties;
    	    	
    }

	@Override
	public PageStatus validate(boolean forceValidation) {
		// Starts VALID; each failed check sets ERROR but the loops go on, so every bad field on
		// the page gets marked in one pass.
		PageStatus returnStatus = PageStatus.VALID;
		// Values are written into the properties and parameter before any check, so invalid input
		// is already stored when ERROR comes back.
		save();
		
        //find the property grids into which to plug values
        List<HtmlPanelGrid>propGrids = new ArrayList<HtmlPanelGrid>();
        HtmlPanelGrid component;
        for (int j=0; j<sections.size(); j++)
		{
            component = (HtmlPanelGrid) PageCodeBase.findComponentInRoot("PropGrid"+j);
            propGrids.add(component);
		}
        int counter=0;
        for (HtmlPanelGrid grid : propGrids)
		{
        	List<UIInput> propComponents = new ArrayList<UIInput>();
	        Object wrapper;
	        // Each input sits as the first child of an HtmlPanelBox; other children and empty
	        // boxes are passed over.
	        for (Iterator it = grid.getChildren().iterator(); it.hasNext();) {
	        	wrapper = it.next();
	        	if (wrapper instanceof HtmlPanelBox &&
	        			((HtmlPanelBox)wrapper).getChildren() != null &&
	        			((HtmlPanelBox)wrapper).getChildren().size() > 0){
	        		Object comp = ((HtmlPanelBox)wrapper).getChildren().get(0);
	        		if (comp instanceof HtmlInputSecret)
	        		{
	        			HtmlInputSecret firstEntryField = (HtmlInputSecret)comp;
	        			// A confirmation field has its main field's id plus confirm; only the main
	        			// field is collected, so each password takes one slot against
	        			// editableProperties.
	        			if (!firstEntryField.getId().contains("confirm"))//$NON-NLS-1$
	        	    	{
	        				propComponents.add(firstEntryField);
	        				HtmlInputSecret confirmationField = (HtmlInputSecret)PageCodeBase.
	        					findComponentInRoot(firstEntryField.getId()+"confirm");//$NON-NLS-1$
		        			// Example: entering abc and then abd marks both fields invalid and
		        			// shows PasswordsDoNotMatch with the main field's title.
		        			if (confirmationField != null &&
		        					!(firstEntryField.getValue().equals(confirmationField.getValue())))
		        			{
		        				firstEntryField.setValid(false);
		        				confirmationField.setValid(false);   
		        				Object[] parms = {firstEntryField.getTitle()};
	        	         		this.displayTMSMessage("PasswordsDoNotMatch", parms);//$NON-NLS-1$
	        	         		returnStatus = PageStatus.ERROR;
		        			}
	        	    	}
	        		}
	        		else if (comp instanceof HtmlInputText)
	        		{
	        			propComponents.add((HtmlInputText)comp);
	        		}
	        		else if (comp instanceof HtmlSelectOneMenu)
	        		{
	        			propComponents.add((HtmlSelectOneMenu)comp);
	        		}
	        	}
	        }
	        
	        //Validating Text fields
	        String Value;
	        // Refills editableProperties for the section paired with this grid, so index i lines
	        // up with propComponents entry i.
	        getProperties(sections.get(counter));
	        for (int i=0; i<propComponents.size(); i++)
	        {
	        	// Secret fields skip the type checks but still use up index i, which keeps later
	        	// fields aligned with their properties.
	        	if (propComponents.get(i) instanceof HtmlInputSecret)
	        		continue;
	        	Value = (String)propComponents.get(i).getValue();
	        	String ovfPropertyKey = editableProperties.get(i).getKey();
	        	//time zone offsets typed as UINT16 are not range checked
	        	if (ovfPropertyKey.contains("timezone.offset") && //$NON-NLS-1$
	        			editableProperties.get(i).getOvfProperty().getType() == PropertyTypeType.UINT16)
	        	{
	        		//do nothing
	        	}
	        	else if (Value.length() > 0 && 
	        			editableProperties.get(i).getOvfProperty().getType() != PropertyTypeType.STRING &&
	        			editableProperties.get(i).getOvfProperty().getType() != PropertyTypeType.BOOLEAN)
	        	{
	        		// REAL32 and REAL64 may hold one decimal point; every other numeric type must
	        		// be whole, so 3.5 for a SINT8 property fails as non-numeric.
	        		boolean decimalAllowed = false;
	        		if (editableProperties.get(i).getOvfProperty().getType() == PropertyTypeType.REAL32  ||
	        				editableProperties.get(i).getOvfProperty().getType() == PropertyTypeType.REAL64)
	        			decimalAllowed = true;
	        		if (!this.validNumberString(Value,decimalAllowed))
	        		{
	        			Object[] parms = {((HtmlInputText)propComponents.get(i)).getTitle()};
	        			this.displayTMSMessage("FIELD_ERROR_NUMERIC", parms);//$NON-NLS-1$
	        			propComponents.get(i).setValid(false);
	        			returnStatus = PageStatus.ERROR;
	        		}
	        		else
	        		{
	        			// Bounds are set before parsing so the range message can quote them when
	        			// valueOf throws. Example: 200 for SINT8 sets -128 and 127, Byte.valueOf
	        			// throws, and FIELD_ERROR_RANGE names both bounds.
	        			long typeMin = 0, typeMax = 0;
	        			try
		        		{
		        			// The parsed results are discarded; each valueOf is called only for
		        			// its exception. REAL types and SINT64 match no branch here, so the
		        			// format check is all they get.
		        			if (editableProperties.get(i).getOvfProperty().getType() == PropertyTypeType.SINT8)
		        			{
		        				typeMin = Byte.valueOf(Byte.MIN_VALUE);
		        				typeMax = Byte.valueOf(Byte.MAX_VALUE);
		        				Byte.valueOf(Value);
		        			}
		        			else if (editableProperties.get(i).getOvfProperty().getType() == PropertyTypeType.SINT16)
		        			{
		        				typeMin = Short.valueOf(Short.MIN_VALUE);
		        				typeMax = Short.valueOf(Short.MAX_VALUE);
		        				Short.valueOf(Value);
		        			}
		        			else if (editableProperties.get(i).getOvfProperty().getType() == PropertyTypeType.SINT32)
		        			{
		        				typeMin = Integer.valueOf(Integer.MIN_VALUE);
		        				typeMax = Integer.valueOf(Integer.MAX_VALUE);
		        				Integer.valueOf(Value);
		        			}
		        			else if (editableProperties.get(i).getOvfProperty().getType() == PropertyTypeType.UINT8 ||
		        					editableProperties.get(i).getOvfProperty().getType() == PropertyTypeType.UINT16 ||
		        					editableProperties.get(i).getOvfProperty().getType() == PropertyTypeType.UINT32 ||
		        					editableProperties.get(i).getOvfProperty().getType() == PropertyTypeType.UINT64)
		        			{
		        				// Unsigned types are only checked for sign: -5 gives
		        				// FIELD_ERROR_NON_NEGATIVE, while a value too long for a long
		        				// becomes 1 and so raises no error at all.
		        				Long longValue;
		        				try
		        				{
		        					longValue = Long.valueOf(Value);
		        				}
		        				catch (NumberFormatException e)
		        				{
		        					longValue = Long.valueOf(1);
		        				}
		        				if (longValue < 0)
		        				{
		        					Object[] parms = {((HtmlInputText)propComponents.get(i)).getTitle()};
		        					this.displayTMSMessage("FIELD_ERROR_NON_NEGATIVE", parms);//$NON-NLS-1$
		        					propComponents.get(i).setValid(false);
		        					returnStatus = PageStatus.ERROR;
		        				}
		        			}
		        		}
		        		catch (NumberFormatException e)
		        		{
		        			Object[] parms = {((HtmlInputText)propComponents.get(i)).getTitle(),typeMin,typeMax};
		        			this.displayTMSMessage("FIELD_ERROR_RANGE", parms);//$NON-NLS-1$
		        			propComponents.get(i).setValid(false);
		        			returnStatus = PageStatus.ERROR;
		        		}
	        		}
	        	}
	        }
	        
	        // Moves on to the section paired with the next grid.
	        counter++;
		}
        //call to tms for further validation
        ParameterText validationType = new ParameterText(285,
                "validation type","validation type");//$NON-NLS-1$ //$NON-NLS-2$
        ParameterText pageToBeValidated = new ParameterText(286,
                "requesting Page", "requesting page");//$NON-NLS-1$ //$NON-NLS-2$

        boolean isValid;
        // Field-level remote validation runs only when the parameter asks for it, and a failure
        // returns ERROR at once, skipping the page-level call.
        if (ovfParmData.isValidationRequired())
        {
            validationType.setValue("FIELD"); //$NON-NLS-1$
            pageToBeValidated.setValue(this.getPageToBeValidatedID());
            isValid =validateToResourceFeature(validationType,pageToBeValidated,ovfParmData, null);
            if (!isValid)
            {
                return PageStatus.ERROR;
            }
        }
        
        // Page-level validation always runs; when it passes, any ERROR found by the local checks
        // above is still what gets returned.
        validationType.setValue("PAGE"); //$NON-NLS-1$
        pageToBeValidated.setValue(this.getPageToBeValidatedID());
        isValid = validateToResourceFeature(validationType,pageToBeValidated, null, null);
        if (!isValid)
        {
            return PageStatus.ERROR;
        }
	    return returnStatus;
	}


    @Override
    protected String getPageToBeValidatedID() {
        // Sent as the requesting page id in both remote validation calls.
        return "PRODUCT_SECTION_PAGE"; //$NON-NLS-1$
    }
    
    /**
     * Checks whether the string consists only of digits, optionally preceded by a
     * minus sign and, if decimals are allowed, containing at most one '.'.
     * @param val - Number string
     */
    public boolean validNumberString(String val, boolean decimalAllowed)
    {
        // Null or empty input is never a number.
        if(null == val || 0 == val.length())
            return false;
        
        int startIndex = 0;
        Character numberChar = val.charAt(0);
        // A leading minus is stepped over only when more follows; the bare strings - and -. are
        // rejected.
        if(0 == numberChar.compareTo('-') && val.length() > 1)
        {
            numberChar = val.charAt(1);
            if(0 == numberChar.compareTo('.') && 2 == val.length())
                return false;
            else
                startIndex = 1;
        }
            
        for(int n = startIndex; n < val.length(); ++n)
        {
            numberChar = val.charAt(n);
            if(!Character.isDigit(numberChar.charValue()))
            {
                // Only a single '.' is allowed, and only if decimals are allowed
                if(decimalAllowed && 0 == numberChar.compareTo('.'))
                    decimalAllowed = false;
                else
                    return false;
            }
        }
        
        return true;
    }

	/**
	 * @param properties the properties to set
	 */
	public void setProperties(List<OVFProductProperty> properties) {
		// Replaces the shared buffer; the next getProperties call clears and refills this new
		// list.
		this.properties = properties;
	}
	@Override
	public void performPreProcessing()
	{
	    
	    super.performPreProcessing();
	    // Dependent data is fetched only when the virtual server name page is shown, because its
	    // settings form the body of the request.
	    if(!ImageDeployCreateVirtualServerNamePageBean.getInstance().isHidden())
	    {
    	    List<Parameter>parmVec = null;
            parmVec = ImageDeployCreateVirtualServerNamePageBean.getInstance().getSettingsFromBean();
            // The current envelope parameter and any plan id are added to those settings and sent
            // as a capability with action 12.
            parmVec.add(ovfParmData);
            if (IMConsoleDeployImageBean.getInstance().getPlanIDParameter() != null) {
                parmVec.add(IMConsoleDeployImageBean.getInstance().getPlanIDParameter());
            }
            ParameterList parmsList = new ParameterList(parmVec);
            //Deploy VA - Get Dependent Data
            int action = 12;
            Capability capability = new Capability(action, "Deploy VA - Get Dependent Data", //$NON-NLS-1$
                    "Deploy VA - Get Dependent Data", parmsList);//$NON-NLS-1$
            // The container fills the capability first, then its known parameters are loaded, and
            // the product section is marked for rebuild.
            this.getCapabilityViaContainer(capability);
            this.loadDataFromCapabilityObject(capability);
            this.setDestroyFlag(true);
	    }    
	}
	
	
	public boolean destroyAndRebuildProductSection()
	{
	    return destroyAndRebuildProductSection;
	}
	public void setDestroyFlag(boolean value)
	{
	    destroyAndRebuildProductSection = value;
	}
    /**
    * Gets a list of summary rows for this page.
    * @return The list of <code>SummaryTableNodes</code>.  Never returns null.
    */

   public List <CommonSummaryTableNode> getDetailsTableNodeSummary() {
       ArrayList<CommonSummaryTableNode> tableDetails = new  ArrayList<CommonSummaryTableNode>();
       CommonSummaryTableNode node = null;

       tableDetails.add(CommonSummaryTableNode.getEmptyRow());
       // Heading row with the instruction text and an empty value.
       node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("PRODUCT_SECTION_INSTRUCTION"),""); //$NON-NLS-1$ //$NON-NLS-2$
       tableDetails.add(node);
       List<OVFProductSection>sectionList = this.getSections();
       for (OVFProductSection section : sectionList)
       {
    	   // Sections with no properties get no heading row.
    	   if (!section.getProperties().isEmpty())
    	   {
	    	   node = new CommonSummaryTableNode(section.getOvfInfo(),""); //$NON-NLS-1$
	    	   tableDetails.add(node);
    	   }
    	   // This call also resets the shared lists, and the summary lists every property,
    	   // editable or not.
    	   List<OVFProductProperty> propertyList = getProperties(section);
    	   for (OVFProductProperty prop : propertyList)
    	   {
    		    // The row label falls back from the OVF label to the description to the key,
    		    // skipping each one that is null or empty.
    		    String str="";
    		    if (prop.getOvfProperty().getLabel()!=null && !prop.getOvfProperty().getLabel().getValue().equals(""))
    		    {
    		    	str = prop.getOvfProperty().getLabel().getValue();
    		    }
    		    else if (prop.getDescription() != null && !prop.getDescription().equals(""))
    		    {
    		    	str = prop.getDescription();
    		    }
    		    else
    		    {
    		    	str = prop.getOvfProperty().getKey();
    		    }
    			// Password values are replaced by the SECURE_VALUE text so they never appear in
    			// the summary.
    			if (prop.isPassword())
    			{
    				node = new CommonSummaryTableNode(str,
    					ImageConsoleStringFetcher.getString("SECURE_VALUE"));
    			}
    			else
    			{
    				node = new CommonSummaryTableNode(str,prop.getValue());
    			}
    	    	tableDetails.add(node);
    	   }
       }
       tableDetails.add(CommonSummaryTableNode.getEmptyRow());
       return tableDetails;
   }

   public List<Parameter> getSettingsFromBean()
   {
       // Returns an empty list, never null, when the parameter is absent or NOT_SUPPORTED.
       List<Parameter> parameters = new Vector<Parameter>();
       if((ovfParmData != null) && 
               (ovfParmData.getVisibility() != Parameter.Visible.NOT_SUPPORTED) )
       {   
           parameters.add(ovfParmData);
       }
       return parameters;
   }
   
   public List<OVFProductSection> getSections() 
   {
	   // Re-read from the envelope in IMConsoleDeployImageBean on every call, which also reassigns
	   // the field save and validate iterate; with no envelope, or when parsing throws, the
	   // previous list is returned.
	   EnvelopeType env = IMConsoleDeployImageBean.getInstance().getOvfEnvelope();
	   if(null != env)
	   {
           try {
            sections = OVFUtils.getProductPropertiesForCustomizationList(env);
           } catch (OVFException e) {
            Logger.throwing(e);
           }
	   }
	      	   
	   return sections;
   }

   @Override 
   public ParameterList getKnownParameters(int action) {
       // Only action 4 declares a known parameter, id 171 named OVFEnvelope; every other action
       // gets null.
       if(4==action) {
           Parameter parms[] = new Parameter[1];
           parms[0] = new ParameterText(171,
                   "OVFEnvelope", "OVFEnvelope",0L,0L); //$NON-NLS-1$ //$NON-NLS-2$
           ParameterList parmList = new ParameterList("ProductSectionPage",parms);
           return parmList;
      }
      return null;
    }
   
   public void loadDataFromCapabilityObject(Capability capability)
   {
       String methodName = "loadDataFromCapability";//$NON-NLS-1$
       Logger.entering(new Object[]{"ProductSectionPage", methodName,capability});//$NON-NLS-1$
       ParameterList knownParms = capability.getKnownParameterList();

       // Same id 171 that getKnownParameters declares for action 4.
       ovfParmData = (ParameterByteArray)knownParms.getParameter(171);
       
       // NOT_SUPPORTED hides the page; INACTIVE shows it with inputs disabled; any other
       // visibility shows it editable.
       if(ovfParmData.getVisibility() != Parameter.Visible.NOT_SUPPORTED ) {
           m_inputsDisabled = (ovfParmData.getVisibility() == Parameter.Visible.INACTIVE);
           hidden = false;
           ovfByteArray = ovfParmData.getValue();
           EnvelopeType et;
           try {
               et = OVFUtils.loadEnvelopeFromByteArray(ovfByteArray,null);
               this.setEnvReference(et);
               // The envelope must reach IMConsoleDeployImageBean before getSections, which reads
               // it from there; if parsing throws, the page stays visible with its earlier
               // envelope and sections.
               IMConsoleDeployImageBean.getInstance().setEnvelopeOVF(et);
               this.getSections();
           } 
           catch (OVFException e) 
           {
               Logger.throwing(e);
           }
       }
       else {
    	   hidden = true;
       }
     }
   
	public EnvelopeType getEnvReference() {
		return envReference;
	}

	public void setEnvReference(EnvelopeType envReference) {
		this.envReference = envReference;
	}

	public void setHidden(boolean b) {
		hidden = b;
	}

	public void setSection(List<OVFProductSection> section) {
		this.sections = section;
	}
	
	public void setProductSectionContainer(HtmlPanelGrid prodSecContainer)
	{
		// Only the first bound grid is set up and kept, so the UIProductSection child is added
		// once and later binding calls leave the stored container unchanged.
		if(productSectionContainer == null)
		{
			prodSecContainer.setId("prodSecContainer");
			prodSecContainer.setWidth("100%");
			
			UIProductSection prodSec = new UIProductSection();
			prodSec.setId("prodSec");
			prodSec.setWidth("100%");
			prodSecContainer.getChildren().add(prodSec);
			
			productSectionContainer = prodSecContainer;
		}
	}
	
	public HtmlPanelGrid getProductSectionContainer(){
		return productSectionContainer;
	}
	@Override
	public void save() {
		// Nothing is collected or serialized while hidden, which is also the state before any data
		// has been loaded.
		if (hidden) return;
		
	       //find the property grids into which to plug values
        List<HtmlPanelGrid>propGrids = new ArrayList<HtmlPanelGrid>();
        HtmlPanelGrid component;
        // One grid per section, found by id, in the same order validate uses.
        for (int j=0; j<sections.size(); j++)
		{
            component = (HtmlPanelGrid) PageCodeBase.findComponentInRoot("PropGrid"+j);//$NON-NLS-1$
            propGrids.add(component);
		}
        int counter=0;
        for (HtmlPanelGrid grid : propGrids)
		{
        	List<UIInput> propComponents = new ArrayList<UIInput>();
	        Object wrapper;
	        for (Iterator it = grid.getChildren().iterator(); it.hasNext();) {
	        	wrapper = it.next();
	        	if (wrapper instanceof HtmlPanelBox &&
	        			((HtmlPanelBox)wrapper).getChildren() != null &&
	        			((HtmlPanelBox)wrapper).getChildren().size() > 0){
	        		Object comp = ((HtmlPanelBox)wrapper).getChildren().get(0);
	        		if (comp instanceof HtmlInputSecret)
	        		{
	        			if (!((HtmlInputSecret)comp).getId().contains("confirm"))//$NON-NLS-1$
	        	    	{
	        				propComponents.add((HtmlInputSecret)comp);
	        	    	}
	        		}
	        		else if (comp instanceof HtmlInputText)
	        		{
	        			propComponents.add((HtmlInputText)comp);
	        		}
	        		else if (comp instanceof HtmlSelectOneMenu)
	        		{
	        			propComponents.add((HtmlSelectOneMenu)comp);
	        		}
	        	}
		    }
	        
	        //add the stuff to the saved properties        
	        String Value;
	        for (int i=0; i<propComponents.size(); i++)
	        {
	        	Value = (String)propComponents.get(i).getValue();
	        	// Refilled per component so editableProperties belongs to this grid's section;
	        	// unlike validate, password values are written too, since secret fields hold an
	        	// index here as well.
	        	getProperties(sections.get(counter));
	        	editableProperties.get(i).setValue(Value);
	        }
	        ++counter;      
		}
        //serialize the OVF envelope
        byte[] newXml = {0};
        // If serialization throws, the one-element initial array is what ends up stored in the
        // parameter.
        try {
            newXml = OVFUtils.saveToBytes(this.getEnvReference());
        }
        catch (OVFException e)
        {
            Logger.throwing(e);
        }
        //save the capability data
        ovfParmData.setValue(newXml);
	}

    public boolean isUserInputDisabled()
    {
        return m_inputsDisabled;
    }
}
