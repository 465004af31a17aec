/*
 * Navigation collection listing the virtual servers deployed from one virtual appliance. The
 * appliance is not passed in: the constructor and getLabel fetch the registered
 * ViewDeployHistoryLaunchTask and read the OID and name that its execute method stored. That
 * method must therefore run before this collection is built. The OID is resolved to a resource
 * instance, turned into deployed-as criteria and installed with setCriteria. Table columns come
 * from the VIRTUAL_SERVERS group's metadata.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.ImageResourceBundle;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.INavigationHint;
import com.ibm.usmi.console.navigator.model.ext.UsmiCriteriaCollection;
import com.ibm.usmi.console.navigator.model.ext.UsmiMetaData;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.services.group.IGroup;
import com.ibm.usmi.services.group.IGroupService;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.List;

import javax.faces.context.FacesContext;

/**
 * Criteria collection of the virtual servers deployed from a virtual appliance
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ViewDeployHistoryCollection extends UsmiCriteriaCollection {

    /**
     * Constructs a ViewDeployHistoryCollection.
     */
    public ViewDeployHistoryCollection() {
        super((INavigationHint) null);
        
        // The task registered under TASK_ID is cast to the launch task to read the state execute
        // left there; Long.valueOf needs that OID string to be present and numeric.
        ViewDeployHistoryLaunchTask task = (ViewDeployHistoryLaunchTask) UsmiService.Task.getByTaskID(ViewDeployHistoryLaunchTask.TASK_ID);
        Long virtualApplianceOID = Long.valueOf(task.getVirtualApplianceOid());
        
        ResourceInstance virtualApplianceRI = null;
        
        try 
        {
            // On failure, the error is logged and shown in the current Faces context, and
            // construction goes on with virtualApplianceRI still null.
            virtualApplianceRI = ResourceManager.getResource(virtualApplianceOID);
        }
        catch (Exception e)
        {
            String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", ImageLocale.current());
            Logger.severe("Displaying message to screen \'" + msg + "\' because of following exception:");
            Logger.throwing(e);
            ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
        }
        
        // Criteria for servers deployed from the appliance are wrapped in collection criteria
        // before being installed.
        ResourceListCriteria virtualServersCriteria = VirtualApplianceResource.getDeployedAsCriteria(virtualApplianceRI);
        
        ResourceCollectionCriteria criteria = new ResourceCollectionCriteria();
        criteria.addResourceListCriteria(virtualServersCriteria);

        setCriteria(criteria);
    }

    @Override
    public String getLabel() 
    {
        // The label reads the appliance name from the same shared launch task, so it reflects the
        // most recent execute.
        ViewDeployHistoryLaunchTask task = (ViewDeployHistoryLaunchTask) UsmiService.Task.getByTaskID(ViewDeployHistoryLaunchTask.TASK_ID);
        String name = task.getVirtualApplianceName();

        // The appliance name is the only argument filled into VIEW_DEPLOY_HISTORY_TASK_LABEL.
        return ImageResourceBundle.getTString("VIEW_DEPLOY_HISTORY_TASK_LABEL", new String[] {name});
    }

    @Override
    public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() 
    {
        IGroupService groupService = Activator.getGroupService();
        // Columns are taken from the VIRTUAL_SERVERS group, so the table looks like the general
        // virtual server list.
        IGroup virtualServersGroup = groupService.getByGroupID("VIRTUAL_SERVERS");
        return UsmiMetaData.getInstance().getDefaultTableColumnDescriptors(virtualServersGroup);
    }

    @Override
    public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors() 
    {
        // The available columns are exactly the default ones, so no extra columns can be offered.
        List<INavTableColumnDescriptor> cols = getDefaultTableColumnDescriptors();
        return cols;
    }
}
