/*
 * Tracks lifecycle events for manageable endpoints and uses them to keep problem records current,
 * to wake create-server tasks and to start extended discovery for newly created hosts and LPARs.
 * The create and delete callbacks drop events whose source is not an IManageableEndpoint, wrap the
 * rest in an EventHandler and hand it to a single-thread executor, so events are handled one at a
 * time, in arrival order, off the caller's thread. Two static maps are shared by all instances.
 * createVSSyncMap holds synchronizers registered by waiting tasks. queuedNewCreatesIndicationMap
 * holds discovery requests queued by queueNewCreatedKeyForDiscovery, with the time each was
 * queued. Both maps are keyed by the string that createUniqueLparID builds, so callers must
 * register with the same format.
 */
package com.ibm.vmcontrol.rf.power.lifecycle.listener;

import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.metrics.MEPCacheUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.status.PowerVirtualizationProblem;
import com.ibm.sysmgmt.utils.NamedThreadFactory;
import com.ibm.usmi.services.manageableelement.IManageableElementListener;
import com.ibm.usmi.services.manageableelement.ManageableElementEvent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.lifecycle.task.CreateVSTaskSynchronizer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

public class VMCMEPListener implements IManageableElementListener {

	public static final String COPYRIGHT = "Licensed Materials - Property of "
			+ "Example Corp, (C) COPYRIGHT 2010 All Rights Reserved. US Government "
			+ "Users restricted Rights - Use, Duplication or Disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private static String CLASSNAME = VMCMEPListener.class.getName();
	private static Logger logger = Logger.getLogger(VMCMEPListener.CLASSNAME);
	

	/**
	 * Static and wrapped with Collections.synchronizedMap, so single calls are atomic across
	 * threads, while iteration still needs a lock on the map itself.
	 */
	private static Map<String, CreateVSTaskSynchronizer> createVSSyncMap = Collections.synchronizedMap(new HashMap<String, CreateVSTaskSynchronizer>());
	/**
	 * Maps each queued key to the System.currentTimeMillis() value at which it was queued; only
	 * the first queue time of a key is kept.
	 */
	private static Map<String, Long> queuedNewCreatesIndicationMap = Collections.synchronizedMap(new HashMap<String, Long>());
	/**
	 * Expiry in minutes for queued entries; 25 gives 25 * 60 * 1000 = 1,500,000 ms, which fits in
	 * an int.
	 */
	private int queuedNewCreateIndicationExpiryTime = 25;
	
	/**
	 * A single worker thread keeps a delete and a later create for the same endpoint from being
	 * handled at the same time or out of order.
	 */
	protected ExecutorService tpe = Executors.newSingleThreadExecutor(new NamedThreadFactory(VMCMEPListener.CLASSNAME));
	
	// Constant identifiers for Manageable Element Events.
	private static final int DELETE_EVENT = 0;
	private static final int CREATE_EVENT = 1;
	
	public VMCMEPListener() {
		
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.usmi.services.manageableelement.IManageableElementListener#manageableElementCreated(com.ibm.usmi.services.manageableelement.ManageableElementEvent)
	 */
	public void manageableElementCreated(ManageableElementEvent mepEvent) {

		if (!(mepEvent.getSource() instanceof IManageableEndpoint)) {
			return;
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "manageableElementCreated");
			logger.logp(Level.FINER, CLASSNAME, "manageableElementCreated", 
					"queuedNewCreatesIndicationMap.size=" + queuedNewCreatesIndicationMap.size());
		}
		// Work is queued rather than done inline, so this callback returns without waiting for
		// problem updates or discovery.
		EventHandler evt = this.new EventHandler(mepEvent, VMCMEPListener.CREATE_EVENT);
		tpe.execute(evt);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "manageableElementCreated");
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.usmi.services.manageableelement.IManageableElementListener#manageableElementDeleted(com.ibm.usmi.services.manageableelement.ManageableElementEvent)
	 */
	public void manageableElementDeleted(ManageableElementEvent mepEvent) {
		
		if (!(mepEvent.getSource() instanceof IManageableEndpoint)) {
			return;
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "manageableElementDeleted");
		}
		
