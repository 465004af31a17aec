package com.ibm.vmcontrol.rf.power.lifecycle.task;

import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSAttachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSCreateVMDSemanticObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeleteVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeployVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDetachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicy;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicyCriteria;
import com.ibm.director.services.storage.virtualization.parameter.SVSUndeployVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualMultidiskReq;
import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.DeviceLabels;
import com.ibm.sysmgt.vsm.common.core.SetVMInfo;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.LparContextCommon;
import com.ibm.vmcontrol.rf.power.endpoint.RmcData;
import com.ibm.vmcontrol.rf.power.lifecycle.capabilities.AssignedDisk;
import com.ibm.vmcontrol.rf.power.lifecycle.capabilities.CapabilityUtils;
import com.ibm.vmcontrol.rf.power.lifecycle.capabilities.RmcWaitSetting;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.synchronization.PowerDatabaseSynchronization;
import com.ibm.vmcontrol.rf.power.utilities.JobLogUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The Class ModifyVSTaskCommon.
 */
public abstract class ModifyVSTaskCommon extends VSTaskCommon
{

/**
 * Return the copyright for this file
 */
public static String copyright()
{
   return "\n\nLicensed Materials - Property of Example Vendor\n" +
          "Package: com.ibm.library.graphics\n" +
          "(C) Copyright Example Vendor 2007, 2013. All Rights Reserved.\n" +
          "US Government Users Restricted Rights - Use, duplication or\n" +
          "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
}

    /* Class Name used for Logging */
   private static String CLASSNAME = ModifyVSTaskCommon.class.getName();

   /** The logger instance for the power plugin. */
   private static final CommonLogger logger =
      new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

   /** Resource Cache Service */
   protected ResourceCachingService rcs = null;

   /** VSM Activation Context */
   protected VSMActivationContext vsmContext = null;

   /** Task activation context */
   protected IActivationContext activationContext = null;

   /** boolean whether activation status should be set */
   protected boolean setActivationStatus = false;

   /** boolean whether activation logging is enabled */
   protected boolean writeActivationLogs = false;

   /** Task User Name */
   protected String userName = null;

   /** Task User Locale */
   protected Locale userLocale = null;

   /** boolean whether CLI/GUI display error at end of processing */
   protected boolean modifyVSError = false;

   /** Accumulate an error message string for CLI to display at end of processing */
   protected StringBuffer CLIFailureMsg = new StringBuffer("");

   /** IManagedEndpoint for target lpar we are working on */
   protected IManageableEndpoint targetMEP = null;

   /** CEC Containing target lpar */
   protected IManageableEndpoint hostMEP = null;

   /** Platform Manager for targetMEP */
   protected IManageableEndpoint pmMEP = null;

   /** The vio server lpars on the cec containing targetMEP */
   protected List<IManageableEndpoint> viosMEPs = null;

   /** The name of targetMEP */
   protected String lparName = "";

   /** The name of hostMEP */
   protected String hostName = "";

   /** The mtms of hostMEP */
   protected String mtms = "";

   /** tbe lpar ID of targetMEP */
   protected Long lparID = 0L;

   /** boolean whether targetMEP is managed by an HMC or DPSM */
   protected boolean isHMC = false;

   /** boolean whether hostMEP is DPSM managed */
   protected boolean isDPSMManaged = false;

   /** boolean whether targetMEP is active */
   protected boolean isActive = false;

   /** boolean whether targetMEP is an os400 environment  */
   protected boolean isOS400 = false;

   /** boolean whether we have a problem interacting with the endpoint */
   protected boolean endpointOK = true;

   /** SetVMInfo object, used for interacting with endpoint */
   protected SetVMInfo setInfo = null;

   /** Whether slots are being modified on targetMEP */
   protected boolean updatingSlots = false;

   /** Whether VETH Adaptors are being modified on targetMEP */
   protected boolean updatingVeth = false;

   /** Whether Storage Volumes are being modified on targetMEP */
   protected boolean updatingStgVols = false;

   /** Whether PhysicalVolumes (optical) are being modified on targetMEP */
   protected boolean updatingOpticals = false;

   /** Whether i5TaggedIO is being modified on targetMEP */
   protected boolean updatingI5TaggedIO = false;

   /** Determines if current changes should be stored back to the HMC profile as well */
   protected boolean saveActiveHMCToProfile = false;

   /** Task was invoked from REST API */
   protected boolean isCLIRest = false;

   /** Task RMC Wait setting */
   protected RmcWaitSetting rmcWait = null;

   /** updated slots */
   protected ArrayList<ResourceInstance> updatedSlots =
      new ArrayList<ResourceInstance>();

   /** updated vethAdapters. */
   protected ArrayList<ResourceInstance> updatedVethAdapters =
      new ArrayList<ResourceInstance>();

   /** updatedStgVolumes */
   protected List<ResourceInstance> updatedStgVolumes =
      new ArrayList<ResourceInstance>();

   /** updated opticals. */
   protected List<ResourceInstance> updatedOpticals =
      new ArrayList<ResourceInstance>();

   /** newStgVolumes */
   protected List<ResourceInstance> newStgVolumes =
      new ArrayList<ResourceInstance>();

   /** List of current SlotReferences */
   protected List<ResourceReference> currentSlotRefs = null;

   /** List of Host SlotReferences */
   protected List<ResourceReference> hostSlots = null;

   /** list of added data disk physcical volumes */
   protected ArrayList<ResourceInstance> addDataDiskVolumes = null;

   /** updated i5TaggedIO. */
   protected Hashtable<String, String> updatedI5TaggedIO = null;

   /** added data disk group */
   protected ResourceInstance addDataDiskGroup = null;

   /** targetMemAlloc */
   protected ResourceInstance targetMemAlloc = null;

   /** targetProcAlloc */
   protected ResourceInstance targetProcAlloc = null;

   /** i5LoadSource device */
   protected ResourceInstance i5LoadSource = null;

   /** i5AltRestartDevice device */
   protected ResourceInstance i5AltRestartDevice = null;

   /** Host resource pools */
   protected ResourceInstance[] poolRscs = null;

   /** computed device labels, used in setting environment */
   protected DeviceLabels  deviceLabels = null;


 /** The current Memory Info based on resource allocation for the lpar */
   protected ResourceInstance currMemRasd = null;

   /** The current Processor Info based on resource allocation for the lpar */
   protected ResourceInstance currProcRasd = null;

   /** The number of NPIV storage volumes being updated */
   protected int npivCount = 0;

   /**
    * Filled by processModifyVSResources with the NPIV volumes requested. npivCount tracks its
    * size.
    */
   protected List<ResourceInstance> updatedNPIVStgVolumes =
      new ArrayList<ResourceInstance>();

   /** MEPLock lock instance used for serializing create and restore for a given MEP */
   protected PowerDatabaseSynchronization.MEPLock mepLock = null;

   /** PowerDatabaseSynchronization object */
   protected PowerDatabaseSynchronization dbSync = null;

   /** Class used for save the steps and outputs of the modifyVs operation for rollback purposes */
   protected ModifyVSTaskRollbackCommon rollback = new ModifyVSTaskRollbackCommon();


/**
 * Initialize task state. Get the common objects and handles
 * required for all modifyVS tasks to operate.
 *
 * @param virtualServerID ID of the virtual server being modified
 * @param vsmContext the vsm activation context
 *
 * @throws VSMException if inputs do not contain a virtual server
 */
protected void beginTask(
   long virtualServerID, VSMActivationContext vsmContext)
throws VSMException
{
   // Must run before the other task steps: it sets rcs, addDataDiskVolumes, the contexts, and
   // every target and host field they read. Writing status and writing job logs both require a
   // non-null activation context.
   final String METHODNAME = "beginTask";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME);
   }

   /* Save reference to RCS for method use */
   this.rcs = Services.getRCS();

   /* Allocate list to extend later */
   addDataDiskVolumes = new ArrayList<ResourceInstance>();

   /* Save the vsm context and extract key fields */
   this.vsmContext = vsmContext;
   /* Get the User Locale */
   userLocale = LogUtils.getLocale();

   activationContext = vsmContext.getContext();

   /* Retain handle on whether to set activation status. */
   setActivationStatus = (activationContext != null &&
         vsmContext.getProcessStatus());

   /* Retain handle on whether to write activation logs. */
   writeActivationLogs = (activationContext != null && vsmContext.getWriteLogs());

   /* If a reference to the activation context is available */
   if (activationContext != null && activationContext.getUser() != null)
   {
      /* Save the name of the user invoking us */
      userName = activationContext.getUser().getName();
   }

   /* If activation status should be set, set it for the execution */
   if (setActivationStatus)
   {  /* Set the status for the execution */
      JobLogUtils.setStatusForExecution(activationContext, 1);
   }
   try {
   /* Get the target lpar and its host data */
   targetMEP = MEUtils.getTargetMEP(virtualServerID);
   // The first lookup is replaced by the LPAR endpoint resolved from it, and every later field is
   // read from that endpoint.
   targetMEP = MEUtils.getLparMEPForTarget(targetMEP,true);
   lparName = MEUtils.getMEName(targetMEP);
   // VMID must be a numeric string. Otherwise Long.valueOf throws NumberFormatException, which the
   // VSMException handler below does not catch.
   lparID = Long.valueOf(MEUtils.getMEPropertyString(targetMEP,"VMID"));
   lparOID = Long.toString(MEUtils.getTargetOID(targetMEP));
   isActive = MEUtils.isLparActive(targetMEP);
   isOS400 = (ResourceUtils.getLparEnvironment(rcs, targetMEP) == ResourceUtils.LPAR_ENV_OS400);
   hostMEP = MEUtils.getHostMEP(targetMEP);
   hostName = MEUtils.getMEName(hostMEP);
   mtms = MEUtils.getMTMS(hostMEP);
   viosMEPs = MEUtils.getVIOSServers(hostMEP);
   isDPSMManaged = MEUtils.isDPSMManaged(hostMEP);
   /* If we have a platform manager, set that as well */
   if (!isDPSMManaged)
   {
      // A platform manager is looked up only for hosts that are not DPSM managed. On DPSM hosts
      // pmMEP stays null, and the short-circuit below never passes it to isHMCMep.
      pmMEP = MEUtils.getPlatformManagerMEP(targetMEP);
   }
   isHMC = (isDPSMManaged) || (MEUtils.isHMCMep(pmMEP));
   dbSync = Services.getDBSync();
   }
   catch (VSMException ve)
   {
      /* If we could not load the target lpar data, syslog the error */
        LogUtils.logAuditRecord("VMC_MODIFY_VS",Long.toString(virtualServerID));
      // The logging flags were set before the try, so a load failure can still be reported. The
      // audit record above uses the raw ID because lparName may not be loaded yet.
      if (writeActivationLogs)
      {
         JobLogUtils.jobLog(
            activationContext, ve.getLocalizedMessage(),50,targetMEP);
      }
      if(setActivationStatus)
      {
        JobLogUtils.setStatusForExecution(
              activationContext, 2);
        JobLogUtils.setStatusForTarget(
                activationContext, targetMEP, 3);
      }

      /* Rethrow the exception */
      throw new VSMException(ve.getLocalizedMessage(), 1);
   }
   // The audit record carries the LPAR name only once loading succeeded.
   LogUtils.logAuditRecord("VMC_MODIFY_VS",lparName);
   /* Log the start of processing */
   if (writeActivationLogs)
   {
      String[] subsStart = {lparName};
      String dftMsgStart =
         "Edit VS started for system "+subsStart[0];
      String trnsMsgStart =
         LogUtils.pMsgI("505",subsStart, dftMsgStart,
            CLASSNAME,METHODNAME);
      JobLogUtils.jobLog(activationContext,
         trnsMsgStart, 50,targetMEP);
   }

   if (logger.isLoggable(Level.FINER))
   {
      logger.exiting(CLASSNAME, METHODNAME);
   }

} /* End Method beginTask */

protected void endTaskSuccess() throws VSMException
{
   // Writes the end message only when job logging is on, and sets the target status only when
   // status reporting is on. Errors gathered in CLIFailureMsg are not checked here.
   final String METHODNAME = "endTaskSuccess";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME);
   }
   if (writeActivationLogs)
   {
      /* Log the end of processing */
      String[] subsEnd = {MEUtils.getMEName(targetMEP)};
      String dftMsgEnd =
         "Edit VS ended for system "+subsEnd[0];
      String trnsMsgEnd =
         LogUtils.pMsgI("506",subsEnd, dftMsgEnd,
            CLASSNAME,METHODNAME);
      JobLogUtils.jobLog(activationContext,
         trnsMsgEnd, 50,targetMEP);
   }
   if (setActivationStatus)
   {
      /* Update the execution target status to indicate successfully
         processed */
      JobLogUtils.setStatusForTarget(
         activationContext, targetMEP, 2);
   }

   if (logger.isLoggable(Level.FINER))
   {
      logger.exiting(CLASSNAME, METHODNAME);
   }
}

protected void endTaskWithException() throws VSMException
{
   // Always throws. Removes disks added by createVolumes, logs the failure, and throws either the
   // failure message (job log on) or everything gathered in CLIFailureMsg followed by the failure
   // (job log off).
   final String METHODNAME = "endTaskWithException";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME);
   }
   /* Clean up any data disks added during this task */
   if (addDataDiskGroup != null && addDataDiskVolumes != null && !addDataDiskVolumes.isEmpty())
   {
      /* On error, remove child volumes from parent group */
      undeployPhysicalVolumes(targetMEP, addDataDiskGroup,
            addDataDiskVolumes,activationContext,vsmContext);
      // Undeploy, detach, then delete reverses how createVolumes set the disks up. Each step
      // swallows its own errors, so one failing step does not stop the next one or the final
      // throw.
      detachPhysicalVolumes(targetMEP,addDataDiskGroup, addDataDiskVolumes,
            activationContext,vsmContext);
      deletePhysicalVolumes(addDataDiskGroup, addDataDiskVolumes,
            activationContext,vsmContext);
   }

   /* Log the failure of processing */
   String[] subsEnd = {MEUtils.getMEName(targetMEP)};
   String dftMsgEnd =
      "Edit VS failed for system "+subsEnd[0];
   String trnsMsgEnd =
      LogUtils.pMsgE("507",subsEnd, dftMsgEnd,
         CLASSNAME,METHODNAME);
   if (writeActivationLogs)
   {
      JobLogUtils.jobLog(activationContext,
         trnsMsgEnd, 50,targetMEP);

      if (logger.isLoggable(Level.FINER))
      {
         logger.exiting(CLASSNAME, METHODNAME);
      }
      /* Throw the exception */
      throw new VSMException(
         trnsMsgEnd, 1);
   }
   else
   {
      /* Add the failure to the CLI message and throw it */
      CLIFailureMsg.append(Constants.NEWLINE);
      CLIFailureMsg.append(trnsMsgEnd);
      if (logger.isLoggable(Level.FINER))
      {
         logger.exiting(CLASSNAME, METHODNAME);
      }
      /* Throw the exception */
      throw new VSMException(CLIFailureMsg.toString(), 1);
   }
}

