package com.ibm.vmcontrol.rf.power.remoterestart.task;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.ServerResource;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.vmc.relocation.client.events.EmitVmcRelocationEvents;
import com.ibm.director.vmc.resiliency.services.ResiliencyException;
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
import com.ibm.vmcontrol.rf.power.mobility.IMobilityTask;
import com.ibm.vmcontrol.rf.power.mobility.MobilityHost;
import com.ibm.vmcontrol.rf.power.mobility.MobilityManager;
import com.ibm.vmcontrol.rf.power.mobility.MobilityUtilities;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base class for remote restart mobility tasks.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")
public abstract class RemoteRestartMobilityTask extends Timer implements IMobilityTask
{
	private static final String CLASSNAME = RemoteRestartMobilityTask.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	/** Max time to wait for a timer driven restart, before giving up. */  
	public static final int RESTART_TIMEOUT_HOURS = 3;

	// virtual server identifiers
	private long m_vsOID;
	private ResourceInstance m_vs;
	private String m_vsVMID;
	private long m_osOID;
	private long m_vaOID;
	private long m_targetHostOID;
	private long m_sourceHostOID;
	private long m_workloadOID;
	private MobilityHost m_targetHost;
	
	// job and relocation specific info
	private IActivationContext m_context;
	private Locale m_locale;
	private MobilityStatus m_status;
	private long m_start;
	private int m_savedOperatingState;
	private String m_errorMsg;
	private String m_currentActionMsg;
	private int m_retryIndex;
	private int m_maxRetries;
	private TimerTask m_timerTask;
	private List<String> m_summary;

	private MobilityUtilities m_mobilityUtilities;

	private String m_vsUniqueId;

	/**
	 * Construct a new RemoteRestartMobilityTask.
	 */
	public RemoteRestartMobilityTask(long vsOID, String vsVMID, long targetHostOID, IActivationContext context) 
    {
		// This object is itself the Timer that schedules the restart timeout, and the name labels
		// its background thread.
		super("RemoteRestartTimer");
	    String methodName = "RemoteRestartMobilityTask";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName, new Object[] { vsOID });
		
