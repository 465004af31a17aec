/*
 * JSF backing bean that plans the relocation of one virtual server and then runs that plan as a
 * scheduler job. The constructor reads the launch targets, resolves the first target's display
 * name, its host and that host's system pool, and then asks PlanBean to generate a "RELOCATION"
 * plan for the server's object id. m_vsOID is the shared key for generatePlan and cancelPlan, so
 * every regenerate and cancel acts on the same plan. okAction starts the job, shows a message and
 * closes the page; cancelAction cancels the plan first and then closes.
 */
package com.ibm.director.im.console.beans;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.StringUtils;
import com.ibm.director.im.console.tasks.RelocateSelectedVSTask;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.LocalizedMessage;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.NavLocale;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.scheduler.IJob;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import com.ibm.ensemble.server.core.api.Host;
import com.ibm.ensemble.server.core.api.ServerEnsemble;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.portlet.PortletRequest;

public class RelocateSelectedVSBean extends PlanBean
{
    
    /**
     * Set to true only in okAction, after the job has started and its message has been shown;
     * getClosed exposes it.
     */
    private boolean                    m_closed = false;
    /**
     * Object id of the first target; it stays null if the constructor fails before it is assigned.
     */
    private Long                       m_vsOID = null;
    private List<IManageableElement>   m_targets = null;
    private String                     m_vsName = null;
    private String                     m_sysPoolName = null;
    /**
     * Starts as an empty list, so displayMsgJobID still gets a list when the launching task is not
     * a RelocateSelectedVSTask.
     */
    private List<Property>             m_properties = new ArrayList<Property>();
    
    /**
     * Id of the task that doViewDetailsButton activates.
     */
    private static final String VIEW_DETAILS_TASK_ID = "com.ibm.director.im.console.tasks.RelocateSelectedVSPlanDetailsTask";
    
    /**
     *  Default Constructor, retrieves target virtual server information
     */
    public RelocateSelectedVSBean()
    {
        Logger.entering();
        
        try
        {
            // The context comes from a session attribute; if it is absent, the call on the next
            // lines throws and the catch block marks the plan failed.
            IUserInterfaceActivationContext actContext = (IUserInterfaceActivationContext) UIFacesUtils.getSessionAttribute(FacesContext.getCurrentInstance(), "ACTIVATION_CONTEXT_KEY"); 
            Locale locale = ThreadContextService.getLocale();
            m_targets = actContext.getTargets();
            ITask task = actContext.getTask();
            // Launch properties are taken only from a RelocateSelectedVSTask; otherwise the empty
            // list is kept.
            if (task != null && task instanceof RelocateSelectedVSTask)
            {
            	m_properties = ((RelocateSelectedVSTask)task).getLaunchProperties();
            }
        	
            // Only the first target is used; an empty target list or a non-component target
            // throws, and the catch below handles it.
            IManageableComponent vs = (IManageableComponent)m_targets.get(0);
            m_vsName = vs.getProperty("DisplayName", locale).getValue();
            m_vsOID = vs.getObjectID();
            
            // get the hosts of the virtual server
            List<String> relTypes = new ArrayList<String>();
            List<String> resTypes = new ArrayList<String>();
            relTypes.add("hosts");
            resTypes.add("Server");
            // Follows the "hosts" relation to Server resources and treats the first result as the
            // server's host.
            List<IManageableComponent> hosts = vs.getRelatedComponents(relTypes, resTypes);
            // get the host of the virtual server
            IManageableComponent host = hosts.get(0);
            // from host get the system pool
            relTypes = new ArrayList<String>();
            resTypes = new ArrayList<String>();
            relTypes.add("federates");
            resTypes.add("SystemPool");
            // Follows the host's "federates" relation to SystemPool resources; the first pool's
            // name is kept for getTargetSysPoolName.
            List<IManageableComponent> sysPools = host.getRelatedComponents(relTypes, resTypes);
            m_sysPoolName = sysPools.get(0).getProperty("DisplayName", locale).getValue();
            
            setPlanEndNodeText(ImageConsoleStringFetcher
                    .getString("RELOCATE_VS_END_NODE_TEXT", ImageLocale
                            .current()));
            
            // Runs after every lookup, so a failed lookup skips plan generation and goes straight
            // to the catch block.
            generatePlan(m_vsOID,
                    "RELOCATION");
        }
        catch (Exception e)
        {
            // Fields assigned before the failure keep their values; the page gets one error
            // message and the plan is marked failed.
            Logger.throwing(e);
            
            // we failed to find target information or to generate the plan
            INavGuiService gui = getGuiService();
            Locale locale = NavLocale.current();
            gui.addMessage(new LocalizedMessage(
                    "DNZIMC792E",
                    5,
                    ImageConsoleStringFetcher.getString(
                            "ERROR_PLAN_GENERATE", locale)));
            setPlanFail();
        }
        
        Logger.exiting();
    }
    
