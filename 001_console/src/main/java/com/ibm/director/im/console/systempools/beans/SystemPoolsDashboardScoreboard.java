package com.ibm.director.im.console.systempools.beans;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.director.im.common.interfaces.service.SystemPoolService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.AScoreboard;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.services.group.IGroup;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;

/**
 * 
 * Backing bean for the System Pools Dashboard Scoreboard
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
public class SystemPoolsDashboardScoreboard extends AScoreboard
{
	public static final String HARDWARE_CATEGORY_ID = "HardwareStatusCategory";
	public static final String VIRTUALIZATION_CATEGORY_ID = "VSMPROBLEM";
	public static final String LED_CATEGORY_ID = "LedStatusCatetory";
	public static final String THRESHOLDS_CATEGORY_ID = "ThresholdStatusCategory";
	public static final String COMPLIANCE_CATEGORY_ID = "ComplianceStatusCategory";
	public static final String RESILIENCE_CATEGORY_ID = "SYSTEMPOOL_RESILIENCE_CATEGORY";


	/**
	 * IGroups for the various element types
	 */
	private IGroup           virtualServersGroup    = null;
	private IGroup           hostsGroup             = null;
	private IGroup           storageGroup           = null;
	private IGroup           workloadsGroup         = null;
	private IGroup           targetSystemPoolGroup	= null;

	/**
	 * List of the groups to be displayed in the scoreboard
	 */
	private List<IGroup>     groups        = null;

	/**
	 * List of categories that will be used
	 */
	private List<String> categoryIds = null;
	
	/**
	 * System Pool Service
	 */
	private SystemPoolService systemPoolService = null;
	
	/**
	 * OID of the system pool found in the activation context
	 */
	private Long oid = null;
	
	/**
	 * Environment needed to perform the methods in the service
	 */
	private IMEnvironment env = null;	
	
	/**
     * Returns the IGroup instance that contains the list of virtual servers 
     * in the system pool
     * 
     * @return IGroup for the virtual servers
     */
    public IGroup getVSsGroup() throws SystemPoolException, NullPointerException
    {
    	
        if ( virtualServersGroup == null )
        {
		    ResourceCollectionCriteria criteria = new ResourceCollectionCriteria();
		    ResourceListCriteria rlc = systemPoolService.getAllVirtualServers(oid,env);
    		// Hosts and virtual servers get the hidden filter, while the storage, workload and
    		// pool groups use setExcludeNonDisplayable instead.
    		TaskUtility.injectHiddenMepFilter( rlc );
 		    // When the service returns no criteria, the group stays null and null is returned. A
 		    // later call asks the service again.
 		    if ( rlc != null )
    		{
 		    	criteria.addResourceListCriteria(rlc);      	  		   	
		        // create the dynamic group
		        virtualServersGroup = 
		        	UsmiService.Group.createDynamicGroup("VIRTUAL_SERVERS_IN_SYSTEMPOOL_"+oid,
		        			"",
		                    false, // editable
		                    true,  // visible
		                    true,  // read only
		                    false, // saved
		                    criteria,
		                    null); // filters
    		}
        } 
        
        return virtualServersGroup;
    }


    
	/**
     * Returns the IGroup instance that contains the list of hosts 
     * in the system pool
     * 
     * @return IGroup for the hosts
     */
    public IGroup getHostsGroup() throws SystemPoolException, NullPointerException
    {
    	
        if ( hostsGroup == null )
        {
    		 ResourceCollectionCriteria criteria = new ResourceCollectionCriteria();
		     ResourceListCriteria rlc = systemPoolService.getAllHosts(oid,env);
     		TaskUtility.injectHiddenMepFilter( rlc );
  		    if ( rlc != null )
     		{
  		    	criteria.addResourceListCriteria(rlc);    		   	
 		        // create the dynamic group
 		        hostsGroup = 
 		        	UsmiService.Group.createDynamicGroup("HOSTS_IN_SYSTEMPOOL_"+oid,
 		        			"",
 		                    false, // editable
 		                    true,  // visible
 		                    true,  // read only
 		                    false, // saved
 		                    criteria,
 		                    null); // filters
               
     		}
        } 
        
        return hostsGroup;
    }
    
    /**
     * Returns the IGroup instance that contains the storage provider 
     * of the system pool
     * 
     * @return IGroup for the storage provider
     */
    public IGroup getStorageGroup() throws SystemPoolException, NullPointerException
    {
    	
        if ( storageGroup == null )
        {
    		 ResourceCollectionCriteria criteria = new ResourceCollectionCriteria();
		     ResourceListCriteria rlc = systemPoolService.getStorageProvider(oid,env);
     		if ( rlc != null )
     		{
     		rlc.setExcludeNonDisplayable(true);
    		 criteria.addResourceListCriteria(rlc);     		
 	        // create the dynamic group
 		        storageGroup = 
 		        	UsmiService.Group.createDynamicGroup("STORAGE_PROVIDER_FOR_SYSTEMPOOL_"+oid,
 		        			"",
 		                    false, // editable
 		                    true,  // visible
 		                    true,  // read only
 		                    false, // saved
 		                    criteria,
 		                    null); // filters
               
     		}
        } 
        return storageGroup;
    }
    
    
    public IGroup getWorkloadsGroup() throws SystemPoolException, NullPointerException
    {
    	
        if ( workloadsGroup == null )
        {
    		 ResourceCollectionCriteria criteria = new ResourceCollectionCriteria();
		     ResourceListCriteria rlc = systemPoolService.getAllWorkloads(oid,env);
     		if ( rlc != null )
     		{
     		rlc.setExcludeNonDisplayable(true);
    		 criteria.addResourceListCriteria(rlc);     		
 	        // create the dynamic group
 		        workloadsGroup = 
 		        	UsmiService.Group.createDynamicGroup("WORKLOADS_IN_SYSTEMPOOL_"+oid,
 		        			"",
 		                    false, // editable
 		                    true,  // visible
 		                    true,  // read only
 		                    false, // saved
 		                    criteria,
 		                    null); // filters
               
     		}
        } 
        return workloadsGroup;
    }
    
    public IGroup getTargetSystemPoolGroup() throws SystemPoolException, NullPointerException
    {
    	
        if ( targetSystemPoolGroup == null )
        {
    		 ResourceCollectionCriteria criteria = new ResourceCollectionCriteria();
		     // Selects only this pool. For OID 1234 the filter is "OID == 1234". The constructor
		     // never yields null, so the check below always passes.
		     ResourceListCriteria rlc = new ResourceListCriteria("SystemPool", "", "OID == "+oid );
     		if ( rlc != null )
     		{
     		rlc.setExcludeNonDisplayable(true);
    		 criteria.addResourceListCriteria(rlc);     		
 	        // create the dynamic group
 		        targetSystemPoolGroup = 
 		        	UsmiService.Group.createDynamicGroup("TEMP_GROUP_FOR_SYSTEMPOOL_"+oid,
 		        			"",
 		                    false, // editable
 		                    true,  // visible
 		                    true,  // read only
 		                    false, // saved
 		                    criteria,
 		                    null); // filters
               
     		}
        } 
        
        return targetSystemPoolGroup;
    }
    
    
    /**
     * Deletes each group that was created. They are created with saved set to false, and the
     * fields keep their references after deletion.
     */
    public void destroy()
    {
    	if (virtualServersGroup != null)
		   	      virtualServersGroup.delete();
    	if (hostsGroup != null)
    		hostsGroup.delete();
    	if (storageGroup != null)
    		storageGroup.delete();
    	if (workloadsGroup != null)
    		workloadsGroup.delete();
    	if (targetSystemPoolGroup != null)
    		targetSystemPoolGroup.delete();
    
	  }
    
	/**
     * Returns the list of groups to be displayed in the scoreboard 
     */
    @Override
    public List<IGroup> getGroups() 
    {
        // On the first call this sets systemPoolService, oid and env, which every group getter
        // uses. Calling a group getter before getGroups fails with a NullPointerException.
        if(groups == null)
        {
            // create the group list
            groups = new ArrayList<IGroup>();
            
    	   	systemPoolService = Activator.getSystemPoolService();  
    	   	IUserInterfaceActivationContext activationConext = (IUserInterfaceActivationContext) UIFacesUtils.getSessionAttribute(FacesContext.getCurrentInstance(),"ACTIVATION_CONTEXT_KEY");
    	    // The system pool is the first target of the activation context; its object ID keys
    	    // every group and filter below.
    	    oid = ((IManageableElement) activationConext.getTargets().get(0)).getObjectID();    	   	

    	   	env = new IMEnvironment(ImageLocale.current(),null);
            // An exception stops the sequence. Groups added so far stay, the rest are missing, and
            // because groups is no longer null, later calls do not retry.
            try
            {
	           // add the virtual servers group
				groups.add(getVSsGroup());
				
	          // add the host group
			   groups.add(getHostsGroup());
			
			  // add the group for storage provider for system pool 
				groups.add(getStorageGroup());
				
			 // add the workload group. 
				groups.add(getWorkloadsGroup());
				groups.add(getTargetSystemPoolGroup());
            }
            catch(SystemPoolException spe)
            {
            	Logger.throwing(spe);
            }
            catch(NullPointerException npe)
            {
            	Logger.throwing(npe);
            }
        }
        
        return groups;
    }

    /**
     * Returns a list of category IDs to be displayed in the scoreboard
     * 
     */
    @Override
    public List<String> getCategoryIds() 
    {
        if(categoryIds == null)
        {
            // Capacity 6 matches the six categories added below.
            categoryIds = new ArrayList<String>(6);
            categoryIds.add(HARDWARE_CATEGORY_ID);
            categoryIds.add(VIRTUALIZATION_CATEGORY_ID);
            categoryIds.add(LED_CATEGORY_ID);
            categoryIds.add(THRESHOLDS_CATEGORY_ID);
            categoryIds.add(COMPLIANCE_CATEGORY_ID);
            categoryIds.add(RESILIENCE_CATEGORY_ID);
            
        }
        
        return categoryIds;
    }

    /**
     * Get the prefix used for the Icon
     * 
     * @return The prefix used for the name of the Icon
     */
    @Override
    public String getIDPrefix()
    {
        // Prefix applied to the scoreboard's icon names.
        return "sysPool_";
    }

    /**
     * Nls id for the Details title string 
     * @return Nls id for the message.
     */
    @Override
    public String getDetailsTitle() 
    {    
        return ImageConsoleStringFetcher.getString("SYSTEMPOOL_MEMBERS_WITH_STATUS");
    }
}
