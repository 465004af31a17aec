/*
 * Discovery listener that logs each progress update. On completion it records the overall status
 * while holding the monitor of an object shared with the waiting caller.
 */
package com.ibm.vmcontrol.rf.power.relocation.utilities;

import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps the overall status for getResult when discovery completes, then wakes every thread waiting
 * on the shared semaphore.
 */
class SystemsQueryListener implements IExtendedDiscoveryStatusListener {
	
	Logger logger;
	
	private Object semaphore;
	
	private int result;
	
	public SystemsQueryListener(Object semaphore){
		logger = Logger.getLogger(SystemsQueryListener.class.getName());
		this.semaphore = null;
		// Holds 9 until discoveryComplete replaces it.
		result = 9;
		this.semaphore = semaphore;
	}

	public void discoveryProgressUpdate(String discoveryIdentifier,
			ResourceCollectionStatus status) {
		logger.log(Level.INFO, "queryProgressUpdate: id = " + discoveryIdentifier + ", percent = " + status.toString() );
	}

	public void discoveryComplete(String discoveryIdentifier,
			ResourceCollectionStatus status) {
		logger.log(Level.INFO, "queryComplete: id = " + discoveryIdentifier + " result " + status.getOverallStatus() );
		// Writing under the same monitor the waiters use lets a woken thread see the new result,
		// and notifyAll must run inside that monitor.
		synchronized(semaphore) {
			result = status.getOverallStatus();
			semaphore.notifyAll();
		}
	}
	
	public int getResult(){
		return result;
	}

}