/**
 * Initialize task state. Get the common objects and handles
 * required for all ModifyVS runCommand tasks to operate.
 *
 * @param commandID command to execute on the server
 * @param deviceID ID of the virtual server being modified
 *
 * @throws VSMException if inputs do not contain a virtual server
 */
protected void beginRunCommand(
   int commandID, long deviceID)
throws VSMException
{
   // Lighter setup for run commands. rcs, the activation context and the logging flags are not
   // set, so only the fields loaded here are valid afterwards. Only command 1 is accepted.
   final String METHODNAME = "beginRunCommand";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME);
   }

   /* If not the command expected, throw the error */
   if (commandID != 1)
   {
      String[] subs = {Integer.toString(commandID)};
      String dftMsg =
         "Command not supported: " + commandID;
      String trnsMsg =
         LogUtils.pMsgE("086", subs, dftMsg,
            CLASSNAME, METHODNAME);
     throw new VSMException(trnsMsg);
   }
   /* Initialize member data */
   setInfo = new SetVMInfo();

   /* Get the target lpar and its id */
   targetMEP = MEUtils.getTargetMEP(deviceID);
   targetMEP = MEUtils.getLparMEPForTarget(targetMEP,true);
   lparID = Long.valueOf(MEUtils.getMEPropertyString(targetMEP,"VMID"));
   lparOID = Long.toString(MEUtils.getTargetOID(targetMEP));
   hostMEP = MEUtils.getHostMEP(targetMEP);
   mtms = MEUtils.getMTMS(hostMEP);
   /* If we have a platform manager, set that as well */
   isDPSMManaged = MEUtils.isDPSMManaged(hostMEP);
   if (!isDPSMManaged)
   {
      pmMEP = MEUtils.getPlatformManagerMEP(targetMEP);
   }

   isHMC = (isDPSMManaged) || (MEUtils.isHMCMep(pmMEP));

   if (logger.isLoggable(Level.FINER))
   {
      logger.exiting(CLASSNAME, METHODNAME);
   }

} /* End Method beginRunCommand */

/**
 * The end run command success.
 *
 * @param params the command parameters, replaced by the success message
 *
 * @throws VSMException the VSM exception
 */
protected void endRunCommandSuccess(List<Property> params)
throws VSMException
{
   final String METHODNAME = "endRunCommandSuccess";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME);
   }
   String successMsg = LogUtils.pMsgI("123",null,"Memory validation was successful.");
   try {
   // The whole parameter list is replaced by the single success property, so the input properties
   // are gone after this call.
   params.clear();
   params.add(new Property(
               "ValidateMemorySuccessMessage",
               successMsg,
               1));
   } catch (ResourceCollectionException rce) {
      throw new VSMException(LogUtils.pMsgE("016",null, rce.getLocalizedMessage(),
            CLASSNAME, METHODNAME));
   }


   if (logger.isLoggable(Level.FINER))
   {
      logger.exiting(CLASSNAME, METHODNAME);
   }
}

/**
 * The end run command with exception.
 *
 * @param commandID the command id
 *
 * @throws VSMException the VSM exception
 */
protected void endRunCommandWithException(int commandID)
throws VSMException
{
   // Always throws. Only the command ID goes into the message; no earlier cause is included.
   final String METHODNAME = "endRunCommandWithException";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME);
   }
   /* Throw the exception back */
   String[] subsEnd = new String[] {Integer.toString(commandID)};
   String dftMsgEnd =
      "An error occurred executing command "+subsEnd[0];
   String trnsMsgEnd =
      LogUtils.pMsgE(
         "088",subsEnd,dftMsgEnd,CLASSNAME,METHODNAME);

   if (logger.isLoggable(Level.FINER))
   {
      logger.exiting(CLASSNAME, METHODNAME);
   }

   throw new VSMException(trnsMsgEnd);
}

protected void processRunCommandParms(List<Property> params)
throws VSMException
{
   // Reads the memory limits of a run command into setInfo. Names match ignoring case, and a
   // repeated property overwrites the earlier value. VirtualMinimum and VirtualLimit must hold
   // Long values. The unit properties must hold String arrays, and only their first element is
   // read. Any unit other than "GB" leaves the value unscaled. Both limits must be present, or the
   // method throws.
   final String METHODNAME = "processRunCommandParms";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME);
   }
   long minMem = 0, minMemMult=1;
   boolean minMemFound = false;
   long maxMem = 0, maxMemMult=1;
   boolean maxMemFound = false;

   for (int i=0;(i < params.size());i++)
   {
      Property prop = params.get(i);
      if (prop.getName().equalsIgnoreCase(
         "VirtualMinimum"))
      {
         minMem = (long)(Long)prop.getValueObject();
         minMemFound = true;
      }
      if (prop.getName().equalsIgnoreCase(
         "VirtualLimit"))
      {
         maxMem = (long)(Long)prop.getValueObject();
         maxMemFound = true;
      }

      if (prop.getName().equalsIgnoreCase(
         "MemoryMinUnits"))
      {
         String val = ((String[])prop.getValueObject())[0];
         if (val.equalsIgnoreCase("GB"))
         {
            minMemMult = 1024L;
         }
      }
      if (prop.getName().equalsIgnoreCase(
         "MemoryMaxUnits"))
      {
         String val = ((String[])prop.getValueObject())[0];
         if (val.equalsIgnoreCase("GB"))
         {
            maxMemMult = 1024L;
         }
      }
   }
   if (minMemFound && maxMemFound)
   {
      /* Apply the unit multipliers */
      minMem *= minMemMult;
      maxMem *= maxMemMult;
      /* Save memory limits */
      setInfo.setMemMin(minMem);
      setInfo.setMemMax(maxMem);
      if (logger.isLoggable(Level.FINER))
      {
         logger.exiting(CLASSNAME, METHODNAME);
      }
      return;
   }
   String dftMsg =
      "Missing memory parameters.";
   String trnsMsg =
      LogUtils.pMsgE("087", null, dftMsg,
            CLASSNAME, METHODNAME);
   throw new VSMException(trnsMsg);

} /* End Method processRunCommandParms */

protected abstract long validateMinMem(LparContextCommon lparContext,SetVMInfo setInfo)
throws VSMException;

/**
 * Find and save the RMC wait setting from the resource allocations.
 *
 * @param resourceAllocations the resource allocations
 *
 * @throws VSMException the VSM exception
 */
protected void setRMCWait(ResourceList resourceAllocations)
throws VSMException {
   // Only the first matching resource is used. If none matches, rmcWait keeps its previous value,
   // which can be null.
   final String METHODNAME ="setRMCWait";
   if (logger.isLoggable(Level.FINER)){
      logger.entering(CLASSNAME,  METHODNAME);
   }
   /* Use the first RMC wait resource found */
   for (ResourceInstance resource : resourceAllocations.getResources()) {
      if(RmcWaitSetting.isRmcWaitResource(resource)) {
         rmcWait = new RmcWaitSetting(RmcWaitSetting.getWaitTimePropertyValue(resource));
         if(logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Found RMC Wait - Setting it to " + rmcWait);
         }
         break;
      }
   }
   if (logger.isLoggable(Level.FINER)){
      logger.exiting(CLASSNAME, METHODNAME);
   }
}

/**
 * processModifyVSResources Generic Processing Logic.
 *
 * @param resourceAllocations the resource allocations
 *
 * @throws VSMException the VSM exception
 */
protected void processModifyVSResources(ResourceList resourceAllocations)
throws VSMException
{
   // Sorts the requested resources into the per-kind lists and flags, fills setInfo for memory and
   // processor, then builds device labels for the kinds being changed. A fresh setInfo is created
   // first, so any earlier content is dropped. Throws, with modifyVSError set, when
   // existing-storage or network changes are requested on an active LPAR that is not DPSM managed.
   final String METHODNAME = "processModifyVSResources";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME);
   }

   setInfo = new SetVMInfo();

   /* Load the current memory and processor RASDs for the lpar */
   ResourceInstance[] rasds = ResourceUtils.getResourceAllocationsForLpar(rcs,targetMEP);
   // The current memory and processor RASDs are captured before any update. modifyVSMemory and
   // modifyVSProcessor later copy the defined values into them.
   currMemRasd = ResourceUtils.findMemoryRASD(rcs,rasds,true,false,MEUtils.getMEName(targetMEP),false);
   currProcRasd = ResourceUtils.findProcessorRASD(rcs,rasds,true,false,MEUtils.getMEName(targetMEP),false);

   /* Iterate the resource instances and call updateVMInfo to populate
      the vm data */
   for (ResourceInstance resource : resourceAllocations.getResources())
   {
      // looptime logging
      if(logger.isLoggable(Level.FINEST))
      {
         logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "ModifyVS resource= " + resource.toString());
      }
      //Is it a CLI/REST API Call?
      if(ResourceUtils.isCliRest(resource)) {
         // A CLI/REST marker resource only sets isCLIRest and is not sorted into any list.
         this.isCLIRest = true;
         if(logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
               "CLI/REST parameter was detected on resource");
         }
      } else {

         /* What resource are we editing? */
         String targetRscType = resource.getResourceType();

         // Are we active on an HMC and changing the server resource?
         if (isHMC && isActive && targetRscType.equals("Server"))
         {
            //Save the hmc updates to the profile as well?
            Property prop = resource.getProperty("MakeChangesPermanent");
            // On an active HMC-managed LPAR, a Server resource contributes only
            // MakeChangesPermanent. The type test guards the cast to Boolean. A missing property,
            // another type, or false leaves saveActiveHMCToProfile false.
            if (prop != null)
            {
               if (prop.getType() == 15)
               {
                  if (((Boolean)prop.getValueObject()).booleanValue())
                  {
                     this.saveActiveHMCToProfile = true;
                  }
               }
            }
         }
         else
         {
            // Not active on an HMC, or not updating the server parameter
            if (targetRscType.equals("Slot"))
            {
               // Slots are collected here, but updatingSlots is set only by a SlotsTable group
               // resource.
               updatedSlots.add(resource);
            }
            else if(targetRscType.equals("StorageVolume")) {
               // This could be either VSCSI or NPIV type now. Check.
               ResourceUtils.VolumeType volType = ResourceUtils.getUpdatedVolumeType(rcs,hostMEP,resource);
               if(logger.isLoggable(Level.FINEST)) logger.finest("VolumeType="+volType.toString());

               // VSCSI volumes go to newStgVolumes when they are new VIOS PVs and to
               // updatedStgVolumes otherwise. Every other connection type is handled as NPIV.
               ResourceUtils.StorageConnectionType connectionType = ResourceUtils.getStorageConnectionType(volType, resource);

               if(connectionType == ResourceUtils.StorageConnectionType.VSCSI) {
                  if (volType == ResourceUtils.VolumeType.VIOS_PV_NEW)
                  {
                     //New VIOS PV being added.
                     if(logger.isLoggable(Level.FINEST)) {
                        logger.finest("Adding volume="+ resource.getResourceName() + " to 'newStgVolumes' list");
                     }

                     // New VIOS PVs are not subject to the active-state check. createVolumes
                     // creates and deploys them later.
                     newStgVolumes.add(resource);
                  }
                  else
                  {
                     if(logger.isLoggable(Level.FINEST)) {
                        logger.finest("Adding volume=" + resource.getResourceName() + " to 'updatedStgVolumes' list");
                     }
                     /** The non-PV types (Client LV, Client PV, and SAN LUN) being connected
                      * to existing storage servers should only be possible if the VS is stopped
                      */
                     if(isActive && !isDPSMManaged)
                     {  /* Build error and bail */
                        String dftMsg = "Not allowed to change disk, network, or I/O slots when " +
                            "the virtual server is active.";
                        String trnsMsg = LogUtils.pMsgE("059", null, dftMsg,
                               CLASSNAME, METHODNAME);
                       modifyVSError = true;
                        throw new VSMException(trnsMsg);
                     }

                     // Unlike slots, network and opticals, this flag is set by each volume rather
                     // than by a group resource.
                     updatingStgVols = true;
                     updatedStgVolumes.add(resource);
                  }
               } else if(resource != null) {
                  //NPIV Type, save the resource instance for later use.
                  npivCount++;
                  // npivCount rises with each add here, so it equals the size of
                  // updatedNPIVStgVolumes.
                  updatedNPIVStgVolumes.add(resource);
               }
            }
            else if (targetRscType.equals("RestDataDisk"))
            {
               // REST data disks share newStgVolumes with new VIOS PVs, and createVolumes creates
               // both.
               newStgVolumes.add(resource);
            }
            else if(RmcWaitSetting.isRmcWaitResource(resource)) {
               // Here a later RMC wait resource replaces an earlier one, whereas setRMCWait keeps
               // the first one it finds.
               rmcWait = new RmcWaitSetting(RmcWaitSetting.getWaitTimePropertyValue(resource));
            }
            else if (targetRscType.equals("PhysicalVolume"))
            {
               {
                  updatedOpticals.add(resource);
               }
            }
            else if (targetRscType.equals("VLANEndpointSettings"))
            {
               updatedVethAdapters.add(resource);
            }
            else if (targetRscType.equals("ResourceAllocationSettings"))
            {

               // Only RASD types 3, 2 and 11 have an effect; any other type is ignored.
               int type = ResourceUtils.getModifiedRASDType(resource);
               if (type == Constants.PROP_VAL_RESOURCETYPE_MEMORY)
               {

                  // updateVMInfo fills setInfo and returns the allocation that is later passed to
                  // the RCS update.
                  targetMemAlloc   = ResourceUtils.updateVMInfo(rcs,setInfo,resource,type,isHMC,isActive, isOS400,targetMEP,hostMEP);
               }
               else if (type == Constants.PROP_VAL_RESOURCETYPE_PROCESSOR)
               {
                  targetProcAlloc =  ResourceUtils.updateVMInfo(rcs,setInfo,resource,type,isHMC,isActive, isOS400,targetMEP,hostMEP);
               }
               else if (type == 11)
               {
                  Property prop = resource.getProperty("LoadSource");
                  if(prop !=null){
                     // A tagged I/O change is recognised only when LoadSource is present.
                     // AltRestart is looked at only in that case.
                     i5LoadSource = resource;
                     updatingI5TaggedIO = true;
                     // Also check for an alternate restart device
                     prop = resource.getProperty("AltRestart");
                     if(prop !=null){
                        i5AltRestartDevice = resource;
                     }
                  }
               }
            }
            else if (targetRscType.equals("Group"))
            {
               if (resource.getResourceName().equalsIgnoreCase(
                  "DevicesTable"))
               {
                  // These group flags decide which label builders run below. The lists collected
                  // above are used only when their flag is set.
                  updatingOpticals = true;
               }
               else if (resource.getResourceName().equalsIgnoreCase(
                  "NetworkTable"))
               {
                  updatingVeth = true;
                  if (isActive && !isDPSMManaged)
                  {  /* Build error and bail */
                     String dftMsg =
                        "Not allowed to change disk, network, or I/O slots when " +
                        "the virtual server is active.";
                     String trnsMsg =
                        LogUtils.pMsgE(
                           "059", null, dftMsg,
                           CLASSNAME, METHODNAME);
                     modifyVSError = true;
                     throw new VSMException(trnsMsg);
                  }
               }
               else if (resource.getResourceName().equalsIgnoreCase(
                  "SlotsTable"))
               {
                  updatingSlots = true;
               }
            }
         }
      }
   }

   /* Start with an empty set of device labels */
   deviceLabels = new DeviceLabels();
   /* Load the host resource pools for later use */
   poolRscs = ResourceUtils.getResourcePoolsForHost(rcs, hostMEP);

   /* What Resources did we process? */

   if (updatingSlots || updatingI5TaggedIO)
   {
      /* Save the list of current SlotReferences for the LPAR */
      currentSlotRefs = ResourceUtils.getSlotRefsForLpar(rcs, targetMEP);

      /* Also grab the list of current host Slots */
      hostSlots = ResourceUtils.getSlotRefsForHost(rcs, hostMEP);
      //If the slots are not being changed, use the lpar's current slots
      if(!updatingSlots) {
         // When only tagged I/O changes, the LPAR's current slots replace updatedSlots, so the
         // slot labels describe an unchanged slot set. Any Slot resources collected above are
         // discarded.
         updatedSlots.clear();
         for (ResourceReference currentSlotRef : currentSlotRefs) {
            updatedSlots.add(ResourceUtils.getResource(rcs, currentSlotRef));
         }
      }
      /* Build the list of device label enhancements for the slots */
      deviceLabels = ResourceUtils.addSlotDeviceLabels(
         rcs, deviceLabels, currentSlotRefs, updatedSlots, hostSlots,
         i5LoadSource, i5AltRestartDevice, targetMEP);
   }

   if (updatingVeth)
   {
      deviceLabels = ResourceUtils.addNetworkDeviceLabels(
         deviceLabels,updatedVethAdapters,targetMEP);
   }

   if (updatingOpticals)
   {
      deviceLabels = ResourceUtils.addOpticalDeviceLabels(
         rcs, deviceLabels, updatedOpticals, viosMEPs,targetMEP);
   }

   if (updatingStgVols)
   {
      deviceLabels = ResourceUtils.addStorageVolumeLabels(
         rcs, deviceLabels, updatedStgVolumes, viosMEPs,targetMEP);
   }

   if (updatingI5TaggedIO)
   {
   }

   /* If we have any updated labels, set them in the setInfo
      to add to the LPAR environment variables */
   if (deviceLabels.getList() != null &&
       deviceLabels.getList().size() > 0)
   {
      /* Add the deviceLabels to the set info */
      setInfo.setDeviceLabels(deviceLabels);
   }

   if (logger.isLoggable(Level.FINER))
   {
      logger.exiting(CLASSNAME, METHODNAME);
   }
} /* End Method processModifyVSResources */

