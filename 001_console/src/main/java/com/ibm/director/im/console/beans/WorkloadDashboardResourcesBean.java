/*
 * Backing bean for a workload's resources dashboard. The constructor reads the target list from
 * the session's activation context and treats the first entry as the workload. It then resolves
 * that workload's high-availability flag into a localized label and builds the table-type dropdown
 * with the general table preselected. The other getters derive view state from the same first
 * target: the virtual appliance name, the operating state and the title. The four render flags
 * compare the selected dropdown value with the same constants stored in the options. Lookup
 * failures are logged, and are passed to the ensemble manager's diagnose call when debug logging
 * is on.
 */
package com.ibm.director.im.console.beans;

import com.ibm.director.im.common.dcm.WorkloadResource;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

/**
 * 
 * <p> Class Name: WorkloadDashboardResourcesBean.java </p>
 * <p> Function:
 * Backing bean for the workload resources dashboard.
 * </p>
 *
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class WorkloadDashboardResourcesBean extends IMConsoleBaseBean {

	/** The availability. */
	private String availability = "";  //$NON-NLS$
	
	/** The va name. */
	private String vaName = "";   //$NON-NLS$
	
	/** The workload state. */
	private String workloadState = "";   //$NON-NLS$
	
	/** The workloads. */
	private final List<IManageableElement> workloads;
	

	/**
	 * Options for the table-type dropdown. populateTableTypeItems fills the list only once, and
	 * setTableTypeItems may replace it.
	 */
	private List<SelectItem> tableTypeItems = new ArrayList<SelectItem>();
	/**
	 * Selected table key, which drives the is...Rendered flags. It is set to TABLE_GENERAL during
	 * construction, because the list is still empty when populateTableTypeItems first runs.
	 */
	private String tableTypeValue;
	
	/**
	 * These keys serve both as the SelectItem values and as the comparison values in the render
	 * flags; the labels are fetched separately.
	 */
	private static final String TABLE_GENERAL = "TABLE_GENERAL";  // $NON-NLS-1$
	private static final String TABLE_STORAGE = "TABLE_STORAGE";  // $NON-NLS-1$
	private static final String TABLE_NETWORK  = "TABLE_NETWORK";  //$NON-NLS-1$
	private static final String TABLE_TOP_CONSUMER  = "TABLE_TOP_CONSUMERS";  //$NON-NLS-1$
	
	
	
	/**
	 *  
	 * The constructor.
	 */
	public WorkloadDashboardResourcesBean() {
		
		// The session attribute must be present, or the call on context below throws a
		// NullPointerException.
		final IUserInterfaceActivationContext context = (IUserInterfaceActivationContext) UIFacesUtils
		.getSessionAttribute(FacesContext.getCurrentInstance(),
				"ACTIVATION_CONTEXT_KEY");
		
		// Every later method reads element 0, so the target list must be non-empty.
		workloads =  (List<IManageableElement>) context.getTargets();
		
		try {
			// If this lookup throws ResourceNotFoundException, availability keeps its initial
			// empty string.
			ResourceInstance workload = WorkloadResource.getWorkloadResource(workloads.get(0).getObjectID());
			
			// Fetching the value of "is Highly Available" for the workload.
			availability = WorkloadResource.getProperty(workload, "HighlyAvailable");
		
			// The comparison ignores case, so "TRUE" or "True" selects the HA-true label, while
			// null, "false" or any other value selects the HA-false label.
			if ( availability != null && availability.equalsIgnoreCase("true") ) // $NON-NLS
				availability = ImageConsoleStringFetcher.getString("DASHBOARD_HA_TRUE", ImageLocale.current());  // $NON-NLS
			else
				availability = ImageConsoleStringFetcher.getString("DASHBOARD_HA_FALSE", ImageLocale.current());  // $NON-NLS
			
		} catch(ResourceNotFoundException e) {
			// The exception is always recorded; the diagnosis below runs only with debug logging,
			// and any exception it raises is swallowed so construction still completes.
			Logger.throwing(e);
			if ( Logger.isDebugLoggable())
	        {
	            // Internal developer reporting - DEBUG logging
				try {
	                final ServerEnsembleManager sem = Activator.getEMServerService();
	                final DataObject dataObject = Activator.getDataObject();
	                if (sem != null) {
	                    sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
	                }
	            } catch(final Exception e1) {
	            }
	        }
		}			
		// Called after the try/catch, so the dropdown exists even when the workload lookup failed.
		populateTableTypeItems();
	}
	

	/** 
	 * Returns a flag that will be used to display the field for the virtual appliance
	 * only when there are resources that have a virtual appliance deployed.
	 * @return true if a virtual appliance is found, false otherwise
	 * 
	 */
	public boolean getVa(){

		// As a side effect, this sets vaName from the first deployed appliance. A view must
		// therefore evaluate getVa before getVaName, or vaName stays "" or keeps an older value.
		boolean show = false;
		List<IManageableElement> Mes = null;
		
		try {
			// Passes the element itself rather than its object ID.
			Mes = WorkloadResource.getVirtualAppliancesDeployed(workloads.get(0));

			if (Mes != null && ! Mes.isEmpty()) {
           
				// Only the first appliance is named, even when several are deployed.
				vaName = Mes.get(0).getProperty("DisplayName", ImageLocale.current()).getDisplayValue();
				show = true;
			}
		} catch(ResourceNotFoundException e) {
			// On lookup failure show stays false and vaName is left unchanged.
			Logger.throwing(e);
			if ( Logger.isDebugLoggable())
	        {
	            // Internal developer reporting - DEBUG logging
				try {
	                final ServerEnsembleManager sem = Activator.getEMServerService();
	                final DataObject dataObject = Activator.getDataObject();
	                if (sem != null) {
	                    sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
	                }
	            } catch(final Exception e1) {
	            }
	        }
		}
			
		return show;	

	}
	
	
	/**
	 * Refreshes workloadState as a side effect; getState returns whatever this method last read,
	 * or "" before it has run.
	 */
	public boolean getShowState(){
		
		boolean show = false;
		
		List<IManageableElement> Mes = workloads;
			
		// Guards against an empty target list; an empty list returns false without touching
		// workloadState.
		if (Mes != null  && ! Mes.isEmpty()) {
			
			workloadState = Mes.get(0).getProperty("OperatingState", ImageLocale.current()).getDisplayValue();
			
			// A null or empty display value hides the field. For example, "" gives false, while
			// "Started" gives true.
			if (workloadState != null && ! workloadState.equals("") )
				show = true;
		}
		
		return show;
	}
	
