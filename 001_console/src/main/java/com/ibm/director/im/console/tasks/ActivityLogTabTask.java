/*
 * Shows the activity behind a resiliency status entry as a property tab. execute reads the
 * STATUSID property from the activation data and searches every status set in the resiliency
 * category for that entry. It then loads the entry's event from the event log, takes the plan ID
 * from the detail named planIdEventDetail, and only then calls the superclass. getUIComponent
 * later reads the two IDs kept in fields to build a grid holding intro text, a link to the
 * workloads task and a navigator rooted on the plan, so execute must run first. destroyUIComponent
 * destroys the navigator children of that grid.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.summary.mb.ExecuteTaskMethodBinding;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.NavLocale;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.utils.DefaultPropertyTabTask;
import com.ibm.usmi.console.widgets.UINavigator;
import com.ibm.usmi.services.events.IEvent;
import com.ibm.usmi.services.events.IEventDetail;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.status.IStatusCategory;
import com.ibm.usmi.services.status.IStatusEntry;
import com.ibm.usmi.services.status.IStatusSet;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.faces.component.UIComponent;
import javax.faces.component.UIOutput;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;

/**
 * Task and tab that displays the activity associated with a status entry.  The status entry id
 * is in the data of the task.
  */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
                         "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + 
                         "US Government Users Restricted Rights - Use, duplication or\n" + 
                         "disclosure restricted by GSA ADP Schedule Contract with\n" +
                         "IBM Corp.\n\n\n")
public class ActivityLogTabTask extends DefaultPropertyTabTask {
    /** Name of this class. */
    private static final String TASK_ID = ActivityLogTabTask.class.getName();
    /**
     * Name of the status category that execute searches for the entry whose ID arrives in the task
     * data.
     */
    public static final String RESILIENCY_CATEGORY = "SYSTEMPOOL_RESILIENCE_CATEGORY";
    /**
     * Event detail ID whose data, converted with toString, becomes the plan ID.
     */
    public static final String PLAN_DETAIL_ID = "planIdEventDetail";

    /**
     * Set by execute from the matching event detail and read by getUIComponent. If no detail
     * matches, it stays null, and the navigator home parameters then start with the text "null",
     * for example "null,s9".
     */
    private String m_planId = null;
    /**
     * Taken from the STATUSID task property. If it is null after the scan, execute stops before
     * calling the superclass.
     */
    private String m_statusId = null;

    /**
     * @see com.ibm.usmi.services.task.ITaskMetaData#getDescription(java.util.Locale)
     */
    public String getDescription(Locale locale) {
        // The description is the same text as the title.
        return getTitle(locale);
    }

    /**
     * Get the target specification used to choose systems for running this task. Return null so
     * this task will not show up in the action menu.
     * @return target specification defining objects that can be processed by this task.
     */
    public ResourceListCriteria getTargetSpec() {
        return null;       
    }

    /**
     * @see com.ibm.usmi.services.task.ITaskMetaData#getTaskID()
     */
    public String getTaskID() {
        return TASK_ID;
    }

    /**
     * @see com.ibm.usmi.services.task.ITaskMetaData#getTitle(java.util.Locale)
     */
    public String getTitle(Locale locale) {
        // The locale argument is not passed on; the key is looked up without it.
        return ImageConsoleStringFetcher.getString("ACTIVITIES_TITLE_RESILIENCY_PLAN");
    }