/**
 * Create and deploy the new storage volumes requested on modify.
 */

protected void createVolumes() throws VSMException
{
   // Runs only when processModifyVSResources queued new volumes. addDataDiskVolumes must already
   // exist, as beginTask creates it. createPhysicalVolumes appends each created volume to it, and
   // endTaskWithException uses it for cleanup. With nothing queued, addDataDiskGroup stays null
   // and that cleanup is skipped.
   final String METHODNAME = "createVolumes";
   if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME);
   }

   if (!newStgVolumes.isEmpty())
   {
      if(logger.isLoggable(Level.FINER)) {
         logger.logp(Level.FINER, CLASSNAME, METHODNAME,
            "Creating new storage volumes for REST API on modify VS: " + newStgVolumes.toString());
      }
      /* Get the SAN disk group for the endpoint */
      addDataDiskGroup = StorageResourceUtils.getSANDiskGroupForLpar(targetMEP);

      /* Create the new disks in the Data Disk Group for the LPAR */
      addDataDiskGroup = createPhysicalVolumes(rcs, hostMEP, targetMEP,
         newStgVolumes,addDataDiskGroup,addDataDiskVolumes,activationContext,vsmContext);

      /* Deploy the new volumes on the VIOS and on the client */
      deployPhysicalVolumes(rcs, targetMEP,
         addDataDiskGroup, addDataDiskVolumes,activationContext,vsmContext);
   }
   else {
      if(logger.isLoggable(Level.FINER)) {
         logger.logp(Level.FINER, CLASSNAME, METHODNAME,
            "No volumes are being created. return.");
      }
   }
   if (logger.isLoggable(Level.FINER)) {
      logger.exiting(CLASSNAME, METHODNAME);
   }
}


/**
 * Set context parameters for a given lpar .
 *
 * @param lparContext the LparContextCommon singleton instance
 *
 * @throws VSMException the VSM exception
 */
protected void initializeLparContext(LparContextCommon lparContext)
throws VSMException
{
   // Order matters: the context is set up, the LPAR's existence is checked, and only then is its
   // state checked and its basic data loaded.
   final String METHODNAME = "initializeLparContext";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME);
   }

   /* Initialize the context to this lpar */
   lparContext.initializeContext(lparID.toString(),targetMEP);

   /* Verify there is a current context for our lpar */
   if (! lparContext.isKnownLparID(lparID))
   {
      String[] subs = new String[] {MEUtils.getMEName(targetMEP)};
      String dftMsg =
         "The virtual server " + subs[0] + " no longer exists on the host.";
      String trnsMsg =
         LogUtils.pMsgE("119", subs, dftMsg, CLASSNAME, METHODNAME);
      throw new VSMException(trnsMsg);
   }

   /* Reload to verify the state of the lpar hasn't changed */
   lparContext.checkLparState(targetMEP,lparID);
   lparContext.loadBasicData();

   if (logger.isLoggable(Level.FINER))
   {
      logger.exiting(CLASSNAME, METHODNAME);
   }
} /* End Method initializeLparContext */

/**
 *  Wait for Rmc to become active using the task's RMC wait setting.
 *
 * @param rmcData the RMC data of the endpoint.
 * @return the resulting RMC state
 */
protected RmcData.RmcState waitForRmcActive(RmcData rmcData) throws VSMException {
   // rmcWait must be set, by setRMCWait or processModifyVSResources, before this call; both the
   // FINER log and the wait dereference it.
   final String METHODNAME = "waitForRmcActive";
   if(logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME, new String("rmcWait=" + rmcWait.getWaitTime()));
   }
   RmcData.RmcState rmcState = rmcWait.waitForRmcActive(rmcData,activationContext);
   if(logger.isLoggable(Level.FINER)) {
      logger.exiting(CLASSNAME, METHODNAME, new String("rmcState=" + rmcState));
   }
   return rmcState;
}

/**
 * Update memory for a given lpar on the LPAR side and on the
 * Director database.
 *
 * @param lparContext the LparContextCommon singleton instance
 */
protected void modifyVSMemory(LparContextCommon lparContext)
{
   // The endpoint is updated first and the RCS second. The RCS changes only when the endpoint
   // update succeeded, so it never records memory the LPAR did not get. Errors never propagate;
   // they go to the job log, CLIFailureMsg and modifyVSError for the caller to act on.
   final String METHODNAME = "modifyVSMemory";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME);
   }

   String dftMsg = "";
   String trnsMsg = "";

   /* Update the endpoint with the memory changes */
   try
   {
      lparContext.setEndpointMemory(lparID,setInfo,saveActiveHMCToProfile);
      /* Log the completion of the memory update on the endpoint */
      dftMsg =
         "Memory has been updated on the endpoint system.";
      trnsMsg =
         LogUtils.pMsgI("500", null, dftMsg,
            CLASSNAME, METHODNAME);
      JobLogUtils.jobLog(activationContext,
         trnsMsg, 50,targetMEP);
      // endpointOK is shared by all the modify steps, and each step sets it again before reading
      // it.
      endpointOK = true;
   }
   catch (VSMException e)
   {
      /* Build error and log */
      dftMsg =
         "An error occurred updating memory on the endpoint: " +
         e.getLocalizedMessage();
      trnsMsg =
         LogUtils.pMsgE("075",null,dftMsg,
            CLASSNAME,METHODNAME);
      JobLogUtils.jobLogTaskError(
         activationContext, e.getLocalizedMessage(),
         trnsMsg, targetMEP, 3);

      /* Record the error for the CLI */
      CLIFailureMsg.append(Constants.NEWLINE);
      CLIFailureMsg.append(e.getLocalizedMessage());
      modifyVSError = true;
      endpointOK = false;
  }

   /* If endpoint update OK, then update RCS */
   if (endpointOK)
   {
      try
      {
         /* Update the RCS info */
         ResourceUtils.updateMemoryForLpar(
            rcs, targetMEP, setInfo, targetMemAlloc,
                          poolRscs,isActive,isHMC,saveActiveHMCToProfile);

         // For an inactive HMC-managed LPAR the current RASD is brought in line with the defined
         // one after the update.
         if (isHMC && !isActive && currMemRasd != null)
         {
            copyMemoryDefinedToCurrentRAS(targetMemAlloc,currMemRasd);
         }
      }
      catch (VSMException e)
      {
         /* Build error and log */
         String[] subs = new String[]{LogUtils.getProductName(true)};
         dftMsg =
            "An error occurred updating memory allocation in the " +
            "Director database: "+ e.getLocalizedMessage();
         trnsMsg =
            LogUtils.pMsgE("076",subs,dftMsg,
               CLASSNAME,METHODNAME);
         JobLogUtils.jobLogTaskError(
            activationContext, e.getLocalizedMessage(),
            trnsMsg, targetMEP, 3);

         /* Record the error for the CLI */
         CLIFailureMsg.append(Constants.NEWLINE);
         CLIFailureMsg.append(e.getLocalizedMessage());
         modifyVSError = true;
      }
   }


   if (logger.isLoggable(Level.FINER))
   {
      logger.exiting(CLASSNAME, METHODNAME);
   }
}

/**
 * Update the processor settings on the LPAR and on the Director database.
 *
 * @param lparContext the LparContextCommon singleton instance
 */
protected void modifyVSProcessor(LparContextCommon lparContext)
{
   // Same order and error handling as modifyVSMemory, applied to processors.
   final String METHODNAME = "modifyVSProcessor";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME);
   }

   String dftMsg = "";
   String trnsMsg = "";

   /* Update the endpoint with the Processor changes */
   try
   {
      lparContext.setEndpointProcessor(lparID, setInfo, saveActiveHMCToProfile);
      /* Log the completion of the Processor update on the endpoint */
      dftMsg =
         "Processors have been updated on the endpoint system.";
      trnsMsg =
         LogUtils.pMsgI("501", null, dftMsg,
            CLASSNAME, METHODNAME);
      JobLogUtils.jobLog(activationContext,
         trnsMsg, 50,targetMEP);
      /* Update complete Processors on the endpoint */
      endpointOK = true;
   }
   catch (VSMException e)
   {
      /* Build error and log */
      dftMsg =
         "An error occurred updating processors on the endpoint: " +
         e.getLocalizedMessage();
      trnsMsg =
         LogUtils.pMsgE(
            "077",null,dftMsg,
            CLASSNAME,METHODNAME);
      JobLogUtils.jobLogTaskError(
         activationContext, e.getLocalizedMessage(),
         trnsMsg, targetMEP, 3);

      /* Record the error for the CLI */
      CLIFailureMsg.append(Constants.NEWLINE);
      CLIFailureMsg.append(e.getLocalizedMessage());

      modifyVSError = true;
      endpointOK = false;
  }

   /* If endpoint update OK, then update RCS */
   if (endpointOK)

   {
      try
      {
         /* Update the RCS info */
         ResourceUtils.updateProcessorForLpar(
            rcs, targetMEP, setInfo, targetProcAlloc,
               poolRscs,isActive,isHMC,saveActiveHMCToProfile);

         if (isHMC && !isActive && currProcRasd != null)
         {
            copyProcessorDefinedToCurrentRAS(targetProcAlloc,currProcRasd);
         }

      }
      catch (VSMException e)
      {
         /* Build error and log */
         String[] subs = new String[]{LogUtils.getProductName(true)};
         dftMsg =
            "An error occurred updating processor allocation in the " +
            "Director database: "+ e.getLocalizedMessage();
         trnsMsg =
            LogUtils.pMsgE(
               "078",subs,dftMsg,
               CLASSNAME,METHODNAME);
         JobLogUtils.jobLogTaskError(
            activationContext, e.getLocalizedMessage(),
            trnsMsg, targetMEP, 3);

         /* Record the error for the CLI */
         CLIFailureMsg.append(Constants.NEWLINE);
         CLIFailureMsg.append(e.getLocalizedMessage());
         modifyVSError = true;
      }
   }


   if (logger.isLoggable(Level.FINER))
   {
      logger.exiting(CLASSNAME, METHODNAME);
   }
}

/**
 * Update the network settings on the LPAR.
 *
 * @param lparContext the LparContextCommon singleton instance
 */
protected void modifyVSVirtualEthernet(LparContextCommon lparContext)
{
   // Updates the endpoint only; there is no RCS step. On failure the recorded rollbacks run right
   // away.
   final String METHODNAME = "modifyVSVirtualEthernet";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME);
   }

   String dftMsg = "";
   String trnsMsg = "";
   /* Update the endpoint with the VLAN changes */
   try
   {
      setEndpointNetwork(lparContext);

      /* Log the completion of the VLAN update on the endpoint */
      dftMsg = "Network Settings have been updated on the endpoint system.";
      trnsMsg = LogUtils.pMsgI("503", null, dftMsg, CLASSNAME, METHODNAME);
      JobLogUtils.jobLog(activationContext,
         trnsMsg, 50,targetMEP);

      /* Update complete VLANs on the endpoint */
      endpointOK = true;
   }
   catch (VSMException e)
   {
      /* Build error and log */
      dftMsg = "An error occurred updating network settings on the endpoint: " +
             e.getLocalizedMessage();
      trnsMsg = LogUtils.pMsgE("081",null,dftMsg,
               CLASSNAME,METHODNAME);
      JobLogUtils.jobLogTaskError(
         activationContext, e.getLocalizedMessage(),
         trnsMsg, targetMEP, 3);

      /* Record the error for the CLI */
      CLIFailureMsg.append(Constants.NEWLINE);
      CLIFailureMsg.append(e.getLocalizedMessage());
      modifyVSError = true;
      endpointOK = false;

      rollback.executeRollbacks();
  }

   if (logger.isLoggable(Level.FINER))
   {
      logger.exiting(CLASSNAME, METHODNAME);
   }
}

/**
 * subclass responsibility, change vlan settings for an ME.
 * @param lparContext
 * @throws VSMException
 */
protected abstract void setEndpointNetwork(LparContextCommon lparContext)
   throws VSMException;

/**
 * Update the slots on the LPAR and on the Director database.
 * @param lparContext
 */
