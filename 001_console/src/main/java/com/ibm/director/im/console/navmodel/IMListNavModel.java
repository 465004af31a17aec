/*
 * Maps collection IDs from the navigation framework to freshly built collection objects, and
 * supplies localized labels for a few of them. getCollectionIds advertises the IDs this extension
 * serves, and getCollection builds a matching collection on each call. Many of those collections
 * are scoped to the first target of the session's activation context, so they depend on the UI
 * having stored that context before the collection is requested. getCollectionLabel overrides the
 * label for a small set of IDs and defers to the adapter for all others.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.console.dialog.workload.WorkloadMgmtDialog;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavModelExtensionAdapter;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.List;

import javax.faces.context.FacesContext;

/**
 * Navigation model extension that provides access to the collections
 * associated with the IM plugin, resolved by collection ID.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + //$NON-NLS-1$
        "(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
        "IBM Corp.\n\n\n") //$NON-NLS-1$
public class IMListNavModel extends NavModelExtensionAdapter
{
    /**
     * Known collection IDs served by this model.
     */
    private static final String[] collection_ids = {
        "OVA_LIST_COLLECTION",
        "WORKLOAD_LIST_COLLECTION",
        "STORAGE_POOL_LIST_COLLECTION",
        "CAPABILITIES_COLLECTION",  
        "IM_REP_CRIT_COLL",
        "IM_VIRT_APPS_COLL",
        "IM_REPOS_APPS_COLL",
        "IM_REP_CAPTURE_COLL",
        "IM_REP_IMPORT_COLL",
        "SYS_FOR_CAP_CRIT_COLL",
        "SYS_FOR_DEPLOY_CRIT_COLL",
        HostsAndSystemPoolsForDeployCriteriaCollection.COLLECTION_ID,
        "VIEW_WORKLOADS_COLLECTION",
        "DEPLOY_TARGETS_CRIT_COLL",
        "WORKLOAD_VIRTUAL_SERVERS",
        "WORKLOAD_RESOURCE_COLLECTION",
        "WORKLOAD_RESOURCE_GENERAL_COLLECTION",
        "WORKLOAD_RESOURCE_STORAGE_COLLECTION",
        "WORKLOAD_RESOURCE_NETWORK_COLLECTION",
        "WORKLOAD_RESOURCE_TOP_CONSUMERS_COLLECTION",
        "WORKLOADS_VIEW_HOSTS",
        "SYSTEMPOOLS_RESOURCE_COLLECTION",
        "SYSTEMPOOLS_RESOURCE_GENERAL_COLLECTION",
        "SYSTEMPOOLS_RESOURCE_STORAGE_COLLECTION",
        "SYSTEMPOOLS_RESOURCE_NETWORK_COLLECTION",
        "SYSTEMPOOLS_RESOURCE_TOP_CONSUMERS_COLLECTION",
        "SYSTEMPOOLS_VIEW_HOSTS_COLLECTION",
        "SYSTEMPOOLS_VIEW_VIRTUALDISKS_COLLECTION",
        "SYSTEMPOOLS_VIEW_STORAGEPROVIDER_COLLECTION",
        HostSummaryCollection.HOST_SUMMARY_COLLECTION_ID,
        "ADD_HOST_SUMMARY_COLLECTION",
        "SYSTEMPOOLS_MONITORS_COLLECTION",
        "SYSTEMPOOL_WORKLOADS",
        "WORKLOAD_MONITORS_COLLECTION",
        "DETAILED_METRICS_COLLECTION",
        "VMC_RESILIENCY_PLAN",
        "REMOVE_FROM_SYSTEM_POOL_COLLECTION",
        "MIGRATE_SOURCE_COLLECTION",
        "IMAGE_DEPLOY_SYSTEMS_LIST",
        "CREATE_REPO_TARGET_SYSTEMS",
        "MIGRATE_SYSTEMS_LIST",
        "TargetedVirtualAppliancesCollection",
        "TPMFI_DISCOVER_COLLECTION",
        "VIRTUAL_SERVER_SNAPSHOTS",
        "RELOCATE_SELECTEDVS_SYSTEMS_COLLECTION"
    };
    
    /**
     * Builds a new collection for each request by testing the ID against each known string in
     * turn; the first match wins. If no branch matches, o stays null and null is returned, so an
     * ID that is listed in collection_ids but has no branch here also yields null. The parms array
     * is passed through only to the collections that take it.
     */
    public INavCollection getCollection(String collectionId, String[] parms) throws NavException
    {
        // Holds the chosen collection; it is declared as Object and cast once at the end, so every
        // class built below must implement INavCollection or the cast fails at return.
        Object o = null;
        // Reads the activation context from the JSF session on every call, before the ID is even
        // checked. It may be null when the page was not opened from a task, which only some
        // branches below guard against.
        IUserInterfaceActivationContext context = (IUserInterfaceActivationContext)
            UIFacesUtils.getSessionAttribute(FacesContext.getCurrentInstance(),
                    "ACTIVATION_CONTEXT_KEY");
        
        if ("OVA_LIST_COLLECTION".equals(collectionId))
        {
            o = new OVAListCollection();
        }
        else if ("WORKLOAD_LIST_COLLECTION".equals(collectionId))
        {
            o = new WorkloadListCollection();
        }
        else if ("STORAGE_POOL_LIST_COLLECTION".equals(collectionId))
        {
            o = new StoragePoolListCollection();
        }
        else if ("CAPABILITIES_COLLECTION".equals(collectionId))
        {        	
        	// Capabilities are the only list-style collection here that receives the caller's
        	// parms.
        	o = new GenericCapabilitiesCollection(parms);
        }
        else if ("IM_REP_CRIT_COLL".equals(collectionId))
        {
            o = new RepositoryCriteriaCollection();
        }
        else if ("IM_REPOS_APPS_COLL".equals(collectionId))
        {
            o = new RepositoryAppliancesCriteriaCollection();
        }
        else if ("IM_VIRT_APPS_COLL".equals(collectionId))
        {        	        	
            // Starts as an empty ID and keeps that value when the context or its task is absent,
            // so this collection can still be built without an activation context.
            String taskId = "";
            if (context != null && context.getTask() != null) taskId = context.getTask().getTaskID();
            o = new VirtualAppliancesCriteriaCollection(taskId);
        }
        else if ("IM_REP_CAPTURE_COLL".equals(collectionId)
                || "IM_REP_IMPORT_COLL".equals(collectionId))
        {
            // Capture and import share one class; the collection ID itself is passed in so that
            // class can tell the two uses apart.
            o = new RepositoryCriteriaCollection(collectionId);
        }
        else if ("SYS_FOR_CAP_CRIT_COLL".equals(collectionId))
        {
            o = new SystemsForCaptureCriteriaCollection();
        }
        else if ("SYS_FOR_DEPLOY_CRIT_COLL".equals(collectionId))
        {
            o = new SystemsForDeployCriteriaCollection();
        }
        else if (HostsAndSystemPoolsForDeployCriteriaCollection.COLLECTION_ID.equals(collectionId))
        {
            // The constructor of this class asks the image service for deploy criteria; if the
            // service or the criteria are missing, the collection is still returned, just without
            // criteria set.
            o = new HostsAndSystemPoolsForDeployCriteriaCollection();
        }
        else if ("DEPLOY_TARGETS_CRIT_COLL".equals(collectionId))
        {
            o = new DeployableTargetsCriteriaCollection();
        }
        else if ("VIEW_WORKLOADS_COLLECTION".equals(collectionId))
        {
            o = new ViewWorkloadsCriteriaCollection();
        }
        else if ("WORKLOAD_VIRTUAL_SERVERS".equals(collectionId))
        {
            // This and the other target-scoped branches read the first element of the context's
            // targets, so they require a non-null context with at least one selected target; any
            // further targets are ignored.
            List<IManageableElement> elems = context.getTargets();
            UsmiMeNode node = new UsmiMeNode(elems.get(0));
            o = new WorkloadVirtualServersCriteriaCollection(node);
        }
        else if ("WORKLOAD_RESOURCE_COLLECTION".equals(collectionId))
        {
        	// Unlike the sibling branches, this one tolerates a missing context by falling back to
        	// the workload management dialog's targets.
        	List<IManageableElement> elems = null;
        	/* We will check if we came here from the Workloads Resources 
        	 * Settings Dialog or the main console */
        	if (context != null){
        		elems = context.getTargets();
        	}
        	/* Try to get the workload from the Workload Management Dialog */
        	if (elems == null || elems.size() < 1){
        		// Used when there is no context or its target list is empty; the first element is
        		// still read afterwards, so the dialog must supply at least one target.
        		elems = WorkloadMgmtDialog.getWorkloadMgmtDialogTargets();
        	}
            UsmiMeNode node = new UsmiMeNode(elems.get(0));
            o = new WorkloadResourcesListCollection(node);
        }
        else if ("WORKLOAD_RESOURCE_GENERAL_COLLECTION".equals(collectionId))
        {
        	List<IManageableElement> elems = context.getTargets();
        	UsmiMeNode node = new UsmiMeNode(elems.get(0));
            o = new WorkloadResourcesGeneralListCollection(node);
        }
        else if ("WORKLOAD_RESOURCE_STORAGE_COLLECTION".equals(collectionId))
        {
        	List<IManageableElement> elems = context.getTargets();
        	UsmiMeNode node = new UsmiMeNode(elems.get(0));
            o = new WorkloadResourcesStorageListCollection(node);
        }
        else if ("WORKLOAD_RESOURCE_NETWORK_COLLECTION".equals(collectionId))
        {
        	List<IManageableElement> elems = context.getTargets();
        	UsmiMeNode node = new UsmiMeNode(elems.get(0));
            o = new WorkloadResourcesNetworkListCollection(node);
        }
        else if ("WORKLOAD_RESOURCE_TOP_CONSUMERS_COLLECTION".equals(collectionId))
        {
        	List<IManageableElement> elems = context.getTargets();
        	UsmiMeNode node = new UsmiMeNode(elems.get(0));
            o = new WorkloadResourcesTopConsumersListCollection(node);
        }
        else if ("WORKLOAD_MONITORS_COLLECTION".equals(collectionId))
        {
        	List<IManageableElement> elems = context.getTargets();
        	UsmiMeNode node = new UsmiMeNode(elems.get(0));
            o = new WorkloadMonitorsCollection(node);
        }
        else if ("WORKLOADS_VIEW_HOSTS".equals(collectionId))
        {
        	List<IManageableElement> elems = context.getTargets();
        	UsmiMeNode node = new UsmiMeNode(elems.get(0));
            o = new WorkloadViewHostsCollection(node);        	
        }
        else if ("SYSTEMPOOLS_RESOURCE_COLLECTION".equals(collectionId))
        {
        	List<IManageableElement> elems = context.getTargets();
        	UsmiMeNode node = new UsmiMeNode(elems.get(0));
        	o = new SystemPoolsResourcesCollection(node);
        }
        else if ("SYSTEMPOOLS_RESOURCE_GENERAL_COLLECTION".equals(collectionId))
        {
        	List<IManageableElement> elems = context.getTargets();
        	UsmiMeNode node = new UsmiMeNode(elems.get(0));
        	o = new SystemPoolsResourcesGeneralCollection(node);
        	
        }
        else if ("SYSTEMPOOLS_RESOURCE_STORAGE_COLLECTION".equals(collectionId))
        {
        	List<IManageableElement> elems = context.getTargets();
        	UsmiMeNode node = new UsmiMeNode(elems.get(0));
            o = new SystemPoolsResourcesStorageCollection(node);
        }
        else if ("SYSTEMPOOLS_RESOURCE_NETWORK_COLLECTION".equals(collectionId))
        {
        	List<IManageableElement> elems = context.getTargets();
        	UsmiMeNode node = new UsmiMeNode(elems.get(0));
            o = new SystemPoolsResourcesNetworkCollection(node);
        }
        else if ("SYSTEMPOOLS_RESOURCE_TOP_CONSUMERS_COLLECTION".equals(collectionId))
        {
        	List<IManageableElement> elems = context.getTargets();
        	UsmiMeNode node = new UsmiMeNode(elems.get(0));
        	o = new SystemPoolsResourcesTopConsumersCollection(node);
        }
        else if ("SYSTEMPOOLS_VIEW_HOSTS_COLLECTION".equals(collectionId))
        {
            List<IManageableElement> elems = context.getTargets();
            UsmiMeNode node = new UsmiMeNode(elems.get(0));
            o = new SystemPoolsViewHostsCollection(node);
        }
        else if ("SYSTEMPOOLS_VIEW_VIRTUALDISKS_COLLECTION".equals(collectionId))
        {
            List<IManageableElement> elems = context.getTargets();
            UsmiMeNode node = new UsmiMeNode(elems.get(0));
            o = new SystemPoolsViewVirtualDisksCollection(node);
        }
        else if ("SYSTEMPOOLS_VIEW_STORAGEPROVIDER_COLLECTION".equals(collectionId))
        {
            List<IManageableElement> elems = context.getTargets();
            UsmiMeNode node = new UsmiMeNode(elems.get(0));
            o = new SystemPoolsViewStorageProviderCollection(node);
        }else if (HostSummaryCollection.HOST_SUMMARY_COLLECTION_ID.equals(collectionId))
        {
            // Constructing this collection registers it with the system pool wizard summary bean,
            // so each request replaces the collection that bean refreshes.
            o = new HostSummaryCollection();
        }else if ("ADD_HOST_SUMMARY_COLLECTION".equals(collectionId))
        {
            o = new AddHostSummaryCollection();
        }
        else if ("SYSTEMPOOLS_MONITORS_COLLECTION".equals(collectionId))
        {
        	List<IManageableElement> elems = context.getTargets();
        	UsmiMeNode node = new UsmiMeNode(elems.get(0));
        	o = new SystemPoolsMonitorsCollection(node);
        }
        else if ("SYSTEMPOOL_WORKLOADS".equals(collectionId))
        {
        	List<IManageableElement> elems = context.getTargets();
        	UsmiMeNode node = new UsmiMeNode(elems.get(0));
        	o = new SystemPoolWorkloadsCriteriaCollection(node);
        }
        else if ("DETAILED_METRICS_COLLECTION".equals(collectionId))
        {
        	List<IManageableElement> elems = context.getTargets();
        	UsmiMeNode node = new UsmiMeNode(elems.get(0));
        	o = new DetailedMetricsCollection(node);
        }
        else if ("VMC_RESILIENCY_PLAN".equals(collectionId))
        {
        	// Receives parms unchanged, like the capabilities collection; no target is read from
        	// the context.
        	o = new ResiliencyPlanCollection(parms);
        }
        else if ("REMOVE_FROM_SYSTEM_POOL_COLLECTION".equals(collectionId))
        {
           o= new RemoveFromSystemPoolCriteriaCollection();
        }
        else if ("MIGRATE_SOURCE_COLLECTION".equals(collectionId))
        {
           o= new MigrateSourceCollection();
        }
        else if ("IMAGE_DEPLOY_SYSTEMS_LIST"
               .equals(collectionId))
        {
           // The first entry of parms is passed to the collection, so callers of this ID must
           // supply at least one parameter.
           o = new ImageDeployTargetsCollection(parms[0]);
        }
        else if ("CREATE_REPO_TARGET_SYSTEMS"
                .equals(collectionId))
         {
            o = new CreateRepositoryTargetSystemsCollection();
         }
        else if ("MIGRATE_SYSTEMS_LIST"
            .equals(collectionId))
        {
           o = new MigrateTargetsCollection();
        }
        else if ("RELOCATE_SELECTEDVS_SYSTEMS_COLLECTION"
				.equals(collectionId)) { 
        	
        	// Built with no arguments, like the other target-list collections around it.
        	o = new RelocateSelectedVSTargetCollection();
    	}
        else if ("TargetedVirtualAppliancesCollection"
                .equals(collectionId))
        {
           List<IManageableElement> elems = context.getTargets();
           UsmiMeNode node = new UsmiMeNode(elems.get(0));
           // Scoped to the first selected target, as with the workload and system pool branches.
           o = new TargetedVirtualAppliancesCollection(node);
        }
        else if("TPMFI_DISCOVER_COLLECTION"
		              .equals(collectionId))
        {
	     o = new TPMfIDiscoverCollection();
        }
        else if ("VIRTUAL_SERVER_SNAPSHOTS".equals(collectionId))
        {
            //grab the first target element as we are only expecting one selected
            List<IManageableElement> elems = context.getTargets();
            // Only the node's unique ID is passed on; the node itself is built just to derive that
            // ID from the first target.
            UsmiMeNode node = new UsmiMeNode(elems.get(0));
            //pass in the unique id for the element
            o = new SnapshotsCriteriaCollection(node.getNodeId().getUniqueId());
        }
        // Null for any unmatched ID; otherwise the newly built collection.
        return (INavCollection)o;
    }

    /**
     * Returns the IDs that the navigation framework may ask this extension for.
     */
    public String[] getCollectionIds()
    {
        // Hands out a copy of the static array so a caller that changes the returned array cannot
        // alter the IDs seen by later callers.
        return collection_ids.clone();
    }
    
    /**
     * Supplies resource-bundle labels for a few collection IDs and lets the adapter decide the
     * rest; unlike the constructor of each collection, no collection is created here.
     */
    @Override
    public String getCollectionLabel(String collectionId)
    	throws NavException
    {
    	// Stays null for every ID not handled below, which is what triggers the fallback at the
    	// end.
    	String label = null;
    	if ("WORKLOAD_LIST_COLLECTION".equals(collectionId))
        {
    	    label = ImageConsoleStringFetcher.getString("WorkloadCriteriaCollectionName"); //$NON-NLS-1$
        }
    	else if ("MIGRATE_SOURCE_COLLECTION".equals(collectionId))
    	{
       // migrate label
    		label= ImageConsoleStringFetcher.getString("MigrateSourceCollectionDropdownLabel");
    	}
    	
    	else if ("REMOVE_FROM_SYSTEM_POOL_COLLECTION".equals(collectionId))
    	{
       // remove from system pool label
    		label= ImageConsoleStringFetcher.getString("REMOVE_FROM_SYSTEM_POOL_COLLECTION");
    	}
    	
    	else if ("SYS_FOR_CAP_CRIT_COLL".equals(collectionId))
    	{
       // virtual servers for capture label
    		label= ImageConsoleStringFetcher.getString("VirtualServersForCaptureCollectionName");
    	}
        else if ("CREATE_REPO_TARGET_SYSTEMS".equals(collectionId))
    	{
       // repository target systems label
    		label= ImageConsoleStringFetcher.getString("CreateRepoAvaliableTargetSystemsTableTitle");
    	} else if("MIGRATE_SYSTEMS_LIST".equals(collectionId)){
    	    // The resource key here differs from the collection ID it labels, so the two must be
    	    // kept in step by hand.
    	    label= ImageConsoleStringFetcher.getString("MIGRATE_TARGETS_COLLECTION");
    	}else if("IM_REPOS_APPS_COLL".equals(collectionId)){
            // Only this repository ID gets its own label here; the other repository collections
            // fall through to the adapter.
            label= ImageConsoleStringFetcher.getString("VirtualAppliancesInRepositoryCollectionName");
        }else if("TPMFI_DISCOVER_COLLECTION".equals(collectionId)){
        	// Last special case; any ID after this chain gets whatever label the adapter provides.
        	label= ImageConsoleStringFetcher.getString("TPMfIOSCollectionLabel");
        }
    	// A non-null label from the chain above wins; otherwise the superclass is asked, so adding
    	// a label only requires a new branch before this line.
    	return (null == label) ? super.getCollectionLabel(collectionId) : label ;
    }
}