    /**
     * Prepares the this task and tab for execution. Finds the associated event for the status
     * entry.
     * @param context An activity request containing the status id for the plan.
     * @see com.ibm.usmi.console.utils.DefaultPropertyTabTask#execute(com.ibm.usmi.services.task.IUserInterfaceActivationContext)
     */
    public void execute(IUserInterfaceActivationContext context) {
        // Used only as the method name in the log records below.
        String methodName = "execute";
        IStatusEntry statusEntry = null;


        // Get id of the status entry for the requested plan.
        List<Property> taskData = context.getData();
        Logger.getLogger().logp(Level.FINEST, this.getClass().getName(), methodName, "Getting status entry id from context.");
        // Every property is scanned and no break follows a match, so if STATUSID appears more than
        // once, the last value wins.
        for (Property prop : taskData) {
            Logger.getLogger().logp(Level.FINEST, this.getClass().getName(), methodName, 
                    "Property = " + prop.getName());
            if ("STATUSID".equals(prop.getName())) {
                m_statusId = prop.getValue();
                Logger.getLogger().logp(Level.FINEST, this.getClass().getName(), methodName, 
                        "Status entry id = " + m_statusId);
            }
        }
        
        // Without a status ID nothing can be looked up. Returning here also skips super.execute.
        if (m_statusId == null) {
            Logger.getLogger().logp(Level.SEVERE, this.getClass().getName(),"execute", "Status entry id not found in context data.");
            return;
        }

        // Get event for the status entry.
        Logger.getLogger().logp(Level.FINEST, this.getClass().getName(), methodName, "Find status entry for id = " + m_statusId);
        // Looks the category up by name, then walks every set in it in order.
        IStatusCategory res_cat = UsmiService.Status.getStatusCategory(RESILIENCY_CATEGORY);
        List<IStatusSet> sets = res_cat.getStatusSets();
        List<IStatusEntry> entries = null;
        for (IStatusSet singleSet : sets) {
            entries = singleSet.getStatusEntries();  
            for (IStatusEntry entry : entries) {
                if (m_statusId.equals(entry.getEntryId())) {
                    statusEntry = entry;
                    // This break leaves only the inner loop. The outer loop goes on over the
                    // remaining sets, so a matching entry in a later set replaces an earlier
                    // match.
                    break;
                }
            }
       }

       // No entry carries the ID, so the method returns without running the superclass, as it does
       // when the ID is missing.
       if (statusEntry == null) {
            Logger.getLogger().logp(Level.SEVERE, this.getClass().getName(),"execute", "Status entry not found in status sets.");
            return;
       }
       
       // The event log key is the link from the status entry to its event, fetched next in the
       // current navigator locale.
       long eventLogKey = statusEntry.getEventLogKey();
       Logger.getLogger().logp(Level.FINEST, this.getClass().getName(), methodName, "Event log key of status entry = " + eventLogKey);


        // Get plan id from event details.
        IEvent event = UsmiService.EventLog.getEvents(NavLocale.current(), eventLogKey);
        // A missing event also ends execute before the superclass runs.
        if (event == null) {
            Logger.getLogger().logp(Level.SEVERE, this.getClass().getName(),"execute", "No event found for status entry.");
            return;
        }
        
        Logger.getLogger().logp(Level.FINEST, this.getClass().getName(), methodName, "Get details of event.");
        List<IEventDetail> details = event.getDetails();
        
        Logger.getLogger().logp(Level.FINEST, this.getClass().getName(), methodName, "Get plan id from event details.");
        // Each detail is logged at FINEST before it is tested, so the log also lists the details
        // that were passed over.
        for (IEventDetail detail : details ) {
            Logger.getLogger().logp(Level.FINEST, this.getClass().getName(), methodName, "Detail id = " + detail.getID());
            if (detail.getData() == null) {
                Logger.getLogger().logp(Level.FINEST, this.getClass().getName(), methodName, "Detail data is null.");
            } else {
                Logger.getLogger().logp(Level.FINEST, this.getClass().getName(), methodName, "Detail data = " + detail.getData().toString() );
            }
            
            // A detail matches only if its ID is planIdEventDetail and its data is non-null. A
            // detail with the right ID but null data is skipped. The first match ends the loop.
            if ( (PLAN_DETAIL_ID.equals(detail.getID())) && (detail.getData() != null) ) {
                Logger.getLogger().logp(Level.FINEST, this.getClass().getName(), methodName, "Found plan id in event details.");
                m_planId = detail.getData().toString();
                break;
            }
        }
        
        Logger.getLogger().logp(Level.FINEST, this.getClass().getName(), methodName, "Plan ID = " + m_planId);
        
        // Reached only when the status ID, the entry and the event were all found. m_planId may
        // still be null here if no detail matched.
        super.execute(context);
    }

