/*
 * Configures an AScoreboard for a workload dashboard. It supplies two dynamic groups, the
 * workload's member virtual servers and the workload itself, plus four status category ids. Both
 * groups are built lazily from the first target in the session's activation context and cached in
 * fields. getGroups builds its list once from the two group getters. destroy deletes whichever
 * groups exist and clears every cache, so the next getter call rebuilds them.
 */
package com.ibm.director.im.console.beans;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.AScoreboard;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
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
import java.util.logging.Level;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class WorkloadDashboardScoreboard extends AScoreboard
{
    
    /**
     * Category ids handed to the scoreboard; getCategoryIds adds them in this order.
     */
    public static final String HARDWARE_CATEGORY_ID = "HardwareStatusCategory";  //$NON-NLS$
    public static final String VIRTUALIZATION_CATEGORY_ID = "VSMPROBLEM";  //$NON-NLS$
    public static final String LED_CATEGORY_ID = "LedStatusCatetory";  //$NON-NLS$
    public static final String THRESHOLDS_CATEGORY_ID = "ThresholdStatusCategory";  //$NON-NLS$

    
    /**
     * Lazily built caches, where null means not yet built; destroy resets all four fields.
     */
    private IGroup vsGroup = null;
    private IGroup targetWorkloadGroup = null;
    private List<IGroup> groups = null;
    private List<String> categoryIds = null;
    
    /**
     * returns the dynamic group of virtual servers.
     */
    public IGroup getVSGroup() {
        
        // The context is read on every call, even when the cached group is returned.
        IUserInterfaceActivationContext context = (IUserInterfaceActivationContext) UIFacesUtils
        .getSessionAttribute(FacesContext.getCurrentInstance(),
                "ACTIVATION_CONTEXT_KEY");
        
        if (vsGroup == null) {
                ResourceCollectionCriteria criteria = new ResourceCollectionCriteria();
                ResourceListCriteria rlc = null;
                try {
                    // The member criteria come from the workload service, using the first target's
                    // object ID and the current locale. On WorkloadException rlc stays null.
                    rlc = Activator.getWorkloadService().getMemberCriteria(((IManageableElement)context.getTargets().get(0)).getObjectID(), new IMEnvironment(ImageLocale.current(),null));
                } catch (WorkloadException e) {
                         
                    Logger.throwing(e);

                    if ( Logger.isDebugLoggable()) {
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
                // Without criteria, vsGroup stays null and the next call tries again. If getGroups
                // runs meanwhile, its cached list keeps that null entry until destroy.
                if (rlc != null) {
                    criteria.addResourceListCriteria(rlc);
                    vsGroup = UsmiService.Group.createDynamicGroup("virtualServers", "",false ,true,true,false,criteria,null);
                }
        } 
        return vsGroup;
    }
    
    /**
     * returns the dynamic group  for the workload
     */
    public IGroup getTargetWorkloadGroup() {
        if (targetWorkloadGroup == null) {
            ResourceCollectionCriteria criteria = new ResourceCollectionCriteria();

            IUserInterfaceActivationContext context = (IUserInterfaceActivationContext) UIFacesUtils
            .getSessionAttribute(FacesContext.getCurrentInstance(),
                    "ACTIVATION_CONTEXT_KEY");
            // The object ID drives both the filter and the group name. For example, oid 1234 gives
            // the filter "OID == 1234" and the group name "TEMP_GROUP_FOR_WORKLOAD_1234".
            Long oid = ((IManageableElement)context.getTargets().get(0)).getObjectID(); 
            ResourceListCriteria rlc = new ResourceListCriteria("WorkloadInstance", "", "OID == " + oid);   //$NON-NLS-1$ //$NON-NLS-2$           

            if (rlc != null) {
                criteria.addResourceListCriteria(rlc);
            }

            targetWorkloadGroup = UsmiService.Group.createDynamicGroup("TEMP_GROUP_FOR_WORKLOAD_" + oid, "", false, true, true, false, criteria, null);   //$NON-NLS-1$ //$NON-NLS-2$ 
        } 
        return targetWorkloadGroup;
    }
    
    
    /**
     * Deletes only the groups that were created, then nulls all caches, so later getters create
     * fresh groups and a new list rather than returning deleted ones.
     */
    public void destroy(){
        if (vsGroup != null) {
            vsGroup.delete();
        }
        if (targetWorkloadGroup != null) {
            targetWorkloadGroup.delete();
        }
        vsGroup = null;
        targetWorkloadGroup = null;
        groups = null;
        categoryIds = null;
    }
    
    /**
     * returns the group list(VS+Workloads)
     */
     @Override
     public List<IGroup> getGroups() {
         // The list holds the virtual-server group first and the workload group second, and it is
         // built only on the first call.
         if (groups == null) {
             groups = new ArrayList<IGroup>();
             groups.add(getVSGroup());
             groups.add(getTargetWorkloadGroup());
         }
         return groups;
     }
     
     /**
      * returns the category list(Hardware+Virtualization+LED+Thresholds) 
      */
     @Override
    public List<String> getCategoryIds() {
         // The capacity of five holds the four ids that are added.
         if (categoryIds == null) {
             categoryIds = new ArrayList<String>(5);
             categoryIds.add(HARDWARE_CATEGORY_ID);
             categoryIds.add(VIRTUALIZATION_CATEGORY_ID);
             categoryIds.add(LED_CATEGORY_ID);
             categoryIds.add(THRESHOLDS_CATEGORY_ID);
         }
         return categoryIds;
     }
 
     
     /**
      * The prefix used to make scoreboard IDs unique
      */
     @Override
     public String getIDPrefix() {
         return "workload_";  //$NON-NLS$
     }
     
     @Override
     public String getDetailsTitle() {
         // The details title is a localized string looked up by key.
         return ImageConsoleStringFetcher.getString("WORKLOAD_MEMBERS_WITH_STATUS");   //$NON-NLS$
     }

    

}
