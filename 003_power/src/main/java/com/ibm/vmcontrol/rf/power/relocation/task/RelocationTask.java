/*
 * Runs the relocation of one virtual server from a source host to a target host as an abstract
 * task, and leaves validation, the move itself, source lookup, MSP handling and inventory
 * collection to subclasses. init resolves the server, its operating system, appliance and workload
 * OIDs and both hosts, and refuses a pending deploy cleanup or identical source and target. canRun
 * reserves both hosts, run repeats validate and relocate until success or retries run out, and end
 * releases the hosts and moves the status into a completed state. Every status change goes through
 * setStatus, whose handlers update progress, operating state, disk groups, the job log and events.
 * The class is itself a Timer, so its timeout task runs on the timer's own thread and changes the
 * same status and error fields as the thread in run.
 */
package com.ibm.vmcontrol.rf.power.relocation.task;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.ServerResource;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.rm.services.relocation.utilities.RelocationHelper;
import com.ibm.director.vmc.relocation.client.RelocationDataException;
import com.ibm.director.vmc.relocation.client.events.EmitVmcRelocationEvents;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.Lpar;
import com.ibm.vmcontrol.rf.power.lifecycle.pools.PowerSystemPoolTool;
import com.ibm.vmcontrol.rf.power.mobility.IMobilityTask;
import com.ibm.vmcontrol.rf.power.mobility.MobilityHost;
import com.ibm.vmcontrol.rf.power.mobility.MobilityManager;
import com.ibm.vmcontrol.rf.power.mobility.MobilityUtilities;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PartitionDiskGroups;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PowerUtilities;
import com.ibm.vmcontrol.rf.power.storage.DeployCleanupUtilities;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The annotation only carries a license notice string for the class; it has no effect on behavior.
 */
@Copyright("\n\n" +
		"Licensed Materials - Property of Example Vendor\n\n" +
		"(C) Copyright Example Vendor 2012 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Example Vendor.\n\n\n")
public abstract class RelocationTask extends Timer implements IMobilityTask {
	
	/**
	 * Used as the source class name in every log call of this file, including the inner timer
	 * class.
	 */
	private static final String CLASSNAME = RelocationTask.class.getName();
	private static final CommonLogger logger = 
		new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	/**
	 * System property read by getRelocationTimeout; its value is in minutes and applies both to
	 * the per-attempt timer and to timerWait.
	 */
	public static final String RELOCATION_TIMEOUT_PROP =
		"com.ibm.vmcontrol.rf.power.relocation.timeoutMinutes";
	/**
	 * Default of 240 minutes, used when the timeout property is absent or not an integer.
	 */
	public static final int RELOCATION_TIMEOUT_MINUTES = 4 * 60;
		
	/**
	 * Read once in the constructor through Integer.getInteger, so a change to the property only
	 * affects tasks built afterwards.
	 */
	private static final String MAX_RETRIES_PROP =
		"com.ibm.vmcontrol.rf.power.relocation.maxRelocationRetries";
	/**
	 * Default retry limit: with 3, shouldRetry allows retry indexes 1, 2 and 3, so at most four
	 * attempts in total.
	 */
	private static final int MAX_RETRIES = 3;
	
	private static final String RETRY_INTERVAL_PROP =
		"com.ibm.vmcontrol.rf.power.relocation.relocationRetryIntervalSeconds";

	protected static final String MSP_QUEUE_PROPERTY_NAME =
		"com.ibm.vmcontrol.rf.power.relocation.MspQueue";

	/**
	 * Default pause between attempts in seconds, multiplied by 1000 before Thread.sleep in run.
	 */
	private static final int RETRY_INTERVAL_SEC = 120;
		
	/**
	 * Message-id suffix letters that jobLog checks with endsWith to pick a job-log severity.
	 */
	private static final String CONSTANT_I = "I";
	private static final String CONSTANT_W = "W";
	private static final String CONSTANT_E = "E";

	protected Boolean m_isIBMi;
	// pool based or drop down operation
	private boolean m_poolBased;
	
	// virtual server
	private long m_vsOID;
	/**
	 * Cached server resource, null before init and again after initWait; the display, name and
	 * GUID accessors depend on it.
	 */
	private ResourceInstance m_vs;
	private String m_vsUniqueId;

	// guest operating system
	private long m_osOID;
	
	// virtual appliance
	private long m_vaOID = -1;
	
	// workload
	private long m_workloadOID;

	// source
	protected MobilityHost m_sourceHost;
	
	// target
	private long m_targetOID;
	/**
	 * Resolved in init from m_targetOID and cleared by initWait, so code that dereferences it
	 * needs init to have run since the last wait.
	 */
	protected MobilityHost m_targetHost;
	
	// relocation properties
	private RelocationProperties m_props;
	
	// job execution context
	private IActivationContext m_context;
	
	// job locale
	private Locale m_locale;
	
	// current status
	private MobilityStatus m_status;
	
	// job level progress
	private RelocationProgress m_jobProgress;
	
	// individual relocation progress
	private int m_progress;
	
	// individual relocation start
	private long m_start;
	
	// operating state while being relocated
	private int m_savedOperatingState;
	
	// disk groups to detach from the target on failure or from the source on success
	private PartitionDiskGroups m_diskGroups;
	
	// current status and error message
	private String m_errorMsg;
	/**
	 * Starts as a single space in the constructor rather than null and is replaced through
	 * setCurrentActionMsg.
	 */
	private String m_currentActionMsg;
	
	// retry data
	private int m_retryIndex;
	/**
	 * Seconds to sleep between attempts, from the retry interval property or 120.
	 */
	private int m_retryInterval;
	/**
	 * Upper bound for m_retryIndex checked by shouldRetry; subclasses can replace it through
	 * setMaxRetries.
	 */
	private int m_maxRetries;
	
	// relocation timer
	private TimerTask m_timerTask;
	
	// useful debugging information
	private List<String> m_summary;
	
	// Utilities to use for Storage related info
	private MobilityUtilities m_mobilityUtilities;
	
