/*
 * Builds a criteria collection of a workload's member virtual servers. It asks the workload
 * service for member criteria by the node's object id and applies the hidden MEP filter. When that
 * request fails, it logs the error and, with debug logging on, hands it to the ensemble manager's
 * diagnosis. The table columns are the default columns of the VIRTUAL_SERVERS group.
 */
package com.ibm.director.im.console.navmodel;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiMetaData;
import com.ibm.usmi.services.group.IGroup;
import com.ibm.usmi.services.group.IGroupService;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.List;
import java.util.logging.Level;

/**
 * This node represents the virtual servers within a workload.
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class WorkloadVirtualServersCriteriaCollection extends UsmiCriteriaCollection {

    public static final String WORKLOAD_VIRTUAL_SERVERS_COLLECTION_ID = "WORKLOAD_VIRTUAL_SERVERS"; //$NON-NLS-1$

    public WorkloadVirtualServersCriteriaCollection(UsmiMeNode node){
        super(ImageConsoleStringFetcher.getString("WORKLOADS_VIRTUAL_SERVERS_TITLE", ImageLocale.current()));
        Logger.entering();
        ResourceCollectionCriteria rcCollection = new ResourceCollectionCriteria();
        ResourceListCriteria rlc = null;
        try
        {
            // The lookup uses the object id of the node's element and the current image locale; if
            // it throws, rlc stays null and the filter is not applied.
            rlc = Activator.getWorkloadService().getMemberCriteria(node.getManageableElement().getObjectID(), new IMEnvironment(ImageLocale.current(), null));
            TaskUtility.injectHiddenMepFilter(rlc);
        }
        catch (WorkloadException e)
        {
            // The failure is logged and construction goes on without member criteria.
            Logger.throwing(e);
            
            /*
             * Publish the Ensemble management server data 
             * to the log for further diagnosis.
             */
            if (Logger.isDebugLoggable()) {
                // With debug logging on, the exception and the data object go to the ensemble
                // manager's diagnose at SEVERE level. Any error from this step is ignored so the
                // constructor still completes, and nothing happens when no manager is available.
                try {
                    ServerEnsembleManager sem = Activator.getEMServerService();
                    DataObject dataObject = Activator.getDataObject();
                    if (sem != null) {
                      sem.diagnose(e, Level.SEVERE, null, null, null,
                          dataObject, Logger.getLogger());
                    }
                } catch (Exception e2) {
                  //ignore
                }
            }
        }
        // Set even when the lookup failed, so the criteria always hold one entry, which is null in
        // that case.
        rcCollection.setResourceListCriteria(new ResourceListCriteria[] {rlc});        
        setCriteria(rcCollection);
        Logger.exiting();
    }

    @Override
    public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors()
    {
            // Columns come from the VIRTUAL_SERVERS group's metadata rather than from this
            // collection's own contents.
            IGroupService groupService = Activator.getGroupService();
            IGroup virtualServersGroup = groupService.getByGroupID("VIRTUAL_SERVERS"); //$NON-NLS-1$
            return UsmiMetaData.getInstance().getDefaultTableColumnDescriptors(virtualServersGroup);
    }

    public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors()
    {
            // The available columns are the same list as the default columns, so users get no
            // extra columns to add.
            List<INavTableColumnDescriptor> cols = getDefaultTableColumnDescriptors();
            return cols;
    }
    
}