    /**
     * {@inheritDoc}
     */
    public Object getUIComponent(IManageableElement target, IManageableElement targetContext) {
        // Get a component grid to return.
        HtmlPanelGrid grid = new HtmlPanelGrid();
        // The grid fills the full width and stacks the intro text, the link and the navigator in
        // the order they are added.
        grid.setId("activityGrid");
        grid.setWidth("100%");


        // Create a static text component.
        UIOutput intro = new UIOutput();
        intro.setId("activityIntro");
        // The intro text is fetched without a locale, unlike the link text below.
        intro.setValue(ImageConsoleStringFetcher.getString("ACTIVITIES_RESILIENCY_PLAN_INTRO"));

        // The intro text, followed by a link to the workloads page.
        grid.getChildren().add(intro);
        // The link text uses the thread-context locale. The same key and locale are used by
        // ActivityLogWorkloadsTextValueBinding.
        String text = ImageConsoleStringFetcher.getString("ACTIVITIES_RESILIENCY_PLAN_WORKLOAD_LINK", ThreadContextService.getLocale());
        FacesContext context = FacesContext.getCurrentInstance();
        // Adds the link to the grid, bound through ExecuteTaskMethodBinding to the class name of
        // the workloads view task.
        UIFacesUtils.addAjaxifiedLink(context, "PlacementPlan_Workloads", grid, grid, text, text, new ExecuteTaskMethodBinding("com.ibm.director.im.console.tasks.ViewWorkloadsTask"), true, true);
 
        // The navigator component with details on the resiliency plan.
        UINavigator navigator = new UINavigator();
        navigator.setId("activityLogNavWidget");
        navigator.setModelID("USMI");
        navigator.setHomeID("VMC_RESILIENCY_PLAN");
        // Joins the plan ID and status ID with a comma. For example, plan p1 and status s9 give
        // "p1,s9".
        navigator.setHomeParms(m_planId + "," + m_statusId);
        // Turns off the map and properties views, and the next lines set both the navigation and
        // selection policies to none.
        navigator.setIncludeMapView(false);
        navigator.setIncludePropertiesView(false);
        navigator.setNavigationPolicy("none");
        navigator.setSelectionPolicy("none");
        navigator.setWidth("100%");
        grid.getChildren().add(navigator);

        return grid;
    }
    
    public void destroyUIComponent(Object component) {
        // Navigators are destroyed only when a current FacesContext exists. Without one, the
        // method does nothing.
        FacesContext ctxt = FacesContext.getCurrentInstance();
        if (ctxt != null) {
            // The cast assumes the component is the grid built by getUIComponent. Any other type
            // throws ClassCastException.
            List<UIComponent> children = ((HtmlPanelGrid)component).getChildren();
            Iterator<UIComponent> i = children.iterator();
            UIComponent child;
            while (i.hasNext()) {
                child = i.next();
                // Only navigator children are destroyed. The intro text and the link are left as
                // they are.
                if (child instanceof UINavigator) {
                    ((UINavigator)child).destroy(ctxt);
                }
            }
        }
    }

    /**
     * @see com.ibm.usmi.services.task.ITaskMetaData#getPermissionId()
     */
    public String getPermissionId() {
        // The permission is the class-name task ID.
        return getTaskID();
    }

    /**
     * Return false so the task won't show up in the taskmap.
     * @see com.ibm.usmi.services.task.ITaskMetaData#isTaskMapEntry()
     */
    public boolean isTaskMapEntry() {
        return false;
    }

    /**
     * @see com.ibm.usmi.services.task.ITaskMetaData#getCategory()
     */
    public String getCategory() {
        // Files the task under the availability menu category.
        return "AvailabilityRootMenu";
    }
}