protected void modifyVSSlots(LparContextCommon lparContext)
{
   final String METHODNAME = "modifyVSSlots";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME);
   }
   String dftMsg = "";
   String trnsMsg = "";
   /* Update the endpoint with the Slot changes */
   try
   {
      // The tagged I/O map returned by the subclass replaces updatedI5TaggedIO and is passed to
      // the RCS slot update below.
      updatedI5TaggedIO = setEndpointSlots(lparContext);

      /* Log the completion of the Slot update on the endpoint */
      dftMsg =
         "Slots have been updated on the endpoint system.";
      trnsMsg =
         LogUtils.pMsgI("504", null, dftMsg,
            CLASSNAME, METHODNAME);
      JobLogUtils.jobLog(activationContext,
         trnsMsg, 50,targetMEP);

      /* Update complete slots on the endpoint */
      endpointOK = true;

   }
   catch (VSMException e)
   {
      /* Build error and log */
      dftMsg =
         "An error occurred updating slots on the endpoint: " +
         e.getLocalizedMessage();
      trnsMsg =
         LogUtils.pMsgE("083", null , dftMsg,
            CLASSNAME,METHODNAME);
      JobLogUtils.jobLogTaskError(
         activationContext, e.getLocalizedMessage(),
         trnsMsg, targetMEP, 3);

      /* Record the error for the CLI */
      CLIFailureMsg.append(Constants.NEWLINE);
      CLIFailureMsg.append(e.getLocalizedMessage());
      modifyVSError = true;
      endpointOK = false;
   }

   /* If endpoint update OK, then update RCS */
   if (endpointOK)
   {
      try
      {
         /* Update the RCS info for the slots */
         ResourceUtils.updateSlotsForLpar(
            rcs, currentSlotRefs, updatedSlots, isOS400,
            updatedI5TaggedIO,i5LoadSource,i5AltRestartDevice,
            targetMEP);
      }
      catch (VSMException e)
      {
         /* Build error and log */
         String[] subs = new String[]{LogUtils.getProductName(true)};
         dftMsg =
            "An error occurred updating slots in the " +
            "Director database: "+ e.getLocalizedMessage();
         trnsMsg =
            LogUtils.pMsgE("084", subs, dftMsg,
               CLASSNAME,METHODNAME);
         JobLogUtils.jobLogTaskError(
            activationContext, e.getLocalizedMessage(),
            trnsMsg, targetMEP, 3);

         /* Record the error for the CLI */
         CLIFailureMsg.append(Constants.NEWLINE);
         CLIFailureMsg.append(e.getLocalizedMessage());
         modifyVSError = true;
      }
   }


   if (logger.isLoggable(Level.FINER))
   {
      logger.exiting(CLASSNAME, METHODNAME);
   }
}

/**
 * subclass responsibility, modifyVS slots.
 * @param lparContext
 */
protected abstract Hashtable<String, String> setEndpointSlots(
      LparContextCommon lparContext) throws VSMException;

/**
 * Update the VSCSI storage settings on the LPAR and on
 * the Director database.
 *
 * @param lparContext the LparContextCommon singleton instance
 */
protected void modifyVSVSCSI(LparContextCommon lparContext)
{
   // Any exception from the subclass runs the recorded rollbacks. A VSMException is reported as an
   // endpoint error and anything else as a database error. Afterwards, on success or failure, one
   // failed VTD rollback forces a refresh of the reserved storage devices.
   final String METHODNAME = "modifyVSVSCSI";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME);
   }

   String dftMsg = "";
   String trnsMsg = "";
   /* Update the endpoint with the VSCSI changes */
   try
   {
      setEndpointVSCSI(lparContext);

      /* Log the completion of the VSCSI update on the endpoint */
      dftMsg = "VSCSI has been updated on the endpoint system.";
      trnsMsg = LogUtils.pMsgI("502", null, dftMsg,
         CLASSNAME, METHODNAME);

      JobLogUtils.jobLog(activationContext,
                         trnsMsg, 50, targetMEP);
   }
   catch (VSMException vde)
   {
      /* Build error and log */
      dftMsg = "An error occurred updating VSCSI on the endpoint: " +
         vde.getLocalizedMessage();
      trnsMsg = LogUtils.pMsgE("079", null, dftMsg,
         CLASSNAME, METHODNAME);
      JobLogUtils.jobLogTaskError(
         activationContext, vde.getLocalizedMessage(),
         trnsMsg, targetMEP, 3);

      /* Record the error for the CLI */
      CLIFailureMsg.append(Constants.NEWLINE);
      CLIFailureMsg.append(vde.getLocalizedMessage());
      modifyVSError = true;

      rollback.executeRollbacks();
   }
   catch (Exception e)
   {
      /* Build error and log */
      String[] subs = new String[]{LogUtils.getProductName(true)};
      dftMsg = "An error occurred updating VSCSI allocation in the " +
         "Director database: "+ e.getLocalizedMessage();
      trnsMsg = LogUtils.pMsgE("080", subs, dftMsg,
         CLASSNAME,METHODNAME);
      JobLogUtils.jobLogTaskError(
         activationContext, e.getLocalizedMessage(),
         trnsMsg, targetMEP, 3);

      /* Record the error for the CLI */
      CLIFailureMsg.append(Constants.NEWLINE);
      CLIFailureMsg.append(e.getLocalizedMessage());
      modifyVSError = true;

      rollback.executeRollbacks();
   }

   /* Modify Task rollbacks are handled a bit differently */
    boolean checkRefdevNeeded = false;
    // The scan stops at the first failed VTD rollback. Rollbacks of other device types never
    // trigger the refresh.
    for(ModifyVSTaskRollbackCommon.StorageRollback rb : rollback.getStgRollbacks()) {
        if(logger.isLoggable(Level.FINEST)){
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                "Checking refdev needed based on " + rb.getRollbackMep()+ "/" + rb.getRollbackDeviceName());
        }

        /* A failed VTD rollback requires a refresh of the reserved devices */
        if(rb.getDevType() == ModifyVSTaskRollbackCommon.StorageRollback.ROLLBACK_DEVICE_TYPE.VTD && !rb.isSuccess()) {
            checkRefdevNeeded = true;
            break;
        }
    }

    if(checkRefdevNeeded) {
        /* Refresh the RCS to reflect the reserved storage devices */
        try {
            // A refresh failure is recorded like the other errors, not thrown.
            refreshReservedStorageDevice();
        }
        catch (VSMException vde)
        {
           /* Build error and log */
           JobLogUtils.jobLogTaskError(
              activationContext, vde.getLocalizedMessage(),
              null, targetMEP, 3);

           /* Record the error for the CLI */
           CLIFailureMsg.append(Constants.NEWLINE);
           CLIFailureMsg.append(vde.getLocalizedMessage());
           modifyVSError = true;
        }
    }

   if (logger.isLoggable(Level.FINER))
   {

      logger.exiting(CLASSNAME, METHODNAME);
   }
}

/**
 * subclass responsibility, update the LPAR storage settings on the
 * Director database after the LPAR reconfiguration.
 * @param lparContext
 */
protected abstract void setEndpointVSCSI(
      LparContextCommon lparContext)
throws VSMException, Exception;

/**
 * Update the VFC storage settings on the LPAR and on
 * the Director database.
 *
 * @param lparContext the LparContextCommon singleton instance
 */
protected void modifyVSVFC(LparContextCommon lparContext)
{
   // Every exception, checked or unchecked, is caught and only recorded here; nothing propagates
   // to the caller.
   final String METHODNAME = "modifyVSVSCSI";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME);
   }

   String dftMsg = "";
   String trnsMsg = "";
   /* Update the endpoint with the VFC changes */
   try
   {
      this.primaryDG = StorageResourceUtils.getSANDiskGroupForLpar(targetMEP);
      setEndpointVFC(lparContext);

      /* Log the completion of the VFC update on the endpoint */
      dftMsg = "Disk has been updated on the endpoint system.";
      trnsMsg = LogUtils.pMsgI("502", null, dftMsg,
         CLASSNAME, METHODNAME);

      JobLogUtils.jobLog(activationContext,
                         trnsMsg, 50, targetMEP);
   }
   catch (Exception e)
   {
      /* Build error and log */
      String[] subs = new String[]{LogUtils.getProductName(true)};
      dftMsg = "An error occurred during Disk Attach/Detach : "+ e.getLocalizedMessage();
      trnsMsg = LogUtils.pMsgE("080", subs, dftMsg,
         CLASSNAME,METHODNAME);
      JobLogUtils.jobLogTaskError(
         activationContext, e.getLocalizedMessage(),
         trnsMsg, targetMEP, 3);

      /* Record the error for the CLI */
      CLIFailureMsg.append(Constants.NEWLINE);
      CLIFailureMsg.append(e.getLocalizedMessage());
      modifyVSError = true;
   }

   if (logger.isLoggable(Level.FINER))
   {
      logger.exiting(CLASSNAME, METHODNAME);
   }
}

/**
 * subclass responsibility, update the LPAR VFC settings on the
 * Director database after the LPAR reconfiguration.
 * @param lparContext
 */
protected abstract void setEndpointVFC(
      LparContextCommon lparContext)
throws VSMException, Exception;

/**
 * Attach the requested NPIV disks to the LPAR through SVS.
 *
 */
protected void makeVFCClient2Server()
throws VSMException
{
   // Attaches each queued NPIV deploy request through SVS, one at a time, waiting up to 3600
   // seconds (60 minutes) for each. Any failure, including a timeout or a null disk group, is
   // logged at SEVERE and rethrown as a VSMException. That stops the remaining requests, and
   // requests already attached stay attached.
   final String METHODNAME = "makeVFCClient2Server";
   if(logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME);
   }
   //get the svs daemon instance
   StorageVirtualizerServices svs = Services.getStgVirtualizerService();
   if (svs == null)
   {
      String dft = "StorageManager service is not running.";
      throw new VSMException(LogUtils.pMsgE("142", null, dft, CLASSNAME, METHODNAME));
   }
   if(logger.isLoggable(Level.FINEST)) {
      logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "deployRequests: SIZE : " + deployRequests.size() + " VALUES :" + deployRequests);
   }
   for (Map.Entry<String, VSTaskCommon.DeployParms> entry : deployRequests.entrySet())
   {
      VSTaskCommon.DeployParms parms = entry.getValue();
      SVSDeployVMDSemanticsObject  semObject = parms.getSemObject();
      if (logger.isLoggable(Level.FINEST)) {
         logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Calling : NPIVStorageUtils.convertDeploySemObjforNPIV: with :" + semObject);
      }
      /* Create the SVS attach VMD semantic object */
      SVSAttachVMDSemanticsObject npivSemObj = NPIVStorageResourceUtils.convertDeploySemObjforNPIV(semObject);
      if(logger.isLoggable(Level.FINEST)) {
         logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "npivSemObj : " + npivSemObj);
      }
      ResourceInstance diskGroup = null;
      try {
         //check with svs attach vm
         Future<ResourceInstance> attachDiskTask =
            svs.attachVirtualMultiDisk(
                npivSemObj,
                new SVSExecutionContext(
                     (vsmContext.getWriteLogs() ? vsmContext.getContext() : null),
                     LogUtils.getLocale()));
         diskGroup =
             attachDiskTask.get(
                 3600L,
                 TimeUnit.SECONDS);
         if (diskGroup == null)
         {
             throw new VSMException(LogUtils.pMsgE("016",
                 null,
                 "Deploy virtual multi disk failed.",
                 CLASSNAME,
                 METHODNAME));
         }
         /* Advance nextClientSlot by the number of NPIV ports used by the attach */
         if(logger.isLoggable(Level.FINER)) {
            logger.finer(CLASSNAME + "." + METHODNAME + " " + "nextClientSlot after attach " + nextClientSlot);
         }

         //check how many ports you will be doing the NPIV attach.
         int count = 0;
         // nextClientSlot advances by the count of NPIV-enabled FC ports across all backing VIOS.
         // Example: two VIOS with 2 and 4 such ports move it by 6.
         ResourceInstance[] viosRIs = npivSemObj.getBackingHypervisor();
         if(logger.isLoggable(Level.FINER)) {
            logger.finer("number of backing vios " + viosRIs.length);
         }
         for(ResourceInstance viosRI: viosRIs){
            String oidStr = RscUtils.getPropertyString(viosRI.getResourceName(), viosRI, "OID");
            // The VIOS OID property must be numeric for Long.valueOf.
            ResourceInstance [] fcPorts = NPIVStorageResourceUtils.getNPIVEnabledPorts(Long.valueOf(oidStr));
            if(logger.isLoggable(Level.FINER)) {
               logger.finer("number of fc ports for VIOS " + oidStr + ":" + fcPorts.length);
            }
            count += fcPorts.length;
         }
         if(logger.isLoggable(Level.FINER)) {
            logger.finer(CLASSNAME + "." + METHODNAME + " " + "NPIV attach count " + count);
         }
         nextClientSlot += count;
         if(logger.isLoggable(Level.FINER)) {
            logger.finer(CLASSNAME + "." + METHODNAME + " " + "nextClientSlot after count update " + nextClientSlot);
         }
      }
      catch (Exception e)
      {
          logger.logp(Level.SEVERE,  CLASSNAME, METHODNAME, "Error from AttachVMD (NPIV)", e);
          throw new VSMException(e.getLocalizedMessage());
      }
   }
}


/**
 * Detach the requested NPIV disks from the LPAR through SVS.
 *
 */
