package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.listener;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.NamedThreadFactory;
import com.ibm.usmi.services.events.IEvent;
import com.ibm.usmi.services.events.IEventDetail;
import com.ibm.usmi.services.events.IEventListener;
import com.ibm.usmi.services.events.IEventType;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.discovery.DiscoveryUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;
import com.tivoli.twg.alertmgr.TWGBaseEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Receives CIM events, keeps only power state and lifecycle types, and handles each one
 * asynchronously. Power ON/OFF repeats within 30 seconds are dropped, created LPARs are queued for
 * discovery, and otherwise extended discovery runs on the host.
 */
public class EventListener implements IEventListener {
	
	private static final String CLASSNAME = EventListener.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	public static final String POWERSTATE_TYPE  = "CIM.Director Agent Events.Power State";
	public static final String LIFECYCLE_TYPE   = "CIM.Director Agent Events.Life Cycle";
	public static final String FAMILY_NAME      = "CIM";
	public static final String POWERSTATE_LABEL = "POWERSTATE";
	
	// Last power on/off times per unique LPAR id
	private static Map<String, Long> lparPowerOnMap  = Collections.synchronizedMap(new HashMap<String, Long>());
	private static Map<String, Long> lparPowerOffMap = Collections.synchronizedMap(new HashMap<String, Long>());
	
	protected ExecutorService tpe = Executors.newSingleThreadExecutor(new NamedThreadFactory(CLASSNAME));