	/**
	 * Only records parameters and defaults; no resource is looked up until init, so the task can
	 * be built before its hosts are known to be available.
	 */
	public RelocationTask(boolean poolBased,
			long vsOID, long targetHostOID,
			RelocationProperties props, IActivationContext context,
			RelocationProgress progress)
			throws RelocationDataException {
		// relocation timer name is for debugging
		super("RelocationTimer");

		final String methodName = "RelocationTask()";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName,new Object[] {Boolean.valueOf(poolBased),
				Long.valueOf(vsOID), Long.valueOf(targetHostOID) } );
		}
		
		// save task data
		this.m_poolBased = poolBased;
		
		// set resource OIDs
		this.m_vsOID = vsOID;
		// -1 marks an OID as not resolved; toString leaves such OIDs out and the completed-success
		// handler sends the topology event only when a workload was found.
		this.m_osOID = -1;
		this.m_vaOID = -1;
		this.m_workloadOID = -1;

		// determine target host OID
		this.m_targetOID = targetHostOID;
		
		// save job params
		this.m_props = props;
		this.m_context = context;
		
		// job locale
		this.m_locale = ThreadContextService.getLocale();
		
		// relocation job progress
		this.m_jobProgress = progress;
		
		// -1 means no operating state has been saved, which makes restoreOperatingState do
		// nothing.
		this.m_savedOperatingState = -1;
		
		// retry data
		m_retryIndex = 0;
		// Integer.getInteger falls back to the default when the property is missing or cannot be
		// parsed as an integer.
		m_retryInterval =
			Integer.getInteger(RETRY_INTERVAL_PROP,
					RelocationTask.RETRY_INTERVAL_SEC);
		m_maxRetries =
			Integer.getInteger(MAX_RETRIES_PROP, MAX_RETRIES);

		// initialize other misc data
		// status
		m_status = MobilityStatus.Waiting;
		m_currentActionMsg = " ";
		// Collects notable conditions during the task; dumpSummary prints them when the task ends.
		m_summary = new ArrayList<String>();
        // One instance per task: run records the storage volumes through it and end restores them
        // from it after a successful move.
        m_mobilityUtilities = new MobilityUtilities();
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName); 
		}
	}
	
    public long getVsOID() {
		return m_vsOID;
	}
	/**
	 * Returns an empty string while m_vs is null, so log and toString calls stay valid before init
	 * or after initWait.
	 */
	public String getVsDisplayName() {
		return (m_vs == null) ? "" : ResourceManager.getDisplayableName(m_vs);
	}
	public String getVsUniqueID() {
		return (m_vsUniqueId == null ? "" : m_vsUniqueId);
	}
	public String getVsName() {
		// Same empty-string fallback as the display name when no server resource is cached.
		return (m_vs == null) ? "" : m_vs.getResourceName();
	}
	public MobilityHost getSourceHost() {
		return m_sourceHost;
	}
	public MobilityHost getTargetHost() {
		return m_targetHost;
	}
	public MobilityStatus getStatus() {
		return m_status;
	}

	/**
	 * Only ResourceNotFoundException and RelocationDataException are caught; both record the
	 * message, set Error status and are rethrown as VSMException, while other VSMExceptions from
	 * the lookups propagate unchanged.
	 */
	public void init() throws com.ibm.sysmgt.vsm.common.core.VSMException {
		final String methodName = "init";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName); 
		}
		
		try {
			// virtual server
			m_vs = ResourceManager.getResource("Server", m_vsOID);
            m_vsUniqueId = RscUtils.getPropertyString(m_vs, "VirtualServerUniqueId");

			// operating system
			ResourceInstance os = ServerResource.getOperatingSystem(m_vs);
			m_osOID = -1;
			if ( os != null ) {
				m_osOID = ResourceManager.getOid(os);
			}
			
			// virtual appliance
			m_vaOID = -1;
			// Only the first related appliance and the first workload are kept; an empty or null
			// result leaves the OID at -1.
			ResourceInstance[] vas = ResourceManager.getRelatedResources(m_vs,
				"deployedAs",
				"VirtualAppliance");
			if ( ( vas != null ) && ( vas.length > 0 ) ) {
				m_vaOID = ResourceManager.getOid(vas[0]);
			}
			
			// workload
			m_workloadOID = -1;
			ResourceInstance[] workloads = ResourceManager.getRelatedResources(m_vs,
				"employs",
				"WorkloadInstance");
			if ( ( workloads != null ) && ( workloads.length > 0 ) ) {
				m_workloadOID = ResourceManager.getOid(workloads[0]);
			}

			// target host
			m_targetHost = MobilityHost.getHost(m_targetOID, this);

			// fail the task if a deploy cleanup is still pending for this LPAR
			boolean deployCleanupPending = DeployCleanupUtilities.checkHypervisorPlatformTags(MEUtils.getTargetMEP(
					m_vsOID));
			// When hypervisor tags show a pending deploy cleanup, the minutes until the cleanup
			// task runs go into both the job log and the exception message; the throw is caught
			// below, so the caller receives a VSMException.
			if (deployCleanupPending) {
				long minutes = DeployCleanupUtilities.getMinutesUntilCleanupTask(MEUtils.getTargetMEP(m_vsOID));
				if ( logger.isLoggable(Level.SEVERE) ) {
					logger.logp(Level.SEVERE, CLASSNAME, methodName,
						"##### " + "A deploy cleanup is still pending for this LPAR "
								+ m_vs.getResourceName()
								+ ", scheduled for " + minutes + " minutes"
								+ ", failing the task." );

				}
				jobLog("DNZVMP686E",
						getVsDisplayName(),
						m_targetHost.getDisplayName(),
						minutes);
				String msg =
					MobilityManager.loadMessage("DNZVMP686E",
							m_locale,
							getVsDisplayName(),
							m_targetHost.getDisplayName(),
							minutes);
				// This exception never leaves init directly; the RelocationDataException handler
				// turns it into Error status plus a VSMException.
				throw new RelocationDataException(msg, this.getClass().getName(),
						(short) 3);
			}
			
			// validate source and target
			long sourceHostOID = this.getSourceOID(m_vs);
			if ( sourceHostOID == m_targetOID ) {
				// Raise the exception
				if ( logger.isLoggable(Level.SEVERE) ) {
					logger.logp(Level.SEVERE, CLASSNAME, methodName,
						"##### " + "source and target have the same oid=" +
								sourceHostOID + toString() );
				}
				String msg =
					MobilityManager.loadMessage("DNZVMP669E",
							m_locale, this.getVsDisplayName(),
							m_targetHost.getDisplayName() );
				throw new RelocationDataException(msg, this.getClass().getName(),
						(short) 3); }
			
			// source host
			this.m_sourceHost = MobilityHost.getHost(sourceHostOID, this);
            
            // Obtain init-time cached values != lazyloading
            setCachedEncapsulatable();
            // The endpoint is found by the GUID property of m_vs, so m_vs must already be set, as
            // it is at this point.
            IManageableEndpoint lparMEP= RscUtils.getMepByGuid(this.getVsGUID());
            m_isIBMi = MobilityUtilities.isLparIBMi(lparMEP);
        }
		catch ( ResourceNotFoundException rnfe ) {
			if ( logger.isLoggable(Level.SEVERE) ) {
				logger.logp(Level.SEVERE, CLASSNAME, methodName,
					"##### " + "Unexpected exception:", rnfe);
			}
			setErrorMsg(rnfe.getLocalizedMessage());
			setStatus(MobilityStatus.Error);
			throw new com.ibm.sysmgt.vsm.common.core.VSMException(rnfe.getLocalizedMessage());
		}
		catch ( RelocationDataException rde ) {
			if ( logger.isLoggable(Level.SEVERE) ) {
				logger.logp(Level.SEVERE, CLASSNAME, methodName,
					"##### " + "Unexpected exception:", rde);
			}
			setErrorMsg(rde.getLocalizedMessage());
			setStatus(MobilityStatus.Error);
			throw new com.ibm.sysmgt.vsm.common.core.VSMException(rde.getLocalizedMessage());
		}
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName); 
		}
	}
	
	/**
	 * Drops the cached server and unregisters from both hosts so a waiting task holds no host
	 * registration; init must run again before canRun, which dereferences both hosts.
	 */
	public void initWait() {
		final String methodName = "initWait";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName); 
		}
		
		// disassociate cached resources
		m_vs = null;
		m_osOID = -1;
		m_workloadOID = -1;
		m_vaOID = -1;
		
		// unregister from source and target
		if ( m_sourceHost != null ) {
			m_sourceHost.unregister(this);
			m_sourceHost = null;
		}
		if ( m_targetHost != null ) {
			m_targetHost.unregister(this);
			m_targetHost = null;
		}
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName); 
		}
	}
	
	public boolean canRun() {
		final String methodName = "canRun";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName); 
		}
		
		// Both checks are evaluated before combining them, so each unavailable side gets its own
		// FINE log line and summary entry.
		boolean sourceAvailable = m_sourceHost.canBeSource(this);
		boolean targetAvailable = m_targetHost.canBeTarget(this);
		boolean run = ( sourceAvailable && targetAvailable );
		if ( ! run ) {
			if ( logger.isLoggable(Level.FINE) ) {
				if ( ! sourceAvailable ) {
					logger.logp(Level.FINE, CLASSNAME, methodName,
							summary("##### " + "source host is not available; will have to wait:" +
									toString()) ); 
				}
				if ( ! targetAvailable ) {
					logger.logp(Level.FINE, CLASSNAME, methodName,
							summary("##### " + "target host is not available; will have to wait:" +
									toString()) ); 
				}
			}
		}
		// Only when both sides are free are they started, source first and then target, which
		// claims them for this task.
		if ( run ) {
			m_sourceHost.startSource(this);
			m_targetHost.startTarget(this);
		}
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName, Boolean.valueOf(run)); 
		}
		return run;
	}
	
	/**
	 * Runs the whole attempt loop on the caller's thread; a failing attempt never escapes as an
	 * exception, it becomes error text and, once retries end, Error status.
	 */
	public final void run() {
		final String methodName = "run";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		
		// save individual relocation started whether an instant job or not
		m_start = System.currentTimeMillis();

		// loop until relocation succeeds/fails or should not be retried
		boolean done = false;
		// Tracks whether the latest attempt threw; it decides whether Error status is set once no
		// retry remains.
		boolean validateOrRelocateError = false;
		while ( ! done ) {
			try {
				// determine MSP
				processMsp();
				
				// log the retry attempt
				if ( isRetrying() ) {
					// On a retry the previous timer task is cancelled so the startTimer call below
					// schedules a fresh full timeout for this attempt; the Timer itself survives
					// because the status is not yet a completed one.
					if ( logger.isLoggable(Level.FINE) ) {
						logger.logp(Level.FINE, CLASSNAME, methodName,
								summary("##### " + "starting retry " + m_retryIndex +
										" of " + m_maxRetries +
										toString()) ); 
					}
					
					// cancel timer
					cancelTimer();
					
					// Informs the job log of the retry, for example retry 1 of 3 on the second
					// attempt.
					jobLog("DNZVMP668I",
							getVsDisplayName(), m_targetHost.getDisplayName(),
							Integer.valueOf(m_retryIndex), Integer.valueOf(m_maxRetries));
				}
				
				// start timer if starting initial relocation attempt
				long before = 0;
				// before stays 0 unless FINE logging is on, since it only feeds timing messages.
				if ( logger.isLoggable(Level.FINE) ) {
					before = System.currentTimeMillis();
				}
				
				// startTimer schedules only when no timer task is pending, so on the first attempt
				// it creates one and on a retry it replaces the one cancelled above.
				startTimer();
				
				// The memory size is looked up once and only when the MSP selector is enabled; if
				// no nonzero size is found m_vsSize stays null, which skips the selector
				// notifications and makes the next attempt look again.
				if ((this.m_vsSize == null) && isMspSelectorEnabled()) {
				   // Determine the size of the VS
				   getVsMemorySize();
				}
				
				// Notify MSP of future relocation, but only if we are going to be relocating an active LPAR
				if ((this.m_vsSize != null) && (isVsActive())) {
					// If the source MSP selector has a valid queue
					if (this.m_sourceHost.hasValidMoverServicePartitionSelector()) {
						// Notify MSP selector of future relocation
						this.m_sourceMspId = this.m_sourceHost.addRelocationToMoverServicePartitionSelector(this.getVsOID(), this.m_vsSize);
					}
					// If the destination MSP selector has a valid queue
					if (this.m_targetHost.hasValidMoverServicePartitionSelector()) {
						// Notify MSP selector of future relocation
						this.m_destinationMspId = this.m_targetHost.addRelocationToMoverServicePartitionSelector(this.getVsOID(), this.m_vsSize);
					}
				}
				
                // Determine storage volumes
                m_mobilityUtilities.determineStorageVolumes(this.getVsOID());
                
                // validate only if needed
				if ( isValidationRequired() ) {
					// Entering Validating runs handleValidatingStatus, which raises progress to
					// 25.
					setStatus(MobilityStatus.Validating);
					validateRelocate();
				}
		
                
				// now relocate the virtual server
				setStatus(MobilityStatus.Running);
                // setStatus ignores repeated values, so on a retry without validation the status
                // is still Running from the failed attempt and the running handler does not fire a
                // second time; after a failed validation, Validating then Running does fire it.
                relocate();
				
				// indicate a successful relocation
				setStatus(MobilityStatus.Success);
				// A success after earlier failures clears the flag so the loop end does not mark
				// Error.
				validateOrRelocateError = false;
				
				if ( logger.isLoggable(Level.FINE) ) {
					logger.logp(Level.FINE, CLASSNAME, methodName,
							summary("##### " + "cumulative validation and relocation took" +
									RelocationTask.timeTaken(before) +
									toString()) ); 
				}

				if (logger.isPerfLoggable())
				{
				   logger.createEndPerformanceObject(new Integer(-1),
				                                     null,
				                                     "ValidationAndRrelocation",
				                                     "EndTimeProvidedByCaller",
				                                     "RelocationTask time taken for cumulative ValidationAndRelocation: " +
				                                     RelocationTask.timeTaken(before) +
				                                     toString());
				}
				
			} // while performing validate and relocate operations
			catch (Throwable t) {
				// Any Throwable, including errors, is caught so one attempt cannot skip the retry
				// decision and inventory collection below.
				if ( logger.isLoggable(Level.SEVERE) ) {
					logger.logp(Level.SEVERE, CLASSNAME, methodName,
						"##### " + "relocation failed:" + toString() +
									" Unexpected exception:", t);
					this.summary("##### relocation failed: msg=" +
									t.getLocalizedMessage());
				}
				
				// set status message since status will be set when we decide
                // there will be no retry or this attempt is succesful
                setErrorMsg(t.getLocalizedMessage());
				// setErrorMsg appends only text not already present, so messages from several
				// attempts build up without duplicates.
				validateOrRelocateError = true;
			}
			
			
			// Mover is no longer moving the VS, a relocation is not in progress
			if (this.isVsActive() && isMspSelectorEnabled()) {
				// If there is a valid source selector
				if (this.m_sourceHost.hasValidMoverServicePartitionSelector()) {
					// Removal runs after every attempt, successful or not, so each retry registers
					// with the selectors again before moving.
					this.m_sourceHost.removeRelocationFromMoverServicePartitionSelector(this.getVsOID());
				}
				// If there is a valid destination selector
				if (this.m_targetHost.hasValidMoverServicePartitionSelector()) {
					this.m_targetHost.removeRelocationFromMoverServicePartitionSelector(this.getVsOID());
				}
			}

			
            // Should job be retried?
			if ( ( m_status != MobilityStatus.Success) && shouldRetry() ) {
				// The index is raised before the sleep, so with the default limit of 3 the indexes
				// go 1, 2, 3 and the next failure ends the loop.
				m_retryIndex++;
				
				// wait before retrying
				try {
					if ( logger.isLoggable(Level.FINE) ) {
						logger.logp(Level.FINE, CLASSNAME, methodName,
							"##### " + "sleeping " + m_retryInterval +
									" sec before retry " + m_retryIndex + " of " +
									m_maxRetries + toString() );
					}
					// With the default 120 seconds this sleeps 120000 ms; an interruption is only
					// logged and the retry starts at once.
					Thread.sleep(m_retryInterval * 1000);
				}
				catch ( Exception e ) {
					if ( logger.isLoggable(Level.SEVERE) ) {
						logger.logp(Level.SEVERE, CLASSNAME, methodName,
							"##### " + "Unexpected exception while sleeping:", e);
					}
				}
			}
			else {
				// done with retries
				done = true;
			
			
				// Error is set only here, after the last failed attempt; handleErrorStatus then
				// calls shouldRetry again, gets false, and restores the operating state and sets
				// progress 70.
				if ( validateOrRelocateError ) {
					setStatus(MobilityStatus.Error);
				}
			}
		} // while retrying relocation
		
		// Inventory is collected whatever the outcome of the attempts.
		try {
			// Success, Error, or retries have ended
			collectInventory();
		}
		
		catch (Throwable t) {
			if ( logger.isLoggable(Level.SEVERE) ) {
				logger.logp(Level.SEVERE, CLASSNAME, methodName,
					"##### " + "collect inventory failed: " +
							" vs=" + getVsDisplayName() +
							" Unexpected exception:", t);
			}
			
			// set status message since status will be set when we decide
			// there will be no retry or this attempt is succesful and the
			// task can finally be marked done
			if ( m_status != MobilityStatus.Error ) {
				// An earlier Error keeps its status and message; otherwise the inventory failure
				// text is recorded and the task becomes Error.
				setErrorMsg(t.getLocalizedMessage());
			
				setStatus(MobilityStatus.Error);
			}
		
			// MobilityManager.taskEnding is called here only when inventory collection throws.
			MobilityManager.getInstance().taskEnding(this);
		}
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	
	protected abstract void checkRMC() throws RelocationDataException;
	/**
	 * processMsp runs at the start of every attempt; isMspSelectorEnabled decides whether the
	 * memory size is looked up and whether selector registrations are removed after an attempt.
	 */
	protected abstract void processMsp() throws com.ibm.sysmgt.vsm.common.core.VSMException;
	protected abstract boolean isMspSelectorEnabled();
	
	/**
	 * Finds the memory allocation setting of the LPAR and stores its VirtualQuantity in m_vsSize;
	 * the first matching setting wins and a missing or zero quantity leaves m_vsSize unchanged.
	 */
	private void getVsMemorySize() throws com.ibm.sysmgt.vsm.common.core.VSMException
	{
	   final String methodName = "getVsMemorySize";
	   if (logger.isLoggable(Level.FINER)) {
	      logger.entering(CLASSNAME, methodName);
	   }
	   
	   // The active state of the LPAR selects which allocation settings count as its memory.
	   IManageableEndpoint lparMEP = MEUtils.getTargetMEP(this.getVsOID());
	   boolean isActive = MEUtils.isLparActive(lparMEP);
      String systemName = MEUtils.getMEName(lparMEP);
      ResourceInstance memRASD = null;
      ResourceInstance [] rasdInstances = Lpar.getResourceAllocationSettings(Services.getRCS(), lparMEP);
      for (ResourceInstance rasd : rasdInstances)
      {
         int type = ((Integer)RscUtils.getPropertyObject(systemName, rasd, "ResourceType")).intValue();
         String settingsPurpose = RscUtils.getPropertyString(rasd, "SettingsPurpose");
         // An inactive LPAR matches the memory setting whose purpose is the defined memory.
         if (!isActive)
         {
            // resource type 3 is memory
            if ((type == Constants.PROP_VAL_RESOURCETYPE_MEMORY) && settingsPurpose.equals("defined-mem"))
            {
               memRASD = rasd;
               break;
            }
         }
         else
         {
            // An active LPAR matches a memory setting that has exactly one pool linked to it.
            ResourceInstance [] pools = Lpar.getPoolsOffRAS(Services.getRCS(), rasd);
            if ((pools != null) && (pools.length == 1) && (type == Constants.PROP_VAL_RESOURCETYPE_MEMORY))
            {
               memRASD = rasd;
               break;
            }
         }
      }
	   
      Long memoryQuantity = null;
      if (memRASD != null)
      {
	      // We now know the memory size of the VS
         memoryQuantity = (Long)RscUtils.getPropertyObject(systemName,
                                                           memRASD,
                                                           "VirtualQuantity");
      }
      
      // A zero quantity is treated like no value, so run does not pass a size of 0 to the
      // selectors.
      if ((memoryQuantity != null) && (memoryQuantity.longValue() != 0))
      {
         // Assign the new memory size
         this.m_vsSize = memoryQuantity;
      }
      
      if (logger.isLoggable(Level.FINER)) {
         logger.exiting(CLASSNAME, methodName, this.m_vsSize);
      }
   }
    
   /**
    * Releases both hosts, restores storage after success, then moves Success to CompletedSuccess
    * or Error to CompletedError, whose handlers detach disks, log and send events; the timer is
    * cancelled only after that.
    */
   public void end() {
		final String methodName = "end";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		
		// Both hosts must be set, so end expects a task that went through init and canRun.
		m_sourceHost.endSource(this);
		m_targetHost.endTarget(this);
		
		// restore the storage volumes after a successful relocation
		if (m_status == MobilityStatus.Success || m_status == MobilityStatus.CompletedSuccess) {
            try
            {
               this.m_mobilityUtilities.restoreStorageVolumes(this.getVsOID());
            }
            catch (ResourceCachingException e)
            {
               if ( logger.isLoggable(Level.SEVERE) ) {
                  logger.logp(Level.SEVERE, CLASSNAME, methodName,
                      "##### " + "Unable to restore the storage volumes for LPAR " + getVsDisplayName(),
                      e);
               }
            }
            catch (VSMException e)
            {
               if ( logger.isLoggable(Level.SEVERE) ) {
                  logger.logp(Level.SEVERE, CLASSNAME, methodName,
                      "##### " + "Unable to restore the storage volumes for LPAR " + getVsDisplayName(),
                      e);
               }
            }
        }
		
		// Waiting, Validating or Running at this point keep their status and only produce a
		// warning.
		switch (m_status) {
			case Success:
                setStatus(MobilityStatus.CompletedSuccess);
				break;
			case Error:
				setStatus(MobilityStatus.CompletedError);
				break;
			default:
				if ( logger.isLoggable(Level.WARNING) ) {
					logger.logp(Level.WARNING, CLASSNAME, methodName,
							"##### " + "task has an unexpected status=" +
									m_status + " when being marked done" +
									toString() );
				}
				break;
		}
		
		if ( logger.isLoggable(Level.FINE) ) {
				logger.logp(Level.FINE, CLASSNAME, methodName,
						summary("##### " + "total elapsed time:" + RelocationTask.timeTaken(m_start) + toString()) );
			}

		if (logger.isPerfLoggable())
      {
		   logger.createEndPerformanceObject(new Integer(-1),
		                                     null,
		                                     "RelocationTotalElapsedTime",
		                                     "EndTimeProvidedByCaller",
		                                     "RelocationTask time taken for RelocationTotalElapsedTime: " +
		                                     RelocationTask.timeTaken(m_start) +
		                                     toString());
      }
        
		
		// end timer
		cancelTimer();
		
		// Prints the collected summary and asks both hosts to print theirs.
		dumpSummary();

		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	
	/**
	 * Filled in run from the hosts' MSP selectors and left for subclasses to use.
	 */
	protected String m_sourceMspId = null;
	protected String m_destinationMspId = null;
	/**
	 * Memory size of the server, null until getVsMemorySize finds a nonzero quantity.
	 */
	private Long m_vsSize = null;

	/**
	 * Reads the Guid property of the cached server, so it needs m_vs set by init.
	 */
	public String getVsGUID() {
		return ResourceManager.getProperty(m_vs, "Guid");
	}
	
	public ResourceInstance getVs() {
		return m_vs;
	}
	
	public long getOsOID() {
		return m_osOID;
	}
	public long getVaOID() {
		return m_vaOID;
	}
	public RelocationProperties getProps() {
		return m_props;
	}
	public IActivationContext getContext() {
		return m_context;
	}
	public Locale getLocale() {
		return m_locale;
	}
	
	/*
	 * Maintenance operations
	 */
	public void setStatus(MobilityStatus status) {
		final String methodName = "setStatus";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName, status);
		}

		// Repeated values are ignored so each handler runs once per change; handlers run on the
		// calling thread, which can be the run thread or the timer thread.
		if ( m_status != status ) {
			// update status
			m_status = status;
		
			if ( logger.isLoggable(Level.FINE) ) {
				logger.logp(Level.FINE, CLASSNAME, methodName,
					"##### " + "setting status=" + m_status + toString());
			}
			
			// dependent upon the status
			switch ( m_status ) {
				case Waiting:
					handleWaitingStatus();
					break;
				case Validating:
					handleValidatingStatus();
					break;
				case Running:
					handleRunningStatus();
					break;
				case Success:
					handleSuccessStatus();
					break;
				case Error:
					handleErrorStatus();
					break;
				case CompletedSuccess:
					handleCompletedSuccessStatus();
					break;
				case CompletedError:
					handleCompletedErrorStatus();
					break;
				default:
					if ( logger.isLoggable(Level.FINE) ) {
						logger.logp(Level.FINE, CLASSNAME, methodName,
							"##### " + "unknown status=" + m_status);
					}
					break;
			}
		}

		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	/**
	 * Example: messages "A", then "B", then "A" give "A", then A and B joined by
	 * Constants.NEWLINE, then no change; a null message is stored only while nothing is recorded
	 * yet.
	 */
	public void setErrorMsg(String msg) {
		// append the msg to any existing msg that is not already part of msg
		if (m_errorMsg == null ) {
			m_errorMsg = msg;
		}
		// add the new unique message
		else if (msg != null && !m_errorMsg.contains(msg)){
			StringBuilder buffer = new StringBuilder();
			buffer.append(m_errorMsg).append(Constants.NEWLINE).append(msg);
			m_errorMsg = buffer.toString();
		}
	}
	public int getProgress() {
		return m_progress;
	}
	/**
	 * Progress only rises and is capped at 100: 25, then 40, then 25 leaves 40, and 120 becomes
	 * 100; the job progress is updated only when the value changes.
	 */
	public void setProgress(int progress) {
		final String methodName = "setProgress";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		if( progress > m_progress ) {
			m_progress = progress;
			if (m_progress > 100) {
				m_progress = 100;
			}
			if ( logger.isLoggable(Level.FINE) ) {
				logger.logp(Level.FINE, CLASSNAME, methodName,
					"##### " + "updating individual progress to: " + m_progress + "%" +
							toString());
			}
			
			// update associated job
			m_jobProgress.update();
		}
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	public String getErrorMsg() {
		return m_errorMsg;
	}
	public void setCurrentActionMsg(String msg) {
		final String methodName = "setCurrentActionMsg";
		if ( logger.isLoggable(Level.FINEST) ) {
			logger.entering(CLASSNAME, methodName, msg);
		}
		m_currentActionMsg = msg;
		
		if ( logger.isLoggable(Level.FINEST) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	public String getCurrentActionMsg() {
		return m_currentActionMsg;
	}
	/**
	 * Logs an already formatted message to the job log with informational severity.
	 * @param msg string to display
	 */
	public void jobLogInfoMsg(String msg) {
		// Uses severity 50, the same value jobLog uses for ids ending in I; without an activation
		// context nothing is logged.
		final String methodName = "jobLog";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName, msg);
		}

		if ( m_context != null ) {
			int severity = 50;
			m_context.logMessage(msg, severity);
		}
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}

	public void jobLog(String msgId, Object... subs) {
		final String methodName = "jobLog";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName, msgId);
		}

		if ( m_context != null ) {
			// severity derived from the message id suffix
			int severity = 0;
			if ( msgId.endsWith(CONSTANT_I) ) {
				severity = 50;
			}
			else if ( msgId.endsWith(CONSTANT_W) ) {
				severity = 150;
			}
			else if ( msgId.endsWith(CONSTANT_E) ) {
				severity = 250;
			}
			String msg =
				MobilityManager.loadMessage(msgId, m_locale, subs);
			m_context.logMessage(msg, severity);
		}
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	
	/**
	 * Example: 125500 ms since start gives " 2 min 5.5 sec" and 800 ms gives " 0.8 sec"; the
	 * leading space lets callers append it directly to other text.
	 */
	public static String timeTaken(long start) {
		// format time taken in minutes and seconds
		String time = null;
		long millis = System.currentTimeMillis() - start;
		if ( millis >= 60000 ) {
			time = " " + (millis / 60000) + " min " +
				((millis % 60000) / 1000f) + " sec";
		}
		else {
			time = " " + (millis / 1000f) + " sec";
		}
		return time;
		
	}
	/**
	 * Only fields that are set are included, so it is usable before init and after initWait.
	 */
	public String toString() {
		// used to supplement logging messages with data for debugging
		StringBuilder builder = new StringBuilder();
		if ( m_vs != null ) {
			builder.append(" vs=" + getVsDisplayName() );
		}
		builder.append(" vsOID=" + m_vsOID);
		if ( m_sourceHost != null ) {
			builder.append(" source=");
			builder.append(m_sourceHost.getDisplayName());
		}
		if ( m_sourceHost != null ) {
			builder.append(" sourceOID=");
			builder.append(m_sourceHost.getOID());
		}
		if ( m_targetHost != null ) {
			builder.append(" target=");
			builder.append(m_targetHost.getDisplayName());
		}
		builder.append(" targetOID=" + m_targetOID);
		if ( m_osOID != -1 ) {
			builder.append(" osOID=" + m_osOID);
		}
		if ( m_vaOID != -1 ) {
			builder.append(" vaOID=" + m_vaOID);
		}
		return builder.toString();
	}
	/**
	 * Returns its argument so a log call can record and log the same text in one expression.
	 */
	protected String summary(String msg) {
		// add msg to list of messages, typically for unexpected conditions
		m_summary.add(msg);
		return msg;
	}
	
	/**
	 * Entries are printed only at FINE level, while both hosts always get their own dump call,
	 * true marking the source side.
	 */
	protected void dumpSummary() {
		// dump the relocation summary to the log
		final String methodName = "dumpSummary";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		
		if ( ! m_summary.isEmpty() ) {
			if ( logger.isLoggable(Level.FINE) ) {
				logger.logp(Level.FINE, CLASSNAME, methodName,
						"##### " + "Virtual Server Summary:" + toString() );

				for ( Iterator<String> si = m_summary.iterator() ; si.hasNext() ; ) {
					logger.logp(Level.FINE, CLASSNAME, methodName,
							"   " + si.next() );
				}
			}
		}
		
		m_sourceHost.dumpSummary(true);
		m_targetHost.dumpSummary(false);
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	
	/*
	 * Status changed diagnostics
	 */
	protected void handleWaitingStatus() {
		// Runs only on a change to Waiting through setStatus; the constructor assigns Waiting
		// directly, where progress is already 0.
		final String methodName = "handleWaitingStatus";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		
		// no action needed other than initialization
		m_progress = 0;
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	
	protected void handleValidatingStatus() {
		// Validation marks a quarter of the individual relocation as done.
		final String methodName = "handleValidatingStatus";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		
		// update relocation progress
		setProgress(25);
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	
	protected void handleRunningStatus() {
		// Progress is 35 after validation, which already set 25, or 25 without it; the current
		// operating state is saved before it is overwritten so success or final failure can
		// restore it, then progress goes to 40 and the started event is sent.
		final String methodName = "handleRunningStatus";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		
		// update relocation progress
		setProgress(isValidationRequired() ? 35 : 25);
		
		// notify server being migrated that it is being migrated
		saveOperatingState();
		
		// operating state 9 marks the server as migrating
		setOperatingState(9);
		
		// update relocation progress
		setProgress(40);
		
		// send started event
		sendRelocationStartedEvent();
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	
	protected void handleSuccessStatus() {
		// Puts back the state saved when running began, then sets progress 70.
		final String methodName = "handleSuccessStatus";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		
		// restore operating state
		restoreOperatingState();
		
		// update relocation progress
		setProgress(70);
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	
	protected void handleErrorStatus() {
		// Error can come from run after the last attempt or from the timeout task at any time;
		// while a retry is still possible the migrating state and progress are left for the next
		// attempt.
		final String methodName = "handleErrorStatus";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		
		// relocation failed so it must be retried if possible
		if ( ! shouldRetry() ) {
			// restore operating state
			restoreOperatingState();
			
			// update relocation progress
			setProgress(70);
		}
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	
	protected void handleCompletedSuccessStatus() {
		// The status is already CompletedSuccess here, so detachDiskGroups detaches from the
		// source; the completion message is logged only when the properties allow completion.
		final String methodName = "handleCompletedSuccessStatus";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		
		// if successful, detach disk groups from source
		detachDiskGroups();
		
		// log completion
		if ( m_props.isCompletionAllowed() ) {
			jobLog("DNZVMP655I", getVsDisplayName(),
				m_targetHost.getDisplayName());
		}
		
		sendRelocationCompletedEvent();
		
		// The topology event is sent only when init found a workload related to the server.
		if ( m_workloadOID != -1 ) {
			// if workload was employed, update workload with new instance of virtual server
			sendRelocationTopologyChangedEvent();
		}
		
		setProgress(100);
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	
	protected void handleCompletedErrorStatus() {
		// The status is already CompletedError here, so detachDiskGroups detaches from the target.
		final String methodName = "handleCompletedErrorStatus";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		
		// if failed, detach disk groups from target
		detachDiskGroups();
		
		// DNZVMP670E includes the accumulated error text; DNZVMP669E is used when no error text
		// was recorded.
		if ( m_errorMsg != null ) {
			jobLog("DNZVMP670E", getVsDisplayName(),
				m_targetHost.getDisplayName(), m_errorMsg);
		}
		else {
			jobLog("DNZVMP669E", getVsDisplayName(),
				m_targetHost.getDisplayName());
		}
		
		// mark job as failed
		if ( ( m_context != null ) && m_props.isCompletionAllowed() ) {
			// The job execution is marked failed only when a context exists and the properties
			// allow completion.
			m_context.setStatusForExecution(2);
		}
		
		sendRelocationFailedEvent();
		
		setProgress(100);
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	
	/*
	 * Overridable retry support
	 */
	protected boolean isRetrying() {
		// True from the second attempt onward, since run raises the index only before a retry.
		return ( m_retryIndex > 0 );
	}
	protected boolean isRetryable() {
		return m_isRetryable;
	}
    
	/**
	 * Setting false makes shouldRetry refuse further attempts whatever the retry count.
	 */
	public void setIsRetryable(boolean b) {
       m_isRetryable=b;
    }
	/*
	 * Can relocation be retried?
	 */
	protected boolean shouldRetry() {
		// Allows a retry when the task is retryable and the next index stays within the limit:
		// with 3, index 2 gives 3 <= 3 and retries, index 3 gives 4 <= 3 and stops.
		final String methodName = "shouldRetry";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		
		// test for reached max number of tries
		boolean retryable = isRetryable();
		boolean retry = ( retryable && ( ( m_retryIndex + 1 ) <= m_maxRetries ) );
		
		// The reason for refusing is logged and added to the summary only at FINE level.
		if ( ! retry ) {
			if ( logger.isLoggable(Level.FINE) ) {
				if ( ! retryable )  {
					logger.logp(Level.FINE, CLASSNAME, methodName,
						summary("##### " + "relocation is NOT retryable" + toString()) );
				}
				else {
					logger.logp(Level.FINE, CLASSNAME, methodName,
							summary("##### " + "reached maxRetries=" + m_maxRetries + toString()) );
				}
			}
		}
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName, Boolean.valueOf(retry));
		}
		return retry;
	}
	
	/*
	 * Called when the relocation timer expires
	 */
	protected void relocationTimedOut() {
	}
	/*
	 * Affected server operating state support
	 */
	protected int getOperatingState() {
		final String methodName = "getOperatingState";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}

		// 0 is returned when the property is absent or the resource is not found.
		int operatingState = 0;
		try {
			IManageableEndpoint vsMEP = ResourceManager.getManageableEndpoint(m_vs);
			Property stateProp = vsMEP.getProperty("OperatingState",
				m_locale);
			if (stateProp != null) {
				operatingState = ((Integer) stateProp.getValueObject()).intValue();
			}
		}
		catch ( ResourceNotFoundException rnfe ) {
			if ( logger.isLoggable(Level.SEVERE) ) {
				logger.logp(Level.SEVERE, CLASSNAME, methodName,
					"##### " + "Unexpected excepton:", rnfe);
			}
		}

		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName, Integer.valueOf(operatingState));
		}
		
		return operatingState;
	}
	protected void setOperatingState(int state) {
		final String methodName = "setOperatingState";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName, Integer.valueOf(state));
		}
		
		// Failures to write the state are only logged, so callers continue as if the write
		// succeeded.
		try {
            IManageableEndpoint vsMEP = ResourceManager.getManageableEndpoint(m_vs);
			Property stateProp = new Property("OperatingState", Integer.valueOf(state),
				10);
			vsMEP.setProperty(stateProp);
		}
		catch ( ResourceNotFoundException rnfe ) {
			if ( logger.isLoggable(Level.SEVERE) ) {
				logger.logp(Level.SEVERE, CLASSNAME, methodName,
					"##### " + "Unexpected excepton:", rnfe);
			}
		}
		catch ( ResourceCollectionException rce ) {
			if ( logger.isLoggable(Level.SEVERE) ) {
				logger.logp(Level.SEVERE, CLASSNAME, methodName,
					"##### " + "Unexpected excepton:", rce);
			}
		}
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName, Integer.valueOf(state));
		}
	}
	protected int saveOperatingState() {
		final String methodName = "saveOperatingState";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		
		// save OperatingState
		m_savedOperatingState = getOperatingState();

		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName, Integer.valueOf(m_savedOperatingState));
		}
		
		return m_savedOperatingState;
	}
	protected void restoreOperatingState() {
		final String methodName = "restoreOperatingState";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName, Integer.valueOf(m_savedOperatingState));
		}
		
		// restore OperatingState
		if ( m_savedOperatingState != -1 ) {
			setOperatingState(m_savedOperatingState);
		}

		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	/*
	 * Disk volume group support
	 */
	protected void setDiskGroups(PartitionDiskGroups diskGroups) {
		final String methodName = "setDiskGroups";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		
		// Subclasses set the disk groups to detach at completion; null means nothing to detach.
		m_diskGroups = diskGroups;

		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	protected PartitionDiskGroups getDiskGroups() {
		return m_diskGroups;
	}
	protected void detachDiskGroups() {
		final String methodName = "detachDiskGroups";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		
		// Only a task with recorded disk groups detaches anything.
		if ( m_diskGroups != null ) {
			// if failed, detach disk group from target else detach from source

			MobilityHost detachHost = null;
			
            try {
				if ( logger.isLoggable(Level.FINE) ) {
					logger.logp(Level.FINE, CLASSNAME, methodName,
						"##### " + "detaching disks:" + toString());
				}
            	
				// Any status other than CompletedSuccess detaches from the target host object;
				// success detaches from the source by OID with the job context.
				if ( m_status != MobilityStatus.CompletedSuccess ) {
					detachHost = m_targetHost;
					PowerUtilities.detachLUNsFromHost(m_diskGroups, m_targetHost.getHost());
				}
				else {
					detachHost = m_sourceHost;
					PowerUtilities.detachLUNsFromHost(m_diskGroups, m_sourceHost.getOID(), m_context);
				}
                // reset m_diskGroups because we already detached the lun, so restoreStorage 
                // should not have to consider it.
                m_diskGroups = null;
			}
            catch (com.ibm.sysmgt.vsm.common.core.VSMException e )
            {
				// On failure m_diskGroups stays set and only a warning is logged; detachHost
				// already names the side being detached.
				logger.log(Level.WARNING,
						"##### " + "Unexpected exception detaching disks from host="
								+ detachHost.getDisplayName() + " mtms=" + detachHost.getMTMS()
								+ " for vs=" + getVsDisplayName() + " oid = " + (getVsOID()), e);
            }
		} // disk groups to detach from host
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	
	
	/*
	 * Relocation events support 
	 */
	protected void sendRelocationStartedEvent() {
		final String methodName = "sendRelocationStartedEvent";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		
		if ( logger.isLoggable(Level.FINE) ) {
			logger.logp(Level.FINE, CLASSNAME, methodName,
					"##### " + "sending relocation started event: poolBased=" + m_poolBased +
					toString());
		}
		
		// Pool-based tasks send through EmitVmcRelocationEvents and others through
		// RelocationHelper, with the same arguments.
		if ( m_poolBased ) {
			EmitVmcRelocationEvents helper = new EmitVmcRelocationEvents();
			helper.sendEventRelocationStarted(m_vsOID, null);
		}
		else {
			RelocationHelper helper = new RelocationHelper();
			helper.sendEventRelocationStarted(m_vsOID, null);
		}
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	protected void sendRelocationCompletedEvent() {
		final String methodName = "sendRelocationCompletedEvent";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		
		if ( logger.isLoggable(Level.FINE) ) {
			logger.logp(Level.FINE, CLASSNAME, methodName,
					"##### " + "sending relocation completed event: poolBased=" + m_poolBased +
					toString());
		}
		
		// The completed event passes the target OID before the source OID.
		if ( m_poolBased ) {
			EmitVmcRelocationEvents helper = new EmitVmcRelocationEvents();
			helper.sendEventRelocationCompleted(m_vsOID, m_targetHost.getOID(),
				m_sourceHost.getOID(), null);
		}
		else {
			RelocationHelper helper = new RelocationHelper();
			helper.sendEventRelocationCompleted(m_vsOID, m_targetHost.getOID(),
				m_sourceHost.getOID(), null);
		}
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	protected void sendRelocationFailedEvent() {
		final String methodName = "sendRelocationFailedEvent";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		
		if ( logger.isLoggable(Level.FINE) ) {
			logger.logp(Level.FINE, CLASSNAME, methodName,
					"##### " + "sending relocation failed event: poolBased=" + m_poolBased +
					toString());
		}
		
		// The failed event carries only the server OID.
		if ( m_poolBased ) {
			EmitVmcRelocationEvents helper = new EmitVmcRelocationEvents();
			helper.sendEventRelocationFailed(m_vsOID, null);
		}
		else {
			RelocationHelper helper = new RelocationHelper();
			helper.sendEventRelocationFailed(m_vsOID, null);
		}
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	protected void sendRelocationTopologyChangedEvent() {
		final String methodName = "sendRelocationTopologyChangedEvent";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		
		if ( logger.isLoggable(Level.FINE) ) {
			logger.logp(Level.FINE, CLASSNAME, methodName,
					"##### " + "sending relocation topology changed event: poolBased=" + m_poolBased +
					toString() + " workload=" + m_workloadOID );
		}
		
		// Same as the completed event plus the workload OID found in init.
		if ( m_poolBased ) {
			EmitVmcRelocationEvents helper = new EmitVmcRelocationEvents();
			helper.sendEventRelocationTopologyChanged(m_vsOID, m_targetHost.getOID(),
				m_sourceHost.getOID(), m_workloadOID, null);
		}
		else {
			RelocationHelper helper = new RelocationHelper();
			helper.sendEventRelocationTopologyChanged(m_vsOID, m_targetHost.getOID(),
				m_sourceHost.getOID(), m_workloadOID, null);
		}
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}

	protected void setRelocating(boolean relocating) {
		final String methodName = "setRelocating";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName, Boolean.valueOf(relocating));
		}
		
		// Set only through this method; the flag is false until a caller sets it.
		m_vsRelocating = relocating;

		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	
	public boolean isRelocating() {
		final String methodName = "isRelocating";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName, Boolean.valueOf(m_vsRelocating));
		}
		
		return m_vsRelocating;
	}
	
	/**
	 * run calls isValidationRequired, validateRelocate and relocate in that order on each attempt,
	 * collectInventory once after the loop, and init calls getSourceOID; handleRunningStatus also
	 * reads isValidationRequired.
	 */
	protected abstract boolean isValidationRequired();
	protected abstract void validateRelocate() throws RelocationDataException;
	protected abstract void relocate() throws RelocationDataException;
	protected abstract void collectInventory();
	protected abstract long getSourceOID(ResourceInstance vs) throws RelocationDataException;
    

    public abstract void sendBytesTransmittedMsg();

    /*
	 * Relocation timer
	 */
	// minimum supported relocation time is 5 minutes
	public static int getRelocationTimeout() {
		final String methodName = "getRelocationTimeout";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		
		// Example: a property of 2 gives 5, an absent property gives 240.
		int minutes =
			Integer.getInteger(RelocationTask.RELOCATION_TIMEOUT_PROP, RELOCATION_TIMEOUT_MINUTES);
		
		if ( minutes < 5 ) {
			minutes = 5;
		}
		
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName, Integer.valueOf(minutes));
		}
		return minutes;
	}

	/**
	 * Blocks on the progress object's monitor until another thread notifies it or the timeout plus
	 * one minute passes; with 240 minutes that is 14460000 ms.
	 */
	public static void timerWait(RelocationProgress progress) {
		final String methodName = "timerWait";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		
		// add one minute to be safe
		synchronized ( progress ) {
			try {
				int minutes = getRelocationTimeout();
				if ( logger.isLoggable(Level.FINE) ) {
					logger.logp(Level.FINE, CLASSNAME, methodName,
						"##### " + "waiting up to " + minutes +
								" hours for synchronous relocation");
				}
				
				int millis = (minutes * 60000) + 60000;
				// Object.wait releases the monitor while waiting, so a notifier can synchronize on
				// the same progress object.
				progress.wait(millis);
			}
			catch ( Exception e ) {
				if ( logger.isLoggable(Level.SEVERE) ) {
					logger.logp(Level.SEVERE, CLASSNAME, methodName,
						"##### " + "unexpected exception waiting for " +
								"synchronous relocation: ", e);
				}
			}
		}

		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}

	/**
	 * Schedules a single RelocationTimer run after the timeout on this Timer's thread; with 240
	 * minutes the delay is 14400000 ms.
	 */
	private void startTimer() {
		final String methodName = "startTimer";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		
		if ( m_timerTask == null ) {
			// timeout from the property, 240 minutes by default
			int minutes = RelocationTask.getRelocationTimeout();
			m_timerTask = new RelocationTimer(this);
			schedule(m_timerTask, 60000 * minutes);
		}

		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	/**
	 * Cancels a pending timeout; the whole Timer is cancelled only in a completed status, after
	 * which it cannot schedule again.
	 */
	private void cancelTimer() {
		final String methodName = "cancelTimer";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		
		if ( m_timerTask != null ) {
			m_timerTask.cancel();
			m_timerTask = null;
			
			// cancel timer now that completed
			if ( ( m_status == MobilityStatus.CompletedSuccess ) ||
					( m_status == MobilityStatus.CompletedError ) ) {
				this.cancel();
			}
		}

		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName);
		}
	}
	/**
	 * Inner class run on the Timer thread; its setErrorMsg and setStatus calls go to the enclosing
	 * task, which is also m_task because startTimer passes this.
	 */
	private class RelocationTimer extends TimerTask {
		private RelocationTask m_task;

		public RelocationTimer(RelocationTask task) {
			m_task = task;
		}
		public void run() {
			final String methodName = "run";
			if ( logger.isLoggable(Level.FINER) ) {
				logger.entering(CLASSNAME, methodName);
			}
			
			// timeout relocation
			if ( logger.isLoggable(Level.SEVERE) ) {
				logger.logp(Level.SEVERE, CLASSNAME, methodName,
					summary("##### " + "relocation timer expired; ending relocation " +
							"with Error status:" + m_task.toString()) );
			}
			
			// Cleared first so a later cancelTimer finds nothing to cancel and a retry's
			// startTimer can schedule a new timeout.
			m_task.m_timerTask = null;
			
			// The subclass hook runs before the status changes, so it still sees the status from
			// before the timeout.
			m_task.relocationTimedOut();
			
			setErrorMsg(MobilityManager.loadMessage("DNZVMP669E",
					m_task.getLocale(), m_task.getVsDisplayName(),
					m_task.getTargetHost().getDisplayName()));

			// Setting Error runs handleErrorStatus on this thread, then the manager is told the
			// task is ending.
			setStatus(MobilityStatus.Error);
			MobilityManager.getInstance().taskEnding(m_task);

			if ( logger.isLoggable(Level.FINER) ) {
				logger.exiting(CLASSNAME, methodName);
			}
		}
	}
	/**
	 * Overrides the retry limit read from the system property in the constructor.
	 */
	protected void setMaxRetries(int m_maxRetries) { this.m_maxRetries = m_maxRetries; }
	/**
	 * Cached in init: the server counts as encapsulatable unless its hypervisor platform tags
	 * include not_encapsulatable.
	 */
	protected void setCachedEncapsulatable() {
		final String methodName = "setCachedEncapsulatable";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName);
		}
		m_encapsulatable = false;
		ArrayList<String> hypPlatTagArray= new ArrayList<String>();
		PowerSystemPoolTool.getHypervisorPlatformTags(this.m_vs, hypPlatTagArray);
		if(!hypPlatTagArray.contains("not_encapsulatable")){
            m_encapsulatable = true;
        }
		if ( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, methodName, hypPlatTagArray);
		}
	}
	
	/**
	 * Returns the value computed in init without reading the resource again; false if init has not
	 * run.
	 */
	protected boolean getCachedEncapsulatable() {
		final String methodName = "getCachedEncapsulatable";
		if ( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, methodName, m_encapsulatable);
		}
		return m_encapsulatable;
	}
	
	private boolean m_vsRelocating = false;
	/**
	 * Retries are allowed by default until setIsRetryable(false) is called.
	 */
	private boolean m_isRetryable = true;
	private boolean m_encapsulatable = false;
	
}