		EventHandler evt = this.new EventHandler(mepEvent, VMCMEPListener.DELETE_EVENT);
		tpe.execute(evt);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "manageableElementDeleted");
		}
	}

	/**
	 * Only writes trace entries and does not filter on the source type; property changes cause no
	 * other processing.
	 */
	public void manageableElementPropertiesChanged(ManageableElementEvent mepEvent) {
		
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "manageableElementPropertiesChanged");
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "manageableElementPropertiesChanged");
		}
	}

	/**
	 * Queue a newly created LPAR MEP for Discovery.
	 * @param lparID_MTS - Key of newly created LPAR MEP
	 */
	public void queueNewCreatedKeyForDiscovery(String lparID_MTS) {
		final String MethodName = "queueNewCreatedKeyForDiscovery";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "queueNewCreatedKeyForDiscovery", lparID_MTS);
		}
		
		// A key that is already queued keeps its original timestamp, so queuing it again does not
		// push back its expiry.
		if (!(queuedNewCreatesIndicationMap.containsKey(lparID_MTS))) {
			queuedNewCreatesIndicationMap.put(lparID_MTS, System.currentTimeMillis());
		} else {
			if (logger.isLoggable(Level.FINE)) {
				logger.logp(Level.FINE, CLASSNAME, "queueNewCreatedKeyForDiscovery", 
					"Extended discovery call is already queued for target lparID_MTS: " + lparID_MTS);
			}
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "queueNewCreatedKeyForDiscovery");
		}
	}
	
	/** 
	 * Cleans up any entries in the queuedNewCreatesIndicationMap that have been there 
	 * for a time > queuedNewCreateIndicationExpiryTime
	 */
	private void cleanQueuedNewCreatesIndicationMap() {

		// The lock covers the whole walk, as synchronizedMap requires for iteration, and the
		// iterator's remove is used so the map is not changed under the loop.
		synchronized (queuedNewCreatesIndicationMap) {

			Set<Entry<String, Long>> entries = queuedNewCreatesIndicationMap.entrySet();
			Iterator<Entry<String, Long>> iterator = entries.iterator();
			while (iterator.hasNext()) {
				Entry<String,Long> entry = iterator.next();
				String queuedLparMTS = entry.getKey().toString();
				long queuedOIDTimeInMillSecs = entry.getValue().longValue();
				// The cutoff is now minus the expiry. An entry queued at time T is dropped once
				// now - 1,500,000 > T, meaning it has waited more than 25 minutes without a create
				// event.
				long queuedWaitTimeInMillSecs =
					System.currentTimeMillis() - ( queuedNewCreateIndicationExpiryTime * 60 * 1000);
				if (queuedWaitTimeInMillSecs > queuedOIDTimeInMillSecs) {
					iterator.remove();
					if (logger.isLoggable(Level.FINER)) {
						logger.logp(Level.FINER, CLASSNAME, "cleanQueuedNewCreatesIndicationMap", 
							"Throwing away queued new create indication as we did not get MEPCreate event for " +
							queuedLparMTS + " in last " + queuedNewCreateIndicationExpiryTime + " minutes.");
					}  // if (logger.isLoggable(Level.FINER)) 
				} // if (queuedWaitTimeInMillSecs > queuedOIDTimeInMillSecs)
			} // while (iterator.hasNext())
		} // synchronized (queuedNewCreatesIndicationMap)
	}

	public void registerCreateVSTaskForSynchronization(String lparID_MTS, CreateVSTaskSynchronizer oCreateVS) {
		final String MethodName = "registerCreateVSTaskForSynchronization";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "registerCreateVSTaskForSynchronization",
					new Object[]{lparID_MTS, oCreateVS});
		}
		
		// A second registration for the same key replaces the earlier synchronizer, which then can
		// no longer be woken through this map; only a warning is logged.
		if (createVSSyncMap.containsKey(lparID_MTS)) {
		    logger.logp(Level.WARNING, CLASSNAME, "registerCreateVSTaskForSynchronization", 
			    "Requesting CreateVSTask synchronization for same LPARID and Host - " + lparID_MTS);
		}
		
		createVSSyncMap.put(lparID_MTS, oCreateVS);		
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "registerCreateVSTaskForSynchronization");
		}
	}
	
	/**
	 * Removing the entry before unlocking means each registration is woken at most once; the new
	 * LPAR's OID is stored on the synchronizer before it is unlocked, so the waiting task can read
	 * it once it runs.
	 */
	private void wakeUpCreateVSTask(String lparID_MTS, String newLparOID) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "wakeUpCreateVSTask",
					new Object[]{lparID_MTS, newLparOID});
		}
		
		CreateVSTaskSynchronizer oCreateVS = createVSSyncMap.remove(lparID_MTS);
		// Returns early without the exiting trace when no task is registered for the key.
		if (oCreateVS == null) {
			return;
		}
		oCreateVS.addNewLPAROID(lparID_MTS, newLparOID);
		oCreateVS.unlockCreateVS();
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "wakeUpCreateVSTask");
		}
	}
	
    /**
     * Builds the key shared by both maps as VMID*MachineType-Model*SerialNumber; for example VMID
     * 5, type 8203, model E4A and serial ABC123 give "5*8203-E4A*ABC123".
     */
    private String createUniqueLparID(IManageableEndpoint targetMEP) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "createUniqueLparID");
		}
		
        String lparMTMS_ID = "";
        try {
        	String LparID = Utils.getMEPPropertyString(targetMEP, "VMID");
        	String MachineType = Utils.getMEPPropertyString(targetMEP, "MachineType");
        	String Model = Utils.getMEPPropertyString(targetMEP, "Model");
        	String SerialNumber = Utils.getMEPPropertyString(targetMEP, "SerialNumber");
           	// The result is assigned only after all four lookups succeed, so an exception from any
           	// of them leaves the key as the empty string.
           	lparMTMS_ID = LparID + "*" + MachineType + "-" + Model + "*" + SerialNumber;
        } catch (Exception e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(e.getLocalizedMessage());
			}        	
        }
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "createUniqueLparID", lparMTMS_ID);
		}
    	return lparMTMS_ID;
    }
	
	/**
	 * The Runnable Interface implementing class that handles the ManageableElement
	 * Event
	 */
	public class EventHandler implements Runnable {

		/**
		 * The event is kept as given, and its source is read again when the handler runs on the
		 * worker thread.
		 */
		private ManageableElementEvent mepEvent;
		private int evtType;

		EventHandler(ManageableElementEvent evt, int evtType) {
			this.mepEvent = evt;
			this.evtType = evtType;
		}

		public void run() {
			final String MethodName = "run";
			if (logger.isLoggable(Level.FINER)) {
				logger.entering(CLASSNAME, MethodName);
			}
			
			switch (this.evtType) {
			// Delete handling: the endpoint's device ID cache entry is cleared first, then only
			// the problem kinds tied to its type are removed; platform manager, host and LPAR are
			// tested in that order and the first match wins.
			case 0:
				try {
					IManageableEndpoint targetMEP = (IManageableEndpoint) mepEvent.getSource();
					long targetOID = MEUtils.getTargetOID(targetMEP);
					PowerVirtualizationProblem problems = new PowerVirtualizationProblem(targetOID);
					MEPCacheUtils.cleanDeviceIDToMEPCache(targetOID);
					if (MEUtils.isPlatformManager(targetMEP,false)) {
						problems.removeObjectFromProblem("REQUEST_ACCESS", targetOID);
						problems.removeObjectFromProblem("SERVICE_NOT_FOUND", targetOID);
					} 
					else if (MEUtils.isHost(targetMEP,false)) { 
						problems.removeObjectFromProblem("PARENT_NOT_ACCESSIBLE", targetOID);
					} 
					else if (MEUtils.isLPAR(targetMEP,false)) {
						problems.removeObjectFromProblem("PARENT_NOT_ACCESSIBLE", targetOID);
						problems.removeObjectFromProblem("VIOS_NOT_AVAILABLE", targetOID);
					} 
				} catch (Exception e) {
					if (logger.isLoggable(Level.SEVERE)) {
						logger.severe(e.getLocalizedMessage());
					}
				}
				break;
				
            // Create handling refreshes the problem status for the endpoint's type, wakes any
            // create task waiting for a new LPAR, and may start extended discovery on the host.
            case 1:
               try {
		    	   // check if platform manager, Host or LPAR
		    	   IManageableEndpoint targetMEP = (IManageableEndpoint) mepEvent.getSource();
		        	long targetOID = MEUtils.getTargetOID(targetMEP);
		        	PowerVirtualizationProblem problems = new PowerVirtualizationProblem(targetOID);
				    boolean isPlatformManager = false;
				    boolean isHost = false;
				    boolean isLpar = false;
		        	
				    // Update the problem status of a platform manager.
					if (MEUtils.isPlatformManager(targetMEP,false)) {
						isPlatformManager = true;
						problems.updatePlatformManagerProblemStatus(targetOID);
						
					} else
			    	   // Update the problem status of a host.
					if (MEUtils.isHost(targetMEP,false)) {
						isHost = true;
						problems.updateHostProblemStatus(targetOID);
						
					} else
					// Update the problem status of an LPAR.
					if (MEUtils.isLPAR(targetMEP,false)) { 
						isLpar = true;
						problems.updateLparProblemStatus(targetOID);      
						
						// Check to see if a createVS task was waiting for lpar to enumerate
						String syncTaskKey = createUniqueLparID(targetMEP);
						// Runs before the discovery check below, so a waiting create task is
						// released no matter how discovery is decided.
						if (createVSSyncMap.containsKey(syncTaskKey)) {
							wakeUpCreateVSTask(syncTaskKey, Long.toString(targetOID));
						}	  
					} 
					
					// The else-if chain above sets at most one flag, so this test passes only for
					// a host or an LPAR; platform managers never reach discovery.
					if ((!isPlatformManager) && (isHost || isLpar)) {
						// call extended discovery on the host to process this newly created mep
						//  unless it is blocked or was not queued.
						String createUniqueKey = createUniqueLparID(targetMEP);
						boolean isExtDiscoveryBlocked = CreateVSTaskSynchronizer.isBlockedExtendedDiscoveryForLPARID(createUniqueKey);
						
						boolean isExtDiscoveryQueued = queuedNewCreatesIndicationMap.containsKey(createUniqueKey);
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, MethodName, 
								"Current createUniqueKey = " + createUniqueKey + 
								" isExtDiscoveryBlocked = " + isExtDiscoveryBlocked + 
								" isExtDiscoveryQueued = " + isExtDiscoveryQueued + 
								"\n The queuedNewCreatesIndicationMap contains: " +
								listQueuedNewCreatesIndicationMap());
						}
						
						// A block takes precedence over a queued request. The queued entry is then
						// left in place and is removed only by the expiry cleanup.
						if (isExtDiscoveryBlocked) {
							// Skip dispatching Extended Discovery call. BLOCKED.
							if (logger.isLoggable(Level.FINER)) {
								logger.logp(Level.FINER, CLASSNAME, MethodName, 
									"Skip Dispatching Extended Discovery call for newly created MEP: "
									+ createUniqueKey + ".  Extended discovery has been blocked.");
							}
							CreateVSTaskSynchronizer.setExtDiscoverySkippedForLPARID(createUniqueKey);
						} else if (isExtDiscoveryQueued) {
							// Dispatching Extended Discovery call.  QUEUED.
							CreateVSTaskSynchronizer.setExtDiscoveryCompletedForLPARID(createUniqueKey);
							if (logger.isLoggable(Level.FINER)) {
								logger.logp(Level.FINER, CLASSNAME, MethodName, 
										"Dispatching Extended Discovery call for newly created MEP: "
										+ createUniqueKey);
							}
							synchronized (queuedNewCreatesIndicationMap) {
								queuedNewCreatesIndicationMap.remove(createUniqueKey);
							}
							// run extended discovery on the host of this newly created mep
							IManageableEndpoint hostMEP = null;
							hostMEP = MEUtils.getHostMEP(targetMEP);
							// With no host endpoint found, the queued entry has already been
							// removed, so discovery for this key is not retried.
							if (hostMEP != null) { 
								Utils.executeExtendedDiscovery(hostMEP);
							}
						}
					}
					
					// cleanup out of date queuedNewCreatesIndicationMap entries...
					cleanQueuedNewCreatesIndicationMap();
				
		        } catch (Exception e) {
					if (logger.isLoggable(Level.SEVERE)) {
						logger.severe(e.getLocalizedMessage());
					}
		        }	
				break;
				
			default:
				break;
			}
			
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, MethodName);
			}
			
		}
	}

	/**
	 * Builds a readable dump of the queued keys and their millisecond timestamps, used here only
	 * for FINEST tracing in run.
	 */
	public static String listQueuedNewCreatesIndicationMap() {
		String returnValue = "Contents of queuedNewCreatesIndicationMap are: \n";
		Set<Entry<String, Long>> entries = null;
		synchronized (queuedNewCreatesIndicationMap) {
			// The entry set is a view backed by the map, so the lock covers only fetching it and
			// not the loop below it.
			entries = queuedNewCreatesIndicationMap.entrySet();
		}
		if (entries.size() == 0) {
			returnValue = returnValue + "Map is empty.";
		} else {
		    Iterator<Entry<String, Long>> iterator = entries.iterator();
		    while(iterator.hasNext()) {
		       Map.Entry<String, Long> me =  iterator.next();
		       returnValue = returnValue + " LPARid = " + me.getKey() + " Value = " + me.getValue().longValue() + "\n";
		    }
		}
		return returnValue;
	}
}
