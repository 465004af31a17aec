/*
 * Receives manageable-endpoint create, delete and property-change events, drops any whose source
 * is not an endpoint, and hands the rest to one background worker thread so they are processed one
 * at a time in arrival order. The worker refreshes virtualization problem status, clears cached
 * metrics on delete, wakes create-VS tasks that registered under a name or LPAR-ID key and wait
 * for their new endpoint, and dispatches host extended discovery for keys queued beforehand.
 * Operating-state changes also push memory, processor and MAC data into inventory and arm a timer
 * that later runs a lite inventory for the collected LPARs and their hosts. The task maps and the
 * queue map are static, so every listener instance shares them, while the worker, timer and resync
 * list belong to one instance.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.listener;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.NamedThreadFactory;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleAttributes;
import com.ibm.usmi.services.manageableelement.IManageableElementListener;
import com.ibm.usmi.services.manageableelement.ManageableElementEvent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.discovery.DiscoveryUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.discovery.PowerHMCExtendedDiscoveryModule;
import com.ibm.vmcontrol.rf.power.hmcivm.discovery.PowerHMCExtendedDiscoveryThread;
import com.ibm.vmcontrol.rf.power.hmcivm.endpoint.HMCLpar;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.CreateVSTask;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.status.PowerVirtualizationProblem;
import com.ibm.vmcontrol.rf.power.hmcivm.metrics.MCCacheUtils;
import com.ibm.vmcontrol.rf.power.lifecycle.listener.ListenerUtils;
import com.ibm.vmcontrol.rf.power.lifecycle.listener.PowerMEPListenerCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.task.CreateVSTaskCommon;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PowerMEPListener extends PowerMEPListenerCommon implements IManageableElementListener 
{
	/**
	 * Returns a constant multi-line notice string built by concatenation; nothing else in this
	 * class reads it.
	 */
	public static String copyright() {
	    return "\n\nLicensed Materials - Property of Example\nPackage: com.ibm.library.graphics\n" 
             + "(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\n"
             + "US Government Users Restricted Rights - Use, duplication or\n"
             + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";    }
 
	 /**
	  * Used as the logger name, as the identifier in the discovery attributes passed to
	  * integrateData, and in log entry and exit records.
	  */
	 private static String CLASSNAME = PowerMEPListener.class.getName();
	 
	 private static final CommonLogger logger = 
		  new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/* The sync map is used to synchronize with CreateVSTask threads.
	 * We have to use a synchronized map just in case the CreateVSTask synchronizes
	 * at the same time we try to interrogate it.
	 */
	private static Map< String, CreateVSTaskCommon> createVSSyncMap =
		Collections.synchronizedMap( new HashMap< String, CreateVSTaskCommon>());

	/**
	 * Name-keyed counterpart of createVSSyncMap. Create events look entries up with the key from
	 * createUniqueLparName, and wakeUpCreateVSTaskByName removes an entry before waking its task,
	 * so each registration is woken at most once.
	 */
	protected static Map< String, CreateVSTaskCommon> createVSSyncMapByName =
		Collections.synchronizedMap( new HashMap< String, CreateVSTaskCommon>());

	// The map key = UniqueLparID, value = time in milliseconds when the key was queued
	private static Map< String, Long > queuedNewCreatesIndicationMap =
			Collections.synchronizedMap(new HashMap< String, Long>());

	//Time in minutes, after which we should throw away queued Key for discovery call.
	private int queuedNewCreateIndicationExpiryTime = 25;


	// Single worker thread that handles the dispatched events
	protected ExecutorService tpe = Executors.newSingleThreadExecutor(
			new NamedThreadFactory(CLASSNAME));

	// LPAR ME list for resync timer
	private ArrayList<IManageableEndpoint> resyncList = new ArrayList<IManageableEndpoint>();

	//Timer used for each schedule of resync 
	private Timer eventTimer = new Timer();

	// Event types passed when dispatching an event so it gets handled by the worker thread.
	private final static int CHANGE_EVENT = 0;
	private final static int DELETE_EVENT = 1;
	private final static int CREATE_EVENT = 2;

	/**
	 * Runs on the caller's thread and only enqueues. The single-thread executor tpe then runs
	 * EventHandler instances one after another, so handling of a create never overlaps handling of
	 * a delete or change.
	 */
	public void manageableElementCreated(
			ManageableElementEvent mepEvent) {
		if (!(mepEvent.getSource() instanceof IManageableEndpoint)) {
			return;
		}
		if (logger.isLoggable(Level.FINER)) { 
			logger.entering(CLASSNAME, "manageableElementCreated");
			logger.logp(Level.FINER, CLASSNAME, "manageableElementCreated",
					"queuedNewCreatesIndicationMap.size=" + queuedNewCreatesIndicationMap.size());
		}
		tpe.execute(new EventHandler(mepEvent, CREATE_EVENT));
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "manageableElementCreated");
	}

	/**
	 * Same hand-off as creation, tagged DELETE_EVENT; the executor queue keeps its order relative
	 * to the other events.
	 */
	public void manageableElementDeleted(
			ManageableElementEvent mepEvent) {
		if (!(mepEvent.getSource() instanceof IManageableEndpoint)) {
			return;
		}
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "manageableElementDeleted");
		tpe.execute(new EventHandler(mepEvent, DELETE_EVENT));
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "manageableElementDeleted");
	}


	/**
	 * Worker threads get called here.  Which event gets handled is determined via an int passed to the
	 * Runnable object. 
	 */
	public class EventHandler implements Runnable {
		private ManageableElementEvent mepEvent = null;
		private int evtType = -1;

		/**
		 * evtType is expected to be CHANGE_EVENT, DELETE_EVENT or CREATE_EVENT; any other value
		 * matches no case and run only logs entry and exit.
		 */
		EventHandler(ManageableElementEvent evt, int evtType) {
			this.mepEvent = evt;
			this.evtType = evtType;
		}

		public void run() {
			final String MethodName = "run";
			if (logger.isLoggable(Level.FINER))
				logger.entering(CLASSNAME, "run");

			// The cast holds because each dispatching method returns early when the source is not
			// an IManageableEndpoint.
			IManageableEndpoint targetMEP = (IManageableEndpoint) mepEvent.getSource();
			switch (evtType) {
			case CHANGE_EVENT:
				SSHAuthHandle auth = null;
				try {
					// Each changed name is checked in turn, so one event carrying both OSVersion
					// and OperatingState runs both blocks, in the order the names are returned.
					for (String property: mepEvent.getChangedPropertyNames()) {
						// OSVersion changes signal that reachability of the platform manager may have changed
						if (property.equals("OSVersion")) {
							String propertyValue = null;

							if (logger.isLoggable(Level.FINEST)) {
								propertyValue = MEUtils.getMEPropertyString(targetMEP, property);
								logger.logp(Level.FINEST, CLASSNAME, MethodName,
										"MEP property " + property + " changed to " + propertyValue);
							}
							// Refresh the problem status of the platform manager
							targetMEP = MEUtils.getLparMEPForTarget(targetMEP, false);
							// targetMEP has just been replaced by the result of
							// MEUtils.getLparMEPForTarget, and the later iterations of this loop
							// use the replaced value.
							if (MEUtils.isPlatformManager(targetMEP, false)) {
								long targetOID = MEUtils.getTargetOID(targetMEP);
								PowerVirtualizationProblem problems = new PowerVirtualizationProblem(targetOID);
								problems.updatePowerProblemStatus(targetOID);
							}
						}
						// The OperatingState value is read here, not only for logging, because
						// updateMemProcData below needs it.
						if (property.equals("OperatingState")) {
							String mepName = MEUtils.getMEName(targetMEP);
							String propertyValue = MEUtils.getMEPropertyString(targetMEP, property);
							if (logger.isLoggable(Level.FINEST)) {
								logger.log(Level.FINEST, property + " changed to " + propertyValue + " for endpoint " + mepName);
							}

							if (MEUtils.isLPAR(targetMEP, false)) {

								long targetOID = MEUtils.getTargetOID(targetMEP);
								PowerVirtualizationProblem problems = new PowerVirtualizationProblem(targetOID);
								problems.updateLparProblemStatus(targetOID);
							}

							// The inventory push and the resync timer apply only when classic
							// inventory is off and the endpoint is not DPSM managed.
							if (!DiscoveryUtils.isClassicInventory() && !MEUtils.isDPSMManaged(targetMEP)) {
								// add LPAR mep to the list for dispatching extended discovery
								int resyncDelay = Integer.parseInt(VSMProperty.getVSMProperty("DPSM_PowerOnOffInventoryResync", "30"));
								// Debounce: cancel discards the pending EventTask together with
								// the old timer's thread, and a fresh timer gets the full delay,
								// so a burst of changes yields one lite-inventory run covering
								// every LPAR gathered meanwhile. With the default "30" the delay
								// is 30 * 1000 = 30000 ms. A non-numeric property value makes
								// parseInt throw, and the outer catch then skips the rest of this
								// event.
								if (eventTimer != null) {
									eventTimer.cancel();
									eventTimer = new Timer();
									if (logger.isLoggable(Level.FINEST)) {
										logger.logp(Level.FINEST, CLASSNAME, MethodName, "Scheduling a lite inventory for " +
												mepName + " and its host in " + resyncDelay + " seconds from now." );
									}
									// The endpoint is added before scheduling so the task sees it
									// when it fires.
									ListenerUtils.addMepToList(targetMEP, resyncList);
									eventTimer.schedule(new EventTask(), resyncDelay * 1000);
								}

								// rc gathers memory, processor and MAC data and is handed to
								// integrateData once, after the LPAR-only steps.
								ResourceCollection rc = new ResourceCollection();
								// create the resource collection object with memory and proc data to be inserted into inventory
								ListenerUtils.updateMemProcData(targetMEP, propertyValue, rc);
								// create the resource collection object with MAC address and LAN MEs to be inserted into inventory
								if(MEUtils.isLPAR(targetMEP,false)){
									ResourceCachingService rcs = Services.getRCS();
									// Starts empty so that, when the VLAN lookup below fails, the
									// loop does nothing and only the memory and processor data are
									// pushed.
									List<ResourceReference> vlanSettingsRef = Collections.emptyList();
									try{
										vlanSettingsRef = NVMUtils.getVLANEndpointSettingRefsForLpar(rcs, targetMEP);
									}catch (VSMException e) {
										logger.logp(Level.WARNING, CLASSNAME, MethodName, "error getting lan endpoint setting refs " + e.getLocalizedMessage());
									}
									// For each VLAN setting the MAC is looked up in the resource
									// cache; the first one found missing triggers a single read
									// from the platform manager instead.
									for(ResourceReference ref : vlanSettingsRef){
										Long lanOid = null;
										try{
											lanOid = NVMUtils.getLANEndpointOid( targetMEP, ref);
										}catch(VSMException exp){
											logger.logp(Level.WARNING, CLASSNAME, MethodName, "error getting lan endpoint " + exp.getLocalizedMessage());
										}
										String macAddr = null;
										ResourceInstance lanEP = null;
										try{
											// lanOid is still null when the previous lookup
											// failed; any exception here leaves lanEP null, so
											// that MAC counts as missing.
											lanEP = RscUtils.getResourceInstanceFromOID(rcs, "LANEndpoint", lanOid);
										}
										catch(Exception e){
											logger.logp(Level.WARNING,CLASSNAME,"run","LANEndpoint not found for: " + lanOid);
										}
										if (lanEP != null) {
											macAddr = RscUtils.getPropertyString(lanEP, "MACAddress");
											if (logger.isLoggable(Level.FINEST)) {
												logger.logp(Level.FINEST,CLASSNAME,"run", "MAC Address: "+macAddr+" LANEndpoint OID: "+lanOid);
											}
										}
										// A null or empty MAC opens an auth handle to the platform
										// manager with the target's MTMS and lets HMCLpar write
										// the LPAR's MAC addresses into rc; break then ends the
										// loop after this one read.
										if (macAddr == null || macAddr.length() == 0){
											auth = Utils.getAuthHandle(MEUtils.getPlatformManagerMEP(targetMEP), Activator.getBundleContext(), null);
											auth.setMtms(MEUtils.getMTMS(targetMEP));
											HMCLpar lpar = new HMCLpar(targetMEP, auth);
											lpar.updateLparNetworkMACAddresses(rc);
											Utils.releaseConnection(auth);
											// Clearing auth tells the finally block the handle is
											// already released; if updateLparNetworkMACAddresses
											// throws, auth is still set and finally releases it.
											auth = null;
											break;
										}
									}
								}

								if (logger.isLoggable(Level.FINEST)) {
									logger.logp(Level.FINEST,CLASSNAME,"run", "Pushing the following collection in the database: " + rc);
								}
								// integrate data to the inventory for the VM
								ExtendedDiscoveryModuleAttributes attributes = new ExtendedDiscoveryModuleAttributes(CLASSNAME);
								Services.getDiscIntegratorService().integrateData(attributes, rc);
							}
						}
					}
				}
				catch (Exception e) {
					// Any failure ends handling of the remaining changed properties of this event;
					// the message is logged and the worker moves on to the next event.
					if (logger.isLoggable(Level.WARNING))
						logger.warning(
								"Caught this exception, might be due to uninitialized resources during ISD startup "
										+ e.getLocalizedMessage());
				}
				finally {
					// Releases a handle left open when an exception interrupted the MAC read.
					if (auth != null) {
						Utils.releaseConnection(auth);
					}
				}
				break;

			case DELETE_EVENT:
				try {
					// Delete handling: the target OID drives both the metrics cache cleanup and
					// the problem removal.
					long targetOID = MEUtils.getTargetOID(targetMEP);
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST,  CLASSNAME, MethodName, "Delete event received for target MEP: " + MEUtils.getMEName(targetMEP));
					}
					PowerVirtualizationProblem problems = new PowerVirtualizationProblem(targetOID);
					// The cache entry is cleared for every deleted endpoint, before its type is
					// checked.
					MCCacheUtils.cleanDeviceIDToMCCache(targetOID);
					// Each endpoint type is removed only from the problem categories that type can
					// be part of: REQUEST_ACCESS and SERVICE_NOT_FOUND for platform managers,
					// PARENT_NOT_ACCESSIBLE for hosts, PARENT_NOT_ACCESSIBLE and
					// VIOS_NOT_AVAILABLE for LPARs.
					if (MEUtils.isPlatformManager(targetMEP, false)){
						problems.removeObjectFromProblem("REQUEST_ACCESS", targetOID);
						problems.removeObjectFromProblem("SERVICE_NOT_FOUND", targetOID);
						
					}
					else if (MEUtils.isHost(targetMEP, false)){
						problems.removeObjectFromProblem("PARENT_NOT_ACCESSIBLE",targetOID);
					}
					else if (MEUtils.isLPAR(targetMEP, false)){
						problems.removeObjectFromProblem("PARENT_NOT_ACCESSIBLE",targetOID);
						problems.removeObjectFromProblem("VIOS_NOT_AVAILABLE", targetOID);
					}
				} catch (Exception e) {
					if (logger.isLoggable(Level.SEVERE)) {
						logger.severe(e.getLocalizedMessage());
					}
				}
				break;
			case CREATE_EVENT:
				try {
					logger.finest("Event for vs created");
					// The OID is read straight from the endpoint, not through MEUtils.getTargetOID
					// as in the other cases, and is passed to a woken task as a string.
					long targetOID = targetMEP.getObjectID();

					PowerVirtualizationProblem problems = new PowerVirtualizationProblem(targetOID);
					boolean isPlatformManager = false;
					boolean isHost = false;
					boolean isLpar = false;
					String syncTaskKey = null;
					
					// For DPSM managed endpoints, wake up a waiting create task
					// registered by name, otherwise one registered by LPAR ID.
					if (MEUtils.isDPSMManaged(targetMEP)) {
						// For DPSM managed endpoints the name key is tried first; a match wakes
						// that task and ends handling.
						syncTaskKey = createUniqueLparName(targetMEP, MEUtils.isLPAR(targetMEP));
						logger.finest("syncTaskKey = " + syncTaskKey);
						if (createVSSyncMapByName.containsKey(syncTaskKey)) {
							wakeUpCreateVSTaskByName(syncTaskKey, Long.toString(targetOID));
							// break leaves the switch, so for DPSM managed endpoints the
							// problem-status refresh, the discovery dispatch and the expiry sweep
							// below never run.
							break;
						}
						// The fallback passes true whatever the endpoint type, so the ID key
						// always starts with the VMID value here.
						syncTaskKey = createUniqueLparID(targetMEP, true);
						if (createVSSyncMap.containsKey(syncTaskKey))
							wakeUpCreateVSTask(syncTaskKey, Long.toString(targetOID));
						break;
					}
					
					// Non-DPSM endpoints: exactly one type branch runs, refreshing that type's
					// problem status.
					if (MEUtils.isPlatformManager(targetMEP,false)){
						isPlatformManager = true;
						problems.updatePlatformManagerProblemStatus(targetOID);
					}
					else if (MEUtils.isHost(targetMEP,false)){
						isHost = true;
						problems.updateHostProblemStatus(targetOID);
					}
					else if (MEUtils.isLPAR(targetMEP, false)){
						isLpar = true;
						problems.updateLparProblemStatus(targetOID);
						
						// Same name-then-ID lookup as for DPSM endpoints, but only for LPARs and
						// without ending the handling.
						syncTaskKey = createUniqueLparName(targetMEP, isLpar);
						logger.finest("syncTaskKey = " + syncTaskKey);
						if (createVSSyncMapByName.containsKey(syncTaskKey)) 
							wakeUpCreateVSTaskByName(syncTaskKey, Long.toString(targetOID));
						else {
							// Fall back to the key built from the LPAR ID
							syncTaskKey = createUniqueLparID(targetMEP, isLpar);
							if (createVSSyncMap.containsKey(syncTaskKey)) 
									wakeUpCreateVSTask(syncTaskKey, Long.toString(targetOID));
						}
					}
					if (!isPlatformManager && (isHost || isLpar)){
						// Two keys serve two purposes: the ID key is looked up in the queue map,
						// the name key in CreateVSTask's block and status flags. Example: an LPAR
						// with VMID 5 named vm1 on type 8233, model E8B, serial 100ABCD gives
						// "5*8233-E8B*100ABCD" and "vm1*8233-E8B*100ABCD"; for a host both keys
						// are "8233-E8B*100ABCD".
						String createUniqueKey = createUniqueLparID(targetMEP, isLpar);
						String createUniqueNameKey = createUniqueLparName(targetMEP, isLpar);
						boolean isExtDiscoveryBlocked = CreateVSTask.isBlockedExtendedDiscoveryForLPARID(createUniqueNameKey);	
						boolean isExtDiscoveryQueued = queuedNewCreatesIndicationMap.containsKey(createUniqueKey);

						if (logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST,  CLASSNAME, "run", "Current createUniqueKey = " + createUniqueKey + 
									" isExtDiscoveryBlocked = " + isExtDiscoveryBlocked +
									" isExtDiscoveryQueued = " + isExtDiscoveryQueued + "\n" +
									" The queuedNewCreatesIndicationMap contains: " + listQueuedNewCreatesIndicationMap());

						// Blocking takes precedence over queuing: a queued entry is left in place
						// and is later dropped by the expiry sweep.
						if (isExtDiscoveryBlocked){
							if (logger.isLoggable(Level.FINER)) { 
								logger.logp(Level.FINER, CLASSNAME, "run", 
										"Skip Dispatching Extended Discovery call for newly created MEP: " + createUniqueKey + ".  Extended discovery has been blocked.");
							}
							CreateVSTask.setExtDiscoverySkippedForLPARID(createUniqueNameKey);
						} else {
							// A queued key is marked completed and removed, so a later create
							// event with the same key dispatches nothing.
							if (isExtDiscoveryQueued) {
								CreateVSTask.setExtDiscoveryCompletedForLPARID(createUniqueNameKey);
								if (logger.isLoggable(Level.FINER)) { 
									logger.logp(Level.FINER, CLASSNAME, "run", "Dispatching Extended Discovery call for newly created MEP: " + createUniqueKey );
								}
								synchronized(queuedNewCreatesIndicationMap) {
									queuedNewCreatesIndicationMap.remove(createUniqueKey);
								}
								IManageableEndpoint hostMEP = null;
								// A null host leaves nothing dispatched, though the queue entry
								// has already been removed.
								hostMEP = MEUtils.getHostMEP(targetMEP);

								if(hostMEP!= null){
									// Extended discovery of the host runs only with classic
									// inventory; otherwise the call is only logged as skipped.
									if (DiscoveryUtils.isClassicInventory()) {
										Utils.executeExtendedDiscovery(hostMEP);
									} else {
										if (logger.isLoggable(Level.FINER)) {
											logger.logp(Level.FINER, CLASSNAME, "run", "Skipping CEC inventory.");
										}
									}
								}
							}
						}
					}
					// The expiry sweep runs after every non-DPSM create event that reaches this
					// point without an exception.
					cleanQueuedNewCreatesIndicationMap();
				}
				catch (Exception e) {
					if (logger.isLoggable(Level.SEVERE)) {
						logger.severe(e.getLocalizedMessage());
					}
				}
				break;
			} //end switch
			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, "run");
		}	

		/**
		 * Runs a lite inventory for the queued LPARs and their hosts.
		 */
		public class EventTask extends TimerTask {
			/**
			 * Shadows the outer CLASSNAME, so the log records, the discovery attributes and the
			 * discovery IDs name the task class.
			 */
			private String CLASSNAME = EventTask.class.getName();
			/**
			 * Each schedule creates a new EventTask, so hostList starts empty for every run.
			 */
			private ArrayList<IManageableEndpoint> hostList = new ArrayList<IManageableEndpoint>();

			@Override
			public synchronized void run(){
				String METHODNAME = "run"; 
				if (logger.isLoggable(Level.FINER))
					logger.entering(CLASSNAME,  METHODNAME);

				// One attributes object carrying the liteInventory property is shared by every
				// inventory thread started in this run.
				ExtendedDiscoveryModuleAttributes attributes = new ExtendedDiscoveryModuleAttributes(
						CLASSNAME);
				Property resyncProp = new Property("liteInventory");
				attributes.addProperty(resyncProp);
				// The timer thread's current context is captured once and handed to each discovery
				// thread.
				IThreadContext extDiscoveryContext = ThreadContextService.getCurrent();

				for (IManageableEndpoint lparMep: resyncList) {
					try {	
						// The host is recorded before the LPAR's inventory starts; if getHostMEP
						// or the dispatch throws, the failure is logged and the next LPAR is
						// processed.
						ListenerUtils.addMepToList(MEUtils.getHostMEP(lparMep), hostList);
						// IDs have the form task class name, colon, object ID, colon, current
						// milliseconds, for example "...EventTask:1234:" followed by the time.
						String discoveryID = CLASSNAME + ":" + lparMep.getObjectID() + ":" + System.currentTimeMillis();
						PowerHMCExtendedDiscoveryModule.processInventoryThread(
								new PowerHMCExtendedDiscoveryThread(discoveryID, lparMep, attributes, extDiscoveryContext, null));
					} catch (Exception e) {
						logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Cannot get host for lpar "+ MEUtils.getMEName(lparMep) +".", e);
					}
				}
				// Cleared after the whole batch so the next timer run covers only LPARs reported
				// after this point.
				resyncList.clear();   // clear for the next batch
				
				// Hosts are inventoried after all their LPARs, each failure logged without
				// stopping the loop.
				for (IManageableEndpoint hostMep: hostList) {
					String discoveryID = CLASSNAME + ":" + hostMep.getObjectID() + ":" + System.currentTimeMillis();
					try {
						PowerHMCExtendedDiscoveryModule.processInventoryThread(
								new PowerHMCExtendedDiscoveryThread(discoveryID, hostMep, attributes, extDiscoveryContext, null));
					} catch (VSMException e) {
						logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Failure to collection inventory on CEC: " + MEUtils.getMEName(hostMep)+".", e);
					}
				}
				if (logger.isLoggable(Level.FINER))
					logger.exiting(CLASSNAME, METHODNAME);
			}
		}
	}

	/**
	 * Only changes of the properties we care about cause the event to be handled.
	 */
	public void manageableElementPropertiesChanged(
			ManageableElementEvent mepEvent) {
		if (!(mepEvent.getSource() instanceof IManageableEndpoint)) {
			return;
		}
		if (logger.isLoggable(Level.FINER)) { 
			logger.entering(CLASSNAME, "manageableElementPropertiesChanged");
		}
		// Set when any of five property names changed, but the worker acts only on OSVersion and
		// OperatingState; for the other three it does nothing.
		boolean processEvent = false;
		try {
			for (String property : mepEvent.getChangedPropertyNames()) {
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, "manageableElementPropertiesChanged", "MEP property " + property + " changed");
				if (property.equals("AccessState") || property.equals("CommunicationState") || 
						property.equals("OSVersion") || property.equals("OperatingState") 
						|| property.equals("PlatformManagerType") ) {
					processEvent = true;
				}
			}
		}
		catch (Exception e) {
			// A failure while reading the names keeps whatever processEvent held so far, so a
			// match found before the failure still dispatches.
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(e.getLocalizedMessage());
			}
		}
		if (processEvent) {
			tpe.execute(new EventHandler(mepEvent, CHANGE_EVENT));
		}
		if (logger.isLoggable(Level.FINER)) { 
			logger.exiting(CLASSNAME, "manageableElementPropertiesChanged");
		}
	}

	/**
	 * Queues the key so that extended discovery is dispatched when the create event arrives.
	 * @param lparID_MTS
	 */
	public void queueNewCreatedKeyForDiscovery(String lparID_MTS){
		final String MethodName = "queueNewCreatedKeyForDiscovery";
		if (logger.isLoggable(Level.FINER)) { 
			logger.entering(CLASSNAME, "queueNewCreatedKeyForDiscovery", lparID_MTS);
		}
		// The first timestamp is kept, so queuing the same key again does not restart its expiry.
		// To be found by the create handler the key must match the createUniqueLparID format, for
		// example "5*8233-E8B*100ABCD".
		if (!queuedNewCreatesIndicationMap.containsKey(lparID_MTS)) {
			queuedNewCreatesIndicationMap.put( lparID_MTS , System.currentTimeMillis());
		} else {
			if (logger.isLoggable(Level.FINE)) 
				logger.logp(Level.FINE, CLASSNAME, MethodName, "Extended discovery call is already queued for target lparID_MTS: " +
						lparID_MTS);
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "queueNewCreatedKeyForDiscovery");
	}

	/**
	 * Drops queue entries whose create event never arrived within
	 * queuedNewCreateIndicationExpiryTime minutes.
	 */
	private void cleanQueuedNewCreatesIndicationMap() {
		// Iterating a synchronizedMap's entry set needs the map's own lock, which is also what its
		// methods lock on.
		synchronized(queuedNewCreatesIndicationMap)
		{
			Iterator<Map.Entry<String, Long>> it = queuedNewCreatesIndicationMap.entrySet().iterator();
			while (it.hasNext()) 
			{   
				Map.Entry <String, Long> entry = it.next();
				String queuedLparMTS = entry.getKey().toString();
				long queuedOIDTimeInMillSecs = entry.getValue().longValue();

				// We want to remove it if it is older than the expiry time
				long queuedWaitTimeInMillSecs = System.currentTimeMillis() - (queuedNewCreateIndicationExpiryTime * 60 * 1000);

				// With 25 minutes the cutoff is now minus 25 * 60 * 1000 = 1,500,000 ms; an entry
				// stamped 1,000,000 is removed once the clock passes 2,500,000.
				if (queuedWaitTimeInMillSecs > queuedOIDTimeInMillSecs) {
					it.remove();
					if (logger.isLoggable(Level.FINER))
						logger.logp(Level.FINER, CLASSNAME, "cleanQueuedNewCreatesIndicationMap", "Throwing away queued new create indication as we did not get MEPCreate event for " + queuedLparMTS + " in last " + queuedNewCreateIndicationExpiryTime + " minutes.");
				}
			}
		}
	}	

	/**
	 * Registers a CreateVSTask for a later wake-up.
	 * An existing task for the same key is replaced after a warning.
	 * @param lparID_MTS
	 * @param oCreateVS
	 */
	public void registerCreateVSTaskForSynchronization(
			String lparID_MTS, CreateVSTaskCommon oCreateVS) {
		final String MethodName = "registerCreateVSTaskForSynchronization";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "registerCreateVSTaskForSynchronization", 
					new Object[] { lparID_MTS, oCreateVS} );
		}
		// A second registration for the same key replaces the first, which can then no longer be
		// reached through this map.
		if (createVSSyncMap.containsKey(lparID_MTS))
			logger.logp(Level.WARNING, CLASSNAME, MethodName, 
					"Requesting CreateVSTask synchronization for same LPARID and Host - " + lparID_MTS);
		createVSSyncMap.put( lparID_MTS, oCreateVS);
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "registerCreateVSTaskForSynchronization");
	}

	/**
	 * Registers under a name key; create events build the matching key with createUniqueLparName,
	 * for example "vm1*8233-E8B*100ABCD".
	 */
	public void registerCreateVSTaskForSynchronizationByName(
			String lparName_MTS, CreateVSTaskCommon oCreateVS) {
		final String MethodName = "registerCreateVSTaskForSynchronizationByName";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "registerCreateVSTaskForSynchronizationByName", 
					new Object[] { lparName_MTS, oCreateVS} );
		}
		if (createVSSyncMapByName.containsKey(lparName_MTS))
			logger.logp(Level.WARNING, CLASSNAME, MethodName, 
					"Requesting CreateVSTask synchronization for same LPARID and Host - " + lparName_MTS);
		createVSSyncMapByName.put( lparName_MTS, oCreateVS);
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "registerCreateVSTaskForSynchronizationByName");
	}
	
	/**
	 * Removes the registration without waking the task; the removal is logged at WARNING whenever
	 * the key is present.
	 */
	public void unRegisterCreateVSTaskForSynchronizationByName(
			String lparName_MTS, CreateVSTaskCommon oCreateVS) {
		final String MethodName = "registerCreateVSTaskForSynchronizationByName";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "registerCreateVSTaskForSynchronizationByName", 
					new Object[] { lparName_MTS, oCreateVS} );
		}
		if (createVSSyncMapByName.containsKey(lparName_MTS)) {
			logger.logp(Level.WARNING, CLASSNAME, MethodName, 
					"Requesting CreateVSTask unregister for LPARID and Host - " + lparName_MTS);
			createVSSyncMapByName.remove(lparName_MTS);
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "registerCreateVSTaskForSynchronizationByName");
	}
	/* What we do here is remove the waiting oCreate object from the map
	 * and if one's there, add the newLPAROID to it and tell this
	 * thread to continue from where it left off.  If we don't find
	 * a map entry, just do nothing.
	 */

	protected void wakeUpCreateVSTask(String lparID_MTS, String newLparOID) {
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, "wakeUpCreateVSTask", 
					new Object[] { lparID_MTS, newLparOID});
		}

		// Look for the waiting task whose key matches our map's key
		CreateVSTaskCommon oCreateVS = createVSSyncMap.remove(lparID_MTS);
		// If there is none, just return and do nothing.
		if ( oCreateVS == null )
			return;

		// tell the thread to continue
		oCreateVS.addNewLPAROID( lparID_MTS, newLparOID );
		// The OID is attached before unlocking so it is already in place when the task resumes.
		oCreateVS.unlockCreateVS();
		if (logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, "wakeUpCreateVSTask");
	}

	/**
	 * Works like wakeUpCreateVSTask on the name map; remove returns null for an absent key, so
	 * nothing happens when no task waits.
	 */
	protected void wakeUpCreateVSTaskByName(String lparName_MTS, String newLparOID) {
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, "wakeUpCreateVSTaskByName", 
					new Object[] { lparName_MTS, newLparOID});
		}
		CreateVSTaskCommon oCreateVS = createVSSyncMapByName.remove(lparName_MTS);
		if ( oCreateVS == null )
			return;
		oCreateVS.addNewLPAROID( lparName_MTS, newLparOID );
		oCreateVS.unlockCreateVS();
		if (logger.isLoggable(Level.FINEST))
			logger.exiting(CLASSNAME, "wakeUpCreateVSTask");
	}
	/**
	 * Creates the map key for ME.  User and Password should not be part of that map key.
	 * @param targetMEP
	 * @param isLpar
	 * @return the key built from the LPAR ID (if an LPAR) and the machine type, model and serial number
	 */		
	private String createUniqueLparID (IManageableEndpoint targetMEP, boolean isLpar){
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "createUniqueLparID", targetMEP);
		// Stays "" when any property read throws, since the key is assigned only after all reads
		// succeed; an empty key matches no map entry unless a caller registered "".
		String lparMTMS_ID = "";
		try{
			String LparID = "";
			if (isLpar)	
				LparID = MEUtils.getMEPropertyString(targetMEP, "VMID");

			String MachineType = MEUtils.getMEPropertyString(targetMEP, "MachineType");
			String Model = MEUtils.getMEPropertyString(targetMEP, "Model");
			String SerialNumber = MEUtils.getMEPropertyString(targetMEP, "SerialNumber");

			// A host key omits the LPAR part: type 8233, model E8B, serial 100ABCD give
			// "8233-E8B*100ABCD".
			if (isLpar)
				lparMTMS_ID = LparID + "*" + MachineType + "-" + Model + "*" + SerialNumber;
			else
				lparMTMS_ID = MachineType + "-" + Model + "*" + SerialNumber;
		}
		catch (Exception e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(e.getLocalizedMessage());
			}
		}
		if (logger.isLoggable(Level.FINER)) { 
			logger.exiting(CLASSNAME, "createUniqueLparID", lparMTMS_ID );
		}
		return lparMTMS_ID;
	}

	/**
	 * This is the same as the one above only this one uses the LPAR name and the 
	 * previous one uses the ID.
	 * Creates the map key for ME.  User and Password should not be part of that map key.
	 * @param targetMEP
	 * @param isLpar
	 * @return the key built from the LPAR name (if an LPAR) and the machine type, model and serial number
	 */		
	protected String createUniqueLparName (IManageableEndpoint targetMEP, boolean isLpar){
		final String METHODNAME = "createUniqueLparName";
		if (logger.isLoggable(Level.FINER)) { 
			logger.entering(CLASSNAME, METHODNAME, targetMEP);
		}
		String lparMTMS_Name = "";
		try{
			String LparName = "";
			if (isLpar)
				LparName = MEUtils.getMEPropertyString(targetMEP, "DisplayName");
			else {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "isLpar was not set to true");
				}
			}
			
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "LparName set to " + LparName);
			}

			// These reads use the three-argument overload with false, unlike createUniqueLparID.
			String MachineType = MEUtils.getMEPropertyString(targetMEP, "MachineType", false);
			String Model = MEUtils.getMEPropertyString(targetMEP, "Model", false);
			String SerialNumber = MEUtils.getMEPropertyString(targetMEP, "SerialNumber", false);

			if (isLpar) {
				// If any machine part is empty the key falls back to the display name alone, for
				// example "vm1". A null value makes isEmpty throw, and the catch then returns "".
				if (MachineType.isEmpty() || Model.isEmpty() || SerialNumber.isEmpty())	{
					if (logger.isLoggable(Level.SEVERE)) {
						logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "MachineType, Model or Serial number was empty and there is an problem building the lparMTMS_Name name setting to display name");	
					}
					lparMTMS_Name = LparName;
				}
				else {
					lparMTMS_Name = LparName + "*" + MachineType + "-" + Model + "*" + SerialNumber;
				}
			}
			else
				lparMTMS_Name = MachineType + "-" + Model + "*" + SerialNumber;
		}
		catch (Exception e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(e.getLocalizedMessage());
			}
		}
		if (logger.isLoggable(Level.FINER)) { 
			logger.exiting(CLASSNAME, "createUniqueLparID", lparMTMS_Name );
		}
		return lparMTMS_Name;
	}


	/**
	 * Builds the debug text used in the create handler's FINEST log. An entry keyed
	 * "5*8233-E8B*100ABCD" stamped 1000 adds the line " LPARid = 5*8233-E8B*100ABCD Value = 1000".
	 */
	public static String listQueuedNewCreatesIndicationMap(){
		String returnValue = "Contents of queuedNewCreatesIndicationMap are: \n" ;
		Set<Map.Entry<String, Long>> entries = null;
		synchronized(queuedNewCreatesIndicationMap) {
			entries = queuedNewCreatesIndicationMap.entrySet();
		}

		// An empty map yields the header followed by "Map is empty.".
		if (entries.size() == 0) {
			returnValue = returnValue + "Map is empty.";
		}
		else {
			for(Map.Entry<String, Long> e : entries) {
				returnValue = returnValue + " LPARid = " + e.getKey() + " Value = " + e.getValue().longValue() + "\n";
			}
		}
		return returnValue;
	}
}
