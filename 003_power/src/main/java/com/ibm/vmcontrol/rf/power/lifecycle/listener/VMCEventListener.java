package com.ibm.vmcontrol.rf.power.lifecycle.listener;

import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.listener.EventListener;
import com.ibm.sysmgmt.utils.NamedThreadFactory;
import com.ibm.usmi.services.events.IEvent;
import com.ibm.usmi.services.events.IEventListener;
import com.ibm.usmi.services.events.IEventType;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Activator;
import com.tivoli.twg.alertmgr.TWGEvent;

import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Event listener to handle notification of Lifecycle events.
 */
public class VMCEventListener implements IEventListener
{

	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Vendor, (C) COPYRIGHT 2010 All Rights Reserved. US Government Users " +
		"restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with " + 
		"Example Vendor.";
	
	private static final String CLASSNAME = VMCEventListener.class.getName();
	
	private static Logger logger = Logger.getLogger(CLASSNAME);
	
	// Lifecycle event indicating LPAR creation or deletion.
	public static final String LIFECYCLE_TYPE = "CIM.Director Agent Events.Life Cycle";
	
	// CIM family name
	public static final String FAMILY_NAME = "CIM";
	
	// Handles lifecycle events one at a time. The event detail keys
	// LIFECYCLEEVENT, LPARID, TYPE, MODEL, SERIALNUMBER are in capitals.
	protected ExecutorService tpe = Executors.newSingleThreadExecutor(
			new NamedThreadFactory(CLASSNAME));

	/**
	 * Constructor.
	 */
	public VMCEventListener()
	{
		
	}
	
	/**
	 * Hands CIM lifecycle events to the executor for processing.
	 */
	
	public void receiveEvent(IEvent event)
	{
	    String MethodName = "receiveEvent";
		
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "receiveEvent", event);
		
		// Only need to process CIM family events
		if (!FAMILY_NAME.equalsIgnoreCase(event.getFamily()))
		{
			return;
		}
		
		// Get the event class. For now, just support/handle LifeCycle indications
		String eventType = null;
		
		// Events that are not TWGEvents leave the type null and are ignored.
		if (event instanceof TWGEvent)
		{
			eventType = ((TWGEvent)event).getType();
		}
		if (logger.isLoggable(Level.FINE)) logger.logp(Level.FINE, CLASSNAME, 
		MethodName,"Event Type: " + eventType);
		