protected void removeVFCClient2Server()
throws VSMException
{
   // Detaches each queued NPIV request through SVS, waiting up to 3600 seconds for each. A timeout
   // or an execution failure throws and stops the remaining requests. The reserved storage devices
   // are refreshed after every request that does not throw.
   final String METHODNAME = "removeVFCClient2Server";
   if(logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME);
   }

   //get the svs daemon instance
   StorageVirtualizerServices svs = Services.getStgVirtualizerService();
   if (svs == null)
   {
      String dft = "StorageManager service is not running.";
      throw new VSMException(LogUtils.pMsgE("142", null, dft, CLASSNAME, METHODNAME));
   }
   for (Map.Entry<String, VSTaskCommon.DetachVMDParms>  entry :detachVMDRequests.entrySet()) {
      VSTaskCommon.DetachVMDParms detachParms = entry.getValue();
      if(logger.isLoggable(Level.FINEST)) logger.finest("Processing detachVMD request, detachVMDParms=" + detachParms.toString());
      try {
         /* Create the SVS detach VMD semantic object */
         SVSDetachVMDSemanticsObject detachSemObj = detachParms.getSemObject();
         SVSExecutionContext svsContext = new SVSExecutionContext(activationContext, LogUtils.getLocale());

         Future<ResourceInstance> detachDiskTask =
            svs.detachVirtualMultiDisk(detachSemObj, svsContext);
         ResourceInstance dg
            = detachDiskTask.get(
               3600L,
               TimeUnit.SECONDS);

         // Volumes are removed from the disk group only when SVS returns the same disk group that
         // was requested.
         if (dg != null && dg.equals(detachSemObj.getDiskGroup()))
         {
            if(logger.isLoggable(Level.FINEST)) {
               logger.finest("NPIV volume is now detached. Removing it from the DG now. ");
            }
            List<ResourceInstance> tempList = Arrays.asList(detachSemObj.getVolumes());
            StorageResourceUtils.removeVolumesFromDiskGroup(new ArrayList<ResourceInstance>(tempList),dg);
            if(logger.isLoggable(Level.FINEST)) {
               logger.finest("Volumes: " + tempList + " were removed from their Diskgroup: " + dg.getResourceName());
            }
         }
      } catch (TimeoutException te) {
            String dft = "Operation did not complete in 60 minutes.";
            String[] subs = {"60"};
            throw new VSMException(LogUtils.pMsgE("145", subs, dft, CLASSNAME, METHODNAME));
      } catch (ExecutionException ee) {
         // The message of the cause is reported, not that of the ExecutionException wrapping it.
         throw new VSMException(ee.getCause().getLocalizedMessage());
      } catch (SVSException e) {
          logger.throwing(CLASSNAME, METHODNAME, e);
          throw new VSMException(e.getLocalizedMessage());
      } catch (InterruptedException e) {
          logger.throwing(CLASSNAME, METHODNAME, e);
          Thread.currentThread().interrupt();
          throw new VSMException(e.getLocalizedMessage());
      }
      /* Refresh the RCS to reflect the reserved storage devices */
      refreshReservedStorageDevice();
   }
}

/**
 * subclass responsibility, update the LPAR storage settings on the
 * Director database after the LPAR reconfiguration.
 */
protected abstract void refreshReservedStorageDevice()
throws VSMException;

/**
 * Update the virtual IBM i storage for the lpar.
 *
 * @param lparContext the LparContextCommon singleton instance
 *
 *
 * @throws VSMException the VSM exception
 */
protected void modifyVSI5TaggedIO(LparContextCommon lparContext)
throws VSMException
{
   // Checks the live state from lparContext rather than the cached isActive. An active LPAR is
   // refused by throwing, unlike the errors below, which are only recorded.
   final String METHODNAME = "modifyVSI5TaggedIO";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME);
   }
   String dftMsg = "";
   String trnsMsg = "";

   /* IBM i requires inactive for tagged I/O changes */
   if (lparContext.isActive(lparID))
   {
      /* Build error and throw exception */
      dftMsg =
         "Not allowed to change disk, network, or I/O slots when " +
         "the virtual server is active.";
      trnsMsg =
         LogUtils.pMsgE(
            "059", null, dftMsg,
            CLASSNAME, METHODNAME);
      modifyVSError = true;
      throw new VSMException(trnsMsg);
   }
   try
   {
      setEndpointIBMiSettings(lparContext);
   }
   catch (VSMException vde)
   {
      /* Build error and log */
      dftMsg = "An error occurred updating IBM i settings on the endpoint: " +
         vde.getLocalizedMessage();
      trnsMsg = LogUtils.pMsgE("079",null,dftMsg,
         CLASSNAME,METHODNAME);
      JobLogUtils.jobLogTaskError(
         activationContext, vde.getLocalizedMessage(),
         trnsMsg, targetMEP, 3);

      /* Record the error for the CLI */
      CLIFailureMsg.append(Constants.NEWLINE);
      CLIFailureMsg.append(vde.getLocalizedMessage());
      modifyVSError = true;
   }
   catch (Exception e)
   {
      /* Build error and log */
      String[] subs = new String[]{LogUtils.getProductName(true)};
      dftMsg = "An error occurred updating VSCSI allocation in the " +
         "Director database: "+ e.getLocalizedMessage();
      trnsMsg = LogUtils.pMsgE("080",subs,dftMsg,
         CLASSNAME,METHODNAME);
      JobLogUtils.jobLogTaskError(
         activationContext, e.getLocalizedMessage(),
         trnsMsg, targetMEP, 3);

      /* Record the error for the CLI */
      CLIFailureMsg.append(Constants.NEWLINE);
      CLIFailureMsg.append(e.getLocalizedMessage());
      modifyVSError = true;
   }

   if (logger.isLoggable(Level.FINER))
   {
      logger.exiting(CLASSNAME, METHODNAME);
   }
}

/**
 * subclass responsibility, update the LPAR storage settings on the
 * Director database after the LPAR reconfiguration.
 * @param lparContext
 */
protected abstract void setEndpointIBMiSettings(
      LparContextCommon lparContext)
throws VSMException, ResourceCachingException;

/**
 * Collect the device labels of all storage volume types.
 */
protected List getStorageVolumeLabels(DeviceLabels devs)
{
   // Collects LV, PV, LU and existing SAN labels in that order. NPIV labels are not included.
   List labels = new ArrayList();
   labels.addAll(devs.getListByType(Constants.VOLUME_TYPE_LV_NEW));
   labels.addAll(devs.getListByType(Constants.VOLUME_TYPE_LV_EXISTING));
   labels.addAll(devs.getListByType(Constants.VOLUME_TYPE_PV_NEW));
   labels.addAll(devs.getListByType(Constants.VOLUME_TYPE_PV_EXISTING));
   labels.addAll(devs.getListByType(Constants.VOLUME_TYPE_LU_NEW));
   labels.addAll(devs.getListByType(Constants.VOLUME_TYPE_LU_EXISTING));
   labels.addAll(devs.getListByType(Constants.VOLUME_TYPE_SAN_EXISTING));
   return labels;
}

/**
 * Get the SVS context for this job.
 *
 * @return the SVSExecutionContext
 */
protected SVSExecutionContext getSvsContext()
{
   // The activation context goes to SVS only when job logging is on, so SVS writes to the job only
   // in that case.
   return new SVSExecutionContext(
      (vsmContext.getWriteLogs() ? activationContext : null), LogUtils.getLocale());
}

/**
 * Check if all the disks have a backing MPIO
 * vios available.
 * @param label
 */
protected boolean isAllMPIOViosAvailable(Hashtable<String, String> label)
throws VSMException
{
   // Returns true when the label has no MpioStgServerOids. As a side effect it stores the names of
   // inactive VIOS, comma separated, under MpioUnavailableStgServerNames, e.g. "viosA,viosB".
   // logViosNotAvailableError reads that key.
   boolean allMPIOViosAvailable = true;

   StringBuilder sb = new StringBuilder();
   String stgServerOids = label.get("MpioStgServerOids");
   if(stgServerOids != null)
   {
      List<IManageableEndpoint> viosMEPS =
         ResourceUtils.getStorageServerMeps(stgServerOids);
      for(IManageableEndpoint viosMEP: viosMEPS)
      {
         if(!MEUtils.isMEPActive(viosMEP))
         {
            allMPIOViosAvailable = false;
            if(sb.length() > 0)
               sb.append(",");
            sb.append(MEUtils.getProgrammaticMEName(viosMEP));
         }
      }
   }
   if(sb.length() > 0)
   {
      label.put("MpioUnavailableStgServerNames", sb.toString());
   }
   return allMPIOViosAvailable;
}

/**
 * log the error when vios is not available for performing
 * storage operation.
 * @param label
 */
protected void logViosNotAvailableError(Hashtable<String, String> label)
throws VSMException
{
   // Call after isAllMPIOViosAvailable so the unavailable names are present. writeActivationLogs
   // is not checked before writing, and nothing is thrown.
   final String METHODNAME = "logViosNotAvailableError";
   String action = label.get("action");
   String name = label.get("name");
   String unavailableViosNames = label.get("MpioUnavailableStgServerNames");
   String dftMsg =
      "The following storage operation could be performed "+
      "because one or more VIOS servers associated with request were unavailable: "+
      "Action=" +  action + " "+
      "Volume Name=" +  name + " "+
      "Unavailable VIOS Storage Servers=" + unavailableViosNames;
   String[] subs = {action,name,unavailableViosNames};
   String trnsMsg = LogUtils.pMsgE("566",subs,dftMsg,
         CLASSNAME,METHODNAME);
   JobLogUtils.jobLog(
      activationContext, trnsMsg, 50,targetMEP);
}

/**
 * Adds the specified physical disks to the LPAR's SANDiskGroup
 * by creating each disk via SVS.
 *
 * @param rcs Resource Caching Service
 * @param hostMEP the host endpoint
 * @param lparMEP the lpar endpoint
 * @param userInputStgVolumes the storage volumes requested by the user
 * @param diskGroup the disk group the volumes are added to
 * @param volumeCreated a list to add the volume created
 * @param context the task activation context
 * @param vsmContext the vsm context
 *
 * @return the disk group
 *
 * @throws VSMException the VSM exception
 */
private ResourceInstance createPhysicalVolumes(ResourceCachingService rcs,
   IManageableEndpoint hostMEP, IManageableEndpoint lparMEP,
   List<ResourceInstance> userInputStgVolumes,ResourceInstance diskGroup,
   List<ResourceInstance> volumeCreated,
   IActivationContext context,VSMActivationContext vsmContext)
throws VSMException
{
   // Creates each new physical volume through SVS with one request per volume, chaining the disk
   // group. Each call gets the group returned by the previous call, and the last group is
   // returned. Logical volumes and existing physical volumes are not created here. Each created
   // volume is appended to volumeCreated before the next one starts, so a failure part-way through
   // leaves the earlier volumes listed for cleanup.
   final String METHODNAME = "createPhysicalVolumes";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME);
   }

   if(userInputStgVolumes.size() > 1) {
      // Sorting first makes volumes get created in disk group index order.
      ResourceUtils.sortStorageVolumesByDiskGroupIndex(userInputStgVolumes);
   }

   List<ResourceInstance> logVols = new ArrayList<ResourceInstance>();
   List<ResourceInstance> physVols = new ArrayList<ResourceInstance>();

   /* Segregate storage volumes by logical or physical type */
   ResourceUtils.sortUpdatedStorageVolumes(rcs, hostMEP,
      userInputStgVolumes, logVols, physVols);


   // we use vios refs for sharing pv policy, look them up
   List<ResourceReference> viosRefs =
      StorageResourceUtils.getStorageVIOSForLpar(rcs, lparMEP);

   String hostName = MEUtils.getMEName(hostMEP);

   /* Get an SVS reference for use */
   StorageVirtualizerServices svs = Services.getStgVirtualizerService();
   if (svs == null)
   {
      String dft = "StorageManager service is not running.";
      throw new VSMException(LogUtils.pMsgE("142", null, dft, CLASSNAME, METHODNAME));
   }
   for (ResourceInstance physVol: physVols)
   {
      if(ResourceUtils.isNewPhysicalVolume(physVol)) {
         // Calculate Exact VIOS's.
         if(physVol.getResourceType().equals("StorageVolume")) {
            // For StorageVolume requests the VIOS set comes from the requested storage server
            // names, replacing the default of all storage VIOS of the LPAR.
            String[] storageServers =  ResourceUtils.getStorageServersList(lparName,physVol);

            /* Make sure the VIOS's for this storage server in the system
                match what was requested */
            List<IManageableEndpoint> viosPathMEPs = ResourceUtils.getViosMepsForStorageServerNames(storageServers,viosMEPs);
           viosRefs  = new ArrayList<ResourceReference>();
           for(IManageableEndpoint viosPathMEP: viosPathMEPs) {
              // get the ref for the Vios.
              viosRefs.add(ResourceUtils.getResourceReference(viosPathMEP));
           }
         }
         // An empty VIOS set is rejected before any SVS call for this volume.
         if(viosRefs.size() == 0) {
            throw new VSMException(LogUtils.pMsgE("016",
               null, "No VIOS storage servers were found to add volume=" + physVol.toString(), CLASSNAME, METHODNAME));
         }
         /* Is the PV on a SAN pool? */
         String poolGUID = ResourceUtils.getStoragePoolGUID(physVol.getResourceId());

         if (poolGUID == null || poolGUID.length() == 0)
         {
            throw new VSMException(LogUtils.pMsgE("016",
               null, "Invalid resource ID was received for the StoragePool", CLASSNAME, METHODNAME));
         }

         if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
            "SAN POOL GUID is " + poolGUID);

         /* The VMD request must specify the SP containing the disk to be
            created */
         ResourceInstance poolInst = null;
         boolean isStorageSystemPool = false;
         //Once pool is deleted, library might not even provide proper response.
         try {
            // A lookup failure and a missing pool both end in the same "no longer exists" error.
            poolInst = ResourceUtils.getResource(rcs,new ResourceReference(null, poolGUID, null));
            if (poolInst == null) {
               logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "RCS returned null for the pool instance");
               throw new VSMException(LogUtils.pMsgE("553",
                  new String[]{"",LogUtils.getProductName(true)},
                     "StoragePool no longer exists", CLASSNAME, METHODNAME));
            }

            if (poolInst.getResourceType().equals("SystemPool"))
            {
               if (logger.isLoggable(Level.FINEST)) {
                  logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "SAN POOL is a storage system pool: " + poolGUID);
               }
               isStorageSystemPool = true;
            }

         }
         catch(VSMException e) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception received from RCS getting the pool instance", e);
            throw new VSMException(LogUtils.pMsgE("553",
               new String[]{"",LogUtils.getProductName(true)},
                  "StoragePool no longer exists", CLASSNAME, METHODNAME));
         }

         if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
            "SAN POOL is " + poolInst);


         String[] poolDesc = null;
         String poolName = "";
         try
         {
            poolDesc = svs.getStorageDescription(poolInst);
         }
         catch (SVSException se)
         {
            logger.throwing(CLASSNAME, METHODNAME, se);

            /* Wrap exception and rethrow */
            throw new VSMException(se.getLocalizedMessage());
         }

            if (poolDesc != null)
            {  if(isStorageSystemPool) {
               // Storage system pools carry their name in the first description entry and other
               // pools in the second. The name only feeds log messages and stays "" when SVS
               // returns no description.
               poolName = poolDesc[0];
            }
            else {
            poolName = poolDesc[1];
         }
            }

         /* Extract the disk name from inputs */
         String diskName = RscUtils.getPropertyString(hostName, physVol, "DisplayName");

         /* Validate disk name against in-use disk names */
         ResourceUtils.validateDiskName(rcs,MEUtils.getTargetOID(hostMEP),diskName,null,vsmContext.getWriteLogs() ? context : null);

         String sizeStr = RscUtils.getPropertyString(hostName, physVol, "Size");
         // Size must parse as a long, or NumberFormatException is thrown.
         long size = Long.parseLong(sizeStr);
         /* Create a semantic object for each VIOS to be used */
         List<SVSCreateVMDSemanticObject> semObjects =
            new ArrayList<SVSCreateVMDSemanticObject>(viosRefs.size());
         // One SVS create object is built per VIOS reference, all sharing the current disk group.
         for (ResourceReference viosRef: viosRefs)
         {
            ResourceInstance viosRsc = ResourceUtils.getResource(rcs,viosRef);
            if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME,"VIOS PATH RSC: " + viosRsc);
            semObjects.add(
               new SVSCreateVMDSemanticObject(
                  viosRsc, diskGroup));
         }

         /* Create a new VMD request with the appropriate storage
            policy for the disk size and type */
         SVSVirtualMultidiskReq mDiskReq = null;
         // Other pools get a storage policy with affinity to the pool, while a storage system pool
         // is named directly in the request. In both cases the (int) cast keeps only the low 32
         // bits, so a size above 2147483647 does not reach SVS unchanged.
         if(!isStorageSystemPool) {
            SVSStoragePolicy stgPolicy = new SVSStoragePolicy();
            SVSStoragePolicyCriteria crit;

            /* Use affinity to the storage pool */
            crit = new SVSStoragePolicyCriteria(
               SVSStoragePolicyCriteria.PolicyCriteriaType.AFFINITY,
               poolInst, false, 1);
            stgPolicy.setPolicyCriteria(crit);

            mDiskReq =
                  new SVSVirtualMultidiskReq((int)size,
                  diskName, stgPolicy);

         }
         else {
            mDiskReq = new SVSVirtualMultidiskReq(
               (int)size, diskName, null, poolInst);
         }
         /* Log that we are calling SVS to create the volume */
         if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
            "Calling SVS to create volume on pool " +
               poolName + " for VIOS's " + viosRefs);
         if (context != null && vsmContext.getWriteLogs())
         {
            String[] subs = {poolName};
            context.logMessage(LogUtils.pMsgI("545", subs,
               "Requesting to create a volume in pool " + subs[0], CLASSNAME, METHODNAME),
                    50, hostMEP);
         }
         /* Create the Physical volume and attach to vios: */
         Future<ResourceInstance> createDiskTask = null;
         try {
            createDiskTask =  svs.createVirtualMultiDisk(
               semObjects.toArray(new SVSCreateVMDSemanticObject[0]),
               new SVSVirtualMultidiskReq[] { mDiskReq },
               new SVSExecutionContext(
                  (vsmContext.getWriteLogs() ? context : null), LogUtils.getLocale()));
            // Waits at most 3600 seconds; a timeout is reported with the 60-minute message.
            diskGroup = createDiskTask.get(3600L, TimeUnit.SECONDS);
            if (diskGroup != null)
            {
               if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                  "SVS returned storage volume disk group: " + diskGroup.toString());

               /* Check the VMD request for the new StorageVolume */
               ResourceInstance newStgVol = mDiskReq.getStorageVolume();
               if (newStgVol != null)
               {
                  if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                     "SVS returned StorageVolume: " + newStgVol.toString());
                  /* Save the disk to return to REST */
                  volumeCreated.add(newStgVol);

                  String sanDiskName =
                     RscUtils.getPropertyString(
                        hostName, newStgVol, "DisplayName");

                  if (context != null && vsmContext.getWriteLogs())
                  {
                     String[] subs = {sanDiskName, poolName};
                     context.logMessage(LogUtils.pMsgI("546", subs,
                        "Volume " + subs[0] +
                        " was created in pool " + subs[1], CLASSNAME, METHODNAME),
                             50, hostMEP);
                  }
               }
               else
               {
                  throw new VSMException(
                     LogUtils.pMsgE("016", null,
                        "StorageVolume returned by SVS is null", CLASSNAME, METHODNAME));
               }
            }
            else
            {
               throw new VSMException(LogUtils.pMsgE("016",
                  null, "DiskGroup returned by SVS is null", CLASSNAME, METHODNAME));
            }
         } catch (TimeoutException te) {
            String dft = "Operation did not complete in 60 minutes.";
            String[] subs = {"60"};
            throw new VSMException(LogUtils.pMsgE("145", subs, dft, CLASSNAME, METHODNAME));
         } catch (SVSException se) {
              logger.throwing(CLASSNAME, METHODNAME, se);
              throw new VSMException(se.getLocalizedMessage());
         } catch (InterruptedException ie) {
               logger.throwing(CLASSNAME, METHODNAME, ie);
               throw new VSMException(ie.getLocalizedMessage());
         } catch (ExecutionException ee) {
            logger.throwing(CLASSNAME, METHODNAME, ee);
            // The cause's message is reported, not the wrapper's.
            throw new VSMException(ee.getCause().getLocalizedMessage());
         }

      }
   }

   if (logger.isLoggable(Level.FINER))
   {
      logger.exiting(CLASSNAME, METHODNAME);
   }
   return diskGroup;
}

