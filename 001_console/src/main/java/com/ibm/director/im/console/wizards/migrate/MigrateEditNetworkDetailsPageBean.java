/*
 * Edits one selected row of the network details table in a dialog. The first getter the dialog
 * renders reads the row's parameters from the selected node of the parent table widget, copies
 * their values into editable fields and snapshots the originals. OK writes the fields back into
 * those row parameters, refreshes the table and, unless DHCP is on, sends the row for remote
 * validation through validateStep; a valid result hides the dialog. Cancel writes the snapshot
 * back instead. Both paths clear the loaded flag so the next opening reads the newly selected row.
 */
package com.ibm.director.im.console.wizards.migrate;

import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;

/**
 Bean that backs the migrate edit network details dialog. It is not a wizard screen:
 OK validates the edited row and hides the dialog, cancel restores the original
 values and hides the dialog.
*/
@Copyright("\n\n"
+"Licensed Materials - Property of IBM\n\n"
+"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n"
+"US Government Users Restricted Rights - Use, duplication or\n"
+"disclosure restricted by GSA ADP Schedule Contract with\n"
+"IBM Corp.\n\n\n")
public class MigrateEditNetworkDetailsPageBean extends GenericUIBean {

    /**
     * The dialog takes its container type from the table page bean, so that bean must be
     * resolvable whenever this one is created.
     */
    public MigrateEditNetworkDetailsPageBean() {
        //get the containerType of the Parent (host backing) and set this containerType
        MigrateNetworkDetailsPageBean logicalParent = 
        		MigrateNetworkDetailsPageBean.getInstance();
        int containerType = logicalParent.getContainerType();
        setContainerType(containerType);               
    }

    /**
     * Parameter objects of the selected row, filled by loadRowData. saveUserEntries and
     * discardUserEntries call setValue on them and then refresh the table widget.
     */
    private ParameterText networkNameParm = null;
    private ParameterBoolean dhcpParm = null;
    private ParameterText ipAddressParm = null;
    private ParameterText gatewayParm = null;
    private ParameterText netmaskParm = null;
    private ParameterText dns1Parm = null;
    private ParameterText dns2Parm = null;
    private ParameterText domainParm = null;
      
    /**
     * Values bound to the dialog inputs. A parameter that is absent or NOT_SUPPORTED leaves its
     * field at this default of empty text or false.
     */
    private String networkNameValue = "";
    private boolean dhcpValue = false;
    private String ipAddressValue = "";
    private String gatewayValue = "";
    private String netmaskValue = "";
    private String dns1Value = "";
    private String dns2Value = "";
    private String domainValue = "";
    
    private String targetAction = "";
    
    /**
     * Set by the first loadRowData call and cleared only by a successful doOK or by doCancel.
     * Until it is cleared, the getters keep returning the fields of the row that was loaded first.
     */
    private boolean dataLoaded = false;
    private boolean origDhcpValue;
    /**
     * Holds six values in this order: ip, gateway, netmask, dns1, dns2, domain. discardUserEntries
     * reads indexes 0 to 5 in the same order, so both places must change together.
     */
    private String [] origConfigValues;
 
