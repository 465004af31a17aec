package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle;
import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.DeviceLabels;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.discovery.DiscoveryUtils;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.MksyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.listener.PowerMEPListener;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCCommonUtilities;
import com.ibm.vmcontrol.rf.power.lifecycle.task.CreateVSTaskCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.task.VirtualServerNameSyncronizer;
import com.ibm.vmcontrol.rf.power.remoterestart.RSDeviceBean;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartMap;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.JobLogUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Creates a virtual server on a host managed by an HMC or IVM. It builds a mksyscfg attribute
 * record, creates the LPAR, waits for its managed endpoint, then configures storage, virtual
 * adapters and IBM i settings. On any failure it rolls the host back.
 */
public class CreateVSTask extends CreateVSTaskCommon {

    private static String CLASSNAME = CreateVSTask.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CreateVSTask.CLASSNAME), "Power");
    private ResourceCachingService rcs = null;
    SSHAuthHandle auth = null;
    private PowerMEPListener mepListener = null;
    private IManageableEndpoint lparMEP = null;
    IManageableEndpoint pmMEP = null;
    /**
     * Attribute record handed to MksyscfgCmdCaller.createLpar. Every value gathered and validated
     * below is appended here before the command runs.
     */
    CSVRecord dashI = new CSVRecord();
    String newLparName = "";

    /**
     * Returns the object ID of the new LPAR endpoint on success. Every failure path throws
     * VSMException after attempting rollback, so no value is returned on failure.
     */
    public long createVS(long hostDeviceID, ResourceList resourceAllocations, VSMActivationContext vsmContext)
            throws VSMException {

        IActivationContext context = vsmContext.getContext();
        String METHODNAME = "createVS";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        this.vsmContext = vsmContext;
        activationContext = context;
        boolean error = false;
        // Used only when there is no activation context. Error and rollback text accumulate here
        // and become the exception message thrown at the end.
        StringBuffer CLIFailureMsg = new StringBuffer(""); //$NON-NLS-1$
        newLparOID = null;
        try {
            // Execution status is set only when a context exists and the caller asked for status
            // processing.
            if (context == null || !vsmContext.getProcessStatus()) {
            } else {
                context.setStatusForExecution(1);
            }
            hostMEP = MEUtils.getTargetMEP(hostDeviceID);
            hostName = MEUtils.getMEName(hostMEP);
            pmMEP = MEUtils.getPlatformManagerMEP(hostMEP);
            isHMC = MEUtils.isHMCMep(pmMEP);
            // Audit log to say new VS is being created against the host
            LogUtils.logAuditRecord("VMC_CREATE_NEW_VS", new String[] { hostName });

            // check if supported version is running on the HMC
            if (!Utils.isSupportedVersion(MEUtils.getPlatformManagerVersion(rcs, pmMEP), isHMC)) {
                throw new VSMException(LogUtils.pMsgE("004", null, "Unsupported HMC or IVM version"));
            }

            if (context != null && vsmContext.getWriteLogs()) {
                String[] subsStart = { hostName };
                String dftMsgStart = "Create VS started for system " + subsStart[0];
                String trnsMsgStart = LogUtils.pMsgI("508", subsStart, dftMsgStart, CLASSNAME, METHODNAME);
                context.logMessage(trnsMsgStart, 50, hostMEP);
            }

            processCreateVSResources(hostDeviceID, resourceAllocations);

            processNetworkInput_config(userInputVethAdapters, vNicTable, vNicTable1);
            ArrayList<ResourceReference> currentSlotRefs = new ArrayList<ResourceReference>();
            
            List<ResourceReference> hostSlots = ResourceUtils.getSlotRefsForHost(rcs, hostMEP);
            
            // Collect the device labels for the network adapters and the slots
            DeviceLabels deviceLabels = new DeviceLabels();
            deviceLabels = ResourceUtils.addNetworkDeviceLabels(deviceLabels, userInputVethAdapters, hostMEP);
            deviceLabels = ResourceUtils.addSlotDeviceLabels(rcs, deviceLabels, currentSlotRefs, userInputSlots, hostSlots,
                userInputLoadSource, userInputAltRestart, hostMEP);

            // Get the MTMS, HostName, and IP information only from the PlatformManager
            CommandContext cmdContext = Utils.getCommandContext(hostMEP, MEUtils.getPlatformManagerMEP(hostMEP));
            auth = Utils.getAuthHandle(MEUtils.getPlatformManagerMEP(hostMEP), Activator.getBundleContext(),
                context);
            auth.setMtms(cmdContext.getMtms());
            hostMTMS = cmdContext.getMtms();
            auth.setHMC(isHMC);
            // The first free client virtual slot depends on whether the platform manager is an HMC
            // or an IVM.
            nextClientSlot = LparContext.getFirstUnreservedVSlot(auth.isHMC());
            preProcessStorageDevices();

            // The converted name goes to the CLI. The unique name below uses the raw profile name
            // joined to the MTMS with "*", e.g. "vs1" on "X" gives "vs1*X".
            newLparName = HmclUtils.convertStringForInput(profileName);
            uniqueLparName = profileName + "*" + hostMTMS;//$NON-NLS-1$
            CSVRecord.append(dashI, "name", newLparName, true);//$NON-NLS-1$
            if (isAIX) {
                CSVRecord.append(dashI, "lpar_env", "aixlinux", true); //$NON-NLS-1$ //$NON-NLS-2$
            } else {
                CSVRecord.append(dashI, "lpar_env", "os400", true);//$NON-NLS-1$ //$NON-NLS-2$
            }
            if ( 1 == userInputRemoteRestartCapable ) {
            	CSVRecord.append(dashI, "auto_start", "0", true); //New VS cannot be auto started for remote restart.
            }
            else {
            	CSVRecord.append(dashI, "auto_start", "1", true); //$NON-NLS-1$ //$NON-NLS-2$
            }
            CSVRecord.append(dashI, "profile_name", newLparName, true);//$NON-NLS-1$
            if (auth.isHMC()) {
                // The max_virtual_slots attribute is sent only to an HMC.
                CSVRecord.append(dashI, "max_virtual_slots", "20", true); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if (isShared) {
                ResourceInstance pools[] = Host.getMemProcPoolsOffHost(rcs, hostMEP);
                // Get shared pool data
                ResourceInstance sharedProcPool = pools[0];
                // The pool's MinimumAllocation is in hundredths of a processor. A value of 10
                // gives 0.1 units per processor, so 4 requested processors default to 0.4 desired
                // units.
                float minPerFloat = ((Long)RscUtils.getPropertyObject(hostName, sharedProcPool, "MinimumAllocation")).longValue() / 100.0f; //$NON-NLS-1$
                String minPer = Float.toString(minPerFloat);
                float desiredPU = userInputProc * minPerFloat;
                // Get dedicated pool data
                ResourceInstance dedicatedProcPool = pools[1];
                // Limit is also in hundredths, e.g. 1600 gives 16.0. The default maximum processor
                // count truncates it to an int.
                float maxProcs = ((Long)RscUtils.getPropertyObject(hostName, dedicatedProcPool, "Limit")).longValue() / 100.0f; //$NON-NLS-1$


                // set defaults for anything not passed in
                if (userInputMinProc == 0) {
                    userInputMinProc = 1;
                }
                if (userInputMaxProc == 0) {
                    userInputMaxProc = (int) maxProcs;
                }
                if (userInputMinProcUnits == 0) {
                    userInputMinProcUnits = minPerFloat;
                }
                if (userInputProcUnits == 0) {
                    userInputProcUnits = desiredPU;
                }
                if (userInputMaxProcUnits == 0) {
                    userInputMaxProcUnits = maxProcs;
                }
                if (userInputShareMode.length() == 0) {
                    userInputShareMode = "uncap";
                }
                // A weight of -1 means not supplied. A default of 128 applies only in uncapped
                // mode, because only uncapped mode sends uncap_weight.
                if (userInputWeight == -1 && userInputShareMode.equalsIgnoreCase("uncap")) {
                    userInputWeight = 128;
                }

                // Validate input values before issuing mksyscfg
                if (userInputMinProc > userInputProc) {
                    String dft = "Minimum Processors is greater than Assigned";
                    String[] subs = new String[2];
                    subs[0] = Long.toString(userInputMinProc);
                    subs[1] = Long.toString(userInputProc);
                    throw new VSMException(LogUtils.pMsgE("106", subs, dft, CLASSNAME, METHODNAME));
                }
                if (userInputProc > userInputMaxProc) {
                    String dft = "Assigned Processors is greater than Maximum";
                    String[] subs = new String[2];
                    subs[0] = Long.toString(userInputProc);
                    subs[1] = Long.toString(userInputMaxProc);
                    throw new VSMException(LogUtils.pMsgE("107", subs, dft, CLASSNAME, METHODNAME));
                }
                if (userInputMinProcUnits > userInputProcUnits) {
                    String dft = "Minimum Processing Units is greater than Assigned";
                    String[] subs = new String[2];
                    subs[0] = Float.toString(userInputMinProcUnits);
                    subs[1] = Float.toString(userInputProcUnits);
                    throw new VSMException(LogUtils.pMsgE("124", subs, dft, CLASSNAME, METHODNAME));
                }
                if (userInputProcUnits > userInputMaxProcUnits) {
                    String dft = "AssignedProcessing Units is greater than Maximum";
                    String[] subs = new String[2];
                    subs[0] = Float.toString(userInputProcUnits);
                    subs[1] = Float.toString(userInputMaxProcUnits);
                    throw new VSMException(LogUtils.pMsgE("125", subs, dft, CLASSNAME, METHODNAME));
                }
                if (userInputMinProc * minPerFloat > userInputMinProcUnits) {
                    String[] subs = new String[3];
                    subs[0] = Long.toString(userInputMinProc);
                    subs[1] = minPer;
                    subs[2] = Float.toString(userInputMinProcUnits);
                    String dft = "Minimum Processors times " + subs[1]
                                 + " cannot be greater than Minimum Processing Units.";
                    throw new VSMException(LogUtils.pMsgE("108", subs, dft, CLASSNAME, METHODNAME));
                }
                if (userInputMinProc < userInputMinProcUnits) {
                    String[] subs = new String[2];
                    subs[0] = Long.toString(userInputMinProc);
                    subs[1] = Float.toString(userInputMinProcUnits);
                    String dft = "Minimum Processors cannot be less than Minimum Processing Units.";
                    throw new VSMException(LogUtils.pMsgE("111", subs, dft, CLASSNAME, METHODNAME));
                }
                if (userInputProc * minPerFloat > userInputProcUnits) {
                    String[] subs = new String[3];
                    subs[0] = Long.toString(userInputProc);
                    subs[1] = minPer;
                    subs[2] = Float.toString(userInputProcUnits);
                    String dft = "Assigned Processors times " + subs[1]
                                 + " cannot be greater than Assigned Processing Units.";
                    throw new VSMException(LogUtils.pMsgE("109", subs, dft, CLASSNAME, METHODNAME));
                }
                if (userInputProc < userInputProcUnits) {
                    String[] subs = new String[2];
                    subs[0] = Long.toString(userInputProc);
                    subs[1] = Float.toString(userInputProcUnits);
                    String dft = "Assigned Processors cannot be less than Assigned Processing Units.";
                    throw new VSMException(LogUtils.pMsgE("112", subs, dft, CLASSNAME, METHODNAME));
                }
                if (userInputMaxProc * minPerFloat > userInputMaxProcUnits) {
                    String[] subs = new String[3];
                    subs[0] = Long.toString(userInputMaxProc);
                    subs[1] = minPer;
                    subs[2] = Float.toString(userInputMaxProcUnits);
                    String dft = "Maximum Processors times " + subs[1]
                                 + " cannot be greater than Maximium Processing Units.";
                    throw new VSMException(LogUtils.pMsgE("110", subs, dft, CLASSNAME, METHODNAME));
                }
                if (userInputMaxProc < userInputMaxProcUnits) {
                    String[] subs = new String[2];
                    subs[0] = Long.toString(userInputMaxProc);
                    subs[1] = Float.toString(userInputMaxProcUnits);
                    String dft = "Maximum Processors cannot be less than Maximum Processing Units.";
                    throw new VSMException(LogUtils.pMsgE("113", subs, dft, CLASSNAME, METHODNAME));
                }
                // Everything looks ok.use these values to create VS
                CSVRecord.append(dashI, "proc_mode", "shared", true);//$NON-NLS-1$
                CSVRecord.append(dashI, "min_procs", Long.toString(userInputMinProc), true); //$NON-NLS-1$
                CSVRecord.append(dashI, "min_proc_units", Float.toString(userInputMinProcUnits), true); //$NON-NLS-1$
                CSVRecord.append(dashI, "desired_procs", Long.toString(userInputProc), true); //$NON-NLS-1$
                CSVRecord.append(dashI, "desired_proc_units", Float.toString(userInputProcUnits), true); //$NON-NLS-1$
                CSVRecord.append(dashI, "max_procs", Integer.toString((int) userInputMaxProc), true); //$NON-NLS-1$
                CSVRecord.append(dashI, "max_proc_units", Float.toString(userInputMaxProcUnits), true); //$NON-NLS-1$
                CSVRecord.append(dashI, "sharing_mode", userInputShareMode, true); //$NON-NLS-1$
                if (userInputShareMode.equalsIgnoreCase("uncap")) {
                    CSVRecord.append(dashI, "uncap_weight", Integer.toString(userInputWeight), true); //$NON-NLS-1$
                }
            }
            else {
                // Set min and max values to desired if they were not entered by user.
                if (userInputMinProc == 0) {
                    userInputMinProc = userInputProc;
                }
                if (userInputMaxProc == 0) {
                    userInputMaxProc = userInputProc;
                }
                // Validate input values before issuing mksyscfg
                if (userInputMinProc > userInputProc) {
                    String dft = "Minimum Processors is greater than Assigned";
                    String[] subs = new String[2];
                    subs[0] = Long.toString(userInputMinProc);
                    subs[1] = Long.toString(userInputProc);
                    throw new VSMException(LogUtils.pMsgE("106", subs, dft, CLASSNAME, METHODNAME));
                }
                if (userInputProc > userInputMaxProc) {
                    String dft = "Assigned Processors is greater than Maximum";
                    String[] subs = new String[2];
                    subs[0] = Long.toString(userInputProc);
                    subs[1] = Long.toString(userInputMaxProc);
                    throw new VSMException(LogUtils.pMsgE("107", subs, dft, CLASSNAME, METHODNAME));
                }
                // validation against dedicated pool
                CSVRecord.append(dashI, "proc_mode", "ded", true);//$NON-NLS-1$
                CSVRecord.append(dashI, "sharing_mode", "share_idle_procs", true);//$NON-NLS-1$//$NON-NLS-2$
                CSVRecord.append(dashI, "min_procs", Long.toString(userInputMinProc), true); //$NON-NLS-1$
                CSVRecord.append(dashI, "desired_procs", Long.toString(userInputProc), true); //$NON-NLS-1$
                CSVRecord.append(dashI, "max_procs", Long.toString(userInputMaxProc), true); //$NON-NLS-1$
            }

            // A failure here is only logged. mksyscfg then runs without lpar_proc_compat_mode, as
            // it also does for the "default" mode.
            try {
                // If processor compatibility mode is available, use mksyscfg argument lpar_proc_compat_mode.
                getProcCompatibility(hostMEP);
                if (!userInputProcCompatMode.equals("default")) {//$NON-NLS-1$
                    CSVRecord.append(dashI, "lpar_proc_compat_mode", userInputProcCompatMode, true); //$NON-NLS-1$
                }
            } catch (Exception e) {
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("ERROR in getProcCompatibility.  " + e);
            }
            

            // Maximum memory defaults to desired memory when not supplied.
            if (userInputMaxMem == 0)
                userInputMaxMem = userInputMem;
            long minmem;
            if (!isAIX) {
                minmem = HmclUtils.getRequiredMinMemForMax(userInputMaxMem, false, auth);
            } else {
                minmem = HmclUtils.getRequiredMinMemForMax(userInputMaxMem, true, auth);
            }
            // Minimum memory is raised to the value the platform requires for this maximum. This
            // happens before validation, so a raised minimum above desired memory fails with
            // message 104.
            if (userInputMinMem < minmem) {
                userInputMinMem = minmem;
            }
            // Validate input values before issuing mksyscfg
            if (userInputMinMem > userInputMem) {
                String dft = "Minimum Memory is greater than Assigned";
                String[] subs = new String[2];
                subs[0] = Long.toString(userInputMinMem);
                subs[1] = Long.toString(userInputMem);
                throw new VSMException(LogUtils.pMsgE("104", subs, dft, CLASSNAME, METHODNAME));
            }
            if (userInputMem > userInputMaxMem) {
                String dft = "Assigned Memory is greater than Maximum";
                String[] subs = new String[2];
                subs[0] = Long.toString(userInputMem);
                subs[1] = Long.toString(userInputMaxMem);
                throw new VSMException(LogUtils.pMsgE("105", subs, dft, CLASSNAME, METHODNAME));
            }

            CSVRecord.append(dashI, "min_mem", Long.toString(userInputMinMem), true); //$NON-NLS-1$
            CSVRecord.append(dashI, "desired_mem", Long.toString(userInputMem), true); //$NON-NLS-1$
            CSVRecord.append(dashI, "max_mem", Long.toString(userInputMaxMem), true); //$NON-NLS-1$
            // for AME support
            if (userInputAmeFactor != null && isAIX && isHMC) {
                // The AME factor arrives in hundredths, e.g. 150 is sent as 1.5. It is sent only
                // for AIX/Linux partitions on an HMC.
                float formattedAmeFactor = (userInputAmeFactor.longValue() / 100.0f);
                if (logger.isLoggable(Level.FINEST))
                    logger.finest("AME Factor is: " + formattedAmeFactor);
                CSVRecord.append(dashI, "mem_expansion", String.valueOf(formattedAmeFactor), true);
            }

            appendSlotsandI5(deviceLabels, auth);
            
          
            
            // Remote restart requires a reserved storage device name and a primary VIOS. A
            // secondary VIOS is sent only when its ID is not -1.
            if ( 1 == userInputRemoteRestartCapable ) {

	            //Ensure Remote Restart Capable information is properly constructed
	            if ( userInputRsdAutoSelect == 1 ) {
	             //User requested automatic assignment.
	             boolean requireRedundantVios = false;
	             // A secondary VIOS ID other than -1 asks for a device reachable through two VIOS.
	             if ( userSecondaryViosID != -1 ) {
	             requireRedundantVios = true;
	             }
	              RSDeviceBean selectedRsd = null;
	              // Selection and blocking happen together, so the chosen device is recorded in
	              // the block map that later auto-selections consult. The UUID stored here is
	              // unblocked after processing, once the connection is released.
	              synchronized (this) {
	            	 selectedRsd = RemoteRestartCommonUtils.autoSelectUniqueRsd(hostMEP, userInputMinRsdDeviceSize, requireRedundantVios, blockReservedStorageDeviceMap);
	            	 userReservedStorageDeviceUuid = selectedRsd.getPhysicalVolumeUuid();
	            	 blockReservedStorageDeviceUuid(selectedRsd.getPhysicalVolumeUuid());
	              }
	              //Now populate user input
	              userReservedStorageDeviceName = selectedRsd.getDeviceName();
	              // The selected device overrides any user-supplied primary VIOS. The secondary is
	              // replaced only when the device has two VIOS.
	              userPrimaryViosID = Integer.valueOf(selectedRsd.getPrimaryViosId());
	              if ( selectedRsd.hasTwoVios() ) {
	              userSecondaryViosID = Integer.valueOf(selectedRsd.getSecondaryViosId());
	              }
	              // A device on another host is first moved to this host. The move returns the
	              // device name and VIOS IDs as seen on this host, and those replace the values
	              // taken from the selection.
	              if ( !MEUtils.getMEName(hostMEP).equalsIgnoreCase(selectedRsd.getHostName()) ) {
	            	  //Need to move the RSD over to this host.
	            	  List<Property> moveList = new ArrayList<Property>();
	            	  moveList.add( new Property("RSD_DEVICE_UUID", selectedRsd.getPhysicalVolumeUuid(), 1) );
	            	  moveList.add( new Property("TARGET_HOST", String.valueOf(hostMEP.getObjectID()), 1) );
	            	  IManageableEndpoint sourceHostMep = RemoteRestartCommonUtils.getHostMepByName(selectedRsd.getHostName());
 
	            	  List<Property> newViosInformation = RemoteRestartHMCCommonUtilities.moveReservedStorageDevice( sourceHostMep.getObjectID(), moveList, null, null);
	            	  // Only DEVICE_NAME, PRIMARY_VIOS_ID and SECONDARY_VIOS_ID are used. Any
	            	  // other returned property is ignored.
	            	  for( Iterator<Property> i = newViosInformation.iterator(); i.hasNext(); ) {
	            		  Property property = i.next();
	            		  String propertyName = property.getName();
	            		  if ( propertyName.equalsIgnoreCase("DEVICE_NAME") ) {
	            			  userReservedStorageDeviceName = property.getValue();
	            		      continue;
	            		  }
	            		  else if ( propertyName.equalsIgnoreCase("PRIMARY_VIOS_ID") ) {
	            			  userPrimaryViosID = Integer.valueOf(property.getValue()).intValue();
	            			  continue;
	            		  }
	            		  else if ( propertyName.equalsIgnoreCase("SECONDARY_VIOS_ID") ) {
	            			  userSecondaryViosID = Integer.valueOf(property.getValue()).intValue();
	            		  }
	            	  }
	              }
	            
	            }
            	CSVRecord.append(dashI, "remote_restart_capable", Long.toString(userInputRemoteRestartCapable), true);
               	CSVRecord.append(dashI, "rs_device_name", userReservedStorageDeviceName, true);
            	CSVRecord.append(dashI, "primary_rs_vios_id", Long.toString(userPrimaryViosID), true);
            	if ( -1 != userSecondaryViosID ) {
               	CSVRecord.append(dashI, "secondary_rs_vios_id", Long.toString(userSecondaryViosID), true);
            	}
            }
            if ( 1 == userInputSuspendResumeCapable ) {
                CSVRecord.append(dashI, "suspend_capable", Long.toString(userInputSuspendResumeCapable), true);
            }
      
            // use the uniqueLparName instead of the shorter one which could match
            addNewLPAROID(uniqueLparName, null);
            // Block extended discovery for this LPAR ID until we are done with processing this create VS action.
            blockExtendedDiscoveryForLPARID(uniqueLparName);
           
            if (logger.isLoggable(Level.FINEST))
                logger.finest("Just blocked extended discovery in MEP Listener for uniqueLparID = " + //$NON-NLS-1$                              
                              uniqueLparName + "."); //$NON-NLS-1$
                     
            mepListener = (PowerMEPListener)Services.getHmcIvmMEPListener();
            // The task is registered under the unique name before the LPAR exists, so the listener
            // can match the creation event to this task.
            mepListener.registerCreateVSTaskForSynchronizationByName(uniqueLparName, this);

            if (logger.isLoggable(Level.FINEST))
                logger.finest("** Running mksyscfg command: " + dashI); //$NON-NLS-1$
            MksyscfgCmdCaller mksyscfg = new MksyscfgCmdCaller(auth);
            List mk = mksyscfg.createLpar(dashI);
            // A non-zero exit is handed to the CLI error handler with code 225. lparCreated is set
            // only after the new LPAR ID has been read back.
            if (mksyscfg.getExitValue() != 0)
                Utils.handleCLIErrorRC(mksyscfg.toString(), mk, 225L);            
            setNewLparID(auth);
            lparCreated = true;

            /*
             * Before we end, we want to ensure that the LPAR MEP is created and the performs relation between the
             * LPAR MEP and SystemRole is established at the Association level. Otherwise, we fail the creation
             * process.
             */            
            if (logger.isLoggable(Level.FINEST))
                logger.finest("Just before call to CIMEventProcessor.createLPAR()");

            // The endpoint is looked up before createLparMEP. If it is still null afterwards,
            // creation fails with message 711E.
            newLparOID = searchLparMEPs(hostMEP, false, profileName, newLparId);
            if (context == null || !vsmContext.getProgressIndicator()) {
            } else {
                context.updateProgress("PROGRESSCATEGORYOVERALL", 10L);
            }
            
            createLparMEP();

            // If we still don't have a new object ID, throw an exception
            if (newLparOID == null) {
                String hostMepName = MEUtils.getMEName(hostMEP);
                String dft =
                             "Unable to find a virtual server with name " + profileName + " and VMID " + newLparId
                                 + " on host " + hostMepName;
                logger.severe(dft);
                String[] subs = { profileName, LogUtils.getProductName(true), newLparId, hostMepName };
                throw new VSMException(MessageUtils.loadMessageByNum("711E", subs, dft));
            }

            //Check to see if the MEP Listener has created the MEP and performs relationship to System Role.
            lparMEP = MEUtils.getTargetMEP(Long.parseLong(newLparOID));
            // Waits up to 60000 ms, i.e. 60 seconds, for the performs relationship. Storage and
            // adapter setup below assume it exists.
            boolean foundRel = waitForPerformsSystemRole(60000L, lparMEP);                        
            if (foundRel == false){
                String dft = "The performs relationship to the SystemRole was not created at the ME " +
                             "layer in 60 seconds.  " +
                             "Remove the LPAR MEP and retry.";
                throw new VSMException(LogUtils.pMsgE("016", null, dft, CLASSNAME, METHODNAME));
            }
            
            // Storage devices are set before the virtual adapters are written to the client
            // profile.
            setStorageDevices();
            makeVethAdapters(deviceLabels); 
            writeVirtualAdaptersToClientProfile();
            
            //Set extra configuration if client is an IBMi partition.
            setIBMi();
            
            // update the storage pool DCM
            try {
            	 // A storage pool DCM failure is logged and does not fail the create.
            	 updateStoragePoolsDCM(hostMEP, auth);
	        } catch (Exception e) {
	            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception on updateStoragePoolsDCM - ignored", e);
	        }	        
                    
            if (context == null || !vsmContext.getProgressIndicator()) {
            } else {
                context.updateProgress("PROGRESSCATEGORYOVERALL", 100L);
            }
            /* Set wantToUnitTestRollback to true to force an exception here
             * and exercise the rollback code.
             */
            boolean wantToUnitTestRollback = false;
            if (logger.isLoggable(Level.FINEST)) {
                String msg = "this.newLparOID = [" + this.newLparOID + "] wantToUnitTestRollback = ["
                                + wantToUnitTestRollback + "] ";
                if (wantToUnitTestRollback) {
                    msg = msg
                                    + "We are throwing an exception to test the rollback scenario.";
                } else {
                    msg = msg
                                    + "We are choosing not to test the rollback scenario.";
                }
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, msg);
            }
            if (wantToUnitTestRollback) {
                Exception ex = new Exception("Throwing an exception in CreateVSTask.createVS() to test the rollback code.  "
                                             + "this.newLparOID = [" + this.newLparOID + "]");
                throw ex;
            }

            // Network input is added only after the rollback-test point, using the LPAR OID and
            // the converted name.
            processNetworkInput_addToVS(newLparOID, newLparName, deviceLabels, vNicTable1);

        } catch (Exception e) {

            if (logger.isLoggable(Level.SEVERE)) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
                logger.severe("Exception caught during create vs : " + e);
            }

            // To be safe we will try to release the reserved name
            VirtualServerNameSyncronizer vsns = Services.getNameSynchronizer();
            if ( vsns != null ) {
                vsns.releaseUnusedReservedName(profileName, hostDeviceID);
            }                	

            processNetworkInput_configErr(vNicTable);
            if (context != null) {
                if (vsmContext.getWriteLogs()) {
                    JobLogUtils.jobLogTaskError(context, null, e.getLocalizedMessage(), hostMEP, 3);
                }
            } else {
                if (e.getLocalizedMessage() == null) {
                    logger.severe("Exception caught issue trying to parse Exception for Localized message : " + e);
                    CLIFailureMsg.append(Constants.NEWLINE).append(e);
                } else {
                    CLIFailureMsg.append(Constants.NEWLINE).append(e.getLocalizedMessage());
                }
            }
            // Rollback is attempted only once the host endpoint and a connection exist. Before
            // that point nothing on the host has been changed.
            if (hostMEP != null && auth != null) {
                StringBuffer CLIRollbackMsgs = new StringBuffer(""); //$NON-NLS-1$
                String trnsMsg =
                                 LogUtils.pMsgI("547", new String[] { LogUtils.getProductName(true) },
                                     "Director is attempting to roll back changes to the host.");
                logger.warning(trnsMsg);
                if (vsmContext.getWriteLogs() && context != null) {
                    context.logMessage(trnsMsg, 50, hostMEP);
                }
                CLIRollbackMsgs.append(Constants.NEWLINE).append(trnsMsg);
                try {
                    rollback(hostMEP, newLparId, vsmContext, context);
                    trnsMsg = LogUtils.pMsgI("548", null, "Roll back succeeded");
                    logger.warning(trnsMsg);
                    if (vsmContext.getWriteLogs() && context != null) {
                        context.logMessage(trnsMsg, 50, hostMEP);
                    }
                    CLIRollbackMsgs.append(Constants.NEWLINE).append(trnsMsg);
                } catch (Exception re) {
                    logger.severe("ROLLBACK ERROR SUMMARY: Received the following error(s): " + re.getMessage());
                    String errorMsg = LogUtils.pMsgE("555", null, "Roll back failed");
                    CLIRollbackMsgs.append(Constants.NEWLINE).append(errorMsg);
                    if (vsmContext.getWriteLogs() && context != null) {
                        context.logMessage(errorMsg, 50);
                    }
                }
                // Without a context, the rollback messages are added to the text thrown at the
                // end.
                if (context == null) {
                    CLIFailureMsg.append(CLIRollbackMsgs.toString());
                }
            }
            error = true;
        }

        // done, cleanup
        if (auth != null) {
            // The connection is released on both the success and the failure paths.
            Utils.releaseConnection(auth);
        }

        // An empty UUID means no device was reserved by auto-selection.
        if (!userReservedStorageDeviceUuid.equals("")) {
            unblockReservedStorageDeviceUuid(userReservedStorageDeviceUuid);
        }

        if (error == false && context != null) {
            if (vsmContext.getWriteLogs()) {
                String[] subsEnd = { MEUtils.getMEName(hostMEP), LogUtils.getProductName(true) };
                String dftMsgEnd = "Create VS ended for system " + subsEnd[0];
                String trnsMsgEnd = LogUtils.pMsgI("509", subsEnd, dftMsgEnd, CLASSNAME, METHODNAME);
                context.logMessage(trnsMsgEnd, 50, hostMEP);
            }
            if (vsmContext.getProcessStatus()) {
                context.setStatusForTarget(hostMEP, 2);
            }
        } else if (error) {
            String[] subsEnd = { MEUtils.getMEName(hostMEP) };
            String dftMsgEnd = "Create VS failed for system " + subsEnd[0];
            String trnsMsgEnd = LogUtils.pMsgE("510", subsEnd, dftMsgEnd, CLASSNAME, METHODNAME);
            if (context != null && vsmContext.getWriteLogs()) {
                if (hostMEP != null)
                    context.logMessage(trnsMsgEnd, 50, hostMEP);
                else
                    context.logMessage(trnsMsgEnd, 50);
                VirtualServerNameSyncronizer vsns = Services.getNameSynchronizer();
                if ( vsns != null ) {
                    vsns.releaseUnusedReservedName(profileName, hostDeviceID);
                }
                throw new VSMException(trnsMsgEnd, 1);
            } else {
                CLIFailureMsg.append(Constants.NEWLINE).append(trnsMsgEnd);
                VirtualServerNameSyncronizer vsns = Services.getNameSynchronizer();
                if ( vsns != null ) {
                    vsns.releaseUnusedReservedName(profileName, hostDeviceID);
                }
                throw new VSMException(CLIFailureMsg.toString(), 1);
            }
        }

        // On success the OID is parsed from the endpoint ID found above.
        long OID = 0;
        if ( newLparOID != null ) {
        	OID = Long.parseLong(newLparOID);
            // Ensure that MEs for this object have the correct REMOTE_RESTART_CAPABLE
            // and SUSPEND_CAPABLE property.
            updateVSPowerMgmtCapabilities(lparMEP, userInputRemoteRestartCapable, userInputSuspendResumeCapable);
            // Only remote-restart-capable servers record their reserved storage device and the
            // LparUsesPhysicalVolume relationship.
            if( 1 == userInputRemoteRestartCapable ) {
            	//Record that the virtual server uses the reserved storage device
        		RemoteRestartMap.setLparUsesRsd(lparMEP.getObjectID(),userReservedStorageDeviceName);
            	//Create LparUsesPhysicalVolume relationship
        		setLparUsesPhysicalVolumeRelationship(lparMEP);
            }
            // update the memory, proc, scsi, and virtualadapters DCM
            // If an exception occurs when updating the DCM, log the exception and ignore it.
            // It is better to have a VS created than not because we cannot update the memory, 
            // proc, scsi, and virtualadapter DCM
            try {
                 updateMemProcDCM(OID);
                 updateVSCSIClientServerDCM(OID, hostMEP);
            } catch (Exception e){
                 logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception on updateDCM - ignored", e);
            }
        }
        
        /*
         * If extended discovery has not been completed for the new LPAR, run it on the host
         * when classic inventory is in use. Then unblock extended discovery.
         */
        if (!isExtDiscoveryCompletedForLPARID(uniqueLparName)) {
	        if (DiscoveryUtils.isClassicInventory()) {
	        	if (logger.isLoggable(Level.FINEST))
	        		logger.finest("Extended discovery was not done by VMCMEPListener, so do extended discovery for MEP: " +
	        				MEUtils.getMEName(hostMEP));
	                Utils.executeExtendedDiscovery(hostMEP);
	        } else {
	        	if (logger.isLoggable(Level.FINEST))
	        		logger.logp(Level.FINER, CLASSNAME, METHODNAME, "Skipping CEC inventory.");
	        }
        }
        if (logger.isLoggable(Level.FINEST))
            logger.finest("Before unblock listBlockExtDiscoveryForCreatedLPARIDMap(): "+listBlockExtDiscoveryForCreatedLPARIDMap());
        unblockExtendedDiscoveryForLPARID(uniqueLparName);
        if (logger.isLoggable(Level.FINEST))
            logger.finest("After unblock listBlockExtDiscoveryForCreatedLPARIDMap(): "+listBlockExtDiscoveryForCreatedLPARIDMap());
        // return the LPAR id...only if we succeeded
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME, newLparOID);
        
        // On success the reserved name is marked complete. The failure paths release it instead.
        VirtualServerNameSyncronizer vsns = Services.getNameSynchronizer();
        if ( vsns != null ) {
            vsns.completeReservedName(profileName, hostDeviceID);
        }
        
        return OID;
    }

}
