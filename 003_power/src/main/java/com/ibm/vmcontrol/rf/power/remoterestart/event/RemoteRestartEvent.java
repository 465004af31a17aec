/*
 * Raises two manual remote-restart events about a host and one of its LPARs: one asks for cleanup
 * on the host, the other for recovery. Both methods follow the same path. They resolve display
 * names for the host and LPAR, build a VSM TWGBaseEvent tied to the host's object ID with a
 * localized message, attach the host name as an event detail, and hand the event to the event
 * router service to queue. They differ only in the message key and fallback text.
 */
package com.ibm.vmcontrol.rf.power.remoterestart.event;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMEventConstants;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;
import com.tivoli.twg.alertmgr.TWGBaseEvent;
import com.tivoli.twg.alertmgr.TWGEventDetail;

import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class RemoteRestartEvent {
    
	private static String CLASSNAME = RemoteRestartEvent.class.getName();

	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    

   
    /**
     * Method which helps in the generation of a VSM event to clean up the Host
     * @param hostMEP
     * @param lparMEP
     */
    public static void sendManualCleanupEvent(IManageableEndpoint hostMEP, IManageableEndpoint lparMEP) {

		final String METHODNAME = "sendManualCleanupEvent";

		// Entry and exit tracing is guarded by a FINEST check, so the logger calls are skipped
		// when fine tracing is off.
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// The host name goes in slot 0 and the LPAR name in slot 1 of the message substitutions,
		// and loadMessage receives them in that order.
		String[] subs = new String[2];
		subs[0] = MEUtils.getMEName(hostMEP);
		subs[1] = MEUtils.getMEName(lparMEP);
		
		
		// The event is bound to the host's object ID, so hostMEP must be non-null. The LPAR shows
		// up only in the message substitutions. The fallback string passed to loadMessage names
		// only the host.
		TWGBaseEvent event = new TWGBaseEvent("VSM",
			    VSMEventConstants.FARM_CREATED_QUAL, 
			    (short) 2, 
			    hostMEP.getObjectID(),
			    null,
			    MessageUtils.loadMessage("RR_PERFORM_MANUAL_CLEANUP", subs, "Perform Manual Remote Restart Cleanup On Host " + MEUtils.getMEName(hostMEP)), 
			    java.util.Locale.getDefault(), 
			    null,
			    null, 
			    0);
		// The detail is attached before queueing so it travels with the event. Its key is the
		// literal "hostmaintanance", and any lookup must use that exact spelling.
		event.addEventDetail(new TWGEventDetail("hostmaintanance", MEUtils.getMEName(hostMEP)));
		Services.getEventRouterService().queueEvent(event);
		
		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME); 
		}
    } 
    
    
    
    
    /**
     * Method to create the VSM event to recover the LPAR
     * @param hostMEP
     * @param lparMEP
     */
    public static void sendManualRecoverEvent(IManageableEndpoint hostMEP, IManageableEndpoint lparMEP) {
    	
    	final String METHODNAME = "sendManualRecoverEvent";
    	
    	if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		String[] subs = new String[2];
		subs[0] = MEUtils.getMEName(hostMEP);
		subs[1] = MEUtils.getMEName(lparMEP);
		
		// Built the same way as the cleanup event, with the same qualifier, severity value and
		// host binding. Only the message key and fallback text differ.
		TWGBaseEvent event = new TWGBaseEvent("VSM", 
		VSMEventConstants.FARM_CREATED_QUAL, 
		(short) 2, 
		hostMEP.getObjectID(), 
		null,
		MessageUtils.loadMessage("RR_PERFORM_MANUAL_RECOVER", subs, "Perform Manual Remote Restart Recovery On Host " + MEUtils.getMEName(hostMEP)), 
		java.util.Locale.getDefault(), 
		null,
		null, 
		0);
		event.addEventDetail(new TWGEventDetail("hostmaintanance", MEUtils.getMEName(hostMEP)));
		Services.getEventRouterService().queueEvent(event);
		
		if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME); 
		}
  }
}