/**
 * deploys the specified physical disks (or volumes) into the LPAR's
 * SANDiskGroup via SVS.
 *
 * @param rcs Resource Caching Service
 * @param lparMEP the lpar endpoint
 * @param diskGroup the disk group containing the volumes
 * @param volumes List of storage volumes or volumes.
 * @param context the task activation context
 * @param vsmContext the vsm context
 *
 * @throws VSMException the VSM exception
 */
private void deployPhysicalVolumes(ResourceCachingService rcs,
                                   IManageableEndpoint lparMEP,
                                   ResourceInstance diskGroup,
                                   List<ResourceInstance> volumes,
                                   IActivationContext context,
                                   VSMActivationContext vsmContext) throws VSMException
{
   // Deploys all the given volumes in a single SVS request to the LPAR and its VIOS servers. On
   // failure the volumes are detached and deleted here, then a VSMException is thrown. Those two
   // calls are best effort, so some volumes can remain.
   final String METHODNAME = "deployPhysicalVolumes";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME);
   }

   /* Get an SVS reference for use */
   StorageVirtualizerServices svs = Services.getStgVirtualizerService();
   if (svs == null)
   {
      String dft = "StorageManager service is not running.";
      throw new VSMException(LogUtils.pMsgE("142", null, dft,
         CLASSNAME, METHODNAME));
   }

   String lparGUID = lparMEP.getGUID();
   
// We need VioServer among the endpoint list. All these are potential endpoints

   List<String> viosGUIDs = StorageResourceUtils.getVIOSServersForClient(lparMEP);
   SVSDeployVMDSemanticsObject  semObject = new SVSDeployVMDSemanticsObject(
                                          diskGroup, viosGUIDs.toArray(new String[0]),
                                          lparGUID, volumes.toArray(new ResourceInstance[0]));
   try {
      Future<ResourceInstance> deployDiskTask =
         svs.deployVirtualMultiDisk(
            semObject,
            new SVSExecutionContext(
               (vsmContext.getWriteLogs() ? context : null), LogUtils.getLocale()));
      diskGroup =
         deployDiskTask.get(
            3600L,
            TimeUnit.SECONDS);
      if (diskGroup == null)
      {
         throw new VSMException(LogUtils.pMsgE("016",
             null,
             "Deploy virtual multi disk failed.",
             CLASSNAME,
             METHODNAME));
         }
   }
   catch (Exception e)
   {
      logger.throwing(CLASSNAME, METHODNAME, e);
      /* If an error occurs remove the volumes from the parent group */
      if (diskGroup != null && volumes != null && !volumes.isEmpty())
      {
         detachPhysicalVolumes(lparMEP, diskGroup, volumes,context,vsmContext);
         deletePhysicalVolumes(diskGroup, volumes,context,vsmContext);
      }
      throw new VSMException(e.getLocalizedMessage());
   }

   if (logger.isLoggable(Level.FINER))
   {
      logger.exiting(CLASSNAME, METHODNAME);
   }
}


/**
 * Undeploys the specified volumes from the LPAR's disk group.
 * Errors are logged and not thrown.
 *
 * @param lparMEP the lpar endpoint
 * @param diskGroup Disk Group to undeploy from
 * @param volumes physical volumes or volumes.
 * @param context the task activation context
 * @param vsmContext the vsm context
 */
private void undeployPhysicalVolumes(IManageableEndpoint lparMEP,
                                ResourceInstance diskGroup,
                                List<ResourceInstance> volumes,IActivationContext context,VSMActivationContext vsmContext)
{
   // Best effort: never throws. Returns quietly when SVS is not running, and logs and swallows any
   // SVS failure, so cleanup can go on with detach and delete.
   final String METHODNAME = "undeployPhysicalVolumes";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME);
   }

   /* Get an SVS reference for use */
   StorageVirtualizerServices svs = Services.getStgVirtualizerService();
   if (svs == null)
   {
      String dft = "StorageManager service is not running.";
      if (logger.isLoggable(Level.FINEST))
         logger.logp(Level.FINEST, CLASSNAME, METHODNAME, dft);
      return;
   }
   try {
      ResourceInstance lparRSC = RscUtils.getResourceInstanceFromOID(rcs,  MEUtils.getTargetOID(lparMEP));
      SVSUndeployVMDSemanticsObject  semObject = new SVSUndeployVMDSemanticsObject(lparRSC,diskGroup,volumes.toArray(new ResourceInstance[0]));
      Future<ResourceInstance> undeployDiskTask =
         svs.unDeployVirtualMultiDisk(
            semObject,
            new SVSExecutionContext(
               (vsmContext.getWriteLogs() ? context : null), LogUtils.getLocale()));
      diskGroup =
         undeployDiskTask.get(
            3600L,
            TimeUnit.SECONDS);
      if (diskGroup == null) {
         if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Undeploy virtual multi disk failed.");
         return;
      }
   }
   catch (Exception e)
   {
      logger.throwing(CLASSNAME, METHODNAME, e);

   }
   if (logger.isLoggable(Level.FINER))
   {
      logger.exiting(CLASSNAME, METHODNAME);
   }
}

/**
 * Detaches the specified volumes from the LPAR's storage VIOS servers.
 * Errors are logged and not thrown.
 *
 * @param lparMEP the lpar endpoint
 * @param diskGroup Disk Group to detach from
 * @param volumes physical volumes or volumes.
 * @param context the task activation context
 * @param vsmContext the vsm context
 */
private void detachPhysicalVolumes(IManageableEndpoint lparMEP,
                                ResourceInstance diskGroup,
                                List<ResourceInstance> volumes,IActivationContext context,VSMActivationContext vsmContext)
{
   // Best effort like undeployPhysicalVolumes. Detaches from every storage VIOS of the LPAR; if
   // those cannot be looked up, nothing is detached.
   final String METHODNAME = "detachPhysicalVolumes";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME);
   }

   /* Get an SVS reference for use */
   StorageVirtualizerServices svs = Services.getStgVirtualizerService();
   if (svs == null)
   {
      String dft = "StorageManager service is not running.";
      if (logger.isLoggable(Level.FINEST))
         logger.logp(Level.FINEST, CLASSNAME, METHODNAME, dft);
      return;
   }
   ArrayList<ResourceInstance> viosRsc = new ArrayList<ResourceInstance>();
   try {
       List<ResourceReference> viosRefs = null;
       viosRefs =StorageResourceUtils.getStorageVIOSForLpar(rcs,lparMEP);
       for (ResourceReference viosRef: viosRefs){
          viosRsc.add(ResourceUtils.getResource(rcs,viosRef));
       }
   }
   catch (VSMException e)
   {
      logger.throwing(CLASSNAME, METHODNAME, e);
      return;
   }
   SVSDetachVMDSemanticsObject semObject =
            new SVSDetachVMDSemanticsObject(
               viosRsc.toArray(new ResourceInstance[0]), diskGroup,volumes.toArray(new ResourceInstance[0]));
   try {
      Future<ResourceInstance> detachDiskTask =
         svs.detachVirtualMultiDisk(
            semObject,
            new SVSExecutionContext(
               (vsmContext.getWriteLogs() ? context : null), LogUtils.getLocale()));
      diskGroup = detachDiskTask.get(
            3600L,
            TimeUnit.SECONDS);
      if (diskGroup == null) {
         if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Detach virtual multi disk failed.");
         return;
      }
   }
   catch (Exception e){
      logger.throwing(CLASSNAME, METHODNAME, e);
   }
   if (logger.isLoggable(Level.FINER))
   {
      logger.exiting(CLASSNAME, METHODNAME);
   }
}

/**
 * delete the specified storage volumes from the disk group.
 * Errors are logged and not thrown.
 *
 * @param diskGroup the disk group containing the volumes
 * @param volumes physical volumes or volumes.
 * @param context the task activation context
 * @param vsmContext the vsm context
 */
private void deletePhysicalVolumes(ResourceInstance diskGroup, List<ResourceInstance> volumes,IActivationContext context,VSMActivationContext vsmContext)
{
   // Best effort like undeployPhysicalVolumes. A false result from SVS is only logged at FINEST.
   final String METHODNAME = "deletePhysicalVolumes";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME);
   }

   /* Get an SVS reference for use */
   StorageVirtualizerServices svs = Services.getStgVirtualizerService();
   if (svs == null)
   {
      String dft = "StorageManager service is not running.";
      if (logger.isLoggable(Level.FINEST))
         logger.logp(Level.FINEST, CLASSNAME, METHODNAME, dft);
      return;
   }
      SVSDeleteVMDSemanticsObject semObject = new SVSDeleteVMDSemanticsObject(diskGroup,
         volumes.toArray(new ResourceInstance[0]));
      Boolean finishedDelete = Boolean.FALSE;
      try {
         Future<Boolean> deleteDiskTask =
            svs.deleteVirtualMultiDisk(
               semObject,
               new SVSExecutionContext(
           (vsmContext.getWriteLogs() ? context : null), LogUtils.getLocale()));
         finishedDelete =
          deleteDiskTask.get(
             3600L,
             TimeUnit.SECONDS);
         if (!finishedDelete) {
            if (logger.isLoggable(Level.FINEST))
               logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Delete virtual multi disk failed to delete data disk.");
            return;
         }
      }
      catch (Exception e)
      {
         logger.throwing(CLASSNAME, METHODNAME, e);
      }
      if (logger.isLoggable(Level.FINER))
      {
         logger.exiting(CLASSNAME, METHODNAME);
      }
 }



// ======== Helper methods to create an adapter string
/**
 * Creates a virtual ethernet adapter string from various strings of
 * information passed in.
 *
 * @param slot
 * @param pvid
 * @param addl
 * @param isTrunk
 * @param trunkPriority
 * @param isRequired
 * @param vswitch
 * @param isHMC
 *
 * @return the String representation of the virtual ethernet adapter
 */
