/*
 * Holds the full-versus-para virtualization choice for the edit-virtual-server panel, backed by
 * capability parameter 214. loadDataFromCapabilityObject reads that parameter, sets the selection
 * and the two display strings, and decides whether the page is hidden. selectionChange updates the
 * same state from the radio buttons. save writes the choice back into the parameter, and
 * getSettingsFromBean hands that parameter on. validate remembers a successful check until
 * performPreProcessing clears that result.
 */
package com.ibm.director.im.console.tabbedPanel.editVS;

import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;

import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;

/**
 * Javabean interface for the jsf navigation rules.
 * This class provides methods used by jsf.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class EditVSVirtualizationModePageBean extends GenericUIBean implements ITabbedPanelPage
{
	/**
	 * Also the managed-bean name resolved in getInstance, and the name validateBeansForCompletion
	 * returns when this page blocks completion.
	 */
	public static final String PAGE_NAME = "editVSVirtualizationModePageBean";
    
	private static final String PARA = "PARA";
	private static final String FULL = "FULL";
	
	/**
	 * Stays FULL until a capability load or a radio change sets it; save compares it against the
	 * first option's id.
	 */
	private String selectedOptionID = FULL; //default type
	/**
	 * True until loadDataFromCapabilityObject finds parameter 214 present and supported.
	 */
	private boolean hidden = true;
	
	/**
	 * Null until getKnownParameters or loadDataFromCapabilityObject assigns it; save dereferences
	 * it, so one of them must run first.
	 */
	private ParameterSelectionList options = null;
	
	/**
	 * Load and selectionChange always set one of these two to its constant and the other to the
	 * empty string.
	 */
	private String virtTypeFull;
	private String virtTypePara;
	
	/**
	 * While true, validate runs the full check; after a VALID result it is cleared, and later
	 * calls return VALID without checking until performPreProcessing sets it again.
	 */
	private boolean m_bValidate = true;

	public static EditVSVirtualizationModePageBean getInstance()
	{
		FacesContext fc = FacesContext.getCurrentInstance();
		// Looks up the bean through the expression #{editVSVirtualizationModePageBean}, so there
		// must be a current FacesContext; outside a request getCurrentInstance returns null and
		// this line throws.
		return (EditVSVirtualizationModePageBean)fc.getApplication().createValueBinding("#{"+PAGE_NAME+"}").getValue(fc);
	}
	
	public String getPageName() {
		return PAGE_NAME;
	}
	
	public boolean isHidden()
	{
		return hidden;
	}

	public void performPostProcessing() 
	{
	}
		
	public void performPreProcessing()
	{	
		// Set validate flag
		m_bValidate = true;
	}
	
	public PageStatus validate(boolean displayMessages)
	{
		PageStatus status = PageStatus.VALID;
		if (m_bValidate)
		{
			status = super.validate(displayMessages);
			// Only a VALID result clears the flag; any other status leaves it set, so the next
			// call checks again.
			if (status == PageStatus.VALID)
				m_bValidate = false;
		}
		return status;   
	}
	
	/*
	 * @see com.ibm.director.im.console.utils.GenericUIBean#getKnownParameters(int)
	 */
	public ParameterList getKnownParameters(int loadTypes)
	{
		// only the VirtualizationFullOrPara selection list is returned
		options =new ParameterSelectionList(214, "VirtualizationFullOrPara", "VS Virtualization Type", 0L,0L);
		// Building this list also replaces the options field; id 214 is the same one
		// loadDataFromCapabilityObject looks up.
		Parameter[] parms = new Parameter[1];
		parms[0] = options;
		
		return new ParameterList(parms);
	}
	
	 /**
     * @see com.ibm.director.im.console.utils.GenericUIBean#loadDataFromCapabilityObject(com.ibm.director.vsm.common.capabilities)
     */
	public void loadDataFromCapabilityObject(Capability capability)
	{
		ParameterList ktknownParms = capability.getKnownParameterList();
		// Yields null when the capability has no parameter 214, which the catch and the hidden
		// test below both allow for.
		options = (ParameterSelectionList)ktknownParms.getParameter(214);
		
		try 
		{
			// A null options, value list, selections array or id ends in the catch and defaults to
			// FULL; only the first current value is read, and any id other than PARA counts as
			// FULL.
			SelectionList selectionsList = options.getValues();
			Selection[] selections = selectionsList.getSelections();
			if(selections[0].getId().equals(PARA))
			{
				setUserSelection(PARA);
				setVirtTypePara(PARA);
				setVirtTypeFull("");
			}
			else
			{
				setUserSelection(FULL);
				setVirtTypePara("");
				setVirtTypeFull(FULL);
			}
		} 
		catch(NullPointerException npe)
		{
			setUserSelection(FULL);
			setVirtTypePara("");
			setVirtTypeFull(FULL);
		}
		
		// Evaluated after the try, so the defaulted case is also covered; the null test comes
		// first to avoid calling getVisibility on null.
		hidden = (options == null || options.getVisibility()==Parameter.Visible.NOT_SUPPORTED) ? true : false;
		
	}
	
	/**
     * @see com.ibm.director.im.console.utils.GenericUIBean#save()
     */
    public void save() 
    {
		// Reads the available options rather than the current values and needs at least two.
		// Example: options FULL then PARA with PARA selected, so the first id does not match and
		// the second option is chosen; any unmatched id also picks the second.
		SelectionList selectionList = options.getOptions();
		Selection firstOption = selectionList.getSelections()[0];
		Selection secondOption = selectionList.getSelections()[1];
		Selection selectedOption =  selectedOptionID.equals(firstOption.getId()) ? firstOption : secondOption;
		
		// The single chosen selection replaces the current values, which is the index-0 entry
		// loadDataFromCapabilityObject reads back.
		SelectionList values = new SelectionList(new Selection[] { selectedOption });
		options.setValues(values);		
	}

	public List<Parameter> getSettingsFromBean()
    {
    	Vector<Parameter> parameters = new Vector<Parameter>();
    	// With no parameter loaded, an empty list is returned rather than one holding null.
    	if (options != null)
    		parameters.add(options);
    	return parameters;
    }

	public void setUserSelection(String selection)
	{
		selectedOptionID =  selection;
	}
	public String getUserSelection()
	{
		return selectedOptionID;
	}
	public String getParaValue()
	{
		return PARA;
	}
	
	public String getFullValue()
	{
		return FULL;
	}
	
	public void setVirtTypeFull(String virtType)
	{
		virtTypeFull = virtType;
	}
	public String getVirtTypeFull()
	{
		return virtTypeFull;
	}
	public void setVirtTypePara(String virtType)
	{
		virtTypePara = virtType;
	}
	public String getVirtTypePara()
	{
		return virtTypePara;
	}
	
	public void selectionChange (ValueChangeEvent valueChangedEvent) 
	{
		// Requires a non-null new value; surrounding whitespace is trimmed before the compare, and
		// any value other than FULL or PARA changes nothing.
		String newValue = valueChangedEvent.getNewValue().toString().trim();

		if (newValue.equals("FULL"))
		{
			setVirtTypeFull(newValue);
			setVirtTypePara("");
			// Each option has its own radio component, and the other option's component is passed
			// to JSFUtils.resetRadioButton; the display strings follow the same one-set, one-empty
			// rule as the capability load.
			JSFUtils.resetRadioButton("virtualizationRadioGroupParaOption");
			setUserSelection(newValue);
		}
		else if (newValue.equals("PARA"))
		{
			setVirtTypePara(newValue);
			setVirtTypeFull("");
			JSFUtils.resetRadioButton("virtualizationRadioGroupFullOption");
			setUserSelection(newValue);
		}
	}
	
		
	public String getDefaultAjaxRefreshSubmitOnStart()
	{
		// All three Ajax hooks take the shared defaults from UIFacesUtils.
		return UIFacesUtils.getDefaultAjaxRefreshSubmitOnStart();
	}

	public String getDefaultAjaxRefreshSubmitOnComplete()
	{
		return UIFacesUtils.getDefaultAjaxRefreshSubmitOnComplete();
	}

	public String getDefaultAjaxRefreshSubmitOnError()
	{
		return UIFacesUtils.getDefaultAjaxRefreshSubmitOnError();
	}

	protected String getPageToBeValidatedID()
	{
		return "VIRTUALIZATION_MODE_PAGE";
	}
	
	/*
	 * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#isIconRendered()
	 */
	public boolean isIconRendered()
	{
		// This tab has no icon, and getIconImage returns an empty path to match.
		return false;
	}
	
	/*
	 * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#getIconImage()
	 */
	public String getIconImage()
	{
		return "";
	}
	
	/*
	 * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#getPropertiesTabTitle()
	 */
	public String getPropertiesTabTitle()
	{
		// The tab label comes from the console's string resources under this key.
		return ImageConsoleStringFetcher.getString("EditVS_VirtualizationModePageTitle");
	}

	/*
	 * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#getPropertiesTitle()
	 */
	public String getPropertiesTitle()
	{
		return null;
	}

	/*
	 * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#getPropertiesDescription()
	 */
	public String getPropertiesDescription()
	{
		return "PropDesc";
	}
}