    /**
     * Resolves the session's dialog bean through its EL name, which needs a current FacesContext.
     */
    public static MigrateEditNetworkDetailsPageBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        return(MigrateEditNetworkDetailsPageBean)fc.getApplication().
        	createValueBinding("#{migrateEditNetworkDetailsBean}").getValue(fc);
    }
    
    /**
       The dialog needs to access the model of the selected table row, 
       and write back to it.
     */
    private void loadRowData() {
    	  // Every getter calls this method, so whichever one the page renders first triggers the
    	  // single load for this opening of the dialog.
    	  if (!dataLoaded) {
    	        ParameterList parametersList = 
    	            JSFUtils.getSelectedNodes(MigrateNetworkDetailsPageBean.MIGRATE_NETWORK_DETAILS_NAV_WIDGET);
    	        
            networkNameParm =  (ParameterText) 
            	parametersList.getParameter(225);
            dhcpParm =         (ParameterBoolean)
            	parametersList.getParameter(218);
            ipAddressParm =    (ParameterText)
            	parametersList.getParameter(219);
            gatewayParm =      (ParameterText)
            	parametersList.getParameter(220);
            netmaskParm =      (ParameterText)
            	parametersList.getParameter(221);
            dns1Parm =         (ParameterText)
            	parametersList.getParameter(222);
            dns2Parm =         (ParameterText)
            	parametersList.getParameter(223);
            domainParm =       (ParameterText)
            	parametersList.getParameter(224);

            // Each value is copied only when its parameter exists and is supported; otherwise the
            // field keeps its default.
            if (networkNameParm != null && networkNameParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
                networkNameValue  = networkNameParm.getValue();
            }

            if (dhcpParm != null && dhcpParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
                dhcpValue = dhcpParm.getValue();
            }
            
            if (ipAddressParm != null && ipAddressParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
                ipAddressValue = ipAddressParm.getValue();
            }
            
            if (gatewayParm != null && gatewayParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
                gatewayValue = gatewayParm.getValue();
            }
            
            if (netmaskParm != null && netmaskParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
                netmaskValue = netmaskParm.getValue();
            }
            
            if (dns1Parm != null && dns1Parm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
                dns1Value = dns1Parm.getValue();
            }
            
            if (dns2Parm != null && dns2Parm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
                dns2Value = dns2Parm.getValue();
            }
            
            if (domainParm != null && domainParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
                domainValue = domainParm.getValue();
            }
            
            // The snapshot is taken right after the values are read, so it holds the row as it was
            // when the dialog opened. The network name is left out because neither save nor
            // discard writes it.
            origDhcpValue = dhcpValue;
            String [] origVals= new String [] {ipAddressValue, gatewayValue, netmaskValue, dns1Value, dns2Value, domainValue};
            origConfigValues = origVals;
            
    	    dataLoaded = true;
    	  }
    }
    
    /** 
     * stash what's been entered to the model
     */
    private void saveUserEntries() {
        // With DHCP on, the static fields are written to the model as empty text while the bean
        // fields keep what was typed. For example, if the user enters an IP and then checks DHCP,
        // the model gets an empty IP, but unchecking DHCP before OK shows the typed IP again.
        dhcpParm.setValue(dhcpValue);
        ipAddressParm.setValue(dhcpValue ? "" : ipAddressValue);
        gatewayParm.setValue(dhcpValue ? "" : gatewayValue);
        netmaskParm.setValue(dhcpValue ? "" : netmaskValue);
        dns1Parm.setValue(dhcpValue ? "" : dns1Value);
        dns2Parm.setValue(dhcpValue ? "" : dns2Value);
        domainParm.setValue(dhcpValue ? "" : domainValue);
        JSFUtils.refreshCollection(MigrateNetworkDetailsPageBean.MIGRATE_NETWORK_DETAILS_NAV_WIDGET);
    }
    
    /**
     * restore the values the row had when the dialog was opened
     */
    private void discardUserEntries() {
        // Depends on loadRowData having filled the snapshot during this opening of the dialog.
        dhcpParm.setValue(origDhcpValue);
        ipAddressParm.setValue(origConfigValues[0]);
        gatewayParm.setValue(origConfigValues[1]);
        netmaskParm.setValue(origConfigValues[2]);
        dns1Parm.setValue(origConfigValues[3]);
        dns2Parm.setValue(origConfigValues[4]);
        domainParm.setValue(origConfigValues[5]);
        JSFUtils.refreshCollection(MigrateNetworkDetailsPageBean.MIGRATE_NETWORK_DETAILS_NAV_WIDGET);
    }

    /**
     * Saves the entries to the model and validates the edited row
     */
    @Override
    public PageStatus validate(boolean isValidate) {
    	// Entries are written to the row before any check, so a failed validation still leaves
    	// them in the model. doOK then keeps the dialog open, and only Cancel puts the snapshot
    	// back.
    	saveUserEntries();

        // if DHCP is set, nothing else matters
    	if (dhcpValue) {
    		// With DHCP on, the row is reported valid without a remote call.
    		return PageStatus.VALID;
    	}
    		
        /****** 
         * not the DHCP case, validate the 1 row remotely */
        ParameterList list = new ParameterList(getSettingsFromBean());
        
        // The capability carries all eight row parameters, in the order built by
        // getSettingsFromBean.
        Capability capability = new Capability(19, 
                "Migrate Virtual Server", 
                "validate 1 row parms in network details table", 
                list);
        
        CustomizationCollection cust = new CustomizationCollection();
        cust.setCapabilities(capability);
        return validateStep(cust);
    }
    
    /**
     * Retrieve the settings from the subcontainer bean. 
     * 
     * @return   List - List of the parameters of the edited row.
     */
    @Override
    public List<Parameter> getSettingsFromBean() {
        // The order is name, dhcp, ip, gateway, netmask, dns1, dns2, domain. Each entry is the
        // reference loadRowData set, which may be null if the row has no such parameter.
        List<Parameter> parameters = new Vector<Parameter>();
        parameters.add(networkNameParm);
        parameters.add(dhcpParm);
        parameters.add(ipAddressParm);
        parameters.add(gatewayParm);
        parameters.add(netmaskParm);
        parameters.add(dns1Parm);
        parameters.add(dns2Parm);
        parameters.add(domainParm);
        
        return parameters;
    }

    
    /**
     *  Hides the dialog only when the entries are valid.
     */
    public String doOK() {
        // If validation is not VALID, the dialog stays open with the entered values and dataLoaded
        // stays set, so the fields are not reloaded from the row.
        if (validate(false) == PageStatus.VALID) {
            INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
	        guiService.hideDialog();
    		dataLoaded = false;
        }
		return "";
    }

    public String doCancel() {
    	// The original values are restored before the dialog is hidden, and the loaded flag is
    	// cleared so the next opening reads the selected row again.
    	discardUserEntries();
        INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
        guiService.hideDialog();
        dataLoaded = false;
        return "";
    }

    /**
     * Localized text of what the dialog is for, parametrized with the network name.
     */
    public String getDialogPrompt() {
    	// Loads the row first so the prompt can include the network name even if it renders before
    	// any field.
    	loadRowData();
    	String [] sub = { networkNameValue };
        return ImageConsoleStringFetcher.getString(
        		"MigrateEditNetworkDetailsDialogPrompt", sub);
    }
    
    /**
     * Getters and setters
     */
    public boolean isDhcpValue() {
		// Each getter loads the row on first use. The setters do not load it; they only replace
		// the bean field that saveUserEntries later writes to the model.
		loadRowData();
		return dhcpValue;
	}

	public void setDhcpValue(boolean dhcpValue) {
		this.dhcpValue = dhcpValue;
	}

	public String getIpAddressValue() {
		loadRowData();
		return ipAddressValue;
	}

	public void setIpAddressValue(String ipAddressValue) {
		this.ipAddressValue = ipAddressValue;
	}

	public String getGatewayValue() {
		loadRowData();
		return gatewayValue;
	}

	public void setGatewayValue(String gatewayValue) {
		this.gatewayValue = gatewayValue;
	}

	public String getNetmaskValue() {
		loadRowData();
		return netmaskValue;
	}

	public void setNetmaskValue(String netmaskValue) {
		this.netmaskValue = netmaskValue;
	}

	public String getDns1Value() {
		loadRowData();
		return dns1Value;
	}

	public void setDns1Value(String dns1Value) {
		this.dns1Value = dns1Value;
	}

	public String getDns2Value() {
		loadRowData();
		return dns2Value;
	}

	public void setDns2Value(String dns2Value) {
		this.dns2Value = dns2Value;
	}

	public String getDomainValue() {
		loadRowData();
		return domainValue;
	}

	public void setDomainValue(String domainValue) {
		this.domainValue = domainValue;
	}
	
    public void setTargetAction(String targetAction) {
        this.targetAction = targetAction;
    }

    public String getTargetAction() {
        // When the target is unset or empty, it falls back to the id of the form panel dialog
        // subcontainer, and that id is kept for later calls.
        if (this.targetAction == null || this.targetAction.length() == 0) {
            this.targetAction = UIUsmcForm.getFormPanelDialogSubcontainer().getId();
        }
        return targetAction;
    }
    
    /**
     * Unlike isDhcpValue, this returns the field without loading the row, so before the first load
     * it reports the default false.
     */
    public boolean isDhcpEnabled() {
        return dhcpValue;
    }
    
    public void dhcpCheckBoxValueChanged(ValueChangeEvent vce) {
        // The checkbox's new value is stored right away, so isDhcpEnabled reflects it before the
        // form is submitted with OK.
        Boolean newValue = (Boolean) vce.getNewValue();
        setDhcpValue(newValue);
    }
    
    /**
     * All three Ajax refresh hooks return the UIFacesUtils defaults unchanged.
     */
    @Override
    public String getDefaultAjaxRefreshSubmitOnStart() {
        return UIFacesUtils.getDefaultAjaxRefreshSubmitOnStart();
    }

    @Override
    public String getDefaultAjaxRefreshSubmitOnComplete() {
        return UIFacesUtils.getDefaultAjaxRefreshSubmitOnComplete();
    }
    
    @Override
    public String getDefaultAjaxRefreshSubmitOnError() {
        return UIFacesUtils.getDefaultAjaxRefreshSubmitOnError();
    }
}
