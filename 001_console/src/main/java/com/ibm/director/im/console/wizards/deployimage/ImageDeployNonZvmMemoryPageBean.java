/*
 * Backs the memory page of the image deploy wizard: it reads a memory value parameter and a memory
 * units selection list from an incoming capability, lets the user edit the amount in a chosen
 * unit, checks the edit, and returns the result as a parameter. loadDataFromCapabilityObject must
 * run first, because it creates the number format and the parameter references that validate,
 * getSummary, isServerActive and handleInitialValueChange use. Raw values arrive and leave in the
 * unit of the first unit option. In between, the bean holds the value, bounds and increment in the
 * selected unit, converting with MemoryUnitsUtility on load, on a unit change and in
 * getSettingsFromBean. validate checks range and increment locally, then wraps getSettingsFromBean
 * in a capability and lets the deploy wizard check it.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.console.beans.IMConsoleBaseBean;
import com.ibm.director.im.console.beans.IMConsoleDeployImageBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.utils.MemoryUnitsUtility;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ImageDeployNonZvmMemoryPageBean extends GenericUIBean implements ITabbedPanelPage, IWizardSubstepPage
{
	public static final String PAGE_NAME = "imageDeployNonZvmMemoryPage";
	public static final String BEAN_NAME = "imageDeployNonZvmMemoryPageBean"; 
	/**
	 * Wraps BEAN_NAME in an EL expression, giving #{imageDeployNonZvmMemoryPageBean}, which
	 * getInstance resolves.
	 */
	public static final String BEAN_BINDING = "#{" + BEAN_NAME + "}";

	/**
	 * Memory amount, lower bound, upper bound and step are all held in the unit named by
	 * m_sInitialUnit, not in the raw parameter unit.
	 */
	private long m_lInitialMemory;			
	private long m_lInitialMemoryMin;						
	private long m_lInitialMemoryMax;		
	private long m_lInitialMemoryIncrement;
	
	/**
	 * Copied from the value parameter on load; LINEAR means a value must be a multiple of the
	 * increment, and any other type means it must be a power of it.
	 */
	private ParameterLong.IncrementType m_initialMemoryIncrementType;
	
	/**
	 * Dropdown entries, one per unit option, with the option id as value;
	 * loadDataFromCapabilityObject appends to this list on each call and never clears it.
	 */
	private List<SelectItem> m_initialUnits = new ArrayList<SelectItem>();
	private String m_sInitialUnit = "MB";    
	private String m_sInitialUnitsRange = "";
	private String m_sInitialMemoryIncrement = "";
	/**
	 * Id of the first unit option, the unit in which the parameter's value, min, max and increment
	 * are expressed; it stays null when value or units are not supported.
	 */
	private String m_sMinimumMemoryUnits;
	
	/**
	 * m_initialMemoryParm is set to the same object as m_initialMemoryValueParm, and only when
	 * both value and units are supported; while it is null, getSettingsFromBean returns an empty
	 * list.
	 */
	private ParameterLong m_initialMemoryParm;
	private ParameterLong m_initialMemoryValueParm;
	private Parameter.Visible m_initialMemoryVisibility;
	private Parameter.Visible m_initialMemoryValueVisibility;
	
	/**
	 * Starts hidden; loadDataFromCapabilityObject shows the page unless both the value and the
	 * units parameters are NOT_SUPPORTED.
	 */
	private boolean m_bIsHidden = true;
	/**
	 * Locale-aware formatter created in loadDataFromCapabilityObject; it is null before that call.
	 */
	private NumberFormat m_numberFormat;
	/**
	 * Parameter 169 from the capability; isServerActive and getServerActiveMessage dereference it,
	 * so both need a prior load.
	 */
	private ParameterText m_serverActiveMessage;

    /**
     * True only when parameter 169 is ACTIVE, in which case its text is what
     * getServerActiveMessage returns.
     */
    public boolean isServerActive(){
		return m_serverActiveMessage.getVisibility() == Parameter.Visible.ACTIVE; 
	}
	
	public String getServerActiveMessage(){
		return m_serverActiveMessage.getValue();	
	}
	
	/**
	 * Disabled only when the value parameter was reported INACTIVE; NOT_SUPPORTED does not count
	 * as disabled here.
	 */
	public boolean isInitialMemoryDisabled()
	{
		return (m_initialMemoryVisibility == Parameter.Visible.INACTIVE);
	}
	
	/**
	 * The units dropdown follows the value field, so the two are disabled together.
	 */
	public boolean isInitialUnitsDiabled()
	{
		return isInitialMemoryDisabled();
	}	
	
	/*****************************************************************************************
	 * Implementation of IWizardSubstepPage
	 *****************************************************************************************/
	@Override
	public String getWizardDescription()
    {
		return ImageConsoleStringFetcher.getString("MemoryPageBeanDescription");
	}
	
	@Override
	public String getWizardTOCTitle()
	{
		return ImageConsoleStringFetcher.getString("MemoryPageBeanTitle");
	}
	
    @Override
    public String getWizardTitle()
    {
    	return ImageConsoleStringFetcher.getString("MemoryPageBeanTitle");
    }

	@Override
	public String getPageName()
	{		
		return PAGE_NAME;
	}

	@Override
	public boolean isHidden()
	{
		return m_bIsHidden;
	}

	@Override
	public void setHidden(boolean hidden)
	{		
		m_bIsHidden = hidden;
	}

	@Override
	public void reset() 
	{	
	}

	/**
	 * Returns ERROR with a displayed message when a local rule is broken, ERROR when the deploy
	 * wizard's validateStep rejects the settings, and VALID otherwise; validateOnly is not read.
	 */
	@Override
	public PageStatus validate( boolean validateOnly )
	{
		// limited validation view. At this time we only allow the values to be one
		//	of the legal values in the min / max range; with a linear increment the value
		//	must be a multiple of it, otherwise a power of it
		
		boolean 	changeValid 	= true;
		String 		errorMsg 		= null;
			
		// The range check comes first, so an out-of-range value reports only the range error even
		// if it also breaks the increment rule.
		if((m_lInitialMemory < m_lInitialMemoryMin) || (m_lInitialMemory > m_lInitialMemoryMax))
		{
			changeValid = false; 
			errorMsg = ImageConsoleStringFetcher.getString("DEPLOY_WIZARD_MEMORY_RANGE_ERROR");
		}else if(m_lInitialMemoryIncrement > 1)
		{
			// Increments of 0 or 1 skip this block, so any in-range whole value passes.
			if(m_initialMemoryIncrementType != ParameterLong.IncrementType.LINEAR)
			{
				// check exponent
				double incrAsDouble = m_lInitialMemoryIncrement;
				
				double expValue = incrAsDouble;
				double exponent = 1.0;
				boolean isExponent = false;
				
				// Tries increment^1, ^2, and so on until a power equals the value or exceeds it.
				// With increment 2 and value 8, the powers 2 and 4 miss and 8 matches. With value
				// 6, the powers 2 and 4 miss, 8 exceeds, and the loop ends with exponent 4.
				while(m_lInitialMemory >= expValue)
				{
					expValue = java.lang.Math.pow(incrAsDouble, exponent);
					if(m_lInitialMemory == (expValue))
					{
						isExponent = true;
						break;
					}
					
					exponent++;
				}
				
				// exponent is one past the power that overshot, and formatIncrementErrorMsg uses
				// it to pick the two neighbouring powers.
				if(!isExponent)
				{
					changeValid = false;
					errorMsg = ImageConsoleStringFetcher.getString("DEPLOY_WIZARD_MEMORY_POWER_ERROR");
					errorMsg = formatIncrementErrorMsg(	errorMsg, 
														m_lInitialMemory, 
														m_lInitialMemoryIncrement,
														m_initialMemoryIncrementType,
														exponent);
				}
			}else if((m_lInitialMemory % m_lInitialMemoryIncrement) != 0)
			{
				// Example: value 10 with increment 4 leaves remainder 2 and fails; the power
				// argument passed below is not used for LINEAR.
				changeValid = false;
				errorMsg = ImageConsoleStringFetcher.getString("DEPLOY_WIZARD_MEMORY_MULTIPLE_ERROR");
				errorMsg = formatIncrementErrorMsg(	errorMsg, 
													m_lInitialMemory, 
													m_lInitialMemoryIncrement,
													m_initialMemoryIncrementType,
													0);
			}
		}
		
		if(!changeValid)
		{
			// display errors
			FacesContext fc = FacesContext.getCurrentInstance();
			// Shows the message through the current Faces context; no capability is built when the
			// local checks fail.
			ErrorMessageHelper.displayMessage(fc,errorMsg);            
			return PageStatus.ERROR;  
		}
				
		// build a capability list and pass it off
		Vector<Parameter> parms = new Vector<Parameter>();
        parms.addAll( getSettingsFromBean() );
        ParameterList list = new ParameterList( parms );		
       	// Uses action 4, one of the two actions for which getKnownParameters supplies this page's
       	// parameters; the list holds only the converted memory parameter, or nothing if it was
       	// never set.
       	Capability capability = new Capability( 4, "Create Virtual Server", "Create Virtual Server task", list );

       	CustomizationCollection cust = new CustomizationCollection();
        cust.setCapabilities( capability );
        
        //	pass the validation off to the deploy image wizard.
		//		The capability will be broken down and used to 
		//		validate the customizations
		
		if (!IMConsoleDeployImageBean.getInstance().validateStep(cust))
		{
            // No message is shown here when the deploy wizard rejects the settings.
            return PageStatus.ERROR;  
        }			
		
		return PageStatus.VALID;
	}
	
		
	/**
	 * Builds three arguments, {0} the increment, {1} the lower valid neighbour and {2} the upper
	 * one, and fills them into the localized pattern with MessageFormat.
	 */
	private String formatIncrementErrorMsg(	String msgToFmt,
											double badValue,
											long increment,
											ParameterLong.IncrementType type,
											double power)
	{
		String 	formattedMsg 	= null;
		Object[] args 			= new Object[3];
		
		args[0] = m_numberFormat.format(Long.valueOf(increment));
		
		if(type == ParameterLong.IncrementType.LINEAR)
		{
			// Integer division finds the multiples on either side: value 10 with increment 4 gives
			// temp 2, hence 8 and 12.
			long temp = (long)(badValue / increment);
			args[1] = m_numberFormat.format(Long.valueOf((temp) * increment));
			args[2] = m_numberFormat.format(Long.valueOf((temp+1) * increment));				
		}else
		{
			// power is the exponent left by the validate loop, one past the overshooting power;
			// value 6 with increment 2 ends at 4, giving 2^2 = 4 and 2^3 = 8.
			args[1] = m_numberFormat.format(new Double(java.lang.Math.pow(increment, power-2)));
			args[2] = m_numberFormat.format(new Double(java.lang.Math.pow(increment, power-1)));		    	
		}
	    
		formattedMsg = java.text.MessageFormat.format( msgToFmt, args );
		
		return formattedMsg;	
		
	}
	
    public List<SelectItem> getInitialUnits() 
    {
        return m_initialUnits;
    }  
       
    /**
     * @return the InitialMemory
     */
    public long getInitialMemory() 
    {
        return m_lInitialMemory;
    }

    /**
     * @param initialMemory the initialMemory to set
     */
    public void setInitialMemory(long initialMemory) 
    {
        m_lInitialMemory = initialMemory;
    }

    /**
     * @return the InitialUnit
     */
    public String getInitialUnit() 
    {
        return m_sInitialUnit;
    }

    /**
     * @param initialUnit the initialUnit to set
     */
    public void setInitialUnit(String initialUnit) 
    {
        m_sInitialUnit = initialUnit;
    }
    
    /**
	 * @return the m_initialUnitsRange
	 */
	public String getInitialUnitsRange() {
		return m_sInitialUnitsRange;
	}
    
    /**
	 * @param initialUnitsRange the m_initialUnitsRange to set
	 */
	public void setInitialUnitsRange(String initialUnitsRange) {
		m_sInitialUnitsRange = initialUnitsRange;
	}
	
	/**
	 * @return the m_initialMemoryIncrement
	 */
	public String getInitialMemoryIncrement() {
		return m_sInitialMemoryIncrement;
	}
	
	 
	/**
	 * @param initialMemoryIncrement the m_initialMemoryIncrement to set
	 */
	public void setInitialMemoryIncrement(String initialMemoryIncrement) {
		m_sInitialMemoryIncrement = initialMemoryIncrement;
	}
    
    public static ImageDeployNonZvmMemoryPageBean getInstance()
	{
		FacesContext fc = FacesContext.getCurrentInstance();
		// Resolves the managed bean through the current Faces application by its binding
		// expression instead of constructing a new one.
		return (ImageDeployNonZvmMemoryPageBean)fc.getApplication().createValueBinding( ImageDeployNonZvmMemoryPageBean.BEAN_BINDING).getValue( fc );	
	}	
   
   
    /**
     * Called when the unit dropdown changes. It stores the new unit id, re-derives min, max and
     * increment from the raw parameter in that unit, and rebuilds the increment hint and the range
     * text. m_lInitialMemory and the increment type are left as they stand.
     */
    public void handleInitialValueChange(ValueChangeEvent event) 
    {
        String newInitial = event.getNewValue().toString().trim();   

        setInitialUnit(newInitial);

        // Convert the minimum and maximum to the specified memory unit type
        m_lInitialMemoryMin     = MemoryUnitsUtility.convertUnits(m_initialMemoryValueParm.getMin(), m_sMinimumMemoryUnits, m_sInitialUnit, false);
        m_lInitialMemoryMax     = MemoryUnitsUtility.convertUnits(m_initialMemoryValueParm.getMax(), m_sMinimumMemoryUnits, m_sInitialUnit, false);
        m_lInitialMemoryIncrement = MemoryUnitsUtility.convertUnits(m_initialMemoryValueParm.getIncrement(), m_sMinimumMemoryUnits, m_sInitialUnit, false);
        
        if (m_lInitialMemoryMin == 0) m_lInitialMemoryMin = 1;  //	If converting from a smaller to larger unit (e.g. 513MB -> GB) it could
        														//	end up being 0. We should never allow that.
        
        if(m_lInitialMemoryIncrement > 1)
        {
            // The hint is set only for steps above 1; otherwise it is cleared, so a hint from the
            // previous unit does not remain.
            setInitialMemoryIncrement(ImageConsoleStringFetcher.getString(  "KVMMemoryPageBeanIncrementMessage", 
                                                                            new Object[] { m_numberFormat.format(m_lInitialMemoryIncrement),
                                                                                           m_sMinimumMemoryUnits } ));
        }else
        {
            setInitialMemoryIncrement("");
        }
         
		   // The range text uses the minimum after it has been raised to at least 1.
		   setInitialUnitsRange(JSFUtils.getLocalizedRange(m_lInitialMemoryMin, m_lInitialMemoryMax));         
    }
    
	/*******************************************************************************************
	 * Implementation of ICustomizationUIBean
	 ******************************************************************************************/
	@Override
	public ParameterList getKnownParameters(int action) 
	{
		// Any action other than 4 or 1 gets null, so the page contributes nothing to it.
		if( action != 4 && action != 1 )
			return null;
		
		// this page is the memory settings page but the parameters it 
		//	requests come from the Create Virtual Server task
		
		Parameter[] parms = new Parameter[3];
		// Requests ids 3 (value), 5 (units) and 169 (text), the same ids that
		// loadDataFromCapabilityObject reads back from the capability's known list.
		parms[0] = new ParameterLong(	3, 
										"Memory_Value",  
										"Inital Memory Value",  0, 0);
		parms[1] = new ParameterSelectionList(5,  
										"Memory_Units", 
										"Initial Memory Units", 0, 0);
		parms[2] = new ParameterText(	169,
		    							"Panel Inactive",
		    							"memorySettings Panel", 0, 0 );
		ParameterList parmList = new ParameterList("ImageDeployNonZvmMemoryPageBean", parms);
	    return parmList;
	}

	@Override
	public void loadDataFromCapabilityObject(Capability capability)
	{
		// convert the capabilities into local data elements upon which the rest of this bean works
		m_numberFormat = NumberFormat.getInstance(IMConsoleBaseBean.getLocale());
		
		ParameterList knownParms = capability.getKnownParameterList();
		
		// Cast without a null check, so the capability must hold id 3 as a ParameterLong; the same
		// holds for id 5 as a ParameterSelectionList below.
		m_initialMemoryValueParm = (ParameterLong)knownParms.getParameter(3);	
		m_initialMemoryVisibility = m_initialMemoryValueParm.getVisibility();
		
		ParameterSelectionList initialMemoryUnits = (ParameterSelectionList)knownParms.getParameter(5);
		Parameter.Visible initialMemoryUnitVisibility = initialMemoryUnits.getVisibility();
		
		// only when both the value and the units are supported
		if( initialMemoryUnitVisibility != Parameter.Visible.NOT_SUPPORTED &&
		    m_initialMemoryVisibility != Parameter.Visible.NOT_SUPPORTED )
		{
		    // build the list of values for the drop down
		    SelectionList unitsOptionList = initialMemoryUnits.getOptions();		
	
		    Selection[] unitsOptions = unitsOptionList.getSelections();
		    Selection[] initialUnitParm = (initialMemoryUnits.getValues()).getSelections();
		    
		    // When the capability has no selected unit, the default MB stays in m_sInitialUnit.
		    if(initialUnitParm.length > 0)
		    {
		        Selection initialUnit = initialUnitParm[0];
		        setInitialUnit( initialUnit.getId() );
		    }        
		
		    
		    for(int i=0;i<unitsOptions.length;++i)
		    {
		        SelectItem item = new SelectItem();
		        item.setLabel( unitsOptions[i].getLabel() );
		        item.setValue( String.valueOf(unitsOptions[i].getId()));
		        m_initialUnits.add( item );  
		        
		        // The first option is taken as the base unit of the raw numbers, so option order
		        // matters: every conversion below starts from it.
		        if( i == 0 )
		            m_sMinimumMemoryUnits = unitsOptions[i].getId();                
		    }                      
	
	
		    // compute the initial values from the incoming parameter (in min units) and convert to current unit	
		    m_lInitialMemory    = MemoryUnitsUtility.convertUnits(m_initialMemoryValueParm.getValue(), m_sMinimumMemoryUnits, m_sInitialUnit, false);
		    // Value, bounds and step are all converted from the base unit to the selected unit, so
		    // the page edits in the unit shown in the dropdown.
		    m_lInitialMemoryMin  = MemoryUnitsUtility.convertUnits(m_initialMemoryValueParm.getMin(), m_sMinimumMemoryUnits, m_sInitialUnit, false);
		    m_lInitialMemoryMax   = MemoryUnitsUtility.convertUnits(m_initialMemoryValueParm.getMax(), m_sMinimumMemoryUnits, m_sInitialUnit, false);
		    m_lInitialMemoryIncrement = MemoryUnitsUtility.convertUnits(m_initialMemoryValueParm.getIncrement(), m_sMinimumMemoryUnits, m_sInitialUnit, false);
		    m_initialMemoryIncrementType = m_initialMemoryValueParm.getIncrementType();
		    
		    if(m_lInitialMemoryMin == 0) m_lInitialMemoryMin = 1;  //	If converting from a smaller to larger unit (e.g. 513MB -> GB) it could
		                                                            //	end up being 0. We should never allow that.
		    
		    if(m_lInitialMemoryIncrement > 1)
		    {
		        setInitialMemoryIncrement(ImageConsoleStringFetcher.getString(  "KVMMemoryPageBeanIncrementMessage", 
		                                                                        new Object[] { m_numberFormat.format(m_lInitialMemoryIncrement),
		                                                                                       m_sMinimumMemoryUnits } ));
		    }
		    
		    setInitialUnitsRange(JSFUtils.getLocalizedRange(m_lInitialMemoryMin, m_lInitialMemoryMax));
		    // Set only inside this branch, which marks that there is a value to send back.
		    m_initialMemoryParm = m_initialMemoryValueParm;
		}
		
		// Read outside the branch, so the server message is loaded even when memory is not
		// supported; the cast assumes id 169 is a ParameterText.
		m_serverActiveMessage = (ParameterText)knownParms.getParameter( 169 );
		
		// The page stays visible if either parameter is supported.
		m_bIsHidden =   (m_initialMemoryVisibility == Parameter.Visible.NOT_SUPPORTED) &&
	    					(initialMemoryUnitVisibility == Parameter.Visible.NOT_SUPPORTED);
		
	}

	
	@Override
	public List<Parameter> getSettingsFromBean()
	{
		List<Parameter> parameters = new Vector<Parameter>();

        if( m_initialMemoryParm != null )
        {
            // Converts from the selected unit back to the base unit and writes the result into the
            // shared parameter object, so m_initialMemoryValueParm sees the new value too.
            m_initialMemoryParm.setValue( MemoryUnitsUtility.convertUnits(m_lInitialMemory, m_sInitialUnit, m_sMinimumMemoryUnits, false) );
            parameters.add( m_initialMemoryParm );
        }			
		return parameters;
	}
	
	
	/**
	 * Produces a blank line, the INITIAL_MEMORY label, then the locale-formatted amount and unit
	 * id, for example "2,048 MB" in an English locale; a null unit prints as an empty string.
	 */
	public String getSummary() 
	{
		StringBuffer memoryText = new StringBuffer("\n");
		
		memoryText.append("\n");
		memoryText.append(getNLSString("INITIAL_MEMORY"));
		memoryText.append("\n  ");
		
		String memoryValue = "{0} {1}";
		Object[] args = new Object[2];
		
		args[0] = m_numberFormat.format( new Double(m_lInitialMemory));
		if(m_sInitialUnit == null)
		{
			args[1] = "";
		}else
		{
			args[1] = m_sInitialUnit;
		}
		
		memoryValue = java.text.MessageFormat.format(   memoryValue, args ); 
		memoryText.append(memoryValue);
		memoryText.append("\n");
		
		return memoryText.toString();
	}
	
	
	
	
	/*******************************************************************************************
    * Implementation of ITabbedPanelPage
    ******************************************************************************************/
	public boolean isIconRendered()
	{
		return false;
	}

	public String getIconImage()
	{
		return "";
	}

	public String getPropertiesTabTitle()
	{		
		return ImageConsoleStringFetcher.getString("MemoryPageBeanTitle", ImageLocale.current());
	}

	public String getPropertiesTitle()
	{
		return null;
	}

	public String getPropertiesDescription()
	{
		// A literal key, not looked up through ImageConsoleStringFetcher.
		return "PropDesc";  //$NON-NLS-1$
	}
	
	/*******************************************************************************************
	 * Implementation of IWizardSubstepPage
	 ******************************************************************************************/
	public boolean isLastSubstep() 
	{
		return false;
	}

}