protected static String
   createVethAdapterString(String slot, String pvid, String addl,
      boolean isTrunk, int trunkPriority, boolean isRequired,
      String vswitch,  boolean isHMC)
{
   // Builds "slot/IEEE/pvid/additional/trunk/required", plus "/vswitch" on HMC when vswitch is not
   // empty. IEEE is 1 exactly when additional VLANs are given. Example: slot "5", pvid "1", addl
   // "10,20", trunk priority 2, not required, on HMC with a vswitch name and no suffix gives
   // "5/1/1/10,20/2/0/" followed by that name. Without additional VLANs, not a trunk, required and
   // not on HMC, the result is "5/0/1//0/1".
   final String METHODNAME="createVethAdapterString";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME, new Object[]{slot, pvid, addl});
   }

   /*
    *    Virtual Ethernet:
    *    Slot or virtual device number: &lt;slot/virtual-device-id&gt;
    *    IEEE: &lt;0=false|1=true&gt;
    *    Port VLAN ID: &lt;1..65535&gt;
    *    Additional VLAN IDs: &lt;comma separated list of vlan ids&gt;
    *    Trunk priority: &lt;1..15&gt; or 0 for not-trunk
    *    Required virtual adapter: &lt;0=false|1=true&gt;
    */
   StringBuffer adapBfr = new StringBuffer("");

   /* Slot or virtual device number */
   adapBfr.append(slot);
   adapBfr.append("/");

   /* IEEE false or true */
   if (addl != null && addl.length() >0)
   {
      adapBfr.append("1");
   }
   else
   {
      adapBfr.append("0");
   }
   adapBfr.append("/");

   /* Port vlan id */
   adapBfr.append(pvid);
   adapBfr.append("/");

   /* Additional vlans, if any */
   if (addl != null && addl.length()>0)
   {
      adapBfr.append(addl);
   }
   adapBfr.append("/");

   /* IS Trunk and Priority, a value of zero means no trunk,
      otherwise a trunk */
   if (isTrunk)
   {
      // trunkPriority is written as given, so a trunk with priority 0 reads the same as not-trunk.
      adapBfr.append(Integer.toString(trunkPriority));
   }
   else
   {
      adapBfr.append("0");
   }
   adapBfr.append("/");

   /* Required virtual adapter */
   if (isRequired)
   {
      adapBfr.append("1");
   }
   else
   {
      adapBfr.append("0");
   }

   if (isHMC) //if HMC then append a '/' and virtual switch name
   {
      // vswitch must be non-null when isHMC is true. An empty name adds nothing, not even the
      // separator.
      if (vswitch.length() > 0)
      {
         adapBfr.append("/");
         //Remove -IBM extension for setting value to chvlan operation.
         if (vswitch.contains("-IBM"))
         {
            // Everything from the first occurrence of the suffix onward is cut, including any text
            // after the suffix.
            vswitch =
               vswitch.substring(0, vswitch.indexOf("-IBM"));
         }
         adapBfr.append(vswitch);
      }
   }

   String result = new String(adapBfr);
   if (logger.isLoggable(Level.FINER))
   {
      logger.exiting(CLASSNAME, METHODNAME,result);
   }
   return result;
}

/**
 *  Public entry point to build the veth adapter string.
 * @param slot
 * @param pvid
 * @param addl
 * @param isTrunk
 * @param trunkPriority
 * @param isRequired
 * @param vSwitch
 * @param macAddr
 * @param allowedOSMacAddrs
 * @param qosPriority
 * @param isHMC
 * @return String veth definition string.
 */
public static String helperCreateVethAdapter(
      String slot, String pvid, String addl,
      boolean isTrunk, int trunkPriority, boolean isRequired,
      String vSwitch, String macAddr,String allowedOSMacAddrs,int qosPriority,
      boolean isHMC)
{
   // Delegates to the overload that also takes MAC, allowed OS MACs and QoS, so callers of this
   // entry point get the extended format.
   String result =
      createVethAdapterString(slot, pvid, addl,isTrunk, trunkPriority, isRequired,vSwitch,
            macAddr,allowedOSMacAddrs,qosPriority,isHMC);
   return result;
}

/**
 * Creates a virtual ethernet adapter string from various strings of
 * information passed in.
 *
 * @param slot
 * @param pvid
 * @param addl
 * @param isTrunk
 * @param trunkPriority
 * @param isRequired
 * @param vswitch
 * @param macAddr
 * @param allowedOSMacAddrs
 * @param qosPriority
 * @param isHMC
 *
 * @return the String representation of the virtual ethernet adapter
 */
protected static String
   createVethAdapterString(String slot, String pvid, String addl,
   boolean isTrunk, int trunkPriority, boolean isRequired,
   String vswitch, String macAddr,String allowedOSMacAddrs,int qosPriority,boolean isHMC)
{
   // The first six fields match the shorter overload. On HMC it can add the vswitch and then a
   // MAC/allowed-OS-MACs/QoS triple. The triple is written when qosPriority is not -1 or a
   // non-blank macAddr is given. Example: slot "5", pvid "1", no additional VLANs, not a trunk,
   // required, vswitch "SW1", no MACs and QoS 3 gives "5/0/1//0/1/SW1//all/3".
   final String METHODNAME="createVethAdapterString";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME, new Object[]{slot, pvid, addl});
   }

   /*
    *    Virtual Ethernet:
    *    Slot or virtual device number: &lt;slot/virtual-device-id&gt;
    *    IEEE: &lt;0=false|1=true&gt;
    *    Port VLAN ID: &lt;1..65535&gt;
    *    Additional VLAN IDs: &lt;comma separated list of vlan ids&gt;
    *    Trunk priority: &lt;1..15&gt; or 0 for not-trunk
    *    Required virtual adapter: &lt;0=false|1=true&gt;
    */
   StringBuffer adapBfr = new StringBuffer("");

   /* Slot or virtual device number */
   adapBfr.append(slot);
   adapBfr.append("/");

   /* IEEE false or true */
   if (addl != null && addl.length() >0)
   {
      adapBfr.append("1");
   }
   else
   {
      adapBfr.append("0");
   }
   adapBfr.append("/");

   /* Port vlan id */
   adapBfr.append(pvid);
   adapBfr.append("/");

   /* Additional vlans, if any */
   if (addl != null && addl.length()>0)
   {
      adapBfr.append(addl);
   }
   adapBfr.append("/");

   /* IS Trunk and Priority, a value of zero means no trunk,
      otherwise a trunk */
   if (isTrunk)
   {
      adapBfr.append(Integer.toString(trunkPriority));
   }
   else
   {
      adapBfr.append("0");
   }
   adapBfr.append("/");

   /* Required virtual adapter */
   if (isRequired)
   {
      adapBfr.append("1");
   }
   else
   {
      adapBfr.append("0");
   }

   if (isHMC) //if HMC then append a '/' and virtual switch name
   {
      // -1 is the no-QoS value throughout this method.
      if (vswitch.length() > 0 || qosPriority != -1) {
         adapBfr.append("/");
      }
      if (vswitch.length() > 0)
      {
         //Remove -IBM extension for setting value to chvlan operation.
         if (vswitch.contains("-IBM"))
         {
            vswitch =
               vswitch.substring(0, vswitch.indexOf("-IBM"));
         }
         adapBfr.append(vswitch);
      }
      if(qosPriority != -1 || (macAddr != null && macAddr.trim().length() > 0)) {
         adapBfr.append("/");
         // Both MAC fields are trimmed. A blank MAC leaves its field empty between the separators.
         if(macAddr != null && macAddr.trim().length() > 0) {
            adapBfr.append(macAddr.trim());
         }
         adapBfr.append("/");
         if(allowedOSMacAddrs != null && allowedOSMacAddrs.trim().length() > 0) {
            adapBfr.append(allowedOSMacAddrs.trim());
         }
         // chhwres 'all' not 'none'
         else {
            adapBfr.append("all");
         }
         adapBfr.append("/");
         if(qosPriority != -1) {
            adapBfr.append(qosPriority);
         }
         else {
            //chhwres 'none' not 0
            adapBfr.append("none");
         }
      }
   }
   String result = new String(adapBfr);
   if (logger.isLoggable(Level.FINER))
   {
      logger.exiting(CLASSNAME, METHODNAME,result);
   }
   return result;
}

// ---------------------------------------------------
/**
 * Pull out the viosID from this modify vs device record defaulting only if only 1 vios.
 *
 * @return the viosID found or defaulted.
 *
 * @throws VSMException if it is really unknown.
 */
public static String getViosID(Hashtable<String, String> record, boolean moreThanOneVios)
throws VSMException
{
   // A missing vios_id is an error when more than one VIOS is possible; otherwise it defaults to
   // "1". A value that is present is returned unchecked.
   final String METHODNAME = "getViosID";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME);
   }
   String viosID = record.get("vios_id");
   if (viosID == null)
   {  /* The action record must specify the vios
         if there is more than 1 otherwise default to 1 */
      if (moreThanOneVios)
      {  /* It is an error not to have vios in the request */
         String dft =
            "Internal Error.  A VIOS partition identifier " +
               "needs to be specified for HMC.";
         throw new VSMException(
            LogUtils.pMsgE("016", null, dft,
               CLASSNAME, METHODNAME));
      }
      viosID = "1";
   }

   if (logger.isLoggable(Level.FINER))
   {
      logger.exiting(CLASSNAME, METHODNAME,viosID);
   }
   return viosID;
}
/**
 * Pull out the field from the specified hash table throwing if it is
 * not found.
 *
 * @param record Hashtable to extract field from.
 * @param field
 *
 * @return the field found in hash table.
 *
 * @throws VSMException thrown if required field is not found.
 */
public static String getRequiredField(Hashtable<String, String> record, String field)
throws VSMException
{
   // Only a missing key throws; an empty string is returned unchanged.
   String res = record.get(field);
   if (res == null)
   {  /* The field is a required field throw */
      String dft =
         "Internal Error: required label field missing: " + field;
      throw new VSMException(
         LogUtils.pMsgE("016", null, dft,
            CLASSNAME, "getRequiredField"));
   }
   return res;
}

/**
 * Decide for each assign label whether a new client adapter must be created
 * or a pre-existing client adapter can be reused.
 * @throws VSMException
 */