	public void receiveEvent(IEvent event) {
		
		final String MethodName = "receiveEvent";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, MethodName, "event = " + event);
		}
		
		/* Filter - We only want CIM events */
		if(!FAMILY_NAME.equalsIgnoreCase(event.getFamily())){
			return;
		}
		
		/* Get the Event Type */
		String eventType = null;
		// Events that are not TWGBaseEvent keep a null type and fall into the ignored branch.
		if (event instanceof TWGBaseEvent) {
			TWGBaseEvent baseEvent = (TWGBaseEvent) event;
			eventType = baseEvent.getType();
		}
		
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, CLASSNAME, MethodName, "Event Type: " + eventType);
		}
		
		/* Filter on the eventType to get the Power State and Lifecycle events */
		if (eventType != null && (eventType.equalsIgnoreCase(POWERSTATE_TYPE) || 
								  eventType.equalsIgnoreCase(LIFECYCLE_TYPE))) {
			
			/* 
			 * Power state events with a state of OTHER are ignored.
			 */
			if(eventType.equalsIgnoreCase(POWERSTATE_TYPE)){
				Integer pwrState = getIntEventDetail(event, POWERSTATE_LABEL); 
				// A missing or non-integer POWERSTATE yields null and is not filtered here.
				if(pwrState != null && pwrState == 1){
					if(logger.isLoggable(Level.FINE)){
						logger.logp(Level.FINE, CLASSNAME, MethodName, "Ignoring POWERSTATE of OTHER");
					}
					return;
				}
			}
			
			// The single-thread executor handles events one at a time in arrival order, off the
			// delivery thread. After stop(), execute throws RejectedExecutionException.
			tpe.execute(new EventHandler(event, eventType));
		} else {
			if (logger.isLoggable(Level.FINE)){
				logger.logp(Level.FINE, CLASSNAME, MethodName, "Event Ignored, either null or not PowerState or LifeCycle");
			}
		}
	
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, MethodName);
		}
		
	}

	public void receivePublishEventType(IEventType eventType) {
		
		final String MethodName = "receivePublishEventType";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, MethodName, eventType);
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, MethodName);
		}

	}
	
	

	public void receivePublishList(Vector publishList) {
		
		final String MethodName = "receivePublishList";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, MethodName, publishList);
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, MethodName);
		}
		
	}

	public void receiveUnpublishEventType(IEventType eventType) {
		
		final String MethodName = "receiveUnpublishEventType";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, MethodName, eventType);
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, MethodName);
		}
		
	}
	
	public void stop() {
		
		final String MethodName = "stop";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, MethodName);
		}
		// Handlers already queued still run, and no new ones are accepted.
		tpe.shutdown();
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, MethodName);
		}
		
	}
	
	/**
	 * Return the IManageableEndpoint for the LPAR where the event occurred.
	 * @param event
	 * @return
	 * @throws Exception
	 */
	public static IManageableEndpoint getMEP(IEvent event) throws Exception {
		final String MethodName = "getMEP";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, MethodName, event);
		}
		
		IManageableEndpoint mep = null;
		
		String machineType = getStringEventDetail(event, "TYPE");
        String model = getStringEventDetail(event, "MODEL");
        String  serialNumber = getStringEventDetail(event, "SERIALNUMBER");
        String  lparId = getStringEventDetail(event, "LPARID");
        String  manufacture = "IBM";

        // The manufacturer is fixed, so only resources with that manufacturer can match.
        ResourceReference server = checkExistence("Server", manufacture,
                                                  machineType, model,
                                                  serialNumber, lparId);
        if (server == null) {
			logger.logp(Level.WARNING, CLASSNAME, MethodName, "Could not find ResourceInstance for given MTMS and lparid - " + 
					"manufacture: " + manufacture + ", machineType: " + machineType + ", model: " + model + ", serialNumber: " + serialNumber + ", lparId: " + lparId);
        	return mep;
        }
                
        mep = RscUtils.getMepByGuid(server);
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, MethodName, mep);
		}
		return mep;
	}
	
	
	/**
	 * Utility method to get the String value of the event detail for the specified name.
	 * @param event The event
	 * @param name 	The name of the event detail to search for
	 * @return      The data in the selected event detail
	 */
	@SuppressWarnings("unchecked")
	public static String getStringEventDetail(IEvent event, String name) {
		
		final String MethodName = "getStringEventDetail";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, MethodName, new Object[]{event, name});
		}
		
		String detialValue = null;
		
		List<IEventDetail> details = event.getDetails();
		
		for(int i=0;i<details.size();i++){
			IEventDetail detail = details.get(i);
			String label = detail.getLabel();
			// A label containing the name anywhere counts as a match, and the loop does not stop,
			// so the last matching detail wins. This differs from getIntEventDetail.
			if (label != null && label.indexOf(name) != -1){
				detialValue = (String)detail.getData();
			}
		}
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, MethodName, detialValue);
		}
		
		if(detialValue == null){
			return null;
		} else {
			return detialValue;
		}
	}
	
	/**
	 * Utility method to get the Integer value of the event detail for the specified name.
	 * @param event The event
	 * @param name 	The name of the event detail to search for
	 * @return      The data in the selected event detail
	 */
	@SuppressWarnings("unchecked")
	public static Integer getIntEventDetail(IEvent event, String name) {
		
		final String MethodName = "getIntEventDetail";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, MethodName, name);
		}
		
		Integer detialValue = null;
		
		List<IEventDetail> details = event.getDetails();
		
		for(int i=0;i<details.size();i++){
			IEventDetail detail = details.get(i);
			String label = detail.getLabel();
			// The first label equal to the name, ignoring case, ends the search even when its data
			// type is not 3. In that case null is returned.
			if (label != null && label.equalsIgnoreCase(name)){
				// data type 3 is an integer detail
				if(detail.getDataType() == 3){
					try{
						detialValue = (Integer)detail.getData();
					} catch(Exception e){
						logger.warning("Error getting Integer: " + e.getMessage());
					}
				}
				break;
			}
		}
		
		
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, MethodName, detialValue);
		}
		
		if(detialValue == null){
			return null;
		} else {
			return detialValue;
		}
	}
	
	public static ResourceReference checkExistence(String resourceType,
			String manufacture, String machineType, String model,
			String serialNumber, String lparId) {
		
		final String METHOD_NAME = "checkExistence";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHOD_NAME, new Object[]{resourceType, 
				   manufacture, machineType, model, serialNumber, lparId});
		}
		
		// Each field clause ends with this closing quote plus "&&", so the last clause, VMID or
		// Virtual, must always be appended to complete the query.
		final String AND = "' && ";
		
		ResourceReference server = null;
		
		ResourceCachingService brcs = Services.getRCS();
		if (brcs == null) {
			logger.logp(Level.WARNING, CLASSNAME, METHOD_NAME, "ResourceCahingService is null");
			return server;
		}
		
		/* Find the server by mtms+lpar. */	
		StringBuffer buffer = new StringBuffer(50);
		
		if (manufacture != null) {
			buffer.append("Manufacturer == '");
			buffer.append(manufacture);
			buffer.append(AND);
		}
		
		if (machineType != null) {
			buffer.append("MachineType == '");
			buffer.append(machineType);
			buffer.append(AND);
		}
		
		if (model != null){
			buffer.append("Model == '");
			buffer.append(model);
			buffer.append(AND);
		}
		
		if (serialNumber != null) {
			buffer.append("SerialNumber == '");
			buffer.append(serialNumber);
			buffer.append(AND);
		}
		    
		// A null lparId or "0" selects the non-virtual server by MTMS; any other
		// value filters on VMID. Example query: Manufacturer == 'A' && MachineType == 'T' && Model
		// == 'M' && SerialNumber == 'S' && VMID == '5'.
		if (lparId != null && !lparId.equals("0")){
			buffer.append("VMID == '");
			buffer.append(lparId);
			buffer.append('\'');
		} else {
			buffer.append("Virtual == 'false'");
		}
		
		if (logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, CLASSNAME, METHOD_NAME, "QueryString is " + buffer.toString());
		}
		
		ResourceListCriteria serverCriteria = new ResourceListCriteria(resourceType, null, buffer.toString());
		try{
			ResourceReference servers[] = brcs.getResourceReferences(serverCriteria);
			// When several resources match, only the first one is used.
			if (servers != null && servers.length > 0) {
				if (logger.isLoggable(Level.FINE)) {
					logger.logp(Level.FINE, CLASSNAME, METHOD_NAME, "Server found is " + servers[0].getResourceId());
				}
				server = servers[0];
			} 
		} catch ( ResourceCachingException e){
			logger.logp(Level.SEVERE, CLASSNAME, METHOD_NAME, e.getMessage(), e);
		}
	
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHOD_NAME, server);
		}		
		return server; 
	}
	
	
	private String createUniqueLparID(IManageableEndpoint targetMEP) {
		if (logger.isLoggable(Level.FINER)) { logger.entering(CLASSNAME, "createUniqueLparID"); }
		
		
		String lparMTMS_ID = "";
		try {
			String LparID = MEUtils.getMEPropertyString(targetMEP, "VMID");
			String MachineType = MEUtils.getMEPropertyString(targetMEP, "MachineType");
			String Model = MEUtils.getMEPropertyString(targetMEP, "Model");
			String SerialNumber = MEUtils.getMEPropertyString(targetMEP, "SerialNumber");
			
			// The key has the form VMID*Type-Model*Serial, for example "5*T-M*S". On any exception
			// the empty string is returned, and the length checks below then skip the duplicate
			// tracking for that event.
			lparMTMS_ID = LparID + "*" + MachineType + "-" + Model + "*" + SerialNumber;
		} catch (Exception e) {
			if (logger.isLoggable(Level.SEVERE)) { logger.severe(e.getLocalizedMessage()); }
		}
		
		if (logger.isLoggable(Level.FINER)) { logger.exiting(CLASSNAME, "createUniqueLparID", lparMTMS_ID); }
		return lparMTMS_ID;
	}
	
	public class EventHandler implements Runnable {
		
		private IEvent evt;
		private String evtType;
		/**
		 * This shadows the outer CLASSNAME, so log records from the handler carry the inner class
		 * name.
		 */
		private String CLASSNAME = this.getClass().getName();

		private String createUniqueKey = null;	   
			    
		EventHandler(IEvent evt, String evtType) {
			this.evt = evt;
			this.evtType = evtType;
		}
		
		@Override
		 public void run() {

			final String MethodName = "run";
			
			IManageableEndpoint targetMEP = null;     	
			IManageableEndpoint hostMEP = null;     		
			
			try {
			   		
				// getMEP logs a warning and returns null when no matching server resource exists;
				// the event is then dropped.
				targetMEP = getMEP(this.evt);		// Get the target VM
				if (targetMEP == null) {
					return;
				}
				
				hostMEP = MEUtils.getHostMEP(targetMEP);	// Get the target VM's host

				/*
				 * For LPAR power state events, an ON event is ignored if the
				 * previous ON for the same LPAR came less than 30 seconds ago with
				 * no OFF since; OFF events are handled the same way.
				 */
				if(evtType.equalsIgnoreCase(POWERSTATE_TYPE) && MEUtils.isLPAR(targetMEP)){
					
					/*
					 * Create a unique LparID from VMID, machine type, model and serial number so we can distinguish a unique LPAR
					 */
					String uniqueLparID = EventListener.this.createUniqueLparID(targetMEP);
					// Both timestamps are read before either map is updated below, so the
					// comparisons use the previous event times and not the current one.
					Long lastPowerOn = lparPowerOnMap.get(uniqueLparID);
					Long lastPowerOff = lparPowerOffMap.get(uniqueLparID);
					
					if(logger.isLoggable(Level.FINE)){
						logger.logp(Level.FINE, CLASSNAME, MethodName, "Processing POWERSTATE: " + uniqueLparID + "/" + lastPowerOn + "/" + lastPowerOff);
					}
					
					Integer pwrState = getIntEventDetail(this.evt, POWERSTATE_LABEL);
				
					// The ON time is stored before the check, so suppressed events also move the
					// window forward. ONs at 0s, 10s and 35s give one processed event: at 10s the
					// last ON is 10s old, and at 35s it is 25s old, both under 30000 ms.
					if(uniqueLparID.length() > 0 && pwrState != null && pwrState == 2){
						lparPowerOnMap.put(uniqueLparID, System.currentTimeMillis());
						/*
						 * If the last powerOn time exists AND ((the last powerOff is null OR
						 * the last powerOff is before the last powerOn) AND the last powerOn
						 * is less than 30 seconds ago) then ignore this event
						 */
						if(lastPowerOn != null && (lastPowerOff == null || lastPowerOff < lastPowerOn) && 
						  ((System.currentTimeMillis() - lastPowerOn) < 30000)){
							if(logger.isLoggable(Level.FINE)){
								logger.logp(Level.FINE, CLASSNAME, MethodName, "Ignoring POWERSTATE ON");
							}
							return;
						}
					} else if(uniqueLparID.length() > 0 && pwrState != null && pwrState == 6){
						// OFF mirrors ON: the timestamp is recorded before the check, so a steady
						// stream of OFFs under 30s apart is suppressed after the first.
						lparPowerOffMap.put(uniqueLparID, System.currentTimeMillis());
						/*
						 * If the last powerOff time exists AND ((the last powerOn is null OR
						 * the last powerOn is before the last powerOff) AND the last powerOff
						 * is less than 30 seconds ago) then ignore this event
						 */
						if(lastPowerOff != null && (lastPowerOn == null || lastPowerOn < lastPowerOff) && 
						  ((System.currentTimeMillis() - lastPowerOff) < 30000)){
							if(logger.isLoggable(Level.FINE)){
								logger.logp(Level.FINE, CLASSNAME, MethodName, "Ignoring POWERSTATE OFF");
							}
							return;
						}
					}
				}
				
				/* 
				 * Differentiate between the Create/Delete events
				 */
				if(evtType.equalsIgnoreCase(LIFECYCLE_TYPE)) {
					
					/*
					 * Get the LIFECYCLEEVENT detail from the event stream.
					 */
					String lifeCycleEventData = EventListener.getStringEventDetail(this.evt, "LIFECYCLEEVENT");

					if(lifeCycleEventData == null) {
						if (logger.isLoggable(Level.FINE)) { 
							logger.logp(Level.FINE, CLASSNAME, MethodName, "Cannot determine if it's Create or Delete LifeCycle event." +
									" Skipping this event hndling.");
						}
						return;
					}
					
					if("created".equalsIgnoreCase(lifeCycleEventData)) {
						/*
						 *  Build the createUniqueKey from the LPAR id and the MTMS in the event
						 */
						String lparId = getStringEventDetail(this.evt, "LPARID");
						if(lparId != null){
							String	machineType = getStringEventDetail(this.evt,"TYPE");
							String	model = getStringEventDetail(this.evt,"MODEL");
							String	serialNumber = getStringEventDetail(this.evt,"SERIALNUMBER");
						
							if (machineType != null && model != null && serialNumber != null) {
								
								// For LPAR id "0" the key has no id prefix ("T-M*S"); otherwise it
								// matches the createUniqueLparID form ("5*T-M*S").
								if (lparId.equals("0")) {
									createUniqueKey = "";
								} else {
									createUniqueKey = new StringBuffer(lparId).append("*").toString();
								}
								
								createUniqueKey = new StringBuffer(createUniqueKey).append(machineType).append("-").append(model).append("*").append(serialNumber).toString();
								
								if(logger.isLoggable(Level.FINE)) {
									logger.logp(Level.FINE, CLASSNAME, MethodName, "Lifecycle Create indication for createUniqueKey: " + createUniqueKey);
								}
								
								PowerMEPListener mepListener = (PowerMEPListener)Services.getHmcIvmMEPListener();
								mepListener.queueNewCreatedKeyForDiscovery(createUniqueKey);
								// A fully described create is handed to the MEP listener's
								// discovery queue and skips the extended discovery on the host. If
								// the LPAR id or any MTMS part is missing, control falls through
								// to the extended discovery below.
								return;
							}
						} 
	
					} else if("deleted".equalsIgnoreCase(lifeCycleEventData)) {
						if(logger.isLoggable(Level.FINE) && DiscoveryUtils.isClassicInventory()) {
							logger.logp(Level.FINE, CLASSNAME, MethodName, "Running extended discovery for Lifecycle LPAR Deleted event: " + this.evt); 
						}
					} else {
						// Lifecycle values other than created or deleted end handling here.
						return;
					}
				}
				

				// Reached by power state events that were not suppressed, by deleted events, and
				// by created events lacking LPAR or MTMS details.
				if(DiscoveryUtils.isClassicInventory()) {
					Utils.executeExtendedDiscovery(hostMEP);	// run the extended discovery on the host
				}
			
			} catch (Exception e) {
				logger.logp(Level.WARNING, CLASSNAME, MethodName, e.getLocalizedMessage());
			}
					     
		}

	}

	public static String copyright() {
		final String copyright="\n\nLicensed Materials - Property of IBM\n"+
		   "Package: com.ibm.library.graphics\n"+
		   "(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n"+
		   "US Government Users Restricted Rights - Use, duplication or\n"+
		   "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
		   return copyright;
	}
	
}
