/*
 * Provides a hidden, multi-targeted page task whose target criteria come from the activation
 * context stored in the JSF session. getTargetSpec takes the object ID of the first target. It
 * builds criteria matching virtual, encapsulated Server resources on the target end of a hosts
 * relationship whose source is that server. getCriteria returns the built criteria and calls
 * getTargetSpec only while none exist. The task stays out of the task map and supplies no title or
 * descriptions.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.faces.context.FacesContext;

/**
 * The virtual servers context chooser 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + 
        "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" + 
        "US Government Users Restricted Rights - Use, duplication or\n" + 
        "disclosure restricted by GSA ADP Schedule Contract with\n" + 
        "IBM Corp.\n\n\n")
public class RelocateVirtualServersContextChooserTask extends DefaultISCPageTask
{
    /** Resource list criteria for this task */
    private ResourceListCriteria m_resourceListCriteria = null;

    /**
     * Returned by getTaskID.
     */
    public static final String s_TASKID = "com.ibm.director.im.console.tasks.RelocateVirtualServersContextChooserTask";
    

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.interfaces.ITask#getTaskID()
     */
    public String getTaskID(){
        return s_TASKID;
    }
    
    /**
     * @see com.ibm.usmi.services.userinterface.IUserInterfaceTask#isTargeted()
     */
    public int isTargeted()
    {
        return 2;
    }   

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.utils.DefaultTask#getContextChooserDescription(java.util.Locale)
     */
    @Override
    public String getContextChooserDescription(Locale loc)
    {
        return "";
    }
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.utils.DefaultTask#getDescription(java.util.Locale)
     */
    @Override
    public String getDescription(Locale loc)
    {
        return "";
    }
    
    /**
     * Returns the criteria, building it from the target spec if not yet built.
     */
    public ResourceListCriteria getCriteria()
    {
        // A build is triggered only while the field is null. Once criteria exist, later
        // getCriteria calls return them unchanged even if the session's targets change. A pass
        // that builds nothing leaves null, and the next call tries again.
        if (m_resourceListCriteria == null){
            getTargetSpec();
        }
        return m_resourceListCriteria;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.usmi.console.utils.DefaultUserInterfaceTask#getTargetSpec()
     */
    @Override
    public ResourceListCriteria getTargetSpec() {
        if( Logger.isEnterExitLoggable() )
        {
            Logger.entering();
        }
        // Any exception inside, including a ClassCastException from an unexpected session
        // attribute, is logged and swallowed, and the field keeps its earlier value.
        try {
            // getCurrentInstance returns null outside a JSF request, and in that case the build is
            // skipped.
            FacesContext fc = FacesContext.getCurrentInstance();
            if (fc != null) {
                // The activation context is read from the session attribute
                // ACTIVATION_CONTEXT_KEY, not passed in, so this works only after that attribute
                // has been set.
                IUserInterfaceActivationContext activationContext  = (IUserInterfaceActivationContext)UIFacesUtils.getSessionAttribute(fc, "ACTIVATION_CONTEXT_KEY");
                if (activationContext != null) {
                    List<IManageableElement> targetsList = activationContext.getTargets();
                    // Only the first target is used. A null list, an empty list or a null first
                    // element skips the build and leaves any earlier criteria in place.
                    if (targetsList != null && targetsList.size()>0 && targetsList.get(0)!= null){  
                        // The object ID of the first target becomes the internal ID of the host
                        // side of the relationship filter.
                        Long hostOID = targetsList.get(0).getObjectID();
                        //create criteria
                        ResourceFilter encapsulatedServersFilter = new ResourceFilter("Server",null,"Virtual='true' and Encapsulated='true'");
                        // create relationship filter clause with intersection option
                        RelationshipFilterClause clause1 = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
                        // The relationship filter matches on hosts. Its source is set below to the
                        // server with hostOID, so the encapsulated servers returned are those on
                        // the target end of that relationship.
                        RelationshipFilter hostFilter = new RelationshipFilter("hosts");
                        ResourceFilter fhost = new ResourceFilter("Server");
                        fhost.addInternalId(hostOID);
                        hostFilter.setSourceResourceFilter(fhost);
                        clause1.addRelationshipFilter(hostFilter);
                        // add relationship clause to ResourceFilter
                        encapsulatedServersFilter.addRelationshipFilterClause(clause1);
                        // add ResourceFilter to ResourceListCriteria
                        m_resourceListCriteria = new ResourceListCriteria();
                        // Each successful pass creates a new criteria object and replaces the one
                        // built before.
                        m_resourceListCriteria.addResourceFilter(encapsulatedServersFilter);
                    }
                }
        }
        } catch (Exception e) {
            Logger.throwing(e);
        }
        if (Logger.isEnterExitLoggable())
        {
            Logger.exiting(m_resourceListCriteria);
        }
        
        // Logged at FINER only when no criteria exist, whether because there was no FacesContext,
        // no activation context or no usable target, or because an exception was caught.
        if (m_resourceListCriteria == null) {
            Logger.getLogger().logp(Level.FINER, this.getClass().toString(), "getTargetSpec", "No encapsulated virtual servers for host");
        }
        
        return m_resourceListCriteria;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.usmi.console.utils.DefaultUserInterfaceTask#getTitle()
     */
    @Override
    public String getTitle(Locale loc) {
        // Returns null for the title.
        return null;
    }
    
    /**
     * @see com.ibm.usmi.console.utils.DefaultTask#isTaskMapEntry()
     */
    @Override
    public boolean isTaskMapEntry() {
      return false;
    }

    /**
     * @see com.ibm.usmi.services.userinterface.IUserInterfaceTask#isHidden()
     * The task is hidden so that it does not appear in context chooser or in menus
     */
    @Override
    public boolean isHidden() {
        // Hidden together with the task map exclusion above, so none of the task's display text is
        // shown.
        return true;
    }

    /**
     * @see com.ibm.usmi.services.userinterface.IUserInterfaceTask#isMultiTargeted()
     */
    public boolean isMultiTargeted()
    {
        return true;
    }
    
}
