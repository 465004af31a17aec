/*
 * Backs a JSF dashboard tab for one system pool taken from the session's activation context.
 * Construction reads the targets, builds a status object from the first one, fills two pull-down
 * lists, and registers that first target with the dynamic-property provider under the
 * network-deployment key. The getters read display properties of the first target for the page.
 * The common-task pull-down starts the chosen task against the targets and then falls back to its
 * no-action entry through a one-shot flag that setCommonTaskValue consumes. The table-type value
 * decides which of four tables is rendered, and doCancel unregisters the target that the
 * constructor registered.
 */
package com.ibm.director.im.console.systempools.beans;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleBaseBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiStatus;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.navigator.utils.NavUtil;
import com.ibm.usmi.services.dynamicproperty.DynamicProperty;
import com.ibm.usmi.services.dynamicproperty.DynamicPropertyTarget;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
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
 * Backing bean for the System Pools Resources tab
 * 
 */
@Copyright(      
		        "\n" +
		        "\n" +
		        "Licensed Materials - Property of IBM\n" + 
		        "\n" +
		        "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n" + 
		        "\n" +
		        "US Government Users Restricted Rights - Use, duplication or\n" + 
		        "disclosure restricted by GSA ADP Schedule Contract with\n" + 
		        "IBM Corp.\n" + 
		        "\n" +
		        "\n" +
		        "" )
public class SystemPoolsDashboardResourcesBean extends IMConsoleBaseBean
{
    

	/**
	 * The session must hold an activation context under "ACTIVATION_CONTEXT_KEY" with at least one
	 * target, because pools.get(0) is read here and in almost every getter.
	 */
	public SystemPoolsDashboardResourcesBean()
	{
		IUserInterfaceActivationContext activationConext = (IUserInterfaceActivationContext) UIFacesUtils.getSessionAttribute(FacesContext.getCurrentInstance(),"ACTIVATION_CONTEXT_KEY");
		pools= activationConext.getTargets();
		// The first target is cast to IManageableComponent, so a target of another type throws
		// ClassCastException here; getState and getAccessStateIcon read this status object later.
		status = new UsmiStatus((IManageableComponent) pools.get(0));
		populateCommonTaskPullDown();
		populateTableTypeItems();

		List<DynamicPropertyTarget> dynamicPropertyTargets = new ArrayList<DynamicPropertyTarget>();		
		// This registration pairs with the unregisterTargets call in doCancel, which uses the same
		// target and key; getNetworkDeployment reads the property kept for this pair.
		dynamicPropertyTargets.add (new DynamicPropertyTarget (pools.get(0), SystemPoolsDashboardResourcesBean.SYSTEM_POOL_NETWORK_DEPLOYMENT));
		UsmiService.DynamicProperty.getDynamicPropertyProvider ( 
				SYSTEM_POOL_NETWORK_DEPLOYMENT ).registerTargets(dynamicPropertyTargets);
		
	}
	
	/**
	 * Task IDs serve directly as pull-down item values, so the value selected on the page can be
	 * passed unchanged to getByTaskID.
	 */
	private static final String TASKID_PROBLEMS = "com.ibm.usmi.console.activeAlerts.ProblemsUITask";
	private static final String TASKID_MONITORS = "com.ibm.usmi.console.widgets.livedata.task.LiveDataTask"; 
	private static final String TASKID_EVENT_LOG = "com.ibm.usmi.console.eventLog";
	private static final String TASKID_HEALTH_SUM = "com.ibm.usmi.console.health.summary";
	private static final String TASKID_PERFORMANCE_SUM = "com.ibm.usmi.console.widgets.livedata.task.PerformanceSummaryUserInterfaceTask";
	/**
	 * Value of the first, placeholder entry; choosing it never starts a task.
	 */
	private static final String VAL_COMMON_TASK_NO_ACTION = "commonTaskNoAction";
	private static final String SYSTEM_POOL_NETWORK_DEPLOYMENT  = "SYSTEM_POOL_NETWORK_DEPLOYMENT"; 
	private static final String TABLE_GENERAL = "TABLE_GENERAL";
	private static final String TABLE_STORAGE = "TABLE_STORAGE";
	private static final String TABLE_NETWORK = "TABLE_NETWORK";
	private static final String TABLE_TOP_CONSUMER = "TABLE_TOP_CONSUMERS";
    