public void setLabelForceCreateClientAdapter(IManageableEndpoint lparMEP,
         List<Hashtable<String,String>> devs, boolean isHMC) throws VSMException
{
   // Marks every "assign" label in devs with FORCE-CREATE-CLIENT_ADAPTER. Where an existing VSCSI
   // client adapter can be reused, it also sets CLIENT_ADAPTER_SLOT and SERVER_ADAPTER_SLOT.
   // Labels are handled one MPIO group at a time. Each group may only reuse adapters at or above
   // the lowest client slot the previous group started from, so reused client slots never move
   // backwards from one group to the next. Labels whose action is not "assign" are left untouched.
   final String METHODNAME = "setLabelForceCreateClientAdapter";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME, new Object[] {lparMEP, devs, Boolean.valueOf(isHMC)});
   }

   List<StorageResourceUtils.SlotPair> pairs = StorageResourceUtils.getSlotPairsFromClient2VIOS(lparMEP, null);
   if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                           "SlotPairs: " + pairs);
   if(pairs != null && !pairs.isEmpty()){
      // The sort fixes the scan order of slotPairsWithoutVolume below, so for a given VIOS the
      // first match in SlotPair's natural order is the one taken.
      Collections.sort(pairs);
   }

   List<StorageResourceUtils.SlotPair> slotPairsWithoutVolume = new ArrayList<StorageResourceUtils.SlotPair>();
   // Keeps only VSCSI slot pairs whose server adapter controls no StorageExtent, that is, adapters
   // with no volume behind them. Pairs without a server controller are ignored.
   for (StorageResourceUtils.SlotPair slotPair : pairs) {
      if(slotPair instanceof StorageResourceUtils.VSCSISlotPair){
         if(slotPair.getServerController() != null) {
            List<ResourceReference> vols =  ResourceUtils.getRelatedSourceResources
            (Services.getRCS(), slotPair.getServerController(),"StorageExtent","controlledBy");
            if(vols ==null || vols.isEmpty()){
               slotPairsWithoutVolume.add(slotPair);
            }
         }
      }
   }

   AssignedDisk[] diskList =
      CapabilityUtils.getAssignedDiskList(lparMEP, Services.getRCS(), false, -1, true); //fetch all vscsi adaptar slots so we can match clientSlot to see if adaptar currently exists

   if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
      "AssignedDisks: " + diskList);

   List<AssignedDisk> sortedAssignedDiskList = new ArrayList<AssignedDisk>();
   for (AssignedDisk disk:diskList)
   {
      // NPIV disks are dropped because only VSCSI client adapters are candidates for reuse here.
      if(Constants.VOLUME_TYPE_NPIV_EXISTING.equals(disk.getDiskType()))
      {
         continue;
      }
      sortedAssignedDiskList.add(disk);
   }

   long highestClientSlotWithVolume = -1, lowestUseableClientSlot = -1;
   String highestClientSlotWithVolumeVIOSId = "";

   if(! sortedAssignedDiskList.isEmpty())
   {

      // The last entry is taken as the highest client slot holding a volume, so this depends on
      // the order in which getAssignedDiskList returns disks. With no VSCSI disks the values stay
      // -1 and "". No label VIOS then matches, and the first group searches from slot 0.
      highestClientSlotWithVolume = sortedAssignedDiskList.get(sortedAssignedDiskList.size()-1).getClientSlot();
      highestClientSlotWithVolumeVIOSId = ResourceUtils.getLparIDForLpar((sortedAssignedDiskList.get(sortedAssignedDiskList.size()-1).getViosMEP()));
   }

   long currentMPIOGroupStartingClientSlot  = -1;
   String currentMPIOGroupStartingVIOSID =  null;

   String currentMPIOGroup = "";

   if(!devs.isEmpty()){
      // Seeding with the first label's group keeps the first label from closing an empty group.
      currentMPIOGroup = devs.get(0).get("MPIO-GROUP");
   }

   List<Hashtable<String,String>> mpioGroupLabelList =
                                    new ArrayList<Hashtable<String,String>>();

   // This should be a safe bet that the devs list that's passed is sorted in such a way that
   // "assign" entries with the same MPIO group name follow each other contiguously and
   // exhaust their group before spilling into a new group.
   boolean canReusePreExistingClientSlots = true;
   Set<String> previousMPIOGroupVIOSIds = new HashSet<String>();
   // we'll add an extra iteration at the bottom of the loop to
   // operate on the previous group labels (new mpio group since we've hit a label that starts
   // a new group).
   for(int i =0; i <= devs.size(); i++)
   {
      // The loop runs one step past the end of devs. On that extra step label stays null and
      // labelMpioGroup is "". That differs from any named group, so the labels collected for the
      // last group get processed.
      Hashtable<String,String> label = null;
      String labelMpioGroup = "";
      if(i != devs.size())
      {
         label = devs.get(i);
         String action = label.get("action");
         // Labels that are not "assign" are skipped completely, so they neither join a group nor
         // close one.
         if (!"assign".equals(action)) continue;
         labelMpioGroup = label.get("MPIO-GROUP");
         if (labelMpioGroup == null) labelMpioGroup = "";
      }
      /**
       * labelMpioGroup.equalsIgnoreCase("") takes advantage of non-device_group labels (.e.g, vnet) that
       * won't have a MPIO-GROUP and all be treated as if they're the same MPIO-GROUP - but they're allowed
       * to ignore adapter creation anyways
       */
      if(!labelMpioGroup.equalsIgnoreCase(currentMPIOGroup))
      {
         currentMPIOGroup = labelMpioGroup;

         if(canReusePreExistingClientSlots)
         {
            // lowest useable client slot will be the highest client slot with a vopt (let's call that H)
            // plus 1 if the MPIO group does not DOES NOT CONTAIN the VIOS server hosting
            // the volume of that client slot H, are equal to H if it does (meaning that adapater at H
            // will be reused - adding volumes to it).
            // Useage: This method assumes the mpio groups within the list will be provided in order,
            // i.e., once we've found a match and reused a pre-existing client adapter for that matching
            // Vios id we'll only match the same vios id (of another pre-existing adapter) in that list to
            // eventually higher slots exhausting the vscsi adapters for that vios.

            //Is a pre-existing client adapter in the highest client slot with volume going to be used
            // (i.e. is the VIOS hosting that pre-exisitng client adapter mentioned in the mpio group
            // label list)?
            boolean canGroupUseLastClientSlotWithVolume = false;
            for (Hashtable<String, String> mpioLabel : mpioGroupLabelList) {
               // isHMC is passed as moreThanOneVios. On HMC a label without vios_id throws;
               // otherwise the label defaults to VIOS "1".
               String mpioLabelViosID = getViosID(mpioLabel, isHMC);
               if(mpioLabelViosID.equalsIgnoreCase(highestClientSlotWithVolumeVIOSId))
               {
                  // An existing client adapter for the correct VIOS can be reused, so we
                  // can potentially start finding matches at the highest client slot with a volume since
                  // the, at least one of, the vscsi adapters within highestClientSlotWithVolume will be avaialble
                  // for us to use
                  canGroupUseLastClientSlotWithVolume = true;
                  break;
               }
            }
            if(canGroupUseLastClientSlotWithVolume)
            {
               // we can start matching client slots at the end of the current list of vopt disks
               lowestUseableClientSlot = highestClientSlotWithVolume;
            }
            else {
               // no pre-existing client adapters for the right server will be available to us
               // so start searching beyond the max client slot with a vopt
               lowestUseableClientSlot = highestClientSlotWithVolume + 1;
            }

            // A group's starting slot is the lowest client slot any of its labels reuses. It
            // becomes the lower bound for the next group.
            currentMPIOGroupStartingClientSlot  = -1;
            currentMPIOGroupStartingVIOSID =  null;
            for (Hashtable<String, String> mpioLabel : mpioGroupLabelList) {
               String mpioLabelViosID = getViosID(mpioLabel, isHMC);
               // Each label gets two candidates on its own VIOS, both at or above
               // lowestUseableClientSlot: the first VSCSI disk, and the first adapter pair with no
               // volume. VIOS identity is compared as LPAR ID strings, ignoring case.
               StorageResourceUtils.SlotPair preExistingClientSlotWithVolume = null;
               for(AssignedDisk disk: sortedAssignedDiskList){
                  //don't bother looking at volumes that we know can't be reused because they are not in a later clientSlot
                  if(disk.getClientSlot() < lowestUseableClientSlot)
                  {
                     continue;
                  }
                  String viosid = ResourceUtils.getLparIDForLpar(disk.getViosMEP());
                  if(viosid.equalsIgnoreCase(mpioLabelViosID)){
                     preExistingClientSlotWithVolume = new StorageResourceUtils.SlotPair(Long.toString(disk.getClientSlot()),Long.toString(disk.getServerSlot()));
                     preExistingClientSlotWithVolume.setServerViosMEP(disk.getViosMEP());
                     break;
                  }
               }
               StorageResourceUtils.SlotPair preExistingClientSlotWithoutVolume = null;
               for(StorageResourceUtils.SlotPair slotPair: slotPairsWithoutVolume){
                  //don't bother looking at adapters that we know can't be reused because they are not in a later clientSlot
                  if(Integer.parseInt(slotPair.getClientSlot()) < lowestUseableClientSlot)
                  {
                     continue;
                  }
                  String viosid = ResourceUtils.getLparIDForLpar(slotPair.getServerViosMEP());
                  if(viosid.equalsIgnoreCase(mpioLabelViosID)){
                     preExistingClientSlotWithoutVolume = slotPair;
                     break;
                  }
               }

               StorageResourceUtils.SlotPair preExistingClientSlot = null;
               // When both candidates exist the lower client slot wins; on a tie the adapter
               // without a volume is used. Example: a disk at slot 6 and an empty pair at slot 4
               // on the same VIOS give slot 4.
               if(preExistingClientSlotWithVolume != null && preExistingClientSlotWithoutVolume != null)
               {
                  if(Integer.parseInt(preExistingClientSlotWithVolume.getClientSlot()) <
                        Integer.parseInt(preExistingClientSlotWithoutVolume.getClientSlot()))
                  {
                     preExistingClientSlot = preExistingClientSlotWithVolume;
                  }
                  else
                  {
                     preExistingClientSlot = preExistingClientSlotWithoutVolume;
                  }
               }
               else if( preExistingClientSlotWithVolume != null)
               {
                  preExistingClientSlot = preExistingClientSlotWithVolume;
               }
               else
               {
                  preExistingClientSlot = preExistingClientSlotWithoutVolume;
               }

               // No candidate at or above the bound means this label needs a new client adapter.
               if(preExistingClientSlot == null){
                  mpioLabel.put("FORCE-CREATE-CLIENT_ADAPTER","true");
               }
               else{
                  mpioLabel.put("FORCE-CREATE-CLIENT_ADAPTER","false");
                  mpioLabel.put("CLIENT_ADAPTER_SLOT",preExistingClientSlot.getClientSlot());
                  mpioLabel.put("SERVER_ADAPTER_SLOT",preExistingClientSlot.getServerSlot());
                  // Example: labels reusing slots 7 and 5 give a group start of 5, together with
                  // the VIOS owning slot 5.
                  int cslot = Integer.parseInt(preExistingClientSlot.getClientSlot());
                  if(currentMPIOGroupStartingClientSlot  == -1 || cslot < currentMPIOGroupStartingClientSlot){
                     currentMPIOGroupStartingClientSlot  = cslot;
                     currentMPIOGroupStartingVIOSID = ResourceUtils.getLparIDForLpar(preExistingClientSlot.getServerViosMEP());
                  }
               }
            }
            // Worked example: H is 5 on VIOS 1. A group naming VIOS 1 and VIOS 2 searches from 5:
            // VIOS 1 reuses its disk at slot 5, and VIOS 2 reuses an empty pair at slot 7. H
            // becomes 5 on VIOS 1 again, so the next group searches from 5 if it names VIOS 1 and
            // from 6 if it does not.
            highestClientSlotWithVolume = currentMPIOGroupStartingClientSlot;
            highestClientSlotWithVolumeVIOSId = currentMPIOGroupStartingVIOSID;

            if(currentMPIOGroupStartingClientSlot == -1)
            {
               // it was not possible to find a pre-existing adapter for this group at or above the
               // lowest useable client slot - from here on we will always need a new client adapter (on the new vios server)
               canReusePreExistingClientSlots = false;
            }
         }
         else //canReusePreExistingClientSlots == false
         {
            // Once reuse has stopped, a label is marked for reuse only when its VIOS appeared in
            // the group just before. Any other VIOS is forced to create a new adapter. No slot
            // numbers are written in this branch.
            for (Hashtable<String, String> mpioLabel : mpioGroupLabelList) {
               String mpioLabelViosID = getViosID(mpioLabel, isHMC);
               if(previousMPIOGroupVIOSIds.contains(mpioLabelViosID))
               {
                  mpioLabel.put("FORCE-CREATE-CLIENT_ADAPTER","false");
               }
               else
               {
                  mpioLabel.put("FORCE-CREATE-CLIENT_ADAPTER","true");
               }
            }
         }
         // Remembers the VIOS IDs of the group just handled, for the reuse-stopped branch of the
         // next group.
         previousMPIOGroupVIOSIds.clear();
         for (Hashtable<String, String> mpioLabel : mpioGroupLabelList) {
            String mpioLabelViosID = getViosID(mpioLabel, isHMC);
            previousMPIOGroupVIOSIds.add(mpioLabelViosID);
         }
         mpioGroupLabelList.clear();

      }
      // A label that opens a new group is added only after the old group was processed, so it
      // counts toward the new group.
      if(label != null)
      {
         mpioGroupLabelList.add(label);
      }
   }

   if (logger.isLoggable(Level.FINER))
   {
      logger.exiting(CLASSNAME, METHODNAME, devs);
   }
}

public boolean verifyFoundConnection(Hashtable<String,String> label,
      String actualClientSlot, String actualServerSlot) throws VSMException
{
   final String METHODNAME = "verifyFoundConnection";
   if (logger.isLoggable(Level.FINER))
   {
      logger.entering(CLASSNAME, METHODNAME, new Object[]
         {label, actualClientSlot, actualServerSlot});
   }
   // Returns true when the label carries no recorded slots, that is, when either key is missing.
   // Otherwise the client and server slots must both equal the actual ones exactly as strings.
   boolean matches = true;
   String labelClientSlot = label.get("CLIENT_ADAPTER_SLOT");
   String labelServerSlot = label.get("SERVER_ADAPTER_SLOT");
   if(labelClientSlot != null && labelServerSlot != null)
   {
      matches = labelClientSlot.equals(actualClientSlot) &&
         labelServerSlot.equals(actualServerSlot);
   }
   if (logger.isLoggable(Level.FINER))
   {
      logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(matches));
   }
   return matches;
}

/**
 * Copy the defined memory settings to the current memory RAS when both use the same mode.
 * @param defined
 * @param current
 */
private void copyMemoryDefinedToCurrentRAS(ResourceInstance defined, ResourceInstance current)
{
   // Runs only when ConsumerVisibility matches on both instances. The listed properties are copied
   // and the change is saved to RCS. Failures are only logged, and properties missing from defined
   // are cleared on current.
   final String METHODNAME = "copyDefinedToCurrentRAS";
   if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME,
            new Object[ ] { defined, current }
      );
   }
   try {
      if(isRasSameMode(defined,current)) {
         copyProp(defined,current,"VirtualMinimum");
         copyProp(defined,current,"VirtualQuantity");
         copyProp(defined,current,"VirtualReservation");
         copyProp(defined,current,"VirtualLimit");
         copyProp(defined,current,"Minimum");
         copyProp(defined,current,"Reservation");
         copyProp(defined,current,"Limit");
         Services.getRCS().changeResource(current);
      }
   } catch (Exception e ) {
      logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Error copying to current: ", e );
   }
   if (logger.isLoggable(Level.FINER)) {
        logger.exiting(
            CLASSNAME, METHODNAME
        );
    }
}

/**
 * Copy the defined processor settings to the current processor RAS when both use the same mode.
 * @param defined
 * @param current
 */
private void copyProcessorDefinedToCurrentRAS(ResourceInstance defined, ResourceInstance current)
{
   // As for memory, except that Weight is copied and VirtualReservation is not.
   final String METHODNAME = "copyProcessorDefinedToCurrentRAS";
   if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME,
            new Object[ ] { defined, current }
      );
   }
   try {
      if(isRasSameMode(defined,current)) {
         copyProp(defined,current,"VirtualMinimum");
         copyProp(defined,current,"VirtualQuantity");
         copyProp(defined,current,"VirtualLimit");
         copyProp(defined,current,"Minimum");
         copyProp(defined,current,"Reservation");
         copyProp(defined,current,"Limit");
         copyProp(defined,current,"Weight");
         Services.getRCS().changeResource(current);
      }
   } catch (Exception e ) {
      logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Error copying to current: ", e );
   }
   if (logger.isLoggable(Level.FINER)) {
      logger.exiting(CLASSNAME, METHODNAME
      );
   }
}


/**
 * Check whether both RAS instances have the same ConsumerVisibility.
 * @param defined
 * @param current
 */
private boolean isRasSameMode(ResourceInstance defined, ResourceInstance current)
{
   final String METHODNAME = "isRasSameMode";
   if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME,
            new Object[ ] { defined, current }
      );
   }
   // False when either instance or either ConsumerVisibility is missing, and also when the
   // comparison throws.
   boolean result = false;
   try {
      if(defined !=null && current !=null) {
         Property definedConsumerVis = defined.getProperty("ConsumerVisibility");
         Property currentConsumerVis  = current.getProperty("ConsumerVisibility");
         if(definedConsumerVis!=null && currentConsumerVis!=null ) {
            if(definedConsumerVis.getValue().equals(currentConsumerVis.getValue())) {
               result=true;
            }
         }
      }
   } catch (Exception e ) {
      logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Error ConsumerVisibility compare: ", e );
   }
   if (logger.isLoggable(Level.FINER)) {
      logger.exiting(CLASSNAME, METHODNAME,
            Boolean.valueOf(result)
      );
   }
   return result;
}

/**
 * Copy a property from one instance to another, clearing it when absent.
 * @param fromInst
 * @param toInst
 * @param propName
 */
private void copyProp(ResourceInstance fromInst, ResourceInstance toInst, String propName)
{
   final String METHODNAME = "copyProp";
   if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME, propName );
   }
   try {
      Property fromProp = fromInst.getProperty(propName);
      // A missing source property is written with a null value and type. This clears it on the
      // target instead of keeping the old value.
      if(fromProp != null) {
         toInst.setProperty(new Property(propName, fromProp.getValueObject(), fromProp.getType()));
      }
      else {
         toInst.setProperty(new Property(propName, null, 0));
      }
   }
   catch (Exception e ) {
      logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Error copying to current: ", e );
   }
}

/**
 * Return the veth labels that are not being removed.
 * @param vethLabels
 * @return the remaining veth labels
 */
protected List<Hashtable<String,String>> filterOutRemoveVethLabels(List<Hashtable<String,String>> vethLabels)
{
   final String METHODNAME = "filterOutRemoveVethLabels";
   if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME );
   }
   List<Hashtable<String,String>> result = new ArrayList<Hashtable<String,String>>();
   for (Hashtable<String,String> vethLabel:vethLabels) {
      // Only the presence of the key counts; its value is ignored. A new list is returned and the
      // input list is left unchanged.
      if(vethLabel.containsKey("VethAdapterBeingRemoved")) {
         if(logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Filter out removed veth label: " + vethLabel);
         }
         continue;
      }
      result.add(vethLabel);
   }
   if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME, result );
   }
   return result;
}

/**
 * Check whether any veth label is being removed.
 * @param vethLabels
 * @return true if a removed veth label exists
 */
protected boolean hasRemoveVethLabel(List<Hashtable<String,String>> vethLabels)
{
   final String METHODNAME = "hasRemoveVethLabel";
   if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME );
   }
   Boolean result = false;
   // Every label is scanned even after a match, so each label being removed gets logged.
   for (Hashtable<String,String> vethLabel:vethLabels) {
      if(vethLabel.containsKey("VethAdapterBeingRemoved")) {
         result = true;
         if(logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "removed veth label: " + vethLabel);
         }
      }
   }
   if (logger.isLoggable(Level.FINER)) {
      logger.entering(CLASSNAME, METHODNAME, result );
   }
   return result;
}

}
