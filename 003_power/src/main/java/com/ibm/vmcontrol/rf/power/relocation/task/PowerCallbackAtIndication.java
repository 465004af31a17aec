package com.ibm.vmcontrol.rf.power.relocation.task;

import com.ibm.director.vsm.cim.client.ICallbackAtIndication;
import com.ibm.usmi.services.events.IEvent;
import com.ibm.vmcontrol.rf.power.Activator;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is to implement the callback interface.
 * Each instance gets an increasing index, which is logged when it is triggered.
 *
 */
public class PowerCallbackAtIndication implements ICallbackAtIndication {
	/**
	 * Shared by all instances. Every constructor call bumps it, so the first callback gets index 1
	 * and the second gets index 2.
	 */
	private static final String CLASS_NAME = PowerCallbackAtIndication.class.getName();
	private static Logger logger = Activator.getLogger();
	
	private static int indexNumber = 0;
	private int index = 0;
	
	public PowerCallbackAtIndication() {
		indexNumber++;
		index = indexNumber;
	}

	/* (non-Javadoc)
	 * @see com.ibm.director.vsm.cim.client.ICallbackAtIndication#trigger(com.ibm.usmi.services.events.IEvent)
	 */
	public void trigger(IEvent event) {
		String methodName = "trigger(IEvent)";
		logger.entering(CLASS_NAME, methodName, event);
		// Only the index is logged. The event goes no further than the entering trace.
		if (logger.isLoggable(Level.FINEST))
			logger.finest("This callback index is " + index);
		logger.exiting(CLASS_NAME, methodName);
	}

}