	/**
	 * Filled once by populateTableTypeItems; setTableTypeItems can replace the whole list.
	 */
	private List< SelectItem > tableTypeItems = new ArrayList< SelectItem >();
	private List<IManageableElement> pools;  
	private UsmiStatus status;
	private String commonTaskValueString;
	private List< SelectItem > commonTaskItems = new ArrayList< SelectItem >();
	/**
	 * Set to true after a task is handled so that the next setCommonTaskValue call discards the
	 * submitted value and the pull-down shows the placeholder again.
	 */
	private boolean keepCommonTaskValue = false;
	/**
	 * Starts as TABLE_GENERAL when the constructor fills the list; a null value would render no
	 * table at all.
	 */
	private String tableTypeValue;

	/**
	 * Populate the common task pull-down
	 */
	@SuppressWarnings("unchecked") 
	private void populateCommonTaskPullDown()
	{
		
		// The order of these adds is the order shown in the pull-down, with the placeholder first
		// so that it is the default.
		commonTaskItems.add( new SelectItem( VAL_COMMON_TASK_NO_ACTION, ImageConsoleStringFetcher.getString(
				"SYSTEM_POOLS_DASHBOARD_PULLDOWN_COMMONTASKS", ImageLocale.current() ) ) );
		commonTaskItems.add( new SelectItem( TASKID_PERFORMANCE_SUM, ImageConsoleStringFetcher.getString(
				"SYSTEM_POOLS_DASHBOARD_PULLDOWN_PERFORMANCE", ImageLocale.current() ) ) );
		commonTaskItems.add( new SelectItem( TASKID_HEALTH_SUM, ImageConsoleStringFetcher.getString(
				"SYSTEM_POOLS_DASHBOARD_PULLDOWN_HEALTH", ImageLocale.current() ) ) );
		commonTaskItems.add( new SelectItem( TASKID_MONITORS, ImageConsoleStringFetcher.getString(
				"SYSTEM_POOLS_DASHBOARD_PULLDOWN_MONITORS", ImageLocale.current() ) ) );
		commonTaskItems.add( new SelectItem( TASKID_PROBLEMS, ImageConsoleStringFetcher.getString(
				"SYSTEM_POOLS_DASHBOARD_PULLDOWN_PROBLEMS", ImageLocale.current() ) ) );
		commonTaskItems.add( new SelectItem( TASKID_EVENT_LOG, ImageConsoleStringFetcher.getString(
				"SYSTEM_POOLS_DASHBOARD_PULLDOWN_EVENTLOG", ImageLocale.current() ) ) );
	}

	public void commonTaskSelectionChange(ValueChangeEvent event)
	{
		// The raw selection is stored first; whenever it is a real task ID it is replaced with the
		// placeholder further down.
		commonTaskValueString = event.getNewValue().toString();
		
		String newVal = event.getNewValue().toString();
		ITaskService taskService = UsmiService.Task;
		
		// Choosing the placeholder does nothing, and the flag stays as it was.
		if (!newVal.equals( VAL_COMMON_TASK_NO_ACTION ))
		{
			ITask task = taskService.getByTaskID( newVal ); 
			if ( task != null )
			{
				List< IManageableElement > targets = pools;
				IManageableElement element = null;
				// The first target becomes the primary element, and the whole list is passed as
				// the targets.
				element = targets.get(0); 

				try
				{

					taskService.activateTask( task, element, targets );   
				}
				catch (Exception e)               
				{
					// On failure the exception is logged, a localized message is shown on the
					// page, and the exception is then passed on for server diagnosis.
					String msg = ImageConsoleStringFetcher.getString(
							"UnexpectedErrorGotoErrorLog", ImageLocale.current() );
					Logger.severe("Displaying message to screen '" + msg + "' because of following exception:");
					Logger.throwing( e );
					ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
							
		            try
		            {	                
		    	        ServerEnsembleManager sem = Activator.getEMServerService();		    	        
		    	        DataObject dataObject = Activator.getDataObject();
		    	        // When no ensemble server service is available, diagnosis is skipped; the
		    	        // error message is still shown.
		    	        if(sem != null)
		    	        {
		    	        	sem.diagnose(e, Level.SEVERE , null , null , null , dataObject , Logger.getLogger() );
		    	        }
		            } 
		            catch ( Exception ex)
		            {
		            	// Failures during diagnosis are ignored
		            }
				}
			}
			else
			{
				Logger.severe("Task " + newVal + " not found."); 
			}
			// Reached after a successful launch, a failed launch or a missing task, so the
			// pull-down always returns to the placeholder.
			commonTaskValueString = VAL_COMMON_TASK_NO_ACTION;      
			keepCommonTaskValue = true;
		}
	}
	