    public static RelocateSelectedVSBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        // Resolves the bean through the "#{relocateSelectedVSBean}" value binding of the current
        // FacesContext.
        return (RelocateSelectedVSBean) fc.getApplication().createValueBinding("#{relocateSelectedVSBean}").getValue(fc);
    }

    /** The virtual servers the task was launched on. */
    public List<IManageableElement> getTargets()
    {
        return m_targets;
    }

    /** Plans the relocation again after the user chose the target host. */
    public void getPlan(Long hostOID)
    {
        // The existing plan is cancelled before a new one is generated for the same object id; a
        // failure here marks the plan failed but adds no message, unlike the constructor.
        cancelPlan(m_vsOID);
        try
        {
            generatePlan(m_vsOID, "RELOCATION");
        }
        catch (Exception e)
        {
            Logger.throwing(e);
            setPlanFail();
        }
    }

    /** True when the system pool of the server's host has another host to relocate to. */
    public boolean hasOtherHostsInSystemPool()
    {
        List<String> relTypes = new ArrayList<String>();
        List<String> resTypes = new ArrayList<String>();
        relTypes.add("hosts");
        resTypes.add("Server");
        // Needs m_targets to be set and non-empty, otherwise this line throws.
        List<IManageableComponent> hosts = ((IManageableComponent) m_targets.get(0)).getRelatedComponents(relTypes, resTypes);
        // Returns false when the server has no host or no ensemble manager is available.
        if (hosts.isEmpty() || Activator.getServerEnsembleManager() == null)
        {
            return false;
        }
        for (ServerEnsemble pool : Activator.getServerEnsembleManager().getEnsembles())
        {
            for (Host host : pool.getHosts())
            {
                // Finds the pool that holds the server's first host; for example, a pool with
                // hosts A and B gives true, a pool with only A gives false, and a host found in no
                // pool gives false.
                if (host.getId() == hosts.get(0).getObjectID())
                {
                    return pool.getHosts().size() > 1;
                }
            }
        }
        return false;
    }

    public boolean getClosed()
    {
        return m_closed;
    }
    
    
    public String getTargetSysPoolName()
    {
        return m_sysPoolName;
    }
    
    public String getNameTargetVS()
    {
        // String.valueOf turns an unresolved name into the text "null" rather than returning null.
        return String.valueOf(m_vsName);
    }
    

    /**
     * Handle performing the relocate operation
     */
    public void okAction()
    {
        try
        {
            // get now as post start time for scheduler
            Date startTime = new Date();
            String startTimeString = StringUtils.getDateTimeString(ImageLocale.current(),startTime);
            String jobName = ImageConsoleStringFetcher.getString("RELOCATE_TASK_NAME", ImageLocale
                    .current(),new Object[]{startTimeString});
            
            // run the plan as a scheduler job
            IJob job = executePlanNonInteractive(m_targets, "com.ibm.vmc.server.core.dependency.task.RelocateTask",
                jobName,startTime);
            
            // display a message that we have started the job
            String[] params = {job.getDisplayInfo().getTitle()};
            LocalizedMessage msg = new LocalizedMessage(ImageConsoleStringFetcher
                    .getString("JOB_STARTED", ImageLocale.current(), params));
            // The job id, the message and the launch properties are handed to displayMsgJobID.
            displayMsgJobID(job.getID(), msg, m_properties);
    
            // The page is closed only after a successful start; on failure it stays open with the
            // error message and m_closed stays false.
            m_closed = true;
            closeAction();
            
        }
        catch (Exception e)
        {
            INavGuiService gui = getGuiService();
            Locale locale = NavLocale.current();
            gui.addMessage(new LocalizedMessage(
                    "DNZIMC788E",
                    5,
                    ImageConsoleStringFetcher.getString(
                            "ERROR_RELOCATEVS_FAILED", locale)));
            // The error message is added before the exception is logged; the plan is not cancelled
            // here.
            Logger.throwing(e);
        }
        
    }
    
    public void cancelAction()
    {
        // The plan is cancelled before the page closes.
        cancelPlan(m_vsOID);
        closeAction();
    }
    
    /**
     *	Close the page
     */
	public void closeAction()
	{
		INavGuiService gui = getGuiService();
    	// Closing is skipped silently when no GUI service is available.
    	if (gui != null)
    	{
            gui.closePage();
        }
	}	
	
    public void doViewDetailsButton(ActionEvent ae)
    {
        Logger.entering();
        
        ITaskService taskService = UsmiService.Task;
        
        ITask task = taskService.getByTaskID(VIEW_DETAILS_TASK_ID);
        if (task != null) {
            List<IManageableElement> targets = null;
            IManageableElement element = null;
            // Unlike the constructor, this method reads the activation context from the portlet
            // request attribute instead of the session.
            PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();          
            IUserInterfaceActivationContext activationContext = (IUserInterfaceActivationContext)request.getAttribute("ACTIVATION_CONTEXT_KEY");
            // Without a context, the task is activated with null element and targets.
            if (activationContext != null) {
                targets = activationContext.getTargets();
                element = activationContext.getTargetContext();
            }
            try
            {
                // A MessageException is only logged; the user sees no message.
                taskService.activateTask(task, element, targets);
            }
            catch (MessageException e)
            {
                Logger.throwing(e);
            }
        }
        else {
            // Logs at severe level when no task is registered under the details id; nothing is
            // activated.
            Logger.severe("Task " + VIEW_DETAILS_TASK_ID + " not found.");
        }
        
        Logger.exiting();
    }
    
}
