package com.ibm.director.im.console.beans;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.StringUtils;
import com.ibm.director.im.console.tasks.RemoveHostTask;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.vsm.common.VirtualizationProperties;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.ensemble.local.base.directorutils.DirectorUtils;
import com.ibm.ensemble.local.base.dumpservices.DumpProperties;
import com.ibm.ensemble.local.base.dumpservices.DumpServices;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.EMException;
import com.ibm.ensemble.server.core.api.Host;
import com.ibm.ensemble.server.core.api.ServerEnsemble;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.LocalizedMessage;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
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
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.portlet.PortletRequest;

@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class RemoveHostBean extends PlanBean {

   private boolean closed = false;      // page closed
   private Long hostOID = null;         // used to cancel if ok not pushed

   private String ensembleName = null;          // to be displayed to user
   private String hostName = null;
   private String cpuCount = null;
   private String memSize = null;
   private List<IManageableElement> m_targets = null; //list of selected targets
   private List<Property> m_properties = new ArrayList<Property>(); //properties for the task
   private boolean removeOnly = false; //default to remove & reprovision
   private boolean m_bRemoveAllHosts = false; //whether this is the last host being removed
   private Long sysPoolOid = null;

   private static final String VIEW_DETAILS_TASK_ID = "com.ibm.director.im.console.tasks.RemoveHostPlanDetailsTask"; //$NON-NLS-1$

   public String getCpuCount() {
      return cpuCount;
   }

   public String getMemSize() {
      return memSize;
   }

   /**
    * No-Arg constructor.
    */
   public RemoveHostBean() {
      Logger.entering();

      try {

         IUserInterfaceActivationContext context = (IUserInterfaceActivationContext) UIFacesUtils
               .getSessionAttribute(FacesContext.getCurrentInstance(), "ACTIVATION_CONTEXT_KEY");

         Locale locale = ThreadContextService.getLocale();

         //get the selected targets from the activation context
         m_targets = context.getTargets();
         // Only the first selected target is used. Its id drives the plan, the cancel and the
         // property lookup. An empty target list throws here and ends in the generic handler with
         // the plan marked failed.
         hostOID = m_targets.get(0).getObjectID();

         //get properties out of the task
         ITask task = context.getTask();
         // If the task is not a RemoveHostTask, m_properties keeps its initial empty list, so
         // diagnoseRequest and displayMsgJobID never see null from this path.
         if (task != null && task instanceof RemoveHostTask) {
        	 m_properties = ((RemoveHostTask)task).getLaunchProperties();
         }

         //get the host name
         hostName = (m_targets.get(0).getProperty("DisplayName", locale)).getValue();

         //fetch and set the name of the ensemble
         //get target of type SystemPool by relationship
         List<String> relTypes = new ArrayList<String>();
         List<String> resTypes = new ArrayList<String>();

         relTypes.add("federates");
         resTypes.add("SystemPool");
         // Takes the first SystemPool linked by "federates". A host with no such pool throws at
         // get(0), which falls into the generic handler.
         List<IManageableComponent> ensembles = ((IManageableComponent) m_targets.get(0)).getRelatedComponents(relTypes,
               resTypes);

         ensembleName = ensembles.get(0).getProperty("DisplayName", locale).getValue();
         sysPoolOid = ensembles.get(0).getObjectID();

         //get CPU count
         IVirtualizationService vService = Activator.getVirtualizationService();
         ParameterList vProperties = vService.getExtendedProperties(hostOID, new ParameterList(new Parameter[0]),
               NavLocale.current(), -1);

         ParameterList processorList = vProperties.getParameterList(VirtualizationProperties.Category.PROCESSOR.toString());
         // If several CapacityInt entries appear, the last one wins. If there are none, cpuCount
         // stays null.
         for (Parameter p : processorList.getParameters()) {
            if ("CapacityInt".equals(p.getProperty().getName())) { //$NON-NLS-1$
               cpuCount = p.getProperty().getDisplayValue();
            }
         }

         //get Memory size
         ParameterList memoryList = vProperties.getParameterList(VirtualizationProperties.Category.MEMORY.toString());
         // Same rule for Limit: the last match wins, and memSize stays null if there is none.
         for (Parameter p : memoryList.getParameters()) {
            if ("Limit".equals(p.getProperty().getName())) { //$NON-NLS-1$
               memSize = p.getProperty().getDisplayValue();
            }
         }

         ServerEnsemble ensemble = Activator.getServerEnsembleManager().getEnsemble(sysPoolOid);
         List<Host> hostsInPool = ensemble.getHosts();
         // When this host is the last one in its pool, the pool will be emptied. removeOnly is
         // forced on so okAction removes the host directly, and getOkMessage switches to the
         // REMOVEHOST_ALL_CONTINUE text. The checkbox can still change removeOnly afterwards.
         if (hostsInPool.size() == 1) {
            m_bRemoveAllHosts = true;
            removeOnly = true;
         }

         setPlanEndNodeText(ImageConsoleStringFetcher.getString("REMOVE_HOST_END_NODE_TEXT", ImageLocale.current()));
         
         List<Long> targetOids = new ArrayList<Long>();
         targetOids.add(hostOID);
         Set<Long> targetOidsSet = new HashSet<Long>(targetOids);  
         generatePlan(targetOidsSet, "REMOVE_HOST");
         
      } catch (VSMException vsmex) {
         Logger.throwing(vsmex);

         INavGuiService gui = getGuiService();
         gui.addMessage(new LocalizedMessage(vsmex.getLocalizedMessage()));
         setPlanFail();
         diagnoseRequest(vsmex, Level.SEVERE);
      } catch (EMException emex) {
         Logger.throwing(emex);

         INavGuiService gui = getGuiService();
         gui.addMessage(new LocalizedMessage(emex.getLocalizedMessage()));
         setPlanFail();
      } catch (Exception e) {
         Logger.throwing(e);

         INavGuiService gui = getGuiService();
         Locale locale = NavLocale.current();
         String excStr = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", locale); //$NON-NLS-1$
         gui.addMessage(new LocalizedMessage("DNZIMC706E", 5, excStr)); //$NON-NLS-1$
         setPlanFail();
         diagnoseRequest(e, Level.SEVERE);
      }

      Logger.exiting();
   }

   //
   // Accessor methods
   //

   /** Get the closed. */
   public boolean getClosed() {
      return closed;
   }

   /**
    * This dialog always handles exactly one host.
    */
   public int getHostCount() {
      return 1;
   }

   public String getTargetEnsembleName() {
      return ensembleName;
   }

   public String getTargetHostName() {
      return hostName;
   }

   /**
    * "Ok" button method.
    */
   public void okAction() {
      Logger.entering();

      try {
         // get the current time along with it translated into our default string format
         Date startTime = new Date();
         String startTimeString = StringUtils.getDateTimeString(ImageLocale.current(), startTime);

         // set the job name
         String jobName = ""; //$NON-NLS-1$
         IJob job = null;

         // if we are simply removing host, call the non-interactive method
         if (isRemoveOnly()) {
            removeHostOnly(m_targets);
         } else {
            // set the job name to the identifying string
            jobName = ImageConsoleStringFetcher.getString("REMOVE_TASK_NAME", ImageLocale.current(), //$NON-NLS-1$
                  new Object[] { startTimeString });

            // now we launch the task
            // but first set the target for the task
            job = this.executePlanNonInteractive(m_targets,
                  "com.ibm.ensemble.server.core.dependency.task.RemoveHostsTask", jobName, //$NON-NLS-1$
                  startTime);

            // job started, activate link to job instance
            String[] params = new String[1];
            // The job title goes into the JOB_STARTED message and the job id into its link.
            params[0] = job.getDisplayInfo().getTitle();
            LocalizedMessage msg = new LocalizedMessage(ImageConsoleStringFetcher.getString("JOB_STARTED", //$NON-NLS-1$
                  ImageLocale.current(), params));
            displayMsgJobID(job.getID(), msg, m_properties);
         }

         // set the closed flag and close this task
         closed = true;
         INavGuiService gui = getGuiService();
         if (gui != null){
        	 gui.closePage();
         }

      } catch (Exception e) {
         // report the error
         INavGuiService gui = getGuiService();
         gui.addMessage(new LocalizedMessage("DNZIMC786E", 5, //$NON-NLS-1$
               ImageConsoleStringFetcher.getString("ERROR_REMOVEHOST_FAILED", ImageLocale.current()))); //$NON-NLS-1$

         Logger.throwing(e);
         diagnoseRequest(e, Level.SEVERE);
      }
      Logger.exiting();
   }

   /**
    * removeHostOnly task, which is essentially just removing the host directly
    * 
    * @param targets - manageable elements; the first one represents the host.
    */
   private void removeHostOnly(List<IManageableElement> targets) {
      Logger.entering();

      // Removes the host through the manager, then from the pool's ensemble looked up by
      // sysPoolOid. Both use the first target. Any exception propagates to okAction's handler.
      ServerEnsembleManager sm = Activator.getServerEnsembleManager();
      //remove host through EM Services perspective
      sm.removeHost(targets.get(0).getObjectID(), null);

      ServerEnsemble ensemble = Activator.getServerEnsembleManager().getEnsemble(sysPoolOid);
      ensemble.removeHost(targets.get(0).getObjectID());

      Logger.exiting();
   }

   /**
    * "Cancel" button method.
    */
   public void cancelAction() {
      
      // cancel any plan being created
      cancelPlan(hostOID);

      INavGuiService gui = getGuiService();
      if (gui != null){
    	  gui.closePage();
      }
   }

   public boolean isRemoveOnly() {
      return removeOnly;
   }

   public void setRemoveOnly(boolean remOnly) {
      removeOnly = remOnly;
   }

   public boolean isRemoveAllHosts() {
      return m_bRemoveAllHosts;
   }

   public String getOkMessage() {
      if (isRemoveAllHosts()) {
         return ImageConsoleStringFetcher.getString("REMOVEHOST_ALL_CONTINUE", ImageLocale.current()); //$NON-NLS-1$
      } else {
         return ImageConsoleStringFetcher.getString("REMOVEHOST_OK_CONTINUE", ImageLocale.current()); //$NON-NLS-1$
      }
   }

   public void checkBoxValueChanged(ValueChangeEvent vce) {
      // A checked box means remove only, without scheduling the remove job.
      Boolean value = (Boolean) vce.getNewValue();
      setRemoveOnly(value);
   }

   public void doViewDetailsButton(final ActionEvent ae) {
      Logger.entering();

      ITaskService taskService = UsmiService.Task;
      ITask task = taskService.getByTaskID(VIEW_DETAILS_TASK_ID);
      if (task != null) {

         List<IManageableElement> targets = null;
         IManageableElement element = null;
         
         // The activation context is read from the portlet request here, unlike the session
         // attribute used in the constructor. If it is absent, the task is activated with null
         // element and targets.
         PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
         IUserInterfaceActivationContext activationContext = (IUserInterfaceActivationContext) request
               .getAttribute("ACTIVATION_CONTEXT_KEY");
         if (activationContext != null) {
            targets = activationContext.getTargets();
            element = activationContext.getTargetContext();
         }

         try {
            taskService.activateTask(task, element, targets);
         } catch (MessageException e) {
            Logger.throwing(e);
            diagnoseRequest(e, Level.SEVERE);
         }
      } else {
         // A missing details task is only logged; the user sees no message.
         Logger.severe("Task " + VIEW_DETAILS_TASK_ID + " not found."); //$NON-NLS-1$
      }

      Logger.exiting();
   }
   
   /**
    * Logs basic information in addition to that gathered by the Ensemble Manager for a specific problem-solving request
    * 
    * @param e - The root exception
    * @param level - The reporting level i.e. WARNING, SEVERE, INFO etc.
    */
   public void diagnoseRequest(Exception e, Level level) {

      // Collecting diagnostics must never raise, so every Throwable is swallowed here.
      try {
         // Retrieve the ServerEnsembleManager
         ServerEnsembleManager sem = Activator.getEMServerService();

         // Retrieve the DataObject for the map
         DataObject dataObject = Activator.getDataObject();

         // Nothing is recorded unless the manager service is available.
         if (sem != null) {
            try {
               // Data specific to the RemoveHostBean
               dataObject.setProperty(" Remove host data.",
                     (new StringBuilder())
                           .append("\n closed:            ").append(this.closed).append("\n")
                           .append(" hostOID:           ").append(this.hostOID).append("\n")
                           .append(" ensembleName:      ").append(this.ensembleName).append("\n")
                           .append(" hostName:          ").append(this.hostName).append("\n")
                           .append(" cpuCount:          ").append(this.cpuCount).append("\n")
                           .append(" memSize:           ").append(this.memSize).append("\n")
                           .append(" removeOnly:        ").append(this.removeOnly).append("\n")
                           .append(" m_bRemoveAllHosts: ").append(this.m_bRemoveAllHosts).append("\n")
                           .append(" sysPoolOid:        ").append(this.sysPoolOid)
                           .toString());

               // Add some caller information of interest.
               try {
                  // Frame 0 is getStackTrace itself and frame 1 is this method, so frame 3 is the
                  // caller of whichever bean method called diagnoseRequest. A shallower stack
                  // throws here and is swallowed below.
                  StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
                  String fullSourceClass = ste.getClassName();
                  String sourceMethod = ste.getMethodName();
                  int lineNumber = ste.getLineNumber();
                  // StackTraceElement reports negative line numbers when the line is unknown or
                  // the frame is native. These are recorded as 0.
                  if (lineNumber <= 0) {
                     lineNumber = 0;
                  }
                  dataObject.setProperty("Caller Information. ", //$NON-NLS-1$
                        (new StringBuilder()).append("\n Class:  ").append(fullSourceClass).append("\n")
                              .append(" Method: ").append(sourceMethod).append("(").append(lineNumber).append(")")
                              .toString());
               } catch (Exception e2) {
                  // Eat any errors obtaining this information
               }

               // Add host resource instance (if available)
               if (this.hostOID != null) {
                  try {
                     ResourceInstance ri = null;
                     ri = DirectorUtils.getResourceInstanceByID(this.hostOID);
                     if (ri != null) {
                        dataObject.setProperty("Host Resource Instance. ", ri.toString()); //$NON-NLS-1$
                     }
                  } catch (Exception e2) {
                     // Eat any errors from this
                  }
               }

               // Add the properties associated to the request (if available)
               if (this.m_properties != null) {
                  try {
                     String output = DumpProperties.dumpProperties(this.m_properties);
                     if (output != null) {
                        dataObject.setProperty("Properties. ", output); //$NON-NLS-1$
                     }
                  } catch (Exception e2) {
                     // Eat any errors from this
                  }
               }

               // Dump the selected target elements
               try {
                  if (this.m_targets != null) {
                     // Every target is written under the same property key.
                     for (IManageableElement me : this.m_targets) {
                        String output = DumpServices.processMEP(me, " "); //$NON-NLS-1$
                        dataObject.setProperty("Virtual Server Managed Element. ", output); //$NON-NLS-1$
                     }
                  }
               } catch (Exception e2) {
                  // Eat any errors from this
               }
            } catch (Exception e2) {
               // Eat any errors from this
            }

            // Cause the rest of the diagnose data to be collected
            sem.diagnose(e, level, null, null, null, dataObject, Logger.getLogger());
         }
      } catch (Throwable t) {
         // Don't let any errors from this surface.
      }
   }   
}