	/**
	 * Return the platform as type
	 * 
	 * @return platform
	 */
	public String getType()
	{
		// Stays empty when the first target has no "Platform" property.
		String platform = "";
		
		IManageableElement pool = pools.get(0);
		
		Property prop = pool.getProperty( "Platform", ImageLocale.current() );
		if ( prop != null )
		{
			platform = prop.getDisplayValue();
		}
		
		return platform;
	}
	
	
	
	/**
	 * Empty setter: any value the page writes back is dropped, and getType keeps reading the pool
	 * property.
	 */
	public void setType(String type)
	{

	}  
	
	/** 
	 * Return the availability of the pool
	 * 
	 * @return value of the property PlacementCapability 
	 */
	public String getAvailability()
	{
		String availability = "";
		
		IManageableElement pool = pools.get(0);  
		
		// Uses the localized display value of "PlacementCapability"; the result is empty when the
		// property is absent.
		Property prop = pool.getProperty( "PlacementCapability", ImageLocale.current() );
		if ( prop != null )
		{
			availability = prop.getDisplayValue();
		}
		
		return availability;
	}
	
	public void setAvailability(String availability)
	{

	}

	/** 
	 * Get the state of a system pool     
	 * 
	 * @return state of the system pool
	 */
	public String getState()
	{
		// The label and the icon below both come from the status object built in the constructor.
		return status.getLabel();
	}
	
	public void setState(String state)
	{
		
	}

	public String getAccessStateIcon()
	{
		// NavUtil turns the status icon into the image file name that the page uses.
		return NavUtil.getImageFileName( status.getIcon() );
	}
	
	/*
	 * Get the title for system pools dashboard 
	 * */
	public String getTitle()
	{
		String Desc = "";  
		String Name = "";
		
		try
		{
			// A missing "Description" property makes getProperty return null, and the caught
			// NullPointerException leaves Desc empty.
			Desc = pools.get(0).getProperty( "Description", ImageLocale.current() ).getDisplayValue();
		}
		catch(NullPointerException npe)
		{
			Logger.warning( "System pool description is not set" );
		}
		Name = pools.get(0).getProperty( "DisplayName", ImageLocale.current() ).getDisplayValue();
		// The name fills the first placeholder of the title message and the description the
		// second; for a pool named "PoolA" with no description the template gets ("PoolA", "").
		String[] vars = new String[2];
		vars[0] = Name; 
		vars[1] = Desc; 
		return ImageConsoleStringFetcher.getString( "SYSTEM_POOLS_DASHBOARD_TITLE", ImageLocale.current(),vars);
        }    
		
	public String getCommonTaskValue()
	{
		return commonTaskValueString;
	}

	/**
	 * After a task launch the flag makes this call keep the placeholder whatever value arrives,
	 * then clears the flag, so only the next call is overridden.
	 */
	public void setCommonTaskValue( String val )
	{
		if (keepCommonTaskValue)
		{
			commonTaskValueString = VAL_COMMON_TASK_NO_ACTION;
			keepCommonTaskValue = false;
		}
		else
		{
			commonTaskValueString = val;
		}
	}

	public void setCommonTaskItems(List<SelectItem> ctList)
	{
    	commonTaskItems = ctList;
	}

	public List<SelectItem> getCommonTaskItems()
	{
		return commonTaskItems;
	}
	
	public void setTitle()
	{

	}
	
	/**
	 * Get the network deployment information of the system pool.
	 * 
	 * @return network deployment value, or an empty string if not available
	 */
	public String getNetworkDeployment()
	{
		String networkDeployment = "";
		// Returns an empty string when there are no pools, no dynamic property, or no property
		// inside it.
		if ( ( pools != null ) && ( ! ( pools.isEmpty() ) ) )
		{
			// The locale comes from the thread context instead of ImageLocale, and the raw value
			// is read instead of the display value.
			DynamicProperty dynamicProperty = UsmiService.DynamicProperty.getDynamicProperty(pools.get(0),SYSTEM_POOL_NETWORK_DEPLOYMENT,ThreadContextService.getCurrent().getLocale() );
			if ( dynamicProperty != null )
			{
			Property property = dynamicProperty.getProperty();
			if ( property != null )
			{
				networkDeployment = property.getValue();
			}
			}
		}
		return networkDeployment;
	}
	
