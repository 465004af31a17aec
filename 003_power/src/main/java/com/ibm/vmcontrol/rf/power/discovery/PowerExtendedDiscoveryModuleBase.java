package com.ibm.vmcontrol.rf.power.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleDefinition;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryModule;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base class for the Power extended discovery (inventory) modules. Discovery requests are turned into
 * discovery threads and put on the DPSM discovery queue.
 */
abstract public class PowerExtendedDiscoveryModuleBase implements IExtendedDiscoveryModule
{
	public static String copyright() { return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2013. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; }
	private static String CLASSNAME = PowerExtendedDiscoveryModuleBase.class.getName();

	/**
	 * Initialize our logger.
	 */
	private static final CommonLogger logger = new CommonLogger (Logger.getLogger (CLASSNAME), "Power");

	/**
	 * Used only by JUnit test cases, indicates if this object is running a JUnit test.
	 */
	protected boolean isJunit;
	
	/**
	 * The module definition for this extended discovery module
	 */
	protected ExtendedDiscoveryModuleDefinition moduleDefinition = null;
	
	public ExtendedDiscoveryModuleDefinition getModuleDefinition() {
		return moduleDefinition;
	}
	
	/**
	 * If massInventory is set to TRUE, then a full inventory of a host is cascaded to each LPAR found on it,
	 * with the VIO servers processed last.
	 */
	protected static Boolean massInventory = false;

	/**
	 * Cancelling a discovery is not supported; this does nothing.
	 * @param discoveryID the ID of the discovery to cancel
	 */
	public void cancel(String discoveryID) {}
	
	/* (non-Javadoc)
	 * @see com.ibm.usmi.services.discovery.IExtendedDiscoveryModule#discover(com.ibm.usmi.services.manageableelement.IManageableElement, com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleAttributes, com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener)
	 */
	public String discover(IManageableElement targetServer, ExtendedDiscoveryModuleAttributes discoveryAttributes, IExtendedDiscoveryStatusListener listener)
	{
		String METHODNAME = "discover(server)";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, discoveryAttributes);

		// discovery ID for tracking
		String discoveryID = CLASSNAME + ":" + System.currentTimeMillis();
		
		// With no target, the listener is told the task completed, using the same status 9 as
		// inventoryNotAvailable. An empty ID is returned instead of a tracking ID.
		if (targetServer == null)
		{
			/*
			 * Tell the listener that the discovery is complete.
			 */
			if (listener != null)
				listener.discoveryComplete ("", new ResourceCollectionStatus (9, 100, new Date()));
		
			if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, METHODNAME, "No server MEP was passed to the discovery module.");
			if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
			if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
			
