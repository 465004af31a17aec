/*
 * Wizard page that holds the network details table and a host name for the migrate action.
 * getKnownParameters declares the host name text, the table and an edit button constant.
 * loadDataFromCapabilityObject lets the superclass load the table, then reads the host name and
 * shows the page when that parameter is supported. validate saves the table and checks the row
 * selection when the table is supported, copies the host into its parameter and validates it
 * remotely. The edit dialog bean reaches this page through getInstance and the nav widget id.
 */
package com.ibm.director.im.console.wizards.migrate;

import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;

import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;

/**
 *  Bean that manages the Network Details page in the 
 *  Migrate wizard.
 */
@Copyright("\n\n"
+"Licensed Materials - Property of IBM\n\n"
+"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n"
+"US Government Users Restricted Rights - Use, duplication or\n"
+"disclosure restricted by GSA ADP Schedule Contract with\n"
+"IBM Corp.\n\n\n")
public class MigrateNetworkDetailsPageBean extends GenericUITableBean implements IWizardSubstepPage {
    public final static String PAGE_NAME = "migrateNetworkDetailsPageBean";
    
    private static final String MIGRATE_NETWORK_DETAILS_BEAN = "migrateNetworkDetailsBean";
    /**
     * Package-visible so the edit dialog bean can fetch the selected row from this widget and
     * refresh it after writing to the row.
     */
    protected static final String MIGRATE_NETWORK_DETAILS_NAV_WIDGET = "migrateNetworkDetailsNavWidget";
    
    private ParameterText hostNameParm = null;
    /**
     * Starts as NOT_SUPPORTED and changes only when loadDataFromCapabilityObject finds the host
     * name parameter.
     */
    private Parameter.Visible hostNameParmVisibility = Parameter.Visible.NOT_SUPPORTED;
    
    /**
     * Host name bound to the page input. It is cleared by reset and, once, by destroy.
     */
    private String host = null;
    
    public String getHostName() {
    	return host;
    }
    
    public void setHostName(String name) {
    	host = name;
    }
    
    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    @Override
    protected int getParameterId() {
    	// This id is the same one given to the ParameterTable in getKnownParameters.
    	return 217;
    }

    @Override
    protected  String getComponent() {
        return MIGRATE_NETWORK_DETAILS_NAV_WIDGET;
    }

   @Override
   public void performPostProcessing() {
        clearAllErrorMessages();
    }

   @Override
   public void performPreProcessing() {
        clearAllErrorMessages();
	}
		
   @Override
   public void reset() {
       // Clearing isInitialized along with the host makes the next use of the page start from
       // fresh data.
       host = null;
	   isInitialized = false;
   }

   @Override
   public PageStatus validate(boolean isValidate) {
	   // The row selection is checked only when the table is supported. A bad selection returns
	   // ERROR before any remote call.
	   if (m_tableVisibility != Parameter.Visible.NOT_SUPPORTED) {
		   save();
		   if (validateRowSelection() != PageStatus.VALID) {
			   return PageStatus.ERROR;
		   }
	   }
       
	   // The current input is copied into the parameter just before sending, so the capability
	   // carries what the user typed, not the loaded value.
	   hostNameParm.setValue(host);
	   
	   // Only the host name parameter is sent here; the table rows are validated by the edit
	   // dialog.
	   Parameter [] pList = new Parameter[1];
	   pList[0] = hostNameParm;
       ParameterList list = new ParameterList(pList);
       
       Capability capability = new Capability(19, 
               "Migrate Virtual Server", 
               "Migrate Virtual Server task", 
               list);
       CustomizationCollection cust = new CustomizationCollection();
       cust.setCapabilities(capability);
       
       return validateStep(cust);
	}

	public static MigrateNetworkDetailsPageBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        return(MigrateNetworkDetailsPageBean)fc.getApplication()
        	.createValueBinding("#{" +  MIGRATE_NETWORK_DETAILS_BEAN + "}")
        	.getValue(fc);
    }

	@Override
	public String getWizardDescription() {
		return ImageConsoleStringFetcher.getString(
				"MigrateNetworkDetailsDescription");
	}

	@Override
	public String getWizardTOCTitle() {
		return ImageConsoleStringFetcher.getString(
				"MigrateNetworkDetailsTitle");
	}
	
    @Override
    public String getWizardTitle() {
		return ImageConsoleStringFetcher.getString(
				"MigrateNetworkDetailsTitle");
    }

    /**
     * Parameters known to this page for the migrate action; null for any other action.
	 */
    @Override
    public ParameterList getKnownParameters(int action) {
    	// Only action 19 gets parameters; every other action gets null.
    	if (action == 19) {
	    	Parameter [] parms = new Parameter[3];
	    	
	    	ParameterText hostName = new ParameterText(
                    216,
                    "Network details host name",
                    "Network details' host name");
	    	
	    	ParameterTable table = new ParameterTable(
	                217,
	                "Network details",
	                "Network details", 
	                0L, 0L);
	    	
	    	ParameterConstant   editButton = new ParameterConstant(
                    228,
                    "edit Button",
                    "Edit Button");
	    	
	    	parms[0] = hostName;
	    	parms[1] = table;
	    	parms[2] = editButton;
	    	
	    	ParameterList parmList = new ParameterList(
	                "CaptureVSNetworkMappingBean",parms);
	    	return parmList;
    	}	
    	
        return null;	
    }

	@Override
	public void loadDataFromCapabilityObject(Capability capability) {

	   	ParameterList knownParms = capability.getKnownParameterList();
	   	// The superclass loads first, then the host name. This method only ever clears m_bHidden,
	   	// so otherwise the hidden state is whatever the superclass left.
	   	super.loadDataFromCapabilityObject(capability);
	   	
	   	hostNameParm = (ParameterText) knownParms.getParameter(216);
		if (hostNameParm != null) {
			hostNameParmVisibility = hostNameParm.getVisibility();
            if (hostNameParmVisibility != Parameter.Visible.NOT_SUPPORTED) {
                host = hostNameParm.getValue();
                
                /* a supported host name means this page is shown */
                m_bHidden = false;
            }
		}
	}
	
    /**
    *@return the parms for the wizard name (string), the bean that manages the wizard
    *(migrateNetworkDetailsBean), and the nav widget for the table 
    *(migrateNetworkDetailsNavWidget)
    */
   @Override
   public String getHomeParms() {
   	// Joins three fields with commas: the localized title, the bean name and the nav widget id.
   	return getWizardTitle() + "," + MIGRATE_NETWORK_DETAILS_BEAN + "," + MIGRATE_NETWORK_DETAILS_NAV_WIDGET;
   }
   
    @Override
    public void destroy()
    {
        // The host is cleared only on the first destroy, but super.destroy runs on every call.
        if (!isDestroyed())
        {
            host = null;
        }  
        
        super.destroy(); 
    } 

    @Override
    public String getEditTaskID() {
    	return null;
    }
    
    /**
     * Summary text for this page.
     */
	public String getSummary() {
		// Layout: a leading newline and heading, then a newline and two spaces before the host
		// line, then a newline and one space before the table summary.
		StringBuffer buffer = new StringBuffer("\n");
		buffer.append(ImageConsoleStringFetcher.getString(
                "MigrateNetworkDetailsForSummary"));
		
		buffer.append("\n  ");
        
        String[] subs = { getHostName() };
        buffer.append(ImageConsoleStringFetcher.getString(
                "MigrateNetworkDetailsHostNameForSummary", subs));
		
		buffer.append("\n ");
		buffer.append(JSFUtils.getTableSummary(m_tableParm));
		return buffer.toString();
	}
	
    @Override
    public List<Parameter> getSettingsFromBean() {
        List<Parameter> parameters = new Vector<Parameter>();
        // The table comes before the host name parameter in this list.
        parameters.add(m_tableParm);
        parameters.add(hostNameParm);
        return parameters;
    }

    /**
     * This page is never the last substep.
     */
    public boolean isLastSubstep() {
        return false;
    }
}
