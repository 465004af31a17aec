package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiMetaData;
import com.ibm.usmi.services.group.IGroup;
import com.ibm.usmi.services.group.IGroupService;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.List;

/**
 * Version of deploy-able systems criteria collection for deploying new virtual servers.  
 * System pools and hosts are shown. 
 * 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class HostsAndSystemPoolsForDeployCriteriaCollection extends UsmiCriteriaCollection
{
	/* Navigation Framework collection ID */
	public static final String COLLECTION_ID = "IM_HOSTS_AND_SYSTEM_POOLS_FOR_DEPLOY_COLL"; 

	/* Table persistence ID for holding table columns in the navigation framework */
	private static final String COLUMN_PERSISTENCE_KEY = 
		"IM_HOSTS_AND_SYSTEM_POOLS_FOR_DEPLOY_TABLE";
	
	/**
	 * Construct a system collection criteria to find deploy-able systems.
	 */
    public HostsAndSystemPoolsForDeployCriteriaCollection()
    {
        // The name is fetched without an explicit locale, unlike the locale-aware labels elsewhere
        // in this package.
        super(ImageConsoleStringFetcher.getString("HostsAndSystemPoolsForDeployCollectionName")); //$NON-NLS-1$
        Logger.entering();

        ImageService imService = Activator.getIMService();
        // Without the IM service the collection is built with only its name and no criteria.
        if (imService != null)
        {
            try
            {
                IMEnvironment ime = new IMEnvironment(ImageLocale.current(), null);
                
                // Use resource collection because deploy systems is executing a query for the
                // ManageableElement IPG.
                ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria(); 
                               
                // The IM environment built above carries the current console locale into the
                // criteria lookup.
                ResourceListCriteria deployNewCrit = imService.getDeployNewTargetCriteria(ime); 
               
                // Add criteria to filter out hidden managableelements
                TaskUtility.injectHiddenMepFilter(deployNewCrit);               
               
                if (deployNewCrit != null)
                {
                    rcCollection.addResourceListCriteria(deployNewCrit);
                    // The criteria and the column persistence key are set only when deploy
                    // criteria exist. Otherwise the collection keeps no criteria and its table
                    // columns are not stored under COLUMN_PERSISTENCE_KEY.
                    setCriteria(rcCollection);
                    setColumnPersistenceKey(COLUMN_PERSISTENCE_KEY);
                }
                else if (Logger.isSevereLoggable())
                {
                    Logger.severe("Criteria for hosts and system pools for deploy was null.");
                }
            }
            catch (Throwable t)
            {
                // Any Throwable, including Errors, is logged and swallowed. The constructor
                // therefore never throws, and on failure the collection has no criteria.
                Logger.severe("Unexpected exception retrieving deploy existing criteria.");
            }
        }
        
        // The catch above swallows failures, so exiting is logged on every path.
        Logger.exiting();
    }

    /**
     * Overrides the default columns used for deployable systems. Override the default 'All hosts'
     * scoped INavTableColumnDescriptor to use columns from specific host scope 'SERVER_SYSTEM_POOLS_AND_HOSTS'
     * for deploy to host and system pools.
     */
    @Override
    public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors()
    {
        IGroupService groupService = Activator.getGroupService();
        // The group is looked up on every call and is not cached, so a group defined later is
        // picked up.
        IGroup hostsAndSystemPoolsGroup = groupService.getByGroupID("SERVER_SYSTEM_POOLS_AND_HOSTS");
        if(hostsAndSystemPoolsGroup != null) {
            // These columns are scoped to the hosts-and-system-pools group instead of the default
            // host scope.
            return UsmiMetaData.getInstance().getDefaultTableColumnDescriptors(hostsAndSystemPoolsGroup);
        }
        //use default 'All hosts' scoped table if 'SERVER_SYSTEM_POOLS_AND_HOSTS' is not defined
        return super.getDefaultTableColumnDescriptors();
    }
}