		m_vsOID = vsOID;
		m_vsVMID = vsVMID;
		m_osOID = -1;
		m_vaOID = -1;
		m_targetHostOID = targetHostOID;
		m_context = context;
		// The locale is taken from the constructing thread's context and is used for job log
		// messages and property reads.
		m_locale = ThreadContextService.getLocale();
		m_retryIndex = 0;
		m_status = MobilityStatus.Waiting;
		m_summary = new ArrayList<String>();
		m_currentActionMsg = " ";
		m_mobilityUtilities = new MobilityUtilities();

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName);
	}
	
	/*
	 * Base class parts of the IMobilityTask Interface.
	 */
	@Override
	public void init() throws VSMException
	{
		String methodName = "init";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName);

		// Any lookup failure sets status Error with the exception's message before it is rethrown
		// as a VSMException.
		try
		{
			// get initial VS and OS details from the topology
			m_vs = ResourceManager.getResource("Server", m_vsOID);
			// The OS is optional, and m_osOID stays -1 when none is related.
			ResourceInstance os = ServerResource.getOperatingSystem(m_vs);
			m_osOID  = -1;
			if (os != null)
				m_osOID = ResourceManager.getOid(os);

            // get details for the target host 
			m_targetHost = MobilityHost.getHost(m_targetHostOID, this);

			// Cache the VS Unique Id
			m_vsUniqueId = RscUtils.getPropertyString(m_vs, "VirtualServerUniqueId");

			IManageableEndpoint vsMEP = null;
			IManageableEndpoint sourceHostMEP = null;

			
			// determine the host the virtual server is running on
			try
			{
				// The source host is the host endpoint the virtual server currently resolves to.
				// It is recorded for the completed event.
				vsMEP = MEUtils.getTargetMEP(getVsOID());
				sourceHostMEP = MEUtils.getHostMEP(vsMEP, true);
				m_sourceHostOID = sourceHostMEP.getObjectID();
				
				//lookup workloadID here via remote restart utils
				m_workloadOID = RemoteRestartCommonUtils.getWorkloadOid( getVsOID());
	
			} catch (ResourceNotFoundException rnfe)
			{
				if (logger.isLoggable(Level.SEVERE))
				{
					logger.logp(Level.SEVERE, CLASSNAME, methodName, "##### Unexpected exception:", rnfe);
				}
				setErrorMsg(rnfe.getLocalizedMessage());
				setStatus(MobilityStatus.Error);
				throw new VSMException(rnfe.getLocalizedMessage());
			}
			// a virtual server can be deployed as any number of
			// virtual appliance(s); the first one is used
			m_vaOID = -1;
			ResourceInstance[] vas = ResourceManager.getRelatedResources(m_vs,
			        "deployedAs",	"VirtualAppliance");
			// Only the first related virtual appliance is recorded. m_vaOID stays -1 when there is
			// none.
			if (vas != null && vas.length > 0)
				m_vaOID = ResourceManager.getOid(vas[0]);
		} catch (ResourceNotFoundException rnfe)
		{
			if (logger.isLoggable(Level.SEVERE))
			    logger.logp(Level.SEVERE, CLASSNAME, methodName, "##### Unexpected exception:", rnfe);
			setErrorMsg(rnfe.getLocalizedMessage());
			setStatus(MobilityStatus.Error);
			throw new VSMException(rnfe.getLocalizedMessage());
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName);
	}
	
	@Override
	public void initWait()
	{
		String methodName = "initWait";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName);

		// subclasses must override this method to clear subclass specific values
		m_vs = null;
		m_osOID = -1;
		m_vaOID = -1;
		// unregister from the targetHost task distributor
		if (m_targetHost != null)
		{
			// After this, canRun(), end() and dumpSummary() need init() to run again, since they
			// dereference m_targetHost.
			m_targetHost.unregister(this);
			m_targetHost = null;
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName);
	}
	
	@Override
	public boolean canRun()
	{
		String methodName = "canRun";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName);

		// ask targetHostTaskDistributor will this task  be chosen to run 
		boolean run = m_targetHost.canBeTarget(this);
		if (!run && (logger.isLoggable(Level.FINE)))
			logger.logp(Level.FINE, CLASSNAME, methodName, summary("##### target host is not available:" + toString())); //$NON-NLS-1$

		// The target slot is claimed only when the host accepts this task. end() releases it with
		// endTarget().
		if (run)
			m_targetHost.startTarget(this);

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName, run);
		return run;
	}

	@Override
	public MobilityStatus getStatus() 
	{
		return m_status;
	}

	public boolean isRunning()
	{
		// Only Validating and Running count. Waiting and the end statuses do not.
		return m_status == MobilityStatus.Validating || m_status == MobilityStatus.Running;
	}
	
	@Override
	public final void run() 
	{
		String methodName = "run";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName);

		// m_start is the base for the total elapsed time that end() logs.
		m_start = System.currentTimeMillis();
		try
		{
			long before = 0L;
			if (logger.isLoggable(Level.FINE))
				before = System.currentTimeMillis();

			// start the timer used to time out the restart
			startTimer();

			// determine the storage volumes that need to be managed for the virtual server before relocate
			m_mobilityUtilities.determineStorageVolumes(getVsOID());
			
			// validation (if implemented) should always be done synchronously.
			// if there is an error, throw an exception to fail the task.
			if (isValidationRequired())
			{
				// Status moves from Waiting to Validating, then Running, then Success. An
				// exception from validateRestart() skips restart() entirely.
				setStatus(MobilityStatus.Validating);
				validateRestart();
			}

			setStatus(MobilityStatus.Running);
			restart();
			setStatus(MobilityStatus.Success);
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASSNAME, methodName, summary("##### cumulative validation and restart took" + timeTaken(before) + toString())); //$NON-NLS-1$

			if(logger.isPerfLoggable())
				logger.createEndPerformanceObject(new Integer(-1), null,"ValidationAndRestart","EndTimeProvidedByCaller",
								RemoteRestartMobilityTask.class.getSimpleName()+ " time taken for cumulative ValidationAndRestart: " + timeTaken(before) + toString() ); 


		} catch (Throwable t)
		{
			// Any Throwable from the timer, storage, validation or restart steps ends here with
			// status Error. The message goes into the summary only when SEVERE logging is enabled.
			if (logger.isLoggable(Level.SEVERE))
			{
				logger.logp(Level.SEVERE, CLASSNAME, methodName, "##### restart failed:" + toString() + " Unexpected exception:", t); //$NON-NLS-1$
				summary("##### remote restart failed: msg=" + t.getLocalizedMessage()); //$NON-NLS-1$
			}
			setErrorMsg(t.getLocalizedMessage());
			setStatus(MobilityStatus.Error);
		}

		// collect inventory on success or failure
		try
		{
			// Inventory collection runs whether the restart succeeded or failed. A failure here
			// turns Success into Error, but an existing Error and its message are kept.
			collectInventory();
		} catch (Throwable t)
		{
			// This method calls MobilityManager.taskEnding() only when collectInventory() throws.
			if (logger.isLoggable(Level.SEVERE))
				logger.logp(Level.SEVERE, CLASSNAME, methodName, "##### collect inventory failed:  vs=" + getVsDisplayName() + " Unexpected exception:", t); //$NON-NLS-1$
			// we don't alter status here if it is already Error. Otherwise, mark the restart as failed.
			if (m_status != MobilityStatus.Error)
			{
				setErrorMsg(t.getLocalizedMessage());
				setStatus(MobilityStatus.Error);
			}
            // Let the manager know that the task has ended.
            MobilityManager.getInstance().taskEnding(this);
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName);
	}

	@Override
	public void end() 
	{
		// Releases the target slot that canRun() claimed with startTarget(), so m_targetHost must
		// still be set here.
		String methodName = "end";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName);

		// give  the target host task distributor blade back
		m_targetHost.endTarget(this);

		// Storage volumes are restored only for a successful restart. A restore failure is logged
		// and does not change the status.
		if(m_status == MobilityStatus.Success || m_status == MobilityStatus.CompletedSuccess) {
			try {
				m_mobilityUtilities.restoreStorageVolumes( getVsOID());
			} catch (ResourceCachingException e) {
				if (logger.isLoggable(Level.SEVERE))
					logger.logp(Level.SEVERE, CLASSNAME, methodName, "##### Unable to restore the storage volumes for LPAR "+getVsDisplayName(), e);

			} catch (VSMException e) {
				if (logger.isLoggable(Level.SEVERE))
					logger.logp(Level.SEVERE, CLASSNAME, methodName, "##### Unable to restore the storage volumes for LPAR "+getVsDisplayName(), e);
			}
		}
		
		switch (m_status)
		{
		// Moving to CompletedSuccess makes setStatus() send the remote restart completed event.
		case Success:
			setStatus(MobilityStatus.CompletedSuccess);
			break;
		case Error:
			setStatus(MobilityStatus.CompletedError);
			break;
		default:
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, methodName, "##### task has an unexpected status=" + m_status + " when being marked done" + toString()); //$NON-NLS-1$
			break;
		}
		
		if (logger.isLoggable(Level.FINE))
			logger.logp(Level.FINE, CLASSNAME, methodName, summary("##### total elapsed time:" + timeTaken(m_start) + toString())); //$NON-NLS-1$
		
		if (logger.isPerfLoggable())
		logger.createEndPerformanceObject(new Integer(-1), null,"RestartTotalElpasedTime","EndTimeProvidedByCaller",
				RemoteRestartMobilityTask.class.getSimpleName()+ " time taken for RestartTotalElpasedTime: " + timeTaken(m_start) + toString() ); 
		
		// This runs after the status change above, so when a timeout is still pending
		// cancelTimer() sees a Completed status and also stops the Timer thread.
		cancelTimer();
		dumpSummary();
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName);
	}
	
	/*
	 *  Information about the task/relocate.
	 */
	@Override
	public long getVsOID()
	{
		return m_vsOID;
	}
	
	public long getTargetHostOID()
	{
		return m_targetHostOID;
	}
	
	public long getSourceHostOID()
	{
		return m_sourceHostOID;
	}
    
	public String getVsGUID() {
		return ResourceManager.getProperty(m_vs, "Guid");
	}
    
	public String getVsVMID()
	{
		return m_vsVMID;
	}

	public ResourceInstance getVs()
	{
		return m_vs;
	}

	@Override
	public String getVsUniqueID()
	{
		// Returns an empty string rather than null when no unique ID was cached, for example
		// before init().
		return (m_vsUniqueId == null ? "" : m_vsUniqueId); //$NON-NLS-1$
	}
	
	@Override
	public String getVsDisplayName()
	{
		// Returns an empty string before init() or after initWait(), when m_vs is null.
		return (m_vs == null ? "" : ResourceManager.getDisplayableName(m_vs)); //$NON-NLS-1$
	}

	@Override
	public String getVsName()
	{
		return (m_vs == null ? "" : m_vs.getResourceName()); //$NON-NLS-1$
	}
	
    public long getOsOID() 
    {
    	return m_osOID;
    }

    public long getVaOID()
    {
    	return m_vaOID;
    }
    
    @Override
    public MobilityHost getSourceHost()
    {

		// This is always null here. Callers needing the source host use getSourceHostOID().
		return null; // Remote Restart does not track the source host
    }

    @Override
    public MobilityHost getTargetHost()
    {
    	return m_targetHost; 
    }
    
    public IActivationContext getContext()
    {
    	return m_context;
    }
    
    public Locale getLocale()
    {
    	return m_locale;
    }
    
    public void setStatus(MobilityStatus status)
    {
		String methodName = "setStatus";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName, status);

		// Setting the same status again is a no-op, so the completed event is sent once per
		// transition into CompletedSuccess.
		if (m_status != status)
		{
			m_status = status;
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASSNAME, methodName, "##### setting status=" + m_status + toString()); //$NON-NLS-1$

			if(m_status == MobilityStatus.CompletedSuccess) {
				EmitVmcRelocationEvents helper = new EmitVmcRelocationEvents();
				// The source host and workload OIDs come from init(). They are still 0 if init()
				// did not reach them.
				helper.sendRemoteRestartCompleted(getVsOID(), getTargetHostOID(), getSourceHostOID(), m_workloadOID, null);
			}
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName);

    }

    public void setErrorMsg(String msg)
    {
    	m_errorMsg = msg;
    }
    
    public String getErrorMsg()
    {
    	return m_errorMsg;
    }
    
    public void setCurrentActionMsg(String msg){
    	m_currentActionMsg = msg;
    }
    
    public String getCurrentActionMsg()
    {
    	return m_currentActionMsg;
    }
    
    public void jobLog(String msgId, Object... subs)
    {
	    String methodName = "jobLog";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName, msgId);

		if (m_context != null)
		{
			int severity = 0;
			if (msgId.endsWith("I")) { //$NON-NLS-1$
				severity = 50;
			} else if (msgId.endsWith("W")) { //$NON-NLS-1$
				severity = 150;
			} else if (msgId.endsWith("E")) { //$NON-NLS-1$
				severity = 250;
			}
			String msg = MobilityManager.loadMessage(msgId, m_locale, subs);
			m_context.logMessage(msg, severity);
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName);
    }
    
    public void jobLogInfoMsg(String msg)
    {
	    String methodName = "jobLog";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName, msg);

		if (m_context != null)
		{
			int severity = 50;
			m_context.logMessage(msg, severity);
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName);
    }
    
	public static String timeTaken(long start)
	{
    	String time = null;
    	// For example, 125,500 ms gives " 2 min 5.5 sec" and 900 ms gives " 0.9 sec". The result
    	// always starts with a space so it can be appended directly.
    	long millis = System.currentTimeMillis() - start;
    	if (millis >= 60000)
    		time = " " + millis /60000 + " min " + (millis %60000) / 1000F + " sec"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    	else
    		time = " " + millis / 1000F + " sec"; //$NON-NLS-1$ //$NON-NLS-2$
    	return time;
	}
    
    @Override
	public String toString()
    {
    	StringBuilder builder = new StringBuilder();
    	if (m_vs != null)
    	    builder.append(" vs=" + getVsDisplayName());  //$NON-NLS-1$
    	builder.append(" vsOID=" + m_vsOID);  //$NON-NLS-1$
		if (m_targetHost != null)
		{
	    	builder.append(" target="); //$NON-NLS-1$
	    	builder.append(m_targetHost.getDisplayName());
		}
    	builder.append(" targetOID=" + m_targetHostOID); //$NON-NLS-1$
       	// -1 marks an OS or appliance OID that is unset, so those parts are left out.
       	if (m_osOID != -1)
    	   builder.append(" osOID=" + m_osOID); //$NON-NLS-1$
       	if (m_vaOID != -1)
    	   builder.append(" vaOID=" + m_vaOID); //$NON-NLS-1$
    	return builder.toString();
    }
    
    protected String summary(String msg)
    {
    	m_summary.add(msg);
    	return msg;
    }
    
    protected void dumpSummary()
    {
	    String methodName = "dumpSummary";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName);

    	// Only lines passed to summary() are printed, and only when FINE is enabled.
    	if (!m_summary.isEmpty() && logger.isLoggable(Level.FINE))
		{
    		logger.logp(Level.FINE, CLASSNAME, methodName, "##### Virtual Server Summary:" + toString()); //$NON-NLS-1$
			for (String msg : m_summary)
			{
				logger.logp(Level.FINE, CLASSNAME, methodName, "   " + msg); //$NON-NLS-1$
			}
		}
    	
		// Requires m_targetHost, so this cannot be called after initWait() without a new init().
		m_targetHost.dumpSummary(false);
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName);
    }

    protected boolean isRetrying()
    {
   		return (m_retryIndex > 0);
    }

    protected boolean isRetryable()
    {
    	// By default, remote restart tasks are retryable.
    	return true;
    }

    protected boolean shouldRetry()
    {
	    String methodName = "shouldRetry";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName);
		boolean retryable = isRetryable();

    	// With m_maxRetries = 2, a retry is allowed at retry index 0 and 1 and refused at 2.
    	boolean retry = (retryable && ((m_retryIndex + 1) <= m_maxRetries));
    	if (!retry && logger.isLoggable(Level.FINE))
    	{
    		if (! retryable)
    			logger.logp(Level.FINE, CLASSNAME, methodName,
    					summary("##### remote restart is NOT retryable" + toString())); //$NON-NLS-1$
    		else
    			logger.logp(Level.FINE, CLASSNAME, methodName,
    					summary("##### reached maxRetries=" + m_maxRetries + toString())); //$NON-NLS-1$
    	}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName, retry);
    	return retry;
    }

    protected void restartTimedOut()
    {
    	// subclasses may override this
    }

    /*
     * Operating state support
     */
    protected int getOperatingState()
    {
    	String methodName = "getOperatingState";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName);

    	// Returns 0 when the property is absent or the endpoint cannot be found. A present value
    	// must be an Integer.
    	int operatingState = 0;
    	try
    	{
    		IManageableEndpoint vsMEP = ResourceManager.getManageableEndpoint(m_vs);
    		Property stateProp = vsMEP.getProperty("OperatingState", m_locale);
    		if (stateProp != null)
    			operatingState = ((Integer) stateProp.getValueObject()).intValue();
    	} catch (ResourceNotFoundException rnfe)
    	{
    		if (logger.isLoggable(Level.SEVERE))
    			logger.logp(Level.SEVERE, CLASSNAME, methodName, "##### Unexpected excepton:", rnfe); //$NON-NLS-1$
    	}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName, operatingState);
    	return operatingState;
    }

    protected void setOperatingState(int state)
    {
    	String methodName = "setOperatingState";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName, state);

    	// Failures are logged and swallowed, so callers cannot tell whether the state was written.
    	try
    	{
    		IManageableEndpoint vsMEP = ResourceManager.getManageableEndpoint(m_vs);
    		Property stateProp = new Property("OperatingState", Integer.valueOf(state), 10);
    		vsMEP.setProperty(stateProp);
    	} catch (ResourceNotFoundException rnfe)
    	{
    		if (logger.isLoggable(Level.SEVERE))
    			logger.logp(Level.SEVERE, CLASSNAME, methodName, "##### Unexpected excepton:", rnfe); //$NON-NLS-1$
    	} catch (ResourceCollectionException rce)
    	{
    		if (logger.isLoggable(Level.SEVERE))
    			logger.logp(Level.SEVERE, CLASSNAME, methodName, "##### Unexpected excepton:", rce); //$NON-NLS-1$
    	}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName, state);
    }

    protected int saveOperatingState()
    {
	   	String methodName = "saveOperatingState";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName);

    	m_savedOperatingState = getOperatingState();
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName, m_savedOperatingState);
		return m_savedOperatingState;
    }

    protected void restoreOperatingState()
    {
	   	String methodName = "restoreOperatingState";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName);

    	// Writes back whatever saveOperatingState() last read, which is 0 if it was never called.
    	setOperatingState(m_savedOperatingState);
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName);
    }

    /**
     * A timer task that fails the task if it does not finish within the timeout period.
     */
	private class RestartTimer extends TimerTask
	{
		private RemoteRestartMobilityTask m_task;
		
		public RestartTimer(RemoteRestartMobilityTask task) 
		{
			m_task = task;
		}
		
		/**
		 * Runs on the Timer's background thread, not on the thread executing run(), so it can set
		 * Error while restart() is still in progress.
		 */
		@Override
		public void run() 
		{
			String methodName = "run";
			if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName);

			if (logger.isLoggable(Level.SEVERE))
				logger.logp(Level.SEVERE, CLASSNAME, methodName, summary("##### restart timer expired; ending restart with Error status:" + m_task.toString())); //$NON-NLS-1$

			// Clearing the field means a later cancelTimer() finds nothing to cancel for this
			// task.
			m_task.m_timerTask = null;

			// handle class-specific cleanup
			m_task.restartTimedOut();

			// fail the job
			RemoteRestartMobilityTask.this.setErrorMsg("Relocation of virtual server " + m_task.getVsDisplayName() + " failed with unexpected error."); //$NON-NLS-1$
			RemoteRestartMobilityTask.this.setStatus(MobilityStatus.Error);
            
            // Let the manager know that the task has ended.
            MobilityManager.getInstance().taskEnding(m_task);

			if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName);
		}
	}

    /**
     * Schedule a timer to track the elapsed time required to manage a restart. If the time limit
     * is reached and the task has not completed, fail the task.
     */
	private void startTimer()
	{
    	String methodName = "startTimer";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName);

    	// Only one timeout is pending per task. A second call while one is scheduled keeps the
    	// first deadline.
    	if (m_timerTask == null)
    	{
	    	int hours = RESTART_TIMEOUT_HOURS;
		    m_timerTask = new RestartTimer(this);
		    // The delay is computed in int milliseconds: 1000 * 60 * 60 * 3 = 10,800,000. The
		    // product stays below Integer.MAX_VALUE only while the hour count is at most 596.
		    schedule(m_timerTask,1000 * 60 * 60 * hours);
    	}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName);
	}

	/**
	 * Stop the timer loosely tracking the duration of the task.
	 */	
	private void cancelTimer()
	{
    	String methodName = "cancelTimer";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName);

    	if (m_timerTask != null)
    	{
    		m_timerTask.cancel();
    		m_timerTask = null;
    		// The Timer itself is cancelled only once the task is completed, which stops its
    		// "RemoteRestartTimer" thread. A cancelled Timer rejects any later schedule(), so a
    		// completed task cannot be started again.
    		if (m_status == MobilityStatus.CompletedSuccess || m_status == MobilityStatus.CompletedError )
    			this.cancel();
    	}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName);
	}

	/*
	 * Abstract methods (for MobilityTasks)
	 */
	/**
	 * Does this particular mobility type require validation of the virtual server before
	 * being relocated, i.e. preflight? If true, validateRestart() is called before restart().
	 * 
	 * @return true if preflight is required, false otherwise.
	 */
    abstract protected boolean isValidationRequired();
    
	/**
	 * Perform the validation step for the relocate. Throw an Exception
	 * to indicate the reason why the relocate was not OK to proceed.
	 * 
	 */
	abstract protected void validateRestart() throws ResiliencyException;

	/**
	 * Do the work for this type of relocate operation.
	 */
	abstract protected void restart() throws ResiliencyException;

	/**
	 * Get the topology for the source host (physical system) once the mobility
	 * operation has completed.
	 * 
	 * @param vs the  ResourceInstance for the VS being mobilized.
	 * 
	 * @return a long - the OID of the cached source Host ResourceInstance.
	 * 
	 * @throws ResiliencyException 
	 */
	abstract protected long getSourceOID(ResourceInstance vs) throws ResiliencyException;
	
	/**
	 * Collect the source and target host inventory and VS details once a remote
	 * restart operation has ended. Updates to discovery and inventory
	 * should be done on a best effort basis and should be done even when the
	 * restart operation fails. Hence any errors should be handled and flagged
	 * appropriately, but should not cause a validation or restart failure.
	 * 
	 * This method is invoked from {@code run()} after the restart attempt.
	 */
	abstract protected void collectInventory();
}
