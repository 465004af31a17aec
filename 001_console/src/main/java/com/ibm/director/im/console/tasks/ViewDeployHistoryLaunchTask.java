/*
 * Page task, run against a virtual appliance, that opens the deploy history page. execute takes
 * the first selected target, resolves its OID through ResourceManager and stores the appliance's
 * display name and OID in fields before calling the base execute. ViewDeployHistoryCollection
 * reads those fields through the getters on the registered task instance, so they act as state
 * shared across the page. getTargetSpec lazily builds and caches the image service's virtual
 * appliance criteria, and isTaskMapEntry depends on the license status.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.List;
import java.util.Locale;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ViewDeployHistoryLaunchTask extends DefaultISCPageTask
{
    public static final String TASK_ID               = "com.ibm.director.im.console.tasks.ViewDeployHistoryLaunchTask";
    public static final String PAGE_UID              = "com.ibm.director.im.console.viewDeployHistory.navElem";

    private static final String PROP_DISPLAY_NAME     = "DisplayName";
    private static final String PROP_OID              = "OID";

    /**
     * These stay null until an execute succeeds and are overwritten by each later one; if a later
     * lookup fails, the previous values remain.
     */
    private String              virtualApplianceName = null;
    private String              virtualApplianceOid  = null;
    private ResourceListCriteria m_targSpec  = null;

    public String getVirtualApplianceName() {
        return virtualApplianceName;
    }

    public String getVirtualApplianceOid() {
        return virtualApplianceOid;
    }

    @Override
    public void execute(IUserInterfaceActivationContext context)
    {
        Logger.entering();
        
        if (context != null)
        {
            List<IManageableElement> targetList = context.getTargets();
            if (targetList != null && (!targetList.isEmpty()) )
            {
                // Only the first target is used, even if several are selected.
                IManageableElement virtualApplianceME = targetList.get(0);    
                if (virtualApplianceME != null)
                {
                    Property oid = virtualApplianceME.getProperty(PROP_OID, ImageLocale.current());
                    // The OID property string is parsed to look up the resource; the stored OID is
                    // then re-read from the resource instance.
                    Long virtualApplianceOID = Long.valueOf(oid.getValue());

                    try 
                    {
                        ResourceInstance virtualApplianceRI = ResourceManager.getResource(virtualApplianceOID);
                        
                        virtualApplianceName = virtualApplianceRI.getProperty(PROP_DISPLAY_NAME).getValue();
                        virtualApplianceOid = virtualApplianceRI.getProperty(PROP_OID).getValue();
                    }
                    catch (Exception e)
                    {
                        String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", ImageLocale.current());
                        Logger.severe("Displaying message to screen \'" + msg + "\' because of following exception:");
                        Logger.throwing(e);
                        ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
                    }
                }
            }
       }

        // The base execute runs in every case, including when there are no targets or the lookup
        // failed.
        super.execute(context);
        Logger.exiting();
   }
    
    @Override
    public String getTaskID()
    {
        return TASK_ID;
    }

    @Override
    public boolean isHidden()
    {
        // The task is never hidden.
        return false;
    }

    @Override
    public boolean isTaskMapEntry()
    {
        // Shown in the task map for every license status except 2.
        return (LicenseInfo.getLicenseStatus() != 2);
    }

    @Override
    public ResourceListCriteria getTargetSpec()
    {
        // Built on the first call and cached, so the hidden filter is injected only once and later
        // calls return the same object.
        if (m_targSpec == null)
        {
            ImageService imService = Activator.getIMService();
            m_targSpec = imService.getVirtualAppliancesCriteria();
            TaskUtility.injectHiddenMepFilter(m_targSpec);
        }

        return m_targSpec;
    }

    @Override
    public String getTitle(Locale locale)
    {
        return ImageConsoleStringFetcher.getString("ViewDeploymentHistoryTaskTitle", locale);
    }

    @Override
    public String getDescription(Locale locale)
    {
        return ImageConsoleStringFetcher.getString("ViewDeploymentHistoryTaskDescription", locale);
    }

    @Override
    public String getContextChooserDescription(Locale locale)
    {
        return ImageConsoleStringFetcher.getString("ViewDeploymentHistoryTaskContextChooserDescription", locale);
    }

    @Override
    protected String getpageUID(IUserInterfaceActivationContext context)
    {
        return PAGE_UID;
    }

    @Override
    public int isTargeted()
    {
        // Returns 1 for this task.
        return 1;
    }

    @Override
    public String getCategory()
    {
        return "SystemConfigurationRootMenu";
    }

    @Override
    public String getPermissionId()
    {
        // Permission checks use the task ID itself.
        return this.getTaskID();
    }
}
