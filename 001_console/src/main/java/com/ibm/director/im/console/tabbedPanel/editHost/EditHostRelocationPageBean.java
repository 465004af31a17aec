package com.ibm.director.im.console.tabbedPanel.editHost;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.PageStatus;

import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

/**	
 * Bean for the "Relocation" page of the tabbed panel that appears on the  
 * Edit Host task.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
			  "(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\n" +
			  "US Government Users Restricted Rights - Use, duplication or\n" +
			  "disclosure restricted by GSA ADP Schedule Contract with\n" +
			  "IBM Corp.\n\n\n")
public class EditHostRelocationPageBean extends GenericUIBean implements ITabbedPanelPage
{
    /** The name of this page */
    private static final String PAGE_NAME = "editHostRelocationPageBean";
    
    /**
     * getInstance resolves the managed bean by this expression, so the bean must be registered
     * under the same name as PAGE_NAME.
     */
    private static final String BEAN_BINDING = "#{" + PAGE_NAME + "}";

    /** Flag for validation - used to avoid duplicate validation checks */
    private boolean m_bValidate = true;
	
    /** stores the hidden status */
    private boolean m_bHidden = false;
    
    /** stores if the page is supported or not */
    private boolean m_bIsSupported = false;
    
	/**
	 * These are the parameter objects loaded from the capability. save and getSettingsFromBean
	 * write to and return these same objects without a null check, so loadDataFromCapabilityObject
	 * must run first.
	 */
	private ParameterBoolean    	enableRelocationParm;
	private ParameterText			ipAddressParm;
	private ParameterText			gatewayParm;
	private ParameterSelectionList  networkParm;
	
	private boolean enableRelocation;

	/**
	 * Until a capability is loaded, the checkbox shows and the three fields below are hidden and
	 * disabled.
	 */
	private boolean relocationCheckboxRendered = true;

	// Field variable for ipAddress and its corresponding getter and setter methods
    private String  ipAddress;
    private boolean ipAddressRendered = false;
    private boolean ipAddressReadOnly = false;
    private boolean ipAddressDisabled = true;

	// Field variable for gateway and its corresponding getter and setter methods
	private String  gateway;
	private boolean gatewayRendered = false;
	private boolean gatewayDisabled = true;
	private boolean gatewayReadOnly = false;

	// Field variable for network and its corresponding getter and setter methods
    private String         network;
    private boolean        networkRendered = false;
    private boolean        networkDisabled = true;
    private boolean 	   networkReadOnly = true;
    private SelectItem[]   networkItems;

    /**
     * Turning relocation on or off also enables or disables the IP address, gateway and network
     * fields together. loadDataFromCapabilityObject calls this before it reads those three
     * parameters, so their INACTIVE checks run afterwards and keep an inactive field disabled even
     * when relocation is on. A later call through enableRelocationChangeListener does not repeat
     * those checks.
     */
    public void setEnableRelocation(boolean enableRelocation) {
       this.enableRelocation = enableRelocation;
       setGatewayDisabled(!this.enableRelocation);
       setIpAddressDisabled(!this.enableRelocation);
       setNetworkDisabled(!this.enableRelocation);
    }
    public boolean isEnableRelocation() {
       return enableRelocation;
    }

    public boolean isRelocationCheckboxRendered() {
        return relocationCheckboxRendered;
    }

    private void setRelocationCheckboxRendered(boolean relocationCheckboxRendered) {
        this.relocationCheckboxRendered = relocationCheckboxRendered;
    }

    /**
     * @return the ipAddress
     */
    public String getIpAddress()
    {
        return ipAddress;
    }

    /**
     * @param ipAddressIn the ipAddress to set
     */
    public void setIpAddress(String ipAddressIn)
    {
        this.ipAddress = ipAddressIn;
    }

    /**
     * @return the ipAddressRendered
     */
    public boolean isIpAddressRendered()
    {
        return ipAddressRendered;
    }

    /**
     * @param ipAddressRendered the ipAddressRendered to set
     */
    private void setIpAddressRendered(boolean ipAddressRendered)
    {
        this.ipAddressRendered = ipAddressRendered;
    }

    /**
     * @return the ipAddressDisabled
     */
    public boolean isIpAddressDisabled()
    {
        return ipAddressDisabled;
    }

    /**
     * @param ipAddressDisabled the ipAddressDisabled to set
     */
    private void setIpAddressDisabled(boolean ipAddressDisabled)
    {
        this.ipAddressDisabled = ipAddressDisabled;
    }


    /**
     * @return the ipAddressReadOnly
     */
    public boolean isIpAddressReadOnly()
    {
    	return ipAddressReadOnly;
    }

    /**
     * @param ipAddressReadOnly the ipAddressReadOnly to set
     */
    private void setIpAddressReadOnly(boolean ipAddressReadOnly)
    {
    	this.ipAddressReadOnly = ipAddressReadOnly;
    }

    /**
     * Set the gateway
     * @param gatewayIn
     */
    public void setGateway(String gatewayIn)
    {
        this.gateway = gatewayIn;
    }

    /**
     * Return the gateway
     * @return the gateway
     */
    public String getGateway()
    {
        return gateway;
    }

    /**
     * @return the gatewayRendered
     */
    public boolean isGatewayRendered()
    {
        return gatewayRendered;
    }

    /**
     * @param gatewayRendered the gatewayRendered to set
     */
    private void setGatewayRendered(boolean gatewayRendered)
    {
        this.gatewayRendered = gatewayRendered;
    }

    /**
     * @return the gatewayDisabled
     */
    public boolean isGatewayDisabled()
    {
        return gatewayDisabled;
    }

    /**
     * @param gatewayDisabled the gatewayDisabled to set
     */
    private void setGatewayDisabled(boolean gatewayDisabled)
    {
        this.gatewayDisabled = gatewayDisabled;
    }

    /**
     * @return the gatewayReadOnly
     */
    public boolean isGatewayReadOnly()
    {
    	return gatewayReadOnly;
    }

    /**
     * @param gatewayReadOnly the gatewayReadOnly to set
     */
    private void setGatewayReadOnly(boolean gatewayReadOnly)
    {
    	this.gatewayReadOnly = gatewayReadOnly;
    }

    /**
     * @param networkIn the network to set
     */
    public void setNetwork(String networkIn)
    {
        this.network = networkIn;
    }

    /**
     * @return the network
     */
    public String getNetwork()
    {
        return network;
    }
    
    /**
     * @return networkItems
     */
    public SelectItem[] getNetworkItems()
    {
    	return networkItems;
    }

    /**
     * @return the networkRendered
     */
    public boolean isNetworkRendered()
    {
    	return networkRendered;
    }

    /**
     * @param networkRendered the networkRendered to set
     */
    private void setNetworkRendered(boolean networkRendered)
    {
    	this.networkRendered = networkRendered;
    }
    
    /**
     * @return the networkDisabled
     */
    public boolean isNetworkDisabled()
    {
        return networkDisabled;
    }

    /**
     * @param networkDisabled the networkDisabled to set
     */
    private void setNetworkDisabled(boolean networkDisabled)
    {
        this.networkDisabled = networkDisabled;
    }
    
    // ITabbedPanelPage methods
    
	/**
     * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#getPageName
     */
    public String getPageName()
    {
        return PAGE_NAME;
    }
    
	/**
     * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#isHidden
     */
    public boolean isHidden()
    {
        return m_bHidden;
    }

	/**
     * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#performPostProcessing
     */
    public void performPostProcessing()
    {
    }

	/**
     * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#performPreProcessing
     */
    public void performPreProcessing()
    {
        // set the validation flag
        m_bValidate = true;
    }

	/**
     * Validate the page based on the parameters received and the parameters
     * returned.  This method prevents the duplicate validation check that occurs
     * in the render and navigation processing phases.
     * @param deep The depth of the validation
     * @return The status to report
     * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#validate
     */
    public PageStatus validate( boolean deep )
    {
    	// assume valid
    	PageStatus status = PageStatus.VALID;
    	
        // only validate/translate once to prevent duplicate validation
        if ( m_bValidate )
        {
            // validate 
            status = super.validate( deep );
            // Only a VALID result stops further checks, so an invalid page is checked again on
            // every call. Only performPreProcessing sets the flag back to true, and until then
            // this returns VALID without asking the base class.
            if ( status == PageStatus.VALID )
            {
                // disable future validations, once this page is valid
                m_bValidate = false;
            }
        }

        return status;
    }

	/**
     * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#reset
     */
    public void reset()
    {
    }

    /**
     * Get an instance of this parent bean.
     * @return The instance
     */
    public static EditHostRelocationPageBean getInstance()
    {
        // The lookup goes through a faces value binding, so it needs an active faces request;
        // outside one the current FacesContext is null.
        FacesContext fc = FacesContext.getCurrentInstance();
        EditHostRelocationPageBean bean =
            (EditHostRelocationPageBean) fc.getApplication().
            createValueBinding(BEAN_BINDING).getValue(fc);
        return bean;
    }

	/**
	 * Get all of the known parameters that this bean supports for the given action.
	 *
	 * @param action The action; only action 6 yields parameters
	 * @return A ParameterList with the possible parameters, or null
	 */
	public ParameterList getKnownParameters(int action)
    {
		// Tracing support
		if (Logger.isEnterExitLoggable())
		{
			Logger.entering();
		}
        
        // Declare a ParameterList to be used on the return
        ParameterList parmList = null;

		if(action == 6)
		{
		    // loadDataFromCapabilityObject, save and getSettingsFromBean rely on IDs 68 to 71. The
		    // names here differ from those in the no-argument getKnownParameters, but lookups use
		    // only the ID.
		    Parameter[] parms = new Parameter[]
		    {
	              new ParameterBoolean(68, 
		        				  	   "enableRelocation",
		        				  	   "enableRelocation"),
		        new ParameterSelectionList(71,
		        			               "network",
		        			               "network",
		        			               0,
		        			               0),
		        new ParameterText(69,
		        			      "ipAddress",
		        			      "ipAddress"),
		        new ParameterText(70,
		        				  "gateway",
		        				  "gateway")
		    };
		    
		    parmList = new ParameterList(PAGE_NAME, parms);

			// Tracing support
			if (Logger.isEnterExitLoggable())
			{
				Logger.exiting(parmList);
			}  
		}

		return parmList;
	}

	/**
	 * Extract all the parameters received from the Capability object
	 *
	 * @param capability - The capability object with the returned values from the Platform Service
	 */
	public void loadDataFromCapabilityObject(Capability capability)
	{
		// Tracing support
		if (Logger.isEnterExitLoggable())
		{
			Logger.entering(capability);
		}

		super.loadDataFromCapabilityObject(capability);

		// Each of IDs 68 to 71 is expected in this list as the type it is cast to below, and its
		// visibility is read without a null check.
		ParameterList knownParms = capability.getKnownParameterList();
		
		//enablerelocation
		enableRelocationParm = (ParameterBoolean)knownParms.getParameter(68);
		Parameter.Visible enableRelocationVisibility = enableRelocationParm.getVisibility();
		// NOT_SUPPORTED and INACTIVE both hide the checkbox. Only INACTIVE still counts the page
		// as supported and loads the stored value into enableRelocation.
		if (enableRelocationVisibility == Parameter.Visible.NOT_SUPPORTED) {
		    setRelocationCheckboxRendered(false);
		}
		else
		{
			setRelocationCheckboxRendered(true);
	        m_bIsSupported = true;
            if (enableRelocationVisibility ==  Parameter.Visible.INACTIVE)
            {
            	// Hide the checkbox when enableRelocationVisibility is INACTIVE
            	setRelocationCheckboxRendered(false);
            }
            setEnableRelocation (enableRelocationParm.getValue());
        }		
		// Network
		networkParm = (ParameterSelectionList)knownParms.getParameter(71);
		Parameter.Visible networkVisibility = networkParm.getVisibility(); 

		if (networkVisibility == Parameter.Visible.NOT_SUPPORTED)
		{
			setNetworkRendered(false);
		}	
		else 
		{
			setNetworkRendered(true);
	        m_bIsSupported = true;
	        
            // An inactive network list is still rendered and filled with options, only disabled.
            if (networkVisibility ==  Parameter.Visible.INACTIVE)
            {
            	setNetworkDisabled(true);
            }
            
            // Set the list of possible options
    	    SelectionList optionList = networkParm.getOptions();
            Selection [] options = optionList.getSelections();
            // The items keep the capability's option order and submit each selection's id, which
            // save later matches against.
            networkItems = new SelectItem[options.length];
            for (int i = 0; i < options.length; i++)
            {
            	networkItems[i] = new SelectItem(options[i].getId(), options[i].getLabel());            	
            }
            
            // Set the selected value.
            SelectionList valueList = networkParm.getValues();			
    		// With no stored value, the first option becomes the selection. With no options
    		// either, network keeps whatever it held before.
    		Selection [] values = valueList.getSelections();
    		// values is null if we are using defaults
    		if ((values != null) && (values.length > 0)) 
    		{
    		    network = values[0].getId();
    		}
    		else if (options.length > 0)
    		{
    		    network = options[0].getId();
    		}
		}
		// IPAddress
		ipAddressParm = (ParameterText)knownParms.getParameter(69);
		Parameter.Visible ipAddressVisibility = ipAddressParm.getVisibility(); 

		if (ipAddressVisibility == Parameter.Visible.NOT_SUPPORTED)
		{
			setIpAddressRendered(false);
		}	
		else 
		{
			setIpAddressRendered(true);
	        m_bIsSupported = true;    
            // INACTIVE disables the field and CONSTANT makes it read-only. Any other visibility
            // leaves it editable whenever relocation is on.
            if (ipAddressVisibility ==  Parameter.Visible.INACTIVE)
            {
            	setIpAddressDisabled(true);
            }
            else if(ipAddressVisibility == Parameter.Visible.CONSTANT)
            {
            	setIpAddressReadOnly(true);
            }
			ipAddress = ipAddressParm.getValue();
			// A null value and the literal text "null" are both shown as an empty field, so save
			// writes back an empty string in their place.
			if (ipAddress == null || ipAddress.equals("null")) {
			    ipAddress = "";
			}
		}

		// Gateway
		gatewayParm = (ParameterText)knownParms.getParameter(70);
		Parameter.Visible gatewayVisibility = gatewayParm.getVisibility(); 

		if (gatewayVisibility == Parameter.Visible.NOT_SUPPORTED)
		{
			setGatewayRendered(false);
		}	
		else 
		{
			setGatewayRendered(true);
	        m_bIsSupported = true;    
            // Gateway follows the same visibility rules as the IP address field.
            if (gatewayVisibility ==  Parameter.Visible.INACTIVE)
            {
            	setGatewayDisabled(true);
            }
            else if(gatewayVisibility == Parameter.Visible.CONSTANT)
            {
            	setGatewayReadOnly(true);
            }
			gateway = gatewayParm.getValue();
			if (gateway == null || gateway.equals("null")) {
			    gateway = "";
			}
		}
		// The page is hidden only when all four parameters are NOT_SUPPORTED; any one supported
		// parameter keeps it visible.
		if (!m_bIsSupported){
			// set page not visible.
	        m_bHidden = true;
		}

		// Tracing support
		if (Logger.isEnterExitLoggable())
		{
			Logger.exiting();
		}

	}
	
	public String getIconImage()
	{
		return("");
	}

    public String getPropertiesDescription()
    {
		return("propDes");
    }

	public String getPropertiesTabTitle()
	{
		return(ImageConsoleStringFetcher.getString("EditHostRelocationPageBeanTOCTitle"));
	}

	public String getPropertiesTitle()
	{
		return(null);
	}

	public boolean isIconRendered()
	{
		return(false);
	}
	
	/**
	 * @see com.ibm.director.im.console.utils.GenericUIBean#getPageToBeValidatedID()
	 */
	protected String getPageToBeValidatedID()
	{
        // The base class uses this identifier when validating this page.
        return("EDIT_HOST_RELOCATION_PAGE");
	}
	
	/**
	 * Get the capabilities object 
	 * @return null
	 */
	public Capability getCapabilities()
    {
		return(null);
	}
    
	/**
	 * Save data to capability object
	 */
    public void save() 
    {
    	// Tracing support
		if (Logger.isEnterExitLoggable())
		{
			Logger.entering();
		}
		
		// Only parameters the target supports are written back; unsupported ones keep the values
		// they were loaded with.
		if (enableRelocationParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
		    enableRelocationParm.setValue(enableRelocation);
		}
		
		if (ipAddressParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
		    ipAddressParm.setValue(ipAddress);
		}
		
		if (gatewayParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
		    gatewayParm.setValue(gateway);
		}

		if (networkParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
		    // save network selection
		    SelectionList optionList = networkParm.getOptions();
		    Selection[] options = optionList.getSelections();
		    // The option whose id equals the chosen network is stored as the single value. If no
		    // id matches, the previous values stay as they were.
		    for (int i = 0; i < options.length; i++) {
		        if (network.equals(options[i].getId())) {
		            Selection[] values = new Selection[1];
		            values[0] = options[i];
		            networkParm.setValues(values);
		            break;
		        }
		    }
		}
		
		// Tracing support
		if (Logger.isEnterExitLoggable())
		{
			Logger.exiting();
		}

	}
	
	/**
	 * Returns all known parameters for this bean
	 * @return the list of known parameters
	 */
	public ParameterList getKnownParameters()
    {
		// Tracing support
		if (Logger.isEnterExitLoggable())
		{
			Logger.entering();
		}
		
		// This list uses the same IDs 68 to 71 as the action-based variant, but with different
		// names and a different list name.
		Parameter[] parms = new Parameter[]
        {
			new ParameterBoolean(68, "EnableRelocation", "Enable relocation"),
			new ParameterText(69, "IPAddress", "IP address", 0, 0),
			new ParameterText(70, "Gateway", "Gateway", 0, 0),
			new ParameterSelectionList(71, "Network", "Network", 0, 0)
        };
        
        ParameterList parmList =
            new ParameterList("EditHostRelocationBean", parms);
        
        // Tracing support
		if (Logger.isEnterExitLoggable())
		{
			Logger.exiting(parmList);
		}
        
        return parmList;
    }
	
	/**
	 * Returns whether this page is supported by the target
	 * @return true if page is supported
	 */
	private boolean isSupported()
	{
		return(m_bIsSupported);
	}
    
	/**
	 * Returns all of the supported settings/parms that need to be applied
	 * @return List of supported parms
	 */
    public List<Parameter> getSettingsFromBean()
    {
		// Tracing support
		if (Logger.isEnterExitLoggable())
		{
			Logger.entering();
		}
		
		Vector<Parameter> parameters = new Vector<Parameter>();
		
		// This returns the loaded parameter objects themselves, so anything save wrote to them is
		// carried along. The order is relocation flag, IP address, gateway, network.
		if (enableRelocationParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
		    parameters.add(enableRelocationParm);
		}
		
		if (ipAddressParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
		    parameters.add(ipAddressParm);
		}

		if (gatewayParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
		    parameters.add(gatewayParm);
		}

		if (networkParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
		    parameters.add(networkParm);
		}

        // Tracing support
		if (Logger.isEnterExitLoggable())
		{
			Logger.exiting(parameters);
		}
        
        return parameters;
    }
    
    /**
     * Value change listener for the enable relocation checkbox.
     */
    public void enableRelocationChangeListener(ValueChangeEvent vce){
        Object newValue = vce.getNewValue();
        // The new value is compared with Boolean.TRUE; false or any other value turns relocation
        // off.
        if (newValue.equals(true)) {
            setEnableRelocation(true);
        }
        else
        {
        	setEnableRelocation(false);
        }
    }
}
