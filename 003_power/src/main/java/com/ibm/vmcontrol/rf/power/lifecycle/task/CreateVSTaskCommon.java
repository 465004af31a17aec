/*
 * Collects the settings for a new virtual server, checks them, and records what each creation step
 * builds so that a failed create can be undone. beginTask runs first and resolves the host
 * endpoint and job logging. processCreateVSResources then parses the request into the userInput
 * fields, which the processor, memory, network, storage and DCM helpers read. The task ends with
 * endTaskSuccess, or with endTaskWithException, which releases NICs and the reserved name and
 * calls the subclass rollback. Processor compatibility is the newest mode that every host in a
 * resilient system pool shares.
 */
package com.ibm.vmcontrol.rf.power.lifecycle.task;

import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeleteVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDetachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sdnm.nvm.resources.PhypVSHandle;
import com.ibm.sdnm.nvm.resources.VirtualNicInfo;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.DeviceLabels;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.resources.MemProcResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.JobLogUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import com.ibm.vmcontrol.rf.power.utilities.SystemPoolUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Common state and helper methods shared by the create virtual server tasks.
 */
@Copyright
    (value="\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public abstract class CreateVSTaskCommon extends VSTaskCommon
{	
	// Logger name, and the source class passed to every logp, entering and exiting call in this
	// class.
	private static String CLASSNAME = 
	    CreateVSTaskCommon.class.getName();
	
	// Wraps a java.util.logging Logger. It also offers a log(Throwable, Object, int, Object[])
	// form, which rollbackCommon uses next to the standard calls.
	private static final CommonLogger logger =
	    new CommonLogger(Logger.getLogger(CreateVSTaskCommon.CLASSNAME),
	        "Power");
    // Set by beginTask and read by most later steps for the activation context and the write-logs
    // and progress flags, so beginTask must run before any other helper here.
    protected VSMActivationContext vsmContext = null;
	// True only when an activation context exists and the context asks for status updates. Every
	// setStatusForExecution and setStatusForTarget call depends on it.
	protected boolean setActivationStatus = false;
	// True only when an activation context exists and the context asks for job logs. When it is
	// false, failure and rollback text is collected in CLIFailureMsg instead of being written to
	// the job log.
	protected boolean writeActivationLogs = false;
    protected IActivationContext activationContext = null;
    // Collects the failure details and rollback messages in command-line mode.
    // endTaskWithException turns its whole content into the message of the VSMException it throws.
    protected StringBuffer CLIFailureMsg = new StringBuffer("");

    protected String userName = null;
    protected Locale userLocale = null;
    // Object ID of the target host. It stays 0 until beginTask stores it, and it is later used to
    // reserve and release the server name.
    protected long hostDeviceID = 0;
    // Resolved from hostDeviceID in beginTask and null if that lookup fails. endTaskWithException
    // rolls back only when it is non-null.
    protected IManageableEndpoint hostMEP = null;
    protected String hostName = null;
    // Empty until beginTask reads it from the host endpoint. updateMemProcDCM passes it into the
    // virtual system settings, and the validation methods log it.
    protected String hostMTMS = "";
    // Together with isDPSMManaged it drives isHMCorDPSMHost, which picks dynamic or static
    // processor and memory bounds, allows or refuses the i5/OS type, and enables predetermined
    // client slots.
    protected boolean isHMC = false;
    protected boolean isDPSMManaged = false;
    // Starts true and is cleared only when the requested OS resolves to the i5/OS value. It
    // decides how the memory minimum is read, which environment string goes to the DCM, whether
    // PhysicalVolume input is refused, and whether POWER6-only compatibility modes are skipped.
    protected boolean isAIX = true;
    // Starts true and is cleared when the processor mode is DEDICATED. It picks the shared or
    // dedicated processor pool and decides whether processing-unit, share-mode and weight
    // properties are read at all.
    protected boolean isShared = true; // default value
    // Set only by setPredeterminedClientSlotsEnabled. Nothing in this class resets it to false, so
    // once enabled it stays enabled for the task.
    private boolean isPreDeterminedClientSlotsEnabled = false;
    // Partition ID of the new server, read by the slot-pair and vhost lookups, by rollback and by
    // the stale-resource check. Nothing in this class assigns it.
    protected String newLparId = null;
    // Starts as the requested name and is replaced by the free name from the name synchronizer.
    // endTaskWithException releases it and endTaskSuccess reports it, so it can differ from
    // userInputName.
    protected String profileName = null;
    protected String uniqueLparName = null;
    protected String uniqueLparID = null;
    // Copied into every DeployParms by setStorageDevices, so it must be set before that method
    // runs.
    protected String newLparOID = null;
 	// Maps a VIOS partition ID to the server slot created for the new server on that VIOS. A
 	// present key tells setCreatedVSCSIServerAdapter that the VIOS has already been handled, so it
 	// reuses the recorded connection instead of querying again.
 	protected Hashtable<String, String> serverAdapsCreated = new Hashtable<String, String>(1);
	protected Hashtable<String, String> clientAdapsCreated = new Hashtable<String, String>(1);
	// Maps a VIOS partition ID to the single vhost found for the new server on that VIOS.
	protected Hashtable<String, String> vhostsCreated = new Hashtable<String, String>(1);
	protected Hashtable<String, String> vhostsCreatedDrcNames = new Hashtable<String, String>(1);
	protected Map<String, String> vhostsLunIds = new HashMap<String, String>(1); // a new server adapter found by its slot has no LUN yet
	// Holds VSCSI and NPIV connections under keys from createKeyForVIOSConnectionsCreated, that is
	// server slot, a space, and the VIOS object ID. For example, server slot "12" on a VIOS with
	// object ID 345 gives "12 345". A second put with the same key replaces the first.
	protected HashMap<String, Client2VIOSConnection> viosConnectionsCreated = new HashMap<String, Client2VIOSConnection>();
	// Client slots of NPIV pairs already counted. The contains check keeps a slot from being added
	// twice, which would push nextClientSlot forward again.
	protected List<String> npivConnectionsCreated = new ArrayList<String>(0);
    
    // these fields keep track of what the user asked for.
    protected String userInputName = "";
    protected String userInputOS = "";
    protected String userInputProcMode = "";
    // Processor counts use 0 as "not supplied". processProcessorInput replaces a 0 minimum and
    // maximum with defaults before comparing them with the assigned value.
    protected long userInputMinProc = 0; // default value
    // Processing units are floats rounded to two decimals when parsed, and are read only for
    // shared processors. A value of 0 is later replaced by a default derived from the minimum
    // per-processor share.
    protected float userInputMinProcUnits = 0; // default value
    protected long userInputProc = 0; // default value
    protected float userInputProcUnits = 0; // default value
    protected long userInputMaxProc = 0; // default value
    protected float userInputMaxProcUnits = 0; // default value
    // Lower-cased "cap" or "uncap" once parsed. An empty value means not given, and
    // processProcessorInput later defaults it to "uncap".
    protected String userInputShareMode = "";
    // -1 means unset. In the uncapped case it must be 0 to 255. processProcessorInput defaults it
    // to 128, and updateMemProcDCM passes it on only for uncapped shared processors.
    protected int userInputWeight = -1;
    // Memory values are held in MB. A value supplied in GB is multiplied by 1024 during parsing,
    // before the range and increment checks.
    protected long userInputMinMem = 0; // default value
    protected long userInputMem = 0; // default value
    protected long userInputMaxMem = 0; // default value
    // Null when no AMEFactor property is sent. A value of 0 or below passes parsing, and 1 through
    // 99 is refused. Only the current memory RASD receives it.
    protected Long userInputAmeFactor = null; // default value
	// Gets every VLANEndpointSettings allocation in request order. These are the adapters that
	// processNetworkInput_config configures.
	protected ArrayList<ResourceInstance> userInputVethAdapters = new ArrayList<ResourceInstance>();
	// Gets Slot allocations whose name is neither LoadSource nor AltRestart. Those two names are
	// kept in their own fields.
	protected ArrayList<ResourceInstance> userInputSlots = new ArrayList<ResourceInstance>();
    protected ResourceInstance userInputLoadSource = null; //for iSeries only
    protected ResourceInstance userInputAltRestart = null; //for iSeries only
    protected String userInputProcCompatMode = null; // This is the processor compatibility mode for AIX/IBM lpars only
    // -1 means the request had no RemoteRestartCandidate or SuspendResumeCandidate resource.
    // Parsing sets it to 1 when one is present and never to 0.
    protected int userInputRemoteRestartCapable = -1;
    protected int userInputSuspendResumeCapable = -1;
    protected int userInputRsdAutoSelect = -1; // Automatically create/discover Reserved Storage Device,
    										   // or attach Reserved Storage Device specified by user
    protected long userInputMinRsdDeviceSize = -1;
    // VIOS partition IDs and the reserved device name, read from the RemoteRestartCandidate
    // resource. Each keeps its default when its property is absent.
    protected int userPrimaryViosID = -1;
    protected int userSecondaryViosID = -1;
    protected String userReservedStorageDeviceName = "";
    protected String userReservedStorageDeviceUuid = "";
    
    // get these values to roll back in case of failure
    protected boolean lparCreated = false;
    protected boolean viosServerAdapterCreated = false;
    // vNicTable is keyed by adapter resource name and vNicTable1 by resource ID.
    // processNetworkInput_config fills both. endTaskWithException unconfigures every entry in
    // vNicTable so its MAC can be reused.
    protected HashMap<String, VirtualNicInfo> vNicTable = new HashMap<String, VirtualNicInfo>();
    protected HashMap<String, VirtualNicInfo>vNicTable1 = new HashMap<String, VirtualNicInfo>();
    
    // Static, so it is shared by every create task in the JVM. A key that is present means the
    // reserved storage device UUID is blocked, and the stored value is always true. The explicit
    // synchronized blocks below make check-then-put and remove atomic on the same monitor the
    // synchronized wrapper uses.
    protected static Map<String, Boolean> blockReservedStorageDeviceMap = Collections.synchronizedMap(new HashMap<String, Boolean>());
    
    public static final String TO = " to ";
    // Default text for message 552, which rollbackCommon logs whenever detaching or deleting the
    // SAN disk group fails.
    protected static final String FAILED_DELETE_SAN_DISK_GROUP = "Failed to delete SAN disk group";
    protected static final String FIND_UNUSED_LPAR_ID = "findUnusedLparId";
    
    // Min LPAR ID
    public static int MIN_LPAR_LENGTH = 1;     // min. partition_id
    // Max LPAR ID
    public static int MAX_LPAR_LENGTH = 47;    // max. partition_id
    // Max I5 OS PROFILE_NAME
    public static int MAX_PROFILE_LENGTH = 31; // max. profile_name
    
    
    // True for either management type. Every "dynamic" branch below depends on it. False selects
    // the static bounds and causes an i5/OS request to be refused.
    protected boolean isHMCorDPSMHost () {
        return isHMC || isDPSMManaged;
    }

    // Pairs a client slot on the new server with a server slot on one VIOS. It is a non-static
    // inner class, so each instance belongs to a task object, and it is stored as a value in
    // viosConnectionsCreated.
    public class Client2VIOSConnection {
    	private String clientSlot;
    	private String serverSlot;
    	private boolean isNPIV = false;
    	private IManageableEndpoint viosMEP;

		/**
		 * VSCSI form, which leaves isNPIV false. It is used by setCreatedVSCSIServerAdapter.
		 */
		public Client2VIOSConnection(String clientSlot,
				String serverSlot, IManageableEndpoint viosMEP) {
			this.clientSlot = clientSlot;
			this.serverSlot = serverSlot;
			this.viosMEP = viosMEP;
		}
		
		/**
		 * Form used by setCreatedVFCServerAdapter with isNPIV true. No setter exists for the flag,
		 * so it stays fixed after construction.
		 */
		public Client2VIOSConnection(String clientSlot,
				String serverSlot, IManageableEndpoint viosMEP,
				boolean isNPIV) {
			this.clientSlot = clientSlot;
			this.serverSlot = serverSlot;
			this.viosMEP = viosMEP;
			this.isNPIV = isNPIV;
		}
		
		public String getClientSlot() {
			return clientSlot;
		}
		public void setClientSlot(String clientSlot) {
			this.clientSlot = clientSlot;
		}
		public String getServerSlot() {
			return serverSlot;
		}
		public void setServerSlot(String serverSlot) {
			this.serverSlot = serverSlot;
		}
		public IManageableEndpoint getViosMEP() {
			return viosMEP;
		}
		public void setViosMEP(IManageableEndpoint viosMEP) {
			this.viosMEP = viosMEP;
		}	
		public boolean isNPIV() {
			return isNPIV;
		}

		/**
		 * Used only for log output, and includes the VIOS endpoint's own toString.
		 */
		@Override
		public String toString() {
			return "Client2VIOSConnection [clientSlot=" + clientSlot + ", serverSlot=" + serverSlot +
				   ", viosMEP=" + viosMEP + " isNPIV= " + isNPIV + "]";
		}
    }

	/**
	 * Init method when task starts.
	 * @throws VSMException
	 */
    protected void beginTask(long hostDeviceID, VSMActivationContext vsmContext, Locale userLocale) throws VSMException {
		// Stores the host ID, context and locale, sets the status and log flags, and resolves the
		// host endpoint and its management type. Later helpers dereference hostMEP, vsmContext and
		// the flags, so this must be the first call of a task.
		final String METHODNAME = "beginTask";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}	
		this.hostDeviceID = hostDeviceID;
	    this.vsmContext = vsmContext;
	    this.userLocale = userLocale;
		
		// The activation context may be null, for example in a run without a job. In that case
		// both flags stay false and no status or job-log calls are made.
		activationContext = vsmContext.getContext();
		setActivationStatus = activationContext != null && vsmContext.getProcessStatus();
		writeActivationLogs = activationContext != null && vsmContext.getWriteLogs();
		if (activationContext != null && activationContext.getUser() != null) {
		    userName = activationContext.getUser().getName();
		}
		// Marks execution as started before the host lookup, so a lookup failure below can move
		// the same execution to its failure status.
		if (setActivationStatus) {
			JobLogUtils.setStatusForExecution(activationContext, 1);
		}
				
	    // Resolves the endpoint and its management type together. A failure in any of the three
	    // calls leaves hostMEP unusable and ends the task.
	    try {
	        // find the MEP that was packed into the context.
	        hostMEP = MEUtils.getTargetMEP(hostDeviceID, true);
	        isDPSMManaged = MEUtils.isDPSMManaged(hostMEP);
	        isHMC = MEUtils.isHMCManaged(hostMEP);
	    } catch (VSMException ve) {
	        if(logger.isLoggable(Level.SEVERE))
	            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
	                "Unable to get the MEP for oid {0}", Long
	                    .valueOf(hostDeviceID));
	        // The audit record uses the numeric device ID here because the host name cannot be
	        // read without the endpoint.
	        LogUtils.logAuditRecord("VMC_CREATE_NEW_VS", Long.toString(hostDeviceID));
	        if (writeActivationLogs) {
	            JobLogUtils.jobLog(activationContext, ve.getLocalizedMessage(), 50, hostMEP);
	        }
   			if (setActivationStatus) {
   			    JobLogUtils.setStatusForExecution(activationContext, 2);
   			    JobLogUtils.setStatusForTarget(activationContext, hostMEP, 3);
   			}	        
	        // Rethrows as a new VSMException with code 1, carrying only the localized message. The
	        // original exception is not attached as the cause.
	        throw new VSMException(ve.getLocalizedMessage(), 1);
	    }

	    // log activity to audit log
	    hostName = MEUtils.getMEName(hostMEP);
	    hostMTMS = MEUtils.getMTMS(hostMEP);
	    LogUtils.logAuditRecord("VMC_CREATE_NEW_VS", hostName);
	
	    if (writeActivationLogs) {
	        // Message 508 gets the host name as its only substitution. The English text is used
	        // when no translation is found.
	        String[] subsStart = {hostName};
	        String dftMsgStart = "Create VS started for system " + subsStart[0];
	        String trnsMsgStart = LogUtils.pMsgI("508", subsStart, dftMsgStart,
	            CLASSNAME, METHODNAME);
	        JobLogUtils.jobLog(activationContext, trnsMsgStart, 50, hostMEP);
	    }
				
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
    }
    
	/**
	 * Method to call when defining VS successfully completes.
     * @throws VSMException 
	 */
    protected void endTaskSuccess() throws VSMException {
		// Called after every creation step succeeded. It writes message 509 with the host name,
		// the product name and the final profileName (the reserved free name, not the requested
		// one). It sets only the target status and leaves execution status to the caller.
		final String METHODNAME = "endTaskSuccess";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

        if (writeActivationLogs) {
            String[] subsEnd = {MEUtils.getMEName(hostMEP),
                                    LogUtils.getProductName(true),
                                    profileName};
            String dftMsgEnd = "Create VS ended for system " + subsEnd[0];
    	    String trnsMsgEnd = LogUtils.pMsgI("509", subsEnd, dftMsgEnd,
                CLASSNAME, METHODNAME);
    	    JobLogUtils.jobLog(activationContext, trnsMsgEnd, 50, hostMEP);
        }
		if (setActivationStatus) {
		    JobLogUtils.setStatusForTarget(activationContext, hostMEP, 2);
		}
				
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
    }
	/**
	 * Method to call when getting an exception
     *
     * @param detailMsg
     *		Message to be logged that will describe the cause of the task failure
     *
	 * @throws VSMException 
	 */
    protected void endTaskWithException(String detailMsg) throws VSMException {
		// Records the failure, rolls back what can be undone, and always ends by throwing
		// VSMException, so it never returns normally. Callers that need cleanup must do it before
		// calling this method.
		final String METHODNAME = "endTaskWithException";
		if (logger.isLoggable(Level.FINER)) 
			logger.entering(CLASSNAME, METHODNAME);
		// log message about what went wrong
		if (detailMsg != null) {
		    // detailMsg goes either to the job log or to CLIFailureMsg, never to both. A null
		    // detailMsg is skipped entirely.
		    if (writeActivationLogs) {
				JobLogUtils.jobLog(activationContext, detailMsg, 50, hostMEP);
		    } else {
		        CLIFailureMsg.append(detailMsg);
		    }
		}
		
		if (setActivationStatus) {
		    JobLogUtils.setStatusForExecution(activationContext, 2);
			JobLogUtils.setStatusForTarget(activationContext, hostMEP, 3);
        }
		
		// Start of rollback
		if ( hostMEP != null ) {
		    // Local buffer for rollback progress lines. It is appended to CLIFailureMsg only in
		    // command-line mode, so job-log users see these lines through jobLog instead.
		    StringBuffer CLIRollbackMsgs = new StringBuffer("");
	        String trnsMsg =
				LogUtils.pMsgI("547",
							       new String[]{LogUtils.getProductName(true)}, "Director is attempting to roll back changes to the host.");
	        logger.warning(trnsMsg);
            if (writeActivationLogs) {
            	JobLogUtils.jobLog(activationContext, trnsMsg, 50, hostMEP);
            }
            CLIRollbackMsgs.append(Constants.NEWLINE).append(trnsMsg); 
            
	        try {
	        	
	        	// release the configured virtual NICs
		        processNetworkInput_configErr(vNicTable);
		        
	        	// release the reserved name
		        VirtualServerNameSyncronizer vsns = Services.getNameSynchronizer();
		        if (vsns != null) {
		        	vsns.releaseUnusedReservedName(profileName, hostDeviceID);
		        }

		        // The subclass rollback receives newLparId, which may still be null if the
		        // partition was never created, so rollback must handle that case.
		        rollback(hostMEP, newLparId, vsmContext, activationContext);
				trnsMsg =
					LogUtils.pMsgI("548",
								       null,
								       "Roll back succeeded");
				logger.warning(trnsMsg);
				if (writeActivationLogs) {
					JobLogUtils.jobLog(activationContext, trnsMsg, 50, hostMEP);
	            }
	            CLIRollbackMsgs.append(Constants.NEWLINE).append(trnsMsg); 
	        } catch (Exception re ) {
	            logger.severe("ROLLBACK ERROR SUMMARY: Received the followoing error(s): " + re.getMessage());
	            String errorMsg = LogUtils.pMsgE("555", null, "Roll back failed");
	            CLIRollbackMsgs.append(errorMsg); 
	            if (writeActivationLogs) {
	                JobLogUtils.jobLog(activationContext, errorMsg, 50, hostMEP);
	            }
	        }
	        
	        if (!writeActivationLogs) {
	            CLIFailureMsg.append(CLIRollbackMsgs.toString()); // Rollback messages
	        }
		} // END if hostMEP != null
		
		// Message 510 is built in both modes, but only its text (job-log mode) or the whole
		// CLIFailureMsg (command-line mode) becomes the thrown message.
		String[] subsEnd = {MEUtils.getMEName(hostMEP)};
		String dftMsgEnd = "Create VS failed for system " + subsEnd[0];
		String trnsMsgEnd = LogUtils.pMsgE("510", subsEnd, dftMsgEnd,
		    CLASSNAME, METHODNAME);

		if (writeActivationLogs) {
		    JobLogUtils.jobLog(activationContext, trnsMsgEnd, 50, hostMEP);
		    throw new VSMException(trnsMsgEnd, 1);
		} else {
		    CLIFailureMsg.append(Constants.NEWLINE).append(trnsMsgEnd);
		    // In command-line mode the exception text is detailMsg, then the rollback lines, then
		    // the failure line, in that order, each block joined by Constants.NEWLINE.
		    throw new VSMException(CLIFailureMsg.toString(), 1);
		}
    }
    
    // Reads the request into the userInput fields and checks each value against the host pools.
    // The host's own resource is handled before the loop because it sets isShared, isAIX and
    // procPool, which the processor and memory checks in the loop depend on. Run beginTask first,
    // since hostMEP and hostName are read here.
    protected void processCreateVSResources(long hostDeviceID, ResourceList resourceAllocations) throws VSMException {
		final String METHODNAME = "processCreateVSResources";
		if (logger.isLoggable(Level.FINER))
	        logger.entering(CLASSNAME, METHODNAME);

		// find the host/resource pool
		String hostID = hostMEP.getGUID(); // guid of the host
        // As read here, index 0 is the shared processor pool, 1 the dedicated one and 2 the memory
        // pool. A null in any of them stops the task with code -20 before any user input is looked
        // at.
        ResourceInstance[] pools =
            Host.getMemProcPoolsOffHost(Services.getRCS(), hostMEP);
        ResourceInstance procPool = null ;
        ResourceInstance sharedProcPool = pools[0];
        ResourceInstance dedicatedProcPool = pools[1];
        ResourceInstance memPool = pools[2];
        if (memPool == null ||
            sharedProcPool == null || dedicatedProcPool == null) {
            String[] subs = {hostName};
            String dft = "Could not find hosts relationship to ResourcePool for host " + hostName;
            throw new VSMException(LogUtils.pMsgE("005", subs, dft, 
                CLASSNAME, METHODNAME), -20);
        }
                
		// get the specific parameters from the resourceAllocation arraylist
        ResourceInstance genericResource =
            resourceAllocations.getResourceInstance(hostID);
        // The host-level settings are those filed under the host GUID. Without such a resource
        // procPool stays null, and the processor-pool comparison in the loop below then has no
        // pool to match.
        if (genericResource  != null) {
        	// The optional Seed flag is passed through to the name synchronizer when it picks a
        	// free name.
        	boolean isSeed = false;
        	Property seedProp = genericResource.getProperty("Seed");
        	if (seedProp != null) {
        		isSeed = (Boolean)seedProp.getValueObject();
        	}
        	
            // POWER
            // start with the name property
            Property nameProp = genericResource.getProperty("Name");
            if (nameProp == null) {
                String dftMsg = 
                    "Create virtual server requires a name parameter.";
                throw new VSMException(LogUtils.pMsgE(
                    "540", null, dftMsg, CLASSNAME, METHODNAME));
            }	     
            // userInputName keeps the name exactly as requested, while profileName may be replaced
            // below by a free variant that is reserved for this host.
            userInputName = nameProp.getValue();
            profileName = userInputName;
            logger.severe("Profile name is: " + profileName);
            // When no synchronizer is available, the requested name is used unchanged and nothing
            // is reserved, so there is nothing to release on failure.
            VirtualServerNameSyncronizer vsns = Services.getNameSynchronizer();
            if (vsns != null) {
	            profileName = vsns.getFreeServerVSName(profileName, hostDeviceID, isSeed);
            }
                        
            // determine what type of operating system the user wants
            Property osProp = genericResource.getProperty("VirtualSystemType");
            // Name, operating system and processor mode are all required. A missing one is
            // reported with its own message: 540, 541 or 542.
            if (osProp == null) {
                String dftMsg =
                    "Create virtual server requires an operating system parameter.";
                throw new VSMException(LogUtils.pMsgE(
                    "541", null, dftMsg, CLASSNAME, METHODNAME));
            }
            
            // the OS property is handed in as CIM enumeration values.
            userInputOS = ((String[])osProp.getValueObject())[0];
            
            // values 11 and 14 map to AIXLINUX
            if (userInputOS.equals("11") || userInputOS.equals("14")) {
                // Numeric enumeration values are replaced by the product strings so the check
                // below compares just two known values.
                userInputOS = "IBM Power - AIXLINUX";
            }
            
            // value 15 maps to i5/OS
            if (userInputOS.equals("15") || userInputOS.equals("IBM:POWER:i5/OS")) {
                userInputOS = "IBM Power - i5/OS";
            }
            
            // do the validation now         
            if (!userInputOS.equals("IBM Power - AIXLINUX") && !userInputOS.equals("IBM Power - i5/OS")) {
                // Anything still unmapped fails with 073, including numeric codes other than the
                // three mapped above.
                String dft = "Invalid guest operating system for HMC or IVM.";
                throw new VSMException(LogUtils.pMsgE("073",
                    null, dft, CLASSNAME, METHODNAME));
            }
            
            // Only the i5/OS type clears isAIX. The request is refused with 073 unless the host is
            // HMC- or DPSM-managed.
            if (userInputOS.equals("IBM Power - i5/OS")) {
                isAIX = false;
                // check if host supports i5 VS
                if(!isHMCorDPSMHost()) {
                    String dft = "Not allowed to create an i5/OS virtual server on IVM.";
                    throw new VSMException(LogUtils.pMsgE("073",
                        null, dft, CLASSNAME, METHODNAME));
                    
                }
            }
                 
            // get the processor mode value
            Property procModeProp = 
                genericResource.getProperty("ConsumerVisibility");
            if (procModeProp == null) {
                String dftMsg =
                    "Create virtual server requires a processor mode parameter.";
                throw new VSMException(LogUtils.pMsgE(
                    "542", null, dftMsg, CLASSNAME, METHODNAME));
            }
            
            // process the value
            // get the integer value of the property type
            int propertyType = procModeProp.getType();
                        
            // a plain string or a string array
            if (propertyType == 1) {
                // Other property types leave userInputProcMode empty, and the check below then
                // rejects it with 561.
                userInputProcMode = procModeProp.getValue();            
            } else if (propertyType == 20) {
                userInputProcMode = ((String[])procModeProp.getValueObject())[0];
            }
            
            // isShared is cleared before the value is validated. An invalid value throws right
            // after, so the flag is never used in that case.
            if (userInputProcMode.equalsIgnoreCase("DEDICATED")) {
                isShared = false;
            }
            
            if (!userInputProcMode.equalsIgnoreCase("DEDICATED")
                && !userInputProcMode.equalsIgnoreCase("SHARED")) {
                
                    String dftMsg = "Invalid processor mode value.  Valid values are DEDICATED or SHARED.";
                throw new VSMException(LogUtils.pMsgE(
                    "561", null, dftMsg, CLASSNAME, METHODNAME));
            }
            // determine which pool to use based on the shared setting
            procPool = 
                isShared ? sharedProcPool : dedicatedProcPool;
        }
                             
        // process the rest of the instances to be added
		for (ResourceInstance rscAlloc : resourceAllocations.getResources()) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
				    rscAlloc.toString());
            }
			String resourceId = rscAlloc.getResourceId(); // device ID or virtual
			String resourceType = rscAlloc.getResourceType(); //type of resource
		
			if (resourceId.equals(hostID)) {
			    // the host parameters were already processed
			    continue;
			}
			// Only an allocation whose ID equals the chosen pool is read as processor input. An
			// allocation against the other processor pool matches none of the processor checks.
			if (resourceId.equals(procPool.getResourceId())) {
			    // POWER
		        // extract the information we need from the allocation pool
                
		        // the pool processor values are scaled by 100
		        Float capacity =
			        ((Long)RscUtils.getPropertyObject(
			            procPool,
			            "Capacity")).longValue() / 100f;
                // For example, a pool Capacity of 1600 is 16.0 processors and an Increment of 5 is
                // 0.05 units.
                Float increment =
		            ((Long)RscUtils.getPropertyObject(
		                procPool,
		                "Increment")).longValue() / 100f;
                Float minAlloc =
		            ((Long)RscUtils.getPropertyObject(
		                procPool,
		                "MinimumAllocation")).longValue() / 100f;
		        Float maxAlloc =
		            ((Long)RscUtils.getPropertyObject(
		                procPool,
		                "MaximumAllocation")).longValue() / 100f;
                
                // default the lower values to the min alloc
                Long lowerMinProcValue = 1L;		                
                // Lower bounds are one whole virtual processor and the pool's minimum allocation
                // in processing units, whatever the host type.
                Float lowerMinProcUnitsValue=  minAlloc;
                Long lowerProcValue =  1L;		                
                Float lowerProcUnitsValue = minAlloc;
                Long lowerMaxProcValue =  1L;		                
                Float lowerMaxProcUnitsValue = minAlloc;
	               
	            // these values will be set to the upper range values based
                // on the system being dynamic and shared or are not.
                Long upperMinProcValue = 0L;		                
                // Units bounds stay 0 for dedicated processors, but the units properties are read
                // only when isShared is true, so those zeros are never checked against.
                Float upperMinProcUnitsValue = 0f;
                Long upperProcValue =  0L;		                
                Float upperProcUnitsValue = 0f;
                // Floor for the maximum virtual processors on a dynamic host.
                Long upperAbsolute = 128L; // set an upper absolute limit
                
                // shared processors and dynamic
                if (isShared) {
                    // Shared on a dynamic host, with Capacity 1600 and MinimumAllocation 50, so
                    // 16.0 and 0.5: capacity/minAlloc is 32, so upperProcValue is max(32, 128) =
                    // 128. Units are 128 × 0.5 = 64.0, the minimum-processor upper is 32, and the
                    // minimum-units upper is 16.0.
                    if(isHMCorDPSMHost()) {
                        // the max processors is the greater of 128 or the capacity 
	               		// divided by the min processor units
                        upperProcValue = Math.max(
                            Float.valueOf(
                                capacity/minAlloc).longValue(),
                                upperAbsolute);

		                // for the processor units, use the number of maximum
                        // proc value multiplied by the minAlloc
		                upperProcUnitsValue =
		                    upperProcValue * minAlloc;

                        // min processors is the capacity divided by the
                        // min processor units
                        upperMinProcValue = Float.valueOf(
                            capacity/minAlloc).longValue();

                        // min processor units are bounded by the capacity
		                upperMinProcUnitsValue = capacity;        
                    } else {
	   
	                    // for static, max = minimum of the system's Maximum
	                    // allocation or the capacity
		                upperProcValue = Math.min(
		                    Float.valueOf(maxAlloc/minAlloc).longValue(), 
		                    capacity.longValue());

		                // Shared on a static host: with MaximumAllocation 400 (4.0), minAlloc 0.5
		                // and capacity 16.0, upperProcValue is min(8, 16) = 8. The units upper is
		                // 4.0, and both minimum uppers copy the assigned uppers.
		                upperProcUnitsValue = maxAlloc;
                    
	                    // min is same as max when IVM is static
		                upperMinProcValue = upperProcValue;

		                upperMinProcUnitsValue = upperProcUnitsValue;                        
					}
			                						                
	               // Dedicated processors	                
	               } else {
                    
	                    // if dynamic
                        if (isHMCorDPSMHost()) {
                            // Max is a set value of 128
                            upperProcValue = upperAbsolute;
                            
                            // Min is the the same as the available capacity
                            upperMinProcValue = capacity.longValue();
                            
                        } else {
	                        // for static on IVM, max is the system's
		                    // Maximum allocation
                            upperProcValue = maxAlloc.longValue();
                            
                            // min is same as max when IVM is static
                            upperMinProcValue = upperProcValue;
                        }	                		                		                								
				}
                
                // For dedicated processors, a dynamic host allows up to 128 assigned and up to the
                // whole capacity as minimum. A static host uses the pool's maximum allocation for
                // both.
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "Uppers: {0} {1} {2} {3} ",
                    new Object[]{upperProcValue, upperProcUnitsValue,
                        upperMinProcValue, upperMinProcUnitsValue});
                }
                
                // process the min processors value
                Property procProp = 
                    rscAlloc.getProperty("VirtualMinimum");
				// The minimum processor count is optional. When given it must lie between 1 and
				// upperMinProcValue, inclusive at both ends.
				if (procProp != null) {
	                userInputMinProc = (Long)procProp.getValueObject();
	                if (userInputMinProc < lowerMinProcValue ||
	                    userInputMinProc > upperMinProcValue ) {
                        String[] subs = {lowerMinProcValue.toString(),
	                        upperMinProcValue.toString()}; 
	                    String dftMsg = "Minimum processor value must be within the range "
		                    + subs[0] + " to " + subs[1] + ".";
	                    throw new VSMException(LogUtils.pMsgE(
			                "094", subs, dftMsg, CLASSNAME, METHODNAME));
	                }
                }
                
                // process the min processor units value
                procProp = 
                    rscAlloc.getProperty("Minimum");
				if (isShared && procProp != null) {
	                // Rounded to two decimals before any check. For example, 0.456 becomes
	                // round(45.6) / 100 = 0.46.
	                userInputMinProcUnits = (Float)procProp.getValueObject();
	                // round it off to 2 places
                    userInputMinProcUnits = Math.round(userInputMinProcUnits * 100f) / 100f;
	                if (userInputMinProcUnits < lowerMinProcUnitsValue ||
	                 userInputMinProcUnits > upperMinProcUnitsValue ) {
                        String[] subs = {lowerMinProcUnitsValue.toString(),
	                        upperMinProcUnitsValue.toString()}; 
	                    String dftMsg = "Minimum processor units value must be within the range "
		                    + subs[0] + " to " + subs[1] + ".";
	                    throw new VSMException(LogUtils.pMsgE(
			                "097", subs, dftMsg, CLASSNAME, METHODNAME));
	                }
	                
	                // the min processing units value must match the
				        // increment
				    if ((Math.round(userInputMinProcUnits * 100f) % Math.round(increment * 100f)) != 0) {
					    // The multiple check works in hundredths to avoid float remainders. With
					    // an increment of 0.05 (5), 0.46 gives 46 % 5 = 1 and is rejected, while
					    // 0.45 gives 0 and passes.
					    String[] subs = {increment.toString()};
				        String dft = "Minimum Processing Units must be a multiple of " +
                            subs[0];

				        throw new VSMException(LogUtils.pMsgE("116",
					        subs, dft, CLASSNAME, METHODNAME));
				    }
                }

                procProp = 
                    rscAlloc.getProperty("VirtualQuantity");
				// The assigned processor count is the only required processor property. Without it
				// the task stops with 543.
				if (procProp == null) {
	                String dftMsg =
	                    "Create virtual server requires a processor parameter.";
	                throw new VSMException(LogUtils.pMsgE(
	                    "543", null, dftMsg, CLASSNAME, METHODNAME));        
	            }

				userInputProc =(Long)procProp.getValueObject();
			    // The assigned count must be within lowerProcValue (1) and the upper computed
			    // above for this host and mode, inclusive at both ends.
			    if (userInputProc < lowerProcValue ||
			    	userInputProc > upperProcValue) {
                    String[] subs = {lowerProcValue.toString(),
                        upperProcValue.toString()};	
				    String dftMsg = "Assigned processor value must be within the range "
					    + subs[0] + " to " + subs[1] + ".";
				    throw new VSMException(LogUtils.pMsgE("095",
					    subs, dftMsg, CLASSNAME, METHODNAME));
		        }

			    //  get the assigned processor units value
			    procProp = 
                    rscAlloc.getProperty("Reservation");
                // The assigned processing units get the same two-decimal rounding, range check and
                // increment check as the minimum.
                if (isShared && procProp != null) {
				    userInputProcUnits = (Float)procProp.getValueObject();
				   // round it off to 2 places
                   userInputProcUnits = Math.round(userInputProcUnits * 100f) / 100f;
                    if (userInputProcUnits < lowerProcUnitsValue ||
                        userInputProcUnits > upperProcUnitsValue) {
                        						
                        String[] subs = {lowerProcUnitsValue.toString(),
                            upperProcUnitsValue.toString()};	
                        String dftMsg = "Assigned processor units value must be within the range "
                        			+ subs[0] + " to " + subs[1] + ".";
                        throw new VSMException(LogUtils.pMsgE("098",
                            subs, dftMsg, CLASSNAME, METHODNAME));
                    }
                    // the proc units value must match the
                    // increment
                    if ((Math.round(userInputProcUnits * 100f) % Math.round(increment * 100f)) != 0) {
                        String[] subs = {increment.toString()};
                        String dft = "Processing Units must be a multiple of " +
                            subs[0];

                        throw new VSMException(LogUtils.pMsgE("116",
                            subs, dft, CLASSNAME, METHODNAME));
                    }
				}
                
				//  get the maximum  processor value
				procProp = 
                    rscAlloc.getProperty("VirtualLimit");
                if (procProp != null) {
				    userInputMaxProc = (Long)procProp.getValueObject();
				    // Only the lower bound is enforced here, although the message shows capacity
				    // as the top. How the maximum relates to the assigned value is checked later
				    // in processProcessorInput.
				    if (userInputMaxProc < lowerMaxProcValue) {
                        String[] subs = {lowerMaxProcValue.toString(),
                            Long.valueOf(capacity.longValue()).toString()}; 
					    String dftMsg =
                            "Maximum processor value must be within the range "
				   	    + subs[0] + " to " + subs[1] + ".";
    				    throw new VSMException(LogUtils.pMsgE(
                            "096", subs, dftMsg, CLASSNAME, METHODNAME));
	    			}
                }
			    //  get the maximum processor units value
			    procProp =
                    rscAlloc.getProperty("Limit");
                if (isShared && procProp != null) {
				    userInputMaxProcUnits =	(Float)procProp.getValueObject();
					// round it off to 2 places
                    userInputMaxProcUnits = Math.round(userInputMaxProcUnits * 100f) / 100f;
					// As with the processor maximum, only the minimum units bound is compared
					// here, and the increment check follows.
					if (userInputMaxProcUnits < lowerMaxProcUnitsValue) {
                        String[] subs =
							{lowerMaxProcUnitsValue.toString(), capacity.toString()};
					    String dftMsg = "Maximum processor units value must be within the range "
						    + subs[0] + " to " + subs[1] + ".";
                        throw new VSMException(LogUtils.pMsgE("099",
                            subs, dftMsg, CLASSNAME, METHODNAME));
    				}
                    // the proc units value must match the
                    // increment
                    if ((Math.round(userInputMaxProcUnits * 100f) % Math.round(increment * 100f)) != 0) {
					    String[] subs = {increment.toString()};
				        String dft = "Processing Units must be a multiple of " +
                            subs[0];
                            
				        throw new VSMException(LogUtils.pMsgE("116",
					        subs, dft, CLASSNAME, METHODNAME));
				    }
                }
                
				// get the share mode and convert value to lower case to make comparisons easier
                procProp = 
                    rscAlloc.getProperty("ShareMode");
                // Lower-cased before storing, so the rest of the code may compare against "cap"
                // and "uncap" directly.
                if (isShared && procProp != null) {
	                userInputShareMode =
	                    procProp.getValue().toLowerCase();
                    if (!(userInputShareMode.equalsIgnoreCase("cap") || 
                            userInputShareMode.equalsIgnoreCase("uncap"))) {
                        String[] subs = {userInputShareMode};
					    String dftMsg = "ShareMode is not set to an allowed value.  It is set to: " + subs[0];

	                    throw new VSMException(LogUtils.pMsgE("139",
	                    	subs, dftMsg, CLASSNAME, METHODNAME));
                    }
	            }
                
                // get the weight value
                procProp = 
                    rscAlloc.getProperty("Weight");
                // ShareMode is read earlier in the same allocation, so the rules below see it.
                // With ShareMode absent and Weight 200, the mode becomes "uncap". Weight 300 with
                // an absent or uncap mode fails with 103. With "cap", the weight is kept without a
                // range check.
                if (isShared && procProp != null) {
                    userInputWeight =
                        (Integer)procProp.getValueObject();
                    
                    // Both unset leads to capped. This path needs a Weight property holding -1,
                    // because an absent Weight property skips this block entirely.
                    if (userInputShareMode.length() == 0 && userInputWeight == -1) { // both shareMode and weight are unset
                        userInputShareMode = "cap"; // default when unset
                    } else if (userInputShareMode.length() == 0 ||
                            userInputShareMode.equalsIgnoreCase("uncap")) {
                        if (userInputWeight < 0 ||
                                userInputWeight > 255) {
                            String[] subs = {"0","255"};
				            String dft = "Sharing Priority is out of range of " +
                                subs[0] + "to" + subs[1];
				            throw new VSMException(LogUtils.pMsgE("103",
					            subs, dft, CLASSNAME, METHODNAME));
                        }
                        userInputShareMode = "uncap";
                    }
                                            
                } 
			}
		            
			// memory pool section          
			if (resourceId.equals(memPool.getResourceId())) {
		        // POWER
				// Get the memory units
				String userInputMemUnits = "MB";
				// Each of the three memory values has its own units property. Any units value
				// other than "GB" leaves the number as MB.
				Property unitProp = rscAlloc.getProperty("MemoryUnits");
				if (unitProp != null) {
					userInputMemUnits = ((String[])unitProp.getValueObject())[0];
				}
				
				// process the min memory unit setting	
                String userInputMinMemUnits = "MB";
                unitProp = rscAlloc.getProperty("MemoryMinUnits");
                if (unitProp != null) {
                    userInputMinMemUnits = ((String[])unitProp.getValueObject())[0];
                }
                
                // process the max memory unit setting	
                String userInputMaxMemUnits = "MB";
                unitProp = rscAlloc.getProperty("MemoryMaxUnits");
                if (unitProp != null) {
                    userInputMaxMemUnits = ((String[])unitProp.getValueObject())[0];
                }
    
                // get the pool values (in MB) from the allocation pool
		        long capacity =
			        ((Long)RscUtils.getPropertyObject(
			            memPool,
			            "Capacity")).longValue();
				// Memory pool values are plain MB. Unlike the processor values, they are not
				// divided by 100.
				long increment =
				    ((Long)RscUtils.getPropertyObject(
				        memPool,
				        "Increment")).longValue();
				long maxAlloc = 
				    ((Long)RscUtils.getPropertyObject(
				        memPool,
				        "MaximumAllocation")).longValue();
                        	    
		        // determine the minimum and maximum valid amounts
		        Long lowerMinMemValue = 0L;
		        Long lowerMemValue =  0L;
		        Long lowerMaxMemValue =  0L;
		        Long upperMinMemValue =  0L;
		        Long upperMemValue =  0L;

				// the default values will be the same.
			    if (isHMCorDPSMHost()) {
				    // dynamic
					// just use the capacity divided by the increment
					// to adjust to valid increment values
					upperMemValue = (capacity / increment) * increment;
					// On a dynamic host the upper bound is capacity rounded down to the increment.
					// For example, capacity 10000 with increment 256 gives 39 × 256 = 9984. The
					// minimum's upper bound is the same.
					upperMinMemValue = upperMemValue;
					
			    } else { 
                    // static, just use the max allocation divided by the
			        // increment to adjust to valid increment values
                    upperMemValue = (maxAlloc / increment) * increment;
                    // A static host uses MaximumAllocation rounded down to the increment in the
                    // same way.
                    upperMinMemValue = upperMemValue;
	            }
		        
				// determine the lower bound based on the OS 
		        if (isAIX) {
				    // get the minimum allocation from the pool
					lowerMemValue = (Long)RscUtils.getPropertyObject(
                        memPool,
                        "MinimumAllocation");
		            // When isAIX is true the pool minimum is read as a Long object. Otherwise it
		            // is parsed from a string, and a non-numeric value throws
		            // NumberFormatException. All three lower bounds share this one value.
		            lowerMinMemValue = lowerMemValue ;
				    lowerMaxMemValue = lowerMemValue;
				} else {
                    // the minimum allocation is read as a string for i5
                    lowerMemValue = Long.parseLong(RscUtils.getPropertyString(
                        memPool,
                        "MinimumAllocation"));
        
					lowerMinMemValue = lowerMemValue ;
					lowerMaxMemValue = lowerMemValue;	
				}
                
                // process the min memory value
		        Property memProp = 
                    rscAlloc.getProperty("VirtualMinimum");
				if (memProp != null) {
	                // Converted to MB before the range check. For example, 2 GB becomes 2048,
	                // which with increment 256 passes because 2048 % 256 = 0.
	                userInputMinMem = (Long)memProp.getValueObject();
					// make sure the value has the right units
					if (userInputMinMemUnits.equals("GB")) {
							userInputMinMem = userInputMinMem * 1024L;
						}
	
	                if (userInputMinMem < lowerMinMemValue ||
				        userInputMinMem > upperMinMemValue ) {
                        String[] subs = {lowerMinMemValue.toString(),
					        upperMinMemValue.toString()}; 
					    String dftMsg = "Minimum memory value must be within the range "
						    + subs[0] + " to " + subs[1] + ".";
					    throw new VSMException(LogUtils.pMsgE(
						    "100", subs, dftMsg, CLASSNAME, METHODNAME));
	                }
	
				    // the min memory value must match the increment
				    if (userInputMinMem % increment != 0) {
					    String[] subs = {Long.valueOf(increment).toString()};
				        String dftMsg = "Minimum Memory must be a multiple of " +
                            subs[0] + ".";

				        throw new VSMException(LogUtils.pMsgE("114",
					        subs, dftMsg, CLASSNAME, METHODNAME));
				    }  
				}
	
			    // get the Assigned memory value
			    memProp = rscAlloc.getProperty("VirtualQuantity");
				// The assigned memory is required and is checked against the full range and the
				// increment.
				if (memProp == null) {
					String dftMsg =
					    "Create virtual server requires a memory parameter.";
					throw new VSMException(LogUtils.pMsgE(
					    "544", null, dftMsg, CLASSNAME, METHODNAME));		
				}
	        
		        userInputMem = (Long)memProp.getValueObject();
	
			    // make sure the value has the right units
			    if (userInputMemUnits.equals("GB")) {
				    userInputMem = userInputMem * 1024L;
			    }
				if (userInputMem < lowerMemValue ||
				    userInputMem > upperMemValue) {
                    String[] subs = {lowerMemValue.toString(),
                        upperMemValue.toString()};
				    String dftMsg = "Assigned memory value must be within the range "
					    + subs[0] + " to " + subs[1] + ".";
				    throw new VSMException(LogUtils.pMsgE("101",
					    subs, dftMsg, CLASSNAME, METHODNAME));
		        }
				// the Assigned memory value must match the increment
				if (userInputMem % increment != 0) {
					String[] subs = {Long.valueOf(increment).toString()};
				    String dftMsg = "Assigned Memory must be a multiple of " +
                        subs[0] + ".";
				    throw new VSMException(LogUtils.pMsgE("114",
					    subs, dftMsg, CLASSNAME, METHODNAME));
				}
               
		        // get the maximum memory value
                memProp =
                    rscAlloc.getProperty("VirtualLimit");
                // The maximum memory is checked only for the pool minimum and the increment.
                // processMemoryInput later defaults it and compares it with the assigned value.
                if (memProp != null) {
		            userInputMaxMem = (Long)memProp.getValueObject();
    
			        // make sure the value has the right units
			        if (userInputMaxMemUnits.equals("GB")) {
				        userInputMaxMem = userInputMaxMem * 1024L;
			        }

                    if (userInputMaxMem < lowerMaxMemValue) {
                        String[] subs = {lowerMaxMemValue.toString(),
                            Long.toString(capacity)};
                        String dftMsg = "Maximum memory value must be within the range "
                            + subs[0] + " to " + subs[1] + ".";
                        throw new VSMException(LogUtils.pMsgE(
                            "102", subs, dftMsg, CLASSNAME, METHODNAME));
                    }
                    // the maximum mem value must match the increment
                    if (userInputMaxMem % increment != 0) {
                        String[] subs = {Long.valueOf(increment).toString()};
                        String dftMsg = "Maximum Memory must be a multiple of " +
                            subs[0] + ".";

                        throw new VSMException(LogUtils.pMsgE("114",
                            subs, dftMsg, CLASSNAME, METHODNAME)); 
                    }
                }
                
                memProp = rscAlloc.getProperty("AMEFactor");
                if (memProp != null) {
                    userInputAmeFactor = (Long)memProp.getValueObject();
               
                    // Values from 1 to 99 are refused with 151. Zero or a negative value passes
                    // this check, and no upper limit is enforced here.
                    if (userInputAmeFactor != null && userInputAmeFactor > 0L && userInputAmeFactor < 100L) {
                        String[] subs = {"0","100","1000"};
                        String dftMsg = "AME Factor must be within the range " + subs[1] + " to " + subs[2] + ", or set to " + subs[0] + " to disable.";

                        throw new VSMException(LogUtils.pMsgE("151",
                            subs, dftMsg, CLASSNAME, METHODNAME));
                    }
                }
		    }
			        
		    // these are all lists, you can have 'n' ones of them.
			if (resourceType.equals("StorageVolume")) {
		        // Every storage volume is collected. If more than one carries the load-source or
		        // alternate load-source flag set to "true", the last one in request order wins.
		        userInputStgVolumes.add(rscAlloc);
				// IBMi Load Source
				Property ibmiLoadSource = rscAlloc.getProperty("IBMILoadSource");
				if (ibmiLoadSource != null && 
					Boolean.parseBoolean(ibmiLoadSource.getValue())) {
					userInputLoadSourceStgVolume = rscAlloc;	
				}
				// IBMi Alt Load Source
				Property ibmiAltLoadSource = rscAlloc.getProperty("IBMIAltLoadSource");
				if (ibmiAltLoadSource != null && 
					Boolean.parseBoolean(ibmiAltLoadSource.getValue())) {
					userInputAltLoadSourceStgVolume = rscAlloc;	
				}	
				
	        }
					
			if (resourceType.equals("VLANEndpointSettings")) {
                userInputVethAdapters.add(rscAlloc);
            }
			
			if (resourceType.equals("PhysicalVolume")) {
                // PhysicalVolume input is only collected here. setStorageDevices refuses it when
                // isAIX is false.
                userInputPhysVolumes.add(rscAlloc);
            }
			
			
			if (resourceType.equals("Slot")) {
				// Slot allocations are told apart by resource name, so a generic slot must not be
				// named LoadSource or AltRestart.
				String resourceName = rscAlloc.getResourceName();
				
				// Load Source slot
				if (resourceName.equals("LoadSource")) {
					userInputLoadSource = rscAlloc;
				// Alt Restart slot 	
				} else if (resourceName.equals("AltRestart")) {
					// Need to ignore the None value for AltRestart
					Property altRestartProp = rscAlloc.getProperty("AltRestart");
					if (altRestartProp != null)
					{
						// Uses the first element of the property's string array. A missing
						// property or the value None (any case) leaves userInputAltRestart null.
						String altRestartName = ((String[])altRestartProp.getValueObject())[0];
						if (!altRestartName.equalsIgnoreCase("None")) {
							userInputAltRestart = rscAlloc;
						}
					}	
				// Generic slots			
				} else {
					userInputSlots.add(rscAlloc);	
				}
			}
            
			if (resourceType.equals("RemoteRestartCandidate")){
			    // The presence of the resource alone marks the server as remote-restart capable.
			    // Each following property only overrides its field's default.
			    userInputRemoteRestartCapable = 1;
			    	
			    Property primaryViosIDProp = rscAlloc.getProperty("rrCandidatePriVios");
			    if (primaryViosIDProp != null) {
			    	// Casts assume Integer for the VIOS IDs and auto-select, and Long for the
			    	// minimum size. A different type throws ClassCastException and ends parsing.
			    	userPrimaryViosID = (Integer) primaryViosIDProp.getValueObject();
			    }
			    
			    Property secondaryViosIDProp = rscAlloc.getProperty("rrCandidateSecVios");
			    if (secondaryViosIDProp != null) {
			    	userSecondaryViosID = (Integer) secondaryViosIDProp.getValueObject();
			    }
			    
			    Property reservedStorageDeviceNameProp = rscAlloc.getProperty("rrCandidateName");
			    if (reservedStorageDeviceNameProp != null) {
			    	userReservedStorageDeviceName = reservedStorageDeviceNameProp.getValue();
			    }
				 
                Property reservedStorageDeviceAutoSelectProp = rscAlloc.getProperty("rrAutoSelect");
                if (reservedStorageDeviceAutoSelectProp != null) {
                	userInputRsdAutoSelect = (Integer) reservedStorageDeviceAutoSelectProp.getValueObject();
                }
                
                Property reservedStorageDeviceMinSizeProp = rscAlloc.getProperty("rrMinDeviceSize");
                if (reservedStorageDeviceMinSizeProp != null) {
                	userInputMinRsdDeviceSize = (Long) reservedStorageDeviceMinSizeProp.getValueObject();
                }		            			    
		    }     	
				        
			if (resourceType.equals("SuspendResumeCandidate")) { 		 
				// The presence of this resource type marks the server as suspend/resume capable.
				// No properties of it are read.
				userInputSuspendResumeCapable = 1;
			}
		}
			
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	return;
}
    // Called by setStorageDevices at most once per call, when any volume connects through VSCSI.
    // makeVSCSIVirtualTarget follows right after.
    protected abstract void makeVSCSIClient2Server(IManageableEndpoint hostMEP, IActivationContext activationContext,
    		                                       VSMActivationContext vsmContext) throws VSMException;
    // Called by setStorageDevices at most once per call, when any volume connects through NPIV.
    protected abstract void makeVFCClient2Server(IManageableEndpoint hostMEP, IActivationContext activationContext,
    		                                     VSMActivationContext vsmContext) throws VSMException;
    protected abstract void makeVSCSIVirtualTarget(IManageableEndpoint hostMEP) throws VSMException;
    // Called by endTaskWithException after NICs and the reserved name are released. An exception
    // it throws turns into the "Roll back failed" message.
    protected abstract void rollback(IManageableEndpoint hostMEP, String newLparId, VSMActivationContext vsmContext, IActivationContext activationContext) throws VSMException;
    public abstract void addNewLPAROID(String lparOID, String newLparName);
    public abstract void unlockCreateVS();
    // Supplies the resource instances that removeStaleMEPAndRI treats as stale for the host
    // identity and partition ID given. A null result means nothing is removed.
    protected abstract ResourceInstance[] checkExistence(String manufacturer, String machineType, String model,
    												     String serialNumber, String lparId);
    
    /**
	 * Preprocess the storage devices selected
     * @throws VSMException
     */
    protected void preProcessStorageDevices() throws VSMException {
    	// processUserInputVolumes runs first because the slot decision below reads
    	// userInputVolumes and deployRequests. The layout step runs only if that decision enabled
    	// predetermined slots.
    	final String METHODNAME = "preProcessStorageDevices";
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		processUserInputVolumes(hostMEP, activationContext, vsmContext, false);
		
		setPredeterminedClientSlotsEnabled();
		layoutClientSlotsForStorage();
		
		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
    }
      
    /**
     * Process the storage devices and forward them to the appropriate connection method
     * @throws VSMException
     */
    protected void setStorageDevices() throws VSMException {
    	// Rejects optical input when isAIX is false, hands newLparOID to every deployment, creates
    	// the SAN volumes, then makes the connections once per connection type. Progress is capped
    	// at 50, 80, 90 and 95 so the overall bar does not reach 100 before the task ends.
    	final String METHODNAME = "setStorageDevices";
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
        if (!isAIX && userInputPhysVolumes.size() > 0) {
            String dft = "Not allowed to assign optical on i5/OS.";
            throw new VSMException(LogUtils.pMsgE("051",
                null, dft, CLASSNAME, METHODNAME));
        }

        for (Map.Entry<String, VSTaskCommon.DeployParms> entry : deployRequests.entrySet()) {
        	VSTaskCommon.DeployParms parms = entry.getValue();
        	// Each DeployParms needs the new partition's OID before volumes are created, so
        	// newLparOID must already be set when this runs.
        	parms.setLparOID(newLparOID);
        }
        
        // Create/Process all Data Volumes required by the order here
        createSANVolumes(hostMEP, activationContext, vsmContext);
        // prevent reaching 100 percent too early 
        if (activationContext != null && vsmContext.getProgressIndicator()) {
        	activationContext.updateProgress("PROGRESSCATEGORYOVERALL", 50L);
        }
        
        // if multiple SAN virtual volumes then need to reorder volumes in the disk group so they are recoverable 
        if ((sanVolumeMap.size() > 1) && sanVolumeExisting && sanVolumeNew) {
        	// Reordering is needed only when more than one SAN volume is mapped and both existing
        	// and new volumes are present.
        	reorderVolumesInDiskGroup();
        }
        boolean vscsiProcessed = false;
        boolean npivProcessed = false;
        for (Map.Entry<ResourceInstance, ResourceUtils.StorageConnectionType> e : userInputVolumes.entrySet()) {
            ResourceUtils.StorageConnectionType destType = e.getValue();
            // The flags make each connection type run once, however many volumes use it. For
            // example, three VSCSI volumes and one NPIV volume give one VSCSI call and one NPIV
            // call, in the order the map's entries come up.
            if ((destType == ResourceUtils.StorageConnectionType.VSCSI) && !vscsiProcessed) {
                makeVSCSIClient2Server(hostMEP, activationContext, vsmContext);
                // prevent reaching 100 percent too early 
                if (activationContext != null && vsmContext.getProgressIndicator()) {
                	activationContext.updateProgress("PROGRESSCATEGORYOVERALL", 80L);
                }
                makeVSCSIVirtualTarget(hostMEP);
                // prevent reaching 100 percent too early 
                if (activationContext != null && vsmContext.getProgressIndicator()) {
                	activationContext.updateProgress("PROGRESSCATEGORYOVERALL", 90L);
                }
                vscsiProcessed = true;
            }
            else if ((destType == ResourceUtils.StorageConnectionType.NPIV) && !npivProcessed) {
            	makeVFCClient2Server(hostMEP, activationContext, vsmContext);
                // prevent reaching 100 percent too early 
                if (activationContext != null && vsmContext.getProgressIndicator()) {
                	activationContext.updateProgress("PROGRESSCATEGORYOVERALL", 90L);
                }
                npivProcessed = true;
            }
        }
        // prevent reaching 100 percent too early
        if (activationContext != null && vsmContext.getProgressIndicator()) {
        	activationContext.updateProgress("PROGRESSCATEGORYOVERALL", 95L);
        }
		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

    } // END setStorageDevices
    
    /**
     * Determine whether the placement of a predetermined of ibmi load source volumes can be done.
     * @throws VSMException
     */
    protected void setPredeterminedClientSlotsEnabled() throws VSMException {
		// Enables predetermined client slots only on an HMC- or DPSM-managed host, when no volume
		// uses NPIV and every deployment uses SVS. For example, an HMC host with no volumes and no
		// deployments is enabled.
		final String METHODNAME = "setPredeterminedClientSlotsEnabled";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, userInputVolumes.toString());
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, deployRequests.toString());
		}
		
		boolean hasNPIVDeploy = false;
        for (Map.Entry<ResourceInstance, ResourceUtils.StorageConnectionType> e : userInputVolumes.entrySet()) {
            if (e.getValue() == ResourceUtils.StorageConnectionType.NPIV) {
            	hasNPIVDeploy = true;
            	break;
            }
        }
        
		boolean hasNonSVSDeploy = false;
		// The loop does not break on the first non-SVS deployment, but any one of them is enough
		// to keep the feature off.
		for (Map.Entry<String, VSTaskCommon.DeployParms> deployEntry : deployRequests.entrySet()) {
        	VSTaskCommon.DeployParms parms = deployEntry.getValue();
        	if (!parms.useSVS()) {
        		hasNonSVSDeploy = true;
        	}
        }
        
        if ((isDPSMManaged || this.isHMC) && !hasNPIVDeploy && !hasNonSVSDeploy) {
        	isPreDeterminedClientSlotsEnabled = true;
        }
		
		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME, isPreDeterminedClientSlotsEnabled);
		}
    }
    
    // Read by layoutClientSlotsForStorage. Valid only after setPredeterminedClientSlotsEnabled has
    // run.
    protected boolean isPredeterminedClientSlotsEnabled() {
    	return isPreDeterminedClientSlotsEnabled;
    }
    
    /**
     * Determine virtual slots for storage devices usually now just boot support on server.
     * @throws VSMException
     */
    protected void layoutClientSlotsForStorage() throws VSMException {
        // Asks each deployment to lay out its own client slots, but only when predetermined slots
        // are enabled. Otherwise nothing happens.
        final String METHODNAME = "layoutClientSlotsForStorage";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, userInputVolumes.toString());
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, deployRequests.toString());
        }

        if (isPredeterminedClientSlotsEnabled()) {
        	// build support for layout of multiple VIOS(s) from the DeployParms list
        	for (Map.Entry<String, VSTaskCommon.DeployParms> deployEntry : deployRequests.entrySet()) {
        		VSTaskCommon.DeployParms parms = deployEntry.getValue();
        		parms.layoutClientSlots();
        	}
        }
        if (logger.isLoggable(Level.FINEST)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
    
    /**
     * Process (P6/P7) Memory and Processor DCM
     * @param lparOID - OID of the lpar (VirtualSystem)
     * @throws VSMException
     */
    protected void updateMemProcDCM (Long lparOID) throws VSMException {
		// Builds the system settings plus defined and current memory and processor RASDs from the
		// userInput fields, then commits them in one call. The values are used as they are, so any
		// defaulting done by processProcessorInput and processMemoryInput must happen before this
		// runs.
		final String METHODNAME = "updateMemProcDCM";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

        ResourceCachingService rcs = Services.getRCS();
		IManageableEndpoint lparMEP = MEUtils.getTargetMEP(lparOID.longValue());
		if (logger.isLoggable(Level.WARNING)) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, lparMEP.toString());
		}
		// This local hostMEP is derived from the partition and hides the field of the same name
		// for the rest of the method.
		IManageableEndpoint hostMEP = MEUtils.getHostMEP(lparMEP);
		if (logger.isLoggable(Level.WARNING)) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, hostMEP.toString());
		}
		// for DPSM, no pmMEP is created.
		IManageableEndpoint pmMEP = null;
		// For a DPSM-managed partition no platform manager endpoint is looked up, so pmMEP stays
		// null and an empty access string is passed on.
		if (!MEUtils.isDPSMManaged(lparMEP)) {
			pmMEP = MEUtils.getPlatformManagerMEP(hostMEP);
			if (logger.isLoggable(Level.WARNING)) {
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, pmMEP.toString());
			}
		}
		
		// The environment string follows isAIX: "aixlinux" when it is true and "os400" otherwise.
		String env = isAIX ? "aixlinux" : "os400";
		// get the ssh access key blob of the platform manager
		String sshAccessInfo = "";
		if (pmMEP != null) {
			// A failure reading the key is only logged. sshAccessInfo then stays empty and the
			// commit still goes ahead.
			try {
				ResourceInstance sshRSAP = RscUtils.getSSHRsap(pmMEP, null);
				Property accessInfoProp = sshRSAP.getProperty("AccessInfo");
				if (accessInfoProp != null &&
					accessInfoProp.getValue() != null) {
					sshAccessInfo = accessInfoProp.getValue();
				}
			} catch (Exception e) {
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception getting SSH RSAP", e);
			}
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "AccessInfo length =" + sshAccessInfo.length());
			}
		}
		
		ResourceInstance vssd = 
			MemProcResourceUtils.makeVirtualSystemSettings(lparMEP, env, false, "ded", false, sshAccessInfo, isHMCorDPSMHost(), hostMTMS);
		// Defined and current memory get the same minimum, assigned and maximum values, passed
		// twice each. Only the current memory RASD also gets the AME factor.
		ResourceInstance defMem = 
			MemProcResourceUtils.makeDefinedMemoryRASD (lparMEP,
				 false, userInputMinMem, userInputMem, userInputMaxMem, userInputMinMem,userInputMem, userInputMaxMem);		
		ResourceInstance curMem = 
			MemProcResourceUtils.makeCurrentMemoryRASD(lparMEP,
				 false, userInputMinMem, userInputMem, userInputMaxMem, userInputMinMem, userInputMem, userInputMaxMem,
                 userInputAmeFactor);		
		// the sharing priority only applies to uncapped shared processors
		int weight = -1;
		// The weight is passed only for uncapped shared processors. Capped or dedicated processors
		// get -1.
		if (isShared 
			&& userInputShareMode.equalsIgnoreCase("uncap")) {
			weight = userInputWeight;
		}		
		ResourceInstance defProc = 
			MemProcResourceUtils.makeDefinedProcessorRASD(lparMEP,
				isShared, userInputMinProcUnits, userInputProcUnits, userInputMaxProcUnits,
				userInputMinProc, userInputProc, userInputMaxProc, weight, "0", userInputProcCompatMode);
		ResourceInstance curProc = 
			MemProcResourceUtils.makeCurrentProcessorRASD(lparMEP,
				isShared, userInputMinProcUnits, userInputProcUnits, userInputMaxProcUnits,
				userInputMinProc, userInputProc, userInputMaxProc, weight, "0", userInputProcCompatMode);
		
		// Every RASD and the settings are committed together against the partition and its host,
		// using the same shared flag that built the processor RASDs.
		MemProcResourceUtils.commitResources(lparMEP, hostMEP, vssd,
			defProc, curProc, defMem, curMem, isShared, "0", false, isHMCorDPSMHost(), false, false, rcs);
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
    
    /* checks whether the processor values (such as min/max) are valid */
    protected void processProcessorInput (float minPerFloat, String instPU) throws VSMException {
		// Fills unset processor values with defaults and then checks how they relate to each
		// other. minPerFloat is the smallest processing-unit share per processor, and instPU is a
		// number string used as the default maximum for both processors and units.
		final String METHODNAME = "processorProcessorInput";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, hostMTMS);
		}

		// check if the processor values from the user are correct
		if (isShared) {
            String minPer = Float.toString(minPerFloat);
            // Default assigned units equal the assigned processors times the minimum share. For
            // example, 2 processors × 0.1 gives 0.2.
            float desiredPU = userInputProc * minPerFloat;
            // instPU must parse as a float, or NumberFormatException is thrown. The (int) cast
            // below truncates it when it is used as the default maximum processor count.
            float maxProcs = Float.parseFloat(instPU);
            
            // Temporarily default user input values
            if (userInputMinProc == 0) {
                userInputMinProc = 1; // set min procs to 1 by default
            }
            if (userInputMaxProc == 0) {
                userInputMaxProc = (int)maxProcs;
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
            
            // In this method an empty share mode defaults to uncapped, and an uncapped mode
            // without a weight gets 128.
            if (userInputShareMode.length() == 0) {
                userInputShareMode = "uncap";
            }
            if (userInputWeight == -1 &&
                    userInputShareMode.equalsIgnoreCase("uncap")) {
                userInputWeight = 128;
            }
                                
                // Worked example: minPer 0.1, instPU "4", assigned 2, nothing else given. The
                // defaults become 1, 4, 0.1, 0.2 and 4.0, and every check below passes. Note that
                // 4 < 4.0 is false, so the last check does not fire.
                if (userInputMinProc > userInputProc) {
                    String dft = "Minimum Processors is greater than Assigned";
                    String[] subs = {Long.toString(userInputMinProc), Long.toString(userInputProc)};
                    throw new VSMException(LogUtils.pMsgE("106",
                        subs, dft, CLASSNAME, METHODNAME));
                }
                
                if (userInputProc > userInputMaxProc) {
                    String dft = "Assigned Processors is greater than Maximum";
                    String[] subs = {Long.toString(userInputProc), Long.toString(userInputMaxProc)};
                    throw new VSMException(LogUtils.pMsgE("107",
                        subs, dft, CLASSNAME, METHODNAME));
                }
                
                if (userInputMinProcUnits > userInputProcUnits) {
                    String dft = "Minimum Processing Units is greater than Assigned";
                    String[] subs = {Float.toString(userInputMinProcUnits),
                                         Float.toString(userInputProcUnits)};
                    throw new VSMException(LogUtils.pMsgE("124",
                        subs, dft, CLASSNAME, METHODNAME));
                 }
                
                if (userInputProcUnits > userInputMaxProcUnits) {
                    String dft = "AssignedProcessing Units is greater than Maximum";
                    String[] subs = {Float.toString(userInputProcUnits),
                                         Float.toString(userInputMaxProcUnits)};
                    throw new VSMException(LogUtils.pMsgE("125",
                        subs, dft, CLASSNAME, METHODNAME));
                 }
                
                // Each processor count times the minimum share must not exceed its units. For
                // example, a minimum of 3 with minPer 0.1 needs at least 0.3 minimum units, or the
                // request fails with 108.
                if (((userInputMinProc*minPerFloat) > userInputMinProcUnits)) {
                    String[] subs = {Long.toString(userInputMinProc),
                                         minPer,
                                         Float.toString(userInputMinProcUnits)};   
                    String dft =
                        "Minimum Processors times " + subs[1] +
                        " cannot be greater than Minimum Processing Units.";

                    throw new VSMException(LogUtils.pMsgE("108",
                        subs, dft, CLASSNAME, METHODNAME));

                }
        
                // Each count must also be at least its units. For example, a minimum of 1
                // processor with 1.5 minimum units fails with 111.
                if (userInputMinProc < userInputMinProcUnits) {
                    String[] subs = {Long.toString(userInputMinProc),
                                         Float.toString(userInputMinProcUnits)};
                    String dft =
                        "Minimum Processors cannot be less than Minimum Processing Units.";

                    throw new VSMException(LogUtils.pMsgE("111",
                        subs, dft, CLASSNAME, METHODNAME));
                 }     
    
                if ((userInputProc*minPerFloat) > userInputProcUnits) {
                    String[] subs = {Long.toString(userInputProc),
                                         minPer,
                                         Float.toString(userInputProcUnits)};
                    String dft =
                        "Assigned Processors times " + subs[1] +
                        " cannot be greater than Assigned Processing Units.";

                    throw new VSMException(LogUtils.pMsgE("109",
                        subs, dft, CLASSNAME, METHODNAME));

                }
        
                if (userInputProc < userInputProcUnits) {
                    String[] subs = {Long.toString(userInputProc),
                                         Float.toString(userInputProcUnits)};
                    String dft =
                        "Assigned Processors cannot be less than Assigned Processing Units.";

                    throw new VSMException(LogUtils.pMsgE("112",
                        subs, dft, CLASSNAME, METHODNAME));

                 }
        
                if ((userInputMaxProc*minPerFloat) > userInputMaxProcUnits) {
                    String[] subs = {Long.toString(userInputMaxProc),
                                         minPer,
                                         Float.toString(userInputMaxProcUnits)};
                    String dft =
                        "Maximum Processors times " + subs[1] +
                        " cannot be greater than Maximium Processing Units.";

                    throw new VSMException(LogUtils.pMsgE("110",
                        subs, dft, CLASSNAME, METHODNAME));
                }
        
                if (userInputMaxProc < userInputMaxProcUnits) {
                    String[] subs = {Long.toString(userInputMaxProc),
                                         Float.toString(userInputMaxProcUnits)};
                    String dft =
                        "Maximum Processors cannot be less than Maximum Processing Units.";

                    throw new VSMException(LogUtils.pMsgE("113",
                        subs, dft, CLASSNAME, METHODNAME));
                }

		} else { // dedicated processors
				
				//  set up the default values if not specified otherwise
				if (userInputMinProc == 0) {				
					// For dedicated processors, an unset minimum and maximum both default to the
					// assigned count, so a request with only an assigned count always passes these
					// checks.
					userInputMinProc = userInputProc;
				}

				if (userInputMaxProc == 0) {
					userInputMaxProc = userInputProc;
				}

				if (userInputMinProc > userInputProc) {
					String dft = "Minimum Processors is greater than Assigned";
					String[] subs = {Long.toString(userInputMinProc),
                        Long.toString(userInputProc)};

					throw new VSMException(LogUtils.pMsgE("106",
						subs, dft, CLASSNAME, METHODNAME));

				}
	
				if (userInputProc > userInputMaxProc) {
					String dft = "Assigned Processors is greater than Maximum";
					String[] subs = {Long.toString(userInputProc),
                        Long.toString(userInputMaxProc)};

					throw new VSMException(LogUtils.pMsgE("107",
						subs, dft, CLASSNAME, METHODNAME));
				}
		}

	    if (logger.isLoggable(Level.FINER)) {
	        logger.exiting(CLASSNAME, METHODNAME, hostMTMS);
	    }
	    
    }
    
	// Returns the newest non-default processor compatibility mode, or null for the default, and
	// stores the result in userInputProcCompatMode. When the host is in a resilient system pool,
	// the mode must be supported by every host in that pool. Any exception is logged, and null is
	// returned with the field left at "default".
	protected String getProcCompatibility(IManageableEndpoint hostMEP) 
    		throws ResourceCachingException, VSMException, SystemPoolException {
    	final String METHODNAME = "getProcCompatibility";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }	
        
        // start with the default mode
        userInputProcCompatMode = "default";	            
        // Local copy from the endpoint passed in, which hides the hostName field. It is used only
        // in log text.
        String hostName = MEUtils.getMEName(hostMEP); 
        boolean usingPool = true; 
        ResourceInstance poolInst = null;
        try {       
            // 1. get a list of processor compatibility modes on the host (what the host can support)
            List<String> commonModes = new ArrayList<String>();
            commonModes = getProcModes(hostMEP);
            // Missing or unreadable capability data leads straight to the default mode.
            if ( commonModes == null || commonModes.size() == 0 ) { 
            	if (logger.isLoggable(Level.FINER)) {
            		logger.exiting(CLASSNAME, METHODNAME, "The target host does not have a list of compatible modes. "
        				+ "Setting lpar processor compatibility to default.");
            	}
                return null;
            } else {
            	if (logger.isLoggable(Level.FINEST)) {
            		logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "The initial list of modes is: " + commonModes);
            	}
            }

            // check whether the host supports only POWER6 modes (IBMi lpars do not support P6 proc compat modes)
            boolean isP6 = true;
            // The host counts as P6-only when every mode is "default", empty, or contains POWER6.
            // For example, [default, POWER6] is P6-only, and adding a POWER7 entry makes it not.
            for ( String mode : commonModes ) {
            	if (!mode.equalsIgnoreCase("default") 
            			&& !mode.contains("POWER6")
            			&& !mode.equals("")) {
            		isP6 = false;
            		break;
            	}
            }
            // Partitions with isAIX false on a P6-only host always get the default mode.
            if ( !isAIX && isP6 ) {
            	if (logger.isLoggable(Level.FINER)) {
            		logger.exiting(CLASSNAME, METHODNAME, "A P6 IBMi partition does not support processor compatibility mode. "
        				+ "Setting lpar processor compatibility to default.");
            	}
                return null;
            }

            // 2. get the Resilient System Pool instance corresponding to the host being created on (if any)
            ResourceReference[] refList = SystemPoolUtils.getSystemPoolFromHost
            			(Services.getRCS(), hostMEP);
            if ( refList == null || refList.length == 0) { 
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "No system pools found for host " + hostName);
                }
                usingPool = false;
            } else {
                // Only the first system pool reference is used, even if the host belongs to
                // several.
                poolInst = Services.getRCS().getResource(refList[0]);
            }
            // The pool must be resilient
            if (poolInst != null && !SystemPoolUtils.isResilient(poolInst)) {
                // A pool that is not resilient is treated as if the host were in no pool at all.
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "The system pool " + refList[0].getResourceName()
                           + " is not resilient.");
                }
                usingPool = false;
            }
            
            if (!usingPool) {
            	// 3. if host is not in a pool (or pool is not resilient), choose most recent common mode
            	String procMode = chooseProcCompatMode(commonModes);
            	// chooseProcCompatMode returns "" when only default or empty entries remain, and
            	// that case is reported as null.
            	if ( !procMode.equals("")) {
            		if (logger.isLoggable(Level.FINEST)) {
            			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
            					"Setting lpar processor compatibility to " + procMode);
            		}
            		userInputProcCompatMode = procMode;
            		if (logger.isLoggable(Level.FINER)) {
            			logger.exiting(CLASSNAME, METHODNAME, procMode);
            		}
            		return procMode;
            	} else {
            		if (logger.isLoggable(Level.FINER)) {
            			logger.exiting(CLASSNAME, METHODNAME, "The target host does not have a non-default compatible "
            				+ "mode. Setting lpar processor compatibility to default.");
            		}
            		return null;
            	}
            }

            // 4. get all hosts in the pool
            ResourceInstance[] hosts = SystemPoolUtils.getHostsFromSystemPool(RscUtils.getTargetOID(poolInst));
            // An empty or missing host list ends with the default mode rather than falling back to
            // the local host's modes.
            if ( hosts == null || hosts.length == 0 ) {
            	if (logger.isLoggable(Level.FINER)) {
            		logger.exiting(CLASSNAME, METHODNAME, "There are no hosts in the system pool " 
                       		+ refList[0].getResourceName());
            	}
                return null;
            }

            // 5. keep only the modes supported by every host in the pool
            for ( ResourceInstance host : hosts ) {
            	List<Integer> badModeIndexes = new ArrayList<Integer>();
            	List<String> hostModes = new ArrayList<String>();
            	// If a pool host's modes cannot be read, getProcModes returns null and the
            	// contains call below throws. The outer catch then turns that into the default
            	// result.
            	hostModes = getProcModes(MEUtils.getTargetMEP
            			(host.getResourceReference().getInternalId().longValue(), true));            	

        		// iterate over the list of common modes
            	for ( int i=0 ; i <  commonModes.size() ; i++ ) {
            		// check if the current host contains this mode
            		if ( !hostModes.contains(commonModes.get(i)) ) {
                		// note that this mode is incompatible
            			badModeIndexes.add(i);
            		}
            	}
        		// remove the incompatible modes from the common modes list
            	int numBadModes = badModeIndexes.size();
            	// Bad indexes are gathered in ascending order and removed from the highest down,
            	// so earlier removals do not shift the later ones. For example, [default, A, B, C]
            	// against a host with [default, B] drops index 3, then index 1, leaving [default,
            	// B].
            	for ( int i=numBadModes-1 ; i>=0 ; i-- ) {
            		int indexToRemove = badModeIndexes.get(i);
            		if (logger.isLoggable(Level.FINEST)) {
        	            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
        	            		"Removing " + commonModes.get(indexToRemove) + " from the list of common modes.");
            		}
            		commonModes.remove(indexToRemove);               		
            	}
        	    if (logger.isLoggable(Level.FINEST)) {
        		    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "The updated list of modes is: " + commonModes);
        	    }
            }
            // choose most recent mode
            String procMode = chooseProcCompatMode(commonModes);
        	// An intersection left with only default or empty entries skips this return and ends
        	// at the final null.
        	if ( !procMode.equals("")) {
        		if (logger.isLoggable(Level.FINEST)) {
        			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Setting lpar processor compatibility to " + procMode);
        		}
        		userInputProcCompatMode = procMode; 
        		if (logger.isLoggable(Level.FINER)) {
        			logger.exiting(CLASSNAME, METHODNAME, procMode);
        		}
        		return procMode; 
        	}
        } catch (Exception e) {
            if(logger.isLoggable(Level.WARNING)) {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
            }
        } 
        if (logger.isLoggable(Level.FINER)) {
        	logger.exiting(CLASSNAME, METHODNAME, "There was not a common proc compatibility mode in the pool. "
        		+ " Setting lpar processor compatibility to default.");
        }
        return null;
    }
    
	// Reads the Expression property of the host's first capability as comma-separated key=value
	// entries and splits the first one containing lparProcCompatModes on "/". For example,
	// "x=1,lparProcCompatModes=default/POWER6/POWER7" gives [default, POWER6, POWER7], in that
	// order, and chooseProcCompatMode relies on the order.
	private List<String> getProcModes(IManageableEndpoint hostMEP) throws VSMException, ResourceCachingException {
    	final String METHODNAME = "getProcModes";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, MEUtils.getMEName(hostMEP));
        }
        try {           	    
            // get the capabilities of the host
		    List<IManageableComponent> capabilities = Host.getCapabilities(hostMEP);
		    String Expression = MEUtils.getMEPropertyString(capabilities.get(0),
				    "Expression");		
		    if (logger.isLoggable(Level.FINEST)) {
			    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Expression Prop from Capabilities: " + Expression);
		    }	      
		    List<String> procModes = new ArrayList<String>();    
		    String[] parmList = Expression.split(",");		    
		    for ( String parm : parmList ) {
	    	    if (parm.contains("lparProcCompatModes")) {
	    	    	// An entry with nothing after "=" gives a one-element array. Then tokens[1]
	    	    	// throws, the catch logs it, and null is returned.
	    	    	String[] tokens = parm.split("=");
	    	    	String[] modes = tokens[1].split("/");
	    	    	for (String mode : modes ) {
	    	    		procModes.add(mode);
	    	    	}
	    	    	if (logger.isLoggable(Level.FINER)) {
	    	    		logger.exiting(CLASSNAME, METHODNAME, procModes);
	    	    	}
	    	    	return procModes;
	    	    }
		    }	    
        } catch (Exception e) {
            if(logger.isLoggable(Level.WARNING)) {
                logger.logp(Level.WARNING, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
            }
        }        	
        if (logger.isLoggable(Level.FINER)) {
        	logger.exiting(CLASSNAME, METHODNAME);
        }	
        // Null, rather than an empty list, signals that no mode entry was found or that reading
        // failed. Callers check for both null and empty.
        return null;
    }
    
    // Returns the last entry that is neither "default" (any case), empty, nor null, which is
    // treated as the newest. For example, [default, POWER6, POWER7, ""] gives POWER7. An empty
    // list or a list of only defaults gives "".
    private String chooseProcCompatMode(List<String> modes) {
    	final String METHODNAME = "chooseProcCompatMode";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, modes);
        }	
        String chosenMode = "";        
    	// the order of processor compatibility modes in the list parameter is assumed to be increasing
    	// start with the most recent mode and go backwards
    	int length = modes.size();
    	for (int i=length-1 ; i>=0 ; i--) {
    		String procMode = modes.get(i); 
    	    if (procMode != null &&
	       		!procMode.equalsIgnoreCase("default") &&
	       		!procMode.equals("")) {
	       	    	chosenMode = procMode;
	       	    	break;
    	    }
    	}
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, chosenMode);
        }	
    	return chosenMode;
    }
    
    /* checks whether the memory values (such as min/max) are valid */
    protected void processMemoryInput (long minmem) throws VSMException {
		// Defaults the memory maximum and raises the minimum to a floor, then checks that minimum
		// ≤ assigned ≤ maximum. Pool bounds and increments are not checked again here.
		final String METHODNAME = "processorMemoryInput";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, hostMTMS);
		}

		// check if the memory values user set are within bounds
		// didn't sort these to avoid forcing the user from going from the low end to the high end
		// if they specified all 3 values
			
		// if the memory max is zero, set it to be the same as the Assigned to save the user the extra work
		if (userInputMaxMem == 0) {
			// An unset maximum becomes the assigned value, so a request with only an assigned
			// value passes the order checks.
			userInputMaxMem = userInputMem;
		}
        
        // make sure the min memory is at least minmem
        if (userInputMinMem < minmem) {
            // The minimum is raised silently rather than rejected. For example, a minimum of 0
            // with minmem 256 becomes 256, and an assigned 128 then fails with 104.
            userInputMinMem = minmem;
        }

		if (userInputMinMem > userInputMem) {
			String dft = "Minimum Memory is greater than Assigned";
			String[] subs = {Long.toString(userInputMinMem),
                Long.toString(userInputMem)};

			throw new VSMException(LogUtils.pMsgE("104",
				subs, dft, CLASSNAME, METHODNAME));
		}

		if (userInputMem > userInputMaxMem) {
			String dft = "Assigned Memory is greater than Maximum";
			String[] subs = {Long.toString(userInputMem),
			Long.toString(userInputMaxMem)};

			throw new VSMException(LogUtils.pMsgE("105",
				subs, dft, CLASSNAME, METHODNAME));
		}

	    if (logger.isLoggable(Level.FINER)) {
	        logger.exiting(CLASSNAME, METHODNAME, hostMTMS);
	    }
	    
    }
    
	/**
	 * This allocates and processes the network cards and builds the tables
	 * of the allocated VNICS.
     * 
     * @param userInputVethAdapters
     *		list of the user input virtual ethernet adapters to process
     * @param vNicTable
     * 		table that maps the virtual net card names to VNIC info
     * @param vNicTable1
     * 		table that maps the virtual net card ids to VNIC info
     * @throws VSMException
     * 		general exception when doing a lookup on the object
     */
    protected void processNetworkInput_config (
        List<ResourceInstance> userInputVethAdapters,
        HashMap<String, VirtualNicInfo> vNicTable, HashMap<String, VirtualNicInfo> vNicTable1) throws VSMException {
		// Configures one virtual NIC per adapter on the host and records each result under the
		// adapter name in vNicTable and under its ID in vNicTable1. When the fields are passed in,
		// adapters set up before a failure are already recorded, so endTaskWithException's release
		// step covers them. A repeated name or ID replaces the earlier entry.
		final String METHODNAME = "processNetworkInput_config";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, hostMEP);
        }
        
        for (ResourceInstance ri : userInputVethAdapters) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "veth ri " + ri);
            }
            // perform the configuration of all of the Veths for the vios
            VirtualNicInfo vnicInfo = NVMUtils.configureNetwork(
                hostMEP.getObjectID(),
                ri.getResourceName(),
                null);
            // Logs vnicInfo.getMACAddress(), so the call expects configureNetwork to return a
            // VirtualNicInfo rather than null.
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                "riName " + ri.getResourceName() + " riId = " + ri.getResourceId() +
                " mac = " + vnicInfo.getMACAddress()); 
            }
            
            // set all of the additional vlans into the resource as well
            NVMUtils.updateRIWithAddlVlans(ri, vnicInfo);
            
            // add to the vnicTable and vnicTable1
            vNicTable.put(ri.getResourceName(), vnicInfo);
            // vNicTable1 is the table processNetworkInput_addToVS later uses to match adapters to
            // LAN endpoints on the new partition.
            vNicTable1.put(ri.getResourceId(), vnicInfo);
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
    
    // Writes the configured adapters into the new partition's DCM, then updates each matching LAN
    // endpoint's logical network with the adapter's primary PVID. lnewLparOID must be a decimal
    // number string, or Long.parseLong throws.
    protected void processNetworkInput_addToVS(String lnewLparOID, String newLparName, DeviceLabels deviceLabels,
    		                                   HashMap<String, VirtualNicInfo> vNicTable1) throws VSMException {
		final String METHODNAME = "processNetworkInput_addToVS";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, hostMTMS);
        }

        IManageableEndpoint lparMEP = MEUtils.getTargetMEP( Long.parseLong(lnewLparOID));
        // Each returned entry is a two-element array holding the adapter resource name (String)
        // and its VirtualNicInfo, in that order. The casts below rely on that order.
        List<Object[]> lanEPLookup =
            NVMUtils.updateVethsInDCM(lparMEP, deviceLabels, vNicTable1);
        
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "lanEPLookup = " + lanEPLookup);
        }
        // set the LAN endpoints to the lan instance
        for (Object[] lanEPInfo : lanEPLookup) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "riName = " + lanEPInfo[0]);
            }
            VirtualNicInfo vnicInfo = (VirtualNicInfo)lanEPInfo[1];
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "riName = " + lanEPInfo[0] + " vnicInfo " + vnicInfo);
            }
            String rName = (String)lanEPInfo[0];
            
            if (logger.isLoggable(Level.FINEST)) {
                logger.finest("mcAddr = " + vnicInfo.getMACAddress() +
                    " rName = " + rName);
            }
            // The LAN endpoint is found by adapter name on the new partition, and its internal ID
            // identifies the logical network to update.
            ResourceReference lanRef =
                NVMUtils.findLANEPWithName(rName, lparMEP);
        
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "lanInstance = " + lanRef);
            }
        
            // only the primary pvid is passed here
            NVMUtils.updateLogicalNetworkForVS(
                lanRef.getInternalId(),
                Integer.parseInt(((PhypVSHandle)vnicInfo.getHandle()).getPvid()),
                vnicInfo,
                newLparName,
                hostName);	
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
   	    	
    }

	// Unconfigures every recorded NIC by host, adapter name and MAC. A failure is logged and the
	// loop goes on, so one failed entry does not block the release of the rest. The table itself
	// is not cleared.
	protected void processNetworkInput_configErr(
	    HashMap<String, VirtualNicInfo> vNicTable) {
	    
	    // for each item in the table, unconfigure the network so the MAC can be reused
	    for (Map.Entry<String, VirtualNicInfo> es : vNicTable.entrySet()) {
	        try {
	            NVMUtils.unconfigureNetwork(
                    hostMEP.getObjectID(),
                    es.getKey(),
                    es.getValue().getMACAddress());
	        } catch (VSMException e) {
	            logger.logp(Level.SEVERE, CLASSNAME,
	                "processNetworkInput_configErr", "Exception: " + e.getLocalizedMessage());
	        }
	    }
	}
	
    /**
     * Populate the maps having VIO server client connection details
     * 
     * @param parms DeployParms for the device being manipulated
     * @throws VSMException If call to CLI failed
     */
    protected void setCreatedVSCSIServerAdapter(DeployParms parms)
            throws VSMException {
        // For each VIOS of the deployment, records the VSCSI server slot, vhost and client
        // connection the first time that VIOS is seen, and sets the deployment's client slot. A
        // VIOS already in serverAdapsCreated reuses the stored connection's client slot without a
        // new query.
        final String METHODNAME = "setCreatedVSCSIServerAdapter";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // partition block option: build the support for multiple VIOSs to use
        for (IManageableEndpoint viosMEP : parms.getViosMEPS()) {
            // The VIOS partition ID is the key for serverAdapsCreated and vhostsCreated.
            String viosID = ResourceUtils.getLparIDForLpar(viosMEP);

            List<StorageResourceUtils.VSCSISlotPair> slotPairs =
                    StorageResourceUtils.getVSCSISlotPairsForClient(newLparId,
                            viosMEP, true);
        
            // When slots were laid out in advance, the server slot paired with the expected client
            // slot is written back to the deployment. With several matching pairs, the last match
            // is kept.
            String predeterminedClientSlot = parms.getClientSlotForVIOS(viosMEP);
            if ( predeterminedClientSlot != null) {
                for ( StorageResourceUtils.VSCSISlotPair slotPair : slotPairs) {
                    if (slotPair.getClientSlot().equals(predeterminedClientSlot)) {
                        String serverSlot = slotPair.getServerSlot();
                        parms.setServerSlotForVIOS(viosMEP,serverSlot);
                    }
                }
            }
            // next - populate the various maps that are later used to track the adapter details.
            String adap = serverAdapsCreated.get(viosID);
            if (adap == null) {
                // The first visit needs exactly one slot pair and exactly one vhost for the new
                // partition on that VIOS. Zero or several of either stops with message 016.
                if (slotPairs.size() != 1) {
                    throw new VSMException(LogUtils.pMsgE(
                        "016",
                        null,
                        "Could not find server slot for lpar id on VIOS: " + newLparId +
                        " " + viosMEP, CLASSNAME, METHODNAME));
                }

                serverAdapsCreated.put(viosID, slotPairs.get(0).getServerSlot());

                List<String> vhosts =
                    StorageResourceUtils.getVSCSIVhostsForClient(newLparId, viosMEP);
                if (vhosts.size() != 1) {
                    throw new VSMException(LogUtils.pMsgE(
                        "016",
                        null,
                        "Could not find vhost for lpar id on VIOS: " + newLparId + " "
                             + viosMEP, CLASSNAME, METHODNAME));
                }
                
                vhostsCreated.put(viosID, vhosts.get(0));
                // add the client slot to the hashtable            
                String cSlot = slotPairs.get(0).getClientSlot();
                // the key combines the server slot and the VIOS
                String key = createKeyForVIOSConnectionsCreated(slotPairs.get(0).getServerSlot(), viosMEP);
                // The key uses the same server slot just stored in serverAdapsCreated, so the
                // reuse branch can rebuild it from that table.
                viosConnectionsCreated.put(key,
                      new Client2VIOSConnection (cSlot,
                          slotPairs.get(0).getServerSlot(), viosMEP));     

                parms.setIBMiClientSlot(cSlot);                
                // When no client slot was predetermined, move nextClientSlot
                // past the client slot that was used.
                if ( predeterminedClientSlot == null) {
                    // For example, with nextClientSlot 5, client slot "9" gives max(6, 10) = 10,
                    // and slot "3" gives 6. A slot string that is not a number throws
                    // NumberFormatException.
                    nextClientSlot = Math.max(nextClientSlot + 1, Integer.parseInt(cSlot) + 1);
                }
            } else {
            	String key = createKeyForVIOSConnectionsCreated(adap, viosMEP);
            	// A VIOS seen before always has a connection under this key, because the first
            	// visit stored both entries together.
            	parms.setIBMiClientSlot(viosConnectionsCreated.get(key).getClientSlot());   
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    } // END setCreatedVSCSIServerAdapter

    /**
     * Populate the maps having VIO server client connection details
     * 
     * @param parms DeployParms for the device being manipulated
     * @throws VSMException If call to CLI failed
     */
    protected void setCreatedVFCServerAdapter(DeployParms parms)
            throws VSMException {
        // For each VIOS of the deployment, reads the NPIV slot pairs of the new partition, counts
        // every client slot once, picks the pair that holds the deployment's first volume, and
        // records it as an NPIV connection. At least one pair is required, or the task stops with
        // 016.
        final String METHODNAME = "setCreatedVFCServerdapter";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        // partition block options: build the support for multiple VIOSs to use.
        for (IManageableEndpoint viosMEP : parms.getViosMEPS()) {
            List<StorageResourceUtils.VFCSlotPair> slotPairs =
                    StorageResourceUtils.getVFCSlotPairsForClient(newLparId,
                            viosMEP, true);
    
            if (slotPairs.size() == 0) {
                throw new VSMException(LogUtils.pMsgE(
                        "016",
                        null,
                        "Could not find server slot for lpar id on VIOS: " + newLparId +
                        " " + viosMEP, CLASSNAME, METHODNAME));
            }
            
       
           // to support multiple VIO servers
           for (StorageResourceUtils.VFCSlotPair slotPair : slotPairs) {
               String cSlot = slotPair.getClientSlot();
                // For example, pairs with client slots "10" and "11" and nextClientSlot 5 give 11,
                // then 12. A slot already listed in npivConnectionsCreated does not move the
                // counter again.
                if (!npivConnectionsCreated.contains(cSlot)) {
                    npivConnectionsCreated.add(cSlot);
                    // move nextClientSlot past the client slots already in use
                    nextClientSlot = Math.max(nextClientSlot + 1, Integer.parseInt(cSlot) + 1);
                }
            }

            StorageResourceUtils.VFCSlotPair slotPair4DeployParms = null;
            List<ResourceInstance> volumes = parms.getVolumes();
            if (volumes != null && volumes.size() > 0) {
                // The first pair whose volumes include the deployment's first volume, matched by
                // resource ID, is chosen. The inner break leaves only the volume loop, and the
                // outer check ends the pair loop.
                for (StorageResourceUtils.VFCSlotPair slotPair : slotPairs) {
                    ResourceReference vols4Slot[] = slotPair.getVolumes();
                    // vols4Slot is the set of volumes on this client
                    if (vols4Slot != null && vols4Slot.length > 0) {
                        for (ResourceReference currentVol : vols4Slot){
                            // look for the slot pair holding the first volume of the deploy
                            if (currentVol.getResourceId().equals(volumes.get(0).getResourceId())) {
                                slotPair4DeployParms = slotPair;
                                break;
                            }
                        }
                    }
                    if (slotPair4DeployParms != null) {
                    	break;
                    }
                }     
            }         
            // With no volumes in the deployment or no match, the first pair is used and a warning
            // is logged.
            if ( slotPair4DeployParms == null ) {
                    	// default to first slotpair
                        if ( logger.isLoggable(Level.WARNING) ) {
                        	logger.warning(CLASSNAME + METHODNAME + " Defaulting to 1st VFCSlotPair");
                        }
                    	slotPair4DeployParms = slotPairs.get(0);
             } 
            
            String cSlot =  slotPair4DeployParms.getClientSlot();
            // the key combines the server slot and the VIOS
            String key = createKeyForVIOSConnectionsCreated(slotPair4DeployParms.getServerSlot(), viosMEP);
            // The key uses the chosen pair's server slot and the VIOS. A later deployment that
            // picks the same pair replaces this entry.
            viosConnectionsCreated.put(key,
                new Client2VIOSConnection(cSlot, slotPair4DeployParms.getServerSlot(), viosMEP, true));
            parms.setIBMiClientSlot(cSlot);
        }
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    } // END setCreatedVFCServerAdapter
		
    /**
     * Perform rollback logic common to all VS type
     * 
     * @param errorMsgs
     * 			append any error messages to this list
     * @return true if rollback was successful
     * @throws VSMException
     */
    protected boolean rollbackCommon(StringBuffer errorMsgs) throws VSMException {
		// Detaches the SAN disk groups from the VIOSs they were attached to, removes orphaned
		// volumes from the primary group, and then deletes the primary group. Failures are
		// appended to errorMsgs and reported through the return value. Calls made outside the try
		// blocks, such as the VIOS listing or the volume removal, can still throw VSMException.
		final String METHODNAME = "rollbackCommon";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        boolean rollbackOK = true;
        // Maps a disk group resource ID to the VIOS resources that must detach from it, so each
        // group is detached in one call.
        Hashtable<String, List<ResourceInstance>> detachVMDHash = new Hashtable<String, List<ResourceInstance>>();
        List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
       
        // collect the VIOSs attached to each disk group
        for (IManageableEndpoint viosMEP: viosMEPs) {
        	logger.warning("ROLLBACK: Processing VIOS  " + MEUtils.getMEName(viosMEP) );
        	String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
            // sanDiskGroupsAttached is keyed by VIOS partition ID. A VIOS with no entry has
            // nothing to detach.
            ResourceInstance diskGroupAttached =
            		   sanDiskGroupsAttached.get(viosID);
            if (diskGroupAttached != null) {
           	    // First create a collection of all of the vioss per diskgroup that need detached
           	    List<ResourceInstance> detachVIOSsForDG = detachVMDHash.get(diskGroupAttached.getResourceId());
           	    if (detachVIOSsForDG==null) {
           	    	detachVIOSsForDG = new Vector<ResourceInstance>();
           	    }
                ResourceInstance viosRsc = ResourceUtils.getResource(Services.getRCS(),
                    new ResourceReference(null, viosMEP.getGUID(), viosMEP.getResourceType()));
                boolean found = false;
                // Duplicate VIOS resources are skipped by comparing resource IDs without regard to
                // case.
                for (ResourceInstance detachVIOSForDG : detachVIOSsForDG) {
                	if (detachVIOSForDG.getResourceId().equalsIgnoreCase(viosRsc.getResourceId())) {
                    	found = true;
                    	break;
                    }
                }
                if (!found) {
                    detachVIOSsForDG.add(viosRsc);
                }
                detachVMDHash.put(diskGroupAttached.getResourceId(), detachVIOSsForDG);
            }	
        } // END for(viosMEP)
        
        // remove the orphaned storage volumes from the primary disk group
        if (!orphanedStorageVolumes.isEmpty() && primaryDG != null) {
        	// Runs before the detach step, and only when there are orphaned volumes and a primary
        	// group exists.
        	StorageResourceUtils.removeVolumesFromDiskGroup(orphanedStorageVolumes, primaryDG);
        }
        
    	// Cleared only when a detach fails or times out, so the primary group is not deleted while
    	// still attached. A missing storage service leaves it set, and the delete step then
    	// reports the service as missing again.
    	boolean canDeleteDG = true;
    	for (Map.Entry<String, List<ResourceInstance>> entry : detachVMDHash.entrySet()) {
    		String dgGUID = entry.getKey();
            ResourceInstance diskGroupAttached =
            		        ResourceUtils.getResource(Services.getRCS(), new ResourceReference(null, dgGUID, "DiskGroup"));
    	    List<ResourceInstance> vioss = entry.getValue();
               
        	// The group is read again from the cache by GUID. If it is no longer found, or no VIOS
        	// was collected for it, that group is skipped without marking a failure.
        	if (diskGroupAttached != null && vioss != null && !vioss.isEmpty()) {
        	    ResourceInstance viosRscs[] = new ResourceInstance[vioss.size()]; 
        	    for (int q = 0 ; q < vioss.size(); q++) {
        	    	viosRscs[q] = vioss.get(q);
        	 	}
                
        	// detach from the disk group
                StorageVirtualizerServices svs = Services.getStgVirtualizerService();
                if (svs == null) {
                    rollbackOK = false;
                    String trnsMsg1 = LogUtils.pMsgE("142", null,
                       "ROLLBACK: StorageManager service is not running.",
                        CLASSNAME, METHODNAME);
                    String trnsMsg2 = LogUtils.pMsgE("552", new String[]{
                        "unknown"}, FAILED_DELETE_SAN_DISK_GROUP, CLASSNAME, METHODNAME);              

                    if (vsmContext.getWriteLogs() && activationContext != null) {
                        activationContext.logMessage(trnsMsg1, 50, hostMEP);
                        activationContext.logMessage(trnsMsg2, 50, hostMEP);
                    }
                    errorMsgs.append(Constants.NEWLINE).append(trnsMsg1).append(Constants.NEWLINE).append(trnsMsg2);
                } else {           
        	        try {
                        logger.warning("ROLLBACK: Attempting to detach SAN disk group: " +
                        diskGroupAttached.getResourceName());

                        SVSDetachVMDSemanticsObject detachSemObj =
                             new SVSDetachVMDSemanticsObject(viosRscs, diskGroupAttached);
                        SVSExecutionContext svsContext =
                            new SVSExecutionContext(activationContext, LogUtils.getLocale());
                        Future<ResourceInstance> detachDiskTask =
                            svs.detachVirtualMultiDisk(detachSemObj, svsContext);
                        // Blocks for up to 3600 seconds, which is the 60 minutes quoted in message
                        // 145.
                        detachDiskTask.get(
                            3600L,
                            TimeUnit.SECONDS);
                        logger.warning("ROLLBACK: Completed detach SAN disk group: " +
                            diskGroupAttached.getResourceName());
                    } catch (TimeoutException te) {
                        // After a timeout the detach may still be running, so the delete step is
                        // blocked as well.
                        canDeleteDG = false;
                    	rollbackOK = false;
                   	    String trnsMsg1 = LogUtils.pMsgE("145", new String[]{
                            "60"},
                            "ROLLBACK: Storage Manager operation did not complete in 60 minutes.",
                            CLASSNAME, METHODNAME);
                        String trnsMsg2 = LogUtils.pMsgE("552", new String[]{
                            buildStgCntlerVolumePairs(primaryDG)}, FAILED_DELETE_SAN_DISK_GROUP,
                            CLASSNAME, METHODNAME);              

                        if (vsmContext.getWriteLogs() && activationContext != null) {
                            activationContext.logMessage(trnsMsg1, 50, hostMEP);
                            activationContext.logMessage(trnsMsg2, 50, hostMEP);
                        }
                        errorMsgs.append(Constants.NEWLINE).append(trnsMsg1).append(Constants.NEWLINE).append(trnsMsg2);   
                       
        				logger.log(te, this, 2059, new Object[]
        					{viosRscs , diskGroupAttached , newLparId, errorMsgs.toString()});
        				
                    } catch (Exception e) {
                        canDeleteDG = false;
                    	rollbackOK = false;
                        String trnsMsg = LogUtils.pMsgE("552", new String[]{
                            buildStgCntlerVolumePairs(primaryDG)}, FAILED_DELETE_SAN_DISK_GROUP,
                            CLASSNAME, METHODNAME);                                        
                        if (vsmContext.getWriteLogs() && activationContext != null) {
                            activationContext.logMessage(e.getLocalizedMessage(), 50, hostMEP);
                            activationContext.logMessage(trnsMsg, 50, hostMEP);
                        }
                        errorMsgs.append(Constants.NEWLINE).append(e.getLocalizedMessage()).append(Constants.NEWLINE)
                        .append(trnsMsg);
                        
                        logger.log(Level.WARNING,
                            "ROLLBACK: Unable to detach the disk group " +
                            diskGroupAttached + "from VIOSs " + viosRscs.toString()  + ".  Error: " 
                            + e.getMessage(), e);
        				logger.log(e, this, 2073, 
        						new Object[]{viosRscs, diskGroupAttached, newLparId, errorMsgs.toString()});
                    } 
                } // END else svs != null
        	} // END if diskGroupAttached != null
        } // END for ...each Disk Group
        
        // Deletion needs a primary group and no failed detach. The storage service is looked up
        // again here, separately from the detach loop.
        if (canDeleteDG && primaryDG != null) {
            StorageVirtualizerServices svs = Services.getStgVirtualizerService();
            if (svs == null) {
                rollbackOK = false;
                String trnsMsg1 = LogUtils.pMsgE("142", null,
                    "ROLLBACK: StorageManager service is not running.",
                    CLASSNAME, METHODNAME);
                String trnsMsg2 = LogUtils.pMsgE("552", new String[]{
                    "unknown"}, FAILED_DELETE_SAN_DISK_GROUP, CLASSNAME, METHODNAME);              
                if (vsmContext.getWriteLogs() && activationContext != null) {
                    activationContext.logMessage(trnsMsg1, 50, hostMEP);
                    activationContext.logMessage(trnsMsg2, 50, hostMEP);
                }
                errorMsgs.append(Constants.NEWLINE).append(trnsMsg1).append(Constants.NEWLINE).append(trnsMsg2);
            } else {
                // do the actual delete
                try {
                    logger.warning("ROLLBACK: Attempting to delete SAN disk group: " +
                    primaryDG.getResourceName());
                    
                    // delete the disk group
                    SVSExecutionContext svsContext =
                       new SVSExecutionContext(activationContext, LogUtils.getLocale());
                    SVSDeleteVMDSemanticsObject semObject =
                    new SVSDeleteVMDSemanticsObject(primaryDG);	    
                    Future<Boolean> deleteDiskTask =
                    svs.deleteVirtualMultiDisk(semObject, svsContext);
                    Boolean result = deleteDiskTask.get(
                    3600L,
                    TimeUnit.SECONDS);

                    // A false result is only logged and leaves rollbackOK unchanged. A null result
                    // counts as a failure.
                    if (result != null) {
                        if (result.booleanValue() == true) {
                            logger.warning("ROLLBACK: Completed delete SAN disk group: " +
                               primaryDG.getResourceName());
                        } else {
                            logger.warning("ROLLBACK: Boolean returned by SVS is false");
                        }
                    } else {
                    	rollbackOK = false;
                        logger.warning("ROLLBACK: Boolean returned by SVS is null");
                    }
                } catch (TimeoutException te) {
                    rollbackOK = false;
                    String trnsMsg1 = LogUtils.pMsgE("145", new String[]{
                        "60"},
                        "ROLLBACK: Storage Manager operation did not complete in 60 minutes.",
                        CLASSNAME, METHODNAME);
                    String trnsMsg2 = LogUtils.pMsgE("552", new String[]{
                        buildStgCntlerVolumePairs(primaryDG)}, FAILED_DELETE_SAN_DISK_GROUP,
                        CLASSNAME, METHODNAME);              

                    if (vsmContext.getWriteLogs() && activationContext != null) {
                        activationContext.logMessage(trnsMsg1, 50, hostMEP);
                        activationContext.logMessage(trnsMsg2, 50, hostMEP);
                    }
                    errorMsgs.append(Constants.NEWLINE).append(trnsMsg1).append(Constants.NEWLINE).append(trnsMsg2);
                     
    				logger.log(te, this, 2129, new Object[]
    					{primaryDG, newLparId, errorMsgs.toString()});
                } catch (Exception e) {
                	rollbackOK = false;
                    String trnsMsg = LogUtils.pMsgE("552", new String[]{
                        buildStgCntlerVolumePairs(primaryDG)},  FAILED_DELETE_SAN_DISK_GROUP,
                        CLASSNAME, METHODNAME);                                        
                    if (vsmContext.getWriteLogs() && activationContext != null) {
                        activationContext.logMessage(e.getLocalizedMessage(), 50, hostMEP);
                        activationContext.logMessage(trnsMsg, 50, hostMEP);
                    }
                    errorMsgs.append(Constants.NEWLINE).append(e.getLocalizedMessage()).append(Constants.NEWLINE)
                    .append(trnsMsg);
                    logger.log(Level.WARNING,
                    "ROLLBACK: Unable to delete the disk group " + primaryDG + ".  Error: " 
                         + e.getMessage(), e);
    				logger.log(e, this, 2140, new Object[]
    					{primaryDG, newLparId, errorMsgs.toString()});
                } 
            } // END else svs != null
        } // END if primaryDG != null 
        
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, rollbackOK);
        }
        
        return rollbackOK;
    } // END rollbackCommon
    
    // Joins the server slot and the VIOS object ID with one space. For example, slot "12" and
    // object ID 345 give "12 345". VSCSI and NPIV connections share this key form.
    protected String createKeyForVIOSConnectionsCreated(String slot, IManageableEndpoint viosMEP) throws VSMException {
    	return slot + " " + viosMEP.getObjectID();
    }
    
    
    /**
     * Function:  Get a storage controller/pool and volume name for each volume in a diskGroup   
     * @param dg disk group (ResourceInstance)
     * @return String
     * @throws VSMException
     */
    protected String buildStgCntlerVolumePairs(ResourceInstance dg) throws VSMException {
        // Lists each SAN volume in the disk group as display name "/" pool name, separated by ",
        // ". For example: "vol1/poolA, vol2/poolB". A null group gives "".
        final String METHODNAME = "buildStgCntlerVolumePairs";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, dg);
        }
        StringBuffer buf = new StringBuffer();
        if (dg == null) { return buf.toString(); }
              
        StorageVirtualizerServices svs = Services.getStgVirtualizerService();
        List<ResourceReference> dgSvs = StorageResourceUtils.getSANVolumesForDiskGroup(dg.getResourceReference());
        try {
        	if (dgSvs != null) {
                for (ResourceReference dgSvRef : dgSvs) {
	                ResourceReference poolRef = StorageResourceUtils.getSANPoolForSANVolume(dgSvRef);
	                // The description array is read by position. Index 2 is compared with
	                // STORAGE_SYSTEM_POOL, which selects index 0 as the pool name; otherwise index
	                // 1 is used.
	                String stgDesc[] = svs.getStorageDescription(ResourceUtils.getResource(Services.getRCS(), poolRef));
	                boolean isStorageSystemPool = false;
                    if (stgDesc[2].equalsIgnoreCase("STORAGE_SYSTEM_POOL")) {
                        isStorageSystemPool = true;
                    }
                    String poolName = null;
                    if (!isStorageSystemPool) {
                    	poolName = stgDesc[1];
                    } else {         	
                        poolName = stgDesc[0];
                    }

	                ResourceInstance dgSV = ResourceUtils.getResource(Services.getRCS(), dgSvRef);
	                String volName = RscUtils.getDisplayName(dgSV);
	                if (buf.length() > 0) {
	                    buf.append(",").append(" ");
	                }
	                buf.append(volName).append("/").append(poolName);
                }
            }
        } catch (SVSException svse) {
            // Only SVSException is caught. It ends the loop, and the pairs built so far are still
            // returned. Other exceptions reach the caller.
            logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, svse.getLocalizedMessage(), svse);
        }
 
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, buf.toString());
        }
        return buf.toString();
    }
    
    // Finds resource instances matching the host's manufacturer, machine type, model and serial
    // number together with newLparId. Each one is removed either by deleting its endpoint and
    // waiting up to five minutes for the cached resource to disappear, or, when no endpoint is
    // found, by removing the cached resource directly.
    protected void removeStaleMEPAndRI(IManageableEndpoint hostMEP, boolean removeMEP) {
        final String METHODNAME = "removeStaleMEP";
        if (logger.isLoggable(Level.FINEST)) {
            logger.entering(CLASSNAME, METHODNAME, hostMEP);
        }
        ResourceCachingService rcs = Services.getRCS();

        ResourceInstance[] staleRIs = null;
        String manufacturer = null;
        String machineType = null;
        String model = null;
        String serialNumber = null;        
        Property tempProp = hostMEP.getProperty("Manufacturer", java.util.Locale.getDefault());
        if (tempProp != null) {
        	manufacturer = tempProp.getValue();
        }
        tempProp = hostMEP.getProperty("MachineType", java.util.Locale.getDefault());
        if (tempProp != null) {
        	machineType = tempProp.getValue();
        }
        tempProp = hostMEP.getProperty("Model", java.util.Locale.getDefault());
        if (tempProp != null) {
        	model = tempProp.getValue();
        }
        tempProp = hostMEP.getProperty("SerialNumber", java.util.Locale.getDefault());
        if (tempProp != null) {
        	serialNumber = tempProp.getValue();
        }
        // All four identity values are needed. If any is missing, only a warning is logged and
        // nothing is removed.
        if (manufacturer != null && machineType != null && model != null && serialNumber != null) {
            staleRIs = checkExistence(manufacturer, machineType, model, serialNumber,
    			newLparId);
	        if (staleRIs != null) {
	            for (ResourceInstance staleRI : staleRIs) { 
	            	logger.warning("Stale LPAR resource instance: " + staleRI.getResourceReference());
	                IManageableEndpoint staleMEP = null;
	                try {
		                // With removeMEP false, staleMEP stays null and the cached resource is
		                // removed directly. A failed endpoint lookup leads to the same path.
		                if (removeMEP) {
		    	            // get MEP for stale resource instance
		                    staleMEP = RscUtils.getMepByGuid(staleRI.getResourceReference());
		                }
	                } catch (Exception e) {
	                    logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Could not get MEP for stale resource instance " +
	                        "due to Exception for: " + staleRI.getResourceReference(), e);                    
	                }
	                try {
	                	if (staleMEP != null) {
	                		// if MEP related and exists, remove the managed resource and endpoint 
	                        staleMEP.delete();
	                        boolean removed = false;
	                        long timeout = 300000; // allow 5 minutes to get removed
	                        // 300000 / 60000 gives 5 checks. Each check runs before its one-minute
	                        // sleep, so a resource already gone ends the wait at once.
	                        for (int i=0 ; i<timeout/60000 ; i++) {
		                        try {
		                        	// check if the RI removal was a success
		                            ResourceReference tmp = rcs.getResourceReference(staleRI.getResourceReference());
		                            if (tmp == null) {
		                            	// its been removed, exit
		                            	removed = true;
		                            	break;
		                            }
		                            // still exists, sleep a minute
		                            Thread.sleep(60000);
		                        } catch (Exception e) {
		                            // An exception during a check is logged at FINEST, and that
		                            // round skips its sleep. An interrupt during the sleep is
		                            // swallowed the same way.
		                            if (logger.isLoggable(Level.FINEST)) {
		                                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, e.getLocalizedMessage());                    
		                            }      
		                        }
	                        }
	                        if (!removed) {
	                        	logger.warning("The stale LPAR resource instance was not removed after 5 minutes for:"
	                                        + staleRI.getResourceReference());
	                        }
	                	} else {
	                		// only remove the managed resource
	            			logger.warning("Could not get MEP for stale resource instance, MEP is null for : " + staleRI.getResourceReference());
		                    rcs.removeResource(staleRI.getResourceReference());
	                	}
	                } catch (Exception e) {
							// A failure while deleting or removing one stale resource is logged,
							// and the loop moves on to the next one.
							logger.log(e, this, 10000,
									new String[]{"Could not get MEP for stale resource instance due to Exception for: " + staleRI.getResourceReference()});                              
	                }
	            }      
	        }
        } else {
            logger.warning("Manufacturer or MachineType or Model or SerialNumber is null for host: " + hostMEP);
        }   
        if (logger.isLoggable(Level.FINEST)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
    
    // Marks the UUID as blocked. The synchronized block holds the map's own monitor, so the
    // containsKey check and the put cannot interleave with another task's call. Blocking an
    // already blocked UUID changes nothing.
    public static void blockReservedStorageDeviceUuid(String rsdUuid) {
    	synchronized(blockReservedStorageDeviceMap) {
    		if (!blockReservedStorageDeviceMap.containsKey(rsdUuid)) {	
    			blockReservedStorageDeviceMap.put(rsdUuid, true);
    		}
    	}
    }
    
    // Removes the block and returns true only if the UUID was blocked. A second call for the same
    // UUID returns false.
    public static boolean unblockReservedStorageDeviceUuid(String rsdUuid) {
    	boolean returnValue = false;
    	
    	Boolean theValue = null;
    	synchronized (blockReservedStorageDeviceMap) {
    		theValue = blockReservedStorageDeviceMap.remove(rsdUuid);
    	}
    		
    	if (theValue !=  null) {
    		returnValue = true;
    	}
    	
    	return returnValue;
    }
    
}
