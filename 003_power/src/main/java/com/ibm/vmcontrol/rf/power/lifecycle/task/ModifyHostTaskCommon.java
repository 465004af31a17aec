package com.ibm.vmcontrol.rf.power.lifecycle.task;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgt.vsm.common.core.DeviceLabels;
import com.ibm.sysmgt.vsm.common.core.SetVMInfo;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.endpoint.LparContextCommon;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.JobLogUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <P>
 * ModifyHostTaskCommon contains the common code for the ModifyHost task.
 */
public abstract class ModifyHostTaskCommon {

    public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Vendor\nPackage: com.ibm.library.graphics\n(C) Copyright Example Vendor Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n";
    }

    /**
	 * Sets the VSCSI values for this host
	 *
	 *  @throws VSMException
	 */
    protected abstract void setEndpointVSCSI() throws VSMException,Exception;

	private static String CLASSNAME = ModifyHostTaskCommon.class.getName();

    // Get the CommonLogger instance for this class
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

    // Progress constants
    protected static int LPAR_OVERALL_PCT     = 50;
    protected static int DISK_OVERALL_PCT     = 95;
    protected static int OVERALL_DONE         = 100;

    // Common class variables
    protected ResourceCachingService rcs = null;
    protected IActivationContext activationContext = null;
    protected int lparUpdatePercent = 1;                // Weight of each lpar as a percentage of overall progress
    protected int overallProgress = 0;                  //  Starting progress for every job
    protected boolean modifyHostError = false;          //  Error status for updating resources
    protected StringBuffer CLIFailureMsg = new StringBuffer("");
    protected ArrayList<Property> retMsgList = null;    //  List of return messages for RunCommand

    // Variables associated with object being modified
    protected IManageableEndpoint lparMEP = null;        //  MEP for lpar
    protected IManageableEndpoint hostMEP = null;        //  MEP for host
    protected IManageableEndpoint pmMEP = null;          //  Platform Manager MEP if not DPS
    protected String lparName = "";
    protected String hostName = "";
    protected String mtms = "";
    protected Long lparID = 0L;                   //  Lpar ID
    protected List<IManageableEndpoint> viosMEPs = null;            //  List of VIOS MEPs
    protected List<IManageableComponent> allLpars = null;           //  List of all lpars for host

    // Flags extracted from properties of lparMEP
    protected boolean isHMC = false;
    protected boolean isDPSMManaged = false;
    protected boolean isOS400 = false;
    protected boolean isActive = false;

    // Flag for endpoint error on update
    protected boolean endpointOK = true;

    // Variables related to setting update values
    protected SetVMInfo setInfo = null;
    protected ResourceInstance[] poolRscs = null;
    protected ResourceInstance targetMemAlloc = null;
    protected ResourceInstance targetProcAlloc = null;

    // Variables related to logical volume update
    protected boolean updatingLogVols = false;
    protected List<ResourceInstance> updatedLogVolumes = null;

    /**
     *  Common prolog code for ModifyHost task
     * @param virtualHostID The host ID target for modification
     * @param context The activation context for the job
     * @throws VSMException
     */
    protected void beginTask(long virtualHostID, IActivationContext context) throws VSMException {
    	final String METHODNAME = "beginTask";

    	if (logger.isLoggable(Level.FINER)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}

    	rcs = Services.getRCS();
		activationContext = context;
		// Execution status is set before any host lookup, so the job is marked running even if the
		// lookups below fail.
		JobLogUtils.setStatusForExecution(activationContext, 1);

    	// Get required info from the host mep.
    	try {
    		// A VSMException from any lookup in this block is passed to the caller, so the start
    		// message is not logged when a lookup fails.
    		hostMEP = MEUtils.getTargetMEP(virtualHostID);
    		hostName = MEUtils.getMEName(hostMEP);
    		mtms = MEUtils.getMTMS(hostMEP);
    		isDPSMManaged = MEUtils.isDPSMManaged(hostMEP);
    		if (!isDPSMManaged) {
	    		// The platform manager MEP is only looked up for hosts that are not DPSM-managed;
	    		// otherwise pmMEP keeps its current value.
	    		pmMEP = MEUtils.getPlatformManagerMEP(hostMEP);
    		}
            // When DPSM-managed, this is true without calling isHMCMep, so the pmMEP that was
            // never fetched is not consulted.
            isHMC = isDPSMManaged || MEUtils.isHMCMep(pmMEP);
    		viosMEPs = MEUtils.getVIOSServers(hostMEP);
    		allLpars = Host.getLpars(hostMEP);
            poolRscs = ResourceUtils.getResourcePoolsForHost(rcs, hostMEP);
            if (allLpars.size() > 0) {
            	// Integer division splits the 50% LPAR share across all LPARs. For example, 3
            	// LPARs give 16 each and 120 LPARs give 0. An empty list skips this and keeps the
            	// default of 1.
            	lparUpdatePercent = LPAR_OVERALL_PCT / allLpars.size();
            	// A host with more than 50 LPARs would get a weight of 0, so LPAR steps would
            	// never advance progress. It is raised to 1, which lets the total pass 50 when
            	// there are many LPARs.
            	if (lparUpdatePercent == 0) {
            		lparUpdatePercent = 1;
            	}
            }

    	}
    	catch (VSMException ve) {
    		throw ve;
    	}

		// Log begin task message and log/audit start messages
        LogUtils.logAuditRecord("VMC_MODIFY_HOST", hostName);
		// hostName was set by the host lookup above.
		String[] subsStart = {hostName};
		String dftMsgStart = "Edit Host started for system " + subsStart[0];
		String trnsMsgStart = LogUtils.pMsgI("511", subsStart, dftMsgStart,
				CLASSNAME, METHODNAME);
        JobLogUtils.jobLog(activationContext, trnsMsgStart, 50, hostMEP);

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
    }

    /**
     * Common end task logic to log common end task messages
     */
    protected void endTaskSuccess() throws VSMException {
    	final String METHODNAME = "endTaskSuccess";

    	if (logger.isLoggable(Level.FINER)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}

        // Log ending message
		String [] subsEnd = {MEUtils.getMEName(hostMEP)};
		String dftMsgEnd = "Edit Host ended for system " + subsEnd[0];
		String trnsMsgEnd = LogUtils.pMsgI("512", subsEnd, dftMsgEnd, CLASSNAME, METHODNAME);
    	JobLogUtils.jobLog(activationContext, trnsMsgEnd, 50, hostMEP);
        // The target status is set only after the ending message is logged, so the message is in
        // the job log before the target is marked.
        JobLogUtils.setStatusForTarget(activationContext, hostMEP, 2);

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
    }


    /**
     * Common logic for end task exception processing
     * @throws VSMException Always
     */
    protected void endTaskWithException() throws VSMException {
    	// This method always throws. The exception text is the accumulated CLIFailureMsg, one
    	// NEWLINE before each entry, not the 513 message, which goes only to the job log. If
    	// nothing was appended, the exception text is empty.
    	final String METHODNAME = "endTaskWithException";

    	if (logger.isLoggable(Level.FINER)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}

		// Build error message
		String [] subsEnd = {MEUtils.getMEName(hostMEP)};
		String dftMsgEnd = "Edit Host failed for system " + subsEnd[0];
		String trnsMsgEnd = LogUtils.pMsgE("513", subsEnd, dftMsgEnd, CLASSNAME, METHODNAME);

		// Log the failure message
		if (hostMEP != null) {
			JobLogUtils.jobLog(activationContext, trnsMsgEnd, 50, hostMEP);
		}
		else {
			JobLogUtils.jobLog(activationContext, trnsMsgEnd, 50, null);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

		// Throw final error message to task
		throw new VSMException(CLIFailureMsg.toString(), 1);
    }

    /**
     * Common code for beginning RunCommand execution
     * @param commandID The command ID for Director
     * @param hostOID The host ID target for run command
     */
    protected void beginRunCommand(int commandID, long hostOID) throws VSMException {
    	final String METHODNAME = "beginRunCommand";

    	if (logger.isLoggable(Level.FINER)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}

    	// Initialize the message parameter list
        retMsgList = new ArrayList<Property>(2);

        // Get required info from the host mep
        hostMEP = MEUtils.getTargetMEP(hostOID);
        // Unlike beginTask, lookup failures here propagate to the caller. The host fields are
        // filled in before the command ID is checked.
        mtms = MEUtils.getMTMS(hostMEP);
        isDPSMManaged = MEUtils.isDPSMManaged(hostMEP);
        if (!isDPSMManaged) {
	        pmMEP = MEUtils.getPlatformManagerMEP(hostMEP);
        }
        isHMC = isDPSMManaged || MEUtils.isHMCMep(pmMEP);

    	// process the command id
        if (commandID != 1) {
            // Only command ID 1 is accepted. Any other ID throws message 086 after hostMEP, mtms,
            // isDPSMManaged and isHMC have already been set.
            String[] subs = {Integer.toString(commandID)};
            String dftMsg = "Command not supported: " + commandID;
            String trnsMsg = LogUtils.pMsgE("086", subs, dftMsg, CLASSNAME, METHODNAME);
            throw new VSMException(trnsMsg);
        }

    	if (logger.isLoggable(Level.FINER)) {
    		logger.exiting(CLASSNAME, METHODNAME);
    	}
    }

    /**
     * End RunCommand with normal completion
     * @param msgParams List of return message parameters
     * @throws VSMException if the return message cannot be built
     */
    protected void endRunCommandSuccess(List<Property> msgParams) throws VSMException {
    	// beginRunCommand must run first, because it creates retMsgList, which this method reads.
    	final String METHODNAME = "endRunCommandSuccess";

    	if (logger.isLoggable(Level.FINER)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}

        // Provide successful return messages
    	if (retMsgList.isEmpty()) {
            // The default success message is added only when nothing was recorded during
            // execution.
            String successMsg = LogUtils.pMsgI("123", null, "Memory " +
                    "validation was successful for virtual servers managed by system " + MEUtils.getMEName(hostMEP));
            try {
                Property p = new Property("ValidateMemorySuccessMessage", successMsg, 1);
                retMsgList.add(p);
            }
    		catch (ResourceCollectionException rce) {
                throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME , METHODNAME));
    		}
    	}

    	// Add any other messages from the execution
        msgParams.clear();
        // msgParams is used as output: its incoming entries are discarded and replaced by the
        // contents of retMsgList.
        msgParams.addAll(retMsgList);

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
    }

    /**
     * Handle exception aborting the RunCommand
     * @param commandID The RunCommand ID for logging
     * @throws VSMException Always
     */
    protected void endRunCommandWithException(int commandID) throws VSMException {
    	final String METHODNAME = "endRunCommandWithException";

    	if (logger.isLoggable(Level.FINER)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}

        String[] subsEnd = {Integer.toString(commandID)};
        String dftMsgEnd = "An error occurred executing command " + subsEnd[0] + " for " +
                "system " + MEUtils.getMEName(hostMEP);
        // This message is built without the class and method arguments that the other pMsgE calls
        // pass.
        String trnsMsgEnd = LogUtils.pMsgE("088", subsEnd, dftMsgEnd);

        try {
            // The error is stored in retMsgList before throwing, so the return message list keeps
            // it.
            Property p = new Property("ValidateMemoryErrorMessage", trnsMsgEnd, 1);
            retMsgList.add(p);
        }
		catch (ResourceCollectionException rce) {
            throw new VSMException(LogUtils.pMsgE("016", null, rce.getLocalizedMessage(), CLASSNAME , METHODNAME));
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
		// This method always throws, with the same text that was stored as
		// ValidateMemoryErrorMessage.
		throw new VSMException(trnsMsgEnd);
    }

    /**
     * Process parms passed to RunCommand
     * @param params List of parms passed to RunCommand
     * @throws VSMException
     */
    protected void processRunCommandParms(List<Property> params) throws VSMException {
    	final String METHODNAME = "processRunCommandParms";

    	if (logger.isLoggable(Level.FINER)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}

        // A fresh SetVMInfo replaces any previous one, so only the values found in params are set.
        setInfo = new SetVMInfo();
        for (int i = 0; i < params.size(); i++) {
                Property prop = params.get(i);
                // Names are compared case-insensitively and the value must be a Long, otherwise
                // the cast throws ClassCastException. If a name appears twice, the later one wins.
                // A missing name leaves that limit unset.
                if (prop.getName().equalsIgnoreCase("VirtualMinimum")) {
                    setInfo.setMemMin((Long)prop.getValueObject());
                }
                if (prop.getName().equalsIgnoreCase("VirtualLimit")) {
                    setInfo.setMemMax((Long)prop.getValueObject());
                }
        }

    	if (logger.isLoggable(Level.FINER)) {
    		logger.exiting(CLASSNAME, METHODNAME);
    	}
    }

    /**
     * Initialize and load data for the LPAR context
     * @param lparContext The specific lpar context object to initialize and load
     * @throws VSMException if the lpar is not known, the process lpar state fails,
     * or the required data fails to load
     */
    protected void initializeLparContext(LparContextCommon lparContext) throws VSMException {
    	// lparID and lparMEP must be set before this call. The steps run in order: initialize,
    	// check that the LPAR is known, check its state, then load data.
    	final String METHODNAME = "initializeLparContext";

    	if (logger.isLoggable(Level.FINER)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}

        // Initialize the LPAR context
        lparContext.initializeContext(lparID.toString(), lparMEP);

        // Verify that this is a known LPAR
        if (!lparContext.isKnownLparID(lparID)) {
            // This check runs before the state check and the data load, so an LPAR that has
            // disappeared fails with message 119 before anything else touches it.
            String[] subs = {MEUtils.getMEName(lparMEP)};
            String dftMsg = "The virtual server " + subs[0]
                               + " no longer exists on the host.";
            String trnsMsg = LogUtils.pMsgE("119", subs, dftMsg, CLASSNAME, METHODNAME);
            throw new VSMException(trnsMsg);
        }

        // Process the LPAR state
        lparContext.checkLparState(lparMEP, lparID);

        // Load lpar specific config data
        lparContext.loadBasicData();
    	if (logger.isLoggable(Level.FINER)) {
    		logger.exiting(CLASSNAME, METHODNAME);
    	}
    }

    /**
     * Process modify host resource allocations for memory and processor
     * @param resourceAllocations The list of resources being updated
     * @throws VSMException If an error occurs
     */
    protected void processModifyHostMemProcResources(ResourceList resourceAllocations) throws VSMException {
    	final String METHODNAME = "processModifyHostMemProcResources";

    	if (logger.isLoggable(Level.FINER)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}

        // Loop through the list of resources and get the ones we need for this LPAR

        setInfo = new SetVMInfo();
        // setInfo was just replaced, so values set earlier by processRunCommandParms are discarded
        // here.
        ResourceInstance[] resources = resourceAllocations.getResources();
        for (ResourceInstance resource : resources) {
            String targetRscType = resource.getResourceType();

            // Pick up any resource allocation settings for this lpar
            if (targetRscType.equals("ResourceAllocationSettings")) {
                // Only allocations whose VirtualServer matches lparName are used. An allocation
                // without that property is skipped.
                Property targetLparName = resource.getProperty("VirtualServer");
                if (targetLparName != null && lparName.equals(targetLparName.getValue())) {
                    // Per the comments below, type 3 is memory and type 2 is processor. Other
                    // types are ignored.
                    int type = ResourceUtils.getModifiedRASDType(resource);
                    // updateVMInfo may leave a target null when nothing changed. The scan stops
                    // early only once both targets are non-null; otherwise the whole list is read.
                    if (type == Constants.PROP_VAL_RESOURCETYPE_MEMORY) {
                        // Update SetVMInfo, if changed, with memory resource changes
                        targetMemAlloc = ResourceUtils.updateVMInfo(rcs, setInfo,
                                resource, type, isHMC, isActive, isOS400, lparMEP, hostMEP);
                    } else if (type == Constants.PROP_VAL_RESOURCETYPE_PROCESSOR) {
                        // Update SetVMInfo, if changed, with processor resource changes
                        targetProcAlloc = ResourceUtils.updateVMInfo(rcs, setInfo,
                                resource, type, isHMC, isActive, isOS400, lparMEP, hostMEP);
                    }
                    // check for both allocations processed
                    if (targetMemAlloc != null && targetProcAlloc != null) {
                        // done processing list of resources
                        break;
                    }
                }
            }
        }

    	if (logger.isLoggable(Level.FINER)) {
    		logger.exiting(CLASSNAME, METHODNAME);
    	}
    }

    /**
     * Processes resources for updating VirtualDisks
     *
     * @param resourceAllocations ResourceList containing the allocations describing the updates to the host/lpar
     * @throws VSMException if a problem occurs processing the resource updates
     */
    protected void processModifyHostVSCSIResources(ResourceList resourceAllocations) throws VSMException {
    	final String METHODNAME = "processModifyHostVSCSIResources";

    	if (logger.isLoggable(Level.FINER)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}

        // Only logical volume labels are added here
        setInfo = new SetVMInfo();
        // A new list is made on every call, so volumes from an earlier call are not carried over.
        updatedLogVolumes = new ArrayList<ResourceInstance>();
        String [] msgSubs2 = {hostName};
        String dftMsg = "Storage updates started for host, " + msgSubs2[0] + ".";
        String trnsMsg = LogUtils.pMsgI("571", msgSubs2, dftMsg, CLASSNAME, "processModifyHostVSCSIResources");
        JobLogUtils.jobLog(activationContext, trnsMsg, 50, hostMEP);

        // For each of the resources retrieved from the user interface, add the resource to the apropriate list for updating
        ResourceInstance[] resources = resourceAllocations.getResources();
        for (ResourceInstance resource : resources) {
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "ModifyHost resource="+resource.toString());
            String targetRscType = resource.getResourceType();
            // Add the StorageVolume into the list of volumes to update
            if (targetRscType.equals("StorageVolume")) {
                // StorageVolumes are collected whether or not the VirtualDiskTable group is
                // present. They are only used if the group is found.
                updatedLogVolumes.add(resource);
            }
            // Store the modifying flag of the VDT for this host
            else if (targetRscType.equals("Group") && resource.getResourceName().equalsIgnoreCase("VirtualDiskTable")) {
            	// The group may come before or after the volumes, because labels are added only
            	// after the loop ends. This field is never set back to false in the code shown.
            	updatingLogVols = true;
            }
        }

        // Add the logical volume label for each disk being assigned to this system
        if (updatingLogVols) {
            DeviceLabels deviceLabels = new DeviceLabels();
            // The returned DeviceLabels replaces the empty one passed in, and that returned object
            // is what goes into setInfo.
            deviceLabels = ResourceUtils.addLogicalVolumeLabelsForHost(rcs,deviceLabels,updatedLogVolumes,viosMEPs,hostMEP);
            setInfo.setDeviceLabels(deviceLabels);
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

    }

    /**
     * Modifies the endpoint memory.  If that update is successful,
     * updates the associated lpar memory resources and the resource pool memory
     * resources in the Director database.
     *
     */
    protected void modifyHostMemory(LparContextCommon lparContext) {
    	final String METHODNAME = "modifyHostMemory";

    	if (logger.isLoggable(Level.FINER)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}

    	String dftMsg = "";
    	String trnsMsg = "";

    	// If memory has changed, update it
        if (targetMemAlloc != null) {
            // Update the endpoint values
            try {
                // The endpoint is updated first. The Director database is changed only if this
                // succeeds, so the database does not record memory the endpoint rejected.
                lparContext.setEndpointMemory(lparID, setInfo, true);
                dftMsg = "Memory has been updated on the endpoint system.";
                trnsMsg = LogUtils.pMsgI("500", null,
                        dftMsg, CLASSNAME, METHODNAME);
                JobLogUtils.jobLog(activationContext, trnsMsg,
                        50, lparMEP);
                // endpointOK is shared with modifyHostProcessor and is set on both paths here, so
                // a value left from an earlier step does not decide this one.
                endpointOK = true;
            }
            catch (Exception vde) {
                // Log the memory set error message
                dftMsg = "An error occurred updating memory on the endpoint: " +
                         vde.getLocalizedMessage();
                trnsMsg = LogUtils.pMsgE("075", null,
                         dftMsg, CLASSNAME, METHODNAME);
                JobLogUtils.jobLogTaskError(activationContext, vde.getLocalizedMessage(),
                        trnsMsg, lparMEP, 3);
                // Save error message for return
                CLIFailureMsg.append(Constants.NEWLINE);
                // For an endpoint failure the raw exception text is returned; below, the database
                // failure returns the translated 076 message instead.
                CLIFailureMsg.append(vde.getLocalizedMessage());
                // Failures are not rethrown. The caller must check modifyHostError and report
                // CLIFailureMsg, for example through endTaskWithException.
                modifyHostError = true;
                endpointOK = false;
            }

            // If successful, update the resources telling Director about the change
            if (endpointOK) {
                // Update the Director resources with the new memory settings
                try {
                    // Update the affected memory resources
                    ResourceUtils.updateMemoryForLpar(rcs, lparMEP, setInfo, targetMemAlloc, poolRscs, isActive, isHMC, true);
                }
                catch (Exception e ) {
                    // Convenience variable
                    String[] subs = {LogUtils.getProductName(true)};
                    // Log the memory set error message
                    dftMsg = "An error occurred updating memory allocation in the Director database: " +
                             e.getLocalizedMessage();
                    trnsMsg = LogUtils.pMsgE("076", subs,
                            dftMsg, CLASSNAME, METHODNAME, e);
                    JobLogUtils.jobLogTaskError(activationContext, e.getLocalizedMessage(),
                            trnsMsg, lparMEP, 3);
                    // Save error message for return
                    CLIFailureMsg.append(Constants.NEWLINE);
                    CLIFailureMsg.append(trnsMsg);
                    modifyHostError = true;
                }
            }
        }

    	if (logger.isLoggable(Level.FINER)) {
    		logger.exiting(CLASSNAME, METHODNAME);
    	}
    }

    /**
     * Modifies the endpoint processor.  If that update is successful,
     * updates the associated lpar processor resources and the resource pool processor
     * resources in the Director database.
     *
     */
    protected void modifyHostProcessor(LparContextCommon lparContext) {
    	final String METHODNAME = "modifyHostProcessor";

    	if (logger.isLoggable(Level.FINER)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}

    	String dftMsg = "";
    	String trnsMsg = "";

    	// If processor has changed, update it
    	if (targetProcAlloc != null) {
            // Update the endpoint values
            try {
                // As with memory, the database update below runs only when the endpoint accepted
                // the processor change.
                lparContext.setEndpointProcessor(lparID, setInfo, true);
                dftMsg = "Processors have been updated on the endpoint system.";
                trnsMsg = LogUtils.pMsgI("501", null,
                        dftMsg, CLASSNAME, METHODNAME);
                JobLogUtils.jobLog(activationContext, trnsMsg,
                        50, lparMEP);
                endpointOK = true;
            }
            catch (Exception vde) {
                // Log the processor set error message
                dftMsg = "An error occurred updating processors on the endpoint: " +
                         vde.getLocalizedMessage();
                trnsMsg = LogUtils.pMsgE("077", null,
                         dftMsg, CLASSNAME, METHODNAME);
                JobLogUtils.jobLogTaskError(activationContext, vde.getLocalizedMessage(),
                        trnsMsg, lparMEP, 3);
                // Save error message for return
                CLIFailureMsg.append(Constants.NEWLINE);
                CLIFailureMsg.append(vde.getLocalizedMessage());
                modifyHostError = true;
                endpointOK = false;
            }

            // If successful, update the resources telling Director about the change
            if (endpointOK) {
                // Update the Director resources with the new processor settings
                try {
                    // Update the affected processor resources
                    ResourceUtils.updateProcessorForLpar(rcs, lparMEP, setInfo, targetProcAlloc, poolRscs, isActive, isHMC, true);
                }
                catch (Exception e ) {
                    // Convenience variable
                    String[] subs = {LogUtils.getProductName(true)};
                    // Log the processor set error message
                    dftMsg = "An error occurred updating processor allocation in the Director database: " +
                             e.getLocalizedMessage();
                    trnsMsg = LogUtils.pMsgE("078", subs,
                            dftMsg, CLASSNAME, METHODNAME);
                    JobLogUtils.jobLogTaskError(activationContext, e.getLocalizedMessage(),
                            trnsMsg, lparMEP, 3);
                    // Save error message for return
                    CLIFailureMsg.append(Constants.NEWLINE);
                    // Unlike memory, the database failure here returns the raw exception text, not
                    // the translated 078 message.
                    CLIFailureMsg.append(e.getLocalizedMessage());
                    modifyHostError = true;
                }
            }
        }

    	if (logger.isLoggable(Level.FINER)) {
    		logger.exiting(CLASSNAME, METHODNAME);
    	}

    }

    /**
     * Modifies the endpoint VSCSI items.  Does not fail on an exception
     *
     */
    protected void modifyHostVSCSI() {
    	final String METHODNAME = "modifyHostVSCSI";

    	if (logger.isLoggable(Level.FINER)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}

    	String dftMsg = "";
    	String trnsMsg = "";

        // The catch order matters. A VSMException from setEndpointVSCSI is reported as an endpoint
        // error (079), and any other exception is reported as a database error (080).
        try {
            // Set the endpoint values
            setEndpointVSCSI();
            dftMsg = "VSCSI has been updated on the endpoint system.";
            trnsMsg = LogUtils.pMsgI("502", null,
                    dftMsg, CLASSNAME, METHODNAME);
            JobLogUtils.jobLog(activationContext, trnsMsg, 50, hostMEP);
            // Overall progress is set to 100 only when VSCSI succeeds. A failure leaves it where
            // it was.
            JobLogUtils.updateProgress(activationContext, "PROGRESSCATEGORYOVERALL", OVERALL_DONE);
        }
        catch (VSMException vde) {
            // Log the VSCSI set error message
            dftMsg = "An error occurred updating VSCSI on the endpoint: " +
                     vde.getLocalizedMessage();
            trnsMsg = LogUtils.pMsgE("079", null, dftMsg, CLASSNAME, METHODNAME);
            // No detail text is passed here, unlike the other error paths, which pass the
            // exception message.
            JobLogUtils.jobLogTaskError(activationContext, null,
                    trnsMsg, hostMEP, 3);
            // Save error message for return
            CLIFailureMsg.append(Constants.NEWLINE);
            CLIFailureMsg.append(vde.getLocalizedMessage());
            modifyHostError = true;
        }
        catch (Exception e) {
            // Convenience variable
            String[] subs = {LogUtils.getProductName(true)};
            // Log the VSCSI resource set error message
            dftMsg = "An error occurred updating VSCSI allocation in the Director database: " +
                     e.getLocalizedMessage();
            trnsMsg = LogUtils.pMsgE("080", subs,
                    dftMsg, CLASSNAME, METHODNAME);
            JobLogUtils.jobLogTaskError(activationContext, e.getLocalizedMessage(),
                    trnsMsg, hostMEP, 3);
            // Save error message for return
            CLIFailureMsg.append(Constants.NEWLINE);
            CLIFailureMsg.append(e.getLocalizedMessage());
            modifyHostError = true;
        }

    	if (logger.isLoggable(Level.FINER)) {
    		logger.exiting(CLASSNAME, METHODNAME);
    	}

    }

}