			return "";
		}			
		
		// The target must implement IManageableEndpoint, or this cast throws ClassCastException. A
		// failure inside the delegate is logged there and does not change the returned ID.
		discover(discoveryID, (IManageableEndpoint)targetServer, discoveryAttributes, listener);
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
		return discoveryID;
	}
	
	/**
	 * This is the secondary entry point to the discovery module. Using a discovery ID allows
	 * for each thread to be tracked easier for troubleshooting.
	 * @param discoveryID
	 * @param targetServer
	 * @param discoveryAttributes
	 * @param listener
	 */
	public void discover(String discoveryID, IManageableEndpoint targetServer, ExtendedDiscoveryModuleAttributes discoveryAttributes, IExtendedDiscoveryStatusListener listener)
	{
		String METHODNAME = "discover(ID, server)";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, discoveryID);
		PowerExtendedDiscoveryThreadBase thread = null;

		try {
			// The context is captured on the calling thread. The same context is handed to the
			// main thread and to every cascaded child thread.
			IThreadContext extDiscoveryContext = ThreadContextService.getCurrent();
			
			/*
			 * Generate a runnable thread
			 */
			thread = getDiscoveryThread(discoveryID, targetServer, discoveryAttributes, extDiscoveryContext, listener);
			
			/*
			 * Start new cascading inventory tasks if mass inventory is on and the target MEP is a Host
			 */
			if (cascadingHostInventory(thread)) {
				if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, METHODNAME, "Initiating mass inventory on host: " + targetServer);
				
				/*
				 * Cascade this new task with the same discovery attributes, plus an attribute marking
				 * each individual LPAR inventory as cascaded.
				 */
				thread.cascadeDiscoveryAttributes = new ExtendedDiscoveryModuleAttributes (discoveryAttributes.toString());
				thread.cascadeDiscoveryAttributes.addProperty (new Property("cascadeInventory"));
				
				/*
				 * Go through each LPAR found on the target Host, which includes the VIO servers.
				 */
				ArrayList<IManageableComponent> viosList = new ArrayList<IManageableComponent>(); 
				// Children are queued first: non-VIOS LPARs, then VIO servers. The host's own
				// thread is queued only after all of them. Each child gets an ID carrying its own
				// OID, and all children share one attributes object and the caller's listener.
				for (IManageableComponent mc : Host.getLpars(targetServer)) {
					/*
					 * Set VIO servers aside. They need to be cascaded last so that LPAR inventory is queued first.
					 */
					if (MEUtils.isVIOS((IManageableEndpoint)mc)) { 
						viosList.add (mc); 
						continue;
					}
					processInventoryThread (getDiscoveryThread (setOID(discoveryID, mc.getObjectID()), (IManageableEndpoint)mc, thread.cascadeDiscoveryAttributes, extDiscoveryContext, listener));
				}
				
				/*
				 * Now process each of the VIO servers after the LPARs have had their inventory cascaded
				 */
				for (IManageableComponent mc : viosList) {
					processInventoryThread (getDiscoveryThread (setOID(discoveryID, mc.getObjectID()), (IManageableEndpoint)mc, thread.cascadeDiscoveryAttributes, extDiscoveryContext, listener));
				}				
			}
			
			/*
			 * Now excecute the main thread.
			 */
			processInventoryThread (thread);
		} catch (VSMException e) {
			// If getDiscoveryThread throws, thread is still null and no listener is notified; only
			// the log records the failure. Otherwise the listeners get both messages, 100 percent
			// complete and overall status 3.
			ResourceCollectionStatus rcStatus   = new ResourceCollectionStatus();
			String mepName                      = MEUtils.getMEName (targetServer);
			String[] subs 						= { mepName };
			String dftStatusMsg					= "The collect inventory task failed for system " + mepName + ".";
			String trnsStatusMsg				= LogUtils.dMsgE ("800", subs, dftStatusMsg, CLASSNAME, METHODNAME, e);
			
			// notify the listeners that the Inventory failed
			if ((thread != null) && (thread.listeners != null) && (thread.listeners.size() > 0))
			{
				rcStatus.addSurfacedMessage (e.getLocalizedMessage());
				rcStatus.addSurfacedMessage (trnsStatusMsg);
				rcStatus.setOverallPercentComplete (100);
				rcStatus.setLastCollectedDate (new Date());
				rcStatus.setOverallStatus (3);
				com.ibm.vmcontrol.rf.power.discovery.DiscoveryUtils.updateComplete (rcStatus, thread.listeners);
			}
			
			if (logger.isLoggable(Level.SEVERE))  logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftStatusMsg, e);
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, discoveryID);
	}

	/**
	 * Specifies if this extended discovery is cascading to other discoveries
	 * 
	 * @return true if this extended discovery is cascading to other discoveries
	 * @throws VSMException if there is an issue getting the ManagementElement Type
	 */
	private boolean cascadingHostInventory (PowerExtendedDiscoveryThreadBase thread) throws VSMException
	{
		String METHODNAME = "cascadingHostInventory";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, thread.toString());
		
		// massInventory is a static flag, shared by every module instance. Lite and relocation
		// host inventories never cascade, even when the flag is on.
		boolean result = false;
		// Cascade only if massInventory is on and this is neither a lite nor a relocation inventory of a Host
		if (massInventory && MEUtils.isHost (thread.getMEP()) && !thread.isLiteInventory() && !thread.isRelocationInventory())
			result = true;
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result);
		return result;
	}
	
	
	/**
	 * Alter the generated discoveryID to include the OID of the target MEP.
	 * @param discoveryID for alteration
	 * @param oid for insertion
	 * @return the altered discoveryID
	 */
	private String setOID (String discoveryID, long oid) {
		// Discovery IDs have the form "<class name>:<millis>". The class name has no colon, so a
		// fresh ID splits into 2 parts and a child ID into 3. For example, "a.B:1700" with OID 42
		// becomes "a.B:42:1700", and "a.B:7:1700" with OID 42 also becomes "a.B:42:1700". Any
		// other shape falls back to appending the OID, giving "a.B:1700:x42" for an input of
		// "a.B:1700:x".
		String result     = discoveryID + oid;		
		String[] array    = discoveryID.split (":"); 
		// if this is a progressed discovery ID, just replace the OID
		if (array.length == 3) {
			result = array [0] + ":" + oid + ":" + array [2];
		}
		// if this is the initial discovery ID, add the OID in the middle
		if (array.length == 2) {
			result = array [0] + ":" + oid + ":" + array [1];
		}
		return result;
	}
	
	/**
	 * Ensures that the given task is put on the DPSM inventory queue. Record an error if this isn't doable.
	 * @param entry the discovery thread to be added to the queue
	 */
	public static synchronized void processInventoryThread (PowerExtendedDiscoveryThreadBase entry)
	{
		// These three static methods share the class lock. The look-for-duplicate step and the
		// offer step therefore run as one unit for concurrent discover callers.
		String METHODNAME = "processInventoryThread";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, entry);
		IManageableEndpoint targetMEP = entry.getMEP();
		
		String mepName = MEUtils.getMEName (targetMEP);
		try {
			
			// Inventory is queued only when the queue exists, the endpoint is DPSM- or
			// HMC/IVM-managed, and the endpoint is a host or an LPAR. In every other case the
			// listeners are told the task completed without any inventory.
			if ((Services.getDPSMDiscoveryQueue() != null) && (MEUtils.isDPSMManaged (targetMEP) || MEUtils.isHMCOrIVMManaged (targetMEP)) && (MEUtils.isHost (targetMEP) || MEUtils.isLPAR (targetMEP)))			
			{

				/*
				 * Check the list of tasks that are on the queue right now from DPSM inventory. If this discovery request is already
				 * in the queue then add the listeners to the first occurrence.
				 */
				if (appendedListenerToExistingThread (entry)) {
					// An appended request is never queued or run. Its listener now lives on the
					// queued thread that matched it.
					entry.invAppended = System.currentTimeMillis();
					if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, METHODNAME, "Appended " + entry + " to existing inventory thread.");
				}
				else if (Services.getDPSMDiscoveryQueue().offer (entry)) {
					// offer does not block. When it fails because the queue is full, the request
					// is logged and its listeners are told that the task failed.
					entry.invOfferedToDQ = System.currentTimeMillis();
					if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, METHODNAME, "Endpoint put on discovery queue: " + entry);
				}
				else {
					if (logger.isLoggable(Level.SEVERE)) logger.logp (Level.SEVERE, CLASSNAME, METHODNAME, "Unable to add DPSM Extended Discovery Thread to " +
																		 "queue.  Queue is full. " + entry);
					if ((entry.listeners != null) && (entry.listeners.size() > 0)) {
						ResourceCollectionStatus rcStatus = new ResourceCollectionStatus();
						rcStatus.addSurfacedMessage ("The collect inventory task failed for system " + mepName + ".");
						rcStatus.setOverallPercentComplete (100);
						rcStatus.setLastCollectedDate (new Date());
						rcStatus.setOverallStatus (3);
						com.ibm.vmcontrol.rf.power.discovery.DiscoveryUtils.updateComplete (rcStatus, entry.listeners);
					}
				}
			}
			else
				inventoryNotAvailable (entry.listeners);
		}  catch (VSMException e) {
			ResourceCollectionStatus rcStatus   = new ResourceCollectionStatus();
			String[] subs 						= { mepName };
			String dftStatusMsg					= "The collect inventory task failed for system " + mepName + ".";
			String trnsStatusMsg				= LogUtils.dMsgE ("800", subs, dftStatusMsg, CLASSNAME, METHODNAME, e);
			
			// notify the listeners that the Inventory failed
			if ((entry.listeners != null) && (entry.listeners.size() > 0))
			{
				rcStatus.addSurfacedMessage (e.getLocalizedMessage());
				rcStatus.addSurfacedMessage (trnsStatusMsg);
				rcStatus.setOverallPercentComplete (100);
				rcStatus.setLastCollectedDate (new Date());
				rcStatus.setOverallStatus (3);
				com.ibm.vmcontrol.rf.power.discovery.DiscoveryUtils.updateComplete (rcStatus, entry.listeners);
			}
			
			if (logger.isLoggable(Level.SEVERE))  logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, dftStatusMsg, e);
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * No endpoint for us to inventory, so we notify the Director system that we've completed
	 * if there is any listeners that need to be updated.
	 * @param listeners
	 */
	@SuppressWarnings("deprecation")
	private static void inventoryNotAvailable (Hashtable<String, IExtendedDiscoveryStatusListener> listeners) {
		String METHODNAME = "inventoryNotAvailable";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
	
		ResourceCollectionStatus rcStatus = new ResourceCollectionStatus();
		// This is the same completion status that discover sends when no target is given.
		Integer status                    = 9;
		
		// inform the listeners that we have completed
		if ((listeners != null) && (listeners.size() > 0)) {
			rcStatus.setOverallStatus (status);
			rcStatus.setLastCollectedDate (new Date());
			com.ibm.vmcontrol.rf.power.discovery.DiscoveryUtils.updateComplete (rcStatus, listeners);
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}
	

	/**
	 * Digs through the DPSM discovery queue to see if a thread is already queued for the same target.
	 * If so, the listener of the incoming thread is appended to that thread.
	 * 
	 * @param incomingThread the discovery thread created for this discovery request
	 * @return true if the incoming thread was appended to a queued thread
	 */
	private static synchronized boolean appendedListenerToExistingThread (PowerExtendedDiscoveryThreadBase incomingThread) 
	{
		String METHODNAME = "appendedListenerToExistingThread";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, incomingThread);

		boolean result = false;
		incomingThread.getTargetGUID();
		
		// Every Runnable on this queue is cast to PowerExtendedDiscoveryThreadBase. The loop stops
		// at the first match, so a listener is added only once.
		Iterator<Runnable> queueIterator = Services.getDPSMDiscoveryQueue().iterator();
		while (queueIterator.hasNext())
		{
			PowerExtendedDiscoveryThreadBase entryOnQueue = (PowerExtendedDiscoveryThreadBase)queueIterator.next();

			// append listeners if the queue entry already contains a call for this target
			if (tryAppendListenerToExistingThread (incomingThread, entryOnQueue)) {
				result = true;
				break;
			}
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result);
		return result;
	}
	
	
	/**
	 * Appends the listener of the incoming thread to an existing discovery thread for the same target, when the
	 * inventory types of the two threads allow it.
	 * 
	 * @param incomingThread - The discovery thread created on this discovery request
	 * @param entryOnQueue - The existing discovery thread
	 * @return Returns true if the incomingThread was appended to the entryOnQueue
	 */
	private static synchronized boolean tryAppendListenerToExistingThread (PowerExtendedDiscoveryThreadBase incomingThread, PowerExtendedDiscoveryThreadBase entryOnQueue)
	{
		String METHODNAME = "tryAppendListenerToExistingThread";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, incomingThread);
		if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, METHODNAME, "Existing thread: "+entryOnQueue);

		boolean result = false;
		
		String targetGUID = incomingThread.getTargetGUID();
		
		// Cascading threads are never merged, whether incoming or queued. Each cascaded LPAR
		// inventory and each mass host inventory therefore runs separately.
		if (!incomingThread.isCascading() && !entryOnQueue.isCascading() && // We can't append one cascading thread to another
				targetGUID.equals(entryOnQueue.getTargetGUID()))
		{
			/*
			 * A FULL existing thread accepts full, relocation and lite requests.
			 * A relocation existing thread accepts relocation and lite requests.
			 * A lite existing thread accepts only lite requests.
			 */
			if (entryOnQueue.isFullInventory() && 
					(incomingThread.isFullInventory() || incomingThread.isRelocationInventory() || incomingThread.isLiteInventory())    ) {
				// A thread with no discovery ID or no initial listener is never merged. It returns
				// false and goes on to be queued on its own.
				if(incomingThread.getDiscoveryId() != null && incomingThread.getInitialListener() != null) {
					entryOnQueue.addListener(incomingThread.getDiscoveryId(), incomingThread.getInitialListener());
					result = true;
				}
			} else if (entryOnQueue.isRelocationInventory() && (incomingThread.isRelocationInventory() || incomingThread.isLiteInventory()) ) {
				if(incomingThread.getDiscoveryId() != null && incomingThread.getInitialListener() != null) {
					entryOnQueue.addListener(incomingThread.getDiscoveryId(), incomingThread.getInitialListener());
					result = true;
				}
			} else if (entryOnQueue.isLiteInventory() && incomingThread.isLiteInventory()) {
				if(incomingThread.getDiscoveryId() != null && incomingThread.getInitialListener() != null) {
					entryOnQueue.addListener(incomingThread.getDiscoveryId(), incomingThread.getInitialListener());
					result = true;
				}				
			}
			if(result && logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, METHODNAME,
								"Appended listener " + incomingThread + " to existing thread: " + entryOnQueue);
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result);
		return result;
	}

	/**
	 * Builds the discovery thread for the given MEP.
	 */
	public abstract PowerExtendedDiscoveryThreadBase getDiscoveryThread (String mepDiscoveryID, IManageableEndpoint targetMEP, ExtendedDiscoveryModuleAttributes discoveryAttributes, IThreadContext threadContext,
			IExtendedDiscoveryStatusListener listener) throws VSMException;
	
	/**
	 * This will contain the functionality for platforms that need to perform some actions before Full Inventory is executed.
	 */
	public abstract void executePlatformSetup();
	
	/**
	 * Takes discovery threads off the DPSM discovery queue and starts them on the extended discovery thread pool,
	 * as long as they don't conflict with the threads already running and the maximum number of concurrent
	 * discoveries isn't reached.
	 */
	public class DPSMSynchronization implements Runnable
	{
		private ArrayBlockingQueue<Runnable> discoveryQueue;
		private boolean shuttingDown = false;
		
		/**
		 * Constructor
		 * @param queue
		 */
		public DPSMSynchronization (ArrayBlockingQueue<Runnable> queue)
		{
			// run takes from this field, but every other method iterates and removes through
			// Services.getDPSMDiscoveryQueue(). The scheduling assumes both are the same queue
			// object.
			discoveryQueue = queue;			
		}
		
		/**
		 * Synchronizes the running of DPSM inventory threads to the executing queue on the DICE thread pool.
		 */
		public void run () {
			String METHODNAME = ".DPSMSynchronization.run";
			if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
			ArrayList<PowerExtendedDiscoveryThreadBase> running = new ArrayList<PowerExtendedDiscoveryThreadBase>();
			
			// This is parsed once, outside the loop. A non-numeric property value throws out of
			// run before any entry is taken.
			long executeWait = Long.parseLong (VSMProperty.getVSMProperty ("DPSM_InventoryExecutionWait", "500"));
			// This is reset on entry so that run can be started again after an earlier shutdown.
			shuttingDown = false;

			boolean takeNext = true;
			PowerExtendedDiscoveryThreadBase entry = null;
			// Starting from the current time means the first start also pauses. The pause is the
			// full executeWait, not the remainder. With the default 500 ms and a last start 200 ms
			// ago, the gap becomes 700 ms.
			long lastExecutedInventory = System.currentTimeMillis();
			while (!shuttingDown)
			{
				try
				{				
					if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, METHODNAME, "Current discovery queue: " + discoveryQueue);

					// Only take the next entry if we've set this flag. It is possible that an executed (takeable) entry
					// that is in the discovery queue can't be executed because then system is already being inventoried,
					// so we'll hold on to it until the inventory is done.
					if (takeNext) {
						// take() blocks until a request is queued. An interrupt while blocked is
						// the normal way to stop this loop.
						entry = (PowerExtendedDiscoveryThreadBase)discoveryQueue.take();
						entry.invTakenFromDQ = System.currentTimeMillis();

						if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, METHODNAME,
								"Endpoint taken off discovery queue: " + MEUtils.getMEName (entry.getMEP()));
						takeNext = false;						
					}

					// Remove the running entries that are done or timed out
					 processRunningArray (running);

					// Determine what discovery threads can start running. The take thread (entry), if incompatible with the running queue,
					// is not returned and is held until it can start.
					 List<PowerExtendedDiscoveryThreadBase> threadsThatCanStart = Collections.emptyList();
					 // The list may hold the held entry plus other queued entries. The held entry
					 // is recognised by equals, which sets takeNext so the next pass blocks on
					 // take() for a new one. The others get their taken-from-queue time stamped in
					 // the else branch.
					 threadsThatCanStart = determineThreadsThatCanStartRunning(entry, running);
					 
					// execute the threads that can start running
					for (PowerExtendedDiscoveryThreadBase thread : threadsThatCanStart) {
						// If this is the same object as the one on the take (discoveryQueue), then we take another item from the discoveryQueue.
						if (entry.equals(thread))
							takeNext = true;
						else {
							thread.invTakenFromDQ = System.currentTimeMillis();
							if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, METHODNAME, "Endpoint taken off discovery queue: " + MEUtils.getMEName (thread.getMEP()));
						}
						
						// Add the thread to the running queue, which is used for synchronization.
						running.add (thread);
						if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, METHODNAME, "Endpoint put onto running list: " + thread);						
						if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, METHODNAME, "Running list: " + running);						

						// pause for the configured execution wait if the last inventory was started too recently
    					if (System.currentTimeMillis() - lastExecutedInventory < executeWait)
    						Thread.sleep (executeWait);
				
    					// start the thread running so we can start the others!
    					thread.invStarted = System.currentTimeMillis();
						if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, METHODNAME, "Millis since last inventory: " + (thread.invStarted - lastExecutedInventory));
    					lastExecutedInventory = thread.invStarted;
    					
						// The thread is added to the running list before it is handed to the pool.
						// A thread that finishes at once still has its done flag seen and is
						// removed on the next pass.
						Services.getExtendedDiscoveryThreadPool().execute (thread);
						if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, METHODNAME, "Inventory started for " + MEUtils.getMEName (thread.getMEP()));
					}
					
					// if this endpoint is not running yet, then we should sleep because we are waiting for another DPSM inventory to complete
					if (!entry.isRunning()) {
						if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, METHODNAME, "Waiting to start inventory on " + entry);
						if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, METHODNAME, "Waiting discovery queue: " + discoveryQueue);
						// The held entry is retried only after its own sleep time. Running entries
						// are pruned and the queue is rescanned on every wake-up.
						Thread.sleep (entry.getSleepTimeInMilliseconds());						
					}
				}
				catch (InterruptedException e)
				{
					if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, METHODNAME, "DPSMSynchronization.run() was interrupted.  " + e);
					shuttingDown = true;
					// After an interrupt the queue is reinitialised here. The reset after the loop
					// runs on every exit path.
					Services.initDPSMDiscoveryQueue();
					if (logger.isLoggable(Level.FINEST)) logger.logp (Level.FINEST, CLASSNAME, METHODNAME, "Marking thread as done: " + entry);
					if (entry !=  null)
						entry.done = true;
				}
				catch (VSMException e)
				{
					if (logger.isLoggable(Level.SEVERE)) logger.logp (Level.SEVERE, CLASSNAME, METHODNAME, "Unable to determine Mep type. ", e);
					// Any failure, not only an interrupt, ends the loop. The held entry is marked
					// done, and no further requests are scheduled until run is started again.
					shuttingDown = true;
					if (logger.isLoggable(Level.FINEST)) logger.logp (Level.FINEST, CLASSNAME, METHODNAME, "Marking thread as done: " + entry);
					if (entry !=  null)
						entry.done = true;
				}
				catch (Exception e)
				{
					if (logger.isLoggable(Level.SEVERE)) logger.logp (Level.SEVERE, CLASSNAME, METHODNAME, "An unknown exception occured. ", e);
					shuttingDown = true;
					if (logger.isLoggable(Level.FINEST)) logger.logp (Level.FINEST, CLASSNAME, METHODNAME, "Marking thread as done: " + entry);
					if (entry !=  null)
						entry.done = true;
				}
			}
			Services.resetDPSMDiscoveryQueue();
			if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
		}

		/**
		 * Checks the discovery queue for waiting threads that can be appended to the takeThread. Those that match have their listeners
		 * added to the takeThread and are removed from the discovery queue.
		 * @param takeThread
		 * @throws VSMException
		 */
		private void tryAppendListenerToTakeThread (PowerExtendedDiscoveryThreadBase takeThread) throws VSMException	{
			String METHODNAME = "tryAppendListenerToTakeThread";
			if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "tryAppendListenerToTakeThread", takeThread);
					
			Iterator<Runnable> discoverQueueIterator = Services.getDPSMDiscoveryQueue().iterator();
			while (discoverQueueIterator.hasNext()) {
				PowerExtendedDiscoveryThreadBase entryOnDiscoveryQueue = (PowerExtendedDiscoveryThreadBase)discoverQueueIterator.next();
				
				if (logger.isLoggable(Level.FINEST)) logger.logp (Level.FINEST, CLASSNAME, METHODNAME, "Entry on discovery queue: " + entryOnDiscoveryQueue);
				
				// append listeners if the take thread already contains a call for this target
				if (tryAppendListenerToExistingThread (entryOnDiscoveryQueue, takeThread)) {
					if (logger.isLoggable(Level.FINEST)) logger.logp (Level.FINEST, CLASSNAME, METHODNAME, "Entry on discovery queue was appended to: " + takeThread);
					Hashtable<String, IExtendedDiscoveryStatusListener> nonInitialListeners = entryOnDiscoveryQueue.getNonInitialListeners();
					// tryAppendListenerToExistingThread moves only the initial listener. Listeners
					// that were appended earlier to this waiting entry are copied here as well,
					// because the entry is removed and will never report to them.
					for(String discId:nonInitialListeners.keySet()) {
						if (logger.isLoggable(Level.FINEST)) logger.logp (Level.FINEST, CLASSNAME, METHODNAME, "Non-initial discovery id " + discId + " was appended to: " + takeThread);
						takeThread.addListener(discId, nonInitialListeners.get(discId));
					}
					entryOnDiscoveryQueue.invAppended = System.currentTimeMillis();
					// This removes through the queue rather than the iterator. The iterator of an
					// ArrayBlockingQueue is weakly consistent, so this does not throw
					// ConcurrentModificationException.
					Services.getDPSMDiscoveryQueue().remove(entryOnDiscoveryQueue);
				}
			}
			if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "tryAppendListenerToTakeThread");
		}
		
		/**
		 * Iterate through the currently running threads, determine what threads can and should be started.
		 * @param takeThread
		 * @param runningQueue
		 * @return A list of threads that can be started.
		 * @throws VSMException
		 */
		private List<PowerExtendedDiscoveryThreadBase> determineThreadsThatCanStartRunning (PowerExtendedDiscoveryThreadBase takeThread, ArrayList<PowerExtendedDiscoveryThreadBase> runningQueue) throws VSMException {
			String METHODNAME = "determineThreadsThatCanStartRunning";
			if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "determineThreadsThatCanStartRunning", new Object[] {takeThread, runningQueue.toString()});
			
			// Maximum number of threads we're allowed to have running right now, which includes both the ones already running
			// and the newly unblocked threads that are close behind
			Integer maxRunningTotal = Integer.parseInt (VSMProperty.getVSMProperty ("DPSM_MaxConcurrentDiscovery", "10"));
			
			// The limit is read on every pass, so a property change applies without a restart. A
			// non-numeric value throws NumberFormatException, which the catch-all in run turns
			// into a shutdown.
			List<PowerExtendedDiscoveryThreadBase> threadsThatCanStartList = new ArrayList<PowerExtendedDiscoveryThreadBase> ();
			
			/*
			 * The FIRST thing we need to do is check the discovery queue for threads that can be appended to the take thread and 
			 * remove them from the discovery queue. These threads don't go through the compatibility checking process.
			 */
			if (logger.isLoggable(Level.FINEST)) logger.logp (Level.FINEST, CLASSNAME, "determineThreadsThatCanStartRunning", "Checking the discovery queue to see if any waiting threads " + 
					        "can be appended to the take thread.");
			
			// Merging runs before any compatibility check. Waiting entries that the take thread's
			// inventory type covers are dropped from the queue and never run themselves.
			tryAppendListenerToTakeThread (takeThread);
			
			/*
			 * If the running queue is not already maxed out, then we can add another thread. If it is full, then we cannot add a thread
			 * regardless as to what is on the discovery queue so don't even bother checking.
			 */
			if ((threadsThatCanStartList.size() + runningQueue.size()) < maxRunningTotal) {
				boolean noExistingThreadConflictsExist = true;
				/*
				 * Check the running queue for conflicts with the take thread. Thread conflicts are detected in checkInventoryCompatibility.
				 * If the running queue is empty, the take thread can start right away.
				 */
				if (!runningQueue.isEmpty()){
					if (logger.isLoggable(Level.FINEST)) logger.logp (Level.FINEST, CLASSNAME, "determineThreadsThatCanStartRunning", "Checking the running queue to see if " +
							takeThread + " can start running.");
					for (PowerExtendedDiscoveryThreadBase running : runningQueue) {
						noExistingThreadConflictsExist = checkInventoryCompatibility (takeThread, running);
						if (!noExistingThreadConflictsExist) {
							if (logger.isLoggable(Level.FINEST)) logger.logp (Level.FINEST, CLASSNAME, "determineThreadsThatCanStartRunning", "Thread conflicts exist " +
									"in running queue, " + takeThread + " cannot start running.");
							break;
						}
					}
				} else {
					if (logger.isLoggable(Level.FINEST)) logger.logp (Level.FINEST, CLASSNAME, "determineThreadsThatCanStartRunning", "Running queue is empty, " + takeThread + 
							" can start running.");
				}
				
				if (noExistingThreadConflictsExist) {
					/*
					 * If there are no conflicts then add 'takeThread' to the list of threads that can start running.
					 */
					if (threadsThatCanStartList.size() + runningQueue.size() < maxRunningTotal) {
						if (logger.isLoggable (Level.FINEST)) logger.logp (Level.FINEST, CLASSNAME, "determineThreadsThatCanStartRunning", "No thread conflicts were found for " + 
																			takeThread + ". Thread can start running.");
						threadsThatCanStartList.add (takeThread);
					}
				}
				
				/*
				 * Now loop through the DPSM discovery queue looking for discovery requests that can be executed, up to maxRunningTotal
				 * threads running at a time. Compare each entry to the running queue, the take thread and the pending list for conflicts.
				 */
				if (logger.isLoggable(Level.FINEST)) logger.logp (Level.FINEST, CLASSNAME, "determineThreadsThatCanStartRunning", "Checking the discovery queue to see if any waiting threads " + 
						        "can start running.");
				Iterator<Runnable> discoverQueueIterator = Services.getDPSMDiscoveryQueue().iterator();
				while (discoverQueueIterator.hasNext() && (threadsThatCanStartList.size() + runningQueue.size() < maxRunningTotal)) {
					PowerExtendedDiscoveryThreadBase entryOnDiscoveryQueue = (PowerExtendedDiscoveryThreadBase)discoverQueueIterator.next();
					noExistingThreadConflictsExist = true;
					
					for (PowerExtendedDiscoveryThreadBase running : runningQueue) {
						noExistingThreadConflictsExist = checkInventoryCompatibility (entryOnDiscoveryQueue, running);
						if (!noExistingThreadConflictsExist) {
							if (logger.isLoggable(Level.FINEST)) logger.logp (Level.FINEST, CLASSNAME, "determineThreadsThatCanStartRunning", "Thread conflicts exist " +
									"in running queue, " + entryOnDiscoveryQueue + " cannot start running.");
							break;
						}
					}
					
					/*
					 * Check the discovery queue thread against the take thread.
					 */
					if (noExistingThreadConflictsExist) {
						// The take thread is checked even when it was not admitted above. Queued
						// entries that conflict with a held take thread also wait, so they cannot
						// start ahead of it.
						noExistingThreadConflictsExist = checkInventoryCompatibility (entryOnDiscoveryQueue, takeThread);
						if (!noExistingThreadConflictsExist && logger.isLoggable (Level.FINEST))
							 logger.logp (Level.FINEST, CLASSNAME, "determineThreadsThatCanStartRunning", "Thread conflicts exist between discovery queue entry and " +
							 takeThread + "; cannot start running.");
					}

					/*
					 * Make sure we don't add threads to the pending list that conflict with each other.
					 */
					Iterator pendingIterator;
					PowerExtendedDiscoveryThreadBase pendingThread;
					if (noExistingThreadConflictsExist) {
						pendingIterator = threadsThatCanStartList.iterator();
						while (pendingIterator.hasNext()) {
							pendingThread = (PowerExtendedDiscoveryThreadBase)pendingIterator.next();
							noExistingThreadConflictsExist = checkInventoryCompatibility (entryOnDiscoveryQueue, pendingThread);
							if (!noExistingThreadConflictsExist) {
								if (logger.isLoggable (Level.FINEST)) logger.logp (Level.FINEST, CLASSNAME, "determineThreadsThatCanStartRunning",
										"Thread conflicts exist in pending inventory queue, " + entryOnDiscoveryQueue + " cannot start running.");
								break;
							}
						}
					}
					
					if (noExistingThreadConflictsExist) {
						if (logger.isLoggable (Level.FINEST)) logger.logp (Level.FINEST, CLASSNAME, "determineThreadsThatCanStartRunning", "No thread conflicts exist for " +
								entryOnDiscoveryQueue + ", thread can start running.");
						threadsThatCanStartList.add(entryOnDiscoveryQueue);
						// Started entries leave the queue here. The take thread already left it
						// through take(). The threads in the returned list are therefore no longer
						// on the discovery queue.
						Services.getDPSMDiscoveryQueue().remove(entryOnDiscoveryQueue);
					}					
				}
			} else {
				if (logger.isLoggable (Level.FINEST)) logger.logp (Level.FINEST, CLASSNAME, "determineThreadsThatCanStartRunning", "No room on the running queue.");
			}
			
			if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "determineThreadsThatCanStartRunning", threadsThatCanStartList);
			return threadsThatCanStartList;			
		}

		/**
		 * Checks the list of running threads. Any that are done or timed out we remove
		 * @param running
		 */
		private synchronized void processRunningArray (ArrayList<PowerExtendedDiscoveryThreadBase> running) {
			String METHODNAME = ".DPSMSynchronization.processRunningArray";
			if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

			Long current  = System.currentTimeMillis();
			// The timeout is in minutes and defaults to 30, which is 30 * 60 * 1000 = 1,800,000
			// ms. A timed-out entry is only dropped from the running list, which frees its slot
			// and ends its conflicts. Nothing here interrupts the thread itself.
			Long timeout  = Long.parseLong (VSMProperty.getVSMProperty ("DPSM_RunningQueueTimeout", "30"));
			ArrayList<PowerExtendedDiscoveryThreadBase> removeList = new ArrayList<PowerExtendedDiscoveryThreadBase>();
			
			Iterator<PowerExtendedDiscoveryThreadBase> runningIterator = running.iterator();
			while (runningIterator.hasNext()) {
				PowerExtendedDiscoveryThreadBase entry = runningIterator.next();
				if(entry.done) {
					removeList.add (entry);
					if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, METHODNAME, "Removed from running list: " + entry);
				}
				/*
				 * Make sure a running inventory thread has not been running for longer than the configured
				 * timeout (in minutes); if so, drop it from the running list and log a warning.
				 */
				else if (current - entry.invStarted > timeout  * 60 * 1000) {
					removeList.add (entry);
					if (logger.isLoggable(Level.WARNING)) {
						logger.logp (Level.WARNING, CLASSNAME, METHODNAME, "Inventory has TIMED OUT: " + entry);
						
						// Each figure is a millisecond difference divided by 1000, so it is
						// truncated to whole seconds.
						String summary  = "\nPower RF Inventory Summary                : " + entry + "\n";
							   summary += "Seconds spent waiting on inventory queue  : " + (entry.invTakenFromDQ - entry.invOfferedToDQ) / 1000 + "\n";
							   summary += "Seconds spent off queue waiting to start  : " + (entry.invStarted - entry.invTakenFromDQ) / 1000 + "\n";
							   summary += "Inventory running time (Total in seconds) : " + (entry.invCompleted - entry.invStarted) / 1000 + "\n";
							   summary += "    Inventory collection time             : " + ((entry.invCollectionCompleted > 0 ? (entry.invCollectionCompleted - entry.invStarted) / 1000 + "\n" : "0\n"));
							   summary += "    Inventory processing time             : " + ((entry.invCompareCompleted - entry.invCollectionCompleted) / 1000) + "\n";
							   summary += "    Inventory database update time        : " + ((entry.invCompareCompleted > 0) ? (entry.invCompleted - entry.invCompareCompleted) / 1000 + "\n" : "0\n");
					
						logger.logp (Level.WARNING, CLASSNAME, METHODNAME, summary);
					}
				}
				else {
					if (logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, CLASSNAME, METHODNAME, "Inventory still processing for " + entry);
				}
			}
			// Entries are collected first and removed afterwards, so the list is not changed while
			// it is being iterated.
			running.removeAll(removeList);
			if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, "Running list: " + running);
		}
		
		/**
		 * Tests the compatability of the given {@link PowerExtendedDiscoveryThreadBase} instances. The comparison is made to see if the given instances
		 * contacts the same physical device underneath. 
		 * 
		 * @param incomingThread - A discovery thread
		 * @param existingThread - Another discovery thread
		 * @return TRUE if the two discovery threads are in compatible states.
		 * @throws VSMException 
		 */
		public boolean testInventoryCompatibility(PowerExtendedDiscoveryThreadBase incomingThread,
				PowerExtendedDiscoveryThreadBase existingThread) throws VSMException {

			// This public entry runs the same check as checkInventoryCompatibility, with the same
			// argument order and the same asymmetry.
			return checkInventoryCompatibility(incomingThread, existingThread);
		}

		/**
		 * Tests the compatability of the given {@link PowerExtendedDiscoveryThreadBase} instances. The comparison is made to see if the given instances
		 * contacts the same physical device underneath. 
		 * 
		 * @param incomingThread - A discovery thread
		 * @param existingThread - Another discovery thread
		 * @return TRUE if the two discovery threads are in compatible states.
		 * @throws VSMException if the framework was unable to determine the platform type using the MEP
		 */
		private boolean checkInventoryCompatibility(PowerExtendedDiscoveryThreadBase incomingThread,
				PowerExtendedDiscoveryThreadBase existingThread) throws VSMException {
			// The check is not symmetric, so argument order matters. An incoming full VIOS against
			// an existing lite LPAR is incompatible, but an incoming lite LPAR against an existing
			// full VIOS is compatible. Callers pass the waiting thread first and the running, take
			// or pending thread second. Threads on different hosts are always compatible.
			String METHODNAME ="checkInventoryCompatibility";
			if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, new Object[]{incomingThread, existingThread});
			
			boolean threadsAreCompatible = true;
			
			/*
			 * First check that these two threads are on the same host. If they aren't, then we don't have to continue checking
			 * them. They're compatible.
			 */
			if (incomingThread.getHostGUID().equals(existingThread.getHostGUID())) {
				/* Are both Threads referencing the same MEP, if so then these threads are not compatible */
				if(incomingThread.getEndpointType() == existingThread.getEndpointType()) {
					// For the same endpoint type, only the same target conflicts. Two LPAR
					// inventories on one host with different targets may run together.
					if(incomingThread.getTargetGUID().equals(existingThread.getTargetGUID())) {
						threadsAreCompatible = false;
						if (logger.isLoggable(Level.FINEST)) logger.logp (Level.FINEST, CLASSNAME, METHODNAME, "Cannot run concurrently. Reason: The two given " +
								"inventory threads are the same target.");
					}
				} else {
					// The type-pair rules below apply only when the endpoint types differ. An
					// incoming host inventory that is neither full nor relocation is never blocked
					// here.
					if(incomingThread.isLparInventory()) {	
						/*
						 * If the incoming thread is a lite lpar inventory then we can run it regardless. Any other lpar
						 * inventory cannot run concurrently.
						 */
						if(!incomingThread.isLiteInventory()) {
							threadsAreCompatible = false;			
							if (logger.isLoggable(Level.FINEST)) logger.logp (Level.FINEST, CLASSNAME, METHODNAME, "Cannot run concurrently. Reason: The incoming thread is a " +
								"LPAR inventory. It can only run concurrently if it's also a lite inventory, and the existing thread is a VIOS inventory.");
						}
					} else if(incomingThread.isViosInventory()) {
						/*
						 * A full VIOS inventory cannot run concurrently.
						 */
						if(incomingThread.isFullInventory()) {
							threadsAreCompatible = false;
							if (logger.isLoggable (Level.FINEST)) logger.logp (Level.FINEST, CLASSNAME, METHODNAME, "Cannot run concurrently. Reason: The incoming thread " +
									"is a VIOS inventory. It can only run concurrently if one of the following rules are true: \n" +
									" - If the incoming thread is a lite inventory, and the existing thread is a LPAR inventory.\n" +
									" - If the incoming thread is a relocation inventory, and the existing thread is both a host inventory & relocation inventory.\n" +
									" - If the incoming thread is a relocation inventory, and the existing thread is both a lpar inventory and lite inventory.");
						}	
						/*
						 * Neither can any VIOS inventory while a non-lite lpar inventory or a full host inventory is in progress.
						 */
						else if(existingThread.isLparInventory() && !existingThread.isLiteInventory() || 
								existingThread.isHostInventory() && existingThread.isFullInventory()) {
							threadsAreCompatible = false;							
							if (logger.isLoggable (Level.FINEST)) logger.logp (Level.FINEST, CLASSNAME, METHODNAME, "Cannot run concurrently. Reason: The incoming thread " +
									"is a VIOS inventory. It can only run concurrently if one of the following rules are true: \n" +
									" - If the incoming thread is a lite inventory, and the existing thread is a LPAR inventory.\n" +
									" - If the incoming thread is a relocation inventory, and the existing thread is both a host inventory & relocation inventory.\n" +
									" - If the incoming thread is a relocation inventory, and the existing thread is both a lpar inventory and lite inventory.");
						}
					} else if(incomingThread.isHostInventory()) {
						/* A full Host inventory cannot run concurrently; a relocation Host inventory cannot run alongside a non-relocation VIOS inventory or a full lpar inventory */
						if(incomingThread.isFullInventory()) {
							threadsAreCompatible = false;
							if (logger.isLoggable (Level.FINEST)) logger.logp (Level.FINEST, CLASSNAME, METHODNAME, "Cannot run concurrently. Reason: The incoming thread is a host inventory." +
									" It can only run concurrently if it's also a relocation inventory, and" +
									"  and the existing thread is both a VIOS inventory and relocation inventory.");
						} else if(incomingThread.isRelocationInventory()) {
							// A relocation host inventory is blocked by a VIOS inventory that is
							// not relocation, or by a full LPAR inventory. It runs alongside
							// anything else on the host.
							if((existingThread.isViosInventory() && !existingThread.isRelocationInventory()) || (existingThread.isLparInventory() && existingThread.isFullInventory())) {
								threadsAreCompatible = false;
								if (logger.isLoggable (Level.FINEST)) logger.logp (Level.FINEST, CLASSNAME, METHODNAME, "Cannot run concurrently. Reason: The incoming thread is a host inventory." +
										" It can only run concurrently if it's also a relocation inventory, and" +
										"  and the existing thread is both a VIOS inventory and relocation inventory.");
							}
						}
					}
				}
			}
			
			if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, threadsAreCompatible);
			return threadsAreCompatible;
		}
	}
}
