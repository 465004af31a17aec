/*
 * Backs a JSF panel that sets up a boot server through the migration service. The user picks an OS
 * type, selects an operating system in a navigator table, and enters an HTTP port and a confirmed
 * password. The constructor shows a message if a server already exists, then fills the OS type
 * drop-down from operating system resources, filtered by a fixed list of type codes. validate
 * checks the fields and flags the failing component; doOK runs validate, parses the port, reads
 * the selected node's OID and calls setupTpmfiServer, hiding the panel on success. Changing the
 * drop-down clears messages and refreshes the table's collection.
 */
package com.ibm.director.im.console.tpmfi;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.TPMfIException;
import com.ibm.director.im.common.interfaces.service.TpmfiMigrationService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tpmfi.TPMfIServer;
import com.ibm.director.im.console.navmodel.TPMfIDiscoverCollection;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.utils.TaskActivator;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavNodeId;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.widgets.UINavigator;
import com.ibm.usmi.console.widgets.navigator.INavController;
import com.ibm.usmi.properties.OSTypeProperty;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

import pagecode.PageCodeBase;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2010, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class TPMfIBootServerInfoPanel extends GenericUIBean {

	public static final String PAGE_NAME = "com.ibm.director.im.console.tpmfi.TPMfIBootServerInfoPanel"; //$NON-NLS-1$

	/**
	 * Component IDs that validate can mark invalid; the last failing check decides which one is
	 * used.
	 */
	private static final String PASSWORD_COMPONENT = "javaAPIConfirmPasswordInput";
	private static final String HTTP_PORT_COMPONENT = "httpPortInput";
	private static final String OSTYPE_COMPONENT = "osTypeList";
	private static final String OS_COMPONENT = "os_systemsTable";

	/**
	 * Navigator table read by getSelectedOID, isOperatingSystemSelected and refreshCollection.
	 */
	private static final String COMPONENT = OS_COMPONENT;
	
	public static final String OS_CRITERIA = "OperatingSystem";
	
    /**
     * Value of the drop-down's first entry; while it is selected, validate reports an error and
     * isPasswordsAndPortDisabled returns true.
     */
    public static final String SELECT_ITEM       = "selectItem";

	// Password
    private String password = "";
    /**
     * Must equal password exactly for validate to pass; both start empty, so two untouched fields
     * match.
     */
    private String confirmPassword = "";
	// http port
    private String httpPort = "";
    // panel is rendered or not
    private boolean rendered = true;
    // operating systems list
    private String selectedOSType = "";
    /**
     * Rebuilt by setUpOperatingSystemTypesList, which always starts it with the placeholder entry.
     */
    private List<SelectItem> operatingSystemTypeList = new ArrayList<SelectItem>();
    /**
     * Property read from each operating system resource to get its type code.
     */
    private static final String PROPID_OSTYPE = "OSType";
    /**
     * Accepted type codes, stored as strings; filled by the constructor before the drop-down is
     * built.
     */
    private List <String> validOperatingSystemTypes = new ArrayList<String>();
    // TPMfI service
    private TpmfiMigrationService migrationService = Activator.getTpmfiMigService();
    // Environment
    private IMEnvironment env = new IMEnvironment(ImageLocale.current(),null);

    public TPMfIBootServerInfoPanel() {
        // A non-null server only triggers a message naming it; the panel is still built normally.
        TPMfIServer server = migrationService.getTpmfiServer(env);
    	if (server != null) {
            String name = server.getName();
            Object[] parms = new Object[] {name};
            ErrorMessageHelper.displayMessage(ConsoleThreadContext.getCurrent().getPortletRequest(),
            	ImageConsoleStringFetcher.getString("TPMFI_HAS_ALREADY_BEEN_DISCOVERED", ImageLocale.current(),parms));
    	}
    	// Order matters: with the valid codes not yet loaded, every resource would be filtered out
    	// of the drop-down.
    	initializeValidOperatingSystemTypesList();
    	setUpOperatingSystemTypesList();
    	
    } // end TPMfIBootServerInfoPanel
    
    /**
     * Initialize the list of OS type codes that could be for the TPMfI Boot Server
     */
    private void initializeValidOperatingSystemTypesList() {
    	// Matched with String equality against the OSType property value, so a value such as "09"
    	// or " 9" would not match "9".
    	validOperatingSystemTypes.add("9");
        validOperatingSystemTypes.add("29");
        validOperatingSystemTypes.add("36");
        validOperatingSystemTypes.add("67");
    	validOperatingSystemTypes.add("69");
        validOperatingSystemTypes.add("70");
        validOperatingSystemTypes.add("71");
        validOperatingSystemTypes.add("72");
        validOperatingSystemTypes.add("76");
        validOperatingSystemTypes.add("77");
    } 

	private final void setUpOperatingSystemTypesList() {
        List<String> osTypesAvailable = new ArrayList<String>();
		String sSelectItemText = ImageConsoleStringFetcher.getString("SourcePageBeanSelectItem",ImageLocale.current()); 
		// The list is cleared first so a rebuild starts from scratch; the placeholder is added and
		// selected before any resources are read.
		operatingSystemTypeList.clear();
		SelectItem  item = new SelectItem();
		item.setLabel(sSelectItemText);
		item.setValue(SELECT_ITEM);
		operatingSystemTypeList.add(item);
		setSelectedOSType(SELECT_ITEM);
		
		ResourceListCriteria rlc = new ResourceListCriteria(OS_CRITERIA);
		ResourceInstance[] riArray = null;
		
		if (rlc!=null) {
			riArray = ResourceManager.getResources(rlc);
		}
		
		// Each resource adds at most one entry, and only when it has an OSType property with a
		// code that is in the valid list and not already seen. For example, resources with types
		// 9, 9 and 5 give a single entry, for 9.
		if(riArray!=null && riArray.length > 0) {
			for(int i=0;(i<riArray.length);i++) {
		        Property osTypeProp = riArray[i].getProperty(PROPID_OSTYPE);
				if (osTypeProp != null) {
				    String osType = osTypeProp.getValue();
				    if (validOperatingSystemTypes.contains(osType) ) {
		                if (!osTypesAvailable.contains(osType)) {
		                		try {
		                		// The code is marked as seen before parsing, so if its display
		                		// lookup fails it is not retried for later resources.
		                		osTypesAvailable.add(osType);
		                    	// convert string to int value
		                    	int osTypeIntValue = Integer.parseInt(osType);
		                	// get string value displayed to the screen for OSType
		                    	OSTypeProperty osProp = new OSTypeProperty(osTypeIntValue,ImageLocale.current());
	                    	// The label is the display value for the current locale, while the
	                    	// option value stays the raw code string.
	                    	String screenValue = osProp.getDisplayValue();
		                     	item = new SelectItem();
						        item.setLabel(screenValue);
	    						item.setValue(osType);
	    						operatingSystemTypeList.add(item);
		                		}catch (Exception e) {
		                        // A failure for one code logs the exception and shows a generic
		                        // message, then the loop moves on to the next resource.
		                        String msg =  ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", ImageLocale.current()); 
		                        Logger.severe("Displaying message to screen '"+msg+"' because of following exception:");
		                	    Logger.throwing(e);
		                		displayMessage(msg);
		                		} // end catch
		                    } // end if <osType>
				    } // end if <validOsType>
				} // end if
			} // end for 
		} // end if
		
	} // end setUpOperatingSystemTypesList

	
	public static TPMfIBootServerInfoPanel getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        // Resolves the bean named TPMfIBootServerInfoPanel through the current FacesContext, so
        // callers get the instance the page is bound to.
        return (TPMfIBootServerInfoPanel)fc.getApplication().createValueBinding( "#{TPMfIBootServerInfoPanel}" ).getValue(fc);
    }
    /**
     * Return the name of this navElement 
     */
    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    public PageStatus validate() {
        // Checks run in this order: OS type, OS selection, password match, HTTP port. Each failing
        // check overwrites errorMsg and component, so only the last failure is shown and marked.
        // Example: with no OS type and mismatched passwords, only the password message appears, on
        // the confirm field.
        PageStatus status = PageStatus.VALID;
        String component = null;
        String errorMsg = null;
        
        if (getSelectedOSType().equals(SELECT_ITEM) ) {
                errorMsg =  ImageConsoleStringFetcher.getString("TPMFI_OS_TYPE_MUST_BE_SELECTED", ImageLocale.current()); 
                status = PageStatus.ERROR;
                component = OSTYPE_COMPONENT;
        	} // end if
        
        if (!isOperatingSystemSelected() ) {
            errorMsg =  ImageConsoleStringFetcher.getString("TPMFI_OS_MUST_BE_SELECTED", ImageLocale.current()); 
            status = PageStatus.ERROR;
            component = OS_COMPONENT;
    	} // end if

        
        if (!password.equals(confirmPassword)) {
            errorMsg =  ImageConsoleStringFetcher.getString("JAVA_API_PASSWORDS_DO_NOT_MATCH", ImageLocale.current()); 
            status = PageStatus.ERROR;
            component = PASSWORD_COMPONENT;
        }
        	
        try {
			// An empty port passes; a non-empty one must parse as an int above zero, so "0" and
			// "-1" fail the range check and "abc" reaches the catch.
			if (!"".equals(httpPort)) {
				int httpPortIntValue = Integer.parseInt(httpPort);
				if (httpPortIntValue <= 0 ) {
					status = PageStatus.ERROR;
		            component = HTTP_PORT_COMPONENT;
					errorMsg =  ImageConsoleStringFetcher.getString("HTTP_PORT_NUMBER_GREATER_THAN_ZERO", ImageLocale.current()); 
				}	
			} // end if
		} catch (NumberFormatException e) {
					status = PageStatus.ERROR;
					component = HTTP_PORT_COMPONENT;
					errorMsg =  ImageConsoleStringFetcher.getString("NumericValueRequired", ImageLocale.current()); 
		} // end catch
					
		if (status == PageStatus.ERROR) {
            // The message is shown only on error; the component is flagged only when it resolves
            // to a UIInput.
            if (errorMsg != null) {
                FacesContext fc = FacesContext.getCurrentInstance();
                ErrorMessageHelper.displayMessage(fc, errorMsg );
            }
            if (component != null) {
                final UIComponent uiComp = PageCodeBase.findComponentInRoot(component);
                if (uiComp instanceof UIInput) {
                    ((UIInput)uiComp).setValid(false);
                }
            }
        }
       
        return status;
    }

    @Override
    public void performPostProcessing() {
    }

    @Override
    public void performPreProcessing() {
    }

	/**
	 * Only the first selected node counts; its unique ID is trimmed and parsed as a long. Returns
	 * 0 when nothing is selected, or when parsing fails after the generic message is shown.
	 */
	public long getSelectedOID() {
	    long oid = 0;
	    UINavigator targetsNav = JSFUtils.getNavWidget(COMPONENT);
	    INavController targetsNavController = targetsNav.getNavController();
	    // Returns nodes selected. May be empty.
	    List<INavNode> targetsLstNodes = targetsNavController.getSelectedNodes();
	    try {
	    	if (targetsLstNodes != null && !targetsLstNodes.isEmpty()) {
	    		INavNodeId nodeId = targetsLstNodes.get(0).getNodeId();
	    		String sOid = nodeId.getUniqueId();
	    		oid = Long.parseLong(sOid.trim());
	    	}
	    } catch(Exception e) { // catch any additional Java errors
	        String msg =  ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", ImageLocale.current()); 
	        Logger.severe("Displaying message to screen '"+msg+"' because of following exception:");
	        Logger.throwing(e);
	        displayMessage(msg);
	    }
	    return oid;
	}
	
	
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	
	public String getConfirmPassword() {
		return confirmPassword;
	}

	public void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
	}

	public String getHttpPort() {
		return httpPort;
	}

	public void setHttpPort(String httpPort) {
		this.httpPort = httpPort;
	}

	public String getSelectedOSType() {
		return selectedOSType;
	}

	public void setSelectedOSType(String selectedOSType) {
		this.selectedOSType = selectedOSType;
	}

	public List<SelectItem> getOperatingSystemTypeList() {
		return operatingSystemTypeList;
	}

	public void setOperatingSystemTypeList(List<SelectItem> operatingSystemTypeList) {
		this.operatingSystemTypeList = operatingSystemTypeList;
	}

	public boolean isPasswordsAndPortDisabled () {
		// Stays disabled until a real OS type replaces the placeholder.
		if (getSelectedOSType().equals(SELECT_ITEM) ){
			// Only enable if OS Type is selected
			return true;
		} else {
			return false;
		}
	} // end isPasswordsAndPortDisabled
	
	public boolean isPanelRendered() {
		return rendered;
	}

	public void setPanelRendered(boolean rendered) {
		this.rendered = rendered;
	}
	
	public boolean isOperatingSystemSelected() {
	    UINavigator targetsNav = JSFUtils.getNavWidget(COMPONENT);
	    INavController targetsNavController = targetsNav.getNavController();
	    // Returns nodes selected. May be empty.
	    List<INavNode> targetsLstNodes = targetsNavController.getSelectedNodes();
	    if (targetsLstNodes != null && !targetsLstNodes.isEmpty()) {
	        return true;
	    } else {
	    	return false;
	    }
	} // end isOperatingSystemSelected

    public void doOK(ActionEvent e) {
        // Proceeds only when validation passes; validate has already shown any error.
        PageStatus s = validate();
        if (s != PageStatus.ERROR) {
           try {
        	   // The port is parsed again because the bean keeps it as a string.
        	   int httpPortIntValue = Integer.parseInt(httpPort);
        	   long oid = getSelectedOID();
        	   // The OID is 0 when getSelectedOID found no usable selection, and that value is
        	   // passed on as it is.
        	   migrationService.setupTpmfiServer(oid,httpPortIntValue,password, env);
        	   // The panel is hidden only after setup returns without throwing.
        	   setPanelRendered(false);
        	   ErrorMessageHelper.displayMessage(ConsoleThreadContext.getCurrent().getPortletRequest(),
        		ImageConsoleStringFetcher.getString("DISCOVER_TPMFI_COMPLETED", ImageLocale.current()));

        	   } catch (NumberFormatException ex) {
        	   Logger.throwing(ex);
               ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), ImageConsoleStringFetcher.getString("NumericValueRequired"));
               } catch (TPMfIException ex) {
               Logger.throwing(ex);
               // Service failures show the exception's own message; any other exception shows the
               // generic error-log message.
               String msg = ex.getMessage();
               ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
        	   } catch (Exception ex) {
               Logger.throwing(ex);
               ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
        	   }	
        }
    }

    public void doCancel(ActionEvent e) {
        IThreadContext threadCont = ThreadContextService.getCurrent();
        // The page is closed only when both the thread context and its INavGuiService attribute
        // are present; otherwise nothing happens.
        if (threadCont != null) {
            INavGuiService gui = (INavGuiService)threadCont.getAttribute( INavGuiService.class.getName() );
            if (gui != null) {
                gui.closePage();
            }
        }
    }
    
    public String closeButtonAction(){
		TaskActivator.closePortlet();
		// A null outcome keeps JSF on the current view after the portlet close request.
		return null;
	}
    
    /**
     * Value change listener for selection change of the combo box
     * @param valueChangedEvent
     */
    public void onSelectionChange(ValueChangeEvent valueChangedEvent) {
        // Stores the new value as a string, so validate and isPasswordsAndPortDisabled can compare
        // it to the placeholder with equals.
        setSelectedOSType(valueChangedEvent.getNewValue().toString());
        // Old error messages are cleared before the table is refreshed for the new choice.
        clearAllErrorMessages();
        refreshCollection();

    }
    public void refreshCollection() {
        // Need to refresh the operating systems table collection
        INavCollection coll = JSFUtils.getNavCollection(COMPONENT);
        // The refresh runs only when the table's collection is a TPMfIDiscoverCollection; any
        // other collection is left as it is.
        if(coll instanceof TPMfIDiscoverCollection) {
        	TPMfIDiscoverCollection dC = (TPMfIDiscoverCollection) coll;
            dC.refresh();
        }
    }


}