/**
 *  Getters / Setters
 */
	
	public String getAvailability() {
	
		// Holds the localized HA label, or "" if the constructor's lookup failed, unless the
		// setter has overwritten it.
		return availability;
	}
	
	public void setAvailability(String availability) {
		
		this.availability = availability;
		
	}
	
    public String getVaName() {
		
		return vaName;
		
	}
	
    public String getState() {
		
		return workloadState;
		
	}
    
    public void setVaName(String vaName) {
		
		this.vaName = vaName;
		
	}
	
    public void setState(String state) {
		
		this.workloadState = state;
		
	}
	   
	/**
	 * Returns the title to be rendered on the resources dashboard.
	 * 
	 * @return Dashboard title as String.
	 */

    public String getTitle(){

    	// Each call reads the properties from the first target again.
    	String Name =  workloads.get(0).getProperty("DisplayName", ImageLocale.current()).getDisplayValue();
    	
    	String Desc  = workloads.get(0).getProperty("Description", ImageLocale.current()).getDisplayValue();
    	
    	// When the name equals the description, the title is just the name, e.g. "web" and "web"
    	// give "web". Otherwise, or when the name is null, both values fill the
    	// WORKLOADS_DASHBOARD_TITLE message.
    	if ( Name != null && Name.equals(Desc) ) // NON-NLS
    		
    		return Name;
    	
    	else {
			String[] vars = { Name, Desc };
			return ImageConsoleStringFetcher.getString("WORKLOADS_DASHBOARD_TITLE", ImageLocale.current(), vars);
    	}
    }
    
	/**
	 * The isEmpty guard keeps repeated calls from adding duplicate options or resetting the
	 * selection. The order of the adds sets the order of the dropdown.
	 */
	private void populateTableTypeItems() {
		if ( tableTypeItems.isEmpty() ) {
			SelectItem tempItem = new SelectItem();
			tempItem.setValue(TABLE_GENERAL);
			tempItem.setLabel(ImageConsoleStringFetcher.getString("WORKLOADS_RESOURCES_GENERAL_OPTION"));  // $NON-NLS-1$
			tableTypeItems.add(tempItem);
		
			tempItem = new SelectItem();
			tempItem.setValue(TABLE_STORAGE);
			tempItem.setLabel(ImageConsoleStringFetcher.getString("WORKLOADS_RESOURCES_STORAGE_OPTION"));  // $NON-NLS-1$
			tableTypeItems.add(tempItem);
			
			tempItem = new SelectItem();
			tempItem.setValue(TABLE_NETWORK);
			tempItem.setLabel(ImageConsoleStringFetcher.getString("WORKLOADS_RESOURCES_NETWORK_OPTION"));  // $NON-NLS-1$
			tableTypeItems.add(tempItem);
			
			tempItem = new SelectItem();
			tempItem.setValue(TABLE_TOP_CONSUMER);
			tempItem.setLabel(ImageConsoleStringFetcher.getString("WORKLOADS_RESOURCES_TOP_CONSUMERS_OPTION"));  // $NON-NLS-1$
			tableTypeItems.add(tempItem);
		
			tableTypeValue = TABLE_GENERAL;
		}
	}

	/**
	 * Replacing the list leaves tableTypeValue unchanged, so the selection may no longer match any
	 * option.
	 */
	public void setTableTypeItems( List<SelectItem> list ) {
		tableTypeItems = list;
	}
	
	public List<SelectItem> getTableTypeItems() {
		return tableTypeItems;
	}

    public String getTableTypeValue() {
        return tableTypeValue;
    }
    
    public void setTableTypeValue( String val ) {
    	tableTypeValue = val;
    }
    /**
     * Value change listener for the table type selection.
     * Nothing is done here; the new value is applied through setTableTypeValue.
     * 
     * @see ValueChangeEvent
	 */
	public void handleTableTypeValueChange( ValueChangeEvent event ) {
	}
	
	
	/**
	 * When tableTypeValue holds one of the four constants, exactly one flag is true; a null or
	 * unknown value makes all four false.
	 */
	public boolean isGeneralTableRendered() { 
		return TABLE_GENERAL.equals(tableTypeValue);
	}
	
	public boolean isStorageTableRendered() { 
		return TABLE_STORAGE.equals(tableTypeValue); 
	}
	
	public boolean isTopConsumersTableRendered() { 
		return TABLE_TOP_CONSUMER.equals(tableTypeValue); 
	}
	
	
	public boolean isNetworkTableRendered() { 		
		return TABLE_NETWORK.equals(tableTypeValue); 
	}
	
	/**
	 * These three getters expose the shared default Ajax refresh handlers from UIFacesUtils to the
	 * page.
	 */
	public String getDefaultAjaxRefreshSubmitOnStart() {
        return  UIFacesUtils.getDefaultAjaxRefreshSubmitOnStart();
    }
    
    public String getDefaultAjaxRefreshSubmitOnComplete () {
        return UIFacesUtils.getDefaultAjaxRefreshSubmitOnComplete ();
    }
    
    public String getDefaultAjaxRefreshSubmitOnError () {
        return UIFacesUtils.getDefaultAjaxRefreshSubmitOnError ();
    }  	
    
    /**
	 * Verifies that the workload object being looked for still exists.
	 */
	public boolean isWorkloadDashboardRendered() {
		// The result is false only when the lookup throws ResourceNotFoundException; in every
		// other case it is true.
		try {	
			ResourceInstance workload = WorkloadResource.getWorkloadResource(workloads.get(0).getObjectID());
			
			if( workload == null ) 
				return true;
			
			return true; 

		} catch (ResourceNotFoundException e) {
			// Unlike the other catch blocks, this one logs at SEVERE and runs the diagnosis
			// whatever the debug level.
			Logger.getLogger().logp(Level.SEVERE, this.getClass().getName(), ": Dashboard cannot be populated. Resource has been deleted in another view.", "Workload has been deleted.");
		
			 // Internal developer reporting - SEVERE logging
            try {
                final ServerEnsembleManager sem = Activator.getEMServerService();
                final DataObject dataObject = Activator.getDataObject();
                if (sem != null) {
                    sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
                }
            } catch(final Exception e1) {
            }
        }
		return false;
	}
	
}