		if (eventType != null)
		{
			// LifeCycle Life Cycle event type
			if (eventType.equalsIgnoreCase(LIFECYCLE_TYPE))
			{	
				// Handling runs on the single-thread executor, so events are processed one at a
				// time in arrival order and this call returns at once. After stop(), execute is
				// rejected with RejectedExecutionException.
				tpe.execute(new EventHandler(event,eventType));
			}
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "receiveEvent");
	}
	
	public void receivePublishEventType(IEventType eventType) 
	{
		String MethodName = "receivePublishEventType";
		
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "receivePublishEventType", eventType);
		
		
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "receivePublishEventType");
	}
	
	public void receivePublishList(Vector publishList) 
	{
		String MethodName = "receivePublishList";
			
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "receivePublishList", publishList);
		
	
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "receivePublishList");
	}
	
	public void receiveUnpublishEventType(IEventType eventType) 
	{
		String MethodName = "receiveUnpublishEventType";
			
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "receiveUnpublishEventType", eventType);
		
		
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "receiveUnpublishEventType");
	}
	
	/**
	 * Stop this listener
	 */
	public void stop()
	{
		String MethodName = "stop";
		
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, "stop");
		
		// Already queued events still run, but this does not wait for them to finish.
		tpe.shutdown();
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, "stop");
	}
	
	/**
	 * The class used as a run-time mechanism to process the events.
	 */
	public class EventHandler implements java.lang.Runnable
	{
		private IEvent evt;
		private String evtType;
		private String CLASSNAME = this.getClass().getName();
		
		  private String createUniqueKey = null;
		
		/**
		 * Constructor.
		 */
		EventHandler(IEvent evt, String evtType)
		{
			this.evt = evt;
			this.evtType = evtType;
		}
		
		/**
		 * Called by the executor service to run the thread
		 */
		public void run()
		{
			String MethodName = "run";
			
			IManageableEndpoint targetMEP = null;
			IManageableEndpoint hostMEP = null;
			
			// Only lifecycle events are queued, so this branch is always taken. A created event
			// with full details returns early. A deleted event, or a created event missing
			// details, goes on to extended discovery.
			if (LIFECYCLE_TYPE.equalsIgnoreCase(evtType))
			{
				String lifeCycleEventData = EventListener.getStringEventDetail(
						evt, "LIFECYCLEEVENT");
				
				if (lifeCycleEventData == null) {
				    if (logger.isLoggable(Level.FINE)) logger.logp(Level.FINE, CLASSNAME, 
							MethodName, "Cannot determine if it's Create or Delete LifeCycle event. " +
							"Skipping this event hndling.");
				    return;
				}
				else if ("created".equalsIgnoreCase(lifeCycleEventData))
				{
					String lparId = EventListener.getStringEventDetail(evt, 
									   "LPARID");				  
				    if (lparId != null) {
					
					String machineType = EventListener.getStringEventDetail(evt, 
							"TYPE");
					String model = EventListener.getStringEventDetail(evt, 
							"MODEL");
					String serialNumber = EventListener.getStringEventDetail(evt, 
							"SERIALNUMBER");
					
					if(machineType != null && model != null && serialNumber != null){
					    // Key format is "lpar-id*TYPE-MODEL*SERIALNUMBER",
					    // without the "lpar-id*" part when LPARID is 0.

					    if (lparId.equals("0")) {
						createUniqueKey = "";
					    } else {
						createUniqueKey = new StringBuffer(lparId).append("*").toString();					
					    }
					    
					    // For example, LPARID 5, TYPE ABCD, MODEL M10 and SERIALNUMBER S1 give
					    // "5*ABCD-M10*S1", and LPARID 0 gives "ABCD-M10*S1".
					    createUniqueKey = 
						new StringBuffer(createUniqueKey).append(machineType).append("-").
						append(model).append("*").append(serialNumber).toString();
					    
					    if (logger.isLoggable(Level.FINE)) logger.logp(Level.FINE, CLASSNAME, 
											   MethodName, "Lifecycle Create indication for createUniqueKey: " + 
											   createUniqueKey);
					    
					    // A complete create only queues the key, and extended discovery is not run
					    // for it.
					    Activator.getMEPListener().queueNewCreatedKeyForDiscovery(createUniqueKey);					
						
					    return; // just queue the key for discovery
					}
				    }
				    // Incomplete create details fall through to extended discovery
				} else
				{
				    if (!"deleted".equalsIgnoreCase(lifeCycleEventData))
				    {
					return; // ignore all other lifecycle event types
				    }
				
				    if (logger.isLoggable(Level.FINE)) logger.logp(Level.FINE, CLASSNAME, 
						MethodName, "Running extended discovery for Lifecycle LPAR Deleted event: " + 
						evt);
				}
				
			} 
			
			try
			{
				// Discovery runs against the host of the event's endpoint, not the endpoint
				// itself.
				targetMEP = EventListener.getMEP(evt);
				
				// No target MEP, could not handle the event
				if (targetMEP == null)
				{
					return;
				}
				
				hostMEP = MEUtils.getHostMEP(targetMEP);
				
				Utils.executeExtendedDiscovery(hostMEP);
			}
			catch (Exception e) 
			{
				// A failure is only logged, and the event is not retried.
				logger.logp(Level.WARNING, CLASSNAME, MethodName, e.getLocalizedMessage());
			}
		}
	}

}