	public void setNetworkDeployment(String networkDeployment)
	{
	}
	private void populateTableTypeItems()
	{
		// The guard keeps repeated calls from adding duplicates and means the default is set only
		// on the first fill.
		if ( tableTypeItems.isEmpty() )
		{
			SelectItem tempItem = new SelectItem();
			tempItem.setValue( TABLE_GENERAL );
			// Labels are fetched without an explicit locale, unlike the common-task labels.
			tempItem.setLabel( ImageConsoleStringFetcher.getString("WORKLOADS_RESOURCES_GENERAL_OPTION") );
			tableTypeItems.add( tempItem );
			
			tempItem = new SelectItem();
			tempItem.setValue( TABLE_STORAGE );
			tempItem.setLabel( ImageConsoleStringFetcher.getString("WORKLOADS_RESOURCES_STORAGE_OPTION") );
			tableTypeItems.add( tempItem );
			
			tempItem = new SelectItem();
			tempItem.setValue( TABLE_NETWORK );
			tempItem.setLabel( ImageConsoleStringFetcher.getString("WORKLOADS_RESOURCES_NETWORK_OPTION") );
			tableTypeItems.add( tempItem );
			
			tempItem = new SelectItem();
			tempItem.setValue( TABLE_TOP_CONSUMER);  
			tempItem.setLabel( ImageConsoleStringFetcher.getString("WORKLOADS_RESOURCES_TOP_CONSUMERS_OPTION") );
			tableTypeItems.add( tempItem );
			// Without this default, none of the is...TableRendered checks would be true on the
			// first render.
			tableTypeValue = TABLE_GENERAL;
		}
	}

	public void setTableTypeItems( List< SelectItem > list )
	{
		tableTypeItems = list;
	}
	
	public List< SelectItem > getTableTypeItems()
	{
		return tableTypeItems;
	}
	
	public String getTableTypeValue()
	{
		return tableTypeValue;
	}
	
	/**
	 * Changing the table type takes effect only through this setter; handleTableTypeValueChange
	 * does nothing.
	 */
	public void setTableTypeValue( String val )
	{
		tableTypeValue = val;
	}
	
	public void handleTableTypeValueChange(ValueChangeEvent event)
	{
	}
	
	/**
	 * Exactly one of the four render checks is true when tableTypeValue matches one of the table
	 * constants, and none is true for any other value.
	 */
	public boolean isGeneralTableRendered()
	{
		boolean result = false;
		
		if ( TABLE_GENERAL.equals( tableTypeValue ) )
		{
			result = true;
		}

		return result;
	}
	
	public boolean isStorageTableRendered()
	{
		boolean result = false;
		
		if ( TABLE_STORAGE.equals( tableTypeValue ) )
		{
			result = true;
		}

		return result;
	}
	
	public boolean isTopConsumersTableRendered()
	{
		boolean result = false;
		
		if ( TABLE_TOP_CONSUMER.equals( tableTypeValue ) )
		{
			result = true;
		}

		return result;
	}
	
	public boolean isNetworkTableRendered()
	{
		boolean result = false;
		
		if ( TABLE_NETWORK.equals( tableTypeValue ) )
		{
			result = true;
		}

		return result;
	}
    
	
	
	/*
	 * Gets the status poll script used for the ajax polling.
	 * 
	 * @return The javascript string.
	 */
	public String getDefaultAjaxRefreshSubmitOnStart()
	{
		// These three getters pass through the shared script strings for Ajax status polling.
		return UIFacesUtils.getDefaultAjaxRefreshSubmitOnStart();
	}
	
	/*
	 * Gets the status poll script used for the ajax polling.
	 * 
	 * @return The javascript string.
	 */
	public String getDefaultAjaxRefreshSubmitOnComplete()
	{
		return UIFacesUtils.getDefaultAjaxRefreshSubmitOnComplete();
	}
	
	/*
	 * Gets the status poll script used for the ajax polling.
	 * 
	 * @return The javascript string.
	 */
	public String getDefaultAjaxRefreshSubmitOnError()
	{
		return UIFacesUtils.getDefaultAjaxRefreshSubmitOnError();
	}

	@Override
	public void doCancel()
	{
		// The parent cancel runs first, then the target and key registered in the constructor are
		// unregistered; this needs the same non-empty pools list.
		super.doCancel();
		List<DynamicPropertyTarget> poolTargets = new ArrayList<DynamicPropertyTarget>();
		poolTargets.add( new DynamicPropertyTarget(  pools.get(0) ,SYSTEM_POOL_NETWORK_DEPLOYMENT));
	    UsmiService.DynamicProperty.getDynamicPropertyProvider( SYSTEM_POOL_NETWORK_DEPLOYMENT ).unregisterTargets( poolTargets);
	}
	
}
